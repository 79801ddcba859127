/*
 * Holds typed references to the views of the row_vehicle_list_for_fuel layout and gives the entry
 * points that inflate or bind that layout. A subclass supplies the views through the protected
 * constructor, which stores each one once in a final field; callers then read the fields directly
 * instead of calling findViewById. The inflate and bind overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * ViewDataBinding to inflate the layout or find its binding, then return the binding.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public abstract class RowVehicleListForFuelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnTyreMapping;

  @NonNull
  public final TextView btnViewAttechment;

  /**
   * Unlike the other containers this one is a RelativeLayout, so treating it as a LinearLayout
   * would fail the cast.
   */
  @NonNull
  public final RelativeLayout llMainView;

  @NonNull
  public final LinearLayout llVehcileBrand;

  @NonNull
  public final LinearLayout llVehcileNo;

  @NonNull
  public final LinearLayout llVehcilePermit;

  @NonNull
  public final LinearLayout llVehcileRefillCount;

  @NonNull
  public final LinearLayout llVehcileRefillCountOutSide;

  @NonNull
  public final LinearLayout llVehcileRefillLiter;

  @NonNull
  public final LinearLayout llVehcileRefillLiterOutSide;

  @NonNull
  public final LinearLayout llVehcileType;

  @NonNull
  public final LinearLayout llVehicleName;

  @NonNull
  public final TextView txtPermit;

  /**
   * Fields ending in Title are separate TextViews from the value fields of the same stem, so
   * setting one never changes the other.
   */
  @NonNull
  public final TextView txtPermitTitle;

  @NonNull
  public final TextView txtRefillCount;

  @NonNull
  public final TextView txtRefillCountOutSide;

  @NonNull
  public final TextView txtRefillLiter;

  @NonNull
  public final TextView txtRefillLiterOutSide;

  /**
   * txtSrNo has no container field, unlike most value TextViews here.
   */
  @NonNull
  public final TextView txtSrNo;

  @NonNull
  public final TextView txtVehcileBrand;

  @NonNull
  public final TextView txtVehcileBrandTitle;

  @NonNull
  public final TextView txtVehcileNo;

  @NonNull
  public final TextView txtVehcileNoTitle;

  @NonNull
  public final TextView txtVehcileType;

  @NonNull
  public final TextView txtVehcileTypeTitle;

  @NonNull
  public final TextView txtVehicleName;

  @NonNull
  public final TextView txtVehicleNameTitle;

  /**
   * Parameters run in field-name order, and a subclass must pass the views in exactly this order.
   * Views of the same type are not told apart by the compiler, so a swap would put the wrong view
   * in a field. _localFieldCount goes to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected RowVehicleListForFuelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnTyreMapping, TextView btnViewAttechment,
      RelativeLayout llMainView, LinearLayout llVehcileBrand, LinearLayout llVehcileNo,
      LinearLayout llVehcilePermit, LinearLayout llVehcileRefillCount,
      LinearLayout llVehcileRefillCountOutSide, LinearLayout llVehcileRefillLiter,
      LinearLayout llVehcileRefillLiterOutSide, LinearLayout llVehcileType,
      LinearLayout llVehicleName, TextView txtPermit, TextView txtPermitTitle,
      TextView txtRefillCount, TextView txtRefillCountOutSide, TextView txtRefillLiter,
      TextView txtRefillLiterOutSide, TextView txtSrNo, TextView txtVehcileBrand,
      TextView txtVehcileBrandTitle, TextView txtVehcileNo, TextView txtVehcileNoTitle,
      TextView txtVehcileType, TextView txtVehcileTypeTitle, TextView txtVehicleName,
      TextView txtVehicleNameTitle) {
    // The super call must come first; each final field is then set once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnTyreMapping = btnTyreMapping;
    this.btnViewAttechment = btnViewAttechment;
    this.llMainView = llMainView;
    this.llVehcileBrand = llVehcileBrand;
    this.llVehcileNo = llVehcileNo;
    this.llVehcilePermit = llVehcilePermit;
    this.llVehcileRefillCount = llVehcileRefillCount;
    this.llVehcileRefillCountOutSide = llVehcileRefillCountOutSide;
    this.llVehcileRefillLiter = llVehcileRefillLiter;
    this.llVehcileRefillLiterOutSide = llVehcileRefillLiterOutSide;
    this.llVehcileType = llVehcileType;
    this.llVehicleName = llVehicleName;
    this.txtPermit = txtPermit;
    this.txtPermitTitle = txtPermitTitle;
    this.txtRefillCount = txtRefillCount;
    this.txtRefillCountOutSide = txtRefillCountOutSide;
    this.txtRefillLiter = txtRefillLiter;
    this.txtRefillLiterOutSide = txtRefillLiterOutSide;
    this.txtSrNo = txtSrNo;
    this.txtVehcileBrand = txtVehcileBrand;
    this.txtVehcileBrandTitle = txtVehcileBrandTitle;
    this.txtVehcileNo = txtVehcileNo;
    this.txtVehcileNoTitle = txtVehcileNoTitle;
    this.txtVehcileType = txtVehcileType;
    this.txtVehcileTypeTitle = txtVehcileTypeTitle;
    this.txtVehicleName = txtVehicleName;
    this.txtVehicleNameTitle = txtVehicleNameTitle;
  }

  @NonNull
  public static RowVehicleListForFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new row is added to root. With false, root only supplies layout
    // parameters, which is the form RecyclerView rows use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowVehicleListForFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.row_vehicle_list_for_fuel and returns the binding tied to
    // the new view, cast to this type.
    return ViewDataBinding.<RowVehicleListForFuelBinding>inflateInternal(inflater, R.layout.row_vehicle_list_for_fuel, root, attachToRoot, component);
  }

  @NonNull
  public static RowVehicleListForFuelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowVehicleListForFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<RowVehicleListForFuelBinding>inflateInternal(inflater, R.layout.row_vehicle_list_for_fuel, null, false, component);
  }

  public static RowVehicleListForFuelBinding bind(@NonNull View view) {
    // Works on a view already inflated from row_vehicle_list_for_fuel instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVehicleListForFuelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed is this layout's own.
    return (RowVehicleListForFuelBinding)bind(component, view, R.layout.row_vehicle_list_for_fuel);
  }
}

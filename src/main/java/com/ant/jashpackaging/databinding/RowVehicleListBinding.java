/*
 * Abstract typed handle for the row_vehicle_list layout, the vehicle row card with many action
 * buttons and label-and-value rows. Its constructor stores one final field per id-tagged view,
 * supplied by a concrete subclass after mapping the inflated tree. Code outside reaches an
 * instance only through the static inflate or bind methods. Each of these ends in the library's
 * inflateInternal or bind with R.layout.row_vehicle_list, and the overloads without a component
 * fill in DataBindingUtil's default. Every field is set exactly once, before any caller sees the
 * binding.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public abstract class RowVehicleListBinding extends ViewDataBinding {
  /**
   * Action buttons are declared as TextViews, so a caller attaches click listeners to them as
   * plain views. They run alphabetically from btnAmc to btnViewAttechment.
   */
  @NonNull
  public final TextView btnAmc;

  @NonNull
  public final TextView btnBattery;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnGp;

  @NonNull
  public final TextView btnInsurance;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final TextView btnNp;

  @NonNull
  public final TextView btnPassing;

  @NonNull
  public final TextView btnPuc;

  @NonNull
  public final TextView btnRc;

  @NonNull
  public final TextView btnService;

  @NonNull
  public final TextView btnShareAttechment;

  @NonNull
  public final TextView btnTyreMapping;

  @NonNull
  public final TextView btnViewAttechment;

  /**
   * Containers for each label-and-value pair. Their names keep the llVehcile spelling, which
   * matches the layout ids, so renaming a field means renaming the id too.
   */
  @NonNull
  public final LinearLayout llVehcileBrand;

  @NonNull
  public final LinearLayout llVehcileGP;

  @NonNull
  public final LinearLayout llVehcileMapping;

  @NonNull
  public final LinearLayout llVehcileNo;

  @NonNull
  public final LinearLayout llVehcilePermit;

  @NonNull
  public final LinearLayout llVehcileType;

  @NonNull
  public final LinearLayout llVehcileUnMapping;

  @NonNull
  public final LinearLayout llVehicleAverage;

  @NonNull
  public final LinearLayout llVehicleName;

  /**
   * TextViews holding the displayed values. A caller writes text here directly, since the binding
   * has no variables that would set them.
   */
  @NonNull
  public final TextView txtGujaratPermit;

  @NonNull
  public final TextView txtMappingTyre;

  @NonNull
  public final TextView txtPermit;

  @NonNull
  public final TextView txtUnMappingTyre;

  @NonNull
  public final TextView txtVehcileBrand;

  @NonNull
  public final TextView txtVehcileNo;

  @NonNull
  public final TextView txtVehcileType;

  @NonNull
  public final TextView txtVehicleAverage;

  @NonNull
  public final TextView txtVehicleName;

  /**
   * The 33 view parameters are in alphabetical field order, and a subclass must pass its mapped
   * views in exactly this order. Putting a LinearLayout in a TextView position would fail on the
   * subclass's cast. Two TextViews swapped, such as btnGp and btnNp, would compile and silently
   * wire each field to the other's view. _localFieldCount goes to ViewDataBinding and sets how
   * many observables can be tracked.
   */
  protected RowVehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAmc, TextView btnBattery, TextView btnDelete, TextView btnEdit, TextView btnGp,
      TextView btnInsurance, TextView btnLoan, TextView btnNp, TextView btnPassing,
      TextView btnPuc, TextView btnRc, TextView btnService, TextView btnShareAttechment,
      TextView btnTyreMapping, TextView btnViewAttechment, LinearLayout llVehcileBrand,
      LinearLayout llVehcileGP, LinearLayout llVehcileMapping, LinearLayout llVehcileNo,
      LinearLayout llVehcilePermit, LinearLayout llVehcileType, LinearLayout llVehcileUnMapping,
      LinearLayout llVehicleAverage, LinearLayout llVehicleName, TextView txtGujaratPermit,
      TextView txtMappingTyre, TextView txtPermit, TextView txtUnMappingTyre,
      TextView txtVehcileBrand, TextView txtVehcileNo, TextView txtVehcileType,
      TextView txtVehicleAverage, TextView txtVehicleName) {
    // The super call must come first. The field assignments that follow make every public view
    // reference final and non-null for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAmc = btnAmc;
    this.btnBattery = btnBattery;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnGp = btnGp;
    this.btnInsurance = btnInsurance;
    this.btnLoan = btnLoan;
    this.btnNp = btnNp;
    this.btnPassing = btnPassing;
    this.btnPuc = btnPuc;
    this.btnRc = btnRc;
    this.btnService = btnService;
    this.btnShareAttechment = btnShareAttechment;
    this.btnTyreMapping = btnTyreMapping;
    this.btnViewAttechment = btnViewAttechment;
    this.llVehcileBrand = llVehcileBrand;
    this.llVehcileGP = llVehcileGP;
    this.llVehcileMapping = llVehcileMapping;
    this.llVehcileNo = llVehcileNo;
    this.llVehcilePermit = llVehcilePermit;
    this.llVehcileType = llVehcileType;
    this.llVehcileUnMapping = llVehcileUnMapping;
    this.llVehicleAverage = llVehicleAverage;
    this.llVehicleName = llVehicleName;
    this.txtGujaratPermit = txtGujaratPermit;
    this.txtMappingTyre = txtMappingTyre;
    this.txtPermit = txtPermit;
    this.txtUnMappingTyre = txtUnMappingTyre;
    this.txtVehcileBrand = txtVehcileBrand;
    this.txtVehcileNo = txtVehcileNo;
    this.txtVehcileType = txtVehcileType;
    this.txtVehicleAverage = txtVehicleAverage;
    this.txtVehicleName = txtVehicleName;
  }

  /**
   * Typical list-adapter entry: pass the parent so its layout params apply, with attachToRoot
   * false so the adapter can add the row itself. It forwards with the default binding component.
   */
  @NonNull
  public static RowVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.row_vehicle_list to the library's inflateInternal, which inflates the row and
   * returns the binding instance for that layout.
   */
  @Deprecated
  @NonNull
  public static RowVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowVehicleListBinding>inflateInternal(inflater, R.layout.row_vehicle_list, root, attachToRoot, component);
  }

  /**
   * For a row with no parent. It forwards with the default component.
   */
  @NonNull
  public static RowVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and attachToRoot false create a detached row that gets no parent layout params.
   */
  @Deprecated
  @NonNull
  public static RowVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowVehicleListBinding>inflateInternal(inflater, R.layout.row_vehicle_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, without inflating
   * again.
   */
  public static RowVehicleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVehicleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is given R.layout.row_vehicle_list to match against the view. The cast
    // narrows its general binding return to this type.
    return (RowVehicleListBinding)bind(component, view, R.layout.row_vehicle_list);
  }
}

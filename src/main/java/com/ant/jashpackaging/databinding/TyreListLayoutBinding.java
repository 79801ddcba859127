/*
 * Gives typed access to the views of the tyre_list_layout row and the ways to inflate or bind it.
 * The protected constructor receives 38 views from a subclass and stores each in a final field;
 * after that, code reads the fields directly. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.tyre_list_layout. The short forms first add
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class TyreListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnViewAttechment;

  @NonNull
  public final LinearLayout llAgeKm;

  /**
   * The case differs from its text view: the container ends in Vehiclename, while the text field
   * is txtAssignVehicleName.
   */
  @NonNull
  public final LinearLayout llAssignVehiclename;

  @NonNull
  public final LinearLayout llAxleNo;

  @NonNull
  public final LinearLayout llBrandName;

  @NonNull
  public final LinearLayout llInvoiceAmt;

  @NonNull
  public final LinearLayout llInvoiceNo;

  /**
   * llMainView is an inner LinearLayout held like the other containers; TyreListLayoutBindingImpl
   * takes it from slot 1, while the root CardView sits in slot 0.
   */
  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llPurchaseDate;

  @NonNull
  public final LinearLayout llSerialNumber;

  @NonNull
  public final LinearLayout llTyreAssignDate;

  @NonNull
  public final LinearLayout llTyreCondi;

  @NonNull
  public final LinearLayout llTyreNo;

  @NonNull
  public final LinearLayout llTyreRemaningAge;

  @NonNull
  public final LinearLayout llTyreSize;

  @NonNull
  public final LinearLayout llTyreTravelled;

  @NonNull
  public final LinearLayout llUsedFor;

  /**
   * Starts with a lower-case w after ll, like txtwarrantyCon below.
   */
  @NonNull
  public final LinearLayout llwarrantyCon;

  @NonNull
  public final TextView txtAgeKm;

  @NonNull
  public final TextView txtAssignVehicleName;

  @NonNull
  public final TextView txtAxleNo;

  @NonNull
  public final TextView txtBrandName;

  @NonNull
  public final TextView txtInvoiceAmt;

  @NonNull
  public final TextView txtInvoiceNo;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtPurchaseDate;

  @NonNull
  public final TextView txtSerialNumber;

  @NonNull
  public final TextView txtTyreAssignDate;

  @NonNull
  public final TextView txtTyreCondi;

  @NonNull
  public final TextView txtTyreNo;

  @NonNull
  public final TextView txtTyreRemaningAge;

  @NonNull
  public final TextView txtTyreSize;

  @NonNull
  public final TextView txtTyreTravelled;

  @NonNull
  public final TextView txtUsedFor;

  @NonNull
  public final TextView txtwarrantyCon;

  /**
   * Parameters follow the ASCII order of the field names: three buttons, eighteen containers, then
   * seventeen text views. That order is why llwarrantyCon comes after llUsedFor.
   * TyreListLayoutBindingImpl passes its slots in this order, bindings[37] first for btnDelete, so
   * any change here needs the same change there.
   */
  protected TyreListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnViewAttechment, LinearLayout llAgeKm,
      LinearLayout llAssignVehiclename, LinearLayout llAxleNo, LinearLayout llBrandName,
      LinearLayout llInvoiceAmt, LinearLayout llInvoiceNo, LinearLayout llMainView,
      LinearLayout llModel, LinearLayout llPurchaseDate, LinearLayout llSerialNumber,
      LinearLayout llTyreAssignDate, LinearLayout llTyreCondi, LinearLayout llTyreNo,
      LinearLayout llTyreRemaningAge, LinearLayout llTyreSize, LinearLayout llTyreTravelled,
      LinearLayout llUsedFor, LinearLayout llwarrantyCon, TextView txtAgeKm,
      TextView txtAssignVehicleName, TextView txtAxleNo, TextView txtBrandName,
      TextView txtInvoiceAmt, TextView txtInvoiceNo, TextView txtModel, TextView txtPurchaseDate,
      TextView txtSerialNumber, TextView txtTyreAssignDate, TextView txtTyreCondi,
      TextView txtTyreNo, TextView txtTyreRemaningAge, TextView txtTyreSize,
      TextView txtTyreTravelled, TextView txtUsedFor, TextView txtwarrantyCon) {
    // TyreListLayoutBindingImpl passes 0 here, since it tracks no observable field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnViewAttechment = btnViewAttechment;
    this.llAgeKm = llAgeKm;
    this.llAssignVehiclename = llAssignVehiclename;
    this.llAxleNo = llAxleNo;
    this.llBrandName = llBrandName;
    this.llInvoiceAmt = llInvoiceAmt;
    this.llInvoiceNo = llInvoiceNo;
    this.llMainView = llMainView;
    this.llModel = llModel;
    this.llPurchaseDate = llPurchaseDate;
    this.llSerialNumber = llSerialNumber;
    this.llTyreAssignDate = llTyreAssignDate;
    this.llTyreCondi = llTyreCondi;
    this.llTyreNo = llTyreNo;
    this.llTyreRemaningAge = llTyreRemaningAge;
    this.llTyreSize = llTyreSize;
    this.llTyreTravelled = llTyreTravelled;
    this.llUsedFor = llUsedFor;
    this.llwarrantyCon = llwarrantyCon;
    this.txtAgeKm = txtAgeKm;
    this.txtAssignVehicleName = txtAssignVehicleName;
    this.txtAxleNo = txtAxleNo;
    this.txtBrandName = txtBrandName;
    this.txtInvoiceAmt = txtInvoiceAmt;
    this.txtInvoiceNo = txtInvoiceNo;
    this.txtModel = txtModel;
    this.txtPurchaseDate = txtPurchaseDate;
    this.txtSerialNumber = txtSerialNumber;
    this.txtTyreAssignDate = txtTyreAssignDate;
    this.txtTyreCondi = txtTyreCondi;
    this.txtTyreNo = txtTyreNo;
    this.txtTyreRemaningAge = txtTyreRemaningAge;
    this.txtTyreSize = txtTyreSize;
    this.txtTyreTravelled = txtTyreTravelled;
    this.txtUsedFor = txtUsedFor;
    this.txtwarrantyCon = txtwarrantyCon;
  }

  @NonNull
  public static TyreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it, which is the form RecyclerView rows use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TyreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tyre_list_layout into root as attachToRoot says and returns the
    // binding tied to the new view.
    return ViewDataBinding.<TyreListLayoutBinding>inflateInternal(inflater, R.layout.tyre_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TyreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view has no layout parameters from one and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TyreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<TyreListLayoutBinding>inflateInternal(inflater, R.layout.tyre_list_layout, null, false, component);
  }

  public static TyreListLayoutBinding bind(@NonNull View view) {
    // Binds an existing view of tyre_list_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TyreListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id being tyre_list_layout.
    return (TyreListLayoutBinding)bind(component, view, R.layout.tyre_list_layout);
  }
}

/*
 * Abstract typed handle for the row_diemaster_list layout. It exposes one final field per
 * id-tagged view in a die-master row, set once by the constructor a concrete subclass calls after
 * mapping the view tree. The static inflate and bind methods are the entry points. Every variant
 * resolves to the data binding library's inflateInternal or bind with R.layout.row_diemaster_list,
 * and the variants without a component argument supply DataBindingUtil's default component.
 * Callers never construct this class directly.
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

public abstract class RowDiemasterListBinding extends ViewDataBinding {
  /**
   * The fields are grouped into action buttons (TextViews), label-and-value LinearLayout rows, and
   * the value TextViews inside them. All are non-null because the subclass fills each from a
   * mapped slot.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnIssueDetails;

  @NonNull
  public final TextView btnPrdtList;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDieAge;

  @NonNull
  public final LinearLayout llJash;

  @NonNull
  public final LinearLayout llMachine;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llProductDetail;

  @NonNull
  public final LinearLayout llUps;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDieNumber;

  @NonNull
  public final TextView txtJashCode;

  @NonNull
  public final TextView txtMachineName;

  @NonNull
  public final TextView txtManuFactureName;

  @NonNull
  public final TextView txtNoOfUps;

  @NonNull
  public final TextView txtProduct;

  /**
   * The parameters are in alphabetical order by field name, and a subclass must pass views in
   * exactly this order. Two TextViews swapped would compile and silently wire one field to the
   * other's view. _localFieldCount goes to ViewDataBinding and sets how many observable fields the
   * subclass may track.
   */
  protected RowDiemasterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnIssueDetails, TextView btnPrdtList, LinearLayout llCustomer, LinearLayout llDate, LinearLayout llDieAge, LinearLayout llJash, LinearLayout llMachine, LinearLayout llName, LinearLayout llNumber, LinearLayout llProductDetail, LinearLayout llUps, TextView txtAge, TextView txtCustomerName, TextView txtDate, TextView txtDieNumber, TextView txtJashCode, TextView txtMachineName, TextView txtManuFactureName, TextView txtNoOfUps, TextView txtProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnIssueDetails = btnIssueDetails;
    this.btnPrdtList = btnPrdtList;
    this.llCustomer = llCustomer;
    this.llDate = llDate;
    this.llDieAge = llDieAge;
    this.llJash = llJash;
    this.llMachine = llMachine;
    this.llName = llName;
    this.llNumber = llNumber;
    this.llProductDetail = llProductDetail;
    this.llUps = llUps;
    this.txtAge = txtAge;
    this.txtCustomerName = txtCustomerName;
    this.txtDate = txtDate;
    this.txtDieNumber = txtDieNumber;
    this.txtJashCode = txtJashCode;
    this.txtMachineName = txtMachineName;
    this.txtManuFactureName = txtManuFactureName;
    this.txtNoOfUps = txtNoOfUps;
    this.txtProduct = txtProduct;
  }

  /**
   * The usual entry point, for example from a list adapter passing the parent and attachToRoot
   * false. It forwards to the four-argument form with the default binding component.
   */
  @NonNull
  public static RowDiemasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.row_diemaster_list through the library. Passing root with attachToRoot false
   * lets the parent's layout params apply without adding the row to it.
   */
  @Deprecated
  @NonNull
  public static RowDiemasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowDiemasterListBinding>inflateInternal(inflater, R.layout.row_diemaster_list, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent; it forwards with the default component.
   */
  @NonNull
  public static RowDiemasterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the row is created detached and without a
   * parent's layout params.
   */
  @Deprecated
  @NonNull
  public static RowDiemasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowDiemasterListBinding>inflateInternal(inflater, R.layout.row_diemaster_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static RowDiemasterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's bind checks the view against R.layout.row_diemaster_list. The cast narrows its
   * general return type to this class.
   */
  @Deprecated
  public static RowDiemasterListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowDiemasterListBinding)bind(component, view, R.layout.row_diemaster_list);
  }
}

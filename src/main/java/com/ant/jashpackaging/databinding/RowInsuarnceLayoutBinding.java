/*
 * Abstract typed handle for the row_insuarnce_layout layout, used for an insurance row card. The
 * constructor assigns one final field per id-tagged view, passed in by a concrete subclass after
 * it maps the inflated tree. The static inflate and bind overloads all end in the library's
 * inflateInternal or bind with R.layout.row_insuarnce_layout, and the variants without a component
 * use DataBindingUtil's default.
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

public abstract class RowInsuarnceLayoutBinding extends ViewDataBinding {
  /**
   * Three action buttons come first, then the label-and-value rows, then the TextViews that hold
   * each value. All are non-null because every one comes from a mapped slot.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnViewAttechment;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final LinearLayout llInsuranceEndDate;

  @NonNull
  public final LinearLayout llInsurancestartDate;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtInsuranceEndDate;

  @NonNull
  public final TextView txtInsurancestartDate;

  /**
   * A subclass must supply views in this alphabetical parameter order. Swapping two TextViews
   * would not fail at compile time and would wire a field to the wrong view.
   */
  protected RowInsuarnceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnViewAttechment, LinearLayout llAmount,
      LinearLayout llCompanyName, LinearLayout llInsuranceEndDate,
      LinearLayout llInsurancestartDate, TextView txtAmount, TextView txtCompanyName,
      TextView txtInsuranceEndDate, TextView txtInsurancestartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnViewAttechment = btnViewAttechment;
    this.llAmount = llAmount;
    this.llCompanyName = llCompanyName;
    this.llInsuranceEndDate = llInsuranceEndDate;
    this.llInsurancestartDate = llInsurancestartDate;
    this.txtAmount = txtAmount;
    this.txtCompanyName = txtCompanyName;
    this.txtInsuranceEndDate = txtInsuranceEndDate;
    this.txtInsurancestartDate = txtInsurancestartDate;
  }

  /**
   * Common adapter path: a parent for layout params with attachToRoot false. It forwards with the
   * default binding component.
   */
  @NonNull
  public static RowInsuarnceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates inflation of R.layout.row_insuarnce_layout to the library, which returns a binding
   * of the subclass type for that layout.
   */
  @Deprecated
  @NonNull
  public static RowInsuarnceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowInsuarnceLayoutBinding>inflateInternal(inflater, R.layout.row_insuarnce_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent through the default component.
   */
  @NonNull
  public static RowInsuarnceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and attachToRoot false give a detached row without parent layout params.
   */
  @Deprecated
  @NonNull
  public static RowInsuarnceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowInsuarnceLayoutBinding>inflateInternal(inflater, R.layout.row_insuarnce_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static RowInsuarnceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowInsuarnceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type. The layout id passed is checked against
    // the view by the library.
    return (RowInsuarnceLayoutBinding)bind(component, view, R.layout.row_insuarnce_layout);
  }
}

/*
 * Declares the typed view handles for row_product_select_layout: a container LinearLayout and one
 * TextView. The static inflate overloads route to ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads route to the base bind call with the same id. The concrete subclass
 * fills the two fields through the protected constructor.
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

public abstract class RowProductSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final TextView txtCompanyName;

  /**
   * Argument order is fixed: llMainView first, then txtCompanyName, matching what the subclass
   * passes.
   */
  protected RowProductSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMainView, TextView txtCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainView = llMainView;
    this.txtCompanyName = txtCompanyName;
  }

  @NonNull
  public static RowProductSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowProductSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the row root even when attachToRoot is false.
    return ViewDataBinding.<RowProductSelectLayoutBinding>inflateInternal(inflater, R.layout.row_product_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowProductSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowProductSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attachment give a detached row whose root layout_ attributes are not yet
    // applied.
    return ViewDataBinding.<RowProductSelectLayoutBinding>inflateInternal(inflater, R.layout.row_product_select_layout, null, false, component);
  }

  public static RowProductSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowProductSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from row_product_select_layout.
    return (RowProductSelectLayoutBinding)bind(component, view, R.layout.row_product_select_layout);
  }
}

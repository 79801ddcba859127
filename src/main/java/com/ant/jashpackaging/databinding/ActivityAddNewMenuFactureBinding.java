/*
 * Exposes the seven views of the add-new-menu-facture layout as public final fields and provides
 * static factories that produce a binding for R.layout.activity_add_new_menu_facture. Callers
 * either inflate a fresh tree with an inflate overload or wrap an already inflated tree with bind.
 * Both paths end in ViewDataBinding, which returns an instance of this type whose protected
 * constructor has stored the found views. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking overloads, and only
 * those overloads name the layout id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public abstract class ActivityAddNewMenuFactureBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtContactNo;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtGstNo;

  @NonNull
  public final EditText edtMenuFactureName;

  @NonNull
  public final TextView saveMenuFacture;

  /**
   * Stores each view exactly once, and the fields are final, so the references never change for
   * the life of the binding. Subclasses must pass the views in this parameter order, which lists
   * them by field name rather than by their position in the layout.
   */
  protected ActivityAddNewMenuFactureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, EditText edtAddress, EditText edtContactNo, EditText edtEmail, EditText edtGstNo, EditText edtMenuFactureName, TextView saveMenuFacture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.edtAddress = edtAddress;
    this.edtContactNo = edtContactNo;
    this.edtEmail = edtEmail;
    this.edtGstNo = edtGstNo;
    this.edtMenuFactureName = edtMenuFactureName;
    this.saveMenuFacture = saveMenuFacture;
  }

  @NonNull
  public static ActivityAddNewMenuFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is parent-aware inflation: root supplies the layout params, and attachToRoot decides
    // whether the new tree is added to that parent immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewMenuFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewMenuFactureBinding>inflateInternal(inflater, R.layout.activity_add_new_menu_facture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewMenuFactureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewMenuFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree gets no container layout params and is never
    // attached here. The caller must add binding.getRoot() itself.
    return ViewDataBinding.<ActivityAddNewMenuFactureBinding>inflateInternal(inflater, R.layout.activity_add_new_menu_facture, null, false, component);
  }

  public static ActivityAddNewMenuFactureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNewMenuFactureBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that was already inflated from this layout and casts the ViewDataBinding
    // returned for this layout id to this type.
    return (ActivityAddNewMenuFactureBinding)bind(component, view, R.layout.activity_add_new_menu_facture);
  }
}

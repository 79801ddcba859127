/*
 * Holds the nine views of the paper-type supplier mapping screen and provides the factories for
 * R.layout.activity_paper_type_supplier_mapping. Those views are two spinners, a mill name field,
 * add and cancel buttons, a show or hide image, a container with a RecyclerView, and a progress
 * bar. Inflation and binding both go through ViewDataBinding, which creates the instance and
 * passes the views to the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so only the deprecated overloads name the layout id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;

public abstract class ActivityPaperTypeSupplierMappingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final ImageView btnShowHide;

  @NonNull
  public final EditText edtMillName;

  @NonNull
  public final LinearLayout llRecycler;

  @NonNull
  public final RecyclerView paperSupplierList;

  @NonNull
  public final Spinner spnPaperType;

  @NonNull
  public final Spinner spnSupplier;

  /**
   * The view order is alphabetical by field name, starting with Progressbar and ending with
   * spnSupplier, and any subclass must follow it. Each reference is final after this point.
   */
  protected ActivityPaperTypeSupplierMappingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnAdd, TextView btnCancle, ImageView btnShowHide, EditText edtMillName, LinearLayout llRecycler, RecyclerView paperSupplierList, Spinner spnPaperType, Spinner spnSupplier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnAdd = btnAdd;
    this.btnCancle = btnCancle;
    this.btnShowHide = btnShowHide;
    this.edtMillName = edtMillName;
    this.llRecycler = llRecycler;
    this.paperSupplierList = paperSupplierList;
    this.spnPaperType = spnPaperType;
    this.spnSupplier = spnSupplier;
  }

  @NonNull
  public static ActivityPaperTypeSupplierMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaperTypeSupplierMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, honouring attachToRoot, and returns the binding typed for
    // this class.
    return ViewDataBinding.<ActivityPaperTypeSupplierMappingBinding>inflateInternal(inflater, R.layout.activity_paper_type_supplier_mapping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperTypeSupplierMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaperTypeSupplierMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return ViewDataBinding.<ActivityPaperTypeSupplierMappingBinding>inflateInternal(inflater, R.layout.activity_paper_type_supplier_mapping, null, false, component);
  }

  public static ActivityPaperTypeSupplierMappingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperTypeSupplierMappingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing tree of this layout and casts it to this type.
    return (ActivityPaperTypeSupplierMappingBinding)bind(component, view, R.layout.activity_paper_type_supplier_mapping);
  }
}

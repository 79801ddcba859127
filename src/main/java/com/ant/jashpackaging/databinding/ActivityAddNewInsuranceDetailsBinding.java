/*
 * Data binding class for the activity_add_new_insurance_details layout. It exposes every view that
 * has an id as a final public field, which the binding implementation's constructor sets once. The
 * inflate overloads inflate the layout and create the binding in one call, while bind wraps a tree
 * already inflated from this layout. Overloads without a component pass DataBindingUtil's default
 * component. The layout declares no variables, so these view fields are all the binding offers.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ant.jashpackaging.common.ExpandableHeightGridView;

import com.ant.jashpackaging.R;

/**
 * Abstract: the Impl subclass finds the views, and callers obtain instances only through inflate
 * or bind.
 */
public abstract class ActivityAddNewInsuranceDetailsBinding extends ViewDataBinding {
  /**
   * Field names copy the view ids exactly, including the capital in Progressbar, so renaming an id
   * in the layout renames the field.
   */
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final EditText edtInsuranceAmount;

  @NonNull
  public final EditText edtInsuranceName;

  /**
   * Typed as the custom grid, so a screen can call setExpanded on it without a cast.
   */
  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final RelativeLayout llInsuranceEndDate;

  @NonNull
  public final RelativeLayout llInsurancestartDate;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView txtInsuranceEndDate;

  @NonNull
  public final TextView txtInsuranceStartDate;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * The parameters follow the fields in alphabetical order, and the Impl must cast its slots in
   * this same order. _localFieldCount is the number of observable fields tracked, which the Impl
   * passes as 0.
   */
  protected ActivityAddNewInsuranceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnBrowse, RecyclerView cameraImgList,
      EditText edtInsuranceAmount, EditText edtInsuranceName, ExpandableHeightGridView gv,
      RelativeLayout llInsuranceEndDate, RelativeLayout llInsurancestartDate,
      RecyclerView pdfList, ImageView remove, TextView saveBtn, TextView txtInsuranceEndDate,
      TextView txtInsuranceStartDate, TextView txtSelectedPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.cameraImgList = cameraImgList;
    this.edtInsuranceAmount = edtInsuranceAmount;
    this.edtInsuranceName = edtInsuranceName;
    this.gv = gv;
    this.llInsuranceEndDate = llInsuranceEndDate;
    this.llInsurancestartDate = llInsurancestartDate;
    this.pdfList = pdfList;
    this.remove = remove;
    this.saveBtn = saveBtn;
    this.txtInsuranceEndDate = txtInsuranceEndDate;
    this.txtInsuranceStartDate = txtInsuranceStartDate;
    this.txtSelectedPath = txtSelectedPath;
  }

  /**
   * attachToRoot works as in LayoutInflater: true adds the new tree to root, and false only uses
   * root for the layout params.
   */
  @NonNull
  public static ActivityAddNewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it.
    return ViewDataBinding.<ActivityAddNewInsuranceDetailsBinding>inflateInternal(inflater, R.layout.activity_add_new_insurance_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params of the XML root take effect only once the view
    // is added to a parent.
    return ViewDataBinding.<ActivityAddNewInsuranceDetailsBinding>inflateInternal(inflater, R.layout.activity_add_new_insurance_details, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_add_new_insurance_details, because
   * the lookup below goes by that layout id.
   */
  public static ActivityAddNewInsuranceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNewInsuranceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id as a general type, and the cast narrows
    // it.
    return (ActivityAddNewInsuranceDetailsBinding)bind(component, view, R.layout.activity_add_new_insurance_details);
  }
}

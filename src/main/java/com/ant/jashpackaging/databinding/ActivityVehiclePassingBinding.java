/*
 * Keeps one final reference for each identified view of the activity_vehicle_passing layout, and
 * offers static factories that inflate it or wrap an already inflated tree. A subclass finds the
 * twenty-five views and passes them in a fixed order to the protected constructor, which stores
 * each in a final field. Callers can then use these fields without id lookups. The non-deprecated
 * inflate and bind overloads obtain the default component from DataBindingUtil and delegate to the
 * deprecated ones, which go through ViewDataBinding using this layout's resource id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.ExpandableHeightGridView;

public abstract class ActivityVehiclePassingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final ImageView calenderNextPassing;

  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtRemarks;

  /**
   * Typed as the project's ExpandableHeightGridView, so the subclass cast needs the layout element
   * to be that class.
   */
  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAttach;

  /**
   * Typed as RelativeLayout, as is llNextPassingDate, while the other fields starting with ll are
   * LinearLayouts; go by the declared type, not the prefix.
   */
  @NonNull
  public final RelativeLayout llFirstPassingDate;

  @NonNull
  public final LinearLayout llNextDate;

  @NonNull
  public final RelativeLayout llNextPassingDate;

  @NonNull
  public final LinearLayout llRemarks;

  @NonNull
  public final LinearLayout llRepairBy;

  @NonNull
  public final ImageView passingcalenderimg;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final Spinner spnRepairBy;

  @NonNull
  public final TextView txtFirstPassingDate;

  @NonNull
  public final TextView txtFirstPassingDateTitle;

  @NonNull
  public final TextView txtNextPassingDate;

  @NonNull
  public final TextView txtNextPassingDateTitle;

  @NonNull
  public final TextView txtSelectedPath;

  @NonNull
  public final TextView txttitle;

  /**
   * Twenty-five views arrive by position: eight are TextViews, five are LinearLayouts and three
   * are ImageViews. Swapping two arguments of one type therefore compiles but binds the wrong
   * widget.
   */
  protected ActivityVehiclePassingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar Progressbar, TextView btnBrowse,
      ImageView calenderNextPassing, RecyclerView cameraImgList, EditText edtAmount,
      EditText edtRemarks, ExpandableHeightGridView gv, LinearLayout llAmount,
      LinearLayout llAttach, RelativeLayout llFirstPassingDate, LinearLayout llNextDate,
      RelativeLayout llNextPassingDate, LinearLayout llRemarks, LinearLayout llRepairBy,
      ImageView passingcalenderimg, RecyclerView pdfList, ImageView remove, TextView saveBtn,
      Spinner spnRepairBy, TextView txtFirstPassingDate, TextView txtFirstPassingDateTitle,
      TextView txtNextPassingDate, TextView txtNextPassingDateTitle, TextView txtSelectedPath,
      TextView txttitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.calenderNextPassing = calenderNextPassing;
    this.cameraImgList = cameraImgList;
    this.edtAmount = edtAmount;
    this.edtRemarks = edtRemarks;
    this.gv = gv;
    this.llAmount = llAmount;
    this.llAttach = llAttach;
    this.llFirstPassingDate = llFirstPassingDate;
    this.llNextDate = llNextDate;
    this.llNextPassingDate = llNextPassingDate;
    this.llRemarks = llRemarks;
    this.llRepairBy = llRepairBy;
    this.passingcalenderimg = passingcalenderimg;
    this.pdfList = pdfList;
    this.remove = remove;
    this.saveBtn = saveBtn;
    this.spnRepairBy = spnRepairBy;
    this.txtFirstPassingDate = txtFirstPassingDate;
    this.txtFirstPassingDateTitle = txtFirstPassingDateTitle;
    this.txtNextPassingDate = txtNextPassingDate;
    this.txtNextPassingDateTitle = txtNextPassingDateTitle;
    this.txtSelectedPath = txtSelectedPath;
    this.txttitle = txttitle;
  }

  @NonNull
  public static ActivityVehiclePassingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has installed one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehiclePassingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityVehiclePassingBinding>inflateInternal(inflater, R.layout.activity_vehicle_passing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehiclePassingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehiclePassingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root, for example with
    // setContentView.
    return ViewDataBinding.<ActivityVehiclePassingBinding>inflateInternal(inflater, R.layout.activity_vehicle_passing, null, false, component);
  }

  public static ActivityVehiclePassingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehiclePassingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the view up against activity_vehicle_passing and casts the result to this binding
    // type.
    return (ActivityVehiclePassingBinding)bind(component, view, R.layout.activity_vehicle_passing);
  }
}

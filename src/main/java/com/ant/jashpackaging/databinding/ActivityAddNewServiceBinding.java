/*
 * Exposes every id-bearing view of the activity_add_new_service layout as a public final field, so
 * screen code reaches its amount and kilometre inputs, date rows, file lists and save button
 * directly. The static inflate overloads inflate that layout, and the bind overloads wrap a view
 * already inflated from it. Both hand off to ViewDataBinding, which builds the concrete subclass
 * and passes the found views into the protected constructor. Overloads without a component first
 * fetch DataBindingUtil's default component, so every entry point ends in inflateInternal or the
 * base bind with the same layout id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.ExpandableHeightGridView;

/**
 * Abstract so that a subclass supplies the located views. Each field is final and assigned once in
 * the constructor, so a binding always points at the views of the one layout instance it was built
 * for.
 */
public abstract class ActivityAddNewServiceBinding extends ViewDataBinding {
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
  public final EditText edtBreakOilChangeKM;

  @NonNull
  public final EditText edtDiferencerChange;

  @NonNull
  public final EditText edtOilChangeKm;

  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final RelativeLayout llBreakOilChangeDate;

  @NonNull
  public final RelativeLayout llDifrencerChangeDate;

  @NonNull
  public final RelativeLayout llNextServiceDate;

  @NonNull
  public final RelativeLayout llOilChangeDate;

  @NonNull
  public final RelativeLayout llServiceStartDate;

  @NonNull
  public final LinearLayout llSetvicesDetail;

  @NonNull
  public final ImageView passingcalenderimg;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView txtBreakOilChangeDate;

  @NonNull
  public final TextView txtDifrencerChangeDate;

  @NonNull
  public final TextView txtNextServiceDate;

  @NonNull
  public final TextView txtOilChangeDate;

  @NonNull
  public final TextView txtSelectedPath;

  @NonNull
  public final TextView txtServiceStartDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleServiceStartDate;

  @NonNull
  public final TextView txtTtileNextServiceDate;

  /**
   * Views arrive by position, in the same order as the fields. Several parameters share a type,
   * such as four EditText and five RelativeLayout inputs, so swapping two of them still compiles
   * but wires, for example, edtAmount to the oil-change kilometre box.
   */
  protected ActivityAddNewServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnBrowse, ImageView calenderNextPassing,
      RecyclerView cameraImgList, EditText edtAmount, EditText edtBreakOilChangeKM,
      EditText edtDiferencerChange, EditText edtOilChangeKm, ExpandableHeightGridView gv,
      ImageView img1, ImageView img2, ImageView img3, RelativeLayout llBreakOilChangeDate,
      RelativeLayout llDifrencerChangeDate, RelativeLayout llNextServiceDate,
      RelativeLayout llOilChangeDate, RelativeLayout llServiceStartDate,
      LinearLayout llSetvicesDetail, ImageView passingcalenderimg, RecyclerView pdfList,
      ImageView remove, TextView saveBtn, TextView txtBreakOilChangeDate,
      TextView txtDifrencerChangeDate, TextView txtNextServiceDate, TextView txtOilChangeDate,
      TextView txtSelectedPath, TextView txtServiceStartDate, TextView txtTitle,
      TextView txtTitleServiceStartDate, TextView txtTtileNextServiceDate) {
    // Must run first; _localFieldCount tells the base class how many observable fields to track
    // for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.calenderNextPassing = calenderNextPassing;
    this.cameraImgList = cameraImgList;
    this.edtAmount = edtAmount;
    this.edtBreakOilChangeKM = edtBreakOilChangeKM;
    this.edtDiferencerChange = edtDiferencerChange;
    this.edtOilChangeKm = edtOilChangeKm;
    this.gv = gv;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.llBreakOilChangeDate = llBreakOilChangeDate;
    this.llDifrencerChangeDate = llDifrencerChangeDate;
    this.llNextServiceDate = llNextServiceDate;
    this.llOilChangeDate = llOilChangeDate;
    this.llServiceStartDate = llServiceStartDate;
    this.llSetvicesDetail = llSetvicesDetail;
    this.passingcalenderimg = passingcalenderimg;
    this.pdfList = pdfList;
    this.remove = remove;
    this.saveBtn = saveBtn;
    this.txtBreakOilChangeDate = txtBreakOilChangeDate;
    this.txtDifrencerChangeDate = txtDifrencerChangeDate;
    this.txtNextServiceDate = txtNextServiceDate;
    this.txtOilChangeDate = txtOilChangeDate;
    this.txtSelectedPath = txtSelectedPath;
    this.txtServiceStartDate = txtServiceStartDate;
    this.txtTitle = txtTitle;
    this.txtTitleServiceStartDate = txtTitleServiceStartDate;
    this.txtTtileNextServiceDate = txtTtileNextServiceDate;
  }

  /**
   * Inflates without a parent: the default component is fetched here and the call is routed
   * through the two-argument overload.
   */
  @NonNull
  public static ActivityAddNewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view is returned detached and any
    // layout parameters declared on it are not applied, so the caller must add it to a container
    // itself.
    return ViewDataBinding.<ActivityAddNewServiceBinding>inflateInternal(inflater, R.layout.activity_add_new_service, null, false, component);
  }

  /**
   * When root is given but attachToRoot is false, root only supplies layout parameters for the new
   * view; with true the view is also added to root.
   */
  @NonNull
  public static ActivityAddNewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewServiceBinding>inflateInternal(inflater, R.layout.activity_add_new_service, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_add_new_service instead of inflating a new one.
   */
  @NonNull
  public static ActivityAddNewServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout's id and returns a general ViewDataBinding; the cast
    // narrows it to this type.
    return (ActivityAddNewServiceBinding)bind(component, view, R.layout.activity_add_new_service);
  }
}

/*
 * Exposes every id-bearing view of the activity_add_new_tyre layout as a public final field. These
 * cover the brand and usage spinners, the model, serial, size, invoice and warranty inputs, the
 * condition radio group, the purchase date row, the file lists and the save control. The static
 * inflate overloads inflate that layout and the bind overloads wrap a view already inflated from
 * it. Both defer to ViewDataBinding, which builds the concrete subclass and feeds the found views
 * into the protected constructor. Overloads without a component fetch DataBindingUtil's default
 * component first, so every entry point ends with the same layout id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Abstract so that a subclass supplies the located views. Every field is final and set once, so a
 * binding stays tied to the single layout instance it was built from.
 */
public abstract class ActivityAddNewTyreBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final ImageView calenderimg;

  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final EditText edtAgeKm;

  @NonNull
  public final EditText edtInvoiceAmt;

  @NonNull
  public final EditText edtInvoiceNo;

  @NonNull
  public final EditText edtSeriealNumber;

  @NonNull
  public final EditText edtTyreModel;

  @NonNull
  public final EditText edtTyreSize;

  @NonNull
  public final EditText edtWarranrtyYear;

  @NonNull
  public final EditText edtWarrantyCondition;

  @NonNull
  public final FrameLayout flTyreBrand;

  @NonNull
  public final FrameLayout flTyreUsedFor;

  @NonNull
  public final FrameLayout flTyreUsedForFrontBack;

  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final RelativeLayout llPurchaseDate;

  @NonNull
  public final LinearLayout llTyreBrand;

  @NonNull
  public final LinearLayout llTyreUsedFor;

  @NonNull
  public final LinearLayout llTyreUsedForFrontBack;

  @NonNull
  public final RecyclerView pdfList;

  /**
   * The three condition buttons are exposed both individually and through rgTyreCondition, so
   * callers can read either the group's checked id or a single button's state.
   */
  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbOld;

  @NonNull
  public final RadioButton rbRepaired;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final RadioGroup rgTyreCondition;

  @NonNull
  public final TextView saveTyre;

  /**
   * This class sets no adapter on any of the three spinners; callers must attach one before a
   * selection can be read.
   */
  @NonNull
  public final Spinner spnTyreBrand;

  @NonNull
  public final Spinner spnTyreUsedFor;

  @NonNull
  public final Spinner spnTyreUsedForFrontBack;

  @NonNull
  public final TextView txtPurchaseDate;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * Views arrive by position in field order. With eight EditText parameters in a row, swapping two
   * still compiles but would, for instance, put the invoice number view into edtInvoiceAmt.
   */
  protected ActivityAddNewTyreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnBrowse, ImageView calenderimg,
      RecyclerView cameraImgList, EditText edtAgeKm, EditText edtInvoiceAmt,
      EditText edtInvoiceNo, EditText edtSeriealNumber, EditText edtTyreModel,
      EditText edtTyreSize, EditText edtWarranrtyYear, EditText edtWarrantyCondition,
      FrameLayout flTyreBrand, FrameLayout flTyreUsedFor, FrameLayout flTyreUsedForFrontBack,
      ExpandableHeightGridView gv, RelativeLayout llPurchaseDate, LinearLayout llTyreBrand,
      LinearLayout llTyreUsedFor, LinearLayout llTyreUsedForFrontBack, RecyclerView pdfList,
      RadioButton rbNew, RadioButton rbOld, RadioButton rbRepaired, ImageView remove,
      RadioGroup rgTyreCondition, TextView saveTyre, Spinner spnTyreBrand, Spinner spnTyreUsedFor,
      Spinner spnTyreUsedForFrontBack, TextView txtPurchaseDate, TextView txtSelectedPath) {
    // Must run first; _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.calenderimg = calenderimg;
    this.cameraImgList = cameraImgList;
    this.edtAgeKm = edtAgeKm;
    this.edtInvoiceAmt = edtInvoiceAmt;
    this.edtInvoiceNo = edtInvoiceNo;
    this.edtSeriealNumber = edtSeriealNumber;
    this.edtTyreModel = edtTyreModel;
    this.edtTyreSize = edtTyreSize;
    this.edtWarranrtyYear = edtWarranrtyYear;
    this.edtWarrantyCondition = edtWarrantyCondition;
    this.flTyreBrand = flTyreBrand;
    this.flTyreUsedFor = flTyreUsedFor;
    this.flTyreUsedForFrontBack = flTyreUsedForFrontBack;
    this.gv = gv;
    this.llPurchaseDate = llPurchaseDate;
    this.llTyreBrand = llTyreBrand;
    this.llTyreUsedFor = llTyreUsedFor;
    this.llTyreUsedForFrontBack = llTyreUsedForFrontBack;
    this.pdfList = pdfList;
    this.rbNew = rbNew;
    this.rbOld = rbOld;
    this.rbRepaired = rbRepaired;
    this.remove = remove;
    this.rgTyreCondition = rgTyreCondition;
    this.saveTyre = saveTyre;
    this.spnTyreBrand = spnTyreBrand;
    this.spnTyreUsedFor = spnTyreUsedFor;
    this.spnTyreUsedForFrontBack = spnTyreUsedForFrontBack;
    this.txtPurchaseDate = txtPurchaseDate;
    this.txtSelectedPath = txtSelectedPath;
  }

  /**
   * Inflates with no parent, fetching the default component and routing through the two-argument
   * overload.
   */
  @NonNull
  public static ActivityAddNewTyreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose declared layout
    // parameters are not applied; the caller adds it to a container.
    return ViewDataBinding.<ActivityAddNewTyreBinding>inflateInternal(inflater, R.layout.activity_add_new_tyre, null, false, component);
  }

  /**
   * A non-null root with attachToRoot false only supplies layout parameters; with true the new
   * view is also added to root.
   */
  @NonNull
  public static ActivityAddNewTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewTyreBinding>inflateInternal(inflater, R.layout.activity_add_new_tyre, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_add_new_tyre instead of inflating a new one.
   */
  @NonNull
  public static ActivityAddNewTyreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewTyreBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by this layout's id and returns a general ViewDataBinding, which the
    // cast narrows to this type.
    return (ActivityAddNewTyreBinding)bind(component, view, R.layout.activity_add_new_tyre);
  }
}

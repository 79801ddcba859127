/*
 * Holds typed references to the views of the activity_add_new_conductor layout, and offers static
 * ways to create or attach a binding for it. The four inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout id, and the two bind overloads route to
 * ViewDataBinding.bind. The library produces the concrete subclass, which supplies every view to
 * the protected constructor. The public final fields then never change. Forms without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * Only a subclass can build it, through the protected constructor. Activity code reads views
 * straight from the fields, such as binding.edtMobileNumber.getText() or
 * binding.chkProblems.isChecked().
 */
public abstract class ActivityAddNewConductorBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final ImageView calenderimg;

  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final CheckBox chkProblems;

  @NonNull
  public final EditText edtAadharCardNo;

  @NonNull
  public final EditText edtAccountNo;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtBankName;

  @NonNull
  public final EditText edtConductorName;

  @NonNull
  public final EditText edtIfcCode;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtPfAmount;

  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final EditText edtSalaryDetails;

  @NonNull
  public final EditText edtUpiID;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final FrameLayout flWindowPastingMicronBopp;

  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final LinearLayout llCity;

  /**
   * A RelativeLayout despite the ll prefix that its neighbouring LinearLayout fields carry.
   */
  @NonNull
  public final RelativeLayout llJoinDate;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveConductor;

  @NonNull
  public final Spinner spnCity;

  @NonNull
  public final Spinner spnState;

  @NonNull
  public final TextView txtJoinDate;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * Parameters follow the fields' declared order, so a subclass must pass each view in exactly
   * this position. _localFieldCount goes to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected ActivityAddNewConductorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar Progressbar, TextView btnBrowse, ImageView calenderimg,
      RecyclerView cameraImgList, CheckBox chkProblems, EditText edtAadharCardNo,
      EditText edtAccountNo, EditText edtAddress, EditText edtBankName, EditText edtConductorName,
      EditText edtIfcCode, EditText edtMobileNumber, EditText edtPfAmount, EditText edtRemarks,
      EditText edtSalaryDetails, EditText edtUpiID, FrameLayout flState,
      FrameLayout flWindowPastingMicronBopp, ExpandableHeightGridView gv, LinearLayout llCity,
      RelativeLayout llJoinDate, LinearLayout llState, RecyclerView pdfList, ImageView remove,
      TextView saveConductor, Spinner spnCity, Spinner spnState, TextView txtJoinDate,
      TextView txtSelectedPath) {
    // Must run before the assignments so that the root view and component are registered first.
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.calenderimg = calenderimg;
    this.cameraImgList = cameraImgList;
    this.chkProblems = chkProblems;
    this.edtAadharCardNo = edtAadharCardNo;
    this.edtAccountNo = edtAccountNo;
    this.edtAddress = edtAddress;
    this.edtBankName = edtBankName;
    this.edtConductorName = edtConductorName;
    this.edtIfcCode = edtIfcCode;
    this.edtMobileNumber = edtMobileNumber;
    this.edtPfAmount = edtPfAmount;
    this.edtRemarks = edtRemarks;
    this.edtSalaryDetails = edtSalaryDetails;
    this.edtUpiID = edtUpiID;
    this.flState = flState;
    this.flWindowPastingMicronBopp = flWindowPastingMicronBopp;
    this.gv = gv;
    this.llCity = llCity;
    this.llJoinDate = llJoinDate;
    this.llState = llState;
    this.pdfList = pdfList;
    this.remove = remove;
    this.saveConductor = saveConductor;
    this.spnCity = spnCity;
    this.spnState = spnState;
    this.txtJoinDate = txtJoinDate;
    this.txtSelectedPath = txtSelectedPath;
  }

  /**
   * Uses the default component. attachToRoot true adds the new tree to root; false uses root only
   * for layout parameters.
   */
  @NonNull
  public static ActivityAddNewConductorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the untyped component unchanged to inflateInternal with the
   * activity_add_new_conductor layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewConductorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewConductorBinding>inflateInternal(inflater, R.layout.activity_add_new_conductor, root, attachToRoot, component);
  }

  /**
   * No parent is given: the two-argument overload passes a null root and attachToRoot false, so
   * the caller must attach binding.getRoot() itself.
   */
  @NonNull
  public static ActivityAddNewConductorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewConductorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewConductorBinding>inflateInternal(inflater, R.layout.activity_add_new_conductor, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated activity_add_new_conductor layout rather
   * than inflating again.
   */
  public static ActivityAddNewConductorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the library match the view to this layout; the result is then cast from
   * ViewDataBinding to this type.
   */
  @Deprecated
  public static ActivityAddNewConductorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddNewConductorBinding)bind(component, view, R.layout.activity_add_new_conductor);
  }
}

/*
 * Data binding class for the activity_add_new_loan layout, exposing each view with an id as a
 * final public field that the implementation's constructor fills once. inflate creates the view
 * tree and the binding together, and bind attaches a binding to a tree already inflated from this
 * layout. Calls without a component use DataBindingUtil's default component. The layout has no
 * variables, so the view fields are the binding's whole surface.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Abstract: ActivityAddNewLoanBindingImpl performs the view lookup, and instances come only from
 * inflate or bind.
 */
public abstract class ActivityAddNewLoanBinding extends ViewDataBinding {
  /**
   * Field names mirror the layout's view ids exactly, capital P included, so renaming an id in the
   * layout renames the field.
   */
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final EditText edtLoanAmount;

  @NonNull
  public final EditText edtLoanCompany;

  @NonNull
  public final EditText edtLoanMonthly;

  @NonNull
  public final EditText edtLoanNumber;

  /**
   * Declared as the custom grid type so a screen can call setExpanded directly.
   */
  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final RelativeLayout llLoanEndDate;

  @NonNull
  public final RelativeLayout llLoanStartDate;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView txtLoanEndDate;

  @NonNull
  public final TextView txtLoanStartDate;

  /**
   * Arguments follow the fields in alphabetical order, and the Impl must cast its slots to match
   * this order, e.g. edtLoanAmount comes before edtLoanCompany.
   */
  protected ActivityAddNewLoanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnBrowse, EditText edtLoanAmount,
      EditText edtLoanCompany, EditText edtLoanMonthly, EditText edtLoanNumber,
      ExpandableHeightGridView gv, RelativeLayout llLoanEndDate, RelativeLayout llLoanStartDate,
      RecyclerView pdfList, TextView saveBtn, TextView txtLoanEndDate, TextView txtLoanStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.edtLoanAmount = edtLoanAmount;
    this.edtLoanCompany = edtLoanCompany;
    this.edtLoanMonthly = edtLoanMonthly;
    this.edtLoanNumber = edtLoanNumber;
    this.gv = gv;
    this.llLoanEndDate = llLoanEndDate;
    this.llLoanStartDate = llLoanStartDate;
    this.pdfList = pdfList;
    this.saveBtn = saveBtn;
    this.txtLoanEndDate = txtLoanEndDate;
    this.txtLoanStartDate = txtLoanStartDate;
  }

  @NonNull
  public static ActivityAddNewLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_new_loan and returns the binding created for it.
    return ViewDataBinding.<ActivityAddNewLoanBinding>inflateInternal(inflater, R.layout.activity_add_new_loan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the XML root's layout params apply only after the view is added to a
    // parent.
    return ViewDataBinding.<ActivityAddNewLoanBinding>inflateInternal(inflater, R.layout.activity_add_new_loan, null, false, component);
  }

  /**
   * Expects the root view of a tree inflated from activity_add_new_loan, since the lookup goes by
   * that layout id.
   */
  public static ActivityAddNewLoanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNewLoanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that the base bind returns for this layout id.
    return (ActivityAddNewLoanBinding)bind(component, view, R.layout.activity_add_new_loan);
  }
}

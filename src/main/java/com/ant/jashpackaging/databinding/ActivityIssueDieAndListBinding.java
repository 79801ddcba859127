/*
 * Provides typed access to the thirteen views of the issue-die screen. These include a date row,
 * an amount field, browse and remove controls, an issue button and a history RecyclerView. The
 * class also supplies the ways to obtain a binding for R.layout.activity_issue_die_and_list. The
 * inflate overloads create a new view tree, the bind overloads wrap an existing one, and the
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones, which call into ViewDataBinding with the layout id. Every field is fixed once the
 * protected constructor has run.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;

public abstract class ActivityIssueDieAndListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final TextView btnIssue;

  @NonNull
  public final TextView btnProducts;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView nodatatxt;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDieDetail;

  @NonNull
  public final TextView txtJashCode;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * Parameters are ordered by field name, from Progressbar first to txtSelectedPath last, and a
   * subclass must supply the views in exactly this order. Because each field is final, it cannot
   * be replaced later.
   */
  protected ActivityIssueDieAndListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnBrowse, TextView btnIssue, TextView btnProducts, EditText edtAmount, LinearLayout llDate, TextView nodatatxt, RecyclerView recyclerViewHistory, ImageView remove, TextView txtDate, TextView txtDieDetail, TextView txtJashCode, TextView txtSelectedPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.btnIssue = btnIssue;
    this.btnProducts = btnProducts;
    this.edtAmount = edtAmount;
    this.llDate = llDate;
    this.nodatatxt = nodatatxt;
    this.recyclerViewHistory = recyclerViewHistory;
    this.remove = remove;
    this.txtDate = txtDate;
    this.txtDieDetail = txtDieDetail;
    this.txtJashCode = txtJashCode;
    this.txtSelectedPath = txtSelectedPath;
  }

  @NonNull
  public static ActivityIssueDieAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIssueDieAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only if attachToRoot is true,
    // and returns the binding tied to the new tree.
    return ViewDataBinding.<ActivityIssueDieAndListBinding>inflateInternal(inflater, R.layout.activity_issue_die_and_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIssueDieAndListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and falls through to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIssueDieAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is created detached and has no container layout
    // params.
    return ViewDataBinding.<ActivityIssueDieAndListBinding>inflateInternal(inflater, R.layout.activity_issue_die_and_list, null, false, component);
  }

  public static ActivityIssueDieAndListBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIssueDieAndListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for this layout id to this type.
    return (ActivityIssueDieAndListBinding)bind(component, view, R.layout.activity_issue_die_and_list);
  }
}

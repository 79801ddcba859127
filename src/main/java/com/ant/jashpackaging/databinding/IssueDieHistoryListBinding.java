/*
 * Exposes the views of the issue_die_history_list layout as typed public final fields, and offers
 * static inflate and bind factories that return an instance of it. Each factory either inflates
 * the layout through ViewDataBinding.inflateInternal or attaches to an existing view through
 * ViewDataBinding.bind. When the caller gives no component, the factory uses DataBindingUtil's
 * default component. IssueDieHistoryListBindingImpl then locates the views and hands them to the
 * protected constructor, which stores them.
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

public abstract class IssueDieHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnViewAttechment;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llJash;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtJashCode;

  /**
   * Only subclasses call this, with the views already located. Each argument is stored unchanged
   * in the field of the same name after the superclass records the component, root and local field
   * count.
   */
  protected IssueDieHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnViewAttechment, LinearLayout llAmount,
      LinearLayout llDate, LinearLayout llJash, LinearLayout llMainView, TextView txtAmount,
      TextView txtDate, TextView txtJashCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnViewAttechment = btnViewAttechment;
    this.llAmount = llAmount;
    this.llDate = llDate;
    this.llJash = llJash;
    this.llMainView = llMainView;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtJashCode = txtJashCode;
  }

  @NonNull
  public static IssueDieHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IssueDieHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IssueDieHistoryListBinding>inflateInternal(inflater, R.layout.issue_die_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static IssueDieHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IssueDieHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated row comes back unattached for
    // the caller to place.
    return ViewDataBinding.<IssueDieHistoryListBinding>inflateInternal(inflater, R.layout.issue_die_history_list, null, false, component);
  }

  public static IssueDieHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IssueDieHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated; the cast assumes the view was
    // inflated from issue_die_history_list.
    return (IssueDieHistoryListBinding)bind(component, view, R.layout.issue_die_history_list);
  }
}

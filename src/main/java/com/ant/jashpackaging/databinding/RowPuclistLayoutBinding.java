/*
 * Declares typed handles for the views of row_puclist_layout: three action TextViews, four
 * LinearLayout containers and three value TextViews. The static factories either inflate that
 * layout through ViewDataBinding.inflateInternal or bind an already-inflated view to it. Both
 * routes use R.layout.row_puclist_layout, and the concrete subclass fills the fields through the
 * protected constructor.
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

public abstract class RowPuclistLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnViewAttechment;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final LinearLayout llPucAmount;

  @NonNull
  public final LinearLayout llPucEndDate;

  @NonNull
  public final LinearLayout llPucStartDate;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtPucNextDate;

  @NonNull
  public final TextView txtPucStartDate;

  /**
   * Parameter order must match the subclass's argument order exactly. Same-typed views (six
   * TextViews, four LinearLayouts) would otherwise land in each other's fields without any cast
   * error.
   */
  protected RowPuclistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnViewAttechment, LinearLayout llMainView,
      LinearLayout llPucAmount, LinearLayout llPucEndDate, LinearLayout llPucStartDate,
      TextView txtAmount, TextView txtPucNextDate, TextView txtPucStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnViewAttechment = btnViewAttechment;
    this.llMainView = llMainView;
    this.llPucAmount = llPucAmount;
    this.llPucEndDate = llPucEndDate;
    this.llPucStartDate = llPucStartDate;
    this.txtAmount = txtAmount;
    this.txtPucNextDate = txtPucNextDate;
    this.txtPucStartDate = txtPucStartDate;
  }

  @NonNull
  public static RowPuclistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the row to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPuclistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed id row_puclist_layout decides which XML is inflated and which binding class is
    // created.
    return ViewDataBinding.<RowPuclistLayoutBinding>inflateInternal(inflater, R.layout.row_puclist_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowPuclistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPuclistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is detached and its root layout_ attributes are not applied
    // as params.
    return ViewDataBinding.<RowPuclistLayoutBinding>inflateInternal(inflater, R.layout.row_puclist_layout, null, false, component);
  }

  public static RowPuclistLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowPuclistLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from row_puclist_layout, since the lookup is keyed by that
    // layout id.
    return (RowPuclistLayoutBinding)bind(component, view, R.layout.row_puclist_layout);
  }
}

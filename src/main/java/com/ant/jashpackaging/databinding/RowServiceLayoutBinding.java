/*
 * Declares typed handles for the twenty-four views of row_service_layout: three action TextViews,
 * eleven LinearLayout containers and ten TextViews for values and titles. The static inflate
 * overloads create the row from that layout through ViewDataBinding.inflateInternal. The bind
 * overloads attach to an existing view of the same layout. In both cases the concrete subclass
 * supplies the views to the protected constructor, and callers then reach them only through these
 * public final fields.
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

public abstract class RowServiceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnViewAttechment;

  @NonNull
  public final LinearLayout llBreakOil;

  @NonNull
  public final LinearLayout llBreakOilDate;

  @NonNull
  public final LinearLayout llDefiranceOil;

  @NonNull
  public final LinearLayout llDefiranceOilDate;

  @NonNull
  public final LinearLayout llEngileOilDate;

  @NonNull
  public final LinearLayout llEngineOil;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final LinearLayout llPucAmount;

  @NonNull
  public final LinearLayout llPucEndDate;

  @NonNull
  public final LinearLayout llPucStartDate;

  /**
   * llSetvicesDetails keeps its spelling; renaming it changes the public field callers read.
   */
  @NonNull
  public final LinearLayout llSetvicesDetails;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBreakOilDate;

  @NonNull
  public final TextView txtBreakOilKM;

  @NonNull
  public final TextView txtDefiranceOilDate;

  @NonNull
  public final TextView txtDefiranceOilKM;

  @NonNull
  public final TextView txtEngileOilDate;

  @NonNull
  public final TextView txtEngineOilKM;

  @NonNull
  public final TextView txtPucNextDate;

  @NonNull
  public final TextView txtPucStartDate;

  @NonNull
  public final TextView txtTitleNextDate;

  @NonNull
  public final TextView txtTitlePucStartDate;

  /**
   * Each argument is stored in the field of the same name. The order here must be mirrored by the
   * subclass, because ten TextViews and eleven LinearLayouts share types, so a swapped pair would
   * compile and still bind the wrong view.
   */
  protected RowServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnViewAttechment, LinearLayout llBreakOil,
      LinearLayout llBreakOilDate, LinearLayout llDefiranceOil, LinearLayout llDefiranceOilDate,
      LinearLayout llEngileOilDate, LinearLayout llEngineOil, LinearLayout llMainView,
      LinearLayout llPucAmount, LinearLayout llPucEndDate, LinearLayout llPucStartDate,
      LinearLayout llSetvicesDetails, TextView txtAmount, TextView txtBreakOilDate,
      TextView txtBreakOilKM, TextView txtDefiranceOilDate, TextView txtDefiranceOilKM,
      TextView txtEngileOilDate, TextView txtEngineOilKM, TextView txtPucNextDate,
      TextView txtPucStartDate, TextView txtTitleNextDate, TextView txtTitlePucStartDate) {
    // _localFieldCount tells the base class how many observable fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnViewAttechment = btnViewAttechment;
    this.llBreakOil = llBreakOil;
    this.llBreakOilDate = llBreakOilDate;
    this.llDefiranceOil = llDefiranceOil;
    this.llDefiranceOilDate = llDefiranceOilDate;
    this.llEngileOilDate = llEngileOilDate;
    this.llEngineOil = llEngineOil;
    this.llMainView = llMainView;
    this.llPucAmount = llPucAmount;
    this.llPucEndDate = llPucEndDate;
    this.llPucStartDate = llPucStartDate;
    this.llSetvicesDetails = llSetvicesDetails;
    this.txtAmount = txtAmount;
    this.txtBreakOilDate = txtBreakOilDate;
    this.txtBreakOilKM = txtBreakOilKM;
    this.txtDefiranceOilDate = txtDefiranceOilDate;
    this.txtDefiranceOilKM = txtDefiranceOilKM;
    this.txtEngileOilDate = txtEngileOilDate;
    this.txtEngineOilKM = txtEngineOilKM;
    this.txtPucNextDate = txtPucNextDate;
    this.txtPucStartDate = txtPucStartDate;
    this.txtTitleNextDate = txtTitleNextDate;
    this.txtTitlePucStartDate = txtTitlePucStartDate;
  }

  @NonNull
  public static RowServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the row becomes a child of root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the row root layout params from its XML even if it is not attached.
    return ViewDataBinding.<RowServiceLayoutBinding>inflateInternal(inflater, R.layout.row_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is returned detached and its root layout_ attributes are not
    // applied.
    return ViewDataBinding.<RowServiceLayoutBinding>inflateInternal(inflater, R.layout.row_service_layout, null, false, component);
  }

  public static RowServiceLayoutBinding bind(@NonNull View view) {
    // Binds using the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowServiceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from row_service_layout; bind resolves the binding
    // by that layout id.
    return (RowServiceLayoutBinding)bind(component, view, R.layout.row_service_layout);
  }
}

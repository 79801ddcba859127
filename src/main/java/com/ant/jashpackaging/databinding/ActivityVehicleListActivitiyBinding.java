/*
 * Keeps one final reference for each identified view of the activity_vehicle_list_activitiy
 * layout, and offers static factories that either inflate that layout or wrap a view tree already
 * inflated from it. A subclass finds the views and passes them to the protected constructor.
 * Callers then reach widgets through the fields instead of looking them up by id. The inflate and
 * bind overloads that take no component fetch the default one from DataBindingUtil and forward to
 * the deprecated overloads, which resolve through ViewDataBinding using this layout's resource id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.R;

public abstract class ActivityVehicleListActivitiyBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final RecyclerView RecyclerList;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llFilterBy;

  /**
   * Declared as a plain View, so the caller needs a cast to use any layout-specific method on it.
   */
  @NonNull
  public final View llSummaryView;

  @NonNull
  public final LinearLayout llUserDetail;

  @NonNull
  public final TextView nodatatxt;

  @NonNull
  public final Spinner spnFilterBy;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView txtNewAdd;

  @NonNull
  public final TextView txtTotalCount;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserNumber;

  /**
   * Fourteen views arrive by position, six of them TextViews and three of them LinearLayouts, so a
   * subclass that swaps two arguments of the same type still compiles but wires the wrong widget
   * to a field; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityVehicleListActivitiyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar Progressbar, RecyclerView RecyclerList, TextView btnPrint,
      LinearLayout llBottomView, LinearLayout llFilterBy, View llSummaryView,
      LinearLayout llUserDetail, TextView nodatatxt, Spinner spnFilterBy,
      SwipeRefreshLayout srLayout, TextView txtNewAdd, TextView txtTotalCount,
      TextView txtUserName, TextView txtUserNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.RecyclerList = RecyclerList;
    this.btnPrint = btnPrint;
    this.llBottomView = llBottomView;
    this.llFilterBy = llFilterBy;
    this.llSummaryView = llSummaryView;
    this.llUserDetail = llUserDetail;
    this.nodatatxt = nodatatxt;
    this.spnFilterBy = spnFilterBy;
    this.srLayout = srLayout;
    this.txtNewAdd = txtNewAdd;
    this.txtTotalCount = txtTotalCount;
    this.txtUserName = txtUserName;
    this.txtUserNumber = txtUserNumber;
  }

  @NonNull
  public static ActivityVehicleListActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehicleListActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters, and the caller
    // adds the returned root view itself.
    return ViewDataBinding.<ActivityVehicleListActivitiyBinding>inflateInternal(inflater, R.layout.activity_vehicle_list_activitiy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleListActivitiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehicleListActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityVehicleListActivitiyBinding>inflateInternal(inflater, R.layout.activity_vehicle_list_activitiy, null, false, component);
  }

  public static ActivityVehicleListActivitiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleListActivitiyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout's resource id, and the result is cast to this binding
    // type.
    return (ActivityVehicleListActivitiyBinding)bind(component, view, R.layout.activity_vehicle_list_activitiy);
  }
}

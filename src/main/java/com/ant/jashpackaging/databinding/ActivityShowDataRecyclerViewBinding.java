/*
 * Exposes a RecyclerView and a no-data TextView from R.layout.activity_show_data_recycler_view and
 * offers the usual inflate and bind factories for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the layout id to
 * ViewDataBinding. That library call creates the binding and fills both final fields through the
 * protected constructor.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;

public abstract class ActivityShowDataRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RecyclerList;

  @NonNull
  public final TextView nodatatxt;

  /**
   * RecyclerList comes before nodatatxt, matching the field order, and subclasses must pass the
   * views in this sequence.
   */
  protected ActivityShowDataRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerList, TextView nodatatxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerList = RecyclerList;
    this.nodatatxt = nodatatxt;
  }

  @NonNull
  public static ActivityShowDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot decides whether the tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding for the new tree.
    return ViewDataBinding.<ActivityShowDataRecyclerViewBinding>inflateInternal(inflater, R.layout.activity_show_data_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is created with no parent and stays detached.
    return ViewDataBinding.<ActivityShowDataRecyclerViewBinding>inflateInternal(inflater, R.layout.activity_show_data_recycler_view, null, false, component);
  }

  public static ActivityShowDataRecyclerViewBinding bind(@NonNull View view) {
    // Uses the default component to wrap an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowDataRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (ActivityShowDataRecyclerViewBinding)bind(component, view, R.layout.activity_show_data_recycler_view);
  }
}

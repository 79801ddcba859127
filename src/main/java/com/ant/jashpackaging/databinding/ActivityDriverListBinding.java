/*
 * Exposes the driver list layout's views as public final fields, along with one bindable variable
 * holding a RecyclerListViewActivity. It also provides static factories that inflate the layout or
 * bind an existing view. The getter returns the stored variable, while the setter is abstract, so
 * a concrete subclass decides how a new value is stored and applied. Views arrive through the
 * protected constructor, which the subclass calls once with views it has already found in the
 * tree.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.settings.RecyclerListViewActivity;

public abstract class ActivityDriverListBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox ChkResign;
    @NonNull
    public final ProgressBar Progressbar;
    @NonNull
    public final CheckBox chkBlackListed;
    @NonNull
    public final RecyclerView driverRecyclerList;
    @NonNull
    public final FrameLayout flState;
    @NonNull
    public final LinearLayout llBelowHeader;
    @NonNull
    public final LinearLayout llBlackList;
    @NonNull
    public final LinearLayout llDriverStatus;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View llHrSummaryView;
    @NonNull
    public final LinearLayout llUnitSelectionView;
    @NonNull
    public final TextView nodatatxt;
    @NonNull
    public final Spinner spnDriverStatus;
    @NonNull
    public final Spinner spnSourceLocation;
    @NonNull
    public final SwipeRefreshLayout srLayout;
    @NonNull
    public final TextView txtNewDriver;
    @NonNull
    public final TextView txtPrintNow;
    @NonNull
    public final TextView txtTotalRecord;
    @NonNull
    public final TextView txtTotalRecordCount;
    @Bindable
    protected RecyclerListViewActivity mRecyclerViewActivity;
    /**
     * Assigns each view once. The parameter order is the contract a subclass must follow when
     * passing views, because adjacent parameters of the same type, such as the two Spinners,
     * cannot be told apart by the compiler.
     */
    protected ActivityDriverListBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox ChkResign, ProgressBar Progressbar, CheckBox chkBlackListed, RecyclerView driverRecyclerList, FrameLayout flState, LinearLayout llBelowHeader, LinearLayout llBlackList, LinearLayout llDriverStatus, View llHrSummaryView, LinearLayout llUnitSelectionView, TextView nodatatxt, Spinner spnDriverStatus, Spinner spnSourceLocation, SwipeRefreshLayout srLayout, TextView txtNewDriver, TextView txtPrintNow, TextView txtTotalRecord, TextView txtTotalRecordCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ChkResign = ChkResign;
        this.Progressbar = Progressbar;
        this.chkBlackListed = chkBlackListed;
        this.driverRecyclerList = driverRecyclerList;
        this.flState = flState;
        this.llBelowHeader = llBelowHeader;
        this.llBlackList = llBlackList;
        this.llDriverStatus = llDriverStatus;
        this.llHrSummaryView = llHrSummaryView;
        this.llUnitSelectionView = llUnitSelectionView;
        this.nodatatxt = nodatatxt;
        this.spnDriverStatus = spnDriverStatus;
        this.spnSourceLocation = spnSourceLocation;
        this.srLayout = srLayout;
        this.txtNewDriver = txtNewDriver;
        this.txtPrintNow = txtPrintNow;
        this.txtTotalRecord = txtTotalRecord;
        this.txtTotalRecordCount = txtTotalRecordCount;
    }
    /**
     * Returns null until a value has been set through the setter.
     */
    @Nullable
    public RecyclerListViewActivity getRecyclerViewActivity() {
        return mRecyclerViewActivity;
    }
    public abstract void setRecyclerViewActivity(@Nullable RecyclerListViewActivity recyclerViewActivity);
    @NonNull
    public static ActivityDriverListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDriverListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_driver_list and returns its binding. The component argument
        // is only forwarded.
        return ViewDataBinding.<ActivityDriverListBinding>inflateInternal(inflater, R.layout.activity_driver_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDriverListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDriverListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is returned unattached and the caller adds
        // it, e.g. with setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivityDriverListBinding>inflateInternal(inflater, R.layout.activity_driver_list, null, false, component);
    }
    public static ActivityDriverListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDriverListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for this view and layout id, so the view should be
        // the root of this layout for the cast to hold.
        return (ActivityDriverListBinding)bind(component, view, R.layout.activity_driver_list);
    }
}

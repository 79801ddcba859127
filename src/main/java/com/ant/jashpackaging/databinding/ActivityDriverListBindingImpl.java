/*
 * Implements the driver list binding by finding the root view and eighteen id-tagged views and
 * handing them to ActivityDriverListBinding. Those views are two check boxes, two spinners, a
 * RecyclerView inside a SwipeRefreshLayout, several layouts and text views, and a progress bar.
 * The binding also holds one variable, a RecyclerListViewActivity: setVariable sends the
 * BR.RecyclerViewActivity id to its setter and rejects every other id. Pending work is tracked by
 * one dirty bit, which invalidateAll sets and executeBindings clears. The stored activity is not
 * read by any code in this class.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;
import com.github.gcacace.signaturepad.BR;

public class ActivityDriverListBindingImpl extends ActivityDriverListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 follow the ids below, and slot 0 is the root, so mapBindings is asked for
        // 19 entries. Adding a view needs a new id entry here, a larger count, and a matching
        // argument in the constructor call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHrSummaryView, 1);
        sViewsWithIds.put(R.id.llBelowHeader, 2);
        sViewsWithIds.put(R.id.llUnitSelectionView, 3);
        sViewsWithIds.put(R.id.flState, 4);
        sViewsWithIds.put(R.id.spnSourceLocation, 5);
        sViewsWithIds.put(R.id.llDriverStatus, 6);
        sViewsWithIds.put(R.id.spnDriverStatus, 7);
        sViewsWithIds.put(R.id.llBlackList, 8);
        sViewsWithIds.put(R.id.chkBlackListed, 9);
        sViewsWithIds.put(R.id.ChkResign, 10);
        sViewsWithIds.put(R.id.txtTotalRecord, 11);
        sViewsWithIds.put(R.id.txtTotalRecordCount, 12);
        sViewsWithIds.put(R.id.srLayout, 13);
        sViewsWithIds.put(R.id.driverRecyclerList, 14);
        sViewsWithIds.put(R.id.txtNewDriver, 15);
        sViewsWithIds.put(R.id.txtPrintNow, 16);
        sViewsWithIds.put(R.id.nodatatxt, 17);
        sViewsWithIds.put(R.id.Progressbar, 18);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityDriverListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDriverListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, ChkResign
        // comes first from slot 10 and Progressbar second from slot 18. Slot 1 is cast to
        // android.view.View, so llHrSummaryView is passed as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root here is held as a plain View, unlike the RelativeLayout roots elsewhere, so any
        // root type passes this cast.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id is compared with the one in the imported BR class. A match is stored through the
        // setter and returns true; any other id returns false, so callers can tell the variable
        // was not taken.
        if (BR.RecyclerViewActivity == variableId) {
            setRecyclerViewActivity((com.ant.jashpackaging.activity.settings.RecyclerListViewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecyclerViewActivity(@Nullable com.ant.jashpackaging.activity.settings.RecyclerListViewActivity RecyclerViewActivity) {
        // Only keeps the reference. No dirty bit is set and no rebind is requested, so assigning
        // the variable does not by itself cause executeBindings to run.
        this.mRecyclerViewActivity = RecyclerViewActivity;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, and requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags; for example,
            // the value is 0x1 after invalidateAll and 0 after a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so this never
        // reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 under the lock so an invalidateAll that runs between the read
            // and the clear is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

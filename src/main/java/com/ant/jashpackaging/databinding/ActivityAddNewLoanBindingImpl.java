/*
 * Concrete binding for the loan layout. A static table assigns each view id a slot, mapBindings
 * fills a 14-slot array from one walk of the inflated tree with the root RelativeLayout in slot 0,
 * and the constructor passes the slots to the base fields in alphabetical field order. Without
 * variables or expressions, the dirty flags only note a requested rebind, and executeBindings
 * applies nothing.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityAddNewLoanBindingImpl extends ActivityAddNewLoanBinding {

    /**
     * No <include> layouts, hence null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the constructor below, e.g. edtLoanAmount is
        // slot 3 and is the third view passed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtLoanCompany, 1);
        sViewsWithIds.put(R.id.edtLoanNumber, 2);
        sViewsWithIds.put(R.id.edtLoanAmount, 3);
        sViewsWithIds.put(R.id.edtLoanMonthly, 4);
        sViewsWithIds.put(R.id.llLoanStartDate, 5);
        sViewsWithIds.put(R.id.txtLoanStartDate, 6);
        sViewsWithIds.put(R.id.llLoanEndDate, 7);
        sViewsWithIds.put(R.id.txtLoanEndDate, 8);
        sViewsWithIds.put(R.id.btnBrowse, 9);
        sViewsWithIds.put(R.id.pdfList, 10);
        sViewsWithIds.put(R.id.gv, 11);
        sViewsWithIds.put(R.id.saveBtn, 12);
        sViewsWithIds.put(R.id.Progressbar, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddNewLoanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 counts the root plus the 13 views with ids, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewLoanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The root in slot 0 has its tag cleared, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a rebind, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit meaning everything is dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with executeBindings, so the flag read is consistent across threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything; the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock ends the pending state; the copied flags go unused, as there
            // is nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the issue-die binding by mapping thirteen id-tagged views and a RelativeLayout root
 * into a slot array and passing them to ActivityIssueDieAndListBinding. The static id table fixes
 * each view's slot, and the private constructor casts those slots in the order the parent's
 * constructor expects. Rebinding is tracked by one dirty bit shared by invalidateAll,
 * hasPendingBindings and executeBindings. No variables or observable fields exist, so a rebind
 * pass only clears that bit.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityIssueDieAndListBindingImpl extends ActivityIssueDieAndListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 13 while slot 0 holds the root, which is why mapBindings
        // below is sized 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtDieDetail, 1);
        sViewsWithIds.put(R.id.btnProducts, 2);
        sViewsWithIds.put(R.id.txtJashCode, 3);
        sViewsWithIds.put(R.id.llDate, 4);
        sViewsWithIds.put(R.id.txtDate, 5);
        sViewsWithIds.put(R.id.edtAmount, 6);
        sViewsWithIds.put(R.id.btnBrowse, 7);
        sViewsWithIds.put(R.id.txtSelectedPath, 8);
        sViewsWithIds.put(R.id.remove, 9);
        sViewsWithIds.put(R.id.btnIssue, 10);
        sViewsWithIds.put(R.id.recyclerViewHistory, 11);
        sViewsWithIds.put(R.id.nodatatxt, 12);
        sViewsWithIds.put(R.id.Progressbar, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIssueDieAndListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityIssueDieAndListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in the parent's alphabetical parameter order. For example, btnBrowse is
        // second but comes from slot 7, and txtDieDetail is eleventh but comes from slot 1. A
        // wrong slot-to-type pairing fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there, so the root view can
        // later lead back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0, so a pass is pending until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; only the value 0 left by executeBindings makes
            // this false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always returns true, whatever id is given, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them atomically under the lock. No view is updated
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

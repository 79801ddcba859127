/*
 * Implements the add-new-menu-facture binding by locating the root RelativeLayout and seven
 * id-tagged views and passing them to the abstract parent. A static table maps each view id to a
 * slot in the array built by mapBindings, and the private constructor reads the parent's fields
 * from those slots. A single dirty bit links invalidateAll, hasPendingBindings and
 * executeBindings. No variables or observable fields are bound, so a rebind only clears that bit.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityAddNewMenuFactureBindingImpl extends ActivityAddNewMenuFactureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers decide where mapBindings places each view. Slot 0 is reserved for the
        // root, so ids start at 1 and the array size passed below is 8 (the root plus seven
        // views).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtMenuFactureName, 1);
        sViewsWithIds.put(R.id.edtContactNo, 2);
        sViewsWithIds.put(R.id.edtEmail, 3);
        sViewsWithIds.put(R.id.edtGstNo, 4);
        sViewsWithIds.put(R.id.edtAddress, 5);
        sViewsWithIds.put(R.id.saveMenuFacture, 6);
        sViewsWithIds.put(R.id.Progressbar, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddNewMenuFactureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewMenuFactureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its type in the parent's parameter order rather than slot order; for
        // example, Progressbar is the first argument but comes from slot 7. Pairing a slot with
        // the wrong type throws ClassCastException at construction. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root, and setRootTag then records this binding on the root, so a
        // later lookup of that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it replaces the all-ones start value, so
                // hasPendingBindings reads true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as accepted and stores nothing, so callers always get
            // true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so a
            // concurrent invalidation is not lost. Afterwards hasPendingBindings returns false,
            // and no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the paper and supplier master binding from an inflated view tree. A static table gives
 * seven view ids the slots 1 to 7, and mapBindings collects them plus the root into an eight-slot
 * array. The constructor casts the slots and hands them to the parent. With no variables or
 * observed fields, rebinding only moves one dirty bit, which invalidateAll sets and
 * executeBindings clears under the instance lock.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityAddPaperAndSupplierMasterBindingImpl extends ActivityAddPaperAndSupplierMasterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root RelativeLayout. For example, Submit maps
        // to slot 6, which the constructor casts to TextView and passes second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardSupplier, 1);
        sViewsWithIds.put(R.id.edtSupplierName, 2);
        sViewsWithIds.put(R.id.cardPaperMaster, 3);
        sViewsWithIds.put(R.id.edtPaperName, 4);
        sViewsWithIds.put(R.id.edtPrice, 5);
        sViewsWithIds.put(R.id.Submit, 6);
        sViewsWithIds.put(R.id.Progressbar, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAddPaperAndSupplierMasterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddPaperAndSupplierMasterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and queues the first pass, so hasPendingBindings is true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the zero local-field count means no observed object can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start lasts only until invalidateAll in the constructor sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

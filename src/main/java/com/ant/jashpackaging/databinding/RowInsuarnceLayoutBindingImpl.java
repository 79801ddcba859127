/*
 * Concrete binding for the insurance row card. It maps id-tagged views into array slots once,
 * passes them to RowInsuarnceLayoutBinding in that class's parameter order, and then runs a
 * dirty-flag cycle with nothing to write. This is because the layout declares no variables and no
 * observable fields.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowInsuarnceLayoutBindingImpl extends RowInsuarnceLayoutBinding {

    /**
     * Null: no included layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 in layout order, with slot 0 for the root card, which gives an array size
        // of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCompanyName, 1);
        sViewsWithIds.put(R.id.txtCompanyName, 2);
        sViewsWithIds.put(R.id.llInsurancestartDate, 3);
        sViewsWithIds.put(R.id.txtInsurancestartDate, 4);
        sViewsWithIds.put(R.id.llInsuranceEndDate, 5);
        sViewsWithIds.put(R.id.txtInsuranceEndDate, 6);
        sViewsWithIds.put(R.id.llAmount, 7);
        sViewsWithIds.put(R.id.txtAmount, 8);
        sViewsWithIds.put(R.id.btnViewAttechment, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
        sViewsWithIds.put(R.id.btnEdit, 11);
    }
    /**
     * Root card from slot 0.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowInsuarnceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the Object[12] that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowInsuarnceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnDelete is slot 10 and btnEdit is slot 11 in the map, so bindings[10] precedes
        // bindings[11] to match the base parameters btnDelete then btnEdit. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's tag after mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the binding can be found from that view.
        setRootTag(root);
        // Starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only nonzero versus zero matters, so one bit marks the binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable without storing it, as no variable field exists.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since no observable is registered with zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags atomically. The copy goes unused because nothing in this
        // layout is bound to an expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for a vehicle service row card covering PUC dates and amount and oil-change
 * details. At construction it maps id-tagged views into array slots once and passes them to
 * RowServiceLayoutBinding as typed references. No variables or observable fields exist, so the
 * dirty flag only tracks whether a rebind is pending. invalidateAll sets the flag and
 * executeBindings clears it, with nothing written to the views between the two.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowServiceLayoutBindingImpl extends RowServiceLayoutBinding {

    /**
     * Null: the layout has no included layouts that carry bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 25 ids, including the title TextViews, fill slots 1 to 25. Slot 0 holds the root
        // card, so the mapped array needs 26 entries. Adding an id means a new slot and a bigger
        // count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_MainView, 1);
        sViewsWithIds.put(R.id.llPucStartDate, 2);
        sViewsWithIds.put(R.id.txtTitlePucStartDate, 3);
        sViewsWithIds.put(R.id.txtPucStartDate, 4);
        sViewsWithIds.put(R.id.llPucEndDate, 5);
        sViewsWithIds.put(R.id.txtTitleNextDate, 6);
        sViewsWithIds.put(R.id.txtPucNextDate, 7);
        sViewsWithIds.put(R.id.llPucAmount, 8);
        sViewsWithIds.put(R.id.txtAmount, 9);
        sViewsWithIds.put(R.id.llSetvicesDetails, 10);
        sViewsWithIds.put(R.id.llEngineOil, 11);
        sViewsWithIds.put(R.id.txtEngineOilKM, 12);
        sViewsWithIds.put(R.id.llEngileOilDate, 13);
        sViewsWithIds.put(R.id.txtEngileOilDate, 14);
        sViewsWithIds.put(R.id.llBreakOil, 15);
        sViewsWithIds.put(R.id.txtBreakOilKM, 16);
        sViewsWithIds.put(R.id.llBreakOilDate, 17);
        sViewsWithIds.put(R.id.txtBreakOilDate, 18);
        sViewsWithIds.put(R.id.llDefiranceOil, 19);
        sViewsWithIds.put(R.id.txtDefiranceOilKM, 20);
        sViewsWithIds.put(R.id.llDefiranceOilDate, 21);
        sViewsWithIds.put(R.id.txtDefiranceOilDate, 22);
        sViewsWithIds.put(R.id.btnViewAttechment, 23);
        sViewsWithIds.put(R.id.btnDelete, 24);
        sViewsWithIds.put(R.id.btnEdit, 25);
    }
    /**
     * Root card, read from slot 0.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowServiceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled Object[26], and the private constructor casts each entry
        // to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private RowServiceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order comes from the base constructor, not the slots. bindings[24] is first because
        // the map gives slot 24 to btnDelete, and bindings[1], slot of ll_MainView, appears
        // mid-list. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Removes the root's tag after mapping, as the root is already kept in slot 0.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because the flag is only tested against zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock shared with invalidateAll and executeBindings makes the read see writes
            // from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value without storing either; there is no variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields means nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so a concurrent invalidateAll is not lost. No
        // bound expressions exist, so the copy is not read again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

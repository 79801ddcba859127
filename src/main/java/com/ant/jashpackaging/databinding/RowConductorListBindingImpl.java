/*
 * Concrete binding for a conductor-list row card. At construction it walks the inflated view tree
 * once, using a table from view id to array slot, and hands the views it finds to the base class
 * as typed references. The layout declares no binding variables and no observed fields. As a
 * result the dirty-flag cycle only records whether a rebind is pending and never writes to any
 * view: invalidateAll sets the flag, hasPendingBindings tests it, and executeBindings reads and
 * clears it.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowConductorListBindingImpl extends RowConductorListBinding {

    /**
     * Null because this layout has no included layouts carrying their own bindings, so mapBindings
     * has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is kept for the root card,
        // so the ids fill slots 1 to 26 and the array passed to mapBindings must hold 27 entries.
        // A new id added here needs a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMainViews, 1);
        sViewsWithIds.put(R.id.llName, 2);
        sViewsWithIds.put(R.id.txtConductorName, 3);
        sViewsWithIds.put(R.id.llNumber, 4);
        sViewsWithIds.put(R.id.txtNumber, 5);
        sViewsWithIds.put(R.id.llState, 6);
        sViewsWithIds.put(R.id.txtState, 7);
        sViewsWithIds.put(R.id.llCity, 8);
        sViewsWithIds.put(R.id.txtCity, 9);
        sViewsWithIds.put(R.id.llAddress, 10);
        sViewsWithIds.put(R.id.txtAddress, 11);
        sViewsWithIds.put(R.id.llAadhar, 12);
        sViewsWithIds.put(R.id.txtAadharNo, 13);
        sViewsWithIds.put(R.id.llSalary, 14);
        sViewsWithIds.put(R.id.txtSalary, 15);
        sViewsWithIds.put(R.id.llJoinDate, 16);
        sViewsWithIds.put(R.id.txtJoinDate, 17);
        sViewsWithIds.put(R.id.llVoucher, 18);
        sViewsWithIds.put(R.id.txtVoucherAmount, 19);
        sViewsWithIds.put(R.id.llUpaad, 20);
        sViewsWithIds.put(R.id.txtUpaadAmount, 21);
        sViewsWithIds.put(R.id.chkProblems, 22);
        sViewsWithIds.put(R.id.btnNotice, 23);
        sViewsWithIds.put(R.id.btnViewAttechment, 24);
        sViewsWithIds.put(R.id.btnEdit, 25);
        sViewsWithIds.put(R.id.btnDelete, 26);
    }
    /**
     * The root card, taken from slot 0 of the mapped array rather than looked up by id.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowConductorListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[27] from the view tree, using sViewsWithIds to place each
        // found view. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private RowConductorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. The first is
        // bindings[26], which the map assigns to btnDelete. The 0 before them is the local field
        // count, meaning no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the root carried into mapBindings, now that the root is already in slot
        // 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view
        // alone.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so the single bit is enough to make
                // hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a flag set
            // on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing anything, since this class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 no observable is ever registered, so no
        // change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to zero under the lock, so an invalidateAll racing with this call is
        // either cleared here or left pending for the next pass. No view has a bound expression,
        // so the copied value is not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

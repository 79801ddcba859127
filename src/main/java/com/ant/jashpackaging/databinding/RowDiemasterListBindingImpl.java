/*
 * Concrete binding for the die-master row card. At construction, mapBindings walks the view tree
 * once and places each id-tagged view in an array slot. The constructor then passes those slots to
 * RowDiemasterListBinding in that class's alphabetical parameter order. The layout has no
 * variables or observed fields, so the dirty flag only signals a pending rebind: invalidateAll
 * sets it and executeBindings clears it, with no view writes in between.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowDiemasterListBindingImpl extends RowDiemasterListBinding {

    /**
     * Null since this layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run 1 to 22 in layout order, with slot 0 left for the root card. This is
        // why the mapped array size below is 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llName, 1);
        sViewsWithIds.put(R.id.txtManuFactureName, 2);
        sViewsWithIds.put(R.id.llCustomer, 3);
        sViewsWithIds.put(R.id.txtCustomerName, 4);
        sViewsWithIds.put(R.id.llNumber, 5);
        sViewsWithIds.put(R.id.txtDieNumber, 6);
        sViewsWithIds.put(R.id.llJash, 7);
        sViewsWithIds.put(R.id.txtJashCode, 8);
        sViewsWithIds.put(R.id.llDieAge, 9);
        sViewsWithIds.put(R.id.txtAge, 10);
        sViewsWithIds.put(R.id.llUps, 11);
        sViewsWithIds.put(R.id.txtNoOfUps, 12);
        sViewsWithIds.put(R.id.llMachine, 13);
        sViewsWithIds.put(R.id.txtMachineName, 14);
        sViewsWithIds.put(R.id.llDate, 15);
        sViewsWithIds.put(R.id.txtDate, 16);
        sViewsWithIds.put(R.id.llProductDetail, 17);
        sViewsWithIds.put(R.id.txtProduct, 18);
        sViewsWithIds.put(R.id.btnPrdtList, 19);
        sViewsWithIds.put(R.id.btnIssueDetails, 20);
        sViewsWithIds.put(R.id.btnEdit, 21);
        sViewsWithIds.put(R.id.btnDelete, 22);
    }
    /**
     * The root card, read from slot 0.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowDiemasterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[23] filled from the tree, and the private constructor
        // casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RowDiemasterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slots. bindings[22] comes first because the
        // map gives slot 22 to btnDelete, which is the first base parameter. Likewise bindings[3]
        // lands on llCustomer. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Drops the root's tag after mapping, since the root is already held in slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because only zero versus nonzero is ever tested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing the value, as no variable field exists to
        // hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never signals a change, because with zero local fields nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags atomically under the lock. The copy is not consulted
        // afterward, since no view in this layout has a bound expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

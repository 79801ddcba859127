/*
 * Binds the tyre list row. A static table gives each view id a slot, and mapBindings fills a
 * 39-slot array from the inflated tree. The private constructor passes 38 of those slots to
 * TyreListLayoutBinding in that class's parameter order and keeps slot 0, the root CardView, here.
 * Nothing is bound from data, because the row has no variables and no observed fields, so
 * mDirtyFlags only records whether a pass is pending: invalidateAll sets it and schedules a pass,
 * hasPendingBindings tests it, and executeBindings clears it.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class TyreListLayoutBindingImpl extends TyreListLayoutBinding {

    /**
     * No included layouts, so only the root tag and the ids below fill slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids come in pairs, container then its text view, from slot 1 (llMainView, which has no
        // text view) to slot 35, then the three buttons at 36 to 38. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMainView, 1);
        sViewsWithIds.put(R.id.llTyreNo, 2);
        sViewsWithIds.put(R.id.txtTyreNo, 3);
        sViewsWithIds.put(R.id.llBrandName, 4);
        sViewsWithIds.put(R.id.txtBrandName, 5);
        sViewsWithIds.put(R.id.llModel, 6);
        sViewsWithIds.put(R.id.txtModel, 7);
        sViewsWithIds.put(R.id.llSerialNumber, 8);
        sViewsWithIds.put(R.id.txtSerialNumber, 9);
        sViewsWithIds.put(R.id.llTyreSize, 10);
        sViewsWithIds.put(R.id.txtTyreSize, 11);
        sViewsWithIds.put(R.id.llTyreCondi, 12);
        sViewsWithIds.put(R.id.txtTyreCondi, 13);
        sViewsWithIds.put(R.id.llAgeKm, 14);
        sViewsWithIds.put(R.id.txtAgeKm, 15);
        sViewsWithIds.put(R.id.llInvoiceNo, 16);
        sViewsWithIds.put(R.id.txtInvoiceNo, 17);
        sViewsWithIds.put(R.id.llInvoiceAmt, 18);
        sViewsWithIds.put(R.id.txtInvoiceAmt, 19);
        sViewsWithIds.put(R.id.llPurchaseDate, 20);
        sViewsWithIds.put(R.id.txtPurchaseDate, 21);
        sViewsWithIds.put(R.id.llUsedFor, 22);
        sViewsWithIds.put(R.id.txtUsedFor, 23);
        sViewsWithIds.put(R.id.llwarrantyCon, 24);
        sViewsWithIds.put(R.id.txtwarrantyCon, 25);
        sViewsWithIds.put(R.id.llAssignVehiclename, 26);
        sViewsWithIds.put(R.id.txtAssignVehicleName, 27);
        sViewsWithIds.put(R.id.llAxleNo, 28);
        sViewsWithIds.put(R.id.txtAxleNo, 29);
        sViewsWithIds.put(R.id.llTyreAssignDate, 30);
        sViewsWithIds.put(R.id.txtTyreAssignDate, 31);
        sViewsWithIds.put(R.id.llTyreTravelled, 32);
        sViewsWithIds.put(R.id.txtTyreTravelled, 33);
        sViewsWithIds.put(R.id.llTyreRemaningAge, 34);
        sViewsWithIds.put(R.id.txtTyreRemaningAge, 35);
        sViewsWithIds.put(R.id.btnViewAttechment, 36);
        sViewsWithIds.put(R.id.btnDelete, 37);
        sViewsWithIds.put(R.id.btnEdit, 38);
    }
    /**
     * Root CardView from slot 0, a different view from llMainView in slot 1.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public TyreListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one root slot plus the 38 ids; it has to grow with any id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private TyreListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 37, which sViewsWithIds gives to R.id.btnDelete, and it lands
        // in the base's btnDelete parameter; the tenth is slot 1 for llMainView. A wrong slot
        // number still compiles if the cast type fits, and would bind a field to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so the next scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because the flags can be set and cleared from different threads around
        // requestRebind.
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
        // No variables: the arguments are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll from another
            // thread cannot land between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

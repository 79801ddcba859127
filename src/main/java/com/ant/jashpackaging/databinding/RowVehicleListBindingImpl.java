/*
 * Binds the vehicle list row layout to its views. A static table gives each view id a slot,
 * mapBindings walks the inflated tree once to fill a 34-slot array, and the private constructor
 * hands those slots to the base class as typed views while keeping slot 0, the root CardView,
 * here. The row has no variables and observes no fields, so the only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowVehicleListBindingImpl extends RowVehicleListBinding {

    /**
     * Null because the row includes no other layouts, so only the root tag and the ids below fill
     * slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot. Slot 0 is not listed because it goes to the root, found by
        // its tag, so the ids take slots 1 to 33.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llVehicleName, 1);
        sViewsWithIds.put(R.id.txtVehicleName, 2);
        sViewsWithIds.put(R.id.llVehcileBrand, 3);
        sViewsWithIds.put(R.id.txtVehcileBrand, 4);
        sViewsWithIds.put(R.id.llVehcileType, 5);
        sViewsWithIds.put(R.id.txtVehcileType, 6);
        sViewsWithIds.put(R.id.llVehcileNo, 7);
        sViewsWithIds.put(R.id.txtVehcileNo, 8);
        sViewsWithIds.put(R.id.llVehcileMapping, 9);
        sViewsWithIds.put(R.id.txtMappingTyre, 10);
        sViewsWithIds.put(R.id.llVehcileUnMapping, 11);
        sViewsWithIds.put(R.id.txtUnMappingTyre, 12);
        sViewsWithIds.put(R.id.llVehicleAverage, 13);
        sViewsWithIds.put(R.id.txtVehicleAverage, 14);
        sViewsWithIds.put(R.id.llVehcilePermit, 15);
        sViewsWithIds.put(R.id.txtPermit, 16);
        sViewsWithIds.put(R.id.llVehcileGP, 17);
        sViewsWithIds.put(R.id.txtGujaratPermit, 18);
        sViewsWithIds.put(R.id.btnInsurance, 19);
        sViewsWithIds.put(R.id.btnPuc, 20);
        sViewsWithIds.put(R.id.btnPassing, 21);
        sViewsWithIds.put(R.id.btnService, 22);
        sViewsWithIds.put(R.id.btnLoan, 23);
        sViewsWithIds.put(R.id.btnBattery, 24);
        sViewsWithIds.put(R.id.btnNp, 25);
        sViewsWithIds.put(R.id.btnGp, 26);
        sViewsWithIds.put(R.id.btnAmc, 27);
        sViewsWithIds.put(R.id.btnRc, 28);
        sViewsWithIds.put(R.id.btnShareAttechment, 29);
        sViewsWithIds.put(R.id.btnTyreMapping, 30);
        sViewsWithIds.put(R.id.btnViewAttechment, 31);
        sViewsWithIds.put(R.id.btnDelete, 32);
        sViewsWithIds.put(R.id.btnEdit, 33);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowVehicleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one root slot plus the 33 ids in sViewsWithIds, and it has to grow with any id
        // added to that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private RowVehicleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 33 holds the view with id btnEdit and slot 1 the one with id llVehicleName. A wrong
        // slot still compiles when the cast type fits. The leading 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings read to place the root in slot 0; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a bind pending, so the next scheduled pass runs executeBindings and clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags when a rebind is requested from another thread.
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
        // No variables are held: the id and value are ignored and every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step; with nothing bound, no view is
            // written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

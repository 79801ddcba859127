/*
 * Builds the planning-maintenance row binding from an inflated view tree. A static id-to-slot
 * table lets mapBindings fill a 50-slot array, with slot 0 kept for the root card. The private
 * constructor casts each slot to the widget type the parent field expects and passes the slots in
 * the parent's parameter order. Nothing in the row is bound to a variable, so the single
 * dirty-flag word only tracks whether a rebind is pending. invalidateAll, hasPendingBindings and
 * executeBindings share that word, each guarded by the instance lock.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowVehicleListForPlanningMaintenanceBindingImpl extends RowVehicleListForPlanningMaintenanceBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds 49 entries for slots 1 to 49. Adding a view means giving it a new slot here, raising
     * the 50 in the public constructor and adding a cast argument in the super call at its place
     * in the parent's parameter order.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDataMainView, 1);
        // The id is ll_infoView, while the parent field it fills is llInfoView (slot 2 in the
        // super call); ll_MainView and llMainView differ the same way at slot 7.
        sViewsWithIds.put(R.id.ll_infoView, 2);
        sViewsWithIds.put(R.id.txtStatus, 3);
        sViewsWithIds.put(R.id.txtdate, 4);
        sViewsWithIds.put(R.id.txtPlandate, 5);
        sViewsWithIds.put(R.id.txtLocationName, 6);
        sViewsWithIds.put(R.id.ll_MainView, 7);
        sViewsWithIds.put(R.id.txtSrNo, 8);
        sViewsWithIds.put(R.id.llVehicleName, 9);
        sViewsWithIds.put(R.id.txtVehicleNameTitle, 10);
        sViewsWithIds.put(R.id.txtVehicleName, 11);
        sViewsWithIds.put(R.id.llVehcileBrand, 12);
        sViewsWithIds.put(R.id.txtVehcileBrandTitle, 13);
        sViewsWithIds.put(R.id.txtVehcileBrand, 14);
        sViewsWithIds.put(R.id.llVehcileType, 15);
        sViewsWithIds.put(R.id.txtVehcileTypeTitle, 16);
        sViewsWithIds.put(R.id.txtVehcileType, 17);
        sViewsWithIds.put(R.id.llVehcileNo, 18);
        sViewsWithIds.put(R.id.txtVehcileNoTitle, 19);
        sViewsWithIds.put(R.id.txtVehcileNo, 20);
        sViewsWithIds.put(R.id.llVehcileLocation, 21);
        sViewsWithIds.put(R.id.txtVehcileLocation, 22);
        sViewsWithIds.put(R.id.llVehcilePermit, 23);
        sViewsWithIds.put(R.id.txtPermitTitle, 24);
        sViewsWithIds.put(R.id.txtPermit, 25);
        sViewsWithIds.put(R.id.llVehcileRefillCount, 26);
        sViewsWithIds.put(R.id.txtRefillCount, 27);
        sViewsWithIds.put(R.id.llVehcileRefillLiter, 28);
        sViewsWithIds.put(R.id.txtRefillLiter, 29);
        sViewsWithIds.put(R.id.btnTyreMapping, 30);
        sViewsWithIds.put(R.id.btnViewAttechment, 31);
        sViewsWithIds.put(R.id.btnDelete, 32);
        sViewsWithIds.put(R.id.btnEdit, 33);
        sViewsWithIds.put(R.id.MaintenanceAmountTillDate, 34);
        sViewsWithIds.put(R.id.txtMaintenenceAmtTillDate, 35);
        sViewsWithIds.put(R.id.llMaintenanceDetailView, 36);
        sViewsWithIds.put(R.id.txtHours, 37);
        sViewsWithIds.put(R.id.llActualHours, 38);
        sViewsWithIds.put(R.id.txtActualHours, 39);
        sViewsWithIds.put(R.id.llRepairBy, 40);
        sViewsWithIds.put(R.id.txtRepairBy, 41);
        sViewsWithIds.put(R.id.txtRemarks, 42);
        sViewsWithIds.put(R.id.llEndDateTime, 43);
        sViewsWithIds.put(R.id.txtEndDateTime, 44);
        sViewsWithIds.put(R.id.btnShare, 45);
        sViewsWithIds.put(R.id.btnAction, 46);
        sViewsWithIds.put(R.id.llActionView, 47);
        sViewsWithIds.put(R.id.btnShareView, 48);
        sViewsWithIds.put(R.id.btnActionView, 49);
    }
    /**
     * Slot 0 of the bindings array, which mapBindings fills with root itself.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * 50 is the highest slot, 49, plus one; a smaller size makes the slot reads in the private
     * constructor fail.
     */
    public RowVehicleListForPlanningMaintenanceBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private RowVehicleListForPlanningMaintenanceBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The local field count is 0. The first view argument is slot 34, the
        // MaintenanceAmountTillDate layout, because the parent sorts its parameters by name, not
        // by slot. Slots 1 and 7 are the two RelativeLayout casts, and a type mismatch at any slot
        // throws ClassCastException when the row is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the inflated root's tag now that mapping is done; setRootTag then records this
        // binding on root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, so the first pass runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for the whole row; requestRebind runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pass is still owed, from construction or invalidateAll onward.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, since the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

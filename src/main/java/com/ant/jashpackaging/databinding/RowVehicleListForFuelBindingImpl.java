/*
 * Binds the fuel vehicle row layout by mapping its views and holding them in the parent's typed
 * fields. A static id-to-slot table lets mapBindings fill an array from the inflated tree. The
 * private constructor casts each slot to the widget type the parent expects and passes it on. The
 * row has no bound variables or observed fields, so the dirty-flag word only records whether a
 * rebind is pending. invalidateAll sets that word, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowVehicleListForFuelBindingImpl extends RowVehicleListForFuelBinding {

    /**
     * No included layouts, so mapBindings resolves every view from this layout's own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 29 because slot 0 is kept for the root CardView, which has no
     * entry here. With the root, the bindings array needs 30 slots, the size passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_MainView, 1);
        sViewsWithIds.put(R.id.txtSrNo, 2);
        sViewsWithIds.put(R.id.llVehicleName, 3);
        sViewsWithIds.put(R.id.txtVehicleNameTitle, 4);
        sViewsWithIds.put(R.id.txtVehicleName, 5);
        sViewsWithIds.put(R.id.llVehcileBrand, 6);
        sViewsWithIds.put(R.id.txtVehcileBrandTitle, 7);
        sViewsWithIds.put(R.id.txtVehcileBrand, 8);
        sViewsWithIds.put(R.id.llVehcileType, 9);
        sViewsWithIds.put(R.id.txtVehcileTypeTitle, 10);
        sViewsWithIds.put(R.id.txtVehcileType, 11);
        sViewsWithIds.put(R.id.llVehcileNo, 12);
        sViewsWithIds.put(R.id.txtVehcileNoTitle, 13);
        sViewsWithIds.put(R.id.txtVehcileNo, 14);
        sViewsWithIds.put(R.id.llVehcilePermit, 15);
        sViewsWithIds.put(R.id.txtPermitTitle, 16);
        sViewsWithIds.put(R.id.txtPermit, 17);
        sViewsWithIds.put(R.id.llVehcileRefillCount, 18);
        sViewsWithIds.put(R.id.txtRefillCount, 19);
        sViewsWithIds.put(R.id.llVehcileRefillLiter, 20);
        sViewsWithIds.put(R.id.txtRefillLiter, 21);
        sViewsWithIds.put(R.id.llVehcileRefillCountOutSide, 22);
        sViewsWithIds.put(R.id.txtRefillCountOutSide, 23);
        sViewsWithIds.put(R.id.llVehcileRefillLiterOutSide, 24);
        sViewsWithIds.put(R.id.txtRefillLiterOutSide, 25);
        sViewsWithIds.put(R.id.btnTyreMapping, 26);
        sViewsWithIds.put(R.id.btnViewAttechment, 27);
        sViewsWithIds.put(R.id.btnDelete, 28);
        sViewsWithIds.put(R.id.btnEdit, 29);
    }
    /**
     * Root of the row, read from slot 0 of the bindings array rather than through sViewsWithIds.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * mapBindings walks root and returns an Object[30]; that size must stay one more than the
     * highest slot in sViewsWithIds, or reading bindings[29] below fails with an index error.
     */
    public RowVehicleListForFuelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because nothing is observed. The casts follow the parent
     * constructor's parameter order, not slot order: the first view argument is slot 28, which
     * sViewsWithIds assigns to btnDelete. A slot cast to the wrong widget type fails with
     * ClassCastException when the row is built.
     */
    private RowVehicleListForFuelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's tag after mapBindings has read the tree; setRootTag then records
        // this binding on root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to track separately;
                // requestRebind is called after the lock is released so scheduling never happens
                // while holding it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until executeBindings clears the flags.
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

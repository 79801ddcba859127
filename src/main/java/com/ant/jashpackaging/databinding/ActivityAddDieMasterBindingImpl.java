/*
 * Builds the die-master binding from an inflated view tree in three steps. A static table maps
 * each view id to a slot number, mapBindings walks the tree to fill a 40-slot array, and the
 * private constructor casts each slot to the type that the parent constructor expects. The root
 * RelativeLayout takes slot 0 and the listed ids take slots 1 through 39. After construction the
 * binding is stored on the root view and marked dirty. The dirty-flag methods share mDirtyFlags
 * under the object's lock, and executeBindings only resets it.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityAddDieMasterBindingImpl extends ActivityAddDieMasterBinding {

    /**
     * No include layouts are listed, so the include table stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table shared by all instances and filled once when the class loads. Each slot
     * number must be unique and below the 40 array slots given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the table. For example, R.id.llManufacture is assigned slot 1 and becomes
        // the llManufacture field through bindings[1].
        sViewsWithIds.put(R.id.llManufacture, 1);
        sViewsWithIds.put(R.id.fl_Manufacture, 2);
        sViewsWithIds.put(R.id.spnManufacture, 3);
        sViewsWithIds.put(R.id.llCustomer, 4);
        sViewsWithIds.put(R.id.fl_Customer, 5);
        sViewsWithIds.put(R.id.spnCustomer, 6);
        sViewsWithIds.put(R.id.btnAddProduct, 7);
        sViewsWithIds.put(R.id.txtProductName, 8);
        sViewsWithIds.put(R.id.recyclerViewProduct, 9);
        sViewsWithIds.put(R.id.llRecycler, 10);
        sViewsWithIds.put(R.id.btnShowHide, 11);
        sViewsWithIds.put(R.id.custonerProductList, 12);
        sViewsWithIds.put(R.id.noProductList, 13);
        sViewsWithIds.put(R.id.llJashCode, 14);
        sViewsWithIds.put(R.id.edtJashCode, 15);
        sViewsWithIds.put(R.id.edtManuDieNumber, 16);
        sViewsWithIds.put(R.id.edtDieAge, 17);
        sViewsWithIds.put(R.id.edtNoOfUps, 18);
        sViewsWithIds.put(R.id.llMachineList, 19);
        sViewsWithIds.put(R.id.fl_MachineList, 20);
        sViewsWithIds.put(R.id.spnMachineList, 21);
        sViewsWithIds.put(R.id.btnAddMachine, 22);
        sViewsWithIds.put(R.id.recyclerViewMachine, 23);
        sViewsWithIds.put(R.id.llManufactureDates, 24);
        sViewsWithIds.put(R.id.llManuFactureDate, 25);
        sViewsWithIds.put(R.id.txtManuFactureDate, 26);
        sViewsWithIds.put(R.id.calenderimg, 27);
        sViewsWithIds.put(R.id.llAmount, 28);
        sViewsWithIds.put(R.id.edtAmount, 29);
        sViewsWithIds.put(R.id.llViewAllAttachment, 30);
        sViewsWithIds.put(R.id.btnBrowse, 31);
        sViewsWithIds.put(R.id.excelList, 32);
        sViewsWithIds.put(R.id.pdfList, 33);
        sViewsWithIds.put(R.id.cameraImgList, 34);
        sViewsWithIds.put(R.id.gv, 35);
        sViewsWithIds.put(R.id.txtSelectedPath, 36);
        sViewsWithIds.put(R.id.remove, 37);
        sViewsWithIds.put(R.id.saveDieMaster, 38);
        sViewsWithIds.put(R.id.Progressbar, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddDieMasterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 40 entries: slot 0 for the root plus the 39 table entries. A table entry
        // numbered 40 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityAddDieMasterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read out of slot order so that they match the parent's parameter order:
        // Progressbar comes first but is taken from bindings[39], and btnAddMachine from
        // bindings[22]. The 0 means no observable fields are tracked. A view whose type differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[2]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[36]
            );
        // The root is kept in its own field, since the parent has no field for slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root, which mapBindings reads when it walks the tree.
        // setRootTag then stores this binding on the root under the data binding key, so later
        // lookups of that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs before the
        // first frame draws.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent writes, since invalidateAll may be called
        // from a thread other than the one running executeBindings. requestRebind is called after
        // the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from field initialization, when all 64 bits are set, through invalidateAll, which
        // sets bit 0x1, until executeBindings resets the flags to 0.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores nothing and reports every variable id as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change notice, so no field change ever marks this binding dirty; the
     * parent was told that 0 fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so an invalidateAll racing with this call
        // is either consumed here or left pending. No view writes follow, so running this only
        // ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

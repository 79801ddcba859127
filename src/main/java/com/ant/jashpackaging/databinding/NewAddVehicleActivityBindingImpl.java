/*
 * Concrete binding for new_add_vehicle_activity. A static table gives each of the 52 view ids its
 * own slot, mapBindings fills a 53-slot array with the views it finds under the root, and the
 * private constructor casts those slots into the base class fields in parameter order. One dirty
 * flag, guarded by synchronizing on the binding, records that a rebind is pending. No variables or
 * observed fields are handled, so executeBindings only clears that flag.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ant.jashpackaging.R;

public class NewAddVehicleActivityBindingImpl extends NewAddVehicleActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 52, and slot 0 is left for the root RelativeLayout. A slot number is
        // only a position, so the constructor must read the same number for each field; for
        // example, R.id.Progressbar is slot 52 and is read first as bindings[52].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llVehicletype, 1);
        sViewsWithIds.put(R.id.fl_Vehicle_type, 2);
        sViewsWithIds.put(R.id.spnVehicle_type, 3);
        sViewsWithIds.put(R.id.llVehiclebrand, 4);
        sViewsWithIds.put(R.id.fl_Vehiclebrand, 5);
        sViewsWithIds.put(R.id.spnVehiclebrand, 6);
        sViewsWithIds.put(R.id.edt_Vehicle_model, 7);
        sViewsWithIds.put(R.id.edt_Vehicle_registrationNo, 8);
        sViewsWithIds.put(R.id.btnShowHide, 9);
        sViewsWithIds.put(R.id.licenseToDriveRecycler, 10);
        sViewsWithIds.put(R.id.llPurchaseDate, 11);
        sViewsWithIds.put(R.id.txtPurchaseDate, 12);
        sViewsWithIds.put(R.id.calenderimg, 13);
        sViewsWithIds.put(R.id.llManuFactureDate, 14);
        sViewsWithIds.put(R.id.txtManuFactureDate, 15);
        sViewsWithIds.put(R.id.calenderimgManuFacture, 16);
        sViewsWithIds.put(R.id.btnBrowse, 17);
        sViewsWithIds.put(R.id.pdfList, 18);
        sViewsWithIds.put(R.id.cameraImgList, 19);
        sViewsWithIds.put(R.id.gv, 20);
        sViewsWithIds.put(R.id.txtSelectedPath, 21);
        sViewsWithIds.put(R.id.remove, 22);
        sViewsWithIds.put(R.id.edt_Length, 23);
        sViewsWithIds.put(R.id.edt_Hight, 24);
        sViewsWithIds.put(R.id.edt_Width, 25);
        sViewsWithIds.put(R.id.edt_Capacity, 26);
        sViewsWithIds.put(R.id.edt_Oil_change_km, 27);
        sViewsWithIds.put(R.id.edtBreakOilChangeKM, 28);
        sViewsWithIds.put(R.id.edtDiferencerChange, 29);
        sViewsWithIds.put(R.id.edttankCapecity, 30);
        sViewsWithIds.put(R.id.edtodometer, 31);
        sViewsWithIds.put(R.id.edtAverage, 32);
        sViewsWithIds.put(R.id.radioNationalPermit, 33);
        sViewsWithIds.put(R.id.radioNationalPermitYes, 34);
        sViewsWithIds.put(R.id.radioNationalPermitNo, 35);
        sViewsWithIds.put(R.id.radioGujaratPermit, 36);
        sViewsWithIds.put(R.id.radioGujaratPermitYes, 37);
        sViewsWithIds.put(R.id.radioGujaratPermitNo, 38);
        sViewsWithIds.put(R.id.radioTommy, 39);
        sViewsWithIds.put(R.id.radioTommyYes, 40);
        sViewsWithIds.put(R.id.radioTommyNo, 41);
        sViewsWithIds.put(R.id.radioGroupStephny, 42);
        sViewsWithIds.put(R.id.radioStephnyYes, 43);
        sViewsWithIds.put(R.id.radioStephnyNo, 44);
        sViewsWithIds.put(R.id.radioJack, 45);
        sViewsWithIds.put(R.id.radioJackYes, 46);
        sViewsWithIds.put(R.id.radioJackNo, 47);
        sViewsWithIds.put(R.id.radioTool_set, 48);
        sViewsWithIds.put(R.id.radioTool_setYes, 49);
        sViewsWithIds.put(R.id.radioTool_setNo, 50);
        sViewsWithIds.put(R.id.saveBtn, 51);
        sViewsWithIds.put(R.id.Progressbar, 52);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NewAddVehicleActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 53 is the root slot plus the 52 mapped ids, and it must stay larger than the
        // highest slot number so every mapped view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private NewAddVehicleActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, edtAverage
        // takes bindings[32] and edtBreakOilChangeKM takes bindings[28], which matches the ids
        // registered for those slots in the static table.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[52]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[30]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RadioGroup) bindings[42]
            , (android.widget.RadioGroup) bindings[36]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioGroup) bindings[45]
            , (android.widget.RadioButton) bindings[47]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioGroup) bindings[33]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[43]
            , (android.widget.RadioGroup) bindings[39]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioGroup) bindings[48]
            , (android.widget.RadioButton) bindings[50]
            , (android.widget.RadioButton) bindings[49]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[51]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 holds the root itself, which is why the static table never assigns it to an id.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be found again from that
        // root.
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so a binding is pending as soon as
        // construction ends.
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
            // Any nonzero value counts as pending. The read happens under the lock, so a
            // concurrent invalidateAll or executeBindings is never seen half-written.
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
        // Returning false tells the library that no observed field change needs a rebind. This
        // matches the local field count of 0 passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flag in one locked step means an invalidateAll that arrives
            // afterwards sets it again and requests its own rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

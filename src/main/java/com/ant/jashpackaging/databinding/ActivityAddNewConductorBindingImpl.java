/*
 * Builds the conductor binding from an inflated view tree. A static table assigns each view id a
 * slot, mapBindings walks the tree to fill a 30-slot array, and the private constructor casts the
 * slots into the parent's constructor order. Slot 0 is the root RelativeLayout and slots 1 through
 * 29 come from the table. The constructor then stores this binding on the root and marks it dirty.
 * The dirty-flag methods share mDirtyFlags under the object's lock.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityAddNewConductorBindingImpl extends ActivityAddNewConductorBinding {

    /**
     * No include layouts exist, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once per class load and shared by every instance. Slot numbers must be distinct and
     * below 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.edtConductorName takes slot 1 and reaches the edtConductorName field
        // through bindings[1].
        sViewsWithIds.put(R.id.edtConductorName, 1);
        sViewsWithIds.put(R.id.llJoinDate, 2);
        sViewsWithIds.put(R.id.txtJoinDate, 3);
        sViewsWithIds.put(R.id.calenderimg, 4);
        sViewsWithIds.put(R.id.edtMobileNumber, 5);
        sViewsWithIds.put(R.id.edtUpiID, 6);
        sViewsWithIds.put(R.id.edtAccountNo, 7);
        sViewsWithIds.put(R.id.edtBankName, 8);
        sViewsWithIds.put(R.id.edtIfcCode, 9);
        sViewsWithIds.put(R.id.edtAddress, 10);
        sViewsWithIds.put(R.id.llState, 11);
        sViewsWithIds.put(R.id.fl_State, 12);
        sViewsWithIds.put(R.id.spnState, 13);
        sViewsWithIds.put(R.id.llCity, 14);
        sViewsWithIds.put(R.id.fl_WindowPastingMicronBopp, 15);
        sViewsWithIds.put(R.id.spnCity, 16);
        sViewsWithIds.put(R.id.edtAadharCardNo, 17);
        sViewsWithIds.put(R.id.edtSalaryDetails, 18);
        sViewsWithIds.put(R.id.edtPfAmount, 19);
        sViewsWithIds.put(R.id.edtRemarks, 20);
        sViewsWithIds.put(R.id.chkProblems, 21);
        sViewsWithIds.put(R.id.btnBrowse, 22);
        sViewsWithIds.put(R.id.pdfList, 23);
        sViewsWithIds.put(R.id.cameraImgList, 24);
        sViewsWithIds.put(R.id.gv, 25);
        sViewsWithIds.put(R.id.txtSelectedPath, 26);
        sViewsWithIds.put(R.id.remove, 27);
        sViewsWithIds.put(R.id.saveConductor, 28);
        sViewsWithIds.put(R.id.Progressbar, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddNewConductorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root in slot 0 plus the 29 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewConductorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order: Progressbar is read from bindings[29] and
        // chkProblems from bindings[21]. The 0 means no observable fields. A type mismatch between
        // a layout view and its cast raises ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings reads while walking the tree. setRootTag
        // then attaches this binding to the root so later lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set and schedules executeBindings for the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking keeps flag writes from other threads consistent with the reset in
        // executeBindings. The rebind request is made outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from the all-ones initial value until executeBindings sets the flags to 0.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no value and answers true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so change notices are always refused and never make the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags atomically. Nothing else happens afterwards, so the call only
        // clears the pending state until the next invalidateAll.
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

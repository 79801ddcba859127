/*
 * Binds the add-vehicle layout's views to typed fields. A static table gives 101 view ids the
 * slots 1 to 101 of a binding array, and the root RelativeLayout fills slot 0. The constructor
 * casts each slot and hands it to the parent class. This binding holds no variables or observed
 * fields, so its rebind cycle tracks a single dirty bit: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it under the same lock.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

/**
 * Concrete binding for the add-vehicle screen. Every view is looked up once, during construction,
 * so reading a field afterwards costs no further search of the view tree.
 */
public class ActivityAddNewVehicleBindingImpl extends ActivityAddNewVehicleBinding {

    /**
     * Null because nothing in this layout is pulled in as an included layout, so mapBindings has
     * no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the binding array. Slot 0 is kept for the root, so entries
     * run from 1 to 101. Ids must not repeat, and a view whose id is missing here is not captured
     * into any slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id llVehicletype lands in bindings[1], which the constructor
        // casts to LinearLayout.
        sViewsWithIds.put(R.id.llVehicletype, 1);
        sViewsWithIds.put(R.id.fl_Vehicle_type, 2);
        sViewsWithIds.put(R.id.spnVehicle_type, 3);
        sViewsWithIds.put(R.id.edt_Vehicle_brand, 4);
        sViewsWithIds.put(R.id.edt_Vehicle_model, 5);
        sViewsWithIds.put(R.id.edt_Vehicle_registrationNo, 6);
        sViewsWithIds.put(R.id.LicenseType, 7);
        // Each date row uses three consecutive slots: row, text and calendar icon, e.g. 8, 9 and
        // 10 for the purchase date. The constructor passes these as a RelativeLayout, a TextView
        // and an ImageView.
        sViewsWithIds.put(R.id.llPurchaseDate, 8);
        sViewsWithIds.put(R.id.txtPurchaseDate, 9);
        sViewsWithIds.put(R.id.calenderimg, 10);
        sViewsWithIds.put(R.id.llManuFactureDate, 11);
        sViewsWithIds.put(R.id.txtManuFactureDate, 12);
        sViewsWithIds.put(R.id.calenderimgManuFacture, 13);
        sViewsWithIds.put(R.id.RlUpload, 14);
        sViewsWithIds.put(R.id.txtUpload, 15);
        sViewsWithIds.put(R.id.removeUpload, 16);
        sViewsWithIds.put(R.id.llUpload, 17);
        sViewsWithIds.put(R.id.txtSelectUpload, 18);
        sViewsWithIds.put(R.id.txtViwUpload, 19);
        sViewsWithIds.put(R.id.llFirstPassingDate, 20);
        sViewsWithIds.put(R.id.txtFirstPassingDate, 21);
        sViewsWithIds.put(R.id.passingcalenderimg, 22);
        sViewsWithIds.put(R.id.llNextPassingDate, 23);
        sViewsWithIds.put(R.id.txtNextPassingDate, 24);
        sViewsWithIds.put(R.id.calenderNextPassing, 25);
        sViewsWithIds.put(R.id.RlUpload1, 26);
        sViewsWithIds.put(R.id.txtUpload1, 27);
        sViewsWithIds.put(R.id.removeUpload1, 28);
        sViewsWithIds.put(R.id.llUpload1, 29);
        sViewsWithIds.put(R.id.txtSelectUpload1, 30);
        sViewsWithIds.put(R.id.txtViwUpload1, 31);
        sViewsWithIds.put(R.id.llPucStartDate, 32);
        sViewsWithIds.put(R.id.txtPucStartDate, 33);
        sViewsWithIds.put(R.id.calenderPucStartDate, 34);
        sViewsWithIds.put(R.id.llPucNextDate, 35);
        sViewsWithIds.put(R.id.txtPucNextDate, 36);
        sViewsWithIds.put(R.id.calenderPucNext, 37);
        sViewsWithIds.put(R.id.RlUploadPuc, 38);
        sViewsWithIds.put(R.id.txtUploadPuc, 39);
        sViewsWithIds.put(R.id.removeUploadPuc, 40);
        sViewsWithIds.put(R.id.llUploadPuc, 41);
        sViewsWithIds.put(R.id.txtSelectUploadPuc, 42);
        sViewsWithIds.put(R.id.txtViwUploadPuc, 43);
        sViewsWithIds.put(R.id.edt_Insurance_name, 44);
        sViewsWithIds.put(R.id.llInsurance_startDate, 45);
        sViewsWithIds.put(R.id.txtInsurance_startDate, 46);
        sViewsWithIds.put(R.id.calenderInsurance_startDate, 47);
        sViewsWithIds.put(R.id.llInsurance_EndDate, 48);
        sViewsWithIds.put(R.id.txtInsurance_EndDate, 49);
        sViewsWithIds.put(R.id.calenderInsurance_EndDate, 50);
        sViewsWithIds.put(R.id.edt_Insurance_amount, 51);
        sViewsWithIds.put(R.id.RlUpload_Policy, 52);
        sViewsWithIds.put(R.id.txtUploadPolicy, 53);
        sViewsWithIds.put(R.id.removeUploadPolicy, 54);
        sViewsWithIds.put(R.id.llUploadPolicy, 55);
        sViewsWithIds.put(R.id.txtSelectUploadPolicy, 56);
        sViewsWithIds.put(R.id.txtViwUploadPolicy, 57);
        sViewsWithIds.put(R.id.edt_Loan_company, 58);
        sViewsWithIds.put(R.id.edt_Loan_Number, 59);
        sViewsWithIds.put(R.id.edt_Loan_Monthly, 60);
        sViewsWithIds.put(R.id.edt_Loan_amount, 61);
        sViewsWithIds.put(R.id.llLoan_startDate, 62);
        sViewsWithIds.put(R.id.txtLoan_startDate, 63);
        sViewsWithIds.put(R.id.calenderLoanstartDate, 64);
        sViewsWithIds.put(R.id.llLoan_EndDate, 65);
        sViewsWithIds.put(R.id.txtLoan_EndDate, 66);
        sViewsWithIds.put(R.id.calenderLoan_EndDate, 67);
        sViewsWithIds.put(R.id.RlLoan_Documents, 68);
        sViewsWithIds.put(R.id.txtLoanDocuments, 69);
        sViewsWithIds.put(R.id.removeLoan_Documents, 70);
        sViewsWithIds.put(R.id.llLoan_Documents, 71);
        sViewsWithIds.put(R.id.txtSelectLoan_Documents, 72);
        sViewsWithIds.put(R.id.txtViwLoan_Documents, 73);
        sViewsWithIds.put(R.id.edt_Cylinder_id, 74);
        sViewsWithIds.put(R.id.llSellingDate, 75);
        sViewsWithIds.put(R.id.txtSellingDate, 76);
        sViewsWithIds.put(R.id.calenderSelling, 77);
        sViewsWithIds.put(R.id.edt_Selling_party, 78);
        sViewsWithIds.put(R.id.edtPartyNumber, 79);
        sViewsWithIds.put(R.id.edt_Length, 80);
        sViewsWithIds.put(R.id.edt_Hight, 81);
        sViewsWithIds.put(R.id.edt_Width, 82);
        sViewsWithIds.put(R.id.edt_Capacity, 83);
        sViewsWithIds.put(R.id.edt_Oil_change_km, 84);
        // Radio groups sit just before their Yes and No buttons, e.g. group 85, Yes 86, No 87. The
        // constructor passes each No button ahead of its Yes button.
        sViewsWithIds.put(R.id.radioNationalPermit, 85);
        sViewsWithIds.put(R.id.radioNationalPermitYes, 86);
        sViewsWithIds.put(R.id.radioNationalPermitNo, 87);
        sViewsWithIds.put(R.id.radioTommy, 88);
        sViewsWithIds.put(R.id.radioTommyYes, 89);
        sViewsWithIds.put(R.id.radioTommyNo, 90);
        sViewsWithIds.put(R.id.radioGroupStephny, 91);
        sViewsWithIds.put(R.id.radioStephnyYes, 92);
        sViewsWithIds.put(R.id.radioStephnyNo, 93);
        sViewsWithIds.put(R.id.radioJack, 94);
        sViewsWithIds.put(R.id.radioJackYes, 95);
        sViewsWithIds.put(R.id.radioJackNo, 96);
        sViewsWithIds.put(R.id.radioTool_set, 97);
        sViewsWithIds.put(R.id.radioTool_setYes, 98);
        sViewsWithIds.put(R.id.radioTool_setNo, 99);
        // saveBtn takes slot 100 and is cast to TextView in the constructor, so the view with that
        // id must be a TextView or a subclass of it.
        sViewsWithIds.put(R.id.saveBtn, 100);
        // Progressbar takes the last slot, 101, which is why the array size given to mapBindings
        // is 102.
        sViewsWithIds.put(R.id.Progressbar, 101);
    }
    /**
     * Root view from slot 0. It has no entry in the id table and is kept privately rather than as
     * a parent field.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Walks the inflated root once through mapBindings, which fills a 102-element array: the root
     * at index 0 and each view in sViewsWithIds at its mapped index. The size has to cover the
     * highest slot, 101.
     */
    public ActivityAddNewVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and forwards its slots to the parent constructor. Each cast must
     * match the real class of the view in that slot, or a ClassCastException is thrown at this
     * point.
     */
    private ActivityAddNewVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local-field count: no observable objects are watched, which is why
        // onFieldChange returns false. The arguments follow the parent constructor's parameter
        // order, not slot order. For instance bindings[7] (id LicenseType) is cast to RecyclerView
        // and comes first, and bindings[101] comes second as a ProgressBar.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[101]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[83]
            , (android.widget.EditText) bindings[74]
            , (android.widget.EditText) bindings[81]
            , (android.widget.EditText) bindings[51]
            , (android.widget.EditText) bindings[44]
            , (android.widget.EditText) bindings[80]
            , (android.widget.EditText) bindings[61]
            , (android.widget.EditText) bindings[58]
            , (android.widget.EditText) bindings[60]
            , (android.widget.EditText) bindings[59]
            , (android.widget.EditText) bindings[84]
            , (android.widget.EditText) bindings[79]
            , (android.widget.EditText) bindings[78]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[82]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RadioGroup) bindings[91]
            , (android.widget.RadioGroup) bindings[94]
            , (android.widget.RadioButton) bindings[96]
            , (android.widget.RadioButton) bindings[95]
            , (android.widget.RadioGroup) bindings[85]
            , (android.widget.RadioButton) bindings[87]
            , (android.widget.RadioButton) bindings[86]
            , (android.widget.RadioButton) bindings[93]
            , (android.widget.RadioButton) bindings[92]
            , (android.widget.RadioGroup) bindings[88]
            , (android.widget.RadioButton) bindings[90]
            , (android.widget.RadioButton) bindings[89]
            , (android.widget.RadioGroup) bindings[97]
            , (android.widget.RadioButton) bindings[99]
            , (android.widget.RadioButton) bindings[98]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[100]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[43]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is finished. setRootTag then attaches this binding to
        // the root, so a later bind call on the same view can return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass. The field initializer of mDirtyFlags runs as soon as
        // super returns, before this body. So the flags go from all ones to exactly 1 at this
        // line.
        invalidateAll();
    }

    /**
     * Requests a full pass. 0x1 is the only bit this class uses, so writing 1 marks everything
     * dirty. Every read and write of mDirtyFlags here happens under the instance lock, so this
     * write cannot interleave with the swap in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any earlier value is replaced, but since only bit 0x1
                // exists, the outcome is the same.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the pass never runs while this object
        // is held.
        requestRebind();
    }

    /**
     * True from the moment a pass is requested until executeBindings resets the flags. Right after
     * construction it returns true, because the flags are 1 until the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value and keeps nothing, since this class has no variable fields. The
     * result is true for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change, so a field change never marks this binding dirty. That
     * matches the zero local-field count passed to the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags in one locked step. If invalidateAll runs after the reset, its
     * bit is kept for the next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. The constructor narrows it to 1 through invalidateAll, and each
     * executeBindings call brings it back to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

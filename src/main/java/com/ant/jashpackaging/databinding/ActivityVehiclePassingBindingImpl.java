/*
 * Binds the vehicle passing layout by gathering its views into a 26-slot array. Slot 0 is the root
 * RelativeLayout, found by its binding tag, and slots 1 through 25 are filled for the views listed
 * in the static id table. The private constructor casts each slot to the type the parent expects,
 * clears the root's tag, tags the root with this binding and requests a first rebind. With no
 * layout variables or observables, the remaining overrides only maintain a single dirty flag that
 * a binding pass resets.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityVehiclePassingBindingImpl extends ActivityVehiclePassingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot index that the private constructor casts; for instance, R.id.gv
        // maps to 21, so bindings[21] becomes the parent's gv as an ExpandableHeightGridView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txttitle, 1);
        sViewsWithIds.put(R.id.txtFirstPassingDateTitle, 2);
        sViewsWithIds.put(R.id.llFirstPassingDate, 3);
        sViewsWithIds.put(R.id.txtFirstPassingDate, 4);
        sViewsWithIds.put(R.id.passingcalenderimg, 5);
        sViewsWithIds.put(R.id.llNextDate, 6);
        sViewsWithIds.put(R.id.txtNextPassingDateTitle, 7);
        sViewsWithIds.put(R.id.llNextPassingDate, 8);
        sViewsWithIds.put(R.id.txtNextPassingDate, 9);
        sViewsWithIds.put(R.id.calenderNextPassing, 10);
        sViewsWithIds.put(R.id.llRepairBy, 11);
        sViewsWithIds.put(R.id.spnRepairBy, 12);
        sViewsWithIds.put(R.id.llAmount, 13);
        sViewsWithIds.put(R.id.edtAmount, 14);
        sViewsWithIds.put(R.id.llRemarks, 15);
        sViewsWithIds.put(R.id.edtRemarks, 16);
        sViewsWithIds.put(R.id.llAttach, 17);
        sViewsWithIds.put(R.id.btnBrowse, 18);
        sViewsWithIds.put(R.id.pdfList, 19);
        sViewsWithIds.put(R.id.cameraImgList, 20);
        sViewsWithIds.put(R.id.gv, 21);
        sViewsWithIds.put(R.id.txtSelectedPath, 22);
        sViewsWithIds.put(R.id.remove, 23);
        sViewsWithIds.put(R.id.saveBtn, 24);
        sViewsWithIds.put(R.id.Progressbar, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVehiclePassingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover index 0 for the root plus the 25 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityVehiclePassingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are passed because nothing observable is bound; argument order follows
        // the parent constructor, not slot order, so slot 25 goes first as the ProgressBar and
        // slot 1 last as txttitle.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root, so a later lookup on the same view returns this instance
        // rather than creating another.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because the layout has nothing to bind individually.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags begins with all bits set, so this is true from construction until
            // executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and true is returned; no variable exists to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so an invalidateAll arriving mid-pass is not
            // overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Finds every view of the activity_add_new_service layout in one pass and passes them to the
 * abstract parent. A static table gives each view id a slot, and mapBindings walks the inflated
 * tree to fill a 32-element array. The private constructor then casts each slot into the parent's
 * fields, with slot 0 kept for the root RelativeLayout. The layout declares no variables or
 * observable fields, so the dirty flag only records that a rebind was requested and
 * executeBindings clears it without touching any view.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.ExpandableHeightGridView;

public class ActivityAddNewServiceBindingImpl extends ActivityAddNewServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slots run from 1 to 31 because slot 0 belongs to the root view. For example,
        // R.id.edtAmount maps to 10, so bindings[10] is cast to EditText and becomes the edtAmount
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtTitleServiceStartDate, 2);
        sViewsWithIds.put(R.id.llServiceStartDate, 3);
        sViewsWithIds.put(R.id.txtServiceStartDate, 4);
        sViewsWithIds.put(R.id.passingcalenderimg, 5);
        sViewsWithIds.put(R.id.txtTtileNextServiceDate, 6);
        sViewsWithIds.put(R.id.llNextServiceDate, 7);
        sViewsWithIds.put(R.id.txtNextServiceDate, 8);
        sViewsWithIds.put(R.id.calenderNextPassing, 9);
        sViewsWithIds.put(R.id.edtAmount, 10);
        sViewsWithIds.put(R.id.llSetvicesDetail, 11);
        // The XML id here differs from the field name; slot 12 is what links it to edtOilChangeKm.
        sViewsWithIds.put(R.id.edt_Oil_change_km, 12);
        sViewsWithIds.put(R.id.llOilChangeDate, 13);
        sViewsWithIds.put(R.id.txtOilChangeDate, 14);
        sViewsWithIds.put(R.id.img1, 15);
        sViewsWithIds.put(R.id.edtBreakOilChangeKM, 16);
        sViewsWithIds.put(R.id.llBreakOilChangeDate, 17);
        sViewsWithIds.put(R.id.txtBreakOilChangeDate, 18);
        sViewsWithIds.put(R.id.img2, 19);
        sViewsWithIds.put(R.id.edtDiferencerChange, 20);
        sViewsWithIds.put(R.id.llDifrencerChangeDate, 21);
        sViewsWithIds.put(R.id.txtDifrencerChangeDate, 22);
        sViewsWithIds.put(R.id.img3, 23);
        sViewsWithIds.put(R.id.btnBrowse, 24);
        sViewsWithIds.put(R.id.pdfList, 25);
        sViewsWithIds.put(R.id.cameraImgList, 26);
        sViewsWithIds.put(R.id.gv, 27);
        sViewsWithIds.put(R.id.txtSelectedPath, 28);
        sViewsWithIds.put(R.id.remove, 29);
        sViewsWithIds.put(R.id.saveBtn, 30);
        sViewsWithIds.put(R.id.Progressbar, 31);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAddNewServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 32 covers the 31 id slots plus the root at index 0; it must grow if a slot
        // number above 31 is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first is
        // bindings[31], the ProgressBar, and the last is bindings[6].
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[31]
            , (TextView) bindings[24]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[26]
            , (EditText) bindings[10]
            , (EditText) bindings[16]
            , (EditText) bindings[20]
            , (EditText) bindings[12]
            , (ExpandableHeightGridView) bindings[27]
            , (ImageView) bindings[15]
            , (ImageView) bindings[19]
            , (ImageView) bindings[23]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[25]
            , (ImageView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[18]
            , (TextView) bindings[22]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[28]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears any tag on the root before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables; any nonzero value counts
                // as pending.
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
        // No variable is stored; the method reports true for every id it is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero nothing is observed, so no field change can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock as invalidateAll means hasPendingBindings
            // returns false afterwards unless a new request arrives.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

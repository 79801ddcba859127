/*
 * Finds every view of the activity_add_new_tyre layout in one pass and hands them to the abstract
 * parent. A static table assigns each view id a slot from 1 to 32. mapBindings fills a 33-element
 * array from the inflated tree, with the root RelativeLayout at index 0, and the private
 * constructor casts each slot into the parent's fields. No variables or observable fields exist,
 * so the dirty flag only records that a rebind was asked for and executeBindings clears it without
 * updating any view.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.ExpandableHeightGridView;

public class ActivityAddNewTyreBindingImpl extends ActivityAddNewTyreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indices. For example, R.id.rgTyreCondition maps to 7, so
        // bindings[7] is cast to RadioGroup and its buttons follow at 8, 9 and 10.
        sViewsWithIds.put(R.id.llTyreBrand, 1);
        // The XML id differs from the field name; slot 2 is what links it to flTyreBrand.
        sViewsWithIds.put(R.id.fl_TyreBrand, 2);
        sViewsWithIds.put(R.id.spnTyreBrand, 3);
        sViewsWithIds.put(R.id.edtTyreModel, 4);
        sViewsWithIds.put(R.id.edtSeriealNumber, 5);
        sViewsWithIds.put(R.id.edtTyreSize, 6);
        sViewsWithIds.put(R.id.rgTyreCondition, 7);
        sViewsWithIds.put(R.id.rbNew, 8);
        sViewsWithIds.put(R.id.rbOld, 9);
        sViewsWithIds.put(R.id.rbRepaired, 10);
        sViewsWithIds.put(R.id.edtAgeKm, 11);
        sViewsWithIds.put(R.id.edtInvoiceNo, 12);
        sViewsWithIds.put(R.id.edtInvoiceAmt, 13);
        sViewsWithIds.put(R.id.edtWarranrtyYear, 14);
        sViewsWithIds.put(R.id.llPurchaseDate, 15);
        sViewsWithIds.put(R.id.txtPurchaseDate, 16);
        sViewsWithIds.put(R.id.calenderimg, 17);
        sViewsWithIds.put(R.id.llTyreUsedFor, 18);
        sViewsWithIds.put(R.id.flTyreUsedFor, 19);
        sViewsWithIds.put(R.id.spnTyreUsedFor, 20);
        sViewsWithIds.put(R.id.llTyreUsedForFrontBack, 21);
        sViewsWithIds.put(R.id.flTyreUsedForFrontBack, 22);
        sViewsWithIds.put(R.id.spnTyreUsedForFrontBack, 23);
        sViewsWithIds.put(R.id.edtWarrantyCondition, 24);
        sViewsWithIds.put(R.id.btnBrowse, 25);
        sViewsWithIds.put(R.id.pdfList, 26);
        sViewsWithIds.put(R.id.cameraImgList, 27);
        sViewsWithIds.put(R.id.gv, 28);
        sViewsWithIds.put(R.id.txtSelectedPath, 29);
        sViewsWithIds.put(R.id.remove, 30);
        sViewsWithIds.put(R.id.saveTyre, 31);
        sViewsWithIds.put(R.id.Progressbar, 32);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAddNewTyreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 is the 32 id slots plus the root at index 0; a new slot above 32 would need
        // a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewTyreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot numbers: the ProgressBar at
        // bindings[32] comes first and txtSelectedPath at bindings[29] last.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[32]
            , (TextView) bindings[25]
            , (ImageView) bindings[17]
            , (RecyclerView) bindings[27]
            , (EditText) bindings[11]
            , (EditText) bindings[13]
            , (EditText) bindings[12]
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[14]
            , (EditText) bindings[24]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[22]
            , (ExpandableHeightGridView) bindings[28]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[21]
            , (RecyclerView) bindings[26]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (ImageView) bindings[30]
            , (RadioGroup) bindings[7]
            , (TextView) bindings[31]
            , (Spinner) bindings[3]
            , (Spinner) bindings[20]
            , (Spinner) bindings[23]
            , (TextView) bindings[16]
            , (TextView) bindings[29]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears any tag on the root before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty immediately so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; any nonzero value means a rebind is
                // pending.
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
        // Nothing is stored; true is reported for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero there are no observed objects, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock shared with invalidateAll leaves
            // hasPendingBindings false until the next request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

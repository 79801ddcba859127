/*
 * Concrete binding for the insurance details layout. A static table gives each view id a slot,
 * mapBindings walks the inflated tree once to fill a 15-slot array with the root RelativeLayout in
 * slot 0, and the constructor hands the slots to the base fields. The layout has no variables or
 * expressions, so the dirty flags only record that a rebind was requested, and executeBindings has
 * nothing to apply.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityAddNewInsuranceDetailsBindingImpl extends ActivityAddNewInsuranceDetailsBinding {

    /**
     * The layout has no <include> tags, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills and must match the casts in the
        // constructor below, e.g. gv is slot 10 and is passed sixth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtInsuranceName, 1);
        sViewsWithIds.put(R.id.llInsurancestartDate, 2);
        sViewsWithIds.put(R.id.txtInsuranceStartDate, 3);
        sViewsWithIds.put(R.id.llInsuranceEndDate, 4);
        sViewsWithIds.put(R.id.txtInsuranceEndDate, 5);
        sViewsWithIds.put(R.id.edtInsuranceAmount, 6);
        sViewsWithIds.put(R.id.btnBrowse, 7);
        sViewsWithIds.put(R.id.pdfList, 8);
        sViewsWithIds.put(R.id.cameraImgList, 9);
        sViewsWithIds.put(R.id.gv, 10);
        sViewsWithIds.put(R.id.txtSelectedPath, 11);
        sViewsWithIds.put(R.id.remove, 12);
        sViewsWithIds.put(R.id.saveBtn, 13);
        sViewsWithIds.put(R.id.Progressbar, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddNewInsuranceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 counts the root plus the 14 views with ids; it must equal the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewInsuranceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the layout root. Its tag is cleared, and setRootTag records this binding on
        // the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending; with nothing bound, that rebind only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it stands for everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked against executeBindings, so an invalidation from another thread and a rebind on
        // the UI thread see one value.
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
            // Returns true for any id and stores nothing, as the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; the copy is not used, since there are no
            // expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

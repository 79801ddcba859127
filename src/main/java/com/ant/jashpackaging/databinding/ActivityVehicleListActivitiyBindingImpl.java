/*
 * Binds the vehicle list layout by collecting its views into a 16-slot array and handing fourteen
 * of them to the parent's fields. A static table maps each view id to its slot, and mapBindings
 * walks the root view to fill the array. The private constructor then casts the slots, tags the
 * root and requests a first rebind. The layout declares no variables or observable fields, so the
 * dirty-flag methods only track whether a rebind is pending, and a binding pass just clears that
 * flag.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class ActivityVehicleListActivitiyBindingImpl extends ActivityVehicleListActivitiyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slot indexes into the bindings array, and each must match the index cast for
        // the same view in the private constructor; for example, R.id.Progressbar at 15 becomes
        // bindings[15], the ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSummaryView, 2);
        sViewsWithIds.put(R.id.srLayout, 3);
        sViewsWithIds.put(R.id.llFilterBy, 4);
        sViewsWithIds.put(R.id.spnFilterBy, 5);
        sViewsWithIds.put(R.id.txtTotalCount, 6);
        sViewsWithIds.put(R.id.llUserDetail, 7);
        sViewsWithIds.put(R.id.txtUserName, 8);
        sViewsWithIds.put(R.id.txtUserNumber, 9);
        sViewsWithIds.put(R.id.RecyclerList, 10);
        sViewsWithIds.put(R.id.llBottomView, 11);
        sViewsWithIds.put(R.id.txtNewAdd, 12);
        sViewsWithIds.put(R.id.btnPrint, 13);
        sViewsWithIds.put(R.id.nodatatxt, 14);
        sViewsWithIds.put(R.id.Progressbar, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is a LinearLayout found by its binding tag rather than by id; it is kept privately
     * because the parent declares no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityVehicleListActivitiyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: 0 and 1 hold views found by their binding tags, and 2 through 15
        // come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVehicleListActivitiyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so slot 15 goes first
        // as the ProgressBar and slot 9 last as txtUserNumber; 0 local fields are passed because
        // nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Spinner) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, which leaves the view's
        // tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing in the layout is bound separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this reports true from construction until
            // a binding pass resets the flag to 0.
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
            // Reading and resetting under the same lock keeps an invalidateAll that races with
            // this pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the add_new_puc layout by collecting its views into a 16-slot array. Slot 0 is the root
 * RelativeLayout, located by its binding tag, and slots 1 through 15 are taken from the static id
 * table. The private constructor casts the slots into the parent's fields, clears the root's tag,
 * tags the root with this binding and schedules a first rebind. No variables or observables exist,
 * so the other overrides only keep one dirty flag, which each binding pass resets.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class AddNewPucBindingImpl extends AddNewPucBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must agree with the casts below; for example, R.id.edtAmount at 7
        // becomes bindings[7], the EditText passed as the parent's edtAmount.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPucStartDate, 1);
        sViewsWithIds.put(R.id.txtPucStartDate, 2);
        sViewsWithIds.put(R.id.calenderPucStartDate, 3);
        sViewsWithIds.put(R.id.llPucNextDate, 4);
        sViewsWithIds.put(R.id.txtPucNextDate, 5);
        sViewsWithIds.put(R.id.calenderPucNext, 6);
        sViewsWithIds.put(R.id.edtAmount, 7);
        sViewsWithIds.put(R.id.btnBrowse, 8);
        sViewsWithIds.put(R.id.pdfList, 9);
        sViewsWithIds.put(R.id.cameraImgList, 10);
        sViewsWithIds.put(R.id.gv, 11);
        sViewsWithIds.put(R.id.txtSelectedPath, 12);
        sViewsWithIds.put(R.id.remove, 13);
        sViewsWithIds.put(R.id.saveBtn, 14);
        sViewsWithIds.put(R.id.Progressbar, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddNewPucBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: index 0 for the root plus the fifteen table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AddNewPucBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot 15 (the ProgressBar) comes
        // first and slot 12 (txtSelectedPath) comes last.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (com.ant.jashpackaging.common.ExpandableHeightGridView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later lookup on the same root return this binding instead of a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because nothing in the layout is bound separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this is true from construction until a
            // binding pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true; there is no variable to store.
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
            // Taking and clearing the flags under one lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

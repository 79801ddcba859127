/*
 * Binds the vehicle loan row. mapBindings fills a 17-slot array from the root tag and the id
 * table, and the constructor passes the slots to RowVehicleLoanBinding as typed views, keeping the
 * root CardView here. No variables or observed fields exist, so mDirtyFlags alone tracks whether a
 * bind is pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.ant.jashpackaging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public class RowVehicleLoanBindingImpl extends RowVehicleLoanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 16 and slot 0 is left for the root; ll_MainView is the only id
        // here spelled with an underscore.
        sViewsWithIds.put(R.id.ll_MainView, 1);
        sViewsWithIds.put(R.id.llCompanyName, 2);
        sViewsWithIds.put(R.id.txtCompanyName, 3);
        sViewsWithIds.put(R.id.llLoanNo, 4);
        sViewsWithIds.put(R.id.txtLoanNo, 5);
        sViewsWithIds.put(R.id.llLoanAmt, 6);
        sViewsWithIds.put(R.id.txtLoanAmt, 7);
        sViewsWithIds.put(R.id.llLoanAmtMonthly, 8);
        sViewsWithIds.put(R.id.txtLoanMonthly, 9);
        sViewsWithIds.put(R.id.llLoanStartDate, 10);
        sViewsWithIds.put(R.id.txtLoanStartDate, 11);
        sViewsWithIds.put(R.id.llLoanEndDate, 12);
        sViewsWithIds.put(R.id.txtLoanNextDate, 13);
        sViewsWithIds.put(R.id.btnViewAttechment, 14);
        sViewsWithIds.put(R.id.btnDelete, 15);
        sViewsWithIds.put(R.id.btnEdit, 16);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowVehicleLoanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the 16 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowVehicleLoanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor, not slot order. The first three are
        // slots 15, 16 and 14, which hold the ids btnDelete, btnEdit and btnViewAttechment.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends with a pending bind, so the first pass clears the initial all-ones flags.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and returns true every time.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

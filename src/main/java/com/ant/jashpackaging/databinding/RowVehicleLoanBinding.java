/*
 * Holds typed references to the sixteen views of the vehicle loan row layout and offers static
 * inflate and bind entry points for it. A subclass supplies the views to the constructor, which
 * stores each one in a final field. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.row_vehicle_loan, substituting the default
 * component when the caller gives none. The bind overloads look up the binding of an existing view
 * for the same layout id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public abstract class RowVehicleLoanBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnEdit;

    @NonNull
    public final TextView btnViewAttechment;

    @NonNull
    public final LinearLayout llCompanyName;

    @NonNull
    public final LinearLayout llLoanAmt;

    @NonNull
    public final LinearLayout llLoanAmtMonthly;

    @NonNull
    public final LinearLayout llLoanEndDate;

    @NonNull
    public final LinearLayout llLoanNo;

    @NonNull
    public final LinearLayout llLoanStartDate;

    /**
     * A LinearLayout here, unlike the RelativeLayout of the same name in the planning-maintenance
     * row binding.
     */
    @NonNull
    public final LinearLayout llMainView;

    @NonNull
    public final TextView txtCompanyName;

    @NonNull
    public final TextView txtLoanAmt;

    @NonNull
    public final TextView txtLoanMonthly;

    @NonNull
    public final TextView txtLoanNextDate;

    @NonNull
    public final TextView txtLoanNo;

    @NonNull
    public final TextView txtLoanStartDate;

    /**
     * Views must be passed in this order, which sorts them by field name. Several TextView
     * parameters sit next to each other, such as txtLoanAmt and txtLoanMonthly, so a swap in a
     * subclass compiles and silently mislabels the row.
     */
    protected RowVehicleLoanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnDelete, TextView btnEdit, TextView btnViewAttechment,
        LinearLayout llCompanyName, LinearLayout llLoanAmt, LinearLayout llLoanAmtMonthly,
        LinearLayout llLoanEndDate, LinearLayout llLoanNo, LinearLayout llLoanStartDate,
        LinearLayout llMainView, TextView txtCompanyName, TextView txtLoanAmt,
        TextView txtLoanMonthly, TextView txtLoanNextDate, TextView txtLoanNo,
        TextView txtLoanStartDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnViewAttechment = btnViewAttechment;
        this.llCompanyName = llCompanyName;
        this.llLoanAmt = llLoanAmt;
        this.llLoanAmtMonthly = llLoanAmtMonthly;
        this.llLoanEndDate = llLoanEndDate;
        this.llLoanNo = llLoanNo;
        this.llLoanStartDate = llLoanStartDate;
        this.llMainView = llMainView;
        this.txtCompanyName = txtCompanyName;
        this.txtLoanAmt = txtLoanAmt;
        this.txtLoanMonthly = txtLoanMonthly;
        this.txtLoanNextDate = txtLoanNextDate;
        this.txtLoanNo = txtLoanNo;
        this.txtLoanStartDate = txtLoanStartDate;
    }

    /**
     * No parent, so the root's XML layout parameters are dropped; the default component is added
     * through the two-argument overload.
     */
    @NonNull
    public static RowVehicleLoanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the view to root during inflation; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static RowVehicleLoanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root-taking overloads end here, passing the loan layout id and a possibly null component
     * to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static RowVehicleLoanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowVehicleLoanBinding>inflateInternal(inflater, R.layout.row_vehicle_loan, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RowVehicleLoanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RowVehicleLoanBinding>inflateInternal(inflater, R.layout.row_vehicle_loan, null, false, component);
    }

    /**
     * For a view already inflated from row_vehicle_loan; uses the library's default component.
     */
    public static RowVehicleLoanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind for this layout id, then narrows it to
     * this type.
     */
    @Deprecated
    public static RowVehicleLoanBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowVehicleLoanBinding)bind(component, view, R.layout.row_vehicle_loan);
    }
}

/*
 * Declares typed handles to the views of the planning-maintenance vehicle row layout, plus the
 * static entry points that produce them. Each public final field is set once by the constructor
 * from arguments that a subclass supplies after mapping the inflated tree. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal for row_vehicle_list_for_planning_maintenance, using
 * the default component where the caller gives none. The bind overloads go through
 * ViewDataBinding.bind for a view already inflated from that layout. In each case the library
 * picks the concrete binding class from the layout id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public abstract class RowVehicleListForPlanningMaintenanceBinding extends ViewDataBinding {

    /**
     * Keeps the capitalised spelling of its view id, so code elsewhere refers to it by this exact
     * name.
     */
    @NonNull
    public final LinearLayout MaintenanceAmountTillDate;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final TextView btnActionView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnEdit;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView btnShareView;

    @NonNull
    public final TextView btnTyreMapping;

    @NonNull
    public final TextView btnViewAttechment;

    @NonNull
    public final LinearLayout llActionView;

    @NonNull
    public final LinearLayout llActualHours;

    /**
     * llDataMainView and llMainView are RelativeLayouts while every other ll field is a
     * LinearLayout; callers must use the RelativeLayout type for these two.
     */
    @NonNull
    public final RelativeLayout llDataMainView;

    @NonNull
    public final LinearLayout llEndDateTime;

    @NonNull
    public final LinearLayout llInfoView;

    @NonNull
    public final RelativeLayout llMainView;

    @NonNull
    public final LinearLayout llMaintenanceDetailView;

    @NonNull
    public final LinearLayout llRepairBy;

    @NonNull
    public final LinearLayout llVehcileBrand;

    @NonNull
    public final LinearLayout llVehcileLocation;

    @NonNull
    public final LinearLayout llVehcileNo;

    @NonNull
    public final LinearLayout llVehcilePermit;

    @NonNull
    public final LinearLayout llVehcileRefillCount;

    @NonNull
    public final LinearLayout llVehcileRefillLiter;

    @NonNull
    public final LinearLayout llVehcileType;

    @NonNull
    public final LinearLayout llVehicleName;

    @NonNull
    public final TextView txtActualHours;

    @NonNull
    public final TextView txtEndDateTime;

    @NonNull
    public final TextView txtHours;

    @NonNull
    public final TextView txtLocationName;

    @NonNull
    public final TextView txtMaintenenceAmtTillDate;

    @NonNull
    public final TextView txtPermit;

    @NonNull
    public final TextView txtPermitTitle;

    @NonNull
    public final TextView txtPlandate;

    @NonNull
    public final TextView txtRefillCount;

    @NonNull
    public final TextView txtRefillLiter;

    @NonNull
    public final TextView txtRemarks;

    @NonNull
    public final TextView txtRepairBy;

    @NonNull
    public final TextView txtSrNo;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtVehcileBrand;

    @NonNull
    public final TextView txtVehcileBrandTitle;

    @NonNull
    public final TextView txtVehcileLocation;

    @NonNull
    public final TextView txtVehcileNo;

    @NonNull
    public final TextView txtVehcileNoTitle;

    @NonNull
    public final TextView txtVehcileType;

    @NonNull
    public final TextView txtVehcileTypeTitle;

    @NonNull
    public final TextView txtVehicleName;

    @NonNull
    public final TextView txtVehicleNameTitle;

    @NonNull
    public final TextView txtdate;

    /**
     * Parameters are sorted by field name in character-code order, which puts
     * MaintenanceAmountTillDate first and txtdate last. A subclass must pass views in exactly this
     * order, because neighbours of the same type, such as btnDelete and btnEdit or txtVehcileNo
     * and txtVehcileNoTitle, would be swapped without any error. _localFieldCount tells the base
     * class how many observable fields the subclass tracks.
     */
    protected RowVehicleListForPlanningMaintenanceBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout MaintenanceAmountTillDate, TextView btnAction,
        TextView btnActionView, TextView btnDelete, TextView btnEdit, TextView btnShare,
        TextView btnShareView, TextView btnTyreMapping, TextView btnViewAttechment,
        LinearLayout llActionView, LinearLayout llActualHours, RelativeLayout llDataMainView,
        LinearLayout llEndDateTime, LinearLayout llInfoView, RelativeLayout llMainView,
        LinearLayout llMaintenanceDetailView, LinearLayout llRepairBy, LinearLayout llVehcileBrand,
        LinearLayout llVehcileLocation, LinearLayout llVehcileNo, LinearLayout llVehcilePermit,
        LinearLayout llVehcileRefillCount, LinearLayout llVehcileRefillLiter,
        LinearLayout llVehcileType, LinearLayout llVehicleName, TextView txtActualHours,
        TextView txtEndDateTime, TextView txtHours, TextView txtLocationName,
        TextView txtMaintenenceAmtTillDate, TextView txtPermit, TextView txtPermitTitle,
        TextView txtPlandate, TextView txtRefillCount, TextView txtRefillLiter,
        TextView txtRemarks, TextView txtRepairBy, TextView txtSrNo, TextView txtStatus,
        TextView txtVehcileBrand, TextView txtVehcileBrandTitle, TextView txtVehcileLocation,
        TextView txtVehcileNo, TextView txtVehcileNoTitle, TextView txtVehcileType,
        TextView txtVehcileTypeTitle, TextView txtVehicleName, TextView txtVehicleNameTitle,
        TextView txtdate) {
        // Java requires the base constructor first; the assignments after it give each final field
        // its only value.
        super(_bindingComponent, _root, _localFieldCount);
        this.MaintenanceAmountTillDate = MaintenanceAmountTillDate;
        this.btnAction = btnAction;
        this.btnActionView = btnActionView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnShare = btnShare;
        this.btnShareView = btnShareView;
        this.btnTyreMapping = btnTyreMapping;
        this.btnViewAttechment = btnViewAttechment;
        this.llActionView = llActionView;
        this.llActualHours = llActualHours;
        this.llDataMainView = llDataMainView;
        this.llEndDateTime = llEndDateTime;
        this.llInfoView = llInfoView;
        this.llMainView = llMainView;
        this.llMaintenanceDetailView = llMaintenanceDetailView;
        this.llRepairBy = llRepairBy;
        this.llVehcileBrand = llVehcileBrand;
        this.llVehcileLocation = llVehcileLocation;
        this.llVehcileNo = llVehcileNo;
        this.llVehcilePermit = llVehcilePermit;
        this.llVehcileRefillCount = llVehcileRefillCount;
        this.llVehcileRefillLiter = llVehcileRefillLiter;
        this.llVehcileType = llVehcileType;
        this.llVehicleName = llVehicleName;
        this.txtActualHours = txtActualHours;
        this.txtEndDateTime = txtEndDateTime;
        this.txtHours = txtHours;
        this.txtLocationName = txtLocationName;
        this.txtMaintenenceAmtTillDate = txtMaintenenceAmtTillDate;
        this.txtPermit = txtPermit;
        this.txtPermitTitle = txtPermitTitle;
        this.txtPlandate = txtPlandate;
        this.txtRefillCount = txtRefillCount;
        this.txtRefillLiter = txtRefillLiter;
        this.txtRemarks = txtRemarks;
        this.txtRepairBy = txtRepairBy;
        this.txtSrNo = txtSrNo;
        this.txtStatus = txtStatus;
        this.txtVehcileBrand = txtVehcileBrand;
        this.txtVehcileBrandTitle = txtVehcileBrandTitle;
        this.txtVehcileLocation = txtVehcileLocation;
        this.txtVehcileNo = txtVehcileNo;
        this.txtVehcileNoTitle = txtVehcileNoTitle;
        this.txtVehcileType = txtVehcileType;
        this.txtVehcileTypeTitle = txtVehcileTypeTitle;
        this.txtVehicleName = txtVehicleName;
        this.txtVehicleNameTitle = txtVehicleNameTitle;
        this.txtdate = txtdate;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not applied; the
     * default component goes through the two-argument overload at the end of this group.
     */
    @NonNull
    public static RowVehicleListForPlanningMaintenanceBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself; with true, the view is added to root during inflation.
     */
    @NonNull
    public static RowVehicleListForPlanningMaintenanceBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root-taking overloads end here; inflateInternal inflates the layout id and returns the
     * binding the library maps to it. component may be null.
     */
    @NonNull
    @Deprecated
    public static RowVehicleListForPlanningMaintenanceBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<RowVehicleListForPlanningMaintenanceBinding>inflateInternal(inflater, R.layout.row_vehicle_list_for_planning_maintenance, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with no parent and no attachment, so the result is a detached
     * view tree.
     */
    @NonNull
    @Deprecated
    public static RowVehicleListForPlanningMaintenanceBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowVehicleListForPlanningMaintenanceBinding>inflateInternal(inflater, R.layout.row_vehicle_list_for_planning_maintenance, null, false, component);
    }

    /**
     * For a view already inflated from this layout; supplies the library's default component.
     */
    public static RowVehicleListForPlanningMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks the binding up through ViewDataBinding.bind for this layout id and narrows the result
     * to this type.
     */
    @Deprecated
    public static RowVehicleListForPlanningMaintenanceBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (RowVehicleListForPlanningMaintenanceBinding)bind(component, view, R.layout.row_vehicle_list_for_planning_maintenance);
    }
}

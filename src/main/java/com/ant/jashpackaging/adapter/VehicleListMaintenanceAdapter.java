/*
 * Binds a list of vehicles into a RecyclerView for maintenance planning. Each row shows the
 * vehicle's basic details and, when the server attached a maintenance record, that record's
 * status, dates, hours, remarks and repairer. A row with a record opens an action dialog built
 * from the record's action list, and a row without one opens a second dialog built from the
 * vehicle's own action list; inner adapters in both dialogs turn the tapped action ID into a new
 * screen, a delete confirmation or a start-maintenance dialog. Delete and start requests go
 * through Retrofit, then call the registered DeleteDataListner and send a local broadcast so
 * listening screens reload. Every debounced click handler shares one timestamp, and each action
 * list is cleared and refilled into a shared field just before its dialog is built.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.AddNewMaintenanceActivity;
import com.ant.jashpackaging.activity.transport.MaintenanceEndActivity;
import com.ant.jashpackaging.activity.transport.MaintenanceHistoryListNewActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceShareDocumentListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can call getFilter().filter(text). getItemCount and
 * onBindViewHolder read only the filtered list, while each filter pass starts again from the full
 * list.
 */
public class VehicleListMaintenanceAdapter extends RecyclerView.Adapter<VehicleListMaintenanceAdapter.ViewHolder> implements Filterable {
    /**
     * The full list as the caller passed it. Filtering never modifies it, and an empty query
     * restores it as the shown list. It is public, so callers hold the same list object the
     * adapter searches.
     */
    public ArrayList<VehicleListModel.VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * The list the RecyclerView actually shows. It starts as the same object as mList and is
     * replaced, not modified, each time a filter result is published, so positions in
     * onBindViewHolder index this list.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mFilterList = new ArrayList<>();
    private Activity mContext;
    /**
     * Holds the current maintenance record's actions. It is cleared and refilled just before
     * showActionDialog and passed by reference to the dialog's adapter, so it must be filled
     * before that dialog is built.
     */
    private ArrayList<MaintenanceHistoryListModel.ActionList> mActionArray=new ArrayList<>();
    /**
     * Latest dialog of each kind. Inner adapters and network callbacks read these fields to close
     * a dialog once an action is chosen or the server confirms.
     */
    private AlertDialog mShowActionDialog,mShowActionDialogVehicle,mShowStatusActionDialog;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives onDeleteItem(true) after a successful delete or a successful maintenance start. It
     * may stay null, in which case only the broadcast goes out.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Elapsed-realtime of the last accepted tap, shared by every debounced handler in this file,
     * including those in the inner adapters. For example, a tap accepted at 5000 ms blocks any
     * other debounced tap until 6000 ms, whichever button it is on.
     */
    private long mLastClickTime = 0;
    /**
     * Same role as mActionArray, but for the dialog shown on rows without a maintenance record; it
     * is refilled before showActionDialogVehicle and passed to that dialog's adapter by reference.
     */
    private ArrayList<VehicleListModel.VehicleActionList> mActionArrayVehicle=new ArrayList<>();
    /**
     * Stores the caller's list as both mList and mFilterList, so until the first filter runs both
     * fields point at one list. Changes the caller makes to that list appear in the rows after a
     * notify.
     */
    public VehicleListMaintenanceAdapter(Activity context, ArrayList<VehicleListModel.VehicleBasicDetail> badgeMasterList) {
        this.mContext = context;
        this.mList = badgeMasterList;
        this.mFilterList = badgeMasterList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Registers the callback for a successful delete or maintenance start; each call replaces the
     * previous listener.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem=mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the view-type argument is not consulted.
        View view = mLayoutInflater.inflate(R.layout.row_vehicle_list_for_planning_maintenance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView only reuses a
        // holder for a matching view type, so a holder is only ever rebound to the position it was
        // created for.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Reads from the filtered list, so position indexes what is on screen, not mList.
        final VehicleListModel.VehicleBasicDetail vehicleMaster = mFilterList.get(position);
        // A row counts as having a maintenance record only when the nested response flag is "1"
        // and its detail list holds at least one entry; only entry 0 is shown. Any other case
        // falls to the branch that offers the vehicle-level action button instead.
        if(vehicleMaster.getmMaintenanceData()!=null && vehicleMaster.getmMaintenanceData().getResponse()!=null
                && !vehicleMaster.getmMaintenanceData().getResponse().isEmpty()
                && vehicleMaster.getmMaintenanceData().getResponse().equalsIgnoreCase("1")
                && vehicleMaster.getmMaintenanceData().getData()!=null
                && vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails()!=null
                && vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().size()>0) {
            // Status codes: "0" is planning and "1" is on maintenance; any other non-empty value
            // is treated as completed. The two active states get a coloured background with white
            // text, while completed and missing status get the header colour with dark text.
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getStatus()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getStatus().isEmpty()){
                if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getStatus().equalsIgnoreCase("0")){
                    holder.txtStatus.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Status : Planning");
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtPlandate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtLocationName.setTextColor(mContext.getResources().getColor(R.color.white));
                }else if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getStatus().equalsIgnoreCase("1")){
                    holder.txtStatus.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Status : On Maintenance");
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtPlandate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtLocationName.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    holder.txtStatus.setText("Status : Maintenance Completed");
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtPlandate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtLocationName.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                }
            }else{
                // With no status the label is cleared and hidden and all colours are reset,
                // because the holder may still carry colours from an earlier bind.
                holder.txtStatus.setText("");
                holder.txtStatus.setVisibility(View.GONE);
                holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                holder.txtPlandate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                holder.txtLocationName.setTextColor(mContext.getResources().getColor(R.color.black_bg));
            }
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenance_Location_Name()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenance_Location_Name().isEmpty()){
                // Html.fromHtml parses tags and entities in the server value, but concatenating it
                // with the label turns the result into a plain String, so only its text is shown
                // and any styling is lost.
                holder.txtLocationName.setText("Location Name : "+ Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenance_Location_Name()));
                holder.txtLocationName.setVisibility(View.VISIBLE);
            }else{
                // Text is cleared as well as hidden, so an earlier value does not reappear when
                // the row is bound again.
                holder.txtLocationName.setText("");
                holder.txtLocationName.setVisibility(View.GONE);
            }
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceDate()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceDate().isEmpty()){
                if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceDate()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceDate().isEmpty()){
                    // Date and time are joined with a single space and parsed as one HTML string,
                    // so the row reads as the date followed by the time.
                    holder.txtdate.setText("Sart DateTime : "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceDate()+" "+vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceTime()));
                }else{
                    holder.txtdate.setText("Sart Date : "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceDate()));
                }
                holder.txtdate.setVisibility(View.VISIBLE);
            }else{
                holder.txtdate.setText("");
                holder.txtdate.setVisibility(View.GONE);
            }
            // The planned-date row is hidden while the status is "1", even when a planning date
            // exists. It shows in the planning and completed states.
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningDate()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningDate().isEmpty() && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getStatus().equalsIgnoreCase("1")){
                if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningDate()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningDate().isEmpty()){
                    holder.txtPlandate.setText("Plan DateTime : "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningDate()+" "+vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningTime()));
                }else{
                    holder.txtPlandate.setText("Plan Date : "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenancePlanningDate()));
                }
                holder.txtPlandate.setVisibility(View.VISIBLE);
            }else{
                holder.txtPlandate.setText("");
                holder.txtPlandate.setVisibility(View.GONE);
            }

            // Actual hours appear only when the server sent a value. The text turns red when
            // IsLate is "1" and otherwise returns to the normal text colour, so a rebound holder
            // does not keep an earlier red.
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenance_Actual_Hours()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenance_Actual_Hours().isEmpty()){
                holder.llActualHours.setVisibility(View.VISIBLE);
                holder.txtActualHours.setText(": "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenance_Actual_Hours()));
                if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getIsLate()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getIsLate().isEmpty() && vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getIsLate().equalsIgnoreCase("1")){
                    holder.txtActualHours.setTextColor(mContext.getResources().getColor(R.color.color_red));
                }else{
                    holder.txtActualHours.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }
            }else{
                // The hidden row still gets ":-", so its text is defined if a later bind shows it.
                holder.llActualHours.setVisibility(View.GONE);
                holder.txtActualHours.setText(":-");
            }
            // The planned-hours text is always set and its visibility is never changed here; ":-"
            // is shown when no value came back.
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getNoOfHours()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getNoOfHours().isEmpty()){
                holder.txtHours.setText(": "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getNoOfHours()));
            }else{
                holder.txtHours.setText(":-");
            }
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getRemarks()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getRemarks().isEmpty()){
                holder.txtRemarks.setVisibility(View.VISIBLE);
                // Remarks keep the ": " prefix of the other detail values; with no remarks the
                // whole label is hidden.
                holder.txtRemarks.setText(": "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getRemarks()));
            }else{
                holder.txtRemarks.setVisibility(View.GONE);
            }
            // End date and time appear only once an end date exists. The time is appended only
            // when it is non-empty, so a record with an end date but no end time shows just the
            // date.
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndDate()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndDate().isEmpty()){
                holder.llEndDateTime.setVisibility(View.VISIBLE);
                if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndTime()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndTime().isEmpty()){
                    holder.txtEndDateTime.setText(": "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndDate()+" "+vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndTime()));
                }else{
                    holder.txtEndDateTime.setText(": "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getMaintenanceEndDate()));
                }
            }else{
                holder.txtEndDateTime.setText("");
                holder.llEndDateTime.setVisibility(View.GONE);
            }
            // The repairer row is shown only when a name is present, and it is cleared before it
            // is hidden.
            if (vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getRepairByName()!=null && !vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getRepairByName().isEmpty()){
                holder.llRepairBy.setVisibility(View.VISIBLE);
                holder.txtRepairBy.setText(": "+Html.fromHtml(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getRepairByName()));
            }else{
                holder.txtRepairBy.setText("");
                holder.llRepairBy.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so that it captures this row's
            // vehicleMaster. This button is only wired in the maintenance branch.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Debounce: a tap less than 1000 ms after the last accepted tap anywhere
                        // in this adapter is ignored. Example: last accepted at 12000 and tap at
                        // 12600 gives 600 < 1000, so it returns; a tap at 13100 gives 1100 and
                        // proceeds.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // The hosting Activity is cast to BaseActivity. If the cast fails it
                        // throws ClassCastException, which the catch below only logs.
                        if (((BaseActivity) mContext).isOnline()) {
                            // The list is cleared and refilled rather than reassigned, because
                            // showActionDialog hands this same list object to the dialog's
                            // adapter.
                            mActionArray.clear();
                            mActionArray.addAll(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0).getActionList());
                            showActionDialog(vehicleMaster.getmMaintenanceData().getData().getVehicleBasicDetails().get(0),vehicleMaster);
                        } else {
                            // Offline taps show a connection message and leave the action list
                            // untouched.
                            Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                        }
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }
            });
            // Maintenance rows show the record block and hide the vehicle-action block; the else
            // branch does the reverse for its own views.
            holder.llMaintenanceDetailView.setVisibility(View.VISIBLE);
            holder.llActionView.setVisibility(View.GONE);
            holder.llDataMainView.setVisibility(View.VISIBLE);
        }else{
            holder.llMaintenanceDetailView.setVisibility(View.GONE);
            holder.llDataMainView.setVisibility(View.GONE);
            // Without a maintenance record, the action button appears only when the vehicle has
            // its own actions, and the second share button follows it. With a null or empty list
            // both stay hidden.
            if (vehicleMaster.getVehicleActionList()!=null && vehicleMaster.getVehicleActionList().size()>0){
                holder.llActionView.setVisibility(View.VISIBLE);
                holder.btnActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                mActionArrayVehicle.clear();
                                // Filled before showActionDialogVehicle for the same reason as
                                // mActionArray above: the dialog's adapter reads this very list.
                                mActionArrayVehicle.addAll(vehicleMaster.getVehicleActionList());
                                showActionDialogVehicle(vehicleMaster);
                            } else {
                                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                    }
                });
                holder.btnShareView.setVisibility(View.VISIBLE);
            }else{
                holder.llActionView.setVisibility(View.GONE);
                holder.btnShareView.setVisibility(View.GONE);
            }
        }
        // The vehicle fields below are bound for every row, whichever branch ran above. Each is
        // hidden when empty and otherwise shown with a ": " prefix.
        if (vehicleMaster.getVehicleName()!=null && !vehicleMaster.getVehicleName().isEmpty()){
            holder.txtVehicleName.setText(": "+Html.fromHtml(vehicleMaster.getVehicleName()));
            holder.llVehicleName.setVisibility(View.VISIBLE);
        }else{
            holder.txtVehicleName.setText(": -");
            holder.llVehicleName.setVisibility(View.GONE);
        }
        if (vehicleMaster.getSrNo()!=null && !vehicleMaster.getSrNo().isEmpty()){
            // The serial number is shown bare, with no ": " prefix.
            holder.txtSrNo.setText(Html.fromHtml(vehicleMaster.getSrNo()));
            holder.txtSrNo.setVisibility(View.VISIBLE);
        }else{
            holder.txtSrNo.setText("");
            holder.txtSrNo.setVisibility(View.GONE);
        }
        if (vehicleMaster.getVehicleBrand()!=null && !vehicleMaster.getVehicleBrand().isEmpty()){
            holder.txtVehcileBrand.setText(": "+Html.fromHtml(vehicleMaster.getVehicleBrand()));
            holder.llVehcileBrand.setVisibility(View.VISIBLE);
        }else{
            holder.txtVehcileBrand.setText(": -");
            holder.llVehcileBrand.setVisibility(View.GONE);
        }
        if (vehicleMaster.getVehicleType()!=null && !vehicleMaster.getVehicleType().isEmpty()){
            holder.txtVehcileType.setText(": "+Html.fromHtml(vehicleMaster.getVehicleType()));
            holder.llVehcileType.setVisibility(View.VISIBLE);
        }else{
            holder.txtVehcileType.setText(": -");
            holder.llVehcileType.setVisibility(View.GONE);
        }
        if (vehicleMaster.getRegistrationNumber()!=null && !vehicleMaster.getRegistrationNumber().isEmpty()){
            holder.txtVehcileNo.setText(": "+Html.fromHtml(vehicleMaster.getRegistrationNumber()));
            holder.llVehcileNo.setVisibility(View.VISIBLE);
        }else{
            holder.txtVehcileNo.setText(": -");
            holder.llVehcileNo.setVisibility(View.GONE);
        }
        if (vehicleMaster.getMaintenanceCount()!=null && !vehicleMaster.getMaintenanceCount().isEmpty()){
            holder.txtMaintenanceCount.setText(": "+Html.fromHtml(vehicleMaster.getMaintenanceCount()));
            holder.llMaintenanceCount.setVisibility(View.VISIBLE);
        }else{
            holder.txtMaintenanceCount.setText(": -");
            holder.llMaintenanceCount.setVisibility(View.GONE);
        }
        if (vehicleMaster.getVehicleCurrentLocation()!=null && !vehicleMaster.getVehicleCurrentLocation().isEmpty()){
            holder.txtVehcileLocation.setText(": "+Html.fromHtml(vehicleMaster.getVehicleCurrentLocation()));
            holder.llVehcileLocation.setVisibility(View.VISIBLE);
        }else{
            holder.txtVehcileLocation.setText(": -");
            holder.llVehcileLocation.setVisibility(View.GONE);
        }

        // The amount row is hidden for "0" as well as for a null or empty value, so vehicles with
        // no recorded spend show no amount.
        if (vehicleMaster.getTotalMaintenanceAmountTillDate()!=null && !vehicleMaster.getTotalMaintenanceAmountTillDate().isEmpty() && !vehicleMaster.getTotalMaintenanceAmountTillDate().equalsIgnoreCase("0")){
            holder.MaintenanceAmountTillDate.setVisibility(View.VISIBLE);
            holder.txtMaintenenceAmtTillDate.setText(": "+Html.fromHtml(vehicleMaster.getTotalMaintenanceAmountTillDate()));
        }else{
            holder.MaintenanceAmountTillDate.setVisibility(View.GONE);
        }

        // Tapping the amount opens this vehicle's maintenance history and passes the whole row
        // object as "DataDetail". putExtra with an object only compiles for a Serializable or
        // Parcelable type, so the model has to stay one of those.
        holder.MaintenanceAmountTillDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_listing = new Intent(mContext, MaintenanceHistoryListNewActivitiy.class);
                intent_listing.putExtra("DataDetail", vehicleMaster);
                mContext.startActivity(intent_listing);
                ((BaseActivity) mContext).onClickAnimation();
            }
        });

        // The first share button is shown on every row and opens the document list for this
        // vehicle by ID and registration number.
        holder.btnShare.setVisibility(View.VISIBLE);
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_listing = new Intent(mContext, VehicleMaintenanceShareDocumentListActivity.class);
                intent_listing.putExtra("HTitle","Vehicle Maintenance Document");
                // Prefixing with an empty string turns the ID into text whatever its declared
                // type.
                intent_listing.putExtra("VehicleId","" + vehicleMaster.getVehicleID());
                intent_listing.putExtra("VehicleNo",vehicleMaster.getRegistrationNumber());
                mContext.startActivity(intent_listing);
                ((BaseActivity) mContext).onClickAnimation();
            }
        });

        // The second share button opens the same screen with the same extras; its visibility is
        // set only in the branch for rows without a record.
        holder.btnShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_listing = new Intent(mContext, VehicleMaintenanceShareDocumentListActivity.class);
                intent_listing.putExtra("HTitle","Vehicle Maintenance Document");
                intent_listing.putExtra("VehicleId","" + vehicleMaster.getVehicleID());
                intent_listing.putExtra("VehicleNo",vehicleMaster.getRegistrationNumber());
                mContext.startActivity(intent_listing);
                ((BaseActivity) mContext).onClickAnimation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering the RecyclerView sees only the matching rows.
        return mFilterList.size();
    }

    /**
     * Looks up each row view once per holder. Since every position is its own view type, a
     * holder's views serve a single position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMaintenenceAmtTillDate,txtSrNo,txtVehicleName,txtVehcileBrand,txtVehcileType,txtVehcileNo,txtMaintenanceCount,txtVehicleNameTitle,txtVehcileBrandTitle,
                txtVehcileTypeTitle,txtVehcileNoTitle,txtMaintenanceCountTitle,txtVehcileLocation,txtLocationName,txtPlandate,txtdate,txtStatus,txtHours,txtRemarks,txtEndDateTime,btnAction,btnShare,txtActualHours,txtRepairBy,btnActionView,btnShareView;
        View MaintenanceAmountTillDate,llVehicleName,llVehcileBrand,llVehcileType,llMaintenanceCount,llVehcileNo,llVehcileLocation,llEndDateTime,llActualHours,llRepairBy,llActionView,llMaintenanceDetailView,llDataMainView,ll_MainView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                txtMaintenenceAmtTillDate = itemView.findViewById(R.id.txtMaintenenceAmtTillDate);
                MaintenanceAmountTillDate = itemView.findViewById(R.id.MaintenanceAmountTillDate);
                txtSrNo = itemView.findViewById(R.id.txtSrNo);
                txtVehicleName = itemView.findViewById(R.id.txtVehicleName);
                txtVehcileBrand = itemView.findViewById(R.id.txtVehcileBrand);
                txtVehcileType = itemView.findViewById(R.id.txtVehcileType);
                txtVehcileNo = itemView.findViewById(R.id.txtVehcileNo);
                // The maintenance-count label, its title and its row (below) use the layout's
                // permit IDs, so those layout slots hold the count.
                txtMaintenanceCount = itemView.findViewById(R.id.txtPermit);
                txtVehicleNameTitle = itemView.findViewById(R.id.txtVehicleNameTitle);
                txtVehcileBrandTitle = itemView.findViewById(R.id.txtVehcileBrandTitle);
                txtVehcileTypeTitle = itemView.findViewById(R.id.txtVehcileTypeTitle);
                txtVehcileNoTitle = itemView.findViewById(R.id.txtVehcileNoTitle);
                txtMaintenanceCountTitle = itemView.findViewById(R.id.txtPermitTitle);
                txtVehcileLocation = itemView.findViewById(R.id.txtVehcileLocation);

                llVehicleName = itemView.findViewById(R.id.llVehicleName);
                llVehcileBrand = itemView.findViewById(R.id.llVehcileBrand);
                llVehcileType = itemView.findViewById(R.id.llVehcileType);
                llMaintenanceCount = itemView.findViewById(R.id.llVehcilePermit);
                llVehcileNo = itemView.findViewById(R.id.llVehcileNo);
                llVehcileLocation = itemView.findViewById(R.id.llVehcileLocation);

                txtLocationName = itemView.findViewById(R.id.txtLocationName);
                txtPlandate = itemView.findViewById(R.id.txtPlandate);
                txtdate = itemView.findViewById(R.id.txtdate);
                txtStatus = itemView.findViewById(R.id.txtStatus);
                txtHours = itemView.findViewById(R.id.txtHours);
                txtRemarks = itemView.findViewById(R.id.txtRemarks);
                txtEndDateTime = itemView.findViewById(R.id.txtEndDateTime);
                btnAction = itemView.findViewById(R.id.btnAction);
                btnShare = itemView.findViewById(R.id.btnShare);
                llEndDateTime = itemView.findViewById(R.id.llEndDateTime);
                llActualHours = itemView.findViewById(R.id.llActualHours);
                txtActualHours = itemView.findViewById(R.id.txtActualHours);

                llRepairBy = itemView.findViewById(R.id.llRepairBy);
                txtRepairBy = itemView.findViewById(R.id.txtRepairBy);

                btnActionView = itemView.findViewById(R.id.btnActionView);
                btnShareView = itemView.findViewById(R.id.btnShareView);
                llActionView = itemView.findViewById(R.id.llActionView);
                llMaintenanceDetailView = itemView.findViewById(R.id.llMaintenanceDetailView);
                llDataMainView = itemView.findViewById(R.id.llDataMainView);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            } catch (Exception ex) {
                // Logs under a fixed tag and keeps the holder. Any field not yet assigned when the
                // exception occurred stays null.
                Common.writelog("PaperListAdapter 114", ex.getMessage());
            }
        }
    }
    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test; for example the query "ab12"
                // matches a registration number "XYAB1234".
                String str = constraint.toString();
                // Default result if the loop below throws: the list already on screen stays in
                // place.
                ArrayList<VehicleListModel.VehicleBasicDetail> resultList = mFilterList;
                if (str.isEmpty()) {
                    // mFilterList is assigned only in publishResults, on the main thread, before
                    // notifyDataSetChanged runs.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<VehicleListModel.VehicleBasicDetail> list = new ArrayList<>();
                        // Always searches the full list, not the previous result, so both
                        // narrowing and widening the query start from every vehicle.
                        for (VehicleListModel.VehicleBasicDetail row : mList) {
                            // A row matches when any of brand, model or registration number
                            // contains the query. Null fields are skipped rather than matched.
                            if ((row.getVehicleBrand() != null && row.getVehicleBrand().toLowerCase().contains(str.toLowerCase())) || (row.getVehicleModel() != null && row.getVehicleModel().toLowerCase().contains(str.toLowerCase())) || (row.getRegistrationNumber() != null && row.getRegistrationNumber().toLowerCase().contains(str.toLowerCase()))) {
                                list.add(row);
                            }
                        }
                        resultList = list;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the result object and redraws every row, since
                // filtering can change any position.
                mFilterList = (ArrayList<VehicleListModel.VehicleBasicDetail>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds and shows the action dialog for one maintenance record. mData is the record's first
     * detail entry and badgeMaster is the vehicle row; both go to the inner adapter, which takes
     * its actions from mActionArray. The dialog is not cancelable, so only the close icon or a
     * chosen action dismisses it.
     */
    public void showActionDialog(MaintenanceHistoryListModel.VehicleBasicDetail mData, VehicleListModel.VehicleBasicDetail badgeMaster)
    {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View confirmDialog = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            alertDialog.setView(confirmDialog);
            alertDialog.setCancelable(false);
            // Created before the listeners are set, so the close icon and the inner adapter can
            // reach the dialog through this field.
            mShowActionDialog = alertDialog.create();

            RecyclerView recyclerViewYear=confirmDialog.findViewById(R.id.recyclerViewYear);
            // A one-column grid lays the actions out as a vertical list.
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext,1));
            recyclerViewYear.setAdapter(new ActionListDataAdpter(mContext,mActionArray,mData,badgeMaster));

            ImageView btnClose=confirmDialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; mActionArray keeps its contents until the next action-button
                    // tap refills it.
                    mShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the window before show, so it applies to the opening
            // transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        }catch (Exception ex)
        {
            Common.printStackTrace(ex);
        }
    }

    /**
     * The most recent pickers created by the start-maintenance dialog; each tap on the date or
     * time row replaces them.
     */
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    /**
     * Lists the actions of one maintenance record and runs the one tapped. As an inner class it
     * shares mLastClickTime and mShowActionDialog with the outer adapter and calls the outer
     * private network methods.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private ArrayList<MaintenanceHistoryListModel.ActionList> mList = new ArrayList<>();
        private LayoutInflater viewinflater = null;
        /**
         * Shadows the outer mContext with the Activity passed in from showActionDialog, which is
         * the same object.
         */
        private Activity mContext;
        private MaintenanceHistoryListModel.VehicleBasicDetail mData;
        private VehicleListModel.VehicleBasicDetail mVehicleData;

        public ActionListDataAdpter(Activity context, ArrayList<MaintenanceHistoryListModel.ActionList> namelist,   MaintenanceHistoryListModel.VehicleBasicDetail data,  VehicleListModel.VehicleBasicDetail vehicleData) {
            this.mContext = context;
            this.mList = namelist;
            this.mData = data;
            this.mVehicleData = vehicleData;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @SuppressLint({"SetTextI18n", "InflateParams"})
        @Override
        public void onBindViewHolder(@NonNull ActionListDataAdpter.ViewHolder holder, int pos) {
            try {
                if (mList != null) {
                    // What a tap does depends on the action's ActionId string, not on its position
                    // in the list.
                    final MaintenanceHistoryListModel.ActionList tmp = mList.get(pos);
                    if (tmp.getActionName()!=null && !tmp.getActionName().isEmpty()){
                        // Only the action name is shown as the row title; the ID stays hidden and
                        // drives the click handler.
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    }else{
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                // Shares the outer timestamp, so a tap within 1000 ms of the tap
                                // that opened this dialog is ignored too.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                // Action IDs: "1" edit, "2" delete, "3" end, "4" view-only, "5"
                                // start, "6" history. An unknown non-empty ID only closes the
                                // dialog; a null or empty ID leaves the dialog open and does
                                // nothing.
                                if (tmp.getActionId()!=null && !tmp.getActionId().isEmpty()){
                                    if (tmp.getActionId().equalsIgnoreCase("1")){
                                        // Edit opens the add screen with mIsEdit "1", the record
                                        // as "DataList", and the vehicle's ID and registration
                                        // number taken from the list row.
                                        Intent intent_listing = new Intent(mContext, AddNewMaintenanceActivity.class);
                                        intent_listing.putExtra("HTitle","Add New Maintenance");
                                        intent_listing.putExtra("mIsEdit","1");
                                        intent_listing.putExtra("VehicleId",""+mVehicleData.getVehicleID());
                                        intent_listing.putExtra("VehicleRegNo",mVehicleData.getRegistrationNumber());
                                        intent_listing.putExtra("DataList", mData);
                                        mContext.startActivity(intent_listing);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // Delete asks for confirmation in a separate dialog, which
                                        // stays up after the action dialog is closed below.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setIcon(R.mipmap.ic_launcher);
                                        builder.setTitle(R.string.msg_alert);
                                        builder.setMessage("Are you sure you want to delete Maintenance History ?");
                                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    dialog.dismiss();
                                                    // Sends the record's maintenance ID and the vehicle
                                                    // ID stored on the maintenance record, not the one
                                                    // on the list row.
                                                    getDeleteHistory(mData.getVehicle_Maintenance_Id(),String.valueOf(mData.getVehicleID()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        // Declining only closes the confirmation; the action
                                        // dialog was already closed when this dialog opened.
                                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();

                                    }else if (tmp.getActionId().equalsIgnoreCase("3")) {
                                        // End passes only the record as "DataDetail".
                                        Intent intent_listing = new Intent(mContext, MaintenanceEndActivity.class);
                                        intent_listing.putExtra("DataDetail", mData);
                                        mContext.startActivity(intent_listing);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getActionId().equalsIgnoreCase("4")) {
                                        // View opens the same add screen as edit, with the same
                                        // extras plus IsHideSave "1".
                                        Intent intent_listing = new Intent(mContext, AddNewMaintenanceActivity.class);
                                        intent_listing.putExtra("HTitle", "View Maintenance");
                                        intent_listing.putExtra("mIsEdit", "1");
                                        intent_listing.putExtra("IsHideSave", "1");
                                        intent_listing.putExtra("DataList", mData);
                                        intent_listing.putExtra("VehicleId", "" + mVehicleData.getVehicleID());
                                        intent_listing.putExtra("VehicleRegNo", mVehicleData.getRegistrationNumber());
                                        mContext.startActivity(intent_listing);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getActionId().equalsIgnoreCase("5")) {
                                        // Start opens the date-and-time dialog instead of a
                                        // screen. The maintenance is started only after Save there
                                        // gets a successful reply.
                                        showStatusChangeDialog(mData);
                                    }else if (tmp.getActionId().equalsIgnoreCase("6")) {
                                        // History passes the vehicle row rather than the
                                        // maintenance record, the same extra the amount-row click
                                        // sends.
                                        Intent intent_listing = new Intent(mContext, MaintenanceHistoryListNewActivitiy.class);
                                        intent_listing.putExtra("DataDetail", mVehicleData);
                                        mContext.startActivity(intent_listing);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    // Closes the action dialog once any non-empty ID has been
                                    // handled. The confirmation and status dialogs are separate
                                    // windows and stay open.
                                    if (mShowActionDialog!=null && mShowActionDialog.isShowing()){
                                        mShowActionDialog.dismiss();
                                    }
                                }
                            }catch (Exception ex)
                            {
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                // A bind failure is logged under this tag and leaves the row without a title or
                // click handler.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // mList here is the list passed in, which is the outer mActionArray, not the outer
            // vehicle list.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                // Applies the shared bold Roboto typeface held as a static on BaseActivity.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView=itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Deletes one maintenance record on the server. It shows a blocking progress dialog and
     * enqueues the call. A result flag of "1" shows the server message, calls the listener with
     * true and broadcasts the add/update history action so listening screens refresh; any other
     * reply shows the server message if there is one.
     */
    private void getDeleteHistory(String mId,String mVehicleId) {
        try {
            if (((BaseActivity)mContext).isOnline()) {
                final ProgressDialog progressDoalog;
                progressDoalog = new ProgressDialog(mContext);
                progressDoalog.setMessage("Please Wait...");
                // Not cancelable, so the user cannot act on the list until a callback dismisses
                // it.
                progressDoalog.setCancelable(false);
                progressDoalog.show();
                ((BaseActivity)mContext).callRetrofitServices().GetDeleteMaintenanceHistory(((BaseActivity)mContext).getUserId_2(),mId,mVehicleId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // Retrofit on Android delivers this callback on the main thread, so the
                        // toast and broadcast can run here. The body is null for a non-2xx reply,
                        // which falls to the else branch without a message.
                        CommonStringModel responseData = response.body();
                        if (responseData != null && responseData.getResultflag()!=null && !responseData.getResultflag().isEmpty() && responseData.getResultflag().equalsIgnoreCase("1")) {
                            if (responseData.getMessage() != null && !responseData.getMessage().isEmpty()) {
                                Common.showToast(mContext, responseData.getMessage());
                            }
                            // The listener is told before the broadcast is sent; both happen only
                            // on success.
                            if (mDeleteItem!=null){
                                mDeleteItem.onDeleteItem(true);
                            }
                            // Broadcast Intent...
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));

                        } else {
                            if (responseData != null && responseData.getMessage() != null && !responseData.getMessage().isEmpty()) {
                                Common.showToast(mContext, responseData.getMessage());
                            }
                        }
                        // Dismissed here after either branch, and also in onFailure, so both
                        // callback paths close the progress dialog.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failed call only closes the progress dialog and shows no message.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }
                });
            } else {
                // Offline: no request is made and a connection message is shown instead.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same dialog as showActionDialog, but for a vehicle without a maintenance record. Its actions
     * come from mActionArrayVehicle, and the adapter receives only the vehicle row.
     */
    public void showActionDialogVehicle(VehicleListModel.VehicleBasicDetail mData)
    {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View confirmDialog = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            alertDialog.setView(confirmDialog);
            alertDialog.setCancelable(false);
            // Stored in the field so the close icon and the inner adapter can dismiss this dialog.
            mShowActionDialogVehicle = alertDialog.create();

            RecyclerView recyclerViewYear=confirmDialog.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext,1));
            recyclerViewYear.setAdapter(new ActionListDataAdpterVehicle(mContext,mActionArrayVehicle,mData));

            ImageView btnClose=confirmDialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialogVehicle.dismiss();
                }
            });

            // Animation set before show, as in showActionDialog.
            mShowActionDialogVehicle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialogVehicle.show();
        }catch (Exception ex)
        {
            Common.printStackTrace(ex);
        }
    }
    /**
     * Lists the actions offered on a vehicle with no record: "1" opens its maintenance history and
     * "2" opens the add-maintenance screen. Like the other inner adapter, it shares the outer
     * click timestamp and closes the dialog through the outer field.
     */
    private class ActionListDataAdpterVehicle extends RecyclerView.Adapter<ActionListDataAdpterVehicle.ViewHolder> {
        private ArrayList<VehicleListModel.VehicleActionList> mList = new ArrayList<>();
        private Activity mContext;
        private VehicleListModel.VehicleBasicDetail mData;

        private LayoutInflater viewinflater = null;
        public ActionListDataAdpterVehicle(Activity context, ArrayList<VehicleListModel.VehicleActionList> namelist,  VehicleListModel.VehicleBasicDetail data) {
            this.mContext = context;
            // The list passed in is the outer mActionArrayVehicle itself, so refilling that field
            // changes what this adapter shows.
            this.mList = namelist;
            this.mData = data;
        }

        @Override
        public ActionListDataAdpterVehicle.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull ActionListDataAdpterVehicle.ViewHolder holder, int pos) {
            try {
                if (mList != null) {
                    final VehicleListModel.VehicleActionList tmp = mList.get(pos);
                    if (tmp.getActionName()!=null && !tmp.getActionName().isEmpty()){
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    }else{
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                // Uses the same shared 1000 ms debounce as every other handler in
                                // this file.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                if (tmp.getActionId()!=null && !tmp.getActionId().isEmpty()){
                                    if (tmp.getActionId().equalsIgnoreCase("1")){
                                        // History passes the vehicle row as "DataDetail", the same
                                        // extra the amount-row click sends.
                                        Intent intent_listing = new Intent(mContext, MaintenanceHistoryListNewActivitiy.class);
                                        intent_listing.putExtra("DataDetail", mData);
                                        mContext.startActivity(intent_listing);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // Adding new maintenance passes the vehicle's ID,
                                        // registration number and current location. Unlike the
                                        // edit action it sets no mIsEdit, DataList or HTitle
                                        // extras.
                                        Intent intent_listing = new Intent(mContext, AddNewMaintenanceActivity.class);
                                        intent_listing.putExtra("VehicleId",""+mData.getVehicleID());
                                        intent_listing.putExtra("VehicleRegNo",mData.getRegistrationNumber());
                                        intent_listing.putExtra("VehicleCurrentAddress",mData.getVehicleCurrentLocation());
                                        mContext.startActivity(intent_listing);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    // Closes the vehicle action dialog after any non-empty ID; an
                                    // unknown ID only closes it.
                                    if (mShowActionDialogVehicle!=null && mShowActionDialogVehicle.isShowing()){
                                        mShowActionDialogVehicle.dismiss();
                                    }
                                }
                            }catch (Exception ex)
                            {
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                // Uses the same log tag as the maintenance action adapter.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView=itemView.findViewById(R.id.ll_MainView);
            }
        }
    }




    /**
     * Shows a dialog for starting a maintenance record, prefilled with the current date and time.
     * It reuses the trip action layout, retitles it and hides the remarks box, so the remarks read
     * on Save are normally empty. Save passes the shown date and time to getStatusChange, which
     * closes this dialog only on success.
     */
    public void showStatusChangeDialog(MaintenanceHistoryListModel.VehicleBasicDetail mData) {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View confirmDialog = mContext.getLayoutInflater().inflate(R.layout.trip_action_dialog_layout, null);
            alertDialog.setView(confirmDialog);
            alertDialog.setCancelable(false);
            mShowStatusActionDialog = alertDialog.create();

            final TextView txtDialogTitle=confirmDialog.findViewById(R.id.txtDialogTitle);
            final TextView txtDateTitle=confirmDialog.findViewById(R.id.txtDateTitle);
            final TextView txtTimeTitle=confirmDialog.findViewById(R.id.txtTimeTitle);
            txtDialogTitle.setText("Start Maintenance");
            txtDateTitle.setText("Maintenance Start Date");
            txtTimeTitle.setText("Maintenance Start Time");

            final View llDate=confirmDialog.findViewById(R.id.llDate);
            final TextView txtDate=confirmDialog.findViewById(R.id.txtDate);
            final View llTime=confirmDialog.findViewById(R.id.llTime);
            final TextView txtTime=confirmDialog.findViewById(R.id.txtTime);
            final View llRemarks=confirmDialog.findViewById(R.id.llRemarks);
            final EditText edtRemarks=confirmDialog.findViewById(R.id.edtRemarks);

            // Remarks are hidden for this dialog; the EditText is still read on Save.
            llRemarks.setVisibility(View.GONE);

            // Calendar.MONTH counts from 0, hence the + 1. All values come from the device's
            // default time zone and locale.
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int hours = calendar.get(Calendar.HOUR_OF_DAY);
            final int minutes = calendar.get(Calendar.MINUTE);
            final int second = calendar.get(Calendar.SECOND);

            final String date_time, sYear, sMonth, sDay, sHours, sMinues, sSecond;


            // Each part is zero-padded to two digits. For example, day 7, Calendar.MONTH 2, hour 9
            // and minute 5 become "07", "03", "09" and "05", giving "07-03-" followed by the year
            // and "09:05".
            if (day <= 9) {
                sDay = "0" + day;
            } else {
                sDay = String.valueOf(day);
            }
            if (month <= 9) {
                sMonth = "0" + month;
            } else {
                sMonth = String.valueOf(month);
            }
            sYear = String.valueOf(year);
            if (hours <= 9) {
                sHours = "0" + hours;
            } else {
                sHours = String.valueOf(hours);
            }
            if (minutes <= 9) {
                sMinues = "0" + minutes;
            } else {
                sMinues = String.valueOf(minutes);
            }
            if (second <= 9) {
                sSecond = "0" + second;
            } else {
                sSecond = String.valueOf(second);
            }

            // The date text is dd-MM-yyyy; the time text below has only hours and minutes.
            date_time = sDay + "-" + sMonth + "-" + sYear;

            // Set Date
            txtDate.setText(date_time);
            // Prefilled values mean Save can be pressed at once to start the maintenance now.
            txtTime.setText(sHours + ":" + sMinues );

            final TextView btnSave=confirmDialog.findViewById(R.id.btnSave);
            ImageView btnClose=confirmDialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing sends nothing; the maintenance stays in its previous state.
                    mShowStatusActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date and time are sent exactly as the labels show them, without
                    // reformatting.
                    String sDate=txtDate.getText().toString();
                    String sTime=txtTime.getText().toString();
                    String sRemarks=edtRemarks.getText().toString().trim();

                    // The date is checked against the placeholder text, ignoring case; any other
                    // text goes through.
                    if (sDate.equalsIgnoreCase("select date")){
                        Common.showToast(mContext,"Please select date");
                    }else if (sDate.equalsIgnoreCase("select time")){
                        Common.showToast(mContext,"Please select time");
                    }else{
                        // Sends the record's maintenance and vehicle IDs together with the chosen
                        // date, time and remarks.
                        getStatusChange(mData.getVehicle_Maintenance_Id(),mData.getVehicleID(),sDate,sTime,sRemarks);
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A label showing the placeholder seeds the picker with today's date unpadded
                    // as d-M-yyyy, for example "7-3-" followed by the year; otherwise the picker
                    // starts from the text currently shown.
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty() && txtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, (day + "-" + month + "-" + year));
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, txtDate.getText().toString());
                    }
                    // Shown through the Activity's support fragment manager, so mContext must be a
                    // BaseActivity here as well.
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (txtTime.getText() != null && !txtTime.getText().toString().isEmpty() && txtTime.getText().equals("Select Time")) {
                        // With the placeholder showing, the picker is seeded with unpadded H:m:s,
                        // for example "9:5:0" for 09:05:00; otherwise it starts from the HH:mm
                        // text already shown.
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, (hours + ":" + minutes + ":" + second));
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString());
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // Animation set before show, as in the other dialogs.
            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Tells the server a maintenance record has started at the given date and time, with the same
     * progress dialog, listener and broadcast handling as getDeleteHistory. On success it also
     * closes the start dialog; on an error reply the dialog stays open with the server message, so
     * the user can change the time and save again.
     */
    private void getStatusChange(String mMaintenanceId,String mVehicleId,String sDate,String sTime,String sRemarks) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog progressDoalog;
                progressDoalog = new ProgressDialog(mContext);
                progressDoalog.setMessage("Please Wait...");
                progressDoalog.setCancelable(false);
                progressDoalog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetStartMaintenance(((BaseActivity) mContext).getUserId_2(),mMaintenanceId,sDate,sTime,mVehicleId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel responseData = response.body();
                        // Success requires a result flag of "1"; a null body from a non-2xx reply
                        // goes to the else branch.
                        if (responseData != null && responseData.getResultflag()!=null && !responseData.getResultflag().isEmpty() && responseData.getResultflag().equalsIgnoreCase("1")) {
                            if (responseData.getMessage() != null && !responseData.getMessage().isEmpty()) {
                                Common.showToast(mContext, responseData.getMessage());
                            }
                            if (mDeleteItem!=null){
                                mDeleteItem.onDeleteItem(true);
                            }
                            // Broadcast Intent...
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));

                            // Closed only on success, so a rejected start keeps the entered date
                            // and time on screen.
                            if (mShowStatusActionDialog.isShowing()){
                                mShowStatusActionDialog.dismiss();
                            }
                        } else {
                            if (responseData!=null && responseData.getMessage() != null && !responseData.getMessage().isEmpty()) {
                                Common.showToast(mContext, responseData.getMessage());
                            }
                        }
                        // Closed after either branch, like in getDeleteHistory.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failed call leaves the start dialog open and only closes the progress
                        // dialog.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }
                });
            } else {
                // Offline: the start dialog stays open and a connection message is shown.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

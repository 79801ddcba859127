/*
 * Shows one vehicle's maintenance history as a RecyclerView list and supports the follow-up
 * actions on each record. onBindViewHolder picks each row's colours and visible sections from the
 * record's status and optional fields, and getFilter narrows the rows by hours or date-time text.
 * Row buttons open the edit screen, an action dialog or an attachment dialog. Each dialog is
 * backed by an inner adapter over a shared list that is refilled just before the dialog is built.
 * Deletes go through Retrofit calls whose success notifies the DeleteDataListner and sends a local
 * broadcast. The host Activity must be a BaseActivity, and one click timestamp throttles taps
 * across all the adapters.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewMaintenanceActivity;
import com.ant.jashpackaging.activity.transport.MaintenanceEndActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outer adapter over VehicleBasicDetail records; the inner dialog adapters are non-static inner
 * classes, so they read and write this adapter's click timestamp, dialogs and delete helpers
 * directly.
 */
public class VehicleMaintenanceListAdapter extends RecyclerView.Adapter<VehicleMaintenanceListAdapter.ViewHolder> implements Filterable {
    /**
     * Cast to BaseActivity for the online check, click animation, Retrofit service and user id, so
     * passing any other Activity fails at the first such call.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * The action and attachment dialogs are kept in fields so that inner adapters and network
     * callbacks can dismiss them after they are shown.
     */
    private AlertDialog mShowActionDialog, mShowStatusActionDialog, mShowAttachmentActionDialog;
    /**
     * The full, unfiltered record list; filtering always starts from this list.
     */
    private ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * The rows actually displayed; getItemCount and onBindViewHolder both read this list, and
     * publishResults swaps it for a new list.
     */
    private ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> mFilterList = new ArrayList<>();
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private DeleteDataListner mDeleteItem;
    private String mVehicleRgistrationNo = "";
    /**
     * A single list reused for every action dialog: it is cleared and refilled from the tapped
     * record, and the dialog adapter holds this same list object.
     */
    private ArrayList<MaintenanceHistoryListModel.ActionList> mActionArray = new ArrayList<>();
    /**
     * Last accepted tap in elapsedRealtime milliseconds, shared by the row buttons and the
     * action-dialog rows, so a tap on any of them within 1000 ms of the previous one is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Attachment counterpart of mActionArray; it is refilled per tap and handed by reference to
     * the attachment dialog adapter.
     */
    private ArrayList<MaintenanceHistoryListModel.AttachmentURL> mFileActionArray = new ArrayList<>();

    /**
     * Stores the caller's list object rather than a copy and points the displayed list at that
     * same object, so until a filter result is published, changes the caller makes to the list
     * show up on the next notify.
     */
    public VehicleMaintenanceListAdapter(Activity mResources, ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> list, String mVehicleRgistrationNo) {
        this.mContext = mResources;
        this.mList = list;
        this.mFilterList = this.mList;
        this.mVehicleRgistrationNo = mVehicleRgistrationNo;
    }

    /**
     * Registers the callback that both delete requests call with true once the server reports
     * success.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public VehicleMaintenanceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.maintenance_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new VehicleMaintenanceListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VehicleMaintenanceListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            if (mFilterList != null) {
                // Get the data model based on position
                final MaintenanceHistoryListModel.VehicleBasicDetail tmp = mFilterList.get(position);

                // Status "0" (Planning) and "1" (On Maintenance) both get a red background with
                // white text. Any other non-empty value is labelled completed on the header
                // background with dark text. A null or empty status hides the label and uses the
                // completed colours.
                if (tmp.getStatus() != null && !tmp.getStatus().isEmpty()) {
                    if (tmp.getStatus().equalsIgnoreCase("0")) {
                        holder.txtStatus.setVisibility(View.VISIBLE);
                        holder.txtStatus.setText("Status : Planning");
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else if (tmp.getStatus().equalsIgnoreCase("1")) {
                        holder.txtStatus.setVisibility(View.VISIBLE);
                        holder.txtStatus.setText("Status : On Maintenance");
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        holder.txtStatus.setText("Status : Maintenance Completed");
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                        holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    }
                } else {
                    holder.txtStatus.setText("");
                    holder.txtStatus.setVisibility(View.GONE);
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                }

                // The start label joins the maintenance date and time into one string and passes
                // it through Html.fromHtml, so any markup in the fields is rendered rather than
                // shown as text.
                if (tmp.getMaintenanceDate() != null && !tmp.getMaintenanceDate().isEmpty()) {
                    if (tmp.getMaintenanceDate() != null && !tmp.getMaintenanceDate().isEmpty()) {
                        holder.txtdate.setText("Sart DateTime : " + Html.fromHtml(tmp.getMaintenanceDate() + " " + tmp.getMaintenanceTime()));
                    } else {
                        holder.txtdate.setText("Start Date : " + Html.fromHtml(tmp.getMaintenanceDate()));
                    }
                } else {
                    holder.txtdate.setText("");
                }

                if (tmp.getMaintenancePlanningDate() != null && !tmp.getMaintenancePlanningDate().isEmpty()) {
                    if (tmp.getMaintenanceDate() != null && !tmp.getMaintenancePlanningDate().isEmpty()) {
                        holder.txtPlandate.setText("Plan DateTime : " + Html.fromHtml(tmp.getMaintenancePlanningDate() + " " + tmp.getMaintenancePlanningTime()));
                    } else {
                        holder.txtPlandate.setText("Plan Date : " + Html.fromHtml(tmp.getMaintenanceDate()));
                    }
                } else {
                    holder.txtPlandate.setText("");
                }

                // Actual hours are shown only when present. IsLate equal to "1" (ignoring case)
                // turns the value red, and any other value restores the normal text colour so that
                // a recycled red row is reset.
                if (tmp.getMaintenance_Actual_Hours() != null && !tmp.getMaintenance_Actual_Hours().isEmpty()) {
                    holder.llActualHours.setVisibility(View.VISIBLE);
                    holder.txtActualHours.setText(": " + Html.fromHtml(tmp.getMaintenance_Actual_Hours()));
                    if (tmp.getIsLate() != null && !tmp.getIsLate().isEmpty() && tmp.getIsLate().equalsIgnoreCase("1")) {
                        holder.txtActualHours.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    } else {
                        holder.txtActualHours.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    }
                } else {
                    holder.llActualHours.setVisibility(View.GONE);
                    holder.txtActualHours.setText(":-");
                }

                // Hours and amount always stay visible and fall back to ":-" when empty.
                if (tmp.getNoOfHours() != null && !tmp.getNoOfHours().isEmpty()) {
                    holder.txtHours.setText(": " + Html.fromHtml(tmp.getNoOfHours()));
                } else {
                    holder.txtHours.setText(":-");
                }

                if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
                    holder.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
                } else {
                    holder.txtAmount.setText(":-");
                }

                // Remarks, end remarks, repair person and repair location each hide their whole
                // container when the value is null or empty, rather than showing a placeholder.
                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                } else {
                    holder.llRemarks.setVisibility(View.GONE);
                }

                if (tmp.getEndRemarks() != null && !tmp.getEndRemarks().isEmpty()) {
                    holder.llEndRemarks.setVisibility(View.VISIBLE);
                    holder.txtEndRemarks.setText(": " + Html.fromHtml(tmp.getEndRemarks()));
                } else {
                    holder.llEndRemarks.setVisibility(View.GONE);
                }

                if (tmp.getRepairByName() != null && !tmp.getRepairByName().isEmpty()) {
                    holder.llRepairBy.setVisibility(View.VISIBLE);
                    holder.txtRepairBy.setText(": " + Html.fromHtml(tmp.getRepairByName()));
                } else {
                    holder.llRepairBy.setVisibility(View.GONE);
                }

                if (tmp.getMaintenance_Location_Name() != null && !tmp.getMaintenance_Location_Name().isEmpty()) {
                    holder.llRepairLocation.setVisibility(View.VISIBLE);
                    holder.txtRepairLocation.setText(": " + Html.fromHtml(tmp.getMaintenance_Location_Name()));
                } else {
                    holder.llRepairLocation.setVisibility(View.GONE);
                }

                // The end label includes the time only when an end time is present. For example,
                // date and time present gives "End DateTime : <date> <time>", and a date with an
                // empty time gives "End Date : <date>".
                if (tmp.getMaintenanceEndDate() != null && !tmp.getMaintenanceEndDate().isEmpty()) {
                    holder.txtEndDateTime.setVisibility(View.VISIBLE);
                    if (tmp.getMaintenanceEndTime() != null && !tmp.getMaintenanceEndTime().isEmpty()) {
                        holder.txtEndDateTime.setText("End DateTime : " + Html.fromHtml(tmp.getMaintenanceEndDate() + " " + tmp.getMaintenanceEndTime()));
                    } else {
                        holder.txtEndDateTime.setText("End Date : " + Html.fromHtml(tmp.getMaintenanceEndDate()));
                    }
                } else {
                    holder.txtEndDateTime.setText("");
                    holder.txtEndDateTime.setVisibility(View.GONE);
                }

                // Each service flag (engine oil, gear oil, differential oil, wheel, filter) shows
                // its row with " : Yes" only for the value "1". Null, empty or any other value
                // hides the row, so no "No" text is ever displayed.
                if (tmp.getIsEngineOilChanged() != null && !tmp.getIsEngineOilChanged().isEmpty() && tmp.getIsEngineOilChanged().equalsIgnoreCase("1")) {
                    holder.llEngineOilChange.setVisibility(View.VISIBLE);
                    holder.txtEngineOilChange.setText(" : Yes");
                } else {
                    holder.llEngineOilChange.setVisibility(View.GONE);
                }

                if (tmp.getIsGearOilChanged() != null && !tmp.getIsGearOilChanged().isEmpty() && tmp.getIsGearOilChanged().equalsIgnoreCase("1")) {
                    holder.llGearOilChange.setVisibility(View.VISIBLE);
                    holder.txtGearOilChange.setText(" : Yes");
                } else {
                    holder.llGearOilChange.setVisibility(View.GONE);
                }

                if (tmp.getIsDifrencerOilChanged() != null && !tmp.getIsDifrencerOilChanged().isEmpty() && tmp.getIsDifrencerOilChanged().equalsIgnoreCase("1")) {
                    holder.llDifrerencerOilChange.setVisibility(View.VISIBLE);
                    holder.txtDifrerencerOilChange.setText(" : Yes");
                } else {
                    holder.llDifrerencerOilChange.setVisibility(View.GONE);
                }

                if (tmp.getIsWheelServiced() != null && !tmp.getIsWheelServiced().isEmpty() && tmp.getIsWheelServiced().equalsIgnoreCase("1")) {
                    holder.llWheelServices.setVisibility(View.VISIBLE);
                    holder.txtWheelServices.setText(" : Yes");
                } else {
                    holder.llWheelServices.setVisibility(View.GONE);
                }

                if (tmp.getIsFilterChanged() != null && !tmp.getIsFilterChanged().isEmpty() && tmp.getIsFilterChanged().equalsIgnoreCase("1")) {
                    holder.llFilterChange.setVisibility(View.VISIBLE);
                    holder.txtFilterChange.setText(" : Yes");
                } else {
                    holder.llFilterChange.setVisibility(View.GONE);
                }

                // The attachment and action buttons appear only for a non-null, non-empty list, so
                // the click handlers below never copy an empty list into the shared arrays.
                if (tmp.getAttachmentURL() != null && tmp.getAttachmentURL().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                if (tmp.getActionList() != null && tmp.getActionList().size() > 0) {
                    holder.btnAction.setVisibility(View.VISIBLE);
                } else {
                    holder.btnAction.setVisibility(View.GONE);
                }

                holder.btnEdit.setVisibility(View.VISIBLE);

                // Editing opens MaintenanceEndActivity with the record as "DataDetail" and
                // IsFromEdit "1". Action id "3" in the action dialog opens the same screen without
                // IsFromEdit.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, MaintenanceEndActivity.class);
                        mIntent.putExtra("DataDetail", tmp);
                        mIntent.putExtra("IsFromEdit", "1");
                        mContext.startActivity(mIntent);
                        ((BaseActivity) mContext).onClickAnimation();

                    }
                });

                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Throttle example: if the last accepted tap was at 5000 ms, a tap at
                            // 5600 ms (600 < 1000) returns at once, while a tap at 6200 ms passes
                            // and stores 6200.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // The shared list has to be refilled before showActionDialog,
                                // because the dialog adapter is built over mActionArray itself and
                                // shows whatever it holds.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getActionList());
                                showActionDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Same throttle and online check as the action button, but it feeds
                // mFileActionArray and opens the attachment dialog.
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                mFileActionArray.clear();
                                mFileActionArray.addAll(tmp.getAttachmentURL());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("VehicleMaintenanceListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the filtered list, so the row count changes whenever a filter result is published.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * A new Filter is created on each call. Its performFiltering runs off the main thread and its
     * publishResults runs on it, as android.widget.Filter arranges.
     */
    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise a record is kept when its
                // NoOfHours or MaintenanceDateTime contains the query, ignoring case, so a query
                // "3.5" keeps a record with hours "13.5". If either field is null, the exception
                // is caught and the current displayed list is returned unchanged, because
                // resultList starts as mFilterList.
                String charString = charSequence.toString();
                ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> filteredList = new ArrayList<>();
                        for (MaintenanceHistoryListModel.VehicleBasicDetail mData : mList) {
                            if (mData.getNoOfHours().toLowerCase().contains(charString.toLowerCase()) || mData.getMaintenanceDateTime().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(mData);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The published value replaces the displayed list reference. Every row is then
                // rebound, since no per-item change is computed.
                mFilterList = (ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each view once per holder so that binding does not search the row layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAmount, txtdate, txtPlandate, txtStatus, txtHours, txtRemarks, txtEndRemarks, txtEndDateTime, btnEdit, btnAction, txtRepairBy, txtRepairLocation, btnViewAttechment
                , txtActualHours, txtEngineOilChange, txtGearOilChange, txtDifrerencerOilChange, txtWheelServices, txtFilterChange;
        View llRepairLocation, llRepairBy, llRemarks, llEndRemarks, llEndDateTime, llActualHours, llDataMainView, llEngineOilChange, llGearOilChange, llDifrerencerOilChange, llWheelServices, llFilterChange;

        public ViewHolder(final View view) {
            super(view);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtdate = (TextView) view.findViewById(R.id.txtdate);
            txtPlandate = (TextView) view.findViewById(R.id.txtPlandate);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtHours = (TextView) view.findViewById(R.id.txtHours);
            txtRemarks = (TextView) view.findViewById(R.id.txtRemarks);
            txtEndRemarks = (TextView) view.findViewById(R.id.txtEndRemarks);
            txtEndDateTime = (TextView) view.findViewById(R.id.txtEndDateTime);
            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnAction = (TextView) view.findViewById(R.id.btnAction);
            txtRepairBy = (TextView) view.findViewById(R.id.txtRepairBy);
            txtRepairLocation = (TextView) view.findViewById(R.id.txtRepairLocation);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);
            llRepairLocation = view.findViewById(R.id.llRepairLocation);
            llRepairBy = view.findViewById(R.id.llRepairBy);
            llRemarks = view.findViewById(R.id.llRemarks);
            llEndRemarks = view.findViewById(R.id.llEndRemarks);
            llEndDateTime = view.findViewById(R.id.llEndDateTime);
            llActualHours = view.findViewById(R.id.llActualHours);
            txtActualHours = (TextView) view.findViewById(R.id.txtActualHours);
            llDataMainView = view.findViewById(R.id.llDataMainView);
            llEngineOilChange = view.findViewById(R.id.llEngineOilChange);
            txtEngineOilChange = (TextView) view.findViewById(R.id.txtEngineOilChange);
            llGearOilChange = view.findViewById(R.id.llGearOilChange);
            txtGearOilChange = (TextView) view.findViewById(R.id.txtGearOilChange);
            llDifrerencerOilChange = view.findViewById(R.id.llDifrerencerOilChange);
            txtDifrerencerOilChange = (TextView) view.findViewById(R.id.txtDifrerencerOilChange);
            llWheelServices = view.findViewById(R.id.llWheelServices);
            txtWheelServices = (TextView) view.findViewById(R.id.txtWheelServices);
            llFilterChange = view.findViewById(R.id.llFilterChange);
            txtFilterChange = (TextView) view.findViewById(R.id.txtFilterChange);
        }
    }


    /* This method is used to show action dialog */
    public void showActionDialog(final MaintenanceHistoryListModel.VehicleBasicDetail mDetailData) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            mShowActionDialog = dialogBuilder.create();

            RecyclerView mRecyclerViewYear = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // A GridLayoutManager with a span count of 1 lays the actions out as a single column.
            mRecyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter receives the shared mActionArray object and the record, so every action
            // in this dialog applies to the record whose button was tapped.
            mRecyclerViewYear.setAdapter(new ActionListDataAdpter(mContext, mActionArray, mDetailData));

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style goes into the window attributes before show, so that it applies
            // when the dialog appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the server-supplied actions for one record. Each row dispatches on its action id, and
     * the rows share the outer click timestamp with the row buttons.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<MaintenanceHistoryListModel.ActionList> mList = new ArrayList<>();
        private MaintenanceHistoryListModel.VehicleBasicDetail mData;

        /**
         * Stores the list by reference, so this adapter reads the outer mActionArray directly.
         */
        public ActionListDataAdpter(Activity mResources, ArrayList<MaintenanceHistoryListModel.ActionList> list, MaintenanceHistoryListModel.VehicleBasicDetail mDetailData) {
            this.mContext = mResources;
            this.mList = list;
            this.mData = mDetailData;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        @SuppressLint({"NewApi", "StaticFieldLeak", "SetTextI18n"})
        @Override
        public void onBindViewHolder(final ActionListDataAdpter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                if (mList != null) {
                    // Get the data model based on position
                    final MaintenanceHistoryListModel.ActionList tmp = mList.get(position);
                    // The action name goes through Html.fromHtml, and a missing name clears the
                    // title so a recycled row shows no old text.
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                // Action ids: "1" opens AddNewMaintenanceActivity in edit mode,
                                // "2" asks for confirmation and then deletes, "3" opens
                                // MaintenanceEndActivity, and "4" opens the add screen read-only
                                // through IsHideSave "1". An unknown non-empty id launches nothing
                                // but still closes the dialog. A null or empty id does neither.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {

                                    if (tmp.getActionId().equalsIgnoreCase("1")) {
                                        Intent mIntent = new Intent(mContext, AddNewMaintenanceActivity.class);
                                        mIntent.putExtra("HTitle", "Add New Maintenance");
                                        mIntent.putExtra("mIsEdit", "1");
                                        mIntent.putExtra("DataList", mData);
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // The confirmation is its own AlertDialog, so it remains
                                        // on screen after the action dialog below is dismissed.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setIcon(R.mipmap.ic_launcher);
                                        builder.setTitle(R.string.msg_alert);
                                        builder.setMessage("Are you sure you want to delete Maintenance History ?");
                                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    dialog.dismiss();
                                                    // The delete uses the ids of the record the dialog
                                                    // was opened for, not of the action row.
                                                    getDeleteHistory(mData.getVehicle_Maintenance_Id(), mData.getVehicleID());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();
                                    } else if (tmp.getActionId().equalsIgnoreCase("3")) {
                                        Intent mIntent = new Intent(mContext, MaintenanceEndActivity.class);
                                        mIntent.putExtra("DataDetail", mData);
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("4")) {
                                        Intent mIntent = new Intent(mContext, AddNewMaintenanceActivity.class);
                                        mIntent.putExtra("HTitle", "View Maintenance");
                                        mIntent.putExtra("mIsEdit", "1");
                                        mIntent.putExtra("IsHideSave", "1");
                                        mIntent.putExtra("DataList", mData);
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    // The action dialog is closed right after any non-empty action
                                    // id has been handled.
                                    if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                        mShowActionDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Sized from the shared list, which must not be refilled while this dialog is showing
            // without also notifying this adapter.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                // The bold typeface comes from a static field on BaseActivity, which has to be set
                // before the first row is created.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /* This method is used to call webservice for deleting a maintenance history entry */
    private void getDeleteHistory(String VehicleMaintenanceId, String mVehicleID) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();
                ((BaseActivity) mContext).callRetrofitServices().GetDeleteMaintenanceHistory(((BaseActivity) mContext).getUserId_2(), VehicleMaintenanceId, mVehicleID).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        // body() is null for a non-success HTTP response. The check then fails and
                        // the else branch shows nothing, because it also needs a non-null body.
                        CommonStringModel mResultStr = response.body();
                        // Only a result flag of "1" (ignoring case) counts as success. Any other
                        // flag shows the server message, if there is one, and changes nothing
                        // locally.
                        if (mResultStr != null && mResultStr.getResultflag() != null && !mResultStr.getResultflag().isEmpty() && mResultStr.getResultflag().equalsIgnoreCase("1")) {
                            if (mResultStr.getMessage() != null && !mResultStr.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResultStr.getMessage());
                            }

                            // On success the listener and a local broadcast let the host screen
                            // and any registered receivers reload. The adapter never removes the
                            // row itself.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                        } else {
                            if (mResultStr != null && mResultStr.getMessage() != null && !mResultStr.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResultStr.getMessage());
                            }
                        }
                        // The progress dialog is dismissed after both success and rejection.
                        // onFailure dismisses it too but shows no message.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /* This method is used to show attachment dilaog */
    public void showAttachmentDialog(final MaintenanceHistoryListModel.VehicleBasicDetail mDetailData) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            mShowAttachmentActionDialog = dialogBuilder.create();
            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView mRecyclerViewYear = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            mRecyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter is given the shared mFileActionArray and the record. The record's
            // Attachment string is what the delete rebuilds.
            mRecyclerViewYear.setAdapter(new AttachmentActionListDataAdpter(mContext, mFileActionArray, mDetailData));

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowAttachmentActionDialog.dismiss();
                }
            });
            mShowAttachmentActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowAttachmentActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one record's attachments. A tap opens a viewer chosen from the file extension, and the
     * delete button sends the record's remaining attachment list to the server.
     */
    private class AttachmentActionListDataAdpter extends RecyclerView.Adapter<AttachmentActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<MaintenanceHistoryListModel.AttachmentURL> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * This default instance is always replaced by the constructor argument.
         */
        private MaintenanceHistoryListModel.VehicleBasicDetail mData = new MaintenanceHistoryListModel().new VehicleBasicDetail();

        public AttachmentActionListDataAdpter(Activity mResources, ArrayList<MaintenanceHistoryListModel.AttachmentURL> list, MaintenanceHistoryListModel.VehicleBasicDetail mDetailData) {
            this.mContext = mResources;
            this.mList = list;
            this.mData = mDetailData;
        }

        @Override
        public AttachmentActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new AttachmentActionListDataAdpter.ViewHolder(view);
        }

        @SuppressLint({"NewApi", "StaticFieldLeak", "SetTextI18n"})
        @Override
        public void onBindViewHolder(final AttachmentActionListDataAdpter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                if (mList != null) {
                    // Get the data model based on position
                    final MaintenanceHistoryListModel.AttachmentURL tmp = mList.get(position);
                    // The title uses the 1-based row number, so position 0 shows "Attachment File
                    // 1". A row with an empty URL gets a blank title and does nothing when tapped.
                    if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()) {
                                    // The extension is the last piece after swapping dots for
                                    // commas and splitting on commas. For example,
                                    // "scan.final.PDF" becomes "scan,final,PDF", which gives "PDF"
                                    // and matches pdf ignoring case. A URL with no dot or comma
                                    // yields the whole string, which goes to the image viewer.
                                    String fileExt = tmp.getuRL().replace(".", ",");
                                    String[] items = fileExt.split(",");
                                    String mstrExt = items[items.length - 1];
                                    if (mstrExt != null && mstrExt.equalsIgnoreCase("pdf")) {
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getuRL());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (mstrExt != null && (mstrExt.equalsIgnoreCase("xls") || mstrExt.equalsIgnoreCase("xlsx"))) {
                                        Uri path = Uri.parse(tmp.getuRL());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                            mIntent.putExtra("Name", "");
                                            mIntent.putExtra("Url", tmp.getuRL());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getuRL());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Rebuilds the record's comma-separated Attachment string
                                        // without this row's entry. This relies on the string's
                                        // order matching the AttachmentURL list. Example: "a,b,c"
                                        // with position 1 gives [a, c], then "a,c,", which passes
                                        // through removeLastComma before sending.
                                        mAttachmentFile = mData.getAttachment();
                                        String[] strArray;
                                        String strfile = "";
                                        strArray = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(strArray));
                                        // Removes by index, since position is an int. Deleting the
                                        // only attachment leaves an empty list, so strfile stays
                                        // "".
                                        list.remove(position);
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                strfile += list.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(strfile));
                                        // An empty result is sent as is. A non-empty one is first
                                        // passed through removeLastComma.
                                        if (strfile != null && !strfile.isEmpty()) {
                                            getDeleteAttachment(String.valueOf(mData.getVehicle_Maintenance_Id()), BaseActivity.removeLastComma(strfile));
                                        } else {
                                            getDeleteAttachment(String.valueOf(mData.getVehicle_Maintenance_Id()), strfile);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });
                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Sized from the shared mFileActionArray.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                // The row layout is shared with the action dialog, so this adapter makes the
                // delete button visible itself.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /* This method is used to call webservice for deleting an attachment; the second argument is the remaining attachment list */
    private void getDeleteAttachment(String VehicleMaintenanceId, String mVehicleID) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeleteMaintenanceAttachment(((BaseActivity) mContext).getUserId_2(), mVehicleID, VehicleMaintenanceId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel mResultStr = response.body();
                        // On success it toasts, notifies the listener and broadcasts like the
                        // history delete. It also closes the attachment dialog, because that
                        // dialog's list is now out of date.
                        if (mResultStr != null && mResultStr.getResultflag() != null && !mResultStr.getResultflag().isEmpty() && mResultStr.getResultflag().equalsIgnoreCase("1")) {
                            if (mResultStr.getMessage() != null && !mResultStr.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResultStr.getMessage());
                            }

                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                            if (mShowAttachmentActionDialog != null && mShowAttachmentActionDialog.isShowing()) {
                                mShowAttachmentActionDialog.dismiss();
                            }
                        } else {
                            if (mResultStr != null && mResultStr.getMessage() != null && !mResultStr.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResultStr.getMessage());
                            }
                        }
                        // The progress dialog is dismissed whatever the outcome. Network failures
                        // are silent apart from that.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

/*
 * Shows the vehicles of one trip as RecyclerView rows and leads the user from a row to assigning
 * that vehicle to the trip. The rows come from mFilterList, which the Filter swaps between the
 * full list and a text-matched subset. A row's action listener asks the server about the vehicle's
 * expired documents. Depending on the reply, getExpiredDocOfVehicle opens the date and time dialog
 * in showStatusChangeDialog. Saving that dialog calls getAssignVehicle, which on success notifies
 * the registered DeleteDataListner, sends a local broadcast and finishes the host Activity. The
 * host must be a BaseActivity, because every network call, picker and animation casts mContext to
 * it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.VehicleDetailMapsActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.TripVehicleListModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter and Filterable in one class, so a search box can call getFilter().filter(text) and the
 * adapter redraws itself when the result is published.
 */
public class TripAllVehicleListAdapter extends RecyclerView.Adapter<TripAllVehicleListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered row list given to the constructor; every search runs against it and an
     * empty query returns it.
     */
    private ArrayList<TripVehicleListModel.VehicleListForTrip> mList = new ArrayList<>();
    /**
     * List the adapter actually displays; getItemCount and onBindViewHolder read only this, and
     * publishResults replaces it after each search.
     */
    private ArrayList<TripVehicleListModel.VehicleListForTrip> mFilterList = new ArrayList<>();
    private Activity mContext;
    private AlertDialog mShowActionDialog;
    private ArrayList<TripListModel.ActionList> mActionArray = new ArrayList<>();
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private long mLastClickTime = 0;
    private AlertDialog alertDialog;
    private ProgressBar mProgressbar;
    /**
     * Optional callback, called with true only after a successful assignment; while it is null
     * that notification is skipped.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Trip id sent with every assignment request from showStatusChangeDialog.
     */
    private String mTripId = "";
    /**
     * Held as a field so the network callback in getAssignVehicle can dismiss the assign dialog
     * after success.
     */
    private AlertDialog mShowStatusActionDialog;
    private AlertDialog mShowRequestActionDialog;

    /**
     * The list must not be null, because getItemCount calls size() on it without a check.
     */
    public TripAllVehicleListAdapter(Activity context, ArrayList<TripVehicleListModel.VehicleListForTrip> mList, String pTripId) {
        this.mContext = context;
        this.mList = mList;
        // Both fields start as the same list object, so before any search the displayed rows are
        // exactly the caller's list.
        this.mFilterList = this.mList;
        this.mTripId = pTripId;
    }

    /**
     * Registers the listener that getAssignVehicle calls after the server reports success; calling
     * this again replaces the earlier listener.
     */
    public void deleteCartItemListner(DeleteDataListner pListner) {
        this.mDeleteItem = pListner;
    }

    /**
     * Caches one row's views so binding does no findViewById lookups; it is an inner class so it
     * shares the adapter's scope.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtVehicleNo, txtDriverNumber, txtDriverName, txtKM, txtCapacity, txtReachTime, txtdate, txtStatus, txtAddress,
                btnAction,btnViewOnMap;
        View llDriverName, llDriverNumber, mainview;
        ImageView imgStatus;
        TextView txtApproxReachTime;
        View llApproxReachTime;
        TextView txtNationalPermit;
        View llApproxKM;
        TextView txtApproxKM;
        View llApproxTime;
        TextView txtApproxTime;
        View mLlVehicleInFeet;
        TextView mTxtVehicleLength;

        TextView mTxtReturnStatus;
        View llDataMainView;

        public ViewHolder(View view) {
            super(view);
            // Fields take the row layout's ids as they stand: txtVehicleNo gets txtStartDate,
            // txtDriverNumber gets txtEndDate, txtDriverName gets txtDays and txtCapacity gets
            // txtUnloadTime, so a rename must change both sides.
            txtVehicleNo = view.findViewById(R.id.txtStartDate);
            txtDriverNumber = view.findViewById(R.id.txtEndDate);
            txtDriverName = view.findViewById(R.id.txtDays);
            txtKM = view.findViewById(R.id.txtKM);
            txtCapacity = view.findViewById(R.id.txtUnloadTime);
            txtReachTime = view.findViewById(R.id.txtReachTime);
            txtdate = view.findViewById(R.id.txtdate);
            // The typeface is set once per holder, not per bind, because recycled holders keep it.
            txtdate.setTypeface(BaseActivity.sRobotoRegular);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);
            txtAddress = view.findViewById(R.id.txtAddress);
            txtAddress.setTypeface(BaseActivity.sRobotoRegular);
            btnAction = view.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);
            btnViewOnMap = view.findViewById(R.id.btnViewOnMap);
            // The shared row's Remain Fuel button is wired only by TripVehicleListAdapter.
            view.findViewById(R.id.btnViewfuel).setVisibility(View.GONE);
            btnViewOnMap.setTypeface(BaseActivity.sRobotoRegular);
            llDriverName = view.findViewById(R.id.llDriverName);
            llDriverNumber = view.findViewById(R.id.llDriverNumber);
            mainview = view.findViewById(R.id.ll_MainView);
            imgStatus = view.findViewById(R.id.imgStatus);
            txtApproxReachTime = view.findViewById(R.id.txtApproxReachTime);
            llApproxReachTime = view.findViewById(R.id.llApproxReachTime);
            txtNationalPermit = view.findViewById(R.id.txtNationalPermit);
            llApproxKM = view.findViewById(R.id.llApproxKM);
            txtApproxKM = view.findViewById(R.id.txtApproxKM);
            llApproxTime = view.findViewById(R.id.llApproxTime);
            txtApproxTime = view.findViewById(R.id.txtApproxTime);
            mLlVehicleInFeet = view.findViewById(R.id.llVehicleInFeet);
            mTxtVehicleLength = view.findViewById(R.id.txtVehicleLength);

            // The return label and the data container are toggled together in onBindViewHolder to
            // mark return vehicles.
            mTxtReturnStatus = view.findViewById(R.id.txtReturnStatus);
            llDataMainView = view.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; attaching
     * here would add it twice.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_vehicle_list_row_layout, parent, false);

        // Return a new holder instance
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(contactView);
    }

    /**
     * Every field sets both its text and its visibility in each branch, because holders are
     * recycled. A branch that set only one would leave the previous vehicle's value or layout on
     * the row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // Get the data model based on position
            if (mFilterList != null) {
                // The row's model is captured final so the click listeners below act on this
                // vehicle, not on whatever row the holder shows later.
                final TripVehicleListModel.VehicleListForTrip tmp = mFilterList.get(position);

                // The status text is matched case-insensitively against five known values, each
                // with its own icon; any other non-empty status shows the text with the icon
                // hidden.
                if (tmp.getVehicleStatus() != null && !tmp.getVehicleStatus().isEmpty()) {
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + tmp.getVehicleStatus()));
                    if (tmp.getVehicleStatus().equalsIgnoreCase("Stop")) {
                        holder.imgStatus.setVisibility(View.VISIBLE);
                        holder.imgStatus.setBackgroundResource(R.drawable.stop_status);
                    } else if (tmp.getVehicleStatus().equalsIgnoreCase("Running")) {
                        holder.imgStatus.setVisibility(View.VISIBLE);
                        holder.imgStatus.setBackgroundResource(R.drawable.running_status);
                    } else if (tmp.getVehicleStatus().equalsIgnoreCase("Idle")) {
                        holder.imgStatus.setVisibility(View.VISIBLE);
                        holder.imgStatus.setBackgroundResource(R.drawable.idle_status);
                    } else if (tmp.getVehicleStatus().equalsIgnoreCase("InActive")) {
                        holder.imgStatus.setVisibility(View.VISIBLE);
                        holder.imgStatus.setBackgroundResource(R.drawable.inactive_status);
                    } else if (tmp.getVehicleStatus().equalsIgnoreCase("NoData")) {
                        holder.imgStatus.setVisibility(View.VISIBLE);
                        holder.imgStatus.setBackgroundResource(R.drawable.no_data_status);
                    } else {
                        holder.imgStatus.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtStatus.setText("");
                    holder.imgStatus.setVisibility(View.GONE);
                }


                // Time is appended only when a date exists; a time without a date shows nothing.
                if (tmp.getGPSDate() != null && !tmp.getGPSDate().isEmpty()) {
                    if (tmp.getGPSTime() != null && !tmp.getGPSTime().isEmpty()) {
                        holder.txtdate.setText(Html.fromHtml("<b>Date : </b> " + tmp.getGPSDate() + " " + tmp.getGPSTime()));
                    } else {
                        holder.txtdate.setText(Html.fromHtml("<b>Date : </b> " + tmp.getGPSDate()));
                    }
                } else {
                    holder.txtdate.setText("");
                }

                if (tmp.getVehicleName() != null && !tmp.getVehicleName().isEmpty()) {
                    // String concatenation turns the Spanned from Html.fromHtml into plain text,
                    // so entities are decoded but any styling is dropped; this holds for every ":
                    // " field below.
                    holder.txtVehicleNo.setText(": " + Html.fromHtml(tmp.getVehicleName()));
                } else {
                    holder.txtVehicleNo.setText(":-");
                }

                // The number is shown with a +91 prefix added here, so the model is expected to
                // hold the number without it.
                if (tmp.getDriverNumber() != null && !tmp.getDriverNumber().isEmpty()) {
                    holder.llDriverNumber.setVisibility(View.VISIBLE);
                    holder.txtDriverNumber.setText(": " + Html.fromHtml("+91" + tmp.getDriverNumber()));
                } else {
                    holder.txtDriverNumber.setText(":-");
                    holder.llDriverNumber.setVisibility(View.GONE);
                }

                if (tmp.getDriverName() != null && !tmp.getDriverName().isEmpty()) {
                    holder.llDriverName.setVisibility(View.VISIBLE);
                    holder.txtDriverName.setText(": " + Html.fromHtml(tmp.getDriverName()));
                } else {
                    holder.txtDriverName.setText(":-");
                    holder.llDriverName.setVisibility(View.GONE);
                }

                // Fields without their own container show ":-" when empty and stay visible; the
                // fields that have a container hide it instead.
                if (tmp.getVehicleDistaneinKM() != null && !tmp.getVehicleDistaneinKM().isEmpty()) {
                    holder.txtKM.setText(": " + Html.fromHtml(tmp.getVehicleDistaneinKM()));
                } else {
                    holder.txtKM.setText(":-");
                }

                if (tmp.getCapacityInTons() != null && !tmp.getCapacityInTons().isEmpty()) {
                    holder.txtCapacity.setText(": " + Html.fromHtml(tmp.getCapacityInTons()));
                } else {
                    holder.txtCapacity.setText(":-");
                }

                if (tmp.getVehicleCurrentAddress() != null && !tmp.getVehicleCurrentAddress().isEmpty()) {
                    holder.txtAddress.setText(": " + Html.fromHtml(tmp.getVehicleCurrentAddress()));
                } else {
                    holder.txtAddress.setText(":-");
                }

                if (tmp.getApproxReachTime() != null && !tmp.getApproxReachTime().isEmpty()) {
                    holder.llApproxReachTime.setVisibility(View.VISIBLE);
                    holder.txtApproxReachTime.setText(": " + Html.fromHtml(tmp.getApproxReachTime()));
                } else {
                    holder.llApproxReachTime.setVisibility(View.GONE);
                    holder.txtApproxReachTime.setText(":-");
                }

                // Only the string "1" counts as Yes; any other non-empty value, such as "0" or
                // "true", shows No.
                if (tmp.getIsNationalPermit() != null && !tmp.getIsNationalPermit().isEmpty()) {
                    if (tmp.getIsNationalPermit().equalsIgnoreCase("1")) {
                        holder.txtNationalPermit.setText(": Yes");
                    } else {
                        holder.txtNationalPermit.setText(": No");
                    }
                } else {
                    holder.txtNationalPermit.setText(":-");
                }



                //google api according to show R_distance and R_time
                if (tmp.getGoogleApproxKMRemain() != null && !tmp.getGoogleApproxKMRemain().isEmpty()) {
                    holder.llApproxKM.setVisibility(View.VISIBLE);
                    holder.txtApproxKM.setText(": " + Html.fromHtml(tmp.getGoogleApproxKMRemain()));
                } else {
                    holder.llApproxKM.setVisibility(View.GONE);
                    holder.txtApproxKM.setText(":-");
                }

                if (tmp.getGoogleApproxReachTime() != null && !tmp.getGoogleApproxReachTime().isEmpty()) {
                    holder.llApproxTime.setVisibility(View.VISIBLE);
                    holder.txtApproxTime.setText(": " + Html.fromHtml(tmp.getGoogleApproxReachTime()));
                } else {
                    holder.llApproxTime.setVisibility(View.GONE);
                    holder.txtApproxTime.setText(":-");
                }

                // The length container is hidden when empty, like the driver rows, so the text it
                // holds is only a placeholder.
                if (tmp.getVehicleLengthInFeet() != null && !tmp.getVehicleLengthInFeet().isEmpty()) {
                    holder.mLlVehicleInFeet.setVisibility(View.VISIBLE);
                    holder.mTxtVehicleLength.setText(": " + Html.fromHtml(tmp.getVehicleLengthInFeet()));
                } else {
                    holder.mTxtVehicleLength.setText(":-");
                    holder.mLlVehicleInFeet.setVisibility(View.GONE);
                }

                // A value of "1" marks a return vehicle: the label is shown and the container
                // turns greennew. Empty, null or any other value restores header_top, and that
                // reset is needed for recycled rows.
                if (tmp.getIsReturnVehicle() != null && !tmp.getIsReturnVehicle().isEmpty()) {
                    if (tmp.getIsReturnVehicle().equalsIgnoreCase("1")) {
                        holder.mTxtReturnStatus.setVisibility(View.VISIBLE);
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.greennew));
                    } else {
                        holder.mTxtReturnStatus.setVisibility(View.GONE);
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    }
                } else {
                    holder.mTxtReturnStatus.setVisibility(View.GONE);
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                }

                // The button is hidden on every bind. The listener set next still holds the path
                // to the document check for this row's vehicle.
                holder.btnAction.setVisibility(View.GONE);
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Starts the chain getExpiredDocOfVehicle, then
                            // showStatusChangeDialog, then getAssignVehicle for this row's
                            // vehicle.
                            getExpiredDocOfVehicle(tmp.getVehicleId(), tmp);

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // The map opens only when address, latitude and longitude are all non-empty;
                // otherwise the tap does nothing and shows no message.
                holder.btnViewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (tmp.getVehicleCurrentAddress() != null && !tmp.getVehicleCurrentAddress().isEmpty()
                                    && tmp.getVehicleCurrentLatitude() != null && !tmp.getVehicleCurrentLatitude().isEmpty()
                                    && tmp.getVehicleCurrentLongitude() != null && !tmp.getVehicleCurrentLongitude().isEmpty()){
                                // The extras travel under the keys Address, Lat, Long and
                                // VehicleId, so the map screen must read those exact keys.
                                Intent mIntent = new Intent(mContext, VehicleDetailMapsActivity.class);
                                mIntent.putExtra("Address",tmp.getVehicleCurrentAddress());
                                mIntent.putExtra("Lat",tmp.getVehicleCurrentLatitude());
                                mIntent.putExtra("Long",tmp.getVehicleCurrentLongitude());
                                mIntent.putExtra("VehicleId",tmp.getVehicleId());
                                mContext.startActivity(mIntent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

            }

        } catch (Exception ex) {
            // Any exception while binding is only logged, so the row can stay partly filled with
            // the values it showed before.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    /**
     * This is the count of the filtered list, so after a search the RecyclerView shows only the
     * matching rows.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * A new Filter is built on each call, and it reads mList and mFilterList when it runs, not
     * when it is created.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching lowercases both sides, so "ab12" matches a vehicle name stored as
                // "AB12".
                String charString = charSequence.toString();
                // The default is the list currently shown, so if matching throws, the catch below
                // leaves the display unchanged.
                ArrayList<TripVehicleListModel.VehicleListForTrip> resultList = mFilterList;
                // An empty query restores the full list by reference, undoing any earlier filter.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        // Capacity, distance and vehicle name are read without null checks. A row
                        // with a null in any of them makes toLowerCase throw, the catch skips the
                        // assignment below, and the previous result stays.
                        ArrayList<TripVehicleListModel.VehicleListForTrip> filteredList = new ArrayList<>();
                        for (TripVehicleListModel.VehicleListForTrip row : mList) {

                            // keep the row if any of vehicle name, capacity, distance, driver name or number matches
                            if (!row.getVehicleName().toLowerCase().contains(charString.toLowerCase())
                                    && !row.getCapacityInTons().toLowerCase().contains(charString.toLowerCase())
                                    && !row.getVehicleDistaneinKM().toLowerCase().contains(charString.toLowerCase())
                                    && !row.getVehicleName().toLowerCase().contains(charString.toLowerCase())
                                    && (row.getDriverName() == null || row.getDriverName().isEmpty() || !row.getDriverName().toLowerCase().contains(charString.toLowerCase()))
                                    && (row.getDriverNumber() == null || row.getDriverNumber().isEmpty() || !row.getDriverNumber().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                continue;
                            }
                            filteredList.add(row);
                        }

                        // The filtered list is used only when every row was scanned without an
                        // exception.
                        resultList = filteredList;
                    } catch (Exception e) {
                        // Filtering errors are only printed; the user sees the list unchanged and
                        // gets no message.
                        Common.printStackTrace(e);
                    }

                }

                FilterResults filterResults = new FilterResults();
                // performFiltering only returns the list. publishResults assigns it to mFilterList
                // and redraws.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, so swapping the list and notifying here
                // keeps adapter changes off the worker thread that ran performFiltering.
                mFilterList = (ArrayList<TripVehicleListModel.VehicleListForTrip>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds the assign dialog with the current date and time already filled in. The date and time
     * pickers write straight into its TextViews, and Save sends the dialog text to
     * getAssignVehicle for pItem's vehicle.
     */
    public void showStatusChangeDialog(final TripVehicleListModel.VehicleListForTrip pItem) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.trip_action_dialog_layout, null);
            builder.setView(dialogView);
            // Not cancelable, so only the close icon or a successful save in getAssignVehicle
            // closes it.
            builder.setCancelable(false);
            // Stored in the field, so if this runs again the field points at the newer dialog, and
            // getAssignVehicle dismisses that one.
            mShowStatusActionDialog = builder.create();

            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Assign Vehicle");

            final View llDate = dialogView.findViewById(R.id.llDate);
            final TextView txtDate = (TextView) dialogView.findViewById(R.id.txtDate);
            final View llTime = dialogView.findViewById(R.id.llTime);
            final TextView txtTime = (TextView) dialogView.findViewById(R.id.txtTime);

            final Calendar calendar = Calendar.getInstance();

            final int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added; a month index of 2 becomes 3 and is
            // then padded to "03".
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final int min = calendar.get(Calendar.MINUTE);
            final int sec = calendar.get(Calendar.SECOND);
            // Each part below 10 gets a leading zero. Day 5 becomes "05", and hour 9 with minute 7
            // gives "09:07".
            String sDay = "", sMonth = "", sHour = "", sMin = "", sSec = "";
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
            if (hour <= 9) {
                sHour = "0" + hour;
            } else {
                sHour = String.valueOf(hour);
            }
            if (min <= 9) {
                sMin = "0" + min;
            } else {
                sMin = String.valueOf(min);
            }
            if (sec <= 9) {
                sSec = "0" + sec;
            } else {
                sSec = String.valueOf(sec);
            }

            // The date is filled as dd-MM-yyyy and the time as HH:mm, without seconds; seconds
            // only reach the time picker's starting value.
            txtDate.setText(sDay + "-" + sMonth + "-" + year);
            txtTime.setText(sHour + ":" + sMin);
            TextView btnSave = (TextView) dialogView.findViewById(R.id.btnSave);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowStatusActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its name, this is only the date part; the date and time are joined
                    // with one space when they are sent.
                    String mDateTime = txtDate.getText().toString();
                    String mTime = txtTime.getText().toString();

                    if (mDateTime.equalsIgnoreCase("select date")) {
                        Common.showToast(mContext, "Please select date");
                    } else if (mDateTime.equalsIgnoreCase("select time")) {
                        Common.showToast(mContext, "Please select time");
                    } else {
                        // The vehicle id is passed through String.valueOf, so a null id reaches
                        // the request as the text "null".
                        getAssignVehicle(mTripId, String.valueOf(pItem.getVehicleId()), mDateTime + " " + mTime);
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The literal "Select Date" is compared with equals on the CharSequence from
                    // getText. When that test is false, the picker opens at the text already in
                    // the field.
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty()
                            && txtDate.getText().equals("Select Date")) {
                        // The picker's starting value here is built from the unpadded numbers, for
                        // example 5-3-year, unlike the padded text shown in the field.
                        dtPickerFragment = new DatePickerFragmentForIncome().
                                newInstance(txtDate, day + "-" + month + "-" + year);
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().
                                newInstance(txtDate, txtDate.
                                        getText().toString());
                    }

                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (txtTime.getText() != null && !txtTime.getText().toString().isEmpty()
                            && txtTime.getText().equals("Select Time")) {
                        // Same fallback for time, with unpadded hour, minute and second; hour 9,
                        // minute 7, second 4 gives "9:7:4".
                        timePickerFragment = new TimePickerFragment().
                                newInstance(txtTime, hour + ":" + min + ":" + sec);
                    } else {
                        timePickerFragment = new TimePickerFragment().
                                newInstance(txtTime, txtTime.
                                        getText().toString());
                    }

                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // The animation style is set on the window before show() so it applies to the opening
            // animation.
            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the assignment to the server. On a result flag of "1" it notifies the listener,
     * broadcasts the update, closes the dialog and finishes the host Activity; on any other flag
     * it only shows the server message.
     */
    private void getAssignVehicle(String pTripId, String pVehicleid, String pActualDateTime) {
        try {
            // When offline, no request is made and only the connection message is shown.
            if (((BaseActivity) mContext).isOnline()) {

                // The progress dialog is not cancelable, so it blocks input until one of the two
                // callbacks below dismisses it.
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                pDialog.show();

                ((BaseActivity) mContext).callRetrofitServices().getAssignVehicleToTrip(((BaseActivity) mContext).getUserId_2(),
                        pTripId, pVehicleid, pActualDateTime).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success needs a non-null body whose result flag is exactly "1", ignoring
                        // case; a null body from an error response takes the else branch.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() &&
                                model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }

                            // The listener is called before the Activity finishes, so the owner
                            // can refresh while it is still alive.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            MyApplication nMyApplication = (MyApplication) mContext.getApplicationContext();
                            // The broadcast action is read from the broadcast_Trip_Assign_Update
                            // string resource, so a receiver must register for that same action on
                            // the app's local broadcast instance.
                            nMyApplication.getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_Assign_Update))));

                            // Dismissed before finish() so the dialog is not left attached to a
                            // finishing Activity's window.
                            if (mShowStatusActionDialog.isShowing()) {
                                mShowStatusActionDialog.dismiss();
                            }
                            // A successful assignment ends this screen and plays the back
                            // animation, so nothing after this point should rely on the Activity
                            // staying open.
                            mContext.finish();
                            ((BaseActivity) mContext).onBackClickAnimation();
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // The progress dialog is dismissed last on both paths of onResponse.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    // On a network failure the progress dialog closes with no message, and the
                    // assign dialog stays open so Save can be tapped again.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                });


            } else {
                // The same offline message is used in getExpiredDocOfVehicle.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Asks the server whether the vehicle has expired documents and acts on the result flag. "0"
     * goes straight to the assign dialog. "1" shows the message with Save hidden. "2" shows the
     * message with Save, which opens the assign dialog. "-1" or any other flag shows a toast.
     */
    private void getExpiredDocOfVehicle(String pVehicleid, final TripVehicleListModel.VehicleListForTrip pItem) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                pDialog.show();

                ((BaseActivity) mContext).callRetrofitServices().getExpiredDocumentOfVehicle(((BaseActivity) mContext).getUserId_2(),
                        pVehicleid).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // The progress dialog is dismissed before any follow-up dialog opens, so
                        // the two never overlap.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // A flag of "0" means nothing has expired, so the assign dialog opens
                            // with no message first.
                            if (model.getResultflag().equalsIgnoreCase("0")) {
                                //No Document Expired
                                showStatusChangeDialog(pItem);
                            } else if (model.getResultflag().equalsIgnoreCase("1")) {
                                // show the document message without the save button
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                                    // A local final variable lets the anonymous close listener
                                    // dismiss this dialog; this local shadows the class field of
                                    // the same name.
                                    final androidx.appcompat.app.AlertDialog mShowActionDialog;


                                    final LayoutInflater inflater = mContext.getLayoutInflater();
                                    View dialogView = inflater.inflate(R.layout.vehicle_document_action_dialog_layout, null);
                                    builder.setView(dialogView);
                                    builder.setCancelable(false);

                                    mShowActionDialog = builder.create();

                                    TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
                                    txtDialogTitle.setText("Assign Vehicle Document Detail");

                                    TextView txtMessage = (TextView) dialogView.findViewById(R.id.txtMessage);
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        txtMessage.setText(Html.fromHtml(model.getMessage()));
                                    }

                                    TextView btnSave = (TextView) dialogView.findViewById(R.id.btnSave);
                                    // For flag "1", Save is hidden, so the listener set below
                                    // cannot be reached by the user and the message is
                                    // informational only.
                                    btnSave.setVisibility(View.GONE);

                                    ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mShowActionDialog.dismiss();
                                        }
                                    });

                                    // The document dialog stays open under the assign dialog,
                                    // because this listener opens the next dialog without
                                    // dismissing the current one.
                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showStatusChangeDialog(pItem);
                                        }
                                    });


                                    mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    mShowActionDialog.show();
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            } else if (model.getResultflag().equalsIgnoreCase("2")) {
                                // show the document message with the save button
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                                    final androidx.appcompat.app.AlertDialog mShowActionDialog;


                                    final LayoutInflater inflater = mContext.getLayoutInflater();
                                    View dialogView = inflater.inflate(R.layout.vehicle_document_action_dialog_layout, null);
                                    builder.setView(dialogView);
                                    builder.setCancelable(false);

                                    mShowActionDialog = builder.create();

                                    TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
                                    txtDialogTitle.setText("Assign Vehicle Document Detail");

                                    TextView txtMessage = (TextView) dialogView.findViewById(R.id.txtMessage);
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        txtMessage.setText(Html.fromHtml(model.getMessage()));
                                    }

                                    TextView btnSave = (TextView) dialogView.findViewById(R.id.btnSave);
                                    // For flag "2", Save is made visible, which lets the user go
                                    // on to assign despite the document message.
                                    btnSave.setVisibility(View.VISIBLE);

                                    ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mShowActionDialog.dismiss();
                                        }
                                    });

                                    // Same as the flag "1" branch: opens the assign dialog for
                                    // this row's item without closing the message dialog.
                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showStatusChangeDialog(pItem);
                                        }
                                    });


                                    mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    mShowActionDialog.show();
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            } else if (model.getResultflag().equalsIgnoreCase("-1")) {

                                // A flag of "-1" and any unlisted flag both show the server
                                // message as a toast; nothing is shown when the message is empty.
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            }
                        } else {
                            // A null body or an empty flag shows the message only if a body
                            // exists, and the progress dialog is dismissed here because the early
                            // dismiss above did not run.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On a network failure the progress dialog closes with no message and no
                        // document dialog opens.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                });


            } else {
                // When offline, no request is made and the assign flow does not start.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

/*
 * Shows the vehicles of one trip as RecyclerView rows, each with status icon, GPS date, driver,
 * distance, capacity, address, permit, length, reach estimates, return state and fuel, and filters
 * them by a typed query. mList holds every vehicle and mFilterList the rows on screen; the two
 * start as the same list, and the filter swaps mFilterList for a new list or back to mList. Each
 * row has three actions: a fuel request that writes the answer back into that row, a map screen,
 * and an assign flow. The assign flow first asks the server about the vehicle's documents. Its
 * result flag then opens a date-time dialog that posts the trip id, vehicle id and chosen time,
 * ending the host activity on success. mContext is cast to BaseActivity for network checks,
 * Retrofit services, the user id and fragment managers, so the adapter must be built with a
 * BaseActivity.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.VehicleDetailMapsActivity;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CommonStringNewModel;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.TripVehicleListModel.VehicleListForTrip;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ant.jashpackaging.common.Common.printStackTrace;
import static com.ant.jashpackaging.common.Common.showToast;
import static com.ant.jashpackaging.common.Common.writelog;

/**
 * Adapter and filter in one class. getItemCount, onBindViewHolder and the fuel write-back all read
 * mFilterList, so positions always refer to the filtered rows, never to mList.
 */
public class TripVehicleListAdapter extends RecyclerView.Adapter<TripVehicleListAdapter.ViewHolder> implements Filterable {

    /**
     * Host activity. It is cast to BaseActivity throughout, and the assign flow calls finish() on
     * it.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered data. Every query is matched against this list, so widening a query brings
     * rows back.
     */
    private ArrayList<VehicleListForTrip> mList = new ArrayList<>();
    /**
     * Rows currently displayed. The constructor aliases it to mList, and publishResults replaces
     * it after each filter pass.
     */
    private ArrayList<VehicleListForTrip> mFilterList = new ArrayList<>();
    private ArrayList<TripListModel.ActionList> mActionArray = new ArrayList<>();
    /**
     * mShowStatusActionDialog holds the latest assign dialog so that a successful assignment can
     * dismiss it. The document dialogs use a local variable of the same name as mShowActionDialog
     * instead of this field.
     */
    private AlertDialog mShowActionDialog, alertDialog,mShowStatusActionDialog,mShowRequestActionDialog;
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    /**
     * Optional callback; after a successful assignment it receives onDeleteItem(true) before the
     * activity finishes.
     */
    private DeleteDataListner mDeleteItem;
    private ProgressBar mProgressbar;
    private long mLastClickTime = 0;
    /**
     * Trip id from the constructor, sent with every assignment request.
     */
    private String mTripId = "";

    /**
     * The given list is stored as both mList and mFilterList. No copy is made, so both refer to
     * the caller's list until the filter replaces mFilterList.
     */
    public TripVehicleListAdapter(Activity mContext, ArrayList<VehicleListForTrip> list,String id) {
        this.mContext = mContext;
        this.mList = list;
        this.mFilterList = mList;
        this.mTripId = id;
    }

    /**
     * Registers the listener told about a successful assignment. Without it the assignment still
     * runs and only the callback is skipped.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_vehicle_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Fills one recycled row. Every field has an else branch that resets its text and visibility,
     * because a reused ViewHolder still shows the previous vehicle's values. Any exception is
     * logged and leaves the row partly bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final VehicleListForTrip tmp = mFilterList.get(position);
                // Null and empty status clear the label and hide the icon. Other values are
                // matched case-insensitively, so "running" and "RUNNING" both pick the running
                // icon.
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

                // Time is added only when a date exists, for example date "12-01" and time "10:30"
                // give "Date : 12-01 10:30"; a time without a date shows nothing.
                if (tmp.getGPSDate() != null && !tmp.getGPSDate().isEmpty()) {
                    if (tmp.getGPSTime() != null && !tmp.getGPSTime().isEmpty()){
                        holder.txtdate.setText(Html.fromHtml("<b>Date : </b> " + tmp.getGPSDate() + " " + tmp.getGPSTime()));
                    } else {
                        holder.txtdate.setText(Html.fromHtml("<b>Date : </b> " + tmp.getGPSDate()));
                    }
                } else {
                    holder.txtdate.setText("");
                }
                if (tmp.getVehicleName() != null && !tmp.getVehicleName().isEmpty()) {
                    // Fields show ":-" when their value is missing.
                    holder.txtVehicleNo.setText(": " + Html.fromHtml(tmp.getVehicleName()));
                } else {
                    holder.txtVehicleNo.setText(":-");
                }
                // The number is shown with "+91" in front of the stored digits, and the whole row
                // is hidden when there is no number.
                if (tmp.getDriverNumber() != null && !tmp.getDriverNumber().isEmpty()) {
                    holder.llDriverNumber.setVisibility(View.VISIBLE);
                    holder.txtDriverNumber.setText(": " + Html.fromHtml("+91" + tmp.getDriverNumber()));
                } else {
                    holder.txtDriverNumber.setText(":-");
                    holder.llDriverNumber.setVisibility(View.GONE);
                }
                if (tmp.getDriverName() != null && !tmp.getDriverName().isEmpty()) {
                    holder.llDriverName.setVisibility(View.VISIBLE);
                    // The driver name's row is hidden when the name is empty.
                    holder.txtDriverName.setText(": " + Html.fromHtml(tmp.getDriverName()));
                } else {
                    holder.txtDriverName.setText(":-");
                    holder.llDriverName.setVisibility(View.GONE);
                }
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

                // Only the exact flag "1" (case-insensitive) reads Yes. Any other non-empty value,
                // such as "0" or "true", reads No.
                if (tmp.getIsNationalPermit() != null && !tmp.getIsNationalPermit().isEmpty()) {
                    if (tmp.getIsNationalPermit().equalsIgnoreCase("1")){
                        holder.txtNationalPermit.setText(": Yes");
                    }else {
                        holder.txtNationalPermit.setText(": No");
                    }
                } else {
                    holder.txtNationalPermit.setText(":-");
                }

                if (tmp.getVehicleLengthInFeet() != null && !tmp.getVehicleLengthInFeet().isEmpty()) {
                    holder.mLlVehicleInFeet.setVisibility(View.VISIBLE);
                    holder.mTxtVehicleLength.setText(": " + Html.fromHtml(tmp.getVehicleLengthInFeet()));
                } else {
                    holder.mTxtVehicleLength.setText(":-");
                    holder.mLlVehicleInFeet.setVisibility(View.GONE);
                }

                // The two reach estimates hide their rows when empty, unlike distance, capacity
                // and address, which stay visible with ":-".
                if (tmp.getGoogleApproxReachTime() != null && !tmp.getGoogleApproxReachTime().isEmpty()) {
                    holder.txtApproxReachTime.setText(": "+Html.fromHtml(tmp.getGoogleApproxReachTime()));
                    holder.llApproxReachTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApproxReachTime.setText("");
                    holder.llApproxReachTime.setVisibility(View.GONE);
                }

                if (tmp.getGoogleApproxKMRemain() != null && !tmp.getGoogleApproxKMRemain().isEmpty()) {
                    holder.txtApproxKMRemain.setText(": "+Html.fromHtml(tmp.getGoogleApproxKMRemain()));
                    holder.llApproxKMRemain.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApproxKMRemain.setText("");
                    holder.llApproxKMRemain.setVisibility(View.GONE);
                }

                // A return vehicle shows the return label and a green row background. Every other
                // case restores the header_top colour so a recycled row does not stay green.
                if (tmp.getIsReturnVehicle() != null && !tmp.getIsReturnVehicle().isEmpty()){
                    if (tmp.getIsReturnVehicle().equalsIgnoreCase("1")){
                        holder.mTxtReturnStatus.setVisibility(View.VISIBLE);
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.greennew));
                    }else {
                        holder.mTxtReturnStatus.setVisibility(View.GONE);
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    }
                }else {
                    holder.mTxtReturnStatus.setVisibility(View.GONE);
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                }

                if (tmp.getVehicleAtUnitFromTime() != null && !tmp.getVehicleAtUnitFromTime().isEmpty()) {
                    holder.txtVehicleUnitFromTime.setText(": "+Html.fromHtml(tmp.getVehicleAtUnitFromTime()));
                    holder.llVehicleUnitFromTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtVehicleUnitFromTime.setText("");
                    holder.llVehicleUnitFromTime.setVisibility(View.GONE);
                }

                // Fuel stays hidden until a value is present, which normally comes from the fuel
                // button below writing into this item.
                if (tmp.getVehicleRemainFuel() != null && !tmp.getVehicleRemainFuel().isEmpty()) {
                    holder.llVehicleFuel.setVisibility(View.VISIBLE);
                    holder.txtVehicleFuel.setText(": "+Html.fromHtml(tmp.getVehicleRemainFuel()));
                }else {
                    holder.llVehicleFuel.setVisibility(View.GONE);
                }

                // The listener captures the bound position and item. The fuel request is skipped
                // silently when the vehicle has no id.
                holder.btnViewfuel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tmp.getVehicleId() != null && !tmp.getVehicleId().isEmpty()) {
                            getRemainVehicleFuel(tmp.getVehicleId(),position);
                        }
                    }
                });

                // Starts the assign flow. The document check decides whether the date-time dialog
                // opens directly, behind a message, or not at all.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            getExpiredDocOfVehicle(tmp.getVehicleId(),tmp);
                        }catch (Exception e){
                            printStackTrace(e);
                        }
                    }
                });

                // The map opens only when address, latitude and longitude are all non-empty.
                // Otherwise the tap does nothing. The coordinates are passed as strings under the
                // keys "Address", "Lat" and "Long", along with "VehicleId".
                holder.btnViewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (tmp.getVehicleCurrentAddress() != null && !tmp.getVehicleCurrentAddress().isEmpty() &&
                                    tmp.getVehicleCurrentLatitude() != null && !tmp.getVehicleCurrentLatitude().isEmpty() &&
                                    tmp.getVehicleCurrentLongitude() != null && !tmp.getVehicleCurrentLongitude().isEmpty()){
                                Intent intent = new Intent(mContext, VehicleDetailMapsActivity.class);
                                intent.putExtra("Address",tmp.getVehicleCurrentAddress());
                                intent.putExtra("Lat",tmp.getVehicleCurrentLatitude());
                                intent.putExtra("Long",tmp.getVehicleCurrentLongitude());
                                intent.putExtra("VehicleId",tmp.getVehicleId());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        }catch (Exception e){
                            printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Bind errors are only logged, with no toast, so a malformed item leaves a half-filled
            // row rather than crashing the list.
            writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the filtered rows. After a query with no matches it returns 0 and the list shows
     * empty.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Holds the row's views. The layout ids don't match the field names: the vehicle name goes in
     * txtStartDate, driver number in txtEndDate, driver name in txtDays and capacity in
     * txtUnloadTime.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtVehicleNo, txtDriverNumber, txtDriverName, txtKM, txtCapacity, txtReachTime, txtdate, txtStatus,
                txtAddress,btnAction,btnViewOnMap ,txtApproxReachTime,txtNationalPermit,
                mTxtVehicleLength,mTxtReturnStatus,txtVehicleUnitFromTime,btnViewfuel,txtVehicleFuel;
        ImageView imgStatus;
        View mainview,llDriverNumber,llDriverName ,llApproxReachTime,llApproxKMRemain,mLlVehicleInFeet,
                llDataMainView,llVehicleUnitFromTime,llVehicleFuel;
        TextView txtApproxKMRemain;

        public ViewHolder(View view) {
            super(view);
            txtVehicleNo = (TextView) view.findViewById(R.id.txtStartDate);
            txtDriverNumber = (TextView) view.findViewById(R.id.txtEndDate);
            txtDriverName = (TextView) view.findViewById(R.id.txtDays);
            txtKM = (TextView) view.findViewById(R.id.txtKM);
            txtCapacity = (TextView) view.findViewById(R.id.txtUnloadTime);
            txtReachTime = (TextView) view.findViewById(R.id.txtReachTime);
            txtdate = (TextView)view.findViewById(R.id.txtdate);
            // Only date, status, address and the two action labels get the shared regular typeface
            // here. The other texts keep the layout's font.
            txtdate.setTypeface(BaseActivity.sRobotoRegular);
            txtStatus = (TextView)view.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);
            txtAddress = (TextView)view.findViewById(R.id.txtAddress);
            txtAddress.setTypeface(BaseActivity.sRobotoRegular);
            btnAction = (TextView) view.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);
            btnViewOnMap = (TextView) view.findViewById(R.id.btnViewOnMap);
            btnViewOnMap.setTypeface(BaseActivity.sRobotoRegular);
            llDriverName = view.findViewById(R.id.llDriverName);
            llDriverNumber = view.findViewById(R.id.llDriverNumber);
            mainview = view.findViewById(R.id.ll_MainView);
            imgStatus = (ImageView)view.findViewById(R.id.imgStatus);
            txtApproxReachTime =(TextView) view.findViewById(R.id.txtApproxReachTime);
            llApproxReachTime =  view.findViewById(R.id.llApproxReachTime);
            llApproxKMRemain =  view.findViewById(R.id.llApproxKMRemain);
            txtApproxKMRemain = (TextView) view.findViewById(R.id.txtApproxKMRemain);
            txtNationalPermit = (TextView) view.findViewById(R.id.txtNationalPermit);
            mLlVehicleInFeet = view.findViewById(R.id.llVehicleInFeet);
            mTxtVehicleLength = (TextView) view.findViewById(R.id.txtVehicleLength);
            mTxtReturnStatus = (TextView) view.findViewById(R.id.txtReturnStatus);
            llDataMainView = view.findViewById(R.id.llDataMainView);
            txtVehicleUnitFromTime = (TextView) view.findViewById(R.id.txtVehicleUnitFromTime);
            llVehicleUnitFromTime = view.findViewById(R.id.llVehicleUnitFromTime);
            btnViewfuel = (TextView) view.findViewById(R.id.btnViewfuel);
            llVehicleFuel = view.findViewById(R.id.llVehicleFuel);
            txtVehicleFuel = (TextView) view.findViewById(R.id.txtVehicleFuel);

        }
    }

    /**
     * A new Filter is built on every call. performFiltering runs off the main thread and only
     * reads mList, and publishResults applies the result on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts from the rows already shown, so if matching throws partway through, the
                // exception is only printed and the current rows stay on screen.
                ArrayList<VehicleListForTrip> resultList = mFilterList;
                // An empty query restores the full list rather than an empty result.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<VehicleListForTrip> filteredList = new ArrayList<>();
                        // Name and capacity are read without null checks. A vehicle missing either
                        // makes the loop throw, which keeps the previous rows as above.
                        for (VehicleListForTrip usermodel : mList) {
                            // The match is a case-insensitive substring test on the name, the
                            // capacity and the distance. For example, the query "10" matches a
                            // capacity of "10.5" and a distance of "110". A vehicle without a
                            // GPS reading has no distance and does not match on it.
                            if (usermodel.getVehicleName().toLowerCase().contains(charString.toLowerCase()) ||
                                    usermodel.getCapacityInTons().toLowerCase().contains(charString.toLowerCase()) ||
                                    (usermodel.getVehicleDistaneinKM() != null && usermodel.getVehicleDistaneinKM().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(usermodel);
                            }
                        }
                        resultList = filteredList;
                    }catch (Exception e){
                        printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The only assignment of mFilterList, on the main thread, before the RecyclerView
                // is told to rebind.
                mFilterList = (ArrayList<VehicleListForTrip>) filterResults.values;
                // A full rebind is used because the row count and order can change arbitrarily
                // between queries.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds and shows the "Assign Vehicle" dialog for one vehicle, prefilled with the current
     * date and time. Save passes the chosen text to getAssignVehicle. The dialog cannot be
     * dismissed by tapping outside; only the close icon or a successful save closes it.
     */
    public void showStatusChangeDialog(VehicleListForTrip tmp) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            final View view = mContext.getLayoutInflater().inflate(R.layout.trip_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);
            // Stored in the field so that getAssignVehicle can dismiss it after the server accepts
            // the assignment.
            mShowStatusActionDialog = builder.create();

            TextView txtTitle = view.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("Assign Vehicle");

            final View llDate = view.findViewById(R.id.llDate);
            final TextView txtDate = view.findViewById(R.id.txtDate);
            final View llTime = view.findViewById(R.id.llTime);
            final TextView txtTime = view.findViewById(R.id.txtTime);

            final TextView btnSave = view.findViewById(R.id.btnSave);
            ImageView btnClose = view.findViewById(R.id.btnClose);

            Calendar c = Calendar.getInstance();
            final int year = c.get(Calendar.YEAR);
            // Calendar months count from 0, hence the +1 so that January becomes 1.
            final int month = c.get(Calendar.MONTH) + 1;
            final int day = c.get(Calendar.DAY_OF_MONTH);
            final int hour = c.get(Calendar.HOUR_OF_DAY);
            final int minute = c.get(Calendar.MINUTE);
            final int seconds = c.get(Calendar.SECOND);

            String strdate, strmonth, strhour, strmin, strsecond;

            // Each part is padded to two digits, for example hour 7 and minute 4 give "07:04".
            // Seconds are padded too but never shown.
            if (day <= 9) {
                strdate = "0" + day;
            } else {
                strdate = String.valueOf(day);
            }
            if (month <= 9) {
                strmonth = "0" + month;
            } else {
                strmonth = String.valueOf(month);
            }
            if (hour <= 9) {
                strhour = "0" + hour;
            } else {
                strhour = String.valueOf(hour);
            }
            if (minute <= 9) {
                strmin = "0" + minute;
            } else {
                strmin = String.valueOf(minute);
            }
            if (seconds <= 9) {
                strsecond = "0" + seconds;
            } else {
                strsecond = String.valueOf(seconds);
            }
            // Initial texts follow "dd-MM-yyyy" and "HH:mm". Save sends these strings as they are,
            // so a picker must write the same format.
            txtDate.setText(strdate + "-" + strmonth + "-" + year);
            txtTime.setText(strhour + ":" + strmin);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowStatusActionDialog.dismiss();
                }
            });

            // The request string is the date and time joined by a single space, e.g. a date text
            // followed by " 07:04". No parsing or range check is done here.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date = txtDate.getText().toString();
                    String time = txtTime.getText().toString();
                    // The comparisons ignore case, so the placeholder text is caught in any
                    // capitalisation.
                    if (date.equalsIgnoreCase("select date")){
                        showToast(mContext,"Please select date");
                    }else if (date.equalsIgnoreCase("select time")){
                        showToast(mContext,"Please select time");
                    } else {
                        String datetime = date+" "+time;
                        getAssignVehicle(mTripId,String.valueOf(tmp.getVehicleId()),datetime);
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the label still reads "Select Date", the picker opens on today's date
                    // built without padding ("5-3-" plus the year). Otherwise it opens on the text
                    // shown, and txtDate is handed to the picker.
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty() && txtDate.getText().equals("Select Date")){
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate,  day + "-" + month + "-" + year);
                    }else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate,  txtDate.getText().toString());
                    }
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same choice for the time picker. Its fallback string is unpadded and
                    // includes seconds, such as "7:4:9", while the label itself shows only hours
                    // and minutes.
                    if (txtTime.getText() != null && !txtTime.getText().toString().isEmpty() && txtTime.getText().equals("Select Time")){
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, hour + ":" + minute + ":" + seconds);
                    }else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString());
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // The animation style is set before show() so that it applies to the opening
            // transition.
            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    /**
     * Posts the assignment with the signed-in user id. While the request runs, a non-cancelable
     * progress dialog blocks the screen, and both callbacks close it.
     */
    private void getAssignVehicle(String tripId, String vehicleId, String datetime) {
        try {
            // Offline requests are not sent or queued; the user only gets the connection message.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getAssignVehicleToTrip(((BaseActivity) mContext).getUserId_2(),tripId,vehicleId,datetime);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            // Flag "1" is success. Anything else, or a missing body or flag, only
                            // shows the server message when there is one.
                            if (model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()){
                                    showToast(mContext,model.getMessage());
                                }
                                // The order here is listener, local broadcast, dialog dismissal,
                                // then finish(). The broadcast on broadcast_Trip_Assign_Update
                                // goes out before this activity closes.
                                if (mDeleteItem != null){
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_Assign_Update))));
                                if (mShowStatusActionDialog.isShowing()){
                                    mShowStatusActionDialog.dismiss();
                                }
                                // Closing the activity returns the user to the previous screen
                                // after a successful assignment. The progress dialog is dismissed
                                // further down in the same callback.
                                mContext.finish();
                                ((BaseActivity)mContext).onBackClickAnimation();
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    showToast(mContext,model.getMessage());
                                }
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                showToast(mContext,model.getMessage());
                            }
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    /**
     * Asks the server for one vehicle's remaining fuel and stores the answer on the row that was
     * tapped.
     */
    private void getRemainVehicleFuel(String vehicleId, int position) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                Call<CommonStringNewModel> call = ((BaseActivity) mContext).callRetrofitServices().GetVehicleRemainFuel(((BaseActivity) mContext).getUserId_2(),vehicleId);
                call.enqueue(new Callback<CommonStringNewModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringNewModel> call, @NonNull Response<CommonStringNewModel> response) {
                        CommonStringNewModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            if (model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()){
                                    showToast(mContext,model.getMessage());
                                }
                                // Writes into the item object, which is shared with mList, so the
                                // value survives later filtering. position is the one captured at
                                // bind time, and it indexes mFilterList.
                                mFilterList.get(position).setVehicleRemainFuel(model.getData());
                                // The rebind makes onBindViewHolder see the non-empty fuel value
                                // and reveal the fuel row.
                                notifyDataSetChanged();
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    showToast(mContext,model.getMessage());
                                }
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                showToast(mContext,model.getMessage());
                            }
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringNewModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    /**
     * Checks the vehicle's documents before assigning. The result flag decides: "0" opens the
     * assign dialog directly, "1" shows the server message with no way forward, "2" shows the
     * message with a Save button that continues to the assign dialog, and "-1" or any other value
     * only shows a toast.
     */
    private void getExpiredDocOfVehicle(String vehicleId, VehicleListForTrip vehicle) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getExpiredDocumentOfVehicle(((BaseActivity) mContext).getUserId_2(),vehicleId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // The progress dialog is closed before branching because the branches open
                        // new dialogs. When the body or flag is missing it is closed in the else
                        // branch instead.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                            if (model.getResultflag().equalsIgnoreCase("0")) {
                                showStatusChangeDialog(vehicle);
                            }else if (model.getResultflag().equalsIgnoreCase("1")) {
                                try {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                                    final View view = mContext.getLayoutInflater().inflate(R.layout.vehicle_document_action_dialog_layout, null);
                                    builder.setView(view);
                                    builder.setCancelable(false);
                                    // Local dialog, not the field of the same name; its close and
                                    // save listeners refer to this instance.
                                    final AlertDialog mShowActionDialog = builder.create();

                                    TextView txtTitle = view.findViewById(R.id.txtDialogTitle);
                                    txtTitle.setText("Assign Vehicle Document Detail");

                                    final TextView txtMessage = view.findViewById(R.id.txtMessage);
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()){
                                        txtMessage.setText(Html.fromHtml(model.getMessage()));
                                    }
                                    final TextView btnSave = view.findViewById(R.id.btnSave);
                                    // With Save hidden, the close icon is the only control, so
                                    // flag "1" stops the assignment at this message.
                                    btnSave.setVisibility(View.GONE);
                                    ImageView btnClose = view.findViewById(R.id.btnClose);

                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mShowActionDialog.dismiss();
                                        }
                                    });

                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showStatusChangeDialog(vehicle);
                                        }
                                    });

                                    mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    mShowActionDialog.show();
                                }catch (Exception e){
                                    printStackTrace(e);
                                }
                            } else if (model.getResultflag().equalsIgnoreCase("2")) {
                                try {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                                    final View view = mContext.getLayoutInflater().inflate(R.layout.vehicle_document_action_dialog_layout, null);
                                    builder.setView(view);
                                    builder.setCancelable(false);
                                    final AlertDialog mShowActionDialog = builder.create();

                                    TextView txtTitle = view.findViewById(R.id.txtDialogTitle);
                                    txtTitle.setText("Assign Vehicle Document Detail");

                                    final TextView txtMessage = view.findViewById(R.id.txtMessage);
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()){
                                        txtMessage.setText(Html.fromHtml(model.getMessage()));
                                    }
                                    final TextView btnSave = view.findViewById(R.id.btnSave);
                                    // Save is shown for flag "2", letting the user read the
                                    // document message and then open the assign dialog for the
                                    // same vehicle.
                                    btnSave.setVisibility(View.VISIBLE);
                                    ImageView btnClose = view.findViewById(R.id.btnClose);

                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mShowActionDialog.dismiss();
                                        }
                                    });

                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showStatusChangeDialog(vehicle);
                                        }
                                    });

                                    mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    mShowActionDialog.show();
                                }catch (Exception e){
                                    printStackTrace(e);
                                }
                            } else if (model.getResultflag().equalsIgnoreCase("-1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    showToast(mContext,model.getMessage());
                                }
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    showToast(mContext,model.getMessage());
                                }
                            }
                        } else {
                            // With no usable flag the server message, if any, is toasted and no
                            // dialog follows.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                showToast(mContext,model.getMessage());
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On transport failure only the progress dialog closes, so the Action
                        // button can be tapped again.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
    }
}

/*
 * Shows a filterable list of alert rows, each describing an expiring item for a vehicle, driver or
 * tyre, and sends a tap on a row to the screen that handles it. The adapter keeps two lists: mList
 * holds every alert passed in, and mFilterList holds what is shown. Both start as the same list
 * object. getFilter builds a Filter whose background pass picks matching alerts from mList; its
 * main-thread publish step swaps mFilterList and redraws, so item count and binding always read
 * mFilterList. onBindViewHolder fills each optional field row, hides those without data, and
 * attaches header and row click handlers that start other activities from the host Activity.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewDriverActivity;
import com.ant.jashpackaging.activity.transport.DriverListActivity;
import com.ant.jashpackaging.activity.transport.VehicleAMCListActivity;
import com.ant.jashpackaging.activity.transport.VehicleInsuranceListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleLoanListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleNationalPermitListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleParsingListActivitiy;
import com.ant.jashpackaging.activity.transport.VehiclePucListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.NotificationListModel.AlertDataList;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleListModel.VehicleBasicDetail;

import java.util.ArrayList;

/**
 * Works as both RecyclerView adapter and Filterable: RecyclerView calls onCreateViewHolder,
 * onBindViewHolder and getItemCount, while getFilter().filter(text) narrows the rows shown.
 */
public class NotificationAlertListAdapter extends RecyclerView.Adapter<NotificationAlertListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    /**
     * Host Activity, used to read colours and start activities; the click handlers also cast it to
     * BaseActivity for the transition animation, so that step succeeds only when the host is a
     * BaseActivity.
     */
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private long mLastClickTime = 0;
    /**
     * The full list passed to the constructor; the filter always searches this list, never the
     * narrowed one, so widening a query brings earlier rows back.
     */
    private ArrayList<AlertDataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed; replaced only in publishResults, right before
     * notifyDataSetChanged, so binding and item count agree with what RecyclerView was last told.
     */
    private ArrayList<AlertDataList> mFilterList = new ArrayList<>();

    /**
     * Keeps the caller's list object rather than a copy, so changes the caller makes to it are
     * seen once the adapter is notified; mFilterList starts as that same object, so every alert
     * shows until a filter runs.
     */
    public NotificationAlertListAdapter(Activity context, ArrayList<AlertDataList> inquiryList) {
        this.mContext = context;
        this.mList = inquiryList;
        this.mFilterList = mList;
    }

    /**
     * Stores a delete callback supplied by the host; each call replaces the previous one.
     */
    public void deleteCartItemListner(DeleteDataListner deleteDataListner) {
        this.mDeleteItem = deleteDataListner;
    }

    @Override
    public NotificationAlertListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to its parent itself, so
        // the inflater must not add it first.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_alert_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                final AlertDataList alert = mFilterList.get(position);
                // An IsExpired of "1" gives the highlighted background colour; null, empty or any
                // other value gives white, which also resets a recycled row that was highlighted
                // before.
                if (alert.getIsExpired() != null && !alert.getIsExpired().isEmpty() && alert.getIsExpired().equalsIgnoreCase("1")) {
                    holder.mainview.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                } else {
                    holder.mainview.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                // Header text may carry HTML markup, which Html.fromHtml turns into styled text;
                // with no header the header view is hidden instead of being left blank.
                if (alert.getHeader() != null && !alert.getHeader().isEmpty()) {
                    holder.txtHeader.setVisibility(View.VISIBLE);
                    holder.txtHeader.setText(Html.fromHtml(alert.getHeader()));
                } else {
                    holder.txtHeader.setText(":-");
                    holder.txtHeader.setVisibility(View.GONE);
                }

                if (alert.getExpirationDateTime() != null && !alert.getExpirationDateTime().isEmpty()) {
                    // For the date and vehicle name, the ": " prefix is placed inside fromHtml, so
                    // any markup stays styled; these fields and the later ones hide their
                    // container row rather than only the text.
                    holder.llDate.setVisibility(View.VISIBLE);
                    holder.txtdate.setText(Html.fromHtml(": " + alert.getExpirationDateTime()));
                } else {
                    holder.txtdate.setText(":-");
                    holder.llDate.setVisibility(View.GONE);
                }

                if (alert.getVehicleName() != null && !alert.getVehicleName().isEmpty()) {
                    holder.llVehicleName.setVisibility(View.VISIBLE);
                    holder.txtVehicleName.setText(Html.fromHtml(": " + alert.getVehicleName()));
                } else {
                    holder.txtVehicleName.setText(":-");
                    holder.llVehicleName.setVisibility(View.GONE);
                }

                if (alert.getDriverName() != null && !alert.getDriverName().isEmpty()) {
                    holder.llDriverName.setVisibility(View.VISIBLE);
                    // Concatenating ": " with the Spanned from fromHtml calls its toString, so
                    // this field and the ones after it show the HTML-decoded text without styling,
                    // e.g. "<b>abc</b>" is shown as plain ": abc".
                    holder.txtDriverName.setText(": " + Html.fromHtml(alert.getDriverName()));
                } else {
                    holder.txtDriverName.setText(":-");
                    holder.llDriverName.setVisibility(View.GONE);
                }

                if (alert.getDriverMobile() != null && !alert.getDriverMobile().isEmpty()) {
                    holder.llDriverNumber.setVisibility(View.VISIBLE);
                    // The mobile number is shown with the fixed text "+91 " in front, e.g. "12345"
                    // becomes ": +91 12345".
                    holder.txtNumber.setText(": " + Html.fromHtml("+91 " + alert.getDriverMobile()));
                } else {
                    holder.txtNumber.setText(":-");
                    holder.llDriverNumber.setVisibility(View.GONE);
                }

                if (alert.getTagName() != null && !alert.getTagName().isEmpty()) {
                    holder.llTagName.setVisibility(View.VISIBLE);
                    holder.txtTagName.setText(": " + Html.fromHtml(alert.getTagName()));
                } else {
                    holder.txtTagName.setText(":-");
                    holder.llTagName.setVisibility(View.GONE);
                }

                if (alert.getPlaningDateTime() != null && !alert.getPlaningDateTime().isEmpty()) {
                    holder.llPlanningDateTime.setVisibility(View.VISIBLE);
                    holder.txtPlanningDateTime.setText(": " + Html.fromHtml(alert.getPlaningDateTime()));
                } else {
                    holder.txtPlanningDateTime.setText(":-");
                    holder.llPlanningDateTime.setVisibility(View.GONE);
                }

                // The tyre and oil fields below follow the same rule, so an alert shows only the
                // rows it carries values for; a tyre alert with a name and remaining age but no
                // oil data shows just those two rows.
                if (alert.getTyreName() != null && !alert.getTyreName().isEmpty()) {
                    holder.llTyreName.setVisibility(View.VISIBLE);
                    holder.txtTyreName.setText(": " + Html.fromHtml(alert.getTyreName()));
                } else {
                    holder.txtTyreName.setText(":-");
                    holder.llTyreName.setVisibility(View.GONE);
                }

                if (alert.getTyreRemainAge() != null && !alert.getTyreRemainAge().isEmpty()) {
                    holder.llTyreRemainAge.setVisibility(View.VISIBLE);
                    holder.txtTyreRemainAge.setText(": " + Html.fromHtml(alert.getTyreRemainAge()));
                } else {
                    holder.txtTyreRemainAge.setText(":-");
                    holder.llTyreRemainAge.setVisibility(View.GONE);
                }

                if (alert.getTyreTravelled() != null && !alert.getTyreTravelled().isEmpty()) {
                    holder.llTyreTravell.setVisibility(View.VISIBLE);
                    holder.txtTyreTravell.setText(": " + Html.fromHtml(alert.getTyreTravelled()));
                } else {
                    holder.txtTyreTravell.setText(":-");
                    holder.llTyreTravell.setVisibility(View.GONE);
                }

                if (alert.getTyreChangedAtKM() != null && !alert.getTyreChangedAtKM().isEmpty()) {
                    holder.llTyreChangeAtKM.setVisibility(View.VISIBLE);
                    holder.txtTyreChangeAtKM.setText(": " + Html.fromHtml(alert.getTyreChangedAtKM()));
                } else {
                    holder.txtTyreChangeAtKM.setText(":-");
                    holder.llTyreChangeAtKM.setVisibility(View.GONE);
                }

                if (alert.getTyreAssignDate() != null && !alert.getTyreAssignDate().isEmpty()) {
                    holder.llTyreAssignDate.setVisibility(View.VISIBLE);
                    holder.txtTyreAssignDate.setText(": " + Html.fromHtml(alert.getTyreAssignDate()));
                } else {
                    holder.txtTyreAssignDate.setText(":-");
                    holder.llTyreAssignDate.setVisibility(View.GONE);
                }

                if (alert.getRemainKMforOilChange() != null && !alert.getRemainKMforOilChange().isEmpty()) {
                    holder.llRemainKmForOilChange.setVisibility(View.VISIBLE);
                    holder.txtRemainKMForOilChange.setText(": " + Html.fromHtml(alert.getRemainKMforOilChange()));
                } else {
                    holder.txtRemainKMForOilChange.setText(":-");
                    holder.llRemainKmForOilChange.setVisibility(View.GONE);
                }

                if (alert.getOilChangedAtKM() != null && !alert.getOilChangedAtKM().isEmpty()) {
                    holder.llOilChangeAtKM.setVisibility(View.VISIBLE);
                    holder.txtOilChangeAtKM.setText(": " + Html.fromHtml(alert.getOilChangedAtKM()));
                } else {
                    holder.txtOilChangeAtKM.setText(":-");
                    holder.llOilChangeAtKM.setVisibility(View.GONE);
                }

                if (alert.getOilChangedDate() != null && !alert.getOilChangedDate().isEmpty()) {
                    holder.llOilChangeDate.setVisibility(View.VISIBLE);
                    holder.txtOilChangeDate.setText(": " + Html.fromHtml(alert.getOilChangedDate()));
                } else {
                    holder.txtOilChangeDate.setText(":-");
                    holder.llOilChangeDate.setVisibility(View.GONE);
                }

                // A new listener is set on every bind, replacing the one from the holder's
                // previous alert; it captures this bind's alert, so a tap always acts on the alert
                // currently shown. Nothing happens when the redirection URL is null or empty.
                holder.txtHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (alert.getRedirectionUrl() != null && !alert.getRedirectionUrl().isEmpty()) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                // WebViewActivity receives the page address under "url", a screen
                                // title under "HTitle" taken from the alert title, and an origin
                                // tag under "isFromActivity".
                                intent.putExtra("isFromActivity", "Trip");
                                intent.putExtra("url", alert.getRedirectionUrl());
                                intent.putExtra("HTitle", alert.getTitle());
                                // startActivity runs before the cast to BaseActivity, so if the
                                // host is not a BaseActivity the new screen still opens and only
                                // the animation step fails into the catch below.
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Row taps are routed by TagName, matched against fixed strings ignoring case; a
                // null, empty or unrecognised tag does nothing. For example, a tag of "puc" still
                // opens the PUC list for the alert's vehicle.
                holder.mainview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (alert.getTagName() != null && !alert.getTagName().isEmpty()) {
                                // VehicleBasicDetail is an inner class, so it is created through a
                                // VehicleListModel instance. The object is built for every tag,
                                // but only the PUC, Insurance, RTO/Parsing, Loan, AMC and National
                                // Permit screens receive it under "VehicleData".
                                VehicleListModel vehicleListModel = new VehicleListModel();
                                VehicleBasicDetail vehicleDataObj = vehicleListModel.new VehicleBasicDetail();
                                if (alert.getVehicleId() != null && !alert.getVehicleId().isEmpty()) {
                                    // parseInt throws NumberFormatException for a non-numeric id
                                    // such as "12a"; the catch below then prints it and no screen
                                    // opens. When the id or name is missing, its setter is simply
                                    // skipped.
                                    vehicleDataObj.setVehicleID(Integer.parseInt(alert.getVehicleId()));
                                }
                                if (alert.getVehicleName() != null && !alert.getVehicleName().isEmpty()) {
                                    vehicleDataObj.setRegistrationNumber(alert.getVehicleName());
                                }

                                // License alerts concern a driver: with a DriverId, the driver
                                // edit screen opens for that driver with IS_EDIT set to "1";
                                // without one, the full driver list opens instead.
                                if (alert.getTagName().equalsIgnoreCase("License")) {
                                    if (alert.getDriverId() != null && !alert.getDriverId().isEmpty()) {
                                        Intent intent = new Intent(mContext, AddNewDriverActivity.class);
                                        intent.putExtra(Constants.IS_EDIT, "1");
                                        intent.putExtra("DriverId", alert.getDriverId());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent intent = new Intent(mContext, DriverListActivity.class);
                                        intent.putExtra("HTitle", "Driver List");
                                        intent.putExtra("ModuleId", "5");
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                } else if (alert.getTagName().equalsIgnoreCase("PUC")) {
                                    // Vehicle document tags pass the vehicle built above, so the
                                    // target list screen can show that vehicle's records.
                                    Intent intent = new Intent(mContext, VehiclePucListActivitiy.class);
                                    intent.putExtra("VehicleData", vehicleDataObj);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (alert.getTagName().equalsIgnoreCase("Insurance")) {
                                    Intent intent = new Intent(mContext, VehicleInsuranceListActivitiy.class);
                                    intent.putExtra("VehicleData", vehicleDataObj);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (alert.getTagName().equalsIgnoreCase("RTO/Parsing")) {
                                    Intent intent = new Intent(mContext, VehicleParsingListActivitiy.class);
                                    intent.putExtra("VehicleData", vehicleDataObj);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (alert.getTagName().equalsIgnoreCase("Loan")) {
                                    Intent intent = new Intent(mContext, VehicleLoanListActivitiy.class);
                                    intent.putExtra("VehicleData", vehicleDataObj);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (alert.getTagName().equalsIgnoreCase("Expiring Engine Oil")) {
                                    // The three oil tags open the same vehicle list screen and
                                    // differ only in the ModuleId string passed ("6", "7" or "8").
                                    Intent intent = new Intent(mContext, VehicleListActivitiy.class);
                                    intent.putExtra("HTitle", "Vehicle List");
                                    intent.putExtra("ModuleId", "6");
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (alert.getTagName().equalsIgnoreCase("Expiring Gear Oil")) {
                                    Intent intent = new Intent(mContext, VehicleListActivitiy.class);
                                    intent.putExtra("HTitle", "Vehicle List");
                                    intent.putExtra("ModuleId", "7");
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (alert.getTagName().equalsIgnoreCase("Expiring Difrencer Oil")) {
                                    Intent intent = new Intent(mContext, VehicleListActivitiy.class);
                                    intent.putExtra("HTitle", "Vehicle List");
                                    intent.putExtra("ModuleId", "8");
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                                else if (alert.getTagName().equalsIgnoreCase("AMC")) {
                                    Intent intent = new Intent(mContext, VehicleAMCListActivity.class);
                                    intent.putExtra("VehicleData", vehicleDataObj);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                                else if (alert.getTagName().equalsIgnoreCase("National Permit")) {
                                    Intent intent = new Intent(mContext, VehicleNationalPermitListActivitiy.class);
                                    intent.putExtra("VehicleData", vehicleDataObj);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                                else if (alert.getTagName().equalsIgnoreCase("Expiring Tyres")) {

                                    // Expiring tyre alerts open a web page only when the alert
                                    // supplies a tyre URL; without one the tap does nothing.
                                    if (alert.getTyreExpiredURL() != null && !alert.getTyreExpiredURL().isEmpty()) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra("isFromActivity", "Transport");
                                        intent.putExtra("url", alert.getTyreExpiredURL());
                                        intent.putExtra("HTitle", "Vehicle Tyre Mapping");
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                                else if (alert.getTagName().equalsIgnoreCase("Maintainance Planning")) {

                                    // Maintenance planning opens the maintenance list with only a
                                    // title and no vehicle data, whichever vehicle the alert
                                    // names.
                                    Intent intent = new Intent(mContext, VehicleMaintenanceListNewActivitiy.class);
                                    intent.putExtra("HTitle", "Vehicle Maintenance");
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();

                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Binding errors are written to the app log with a tag and the exception message only.
            Common.writelog("NotificationAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a filter RecyclerView sees only the matching rows; a
        // null list passed to the constructor makes this call throw NullPointerException.
        return mFilterList.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated so binding avoids repeated
     * findViewById calls. Each text field pairs with an ll container that onBindViewHolder hides
     * when the field has no value.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtHeader, txtdate, txtVehicleName, txtDriverName, txtNumber, txtTagName, txtPlanningDateTime;
        View llDate, llDriverName, llVehicleName, llDriverNumber, llTagName, llPlanningDateTime;
        TextView txtTyreName, txtTyreRemainAge, txtTyreTravell, txtTyreChangeAtKM, txtTyreAssignDate, txtOilChangeDate, txtOilChangeAtKM, txtRemainKMForOilChange;
        View llTyreName, llTyreRemainAge, llTyreTravell, llTyreChangeAtKM, llTyreAssignDate, llOilChangeDate, llOilChangeAtKM, llRemainKmForOilChange;
        View mainview;
        ImageView imgRead;

        public ViewHolder(View view) {
            super(view);
            txtHeader = view.findViewById(R.id.txtHeader);

            txtdate = view.findViewById(R.id.txtDate);
            // The shared typeface comes from a static field of BaseActivity and is applied once
            // per holder, not on every bind.
            txtdate.setTypeface(BaseActivity.sRobotoRegular);

            // The driver name and vehicle name are shown in the layout's txtTitle and txtMessage
            // views, inside the llTitle and llMessage containers; a change to the layout ids must
            // keep these pairs matched.
            txtDriverName = view.findViewById(R.id.txtTitle);
            txtDriverName.setTypeface(BaseActivity.sRobotoRegular);

            txtVehicleName = view.findViewById(R.id.txtMessage);
            txtVehicleName.setTypeface(BaseActivity.sRobotoRegular);

            txtNumber = view.findViewById(R.id.txtNumber);
            txtNumber.setTypeface(BaseActivity.sRobotoRegular);

            txtTagName = view.findViewById(R.id.txtTagName);
            txtTagName.setTypeface(BaseActivity.sRobotoRegular);

            txtPlanningDateTime = view.findViewById(R.id.txtPlanningDateTime);
            txtPlanningDateTime.setTypeface(BaseActivity.sRobotoRegular);

            imgRead = view.findViewById(R.id.imgRead);

            llDate = view.findViewById(R.id.llDate);
            llDriverName = view.findViewById(R.id.llTitle);
            llVehicleName = view.findViewById(R.id.llMessage);
            llDriverNumber = view.findViewById(R.id.llDriverNumber);
            llTagName = view.findViewById(R.id.llTagName);
            llPlanningDateTime = view.findViewById(R.id.llPlanningDateTime);

            txtTyreName = view.findViewById(R.id.txtTyreName);
            txtTyreName.setTypeface(BaseActivity.sRobotoRegular);
            llTyreName = view.findViewById(R.id.llTyreName);

            txtTyreRemainAge = view.findViewById(R.id.txtTyreRemainAge);
            txtTyreRemainAge.setTypeface(BaseActivity.sRobotoRegular);
            llTyreRemainAge = view.findViewById(R.id.llTyreRemainAge);

            txtTyreTravell = view.findViewById(R.id.txtTyreTravell);
            txtTyreTravell.setTypeface(BaseActivity.sRobotoRegular);
            llTyreTravell = view.findViewById(R.id.llTyreTravell);

            txtTyreChangeAtKM = view.findViewById(R.id.txtTyreChangeAtKM);
            txtTyreChangeAtKM.setTypeface(BaseActivity.sRobotoRegular);
            llTyreChangeAtKM = view.findViewById(R.id.llTyreChangeAtKM);

            txtTyreAssignDate = view.findViewById(R.id.txtTyreAssignDate);
            txtTyreAssignDate.setTypeface(BaseActivity.sRobotoRegular);
            llTyreAssignDate = view.findViewById(R.id.llTyreAssignDate);

            txtOilChangeDate = view.findViewById(R.id.txtOilChangeDate);
            txtOilChangeDate.setTypeface(BaseActivity.sRobotoRegular);
            llOilChangeDate = view.findViewById(R.id.llOilChangeDate);

            txtOilChangeAtKM = view.findViewById(R.id.txtOilChangeAtKM);
            txtOilChangeAtKM.setTypeface(BaseActivity.sRobotoRegular);
            llOilChangeAtKM = view.findViewById(R.id.llOilChangeAtKM);

            txtRemainKMForOilChange = view.findViewById(R.id.txtRemainKMForOilChange);
            txtRemainKMForOilChange.setTypeface(BaseActivity.sRobotoRegular);
            llRemainKmForOilChange = view.findViewById(R.id.llRemainKmForOilChange);

            // The whole-row view carries the expired or normal background colour and also receives
            // the row tap.
            mainview = view.findViewById(R.id.ll_MainView);

        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call; performFiltering runs on a worker thread and
        // publishResults on the main thread, so the displayed list changes only on the main
        // thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise an alert matches when its
                // vehicle name, driver name or driver mobile contains the query, ignoring case,
                // and null fields never match. For example, the query "ab" keeps an alert whose
                // vehicle name is "XAB 12" and drops one whose three fields are all null.
                String charString = charSequence.toString();
                // Starting from the currently shown list means that if the search loop throws, the
                // result leaves the display unchanged.
                ArrayList<AlertDataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {

                        ArrayList<AlertDataList> filteredList = new ArrayList<>();
                        for (AlertDataList notify : mList) {
                            if ((notify.getVehicleName() != null && notify.getVehicleName().toLowerCase().contains(charString.toLowerCase()))
                                    || (notify.getDriverName() != null && notify.getDriverName().toLowerCase().contains(charString.toLowerCase()))
                                    || (notify.getDriverMobile() != null && notify.getDriverMobile().toLowerCase().contains(charString.toLowerCase()))
                            ){
                                filteredList.add(notify);
                            }
                        }
                        // mFilterList is assigned only in publishResults, together with
                        // notifyDataSetChanged.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                // FilterResults.count is left unset; publishResults reads only values.
                filterResults.values = resultList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast is unchecked, but values always holds an ArrayList built in
                // performFiltering. notifyDataSetChanged redraws every row because the filter does
                // not work out which positions changed.
                mFilterList = (ArrayList<AlertDataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}

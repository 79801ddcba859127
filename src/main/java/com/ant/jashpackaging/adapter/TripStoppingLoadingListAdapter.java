/*
 * Fills a RecyclerView with trip records, one row per trip, showing trip timings, stoppage totals,
 * load or unload times, vehicle and driver details, and money totals, and lets the user narrow the
 * rows with a text query. The hosting screen passes the full list plus two mode strings; mFromId
 * picks which blocks show and how unload times are coloured, and mIsfromLoadingUnLoading picks
 * loading or unloading fields. onBindViewHolder always reads from mFilterList, which starts as the
 * same list object as mList and is replaced only by the filter's publishResults. Taps on the
 * summary button and the stoppage totals open WebViewActivity or TripStoppingListActivity, passing
 * the bound trip in the Intent. The Activity given to the constructor must be a BaseActivity,
 * because binding and click handlers cast it to call removeLastComma and onClickAnimation.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.trip.TripStoppingListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adapter over TripListModel.DataList rows; also Filterable, so a search box can call
 * getFilter().filter(query) and the adapter swaps the visible list and redraws.
 */
public class TripStoppingLoadingListAdapter extends RecyclerView.Adapter<TripStoppingLoadingListAdapter.ViewHolder> implements Filterable {


    private LayoutInflater viewinflater = null;
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    /**
     * Full, unfiltered source list. The filter always searches this list, so its contents decide
     * what any query can match.
     */
    private ArrayList<TripListModel.DataList> mList = new ArrayList<>();
    /**
     * List the RecyclerView actually shows; getItemCount and onBindViewHolder index into it. It is
     * either mList itself or a new list built by the filter.
     */
    private ArrayList<TripListModel.DataList> mFilterList = new ArrayList<>();
    private ArrayList<TripListModel.ActionList> mActionArray = new ArrayList<>();
    private AlertDialog alertDialog, mShowRequestActionDialog, mCancelShowRequestActionDialog, mShowActionDialog, mShowStatusActionDialog;
    private long mLastClickTime = 0;
    /**
     * Screen mode: "1" shows the stoppage block in every row, "2" paints the unload-time labels
     * and values red; any other value, empty or null hides stoppage and uses the normal text
     * colour.
     */
    private String mFromId = "";
    /**
     * Loading/unloading mode: "0" shows expected and actual unloading times, "1" shows expected
     * and actual loading times, anything else hides both rows. It is compared with
     * equalsIgnoreCase without a null check, so callers pass a non-null string.
     */
    private String mIsfromLoadingUnLoading = "";

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to
     * that list show up here after a notify call.
     */
    public TripStoppingLoadingListAdapter(Activity context, ArrayList<TripListModel.DataList> lstdata, String FromId, String IsfromLoadingUnLoading) {
        this.mContext = context;
        this.mList = lstdata;
        // Both fields point at one list object until a filter result is published, so an empty
        // query later restores exactly this list.
        mFilterList = this.mList;
        this.mFromId = FromId;
        this.mIsfromLoadingUnLoading = IsfromLoadingUnLoading;
    }

    /**
     * Stores the delete callback; a later call replaces any earlier one.
     */
    public void deleteCartItemListner(DeleteDataListner listener) {
        this.mDeleteItem = listener;
    }

    private DatePickerFragment dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private ProgressBar mProgressbar;

    /**
     * Inflates one row from trip_list_report_row_layout and wraps it in a ViewHolder, which looks
     * up all child views once so binding does not search the view tree again.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        Context context = parent.getContext();

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_report_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(v);
    }

    /**
     * Binds the trip at position in mFilterList to a recycled row. Each field follows the same
     * rule: when the value is present, its text is set and its container shown; otherwise the text
     * is reset and the container usually hidden. Both branches are needed because rows are reused,
     * and leaving one out would let a previous trip's value stay on screen.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is caught and logged, so one malformed record leaves its row
        // partly filled instead of stopping the list.
        try {

            // Holds the trip in a final local so the click listeners created below capture this
            // row's trip; a later rebind creates new listeners for the new trip.
            if (mFilterList != null) {
                final TripListModel.DataList mDataList = mFilterList.get(position);

                // Only mode "1" shows the stoppage block; null, empty or any other mode hides it.
                if (mFromId != null && !mFromId.isEmpty()) {
                    if (mFromId.equalsIgnoreCase("1")) {
                        holder.llStoppage.setVisibility(View.VISIBLE);

                    } else {
                        holder.llStoppage.setVisibility(View.GONE);
                    }
                } else {
                    holder.llStoppage.setVisibility(View.GONE);
                }

                // The overall stoppage total is always written, even when the block is hidden, and
                // ":-" marks a missing value.
                if (mDataList.getTotalStoppageTimeOfTrip() != null && !mDataList.getTotalStoppageTimeOfTrip().isEmpty()) {

                    // Adding ": " to the Spanned from Html.fromHtml turns it into a plain String,
                    // so HTML entities and tags in the value are decoded or dropped but bold or
                    // other styling is not kept.
                    holder.txtTotalTripStoppage.setText(": " + Html.fromHtml(mDataList.getTotalStoppageTimeOfTrip()));
                } else {
                    holder.txtTotalTripStoppage.setText(":-");
                }

                // The up and down stoppage totals hide their own rows when empty, unlike the
                // overall total, which stays visible and shows ":-".
                if (mDataList.getTotalStoppageTimeOfUpTrip() != null && !mDataList.getTotalStoppageTimeOfUpTrip().isEmpty()) {
                    holder.llUpTripStoppage.setVisibility(View.VISIBLE);
                    holder.txtTotalUpTripStoppage.setText(": " + Html.fromHtml(mDataList.getTotalStoppageTimeOfUpTrip()));
                } else {
                    holder.llUpTripStoppage.setVisibility(View.GONE);
                    holder.txtTotalUpTripStoppage.setText(":-");
                }
                if (mDataList.getTotalStoppageTimeOfDownTrip() != null && !mDataList.getTotalStoppageTimeOfDownTrip().isEmpty()) {
                    holder.llDownTripStoppage.setVisibility(View.VISIBLE);
                    holder.txtTotalDownTripStoppage.setText(": " + Html.fromHtml(mDataList.getTotalStoppageTimeOfDownTrip()));
                } else {
                    holder.llDownTripStoppage.setVisibility(View.GONE);
                    holder.txtTotalDownTripStoppage.setText(":-");
                }

                // The trip id is shown as raw text, without Html.fromHtml or a leading ": ".
                if (mDataList.getTripId() != null && !mDataList.getTripId().isEmpty()) {
                    holder.txtTripId.setVisibility(View.VISIBLE);
                    holder.txtTripId.setText(mDataList.getTripId());
                } else {
                    holder.txtTripId.setText("");
                    holder.txtTripId.setVisibility(View.GONE);
                }

                // A trip counts as late only when IsLate equals "1", ignoring case; then the card
                // turns red with white status and date text, and the approximate reach time is
                // also drawn red. Any other value, null or empty gets the header_top background
                // and normal text colours, which resets a reused row that was late before.
                if (mDataList.getIsLate() != null && !mDataList.getIsLate().isEmpty() && mDataList.getIsLate().equalsIgnoreCase("1")) {
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtApproxReachTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtApproxReachTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }

                // Start, end, reached and destination-leave dates follow one pattern: the
                // container is shown with ": value", or hidden with the text set to ":-".
                if (mDataList.getTripStartDate() != null && !mDataList.getTripStartDate().isEmpty()) {
                    holder.llTripStartDate.setVisibility(View.VISIBLE);
                    holder.txtStartDate.setText(": " + Html.fromHtml(mDataList.getTripStartDate()));
                } else {
                    holder.txtStartDate.setText(":-");
                    holder.llTripStartDate.setVisibility(View.GONE);
                }
                if (mDataList.getTripEndDate() != null && !mDataList.getTripEndDate().isEmpty()) {
                    holder.llTripEndDate.setVisibility(View.VISIBLE);
                    holder.txtEndDate.setText(": " + Html.fromHtml(mDataList.getTripEndDate()));
                } else {
                    holder.txtEndDate.setText(":-");
                    holder.llTripEndDate.setVisibility(View.GONE);
                }
                if (mDataList.getTripReachedTime() != null && !mDataList.getTripReachedTime().isEmpty()) {
                    holder.llTripReachDate.setVisibility(View.VISIBLE);
                    holder.txtReachDate.setText(": " + Html.fromHtml(mDataList.getTripReachedTime()));
                } else {
                    holder.txtReachDate.setText(":-");
                    holder.llTripReachDate.setVisibility(View.GONE);
                }
                if (mDataList.getDestinationLeaveTime() != null && !mDataList.getDestinationLeaveTime().isEmpty()) {
                    holder.llTripDownDate.setVisibility(View.VISIBLE);
                    holder.txtDownDate.setText(": " + Html.fromHtml(mDataList.getDestinationLeaveTime()));
                } else {
                    holder.txtDownDate.setText(":-");
                    holder.llTripDownDate.setVisibility(View.GONE);
                }
                // Mode "2" colours all six unload-time views red, both titles and values, and
                // every other mode sets them back to text_color so a reused row does not keep red
                // text.
                if (mFromId != null && !mFromId.isEmpty() && mFromId.equalsIgnoreCase("2")) {
                    holder.txtActualUnLoadTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtUnloadTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtUnloadTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtActualUnLoadTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtTotalActualUnLoadTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtTotalActualUnLoadTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    holder.txtActualUnLoadTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    holder.txtUnloadTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    holder.txtUnloadTimeTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    holder.txtActualUnLoadTimeTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    holder.txtTotalActualUnLoadTimeTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    holder.txtTotalActualUnLoadTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }
                // Both branches hide the total loading/unloading time row; only the text differs,
                // ": value" or ":-".
                if (mDataList.getTotalTimeTakenForLoadingUnLoading() != null && !mDataList.getTotalTimeTakenForLoadingUnLoading().isEmpty()) {
                    holder.llTotalActualUnLoadTime.setVisibility(View.GONE);
                    holder.txtTotalActualUnLoadTime.setText(": " + Html.fromHtml(mDataList.getTotalTimeTakenForLoadingUnLoading()));
                } else {
                    holder.txtTotalActualUnLoadTime.setText(":-");
                    holder.llTotalActualUnLoadTime.setVisibility(View.GONE);
                }
                // The days count hides its row when empty, while the kilometre total below has no
                // container toggle and just shows ":-".
                if (mDataList.getNoOfDays() != null && !mDataList.getNoOfDays().isEmpty()) {
                    holder.llNoOfDays.setVisibility(View.VISIBLE);
                    holder.txtDays.setText(": " + Html.fromHtml(mDataList.getNoOfDays()));
                } else {
                    holder.txtDays.setText(":-");
                    holder.llNoOfDays.setVisibility(View.GONE);
                }
                if (mDataList.getTripTotalKM() != null && !mDataList.getTripTotalKM().isEmpty()) {
                    holder.txtKM.setText(": " + Html.fromHtml(mDataList.getTripTotalKM()));
                } else {
                    holder.txtKM.setText(":-");

                }

                // The outer branch already fixes the mode, so the repeated mode test in each inner
                // condition is always true there. In unloading mode the shared unload views get
                // unloading titles and values; with no value the row is hidden and its text
                // cleared.
                if (mIsfromLoadingUnLoading.equalsIgnoreCase("0")) {
                    if (mDataList.getUnloadingTime() != null && !mDataList.getUnloadingTime().isEmpty() && mIsfromLoadingUnLoading.equalsIgnoreCase("0")) {
                        holder.txtUnloadTimeTitle.setText("Expected UnLoading Time");
                        holder.txtUnloadTime.setText(": " + Html.fromHtml(mDataList.getUnloadingTime()));
                        holder.llUnLoadTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtUnloadTime.setText("");
                        holder.llUnLoadTime.setVisibility(View.GONE);
                    }
                    if (mDataList.getActualUnloadingTime() != null && !mDataList.getActualUnloadingTime().isEmpty() && mIsfromLoadingUnLoading.equalsIgnoreCase("0")) {
                        holder.txtActualUnLoadTimeTitle.setText("Actual UnLoad Time");
                        holder.llActualUnLoadTime.setVisibility(View.VISIBLE);
                        holder.txtActualUnLoadTime.setText(": " + Html.fromHtml(mDataList.getActualUnloadingTime()));
                    } else {
                        holder.txtActualUnLoadTime.setText("");
                        holder.llActualUnLoadTime.setVisibility(View.GONE);
                    }
                } else if (mIsfromLoadingUnLoading.equalsIgnoreCase("1")) {
                    // Loading mode reuses the same views as unloading mode but sets loading titles
                    // and reads RequireLoadingTime and ActualLoadingUnloadingDateTime instead.
                    // Since titles are rewritten on every shown bind, a reused row never keeps the
                    // other mode's label.
                    if (mDataList.getRequireLoadingTime() != null && !mDataList.getRequireLoadingTime().isEmpty() && mIsfromLoadingUnLoading.equalsIgnoreCase("1")) {
                        holder.txtUnloadTimeTitle.setText("Expected Loading Time");
                        holder.txtUnloadTime.setText(": " + Html.fromHtml(mDataList.getRequireLoadingTime()));
                        holder.llUnLoadTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtUnloadTime.setText("");
                        holder.llUnLoadTime.setVisibility(View.GONE);
                    }
                    if (mDataList.getActualLoadingUnloadingDateTime() != null && !mDataList.getActualLoadingUnloadingDateTime().isEmpty() && mIsfromLoadingUnLoading.equalsIgnoreCase("1")) {
                        holder.txtActualUnLoadTimeTitle.setText("Actual Load Time");
                        holder.llActualUnLoadTime.setVisibility(View.VISIBLE);
                        holder.txtActualUnLoadTime.setText(": " + Html.fromHtml(mDataList.getActualLoadingUnloadingDateTime()));
                    } else {
                        holder.txtActualUnLoadTime.setText("");
                        holder.llActualUnLoadTime.setVisibility(View.GONE);
                    }
                } else {
                    // Any other mode hides both time rows without clearing their text.
                    holder.llUnLoadTime.setVisibility(View.GONE);
                    holder.llActualUnLoadTime.setVisibility(View.GONE);
                }

                // Reach time and source location have no container toggle; a missing value shows
                // ":-".
                if (mDataList.getTotalReachTiime() != null && !mDataList.getTotalReachTiime().isEmpty()) {
                    holder.txtReachTime.setText(": " + Html.fromHtml(mDataList.getTotalReachTiime()));
                } else {
                    holder.txtReachTime.setText(":-");
                }
                if (mDataList.getSourceLocation() != null && !mDataList.getSourceLocation().isEmpty()) {
                    holder.txtSourceLocation.setText(": " + Html.fromHtml(mDataList.getSourceLocation()));
                } else {
                    holder.txtSourceLocation.setText(":-");
                }

                // Joins the product names with a comma after each one; for products "A" and "B"
                // the loop builds "A,B,", and that string goes to BaseActivity.removeLastComma
                // before display. A null product name is added as the text "null".
                if (mDataList.getProductList() != null && mDataList.getProductList().size() > 0) {
                    String prodName = "";
                    for (int j = 0; j < mDataList.getProductList().size(); j++) {
                        prodName = prodName + mDataList.getProductList().get(j).getProductName() + ",";
                    }
                    // The cast to BaseActivity fails for any other Activity; the outer catch would
                    // then log it and leave the rest of this row unbound.
                    holder.txtProduct.setText(": " + Html.fromHtml(((BaseActivity) mContext).removeLastComma(prodName)));
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProduct.setText("");
                    holder.llProduct.setVisibility(View.GONE);
                }

                // Customer name, destination and weight clear their text to "" when missing rather
                // than ":-", and hide their rows.
                if (mDataList.getCustomerName() != null && !mDataList.getCustomerName().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(mDataList.getCustomerName()));
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtName.setText("");
                    holder.llCompanyName.setVisibility(View.GONE);
                }

                if (mDataList.getDestinationLocation() != null && !mDataList.getDestinationLocation().isEmpty()) {
                    holder.txtLocation.setText(": " + Html.fromHtml(mDataList.getDestinationLocation()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLocation.setText("");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }

                if (mDataList.getWeightInTons() != null && !mDataList.getWeightInTons().isEmpty()) {
                    holder.txtWeightInTons.setText(": " + Html.fromHtml(mDataList.getWeightInTons()));
                    holder.llWeightInTons.setVisibility(View.VISIBLE);
                } else {
                    holder.txtWeightInTons.setText("");
                    holder.llWeightInTons.setVisibility(View.GONE);
                }

                // Here the whole string, bold label included, goes through Html.fromHtml, so the
                // "Requested : " label stays bold; a missing date clears the text but keeps the
                // view visible.
                if (mDataList.getRequiredDateTime() != null && !mDataList.getRequiredDateTime().isEmpty()) {
                    holder.txtdate.setText(Html.fromHtml("<b>Requested : </b> " + mDataList.getRequiredDateTime()));
                } else {
                    holder.txtdate.setText("");
                }

                // The separator line1 is hidden only for status "0" or "1"; any other status, null
                // or empty shows it.
                if (mDataList.getTripStatus() != null && !mDataList.getTripStatus().isEmpty()) {
                    if (mDataList.getTripStatus().equalsIgnoreCase("0") || mDataList.getTripStatus().equalsIgnoreCase("1")) {
                        holder.line1.setVisibility(View.GONE);
                    } else {
                        holder.line1.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.line1.setVisibility(View.VISIBLE);
                }

                // Status label is bold through Html.fromHtml, like the requested date above; its
                // colour was already chosen by the late check.
                if (mDataList.getTripStatusName() != null && !mDataList.getTripStatusName().isEmpty()) {
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + mDataList.getTripStatusName()));
                } else {
                    holder.txtStatus.setText("");
                }

                if (mDataList.getTripRemarks() != null && !mDataList.getTripRemarks().isEmpty()) {
                    holder.mTxtRemarks.setText(": " + Html.fromHtml(mDataList.getTripRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }
                // Vehicle and driver details come only from the first entry of the vehicle list;
                // any later entries are never shown. A present list with an empty vehicle name
                // still shows the row, with ":-".
                if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0) {
                    if (mDataList.getVehicleForTripList().get(0).getVehicleName() != null && !mDataList.getVehicleForTripList().get(0).getVehicleName().isEmpty()) {
                        holder.txtVehicleNo.setText(": " + Html.fromHtml(mDataList.getVehicleForTripList().get(0).getVehicleName()));
                    } else {
                        holder.txtVehicleNo.setText(":-");
                    }
                    holder.llVehicleNo.setVisibility(View.VISIBLE);
                } else {
                    holder.txtVehicleNo.setText(":-");
                    holder.llVehicleNo.setVisibility(View.GONE);
                }

                // Each later vehicle field checks the list again on its own, so one missing field
                // hides only its own row.
                if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0 && mDataList.getVehicleForTripList().get(0).getDriverNumber() != null && !mDataList.getVehicleForTripList().get(0).getDriverNumber().isEmpty()) {
                    holder.llDriverNumber.setVisibility(View.VISIBLE);
                    // The driver number gets a "+91" prefix and no ": " label; for example "12345"
                    // is shown as "+9112345".
                    holder.txtDriverNumber.setText(Html.fromHtml("+91" + mDataList.getVehicleForTripList().get(0).getDriverNumber()));
                } else {
                    holder.txtDriverNumber.setText(":-");
                    holder.llDriverNumber.setVisibility(View.GONE);
                }

                if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0 && mDataList.getVehicleForTripList().get(0).getDriverName() != null && !mDataList.getVehicleForTripList().get(0).getDriverName().isEmpty()) {
                    holder.llDriverName.setVisibility(View.VISIBLE);
                    holder.txtDriverName.setText(": " + Html.fromHtml(mDataList.getVehicleForTripList().get(0).getDriverName()));
                } else {
                    holder.txtDriverName.setText(":-");
                    holder.llDriverName.setVisibility(View.GONE);
                }

                // The vehicle length is shown as given, with only a ": " prefix and no unit added.
                if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0 && mDataList.getVehicleForTripList().get(0).getVehicleLengthInFeet() != null && !mDataList.getVehicleForTripList().get(0).getVehicleLengthInFeet().isEmpty()) {
                    holder.mLlVehicleInFeet.setVisibility(View.VISIBLE);
                    holder.mTxtVehicleLength.setText(": " + Html.fromHtml(mDataList.getVehicleForTripList().get(0).getVehicleLengthInFeet()));
                } else {
                    holder.mTxtVehicleLength.setText(":-");
                    holder.mLlVehicleInFeet.setVisibility(View.GONE);
                }

                // Any non-empty permit value other than "1", ignoring case, shows ": No"; only
                // null or empty hides the row.
                if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0 && mDataList.getVehicleForTripList().get(0).getIsNationalPermit() != null && !mDataList.getVehicleForTripList().get(0).getIsNationalPermit().isEmpty()) {
                    if (mDataList.getVehicleForTripList().get(0).getIsNationalPermit().equalsIgnoreCase("1")) {
                        holder.txtNationalPermit.setText(": Yes");
                    } else {
                        holder.txtNationalPermit.setText(": No");
                    }
                    holder.llNationalPermit.setVisibility(View.VISIBLE);
                } else {
                    holder.txtNationalPermit.setText(":-");
                    holder.llNationalPermit.setVisibility(View.GONE);
                }
                // The current address is set as plain text without Html.fromHtml, and the View on
                // Map button is shown only alongside it; no click handler is attached to that
                // button here.
                if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0 && mDataList.getVehicleForTripList().get(0).getVehicleCurrentAddress() != null && !mDataList.getVehicleForTripList().get(0).getVehicleCurrentAddress().isEmpty()) {
                    holder.mTxtVehicleAddress.setText(": " + mDataList.getVehicleForTripList().get(0).getVehicleCurrentAddress());
                    holder.mLlVehicleCurrentAddress.setVisibility(View.VISIBLE);
                    holder.btnViewOnMap.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtVehicleAddress.setText(":-");
                    holder.mLlVehicleCurrentAddress.setVisibility(View.GONE);
                    holder.btnViewOnMap.setVisibility(View.GONE);
                }

                // Income, expense, approximate reach time and remaining kilometres all clear to ""
                // and hide their rows when missing.
                if (mDataList.getTotalIncome() != null && !mDataList.getTotalIncome().isEmpty()) {
                    holder.txtTotalIncome.setText(": " + Html.fromHtml(mDataList.getTotalIncome()));
                    holder.llTotalIncome.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTotalIncome.setText("");
                    holder.llTotalIncome.setVisibility(View.GONE);
                }

                if (mDataList.getTotalExpense() != null && !mDataList.getTotalExpense().isEmpty()) {
                    holder.txtTotalExpense.setText(": " + Html.fromHtml(mDataList.getTotalExpense()));
                    holder.llTotalExpense.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTotalExpense.setText("");
                    holder.llTotalExpense.setVisibility(View.GONE);
                }

                // The approximate reach time is coloured by the late check above, red for late
                // trips, so the text set here keeps that colour.
                if (mDataList.getApproxReachTime() != null && !mDataList.getApproxReachTime().isEmpty()) {
                    holder.txtApproxReachTime.setText(": " + Html.fromHtml(mDataList.getApproxReachTime()));
                    holder.llApproxReachTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApproxReachTime.setText("");
                    holder.llApproxReachTime.setVisibility(View.GONE);
                }

                if (mDataList.getApproxKMRemain() != null && !mDataList.getApproxKMRemain().isEmpty()) {
                    holder.txtApproxKMRemain.setText(": " + Html.fromHtml(mDataList.getApproxKMRemain()));
                    holder.llApproxKMRemain.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApproxKMRemain.setText("");
                    holder.llApproxKMRemain.setVisibility(View.GONE);
                }

                // The summary button appears only when the trip has a summary report value, which
                // is then used as the page URL.
                if (mDataList.getSummaryReport() != null && !mDataList.getSummaryReport().isEmpty()) {
                    holder.btnViewSummary.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewSummary.setVisibility(View.GONE);
                }

                // The click handler checks the report again because it reads the captured trip
                // when tapped; it opens WebViewActivity with the report as "url", a fixed title
                // and "Trip" as the source tag.
                holder.btnViewSummary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDataList.getSummaryReport() != null && !mDataList.getSummaryReport().isEmpty()) {
                            Intent mIntent = new Intent(mContext, WebViewActivity.class);
                            mIntent.putExtra("isFromActivity", "Trip");
                            mIntent.putExtra("url", mDataList.getSummaryReport());
                            mIntent.putExtra("HTitle", "Trip Summary Report");
                            mContext.startActivity(mIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        }
                    }
                });

                // Tapping the up-trip total opens TripStoppingListActivity with the trip id, the
                // up-trip stop list, a title and the whole trip record; an empty or null stop list
                // makes the tap do nothing.
                holder.txtTotalUpTripStoppage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDataList.getStopLocationNamesOfUpTrip() != null && mDataList.getStopLocationNamesOfUpTrip().size() > 0) {
                            Intent mIntent = new Intent(mContext, TripStoppingListActivity.class);
                            mIntent.putExtra("TripId", mDataList.getTripId());
                            // The cast lets putExtra use its Serializable overload; it fails with
                            // ClassCastException when tapped if the list's runtime type is not
                            // Serializable.
                            mIntent.putExtra("ArrayListData", (Serializable) mDataList.getStopLocationNamesOfUpTrip());
                            mIntent.putExtra("HTitle", "Up Trip Stoppage Report List");
                            mIntent.putExtra("DataDetail", mDataList);
                            mContext.startActivity(mIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        }
                    }
                });

                holder.txtTotalDownTripStoppage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDataList.getStopLocationNamesOfDownTrip() != null && mDataList.getStopLocationNamesOfDownTrip().size() > 0) {
                            Intent mIntent = new Intent(mContext, TripStoppingListActivity.class);
                            mIntent.putExtra("TripId", mDataList.getTripId());
                            mIntent.putExtra("ArrayListData", (Serializable) mDataList.getStopLocationNamesOfDownTrip());
                            mIntent.putExtra("HTitle", "Down Trip Stoppage Report List");
                            mIntent.putExtra("DataDetail", mDataList);
                            mContext.startActivity(mIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        }
                    }
                });

                // The overall total opens the same stoppage screen with both stop lists in one
                // list.
                holder.txtTotalTripStoppage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // up and down trip stops combined
                        ArrayList<Object> modif = new ArrayList<>();
                        // Up-trip stops go in first and down-trip stops after, so the receiving
                        // screen sees them in trip order; for 2 up stops and 3 down stops the list
                        // has 5 entries.
                        if (mDataList.getStopLocationNamesOfUpTrip() != null && mDataList.getStopLocationNamesOfUpTrip().size() > 0) {
                            modif.addAll(mDataList.getStopLocationNamesOfUpTrip());
                        }
                        if (mDataList.getStopLocationNamesOfDownTrip() != null && mDataList.getStopLocationNamesOfDownTrip().size() > 0) {
                            modif.addAll(mDataList.getStopLocationNamesOfDownTrip());
                        }
                        // With no stops in either direction the tap does nothing; ArrayList is
                        // Serializable, so it can be passed without a cast.
                        if (modif.size() > 0) {
                            Intent mIntent = new Intent(mContext, TripStoppingListActivity.class);
                            mIntent.putExtra("TripId", mDataList.getTripId());
                            mIntent.putExtra("ArrayListData", modif);
                            mIntent.putExtra("HTitle", " Up & Down Trip Stoppage Report List");
                            mIntent.putExtra("DataDetail", mDataList);
                            mContext.startActivity(mIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        }
                    }
                });

            }

        } catch (Exception ex) {
            // The log tag stays as written; searching logs for this adapter means searching that
            // tag.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    /**
     * Counts the visible, filtered list, not mList, so the RecyclerView's row count always matches
     * what onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. performFiltering runs off the main thread and
        // only builds the result; publishResults assigns mFilterList on the main thread.
        return new Filter() {
            // Builds the list to show for a query. An empty query returns mList itself, so every
            // row comes back.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A null query would throw here, outside the try below, so callers pass an empty
                // string to clear the filter.
                String charString = charSequence.toString();
                // Starts from the list currently shown, so if matching throws partway, the visible
                // rows stay as they were.
                ArrayList<TripListModel.DataList> resultList = mFilterList;
                // Matching is a case-insensitive substring test using the default locale; for
                // example the query "AB" matches the destination "Cab Road".
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripListModel.DataList> filteredList = new ArrayList<>();
                        // Scans the full list each time, so a narrower query does not need to
                        // build on the previous result.
                        for (TripListModel.DataList row : mList) {

                            // A row matches on customer name, destination or trip status, or on
                            // the first vehicle's name, driver name or driver number. The first
                            // three are read without null checks, so one row with a null value
                            // throws and ends the whole scan; the vehicle fields are checked first
                            // and simply do not match when missing.
                            if (row.getCustomerName().toLowerCase().contains(charString.toLowerCase()) || row.getDestinationLocation().toLowerCase().contains(charString.toLowerCase())
                                    || row.getTripStatus().toLowerCase().contains(charString.toLowerCase())
                                    || (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getVehicleName() != null && row.getVehicleForTripList().get(0).getVehicleName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getDriverName() != null && row.getVehicleForTripList().get(0).getDriverName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getDriverNumber() != null && row.getVehicleForTripList().get(0).getDriverNumber().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(row);
                            }
                        }
                        // Reached only when the scan finishes; a partial list is never published.
                        resultList = filteredList;
                    } catch (Exception ex) {
                        // After an exception the old result stays, from resultList's starting
                        // value, and the error is only printed.
                        Common.printStackTrace(ex);
                    }
                }

                // The list goes into FilterResults.values untyped, and publishResults casts it
                // back.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // Runs on the main thread after performFiltering, so replacing the shown list and
            // redrawing here does not race with binding.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After a non-empty query the shown list is a new list, so later changes to mList
                // appear only after the next filter call or a new adapter.
                mFilterList = (ArrayList<TripListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds references to every view a row binds. Many fields are containers whose visibility is
     * toggled together with the TextView inside them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View line1, llStoppage, llUpTripStoppage, llDownTripStoppage;
        TextView txtVehicleNo, txtStartDate, txtEndDate, txtDays, txtKM, txtUnloadTime, txtReachTime, txtSourceLocation, txtdate, txtStatus, txtProduct, txtWeightInTons, txtName, txtLocation, btnAction, btnGoogleKMAndTime;
        TextView mTxtRemarks, txtDriverName, txtDriverNumber, txtReachDate, txtDownDate, txtActualUnLoadTime;
        View llProduct, llWeightInTons, llCompanyName, llCompanyLocation, llVehicleNo, llRemarks, llDriverName, llDriverNumber, llTripStartDate, llTripEndDate, llNoOfDays, llTripReachDate, llTripDownDate, llActualUnLoadTime, llTotalIncome, llTotalExpense, llApproxReachTime, llApproxKMRemain, mLlVehicleInFeet, llNationalPermit, mLlVehicleCurrentAddress;
        TextView mTxtVehicleLength, txtNationalPermit, mTxtVehicleAddress, txtTotalIncome, txtTotalExpense, txtApproxReachTime, txtApproxKMRemain, btnViewOnMap, btnViewSummary, txtActualUnLoadTimeTitle, txtUnloadTimeTitle;
        View mainview, llDataMainView;
        TextView txtTotalTripStoppage, txtTotalUpTripStoppage, txtTotalDownTripStoppage, txtTotalActualUnLoadTime, txtTotalActualUnLoadTimeTitle, txtTripId;
        View llTotalActualUnLoadTime, llUnLoadTime;

        /**
         * Looks up each view by id once when the row is created; typefaces are applied here so
         * binding does not repeat them on every scroll.
         */
        public ViewHolder(View v) {
            super(v);

            line1 = v.findViewById(R.id.line1);

            txtVehicleNo = (TextView) v.findViewById(R.id.txtVehicleNo);

            txtStartDate = (TextView) v.findViewById(R.id.txtStartDate);

            txtEndDate = (TextView) v.findViewById(R.id.txtEndDate);

            txtDays = (TextView) v.findViewById(R.id.txtDays);

            txtKM = (TextView) v.findViewById(R.id.txtKM);

            txtUnloadTime = (TextView) v.findViewById(R.id.txtUnloadTime);
            llUnLoadTime = v.findViewById(R.id.llUnLoadTime);
            txtUnloadTimeTitle = (TextView) v.findViewById(R.id.txtUnloadTimeTitle);

            txtReachTime = (TextView) v.findViewById(R.id.txtReachTime);

            txtSourceLocation = (TextView) v.findViewById(R.id.txtSourceLocation);

            txtdate = (TextView) v.findViewById(R.id.txtdate);
            // The shared font comes from BaseActivity's static field, so it has to be loaded
            // before any row is created.
            txtdate.setTypeface(BaseActivity.sRobotoRegular);

            txtStatus = (TextView) v.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);

            txtProduct = (TextView) v.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);

            // The weight fields are bound to the txtbox and llboxType ids, so a layout change must
            // keep those ids.
            txtWeightInTons = (TextView) v.findViewById(R.id.txtbox);
            txtWeightInTons.setTypeface(BaseActivity.sRobotoRegular);

            txtName = (TextView) v.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);

            txtLocation = (TextView) v.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            // The action button is hidden when the row is created, and nothing in binding shows it
            // again.
            btnAction = (TextView) v.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);
            btnAction.setVisibility(View.GONE);

            btnGoogleKMAndTime = (TextView) v.findViewById(R.id.btnGoogleKMAndTime);
            btnGoogleKMAndTime.setTypeface(BaseActivity.sRobotoRegular);

            llProduct = v.findViewById(R.id.llProduct);

            // Container for the weight row, toggled together with txtWeightInTons during binding.
            llWeightInTons = v.findViewById(R.id.llboxType);

            llCompanyName = v.findViewById(R.id.llCompanyName);

            llCompanyLocation = v.findViewById(R.id.llCompanyLocation);

            llVehicleNo = v.findViewById(R.id.llVehicleNo);

            llRemarks = v.findViewById(R.id.llRemarks);
            mTxtRemarks = (TextView) v.findViewById(R.id.txtRemarks);

            llDriverName = v.findViewById(R.id.llDriverName);
            txtDriverName = (TextView) v.findViewById(R.id.txtDriverName);

            llDriverNumber = v.findViewById(R.id.llDriverNumber);
            txtDriverNumber = (TextView) v.findViewById(R.id.txtDriverNumber);

            llTripStartDate = v.findViewById(R.id.llTripStartDate);
            llTripEndDate = v.findViewById(R.id.llTripEndDate);
            llNoOfDays = v.findViewById(R.id.llNoOfDays);
            llTripReachDate = v.findViewById(R.id.llTripReachDate);
            txtReachDate = (TextView) v.findViewById(R.id.txtReachDate);
            llTripDownDate = v.findViewById(R.id.llTripDownDate);
            txtDownDate = (TextView) v.findViewById(R.id.txtDownDate);
            llActualUnLoadTime = v.findViewById(R.id.llActualUnLoadTime);
            txtActualUnLoadTime = (TextView) v.findViewById(R.id.txtActualUnLoadTime);
            txtActualUnLoadTimeTitle = (TextView) v.findViewById(R.id.txtActualUnLoadTimeTitle);

            llTotalIncome = v.findViewById(R.id.llTotalIncome);
            txtTotalIncome = (TextView) v.findViewById(R.id.txtTotalIncome);
            llTotalExpense = v.findViewById(R.id.llTotalExpense);
            txtTotalExpense = (TextView) v.findViewById(R.id.txtTotalExpense);
            llApproxReachTime = v.findViewById(R.id.llApproxReachTime);
            txtApproxReachTime = (TextView) v.findViewById(R.id.txtApproxReachTime);
            llApproxKMRemain = v.findViewById(R.id.llApproxKMRemain);
            txtApproxKMRemain = (TextView) v.findViewById(R.id.txtApproxKMRemain);

            mLlVehicleInFeet = v.findViewById(R.id.llVehicleInFeet);
            mTxtVehicleLength = (TextView) v.findViewById(R.id.txtVehicleLength);
            txtNationalPermit = (TextView) v.findViewById(R.id.txtNationalPermit);
            llNationalPermit = v.findViewById(R.id.llNationalPermit);
            mLlVehicleCurrentAddress = v.findViewById(R.id.llVehicleCurrentAddress);
            mTxtVehicleAddress = (TextView) v.findViewById(R.id.txtVehicleAddress);

            btnViewOnMap = (TextView) v.findViewById(R.id.btnViewOnMap);
            btnViewOnMap.setTypeface(BaseActivity.sRobotoRegular);
            btnViewSummary = (TextView) v.findViewById(R.id.btnViewSummary);
            btnViewSummary.setTypeface(BaseActivity.sRobotoRegular);
            llDataMainView = v.findViewById(R.id.llDataMainView);
            llStoppage = v.findViewById(R.id.llStoppage);
            txtTotalTripStoppage = (TextView) v.findViewById(R.id.txtTotalTripStoppage);
            txtTotalUpTripStoppage = (TextView) v.findViewById(R.id.txtTotalUpTripStoppage);
            txtTotalDownTripStoppage = (TextView) v.findViewById(R.id.txtTotalDownTripStoppage);

            llUpTripStoppage = v.findViewById(R.id.llUpTripStoppage);
            llDownTripStoppage = v.findViewById(R.id.llDownTripStoppage);
            txtTotalActualUnLoadTime = (TextView) v.findViewById(R.id.txtTotalActualUnLoadTime);
            txtTotalActualUnLoadTimeTitle = (TextView) v.findViewById(R.id.txtTotalActualUnLoadTimeTitle);
            llTotalActualUnLoadTime = v.findViewById(R.id.llTotalActualUnLoadTime);

            txtTripId = (TextView) v.findViewById(R.id.txtTripId);
            // The trip id is the only view given the bold typeface.
            txtTripId.setTypeface(BaseActivity.sRobotoBold);
            mainview = v.findViewById(R.id.ll_MainView);
        }
    }

}

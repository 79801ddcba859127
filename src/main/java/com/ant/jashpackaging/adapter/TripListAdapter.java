/*
 * Shows a list of trips in a RecyclerView, one card per TripListModel.DataList, and handles each
 * card's buttons, which open other screens or send trip changes to the server through Retrofit.
 * Two lists drive the display: mList holds every trip from the caller, and mFilterList holds the
 * rows shown now; the Filter rebuilds mFilterList from mList. Action and attachment buttons copy a
 * row's data into shared buffers (mActionArray, mAttachedFileArray) and then open a dialog whose
 * inner adapter reads that buffer. Each server call shows a progress dialog, and on a result flag
 * of "1" it tells the DeleteDataListner, sends a local trip-list-update broadcast and closes its
 * dialog.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.multipleLocationTrip.DownTripStoppageListActivity;
import com.ant.jashpackaging.activity.multipleLocationTrip.UpTripStoppageListActivity;
import com.ant.jashpackaging.activity.trip.AddDriverAdvanceExpenseActivity;
import com.ant.jashpackaging.activity.trip.AddDriverAdvanceExpenseWithVoucherActivity;
import com.ant.jashpackaging.activity.trip.AdvanceExpenseListActivity;
import com.ant.jashpackaging.activity.trip.CreateTripActivity;
import com.ant.jashpackaging.activity.trip.ExpenseListActivity;
import com.ant.jashpackaging.activity.trip.IncomeListActivity;
import com.ant.jashpackaging.activity.trip.TripMapsViewActivity;
import com.ant.jashpackaging.activity.trip.TripTravelKmMapsViewActivity;
import com.ant.jashpackaging.activity.trip.TripUpDownStoppingListActivity;
import com.ant.jashpackaging.activity.trip.VehicleDetailMapsActivity;
import com.ant.jashpackaging.activity.voucher.AddNewVoucherActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.GoogleKmAndTimeModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Filterable lets the hosting screen narrow the rows by search text. The inner adapters and the
 * dialog helpers all read this class's context, dialog fields and shared click timer, so they
 * can't be moved out without passing that state along.
 */
public class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * The complete trip list handed in by the caller. The filter reads it to find matches and
     * returns it whole when the search text is empty, so it is never narrowed itself.
     */
    private ArrayList<TripListModel.DataList> mList = new ArrayList<>();
    /**
     * The rows now on screen. It starts as the same object as mList and is replaced only by
     * publishResults. getItemCount, onBindViewHolder and getGoogleKMAndTime all index into this
     * list, so positions always refer to the filtered view, never to mList.
     */
    private ArrayList<TripListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Dialog handles are kept as fields so the network callbacks can close the dialog that started
     * the request once the server reports success. Each show method overwrites its field, so only
     * the most recently built dialog of each kind can be closed that way.
     */
    private AlertDialog mShowActionDialog,mCancelShowRequestActionDialog;
    private AlertDialog mShowAttachmentDialog,mShowRequestActionDialog,mShowStatusActionDialog;
    /**
     * A buffer shared by every row. The btnAction click clears it and copies the tapped trip's
     * actions into it just before showActionDialog, and the dialog's adapter keeps a reference to
     * this same list, not a copy.
     */
    private ArrayList<TripListModel.ActionList> mActionArray = new ArrayList<>();
    /**
     * A single debounce timestamp shared by the row buttons and the action dialog rows. For
     * example, a tap at elapsed time 5000 ms stores 5000, a second tap at 5600 ms is ignored (600
     * < 1000), and a tap at 6100 ms goes through.
     */
    private long mLastClickTime = 0;
    private AlertDialog alertDialog;
    /**
     * Holds the tapped trip's attachment entries. It is refilled by the attachment button before
     * showAttachmentDialog, whose inner adapter reads it by reference.
     */
    private ArrayList<TripListModel.ImageFileList> mAttachedFileArray = new ArrayList<>();

    /**
     * A new picker fragment is created on every tap of the date or time row in the status dialog;
     * these fields only hold the most recent one.
     */
    private DatePickerReportFragment dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private ProgressBar mProgressbar;
    /**
     * An optional callback set through deleteCartItemListner. Every successful server change
     * (delete, status change, change request, cancel, attachment delete, reverse) calls
     * onDeleteItem(true) on it, not only deletes, and each call site checks for null first.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * The given list is stored, not copied, and mFilterList points to the same object, so at first
     * every trip is shown. Changes the caller makes to the list appear after it notifies the
     * adapter.
     */
    public TripListAdapter(Activity context, ArrayList<TripListModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
        this.mFilterList = mList;
    }

    /**
     * Registers the listener that is told after each successful server change. It can be set at
     * any time before a request finishes, because the callbacks read the field only when the
     * response arrives.
     */
    public void deleteCartItemListner(DeleteDataListner deleteCartItem) {
        mDeleteItem = deleteCartItem;
    }

    /**
     * Every row uses the same card layout whatever the viewType. It is inflated with attachToRoot
     * false because RecyclerView adds the view to the parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.trip_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(itemView);
    }

    /**
     * Fills one card from the trip at this position in mFilterList and sets every click handler
     * for it. Most fields follow one pattern: when the value is present, show its row with ": "
     * plus the value; otherwise hide the row and blank the text. The whole body is inside one try,
     * so an exception logs a message and skips the rest of the bind, leaving the remaining views
     * as they were from the holder's last use.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // The list is read without a bounds check, so this relies on RecyclerView only asking
            // for positions below getItemCount, which comes from this same list.
            if (mFilterList != null) {
                final TripListModel.DataList tmp = mFilterList.get(position);
                
                // A late flag of "1", in any letter case, turns the card red with white header
                // text. Both branches set every colour involved, so a recycled holder that last
                // showed a late trip goes back to normal colours.
                if (tmp.getIsLate() != null && !tmp.getIsLate().isEmpty() && tmp.getIsLate().equalsIgnoreCase("1")) {
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                    holder.txtAssignDate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtVehicleUnitReachTime.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.txtApproxReachTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    holder.txtAssignDate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtdate.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtVehicleUnitReachTime.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtApproxReachTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }

                // Statuses "2" and "5" are the only ones for which the txtApproxReachTime click
                // handler below opens a stoppage list, so the text is underlined to show it can be
                // tapped.
                if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && (tmp.getTripStatus().equalsIgnoreCase("2") || tmp.getTripStatus().equalsIgnoreCase("5"))) {
                    holder.txtApproxReachTime.setPaintFlags(holder.txtApproxReachTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

                // Status 3 is the only value for which the llTravelKM click handler opens the
                // travel-KM map, so the KM value is coloured and underlined as a link.
                if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("3")) {
                    holder.txtTravelKM.setTextColor(mContext.getResources().getColor(R.color.bluecolor));
                    holder.txtTravelKM.setPaintFlags(holder.txtTravelKM.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

                // The trip id line is hidden, not left blank, when there is no id, so the card
                // doesn't keep empty space for it.
                if (tmp.getTripId() != null && !tmp.getTripId().isEmpty()){
                    holder.txtTripId.setVisibility(View.VISIBLE);
                    holder.txtTripId.setText(tmp.getTripId());
                } else {
                    holder.txtTripId.setText("");
                    holder.txtTripId.setVisibility(View.GONE);
                }

                // Html.fromHtml turns any markup or entities in the server value into text.
                // Joining the result to ": " keeps that text. The ":-" placeholder is set even
                // though the row is hidden, so the view never keeps an older row's date.
                if (tmp.getTripStartDate() != null && !tmp.getTripStartDate().isEmpty()){
                    holder.llTripStartDate.setVisibility(View.VISIBLE);
                    holder.txtStartDate.setText(": "+Html.fromHtml(tmp.getTripStartDate()));
                } else {
                    holder.txtStartDate.setText(":-");
                    holder.llTripStartDate.setVisibility(View.GONE);
                }

                if (tmp.getTripEndDate() != null && !tmp.getTripEndDate().isEmpty()){
                    holder.llTripEndDate.setVisibility(View.VISIBLE);
                    holder.txtEndDate.setText(": "+Html.fromHtml(tmp.getTripEndDate()));
                } else {
                    holder.txtEndDate.setText(":-");
                    holder.llTripEndDate.setVisibility(View.GONE);
                }

                if (tmp.getTripReachedTime() != null && !tmp.getTripReachedTime().isEmpty()){
                    holder.llTripReachDate.setVisibility(View.VISIBLE);
                    holder.txtReachDate.setText(": "+Html.fromHtml(tmp.getTripReachedTime()));
                } else {
                    holder.txtReachDate.setText(":-");
                    holder.llTripReachDate.setVisibility(View.GONE);
                }

                if (tmp.getDestinationLeaveTime() != null && !tmp.getDestinationLeaveTime().isEmpty()){
                    holder.llTripDownDate.setVisibility(View.VISIBLE);
                    holder.txtDownDate.setText(": "+Html.fromHtml(tmp.getDestinationLeaveTime()));
                } else {
                    holder.txtDownDate.setText(":-");
                    holder.llTripDownDate.setVisibility(View.GONE);
                }

                // The late-loading flag only changes the colour of the actual loading time.
                // Whether that row is visible is decided separately by the next block.
                if (tmp.getIsLateLoading() != null && !tmp.getIsLateLoading().isEmpty() && tmp.getIsLateLoading().equalsIgnoreCase("1")) {
                    holder.txtActualUnLoadTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    holder.txtActualUnLoadTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }

                // The title is set in code, not taken from the layout, because this row's title
                // view is named for unloading while it shows the loading time.
                if (tmp.getActualLoadingTime() != null && !tmp.getActualLoadingTime().isEmpty()){
                    holder.llActualUnLoadTime.setVisibility(View.VISIBLE);
                    holder.txtActualUnLoadTimeTitle.setText("Actual Loading Time");
                    holder.txtActualUnLoadTime.setText(": "+Html.fromHtml(tmp.getActualLoadingTime()));
                } else {
                    holder.txtActualUnLoadTime.setText(":-");
                    holder.llActualUnLoadTime.setVisibility(View.GONE);
                }

                // Uses the same colour rule as late loading, but for the unloading time text.
                if (tmp.getIsLateUnloading() != null && !tmp.getIsLateUnloading().isEmpty() && tmp.getIsLateUnloading().equalsIgnoreCase("1")) {
                    holder.txtUnloadTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    holder.txtUnloadTime.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }

                // Here the ": " prefix goes inside Html.fromHtml, unlike the other rows, so it is
                // parsed together with the value. For example ": 10:30 AM" becomes the same
                // visible text.
                if (tmp.getActualUnLoadingTimes() != null && !tmp.getActualUnLoadingTimes().isEmpty()){
                    holder.txtUnloadTimeTitle.setText("Actual UnLoading Time");
                    holder.txtUnloadTime.setText(Html.fromHtml(": "+tmp.getActualUnLoadingTimes()));
                    holder.llUnLoadTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtUnloadTimeTitle.setText("");
                    holder.llUnLoadTime.setVisibility(View.GONE);
                }

                // The given loading and unloading times are shown as plain strings, without
                // Html.fromHtml, so any markup in them appears literally.
                if (tmp.getGivenLoadingTime() != null && !tmp.getGivenLoadingTime().isEmpty()){
                    holder.txtGivenLoadTime.setText(": "+tmp.getGivenLoadingTime());
                    holder.llGivenLoadTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtGivenLoadTime.setText("");
                    holder.llGivenLoadTime.setVisibility(View.GONE);
                }

                if (tmp.getGivenUnLoadingTime() != null && !tmp.getGivenUnLoadingTime().isEmpty()){
                    holder.txtGivenUnloadTime.setText(": "+tmp.getGivenUnLoadingTime());
                    holder.llGivenUnLoadTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtGivenUnloadTime.setText("");
                    holder.llGivenUnLoadTime.setVisibility(View.GONE);
                }

                // The title depends on status. "2" gives "Start Trip Actual Travel KM", "5" gives
                // "Down Trip Actual Travel KM", and any other status gives "Actual Total Travel
                // KM". For 2 and 5 the colour is reset to normal text, while status 3 keeps the
                // blue link colour set above.
                if (tmp.getActualTotalTravelKM() != null && !tmp.getActualTotalTravelKM().isEmpty()){
                    if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("2")){
                        holder.txtTravelKMTitle.setText("Start Trip Actual Travel KM");
                        holder.txtTravelKM.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    } else if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("5")){
                        holder.txtTravelKMTitle.setText("Down Trip Actual Travel KM");
                        holder.txtTravelKM.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    } else {
                        holder.txtTravelKMTitle.setText("Actual Total Travel KM");
                    }
                    holder.llTravelKM.setVisibility(View.VISIBLE);
                    holder.txtTravelKM.setText(": "+Html.fromHtml(tmp.getActualTotalTravelKM()));
                } else {
                    holder.txtTravelKM.setText(":-");
                    holder.llTravelKM.setVisibility(View.GONE);
                }

                // Total KM and reach time have no surrounding row to hide, so an empty value shows
                // ":-" instead of being hidden.
                if (tmp.getTripTotalKM() != null && !tmp.getTripTotalKM().isEmpty()){
                    holder.txtKM.setText(": "+Html.fromHtml(tmp.getTripTotalKM()));
                } else {
                    holder.txtKM.setText(":-");
                }

                if (tmp.getTotalReachTiime() != null && !tmp.getTotalReachTiime().isEmpty()){
                    holder.txtReachTime.setText(": "+Html.fromHtml(tmp.getTotalReachTiime()));
                } else {
                    holder.txtReachTime.setText(":-");
                }

                if (tmp.getSourceLocation() != null && !tmp.getSourceLocation().isEmpty()){
                    holder.txtSourceLocation.setText(": "+Html.fromHtml(tmp.getSourceLocation()));
                } else {
                    holder.txtSourceLocation.setText(":-");
                }

                // Joins every product name with a comma after each one. For example, names A and B
                // give "A,B,", and that string is passed through BaseActivity.removeLastComma
                // before being shown.
                if (tmp.getProductList() != null && tmp.getProductList().size() > 0){
                    String productString = "";
                    for (int i = 0; i < tmp.getProductList().size() ; i++){
                        productString = productString + tmp.getProductList().get(i).getProductName()+",";
                    }
                    BaseActivity baseActivity = (BaseActivity) mContext;
                    holder.txtProduct.setText(": "+Html.fromHtml(BaseActivity.removeLastComma(productString)));
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProduct.setText("");
                    holder.llProduct.setVisibility(View.GONE);
                }

                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()){
                    holder.txtName.setText(": "+Html.fromHtml(tmp.getCustomerName()));
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtName.setText("");
                    holder.llCompanyName.setVisibility(View.GONE);
                }

                if (tmp.getDestinationLocation() != null && !tmp.getDestinationLocation().isEmpty()){
                    holder.txtLocation.setText(": "+Html.fromHtml(tmp.getDestinationLocation()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLocation.setText("");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }

                if (tmp.getWeightInTons() != null && !tmp.getWeightInTons().isEmpty()){
                    holder.txtWeightInTons.setText(": "+Html.fromHtml(tmp.getWeightInTons()));
                    holder.llWeightInTons.setVisibility(View.VISIBLE);
                } else {
                    holder.txtWeightInTons.setText("");
                    holder.llWeightInTons.setVisibility(View.GONE);
                }

                // The "Requested" label is bold through HTML markup, so the value joined after it
                // is also read as HTML.
                if (tmp.getRequiredDateTime() != null && !tmp.getRequiredDateTime().isEmpty()){
                    holder.txtdate.setText(Html.fromHtml("<b>Requested : </b> "+tmp.getRequiredDateTime()));
                } else {
                    holder.txtdate.setText("");
                }

                // Only the first entry of the vehicle list is used for the assign date, vehicle,
                // driver, length, permit, address and status rows. The assign time is added after
                // a space without its own check, so the date controls whether anything is shown.
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getVehicleAssignDate() != null && !tmp.getVehicleForTripList().get(0).getVehicleAssignDate().isEmpty()){
                        holder.txtAssignDate.setText(Html.fromHtml("<b>Assign : </b> "+tmp.getVehicleForTripList().get(0).getVehicleAssignDate()+" "+tmp.getVehicleForTripList().get(0).getVehicleAssignTime()));
                    } else {
                        holder.txtAssignDate.setText("");
                    }
                } else {
                    holder.txtAssignDate.setText("");
                }
                
                if (tmp.getTripRemarks() != null && !tmp.getTripRemarks().isEmpty()){
                    holder.mTxtRemarks.setText(": "+Html.fromHtml(tmp.getTripRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }


                // The vehicle row stays visible with ":-" when a vehicle entry exists but has no
                // name. It is hidden only when the trip has no vehicle entry at all.
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getVehicleName() != null && !tmp.getVehicleForTripList().get(0).getVehicleName().isEmpty()){
                        holder.txtVehicleNo.setText(": "+Html.fromHtml(tmp.getVehicleForTripList().get(0).getVehicleName()));
                    } else {
                        holder.txtVehicleNo.setText(":-");
                    }
                    holder.llVehicleNo.setVisibility(View.VISIBLE);
                } else {
                    holder.txtVehicleNo.setText(":-");
                    holder.llVehicleNo.setVisibility(View.GONE);
                }

                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    // The stored driver number is shown with "+91" put in front of it, without the
                    // ": " prefix the other rows use.
                    if (tmp.getVehicleForTripList().get(0).getDriverNumber() != null && !tmp.getVehicleForTripList().get(0).getDriverNumber().isEmpty()){
                        holder.llDriverNumber.setVisibility(View.VISIBLE);
                        holder.txtDriverNumber.setText(Html.fromHtml("+91"+tmp.getVehicleForTripList().get(0).getDriverNumber()));
                    } else {
                        holder.txtDriverNumber.setText(":-");
                        holder.llDriverNumber.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtDriverNumber.setText(":-");
                    holder.llDriverNumber.setVisibility(View.GONE);
                }

                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getDriverName() != null && !tmp.getVehicleForTripList().get(0).getDriverName().isEmpty()){
                        holder.llDriverName.setVisibility(View.VISIBLE);
                        holder.txtDriverName.setText(": "+Html.fromHtml(tmp.getVehicleForTripList().get(0).getDriverName()));
                    } else {
                        holder.txtDriverName.setText(":-");
                        holder.llDriverName.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtDriverName.setText(":-");
                    holder.llDriverName.setVisibility(View.GONE);
                }

                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getVehicleLengthInFeet() != null && !tmp.getVehicleForTripList().get(0).getVehicleLengthInFeet().isEmpty()){
                        holder.mLlVehicleInFeet.setVisibility(View.VISIBLE);
                        holder.mTxtVehicleLength.setText(": "+Html.fromHtml(tmp.getVehicleForTripList().get(0).getVehicleLengthInFeet()));
                    } else {
                        holder.mTxtVehicleLength.setText(":-");
                        holder.mLlVehicleInFeet.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTxtVehicleLength.setText(":-");
                    holder.mLlVehicleInFeet.setVisibility(View.GONE);
                }

                // A permit value of "1" shows Yes and any other non-empty value shows No. An empty
                // or missing value hides the row.
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getIsNationalPermit() != null && !tmp.getVehicleForTripList().get(0).getIsNationalPermit().isEmpty()){
                        if (tmp.getVehicleForTripList().get(0).getIsNationalPermit().equalsIgnoreCase("1")){
                            holder.txtNationalPermit.setText(": Yes");
                        } else {
                            holder.txtNationalPermit.setText(": No");
                        }
                        holder.llNationalPermit.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtNationalPermit.setText(":-");
                        holder.llNationalPermit.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtNationalPermit.setText(":-");
                    holder.llNationalPermit.setVisibility(View.GONE);
                }
                
                // The address decides both the address row and the view-on-map button. The
                // button's click handler still checks latitude and longitude separately before
                // opening the map.
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress() != null && !tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress().isEmpty()){
                        holder.mTxtVehicleAddress.setText(": "+tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress());
                        holder.mLlVehicleCurrentAddress.setVisibility(View.VISIBLE);
                        holder.btnViewOnMap.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTxtVehicleAddress.setText(":-");
                        holder.mLlVehicleCurrentAddress.setVisibility(View.GONE);
                        holder.btnViewOnMap.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTxtVehicleAddress.setText(":-");
                    holder.mLlVehicleCurrentAddress.setVisibility(View.GONE);
                    holder.btnViewOnMap.setVisibility(View.GONE);
                }
                
                // Matches the vehicle status text without regard to letter case against five known
                // words, each with its own icon. Any other text, or no text, hides the icon so a
                // recycled holder doesn't keep the last icon.
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                    if (tmp.getVehicleForTripList().get(0).getVehicleStatus() != null && !tmp.getVehicleForTripList().get(0).getVehicleStatus().isEmpty()){
                        if (tmp.getVehicleForTripList().get(0).getVehicleStatus().equalsIgnoreCase("Stop")){
                            holder.imgStatus.setVisibility(View.VISIBLE);
                            holder.imgStatus.setBackgroundResource(R.drawable.stop_status);
                        } else if (tmp.getVehicleForTripList().get(0).getVehicleStatus().equalsIgnoreCase("Running")){
                            holder.imgStatus.setVisibility(View.VISIBLE);
                            holder.imgStatus.setBackgroundResource(R.drawable.running_status);
                        } else if (tmp.getVehicleForTripList().get(0).getVehicleStatus().equalsIgnoreCase("Idle")){
                            holder.imgStatus.setVisibility(View.VISIBLE);
                            holder.imgStatus.setBackgroundResource(R.drawable.idle_status);
                        }  else if (tmp.getVehicleForTripList().get(0).getVehicleStatus().equalsIgnoreCase("InActive")){
                            holder.imgStatus.setVisibility(View.VISIBLE);
                            holder.imgStatus.setBackgroundResource(R.drawable.inactive_status);
                        } else if (tmp.getVehicleForTripList().get(0).getVehicleStatus().equalsIgnoreCase("NoData")){
                            holder.imgStatus.setVisibility(View.VISIBLE);
                            holder.imgStatus.setBackgroundResource(R.drawable.no_data_status);
                        } else {
                            holder.imgStatus.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgStatus.setVisibility(View.GONE);
                    }
                } else {
                    holder.imgStatus.setVisibility(View.GONE);
                }

            // From here to the attachment button, each amount or voucher field follows the same
            // show-or-hide rule as the fields above.
            if (tmp.getTotalIncome() != null && !tmp.getTotalIncome().isEmpty()){
                holder.txtTotalIncome.setText(": "+Html.fromHtml(tmp.getTotalIncome()));
                holder.llTotalIncome.setVisibility(View.VISIBLE);
            } else {
                holder.txtTotalIncome.setText("");
                holder.llTotalIncome.setVisibility(View.GONE);
            }

            if (tmp.getTotalExpense() != null && !tmp.getTotalExpense().isEmpty()){
                holder.txtTotalExpense.setText(": "+Html.fromHtml(tmp.getTotalExpense()));

                holder.llTotalExpense.setVisibility(View.VISIBLE);
            } else {
                holder.txtTotalExpense.setText("");
                holder.llTotalExpense.setVisibility(View.GONE);
            }

            if (tmp.getDriver_advance_amount() != null && !tmp.getDriver_advance_amount().isEmpty()){
                holder.txtDriverAdvance.setText(": "+Html.fromHtml(tmp.getDriver_advance_amount()));
                holder.llDriverAdvance.setVisibility(View.VISIBLE);
            } else {
                holder.txtDriverAdvance.setText("");
                holder.llDriverAdvance.setVisibility(View.GONE);
            }

            // A settle value of "1" shows Yes and any other non-empty value shows No. The hidden
            // branch writes "No" without the ": " prefix, which is never seen while the row is
            // gone.
            if (tmp.getDriver_advance_settle() != null && !tmp.getDriver_advance_settle().isEmpty()){
                if (tmp.getDriver_advance_settle().equalsIgnoreCase("1")){
                    holder.txtDriverAdvanceSettle.setText(": "+Html.fromHtml("Yes"));
                } else {
                    holder.txtDriverAdvanceSettle.setText(": "+Html.fromHtml("No"));
                }
                holder.llDriverAdvanceSettle.setVisibility(View.VISIBLE);
            } else {
                holder.txtDriverAdvanceSettle.setText("No");
                holder.llDriverAdvanceSettle.setVisibility(View.GONE);
            }

            if (tmp.getDriver_advance_settle_Amount() != null && !tmp.getDriver_advance_settle_Amount().isEmpty()){
                holder.txtDriverAdvanceSettleAmount.setText(": "+Html.fromHtml(tmp.getDriver_advance_settle_Amount()));
                holder.llDriverAdvanceSettleAmount.setVisibility(View.VISIBLE);
            } else {
                holder.txtDriverAdvanceSettleAmount.setText("");
                holder.llDriverAdvanceSettleAmount.setVisibility(View.GONE);
            }

            if (tmp.getDriver_advance_settle_date() != null && !tmp.getDriver_advance_settle_date().isEmpty()){
                holder.txtDriverAdvanceSettleDate.setText(": "+Html.fromHtml(tmp.getDriver_advance_settle_date()));
                holder.llDriverAdvanceSettleDate.setVisibility(View.VISIBLE);
            } else {
                holder.txtDriverAdvanceSettleDate.setText("");
                holder.llDriverAdvanceSettleDate.setVisibility(View.GONE);
            }

            if (tmp.getDriver_voucher_return_amount() != null && !tmp.getDriver_voucher_return_amount().isEmpty()){
                holder.txtVoucherReturnAmount.setText(": "+Html.fromHtml(tmp.getDriver_voucher_return_amount()));

                holder.llVoucherReturnAmount.setVisibility(View.VISIBLE);
            } else {
                holder.txtVoucherReturnAmount.setText("");
                holder.llVoucherReturnAmount.setVisibility(View.GONE);
            }

            if (tmp.getDriver_advance_voucher_num() != null && !tmp.getDriver_advance_voucher_num().isEmpty()){
                holder.txtVoucherNumber.setText(": "+Html.fromHtml(tmp.getDriver_advance_voucher_num()));

                holder.llVoucherNumber.setVisibility(View.VISIBLE);
            } else {
                holder.txtVoucherNumber.setText("");
                holder.llVoucherNumber.setVisibility(View.GONE);
            }

            if (tmp.getDriver_advance_voucher_remarks() != null && !tmp.getDriver_advance_voucher_remarks().isEmpty()){
                holder.txtVoucherRemark.setText(": "+Html.fromHtml(tmp.getDriver_advance_voucher_remarks()));

                holder.llVoucherRemarks.setVisibility(View.VISIBLE);
            } else {
                holder.txtVoucherRemark.setText("");
                holder.llVoucherRemarks.setVisibility(View.GONE);
            }

            if (tmp.getApproxReachTime() != null && !tmp.getApproxReachTime().isEmpty()){
                holder.txtApproxReachTime.setText(": "+Html.fromHtml(tmp.getApproxReachTime()));

                holder.llApproxReachTime.setVisibility(View.VISIBLE);
            } else {
                holder.txtApproxReachTime.setText("");
                holder.llApproxReachTime.setVisibility(View.GONE);
            }

            // The divider is hidden only for statuses "0" and "1" and shown for every other
            // status, including a missing one.
            if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && (tmp.getTripStatus().equalsIgnoreCase("0") || tmp.getTripStatus().equalsIgnoreCase("1"))){
                holder.lineone.setVisibility(View.GONE);
            } else {
                holder.lineone.setVisibility(View.VISIBLE);
            }

            // Uses the same status-based titles as the travel KM row. For example, status "5" with
            // "120" gives "Down Trip Approx KM Remain" and ": 120".
            if (tmp.getApproxKMRemain() != null && !tmp.getApproxKMRemain().isEmpty()){
                if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("2")){
                    holder.txtApproxKMRemainTitle.setText("Start Trip Approx KM Remain");
                } else if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("5")){
                    holder.txtApproxKMRemainTitle.setText("Down Trip Approx KM Remain");
                } else {
                    holder.txtApproxKMRemainTitle.setText("Approx KM Remain");
                }
                holder.txtApproxKMRemain.setText(": "+Html.fromHtml(tmp.getApproxKMRemain()));
                holder.llApproxKMRemain.setVisibility(View.VISIBLE);
            } else {
                holder.txtApproxKMRemain.setText("");
                holder.llApproxKMRemain.setVisibility(View.GONE);
            }

            // The value is parsed as HTML once and then again inside the bold label. Only its text
            // survives the inner pass, because it is joined to a String.
            if (tmp.getVehicleUnitReachTime()!= null && !tmp.getVehicleUnitReachTime().isEmpty()){
                holder.txtVehicleUnitReachTime.setText(Html.fromHtml("<b>Reach To Unit : </b>"+Html.fromHtml(tmp.getVehicleUnitReachTime())));
                holder.txtVehicleUnitReachTime.setVisibility(View.VISIBLE);
            } else {
                holder.txtVehicleUnitReachTime.setText("");
                holder.txtVehicleUnitReachTime.setVisibility(View.GONE);
            }

            if (((tmp.getApproxKMRemain() != null && !tmp.getApproxKMRemain().isEmpty()) || (tmp.getApproxReachTime() != null)) && !tmp.getApproxReachTime().isEmpty()) {
                holder.btnGoogleKMAndTime.setVisibility(View.GONE);
            } else {
                holder.btnGoogleKMAndTime.setVisibility(View.VISIBLE);
            }

            // The paperclip button shows only when the trip has at least one attached file, so its
            // click handler can assume the list is present.
            if (tmp.getmImageFileList() != null && tmp.getmImageFileList().size() > 0) {
                holder.btnVoucherAttachment.setVisibility(View.VISIBLE);
            } else {
                holder.btnVoucherAttachment.setVisibility(View.GONE);
            }

                // When the extra time fields are empty, only the row is hidden and the old text is
                // left. It can't be seen while the row is gone.
                if (tmp.getExtraDownTimeRequire() != null && !tmp.getExtraDownTimeRequire().isEmpty()) {
                    holder.llExtraDownTime.setVisibility(View.VISIBLE);
                    holder.txtExtraDownTime.setText(": "+tmp.getExtraDownTimeRequire());
                } else {
                    holder.llExtraDownTime.setVisibility(View.GONE);
                }

                if (tmp.getExtraUpTimeRequire() != null && !tmp.getExtraUpTimeRequire().isEmpty()) {
                    holder.llExtraUpTime.setVisibility(View.VISIBLE);
                    holder.txtExtraUpTime.setText(": "+tmp.getExtraUpTimeRequire());
                } else {
                    holder.llExtraUpTime.setVisibility(View.GONE);
                }

                // The actual down and up reach times are underlined because both open a stoppage
                // report when tapped.
                if (tmp.getActualDownReachTime() != null && !tmp.getActualDownReachTime().isEmpty()) {
                    holder.llActualDownReachTime.setVisibility(View.VISIBLE);
                    holder.txtActualDownReachTime.setPaintFlags(holder.txtApproxReachTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder.txtActualDownReachTime.setText(": "+tmp.getActualDownReachTime());
                } else {
                    holder.llActualDownReachTime.setVisibility(View.GONE);
                }

                if (tmp.getActualUpReachTime() != null && !tmp.getActualUpReachTime().isEmpty()) {
                    holder.llActualUpReachTime.setVisibility(View.VISIBLE);
                    holder.txtActualUpReachTime.setPaintFlags(holder.txtApproxReachTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder.txtActualUpReachTime.setText(": "+tmp.getActualUpReachTime());
                } else {
                    holder.llActualUpReachTime.setVisibility(View.GONE);
                }

                // Opens the stoppage report for the up direction: IsUPDOWN "0" with an up title,
                // plus the trip id and the whole trip. Passing the trip as an extra compiles only
                // because DataList is Serializable or Parcelable.
                holder.txtActualUpReachTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, TripUpDownStoppingListActivity.class);
                        intent.putExtra("TripId", tmp.getTripId());
                        intent.putExtra("IsUPDOWN", "0");
                        intent.putExtra("HTitle", "Up Trip Stoppage Report List");
                        intent.putExtra("DataDetail", tmp);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });


                // The same report as above but for the down direction, with IsUPDOWN "1".
                holder.txtActualDownReachTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, TripUpDownStoppingListActivity.class);
                        intent.putExtra("TripId", tmp.getTripId());
                        intent.putExtra("IsUPDOWN", "1");
                        intent.putExtra("HTitle", "Down Trip Stoppage Report List");
                        intent.putExtra("DataDetail", tmp);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                // Only statuses "2" (up, IsUPDOWN "0") and "5" (down, IsUPDOWN "1") open a report.
                // Tapping the time for any other status does nothing, which matches the underline
                // rule set earlier in this method.
                holder.txtApproxReachTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("2")){
                            Intent intent = new Intent(mContext, TripUpDownStoppingListActivity.class);
                            intent.putExtra("TripId", tmp.getTripId());
                            intent.putExtra("IsUPDOWN", "0");
                            intent.putExtra("HTitle", "Up Trip Stoppage Report List");
                            intent.putExtra("DataDetail", tmp);
                            mContext.startActivity(intent);
                            ((BaseActivity) mContext).onClickAnimation();
                        } else if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("5")){
                            Intent intent = new Intent(mContext, TripUpDownStoppingListActivity.class);
                            intent.putExtra("TripId", tmp.getTripId());
                            intent.putExtra("IsUPDOWN", "1");
                            intent.putExtra("HTitle", "Down Trip Stoppage Report List");
                            intent.putExtra("DataDetail", tmp);
                            mContext.startActivity(intent);
                            ((BaseActivity) mContext).onClickAnimation();
                        }
                    }
                });

                // The travel map opens only for status "3". The trip id is stored through
                // Constants.setTripId before the screen starts, so the next screen can read it
                // from there as well as from the extra.
                holder.llTravelKM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty() && tmp.getTripStatus().equalsIgnoreCase("3")){
                            Constants.setTripId(mContext, tmp.getTripId());
                            Intent intent = new Intent(mContext, TripTravelKmMapsViewActivity.class);
                            intent.putExtra("TripId", tmp.getTripId());
                            intent.putExtra("HTitle", "Trip Up Down Travelling Report");
                            mContext.startActivity(intent);
                            ((BaseActivity) mContext).onClickAnimation();
                        }
                    }
                });

                // Follows the same order as the action button: skip the tap if it comes within a
                // second of the last one, check the connection, refill the shared attachment
                // buffer from this trip, and only then build the dialog that reads the buffer.
                holder.btnVoucherAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                mAttachedFileArray.clear();
                                mAttachedFileArray.addAll(tmp.getmImageFileList());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Passes the adapter position captured when this card was bound, so the response
                // updates the row that was at that position in mFilterList.
                holder.btnGoogleKMAndTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                getGoogleKMAndTime(tmp, position);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Opens the vehicle map only when both latitude and longitude are non-empty
                // strings. The address and vehicle id are passed with them as they are, and a tap
                // with missing coordinates does nothing.
                holder.btnViewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0){
                                if (tmp.getVehicleForTripList().get(0).getVehicleCurrentLatitude() != null && !tmp.getVehicleForTripList().get(0).getVehicleCurrentLatitude().isEmpty() &&
                                        tmp.getVehicleForTripList().get(0).getVehicleCurrentLongitude() != null && !tmp.getVehicleForTripList().get(0).getVehicleCurrentLongitude().isEmpty()){
                                    Intent intent = new Intent(mContext, VehicleDetailMapsActivity.class);
                                    intent.putExtra("Address", tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress());
                                    intent.putExtra("Lat", tmp.getVehicleForTripList().get(0).getVehicleCurrentLatitude());
                                    intent.putExtra("Long", tmp.getVehicleForTripList().get(0).getVehicleCurrentLongitude());
                                    intent.putExtra("VehicleId", tmp.getVehicleForTripList().get(0).getVehicleId());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Copies this trip's server-supplied actions into mActionArray before
                // showActionDialog builds its list, so the dialog always lists the actions of the
                // card that was tapped.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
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

                // The stoppage button row is made visible on every bind, whatever the trip's
                // status.
                holder.mLlBtnStoppage.setVisibility(View.VISIBLE);
                // The up and down stoppage buttons each send the whole trip under the key
                // "DataList" and differ only in the screen they open.
                holder.mBtnUpTripStoppage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UpTripStoppageListActivity.class);
                        intent.putExtra("DataList", tmp);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                holder.mBtnDownTripStoppage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DownTripStoppageListActivity.class);
                        intent.putExtra("DataList", tmp);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

            }
        } catch (Exception e) {
            // The tag names a different adapter, so search the log for that string when tracing
            // bind failures from this class.
            Common.writelog("InquiryListAdpter","onBindViewHolder::"+e.getMessage());
        }
    }

    /**
     * Counts the filtered rows, not the full list, so RecyclerView never asks for a position
     * outside mFilterList.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Returns a new Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread, so performFiltering only reads the lists.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The search text is matched in lower case against lower-cased fields, so a search
                // for "ab" finds "AB".
                String charString = constraint.toString();
                // The current visible list is the fallback, so if the matching below throws, the
                // published result is the list already on screen and nothing changes.
                ArrayList<TripListModel.DataList> resultList = mFilterList;
                // An empty search brings back every trip by returning mList itself.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripListModel.DataList> filteredList = new ArrayList<>();
                        for (TripListModel.DataList row : mList) {
                            // The saved filter-by-trip setting is read again for each row. When it
                            // equals "True" in any case, only the first vehicle's name and the
                            // trip id are searched; otherwise the wider set of fields below is
                            // used.
                            if (Constants.getFilterByTripId(mContext) != null && !Constants.getFilterByTripId(mContext).isEmpty() && Constants.getFilterByTripId(mContext).equalsIgnoreCase("True")){
                                // && binds tighter than ||, so this reads as (first vehicle name
                                // contains the text) OR (trip id contains the text). Each side has
                                // its own null checks.
                                if (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getVehicleName() != null && row.getVehicleForTripList().get(0).getVehicleName().toLowerCase().contains(charString.toLowerCase())
                                    || row.getTripId() != null && !row.getTripId().isEmpty() && row.getTripId().toLowerCase().contains(charString.toLowerCase())){
                                    filteredList.add(row);
                                }
                            } else {
                                // A row matches if any listed field contains the text. For
                                // example, "12" matches a trip whose total KM is "120". Customer
                                // name, destination and status are read without null checks, so a
                                // null in any of them throws and the catch below keeps the current
                                // list.
                                if (row.getCustomerName().toLowerCase().contains(charString.toLowerCase()) || row.getDestinationLocation().toLowerCase().contains(charString.toLowerCase()) || row.getTripStatus().toLowerCase().contains(charString.toLowerCase())
                                        || (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getVehicleName() != null && row.getVehicleForTripList().get(0).getVehicleName().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getDriverName() != null && row.getVehicleForTripList().get(0).getDriverName().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getVehicleForTripList() != null && row.getVehicleForTripList().size() > 0 && row.getVehicleForTripList().get(0).getDriverNumber() != null && row.getVehicleForTripList().get(0).getDriverNumber().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getActualTotalTravelKM() != null && !row.getActualTotalTravelKM().isEmpty() && row.getActualTotalTravelKM().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getTripTotalKM() != null && !row.getTripTotalKM().isEmpty() && row.getTripTotalKM().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getTripReachedTime() != null && !row.getTripReachedTime().isEmpty() && row.getTripReachedTime().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getApproxReachTime() != null && !row.getApproxReachTime().isEmpty() && row.getApproxReachTime().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getApproxKMRemain() != null && !row.getApproxKMRemain().isEmpty() && row.getApproxKMRemain().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getTripId() != null && !row.getTripId().isEmpty() && row.getTripId().toLowerCase().contains(charString.toLowerCase()))) {
                                    filteredList.add(row);
                                }
                            }                        }
                        // mFilterList is assigned only in publishResults, on the main thread.
                        resultList = filteredList;
                    } catch (Exception e) {
                        // Any exception ends the scan for every row and leaves resultList pointing
                        // at the current mFilterList.
                        Common.printStackTrace(e);
                    }
                }
                // The chosen list goes back as values, and publishResults installs it on the main
                // thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // The cast is unchecked because FilterResults.values is an Object, and
            // performFiltering only ever stores an ArrayList of DataList there.
            // notifyDataSetChanged rebinds every visible row against the new list.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<TripListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Lists the actions the server allows for one trip and runs the one that is tapped. Its click
     * handling uses the outer adapter's dialogs, debounce timer and network methods, so it is
     * built only through showActionDialog.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        /**
         * Holds the outer mActionArray by reference, so it shows whatever that buffer held when
         * the dialog was built.
         */
        private ArrayList<TripListModel.ActionList> mList = new ArrayList<>();
        private Activity mContext;
        /**
         * The trip the actions apply to. Every screen and request started from here uses this
         * trip's id and data.
         */
        private TripListModel.DataList mData;

        public ActionListDataAdpter(Activity with, ArrayList<TripListModel.ActionList> list, TripListModel.DataList data) {
            this.mContext = with;
            this.mList = list;
            this.mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                if (mList != null) {
                    final TripListModel.ActionList tmp = mList.get(position);
                    // Action names are read as HTML, so the server can send markup or entities in
                    // them.
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // Each action row runs a branch picked by its action id. After any branch
                    // runs, and also when the id matches none of them, the action dialog is closed
                    // if it is still showing.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // This uses the outer adapter's timer, so an action tapped less
                                // than a second after opening the dialog with btnAction is
                                // ignored. For example, opening at 2000 ms and tapping at 2700 ms
                                // does nothing.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // Ids are compared as strings. An empty or missing id skips both
                                // the dispatch and the closing of the dialog.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()){
                                    // Id "1" opens the create-trip screen in edit mode ("mIsEdit"
                                    // = "1") with the whole trip.
                                    if (tmp.getActionId().equalsIgnoreCase("1")){
                                        Intent intent = new Intent(mContext, CreateTripActivity.class);
                                        intent.putExtra("HTitle", "Create Trip");
                                        intent.putExtra("mIsEdit", "1");
                                        intent.putExtra("DataList", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("2")){
                                        // Id "2" asks for confirmation first; only YES calls
                                        // getDeleteTrip with this trip's id, and NO just closes
                                        // the prompt.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setIcon(R.mipmap.ic_launcher);
                                        builder.setTitle(R.string.msg_alert);
                                        builder.setMessage("Are you sure you want to delete trip ?");
                                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try {
                                                    dialogInterface.dismiss();
                                                    getDeleteTrip(mData.getTripId());
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });

                                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();
                                    } else if (tmp.getActionId().equalsIgnoreCase("3")){

                                       // The status sent doesn't equal the action id: id 3 sends
                                       // status "2", id 5 sends "3", id 22 sends "4" and id 23
                                       // sends "5". Each of them first opens the date-and-time
                                       // dialog.
                                       showStatusChangeDialog(mData,"2");

                                    } else if (tmp.getActionId().equalsIgnoreCase("5")){
                                        showStatusChangeDialog(mData, "3");
                                    } else if (tmp.getActionId().equalsIgnoreCase("22")){
                                        showStatusChangeDialog(mData, "4");
                                    } else if (tmp.getActionId().equalsIgnoreCase("23")){
                                        showStatusChangeDialog(mData, "5");
                                    } else if (tmp.getActionId().equalsIgnoreCase("6")){
                                        // Id "6" opens the same screen as id "1" but adds
                                        // IsHideSave "1".
                                        Intent intent = new Intent(mContext, CreateTripActivity.class);
                                        intent.putExtra("HTitle", "Create Trip");
                                        intent.putExtra("mIsEdit", "1");
                                        intent.putExtra("IsHideSave", "1");
                                        intent.putExtra("DataList", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("8")){
                                        // Ids 8, 9 and 15 each store the trip id through
                                        // Constants.setTripId, then open a list screen with the
                                        // trip id, its IsAuto value and the whole trip.
                                        Constants.setTripId(mContext, mData.getTripId());
                                        Intent intent = new Intent(mContext, ExpenseListActivity.class);
                                        intent.putExtra("HTitle", "Trip Expense List");
                                        intent.putExtra("TripId",mData.getTripId());
                                        intent.putExtra("IsAuto",mData.getIsAuto());
                                        intent.putExtra("DataList", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("9")){
                                        Constants.setTripId(mContext, mData.getTripId());
                                        Intent intent = new Intent(mContext, IncomeListActivity.class);
                                        intent.putExtra("HTitle", "Trip Income List");
                                        intent.putExtra("TripId",mData.getTripId());
                                        intent.putExtra("IsAuto",mData.getIsAuto());
                                        intent.putExtra("DataList", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("11")){
                                        // Id "11" asks for a change request and id "12" asks for a
                                        // cancel request. Both open a remarks dialog before any
                                        // server call.
                                        showRequestChangeDialog(mData);
                                    } else if (tmp.getActionId().equalsIgnoreCase("12")){
                                        showCancleTripDialog(mData);
                                    } else if (tmp.getActionId().equalsIgnoreCase("13")){
                                        // Ids 13, 19 and 20 all open the web view with the URL and
                                        // name supplied by the action row. Without a URL the tap
                                        // does nothing except close the dialog.
                                        if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()){
                                            Intent intent = new Intent(mContext, WebViewActivity.class);
                                            intent.putExtra("isFromActivity","Trip");
                                            intent.putExtra("url", tmp.getuRL());
                                            intent.putExtra("HTitle", tmp.getActionName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("14")){
                                        Constants.setTripId(mContext, mData.getTripId());
                                        // Ids 14 and 16 open the two driver-advance entry screens.
                                        // Both receive the trip, its id and the action name as the
                                        // screen title.
                                        Intent intent = new Intent(mContext, AddDriverAdvanceExpenseActivity.class);
                                        intent.putExtra("TripDataList", mData);
                                        intent.putExtra("TripId",mData.getTripId());
                                        intent.putExtra("HTitle", tmp.getActionName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("15")){
                                        Constants.setTripId(mContext, mData.getTripId());
                                        Intent intent = new Intent(mContext, AdvanceExpenseListActivity.class);
                                        intent.putExtra("HTitle", tmp.getActionName());
                                        intent.putExtra("TripId",mData.getTripId());
                                        intent.putExtra("IsAuto",mData.getIsAuto());
                                        intent.putExtra("DataList", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("16")){
                                        Constants.setTripId(mContext, mData.getTripId());
                                        Intent intent = new Intent(mContext, AddDriverAdvanceExpenseWithVoucherActivity.class);
                                        intent.putExtra("TripDataList", mData);
                                        intent.putExtra("TripId",mData.getTripId());
                                        intent.putExtra("HTitle", tmp.getActionName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("17")){
                                        Constants.setTripId(mContext, mData.getTripId());
                                        // Ids 17 and 18 open the same map screen and differ only
                                        // in TripType, "0" or "1".
                                        Intent intent = new Intent(mContext, TripMapsViewActivity.class);
                                        intent.putExtra("TripType", "0");
                                        intent.putExtra("TripId", mData.getTripId());
                                        intent.putExtra("HTitle", tmp.getActionName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("18")){
                                        Constants.setTripId(mContext, mData.getTripId());
                                        Intent intent = new Intent(mContext, TripMapsViewActivity.class);
                                        intent.putExtra("TripType", "1");
                                        intent.putExtra("TripId", mData.getTripId());
                                        intent.putExtra("HTitle", tmp.getActionName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("19")){
                                        if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()){
                                            Intent intent = new Intent(mContext, WebViewActivity.class);
                                            intent.putExtra("isFromActivity","Trip");
                                            intent.putExtra("url", tmp.getuRL());
                                            intent.putExtra("HTitle", tmp.getActionName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("20")){
                                        if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()){
                                            Intent intent = new Intent(mContext, WebViewActivity.class);
                                            intent.putExtra("isFromActivity","Trip");
                                            intent.putExtra("url", tmp.getuRL());
                                            intent.putExtra("HTitle", tmp.getActionName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("21")){
                                        // Id "21" opens a new voucher with the trip id. The driver
                                        // name is added only when the first vehicle entry has a
                                        // non-empty one, so the next screen may get no DriverName
                                        // extra.
                                        Intent intent = new Intent(mContext, AddNewVoucherActivity.class);
                                            intent.putExtra("TripId", mData.getTripId());
                                        if (mData.getVehicleForTripList() != null && mData.getVehicleForTripList().size()>0 && mData.getVehicleForTripList().get(0).getDriverName() != null && !mData.getVehicleForTripList().get(0).getDriverName().isEmpty()){
                                               intent.putExtra("DriverName", mData.getVehicleForTripList().get(0).getDriverName());
                                        }
                                        intent.putExtra("HTitle", "Add New Voucher");
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("24")){
                                        // Id "24" confirms using the action's own name in the
                                        // question, and calls getReverseTrip only if the action
                                        // row carries a non-empty status id; otherwise YES just
                                        // closes the prompt.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setIcon(R.mipmap.ic_launcher);
                                        builder.setTitle(R.string.msg_alert);
                                        builder.setMessage("Are you sure you want to "+tmp.getActionName()+" ?");
                                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try {
                                                    dialogInterface.dismiss();
                                                    if (tmp.getStatusId() != null && !tmp.getStatusId().isEmpty()){
                                                        getReverseTrip(mData.getTripId(), tmp.getStatusId());
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });

                                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();
                                    }

                                    // Closing here also happens right after a confirmation prompt
                                    // opens, so the prompt stays on screen by itself over the
                                    // list.
                                    if (mShowActionDialog != null && mShowActionDialog.isShowing()){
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
                // Any bind exception is written to the log under this tag, and the row keeps
                // whatever it showed before.
                Common.writelog("ActionListDataAdpter","onBindViewHolder::"+e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                // The bold typeface is a static field on BaseActivity, so it has to be loaded
                // before any dialog row is created.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Builds and shows the action list dialog for one trip. It can't be dismissed by tapping
     * outside; it closes through its close button or after an action row is handled. The caller
     * must fill mActionArray first, because the inner adapter reads that field.
     */
    public void showActionDialog(TripListModel.DataList mDataList) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowActionDialog = mBuilder.create();

            RecyclerView dialogRecycle = mView.findViewById(R.id.recyclerViewYear);
            dialogRecycle.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter gets the shared buffer, not a copy, so refilling mActionArray while the
            // dialog is open would change its rows after the next notify.
            dialogRecycle.setAdapter(new TripListAdapter.ActionListDataAdpter(mContext, mActionArray, mDataList));

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation is set on the dialog's attributes before show so it applies
            // when the dialog appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Asks the server to delete one trip for the current user. Like the other request methods, it
     * does nothing but show a toast when offline, and it reports success by calling the listener
     * and sending the trip-list-update broadcast, so screens listening for it can reload.
     */
    private void getDeleteTrip(String mTripId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                // The progress dialog is local and can't be cancelled, so only the response or
                // failure callbacks below take it away.
                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().GetDeleteTrip(
                        ((BaseActivity) mContext).getUserId_2(), mTripId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            final CommonStringModel mData = response.body();
                            // Only a result flag of "1" counts as success. Any other flag, or a
                            // null body, falls to the else branch, which shows the server's
                            // message if one came back.
                            if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                                if (mData != null) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                        Common.showToast(mContext, mData.getMessage());
                                    }

                                    // The listener is called first and then a local broadcast is
                                    // sent whose action is read from resources, so registered
                                    // screens are told even when no listener was set.
                                    if (mDeleteItem != null) {
                                        mDeleteItem.onDeleteItem(true);
                                    }
                                    ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));
                                }
                            } else {
                                if (mData != null) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                        Common.showToast(mContext, mData.getMessage());
                                    }
                                }
                            }

                            // The progress dialog is closed after both success and error bodies.
                            // If the code above throws, the catch runs instead and this line is
                            // skipped.
                            if (mProgress.isShowing()) {
                                mProgress.dismiss();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the progress dialog; no message is shown.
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

    /**
     * Shows a dialog for moving a trip to mStatus at a chosen date and time, filled in with the
     * current device date and time. Saving sends the trip id, the status and "date time" to
     * getStatusChangeTrip, and the dialog is closed by the response only on success.
     */
    public void showStatusChangeDialog(TripListModel.DataList mDataList, String mStatus) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.trip_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowStatusActionDialog = mBuilder.create();

            TextView txtTitle = mView.findViewById(R.id.txtDialogTitle);

            View llDate = mView.findViewById(R.id.llDate);
            TextView txtDate = mView.findViewById(R.id.txtDate);

            View llTime = mView.findViewById(R.id.llTime);
            TextView txtTime = mView.findViewById(R.id.txtTime);

            // Calendar.MONTH counts from 0, so one is added to get a month from 1 to 12 for
            // display.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            // Each part below 10 gets a leading zero, so a day of 7 becomes "07" and a time of
            // hour 9, minute 5 becomes "09:05". Seconds are padded but not used in the text shown.
            String currentDay = "";
            if (day <= 9) {
                currentDay = "0" + String.valueOf(day);
            } else {
                currentDay = String.valueOf(day);
            }
            String currentMonth = "";
            if (month <= 9) {
                currentMonth = "0" + String.valueOf(month);
            } else {
                currentMonth = String.valueOf(month);
            }
            String currentHours = "";
            if (hours <= 9) {
                currentHours = "0" + String.valueOf(hours);
            } else {
                currentHours = String.valueOf(hours);
            }
            String currentMinute = "";
            if (minute <= 9) {
                currentMinute = "0" + String.valueOf(minute);
            } else {
                currentMinute = String.valueOf(minute);
            }
            String currentSecond = "";
            if (second <= 9) {
                currentSecond = "0" + String.valueOf(second);
            } else {
                currentSecond = String.valueOf(second);
            }

            // The date is shown as day-month-year with dashes and the time as hours:minutes in
            // 24-hour form; Save sends these texts as they stand.
            txtDate.setText(currentDay + "-" + currentMonth + "-" + year);
            txtTime.setText(currentHours + ":" + currentMinute);

            TextView btnSave = mView.findViewById(R.id.btnSave);

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowStatusActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The texts are read when Save is tapped, so a value picked in either picker
                    // after the dialog opened is what gets sent.
                    String mActualDate = txtDate.getText().toString();
                    String mActualTime = txtTime.getText().toString();
                    if (mActualDate.equalsIgnoreCase("select date")) {
                        Common.showToast(mContext, "Please select date");
                    } else if (mActualDate.equalsIgnoreCase("select time")) {
                        Common.showToast(mContext, "Please select time");
                    } else {
                        // The date and time are joined with one space, for example "07-03-<year>
                        // 09:05".
                        getStatusChangeTrip(mDataList.getTripId(), mStatus, mActualDate + " " + mActualTime);
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker starts from the date already shown unless the text is empty or
                    // equals "Select Date". The fragment is given txtDate along with that starting
                    // value.
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty() && !txtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerReportFragment().newInstance(txtDate, txtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerReportFragment().newInstance(txtDate, day + "-" + month + "-" + year);
                    }
                    // The picker is shown through the activity's support fragment manager, so
                    // mContext must be a BaseActivity.
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows the same rule as the date row: the shown time is the start value
                    // unless it is empty or equals "Select Time".
                    if (txtTime.getText() != null && !txtTime.getText().toString().isEmpty() && !txtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString());
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, hours + ":" + minute + ":" + second);
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // Applies the dialog animation style before showing, as the other dialogs in this
            // class do.
            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the trip id, new status and date-time to the server. On success it calls the listener,
     * sends the update broadcast and closes the status dialog; on an error body it shows the
     * message and leaves the dialog open so the user can change the time and try again.
     */
    private void getStatusChangeTrip(String mTripId, String mStatus, String mActualDateTime) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().GetChangeTripStatus(
                        ((BaseActivity) mContext).getUserId_2(),
                        mTripId, mStatus, mActualDateTime).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // This callback has no try block, so an exception here also skips the
                        // progress dismissal below.
                        final CommonStringModel mData = response.body();
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));

                               // mShowStatusActionDialog is the dialog from the latest
                               // showStatusChangeDialog call, which built this request.
                               if (mShowStatusActionDialog.isShowing()){
                                   mShowStatusActionDialog.dismiss();
                               }
                            }
                        } else {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            }
                        }
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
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

    /**
     * Collects remarks for a change request on a trip. Saving does nothing beyond a toast when the
     * remarks are empty, and nothing at all when the trip has no vehicle entry, because the
     * request needs the first vehicle's id.
     */
    public void showRequestChangeDialog(TripListModel.DataList mDataList) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.trip_request_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowRequestActionDialog = mBuilder.create();

            EditText remarks = mView.findViewById(R.id.edtRemarks);

            TextView btnSave = mView.findViewById(R.id.btnSave);

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowRequestActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // EditText.getText is not null here, so the null test is extra and an empty
                    // field is caught by isEmpty.
                    String mRemarks = remarks.getText().toString();
                    if (mRemarks == null || mRemarks.isEmpty()) {
                        Common.showToast(mContext, "Please enter remarks");
                    } else {
                        if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0) {
                            getChangeTripRequest(mDataList.getTripId(), mDataList.getVehicleForTripList().get(0).getVehicleId(), mRemarks);
                        }
                    }
                }
            });

            mShowRequestActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowRequestActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the trip id, vehicle id and remarks. On success it calls the listener, sends the
     * update broadcast and closes the request dialog; on an error body the dialog stays open with
     * the remarks typed so far.
     */
    private void getChangeTripRequest(String mTripId, String mVehicleId, String mRemarks) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().GetChangeTripRequest(
                        ((BaseActivity) mContext).getUserId_2(),
                        mTripId, mVehicleId, mRemarks).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        final CommonStringModel mData = response.body();
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));

                                if (mShowRequestActionDialog.isShowing()){
                                    mShowRequestActionDialog.dismiss();
                                }

                            }
                        } else {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            }
                        }
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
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

    /**
     * Asks the server for the remaining KM and approximate reach time, sending the trip's source
     * and destination coordinates as stored. It then writes any returned values into the row at
     * mPosition of mFilterList and rebinds.
     */
    private void getGoogleKMAndTime(TripListModel.DataList mDataList, final int mPosition) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().GetGoogleKMAndTime(
                        ((BaseActivity) mContext).getUserId_2(),
                        mDataList.getSourceLatitude(), mDataList.getSourceLongitude(),
                        mDataList.getDestinationLatitude(), mDataList.getDestinationLongitude()).enqueue(new Callback<GoogleKmAndTimeModel>() {
                    @Override
                    public void onResponse(Call<GoogleKmAndTimeModel> call, Response<GoogleKmAndTimeModel> response) {
                        try {
                            final GoogleKmAndTimeModel mData = response.body();
                            // This response uses getResponse for its success flag, not
                            // getResultflag, and "1" again means success.
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty() && mData.getResponse().equalsIgnoreCase("1")) {
                                if (mData != null) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                        Common.showToast(mContext, mData.getMessage());
                                    }
                                    // Each value is copied only when it is non-empty, so a reply
                                    // carrying only the KM leaves the old reach time in place.
                                    if (mData.getData() != null) {
                                        if (mData.getData().getApproxKMRemain() != null && !mData.getData().getApproxKMRemain().isEmpty()) {
                                            mFilterList.get(mPosition).setApproxKMRemain(mData.getData().getApproxKMRemain());
                                        }

                                        if (mData.getData().getApproxReachTime() != null && !mData.getData().getApproxReachTime().isEmpty()) {
                                            mFilterList.get(mPosition).setApproxReachTime(mData.getData().getApproxReachTime());
                                        }
                                    }
                                    // Every row is rebound, which redraws the updated card with
                                    // its new KM and time values.
                                    notifyDataSetChanged();
                                }
                            } else {
                                if (mData != null) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                        Common.showToast(mContext, mData.getMessage());
                                    }
                                }
                            }
                            if (mProgress.isShowing()) {
                                mProgress.dismiss();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GoogleKmAndTimeModel> call, Throwable t) {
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

    /**
     * Reuses the change-request layout with a new title to collect remarks for cancelling a trip.
     * Saving still needs at least one vehicle entry even though only the trip id and remarks are
     * sent.
     */
    public void showCancleTripDialog(TripListModel.DataList mDataList) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.trip_request_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mCancelShowRequestActionDialog = mBuilder.create();

            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Cancel Trip Request");

            EditText remarks = mView.findViewById(R.id.edtRemarks);

            TextView btnSave = mView.findViewById(R.id.btnSave);

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCancelShowRequestActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mRemarks = remarks.getText().toString();
                    if (mRemarks == null || mRemarks.isEmpty()) {
                        Common.showToast(mContext, "Please enter remarks");
                    } else {
                        if (mDataList.getVehicleForTripList() != null && mDataList.getVehicleForTripList().size() > 0) {
                            getCancelTripRequest(mDataList.getTripId(), mRemarks);
                        }
                    }
                }
            });

            mCancelShowRequestActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mCancelShowRequestActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the trip id and remarks to cancel the trip. On success it calls the listener, sends
     * the update broadcast and closes the cancel dialog; an error body only shows the server's
     * message.
     */
    private void getCancelTripRequest(String mTripId, String mRemarks) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().GetCancelTrip(
                        ((BaseActivity) mContext).getUserId_2(),
                        mTripId, mRemarks).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        final CommonStringModel mData = response.body();
                        // Success is again a result flag of "1"; a null body shows nothing and
                        // only closes the progress dialog.
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));

                                if (mCancelShowRequestActionDialog.isShowing()){
                                    mCancelShowRequestActionDialog.dismiss();
                                }

                            }
                        } else {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            }
                        }
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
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

    //show attachment dialog box
    public void showAttachmentDialog(TripListModel.DataList mDataList) {
        // Builds the attachment dialog from the same layout as the action list, with a new title.
        // Its list reads mAttachedFileArray, so the caller must fill that buffer first, as the
        // attachment button does.
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowAttachmentDialog = mBuilder.create();

            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView dialogRecycle = mView.findViewById(R.id.recyclerViewYear);
            dialogRecycle.setLayoutManager(new GridLayoutManager(mContext, 1));
            dialogRecycle.setAdapter(new TripListAdapter.AttachmentActionListDataAdpter(mContext, mAttachedFileArray, mDataList));

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowAttachmentDialog.dismiss();
                }
            });

            mShowAttachmentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowAttachmentDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists a trip's attached files and opens the tapped one in a viewer chosen by its file
     * extension. The delete handler rebuilds the trip's comma-separated attachment string without
     * the tapped entry and sends it to the server.
     */
    private class AttachmentActionListDataAdpter extends RecyclerView.Adapter<AttachmentActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private ArrayList<TripListModel.ImageFileList> mList = new ArrayList<>();
        private Activity mContext;
        private TripListModel.DataList mData;
        /**
         * Holds the trip's attachment string while a delete is being prepared; it is read again
         * from the trip on each confirmation.
         */
        private String mAttachmentFile = "";

        public AttachmentActionListDataAdpter(Activity with, ArrayList<TripListModel.ImageFileList> list, TripListModel.DataList mDataList) {
            this.mContext = with;
            this.mList = list;
            this.mData = mDataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                if (mList != null) {
                    final TripListModel.ImageFileList tmp = mList.get(position);
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        // Rows are numbered from the position, so position 0 reads "Attachment
                        // File 1". An entry with no URL shows a blank title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // This relies on the comma-separated attachment string
                                        // being in the same order as the file list. For example,
                                        // "a,b,c" with position 1 gives [a, c], then "a,c,", which
                                        // removeLastComma trims before sending.
                                        mAttachmentFile = mData.getDriver_advance_voucher_attachment();
                                        String[] mImage = mAttachmentFile.split(",");
                                        List<String> items = new ArrayList<String>(Arrays.asList(mImage));
                                        // The position here is the one captured when the row was
                                        // bound, and it is removed from a new list built from the
                                        // split string, so the trip's data is not changed locally.
                                        items.remove(position);
                                        String mFilePath = "";
                                        if (items.size() > 0) {
                                            for (int index = 0; index < items.size(); index++) {
                                                mFilePath = mFilePath + items.get(index) + ",";
                                            }
                                        }
                                        BaseActivity activity1 = (BaseActivity) mContext;
                                        Common.showLog("FilePath::",BaseActivity.removeLastComma(mFilePath));
                                        // Deleting the only file leaves nothing, so an empty path
                                        // is sent, which stands for no attachments left.
                                        if (mFilePath == null || mFilePath.isEmpty()) {
                                            mFilePath = "";
                                        } else {
                                            BaseActivity activity = (BaseActivity) mContext;
                                            mFilePath = BaseActivity.removeLastComma(mFilePath);
                                        }
                                        getDeleteAttachment(String.valueOf(mData.getTripId()),mFilePath);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            //no action
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();

                        }
                    });

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The viewer is picked from the text after the last dot. For
                                // example, ".../bill.PDF" becomes [".../bill", "PDF"], and "PDF"
                                // matches "pdf" whatever the case. A URL with no dot ends in the
                                // whole URL and so opens in the image viewer.
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    String[] mArray = tmp.getFileUrl().replace(".", ",").split(",");
                                    String mImageOrPdf = mArray[mArray.length - 1];
                                    if (mImageOrPdf != null && mImageOrPdf.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (mImageOrPdf != null && (mImageOrPdf.equalsIgnoreCase("xls") || mImageOrPdf.equalsIgnoreCase("xlsx"))) {
                                        // Spreadsheets are first offered to any installed app that
                                        // can view the Excel type.
                                        Uri uri = Uri.parse(tmp.getFileUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            // With no such app, Android throws
                                            // ActivityNotFoundException and the in-app Excel
                                            // viewer opens the URL instead.
                                            Intent intent2 = new Intent(mContext, ExcelViewActivity.class);
                                            intent2.putExtra("Name", "");
                                            intent2.putExtra("Url", tmp.getFileUrl());
                                            mContext.startActivity(intent2);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Every other extension, including ones that aren't
                                        // images, goes to the image viewer.
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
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
            } catch (Exception e) {
                Common.writelog("AttachmentActionListDataAdpter","onBindViewHolder::"+e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The shared row layout has a delete control that this adapter hides when each holder
             * is created.
             */
            TextView txtMainTitle,btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.GONE);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends the rebuilt attachment list for one trip; the arguments go in the order user id, file
     * path, trip id. On success it calls the listener, sends the update broadcast and closes the
     * attachment dialog if it is showing.
     */
    private void getDeleteAttachment(String mTripId, String mFilePath) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().getDeleteVoucherAttachment(
                        ((BaseActivity) mContext).getUserId_2(), mFilePath,
                        mTripId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        final CommonStringModel mData = response.body();
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));
                                if (mShowAttachmentDialog != null && mShowAttachmentDialog.isShowing()){
                                    mShowAttachmentDialog.dismiss();
                                }
                            }
                        } else {
                            if (mData != null) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            }
                        }
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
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

    /**
     * Asks the server to move a trip back to the given status. Unlike the other request methods,
     * the progress dismissal sits after the try block, so it runs even when handling the response
     * throws.
     */
    private void getReverseTrip(String mTripId, String mStatusId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();


                ((BaseActivity)mContext).callRetrofitServices().GetTripStatuReverse(
                        ((BaseActivity) mContext).getUserId_2(),
                        mTripId, mStatusId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            final CommonStringModel mData = response.body();
                            // The same success rule as the other calls: a flag of "1" calls the
                            // listener and sends the broadcast, and any other answer only shows
                            // the server's message.
                            if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                                if (mData != null) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                        Common.showToast(mContext, mData.getMessage());
                                    }
                                    if (mDeleteItem != null) {
                                        mDeleteItem.onDeleteItem(true);
                                    }
                                    ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));
                                }
                            } else {
                                if (mData != null) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()){
                                        Common.showToast(mContext, mData.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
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

    /**
     * Looks up every view of the trip card once per holder. Several fields are bound to layout ids
     * with different names, so check the assignments below before editing the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtActualDownReachTime;
        View llActualDownReachTime;
        TextView txtActualUpReachTime;
        View llActualUpReachTime;
        View llGivenLoadTime;
        TextView txtGivenLoadTime;
        View llGivenUnLoadTime;
        TextView txtGivenUnloadTime;
        View lineone;
        TextView txtVehicleNo;
        TextView txtStartDate;
        TextView txtEndDate;
        TextView txtTravelKM;
        TextView txtTravelKMTitle;
        TextView txtKM;
        TextView txtUnloadTime;
        TextView txtUnloadTimeTitle;
        View llUnLoadTime;
        TextView txtReachTime;
        TextView txtSourceLocation;
        TextView txtdate;
        TextView txtAssignDate;
        TextView txtTripId;
        TextView txtProduct;
        TextView txtWeightInTons;
        TextView txtName;
        TextView txtLocation;
        TextView btnAction,btnGoogleKMAndTime;
        View llProduct;
        View llWeightInTons;
        View llCompanyName;
        View llCompanyLocation;
        View llVehicleNo;
        View llRemarks;
        TextView mTxtRemarks;
        View llDriverName;
        TextView txtDriverName;
        View llDriverNumber;
        TextView txtDriverNumber;
        View llTripStartDate;
        View llTripEndDate;
        View llTravelKM;
        View llTripReachDate;
        TextView txtReachDate;
        View llTripDownDate;
        TextView txtDownDate;
        View llActualUnLoadTime;
        TextView txtActualUnLoadTime;
        TextView txtActualUnLoadTimeTitle;

        View llTotalIncome;
        TextView txtTotalIncome;
        View llTotalExpense;
        View llDriverAdvance;
        TextView txtTotalExpense;
        TextView txtDriverAdvance;

        View llDriverAdvanceSettle;
        TextView txtDriverAdvanceSettle;
        View llDriverAdvanceSettleAmount;
        TextView txtDriverAdvanceSettleAmount;
        View llDriverAdvanceSettleDate;
        TextView txtDriverAdvanceSettleDate;
        View llVoucherNumber;
        TextView txtVoucherNumber;
        View llVoucherRemarks;
        TextView txtVoucherRemark;
        View llVoucherReturnAmount;
        TextView txtVoucherReturnAmount;
        View llApproxReachTime;
        TextView txtApproxReachTime;
        View llApproxKMRemain;
        TextView txtApproxKMRemain, txtApproxKMRemainTitle;
        View mLlVehicleInFeet;
        TextView mTxtVehicleLength;
        TextView txtNationalPermit;
        View llNationalPermit;
        View mLlVehicleCurrentAddress;
        TextView mTxtVehicleAddress;
        TextView btnViewOnMap;
        TextView txtVehicleUnitReachTime;
        View llDataMainView;
        ImageView imgStatus,btnVoucherAttachment;

        TextView txtExtraDownTime;
        View llExtraDownTime;
        TextView txtExtraUpTime;
        View llExtraUpTime;

        TextView mBtnUpTripStoppage,mBtnDownTripStoppage;
        View mLlBtnStoppage,mainview;

        public ViewHolder(View view) {
            super(view);

            txtActualDownReachTime = (TextView) view.findViewById(R.id.txtActualDownReachTime);
            llActualDownReachTime = view.findViewById(R.id.llActualDownReachTime);

            txtActualUpReachTime = (TextView) view.findViewById(R.id.txtActualUpReachTime);
            llActualUpReachTime = view.findViewById(R.id.llActualUpReachTime);

            llGivenLoadTime = view.findViewById(R.id.llGivenLoadTime);
            txtGivenLoadTime = (TextView) view.findViewById(R.id.txtGivenLoadTime);

            llGivenUnLoadTime = view.findViewById(R.id.llGivenUnLoadTime);
            txtGivenUnloadTime = (TextView) view.findViewById(R.id.txtGivenUnloadTime);

            lineone = view.findViewById(R.id.lineone);
            txtVehicleNo = (TextView) view.findViewById(R.id.txtVehicleNo);
            txtStartDate = (TextView) view.findViewById(R.id.txtStartDate);
            txtEndDate = (TextView) view.findViewById(R.id.txtEndDate);
            // The travel KM value, its title and its row use the txtDays, txtDaysTitle and
            // llNoOfDays ids of the layout.
            txtTravelKM = (TextView) view.findViewById(R.id.txtDays);
            txtTravelKMTitle = (TextView) view.findViewById(R.id.txtDaysTitle);
            txtKM = (TextView) view.findViewById(R.id.txtKM);
            txtUnloadTime = (TextView) view.findViewById(R.id.txtUnloadTime);
            txtUnloadTimeTitle = (TextView) view.findViewById(R.id.txtUnloadTimeTitle);
            llUnLoadTime = view.findViewById(R.id.llUnLoadTime);
            txtReachTime = (TextView) view.findViewById(R.id.txtReachTime);
            txtSourceLocation = (TextView) view.findViewById(R.id.txtSourceLocation);


            txtdate = (TextView)view.findViewById(R.id.txtdate);
            txtdate.setTypeface(BaseActivity.sRobotoRegular);

            // The assign date is shown in the view whose id is txtStatus.
            txtAssignDate = (TextView)view.findViewById(R.id.txtStatus);
            txtAssignDate.setTypeface(BaseActivity.sRobotoRegular);

            txtTripId = (TextView)view.findViewById(R.id.txtTripId);
            txtTripId.setTypeface(BaseActivity.sRobotoBold);

            txtProduct = (TextView)view.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);

            // Weight in tons uses the txtbox and llboxType ids.
            txtWeightInTons = (TextView)view.findViewById(R.id.txtbox);
            txtWeightInTons.setTypeface(BaseActivity.sRobotoRegular);

            txtName = (TextView)view.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);

            txtLocation = (TextView)view.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            btnAction = (TextView)view.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);

            btnGoogleKMAndTime = (TextView)view.findViewById(R.id.btnGoogleKMAndTime);
            btnGoogleKMAndTime.setTypeface(BaseActivity.sRobotoRegular);

            llProduct = view.findViewById(R.id.llProduct);
            llWeightInTons = view.findViewById(R.id.llboxType);

            llCompanyName = view.findViewById(R.id.llCompanyName);
            llCompanyLocation = view.findViewById(R.id.llCompanyLocation);
            llVehicleNo = view.findViewById(R.id.llVehicleNo);

            llRemarks = view.findViewById(R.id.llRemarks);
            mTxtRemarks = (TextView) view.findViewById(R.id.txtRemarks);

            llDriverName = view.findViewById(R.id.llDriverName);
            txtDriverName = (TextView) view.findViewById(R.id.txtDriverName);
             llDriverNumber = view.findViewById(R.id.llDriverNumber);
            txtDriverNumber = (TextView) view.findViewById(R.id.txtDriverNumber);

            llTripStartDate = view.findViewById(R.id.llTripStartDate);
            llTripEndDate = view.findViewById(R.id.llTripEndDate);
            llTravelKM = view.findViewById(R.id.llNoOfDays);
            llTripReachDate = view.findViewById(R.id.llTripReachDate);
            txtReachDate = (TextView) view.findViewById(R.id.txtReachDate);

            llTripDownDate = view.findViewById(R.id.llTripDownDate);
            txtDownDate = (TextView) view.findViewById(R.id.txtDownDate);

            llActualUnLoadTime = view.findViewById(R.id.llActualUnLoadTime);
            txtActualUnLoadTime = (TextView) view.findViewById(R.id.txtActualUnLoadTime);
            txtActualUnLoadTimeTitle = (TextView) view.findViewById(R.id.txtActualUnLoadTimeTitle);


            llTotalIncome = view.findViewById(R.id.llTotalIncome);
            txtTotalIncome = (TextView) view.findViewById(R.id.txtTotalIncome);

            llTotalExpense = view.findViewById(R.id.llTotalExpense);
            llDriverAdvance = view.findViewById(R.id.llDriverAdvance);
            txtTotalExpense = (TextView) view.findViewById(R.id.txtTotalExpense);
            txtDriverAdvance = (TextView) view.findViewById(R.id.txtDriverAdvance);

            llDriverAdvanceSettle = view.findViewById(R.id.llDriverAdvanceSettle);
            txtDriverAdvanceSettle = (TextView) view.findViewById(R.id.txtDriverAdvanceSettle);

            llDriverAdvanceSettleAmount = view.findViewById(R.id.llDriverAdvanceSettleAmount);
            txtDriverAdvanceSettleAmount = (TextView) view.findViewById(R.id.txtDriverAdvanceSettleAmount);

            llDriverAdvanceSettleDate = view.findViewById(R.id.llDriverAdvanceSettleDate);
            txtDriverAdvanceSettleDate = (TextView) view.findViewById(R.id.txtDriverAdvanceSettleDate);

            llVoucherNumber = view.findViewById(R.id.llVoucherNumber);
            txtVoucherNumber = (TextView) view.findViewById(R.id.txtVoucherNumber);

            llVoucherRemarks = view.findViewById(R.id.llVoucherRemarks);
            txtVoucherRemark = (TextView) view.findViewById(R.id.txtVoucherRemark);

            llVoucherReturnAmount = view.findViewById(R.id.llVoucherReturnAmount);
            txtVoucherReturnAmount = (TextView) view.findViewById(R.id.txtVoucherReturnAmount);

            llApproxReachTime = view.findViewById(R.id.llApproxReachTime);
            txtApproxReachTime = (TextView) view.findViewById(R.id.txtApproxReachTime);

            llApproxKMRemain = view.findViewById(R.id.llApproxKMRemain);
            txtApproxKMRemain = (TextView) view.findViewById(R.id.txtApproxKMRemain);

            txtApproxKMRemainTitle = (TextView) view.findViewById(R.id.txtApproxKMRemainTitle);

            mLlVehicleInFeet = view.findViewById(R.id.llVehicleInFeet);
            mTxtVehicleLength = (TextView) view.findViewById(R.id.txtVehicleLength);

            txtNationalPermit = (TextView) view.findViewById(R.id.txtNationalPermit);
            llNationalPermit = view.findViewById(R.id.llNationalPermit);

            mLlVehicleCurrentAddress = view.findViewById(R.id.llVehicleCurrentAddress);
            mTxtVehicleAddress = (TextView) view.findViewById(R.id.txtVehicleAddress);

            btnViewOnMap = (TextView) view.findViewById(R.id.btnViewOnMap);
            btnViewOnMap.setTypeface(BaseActivity.sRobotoRegular);

            txtVehicleUnitReachTime = (TextView) view.findViewById(R.id.txtVehicleUnitReachTime);

            llDataMainView = view.findViewById(R.id.llDataMainView);
            imgStatus = (ImageView) view.findViewById(R.id.imgStatus);

            btnVoucherAttachment = (ImageView) view.findViewById(R.id.btnVoucherAttachment);

            txtExtraDownTime = (TextView) view.findViewById(R.id.txtExtraDownTime);
            llExtraDownTime = view.findViewById(R.id.llExtraDownTime);

            txtExtraUpTime = (TextView) view.findViewById(R.id.txtExtraUpTime);
            llExtraUpTime = view.findViewById(R.id.llExtraUpTime);

            // The stoppage buttons and their row are made visible and given click handlers during
            // each bind.
            mBtnUpTripStoppage = (TextView) view.findViewById(R.id.btnUpTripStoppage);
            mBtnDownTripStoppage = (TextView) view.findViewById(R.id.btnDownTripStoppage);
            mLlBtnStoppage = view.findViewById(R.id.llBtnStoppage);
            // mainview is looked up here but is not used anywhere in the adapter.
            mainview = view.findViewById(R.id.ll_MainView);
        }
    }
}

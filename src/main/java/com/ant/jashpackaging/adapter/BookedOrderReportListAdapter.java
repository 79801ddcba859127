/*
 * Shows booking report rows in a RecyclerView, and lets the user issue a quantity for a booking or
 * cancel it through per-row action dialogs. The host Activity must be a BaseActivity, since it
 * supplies the online check, the Retrofit service, the user id and the fragment manager. Binding
 * reads from mFilterList, which the Filter swaps between the full list and a case-insensitive
 * substring match. Tapping a row's Action button copies that row's actions into the shared
 * mActionArray and opens a dialog whose inner adapter routes action ids "1" and "3" to the issue
 * or cancel dialog. Those dialogs check their input and post to the server; on success they show
 * the server's message, send the booked-order update broadcast and close themselves.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.BookingReportListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for booking report rows that also owns every dialog opened from a row. The dialogs are
 * kept in fields so that the asynchronous network callbacks can dismiss them later.
 */
public class BookedOrderReportListAdapter extends RecyclerView.Adapter<BookedOrderReportListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    /**
     * Kept as an Activity rather than a Context because the dialogs need getLayoutInflater(). Most
     * calls also cast it to BaseActivity, so any other Activity type would throw a
     * ClassCastException inside the try blocks.
     */
    private Activity mContext;
    /**
     * Full, unfiltered data. The filter always searches this list, and an empty query restores it.
     */
    private ArrayList<BookingReportListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed. The constructor makes it the same object as mList, and
     * publishResults later replaces it with the filter's result. getItemCount and onBindViewHolder
     * read only this list.
     */
    private ArrayList<BookingReportListModel.DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime(). Both the Action button
     * and the rows of the action dialog read and write it, so a tap on either is ignored if it
     * comes within 1000 ms of the last accepted tap on either.
     */
    private long mLastClickTime = 0L;
    /**
     * One field per dialog kind. Each show method overwrites its field, and the matching network
     * callback dismisses whatever dialog that field holds at the time the response arrives.
     */
    private AlertDialog mShowActionDialog,mShowStatusActionDialog,mShowIssueQtyActionDialog;
    private TimePickerFragment timePickerFragment;
    /**
     * Action list of the row whose Action button was tapped last. It is cleared and refilled on
     * each tap, and the action dialog's inner adapter is built over this same list object.
     */
    private ArrayList<BookingReportListModel.ActionList> mActionArray = new ArrayList<>();
    /**
     * Holds the date picker most recently created by either the cancel dialog or the issue dialog.
     */
    private DatePickerFragmentForIncome dtPickerFragment;
    private AlertDialog mShowAttachmentDialog;

    /**
     * The caller's list is stored by reference, not copied, so later changes the caller makes to
     * it show up here after a notify call.
     */
    public BookedOrderReportListAdapter(Activity context, ArrayList<BookingReportListModel.DataList> data) {
        this.mContext = context;
        this.mList = data;
        this.mFilterList = mList;

    }

    public void deleteCartItemListner(DeleteDataListner obj) {
        mDeleteItem = obj;
    }

    /**
     * Each row inflates booked_order_report_list_row_layout without attaching it to the parent;
     * RecyclerView attaches it itself.
     */
    @Override
    public BookedOrderReportListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booked_order_report_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new BookedOrderReportListAdapter.ViewHolder(view);
    }


    /**
     * Every optional field is handled in both branches, either shown or hidden with its text
     * reset. Holders are recycled, so a branch that left a view untouched would keep the previous
     * row's text or visibility. Values go through Html.fromHtml, which means any markup the server
     * sends is rendered rather than shown as literal tags.
     */
    @Override
    public void onBindViewHolder(final BookedOrderReportListAdapter.ViewHolder holder, final int position) {

        try {
            // Data is read through mFilterList, so position is an index into the filtered rows.
            // Index 0 after a search is the first match, not the first booking.
            if (mFilterList != null) {
                final BookingReportListModel.DataList tmp = mFilterList.get(position);
                // An empty customer name hides the view completely. The ":-" placeholder is set,
                // but it is never seen while the view is GONE.
                if (tmp.getCustomerName()!=null && !tmp.getCustomerName().isEmpty()) {
                    holder.txtCustomerName.setVisibility(View.VISIBLE);
                    holder.txtCustomerName.setText(": "+Html.fromHtml(tmp.getCustomerName()));
                } else {
                    holder.txtCustomerName.setText(":-");
                    holder.txtCustomerName.setVisibility(View.GONE);
                }

                if (tmp.getBookdate() != null && !tmp.getBookdate().isEmpty()) {
                    holder.txtdate.setVisibility(View.VISIBLE);
                    holder.txtdate.setText("Booking at : " + Html.fromHtml(tmp.getBookdate()));
                } else {
                    holder.txtdate.setVisibility(View.GONE);
                    holder.txtdate.setText("");
                }

                if (tmp.getBooking_cancelled_date() != null && !tmp.getBooking_cancelled_date().isEmpty()) {
                    holder.txtCancelledDate.setVisibility(View.VISIBLE);
                    holder.txtCancelledDate.setText("Cancelled at : " + Html.fromHtml(tmp.getBooking_cancelled_date()));
                } else {
                    holder.txtCancelledDate.setVisibility(View.GONE);
                    holder.txtCancelledDate.setText("");
                }

                if (tmp.getIssuedate() != null && !tmp.getIssuedate().isEmpty()) {
                    holder.txtStatus.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Issued at : " + Html.fromHtml(tmp.getIssuedate()));
                } else {
                    holder.txtStatus.setVisibility(View.GONE);
                    holder.txtStatus.setText("");
                }

                if (tmp.getBookingNumber()!=null && !tmp.getBookingNumber().isEmpty()){
                    holder.llBookingNo.setVisibility(View.VISIBLE);
                    holder.txtBookingNo.setText(": "+Html.fromHtml(tmp.getBookingNumber()));
                }else {
                    holder.llBookingNo.setVisibility(View.GONE);
                    holder.txtBookingNo.setText("");
                }
                // Location and product, unlike most fields, stay visible and show ":-" when the
                // server sends nothing.
                if (tmp.getCustomerLocationName()!=null && !tmp.getCustomerLocationName().isEmpty()){
                    holder.txtLocationName.setText(": "+Html.fromHtml(tmp.getCustomerLocationName()));
                }else {
                    holder.txtLocationName.setText(":-");
                }

                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    holder.txtProductName.setText(": " + Html.fromHtml(tmp.getProductName()));
                } else {
                    holder.txtProductName.setText(":-");
                }

                // The hide branch here does not clear the text. The stale value stays in the view
                // but is not visible while it is GONE.
                if (tmp.getBookedWeightQty() != null && !tmp.getBookedWeightQty().isEmpty()){
                    holder.txtBookedQty.setVisibility(View.VISIBLE);
                    holder.txtBookedQty.setText(": "+Html.fromHtml(tmp.getBookedWeightQty()));
                }else {
                    holder.txtBookedQty.setVisibility(View.GONE);
                }

                // The supplier row and its text view are toggled together. Hiding only the inner
                // text would leave an empty labelled row on screen.
                if (tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty()) {
                    holder.llSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setText(": " + Html.fromHtml(tmp.getSupplierName()));
                } else {
                    holder.txtSupplierName.setVisibility(View.GONE);
                    holder.llSupplierName.setVisibility(View.GONE);
                }

                if (tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty()){
                    holder.llPaperSize.setVisibility(View.VISIBLE);
                    holder.txtPaperSize.setText(": "+Html.fromHtml(tmp.getPaperSize()));
                }else {
                    holder.llPaperSize.setVisibility(View.GONE);
                    holder.txtPaperSize.setText(":-");
                }

                if (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty()){
                    holder.llPaperType.setVisibility(View.VISIBLE);
                    holder.txtPaperType.setText(": "+Html.fromHtml(tmp.getPaperName()));
                }else {
                    holder.llPaperType.setVisibility(View.GONE);
                    holder.txtPaperType.setText(":-");
                }

                if (tmp.getIssueby() != null && !tmp.getIssueby().isEmpty()){
                    holder.llIssueBy.setVisibility(View.VISIBLE);
                    holder.txtIssueBy.setText(": "+Html.fromHtml(tmp.getIssueby()));
                }else {
                    holder.llIssueBy.setVisibility(View.GONE);
                    holder.txtIssueBy.setText(":-");
                }

                if (tmp.getBookby() != null && !tmp.getBookby().isEmpty()){
                    holder.llBookedBy.setVisibility(View.VISIBLE);
                    holder.txtBookedBy.setText(": "+Html.fromHtml(tmp.getBookby()));
                }else {
                    holder.llBookedBy.setVisibility(View.GONE);
                    holder.txtBookedBy.setText(":-");
                }

                if (tmp.getBooking_cancelled_reason() != null && !tmp.getBooking_cancelled_reason().isEmpty()){
                    holder.llCancelReason.setVisibility(View.VISIBLE);
                    holder.txtcancelReason.setText(": "+Html.fromHtml(tmp.getBooking_cancelled_reason()));
                }else {
                    holder.llCancelReason.setVisibility(View.GONE);
                    holder.txtcancelReason.setText(":-");
                }

                // The Action button is shown only when the row has at least one action. A null
                // list and an empty list both hide it.
                if (tmp.getActionList() != null && tmp.getActionList().size() > 0) {
                    holder.btnAction.setVisibility(View.VISIBLE);
                } else {
                    holder.btnAction.setVisibility(View.GONE);
                }

                // The listener captures tmp, the row bound at this moment. A recycled holder gets
                // a fresh listener on each bind, so a tap always acts on the row currently
                // displayed.
                holder.btnAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        try
                        {
                            // Debounce: a tap within 1000 ms of the last accepted tap returns at
                            // once. This stops a double tap from stacking two action dialogs. For
                            // example, a second tap 600 ms after the first is dropped, while one
                            // 1200 ms later is accepted.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                            {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Offline taps only show the connection toast. No dialog is opened,
                            // and mActionArray is left as it was.
                            if(((BaseActivity) mContext).isOnline()) {
                                // Clearing before addAll keeps actions from an earlier row out of
                                // the dialog. The list must be filled before showActionDialog
                                // runs, because that method builds its adapter over this same
                                // list.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getActionList());
                                showActionDialog(tmp);
                            }else {
                                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                            }
                        }catch (Exception e)
                        {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is logged and swallowed. The row then keeps whatever the
            // recycled holder last showed for the fields not yet reached.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());

        }

    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * A new Filter is created on each call. It reads and writes the adapter's lists directly, so
     * only the most recent publishResults decides what is displayed.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // A null constraint would throw here. Callers are expected to pass the search
                // text, possibly empty.
                String charString = constraint.toString();
                // If the loop below throws, resultList keeps this value, so the previous filtered
                // rows stay on screen instead of the screen going blank.
                ArrayList<BookingReportListModel.DataList> resultList = mFilterList;
                // An empty query returns the full list object itself, which undoes any earlier
                // search.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<BookingReportListModel.DataList> filteredList = new ArrayList<>();
                        for (BookingReportListModel.DataList row : mList) {
                            // A row matches when any one of seven fields contains the query,
                            // ignoring case: booked quantity, product, customer, location,
                            // supplier, paper name or paper size. For example, the query "kr"
                            // matches a row whose paper name is "Kraft" even if every other field
                            // is null. Null or empty fields are skipped instead of failing.
                            if ((row.getBookedWeightQty() !=null && !row.getBookedWeightQty().isEmpty() && row.getBookedWeightQty().toLowerCase().contains(charString.toLowerCase())) || (row.getProductName()!=null && !row.getProductName().isEmpty() && row.getProductName().toLowerCase().contains(charString.toLowerCase())) || (row.getCustomerName()!=null && !row.getCustomerName().isEmpty() && row.getCustomerName().toLowerCase().contains(charString.toLowerCase())) || (row.getCustomerLocationName()!=null && !row.getCustomerLocationName().isEmpty() && row.getCustomerLocationName().toLowerCase().contains(charString.toLowerCase()))|| (row.getSupplierName()!=null && !row.getSupplierName().isEmpty() && row.getSupplierName().toLowerCase().contains(charString.toLowerCase())) || (row.getPaperName()!=null && !row.getPaperName().isEmpty() && row.getPaperName().toLowerCase().contains(charString.toLowerCase())) || (row.getPaperSize()!=null && !row.getPaperSize().isEmpty() && row.getPaperSize().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        // A new list is built for each query, so mList itself is never changed by
                        // filtering.
                        resultList = filteredList;
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }

                }

                // Only values is set. publishResults reads nothing else from the results.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // The cast is unchecked because FilterResults.values is typed as Object. It always
            // holds an ArrayList of DataList, because performFiltering stores nothing else there.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so the displayed list is swapped and
                // redrawn there. A full notifyDataSetChanged is used because the new list may have
                // any size and order.
                mFilterList = (ArrayList<BookingReportListModel.DataList>) results.values;
                notifyDataSetChanged();
            }

        };

    }


    /**
     * Looks up every row view once, when the holder is created. Some of these views are never
     * touched in onBindViewHolder and exist only because the layout provides them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCancelledDate,txtdate,txtStatus,txtCustomerName,txtProductName,txtLocationName,txtSupplierName,txtPaperSize,txtPaperType,txtBookedQty,txtBookingNo,txtIssueBy,txtBookedBy,txtcancelReason,btnAction,btnViewAttechment;
        View llBookedQty,llPaperType,llPaperSize,llSupplierName,llProductName,llBookingNo,llIssueBy,llBookedBy,llCancelReason,llDataMainView;

        public ViewHolder(View itemView) {
            super(itemView);

            txtCancelledDate = itemView.findViewById(R.id.txtCancelledDate);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtLocationName = itemView.findViewById(R.id.txtLocationName);
            txtSupplierName = itemView.findViewById(R.id.txtSupplierName);
            txtPaperSize = itemView.findViewById(R.id.txtPaperSize);
            txtPaperType = itemView.findViewById(R.id.txtPaperType);
            txtBookedQty = itemView.findViewById(R.id.txtBookedQty);
            txtBookingNo = itemView.findViewById(R.id.txtBookingNo);
            txtIssueBy = itemView.findViewById(R.id.txtIssueBy);
            txtBookedBy = itemView.findViewById(R.id.txtBookedBy);
            txtcancelReason = itemView.findViewById(R.id.txtcancelReason);
            btnAction = itemView.findViewById(R.id.btnAction);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            llBookedQty = itemView.findViewById(R.id.llBookedQty);
            llPaperType = itemView.findViewById(R.id.llPaperType);
            llPaperSize = itemView.findViewById(R.id.llPaperSize);
            llSupplierName = itemView.findViewById(R.id.llSupplierName);
            llProductName = itemView.findViewById(R.id.llProductName);
            llBookingNo = itemView.findViewById(R.id.llBookingNo);
            llIssueBy = itemView.findViewById(R.id.llIssueBy);
            llBookedBy = itemView.findViewById(R.id.llBookedBy);
            llCancelReason = itemView.findViewById(R.id.llCancelReason);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);

        }

    }


    private void getDeleteBookedOrder(String bookingId){
        try {


            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().getDeleteBookedOrder(((BaseActivity) mContext).getUserId_2(), bookingId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        final CommonStringModel commonStringModel = response.body();

                        if (commonStringModel != null) {
                            if (commonStringModel.getResultflag() != null && !commonStringModel.getResultflag().isEmpty() && commonStringModel.getResultflag().equalsIgnoreCase("1")) {
                                if (commonStringModel.getMessage() != null && !commonStringModel.getMessage().isEmpty()) {
                                    Common.showToast(mContext, commonStringModel.getMessage());
                                }

                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_BookedOrder_Add_Update));
                                mContext.sendBroadcast(intent);

                            } else {

                                if (commonStringModel != null) {
                                    if (commonStringModel.getMessage() != null && !commonStringModel.getMessage().isEmpty())
                                        Common.showToast(mContext, commonStringModel.getMessage());
                                }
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
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Builds the action dialog over mActionArray, which the Action button fills just before
     * calling this method. mData is passed through to the inner adapter, so whichever action is
     * picked works on that same booking.
     */
    public void showActionDialog(final BookingReportListModel.DataList mData){
        try {

            AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater dialogView_1 = mContext.getLayoutInflater();
            View view = dialogView_1.inflate(R.layout.development_action_dialog_layout, null);

            alertdialogBuilder.setView(view);
            // Back presses and outside taps do not close the dialog. It closes only through
            // btnClose or after an action row is picked.
            alertdialogBuilder.setCancelable(false);
            mShowActionDialog = alertdialogBuilder.create();
            RecyclerView recyclerViewYear =  view.findViewById(R.id.recyclerViewYear);
            // A span count of 1 lays the actions out as a single column.
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The inner adapter is given the shared mActionArray itself, not a copy. Refilling
            // that list while this dialog is open would change the rows it shows.
            ActionListDataAdpterList mAdpter = new ActionListDataAdpterList(mContext,mActionArray,mData);
            recyclerViewYear.setAdapter(mAdpter);
            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mShowActionDialog.dismiss();
                }

            });

            // The animation style must be set on the window before show() for it to apply when the
            // dialog opens.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the actions for one booking inside the action dialog and turns a tap into the matching
     * follow-up dialog. As an inner class it uses the outer adapter's mLastClickTime, dialog
     * fields and show methods.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<BookingReportListModel.ActionList> mList = new ArrayList<>();
        private BookingReportListModel.DataList mData;

        /**
         * The list is held by reference, so this adapter shows whatever mActionArray contains when
         * it binds.
         */
        public ActionListDataAdpterList(Activity context, ArrayList<BookingReportListModel.ActionList> list,BookingReportListModel.DataList dataList){
            this.mContext = context;
            this.mList = list;
            this.mData = dataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ActionListDataAdpterList.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    // tmp is captured by the click listener below, so a tap acts on the action
                    // bound to this holder at that moment.
                    final BookingReportListModel.ActionList tmp = mList.get(position);

                    if (tmp.getActionName()!=null && !tmp.getActionName().isEmpty()){
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    }else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            try
                            {
                                // Uses the outer adapter's timestamp. Tapping an action within
                                // 1000 ms of the tap that opened this dialog is ignored, and so is
                                // a second fast tap on an action.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                                {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // Ids are compared as strings, ignoring case. Id "1" opens the
                                // issue dialog and "3" opens the cancel dialog. A null or empty id
                                // does nothing and leaves this dialog open.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()){
                                    if (tmp.getActionId().equalsIgnoreCase("1")){
                                        if (mData != null){
                                            showIssueQtyDialog(mData);
                                        }
                                    }else  if (tmp.getActionId().equalsIgnoreCase("2")){
                                        // action "2" has no handler here
                                    }else  if (tmp.getActionId().equalsIgnoreCase("3")){
                                        if (mData != null){
                                            showCancelBookingDialog(mData);
                                        }
                                    }

                                    // For any non-empty id, including ids that have no branch
                                    // above, the action dialog is closed after the follow-up
                                    // dialog is opened. The follow-up dialog stays on screen as a
                                    // separate window.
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
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());

            }

        }

        /**
         * Reads mList directly; a null list here would throw rather than report zero rows.
         */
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
                // The typeface comes from a static field on BaseActivity. If that field is still
                // null, the TextView keeps its default typeface.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }

        }


    }

    /**
     * Reuses trip_action_dialog_layout for the cancel form. It retitles the labels, hides the time
     * views and shows the remarks box. The date comes pre-filled with today's date, so the user
     * only has to enter remarks before saving.
     */
    public void showCancelBookingDialog(final BookingReportListModel.DataList mData){
        try {

            AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater dialogView_1 = mContext.getLayoutInflater();
            View view = dialogView_1.inflate(R.layout.trip_action_dialog_layout, null);

            alertdialogBuilder.setView(view);
            // Not cancelable by back or outside taps. The form closes through btnClose, or on its
            // own after the server reports success.
            alertdialogBuilder.setCancelable(false);
            mShowStatusActionDialog = alertdialogBuilder.create();

            TextView txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Cancelled Booking");

            TextView txtDateTitle = view.findViewById(R.id.txtDateTitle);
            txtDateTitle.setText("Cancelled Date");

            TextView txtTimeTitle = view.findViewById(R.id.txtTimeTitle);
            txtTimeTitle.setText("Time");

            final View llDate = view.findViewById(R.id.llDate);
            final TextView txtDate = view.findViewById(R.id.txtDate);

            final View llTime = view.findViewById(R.id.llTime);
            // Both time containers are hidden, so the user can neither see nor change the time in
            // this form. txtTime is still filled in below.
            llTime.setVisibility(View.GONE);
            final TextView txtTime = view.findViewById(R.id.txtTime);

            View llRemarks = view.findViewById(R.id.llRemarks);
            llRemarks.setVisibility(View.VISIBLE);
            final EditText edtRemarks = view.findViewById(R.id.edtRemarks);

            View llTimeView = view.findViewById(R.id.llTimeView);
            llTimeView.setVisibility(View.GONE);

            // All values come from the device's current local time. Calendar.MONTH is zero-based,
            // which is why one is added to get a month from 1 to 12.
            Calendar cal = Calendar.getInstance();
            final int year = cal.get(Calendar.YEAR);
            final int month = cal.get(Calendar.MONTH) + 1;
            final int day = cal.get(Calendar.DAY_OF_MONTH);
            final int hours = cal.get(Calendar.HOUR_OF_DAY);
            final int minutes = cal.get(Calendar.MINUTE);
            final int seconds = cal.get(Calendar.SECOND);

            String date = "", months = "", hour = "", minute = "", second = "";
            // Each part below 10 gets a leading zero so the text has fixed-width fields. For
            // example, day 7 becomes "07" and month 11 stays "11".
            if (day <= 9)
                date = "0" + day;
            else
                date = String.valueOf(day);


            if (month <= 9)
                months = "0" + month;
            else
                months = String.valueOf(month);


            if (hours <= 9)
                hour = "0" + hours;
            else
                hour = String.valueOf(hours);

            if (minutes <= 9)
                minute = "0" + minutes;
            else
                minute = String.valueOf(minutes);

            if (seconds <= 9)
                second = "0" + seconds;
            else
                second = String.valueOf(seconds);


            // Written as day-month-year with dashes. With day 7 and Calendar.MONTH 2, txtDate
            // reads "07-03-" followed by the four-digit year. The save handler sends this exact
            // text to the server.
            txtDate.setText(date + "-" + months + "-" + year);
            txtTime.setText(hour + ":" + minute);

            final TextView btnSave = view.findViewById(R.id.btnSave);

            final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mShowStatusActionDialog.dismiss();
                }

            });

            // The save handler reads the form when it is tapped, not when the dialog is built, so
            // any date chosen in the picker is what gets sent.
            btnSave.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String dataDate = txtDate.getText().toString();
                    String dataTime = txtTime.getText().toString();
                    String dataRemarks = edtRemarks.getText().toString().trim();


                    // The date check ignores case, so "Select Date" and "select date" are both
                    // rejected. Because txtDate starts filled with today's date, this check fails
                    // only if the text has been set to that prompt.
                    if (dataDate.equalsIgnoreCase("select date")){
                        Common.showToast(mContext,"Please select date");
                    }else if (dataRemarks == null || dataRemarks.isEmpty()){
                        Common.showToast(mContext,"Please enter remarks");
                    }else{
                        // Sends the booking's issue id and its paper reel/sheet type along with
                        // the date text and remarks. The dialog stays open until the server
                        // reports success.
                        getCancelledBooking(mData.getIssueId(),mData.getPaper_reel_sheet_type(),dataDate,dataRemarks);
                    }

                }

            });

            // Opens the date picker with txtDate and a starting date. When the text is not the
            // "Select Date" prompt, the current text, today's date by default, is passed as the
            // starting value.
            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (txtDate.getText() !=null && !txtDate.getText().toString().isEmpty() && txtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, day + "-" + month + "-" + year);
                    }else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate,txtDate.getText().toString());
                    }
                    // Shown through the host activity's support fragment manager, which is one
                    // more reason mContext has to be a BaseActivity.
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (txtTime.getText() !=null && !txtTime.getText().toString().isEmpty() && txtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, hours + ":" + minutes + ":" + seconds);
                    }else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime,txtTime.getText().toString());
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts a cancellation for one booking and reports the outcome. A progress dialog blocks the
     * screen until the server answers or the call fails.
     */
    private void getCancelledBooking(String issueId,String paper_reel_sheet_type,String dateTime,String remarks){
        try {


            // When the device is offline, only the connection toast is shown and no request is
            // made. The cancel form stays open.
            if (((BaseActivity) mContext).isOnline()) {
                // Not cancelable, so the user cannot start a second request while this one is
                // pending. Both callbacks dismiss it.
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().GetCancelOrderBooking(((BaseActivity) mContext).getUserId_2(), issueId, dateTime, remarks,paper_reel_sheet_type).enqueue(new Callback<CommonStringModel>() {
                    // Retrofit delivers this on the main thread on Android, so toasts and dialog
                    // dismissals can be made here directly.
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // The body is null for non-2xx responses. In that case neither branch
                        // below runs, so the user sees no message and only the progress dialog
                        // closes.
                        final CommonStringModel commonStringModel = response.body();

                        if (commonStringModel != null) {
                            // Success means resultflag equals "1", ignoring case. Any other value,
                            // or a missing one, goes to the else branch.
                            if (commonStringModel.getResultflag() != null && !commonStringModel.getResultflag().isEmpty() && commonStringModel.getResultflag().equalsIgnoreCase("1")) {
                                if (commonStringModel.getMessage() != null && !commonStringModel.getMessage().isEmpty()) {
                                    Common.showToast(mContext, commonStringModel.getMessage());
                                }

                                // Sends the booked-order update action as a broadcast. The adapter
                                // itself does not change mList here; any refresh is left to
                                // whatever receives this action.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_BookedOrder_Add_Update));
                                mContext.sendBroadcast(intent);

                                // The cancel form closes only on success, so after a server-side
                                // rejection the user can fix the input and save again.
                                if (mShowStatusActionDialog.isShowing()){
                                    mShowStatusActionDialog.dismiss();
                                }

                            } else {

                                if (commonStringModel != null) {
                                    if (commonStringModel.getMessage() != null && !commonStringModel.getMessage().isEmpty())
                                        Common.showToast(mContext, commonStringModel.getMessage());
                                }
                            }
                        }
                        // Runs for every response, successful or not, so the progress dialog never
                        // stays on screen after a reply.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Network or parsing failures only close the progress dialog; no message is
                    // shown to the user.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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
     * Builds the issue form on the same layout as the cancel form. Here remarks are hidden and an
     * issue-by field is shown. The date is pre-filled with today's date, and saving sends the
     * issue request for this booking.
     */
    public void showIssueQtyDialog(final BookingReportListModel.DataList mData){
        try {

            AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater dialogView_1 = mContext.getLayoutInflater();
            // The same layout and field ids as the cancel dialog are reused. Only the visibility
            // of each section differs between the two forms.
            View view = dialogView_1.inflate(R.layout.trip_action_dialog_layout, null);

            alertdialogBuilder.setView(view);
            alertdialogBuilder.setCancelable(false);
            mShowIssueQtyActionDialog = alertdialogBuilder.create();

            TextView txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Issue Qty");

            TextView txtDateTitle = view.findViewById(R.id.txtDateTitle);
            txtDateTitle.setText("Issue Date");

            TextView txtTimeTitle = view.findViewById(R.id.txtTimeTitle);
            txtTimeTitle.setText("Time");

            final View llDate = view.findViewById(R.id.llDate);
            final TextView txtDate = view.findViewById(R.id.txtDate);

            final View llTime = view.findViewById(R.id.llTime);
            llTime.setVisibility(View.GONE);
            final TextView txtTime = view.findViewById(R.id.txtTime);

            View llRemarks = view.findViewById(R.id.llRemarks);
            // Remarks are hidden here. edtRemarks is still looked up because the save handler
            // reads it, even though the request does not send it.
            llRemarks.setVisibility(View.GONE);
            final EditText edtRemarks = view.findViewById(R.id.edtRemarks);

            View llTimeView = view.findViewById(R.id.llTimeView);
            llTimeView.setVisibility(View.GONE);

            View llIssuBy = view.findViewById(R.id.llIssueBy);
            // The issue-by field is the one required input that the cancel form does not have.
            llIssuBy.setVisibility(View.VISIBLE);
            final EditText edtIssueBy = view.findViewById(R.id.edtIssueBy);

            Calendar cal = Calendar.getInstance();
            final int year = cal.get(Calendar.YEAR);
            final int month = cal.get(Calendar.MONTH) + 1;
            final int day = cal.get(Calendar.DAY_OF_MONTH);
            final int hours = cal.get(Calendar.HOUR_OF_DAY);
            final int minutes = cal.get(Calendar.MINUTE);
            final int seconds = cal.get(Calendar.SECOND);

            String date = "", months = "", hour = "", minute = "", second = "";
            if (day <= 9)
                date = "0" + day;
            else
                date = String.valueOf(day);


            if (month <= 9)
                months = "0" + month;
            else
                months = String.valueOf(month);


            if (hours <= 9)
                hour = "0" + hours;
            else
                hour = String.valueOf(hours);

            if (minutes <= 9)
                minute = "0" + minutes;
            else
                minute = String.valueOf(minutes);

            if (seconds <= 9)
                second = "0" + seconds;
            else
                second = String.valueOf(seconds);


            // Same day-month-year format as the cancel form. This text is what getIssueQty
            // receives as dateTime.
            txtDate.setText(date + "-" + months + "-" + year);
            txtTime.setText(hour + ":" + minute);

            final TextView btnSave = view.findViewById(R.id.btnSave);

            final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mShowIssueQtyActionDialog.dismiss();
                }

            });

            btnSave.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String dataDate = txtDate.getText().toString();
                    String dataTime = txtTime.getText().toString();
                    String dataRemarks = edtRemarks.getText().toString().trim();
                    String dataIssueBy = edtIssueBy.getText().toString().trim();

                    // Issue-by is checked before the date, so an empty issue-by is reported first
                    // even when the date is also invalid. Trimming means input made only of spaces
                    // is rejected.
                    if (dataIssueBy == null || dataIssueBy.isEmpty()){
                        Common.showToast(mContext,"Please enter issue By");
                    }else if (dataDate.equalsIgnoreCase("select date")){
                        Common.showToast(mContext,"Please select date");
                    }else {
                        // The arguments go in the order issueId, type, date, issueBy, which is not
                        // the order used by the service call. getIssueQty reorders them.
                        getIssueQty(mData.getIssueId(),mData.getPaper_reel_sheet_type(),dataDate,dataIssueBy);
                    }

                }

            });

            // Same picker behaviour as the cancel form: the current date text is passed as the
            // starting value unless it equals the "Select Date" prompt.
            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (txtDate.getText() !=null && !txtDate.getText().toString().isEmpty() && txtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, day + "-" + month + "-" + year);
                    }else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate,txtDate.getText().toString());
                    }
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (txtTime.getText() !=null && !txtTime.getText().toString().isEmpty() && txtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, hours + ":" + minutes + ":" + seconds);
                    }else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime,txtTime.getText().toString());
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // The animation is set on the window before show() so that it applies when the dialog
            // first appears.
            mShowIssueQtyActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowIssueQtyActionDialog.show();

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts the issue request for one booking. It follows the same flow as getCancelledBooking:
     * offline toast, blocking progress dialog, then a server message and broadcast on success.
     */
    private void getIssueQty(String issueId,String paper_reel_sheet_type,String dateTime,String issueBy){
        try {


            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().GetIssueBookdQty(((BaseActivity) mContext).getUserId_2(), issueId,issueBy, dateTime,paper_reel_sheet_type).enqueue(new Callback<CommonStringModel>() {
                    // As in the cancel call, this runs on the main thread, and a null body skips
                    // straight to closing the progress dialog.
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        final CommonStringModel commonStringModel = response.body();

                        // The service is called with userId, issueId, issueBy, dateTime and type,
                        // in that order. This differs from this method's own parameter order, so
                        // keep both in mind when changing either signature.
                        if (commonStringModel != null) {
                            if (commonStringModel.getResultflag() != null && !commonStringModel.getResultflag().isEmpty() && commonStringModel.getResultflag().equalsIgnoreCase("1")) {
                                if (commonStringModel.getMessage() != null && !commonStringModel.getMessage().isEmpty()) {
                                    Common.showToast(mContext, commonStringModel.getMessage());
                                }

                                // The same update action as the cancel call is broadcast, so one
                                // receiver covers both kinds of change.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_BookedOrder_Add_Update));
                                mContext.sendBroadcast(intent);

                                // Only the issue form is dismissed. A cancel form opened earlier,
                                // if still showing, stays open.
                                if (mShowIssueQtyActionDialog.isShowing()){
                                    mShowIssueQtyActionDialog.dismiss();
                                }

                            } else {

                                if (commonStringModel != null) {
                                    if (commonStringModel.getMessage() != null && !commonStringModel.getMessage().isEmpty())
                                        Common.showToast(mContext, commonStringModel.getMessage());
                                }
                            }
                        }
                        // Runs for any reply, including a null body, so the progress dialog always
                        // closes once the server answers.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // On failure only the progress dialog is closed. The issue form stays open so
                    // the user can retry without re-entering data.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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

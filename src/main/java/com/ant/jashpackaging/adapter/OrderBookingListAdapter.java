/*
 * Shows a list of order-booking records as RecyclerView rows, lets the user search them by text,
 * and runs the actions a user can start from a row. Each bound row sets up two buttons. One copies
 * the order's status entries into a shared list and opens a dialog, where a nested adapter maps
 * each entry's id to a screen, a confirmation or the close-order form. The other copies the
 * order's document files into a second shared list and opens an attachment dialog that opens a
 * file by its extension or deletes it. Completing, deleting and closing an order, and deleting an
 * attachment, each make an asynchronous Retrofit call behind a connectivity check and a blocking
 * progress dialog; on success they show the server message and send two local broadcasts so
 * listening screens can reload.
 */
package com.ant.jashpackaging.adapter;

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
import com.ant.jashpackaging.activity.orderBooking.AddOrderBookingActivity;
import com.ant.jashpackaging.activity.orderBooking.AddOrderPlanActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.OrderBookingListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two list references: the full list given by the caller and the list currently shown, which
 * the filter replaces. Every position-based method reads the shown list, so positions always refer
 * to the current search result rather than the full list.
 */
public class OrderBookingListAdapter extends RecyclerView.Adapter<OrderBookingListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    /**
     * Full, unfiltered order list. The constructor stores the caller's reference rather than a
     * copy, so each search runs over whatever the caller's list holds at that moment.
     */
    private ArrayList<OrderBookingListModel.DataList> mList = new ArrayList<>();
    /**
     * Orders currently displayed. It starts as the same object as mList, and publishResults
     * replaces it with either mList or a newly built filtered list. getItemCount and
     * onBindViewHolder both index into it.
     */
    private ArrayList<OrderBookingListModel.DataList> mFilterList = new ArrayList<>();

    private AlertDialog alertDialog;
    private ProgressBar mProgressbar;
    /**
     * Each field holds a different dialog. mStatusShowActionDialog holds the status action list,
     * mShowActionDialog the attachment list, and mShowStatusActionDialog the close-order remarks
     * form. Each is overwritten whenever its show method runs, and nested adapters or network
     * callbacks dismiss it later.
     */
    private AlertDialog mShowActionDialog,mShowStatusActionDialog,mStatusShowActionDialog;
    /**
     * Shared backing list for the attachment dialog. It is cleared and refilled with one order's
     * files just before showAttachmentDialog, and the nested adapter keeps a reference to this
     * same list object.
     */
    private ArrayList<OrderBookingListModel.DocFile> mActionArray = new ArrayList<>();
    /**
     * Shared backing list for the status action dialog. It is refilled from the tapped order's
     * status entries just before showStatusActionDialog builds its adapter over it.
     */
    private ArrayList<OrderBookingListModel.ProductDevStatusList> mStatusActionArray = new ArrayList<>();
    /**
     * Elapsed-realtime time of the last accepted tap. The row buttons and the status action rows
     * all share it, so an accepted tap on any of them blocks taps on all of them for one second.
     */
    private long mLastClickTime = 0;

    /**
     * The activity must be a BaseActivity, because the click handlers and network calls cast it to
     * reach isOnline, the Retrofit services, the user id and the click animation.
     */
    public OrderBookingListAdapter(Activity mContext, ArrayList<OrderBookingListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Both fields now point at the same list, so the full list is shown until a filter
        // publishes a result.
        mFilterList = this.mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View mView = inflater.inflate(R.layout.order_booking_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(mView);
    }

    /**
     * Fills each optional field of a row and hides the field's whole label container when the
     * value is null or empty. Every branch sets both text and visibility, so a recycled row never
     * keeps a previous order's text or hidden state. An exception part-way through is only logged,
     * and the row stays partly filled.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                // The click listeners below capture this final local. Because every bind sets new
                // listeners, a recycled holder always acts on the order it currently shows.
                final OrderBookingListModel.DataList tmp = mFilterList.get(position);


                // Date and status carry a bold HTML label inside the text itself. When the value
                // is missing they are blanked rather than hidden.
                if (tmp.getOrderdate() != null && !tmp.getOrderdate().isEmpty())
                    holder.txtdate.setText(Html.fromHtml("<b>Order Date : </b> " + tmp.getOrderdate()));
                else holder.txtdate.setText("");


                if (tmp.getStatusname() != null && !tmp.getStatusname().isEmpty())
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + tmp.getStatusname()));
                else holder.txtStatus.setText("");

                if (tmp.getProductname() != null && !tmp.getProductname().isEmpty()) {
                    // Html.fromHtml strips tags and decodes entities in the server value. Joining
                    // the result with the prefix turns it into a plain String, so any styling
                    // inside the value does not reach the view.
                    holder.txtProduct.setText(": "+Html.fromHtml(tmp.getProductname()));
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else{
                    holder.llProduct.setVisibility(View.GONE);
                    holder.txtProduct.setText("");
                }


                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    holder.txtName.setText(": "+Html.fromHtml(tmp.getCustomerName()));
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                } else{
                    holder.llCompanyName.setVisibility(View.GONE);
                    holder.txtName.setText("");
                }

                if (tmp.getLocationName() != null && !tmp.getLocationName().isEmpty()) {
                    holder.txtLocation.setText(": "+Html.fromHtml(tmp.getLocationName()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else{
                    holder.llCompanyLocation.setVisibility(View.GONE);
                    holder.txtLocation.setText("");
                }


                if (tmp.getQty() != null && !tmp.getQty().isEmpty()) {
                    holder.txtrequireQty.setText(": "+Html.fromHtml(tmp.getQty()));
                    holder.llRequireQty.setVisibility(View.VISIBLE);
                } else{
                    holder.llRequireQty.setVisibility(View.GONE);
                    holder.txtrequireQty.setText("");
                }


                if (tmp.getQty_completed() != null && !tmp.getQty_completed().isEmpty()) {
                    holder.txtCompletedQty.setText(": "+Html.fromHtml(tmp.getQty_completed()));
                    holder.llCompletedQty.setVisibility(View.VISIBLE);
                } else{
                    holder.llCompletedQty.setVisibility(View.GONE);
                    holder.txtCompletedQty.setText("");
                }

                if (tmp.getQty_pending() != null && !tmp.getQty_pending().isEmpty()) {
                    holder.txtPendingdQty.setText(": "+Html.fromHtml(tmp.getQty_pending()));
                    holder.llPendingQty.setVisibility(View.VISIBLE);
                } else{
                    holder.llPendingQty.setVisibility(View.GONE);
                    holder.txtPendingdQty.setText("");
                }

                if (tmp.getQty_in_planned() != null && !tmp.getQty_in_planned().isEmpty()) {
                    holder.txtPlannedQty.setText(": "+Html.fromHtml(tmp.getQty_in_planned()));
                    holder.llPlannedQty.setVisibility(View.VISIBLE);
                } else{
                    holder.llPlannedQty.setVisibility(View.GONE);
                    holder.txtPlannedQty.setText("");
                }


                if (tmp.getQty_in_production() != null && !tmp.getQty_in_production().isEmpty()) {
                    holder.txtProductionQty.setText(": "+Html.fromHtml(tmp.getQty_in_production()));
                    holder.llProductionQty.setVisibility(View.VISIBLE);
                } else{
                    holder.llProductionQty.setVisibility(View.GONE);
                    holder.txtProductionQty.setText("");
                }

                if (tmp.getDeliverydate() != null && !tmp.getDeliverydate().isEmpty()) {
                    holder.txtDeliveryDate.setText(": "+Html.fromHtml(tmp.getDeliverydate()));
                    holder.llDeliveryDate.setVisibility(View.VISIBLE);
                } else{
                    holder.llDeliveryDate.setVisibility(View.GONE);
                    holder.txtDeliveryDate.setText("");
                }

                if (tmp.getPlandate() != null && !tmp.getPlandate().isEmpty()) {
                    // Unlike the other fields, this one puts a space before the colon.
                    holder.txtPlanDate.setText(" : "+Html.fromHtml(tmp.getPlandate()));
                    holder.llPlanDate.setVisibility(View.VISIBLE);
                } else{
                    holder.llPlanDate.setVisibility(View.GONE);
                    holder.txtPlanDate.setText("");
                }

                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.txtRemarks.setText(": "+Html.fromHtml(tmp.getRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else{
                    holder.llRemarks.setVisibility(View.GONE);
                    holder.txtRemarks.setText("");
                }

                if (tmp.getClosedremarks() != null && !tmp.getClosedremarks().isEmpty()) {
                    holder.txtClosedRemarks.setText(": "+Html.fromHtml(tmp.getClosedremarks()));
                    holder.llClosedRemarks.setVisibility(View.VISIBLE);
                } else{
                    holder.llClosedRemarks.setVisibility(View.GONE);
                    holder.txtClosedRemarks.setText("");
                }
                if (tmp.getCustomerPonumber() != null && !tmp.getCustomerPonumber().isEmpty()) {
                    holder.txtPoNo.setText(": "+Html.fromHtml(tmp.getCustomerPonumber()));
                    holder.llPoNo.setVisibility(View.VISIBLE);
                } else{
                    holder.llPoNo.setVisibility(View.GONE);
                    holder.txtPoNo.setText("");
                }


                // The attachment button appears only when the order has at least one document
                // file; a null or empty list hides it.
                if (tmp.getDocFiles() != null && tmp.getDocFiles().size() > 0)
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                else holder.btnViewAttechment.setVisibility(View.GONE);

                // The action button follows the same rule and appears only when the order has at
                // least one status entry to offer.
                if (tmp.getStatusList() != null && tmp.getStatusList().size() > 0)
                    holder.btnAction.setVisibility(View.VISIBLE);
                else holder.btnAction.setVisibility(View.GONE);


                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Taps within 1000 ms of the last accepted tap are ignored. For
                            // example, a tap at 5200 ms after one at 4500 ms is dropped, while a
                            // tap at 5600 ms passes and becomes the new reference time.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // The connectivity check runs before the dialog opens, so an offline
                            // user gets the connection toast and no dialog at all.
                            if (((BaseActivity) mContext).isOnline()) {
                                // The shared list is cleared and refilled rather than replaced,
                                // because showStatusActionDialog builds its adapter over this same
                                // object.
                                mStatusActionArray.clear();
                                mStatusActionArray.addAll(tmp.getStatusList());
                                showStatusActionDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // Refills the shared attachment list with this order's files
                                // before the dialog builds its adapter over that list.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getDocFiles());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });




            }
        } catch (Exception ex) {
            // Binding failures are only logged with the exception message under a fixed tag; the
            // exception does not reach RecyclerView.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + ex.getMessage());

        }
    }

    /**
     * Counts the displayed list, so after a search the adapter size equals the number of matches.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Returns a new Filter on every call. The framework runs performFiltering on a worker thread
     * and publishResults on the main thread, so the displayed list is only swapped on the main
     * thread.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The default result is the list already shown. If the search loop throws, the
                // display therefore stays as it was.
                ArrayList<OrderBookingListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list. The query is not trimmed, so a single
                // space is searched for literally rather than treated as empty.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<OrderBookingListModel.DataList> filteredList = new ArrayList<>();
                        for (OrderBookingListModel.DataList cm : mList) {

                            // A row matches when any of fifteen text fields contains the query,
                            // ignoring case. The fields include getPoReceivedBy and getPoGivenBy,
                            // which the row never displays, and null fields never match. For
                            // example, the query "PEN" matches a status name "Pending", because
                            // both sides are lowercased before contains runs.
                            if ((cm.getCustomerPonumber()!=null && cm.getCustomerPonumber().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getStatusname()!=null && cm.getStatusname().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getOrderdate()!=null && cm.getOrderdate().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getPlandate()!=null && cm.getPlandate().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getDeliverydate()!=null && cm.getDeliverydate().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getCustomerName()!=null && cm.getCustomerName().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getLocationName()!=null && cm.getLocationName().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getProductname()!=null && cm.getProductname().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getQty_pending()!=null && cm.getQty_pending().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getQty_completed()!=null && cm.getQty_completed().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getQty_in_planned()!=null && cm.getQty_in_planned().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getQty_in_production()!=null && cm.getQty_in_production().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getQty()!=null && cm.getQty().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getPoReceivedBy()!=null && cm.getPoReceivedBy().toLowerCase().contains(charString.toLowerCase()))
                                    || (cm.getPoGivenBy()!=null && cm.getPoGivenBy().toLowerCase().contains(charString.toLowerCase())))
                                filteredList.add(cm);
                        }
                        // Only a loop that completes replaces the default. A partial list from a
                        // loop that threw is dropped.
                        resultList = filteredList;
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }

                // FilterResults.count is left at zero; publishResults reads only values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever stores an ArrayList of
                // DataList in values. notifyDataSetChanged rebinds every row, since no per-item
                // difference is computed.
                mFilterList = (ArrayList<OrderBookingListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }


    /**
     * Holds the views of one order row. Each text view, including the two that act as buttons,
     * gets BaseActivity's shared regular typeface once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtRemarks,txtClosedRemarks,txtdate, txtStatus, txtName, txtLocation, txtProduct, txtrequireQty,
                txtCompletedQty,txtPendingdQty,txtPlannedQty,txtProductionQty,txtDeliveryDate,txtPlanDate,
                btnAction,btnViewAttechment,txtPoNo;

        View llCompanyName,llCompanyLocation,llProduct,llRequireQty,llCompletedQty,llPendingQty,llPlannedQty,
                llProductionQty,llDeliveryDate,llPlanDate,llRemarks,llClosedRemarks,llPoNo;

        View mainview,llDataMainView;

        public ViewHolder(View view) {
            super(view);

            txtRemarks = (TextView) view.findViewById(R.id.txtRemarks);
            txtRemarks.setTypeface(BaseActivity.sRobotoRegular);
            txtClosedRemarks = (TextView) view.findViewById(R.id.txtClosedRemarks);
            txtClosedRemarks.setTypeface(BaseActivity.sRobotoRegular);
            txtdate = (TextView) view.findViewById(R.id.txtdate);
            txtdate.setTypeface(BaseActivity.sRobotoRegular);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);
            txtLocation = (TextView) view.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);
            txtProduct = (TextView) view.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);
            txtrequireQty = (TextView) view.findViewById(R.id.txtrequireQty);
            txtrequireQty.setTypeface(BaseActivity.sRobotoRegular);
            txtCompletedQty = (TextView) view.findViewById(R.id.txtCompletedQty);
            txtCompletedQty.setTypeface(BaseActivity.sRobotoRegular);
            txtPendingdQty = (TextView) view.findViewById(R.id.txtPendingdQty);
            txtPendingdQty.setTypeface(BaseActivity.sRobotoRegular);
            txtPlannedQty = (TextView) view.findViewById(R.id.txtPlannedQty);
            txtPlannedQty.setTypeface(BaseActivity.sRobotoRegular);
            txtProductionQty = (TextView) view.findViewById(R.id.txtProductionQty);
            txtProductionQty.setTypeface(BaseActivity.sRobotoRegular);
            txtDeliveryDate = (TextView) view.findViewById(R.id.txtDeliveryDate);
            txtDeliveryDate.setTypeface(BaseActivity.sRobotoRegular);
            txtPlanDate = (TextView) view.findViewById(R.id.txtPlanDate);
            txtPlanDate.setTypeface(BaseActivity.sRobotoRegular);
            btnAction = (TextView) view.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);
            btnViewAttechment.setTypeface(BaseActivity.sRobotoRegular);


           // Each ll container wraps a label together with its value, so onBindViewHolder can hide
           // both at once when the value is empty.
           llCompanyName = view.findViewById(R.id.llCompanyName);
           llCompanyLocation = view.findViewById(R.id.llCompanyLocation);
           llProduct = view.findViewById(R.id.llProduct);
           llRequireQty = view.findViewById(R.id.llRequireQty);
           llCompletedQty = view.findViewById(R.id.llCompletedQty);
           llPendingQty = view.findViewById(R.id.llPendingQty);
           llPlannedQty = view.findViewById(R.id.llPlannedQty);
           llProductionQty = view.findViewById(R.id.llProductionQty);
           llDeliveryDate = view.findViewById(R.id.llDeliveryDate);
           llPlanDate = view.findViewById(R.id.llPlanDate);
           llRemarks = view.findViewById(R.id.llRemarks);
           llClosedRemarks = view.findViewById(R.id.llClosedRemarks);
            txtPoNo = (TextView) view.findViewById(R.id.txtPoNo);
           llPoNo = view.findViewById(R.id.llPoNo);
            mainview = view.findViewById(R.id.ll_MainView);
            llDataMainView = view.findViewById(R.id.llDataMainView);

        }
    }


    /**
     * Builds and shows a non-cancelable dialog listing the status actions in mStatusActionArray.
     * The caller must fill that list first, because the nested adapter reads it by reference. The
     * order is passed along so each action can use its id, dates and URL.
     */
    public void showStatusActionDialog(final OrderBookingListModel.DataList tmp) {
        try {

            AlertDialog.Builder builderDel = new AlertDialog.Builder(mContext);
            LayoutInflater mInflater = mContext.getLayoutInflater();
            // Inflated with no parent because the dialog supplies its own container, so the layout
            // root's own layout parameters are not applied.
            View dialogView = mInflater.inflate(R.layout.development_action_dialog_layout, null);
            builderDel.setView(dialogView);
            builderDel.setCancelable(false);
            // The created dialog is kept in a field so the nested adapter can dismiss it once an
            // action is picked.
            mStatusShowActionDialog = builderDel.create();

            RecyclerView recyclerViewYear = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // A one-column grid lays the actions out as a plain vertical list.
            RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(manager);

            ActionStatusListDataAdpter mActionListAdapter = new ActionStatusListDataAdpter(mContext, mStatusActionArray, tmp);
            recyclerViewYear.setAdapter(mActionListAdapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStatusShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the window attributes before show, so it applies when
            // the window first appears.
            mStatusShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mStatusShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Lists one order's status entries as tappable rows. The entry's id, not its displayed name,
     * decides what a tap does.
     */
    private class ActionStatusListDataAdpter extends RecyclerView.Adapter<ActionStatusListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private OrderBookingListModel.DataList mData ;
        private ArrayList<OrderBookingListModel.ProductDevStatusList> mList = new ArrayList<>();

        public ActionStatusListDataAdpter(Activity mContext, ArrayList<OrderBookingListModel.ProductDevStatusList> mList, OrderBookingListModel.DataList mData) {
            this.mContext = mContext;
            // This is the outer adapter's shared status array, kept by reference; the order in
            // mData is the one whose button opened the dialog.
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ActionStatusListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context parentContext = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View mView = inflater.inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionStatusListDataAdpter.ViewHolder(mView);
        }

        /**
         * Binds the status name as the row title and attaches the listener that dispatches on that
         * entry's id.
         */
        @Override
        public void onBindViewHolder(final ActionStatusListDataAdpter.ViewHolder holder, final int i) {
            try {
                if (mList != null) {
                    final OrderBookingListModel.ProductDevStatusList tmp = mList.get(i);
                    // The parsed HTML is set directly as a Spanned here, so any styling in the
                    // status name is kept.
                    if (tmp.getStatusName() != null && !tmp.getStatusName().isEmpty())
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getStatusName()));
                    else
                        holder.txtMainTitle.setText("");

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // This guard uses the outer one-second timestamp, so a row tap
                                // within a second of the button tap that opened the dialog is
                                // ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                            // Ids are compared as strings, ignoring case. A null or empty id does
                            // nothing and leaves the dialog open. An id other than "1" through "7"
                            // launches nothing but still reaches the dismiss step below.
                            if (tmp.getStatusId() != null && !tmp.getStatusId().isEmpty()) {
                                if (tmp.getStatusId().equalsIgnoreCase("1")) {
                                    // Id "1" opens the plan screen with the order id, plan and
                                    // delivery dates, and the whole order object. The order object
                                    // goes into the intent as an extra, so DataList must be
                                    // serializable or parcelable for this to compile.
                                    Intent mIntent = new Intent(mContext, AddOrderPlanActivity.class);
                                    mIntent.putExtra("OrderId", mData.getOrderId());
                                    mIntent.putExtra("PlanDate", mData.getPlandate());
                                    mIntent.putExtra("mListData", mData);
                                    mIntent.putExtra("DeliverDate", mData.getDeliverydate());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getStatusId().equalsIgnoreCase("2")) {
                                    // Id "2" opens the in-app web view on the order's material
                                    // requirement URL, with fixed extras for where it was opened
                                    // from and for the title.
                                    Intent mIntent = new Intent(mContext, WebViewActivity.class);
                                    mIntent.putExtra("isFromActivity", "Other");
                                    mIntent.putExtra("url", mData.getMaterialRequirementURL());
                                    mIntent.putExtra("HTitle", "PrintView");
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();

                                } else if (tmp.getStatusId().equalsIgnoreCase("3")) {
                                    // Id "3" opens the same plan screen as id "1". The only extra
                                    // that differs is IsFromEdit, set to "2".
                                    Intent mIntent = new Intent(mContext, AddOrderPlanActivity.class);
                                    mIntent.putExtra("IsFromEdit", "2");
                                    mIntent.putExtra("PlanDate", mData.getPlandate());
                                    mIntent.putExtra("DeliverDate", mData.getDeliverydate());
                                    mIntent.putExtra("mListData", mData);
                                    mIntent.putExtra("OrderId", mData.getOrderId());
                                    mIntent.putExtra("mListData", mData);
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getStatusId().equalsIgnoreCase("4")) {

                                    // Id "4" asks for confirmation first, and only YES sends the
                                    // complete-order request. The status dialog is dismissed below
                                    // while this confirmation stays on screen.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setIcon(R.mipmap.ic_launcher);
                                    builder.setTitle(R.string.msg_alert);
                                    builder.setMessage("Are you sure you want to Complete this Order ?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                getCompleteOrder(mData.getOrderId());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();


                                } else if (tmp.getStatusId().equalsIgnoreCase("5")) {
                                    // Id "5" opens the booking form with IsFromEdit set to "1" and
                                    // the order object, and no separate order id or dates.
                                    Intent mIntent = new Intent(mContext, AddOrderBookingActivity.class);
                                    mIntent.putExtra("IsFromEdit", "1");
                                    mIntent.putExtra("mListData", mData);
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();

                                } else if (tmp.getStatusId().equalsIgnoreCase("6")) {

                                    // Id "6" asks for confirmation before sending the delete-order
                                    // request, following the same pattern as completion.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setIcon(R.mipmap.ic_launcher);
                                    builder.setTitle(R.string.msg_alert);
                                    builder.setMessage("Are you sure you want to Delete Order ?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                getDeleteOrder(mData.getOrderId());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();

                                } else if (tmp.getStatusId().equalsIgnoreCase("7")) {
                                    // Id "7" opens the remarks form that closes the order; the
                                    // order id is the only value passed to it.
                                    showCloseDialog(mData.getOrderId());
                                }

                                // Runs for every non-empty id, so the list dialog closes once the
                                // next screen or prompt has been started.
                                if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing())
                                    mStatusShowActionDialog.dismiss();
                            }
                            }catch (Exception ex){
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());

            }
        }

        /**
         * Counts the shared array, which holds whatever was last copied in before a status dialog
         * opened.
         */
        @Override
        public int getItemCount() {
            return mList.size();
        }


        /**
         * Status rows show only a bold title, and the whole row container is the tap target.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;
            ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends a delete request for one order if the device is online; otherwise it shows the
     * connection message and makes no call. The progress dialog cannot be cancelled, so the user
     * waits until a response or failure arrives.
     */
    private void getDeleteOrder(String orderId) {
        try {
            if (((BaseActivity)mContext).isOnline()) {
                // Declared final so that both callbacks can dismiss it.
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The request carries the user id from getUserId_2 and the order id. enqueue runs
                // the call off the main thread, and Retrofit on Android delivers the callback on
                // the main thread, so showing toasts and dismissing dialogs there is allowed.
                Call<CommonStringModel> listCall = ((BaseActivity)mContext).callRetrofitServices().GetDeleteOrderBooking(((BaseActivity)mContext).getUserId_2(),orderId);
                listCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        // Success needs a non-null body whose result flag equals "1", ignoring
                        // case. A non-2xx reply gives a null body, so that path ends with only the
                        // progress dialog dismissed and no message.
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                                Common.showToast(mContext, mModel.getMessage());

                            // Sends two local broadcasts, one per action string resource, so that
                            // order-booking and order-plan screens registered for them can reload.
                            Intent intent1 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent1);

                            Intent intent2 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent2);



                        }else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                            Common.showToast(mContext, mModel.getMessage());

                        // The progress dialog is dismissed on every response path, whether or not
                        // the request succeeded.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Follows the same flow as getDeleteOrder but calls the complete-order endpoint for the given
     * order id.
     */
    private void getCompleteOrder(String orderId) {
        try {
            if (((BaseActivity)mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<CommonStringModel> listCall = ((BaseActivity)mContext).callRetrofitServices().GetCompleteOrderBooking(((BaseActivity)mContext).getUserId_2(),orderId);
                listCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        // Uses the same success rule and broadcasts as getDeleteOrder. The status
                        // dialog was already closed when the action was picked, so no other dialog
                        // needs dismissing here.
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                                Common.showToast(mContext, mModel.getMessage());

                            Intent intent1 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent1);

                            Intent intent2 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent2);



                        }else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                            Common.showToast(mContext, mModel.getMessage());

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Builds the attachment dialog from the same layout as the status dialog, gives it its own
     * title, and lists mActionArray, which the caller must fill first.
     */
    public void showAttachmentDialog(final OrderBookingListModel.DataList tmp) {
        try {
            AlertDialog.Builder builderDel = new AlertDialog.Builder(mContext);
            LayoutInflater mInflater = mContext.getLayoutInflater();
            View dialogView = mInflater.inflate(R.layout.development_action_dialog_layout, null);
            builderDel.setView(dialogView);
            builderDel.setCancelable(false);
            mShowActionDialog = builderDel.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            // Only this dialog sets a title, so the status dialog shows whatever title the layout
            // itself defines.
            txtDialogTitle.setText("Attachment List");
            RecyclerView recyclerViewYear = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(manager);

            // The order is passed in so that deleting a file can rebuild the order's document
            // string.
            ActionListDataAdpter mActionListAdapter = new ActionListDataAdpter(mContext, mActionArray, tmp);
            recyclerViewYear.setAdapter(mActionListAdapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }


    /**
     * Lists one order's document files. Tapping a row opens the file according to its extension,
     * and the delete button removes that file from the order's comma-separated document string on
     * the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<OrderBookingListModel.DocFile> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * The constructor replaces this placeholder, built with inner-class creation syntax, with
         * the tapped order.
         */
        private OrderBookingListModel.DataList mData = new OrderBookingListModel().new DataList();

        public ActionListDataAdpter(Activity mContext, ArrayList<OrderBookingListModel.DocFile> mList, OrderBookingListModel.DataList tmp) {
            this.mContext = mContext;
            this.mList = mList;
            this.mData = tmp;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context parentContext = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View mView = inflater.inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpter.ViewHolder holder, final int i) {
            try {
                if (mList != null) {
                    final OrderBookingListModel.DocFile tmp = mList.get(i);
                    // Titles are numbered from the adapter position, so position 0 reads
                    // "Attachment File 1". A row with no URL gets a blank title.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty())
                        holder.txtMainTitle.setText("Attachment File " + (i + 1));
                    else
                        holder.txtMainTitle.setText("");

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A row without a URL opens nothing, but the dialog is still
                                // dismissed below.
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // Turning dots into commas and then splitting on commas yields
                                    // the text after the last dot. For "files/report.v2.PDF" the
                                    // parts are "files/report", "v2" and "PDF", so the extension
                                    // is "PDF". A URL with no dot yields itself as the extension
                                    // and falls through to the image viewer.
                                    String[] filename = tmp.getFileUrl().replace(".", ",").split(",");
                                    String extension = filename[filename.length - 1];
                                    if (extension != null && !extension.isEmpty()) {
                                        // Matching ignores case, so both "PDF" and "pdf" open the
                                        // in-app PDF viewer with the URL and an empty name.
                                        if (extension != null && extension.equalsIgnoreCase("pdf")) {
                                            Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                            mIntent.putExtra("Name", "");
                                            mIntent.putExtra("Url", tmp.getFileUrl());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (extension != null && (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))) {
                                            // Both xls and xlsx go to other apps under the single
                                            // ms-excel MIME type.
                                            String urlString = tmp.getFileUrl(); // URL to call
                                            Uri myUri = Uri.parse(urlString);
                                            Intent mNewIntent = new Intent(Intent.ACTION_VIEW);
                                            mNewIntent.setDataAndType(myUri, "application/vnd.ms-excel");
                                            // setFlags replaces any flags already on the intent
                                            // with FLAG_ACTIVITY_CLEAR_TOP alone.
                                            mNewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            try {
                                                mContext.startActivity(mNewIntent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } catch (ActivityNotFoundException e) {
                                                // If no installed app handles the view intent, the
                                                // in-app spreadsheet viewer opens the URL instead.
                                                Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                                mIntent.putExtra("Name", "");
                                                mIntent.putExtra("Url", tmp.getFileUrl());
                                                mContext.startActivity(mIntent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            }
                                        } else {
                                            // Any other extension, such as jpg or png, is sent to
                                            // the image viewer.
                                            Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                            mIntent.putExtra("Name", "");
                                            mIntent.putExtra("Url", tmp.getFileUrl());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }
                                }
                                // The dialog is dismissed whether or not a viewer was opened.
                                if (mShowActionDialog != null && mShowActionDialog.isShowing())
                                    mShowActionDialog.dismiss();
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    });


                    // Deletion has no tap guard, and each confirmed dialog sends its own request.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        String fImage = "", strImage = "";
                                        // The order's document string is read when the user
                                        // confirms, not when the row was bound, and is split on
                                        // commas. The entry at this row's adapter position is
                                        // removed, which assumes the files list and the string
                                        // list files in the same order.
                                        mAttachmentFile = mData.getDocsString();
                                        String[] parts = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(parts));
                                        // For example, "a.jpg,b.pdf,c.xls" at position 1 leaves
                                        // "a.jpg" and "c.xls", which the loop joins as
                                        // "a.jpg,c.xls," before removeLastComma is applied.
                                        list.remove(i);
                                        if (list.size() > 0) {
                                            for (int k = 0; k < list.size(); k++) {
                                                strImage += list.get(k) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(strImage));
                                        // removeLastComma runs only when something was joined.
                                        // Deleting the only file leaves fImage empty, and that
                                        // empty string is what gets sent.
                                        if (strImage != null && !strImage.isEmpty())
                                            fImage  = ((BaseActivity) mContext).removeLastComma(strImage);

                                        // The order id goes through String.valueOf before the
                                        // request, and the new file string replaces the old one on
                                        // the server.
                                        getDeleteAttachment(String.valueOf(mData.getOrderId()), fImage);


                                    } catch (Exception ex) {
                                        // A null document string, or a position past the end of
                                        // the split, ends here with only a stack trace, so no
                                        // request is sent.
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });

                }
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());

            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        /**
         * Holds an attachment row. The status rows use the same row layout but never touch the
         * delete button, while attachment rows always make it visible.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle,btnDeleteAttechment;
            View ll_MainView;

            ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = view.findViewById(R.id.ll_MainView);

            }
        }


    }

    /**
     * Sends the remaining file string for an order, with the same connectivity guard and progress
     * handling as the other order calls.
     */
    private void getDeleteAttachment(String mOrderId, String fImage) {
        try {
            if (((BaseActivity)mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The service receives the user id, then the file string, then the order id, in
                // that order.
                Call<CommonStringModel> listCall = ((BaseActivity)mContext).callRetrofitServices().getDeleteOrderAttachment(((BaseActivity)mContext).getUserId_2(),fImage,mOrderId);
                listCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                                Common.showToast(mContext, mModel.getMessage());

                            Intent intent1 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent1);

                            Intent intent2 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent2);

                            // The attachment dialog closes only on success, so after a rejected
                            // request it stays open showing the same rows.
                            if(mShowActionDialog!=null && mShowActionDialog.isShowing())
                                mShowActionDialog.dismiss();

                        }else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                            Common.showToast(mContext, mModel.getMessage());

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Shows a non-cancelable form in which remarks are required. Save sends the close request but
     * does not close the form, which stays up until the request succeeds or the user taps the
     * close icon.
     */
    public void showCloseDialog(final String OrderId) {
        try {

            AlertDialog.Builder builderDel = new AlertDialog.Builder(mContext);
            LayoutInflater mInflater = mContext.getLayoutInflater();
            View dialogView = mInflater.inflate(R.layout.trip_action_dialog_layout, null);
            builderDel.setView(dialogView);
            builderDel.setCancelable(false);
            // Kept in a field so that getClosedOrder can dismiss it after a successful close.
            mShowStatusActionDialog = builderDel.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Close Order");

            // The trip dialog layout is cut down to its remarks section by hiding the details
            // block.
            dialogView.findViewById(R.id.llDatails).setVisibility(View.GONE);
            dialogView.findViewById(R.id.llRemarks).setVisibility(View.VISIBLE);

            EditText edtRemarks = (EditText) dialogView.findViewById(R.id.edtRemarks);
            TextView btnSave = (TextView) dialogView.findViewById(R.id.btnSave);
            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);



            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowStatusActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remarks are trimmed, so input made only of spaces counts as empty and shows
                    // the toast instead of calling the server.
                    String remakreks = edtRemarks.getText().toString().trim();
                    if (remakreks != null && !remakreks.isEmpty())
                        getClosedOrder(OrderId, remakreks);
                    else
                        Common.showToast(mContext, "Please select remark");
                }
            });

            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Sends the close request for the order with the trimmed remarks. On success it shows the
     * message, sends the two updates and closes the remarks form.
     */
    private void getClosedOrder(String orderId, String remakreks) {
        try {
            if (((BaseActivity)mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The service receives the user id, then the order id, then the remarks.
                Call<CommonStringModel> listCall = ((BaseActivity)mContext).callRetrofitServices().getClosedOrder(((BaseActivity)mContext).getUserId_2(),orderId,remakreks);
                listCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                                Common.showToast(mContext, mModel.getMessage());

                            Intent intent1 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent1);

                            Intent intent2 = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent2);

                        // The remarks form is dismissed only on success, so a rejected close
                        // leaves the typed remarks in place for another try.
                        if(mShowStatusActionDialog!=null && mShowStatusActionDialog.isShowing())
                            mShowStatusActionDialog.dismiss();


                        }else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                            Common.showToast(mContext, mModel.getMessage());

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failure only removes the progress dialog and leaves the remarks form
                        // open, with no message shown.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

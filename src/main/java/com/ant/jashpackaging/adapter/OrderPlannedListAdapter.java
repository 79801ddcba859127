/*
 * Shows planned orders in a RecyclerView: each order's fields are bound into a row, and a search
 * string narrows the list by status, order date or delivery date. Each row opens one of two
 * dialogs. The status-action dialog's rows start or end production, edit, delete, open the
 * dispatch list or open web pages. The attachment dialog's rows open or delete files. A tap clears
 * and refills a shared array just before its dialog is built, and both dialogs are kept in fields
 * so later network callbacks can close them. Server calls run through Retrofit behind a blocking
 * progress dialog. On success all three broadcast two local update actions, and the production and
 * plan-delete calls also notify the delete listener when one is set.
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
import com.ant.jashpackaging.activity.orderBooking.AddOrderPlanActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderDispatchListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.AllOrderBookingListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The outer adapter. mList holds every order given at construction, and mFilterList holds the
 * orders currently shown, which getItemCount and onBindViewHolder read.
 */
public class OrderPlannedListAdapter extends RecyclerView.Adapter<OrderPlannedListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * The full set of orders passed in by the caller. The filter always searches this list, never
     * the list currently shown.
     */
    private ArrayList<AllOrderBookingListModel.DataList> mList = new ArrayList<AllOrderBookingListModel.DataList>();
    /**
     * The rows currently displayed. This starts as the very same list object as mList. A non-empty
     * query replaces it with a new list, and an empty query points it back at mList.
     */
    private ArrayList<AllOrderBookingListModel.DataList> mFilterList = new ArrayList<AllOrderBookingListModel.DataList>();
    /**
     * Optional listener that gets onDeleteItem(true) after a production start/end or a plan delete
     * succeeds. It stays null until deleteCartItemListner sets it, and the callbacks skip it while
     * it is null.
     */
    private DeleteDataListner mDeleteItem;
    private ProgressBar mProgressbar;
    /**
     * The last attachment dialog built by showAttachmentDialog. Attachment row taps and a
     * successful attachment delete dismiss it through this field.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Files of the order whose attachment button was last tapped. It is cleared and refilled on
     * each tap and handed by reference to the attachment dialog's adapter.
     */
    private ArrayList<AllOrderBookingListModel.DocFile> mActionArray = new ArrayList<>();
    /**
     * Status actions of the order whose action button was last tapped. It is refilled the same way
     * and read by the status dialog's adapter.
     */
    private ArrayList<AllOrderBookingListModel.ProductDevStatusList> mStatusActionArray = new ArrayList<>();
    /**
     * The last status dialog built. It is dismissed after a status row is handled, and again in
     * the production and delete callbacks.
     */
    private AlertDialog mStatusShowActionDialog;
    /**
     * Elapsed-realtime of the last accepted tap, shared by the action button, the attachment
     * button and the status rows. For example, a tap accepted at 5000 ms blocks all of these until
     * 6000 ms: a second tap at 5600 ms is ignored and one at 6100 ms goes through.
     */
    private long mLastClickTime = 0;
    private AlertDialog alertDialog;

    /**
     * The given list is stored by reference rather than copied, so mList and mFilterList both
     * start as that one list. Changes the caller makes to it show up after notifyDataSetChanged.
     */
    public OrderPlannedListAdapter(Activity context, ArrayList<AllOrderBookingListModel.DataList> list) {
        mContext = context;
        this.mList = list;
        this.mFilterList = mList;
    }

    /**
     * Registers the listener called after a production start/end or a plan delete succeeds.
     * Attachment deletion does not call it.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    @Override
    public OrderPlannedListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // The row layout must contain every id the ViewHolder looks up, because the holder calls
        // setTypeface on most of them straight away.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_booking_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new OrderPlannedListAdapter.ViewHolder(view);
    }

    /**
     * Fills one recycled row from mFilterList. Each optional field follows the same rule: with a
     * non-null, non-empty value it is shown after a leading ": " and its container is made
     * visible; otherwise the text is cleared and the container hidden. Both branches are needed
     * because holders are reused, and a row lacking a value would otherwise keep the previous
     * order's text.
     */
    @Override
    public void onBindViewHolder(OrderPlannedListAdapter.ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                final AllOrderBookingListModel.DataList tmpModel = mFilterList.get(position);

                // Date and status keep their bold label because the whole string goes through
                // Html.fromHtml. When either value is missing its text is blanked, but the view
                // itself stays visible.
                if (tmpModel.getOrderdate() != null && !tmpModel.getOrderdate().isEmpty()) {
                    holder.txtdate.setText(Html.fromHtml("<b>Order Date : </b> " + tmpModel.getOrderdate()));
                } else {
                    holder.txtdate.setText("");
                }
                if (tmpModel.getStatusname() != null && !tmpModel.getStatusname().isEmpty()) {
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + tmpModel.getStatusname()));
                } else {
                    holder.txtStatus.setText("");
                }

                if (tmpModel.getProductname() != null && !tmpModel.getProductname().isEmpty()) {
                    // Here the Spanned returned by Html.fromHtml is appended to a String, so only
                    // its plain text survives: tags in the product name are stripped and entities
                    // decoded, with no styling. The same holds for every ": " field below.
                    holder.txtProduct.setText(": " + Html.fromHtml(tmpModel.getProductname()));
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProduct.setText("");
                    holder.llProduct.setVisibility(View.GONE);
                }

                if (tmpModel.getCustomerName() != null && !tmpModel.getCustomerName().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(tmpModel.getCustomerName()));
                        holder.llCompanyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtName.setText("");
                    holder.llCompanyName.setVisibility(View.GONE);
                }

                if (tmpModel.getLocationName() != null && !tmpModel.getLocationName().isEmpty()) {
                    holder.txtLocation.setText(": " + Html.fromHtml(tmpModel.getLocationName()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLocation.setText("");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }

                if (tmpModel.getQty() != null && !tmpModel.getQty().isEmpty()) {
                    holder.txtrequireQty.setText(": " + Html.fromHtml(tmpModel.getQty()));
                    holder.llRequireQty.setVisibility(View.VISIBLE);
                } else {
                    holder.txtrequireQty.setText("");
                    holder.llRequireQty.setVisibility(View.GONE);
                }

                // Completed, pending and production quantities are always blanked and hidden in
                // this list, whatever the model holds.
                holder.txtCompletedQty.setText("");
                holder.llCompletedQty.setVisibility(View.GONE);

                holder.txtPendingdQty.setText("");
                holder.llPendingQty.setVisibility(View.GONE);

                if (tmpModel.getPlan_qty() != null && !tmpModel.getPlan_qty().isEmpty()) {
                    holder.txtPlannedQty.setText(": " + Html.fromHtml(tmpModel.getPlan_qty()));
                    holder.llPlannedQty.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPlannedQty.setText("");
                    holder.llPlannedQty.setVisibility(View.GONE);
                }

                holder.txtProductionQty.setText("");
                holder.llProductionQty.setVisibility(View.GONE);

                if (tmpModel.getDeliverydate() != null && !tmpModel.getDeliverydate().isEmpty()) {
                    holder.txtDeliveryDate.setText(": " + Html.fromHtml(tmpModel.getDeliverydate()));
                    holder.llDeliveryDate.setVisibility(View.VISIBLE);
                } else {
                    holder.txtDeliveryDate.setText("");
                    holder.llDeliveryDate.setVisibility(View.GONE);
                }

                if (tmpModel.getProductiondate() != null && !tmpModel.getProductiondate().isEmpty()) {
                    // Unlike the other fields, the plan date text has a space before its colon.
                    holder.txtPlanDate.setText(" : " + Html.fromHtml(tmpModel.getProductiondate()));
                    holder.llPlanDate.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPlanDate.setText("");
                    holder.llPlanDate.setVisibility(View.GONE);
                }

                if (tmpModel.getRemarks() != null && !tmpModel.getRemarks().isEmpty()) {
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmpModel.getRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.txtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                if (tmpModel.getJobcardnumber() != null && !tmpModel.getJobcardnumber().isEmpty()) {
                    holder.txtJobCardNo.setText(": " + Html.fromHtml(tmpModel.getJobcardnumber()));
                    holder.llJobCardNo.setVisibility(View.VISIBLE);
                } else {
                    holder.txtJobCardNo.setText("");
                    holder.llJobCardNo.setVisibility(View.GONE);
                }

                if (tmpModel.getPonumber() != null && !tmpModel.getPonumber().isEmpty()) {
                    holder.txtPoNo.setText(": " + Html.fromHtml(tmpModel.getPonumber()));
                    holder.llPoNo.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPoNo.setText("");
                    holder.llPoNo.setVisibility(View.GONE);
                }

                // The attachment button appears only when the order has at least one document
                // entry. A null or empty list hides it.
                if (tmpModel.getDocFiles() != null && tmpModel.getDocFiles().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // Each bind replaces the listener, and the listener captures this row's model, so
                // a tap always acts on the order the row shows now.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Debounces taps through the shared mLastClickTime, using the
                            // one-second window described at that field.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // The adapter treats mContext as a BaseActivity here and throughout.
                            // Only an online device gets the dialog; offline taps just show the
                            // connection toast.
                            if (((BaseActivity) mContext).isOnline()) {
                                // The status dialog's adapter reads this shared array, so it has
                                // to be refilled before showStatusActionDialog builds that
                                // adapter. A null status list makes addAll throw; the catch logs
                                // it and no dialog opens.
                                mStatusActionArray.clear();
                                mStatusActionArray.addAll(tmpModel.getStatusList());
                                showStatusActionDialog(tmpModel);

                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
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
                                // Same pattern for attachments: the shared mActionArray is
                                // refilled before showAttachmentDialog hands it to the list
                                // adapter.
                                mActionArray.clear();
                                mActionArray.addAll(tmpModel.getDocFiles());
                                showAttachmentDialog(tmpModel);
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
            // Any failure while binding is logged, and the row keeps only the fields set before
            // the exception.
            Common.writelog("InquiryListAdpter", ("onBindViewHolder::" + e.getMessage()));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, so after a search only matching orders are laid out.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Android runs performFiltering on a worker thread
        // and publishResults on the main thread, so only publishResults assigns mFilterList and
        // notifies the adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // charSequence must be non-null, since toString is called on it directly.
                String charString = charSequence.toString();
                // Starts as the list currently shown. This value is returned only if building the
                // filtered list throws.
                ArrayList<AllOrderBookingListModel.DataList> resultList = mFilterList;
                // An empty query restores the complete list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<AllOrderBookingListModel.DataList> filteredList = new ArrayList<AllOrderBookingListModel.DataList>();
                        for (AllOrderBookingListModel.DataList row : mList) {
                            // Keeps a row when its status name, order date or delivery date
                            // contains the query, ignoring case. Any one of the three is enough,
                            // and null fields are skipped. For example, "PEND" lowercases to
                            // "pend" and keeps a row whose status is "Pending", whatever its dates
                            // hold.
                            if (((row.getStatusname() != null && row.getStatusname().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getOrderdate() != null && row.getOrderdate().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getDeliverydate() != null && row.getDeliverydate().toLowerCase().contains(charString.toLowerCase())))) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because every branch of performFiltering stores an ArrayList of
                // DataList in values. notifyDataSetChanged then rebinds all visible rows.
                mFilterList = (ArrayList<AllOrderBookingListModel.DataList>) filterResults.values;
                OrderPlannedListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds and shows the status-action dialog over mStatusActionArray, which the caller must
     * refill first. The dialog is not cancelable, so it closes only through the close icon, a
     * handled status row, or a successful production or delete call.
     */
    public void showStatusActionDialog(AllOrderBookingListModel.DataList tmpModel) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View view = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);
            // Kept in a field rather than a local so the status rows' adapter and the network
            // callbacks can dismiss it later.
            mStatusShowActionDialog = builder.create();

            RecyclerView listYear = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            // A one-column grid, which lays the actions out as a single vertical list.
            listYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter keeps the order model so each action can read the order's ids and URLs.
            ActionStatusListDataAdpter mActionListDataAdpter = new ActionStatusListDataAdpter(mContext,
                    mStatusActionArray, tmpModel);
            listYear.setAdapter(mActionListDataAdpter);
            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStatusShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the window's attributes before show, so the opening
            // transition uses it.
            mStatusShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mStatusShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Looks up every field and container of the order row once per holder. Most text views and
     * both buttons get the shared regular typeface from BaseActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * btnAction and btnViewAttechment are declared as TextView, so the views behind those ids
         * must be TextView or a subclass.
         */
        TextView txtdate, txtStatus, txtProduct, txtName, txtLocation, txtrequireQty, txtCompletedQty,
                txtPendingdQty, txtPlannedQty, txtProductionQty, txtDeliveryDate, txtPlanDate, txtPoNo, txtJobCardNo,
                txtRemarks, btnAction, btnViewAttechment;
        /**
         * The container views whose visibility onBindViewHolder switches, one for each optional
         * field.
         */
        View llCompanyName, llCompanyLocation, llProduct, llRequireQty, llCompletedQty, llPendingQty, llPlannedQty,
                llProductionQty, llDeliveryDate, llPlanDate, llPoNo, llJobCardNo, llRemarks, mainview, llDataMainView;

        public ViewHolder(View view) {
            super(view);
            txtRemarks = view.findViewById(R.id.txtRemarks);
            txtRemarks.setTypeface(BaseActivity.sRobotoRegular);

            txtdate = view.findViewById(R.id.txtdate);
            txtdate.setTypeface(BaseActivity.sRobotoRegular);

            txtStatus = view.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);

            txtName = view.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);

            txtLocation = view.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            txtProduct = view.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);

            txtrequireQty = view.findViewById(R.id.txtrequireQty);
            txtrequireQty.setTypeface(BaseActivity.sRobotoRegular);

            txtCompletedQty = view.findViewById(R.id.txtCompletedQty);
            txtCompletedQty.setTypeface(BaseActivity.sRobotoRegular);

            txtPendingdQty = view.findViewById(R.id.txtPendingdQty);
            txtPendingdQty.setTypeface(BaseActivity.sRobotoRegular);

            txtPlannedQty = view.findViewById(R.id.txtPlannedQty);
            txtPlannedQty.setTypeface(BaseActivity.sRobotoRegular);

            txtProductionQty = view.findViewById(R.id.txtProductionQty);
            txtProductionQty.setTypeface(BaseActivity.sRobotoRegular);

            txtDeliveryDate = view.findViewById(R.id.txtDeliveryDate);
            txtDeliveryDate.setTypeface(BaseActivity.sRobotoRegular);

            txtPlanDate = view.findViewById(R.id.txtPlanDate);
            txtPlanDate.setTypeface(BaseActivity.sRobotoRegular);

            btnAction = view.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);

            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);
            btnViewAttechment.setTypeface(BaseActivity.sRobotoRegular);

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
            mainview = view.findViewById(R.id.ll_MainView);
            llDataMainView = view.findViewById(R.id.llDataMainView);
            // The PO and job card text views are looked up without a typeface call, so they keep
            // the font the layout gives them.
            txtPoNo = view.findViewById(R.id.txtPoNo);
            llPoNo = view.findViewById(R.id.llPoNo);
            llJobCardNo = view.findViewById(R.id.llJobCardNo);
            txtJobCardNo = view.findViewById(R.id.txtJobCardNo);
        }
    }

    /**
     * Lists an order's attachments in the attachment dialog. Tapping a row opens the file in a
     * viewer chosen by its extension. The delete button asks for confirmation, then sends the
     * order's document list without that file to the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<AllOrderBookingListModel.DocFile> mList = new ArrayList<AllOrderBookingListModel.DocFile>();
        /**
         * Holds the order's comma-separated docs string while a delete is being prepared.
         */
        private String mAttachmentFile = "";
        /**
         * A placeholder model, replaced in the constructor by the order passed in.
         */
        private AllOrderBookingListModel.DataList mData = new AllOrderBookingListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<AllOrderBookingListModel.DocFile> list,
                                    AllOrderBookingListModel.DataList mModel) {
            mContext = context;
            // list is the outer mActionArray itself, so it reflects any later refill of that
            // array.
            this.mList = list;
            this.mData = mModel;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            // Shares its row layout with the status list. This adapter also shows the delete
            // button.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ActionListDataAdpter.ViewHolder(view);
        }

        /**
         * Binds one attachment row: a numbered title plus two click handlers that act on this
         * row's file.
         */
        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final AllOrderBookingListModel.DocFile tmpModel = mList.get(position);

                    if (tmpModel.getFileUrl() != null && !tmpModel.getFileUrl().isEmpty()) {
                        // The title is 1-based, so the entry at position 0 reads "Attachment File
                        // 1". Entries with no URL get an empty title but still receive both click
                        // handlers.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmpModel.getFileUrl() != null && !tmpModel.getFileUrl().isEmpty()) {
                                    // Finds the extension by turning every dot into a comma,
                                    // splitting on commas and taking the last piece. For example,
                                    // "files/plan.v2.PDF" becomes "files/plan,v2,PDF", whose last
                                    // piece "PDF" matches "pdf" ignoring case. A URL with no dot
                                    // yields its whole text as that piece and falls through to the
                                    // image viewer.
                                    String[] fileNameArray = tmpModel.getFileUrl().replace(".", ",").split(",");
                                    String type = fileNameArray[(fileNameArray.length - 1)];

                                    if (type != null && !type.isEmpty()) {
                                        // PDF files open in PdfViewActivity, with the URL and an
                                        // empty name as extras.
                                        if (type != null && type.equalsIgnoreCase("pdf")) {
                                            Intent pdfIntent = new Intent(mContext, PdfViewActivity.class);
                                            pdfIntent.putExtra("Name", "");
                                            pdfIntent.putExtra("Url", tmpModel.getFileUrl());
                                            mContext.startActivity(pdfIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (type != null && (type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlsx"))) {
                                            // Spreadsheets are first offered to any installed app
                                            // that views the Excel MIME type.
                                            Uri uri = Uri.parse(tmpModel.getFileUrl());

                                            Intent intent = new Intent(Intent.ACTION_VIEW);

                                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                            try {
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } catch (ActivityNotFoundException e) {
                                                Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                                mIntent.putExtra("Name", "");
                                                mIntent.putExtra("Url", tmpModel.getFileUrl());
                                                mContext.startActivity(mIntent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            }

                                        } else {
                                            // Every other extension, not only image types, is sent
                                            // to the image viewer.
                                            Intent ImageIntent = new Intent(mContext, ImageViewActivity.class);
                                            ImageIntent.putExtra("Name", "");
                                            ImageIntent.putExtra("Url", tmpModel.getFileUrl());
                                            mContext.startActivity(ImageIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }
                                }

                                // The attachment dialog closes after any row tap, even when the
                                // URL was empty and nothing opened.
                                if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                    mShowActionDialog.dismiss();
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    // The row position captured here is the index of the file to drop. Removal
                    // happens only after YES is pressed.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                            builder1.setIcon(R.mipmap.ic_launcher);
                            builder1.setTitle(R.string.msg_alert);
                            builder1.setMessage("Are you sure you want to delete attachment ?");
                            builder1.setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // This starts from the order's docs string, not from
                                                // the DocFile list, so the two must list files in
                                                // the same order for position to pick the right
                                                // entry.
                                                mAttachmentFile = mData.getDocsString();
                                                String[] fileslist = mAttachmentFile.split(",");
                                                List<String> fileList = new ArrayList<String>(Arrays.asList(fileslist));
                                                // Removes by index: docs "a.pdf,b.jpg,c.xls" with
                                                // position 1 leaves [a.pdf, c.xls]. A position past
                                                // the end throws IndexOutOfBoundsException, which is
                                                // printed, and no request is sent.
                                                fileList.remove(position);

                                                String tmpAttachmentFile = "";
                                                if (fileList.size() > 0) {
                                                    // Rebuilds the string with a comma after every
                                                    // entry. For the example above the loop gives
                                                    // "a.pdf,c.xls," before removeLastComma is applied.
                                                    for (int i = 0; i < fileList.size(); i++) {
                                                        tmpAttachmentFile += fileList.get(i) + ",";
                                                    }
                                                }
                                                Common.showLog("FilePath::", BaseActivity.removeLastComma(tmpAttachmentFile));
                                                // When the only file is removed the loop adds
                                                // nothing, so an empty string is sent as the new
                                                // document list.
                                                String mAttachmentFiles = (tmpAttachmentFile != null && !tmpAttachmentFile.isEmpty())
                                                        ? BaseActivity.removeLastComma(tmpAttachmentFile) : "";
                                                // The order id, not the plan id, identifies whose
                                                // attachments are replaced.
                                                getDeleteAttachment(String.valueOf(mData.getOrderId()), mAttachmentFiles);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            builder1.setNegativeButton("NO",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            // show builds and displays the confirmation in one step. NO only
                            // dismisses it.
                            builder1.show();
                        }
                    });
                }
            } catch (Exception e) {
                // Binding errors are logged, and the row keeps whatever was set before the
                // failure.
                Common.writelog("ActionListDataAdpter", ("onBindViewHolder::" + e.getMessage()));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            TextView btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = view.findViewById(R.id.btnDeleteAttechment);
                // The shared row layout's delete button is forced visible for attachment rows.
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Builds the attachment dialog over mActionArray, which the caller must refill first, and
     * titles it "Attachment List". Back and outside taps cannot cancel it. It closes only through
     * the close icon, a row tap or a successful delete.
     */
    public void showAttachmentDialog(AllOrderBookingListModel.DataList model) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View view = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);
            // Kept in mShowActionDialog so attachment rows and getDeleteAttachment can dismiss it.
            mShowActionDialog = builder.create();

            TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("Attachment List");

            RecyclerView listYear = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            listYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The model is passed so a delete can read the order id and the docs string.
            ActionListDataAdpter mActionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, model);
            listYear.setAdapter(mActionListDataAdpter);
            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one order's status actions, each row keyed by its status id string. A tap either opens
     * a screen or page, or asks for confirmation before a server call. After a tap on a row with a
     * non-empty id, the status dialog closes.
     */
    private class ActionStatusListDataAdpter extends RecyclerView.Adapter<ActionStatusListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<AllOrderBookingListModel.ProductDevStatusList> mList = new ArrayList<AllOrderBookingListModel.ProductDevStatusList>();
        /**
         * The order whose actions are listed. Every branch reads its ids or URLs, or passes the
         * model on whole.
         */
        private AllOrderBookingListModel.DataList mData;

        public ActionStatusListDataAdpter(Activity context, ArrayList<AllOrderBookingListModel.ProductDevStatusList> list,
                                          AllOrderBookingListModel.DataList mData) {
            mContext = context;
            this.mList = list;
            this.mData = mData;
        }

        @Override
        public ActionStatusListDataAdpter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            // Reuses the attachment row layout. The delete button is not touched here, so its
            // visibility is whatever the layout declares.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ActionStatusListDataAdpter.ViewHolder(view);
        }

        /**
         * Binds one status row: its name, run through Html.fromHtml so markup renders, and a click
         * handler that dispatches on the status id.
         */
        @Override
        public void onBindViewHolder(ActionStatusListDataAdpter.ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final AllOrderBookingListModel.ProductDevStatusList tmpModel = mList.get(position);

                    if (tmpModel.getStatusName() != null && !tmpModel.getStatusName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmpModel.getStatusName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Shares mLastClickTime with the outer row buttons, so a status
                                // tap within a second of the tap that opened the dialog is
                                // dropped.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // Rows with a null or empty id do nothing and leave the dialog
                                // open.
                                if (tmpModel.getStatusId() != null && !tmpModel.getStatusId().isEmpty()) {
                                    // Id "0" opens the order's material requirement URL in the web
                                    // view, with "PrintView" as the title.
                                    if (tmpModel.getStatusId().equalsIgnoreCase("0")) {
                                        Intent webviewintent = new Intent(mContext, WebViewActivity.class);
                                        webviewintent.putExtra("isFromActivity", "Other");
                                        webviewintent.putExtra("url", mData.getMaterialRequirementURL());
                                        webviewintent.putExtra("HTitle", "PrintView");
                                        mContext.startActivity(webviewintent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("1")) {
                                        // Ids "1" and "2" both confirm first, then call
                                        // getStartEndProduction with the plan id and their own id
                                        // as the type: "1" for start, "2" for end.
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                                        builder1.setIcon(R.mipmap.ic_launcher);
                                        builder1.setTitle(R.string.msg_alert);
                                        builder1.setMessage("Are you sure you want to start production ?");
                                        builder1.setPositiveButton("YES",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        try {
                                                            getStartEndProduction(mData.getOrderPlanId(), "1");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                        builder1.setNegativeButton("NO",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        builder1.show();
                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("2")) {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                                        builder1.setIcon(R.mipmap.ic_launcher);
                                        builder1.setTitle(R.string.msg_alert);
                                        builder1.setMessage("Are you sure you want to end production ?");
                                        builder1.setPositiveButton("YES",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        try {
                                                            getStartEndProduction(mData.getOrderPlanId(), "2");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                        builder1.setNegativeButton("NO",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        builder1.show();
                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("3")) {
                                        Intent iWeb = new Intent(mContext,
                                                AddOrderPlanActivity.class);
                                        // Id "3" opens the plan editor in edit mode, with the
                                        // whole order model attached.
                                        iWeb.putExtra("IsFromEdit", "1");
                                        iWeb.putExtra("mListDataEdit", mData);
                                        mContext.startActivity(iWeb);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("4")) {
                                        // Id "4" confirms first, then deletes the plan by its plan
                                        // id.
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                                        builder1.setIcon(R.mipmap.ic_launcher);
                                        builder1.setTitle(R.string.msg_alert);
                                        builder1.setMessage("Are you sure you want to Delete Order ?");
                                        builder1.setPositiveButton("YES",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        try {
                                                            getDeleteOrder(mData.getOrderPlanId());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                        builder1.setNegativeButton("NO",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        builder1.show();
                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("5")) {
                                        Intent iWeb = new Intent(mContext,
                                                OrderDispatchListActivitiy.class);
                                        // Id "5" opens the dispatch list with the order id, the
                                        // plan id and the full model.
                                        iWeb.putExtra("OrderId", mData.getOrderId());
                                        iWeb.putExtra("OrderPlannedId", mData.getOrderPlanId());
                                        iWeb.putExtra("mListDataEdit", mData);
                                        mContext.startActivity(iWeb);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("7")) {
                                        // Id "7" builds a URL from the plan id, and the user id
                                        // from BaseActivity picks the host. A numeric value of 4
                                        // or below picks the Demo host; a higher, null or empty
                                        // value picks the Live host. A non-numeric value makes
                                        // parseInt throw; the catch logs it, nothing opens, and
                                        // the dialog stays.
                                        String mUrl = "";
                                        //Demo
                                        if (((BaseActivity) mContext).getUserId_2() != null
                                                && !((BaseActivity) mContext).getUserId_2().isEmpty()
                                                && Integer.parseInt(((BaseActivity) mContext).getUserId_2()) <= 4) {
                                            mUrl = "https://testapi.orders-portal.example/OrderPlanning/OrderPlanning?Order_PlanId=" +
                                                    mData.getOrderPlanId();
                                        } else {
                                            //Live
                                            mUrl = "https://api.orders-portal.example/OrderPlanning/OrderPlanning?Order_PlanId=" +
                                                    mData.getOrderPlanId();
                                        }

                                        // The web view gets "Order" as its source and the status
                                        // name as its title.
                                        Intent webviewintent = new Intent(mContext, WebViewActivity.class);
                                        webviewintent.putExtra("isFromActivity", "Order");
                                        webviewintent.putExtra("url", mUrl);
                                        webviewintent.putExtra("HTitle", tmpModel.getStatusName());
                                        mContext.startActivity(webviewintent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (tmpModel.getStatusId().equalsIgnoreCase("8")) {
                                        // Id "8" opens getGenerate_PO_URL only when the model has
                                        // one. Otherwise nothing opens, but the dialog still
                                        // closes below.
                                        if (mData.getGenerate_PO_URL() != null && !mData.getGenerate_PO_URL().isEmpty()) {
                                            Intent webviewintent = new Intent(mContext, WebViewActivity.class);
                                            webviewintent.putExtra("isFromActivity", "Order");
                                            webviewintent.putExtra("url", mData.getGenerate_PO_URL());
                                            webviewintent.putExtra("HTitle", tmpModel.getStatusName());
                                            mContext.startActivity(webviewintent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }

                                    // This runs for every non-empty id, including ids with no
                                    // branch such as "6". The confirmations above stay open on
                                    // their own, so by the time YES is pressed the status dialog
                                    // is already gone.
                                    if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing()) {
                                        mStatusShowActionDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Binding errors are logged, and the row keeps only what was set before the
                // failure.
                Common.writelog("ActionListDataAdpter", ("onBindViewHolder::" + e.getMessage()));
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
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Asks the server to start or end production for a plan. type is the status id from the action
     * row, "1" or "2". Offline, only the connection toast appears. The call is asynchronous, and a
     * non-cancelable progress dialog blocks input until either callback dismisses it.
     */
    private void getStartEndProduction(String orderPlanId, String type) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices()
                        .GetStartEndProduction(((BaseActivity) mContext).getUserId_2(), orderPlanId, type);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> elements, Response<CommonStringModel> response) {
                        // body() is null for an unsuccessful HTTP status. That skips both branches
                        // below, and only the progress dialog is closed.
                        CommonStringModel model = response.body();

                        // Only a result flag equal to "1" counts as success. Any other flag just
                        // shows the server's message when there is one.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()
                                && model.getResultflag().equalsIgnoreCase("1")) {

                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }

                            // A null listener is skipped. Next, two local broadcasts go out with
                            // the actions named by broadcast_order_Plan_booking_add_new_Update and
                            // broadcast_order_booking_add_new_Update.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update))));

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update))));

                            // The status row tap has usually closed this dialog already, and the
                            // isShowing check makes the call a no-op then.
                            if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing()) {
                                mStatusShowActionDialog.dismiss();
                            }
                        } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                            Common.showToast(mContext, model.getMessage());
                        }

                        // The progress dialog is closed on every response, successful or not.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> elements, Throwable t) {
                        // A network failure only closes the progress dialog, with no message
                        // shown.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });

            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Catches errors thrown while building or enqueuing the call, not those inside the
            // callbacks.
            Common.printStackTrace(e);
        }
    }

    /**
     * Deletes an order plan on the server. The status row passes the plan id as orderId. Offline
     * handling, the progress dialog and the success steps match getStartEndProduction: listener,
     * two broadcasts, status dialog dismissal.
     */
    private void getDeleteOrder(String orderId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices()
                        .GetDeletePlan(((BaseActivity) mContext).getUserId_2(), orderId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> elements, Response<CommonStringModel> response) {
                        // A null body from an error status skips both branches, leaving only the
                        // progress dialog to close.
                        CommonStringModel model = response.body();

                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()
                                && model.getResultflag().equalsIgnoreCase("1")) {

                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }

                            // As with production changes, the listener gets onDeleteItem(true) so
                            // the owning screen can react.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update))));

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update))));

                            if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing()) {
                                mStatusShowActionDialog.dismiss();
                            }
                        } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                            Common.showToast(mContext, model.getMessage());
                        }

                        // Closed on every response, whatever the result flag.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> elements, Throwable t) {
                        // Failures only close the progress dialog, with no toast.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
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
     * Replaces an order's attachment list on the server with the string built by the delete
     * confirmation, which may be empty. Unlike the other two calls, it does not notify
     * mDeleteItem. On success it closes the attachment dialog instead of the status dialog.
     */
    private void getDeleteAttachment(String orderId, String attachment) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices()
                        .getDeleteOrderAttachment(((BaseActivity) mContext).getUserId_2(), attachment, orderId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> elements, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();

                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()
                                && model.getResultflag().equalsIgnoreCase("1")) {

                            // The server's message is shown only when it is non-empty. The two
                            // update broadcasts follow.
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update))));

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update))));

                            // Closes the attachment dialog, whose list was built before the delete
                            // and still holds the removed file.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                            Common.showToast(mContext, model.getMessage());
                        }

                        // Closed after every response, success or not.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> elements, Throwable t) {
                        // A failed request only closes the progress dialog.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });

            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Catches errors thrown while building or enqueuing the call, not those inside the
            // callbacks.
            Common.printStackTrace(e);
        }
    }
}

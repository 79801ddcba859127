/*
 * Shows stock-issue reel records in a RecyclerView, turning each record's HTML-bearing strings
 * into labelled plain text and hiding rows whose values are missing. A text query run through
 * getFilter narrows the shown list by a case-insensitive substring match over ten record fields,
 * then swaps mFilterList, which both getItemCount and binding read. Tapping a row's action button
 * copies that record's actions into the shared mActionArray and opens a dialog whose nested
 * adapter lists them; choosing one may open a delete confirmation and then closes the dialog. A
 * single mLastClickTime covers both lists, so a tap in either one within a second of the last
 * accepted tap is dropped. The host Activity must be a BaseActivity, because online checks and the
 * network service are reached by casting to it.
 */
package com.ant.jashpackaging.adapter;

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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.StockIssueReelReportListModel.ActionList;
import com.ant.jashpackaging.model.StockIssueReelReportListModel.DataList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockIssueReelReportListAdapter extends RecyclerView.Adapter<StockIssueReelReportListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    private AlertDialog mShowActionDialog, mShowAttachmentDialog;
    /**
     * Full record list. The filter always scans this list, never the shown subset, so widening a
     * query after narrowing it brings rows back.
     */
    private ArrayList<DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed. Positions in onBindViewHolder and the count in getItemCount refer
     * to this list, so it is replaced only together with notifyDataSetChanged.
     */
    private ArrayList<DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds, shared by the row action
     * buttons and the dialog's action rows. Starting at 0 lets the first tap through, since
     * elapsedRealtime counts from boot.
     */
    private long mLastClickTime = 0;
    /**
     * Reused buffer for the tapped record's actions. The dialog adapter holds this same object, so
     * its contents are replaced just before each dialog opens.
     */
    private ArrayList<ActionList> mActionArray = new ArrayList<>();


    /**
     * The list argument is stored as is, not copied, and both fields point at it until a filter
     * result replaces mFilterList.
     */
    public StockIssueReelReportListAdapter(Activity mContext, ArrayList<DataList> mItemList) {
        this.mContext = mContext;
        mList = mItemList;
        mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_issue_reel_report_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // The position indexes the filtered list, which matches what getItemCount reports.
                final DataList tmp = mFilterList.get(position);

                // Each field below follows one pattern: a non-null, non-empty value goes through
                // Html.fromHtml and String.valueOf to drop markup and keep plain text, then gets a
                // label prefix; otherwise a placeholder or a hidden row is set. Both branches
                // write the view because recycled holders still carry the previous record's
                // values.
                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    holder.txtCustomerName.setVisibility(View.VISIBLE);
                    holder.txtCustomerName.setText(": "+String.valueOf(Html.fromHtml(tmp.getCustomerName())));
                } else {
                    holder.txtCustomerName.setText("");
                    holder.txtCustomerName.setVisibility(View.GONE);
                }

                // Barcode and booking number carry their caption inside the text instead of the ":
                // " prefix, and they never change visibility.
                if (tmp.getBarcodeNo() != null && !tmp.getBarcodeNo().isEmpty()) {
                    holder.txtBarcodeNo.setText("Barcode No : " + String.valueOf(Html.fromHtml(tmp.getBarcodeNo())));
                } else {
                    holder.txtBarcodeNo.setText(":-");
                }

                if (tmp.getBookingNumber() != null && !tmp.getBookingNumber().isEmpty()) {
                    holder.txtBookingNo.setText("Booking No : " + String.valueOf(Html.fromHtml(tmp.getBookingNumber())));
                } else {
                    holder.txtBookingNo.setText(":-");
                }

                if (tmp.getCustomerLocationName() != null && !tmp.getCustomerLocationName().isEmpty()) {
                    holder.txtLocationName.setText(": "+String.valueOf(Html.fromHtml(tmp.getCustomerLocationName())));
                } else {
                    holder.txtLocationName.setText(":-");
                }

                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    holder.txtProductName.setText(": "+String.valueOf(Html.fromHtml(tmp.getProductName())));
                } else {
                    holder.txtProductName.setText(":-");
                }

                if (tmp.getReelWeight()!= null && !tmp.getReelWeight().isEmpty()) {
                    holder.txtReelWeight.setVisibility(View.VISIBLE);
                    holder.txtReelWeight.setText(": "+String.valueOf(Html.fromHtml(tmp.getReelWeight())));
                } else {
                    // Reel weight hides only its text view. llReelWeight is found in the holder but
                    // is not changed here.
                    holder.txtReelWeight.setVisibility(View.GONE);
                }

                // Supplier hides both its text and its container when empty.
                if (tmp.getSupplierName()!= null && !tmp.getSupplierName().isEmpty()) {
                    holder.llSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setText(": "+String.valueOf(Html.fromHtml(tmp.getSupplierName())));
                } else {
                    holder.txtSupplierName.setVisibility(View.GONE);
                    holder.llSupplierName.setVisibility(View.GONE);
                }

                // From here on, each optional field hides its whole container when empty. The ":-"
                // text is still set, but it stays unseen until a later record shows the row again.
                if (tmp.getPaperSize()!= null && !tmp.getPaperSize().isEmpty()) {
                    holder.llPaperSize.setVisibility(View.VISIBLE);
                    holder.txtPaperSize.setText(": "+String.valueOf(Html.fromHtml(tmp.getPaperSize())));
                } else {
                    holder.llPaperSize.setVisibility(View.GONE);
                    holder.txtPaperSize.setText(":-");
                }

                if (tmp.getPaperName()!= null && !tmp.getPaperName().isEmpty()) {
                    holder.llPaperType.setVisibility(View.VISIBLE);
                    holder.txtPaperType.setText(": "+String.valueOf(Html.fromHtml(tmp.getPaperName())));
                } else {
                    holder.llPaperType.setVisibility(View.GONE);
                    holder.txtPaperType.setText(":-");
                }

                if (tmp.getReelNo()!= null && !tmp.getReelNo().isEmpty()) {
                    holder.llReelNo.setVisibility(View.VISIBLE);
                    holder.txtReelNo.setText(": "+String.valueOf(Html.fromHtml(tmp.getReelNo())));
                } else {
                    holder.llReelNo.setVisibility(View.GONE);
                    holder.txtReelNo.setText(":-");
                }
                if (tmp.getReelLocation()!= null && !tmp.getReelLocation().isEmpty()) {
                    holder.llReelLocation.setVisibility(View.VISIBLE);
                    holder.txtReelLocation.setText(": "+String.valueOf(Html.fromHtml(tmp.getReelLocation())));
                } else {
                    holder.llReelLocation.setVisibility(View.GONE);
                    holder.txtReelLocation.setText(":-");
                }
                if (tmp.getPaperUsedFor()!= null && !tmp.getPaperUsedFor().isEmpty()) {
                    holder.llPaperUsedFor.setVisibility(View.VISIBLE);
                    holder.txtPaperUsedFor.setText(": "+String.valueOf(Html.fromHtml(tmp.getPaperUsedFor())));
                } else {
                    holder.llPaperUsedFor.setVisibility(View.GONE);
                    holder.txtPaperUsedFor.setText(":-");
                }

                // The button shows only when the record has at least one action, so a visible
                // button means a non-empty list at bind time.
                if (tmp.getActionList() != null && tmp.getActionList().size() > 0) {
                    holder.btnAction.setVisibility(View.VISIBLE);
                } else {
                    holder.btnAction.setVisibility(View.GONE);
                }

                // A new listener is set on every bind and captures this position's record, so a
                // recycled holder acts on the record it currently shows.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // One-second debounce. If a tap was accepted at 5000 ms, a tap at 5600
                            // ms gives 600 < 1000 and is dropped; a tap at 6200 ms passes and
                            // becomes the new reference time.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }

                            mLastClickTime = SystemClock.elapsedRealtime();
                            // When offline, the dialog does not open and only a toast appears.
                            if (((BaseActivity) mContext).isOnline()) {
                                // The list is cleared and refilled rather than reassigned, because
                                // the dialog adapter keeps a reference to this exact list.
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

            }
        } catch (Exception e) {
            // Any failure while binding is logged, and the row is left as far as binding got.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list. Before any filtering this equals the full list, since both
        // fields share one object.
        return mFilterList.size();
    }

    /**
     * A fresh Filter is built on each call. Under the Android Filter contract, performFiltering
     * runs off the main thread and publishResults runs on it.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is dereferenced directly, so a null query throws here.
                String charString = charSequence.toString();
                // Starts as the list shown now, so if the scan below throws, the display stays
                // unchanged.
                ArrayList<DataList> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<DataList> filteredList = new ArrayList<>();
                        // A row matches when any of ten fields, lowercased, contains the
                        // lowercased query. For example, the query "Kraft" matches a row whose
                        // paper name is "KRAFT 120". Booking number and paper-used-for are not
                        // searched, and raw strings are compared, so HTML markup inside a field
                        // can also match.
                        for (DataList row : mList) {
                            if (row.getReelWeight() != null && !row.getReelWeight().isEmpty() && row.getReelWeight().toLowerCase().contains(charString.toLowerCase())
                                    || ((row.getProductName() != null && !row.getProductName().isEmpty()) && row.getProductName().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getCustomerName() != null && !row.getCustomerName().isEmpty()) && row.getCustomerName().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getCustomerLocationName() != null && !row.getCustomerLocationName().isEmpty()) && row.getCustomerLocationName().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getSupplierName() != null && !row.getSupplierName().isEmpty()) && row.getSupplierName().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getPaperName() != null && !row.getPaperName().isEmpty()) && row.getPaperName().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getPaperSize() != null && !row.getPaperSize().isEmpty()) && row.getPaperSize().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getBarcodeNo() != null && !row.getBarcodeNo().isEmpty()) && row.getBarcodeNo().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getReelNo() != null && !row.getReelNo().isEmpty()) && row.getReelNo().toLowerCase().contains(charString.toLowerCase()))
                                    || ((row.getReelLocation() != null && !row.getReelLocation().isEmpty()) && row.getReelLocation().toLowerCase().contains(charString.toLowerCase()))) {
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
                // Replaces the shown list and redraws every row; filtering never modifies mList
                // itself.
                mFilterList = (ArrayList<DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each row view once. Several fields sit in views whose ids differ from the field
     * name: the barcode goes in txtdate, the booking number in txtStatus, and reel weight in
     * txtBookedQty and llBookedQty.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBarcodeNo, txtBookingNo, txtCustomerName,txtProductName,txtLocationName,txtSupplierName,txtPaperSize,txtPaperType,txtReelWeight,
                txtReelNo,txtPaperUsedFor,txtReelLocation;
        TextView btnAction, btnViewAttechment;
        View llSortingRemarks,llReelWeight,llPaperType,llPaperSize,llSupplierName,llProductName,llReelNo,llPaperUsedFor,llReelLocation,llDataMainView;

        public ViewHolder(View v) {
            super(v);

            txtBarcodeNo = v.findViewById(R.id.txtdate);
            txtBookingNo = v.findViewById(R.id.txtStatus);
            txtCustomerName = v.findViewById(R.id.txtCustomerName);
            txtProductName = v.findViewById(R.id.txtProductName);
            txtLocationName = v.findViewById(R.id.txtLocationName);
            txtSupplierName = v.findViewById(R.id.txtSupplierName);
            txtPaperSize = v.findViewById(R.id.txtPaperSize);
            txtPaperType = v.findViewById(R.id.txtPaperType);
            txtReelWeight = v.findViewById(R.id.txtBookedQty);
            txtReelNo = v.findViewById(R.id.txtReelNo);
            txtPaperUsedFor = v.findViewById(R.id.txtPaperUsedFor);
            txtReelLocation = v.findViewById(R.id.txtReelLocation);

            btnAction = v.findViewById(R.id.btnAction);
            btnViewAttechment = v.findViewById(R.id.btnViewAttechment);

            llReelWeight = v.findViewById(R.id.llBookedQty);
            llPaperType = v.findViewById(R.id.llPaperType);
            llPaperSize = v.findViewById(R.id.llPaperSize);
            llSupplierName = v.findViewById(R.id.llSupplierName);
            llProductName = v.findViewById(R.id.llProductName);
            llReelNo = v.findViewById(R.id.llReelNo);
            llPaperUsedFor = v.findViewById(R.id.llPaperUsedFor);
            llReelLocation = v.findViewById(R.id.llReelLocation);
            llDataMainView = v.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Asks the server to delete one issued reel, passing the user id, the given id and the fixed
     * value "1". A result flag of "1" shows the server message and sends a broadcast with the
     * report-update action, which any receiver registered for that action gets. Other replies only
     * show their message. The non-cancelable progress dialog is dismissed on both response and
     * failure.
     */
    private void getDeleteIssueReel(final String mSalesId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteStockIssueReel(((BaseActivity) mContext).getUserId_2(), mSalesId, "1");
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mItem = response.body();
                        if (mItem != null && mItem.getResultflag() != null && !mItem.getResultflag().isEmpty() && mItem.getResultflag().equalsIgnoreCase("1")) {

                            if (mItem.getMessage() != null && !mItem.getMessage().isEmpty()) {
                                Common.showToast(mContext, mItem.getMessage());
                            }

                            Intent intent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES also lets receivers in stopped apps
                            // get the broadcast.
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Stock_Issue_Reel_Report_Update));
                            mContext.sendBroadcast(intent);

                        } else if (mItem != null && mItem.getMessage() != null && !mItem.getMessage().isEmpty()) {
                            Common.showToast(mContext, mItem.getMessage());
                        }
                        // Dismissed after handling, whether or not the result succeeded; a null
                        // body reaches here with no toast.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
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
     * Builds a new non-cancelable dialog on each call and stores it in mShowActionDialog, which
     * the nested adapter uses to close it after an action is chosen. The dialog lists
     * mActionArray, so callers fill that buffer first, as the action button does.
     */
    public void showActionDialog(final DataList mData) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            // Back press and outside touches do not close it; it closes through the close icon or
            // after an action row is handled.
            mBuilder.setCancelable(false);
            mShowActionDialog = mBuilder.create();
            RecyclerView rv = mView.findViewById(R.id.recyclerViewYear);
            // A one-column grid, so the actions stack like a plain vertical list.
            GridLayoutManager llm = new GridLayoutManager(mContext, 1);
            rv.setLayoutManager(llm);
            rv.setAdapter(new StockIssueReelReportListAdapter.ActionListDataAdpterList(mContext, mActionArray, mData));

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The animation is set on the window attributes before show, so it applies when the
            // dialog opens.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Lists the actions of one record inside the action dialog. As an inner class, it reads and
     * writes the outer mLastClickTime and mShowActionDialog.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<StockIssueReelReportListAdapter.ActionListDataAdpterList.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<ActionList> mList = new ArrayList<>();
        private DataList mData;

        /**
         * mItemList is the outer mActionArray, shared rather than copied; mData is the record the
         * actions apply to.
         */
        public ActionListDataAdpterList(Activity mContext, ArrayList<ActionList> mItemList, DataList mData) {
            this.mContext = mContext;
            this.mList = mItemList;
            this.mData = mData;
        }

        @NonNull
        @Override
        public StockIssueReelReportListAdapter.ActionListDataAdpterList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new StockIssueReelReportListAdapter.ActionListDataAdpterList.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull StockIssueReelReportListAdapter.ActionListDataAdpterList.ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    // Binding reads only the action name; the id is read on tap.
                    final ActionList tmp = mList.get(position);
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Same one-second window and same timestamp as the row button, so
                                // an action tapped within a second of opening the dialog is
                                // ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }

                                mLastClickTime = SystemClock.elapsedRealtime();
                                // An action with a null or empty id does nothing and leaves the
                                // dialog open.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {
                                    if (tmp.getActionId().equalsIgnoreCase("0")) {

                                    } else if (tmp.getActionId().equalsIgnoreCase("1")) {

                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // Id "2" asks for confirmation in a separate alert built
                                        // on this adapter's own activity; NO just closes that
                                        // alert.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActionListDataAdpterList.this.mContext);
                                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                                        alertDialogBuilder.setTitle(R.string.msg_alert);
                                        alertDialogBuilder.setMessage("Are you sure you want to Delete Booked Order ?");
                                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialogBuilder.show();
                                    }

                                    // Runs for any non-empty id after the branch above, so the
                                    // action dialog closes while the confirmation alert stays up.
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
            // Reads the shared buffer, so clearing it while the dialog is open changes the count
            // without a notify call.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                // The bold typeface comes from a static field on BaseActivity and is applied once
                // per holder.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}

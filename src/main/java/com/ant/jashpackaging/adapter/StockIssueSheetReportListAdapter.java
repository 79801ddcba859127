/*
 * Shows stock issue records in a scrolling list, one row per record, and lets the user filter the
 * list by text and open a per-row action menu. Each row shows a record's non-empty fields and
 * hides the rest. A text query builds a new list from the full list, and the rows are then redrawn
 * from it. Tapping a row's action button copies that record's actions into a shared list and opens
 * a dialog whose nested list adapter shows them. One click timestamp is shared by both adapters,
 * so taps in the row and in the dialog are limited together.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.StockIssueReelReportListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps two list references: mList is the full data set and mFilterList is what the rows are drawn
 * from. Both start as the same list object. They only diverge after a non-empty query replaces
 * mFilterList with a newly built list.
 */
public class StockIssueSheetReportListAdapter extends RecyclerView.Adapter<StockIssueSheetReportListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered data. The filter always searches this list, so the query "ab" followed by
     * "abc" does not narrow the previous result.
     */
    private ArrayList<StockIssueReelReportListModel.DataList> mList = new ArrayList<>();
    /**
     * Source for getItemCount and onBindViewHolder. Positions passed to onBindViewHolder index
     * into this list, not into mList.
     */
    private ArrayList<StockIssueReelReportListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Only stored by deleteCartItemListner; nothing in this class reads it.
     */
    private DeleteDataListner mDeleteItem;
    private Activity mContext;
    private AlertDialog mShowActionDialog;
    private AlertDialog mShowAttachmentDialog;
    /**
     * Elapsed-realtime time of the last accepted tap, shared with the nested action adapter. Any
     * tap less than 1000 ms after it is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * One list reused for every action dialog. It is cleared and refilled on each action-button
     * tap, and the nested adapter holds this same object.
     */
    private ArrayList<StockIssueReelReportListModel.ActionList> mActionArray = new ArrayList<>();


    /**
     * The context must be a BaseActivity, because the click and delete paths cast it to reach
     * isOnline and the service calls. The list is stored by reference, not copied.
     */
    public StockIssueSheetReportListAdapter(Activity context, ArrayList<StockIssueReelReportListModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
        // Sharing the reference means the first bind, before any filtering, draws straight from
        // the caller's list.
        this.mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    @Override
    public StockIssueSheetReportListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call inflates a fresh row from the reel report row layout. The row is attached
        // later by the RecyclerView, so attachToRoot is false.
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stock_issue_reel_report_list_row_layout, parent, false);

        // Refreshes the viewinflater field on each row creation; the binding code below does not
        // read it.
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new StockIssueSheetReportListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StockIssueSheetReportListAdapter.ViewHolder viewHolder, int position) {
        // Any exception during binding is caught and logged, so a bad record leaves that row only
        // partly updated instead of crashing the list.
        try {
            if (mFilterList != null) {
                final StockIssueReelReportListModel.DataList tmp = mFilterList.get(position);

                // Rows are recycled, so every field sets both the shown and the hidden state.
                // Without the else branches, a reused row would still show the previous record's
                // values.
                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    viewHolder.txtCustomerName.setVisibility(View.VISIBLE);
                    // Concatenating the Spanned result of Html.fromHtml with a String calls
                    // toString, so the tags are parsed out and only the plain text is shown, with
                    // no styling.
                    viewHolder.txtCustomerName.setText(": " + Html.fromHtml(tmp.getCustomerName()));
                } else {
                    viewHolder.txtCustomerName.setText("");
                    viewHolder.txtCustomerName.setVisibility(View.GONE);
                }

                if (tmp.getBarcodeNo() != null && !tmp.getBarcodeNo().isEmpty()) {
                    // Barcode and booking number stay visible even when empty, showing ":-"
                    // instead of being hidden.
                    viewHolder.txtBarcodeNo.setText("Barcode No : " + Html.fromHtml(tmp.getBarcodeNo()));
                } else {
                    viewHolder.txtBarcodeNo.setText(":-");
                }

                if (tmp.getBookingNumber() != null && !tmp.getBookingNumber().isEmpty()) {
                    viewHolder.txtBookingNo.setText("Booking No : " + Html.fromHtml(tmp.getBookingNumber()));
                } else {
                    viewHolder.txtBookingNo.setText(":-");
                }

                if (tmp.getCustomerLocationName() != null && !tmp.getCustomerLocationName().isEmpty()) {
                    viewHolder.txtLocationName.setText(": " + Html.fromHtml(tmp.getCustomerLocationName()));
                } else {
                    viewHolder.txtLocationName.setText(":-");
                }

                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    viewHolder.txtProductName.setText(": " + Html.fromHtml(tmp.getProductName()));
                } else {
                    viewHolder.txtProductName.setText(":-");
                }

                // Only the value view is hidden when the weight is empty. The title is rewritten
                // here because the row layout is shared with the reel report, and its
                // booked-quantity slot is reused for bundle weight.
                if (tmp.getBundleWt() != null && !tmp.getBundleWt().isEmpty()) {
                    viewHolder.txtBundleWeight.setVisibility(View.VISIBLE);
                    viewHolder.txtBundleWeightTitle.setText("Bundle Wt(Kg)");
                    viewHolder.txtBundleWeight.setText(": " + Html.fromHtml(tmp.getBundleWt()));
                } else {
                    viewHolder.txtBundleWeight.setVisibility(View.GONE);
                }

                // For these optional fields the whole container is hidden, so the label disappears
                // together with the value.
                if (tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty()) {
                    viewHolder.llSupplierName.setVisibility(View.VISIBLE);
                    viewHolder.txtSupplierName.setVisibility(View.VISIBLE);
                    viewHolder.txtSupplierName.setText(": " + Html.fromHtml(tmp.getSupplierName()));
                } else {
                    viewHolder.txtSupplierName.setVisibility(View.GONE);
                    viewHolder.llSupplierName.setVisibility(View.GONE);
                }

                if (tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty()) {
                    viewHolder.llPaperSize.setVisibility(View.VISIBLE);
                    viewHolder.txtPaperSize.setText(": " + Html.fromHtml(tmp.getPaperSize()));
                } else {
                    viewHolder.llPaperSize.setVisibility(View.GONE);
                    viewHolder.txtPaperSize.setText(":-");
                }

                if (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty()) {
                    viewHolder.llPaperType.setVisibility(View.VISIBLE);
                    viewHolder.txtPaperType.setText(": " + Html.fromHtml(tmp.getPaperName()));
                } else {
                    viewHolder.llPaperType.setVisibility(View.GONE);
                    viewHolder.txtPaperType.setText(":-");
                }

                if (tmp.getBundleSrNo() != null && !tmp.getBundleSrNo().isEmpty()) {
                    viewHolder.llReelNo.setVisibility(View.VISIBLE);
                    // The reel-number slot of the shared layout is relabelled to show the bundle
                    // serial number for sheet records.
                    viewHolder.txtReelNoTitle.setText("Bundle Sr.No");
                    viewHolder.txtReelNo.setText(": " + Html.fromHtml(tmp.getBundleSrNo()));
                } else {
                    viewHolder.llReelNo.setVisibility(View.GONE);
                    viewHolder.txtReelNo.setText(":-");
                }

                // The reel-location slot is relabelled as the sheet location. The value still
                // comes from getReelLocation.
                if (tmp.getReelLocation() != null && !tmp.getReelLocation().isEmpty()) {
                    viewHolder.llReelLocation.setVisibility(View.VISIBLE);
                    viewHolder.txtReelLocationTitle.setText("Sheet Location");
                    viewHolder.txtReelLocation.setText(": " + Html.fromHtml(tmp.getReelLocation()));
                } else {
                    viewHolder.llReelLocation.setVisibility(View.GONE);
                    viewHolder.txtReelLocation.setText(":-");
                }

                if (tmp.getPaperUsedFor() != null && !tmp.getPaperUsedFor().isEmpty()) {
                    viewHolder.llPaperUsedFor.setVisibility(View.VISIBLE);
                    viewHolder.txtPaperUsedFor.setText(": " + Html.fromHtml(tmp.getPaperUsedFor()));
                } else {
                    viewHolder.llPaperUsedFor.setVisibility(View.GONE);
                    viewHolder.txtPaperUsedFor.setText(":-");
                }

                if (tmp.getTotalReel() != null && !tmp.getTotalReel().isEmpty()) {
                    viewHolder.llTotalReel.setVisibility(View.VISIBLE);
                    viewHolder.txtTotalReel.setText(": " + Html.fromHtml(tmp.getTotalReel()));
                } else {
                    viewHolder.llTotalReel.setVisibility(View.GONE);
                    viewHolder.txtTotalReel.setText(":-");
                }

                if (tmp.getTotalSheets() != null && !tmp.getTotalSheets().isEmpty()) {
                    viewHolder.llTotalSheets.setVisibility(View.VISIBLE);
                    viewHolder.txtTotalSheets.setText(": " + Html.fromHtml(tmp.getTotalSheets()));
                } else {
                    viewHolder.llTotalSheets.setVisibility(View.GONE);
                    viewHolder.txtTotalSheets.setText(":-");
                }

                // The action button appears only when the record has at least one action. A null
                // list and an empty list are treated the same.
                if (tmp.getActionList() != null && tmp.getActionList().size() >0) {
                    viewHolder.btnAction.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btnAction.setVisibility(View.GONE);
                }

                // A new listener is attached on every bind, so it captures the record at this
                // position rather than a stale one from a recycled row.
                viewHolder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Example: an accepted tap at 5000 ms elapsed makes a tap at 5600 ms
                            // return early, since 600 < 1000. A tap at 6100 ms goes through.
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                return;
                            }
                            // The timestamp is updated before the online check, so an offline tap
                            // also starts a new 1000 ms window.
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // The shared action list must be filled before showActionDialog
                                // runs, because the dialog's adapter is built on this same list
                                // object.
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
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());

        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a query that matches nothing the RecyclerView shows
        // zero rows.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. performFiltering runs off the main thread and
        // publishResults runs on it, so only publishResults touches the adapter state the UI
        // reads.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts from the current visible list. If building the filtered list throws, the
                // result stays this list and the rows are unchanged.
                ArrayList<StockIssueReelReportListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list reference rather than a copy.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<StockIssueReelReportListModel.DataList> filteredList = new ArrayList<>();
                        for (StockIssueReelReportListModel.DataList tmp : mList) {
                            // Since && binds tighter than ||, each line is a self-contained null,
                            // empty and contains test for one of ten fields. A record matches if
                            // any one field contains the query, ignoring case. Example: the query
                            // "KRA" matches a paper name "Kraft 120". Booking number, bundle
                            // fields and totals are not searched.
                            if (tmp.getReelWeight() != null && !tmp.getReelWeight().isEmpty() && tmp.getReelWeight().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getProductName() != null && !tmp.getProductName().isEmpty() && tmp.getProductName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty() && tmp.getCustomerName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getCustomerLocationName() != null && !tmp.getCustomerLocationName().isEmpty() && tmp.getCustomerLocationName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty() && tmp.getSupplierName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getPaperName() != null && !tmp.getPaperName().isEmpty() && tmp.getPaperName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty() && tmp.getPaperSize().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getBarcodeNo() != null && !tmp.getBarcodeNo().isEmpty() && tmp.getBarcodeNo().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getReelNo() != null && !tmp.getReelNo().isEmpty() && tmp.getReelNo().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getReelLocation() != null && !tmp.getReelLocation().isEmpty() && tmp.getReelLocation().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(tmp);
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
                // The unchecked cast is sound only because performFiltering always stores an
                // ArrayList of records in values. notifyDataSetChanged then rebinds every row.
                mFilterList = (ArrayList<StockIssueReelReportListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches row views once per inflation so binding does not repeat the lookups. Several fields
     * are read from layout ids with other names, for example the barcode from txtdate, the booking
     * number from txtStatus and the bundle weight from txtBookedQty.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView
                txtBarcodeNo
                        , txtBookingNo
                        , txtCustomerName
                        , txtProductName
                        , txtLocationName
                        , txtSupplierName
                        , txtPaperSize
                        , txtPaperType
                        , txtBundleWeight
                        , txtBundleWeightTitle
                        , txtReelNo
                        , txtReelNoTitle
                        , txtPaperUsedFor
                        , txtReelLocation
                        , txtReelLocationTitle
                        , txtTotalReel
                        , txtTotalReelTitle
                        , txtTotalSheetsTitle
                        , txtTotalSheets
                ;
        TextView btnAction, btnViewAttechment;
        /**
         * Only some of these containers are set to shown or hidden in onBindViewHolder. The others
         * are looked up in the constructor only.
         */
        View llBundleWeight, llPaperType, llPaperSize, llSupplierName, llProductName, llReelNo, llPaperUsedFor, llReelLocation, llTotalReel, llTotalSheets;
        View llDataMainView, llSortingRemarks;


        public ViewHolder(View itemView) {
            super(itemView);
            txtBarcodeNo = (TextView) itemView.findViewById(R.id.txtdate);
            txtBookingNo = (TextView) itemView.findViewById(R.id.txtStatus);
            txtCustomerName = (TextView) itemView.findViewById(R.id.txtCustomerName);
            txtProductName = (TextView) itemView.findViewById(R.id.txtProductName);
            txtLocationName = (TextView) itemView.findViewById(R.id.txtLocationName);
            txtSupplierName = (TextView) itemView.findViewById(R.id.txtSupplierName);
            txtPaperSize = (TextView) itemView.findViewById(R.id.txtPaperSize);
            txtPaperType = (TextView) itemView.findViewById(R.id.txtPaperType);
            txtBundleWeight = (TextView) itemView.findViewById(R.id.txtBookedQty);
            txtBundleWeightTitle = (TextView) itemView.findViewById(R.id.txtBookedQtyTitle);
            txtReelNo = (TextView) itemView.findViewById(R.id.txtReelNo);
            txtReelNoTitle = (TextView) itemView.findViewById(R.id.txtReelNoTitle);
            txtPaperUsedFor = (TextView) itemView.findViewById(R.id.txtPaperUsedFor);
            txtReelLocation = (TextView) itemView.findViewById(R.id.txtReelLocation);
            txtReelLocationTitle = (TextView) itemView.findViewById(R.id.txtReelLocationTitle);
            txtTotalReel = (TextView) itemView.findViewById(R.id.txtTotalReel);
            txtTotalReelTitle = (TextView) itemView.findViewById(R.id.txtTotalReelTitle);
            txtTotalSheetsTitle = (TextView) itemView.findViewById(R.id.txtTotalSheetsTitle);
            txtTotalSheets = (TextView) itemView.findViewById(R.id.txtTotalSheets);
            btnAction = (TextView) itemView.findViewById(R.id.btnAction);
            btnViewAttechment = (TextView) itemView.findViewById(R.id.btnViewAttechment);
            llBundleWeight = itemView.findViewById(R.id.llBookedQty);
            llPaperType = itemView.findViewById(R.id.llPaperType);
            llPaperSize = itemView.findViewById(R.id.llPaperSize);
            llSupplierName = itemView.findViewById(R.id.llSupplierName);
            llProductName = itemView.findViewById(R.id.llProductName);
            llReelNo = itemView.findViewById(R.id.llReelNo);
            llPaperUsedFor = itemView.findViewById(R.id.llPaperUsedFor);
            llReelLocation = itemView.findViewById(R.id.llReelLocation);
            llTotalReel = itemView.findViewById(R.id.llTotalReel);
            llTotalSheets = itemView.findViewById(R.id.llTotalSheets);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }


    /**
     * Sends the current user's id, the given record id and the value "2" to the delete-stock-issue
     * service, blocking input with a non-cancelable progress dialog until the call returns.
     */
    private void getDeleteIssueReel(final String stockIssueReelId) {
        try {
            // Offline, no request is made and only the connection toast is shown.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteStockIssueReel(((BaseActivity) mContext).getUserId_2(), stockIssueReelId, "2");

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel model = response.body();

                        // Success means a non-null body whose resultflag equals "1", ignoring
                        // case. Any other flag, or an empty or null body, goes to the else branch.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            // On success, a broadcast with the action named in the string
                            // resources is sent so that registered receivers can reload the
                            // report. FLAG_INCLUDE_STOPPED_PACKAGES also lets it reach packages in
                            // the stopped state.
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Stock_Issue_sheet_Bundle_Report_Update));
                            mContext.sendBroadcast(intent);
                        } else {
                            // On a failure flag, the server's message is shown only if present;
                            // otherwise the user sees nothing besides the dialog closing.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // The dialog is dismissed in both onResponse and onFailure. Without this,
                        // the non-cancelable dialog would block the screen for good.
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
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Builds a non-cancelable dialog that lists the entries currently in mActionArray, with the
     * record passed in for the actions to use. It is stored in mShowActionDialog so that the close
     * button and the nested adapter's taps can dismiss it.
     */
    public void showActionDialog(final StockIssueReelReportListModel.DataList data) {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            // Back presses and outside taps do not close it; only the close icon or an action tap
            // does.
            dialogBuilder.setCancelable(false);
            mShowActionDialog = dialogBuilder.create();

            RecyclerView recyclerViewLicence = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // A grid with a span of 1 lays the actions out as a single column.
            recyclerViewLicence.setLayoutManager(new GridLayoutManager(mContext, 1));

            // The adapter gets the shared list by reference, so refilling mActionArray before the
            // next dialog changes what a still-open adapter would read.
            ActionListDataAdpterList adapter = new ActionListDataAdpterList(mContext, mActionArray, data);
            recyclerViewLicence.setAdapter(adapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style is set on the window attributes before show so the open
            // transition uses it.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * A non-static inner class, so mLastClickTime and mShowActionDialog here refer to the outer
     * adapter's fields. Only mList and mContext are shadowed by its own fields.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private ArrayList<StockIssueReelReportListModel.ActionList> mList = new ArrayList<>();
        private Activity mContext;
        private StockIssueReelReportListModel.DataList mData;

        public ActionListDataAdpterList(Activity context, ArrayList<StockIssueReelReportListModel.ActionList> list, StockIssueReelReportListModel.DataList data) {
            this.mContext = context;
            // Holds the outer mActionArray object itself, so its item count follows that list.
            this.mList = list;
            this.mData = data;
        }

        @Override
        public ActionListDataAdpterList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);

            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ActionListDataAdpterList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpterList.ViewHolder viewHolder, int position) {
            try {

                if (mList != null) {
                    final StockIssueReelReportListModel.ActionList tmp = mList.get(position);

                    // The action name is shown as plain text from Html.fromHtml, or cleared when
                    // missing so a recycled row does not keep an old label.
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        viewHolder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                // Shares the outer 1000 ms window. An action tapped within a
                                // second of the action button that opened this dialog is ignored.
                                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                    return;
                                }

                                mLastClickTime = SystemClock.elapsedRealtime();

                                // A null or empty action id does nothing at all, and the action
                                // dialog stays open.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {

                                    // Only id "2" has behaviour here. It opens a confirmation
                                    // dialog with YES and NO buttons, and NO just dismisses it.
                                    if (tmp.getActionId().equalsIgnoreCase("0")) {
                                    } else if (tmp.getActionId().equalsIgnoreCase("1")) {
                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setIcon(R.mipmap.ic_launcher);
                                        builder.setTitle(R.string.msg_alert);
                                        builder.setMessage("Are you sure you want to Delete Booked Order ?");

                                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.show();
                                    }

                                    // Runs for every non-empty action id, so the action dialog
                                    // closes after any handled tap. For id "2" the confirmation
                                    // built just before stays on screen by itself.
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
            // Reads the shared action list's size at each layout pass.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                // The bold typeface comes from a static field on BaseActivity and is applied once
                // when the row is created, not on every bind.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}

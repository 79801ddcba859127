/*
 * Shows the goods-received sheet rows of a list in a RecyclerView, hiding each detail line whose
 * value is empty, and filters the rows by text against sheet barcode, bundle number or location
 * name. Each row's action button fills the shared mActionArray from that row and opens a
 * non-cancelable dialog whose inner adapter lists the actions. Choosing action id "1" asks for
 * confirmation and then calls the delete service through Retrofit. A success reports back through
 * the DeleteDataListner given to deleteCartItemListner, so that listener must be set before a
 * delete is run. One mLastClickTime debounces both the row buttons and the dialog's action rows.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ant.jashpackaging.model.PoGRNSheetListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host passed in must be a BaseActivity, because the click and delete paths cast mContext to
 * it for the online check, the Retrofit service and the user id.
 */
public class ReceivedViewPoGRNForSheetListAdapter extends RecyclerView.Adapter<ReceivedViewPoGRNForSheetListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full data set as handed in by the caller; the filter always searches this list, never the
     * filtered one.
     */
    private ArrayList<PoGRNSheetListModel.Datum> mList = new ArrayList<>();
    /**
     * Rows currently displayed; it starts as the very same list object as mList, and an empty
     * search points it back at mList.
     */
    private ArrayList<PoGRNSheetListModel.Datum> mFilterList = new ArrayList<>();
    /**
     * Shared by the outer action button and the inner action rows, so a click on either within
     * 1000 ms of the last accepted click on either is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Reused buffer, cleared and refilled from the tapped row on each accepted button click; the
     * dialog's inner adapter holds this same list object.
     */
    private ArrayList<PoGRNSheetListModel.ActionList> mActionArray = new ArrayList<>();
    /**
     * Most recent action dialog; it is dismissed by its close button, by choosing an action that
     * has an id, and after a successful delete.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Optional callback; while it is null a successful delete only shows the server message.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * Stores the caller's list without copying, so later changes by the caller show after a notify
     * call.
     */
    public ReceivedViewPoGRNForSheetListAdapter(Activity context, ArrayList<PoGRNSheetListModel.Datum> mList2) {
        mContext = context;
        this.mList = mList2;
        this.mFilterList = this.mList;

    }

    /**
     * Registers the listener told about a successful delete; it can be replaced or cleared with
     * null at any time.
     */
    public void deleteCartItemListner(DeleteDataListner DeleteItem) {
        this.mDeleteItem = DeleteItem;
    }

    /**
     * Inflates one row without attaching it to the parent; RecyclerView attaches it itself.
     */
    @Override
    public ReceivedViewPoGRNForSheetListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                              int viewType) {
        Context context = parent.getContext();
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.received_view_po_grn_material_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ReceivedViewPoGRNForSheetListAdapter.ViewHolder(convertView);
    }

    /**
     * Binds one filtered row: each optional text field is shown only when non-null and non-empty,
     * otherwise its container is hidden and the text reset to ":-" so a recycled row never keeps a
     * previous value.
     */
    @Override
    public void onBindViewHolder(final ReceivedViewPoGRNForSheetListAdapter.ViewHolder holder, final int position) {
        try {
            if (this.mFilterList != null) {
                final PoGRNSheetListModel.Datum mData = mFilterList.get(position);
                if (mData.getNumberReemInBundle() != null && !mData.getNumberReemInBundle().isEmpty()) {
                    holder.llReamsInBundle.setVisibility(View.VISIBLE);
                    // Concatenating the Spanned from Html.fromHtml into a String keeps only its
                    // plain text, so markup is stripped and no styling survives; for example
                    // "<b>10</b>" shows as ": 10".
                    holder.txtReamsInBundle.setText(": " + Html.fromHtml(mData.getNumberReemInBundle()));
                } else {
                    holder.llReamsInBundle.setVisibility(View.GONE);
                    holder.txtReamsInBundle.setText(":-");
                }

                if (mData.getNumberSheetInReem() != null && !mData.getNumberSheetInReem().isEmpty()) {
                    holder.llSheetsInReam.setVisibility(View.VISIBLE);
                    holder.txtSheetsInReam.setText(": " + Html.fromHtml(mData.getNumberSheetInReem()));
                } else {
                    holder.llSheetsInReam.setVisibility(View.GONE);
                    holder.txtSheetsInReam.setText(":-");
                }

                // Unlike the other fields, visibility is switched on the text view itself rather
                // than on a container, and no placeholder is written in the empty case.
                if (mData.getSheetBarcode() != null && !mData.getSheetBarcode().isEmpty()) {
                    holder.txtSheetBarcode.setVisibility(View.VISIBLE);
                    holder.txtSheetBarcode.setText(": " + Html.fromHtml(mData.getSheetBarcode()));
                } else {
                    holder.txtSheetBarcode.setVisibility(View.GONE);
                }

                if (mData.getJashBundleNumber() != null && !mData.getJashBundleNumber().isEmpty()) {
                    holder.llBundleNo.setVisibility(View.VISIBLE);
                    holder.txtBundleNo.setText(": " + Html.fromHtml(mData.getJashBundleNumber()));
                } else {
                    holder.llBundleNo.setVisibility(View.GONE);
                    holder.txtBundleNo.setText(":-");
                }

                if (mData.getPerReemsWeight() != null && !mData.getPerReemsWeight().isEmpty()) {
                    holder.llReamWeight.setVisibility(View.VISIBLE);
                    holder.txtReamWeight.setText(": " + Html.fromHtml(mData.getPerReemsWeight()));
                } else {
                    holder.llReamWeight.setVisibility(View.GONE);
                    holder.txtReamWeight.setText(":-");
                }

                if (mData.getItemUnitName() != null && !mData.getItemUnitName().isEmpty()) {
                    holder.llUnit.setVisibility(View.VISIBLE);
                    holder.txtUnit.setText(": " + Html.fromHtml(mData.getItemUnitName()));
                } else {
                    holder.llUnit.setVisibility(View.GONE);
                    holder.txtUnit.setText(":-");
                }

                if (mData.getTotalSheet() != null && !mData.getTotalSheet().isEmpty()) {
                    holder.llTotalSheet.setVisibility(View.VISIBLE);
                    holder.txtTotalSheet.setText(": " + Html.fromHtml(mData.getTotalSheet()));
                } else {
                    holder.llTotalSheet.setVisibility(View.GONE);
                    holder.txtTotalSheet.setText(":-");
                }

                if (mData.getTotalAmount() != null && !mData.getTotalAmount().isEmpty()) {
                    holder.llTotalAmount.setVisibility(View.VISIBLE);
                    holder.txtTotalAmount.setText(": " + Html.fromHtml(mData.getTotalAmount()));
                } else {
                    holder.llTotalAmount.setVisibility(View.GONE);
                    holder.txtTotalAmount.setText(":-");
                }

                if (mData.getNetWeight() != null && !mData.getNetWeight().isEmpty()) {
                    holder.llNetWeight.setVisibility(View.VISIBLE);
                    holder.txtNetWeight.setText(": " + Html.fromHtml(mData.getNetWeight()));
                } else {
                    holder.llNetWeight.setVisibility(View.GONE);
                    holder.txtNetWeight.setText(":-");
                }

                if (mData.getRatePerKG() != null && !mData.getRatePerKG().isEmpty()) {
                    holder.llRatePerKg.setVisibility(View.VISIBLE);
                    holder.txtRatePerKg.setText(": " + Html.fromHtml(mData.getRatePerKG()));
                } else {
                    holder.llRatePerKg.setVisibility(View.GONE);
                    holder.txtRatePerKg.setText(":-");
                }

                // The button appears only when the row has at least one action, so a click always
                // has a non-empty list to copy.
                if (mData.getActionList() != null && mData.getActionList().size() > 0) {
                    holder.btnAction.setVisibility(View.VISIBLE);
                } else {
                    holder.btnAction.setVisibility(View.GONE);
                }

                // A new listener is set on every bind so that it captures this position's mData,
                // not the data of whatever row the holder showed before.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Example: an accepted click at 5000 ms makes a click at 5600 ms
                            // return at once, while a click at 6100 ms is accepted and becomes the
                            // new reference time.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            } else {
                                mLastClickTime = SystemClock.elapsedRealtime();
                                // Offline taps show the connection message and open no dialog, so
                                // the delete service cannot be reached from an offline row.
                                if (((BaseActivity) mContext).isOnline()) {
                                    // Clearing before addAll keeps actions of a previously opened
                                    // row from mixing into this row's list.
                                    mActionArray.clear();
                                    mActionArray.addAll(mData.getActionList());
                                    showActionDialog(mData);
                                } else {
                                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });


            }
        } catch (Exception e) {
            // Any exception while binding is only logged, which leaves the holder partly bound
            // with whatever earlier steps already set.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * The count follows mFilterList, so it matches exactly what onBindViewHolder can index.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Holds the views of one row, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCancelledDate;
        TextView txtdate;
        TextView txtStatus;
        TextView txtReamsInBundle;
        TextView txtSheetsInReam;
        TextView txtSheetBarcode;
        TextView txtBundleNo;
        TextView txtReamWeight;
        TextView txtUnit;
        TextView txtTotalSheet;
        TextView txtTotalAmount;
        TextView txtNetWeight;
        TextView txtRatePerKg;
        TextView btnAction;
        TextView btnViewAttechment;
        TextView btnViewAttechment1;

        View llSheetBarcode;
        View llSheetsInReam;
        View llReamsInBundle;
        View llBundleNo;
        View llReamWeight;
        View llUnit;
        View llTotalSheet;
        View llTotalAmount;
        View llNetWeight;
        View llRatePerKg;
        View llDataMainView;


        public ViewHolder(final View itemView) {
            super(itemView);
            txtCancelledDate = (TextView) itemView.findViewById(R.id.txtCancelledDate);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            // Several fields are wired to layout ids whose names differ from the field names;
            // onBindViewHolder writes by field name, so changing a pairing here changes which
            // on-screen view shows each value.
            txtReamsInBundle = (TextView) itemView.findViewById(R.id.txtPaperSize);
            txtSheetsInReam = (TextView) itemView.findViewById(R.id.txtPaperType);
            txtSheetBarcode = (TextView) itemView.findViewById(R.id.txtBookedQty);
            txtBundleNo = (TextView) itemView.findViewById(R.id.txtIssueBy);
            txtReamWeight = (TextView) itemView.findViewById(R.id.txtBookedBy);
            txtUnit = (TextView) itemView.findViewById(R.id.txtcancelReason);
            txtTotalSheet = (TextView) itemView.findViewById(R.id.txtTotalSheet);
            txtTotalAmount = (TextView) itemView.findViewById(R.id.txtTotalAmount);
            txtNetWeight = (TextView) itemView.findViewById(R.id.txtNetWeight);
            txtRatePerKg = (TextView) itemView.findViewById(R.id.txtRatePerKg);
            btnAction = (TextView) itemView.findViewById(R.id.btnAction);
            btnViewAttechment = (TextView) itemView.findViewById(R.id.btnViewAttechment);
            btnViewAttechment1 = (TextView) itemView.findViewById(R.id.btnViewAttechment1);

            llSheetBarcode = itemView.findViewById(R.id.llBookedQty);
            llSheetsInReam = itemView.findViewById(R.id.llPaperType);
            llReamsInBundle = itemView.findViewById(R.id.llPaperSize);
            llBundleNo = itemView.findViewById(R.id.llIssueBy);
            llReamWeight = itemView.findViewById(R.id.llBookedBy);
            llUnit = itemView.findViewById(R.id.llCancelReason);
            llTotalSheet = itemView.findViewById(R.id.llTotalSheet);
            llTotalAmount = itemView.findViewById(R.id.llTotalAmount);
            llNetWeight = itemView.findViewById(R.id.llNetWeight);
            llRatePerKg = itemView.findViewById(R.id.llRatePerKg);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);

        }
    }

    /**
     * Each call builds a fresh Filter object that works on the adapter's own lists.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchText = charSequence.toString();
                if (searchText.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<PoGRNSheetListModel.Datum> filteredList = new ArrayList<>();
                        for (PoGRNSheetListModel.Datum row : mList) {
                            if ((row.getSheetBarcode() != null && !row.getSheetBarcode().isEmpty() && row.getSheetBarcode().toLowerCase().contains(searchText.toLowerCase()))
                                    || (row.getJashBundleNumber() != null && !row.getJashBundleNumber().isEmpty() && row.getJashBundleNumber().toLowerCase().contains(searchText.toLowerCase()))
                                    || (row.getLocationName() != null && !row.getLocationName().isEmpty() && row.getLocationName().toLowerCase().contains(searchText.toLowerCase()))
                            ) {
                                filteredList.add(row);
                            }
                        }
                        // If an exception interrupts the loop, mFilterList keeps its previous
                        // contents and that list is returned unchanged.
                        mFilterList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering and redraws every row from the
                // newly chosen list.
                mFilterList = (ArrayList<PoGRNSheetListModel.Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds a dialog that cannot be cancelled with back or an outside touch, so only its close
     * icon or a chosen action closes it. The single-column grid lays the actions out as a plain
     * vertical list.
     */
    public void showActionDialog(final PoGRNSheetListModel.Datum mData) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);


            mShowActionDialog = builder.create();

            RecyclerView recyclerViewYear = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The inner adapter gets the shared mActionArray and the tapped row, which it later
            // needs for the sheet id of a delete.
            ActionListDataAdpterList mAdapter = new ActionListDataAdpterList(mContext, mActionArray, mData);
            recyclerViewYear.setAdapter(mAdapter);

            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the created dialog before show, so the window uses it
            // from the first appearance.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the action names of one row inside the action dialog. Tapping an action with a
     * non-empty id closes the action dialog; id "1" also opens a separate delete confirmation that
     * remains on screen after the action dialog closes.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {

        /**
         * These fields shadow the outer adapter's fields of the same names, so inside this class
         * mList means the action list, while mLastClickTime and mShowActionDialog still refer to
         * the outer adapter.
         */
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<PoGRNSheetListModel.ActionList> mList = new ArrayList<>();
        private PoGRNSheetListModel.Datum mData;

        public ActionListDataAdpterList(Activity context, ArrayList<PoGRNSheetListModel.ActionList> mList1, PoGRNSheetListModel.Datum mData2) {
            mContext = context;
            this.mList = mList1;
            this.mData = mData2;
        }

        @Override
        public ActionListDataAdpterList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ActionListDataAdpterList.ViewHolder viewholder = new ActionListDataAdpterList.ViewHolder(convertView);

            return viewholder;
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpterList.ViewHolder holder, final int position) {
            try {
                if (this.mList != null) {
                    final PoGRNSheetListModel.ActionList tmp = mList.get(position);

                    // A missing action name leaves an empty row title, but the row still reacts to
                    // taps.
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText((Html.fromHtml(tmp.getActionName())));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {



                        @Override

                        public void onClick(View view) {

                            try {

                                // Uses the same timestamp as the outer button. Example: opening
                                // the dialog at 0 ms and tapping an action at 800 ms does nothing;
                                // a tap at 1200 ms works.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {

                                    return;

                                } else {

                                    mLastClickTime = SystemClock.elapsedRealtime();

                                    // Actions without an id do nothing and leave the action dialog
                                    // open.
                                    if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {

                                        // Only id "1" has behaviour here; any other non-empty id
                                        // just closes the action dialog below.
                                        if (tmp.getActionId().equalsIgnoreCase("1")) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                                            builder.setIcon(R.mipmap.ic_launcher);

                                            builder.setTitle(R.string.msg_alert);

                                            builder.setMessage("Are you sure you want to delete GRN Entry ?");

                                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                                @Override

                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                    try {

                                                        // The delete targets the row's GRNSheetID taken from
                                                        // the Datum, not anything stored on the action
                                                        // itself.
                                                        getDeleteAttachment(mData.getGRNSheetID());

                                                    } catch (Exception e) {

                                                        e.printStackTrace();

                                                    }

                                                }

                                            });

                                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                                                @Override

                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                    dialogInterface.dismiss();

                                                }

                                            });

                                            builder.show();

                                        }

                                        // Runs right after the confirmation is shown; because that
                                        // confirmation is a separate dialog, it stays open while
                                        // the action list closes.
                                        if (mShowActionDialog != null && mShowActionDialog.isShowing()) {

                                            mShowActionDialog.dismiss();

                                        }

                                    }

                                }

                            } catch (Exception e) {

                                Common.printStackTrace(e);

                            }

                        }

                    });

                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter",
                        "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds the title and the tappable container of one action row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(final View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                // The bold face is applied once at creation, so every reused holder keeps it
                // without being set again in onBindViewHolder.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Deletes one sheet entry asynchronously. A non-cancelable progress dialog blocks input until
     * the call returns, and it is dismissed on every outcome: success, refusal by the server, or
     * network failure.
     */
    private void getDeleteAttachment(String id) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // Sends the sheet id together with the user id from the host activity; enqueue
                // returns at once and the callbacks below run later.
                Call<CommonStringModel> getAttachment = ((BaseActivity) mContext).callRetrofitServices().getDeleteSheetGrn(id, ((BaseActivity) mContext).getUserId_2());
                getAttachment.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // The body is null for a response without a parsable success body, and
                        // then neither branch shows anything; only the progress dialog is closed.
                        CommonStringModel tmpData = response.body();
                        // Only a result flag of "1", compared ignoring case, counts as success.
                        // Then the server message is shown if present, the listener receives true,
                        // and any action dialog still open is closed.
                        if (tmpData != null && tmpData.getResultflag() != null && !tmpData.getResultflag().isEmpty() && tmpData.getResultflag().equalsIgnoreCase("1")) {
                            if (tmpData.getMessage() != null && !tmpData.getMessage().isEmpty()) {
                                Common.showToast(mContext, tmpData.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else if (tmpData != null && tmpData.getMessage() != null && !tmpData.getMessage().isEmpty()) {
                            Common.showToast(mContext, tmpData.getMessage());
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
                // When offline no request is made, and neither the progress dialog nor the
                // listener is involved.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

/*
 * Shows the advance expenses of one trip as RecyclerView rows. The user can filter them, edit or
 * delete an expense, and open or delete its attachment files. Rows are bound from mFilterList,
 * which starts as the same list as mList and is replaced by the text filter. Tap handlers capture
 * the row's model and then either launch another activity or call a Retrofit service through the
 * hosting BaseActivity, so the host must be a BaseActivity for the casts to succeed. A successful
 * delete is reported through the optional DeleteDataListner, and for whole expenses also through a
 * local broadcast; the lists here are not edited. Attachments are listed in a dialog backed by the
 * nested ActionListDataAdpter, which shares mActionArray with this adapter.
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
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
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
import com.ant.jashpackaging.activity.trip.AddDriverAdvanceExpenseSettleActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripExpenseListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can narrow the rows; filtering replaces mFilterList and
 * never changes mList.
 */
public class AdvanceExpenseListAdapter extends RecyclerView.Adapter<AdvanceExpenseListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * Full set of expenses given to the constructor; the filter always searches this list, never
     * the filtered one.
     */
    private ArrayList<TripExpenseListModel.TripExpenseList> mList = new ArrayList<>();
    /**
     * Rows actually shown; getItemCount and onBindViewHolder read only this list. It is the same
     * object as mList until a filter publishes results.
     */
    private ArrayList<TripExpenseListModel.TripExpenseList> mFilterList = new ArrayList<>();
    private Activity mContext;
    /**
     * Optional callback told after a successful expense or attachment delete; when null, no one is
     * told.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Shared by every row's attachment button, so a tap on one row also blocks taps on any other
     * row for the next second.
     */
    private long mLastClickTime = 0;
    /**
     * Kept so a successful attachment delete can close the dialog that listed the file.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Backing list for the attachment dialog; refilled from the tapped row before each dialog is
     * built, and passed by reference to ActionListDataAdpter.
     */
    private ArrayList<TripExpenseListModel.FileList> mActionArray = new ArrayList<>();
    /**
     * When equal to "1" (case ignored), edit and delete are hidden on every row.
     */
    private String mIsSettleDone = "";
    /**
     * Trip that owns the expenses; passed whole to the edit screen along with its trip id.
     */
    private TripListModel.DataList mDataDetail;

    /**
     * Stores the caller's list reference rather than a copy, so the adapter and the caller share
     * one list object; isTripComplete becomes mIsSettleDone.
     */
    public AdvanceExpenseListAdapter(Activity context, ArrayList<TripExpenseListModel.TripExpenseList> list, String isTripComplete, TripListModel.DataList mDataDetail) {
        this.mContext = context;
        this.mList = list;
        this.mFilterList = mList;
        this.mIsSettleDone = isTripComplete;
        this.mDataDetail = mDataDetail;
    }

    /**
     * Registers the delete callback; calling it again replaces the earlier one.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    /**
     * Every row uses expense_list_row_layout; viewType is not consulted.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        try {
            if (mFilterList != null) {
                // mData is final so each click handler below acts on the expense bound now, not on
                // whatever a recycled holder shows later.
                final TripExpenseListModel.TripExpenseList mData = mFilterList.get(i);

                // Each field sets its text, and its container's visibility where it has one, in
                // both branches, because holders are reused and would otherwise keep the previous
                // row's state.
                if (mData.getExpenseDate() != null && !mData.getExpenseDate().isEmpty()) {
                    // The fromHtml result is set directly, so the bold label styling is kept.
                    holder.txtdate.setText(Html.fromHtml("<b>Expense Date : </b> " + mData.getExpenseDate() + " " + mData.getExpenseTime()));
                } else {
                    holder.txtdate.setText(":-");
                }
                if (mData.getExpenseTypeText() != null && !mData.getExpenseTypeText().isEmpty()) {
                    holder.txtStatus.setText(Html.fromHtml("<b>Type : </b> " + mData.getExpenseTypeText()));
                } else {
                    holder.txtStatus.setText(":-");
                }
                if (mData.getPaymentModeText() != null && !mData.getPaymentModeText().isEmpty()) {
                    // Adding ": " to the Spanned turns it into a plain String, so any markup in
                    // the value is stripped and no styling is kept; the fields below follow the
                    // same pattern.
                    holder.txtMode.setText(": " + Html.fromHtml(mData.getPaymentModeText()));
                } else {
                    holder.txtMode.setText(":-");
                }

                if (mData.getExpenseForText() != null && !mData.getExpenseForText().isEmpty()) {
                    holder.txtExpenseFor.setText(": " + Html.fromHtml(mData.getExpenseForText()));
                } else {
                    holder.txtExpenseFor.setText(":-");
                }

                // Fuel, transaction id, cheque number and cheque date rows are hidden entirely
                // when empty instead of showing a placeholder.
                if (mData.getFuelQuantityLitre() != null && !mData.getFuelQuantityLitre().isEmpty()) {
                    holder.llFuelQuantity.setVisibility(View.VISIBLE);
                    holder.txtFual.setText(": " + Html.fromHtml(mData.getFuelQuantityLitre()));
                } else {
                    holder.txtFual.setText(":-");
                    holder.llFuelQuantity.setVisibility(View.GONE);
                }
                if (mData.getAmount() != null && !mData.getAmount().isEmpty()) {
                    holder.txtAmount.setText(": " + Html.fromHtml(mData.getAmount()));
                } else {
                    holder.txtAmount.setText(":-");
                }

                if (mData.getTransactionId() != null && !mData.getTransactionId().isEmpty()) {
                    holder.llTransactionId.setVisibility(View.VISIBLE);
                    holder.txtTransId.setText(": " + Html.fromHtml(mData.getTransactionId()));
                } else {
                    holder.txtTransId.setText(":-");
                    holder.llTransactionId.setVisibility(View.GONE);
                }

                if (mData.getChequeNumber() != null && !mData.getChequeNumber().isEmpty()) {
                    holder.llCheckNumber.setVisibility(View.VISIBLE);
                    holder.txtChequeNumber.setText(": " + Html.fromHtml(mData.getChequeNumber()));
                } else {
                    holder.txtChequeNumber.setText(":-");
                    holder.llCheckNumber.setVisibility(View.GONE);
                }
                if (mData.getChequeDate() != null && !mData.getChequeDate().isEmpty()) {
                    holder.llCheckDate.setVisibility(View.VISIBLE);
                    holder.txtChequeDate.setText(": " + Html.fromHtml(mData.getChequeDate()));
                } else {
                    holder.txtChequeDate.setText(":-");
                    holder.llCheckDate.setVisibility(View.GONE);
                }
                if (mData.getRemarks() != null && !mData.getRemarks().isEmpty()) {
                    holder.mTxtRemarks.setText(": " + Html.fromHtml(mData.getRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                // Edit and delete are hidden for automatic expenses ("1") or once the trip is
                // settled ("1"). Both checks ignore case and treat null or empty as not set.
                // Example: IsAutoExpense "0" with mIsSettleDone "" shows both buttons.
                if (mData.getIsAutoExpense() != null && !mData.getIsAutoExpense().isEmpty() && mData.getIsAutoExpense().equalsIgnoreCase("1")) {
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                } else if (mIsSettleDone != null && !mIsSettleDone.isEmpty() && mIsSettleDone.equalsIgnoreCase("1")) {
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                } else {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                }

                // The button appears only for a non-null, non-empty file list, which the click
                // handler relies on when copying that list into mActionArray.
                if (mData.getAttachmentFileList() != null && mData.getAttachmentFileList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // ignore repeated taps within one second
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // Attachments are opened from URLs, so the dialog is only shown when
                            // BaseActivity reports a connection.
                            if (((BaseActivity) mContext).isOnline()) {
                                // Clearing before copying makes the dialog list only this row's
                                // files.
                                mActionArray.clear();
                                mActionArray.addAll(mData.getAttachmentFileList());
                                showAttachmentDialog(mData);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation before a whole expense is deleted; NO only closes
                        // the prompt.
                        AlertDialog.Builder builders = new AlertDialog.Builder(mContext);
                        builders.setIcon(R.mipmap.ic_launcher);
                        builders.setTitle(R.string.msg_alert);
                        builders.setMessage("Are you sure you want to delete trip expense ?");
                        builders.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Sends the row's trip and expense ids. The row stays in
                                    // mList; it changes only if the listener or a broadcast
                                    // receiver reloads the data.
                                    getDeleteExpense(mData.getTripID(),mData.getExpenseID());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builders.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builders.create();
                        dialog.show();
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the settle screen in edit mode, with the expense and its trip as
                        // extras.
                        Intent intent = new Intent(mContext, AddDriverAdvanceExpenseSettleActivity.class);
                        intent.putExtra("HTitle", "Update Expense");
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("DataList", mData);
                        intent.putExtra("TripDataList", mDataDetail);
                        // mDataDetail must be non-null here, because getTripId is called on it
                        // without a check and outside any try.
                        intent.putExtra("TripId", mDataDetail.getTripId());
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();

                    }
                });

            }
        } catch (Exception e) {
            // Any exception while binding is written to the log under this tag instead of crashing
            // the list.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Holds the row views; the ll containers are the ones switched to GONE when their field is
     * empty.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtdate, txtStatus, txtFual, txtTransId, mTxtRemarks;
        TextView btnViewAttechment, btnEdit, btnDelete;
        TextView txtAmount, txtMode, txtExpenseFor, txtChequeDate, txtChequeNumber;
        View llRemarks, llCheckNumber, llCheckDate, mainview, llFuelQuantity, llTransactionId;

        public ViewHolder(View itemView) {
            super(itemView);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate);
            txtFual = (TextView) itemView.findViewById(R.id.txtFual);
            txtMode = (TextView) itemView.findViewById(R.id.txtMode);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtExpenseFor = (TextView) itemView.findViewById(R.id.txtExpenseFor);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            txtTransId = (TextView) itemView.findViewById(R.id.txtTransId);
            txtChequeNumber = (TextView) itemView.findViewById(R.id.txtChequeNumber);
            txtChequeDate = (TextView) itemView.findViewById(R.id.txtChequeDate);
            llRemarks = itemView.findViewById(R.id.llRemarks);
            btnViewAttechment = (TextView) itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) itemView.findViewById(R.id.btnEdit);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);
            mTxtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);
            llCheckDate = itemView.findViewById(R.id.llCheckDate);
            llCheckNumber = itemView.findViewById(R.id.llCheckNumber);
            llTransactionId = itemView.findViewById(R.id.llTransactionId);
            llFuelQuantity = itemView.findViewById(R.id.llFuelQuantity);
            mainview = itemView.findViewById(R.id.ll_MainView);
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; as android.widget.Filter does, performFiltering runs
        // on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts as the list shown now, so if the scan below throws, the result keeps the
                // current rows unchanged.
                ArrayList<TripExpenseListModel.TripExpenseList> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripExpenseListModel.TripExpenseList> filteredList = new ArrayList<>();
                        for (TripExpenseListModel.TripExpenseList row : mList) {
                            // Case-insensitive substring match on amount, payment mode text or
                            // expense-for text. Example: query "cash" keeps a row whose payment
                            // mode is "CASH". A null in a field the check reaches throws, which is
                            // caught below.
                            if (row.getAmount().toLowerCase().contains(charString.toLowerCase())
                                    || row.getPaymentModeText().toLowerCase().contains(charString.toLowerCase())
                                    || row.getExpenseForText().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        // mFilterList is only set in publishResults, on the UI thread.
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
                // The cast holds because performFiltering always stores an ArrayList of expenses
                // in values.
                mFilterList = (ArrayList<TripExpenseListModel.TripExpenseList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes a whole expense on the server. When offline it only shows a toast. A non-cancelable
     * progress dialog blocks the screen until Retrofit calls back on either path.
     */
    private void getDeleteExpense(final String TripID, final String ExpenseId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pdialog = new ProgressDialog(mContext);
                pdialog.setMessage("Please Wait...");
                pdialog.setCancelable(false);
                pdialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeleteExpense(((BaseActivity) mContext).getUserId_2(), TripID, ExpenseId).enqueue(new Callback<CommonStringModel>() {
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success only when resultflag equals "1" (case ignored); a missing body
                        // or any other flag goes to the else branch, which toasts the server
                        // message if there is one.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            // On success the listener and any receiver of the expense-list
                            // broadcast are both told, so screens holding this data can reload it.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_expenselist_Update))));
                        }else{
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // Closed after a received response is handled, whatever its outcome.
                        if (pdialog.isShowing())
                            pdialog.dismiss();
                    }

                    // On a network or conversion failure the dialog is closed but no message is
                    // shown.
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pdialog.isShowing())
                            pdialog.dismiss();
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
     * Builds and shows the attachment dialog for mData from mActionArray, which the caller must
     * fill first. The dialog cannot be cancelled by back or outside taps, so it closes only
     * through btnClose or a successful attachment delete.
     */
    public void showAttachmentDialog(final TripExpenseListModel.TripExpenseList mData) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View dialogLayout = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogLayout);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();
            TextView txtDialogTitle = (TextView) dialogLayout.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView mRecyclerViewYear = (RecyclerView) dialogLayout.findViewById(R.id.recyclerViewYear);
            mRecyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The nested adapter gets mActionArray itself, plus the expense it needs for the
            // delete path.
            ActionListDataAdpter actionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, mData);
            mRecyclerViewYear.setAdapter(actionListDataAdpter);
            ImageView btnClose = (ImageView) dialogLayout.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style goes on the window attributes before show so it applies when the
            // dialog opens.
            WindowManager.LayoutParams wmlp = mShowActionDialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one expense's attachment files inside the dialog. Tapping a row opens the file, and
     * the delete button removes it from the expense on the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<TripExpenseListModel.FileList> mList = new ArrayList<>();
        /**
         * Holds the expense's DocFiles string while a delete is being prepared.
         */
        private String mAttachmentFile = "";
        private TripExpenseListModel.TripExpenseList mData;

        public ActionListDataAdpter(Activity context, ArrayList<TripExpenseListModel.FileList> list, TripExpenseListModel.TripExpenseList mData) {
            this.mContext = context;
            this.mList = list;
            this.mData = mData;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    // mList here is the shared mActionArray, so positions match the tapped row's
                    // attachment list.
                    final TripExpenseListModel.FileList mImageData = mList.get(position);
                    if (mImageData.getFileUrl() != null && !mImageData.getFileUrl().isEmpty()) {
                        // Titles are numbered from 1 by position; a row with no URL gets a blank
                        // title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }
                    // A new listener is set on every bind so it uses the position of the row
                    // currently bound.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builders = new AlertDialog.Builder(mContext);
                            builders.setIcon(R.mipmap.ic_launcher);
                            builders.setTitle(R.string.msg_alert);
                            builders.setMessage("Are you sure you want to delete attachment ?");
                            builders.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The file is removed by splitting DocFiles on commas and
                                        // dropping the entry at this row's position, so DocFiles
                                        // must list files in the same order as the attachment
                                        // list. Example: "a.jpg,b.pdf,c.png" at position 1 leaves
                                        // a.jpg and c.png.
                                        mAttachmentFile = mData.getDocFiles();
                                        String[] array = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(array));
                                        // remove(int) removes by index, not by value; position is
                                        // the one captured at bind time.
                                        list.remove(position);
                                        String filepath = "";
                                        if (list.size() > 0) {
                                            // Appends a comma after each remaining entry, giving
                                            // "a.jpg,c.png," in the example, which is then passed
                                            // through removeLastComma.
                                            for (int i = 0; i < list.size(); i++) {
                                                filepath = filepath + list.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(filepath));
                                        String mFilePath = "";
                                        // If the removed file was the only one, filepath stays
                                        // empty and an empty string is sent as the remaining file
                                        // list.
                                        if (filepath != null && !filepath.isEmpty()) {
                                            mFilePath = BaseActivity.removeLastComma(filepath);
                                        }
                                       // Sends the expense id together with the remaining file
                                       // list built above.
                                       getDeleteAttachment(String.valueOf(mData.getExpenseID()), mFilePath);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            builders.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog dialog = builders.create();
                            dialog.show();
                        }
                    });


                    // Tapping anywhere on the row opens the file; a row with an empty URL does
                    // nothing.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (mImageData.getFileUrl() != null && !mImageData.getFileUrl().isEmpty()) {
                                    String mUrl = mImageData.getFileUrl();
                                    // Turning dots into commas and splitting takes the text after
                                    // the last dot or comma as the extension. Example: a URL
                                    // ending in bill.PDF gives "PDF", which matches pdf ignoring
                                    // case. A URL with no dot or comma yields the whole URL, which
                                    // falls through to the image viewer.
                                    mUrl = mUrl.replace(".", ",");
                                    String[] array = mUrl.split(",");
                                    String mKey = array[array.length - 1];
                                    if (mKey != null && mKey.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", mImageData.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (mKey != null && (mKey.equalsIgnoreCase("xls") || mKey.equalsIgnoreCase("xlsx"))) {

                                        Uri path = Uri.parse(mImageData.getFileUrl());
                                        // Both xls and xlsx are first offered to an external app
                                        // using the ms-excel MIME type.
                                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                        pdfIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(pdfIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {

                                            // When no installed app can handle that intent, the
                                            // in-app Excel viewer opens the URL instead.
                                            Intent intent = new Intent(mContext, ExcelViewActivity.class);
                                            intent.putExtra("Name", "");
                                            intent.putExtra("Url", mImageData.getFileUrl());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Any other extension is treated as an image.
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", mImageData.getFileUrl());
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
                // Binding errors are logged under this tag and do not stop the dialog from
                // showing.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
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

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                // The delete button is shown in every row of this dialog, whether or not the trip
                // is settled.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends the expense's remaining file list to the server after an attachment delete. It uses
     * the same online check, progress dialog and resultflag rule as getDeleteExpense, but on
     * success it also closes the attachment dialog and sends no broadcast. The service takes the
     * file list before the expense id.
     */
    private void getDeleteAttachment(final String ExpenseID, final String mFilePath) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pdialog = new ProgressDialog(mContext);
                pdialog.setMessage("Please Wait...");
                pdialog.setCancelable(false);
                pdialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeleteExpenseAttachment(((BaseActivity) mContext).getUserId_2(), mFilePath, ExpenseID).enqueue(new Callback<CommonStringModel>() {
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            // mActionArray is not updated after a delete, so closing the dialog on
                            // success keeps the stale list, which still includes the deleted file,
                            // off screen.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        if (pdialog.isShowing())
                            pdialog.dismiss();
                    }

                    // As with expense deletes, a failed call closes the progress dialog and shows
                    // no message.
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pdialog.isShowing())
                            pdialog.dismiss();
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

/*
 * Shows a trip's expenses as a RecyclerView list whose rows can be filtered by text, edited,
 * deleted, or opened to browse and delete their attachment files. onBindViewHolder fills each row
 * from mFilterList, the list currently shown, while getFilter rebuilds that list from mList on
 * each query. Delete actions ask for confirmation in an AlertDialog. They then call the Retrofit
 * service of the hosting BaseActivity behind a blocking ProgressDialog and report success through
 * the optional DeleteDataListner. Attachment browsing copies a row's files into mActionArray and
 * shows them in a dialog driven by the inner ActionListDataAdpter, whose delete rebuilds the
 * comma-separated DocFiles string without the chosen entry.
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
import com.ant.jashpackaging.activity.trip.AddExpenseActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripExpenseListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for expense rows; the hosting Activity is cast to BaseActivity for connectivity checks,
 * the Retrofit service, the user id and click animation, so it must be a BaseActivity or those
 * paths throw ClassCastException.
 */
public class ExpenseListAdapter extends RecyclerView.Adapter<ExpenseListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered source list; every filter query searches this list, never the currently
     * shown one.
     */
    private ArrayList<TripExpenseListModel.TripExpenseList> mList = new ArrayList<>();
    /**
     * List actually bound and counted by getItemCount; it is either the same object as mList or a
     * new list built by the filter.
     */
    private ArrayList<TripExpenseListModel.TripExpenseList> mFilterList = new ArrayList<>();
    private Activity mContext;
    /**
     * Time of the last accepted attachment-button tap, shared by every row, so the one-second
     * debounce applies across rows and not per row.
     */
    private long mLastClickTime = 0;
    /**
     * Kept as a field so getDeleteAttachment can dismiss the attachment dialog after a successful
     * delete.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Reused backing list for the attachment dialog; it is cleared and refilled on each open, so
     * it only ever holds the files of the last tapped expense.
     */
    private ArrayList<TripExpenseListModel.FileList> mActionArray = new ArrayList<>();
    /**
     * Optional callback; when null, successful deletes still show the server message but nobody is
     * notified.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * Both fields start as the caller's own list object, so items the caller adds or removes in
     * that list appear after the next notifyDataSetChanged while no filter is applied.
     */
    public ExpenseListAdapter(Activity mContext, ArrayList<TripExpenseListModel.TripExpenseList> List) {
        this.mContext = mContext;
        this.mList = List;
        mFilterList = mList;
    }

    /**
     * Set this before any delete can happen; deletes that finish earlier find mDeleteItem null and
     * skip the callback.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expense_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Every optional field is written in both branches, text and visibility, because ViewHolders
     * are recycled and a row hidden for one expense must be shown again for the next.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        try {
            if (mFilterList != null) {
                final TripExpenseListModel.TripExpenseList tmp = mFilterList.get(position);
                if (tmp.getExpenseDate() != null && !tmp.getExpenseDate().isEmpty()) {
                    // Only the date is checked, and the time is appended after a space;
                    // Html.fromHtml renders the bold label in the resulting Spanned.
                    viewHolder.txtdate.setText(Html.fromHtml("<b>Expense Date : </b> " + tmp.getExpenseDate() + " " + tmp.getExpenseTime()));
                } else {
                    viewHolder.txtdate.setText(":-");
                }

                if (tmp.getExpenseTypeText() != null && !tmp.getExpenseTypeText().isEmpty()) {
                    viewHolder.txtStatus.setText(Html.fromHtml("<b>Type : </b> " + tmp.getExpenseTypeText()));
                } else {
                    viewHolder.txtStatus.setText(":-");
                }

                if (tmp.getPaymentModeText() != null && !tmp.getPaymentModeText().isEmpty()) {
                    // Concatenating with a String turns the Spanned from Html.fromHtml into plain
                    // text, so tags are stripped but no styling is kept; the same holds for the
                    // fields below.
                    viewHolder.txtMode.setText(": " + Html.fromHtml(tmp.getPaymentModeText()));
                } else {
                    viewHolder.txtMode.setText(":-");
                }

                if (tmp.getExpenseForText() != null && !tmp.getExpenseForText().isEmpty()) {
                    viewHolder.txtExpenseFor.setText(": " + Html.fromHtml(tmp.getExpenseForText()));
                } else {
                    viewHolder.txtExpenseFor.setText(":-");
                }

                // Fuel, transaction id, cheque number, cheque date and remarks hide their whole
                // container when empty, while date, type, mode, expense-for and amount stay
                // visible and show ":-".
                if (tmp.getFuelQuantityLitre() != null && !tmp.getFuelQuantityLitre().isEmpty()) {
                    viewHolder.llFuelQuantity.setVisibility(View.VISIBLE);
                    viewHolder.txtFual.setText(": " + Html.fromHtml(tmp.getFuelQuantityLitre()));
                } else {
                    viewHolder.txtFual.setText(":-");
                    viewHolder.llFuelQuantity.setVisibility(View.GONE);
                }

                if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
                    viewHolder.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
                } else {
                    viewHolder.txtAmount.setText(":-");
                }

                if (tmp.getTransactionId() != null && !tmp.getTransactionId().isEmpty()) {
                    viewHolder.llTransactionId.setVisibility(View.VISIBLE);
                    viewHolder.txtTransId.setText(": " + Html.fromHtml(tmp.getTransactionId()));
                } else {
                    viewHolder.txtTransId.setText(":-");
                    viewHolder.llTransactionId.setVisibility(View.GONE);
                }

                if (tmp.getChequeNumber() != null && !tmp.getChequeNumber().isEmpty()) {
                    viewHolder.llCheckNumber.setVisibility(View.VISIBLE);
                    viewHolder.txtChequeNumber.setText(": " + Html.fromHtml(tmp.getChequeNumber()));
                } else {
                    viewHolder.txtChequeNumber.setText(":-");
                    viewHolder.llCheckNumber.setVisibility(View.GONE);
                }

                if (tmp.getChequeDate() != null && !tmp.getChequeDate().isEmpty()) {
                    viewHolder.llCheckDate.setVisibility(View.VISIBLE);
                    viewHolder.txtChequeDate.setText(": " + Html.fromHtml(tmp.getChequeDate()));
                } else {
                    viewHolder.txtChequeDate.setText(":-");
                    viewHolder.llCheckDate.setVisibility(View.GONE);
                }

                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    viewHolder.mTxtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                    viewHolder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    // Remarks is the one field cleared to an empty string rather than ":-", since
                    // its container is hidden anyway.
                    viewHolder.mTxtRemarks.setText("");
                    viewHolder.llRemarks.setVisibility(View.GONE);
                }

                // Edit and delete are hidden when the expense is flagged auto ("1") or its payment
                // mode id is "4"; both comparisons ignore case and a null or empty value counts as
                // not matching.
                if (tmp.getIsAutoExpense() != null && !tmp.getIsAutoExpense().isEmpty() && tmp.getIsAutoExpense().equalsIgnoreCase("1")) {
                    viewHolder.btnEdit.setVisibility(View.GONE);
                    viewHolder.btnDelete.setVisibility(View.GONE);
                } else if (tmp.getPaymentModeID() != null && !tmp.getPaymentModeID().isEmpty() && tmp.getPaymentModeID().equalsIgnoreCase("4")) {
                    viewHolder.btnEdit.setVisibility(View.GONE);
                    viewHolder.btnDelete.setVisibility(View.GONE);
                } else {
                    viewHolder.btnEdit.setVisibility(View.VISIBLE);
                    viewHolder.btnDelete.setVisibility(View.VISIBLE);
                }

                // The attachment button only appears when the expense has at least one file, so
                // the click handler below can read the list without an empty check.
                if (tmp.getAttachmentFileList() != null && tmp.getAttachmentFileList().size() > 0) {
                    viewHolder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btnViewAttechment.setVisibility(View.GONE);
                }

                // Listeners are reattached on every bind and capture this row's tmp, so a recycled
                // holder always acts on the expense it currently shows.
                viewHolder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Debounce: a tap at 5000 ms after one accepted at 4400 ms gives 600 <
                            // 1000 and is ignored; mLastClickTime is only updated for accepted
                            // taps.
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // Clear then addAll on the same list object, because the dialog
                                // adapter receives this exact list instance.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getAttachmentFileList());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });

                // Delete asks for confirmation first; only YES reaches the network call, and NO
                // just closes the dialog.
                viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                        alert.setIcon(R.mipmap.ic_launcher);
                        alert.setTitle(R.string.msg_alert);
                        alert.setMessage("Are you sure you want to delete trip expense ?");
                        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Both ids are passed as strings straight from the row; any
                                    // failure is printed and the dialog closes without a request.
                                    getDeleteExpense(tmp.getTripID(),tmp.getExpenseID());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }
                });

                // Edit reuses the add screen, switched to update mode by the "mIsEdit" extra set
                // to "1".
                viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, AddExpenseActivity.class);
                        i.putExtra("HTitle", "Update Expense");
                        i.putExtra("mIsEdit", "1");
                        // The whole row object travels as an extra, so its type must be
                        // Serializable or Parcelable for this putExtra overload to compile.
                        i.putExtra("DataList", tmp);
                        mContext.startActivity(i);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while binding is logged, not thrown, which can leave this row partly
            // filled.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not mList, so the RecyclerView size follows the latest filter
        // result.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // Falls back to the list currently shown, so if the search loop throws, the
                // display stays as it was.
                ArrayList<TripExpenseListModel.TripExpenseList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    // performFiltering runs on a worker thread, so only a local result is built
                    // here. publishResults assigns it on the main thread and then notifies.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripExpenseListModel.TripExpenseList> filteredList = new ArrayList<>();
                        // Case-insensitive substring match on amount, payment mode text or
                        // expense-for text; for query "50", amounts "500" and "150" match and "20"
                        // does not.
                        for (TripExpenseListModel.TripExpenseList row : mList) {
                            if (row.getAmount().toLowerCase().contains(charString.toLowerCase()) || row.getPaymentModeText().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getExpenseForText().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        // Only reached when the loop finishes, so a partly built list is never
                        // published.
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
                // Runs on the main thread, so swapping the list and notifying here keeps the
                // RecyclerView consistent with getItemCount.
                mFilterList = (ArrayList<TripExpenseListModel.TripExpenseList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's views once at creation so binding does no lookups; the ll-prefixed fields
     * are the containers toggled for optional fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtFual, txtMode, txtStatus, txtExpenseFor, txtAmount, txtTransId, txtChequeNumber, txtChequeDate;
        TextView btnViewAttechment, btnEdit, btnDelete, mTxtRemarks;
        View llCheckDate, llCheckNumber, llTransactionId, llFuelQuantity, llRemarks;
        View mainview;

        public ViewHolder(View view) {
            super(view);
            txtdate = (TextView) view.findViewById(R.id.txtdate);
            txtFual = (TextView) view.findViewById(R.id.txtFual);
            txtMode = (TextView) view.findViewById(R.id.txtMode);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtExpenseFor = (TextView) view.findViewById(R.id.txtExpenseFor);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtTransId = (TextView) view.findViewById(R.id.txtTransId);
            txtChequeNumber = (TextView) view.findViewById(R.id.txtChequeNumber);
            txtChequeDate = (TextView) view.findViewById(R.id.txtChequeDate);

            llRemarks = view.findViewById(R.id.llRemarks);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            mTxtRemarks = (TextView) view.findViewById(R.id.txtRemarks);

            llCheckDate = view.findViewById(R.id.llCheckDate);
            llCheckNumber = view.findViewById(R.id.llCheckNumber);
            llTransactionId = view.findViewById(R.id.llTransactionId);
            llFuelQuantity = view.findViewById(R.id.llFuelQuantity);
            mainview = view.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Deletes one expense on the server, using the user id from BaseActivity, and on success
     * notifies the listener and broadcasts a trip-expense-list update.
     */
    private void getDeleteExpense(final String TripID,String ExpenseID) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                // The progress dialog is not cancelable, so the user is blocked until one of the
                // callbacks dismisses it.
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteExpense(((BaseActivity) mContext).getUserId_2(),TripID,ExpenseID);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel data = response.body();
                        // Success only when the result flag equals "1" ignoring case; a null body
                        // or any other flag takes the else branch.
                        if (data != null && data.getResultflag() != null && !data.getResultflag().isEmpty() && data.getResultflag().equalsIgnoreCase("1")) {
                            if (data.getMessage() != null && !data.getMessage().isEmpty()) {
                                Common.showToast(mContext, data.getMessage());
                            }
                            // The local list is not changed here; refreshing it is left to the
                            // listener or to the broadcast receiver.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_expenselist_Update))));

                        } else {
                            // Failed deletes show the server message only if one came back;
                            // otherwise nothing is shown.
                            if (data != null && data.getMessage() != null && !data.getMessage().isEmpty()) {
                                Common.showToast(mContext, data.getMessage());
                            }
                        }
                        // Dismissed in both callbacks so the blocking dialog never stays up after
                        // the request ends.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // Network or parse failures only close the progress dialog, with no
                        // message to the user.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                // Offline: the request is never made and no progress dialog is created.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, listing the files now held in
     * mActionArray with the expense row passed along for delete requests.
     */
    public void showAttachmentDialog(TripExpenseListModel.TripExpenseList mDataList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            // Back press and outside taps do not close it, so the close button or a successful
            // attachment delete are the only ways out.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // One-column grid, so the files appear as a plain vertical list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            recyclerView.setLayoutManager(layoutManager);
            ActionListDataAdpter customAdapter = new ActionListDataAdpter(mContext, mActionArray, mDataList);
            recyclerView.setAdapter(customAdapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation is set before show so it applies to the opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one expense's files in the attachment dialog; each row opens its file in a viewer
     * chosen by extension or deletes it from the expense's DocFiles.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<TripExpenseListModel.FileList> mList = new ArrayList<>();
        /**
         * Holds the DocFiles string read at delete time; it is overwritten on each delete and
         * never read elsewhere.
         */
        private String mAttachmentFile = "";
        private TripExpenseListModel.TripExpenseList mData;

        public ActionListDataAdpter(Activity mContext, ArrayList<TripExpenseListModel.FileList> List, TripExpenseListModel.TripExpenseList mData) {
            this.mContext = mContext;
            this.mList = List;
            this.mData = mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            try {
                if (mList != null) {
                    final TripExpenseListModel.FileList tmp = mList.get(position);
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        // Titles are 1-based, so position 0 shows "Attachment File 1"; a file with
                        // no URL gets a blank title but still shows its delete button.
                        viewHolder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }

                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                            alert.setIcon(R.mipmap.ic_launcher);
                            alert.setTitle(R.string.msg_alert);
                            alert.setMessage("Are you sure you want to delete attachment ?");
                            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The DocFiles entry removed is chosen by the row
                                        // position, so its comma-separated entries must be in the
                                        // same order as the attachment list for the tapped file to
                                        // be the one dropped.
                                        mAttachmentFile = mData.getDocFiles();

                                        String[] parts = mAttachmentFile.split(",");
                                        // Arrays.asList is fixed-size and throws on remove, so it
                                        // is copied into an ArrayList first.
                                        List<String> stringList = new ArrayList<String>(Arrays.asList(parts));
                                        stringList.remove(position);

                                        String mFile = "";
                                        if (stringList.size() > 0) {
                                            for (int i = 0; i < stringList.size(); i++) {
                                                // For DocFiles "a.jpg,b.pdf,c.jpg" and position 1,
                                                // this builds "a.jpg,c.jpg," with a trailing comma;
                                                // when the only file is removed it stays empty.
                                                mFile = mFile + stringList.get(i) + ",";
                                            }
                                        }
                                        String FilePath = mFile;
                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(FilePath));
                                        // removeLastComma is only applied to a non-empty path, so
                                        // deleting the last attachment sends an empty file list.
                                        FilePath = (FilePath != null && !FilePath.isEmpty()) ? ((BaseActivity) mContext).removeLastComma(FilePath) : "";
                                        // Sends the remaining files, not the deleted one, so the
                                        // server is handed the new DocFiles value.
                                        getDeleteAttachment(String.valueOf(mData.getExpenseID()), FilePath);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alert.show();
                        }
                    });

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // Dots become commas so the last comma-separated piece is the
                                    // extension; "files/report.v2.PDF" gives "PDF", which matches
                                    // "pdf" ignoring case.
                                    String extension = tmp.getFileUrl().replace(".", ",");
                                    String[] extData = extension.split(",");
                                    // A URL with no dot yields the whole URL as the "extension",
                                    // which matches no type and goes to the image viewer.
                                    extension = extData[extData.length - 1];
                                    if (extension != null && extension.equalsIgnoreCase("pdf")) {
                                        Intent i = new Intent(mContext, PdfViewActivity.class);
                                        i.putExtra("Name", "");
                                        i.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (extension != null && (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))) {

                                        Uri path = Uri.parse(tmp.getFileUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Excel files go to an outside app via ACTION_VIEW with
                                        // the Excel MIME type; xls and xlsx both use this type.
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent i1 = new Intent(mContext, ExcelViewActivity.class);
                                            i1.putExtra("Name", "");
                                            i1.putExtra("Url", tmp.getFileUrl());
                                            mContext.startActivity(i1);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Every other extension, including unknown ones, is opened
                                        // as an image.
                                        Intent i = new Intent(mContext, ImageViewActivity.class);
                                        i.putExtra("Name", "");
                                        i.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(i);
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
                // Binding errors are logged, not thrown, so a bad file row stays blank instead of
                // breaking the dialog.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View convertView) {
                super(convertView);
                txtMainTitle = (TextView) convertView.findViewById(R.id.txtMainTitle);
                // Applies the bold typeface held statically by BaseActivity, so that field must
                // already be set when the first row is created.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) convertView.findViewById(R.id.btnDeleteAttechment);
                // The delete button is forced visible because this dialog always allows deleting
                // attachments.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = convertView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Updates an expense's attachment list on the server to the given comma-separated file string;
     * the service takes user id, file path, then expense id, in a different order from this
     * method's parameters.
     */
    private void getDeleteAttachment(String expenseID, String filePath) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteExpenseAttachment(
                        ((BaseActivity) mContext).getUserId_2(), filePath, expenseID);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel data = response.body();
                        if (data != null && data.getResultflag() != null && !data.getResultflag().isEmpty() && data.getResultflag().equalsIgnoreCase("1")) {
                            if (data.getMessage() != null && !data.getMessage().isEmpty()) {
                                Common.showToast(mContext, data.getMessage());
                            }
                            // On success the listener is notified and the attachment dialog
                            // closed, since its rows no longer match the server; unlike an expense
                            // delete, no broadcast is sent.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else {
                            // On a rejected request the dialog stays open so the user can retry or
                            // close it.
                            if (data != null && data.getMessage() != null && !data.getMessage().isEmpty()) {
                                Common.showToast(mContext, data.getMessage());
                            }
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // Failure only closes the progress dialog; the attachment dialog stays
                        // open with its old rows.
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

/*
 * Shows fuel stock purchase records in a RecyclerView and lets the user search, edit and delete
 * them, and open or remove their attachments. Rows are bound from mFilterList, which getFilter
 * swaps between the full mList and a search subset. Edits open AddNewFuelStockActivity. Record and
 * attachment deletions go out through Retrofit, and success is reported to the DeleteDataListner
 * set with deleteCartItemListner. The Activity passed in is cast to BaseActivity by every click
 * and network path, so it must be one. The attachment dialog shares mActionArray with its nested
 * adapter, so a row fills that list before the dialog is built.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewFuelStockActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.FuelStockHistoryListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter and search filter for the fuel stock list; it also owns the attachment dialog and the
 * two delete requests.
 */
public class FuelStockListAdapter extends RecyclerView.Adapter<FuelStockListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Full unfiltered data set, kept as the caller's list reference; search results are always
     * drawn from it.
     */
    private ArrayList<FuelStockHistoryListModel.VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * List the RecyclerView actually shows; it starts as the same reference as mList and is
     * replaced by publishResults.
     */
    private ArrayList<FuelStockHistoryListModel.VehicleBasicDetail> mFilterList = new ArrayList<>();
    /**
     * Time of the last accepted attachment tap, shared by all rows, so a tap on any row within one
     * second of another is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Optional callback told about a successful record or attachment deletion; if null, only the
     * toast and broadcast signal the change.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * Both lists point at the caller's list, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    public FuelStockListAdapter(Activity context, ArrayList<FuelStockHistoryListModel.VehicleBasicDetail> list) {
        this.mContext = context;
        this.mList = list;
        mFilterList = mList;
    }

    /**
     * Registers the listener that getDeleteFuelStock and getDeleteAttachment call with true after
     * the server accepts a deletion.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    /**
     * Inflates one fuel refill row per holder; all data is filled in later by onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuel_refill_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new ViewHolder(view);
    }

    /**
     * Fills one row from mFilterList. Every optional field sets its visibility or text in both
     * branches, because recycled holders keep whatever the previous row left. Any exception is
     * logged and the row is left partly bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // mFilterList can be null if a filter result was null; in that case nothing is bound.
            if (mFilterList != null) {
                final FuelStockHistoryListModel.VehicleBasicDetail data = mFilterList.get(position);
                // Html.fromHtml turns markup in the server value into styled text, which is then
                // concatenated as plain text after the label.
                if (data.getFuelName() != null && !data.getFuelName().isEmpty()) {
                    holder.txtStatus.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Fuel Type : " + Html.fromHtml(data.getFuelName()));
                } else {
                    holder.txtStatus.setText("");
                    holder.txtStatus.setVisibility(View.GONE);
                }
                // The label changes with the data: date "12-05" and time "10:30" give "Purchase
                // DateTime : 12-05 10:30", a date alone gives "Purchase Date : 12-05", and no date
                // gives ":-".
                if (data.getPurchasedate() != null && !data.getPurchasedate().isEmpty()) {
                    if (data.getPurchasetime() != null && !data.getPurchasetime().isEmpty()) {
                        holder.txtdate.setText("Purchase DateTime : " + Html.fromHtml(data.getPurchasedate() + " " + data.getPurchasetime()));
                    } else {
                        holder.txtdate.setText("Purchase Date : " + Html.fromHtml(data.getPurchasedate()));
                    }
                } else {
                    holder.txtdate.setText(":-");
                }
                if (data.getFuelQty() != null && !data.getFuelQty().isEmpty()) {
                    holder.txtFuelQty.setText(": " + Html.fromHtml(data.getFuelQty()));
                } else {
                    holder.txtFuelQty.setText(":-");
                }
                if (data.getTotalPrice() != null && !data.getTotalPrice().isEmpty()) {
                    holder.txtTotalPrice.setText(": " + Html.fromHtml(data.getTotalPrice()));
                    holder.txtTotalPrice.setVisibility(View.VISIBLE);
                }else{
                    // This branch hides the total price; a later row with a price shows it again.
                    holder.txtTotalPrice.setVisibility(View.GONE);
                }
                if (data.getPerLiterPrice() != null && !data.getPerLiterPrice().isEmpty()) {
                    holder.txtPricePerLiter.setText(": " + Html.fromHtml(data.getPerLiterPrice()));
                } else {
                    holder.txtPricePerLiter.setText(":-");
                }
                // The invoice, party and remarks blocks hide their whole container when empty, not
                // only the text.
                if (data.getInvoicenum() != null && !data.getInvoicenum().isEmpty()) {
                    holder.llInvoiceNumber.setVisibility(View.VISIBLE);
                    holder.txtInvoiceNumber.setText(": " + Html.fromHtml(data.getInvoicenum()));
                } else {
                    holder.llInvoiceNumber.setVisibility(View.GONE);
                    holder.txtInvoiceNumber.setText(":-");
                }
                if (data.getPartyname() != null && !data.getPartyname().isEmpty()) {
                    holder.llPartyName.setVisibility(View.VISIBLE);
                    holder.txtPartyName.setText(": " + Html.fromHtml(data.getPartyname()));
                } else {
                    holder.llPartyName.setVisibility(View.GONE);
                    holder.txtPartyName.setText(":-");
                }
                if (data.getRemarks() != null && !data.getRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(data.getRemarks()));
                } else {
                    holder.llRemarks.setVisibility(View.GONE);
                    holder.txtRemarks.setText(":-");
                }
                // The attachment button shows only when the record has at least one document
                // entry.
                if (data.getDocfiles() != null && data.getDocfiles().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // Opens the add screen in edit mode; "mIsEdit" = "1" and the serialized record are
                // the extras that screen reads.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent addDetail = new Intent(mContext, AddNewFuelStockActivity.class);
                        addDetail.putExtra("mIsEdit", "1");
                        // The record is read from mFilterList at click time using the position
                        // captured at bind time.
                        addDetail.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(addDetail);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });
                // Asks for confirmation, then deletes the whole stock record by its store fuel
                // master id.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Stock History ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteFuelStock(data.getStore_fuel_master_id());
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
                    }
                });
                // Opens the attachment list for this row, but only when online, because the files
                // are opened from their URLs.
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Preventing multiple clicks, using threshold of 1 second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            // The time is recorded before the online check, so an offline tap
                            // still starts the one-second lockout.
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // The shared list is refilled before showAttachmentDialog, which
                                // hands this same list to the dialog's adapter.
                                mActionArray.clear();
                                mActionArray.addAll(data.getDocfiles());
                                showAttachmentDialog(data);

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
            // Only the message is logged, so a binding failure leaves no stack trace.
            Common.writelog("FuelStockListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the visible, possibly filtered, list rather than the full mList.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Returns a new Filter on each call. Matching is case-insensitive substring search over
     * purchase date, total price and fuel quantity.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Defaults to the current view, so if matching throws, the shown list stays as it
                // was.
                ArrayList<FuelStockHistoryListModel.VehicleBasicDetail> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<FuelStockHistoryListModel.VehicleBasicDetail> filteredList = new ArrayList<>();
                        for (FuelStockHistoryListModel.VehicleBasicDetail item : mList) {

                            // For example, query "50" matches an item whose total price is "1500"
                            // or whose quantity is "50". A null in any of these three fields
                            // throws, which is caught below and leaves resultList at its default.
                            if (item.getPurchasedate().toLowerCase().contains(charString.toLowerCase()) || item.getTotalPrice().toLowerCase().contains(charString.toLowerCase())
                                    || item.getFuelQty().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(item);
                            }
                        }

                        // mFilterList is assigned only in publishResults, on the main thread, before
                        // notifying.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                // The chosen list is handed over unchanged, without a copy, in
                // FilterResults.values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // Runs on the main thread after performFiltering and swaps in the new visible list.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<FuelStockHistoryListModel.VehicleBasicDetail>) filterResults.values;
                // Redraws every row, since the whole list may have changed.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's text fields, the action buttons (also TextViews) and the containers whose
     * visibility the binder toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate,txtFuelQty,txtTotalPrice,txtPricePerLiter,txtRemarks,txtInvoiceNumber,txtPartyName,txtStatus
                ,btnEdit,btnDelete,btnViewAttechment;
        View llDataMainView,llRemarks,llInvoiceNumber,llPartyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtFuelQty = itemView.findViewById(R.id.txtFuelQty);
            txtPricePerLiter = itemView.findViewById(R.id.txtPricePerLiter);
            txtTotalPrice = itemView.findViewById(R.id.txtTotalPrice);
            txtRemarks = itemView.findViewById(R.id.txtRemarks);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            llRemarks = itemView.findViewById(R.id.llRemarks);
            txtInvoiceNumber = itemView.findViewById(R.id.txtInvoiceNumber);
            txtPartyName = itemView.findViewById(R.id.txtPartyName);
            llInvoiceNumber = itemView.findViewById(R.id.llInvoiceNumber);
            llPartyName = itemView.findViewById(R.id.llPartyName);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }
    /**
     * The open attachment dialog, kept so a successful attachment deletion can close it.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Attachment entries of the row whose dialog is open; replaced on each attachment tap and read
     * by ActionListDataAdpter.
     */
    private ArrayList<FuelStockHistoryListModel.Docfile> mActionArray = new ArrayList<>();
    /**
     * Sends the delete request for one stock record. A non-cancelable progress dialog blocks the
     * screen until Retrofit answers.
     */
    private void getDeleteFuelStock(String mDeleteId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // The request carries the user id from BaseActivity and the record id; the call
                // runs asynchronously through enqueue.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteFuelStock(((BaseActivity) mContext).getUserId_2(),mDeleteId);

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel result = response.body();
                        // Success means a non-null body whose result flag equals "1", ignoring
                        // case. Anything else only shows the server message, if there is one.
                        if (result != null && result.getResultflag() != null && !result.getResultflag().isEmpty() && result.getResultflag().equalsIgnoreCase("1")) {
                            if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                Common.showToast(mContext, result.getMessage());
                            }
                            // On success, the listener is notified and a local broadcast is sent
                            // with the action string from broadcast_Add_Update_fuel_Stock_History,
                            // so any registered screen can react to the change.
                            if(mDeleteItem!=null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_fuel_Stock_History))));
                        } else {
                            if (result != null && result.getMessage() != null && !result.getMessage().isEmpty()) {
                                Common.showToast(mContext, result.getMessage());
                            }
                        }
                        // The progress dialog is closed in both the success and the rejected
                        // branch.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // A network failure only closes the progress dialog; no message is shown.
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
     * Builds and shows the attachment dialog for one record. Its list uses mActionArray, and the
     * record is passed along so deletions can rebuild its document string.
     */
    public void showAttachmentDialog(final FuelStockHistoryListModel.VehicleBasicDetail vehicleHistoryList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View promptView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(promptView);
            // Not cancelable, so it closes only through btnClose or after a successful attachment
            // deletion.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();
            TextView txtDialogTitle = (TextView) promptView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerView = (RecyclerView) promptView.findViewById(R.id.recyclerViewYear);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The nested adapter gets mActionArray itself, so the list must already be filled by
            // the caller.
            ActionListDataAdpter adapter = new ActionListDataAdpter(mContext, mActionArray, vehicleHistoryList);
            recyclerView.setAdapter(adapter);

            final ImageView btnClose = (ImageView) promptView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style is set on the window before show so it applies when the dialog
            // appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();


        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
    /**
     * Lists one record's attachments. A tap opens a file in a viewer chosen by its extension, and
     * the delete button removes one file from the record on the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<FuelStockHistoryListModel.Docfile> mList = new ArrayList<>();
        /**
         * Holds the record's comma-separated document string read during the last delete
         * confirmation.
         */
        private String mAttachmentFile = "";
        /**
         * A placeholder record built through the model's inner-class syntax; the constructor
         * replaces it with the real record.
         */
        private FuelStockHistoryListModel.VehicleBasicDetail mData = new FuelStockHistoryListModel().new VehicleBasicDetail();

        /**
         * The list is shared with the outer mActionArray rather than copied.
         */
        public ActionListDataAdpter(Activity context, ArrayList<FuelStockHistoryListModel.Docfile> list,
                                    FuelStockHistoryListModel.VehicleBasicDetail vehicleHis) {
            this.mContext = context;
            this.mList = list;
            this.mData = vehicleHis;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(view);
        }

        /**
         * Titles each row by its one-based position, and gives it open and delete actions.
         */
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            try {
                if (mList != null) {

                    final FuelStockHistoryListModel.Docfile fileData = mList.get(position);
                    // For example, position 0 with a URL is titled "Attachment File 1"; an entry
                    // without a URL gets a blank title and its tap does nothing.
                    if (fileData.getFileUrl() != null && !fileData.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (fileData.getFileUrl() != null && !fileData.getFileUrl().isEmpty()) {
                                    // Dots are turned into commas so split can take the text after
                                    // the last dot. "docs/bill.PDF" gives "PDF", which matches pdf
                                    // ignoring case. A URL with no dot yields the whole URL, so it
                                    // goes to the image viewer.
                                    String[] mExtArr = fileData.getFileUrl().replace(".",",").split(",");
                                    String mExt = mExtArr[mExtArr.length-1];
                                    if (mExt != null && mExt.equalsIgnoreCase("pdf")) {

                                        Intent pdfIntent = new Intent(mContext, PdfViewActivity.class);
                                        pdfIntent.putExtra("Name", "");
                                        pdfIntent.putExtra("Url", fileData.getFileUrl());
                                        mContext.startActivity(pdfIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (mExt != null && (mExt.equalsIgnoreCase("xls") || mExt.equalsIgnoreCase("xlsx"))) {

                                        // Spreadsheets go first to any installed app that can view
                                        // the Excel MIME type.
                                        Uri path = Uri.parse(fileData.getFileUrl());
                                        Intent objIntent = new Intent(Intent.ACTION_VIEW);
                                        objIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        // If no app handles the intent, the
                                        // ActivityNotFoundException is caught and the in-app Excel
                                        // viewer is used instead.
                                        try {
                                            mContext.startActivity(objIntent);
                                            ((BaseActivity) mContext).onClickAnimation();

                                        } catch (ActivityNotFoundException e) {
                                            Intent excelIntent = new Intent(mContext, ExcelViewActivity.class);
                                            excelIntent.putExtra("Name", "");
                                            excelIntent.putExtra("Url", fileData.getFileUrl());
                                            mContext.startActivity(excelIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {

                                        // Any extension other than pdf, xls or xlsx is opened as
                                        // an image.
                                        Intent imageIntent = new Intent(mContext, ImageViewActivity.class);
                                        imageIntent.putExtra("Name", "");
                                        imageIntent.putExtra("Url", fileData.getFileUrl());
                                        mContext.startActivity(imageIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                    // Confirms, then sends the record's document list with this entry removed. The
                    // server gets the files that remain, not the deleted one.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The removal index is this row's position, so it relies
                                        // on the record's document string listing files in the
                                        // same order as the attachment list.
                                        mAttachmentFile = mData.getDocfile();
                                        String[] temp;
                                        String delimiter = ",";
                                        temp = mAttachmentFile.split(delimiter);
                                        List<String> strList = new ArrayList<String>(Arrays.asList(temp));
                                        // For example, "a.jpg,b.pdf,c.xls" with position 1 leaves
                                        // [a.jpg, c.xls], which is joined as "a.jpg,c.xls," and
                                        // then passed through removeLastComma.
                                        strList.remove(position);
                                        String mRemoveFile = "";
                                        // Each kept name gets a trailing comma; removing the only
                                        // file leaves mRemoveFile empty.
                                        if (strList.size() > 0) {
                                            for (int i = 0; i < strList.size(); i++) {
                                                mRemoveFile = mRemoveFile + strList.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(mRemoveFile));
                                        String mDocfile1 = "";
                                        // An empty result is sent as "", so deleting the last
                                        // attachment sends an empty document list.
                                        if (mRemoveFile != null && !mRemoveFile.isEmpty()) {
                                            mDocfile1 = BaseActivity.removeLastComma(mRemoveFile);
                                        }

                                        // The master id is converted with String.valueOf before
                                        // the outer class sends the request.
                                        getDeleteAttachment(String.valueOf(mData.getStore_fuel_master_id()),mDocfile1);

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
                        }
                    });

                }
            } catch (Exception e) {
                // Only the message is logged for attachment row binding failures.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        /**
         * The row count follows the shared attachment list.
         */
        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Every attachment row uses a bold Roboto title and always shows its delete button.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle,btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends the record id and its remaining document list. The second parameter carries the files
     * to keep, as rebuilt by the attachment delete handler.
     */
    private void getDeleteAttachment(String mMasterId, String mDeleteDocId) {

        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // The argument order here is user id, document list, then master id, which differs
                // from the order of this method's own parameters.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteFuelStockAttachment(((BaseActivity) mContext).getUserId_2(),mDeleteDocId,mMasterId);

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel result = response.body();
                        // Same success rule as the record delete: the result flag must be "1",
                        // ignoring case.
                        if (result != null && result.getResultflag() != null && !result.getResultflag().isEmpty() && result.getResultflag().equalsIgnoreCase("1")) {
                            if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                Common.showToast(mContext, result.getMessage());
                            }
                            if(mDeleteItem!=null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            // On success, the attachment dialog is closed rather than refreshed,
                            // and no broadcast is sent.
                            if(mShowActionDialog!=null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else {
                            if (result != null && result.getMessage() != null && !result.getMessage().isEmpty()) {
                                Common.showToast(mContext, result.getMessage());
                            }
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // As with the record delete, a failure only closes the progress dialog.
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

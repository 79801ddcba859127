/*
 * A RecyclerView adapter that shows rejected stock entries as cards, with a text filter and three
 * kinds of action on each entry. Each card offers edit, delete, attachment and action buttons. The
 * attachment and action buttons copy the entry's sub-list into a shared buffer field and open a
 * dialog whose nested adapter reads that same buffer. Deleting an entry or one of its attachments
 * goes through a Retrofit call on the hosting BaseActivity. A successful entry delete sends a
 * broadcast, and a successful attachment delete calls the registered DeleteDataListner, so the
 * list's owner can reload. One click timestamp is shared by the cards and the action dialog rows,
 * so a second tap anywhere within a second is ignored.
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
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.store.AddNewRejectionStockActivity;
import com.ant.jashpackaging.activity.store.AddNewShortingOfBoxActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.RejectedStockListModel.ActionList;
import com.ant.jashpackaging.model.RejectedStockListModel.DataList;
import com.ant.jashpackaging.model.RejectedStockListModel.StockAttachementList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ant.jashpackaging.BaseActivity.sRobotoBold;
import static com.ant.jashpackaging.common.Common.writelog;

/**
 * Implements Filterable so a search box can narrow the cards. mList holds every entry, and
 * mFilterList holds the ones currently shown.
 */
public class RejectedStockListAdapter extends RecyclerView.Adapter<RejectedStockListAdapter.ViewHolder> implements Filterable {

    private android.view.LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Optional callback, set through deleteCartItemListner. It is fired only after an attachment
     * delete succeeds, and every use is guarded by a null check, so the adapter works without it.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * The full entry list. The filter reads it as its source and never changes it.
     */
    private ArrayList<DataList> mList = new ArrayList<>();
    /**
     * The entries that are currently bound. getItemCount and onBindViewHolder index into this
     * list, not into mList.
     */
    private ArrayList<DataList> mFilterList = new ArrayList<>();
    /**
     * Shared by the action button, the attachment button and each row of the action dialog. A tap
     * on any of them within 1000 ms of another is dropped.
     */
    private long mLastClickTime = 0;
    private AlertDialog mShowAttachmentDialog;
    /**
     * Reused buffer that backs the attachment dialog's adapter. It is cleared and refilled from
     * the tapped entry just before showAttachmentDialog runs.
     */
    private ArrayList<StockAttachementList> mAttachmentArray = new ArrayList<>();
    /**
     * Reused buffer that backs the action dialog's adapter. It is refilled from the tapped entry's
     * action list just before showActionDialog runs.
     */
    private ArrayList<ActionList> mActionArray = new ArrayList<>();
    private AlertDialog mShowActionDialog;

    /**
     * Registers the callback used after an attachment is deleted. Passing null turns that
     * notification off.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    /**
     * The context must be a BaseActivity, because click handlers and the delete calls cast it to
     * BaseActivity for isOnline, callRetrofitServices, getUserId_2 and onClickAnimation.
     */
    public RejectedStockListAdapter(Activity context, ArrayList<DataList> list) {
        this.mContext = context;
        mList = list;
        // Both fields refer to the caller's list object, so until the first filter result arrives,
        // changes the caller makes to that list show up after notifyDataSetChanged.
        mFilterList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rejected_stock_list_row_layout, viewGroup, false);
        viewinflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Fills a card from mFilterList at the given position and wires its four buttons. Any
     * exception is logged and the card is left as it was.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Each branch below sets both visibility and text, because RecyclerView reuses
            // holders. Without the reset, a card would keep the previous entry's visible fields.
            if (mFilterList != null) {
                final DataList tmp = mFilterList.get(position);

                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    holder.txtCustomerName.setVisibility(View.VISIBLE);
                    // Concatenating the Spanned returned by Html.fromHtml with a String calls its
                    // toString. Entities are decoded, but any styling is lost, so the view gets
                    // plain text.
                    holder.txtCustomerName.setText(": " + Html.fromHtml(tmp.getCustomerName()));
                } else {
                    holder.txtCustomerName.setText("");
                    holder.txtCustomerName.setVisibility(View.GONE);
                }

                // Date, location and product stay visible and fall back to a ":-" placeholder.
                // Customer, box quantity, invoice and the remaining fields are hidden when they
                // are null or empty.
                if (tmp.getRejectionDate() != null && !tmp.getRejectionDate().isEmpty()) {
                    holder.txtdate.setText("Rejected Date : " + Html.fromHtml(tmp.getRejectionDate()));
                } else {
                    holder.txtdate.setText(":-");
                }

                if (tmp.getLocationName() != null && !tmp.getLocationName().isEmpty()) {
                    holder.txtLocation.setText(": " + Html.fromHtml(tmp.getLocationName()));
                } else {
                    holder.txtLocation.setText(":-");
                }

                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    holder.txtProduct.setText(": " + Html.fromHtml(tmp.getProductName()));
                } else {
                    holder.txtProduct.setText(":-");
                }

                // The box quantity and invoice views are only hidden in the empty case. Their old
                // text stays, but a hidden view does not show it.
                if (tmp.getBoxQty() != null && !tmp.getBoxQty().isEmpty()) {
                    holder.txtBoxQty.setVisibility(View.VISIBLE);
                    holder.txtBoxQty.setText(": " + Html.fromHtml(tmp.getBoxQty()));
                } else {
                    holder.txtBoxQty.setVisibility(View.GONE);
                }

                if (tmp.getInvoiceNumber() != null && !tmp.getInvoiceNumber().isEmpty()) {
                    holder.txtInvoiceNumber.setVisibility(View.VISIBLE);
                    holder.txtInvoiceNumber.setText(": " + Html.fromHtml(tmp.getInvoiceNumber()));
                } else {
                    holder.txtInvoiceNumber.setVisibility(View.GONE);
                }

                // The OK and waste quantity and location fields are toggled through their
                // enclosing layouts (llOkQty and the others), so the label hides together with the
                // value.
                if (tmp.getOk_Stock_Box_Qty() != null && !tmp.getOk_Stock_Box_Qty().isEmpty()) {
                    holder.llOkQty.setVisibility(View.VISIBLE);
                    holder.txtOkBoxQty.setText(": " + Html.fromHtml(tmp.getOk_Stock_Box_Qty()));
                } else {
                    holder.llOkQty.setVisibility(View.GONE);
                    holder.txtOkBoxQty.setText(":-");
                }
                if (tmp.getOk_Stock_Box_Location() != null && !tmp.getOk_Stock_Box_Location().isEmpty()) {
                    holder.llOkLocation.setVisibility(View.VISIBLE);
                    holder.txtOkQtyLocation.setText(": " + Html.fromHtml(tmp.getOk_Stock_Box_Location()));
                } else {
                    holder.llOkLocation.setVisibility(View.GONE);
                    holder.txtOkQtyLocation.setText(":-");
                }

                if (tmp.getWaste_Stock_Box_Qty() != null && !tmp.getWaste_Stock_Box_Qty().isEmpty()) {
                    holder.llwasteQty.setVisibility(View.VISIBLE);
                    holder.txtWasteBoxQty.setText(": " + Html.fromHtml(tmp.getWaste_Stock_Box_Qty()));
                } else {
                    holder.llwasteQty.setVisibility(View.GONE);
                    holder.txtWasteBoxQty.setText(":-");
                }
                if (tmp.getWaste_Stock_Box_Location() != null && !tmp.getWaste_Stock_Box_Location().isEmpty()) {
                    holder.llWasteLocation.setVisibility(View.VISIBLE);
                    holder.txtWasteQtyLocation.setText(": " + Html.fromHtml(tmp.getWaste_Stock_Box_Location()));
                } else {
                    holder.llWasteLocation.setVisibility(View.GONE);
                    holder.txtWasteQtyLocation.setText(":-");
                }


                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                } else {
                    holder.llRemarks.setVisibility(View.GONE);
                    holder.txtRemarks.setText(":-");
                }

                if (tmp.getSorting_Remarks() != null && !tmp.getSorting_Remarks().isEmpty()) {
                    holder.llSortingRemarks.setVisibility(View.VISIBLE);
                    holder.txtSortingRemarks.setText(": " + Html.fromHtml(tmp.getSorting_Remarks()));
                } else {
                    holder.llSortingRemarks.setVisibility(View.GONE);
                    holder.txtSortingRemarks.setText(":-");
                }

                // The attachment and action buttons appear only when the entry carries a non-empty
                // list to show in their dialogs.
                if (tmp.getStockAttachementList() != null && tmp.getStockAttachementList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                if (tmp.getActionList() != null && tmp.getActionList().size() > 0) {
                    holder.btnAction.setVisibility(View.VISIBLE);
                } else {
                    holder.btnAction.setVisibility(View.GONE);
                }

                // Listeners are replaced on every bind so that each one captures the DataList of
                // the current position. A recycled card therefore never acts on a stale entry.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // ignore repeated taps within one second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // Requires the context to be a BaseActivity. When offline, the dialog
                            // is not opened and the msg_connection toast is shown.
                            if (((BaseActivity) mContext).isOnline()) {
                                // Copies into the shared buffer instead of handing the entry's own
                                // list to the dialog. The dialog adapter holds this buffer, so its
                                // contents change the next time a card's action button is tapped.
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
                // Same one-second guard and online check as the action button, since both read and
                // reset mLastClickTime.
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                mAttachmentArray.clear();
                                mAttachmentArray.addAll(tmp.getStockAttachementList());

                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
                // Opens the rejection stock form in edit mode. The form reads the "mIsEdit" flag
                // and the "DataDetail" extra.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddNewRejectionStockActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        // This reads mFilterList at the position captured at bind time, while the
                        // other handlers use the captured tmp.
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                // Deletion needs a YES in the confirmation dialog. NO only dismisses it.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Rejected Stock ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // Uses the entry's stock id. Whether the request is made
                                    // depends on the online check inside
                                    // getDeleteRejectedStockEntry.
                                    getDeleteRejectedStockEntry(tmp.getStockId());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }
                });

            }
        } catch (Exception e) {
            writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the filtered entries, so the cards reflect the last published filter result.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * A new Filter object is made on each call. Each one reads the adapter's current mList and
     * mFilterList when it runs.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Android runs performFiltering on a worker thread, so this method only builds and
                // returns a list and leaves the adapter fields alone.
                String charString = charSequence.toString();
                // This default is what gets returned if matching throws, so a failed match keeps
                // the cards as they are instead of emptying them.
                ArrayList<DataList> resultList = mFilterList;
                // An empty query restores the full list. For example, clearing the search box
                // returns all of mList.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        // A new list is built so that mList keeps every entry for later queries.
                        ArrayList<DataList> filteredList = new ArrayList<>();
                        for (DataList data : mList) {
                            // Both sides of each comparison are lowercased, so the query "abc"
                            // matches a product named "ABC Box". An entry is added once, even if
                            // more than one clause matches.
                            if (data.getBoxQty() != null && !data.getCustomerName().isEmpty() && data.getLocationName().toLowerCase().contains(charString.toLowerCase())
                                    || data.getProductName() != null && !data.getProductName().isEmpty() && data.getProductName().toLowerCase().contains(charString.toLowerCase())
                                    || data.getRejectionDate().toLowerCase().contains(charString.toLowerCase())
                            ) {
                                filteredList.add(data);
                            }
                        }
                        // mFilterList is assigned only in publishResults, on the UI thread.
                        resultList = filteredList;

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                // The result count is not set. publishResults reads only values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list reference and redraws every card. mList is unaffected, so a
                // later empty query can restore all entries.
                mFilterList = (ArrayList<DataList>) filterResults.values;
                notifyDataSetChanged();
            }


        };
    }

    /**
     * Deletes one rejected stock entry on the server, using the stock id and the user id from
     * BaseActivity. When offline, no request is sent and the connection toast is shown.
     */
    private void getDeleteRejectedStockEntry(final String stockId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // The non-cancelable progress dialog blocks input until a response or failure
                // arrives. Both callbacks dismiss it.
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeleteRejectedStock(((BaseActivity) mContext).getUserId_2(), stockId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel body = response.body();
                        // Success means a result flag equal to "1", ignoring case. A null body, a
                        // missing flag or any other value falls to the else branch.
                        if (body != null && body.getResultflag() != null && !body.getResultflag().isEmpty() && body.getResultflag().equalsIgnoreCase("1")) {
                            if (body.getMessage() != null && !body.getMessage().isEmpty()) {
                                Common.showToast(mContext, body.getMessage());
                            }
                            // Instead of removing the card locally, the adapter broadcasts the
                            // action named by R.string.broadcast_Rejected_Stock_Add_Update.
                            // Whatever receives that broadcast is expected to reload the list.
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Rejected_Stock_Add_Update));
                            mContext.sendBroadcast(intent);

                        } else {
                            if (body != null && body.getMessage() != null && !body.getMessage().isEmpty()) {
                                Common.showToast(mContext, body.getMessage());
                            }
                        }
                        // The isShowing check prevents dismissing a dialog that is no longer
                        // showing.
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pd.isShowing()) {
                            pd.dismiss();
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
     * Shows the attachments of one entry in a single-column list. The rows come from
     * mAttachmentArray, so the caller must fill that buffer first.
     */
    public void showAttachmentDialog(final DataList data) {
        try {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            // Not cancelable, so the dialog closes only through btnClose or after an attachment
            // delete succeeds in getDeleteAttachment.
            builder.setCancelable(false);
            mShowAttachmentDialog = builder.create();
            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewYear);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The entry is passed in as well as the buffer, because deleting an attachment
            // rebuilds the entry's comma-separated attachment string and needs its stock id.
            ActionListDataAdpter listDataAdpter = new ActionListDataAdpter(mContext, mAttachmentArray, data);
            recyclerView.setAdapter(listDataAdpter);

            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowAttachmentDialog.dismiss();
                }
            });
            // The window animation is set before show so that it applies to the dialog's entry.
            mShowAttachmentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowAttachmentDialog.show();

        } catch (
                Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * An inner class, not static, so its rows can call the outer getDeleteAttachment and, through
     * it, dismiss mShowAttachmentDialog. Its mContext and mList fields shadow the outer ones.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private android.view.LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<StockAttachementList> mList = new ArrayList<>();
        private DataList mData;
        /**
         * Holds the attachment string read at delete time. It is reassigned before each use.
         */
        private String mAttachmentFile = "";

        /**
         * The list is the outer mAttachmentArray buffer itself, not a copy.
         */
        public ActionListDataAdpter(Activity context, ArrayList<StockAttachementList> list, DataList data1) {
            this.mContext = context;
            mList = list;
            mData = data1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final StockAttachementList tmp = mList.get(position);
                    // Rows are labeled by number rather than by file name. Position 0 shows
                    // "Attachment File 1". An entry with an empty path gets a blank title.
                    if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // Deleting asks for confirmation, then sends the entry's remaining attachments
                    // to the server.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    try {

                                        // rebuild the comma separated attachment list without the removed entry
                                        mAttachmentFile = mData.getStockAttachements();
                                        // Example: the string "a.jpg,b.pdf,c.png" splits into
                                        // three items. Tapping delete on position 1 leaves [a.jpg,
                                        // c.png].
                                        String items[] = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(items));
                                        // position is an int, so this calls List.remove(int
                                        // index), removing by index and not by value. It assumes
                                        // the split string lists files in the same order as
                                        // getStockAttachementList.
                                        list.remove(position);
                                        String mFilePath = "";

                                        // The loop appends a comma after every item, so [a.jpg,
                                        // c.png] becomes "a.jpg,c.png," before
                                        // BaseActivity.removeLastComma runs on it.
                                        if (list.size() > 0) {
                                            for (int x = 0; x < list.size(); x++) {
                                                mFilePath = mFilePath + list.get(x) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(mFilePath));
                                        // If the only attachment was removed, the loop never runs
                                        // and mFilePath stays empty. The empty value is then sent
                                        // as the new list.
                                        if (mFilePath != null && !mFilePath.isEmpty()) {
                                            mFilePath = BaseActivity.removeLastComma(mFilePath);
                                        }
                                        // The stock id is wrapped in String.valueOf before being
                                        // passed to the request.
                                        getDeleteAttachment(String.valueOf(mData.getStockId()), mFilePath);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.show();
                        }
                    });

                    // Tapping a row opens a viewer chosen by the extension of the attachment path.
                    // Rows with a null or empty path do nothing.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                                    String savePath = tmp.getVoucherAttachement();
                                    // Turning dots into commas and splitting on commas leaves the
                                    // text after the last dot or comma. For example,
                                    // "files/report.final.PDF" gives "PDF", which matches the pdf
                                    // branch regardless of case.
                                    String replacedPath = savePath.replace(".", ",");
                                    String[] items = replacedPath.split(",");
                                    // split drops trailing empty strings, so a path that ends in a
                                    // dot yields the segment before it instead of an empty
                                    // extension.
                                    String mExtention = items[items.length - 1];

                                    // PDFs open in the in-app PdfViewActivity, which gets the raw
                                    // path under "Url" and an empty "Name".
                                    if (mExtention != null && mExtention.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getVoucherAttachement());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (mExtention != null && (mExtention.equalsIgnoreCase("xls") || mExtention.equalsIgnoreCase("xlsx"))) {
                                        // Excel files are offered first to any installed app that
                                        // handles the Excel MIME type through ACTION_VIEW.
                                        String mPath = tmp.getVoucherAttachement();
                                        Uri path = Uri.parse(mPath);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            // If no app can handle the Excel intent, startActivity
                                            // throws ActivityNotFoundException, and the file opens
                                            // in the in-app ExcelViewActivity instead.
                                            Intent intent1 = new Intent(mContext, ExcelViewActivity.class);
                                            intent1.putExtra("Name", "");
                                            intent1.putExtra("Url", tmp.getVoucherAttachement());
                                            mContext.startActivity(intent1);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }

                                    } else {
                                        // Any other extension is treated as an image. The URL is
                                        // passed through BaseActivity.removeLastComma before it
                                        // reaches ImageViewActivity.
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", BaseActivity.removeLastComma(tmp.getVoucherAttachement()));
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
                writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Row holder for the attachment dialog. It uses the same row layout as the action dialog.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;
            TextView btnDeleteAttechment;

            public ViewHolder(View itemView) {
                super(itemView);

                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(sRobotoBold);

                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                // The delete control is made visible here. The action dialog's holder uses the
                // same layout and leaves this view as the layout defines it.
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = itemView.findViewById(R.id.ll_MainView);

            }
        }
    }

    /**
     * Sends the rebuilt attachment list for one stock entry to the server. Argument order: user
     * id, then file path list, then stock id.
     */
    private void getDeleteAttachment(final String stockId, String filepath) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeleteRejectedStockAttachments(((BaseActivity) mContext).getUserId_2(), filepath, stockId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel body = response.body();
                        // Same success rule as the entry delete: a result flag of "1", ignoring
                        // case.
                        if (body != null && body.getResultflag() != null && !body.getResultflag().isEmpty() && body.getResultflag().equalsIgnoreCase("1")) {
                            if (body.getMessage() != null && !body.getMessage().isEmpty()) {
                                Common.showToast(mContext, body.getMessage());
                            }

                            // Refresh here goes through the listener, not a broadcast. The list
                            // only reloads after an attachment delete if the owner registered one.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            // Closes the attachment dialog after a successful delete, because its
                            // rows and their positions no longer match the entry's stored
                            // attachments.
                            if (mShowAttachmentDialog != null && mShowAttachmentDialog.isShowing()) {
                                mShowAttachmentDialog.dismiss();
                            }
                        } else {
                            if (body != null && body.getMessage() != null && !body.getMessage().isEmpty()) {
                                Common.showToast(mContext, body.getMessage());
                            }
                        }
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pd.isShowing()) {
                            pd.dismiss();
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
     * Shows the entry's available actions in the same dialog layout as the attachments. The rows
     * come from mActionArray, which the caller fills beforehand.
     */
    public void showActionDialog(final DataList data) {
        try {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewYear);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The nested adapter holds the mActionArray buffer and the entry, so an action row can
            // pass the whole entry to the screen it opens.
            ActionListDataAdpterList listDataAdpter = new ActionListDataAdpterList(mContext, mActionArray, data);
            recyclerView.setAdapter(listDataAdpter);

            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (
                Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Inner adapter for the action dialog. Its rows share mLastClickTime, mShowActionDialog and
     * getDeleteRejectedStockEntry with the outer adapter.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {

        private android.view.LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<ActionList> mList = new ArrayList<>();
        private DataList mData;

        public ActionListDataAdpterList(Activity context, ArrayList<ActionList> list, DataList data1) {
            this.mContext = context;
            mList = list;
            mData = data1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final ActionList tmp = mList.get(position);
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Rows share the outer click timestamp, so a tap within a second
                                // of opening the dialog from its button is ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // action id 0: sorting, 1: edit, 2: delete
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {
                                    // For sorting, the entry goes to AddNewShortingOfBoxActivity
                                    // under "mListData" with IsFromEdit set to "1".
                                    if (tmp.getActionId().equalsIgnoreCase("0")) {

                                        Intent intent = new Intent(mContext, AddNewShortingOfBoxActivity.class);
                                        intent.putExtra("IsFromEdit", "1");
                                        intent.putExtra("mListData", mData);

                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (tmp.getActionId().equalsIgnoreCase("1")) {

                                        Intent intent = new Intent(mContext, AddNewRejectionStockActivity.class);
                                        intent.putExtra("mIsEdit", "1");
                                        intent.putExtra("DataDetail", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // The delete action shows its own confirmation dialog,
                                        // separate from the action dialog, so closing the action
                                        // dialog below does not close it.
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                                        builder.setIcon(R.mipmap.ic_launcher);
                                        builder.setTitle(R.string.msg_alert);
                                        builder.setMessage("Are you sure you want to Delete Rejected Stock ?");
                                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                try {
                                                    getDeleteRejectedStockEntry(mData.getStockId());

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.show();
                                    }

                                    // Runs after any non-empty action id, including ids other than
                                    // 0, 1 or 2 that launch nothing. A null or empty id leaves the
                                    // dialog open.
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
                writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }

        }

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
                txtMainTitle.setTypeface(sRobotoBold);

                ll_MainView = itemView.findViewById(R.id.ll_MainView);

            }
        }
    }

    /**
     * Holder for one rejected stock card. Labels such as llOkQty are held separately from their
     * value texts so the bind step can hide a label and its value together.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View llOkQty, llOkLocation, llwasteQty, llWasteLocation;
        TextView txtOkBoxQty, txtOkQtyLocation, txtWasteBoxQty, txtWasteQtyLocation;
        TextView txtCustomerName, txtInvoiceNumber, txtdate, txtStatus, txtLocation, txtProduct, txtBoxQty, txtRemarks
                , txtSortingRemarks, btnAction, btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView, llRemarks, llSortingRemarks;

        public ViewHolder(View itemView) {
            super(itemView);

            llOkQty = itemView.findViewById(R.id.llOkQty);
            llOkLocation = itemView.findViewById(R.id.llOkLocation);
            llwasteQty = itemView.findViewById(R.id.llwasteQty);
            llWasteLocation = itemView.findViewById(R.id.llWasteLocation);

            txtOkBoxQty = itemView.findViewById(R.id.txtOkBoxQty);
            txtOkQtyLocation = itemView.findViewById(R.id.txtOkQtyLocation);
            txtWasteBoxQty = itemView.findViewById(R.id.txtWasteBoxQty);
            txtWasteQtyLocation = itemView.findViewById(R.id.txtWasteQtyLocation);

            txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
            txtInvoiceNumber = itemView.findViewById(R.id.txtInvoiceNumber);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            // Location, product and box quantity are looked up under the ids txtFuelQty,
            // txtPricePerLiter and txtTotalPrice, so the card layout must keep those ids for these
            // fields to bind.
            txtLocation = itemView.findViewById(R.id.txtFuelQty);
            txtProduct = itemView.findViewById(R.id.txtPricePerLiter);
            txtBoxQty = itemView.findViewById(R.id.txtTotalPrice);
            txtRemarks = itemView.findViewById(R.id.txtRemarks);
            txtSortingRemarks = itemView.findViewById(R.id.txtSortingRemarks);

            btnAction = itemView.findViewById(R.id.btnAction);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            llRemarks = itemView.findViewById(R.id.llRemarks);
            llSortingRemarks = itemView.findViewById(R.id.llSortingRemarks);

            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }


}

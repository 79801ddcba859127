/*
 * Shows the material receipts of one purchase order as a searchable RecyclerView list, one row per
 * receipt with its date, paper, quantity, vehicle, weight and QC status. A row can open three
 * dialogs built on one shared dialog layout: invoice attachments, material attachments, and a list
 * of actions that come from the server. All of these taps share a single 1000 ms debounce held in
 * mLastClickTime. Actions either open QC, GRN or web screens, passing the order as
 * "DataDetailList" and the receipt as "DataDetail", or open an approve-with-settlement form whose
 * save posts through Retrofit and sends a broadcast. getFilter replaces mFilterList, which drives
 * both binding and the item count.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.store.QCCheckReceivedPOMaterialActivity;
import com.ant.jashpackaging.activity.store.QCCheckReceivedPOMaterialListActivity;
import com.ant.jashpackaging.activity.store.ReceivedPOGRNForReelActivity;
import com.ant.jashpackaging.activity.store.ReceivedPOGRNForSheetActivity;
import com.ant.jashpackaging.activity.store.ReceivedViewPOGRNForSheetActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outer row adapter. Its three nested adapters are inner classes, so they read this adapter's
 * mListData, mLastClickTime and dialog fields directly.
 */
public class ReceivedMaterialListAdapter extends RecyclerView.Adapter<ReceivedMaterialListAdapter.ViewHolder> implements Filterable {
    /**
     * Held as an Activity but cast to BaseActivity wherever the online check, Retrofit service,
     * user id, fragment manager or click animation is needed. The host must therefore be a
     * BaseActivity. Otherwise those casts throw ClassCastException, and the surrounding catch
     * blocks only log it.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered list given by the caller. Filtering only reads it, and an empty query
     * brings it back as the displayed list.
     */
    private ArrayList<PoReceivedItemListModel.DataList> mList = new ArrayList<>();
    /**
     * List that is actually displayed: onBindViewHolder and getItemCount both index into it. It
     * starts as the same object as mList and is replaced by publishResults after each filter pass.
     */
    private ArrayList<PoReceivedItemListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * The date and time picker fragments are kept in fields. Each tap in the settlement form
     * builds a fresh instance, stores it here and shows it.
     */
    private DatePickerFragmentForIncome dtPickerFragment;
    private DeleteDataListner mDeleteItem;
    private TimePickerFragment timePickerFragment;
    /**
     * Parent order record. Every screen launched from the action list receives it unchanged under
     * the "DataDetailList" extra.
     */
    public PoPendingListModel.DataList mListData;
    /**
     * References to the most recently created dialog of each kind. Close buttons and network
     * callbacks use them to dismiss that dialog. Each show method overwrites its own field every
     * time it runs.
     */
    private AlertDialog mShowIssueQtyActionDialog,mShowStatusActionDialog,mShowAttachmentDialog,mShowAttachmentDialog1,mShowActionDialog;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted tap. It is shared by the row
     * buttons and by the items in the action dialog, so one debounce window covers all of them.
     */
    private long mLastClickTime = 0;
    /**
     * Backing lists for the open dialogs. Each nested adapter holds a reference to one of these
     * same lists. A click handler clears and refills the list before showing its dialog, so the
     * dialog always lists the tapped row's items.
     */
    private ArrayList<PoReceivedItemListModel.StockAttachementList> mAttachmentArray = new ArrayList<>();
    private ArrayList<PoReceivedItemListModel.StockAttachementList> mAttachmentArray1 = new ArrayList<>();
    private ArrayList<PoReceivedItemListModel.ActionList> mActionArray = new ArrayList<>();

    /**
     * mFilterList is pointed at the same list object as mList, so that before any filtering the
     * displayed rows are exactly the caller's list.
     */
    public ReceivedMaterialListAdapter(Activity context, ArrayList<PoReceivedItemListModel.DataList> arr_list, PoPendingListModel.DataList mData) {
        this.mContext = context;
        this.mList = arr_list;
        this.mFilterList = mList;
        this.mListData = mData;
    }

    /**
     * Registers the callback used after a successful attachment deletion in getDeleteAttachment,
     * which calls it with true. When nothing is registered the callback step is skipped.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public ReceivedMaterialListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.received_po_material_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ReceivedMaterialListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReceivedMaterialListAdapter.ViewHolder viewHolder, int i) {
        // One try covers the whole bind. If any getter throws, the error is logged and the row
        // keeps whatever was set before the failure.
        try {
            if (mFilterList != null) {

                final PoReceivedItemListModel.DataList tmp = mFilterList.get(i);
                // Each optional field uses the same rule: it is shown only when its string is
                // non-null and non-empty. Otherwise its container is set to GONE and the text is
                // reset to a placeholder, so a recycled holder never shows the previous row's
                // value.
                if(tmp.getReceiveDate() != null && !tmp.getReceiveDate().isEmpty()) {
                    viewHolder.txtdate.setVisibility(View.VISIBLE);
                    // Html.fromHtml parses any markup from the server. Concatenating the result
                    // with a String turns it into plain text, so tags are removed and entities
                    // decoded, but styling is not kept.
                    viewHolder.txtdate.setText("Received at : "+Html.fromHtml(tmp.getReceiveDate()));
                }else {
                    viewHolder.txtdate.setVisibility(View.GONE);
                    viewHolder.txtdate.setText("");
                }

                if(tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty()) {
                    viewHolder.llPaperSize.setVisibility(View.VISIBLE);
                    viewHolder.txtPaperSize.setText(": " + Html.fromHtml(tmp.getPaperSize()));
                }else {
                    viewHolder.llPaperSize.setVisibility(View.GONE);
                    viewHolder.txtPaperSize.setText(":-");
                }

                if(tmp.getPaperName() != null && !tmp.getPaperName().isEmpty()) {
                    viewHolder.llPaperType.setVisibility(View.VISIBLE);
                    viewHolder.txtPaperType.setText(": " + Html.fromHtml(tmp.getPaperName()));
                }else {
                    viewHolder.llPaperType.setVisibility(View.GONE);
                    viewHolder.txtPaperType.setText(":-");
                }

                if(tmp.getReceiveItemQty() != null && !tmp.getReceiveItemQty().isEmpty()) {
                    viewHolder.txtReceivedQty.setText(": "+Html.fromHtml(tmp.getReceiveItemQty()));
                    viewHolder.txtReceivedQty.setVisibility(View.VISIBLE);
                }else {
                    // This branch hides the view; the branch above shows it again for a
                    // recycled view whose row has a quantity.
                    viewHolder.txtReceivedQty.setVisibility(View.GONE);
                }

                if(tmp.getVehcileName()!= null && !tmp.getVehcileName().isEmpty()) {
                    viewHolder.llVehicle.setVisibility(View.VISIBLE);
                    viewHolder.txtVehicle.setText(": "+Html.fromHtml(tmp.getVehcileName()));
                }else {
                    viewHolder.llVehicle.setVisibility(View.GONE);
                    viewHolder.txtVehicle.setText(":-");
                }

                if(tmp.getReceiveItemWeight()!= null && !tmp.getReceiveItemWeight().isEmpty()) {
                    viewHolder.llReceivedWeight.setVisibility(View.VISIBLE);
                    viewHolder.txtReceivedWeight.setText(": "+Html.fromHtml(tmp.getReceiveItemWeight()));
                }else {
                    viewHolder.llReceivedWeight.setVisibility(View.GONE);
                    viewHolder.txtReceivedWeight.setText(":-");
                }

                if(tmp.getQCStatusText() != null && !tmp.getQCStatusText().isEmpty()) {
                    viewHolder.llQCStatus.setVisibility(View.VISIBLE);
                    viewHolder.txtQCStatus.setText(": "+Html.fromHtml(tmp.getQCStatusText()));
                }else {
                    viewHolder.llQCStatus.setVisibility(View.GONE);
                    viewHolder.txtQCStatus.setText(":-");
                }

                // The action button appears only when the server sent at least one action for this
                // receipt. An empty or missing list hides it.
                if(tmp.getActionList() != null && tmp.getActionList().size() > 0){
                    viewHolder.btnAction.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.btnAction.setVisibility(View.GONE);
                }
                // A new listener is set on every bind, capturing this row's tmp. This way a
                // recycled holder always acts on the row it currently shows.
                viewHolder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            // Debounce rule: a tap within 1000 ms of the last accepted tap is
                            // ignored. Example: a tap at 5000 ms is accepted, a tap at 5600 ms is
                            // dropped (600 < 1000), and a tap at 6100 ms is accepted.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // Offline, the dialog is not opened and a connection toast is shown
                            // instead. The debounce time has already been updated at this point,
                            // so an immediate retry is still ignored.
                            if(((BaseActivity)mContext).isOnline()){
                                // The action dialog's adapter reads mActionArray. The list is
                                // refilled with this row's actions before the dialog is built.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getActionList());
                                showActionDialog(tmp);
                            }else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                    }
                });

                // The invoice attachment button follows the same rule as the action button: it is
                // visible only when the invoice attachment list is non-empty.
                if(tmp.getInvoiceAttachementList() != null && tmp.getInvoiceAttachementList().size() > 0){
                    viewHolder.btnViewAttechment.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.btnViewAttechment.setVisibility(View.GONE);
                }

                viewHolder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if(((BaseActivity)mContext).isOnline()){
                                mAttachmentArray.clear();
                                // Copies this row's invoice attachments into the shared list that
                                // showAttachmentDialog hands to ActionListDataAdpter.
                                mAttachmentArray.addAll(tmp.getInvoiceAttachementList());
                                showAttachmentDialog(tmp);
                            }else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }

                    }
                });

                // Material attachments have their own button and their own shared list
                // (mAttachmentArray1). They open the dialog titled "Packaging Attachment List".
                if(tmp.getMaterialAttachementList() != null && tmp.getMaterialAttachementList().size() > 0){
                    viewHolder.btnViewAttechment1.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.btnViewAttechment1.setVisibility(View.GONE);
                }

                viewHolder.btnViewAttechment1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if(((BaseActivity)mContext).isOnline()){
                                mAttachmentArray1.clear();
                                mAttachmentArray1.addAll(tmp.getMaterialAttachementList());
                                showAttachmentDialog1(tmp);
                            }else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        }catch (Exception e){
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
        // Counts the displayed (filtered) list, not the full one, so that after a search the
        // positions passed to onBindViewHolder match mFilterList.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Following android.widget.Filter, performFiltering
        // runs on a worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts from the list currently shown. This value survives only if the matching
                // loop throws, in which case the display stays as it was.
                ArrayList<PoReceivedItemListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list rather than filtering it.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<PoReceivedItemListModel.DataList> filteredList = new ArrayList<>();
                        for (PoReceivedItemListModel.DataList row : mList) {
                                 // A row matches when any of weight, paper type, vehicle, paper
                                 // name or paper size contains the query, ignoring case. Empty or
                                 // null fields never match. Example: the query "a4" keeps a row
                                 // whose paper size is "A4 Sheet", even if the other fields
                                 // differ.
                                 if ((row.getReceiveItemWeight() != null && !row.getReceiveItemWeight().isEmpty() && row.getReceiveItemWeight().toLowerCase().contains(charString.toLowerCase())) || (row.getPaperType() != null && !row.getPaperType().isEmpty() && row.getPaperType().toLowerCase().contains(charString.toLowerCase())) || (row.getVehcileName() != null && !row.getVehcileName().isEmpty() && row.getVehcileName().toLowerCase().contains(charString.toLowerCase())) || (row.getPaperName() != null && !row.getPaperName().isEmpty() && row.getPaperName().toLowerCase().contains(charString.toLowerCase())) || (row.getPaperSize() != null && !row.getPaperSize().isEmpty() && row.getPaperSize().toLowerCase().contains(charString.toLowerCase()))) {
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
                // Swaps in the new list and rebinds every row. notifyDataSetChanged is used
                // because filtering can add or remove rows at any position.
                mFilterList = (ArrayList<PoReceivedItemListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Row holder. Each field is looked up once by id, so binding never calls findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCancelledDate, txtdate,txtStatus,txtPaperSize,txtPaperType,txtReceivedQty,txtVehicle,txtReceivedWeight,txtQCStatus,btnAction,btnViewAttechment,btnViewAttechment1;
        View llReceivedQty,llPaperType,llPaperSize,llVehicle,llReceivedWeight,llQCStatus,llDataMainView;

        public ViewHolder(@NonNull View view) {
            super(view);
            txtCancelledDate = view.findViewById(R.id.txtCancelledDate);
            txtdate = view.findViewById(R.id.txtdate);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtPaperSize = view.findViewById(R.id.txtPaperSize);
            txtPaperType = view.findViewById(R.id.txtPaperType);
            // Fields are bound to the row layout's ids as they stand. For example, the received
            // quantity goes to txtBookedQty and the vehicle to txtIssueBy. Keep these pairs in
            // step with received_po_material_list_row_layout.
            txtReceivedQty = view.findViewById(R.id.txtBookedQty);
            txtVehicle = view.findViewById(R.id.txtIssueBy);
            txtReceivedWeight = view.findViewById(R.id.txtBookedBy);
            txtQCStatus = view.findViewById(R.id.txtcancelReason);
            btnAction = view.findViewById(R.id.btnAction);
            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);
            btnViewAttechment1 = view.findViewById(R.id.btnViewAttechment1);

            llReceivedQty = view.findViewById(R.id.llBookedQty);
            llPaperType = view.findViewById(R.id.llPaperType);
            llPaperSize = view.findViewById(R.id.llPaperSize);
            llVehicle = view.findViewById(R.id.llIssueBy);
            llReceivedWeight = view.findViewById(R.id.llBookedBy);
            llQCStatus = view.findViewById(R.id.llCancelReason);

            llDataMainView = view.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Builds and shows the invoice attachment dialog for one receipt. The caller must first fill
     * mAttachmentArray, because that list, and not tmp's own list, is what the dialog shows. tmp
     * only supplies the file name string used by the delete confirmation.
     */
    public void showAttachmentDialog(final PoReceivedItemListModel.DataList tmp) {
        try {

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            // A non-cancelable dialog ignores back presses and outside taps. The close button or a
            // successful delete in getDeleteAttachment are the ways it is dismissed.
            mBuilder.setCancelable(false);
            mShowAttachmentDialog = mBuilder.create();

            TextView txtDialogTitle = (TextView) mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Invoice Attachment List");
            RecyclerView recyclerViewYear = mView.findViewById(R.id.recyclerViewYear);
            // A one-column GridLayoutManager makes the list lay out as a single vertical column.
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerViewYear.setAdapter(new ActionListDataAdpter(mContext, mAttachmentArray, tmp));
            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowAttachmentDialog.dismiss();
                }
            });
            // The window animation is set on the created dialog before show(), so it also applies
            // to the opening transition.
            mShowAttachmentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowAttachmentDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same flow as showAttachmentDialog, but for material attachments. It uses mAttachmentArray1,
     * a different title, and ActionListDataAdpter1, whose delete confirmation reads the material
     * file names.
     */
    public void showAttachmentDialog1(final PoReceivedItemListModel.DataList tmp) {
        try {

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowAttachmentDialog1 = mBuilder.create();

            TextView txtDialogTitle = (TextView) mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Packaging Attachment List");
            RecyclerView recyclerViewYear = mView.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerViewYear.setAdapter(new ActionListDataAdpter1(mContext, mAttachmentArray1, tmp));
            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowAttachmentDialog1.dismiss();
                }
            });
            mShowAttachmentDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowAttachmentDialog1.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one row's invoice attachments in the attachment dialog. Each item opens its file in a
     * viewer chosen by extension and has a delete button behind a confirmation.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private PoReceivedItemListModel.DataList mData;
        private ArrayList<PoReceivedItemListModel.StockAttachementList> mList = new ArrayList<>();
        /**
         * Scratch copy of the comma-separated file name string. It is only set inside the delete
         * confirmation.
         */
        private String mAttachmentFile = "";

        public ActionListDataAdpter(Activity context, ArrayList<PoReceivedItemListModel.StockAttachementList> arr_list,
                                    PoReceivedItemListModel.DataList Data) {
            this.mContext = context;
            this.mList = arr_list;
            this.mData = Data;
        }

        @NonNull
        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final ActionListDataAdpter.ViewHolder viewHolder, final int i) {
            try {
                if (mList != null) {
                    final PoReceivedItemListModel.StockAttachementList tmp = mList.get(i);
                    if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                        // Items are numbered from 1 by adapter position: position 0 shows
                        // "Attachment File 1". An entry with no attachment path gets a blank
                        // title.
                        viewHolder.txtMainTitle.setText("Attachment File " + (i + 1));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }

                    // The delete button opens a YES/NO confirmation. NO only dismisses it.
                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");

                            // Set the Yes button message
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Rebuilds the invoice file list without the tapped entry.
                                        // Example: with "a.jpg,b.pdf,c.png" and i = 1, the split
                                        // gives three names and removing index 1 leaves a.jpg and
                                        // c.png. The loop then produces "a.jpg,c.png,", whose
                                        // trailing comma is handed to removeLastComma for the log.
                                        mAttachmentFile = mData.getInvoiceFileName();
                                        String[] FileArray = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(FileArray));
                                        // Removes by the adapter position captured when the holder
                                        // was bound. A null name string or a position past the end
                                        // of the split list throws, and the catch only prints the
                                        // stack trace.
                                        list.remove(i);
                                        String Files = "";
                                        if (list.size() > 0) {
                                            for (int f = 0; f < list.size(); f++) {
                                                Files = Files + list.get(f) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(Files));

                                        if (Files != null && !Files.isEmpty()) {
                                            BaseActivity.removeLastComma(Files);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Set the No button message
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Create the Alert dialog
                            builder.show();
                        }
                    });

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                                    // Derives the extension by turning dots into commas and taking
                                    // the last piece of the split. Example: "inv_01.PDF" becomes
                                    // ["inv_01", "PDF"], giving "PDF", which matches "pdf"
                                    // ignoring case. A path with no dot yields the whole path and
                                    // falls through to the image viewer.
                                    String[] FileArray = tmp.getVoucherAttachement().replace(".",",").split(",");
                                    String Filename = FileArray[(FileArray.length - 1)];

                                    // PDF files open in the in-app PdfViewActivity with the
                                    // attachment path as "Url".
                                    if (Filename != null && Filename.equalsIgnoreCase("pdf")) {
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getVoucherAttachement());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (Filename != null && (Filename.equalsIgnoreCase("xls") || Filename.equalsIgnoreCase("xlsx"))) {

                                        // Spreadsheets first go to any external app that handles
                                        // ACTION_VIEW with the ms-excel MIME type.
                                        Uri path = Uri.parse(tmp.getVoucherAttachement());
                                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                                        webIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        try {
                                            mContext.startActivity(webIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                            mIntent.putExtra("Name", "");
                                            mIntent.putExtra("Url", tmp.getVoucherAttachement());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Every other extension, for example jpg or png, is
                                        // treated as an image. The path is passed through
                                        // BaseActivity.removeLastComma before it is handed to
                                        // ImageViewActivity.
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", BaseActivity.removeLastComma(tmp.getVoucherAttachement()));
                                        mContext.startActivity(mIntent);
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
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle,btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(@NonNull View view) {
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
     * Twin of ActionListDataAdpter for material attachments. The only difference is that its
     * delete confirmation splits mData.getMaterialAttachements() instead of the invoice file name
     * string.
     */
    private class ActionListDataAdpter1 extends RecyclerView.Adapter<ActionListDataAdpter1.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private PoReceivedItemListModel.DataList mData;
        private ArrayList<PoReceivedItemListModel.StockAttachementList> mList = new ArrayList<>();
        private String mAttachmentFile = "";

        public ActionListDataAdpter1(Activity context, ArrayList<PoReceivedItemListModel.StockAttachementList> arr_list,
                                    PoReceivedItemListModel.DataList Data) {
            this.mContext = context;
            this.mList = arr_list;
            this.mData = Data;
        }

        @NonNull
        @Override
        public ActionListDataAdpter1.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter1.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final ActionListDataAdpter1.ViewHolder viewHolder, final int i) {
            try {
                if (mList != null) {
                    final PoReceivedItemListModel.StockAttachementList tmp = mList.get(i);
                    if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                        viewHolder.txtMainTitle.setText("Attachment File " + (i + 1));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }

                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");

                            // Set the Yes button message
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The material file string is split and rebuilt exactly as
                                        // in the invoice adapter. Example: "x.jpg,y.jpg" with i =
                                        // 0 becomes "y.jpg,".
                                        mAttachmentFile = mData.getMaterialAttachements();
                                        String[] FileArray = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(FileArray));
                                        list.remove(i);
                                        String Files = "";
                                        if (list.size() > 0) {
                                            for (int f = 0; f < list.size(); f++) {
                                                Files = Files + list.get(f) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(Files));

                                        if (Files != null && !Files.isEmpty()) {
                                            BaseActivity.removeLastComma(Files);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Set the No button message
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Create the Alert dialog
                            builder.show();
                        }
                    });

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                                    // The extension rule and viewer choice are the same as in the
                                    // invoice adapter: pdf goes to PdfViewActivity, xls or xlsx to
                                    // an external app with ExcelViewActivity as fallback, and
                                    // anything else to ImageViewActivity.
                                    String[] FileArray = tmp.getVoucherAttachement().replace(".",",").split(",");
                                    String Filename = FileArray[(FileArray.length - 1)];

                                    if (Filename != null && Filename.equalsIgnoreCase("pdf")) {
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getVoucherAttachement());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (Filename != null && (Filename.equalsIgnoreCase("xls") || Filename.equalsIgnoreCase("xlsx"))) {

                                        Uri path = Uri.parse(tmp.getVoucherAttachement());
                                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                                        webIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        try {
                                            mContext.startActivity(webIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                            mIntent.putExtra("Name", "");
                                            mIntent.putExtra("Url", tmp.getVoucherAttachement());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", BaseActivity.removeLastComma(tmp.getVoucherAttachement()));
                                        mContext.startActivity(mIntent);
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
                Common. writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle,btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(@NonNull View view) {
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
     * Asks the server to delete one attachment for the given stock id, using the logged-in user's
     * id. When offline it shows a toast and sends nothing. A modal progress dialog blocks input
     * until the call returns.
     */
    private void getDeleteAttachment(String mFilePath,String mStockID){
        try{
            if(((BaseActivity)mContext).isOnline()){


                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> call = ((BaseActivity)mContext).callRetrofitServices().getDeleteRejectedStockAttachments(((BaseActivity)mContext).getUserId_2(), mStockID,mFilePath);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel Model = response.body();
                        // Success means a non-null body whose result flag equals "1", ignoring
                        // case. Any other body, including a null one from an error response, takes
                        // the else branch, which only shows the server message if there is one.
                        if (Model != null && Model.getResultflag() != null && !Model.getResultflag().isEmpty() && Model.getResultflag().equalsIgnoreCase("1")) {
                            if(Model.getMessage() != null && !Model.getMessage().isEmpty()){
                                Common.showToast(mContext,Model.getMessage());
                            }

                            // Tells the host a deletion happened so it can reload. Then it closes
                            // the invoice attachment dialog, whose list is now out of date.
                            if(mDeleteItem != null){
                                mDeleteItem.onDeleteItem(true);
                            }

                            if(mShowAttachmentDialog != null && mShowAttachmentDialog.isShowing()){
                                mShowAttachmentDialog.dismiss();
                            }

                        } else  {
                            if(Model != null && Model.getMessage() != null && !Model.getMessage().isEmpty()){
                                Common.showToast(mContext,Model.getMessage());
                            }
                        }


                        // The progress dialog is dismissed after both the success and the failure
                        // branch of onResponse, so it never stays on screen after a reply.
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {

                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }

                    }
                });

            }else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Shows the server-supplied actions for one receipt. The caller must first fill mActionArray,
     * which is what the list shows. tmp goes to the item adapter as mData so that each action can
     * pass the receipt on.
     */
    public void showActionDialog(final PoReceivedItemListModel.DataList tmp) {
        try{
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowActionDialog = mBuilder.create();

            RecyclerView recyclerViewYear = mView.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerViewYear.setAdapter(new ActionListDataAdpterList(mContext, mActionArray, tmp));
            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the actions in the action dialog and maps each action id to the screen or dialog it
     * opens.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private PoReceivedItemListModel.DataList mData;
        private ArrayList<PoReceivedItemListModel.ActionList> mList = new ArrayList<>();

        public ActionListDataAdpterList(Activity context, ArrayList<PoReceivedItemListModel.ActionList> arr_list,
                                        PoReceivedItemListModel.DataList PendingData) {
            this.mContext = context;
            this.mList = arr_list;
            this.mData = PendingData;
        }

        @NonNull
        @Override
        public ActionListDataAdpterList.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpterList.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final ActionListDataAdpterList.ViewHolder viewHolder, final int i) {
            try {
                if (mList != null) {
                    final PoReceivedItemListModel.ActionList tmp = mList.get(i);
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        viewHolder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }
                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Uses the outer adapter's mLastClickTime. A tap on an action
                                // within 1000 ms of the tap that opened this dialog is ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {

                                    // Action "1" opens the QC check screen for this receipt.
                                    if (tmp.getActionId().equalsIgnoreCase("1")) {
                                        Intent mIntent = new Intent(mContext, QCCheckReceivedPOMaterialActivity.class);
                                        mIntent.putExtra("DataDetailList", mListData);
                                        mIntent.putExtra("DataDetail", mData);
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // Action "2" opens the GRN entry screen. The reel version
                                        // is used when the paper type id is "0", and the sheet
                                        // version for any other id, including a null or empty one.
                                        if (mData.getPaperTypeId() != null && !mData.getPaperTypeId().isEmpty() && mData.getPaperTypeId().equalsIgnoreCase("0")) {
                                            Intent mIntent = new Intent(mContext, ReceivedPOGRNForReelActivity.class);
                                            mIntent.putExtra("DataDetailList", mListData);
                                            mIntent.putExtra("DataDetail", mData);
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else {
                                            Intent mIntent = new Intent(mContext, ReceivedPOGRNForSheetActivity.class);
                                            mIntent.putExtra("DataDetailList", mListData);
                                            mIntent.putExtra("DataDetail", mData);
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("3")) {
                                        // Action "3" opens a web view only when the action carries
                                        // a URL, and uses the action name as the title. Without a
                                        // URL nothing opens, but the dialog is still dismissed
                                        // below.
                                        if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()) {
                                            Intent mIntent = new Intent(mContext, WebViewActivity.class);
                                            mIntent.putExtra("isFromActivity", "Other");
                                            mIntent.putExtra("url", tmp.getuRL());
                                            mIntent.putExtra("HTitle", tmp.getActionName());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("4")) {
                                        // Action "4" opens the approve-with-settlement form for
                                        // this receipt on top of the action dialog, which is
                                        // dismissed right after.
                                        if(mData != null) {
                                            showApprovewithSettlementDialog(mData);
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("5")) {

                                    } else if (tmp.getActionId().equalsIgnoreCase("6")) {
                                        // Action "6" opens the QC list screen with "mIsEdit" set
                                        // to "1".
                                        Intent mIntent = new Intent(mContext, QCCheckReceivedPOMaterialListActivity.class);
                                        mIntent.putExtra("mIsEdit", "1");
                                        mIntent.putExtra("DataDetailList", mListData);
                                        mIntent.putExtra("DataDetail", mData);
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("7")) {
                                        // Action "7" opens the GRN in view mode ("IsFromView" =
                                        // "1"). Reel or sheet is chosen by the same paper type id
                                        // rule as action "2", but the sheet case uses the separate
                                        // view screen.
                                        if (mData.getPaperTypeId() != null && !mData.getPaperTypeId().isEmpty() && mData.getPaperTypeId().equalsIgnoreCase("0")) {
                                            Intent mIntent = new Intent(mContext, ReceivedPOGRNForReelActivity.class);
                                            mIntent.putExtra("IsFromView", "1");
                                            mIntent.putExtra("DataDetailList", mListData);
                                            mIntent.putExtra("DataDetail", mData);
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else {
                                            Intent mIntent = new Intent(mContext, ReceivedViewPOGRNForSheetActivity.class);
                                            mIntent.putExtra("IsFromView", "1");
                                            mIntent.putExtra("DataDetailList", mListData);
                                            mIntent.putExtra("DataDetail", mData);
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }

                                    // Runs for any non-empty action id, including ids that match
                                    // no branch. This closes the action dialog once an action has
                                    // been chosen.
                                    if(mShowActionDialog != null && mShowActionDialog.isShowing()){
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
                Common. writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(@NonNull View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Builds the approve-with-settlement form from the trip dialog layout. The date is pre-filled,
     * the time row is hidden, and the fields are approved-by and remarks. Save checks the inputs
     * and calls getApprovedSettle with ids from tmp.
     */
    public void showApprovewithSettlementDialog(final PoReceivedItemListModel.DataList tmp) {
        try {

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.trip_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowStatusActionDialog = mBuilder.create();

            TextView txtDialogTitle = (TextView) mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Approve with Settlement");
            TextView txtDateTitle = (TextView) mView.findViewById(R.id.txtDateTitle);
            txtDateTitle.setText("Approved Date");
            TextView txtTimeTitle = (TextView) mView.findViewById(R.id.txtTimeTitle);
            txtTimeTitle.setText("Time");

            View llDate = mView.findViewById(R.id.llDate);
            final TextView txtDate = (TextView) mView.findViewById(R.id.txtDate);
            View llTime = mView.findViewById(R.id.llTime);
            // The time row is hidden, so its click listener below cannot be reached through the
            // UI. txtTime is still filled but is not part of the save request.
            llTime.setVisibility(View.GONE);
            final TextView txtTime = (TextView) mView.findViewById(R.id.txtTime);
            View llRemarks = mView.findViewById(R.id.llRemarks);
            llRemarks.setVisibility(View.VISIBLE);
            final EditText edtRemarks = (EditText) mView.findViewById(R.id.edtRemarks);

            // The layout's issue-by row is reused as the "Approved By" input.
            mView.findViewById(R.id.llTimeView).setVisibility(View.GONE);
            mView.findViewById(R.id.llIssueBy).setVisibility(View.VISIBLE);
            TextView edtIssueByTitle = (TextView) mView.findViewById(R.id.edtIssueByTitle);
            edtIssueByTitle.setText("Approved By");
            final EditText edtIssueBy = (EditText) mView.findViewById(R.id.edtIssueBy);

            final Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month. For example,
            // index 2 becomes 3.
            month += 1;
            final int day = cal.get(Calendar.DAY_OF_MONTH);
            final int hour = cal.get(Calendar.HOUR_OF_DAY);
            final int minute = cal.get(Calendar.MINUTE);
            final int second = cal.get(Calendar.SECOND);

            String mDate,mMonth,mHour,mMinute;
            // Numbers below 10 get a leading zero so each part has two digits. Example: day 7,
            // month 3 gives "07-03-" followed by the year, and hour 9, minute 5 gives "09:05".
            if(day <= 9){
                mDate = "0"+day;
            }else {
                mDate = String.valueOf(day);
            }

            if(month <= 9){
                mMonth = "0"+month;
            }else {
                mMonth = String.valueOf(month);
            }

            if(hour <= 9){
                mHour = "0"+hour;
            }else {
                mHour = String.valueOf(hour);
            }

            if(minute <= 9){
                mMinute = "0"+minute;
            }else {
                mMinute = String.valueOf(minute);
            }

            String mSecond;
            if(second <= 9){
                mSecond = "0"+second;
            }else {
                mSecond = String.valueOf(second);
            }

            // Today's date is filled in as dd-MM-yyyy. The date check on save therefore only fails
            // if the text has been changed to the "select date" placeholder.
            txtDate.setText(""+mDate+"-"+mMonth+"-"+year);
            txtTime.setText(""+mHour+":"+mMinute);

            TextView btnSave = (TextView) mView.findViewById(R.id.btnSave);
            ImageView btnClose = mView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowStatusActionDialog.dismiss();
                }
            });
            // month is reassigned above, so it is not effectively final and cannot be captured by
            // the anonymous listener. This final copy is captured instead.
            final int finalMonth = month;
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {

                    String mDate = txtDate.getText().toString();
                    String mTime = txtTime.getText().toString();
                    String mRemarks = edtRemarks.getText().toString().trim();
                    String ApprovedBy = edtIssueBy.getText().toString().trim();

                    // Inputs are checked in a fixed order: approved-by, then date, then remarks.
                    // Only the first missing value gets a toast, and nothing is sent until all
                    // three pass.
                    if (ApprovedBy == null || ApprovedBy.isEmpty()) {
                        Common.showToast(mContext, "Please enter approved by");
                    } else if (mDate.equalsIgnoreCase("select date")) {
                        Common.showToast(mContext, "Please select date");
                    } else if (mRemarks == null || mRemarks.isEmpty()) {
                        Common.showToast(mContext, "Please enter remarks");
                    } else {
                        if (tmp != null) {
                            // Sends the receipt's PO, item, QC status and material ids along with
                            // the form values. The date is sent as the displayed dd-MM-yyyy text.
                            getApprovedSettle(tmp.getPOId(),tmp.getReceivePOItemId(),tmp.getQCStatusId(),ApprovedBy,mDate,mRemarks,tmp.getMaterialID());
                        }
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {

                    // Seeds the picker with today's unpadded date when the field shows the
                    // placeholder. Otherwise it seeds it with the current field text, which the
                    // picker is given as its target view.
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty() && txtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, day+"-"+finalMonth+"-"+year);
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, txtDate.getText().toString());
                    }
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // Same seeding rule for time, using the hour, minute and second captured when the form
            // was built.
            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {

                    if (txtTime.getText() != null && !txtTime.getText().toString().isEmpty() && txtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, hour+":"+minute+":"+second);
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString());

                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts the settlement approval for the current user. When offline it shows a toast and sends
     * nothing. Note that the service call takes the settled date before the settled-by value, the
     * reverse of this method's parameter order.
     */
    private void getApprovedSettle(String mPOId,String mReceivePOItemId,String mQCStatusID,String mSettledBy,String mSettledDate, String mRemarks,String mMaterialID){
        try{
            if(((BaseActivity)mContext).isOnline()){


                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> call = ((BaseActivity)mContext).callRetrofitServices().getQCRejectApprovedWithSettlement(mPOId,mReceivePOItemId,mQCStatusID,mSettledDate,mSettledBy,mRemarks,mMaterialID,((BaseActivity)mContext).getUserId_2());
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel Model = response.body();
                        // Success uses the same rule as in getDeleteAttachment: a non-null body
                        // whose result flag equals "1", ignoring case.
                        if (Model != null && Model.getResultflag() != null && !Model.getResultflag().isEmpty() && Model.getResultflag().equalsIgnoreCase("1")) {
                            if(Model.getMessage() != null && !Model.getMessage().isEmpty()){
                                Common.showToast(mContext,Model.getMessage());
                            }
                            // Broadcasts the action named by
                            // R.string.broadcast_Pending_PO_Received_Update so that receivers
                            // registered for it can refresh. FLAG_INCLUDE_STOPPED_PACKAGES also
                            // lets the broadcast reach packages that are in the stopped state.
                            Intent mIntent = new Intent();
                            mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mIntent.setAction(((Context)mContext).getString(R.string.broadcast_Pending_PO_Received_Update));
                            ((Context)mContext).sendBroadcast(mIntent);

                            // The settlement form is closed only on success. On a server rejection
                            // it stays open with its inputs, so the user can correct them and save
                            // again.
                            if(mShowStatusActionDialog.isShowing()){
                                mShowStatusActionDialog.dismiss();
                            }

                        } else  {
                            if(Model != null && Model.getMessage() != null && !Model.getMessage().isEmpty()){
                                Common.showToast(mContext,Model.getMessage());
                            }
                        }

                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On a network failure only the progress dialog is dismissed. The form
                        // stays open and no message is shown.
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                });

            }else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }
}

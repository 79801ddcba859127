/*
 * Shows vouchers in a RecyclerView and lets the user search them, edit or delete a voucher, and
 * open or delete its attachments. The adapter keeps the full list and the list currently shown.
 * Rows are bound from the shown list, and getFilter swaps that list and rebinds. Edit opens
 * AddNewVoucherActivity. Delete asks for confirmation, calls the voucher delete service and sends
 * a broadcast on success. The attachment button copies the voucher's attachments into a shared
 * array and opens a dialog with a nested adapter that lists them. Deleting one posts the rebuilt
 * comma-separated attachment string, then notifies the DeleteDataListner and closes the dialog.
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
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.voucher.AddNewVoucherActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VoucherListModel;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.ViewHolder> implements Filterable {
    /**
     * Every network, image-loading and animation call casts this to BaseActivity, so the adapter
     * must be created with a BaseActivity.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    /**
     * Full list handed to the constructor; the filter always searches this list, never the shown
     * one.
     */
    private ArrayList<VoucherListModel.DataList> mList = new ArrayList<>();
    /**
     * List the rows are bound from and counted from. It starts as the same object as mList and is
     * replaced by publishResults after each filter run.
     */
    private ArrayList<VoucherListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Time of the last accepted attachment-button tap, from SystemClock.elapsedRealtime; it is
     * shared by all rows.
     */
    private long mLastClickTime = 0;
    /**
     * Reusable buffer refilled on each accepted attachment tap. The dialog's nested adapter is
     * given this same list object, so it must be filled before showAttachmentDialog runs.
     */
    private ArrayList<VoucherListModel.VoucherAttachementList> mActionArray = new ArrayList<>();
    /**
     * Dialog most recently built by showAttachmentDialog; kept so the close button and a
     * successful attachment delete can dismiss it.
     */
    private AlertDialog mShowActionDialog;

    /**
     * Stores the caller's list reference without copying it. Both fields then point to that list,
     * so changes the caller makes to it appear here after a notify call.
     */
    public VoucherListAdapter(Activity context, ArrayList<VoucherListModel.DataList> mList) {
        this.mContext = context;
        this.mList = mList;
        this.mFilterList = this.mList;
    }

    /**
     * Registers the callback used after an attachment is deleted successfully; it may stay null,
     * because its use is null-checked.
     */
    public void deleteCartItemListner(DeleteDataListner deleteCartItemListner) {
        this.mDeleteItem = deleteCartItemListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voucher_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // Reads from the shown list, so after filtering each position maps to the visible
                // item and not to the same index in mList.
                final VoucherListModel.DataList tmp = mFilterList.get(position);

                // A null or empty employee type hides the whole label instead of showing a
                // placeholder.
                if (tmp.getTypeOfEmployeeName() != null && !tmp.getTypeOfEmployeeName().isEmpty()) {
                    holder.txtEmployeeType.setVisibility(View.VISIBLE);
                    holder.txtEmployeeType.setText("Type : " + Html.fromHtml(tmp.getTypeOfEmployeeName()));
                } else {
                    holder.txtEmployeeType.setText("");
                    holder.txtEmployeeType.setVisibility(View.GONE);
                }

                // The date line always stays visible; a missing date shows ":-".
                if (tmp.getVoucherDateTime() != null && !tmp.getVoucherDateTime().isEmpty()) {
                    holder.txtdate.setText("Voucher Date : " + Html.fromHtml(tmp.getVoucherDateTime()));
                } else {
                    holder.txtdate.setText(":-");
                }

                if (tmp.getVoucherCategoryName() != null && !tmp.getVoucherCategoryName().isEmpty()) {
                    holder.txtCategory.setText(": " + Html.fromHtml(tmp.getVoucherCategoryName()));
                } else {
                    holder.txtCategory.setText(":-");
                }

                if (tmp.getVoucherAmount() != null && !tmp.getVoucherAmount().isEmpty()) {
                    holder.txtAmount.setText(": " + Html.fromHtml(tmp.getVoucherAmount()));
                } else {
                    holder.txtAmount.setText(":-");
                }

                if (tmp.getDriverEmpName() != null && !tmp.getDriverEmpName().isEmpty()) {
                    holder.txtEmployeeName.setText(": " + Html.fromHtml(tmp.getDriverEmpName()));
                    holder.txtEmployeeName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtEmployeeName.setVisibility(View.GONE);
                    holder.txtEmployeeName.setText("");
                }

                // Unit and remarks hide their whole container layout, not just the text, when the
                // value is missing.
                if (tmp.getUnitName() != null && !tmp.getUnitName().isEmpty()) {
                    holder.llUnit.setVisibility(View.VISIBLE);
                    holder.txtUnit.setText(": " + Html.fromHtml(tmp.getUnitName()));
                } else {
                    holder.llUnit.setVisibility(View.GONE);
                    holder.txtUnit.setText(":-");
                }

                if (tmp.getVoucherRemarks() != null && !tmp.getVoucherRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getVoucherRemarks()));
                } else {
                    holder.llRemarks.setVisibility(View.GONE);
                    holder.txtRemarks.setText(":-");
                }

                // The attachment button appears only when the voucher has at least one attachment.
                if (tmp.getVoucherAttachementList() != null && tmp.getVoucherAttachementList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // When there is no signature URL, the view is cleared, and a load still pending for
                // an earlier row is cancelled, so a recycled holder does not show that row's image.
                if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgEmpSign, mContext, tmp.getEmployeeSign(), true);
                } else {
                    Glide.with(mContext).clear(holder.imgEmpSign);
                }

                if (tmp.getAuthorizationSign() != null && !tmp.getAuthorizationSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgAuthoSign, mContext, tmp.getAuthorizationSign(), true);
                } else {
                    Glide.with(mContext).clear(holder.imgAuthoSign);
                }

                // Edit and delete appear only when IsEditable equals "1" (ignoring case); null,
                // empty or any other value hides both.
                if (tmp.getIsEditable() != null && !tmp.getIsEditable().isEmpty()) {
                    if (tmp.getIsEditable().equalsIgnoreCase("1")) {
                        holder.btnDelete.setVisibility(View.VISIBLE);
                        holder.btnEdit.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnDelete.setVisibility(View.GONE);
                        holder.btnEdit.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnEdit.setVisibility(View.GONE);
                }

                //view attachment
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Ignores taps within 1000 ms of the last accepted one across all
                            // rows. For example, with the last tap at 5000 ms, a tap at 5600
                            // returns here and a tap at 6000 is accepted.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // When offline, a connection toast is shown and the dialog is not
                            // opened.
                            if (((BaseActivity) mContext).isOnline()) {
                                // The buffer is cleared before refilling, so the dialog lists only
                                // this voucher's attachments and none from a previous one.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getVoucherAttachementList());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                //edit voucher Data
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the add screen in edit mode: mIsEdit is "1" and the item at the
                        // bound position in mFilterList is passed as a Serializable extra.
                        Intent VoucherAddIntent = new Intent(mContext, AddNewVoucherActivity.class);
                        VoucherAddIntent.putExtra("mIsEdit", "1");
                        VoucherAddIntent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(VoucherAddIntent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });


                //Delete Voucher Data
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirmation dialog; only the YES button calls getDeleteVoucher, with
                        // the id captured from this row.
                        AlertDialog.Builder mBbuilder = new AlertDialog.Builder(mContext);
                        mBbuilder.setIcon(R.mipmap.ic_launcher);
                        mBbuilder.setTitle(R.string.msg_alert);
                        mBbuilder.setMessage("Are you sure you want to Delete Voucher ?");
                        mBbuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    getDeleteVoucher(tmp.getVoucherId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mBbuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        mBbuilder.show();
                    }
                });

            }
        } catch (Exception e) {
            // Any exception while binding is logged, and the row may stay partly bound.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shown list, matching the positions used in onBindViewHolder.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. Android runs performFiltering on a worker thread
        // and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts as the currently shown list, so an exception during the scan below leaves
                // the display unchanged.
                ArrayList<VoucherListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<VoucherListModel.DataList> filteredList = new ArrayList<>();
                        // Matches case-insensitively against the category name, the driver name or
                        // the amount. Because && binds tighter than ||, each null and empty check
                        // guards only its own field. For example, the query "fuel" keeps a voucher
                        // whose category is "Fuel Expense".
                        for (VoucherListModel.DataList tmp : mList) {
                            if (tmp.getVoucherCategoryName() != null && !tmp.getVoucherCategoryName().isEmpty() && tmp.getVoucherCategoryName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getDriverEmpName() != null && !tmp.getDriverEmpName().isEmpty() && tmp.getDriverEmpName().toLowerCase().contains(charString.toLowerCase()) ||
                                    tmp.getVoucherAmount().toLowerCase().contains(charString.toLowerCase())) {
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
                // Replaces the shown list and rebinds every row, because the filtered list can
                // differ anywhere.
                mFilterList = (ArrayList<VoucherListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    //voucher delete
    private void getDeleteVoucher(String mVoucherId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                // Not cancelable, so the user cannot act on the list until a callback dismisses
                // the dialog.
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().getDeleteVoucher(((BaseActivity) mContext).getUserId_2(), mVoucherId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mResponse = response.body();
                        // Counts as success only when resultflag equals "1" (ignoring case); the
                        // server message is shown as a toast when present.
                        if (mResponse != null && mResponse.getResultflag() != null && !mResponse.getResultflag().isEmpty() && mResponse.getResultflag().equalsIgnoreCase("1")) {

                            if (mResponse.getMessage() != null && !mResponse.getMessage().isEmpty())
                                Common.showToast(mContext, mResponse.getMessage());

                            // This adapter does not change its own lists on delete. It sends a
                            // broadcast whose action comes from a string resource, so a screen
                            // listening for it can reload. FLAG_INCLUDE_STOPPED_PACKAGES lets the
                            // broadcast reach packages in the stopped state.
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Voucher_Add_Update));
                            mContext.sendBroadcast(intent);

                        } else if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                            Common.showToast(mContext, mResponse.getMessage());
                        }

                        // The progress dialog is dismissed after both the success and failure
                        // branches; the isShowing check avoids dismissing one that is already
                        // gone.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the progress dialog; the user sees no
                        // message.
                        if (dialog.isShowing())
                            dialog.dismiss();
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
     * Holds each row's views, looked up once. Several field names differ from the layout ids they
     * are bound to, so check the findViewById call to know which view a field holds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtEmployeeType, txtCategory, txtAmount, txtEmployeeName, txtUnit, txtRemarks, btnViewAttechment, btnEdit, btnDelete;
        View llRemarks, llUnit;
        View llEmployeeSign;
        ImageView imgEmpSign;
        View llAuthorizationSign;
        ImageView imgAuthoSign;
        View llDataMainView;

        public ViewHolder(View view) {
            super(view);
            txtdate = view.findViewById(R.id.txtdate);
            txtEmployeeType = view.findViewById(R.id.txtStatus);
            txtCategory = view.findViewById(R.id.txtFuelQty);
            txtAmount = view.findViewById(R.id.txtPricePerLiter);
            txtEmployeeName = view.findViewById(R.id.txtTotalPrice);
            txtUnit = view.findViewById(R.id.txtUnit);
            txtRemarks = view.findViewById(R.id.txtRemarks);
            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);
            btnEdit = view.findViewById(R.id.btnEdit);
            btnDelete = view.findViewById(R.id.btnDelete);
            llRemarks = view.findViewById(R.id.llRemarks);
            llUnit = view.findViewById(R.id.llUnit);
            llEmployeeSign = view.findViewById(R.id.llEmployeeSign);
            imgEmpSign = view.findViewById(R.id.imgEmpSign);
            llAuthorizationSign = view.findViewById(R.id.llAuthorizationSign);
            imgAuthoSign = view.findViewById(R.id.imgAuthoSign);
            llDataMainView = view.findViewById(R.id.llDataMainView);
        }
    }

    //show action dialog list
    public void showAttachmentDialog(VoucherListModel.DataList tmp) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            // Back press and touches outside do not close the dialog; only the close button or a
            // successful attachment delete dismisses it.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView mRecyclerViewYear = dialogView.findViewById(R.id.recyclerViewYear);
            // A grid with span count 1 lays out one attachment per row.
            mRecyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            mRecyclerViewYear.setAdapter(new ActionListDataAdpter(mContext, mActionArray, tmp));

            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });
            // The window animation is set through the window attributes before show so it applies
            // when the dialog opens.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * A non-static inner class, so its delete handler can call the outer getDeleteAttachment,
     * which uses the outer listener and dialog.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<VoucherListModel.VoucherAttachementList> mList = new ArrayList<>();
        /**
         * Set at delete time to the voucher's comma-separated attachment string, which is the
         * source of the new list sent to the server.
         */
        private String mAttachmentFile = "";
        private VoucherListModel.DataList mData;

        /**
         * Stores references only; mList here is the outer mActionArray object passed by
         * showAttachmentDialog.
         */
        public ActionListDataAdpter(Activity context, ArrayList<VoucherListModel.VoucherAttachementList> mList, VoucherListModel.DataList data) {
            this.mContext = context;
            this.mList = mList;
            this.mData = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final VoucherListModel.VoucherAttachementList tmp = mList.get(position);

                    if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                        // Titles are numbered from 1, so position 0 shows "Attachment File 1"; an
                        // attachment with no path gets an empty title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder mBbuilder = new AlertDialog.Builder(mContext);
                            mBbuilder.setIcon(R.mipmap.ic_launcher);
                            mBbuilder.setTitle(R.string.msg_alert);
                            mBbuilder.setMessage("Are you sure you want to delete attachment ?");
                            mBbuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {

                                        // Builds the remaining attachment list from the voucher's
                                        // comma-separated string. The row position indexes the
                                        // split result, so the list and the string must keep files
                                        // in the same order. For example, "a.jpg,b.pdf,c.png" at
                                        // position 1 gives "a.jpg,c.png," before removeLastComma
                                        // is applied.
                                        mAttachmentFile = mData.getVoucherAttachements();
                                        String myString = mAttachmentFile; //the comma seperate string
                                        String[] s2 = myString.split(",");
                                        List<String> strArray = new ArrayList<String>(Arrays.asList(s2));


                                        // The ArrayList copy is needed because Arrays.asList
                                        // returns a fixed-size list whose remove throws
                                        // UnsupportedOperationException. remove(int) deletes by
                                        // index, not by value.
                                        strArray.remove(position);

                                        String mFilePathName = "";
                                        // Each remaining entry is appended with a trailing comma.
                                        // When the last file is deleted, strArray is empty and an
                                        // empty list string is sent.
                                        if (strArray.size() > 0) {
                                            for (int i = 0; i < strArray.size(); i++) {
                                                mFilePathName = mFilePathName + strArray.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(mFilePathName));

                                        String mAttacList = "";
                                        if (mFilePathName != null && !mFilePathName.isEmpty()) {
                                            mAttacList = ((BaseActivity) mContext).removeLastComma(mFilePathName);
                                        }
                                        getDeleteAttachment(String.valueOf(mData.getVoucherId()), mAttacList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mBbuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            mBbuilder.show();
                        }
                    });

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                                    // Takes the extension by turning dots into commas, splitting
                                    // and keeping the last piece. For example, "…/bill.PDF" gives
                                    // "PDF", which matches pdf ignoring case. A path with no dot
                                    // or comma yields the whole path and falls through to the
                                    // image viewer.
                                    String extensionConvert = tmp.getVoucherAttachement().replace(".", ","); //replace string
                                    String file_extn[] = extensionConvert.split(",");
                                    String extn = file_extn[file_extn.length - 1];//extn = extention
                                    // PDFs open in the in-app PdfViewActivity, with the attachment
                                    // path passed as Url.
                                    if (extn != null && extn.equalsIgnoreCase("pdf")) {
                                        Intent mPdfDetailIntent = new Intent(mContext, PdfViewActivity.class);
                                        mPdfDetailIntent.putExtra("Name", "");
                                        mPdfDetailIntent.putExtra("Url", tmp.getVoucherAttachement());
                                        mContext.startActivity(mPdfDetailIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (extn != null && (extn.equalsIgnoreCase("xls") || extn.equalsIgnoreCase("xlsx"))) {
                                        String mURL = tmp.getVoucherAttachement();
                                        Uri uri = Uri.parse(mURL);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent mExcelIntent = new Intent(mContext, ExcelViewActivity.class);
                                            mExcelIntent.putExtra("Name", "");
                                            mExcelIntent.putExtra("Url", tmp.getVoucherAttachement());
                                            mContext.startActivity(mExcelIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }

                                    } else {
                                        // Every other extension is treated as an image, with the
                                        // path passed through removeLastComma before opening
                                        // ImageViewActivity.
                                        Intent mImageIntent = new Intent(mContext, ImageViewActivity.class);
                                        mImageIntent.putExtra("Name", "");
                                        mImageIntent.putExtra("Url", ((BaseActivity) mContext).removeLastComma(tmp.getVoucherAttachement()));
                                        mContext.startActivity(mImageIntent);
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
                // Binding exceptions are logged under the nested adapter's tag, and the row may
                // stay partly bound.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Every attachment row gets a bold title, and its delete button is forced visible
         * regardless of the layout default.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            TextView btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    //delete attachment
    private void getDeleteAttachment(String mVoucherId, String mAttacList) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().getDeleteVoucherAttachments(((BaseActivity) mContext).getUserId_2(), mAttacList, mVoucherId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mResponse = response.body();

                        if (mResponse != null && mResponse.getResultflag() != null && !mResponse.getResultflag().isEmpty() && mResponse.getResultflag().equalsIgnoreCase("1")) {
                            if (mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResponse.getMessage());
                            }
                            // The listener is optional; when none was registered, the success only
                            // shows the toast and closes the dialog.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            // The attachment dialog is closed because its list still contains the
                            // deleted file; reopening it after the screen reloads shows the new
                            // list.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                            Common.showToast(mContext, mResponse.getMessage());
                        }

                        // The progress dialog closes whatever the result; on failure, only a
                        // server message, if any, is shown.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the progress dialog; the attachment dialog
                        // stays open.
                        if (dialog.isShowing())
                            dialog.dismiss();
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

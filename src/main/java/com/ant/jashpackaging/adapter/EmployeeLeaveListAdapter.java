/*
 * Shows one employee's leave entries in a RecyclerView, with a text filter and per-row edit,
 * delete and attachment actions. Rows are bound from mFilterList, which starts as the same list
 * object as mList and is replaced only when a filter publishes results; mList stays the full
 * source the filter searches. Deleting a leave goes through getDeleteLeaveDetail, which calls the
 * server and, on a result flag of "1", sends a broadcast so another component can reload. Tapping
 * the attachment button copies that row's attachments into the shared mActionArray and opens a
 * dialog listed by the inner ActionListDataAdpter, whose delete path ends in getDeleteAttachment.
 * The host Activity must be a BaseActivity, since the network, image and animation calls cast
 * mContext to it.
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
import android.widget.CheckBox;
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
import com.ant.jashpackaging.activity.employee.AddNewLeaveActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeLeaveListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search query can narrow the rows by leave type or remarks; every
 * count and bind reads the filtered list, not the source.
 */
public class EmployeeLeaveListAdapter extends RecyclerView.Adapter<EmployeeLeaveListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    /**
     * Full source list as passed by the caller, held by reference; the filter always searches this
     * list, never the already filtered one.
     */
    private ArrayList<EmployeeLeaveListModel.DataList> mList = new ArrayList<>();
    /**
     * List the rows are bound from and counted by; it is the same object as mList until
     * publishResults assigns a new list.
     */
    private ArrayList<EmployeeLeaveListModel.DataList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    /**
     * mEmployeeId is only forwarded to the edit screen, and mUnitId is only sent with the leave
     * delete request.
     */
    private String mEmployeeId = "", mUnitId= "";
    /**
     * Elapsed-realtime stamp of the last accepted attachment tap, used for the one-second debounce
     * in onBindViewHolder.
     */
    private long mLastClickTime = 0;
    /**
     * Shared by every row: each attachment tap clears and refills it, and the dialog's inner
     * adapter reads this same object, so only one row's attachments are listed at a time.
     */
    private ArrayList<EmployeeLeaveListModel.AttachementList> mActionArray = new ArrayList<>();
    /**
     * Most recently created attachment dialog; getDeleteAttachment closes it after a successful
     * delete, and btnClose closes it by hand.
     */
    private AlertDialog mShowActionDialog;

    /**
     * Registers the listener that getDeleteAttachment calls with true after the server confirms an
     * attachment delete; if none is set, nobody is told to refresh.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    /**
     * Because mFilterList is assigned the same reference as mList, both fields name one ArrayList
     * until a filter runs.
     */
    public EmployeeLeaveListAdapter(Activity mContext, ArrayList<EmployeeLeaveListModel.DataList> mList, String mEmployeeId, String mUnitId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFilterList = this.mList;
        this.mEmployeeId = mEmployeeId;
        this.mUnitId = mUnitId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_leave_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // position indexes mFilterList, the same list getItemCount reports, so bound rows
                // follow the current filter.
                final EmployeeLeaveListModel.DataList tmp = mFilterList.get(position);

                // The end date is shown in txtNumber and the start date in txtName. txtNumber is
                // hidden for an empty end date and shown again when an item has one.
                if (tmp.getEndDate() != null && !tmp.getEndDate().isEmpty()) {
                    // Concatenating the Spanned from Html.fromHtml with a String calls its
                    // toString, so any markup is reduced to its text and no styling reaches the
                    // TextView.
                    holder.txtNumber.setText(": " + Html.fromHtml(tmp.getEndDate()));
                    holder.txtNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.txtNumber.setText(":-");
                    holder.txtNumber.setVisibility(View.GONE);
                }

                if (tmp.getStartDate() != null && !tmp.getStartDate().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getStartDate()));
                } else {
                    holder.txtName.setText(":-");
                }

                // The whole remarks row is hidden when an item has no remarks, and made visible
                // again otherwise, which a recycled view needs.
                if (tmp.getLeaveRemarks() != null && !tmp.getLeaveRemarks().isEmpty()) {
                    holder.llUnit.setVisibility(View.VISIBLE);
                    holder.txtUnitName.setText(": " + Html.fromHtml(tmp.getLeaveRemarks()));
                } else {
                    holder.txtUnitName.setText(":-");
                    holder.llUnit.setVisibility(View.GONE);
                }

                // The shown type comes from the id: "0" gives ": Personal Work", "1" gives ":
                // Company Work", and any other non-empty id, such as "2", keeps the row visible
                // with only ": ".
                if (tmp.getLeaveTypeId() != null && !tmp.getLeaveTypeId().isEmpty()) {
                    holder.llLeaveType.setVisibility(View.VISIBLE);
                    if(tmp.getLeaveTypeId().equalsIgnoreCase("0")){
                        holder.txtLeaveType.setText(": Personal Work");
                    }else if(tmp.getLeaveTypeId().equalsIgnoreCase("1")){
                        holder.txtLeaveType.setText(": Company Work");
                    } else{
                        holder.txtLeaveType.setText(": ");
                    }
                } else {
                    holder.txtLeaveType.setText(":-");
                    holder.llLeaveType.setVisibility(View.GONE);
                }

                // Signatures load from their URL through BaseActivity; INVISIBLE rather than GONE
                // keeps the image's layout space, so rows with and without a signature line up.
                if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgEmpSign, mContext, tmp.getEmployeeSign(), true);
                    holder.imgEmpSign.setVisibility(View.VISIBLE);
                } else {
                    holder.imgEmpSign.setVisibility(View.INVISIBLE);
                }

                if (tmp.getAuthorizationSign() != null && !tmp.getAuthorizationSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgAuthoSign, mContext, tmp.getAuthorizationSign(), true);
                    holder.imgAuthoSign.setVisibility(View.VISIBLE);
                } else {
                    holder.imgAuthoSign.setVisibility(View.INVISIBLE);
                }

                // The button appears only for a non-null, non-empty attachment list, and
                // visibility is set on both branches so a recycled row never keeps a stale button.
                if (tmp.getAttachementList() != null && tmp.getAttachementList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // The checked state is stored as a string; only "true" in any letter case checks
                // the box, while null, empty or any other value unchecks it.
                if (tmp.getIsCheck() != null && !tmp.getIsCheck().isEmpty() && tmp.getIsCheck().equalsIgnoreCase("true")) {
                    holder.chkProblems.setChecked(true);
                } else {
                    holder.chkProblems.setChecked(false);
                }

                // Writing "true" or "false" back into the model lets a later rebind restore the
                // box; notifyDataSetChanged then rebinds every visible row.
                holder.chkProblems.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.chkProblems.isChecked()) {
                            tmp.setIsCheck("true");
                            holder.chkProblems.setChecked(true);
                            notifyDataSetChanged();
                        } else {
                            tmp.setIsCheck("false");
                            holder.chkProblems.setChecked(false);
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the leave form in edit mode "1" with the row's item as the
                        // DataDetail extra; the cast to Serializable throws ClassCastException
                        // unless DataList implements it. The item is read from mFilterList at the
                        // bound position when the click happens.
                        Intent intent = new Intent(mContext, AddNewLeaveActivity.class);
                        intent.putExtra("mIsEdit","1");
                        intent.putExtra("EmployeeId", mEmployeeId);
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation sends the row's own employee id and leave id, together
                        // with the adapter's mUnitId, to getDeleteLeaveDetail; NO only closes the
                        // dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Leave ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteLeaveDetail(mUnitId, tmp.getEmpId() , tmp.getEmployeeLeaveId());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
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

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Ignore repeated taps within one second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            // The stamp moves only when a tap is accepted: taps at 0, 600 and 1200
                            // ms open at 0, ignore 600 (600 < 1000) and open again at 1200 (1200 −
                            // 0 ≥ 1000).
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // When offline, the dialog is not opened and only the connection toast
                            // is shown.
                            if (((BaseActivity) mContext).isOnline()) {
                                    // Clearing before addAll ensures the dialog lists only this
                                    // row's files; the inner adapter is built on this same list
                                    // object.
                                    mActionArray.clear();
                                    mActionArray.addAll(tmp.getAttachementList());
                                    showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Any exception while binding is logged and the row is left as far as it got.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter the RecyclerView shows only matching rows.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<EmployeeLeaveListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<EmployeeLeaveListModel.DataList> filteredList = new ArrayList<>();
                        for (EmployeeLeaveListModel.DataList row : mList) {
                            // Matches on the getLeaveType text and on the remarks; the type shown
                            // in the row comes from getLeaveTypeId instead.
                            if (row.getLeaveType() != null && !row.getLeaveType().isEmpty() && row.getLeaveType().toLowerCase().contains(charString.toLowerCase())
                                    || (row.getLeaveRemarks() != null && !row.getLeaveRemarks().isEmpty() && row.getLeaveRemarks().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The filtered list is assigned only here on the UI thread, followed by
                // notifyDataSetChanged.
                mFilterList = (ArrayList<EmployeeLeaveListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The parameters shadow the fields of the same names. A non-cancelable progress dialog blocks
     * the screen while GetDeleteLeave runs with the BaseActivity user id. Success is only a result
     * flag of "1" in any case; then the server message is toasted and a broadcast is sent, and
     * this adapter's own lists are not edited, so rows change only when a receiver reloads the
     * data.
     */
    private void getDeleteLeaveDetail(String mUnitId, String mEmployeeId, String mLeaveId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().
                        GetDeleteLeave(((BaseActivity) mContext).getUserId_2(),mUnitId, mEmployeeId, mLeaveId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if(model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()
                                && model.getResultflag().equalsIgnoreCase("1")) {
                            if(model.getMessage() != null && !model.getMessage().isEmpty()){
                                Common.showToast(mContext, model.getMessage());
                            }
                            Intent broadCastIntent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                            // receivers in packages that are in the stopped state.
                            broadCastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            broadCastIntent.setAction(mContext.getString(R.string.broadcast_employee_leave_Update));
                            mContext.sendBroadcast(broadCastIntent);

                        }else {
                            // On a flag other than "1", or a missing body, the only feedback is
                            // the server message, and only when one is present.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }

                        // The progress dialog is closed on every response, including one whose
                        // body is null, so the screen never stays blocked after the server
                        // answers.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the progress dialog; no message is shown.
                        if (dialog.isShowing())
                            dialog.dismiss();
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
     * Reads the attachments from mActionArray, which the caller must fill first, and passes mData
     * so a delete can rebuild that leave's file list. The dialog is non-cancelable, so only
     * btnClose or a successful delete closes it; each call replaces mShowActionDialog.
     */
    public void showAttachmentDialog(final EmployeeLeaveListModel.DataList mData) {
        try {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            dialog.setView(dialogView);
            dialog.setCancelable(false);
            mShowActionDialog = dialog.create();
            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewYear = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // A one-column grid lays the attachments out as a plain vertical list.
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));

            ActionListDataAdpter adpter = new ActionListDataAdpter(mContext, mActionArray, mData);
            recyclerViewYear.setAdapter(adpter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });


            // The animation style is set on the window attributes before show so that it applies
            // to this dialog.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * mVoucherId receives the leave id and mAttFile the comma-separated files that should remain,
     * which is empty when the last one was removed. On a result flag of "1" the listener is told
     * and the attachment dialog closes; this adapter edits none of its own lists, so the refresh
     * depends on that listener.
     */
    private void getDeleteAttachment(String mVoucherId, String mAttFile) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().
                        getDeleteLeaveAttachments(((BaseActivity) mContext).getUserId_2(), mAttFile, mVoucherId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if(model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()
                                && model.getResultflag().equalsIgnoreCase("1")) {
                            if(model.getMessage() != null && !model.getMessage().isEmpty()){
                                Common.showToast(mContext, model.getMessage());
                            }

                            if (mDeleteItem != null)
                                mDeleteItem.onDeleteItem(true);

                            if (mShowActionDialog != null && mShowActionDialog.isShowing())
                                mShowActionDialog.dismiss();
                        }else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }

                        // As in the leave delete, the progress dialog closes on every response,
                        // whether or not the flag was "1".
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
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
     * Finds each row view once, so onBindViewHolder only sets values and listeners when a row is
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtNumber, txtUnitName;
        TextView btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView, llUnit;
        View llLeaveType;
        TextView txtLeaveType;
        View llEmployeeSign;
        ImageView imgEmpSign;
        View llAuthorizationSign;
        ImageView imgAuthoSign;
        CheckBox chkProblems;

        public ViewHolder(View view) {
            super(view);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtNumber = (TextView) view.findViewById(R.id.txtNumber);
            txtUnitName = (TextView) view.findViewById(R.id.txtUnitName);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            llDataMainView = view.findViewById(R.id.llDataMainView);
            llUnit = view.findViewById(R.id.llUnit);
            llLeaveType = view.findViewById(R.id.llLeaveType);
            txtLeaveType = (TextView) view.findViewById(R.id.txtLeaveType);
            llEmployeeSign = view.findViewById(R.id.llEmployeeSign);
            imgEmpSign = (ImageView) view.findViewById(R.id.imgEmpSign);
            llAuthorizationSign = view.findViewById(R.id.llAuthorizationSign);
            imgAuthoSign = (ImageView) view.findViewById(R.id.imgAuthoSign);
            chkProblems = (CheckBox) view.findViewById(R.id.chkProblems);
        }
    }

    /**
     * Lists one leave's attachments inside the dialog; being an inner class lets its delete
     * confirmation call the outer getDeleteAttachment.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        /**
         * Shadows the outer mList; here it holds the outer mActionArray passed in by
         * showAttachmentDialog.
         */
        private ArrayList<EmployeeLeaveListModel.AttachementList> mList = new ArrayList<>();
        private Activity mContext;
        private EmployeeLeaveListModel.DataList mData;
        /**
         * Holds the leave's comma-separated attachment string read during the latest delete
         * confirmation.
         */
        private String mAttachmentFile = "";

        public ActionListDataAdpter(Activity mContext, ArrayList<EmployeeLeaveListModel.AttachementList> mList, EmployeeLeaveListModel.DataList mData) {
            this.mContext = mContext;
            this.mList = mList;
            this.mData = mData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final EmployeeLeaveListModel.AttachementList tmp = mList.get(position);
                    if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                        // Titles are numbered from one, so position 0 reads "Attachment File 1";
                        // an attachment with no file name gets an empty title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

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
                                        // Rebuild the comma-separated attachment list without the removed file
                                        mAttachmentFile = mData.getAttachement();
                                        // Relies on the attachment at this list position having
                                        // the same index in the comma string. With
                                        // "a.jpg,b.pdf,c.png" and position 1, the list becomes
                                        // [a.jpg, c.png] and the loop below builds "a.jpg,c.png,".
                                        String[] separated = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(separated));
                                        list.remove(position);

                                        String tmpAtachmentfile = "";
                                        // When the only file is removed the list is empty and
                                        // tmpAtachmentfile stays "", which the call below sends as
                                        // an empty string.
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                tmpAtachmentfile += list.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(tmpAtachmentfile));
                                        // The remaining files go through removeLastComma before
                                        // sending; an empty remainder is sent as "" without that
                                        // call.
                                        getDeleteAttachment(mData.getEmployeeLeaveId(), tmpAtachmentfile != null && !tmpAtachmentfile.isEmpty() ? BaseActivity.removeLastComma(tmpAtachmentfile) : "");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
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

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getVoucherAttachement() != null && !tmp.getVoucherAttachement().isEmpty()) {
                                    // Dots are turned into commas so the last split piece is the
                                    // extension: ".../report.final.PDF" gives "PDF", which matches
                                    // "pdf" ignoring case. A name with no dot yields the whole
                                    // string and falls through to the image branch.
                                    String attachmentName = tmp.getVoucherAttachement().replace(".", ",");
                                    String[] separatedName = attachmentName.split(",");
                                    attachmentName = separatedName[separatedName.length - 1];
                                    if (attachmentName != null && attachmentName.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getVoucherAttachement());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (attachmentName != null && (attachmentName.equalsIgnoreCase("xls") || attachmentName.equalsIgnoreCase("xlsx"))) {
                                        String excelPath = tmp.getVoucherAttachement();

                                        Uri path = Uri.parse(excelPath);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity)mContext).onClickAnimation();
                                        }
                                        catch (ActivityNotFoundException e) {
                                            Intent intent2 = new Intent(mContext, ExcelViewActivity.class);
                                            intent2.putExtra("Name", "");
                                            intent2.putExtra("Url", tmp.getVoucherAttachement());
                                            mContext.startActivity(intent2);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", BaseActivity.removeLastComma(tmp.getVoucherAttachement()));
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared mActionArray, so refilling it from another row changes what a new
            // dialog lists.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                // Every attachment title uses BaseActivity's bold typeface, and the delete button
                // is made visible for each row as it is created.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }
}

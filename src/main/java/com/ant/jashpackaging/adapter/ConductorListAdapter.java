/*
 * Shows conductor records in a searchable list in which each row offers notice, attachment, edit
 * and delete actions. The constructor stores one list as both the full list and the visible list.
 * getFilter later points the visible list at a narrowed copy, and every bind, edit and count reads
 * the visible list. The attachment button copies the row's attachment details into a shared list
 * and opens a dialog whose nested adapter reads that list. From there, deleting an attachment
 * sends the reduced file string to the server and dismisses the dialog on success. Deleting a
 * whole conductor asks for confirmation, calls the server, then asks ConductorListActivitiy to
 * reload.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.Notice.NoticeListActivitiy;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewConductorActivity;
import com.ant.jashpackaging.activity.transport.ConductorListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowConductorListBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ConductorListModel;
import com.ant.jashpackaging.model.TyreListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so that a search box can narrow the rows by conductor name or mobile
 * number through getFilter.
 */
public class ConductorListAdapter extends RecyclerView.Adapter<ConductorListAdapter.ViewHolder> implements Filterable {
    /**
     * Full unfiltered data set that getFilter searches; it stays unchanged while the visible list
     * is narrowed.
     */
    public ArrayList<ConductorListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed, and the list behind getItemCount and every position lookup; it
     * starts as the same object as mList and is swapped only in publishResults.
     */
    private ArrayList<ConductorListModel.DataList> mFilterList = new ArrayList<>();

    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private LayoutInflater mLayoutInflater;
    /**
     * Time of the last accepted attachment click, in elapsedRealtime milliseconds, shared by all
     * rows so that a second tap on any row within one second is ignored.
     */
    private long mLastClickTime=0;
    /**
     * Kept so that getDeleteAttachment can close the attachment dialog after the server confirms a
     * deletion.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Single list reused for every attachment dialog; it is cleared and refilled before each
     * dialog opens, and the nested adapter holds this same object.
     */
    private ArrayList<ConductorListModel.AdharCardDetail> mActionArray = new ArrayList<>();

    /**
     * Used only to show and hide the Progressbar while a conductor delete request runs.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;

    /**
     * mContext must be a BaseActivity, and a ConductorListActivitiy for the post-delete reload,
     * because click handlers and callbacks cast it to those types.
     */
    public ConductorListAdapter(Activity mContext, ArrayList<ConductorListModel.DataList> mList, ActivityVehicleListActivitiyBinding mVehicleListBinding) {
        this.mContext = mContext;
        this.mList = mList;
        this.mVehicleListBinding = mVehicleListBinding;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mFilterList = mList;
    }

    /**
     * The listener is called only after a successful attachment deletion, with true.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        mDeleteItem = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created in the constructor, so this fallback to the parent's context
        // applies only if that did not happen.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        RowConductorListBinding mBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_conductor_list, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(final ConductorListAdapter.ViewHolder holder, final int position) {
        // Reads from the filtered list, so position refers to the visible rows and not to mList.
        final ConductorListModel.DataList conductor = mFilterList.get(position);

        // Each field follows the same rule: when the value is non-empty, the text becomes ": "
        // plus the value parsed with Html.fromHtml and the row is shown. Concatenation turns the
        // parsed text into a plain string. Otherwise ": -" is set but the whole row is hidden, so
        // the dash is not visible.
        if (conductor.getConductorName() != null && !conductor.getConductorName().isEmpty()) {
            holder.mRowConductorListBinding.txtConductorName.setText(": " + Html.fromHtml(conductor.getConductorName()));
            holder.mRowConductorListBinding.llName.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtConductorName.setText(": -");
            holder.mRowConductorListBinding.llName.setVisibility(View.GONE);
        }
        if (conductor.getMobile() != null && !conductor.getMobile().isEmpty()) {
            holder.mRowConductorListBinding.txtNumber.setText(": " + Html.fromHtml(conductor.getMobile()));
            holder.mRowConductorListBinding.llNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtNumber.setText(": -");
            holder.mRowConductorListBinding.llNumber.setVisibility(View.GONE);
        }
        if (conductor.getStateName() != null && !conductor.getStateName().isEmpty()) {
            holder.mRowConductorListBinding.txtState.setText(": " + Html.fromHtml(conductor.getStateName()));
            holder.mRowConductorListBinding.llState.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtState.setText(": -");
            holder.mRowConductorListBinding.llState.setVisibility(View.GONE);
        }
        if (conductor.getCityName() != null && !conductor.getCityName().isEmpty()) {
            holder.mRowConductorListBinding.txtCity.setText(": " + Html.fromHtml(conductor.getCityName()));
            holder.mRowConductorListBinding.llCity.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtCity.setText(": -");
            holder.mRowConductorListBinding.llCity.setVisibility(View.GONE);
        }
        if (conductor.getAddress() != null && !conductor.getAddress().isEmpty()) {
            holder.mRowConductorListBinding.txtAddress.setText(": " + Html.fromHtml(conductor.getAddress()));
            holder.mRowConductorListBinding.llAddress.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtAddress.setText(": -");
            holder.mRowConductorListBinding.llAddress.setVisibility(View.GONE);
        }
        if (conductor.getAdharCardNumber() != null && !conductor.getAdharCardNumber().isEmpty()) {
            holder.mRowConductorListBinding.txtAadharNo.setText(": " + Html.fromHtml(conductor.getAdharCardNumber()));
            holder.mRowConductorListBinding.llAadhar.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtAadharNo.setText(": -");
            holder.mRowConductorListBinding.llAadhar.setVisibility(View.GONE);
        }
        if (conductor.getSalary() != null && !conductor.getSalary().isEmpty()) {
            holder.mRowConductorListBinding.txtSalary.setText(": " + Html.fromHtml(conductor.getSalary()));
            holder.mRowConductorListBinding.llSalary.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtSalary.setText(": -");
            holder.mRowConductorListBinding.llSalary.setVisibility(View.GONE);
        }
        if (conductor.getJoiningdate() != null && !conductor.getJoiningdate().isEmpty()) {
            holder.mRowConductorListBinding.txtJoinDate.setText(": " + Html.fromHtml(conductor.getJoiningdate()));
            holder.mRowConductorListBinding.llJoinDate.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtJoinDate.setText(": -");
            holder.mRowConductorListBinding.llJoinDate.setVisibility(View.GONE);
        }
        if (conductor.getVoucherAmount() != null && !conductor.getVoucherAmount().isEmpty()) {
            holder.mRowConductorListBinding.txtVoucherAmount.setText(": " + Html.fromHtml(conductor.getVoucherAmount()));
            holder.mRowConductorListBinding.llVoucher.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtVoucherAmount.setText(": -");
            holder.mRowConductorListBinding.llVoucher.setVisibility(View.GONE);
        }
        if (conductor.getUpaadAmount() != null && !conductor.getUpaadAmount().isEmpty()) {
            holder.mRowConductorListBinding.txtUpaadAmount.setText(": " + Html.fromHtml(conductor.getUpaadAmount()));
            holder.mRowConductorListBinding.llUpaad.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.txtUpaadAmount.setText(": -");
            holder.mRowConductorListBinding.llUpaad.setVisibility(View.GONE);
        }

        // IsActive "1", in any letter case, gets the white_trans1 background; null, empty or any
        // other value falls back to plain white.
        if (conductor.getIsActive() != null && !conductor.getIsActive().isEmpty() && conductor.getIsActive().equalsIgnoreCase("1")) {
            holder.mRowConductorListBinding.llMainViews.setBackgroundColor(mContext.getResources().getColor(R.color.white_trans1));
        } else {
            holder.mRowConductorListBinding.llMainViews.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // The attachment button appears only when the conductor has at least one attachment
        // detail.
        if (conductor.getAdharCardDetails() != null && conductor.getAdharCardDetails().size() > 0) {
            holder.mRowConductorListBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else {
            holder.mRowConductorListBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        // The checkbox state lives in the model as the string "true" or "false", so it survives
        // rebinding; anything else shows as unchecked.
        if (conductor.getIsCheck() != null && !conductor.getIsCheck().isEmpty() && conductor.getIsCheck().equalsIgnoreCase("true")) {
            holder.mRowConductorListBinding.chkProblems.setChecked(true);
        } else {
            holder.mRowConductorListBinding.chkProblems.setChecked(false);
        }

        // The click writes the new state back into the model and then rebinds every row, so the
        // checkbox always reflects the model field.
        holder.mRowConductorListBinding.chkProblems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mRowConductorListBinding.chkProblems.isChecked()){
                    conductor.setIsCheck("true");
                    holder.mRowConductorListBinding.chkProblems.setChecked(true);
                    notifyDataSetChanged();
                }else {
                    conductor.setIsCheck("false");
                    holder.mRowConductorListBinding.chkProblems.setChecked(false);
                    notifyDataSetChanged();
                }
            }
        });

        holder.mRowConductorListBinding.btnNotice.setVisibility(View.VISIBLE);
        holder.mRowConductorListBinding.btnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the notice list for this conductor with fixed type id "6" and unit id
                    // "0"; the click animation runs only after startActivity returns without
                    // throwing.
                    Intent intent = new Intent(mContext, NoticeListActivitiy.class);
                    intent.putExtra("HTitle", "Conductor Notice");
                    intent.putExtra("Name", conductor.getConductorName());
                    intent.putExtra("GivenToTypeId", "6");
                    intent.putExtra("GivenToId", conductor.getConductorId());
                    intent.putExtra("UnitId", "0");
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowConductorListBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Debounce: a click within 1000 ms of the previous accepted click on any row
                    // returns early, which prevents two dialogs from stacking.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (((BaseActivity) mContext).isOnline()) {
                        // The shared list is refilled before the dialog is built, because the
                        // nested adapter created in showAttachmentDialog reads this exact list.
                        mActionArray.clear();
                        mActionArray.addAll(conductor.getAdharCardDetails());
                        showAttachmentDialog(conductor);
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        holder.mRowConductorListBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent intent = new Intent(mContext, AddNewConductorActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    // The row's model is sent as a Serializable extra with IS_EDIT "1", which puts
                    // AddNewConductorActivity in edit mode; if the model does not implement
                    // Serializable, the cast throws and the catch just prints it.
                    intent.putExtra("CondcutorMasterList", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity)mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowConductorListBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    // The dialog cannot be cancelled by tapping outside it, so the user must
                    // choose Yes or No.
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is captured from the row's model at bind time, so the row
                            // deleted is the one whose button was tapped.
                            getDeleteConductor(conductor.getConductorId());
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Builds and shows the attachment dialog each time it is called and stores it in
     * mShowActionDialog. It expects mActionArray to be filled already with the conductor's
     * attachment details.
     */
    public void showAttachmentDialog(ConductorListModel.DataList conductor) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);

            // The dialog is created before its views are wired, because the close button handler
            // dismisses this stored instance.
            mShowActionDialog = dialogBuilder.create();

            TextView txtTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("Attachment List");


            RecyclerView recyclerViewYear = dialogView.findViewById(R.id.recyclerViewYear);
            // A one-column grid lays the attachments out as a simple vertical list.
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter actionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, conductor);
            recyclerViewYear.setAdapter(actionListDataAdpter);

            ImageView ivClose = dialogView.findViewById(R.id.btnClose);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window exists once create() has run, so the animation style is set here, before
            // show().
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one conductor's attachments inside the dialog. Each entry opens its file in a PDF or
     * image viewer, or deletes that file from the conductor record on the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<ConductorListModel.AdharCardDetail> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * The conductor that owns these attachments, used to read the comma-separated file string
         * and the conductor id when deleting.
         */
        private ConductorListModel.DataList mData = new ConductorListModel().new DataList();

        public ActionListDataAdpter(Activity mContext, ArrayList<ConductorListModel.AdharCardDetail> mActionArray, ConductorListModel.DataList conductor) {
            this.mContext = mContext;
            this.mList = mActionArray;
            this.mData = conductor;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context mContext = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            try {
                // Any exception while binding, such as a position beyond the list, is written to
                // the log and leaves the row unbound.
                if (mList != null) {
                    final ConductorListModel.AdharCardDetail mDetail = mList.get(position);

                    // Titles are numbered from one, so position 0 shows "Attachment File 1"; an
                    // entry without a URL gets an empty title.
                    if (mDetail.getFileUrl() != null && !mDetail.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (mDetail.getFileUrl() != null && !mDetail.getFileUrl().isEmpty()) {

                                    // The extension is the text after the last dot. For example,
                                    // "files/card.PDF" becomes "files/card,PDF", which splits into
                                    // "files/card" and "PDF", so ext_name is "PDF". A URL with no
                                    // dot yields the whole URL.
                                    String ext = mDetail.getFileUrl().replace(".", ",");
                                    String str[] = ext.split(",");
                                    String ext_name = str[str.length - 1];

                                    // The comparison ignores case, so "PDF" and "pdf" both open
                                    // PdfViewActivity; every other extension, and a URL without
                                    // one, goes to ImageViewActivity.
                                    if (ext_name != null && ext_name.equalsIgnoreCase("pdf")) {

                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", mDetail.getFileUrl());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else {
                                        Intent i = new Intent(mContext, ImageViewActivity.class);
                                        i.putExtra("Name", "");
                                        i.putExtra("Url", mDetail.getFileUrl());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                            mBuilder.setIcon(R.mipmap.ic_launcher);
                            mBuilder.setTitle(R.string.msg_alert);
                            mBuilder.setMessage("Are you sure you want to delete attachment ?");
                            mBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The server keeps all attachment paths in one
                                        // comma-separated string, and removing an item means
                                        // sending back that string without it.
                                        mAttachmentFile = mData.getAdharcardPhotoFront();
                                        String separator = ",";
                                        // If the string is null, split throws, the catch prints
                                        // the exception, and no request is sent.
                                        String strSplitArray[] = mAttachmentFile.split(separator);
                                        List<String> strArrayList = new ArrayList<>(Arrays.asList(strSplitArray));
                                        // Removes by index, which relies on the attachment list
                                        // order matching the order of the comma-separated paths.
                                        // For example, "a.jpg,b.pdf,c.png" with position 1 leaves
                                        // "a.jpg" and "c.png". An index past the end throws and is
                                        // caught below.
                                        strArrayList.remove(position);

                                        String result = "";
                                        // Each remaining path is followed by a comma, so the
                                        // example builds "a.jpg,c.png,", and the trailing comma
                                        // goes to removeLastComma below.
                                        if (strArrayList.size() > 0) {
                                            for (int i = 0; i < strArrayList.size(); i++) {
                                                result += strArrayList.get(i) + separator;
                                            }
                                        }

                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(result));
                                        // When the last attachment was removed, nothing is left to
                                        // join and an empty string is sent, which clears the
                                        // conductor's attachments.
                                        if (result != null && !result.isEmpty()) {
                                            result = BaseActivity.removeLastComma(result);
                                        } else {
                                            result = "";
                                        }
                                        // Calls the outer adapter's method, which owns the
                                        // progress dialog and the dismissal of the attachment
                                        // dialog.
                                        getDeleteAttachment(mData.getConductorId(), result);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            mBuilder.show();
                        }
                    });

                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared mActionArray, which is refilled before each dialog opens.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                // The bold typeface is applied once when the holder is created, because each bind
                // changes only the text.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                // Forced visible here because every attachment shown in this dialog can be
                // deleted.
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the visible rows, so a narrowed search shrinks the list.
        return mFilterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder bound for
        // one position at another position.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on a background thread under Filter, so it builds a result
                // list and does not touch the adapter's displayed list.
                String charString = constraint.toString();
                // Starts from the list currently shown, so if the loop throws, for example on a
                // null name or mobile, the visible rows stay as they were.
                ArrayList<ConductorListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<ConductorListModel.DataList> filteredList = new ArrayList<>();
                        for (ConductorListModel.DataList wp : mList) {

                            // Case-insensitive substring match on name or mobile: a query "ra"
                            // matches "Ravi" and also matches a number only if it contains "ra".
                            if (wp.getConductorName().toLowerCase().contains(charString.toLowerCase()) ||
                                    wp.getMobile().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(wp);
                            }
                        }
                        // Always a new list, so mList is never changed by filtering.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                // The list is only assigned in publishResults, on the UI thread, before notifying.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the reference and then notifying keeps getItemCount and
                // onBindViewHolder reading the same list.
                mFilterList = (ArrayList<ConductorListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes a conductor on the server and reloads the list through ConductorListActivitiy on
     * success. The shared Progressbar covers the request.
     */
    private void getDeleteConductor(String ConductorId) {

        try {

            if (((BaseActivity) mContext).isOnline()) {
                // The spinner is shown before the request is queued and hidden again on every
                // response, on failure and on a thrown exception.
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices().getDeleteCondutor(((BaseActivity) mContext).getUserId_2(),
                        ConductorId).enqueue(new Callback<TyreListModel>() {
                    @Override
                    public void onResponse(Call<TyreListModel> call, Response<TyreListModel> response) {

                        TyreListModel model = response.body();
                        if (model != null) {
                            // Only a response code of "1" counts as success; any other code shows
                            // the server's message without reloading.
                            if (model.getResponse() != null && !model.getResponse().equalsIgnoreCase("") &&
                                    model.getResponse().equalsIgnoreCase("1")) {

                                // On success the whole list is fetched again from the activity,
                                // not just removed locally, which assumes mContext is a
                                // ConductorListActivitiy.
                                Common.showToast(mContext, model.getMessage());
                                ((ConductorListActivitiy) mContext).getConductorList();
                            } else {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // Runs even when the body is null, such as after an HTTP error, so the
                        // spinner never stays on screen.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TyreListModel> call, Throwable t) {
                        Common.writelog("getDeleteDie 440",t.getMessage());
                        // A network failure is only logged; the user sees the spinner disappear
                        // with no message.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Sends the reduced attachment path string for a conductor. A blocking progress dialog runs
     * until the server answers.
     */
    private void getDeleteAttachment(String ConductorId, String result) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // The progress dialog cannot be cancelled, which stops the user from starting
                // another deletion while this one is pending.
                final ProgressDialog mDialog = new ProgressDialog(mContext);
                mDialog.setMessage("Please Wait...");
                mDialog.setCancelable(false);
                mDialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteConductorAttachment(((BaseActivity) mContext).getUserId_2(),
                        result, ConductorId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mInsertResponse = response.body();
                        // Success requires a body with Resultflag "1"; a null body or any other
                        // flag takes the else branch.
                        if (mInsertResponse != null && mInsertResponse.getResultflag() != null && !mInsertResponse.getResultflag().isEmpty()
                                && mInsertResponse.getResultflag().equalsIgnoreCase("1")) {
                            if (mInsertResponse.getMessage() != null && !mInsertResponse.getMessage().isEmpty()) {
                                Common.showToast(mContext, mInsertResponse.getMessage());
                            }
                            // Tells the registered listener that data changed so it can refresh;
                            // with no listener set, nothing else refreshes the list.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            // Closes the attachment dialog because its list still shows the
                            // removed file.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }

                        } else {
                            if (mInsertResponse != null && mInsertResponse.getMessage() != null && !mInsertResponse.getMessage().isEmpty()) {
                                Common.showToast(mContext, mInsertResponse.getMessage());
                            }
                        }
                        // The progress dialog is dismissed after both the success and the failure
                        // branches of a response.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the progress dialog, with no message and
                        // no change to the attachment list.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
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
     * Holds the data binding for one conductor row so that onBindViewHolder can reach every view
     * through it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowConductorListBinding mRowConductorListBinding;

        public ViewHolder(RowConductorListBinding mBinding) {
            super(mBinding.getRoot());
            mRowConductorListBinding = mBinding;
        }
    }
}

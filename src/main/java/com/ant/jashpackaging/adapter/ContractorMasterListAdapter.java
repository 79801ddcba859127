/*
 * Binds a list of contractor records into RecyclerView rows that show contact and bank fields, and
 * lets each row open a notice screen, edit the record, delete it on the server, or browse and
 * delete its attachments in a dialog. Rows are drawn from mFilterList, which starts as the same
 * list object as mList and is replaced by the Filter from getFilter when the user searches by name
 * or number. Tapping the attachment button copies that row's attachments into the shared
 * mActionArray, then opens a dialog whose inner adapter reads that same list. Both delete paths
 * call the server through Retrofit behind a blocking progress dialog. A contractor delete ends in
 * a broadcast, while an attachment delete calls the listener set through deleteCartItemListner and
 * closes the dialog. Every click path casts the host to BaseActivity, so the adapter must be
 * created with an Activity of that type.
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
import com.ant.jashpackaging.activity.Notice.NoticeListActivitiy;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.hr.AddNewContractorActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ContractorListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractorMasterListAdapter extends RecyclerView.Adapter<ContractorMasterListAdapter.ViewHolder> implements Filterable {
    /**
     * Host activity, also cast to BaseActivity for the isOnline check, the Retrofit service, the
     * user id and transition animations.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered data set supplied by the caller; the filter always searches this list,
     * never the current result.
     */
    private ArrayList<ContractorListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown; getItemCount and onBindViewHolder read only this list. It is the same
     * object as mList until publishResults replaces it with a filtered list or with mList again.
     */
    private ArrayList<ContractorListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Time of the last accepted attachment-button tap. It is shared by all rows, so a second tap
     * on any row within one second is dropped.
     */
    private long mLastClickTime = 0;
    /**
     * Attachments of the row whose dialog is open. It is refilled on each tap and handed by
     * reference to ActionListDataAdpter, so the dialog shows what was copied here when it opened.
     */
    private ArrayList<ContractorListModel.AttachementList> mActionArray = new ArrayList<>();
    /**
     * Kept as a field so that a successful attachment delete can close the dialog from the network
     * callback.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Optional callback that stays null until deleteCartItemListner is called; it is told of a
     * successful attachment delete.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * Stores the caller's list without copying it, so later changes to that list object show up
     * once the adapter is notified.
     */
    public ContractorMasterListAdapter(Activity mContext, ArrayList<ContractorListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFilterList = this.mList;
    }

    /**
     * Registers the attachment-delete listener. Without it, a successful delete still shows the
     * server message and closes the dialog, but nothing else is told.
     */
    public void deleteCartItemListner(DeleteDataListner mItem) {
        this.mDeleteItem = mItem;
    }


    @Override
    public ContractorMasterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contractor_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Holds the views of one contractor row so that binding a recycled row does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtNumber, txtUnitName, btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView, llUnit, llSalary, llBhatha, llLiceanseType, llIFCCode, llPerDayCommission;
        TextView txtSalary, txtBhatha, txtLicense, txtIfcCode, txtPerDayCommission, btnNotice;


        public ViewHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtUnitName = itemView.findViewById(R.id.txtUnitName);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
            llUnit = itemView.findViewById(R.id.llUnit);
            llSalary = itemView.findViewById(R.id.llSalary);
            llBhatha = itemView.findViewById(R.id.llBhatha);
            llLiceanseType = itemView.findViewById(R.id.llLiceanseType);
            llIFCCode = itemView.findViewById(R.id.llIFCCode);
            llPerDayCommission = itemView.findViewById(R.id.llPerDayCommission);
            txtSalary = itemView.findViewById(R.id.txtSalary);
            txtBhatha = itemView.findViewById(R.id.txtBhatha);
            txtLicense = itemView.findViewById(R.id.txtLicense);
            txtIfcCode = itemView.findViewById(R.id.txtIfcCode);
            txtPerDayCommission = itemView.findViewById(R.id.txtPerDayCommission);

            btnNotice = itemView.findViewById(R.id.btnNotice);
            // The notice button is made visible whenever a row view is created, whatever the
            // layout sets.
            btnNotice.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills one row from mFilterList at the given position and wires its four buttons. Each
     * optional field follows one pattern: a non-empty value is shown after a ": " prefix and its
     * container made visible, while a null or empty value writes a placeholder and hides the
     * container. Visibility is set in both branches because recycled views keep whatever state the
     * previous row left.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // The click listeners below capture tmp, so they act on the record bound here
                // until the row is bound again.
                final ContractorListModel.DataList tmp = mFilterList.get(position);

                if ((tmp.getNumber() != null) && !tmp.getNumber().isEmpty()) {
                    // Html.fromHtml decodes markup in the value, and concatenating with the prefix
                    // turns the styled result into a plain string. Entities such as &amp; come out
                    // as characters, but no bold text or links survive.
                    holder.txtNumber.setText(String.valueOf(": " + Html.fromHtml(tmp.getNumber())));
                    holder.txtNumber.setVisibility(View.VISIBLE);

                } else {
                    // An empty number hides the field; a later row with a number shows it again.
                    holder.txtNumber.setText(":-");
                    holder.txtNumber.setVisibility(View.GONE);
                }

                if ((tmp.getName() != null) && !tmp.getName().isEmpty()) {
                    holder.txtName.setText(String.valueOf(": " + Html.fromHtml(tmp.getName())));
                } else {
                    // The name has no container to hide, so an empty name only shows the
                    // placeholder.
                    holder.txtName.setText(":-");
                }

                // A commission of exactly "0" is treated like a missing value and the commission
                // row is hidden; "0.0" or "00" would still be shown.
                if ((tmp.getPerDayComission() != null) && !tmp.getPerDayComission().isEmpty() && !tmp.getPerDayComission().equalsIgnoreCase("0")) {
                    holder.txtPerDayCommission.setText(String.valueOf(": " + Html.fromHtml(tmp.getPerDayComission())));
                    holder.llPerDayCommission.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPerDayCommission.setText(": -");
                    holder.llPerDayCommission.setVisibility(View.GONE);
                }

                // The llSalary/txtSalary row displays the UPI id. The next blocks likewise put the
                // bank name in the Bhatha row and the account number in the license row.
                if ((tmp.getUPI_ID() != null) && !tmp.getUPI_ID().isEmpty()) {
                    holder.txtSalary.setText(String.valueOf(": " + Html.fromHtml(tmp.getUPI_ID())));
                    holder.llSalary.setVisibility(View.VISIBLE);
                } else {
                    holder.txtSalary.setText(": -");
                    holder.llSalary.setVisibility(View.GONE);
                }

                if ((tmp.getBank_Name() != null) && !tmp.getBank_Name().isEmpty()) {
                    holder.txtBhatha.setText(String.valueOf(": " + Html.fromHtml(tmp.getBank_Name())));
                    holder.llBhatha.setVisibility(View.VISIBLE);
                } else {
                    holder.txtBhatha.setText(": -");
                    holder.llBhatha.setVisibility(View.GONE);
                }

                if ((tmp.getAccount_No() != null) && !tmp.getAccount_No().isEmpty()) {
                    holder.txtLicense.setText(": " + Html.fromHtml(tmp.getAccount_No()));
                    holder.llLiceanseType.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLicense.setText(": -");
                    holder.llLiceanseType.setVisibility(View.GONE);
                }

                if ((tmp.getIFSC_Code() != null) && !tmp.getIFSC_Code().isEmpty()) {
                    holder.txtIfcCode.setText(": " + Html.fromHtml(tmp.getIFSC_Code()));
                    holder.llIFCCode.setVisibility(View.VISIBLE);
                } else {
                    holder.txtIfcCode.setText(": -");
                    holder.llIFCCode.setVisibility(View.GONE);
                }

                if ((tmp.getUnitName() != null) && !tmp.getUnitName().isEmpty()) {
                    holder.llUnit.setVisibility(View.VISIBLE);
                    holder.txtUnitName.setText(String.valueOf(": " + Html.fromHtml(tmp.getUnitName())));
                } else {
                    holder.txtUnitName.setText(":-");
                    holder.llUnit.setVisibility(View.GONE);
                }

                // The attachment button appears only when the record has at least one attachment,
                // so its click handler can read the list without a null check.
                if ((tmp.getAttachementList() != null) && tmp.getAttachementList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // Opens the notice list for this contractor, passing the fixed string "3" as the
                // recipient type along with the contractor id, unit id and name.
                holder.btnNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            Intent mIntent = new Intent(mContext, NoticeListActivitiy.class);
                            mIntent.putExtra("HTitle", "Labour Contractor Notice");
                            mIntent.putExtra("Name", tmp.getName());
                            mIntent.putExtra("GivenToTypeId", "3");
                            mIntent.putExtra("GivenToId", tmp.getId());
                            mIntent.putExtra("UnitId", tmp.getUnitId());
                            mContext.startActivity(mIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Debounce: with a tap accepted at 5000 ms, a tap at 5600 ms gives 600
                            // < 1000 and returns, while one at 6100 ms is accepted.
                            // elapsedRealtime is used because it does not jump when the wall clock
                            // is changed.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // When isOnline reports false, nothing is copied or shown and the
                            // connection message appears instead.
                            if (((BaseActivity) mContext).isOnline()) {
                                // Clearing first stops the attachments of a previously opened row
                                // from mixing into this row's dialog.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getAttachementList());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });


                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddNewContractorActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        // The record is passed whole as the DataDetail extra, with mIsEdit set to
                        // "1", read from mFilterList at the position this row was bound with.
                        intent.putExtra("DataDetail", mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Asks for confirmation first: only YES sends the delete request, and NO
                        // just closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Contractor ?");

                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Uses the id and unit id of the record bound to this row.
                                    getDeleteContractor(tmp.getId(), tmp.getUnitId());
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
        } catch (Exception ex) {
            // Any error while binding is logged, and the row is left as far as it got rather than
            // crashing the list.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the RecyclerView shows only matching rows while a search is
        // active.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. It holds no state of its own and works on the
        // adapter's mList and mFilterList fields.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Android's Filter runs performFiltering on a background thread, so this method
                // only reads mList and builds a new list.
                String charString = charSequence.toString();
                // Starts from the rows currently shown, so if the search below throws, the
                // published result is the same rows as before.
                ArrayList<ContractorListModel.DataList> mResultList = mFilterList;

                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {

                    mResultList = mList;

                } else {


                    try {

                        ArrayList<ContractorListModel.DataList> filteredList = new ArrayList<>();

                        for (ContractorListModel.DataList row : mList) {


                            // Case-insensitive substring match: the query "RA" matches a name
                            // "Ravi" because both sides are lower-cased. The continue stops a row
                            // that matches on both name and number from being added twice.
                            if ((row.getName() != null) && !row.getName().isEmpty() && row.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                                continue;
                            }

                            // The number is matched as text, so a partial query such as "98"
                            // matches any number containing those digits.
                            if ((row.getNumber() != null) && !row.getNumber().isEmpty() && row.getNumber().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                                continue;
                            }


                        }

                        // The result is kept local here; mFilterList is assigned only in
                        // publishResults on the main thread.
                        mResultList = filteredList;


                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }


                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mResultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. The list is swapped before notifyDataSetChanged so the
                // RecyclerView re-reads its count and rebinds every visible row from the new list.
                mFilterList = (ArrayList<ContractorListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /*[START]======Delete Contractor Master Item=============*/
    private void getDeleteContractor(String mID, String mUnitID) {
        // Sends the contractor delete for one id and unit id, together with the user id from
        // getUserId_2, and blocks input with a progress dialog until the server answers.
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // The dialog is not cancelable, so the user cannot tap again while the request
                // runs; both callbacks dismiss it.
                final ProgressDialog mDialog = new ProgressDialog(mContext);
                mDialog.setMessage("Please Wait...");
                mDialog.setCancelable(false);
                mDialog.show();
                Call<CommonStringModel> mDeleteContractor = ((BaseActivity) mContext).callRetrofitServices().GetDeleteContractorMaster(
                        ((BaseActivity) mContext).getUserId_2(), mUnitID, mID);
                // Retrofit's enqueue runs the call off the main thread and, on Android, delivers
                // onResponse or onFailure back on the main thread.
                mDeleteContractor.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        // Only a non-null body whose Resultflag is "1" counts as success. Any
                        // other flag, a missing flag, or a response with no body falls to the else
                        // branch.
                        if ((mModel != null) && (mModel.getResultflag() != null) && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if ((mModel.getMessage() != null) && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            // The adapter does not remove the row itself. It sends a broadcast
                            // whose action comes from broadcast_Contractor_master_Update, and its
                            // receivers must reload the list.
                            Intent mIntent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                            // receivers in packages that are in the stopped state.
                            mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mIntent.setAction(mContext.getString(R.string.broadcast_Contractor_master_Update));
                            mContext.sendBroadcast(mIntent);
                        } else {
                            // A refused delete shows the server message only if one was sent;
                            // otherwise the user sees nothing but the progress dialog closing.
                            if ((mModel != null) && (mModel.getMessage() != null) && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network or parsing failure only closes the progress dialog; no message
                        // is shown and no broadcast is sent.
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                });
            } else {
                // No request is made in this branch.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
    /*[END]======Delete Contractor Master Item=============*/


    public void showAttachmentDialog(final ContractorListModel.DataList mData) {
        // Builds a new attachment dialog on each call. The list it shows is mActionArray, so
        // callers must fill that list first, as the attachment button does.
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            // Not cancelable, so back presses and outside taps do not close it; only the close
            // button or a successful attachment delete does.
            mBuilder.setCancelable(false);
            mShowActionDialog = mBuilder.create();

            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            // The attachment list is placed in the recyclerViewYear view of the dialog layout.
            RecyclerView recyclerViewActionList = mView.findViewById(R.id.recyclerViewYear);
            txtDialogTitle.setText("Attachment List");

            // A span count of one makes the grid a single vertical list.
            GridLayoutManager recyclerActionListData = new GridLayoutManager(mContext, 1);
            ActionListDataAdpter actionListDataAdpter = null;
            recyclerViewActionList.setLayoutManager(recyclerActionListData);
            actionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, mData);
            recyclerViewActionList.setAdapter(actionListDataAdpter);

            ImageView btnClose = mView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mShowActionDialog.dismiss();
                }
            });
            // The animation style is set on the window attributes before show so that it applies
            // to the opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Lists one contractor's attachments inside the dialog. Each row opens its file in a viewer
     * chosen by extension, or asks before deleting it. mList here is the outer mActionArray, and
     * mData is the record whose Attachements string is rewritten on delete.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<ContractorListModel.AttachementList> mList = new ArrayList<>();
        /**
         * Working copy of the record's comma-separated Attachements string, reloaded on each
         * delete.
         */
        String mAttachmentFile = "";
        private ContractorListModel.DataList mData;

        public ActionListDataAdpter(Activity mContext, ArrayList<ContractorListModel.AttachementList> mList, ContractorListModel.DataList mData) {
            this.mContext = mContext;
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        /**
         * Binds one attachment row and numbers its title from the position, so the first row reads
         * "Attachment File 1".
         */
        public void onBindViewHolder(final ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {

                    final ContractorListModel.AttachementList tmp = mList.get(position);

                    if ((tmp.getVoucherAttachement() != null) && !tmp.getVoucherAttachement().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));

                    } else {
                        // An empty attachment URL gives a blank title, and tapping that row does
                        // nothing.
                        holder.txtMainTitle.setText("");
                    }


                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            {


                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setIcon(R.mipmap.ic_launcher);
                                builder.setTitle(R.string.msg_alert);
                                builder.setMessage("Are you sure you want to delete attachment ?");

                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {

                                            /*[START] === Remove Item from Array list ====*/
                                            mAttachmentFile = mData.getAttachements();
                                            // Arrays.asList returns a fixed-size list whose remove
                                            // throws, so it is copied into an ArrayList before
                                            // removing. This local mList shadows the adapter's
                                            // field.
                                            List<String> mArrayList = Arrays.asList(mAttachmentFile.split(","));
                                            List<String> mList = new ArrayList<>(mArrayList);
                                            // For example, "a.jpg,b.pdf,c.png" with position 1
                                            // leaves [a.jpg, c.png].
                                            mList.remove(position);

                                            String mFilePath = "";
                                            if (mList != null && mList.size() > 0) {
                                                // Rebuilds the string with a comma after each entry,
                                                // giving "a.jpg,c.png," for the example;
                                                // removeLastComma is applied to it below.
                                                for (int i = 0; i < mList.size(); i++) {
                                                    mFilePath = mFilePath + mList.get(i) + ",";
                                                }
                                            }

                                            Common.showLog("FilePath::", BaseActivity.removeLastComma(mFilePath));

                                            // Deleting the only attachment leaves an empty list
                                            // and an empty path, which is sent to the server as
                                            // is.
                                            if (mFilePath == null || mFilePath.isEmpty()) {
                                                mFilePath = "";
                                            } else {
                                                mFilePath = BaseActivity.removeLastComma(mFilePath);
                                            }

                                            /*[END] === Remove Item from Array list ====*/
                                            getDeleteAttachment(String.valueOf(mData.getId()), mFilePath);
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
                        }
                    });

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Picks a viewer by file extension. Dots are turned into commas so
                                // that a single split gives the parts, and the last part is the
                                // extension. For example, "files/scan.pdf," becomes
                                // "files/scan,pdf,", split drops the trailing empty string, and
                                // "pdf" is left.
                                if ((tmp.getVoucherAttachement() != null) && !tmp.getVoucherAttachement().isEmpty()) {
                                    String mImageurl = tmp.getVoucherAttachement().replace(".", ",");
                                    String[] tempImage = mImageurl.split(",");
                                    mImageurl = tempImage[tempImage.length - 1];

                                    // PDFs open in PdfViewActivity with the unchanged URL.
                                    if ((mImageurl != null) && mImageurl.equalsIgnoreCase("pdf")) {
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getVoucherAttachement());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if ((mImageurl != null) && (mImageurl.equalsIgnoreCase("xls") || mImageurl.equalsIgnoreCase("xlsx"))) {
                                        // Excel files go first to any installed app that handles
                                        // ACTION_VIEW for the Excel MIME type.
                                        Uri mUri = Uri.parse(tmp.getVoucherAttachement());
                                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                                        mIntent.setDataAndType(mUri, "application/vnd.ms-excel");
                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent mIntent1 = new Intent(mContext, ExcelViewActivity.class);
                                            mIntent1.putExtra("Name", "");
                                            mIntent1.putExtra("Url", tmp.getVoucherAttachement());
                                            mContext.startActivity(mIntent1);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Any other extension, including a URL with no dot, is
                                        // treated as an image.
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        // Only this branch passes the URL through removeLastComma;
                                        // the PDF and Excel branches send it unchanged.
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
            } catch (Exception ex) {
                // Errors while binding one attachment row are only logged.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared mActionArray, so the count matches what was copied when the dialog
            // opened.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View ll_MainView;
            TextView txtMainTitle, btnDeleteAttechment;

            public ViewHolder(View itemView) {
                super(itemView);

                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                // The bold typeface comes from a static field in BaseActivity and is applied once
                // per view holder.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                // The delete button is made visible for every attachment row.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);

            }
        }
    }

    /*[START]======Delete Contractor Attachments Item=============*/
    private void getDeleteAttachment(String mID, String mAttachementFile) {
        // Sends the record id and the rewritten attachment list to the server, showing a
        // non-cancelable progress dialog until a response or failure arrives.
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mDialog = new ProgressDialog(mContext);
                mDialog.setMessage("Please Wait...");
                mDialog.setCancelable(false);
                mDialog.show();
                Call<CommonStringModel> mDeleteContractor = ((BaseActivity) mContext).callRetrofitServices().getDeleteContractorAttachments(
                        ((BaseActivity) mContext).getUserId_2(), mAttachementFile, mID);
                mDeleteContractor.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        // Success needs a body whose Resultflag is "1", the same rule as the
                        // contractor delete.
                        if ((mModel != null) && (mModel.getResultflag() != null) && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if ((mModel.getMessage() != null) && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }

                            // The listener is told first, then the attachment dialog closes, since
                            // mActionArray still holds the deleted entry.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }

                        } else {
                            // On a refused delete the attachment dialog stays open, and the server
                            // message is shown if there is one.
                            if ((mModel != null) && (mModel.getMessage() != null) && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failed call only closes the progress dialog; the attachment dialog
                        // stays open.
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                });
            } else {
                // No request is sent in this branch, and the attachment dialog stays open.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
    /*[END]======Delete Contractor Attachments Item=============*/


}

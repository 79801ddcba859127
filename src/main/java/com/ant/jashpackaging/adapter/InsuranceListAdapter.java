/*
 * Lists a vehicle's insurance records in a RecyclerView, each row showing company, start and end
 * dates and total amount, with buttons to view attachments, edit the record or delete it. Viewing
 * copies the record's documents into mActionArray and opens a dialog whose nested
 * ActionListDataAdpter opens each file in a PDF or image viewer, or deletes one by sending the
 * remaining file list to the server. Deleting a whole record calls a Retrofit service and, on
 * success, asks the hosting VehicleInsuranceListActivitiy to reload its list, so the adapter has
 * to be created from that activity. The host's progress bar, reached through mVehicleListBinding,
 * is shown while a record delete is in flight, and a successful attachment delete is reported
 * through the listener set with deleteCartItemListner.
 */
package com.ant.jashpackaging.adapter;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewInsuranceDetailsActivity;
import com.ant.jashpackaging.activity.transport.VehicleInsuranceListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowInsuarnceLayoutBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.InsuranceModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceListAdapter extends RecyclerView.Adapter<InsuranceListAdapter.ViewHolder> {
    /**
     * Holds the caller's list instance, since the constructor assigns it rather than copying it,
     * so changes the caller makes show here after a notify call.
     */
    public List<InsuranceModel.DataList> mList = new ArrayList<>();
    /**
     * Binding of the host screen; only its Progressbar is used, shown during a record delete and
     * hidden when the call ends.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    private Activity mContext;
    /**
     * Notified after an attachment has been deleted
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Use in Click Listener Method for Prevent Multiple Click at a time.
     */
    private long mLastClickTime = 0;
    /**
     * Dialog showing the attachment list
     */
    private AlertDialog mShowActionDialog;
    /**
     * Holds the documents of the row whose attachment button was last pressed; the dialog's
     * adapter gets this same list instance, so it is cleared and refilled before each dialog opens
     * rather than replaced.
     */
    private ArrayList<InsuranceModel.InsuranceDocuments> mActionArray = new ArrayList<>();
    /**
     * Passed unchanged to the edit screen as the "VehicleId" extra.
     */
    private String mStrVehicleId = "";
    private LayoutInflater mLayoutInflater;

    /*In Constructor we are Initilize the List
    And
    Common Non Static Variable Used in context Initilize
     */
    public InsuranceListAdapter(Activity context, List<InsuranceModel.DataList> list, ActivityVehicleListActivitiyBinding mVehicleListBinding, String mStrVehicleId) {
        this.mContext = context;
        this.mList = list;
        this.mVehicleListBinding = mVehicleListBinding;
        this.mStrVehicleId = mStrVehicleId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Registers the listener the attachment dialog notifies after a successful delete; without it
     * the delete still runs but nothing outside the adapter is told.
     */
    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Fallback for a null inflater, using the parent's context instead of the constructor's.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        RowInsuarnceLayoutBinding orderlistitemBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_insuarnce_layout, viewGroup, false);
        return new ViewHolder(orderlistitemBinding);
    }

    // Replace the contents of a view (invoked by the layout manager
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The click listeners below capture this item and the final position, so each listener
        // acts on the item bound at that position.
        final InsuranceModel.DataList tmp = mList.get(position);

        // Each of the four fields follows one pattern: a non-empty value is shown after ": " with
        // its HTML entities and tags interpreted, and a null or empty value hides the whole row.
        // Concatenating with a String turns the Spanned from Html.fromHtml into plain text, so
        // markup is decoded but no styling is kept.
        if (tmp.getInsuranceCompanyName() != null && !tmp.getInsuranceCompanyName().isEmpty()) {
            viewHolder.mRowVehicleListBinding.txtCompanyName.setText(": " + Html.fromHtml(tmp.getInsuranceCompanyName()));
            viewHolder.mRowVehicleListBinding.llCompanyName.setVisibility(View.VISIBLE);
        } else {
            // The placeholder is still written while the row is hidden, so the TextView does not
            // keep text from an earlier bind.
            viewHolder.mRowVehicleListBinding.txtCompanyName.setText(": -");
            viewHolder.mRowVehicleListBinding.llCompanyName.setVisibility(View.GONE);
        }

        if (tmp.getStartDate() != null && !tmp.getStartDate().isEmpty()) {
            viewHolder.mRowVehicleListBinding.txtInsurancestartDate.setText(": " + Html.fromHtml(tmp.getStartDate()));
            viewHolder.mRowVehicleListBinding.llInsurancestartDate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRowVehicleListBinding.txtInsurancestartDate.setText(": -");
            viewHolder.mRowVehicleListBinding.llInsurancestartDate.setVisibility(View.GONE);
        }

        if (tmp.getEndDate() != null && !tmp.getEndDate().isEmpty()) {
            viewHolder.mRowVehicleListBinding.txtInsuranceEndDate.setText(": " + Html.fromHtml(tmp.getEndDate()));
            viewHolder.mRowVehicleListBinding.llInsuranceEndDate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRowVehicleListBinding.txtInsuranceEndDate.setText(": -");
            viewHolder.mRowVehicleListBinding.llInsuranceEndDate.setVisibility(View.GONE);
        }

        if (tmp.getInsuranceTotalAmout() != null && !tmp.getInsuranceTotalAmout().isEmpty()) {
            viewHolder.mRowVehicleListBinding.txtAmount.setText(": " + Html.fromHtml(tmp.getInsuranceTotalAmout()));
            viewHolder.mRowVehicleListBinding.llAmount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRowVehicleListBinding.txtAmount.setText(": -");
            viewHolder.mRowVehicleListBinding.llAmount.setVisibility(View.GONE);
        }

        // The attachment button appears only when the record has at least one document, so its
        // click handler never copies a null or empty list.
        if (tmp.getInsuranceDocumentsList() != null && tmp.getInsuranceDocumentsList().size() > 0) {
            viewHolder.mRowVehicleListBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRowVehicleListBinding.btnViewAttechment.setVisibility(View.GONE);
        }


        viewHolder.mRowVehicleListBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // preventing double, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    // The time is recorded before the online check, so an offline tap also starts
                    // the 1000 ms window; the field is shared by every row, so taps at 5000 ms and
                    // 5600 ms on different rows open only one dialog.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (((BaseActivity) mContext).isOnline()) {
                        // Refilled in place because showAttachmentDialog hands this exact instance
                        // to the dialog's adapter.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getInsuranceDocumentsList());
                        showAttachmentDialog(tmp);

                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });


        viewHolder.mRowVehicleListBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(mContext, AddNewInsuranceDetailsActivity.class);
                    // The edit screen receives IS_EDIT set to "1", the whole record under
                    // "InsuranceData" read from mList at the bound position, and the vehicle id;
                    // the record type must be Serializable or Parcelable for putExtra to accept
                    // it.
                    i.putExtra(Constants.IS_EDIT, "1");
                    i.putExtra("InsuranceData", mList.get(position));
                    i.putExtra("VehicleId", mStrVehicleId);
                    mContext.startActivity(i);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewHolder.mRowVehicleListBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    // Not cancelable, so tapping outside or pressing back does nothing and the
                    // user has to answer Yes or No.
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            // Only Yes starts the delete, sending the record's id as text.
                            getDeleteInsuarance(tmp.getVehicleInsuranceDetailsId().toString());
                        }
                    });
                    // No has an empty handler because an AlertDialog button closes the dialog on
                    // its own.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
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
     * Show Attachment List Dialog
     *
     * @param data
     */
    public void showAttachmentDialog(InsuranceModel.DataList data) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            // Inflated with a null parent because the dialog supplies its own window; the layout
            // has to contain txtDialogTitle, recyclerViewYear and btnClose.
            View convertView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(convertView);
            builder.setCancelable(false);
            // Kept in a field so getDeleteAttachment in the nested adapter can close it after a
            // successful delete.
            mShowActionDialog = builder.create();
            TextView txtDialogTitle = (TextView) convertView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerViewYear);
            // One span, so the attachments are laid out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The nested adapter receives mActionArray itself plus the record, whose
            // comma-separated document string it edits on delete.
            recyclerView.setAdapter(new ActionListDataAdpter(mContext, mActionArray, data));
            ImageView btnCancel = (ImageView) convertView.findViewById(R.id.btnClose);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // Set before show() so the animation applies when the dialog opens.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            // A failure while building the dialog is only logged, and no dialog appears.
            Common.printStackTrace(e);
        }
    }

    /**
     * Call Service for Delete Insuarance
     */
    private void getDeleteInsuarance(String id) {
        try {
            // Offline, nothing is sent and a connection toast is shown instead.
            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                // The call carries the logged-in user id from the host activity and the record id;
                // enqueue runs it in the background and Retrofit delivers the callbacks on the
                // main thread, where the views below can be touched.
                Call<VehicleListModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteInsurance(((BaseActivity) mContext).getUserId_2(), id);
                call.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        // body() is null for an error status, in which case no toast is shown and
                        // only the progress bar is hidden.
                        VehicleListModel mData = response.body();
                        if (mData != null) {
                            if (mData.getResponse() != null && !mData.getResponse().equalsIgnoreCase("")) {
                                // Only a response of "1" counts as success: it shows the server's
                                // message and makes the host fetch the insurance list again, which
                                // needs mContext to be a VehicleInsuranceListActivitiy. Any other
                                // value, or an empty one, only shows the message.
                                if (mData.getResponse().equalsIgnoreCase("1")) {
                                    Common.showToast(mContext, mData.getMessage());
                                    ((VehicleInsuranceListActivitiy) mContext).getInsuranceList();
                                } else {
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            } else {
                                Common.showToast(mContext, mData.getMessage());
                            }
                        }
                        // Hidden on every response path, including a null body.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        // A network failure is only logged, with no message to the user.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Hides the progress bar if an exception happens after it was shown, such as a failed
            // cast of the host.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, so RecyclerView keeps a separate holder
        // per position and reuses a holder only for the same position.
        return position;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read here.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated binding for row_insuarnce_layout; every row view and button is reached through
         * it.
         */
        private RowInsuarnceLayoutBinding mRowVehicleListBinding;

        public ViewHolder(RowInsuarnceLayoutBinding rowVehicleListBinding) {
            super(rowVehicleListBinding.getRoot());
            this.mRowVehicleListBinding = rowVehicleListBinding;
        }

    }

    /*
    Development Action List Data Adapter
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        /**
         * Same instance as the outer mActionArray, so it holds the documents of the record whose
         * button opened the dialog.
         */
        private ArrayList<InsuranceModel.InsuranceDocuments> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * Replaced by the constructor with the record whose document string is edited on delete.
         */
        private InsuranceModel.DataList mData = new InsuranceModel().new DataList();
        private android.app.Activity mContext;

        //Parameterized Constructor for get the List Data and context
        public ActionListDataAdpter(Activity context, ArrayList<InsuranceModel.InsuranceDocuments> list, InsuranceModel.DataList data) {
            this.mContext = context;
            this.mList = list;
            this.mData = data;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;
            TextView btnDeleteAttechment;

            public ViewHolder(View rowView) {
                super(rowView);

                txtMainTitle = (TextView) rowView.findViewById(R.id.txtMainTitle);
                // Titles use the app's shared bold Roboto typeface.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) rowView.findViewById(R.id.btnDeleteAttechment);
                // The delete control is shown on every attachment row.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = rowView.findViewById(R.id.ll_MainView);
            }
        }

        // Replace the contents of a view (invoked by the layout manager
        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder viewHolder, final int position) {
            try {
                if (mList != null) {

                    final InsuranceModel.InsuranceDocuments tmp = mList.get(position);

                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        // Rows are numbered from 1, e.g. the third document reads "Attachment File
                        // 3"; a document with no URL gets an empty title.
                        viewHolder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // The extension is the text after the last dot: dots become
                                    // commas and the string is split on commas, so a comma already
                                    // in the URL also splits it. For "files/policy.v2.PDF" the
                                    // pieces are "files/policy", "v2" and "PDF", and "PDF" matches
                                    // pdf case-insensitively; a URL with no dot yields the whole
                                    // URL and goes to the image viewer.
                                    String fileExtension[] = tmp.getFileUrl().replace(".", ",").split(",");
                                    String strFileExtension = fileExtension[fileExtension.length - 1];
                                    if (strFileExtension != null && strFileExtension.equalsIgnoreCase("pdf")) {
                                        Intent i = new Intent(mContext, PdfViewActivity.class);
                                        i.putExtra("Name", "");
                                        i.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        // Every non-PDF file is opened as an image, with the same
                                        // empty name and the URL as extras.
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

                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The record's comma-separated document string is split
                                        // and the entry at this row's position removed, which
                                        // relies on the string listing files in the same order as
                                        // the documents list; for "a.jpg,b.pdf,c.png" and position
                                        // 1 the list becomes a.jpg and c.png.
                                        mAttachmentFile = mData.getInsurance_Documents_string();
                                        String[] items = mAttachmentFile.split(",");
                                        List<String> fileList = new ArrayList<String>(Arrays.asList(items));
                                        fileList.remove(position);
                                        String strFiles = "";
                                        if (fileList.size() > 0) {
                                            // Each remaining entry is followed by a comma, giving
                                            // "a.jpg,c.png,", and removeLastComma strips the final
                                            // one to give "a.jpg,c.png".
                                            for (int i = 0; i < fileList.size(); i++) {
                                                strFiles += fileList.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(strFiles));
                                        String mainResult = "";
                                        // When the only file was removed, strFiles stays empty and
                                        // an empty string is sent.
                                        if (strFiles != null && !strFiles.isEmpty()) {
                                            mainResult = BaseActivity.removeLastComma(strFiles);
                                        }
                                        // The server receives the files to keep, not the deleted
                                        // one, together with the record id and the flag "1".
                                        getDeleteAttachment(String.valueOf(mData.getVehicleInsuranceDetailsId()), mainResult, "1");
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
                // A failure while binding a row is written to the log and the row is left as it
                // was.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mList.size();
        }


        /**
         * Call Service for Delete
         */
        private void getDeleteAttachment(String id, String mPath, String mFlag) {
            try {
                if (((BaseActivity) mContext).isOnline()) {
                    // A non-cancelable progress dialog blocks the screen until the call returns or
                    // fails.
                    final ProgressDialog dialog = new ProgressDialog(mContext);
                    dialog.setMessage("Please Wait...");
                    dialog.setCancelable(false);
                    dialog.show();
                    Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(((BaseActivity) mContext).getUserId_2(), mPath, id, mFlag);
                    call.enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                            // This mData is the server reply and hides the adapter's record field
                            // of the same name inside this callback.
                            CommonStringModel mData = response.body();
                            if (mData != null) {
                                if (mData.getResultflag() != null && !mData.getResultflag().isEmpty()) {
                                    // On a result flag of "1" the message is shown if it has text,
                                    // the outer listener set through deleteCartItemListner is told
                                    // a delete happened, and the attachment dialog is closed so it
                                    // no longer lists the removed file.
                                    if (mData.getResultflag().equalsIgnoreCase("1")) {
                                        if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                            Common.showToast(mContext, mData.getMessage());
                                        }
                                        if (mDeleteItem != null) {
                                            mDeleteItem.onDeleteItem(true);
                                        }
                                        if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                            mShowActionDialog.dismiss();
                                        }
                                    } else {
                                        // Any other flag only shows the server message when it has
                                        // text; the attachment dialog stays open.
                                        if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                            Common.showToast(mContext, mData.getMessage());
                                        }
                                    }
                                } else {
                                    if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                        Common.showToast(mContext, mData.getMessage());
                                    }
                                }
                            }
                            // The progress dialog is closed on every response, including a null
                            // body.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            // On a network failure the progress dialog is closed with no message
                            // shown.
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

}

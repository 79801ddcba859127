/*
 * Shows a vehicle's permit records as rows and lets the user view, edit or delete each record and
 * its attachments. Each bound row shows its start date, expiry date and amount, and an attachment
 * button when the record has documents. Tapping that button copies the row's documents into the
 * shared mActionArray and opens a dialog whose nested adapter lists them and opens each one as a
 * PDF or an image. Deleting a record or an attachment runs a Retrofit call, and on a result flag
 * of "1" asks the hosting VehicleGujaratPermitListActivitiy to reload through
 * getGujaratPermitList. The context is cast to BaseActivity throughout, so the adapter needs a
 * BaseActivity host, and a VehicleGujaratPermitListActivitiy for the reload after a successful
 * delete.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleGPActivity;
import com.ant.jashpackaging.activity.transport.VehicleGujaratPermitListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowServiceLayoutBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ServiceListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleGujaratPermitListAdapter extends RecyclerView.Adapter<VehicleGujaratPermitListAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's list reference, so the caller and this adapter share one list
     * and getItemCount reads its current size.
     */
    public List<ServiceListModel.DataList> mList = new ArrayList<>();
    /**
     * Binding of the hosting screen; only its Progressbar is used, shown while getDeleteService
     * waits for the server.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    /**
     * Cast to BaseActivity for isOnline, callRetrofitServices, getUserId_2 and onClickAnimation,
     * and to VehicleGujaratPermitListActivitiy after a successful delete.
     */
    private Activity mContext;
    /**
     * Holds the most recently opened attachment dialog so the nested adapter can close it after an
     * attachment is deleted.
     */
    private AlertDialog mShowActionDialog;
    /**
     * One debounce timestamp shared by the attachment buttons of all rows, so a quick tap on a
     * different row is also ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Backing list of the attachment dialog's nested adapter; it is cleared and refilled on each
     * attachment tap, so it only holds the documents of the row opened last.
     */
    private ArrayList<ServiceListModel.ServiceDocument> mActionArray = new ArrayList<>();
    /**
     * Forwarded unchanged to the edit screen as the "VehicleId" extra.
     */
    private String mStrVehicleId = "";
    private LayoutInflater mLayoutInflater;

    /**
     * The list is stored by reference, not copied, so later changes to it need a notify call on
     * this adapter to be shown.
     */
    public VehicleGujaratPermitListAdapter(Activity mContext, List<ServiceListModel.DataList> mList,ActivityVehicleListActivitiyBinding vehicleListBinding,String strVehicleId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mVehicleListBinding = vehicleListBinding;
        this.mStrVehicleId = strVehicleId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public VehicleGujaratPermitListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor already sets the inflater, so this fallback only applies if it was null,
        // taking it from the parent's context.
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        RowServiceLayoutBinding rowServiceLayoutBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_service_layout, parent, false);
        return new ViewHolder(rowServiceLayoutBinding);
    }

    /**
     * Each optional field is shown only when its string is neither null nor empty; otherwise its
     * row is hidden and its value set to ": -".
     */
    @Override
    public void onBindViewHolder(@NonNull VehicleGujaratPermitListAdapter.ViewHolder holder, final int position) {

        final ServiceListModel.DataList tmp = mList.get(position);

        // The date string goes through Html.fromHtml, so any markup in it is rendered rather than
        // shown as raw text, and ": " is prefixed to line up with the title.
        if (tmp.getServiceDate() != null && !tmp.getServiceDate().isEmpty()) {
            holder.rowServiceLayoutBinding.txtTitlePucStartDate.setText("Start Date");
            holder.rowServiceLayoutBinding.txtPucStartDate.setText(": " +Html.fromHtml(tmp.getServiceDate()));
            holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.txtPucStartDate.setText(": -");
            holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.GONE);
        }

        if (tmp.getNextServiceDate() != null && !tmp.getNextServiceDate().isEmpty()) {
            holder.rowServiceLayoutBinding.txtTitleNextDate.setText("Expire Date");
            holder.rowServiceLayoutBinding.txtPucNextDate.setText(": " +Html.fromHtml(tmp.getNextServiceDate()));
            holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.txtPucNextDate.setText(": -");
            holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.GONE);
        }

        if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
            holder.rowServiceLayoutBinding.txtAmount.setText(": " +Html.fromHtml(tmp.getAmount()));
            holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.txtAmount.setText(": -");
            holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.GONE);
        }

        // The attachment button only appears when getServiceDocuments returns a non-empty list.
        if (tmp.getServiceDocuments() != null && tmp.getServiceDocuments().size() > 0) {
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        holder.rowServiceLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Ignores a tap that comes less than 1000 ms after the last accepted one, e.g.
                    // last at 5000 ms and a new tap at 5600 ms gives 600 < 1000, so it returns.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing before adding keeps documents from a row opened earlier out of
                        // the dialog.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getServiceDocuments());
                        showAttachmentDialog(tmp);
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }

                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        // Opens the add screen in edit mode, with IS_EDIT set to "1" and the row's record passed
        // as "ServiceData".
        holder.rowServiceLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent addServiceInformation = new Intent(mContext, AddNewVehicleGPActivity.class);
                    addServiceInformation.putExtra(Constants.IS_EDIT, "1");
                    // Uses the position captured when the row was bound, so the record sent is the
                    // one at that index in mList when the tap happens.
                    addServiceInformation.putExtra("ServiceData", mList.get(position));
                    addServiceInformation.putExtra("VehicleId", mStrVehicleId);
                    mContext.startActivity(addServiceInformation);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The record is deleted only after the user confirms with "Yes"; the dialog cannot be
        // cancelled, and "No" just closes it.
        holder.rowServiceLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    AlertDialog.Builder OptionsdiaBuild = new AlertDialog.Builder(mContext);
                    OptionsdiaBuild.setTitle(mContext.getString(R.string.app_name));
                    OptionsdiaBuild.setCancelable(false);
                    OptionsdiaBuild.setMessage("Are you sure you want to Delete ?");
                    OptionsdiaBuild.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The record's getVehicleServiceDetailsId value is sent as a
                                    // string to getDeleteService.
                                    getDeleteService(tmp.getVehicleServiceDetailsId().toString());
                                }
                            });

                    OptionsdiaBuild.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    OptionsdiaBuild.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returning the position as the view type gives each position its own type, so RecyclerView
     * only reuses a holder for the same position and creates a new holder for each other position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the row's data binding so onBindViewHolder can reach its views without findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowServiceLayoutBinding rowServiceLayoutBinding;

        public ViewHolder(RowServiceLayoutBinding rowServiceLayoutBinding) {
            super(rowServiceLayoutBinding.getRoot());
            this.rowServiceLayoutBinding = rowServiceLayoutBinding;
        }
    }

    /**
     * Builds a non-cancelable dialog over mActionArray, which the caller has filled, and keeps it
     * in mShowActionDialog so the close button and a successful attachment delete can dismiss it;
     * mDataList gives the nested adapter the record id and its document string.
     */
    public void showAttachmentDialog(final ServiceListModel.DataList mDataList) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setCancelable(false);
            mShowActionDialog = alertDialogBuilder.create();

            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView rcvActionYearList = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // A grid with a span count of 1 lays the attachments out as a single-column list.
            rcvActionYearList.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter mActionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, mDataList);
            rcvActionYearList.setAdapter(mActionListDataAdpter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation is set before show so that it applies when the dialog appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Lists one record's attachments inside the attachment dialog; each row opens its file and can
     * delete it on the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private ArrayList<ServiceListModel.ServiceDocument> mList = new ArrayList<>();
        private Activity mContext;
        private String mAttachmentFile = "";
        /**
         * Replaced by the constructor's record, which supplies the id and the comma-separated
         * document string used when deleting.
         */
        private ServiceListModel.DataList mData = new ServiceListModel().new DataList();
        /**
         * mfileList is the outer adapter's mActionArray, passed by reference.
         */
        public ActionListDataAdpter(Activity mContext, ArrayList<ServiceListModel.ServiceDocument> mfileList,  ServiceListModel.DataList mDataList) {
            this.mContext = mContext;
            this.mList = mfileList;
            this.mData = mDataList;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
            Context context = viewgroup.getContext();
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewgroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder mainHolder, final int position) {

            try {

                if (mList != null) {

                    final ServiceListModel.ServiceDocument tmp = mList.get(position);

                    // Titles are numbered from 1, e.g. position 0 shows "Attachment File 1"; a
                    // document with no URL gets an empty title.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        mainHolder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        mainHolder.txtMainTitle.setText("");
                    }

                    mainHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {

                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // Dots become commas and the string is split on commas, so the
                                    // last piece is the text after the final dot or comma, e.g.
                                    // "x/permit.scan.pdf" gives ["x/permit", "scan", "pdf"] and
                                    // the extension "pdf".
                                    String mData[] = tmp.getFileUrl().replace(".", ",").split(",");
                                    String strExtension = mData[mData.length - 1];

                                    // Only a "pdf" extension, in any letter case, opens the PDF
                                    // viewer; any other extension, or a URL with no dot or comma,
                                    // opens the image viewer.
                                    if (strExtension != null && strExtension.equalsIgnoreCase("pdf")) {

                                        Intent i = new Intent(mContext, PdfViewActivity.class);
                                        i.putExtra("Name", "");
                                        i.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else {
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

                    // After confirmation, this rebuilds the record's document list without this
                    // row's entry and sends the remaining list to the server.
                    mainHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    try {
                                        // Removing by row position assumes the split string lists
                                        // documents in the same order as mList, e.g.
                                        // "a.jpg,b.pdf,c.jpg" at position 1 gives ["a.jpg",
                                        // "c.jpg"] and tData "a.jpg,c.jpg,".
                                        mAttachmentFile = mData.getServiceDocuments_String();
                                        String[] split = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(split));
                                        // If the position is past the end of the split list,
                                        // remove throws, the catch below prints it and no request
                                        // is sent.
                                        list.remove(position);

                                        String tData = "";
                                        // When the only entry is removed, tData stays empty and an
                                        // empty string is sent as the attachment list.
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                tData += list.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::",((BaseActivity) mContext). removeLastComma(tData));
                                       // An empty tData is sent as "" without calling
                                       // removeLastComma; otherwise the trailing comma added by
                                       // the loop is passed through removeLastComma first.
                                       getDeleteAttachment(String.valueOf(mData.getVehicleServiceDetailsId()), tData != null && !tData.isEmpty() ? ((BaseActivity) mContext).removeLastComma(tData) : "","8");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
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
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Sends the record id, the remaining attachment list and mTrackId to
         * getDeleteVehicleAllAttachment, with a non-cancelable progress dialog shown until a
         * response or failure comes back.
         */
        private void getDeleteAttachment(String mServiceId,String mAttachment,String mTrackId)
        {
            try {

                if (((BaseActivity) mContext).isOnline()) {

                    final ProgressDialog pd = new ProgressDialog(mContext);
                    pd.setMessage("Please Wait...");
                    pd.setCancelable(false);
                    pd.show();

                    ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(
                            ((BaseActivity) mContext).getUserId_2(),mAttachment, mServiceId,mTrackId).enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                            CommonStringModel body = response.body();
                            // Success requires a non-null body whose result flag equals "1",
                            // ignoring letter case; any other outcome only shows the server
                            // message, if there is one.
                            if (body != null && body.getResultflag() != null && !body.getResultflag().isEmpty() && body.getResultflag().equalsIgnoreCase("1")) {
                                if (body.getMessage() != null && !body.getMessage().isEmpty()) {
                                    Common.showToast(mContext, body.getMessage());
                                }
                                ((VehicleGujaratPermitListActivitiy) mContext).getGujaratPermitList();

                                // The open dialog lists the documents from before the delete, so
                                // it is closed after a successful delete.
                                if(mShowActionDialog!=null && mShowActionDialog.isShowing()){
                                    mShowActionDialog.dismiss();
                                }
                            } else {
                                if (body != null && body.getMessage() != null && !body.getMessage().isEmpty()) {
                                    Common.showToast(mContext, body.getMessage());
                                }
                            }
                            // Checked after either outcome so the progress dialog never stays open
                            // once a response arrives.
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            // On a network failure the progress dialog closes but no message is
                            // shown.
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    });
                } else {
                    // Offline: no request is made and only the connection message is shown.
                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }


        /**
         * Row views are found by id once per holder; the delete button is forced visible and the
         * title uses the shared bold typeface.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            TextView btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }


    /**
     * Asks the server to delete one permit record, showing the host's progress bar while the call
     * is pending.
     */
    private void getDeleteService(String mVehicleServiceDetailsId) {

        try {

            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleGP(
                        ((BaseActivity) mContext).getUserId_2(), mVehicleServiceDetailsId
                ).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel body = response.body();
                        if (body != null) {

                            // A flag of "1" shows the message and reloads the list; any other
                            // flag, empty or null, only shows the server's message.
                            if (body.getResultflag() != null && !body.getResultflag().equalsIgnoreCase("")) {
                                if (body.getResultflag().equalsIgnoreCase("1")) {
                                    Common.showToast( mContext,body.getMessage());
                                    ((VehicleGujaratPermitListActivitiy)mContext).getGujaratPermitList();
                                } else {
                                    Common.showToast(mContext, body.getMessage());
                                }
                            } else {
                                Common.showToast(mContext, body.getMessage());
                            }
                        }
                        // Hidden after any response, including one with a null body, which shows
                        // no message.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Also hidden if building or queueing the request throws, so the bar does not stay
            // visible.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}

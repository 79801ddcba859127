/*
 * A RecyclerView adapter that shows one vehicle's service records as rows, hiding each labelled
 * field whose value is null or empty. Each row has three actions. Edit opens
 * AddNewVehicleServiceActivity with the record. Delete asks for confirmation, then sends a delete
 * request through Retrofit. The attachments button copies the record's documents into a shared
 * list and shows a dialog driven by a nested adapter. That adapter opens a PDF or image viewer, or
 * deletes one attachment by sending the remaining comma-joined file list. After a successful
 * delete, both paths ask the hosting VehicleServiceListActivitiy to reload, so the Activity passed
 * in must be that class as well as a BaseActivity.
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
import com.ant.jashpackaging.activity.transport.AddNewVehicleServiceActivity;
import com.ant.jashpackaging.activity.transport.VehicleServiceListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowServiceLayoutBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network and navigation step casts mContext to BaseActivity, so the adapter only works
 * inside such an activity.
 */
public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ViewHolder> {

    /**
     * Cast to BaseActivity for connectivity checks and Retrofit calls, and to
     * VehicleServiceListActivitiy to reload the list after a delete.
     */
    private Activity mContext;

    /**
     * The constructor replaces this with the caller's own list reference, so the caller's later
     * changes show up once the adapter is notified.
     */
    public List<ServiceListModel.DataList> mList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;
    /**
     * Only its Progressbar is used, shown while a service record is being deleted.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;

    /**
     * Kept as a field so the nested attachment adapter can close the dialog after a successful
     * attachment delete.
     */
    private AlertDialog mShowActionDialog;
    /**
     * One timestamp shared by every row, so a click on any row's attachment button blocks all
     * attachment clicks for the next second.
     */
    private long mLastClickTime = 0;
    /**
     * A single list reused for every attachment dialog and handed to the nested adapter by
     * reference; each open clears it and refills it.
     */
    private ArrayList<ServiceListModel.ServiceDocument> mActionArray=new ArrayList<>();
    /**
     * Passed unchanged to the edit screen as the "VehicleId" extra.
     */
    private String mStrVehicleId="";

    public ServiceListAdapter(Activity context, List<ServiceListModel.DataList> list, ActivityVehicleListActivitiyBinding vehicleListBinding, String strVehicleId) {
        this.mContext = context;
        this.mList = list;
        mVehicleListBinding = vehicleListBinding;
        mStrVehicleId=strVehicleId;
        // Built from the activity here; onCreateViewHolder rebuilds it from the parent only if it
        // is somehow null.
        mLayoutInflater = LayoutInflater.from( this.mContext );
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowServiceLayoutBinding rowServiceLayoutBinding;

        public ViewHolder(RowServiceLayoutBinding binding) {
            super( binding.getRoot() );
            this.rowServiceLayoutBinding = binding;
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never recycled into
     * a different position and each position inflates its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from( parent.getContext() );
        }

        // attachToParent is false because RecyclerView attaches the row view itself.
        RowServiceLayoutBinding dayItemBinding = DataBindingUtil.inflate( mLayoutInflater, R.layout.row_service_layout, parent, false );
        return new ViewHolder( dayItemBinding );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceListModel.DataList tmp = mList.get( position );
        // The details block is always made visible; only the inner field rows below are hidden
        // when empty.
        holder.rowServiceLayoutBinding.llSetvicesDetails.setVisibility(View.VISIBLE);

            // Concatenating ": " with the Spanned from Html.fromHtml calls toString, so markup in
            // the server value is stripped and decoded but no styling survives; an empty value
            // hides the row and leaves a ": -" placeholder.
            if (tmp.getServiceDate()!=null && !tmp.getServiceDate().isEmpty()){
                holder.rowServiceLayoutBinding.txtPucStartDate.setText(": "+Html.fromHtml(tmp.getServiceDate()));
                holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
            }else {
                holder.rowServiceLayoutBinding.txtPucStartDate.setText(": -");
                holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.GONE);
            }

            if (tmp.getNextServiceDate()!=null && !tmp.getNextServiceDate().isEmpty()){
                holder.rowServiceLayoutBinding.txtPucNextDate.setText(": "+Html.fromHtml(tmp.getNextServiceDate()));
                holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.VISIBLE);
            }else {
                holder.rowServiceLayoutBinding.txtPucNextDate.setText(": -");
                holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.GONE);
            }

            if (tmp.getAmount()!=null && !tmp.getAmount().isEmpty()){
                holder.rowServiceLayoutBinding.txtAmount.setText(": "+ Html.fromHtml(tmp.getAmount()));
                holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.VISIBLE);
            }else {
                holder.rowServiceLayoutBinding.txtAmount.setText(": -");
                holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.GONE);
            }

        // The attachments button shows only when the document list is non-null and has at least
        // one entry; both other cases hide it.
        if (tmp.getServiceDocuments()!=null){
            if(tmp.getServiceDocuments().size() > 0){
                holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
            }else{
                holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
            }
        }else{
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }


            // These oil fields skip Html.fromHtml and are shown raw; the placeholder text set when
            // empty is never visible, because the row is GONE.
            if (tmp.getEnglineOilKM() != null && !tmp.getEnglineOilKM().isEmpty()) {
                holder.rowServiceLayoutBinding.llEngineOil.setVisibility(View.VISIBLE);
                holder.rowServiceLayoutBinding.txtEngineOilKM.setText(": " + tmp.getEnglineOilKM());
            }else{
                holder.rowServiceLayoutBinding.llEngineOil.setVisibility(View.GONE);
                holder.rowServiceLayoutBinding.txtEngineOilKM.setText("");
            }

            if (tmp.getEngineOilChangeDate() != null && !tmp.getEngineOilChangeDate().isEmpty()) {
                holder.rowServiceLayoutBinding.llEngileOilDate.setVisibility(View.VISIBLE);
                holder.rowServiceLayoutBinding.txtEngileOilDate.setText(": " + tmp.getEngineOilChangeDate());
            }else{
                holder.rowServiceLayoutBinding.llEngileOilDate.setVisibility(View.GONE);
                holder.rowServiceLayoutBinding.txtEngileOilDate.setText(":-");
            }

            if (tmp.getBreakOilChangeKM() != null && !tmp.getBreakOilChangeKM().isEmpty()) {
                holder.rowServiceLayoutBinding.llBreakOil.setVisibility(View.VISIBLE);
                holder.rowServiceLayoutBinding.txtBreakOilKM.setText(": " + tmp.getBreakOilChangeKM());
            }else{
                holder.rowServiceLayoutBinding.llBreakOil.setVisibility(View.GONE);
                holder.rowServiceLayoutBinding.txtBreakOilKM.setText("");
            }

            if (tmp.getBreakOilChangeDate() != null && !tmp.getBreakOilChangeDate().isEmpty()) {
                holder.rowServiceLayoutBinding.llBreakOilDate.setVisibility(View.VISIBLE);
                holder.rowServiceLayoutBinding.txtBreakOilDate.setText(": " + tmp.getBreakOilChangeDate());
            }else{
                holder.rowServiceLayoutBinding.llBreakOilDate.setVisibility(View.GONE);
                holder.rowServiceLayoutBinding.txtBreakOilDate.setText(":-");
            }

            if (tmp.getDifrencerOilKM() != null && !tmp.getDifrencerOilKM().isEmpty()) {
                holder.rowServiceLayoutBinding.llDefiranceOil.setVisibility(View.VISIBLE);
                holder.rowServiceLayoutBinding.txtDefiranceOilKM.setText(": " + tmp.getDifrencerOilKM());
            }else{
                holder.rowServiceLayoutBinding.llDefiranceOil.setVisibility(View.GONE);
                holder.rowServiceLayoutBinding.txtDefiranceOilKM.setText("");
            }

            if (tmp.getDifrencerOilChangeDate() != null && !tmp.getDifrencerOilChangeDate().isEmpty()) {
                holder.rowServiceLayoutBinding.llDefiranceOilDate.setVisibility(View.VISIBLE);
                holder.rowServiceLayoutBinding.txtDefiranceOilDate.setText(": " + tmp.getDifrencerOilChangeDate());
            }else{
                holder.rowServiceLayoutBinding.llDefiranceOilDate.setVisibility(View.GONE);
                holder.rowServiceLayoutBinding.txtDefiranceOilDate.setText(":-");
            }


        // The listener captures this row's record, so the dialog lists the documents of the row
        // that was tapped.
        holder.rowServiceLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Debounce example: a click at 5000 ms is accepted and stored, a click at 5600
                    // ms (600 < 1000) is ignored, and a click at 6100 ms is accepted.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Without a connection a toast is shown and the dialog is not opened, even
                    // though the dialog itself only lists stored URLs.
                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing and refilling the shared list also changes the contents seen by
                        // any earlier dialog's adapter, because they hold the same list.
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

        // Opens the add screen in edit mode with IS_EDIT set to "1" and the record at the position
        // captured at bind time. This putExtra overload needs DataList to be Serializable or
        // Parcelable.
        holder.rowServiceLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    Intent intent = new Intent(mContext, AddNewVehicleServiceActivity.class);
                    intent.putExtra(Constants.IS_EDIT,"1");
                    intent.putExtra("ServiceData",mList.get(position));
                    intent.putExtra("VehicleId",mStrVehicleId);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The confirmation cannot be dismissed by tapping outside. "No" has an empty handler, so
        // only the button's default close happens; "Yes" deletes by the record's id.
        holder.rowServiceLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getDeleteService(tmp.getVehicleServiceDetailsId().toString());
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

                    // Only building and showing the dialog sits inside this try; the Yes handler
                    // runs later, outside it.
                    builder.show();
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
     * Lists the shared mActionArray filled by the click handler rather than
     * service.getServiceDocuments(); service is passed only so the nested adapter can read the
     * record id and its comma-separated document string.
     */
    public void showAttachmentDialog(ServiceListModel.DataList service) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            // Not cancelable, so the close icon or a successful attachment delete are the ways
            // this dialog closes.
            dialogBuilder.setCancelable(false);
            // The dialog is created and stored before the close listener is attached, so the
            // listener dismisses this exact instance.
            mShowActionDialog = dialogBuilder.create();
            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView yearRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            // A one-column grid, so attachments appear as a single vertical list.
            yearRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            yearRecyclerView.setAdapter(new ActionListDataAdpter(mContext, mActionArray,service));
            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style is written into the window attributes before show so that it
            // applies when the dialog appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Shows the progress bar, sends the user id and record id, and hides the bar again in both
     * callbacks. When offline, only a toast is shown and the bar is never made visible.
     */
    private void getDeleteService(String mStrVehicleServiceDetailsId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices().getDeleteVehService(((BaseActivity) mContext).getUserId_2(), mStrVehicleServiceDetailsId)
                        .enqueue(new Callback<VehicleListModel>() {
                            @Override
                            public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                                // A null body, such as an HTTP error response, shows no toast but
                                // still hides the progress bar below.
                                VehicleListModel responselogin = response.body();
                                if (responselogin != null) {
                                    // Success means the response field equals "1" ignoring case.
                                    // Then the server message is toasted and the host activity
                                    // reloads the service list; any other value just toasts the
                                    // message.
                                    if (responselogin.getResponse() != null && !responselogin.getResponse().equalsIgnoreCase("") &&
                                            responselogin.getResponse().equalsIgnoreCase("1")) {
                                        Common.showToast(mContext, responselogin.getMessage());
                                        ((VehicleServiceListActivitiy)mContext).getVehicleServiceList();
                                    } else {
                                        Common.showToast(mContext, responselogin.getMessage());
                                    }
                                }
                                mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<VehicleListModel> call, Throwable t) {
                                // A network failure is only logged; the user sees the progress bar
                                // disappear with no message.
                                Common.writelog("getDeleteDie 440", t.getMessage());
                                mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                            }
                        });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Covers exceptions thrown before the request is queued, such as a failed cast, so the
            // bar is not left spinning.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach the outer mShowActionDialog to close
     * the attachment dialog.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        /**
         * Shadows the outer mList; the constructor sets it to the outer shared mActionArray.
         */
        private ArrayList<ServiceListModel.ServiceDocument> mList = new ArrayList<>();
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        /**
         * Holds the record's comma-separated document string while an attachment delete is being
         * built.
         */
        private String mAttachmentFile="";
        /**
         * A throwaway default; the constructor always replaces it with the tapped record.
         */
        private ServiceListModel.DataList mData=new ServiceListModel().new DataList();


        public ActionListDataAdpter(Activity context, ArrayList<ServiceListModel.ServiceDocument> mList, ServiceListModel.DataList mData) {
            this.mContext = context;
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final ServiceListModel.ServiceDocument tmp = mList.get(position);
                    // Titles are numbered from one by position, so position 0 shows "Attachment
                    // File 1"; an entry without a URL gets a blank title.
                    if (tmp.getFileUrl()  != null && !tmp.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position+1));
                    }else {
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // The part after the last dot decides between the PDF and the image viewer
                                    String[] FileType = tmp.getFileUrl().replace(".", ",").split(",");
                                    // Example: "docs/bill.v2.PDF" becomes "docs/bill,v2,PDF",
                                    // which splits into three parts; the last part "PDF" matches
                                    // ignoring case, so the PDF viewer opens. A URL with no dot
                                    // leaves the whole URL as the last part and goes to the image
                                    // viewer.
                                    if (FileType != null && FileType[FileType.length - 1].equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext,PdfViewActivity.class);
                                        // Both viewers get an empty name; only the URL varies.
                                        intent.putExtra("Name","");
                                        intent.putExtra("Url",tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity)mContext).onClickAnimation();
                                    }else{
                                        Intent intent = new Intent(mContext,ImageViewActivity.class);
                                        intent.putExtra("Name","");
                                        intent.putExtra("Url",tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity)mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    // Each row's delete button asks for confirmation, then rebuilds the record's
                    // file list without this entry and sends it to the server.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // Rebuild the comma-separated file list without the removed attachment
                                        mAttachmentFile=mData.getServiceDocuments_String();
                                        // This relies on the order of the comma-separated string
                                        // matching the order of mActionArray, because the row
                                        // position is used as the index to drop.
                                        String[] FileName=mAttachmentFile.split(",");
                                        List<String> finalList = new ArrayList<>(Arrays.asList(FileName));
                                        // With an int argument, List.remove removes by index, not
                                        // by value. Example: "a.jpg,b.pdf,c.jpg" with position 1
                                        // leaves ["a.jpg","c.jpg"]. An out-of-range index throws,
                                        // is caught below, and sends nothing.
                                        finalList.remove(position);
                                        String strPath="";
                                        // The loop appends a comma after every entry, giving
                                        // "a.jpg,c.jpg," for the example above; when the only
                                        // attachment is removed, strPath stays empty.
                                        if(finalList.size()>0) {
                                            for (int i1 = 0; i1 < finalList.size(); i1++) {
                                                strPath = strPath + finalList.get(i1) + ",";
                                            }
                                        }
                                        String filePath = strPath;
                                        Common.showLog("FilePath::",BaseActivity.removeLastComma(filePath));
                                        // The trailing comma is passed through removeLastComma
                                        // only when something remains; an empty string is sent as
                                        // is to remove the last file.
                                        if (filePath != null && !filePath.isEmpty()){
                                            filePath=BaseActivity.removeLastComma(filePath);
                                        }
                                        // Sends the record id, the rebuilt list and the master
                                        // type "5" unchanged.
                                        getDeleteAttachment(String.valueOf(mData.getVehicleServiceDetailsId()),filePath,"5");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }


                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });

                            builder.show();


                        }
                    });

                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter","onBindViewHolder::"+e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Shows a blocking progress dialog while the request runs and dismisses it in both
         * callbacks. When offline, only a toast is shown and no request is made.
         */
        private void getDeleteAttachment(String mStrVehicleServiceDetailsId,  String filePath, String mStrMasterType) {
            try {

                if (((BaseActivity) mContext).isOnline()) {

                    ProgressDialog mProgressDialog=new ProgressDialog(mContext);
                    mProgressDialog.setMessage("Please Wait...");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();

                    ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(((BaseActivity)mContext).getUserId_2(),filePath,mStrVehicleServiceDetailsId,mStrMasterType).
                            enqueue(new Callback<CommonStringModel>() {
                                @Override
                                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                    CommonStringModel responselogin=response.body();
                                    if (responselogin!=null) {
                                        // On "1", the host activity reloads the list and the outer
                                        // attachment dialog is closed, because its shared list
                                        // still holds the deleted entry. On any other flag only a
                                        // non-empty message is toasted.
                                        if (responselogin.getResultflag()!=null && (!responselogin.getResultflag().isEmpty())
                                                && responselogin.getResultflag().equalsIgnoreCase("1")){
                                            if (responselogin.getMessage()!=null && !responselogin.getMessage().isEmpty()){
                                                Common.showToast(mContext,responselogin.getMessage());
                                            }
                                            ((VehicleServiceListActivitiy) mContext).getVehicleServiceList();
                                            // Both checks are needed: the dialog field may be
                                            // null, or the dialog may already have been closed
                                            // with its close icon.
                                            if(mShowActionDialog != null){
                                                if(mShowActionDialog.isShowing()){
                                                    mShowActionDialog.dismiss();
                                                }
                                            }
                                        }else{
                                            if (responselogin.getMessage()!=null && !responselogin.getMessage().isEmpty()) {
                                                Common.showToast(mContext, responselogin.getMessage());
                                            }
                                        }
                                    }
                                    // Reached whether or not the body was null, so an error
                                    // response still clears the progress dialog.
                                    if (mProgressDialog.isShowing()){
                                        mProgressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                    // A network failure only closes the progress dialog; no
                                    // message is shown.
                                    if (mProgressDialog.isShowing()){
                                        mProgressDialog.dismiss();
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
         * Looks up the row views once per holder; the title is set bold and the delete button is
         * always made visible.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            TextView btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);

            }
        }
    }
}

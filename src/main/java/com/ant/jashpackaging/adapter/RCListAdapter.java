/*
 * Lists a vehicle's RC entries in a RecyclerView, one row per VehicleRCModel.DataList, showing the
 * issue date and hiding the end-date, amount and delete widgets. The edit button opens
 * AddNewVehicleRCActivity with the row model. The attachment button copies the row's loan
 * documents into the shared mActionArray and opens a dialog, and the inner ActionListDataAdpter
 * shows that same list there. Tapping an attachment opens it in a PDF or image viewer based on its
 * file extension. Deleting an attachment sends the row's comma-separated document string, minus
 * that entry, to the server, then reloads the host list and closes the dialog, so the host must be
 * a BaseActivity and, for deletion, a VehicleRCListActivitiy.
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
import com.ant.jashpackaging.activity.transport.AddNewVehicleRCActivity;
import com.ant.jashpackaging.activity.transport.VehicleRCListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowPassingLayoutBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleRCModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RCListAdapter extends RecyclerView.Adapter<RCListAdapter.ViewHolder> {

    /**
     * Row data; the constructor stores the caller's list reference in place of this empty default,
     * so getItemCount and binding read whatever that list holds.
     */
    public List<VehicleRCModel.DataList> mList = new ArrayList<>();
    /**
     * Cast to BaseActivity for connectivity checks, animations and service calls, so a
     * non-BaseActivity host fails at click time.
     */
    private Activity mContext;
    /**
     * The latest attachment dialog; the inner adapter dismisses it after a successful delete.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Time of the last accepted attachment tap, shared by all rows, so the debounce applies across
     * the whole list.
     */
    private long mLastClickTime = 0;
    /**
     * One buffer reused by every attachment dialog: each tap clears and refills it, and the
     * dialog's adapter keeps a reference to this same list.
     */
    private ArrayList<VehicleRCModel.LoanDocument> mActionArray = new ArrayList<>();
    /**
     * Passed unchanged to the edit screen as "VehicleId".
     */
    private String mStrVehicleId = "";
    private LayoutInflater mLayoutInflater;
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    public RCListAdapter(Activity context, List<VehicleRCModel.DataList> list, ActivityVehicleListActivitiyBinding vehicleListBinding, String strVehicleId) {
        this.mContext = context;
        this.mList = list;
        this.mVehicleListBinding = vehicleListBinding;
        this.mStrVehicleId = strVehicleId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    //This method use for display each row.
    @Override
    public RCListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The constructor already sets the inflater, so this fallback only runs if it was somehow
        // left null.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        RowPassingLayoutBinding rowPassinglistLayoutBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_passing_layout,parent, false);
        return new ViewHolder(rowPassinglistLayoutBinding);
    }

    //This method use for manage click events of all views.
    @Override
    public void onBindViewHolder(final RCListAdapter.ViewHolder holder, final int position) {
        final VehicleRCModel.DataList tmp = mList.get(position);
        // Only a non-null, non-empty issue date shows the date block.
        if(tmp.getRC_Book_Issue_Date() != null && !tmp.getRC_Book_Issue_Date().isEmpty()){
            holder.rowPassinglistLayoutBinding.llPucStartDateTitle.setText("Issue Date");
            // Concatenating with a String calls toString on the Spanned from fromHtml, so the
            // parsed markup becomes plain text.
            holder.rowPassinglistLayoutBinding.txtPucStartDate.setText(": " + Html.fromHtml(tmp.getRC_Book_Issue_Date()));
            holder.rowPassinglistLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
        }else{
            // The text is still reset in the hidden branch so a reused row never carries another
            // row's date.
            holder.rowPassinglistLayoutBinding.llPucStartDateTitle.setText("Issue Date");
            holder.rowPassinglistLayoutBinding.txtPucStartDate.setText(": -");
            holder.rowPassinglistLayoutBinding.llPucStartDate.setVisibility(View.GONE);
        }
        // End date and amount are never shown for RC rows.
        holder.rowPassinglistLayoutBinding.llPucEndDate.setVisibility(View.GONE);
        holder.rowPassinglistLayoutBinding.llPucAmount.setVisibility(View.GONE);
        // The attachment button appears only when the row has at least one loan document.
        if(tmp.getLoanDocuments() != null && tmp.getLoanDocuments().size() > 0){
            holder.rowPassinglistLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        }else{
            holder.rowPassinglistLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }
        holder.rowPassinglistLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Taps less than 1000 ms after the last accepted one are ignored; for example,
                    // with an accepted tap at 5000 ms, a tap at 5600 is dropped and one at 6100 is
                    // accepted.
                    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000){
                        return;
                    }else{
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if(((BaseActivity)mContext).isOnline()){
                            // Clearing before addAll keeps the dialog from showing documents left
                            // over from a previously tapped row.
                            mActionArray.clear();
                            mActionArray.addAll(tmp.getLoanDocuments());
                            showAttachmentDialog(tmp);
                        }else{
                            Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                        }
                    }
                }catch(Exception e){
                    Common.printStackTrace(e);
                }
            }
        });
        holder.rowPassinglistLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, AddNewVehicleRCActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    // The row model goes through the Intent, so DataList must be Serializable or
                    // Parcelable; the position captured at bind time picks it.
                    intent.putExtra("PassingData", mList.get(position));
                    intent.putExtra("VehicleId", mStrVehicleId);
                    mContext.startActivity(intent);
                    ((BaseActivity)mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Deletion of a whole RC entry is not offered from this list.
        holder.rowPassinglistLayoutBinding.btnDelete.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh dialog on each call over the shared mActionArray, passing the row model so
     * deletions know the vehicle id and the full document string.
     */
    public void showAttachmentDialog(VehicleRCModel.DataList datList) {
        try {
            // create an alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // set the custom layout
            final View customLayout = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(customLayout);
            // Not cancelable, so back press or an outside tap does not close it; only the close
            // icon or a successful delete does.
            builder.setCancelable(false);

            // create and show the alert dialog
            mShowActionDialog = builder.create();
            TextView txtDialogTitle = (TextView) customLayout.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView recyclerViewYear = (RecyclerView) customLayout.findViewById(R.id.recyclerViewYear);
            // A grid with one span lays the attachments out as a single column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(mLayoutManager);
            ActionListDataAdpter tempAdapter = new ActionListDataAdpter(mContext, mActionArray, datList);
            recyclerViewYear.setAdapter(tempAdapter);
            ImageView btnClose = (ImageView) customLayout.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style is set before show so it applies to the opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one row's loan documents inside the attachment dialog and handles viewing and deleting
     * each one.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;

        private LayoutInflater viewinflater = null;
        /*Its hold all details of actions*/
        private ArrayList<VehicleRCModel.LoanDocument> mList = new ArrayList<>();
        /**
         * Set from the row model's document string when a delete is confirmed.
         */
        private String mAttachmentFile = "";
        /**
         * Placeholder replaced by the constructor argument.
         */
        private VehicleRCModel.DataList mData = new VehicleRCModel().new DataList();
        public ActionListDataAdpter(Activity context, ArrayList<VehicleRCModel.LoanDocument> list, VehicleRCModel.DataList data) {
            this.mContext = context;
            this.mList = list;
            this.mData = data;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View ll_MainView;
            TextView txtMainTitle;
            TextView btnDeleteAttechment;

            public ViewHolder(View row) {
                super(row);
                txtMainTitle = (TextView) row.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = (TextView) row.findViewById(R.id.btnDeleteAttechment);
                // Delete is always offered for attachment rows.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = row.findViewById(R.id.ll_MainView);
            }
        }

        //This method use for display each row.
        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(row);
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final VehicleRCModel.LoanDocument tmp = mList.get(position);
                    // Titles are 1-based, so position 0 shows "Attachment File 1"; an entry
                    // without a URL gets an empty title.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " +  (position+1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // Entries without a URL do nothing when tapped.
                                if(tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()){
                                    String FilePath = tmp.getFileUrl();
                                    // The extension is taken as the text after the last dot: dots
                                    // become commas and the last split piece is kept, so
                                    // "docs/scan.v2.pdf" becomes "docs/scan,v2,pdf" and yields
                                    // "pdf". A URL with no dot yields the whole string and goes to
                                    // the image viewer.
                                    FilePath = FilePath.replace(".", ",");
                                    String SplitFilePath[] = FilePath.split(",");
                                    FilePath = SplitFilePath[SplitFilePath.length - 1];
                                    // Only "pdf", ignoring case, opens PdfViewActivity; every
                                    // other extension opens ImageViewActivity, both with an empty
                                    // name and the full URL.
                                    if(FilePath != null && FilePath.equalsIgnoreCase("pdf")){
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity)mContext).onClickAnimation();
                                    }else{
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity)mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation before anything is sent to the server.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            alertDialog.setTitle(R.string.msg_alert);
                            alertDialog.setMessage("Are you sure you want to delete attachment ?");

                            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The document string is assumed to list files in the same
                                        // order as mList, because the entry removed is chosen by
                                        // this row's position.
                                        mAttachmentFile = mData.getLoanDocuments_string();
                                        String temp[] = mAttachmentFile.split(",");
                                        // Arrays.asList is fixed-size, so it is copied into an
                                        // ArrayList before remove; for "a.jpg,b.pdf,c.jpg" and
                                        // position 1 this leaves "a.jpg" and "c.jpg", joined as
                                        // "a.jpg,c.jpg," before removeLastComma. A position past
                                        // the end throws, is caught, and no request is sent.
                                        List<String> temp_List = new ArrayList<String>(Arrays.asList(temp));
                                        temp_List.remove(position);
                                        String strExistingAttachment = "";
                                        if(temp_List.size() > 0){
                                            for(int i=0; i < temp_List.size(); i++){
                                                strExistingAttachment = strExistingAttachment + temp_List.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(strExistingAttachment));
                                        // Removing the only attachment leaves an empty string,
                                        // which is sent as "" for the remaining attachments of
                                        // this vehicle id.
                                        getDeleteAttachment(String.valueOf(mData.getVehicleId()), strExistingAttachment != null && !strExistingAttachment.isEmpty() ? ((BaseActivity)mContext).removeLastComma(strExistingAttachment) : "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Setting Negative "No" Button
                            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Showing Alert Message
                            alertDialog.show();
                        }
                    });
                }
            }catch (Exception e){
                Common.writelog("ActionListDataAdpter",  "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Sends the remaining attachment string for the given vehicle id, showing a blocking
         * progress dialog until the call finishes.
         */
        private void getDeleteAttachment(String strId, String strAttachmentString) {
            try {
                if(((BaseActivity)mContext).isOnline()){
                    final ProgressDialog progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Arguments are the user id, the remaining attachment string and the vehicle
                    // id, in that order.
                    Call<CommonStringModel> call = ((BaseActivity)mContext).callRetrofitServices().getDeleteVehicleRCAttachment(((BaseActivity)mContext).getUserId_2(), strAttachmentString, strId);
                    //asynchronous call
                    call.enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                            CommonStringModel tmp = response.body();
                            // Success requires a body whose Resultflag equals "1", ignoring case;
                            // the server message is shown in both outcomes when present.
                            if (tmp != null && tmp.getResultflag() != null && !tmp.getResultflag().isEmpty() && tmp.getResultflag().equalsIgnoreCase("1")) {
                                if (tmp.getMessage() != null && !tmp.getMessage().isEmpty()) {
                                    Common.showToast(mContext, tmp.getMessage());
                                }
                                ((VehicleRCListActivitiy) mContext).getRCList();
                                if(mShowActionDialog != null && mShowActionDialog.isShowing()){
                                    mShowActionDialog.dismiss();
                                }
                            } else {
                                if (tmp != null && tmp.getMessage() != null && !tmp.getMessage().isEmpty()) {
                                    Common.showToast(mContext, tmp.getMessage());
                                }
                            }
                            // Dismissed after either outcome so the non-cancelable progress dialog
                            // cannot stay on screen.
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            // On network failure the dialog is closed without any message and the
                            // attachment list is left unchanged.
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    });
                }else{
                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowPassingLayoutBinding rowPassinglistLayoutBinding;
        public ViewHolder(RowPassingLayoutBinding rowPassinglistLayoutBinding) {
            super(rowPassinglistLayoutBinding.getRoot());
            this.rowPassinglistLayoutBinding = rowPassinglistLayoutBinding;
        }
    }

    @Override
    public int getItemCount() {
        // One row per DataList entry; a null list would throw here.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position; onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }
}

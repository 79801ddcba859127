/*
 * Renders one vehicle's national permit records as rows showing start date, expiry date and
 * amount, each with edit, delete and attachment actions. Edit opens AddNewVehicleNPActivity with
 * the record, and delete asks for confirmation, calls the server's delete and then asks the
 * hosting VehicleNationalPermitListActivitiy to reload its list. The attachment button copies the
 * row's documents into the shared mActionArray and opens a dialog whose inner adapter lists them,
 * opens each in a PDF or image viewer, and can delete one by sending back the remaining
 * comma-joined entries. The hosting activity must be a BaseActivity, and a
 * VehicleNationalPermitListActivitiy for the refresh calls to succeed, while the passed
 * list-screen binding supplies the progress bar shown during a delete.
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
import com.ant.jashpackaging.activity.transport.AddNewVehicleNPActivity;
import com.ant.jashpackaging.activity.transport.VehicleNationalPermitListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowServiceLayoutBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.ServiceListModel.DataList;
import com.ant.jashpackaging.model.ServiceListModel.ServiceDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleNationalPermitListAdapter extends RecyclerView.Adapter<VehicleNationalPermitListAdapter.ViewHolder> {

    /**
     * Rows to display, replaced by the caller's list in the constructor; getItemCount and binding
     * read it directly, so the caller must notify the adapter after changing it.
     */
    public List<DataList> mList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater ;
    /**
     * Time, from SystemClock.elapsedRealtime, of the last accepted attachment tap; one value is
     * shared by all rows, so the debounce applies across rows too.
     */
    private long mLastClickTime = 0;
    /**
     * Host screen binding; only its Progressbar is used, shown while a record delete request is in
     * flight.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    /**
     * Kept as a field so both its close button and the inner adapter's successful attachment
     * delete can dismiss it.
     */
    private AlertDialog mShowActionDialog;

    /**
     * Shared buffer of the tapped row's documents: cleared and refilled on each attachment tap,
     * then handed by reference to the dialog's inner adapter.
     */
    private ArrayList<ServiceDocument> mActionArray = new ArrayList<>();
    /**
     * Sent to the edit screen under the "VehicleId" extra.
     */
    private String mStrVehicleId = "";

    public VehicleNationalPermitListAdapter(Activity context, List<DataList> mList, ActivityVehicleListActivitiyBinding mVehicleListBinding,String pStrVehicleId) {
        this.mContext = context;
        this.mList = mList;
        this.mVehicleListBinding =mVehicleListBinding;
        this.mStrVehicleId =pStrVehicleId;
        mLayoutInflater =LayoutInflater.from(this.mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Fallback for when no inflater was obtained from the activity; uses the parent's context
        // instead.
        if (mLayoutInflater == null) {
            mLayoutInflater =LayoutInflater.from(parent.getContext());
        }

        RowServiceLayoutBinding mDesignBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_service_layout, parent, false);

        return new ViewHolder(mDesignBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final DataList tmp = mList.get(position);
        // A missing or empty date hides the whole start-date row; the ": -" placeholder is only
        // seen if the row is shown again.
        if (tmp.getServiceDate() != null && !tmp.getServiceDate().isEmpty()){
            holder.rowServiceLayoutBinding.txtTitlePucStartDate.setText("Start Date");
            // Markup in the value is parsed by Html.fromHtml, and joining it to the ": " prefix
            // keeps only its text, e.g. "01-04-2023" shows as ": 01-04-2023".
            holder.rowServiceLayoutBinding.txtPucStartDate.setText(": "+Html.fromHtml(tmp.getServiceDate()));
            holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
        }else {
            holder.rowServiceLayoutBinding.txtPucStartDate.setText(": -");
            holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.GONE);
        }

        if (tmp.getNextServiceDate() != null && !tmp.getNextServiceDate().isEmpty()){
            holder.rowServiceLayoutBinding.txtTitleNextDate.setText("Expire Date");
            holder.rowServiceLayoutBinding.txtPucNextDate.setText(": "+Html.fromHtml(tmp.getNextServiceDate()));
            holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.VISIBLE);
        }else {
            holder.rowServiceLayoutBinding.txtPucNextDate.setText(": -");
            holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.GONE);
        }

        // Same show-or-hide rule as the dates, but with no title text to set.
        if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()){

            holder.rowServiceLayoutBinding.txtAmount.setText(": "+Html.fromHtml(tmp.getAmount()));
            holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.VISIBLE);
        }else {
            holder.rowServiceLayoutBinding.txtAmount.setText(": -");
            holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.GONE);
        }
        // The attachment button appears only when the record has at least one document.
        if (tmp.getServiceDocuments() != null && tmp.getServiceDocuments().size()>0){
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        }else {
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        holder.rowServiceLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Taps within 1000 ms of the last accepted one are dropped: a tap at 600 ms
                    // after is ignored, one at 1200 ms is accepted and resets the timer.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The dialog opens only when online; offline a connection message is toasted
                    // and mActionArray keeps its previous contents.
                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing first keeps documents from a previously tapped row out of the
                        // dialog.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getServiceDocuments());
                        showAttachmentDialog(tmp);
                    }else {
                        Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });
        holder.rowServiceLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // IS_EDIT "1" marks edit mode, and the record is taken from the position
                    // captured when this row was bound.
                    Intent mIntent = new Intent(mContext, AddNewVehicleNPActivity.class);
                    mIntent.putExtra(Constants.IS_EDIT,"1");
                    mIntent.putExtra("ServiceData",mList.get(position));
                    mIntent.putExtra("VehicleId",mStrVehicleId);
                    mContext.startActivity(mIntent);
                    ((BaseActivity) mContext).onClickAnimation();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        holder.rowServiceLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A non-cancelable confirmation: only "Yes" starts the delete, and "No" just
                    // closes the dialog.
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext);
                    alertbox.setTitle(mContext.getString(R.string.app_name));
                    alertbox.setCancelable(false);
                    alertbox.setMessage("Are you sure you want to Delete ?");
                    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The record id is sent as its toString form.
                            getDeleteService(tmp.getVehicleServiceDetailsId().toString());
                        }
                    });

                    alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    alertbox.show();

                }catch (Exception e){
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
     * Holds the row's data-binding object so binding can reach every view in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowServiceLayoutBinding rowServiceLayoutBinding;

        public ViewHolder(RowServiceLayoutBinding itemView) {
            super(itemView.getRoot());
            this.rowServiceLayoutBinding = itemView;
        }
    }
    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a new one for each new position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * Builds a non-cancelable dialog with a one-column list of the documents in mActionArray, so
     * the caller must fill that list first; the close button or a successful attachment delete
     * dismisses it.
     */
    public void showAttachmentDialog(final DataList mData) {

        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View vi = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(vi);
            builder.setCancelable(false);

            mShowActionDialog = builder.create();
            TextView TxtListTitle = vi.findViewById(R.id.txtDialogTitle);
            RecyclerView recycler_view_From = vi.findViewById(R.id.recyclerViewYear);
            TxtListTitle.setText("Attachment List");

            RecyclerView.LayoutManager recyce_layout_manager = new GridLayoutManager(mContext, 1); // set LayoutManager to RecyclerView

            recycler_view_From.setLayoutManager(recyce_layout_manager);

            ActionListDataAdpter mDataAdpter = new ActionListDataAdpter(mContext, mActionArray,mData);
            recycler_view_From.setAdapter(mDataAdpter);

            ImageView btnSignCancel = vi.findViewById(R.id.btnClose);

            btnSignCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the window attributes before show so it applies to the
            // opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Deletes one permit record on the server using the user id and record id; a result flag of
     * "1" (ignoring case) toasts the message and reloads the host list, any other flag only toasts
     * the message, and a null body shows nothing.
     */
    private void getDeleteService(String mVehicleDueId) {

        try{

            if (((BaseActivity) mContext).isOnline())
            {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);

                ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleNP(((BaseActivity) mContext).getUserId_2(), mVehicleDueId).enqueue(new Callback<CommonStringModel>() {

                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel mModel = response.body();

                        if (mModel != null) {
                            // The equalsIgnoreCase("1") test alone decides success; the null and
                            // empty checks guard it against a missing flag.
                            if (mModel.getResultflag() != null && !mModel.getResultflag().equalsIgnoreCase("") && mModel.getResultflag().equalsIgnoreCase("1")) {

                                Common.showToast(mContext, mModel.getMessage());
                                ((VehicleNationalPermitListActivitiy) mContext).getNationalPermitList();

                            } else {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        // Hidden after every response, successful or not, so the bar never stays
                        // visible after the server answers.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });

            } else {
                Common.showToast(mContext, mContext.getResources().getString(R.string.msg_connection));
            }

        } catch (Exception e){
            // Also hides the bar if building or enqueuing the request throws after it was shown.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Lists the documents of one permit record inside the attachment dialog; each row opens its
     * file or deletes it after confirmation.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<ServiceDocument> mList = new ArrayList<>();
        /**
         * Rebuilt from the record on each delete confirmation.
         */
        private String mAttachmentFile = "";
        /**
         * Placeholder instance; the constructor replaces it with the tapped record.
         */
        private DataList mData = new ServiceListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<ServiceDocument> mList, DataList mData) {
            this.mContext = context;
            this.mList = mList;
            this.mData = mData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            Context mContext = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            try {
                if (mList != null) {
                    final ServiceDocument tmp = mList.get(position);

                    // Titles are numbered from 1, so position 0 shows "Attachment File 1"; a
                    // document without a URL gets an empty title.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File "+(position+1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {

                                    // The extension is the text after the last dot or comma, e.g.
                                    // "files/permit.PDF" becomes ["files/permit", "PDF"] and "PDF"
                                    // matches "pdf" ignoring case; a URL with neither gives the
                                    // whole URL.
                                    String[] mImageArray = tmp.getFileUrl().replace(".", ",").split(",");
                                    String mImageType = mImageArray[mImageArray.length - 1];

                                    // PDFs go to PdfViewActivity and every other type to
                                    // ImageViewActivity, each with an empty "Name" and the file
                                    // URL.
                                    if (mImageType != null && mImageType.equalsIgnoreCase("pdf")) {

                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else {
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception ex) {

                                Common.printStackTrace(ex);
                            }
                        }
                    });

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                            mBuilder.setIcon(R.mipmap.ic_launcher);
                            mBuilder.setTitle(R.string.msg_alert);
                            mBuilder.setMessage("Are you sure you want to delete attachment ?");
                            mBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        String mValue = "";
                                        // The tapped row's position indexes this comma-split
                                        // string, so its entries must be in the same order as the
                                        // displayed documents.
                                        mAttachmentFile = mData.getServiceDocuments_String();

                                        String[] items = mAttachmentFile.split(",");

                                        // Copied into an ArrayList because the list from
                                        // Arrays.asList is fixed-size and its remove would throw
                                        // UnsupportedOperationException.
                                        List<String> list = new ArrayList<>(Arrays.asList(items));
                                        list.remove(position);

                                        // Each kept entry gets a trailing comma, e.g. "a,b,c" with
                                        // position 1 gives "a,c,"; removing the only entry leaves
                                        // mValue empty.
                                        if (list.size() > 0) {

                                            String mText = "";
                                            for (int i = 0; i < list.size(); i++) {
                                                mText = mText + list.get(i) + ",";
                                            }
                                            mValue = mText;
                                        }

                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(mValue));

                                        // An empty result is sent as "" so the server receives an
                                        // empty remaining list.
                                        if (mValue != null && !mValue.isEmpty()) {
                                            mValue = BaseActivity.removeLastComma(mValue);
                                        } else {
                                            mValue = "";
                                        }
                                        // Sends the record id, the remaining entries and the fixed
                                        // type "7" to the server.
                                        getDeleteAttachment(String.valueOf(mData.getVehicleServiceDetailsId()), mValue, "7");

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            mBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            mBuilder.show();
                        }
                    });
                }
            } catch (Exception ex) {

                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;
            TextView btnDeleteAttechment;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                // Uses the shared bold typeface held statically on BaseActivity.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                // Forces the delete control to be visible on every attachment row.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }

        /**
         * Shows a blocking progress dialog and requests the attachment update; on flag "1" it
         * toasts any message, reloads the host list and closes the attachment dialog, otherwise it
         * toasts the message if one is present. The progress dialog is dismissed in both
         * callbacks.
         */
        private void getDeleteAttachment(String mVehicleId,String mVehicleAttachId,String mVehicleTypes){

            try{

                if (((BaseActivity) mContext).isOnline())
                {
                    final ProgressDialog dialog = new ProgressDialog(mContext);
                    dialog.setMessage("Please Wait...");
                    dialog.setCancelable(false);
                    dialog.show();

                    ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(((BaseActivity) mContext).getUserId_2(), mVehicleAttachId, mVehicleId, mVehicleTypes).enqueue(new Callback<CommonStringModel>() {

                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                            CommonStringModel mModel = response.body();

                            if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {

                                if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()){
                                    Common.showToast(mContext,mModel.getMessage());
                                }

                                ((VehicleNationalPermitListActivitiy)mContext).getNationalPermitList();

                                if (mShowActionDialog != null && mShowActionDialog.isShowing()){
                                    mShowActionDialog.dismiss();
                                }

                            } else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()){
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                else {
                    // Offline, no request is made and a connection message is toasted.
                    Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                }
            } catch (Exception ex){

                Common.printStackTrace(ex);
            }
        }
    }
}

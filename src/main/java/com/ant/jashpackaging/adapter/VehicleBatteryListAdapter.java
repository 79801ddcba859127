/*
 * Shows one card per vehicle battery record, with its purchase date, warranty end date and amount,
 * plus buttons to view attachments, edit the record or delete it. Delete and attachment-delete go
 * to the server through Retrofit calls on the host screen's service, and on success the host
 * `VehicleBatteryListActivitiy` reloads the list, which is expected to rebind this adapter. The
 * attachment button copies the record's documents into the shared `mActionArray` and opens a
 * dialog whose inner adapter reads that same list, opening PDF or image viewers or removing one
 * file. The context must be a `BaseActivity` for the online checks, user id and Retrofit service,
 * and a `VehicleBatteryListActivitiy` for the refresh after a delete.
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
import com.ant.jashpackaging.activity.transport.AddNewVehicleBatteryActivity;
import com.ant.jashpackaging.activity.transport.VehicleBatteryListActivitiy;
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

public class VehicleBatteryListAdapter extends RecyclerView.Adapter<VehicleBatteryListAdapter.ViewHolder> {
    /**
     * Holds the list passed to the constructor itself, not a copy, so the caller's later changes
     * show up after a notify; `getItemCount` and the edit button read from it.
     */
    public List<ServiceListModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Binding of the host list screen; only its `Progressbar` is used, shown while a record delete
     * request is running.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;

    // Mantain the last click time
    private long mLastClickTime  = 0;
    /**
     * Shared by every row: it is cleared and refilled with one record's documents on each
     * attachment click, and the dialog's inner adapter is given this same list object.
     */
    private ArrayList<ServiceListModel.ServiceDocument> mActionArray  = new ArrayList<>();
    /**
     * Keeps the most recent attachment dialog so its close button and a successful attachment
     * delete can dismiss it.
     */
    private AlertDialog mShowActionDialog;
    private String mStrVehicleId = "";

    /**
     * `VehicleId` is only forwarded to the edit screen. The inflater is created here from the
     * activity, so the null check in `onCreateViewHolder` only acts as a fallback.
     */
    public VehicleBatteryListAdapter(Activity context, List<ServiceListModel.DataList> list, ActivityVehicleListActivitiyBinding binding, String VehicleId) {
        this.mContext = context;
        this.mList = list;
        this.mVehicleListBinding=binding;
        this.mStrVehicleId=VehicleId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        RowServiceLayoutBinding rowServiceLayoutBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_service_layout, parent, false);
        return new ViewHolder(rowServiceLayoutBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // `tmp` is captured by the click listeners below, so each button acts on the record that
        // was bound to this row.
        final ServiceListModel.DataList tmp = mList.get(position);

        // The row layout uses service/PUC view ids, so the labels are overwritten with battery
        // wording. `Html.fromHtml` decodes the value as HTML, but concatenating it with ": " keeps
        // only the plain text. When the value is empty the whole line is hidden; ": -" is still
        // set but not visible.
        if (tmp.getServiceDate() != null && !tmp.getServiceDate().isEmpty()) {
            holder.rowServiceLayoutBinding.txtTitlePucStartDate.setText("Purchase Date");
            holder.rowServiceLayoutBinding.txtPucStartDate.setText(": " + Html.fromHtml(tmp.getServiceDate()));
            holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.txtPucStartDate.setText(": -");
            holder.rowServiceLayoutBinding.llPucStartDate.setVisibility(View.GONE);
        }

        if (tmp.getNextServiceDate() != null && !tmp.getNextServiceDate().isEmpty()) {
            holder.rowServiceLayoutBinding.txtTitleNextDate.setText("Warranty End Date");
            holder.rowServiceLayoutBinding.txtPucNextDate.setText(": " + Html.fromHtml(tmp.getNextServiceDate()));
            holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.txtPucNextDate.setText(": -");
            holder.rowServiceLayoutBinding.llPucEndDate.setVisibility(View.GONE);
        }

        if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
            holder.rowServiceLayoutBinding.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
            holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.VISIBLE);
        } else {
            holder.rowServiceLayoutBinding.txtAmount.setText(": -");
            holder.rowServiceLayoutBinding.llPucAmount.setVisibility(View.GONE);
        }

        // The attachment button appears only when the record has at least one document; a null
        // list counts as none.
        if (tmp.getServiceDocuments()!=null && tmp.getServiceDocuments().size()>0){
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else{
            holder.rowServiceLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        holder.rowServiceLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Debounce: a click within 1000 ms of the last accepted click is ignored. The
                    // timestamp is shared by all rows, so a click at 5000 ms blocks any row until
                    // 6000 ms, and a click at 5600 ms does not move that limit.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Offline users get the connection toast and no dialog, even though the
                    // document list is already held locally.
                    if (((BaseActivity) mContext).isOnline()) {

                        // Clearing before adding leaves only this record's documents in the shared
                        // list, and the dialog's adapter reads them from it.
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

        holder.rowServiceLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, AddNewVehicleBatteryActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    // Sends the record at the position captured when the row was bound; `putExtra`
                    // with an object needs `DataList` to be Serializable or Parcelable. `IS_EDIT`
                    // "1" puts the add screen into edit mode.
                    intent.putExtra("ServiceData", mList.get(position));
                    intent.putExtra("VehicleId",mStrVehicleId);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Delete asks first in a dialog that can't be cancelled by tapping outside it. "No" has an
        // empty handler, so the button just closes the dialog.
        holder.rowServiceLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Converts the record's id to a string for the delete request.
                            getDeleteService(tmp.getVehicleServiceDetailsId().toString());
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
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

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position; `onCreateViewHolder` ignores the type and always inflates the
        // same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowServiceLayoutBinding rowServiceLayoutBinding;
        public ViewHolder(RowServiceLayoutBinding rowServiceLayoutBinding) {
            super(rowServiceLayoutBinding.getRoot());
            this.rowServiceLayoutBinding = rowServiceLayoutBinding;
        }
    }

    /**
     * Expects `mActionArray` to be filled already, as the attachment click does. `tmp` is handed
     * to the inner adapter so an attachment delete knows the record's id and its full file string.
     * The dialog is stored before the list is set up because the close button and later deletes
     * dismiss it through the field.
     */
    public void showAttachmentDialog(ServiceListModel.DataList tmp) {
        try {
            AlertDialog.Builder alertDialog =
                    new AlertDialog.Builder(mContext);
            LayoutInflater inflater =
                    mContext.getLayoutInflater();
            final View dialogView =
                    inflater.inflate(R.layout.development_action_dialog_layout, null);
            alertDialog.setView(dialogView);
            alertDialog.setCancelable(false);

            mShowActionDialog = alertDialog.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewYear);
            // A grid with span 1 is simply a single-column list.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter mActionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray,tmp);
            recyclerView.setAdapter(mActionListDataAdpter);
            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window exists once `create()` has run, so the animation style can be set before
            // `show()`.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the record delete asynchronously while the host progress bar is visible. Result flag
     * "1" shows the server message and asks the host to reload the list; any other or empty flag
     * shows only the message. A null body shows nothing. The bar is hidden after a response, after
     * a failure (which is only logged) and after an exception; offline it is never shown.
     */
    private void getDeleteService(String ServiceId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleBattery(((BaseActivity) mContext).getUserId_2(), ServiceId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel result = response.body();
                        if (result != null) {
                            if (result.getResultflag() != null && !result.getResultflag().equalsIgnoreCase("")) {
                                //Success Part --//

                                if (result.getResultflag().equalsIgnoreCase("1")) {
                                    Common.showToast(mContext, result.getMessage());
                                    ((VehicleBatteryListActivitiy) mContext).getBatteryList();
                                } else {
                                    Common.showToast(mContext,  result.getMessage());
                                }
                            } else {
                                Common.showToast(mContext,  result.getMessage());
                            }
                        }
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
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so it can dismiss the outer `mShowActionDialog`. Its own
     * `mContext` and `mList` hide the outer fields of the same names, so inside it `mList` is the
     * document list.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private Activity mContext;
        private ArrayList<ServiceListModel.ServiceDocument> mList = new ArrayList<>();
        private LayoutInflater viewinflater = null;
        private String mAttachmentFile = "";
        /**
         * The default empty record is replaced by the constructor, so deletes always use the
         * record whose dialog was opened.
         */
        ServiceListModel.DataList mData= new ServiceListModel().new DataList();


        public ActionListDataAdpter(Activity activity, ArrayList<ServiceListModel.ServiceDocument> actionlist,ServiceListModel.DataList tmp  ) {
            this.mContext = activity;
            this.mList = actionlist;
            this.mData=tmp;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                // A row with an empty URL still gets listeners, but its open click does nothing.
                if (mList != null) {
                    final ServiceListModel.ServiceDocument model = mList.get(position);

                    if (model.getFileUrl() != null && !model.getFileUrl().isEmpty()) {
                        // Labels are numbered from one, e.g. position 0 reads "Attachment File 1";
                        // a document with no URL gets a blank title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (model.getFileUrl() != null && !model.getFileUrl().isEmpty()) {
                                    // Dots become commas and the URL is split on commas, so the
                                    // last piece is taken as the extension: ".../bill.scan.PDF"
                                    // gives "PDF", which matches case-insensitively and opens the
                                    // PDF viewer; "photo.jpg" opens the image viewer. A URL with
                                    // no dot yields the whole URL and also goes to the image
                                    // viewer.
                                    String[] strings = model.getFileUrl().replace(".", ",").split(",");
                                    String ext = strings[strings.length - 1];
                                    if (ext != null && ext.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", model.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", model.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // Confirmation dialog before removing one attachment from the record.
                            AlertDialog.Builder mdialog = new AlertDialog.Builder(mContext);
                            mdialog.setIcon(R.mipmap.ic_launcher);
                            mdialog.setTitle(R.string.msg_alert);
                            mdialog.setMessage("Are you sure you want to delete attachment ?");

                            mdialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int which) {

                                    try {

                                        // Builds the list of files that remain. The comma-joined
                                        // document string is split, the entry at this row's index
                                        // is removed (`remove(int)` removes by index, not by
                                        // value), and the rest are rejoined. This assumes the
                                        // string lists files in the same order as the document
                                        // list. Example: "a.jpg,b.pdf,c.png" with position 1 gives
                                        // "a.jpg,c.png," and then "a.jpg,c.png".
                                        mAttachmentFile=mData.getServiceDocuments_String();

                                        String[] strings = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<>(Arrays.asList(strings));
                                        list.remove(position);

                                        String file_name = "";
                                        // With one file, removing it leaves the list empty and
                                        // `file_name` stays "", which is sent as the remaining
                                        // list.
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                file_name = file_name + list.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(file_name));
                                        // The trailing comma is stripped only when something is
                                        // left; an empty string is sent as it is.
                                        if (file_name != null && !file_name.isEmpty()) {
                                            file_name = ((BaseActivity) mContext).removeLastComma(file_name);
                                        }

                                        // Sends the record id, the remaining files and the fixed
                                        // value "6" as `DeleteId`; the call passes them in the
                                        // order user id, files, record id, `DeleteId`.
                                        getDeleteAttachment(String.valueOf(mData.getVehicleServiceDetailsId()),file_name,"6");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            mdialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });

                            mdialog.show();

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
         * The delete control is always made visible here, and the title uses the shared bold
         * typeface from `BaseActivity`.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle,btnDeleteAttechment;
            View ll_MainView;


            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment=(TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView=itemView.findViewById(R.id.ll_MainView);
            }
        }

        /**
         * Blocks input with a modal progress dialog while the request runs. On flag "1" it shows
         * any message, reloads the host list and closes the attachment dialog, since that dialog
         * now shows a stale list. On any other result it only shows a message if one was returned.
         * The progress dialog is closed on both response and failure; a failure shows nothing
         * else. Offline, only the connection toast appears.
         */
        private void getDeleteAttachment(String DieId,String File,String DeleteId) {
            try {
                if (((BaseActivity) mContext).isOnline()) {
                    final ProgressDialog progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(((BaseActivity) mContext).getUserId_2(), File, DieId,DeleteId);
                    call.enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                            CommonStringModel result = response.body();
                            if (result != null && result.getResultflag() != null && !result.getResultflag().isEmpty() && result.getResultflag().equalsIgnoreCase("1")) {
                                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    Common.showToast(mContext, result.getMessage());
                                }

                                ((VehicleBatteryListActivitiy) mContext).getBatteryList();

                                if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                    mShowActionDialog.dismiss();
                                }
                            } else {
                                if (result != null && result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    Common.showToast(mContext, result.getMessage());
                                }
                            }

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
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

/*
 * Shows a vehicle's PUC records as rows with start date, next date and amount, and lets the user
 * edit a record, delete it, or open its attached documents. Each row's attachment button copies
 * that record's documents into the shared mActionArray and opens a dialog whose inner adapter
 * lists them from that same list. Picking an attachment opens a PDF or image viewer, chosen by the
 * file extension. Deleting a record or an attachment calls the server through Retrofit and, when
 * the server reports success, asks the hosting VehiclePucListActivitiy to reload its list. The
 * context must be a BaseActivity, because every network and navigation call casts to it.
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
import com.ant.jashpackaging.activity.transport.AddNewPucActivity;
import com.ant.jashpackaging.activity.transport.VehiclePucListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowPuclistLayoutBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PucListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds PUC rows for one vehicle; the same Activity serves as context, network gateway and list
 * host.
 */
public class PucListAdapter extends RecyclerView.Adapter<PucListAdapter.ViewHolder> {

    /**
     * Cast to BaseActivity for online checks, Retrofit services, the user id and the transition
     * animation, and to VehiclePucListActivitiy to refresh after a delete.
     */
    private Activity mContext;
    /**
     * Replaced by the list passed to the constructor, so rows show that caller-owned list
     * directly.
     */
    public List<PucListModel.DataList> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Kept as a field so the inner adapter can dismiss the attachment dialog after a successful
     * attachment delete.
     */
    private AlertDialog mShowActionDialog;
    /**
     * One timestamp for the whole adapter, so the one-second tap guard applies across all rows,
     * not per row.
     */
    private long mLastClickTime = 0;
    /**
     * Filled with the tapped record's documents on each attachment tap and handed to the dialog's
     * adapter by reference, so that adapter reads whatever this list holds.
     */
    private ArrayList<PucListModel.PUCDocument> mActionArray = new ArrayList<>();
    /**
     * Sent to the edit screen as "VehicleId" so an edited record stays tied to this vehicle.
     */
    private String mStrVehicleId = "";
    /**
     * Its Progressbar is shown while a record delete request runs.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;

    public PucListAdapter(Activity context, List<PucListModel.DataList> list, ActivityVehicleListActivitiyBinding vehicleListBinding, String vehicleId) {
        mContext = context;
        mList = list;
        mVehicleListBinding = vehicleListBinding;
        mStrVehicleId = vehicleId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowPuclistLayoutBinding rowPuclistLayoutBinding;

        public ViewHolder(RowPuclistLayoutBinding view) {
            super(view.getRoot());
            this.rowPuclistLayoutBinding = view;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor sets the inflater already; this only covers a null one, using the
        // parent's context.
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(parent.getContext());

            RowPuclistLayoutBinding rowPuclistLayoutBinding = DataBindingUtil.inflate(mLayoutInflater,
                    R.layout.row_puclist_layout, parent, false);
            return new ViewHolder(rowPuclistLayoutBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as final so the click listeners below act on the record bound here.
        final PucListModel.DataList tmp = mList.get(position);

        // Each of the three fields follows one pattern: a non-empty value is shown after ": " and
        // its row made visible; a null or empty value writes ": -" and hides the row. Joining with
        // a String turns the Html.fromHtml result into plain text, so any markup tags are removed
        // but no styling is kept.
        if (tmp.getLastDate() != null && !tmp.getLastDate().isEmpty()) {
            holder.rowPuclistLayoutBinding.txtPucStartDate.setText(": " + Html.fromHtml(tmp.getLastDate()));
            holder.rowPuclistLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowPuclistLayoutBinding.txtPucStartDate.setText(": -");
            holder.rowPuclistLayoutBinding.llPucStartDate.setVisibility(View.GONE);
        }

        if (tmp.getNextDate() != null && !tmp.getNextDate().isEmpty()) {
            holder.rowPuclistLayoutBinding.txtPucNextDate.setText(": " + Html.fromHtml(tmp.getNextDate()));
            holder.rowPuclistLayoutBinding.llPucEndDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowPuclistLayoutBinding.txtPucNextDate.setText(": -");
            holder.rowPuclistLayoutBinding.llPucEndDate.setVisibility(View.GONE);
        }

        if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
            holder.rowPuclistLayoutBinding.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
            holder.rowPuclistLayoutBinding.llPucAmount.setVisibility(View.VISIBLE);
        } else {
            holder.rowPuclistLayoutBinding.txtAmount.setText(": -");
            holder.rowPuclistLayoutBinding.llPucAmount.setVisibility(View.GONE);
        }

        // The attachment button appears only when the record has at least one document; a null or
        // empty list hides it.
        if (tmp.getPUCDocuments() != null && tmp.getPUCDocuments().size() > 0)
            holder.rowPuclistLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        else
            holder.rowPuclistLayoutBinding.btnViewAttechment.setVisibility(View.GONE);


        holder.rowPuclistLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Ignores a tap that comes less than 1000 ms after the previous one; for
                    // example, taps at 5000 ms and 5600 ms open the dialog only once.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Documents are remote files, so the dialog opens only when online; otherwise
                    // a connection message is shown.
                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing before adding stops documents from a previously tapped record
                        // appearing in this record's dialog.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getPUCDocuments());
                        showAttachmentDialog(tmp);
                    } else
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        // Opens the edit screen with the edit flag "1", the record at this position and the
        // vehicle id.
        holder.rowPuclistLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, AddNewPucActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    intent.putExtra("PucData", mList.get(position));
                    intent.putExtra("VehicleId", mStrVehicleId);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Asks for confirmation before deleting; the dialog cannot be dismissed by back or outside
        // tap, so the user must pick Yes or No.
        holder.rowPuclistLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
                    adb.setTitle(mContext.getString(R.string.app_name));

                    String message = "Are you sure you want to Delete ?";
                    adb.setCancelable(false);
                    adb.setMessage(message);
                    adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Sends the record's id as text; the list reloads only if the server
                            // answers with success.
                            getDeletePuc(tmp.getVehiclePucDetailsId().toString());
                        }
                    });

                    adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    adb.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Builds a dialog with a one-column list of the shared attachment list and a close button. It
     * is not cancelable, so it closes only through the close button or after a successful
     * attachment delete.
     */
    public void showAttachmentDialog(final PucListModel.DataList tmp) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogYear = inflater.inflate(R.layout.development_action_dialog_layout, null);
            alertDialog.setView(dialogYear);
            alertDialog.setCancelable(false);
            // Created before the views are wired so the close listener and the inner adapter can
            // refer to mShowActionDialog.
            mShowActionDialog = alertDialog.create();

            TextView lblDialogTitle = dialogYear.findViewById(R.id.txtDialogTitle);
            lblDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewYear = dialogYear.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The record is passed too, because deleting an attachment rebuilds that record's
            // comma-joined document string.
            recyclerViewYear.setAdapter(new ActionListDataAdpter(mContext, mActionArray, tmp));

            ImageView btnClose = dialogYear.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window exists once create() has run, so the enter and exit animation can be set
            // before show().
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one record's documents inside the attachment dialog; each row opens the file or
     * deletes it from the record.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        /**
         * Set to the outer mActionArray by the constructor, so a row's position matches the
         * document's index in that list.
         */
        private ArrayList<PucListModel.PUCDocument> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * Replaced by the record passed to the constructor; its document string and id drive
         * attachment deletes.
         */
        private PucListModel.DataList mData = new PucListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<PucListModel.PUCDocument> list, PucListModel.DataList data) {
            mContext = context;
            mList = list;
            mData = data;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);

            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ActionListDataAdpter.ViewHolder(v);

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                // Every row title uses the app's shared bold Roboto typeface.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                // The delete control is shown on every attachment row.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }


        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final PucListModel.PUCDocument tmp = mList.get(position);

                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        // Titles are numbered from one, so position 0 reads "Attachment File 1"; a
                        // document with no URL gets a blank title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A document with no URL does nothing on tap.
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // Takes the text after the last dot or comma as the file type.
                                    // For example, "files/puc.pdf" becomes "files/puc,pdf", splits
                                    // into ["files/puc", "pdf"] and yields "pdf", which opens the
                                    // PDF viewer; any other ending opens the image viewer.
                                    String fileUrlString = tmp.getFileUrl().replace(".", ",");
                                    String[] mSplit = fileUrlString.split(",");
                                    String mStrImageType = mSplit[mSplit.length - 1];
                                    if (mStrImageType != null && mStrImageType.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        // Both viewers receive an empty name and the document URL.
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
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
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                            alertDialogBuilder.setTitle(R.string.msg_alert);
                            alertDialogBuilder.setMessage("Are you sure you want to delete attachment ?");
                            alertDialogBuilder.setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            try {
                                                // Rebuilds the record's document list without this
                                                // one. The comma-joined string is split, the entry
                                                // at this row's position removed and the rest
                                                // rejoined; for example, "a.jpg,b.pdf,c.jpg" at
                                                // position 1 becomes "a.jpg,c.jpg". Removing the
                                                // only entry leaves an empty string, which is sent
                                                // as is.
                                                mAttachmentFile = mData.getPUCDocumentsString();
                                                String[] attachmentSplitArr = mAttachmentFile.split(",");
                                                List<String> attachmentSplit = new ArrayList<String>(Arrays.asList(attachmentSplitArr));
                                                // Assumes the string's entries are in the same order
                                                // as the listed documents, since one position
                                                // indexes both.
                                                attachmentSplit.remove(position);
                                                String mStrFile = "";
                                                if (attachmentSplit.size() > 0) {
                                                    for (int i = 0; i < attachmentSplit.size(); i++) {
                                                        mStrFile += attachmentSplit.get(i) + ",";
                                                    }
                                                }
                                                Common.showLog("FilePath::", BaseActivity.removeLastComma(mStrFile));

                                                // The trailing comma from the join loop is trimmed
                                                // only when something remains.
                                                if (mStrFile != null && !mStrFile.isEmpty())
                                                    mStrFile = BaseActivity.removeLastComma(mStrFile);

                                                // The server receives the remaining file paths
                                                // rather than the deleted one, together with the
                                                // record id and the type code "4".
                                                getDeleteAttachment(String.valueOf(mData.getVehiclePucDetailsId()), mStrFile, "4");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            alertDialogBuilder.setNegativeButton("NO",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                            alertDialogBuilder.show();
                        }
                    });
                }
            } catch (Exception e) {
                // Any binding error is written to the log, and the row keeps whatever it already
                // showed.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared attachment list, so it changes whenever an attachment tap refills
            // mActionArray.
            return mList.size();
        }

        /**
         * Posts the remaining attachment paths for a record while a blocking progress dialog runs.
         * When the server answers with result flag "1" the server message is toasted, the host
         * reloads the PUC list and the attachment dialog closes; any other answer only toasts the
         * server message if one exists.
         */
        private void getDeleteAttachment(String mStrPucDetailsId, String mStrFilePath, String mStrType) {
            try {
                if (((BaseActivity) mContext).isOnline()) {
                    // Not cancelable, so the user cannot act until the request finishes.
                    final ProgressDialog mDialog = new ProgressDialog(mContext);
                    mDialog.setMessage("Please Wait...");
                    mDialog.setCancelable(false);
                    mDialog.show();

                    Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(((BaseActivity) mContext).getUserId_2(), mStrFilePath, mStrPucDetailsId, mStrType);
                    call.enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                            CommonStringModel mData = response.body();
                            if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty()
                                    && mData.getResultflag().equalsIgnoreCase("1")) {

                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mData.getMessage());
                                }

                                ((VehiclePucListActivitiy) mContext).getPucList();
                                // Closing the attachment dialog matters because its rows would
                                // still index the old document order.
                                if (mShowActionDialog != null && mShowActionDialog.isShowing())
                                    mShowActionDialog.dismiss();

                            } else {
                                if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty())
                                    Common.showToast(mContext, mData.getMessage());
                            }

                            // The progress dialog is closed after either outcome, and onFailure
                            // closes it too, so it never stays open once the request ends.
                            if (mDialog.isShowing())
                                mDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            if (mDialog.isShowing())
                                mDialog.dismiss();
                        }
                    });
                } else {
                    // When offline no request is made and the attachment dialog stays open.
                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    }

    /**
     * Deletes one PUC record on the server using the user id and record id, showing the screen's
     * progress bar while the request runs.
     */
    private void getDeletePuc(String vehiclePucDetailsId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // The progress bar is shown only when a request is actually sent.
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);

                Call<VehicleListModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeletePuc(((BaseActivity) mContext).getUserId_2(), vehiclePucDetailsId);
                call.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        VehicleListModel mData = response.body();

                        if (mData != null) {
                            // Only a response value of "1" counts as success and reloads the list
                            // through the host activity; any other value just toasts the server
                            // message.
                            if (mData.getResponse() != null && !mData.getResponse().equalsIgnoreCase("")
                                    && mData.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, mData.getMessage());
                                ((VehiclePucListActivitiy) mContext).getPucList();
                            } else {
                                Common.showToast(mContext, mData.getMessage());
                            }
                        }
                        // Hidden after every response, including an empty body, and on failure and
                        // in the catch block, so it does not stay visible once the request ends.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        // Network failures are only logged, with no message shown to the user.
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


    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; changes to it show only after the adapter is
        // notified.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView keeps a separate holder pool
        // per position, so a row's holder is never reused for another position.
        return position;
    }
}

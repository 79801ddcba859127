/*
 * Fills a RecyclerView with vehicle passing records, one row per DataList entry, showing the start
 * date, end date and amount, and wires each row's view-attachments, edit and delete buttons.
 * Viewing attachments copies the row's PassingDocument list into the shared mActionArray and opens
 * a dialog. The dialog's nested adapter lists those files, opens each in a PDF or image viewer,
 * and deletes one by rebuilding the record's comma-separated document string without it. Both
 * kinds of deletion go through the host activity's Retrofit service. On a "1" result they ask the
 * host VehicleParsingListActivitiy to reload through getParsingList. The host Activity is cast
 * both to BaseActivity and to VehicleParsingListActivitiy, so it has to be usable as both.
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
import com.ant.jashpackaging.activity.transport.AddNewVehicleParsingActivity;
import com.ant.jashpackaging.activity.transport.VehicleParsingListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowPassingLayoutBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehiclePassingModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outer adapter for passing rows; the attachment dialog, the tap debounce time and the shared
 * attachment list are state that spans all rows.
 */
public class ParsingListAdapter extends RecyclerView.Adapter<ParsingListAdapter.ViewHolder> {
    public List<VehiclePassingModel.DataList> mList = new ArrayList<>();
    /**
     * Binding of the host list screen; only its Progressbar is used here, shown while a passing
     * delete request runs.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept as a field so the attachment-delete callback in the nested adapter can close the dialog
     * that showAttachmentDialog last opened.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Time of the last accepted attachment-button tap, from SystemClock.elapsedRealtime, shared by
     * all rows so one debounce window covers the whole list.
     */
    private long mLastClickTime = 0;
    /**
     * One list reused for every attachment dialog: it is cleared and refilled on each tap and
     * handed by reference to ActionListDataAdpter, so the dialog shows whichever row was tapped
     * last.
     */
    private ArrayList<VehiclePassingModel.PassingDocument> mActionArray = new ArrayList<>();
    /**
     * Vehicle id passed through unchanged to the edit screen as the VehicleId extra.
     */
    private String mStrVehicleId = "";

    public ParsingListAdapter(Activity context, List<VehiclePassingModel.DataList> list, ActivityVehicleListActivitiyBinding mVehicleListBinding, String mStrVehicleId) {
        this.mContext = context;
        // Keeps the caller's list reference rather than a copy, so rows reflect whatever that list
        // holds when they are bound.
        this.mList = list;
        this.mVehicleListBinding = mVehicleListBinding;
        this.mStrVehicleId = mStrVehicleId;
        // The inflater is built from the activity here; onCreateViewHolder falls back to the
        // parent's context only if it is still null.
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        RowPassingLayoutBinding mRowLayoutBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_passing_layout, parent, false);
        return new ViewHolder(mRowLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VehiclePassingModel.DataList mData = mList.get(position);

        // Each of the three text fields follows one rule: a non-null, non-empty value is shown as
        // ": " plus the HTML-parsed text, and its container is made visible; otherwise the text
        // becomes ": -" and the container is hidden. Concatenating the parsed Spanned with a
        // String calls toString, so styling is dropped and only plain text remains; for example
        // "<b>1200</b>" shows as ": 1200".
        if ((mData.getPassingStartDate() != null) && (!mData.getPassingStartDate().isEmpty())) {
            holder.rowPassinglistLayoutBinding.txtPucStartDate.setText(": " + Html.fromHtml(mData.getPassingStartDate()));
            holder.rowPassinglistLayoutBinding.llPucStartDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowPassinglistLayoutBinding.txtPucStartDate.setText(": -");
            holder.rowPassinglistLayoutBinding.llPucStartDate.setVisibility(View.GONE);
        }

        if ((mData.getPassingEndDate() != null) && (!mData.getPassingEndDate().isEmpty())) {
            holder.rowPassinglistLayoutBinding.txtPucNextDate.setText(": " + Html.fromHtml(mData.getPassingEndDate()));
            holder.rowPassinglistLayoutBinding.llPucEndDate.setVisibility(View.VISIBLE);
        } else {
            holder.rowPassinglistLayoutBinding.txtPucNextDate.setText(": -");
            holder.rowPassinglistLayoutBinding.llPucEndDate.setVisibility(View.GONE);
        }

        if ((mData.getAmount() != null) && (!mData.getAmount().isEmpty())) {
            holder.rowPassinglistLayoutBinding.txtAmount.setText(": " + Html.fromHtml(mData.getAmount()));
            holder.rowPassinglistLayoutBinding.llPucAmount.setVisibility(View.VISIBLE);
        } else {
            holder.rowPassinglistLayoutBinding.txtAmount.setText(": -");
            holder.rowPassinglistLayoutBinding.llPucAmount.setVisibility(View.GONE);
        }

        // The attachments button appears only when the row has at least one PassingDocument; a
        // null or empty list hides it.
        if (mData.getPassingDocuments() != null && mData.getPassingDocuments().size() > 0) {
            holder.rowPassinglistLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else {
            holder.rowPassinglistLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        holder.rowPassinglistLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Taps within 1000 ms of the previous accepted tap are ignored. For example, a
                    // tap at 5000 ms sets mLastClickTime to 5000, a second tap at 5600 ms returns
                    // early, and one at 6000 ms passes.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The online check comes before mActionArray is touched, so an offline tap
                    // only shows the connection toast and leaves the last dialog's data unchanged.
                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing before addAll keeps documents from a previously viewed row out
                        // of this dialog.
                        mActionArray.clear();
                        mActionArray.addAll(mData.getPassingDocuments());
                        showAttachmentDialog(mData);
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
                }
            }
        });

        holder.rowPassinglistLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the add screen in edit mode: IS_EDIT "1" marks editing, PassingData
                    // carries the record at the position captured when this row was bound, and
                    // VehicleId carries the adapter's vehicle id.
                    Intent mIntent = new Intent(mContext, AddNewVehicleParsingActivity.class);
                    mIntent.putExtra(Constants.IS_EDIT, "1");
                    mIntent.putExtra("PassingData", mList.get(position));
                    mIntent.putExtra("VehicleId", mStrVehicleId);
                    mContext.startActivity(mIntent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.rowPassinglistLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Non-cancelable confirmation; only Yes triggers getDeletePassing, and No just
                    // closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // toString is called on the id directly, so the record must carry a
                            // non-null VehiclePassingDetailsId.
                            getDeletePassing(mData.getVehiclePassingDetailsId().toString());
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

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the position itself, so each row has its own view type and the viewType given to
     * onCreateViewHolder equals that row's position; onCreateViewHolder does not read it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds a new non-cancelable dialog on each call, fills its list from mActionArray, and
     * stores the dialog in mShowActionDialog so the close button and a successful attachment
     * delete can dismiss it. Any failure while building it is logged and no dialog appears.
     */
    public void showAttachmentDialog(VehiclePassingModel.DataList mData) {
        try {
            AlertDialog.Builder mAlert = new AlertDialog.Builder(mContext);
            LayoutInflater layoutInflaterCheckout = mContext.getLayoutInflater();
            View mLayHeader = layoutInflaterCheckout.inflate(R.layout.development_action_dialog_layout, null);
            mAlert.setView(mLayHeader);
            mAlert.setCancelable(false);
            mShowActionDialog = mAlert.create();
            TextView title = mLayHeader.findViewById(R.id.txtDialogTitle);
            title.setText("Attachment List");

            RecyclerView recyclerView = mLayHeader.findViewById(R.id.recyclerViewYear);
            // A GridLayoutManager with a span count of 1 lays the documents out as a single
            // vertical column.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The nested adapter receives mActionArray by reference, plus mData, whose
            // comma-separated document string it edits when a file is deleted.
            recyclerView.setAdapter(new ActionListDataAdpter(mContext, mActionArray, mData));
            ImageView btnClose = mLayHeader.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // Dialog's window exists once create has run, so the animation style can be set here
            // before show.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Lists the documents of one passing record inside the attachment dialog. Its mContext and
     * mList shadow the outer adapter's fields of the same names; mList here is the outer
     * mActionArray.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<VehiclePassingModel.PassingDocument> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * Starts as an empty DataList built through an enclosing VehiclePassingModel instance; the
         * constructor replaces it with the tapped row's record.
         */
        private VehiclePassingModel.DataList mData = (new VehiclePassingModel()).new DataList();


        public ActionListDataAdpter(Activity context, ArrayList<VehiclePassingModel.PassingDocument> mActionArray, VehiclePassingModel.DataList mDetailsData) {
            this.mContext = context;
            this.mList = mActionArray;
            this.mData = mDetailsData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    VehiclePassingModel.PassingDocument mPojo = mList.get(position);

                    // Titles number documents from 1 by list position, so position 0 shows
                    // "Attachment File 1"; a document without a URL gets a blank title.
                    if ((mPojo.getFileUrl() != null) && (!mPojo.getFileUrl().isEmpty())) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Taps on a document without a URL do nothing.
                                if ((mPojo.getFileUrl() != null) && (!mPojo.getFileUrl().isEmpty())) {
                                    String mSTR = mPojo.getFileUrl();
                                    // The extension is taken as the text after the last dot: dots
                                    // become commas, and the last piece of the split is kept. For
                                    // "docs/report.PDF" the pieces are "docs/report" and "PDF", so
                                    // equalsIgnoreCase sends the file to PdfViewActivity.
                                    mSTR = mSTR.replace(".", ",");
                                    String[] arrOFStr = mSTR.split(",");
                                    String exe = arrOFStr[arrOFStr.length - 1];
                                    if ((exe != null) && exe.equalsIgnoreCase("pdf")) {
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", mPojo.getFileUrl());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        // Every non-PDF file, whatever its extension, is opened as
                                        // an image with the same Name and Url extras.
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", mPojo.getFileUrl());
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
                            // Unlike the row-level delete, this confirmation keeps the builder's
                            // default cancelable setting, so dismissing it outside the buttons
                            // sends nothing.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Rebuilds the record's document list without this file:
                                        // the comma-separated string is split, the entry at this
                                        // adapter position is removed, and the rest are joined
                                        // again. This relies on the string's order matching
                                        // mList's order. For example, "a.jpg,b.pdf,c.png" at
                                        // position 1 leaves [a.jpg, c.png], which joins to
                                        // "a.jpg,c.png," before the trailing-comma step.
                                        mAttachmentFile = mData.getPassingDocuments_String();
                                        String[] arrOFStr = mAttachmentFile.split(",");
                                        // Arrays.asList returns a fixed-size list, so it is copied
                                        // into an ArrayList before remove is called.
                                        List<String> myALST = new ArrayList<String>(Arrays.asList(arrOFStr));
                                        myALST.remove(position);
                                        String mSTR = "";
                                        // When the only document is removed, the list is empty and
                                        // mSTR stays "", so an empty path string is sent.
                                        if (myALST.size() > 0) {
                                            for (int j = 0; j < myALST.size(); j++) {
                                                mSTR = mSTR + myALST.get(j) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(mSTR));

                                        // removeLastComma is applied only to a non-empty string;
                                        // the empty result of removing the last document is sent
                                        // as is.
                                        if ((mSTR != null) && (!mSTR.isEmpty())) {
                                            mSTR = ((BaseActivity) mContext).removeLastComma(mSTR);
                                        }
                                        // Sends the record id, the remaining file paths and type
                                        // "3" to the attachment delete service.
                                        getDeleteAttachment(String.valueOf(mData.getVehiclePassingDetailsId()), mSTR, "3");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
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
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = view.findViewById(R.id.btnDeleteAttechment);
                // The delete button is made visible once per created holder rather than on each
                // bind.
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }

        /**
         * Shows a blocking progress dialog and posts the id, the remaining paths and the type with
         * the user id from getUserId_2. On result flag "1" it toasts any message, asks the host
         * VehicleParsingListActivitiy to reload through getParsingList, and closes the attachment
         * dialog. Any other result only toasts a non-empty message. The progress dialog is
         * dismissed in both onResponse and onFailure.
         */
        private void getDeleteAttachment(String mVehiclePassingDetailsId, String mFilePath, String mType) {
            try {
                if (((BaseActivity) mContext).isOnline()) {
                    final ProgressDialog pd = new ProgressDialog(mContext);
                    pd.setMessage("Please Wait...");
                    pd.setCancelable(false);
                    pd.show();

                    ((BaseActivity) mContext).callRetrofitServices()
                            .getDeleteVehicleAllAttachment(((BaseActivity) mContext).getUserId_2(), mFilePath, mVehiclePassingDetailsId, mType)
                            .enqueue(new Callback<CommonStringModel>() {
                                @Override
                                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                    CommonStringModel data = response.body();
                                    // A null body, as Retrofit gives for a non-2xx response, skips
                                    // both branches, and only the progress dismissal runs.
                                    if (data != null && data.getResultflag() != null && !data.getResultflag().isEmpty() && data.getResultflag().equalsIgnoreCase("1")) {
                                        if (data.getMessage() != null && !data.getMessage().isEmpty()) {
                                            Common.showToast(mContext, data.getMessage());
                                        }
                                        ((VehicleParsingListActivitiy) mContext).getParsingList();
                                        // The dialog's list still holds the deleted file because
                                        // mActionArray is not edited, so the dialog is closed
                                        // rather than left showing it.
                                        if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                            mShowActionDialog.dismiss();
                                        }
                                    } else if (data != null && data.getMessage() != null && !data.getMessage().isEmpty()) {
                                        Common.showToast(mContext, data.getMessage());
                                    }
                                    if (pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                    if (pd.isShowing()) {
                                        pd.dismiss();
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

    /**
     * Keeps the row's data binding so onBindViewHolder reaches the row's views through it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowPassingLayoutBinding rowPassinglistLayoutBinding;

        public ViewHolder(RowPassingLayoutBinding rowPassinglistLayoutBinding) {
            super(rowPassinglistLayoutBinding.getRoot());
            // keep a reference to the binding
            this.rowPassinglistLayoutBinding = rowPassinglistLayoutBinding;
        }
    }

    /**
     * Deletes one passing record by id, showing the list screen's Progressbar during the call and
     * hiding it in onResponse, onFailure and the catch. Success means a Response of "1". Success
     * and other responses both toast the server message, and only success reloads the list through
     * the host VehicleParsingListActivitiy.
     */
    private void getDeletePassing(String passingId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices()
                        .getDeleteVehPassing(((BaseActivity) mContext).getUserId_2(), passingId)
                        .enqueue(new Callback<VehicleListModel>() {
                            @Override
                            public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                                VehicleListModel data = response.body();
                                if (data != null) {
                                    // Only a Response equal to "1", ignoring case, counts as
                                    // success.
                                    if (data.getResponse() != null && !data.getResponse().equalsIgnoreCase("") && data.getResponse().equalsIgnoreCase("1")) {
                                        Common.showToast(mContext, data.getMessage());
                                        ((VehicleParsingListActivitiy) mContext).getParsingList();
                                    } else {
                                        Common.showToast(mContext, data.getMessage());
                                    }
                                }
                                // Runs even when the body is null, so a response without data
                                // still hides the spinner.
                                mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<VehicleListModel> call, Throwable t) {
                                Common.writelog("getDeleteDie 440", t.getMessage());
                                mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                            }
                        });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Hides the spinner if building or enqueuing the request throws after the spinner was
            // shown.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}

/*
 * Shows a list of attachment records and lets the user open or delete their files. Each outer row
 * shows a record's name, with buttons to view and to delete. Viewing splits the record's
 * comma-separated file URLs into the shared mFileArray and opens a dialog whose nested adapter
 * lists one row per file. A file row opens a PDF, spreadsheet or image viewer chosen by its
 * extension. Deleting a whole record or a single file goes through a confirmation dialog and then
 * getDeleteAttachment, whose server call tells the listener and closes the file dialog when it
 * succeeds.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.AttachmentListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttechmentHistoryListDataAdapter extends RecyclerView.Adapter<AttechmentHistoryListDataAdapter.ViewHolder> {
    private LayoutInflater viewinflater = null;
    /**
     * Holds the caller's list by reference, so changes the caller makes show up once the adapter
     * is notified.
     */
    private ArrayList<AttachmentListModel.DataList> mList = new ArrayList<>();
    /**
     * Set through deleteCartItemListner and may stay null; getDeleteAttachment checks it before
     * reporting a successful delete.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Must be a BaseActivity, because the click handlers and getDeleteAttachment cast it to reach
     * the animation, connectivity, Retrofit and user-id helpers.
     */
    private Activity mContext;
    /**
     * Only the most recently opened file dialog is kept here, so that a successful delete can
     * dismiss it.
     */
    private AlertDialog mShowActionDialog;
    /**
     * One list is shared by every row: each view click clears and refills it, and the file
     * dialog's adapter reads it directly instead of a copy.
     */
    private ArrayList<String> mFileArray = new ArrayList<>();
    /**
     * Time of the last accepted view click in elapsedRealtime milliseconds, shared across all
     * rows, so a fast second tap on any row is ignored.
     */
    private long mLastClickTime = 0;

    public AttechmentHistoryListDataAdapter(Activity context, ArrayList<AttachmentListModel.DataList> mList) {
        mContext = context;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.send_apprval_history_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            if (mList != null) {
                final AttachmentListModel.DataList tmp = mList.get(position);
                // The name is parsed as HTML, so markup in it is rendered rather than shown as
                // text; a null or empty name clears the recycled view's old text.
                if (tmp.getAttachmentname() != null && !tmp.getAttachmentname().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getAttachmentname()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // The view button is shown only when there is at least one file URL, which lets
                // the click handler split the string without a null check.
                if (tmp.getAttachmentfileurl() != null && !tmp.getAttachmentfileurl().isEmpty()) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Debounce against double taps: with a last click at 5000 ms, a tap at
                        // 5600 ms gives 600, which is below 1000, so no second dialog opens.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // URLs are comma-separated: "a.pdf,b.jpg" gives two entries, and the row
                        // shows a position-based label for each one.
                        String[] sSplit = tmp.getAttachmentfileurl().split(",");
                        mFileArray.clear();
                        for (int i = 0; i < sSplit.length; i++) {
                            mFileArray.add(sSplit[i]);
                        }
                        // mFileArray must be filled before this call, because the dialog's adapter
                        // is built on that same list.
                        showAttachmentDialog(tmp);
                    }
                });

                holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                        dialogBuilder.setIcon(R.mipmap.ic_launcher);
                        dialogBuilder.setTitle(R.string.msg_alert);
                        dialogBuilder.setMessage("Are you sure you want to delete attachment ?");
                        dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // An empty file path is passed for a whole-record delete,
                                    // unlike the nested adapter's per-file delete, which sends the
                                    // remaining files.
                                    getDeleteAttachment(tmp.getAttachmentId(), "", tmp.getAttachymenttypeid(), tmp.getProductdevId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialogBuilder.show();
                    }
                });
            }
        } catch (Exception e) {
            // Any binding error is only logged, so a bad record leaves a partly bound row instead
            // of crashing the list.
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle, btnViewAttechment, btnDeleteAttechment;
        ImageView imgMenuItems;
        View ll_MainView;

        public ViewHolder(View view) {
            super(view);

            txtMainTitle = view.findViewById(R.id.txtdate);
            // The title view is looked up by the txtdate id, and it takes the shared bold typeface
            // from BaseActivity.
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);

            btnDeleteAttechment = view.findViewById(R.id.btnDeleteAttechment);
            // The delete button is forced visible whatever the layout's default is.
            btnDeleteAttechment.setVisibility(View.VISIBLE);

            ll_MainView = view.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Builds the file-list dialog around mFileArray and tmp, and stores it in mShowActionDialog so
     * a later successful delete can close it.
     */
    public void showAttachmentDialog(final AttachmentListModel.DataList tmp) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View layoutView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(layoutView);
            // A non-cancelable dialog ignores back presses and outside taps, so it closes only
            // through the close button or a successful delete.
            dialogBuilder.setCancelable(false);
            mShowActionDialog = dialogBuilder.create();

            TextView txtDialogTitle = layoutView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView rYears = layoutView.findViewById(R.id.recyclerViewYear);
            // A single-column grid lays the files out as a plain vertical list.
            rYears.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter actionListDataAdpter = new ActionListDataAdpter(mContext, mFileArray, tmp);
            rYears.setAdapter(actionListDataAdpter);

            ImageView btnClose = layoutView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation is set before show() so that it applies when the dialog opens.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the files of one attachment record, as split from its URL string, and handles opening
     * or deleting each file; mData is the record the files belong to.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private ArrayList<String> mList = new ArrayList<>();
        private Activity mContext;
        /**
         * Holds the record's stored file string, loaded only when a per-file delete is confirmed.
         */
        private String mAttachmentFile = "";
        private AttachmentListModel.DataList mData = new AttachmentListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<String> mList, AttachmentListModel.DataList mData) {
            mContext = context;
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                if (mList != null) {

                    // Rows are labelled by position, so the first file reads "Attachment 1"; an
                    // empty entry, such as one between two adjacent commas, gets a blank label.
                    if (mList.get(position) != null && !mList.get(position).isEmpty()) {
                        holder.txtMainTitle.setText("Attachment " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (mList.get(position) != null && !mList.get(position).isEmpty()) {

                                    String[] ext = mList.get(position).replace(".", ",").split(",");
                                    String sExt = ext[ext.length - 1];

                                    if (sExt != null && sExt.equalsIgnoreCase("pdf")) {
                                        Intent pdf = new Intent(mContext, PdfViewActivity.class);
                                        pdf.putExtra("Name", "");
                                        pdf.putExtra("Url", mList.get(position));
                                        mContext.startActivity(pdf);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (sExt != null && (sExt.equalsIgnoreCase("xls") || sExt.equalsIgnoreCase("xlsx"))) {
                                        // Spreadsheets are offered to an outside app first, using
                                        // the Excel MIME type for both xls and xlsx.
                                        Uri url = Uri.parse(mList.get(position));
                                        Intent viewXL = new Intent(Intent.ACTION_VIEW);
                                        viewXL.setDataAndType(url, "application/vnd.ms-excel");
                                        viewXL.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(viewXL);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent excel = new Intent(mContext, ExcelViewActivity.class);
                                            excel.putExtra("Name", "");
                                            excel.putExtra("Url", mList.get(position));
                                            mContext.startActivity(excel);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }

                                    } else {
                                        // Any extension other than pdf, xls or xlsx is treated as
                                        // an image.
                                        Intent image = new Intent(mContext, ImageViewActivity.class);
                                        image.putExtra("Name", "");
                                        image.putExtra("Url", mList.get(position));
                                        mContext.startActivity(image);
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
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                            dialogBuilder.setIcon(R.mipmap.ic_launcher);
                            dialogBuilder.setTitle(R.string.msg_alert);
                            dialogBuilder.setMessage("Are you sure you want to delete attachment ?");
                            dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The remaining-files list comes from getAttachmentfile,
                                        // while the rows come from the split of
                                        // getAttachmentfileurl, so position matches only if both
                                        // strings list the files in the same order.
                                        mAttachmentFile = mData.getAttachmentfile();
                                        String[] sSplit = mAttachmentFile.split(",");
                                        ArrayList<String> sList = new ArrayList<String>(Arrays.asList(sSplit));
                                        // If the stored string has fewer entries than position +
                                        // 1, this throws, the catch below prints it, and nothing
                                        // is sent to the server.
                                        sList.remove(position);

                                        String FileArray = "";

                                        // The kept files are joined with a trailing comma each:
                                        // removing index 1 from "a.pdf,b.jpg,c.png" builds
                                        // "a.pdf,c.png," before the trailing comma is dropped.
                                        if (sList.size() > 0) {
                                            for (int i = 0; i < sList.size(); i++) {
                                                FileArray+= sList.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(FileArray));

                                        String fPath = "";
                                        // Deleting the only file leaves the string empty, so an
                                        // empty path is sent, the same as a whole-record delete.
                                        if (FileArray != null && !FileArray.isEmpty()) {
                                            fPath = BaseActivity.removeLastComma(FileArray);
                                        }

                                        getDeleteAttachment(mData.getAttachmentId(), fPath, mData.getAttachymenttypeid(), mData.getProductdevId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.show();
                        }
                    });

                }
            } catch (Exception e) {
                // Errors are logged under this adapter's own tag, separately from the outer
                // adapter's.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared mFileArray, so the row count changes whenever a view click refills
            // it.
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
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends the delete request for the record and, when a file path is given, the files that
     * should remain. It shows a blocking progress dialog while the request runs and handles the
     * reply on the callback. A null body or any result flag other than "1" counts as failure.
     */
    private void getDeleteAttachment(String attachmentId, String filePath, String attachemnttypeId, String DevelopmentId) {
        try {
            // When offline, nothing is sent and only a connection message toast is shown.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog progress = new ProgressDialog(mContext);
                progress.setMessage("Please Wait...");
                progress.setCancelable(false);
                progress.show();

                // The current user id from BaseActivity is sent along with the record, file path,
                // attachment type and development ids.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getProductDeleteAttachment(attachmentId,
                           ((BaseActivity) mContext).getUserId_2(), filePath,attachemnttypeId,DevelopmentId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mAddData = response.body();
                        // Success requires a non-null body whose result flag equals "1", ignoring
                        // case.
                        if (mAddData != null && mAddData.getResultflag() != null && !mAddData.getResultflag().isEmpty() && mAddData.getResultflag().equalsIgnoreCase("1")) {
                            if (mAddData.getMessage() != null && !mAddData.getMessage().isEmpty()) {
                                Common.showToast(mContext, mAddData.getMessage());
                            }

                            // The listener receives true only on success, so the owner can reload
                            // the list; the adapter does not remove the row itself.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            // Closes the file dialog if one is open, so its rows are not left
                            // pointing at files that were deleted.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }

                        } else {
                            // On a server-side failure, the server's message is shown if there is
                            // one; otherwise nothing is shown.
                            if (mAddData != null && mAddData.getMessage() != null && !mAddData.getMessage().isEmpty()) {
                                Common.showToast(mContext, mAddData.getMessage());
                            }
                        }

                        // The progress dialog is closed on every reply, whether it succeeded or
                        // failed.
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the progress dialog and shows no message
                        // to the user.
                        if (progress.isShowing()) {
                            progress.dismiss();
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

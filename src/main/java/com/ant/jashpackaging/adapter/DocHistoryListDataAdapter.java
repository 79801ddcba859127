/*
 * Lists document-history rows, each showing a sent date and, when the row has files, a button that
 * opens a dialog listing its attachments. Tapping the button splits the row's comma-separated file
 * string into the shared mFileArray and calls showAttachmentDialog. That method builds a
 * non-cancelable dialog whose inner ActionListDataAdpter reads the same list. Choosing an entry
 * opens PdfViewActivity or ImageViewActivity, depending on the file extension, and then dismisses
 * the dialog held in mShowActionDialog. The host Activity must be a BaseActivity, since the viewer
 * clicks cast the context to call onClickAnimation.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SendForApprovalListModel;

import java.util.ArrayList;

public class DocHistoryListDataAdapter extends RecyclerView.Adapter<DocHistoryListDataAdapter.ViewHolder> {

    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Row data passed in by the caller; the constructor replaces this initial empty list with the
     * caller's reference, so binding and getItemCount read the caller's list.
     */
    private ArrayList<SendForApprovalListModel.DocFileList> mList = new ArrayList<>();
    /**
     * Scratch list of attachment URLs for whichever row was tapped last; each tap clears and
     * refills it, and it is handed by reference to the dialog adapter.
     */
    private ArrayList<String> mFileArray = new ArrayList<>();
    /**
     * Time of the last accepted attachment tap, in elapsedRealtime milliseconds; it is shared by
     * all rows, so it throttles taps across the whole list, not per row.
     */
    private long mLastClickTime = 0;
    /**
     * Kept as a field so that both the close button and the inner adapter's row clicks can dismiss
     * the dialog.
     */
    private AlertDialog mShowActionDialog;

    public DocHistoryListDataAdapter(Activity mContext, ArrayList<SendForApprovalListModel.DocFileList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_apprval_history_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {

            if (mList != null) {
                final SendForApprovalListModel.DocFileList tmp = mList.get(position);

                // The sent date goes through Html.fromHtml, so markup in the server string shows
                // as formatting; a null or empty date clears the text so a reused holder does not
                // keep an old value.
                if (tmp.getSentDate() != null && !tmp.getSentDate().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getSentDate()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // The attachment button shows only when the row has a file string, which keeps the
                // click handler below from splitting a null value.
                if (tmp.getDocFile() != null && !tmp.getDocFile().isEmpty()) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops a second tap within 1000 ms: a tap at 5000 ms sets the mark, a tap
                        // at 5600 ms returns early, and a tap at 6100 ms goes through.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Each comma-separated piece becomes one dialog entry, e.g. "a.jpg,,b.pdf"
                        // gives three entries, the middle one empty and shown as a blank row.
                        String[] mUrlArray = tmp.getDocFile().split(",");
                        mFileArray.clear();
                        for (int i = 0; i < mUrlArray.length; i++) {
                            mFileArray.add(mUrlArray[i]);
                        }
                        showAttachmentDialog();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is logged and the row stays as far as it got, so one bad
            // item does not stop the list from showing.
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle;
        ImageView imgMenuItems;
        TextView btnViewAttechment;
        View ll_MainView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            ll_MainView = itemView.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Builds a fresh dialog on every call from the current mFileArray and replaces the previous
     * reference in mShowActionDialog; it must run after mFileArray has been filled.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.development_action_dialog_layout, null);

            builder.setView(alertLayout);
            // Back and outside touches do not close it; it closes only through the close button or
            // by picking an attachment.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtMsg = (TextView) alertLayout.findViewById(R.id.txtDialogTitle);
            txtMsg.setText("Attachment List");

            RecyclerView mRecyclerViewYear = (RecyclerView) alertLayout.findViewById(R.id.recyclerViewYear);
            // A one-column grid, which lays the attachments out as a plain vertical list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mRecyclerViewYear.setLayoutManager(mLayoutManager);

            // The inner adapter shares mFileArray rather than a copy, so the dialog shows exactly
            // what the tap handler just loaded.
            ActionListDataAdpter mAdapter2 = new ActionListDataAdpter(mContext, mFileArray);
            mRecyclerViewYear.setAdapter(mAdapter2);

            ImageView btnClose = alertLayout.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Shows the attachment URLs inside the dialog as numbered entries and opens the matching
     * viewer; because it is an inner class, it can dismiss the outer adapter's dialog after a
     * choice.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<String> mList = new ArrayList<>();

        public ActionListDataAdpter(Activity mContext, ArrayList<String> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    if (mList.get(position) != null && !mList.get(position).isEmpty()) {
                        // The label is the 1-based position, so the first URL reads "Attachment
                        // 1"; the URL itself is not shown.
                        holder.txtMainTitle.setText("Attachment " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (mList.get(position) != null && !mList.get(position).isEmpty()) {

                                    String imgURI = mList.get(position).toString();
                                    // The extension is the text after the last dot: dots become
                                    // commas, then the last split piece is taken, e.g.
                                    // ".../file.PDF" gives "PDF", matched case-insensitively. A
                                    // URL with no dot yields the whole URL, which goes to the
                                    // image viewer.
                                    String[] captArr = imgURI.replace(".", ",").split(",");
                                    String extType = captArr[captArr.length - 1];

                                    if (extType != null && extType.equalsIgnoreCase("pdf")) {
                                        // Both viewers receive the raw URL under "Url" and an
                                        // empty "Name".
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", mList.get(position));
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", mList.get(position));
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                                // Runs after any tap, including one on a blank entry, so the
                                // dialog never stays open behind the viewer.
                                if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                    mShowActionDialog.dismiss();
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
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

        @SuppressLint("UseCompatLoadingForDrawables")
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}

/*
 * Shows a searchable list of notices in a RecyclerView, each row with name, date and remarks plus
 * edit, delete and view-attachment buttons. Edit opens AddNewNoticeActivity with the row's data.
 * Delete asks for confirmation, posts the notice id and its document string to the server, and
 * sends a broadcast on success. The attachment button copies the row's documents into the shared
 * mActionArray and opens a dialog whose inner adapter lists them, opens each in a PDF or image
 * viewer, and can delete one by rebuilding the document string without it. The hosting Activity is
 * cast to BaseActivity throughout, and to NoticeListActivitiy after an attachment is deleted.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.Notice.AddNewNoticeActivity;
import com.ant.jashpackaging.activity.Notice.NoticeListActivitiy;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.NoticeListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are bound from mFilterList, not mList; the two start as the same list object until the
 * filter publishes a different one.
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * mList is the full data the filter searches, while mFilterList below is what getItemCount and
     * onBindViewHolder read.
     */
    private ArrayList<NoticeListModel.DataList> mList = new ArrayList<>();
    private ArrayList<NoticeListModel.DataList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    /**
     * Elapsed-realtime of the last accepted attachment tap, used to ignore repeat taps within one
     * second.
     */
    private long mLastClickTime = 0;
    /**
     * Reused for every attachment dialog: cleared and refilled per tap, and the inner adapter
     * holds this same object rather than a copy.
     */
    private ArrayList<NoticeListModel.SalaryDocument> mActionArray = new ArrayList<>();
    private String mStrVehicleId = "";
    /**
     * Kept at adapter level so the inner adapter can close the dialog after deleting an
     * attachment; each showAttachmentDialog call replaces it.
     */
    private AlertDialog mShowActionDialog;
    private String mName = "";

    /**
     * The given list is stored as both the full and the shown list without copying, so later
     * changes the caller makes to it appear after notifyDataSetChanged.
     */
    public NoticeListAdapter(Activity context, ArrayList<NoticeListModel.DataList> mList, String mName) {
        mContext = context;
        this.mList = mList;
        this.mFilterList = mList;
        this.mName = mName;
    }

    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            if (mFilterList != null) {
                // position indexes the filtered list, so it matches what the user sees after a
                // search.
                final NoticeListModel.DataList tmp = mFilterList.get(position);

                if (tmp.getNoticeName() != null && !tmp.getNoticeName().isEmpty()) {
                    holder.llNoticeName.setVisibility(View.VISIBLE);
                    // An empty notice name hides its row and leaves ":-" as text for a recycled
                    // holder.
                    holder.txtNoticeName.setText(": " + Html.fromHtml(tmp.getNoticeName()));
                } else {
                    holder.txtNoticeName.setText(":-");
                    holder.llNoticeName.setVisibility(View.GONE);
                }

                // Same pattern as the name: a ": " prefix and HTML markup rendered when present,
                // otherwise the row is hidden.
                if (tmp.getNoticeDate() != null && !tmp.getNoticeDate().isEmpty()) {
                    holder.llDate.setVisibility(View.VISIBLE);
                    holder.txtNoticeDate.setText(": " + Html.fromHtml(tmp.getNoticeDate()));
                } else {
                    holder.txtNoticeDate.setText(":-");
                    holder.llDate.setVisibility(View.GONE);
                }

                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                } else {
                    holder.txtRemarks.setText(":-");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                // Null and empty documents lists both hide the button, so the attachment dialog is
                // never opened with nothing to list.
                if (tmp.getDocumentsList() != null && tmp.getDocumentsList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // Opens the edit screen with mIsEdit "1", the adapter's name and the row object,
                // which must be Serializable for the cast to succeed.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AddNewNoticeActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("Name", mName);
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                // Only YES calls getDeleteNotice with this row's id and document string; NO just
                // closes the dialog.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder AB = new AlertDialog.Builder(mContext);
                        AB.setIcon(R.mipmap.ic_launcher);
                        AB.setTitle(R.string.msg_alert);
                        AB.setMessage("Are you sure you want to Delete Salary Detail ?");
                        AB.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    String mNoticeDetailId = tmp.getNoticeDetailId();
                                    String mDocuments = tmp.getDocumentsString();
                                    getDeleteNotice(mNoticeDetailId, mDocuments);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        AB.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AB.show();

                    }
                });

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Example: an accepted tap at 5000 ms followed by one at 5600 ms gives
                            // 600 < 1000, so the second tap is dropped and mLastClickTime stays
                            // 5000.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // When offline only a toast is shown and mActionArray is left
                            // unchanged.
                            if (((BaseActivity) mContext).isOnline()) {
                                // Clearing first ensures the dialog lists only this row's
                                // documents, not those of a previously opened row.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getDocumentsList());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Any exception while binding is only logged, so the row may stay partly bound.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after a search the RecyclerView only sees matching rows.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Defaults to the currently shown list, so if the loop below throws the display is
                // left as it was.
                ArrayList<NoticeListModel.DataList> resultList = mFilterList;

                // An empty query restores the full list object itself.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<NoticeListModel.DataList> filteredList = new ArrayList<>();
                        // The search always runs over the full list, not the current results, so
                        // widening a query brings rows back. Example: query "Fee" matches remarks
                        // "Annual fees due" because both sides are lowercased.
                        for (NoticeListModel.DataList data : mList) {
                            // Match on remarks or notice name
                            if (data.getRemarks() != null && !data.getRemarks().isEmpty()
                                    && data.getRemarks().toLowerCase().contains(charString.toLowerCase())
                                    || data.getNoticeName() != null && !data.getNoticeName().isEmpty()
                                    && data.getNoticeName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(data);
                            }
                        }

                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list reference and redraws every row; mList is untouched.
                mFilterList = (ArrayList<NoticeListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtNoticeDate, txtNoticeName, txtRemarks;
        TextView btnViewAttechment, btnEdit, btnDelete;
        View llNoticeName, llDate, llRemarks, llDataMainView;

        public ViewHolder(View view) {
            super(view);


            // The view ids differ from the field names: date text goes to the txtName view, name
            // text to txtNumber, and the name row's visibility to llNumber.
            txtNoticeDate = view.findViewById(R.id.txtName);
            txtNoticeName = view.findViewById(R.id.txtNumber);
            txtRemarks = view.findViewById(R.id.txtRemarks);


            llNoticeName = view.findViewById(R.id.llNumber);
            llDate = view.findViewById(R.id.llDate);
            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);
            btnEdit = view.findViewById(R.id.btnEdit);
            btnDelete = view.findViewById(R.id.btnDelete);
            llRemarks = view.findViewById(R.id.llRemarks);
            llDataMainView = view.findViewById(R.id.llDataMainView);

        }
    }

    /**
     * Lists the documents of one notice; mData is that notice, used on delete to read its current
     * document string and its id.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private ArrayList<NoticeListModel.SalaryDocument> mList = new ArrayList<>();
        private Activity mContext;
        private String mAttachmentFile = "";
        private NoticeListModel.DataList mData = new NoticeListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<NoticeListModel.SalaryDocument> mList, NoticeListModel.DataList mData) {
            mContext = context;
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                if (mList != null) {
                    final NoticeListModel.SalaryDocument tmp = mList.get(position);

                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        // Titles are numbered from 1, so position 0 shows "Attachment File 1"; an
                        // entry with no URL keeps its row but shows a blank title and does nothing
                        // when tapped.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    String mUrl = tmp.getFileUrl();
                                    // Dots become commas so the split yields the text after the
                                    // last dot. Example: "docs/notice.v2.PDF" becomes
                                    // "docs/notice,v2,PDF" and the last piece "PDF" matches
                                    // ignoring case.
                                    mUrl = mUrl.replace(".", ",");
                                    String[] extArr = mUrl.split(",");
                                    int mLastArrIndex = extArr.length - 1;
                                    String mLastExt = extArr[mLastArrIndex];
                                    // Everything else goes to the image viewer, including a URL
                                    // with no dot, where the whole URL is the compared piece.
                                    if (mLastExt != null && mLastExt.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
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

                            AlertDialog.Builder AB = new AlertDialog.Builder(mContext);
                            AB.setIcon(R.mipmap.ic_launcher);
                            AB.setTitle(R.string.msg_alert);
                            AB.setMessage("Are you sure you want to delete attachment ?");
                            AB.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    try {

                                        // Example: DocumentsString "a.jpg,b.pdf,c.png" and
                                        // position 1 give the list [a.jpg, c.png], then
                                        // "a.jpg,c.png," before the trailing comma is trimmed.
                                        mAttachmentFile = mData.getDocumentsString();
                                        String[] arrStr = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<>(Arrays.asList(arrStr));
                                        // Requires the comma-separated DocumentsString entries to
                                        // be in the same order as the listed documents; if
                                        // position is past its end, remove throws, the catch
                                        // prints it and nothing is sent.
                                        list.remove(position);
                                        String strMultiAddressId = "";
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                strMultiAddressId = strMultiAddressId + list.get(i) + ",";
                                            }
                                        }

                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(strMultiAddressId));

                                        // The string is empty only when the removed entry was the
                                        // last one, in which case an empty document string is
                                        // sent.
                                        if (strMultiAddressId != null && !strMultiAddressId.isEmpty()) {
                                            strMultiAddressId = BaseActivity.removeLastComma(strMultiAddressId);
                                        } else {
                                            strMultiAddressId = "";
                                        }

                                        String mNoticeDetailId = mData.getNoticeDetailId();
                                        getDeleteAttachment(mNoticeDetailId, strMultiAddressId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            AB.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AB.show();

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

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                // Applied once per created holder, so recycled rows keep the bold Roboto face.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = view.findViewById(R.id.btnDeleteAttechment);
                // The delete button is made visible in every attachment row of this list.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }


        /**
         * Sends the user id, the remaining document string, "0" and the notice id. On success it
         * reloads notices through NoticeListActivitiy.getNoticeData and closes the attachment
         * dialog, so mContext must be that activity here.
         */
        private void getDeleteAttachment(String noticeDetailId, String documents) {
            try {
                if (((BaseActivity) mContext).isOnline()) {

                    // Non-cancelable progress dialog, closed in both onResponse and onFailure so
                    // it cannot remain on screen after a reply.
                    final ProgressDialog dialog = new ProgressDialog(mContext);
                    dialog.setMessage("Please Wait...");
                    dialog.setCancelable(false);
                    dialog.show();

                    String strUserId = ((BaseActivity) mContext).getUserId_2();
                    Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteNoticeAttachment(strUserId, documents, "0",noticeDetailId);
                    mCall.enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                            CommonStringModel mResponse = response.body();

                            // Success needs a non-null body whose resultflag equals "1" ignoring
                            // case; any other body only shows its message, and a null body, as
                            // Retrofit gives for non-2xx replies, shows nothing.
                            if (mResponse != null && mResponse.getResultflag() != null && !mResponse.getResultflag().isEmpty() &&
                                    mResponse.getResultflag().equalsIgnoreCase("1")) {

                                if (mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mResponse.getMessage());

                                }

                                    ((NoticeListActivitiy) mContext).getNoticeData();
                                    // Closing the attachment dialog makes the next tap rebuild it
                                    // from the reloaded data instead of showing stale entries.
                                    if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                        mShowActionDialog.dismiss();
                                    }

                            } else if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResponse.getMessage());
                            }

                            if (dialog.isShowing()) {

                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            // A network failure only closes the progress dialog; no message is
                            // shown.
                            if (dialog.isShowing()) {

                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Offline, no request is made and the attachment list stays unchanged.
                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    }

    /**
     * Reads mActionArray, so callers fill it before calling. The dialog is not cancelable, so back
     * and outside taps do nothing; only the close button or a successful attachment delete
     * dismisses it.
     */
    public void showAttachmentDialog(NoticeListModel.DataList data) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("Attachment List");

            RecyclerView mRecyclerViewYear = dialogView.findViewById(R.id.recyclerViewYear);

            // A grid with span count 1 lays the attachments out as a single column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mRecyclerViewYear.setLayoutManager(mLayoutManager);
            ActionListDataAdpter mMonthListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, data);
            mRecyclerViewYear.setAdapter(mMonthListDataAdpter);

            ImageView btnClose = dialogView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // Sets the window animation style before show so the dialog animates on entry.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the user id, the notice's document string, "1" and the notice id; unlike attachment
     * deletion, success sends a broadcast instead of reloading or editing mList, so the row only
     * disappears if a receiver of that action refreshes the list.
     */
    private void getDeleteNotice(String noticeDetailId, String documents) {
        try {
            if (((BaseActivity) mContext).isOnline()) {

                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                String strUserId = ((BaseActivity) mContext).getUserId_2();
                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().GetDeleteNotice(strUserId, documents, "1",noticeDetailId);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel mResponse = response.body();

                        if (mResponse != null && mResponse.getResultflag() != null && !mResponse.getResultflag().isEmpty() &&
                                mResponse.getResultflag().equalsIgnoreCase("1")) {

                            if (mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResponse.getMessage());

                            }

                            Intent intent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                            // receivers in applications that are in the stopped state.
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Notice_Add_Update));
                            mContext.sendBroadcast(intent);

                        } else if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                            Common.showToast(mContext, mResponse.getMessage());
                        }

                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On failure only the progress dialog is closed and the row stays in the
                        // list.
                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }
                    }
                });
            } else {
                // Offline, the confirmation ends with this toast and nothing is sent.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


}

/*
 * Shows a driver's salary records as RecyclerView rows and lets the user edit or delete a record,
 * search the list, and open, view or delete its attached documents. Rows bind from mFilterList,
 * which getFilter swaps between the full mList and a filtered copy. Edit opens
 * AddNewDriverSalaryDetailActivity with the row as an extra. Deleting a record goes through a
 * confirm dialog, then a Retrofit call, then a broadcast. The attachment button fills the shared
 * mActionArray and opens a dialog backed by the inner ActionListDataAdpter, whose delete path
 * rebuilds a comma-separated file string and asks the server to store it. The host Activity is
 * cast to BaseActivity throughout, and to DriverSalaryDetailListActivitiy after an attachment is
 * deleted, so it must be that class.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewDriverSalaryDetailActivity;
import com.ant.jashpackaging.activity.transport.DriverSalaryDetailListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DriverSalarydetailListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so the host screen can narrow rows by text. The adapter holds two list
 * references, and getItemCount and onBindViewHolder read only mFilterList, so the rows follow
 * whatever the last filter result was.
 */
public class DriverSalaryDetailListAdapter extends RecyclerView.Adapter<DriverSalaryDetailListAdapter.ViewHolder> implements Filterable {
    private Activity mContext;
    private LayoutInflater viewinflater = null;

    /**
     * Unfiltered source list, as passed in by the constructor. Every filter pass searches this
     * list, and an empty query restores it.
     */
    private ArrayList<DriverSalarydetailListModel.DataList> mList = new ArrayList<>();
    /**
     * The list currently on screen. After construction it is the same object as mList;
     * publishResults later points it at a new filtered list or back at mList.
     */
    private ArrayList<DriverSalarydetailListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Time of the last accepted attachment click, in SystemClock.elapsedRealtime milliseconds. It
     * is shared by all rows, so the debounce applies across the whole list and not per row.
     */
    private long mLastClickTime = 0;
    /**
     * Documents of the row whose attachment dialog was opened last. The same ArrayList object is
     * handed to ActionListDataAdpter, so clearing and refilling it changes what that dialog lists.
     */
    private ArrayList<DriverSalarydetailListModel.SalaryDocument> mActionArray = new ArrayList<>();
    /**
     * Kept as a field so the inner adapter can close the attachment dialog after a successful
     * attachment delete.
     */
    private AlertDialog actionAlertDialog;
    private String mStrVehicleId = "";
    private DeleteDataListner mDeleteItem;

    /**
     * The given list is stored by reference, not copied, so changes the caller makes to itemArray
     * show up here once notifyDataSetChanged is called.
     */
    public DriverSalaryDetailListAdapter(Activity activity, ArrayList<DriverSalarydetailListModel.DataList> itemArray) {
        this.mContext = activity;
        this.mList = itemArray;
        this.mFilterList = this.mList;
    }

    public void deleteCartItemListner(DeleteDataListner listener) {
        this.mDeleteItem = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_salary_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // Each field below sets both the text and the visibility in both branches. Holders are
            // reused, so a row with a value followed by a row without one would otherwise keep
            // stale text or a visible container.
            if (mFilterList != null) {
                final DriverSalarydetailListModel.DataList tmp = mFilterList.get(position);
                // PF, ESI, PTAX, remarks, room rent and petrol rows hide their whole container
                // when empty. The ":-" placeholder is still written so the TextView is reset.
                if (tmp.getPfAmount() != null && !tmp.getPfAmount().isEmpty()) {
                    holder.llNumber.setVisibility(View.VISIBLE);
                    holder.txtNumber.setText(": " + Html.fromHtml(tmp.getPfAmount()));
                } else {
                    holder.txtNumber.setText(":-");
                    holder.llNumber.setVisibility(View.GONE);
                }
                if (tmp.getpFESIAmount() != null && !tmp.getpFESIAmount().isEmpty()) {
                    holder.llPFESI.setVisibility(View.VISIBLE);
                    holder.txtPFEsiAmount.setText(": " + Html.fromHtml(tmp.getpFESIAmount()));
                } else {
                    holder.txtPFEsiAmount.setText(":-");
                    holder.llPFESI.setVisibility(View.GONE);
                }

                if (tmp.getpFPTAXAmount() != null && !tmp.getpFPTAXAmount().isEmpty()) {
                    holder.llPFPTAX.setVisibility(View.VISIBLE);
                    holder.txtPFPTAXAmount.setText(": " + Html.fromHtml(tmp.getpFPTAXAmount()));
                } else {
                    holder.txtPFPTAXAmount.setText(":-");
                    holder.llPFPTAX.setVisibility(View.GONE);
                }

                // Start date and per-hours salary have no container to hide, so an empty value
                // stays visible as ":-".
                if (tmp.getStartDate() != null && !tmp.getStartDate().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getStartDate()));
                } else {
                    holder.txtName.setText(":-");
                }
                if (tmp.getPerHoursSalary() != null && !tmp.getPerHoursSalary().isEmpty()) {
                    holder.txtUnitName.setText(": " + Html.fromHtml(tmp.getPerHoursSalary()));
                } else {
                    holder.txtUnitName.setText(":-");
                }

                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                } else {
                    holder.txtRemarks.setText(":-");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                if (tmp.getRoomRentPerMonth() != null && !tmp.getRoomRentPerMonth().isEmpty()) {
                    holder.llRoomRent.setVisibility(View.VISIBLE);
                    holder.txtRoomRent.setText(": " + Html.fromHtml(tmp.getRoomRentPerMonth()));
                } else {
                    holder.txtRoomRent.setText(":-");
                    holder.llRoomRent.setVisibility(View.GONE);
                }

                if (tmp.getPetrolPerDay() != null && !tmp.getPetrolPerDay().isEmpty()) {
                    holder.llPetrolAllowance.setVisibility(View.VISIBLE);
                    holder.txtPetrolAllowance.setText(": " + Html.fromHtml(tmp.getPetrolPerDay()));
                } else {
                    holder.txtPetrolAllowance.setText(":-");
                    holder.llPetrolAllowance.setVisibility(View.GONE);
                }

                // The attachment button appears only when the row has at least one salary
                // document. That also keeps the click handler from copying an empty or null list.
                if (tmp.getSalaryDocuments() != null && tmp.getSalaryDocuments().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // The edit extras are the flag "1" under mIsEdit and the row object as a
                // Serializable. The row is looked up again in mFilterList with the bind-time
                // position when clicked.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddNewDriverSalaryDetailActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                // Delete asks for confirmation first. Only YES reaches getDeleteDriverSalary, with
                // the record id, unit id and employee id captured from tmp at bind time.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Salary Detail ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                try {
                                    getDeleteDriverSalary(tmp.getEmployeeSalaryDetailId(), tmp.getUnitId(), tmp.getEmpId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Debounce: clicks that come within 1000 ms of the last accepted one
                            // are dropped. For example, with an accepted click at 5000 ms and
                            // another at 5600 ms, the difference is 600, which is less than 1000,
                            // so it returns without opening a second dialog.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // Clear before addAll so the dialog lists only this row's
                                // documents, not those of a row opened earlier.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getSalaryDocuments());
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
            // Any bind error is logged and the row is left partly bound instead of crashing the
            // list.
            Common.writelog("DriverSalaryDetailListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, not mList, so the count matches what onBindViewHolder can index
        // after filtering.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Defaults to the current visible list. If the search loop throws, the screen
                // keeps what it already showed.
                ArrayList<DriverSalarydetailListModel.DataList> resultList = mFilterList;

                // An empty query resets to the full list instead of running the loop.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<DriverSalarydetailListModel.DataList> filteredList = new ArrayList<>();
                        for (DriverSalarydetailListModel.DataList item : mList) {
                            // Case-insensitive substring match on three fields only: remarks, PF
                            // amount and per-hours salary. For example, the query "50" matches a
                            // row whose PF amount is "1500". Null or empty fields never match.
                            if ((item.getRemarks() != null && !item.getRemarks().isEmpty() && item.getRemarks().toLowerCase().contains(charString.toLowerCase()))
                                    || (item.getPfAmount() != null && !item.getPfAmount().isEmpty() && item.getPfAmount().toLowerCase().contains(charString.toLowerCase()))
                                    || (item.getPerHoursSalary() != null && !item.getPerHoursSalary().isEmpty() && item.getPerHoursSalary().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(item);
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
                // Filtering may run on a worker thread, but publishResults runs on the UI thread,
                // so the list swap and notifyDataSetChanged happen where the RecyclerView reads
                // them.
                mFilterList = (ArrayList<DriverSalarydetailListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up every row view once when the holder is created, so binding does not call
     * findViewById again. llDataMainView is looked up here but not used by onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtUnitName, txtName, txtNumber, txtRemarks, txtPFEsiAmount, txtPFPTAXAmount, txtRoomRent, txtPetrolAllowance, btnViewAttechment, btnEdit, btnDelete;
        View llNumber, llRemarks, llPFESI, llPFPTAX, llRoomRent, llPetrolAllowance, llDataMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            txtUnitName = (TextView) itemView.findViewById(R.id.txtUnitName);
            txtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);
            txtPFEsiAmount = (TextView) itemView.findViewById(R.id.txtPFEsiAmount);
            txtPFPTAXAmount = (TextView) itemView.findViewById(R.id.txtPFPTAXAmount);
            txtRoomRent = (TextView) itemView.findViewById(R.id.txtRoomRent);
            txtPetrolAllowance = (TextView) itemView.findViewById(R.id.txtPetrolAllowance);
            llNumber = itemView.findViewById(R.id.llNumber);
            llPFESI = itemView.findViewById(R.id.llPFESI);
            llPFPTAX = itemView.findViewById(R.id.llPFPTAX);
            btnViewAttechment = (TextView) itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) itemView.findViewById(R.id.btnEdit);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);
            llRemarks = itemView.findViewById(R.id.llRemarks);
            llPetrolAllowance = itemView.findViewById(R.id.llPetrolAllowance);
            llRoomRent = itemView.findViewById(R.id.llRoomRent);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Builds a fresh dialog on each call and lists mActionArray, which the attachment click has
     * just filled. dataList is passed through so attachment deletes know the record id and its
     * stored file string.
     */
    public void showAttachmentDialog(DriverSalarydetailListModel.DataList dataList) {
        try {
            AlertDialog.Builder builderAction = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builderAction.setView(view);
            // Not cancelable, so back or an outside touch does not close it. Only btnClose or a
            // successful attachment delete dismisses it.
            builderAction.setCancelable(false);
            actionAlertDialog = builderAction.create();

            TextView txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            // A span count of 1 lays the attachments out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            DriverSalaryDetailListAdapter.ActionListDataAdpter actionListDataAdpter = new DriverSalaryDetailListAdapter.ActionListDataAdpter(mContext, mActionArray, dataList);
            recyclerView.setAdapter(actionListDataAdpter);
            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionAlertDialog.dismiss();
                }
            });

            // The window animation is set on the created dialog before show() so it applies when
            // the dialog opens.
            actionAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            actionAlertDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Adapter for the attachment dialog. Its row positions index mList, the shared mActionArray,
     * and the same position is used to remove an entry from the record's comma-separated file
     * string.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<DriverSalarydetailListModel.SalaryDocument> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * Replaced in the constructor by the salary row whose attachments are shown. Its id and
         * document string drive getDeleteAttachment.
         */
        private DriverSalarydetailListModel.DataList mData = new DriverSalarydetailListModel().new DataList();

        public ActionListDataAdpter(Activity activity, ArrayList<DriverSalarydetailListModel.SalaryDocument> ArrayData, DriverSalarydetailListModel.DataList dataList) {
            this.mContext = activity;
            this.mList = ArrayData;
            this.mData = dataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final DriverSalarydetailListModel.SalaryDocument tmp = mList.get(position);
                    // The title is numbered from one, so the first document shows "Attachment File
                    // 1". A document with an empty URL keeps its row but gets a blank title.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // Take the file extension to choose between the PDF and image viewer
                                    String[] words = tmp.getFileUrl().replace(".", ",").split(",");
                                    // The last piece after splitting is taken as the extension.
                                    // For example, "docs/a.v2.pdf" becomes "docs/a,v2,pdf", which
                                    // splits to three parts, and the last part is "pdf". A URL
                                    // with no dot or comma yields the whole URL, which then goes
                                    // to the image viewer.
                                    String extension = words[words.length - 1];
                                    // Only a "pdf" extension, in any letter case, opens
                                    // PdfViewActivity; every other extension opens
                                    // ImageViewActivity with the same Name and Url extras.
                                    if (extension != null && extension.equalsIgnoreCase("pdf")) {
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
                    // Deleting an attachment does not call a per-file endpoint. It rebuilds the
                    // full remaining file list and sends that to the server for the record.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    try {
                                        mAttachmentFile = mData.getSalaryDocumentsString();
                                        // The stored string is split on commas, and the list is
                                        // wrapped in a new ArrayList because the fixed-size list
                                        // from Arrays.asList would throw on remove.
                                        String[] arrOfFile = mAttachmentFile.split(",");
                                        List<String> fileList = new ArrayList<>(Arrays.asList(arrOfFile));
                                        // Removes by the dialog row position, so this relies on
                                        // the document string and mActionArray listing files in
                                        // the same order. For example, "a.pdf,b.jpg,c.png" with
                                        // position 1 leaves a.pdf and c.png.
                                        fileList.remove(position);
                                        String strImgs = "";
                                        // Each remaining name gets a trailing comma, so the
                                        // example becomes "a.pdf,c.png,", and removeLastComma is
                                        // applied to that string below. If nothing remains,
                                        // strImgs stays "".
                                        if (fileList.size() > 0) {
                                            String attachmentFile = "";
                                            for (int i = 0; i < fileList.size(); i++) {
                                                attachmentFile += fileList.get(i) + ",";
                                            }
                                            strImgs = attachmentFile;
                                        }
                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(strImgs));
                                        String strPath = "";
                                        // When the last file was removed, strPath stays "" and the
                                        // delete call sends an empty path for the record.
                                        if (strImgs != null && !strImgs.isEmpty()) {
                                            strPath = ((BaseActivity) mContext).removeLastComma(strImgs);
                                        }
                                        getDeleteAttachment(mData.getEmployeeSalaryDetailId(), strPath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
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

        /**
         * Reads the shared mActionArray, so its count changes if that list is refilled while this
         * adapter is still attached.
         */
        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds the title and delete views for one attachment row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                // The delete button is forced visible for every attachment row, whatever the row
                // layout sets by default.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
        /**
         * Checks connectivity first; offline, it shows the connection toast and makes no request.
         * Online, a non-cancelable progress dialog blocks input until onResponse or onFailure
         * dismisses it.
         */
        private void getDeleteAttachment(String salaryDetailId, String Path) {
            try {
                if (((BaseActivity) mContext).isOnline()) {
                    final ProgressDialog dialog = new ProgressDialog(mContext);
                    dialog.setMessage("Please Wait...");
                    dialog.setCancelable(false);
                    dialog.show();
                    ((BaseActivity) mContext).callRetrofitServices().getDeleteDriverSalaryAllAttachment(((BaseActivity) mContext).getUserId_2(), Path, salaryDetailId).enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                            final CommonStringModel mModel = response.body();
                            // Success is a non-null body whose result flag equals "1", ignoring
                            // case. Any other flag, or a null body, counts as failure, and a
                            // server message is shown only if present.
                            if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                                if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mModel.getMessage());
                                }
                                ((DriverSalaryDetailListActivitiy) mContext).getDriverSalaryData();
                                if (actionAlertDialog != null && actionAlertDialog.isShowing()) {
                                    actionAlertDialog.dismiss();
                                }
                            } else {
                                if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mModel.getMessage());
                                }
                            }
                            // The progress dialog is closed on both the success and the failure
                            // branch, after the result has been handled.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        // On a network or parse failure the progress dialog is closed but no
                        // message is shown, and the attachment dialog stays open.
                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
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
     * Same request pattern as getDeleteAttachment: an online check, a blocking progress dialog, an
     * asynchronous Retrofit call, and a result flag of "1" for success.
     */
    private void getDeleteDriverSalary(String SalaryDetailId, String unitId, String empId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetDeleteDriverSalary(((BaseActivity) mContext).getUserId_2(),"0",empId, SalaryDetailId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call <CommonStringModel> call, Response <CommonStringModel> response) {
                        final CommonStringModel mModel = response.body();
                        // When the flag is not "1", this list stays as it is and only the server
                        // message, if any, is shown.
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            // On success, this list is not changed directly. Instead, a broadcast
                            // with the driver salary add/update action is sent so that registered
                            // receivers can refresh.
                            Intent broadCastIntent = new Intent();
                            broadCastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            broadCastIntent.setAction(mContext.getString(R.string.broadcast_Driver_Salary_Add_Update));
                            mContext.sendBroadcast(broadCastIntent);
                        } else {
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        // The progress dialog is dismissed after the result has been handled, in
                        // both the success and the failure branch.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // A failed call only closes the progress dialog; no message is shown, no
                    // broadcast is sent, and the row stays in the list.
                    @Override
                    public void onFailure(Call <CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                // Offline, the delete is not sent and the user sees the connection message
                // instead.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

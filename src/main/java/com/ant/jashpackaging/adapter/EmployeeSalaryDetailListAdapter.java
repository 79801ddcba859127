/*
 * Displays a list of an employee's salary-detail records in a RecyclerView and lets the user edit,
 * delete, search and open each record's attachments. onBindViewHolder fills each row from
 * mFilterList, hides optional sections whose value is empty, and wires three buttons. Edit opens
 * the add/edit salary screen with the row. Delete asks for confirmation and then calls the salary
 * delete service, which sends a broadcast on success. The attachment button copies the row's
 * documents into the shared mActionArray and shows a dialog whose nested adapter opens each file
 * in a PDF or image viewer or deletes it through a second service call. getFilter swaps
 * mFilterList between the full list and a search result.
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
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.employee.AddNewEmployeeSalaryDetailActivity;
import com.ant.jashpackaging.activity.employee.EmployeeSalaryDetailListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeSalarydetailListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeSalaryDetailListAdapter extends RecyclerView.Adapter<EmployeeSalaryDetailListAdapter.ViewHolder> implements Filterable {
    /**
     * Host activity; the click handlers and both service calls cast it to BaseActivity, and
     * attachment deletion also casts it to EmployeeSalaryDetailListActivitiy, so the adapter must
     * be created from such an activity.
     */
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered data. The filter always searches this list, and an empty query restores it.
     */
    private ArrayList<EmployeeSalarydetailListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows actually shown. Positions, counts and the edit extra all index into this list, not into
     * mList.
     */
    private ArrayList<EmployeeSalarydetailListModel.DataList> mFilterList = new ArrayList<>();
    private AlertDialog mShowActionDialog;
    private long mLastClickTime = 0;
    /**
     * One list instance is reused for every attachment dialog. The nested adapter holds this same
     * reference, so opening another row's dialog replaces the contents it shows.
     */
    private ArrayList<EmployeeSalarydetailListModel.SalaryDocument> mActionArray = new ArrayList<>();
    private String mStrVehicleId="";

    public EmployeeSalaryDetailListAdapter(Activity context, ArrayList<EmployeeSalarydetailListModel.DataList> mArrayData) {
        this.mContext = context;
        this.mList = mArrayData;
        // Both fields point to the same list until a filter runs, so the unfiltered view needs no
        // copy.
        this.mFilterList = mList;
    }

    // Sets the listener for delete events
    public void deleteCartItemListner(DeleteDataListner mlsner) {
        mDeleteItem = mlsner;
    }

    @Override
    public EmployeeSalaryDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View contactView = inflater.inflate(R.layout.employee_salary_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(contactView);
    }

    /**
     * Binds one salary row. Each optional amount follows the same pattern: when present, its
     * container is shown and the text is HTML-decoded and prefixed with ": ". When null or empty,
     * the text becomes ":-" and the container is hidden. Both branches set visibility because
     * recycled holders keep the state of the previous row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            // Any exception while binding is caught and only logged, so a failing row keeps
            // whatever its views last showed.
            if (mFilterList != null) {
                final EmployeeSalarydetailListModel.DataList tmp = mFilterList.get(position);

                if (tmp.getPfAmount() != null && !tmp.getPfAmount().isEmpty()) {
                    holder.llNumber.setVisibility(View.VISIBLE);
                    String strPf = Html.fromHtml(tmp.getPfAmount()) + "";
                    holder.txtNumber.setText(": " + strPf);
                } else {
                    holder.txtNumber.setText(":-");
                    holder.llNumber.setVisibility(View.GONE);
                }
                if (tmp.getpFESIAmount() != null && !tmp.getpFESIAmount().isEmpty()) {
                    holder.llPFESI.setVisibility(View.VISIBLE);
                    String strPfAmount = Html.fromHtml(tmp.getpFESIAmount()) + "";
                    holder.txtPFEsiAmount.setText(": " + strPfAmount);
                } else {
                    holder.txtPFEsiAmount.setText(":-");
                    holder.llPFESI.setVisibility(View.GONE);
                }
                if (tmp.getpFPTAXAmount() != null && !tmp.getpFPTAXAmount().isEmpty()) {
                    holder.llPFPTAX.setVisibility(View.VISIBLE);
                    String strPfTax = Html.fromHtml(tmp.getpFPTAXAmount()) + "";
                    holder.txtPFPTAXAmount.setText(": " + strPfTax);
                } else {
                    holder.txtPFPTAXAmount.setText(":-");
                    holder.llPFPTAX.setVisibility(View.GONE);
                }
                // Start date and per-hour salary have no container to hide. They always stay
                // visible and show ":-" when empty. Some view names don't match their content:
                // txtName shows the start date and txtUnitName the per-hour salary.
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
                    String strRemarks = Html.fromHtml(tmp.getRemarks()) + "";
                    holder.txtRemarks.setText(": "+strRemarks);
                } else {
                    holder.txtRemarks.setText(":-");
                    holder.llRemarks.setVisibility(View.GONE);
                }
                if (tmp.getRoomRentPerMonth() != null && !tmp.getRoomRentPerMonth().isEmpty()) {
                    holder.llRoomRent.setVisibility(View.VISIBLE);
                    String strRoomRent = Html.fromHtml(tmp.getRoomRentPerMonth()) + "";
                    holder.txtRoomRent.setText(": "+strRoomRent);
                } else {
                    holder.txtRoomRent.setText(":-");
                    holder.llRoomRent.setVisibility(View.GONE);
                }
                if (tmp.getPetrolPerDay() != null && !tmp.getPetrolPerDay().isEmpty()) {
                    holder.llPetrolAllowance.setVisibility(View.VISIBLE);
                    String strPetrol = Html.fromHtml(tmp.getPetrolPerDay()) + "";
                    holder.txtPetrolAllowance.setText(": "+strPetrol);
                } else {
                    holder.txtPetrolAllowance.setText(":-");
                    holder.llPetrolAllowance.setVisibility(View.GONE);
                }

                // The attachment button appears only for rows with at least one salary document,
                // so a null or empty document list hides it.
                if (tmp.getSalaryDocuments()!=null && tmp.getSalaryDocuments().size()>0){
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                }else{
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // The edit screen is told it is in edit mode with "mIsEdit" = "1" and gets the row
                // under "DataDetail". The cast requires the row model to be Serializable.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(mContext, AddNewEmployeeSalaryDetailActivity.class);
                        in.putExtra("mIsEdit", "1");
                        in.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(in);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });


                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                        alertDialogBuilder.setTitle(R.string.msg_alert);
                        alertDialogBuilder.setMessage("Are you sure you want to Delete Salary Detail ?");
                        alertDialogBuilder.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        try {
                                            // Sends the record's salary-detail id and employee id.
                                            // The service call itself sends "0" in place of the
                                            // unit id.
                                            getDeleteEmployeeSalary(tmp.getEmployeeSalaryDetailId(),tmp.getUnitId(),tmp.getEmpId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialogBuilder.show();
                    }
                });

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Ignores taps that come less than 1000 ms after the last accepted
                            // one. For example, with a tap accepted at 5000 ms elapsed, a tap at
                            // 5600 is dropped and a tap at 6100 opens the dialog. The timestamp is
                            // shared by all rows.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            if (((BaseActivity)mContext).isOnline()){
                                // Copies the tapped row's documents into the shared list before
                                // the dialog and its nested adapter are built, so the dialog shows
                                // only this row's files. When offline, no dialog opens.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getSalaryDocuments());
                                showAttachmentDialog(tmp);
                            }else {
                                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a search the RecyclerView shows only matching rows.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. performFiltering builds the result and
        // publishResults swaps it in and redraws.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts from the list currently shown, so if matching throws, the current view is
                // kept unchanged.
                ArrayList<EmployeeSalarydetailListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<EmployeeSalarydetailListModel.DataList> filteredList = new ArrayList<>();
                        for (EmployeeSalarydetailListModel.DataList row : mList) {
                            // A row matches when its remarks, PF amount or per-hour salary
                            // contains the query, ignoring case. For example, the query "50"
                            // matches a PF amount of "1500". Matching uses the raw strings, not
                            // the HTML-decoded text shown on screen.
                            if ((row.getRemarks() != null && !row.getRemarks().isEmpty() && row.getRemarks().toLowerCase().contains(charString.toLowerCase()))
                                ||(row.getPfAmount() != null && !row.getPfAmount().isEmpty() && row.getPfAmount().toLowerCase().contains(charString.toLowerCase()))
                                    ||(row.getPerHoursSalary() != null && !row.getPerHoursSalary().isEmpty() && row.getPerHoursSalary().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list reference and redraws everything. mList itself is never
                // modified by filtering.
                mFilterList = (ArrayList<EmployeeSalarydetailListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one salary row. Each optional value has a container (ll…) that
     * onBindViewHolder hides when the value is empty.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName,txtNumber,txtUnitName,txtRemarks,txtPFEsiAmount,txtPFPTAXAmount,txtRoomRent,txtPetrolAllowance;
        View llNumber,llPFESI,llPFPTAX;
        TextView btnViewAttechment,btnEdit,btnDelete;
        View llRemarks,llPetrolAllowance,llRoomRent,llDataMainView;
        public ViewHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtUnitName = itemView.findViewById(R.id.txtUnitName);
            txtRemarks = itemView.findViewById(R.id.txtRemarks);
            txtPFEsiAmount = itemView.findViewById(R.id.txtPFEsiAmount);
            txtPFPTAXAmount = itemView.findViewById(R.id.txtPFPTAXAmount);
            txtRoomRent = itemView.findViewById(R.id.txtRoomRent);
            txtPetrolAllowance = itemView.findViewById(R.id.txtPetrolAllowance);

            llNumber = itemView.findViewById(R.id.llNumber);
            llPFESI = itemView.findViewById(R.id.llPFESI);
            llPFPTAX = itemView.findViewById(R.id.llPFPTAX);

            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            llRemarks = itemView.findViewById(R.id.llRemarks);
            llPetrolAllowance = itemView.findViewById(R.id.llPetrolAllowance);
            llRoomRent = itemView.findViewById(R.id.llRoomRent);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Builds and shows the attachment dialog for one salary row. It lists mActionArray, which must
     * already hold that row's documents, in a single-column grid. The row is passed on so the
     * nested adapter can rebuild its document list when a file is deleted.
     */
    public void showAttachmentDialog(EmployeeSalarydetailListModel.DataList data) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            // The dialog cannot be dismissed by back or outside taps. It closes only through the
            // close button or after a successful attachment delete.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewAction = dialogView.findViewById(R.id.recyclerViewYear);
            recyclerViewAction.setLayoutManager(new GridLayoutManager(mContext, 1));
            // Passes the shared mActionArray reference itself, not a copy, together with the row
            // whose salary-detail id and document string are used for deletion.
            ActionListDataAdpter actionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray,data);
            recyclerViewAction.setAdapter(actionListDataAdpter);

            ImageView btnCloseQty = dialogView.findViewById(R.id.btnClose);

            btnCloseQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });


            // The window animation is set on the created dialog before show() so it applies to the
            // opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Lists the attachment files of one salary row inside the attachment dialog. Tapping a row
     * opens the file, and its delete button removes that file from the row's comma-separated
     * document string on the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<EmployeeSalarydetailListModel.SalaryDocument>
                mList = new ArrayList<>();
        private String mAttachmentFile="";
        /**
         * Replaced by the constructor's row. It supplies the salary-detail id and document string
         * used for deletion.
         */
        private EmployeeSalarydetailListModel.DataList mData = new EmployeeSalarydetailListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<EmployeeSalarydetailListModel.SalaryDocument> actionArrayList,EmployeeSalarydetailListModel.DataList data) {
            this.mContext = context;
            this.mList = actionArrayList;
            this.mData = data;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View contactView = inflater.inflate(R.layout.development_action_list_raw_layout, viewGroup, false);

            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(contactView);

        }
        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder viewHolder, int position) {
            try {
                if (mList != null) {
                    final EmployeeSalarydetailListModel.SalaryDocument tmp = mList.get(position);
                    // Titles are numbered from 1 by position, for example "Attachment File 2" for
                    // position 1. A document without a URL gets a blank title, and tapping it does
                    // nothing.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        viewHolder.txtMainTitle.setText("Attachment File "+(position + 1));

                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }
                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {

                                    // The extension is the text after the last dot. For example,
                                    // "files/slip.v2.PDF" becomes the pieces "files/slip", "v2",
                                    // "PDF", so the last piece is "PDF". A URL with no dot yields
                                    // the whole URL as the last piece.
                                    String[] separated = tmp.getFileUrl().replace(".", ",").split(",");
                                    String strDoc = separated[separated.length - 1];
                                    // Only a "pdf" extension, in any case, opens the PDF viewer.
                                    // Every other file, including one without an extension, goes
                                    // to the image viewer. Both get the URL under "Url" and an
                                    // empty "Name".
                                    if (strDoc != null && strDoc.equalsIgnoreCase("pdf")) {
                                        Intent in = new Intent(mContext, PdfViewActivity.class);
                                        in.putExtra("Name", "");
                                        in.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(in);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent in1 = new Intent(mContext, ImageViewActivity.class);
                                        in1.putExtra("Name", "");
                                        in1.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(in1);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                            alertDialogBuilder.setTitle(R.string.msg_alert);
                            alertDialogBuilder.setMessage("Are you sure you want to delete attachment ?");
                            alertDialogBuilder.setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            try {
                                                // Rebuilds the row's document list without the
                                                // chosen file. It splits the stored comma-separated
                                                // string and removes the entry at this row's
                                                // position, which relies on the string listing files
                                                // in the same order as the displayed documents.
                                                mAttachmentFile = mData.getSalaryDocumentsString();
                                                String[] separated = mAttachmentFile.split(",");
                                                List<String> list1 = new ArrayList<>(Arrays.asList(separated));
                                                list1.remove(position);

                                                String strFileName="";
                                                // Joins the remaining names, each followed by a
                                                // comma. For example, removing index 1 from
                                                // "a.jpg,b.pdf,c.png" gives "a.jpg,c.png," before
                                                // the trailing comma is handled.
                                                if (list1.size() > 0) {
                                                    for (int i = 0; i < list1.size(); i++) {
                                                        strFileName += list1.get(i) + ",";
                                                    }
                                                }
                                                Common.showLog("FilePath::",BaseActivity.removeLastComma(strFileName));
                                                // When the only file was removed, the joined string
                                                // stays empty and is sent as is, skipping the comma
                                                // trimming.
                                                if (strFileName!=null && !strFileName.isEmpty()){
                                                    strFileName = BaseActivity.removeLastComma(strFileName);
                                                }
                                                // The server receives the full replacement list of
                                                // remaining files keyed by the salary-detail id,
                                                // rather than the single file to delete.
                                                getDeleteAttachment(mData.getEmployeeSalaryDetailId(),strFileName);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            alertDialogBuilder.show();

                        }
                    });

                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared mActionArray, so its size tracks whichever row's documents were
            // copied in last.
            return mList.size();
        }

        /**
         * The first parameter, named empId, receives the salary-detail id from the delete handler.
         * When offline, a toast is shown and no request is made.
         */
        private void getDeleteAttachment(String empId, final String strFileName) {
            try {
                if (((BaseActivity)mContext).isOnline()){
                    // The non-cancellable progress dialog blocks the screen until the asynchronous
                    // call answers. Both onResponse and onFailure dismiss it.
                    final ProgressDialog dialog=new ProgressDialog(mContext);
                    dialog.setMessage("Please Wait...");
                    dialog.setCancelable(false);
                    dialog.show();
                    ((BaseActivity)mContext).callRetrofitServices().getDeleteSalaryAllAttachment(((BaseActivity)mContext).getUserId_2(),strFileName,empId).enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                            CommonStringModel model = response.body();
                            // Success is a result flag of "1", compared ignoring case. A null
                            // body, such as from an error response, falls through to the failure
                            // branch and shows no message.
                            if (model!=null && model.getResultflag()!=null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")){
                                if (model.getMessage()!=null && !model.getMessage().isEmpty()){
                                    Common.showToast(mContext,model.getMessage());
                                }

                                ((EmployeeSalaryDetailListActivitiy)mContext).getEmployeeSalaryData();

                                // After a successful delete, the host activity reloads its salary
                                // data and the attachment dialog is closed, so the user never sees
                                // the stale file list.
                                if (mShowActionDialog!=null && mShowActionDialog.isShowing()){
                                    mShowActionDialog.dismiss();
                                }
                            }else {
                                if (model!=null && model.getMessage()!=null && !model.getMessage().isEmpty()){
                                    Common.showToast(mContext,model.getMessage());
                                }
                            }
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            // A network failure only removes the progress dialog and shows no
                            // message.
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    });
                }else {
                    Common.showToast(mContext,mContext.getString(R.string.msg_connection));
                }
            } catch (Exception e){
                Common.printStackTrace(e);
            }

        }


        /**
         * Holds one attachment row. The delete button is forced visible for every row, and the
         * title uses the app's bold typeface.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public View ll_MainView;
            public TextView txtMainTitle,btnDeleteAttechment;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Deletes a whole salary record through the service. It sends the user id, "0", the employee
     * id and the salary-detail id. When offline, a toast is shown and nothing is sent.
     */
    private void getDeleteEmployeeSalary(String salaryDetailId, String unitId, String empId) {
        try {
            if (((BaseActivity)mContext).isOnline()){
                // The progress dialog cannot be cancelled by the user. It is dismissed only by the
                // response or failure callback.
                final ProgressDialog dialog=new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity)mContext).callRetrofitServices().GetDeleteEmployeeSalary(((BaseActivity)mContext).getUserId_2(),"0",empId,salaryDetailId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success is a result flag of "1", compared ignoring case. Only then is
                        // the broadcast sent, and any server message is shown in either case.
                        if (model!=null && model.getResultflag()!=null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")){
                            if (model.getMessage()!=null && !model.getMessage().isEmpty()){
                                Common.showToast(mContext,model.getMessage());
                            }

                            // On success the adapter changes none of its own lists. The row
                            // disappears only if a receiver of this broadcast reloads the data.
                            Intent intent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                            // receivers in packages that are in the stopped state.
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Employee_Add_Update));
                            mContext.sendBroadcast(intent);

                        }else {
                            if (model!=null && model.getMessage()!=null && !model.getMessage().isEmpty()){
                                Common.showToast(mContext,model.getMessage());
                            }
                        }
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only removes the progress dialog and shows no message,
                        // leaving the list as it was.
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                });
            }else {
                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e){
            Common.printStackTrace(e);
        }
    }

}

/*
 * Lists employee designations in a RecyclerView with a name search filter and edit and delete
 * buttons on each row. mList holds the full list and mFilterList holds the rows on screen; both
 * start as the same list, and getFilter later replaces mFilterList with a matching subset or with
 * mList again. Edit sends a broadcast carrying the designation's Id and Name for a receiver
 * elsewhere to handle. Delete asks for confirmation, calls the delete service through Retrofit,
 * and on success sends an update broadcast, so the list on screen changes only when that
 * broadcast's receiver reloads it.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeDesignationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignationMasterListAdapter extends RecyclerView.Adapter<DesignationMasterListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private ArrayList<EmployeeDesignationListModel.DataList> mList = new ArrayList<>();
    private ArrayList<EmployeeDesignationListModel.DataList> mFilterList = new ArrayList<>();
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    /**
     * Shared by every row's edit button, so a second edit tap on any row within one second of the
     * last accepted one is ignored.
     */
    private long mLastClickTime = 0;


    public DesignationMasterListAdapter(Activity mContext, ArrayList<EmployeeDesignationListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Both fields point at the same list, so until a filter runs the rows on screen are the
        // full list.
        this.mFilterList = this.mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.designation_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // Positions index the filtered list, not mList, because getItemCount also counts
                // mFilterList.
                EmployeeDesignationListModel.DataList tmp = mFilterList.get(position);
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    // Concatenating the Spanned result with a String turns it into plain text, so
                    // HTML tags are removed but any styling they carried is lost.
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtName.setText(":-");
                }

                // Listeners are attached again on every bind and capture this bind's tmp, so a
                // recycled holder always acts on the item it currently shows.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // SystemClock.elapsedRealtime is monotonic; for example, an accepted tap
                        // at 5000 ms followed by one at 5600 ms gives 600, which is under 1000 and
                        // ignored, while a tap at 6100 ms gives 1100 and is handled.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent();
                        intent.putExtra("Id", tmp.getId());
                        intent.putExtra("Name", tmp.getName());
                        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers in
                        // stopped application packages; a receiver must register the same action
                        // string from resources to get it.
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        intent.setAction(mContext.getString(R.string.broadcast_Designation_Edit_Update));
                        mContext.sendBroadcast(intent);
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion goes through a YES/NO dialog; only YES calls
                        // getDeleteDesignation, and NO just dismisses the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Designation ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    getDeleteDesignation(tmp.getId());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the filtered list, so it matches the positions onBindViewHolder
        // reads.
        return mFilterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View llDataMainView;
        TextView txtName, txtNumber, txtUnitName, btnViewAttechment, btnEdit, btnDelete;
        View llUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtUnitName = itemView.findViewById(R.id.txtUnitName);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
            llUnit = itemView.findViewById(R.id.llUnit);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores the full list; otherwise a case-insensitive substring
                // match on the name is used, and items with a null or empty name are left out, so
                // the query "man" keeps "Manager" and "Store Manager" but drops "Supervisor".
                String charString = constraint.toString();
                // The default is the list currently shown, so if the loop throws, the rows on
                // screen stay the same.
                ArrayList<EmployeeDesignationListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    // The result is built here on the filter's worker thread; publishResults
                    // assigns it to mFilterList on the main thread.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<EmployeeDesignationListModel.DataList> filteredList = new ArrayList<>();
                        // The scan always runs over the full mList, so narrowing "ma" to "man"
                        // searches every designation again, not just the previous matches.
                        for (EmployeeDesignationListModel.DataList dataList1 : mList) {
                            if (dataList1.getName() != null && !dataList1.getName().isEmpty()) {
                                if (dataList1.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(dataList1);
                                }
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Filter calls publishResults on the main thread; the whole displayed list is
                // swapped and every row is redrawn.
                mFilterList = (ArrayList<EmployeeDesignationListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Runs only when online: a non-cancelable progress dialog blocks the screen while the delete
     * request for the current user and this designation id runs asynchronously, and it is
     * dismissed from both onResponse and onFailure.
     */
    private void getDeleteDesignation(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetDeleteDesignation(((BaseActivity) mContext).getUserId_2(),mId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel tmp = response.body();
                        // Success requires the result flag "1" (case ignored); a null body or any
                        // other flag only shows the server's message if one came back, and nothing
                        // is removed locally.
                        if (tmp != null && tmp.getResultflag() != null && !tmp.getResultflag().isEmpty() && tmp.getResultflag().equalsIgnoreCase("1")) {
                            if (tmp.getMessage() != null && tmp.getMessage().isEmpty() == false) {
                                Common.showToast(mContext, tmp.getMessage());
                            }
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            // This update action is a different string from the edit action used
                            // by the row's edit button.
                            intent.setAction(mContext.getString(R.string.broadcast_Designation_Update));
                            mContext.sendBroadcast(intent);
                        } else {
                            if (tmp != null) {
                                if (tmp.getMessage() != null && tmp.getMessage().isEmpty() == false) {
                                    Common.showToast(mContext, tmp.getMessage());
                                }
                            }
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure closes the dialog without any message to the user.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                // When offline no request is made, and only the connection message is shown.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

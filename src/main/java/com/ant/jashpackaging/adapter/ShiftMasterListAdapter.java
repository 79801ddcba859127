/*
 * Shows shift records with a search filter and an edit button and a delete button on each row. The
 * caller's list is kept as the full set in mList, while mFilterList is the set actually bound and
 * counted. Both start as the same list; a search swaps mFilterList for a new list, and clearing
 * the search sets it back to mList. Edit opens AddNewShiftActivity with the row's model. Delete
 * asks for confirmation, calls the delete-shift service and, on success, sends a broadcast rather
 * than changing either list. The Activity passed in must be a BaseActivity, since the buttons and
 * the service call cast to it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.ant.jashpackaging.activity.hr.AddNewShiftActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ShiftListModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShiftMasterListAdapter extends RecyclerView.Adapter<ShiftMasterListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private ArrayList<ShiftListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown. This is the same object as mList until a non-empty search publishes a
     * new list, and it is set back to mList when the query is emptied.
     */
    private ArrayList<ShiftListModel.DataList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;

    public ShiftMasterListAdapter(Activity context, ArrayList<ShiftListModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
        mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shift_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final ShiftListModel.DataList tmp = mFilterList.get(position);
                if (tmp.getStartTime() != null && !tmp.getStartTime().isEmpty()) {
                    // Start time, end time and category are hidden when empty and shown again
                    // for a row that has the value.
                    holder.txtStartTime.setText(": " + Html.fromHtml(tmp.getStartTime()));
                    holder.txtStartTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtStartTime.setText(":-");
                    holder.txtStartTime.setVisibility(View.GONE);
                }

                if (tmp.getEndTime() != null && !tmp.getEndTime().isEmpty()) {
                    holder.txtEndTime.setText(": " + Html.fromHtml(tmp.getEndTime()));
                    holder.txtEndTime.setVisibility(View.VISIBLE);
                } else {
                    holder.txtEndTime.setText(":-");
                    holder.txtEndTime.setVisibility(View.GONE);
                }

                if (tmp.getMachineShiftCategoryName() != null && !tmp.getMachineShiftCategoryName().isEmpty()) {
                    holder.txtShiftCategory.setText(": " + Html.fromHtml(tmp.getMachineShiftCategoryName()));
                    holder.txtShiftCategory.setVisibility(View.VISIBLE);
                } else {
                    holder.txtShiftCategory.setText(":-");
                    holder.txtShiftCategory.setVisibility(View.GONE);
                }

                // Name and unit stay visible with ":-" when empty, unlike the three fields above.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtName.setText(":-");
                }

                if (tmp.getUnitName() != null && !tmp.getUnitName().isEmpty()) {
                    holder.txtUnitName.setText(": " + Html.fromHtml(tmp.getUnitName()));
                } else {
                    holder.txtUnitName.setText(":-");
                }

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is read from mFilterList by bound position at tap time and
                        // passed as a Serializable extra, so DataList must be Serializable; edit
                        // mode is flagged with the string "1".
                        Intent intent = new Intent(mContext, AddNewShiftActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting needs an explicit YES. YES sends the captured row's id and unit
                        // id to getDeleteShift, and NO only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Shift ?");
                        builder.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        try {
                                            getDeleteShift(tmp.getId(), tmp.getUnitId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        builder.setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.show();
                    }
                });
            }
        } catch (Exception e) {
            com.ant.jashpackaging.common.Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread. The query and each field are compared in
                // lower case, and the unit name is not searched; for example, "mor" matches a row
                // named "Morning Shift".
                String charString = constraint.toString();
                ArrayList<ShiftListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    // mFilterList is assigned only in publishResults, on the UI thread.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<ShiftListModel.DataList> filteredList = new ArrayList<>();
                        // Always filters from the full mList, so a narrower query does not depend
                        // on the previous result.
                        for (ShiftListModel.DataList row : mList) {
                            if ((row.getName() != null && !row.getName().isEmpty() && row.getName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getStartTime() != null && !row.getStartTime().isEmpty() && row.getStartTime().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getEndTime() != null && !row.getEndTime().isEmpty() && row.getEndTime().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getMachineShiftCategoryName() != null && !row.getMachineShiftCategoryName().isEmpty() && row.getMachineShiftCategoryName().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        // If the loop throws, the list shown now is published again.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the bound list and redraws every row; this runs on the UI thread, the
                // same thread as onBindViewHolder.
                mFilterList = (ArrayList<ShiftListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Row views are looked up once per holder; the start time is shown in the view with id
     * txtNumber.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtStartTime, txtShiftCategory, txtEndTime, txtUnitName;
        TextView btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtStartTime = itemView.findViewById(R.id.txtNumber);
            txtShiftCategory = itemView.findViewById(R.id.txtShiftCategory);
            txtEndTime = itemView.findViewById(R.id.txtEndTime);
            txtUnitName = itemView.findViewById(R.id.txtUnitName);

            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    } // end of ViewHolder

    /**
     * Sends the delete request only when online, showing a non-cancelable wait dialog until
     * Retrofit's callback arrives. When offline it shows the connection message and sends nothing.
     */
    private void getDeleteShift(String id, String unitId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices()
                        .GetDeleteShift(((BaseActivity) mContext).getUserId_2(), unitId, id);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // Retrofit gives a null body for a non-2xx response, and that case counts
                        // as failure with no toast.
                        CommonStringModel dataModel = response.body();
                        // Success needs a resultflag of "1"; any other flag only shows the
                        // server's message, if there is one.
                        if (dataModel != null && dataModel.getResultflag() != null &&
                                !dataModel.getResultflag().isEmpty() && dataModel.getResultflag().equalsIgnoreCase("1")) {
                            if (dataModel.getMessage() != null && !dataModel.getMessage().isEmpty())
                                Common.showToast(mContext, dataModel.getMessage());
                            // The row is not removed here; the broadcast with the shift-master
                            // update action is the only signal of a successful delete.
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in
                            // stopped apps as well.
                            Intent resultIntent = new Intent();
                            resultIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            resultIntent.setAction(mContext.getString(R.string.broadcast_Shift_master_Update));
                            mContext.sendBroadcast(resultIntent);
                        } else {
                            if (dataModel != null && dataModel.getMessage() != null && !dataModel.getMessage().isEmpty())
                                Common.showToast(mContext, dataModel.getMessage());
                        }
                        // The wait dialog is closed on every response, whether it succeeded or
                        // not.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the wait dialog and shows no message.
                        if (dialog.isShowing())
                            dialog.dismiss();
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

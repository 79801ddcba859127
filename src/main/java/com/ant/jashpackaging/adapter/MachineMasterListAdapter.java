/*
 * Shows machine records in a searchable RecyclerView list, one row per record, with edit, delete
 * and assign-shift actions. Binding and counting read mFilterList, which starts as the very list
 * object passed in as mList; getFilter swaps it for a filtered copy, or back to mList when the
 * search text is empty. Edit and assign-shift open other screens with the tapped record and the
 * adapter's UnitId. Delete asks for confirmation, calls a Retrofit delete service and, when the
 * result flag is "1", sends a broadcast. The host Activity must be a BaseActivity, because casts
 * to it supply the online check, the service, the user id and the click animation.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.hr.AddNewMachineActivity;
import com.ant.jashpackaging.activity.hr.MachineShiftAssignListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MachineMasterListModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineMasterListAdapter extends RecyclerView.Adapter<MachineMasterListAdapter.ViewHolder> implements Filterable {
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    /**
     * Full, unfiltered list; it is the only source the filter searches.
     */
    private ArrayList<MachineMasterListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown; getItemCount and onBindViewHolder both read this list, never mList.
     */
    private ArrayList<MachineMasterListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Forwarded to the edit and assign-shift screens; the constructor always replaces the "0"
     * default.
     */
    private String UnitId="0";

    public MachineMasterListAdapter(Activity mContext, ArrayList<MachineMasterListModel.DataList> mLayerList,String UnitId) {
        this.mContext = mContext;
        this.mList = mLayerList;
        // Both fields point to the same list object, so changes the caller makes to its list show
        // here until a filter assigns a new mFilterList.
        this.mFilterList = this.mList;
        this.UnitId=UnitId;
    }

    public void deleteCartItemListner(DeleteDataListner mDelete) {
        this.mDeleteItem = mDelete;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.machine_master_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {
        try {
            if (mFilterList != null) {
                // The edit and assign-shift handlers look the record up again with
                // mFilterList.get(pos) when tapped, while delete uses this record captured at bind
                // time.
                final MachineMasterListModel.DataList dataList = mFilterList.get(pos);
                if (dataList.getName() != null && !dataList.getName().isEmpty()) {
                    // Html.fromHtml decodes markup and entities, but joining the result to ": "
                    // turns it into a plain String, so styling is dropped; a null or empty value
                    // shows ":-".
                    holder.txtName.setText(": " + Html.fromHtml(dataList.getName()));
                } else {
                    holder.txtName.setText(":-");
                }

                if (dataList.getMachineCode() != null && !dataList.getMachineCode().isEmpty()) {
                    holder.txtMachineCode.setText(": " + Html.fromHtml(dataList.getMachineCode()));
                } else {
                    holder.txtMachineCode.setText(":-");
                }

                if (dataList.getMachineType() != null && !dataList.getMachineType().isEmpty()) {
                    holder.txtMachineType.setText(": " + Html.fromHtml(dataList.getMachineType()));
                } else {
                    holder.txtMachineType.setText(":-");
                }

                if (dataList.getShiftName() != null && !dataList.getShiftName().isEmpty()) {
                    // Shift and supervisor lines are hidden when empty instead of showing ":-",
                    // and visibility is set in both branches because holders are recycled and may
                    // keep an earlier row's state.
                    holder.llShiftName.setVisibility(View.VISIBLE);
                    holder.txtShiftName.setText(": " + Html.fromHtml(dataList.getShiftName()));
                } else {
                    holder.txtShiftName.setText(":-");
                    holder.llShiftName.setVisibility(View.GONE);
                }

                if (dataList.getSuperVisorName() != null && !dataList.getSuperVisorName().isEmpty()) {
                    holder.llSuperVisorName.setVisibility(View.VISIBLE);
                    holder.txtSuperVisior.setText(": " + Html.fromHtml(dataList.getSuperVisorName()));
                } else {
                    holder.txtSuperVisior.setText(":-");
                    holder.llSuperVisorName.setVisibility(View.GONE);
                }

                if (dataList.getUnitName() != null && !dataList.getUnitName().isEmpty()) {
                    holder.txtUnitName.setText(": " + Html.fromHtml(dataList.getUnitName()));
                } else {
                    holder.txtUnitName.setText(":-");
                }

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(mContext, AddNewMachineActivity.class);
                        // The edit screen gets the flag as the string "1", not a boolean, and the
                        // record is sent as a Serializable extra.
                        i.putExtra("mIsEdit", "1");
                        i.putExtra("UnitId",UnitId);
                        i.putExtra("DataDetail", (Serializable) mFilterList.get(pos));
                        mContext.startActivity(i);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });


                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                        alertDialogBuilder.setTitle(R.string.msg_alert);
                        alertDialogBuilder.setMessage("Are you sure you want to Delete Machine ?");
                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                   // The delete request uses the record's own id and unit id, not
                                   // the adapter's UnitId field; a failure is only logged.
                                   getDeleteMachine(dataList.getId(),dataList.getUnitId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                        alertDialogBuilder.show();
                    }
                });


                holder.btnAssignShift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(mContext, MachineShiftAssignListActivitiy.class);
                        i.putExtra("UnitId",UnitId);
                        i.putExtra("DataDetail", (Serializable) mFilterList.get(pos));
                        mContext.startActivity(i);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

            }
        } catch (Exception e) {
            // An exception while binding is logged, so the list keeps drawing and that row may be
            // left only partly set.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return mFilterList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtMachineCode, txtMachineType, txtShiftName,
                txtSuperVisior, txtUnitName, btnViewAttechment, btnEdit, btnDelete, btnAssignShift;
        View llDataMainView, llSuperVisorName, llShiftName;

        public ViewHolder(View view) {
            super(view);

            txtName = (TextView) view.findViewById(R.id.txtName);
            txtMachineCode = (TextView) view.findViewById(R.id.txtMachineCode);
            txtMachineType = (TextView) view.findViewById(R.id.txtMachineType);
            txtShiftName = (TextView) view.findViewById(R.id.txtShiftName);
            txtSuperVisior = (TextView) view.findViewById(R.id.txtSuperVisior);
            txtUnitName = (TextView) view.findViewById(R.id.txtUnitName);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);

            btnAssignShift = (TextView) view.findViewById(R.id.btnAssignShift);
            // Forced visible on every row whatever the layout's default is.
            btnAssignShift.setVisibility(View.VISIBLE);

            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            llDataMainView = view.findViewById(R.id.llDataMainView);
            llSuperVisorName = view.findViewById(R.id.llSuperVisorName);
            llShiftName = view.findViewById(R.id.llShiftName);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a background thread and publishResults on the UI
                // thread, so only publishResults changes mFilterList.
                String Key = charSequence.toString();
                ArrayList<MachineMasterListModel.DataList> resultList = mFilterList;
                // An empty key restores the full list object itself. Otherwise a row matches if
                // any of name, machine code, type, shift or supervisor contains the key, ignoring
                // case; for example "cut" matches a name "Die Cutter". Unit name is not searched.
                if (Key.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<MachineMasterListModel.DataList> lstFiltered = new ArrayList<>();
                        for (MachineMasterListModel.DataList row : mList) {
                            if ((row.getName() != null && !row.getName().isEmpty() && row.getName().toLowerCase().contains(Key.toLowerCase()))
                                    || (row.getMachineCode() != null && !row.getMachineCode().isEmpty() && row.getMachineCode().toLowerCase().contains(Key.toLowerCase()))
                                    || (row.getMachineType() != null && !row.getMachineType().isEmpty() && row.getMachineType().toLowerCase().contains(Key.toLowerCase()))
                                    || (row.getShiftName() != null && !row.getShiftName().isEmpty() && row.getShiftName().toLowerCase().contains(Key.toLowerCase()))
                                    || (row.getSuperVisorName() != null && !row.getSuperVisorName().isEmpty() && row.getSuperVisorName().toLowerCase().contains(Key.toLowerCase()))
                            )
                                lstFiltered.add(row);
                        }
                        // mFilterList is assigned only in publishResults. If an exception is thrown, the
                        // previous mFilterList is kept and returned.
                        resultList = lstFiltered;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list that binding reads, then redraws every row, since the old and
                // new positions do not line up.
                mFilterList = (ArrayList<MachineMasterListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Posts the delete for one machine after the user confirms. Offline, it only shows a
     * connection toast. Online, it shows a progress dialog that cannot be cancelled and enqueues
     * the call with the user id, unit id and machine id in that order.
     */
    private void getDeleteMachine(String getId, String UnitId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                (((BaseActivity) mContext).callRetrofitServices().
                        GetDeleteMachineMaster(((BaseActivity) mContext).
                                        getUserId_2(), UnitId, getId))
                        .enqueue(new Callback<CommonStringModel>() {
                            @Override
                            public void onResponse(Call<CommonStringModel> call,
                                                   Response<CommonStringModel> response) {
                                CommonStringModel commonModel = response.body();
                                // Success means a non-empty result flag equal to "1", ignoring
                                // case; any other body, including a null one, counts as failure
                                // and toasts the server message if there is one.
                                if (commonModel != null && commonModel.getResultflag() != null &&
                                        !commonModel.getResultflag().isEmpty() && commonModel.getResultflag().equalsIgnoreCase("1")) {
                                    if (commonModel.getMessage() != null && !commonModel.getMessage().isEmpty()) {
                                        Common.showToast(mContext, commonModel.getMessage());
                                    }
                                    // The adapter does not remove the row itself; the list changes
                                    // only through whatever receives this broadcast, whose action
                                    // name comes from a string resource.
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    intent.setAction(mContext.getString(R.string.broadcast_Machine_master_Update));
                                    mContext.sendBroadcast(intent);
                                } else {
                                    if (commonModel != null && commonModel.getMessage() != null && !commonModel.getMessage().isEmpty()) {
                                        Common.showToast(mContext, commonModel.getMessage());
                                    }
                                }
                                // Dismissed after either branch, so the dialog closes whatever the
                                // result.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                // A network failure only closes the dialog; the user gets no
                                // message.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

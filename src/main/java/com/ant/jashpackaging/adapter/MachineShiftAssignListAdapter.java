/*
 * Shows machine-shift assignments as list rows that can be searched, edited and deleted. Rows are
 * drawn from mFilterList, which starts as the same list object as mList and is later replaced by
 * the filter's results, while mList stays the full source for every search. Edit opens
 * AssignNewMachineShiftActivity with the row's model. Delete asks for confirmation, calls the
 * Retrofit delete service and, on a success flag of "1", sends a broadcast with the
 * shift-master-update action instead of removing the row itself. The context is cast to
 * BaseActivity for the online check, the services, the user id and the click animation, so it must
 * be one.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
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
import com.ant.jashpackaging.activity.hr.AssignNewMachineShiftActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MachineMasterListModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineShiftAssignListAdapter extends RecyclerView.Adapter<MachineShiftAssignListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    /**
     * Full, unfiltered rows; each search runs over this list.
     */
    private ArrayList<MachineMasterListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed; positions in onBindViewHolder and getItemCount refer to this list.
     */
    private ArrayList<MachineMasterListModel.DataList> mFilterList = new ArrayList<>();

    /**
     * Both fields point at the caller's list, so until a filter runs the rows reflect that list
     * object directly and nothing is copied.
     */
    public MachineShiftAssignListAdapter(Activity context, ArrayList<MachineMasterListModel.DataList> mCartList) {
        this.mContext = context;
        this.mList = mCartList;
        this.mFilterList = this.mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The row layout carries machine columns as well; the ViewHolder hides those so only shift
        // and supervisor lines show here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.machine_master_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, final int position) {
        try {
            if (mFilterList != null) {
                // Uses mFilterList, not mList, so the position matches the count that getItemCount
                // reported.
                final MachineMasterListModel.DataList tmp = mFilterList.get(position);

                // A non-empty shift name is HTML-parsed and prefixed with ": "; null or empty
                // hides the whole line and leaves ":-" in the text.
                if (tmp.getShiftName() != null && !tmp.getShiftName().isEmpty()) {
                    mViewHolder.llShiftName.setVisibility(View.VISIBLE);
                    mViewHolder.txtShiftName.setText(": " + Html.fromHtml(tmp.getShiftName()));
                } else {
                    mViewHolder.txtShiftName.setText(":-");
                    mViewHolder.llShiftName.setVisibility(View.GONE);
                }

                if (tmp.getSuperVisorName() != null && !tmp.getSuperVisorName().isEmpty()) {
                    mViewHolder.llSuperVisorName.setVisibility(View.VISIBLE);
                    mViewHolder.txtSuperVisior.setText(": " + Html.fromHtml(tmp.getSuperVisorName()));
                } else {
                    mViewHolder.txtSuperVisior.setText(":-");
                    mViewHolder.llSuperVisorName.setVisibility(View.GONE);
                }

                // The model is read from mFilterList when the button is clicked. The Serializable
                // cast selects the putExtra(String, Serializable) overload for "DataDetail", and
                // "mIsEdit" = "1" puts the target screen in edit mode.
                mViewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AssignNewMachineShiftActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                // Only YES triggers the network delete, using the Machine_Shift_Id and UnitId of
                // the row bound here; NO just dismisses.
                mViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setTitle(R.string.msg_alert);
                        alertDialog.setMessage("Are you sure you want to Delete Assign Machine Shift?");

                        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteAssignMachineShift(tmp.getMachine_Shift_Id(),tmp.getUnitId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        alertDialog.show();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while binding is logged and the row keeps whatever content the
            // recycled holder already had.
            Common.writelog("MachineShiftAssignListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // After a search with no matches this is 0 and the list shows empty.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Automatic on background thread
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Defaults to the list currently shown, so if the loop below throws, the display
                // stays as it was.
                ArrayList<MachineMasterListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list rather than filtering.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<MachineMasterListModel.DataList> filteredList = new ArrayList<>();
                        for (MachineMasterListModel.DataList androidVersion : mList) {
                            // Case-insensitive substring match on name, machine code, machine
                            // type, assigned shift names and supervisor name; one matching field
                            // keeps the item. Order is preserved. Example: query "A" becomes "a"
                            // and keeps an item whose machine code is "MC-A1", even though that
                            // column is hidden in these rows.
                            if ((androidVersion.getName() != null && !androidVersion.getName().isEmpty() && androidVersion.getName().toLowerCase().contains(charString.toLowerCase()))
                                    || (androidVersion.getMachineCode() != null && !androidVersion.getMachineCode().isEmpty() && androidVersion.getMachineCode().toLowerCase().contains(charString.toLowerCase()))
                                    || (androidVersion.getMachineType() != null && !androidVersion.getMachineType().isEmpty() && androidVersion.getMachineType().toLowerCase().contains(charString.toLowerCase()))
                                    || (androidVersion.getAssigned_Shift_Names() != null && !androidVersion.getAssigned_Shift_Names().isEmpty() && androidVersion.getAssigned_Shift_Names().toLowerCase().contains(charString.toLowerCase()))
                                    || (androidVersion.getSuperVisorName() != null && !androidVersion.getSuperVisorName().isEmpty() && androidVersion.getSuperVisorName().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(androidVersion);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e) {
                        // On failure resultList still holds the previous mFilterList, so
                        // publishing it changes nothing.
                        Common.printStackTrace(e);
                    }

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // Automatic on UI thread
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The only assignment of mFilterList, on the UI thread, then every row is refreshed.
                mFilterList = (ArrayList<MachineMasterListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes one machine-shift/supervisor mapping on the server for the current user, then
     * signals listeners by broadcast. Nothing runs when the device is offline.
     */
    private void getDeleteAssignMachineShift(String Machine_Shift_Id,String UnitId) {
        try {
            // Offline only shows the connection toast; no request and no progress dialog.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                // Non-cancelable, so the user waits until onResponse or onFailure dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetDeleteMachineShiftSuperVisiorMapping(((BaseActivity) mContext).getUserId_2(),UnitId,Machine_Shift_Id)
                        .enqueue(new Callback<CommonStringModel>() {
                            @Override
                            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                CommonStringModel model = response.body();
                                // Success only when Resultflag equals "1", ignoring case. The
                                // server's message is toasted if present, and then the broadcast
                                // is sent.
                                if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        Common.showToast(mContext, model.getMessage());
                                    }
                                    Intent intent = new Intent();
                                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                                    // receivers in applications that are in the stopped state. The
                                    // action string comes from a resource, so receivers must
                                    // register the same resource value.
                                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    intent.setAction(mContext.getString(R.string.broadcast_Shift_master_Update));
                                    mContext.sendBroadcast(intent);
                                } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                                // Dismissed after every response, success or not.
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                // Network failure closes the dialog without any message to the
                                // user.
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

    /**
     * The constructor hides the name, code, type and unit lines and the assign-shift button for
     * every row, so only the shift and supervisor lines change per item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtMachineCode, txtMachineType, txtShiftName, txtSuperVisior, txtUnitName, btnViewAttechment, btnAssignShift, btnEdit, btnDelete;
        View llDataMainView, llSuperVisorName, llShiftName;

        public ViewHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtMachineCode = itemView.findViewById(R.id.txtMachineCode);
            txtMachineType = itemView.findViewById(R.id.txtMachineType);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);

            txtSuperVisior = itemView.findViewById(R.id.txtSuperVisior);
            txtUnitName = itemView.findViewById(R.id.txtUnitName);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnAssignShift = itemView.findViewById(R.id.btnAssignShift);
            btnAssignShift.setVisibility(View.GONE);

            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            llDataMainView = itemView.findViewById(R.id.llDataMainView);
            itemView.findViewById(R.id.llMachineName).setVisibility(View.GONE);

            itemView.findViewById(R.id.llMachineCode).setVisibility(View.GONE);

            itemView.findViewById(R.id.llMachineType).setVisibility(View.GONE);

            itemView.findViewById(R.id.llUnit).setVisibility(View.GONE);

            llSuperVisorName = itemView.findViewById(R.id.llSuperVisorName);
            llShiftName = itemView.findViewById(R.id.llShiftName);

        }
    }
}

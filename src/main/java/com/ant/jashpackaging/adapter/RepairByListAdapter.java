/*
 * Lists repair-by contacts, each with a name, number, address and email, plus edit and delete
 * buttons and a name search. It keeps two lists: mList, the full data, and mFilterList, the rows
 * on screen. Binding, item count and the edit action read the displayed list, while filtering
 * always scans the full list. Edit opens AddNewRepairByActivity with the row's model. Delete asks
 * for confirmation, then calls the web service with the user id and the row id. When the result
 * flag is "1", it notifies the registered listener and sends a local broadcast so that screens
 * listening for repair-by changes can reload.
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
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.AddNewRepairByActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairByListAdapter extends RecyclerView.Adapter<RepairByListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * Must be a BaseActivity: it is cast to BaseActivity for the online check, the Retrofit
     * service, the user id and the click animation.
     */
    private Activity mContext;
    /**
     * The full, unfiltered list, held by reference to the caller's list.
     */
    private ArrayList<CommonSpinnerListModel.DataList> mList = new ArrayList<>();
    /**
     * The list currently on screen; it is replaced only by publishResults.
     */
    private ArrayList<CommonSpinnerListModel.DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    private long mLastClickTime = 0;

    public RepairByListAdapter(Activity context, ArrayList<CommonSpinnerListModel.DataList> filterList) {
        this.mContext = context;
        this.mList = filterList;
        // Both fields point to the same list until the first filter result replaces the displayed
        // one.
        this.mFilterList = this.mList;
    }

    /**
     * Optional callback, invoked with true after a successful delete; if none is set, the delete
     * still runs and the broadcast is still sent.
     */
    public void deleteCartItemListner(DeleteDataListner mdeleteItem) {
        this.mDeleteItem = mdeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.repair_by_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(contactView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtNumber, txtEmailId, txtAddress, btnEdit, btnDelete;
        View llDataMainView, llName, llNumber, llEmailId, llAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            txtEmailId = (TextView) itemView.findViewById(R.id.txtEmailId);
            txtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
            btnEdit = (TextView) itemView.findViewById(R.id.btnEdit);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);
            llName = itemView.findViewById(R.id.llName);
            llNumber = itemView.findViewById(R.id.llNumber);
            llEmailId = itemView.findViewById(R.id.llEmailId);
            llAddress = itemView.findViewById(R.id.llAddress);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final CommonSpinnerListModel.DataList tmp = mFilterList.get(position);
                // Each of the four fields is shown with a ": " prefix, and its whole row is hidden
                // when the value is null or empty, so blank fields take no space; the text is
                // cleared so a recycled holder shows nothing stale.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.llName.setVisibility(View.VISIBLE);
                    holder.txtName.setText(Html.fromHtml(": " + tmp.getName()));
                } else {
                    holder.txtName.setText("");
                    holder.llName.setVisibility(View.GONE);
                }
                if (tmp.getContactNumber() != null && !tmp.getContactNumber().isEmpty()) {
                    holder.llNumber.setVisibility(View.VISIBLE);
                    holder.txtNumber.setText(Html.fromHtml(": " + tmp.getContactNumber()));
                } else {
                    holder.txtNumber.setText("");
                    holder.llNumber.setVisibility(View.GONE);
                }
                if (tmp.getAddress() != null && !tmp.getAddress().isEmpty()) {
                    holder.llAddress.setVisibility(View.VISIBLE);
                    holder.txtAddress.setText(Html.fromHtml(": " + tmp.getAddress()));
                } else {
                    holder.txtAddress.setText("");
                    holder.llAddress.setVisibility(View.GONE);
                }
                if (tmp.getEmailId() != null && !tmp.getEmailId().isEmpty()) {
                    holder.llEmailId.setVisibility(View.VISIBLE);
                    holder.txtEmailId.setText(Html.fromHtml(": " + tmp.getEmailId()));
                } else {
                    holder.txtEmailId.setText("");
                    holder.llEmailId.setVisibility(View.GONE);
                }

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent newLicenceInfoActivityIntent = new Intent(mContext, AddNewRepairByActivity.class);
                            newLicenceInfoActivityIntent.putExtra("mIsEdit", "1");
                            // The model is looked up in whichever list is displayed at click time,
                            // using the position captured at bind time, and is cast to
                            // Serializable so it can travel in the Intent; "mIsEdit" is passed as
                            // the string "1".
                            newLicenceInfoActivityIntent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                            mContext.startActivity(newLicenceInfoActivityIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation dialog captures this row's item from bind time; YES
                        // deletes by its id, and NO only dismisses.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete this ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteRepairBy(tmp.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("FuelStockListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the displayed list, so it shrinks while a search is active.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charsearch) {
                // Runs on the background filter thread and only builds a result; nothing is
                // assigned to the adapter's fields here.
                String charString = charsearch.toString();
                // Default result is the currently displayed list, which stays in place if the loop
                // below throws.
                ArrayList<CommonSpinnerListModel.DataList> result = mFilterList;
                // An empty query restores the full list, which clears any earlier search.
                if (charString.isEmpty()) {
                    // performFiltering runs on a background thread, so only publishResults
                    // assigns mFilterList, on the UI thread.
                    result = mList;
                } else {
                    try {
                        ArrayList<CommonSpinnerListModel.DataList> filterdNames = new ArrayList<>();
                        //looping through existing elements
                        for (CommonSpinnerListModel.DataList tmp : mList) {
                            // A case-insensitive substring match on the name, so "ram" matches
                            // "Ramesh". A null name throws, the catch below runs, and the result
                            // stays the current displayed list.
                            if (tmp.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filterdNames.add(tmp);
                            }
                        }
                        result = filterdNames;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charsearch, FilterResults filterResults) {
                // Swapping the displayed list and then calling notifyDataSetChanged both happen on
                // the UI thread, so binding never sees a half-updated list.
                mFilterList = (ArrayList<CommonSpinnerListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    private void getDeleteRepairBy(String mRepairById) {
        try {
            // When offline, a connection message is shown and no request is sent.
            if (((BaseActivity) mContext).isOnline()) {
                // The non-cancelable progress dialog blocks further taps until the request
                // succeeds or fails; both callbacks dismiss it.
                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                ((BaseActivity) mContext).callRetrofitServices().getDeleteRepairBy(((BaseActivity) mContext).getUserId_2(), mRepairById)
                        .enqueue(new Callback<CommonStringModel>() {
                            @Override
                            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                CommonStringModel model = response.body();
                                // Only a result flag of "1" counts as success; any other flag, or
                                // a missing body, takes the else path.
                                if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                    String mmessage = "";
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        mmessage = model.getMessage();
                                        Common.showToast(mContext, mmessage);
                                    }
                                    // On success, the optional listener is called first, then a
                                    // local broadcast is sent using the action string from the
                                    // broadcast_Add_Update_Vehicle_Repair_By resource.
                                    if (mDeleteItem != null)
                                        mDeleteItem.onDeleteItem(true);

                                    ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Vehicle_Repair_By))));
                                } else {
                                    // On failure, the server's message is shown if there is one,
                                    // and the listener and broadcast are skipped, so the list is
                                    // left as it was.
                                    String mmessage = "";
                                    if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        mmessage = model.getMessage();
                                        Common.showToast(mContext, mmessage);
                                    }
                                }
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                // A network failure only dismisses the dialog; the user gets no
                                // message, and the list is unchanged.
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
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

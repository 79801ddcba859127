/*
 * Shows one editable toll-tax amount per vehicle in a RecyclerView, numbered by position, and
 * narrows the rows by vehicle name or amount through getFilter. mList holds all vehicles and
 * mFilterList holds the displayed rows; both start as the caller's list. Typing an amount writes
 * it straight into the model item. After a 1000 ms pause with no further typing, the registered
 * DeleteDataListner receives onDeleteItem(true) on the UI thread.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.VehicleListForTaxModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VehicleTollTaxListAdapter extends RecyclerView.Adapter<VehicleTollTaxListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private ArrayList<VehicleListForTaxModel.VehicleBasicDetail> mList = new ArrayList<>();
    private ArrayList<VehicleListForTaxModel.VehicleBasicDetail> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    private Activity mContext;
    /**
     * Shared by all rows; it is replaced on every keystroke so that only the last edit's task
     * fires.
     */
    private Timer timer = new Timer();

    public VehicleTollTaxListAdapter(Activity context, ArrayList<VehicleListForTaxModel.VehicleBasicDetail> mArrayList) {
        mContext = context;
        mList = mArrayList;
        mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        this.mDeleteItem = deleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_toll_tax_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final VehicleListForTaxModel.VehicleBasicDetail tmpData = mFilterList.get(position);
                holder.edtAmount.setTag(position);
                // The holder is marked not recyclable, so its views are not handed to another item
                // through the recycle pool; the watcher below captures this position.
                holder.setIsRecyclable(false);

                // Serial numbers follow the displayed order, so after filtering they run 1, 2, 3
                // over the visible rows.
                holder.txtSrNo.setText(String.valueOf(position + 1));
                holder.txtSrNo.setVisibility(View.VISIBLE);

                if (tmpData.getVehicleName() != null && !tmpData.getVehicleName().isEmpty()) {
                    holder.txtVehiclename.setText(Html.fromHtml(tmpData.getVehicleName()));
                } else {
                    holder.txtVehiclename.setText("");
                }

                // Only an amount that parses above zero is shown: "150" shows, while "0", "0.0",
                // "" or null leave the field blank. A non-numeric amount throws, and the catch
                // below skips the rest of this bind.
                if (tmpData.getAmount() != null && !tmpData.getAmount().isEmpty() && !tmpData.getAmount().equalsIgnoreCase("0") && Double.parseDouble(tmpData.getAmount()) > 0) {
                    holder.edtAmount.setText(tmpData.getAmount());
                } else {
                    holder.edtAmount.setText("");
                }

                holder.edtAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence arg, int start, int before, int count) {
                    }

                    @Override
                    public void onTextChanged(CharSequence arg, int start, int before, int count) {
                        // Each keystroke stores the trimmed text into the item at the bound
                        // position in mFilterList, which is the same object held in mList.
                        mFilterList.get(position).setAmount(holder.edtAmount.getText().toString().trim());
                        try {
                            // A cancelled Timer cannot schedule again, so a new one replaces it;
                            // this debounces typing, e.g. keystrokes at 0, 400 and 900 ms fire the
                            // listener once, at 1900 ms.
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the timer's background thread, so the
                                    // listener call is posted to the UI thread.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDeleteItem != null) {
                                                mDeleteItem.onDeleteItem(true);
                                            }
                                        }
                                    });
                                }
                            }, 1000);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        } catch (Exception ex) {
            Common.writelog("VehicleMaintenanceListAdapter", "onBindViewHolder::" + ex.getMessage());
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
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // result starts as the current rows, so a failure during matching leaves the
                // display unchanged.
                ArrayList<VehicleListForTaxModel.VehicleBasicDetail> result = mFilterList;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    try {
                        ArrayList<VehicleListForTaxModel.VehicleBasicDetail> getfdTaskData = new ArrayList<>();
                        for (VehicleListForTaxModel.VehicleBasicDetail data : mList) {
                            // A vehicle matches when its name, or its non-empty amount, contains
                            // the query ignoring case, e.g. "12" matches amount "120".
                            if (data.getVehicleName().toLowerCase().contains(charString.toLowerCase()) || (data.getAmount() != null && !data.getAmount().isEmpty() && data.getAmount().toLowerCase().contains(charString.toLowerCase()))) {
                                getfdTaskData.add(data);
                            }
                        }
                        result = getfdTaskData;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<VehicleListForTaxModel.VehicleBasicDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View llDataMainView;
        TextView txtVehiclename, txtSrNo;
        EditText edtAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtVehiclename = itemView.findViewById(R.id.txtVehiclename);
            txtSrNo = itemView.findViewById(R.id.txtSrNo);
            edtAmount = itemView.findViewById(R.id.edtAmount);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }
}

/*
 * Shows vehicles as selectable rows by registration number, with a text filter, and returns the
 * picked vehicle to whoever listens for the selection broadcast. mList holds every vehicle and
 * mFilterList the rows on screen; the Filter builds the subset in performFiltering and swaps it in
 * publishResults before notifying. The vehicle whose id matches mVehicleId is drawn in the primary
 * colour, and tapping a row broadcasts its id and number and then finishes the activity.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.VehicleListModel.VehicleBasicDetail;

import java.util.ArrayList;

public class VehicleSearchListAdapter extends RecyclerView.Adapter<VehicleSearchListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Complete vehicle set; every query is filtered from this list.
     */
    private ArrayList<VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * Rows currently displayed; binding and getItemCount read only this list.
     */
    private ArrayList<VehicleBasicDetail> mFilterList = new ArrayList<>();
    /**
     * Id of the already selected vehicle, used to highlight its row; empty means no highlight.
     */
    private String mVehicleId = "";

    public VehicleSearchListAdapter(Activity context, ArrayList<VehicleBasicDetail> mList, String mVehicleId) {
        this.mContext = context;
        this.mList = mList;
        // Both fields start as the same list, so every vehicle shows before any filtering.
        this.mFilterList = this.mList;
        this.mVehicleId = mVehicleId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_search_list_row_layout, parent, false);

        viewinflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try {
            if (mFilterList != null) {

                final VehicleBasicDetail tmp = mFilterList.get(position);

                // Ids are compared as strings, e.g. a vehicle id 12 matches mVehicleId "12".
                if (mVehicleId != null && !mVehicleId.isEmpty() && String.valueOf(tmp.getVehicleID()).equalsIgnoreCase(mVehicleId)) {
                    holder.txtName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.txtName.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }

                if (tmp.getRegistrationNumber() != null && !tmp.getRegistrationNumber().isEmpty()) {
                    holder.txtName.setText(tmp.getRegistrationNumber());
                } else {
                    // Vehicles without a registration number show ":-".
                    holder.txtName.setText(":-");
                }

                holder.llDataMainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Builds an implicit broadcast whose action comes from a string
                            // resource, so only receivers registered for that action get the id
                            // and number. FLAG_INCLUDE_STOPPED_PACKAGES lets it reach receivers in
                            // stopped packages, and the activity then finishes.
                            Intent mIntent = new Intent();
                            mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mIntent.putExtra("VehicleId", String.valueOf(tmp.getVehicleID()));
                            mIntent.putExtra("VehicleNumber", tmp.getRegistrationNumber());
                            mIntent.setAction(mContext.getString(R.string.broadcast_Vehicle_Selected_Update));
                            mContext.sendBroadcast(mIntent);
                            mContext.finish();
                            ((BaseActivity) mContext).onBackClickAnimation();

                        } catch (Exception ex) {

                            Common.printStackTrace(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {

            Common.writelog("VehicleSearchListAdapter", "onBindViewHolder::" + ex.getMessage());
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
                // Default when filtering throws, so an error keeps the current rows.
                ArrayList<VehicleBasicDetail> resultList = mFilterList;

                if (charString.isEmpty()) {

                    // mFilterList is assigned only in publishResults, which binding sees together
                    // with the notify.
                    resultList = mList;
                } else {

                    try {
                        ArrayList<VehicleBasicDetail> filteredList = new ArrayList<>();

                        // Filtering always starts from mList, so shortening a query widens the
                        // results again; matching is a case-insensitive substring test, e.g.
                        // "gj05" matches "GJ05AB1234", and vehicles with no registration number
                        // are dropped.
                        for (VehicleBasicDetail mData : mList) {

                            if (mData.getRegistrationNumber() != null && !mData.getRegistrationNumber().isEmpty() && mData.getRegistrationNumber().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(mData);
                            }
                        }

                        resultList = filteredList;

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

                // Swapped in on the main thread, followed by a full refresh so binding and the
                // item count see the new list together.
                mFilterList = (ArrayList<VehicleBasicDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the name text and the clickable row container found in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        View llDataMainView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            llDataMainView = itemView.findViewById(R.id.ll_MainView);
        }
    }
}

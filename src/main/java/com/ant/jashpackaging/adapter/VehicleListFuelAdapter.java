/*
 * Shows a list of vehicles with their fuel refill figures in a RecyclerView, lets the user narrow
 * the list with a text query, and opens a refill history screen for the tapped vehicle. The full
 * list and the currently shown list start out as the same list object passed to the constructor.
 * The filter builds a new list on its worker step and swaps it into the shown list only when it
 * publishes. Binding, item count and click handling all read the shown list, so positions always
 * refer to the filtered view.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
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
import com.ant.jashpackaging.activity.transport.FuelRefillHistoryListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.VehicleListModel;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleListFuelAdapter extends RecyclerView.Adapter<VehicleListFuelAdapter.ViewHolder> implements Filterable {
    /**
     * Complete, unfiltered data set; the filter always searches this list, never the shown one.
     */
    public ArrayList<VehicleListModel.VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * List the adapter actually displays; replaced as a whole on each published filter result.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mFilterList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Passed through unchanged as the "Id" and "Name" extras of the history screen.
     */
    private String mId = "", mName = "";

    public VehicleListFuelAdapter(Activity mContext, ArrayList<VehicleListModel.VehicleBasicDetail> mList, String id, String name) {
        this.mContext = mContext;
        this.mList = mList;
        // Both fields point to the same caller list, so until the first filter runs, changes the
        // caller makes to that list show up in both.
        this.mFilterList = mList;
        this.mId = id;
        this.mName = name;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View mView = mLayoutInflater.inflate(R.layout.row_vehicle_list_for_fuel, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Position indexes the filtered list, matching what getItemCount reports.
        VehicleListModel.VehicleBasicDetail datum = mFilterList.get(position);

        // Each field follows one pattern: a non-empty value is shown as ": " plus its HTML-decoded
        // text. Concatenating with a String turns the decoded result into plain text, so any
        // styling is lost. A null or empty value sets ": -" but also hides its row, so that
        // placeholder is not seen.
        if (datum.getVehicleName() != null && !datum.getVehicleName().isEmpty()) {
            holder.txtVehicleName.setText(": " + Html.fromHtml(datum.getVehicleName()));
            holder.llVehicleName.setVisibility(View.VISIBLE);
        } else {
            holder.txtVehicleName.setText(": -");
            holder.llVehicleName.setVisibility(View.GONE);
        }

        if (datum.getVehicleBrand() != null && !datum.getVehicleBrand().isEmpty()) {
            holder.txtVehcileBrand.setText(": " + Html.fromHtml(datum.getVehicleBrand()));
            holder.llVehcileBrand.setVisibility(View.VISIBLE);
        } else {
            holder.txtVehcileBrand.setText(": -");
            holder.llVehcileBrand.setVisibility(View.GONE);
        }

        if (datum.getVehicleType() != null && !datum.getVehicleType().isEmpty()) {
            holder.txtVehcileType.setText(": " + Html.fromHtml(datum.getVehicleType()));
            holder.llVehcileType.setVisibility(View.VISIBLE);
        } else {
            holder.txtVehcileType.setText(": -");
            holder.llVehcileType.setVisibility(View.GONE);
        }

        if (datum.getRegistrationNumber() != null && !datum.getRegistrationNumber().isEmpty()) {
            holder.txtVehcileNo.setText(": " + Html.fromHtml(datum.getRegistrationNumber()));
            holder.llVehcileNo.setVisibility(View.VISIBLE);
        } else {
            holder.txtVehcileNo.setText(": -");
            holder.llVehcileNo.setVisibility(View.GONE);
        }

        // Refill count and litres are kept as strings from the model and shown as given, with no
        // number formatting.
        if (datum.getFuelRefillCount() != null && !datum.getFuelRefillCount().isEmpty()) {
            holder.txtRefillCount.setText(": " + Html.fromHtml(datum.getFuelRefillCount()));
            holder.llVehcileRefillCount.setVisibility(View.VISIBLE);
        } else {
            holder.txtRefillCount.setText(": -");
            holder.llVehcileRefillCount.setVisibility(View.GONE);
        }

        if (datum.getTotalFuelRefillinLiter() != null && !datum.getTotalFuelRefillinLiter().isEmpty()) {
            holder.txtRefillLiter.setText(": " + Html.fromHtml(datum.getTotalFuelRefillinLiter()));
            holder.llVehcileRefillLiter.setVisibility(View.VISIBLE);
        } else {
            holder.txtRefillLiter.setText(": -");
            holder.llVehcileRefillLiter.setVisibility(View.GONE);
        }

        // The out-side count and litre rows use the same show-or-hide rule as the rows above.
        if (datum.getFuelRefillCount_OutSideJash() != null && !datum.getFuelRefillCount_OutSideJash().isEmpty()) {
            holder.txtRefillCountOutSide.setText(": " + Html.fromHtml(datum.getFuelRefillCount_OutSideJash()));
            holder.llVehcileRefillCountOutSide.setVisibility(View.VISIBLE);
        } else {
            holder.txtRefillCountOutSide.setText(": -");
            holder.llVehcileRefillCountOutSide.setVisibility(View.GONE);
        }

        if (datum.getTotalFuelRefillinLiter_OutSideJash() != null && !datum.getTotalFuelRefillinLiter_OutSideJash().isEmpty()) {
            holder.txtRefillLiterOutSide.setText(": " + Html.fromHtml(datum.getTotalFuelRefillinLiter_OutSideJash()));
            holder.llVehcileRefillLiterOutSide.setVisibility(View.VISIBLE);
        } else {
            holder.txtRefillLiterOutSide.setText(": -");
            holder.llVehcileRefillLiterOutSide.setVisibility(View.GONE);
        }

        // The listener uses the position known when this row was bound to pick the item sent to
        // the history screen.
        holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, FuelRefillHistoryListActivitiy.class);
                // The item is sent as a Serializable extra under "DataDetail", so the model object
                // must be serializable for the Intent to carry it.
                intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                intent.putExtra("Id", mId);
                intent.putExtra("Name", mName);
                // The transition animation runs after startActivity, and the cast requires the
                // hosting Activity to be a BaseActivity.
                mContext.startActivity(intent);
                ((BaseActivity) mContext).onClickAnimation();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every position its own type, so
        // RecyclerView only reuses a holder for the same position.
        return position;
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

                // Runs on the Filter's background thread, so it only reads mList and builds a new
                // list without changing adapter state.
                String charString = charSequence.toString();
                // Defaults to the currently shown list, so if matching throws, the visible rows
                // stay as they were.
                ArrayList<VehicleListModel.VehicleBasicDetail> resultList = mFilterList;
                // An empty query restores the full list rather than matching every item.
                if (charString.isEmpty()) {

                    resultList = mList;
                } else {

                    try {
                        ArrayList<VehicleListModel.VehicleBasicDetail> filteredList = new ArrayList<>();
                        for (VehicleListModel.VehicleBasicDetail data : mList) {

                            // Case-insensitive substring match on brand, model or registration
                            // number, skipping null fields. For example, query "gj01" matches
                            // registration "GJ01AB1234", because both sides are lowercased before
                            // contains is called.
                            if ((data.getVehicleBrand() != null && data.getVehicleBrand().toLowerCase().contains(charString.toLowerCase())) || (data.getVehicleModel() != null && data.getVehicleModel().toLowerCase().contains(charString.toLowerCase())) || (data.getRegistrationNumber() != null && data.getRegistrationNumber().toLowerCase().contains(charString.toLowerCase()))) {

                                filteredList.add(data);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                // mFilterList is assigned only in publishResults on the main thread, so
                // getItemCount reports the new size together with notifyDataSetChanged.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering only ever stores an ArrayList
                // of vehicle details in values.
                mFilterList = (ArrayList<VehicleListModel.VehicleBasicDetail>) filterResults.values;
                // Rebinds every row, since the whole list object has been replaced and no per-item
                // change is tracked.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the text views and their container rows once per inflated row, so binding only sets
     * text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtVehicleName,
        txtVehcileBrand,
        txtVehcileType,
        txtVehcileNo,
        txtRefillCount,
        txtRefillLiter,
        txtRefillCountOutSide,
        txtRefillLiterOutSide;
        /**
         * Each container is shown or hidden as a whole so that its label disappears along with its
         * value; ll_MainView is the tappable area of the row.
         */
        View llVehicleName,
        llVehcileBrand,
        llVehcileType,
        llVehcileNo,
        llVehcileRefillCount,
        llVehcileRefillLiter,
        llVehcileRefillCountOutSide,
        llVehcileRefillLiterOutSide,
        ll_MainView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // A lookup failure is logged rather than thrown, leaving the remaining fields null for
            // that holder.
            try {

                txtVehicleName = itemView.findViewById(R.id.txtVehicleName);
                txtVehcileBrand = itemView.findViewById(R.id.txtVehcileBrand);
                txtVehcileType = itemView.findViewById(R.id.txtVehcileType);
                txtVehcileNo = itemView.findViewById(R.id.txtVehcileNo);

                llVehicleName = itemView.findViewById(R.id.llVehicleName);
                llVehcileBrand = itemView.findViewById(R.id.llVehcileBrand);
                llVehcileType = itemView.findViewById(R.id.llVehcileType);
                llVehcileNo = itemView.findViewById(R.id.llVehcileNo);

                llVehcileRefillCount = itemView.findViewById(R.id.llVehcileRefillCount);
                txtRefillCount = itemView.findViewById(R.id.txtRefillCount);
                llVehcileRefillLiter = itemView.findViewById(R.id.llVehcileRefillLiter);
                txtRefillLiter = itemView.findViewById(R.id.txtRefillLiter);

                llVehcileRefillCountOutSide = itemView.findViewById(R.id.llVehcileRefillCountOutSide);
                txtRefillCountOutSide = itemView.findViewById(R.id.txtRefillCountOutSide);
                llVehcileRefillLiterOutSide = itemView.findViewById(R.id.llVehcileRefillLiterOutSide);
                txtRefillLiterOutSide = itemView.findViewById(R.id.txtRefillLiterOutSide);

                ll_MainView = itemView.findViewById(R.id.ll_MainView);


            } catch (Exception exp) {
                Common.writelog("PaperListAdapter 114", exp.getMessage());
            }
        }
    }
}

/*
 * Shows production records, one row per product with its customer and location, and nests each
 * record's sub-list in a grid served by ProductionReportSubListAdapter. It filters the same way as
 * the other adapters: mFilterList refers to mList until getFilter publishes a subset, and both
 * counting and binding read mFilterList. Each bound holder is marked non-recyclable, so
 * RecyclerView does not reuse it for another position together with its nested grid adapter.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.ProductionListModel;

import java.util.ArrayList;

public class ProductionReportListAdapter extends RecyclerView.Adapter<ProductionReportListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;

    private ArrayList<ProductionListModel.DataListNew> mList = new ArrayList<>();
    private ArrayList<ProductionListModel.DataListNew> mFilterList = new ArrayList<>();

    /**
     * Overwritten on every bind, so it refers only to the nested adapter of the most recently
     * bound row; each grid keeps its own adapter through setAdapter.
     */
    private ProductionReportSubListAdapter galleryAdapter;

    private DeleteDataListner mDeleteItem;

    /**
     * The caller's list is kept without copying, so mList and mFilterList start as one object.
     */
    public ProductionReportListAdapter(Activity mMainView, ArrayList<ProductionListModel.DataListNew> mList) {
        this.mContext = mMainView;
        this.mList = mList;
        this.mFilterList = this.mList;
    }

    public void deleteCartItemListner(DeleteDataListner deletecartitemlistner) {
        this.mDeleteItem = deletecartitemlistner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.production_work_list_main_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        try {
            if (mFilterList != null) {

                ProductionListModel.DataListNew tmp = mFilterList.get(position);

                // Marking the holder non-recyclable keeps it from being handed to another
                // position, which trades memory for not rebinding the nested grid.
                holder.setIsRecyclable(false);

                // The name comes from getProductName and falls back to getProductname, whose
                // spelling differs only in case. For example, a null ProductName with Productname
                // "Box" shows ": Box". The filter checks only getProductName, so a row named
                // through the fallback is not found by its name.
                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    holder.llMachineName.setVisibility(View.VISIBLE);
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getProductName()));
                } else if (tmp.getProductname() != null && !tmp.getProductname().isEmpty()) {
                    holder.llMachineName.setVisibility(View.VISIBLE);
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getProductname()));
                } else {
                    holder.txtName.setText(":-");
                    holder.llMachineName.setVisibility(View.GONE);
                }

                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    holder.llCustomerName.setVisibility(View.VISIBLE);
                    holder.txtCustomername.setText(": " + Html.fromHtml(tmp.getCustomerName()));
                } else {
                    holder.txtCustomername.setText(":-");
                    holder.llCustomerName.setVisibility(View.GONE);
                }

                if (tmp.getCustomerLocationName() != null && !tmp.getCustomerLocationName().isEmpty()) {
                    holder.llCustomerLocation.setVisibility(View.VISIBLE);
                    holder.txtCustomerLocation.setText(": " + Html.fromHtml(tmp.getCustomerLocationName()));
                } else {
                    holder.txtCustomerLocation.setText(":-");
                    holder.llCustomerLocation.setVisibility(View.GONE);
                }

                // A new sub-adapter is built on every bind from this record's list. Vertical
                // spacing and the top margin are both set to the horizontal spacing, so an 8px
                // horizontal gap gives an 8px row gap and an 8px gap above the grid.
                if (tmp.getDataList() != null && tmp.getDataList().size() > 0) {
                    holder.llVehicleList.setVisibility(View.VISIBLE);
                    galleryAdapter = new ProductionReportSubListAdapter(mContext, tmp.getDataList());
                    holder.mVehicleGridView.setAdapter(galleryAdapter);

                    holder.mVehicleGridView.setVerticalSpacing(holder.mVehicleGridView.getHorizontalSpacing());
                    ((ViewGroup.MarginLayoutParams) holder.mVehicleGridView.getLayoutParams()).setMargins(0, holder.mVehicleGridView.getHorizontalSpacing(), 0, 0);

                    galleryAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty sub-list hides the whole grid container.
                    holder.llVehicleList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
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
                // Starts as the current displayed list, which is kept only if matching throws; an
                // empty query restores the full mList.
                ArrayList<ProductionListModel.DataListNew> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<ProductionListModel.DataListNew> filteredList = new ArrayList<>();
                        for (ProductionListModel.DataListNew tmp : mList) {
                            // A row matches when the query is a case-insensitive substring of its
                            // customer name, product name or customer location. For example,
                            // "pune" matches a location "Pune East". The search always runs over
                            // mList.
                            if ((tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty() && tmp.getCustomerName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getProductName() != null && !tmp.getProductName().isEmpty() && tmp.getProductName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getCustomerLocationName() != null && !tmp.getCustomerLocationName().isEmpty() && tmp.getCustomerLocationName().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(tmp);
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
                // Runs on the main thread and swaps in the result list before a full refresh, so
                // the count and bind see the same list.
                mFilterList = (ArrayList<ProductionListModel.DataListNew>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Looks up each row's views once per holder. btnViewAttechment, btnEdit, btnDelete and
     * llDataMainView, found through the ll_MainView id, are never set during bind.
     * setExpanded(true) is applied once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtCustomername, txtCustomerLocation;
        TextView btnViewAttechment, btnEdit, btnDelete;
        View llMachineName, llCustomerName, llCustomerLocation, llDataMainView, llVehicleList;
        ExpandableHeightGridView mVehicleGridView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtCustomername = itemView.findViewById(R.id.txtCustomername);
            txtCustomerLocation = itemView.findViewById(R.id.txtCustomerLocation);

            llMachineName = itemView.findViewById(R.id.llMachineName);
            llCustomerName = itemView.findViewById(R.id.llCustomerName);
            llCustomerLocation = itemView.findViewById(R.id.llCustomerLocation);

            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            llDataMainView = itemView.findViewById(R.id.ll_MainView);

            llVehicleList = itemView.findViewById(R.id.llVehicleList);
            mVehicleGridView = itemView.findViewById(R.id.VehicleGridView);
            mVehicleGridView.setExpanded(true);
        }
    }
}

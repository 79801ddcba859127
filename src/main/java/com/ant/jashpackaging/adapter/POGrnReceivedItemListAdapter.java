/*
 * Shows the received items of a purchase-order goods receipt as editable rows, and writes what the
 * user types back into the item models. The constructor stores the caller's list. Each bind fills
 * the row from the model first and then attaches text watchers. Those watchers copy reel number,
 * net weight and rate into the model at the bound position of the displayed list. A
 * case-insensitive filter can swap the displayed list for a matching subset. Because that subset
 * holds the same item objects, edits made while filtered still reach the full list.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.BookingReportListModel;
import com.ant.jashpackaging.model.POGrnItemListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;

import java.util.ArrayList;

public class POGrnReceivedItemListAdapter extends RecyclerView.Adapter<POGrnReceivedItemListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Full, unfiltered set of items; the filter always searches this list, never the currently
     * displayed one.
     */
    private ArrayList<POGrnItemListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows shown on screen and the list the text watchers write into; it starts as the same list
     * object as mList, and the filter replaces it with either mList again or a new subset.
     */
    private ArrayList<POGrnItemListModel.DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    private AlertDialog mShowAttachmentDialog;
    private AlertDialog mShowActionDialog, mShowStatusActionDialog;
    private PoReceivedItemListModel.DataList mDataDetail;

    private long mLastClickTime = 0;

    private ArrayList<BookingReportListModel.ActionList> mActionArray = new ArrayList<>();


    /**
     * Both lists are the caller's object itself, not a copy, so field edits in the rows show up in
     * the caller's list too.
     */
    public POGrnReceivedItemListAdapter(Activity mContext, ArrayList<POGrnItemListModel.DataList> mList, PoReceivedItemListModel.DataList mDataDetail) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFilterList = mList;
        this.mDataDetail = mDataDetail;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it twice, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.po_grn_item_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView edtLocation, edtUnit;
        EditText edtSrNo, edtWeight, edtReelNo, edtRate,edtJashReelNo;
        View llJashReelNo,llDataMainView;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            super(itemView);
            edtSrNo = itemView.findViewById(R.id.edtSrNo);
            edtLocation = itemView.findViewById(R.id.edtLocation);
            edtUnit = itemView.findViewById(R.id.edtUnit);
            edtWeight = itemView.findViewById(R.id.edtWeight);
            edtReelNo = itemView.findViewById(R.id.edtReelNo);
            edtJashReelNo = itemView.findViewById(R.id.edtJashReelNo);
            edtRate = itemView.findViewById(R.id.edtRate);
            llJashReelNo = itemView.findViewById(R.id.llJashReelNo);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }

    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            if (mFilterList != null) {
                POGrnItemListModel.DataList mItemDetail = mFilterList.get(position);
                holder.edtReelNo.setTag(position);
                holder.edtWeight.setTag(position);
                // With recycling turned off, this holder is not handed to another position, so the
                // watchers added below stay paired with the row whose position they captured.
                holder.setIsRecyclable(false);
                // Each field is set to an empty string when its model value is null or empty, so
                // no earlier text is left in the view.
                if (mItemDetail.getSrNumber() != null && !mItemDetail.getSrNumber().isEmpty())
                    holder.edtSrNo.setText("" + mItemDetail.getSrNumber());
                else
                    holder.edtSrNo.setText("");
                if (mItemDetail.getLocation() != null && !mItemDetail.getLocation().isEmpty())
                    holder.edtLocation.setText("" + mItemDetail.getLocation());
                else
                    holder.edtLocation.setText("");
                if (mItemDetail.getUnit() != null && !mItemDetail.getUnit().isEmpty())
                    holder.edtUnit.setText("" + mItemDetail.getUnit());
                else
                    holder.edtUnit.setText("");
                if (mItemDetail.getNetWeight() != null && !mItemDetail.getNetWeight().isEmpty())
                    holder.edtWeight.setText("" + mItemDetail.getNetWeight());
                else
                    holder.edtWeight.setText("");
                if (mItemDetail.getRatePerKg() != null && !mItemDetail.getRatePerKg().isEmpty())
                    holder.edtRate.setText("" + mItemDetail.getRatePerKg());
                else
                    holder.edtRate.setText("");
                if (mItemDetail.getReelNo() != null && !mItemDetail.getReelNo().isEmpty())
                    holder.edtReelNo.setText("" + mItemDetail.getReelNo());
                else
                    holder.edtReelNo.setText("");

                // Added after the fields are filled, so filling them in this bind does not echo
                // back into the model through these watchers.
                holder.edtReelNo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // Only non-empty text is copied, so erasing the field does not clear
                            // the model; deleting "R12" one character at a time leaves the model
                            // holding "R".
                            if (holder.edtReelNo.getText() != null && !holder.edtReelNo.getText().toString().isEmpty()) {

                                // Uses the position captured at bind time; if mFilterList has been
                                // swapped since, this index points into whichever list is current.
                                mFilterList.get(position).setReelNo(holder.edtReelNo.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Same write-back as the reel number, storing the trimmed net weight; clearing the
                // field keeps the last non-empty value.
                holder.edtWeight.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (holder.edtWeight.getText() != null && !holder.edtWeight.getText().toString().isEmpty()) {

                                mFilterList.get(position).setNetWeight(holder.edtWeight.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Same write-back for the rate per kg, again ignoring an empty field.
                holder.edtRate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (holder.edtRate.getText() != null && !holder.edtRate.getText().toString().isEmpty()) {

                                mFilterList.get(position).setRatePerKg(holder.edtRate.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }
        } catch (Exception e) {
            Common.writelog("QcCheckReceivedItemListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the displayed list, so it shrinks while a filter is applied.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it keeps no state of its own and works directly on
        // the adapter's two lists.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list as the displayed one, undoing any earlier
                // filter.
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<POGrnItemListModel.DataList> filteredList = new ArrayList<>();
                        for (POGrnItemListModel.DataList data : mList) {
                            // An item matches when any of location, unit, net weight, rate or Jash
                            // reel number contains the query, ignoring case; serial number and
                            // reel number are not searched, so query "kg" matches unit "KG" but
                            // not reel "KG1".
                            if (data.getLocation() != null && !data.getLocation().isEmpty() && data.getLocation().toLowerCase().contains(charString.toLowerCase()) ||
                                    data.getUnit() != null && !data.getUnit().isEmpty() && data.getUnit().toLowerCase().contains(charString.toLowerCase()) ||
                                    data.getNetWeight() != null && !data.getNetWeight().isEmpty() && data.getNetWeight().toLowerCase().contains(charString.toLowerCase()) ||
                                    data.getRatePerKg() != null && !data.getRatePerKg().isEmpty() && data.getRatePerKg().toLowerCase().contains(charString.toLowerCase()) ||
                                    data.getJashReelNumber() != null && !data.getJashReelNumber().isEmpty() && data.getJashReelNumber().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(data);
                            }
                        }

                        // The subset holds the same item objects as mList, so edits made while
                        // filtered reach the full list.
                        mFilterList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after filtering; a full refresh is used because the
                // displayed list may be an entirely different object.
                mFilterList = (ArrayList<POGrnItemListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

/*
 * Shows the items of a pending purchase order, each with its paper details and two fields for
 * entering the received quantity and weight. Detail rows with no value are hidden. Text typed into
 * the two fields is written straight into the item's model as it changes. The adapter is
 * Filterable: a query keeps only the items with a field that contains it, and binding and counting
 * both read the resulting mFilterList. The filtered list holds the same item objects as mList, so
 * values typed while a filter is on are still there once it is cleared.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.BookingReportListModel;
import com.ant.jashpackaging.model.PoPendingListModel;

import java.util.ArrayList;
import java.util.Timer;

public class PendingPOReceivedItemListAdapter extends RecyclerView.Adapter<PendingPOReceivedItemListAdapter.ViewHolder> implements Filterable {
    private Activity mContext;
    /**
     * The list on screen. It starts as the very list held in mList and is swapped for a new list
     * by each non-empty filter pass.
     */
    private ArrayList<PoPendingListModel.POItemList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private LayoutInflater viewinflater = null;
    private AlertDialog mShowActionDialog, mShowStatusActionDialog, mShowAttachmentDialog;
    /**
     * The full item list as passed in, and the source that every filter pass scans.
     */
    private ArrayList<PoPendingListModel.POItemList> mList = new ArrayList<>();
    private long mLastClickTime = 0;
    private ArrayList<BookingReportListModel.ActionList> mActionArray = new ArrayList<>();
    private Timer timer = new Timer();

    public PendingPOReceivedItemListAdapter(Activity context, ArrayList<PoPendingListModel.POItemList> list) {
        mContext = context;
        mList = list;
        mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner context) {
        mDeleteItem = context;

    }


    @Override
    public PendingPOReceivedItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup pParent,
                                                                          int pViewType) {
        final Context sContext = pParent.getContext();
        // The parent supplies layout params only, and RecyclerView adds the row view itself.
        View sView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.pendingpo_item_list_row_layout, pParent, false);
        viewinflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // The position is an index into the filtered list, not the full list.
                final PoPendingListModel.POItemList tmp = mFilterList.get(position);
                holder.edtQty.setTag(position);
                holder.edtWeight.setTag(position);
                // The holder is kept out of the recycle pool, so it is not handed to a different
                // item along with the watchers added below for this position.
                holder.setIsRecyclable(false);

                // The fields are filled from the model so that values typed earlier reappear when
                // the row is bound again.
                if (tmp.getReceivedQty() != null && !tmp.getReceivedQty().isEmpty()) {
                    holder.edtQty.setText(tmp.getReceivedQty());
                } else {
                    holder.edtQty.setText("");
                }

                if (tmp.getReceivedWeight() != null && !tmp.getReceivedWeight().isEmpty()) {
                    holder.edtWeight.setText(tmp.getReceivedWeight());
                } else {
                    holder.edtWeight.setText("");
                }

                // Adding ": " turns the rendered HTML into a plain String, so entities are decoded
                // but any styling is lost.
                if (tmp.getPaperUsedFor() != null && !tmp.getPaperUsedFor().isEmpty()) {
                    holder.llPaperUsedFor.setVisibility(View.VISIBLE);
                    holder.txtPaperUsedFor.setText(": " + Html.fromHtml(tmp.getPaperUsedFor()));
                } else {
                    holder.txtPaperUsedFor.setText("");
                    holder.llPaperUsedFor.setVisibility(View.GONE);
                }

                // The mill name and paper name rows are never hidden; a missing value shows ":-".
                if (tmp.getPaperMillName() != null && !tmp.getPaperMillName().isEmpty()) {
                    holder.txtLocationName.setText(": " + Html.fromHtml(tmp.getPaperMillName()));
                } else {
                    holder.txtLocationName.setText(":-");
                }

                if (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty()) {
                    holder.txtProductName.setText(": " + Html.fromHtml(tmp.getPaperName()));
                } else {
                    holder.txtProductName.setText(":-");
                }

                if (tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty()) {
                    holder.llSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setText(": " + Html.fromHtml(tmp.getSupplierName()));
                } else {
                    // Here the text view is hidden too, not just its row. A later bind with a
                    // supplier name makes both visible again. The same applies to txtTotalQty
                    // below.
                    holder.txtSupplierName.setVisibility(View.GONE);
                    holder.llSupplierName.setVisibility(View.GONE);
                }

                if (tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty()) {
                    holder.llPaperSize.setVisibility(View.VISIBLE);
                    holder.txtPaperSize.setText(": " + Html.fromHtml(tmp.getPaperSize()));
                } else {
                    // The row is hidden, and the text is reset as well so no stale value remains.
                    holder.llPaperSize.setVisibility(View.GONE);
                    holder.txtPaperSize.setText(":-");
                }

                if (tmp.getPaperType() != null && !tmp.getPaperType().isEmpty()) {
                    holder.llPaperType.setVisibility(View.VISIBLE);
                    holder.txtPaperType.setText(": " + Html.fromHtml(tmp.getPaperType()));
                } else {
                    holder.llPaperType.setVisibility(View.GONE);
                    holder.txtPaperType.setText(":-");
                }

                // Only the row is hidden when the value is empty; the text keeps whatever was set
                // before.
                if (tmp.getpOItemQty() != null && !tmp.getpOItemQty().isEmpty()) {
                    holder.llBookedQty.setVisibility(View.VISIBLE);
                    holder.txtBookedQty.setText(": " + Html.fromHtml(tmp.getpOItemQty()));
                } else {
                    holder.llBookedQty.setVisibility(View.GONE);
                }

                if (tmp.getpOItemTotalQty() != null && !tmp.getpOItemTotalQty().isEmpty()) {
                    holder.llTotalQty.setVisibility(View.VISIBLE);
                    holder.txtTotalQty.setVisibility(View.VISIBLE);
                    holder.txtTotalQty.setText(": " + Html.fromHtml(tmp.getpOItemTotalQty()));
                } else {
                    holder.llTotalQty.setVisibility(View.GONE);
                    holder.txtTotalQty.setVisibility(View.GONE);
                }

                // Fires on every edit. For example, typing "12 " stores "12", because the text is
                // trimmed before it is saved.
                holder.edtQty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // An empty field is saved too, so clearing the quantity clears the
                            // stored value. The weight watcher below saves empty text
                            // as well.
                            if (holder.edtQty.getText() != null) {
                                // Writes into the item at the position captured when this row was
                                // bound.
                                mFilterList.get(position).setReceivedQty(holder.edtQty.getText().toString().trim());
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.edtWeight.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Stores the trimmed weight text on every change, in the same way as the
                        // quantity.
                        mFilterList.get(position).setReceivedWeight(holder.edtWeight.getText().toString().trim());

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }
        } catch (Exception
                e) {
            // A failure while binding is only logged, so the row can be left partly filled.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the number of rows follows the current query.
        return mFilterList.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtPaperUsedFor, txtLocationName, txtStatus, txtProductName, txtPaperType, txtPaperSize, txtSupplierName, txtBookedQty, txtTotalQty, btnAction, btnViewAttechment;
        EditText edtWeight, edtQty;
        View llDataMainView, llPaperUsedFor, llBookedQty, llPaperType, llSupplierName, llPaperSize, llTotalQty, llProductName;

        public ViewHolder(View view) {
            super(view);

            txtdate = (TextView) view.findViewById(R.id.txtdate);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            // The paper-used-for value goes into the layout views whose ids say customer name.
            txtPaperUsedFor = (TextView) view.findViewById(R.id.txtCustomerName);
            txtProductName = (TextView) view.findViewById(R.id.txtProductName);
            txtLocationName = (TextView) view.findViewById(R.id.txtLocationName);
            txtSupplierName = (TextView) view.findViewById(R.id.txtSupplierName);
            txtPaperSize = (TextView) view.findViewById(R.id.txtPaperSize);
            txtPaperType = (TextView) view.findViewById(R.id.txtPaperType);
            txtBookedQty = (TextView) view.findViewById(R.id.txtBookedQty);
            txtTotalQty = (TextView) view.findViewById(R.id.txtTotalQty);
            btnAction = (TextView) view.findViewById(R.id.btnAction);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);
            llPaperUsedFor = view.findViewById(R.id.llCustomerName);
            llBookedQty = view.findViewById(R.id.llBookedQty);
            llPaperType = view.findViewById(R.id.llPaperType);
            llPaperSize = view.findViewById(R.id.llPaperSize);
            llSupplierName = view.findViewById(R.id.llSupplierName);
            llProductName = view.findViewById(R.id.llProductName);
            llTotalQty = view.findViewById(R.id.llTotalQty);

            edtWeight = (EditText) view.findViewById(R.id.edtWeight);
            edtQty = (EditText) view.findViewById(R.id.edtQty);
            llDataMainView = view.findViewById(R.id.llDataMainView);

        }
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, and all of them write to this adapter's mFilterList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<PoPendingListModel.POItemList> filteredList = new ArrayList<>();
                        for (PoPendingListModel.POItemList tmpList : mList) {
                            // An item is kept when any of total quantity, paper name, used-for,
                            // mill name, supplier name or paper size contains the query, ignoring
                            // case. These are the raw strings, markup included. For example,
                            // "kraft" matches the paper name "Brown KRAFT 120". Null or empty
                            // fields never match.
                            if ((tmpList.getpOItemTotalQty() != null && !tmpList.getpOItemTotalQty().isEmpty() && tmpList.getpOItemTotalQty().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmpList.getPaperName() != null && !tmpList.getPaperName().isEmpty() && tmpList.getPaperName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmpList.getPaperUsedFor() != null && !tmpList.getPaperUsedFor().isEmpty() && tmpList.getPaperUsedFor().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmpList.getPaperMillName() != null && !tmpList.getPaperMillName().isEmpty() && tmpList.getPaperMillName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmpList.getSupplierName() != null && !tmpList.getSupplierName().isEmpty() && tmpList.getSupplierName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmpList.getPaperName() != null && !tmpList.getPaperName().isEmpty() && tmpList.getPaperName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmpList.getPaperSize() != null && !tmpList.getPaperSize().isEmpty() && tmpList.getPaperSize().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(tmpList);
                            }
                        }

                        // If the scan throws, this line is skipped and the previous mFilterList is
                        // returned as the result.
                        mFilterList = filteredList;

                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list from performFiltering is set again here, and all rows are then rebound
                // against it.
                mFilterList = (ArrayList<PoPendingListModel.POItemList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


}

/*
 * Shows driver advance report rows in a RecyclerView and narrows them with a text search. The
 * adapter keeps two lists: mList holds every row it was given, and mFilterList holds the rows
 * currently shown. getItemCount and onBindViewHolder read only mFilterList. getFilter builds a
 * Filter whose performFiltering picks matching rows from mList and whose publishResults swaps them
 * into mFilterList and redraws. An empty query restores mList, so each new search starts from the
 * full set rather than from the previous result.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.DriverAdvanceReportListModel;
import com.ant.jashpackaging.model.TripExpenseListModel;

import java.util.ArrayList;

public class DriverAdvanceReportListAdapter extends RecyclerView.Adapter<DriverAdvanceReportListAdapter.ViewHolder> implements Filterable {

    private DeleteDataListner mDeleteItem;
    private LayoutInflater viewinflater=null;
    private Activity mContext;
    private AlertDialog mShowActionDialog;
    /**
     * Full source list for searches; the constructor makes it the caller's own list object, not a
     * copy.
     */
    private ArrayList<DriverAdvanceReportListModel.DataList> mList = new ArrayList<DriverAdvanceReportListModel.DataList>();
    /**
     * Rows currently displayed; starts as the same object as mList and is replaced by a new list
     * after a non-empty search.
     */
    private ArrayList<DriverAdvanceReportListModel.DataList> mFilterList = new ArrayList<DriverAdvanceReportListModel.DataList>();

    private long mLastClickTime = 0;

    private ArrayList<TripExpenseListModel.FileList> mActionArray = new ArrayList<TripExpenseListModel.FileList>();

    /**
     * Both fields point to the passed list, so rows the caller later adds to it appear after
     * notifyDataSetChanged while no search is active.
     */
    public DriverAdvanceReportListAdapter(Activity context, ArrayList<DriverAdvanceReportListModel.DataList> arrayList) {
        mContext = context;
        mList = arrayList;
        mFilterList = mList;

    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItems) {
        this.mDeleteItem = mDeleteItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Rows are inflated with attachToRoot false so that the RecyclerView itself attaches them.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.driver_advance_report_list_row_layout, parent, false);

        viewinflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // Each field below follows the same rule: a non-empty value is shown after a ': ' prefix,
        // and a null or empty value shows ':-'. The driver number, expense amount and remaining
        // amount rows are also set to GONE when empty and back to VISIBLE when set, because
        // recycled holders keep the visibility of the row they last showed.
        DriverAdvanceReportListModel.DataList item=null;
        try{

            if(mFilterList!=null) {
                item = mFilterList.get(pos);


                // Only the status keeps its HTML formatting: the styled result of fromHtml goes
                // straight to setText, so 'Status : ' appears bold.
                if (item.getTripStatusName()!=null && !item.getTripStatusName().isEmpty()) {
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + item.getTripStatusName()));
                } else {
                    holder.txtStatus.setText(":-");
                }

                if (item.getDriverName()!=null && !item.getDriverName().isEmpty()) {
                    // Concatenating the result of fromHtml with a String keeps only its plain
                    // text, so any markup in the name is removed rather than rendered.
                    holder.txtExpenseFor.setText(": "+Html.fromHtml(item.getDriverName()));
                } else {
                    holder.txtExpenseFor.setText(":-");
                }

                if (item.getDriverNumber()!=null && !item.getDriverNumber().isEmpty()) {
                    holder.llFuelQuantity.setVisibility(View.VISIBLE);
                    // The driver number is shown in txtFual with a +91 prefix, so 12345 becomes ':
                    // +91 12345'.
                    holder.txtFual.setText(": "+Html.fromHtml("+91 "+item.getDriverNumber()));
                } else {
                    holder.txtFual.setText(":-");
                    holder.llFuelQuantity.setVisibility(View.GONE);
                }

                if (item.getAdvanceAmount()!=null && !item.getAdvanceAmount().isEmpty()) {

                    holder.txtAmount.setText(": "+Html.fromHtml(item.getAdvanceAmount()));

                } else {
                    holder.txtAmount.setText(":-");
                }

                if (item.getExpenseAmount()!=null && !item.getExpenseAmount().isEmpty()) {
                    holder.llTransactionId.setVisibility(View.VISIBLE);
                    holder.txtTransId.setText(": "+Html.fromHtml(item.getExpenseAmount()));
                } else {
                    holder.txtTransId.setText(":-");
                    holder.llTransactionId.setVisibility(View.GONE);
                }


                if (item.getRemainningAmount()!=null && !item.getRemainningAmount().isEmpty()) {
                    holder.llCheckNumber.setVisibility(View.VISIBLE);
                    holder.txtChequeNumber.setText(": "+Html.fromHtml(item.getRemainningAmount()));
                } else {
                    holder.txtChequeNumber.setText(":-");
                    holder.llCheckNumber.setVisibility(View.GONE);
                }

            }

        } catch (Exception e){
            // Any exception while binding, such as a position past the end of mFilterList, is
            // logged, and the holder's remaining fields keep what they showed before.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not mList, so the RecyclerView's size matches the current search.
        return  mFilterList.size();
    }


    @Override
    public Filter getFilter() {
        // A fresh Filter is built on each call; it holds no state of its own and reads the
        // adapter's lists directly.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts as the current shown list so that, if matching throws, the same rows stay
                // visible.
                ArrayList<DriverAdvanceReportListModel.DataList> result = mFilterList;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    try {
                        ArrayList<DriverAdvanceReportListModel.DataList> filteredList = new ArrayList<DriverAdvanceReportListModel.DataList>();
                        for (DriverAdvanceReportListModel.DataList row : mList) {

                            // A row matches when the lowercased query is a substring of any of
                            // five lowercased fields; for example, the query '50' keeps a row
                            // whose advance amount is '1500'. A null field throws, the catch below
                            // skips the remaining rows, and result stays the previous list.
                            if ( row.getExpenseAmount().toLowerCase().contains(charString.toLowerCase())
                                    || row.getAdvanceAmount().toLowerCase().contains(charString.toLowerCase())
                                    || row.getRemainningAmount().toLowerCase().contains(charString.toLowerCase())
                                    || row.getDriverNumber().toLowerCase().contains(charString.toLowerCase())
                                    ||  row.getDriverName().toLowerCase().contains(charString.toLowerCase())) {

                                filteredList.add(row);
                            }

                        }

                        // mFilterList is assigned only in publishResults on the UI thread, so
                        // getItemCount sees the new list together with notifyDataSetChanged.
                        result = filteredList;
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; replacing the list and notifying together keeps
                // getItemCount consistent with what the RecyclerView redraws.
                mFilterList = (ArrayList<DriverAdvanceReportListModel.DataList>) results.values;
                notifyDataSetChanged();
            }

        };
    }



    /**
     * Holds a row's views, looked up once when the row is inflated so that binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate,txtFual,txtMode,txtStatus,txtExpenseFor,txtAmount,txtTransId,txtChequeNumber,txtChequeDate,
                btnViewAttechment,btnEdit,btnDelete,mTxtRemarks;

        /**
         * Container rows whose visibility onBindViewHolder toggles sit here alongside the row's
         * main view.
         */
        View mainview,llTransactionId,llRemarks,llCheckDate,llCheckNumber,llFuelQuantity;

        public ViewHolder(View view) {
            super(view);
            txtdate = (TextView) view.findViewById(R.id.txtdate);
            txtFual = (TextView) view.findViewById(R.id.txtFual);
            txtMode = (TextView) view.findViewById(R.id.txtMode);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtExpenseFor = (TextView) view.findViewById(R.id.txtExpenseFor);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtTransId = (TextView) view.findViewById(R.id.txtTransId);
            txtChequeNumber = (TextView) view.findViewById(R.id.txtChequeNumber);
            txtChequeDate = (TextView) view.findViewById(R.id.txtChequeDate);
            llRemarks = view.findViewById(R.id.llRemarks);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            mTxtRemarks = (TextView) view.findViewById(R.id.txtRemarks);
            llCheckDate = view.findViewById(R.id.llCheckDate);
            llCheckNumber = view.findViewById(R.id.llCheckNumber);
            llTransactionId = view.findViewById(R.id.llTransactionId);
            llFuelQuantity = view.findViewById(R.id.llFuelQuantity);
            mainview = view.findViewById(R.id.ll_MainView);

        }
    }
}

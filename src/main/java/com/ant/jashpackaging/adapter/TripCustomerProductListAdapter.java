/*
 * Shows a filterable list of trip products, each row holding a problem checkbox and editable qty
 * and weight, and writes every edit back into the shared row models. Binding fills the views from
 * a row, then attaches listeners that store the typed text and, 600 ms after the last keystroke,
 * recompute the row's total weight on the UI thread. In manual mode ("1") any qty is accepted;
 * otherwise a qty above the planned qty is rejected with a toast. The filter builds a subset of
 * the full list off the main thread, and publishing swaps that subset in as the list the views are
 * bound to.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps two lists: mList is the full list from the caller and mFilterList is what getItemCount and
 * binding use. They start as the same list and differ only after a non-empty filter is published.
 */
public class TripCustomerProductListAdapter extends RecyclerView.Adapter<TripCustomerProductListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private ArrayList<CustomerProductPlanListModel.DataList> mList = new ArrayList<>();
    /**
     * Both lists hold the same row objects, so an edit made through a filtered row also shows in
     * the full list.
     */
    private ArrayList<CustomerProductPlanListModel.DataList> mFilterList = new ArrayList<>();

    private Activity mContext;
    private DeleteDataListner mDeleteItem;

    /**
     * Only the exact text "1", in any case, turns on manual mode, where qty is not checked against
     * the planned qty.
     */
    private String mIsManual="";
    /**
     * The caller's list is stored by reference, not copied, so edits and filters work on the
     * caller's row objects.
     */
    public TripCustomerProductListAdapter(Activity mContext, ArrayList<CustomerProductPlanListModel.DataList> mList, String mIsManual) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFilterList = this.mList;
        this.mIsManual=mIsManual;
    }

    public void deleteCartItemListner(DeleteDataListner mTest) {
        this.mDeleteItem = mTest;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Inflated with attachToRoot false because RecyclerView adds the row view to its parent
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_product_item_list_raw_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is caught and logged, so a bad row leaves its views partly
        // filled rather than stopping the list.
        try {
            if (mFilterList != null) {
                CustomerProductPlanListModel.DataList tmp = mFilterList.get(position);
                // Tags each input with its adapter position at bind time.
                holder.edtQty.setTag(Integer.valueOf(position));
                holder.edtWeight.setTag(Integer.valueOf(position));
                // Binding adds new listeners that capture this position and row. Marking the
                // holder non-recyclable keeps it from being reused for another row while it still
                // carries them.
                holder.setIsRecyclable(false);
                if (tmp.getQty() != null && !tmp.getQty().isEmpty()) {
                    holder.edtQty.setText(tmp.getQty());
                } else {
                    holder.edtQty.setText("");
                }
                // A non-empty per-box weight other than "0" fills the row's weight while it is
                // empty, so a weight typed earlier is kept when the row is bound again.
                if ((tmp.getWeight() == null || tmp.getWeight().isEmpty()) && tmp.getPerBoxWeight()!= null && !tmp.getPerBoxWeight().isEmpty() && !tmp.getPerBoxWeight().equalsIgnoreCase("0")) {
                    tmp.setWeight(tmp.getPerBoxWeight());
                }
                if (tmp.getWeight() != null && !tmp.getWeight().isEmpty()) {
                    holder.edtWeight.setText(tmp.getWeight());
                } else {
                    holder.edtWeight.setText("");
                }
                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml("<b>Product : </b>" + tmp.getProductName()));
                } else {
                    holder.txtMainTitle.setText("");
                }
                if (tmp.getPlannedQty() != null && !tmp.getPlannedQty().isEmpty()) {
                    holder.txtPlanQty.setVisibility(View.VISIBLE);
                    holder.txtPlanQty.setText(Html.fromHtml("<b>Plan Qty : </b>" + tmp.getPlannedQty()));
                } else {
                    holder.txtPlanQty.setVisibility(View.GONE);
                    holder.txtPlanQty.setText("");
                }
                if (tmp.getJobCardNumber() != null && !tmp.getJobCardNumber().isEmpty()) {
                    holder.txtJobCardNo.setVisibility(View.VISIBLE);
                    holder.txtJobCardNo.setText(Html.fromHtml("<b>JoCard No : </b>" + tmp.getJobCardNumber()));
                } else {
                    holder.txtJobCardNo.setVisibility(View.GONE);
                    holder.txtJobCardNo.setText("");
                }
                // Only an isCheck of "true", in any case, ticks the box; null, empty or any other
                // text leaves it unticked.
                if (tmp.getIsCheck() != null && !tmp.getIsCheck().isEmpty() && tmp.getIsCheck().equalsIgnoreCase("true")) {
                    holder.chkProblems.setChecked(true);
                } else {
                    holder.chkProblems.setChecked(false);
                }

                // Reads the box's new state after the click, stores it as the text "true" or
                // "false", and rebinds every row with notifyDataSetChanged.
                holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.chkProblems.isChecked()) {
                            tmp.setIsCheck("true");
                            holder.chkProblems.setChecked(true);
                            notifyDataSetChanged();
                        } else {
                            tmp.setIsCheck("false");
                            holder.chkProblems.setChecked(false);
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.edtQty.addTextChangedListener(new TextWatcher() {
                    // Each watcher keeps its own timer, so pending recalculations for qty and
                    // weight are cancelled separately.
                    private Timer timer;
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            // An empty qty field clears the stored qty and total in the model.
                            if (holder.edtQty.getText() != null && !holder.edtQty.getText().toString().isEmpty()) {
                                // Manual mode stores the qty as typed, with no upper bound.
                                if(mIsManual!=null && !mIsManual.isEmpty() && mIsManual.equalsIgnoreCase("1")) {
                                    mFilterList.get(position).setQty(holder.edtQty.getText().toString().trim());
                                    // Cancelling the pending task before scheduling a new one
                                    // means only the last keystroke within 600 ms triggers a
                                    // recalculation.
                                    if (timer != null) timer.cancel();
                                    timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The Timer runs its task on a background thread, so
                                            // the model update is posted back to the activity's UI
                                            // thread.
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Total weight = weight × qty / 1,000,000, rounded
                                                    // to 3 places. For example, weight 2500 and qty 400
                                                    // give 1,000,000 / 1,000,000 = 1.0. If either value
                                                    // is missing or not yet a number (a lone "."), the
                                                    // total is cleared.
                                                    if (tmp.getQty() != null && !tmp.getQty().isEmpty() && tmp.getWeight() != null && !tmp.getWeight().isEmpty()) {
                                                        try {
                                                            String mWeight = tmp.getWeight();
                                                            Double qty = Double.parseDouble(tmp.getQty());

                                                            Double mWeight1 = Double.parseDouble(mWeight);

                                                            Double total = mWeight1 * qty;
                                                            total = total / 1000000;
                                                            // String.valueOf may give scientific notation, such
                                                            // as "1.0E-4" for weight 10 and qty 10. BigDecimal
                                                            // still parses it, and RoundValue turns it into
                                                            // "0.0".
                                                            tmp.setTotalWeight(RoundValue(String.valueOf(total)));
                                                        } catch (NumberFormatException e) {
                                                            Common.printStackTrace(e);
                                                            tmp.setTotalWeight("");
                                                        }
                                                    } else {
                                                        tmp.setTotalWeight("");
                                                    }
                                                }
                                            });
                                        }
                                    }, 600);
                                }else {
                                    // The typed qty and planned qty are parsed as doubles. Text
                                    // that is not a number (a lone ".") or a null planned qty
                                    // throws, the outer catch logs it, and the qty is not stored.
                                    Double mvalue = Double.parseDouble(holder.edtQty.getText().toString().trim());
                                    Double mplannedValue = Double.parseDouble(tmp.getPlannedQty());
                                    // The limit is inclusive: with planned qty 100, typing 100 is
                                    // kept but 150 is rejected.
                                    if (mvalue <= mplannedValue) {
                                        mFilterList.get(position).setQty(holder.edtQty.getText().toString().trim());
                                        if (timer != null) timer.cancel();
                                        timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (tmp.getQty() != null && !tmp.getQty().isEmpty() && tmp.getWeight() != null && !tmp.getWeight().isEmpty()) {
                                                            try {
                                                                String mWeight = tmp.getWeight();
                                                                Double qty = Double.parseDouble(tmp.getQty());

                                                                Double mWeight1 = Double.parseDouble(mWeight);

                                                                Double total = mWeight1 * qty;
                                                                total = total / 1000000;
                                                                tmp.setTotalWeight(RoundValue(String.valueOf(total)));
                                                            } catch (NumberFormatException e) {
                                                                Common.printStackTrace(e);
                                                                tmp.setTotalWeight("");
                                                            }
                                                        } else {
                                                            tmp.setTotalWeight("");
                                                        }
                                                    }
                                                });
                                            }
                                        }, 600);
                                    } else {
                                        mFilterList.get(position).setQty("");
                                        // Clearing the text fires this watcher again with empty
                                        // text, which only clears the qty and total.
                                        holder.edtQty.setText("");
                                        // The toast shows the planned qty text from the model as
                                        // the limit.
                                        Common.showToast(mContext, "Please enter qty lessthen or equal to " + tmp.getPlannedQty());
                                    }
                                }
                            } else {
                                // The model is cleared at once, not after the delay, so an empty
                                // field never leaves a stale total.
                                mFilterList.get(position).setQty("");
                                mFilterList.get(position).setTotalWeight("");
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
                    private Timer timer;
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Weight is stored on every change, including an empty one. An empty
                        // weight, or one not yet a number (a lone "."), makes the pending
                        // recalculation clear the total.
                        mFilterList.get(position).setWeight(holder.edtWeight.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The formula matches the qty watcher, so the total is
                                            // the same whichever field was edited last.
                                            if (tmp.getQty() != null && !tmp.getQty().isEmpty() && tmp.getWeight() != null && !tmp.getWeight().isEmpty()) {
                                                try {
                                                    String mQty = tmp.getQty();
                                                    String mWeight = tmp.getWeight();
                                                    // Qty is read back from the model, not from the qty
                                                    // field, so a qty that was rejected or cleared
                                                    // yields an empty total.
                                                    Double qty = Double.parseDouble(mQty);
                                                    Double total = Double.parseDouble(mWeight) * qty;
                                                    total = total / 1000000;
                                                    tmp.setTotalWeight(RoundValue(String.valueOf(total)));
                                                } catch (NumberFormatException e) {
                                                    Common.printStackTrace(e);
                                                    tmp.setTotalWeight("");
                                                }
                                            } else {
                                                tmp.setTotalWeight("");
                                            }
                                        }
                                    });
                                }
                            }, 600);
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
            // Bind failures are written to the app log under the tag given here, with the
            // exception message.
            Common.writelog("CustomerProductListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count changes only after a filter is published.
        return mFilterList.size();
    }


    /**
     * A new Filter is created on each call. performFiltering runs on a worker thread and
     * publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // If the matching loop throws, resultList keeps this default, and the list
                // currently shown is published again unchanged.
                ArrayList<CustomerProductPlanListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    // An empty query restores the full list rather than an empty result.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<CustomerProductPlanListModel.DataList> filteredList = new ArrayList<>();
                        // Matching is a case-insensitive substring test on name, job card number
                        // or planned qty; for example, query "12" matches a planned qty of "120".
                        for (CustomerProductPlanListModel.DataList row : mList) {

                            // A null product name, job card number or planned qty (a manually
                            // added product has only a name) never matches.
                            if ((row.getProductName() != null && row.getProductName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getJobCardNumber() != null && row.getJobCardNumber().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getPlannedQty() != null && row.getPlannedQty().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(row);
                            }
                        }

                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                // mFilterList is assigned only in publishResults on the main thread, so
                // getItemCount reports the new size together with notifyDataSetChanged.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list here and then notifying keeps getItemCount and binding on the
                // same list.
                mFilterList = (ArrayList<CustomerProductPlanListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views, found once by id when the row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View ll_MainView;
        TextView txtMainTitle,txtPlanQty,txtJobCardNo;
        CheckBox chkProblems;
        EditText edtWeight, edtQty;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtPlanQty = (TextView) itemView.findViewById(R.id.txtPlanQty);
            txtJobCardNo = (TextView) itemView.findViewById(R.id.txtJobCardNo);
            chkProblems = itemView.findViewById(R.id.chkProblems);
            edtWeight = itemView.findViewById(R.id.edtWeight);
            edtQty = itemView.findViewById(R.id.edtQty);
            ll_MainView = itemView.findViewById(R.id.llSelectView);
        }
    }

    // Rounds a numeric string to 3 decimal places (half up); returns it unchanged if it can't be parsed
    private String RoundValue(String strValue) {
        try {
            if (strValue != null && !strValue.isEmpty()) {
                // A string that is not a number makes BigDecimal throw. The catch logs it, and the
                // input string is returned as it was.
                BigDecimal bt = new BigDecimal(strValue);
                bt = bt.setScale(3, RoundingMode.HALF_UP);
                // Converting back through double drops trailing zeros: "1.2" is scaled to 1.200
                // and returned as "1.2", and "1.23456" becomes "1.235".
                strValue = String.valueOf(bt.doubleValue());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return strValue;
    }
}

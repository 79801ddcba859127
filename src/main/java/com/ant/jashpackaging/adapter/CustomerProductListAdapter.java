/*
 * Shows a searchable checklist of customer products: each row has a title and a checkbox, and the
 * tick is stored as the string "true" or "false" in the item's isCheck field. The full list and
 * the shown list start as the caller's list object. getFilter swaps the shown list for a
 * case-insensitive name match, and binding and counting read only the shown list. Ticks change the
 * shared item objects directly, so they survive filtering and can be read from the caller's list.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CustomerProductModel;

import java.util.ArrayList;

public class CustomerProductListAdapter extends RecyclerView.Adapter<CustomerProductListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full list; filtering always searches this one.
     */
    private ArrayList<CustomerProductModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently on screen.
     */
    private ArrayList<CustomerProductModel.DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;

    public CustomerProductListAdapter(Activity mContext, ArrayList<CustomerProductModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Same object as mList until a filter result is published.
        mFilterList = this.mList;
    }

    public void deleteCartItemListner(DeleteDataListner deletePoListner) {
        this.mDeleteItem = deletePoListner;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The title uses bold Roboto; both the checkbox and the whole row view toggle the item.
         */
        TextView txtMainTitle;
        View ll_MainView;
        CheckBox chkProblems;

        public ViewHolder(View view) {
            super(view);

            txtMainTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            chkProblems = (CheckBox) view.findViewById(R.id.chkProblems);
            ll_MainView = view.findViewById(R.id.llSelectView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.copy_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                final CustomerProductModel.DataList tmp = mFilterList.get(position);

                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));

                } else {
                    holder.txtMainTitle.setText("");
                }

                // Only "true" in any case shows a tick; null, empty or any other value shows the
                // box unticked, which also clears a tick left on a reused holder.
                if (tmp.getIsCheck() != null && !tmp.getIsCheck().isEmpty() && tmp.getIsCheck().equalsIgnoreCase("true")) {
                    holder.chkProblems.setChecked(true);
                } else {
                    holder.chkProblems.setChecked(false);
                }

                // When onClick runs, the CheckBox has already flipped itself, so isChecked gives
                // the new state, which is copied into the item. notifyDataSetChanged then rebinds
                // every row from the data.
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

                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap elsewhere on the row toggles from the stored value: null or
                        // "false" becomes "true", and anything else becomes "false".
                        if (tmp.getIsCheck() == null || tmp.getIsCheck().equalsIgnoreCase("false")) {
                            tmp.setIsCheck("true");
                            holder.chkProblems.setChecked(true);
                        } else {
                            tmp.setIsCheck("false");
                            holder.chkProblems.setChecked(false);
                        }
                        // Rebinding all rows keeps every checkbox in step with its item.
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception ex) {
            Common.writelog("CustomerProductListAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // After filtering, this count equals the number of name matches.
        return mFilterList.size();
    }

    /**
     * Example: with items "Box 5 Ply" and "Tape", the pattern "BOX" keeps only the first, because
     * both sides are lowercased before the substring test.
     */
    public Filter getFilter() {
        return new Filter() {
            // This runs off the UI thread; it only builds and returns the result list, and
            // publishResults stores it.
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String pattern = charSequence.toString();
                // If the loop throws, for example on an item with a null name, the exception is
                // logged and the current shown list is kept.
                ArrayList<CustomerProductModel.DataList> result = mFilterList;
                if (pattern.isEmpty()) {
                    // An empty pattern publishes mList itself, which restores every row.
                    result = mList;
                } else {
                    try {
                        ArrayList<CustomerProductModel.DataList> mFilteredList = new ArrayList<>();
                        for (CustomerProductModel.DataList model : mList) {
                            if (model.getName().toLowerCase().contains(pattern.toLowerCase())) {
                                mFilteredList.add(model);
                            }
                        }
                        result = mFilteredList;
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
                // Swapping the shown list keeps the ticks, because both lists hold the same item
                // objects.
                mFilterList = (ArrayList<CustomerProductModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

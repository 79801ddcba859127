/*
 * Shows source locations as a checkable list and lets the user narrow it by name. The constructor
 * takes one list that serves both as the full set (mList) and as the shown set (mFilterList).
 * getFilter replaces only the shown set, and getItemCount and onBindViewHolder read from it.
 * Ticking the checkbox or tapping a row writes "true" or "false" into the item's isCheck string.
 * The selection therefore lives in the shared model objects, survives filter changes, and can be
 * read back through the public mList.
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
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;

public class UserUnitMappingAdapter extends RecyclerView.Adapter<UserUnitMappingAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Full, unfiltered list, public so the hosting screen can read the isCheck values set here.
     * The constructor points it at the caller's list object itself.
     */
    public ArrayList<SourceLocationListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently on screen. It starts as the same object as mList and is replaced by each
     * filter result.
     */
    private ArrayList<SourceLocationListModel.DataList> mFilterList = new ArrayList<>();
    private long mLastClickTime = 0;
    private DeleteDataListner mDeleteItem;

    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    public UserUnitMappingAdapter(Activity context, ArrayList<SourceLocationListModel.DataList> arrayList) {
        this.mContext = context;
        this.mList = arrayList;
        this.mFilterList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_unit_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SourceLocationListModel.DataList dataItem = mFilterList.get(position);
        // The name is parsed as HTML, so markup in it is rendered. A null or empty name hides the
        // title.
        if (dataItem.getSourceLocationName() != null && !dataItem.getSourceLocationName().isEmpty()) {
            holder.txtMainTitle.setText(Html.fromHtml(dataItem.getSourceLocationName()));
            holder.txtMainTitle.setVisibility(View.VISIBLE);
        } else {
            holder.txtMainTitle.setText("");
            holder.txtMainTitle.setVisibility(View.GONE);
        }

        // Only "true", in any letter case, checks the box. Null, empty or any other value unchecks
        // it, which also clears the state left by a recycled holder.
        if (dataItem.getIsCheck() != null && !dataItem.getIsCheck().isEmpty() && dataItem.getIsCheck().equalsIgnoreCase("true")) {
            holder.chkProblems.setChecked(true);
        } else {
            holder.chkProblems.setChecked(false);
        }
        holder.chkProblems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already flipped itself before onClick runs, so isChecked is the
                // new state. It is copied into the model, and notifyDataSetChanged rebinds every
                // row from the model.
                if (holder.chkProblems.isChecked()) {
                    dataItem.setIsCheck("true");
                    holder.chkProblems.setChecked(true);
                    notifyDataSetChanged();
                } else {
                    dataItem.setIsCheck("false");
                    holder.chkProblems.setChecked(false);
                    notifyDataSetChanged();
                }
            }
        });
        holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.showLog("Click", "1");
                // Tapping the row toggles the stored flag: "True" becomes "false" and "False"
                // becomes "true", ignoring case. Any other value, including null, becomes "false",
                // so a row with no flag needs two taps to end up checked.
                if (dataItem.getIsCheck() != null && !dataItem.getIsCheck().isEmpty() && dataItem.getIsCheck().equalsIgnoreCase("True")) {
                    dataItem.setIsCheck("false");
                    holder.chkProblems.setChecked(false);
                    notifyDataSetChanged();
                } else if (dataItem.getIsCheck() != null && !dataItem.getIsCheck().isEmpty() && dataItem.getIsCheck().equalsIgnoreCase("False")) {
                    dataItem.setIsCheck("true");
                    holder.chkProblems.setChecked(true);
                    notifyDataSetChanged();
                } else {
                    dataItem.setIsCheck("false");
                    holder.chkProblems.setChecked(false);
                    notifyDataSetChanged();
                }
            }
        });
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
                // The default result is the list already shown. If the loop throws, for example on
                // a null name, the catch leaves the display unchanged.
                ArrayList<SourceLocationListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list. Otherwise names from mList are matched as
                // case-insensitive substrings, so "pun" keeps "Pune Depot".
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<SourceLocationListModel.DataList> listFilter = new ArrayList<>();
                        for (SourceLocationListModel.DataList data : mList) {
                            if (data.getSourceLocationName().toLowerCase().contains(charString.toLowerCase())
                                    || data.getSourceLocationName().toLowerCase().contains(charString.toLowerCase())) {
                                listFilter.add(data);
                            }
                        }
                        resultList = listFilter;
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
                // Swapping the shown list and then calling notifyDataSetChanged keeps getItemCount
                // and the bound rows in step.
                mFilterList = (ArrayList<SourceLocationListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returning the position gives every row its own view type. A holder is therefore only reused
     * at the same position, and onCreateViewHolder runs once per distinct position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtMainTitle;
        CheckBox chkProblems;
        View ll_MainView;

        /**
         * Views are looked up once per holder, and the title gets the bold typeface from
         * BaseActivity.
         */
        ViewHolder(final View mView) {
            super(mView);
            txtMainTitle = mView.findViewById(R.id.txtConductorName);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            chkProblems = mView.findViewById(R.id.chkProblems);
            ll_MainView = mView.findViewById(R.id.ll_MainViews);
        }
    }
}

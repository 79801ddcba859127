/*
 * Lists machines with a checkbox each so the user can mark a selection. The choice is kept on each
 * model as the string "true" or "false". The caller's list is held as both the full list and the
 * displayed list, and the search filter narrows the displayed list by name only. The checkbox and
 * the whole row both toggle the same model flag and then rebind every row, so the checkbox mirrors
 * the model after each click.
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
import com.ant.jashpackaging.model.MachineListModel;

import java.util.ArrayList;

public class MachineListSelectedAdapter extends RecyclerView.Adapter<MachineListSelectedAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private ArrayList<MachineListModel.DataList> mList = new ArrayList<>();
    private ArrayList<MachineListModel.DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;


    public MachineListSelectedAdapter(Activity ctx, ArrayList<MachineListModel.DataList> ArrayList) {
        this.mContext = ctx;
        // Stored by reference, so selections written to items are visible to the caller through
        // its own list.
        this.mList = ArrayList;
        this.mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mListner) {
        this.mDeleteItem = mListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context ctx = parent.getContext();
        final View sView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.copy_list_raw_layout, parent, false);

        viewinflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new ViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            if (mFilterList != null) {

                final MachineListModel.DataList item = mFilterList.get(position);

                if (item.getName() != null && !item.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(item.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // Only a case-insensitive "true" checks the box. Null, empty or any other value
                // unchecks it, so recycled holders never keep a stale tick.
                if (item.getIsChecked() != null && !item.getIsChecked().isEmpty() && item.getIsChecked().equalsIgnoreCase("true")) {
                    holder.chkProblems.setChecked(true);
                } else {
                    holder.chkProblems.setChecked(false);
                }

                // By the time onClick runs, the CheckBox has already toggled itself. isChecked()
                // therefore returns the new state, which is copied into the model before all rows
                // are rebound.
                holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.chkProblems.isChecked()) {
                            item.setIsChecked("true");
                            holder.chkProblems.setChecked(true);
                            notifyDataSetChanged();
                        } else {
                            item.setIsChecked("false");
                            holder.chkProblems.setChecked(false);
                            notifyDataSetChanged();
                        }
                    }
                });

                // A row tap flips the flag: a value of "false" becomes "true", and any other
                // value, including "true", becomes "false".
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIsChecked().equalsIgnoreCase("false")) {
                            item.setIsChecked("true");
                            holder.chkProblems.setChecked(true);
                        } else {
                            item.setIsChecked("false");
                            holder.chkProblems.setChecked(false);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("MachineListSelectedAdapter", "onBindViewHolder::" + e.getMessage());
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
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String searchString = charSequence.toString();
                // Falls back to the current displayed list if matching throws. For example, a null
                // name makes toLowerCase throw, and the previous result stays on screen.
                ArrayList<MachineListModel.DataList> resultList = mFilterList;
                if (searchString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<MachineListModel.DataList> filteredList = new ArrayList<>();
                        for (MachineListModel.DataList loadmodel : mList) {
                            // Case-insensitive substring match on the name only; for example,
                            // "mix" matches "Mixer 2".
                            if (loadmodel.getName().toLowerCase().contains(searchString.toLowerCase())) {
                                filteredList.add(loadmodel);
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
                // Only the displayed list changes. Both lists share the same item objects, so
                // checked flags survive across filters.
                mFilterList = (ArrayList<MachineListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtMainTitle;
        CheckBox chkProblems;
        View ll_MainView;

        public ViewHolder(View view) {
            super(view);

            txtMainTitle = view.findViewById(R.id.txtTitle);
            // Every holder's title uses the bold typeface held in BaseActivity, set once when the
            // holder is created.
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            chkProblems = view.findViewById(R.id.chkProblems);
            ll_MainView = view.findViewById(R.id.llSelectView);
        }
    }

}

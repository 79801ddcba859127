/*
 * Binds location names with a CheckBox, and keeps selection in the model item rather than in the
 * view, so recycled holders show the right state. Two click paths change it: the CheckBox itself,
 * and the whole row, which flips the model and then the CheckBox. The host reads the same item
 * objects afterwards, because the list is held by reference.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.LocationListModel;

import java.util.ArrayList;

/**
 * Checkable location cards for copying a product development record. The check state is kept as
 * the strings "true" or "false" in each item's isSelected field, which the host reads on save.
 */
public class CopyLocationListAdapter extends RecyclerView.Adapter<CopyLocationListAdapter.ViewHolder> {

    /**
     * The initializer is replaced by the constructor's list; selections are written into these
     * shared items.
     */
    private ArrayList<LocationListModel.CompanyCustomerLocationsList> mList = new ArrayList<>();

    public CopyLocationListAdapter(Activity mContext, ArrayList<LocationListModel.CompanyCustomerLocationsList> mList) {
        this.mList = mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle;
        View ll_MainView;
        CheckBox chkProblems;

        public ViewHolder(View view) {
            super(view);
            txtMainTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            chkProblems = (CheckBox) view.findViewById(R.id.chkProblems);
            // The row's tap target is llSelectView, not the whole item view.
            ll_MainView = view.findViewById(R.id.llSelectView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.copy_list_raw_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final LocationListModel.CompanyCustomerLocationsList tmp = mList.get(position);
            // A null or empty name shows blank text instead of stale text from a recycled row.
            if (tmp.getCompanyCustomerLocationName() != null && !tmp.getCompanyCustomerLocationName().isEmpty()) {
                holder.txtMainTitle.setText(Html.fromHtml(tmp.getCompanyCustomerLocationName()));
            } else {
                holder.txtMainTitle.setText("");
            }
            // The box is set from the model on every bind; any value other than "true" (any case),
            // including null, shows unchecked.
            holder.chkProblems.setChecked(tmp.getIsSelected() != null && tmp.getIsSelected().equalsIgnoreCase("true"));

            // The CheckBox has toggled itself already; its new state is copied into the item.
            holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tmp.setIsSelected(holder.chkProblems.isChecked() ? "true" : "false");
                }
            });
            holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model state is inverted first and then pushed to the CheckBox;
                    // setChecked does not fire the OnClickListener, so there is no double toggle.
                    // For example, null gives selected false, so the item becomes "true" and the
                    // box is checked.
                    boolean selected = tmp.getIsSelected() != null && tmp.getIsSelected().equalsIgnoreCase("true");
                    tmp.setIsSelected(selected ? "false" : "true");
                    holder.chkProblems.setChecked(!selected);
                }
            });
        } catch (Exception ex) {
            // A failing bind is logged and the row stays partly filled.
            Common.writelog("CopyLocationListAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list.
        return mList.size();
    }
}

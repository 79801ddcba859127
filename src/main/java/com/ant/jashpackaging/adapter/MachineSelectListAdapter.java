/*
 * Shows a plain list of machine names, one title per row, with no actions or filtering; the
 * checkbox in the shared row layout is hidden.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.MachineListModel;

import java.util.ArrayList;

public class MachineSelectListAdapter extends RecyclerView.Adapter<MachineSelectListAdapter.ViewHolder> {
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    private ArrayList<MachineListModel.DataList> mList = new ArrayList<>();


    public MachineSelectListAdapter(Activity mContext, ArrayList<MachineListModel.DataList> mLayerList) {
        this.mContext = mContext;
        // The caller's list object is kept as is, so the caller's later changes appear once the
        // adapter is notified.
        this.mList = mLayerList;
    }

    public void deleteCartItemListner(DeleteDataListner mDelete) {
        this.mDeleteItem = mDelete;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.copy_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {
        try {

            if (mList != null) {
                final MachineListModel.DataList dataList = mList.get(pos);
                if (dataList.getName() != null && !dataList.getName().isEmpty()) {
                    // Unlike the master list, the Spanned is set directly, so HTML styling in the
                    // name is kept.
                    holder.txtMainTitle.setText(Html.fromHtml(dataList.getName()));
                } else {
                    // Clears text left over from a recycled row when the name is null or empty.
                    holder.txtMainTitle.setText("");
                }

            }
        } catch (Exception e) {
            // A failure while binding is logged and leaves that row as it was.
            Common.writelog("MachineSelectListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View ll_MainView;
        CheckBox chkProblems;
        TextView txtMainTitle;

        public ViewHolder(View view) {
            super(view);
            txtMainTitle = (TextView) view.findViewById(R.id.txtTitle);
            // Uses the shared bold typeface held in a static field on BaseActivity, applied once
            // when each holder is created.
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            chkProblems = (CheckBox) view.findViewById(R.id.chkProblems);
            // The layout's checkbox is hidden, so rows cannot be selected in this list.
            chkProblems.setVisibility(View.GONE);
            ll_MainView = view.findViewById(R.id.llSelectView);
        }
    }
}

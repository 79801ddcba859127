/*
 * Shows a list of products as RecyclerView rows, each displaying only the product's name with its
 * HTML markup rendered and the row's checkbox hidden. The adapter reads the caller's list by
 * position on every bind. A delete listener can be stored through deleteCartItemListner.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.DieMasterListModel;

import java.util.ArrayList;

public class CustomerSelectProductListAdapter extends RecyclerView.Adapter<CustomerSelectProductListAdapter.ViewHolder> {

    private Activity mContext;
    private ArrayList<DieMasterListModel.ProductList> mList = new ArrayList<>();
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;

    /**
     * The caller's list reference replaces the empty default list, so later changes the caller
     * makes to that list are what the adapter reads.
     */
    public CustomerSelectProductListAdapter(Activity mContext, ArrayList<DieMasterListModel.ProductList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.copy_list_raw_layout, parent, false);
        // The inflater obtained here is stored in a field; the row view above was already inflated
        // through LayoutInflater.from.
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                DieMasterListModel.ProductList tmp = mList.get(position);
                // The empty-name branch clears the title so a recycled row never keeps the title
                // of the product it showed before.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }
            }
        } catch (Exception e) {
            // Any exception during binding, such as a position past the end of the list, is only
            // logged, and the row keeps whatever it showed before.
            Common.writelog("CustomerProductListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View ll_MainView;
        TextView txtMainTitle;
        CheckBox chkProblems;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = itemView.findViewById(R.id.txtTitle);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

            chkProblems = itemView.findViewById(R.id.chkProblems);
            // The checkbox is hidden once when the holder is created, so every row of this adapter
            // is display-only.
            chkProblems.setVisibility(View.GONE);

            ll_MainView = itemView.findViewById(R.id.llSelectView);
        }
    }
}

/*
 * Shows menu entries as tappable rows with a single selection, tracked through the IsSelected
 * string on each model. Tapping a row whose IsVisible is "True" sets it to "1" and every other
 * item to "0", calls the listener with true, and redraws all rows. Colours follow the state:
 * visible and selected gets the primary background with white text, visible and unselected gets a
 * white background, and not visible gets the errormessage background.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.DevelopmentStepListModel;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {

    private LayoutInflater viewinflater = null;
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    /**
     * The caller's list; selection changes are written into its model objects.
     */
    private ArrayList<DevelopmentStepListModel.MenuList> mList = new ArrayList<>();

    public MenuListAdapter(Activity context, ArrayList<DevelopmentStepListModel.MenuList> mCartList) {
        this.mContext = context;
        this.mList = mCartList;

    }

    /**
     * Invoked with true each time a visible row is selected, despite the listener's delete name.
     */
    public void deleteItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, @SuppressLint("RecyclerView") final int position) {
        try {
            if (mList != null) {
                final DevelopmentStepListModel.MenuList tmp = mList.get(position);

                if (tmp.getMenuName() != null && !tmp.getMenuName().isEmpty()) {
                    // The title is "(id) name", HTML-parsed; for example, id 5 and name "Orders"
                    // shows "(5) Orders". An empty name shows no id either.
                    mViewHolder.txtTitle.setText(Html.fromHtml("(" + tmp.getMenuId() + ") " + tmp.getMenuName()));
                } else {
                    mViewHolder.txtTitle.setText("");
                }

                if (tmp.getIsVisible() != null && !tmp.getIsVisible().isEmpty() && tmp.getIsVisible().equalsIgnoreCase("True")) {
                    // If IsSelected is neither "1" nor "0", neither branch runs and the colours
                    // stay as this recycled holder last had them.
                    if (tmp.getIsSelected() != null && !tmp.getIsSelected().isEmpty() && tmp.getIsSelected().equalsIgnoreCase("1")) {
                        mViewHolder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                        mViewHolder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else if (tmp.getIsSelected() != null && !tmp.getIsSelected().isEmpty() && tmp.getIsSelected().equalsIgnoreCase("0")) {
                        mViewHolder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                        mViewHolder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                } else {
                    mViewHolder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    mViewHolder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.errormessage));
                }

                mViewHolder.mainview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a row that is not visible changes no state but still redraws.
                        if (tmp.getIsVisible() != null && !tmp.getIsVisible().isEmpty() && tmp.getIsVisible().equalsIgnoreCase("True")) {
                            mList.get(position).setIsSelected("1");
                            // Leaves exactly one "1" in the list; for example, three items with a
                            // tap on position 1 become "0", "1", "0".
                            for (int i = 0; i < mList.size(); i++) {
                                if (i != position) {
                                    mList.get(i).setIsSelected("0");
                                }
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                        }
                        // A full redraw is needed because up to every row's colours may have
                        // changed.
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        View mainview, llDataMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            // Applies the shared bold typeface held statically by BaseActivity.
            txtTitle.setTypeface(BaseActivity.sRobotoBold);
            mainview = itemView.findViewById(R.id.ll_MainView);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }

}

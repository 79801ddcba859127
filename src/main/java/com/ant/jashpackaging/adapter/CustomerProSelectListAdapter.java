/*
 * Shows named items as chips that the user toggles between selected and unselected, storing each
 * choice straight into the item's selects field as "1" or "0". Selected chips are green with a
 * check icon, unselected ones red with a close icon. The list is the caller's own list object, so
 * the caller reads the selections from it afterward. A long press shows the item's full name in a
 * toast.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SpinnerModel;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public class CustomerProSelectListAdapter extends RecyclerView.Adapter<CustomerProSelectListAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private AppCompatButton mBtnSubmit;
    private Activity mContext;
    /**
     * Public and shared with the caller; toggling changes these items in place.
     */
    public List<SpinnerModel.DataList> mList = new ArrayList<>();

    public CustomerProSelectListAdapter(Activity mContext, List<SpinnerModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // The inflater is created once from the activity and reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.license_type_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Chip mChip;

        public ViewHolder(View view) {
            super(view);
            try {
                mChip = (Chip) view.findViewById(R.id.chip);
            } catch (Exception ex) {
                Common.writelog("SchoolClassListAdapter 75", ex.getMessage());
            }
        }
    }

    // Each position gets its own view type so rows are never recycled across positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binds by position; since each position has its own view type, a holder is only ever
        // reused for the same position.
        final SpinnerModel.DataList tmp = mList.get(position);

        // An item with no name has its chip hidden, and nothing in this method makes the chip
        // visible again.
        if (tmp.getName() != null && !tmp.getName().isEmpty()) {
            holder.mChip.setText(tmp.getName());
        } else {
            holder.mChip.setVisibility(View.GONE);
        }

        // Only "1" in any case counts as selected; null or any other value draws the unselected
        // style.
        if (tmp.getSelects() != null && tmp.getSelects().equalsIgnoreCase("1")) {
            mList.get(position).setSelects("1");
            holder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_check_black_24dp));
            holder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightgreen)));

        } else {
            holder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_close_white_24dp));
            holder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightred)));
            mList.get(position).setChecked(0);
        }

        holder.mChip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Common.showToast(mContext, tmp.getName());
                // Returning true consumes the event once the toast has shown the full name.
                return true;
            }
        });

        // The handler reads the live item instead of tmp, so it flips whatever selects holds now:
        // "1" becomes "0", and anything else, null included, becomes "1". The chip is restyled at
        // once, without a rebind.
        holder.mChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mList.get(position).getSelects() != null && !mList.get(position).getSelects().isEmpty() && mList.get(position).getSelects().equalsIgnoreCase("1")) {
                        holder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_close_white_24dp));
                        holder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightred)));
                        mList.get(position).setSelects("0");
                    } else {
                        mList.get(position).setSelects("1");
                        holder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_check_black_24dp));
                        holder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightgreen)));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

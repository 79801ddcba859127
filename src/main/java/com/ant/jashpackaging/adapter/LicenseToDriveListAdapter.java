/*
 * Shows a list of named options as Material chips that the user toggles on and off, marking each
 * choice in the item itself. An item whose selects value is "1" is drawn with a check icon on
 * light green, and any other with a close icon on light red. A tap flips the value between "1" and
 * "0" and repaints that chip at once. The list is the caller's own instance, so the caller reads
 * the current choices back from mList.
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

public class LicenseToDriveListAdapter extends RecyclerView.Adapter<LicenseToDriveListAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * Selection state lives in these items' selects field, not in the adapter.
     */
    public List<SpinnerModel.DataList> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private AppCompatButton mBtnSubmit;

    /*In Constructor we are Initilize the List
    And
    Common Non Static Variable Used in context Initilize
     */
    public LicenseToDriveListAdapter(Activity context, List<SpinnerModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public LicenseToDriveListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row layout license_type_layout has to hold a Chip with the id chip.
        View mView = mLayoutInflater.inflate(R.layout.license_type_layout, viewGroup, false);
        return new LicenseToDriveListAdapter.ViewHolder(mView);
    }

    // Replace the contents of a view (invoked by the layout manager
    @Override
    public void onBindViewHolder(final LicenseToDriveListAdapter.ViewHolder viewHolder, final int position) {
        final SpinnerModel.DataList tmp = mList.get(position);
        // An item with no name hides its chip, leaving an empty row.
        if (tmp.getName() != null && !tmp.getName().isEmpty()) {
            viewHolder.mChip.setText(tmp.getName());
        } else {
            viewHolder.mChip.setVisibility(View.GONE);
        }
        if (tmp.getSelects() != null && tmp.getSelects().equalsIgnoreCase("1")) {
            mList.get(position).setSelects("1");
            viewHolder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_check_black_24dp));
            viewHolder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightgreen)));
        } else {
            viewHolder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_close_white_24dp));
            viewHolder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightred)));
            // Binding an unselected item, including one whose selects is null, also resets its
            // separate checked value to 0.
            mList.get(position).setChecked(0);
        }

        viewHolder.mChip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Common.showToast(mContext, tmp.getName());
                // Returning true consumes the event once the toast has shown the full name.
                return true;
            }
        });
        viewHolder.mChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // State is read from mList at click time rather than from tmp, and the chip is
                    // repainted directly without notifyItemChanged; e.g. an item at "1" becomes
                    // "0" with the close icon and red background, and a second tap brings it back.
                    if (mList.get(position).getSelects() != null && !mList.get(position).getSelects().isEmpty() && mList.get(position).getSelects().equalsIgnoreCase("1")) {
                        viewHolder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_close_white_24dp));
                        viewHolder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightred)));
                        mList.get(position).setSelects("0");
                    } else {
                        mList.get(position).setSelects("1");
                        viewHolder.mChip.setChipIcon(mContext.getResources().getDrawable(R.drawable.ic_check_black_24dp));
                        viewHolder.mChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.lightgreen)));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private Chip mChip;

        public ViewHolder(View view) {
            super(view);
            try {
                // A failed lookup or cast is logged and leaves mChip null.
                mChip = (Chip) view.findViewById(R.id.chip);
            } catch (Exception e) {
                Common.writelog("SchoolClassListAdapter 75", e.getMessage());
            }
        }
    }
}

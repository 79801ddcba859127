/*
 * Shows fuel-refill categories as a list of titles, and a tap on a row opens a screen chosen by
 * that row's id. Id "1" opens the vehicle fuel list. Ids "2" and "3" open the same refill-history
 * screen, told apart by the "Name" extra ("Generator" or "Other"). Every row's click listener
 * reads and writes one shared timestamp, so a tap within a second of the last accepted tap, on any
 * row, is ignored.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.FuelRefillHistoryListOtherActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleFuelListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.FuelFillCategoryModel;

import java.util.ArrayList;

public class RefillFuelCategoryListAdapter extends RecyclerView.Adapter<RefillFuelCategoryListAdapter.ViewHolder> {

    private LayoutInflater viewinflater = null;
    /**
     * Must be a BaseActivity, because the click handler casts it to BaseActivity to run the
     * transition animation.
     */
    private Activity mContext;
    /**
     * The list passed to the constructor, held by reference rather than copied, so the caller's
     * changes appear once the adapter is notified.
     */
    private ArrayList<FuelFillCategoryModel.DataList> mList = new ArrayList<>();
    private ArrayList<FuelFillCategoryModel.DataList> mFileArray = new ArrayList<>();
    private AlertDialog mShowActionDialog;
    private DeleteDataListner mDeleteItem;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by all rows; it starts at 0.
     */
    private long mLastClickTime = 0;

    public RefillFuelCategoryListAdapter(Activity context, ArrayList<FuelFillCategoryModel.DataList> filterList) {
        this.mContext = context;
        this.mList = filterList;
    }

    public void deleteCartItemListner(DeleteDataListner mdeleteItem) {
        this.mDeleteItem = mdeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(contactView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle, btnViewAttechment, btnDeleteAttechment;
        ImageView imgMenuItems;
        View ll_MainView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title is shown in the view with id txtdate, in the bold Roboto typeface from
            // BaseActivity.
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = itemView.findViewById(R.id.ll_MainView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                final FuelFillCategoryModel.DataList tmp = mList.get(position);
                // A null or empty name clears the text, so a recycled holder does not keep the
                // previous row's title.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Worked example: last accepted tap at 5000 ms, new tap at 5600 ms
                            // gives 600 < 1000, so it is ignored; a tap at 6000 ms gives 1000, so
                            // it passes.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            // The timestamp is updated before the id is checked, so a tap on a row
                            // whose id matches no branch still starts a new one-second wait.
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                // Ids are compared as strings, ignoring case; any id other than
                                // "1", "2" or "3" does nothing.
                                if (tmp.getId().equalsIgnoreCase("1")) {
                                    Intent attachmentListIntent = new Intent(mContext, VehicleFuelListActivitiy.class);
                                    attachmentListIntent.putExtra("Id", tmp.getId());
                                    attachmentListIntent.putExtra("Name", "Vehicle");
                                    // Only the vehicle screen receives the row's name as the
                                    // "HTitle" extra.
                                    attachmentListIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(attachmentListIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId().equalsIgnoreCase("2")) {
                                    Intent attachmentListIntent = new Intent(mContext, FuelRefillHistoryListOtherActivitiy.class);
                                    attachmentListIntent.putExtra("Id", tmp.getId());
                                    attachmentListIntent.putExtra("Name", "Generator");
                                    mContext.startActivity(attachmentListIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId().equalsIgnoreCase("3")) {
                                    Intent attachmentListIntent = new Intent(mContext, FuelRefillHistoryListOtherActivitiy.class);
                                    attachmentListIntent.putExtra("Id", tmp.getId());
                                    attachmentListIntent.putExtra("Name", "Other");
                                    mContext.startActivity(attachmentListIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                            }
                        } catch (Exception e) {
                            // A failure while building or starting an Intent, including a context
                            // that is not a BaseActivity, is caught and printed here, so the tap
                            // does nothing.
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Errors while binding, such as an out-of-range position, are logged, and the row is
            // left partly bound instead of crashing the list.
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

/*
 * Shows a list of trip menu entries and turns a tap on an entry into navigation. Each row shows
 * the entry's name rendered as HTML. A tap passes a one-second debounce shared by all rows and
 * then does one of three things: it opens a modal dialog listing the entry's child entries, opens
 * a web page for a non-native entry, or starts a native screen chosen by the entry's id string.
 * Child entries are copied into a buffer that the dialog's inner adapter reads. A tap on a child
 * goes through a second, smaller dispatch on its own native flag and id.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.settings.DieManufactureListActivitiy;
import com.ant.jashpackaging.activity.settings.DieMasterListActivitiy;
import com.ant.jashpackaging.activity.trip.AssignVehicleListActivity;
import com.ant.jashpackaging.activity.trip.DriverAdvanceReportListActivity;
import com.ant.jashpackaging.activity.trip.TripListActivity;
import com.ant.jashpackaging.activity.trip.TripListVehicleCompletedActivity;
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.activity.trip.TripLoadingUnLoadingReportActivity;
import com.ant.jashpackaging.activity.trip.TripPendingVehicleListActivity;
import com.ant.jashpackaging.activity.trip.TripReportListActivity;
import com.ant.jashpackaging.activity.trip.TripVehicleStoppingReportActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

/**
 * The Activity given to the constructor must be a BaseActivity, because every navigation path
 * casts it to call onClickAnimation right after startActivity.
 */
public class TripMenuListDataAdapter extends RecyclerView.Adapter<TripMenuListDataAdapter.ViewHolder> {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Held by reference, not copied, so later changes the caller makes to this list appear once
     * the adapter is notified.
     */
    private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();
    /**
     * Buffer for the tapped entry's children. The dialog's inner adapter is given this same list
     * object, so it is cleared and refilled in place rather than replaced before each dialog is
     * shown.
     */
    private ArrayList<SettingsListModel.DataList> mFileArray = new ArrayList<>();
    /**
     * Holds only the most recently built dialog. The close button's listener reads this field, so
     * it dismisses whichever dialog was created last.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Elapsed-realtime time of the last accepted tap, shared by every row of this adapter, so a
     * quick tap on a different row is dropped too.
     */
    private long mLastClickTime = 0;
    private DeleteDataListner mDeleteItem;


    public TripMenuListDataAdapter(Activity mContext, ArrayList<SettingsListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner event) {
        this.mDeleteItem = event;
    }

    @Override
    public TripMenuListDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mCtx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripMenuListDataAdapter.ViewHolder holder, int position) {
        try {
            if (mList != null) {
                final SettingsListModel.DataList tmp = mList.get(position);
                // A null or empty name clears the text explicitly, since a recycled row would
                // otherwise keep the previous entry's title.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Debounce example: with the last accepted tap at 5000 ms, a tap at
                            // 5600 ms is 600 ms later and is ignored, leaving the stored time at
                            // 5000. A tap at 6100 ms is 1100 ms later and is accepted.
                            // elapsedRealtime is unaffected by wall-clock changes.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            try {
                                // Child entries take priority: an entry with a non-empty child
                                // list opens the dialog whatever its native flag or id.
                                if (tmp.getDataList() != null && !tmp.getDataList().isEmpty()) {
                                    // Clearing before addAll keeps the buffer to exactly this
                                    // entry's children; without it, children from earlier taps
                                    // would pile up in the dialog.
                                    mFileArray.clear();
                                    mFileArray.addAll(tmp.getDataList());
                                    showAttachmentDialog();
                                } else {
                                    try {
                                        // Only the flag "0", compared case-insensitively, selects
                                        // a web entry; a null, empty or any other value falls
                                        // through to the native dispatch by id.
                                        if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                            Intent intent = new Intent(mContext, WebViewActivity.class);
                                            intent.putExtra("isFromActivity", "Trip");
                                            intent.putExtra("url", tmp.getuRL());
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else {
                                            // Ids are compared as strings, so "01" matches
                                            // nothing. A null id throws here and is caught below,
                                            // so nothing opens, and an id with no matching branch
                                            // also opens nothing.
                                            if (tmp.getId().equalsIgnoreCase("1")) {
                                                Intent i = new Intent(mContext, TripListViewActivity.class);
                                                i.putExtra("HTitle", "Trip List");
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("2")) {
                                                Intent i = new Intent(mContext, AssignVehicleListActivity.class);
                                                i.putExtra("HTitle", "Assign Vehicle To Trip");
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("3")) {
                                                // Ids 3 and 4 are web pages reached through the
                                                // native branch: they use the entry's URL but a
                                                // fixed title instead of the entry's name.
                                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                                intent.putExtra("isFromActivity", "Trip");
                                                intent.putExtra("url", tmp.getuRL());
                                                intent.putExtra("HTitle", "Driver Performance Report");
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("4")) {
                                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                                intent.putExtra("isFromActivity", "Trip");
                                                intent.putExtra("url", tmp.getuRL());
                                                intent.putExtra("HTitle", "Trip Income Expense Report");
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("5")) {
                                                Intent i = new Intent(mContext, TripReportListActivity.class);
                                                i.putExtra("HTitle", "Unit Wise Trip Planning Report");
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("6")) {
                                                Intent io = new Intent(mContext, TripPendingVehicleListActivity.class);
                                                io.putExtra("HTitle", "All UnAssign Vehicle List");
                                                mContext.startActivity(io);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("7")) {
                                                Intent i = new Intent(mContext, TripVehicleStoppingReportActivity.class);
                                                i.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("8")) {
                                                Intent i = new Intent(mContext, TripLoadingUnLoadingReportActivity.class);
                                                i.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("12")) {
                                                // Id 12 is tested before 9 and 10; the order of
                                                // these branches has no effect because each compares
                                                // against a different literal.
                                                Intent i = new Intent(mContext, TripListVehicleCompletedActivity.class);
                                                i.putExtra("HTitle",  tmp.getName());
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("9")) {
                                                Intent i = new Intent(mContext, DriverAdvanceReportListActivity.class);
                                                i.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("10")) {
                                                Intent i = new Intent(mContext, TripListActivity.class);
                                                i.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(i);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            }
                                        }
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (
                Exception e) {
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the constructor's list directly, so that list must not be null, even
        // though binding checks for null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle;
        View ll_MainView;
        TextView btnViewAttechment, btnDeleteAttechment;
        ImageView imgMenuItems;

        /**
         * Looks up the row's views once per inflated row; the title is the layout's txtdate view
         * and gets the shared bold typeface from BaseActivity.
         */
        public ViewHolder(View view) {
            super(view);
            txtMainTitle = (TextView) view.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = view.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Builds a new dialog on each call that lists mFileArray. The method is public, but it shows
     * whatever the click handler last put in the buffer, so the buffer must be filled first or the
     * list will be empty or stale.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            // Not cancelable: back presses and outside taps do not dismiss it, so the close button
            // is the only way out in this code, and tapping a child does not close it either.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();
            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Menu List");
            RecyclerView recyclerViewYear = (RecyclerView) dialogView.findViewById(R.id.recyclerViewYear);
            RecyclerView.LayoutManager layoutManager = new
                    GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(layoutManager);
            // The inner adapter receives the buffer itself, so it shares state with the click
            // handler above.
            ActionListDataAdpter recyclerViewAdapter = new ActionListDataAdpter(mContext, mFileArray);
            recyclerViewYear.setAdapter(recyclerViewAdapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            WindowManager.LayoutParams wmlp = mShowActionDialog.getWindow().getAttributes();
            // The animation style is set on the window attributes before show(), so it applies
            // when the dialog appears and leaves.
            wmlp.windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Adapter for the dialog's child entries. Unlike the outer adapter it has no tap debounce, and
     * it shows titles as plain text rather than HTML.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();

        public ActionListDataAdpter(Activity mContext, ArrayList<SettingsListModel.DataList> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context mCtx = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final SettingsListModel.DataList tmp = mList.get(position);
                    if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                        holder.txtMainTitle.setText(tmp.getName());
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Web children are tagged with the origin "Settings" rather than
                                // "Trip".
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Settings");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else {
                                    // Unlike the outer dispatch, this checks for a null or empty
                                    // id, so such a child simply does nothing; only ids 1 and 2
                                    // lead anywhere.
                                    if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                        if (tmp.getId().equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(mContext, DieManufactureListActivitiy.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (tmp.getId().equalsIgnoreCase("2")) {
                                            Intent intent = new Intent(mContext, DieMasterListActivitiy.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (
                    Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Same rule as the outer adapter: the list passed to the constructor must not be null.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }

    }
}

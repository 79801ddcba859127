/*
 * Shows a list of transport menu entries and opens the screen each entry names when it is tapped.
 * The constructor takes the host activity and the entry list, and each bound row gets a click
 * handler. An entry with a non-empty child list fills the shared mFileArray and opens a dialog
 * that lists those children through the inner ActionListDataAdpter. Any other entry opens a web
 * view when its native flag is "0", or else a native activity picked by its id. Clicks on the
 * outer rows are debounced through one timestamp shared by all rows.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.ConductorListActivitiy;
import com.ant.jashpackaging.activity.transport.DriverListActivity;
import com.ant.jashpackaging.activity.transport.FuelRefillCategoryListActivity;
import com.ant.jashpackaging.activity.transport.FuelStockHistoryListActivitiy;
import com.ant.jashpackaging.activity.transport.RepairByListActivitiy;
import com.ant.jashpackaging.activity.transport.TyreListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleTollTaxActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SettingsListModel.DataList;

import java.util.ArrayList;

/**
 * Expects the Activity it is given to be a BaseActivity, because every navigation path casts it to
 * run the click animation.
 */
public class TransportListDataAdapter extends RecyclerView.Adapter<TransportListDataAdapter.ViewHolder> {
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private ArrayList<DataList> mList = new ArrayList<DataList>();
    /**
     * Holds the child entries of the last tapped parent; the dialog adapter reads this same list
     * object, so it is cleared and refilled in place on each tap.
     */
    private ArrayList<DataList> mFileArray = new ArrayList<DataList>();
    /**
     * Kept as a field so the close button's listener, created before the dialog is shown, can
     * dismiss it.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Stored by deleteCartItemListner but never read anywhere in this class.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Elapsed-realtime millis of the last accepted tap, shared by every row, so a quick tap on a
     * different row within the window is also dropped.
     */
    private long mLastClickTime = 0;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up on the next
     * bind.
     */
    public TransportListDataAdapter(Activity mContext, ArrayList<DataList> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    @Override
    public TransportListDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final Context context = viewGroup.getContext();
        // Passing the parent with attachToRoot false lets the row use the RecyclerView's layout
        // params without being added to it twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settings_list_raw_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new TransportListDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TransportListDataAdapter.ViewHolder holder, final int i) {
        // Any exception while binding is logged and swallowed, which leaves that row with whatever
        // text and listener it last had.
        try {
            if (mList != null) {
                final DataList tmp = mList.get(i);

                // The name is parsed as HTML here, so markup in it is rendered; a null or empty
                // name clears the text so a recycled row shows no old title.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // A new listener is attached on every bind and captures this position's entry,
                // replacing the one left by the row's previous item.
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Ignore repeated taps within one second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            // The timestamp is updated only on accepted taps, so with taps at
                            // 5000, 5600 and 6100 ms the second is ignored (600 < 1000) and the
                            // third proceeds (1100 ≥ 1000).
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Entries with children are treated as groups: they never navigate
                            // themselves, even if they also carry a URL or an id.
                            if (tmp.getDataList() != null && !tmp.getDataList().isEmpty()) {
                                mFileArray.clear();
                                mFileArray.addAll(tmp.getDataList());
                                showAttachmentDialog();
                            } else {
                                try {
                                    // Only an exact "0" (case-insensitive) selects the web view; a
                                    // null, empty or any other flag falls through to the id-based
                                    // native screens.
                                    if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        // The web view receives the caller tag "Transport", the
                                        // entry's URL and its name as the header title.
                                        intent.putExtra("isFromActivity", "Transport");
                                        intent.putExtra("url", tmp.getuRL());
                                        intent.putExtra("HTitle", tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        // Ids are matched as strings, and ids with no branch below
                                        // (for example "5", "9" or "12") make the tap do nothing.
                                        if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                            if (tmp.getId().equalsIgnoreCase("1")) {
                                                Intent intent = new Intent(mContext, DriverListActivity.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("2")) {
                                                Intent intent = new Intent(mContext, ConductorListActivitiy.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("3")) {
                                                Intent intent = new Intent(mContext, TyreListActivitiy.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("4")) {
                                                Intent intent = new Intent(mContext, VehicleListActivitiy.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("6")) {
                                                Intent intent = new Intent(mContext, FuelRefillCategoryListActivity.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("7")) {
                                                Intent intent = new Intent(mContext, VehicleMaintenanceListNewActivitiy.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("8")) {
                                                // Unlike the other branches, this one starts its
                                                // activity with no "HTitle" extra.
                                                Intent intent = new Intent(mContext, FuelStockHistoryListActivitiy.class);
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            }else if (tmp.getId().equalsIgnoreCase("11")) {
                                                Intent intent = new Intent(mContext, VehicleTollTaxActivity.class);
                                                intent.putExtra("HTitle", tmp.getName());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } else if (tmp.getId().equalsIgnoreCase("14")) {
                                                Intent intent = new Intent(mContext, RepairByListActivitiy.class);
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
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only the message is written to the log, not the stack trace.
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }


    /**
     * Reads mList directly, so the list given to the constructor must be non-null even though
     * onBindViewHolder checks for null.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only the title and the clickable container are looked up; the other declared views stay
     * null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle, btnViewAttechment, btnDeleteAttechment;
        View ll_MainView;
        ImageView imgMenuItems;

        public ViewHolder(View view) {
            super(view);

            // The title view is found by the id txtdate in the row layout, and the bold typeface
            // is set once per holder rather than on each bind.
            txtMainTitle = (TextView) view.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = view.findViewById(R.id.ll_MainView);
        }
    }


    /**
     * Builds a fresh dialog on each call that shows the current contents of mFileArray in a
     * single-column grid. Call it only after mFileArray has been filled.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View convertView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(convertView);
            // Since the dialog cannot be cancelled by back press or outside touch, the close icon
            // is the way to dismiss it from here.
            builder.setCancelable(false);

            mShowActionDialog = builder.create();

            TextView txtDialogTitle = (TextView) convertView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Menu List");

            RecyclerView recyclerViewYear = (RecyclerView) convertView.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The inner adapter gets mFileArray itself, so the dialog rows reflect that list at
            // the moment they are bound.
            ActionListDataAdpter attachmentListDataAdpter = new ActionListDataAdpter(mContext, mFileArray);
            recyclerViewYear.setAdapter(attachmentListDataAdpter);

            ImageView btnCancelDialog = (ImageView) convertView.findViewById(R.id.btnClose);
            btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation is set before show() so it applies to the dialog's entry.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the children of a tapped group inside the dialog and sends each child to a web view or
     * to one of four native screens.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private ArrayList<DataList> mList = new ArrayList<DataList>();
        private Activity mContext;

        /**
         * Keeps the list by reference; the outer adapter passes mFileArray, which it refills on
         * each group tap.
         */
        public ActionListDataAdpter(Activity mContext, ArrayList<DataList> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {
            try {
                // Mirrors the outer binding, but without a tap debounce.
                if (mList != null) {
                    final DataList tmp = mList.get(i);

                    if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                        // Child names are shown as plain text, with no HTML parsing, unlike the
                        // outer rows.
                        holder.txtMainTitle.setText(tmp.getName());
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // Taps here do not dismiss the dialog, so it is still open when the user
                    // returns from the started screen.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The same rule as the outer rows: "0" opens the web view with the
                                // entry's URL and name, anything else goes to the id checks.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Transport");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else {
                                    // Only ids "1" to "4" are handled here, so a child with an id
                                    // such as "6" or "11" that the outer list would open does
                                    // nothing in the dialog.
                                    if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                        if (tmp.getId().equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(mContext, DriverListActivity.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (tmp.getId().equalsIgnoreCase("2")) {
                                            Intent intent = new Intent(mContext, ConductorListActivitiy.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (tmp.getId().equalsIgnoreCase("3")) {
                                            Intent intent = new Intent(mContext, TyreListActivitiy.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (tmp.getId().equalsIgnoreCase("4")) {
                                            Intent intent = new Intent(mContext, VehicleListActivitiy.class);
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
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Assumes a non-null list, which holds when it is given mFileArray because that field
            // is initialised at construction.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);

                // This row layout names its title view txtMainTitle, unlike the outer row's
                // txtdate.
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }
}

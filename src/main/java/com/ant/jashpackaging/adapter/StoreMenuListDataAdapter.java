/*
 * Shows a list of store menu entries and sends a tap on an entry to one of three places: a dialog
 * listing its sub-entries, an in-app web page, or a native screen chosen by the entry's id. Taps
 * are debounced through one timestamp that every row shares. The sub-entries are copied into a
 * single reused list, mFileArray. showAttachmentDialog hands that list to the nested
 * ActionListDataAdpter, which applies the same web-or-native choice to sub-entries with its own
 * set of ids.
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
import com.ant.jashpackaging.activity.settings.DieManufactureListActivitiy;
import com.ant.jashpackaging.activity.settings.DieMasterListActivitiy;
import com.ant.jashpackaging.activity.store.BookOrderMainListActivity;
import com.ant.jashpackaging.activity.store.BookedOrdersReportListActivitiy;
import com.ant.jashpackaging.activity.store.PendingPOMainListActivity;
import com.ant.jashpackaging.activity.store.RejectionStockListActivitiy;
import com.ant.jashpackaging.activity.store.StockIssueReelReportListActivitiy;
import com.ant.jashpackaging.activity.store.StockIssueSheetBundleReportListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

public class StoreMenuListDataAdapter extends RecyclerView.Adapter<StoreMenuListDataAdapter.ViewHolder> {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();
    /**
     * Holds the sub-entries of the most recently tapped entry; the same list object is refilled on
     * each tap and handed to the dialog's adapter.
     */
    private ArrayList<SettingsListModel.DataList> mFileArray = new ArrayList<>();
    /**
     * Latest dialog built by showAttachmentDialog; the close button dismisses whichever dialog
     * this field refers to when it is pressed.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Elapsed-realtime millisecond of the last accepted tap on any row; because it is shared, an
     * accepted tap on one row also blocks taps on the other rows for a second.
     */
    private long mLastClickTime = 0;
    private DeleteDataListner mDeleteItem;

    public void deleteCartItemListner(DeleteDataListner listner) {
        mDeleteItem = listner;
    }

    public StoreMenuListDataAdapter(Activity context, ArrayList<SettingsListModel.DataList> pList) {
        mContext = context;
        // The caller's list object is kept as is, so getItemCount reflects later changes to it
        // once the adapter is notified.
        mList = pList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Here we use a View Holder Pattern
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                final SettingsListModel.DataList tmp = mList.get(position);

                // Names pass through Html.fromHtml, so markup in a name is rendered as formatting;
                // a null or empty name clears any text left in a recycled holder.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // SystemClock.elapsedRealtime keeps counting through sleep and ignores
                            // wall-clock changes. Example: after a tap accepted at 5000 ms, a tap
                            // at 5600 ms returns early (600 < 1000), while one at 6100 ms passes
                            // (1100) and becomes the new reference time.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Sub-entries take priority: an entry that has any opens the dialog,
                            // even if it also carries a URL or a native id.
                            if (tmp.getDataList() != null && !tmp.getDataList().isEmpty()) {
                                mFileArray.clear();
                                mFileArray.addAll(tmp.getDataList());
                                showAttachmentDialog();
                            } else {
                                // A web entry needs IsNative equal to "0" and a non-empty URL; it
                                // opens WebViewActivity with the URL, the name as header title and
                                // "Trip" as the source tag. Otherwise the id picks a native
                                // screen: "3" through "8" each open one stock, order or report
                                // screen with the name as header title, and any other id does
                                // nothing. Each launch casts mContext to BaseActivity for its
                                // transition animation.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0") && tmp.getuRL() != null && !tmp.getuRL().isEmpty()) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Trip");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId().equalsIgnoreCase("3")) {
                                    Intent mIntent = new Intent(mContext, RejectionStockListActivitiy.class);
                                    mIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId().equalsIgnoreCase("4")) {
                                    Intent mIntent = new Intent(mContext, StockIssueReelReportListActivitiy.class);
                                    mIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }else if (tmp.getId().equalsIgnoreCase("5")) {
                                    Intent mIntent = new Intent(mContext, StockIssueSheetBundleReportListActivitiy.class);
                                    mIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }else if (tmp.getId().equalsIgnoreCase("6")) {
                                    Intent mIntent = new Intent(mContext, BookOrderMainListActivity.class);
                                    mIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }else if (tmp.getId().equalsIgnoreCase("7")) {
                                    Intent mIntent = new Intent(mContext, PendingPOMainListActivity.class);
                                    mIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }else if (tmp.getId().equalsIgnoreCase("8")) {
                                    Intent mIntent = new Intent(mContext, BookedOrdersReportListActivitiy.class);
                                    mIntent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception while binding one entry is logged here rather than propagating out of
            // onBindViewHolder.
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle, btnViewAttechment, btnDeleteAttechment;
        ImageView imgMenuItems;
        View ll_MainView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title lives in the row view with id txtdate and gets the
            // BaseActivity.sRobotoBold typeface once, when the holder is created.
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = itemView.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Builds and shows a new dialog on each call, listing mFileArray through ActionListDataAdpter
     * in a one-column grid, which lays out as a plain vertical list. Because the dialog is not
     * cancelable, a back press or a touch outside leaves it open, and only the close button
     * dismisses it. The window animation style is set before show so that it also applies to the
     * opening transition.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Menu List");
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewYear);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter gets mFileArray itself; since each tap clears and refills that same
            // list, the dialog lists the sub-entries of the entry just tapped.
            recyclerView.setAdapter(new ActionListDataAdpter(mContext, mFileArray));
            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mShowActionDialog.dismiss();
                }
            });
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the sub-entries inside the dialog; its own context and list fields shadow the outer
     * adapter's, and its taps are not debounced.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();

        public ActionListDataAdpter(Activity context, ArrayList<SettingsListModel.DataList> pList) {
            mContext = context;
            mList = pList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Here we use a View Holder Pattern
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final SettingsListModel.DataList tmp = mList.get(position);

                    if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                        // Unlike the outer list, sub-entry names are set as plain text, with no
                        // HTML parsing.
                        holder.txtMainTitle.setText(tmp.getName());
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                // Here IsNative equal to "0" by itself opens the web page, passing
                                // the stored URL as is and "Settings" as the source tag. Otherwise
                                // a non-empty id "1" opens the die manufacture list and "2" the
                                // die master list; other ids do nothing.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Settings");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId() != null && !tmp.getId().isEmpty()) {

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
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                // The title view and the clickable root are looked up once per holder, and the
                // title gets the bold typeface here rather than on every bind.
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}

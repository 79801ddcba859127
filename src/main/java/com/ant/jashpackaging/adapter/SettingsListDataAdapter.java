/*
 * Shows settings entries as a list of titles and sends a tap on an entry to one of three places: a
 * nested menu dialog, a web page, or a native screen chosen by the entry's id. An entry with a
 * non-empty child list always takes the dialog path. Its children are copied into the shared
 * mFileArray and shown through the inner ActionListDataAdpter; only entries without children are
 * checked for the web or native routes. Both adapters start screens from the Activity passed in
 * and then call its onClickAnimation, so that Activity must be a BaseActivity. One click timestamp
 * on the outer adapter throttles taps across all outer rows.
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
import com.ant.jashpackaging.activity.settings.DesignationMasterListActivitiy;
import com.ant.jashpackaging.activity.settings.DieManufactureListActivitiy;
import com.ant.jashpackaging.activity.settings.DieMasterListActivitiy;
import com.ant.jashpackaging.activity.settings.RecyclerListViewActivity;
import com.ant.jashpackaging.activity.settings.UserUnitMappingListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

public class SettingsListDataAdapter extends RecyclerView.Adapter<SettingsListDataAdapter.ViewHolder> {
    private LayoutInflater viewinflater = null;
    /**
     * Rows to show; the constructor keeps the caller's list object itself, not a copy, so the
     * caller's later changes appear after a notify call.
     */
    private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();
    /**
     * Children of the last tapped entry that had any. The dialog's inner adapter wraps this same
     * list object, so it is cleared and refilled in place on each such tap, never replaced.
     */
    private ArrayList<SettingsListModel.DataList> mFileArray = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on any outer row; the starting 0 lets
     * the first tap through once the device has been up for over a second.
     */
    private long mLastClickTime = 0;
    /**
     * Holds the latest dialog built by showAttachmentDialog; the close button reads this field at
     * the moment it is pressed.
     */
    private AlertDialog mShowActionDialog;

    public SettingsListDataAdapter(Activity context, ArrayList<SettingsListModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                // The bound entry is captured as final so the click listener acts on the entry
                // this row showed when it was bound.
                final SettingsListModel.DataList tmp = mList.get(position);
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    // The name is parsed as HTML, so markup is rendered rather than shown as tags;
                    // a null or empty name clears the text so a recycled row does not keep an old
                    // title.
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Taps within 1000 ms of the last accepted one are dropped. For
                            // example, with a tap accepted at 50,000 ms, a tap at 50,600 is
                            // ignored and one at 51,000 goes through; the timestamp moves only on
                            // accepted taps.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Children take priority: an entry with a non-empty child list opens
                            // the dialog even if it also has a URL or an id.
                            if (tmp.getDataList() != null && !tmp.getDataList().isEmpty()) {
                                // Clear followed by addAll keeps the list object that the dialog's
                                // adapter wraps.
                                mFileArray.clear();
                                mFileArray.addAll(tmp.getDataList());
                                showAttachmentDialog();
                                return;
                            }
                            // An isNative of "0" sends the entry's URL and name to
                            // WebViewActivity. Any other value, or none, falls through to the id
                            // check.
                            if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("isFromActivity", "Settings");
                                intent.putExtra("url", tmp.getuRL());
                                intent.putExtra("HTitle", tmp.getName());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                                return;
                            }
                            // At this level only ids "3" and "4" open a screen, each getting the
                            // name as HTitle; any other id, or none, makes the tap do nothing.
                            if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                if (tmp.getId().equalsIgnoreCase("3")) {
                                    Intent intent = new Intent(mContext, DesignationMasterListActivitiy.class);
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId().equalsIgnoreCase("4")) {
                                    Intent intent = new Intent(mContext, UserUnitMappingListActivity.class);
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
            com.ant.jashpackaging.common.Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the title view and the clickable row container; the bold typeface is applied once when
     * the holder is created, not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle;
        View ll_MainView;
        ImageView imgMenuItems;
        TextView btnViewAttechment, btnDeleteAttechment;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = itemView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = itemView.findViewById(R.id.ll_MainView);
        }
    } // end of ViewHolder

    /**
     * Builds a new dialog on each call: a fixed title, a one-column list of mFileArray, and a
     * close button. The dialog is not cancelable, so back press and outside touches do not close
     * it and the button is the only way out.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            // Set Custome View
            builder.setView(mView);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();
            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Menu List");
            RecyclerView recyclerListAcion = mView.findViewById(R.id.recyclerViewYear);
            // A GridLayoutManager with span count 1 lays the items out as a single vertical
            // column.
            recyclerListAcion.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter adapter = new ActionListDataAdpter(mContext, mFileArray);
            recyclerListAcion.setAdapter(adapter);

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation style is set before show() so the dialog's window already has
            // it when it appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists an entry's children inside the dialog. Unlike the outer adapter, it shows names as
     * plain text, has no tap throttle, and accepts a wider set of ids.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        /**
         * Receives the outer mFileArray object, so it reflects the outer adapter's
         * clear-and-refill.
         */
        private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();

        public ActionListDataAdpter(Activity context, ArrayList<SettingsListModel.DataList> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View contactView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(contactView);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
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
                                // Same web rule as the outer list: an isNative of "0" opens the
                                // URL, and only otherwise is the id checked.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Settings");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                    // Here the ids "1", "2", "3" and "5" to "7" map to screens. Id
                                    // "3" opens the same screen as in the outer list, while "4"
                                    // does nothing at this level.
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
                                    } else if (tmp.getId().equalsIgnoreCase("3")) {
                                        Intent intent = new Intent(mContext, DesignationMasterListActivitiy.class);
                                        intent.putExtra("HTitle", tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getId().matches("5|6|7")) {
                                        Intent intent = new Intent(mContext, RecyclerListViewActivity.class);
                                        // Picks the screen mode from the id: "5" gives
                                        // isFromPaperMaster, "6" gives isFromSupplier, and "7",
                                        // the only id left, gives isFromPaperMasterBinding.
                                        intent.putExtra("isFrom", tmp.getId().equals("5") ? "isFromPaperMaster" : tmp.getId().equals("6") ? "isFromSupplier" : "isFromPaperMasterBinding");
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
                com.ant.jashpackaging.common.Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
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
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}

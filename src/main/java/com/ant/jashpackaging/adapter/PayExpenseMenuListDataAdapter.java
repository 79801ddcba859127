/*
 * Shows a list of menu entries by name and routes each tap to the screen the entry calls for. A
 * tapped entry with child entries copies them into mFileArray and opens a dialog whose inner
 * ActionListDataAdpter lists them. An entry whose isNative is "0" opens a web view on its URL. Any
 * other entry starts a native screen picked by its id. The outer rows share one timestamp that
 * drops repeated taps, while the dialog rows map their ids to a different set of screens.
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
import com.ant.jashpackaging.activity.payExpense.AcceptRejectViewActivity;
import com.ant.jashpackaging.activity.payExpense.PayExpenseRequestListActivity;
import com.ant.jashpackaging.activity.settings.DieManufactureListActivitiy;
import com.ant.jashpackaging.activity.settings.DieMasterListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

public class PayExpenseMenuListDataAdapter extends RecyclerView.Adapter<PayExpenseMenuListDataAdapter.ViewHolder> {
    /**
     * Must be a BaseActivity as well as an Activity, because every navigation branch casts it to
     * call onClickAnimation after starting the next screen.
     */
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private LayoutInflater viewinflater = null;
    /**
     * Holds the list passed to the constructor itself, so changes the caller makes to that list
     * show up after the adapter is notified.
     */
    private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();
    /**
     * Child entries of the last row tapped, shared with the dialog adapter; it is cleared and
     * refilled on every tap that has children.
     */
    private ArrayList<SettingsListModel.DataList> mFileArray = new ArrayList<>();
    /**
     * Only the most recently built dialog is kept here, and the close button dismisses this one.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Time in elapsedRealtime milliseconds of the last tap that was accepted, shared by all rows.
     * For example, with an accepted tap at 5000, a tap at 5600 on any row is dropped (600 < 1000)
     * and a tap at 6000 goes through.
     */
    private long mLastClickTime = 0;

    public PayExpenseMenuListDataAdapter(Activity context, ArrayList<SettingsListModel.DataList> list) {
        mContext = context;
        mList = list;
    }

    public void deleteCartItemListner(DeleteDataListner context) {
        mDeleteItem = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle,btnDeleteAttechment,btnViewAttechment;
        ImageView imgMenuItems;
        View ll_MainView;

        /**
         * The bold typeface is set once when the holder is created, so binds do not have to set it
         * again.
         */
        public ViewHolder(View pView) {
            super(pView);
            txtMainTitle = (TextView) pView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView =  pView.findViewById(R.id.ll_MainView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        final Context sContext = pParent.getContext();
        // The parent supplies layout params only; RecyclerView attaches the row view itself, which
        // is why attachToRoot is false.
        View sView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.settings_list_raw_layout, pParent, false);

        viewinflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        return new ViewHolder(sView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                final SettingsListModel.DataList tmp = mList.get(position);
                // Names may carry HTML markup, which is rendered. A null or empty name clears the
                // text so a reused holder does not keep the previous row's title.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // The listener captures this bind's entry; the next bind of the holder replaces it
                // with one for the new entry.
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Entries with children always open the dialog and never navigate.
                            // Clearing first keeps children of an earlier tap out of the list.
                            if (tmp.getDataList() != null && !tmp.getDataList().isEmpty()) {
                                mFileArray.clear();
                                mFileArray.addAll(tmp.getDataList());
                                showAttachmentDialog();

                            } else {
                                // Only an isNative of "0" opens the web view; a null or empty
                                // value falls through to the id check. The url and name go along
                                // as extras.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Trip");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else {
                                    // Id "1" opens the request list and "2" the accept/reject
                                    // screen, and any other id does nothing. A null id throws
                                    // here, and the catch below only logs it, so the tap has no
                                    // effect.
                                    if (tmp.getId().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(mContext, PayExpenseRequestListActivity.class);
                                        intent.putExtra("HTitle", tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getId().equalsIgnoreCase("2")) {
                                        Intent intent = new Intent(mContext, AcceptRejectViewActivity.class);
                                        intent.putExtra("HTitle", tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // A failure while binding is only logged, so the row can be left partly filled.
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Lists whatever mFileArray holds when it runs, so callers fill that list first. Each call
     * builds a new dialog and replaces mShowActionDialog.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder builderPayment = new AlertDialog.Builder(mContext);
            LayoutInflater inflaterPayment = mContext.getLayoutInflater();
            View dialogViewPayment = inflaterPayment.inflate(R.layout.development_action_dialog_layout, null);
            builderPayment.setView(dialogViewPayment);
            // Back and outside touches do not close the dialog; the close button is the only way
            // out.
            builderPayment.setCancelable(false);

            mShowActionDialog = builderPayment.create();

            TextView txtDialogTitle = (TextView) dialogViewPayment.findViewById(R.id.txtDialogTitle);
            ImageView btnClose = (ImageView) dialogViewPayment.findViewById(R.id.btnClose);
            RecyclerView recyclerViewYear = (RecyclerView) dialogViewPayment.findViewById(R.id.recyclerViewYear);

            txtDialogTitle.setText("Menu List");

            // A grid with a span count of 1 lays the child entries out as a single column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(mLayoutManager);

            // The dialog adapter gets the shared mFileArray itself rather than its own list.
            ActionListDataAdpter sAdapter = new ActionListDataAdpter(mContext, mFileArray);
            recyclerViewYear.setAdapter(sAdapter);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The window animation is set on the created dialog before show, so it already applies
            // when the dialog first appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Binds the child entries inside the dialog. Unlike the outer rows, names are shown as plain
     * text and taps are not throttled.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();

        public ActionListDataAdpter(Activity context, ArrayList<SettingsListModel.DataList> list) {
            mContext = context;
            mList = list;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
            final Context sContext = parent.getContext();
            final View sView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ActionListDataAdpter.ViewHolder(sView);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;


            public ViewHolder(View pView) {
                super(pView);
                txtMainTitle = (TextView) pView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = pView.findViewById(R.id.ll_MainView);
            }
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final SettingsListModel.DataList tmp = mList.get(position);
                    // Set as plain text, so any markup in the name shows as written.
                    if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                        holder.txtMainTitle.setText(tmp.getName());
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                // Uses the same isNative "0" rule as the outer rows, but passes
                                // "Settings" as the source extra.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity", "Settings");
                                    intent.putExtra("url", tmp.getuRL());
                                    intent.putExtra("HTitle", tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else {
                                    // The id is checked for null and empty before it is compared,
                                    // so a missing id does nothing. Id "1" opens the die
                                    // manufacture list and "2" the die master list.
                                    if (tmp.getId() != null && !tmp.getId().isEmpty()) {
                                        if (tmp.getId().equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(mContext, DieManufactureListActivitiy.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else if (tmp.getId().equalsIgnoreCase("2")) {
                                            Intent intent = new Intent(mContext, DieMasterListActivitiy.class);
                                            intent.putExtra("HTitle", tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                }

            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

}

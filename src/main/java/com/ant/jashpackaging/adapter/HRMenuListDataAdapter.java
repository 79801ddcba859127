/*
 * Shows a list of HR menu entries as rows and routes each tap to the screen that entry names.
 * Entries flagged "1" for highlight get a green row with white text. A tap follows one of three
 * paths in this order. If the entry has child entries, they are copied into mFileArray and shown
 * in a dialog through the nested ActionListDataAdpter. Otherwise, a web entry with a URL opens
 * WebViewActivity, and anything else opens an HR screen chosen by its id. The host must be a
 * BaseActivity, because every route casts mContext to run its click animation, and one shared
 * timestamp throttles taps across all rows.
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
import com.ant.jashpackaging.activity.hr.ConductorAttendanceReportListActivity;
import com.ant.jashpackaging.activity.hr.ContractorCommissionEntryListActivity;
import com.ant.jashpackaging.activity.hr.ContractorMasterListActivitiy;
import com.ant.jashpackaging.activity.hr.DriverAttendanceReportListActivity;
import com.ant.jashpackaging.activity.hr.MachineListForSuperVisorActivitiy;
import com.ant.jashpackaging.activity.hr.MachineMasterListActivitiy;
import com.ant.jashpackaging.activity.hr.SalarySheetSummaryListActivity;
import com.ant.jashpackaging.activity.hr.ShiftMasterListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

public class HRMenuListDataAdapter extends RecyclerView.Adapter<HRMenuListDataAdapter.ViewHolder> {

    private  DeleteDataListner mDeleteItem;
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Menu entries to display, indexed by adapter position. The constructor replaces this empty
     * default with the caller's list reference, so the caller's list is what gets bound.
     */
    private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();
    /**
     * Reusable buffer holding the children of the most recently tapped parent entry. The dialog
     * adapter is given this same list object, so it is cleared and refilled before each
     * showAttachmentDialog call.
     */
    private ArrayList<SettingsListModel.DataList> mFileArray = new ArrayList<>();
    private AlertDialog mShowActionDialog;
    /**
     * Elapsed-realtime time of the last accepted tap, shared by every row. For example, a tap at
     * 5000 ms followed by one at 5600 ms is ignored because the gap is 600, but a tap at 6100 ms
     * goes through because the gap is 1100.
     */
    private long mLastClickTime = 0;
    /**
     * Date forwarded only to the screen for id "5", as its DefaultDate extra.
     */
    private String mDate = "";

    /**
     * Stores the given list by reference rather than copying it, so later changes the caller makes
     * to that list show up here.
     */
    public HRMenuListDataAdapter(Activity context, ArrayList<SettingsListModel.DataList> mList,String mDate) {
        this.mContext = context;
        this.mList = mList;
        this.mDate = mDate;
    }
    /**
     * Stores the listener passed in, replacing any listener set earlier.
     */
    public void deleteCartItemListner(DeleteDataListner listner){
        mDeleteItem = listner;
    }

    @Override
    public HRMenuListDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflates the row with the parent's layout params but does not attach it, since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new HRMenuListDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HRMenuListDataAdapter.ViewHolder holder, final int position) {
        try {
            if(mList != null) {
                // Declared final so the click listener below can capture the entry bound to this
                // row at bind time.
                final SettingsListModel.DataList tmp = mList.get(position);
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    // Html.fromHtml renders any markup in the name, so tags are shown as styled
                    // text rather than printed literally.
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // Only the value "1", in any letter case, highlights the row; null, empty or any
                // other value falls to the plain branch.
                if (tmp.getIsHighlight() != null && !tmp.getIsHighlight().isEmpty() && tmp.getIsHighlight().equalsIgnoreCase("1")) {
                    // Both branches set the background and the text colour because holders are
                    // recycled. Without the else branch, a reused row could keep the green colours
                    // of an entry shown before.
                    holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.greennew));
                    holder.txtMainTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.txtMainTitle.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                }



                // A new listener is attached on every bind and replaces the old one, so a recycled
                // row routes by the entry it currently shows.
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Ignores any tap within 1000 ms of the last accepted one on any row,
                            // which keeps a double tap from opening two screens or dialogs.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Child entries take priority, so a parent entry opens the dialog even
                            // if it also has a URL or a known id.
                            if (tmp.getDataList() != null && !tmp.getDataList().isEmpty()) {
                                mFileArray.clear();
                                mFileArray.addAll(tmp.getDataList());
                                showAttachmentDialog();
                            }else {

                                try{
                                    // The web route needs both IsNative equal to "0" and a
                                    // non-empty URL. An entry with IsNative "0" but an empty URL
                                    // skips the web view and falls through to routing by id.
                                    if(tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0") && tmp.getuRL() != null && !tmp.getuRL().isEmpty()){
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        // Tells WebViewActivity the request comes from the HR
                                        // menu; the nested adapter sends "Settings" instead.
                                        intent.putExtra("isFromActivity","HR");
                                        intent.putExtra("url",tmp.getuRL());
                                        intent.putExtra("HTitle",tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else{
                                        // Ids are compared as strings. Ids other than 1 to 6, 18
                                        // and 21 match no branch, so the tap does nothing. A null
                                        // id throws, and the surrounding catch prints the error,
                                        // so nothing opens in that case either.
                                        if(tmp.getId().equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(mContext, MachineMasterListActivitiy.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else  if(tmp.getId().equalsIgnoreCase("2")) {
                                            Intent intent = new Intent(mContext, ContractorMasterListActivitiy.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else if(tmp.getId().equalsIgnoreCase("3")) {
                                            Intent intent = new Intent(mContext, ShiftMasterListActivitiy.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else if(tmp.getId().equalsIgnoreCase("4")) {
                                            Intent intent = new Intent(mContext, DriverAttendanceReportListActivity.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else if(tmp.getId().equalsIgnoreCase("5")) {
                                            Intent intent = new Intent(mContext, MachineListForSuperVisorActivitiy.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            // The machine screen for supervisors is the only route
                                            // that receives the date given to the constructor.
                                            intent.putExtra("DefaultDate",mDate);
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else if(tmp.getId().equalsIgnoreCase("6")) {
                                            Intent intent = new Intent(mContext, SalarySheetSummaryListActivity.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                        else if(tmp.getId().equalsIgnoreCase("18")) {
                                            Intent intent = new Intent(mContext, ConductorAttendanceReportListActivity.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            // The conductor attendance screen also receives the
                                            // entry's user-access value, unchanged.
                                            intent.putExtra("UserAccess",tmp.getIsUserAccess());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }else if(tmp.getId().equalsIgnoreCase("21")) {
                                            Intent intent = new Intent(mContext, ContractorCommissionEntryListActivity.class);
                                            intent.putExtra("HTitle",tmp.getName());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }
                                }catch (Exception e){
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
            // Any error during binding is written to the log with its message, and the row may be
            // left only partly bound, for example without a click listener.
            Common.writelog("HRMenuListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Row count taken straight from the list passed to the constructor.
        return mList.size();
    }

    /**
     * Holds the views of one menu row. The title TextView is looked up under the id txtdate, and
     * the bold typeface is applied once, when the holder is created, rather than on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnViewAttechment,btnDeleteAttechment, txtMainTitle;
        ImageView imgMenuItems;
        View ll_MainView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = itemView.findViewById(R.id.ll_MainView);
        }
    }


    /**
     * Builds and shows a new dialog on every call, listing the current contents of mFileArray.
     * Because setCancelable(false) is used, the back key and outside taps do not close it; only
     * the close button does. mShowActionDialog is overwritten on each call and points to the
     * newest dialog.
     */
    public void showAttachmentDialog(){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Menu List");
            RecyclerView recyclerViewYear = dialogView.findViewById(R.id.recyclerViewYear);
            // A span count of 1 lays the children out as a single-column list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(mLayoutManager);
            // Passes mFileArray itself, so the dialog list shows whatever the buffer holds when
            // the rows are bound.
            ActionListDataAdpter mAdapter = new ActionListDataAdpter(mContext, mFileArray);
            recyclerViewYear.setAdapter(mAdapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses through the field, which refers to the dialog just created, as
                    // long as no later call has replaced it.
                    mShowActionDialog.dismiss();
                }
            });
            // The window animation is set before show so that the style applies to the opening
            // transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }


    /**
     * Adapter for the child entries inside the dialog. It routes taps like the outer adapter but
     * handles fewer cases: web entries and ids 1 to 3. Unlike the outer rows, its rows have no tap
     * throttling.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<SettingsListModel.DataList> mList = new ArrayList<>();

        /**
         * Keeps the list reference it is given; here that is the outer adapter's mFileArray.
         */
        public ActionListDataAdpter(Activity context, ArrayList<SettingsListModel.DataList> fileArray) {
            this.mContext = context;
            this.mList = fileArray;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final SettingsListModel.DataList tmp = mList.get(position);
                    if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                        // The name is set as plain text, without Html.fromHtml, so any markup in
                        // child names is shown as written.
                        holder.txtMainTitle.setText(tmp.getName());
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                // Only IsNative is checked on this route; the URL is passed as is,
                                // without the non-empty check the outer adapter makes.
                                if (tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    // Marks the request as coming from "Settings" instead of the
                                    // outer adapter's "HR".
                                    intent.putExtra("isFromActivity","Settings");
                                    intent.putExtra("url",tmp.getuRL());
                                    intent.putExtra("HTitle",tmp.getName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }else if(tmp.getId() != null && !tmp.getId().isEmpty()){
                                    if(tmp.getId().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(mContext, MachineMasterListActivitiy.class);
                                        intent.putExtra("HTitle", tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if(tmp.getId().equalsIgnoreCase("2")) {
                                        Intent intent = new Intent(mContext, ContractorMasterListActivitiy.class);
                                        intent.putExtra("HTitle",tmp.getName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if(tmp.getId().equalsIgnoreCase("3")) {
                                        Intent intent = new Intent(mContext, ShiftMasterListActivitiy.class);
                                        intent.putExtra("HTitle",tmp.getName());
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
                // Errors while binding a child row are logged under this adapter's own tag.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Size of the shared buffer at the time RecyclerView asks for it.
            return mList.size();
        }

        /**
         * Holds the child row's title and clickable container. Its title is found under
         * txtMainTitle, unlike the outer row's txtdate.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }


}

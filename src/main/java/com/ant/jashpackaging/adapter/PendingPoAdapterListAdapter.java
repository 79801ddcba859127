/*
 * Shows pending purchase-order rows in a RecyclerView, lets the user search them, and offers
 * actions on each row. The adapter keeps the full rows in mList and the shown rows in mFilterList.
 * The Filter rebuilds mFilterList from mList, and binding reads only mFilterList. Tapping a row's
 * action button copies that row's actions into mActionArray and opens a dialog whose nested
 * adapter opens a report screen, a received-material screen or a cancel dialog. The cancel dialog
 * collects a date and remarks and sends them through Retrofit, then broadcasts on success. The
 * outer adapter and the nested one share a single click timestamp, so the one-second tap guard
 * covers both.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.store.ProductWisePendingPOReportListActivitiy;
import com.ant.jashpackaging.activity.store.ReceivedMaterialListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PoPendingListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can narrow the rows through getFilter(). Every row's text
 * and actions come from its bound model, so holders keep no row state of their own.
 */
public class PendingPoAdapterListAdapter extends RecyclerView.Adapter<PendingPoAdapterListAdapter.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered rows. This is the very list object the caller passed, so the caller's later
     * edits show here after a notify.
     */
    public ArrayList<PoPendingListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown. Every position-based call (bind, count and the item-count click)
     * indexes this list, not mList.
     */
    private ArrayList<PoPendingListModel.DataList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private LayoutInflater mLayoutInflater;
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    /**
     * Elapsed-realtime stamp of the last accepted tap. Both the row action buttons and the nested
     * action rows read and write it, so a tap in either is ignored if it comes under 1000 ms after
     * the last accepted tap anywhere in the adapter.
     */
    private long mLastClickTime = 0;
    /**
     * Kept so the nested action adapter can close this dialog after an action runs.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Kept so the network callback in getCancelledPendingPO can close the cancel dialog after a
     * successful response.
     */
    private AlertDialog mShowStatusActionDialog;
    /**
     * Reused buffer holding the tapped row's actions. It is cleared and refilled on each accepted
     * tap and passed by reference to the dialog's adapter.
     */
    private ArrayList<PoPendingListModel.ActionList> mActionArray = new ArrayList<>();

    public PendingPoAdapterListAdapter(Activity context, ArrayList<PoPendingListModel.DataList> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Both fields point to the same list object until the first filter result replaces
        // mFilterList, so the unfiltered view shows the caller's list directly.
        mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner deleteDataListner) {
        this.mDeleteItem = deleteDataListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = mLayoutInflater.inflate(R.layout.po_pending_report_list_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The position indexes the filtered list, matching getItemCount.
        final PoPendingListModel.DataList tmp = mFilterList.get(position);
        // Holders are not recycled, and getItemViewType gives each position its own type, so views
        // are not handed between positions during scrolling.
        holder.setIsRecyclable(false);

        // Html.fromHtml decodes markup in the server text. Concatenating the result with a plain
        // prefix turns it into a String, so entities come out decoded but styling spans are
        // dropped. An empty value clears the text so nothing stale is shown.
        if (tmp.getpODate() != null && !tmp.getpODate().isEmpty()) {
            holder.txtdate.setText("PO Date : " + Html.fromHtml(tmp.getpODate()));
        } else {
            holder.txtdate.setText("");
        }
        if (tmp.getpOStatusName() != null && !tmp.getpOStatusName().isEmpty()) {
            holder.txtStatus.setText("Status : " + Html.fromHtml(tmp.getpOStatusName()));
        } else {
            holder.txtStatus.setText("");
        }
        // A missing customer name hides its view entirely. Location and product below keep their
        // views visible and show ":-" instead.
        if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
            holder.txtCustomerName.setVisibility(View.VISIBLE);
            holder.txtCustomerName.setText(": " + Html.fromHtml(tmp.getCustomerName()));
        } else {
            holder.txtCustomerName.setText("");
            holder.txtCustomerName.setVisibility(View.GONE);
        }

        if (tmp.getCustomerLocation() != null && !tmp.getCustomerLocation().isEmpty()) {
            holder.txtLocationName.setText(": " + Html.fromHtml(tmp.getCustomerLocation()));
        } else {
            holder.txtLocationName.setText(":-");
        }
        if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
            holder.txtProductName.setText(": " + Html.fromHtml(tmp.getProductName()));
        } else {
            holder.txtProductName.setText(":-");
        }
        // The booking number toggles both its label row and its value view, so a missing value
        // removes the whole line.
        if (tmp.getBookingNumber() != null && !tmp.getBookingNumber().isEmpty()) {
            holder.llBookingNo.setVisibility(View.VISIBLE);
            holder.txtBookingNo.setVisibility(View.VISIBLE);
            holder.txtBookingNo.setText(": " + Html.fromHtml(tmp.getBookingNumber()));
        } else {
            holder.txtBookingNo.setVisibility(View.GONE);
            holder.llBookingNo.setVisibility(View.GONE);
        }

        if (tmp.getpONumber() != null && !tmp.getpONumber().isEmpty()) {
            holder.llPONumber.setVisibility(View.VISIBLE);
            holder.txtPONumber.setText(": " + Html.fromHtml(tmp.getpONumber()));
        } else {
            holder.llPONumber.setVisibility(View.GONE);
            holder.txtPONumber.setText(":-");
        }
        if (tmp.getPaperType() != null && !tmp.getPaperType().isEmpty()) {
            holder.llPaperType.setVisibility(View.VISIBLE);
            holder.txtPaperType.setText(": " + Html.fromHtml(tmp.getPaperType()));
        } else {
            holder.llPaperType.setVisibility(View.GONE);
            holder.txtPaperType.setText(":-");
        }
        // When the value is missing the row is hidden, but its text is still set to ": 0".
        if (tmp.getRequireReceivedQty() != null && !tmp.getRequireReceivedQty().isEmpty()) {
            holder.llRequireReceivedQty.setVisibility(View.VISIBLE);
            holder.txtRequireReceivedQty.setText(": " + Html.fromHtml(tmp.getRequireReceivedQty()));
        } else {
            holder.llRequireReceivedQty.setVisibility(View.GONE);
            holder.txtRequireReceivedQty.setText(": 0");
        }
        // The item count also works as a link: its click handler below opens the product-wise
        // report, so hiding this view also removes that way in.
        if (tmp.getItemCount() != null && !tmp.getItemCount().isEmpty()) {
            holder.txtItemCount.setVisibility(View.VISIBLE);
            holder.txtItemCount.setText(": " + Html.fromHtml(tmp.getItemCount()));
        } else {
            holder.txtItemCount.setVisibility(View.GONE);
        }
        // The action button shows only when the row carries at least one action, so the dialog it
        // opens has at least one entry.
        if (tmp.getActionList() != null && tmp.getActionList().size() > 0) {
            holder.btnAction.setVisibility(View.VISIBLE);
        } else {
            holder.btnAction.setVisibility(View.GONE);
        }

        // tmp is captured at bind time, so the dialog acts on the row this holder showed.
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Connectivity is checked before the dialog opens. When offline, the
                    // connection toast is shown and nothing opens.
                    if (((BaseActivity) mContext).isOnline()) {
                        // The row's actions are copied into the shared buffer instead of passing
                        // the row's own list. The dialog adapter created next lists this buffer.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getActionList());
                        showActionDialog(tmp);
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });


        holder.txtItemCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the product-wise report for this row under the title "Pending PO List",
                // the same screen as action id "1".
                Intent i = new Intent(mContext, ProductWisePendingPOReportListActivitiy.class);
                i.putExtra("HTitle", "Pending PO List");
                // position is captured at bind time and looked up in the current filtered list
                // when clicked. The cast means the model must be Serializable, or a
                // ClassCastException is thrown and the screen does not open.
                i.putExtra("mListData", (Serializable) mFilterList.get(position));
                mContext.startActivity(i);
                ((BaseActivity) mContext).onClickAnimation();
            }
        });
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so RecyclerView never hands
        // one position's pooled view to another position.
        return i;
    }

    @Override
    public int getItemCount() {
        // Count of shown rows, so a filtered-out row takes no position.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Under the android.widget.Filter contract,
        // performFiltering runs on a worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // Defaults to the current shown list, which is what gets published if the matching
                // loop throws.
                ArrayList<PoPendingListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<PoPendingListModel.DataList> filteredList = new ArrayList<>();
                        // Case-insensitive substring match on PO number, booking number, status,
                        // customer name, location, product and paper type. A row is kept if any
                        // one field contains the query; for example, query "abc" keeps a row whose
                        // product name is "ABC Box". The loop always scans mList, so narrowing a
                        // query searches all rows again, not the previous result.
                        for (PoPendingListModel.DataList row : mList) {
                            if (row.getpONumber().toLowerCase().contains(charString.toLowerCase())
                                    || (row.getBookingNumber() != null && !row.getBookingNumber().isEmpty()
                                    && row.getBookingNumber().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getpOStatusName() != null && !row.getpOStatusName().isEmpty()
                                    && row.getpOStatusName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getCustomerName() != null && !row.getCustomerName().isEmpty()
                                    && row.getCustomerName().toLowerCase().contains(charString.toLowerCase()))
                                    || row.getCustomerLocation() != null && !row.getCustomerLocation().isEmpty()
                                    && row.getCustomerLocation().toLowerCase().contains(charString.toLowerCase())
                                    || row.getProductName() != null && !row.getProductName().isEmpty()
                                    && row.getProductName().toLowerCase().contains(charString.toLowerCase())
                                    || row.getPaperType() != null && !row.getPaperType().isEmpty()
                                    && row.getPaperType().toLowerCase().contains(charString.toLowerCase())
                            ) {
                                filteredList.add(row);
                            }
                        }

                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the shown list and redraws every row. mList is left untouched.
                mFilterList = (ArrayList<PoPendingListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up every row view once. Several fields read ids with other names, e.g. txtBookingNo
     * reads R.id.txtSupplierName and txtPONumber reads R.id.txtPaperSize, so any layout edit must
     * keep the ids used here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtdate, txtStatus, txtLocationName, txtProductName, txtBookingNo;
        TextView txtPONumber, txtPaperType, txtItemCount, txtCustomerName, txtRequireReceivedQty;
        TextView btnAction, btnViewAttechment;
        View llItemCount, llPaperType, llPONumber, llBookingNo, llProductName, llRequireReceivedQty, llDataMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                txtdate = itemView.findViewById(R.id.txtdate);
                txtStatus = itemView.findViewById(R.id.txtStatus);
                txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
                txtProductName = itemView.findViewById(R.id.txtProductName);
                txtLocationName = itemView.findViewById(R.id.txtLocationName);
                txtBookingNo = itemView.findViewById(R.id.txtSupplierName);
                txtPONumber = itemView.findViewById(R.id.txtPaperSize);
                txtPaperType = itemView.findViewById(R.id.txtPaperType);
                txtItemCount = itemView.findViewById(R.id.txtBookedQty);
                txtRequireReceivedQty = itemView.findViewById(R.id.txtRequireReceivedQty);
                btnAction = itemView.findViewById(R.id.btnAction);
                btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
                llItemCount = itemView.findViewById(R.id.llBookedQty);
                llPaperType = itemView.findViewById(R.id.llPaperType);
                llPONumber = itemView.findViewById(R.id.llPaperSize);
                llBookingNo = itemView.findViewById(R.id.llSupplierName);
                llProductName = itemView.findViewById(R.id.llProductName);
                llRequireReceivedQty = itemView.findViewById(R.id.llRequireReceivedQty);
                llDataMainView = itemView.findViewById(R.id.llDataMainView);

            } catch (Exception e) {
                Common.writelog("DriverListAdapter 75", e.getMessage());
            }
        }
    }

    /**
     * Builds a non-cancelable dialog that lists mActionArray through a fresh
     * ActionListDataAdpterList bound to the tapped row. It closes through the close icon or after
     * an action runs. The dialog is stored in mShowActionDialog so the nested adapter can dismiss
     * it.
     */
    public void showActionDialog(final PoPendingListModel.DataList list) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View subView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(subView);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            RecyclerView recyclerView = subView.findViewById(R.id.recyclerViewYear);
            // A one-column grid, which lays the actions out as a vertical list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            ActionListDataAdpterList adpterList = new ActionListDataAdpterList(mContext, mActionArray, list);
            recyclerView.setAdapter(adpterList);

            ImageView btnClose = subView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });
            // Set before show() so the dialog's entry animation uses this style.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    /**
     * Lists one row's actions inside the action dialog. As a non-static inner class it reads and
     * writes the outer mLastClickTime and mShowActionDialog, while its own mContext and mList
     * shadow the outer fields of the same names.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {

        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<PoPendingListModel.ActionList> mList = new ArrayList<>();
        private PoPendingListModel.DataList mData;

        public ActionListDataAdpterList(Activity context, ArrayList<PoPendingListModel.ActionList> list,
                                        PoPendingListModel.DataList data) {
            mContext = context;
            // Holds the outer mActionArray by reference, not as a copy, so refilling the buffer
            // changes what this adapter would show.
            mList = list;
            mData = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);

            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            try {

                if (mList != null) {
                    final PoPendingListModel.ActionList tmp = mList.get(position);

                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Uses the outer adapter's click stamp, so an action tapped within
                                // a second of the tap that opened this dialog is ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                // Action ids arrive as strings: "1" opens the product-wise report,
                                // "2" opens the cancel dialog and "3" opens the received-material
                                // list. Any other non-empty id opens nothing but still closes the
                                // dialog below.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {

                                    if (tmp.getActionId().equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, ProductWisePendingPOReportListActivitiy.class);
                                        i.putExtra("HTitle", "Pending PO List");
                                        i.putExtra("mListData", mData);
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) {
                                        // Opens on top of the action dialog, which is dismissed
                                        // just below, leaving only the cancel dialog on screen.
                                        showCancelPODialog(mData);
                                    } else if (tmp.getActionId().equalsIgnoreCase("3")) {
                                        Intent i = new Intent(mContext, ReceivedMaterialListActivitiy.class);
                                        i.putExtra("DataDetailList", mData);
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }

                                    // Closes the action dialog after any non-empty id, whichever
                                    // branch ran.
                                    if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                        mShowActionDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Size of the shared action buffer at the time of the call.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View ll_MainView;
            TextView txtMainTitle;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = view.findViewById(R.id.txtMainTitle);
                // Action titles use the app-wide bold typeface held in BaseActivity.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Builds the cancel dialog from the shared trip-action layout, retitled for cancelling a PO.
     * It shows the date and remarks and hides the time row and its view. Save checks the input and
     * calls getCancelledPendingPO with the row's PO id. The dialog is kept in
     * mShowStatusActionDialog so that call can close it on success.
     */
    public void showCancelPODialog(final PoPendingListModel.DataList tmp) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View subView = mContext.getLayoutInflater().inflate(R.layout.trip_action_dialog_layout, null);
            builder.setView(subView);
            builder.setCancelable(false);
            mShowStatusActionDialog = builder.create();

            TextView txtDialogTitle = subView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Cancelled Pending PO");
            TextView txtDateTitle = subView.findViewById(R.id.txtDateTitle);
            txtDateTitle.setText("Cancelled Date");
            TextView txtTimeTitle = subView.findViewById(R.id.txtTimeTitle);
            txtTimeTitle.setText("Time");

            final View llDate = subView.findViewById(R.id.llDate);
            final TextView txtDate = subView.findViewById(R.id.txtDate);
            final View llTime = subView.findViewById(R.id.llTime);
            // The time row is hidden, so only the date is sent. The time text below is still
            // filled in.
            llTime.setVisibility(View.GONE);
            final TextView txtTime = subView.findViewById(R.id.txtTime);

            View llRemarks = subView.findViewById(R.id.llRemarks);
            llRemarks.setVisibility(View.VISIBLE);
            final EditText edtRemarks = subView.findViewById(R.id.edtRemarks);


            View llTimeView = subView.findViewById(R.id.llTimeView);
            llTimeView.setVisibility(View.GONE);


            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final int min = calendar.get(Calendar.MINUTE);
            final int sec = calendar.get(Calendar.SECOND);
            String strDay = "", strMonth = "", strHour = "", strMin = "", strSec = "";
            // Pads single digits to two. For example, day 7 and month index 2 give "07" and "03",
            // so the date reads "07-03-" followed by the four-digit year.
            if (day <= 9) {
                strDay = "0" + day;
            } else {
                strDay = String.valueOf(day);
            }

            if (month <= 9) {
                strMonth = "0" + month;
            } else {
                strMonth = String.valueOf(month);
            }
            if (hour <= 9) {
                strHour = "0" + hour;
            } else {
                strHour = String.valueOf(hour);
            }
            if (min <= 9) {
                strMin = "0" + min;
            } else {
                strMin = String.valueOf(min);
            }
            if (sec <= 9) {
                strSec = "0" + sec;
            } else {
                strSec = String.valueOf(sec);
            }

            // Pre-fills today's date as day-month-year. This text is what Save sends as the cancel
            // date.
            txtDate.setText(strDay + "-" + strMonth + "-" + year);
            // Time as hour:minute; for example, hour 9 and minute 5 give "09:05". The seconds
            // value is used only to seed the time picker.
            txtTime.setText(strHour + ":" + strMin);


            TextView btnSave = subView.findViewById(R.id.btnSave);
            ImageView btnClose = subView.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowStatusActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values are read from the views at click time, so a date picked after the
                    // dialog opened is the one sent.
                    String strDate = txtDate.getText().toString();
                    String strTime = txtTime.getText().toString();
                    String strRemarks = edtRemarks.getText().toString().trim();
                    // Rejects the placeholder date text and empty trimmed remarks before anything
                    // is sent.
                    if (strDate.equalsIgnoreCase("select date")) {
                        Common.showToast(mContext, "Please select date");
                    } else if (strRemarks == null || strRemarks.isEmpty()) {
                        Common.showToast(mContext, "Please enter remarks");
                    } else {
                        // The dialog stays open here. Only a successful response dismisses it.
                        getCancelledPendingPO(tmp.getpOId(), strDate, strRemarks);
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty() && txtDate.getText().equals("Select Date")) {
                        // The picker receives the target TextView and writes the chosen date into
                        // it. It is seeded either with today built from the unpadded day, month
                        // and year, or with the text already shown.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, day + "-" + month + "-" + year);

                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, txtDate.getText().toString());
                    }
                    // Shown through the host's support fragment manager, so mContext must be a
                    // BaseActivity.
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (txtTime.getText() != null && !txtTime.getText().toString().isEmpty() && txtTime.getText().equals("Select Time")) {
                        // Same seeding rule as the date picker, using hour:minute:second for the
                        // placeholder case.
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, hour + ":" + min + ":" + sec);
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString());
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            mShowStatusActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowStatusActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    /**
     * Sends the cancel for one PO with the date text, the remarks and the user id from the host
     * activity. When offline it only shows a toast. A non-cancelable progress dialog covers the
     * request and is dismissed in both callbacks.
     */
    private void getCancelledPendingPO(final String strPoId, final String strCancelledDate, final String strRemarks) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mLoading = new ProgressDialog(mContext);
                mLoading.setMessage("Please Wait...");
                mLoading.setCancelable(false);
                mLoading.show();
                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().getPendingPOCancel(strPoId,
                        strCancelledDate, strRemarks, ((BaseActivity) mContext).getUserId_2());
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success means a resultflag of "1", compared case-insensitively. Any
                        // other result keeps the cancel dialog open and shows the server message
                        // if there is one.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            // Broadcasts the pending-PO add/update action so any receiver
                            // registered for it can react to the cancel. The
                            // include-stopped-packages flag lets the broadcast also reach stopped
                            // apps.
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Pending_PO_Add_Update));
                            mContext.sendBroadcast(intent);
                            // Only the cancel dialog is closed. This adapter's own lists are not
                            // changed here.
                            if (mShowStatusActionDialog.isShowing()) {
                                mShowStatusActionDialog.dismiss();
                            }

                        } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                            Common.showToast(mContext, model.getMessage());
                        }

                        // The loading dialog is dismissed after either kind of response body has
                        // been handled.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {

                        // On failure only the loading dialog is closed. No message is shown, and
                        // the cancel dialog stays open so Save can be pressed again.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

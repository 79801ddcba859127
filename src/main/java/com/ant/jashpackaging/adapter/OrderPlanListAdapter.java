/*
 * Shows order-plan rows in a RecyclerView with a text filter, and drives two popup dialogs from
 * each row: one lists status actions, the other lists attached files. onBindViewHolder fills a row
 * from mFilterList and wires its two buttons. The action button copies the row's status list into
 * mStatusActionArray and opens showStatusActionDialog, whose inner adapter acts on the chosen
 * status id by opening web views or the dispatch screen, calling the edit listener, or calling
 * getStartEndProduction or getDeleteOrder on the server. The attachment button either opens a
 * single file by its extension or copies the row's files into mActionArray for
 * showAttachmentDialog and its inner adapter. Both dialog adapters hold the same list objects that
 * the outer adapter refills, and the row buttons and status-action rows share one mLastClickTime
 * debounce.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderDispatchListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.listner.EditDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.OrderPlanListModel;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two lists: mList is the full data set and mFilterList is what is shown. They are the same
 * object until a non-empty filter query replaces mFilterList with a new list. Both listeners are
 * optional and are checked for null before use.
 */
public class OrderPlanListAdapter extends RecyclerView.Adapter<OrderPlanListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private ArrayList<OrderPlanListModel.DataList> mList = new ArrayList<OrderPlanListModel.DataList>();
    private ArrayList<OrderPlanListModel.DataList> mFilterList = new ArrayList<OrderPlanListModel.DataList>();
    /**
     * Files of the row whose attachment button was tapped last. The list is cleared and refilled
     * on each tap and handed by reference to the attachment dialog's adapter.
     */
    private ArrayList<OrderPlanListModel.DocFile> mActionArray = new ArrayList<OrderPlanListModel.DocFile>();
    /**
     * Status actions of the row whose action button was tapped last. The list is refilled on each
     * tap and shared by reference with ActionStatusListDataAdpter, so the open dialog shows
     * whatever this list holds.
     */
    private ArrayList<OrderPlanListModel.ProductDevStatusList> mStatusActionArray = new ArrayList<OrderPlanListModel.ProductDevStatusList>();
    /**
     * Cast to BaseActivity for the connectivity check, network service, user id and transition
     * animation, so the adapter must be built with a BaseActivity subclass or those casts throw
     * ClassCastException.
     */
    private android.app.Activity mContext;
    private ProgressBar mProgressbar;
    private AlertDialog alertDialog;
    /**
     * Attachment-list dialog. It is rebuilt by each showAttachmentDialog call and closed only by
     * its close button.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Status-action dialog. It is rebuilt by each showStatusActionDialog call and dismissed by its
     * close button, by a tapped status action, or after a successful server response.
     */
    private AlertDialog mStatusShowActionDialog;
    /**
     * Receives the row data when the status action with id 3 is chosen.
     */
    private EditDataListner mEditItem;
    /**
     * Called with true after a successful response to either server call, so production start and
     * end trigger it as well as deletes.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Elapsed-realtime timestamp of the last accepted click. It is shared by both row buttons and
     * the status-action rows, so a click within 1000 ms of it is ignored whichever of those views
     * it hits.
     */
    private long mLastClickTime = 0;

    /**
     * Keeps the caller's list object instead of copying it. mFilterList points at the same object,
     * so the full list is shown until a filter runs.
     */
    public OrderPlanListAdapter(android.app.Activity context, ArrayList<OrderPlanListModel.DataList> mList) {
        mContext = context;
        this.mList = mList;
        mFilterList = this.mList;
    }

    /**
     * Optional. Without it, a successful server response skips the listener and only broadcasts.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    /**
     * Optional. Without it, the status action with id 3 does nothing beyond closing the dialog.
     */
    public void editItemListner(EditDataListner mEditItem) {
        this.mEditItem = mEditItem;
    }

    /**
     * Inflates one order-plan row from order_planning_list_row_layout without attaching it,
     * because RecyclerView attaches the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_planning_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Binds the row at position1 of mFilterList (the filtered view, not mList). It colours the row
     * by status id, fills the labelled texts, hides empty date lines and the attachment button,
     * and installs fresh click listeners that capture this row's data object.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position1) {
        try {
            if (mFilterList != null) {
                // tmp is final, so both click listeners below act on the row bound now. A later
                // rebind replaces the listeners with ones for the new row.
                final OrderPlanListModel.DataList tmp = mFilterList.get(position1);

                // Status ids 0, 1 and 2 each give their own background with white status and job
                // card text. A null or empty id gives the header colour with black text.
                if (tmp.getStatusId() != null && !tmp.getStatusId().isEmpty()) {
                    if (tmp.getStatusId().equalsIgnoreCase("0")) {
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.greennew));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                        holder.txtJobCardNo.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getStatusId().equalsIgnoreCase("1")) {
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                        holder.txtJobCardNo.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getStatusId().equalsIgnoreCase("2")) {
                        holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.bluenew));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                        holder.txtJobCardNo.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    }
                } else {
                    holder.llDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                    holder.txtJobCardNo.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                }

                // Html.fromHtml renders the bold label. For example, job card JC-17 shows as a
                // bold "JobCard No :" followed by JC-17. An empty value clears the text.
                if (tmp.getJobcardnumber() != null && !tmp.getJobcardnumber().isEmpty()) {
                    holder.txtJobCardNo.setText(Html.fromHtml("<b>JobCard No : </b> " + tmp.getJobcardnumber()));
                } else {
                    holder.txtJobCardNo.setText("");
                }

                if (tmp.getStatusname() != null && !tmp.getStatusname().isEmpty()) {
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + tmp.getStatusname()));
                } else {
                    holder.txtStatus.setText("");
                }

                // Concatenating with a String turns the Spanned from Html.fromHtml back into plain
                // text, so HTML entities are decoded but styling is dropped. The quantity line
                // itself is never hidden.
                if (tmp.getQty() != null && !tmp.getQty().isEmpty()) {
                    holder.txtPlanQty.setText(":" + Html.fromHtml(tmp.getQty()));
                } else {
                    holder.txtPlanQty.setText("");
                }

                // Each date line hides its whole container when the value is missing, unlike the
                // quantity, which only clears its text.
                if (tmp.getDeliverydate() != null && !tmp.getDeliverydate().isEmpty()) {
                    holder.txtDeliveryDate.setText(": " + Html.fromHtml(tmp.getDeliverydate()));
                    holder.llDeliveryDate.setVisibility(View.VISIBLE);
                } else {
                    holder.txtDeliveryDate.setText("");
                    holder.llDeliveryDate.setVisibility(View.GONE);
                }

                if (tmp.getProductiondate() != null && !tmp.getProductiondate().isEmpty()) {
                    holder.txtPlanDate.setText(" : " + Html.fromHtml(tmp.getProductiondate()));
                    holder.llPlanDate.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPlanDate.setText("");
                    holder.llPlanDate.setVisibility(View.GONE);
                }

                // The attachment button shows only when the row has at least one file, so its
                // click handler normally sees one or more.
                if (tmp.getDocFiles() != null && tmp.getDocFiles().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // mis-clicking prevention, using threshold of 1000 ms
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            // The timestamp is taken after the debounce check. For example, clicks
                            // at 5000 ms and 5600 ms open one dialog, and a third click at 6100 ms
                            // is accepted because it is 1100 ms after the first accepted click.
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Offline taps only show a toast. The status list is refilled just
                            // before the dialog opens so that the dialog adapter, which shares
                            // mStatusActionArray, shows this row's actions. A null status list
                            // makes addAll throw; the catch only prints it, so no dialog appears.
                            if (((BaseActivity) mContext).isOnline()) {
                                mStatusActionArray.clear();
                                mStatusActionArray.addAll(tmp.getStatusList());
                                showStatusActionDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Stays empty unless the single file's URL yields an extension below.
                        String mExtension = "";

                        try {
                            try {
                                // mis-clicking prevention, using threshold of 1000 ms
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                if (!((BaseActivity) mContext).isOnline()) {
                                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                                    return;
                                }

                                // mActionArray is refilled before either branch because
                                // showAttachmentDialog reads it through the shared reference.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getDocFiles());

                                // Two or more files open the chooser dialog, exactly one file
                                // opens directly, and zero files do nothing.
                                if (mActionArray.size() > 1) {
                                    showAttachmentDialog();
                                } else if (mActionArray.size() > 0) {
                                    try {
                                        // A missing URL on the single file ends the click with
                                        // nothing opened.
                                        if (mActionArray.get(0).getFileUrl() == null || mActionArray.get(0).getFileUrl().isEmpty()) {
                                            return;
                                        }
                                        ArrayList<String> extn = new ArrayList<>();
                                        extn.clear();
                                        // Turning dots into commas and splitting on commas takes
                                        // the text after the last dot or comma. For example,
                                        // uploads/plan.v2.pdf splits into uploads/plan, v2 and
                                        // pdf, giving pdf. A URL with no dot yields the whole URL,
                                        // which falls through to the image viewer.
                                        extn.addAll(Arrays.asList(mActionArray.get(0).getFileUrl().replace(".", ",").split(",")));
                                        // If the split leaves no element, as with a URL made only
                                        // of dots and commas, get(-1) throws and the catch ends
                                        // the click without opening anything.
                                        mExtension = extn.get(extn.size() - 1);
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                        return;
                                    }

                                    // Extension matching ignores case, so PDF and pdf both open
                                    // PdfViewActivity with the URL under the Url extra and an
                                    // empty Name.
                                    if (mExtension != null && mExtension.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", mActionArray.get(0).getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (mExtension != null && (mExtension.equalsIgnoreCase("xls") || mExtension.equalsIgnoreCase("xlsx"))) {

                                        // Both xls and xlsx go out as an ACTION_VIEW intent typed
                                        // application/vnd.ms-excel. setFlags replaces any earlier
                                        // flags with FLAG_ACTIVITY_CLEAR_TOP.
                                        Uri path = Uri.parse(mActionArray.get(0).getFileUrl());
                                        Intent excelIntent = new Intent(Intent.ACTION_VIEW);
                                        excelIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        excelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(excelIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            // When no installed app handles the viewing intent,
                                            // startActivity throws ActivityNotFoundException and
                                            // the file opens in the in-app ExcelViewActivity
                                            // instead.
                                            Intent intent = new Intent(mContext, ExcelViewActivity.class);
                                            intent.putExtra("Name", "");
                                            intent.putExtra("Url", mActionArray.get(0).getFileUrl());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Every other extension, including the no-dot case, is
                                        // handed to the image viewer.
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", mActionArray.get(0).getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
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
        } catch (Exception e) {
            // A binding failure is only logged, so the row may keep content from its previous use.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the filtered list, so it follows whatever the last filter run left in mFilterList.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Returns a new Filter on each call; all of them write the same mFilterList field.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            // Keeps rows of the full mList whose job card number, status name, order date or
            // delivery date contains the query, ignoring case. Null fields never match. For
            // example, the query pend keeps a row with status Pending and drops one with status
            // Done.
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<OrderPlanListModel.DataList> filteredList = new ArrayList<>();
                        for (OrderPlanListModel.DataList row : mList) {

                            if ((row.getJobcardnumber() != null && row.getJobcardnumber().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getStatusname() != null && row.getStatusname().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getOrderdate() != null && row.getOrderdate().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getDeliverydate() != null && row.getDeliverydate().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        // mFilterList is assigned here as well as in publishResults. If the loop
                        // throws, the previous mFilterList is returned unchanged.
                        mFilterList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                // The results carry the same list reference that publishResults assigns back to
                // mFilterList.
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. notifyDataSetChanged redraws every row because no
                // per-item changes are computed.
                mFilterList = (ArrayList<OrderPlanListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row views once per holder and sets the regular typeface on each text view. The
     * job card text lives in the view with id txtdate.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View llCompanyName, llCompanyLocation, llProduct, llPendingQty, llCompletedQty, llPlanQty, llDeliveryDate, llPlanDate;
        TextView txtJobCardNo,
                txtStatus, txtPlanQty, txtDeliveryDate, txtPlanDate;
        TextView btnAction, btnViewAttechment;
        View mainview, llDataMainView;

        public ViewHolder(View itemView) {

            super(itemView);


            // Each text view is styled as soon as it is found, so the row layout must contain each
            // of these ids or setTypeface on a null view throws during construction.
            txtJobCardNo = (TextView) itemView.findViewById(R.id.txtdate);
            txtJobCardNo.setTypeface(BaseActivity.sRobotoRegular);

            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);

            txtPlanQty = itemView.findViewById(R.id.txtPlanQty);
            txtPlanQty.setTypeface(BaseActivity.sRobotoRegular);


            txtDeliveryDate  = itemView.findViewById(R.id.txtDeliveryDate);
            txtDeliveryDate.setTypeface(BaseActivity.sRobotoRegular);

            txtPlanDate   = itemView.findViewById(R.id.txtPlanDate);
            txtPlanDate.setTypeface(BaseActivity.sRobotoRegular);

            btnAction   = itemView.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);

            btnViewAttechment   = itemView.findViewById(R.id.btnViewAttechment);
            btnViewAttechment.setTypeface(BaseActivity.sRobotoRegular);

            // onBindViewHolder shows or hides these containers as a whole.
            llPlanQty   = itemView.findViewById(R.id.llPlanQty);
            llDeliveryDate   = itemView.findViewById(R.id.llDeliveryDate);
            llPlanDate   = itemView.findViewById(R.id.llPlanDate);

            mainview = itemView.findViewById(R.id.ll_MainView);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Builds a fresh status-action dialog for mData on every call and lists mStatusActionArray in
     * a one-column grid. Its rows act on mData, so callers must fill mStatusActionArray with that
     * row's status list first.
     */
    public void showStatusActionDialog(final OrderPlanListModel.DataList mData) {
        try {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater mInflater = mContext.getLayoutInflater();
            final View mView = mInflater.inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            // The dialog is not cancelable, so back presses and outside touches leave it open.
            // Only the close button or a chosen action dismisses it.
            mBuilder.setCancelable(false);
            mStatusShowActionDialog = mBuilder.create();


            // The layout and RecyclerView id are shared with the attachment dialog; here the
            // layout's own title is left as it is.
            RecyclerView mRecyclerViewCity = (RecyclerView) mView.findViewById(R.id.recyclerViewYear);
            RecyclerView.LayoutManager mLayoutManagerCity = new GridLayoutManager(mContext, 1);
            mRecyclerViewCity.setLayoutManager(mLayoutManagerCity);
            // The adapter receives the shared mStatusActionArray by reference, not a copy.
            ActionStatusListDataAdpter mAdapter = new ActionStatusListDataAdpter(mContext, mStatusActionArray, mData);
            mRecyclerViewCity.setAdapter(mAdapter);

            ImageView btnClose = (ImageView) mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mStatusShowActionDialog.dismiss();
                }
            });

            // The window animation is set before show so the opening transition uses
            // DialogAnimation.
            mStatusShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            mStatusShowActionDialog.show();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Asks the server to delete the plan mGetOrderId for the current user id. It runs only when
     * isOnline() is true and shows a non-cancelable loader while the request is pending.
     */
    private void getDeleteOrder(String mGetOrderId) {

        try {
            if (((BaseActivity) mContext).isOnline()) {

                final ProgressDialog mLoader = new ProgressDialog(mContext);
                mLoader.setMessage("Please Wait...");
                mLoader.setCancelable(false);
                // Both callbacks dismiss the loader, so it does not stay up after the call ends.
                mLoader.show();
                ((BaseActivity) mContext).callRetrofitServices().GetDeletePlan(((BaseActivity) mContext).getUserId_2(),
                        mGetOrderId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mMain;
                        mMain = response.body();

                        // Success means a body whose resultflag is 1 (compared ignoring case). Any
                        // other flag, or a null body such as Retrofit gives for an HTTP error,
                        // counts as failure.
                        if (mMain != null && mMain.getResultflag() != null && !mMain.getResultflag().isEmpty() &&
                                mMain.getResultflag().equalsIgnoreCase("1")) {

                            if (mMain.getMessage() != null && !mMain.getMessage().isEmpty()) {
                                Common.showToast(mContext, mMain.getMessage());
                            }

                            // The listener receives true on success so the host can refresh. The
                            // broadcast below reaches other receivers registered for the
                            // order-booking update action.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            ((MyApplication) mContext.getApplicationContext()).
                                    getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update))));

                            // The status dialog is usually already closed by the action row's
                            // click; the isShowing check avoids dismissing a dialog that is not
                            // showing.
                            if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing())
                                mStatusShowActionDialog.dismiss();
                        } else {
                            // On failure, the server message is shown if the server sent one;
                            // otherwise nothing is shown.
                            if (mMain != null && mMain.getMessage() != null && !mMain.getMessage().isEmpty()) {
                                Common.showToast(mContext, mMain.getMessage());
                            }
                        }

                        if (mLoader.isShowing()) {
                            mLoader.dismiss();
                        }
                    }

                    // A network failure only removes the loader, with no message to the user.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mLoader.isShowing()) {
                            mLoader.dismiss();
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


    /**
     * Adapter for the status-action dialog. Each row shows a status name and, when tapped, runs
     * the action its status id selects against the order-plan row mData. It uses the outer
     * adapter's mLastClickTime, listeners and dialog field.
     */
    private class ActionStatusListDataAdpter extends RecyclerView.Adapter<ActionStatusListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private ArrayList<OrderPlanListModel.ProductDevStatusList> mList = new ArrayList<>();
        private android.app.Activity mContext;
        private OrderPlanListModel.DataList mData;

        /**
         * mList is the outer adapter's mStatusActionArray by reference, so its contents change
         * when another row's action button is tapped.
         */
        public ActionStatusListDataAdpter(android.app.Activity context, ArrayList<OrderPlanListModel.ProductDevStatusList> mList, OrderPlanListModel.DataList mData1) {
            mContext = context;
            this.mList = mList;
            this.mData = mData1;
        }

        @Override
        public ActionStatusListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            return new ActionStatusListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionStatusListDataAdpter.ViewHolder holder, int position1) {
            try {
                if (mList != null) {
                    final OrderPlanListModel.ProductDevStatusList tmp = mList.get(position1);

                    // Status names may carry HTML, which fromHtml renders. An empty name gives a
                    // blank row that can still be tapped.
                    if (tmp.getStatusName() != null && !tmp.getStatusName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getStatusName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // The status id chooses the action: 0 opens the material-requirement page, 1
                    // and 2 confirm and then start or end production, 3 hands the row to the edit
                    // listener, 4 confirms and then deletes, 6 opens the dispatch list and 7 opens
                    // the planning page. Other non-empty ids only close the dialog.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // mis-clicking prevention, using threshold of 1000 ms
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                // This is the same timestamp the outer row buttons use, so a tap
                                // here within a second of the tap that opened the dialog is
                                // ignored.
                                mLastClickTime = SystemClock.elapsedRealtime();

                                if (tmp.getStatusId() != null && !tmp.getStatusId().isEmpty()) {

                                    if (tmp.getStatusId().equalsIgnoreCase("0")) {
                                        // Shows the row's material-requirement URL in
                                        // WebViewActivity with the Other source tag and the
                                        // PrintView title.
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra("isFromActivity", "Other");
                                        intent.putExtra("url", mData.getMaterialRequirementURL());
                                        intent.putExtra("HTitle", "PrintView");
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("1")) {

                                        // Opens a separate confirmation dialog. YES sends status 1
                                        // for this plan through getStartEndProduction; NO only
                                        // closes the confirmation.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);  //// Set Dialog Icon
                                        alertDialogBuilder.setTitle(R.string.msg_alert);   //// Set Dialog Title
                                        alertDialogBuilder.setMessage("Are you sure you want to start production ?");
                                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                try {

                                                    getStartEndProduction(mData.getOrderPlanId(), "1");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        //Set Negative Button
                                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        });

                                        // Create Alert Dialog
                                        alertDialogBuilder.show();

                                    } else if (tmp.getStatusId().equalsIgnoreCase("2")) {

                                        // Same confirmation pattern as status 1, but it sends
                                        // status 2.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);  //// Set Dialog Icon
                                        alertDialogBuilder.setTitle(R.string.msg_alert);   //// Set Dialog Title
                                        alertDialogBuilder.setMessage("Are you sure you want to end production ?");
                                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                try {
                                                    getStartEndProduction(mData.getOrderPlanId(), "2");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        //Set Negative Button
                                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        });

                                        // Create Alert Dialog
                                        alertDialogBuilder.show();

                                    } else if (tmp.getStatusId().equalsIgnoreCase("3")) {

                                        // Without an edit listener, this choice only closes the
                                        // dialog.
                                        if (mEditItem != null) {
                                            mEditItem.onEditItem(mData);
                                        }
                                    } else if (tmp.getStatusId().equalsIgnoreCase("4")) {

                                        // Confirming calls getDeleteOrder with the plan id, not
                                        // the order id.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);  //// Set Dialog Icon
                                        alertDialogBuilder.setTitle(R.string.msg_alert);   //// Set Dialog Title
                                        alertDialogBuilder.setMessage("Are you sure you want to Delete Order ?");
                                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                try {
                                                    getDeleteOrder(mData.getOrderPlanId());

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        //Set Negative Button
                                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        });

                                        // Create Alert Dialog
                                        alertDialogBuilder.show();

                                    } else if (tmp.getStatusId().equalsIgnoreCase("6")) {
                                        // The dispatch screen receives the order id, the plan id
                                        // and the whole row object under mListDataEdit, so
                                        // DataList must be storable as an Intent extra.
                                        Intent intent = new Intent(mContext, OrderDispatchListActivitiy.class);
                                        intent.putExtra("OrderId", mData.getOrderId());
                                        intent.putExtra("OrderPlannedId", mData.getOrderPlanId());
                                        intent.putExtra("mListDataEdit", mData);
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("7")) {

                                        String mURL = "";

                                        // The user id picks one of two hosts for the planning
                                        // page. An id that parses to 4 or less, such as 3, gives
                                        // the first URL; 12 gives the second. A non-numeric id
                                        // makes parseInt throw; the catch prints it and the dialog
                                        // stays open.
                                        if (((BaseActivity) mContext).getUserId_2() != null && !((BaseActivity) mContext).getUserId_2().isEmpty()
                                                && Integer.parseInt(((BaseActivity) mContext).getUserId_2()) <= 4) {
                                            mURL = "https://testapi.orderplanning.example/OrderPlanning/OrderPlanning?Order_PlanId=" + mData.getOrderPlanId();
                                        } else {
                                            mURL = "https://api.orderplanning.example/OrderPlanning/OrderPlanning?Order_PlanId=" + mData.getOrderPlanId();
                                        }


                                        // The page title comes from the tapped status name, and
                                        // the source tag is Order.
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra("isFromActivity", "Order");
                                        intent.putExtra("url", mURL);
                                        intent.putExtra("HTitle", tmp.getStatusName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }

                                    // Runs for any non-empty status id after its action starts, so
                                    // the status dialog closes while a confirmation dialog stays
                                    // on screen. An empty id leaves the dialog open.
                                    if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing())
                                        mStatusShowActionDialog.dismiss();
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // A binding failure is only logged, and the row keeps its previous content.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Reports the size of the shared status list at the moment RecyclerView asks.
            return mList.size();
        }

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

    /**
     * Sends a production status change (statusId 1 or 2 from the status-action rows) for
     * productionPlanId. Response handling matches getDeleteOrder, including calling the delete
     * listener with true on success.
     */
    private void getStartEndProduction(String productionPlanId, String statusId) {

        try {
            // When isOnline() is false, it shows a toast and sends nothing.
            if (((BaseActivity) mContext).isOnline()) {

                final ProgressDialog mLoader = new ProgressDialog(mContext);
                mLoader.setMessage("Please Wait...");
                mLoader.setCancelable(false);
                mLoader.show();
                ((BaseActivity) mContext).callRetrofitServices().GetStartEndProduction(((BaseActivity) mContext).getUserId_2(),
                        productionPlanId, statusId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mMain;
                        mMain = response.body();

                        // Same success rule as getDeleteOrder: resultflag 1 ignoring case. A null
                        // body counts as failure.
                        if (mMain != null && mMain.getResultflag() != null && !mMain.getResultflag().isEmpty() &&
                                mMain.getResultflag().equalsIgnoreCase("1")) {

                            if (mMain.getMessage() != null && !mMain.getMessage().isEmpty()) {
                                Common.showToast(mContext, mMain.getMessage());
                            }

                            // mDeleteItem is notified here too, so the host's refresh runs after a
                            // production start or end as well as after a delete.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            ((MyApplication) mContext.getApplicationContext()).
                                    getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update))));

                            if (mStatusShowActionDialog != null && mStatusShowActionDialog.isShowing())
                                mStatusShowActionDialog.dismiss();
                        } else {
                            if (mMain != null && mMain.getMessage() != null && !mMain.getMessage().isEmpty()) {
                                Common.showToast(mContext, mMain.getMessage());
                            }
                        }

                        if (mLoader.isShowing()) {
                            mLoader.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mLoader.isShowing()) {
                            mLoader.dismiss();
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

    /**
     * Builds a fresh attachment dialog on the shared dialog layout, retitles it and lists
     * mActionArray one file per row. Callers refill mActionArray first.
     */
    public void showAttachmentDialog() {
        try {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater mInflater = mContext.getLayoutInflater();
            final View mView = mInflater.inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            // The dialog is not cancelable. Tapping a file opens a viewer without closing it, so
            // only the close button dismisses it.
            mBuilder.setCancelable(false);

            mShowActionDialog = mBuilder.create();

            // This title override is the only way this dialog's use of the layout differs from the
            // status dialog's.
            TextView txtList1Data = mView.findViewById(R.id.txtDialogTitle);
            txtList1Data.setText("Attachment List");

            RecyclerView mRecyclerViewCity = (RecyclerView) mView.findViewById(R.id.recyclerViewYear);
            RecyclerView.LayoutManager mLayoutManagerCity = new GridLayoutManager(mContext, 1);
            mRecyclerViewCity.setLayoutManager(mLayoutManagerCity);
            // Passes the shared mActionArray by reference.
            ActionListDataAdpter mAdapter = new ActionListDataAdpter(mContext, mActionArray);
            mRecyclerViewCity.setAdapter(mAdapter);
            ImageView btnClose = (ImageView) mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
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
     * Adapter for the attachment dialog. It labels each file by its position and opens it by
     * extension when tapped; unlike the other row clicks, it has no debounce.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private ArrayList<OrderPlanListModel.DocFile> mList = new ArrayList<OrderPlanListModel.DocFile>();

        private android.app.Activity mContext;

        /**
         * List is the outer adapter's mActionArray, not a copy.
         */
        public ActionListDataAdpter(android.app.Activity context, ArrayList<OrderPlanListModel.DocFile> List) {
            mContext = context;
            this.mList = List;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final Context context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, int position1) {
            try {
                if (mList != null) {
                    final int position = position1;
                    final OrderPlanListModel.DocFile tmp = mList.get(position);

                    // Rows are numbered from one, so position 0 reads Attachment File 1. A file
                    // with no URL gets a blank title, and tapping it does nothing.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String mExtension = "";
                            try {
                                // Extension extraction works as in the row button's single-file
                                // path. Here a failure leaves mExtension empty, so the check below
                                // skips opening instead of returning early.
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    try {
                                        ArrayList<String> extn = new ArrayList<>();
                                        extn.clear();
                                        extn.addAll(Arrays.asList(tmp.getFileUrl().replace(".", ",").split(",")));
                                        mExtension = extn.get(extn.size() - 1);
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }

                                    // Only a non-empty extension opens anything. pdf, xls or xlsx,
                                    // and everything else go to the same viewers as in the
                                    // single-file path.
                                    if (mExtension != null && !mExtension.isEmpty()) {
                                        if (mExtension != null && mExtension.equalsIgnoreCase("pdf")) {
                                            Intent intent = new Intent(mContext, PdfViewActivity.class);
                                            intent.putExtra("Name", "");
                                            intent.putExtra("Url", tmp.getFileUrl());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } else if (mExtension != null && (mExtension.equalsIgnoreCase("xls") || mExtension.equalsIgnoreCase("xlsx"))) {

                                            Uri path = Uri.parse(tmp.getFileUrl());
                                            Intent excelIntent = new Intent(Intent.ACTION_VIEW);
                                            excelIntent.setDataAndType(path, "application/vnd.ms-excel");
                                            excelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            try {
                                                mContext.startActivity(excelIntent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            } catch (ActivityNotFoundException e) {
                                                Intent intent = new Intent(mContext, ExcelViewActivity.class);
                                                intent.putExtra("Name", "");
                                                intent.putExtra("Url", tmp.getFileUrl());
                                                mContext.startActivity(intent);
                                                ((BaseActivity) mContext).onClickAnimation();
                                            }
                                        } else {
                                            Intent intent = new Intent(mContext, ImageViewActivity.class);
                                            intent.putExtra("Name", "");
                                            intent.putExtra("Url", tmp.getFileUrl());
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
                // A binding failure is only logged, and the row keeps its previous content.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Reports the size of the shared attachment list.
            return mList.size();
        }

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

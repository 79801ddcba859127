/*
 * Shows a trip's income entries in a RecyclerView, one row per entry, and lets the user narrow,
 * edit or delete them. Rows are read from mFilterList. It starts as the same list object as mList,
 * the filter replaces it with its result, and an empty query points it back at mList. Binding
 * fills each row, hides optional rows whose field is empty, and wires the edit button to open
 * AddIncomeActivity and the delete button to a confirmation dialog. A confirmed delete calls the
 * server through the host activity's Retrofit service. On success it notifies the registered
 * listener and sends a local broadcast so the list can be reloaded; the adapter never removes the
 * row itself.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.AddIncomeActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripIncomeListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host Activity must be a BaseActivity, because the online check, the Retrofit call, the user
 * id and the click animation all cast mContext to it.
 */
public class IncomeListAdapter extends RecyclerView.Adapter<IncomeListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full list as passed in by the caller; the filter always searches this one, never the
     * filtered result.
     */
    private ArrayList<TripIncomeListModel.TripIncomeList> mList = new ArrayList<>();
    /**
     * List actually shown; getItemCount and onBindViewHolder both index into it, so adapter
     * positions follow the filtered order.
     */
    private ArrayList<TripIncomeListModel.TripIncomeList> mFilterList = new ArrayList<>();
    private long mLastClickTime = 0;
    /**
     * Optional callback for a successful server delete; it stays null unless deleteCartItemListner
     * is called.
     */
    private DeleteDataListner mDeleteItem;


    public IncomeListAdapter(Activity context, ArrayList<TripIncomeListModel.TripIncomeList> moduleList) {
        mContext = context;
        this.mList = moduleList;
        // Both fields now refer to the same list object, so until a filter publishes a new list,
        // the caller's changes to its list appear here after a notify call.
        this.mFilterList = mList;
    }


    /**
     * The callback is read when the server response arrives, not when delete is pressed, so
     * setting it later still takes effect for pending deletes.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {

            if (mFilterList != null) {
                TripIncomeListModel.TripIncomeList tmp = mFilterList.get(position);

                // Rows are recycled, so every branch below sets the text, and for optional rows
                // also the visibility, in both cases; otherwise a row could keep values from the
                // entry it showed before.
                if (tmp.getTripIncomeDate() != null && !tmp.getTripIncomeDate().isEmpty())
                    holder.txtdate.setText(Html.fromHtml("<b>Income Date : </b> " +tmp.getTripIncomeDate()+" "+tmp.getTripIncomeTime()));
                else
                    holder.txtdate.setText(":-");

                if (tmp.getPaymentModeText() != null && !tmp.getPaymentModeText().isEmpty())
                    holder.txtStatus.setText(Html.fromHtml("<b>Payment Mode : </b> " + tmp.getPaymentModeText()));
                else
                    holder.txtStatus.setText(":-");

                if (tmp.getTripIncomeTypeText() != null && !tmp.getTripIncomeTypeText().isEmpty())
                    holder.txtType.setText(": " + Html.fromHtml(tmp.getTripIncomeTypeText()));
                else
                    holder.txtType.setText(":-");

                if (tmp.getAmount() != null && !tmp.getAmount().isEmpty())
                    holder.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
                else
                    holder.txtAmount.setText(":-");

                // Transaction id, cheque number and cheque date rows are hidden entirely when
                // empty, so their ':-' text is never seen while the row stays hidden.
                if (tmp.getTransactionId() != null && !tmp.getTransactionId().isEmpty()) {
                    holder.llTransactionId.setVisibility(View.VISIBLE);
                    holder.txtTransId.setText(": " + Html.fromHtml(tmp.getTransactionId()));
                } else {
                    holder.txtTransId.setText(":-");
                    holder.llTransactionId.setVisibility(View.GONE);
                }

                if (tmp.getChequeNumber() != null && !tmp.getChequeNumber().isEmpty()) {
                    holder.llCheckNumber.setVisibility(View.VISIBLE);
                    holder.txtChequeNumber.setText(": " + Html.fromHtml(tmp.getChequeNumber()));
                } else {
                    holder.txtChequeNumber.setText(":-");
                    holder.llCheckNumber.setVisibility(View.GONE);
                }

                if (tmp.getChequeDate() != null && !tmp.getChequeDate().isEmpty()) {
                    holder.llCheckDate.setVisibility(View.VISIBLE);
                    holder.txtChequeDate.setText(": " + Html.fromHtml(tmp.getChequeDate()));
                } else {
                    holder.txtChequeDate.setText(":-");
                    holder.llCheckDate.setVisibility(View.GONE);
                }

                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.mTxtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                if (tmp.getPaymentModeRemarks() != null && !tmp.getPaymentModeRemarks().isEmpty()) {
                    holder.mTxtPaymentRemarks.setText(": " + Html.fromHtml(tmp.getPaymentModeRemarks()));
                    holder.llPaymentRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtPaymentRemarks.setText("");
                    holder.llPaymentRemarks.setVisibility(View.GONE);
                }

                if (tmp.getPartyName() != null && !tmp.getPartyName().isEmpty()) {
                    holder.txtPartyName.setText(": " + Html.fromHtml(tmp.getPartyName()));
                    holder.llPartyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPartyName.setText("");
                    holder.llPartyName.setVisibility(View.GONE);
                }

                if (tmp.getPartySelectedname() != null && !tmp.getPartySelectedname().isEmpty()) {
                    holder.txtPartyName1.setText(": " + Html.fromHtml(tmp.getPartySelectedname()));
                    holder.llPartyName1.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPartyName1.setText("");
                    holder.llPartyName1.setVisibility(View.GONE);
                }

                // The settlement row is shown only when the flag equals '1', ignoring case. For
                // any other value, including null, the row is hidden even though its text is set
                // to ': No'.
                if (tmp.getIsPaymentSettlementdDone() != null && !tmp.getIsPaymentSettlementdDone().isEmpty() && tmp.getIsPaymentSettlementdDone().equalsIgnoreCase("1")) {
                    holder.txtPaymentSettlement.setText(": Yes");
                    holder.llPaymentSettlement.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPaymentSettlement.setText(": No");
                    holder.llPaymentSettlement.setVisibility(View.GONE);
                }


                // Auto-generated incomes cannot be edited or deleted
                if (tmp.getIsAutoIncome() != null && !tmp.getIsAutoIncome().isEmpty() && tmp.getIsAutoIncome().equalsIgnoreCase("1")) {
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                } else {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                }

                // The listener captures tmp, so a click deletes the entry bound at this moment; it
                // is replaced each time the holder is rebound to another position.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to delete trip income ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // The trip id goes in as itemid and the income id as moduleid.
                                    // The adapter's lists are not changed here; the row disappears
                                    // only when the caller reloads.
                                    getDeleteIncome(tmp.getTripID(),tmp.getTripIncomeID());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Edit mode is signalled by the string '1' in mIsEdit, and the whole entry
                        // is passed as DataList so the form can be prefilled. The transition
                        // animation runs on the host after the activity is started.
                        final Intent mIntent = new Intent(mContext, AddIncomeActivity.class);
                        mIntent.putExtra("HTitle", "Update Income");
                        mIntent.putExtra("mIsEdit", "1");
                        mIntent.putExtra("DataList", tmp);
                        mContext.startActivity(mIntent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });
            }

        } catch (Exception e) {
            // Any exception stops the rest of this row's binding and is only logged, so a partly
            // filled row can appear.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown, possibly filtered list, not the full one.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // resultList starts as the currently shown list, so if matching throws below, the
                // view stays as it was instead of clearing.
                ArrayList<TripIncomeListModel.TripIncomeList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripIncomeListModel.TripIncomeList> filteredList = new ArrayList<>();
                        for (TripIncomeListModel.TripIncomeList income : mList) {
                            // Case-insensitive substring test on amount, payment mode text or the
                            // auto-income flag. For example, the query '50' keeps an entry with
                            // amount '1500' and drops one with amount '2000' unless its mode text
                            // contains '50'. A null in any of these fields throws, and the catch
                            // then keeps the earlier list.
                            if (income.getAmount().toLowerCase().contains(charString.toLowerCase())
                                    || income.getPaymentModeText().toLowerCase().contains(charString.toLowerCase()) || income.getIsAutoIncome().toLowerCase().contains(charString.toLowerCase())) {

                                filteredList.add(income);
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
                // Filter runs performFiltering off the main thread and this method on it, so the
                // list swap and the notify happen on the UI thread. Because an empty query returns
                // mList itself, the two fields become the same object again.
                mFilterList = (ArrayList<TripIncomeListModel.TripIncomeList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /*---------------------- Delete Screen Module for used ----------------------*/
    private void getDeleteIncome(String itemid, String moduleid) {
        try {

            // When offline, no request is made and the user only sees the connection toast.
            if (((BaseActivity) mContext).isOnline()) {

                final ProgressDialog loading = new ProgressDialog(mContext);
                loading.setMessage("Please Wait...");
                // Not cancelable, so the user cannot act on the list while the request is pending;
                // both callbacks below close it.
                loading.setCancelable(false);
                loading.show();

                // Sends the host's user id, then itemid and moduleid in that order; enqueue runs
                // the call asynchronously and delivers the callbacks later.
                Call<CommonStringModel> moduleModelCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteIncome(((BaseActivity) mContext).getUserId_2(),itemid,moduleid);
                moduleModelCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        // This local mList holds the server reply and hides the adapter's field of
                        // the same name inside this callback.
                        CommonStringModel mList = response.body();

                        // Success requires resultflag equal to '1'. A null body, which Retrofit
                        // gives for a non-2xx status, falls to the else branch and shows nothing.
                        if (mList != null && mList.getResultflag() != null && !mList.getResultflag().isEmpty() && mList.getResultflag().equalsIgnoreCase("1")) {
                            if (mList.getMessage() != null && !mList.getMessage().isEmpty())
                                Common.showToast(mContext, mList.getMessage());

                            // The listener only ever receives true, and only here. The local
                            // broadcast that follows uses the action from
                            // broadcast_Trip_incomelist_Update, which receivers must register for
                            // to refresh.
                            if (mDeleteItem != null)
                                mDeleteItem.onDeleteItem(true);

                            ((MyApplication) (mContext).getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_incomelist_Update))));


                        } else {
                            if (mList != null && mList.getMessage() != null && !mList.getMessage().isEmpty())
                                Common.showToast(mContext, mList.getMessage());
                        }
                        // Runs after the toast and notifications for every response, success or
                        // not, so the dialog always closes once a reply arrives.
                        if (loading.isShowing())
                            loading.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        // A network failure only closes the dialog; the user gets no message.
                        if (loading.isShowing())
                            loading.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
    /*----------------------End Delete Screen Module for used ----------------------*/


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtStatus, txtType, txtAmount,txtTransId,txtChequeNumber,txtChequeDate,txtPaymentSettlement,mTxtRemarks,mTxtPaymentRemarks,txtPartyName,txtPartyName1;
        TextView btnEdit, btnDelete;
        View mainview,llRemarks,llPaymentRemarks,llCheckDate,llCheckNumber,llTransactionId,llPartyName,llPartyName1,llPaymentSettlement;

        /**
         * Looks up each child once per inflated row so binding does not repeat findViewById. The
         * ll views are the containers whose visibility onBindViewHolder toggles.
         */
        public ViewHolder(View view) {
            super(view);

            txtdate = view.findViewById(R.id.txtdate);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtType = view.findViewById(R.id.txtType);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtTransId = view.findViewById(R.id.txtTransId);
            txtChequeNumber = view.findViewById(R.id.txtChequeNumber);
            txtChequeDate = view.findViewById(R.id.txtChequeDate);
            txtPaymentSettlement = view.findViewById(R.id.txtPaymentSettlement);
            llRemarks = view.findViewById(R.id.llRemarks);
            llPaymentRemarks = view.findViewById(R.id.llPaymentRemarks);
            btnEdit = view.findViewById(R.id.btnEdit);
            btnDelete = view.findViewById(R.id.btnDelete);
            mTxtRemarks = view.findViewById(R.id.txtRemarks);
            mTxtPaymentRemarks = view.findViewById(R.id.txtPaymentRemarks);
            txtPartyName = view.findViewById(R.id.txtPartyName);
            txtPartyName1 = view.findViewById(R.id.txtPartyName1);
            llCheckDate = view.findViewById(R.id.llCheckDate);
            llCheckNumber = view.findViewById(R.id.llCheckNumber);
            llTransactionId = view.findViewById(R.id.llTransactionId);
            llPartyName = view.findViewById(R.id.llPartyName);
            llPartyName1 = view.findViewById(R.id.llPartyName1);
            llPaymentSettlement = view.findViewById(R.id.llPaymentSettlement);

            mainview = view.findViewById(R.id.ll_MainView);
        }
    }

}

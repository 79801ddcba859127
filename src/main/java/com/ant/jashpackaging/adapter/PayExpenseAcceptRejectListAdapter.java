/*
 * Shows a searchable list of pay-expense requests in a RecyclerView and lets the user accept or
 * reject each pending one through confirmation dialogs that post to a Retrofit service. Binding
 * reads rows from the displayed list, which the Filter replaces on the main thread while the full
 * list stays as given. A successful accept or reject calls the registered
 * UpdatePositionListListner with the row's bound position and sends an app broadcast; the adapter
 * never removes the row itself. The host must be a BaseActivity, because online checks, service
 * calls and the user id are all reached through casts of the context. A row's attachments are
 * copied into a shared list and shown in a dialog by a nested adapter, which opens each file in a
 * PDF, spreadsheet or image viewer chosen by its extension.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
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
import android.widget.CheckBox;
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
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.UpdatePositionListListner;
import com.ant.jashpackaging.model.AcceptRejectExpenseListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the expense request cards, filterable through getFilter; positions used in binding
 * and in callbacks always index the displayed list mFilterList.
 */
public class PayExpenseAcceptRejectListAdapter extends RecyclerView.Adapter<PayExpenseAcceptRejectListAdapter.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered rows; the filter searches this list and returns it unchanged for an empty
     * query. It is public, so other code can reach it directly.
     */
    public ArrayList<AcceptRejectExpenseListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown. getItemCount, binding and the positions handed to the listener all
     * refer to this list, so while a query is active a position can differ from the same row's
     * index in mList.
     */
    private ArrayList<AcceptRejectExpenseListModel.DataList> mFilterList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    /**
     * Listener told the position of a row once the server confirms an accept or reject; it may
     * stay null, in which case only the toast and the broadcast happen.
     */
    private UpdatePositionListListner mDeleteItem;
    /**
     * Last accepted tap time from SystemClock.elapsedRealtime, shared by the Reject and View
     * buttons of every row, so a tap on either within 1000 ms of an accepted tap on any of them is
     * ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Latest reject dialog, kept in a field so the reject response can close it after a successful
     * call.
     */
    private AlertDialog mCancelShowRequestActionDialog;
    private AlertDialog mShowActionDialog;
    /**
     * Attachments of the row whose View button was tapped last. The nested adapter holds this same
     * list object, so it is cleared and refilled before each attachment dialog opens.
     */
    private ArrayList<AcceptRejectExpenseListModel.PayExpenseAttachementList> mActionArray = new ArrayList<>();

    /**
     * Stores the same list object as both full and displayed list, so until a filter result is
     * published, changes to the caller's list show up in both.
     */
    public PayExpenseAcceptRejectListAdapter(Activity context, ArrayList<AcceptRejectExpenseListModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        mFilterList = list;
    }

    /**
     * Registers the listener for finished accept and reject calls; a second call replaces the
     * first.
     */
    public void deleteCartItemListner(UpdatePositionListListner deleteItem) {
        this.mDeleteItem = deleteItem;
    }

    @NonNull
    @Override
    public PayExpenseAcceptRejectListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row view itself.
        View view = mLayoutInflater.inflate(R.layout.pay_expense_accept_reject_list_raw_layout, parent, false);
        return new PayExpenseAcceptRejectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayExpenseAcceptRejectListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reads from the displayed list, so position is the row's place in the current filter
        // result, not in mList.
        final AcceptRejectExpenseListModel.DataList mData = mFilterList.get(position);
        try {

            // Picks the card background by status id with a case-insensitive string compare: ids 1
            // to 4 each get their own color, and any other, empty or null id falls back to
            // color44. The checkbox is made visible in every branch.
            if (mData.getStatusId() != null && !mData.getStatusId().isEmpty()) {
                if (mData.getStatusId().equalsIgnoreCase("1")) {
                    holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color55));
                    holder.chkProblems.setVisibility(View.VISIBLE);
                } else if (mData.getStatusId().equalsIgnoreCase("2")) {
                    holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color22));
                    holder.chkProblems.setVisibility(View.VISIBLE);
                } else if (mData.getStatusId().equalsIgnoreCase("3")) {
                    holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color11));
                    holder.chkProblems.setVisibility(View.VISIBLE);
                } else if (mData.getStatusId().equalsIgnoreCase("4")) {
                    holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color66));
                    holder.chkProblems.setVisibility(View.VISIBLE);
                } else {
                    holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                    holder.chkProblems.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                holder.chkProblems.setVisibility(View.VISIBLE);
            }

            // The dates and details below share one pattern: a non-empty value is shown and its
            // view made visible, while a null or empty value gets a ': -' placeholder and its view
            // is hidden. Html.fromHtml is concatenated into a String, so only its plain text
            // survives, without styling.
            if (mData.getRequestedDate() != null && !mData.getRequestedDate().isEmpty()) {
                holder.txtRequestedDate.setText("Requested at : " + Html.fromHtml(mData.getRequestedDate()));
                holder.txtRequestedDate.setVisibility(View.VISIBLE);
            } else {
                holder.txtRequestedDate.setText(": -");
                holder.txtRequestedDate.setVisibility(View.GONE);
            }

            // The accepted date is read through getAcceotedDate and shown in txtdate.
            if (mData.getAcceotedDate() != null && !mData.getAcceotedDate().isEmpty()) {
                holder.txtdate.setText("Accepted at : " + Html.fromHtml(mData.getAcceotedDate()));
                holder.txtdate.setVisibility(View.VISIBLE);
            } else {
                holder.txtdate.setText(": -");
                holder.txtdate.setVisibility(View.GONE);
            }

            if (mData.getRejectedDate() != null && !mData.getRejectedDate().isEmpty()) {
                holder.txtRejectedDate.setText("Rejected at : " + Html.fromHtml(mData.getRejectedDate()));
                holder.txtRejectedDate.setVisibility(View.VISIBLE);
            } else {
                holder.txtRejectedDate.setText(": -");
                holder.txtRejectedDate.setVisibility(View.GONE);
            }

            if (mData.getReversedDate() != null && !mData.getReversedDate().isEmpty()) {
                holder.txtReversedDate.setText("Reversed at : " + Html.fromHtml(mData.getReversedDate()));
                holder.txtReversedDate.setVisibility(View.VISIBLE);
            } else {
                holder.txtReversedDate.setText(": -");
                holder.txtReversedDate.setVisibility(View.GONE);
            }

            // The name row also chooses its caption from the given-to type code: 1 driver, 2
            // employee, 3 labour contractor, 6 conductor, and any other or missing code the plain
            // caption 'Name'. The caption is only set while a name exists.
            if (mData.getName() != null && !mData.getName().isEmpty()) {
                holder.mTxtDriverName.setText(": " + Html.fromHtml(mData.getName()));
                holder.mllName.setVisibility(View.VISIBLE);

                if (mData.getGiven_to_type() != null && !mData.getGiven_to_type().isEmpty()) {
                    if (mData.getGiven_to_type().equalsIgnoreCase("1")) {
                        holder.txtNameTitle.setText("Driver Name");
                    } else if (mData.getGiven_to_type().equalsIgnoreCase("2")) {
                        holder.txtNameTitle.setText("Employee Name");
                    } else if (mData.getGiven_to_type().equalsIgnoreCase("3")) {
                        holder.txtNameTitle.setText("Labour Contractor Name");
                    } else if (mData.getGiven_to_type().equalsIgnoreCase("6")) {
                        holder.txtNameTitle.setText("Conductor Name");
                    } else {
                        holder.txtNameTitle.setText("Name");
                    }
                } else {
                    holder.txtNameTitle.setText("Name");
                }
            } else {
                holder.mTxtDriverName.setText(": -");
                holder.mllName.setVisibility(View.GONE);
            }

            // The contact number is shown in the views bound to the txtSalary and llSalary ids.
            if (mData.getNumber() != null && !mData.getNumber().isEmpty()) {
                holder.txtMobile.setText(": " + Html.fromHtml(mData.getNumber()));
                holder.llMobile.setVisibility(View.VISIBLE);
            } else {
                holder.txtMobile.setText(": -");
                holder.llMobile.setVisibility(View.GONE);
            }

            // Worked example: an amount of '<b>1500</b>' is parsed to a Spanned whose plain text
            // is '1500', so the view shows ': 1500'; an empty amount hides the whole amount row.
            if (mData.getAmount() != null && !mData.getAmount().isEmpty()) {
                holder.txtAmount.setText(": " + Html.fromHtml(mData.getAmount()));
                holder.llAmount.setVisibility(View.VISIBLE);
            } else {
                holder.txtAmount.setText(": -");
                holder.llAmount.setVisibility(View.GONE);
            }

            if (mData.getBank_Name() != null && !mData.getBank_Name().isEmpty()) {
                holder.txtBankName.setText(": " + Html.fromHtml(mData.getBank_Name()));
                holder.llBankName.setVisibility(View.VISIBLE);
            } else {
                holder.txtBankName.setText(": -");
                holder.llBankName.setVisibility(View.GONE);
            }

            if (mData.getAccount_No() != null && !mData.getAccount_No().isEmpty()) {
                holder.txtBankAc.setText(": " + Html.fromHtml(mData.getAccount_No()));
                holder.llBankAc.setVisibility(View.VISIBLE);
            } else {
                holder.txtBankAc.setText(": -");
                holder.llBankAc.setVisibility(View.GONE);
            }

            if (mData.getIFSC_Code() != null && !mData.getIFSC_Code().isEmpty()) {
                holder.txtIfcCode.setText(": " + Html.fromHtml(mData.getIFSC_Code()));
                holder.llIFCCode.setVisibility(View.VISIBLE);
            } else {
                holder.txtIfcCode.setText(": -");
                holder.llIFCCode.setVisibility(View.GONE);
            }

            if (mData.getRemarks() != null && !mData.getRemarks().isEmpty()) {
                holder.txtRemarks.setText(": " + Html.fromHtml(mData.getRemarks()));
                holder.llRemarks.setVisibility(View.VISIBLE);
            } else {
                holder.txtRemarks.setText(": -");
                holder.llRemarks.setVisibility(View.GONE);
            }

            if (mData.getRejectedReason() != null && !mData.getRejectedReason().isEmpty()) {
                holder.txtReason.setText(": " + Html.fromHtml(mData.getRejectedReason()));
                holder.llReason.setVisibility(View.VISIBLE);
            } else {
                holder.txtReason.setText(": -");
                holder.llReason.setVisibility(View.GONE);
            }

            // The given-to type name goes into the views bound to the txtDriverAdvance and
            // llDriverAdvance ids.
            if (mData.getGiven_to_type_name() != null && !mData.getGiven_to_type_name().isEmpty()) {
                holder.txtGivenTo.setText(": " + Html.fromHtml(mData.getGiven_to_type_name()));
                holder.llGivenTo.setVisibility(View.VISIBLE);
            } else {
                holder.txtGivenTo.setText(": -");
                holder.llGivenTo.setVisibility(View.GONE);
            }

            if (mData.getApprovedBy() != null && !mData.getApprovedBy().isEmpty()) {
                holder.txtApprovedBy.setText(": " + Html.fromHtml(mData.getApprovedBy()));
                holder.llApprovedBy.setVisibility(View.VISIBLE);
            } else {
                holder.txtApprovedBy.setText(": -");
                holder.llApprovedBy.setVisibility(View.GONE);
            }

            if (mData.getAddedBy() != null && !mData.getAddedBy().isEmpty()) {
                holder.txtAddedBy.setText(": " + Html.fromHtml(mData.getAddedBy()));
                holder.llAddedBy.setVisibility(View.VISIBLE);
            } else {
                holder.txtAddedBy.setText(": -");
                holder.llAddedBy.setVisibility(View.GONE);
            }

            if (mData.getExpensetypename() != null && !mData.getExpensetypename().isEmpty()) {
                holder.txtExpenseFor.setText(": " + Html.fromHtml(mData.getExpensetypename()));
                holder.llExpenseFor.setVisibility(View.VISIBLE);
            } else {
                holder.txtExpenseFor.setText(": -");
                holder.llExpenseFor.setVisibility(View.GONE);
            }

            // The unit name fills the location row.
            if (mData.getUnitName() != null && !mData.getUnitName().isEmpty()) {
                holder.txtLocation.setText(": " + Html.fromHtml(mData.getUnitName()));
                holder.llLocation.setVisibility(View.VISIBLE);
            } else {
                holder.txtLocation.setText(": -");
                holder.llLocation.setVisibility(View.GONE);
            }

            if (mData.getDestinationLocation() != null && !mData.getDestinationLocation().isEmpty()) {
                holder.txtDestinationLocation.setText(": " + Html.fromHtml(mData.getDestinationLocation()));
                holder.llDestinationLocation.setVisibility(View.VISIBLE);
            } else {
                holder.txtDestinationLocation.setText(": -");
                holder.llDestinationLocation.setVisibility(View.GONE);
            }

            // A trip id of '0' counts as no trip, so the row is hidden for it as well as for a
            // null or empty id.
            if (mData.getTripId() != null && !mData.getTripId().isEmpty() && !mData.getTripId().equalsIgnoreCase("0")) {
                holder.txtTripId.setText(": " + Html.fromHtml(mData.getTripId()));
                holder.llTripId.setVisibility(View.VISIBLE);
            } else {
                holder.txtTripId.setText(": -");
                holder.llTripId.setVisibility(View.GONE);
            }

            // Only status id '0' shows the Accept button (mTxtEdit) and the Reject button
            // (mTxtDlt); every other status hides both, so a request that has left status '0'
            // offers no actions here.
            if (mData.getStatusId() != null && !mData.getStatusId().isEmpty() && mData.getStatusId().equalsIgnoreCase("0")) {
                holder.mTxtDlt.setVisibility(View.VISIBLE);
                holder.mTxtEdit.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtDlt.setVisibility(View.GONE);
                holder.mTxtEdit.setVisibility(View.GONE);
            }

            // The expense id is shown as is, with no Html.fromHtml and no ': ' prefix; when it is
            // missing the view is hidden but its earlier text is left in place.
            if (mData.getExpenseId() != null && !mData.getExpenseId().isEmpty()) {
                holder.txtPaymentId.setVisibility(View.VISIBLE);
                holder.txtPaymentId.setText(mData.getExpenseId());
            } else {
                holder.txtPaymentId.setVisibility(View.GONE);
            }

            if (mData.getReversedReason() != null && !mData.getReversedReason().isEmpty()) {
                holder.txtReversedReason.setText(": " + Html.fromHtml(mData.getReversedReason()));
                holder.llReversedReason.setVisibility(View.VISIBLE);
            } else {
                holder.txtReversedReason.setText(": -");
                holder.llReversedReason.setVisibility(View.GONE);
            }

            // Accept flow: a non-cancelable Yes/No dialog, and Yes sends the row's expense id,
            // contact and fund identifiers, pay mode and amount to getAcceptRequest. mData and
            // position are the values captured when this row was bound.
            holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                        alert.setTitle(mContext.getString(R.string.app_name));
                        alert.setCancelable(false);
                        alert.setMessage("Are you sure you want to Accept Request ?");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The confirmation closes before the request starts, so the
                                // progress dialog of getAcceptRequest is the only one on screen
                                // during the call.
                                dialog.dismiss();
                                Common.showLog("printpos", "" + position);
                                getAcceptRequest(mData.getExpenseId(), mData.getRazorpay_contact_id(), mData.getRazorpay_upifund_Id(),
                                        mData.getRazorpay_bankfund_Id(), mData.getPaymode(), mData.getAmount(), position);
                            }
                        });
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reject flow: after the shared debounce, opens the remarks dialog for this row with
            // its bind-time position.
            holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Worked example: an accepted tap at 5000 ms stores 5000; a tap at 5600 ms
                        // is 600 ms later and returns early; a tap at 6100 ms is 1100 ms later and
                        // goes through.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        showRejectRequestDialog(mData, position);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The checkbox state comes from the row's isCheck string, and only 'true' in any case
            // turns it on, so each rebind restores the state stored in the model rather than
            // whatever a reused view last showed.
            if (mData.getIsCheck() != null && !mData.getIsCheck().isEmpty() && mData.getIsCheck().equalsIgnoreCase("true")) {
                holder.chkProblems.setChecked(true);
            } else {
                holder.chkProblems.setChecked(false);
            }

            // A click writes the new state into the row model as 'true' or 'false' and then
            // redraws the whole list, which rebinds every checkbox from its model.
            holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.chkProblems.isChecked()) {
                        mData.setIsCheck("true");
                        holder.chkProblems.setChecked(true);
                        notifyDataSetChanged();
                    } else {
                        mData.setIsCheck("false");
                        holder.chkProblems.setChecked(false);
                        notifyDataSetChanged();
                    }
                }
            });

            // The View button appears only when the row has at least one attachment; a null list
            // hides it.
            if (mData.getPayAttachementList() != null && mData.getPayAttachementList().size() > 0) {
                holder.mbtnView.setVisibility(View.VISIBLE);
            } else {
                holder.mbtnView.setVisibility(View.GONE);
            }

            holder.mbtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // Without a connection only a toast is shown and mActionArray is left as
                        // it was; when online, the row's attachments are copied into the shared
                        // list before the dialog's adapter reads it.
                        if (((BaseActivity) mContext).isOnline()) {
                            mActionArray.clear();
                            mActionArray.addAll(mData.getPayAttachementList());
                            showAttachmentDialog(mData);
                        } else {
                            Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during binding is logged and leaves the remaining views of this row as
            // they were.
            Common.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, matching the list that onBindViewHolder indexes.
        return mFilterList.size();
    }

    /**
     * Looks up every row view once per holder. Several fields are bound to ids under other names:
     * txtRequestedDate to txtStatus, txtMobile and llMobile to txtSalary and llSalary, txtGivenTo
     * and llGivenTo to txtDriverAdvance and llDriverAdvance, and llExpireView to llDataMainView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPaymentId, txtNameTitle, txtGivenTo, mTxtDriverName, txtMobile, mTxtEdit, mTxtDlt, mbtnView,
                txtRemarks, txtReason, txtIfcCode, txtRequestedDate, txtdate, txtBankName, txtBankAc, txtAmount, txtExpenseFor,
                txtApprovedBy, txtAddedBy, txtLocation, txtDestinationLocation, txtReversedReason, txtRejectedDate, txtReversedDate,
                txtTripId;
        View mllName, llMobile, llGivenTo, llRemarks, llReason, llExpireView, ll_MainView, llIFCCode, llBankName, llBankAc, llAmount,
                llExpenseFor, llApprovedBy, llAddedBy, llLocation, llDestinationLocation, llReversedReason, llTripId;
        CheckBox chkProblems;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                txtPaymentId = itemView.findViewById(R.id.txtPaymentId);
                txtNameTitle = itemView.findViewById(R.id.txtNameTitle);
                llGivenTo = itemView.findViewById(R.id.llDriverAdvance);
                txtGivenTo = itemView.findViewById(R.id.txtDriverAdvance);
                mTxtDriverName = itemView.findViewById(R.id.txtDriverName);
                txtMobile = itemView.findViewById(R.id.txtSalary);
                mTxtEdit = itemView.findViewById(R.id.btnEdit);
                mTxtDlt = itemView.findViewById(R.id.btnDelete);
                mbtnView = itemView.findViewById(R.id.btnView);
                mllName = itemView.findViewById(R.id.llName);
                llMobile = itemView.findViewById(R.id.llSalary);
                llRemarks = itemView.findViewById(R.id.llRemarks);
                txtRemarks = itemView.findViewById(R.id.txtRemarks);
                llReason = itemView.findViewById(R.id.llReason);
                txtReason = itemView.findViewById(R.id.txtReason);
                llExpireView = itemView.findViewById(R.id.llDataMainView);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
                llIFCCode = itemView.findViewById(R.id.llIFCCode);
                txtIfcCode = itemView.findViewById(R.id.txtIfcCode);
                txtRequestedDate = itemView.findViewById(R.id.txtStatus);
                txtdate = itemView.findViewById(R.id.txtdate);
                llBankName = itemView.findViewById(R.id.llBankName);
                txtBankName = itemView.findViewById(R.id.txtBankName);
                llBankAc = itemView.findViewById(R.id.llBankAc);
                txtBankAc = itemView.findViewById(R.id.txtBankAc);
                llAmount = itemView.findViewById(R.id.llAmount);
                txtAmount = itemView.findViewById(R.id.txtAmount);
                llExpenseFor = itemView.findViewById(R.id.llExpenseFor);
                txtExpenseFor = itemView.findViewById(R.id.txtExpenseFor);
                chkProblems = itemView.findViewById(R.id.chkProblems);
                llApprovedBy = itemView.findViewById(R.id.llApprovedBy);
                txtApprovedBy = itemView.findViewById(R.id.txtApprovedBy);
                llAddedBy = itemView.findViewById(R.id.llAddedBy);
                txtAddedBy = itemView.findViewById(R.id.txtAddedBy);
                llLocation = itemView.findViewById(R.id.llLocation);
                txtLocation = itemView.findViewById(R.id.txtLocation);
                llDestinationLocation = itemView.findViewById(R.id.llDestinationLocation);
                txtDestinationLocation = itemView.findViewById(R.id.txtDestinationLocation);
                llReversedReason = itemView.findViewById(R.id.llReversedReason);
                txtReversedReason = itemView.findViewById(R.id.txtReversedReason);
                txtRejectedDate = itemView.findViewById(R.id.txtRejectedDate);
                txtReversedDate = itemView.findViewById(R.id.txtReversedDate);
                txtTripId = itemView.findViewById(R.id.txtTripId);
                llTripId = itemView.findViewById(R.id.llTripId);
            } catch (Exception e) {
                // A failed lookup is only logged, leaving the fields after it null; binding then
                // meets them inside its own try block.
                Common.writelog("DriverListAdapter 75", e.getMessage());
            }
        }
    }

    /**
     * Returns a new Filter on each call. performFiltering runs on a worker thread and only reads
     * mList, while publishResults swaps the displayed list and redraws on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // Starts from the current displayed list, which stays the result if matching
                // throws partway through.
                ArrayList<AcceptRejectExpenseListModel.DataList> resultList = mFilterList;

                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<AcceptRejectExpenseListModel.DataList> filteredList = new ArrayList<>();

                        // A row matches when any of twelve text fields contains the query, both
                        // sides lowercased; null or empty fields are skipped, and status, trip id
                        // and dates are not searched. The given-to type is searched as its code,
                        // so the query '1' matches every row of type 1 as well as any amount
                        // containing a 1.
                        for (AcceptRejectExpenseListModel.DataList item : mList) {
                            if ((item.getName() != null && item.getName().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getAmount() != null && !item.getAmount().isEmpty()) && item.getAmount().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getGiven_to_type() != null && !item.getGiven_to_type().isEmpty()) && item.getGiven_to_type().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getBank_Name() != null && !item.getBank_Name().isEmpty()) && item.getBank_Name().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getIFSC_Code() != null && !item.getIFSC_Code().isEmpty()) && item.getIFSC_Code().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getAccount_No() != null && !item.getAccount_No().isEmpty()) && item.getAccount_No().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getRemarks() != null && !item.getRemarks().isEmpty()) && item.getRemarks().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getNumber() != null && !item.getNumber().isEmpty()) && item.getNumber().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getExpensetypename() != null && !item.getExpensetypename().isEmpty()) && item.getExpensetypename().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getAddedBy() != null && !item.getAddedBy().isEmpty()) && item.getAddedBy().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getApprovedBy() != null && !item.getApprovedBy().isEmpty()) && item.getApprovedBy().toLowerCase().contains(charString.toLowerCase()))
                                    || ((item.getUnitName() != null && !item.getUnitName().isEmpty()) && item.getUnitName().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(item);
                            }
                        }
                        // mFilterList is assigned only in publishResults, on the main thread.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                // The result list is handed over through FilterResults.values, which
                // publishResults casts back to the list type.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // After this assignment, positions in binding and in the accept and reject
                // callbacks refer to the new result list.
                mFilterList = (ArrayList<AcceptRejectExpenseListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds the non-cancelable reject dialog for one row; its Save button sends the typed remarks
     * with the row's expense id and the bind-time position.
     */
    public void showRejectRequestDialog(final AcceptRejectExpenseListModel.DataList mData, int position) {
        try {
            AlertDialog.Builder Join = new AlertDialog.Builder(mContext);
            View inflate = mContext.getLayoutInflater().inflate(R.layout.trip_request_dialog_layout, null);
            Join.setView(inflate);
            Join.setCancelable(false);
            // The dialog is stored before the listeners are attached, because both the close
            // button and the reject response dismiss it through this field.
            mCancelShowRequestActionDialog = Join.create();

            TextView txtDialogTitle = inflate.findViewById(R.id.txtDialogTitle);
            final EditText edtRemarks = inflate.findViewById(R.id.edtRemarks);
            final TextView btnSave = inflate.findViewById(R.id.btnSave);

            txtDialogTitle.setText("Reject Payment Request");

            ImageView imgClose = inflate.findViewById(R.id.btnClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCancelShowRequestActionDialog.dismiss();
                }
            });

            // Remarks must be non-empty, and they are not trimmed, so text made only of spaces
            // passes. If the row has no expense id, Save does nothing and the dialog stays open.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mRemarks = edtRemarks.getText().toString();
                    if (mRemarks != null && !mRemarks.isEmpty()) {
                        if (mData.getExpenseId() != null && !mData.getExpenseId().isEmpty()) {
                            Common.showLog("printpos", "" + position);
                            getRejectRequest(mData.getExpenseId(), mRemarks, position);
                        }
                    } else {
                        Common.showToast(mContext, "Please enter remarks");
                    }
                }
            });

            // The window animation is set on the created dialog before show so that it applies to
            // this opening.
            mCancelShowRequestActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mCancelShowRequestActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts a reject for one expense with the typed remarks; on success it notifies the listener
     * with the given position, broadcasts the update and closes the reject dialog.
     */
    private void getRejectRequest(String id, String message, final int position) {
        try {
            // Offline, only a toast is shown and no call is made; the reject dialog stays open
            // with its remarks.
            if (((BaseActivity) mContext).isOnline()) {
                // A non-cancelable progress dialog blocks further taps until either Retrofit
                // callback dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The request carries the user id from getUserId_2, the expense id and the
                // remarks; enqueue runs it asynchronously, and on Android Retrofit delivers the
                // callbacks on the main thread, so they can touch views.
                Call<CommonStringModel> tmpCall = ((BaseActivity) mContext).callRetrofitServices().getRejectPayExpense(((BaseActivity) mContext).getUserId_2(), id, message);
                tmpCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, final Response<CommonStringModel> response) {
                        final CommonStringModel mData = response.body();
                        if (mData != null) {
                            try {
                                // Only a result flag of '1' counts as success; any other flag
                                // shows the server message instead.
                                if (mData.getResultflag() != null && !mData.getResultflag().equalsIgnoreCase("") && mData.getResultflag().equalsIgnoreCase("1")) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                        Common.showToast(mContext, mData.getMessage());
                                    }

                                    // The position is the one captured at bind time, so it indexes
                                    // the displayed list as it stood then.
                                    if (mDeleteItem != null) {
                                        mDeleteItem.onUpdatePosition(position);
                                    }

                                    // The broadcast carries no extras, only the action read from
                                    // the broadcast_Pay_Expense_Accept_Reject_Update string
                                    // resource, plus FLAG_INCLUDE_STOPPED_PACKAGES.
                                    Intent mIntentUpdate = new Intent();
                                    mIntentUpdate.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    mIntentUpdate.setAction(mContext.getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
                                    mContext.sendBroadcast(mIntentUpdate);

                                    // The reject dialog closes only on success, so after a server
                                    // refusal the remarks stay in place for another try.
                                    if (mCancelShowRequestActionDialog != null && mCancelShowRequestActionDialog.isShowing()) {
                                        mCancelShowRequestActionDialog.dismiss();
                                    }
                                } else {
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                        // The progress dialog is dismissed whether or not a body arrived; a
                        // response with no body, such as an HTTP error, ends with no message to
                        // the user.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A transport failure is logged under the tag string shown and closes the
                        // progress dialog without a toast.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an accept for one expense with its contact and fund identifiers, pay mode and amount;
     * success notifies the listener with the given position and sends the same broadcast as a
     * reject.
     */
    private void getAcceptRequest(String id, String razorpay_contact_id, String razorpay_upifund_id, String razorpay_bankfund_id, String paymode, String amount, final int position) {
        try {
            // Offline, only a toast is shown; the confirmation dialog is already closed by then.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<CommonStringModel> tmpCall = ((BaseActivity) mContext).callRetrofitServices().getAcceptPayExpense(((BaseActivity) mContext).getUserId_2(),
                        id, razorpay_contact_id, razorpay_upifund_id, razorpay_bankfund_id, paymode, amount);
                tmpCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, final Response<CommonStringModel> response) {
                        final CommonStringModel mData = response.body();
                        if (mData != null) {
                            // Success requires the result flag '1'; the server message is then
                            // shown as is, and there is no accept dialog left to close.
                            if (mData.getResultflag() != null && !mData.getResultflag().equalsIgnoreCase("") && mData.getResultflag().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, mData.getMessage());

                                if (mDeleteItem != null) {
                                    mDeleteItem.onUpdatePosition(position);
                                }

                                Intent mIntentUpdate = new Intent();
                                mIntentUpdate.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                mIntentUpdate.setAction(mContext.getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
                                mContext.sendBroadcast(mIntentUpdate);
                            } else {
                                Common.showToast(mContext, mData.getMessage());
                            }
                        }
                        // Dismissed on every response path, including a null body.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // Failures are logged under the same tag string as the reject call.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a non-cancelable dialog listing the attachments in mActionArray, which the View button
     * fills just before calling this.
     */
    public void showAttachmentDialog(final AcceptRejectExpenseListModel.DataList mData) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater layoutInflaterAndroid = mContext.getLayoutInflater();
            View view = layoutInflaterAndroid.inflate(R.layout.development_action_dialog_layout, null);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setCancelable(false);
            mShowActionDialog = alertDialogBuilder.create();

            TextView txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
            RecyclerView recyclerViewYear = view.findViewById(R.id.recyclerViewYear);

            txtDialogTitle.setText("Attachment List");

            // A grid with span count 1 lays the attachments out as a single column.
            GridLayoutManager grid = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(grid);
            // The nested adapter gets mActionArray itself rather than a copy, so later clears of
            // that field change what an open dialog's adapter holds.
            ActionListDataAdpter mAdpter = new ActionListDataAdpter(mContext, mActionArray, mData);
            recyclerViewYear.setAdapter(mAdpter);

            ImageView btnClose = view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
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
     * Lists attachment entries of one expense; tapping an entry opens its URL in a viewer picked
     * by file extension.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private ArrayList<AcceptRejectExpenseListModel.PayExpenseAttachementList> mList = new ArrayList<>();
        private Activity mContext;
        private AcceptRejectExpenseListModel.DataList mPojo;
        private LayoutInflater viewinflater = null;
        private String mAttachmentFile = "";

        public ActionListDataAdpter(Activity context, ArrayList<AcceptRejectExpenseListModel.PayExpenseAttachementList> list, AcceptRejectExpenseListModel.DataList mDataList) {
            this.mContext = context;
            this.mList = list;
            mPojo = mDataList;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                // A null list skips binding; every entry still produces a row, even one with an
                // empty URL.
                if (mList != null) {
                    final AcceptRejectExpenseListModel.PayExpenseAttachementList mdata = mList.get(position);
                    // Titles are numbered from 1: position 0 reads 'Attachment File 1'. An entry
                    // with an empty URL gets a blank title, and tapping it does nothing.
                    if (mdata.getVoucherAttachement() != null && !mdata.getVoucherAttachement().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                if (mdata.getVoucherAttachement() != null && !mdata.getVoucherAttachement().isEmpty()) {
                                    // The extension is taken from the last dot: dots become
                                    // commas, the string is split on commas and the last piece is
                                    // kept. For 'files/voucher.pdf' the pieces are 'files/voucher'
                                    // and 'pdf'; for 'scan.jpg,' the trailing empty piece is
                                    // dropped by split, leaving 'jpg'.
                                    String[] filePath = mdata.getVoucherAttachement().replace(".", ",").split(",");
                                    String extension = filePath[filePath.length - 1];

                                    // PDF files open in the in-app PdfViewActivity, with the URL
                                    // passed under the 'Url' extra.
                                    if (extension != null && extension.equalsIgnoreCase("pdf")) {
                                        Intent myIntent = new Intent(mContext, PdfViewActivity.class);
                                        myIntent.putExtra("Name", "");
                                        myIntent.putExtra("Url", mdata.getVoucherAttachement());
                                        mContext.startActivity(myIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (extension != null && (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))) {
                                        // Spreadsheets are first offered to any app that handles
                                        // ACTION_VIEW with the Excel MIME type.
                                        Uri path = Uri.parse(mdata.getVoucherAttachement());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            // No external spreadsheet viewer installed, fall back to the in-app one
                                            Intent myIntent = new Intent(mContext, ExcelViewActivity.class);
                                            myIntent.putExtra("Name", "");
                                            myIntent.putExtra("Url", mdata.getVoucherAttachement());
                                            mContext.startActivity(myIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Any other extension, including a URL with no dot at all,
                                        // is treated as an image; its URL goes through
                                        // BaseActivity.removeLastComma before reaching
                                        // ImageViewActivity.
                                        Intent myIntent = new Intent(mContext, ImageViewActivity.class);
                                        myIntent.putExtra("Name", "");
                                        myIntent.putExtra("Url", BaseActivity.removeLastComma(mdata.getVoucherAttachement()));
                                        mContext.startActivity(myIntent);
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
                // Binding errors are logged with the method name and leave this row as it was.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared attachment list.
            return mList.size();
        }

        /**
         * Row holder for one attachment; the delete button of the shared row layout is hidden, so
         * entries can only be opened here.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);

                btnDeleteAttechment.setVisibility(View.GONE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every position its own type, so a holder
        // is only reused for the same position and onCreateViewHolder runs for each newly shown
        // position.
        return position;
    }
}

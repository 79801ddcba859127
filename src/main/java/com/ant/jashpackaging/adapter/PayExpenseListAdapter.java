/*
 * Shows pay-expense records in a RecyclerView, one card per DataList, with a text filter, edit and
 * delete actions, and two pop-up lists of attachments. The host passes in the full list. mList
 * keeps it, and rows are bound from mFilterList, so filtering only swaps mFilterList and rebinds.
 * Edit and settlement taps start other activities with the record as a Serializable extra. Deletes
 * go through Retrofit calls on the host BaseActivity and, on success, send the
 * broadcast_Pay_Expense_Add_Update broadcast instead of changing the list here. The attachment
 * dialogs copy a record's attachment list into a shared field that the inner adapters read, and
 * the context must be a BaseActivity because many calls cast to it.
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
import android.widget.CheckBox;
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
import com.ant.jashpackaging.activity.payExpense.AddNewPayExpenseActivity;
import com.ant.jashpackaging.activity.payExpense.CashAdvanceSettlementActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PayExpenseListModel.DataList;
import com.ant.jashpackaging.model.PayExpenseListModel.PayExpenseAttachementList;
import com.ant.jashpackaging.model.PayExpenseListModel.PayExpenseSettlementAttachmentList;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are bound from mFilterList, never from mList directly, so getItemCount and every
 * position-based lookup in click handlers refer to the filtered view of the data.
 */
public class PayExpenseListAdapter extends RecyclerView.Adapter<PayExpenseListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    /**
     * Full, unfiltered list; public so the host can read it. The filter always searches this list,
     * so narrowing a query starts again from every record rather than from the previous result.
     */
    public ArrayList<DataList> mList = new ArrayList<>();
    /**
     * The list rows are bound from. It starts as the very same object as mList, and publishResults
     * replaces the reference rather than editing its contents.
     */
    private ArrayList<DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    /**
     * Dialogs built by showAttachmentDialog and showSettlementAttachmentDialog. They are kept as
     * fields so the close buttons and the attachment-delete callback can dismiss the one last
     * built; each new dialog replaces the stored reference.
     */
    private AlertDialog mShowActionDialog, mShowActionDialogSettlement;
    /**
     * Time of the last accepted attachment-button tap, from SystemClock.elapsedRealtime. One value
     * is shared by every row and by both view buttons, so a tap on any of them blocks all the
     * others for one second.
     */
    private long mLastClickTime = 0;
    /**
     * Working copy of the tapped record's voucher attachments. It is cleared and refilled on each
     * tap and handed by reference to ActionListDataAdpter, so the dialog lists whatever this field
     * holds when it binds.
     */
    private ArrayList<PayExpenseAttachementList> mActionArray = new ArrayList<>();
    /**
     * Same role as mActionArray but for settlement attachments, read by ActionSettleListDataAdpter
     * through the same kind of shared reference.
     */
    private ArrayList<PayExpenseSettlementAttachmentList> mActionSettlementArray = new ArrayList<>();

    /**
     * Uses the caller's list for both mList and mFilterList. Until the first filter result
     * arrives, the two fields are one object, so changes the host makes to that list show in the
     * rows after notifyDataSetChanged.
     */
    public PayExpenseListAdapter(Activity mContext, ArrayList<DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    /**
     * Inflates one card from pay_expense_list_raw_layout. attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.pay_expense_list_raw_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one card from mFilterList.get(position). Each optional field follows the same rule: a
     * null or empty value hides its row and sets ': -', otherwise the text is shown with a prefix.
     * Action buttons depend on status and settlement codes, and all click listeners are set again
     * on every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The record is captured as final so the delete, checkbox and attachment listeners act on
        // this exact object even if they run later.
        final DataList model = mFilterList.get(position);
        // Together with getItemViewType returning the position, this keeps a holder tied to one
        // row. RecyclerView pools holders by view type, so no card is given the bound state of
        // another record.
        holder.setIsRecyclable(false);

        // Status colour bar. '1' is green, '2' red, '3' color11 and '4' color66, and each of these
        // also shows the checkbox. Any other non-empty code hides both the bar and the checkbox.
        // When the status is null or empty only the bar is hidden, and the checkbox keeps whatever
        // visibility it already has.
        if (model.getApprovedRejectStatus() != null && !model.getApprovedRejectStatus().isEmpty()) {
            if (model.getApprovedRejectStatus().equalsIgnoreCase("1")) {
                holder.llExpireView.setVisibility(View.VISIBLE);
                holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
                holder.chkProblems.setVisibility(View.VISIBLE);
            } else if (model.getApprovedRejectStatus().equalsIgnoreCase("2")) {
                holder.llExpireView.setVisibility(View.VISIBLE);
                holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                holder.chkProblems.setVisibility(View.VISIBLE);
            } else if (model.getApprovedRejectStatus().equalsIgnoreCase("3")) {
                holder.llExpireView.setVisibility(View.VISIBLE);
                holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color11));
                holder.chkProblems.setVisibility(View.VISIBLE);
            } else if (model.getApprovedRejectStatus().equalsIgnoreCase("4")) {
                holder.llExpireView.setVisibility(View.VISIBLE);
                holder.llExpireView.setBackgroundColor(mContext.getResources().getColor(R.color.color66));
                holder.chkProblems.setVisibility(View.VISIBLE);
            } else {
                holder.llExpireView.setVisibility(View.GONE);
                holder.chkProblems.setVisibility(View.GONE);
            }
        } else {
            holder.llExpireView.setVisibility(View.GONE);
        }

        if (model.getRequesteddate() != null && !model.getRequesteddate().isEmpty()) {
            // Html.fromHtml decodes entities and tags, but joining the result to a String calls
            // toString, so styling spans are dropped and only plain text is shown. For example
            // '&amp;' in the date text appears as '&'.
            holder.txtRequestedDate.setText("Requested at : " + Html.fromHtml(model.getRequesteddate()));
            holder.txtRequestedDate.setVisibility(View.VISIBLE);
        } else {
            // The placeholder text is set before the view is hidden. Every optional field below
            // uses the same pair of steps.
            holder.txtRequestedDate.setText(": -");
            holder.txtRequestedDate.setVisibility(View.GONE);
        }

        // Payment date is shown with the 'Accepted at' prefix. The rejected and reversed dates
        // below follow the same show-or-hide rule with their own prefixes.
        if (model.getPaymentdate() != null && !model.getPaymentdate().isEmpty()) {
            holder.txtdate.setText("Accepted at : " + Html.fromHtml(model.getPaymentdate()));
            holder.txtdate.setVisibility(View.VISIBLE);
        } else {
            holder.txtdate.setText(": -");
            holder.txtdate.setVisibility(View.GONE);
        }

        if (model.getRejectedDate() != null && !model.getRejectedDate().isEmpty()) {
            holder.txtRejectedDate.setText("Rejected at : " + Html.fromHtml(model.getRejectedDate()));
            holder.txtRejectedDate.setVisibility(View.VISIBLE);
        } else {
            holder.txtRejectedDate.setText(": -");
            holder.txtRejectedDate.setVisibility(View.GONE);
        }

        if (model.getReversedDate() != null && !model.getReversedDate().isEmpty()) {
            holder.txtReversedDate.setText("Reversed at : " + Html.fromHtml(model.getReversedDate()));
            holder.txtReversedDate.setVisibility(View.VISIBLE);
        } else {
            holder.txtReversedDate.setText(": -");
            holder.txtReversedDate.setVisibility(View.GONE);
        }

        // Name row. The value comes from getDriverEmpName, and its title is chosen from the
        // given-to type code.
        if (model.getDriverEmpName() != null && !model.getDriverEmpName().isEmpty()) {
            holder.mTxtDriverName.setText(": " + Html.fromHtml(model.getDriverEmpName()));
            holder.mllName.setVisibility(View.VISIBLE);

            // Type code mapping: '1' gives Driver Name, '2' Employee Name, '3' Labour Contractor
            // Name and '6' Conductor Name. Null, empty or any other code, such as '4', falls back
            // to the plain title 'Name'.
            if (model.getGiven_to_type() != null && !model.getGiven_to_type().isEmpty()) {
                if (model.getGiven_to_type().equalsIgnoreCase("1")) {
                    holder.txtNameTitle.setText("Driver Name");
                } else if (model.getGiven_to_type().equalsIgnoreCase("2")) {
                    holder.txtNameTitle.setText("Employee Name");
                } else if (model.getGiven_to_type().equalsIgnoreCase("3")) {
                    holder.txtNameTitle.setText("Labour Contractor Name");
                } else if (model.getGiven_to_type().equalsIgnoreCase("6")) {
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

        // The UPI id goes into the views with ids txtSalary and llSalary, as bound in ViewHolder.
        if (model.getUpiId() != null && !model.getUpiId().isEmpty()) {
            holder.txtUpiId.setText(": " + Html.fromHtml(model.getUpiId()));
            holder.llUpiId.setVisibility(View.VISIBLE);
        } else {
            holder.txtUpiId.setText(": -");
            holder.llUpiId.setVisibility(View.GONE);
        }

        // Amount is shown as the raw string from the record, with no number parsing or formatting.
        if (model.getAmount() != null && !model.getAmount().isEmpty()) {
            holder.txtAmount.setText(": " + Html.fromHtml(model.getAmount()));
            holder.llAmount.setVisibility(View.VISIBLE);
        } else {
            holder.txtAmount.setText(": -");
            holder.llAmount.setVisibility(View.GONE);
        }

        if (model.getBank_Name() != null && !model.getBank_Name().isEmpty()) {
            holder.txtBankName.setText(": " + Html.fromHtml(model.getBank_Name()));
            holder.llBankName.setVisibility(View.VISIBLE);
        } else {
            holder.txtBankName.setText(": -");
            holder.llBankName.setVisibility(View.GONE);
        }

        // Bank account number, IFSC code and bank name are independent rows, so a record may show
        // any subset of them.
        if (model.getAccount_No() != null && !model.getAccount_No().isEmpty()) {
            holder.txtBankAc.setText(": " + Html.fromHtml(model.getAccount_No()));
            holder.llBankAc.setVisibility(View.VISIBLE);
        } else {
            holder.txtBankAc.setText(": -");
            holder.llBankAc.setVisibility(View.GONE);
        }

        if (model.getIFSC_Code() != null && !model.getIFSC_Code().isEmpty()) {
            holder.txtIfcCode.setText(": " + Html.fromHtml(model.getIFSC_Code()));
            holder.llIFCCode.setVisibility(View.VISIBLE);
        } else {
            holder.txtIfcCode.setText(": -");
            holder.llIFCCode.setVisibility(View.GONE);
        }

        // Approved-by and added-by rows show the names exactly as the record carries them.
        if (model.getApprovedBy() != null && !model.getApprovedBy().isEmpty()) {
            holder.txtApprovedBy.setText(": " + Html.fromHtml(model.getApprovedBy()));
            holder.llApprovedBy.setVisibility(View.VISIBLE);
        } else {
            holder.txtApprovedBy.setText(": -");
            holder.llApprovedBy.setVisibility(View.GONE);
        }

        if (model.getAddedBy() != null && !model.getAddedBy().isEmpty()) {
            holder.txtAddedBy.setText(": " + Html.fromHtml(model.getAddedBy()));
            holder.llAddedBy.setVisibility(View.VISIBLE);
        } else {
            holder.txtAddedBy.setText(": -");
            holder.llAddedBy.setVisibility(View.GONE);
        }

        if (model.getRemarks() != null && !model.getRemarks().isEmpty()) {
            holder.txtRemarks.setText(": " + Html.fromHtml(model.getRemarks()));
            holder.llRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.txtRemarks.setText(": -");
            holder.llRemarks.setVisibility(View.GONE);
        }

        // Rejection reason is shown whenever the record has one, whatever its status code.
        if (model.getRejectreason() != null && !model.getRejectreason().isEmpty()) {
            holder.txtReason.setText(": " + Html.fromHtml(model.getRejectreason()));
            holder.llReason.setVisibility(View.VISIBLE);
        } else {
            holder.txtReason.setText(": -");
            holder.llReason.setVisibility(View.GONE);
        }

        if (model.getExpensetypename() != null && !model.getExpensetypename().isEmpty()) {
            holder.txtExpenseFor.setText(": " + Html.fromHtml(model.getExpensetypename()));
            holder.llExpenseFor.setVisibility(View.VISIBLE);
        } else {
            holder.txtExpenseFor.setText(": -");
            holder.llExpenseFor.setVisibility(View.GONE);
        }

        if (model.getUnitName() != null && !model.getUnitName().isEmpty()) {
            holder.txtLocation.setText(": " + Html.fromHtml(model.getUnitName()));
            holder.llLocation.setVisibility(View.VISIBLE);
        } else {
            holder.txtLocation.setText(": -");
            holder.llLocation.setVisibility(View.GONE);
        }

        if (model.getDestinationLocation() != null && !model.getDestinationLocation().isEmpty()) {
            holder.txtDestinationLocation.setText(": " + Html.fromHtml(model.getDestinationLocation()));
            holder.llDestinationLocation.setVisibility(View.VISIBLE);
        } else {
            holder.txtDestinationLocation.setText(": -");
            holder.llDestinationLocation.setVisibility(View.GONE);
        }

        // A trip id of '0' counts as missing, so the trip row is hidden for '0' as well as for
        // null or empty.
        if (model.getTripId() != null && !model.getTripId().isEmpty() && !model.getTripId().equalsIgnoreCase("0")) {
            holder.txtTripId.setText(": " + Html.fromHtml(model.getTripId()));
            holder.llTripId.setVisibility(View.VISIBLE);
        } else {
            holder.txtTripId.setText(": -");
            holder.llTripId.setVisibility(View.GONE);
        }

        // The given-to row shows the type name in the txtDriverAdvance view. The numeric code in
        // getGiven_to_type only picks the name title above.
        if (model.getGiven_to_type_name() != null && !model.getGiven_to_type_name().isEmpty()) {
            holder.txtGivenTo.setText(": " + Html.fromHtml(model.getGiven_to_type_name()));
            holder.llGivenTo.setVisibility(View.VISIBLE);
        } else {
            holder.txtGivenTo.setText(": -");
            holder.llGivenTo.setVisibility(View.GONE);
        }

        // Reversal reason uses the same show-or-hide rule as the reversed date above.
        if (model.getReversedReason() != null && !model.getReversedReason().isEmpty()) {
            holder.txtReversedReason.setText(": " + Html.fromHtml(model.getReversedReason()));
            holder.llReversedReason.setVisibility(View.VISIBLE);
        } else {
            holder.txtReversedReason.setText(": -");
            holder.llReversedReason.setVisibility(View.GONE);
        }

        // Settlement details: date, amount and remarks each show only when the record carries a
        // non-empty value for that field.
        if (model.getSettledDate() != null && !model.getSettledDate().isEmpty()) {
            holder.txtSettleDate.setText(": " + Html.fromHtml(model.getSettledDate()));
            holder.llSettleDate.setVisibility(View.VISIBLE);
        } else {
            holder.txtSettleDate.setText(": -");
            holder.llSettleDate.setVisibility(View.GONE);
        }

        if (model.getSettledAmount() != null && !model.getSettledAmount().isEmpty()) {
            holder.txtSettleAmount.setText(": " + Html.fromHtml(model.getSettledAmount()));
            holder.llSettleAmount.setVisibility(View.VISIBLE);
        } else {
            holder.txtSettleAmount.setText(": -");
            holder.llSettleAmount.setVisibility(View.GONE);
        }

        if (model.getSettledRemarks() != null && !model.getSettledRemarks().isEmpty()) {
            holder.txtSettleRemarks.setText(": " + Html.fromHtml(model.getSettledRemarks()));
            holder.llSettleRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.txtSettleRemarks.setText(": -");
            holder.llSettleRemarks.setVisibility(View.GONE);
        }

        // Edit and delete show only for status code '0'. Any other code, or null or empty, hides
        // both.
        if (model.getApprovedRejectStatus() != null && !model.getApprovedRejectStatus().isEmpty() && model.getApprovedRejectStatus().equalsIgnoreCase("0")) {
            holder.mTxtDlt.setVisibility(View.VISIBLE);
            holder.mTxtEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtDlt.setVisibility(View.GONE);
            holder.mTxtEdit.setVisibility(View.GONE);
        }

        // This extra case can show delete whatever the status: the record is not settled ('0') and
        // its pay mode is '3'. It runs after the status check, so it can only add the delete
        // button, never hide it, and edit stays as the status rule left it.
        if (model.getIsSettled() != null && !model.getIsSettled().isEmpty() && model.getIsSettled().equalsIgnoreCase("0") && model.getPaymode() != null && !model.getPaymode().isEmpty() && model.getPaymode().equalsIgnoreCase("3")) {
            holder.mTxtDlt.setVisibility(View.VISIBLE);
        }


        // Opens AddNewPayExpenseActivity in edit mode, with 'mIsEdit' set to '1' and the record as
        // the 'PayExpDetails' extra. The record is looked up by position when the tap happens, and
        // the cast requires DataList to be Serializable.
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, AddNewPayExpenseActivity.class);
                    intent.putExtra("mIsEdit", "1");
                    intent.putExtra("PayExpDetails", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Asks for confirmation before deleting. The dialog is not cancelable, so the user must
        // pick Yes or No. Yes passes the bound record's id to getDeletePayExpense; No only closes
        // the dialog.
        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getDeletePayExpense(model.getPayExpenseId());
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Checkbox state comes only from the model's isCheck string, matched to 'true' ignoring
        // case. Anything else, including null, shows as unchecked.
        if (model.getIsCheck() != null && !model.getIsCheck().isEmpty() && model.getIsCheck().equalsIgnoreCase("true")) {
            holder.chkProblems.setChecked(true);
        } else {
            holder.chkProblems.setChecked(false);
        }

        // A tap writes the new state back to the model as 'true' or 'false' and then rebinds every
        // row. The state survives rebinding because it lives in the record rather than in the
        // view.
        holder.chkProblems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.chkProblems.isChecked()) {
                    model.setIsCheck("true");
                    holder.chkProblems.setChecked(true);
                    notifyDataSetChanged();
                } else {
                    model.setIsCheck("false");
                    holder.chkProblems.setChecked(false);
                    notifyDataSetChanged();
                }
            }
        });

        // The settlement section appears when isShowSettlement is '1'. The buttons inside it have
        // their own conditions, set below.
        if (model.getIsShowSettlement() != null && !model.getIsShowSettlement().isEmpty() && model.getIsShowSettlement().equalsIgnoreCase("1")) {
            holder.llHisabCashJama.setVisibility(View.VISIBLE);
        } else {
            holder.llHisabCashJama.setVisibility(View.GONE);
        }

        // The settle button needs isSettled to be '0'. Null, empty or any other value hides it.
        if (model.getIsSettled() != null && !model.getIsSettled().isEmpty() && model.getIsSettled().equalsIgnoreCase("0")) {
            holder.btnHisabCashJama.setVisibility(View.VISIBLE);
        } else {
            holder.btnHisabCashJama.setVisibility(View.GONE);
        }

        // The settlement-attachment button needs a non-null, non-empty settlement attachment list,
        // which the click handler below relies on when it copies that list.
        if (model.getPaySettlementAttachmentList() != null && model.getPaySettlementAttachmentList().size() > 0) {
            holder.btnViewAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.btnViewAttachment.setVisibility(View.GONE);
        }

        // The voucher attachment button shows only when the record has at least one entry in its
        // attachment list.
        if (model.getPayAttachementList() != null && model.getPayAttachementList().size() > 0) {
            holder.mbtnView.setVisibility(View.VISIBLE);
        } else {
            holder.mbtnView.setVisibility(View.GONE);
        }

        // Starts CashAdvanceSettlementActivity with the record under the same 'PayExpDetails' key
        // used for editing.
        holder.btnHisabCashJama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, CashAdvanceSettlementActivity.class);
                    intent.putExtra("PayExpDetails", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        holder.mbtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Debounce: a tap within 1000 ms of the last accepted one is ignored. For
                    // example, taps at 5000 ms and 5600 ms differ by 600, which is under 1000, so
                    // the second returns early. A tap at 6100 ms passes and becomes the new
                    // mLastClickTime.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Offline, only the msg_connection toast is shown and no dialog is built.
                    if (((BaseActivity) mContext).isOnline()) {

                        // Clear followed by addAll copies the record's entries into the shared
                        // field instead of aliasing the record's own list. The button is only
                        // visible when that list is non-empty, as set above.
                        mActionArray.clear();
                        mActionArray.addAll(model.getPayAttachementList());
                        showAttachmentDialog(model);

                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }

                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        holder.btnViewAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same one-second debounce, sharing mLastClickTime with the voucher button, so
                    // a tap on either button blocks both.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (((BaseActivity) mContext).isOnline()) {

                        // Fills the shared settlement list from this record before
                        // showSettlementAttachmentDialog builds its adapter on it.
                        mActionSettlementArray.clear();
                        mActionSettlementArray.addAll(model.getPaySettlementAttachmentList());
                        showSettlementAttachmentDialog(model);

                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }

                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Counts the filtered list, so the row count drops as a query narrows the results.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    // Every row gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds a new Filter on each call. Matching is a case-insensitive substring test over the
     * full mList, against the name and eleven optional fields such as amount, bank name, IFSC, UPI
     * id, remarks and unit name. For example, the query 'sbi' keeps a record whose bank name is
     * 'SBI Main'.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The default result is the current filtered list, and it is what stays in place
                // if the scan below throws part way through.
                ArrayList<DataList> resultList = mFilterList;
                // An empty query returns the full list itself instead of testing every record.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<DataList> filteredList = new ArrayList<>();
                        for (DataList model : mList) {

                            // Optional fields are checked for null and empty before toLowerCase.
                            // The given-to field is matched on its type code, not on the type name
                            // shown in the card.
                            if (model.getDriverEmpName().toLowerCase().contains(charString.toLowerCase())
                                    || (model.getAmount() != null && !model.getAmount().isEmpty() && model.getAmount().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getGiven_to_type() != null && !model.getGiven_to_type().isEmpty() && model.getGiven_to_type().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getBank_Name() != null && !model.getBank_Name().isEmpty() && model.getBank_Name().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getIFSC_Code() != null && !model.getIFSC_Code().isEmpty() && model.getIFSC_Code().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getAccount_No() != null && !model.getAccount_No().isEmpty() && model.getAccount_No().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getRemarks() != null && !model.getRemarks().isEmpty() && model.getRemarks().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getUpiId() != null && !model.getUpiId().isEmpty() && model.getUpiId().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getExpensetypename() != null && !model.getExpensetypename().isEmpty() && model.getExpensetypename().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getAddedBy() != null && !model.getAddedBy().isEmpty() && model.getAddedBy().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getApprovedBy() != null && !model.getApprovedBy().isEmpty() && model.getApprovedBy().toLowerCase().contains(charString.toLowerCase()))
                                    || (model.getUnitName() != null && !model.getUnitName().isEmpty() && model.getUnitName().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(model);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                // The list is returned as the result and assigned in publishResults, so the field
                // and the result point to one object.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // Runs on the UI thread. It swaps in the result list and rebinds all rows; the
            // unchecked cast holds because performFiltering only ever stores an ArrayList of
            // DataList.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes one pay-expense record on the server. Offline, it only shows the msg_connection
     * toast. Online, it shows a non-cancelable progress dialog, enqueues getDeletePayExpense with
     * getUserId_2 and the id, and closes the dialog in both callbacks.
     */
    private void getDeletePayExpense(String payExpenseId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                // The progress dialog is not cancelable, so it stays up until onResponse or
                // onFailure dismisses it.
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeletePayExpense(((BaseActivity) mContext).getUserId_2(), payExpenseId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NotNull Call<CommonStringModel> call, @NotNull Response<CommonStringModel> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP status. In that case
                        // no message is shown, but the progress dialog is still dismissed below.
                        CommonStringModel importCSV = response.body();
                        if (importCSV != null) {
                            // Success is a result flag of '1'. The server message is shown as a
                            // toast either way, and only on success is the
                            // broadcast_Pay_Expense_Add_Update broadcast sent; the adapter itself
                            // leaves mList unchanged.
                            if (importCSV.getResultflag() != null && !importCSV.getResultflag().equalsIgnoreCase("") && importCSV.getResultflag().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, importCSV.getMessage());
                                Intent intent = new Intent();
                                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                                // receivers in packages that are in the stopped state.
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_Pay_Expense_Add_Update));
                                mContext.sendBroadcast(intent);
                            } else {
                                Common.showToast(mContext, importCSV.getMessage());
                            }
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<CommonStringModel> call, @NotNull Throwable t) {
                        // On a network failure the error is only logged; the user sees no toast.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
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
     * Builds and shows a non-cancelable dialog listing the record's voucher attachments from
     * mActionArray, which the caller must fill first. Only the close button or a successful
     * attachment delete dismisses it.
     */
    public void showAttachmentDialog(DataList model) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater layoutInflater = mContext.getLayoutInflater();
            // The layout is inflated with a null parent because AlertDialog supplies the container
            // when setView is applied.
            View dialogView = layoutInflater.inflate(R.layout.development_action_dialog_layout, null);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setCancelable(false);
            mShowActionDialog = alertDialogBuilder.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewYear);
            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            txtDialogTitle.setText("Attachment List");

            // GridLayoutManager with a span count of 1 lays the items out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter projectListAdapter = new ActionListDataAdpter(mContext, mActionArray, model);
            recyclerView.setAdapter(projectListAdapter);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the window before show, so it applies to the opening
            // transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the attachment list that should remain after one removal. remainingFiles is the
     * comma-joined list of files kept, and expenseId names the record. On success it shows any
     * message, sends broadcast_Pay_Expense_Add_Update and closes the attachment dialog; on failure
     * the dialog stays open.
     */
    private void getDeleteAttachment(String expenseId, String remainingFiles) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                // The argument order is user id, remaining files, then expense id, which differs
                // from this method's own parameter order.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeletePayExpenseAttachments((((BaseActivity) mContext).getUserId_2()), remainingFiles, expenseId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NotNull Call<CommonStringModel> call, @NotNull Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success needs a non-null body with result flag '1'. Otherwise any
                        // non-empty server message is shown as a toast and nothing else changes.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }

                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Pay_Expense_Add_Update));
                            mContext.sendBroadcast(intent);

                            // The attachment dialog is closed because its rows still show
                            // mActionArray as it was before the delete.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<CommonStringModel> call, @NotNull Throwable t) {
                        // On failure only the progress dialog is closed. No message is shown and
                        // the attachment dialog stays open.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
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
     * Lists voucher attachments inside the dialog. Each row opens its file on tap and offers
     * delete, which rebuilds the record's comma-separated attachment string without the tapped
     * entry and sends it through getDeleteAttachment.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        /**
         * Points to the outer adapter's mActionArray, not a copy, so refilling that field changes
         * what this adapter shows.
         */
        private ArrayList<PayExpenseAttachementList> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        /**
         * The record the attachments belong to. It supplies the attachment string and the expense
         * id used for deletes.
         */
        private DataList mData;

        public ActionListDataAdpter(Activity mContext, ArrayList<PayExpenseAttachementList> mFilterList, DataList model) {
            this.mContext = mContext;
            this.mList = mFilterList;
            this.mData = model;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                this.txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                this.txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                this.btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                // The delete button is made visible here for voucher attachments; the settlement
                // rows hide it.
                this.btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        /**
         * Rows are titled 'Attachment File n', where n is position + 1. An entry with no path gets
         * an empty title but still gets both listeners.
         */
        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final PayExpenseAttachementList model = mList.get(position);
                    if (model.getVoucherAttachement() != null && !model.getVoucherAttachement().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // Delete asks for confirmation first. NO only dismisses the dialog, and YES
                    // does the rebuild and the server call.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // Rebuilds the record's attachment string without the
                                        // tapped entry. The row position is used as the index, so
                                        // this relies on getPayAttachements listing files in the
                                        // same order as the attachment list. Example:
                                        // 'a.jpg,b.pdf,c.png' at position 1 splits into three
                                        // names, drops 'b.pdf', and the loop builds 'a.jpg,c.png,'
                                        // with a comma after every name.
                                        mAttachmentFile = mData.getPayAttachements();
                                        String[] items = mAttachmentFile.split(",");
                                        // Arrays.asList returns a fixed-size list, so it is copied
                                        // into an ArrayList before remove is called.
                                        List<String> list = new ArrayList<String>(Arrays.asList(items));
                                        // remove(int) removes by index. A position past the end of
                                        // the split list throws IndexOutOfBoundsException, which
                                        // the catch below prints, and no request is sent.
                                        list.remove(position);
                                        String filePath = "";
                                        if (list.size() > 0) {
                                            for (int index = 0; index < list.size(); index++) {
                                                filePath = filePath + list.get(index) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(filePath));
                                        // The remaining files are sent; empty when the last one is removed
                                        String remainingFiles = "";
                                        if (filePath != null && !filePath.isEmpty()) {
                                            remainingFiles = BaseActivity.removeLastComma(filePath);
                                        }
                                        // The id goes through String.valueOf, so a null id would
                                        // be sent as the text 'null'.
                                        getDeleteAttachment(String.valueOf(mData.getPayExpenseId()), remainingFiles);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });

                    // A tap opens the file by its extension: pdf goes to PdfViewActivity, xls or
                    // xlsx to an external viewer with the in-app ExcelViewActivity as fallback,
                    // and anything else to ImageViewActivity.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (model.getVoucherAttachement() != null && !model.getVoucherAttachement().isEmpty()) {

                                    // Turning every '.' into ',' and splitting on ',' makes the
                                    // last token the text after the final dot. For example
                                    // 'vouchers/trip.v2.PDF' becomes 'vouchers/trip,v2,PDF' and
                                    // yields 'PDF', which matches 'pdf' ignoring case. A path with
                                    // no dot yields the whole path and is opened as an image.
                                    // Because split drops trailing empty strings, a trailing dot
                                    // or comma is skipped.
                                    String imagePath = model.getVoucherAttachement().replace(".", ",");
                                    String[] fileArray = imagePath.split(",");
                                    String fileType = fileArray[fileArray.length - 1];

                                    if (fileType != null && fileType.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", model.getVoucherAttachement());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (fileType != null && (fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx"))) {
                                        // ACTION_VIEW with an Excel MIME type asks another
                                        // installed app to open the file. If none can handle it,
                                        // startActivity throws ActivityNotFoundException and the
                                        // in-app ExcelViewActivity is used instead.
                                        Uri fileUri = Uri.parse(model.getVoucherAttachement());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(fileUri, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent intents = new Intent(mContext, ExcelViewActivity.class);
                                            intents.putExtra("Name", "");
                                            intents.putExtra("Url", model.getVoucherAttachement());
                                            mContext.startActivity(intents);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        // Only the image path is passed through
                                        // BaseActivity.removeLastComma before it is handed to the
                                        // viewer; the pdf and Excel paths are passed unchanged.
                                        intent.putExtra("Url", BaseActivity.removeLastComma(model.getVoucherAttachement()));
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
                // Any exception while binding, such as a position outside mList, is logged with
                // its message and the row keeps whatever it showed before.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list as it is at layout time, so refilling mActionArray before the
            // dialog binds sets the row count.
            return mList.size();
        }
    }

    /**
     * Uses the same dialog layout as showAttachmentDialog, but lists settlement attachments from
     * mActionSettlementArray and stores the dialog in mShowActionDialogSettlement, which only its
     * close button dismisses.
     */
    public void showSettlementAttachmentDialog(DataList model) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater layoutInflater = mContext.getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.development_action_dialog_layout, null);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setCancelable(false);
            mShowActionDialogSettlement = alertDialogBuilder.create();

            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewYear);
            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            txtDialogTitle.setText("Attachment List");

            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter receives mActionSettlementArray by reference, so the caller must fill it
            // before this call.
            ActionSettleListDataAdpter projectListAdapter = new ActionSettleListDataAdpter(mContext, mActionSettlementArray, model);
            recyclerView.setAdapter(projectListAdapter);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialogSettlement.dismiss();
                }
            });

            mShowActionDialogSettlement.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialogSettlement.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * View-only list of settlement attachments. Rows open their file exactly as the rows in
     * ActionListDataAdpter do.
     */
    private class ActionSettleListDataAdpter extends RecyclerView.Adapter<ActionSettleListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        /**
         * Points to the outer adapter's mActionSettlementArray, not a copy.
         */
        private ArrayList<PayExpenseSettlementAttachmentList> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        private DataList mData;

        public ActionSettleListDataAdpter(Activity mContext, ArrayList<PayExpenseSettlementAttachmentList> mFilterList, DataList model) {
            this.mContext = mContext;
            this.mList = mFilterList;
            this.mData = model;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                this.txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                this.txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                this.btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                // The delete button is hidden for settlement attachments, so these rows only open
                // files.
                this.btnDeleteAttechment.setVisibility(View.GONE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }

        @Override
        public ActionSettleListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionSettleListDataAdpter.ViewHolder(view);
        }

        /**
         * Binds like ActionListDataAdpter: rows get 'Attachment File n' titles and open files by
         * extension on tap.
         */
        @Override
        public void onBindViewHolder(ActionSettleListDataAdpter.ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final PayExpenseSettlementAttachmentList model = mList.get(position);
                    if (model.getVoucherAttachement() != null && !model.getVoucherAttachement().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        mAttachmentFile = mData.getPayAttachements();
                                        String[] items = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(items));
                                        list.remove(position);
                                        String filePath = "";
                                        if (list.size() > 0) {
                                            for (int index = 0; index < list.size(); index++) {
                                                filePath = filePath + list.get(index) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(filePath));
                                        if (filePath != null && !filePath.isEmpty()) {
                                            BaseActivity.removeLastComma(filePath);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (model.getVoucherAttachement() != null && !model.getVoucherAttachement().isEmpty()) {

                                    // The extension is found the same way as for voucher
                                    // attachments, as the text after the last dot.
                                    String imagePath = model.getVoucherAttachement().replace(".", ",");
                                    String[] fileArray = imagePath.split(",");
                                    String fileType = fileArray[fileArray.length - 1];

                                    if (fileType != null && fileType.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", model.getVoucherAttachement());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (fileType != null && (fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx"))) {
                                        // The same external-viewer attempt with the in-app
                                        // ExcelViewActivity as fallback is used here for xls and
                                        // xlsx files.
                                        Uri fileUri = Uri.parse(model.getVoucherAttachement());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(fileUri, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent intents = new Intent(mContext, ExcelViewActivity.class);
                                            intents.putExtra("Name", "");
                                            intents.putExtra("Url", model.getVoucherAttachement());
                                            mContext.startActivity(intents);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", BaseActivity.removeLastComma(model.getVoucherAttachement()));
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
                // Binding errors are logged under this adapter's name, and the row keeps what it
                // showed before.
                Common.writelog("ActionSettleListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Holds the card's views. Several fields are bound to ids with other names: UPI to txtSalary
     * and llSalary, requested date to txtStatus, and given-to to txtDriverAdvance and
     * llDriverAdvance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtDriverName, mTxtEdit, mTxtDlt, mbtnView, txtNameTitle, txtGivenTo;

        TextView txtUpiId, txtRequestedDate, txtdate, txtReason, txtExpenseFor, txtBankName, txtBankAc, txtIfcCode, txtAmount, txtApprovedBy, txtAddedBy, txtLocation, txtRemarks, txtDestinationLocation, txtReversedReason;

        TextView txtRejectedDate, txtReversedDate, txtTripId, btnViewAttachment, btnHisabCashJama;
        View mllName, llUpiId, llExpireView, ll_MainView, llIFCCode, llReason, llExpenseFor, llBankName, llBankAc, llAmount, llApprovedBy, llAddedBy, llLocation, llRemarks, llDestinationLocation, llReversedReason, llTripId,
                llGivenTo, llHisabCashJama, llSettleDate, llSettleAmount, llSettleRemarks;
        TextView txtSettleDate, txtSettleAmount, txtSettleRemarks;
        CheckBox chkProblems;

        public ViewHolder(View view) {
            super(view);
            // If any lookup throws, the error is logged and every field not yet assigned stays
            // null.
            try {
                llGivenTo = view.findViewById(R.id.llDriverAdvance);
                txtGivenTo = (TextView) view.findViewById(R.id.txtDriverAdvance);
                mTxtDriverName = (TextView) view.findViewById(R.id.txtDriverName);
                txtNameTitle = (TextView) view.findViewById(R.id.txtNameTitle);
                txtUpiId = (TextView) view.findViewById(R.id.txtSalary);
                mTxtEdit = (TextView) view.findViewById(R.id.btnEdit);
                mTxtDlt = (TextView) view.findViewById(R.id.btnDelete);
                // mbtnView opens voucher attachments; btnViewAttachment, bound below, opens
                // settlement attachments.
                mbtnView = (TextView) view.findViewById(R.id.btnView);
                mllName = view.findViewById(R.id.llName);
                llUpiId = view.findViewById(R.id.llSalary);
                llRemarks = view.findViewById(R.id.llRemarks);
                txtRemarks = (TextView) view.findViewById(R.id.txtRemarks);
                llExpireView = view.findViewById(R.id.llExpireView);
                ll_MainView = view.findViewById(R.id.ll_MainView);
                llIFCCode = view.findViewById(R.id.llIFCCode);
                txtIfcCode = (TextView) view.findViewById(R.id.txtIfcCode);
                txtRequestedDate = (TextView) view.findViewById(R.id.txtStatus);
                txtdate = (TextView) view.findViewById(R.id.txtdate);
                llReason = view.findViewById(R.id.llReason);
                txtReason = (TextView) view.findViewById(R.id.txtReason);
                llExpenseFor = view.findViewById(R.id.llExpenseFor);
                txtExpenseFor = (TextView) view.findViewById(R.id.txtExpenseFor);
                llBankName = view.findViewById(R.id.llBankName);
                txtBankName = (TextView) view.findViewById(R.id.txtBankName);
                llBankAc = view.findViewById(R.id.llBankAc);
                txtBankAc = (TextView) view.findViewById(R.id.txtBankAc);
                llAmount = view.findViewById(R.id.llAmount);
                txtAmount = (TextView) view.findViewById(R.id.txtAmount);
                // The checkbox's visibility is set by the status codes in onBindViewHolder, and
                // its checked state comes from the record's isCheck value.
                chkProblems = (CheckBox) view.findViewById(R.id.chkProblems);
                llApprovedBy = view.findViewById(R.id.llApprovedBy);
                txtApprovedBy = (TextView) view.findViewById(R.id.txtApprovedBy);
                llAddedBy = view.findViewById(R.id.llAddedBy);
                txtAddedBy = (TextView) view.findViewById(R.id.txtAddedBy);
                llLocation = view.findViewById(R.id.llLocation);
                txtLocation = (TextView) view.findViewById(R.id.txtLocation);
                llDestinationLocation = view.findViewById(R.id.llDestinationLocation);
                txtDestinationLocation = (TextView) view.findViewById(R.id.txtDestinationLocation);
                llReversedReason = view.findViewById(R.id.llReversedReason);
                txtReversedReason = (TextView) view.findViewById(R.id.txtReversedReason);
                txtRejectedDate = (TextView) view.findViewById(R.id.txtRejectedDate);
                txtReversedDate = (TextView) view.findViewById(R.id.txtReversedDate);
                txtTripId = (TextView) view.findViewById(R.id.txtTripId);
                llTripId = view.findViewById(R.id.llTripId);
                // This container wraps the settle button and the settlement-attachment button, and
                // is shown only when isShowSettlement is '1'.
                llHisabCashJama = view.findViewById(R.id.llHisabCashJama);
                btnViewAttachment = (TextView) view.findViewById(R.id.btnViewAttachment);
                btnHisabCashJama = (TextView) view.findViewById(R.id.btnHisabCashJama);
                llSettleDate = view.findViewById(R.id.llSettleDate);
                txtSettleDate = (TextView) view.findViewById(R.id.txtSettleDate);
                llSettleAmount = view.findViewById(R.id.llSettleAmount);
                txtSettleAmount = (TextView) view.findViewById(R.id.txtSettleAmount);
                llSettleRemarks = view.findViewById(R.id.llSettleRemarks);
                txtSettleRemarks = (TextView) view.findViewById(R.id.txtSettleRemarks);
            } catch (Exception e) {
                Common.writelog("DriverListAdapter 75", e.getMessage());
            }
        }
    }
}

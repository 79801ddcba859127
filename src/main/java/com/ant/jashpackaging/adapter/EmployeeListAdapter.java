/*
 * Feeds a RecyclerView with employee rows, each showing profile details and a set of action
 * buttons, and filters those rows by a search string. mList keeps the full list given to the
 * constructor, and mFilterList is the list that is actually counted and bound; both start as the
 * same list. onBindViewHolder fills each holder from mFilterList and wires buttons that either
 * open other activities with the row's data or confirm and then call getDeleteEmployee. getFilter
 * builds a subset of mList, and publishResults swaps that subset into mFilterList before
 * redrawing. The hosting Activity must be a BaseActivity, because the adapter casts to it for
 * image loading, click animations, connectivity checks and the network service.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.Notice.NoticeListActivitiy;
import com.ant.jashpackaging.activity.employee.AddNewEmployeeActivity;
import com.ant.jashpackaging.activity.employee.EmployeeLeaveListActivitiy;
import com.ant.jashpackaging.activity.employee.EmployeeSalaryDetailListActivitiy;
import com.ant.jashpackaging.activity.employee.EmployeeShareDocumentListActivity;
import com.ant.jashpackaging.activity.transport.AddNewDriverActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeListModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can call getFilter().filter(text). All row state lives in
 * the two list fields below, which the binder, the click listeners and the filter share.
 */
public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered list passed to the constructor. The filter always searches this list, and
     * an empty query makes it the shown list again. The field is public, so other code can reach
     * it directly.
     */
    public ArrayList<EmployeeListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed. getItemCount, onBindViewHolder and the click listeners all index
     * into this list, never into mList, so positions always refer to the filtered view.
     */
    private ArrayList<EmployeeListModel.DataList> mFilterList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;
    private Activity mContext;

    /**
     * The context must be an Activity that is also a BaseActivity, because binding, the click
     * handlers and deletion all cast it to BaseActivity.
     */
    public EmployeeListAdapter(final Activity context, final ArrayList<EmployeeListModel.DataList> mList) {
        this.mContext = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Both fields now refer to the same list object, so the full list is shown before any
        // filtering. Changes the caller makes to its list show up after a notifyDataSetChanged,
        // but only until a non-empty filter replaces mFilterList with a new list.
        mFilterList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; the parent is still passed so
        // the layout parameters are resolved against it.
        final View view = mLayoutInflater.inflate(R.layout.employee_list_raw_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // tmp is captured by the click listeners below, so each listener acts on the record that
        // was bound here.
        final EmployeeListModel.DataList tmp = mFilterList.get(position);

        // Blacklist is checked before resignation, so a record with both isblacklist and
        // isResigned equal to "1" gets the blacklist background. Only the exact value "1",
        // ignoring case, counts. When neither flag applies, llExpireView becomes INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        if ((tmp.getIsblacklist() != null) && !tmp.getIsblacklist().isEmpty() &&
                tmp.getIsblacklist().equalsIgnoreCase("1")) {
            holder.llExpireView.setVisibility(View.VISIBLE);
            holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.white_trans1));
        } else if ((tmp.getIsResigned() != null) && !tmp.getIsResigned().isEmpty() &&
                tmp.getIsResigned().equalsIgnoreCase("1")) {
            holder.llExpireView.setVisibility(View.VISIBLE);
            holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
        } else {
            holder.llExpireView.setVisibility(View.INVISIBLE);
            holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Every field below follows one pattern: a non-null, non-empty value is shown as ": " plus
        // the text and its row is made visible; otherwise the text becomes ": -" and the whole row
        // is hidden with GONE. Each branch sets both the text and the visibility because a holder
        // can be bound again.
        if ((tmp.getName() != null) && !tmp.getName().isEmpty()) {
            // Html.fromHtml returns a Spanned, and joining it to a String calls toString. HTML
            // tags are therefore stripped and entities decoded, but no styling survives: for
            // example "<b>A &amp; B</b>" shows as ": A & B".
            holder.mTxtDriverName.setText(": " + Html.fromHtml(tmp.getName()));
            holder.mllName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtDriverName.setText(": -");
            holder.mllName.setVisibility(View.GONE);
        }

        if ((tmp.getMobile() != null) && !tmp.getMobile().isEmpty()) {
            holder.mTxtNumber.setText(": " + Html.fromHtml(tmp.getMobile()));
            holder.mLlNumber.setVisibility(View.VISIBLE);
        } else {

            holder.mTxtNumber.setText(": -");
            holder.mLlNumber.setVisibility(View.GONE);
        }

        if ((tmp.getEmail() != null) && !tmp.getEmail().isEmpty()) {
            holder.mTxtAddress.setText(": " + Html.fromHtml(tmp.getEmail()));
            holder.mLLAddress.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtAddress.setText(": -");
            holder.mLLAddress.setVisibility(View.GONE);
        }

        if ((tmp.getDesignationName() != null) && !tmp.getDesignationName().isEmpty()) {
            holder.txtDesignation.setText(": " + Html.fromHtml(tmp.getDesignationName()));
            holder.llDesignation.setVisibility(View.VISIBLE);
        } else {
            holder.txtDesignation.setText(": -");
            holder.llDesignation.setVisibility(View.GONE);
        }


        // The holder fields are paired with data as follows: txtSalary/llSalary carry the UPI id,
        // txtBhatha/llBhatha the bank name, and txtLicense/llLiceanseType the account number.
        if ((tmp.getUPI_ID() != null) && !tmp.getUPI_ID().isEmpty()) {
            holder.txtSalary.setText(": " + Html.fromHtml(tmp.getUPI_ID()));
            holder.llSalary.setVisibility(View.VISIBLE);
        } else {
            holder.txtSalary.setText(": -");
            holder.llSalary.setVisibility(View.GONE);
        }

        if ((tmp.getBank_Name() != null) && !tmp.getBank_Name().isEmpty()) {
            holder.txtBhatha.setText(": " + Html.fromHtml(tmp.getBank_Name()));
            holder.llBhatha.setVisibility(View.VISIBLE);
        } else {
            holder.txtBhatha.setText(": -");
            holder.llBhatha.setVisibility(View.GONE);
        }

        if ((tmp.getAccount_No() != null) && !tmp.getAccount_No().isEmpty()) {
            holder.txtLicense.setText(": " + Html.fromHtml(tmp.getAccount_No()));
            holder.llLiceanseType.setVisibility(View.VISIBLE);
        } else {
            holder.txtLicense.setText(": -");
            holder.llLiceanseType.setVisibility(View.GONE);
        }


        if ((tmp.getIFSC_Code() != null) && !tmp.getIFSC_Code().isEmpty()) {
            holder.txtIfcCode.setText(": " + Html.fromHtml(tmp.getIFSC_Code()));
            holder.llIFCCode.setVisibility(View.VISIBLE);
        } else {
            holder.txtIfcCode.setText(": -");
            holder.llIFCCode.setVisibility(View.GONE);
        }


        if ((tmp.getDOJ() != null) && !tmp.getDOJ().isEmpty()) {
            holder.mTxtJoinDate.setText(": " + Html.fromHtml(tmp.getDOJ()));
            holder.llJoinDate.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtJoinDate.setText(": -");
            holder.llJoinDate.setVisibility(View.GONE);
        }

        if ((tmp.getGender() != null) && !tmp.getGender().isEmpty()) {
            holder.txtGender.setText(": " + Html.fromHtml(tmp.getGender()));
            holder.llGender.setVisibility(View.VISIBLE);
        } else {
            holder.txtGender.setText(": -");
            holder.llGender.setVisibility(View.GONE);
        }


        if ((tmp.getEmployee_DOB() != null) && !tmp.getEmployee_DOB().isEmpty()) {
            holder.txtDOBDate.setText(": " + Html.fromHtml(tmp.getEmployee_DOB()));
            holder.llDOB.setVisibility(View.VISIBLE);
        } else {
            holder.txtDOBDate.setText(": -");
            holder.llDOB.setVisibility(View.GONE);
        }


        if ((tmp.getAdhaarCardNo() != null) && !tmp.getAdhaarCardNo().isEmpty()) {
            holder.txtAadharCardNo.setText(": " + Html.fromHtml(tmp.getAdhaarCardNo()));
            holder.llAAdharCardNo.setVisibility(View.VISIBLE);
        } else {
            holder.txtAadharCardNo.setText(": -");
            holder.llAAdharCardNo.setVisibility(View.GONE);
        }


        if ((tmp.getLeaveDate() != null) && !tmp.getLeaveDate().isEmpty()) {
            holder.txtLeaveDate.setText(": " + Html.fromHtml(tmp.getLeaveDate()));
            holder.llLeaveDate.setVisibility(View.VISIBLE);
        } else {
            holder.txtLeaveDate.setText(": -");
            holder.llLeaveDate.setVisibility(View.GONE);
        }


        if ((tmp.getLeaveRemarks() != null) && !tmp.getLeaveRemarks().isEmpty()) {
            holder.txtLeaveRemarks.setText(": " + Html.fromHtml(tmp.getLeaveRemarks()));
            holder.llLeaveRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.txtLeaveRemarks.setText(": -");
            holder.llLeaveRemarks.setVisibility(View.GONE);
        }

        if ((tmp.getPfcutdetails() != null) && !tmp.getPfcutdetails().isEmpty()) {
            holder.txtPFAmount.setText(": " + Html.fromHtml(tmp.getPfcutdetails()));
            holder.llPFAmount.setVisibility(View.VISIBLE);
        } else {
            holder.txtPFAmount.setText(": -");
            holder.llPFAmount.setVisibility(View.GONE);
        }


        if ((tmp.getPerhoursalary() != null) && !tmp.getPerhoursalary().isEmpty()) {
            holder.txtPerHoursSalary.setText(": " + Html.fromHtml(tmp.getPerhoursalary()));
            holder.llPerHoursSalary.setVisibility(View.VISIBLE);
        } else {
            holder.txtPerHoursSalary.setText(": -");
            holder.llPerHoursSalary.setVisibility(View.GONE);
        }


        if ((tmp.getUnitName() != null) && !tmp.getUnitName().isEmpty()) {
            holder.txtUnit.setText(": " + Html.fromHtml(tmp.getUnitName()));
            holder.llUnit.setVisibility(View.VISIBLE);
        } else {
            holder.txtUnit.setText(": -");
            holder.llUnit.setVisibility(View.GONE);
        }


        if ((tmp.getRemarks() != null) && !tmp.getRemarks().isEmpty()) {
            holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
            holder.llRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.txtRemarks.setText(": -");
            holder.llRemarks.setVisibility(View.GONE);
        }


        if ((tmp.getCurrentMontLeave() != null) && !tmp.getCurrentMontLeave().isEmpty()) {
            holder.txtLeaveCount.setText(": " + Html.fromHtml(tmp.getCurrentMontLeave()));
            holder.llLeaveCount.setVisibility(View.VISIBLE);
        } else {
            holder.txtLeaveCount.setText(": -");
            holder.llLeaveCount.setVisibility(View.GONE);
        }

        if ((tmp.getCurrentMonthVoucherAmount() != null) && !tmp.getCurrentMonthVoucherAmount().isEmpty()) {
            holder.txtVoucherAmount.setText(": " + Html.fromHtml(tmp.getCurrentMonthVoucherAmount()));
            holder.llVoucherAmount.setVisibility(View.VISIBLE);
        } else {
            holder.txtVoucherAmount.setText(": -");
            holder.llVoucherAmount.setVisibility(View.GONE);
        }

        if ((tmp.getCurrentMonthUpaad() != null) && !tmp.getCurrentMonthUpaad().isEmpty()) {
            holder.txtUpaadAmount.setText(": " + Html.fromHtml(tmp.getCurrentMonthUpaad()));
            holder.llUpaadAmount.setVisibility(View.VISIBLE);
        } else {
            holder.txtUpaadAmount.setText(": -");
            holder.llUpaadAmount.setVisibility(View.GONE);
        }


        if ((tmp.getRemarks() != null) && !tmp.getRemarks().isEmpty()) {
            holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
            holder.llRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.txtRemarks.setText(": -");
            holder.llRemarks.setVisibility(View.GONE);
        }


        // The loader is called on both branches, with an empty string when the record has no image
        // URL; what it shows in that case is decided inside BaseActivity.
        if (tmp.getEmpImageUrl() != null && !tmp.getEmpImageUrl().isEmpty()) {
            ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgview, mContext, tmp.getEmpImageUrl(), true);
        } else {
            ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgview, mContext, "", true);
        }


        holder.imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A tap opens ImageViewActivity only when a URL exists; otherwise it does
                    // nothing. Name is passed empty and Url carries the image address.
                    if (tmp.getEmpImageUrl() != null && !tmp.getEmpImageUrl().isEmpty()) {
                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                        intent.putExtra("Name", "");
                        intent.putExtra("Url", tmp.getEmpImageUrl());
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        // Opens AddNewEmployeeActivity in edit mode, with mIsEdit set to "1" and the bound record
        // passed as EmployeeDetails.
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, AddNewEmployeeActivity.class);
                    intent.putExtra("mIsEdit", "1");
                    // This reads mFilterList at click time using the position captured at bind
                    // time, so it returns the same record as tmp only while the shown list is
                    // unchanged.
                    intent.putExtra("EmployeeDetails", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Delete asks for confirmation first. setCancelable(false) stops back presses and outside
        // touches from closing the dialog, so the user must pick Yes or No.
        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            String newemployeeId = "";
                            try {
                                // newemployeeId takes the id of the row just above this one in the
                                // shown list. For the first row, position - 1 is -1, get throws,
                                // the catch logs it, and the id stays empty. For example, deleting
                                // the row at position 3 forwards the id of position 2.
                                EmployeeListModel.DataList tmp1 = mFilterList.get(position - 1);
                                newemployeeId = tmp1.getId();
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }

                            // The record to delete is identified by tmp's id; the neighbour's id
                            // is only forwarded for the broadcast sent after a successful delete.
                            getDeleteEmployee(tmp.getId(), newemployeeId);
                        }
                    });
                    // No only closes the dialog; nothing is sent and the list is untouched.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The View button opens AddNewDriverActivity, not the employee screen. It passes the
        // record under DriverDetails with Constants.IS_EDIT set to "1".
        holder.mbtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, AddNewDriverActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    intent.putExtra("DriverDetails", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.btnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, NoticeListActivitiy.class);
                    intent.putExtra("HTitle", "Employee Notice");
                    intent.putExtra("Name", tmp.getName());
                    // Opens the notice list for this employee. GivenToTypeId is the fixed value
                    // "2", GivenToId is the record id, and the name and unit id are sent
                    // alongside.
                    intent.putExtra("GivenToTypeId", "2");
                    intent.putExtra("GivenToId", tmp.getId());
                    intent.putExtra("UnitId", tmp.getUnitid());
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        holder.btnSalaryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, EmployeeSalaryDetailListActivitiy.class);
                    // The salary screen and the leave screen each receive the id on its own as
                    // EmployeeId and the whole record as EmployeeDetails.
                    intent.putExtra("EmployeeId", tmp.getId());
                    intent.putExtra("EmployeeDetails", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        holder.btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, EmployeeLeaveListActivitiy.class);
                    intent.putExtra("EmployeeId", tmp.getId());
                    intent.putExtra("EmployeeDetails", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, EmployeeShareDocumentListActivity.class);
                // Share passes the captured tmp directly under the key EmployeeDetail, with an
                // empty HTitle. This handler has no try/catch, so any exception here propagates.
                intent.putExtra("EmployeeDetail", tmp);
                intent.putExtra("HTitle", "");
                mContext.startActivity(intent);

                ((BaseActivity) mContext).onClickAnimation();

            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. Holders are never shared between positions.
        // onCreateViewHolder ignores viewType, so every type inflates the same layout.
        return position;
    }


    @Override
    public int getItemCount() {
        // Counting mFilterList makes the row count follow the latest filter result.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter that reads this adapter's mList and writes its
        // mFilterList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Per the Filter contract, this runs on a worker thread, so it only builds the
                // result list. publishResults sets mFilterList on the main thread.
                String charString = constraint.toString();
                // resultList starts as the currently shown list, so if the search loop throws, the
                // catch leaves the display as it was instead of emptying it.
                ArrayList<EmployeeListModel.DataList> resultList = mFilterList;
                // An empty query returns the full mList itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<EmployeeListModel.DataList> filteredList = new ArrayList<>();
                        for (EmployeeListModel.DataList tmp_temp : mList) {
                            // A record matches when the lowercased query appears anywhere in its
                            // lowercased name, email or mobile, or in its Aadhaar number when that
                            // is non-null and non-empty. For example, the query "45" matches a
                            // mobile "0045". && binds tighter than ||, so the whole Aadhaar check
                            // acts as one alternative. Name, email and mobile get no null check; a
                            // null in any of them throws, and the catch keeps the previous list.
                            if (tmp_temp.getName().toLowerCase().contains(charString.toLowerCase())
                                    || tmp_temp.getEmail().toLowerCase().contains(charString.toLowerCase())
                                    || tmp_temp.getMobile().toLowerCase().contains(charString.toLowerCase())
                                    || (tmp_temp.getAdhaarCardNo() != null) && (!tmp_temp.getAdhaarCardNo().isEmpty()) &&
                                    tmp_temp.getAdhaarCardNo().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(tmp_temp);
                            }
                        }
                        // The result is replaced only after the loop finishes, so a partly built
                        // list is never published.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                // FilterResults.count is left unset; publishResults reads only values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with either the filtered list or mList itself.
                // notifyDataSetChanged redraws every row because the change is not worked out item
                // by item.
                mFilterList = (ArrayList<EmployeeListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds direct references to the labels and row containers in employee_list_raw_layout, so
     * binding avoids repeated lookups. Each llX container is paired with its txtX label: the label
     * gets the value, and the container is shown or hidden.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtDriverName;
        TextView mTxtNumber;
        TextView mTxtAddress;
        TextView txtSalary;
        TextView txtBhatha;
        TextView txtLicense;
        TextView mTxtEdit;
        TextView mTxtDlt;
        TextView mbtnView;
        TextView btnSalaryInfo, btnLeave, btnShare, btnNotice;
        View mllName;
        View mLlNumber;
        View mLLAddress;
        View llSalary;
        View llBhatha;
        View llLiceanseType;
        TextView mTxtJoinDate;
        View llJoinDate;
        ImageView imgview;
        View llExpireView;
        View ll_MainView;
        View llIFCCode;
        TextView txtIfcCode;
        View llGender;
        TextView txtGender;
        View llDOB;
        TextView txtDOBDate;
        View llAAdharCardNo;
        TextView txtAadharCardNo;
        View llLeaveDate;
        TextView txtLeaveDate;
        View llLeaveRemarks;
        TextView txtLeaveRemarks;
        View llPFAmount;
        TextView txtPFAmount;
        View llPerHoursSalary;
        TextView txtPerHoursSalary;
        View llShift;
        TextView txtShift;
        View llConrtactor;
        TextView txtContractor;
        View llUnit;
        TextView txtUnit;
        View llRemarks;
        TextView txtRemarks;
        View llLeaveCount;
        TextView txtLeaveCount;
        View llVoucherAmount;
        TextView txtVoucherAmount;
        View llUpaadAmount;
        TextView txtUpaadAmount;
        View llDesignation;
        TextView txtDesignation;

        public ViewHolder(View itemView) {
            super(itemView);
            try {

                mTxtDriverName = (TextView) itemView.findViewById(R.id.txtDriverName);
                mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
                mTxtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
                txtSalary = (TextView) itemView.findViewById(R.id.txtSalary);
                txtBhatha = (TextView) itemView.findViewById(R.id.txtBhatha);
                txtLicense = (TextView) itemView.findViewById(R.id.txtLicense);
                mTxtEdit = (TextView) itemView.findViewById(R.id.btnEdit);
                mTxtDlt = (TextView) itemView.findViewById(R.id.btnDelete);
                mbtnView = (TextView) itemView.findViewById(R.id.btnView);

                // The four extra action buttons are made visible once per holder, whatever
                // visibility the layout gives them.
                btnSalaryInfo = (TextView) itemView.findViewById(R.id.btnSalaryInfo);
                btnSalaryInfo.setVisibility(View.VISIBLE);
                btnLeave = (TextView) itemView.findViewById(R.id.btnLeave);
                btnLeave.setVisibility(View.VISIBLE);
                btnShare = (TextView) itemView.findViewById(R.id.btnShare);
                btnShare.setVisibility(View.VISIBLE);
                btnNotice = (TextView) itemView.findViewById(R.id.btnNotice);
                btnNotice.setVisibility(View.VISIBLE);


                mllName = itemView.findViewById(R.id.llName);
                mLlNumber = itemView.findViewById(R.id.llNumber);
                mLLAddress = itemView.findViewById(R.id.llAddress);
                llSalary = itemView.findViewById(R.id.llSalary);
                llBhatha = itemView.findViewById(R.id.llBhatha);
                llLiceanseType = itemView.findViewById(R.id.llLiceanseType);
                llJoinDate = itemView.findViewById(R.id.llJoinDate);
                mTxtJoinDate = (TextView) itemView.findViewById(R.id.txtJoinDate);
                imgview = (ImageView) itemView.findViewById(R.id.imgProfile);
                llExpireView = itemView.findViewById(R.id.llExpireView);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
                llIFCCode = itemView.findViewById(R.id.llIFCCode);
                txtIfcCode = (TextView) itemView.findViewById(R.id.txtIfcCode);
                llGender = itemView.findViewById(R.id.llGender);
                txtGender = (TextView) itemView.findViewById(R.id.txtGender);
                llDOB = itemView.findViewById(R.id.llDOB);
                txtDOBDate = (TextView) itemView.findViewById(R.id.txtDOBDate);
                llAAdharCardNo = itemView.findViewById(R.id.llAAdharCardNo);
                txtAadharCardNo = (TextView) itemView.findViewById(R.id.txtAadharCardNo);
                llLeaveDate = itemView.findViewById(R.id.llLeaveDate);
                txtLeaveDate = (TextView) itemView.findViewById(R.id.txtLeaveDate);
                llLeaveRemarks = itemView.findViewById(R.id.llLeaveRemarks);
                txtLeaveRemarks = (TextView) itemView.findViewById(R.id.txtLeaveRemarks);
                llPFAmount = itemView.findViewById(R.id.llPFAmount);
                txtPFAmount = (TextView) itemView.findViewById(R.id.txtPFAmount);
                llPerHoursSalary = itemView.findViewById(R.id.llPerHoursSalary);
                txtPerHoursSalary = (TextView) itemView.findViewById(R.id.txtPerHoursSalary);
                llShift = itemView.findViewById(R.id.llShift);
                txtShift = (TextView) itemView.findViewById(R.id.txtShift);
                llConrtactor = itemView.findViewById(R.id.llConrtactor);
                txtContractor = (TextView) itemView.findViewById(R.id.txtContractor);
                llUnit = itemView.findViewById(R.id.llUnit);
                txtUnit = (TextView) itemView.findViewById(R.id.txtUnit);
                llRemarks = itemView.findViewById(R.id.llRemarks);
                txtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);

                llLeaveCount = itemView.findViewById(R.id.llLeaveCount);
                txtLeaveCount = (TextView) itemView.findViewById(R.id.txtLeaveCount);
                llVoucherAmount = itemView.findViewById(R.id.llVoucherAmount);
                txtVoucherAmount = (TextView) itemView.findViewById(R.id.txtVoucherAmount);
                llUpaadAmount = itemView.findViewById(R.id.llUpaadAmount);
                txtUpaadAmount = (TextView) itemView.findViewById(R.id.txtUpaadAmount);


                llDesignation = itemView.findViewById(R.id.llDesignation);
                txtDesignation = (TextView) itemView.findViewById(R.id.txtDesignation);


            } catch (Exception e) {
                // A failed lookup or cast is only logged; fields assigned after the failing line
                // stay null.
                Common.writelog("DriverListAdapter 75", e.getMessage());
            }
        }
    }

    /**
     * Deletes one employee on the server. employeeId names the record; newemployeeId is only
     * copied into the success broadcast. The adapter never removes the row itself; the list
     * changes only if a receiver of that broadcast reloads it.
     */
    private void getDeleteEmployee(String employeeId, String newemployeeId) {
        try {
            // When offline, no request is sent and only the connection message is shown.
            if (((BaseActivity) mContext).isOnline()) {
                // The progress dialog cannot be cancelled by the user. It is dismissed in both
                // onResponse and onFailure, so every request that is sent ends by closing it.
                final ProgressDialog progressDoalog = new ProgressDialog(mContext);
                progressDoalog.setMessage("Please Wait...");
                progressDoalog.setCancelable(false);
                progressDoalog.show();
                // The request sends the user id from getUserId_2 along with the employee id.
                // enqueue runs it asynchronously, and on Android Retrofit delivers the callbacks
                // on the main thread.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteEmployee(((BaseActivity) mContext).getUserId_2(), employeeId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // body() is null for a non-2xx response; in that case no message is shown
                        // and only the dialog is closed.
                        CommonStringModel result = response.body();
                        if (result != null) {
                            // Success means resultflag equals "1", ignoring case. Any other value
                            // shows the server's message without broadcasting.
                            if (result.getResultflag() != null && !result.getResultflag().equalsIgnoreCase("") &&
                                    result.getResultflag().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, result.getMessage());
                                // The broadcast uses the action string
                                // broadcast_Employee_Add_Update and carries the neighbour id as
                                // EmployeeIdSave. FLAG_INCLUDE_STOPPED_PACKAGES lets it also reach
                                // packages in the stopped state.
                                Intent sendBroadcast = new Intent();
                                sendBroadcast.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                sendBroadcast.putExtra("EmployeeIdSave", newemployeeId);
                                sendBroadcast.setAction(mContext.getString(R.string.broadcast_Employee_Add_Update));
                                mContext.sendBroadcast(sendBroadcast);
                            } else {
                                Common.showToast(mContext, result.getMessage());
                            }
                        }

                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // Network failures are only logged; the user sees no message, only the
                        // dialog closing.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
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

}

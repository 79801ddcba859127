/*
 * Shows one row per employee in a unit's attendance list. Each row lets the user mark the employee
 * present or on a leave type, enter hours and remarks, and remove the row. onBindViewHolder fills
 * a row from a DataList item in mFilterList and wires listeners that write edits straight back
 * into that item. Status changes then call notifyDataSetChanged, so the row is rebound from the
 * new status. mFilterList starts as the same list object as mList; the filter swaps it for a
 * substring-match list, and an empty query restores mList. The host activity must be a
 * BaseActivity, because the network checks and service calls cast mContext to it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.voucher.AddNewVoucherActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeWorkListForMachineModel.DataList;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search query can narrow the rows. getItemCount and every binding read
 * mFilterList, never mList directly.
 */
public class EmployeeListForAttendanceAdapter extends RecyclerView.Adapter<EmployeeListForAttendanceAdapter.ViewHolder> implements Filterable {

    /**
     * Full list as passed in by the caller. The filter always searches this one, so narrowing
     * never loses rows for a later query.
     */
    private ArrayList<DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown. Listeners address their items by the index they had here when the row
     * was bound.
     */
    private ArrayList<DataList> mFilterList = new ArrayList<>();
    /**
     * Stored by deleteCartItemListner for the caller's delete callback.
     */
    private DeleteDataListner mDeleteItem;
    private Activity mContext;
    private Timer timer = new Timer();
    private LayoutInflater viewinflater = null;
    /**
     * Unit id passed with every server delete request.
     */
    private String mUnitId = "";

    /**
     * Both list fields point at the caller's own list object, so local removals from an unfiltered
     * view also change the caller's list.
     */
    public EmployeeListForAttendanceAdapter(Activity context, ArrayList<DataList> list, String unitid) {
        this.mContext = context;
        this.mList = list;
        this.mFilterList = mList;
        this.mUnitId = unitid;
    }

    public void deleteCartItemListner(DeleteDataListner listner) {
        mDeleteItem = listner;
    }

    @NonNull
    @Override
    public EmployeeListForAttendanceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Inflates with attachToRoot false, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.employee_list_for_attendance_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new EmployeeListForAttendanceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is logged under the adapter's name. Fields set before the
        // failing step stay set, and the rest of that row is left unbound.
        try {
            if (mFilterList != null) {
                final DataList tmp = mFilterList.get(position);

                // The edit fields are tagged with the row index they were bound for.
                holder.mEdtNOOfHours.setTag(position);
                holder.mEdtRemarks.setTag(position);
                holder.edtLeaveRemarks.setTag(position);
                // Keeps this holder out of the recycle pool, so its views and the listeners added
                // below stay tied to this row rather than being reused for another item.
                holder.setIsRecyclable(false);
                // Serial number is 1-based, so position 0 shows "1".
                holder.txtSrNo.setText("" + (position + 1));
                if (tmp.getEmployeeName() != null && !tmp.getEmployeeName().isEmpty()) {
                    holder.llEmployee.setVisibility(View.VISIBLE);
                    holder.txtEndTime.setText(": " + Html.fromHtml(tmp.getEmployeeName()));
                } else {
                    holder.txtEndTime.setText(":-");
                    holder.llEmployee.setVisibility(View.GONE);
                }

                if (tmp.getEmployeeMobile() != null && !tmp.getEmployeeMobile().isEmpty()) {
                    holder.llEmployeeNo.setVisibility(View.VISIBLE);
                    holder.txtEmpNumber.setText(": " + Html.fromHtml(tmp.getEmployeeMobile()));
                } else {
                    holder.txtEmpNumber.setText(":-");
                    holder.llEmployeeNo.setVisibility(View.GONE);
                }
                // Hours show only when they parse to a positive number. "7.5" is shown, while "0"
                // or "0.0" leaves the field blank. Text that is not a number throws here and ends
                // binding through the outer catch.
                if (tmp.getNoOfHours() != null && !tmp.getNoOfHours().isEmpty() && Double.parseDouble(tmp.getNoOfHours()) > 0.0) {
                    holder.mEdtNOOfHours.setText(tmp.getNoOfHours());
                } else {
                    holder.mEdtNOOfHours.setText("");
                }
                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.mEdtRemarks.setText(Html.fromHtml(tmp.getRemarks()));
                } else {
                    holder.mEdtRemarks.setText("");
                }
                // Delete is hidden only when the attendance id is exactly "0". A null or empty id
                // still shows the button.
                if (tmp.getEmployeeAttendanceId() != null && !tmp.getEmployeeAttendanceId().isEmpty() && tmp.getEmployeeAttendanceId().equalsIgnoreCase("0")) {
                    holder.btnDelete.setVisibility(View.GONE);
                } else {
                    holder.btnDelete.setVisibility(View.VISIBLE);
                }
                holder.btnEdit.setVisibility(View.GONE);

                // Only IsTemporary "1" shows the temporary marker; any other value hides the whole
                // line.
                if (tmp.getIsTemporary() != null && !tmp.getIsTemporary().isEmpty() && tmp.getIsTemporary().equalsIgnoreCase("1")) {
                    holder.llIsTemprary.setVisibility(View.VISIBLE);
                    holder.txtIsTemprary.setText(": Yes");
                } else {
                    holder.llIsTemprary.setVisibility(View.GONE);
                }
                // The checkbox is ticked only for status "0". So unticking is what marks an
                // employee absent in the click handler below.
                if (tmp.getIsAbsentPresent() != null && !tmp.getIsAbsentPresent().isEmpty() && tmp.getIsAbsentPresent().equalsIgnoreCase("0")) {
                    holder.chkProblems.setChecked(true);
                } else {
                    holder.chkProblems.setChecked(false);
                }
                // Hours and remarks can be edited only while the employee is present. For any
                // leave or absent status they are locked.
                if (tmp.getIsAbsentPresent() != null && !tmp.getIsAbsentPresent().isEmpty() && tmp.getIsAbsentPresent().equalsIgnoreCase("0")) {
                    holder.mEdtNOOfHours.setEnabled(true);
                    holder.mEdtRemarks.setEnabled(true);
                } else {
                    holder.mEdtNOOfHours.setEnabled(false);
                    holder.mEdtRemarks.setEnabled(false);
                }
                // "0" present, "1" absent, "2" personal leave, "3" company leave
                if (tmp.getIsAbsentPresent() != null && !tmp.getIsAbsentPresent().isEmpty()) {
                    if (tmp.getIsAbsentPresent().equalsIgnoreCase("0")) {
                        holder.txtAttandanceType.setText("Present");
                        holder.txtAttandanceType.setTextColor(mContext.getResources().getColor(R.color.greennew));
                        holder.chkProblems.setEnabled(true);
                        holder.llAbsentView.setVisibility(View.GONE);
                        // Each branch writes a short leave-type name back into the item from the
                        // status code. Any name set in the leave dialog is therefore replaced by
                        // this one on the next bind.
                        mFilterList.get(position).setLeaveTypeName("");
                        holder.edtLeaveType.setText(Html.fromHtml(mFilterList.get(position).getLeaveTypeName()));
                    } else if (tmp.getIsAbsentPresent().equalsIgnoreCase("1")) {
                        holder.txtAttandanceType.setText("Absent");
                        holder.txtAttandanceType.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        holder.chkProblems.setEnabled(true);
                        holder.llAbsentView.setVisibility(View.VISIBLE);
                        mFilterList.get(position).setLeaveTypeName("Absent");
                        holder.edtLeaveType.setText(Html.fromHtml(mFilterList.get(position).getLeaveTypeName()));
                    } else if (tmp.getIsAbsentPresent().equalsIgnoreCase("2")) {
                        holder.txtAttandanceType.setText("Personal Leave");
                        holder.txtAttandanceType.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        // On personal or company leave the present checkbox is disabled. The
                        // status can then only change through the leave-type dialog.
                        holder.chkProblems.setEnabled(false);
                        holder.llAbsentView.setVisibility(View.VISIBLE);
                        mFilterList.get(position).setLeaveTypeName("P.L.");
                        holder.edtLeaveType.setText(Html.fromHtml(mFilterList.get(position).getLeaveTypeName()));
                    } else if (tmp.getIsAbsentPresent().equalsIgnoreCase("3")) {
                        holder.txtAttandanceType.setText("Company Leave");
                        holder.txtAttandanceType.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        holder.chkProblems.setEnabled(false);
                        holder.llAbsentView.setVisibility(View.VISIBLE);
                        mFilterList.get(position).setLeaveTypeName("C.L.");
                        holder.edtLeaveType.setText(Html.fromHtml(mFilterList.get(position).getLeaveTypeName()));
                    } else {
                        holder.txtAttandanceType.setText("Present");
                        holder.txtAttandanceType.setTextColor(mContext.getResources().getColor(R.color.greennew));
                        holder.chkProblems.setEnabled(true);
                        holder.llAbsentView.setVisibility(View.GONE);
                        mFilterList.get(position).setLeaveTypeName("");
                        holder.edtLeaveType.setText("");
                    }
                } else {
                    holder.txtAttandanceType.setText("");
                    holder.chkProblems.setEnabled(true);
                    holder.edtLeaveType.setText("");
                }
                if (tmp.getLeaveRemark() != null && !tmp.getLeaveRemark().isEmpty()) {
                    holder.edtLeaveRemarks.setText(Html.fromHtml(tmp.getLeaveRemark()));
                } else {
                    holder.edtLeaveRemarks.setText("");
                }

                // Ticking sets status "0". Unticking sets "1" and clears hours and remarks, so an
                // absent row keeps no hours. Either way the whole list is rebound, which applies
                // the enable rules above.
                holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.chkProblems.isChecked()) {
                            tmp.setIsAbsentPresent("0");
                            holder.chkProblems.setChecked(true);
                            notifyDataSetChanged();
                        } else {
                            tmp.setIsAbsentPresent("1");
                            holder.chkProblems.setChecked(false);
                            mFilterList.get(position).setNoOfHours("");
                            mFilterList.get(position).setRemarks("");
                            notifyDataSetChanged();
                        }
                    }
                });
                // Writes each keystroke, trimmed, into the item at the bound position. The model
                // is always current, without a separate save step.
                holder.mEdtNOOfHours.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setNoOfHours(holder.mEdtNOOfHours.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.mEdtRemarks.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setRemarks(holder.mEdtRemarks.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Opens the leave dialog with the item's current leave type id so the matching
                // option starts checked.
                holder.edtLeaveType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLeaveTypeDialog(position, tmp.getLeaveTypeId());
                    }
                });
                // Leave remarks are copied into the item on every text change, in the same way as
                // hours and remarks.
                holder.edtLeaveRemarks.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setLeaveRemark(holder.edtLeaveRemarks.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.btnVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the voucher screen with no extras only when BaseActivity reports a
                        // connection. Otherwise the standard connection message is shown.
                        if (((BaseActivity) mContext).isOnline()) {
                            Intent mIntent = new Intent(mContext, AddNewVoucherActivity.class);
                            mContext.startActivity(mIntent);
                            ((BaseActivity) mContext).onClickAnimation();
                        } else {
                            Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                        }
                    }
                });
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        // The prompt says "Remove Employee" for temporary rows and "Remove
                        // Attendance" otherwise. The same branch picks the toast text after a
                        // local removal.
                        if (tmp.getIsTemporary() != null && !tmp.getIsTemporary().isEmpty() && tmp.getIsTemporary().equalsIgnoreCase("1")) {
                            builder.setMessage("Are you sure you want to Remove Employee ?");
                        } else {
                            builder.setMessage("Are you sure you want to Remove Attendance ?");
                        }
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Saved records are deleted on the server; unsaved rows only locally
                                    if (tmp.getAttendanceDate() != null && !tmp.getAttendanceDate().isEmpty()) {
                                        // Only the attendance id and unit are sent. The row is not
                                        // removed here; on success the result is signalled by
                                        // broadcast.
                                        getDeleteEmployeeAttendance(tmp.getEmployeeAttendanceId(), mUnitId);
                                    } else {
                                        // Removes by bind-time index from the shown list and
                                        // rebinds everything, so the serial numbers of later rows
                                        // shift down by one.
                                        mFilterList.remove(position);
                                        notifyDataSetChanged();
                                        if (tmp.getIsTemporary() != null && !tmp.getIsTemporary().isEmpty() && tmp.getIsTemporary().equalsIgnoreCase("1")) {
                                            Common.showToast(mContext, "Employee remove successfully.");
                                        } else {
                                            Common.showToast(mContext, "Attendance remove successfully.");
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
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
            }
        } catch (Exception ex) {
            // Logs under the adapter name with the method prefix, so a bad row does not crash the
            // whole list.
            Common.writelog("EmployeeListForAttendanceAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown rows, which after filtering may be fewer than mList holds.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs off the UI thread and only builds the result list.
                // publishResults assigns mFilterList on the UI thread.
                String charString = constraint.toString();
                // Starts from the current shown list, so an exception during matching leaves the
                // visible rows unchanged.
                ArrayList<DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<DataList> filteredList = new ArrayList<>();
                        for (DataList row : mList) {
                            // Case-insensitive substring match on machine name, employee name,
                            // remarks or hours. For example, query "ram" keeps a row whose name is
                            // "Ramesh", and query "8" keeps a row with hours "8.5". Null or empty
                            // fields never match.
                            if ((row.getMachineName() != null && !row.getMachineName().isEmpty() && row.getMachineName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getEmployeeName() != null && !row.getEmployeeName().isEmpty() && row.getEmployeeName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getRemarks() != null && !row.getRemarks().isEmpty() && row.getRemarks().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getNoOfHours() != null && !row.getNoOfHours().isEmpty() && row.getNoOfHours().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filter result and rebinds. An empty query makes
                // mFilterList the same object as mList again.
                mFilterList = (ArrayList<DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes one saved attendance record on the server. The first argument is the attendance id
     * and the second is the unit id. Offline, it shows the connection message and sends nothing.
     */
    private void getDeleteEmployeeAttendance(String i, String unitid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // A non-cancelable progress dialog blocks the screen until the call ends. Both the
                // response and failure callbacks dismiss it.
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();
                // Sends the second user id from BaseActivity along with the unit and record ids.
                // enqueue runs the request asynchronously, with results delivered to the callback.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteEmployeeAttandance(((BaseActivity) mContext).getUserId_2(), unitid, i);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        // Success means resultflag equals "1", case-insensitively. A null body, as
                        // from an HTTP error, falls into the else branch and shows nothing.
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            // Announces the change with a broadcast whose action comes from a
                            // string resource. FLAG_INCLUDE_STOPPED_PACKAGES also lets it reach
                            // stopped packages.
                            Intent mIntent = new Intent();
                            mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mIntent.setAction(mContext.getString(R.string.broadcast_Employee_Attendance_Update));
                            mContext.sendBroadcast(mIntent);
                        } else {
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        // Dismisses the dialog only if it is still showing, whatever the server's
                        // result was.
                        if (pd.isShowing())
                            pd.dismiss();
                    }

                    // A network failure only closes the dialog; no message is shown to the user.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pd.isShowing())
                            pd.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Same request-and-broadcast flow as getDeleteEmployeeAttendance, but it calls the service
     * method that deletes an employee from attendance for the unit.
     */
    private void getDeleteEmployee(String i, String unitid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteEmployeeForAttendance(((BaseActivity) mContext).getUserId_2(), unitid, i);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            Intent mIntent = new Intent();
                            mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mIntent.setAction(mContext.getString(R.string.broadcast_Employee_Attendance_Update));
                            mContext.sendBroadcast(mIntent);
                        } else {
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        if (pd.isShowing())
                            pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pd.isShowing())
                            pd.dismiss();
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Holds the row's views, looked up once per holder so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAttandanceType;
        TextView txtSrNo;
        TextView txtEndTime;
        TextView txtEmpNumber;
        TextView txtIsTemprary;
        View llEmployee;
        View llEmployeeNo;
        View llIsTemprary;
        EditText mEdtNOOfHours;
        EditText mEdtRemarks;
        CheckBox mChkIsAbsent;
        CheckBox mChkIsPresent;
        CheckBox chkProblems;
        TextView edtLeaveType;
        EditText edtLeaveRemarks;
        View llAbsentView;
        TextView btnViewAttechment;
        TextView btnEdit;
        TextView btnDelete;
        TextView btnVoucher;
        View llDataMainView;


        /**
         * Every field is looked up by id in employee_list_for_attendance_row_layout. A missing id
         * leaves that field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtAttandanceType = itemView.findViewById(R.id.txtAttandanceType);
            txtSrNo = itemView.findViewById(R.id.txtSrNo);
            txtEndTime = itemView.findViewById(R.id.txtEndTime);
            txtEmpNumber = itemView.findViewById(R.id.txtEmpNumber);
            txtIsTemprary = itemView.findViewById(R.id.txtIsTemprary);

            llEmployee = itemView.findViewById(R.id.llEmployee);
            llEmployeeNo = itemView.findViewById(R.id.llEmployeeNo);
            llIsTemprary = itemView.findViewById(R.id.llIsTemprary);
            mEdtNOOfHours = itemView.findViewById(R.id.edtNOOfHours);
            mEdtRemarks = itemView.findViewById(R.id.edtRemarks);
            mChkIsAbsent = itemView.findViewById(R.id.chkIsAbsent);
            mChkIsPresent = itemView.findViewById(R.id.chkIsPresent);
            chkProblems = itemView.findViewById(R.id.chkProblems);
            edtLeaveType = itemView.findViewById(R.id.edtLeaveType);
            edtLeaveRemarks = itemView.findViewById(R.id.edtLeaveRemarks);
            llAbsentView = itemView.findViewById(R.id.llAbsentView);

            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnVoucher = itemView.findViewById(R.id.btnVoucher);
            llDataMainView = itemView.findViewById(R.id.ll_MainView);


        }
    }

    /**
     * Shows a radio choice of none, personal leave or company leave for the row at position. The
     * choice is written into that item in mFilterList, and the list is rebound. The chosen id also
     * becomes the row's status code.
     */
    public void showLeaveTypeDialog(int position, String leaveTypeId) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.leave_type_dialog_layout, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();

            ProgressBar progressBar = dialogView.findViewById(R.id.dialogProgressbar);

            RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroupLeave);
            RadioButton rBtnNone = dialogView.findViewById(R.id.rBtnNone);
            RadioButton rBtnCL = dialogView.findViewById(R.id.rBtnCL);
            RadioButton rBtnPL = dialogView.findViewById(R.id.rBtnPL);

            // Leave ids "1", "2" and "3" check none, P.L. and C.L. A missing id defaults to none.
            // Any other id leaves nothing checked.
            if (leaveTypeId != null && !leaveTypeId.isEmpty()) {
                if (leaveTypeId.equalsIgnoreCase("1")) {
                    rBtnNone.setChecked(true);
                } else if (leaveTypeId.equalsIgnoreCase("2")) {
                    rBtnPL.setChecked(true);
                } else if (leaveTypeId.equalsIgnoreCase("3")) {
                    rBtnCL.setChecked(true);
                }
            } else {
                rBtnNone.setChecked(true);
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Choosing none sets leave id "1" and status "1", so the row becomes absent.
                    // C.L. uses "3" for both and P.L. uses "2" for both, matching the status codes
                    // read during binding.
                    if (i == R.id.rBtnNone) {
                        mFilterList.get(position).setLeaveTypeId("1");
                        mFilterList.get(position).setLeaveTypeName("");
                        mFilterList.get(position).setIsAbsentPresent("1");
                        alertDialog.dismiss();
                    } else if (i == R.id.rBtnCL) {
                        mFilterList.get(position).setLeaveTypeId("3");
                        mFilterList.get(position).setLeaveTypeName("C.L");
                        mFilterList.get(position).setIsAbsentPresent("3");
                        alertDialog.dismiss();
                    } else if (i == R.id.rBtnPL) {
                        mFilterList.get(position).setLeaveTypeId("2");
                        mFilterList.get(position).setLeaveTypeName("P.L");
                        mFilterList.get(position).setIsAbsentPresent("2");
                        alertDialog.dismiss();
                    }
                    // The rebind runs on any check change, and the status branch then replaces the
                    // dialog's leave-type name with its own text.
                    notifyDataSetChanged();
                }
            });

            // The close icon dismisses without changing the item. The outer catch only prints the
            // stack trace if inflation or a lookup fails.
            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

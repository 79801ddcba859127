/*
 * Shows a supervisor's machines for one attendance date as RecyclerView rows. Each row is tinted
 * by its employee and attendance state and filled with machine, shift, unit, supervisor and
 * head-count details. The constructor keeps the caller's list as both the full list and the
 * displayed list. getFilter replaces only the displayed list, and every binding, count and click
 * reads from that displayed list. Tapping a row opens the attendance employee list, and the edit
 * button opens the production report list; both screens receive the row's data object and the date
 * given to the constructor.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.hr.EmployeeListForAttendanceActivitiy;
import com.ant.jashpackaging.activity.hr.ProductionReportListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Filterable so a search box can narrow the rows. Because the filter swaps mFilterList
 * and then calls notifyDataSetChanged, adapter positions always index the filtered list, never the
 * full one.
 */
public class MachineListForSuperVisorAdapter extends RecyclerView.Adapter<MachineListForSuperVisorAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered rows. The search filter always scans this list, and an empty query restores
     * it as the displayed list.
     */
    private ArrayList<MachineListForSuperVisorModel.DataList> mList = new ArrayList<>();
    /**
     * Rows actually shown. It starts as the very same object as mList, and getItemCount,
     * onBindViewHolder and both click handlers index into it.
     */
    private ArrayList<MachineListForSuperVisorModel.DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    /**
     * Attendance date passed on unchanged to both opened screens. The employee list gets it under
     * the key AttendanceDate and the production report gets it under the key Date.
     */
    private String mAttandanceDate = "";

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it show up here
     * after the next notify call.
     */
    public MachineListForSuperVisorAdapter(Activity mContext, ArrayList<MachineListForSuperVisorModel.DataList> arrayList,String AttandanceDate) {
        this.mContext = mContext;
        this.mList = arrayList;
        this.mFilterList = mList;
        this.mAttandanceDate = AttandanceDate;
    }

    public void deleteCartItemListner(DeleteDataListner mListner) {
        this.mDeleteItem = mListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context ctx = parent.getContext();
        final View sView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.machine_list_for_supervisior_row_layout, parent, false);

        viewinflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new ViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            // Any exception thrown below is caught and logged at the end of this method, which
            // leaves the row bound only up to the failing step.
            if (mFilterList != null) {

                final MachineListForSuperVisorModel.DataList item = mFilterList.get(position);

                // Background priority is: a TotalEmployee of "0" wins over any attendance flag,
                // then IsAttendanceDone "1", then "2", and otherwise white. For example,
                // TotalEmployee "0" with IsAttendanceDone "1" gives color444, while "5" with "2"
                // gives color222. Every branch sets a colour, because a recycled holder would
                // otherwise keep the previous row's background.
                if (item.getTotalEmployee() != null && !item.getTotalEmployee().isEmpty() && item.getTotalEmployee().equalsIgnoreCase("0")) {
                    holder.llMainSubBG.setBackgroundColor(mContext.getResources().getColor(R.color.color444));
                } else if (item.getIsAttendanceDone() != null && !item.getIsAttendanceDone().isEmpty() && item.getIsAttendanceDone().equalsIgnoreCase("1")) {
                    holder.llMainSubBG.setBackgroundColor(mContext.getResources().getColor(R.color.color555));
                } else if (item.getIsAttendanceDone() != null && !item.getIsAttendanceDone().isEmpty() && item.getIsAttendanceDone().equalsIgnoreCase("2")) {
                    holder.llMainSubBG.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                } else {
                    holder.llMainSubBG.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // Each text field follows the same pattern: either show its layout with ": " plus
                // the HTML-decoded value, or hide it and reset the text to ":-" so a recycled
                // holder does not show another machine's value. Concatenating the Spanned with a
                // String keeps only its plain text, so HTML tags are stripped rather than styled.
                if (item.getMachineName() != null && !item.getMachineName().isEmpty()) {
                    holder.llMachineName.setVisibility(View.VISIBLE);
                    holder.txtName.setText(": " + Html.fromHtml(item.getMachineName()));
                } else {
                    holder.txtName.setText(":-");
                    holder.llMachineName.setVisibility(View.GONE);
                }

                // Machine code has no ": " prefix, and it is the text view itself that is hidden
                // here, not llMachineCode.
                if (item.getMachineCode() != null && !item.getMachineCode().isEmpty()) {
                    holder.txtMachineCode.setVisibility(View.VISIBLE);
                    holder.txtMachineCode.setText(Html.fromHtml(item.getMachineCode()));
                } else {
                    holder.txtMachineCode.setText("");
                    holder.txtMachineCode.setVisibility(View.GONE);
                }

                if (item.getMachineType() != null && !item.getMachineType().isEmpty()) {
                    holder.llMachineType.setVisibility(View.VISIBLE);
                    holder.txtMachineType.setText(": " + Html.fromHtml(item.getMachineType()));
                } else {
                    holder.txtMachineType.setText(":-");
                    holder.llMachineType.setVisibility(View.GONE);
                }

                if (item.getShiftName() != null && !item.getShiftName().isEmpty()) {
                    holder.llShift.setVisibility(View.VISIBLE);
                    holder.txtShift.setText(": " + Html.fromHtml(item.getShiftName()));
                } else {
                    holder.txtShift.setText(":-");
                    holder.llShift.setVisibility(View.GONE);
                }

                if (item.getMachineShiftCategoryName() != null && !item.getMachineShiftCategoryName().isEmpty()) {
                    holder.llMachineShiftCategory.setVisibility(View.VISIBLE);
                    holder.txtShiftCategory.setText(": " + Html.fromHtml(item.getMachineShiftCategoryName()));
                } else {
                    holder.txtShiftCategory.setText(":-");
                    holder.llMachineShiftCategory.setVisibility(View.GONE);
                }

                // Total employees is still shown when it is "0"; that value only changes the
                // background chosen above.
                if (item.getTotalEmployee() != null && !item.getTotalEmployee().isEmpty()) {
                    holder.llEmployee.setVisibility(View.VISIBLE);
                    holder.txtTotalEmployee.setText(": " + Html.fromHtml(item.getTotalEmployee()));
                } else {
                    holder.txtTotalEmployee.setText(":-");
                    holder.llEmployee.setVisibility(View.GONE);
                }



                // Present count is hidden when it is "0", unlike total employees. The same "0"
                // still appears as "Present : 0" in txtPresentDays further down.
                if (item.getNoOfPresentEmployees() != null && !item.getNoOfPresentEmployees().isEmpty() && !item.getNoOfPresentEmployees().equalsIgnoreCase("0")) {
                    holder.llPresentEmployee.setVisibility(View.VISIBLE);
                    holder.txtPresentCount.setText(": " + Html.fromHtml(item.getNoOfPresentEmployees()));
                } else {
                    holder.txtPresentCount.setText(":-");
                    holder.llPresentEmployee.setVisibility(View.GONE);
                }

                // Leave, company leave and absent employees are all counted as absent
                int TotalAbsent = 0;
                // Each count is parsed only when present, so a missing part counts as zero. For
                // example, leave "2", company leave "1" and absent "3" give 6. A non-numeric value
                // makes Integer.parseInt throw NumberFormatException, which the outer catch logs,
                // and the fields after this point are then not bound for that row.
                if (item.getNoOfOnLeaveEmployees() != null && !item.getNoOfOnLeaveEmployees().isEmpty()) {
                    TotalAbsent = Integer.parseInt(item.getNoOfOnLeaveEmployees());
                }
                if (item.getNoOfOnCompanyLeaveEmployees() != null && !item.getNoOfOnCompanyLeaveEmployees().isEmpty()) {
                    TotalAbsent = TotalAbsent + Integer.parseInt(item.getNoOfOnCompanyLeaveEmployees());
                }
                if (item.getNoOfAbsentEmployees() != null && !item.getNoOfAbsentEmployees().isEmpty()) {
                    TotalAbsent = TotalAbsent + Integer.parseInt(item.getNoOfAbsentEmployees());
                }

                // The absent line appears only for a positive sum, shown as ": 6" for the example
                // above. When all three parts are zero or missing, it is hidden.
                if (TotalAbsent > 0) {
                    holder.llAbsentEmployee.setVisibility(View.VISIBLE);
                    holder.txtAbsentCount.setText(": " + TotalAbsent);
                } else {
                    holder.txtAbsentCount.setText(":-");
                    holder.llAbsentEmployee.setVisibility(View.GONE);
                }

                if (item.getSuperVisiorName() != null && !item.getSuperVisiorName().isEmpty()) {
                    holder.llSuperVisior.setVisibility(View.VISIBLE);
                    holder.txtSuperVisior.setText(": " + Html.fromHtml(item.getSuperVisiorName()));
                } else {
                    holder.txtSuperVisior.setText(":-");
                    holder.llSuperVisior.setVisibility(View.GONE);
                }

                if (item.getUnitName() != null && !item.getUnitName().isEmpty()) {
                    holder.llUnit.setVisibility(View.VISIBLE);
                    holder.txtUnitName.setText(": " + Html.fromHtml(item.getUnitName()));
                } else {
                    holder.txtUnitName.setText(":-");
                    holder.llUnit.setVisibility(View.GONE);
                }

                // The four day-count labels are never hidden. A missing or empty value just clears
                // the text, and any other value, including "0", is shown as its raw string.
                if (item.getNoOfPresentEmployees() != null && !item.getNoOfPresentEmployees().isEmpty()) {
                    holder.txtPresentDays.setText("Present : " + item.getNoOfPresentEmployees());
                } else {
                    holder.txtPresentDays.setText("");
                }

                if (item.getNoOfAbsentEmployees() != null && !item.getNoOfAbsentEmployees().isEmpty()) {
                    holder.txtAbsentDays.setText("Absent : " + item.getNoOfAbsentEmployees());
                } else {
                    holder.txtAbsentDays.setText("");
                }

                if (item.getNoOfOnLeaveEmployees() != null && !item.getNoOfOnLeaveEmployees().isEmpty()) {
                    holder.txtLeaveDays.setText("P.L : " + item.getNoOfOnLeaveEmployees());
                } else {
                    holder.txtLeaveDays.setText("");
                }

                if (item.getNoOfOnCompanyLeaveEmployees() != null && !item.getNoOfOnCompanyLeaveEmployees().isEmpty()) {
                    holder.txtCompanyLeaveDays.setText("C.L : " + item.getNoOfOnCompanyLeaveEmployees());
                } else {
                    holder.txtCompanyLeaveDays.setText("");
                }

                // Listeners are reassigned on every bind so that a recycled holder opens the
                // current row. The handler uses the bind-time position to fetch the row from
                // mFilterList and passes it as Serializable, so the model class must implement
                // Serializable or the cast throws. Afterwards it calls onClickAnimation, which
                // requires the hosting Activity to be a BaseActivity.
                holder.llDataMainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, EmployeeListForAttendanceActivitiy.class);
                        intent.putExtra("AttendanceDate", mAttandanceDate);
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();

                    }
                });

                // Opens the production report list with the same row object, but here the date
                // goes under the key Date rather than AttendanceDate.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ProductionReportListActivitiy.class);
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        intent.putExtra("Date", mAttandanceDate);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        } catch (Exception e) {
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the filtered list, so the item count changes as soon as a filter result is published.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on every call. The filtering step only builds the result,
        // and publishResults assigns it to mFilterList before refreshing.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's background thread, so it only reads mList and builds a new
                // list; the result is published separately on the UI thread.
                String searchString = charSequence.toString();
                // Defaults to the current displayed list, so if matching throws, the previous
                // filter result stays on screen.
                ArrayList<MachineListForSuperVisorModel.DataList> resultList = mFilterList;
                if (searchString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<MachineListForSuperVisorModel.DataList> filteredList = new ArrayList<>();
                        for (MachineListForSuperVisorModel.DataList loadmodel : mList) {
                            // && binds tighter than ||, so each of the four fields is tested on
                            // its own: it must be non-null, non-empty, and contain the query
                            // case-insensitively. For example, "cut" matches a machine named
                            // "Cutter" or a shift category containing "CUT". Total employees is
                            // matched as text, so "1" matches "12".
                            if (loadmodel.getMachineName() != null && !loadmodel.getMachineName().isEmpty() && loadmodel.getMachineName().toLowerCase().contains(searchString.toLowerCase())
                                    || loadmodel.getShiftName() != null && !loadmodel.getShiftName().isEmpty() && loadmodel.getShiftName().toLowerCase().contains(searchString.toLowerCase())
                                    || loadmodel.getTotalEmployee() != null && !loadmodel.getTotalEmployee().isEmpty() && loadmodel.getTotalEmployee().toLowerCase().contains(searchString.toLowerCase())
                                    ||loadmodel.getMachineShiftCategoryName() != null && !loadmodel.getMachineShiftCategoryName().isEmpty()
                                    && loadmodel.getMachineShiftCategoryName().toLowerCase().contains(searchString.toLowerCase())) {

                                filteredList.add(loadmodel);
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
                // Replaces the displayed list wholesale; filtering never changes mList.
                mFilterList = (ArrayList<MachineListForSuperVisorModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up every view once per holder. Some fields point at ids that differ from their names:
     * the shift text is R.id.txtNumber and the total-employee text is R.id.txtEndTime.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtMachineCode, txtMachineType, txtShift, txtTotalEmployee, txtUnitName, txtSuperVisior,
                txtPresentCount, txtAbsentCount, btnViewAttechment, btnEdit, btnDelete,
                txtPresentDays, txtAbsentDays, txtLeaveDays, txtCompanyLeaveDays, txtShiftCategory;

        View llMachineName, llMachineType, llMachineCode, llShift, llEmployee, llUnit, llSuperVisior, llPresentEmployee, llAbsentEmployee, llDataMainView, llMainSubBG, llMachineShiftCategory;

        public ViewHolder(View view) {
            super(view);

            txtName = view.findViewById(R.id.txtName);
            txtMachineCode = view.findViewById(R.id.txtMachineCode);
            txtMachineType = view.findViewById(R.id.txtMachineType);
            txtShift = view.findViewById(R.id.txtNumber);
            txtTotalEmployee = view.findViewById(R.id.txtEndTime);
            txtUnitName = view.findViewById(R.id.txtUnitName);
            txtSuperVisior = view.findViewById(R.id.txtSuperVisior);
            txtPresentCount = view.findViewById(R.id.txtPresentCount);
            txtAbsentCount = view.findViewById(R.id.txtAbsentCount);
            txtShiftCategory = view.findViewById(R.id.txtShiftCategory);

            llMachineName = view.findViewById(R.id.llMachineName);
            llMachineType = view.findViewById(R.id.llMachineType);
            llMachineCode = view.findViewById(R.id.llMachineCode);
            llShift = view.findViewById(R.id.llShift);
            llMachineShiftCategory = view.findViewById(R.id.llMachineShiftCategory);
            llEmployee = view.findViewById(R.id.llEmployee);
            llUnit = view.findViewById(R.id.llUnit);
            llSuperVisior = view.findViewById(R.id.llSuperVisior);
            llPresentEmployee = view.findViewById(R.id.llPresentEmployee);
            llAbsentEmployee = view.findViewById(R.id.llAbsentEmployee);
            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);

            btnEdit = view.findViewById(R.id.btnEdit);
            // The edit button is made visible regardless of the layout's default.
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete = view.findViewById(R.id.btnDelete);
            llDataMainView = view.findViewById(R.id.ll_MainView);
            llMainSubBG = view.findViewById(R.id.llMainSubBG);


            txtPresentDays = view.findViewById(R.id.txtPresentDays);
            txtAbsentDays = view.findViewById(R.id.txtAbsentDays);
            txtLeaveDays = view.findViewById(R.id.txtLeaveDays);
            txtCompanyLeaveDays = view.findViewById(R.id.txtCompanyLeaveDays);
        }
    }

}

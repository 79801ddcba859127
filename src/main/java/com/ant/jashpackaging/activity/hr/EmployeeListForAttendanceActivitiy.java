/*
 * Shows the employees of one machine shift for one date and lets each row's attendance be edited
 * and saved together. The date and the machine-shift detail come from the launching intent. The
 * rows live in one list that is handed to the adapter: each fetch clears and refills that list in
 * place and then notifies the adapter, and the save button checks and serializes the same rows the
 * adapter edits. Swipe-to-refresh and a broadcast received while the screen is resumed both reload
 * the list. A successful save broadcasts the machine shift id and closes the screen.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.EmployeeListForAttendanceAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeWorkListForMachineModel;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes one date's attendance of the employees of one machine shift: each row is marked present
 * (with hours), absent or on leave, and the whole list is saved at once.
 */
public class EmployeeListForAttendanceActivitiy extends BaseActivity {
    static final String tag = "EmployeeListForAttendanceActivitiy";

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private TextView mNoRecord, mTxtRecordCount, mBtnSave;
    private EmployeeListForAttendanceAdapter mAdapter;
    /**
     * Passed to the adapter at creation and only ever cleared and refilled, never reassigned, so
     * the adapter, the hours check and the JSON sent on save all work on the same row objects.
     */
    private ArrayList<EmployeeWorkListForMachineModel.DataList> mEmployeeArrayList = new ArrayList<>();
    private MachineListForSuperVisorModel.DataList mDataDetail;
    private BroadcastReceiver mRecevier;
    /**
     * Stay empty when the intent carries no extras or no detail, and the list and save requests
     * are then sent with these empty values.
     */
    private String mAttendanceDate = "", mMachineShiftId = "", mUnitId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_list_for_attendance_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mAttendanceDate = getIntent().getExtras().getString("AttendanceDate", "");
            // A failed cast of the serializable extra is caught here, which leaves mDataDetail
            // null and both ids empty rather than crashing the screen.
            try {
                mDataDetail = (MachineListForSuperVisorModel.DataList) getIntent().getSerializableExtra("DataDetail");
                if (mDataDetail != null) {
                    mMachineShiftId = mDataDetail.getMachineShiftId();
                    mUnitId = mDataDetail.getUnitId();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before getEmployeeList, which uses the progress bar, adapter and swipe
        // layout that init creates. The extras must be read first because the adapter receives
        // mUnitId.
        init();
        getEmployeeList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Attendance " + mAttendanceDate);
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mBtnSave = findViewById(R.id.btnCreateTrip);
            TextView txtMachineName = findViewById(R.id.txtMachineName);
            if (mDataDetail != null && mDataDetail.getMachineName() != null) {
                txtMachineName.setText(mDataDetail.getMachineName() + (mDataDetail.getShiftName() != null ? " - " + mDataDetail.getShiftName() : ""));
            }

            mRecycleView.setLayoutManager(new GridLayoutManager(this, 1));
            mAdapter = new EmployeeListForAttendanceAdapter(this, mEmployeeArrayList, mUnitId);
            mRecycleView.setAdapter(mAdapter);

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // When offline getEmployeeList is not called, so the refresh spinner has to be
                    // stopped here or it would keep spinning.
                    if (isOnline()) {
                        getEmployeeList();
                    } else {
                        noNetworkActivity(EmployeeListForAttendanceActivitiy.this, "Home");
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(EmployeeListForAttendanceActivitiy.this);
                    // Saving an empty list is refused, so the server never receives an empty JSON
                    // array.
                    if (mEmployeeArrayList.isEmpty()) {
                        Common.showToast(EmployeeListForAttendanceActivitiy.this, "No employee to take attendance");
                        return;
                    }
                    // Only rows whose IsAbsentPresent is "0" need hours. For example, if such a
                    // row has NoOfHours "", saving stops at the first of those rows and the toast
                    // names that employee; rows in any other state skip this check.
                    for (EmployeeWorkListForMachineModel.DataList row : mEmployeeArrayList) {
                        if ("0".equals(row.getIsAbsentPresent()) && (row.getNoOfHours() == null || row.getNoOfHours().isEmpty())) {
                            Common.showToast(EmployeeListForAttendanceActivitiy.this, "Please enter No of Hours of " + row.getEmployeeName());
                            return;
                        }
                    }
                    getSaveAttendance();
                }
            });

            // Created here but registered only in onResume and unregistered in onPause, so the
            // update broadcast reloads the list only while this screen is in the foreground.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isOnline()) {
                        getEmployeeList();
                    }
                }
            };
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getEmployeeList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetEmployeeListForWork(getUserId_2(), mMachineShiftId, mAttendanceDate).enqueue(new Callback<EmployeeWorkListForMachineModel>() {
                    @Override
                    public void onResponse(Call<EmployeeWorkListForMachineModel> call, Response<EmployeeWorkListForMachineModel> response) {
                        EmployeeWorkListForMachineModel output = response.body();
                        // The list is cleared for every response, including one with no body or a
                        // flag other than "1", so rows from an earlier load never stay on screen
                        // after a failed reload.
                        mEmployeeArrayList.clear();
                        if (output != null && "1".equalsIgnoreCase(output.getResponse()) && output.getData() != null && output.getData().getDataList() != null) {
                            mEmployeeArrayList.addAll(output.getData().getDataList());
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mEmployeeArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mEmployeeArrayList.size());
                        } else {
                            // The server message is rendered as HTML only when it is non-empty;
                            // otherwise the no-record view keeps whatever text it already had.
                            if (output != null && output.getMessage() != null && !output.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(output.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<EmployeeWorkListForMachineModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network failure leaves the current rows and visibility untouched and
                        // only hides the progress bar before moving on.
                        webServicesNotWorkingActivity(EmployeeListForAttendanceActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs right after the call is enqueued, so the swipe indicator stops before the
            // response arrives, and the progress bar covers the wait instead.
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Sends every row as one JSON array; on success the supervisor's machine list is told which
     * machine shift changed.
     */
    private void getSaveAttendance() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Gson writes every row, including the attendance state and hours set through the
                // adapter, as one JSON array string sent as a single parameter.
                String attendanceData = new Gson().toJson(mEmployeeArrayList);
                callRetrofitServices().GetSaveEmployeeWorkAttendance(getUserId_2(), mMachineShiftId, mAttendanceDate, getSuperVisiorUserId(),
                        mUnitId, attendanceData, "").enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel output = response.body();
                        // The server message is shown whether or not the save succeeded.
                        if (output != null && output.getMessage() != null && !output.getMessage().isEmpty()) {
                            Common.showToast(EmployeeListForAttendanceActivitiy.this, output.getMessage());
                        }
                        // Only result flag "1" (compared case-insensitively) broadcasts and closes
                        // the screen; any other flag leaves the edited rows in place so the user
                        // can try again.
                        if (output != null && "1".equalsIgnoreCase(output.getResultflag())) {
                            Intent intent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in
                            // stopped packages as well.
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(getString(R.string.broadcast_Machine_List_For_SuperVisor_Update));
                            intent.putExtra("MachineShiftId", mMachineShiftId);
                            sendBroadcast(intent);
                            finish();
                            onBackClickAnimation();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failed save shows no message and keeps the edited rows, so pressing
                        // save again resends them.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; each resume registers the receiver once and each
        // pause removes it.
        registerReceiver(mRecevier, new IntentFilter(getString(R.string.broadcast_Employee_Attendance_Update)));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mRecevier);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow is routed through onBackPressed so it closes the screen with the
        // same animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

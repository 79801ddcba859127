/*
 * Shows the leave records of one employee, whose id, title and unit arrive as intent extras, and
 * lets the user add, refresh, search and print them. Every reload goes through
 * getEmployeeLeaveList, triggered on start, by swipe-to-refresh, by a successful delete in the
 * adapter and by a local broadcast. Each reload refills mLeaveArrayList in place; this is the same
 * list object the adapter displays. Rows the user has checked are gathered by the print button
 * into a report URL, which opens in WebViewActivity. When the screen was opened from a
 * notification, going back first routes to the home page.
 */
package com.ant.jashpackaging.activity.employee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.EmployeeLeaveListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.EmployeeLeaveListModel;
import com.ant.jashpackaging.model.EmployeeListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeLeaveListActivitiy extends BaseActivity {

    static final String tag = "EmployeeLeaveListActivitiy";
    private EmployeeLeaveListAdapter mAdapter;
    private TextView mBtnAddNew, mBtnPrintNow, mTxtRecordCount, mNoRecord;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private ProgressBar mProgressbar;
    private GridLayoutManager mGridLayoutManager;
    private EmployeeListModel.DataList mEmployeeDetail;
    private BroadcastReceiver mRecevier;
    /**
     * The adapter receives this exact list in init(), so reloads change it with clear/addAll and
     * never reassign it; a new list would leave the adapter showing stale rows.
     */
    private ArrayList<EmployeeLeaveListModel.DataList> mLeaveArrayList = new ArrayList<>();
    /**
     * Each defaults to "", so later checks treat a missing extra as empty rather than null.
     */
    private String mIsFromNotification = "", mTitle = "", mEmployeeId = "", mUnitId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mEmployeeId = getIntent().getExtras().getString("EmployeeId", "");
            try {
                // The cast sits inside its own try, so a missing or wrong-type "EmployeeDetails"
                // extra is logged and mUnitId simply stays "".
                mEmployeeDetail = (EmployeeListModel.DataList) getIntent().getSerializableExtra("EmployeeDetails");
                if (mEmployeeDetail != null && mEmployeeDetail.getUnitid() != null && !mEmployeeDetail.getUnitid().isEmpty()) {
                    mUnitId = mEmployeeDetail.getUnitid();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init() must run first because the fetch uses mProgressbar, mAdapter and mSwipeLayout,
        // which init() assigns.
        init();
        getEmployeeLeaveList();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter intentFilter = new IntentFilter(
                    getString(R.string.broadcast_employee_leave_Update));
            // mRecevier is built in init() during onCreate, which always precedes onResume, so it
            // is non-null by the time it is registered for the leave-update broadcast.
            registerReceiverOnce(mRecevier, intentFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Employee Leave List");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // A grid with a span count of one lays the rows out as a single column.
            mGridLayoutManager = new GridLayoutManager(EmployeeLeaveListActivitiy.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // Employee and unit ids are fixed at construction, so they must be read from the
            // extras before init() runs.
            mAdapter = new EmployeeLeaveListAdapter(EmployeeLeaveListActivitiy.this, mLeaveArrayList, mEmployeeId, mUnitId);
            mRecycleView.setAdapter(mAdapter);

            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mBtnPrintNow = findViewById(R.id.btnPrintNow);
            // The print button is hidden by default in this shared layout, so it is made visible
            // only for this screen.
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Leave");

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewLeaveActivity.class);
                        intent.putExtra("EmployeeId", mEmployeeId);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(EmployeeLeaveListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getEmployeeLeaveList();
                        } else {
                            noNetworkActivity(EmployeeLeaveListActivitiy.this, "Home");
                            // Offline, the refresh indicator is stopped here because no fetch will
                            // run to stop it.
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    // The list is reloaded only when the adapter reports that a delete succeeded.
                    if (isDeleted) {
                        getEmployeeLeaveList();
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // The list is emptied and the adapter notified before the fetch, so
                            // old rows disappear at once instead of lingering until the response
                            // arrives.
                            mLeaveArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getEmployeeLeaveList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()) {
                        try {
                            String CheckId = "", mURL = "";
                            // Collects the ids of checked rows as a comma-terminated string; rows
                            // with leave ids 5 and 9 checked give "5,9,", which passes through
                            // removeLastComma before it goes into the URL.
                            for (int i = 0; i < mLeaveArrayList.size(); i++) {
                                if (mLeaveArrayList.get(i).getIsCheck() != null && !mLeaveArrayList.get(i).getIsCheck().isEmpty() &&
                                        mLeaveArrayList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                                    CheckId += mLeaveArrayList.get(i).getEmployeeLeaveId() + ",";
                                }
                            }
                            // A numeric user id of 4 or less selects the URL_TEST base and
                            // anything else selects URL_LIVE; a non-numeric id makes parseInt
                            // throw, and the catch below only prints the stack trace.
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                mURL = Constants.URL_TEST + "ReportDetail/EmployeeLeaveDetails?UserId=" + getUserId_2() + "&EmpId=" + mEmployeeId + "&LeaveIds=" + BaseActivity.removeLastComma(CheckId);
                            } else {
                                mURL = Constants.URL_LIVE + "ReportDetail/EmployeeLeaveDetails?UserId=" + getUserId_2() + "&EmpId=" + mEmployeeId + "&LeaveIds=" + BaseActivity.removeLastComma(CheckId);
                            }
                            Common.showLog("URL:: ", mURL);
                            // The URL is built even when nothing is checked, but the web view
                            // opens only when at least one id was collected.
                            if (CheckId != null && !CheckId.isEmpty()) {
                                Intent intent = new Intent(EmployeeLeaveListActivitiy.this, WebViewActivity.class);
                                intent.putExtra("isFromActivity", "Other");
                                intent.putExtra("url", mURL);
                                intent.putExtra("HTitle", "Employee Leave PrintView");
                                startActivity(intent);
                                onClickAnimation();
                            } else {
                                Common.showToast(EmployeeLeaveListActivitiy.this, "Please Select atleast one item(s)");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Common.showToast(EmployeeLeaveListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception ex) {
            Common.showLog("EmployeeLeaveListActivitiy" + "init()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        // The search item's action view must be a SearchView from androidx.appcompat, or this cast
        // fails.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke is passed to the adapter's filter, so filtering happens as the
                // user types; submitting does nothing extra.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        try {
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getEmployeeLeaveList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetEmployeeLeaveList(getUserId_2(), mEmployeeId).enqueue(new Callback<EmployeeLeaveListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeLeaveListModel> call, Response<EmployeeLeaveListModel> response) {
                        EmployeeLeaveListModel resObj = response.body();
                        try {
                            // The list is cleared before the result flag is checked, so a response
                            // whose flag is not "1" also leaves the list empty and leads to the
                            // no-record view below.
                            mLeaveArrayList.clear();
                            if (resObj != null && resObj.getResponse() != null && !resObj.getResponse().isEmpty() &&
                                    resObj.getResponse().equalsIgnoreCase("1")) {
                                if (resObj.getData() != null && resObj.getData().getDataList() != null) {
                                    mLeaveArrayList.addAll(resObj.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // With 3 rows loaded, the count label reads "Total Count : 3"; with none,
                        // the label is blanked and the server message, if any, is shown instead.
                        if (mLeaveArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mLeaveArrayList.size());
                        } else {
                            if (resObj != null && resObj.getMessage() != null && !resObj.getMessage().isEmpty()) {
                                // The message is parsed as HTML, so markup sent by the server is
                                // rendered rather than shown as text.
                                mNoRecord.setText(Html.fromHtml(resObj.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<EmployeeLeaveListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(EmployeeLeaveListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(EmployeeLeaveListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // The finally block runs once the request is queued or refused, not when the response
            // arrives, so the swipe indicator stops early and mProgressbar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty "IsFromNotification" extra means the screen may have no parent in the back
        // stack, so HomePage runs before the normal back handling.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

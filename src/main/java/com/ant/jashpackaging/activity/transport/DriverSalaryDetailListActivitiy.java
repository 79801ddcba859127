/*
 * Shows one employee's driver salary detail records as a searchable list, loaded from a Retrofit
 * web service. onCreate reads the intent extras, and init then wires up the views, the adapter and
 * the listeners before the first call to getDriverSalaryData. That list field is handed to the
 * adapter once and refilled in place on every load. Reloads come from swipe-to-refresh, the
 * adapter's delete callback and a broadcast receiver that onResume registers. Back navigation
 * opens the home page first when the screen was opened from a notification.
 */
package com.ant.jashpackaging.activity.transport;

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
import com.ant.jashpackaging.adapter.DriverSalaryDetailListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.DriverListModel;
import com.ant.jashpackaging.model.DriverSalarydetailListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverSalaryDetailListActivitiy extends BaseActivity {
    static final String tag = "DriverSalaryDetailListActivitiy";
    /**
     * The same list instance is passed to the adapter in init, so each load clears and refills it
     * rather than assigning a new list.
     */
    private ArrayList<DriverSalarydetailListModel.DataList> mContractorArrayList = new ArrayList<>();
    private RecyclerView mRecycleView;
    private DriverSalaryDetailListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mNoRecord, mTxtRecordCount, mBtnAddNew;
    private BroadcastReceiver mRecevier;
    /**
     * These start as empty strings so the isEmpty checks in init and onBackPressed still work when
     * the intent carries no extras.
     */
    private String mIsFromNotification = "", mTitle = "";
    /**
     * Sent to the salary service and forwarded to the add screen; it stays empty if the extra is
     * missing.
     */
    private String mEmployeeId = "";
    private DriverListModel.DataList mDriverDetail;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        MyApplication.mActivityList.add(DriverSalaryDetailListActivitiy.this);
        // Each string extra is read with an empty default, so a missing key leaves "" rather than
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mEmployeeId = getIntent().getExtras().getString("EmployeeId", "");
            // The cast sits in its own try so an extra of the wrong type is only logged;
            // mDriverDetail then stays null.
            try {
                mDriverDetail = (DriverListModel.DataList) getIntent().getSerializableExtra("EmployeeDetails");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run first, because the load uses mProgressbar, mAdapter and mSwipeLayout, and
        // init is where they are assigned.
        init();
        getDriverSalaryData();

    }

    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Uses the caller's HTitle when one is given; otherwise it falls back to a fixed
                // title.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Salary Detail List");
                }
            }
            this.mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new DriverSalaryDetailListAdapter(this, mContractorArrayList);
            mRecycleView.setAdapter(mAdapter);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);

            mBtnAddNew.setText("Add New Salary Detail");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add screen receives the same EmployeeId, so records added there belong
                    // to this list.
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewDriverSalaryDetailActivity.class);
                        intent.putExtra("EmployeeId", mEmployeeId);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(DriverSalaryDetailListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getDriverSalaryData();
                        } else {
                            // The refresh spinner is stopped here by hand because
                            // getDriverSalaryData, whose finally block would stop it, is not
                            // called when offline.
                            noNetworkActivity(DriverSalaryDetailListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The list is reloaded only when the adapter reports true; a false result leaves the
            // current rows as they are.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean b) {
                    if (b) {
                        getDriverSalaryData();
                    }
                }
            });

            // On the add/update broadcast the rows are cleared and the adapter notified before the
            // reload, so old entries vanish while the request runs. When offline the broadcast is
            // ignored and the list stays unchanged.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mContractorArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getDriverSalaryData();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };
        } catch (Exception ex) {
            Common.showLog("DriverSalaryDetailListActivitiy" + "init()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat
                .getActionView(searchItem);
        // Each keystroke is passed to the adapter's filter, so results narrow as the user types.
        // Returning false on submit leaves the submit to SearchView's default handling.
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {

                mAdapter.getFilter().filter(newText);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        };
        searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // Handle Toolbar item clicks here.
            int id = item.getItemId();
            // The toolbar up arrow goes through onBackPressed, so the notification case is handled
            // there too; the item is still passed on to super afterwards.
            if (id == android.R.id.home) {
                onBackPressed();
            }

        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts an asynchronous fetch and returns at once. The finally block runs right after
     * enqueue, so the swipe spinner stops as soon as the request is sent, while the progress bar
     * stays up until one of the callbacks hides it.
     */
    public void getDriverSalaryData() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request is keyed by the logged-in user id and mEmployeeId; an empty
                // mEmployeeId is still sent as is.
                Call<DriverSalarydetailListModel> call = this.callRetrofitServices().GetDriverSalaryDetailList(this.getUserId_2(), mEmployeeId);
                call.enqueue(new Callback<DriverSalarydetailListModel>() {
                    @Override
                    public void onResponse(Call<DriverSalarydetailListModel> call, Response<DriverSalarydetailListModel> response) {
                        DriverSalarydetailListModel ol = response.body();
                        try {
                            // The list is cleared before the response is checked, so a reply
                            // without success data leaves it empty.
                            mContractorArrayList.clear();
                            // A load counts as successful only when the response code is "1",
                            // compared case-insensitively; a null body or empty code fails this
                            // check.
                            if (ol != null && ol.getResponse() != null && !ol.getResponse().isEmpty() && ol.getResponse().equalsIgnoreCase("1")) {
                                if (ol.getData() != null && ol.getData().getDataList() != null) {
                                    mContractorArrayList.addAll(ol.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // With, say, three rows the counter reads "Total Count : 3". With none,
                        // the list is hidden, the no-record view is shown and the counter is
                        // blanked.
                        if (mContractorArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mContractorArrayList.size());
                        } else {
                            // The server message is rendered as HTML. An empty or missing message
                            // keeps whatever text the no-record view already has.
                            if (ol != null && ol.getMessage() != null && !ol.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(ol.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<DriverSalarydetailListModel> call, Throwable t) {
                        // On a transport failure the rows are left as they were, and the progress
                        // bar is hidden before the service error screen opens.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DriverSalaryDetailListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty IsFromNotification flag means there is no earlier screen in the app to
        // return to, so the home page is opened before this activity closes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(DriverSalaryDetailListActivitiy.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered once for the salary add/update broadcast action, which
            // triggers a full reload; it is kept while the add screen opened above sends it.
            IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Driver_Salary_Add_Update));
            // Registering in onResume keeps the receiver active while this screen is shown, so
            // adding or updating salary data on the add screen triggers a reload.
            registerReceiverOnce(mRecevier, intentFilter);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

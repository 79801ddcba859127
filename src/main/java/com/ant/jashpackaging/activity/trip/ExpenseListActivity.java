/*
 * Shows the expense entries of one trip in a searchable, pull-to-refresh list, under a header that
 * summarizes the trip object passed in by the launching screen. onCreate reads the intent extras,
 * init wires the views, adapter and listeners, and getExpenseList fetches entries over Retrofit
 * into mTripArrayList. That list is the same object the adapter holds, so it is always cleared and
 * refilled in place. A reload starts from onCreate, from a swipe, from a delete the adapter
 * reports, or from a local broadcast the receiver handles while registered from onResume.
 */
package com.ant.jashpackaging.activity.trip;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ExpenseListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripExpenseListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in these fields; the header views are filled once in init from mDataDetail
 * and never updated afterwards.
 */
public class ExpenseListActivity extends BaseActivity {

    static final String tag = "ExpenseListActivity";
    private RecyclerView mRecycleView;
    private TextView mBtnAddNew;
    /**
     * Passed by reference to ExpenseListAdapter, so reassigning this field instead of clearing and
     * adding would leave the adapter showing a stale list.
     */
    private ArrayList<TripExpenseListModel.TripExpenseList> mTripArrayList = new ArrayList<>();
    private TextView mNoRecord;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private GridLayoutManager mGridLayoutManager;
    private ExpenseListAdapter mAdapter;
    /**
     * Any non-empty value makes onBackPressed call HomePage before closing this screen.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Sent both to the expense list request and to AddExpenseActivity; stays empty if the extra is
     * absent.
     */
    private String mTripId = "";
    private String mIsAuto = "";
    private View mLlHeaderExpenseIncome, llTripStartDate, llTripEndDate, llNoOfDays;
    private TextView txtStartDate,txtEndDate,txtDays,txtKM,txtExpSourceLocation,txtExpDestinationLocation;
    /**
     * Stays null when the extra is missing or is not a TripListModel.DataList; init then leaves
     * the header rows in their layout state.
     */
    private TripListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);
        // Without extras every string keeps its empty default, so the list request still runs,
        // with an empty trip id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsAuto = getIntent().getExtras().getString("IsAuto", "");
            try {
                // A wrongly typed extra throws ClassCastException here, which is caught and
                // logged, leaving mDataDetail null.
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run first: getExpenseList touches mProgressbar, mAdapter and mSwipeLayout,
        // which are only assigned in init.
        init();
        getExpenseList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A missing or empty HTitle extra falls back to the fixed title; the title is only
                // set when an action bar exists.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Trip Expense List");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.expenseList_Screen_event));
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a plain single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);//Column
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new ExpenseListAdapter(this, mTripArrayList);
            mRecycleView.setAdapter(mAdapter);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Expense");
            mLlHeaderExpenseIncome = findViewById(R.id.llHeaderExpenseIncome);
            mLlHeaderExpenseIncome.setVisibility(View.VISIBLE);
            txtStartDate = findViewById(R.id.txtStartDate);
            txtEndDate = findViewById(R.id.txtEndDate);
            txtDays = findViewById(R.id.txtDays);
            txtKM = findViewById(R.id.txtKM);
            llTripStartDate = findViewById(R.id.llTripStartDate);
            llTripEndDate = findViewById(R.id.llTripEndDate);
            llNoOfDays = findViewById(R.id.llNoOfDays);
            txtExpSourceLocation = findViewById(R.id.txtExpSourceLocation);
            txtExpDestinationLocation = findViewById(R.id.txtExpDestinationLocation);
            findViewById(R.id.llDateRange).setVisibility(View.GONE);
            // Each header row below follows the same rule: show the row with ": " plus the value
            // when it is non-empty, otherwise write ":-" and usually hide the row.
            if (mDataDetail != null) {
                if (mDataDetail.getTripStartDate() != null && !mDataDetail.getTripStartDate().isEmpty()) {
                    llTripStartDate.setVisibility(View.VISIBLE);
                    // Concatenating the Spanned result with a String keeps only its plain text, so
                    // HTML tags in the value are stripped rather than rendered; a value "<b>5</b>"
                    // shows as ": 5".
                    txtStartDate.setText(": " + Html.fromHtml(mDataDetail.getTripStartDate()));
                } else {
                    txtStartDate.setText(":-");
                    llTripStartDate.setVisibility(View.GONE);
                }
                if (mDataDetail.getTripEndDate() != null && !mDataDetail.getTripEndDate().isEmpty()) {
                    llTripEndDate.setVisibility(View.VISIBLE);
                    txtEndDate.setText(": " + Html.fromHtml(mDataDetail.getTripEndDate()));
                } else {
                    txtEndDate.setText(":-");
                    llTripEndDate.setVisibility(View.GONE);
                }

                // The row named for number of days is filled with getActualTotalTravelKM, and
                // shown or hidden by that value.
                if (mDataDetail.getActualTotalTravelKM() != null && !mDataDetail.getActualTotalTravelKM().isEmpty()) {
                    llNoOfDays.setVisibility(View.VISIBLE);
                    txtDays.setText(": " + Html.fromHtml(mDataDetail.getActualTotalTravelKM()));
                } else {
                    txtDays.setText(":-");
                    llNoOfDays.setVisibility(View.GONE);
                }

                // Unlike the other rows, the KM row has no visibility change, so it stays as the
                // layout defines it and shows ":-" when empty.
                if (mDataDetail.getTripTotalKM() != null && !mDataDetail.getTripTotalKM().isEmpty()) {
                    txtKM.setText(": " + Html.fromHtml(mDataDetail.getTripTotalKM()));
                } else {
                    txtKM.setText(":-");
                }
                if (mDataDetail.getSourceLocation() != null && !mDataDetail.getSourceLocation().isEmpty()) {
                    txtExpSourceLocation.setVisibility(View.VISIBLE);
                    // Here the Spanned is set directly, so the bold label is rendered as
                    // formatting.
                    txtExpSourceLocation.setText(Html.fromHtml("<b>Source Location : </b>" + mDataDetail.getSourceLocation()));
                } else {
                    txtExpSourceLocation.setText(":-");
                    txtExpSourceLocation.setVisibility(View.GONE);
                }
                if (mDataDetail.getDestinationLocation() != null && !mDataDetail.getDestinationLocation().isEmpty()) {
                    txtExpDestinationLocation.setVisibility(View.VISIBLE);
                    txtExpDestinationLocation.setText(Html.fromHtml("<b>Destination Location : </b>" + mDataDetail.getDestinationLocation()));
                } else {
                    // The destination row stays visible with ":-" when empty, whereas the source
                    // row above is hidden in that case.
                    txtExpDestinationLocation.setVisibility(View.VISIBLE);
                    txtExpDestinationLocation.setText(":-");
                }
            }

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, only a toast is shown and no screen is started.
                    if (isOnline()) {

                        ExpenseListActivity activity = ExpenseListActivity.this;
                        Intent in = new Intent(activity, AddExpenseActivity.class);
                        in.putExtra("TripId", mTripId);
                        in.putExtra("IsAuto", mIsAuto);
                        // Passed even when null, so AddExpenseActivity can receive a null
                        // TripDataList.
                        in.putExtra("TripDataList", mDataDetail);
                        startActivity(in);
                        onClickAnimation();
                    } else {
                        ExpenseListActivity activity = ExpenseListActivity.this;
                        Common.showToast(activity, getString(R.string.msg_connection));
                    }
                }
            });
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getExpenseList();
                        } else {
                            ExpenseListActivity activity = ExpenseListActivity.this;
                            noNetworkActivity(activity, "Home");
                            // Offline, the spinner is stopped here; online, getExpenseList stops
                            // it in its finally block.
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });
            // The adapter reports the outcome of a delete; only a true status triggers a reload
            // from the server.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean status) {
                    if (status) {
                        getExpenseList();
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog("ExpenseListActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        // Filter the list as the search text changes
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Assumes request_list_menu defines action_search with a SearchView action view; otherwise
        // the listener call below throws.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the adapter on each keystroke; returning true marks the change as
                // handled.
                mAdapter.getFilter().filter(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView itself, since filtering
                // already happened on change.
                return false;
            }
        });
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow goes through onBackPressed so the notification case returns to the home
            // screen too.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getExpenseList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request is keyed by getUserId_2 and the trip id; enqueue returns at once and
                // Retrofit delivers the callbacks on the main thread on Android.
                Call<TripExpenseListModel> call = callRetrofitServices().getExpenseList(getUserId_2(), mTripId);
                call.enqueue(new Callback<TripExpenseListModel>() {
                    @Override
                    public void onResponse(Call<TripExpenseListModel> call, Response<TripExpenseListModel> response) {
                        TripExpenseListModel model = response.body();
                        try {
                            // Cleared on every response, so the list ends up empty unless the body
                            // reports Response "1".
                            mTripArrayList.clear();
                            // Success needs Response equal to "1", case-insensitively; an empty
                            // data list still counts as success and yields zero rows.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData() != null && model.getData().getTripExpenseList() != null) {
                                mTripArrayList.addAll(model.getData().getTripExpenseList());
                            }
                                // Only the success branch notifies the adapter.
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Visibility follows the final list size: zero rows hide the list and show
                        // the no-record text.
                        if (mTripArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // A non-empty server message replaces the no-record text; otherwise
                            // the layout's default text stays.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripExpenseListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        ExpenseListActivity activity = ExpenseListActivity.this;
                        // Any transport failure, timeout or parse error, moves to the shared
                        // web-service error screen.
                        webServicesNotWorkingActivity(activity);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as enqueue returns, not when the response arrives, so the swipe spinner
            // stops while mProgressbar still shows loading.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        // A non-empty notification flag opens the home page before the normal back handling.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        // finish after super.onBackPressed closes the activity even if the base back handling did
        // not.
        finish();
        onBackClickAnimation();

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registers on every resume for the action named by the string resource, which lets
            // the receiver work again after it unregisters itself.
            if (mReceiverFilter != null) {
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_expenselist_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called even if the receiver already unregistered itself after a broadcast.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

    // Reloads the expense list once when an update broadcast arrives
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {

        // Only acts when online; an offline broadcast is ignored and the receiver stays registered
        // for the next one.
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mTripArrayList.clear();
                    // Empties the visible list at once so stale rows do not show while the new
                    // request runs.
                    mAdapter.notifyDataSetChanged();
                    getExpenseList();
                    if (mBroadcastManager != null) {
                        // Unregisters itself so a broadcast causes one reload per registration;
                        // the next onResume registers it again.
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };


}

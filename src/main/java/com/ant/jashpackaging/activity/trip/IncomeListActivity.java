/*
 * Shows one trip's income entries in a searchable, swipe-to-refresh list, under a header with that
 * trip's dates, day count, kilometres and source and destination. onCreate reads the intent
 * extras, then init wires up the views, the header and the listeners. Then getIncomeList fetches
 * the entries through the Retrofit service and refills mTripArrayList, the list the adapter
 * displays. The fetch runs again on a swipe, when the adapter reports a delete with a reset, and
 * when a local income-update broadcast arrives after the activity has resumed. Back navigation
 * calls HomePage first when the screen was opened with a notification flag.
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
import com.ant.jashpackaging.adapter.IncomeListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripIncomeListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeListActivity extends BaseActivity {

    static final String tag = "IncomeListActivity";
    /**
     * The adapter is built in init over this same instance, so getIncomeList and the receiver
     * clear and refill it in place and then notify the adapter; replacing the reference would
     * leave the adapter showing the old list.
     */
    private ArrayList<TripIncomeListModel.TripIncomeList> mTripArrayList = new ArrayList<>();
    private IncomeListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecycleView;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mNoRecord, mBtnAddNew;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Each extra defaults to an empty string. mTripId picks the trip whose income is fetched and
     * is passed to AddIncomeActivity with mIsAuto; a non-empty mIsFromNotification changes what
     * back does.
     */
    private String mIsFromNotification = "", mTitle = "", mTripId = "", mIsAuto = "";
    private TextView txtStartDate, txtEndDate, txtDays, txtExpSourceLocation, txtExpDestinationLocation, txtKM;
    private View llTripStartDate, llTripEndDate, llNoOfDays, mLlHeaderExpenseIncome;
    /**
     * Trip summary taken from the serializable "DataList" extra. It stays null when the extra is
     * missing or the cast fails, and then init leaves the header texts as the layout defines them.
     */
    private TripListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inquiry list layout is reused; init relabels its add button and makes the
        // expense/income header visible for this screen.
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsAuto = getIntent().getExtras().getString("IsAuto", "");
            // The cast is guarded, so a "DataList" extra of another type only logs the error and
            // leaves mDataDetail null instead of aborting onCreate.
            try {
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before getIncomeList, because the fetch uses the progress bar, swipe
        // layout and adapter that init looks up and creates.
        init();
        getIncomeList();
    }

    /**
     * Any exception thrown here is only logged, and every setup step after the failing one is
     * skipped.
     */
    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Trip Income List");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.incomeList_Screen_event));
            mBroadcastManager = ((MyApplication) this.getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new IncomeListAdapter(this, mTripArrayList);
            mRecycleView.setAdapter(mAdapter);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Income");
            mLlHeaderExpenseIncome = findViewById(R.id.llHeaderExpenseIncome);
            mLlHeaderExpenseIncome.setVisibility(View.VISIBLE);

            txtStartDate = findViewById(R.id.txtStartDate);
            txtEndDate = findViewById(R.id.txtEndDate);
            txtDays = findViewById(R.id.txtDays);
            txtKM = findViewById(R.id.txtKM);
            llTripStartDate = findViewById(R.id.llTripStartDate);
            llTripEndDate = findViewById(R.id.llTripEndDate);
            llNoOfDays = findViewById(R.id.llNoOfDays);
            // The shared header captions this row "Actual Travel KM"; here it holds the number of days.
            ((TextView) findViewById(R.id.txtDaysTitle)).setText("No Of Days");
            findViewById(R.id.llDateRange).setVisibility(View.GONE);
            txtExpSourceLocation = findViewById(R.id.txtExpSourceLocation);
            txtExpDestinationLocation = findViewById(R.id.txtExpDestinationLocation);
            // Each header value that is non-empty is HTML-parsed and shown after ": " with its row
            // made visible; otherwise the text becomes ":-" and the row is hidden. For example, a
            // NoOfDays of "3" shows ": 3". Kilometres has no row toggle here, so an empty value
            // stays visible as ":-".
            if (mDataDetail != null) {
                if (mDataDetail.getTripStartDate() != null && !mDataDetail.getTripStartDate().isEmpty()) {
                    llTripStartDate.setVisibility(View.VISIBLE);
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
                if (mDataDetail.getNoOfDays() != null && !mDataDetail.getNoOfDays().isEmpty()) {
                    llNoOfDays.setVisibility(View.VISIBLE);
                    txtDays.setText(": " + Html.fromHtml(mDataDetail.getNoOfDays()));
                } else {
                    txtDays.setText(":-");
                    llNoOfDays.setVisibility(View.GONE);
                }
                if (mDataDetail.getTripTotalKM() != null && !mDataDetail.getTripTotalKM().isEmpty()) {
                    txtKM.setText(": " + Html.fromHtml(mDataDetail.getTripTotalKM()));
                } else {
                    txtKM.setText(":-");
                }
                if (mDataDetail.getSourceLocation() != null && !mDataDetail.getSourceLocation().isEmpty()) {
                    txtExpSourceLocation.setVisibility(View.VISIBLE);
                    // Source and destination carry their own bold label inside the HTML, so they
                    // get no ": " prefix.
                    txtExpSourceLocation.setText(Html.fromHtml("<b>Source Location : </b>" + mDataDetail.getSourceLocation()));
                } else {
                    txtExpSourceLocation.setText(":-");
                    txtExpSourceLocation.setVisibility(View.GONE);
                }

                if (mDataDetail.getDestinationLocation() != null && !mDataDetail.getDestinationLocation().isEmpty()) {
                    txtExpDestinationLocation.setVisibility(View.VISIBLE);
                    txtExpDestinationLocation.setText(Html.fromHtml("<b>Destination Location : </b>" + mDataDetail.getDestinationLocation()));
                } else {
                    txtExpDestinationLocation.setVisibility(View.GONE);
                    txtExpDestinationLocation.setText(":-");
                }
            }

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline, only a toast is shown. Online, AddIncomeActivity gets the trip id,
                    // the auto flag and the trip summary.
                    if (isOnline()) {
                        Intent intent = new Intent(IncomeListActivity.this, AddIncomeActivity.class);
                        intent.putExtra("TripId", mTripId);
                        intent.putExtra("IsAuto", mIsAuto);
                        intent.putExtra("TripDataList", mDataDetail);
                        startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(IncomeListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });


            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When offline, getIncomeList is not called, so its finally block cannot
                        // stop the spinner; it is stopped here after the no-network screen opens.
                        if (isOnline()) {
                            getIncomeList();
                        } else {
                            noNetworkActivity(IncomeListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The adapter calls back after a delete, and the list is fetched again only when
            // isReset is true.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isReset) {
                    if (isReset) {
                        getIncomeList();
                    }
                }
            });

        } catch (Exception e) {
            Common.showLog("IncomeListActivityinit()", e.getMessage());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Every change to the query text refilters the adapter. Returning false on submit leaves
        // submit handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The up arrow goes through onBackPressed so the notification case applies to it
                // too; the call then still falls through to super.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Online, it shows the progress bar and enqueues an asynchronous request for the current user
     * and mTripId; offline, it shows only a toast. The finally block stops the swipe spinner as
     * soon as the request is queued, before any reply arrives.
     */
    private void getIncomeList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getIncomeList(getUserId_2(), mTripId).enqueue(new Callback<TripIncomeListModel>() {
                    @Override
                    public void onResponse(Call<TripIncomeListModel> call, Response<TripIncomeListModel> response) {
                        TripIncomeListModel model = response.body();
                        try {
                            // The list is cleared before the reply is checked, so any reply whose
                            // response is not "1" (ignoring case) leaves it empty. The adapter is
                            // notified only on the "1" branch.
                            mTripArrayList.clear();
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData() != null && model.getData().getTripIncomeList() != null) {
                                    mTripArrayList.addAll(model.getData().getTripIncomeList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // An empty result hides the list and shows the no-record text. The server
                        // message replaces that text only when it is non-empty; otherwise the
                        // previous text stays.
                        if (mTripArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripIncomeListModel> call, Throwable t) {
                        // When the request fails, the current list contents are left unchanged,
                        // the progress bar is hidden, and the service-failure screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(IncomeListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        // A non-empty notification flag calls HomePage before the normal back handling, finish and
        // the back animation run.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver listens for the action named by the broadcast_Trip_incomelist_Update
            // string resource, and is registered again on every resume.
            if (mReceiverFilter != null) {
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(this.getResources().getString(R.string.broadcast_Trip_incomelist_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    // Reloads the list once after an income update broadcast, then stops listening
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An offline broadcast is ignored and the receiver stays registered, so a later
                // broadcast can still trigger the reload.
                if (isOnline()) {
                    // Clearing and notifying first empties the visible list right away while the
                    // new request is pending.
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getIncomeList();
                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver field is assigned at construction, so this unregister call runs on every
        // destroy.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }
}

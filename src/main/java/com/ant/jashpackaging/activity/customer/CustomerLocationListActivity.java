/*
 * Shows the saved locations of one customer, identified by the Customerid extra, in a searchable
 * single-column list fetched from the web service. The Customerid and Address extras are read once
 * in onCreate. They go to the adapter, to the list request and, for the id, to
 * AddNewLocationActivity. onCreate runs init and then getLocationList, which refills the list
 * shared with the adapter and toggles between the list and the no-record text. Pull-to-refresh, a
 * delete reported by the adapter, and a location-added local broadcast each cause a reload; the
 * broadcast receiver unregisters itself after reloading until onResume registers it again.
 */
package com.ant.jashpackaging.activity.customer;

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
import com.ant.jashpackaging.adapter.LocationListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CustometLocationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerLocationListActivity extends BaseActivity {
    /**
     * Log tag for the writelog calls below.
     */
    static final String tag = "CustomerLocationListActivity";
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private GridLayoutManager mGridLayoutManager;
    private LocationListAdapter mAdapter;
    /**
     * The list instance given to the adapter; getLocationList clears and refills this same object
     * before notifying the adapter.
     */
    private ArrayList<CustometLocationListModel.CompanyCustomerLocationsList> mLocationArrayList = new ArrayList<>();
    private TextView mBtnAddNewLocation;
    private String mIsFromNotification = "";
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mTxtStatusTitle;
    private ProgressBar mProgressbar;

    private LocalBroadcastManager mBroadcastManager;
    /**
     * Both default to "" when extras are absent, in which case the request is sent with an empty
     * customer id.
     */
    private String mCustomerId = "", mAddress = "";
    /**
     * Reacts to the location-added broadcast only while online: it empties the visible rows,
     * reloads, then unregisters itself. Offline, it does nothing and remains registered for the
     * next broadcast.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (isOnline()) {
                    // Emptying and notifying first clears the screen before the asynchronous
                    // reload returns.
                    mLocationArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getLocationList();
                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_location_list_layout);
        MyApplication.mActivityList.add(this);

        // All three extras are optional strings; a non-empty IsFromNotification changes back
        // navigation.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mCustomerId = getIntent().getExtras().getString("Customerid", "");
            mAddress = getIntent().getExtras().getString("Address", "");
        }
        // Must precede getLocationList, which needs the views and adapter that init creates.
        init();
        getLocationList();
    }

    /**
     * An exception here is logged and skips the remaining setup steps.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Company Location");
            }
            setFirebaseEventTrack(CustomerLocationListActivity.this, getString(R.string.inquiryList_Screen_event));
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // Span count 1 gives a one-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter gets the customer id and address captured from the extras, so they must
            // be read before init runs.
            mAdapter = new LocationListAdapter(CustomerLocationListActivity.this, mLocationArrayList, mCustomerId, mAddress);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNewLocation = (TextView) findViewById(R.id.btnAddNewLocation);
            mBtnAddNewLocation.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (CustomerLocationListActivity.this.isOnline()) {
                        // The new-location screen always receives this customer's id and an empty
                        // Address, whatever address this screen was opened with.
                        Intent intent = new Intent(mContext, AddNewLocationActivity.class);
                        intent.putExtra("Customerid", mCustomerId);
                        intent.putExtra("Address", "");
                        startActivity(intent);
                        onClickAnimation();

                    } else {
                        Common.showToast(CustomerLocationListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });


            // Offline, no request is made, so the spinner is stopped here after the no-network
            // screen opens.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {

                            getLocationList();

                        } else {
                            noNetworkActivity(CustomerLocationListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }

                    } catch (Exception ex) {
                        Common.writelog(tag, "InitListioner 150::" + ex.getMessage());
                    }
                }
            });


            // A true delete result reloads the list from the server; false leaves it unchanged.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        if (isOnline()) {
                            getLocationList();
                        } else {
                            noNetworkActivity(CustomerLocationListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog("CustomerLocationListActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat
                .getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submit is left to the SearchView's default handling; the adapter's filter
                // already ran on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters on every keystroke, including an emptied query.
                mAdapter.getFilter().filter(newText);

                return true;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // Up navigation goes through onBackPressed, then still returns the superclass result.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asynchronously requests this customer's locations with the user id, customer id, device id,
     * an empty string, version code and platform. The finally block stops the swipe spinner as
     * soon as the call is queued, while the progress bar stays until a callback hides it.
     */
    private void getLocationList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                final Call<CustometLocationListModel> mService = callRetrofitServices().GetCustomerLocationList(getUserId_2(), mCustomerId, Common.getDeviceId(CustomerLocationListActivity.this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm);
                mService.enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        // body() is null when the HTTP status is not successful, leading to the
                        // empty-list branch.
                        CustometLocationListModel mResponse = response.body();
                        try {
                            // Emptied before checking Response, so any value other than "1" leaves
                            // zero rows. The inner try ensures the visibility switch and
                            // progress-bar hiding below still run if filling the list throws.
                            mLocationArrayList.clear();
                            if (mResponse != null && mResponse.getResponse() != null && !mResponse.getResponse().isEmpty() &&
                                    mResponse.getResponse().equalsIgnoreCase("1")) {
                                if (mResponse.getData() != null && mResponse.getData().getCompanyCustomerLocationsList() != null) {
                                    mLocationArrayList.addAll(mResponse.getData().getCompanyCustomerLocationsList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }

                        // For example, a successful reply with an empty location list shows the
                        // no-record text, replaced by the server's Message as HTML when one is
                        // given.
                        if (mLocationArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(mResponse.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                        // A failed call keeps the previously loaded rows and opens the
                        // service-error screen.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CustomerLocationListActivity.this);
                    }
                });
            } else {
                Common.showToast(CustomerLocationListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // Runs on every path, including offline and exceptions.
            mSwipeLayout.setRefreshing(false);

        }

    }

    @Override
    public void onBackPressed() {
        // When opened with the notification extra, HomePage is called before the activity
        // finishes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(CustomerLocationListActivity.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registers again on each resume, restoring the receiver after it unregistered itself
            // in onReceive.
            if (mReceiverFilter != null)
                mBroadcastManager.registerReceiver(mReceiverFilter,
                        new IntentFilter(getResources().getString(R.string.broadcast_location_add_new_Update)));

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even if the receiver already removed itself after handling a broadcast.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

}

/*
 * Shows the customer list for the id from getUserId_2 as a searchable single-column list loaded
 * from the web service. It supports pull-to-refresh, a button that opens AddNewCustomerActivity,
 * and a reload after the adapter reports a delete. onCreate runs init and then getCustomerList,
 * which refills the list the adapter was built with and switches between the list and the
 * no-record text. A local broadcast, registered in onResume, also triggers a reload; the receiver
 * then unregisters itself. When the screen was opened with a non-empty IsFromNotification extra,
 * back navigation goes through the home page.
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
import com.ant.jashpackaging.adapter.CustomerListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CustometListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerListActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog in this class.
     */
    static final String tag = "TotalCustomerList";
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private GridLayoutManager mGridLayoutManager;
    private CustomerListAdapter mAdapter;
    /**
     * Same instance handed to the adapter in init; getCustomerList clears and refills it in place
     * and then notifies the adapter, rather than assigning a new list.
     */
    private ArrayList<CustometListModel.CompanyCustomerList> mCustomerArrayList = new ArrayList<>();
    private TextView mBtnAddNewInquiry;
    /**
     * Stays "" unless the IsFromNotification extra is present; any non-empty value changes
     * onBackPressed.
     */
    private String mIsFromNotification = "";
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mTxtStatusTitle;
    private ProgressBar mProgressbar;

    private LocalBroadcastManager mBroadcastManager;
    private LocalBroadcastManager mWorkDoneJobCardBroadcastManager;
    /**
     * Handles the customer-added broadcast only when online: it empties the rows, reloads and
     * unregisters itself, so later broadcasts are ignored until onResume registers it again. While
     * offline it does nothing and stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (isOnline()) {
                    // Clearing and notifying first empties the screen at once, before the
                    // asynchronous reload answers.
                    mCustomerArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getCustomerList();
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
        setContentView(R.layout.customer_list_layout);
        MyApplication.mActivityList.add(this);

        // Extras are optional; without them the defaults keep back navigation plain.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
        }
        // init has to run first because getCustomerList uses the progress bar, swipe layout and
        // adapter that init creates.
        init();
        getCustomerList();
    }

    /**
     * Any exception here is only logged, and every setup step after the failing one is skipped.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Total Customer");
            }
            setFirebaseEventTrack(CustomerListActivity.this, getString(R.string.inquiryList_Screen_event));
            // Application-wide LocalBroadcastManager shared by onResume, onDestroy and the
            // receiver.
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 lays the grid out as a single column.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new CustomerListAdapter(CustomerListActivity.this, mCustomerArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNewInquiry = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // When offline, the tap shows the connection toast instead of opening the add
                    // screen.
                    if (CustomerListActivity.this.isOnline()) {
                        Intent intent = new Intent(CustomerListActivity.this, AddNewCustomerActivity.class);
                        startActivity(intent);
                        onClickAnimation();

                    } else {
                        Common.showToast(CustomerListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });


            // When offline, getCustomerList is not called, so this branch must stop the spinner
            // itself after opening the no-network screen.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {

                            getCustomerList();

                        } else {
                            noNetworkActivity(CustomerListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }

                    } catch (Exception ex) {
                        Common.writelog(tag, "InitListioner 150::" + ex.getMessage());
                    }
                }
            });


            // The adapter reports deletes here; true reloads from the server so the removed row
            // disappears, and false is ignored.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        if (isOnline()) {
                            getCustomerList();
                        } else {
                            noNetworkActivity(CustomerListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog("TotalCustomerListinit()", e.getMessage());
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

                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Runs on every change, including clearing the text to empty.
                mAdapter.getFilter().filter(newText);

                return true;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow reuses onBackPressed, so the notification check applies; super is still
            // called afterwards.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the request asynchronously with the user id, device id, an empty string, app version
     * code and platform. The progress bar marks the wait, while the finally block stops the swipe
     * spinner right after enqueue rather than when the reply arrives.
     */
    private void getCustomerList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                final Call<CustometListModel> mService = callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(CustomerListActivity.this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm);
                mService.enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        // Retrofit gives a null body for a non-2xx reply; that falls through to
                        // the no-record branch.
                        CustometListModel mResponse = response.body();
                        // Cleared before the success check, so a reply whose Response is anything
                        // other than "1" (for example "0") ends with no rows and the no-record
                        // view.
                        mCustomerArrayList.clear();
                        if (mResponse != null && mResponse.getResponse() != null && !mResponse.getResponse().isEmpty() &&
                                mResponse.getResponse().equalsIgnoreCase("1")) {

                            // Stored through Constants.setCustomerLatLongDisplay only when
                            // present, non-empty and not the literal text "null".
                            if (mResponse.getProductDevId() != null && !mResponse.getProductDevId().isEmpty() && !mResponse.getProductDevId().equalsIgnoreCase("null")) {

                                Constants.setCustomerLatLongDisplay(CustomerListActivity.this, mResponse.getProductDevId());
                            }


                            if (mResponse.getData() != null && mResponse.getData().getCompanyCustomerList() != null) {
                                mCustomerArrayList.addAll(mResponse.getData().getCompanyCustomerList());
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        // With no rows, the no-record text keeps its previous value unless the
                        // server sent a Message, which is rendered as HTML.
                        if (mCustomerArrayList.size() > 0) {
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
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        // On network or parsing failure, the rows from the last load stay and the
                        // service-error screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CustomerListActivity.this);
                    }
                });
            } else {
                Common.showToast(CustomerListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // Also runs when offline or after an exception, so the swipe spinner never stays on.
            mSwipeLayout.setRefreshing(false);

        }

    }

    @Override
    public void onBackPressed() {
        // HomePage is called before this activity finishes when the extra was set.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(CustomerListActivity.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registers on every resume, which re-enables the receiver after it removed itself in
            // onReceive.
            if (mReceiverFilter != null)
                mBroadcastManager.registerReceiver(mReceiverFilter,
                        new IntentFilter(getResources().getString(R.string.broadcast_customer_add_new_Update)));

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Also runs when the receiver already unregistered itself after a broadcast.
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

}

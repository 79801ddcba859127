/*
 * Shows a searchable, pull-to-refresh list of fuel refill records that a web service returns for
 * the Id passed in the launching intent, and opens the screen for adding a new refill. onCreate
 * reads the intent extras, init wires the views, the adapter and the listeners, and then
 * getRefillHistory sends an asynchronous Retrofit request. Its callback refills the shared
 * mRefillHistoryArrayList and switches between the list and the no-record text. The same reload
 * runs on swipe, when the adapter reports a deletion, and when a local add-or-update refill
 * broadcast arrives. The receiver for that broadcast is registered in onResume and unregistered
 * after it fires and in onDestroy.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.FuelRefillListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.VehicleFuelRefillHistoryListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelRefillHistoryListOtherActivitiy extends BaseActivity {

    private View llHeader;
    private TextView txtLength, txtTones, txtRequireDate;
    private GridLayoutManager mGridLayoutManager;
    /**
     * This is the list object handed to the adapter in init. It is cleared and refilled in place,
     * never replaced, so notifyDataSetChanged makes the adapter show the new contents.
     */
    private ArrayList<VehicleFuelRefillHistoryListModel.VehicleBasicDetail> mRefillHistoryArrayList = new ArrayList<>();
    private ProgressBar mProgressbar;
    private RecyclerView mRecycleView;
    private TextView mBtnAddNew, mNoRecord;
    private SwipeRefreshLayout mSwipeLayout;
    private FuelRefillListAdapter mAdapter;
    static final String tag = "FuelRefillHistoryListOtherActivitiy";
    /**
     * The empty-string defaults keep the isEmpty checks in init and onBackPressed free of null
     * when extras are absent.
     */
    private String mIsFromNotification = "", mTitle = "", mVehicleId = "", mId = "", mName = "";
    private VehicleListModel.VehicleBasicDetail mVehicleData = null;
    private LocalBroadcastManager mBroadCastManager;
    /**
     * While online, a matching broadcast empties the list, starts a reload and unregisters this
     * receiver, so one broadcast gives one reload until onResume registers it again. While offline
     * it does nothing and stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mRefillHistoryArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getRefillHistory();
                    if (mBroadCastManager != null) {
                        mBroadCastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mId = getIntent().getExtras().getString("Id", "");
            mName = getIntent().getExtras().getString("Name", "");
            try {
                // If "DataDetail" is absent, the cast gives null, getVehicleID throws, and the
                // catch leaves mVehicleId empty.
                mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
                mVehicleId = String.valueOf(mVehicleData.getVehicleID());
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run first because getRefillHistory uses mProgressbar, mAdapter and
        // mSwipeLayout, which are created there.
        init();
        getRefillHistory();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("ReFill Fuel History List");
            }
            mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.Progressbar);
            llHeader = findViewById(R.id.llHeader);
            // The layout is shared with other lists. Here only the header line showing the
            // category name stays visible, and the location, length and date fields are hidden.
            llHeader.setVisibility(View.VISIBLE);
            findViewById(R.id.llLocation).setVisibility(View.GONE);
            txtTones = findViewById(R.id.txtTones);
            txtLength = findViewById(R.id.txtLength);
            txtLength.setVisibility(View.GONE);
            txtRequireDate = findViewById(R.id.txtRequireDate);
            txtRequireDate.setVisibility(View.GONE);
            if (mName != null && !mName.isEmpty())
                txtTones.setText(Html.fromHtml("<b>Category Name : </b>" + mName));
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 lays the grid out as a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter gets the same list object that getRefillHistory fills, plus the Id and
            // Name from the intent.
            mAdapter = new FuelRefillListAdapter(this, mRefillHistoryArrayList, "", mId, mName);
            mRecycleView.setAdapter(mAdapter);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Refill");
            // The button opens the add screen only while online. Otherwise it shows the connection
            // message and stays on this screen.
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        Intent intent = new Intent(FuelRefillHistoryListOtherActivitiy.this, AddNewRefillFuelActivity.class);
                        // The add screen receives the same Id and Name. This list reloads when the
                        // add-or-update refill broadcast arrives.
                        intent.putExtra("Id", mId);
                        intent.putExtra("Name", mName);
                        startActivity(intent);
                        onClickAnimation();
                    } else
                        Common.showToast(FuelRefillHistoryListOtherActivitiy.this, getString(R.string.msg_connection));
                }
            });
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getRefillHistory();
                        } else {
                            // getRefillHistory is skipped while offline, so the swipe spinner has
                            // to be stopped here.
                            noNetworkActivity(FuelRefillHistoryListOtherActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });
            // The adapter reports a deletion through this listener, and the list reloads only when
            // it passes true.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isAddItem) {
                    if (isAddItem) {
                        getRefillHistory();
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        // The action view of the search menu item is cast to the AndroidX SearchView so that its
        // query listener can be attached.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the SearchView's default submit handling in
                // place. Filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter's own Filter narrows the visible rows. The list itself is not
                // changed here.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow goes through onBackPressed, so a launch from a notification is handled
            // the same way as the back button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getRefillHistory() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request carries the user id from getUserId_2 and mId. mVehicleId is not
                // sent.
                Call<VehicleFuelRefillHistoryListModel> call = callRetrofitServices().GetRefillHistoryOther(getUserId_2(), mId);
                call.enqueue(new Callback<VehicleFuelRefillHistoryListModel>() {
                    @Override
                    public void onResponse(Call<VehicleFuelRefillHistoryListModel> call, Response<VehicleFuelRefillHistoryListModel> response) {
                        VehicleFuelRefillHistoryListModel model = response.body();
                        try {
                            // The list is cleared before the response is checked. A null body, or
                            // a Response other than "1", therefore ends with an empty list and the
                            // no-record view.
                            mRefillHistoryArrayList.clear();
                            // Example: if Response is "1" with three details, the list holds three
                            // rows and the RecyclerView is shown. If Response is "0" with a
                            // message, the list stays empty and the message goes into nodatatxt.
                            if (model != null && model.getResponse() != null && (!model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1"))) {
                                if (model.getData() != null && model.getData().getVehicleBasicDetails() != null) {
                                    mRefillHistoryArrayList.addAll(model.getData().getVehicleBasicDetails());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mRefillHistoryArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // When the server sends no message, nodatatxt keeps whatever text it
                            // already had.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty())
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleFuelRefillHistoryListModel> call, Throwable t) {
                        // On a network or parsing failure the progress bar is hidden and the
                        // web-service error screen opens, while the list keeps its previous rows.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(FuelRefillHistoryListOtherActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // The finally block runs right after enqueue, before any response arrives. So the
            // swipe spinner stops once the request is sent or skipped, not when the data loads.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When launched from a notification, HomePage is called before the normal back handling
        // and finish.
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
            // The receiver is registered again on every resume, so it becomes active once more
            // after unregistering itself in onReceive.
            if (mReceiverFilter != null) {
                mBroadCastManager.registerReceiver((mReceiverFilter),
                        new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_Refill_History)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here covers the case where no broadcast arrived after the last onResume,
        // so the receiver does not outlive the activity.
        if (mReceiverFilter != null) {
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
        }
    }
}

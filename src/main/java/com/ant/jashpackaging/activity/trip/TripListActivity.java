/*
 * Shows a single-column, searchable list of trips for the id from getUserId_2, a strip of five
 * vehicle counts whose taps open vehicle summaries, and a button that opens CreateTripActivity.
 * onCreate reads the launch extras, init wires the views and listeners, and getTripList then
 * fetches the trips. mTripArrayList is the list object given to TripListAdapter, and every reload
 * clears and refills it in place before notifying the adapter. Each onResume requests the vehicle
 * counts again and registers a local broadcast receiver that reloads the list and then unregisters
 * itself. When the screen was opened from a notification, going back first calls HomePage.
 */
package com.ant.jashpackaging.activity.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.ant.jashpackaging.adapter.TripListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripListActivity extends BaseActivity {
    /**
     * Prefix for the writelog and showLog messages in this class.
     */
    static final String tag = "TripListActivity";
    private RecyclerView mRecycleView;
    private ProgressBar mProgressbar;
    private TripListAdapter mAdapter;
    /**
     * One instance for the activity's life, passed to mAdapter in init and then cleared and
     * refilled rather than replaced.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;
    private GridLayoutManager mGridLayoutManager;
    private TextView mBtnAddNewTrip;
    private TextView mNoRecord;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Filled from the "IsFromNotification" extra; any non-empty value makes onBackPressed call
     * HomePage before the normal back handling.
     */
    private String mIsFromNotification = "";
    /**
     * Filled from the "HTitle" extra; when it is empty, init uses "Trip List" as the title.
     */
    private String mTitle = "";

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Uses the inquiry list layout, so the add button has the id btnAddNewInquiry and init
        // replaces its label.
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mIsFromNotification = bundle.getString("IsFromNotification", "");
            mTitle = bundle.getString("HTitle", "");
        }
        // init must run before getTripList, because getTripList's finally block calls mSwipeLayout
        // outside its try, and a null view there would throw out of onCreate.
        init();
        getTripList();
    }

    /**
     * All setup sits in one try block, so an exception partway through leaves the later views and
     * listeners unset.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else
                    setTitle("Trip List");
            }
            setFirebaseEventTrack(TripListActivity.this,
                    getString(R.string.tripList_Screen_event));

            // Broadcast Filter
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a plain one-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new TripListAdapter(this, mTripArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNewTrip = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewTrip.setText("Create New Trip");

            mBtnAddNewTrip.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // When offline, the tap only shows a toast and nothing opens.
                    if (isOnline()) {
                        Intent moveNotify = new Intent(TripListActivity.this, CreateTripActivity.class);
                        startActivity(moveNotify);
                        onClickAnimation();
                    } else
                        Common.showToast(TripListActivity.this, getString(R.string.msg_connection));
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When online, getTripList stops the refresh spinner in its finally block;
                        // the offline branch has to stop it here itself.
                        if (isOnline()) {
                            getTripList();
                        } else {
                            noNetworkActivity(TripListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The adapter reports deletes through this listener; true reloads the whole list from
            // the server, and false changes nothing.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isUpdated) {
                    if (isUpdated) {
                        getTripList();
                    }
                }
            });

        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    /**
     * Runs on every onResume, so the click listeners are set again and a new summary request goes
     * out each time. llSummaryView is made visible only here, after a "1" response with non-null
     * data.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = findViewById(R.id.txtTripUnAssingVehicleCount);

            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The five labels pass the codes "1" to "5" in order, each with an empty
                    // second argument.
                    onClickVehicleSummary(TripListActivity.this, "1", "");
                }
            });
            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListActivity.this, "2", "");
                }
            });
            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListActivity.this, "3", "");
                }
            });
            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListActivity.this, "4", "");
                }
            });
            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListActivity.this, "5", "");
                }
            });

            try {
                if (isOnline()) {
                    // When offline, the summary is skipped without a toast, unlike getTripList.
                    Call<VehicleSummaryModel> call = callRetrofitServices().getVehicleSummary(getUserId_2());
                    call.enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel mModel = response.body();
                                // Only a response of "1" (in any case) updates the labels; any
                                // other value leaves them as they were.
                                if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                    if (mModel.getData() != null) {
                                        // Each count is set on its own; a null or empty count
                                        // keeps that label's current text. For example, if only
                                        // the planned count is "4", only that label changes, to
                                        // its resource text plus " 4".
                                        if (mModel.getData().getTotalVehicleCount() != null && !mModel.getData().getTotalVehicleCount().isEmpty())
                                            txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + mModel.getData().getTotalVehicleCount());

                                        if (mModel.getData().getPlannedVehicleCount() != null && !mModel.getData().getPlannedVehicleCount().isEmpty())
                                            txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + mModel.getData().getPlannedVehicleCount());

                                        if (mModel.getData().getMaintenanceVehicleCount() != null && !mModel.getData().getMaintenanceVehicleCount().isEmpty())
                                            txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + mModel.getData().getMaintenanceVehicleCount());

                                        if (mModel.getData().getAssignDriverPendingVehicleCount() != null && !mModel.getData().getAssignDriverPendingVehicleCount().isEmpty())
                                            txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + mModel.getData().getAssignDriverPendingVehicleCount());

                                        if (mModel.getData().getTripUnAssignVehicleCount() != null && !mModel.getData().getTripUnAssignVehicleCount().isEmpty())
                                            txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + mModel.getData().getTripUnAssignVehicleCount());

                                        // The strip is shown whenever data is non-null, even if
                                        // all five counts were empty.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed request changes nothing, and the strip keeps its current state.
                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {

                        }
                    });
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.request_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters the adapter's rows; returning true marks the change as
                // handled. Submit returns false, so SearchView keeps its default handling.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow goes through onBackPressed so the notification check applies, and the
            // item is still passed to super afterwards.
            if (item.getItemId() == android.R.id.home)
                onBackPressed();
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    // Api Calling For getting TripList.
    private void getTripList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // Asks for the trips of the id from getUserId_2 with the fixed arguments "" and
                // "0".
                Call<TripListModel> call = callRetrofitServices().getTripList(getUserId_2(), "", "0");
                call.enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel mModel = response.body();
                        try {
                            // The list is cleared on every response before the response is
                            // checked, so old trips are never mixed with new ones.
                            mTripArrayList.clear();

                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                if (mModel.getData() != null && mModel.getData().getDataList() != null) {
                                    mTripArrayList.addAll(mModel.getData().getDataList());
                                }
                                // The adapter is told about the change only inside the success
                                // branch.
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // After each response, the list size alone decides what shows: any trips
                        // show the list, and an empty list shows the no-record text. That text is
                        // the server message rendered as HTML when one is sent, otherwise the text
                        // already in the view.
                        if (mTripArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(mModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network failure leaves the list and the views as they were and hands
                        // over to webServicesNotWorkingActivity.
                        webServicesNotWorkingActivity(TripListActivity.this);
                    }
                });
            } else {
                Common.showToast(TripListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as the call is enqueued, so the pull-to-refresh spinner stops before
            // the response arrives, while mProgressbar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(TripListActivity.this);
        // HomePage is called only when the screen was opened from a notification, and the normal
        // back steps still follow.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        // finish is called after super.onBackPressed, and then the back transition animation
        // plays.
        finish();
        onBackClickAnimation();
    }

    /**
     * When a broadcast arrives while online, the receiver empties the list at once so old rows
     * disappear, starts a reload and unregisters itself. That way only the first broadcast is
     * handled until the next onResume registers it again. A broadcast that arrives while offline
     * is ignored, and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getTripList();
                    // Stop listening for further broadcasts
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
    public void onResume() {
        try {
            super.onResume();
            initSummary();

            // The receiver listens for the action string in broadcast_Trip_list_Update and is
            // registered again on every resume.
            if (mReceiverFilter != null)
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered when the activity is destroyed.
        if (mReceiverFilter != null)
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
    }
}

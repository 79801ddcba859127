/*
 * Shows a one-column list of trip menu entries loaded from a remote service, plus a summary panel
 * of vehicle counts. onCreate reads the intent extras, builds the views and adapter in init, then
 * requests the menu; swipe-to-refresh repeats that request. The menu callback clears and refills
 * mImageArrayList, the same list instance the adapter was built over, then notifies the adapter.
 * onResume calls initSummary on every return to the screen, which binds the five counter taps and
 * refetches the counts. The panel is only made visible from a successful summary reply.
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.view.Menu;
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
import com.ant.jashpackaging.adapter.TripMenuListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SettingsListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripListMainActivity extends BaseActivity {

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshView;
    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    private TripMenuListDataAdapter mAdapter;
    /**
     * The adapter is constructed over this instance, and getAllTripMenuList clears and refills it
     * in place instead of assigning a new list.
     */
    private ArrayList<SettingsListModel.DataList> mImageArrayList = new ArrayList<>();

    /**
     * Both start empty, so the title fallback in init still works when the activity is started
     * without extras.
     */
    private String mTitle = "", mId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_list_activity);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null
                && getIntent().getExtras() != null) {
            // Because of the default argument, a missing key gives an empty string rather than
            // null.
            mId = getIntent().getExtras().getString("OrderId", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // Views and the adapter must exist before the first request, because its callback touches
        // mProgressbar and mAdapter.
        init();
        getAllTripMenuList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is set only when an action bar exists; a missing or empty HTitle falls
                // back to the fixed text "Trip Management".
                if (mTitle != null
                        && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Trip Management");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.tripList_Screen_event));
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
            mRecyclerview = findViewById(R.id.recyclerview);

            // Single-column list
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);
            mAdapter = new TripMenuListDataAdapter(this, mImageArrayList);
            mRecyclerview.setAdapter(mAdapter);

            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When offline, the user gets a toast, the spinner is stopped and the
                        // current rows stay on screen.
                        if (isOnline()) {
                            // The pull-to-refresh spinner is stopped right away, because reload
                            // progress is shown by mProgressbar, which getAllTripMenuList shows
                            // and then hides.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }

                            getAllTripMenuList();
                        } else {
                            Common.showToast(TripListMainActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        // The handler catches and logs any exception, so a failure during refresh
                        // leaves the list as it was.
                        Common.writelog("TripListMainActivity", "InitListioner 91::" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Common.showLog("TripListMainActivityinit()", e.getMessage());
        }
    }

    /**
     * Runs from onResume, so each return to the screen binds the listeners again and sends a new
     * summary request. The five views come from the layout each time and are captured by the
     * callback below.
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
                public void onClick(View view) {
                    // Each counter passes its own code to onClickVehicleSummary: "1" total, "2"
                    // planned, "3" maintenance, "4" driver assignment pending, "5" trip
                    // unassigned. The second argument is always empty here.
                    onClickVehicleSummary(TripListMainActivity.this, "1", "");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TripListMainActivity.this, "2", "");
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TripListMainActivity.this, "3", "");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TripListMainActivity.this, "4", "");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TripListMainActivity.this, "5", "");
                }
            });

            try {
                // When offline, no request is sent and nothing is shown, so the counters keep
                // whatever text they last had.
                if (isOnline()) {

                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel summaryModel = response.body();
                                // Only a body whose response field equals "1" (in any case) counts
                                // as success. A null body or any other value leaves the counters
                                // and the panel unchanged.
                                if (summaryModel != null
                                        && summaryModel.getResponse() != null
                                        && !summaryModel.getResponse().isEmpty()
                                        && summaryModel.getResponse().equalsIgnoreCase("1")) {
                                    if (summaryModel.getData() != null) {
                                        // Each count is written only when it is non-empty. For
                                        // example, a total of "12" becomes the txtTotalVehicle
                                        // string, a space, then "12". A null or empty count leaves
                                        // that view's earlier text.
                                        if (summaryModel.getData().getTotalVehicleCount() != null
                                                && !summaryModel.getData().getTotalVehicleCount().isEmpty()) {
                                            txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + summaryModel.getData().getTotalVehicleCount());
                                        }

                                        if (summaryModel.getData().getPlannedVehicleCount() != null
                                                && !summaryModel.getData().getPlannedVehicleCount().isEmpty()) {
                                            txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + summaryModel.getData().getPlannedVehicleCount());
                                        }

                                        if (summaryModel.getData().getMaintenanceVehicleCount() != null
                                                && !summaryModel.getData().getMaintenanceVehicleCount().isEmpty()) {
                                            txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + summaryModel.getData().getMaintenanceVehicleCount());
                                        }

                                        if (summaryModel.getData().getAssignDriverPendingVehicleCount() != null
                                                && !summaryModel.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                            txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + summaryModel.getData().getAssignDriverPendingVehicleCount());
                                        }

                                        if (summaryModel.getData().getTripUnAssignVehicleCount() != null
                                                && !summaryModel.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                            txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + summaryModel.getData().getTripUnAssignVehicleCount());
                                        }
                                        // The panel is shown once the data object is non-null,
                                        // even if every count in it was empty.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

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
        // Returns true whatever the base call returns.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            if (menuItem.getItemId() == android.R.id.home) {
                // The up arrow goes through onBackPressed, so it gets the same keyboard hiding,
                // finish and exit animation as the hardware back key.
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("TripListMainActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // The base handler is still called after the home action is handled.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        // finish is called explicitly after the default back handling, and the exit animation is
        // applied after it.
        finish();
        onBackClickAnimation();
    }

    /**
     * Fetches the trip menu for the current user and fills the shared list. It is called from
     * onCreate and from swipe-to-refresh.
     */
    private void getAllTripMenuList() {
        try {
            if (isOnline()) {
                // The progress bar is shown before the request is queued and hidden in both the
                // response and failure callbacks.
                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetTripMenuList(getUserId_2()).enqueue(new Callback<SettingsListModel>() {
                    @Override
                    public void onResponse(Call<SettingsListModel> call, Response<SettingsListModel> response) {

                        SettingsListModel menuListModel = response.body();
                        if (menuListModel != null
                                && menuListModel.getResponse() != null
                                && !menuListModel.getResponse().isEmpty()
                                && menuListModel.getResponse().equalsIgnoreCase("1")) {

                            // The list is cleared only after a successful reply. A reply with any
                            // other response value keeps the old rows.
                            mImageArrayList.clear();

                            if (menuListModel.getData() != null
                                    && menuListModel.getData().getDataList() != null
                                    && menuListModel.getData().getDataList().size() > 0) {
                                mImageArrayList.addAll(menuListModel.getData().getDataList());
                            }
                            // The adapter is told even when no entries arrived, so no old rows stay.
                            mAdapter.notifyDataSetChanged();

                        }
                        // The progress bar is hidden for every reply that reaches onResponse,
                        // successful or not.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SettingsListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // After a failed call, this BaseActivity helper is called with this
                        // activity, and the list keeps its previous contents.
                        webServicesNotWorkingActivity(TripListMainActivity.this);
                    }
                });
            } else {
                // When offline, only a toast is shown; the progress bar is not touched and no
                // request is made.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after the first onCreate, so the summary is requested on first display
        // and again after each return from another screen.
        initSummary();
    }
}

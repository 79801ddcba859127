/*
 * Shows a pay-expense menu as a one-column list loaded from a web service, plus a vehicle count
 * summary panel. onCreate reads an optional "HTitle" extra, builds the views and adapter in
 * init(), then calls getAllMenuList(), which enqueues a Retrofit request and refills the shared
 * mImageArrayList in its callback. Pulling to refresh runs the same load again. onResume calls
 * initSummary(), which wires click handlers on the five count views and fetches their numbers,
 * showing the panel only after a successful reply.
 */
package com.ant.jashpackaging.activity.payExpense;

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
import com.ant.jashpackaging.adapter.PayExpenseMenuListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SettingsListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpenseListMenuActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter in init(); only getAllMenuList() mutates it, clearing and
     * refilling it on a successful response.
     */
    private ArrayList<SettingsListModel.DataList> mImageArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshView;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    private PayExpenseMenuListDataAdapter mAdapter;
    /**
     * Stays "" when the intent carries no extras, which makes init() fall back to the "Pay
     * Expense" title.
     */
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        // Registers this instance in the static activity list held by MyApplication.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getString with a default returns "" when the key is absent, so mTitle is
            // never set to null here.
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init() must run before getAllMenuList(), which uses mProgressbar and
        // mAdapter created here.
        init();
        getAllMenuList();

    }

    private void init() {

        try {
            // The title and up arrow are both applied inside this check, so with no action bar
            // neither is set.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Pay Expense");
                }
            }

            mProgressbar = findViewById(R.id.Progressbar);

            // SwipeRefreshLayout
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);

            mRecyclerview = findViewById(R.id.recyclerview);

            // A span count of 1 makes the grid lay items out as a single vertical column.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);

            // The adapter is attached while the list is still empty; rows appear only after
            // getAllMenuList() fills the list and calls notifyDataSetChanged().
            mAdapter = new PayExpenseMenuListDataAdapter(this, mImageArrayList);
            mRecyclerview.setAdapter(mAdapter);


            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped at once; mProgressbar then shows the
                            // load in progress inside getAllMenuList().
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllMenuList();
                        } else {
                            // Offline: show a toast and stop the spinner, since no request is made
                            // that could stop it later.
                            Common.showToast(PayExpenseListMenuActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }

                    } catch (Exception ex) {
                        Common.writelog("PayExpenseListMenuActivity", "InitListioner 91::" + ex.getMessage());
                    }
                }

            });


        } catch (Exception ex) {
            Common.showLog("PayExpenseListMenuActivityinit()", ex.getMessage());
        }

    }

    /**
     * Called from onResume, so it re-registers the click listeners and refetches the counts each
     * time the activity comes back to the foreground, not just once.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = findViewById(R.id.txtTripUnAssingVehicleCount);

            // Each count view passes its own code, "1" through "5", with an empty second argument
            // to onClickVehicleSummary.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(PayExpenseListMenuActivity.this, "1", "");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(PayExpenseListMenuActivity.this, "2", "");
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(PayExpenseListMenuActivity.this, "3", "");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(PayExpenseListMenuActivity.this, "4", "");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(PayExpenseListMenuActivity.this, "5", "");
                }
            });


            try {
                // Offline, the summary fetch is skipped without any toast, unlike
                // getAllMenuList().
                if (isOnline()) {
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel mResponse = response.body();

                                // Only a body whose response field equals "1" (case-insensitive)
                                // and that has data updates the panel; any other reply leaves
                                // llSummaryView as it was.
                                if (mResponse != null &&
                                        mResponse.getResponse() != null &&
                                        !mResponse.getResponse().isEmpty() &&
                                        mResponse.getResponse().equalsIgnoreCase("1") &&
                                        mResponse.getData() != null) {

                                    // A null or empty count keeps the view's current text; e.g. a
                                    // total of "12" becomes the txtTotalVehicle string plus " 12".
                                    if (mResponse.getData().getTotalVehicleCount() != null && !mResponse.getData().getTotalVehicleCount().isEmpty()) {
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + mResponse.getData().getTotalVehicleCount());
                                    }
                                    if (mResponse.getData().getPlannedVehicleCount() != null && !mResponse.getData().getPlannedVehicleCount().isEmpty()) {
                                        txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + mResponse.getData().getPlannedVehicleCount());
                                    }
                                    if (mResponse.getData().getMaintenanceVehicleCount() != null && !mResponse.getData().getMaintenanceVehicleCount().isEmpty()) {
                                        txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + mResponse.getData().getMaintenanceVehicleCount());
                                    }

                                    if (mResponse.getData().getAssignDriverPendingVehicleCount() != null && !mResponse.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                        txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + mResponse.getData().getAssignDriverPendingVehicleCount());
                                    }

                                    if (mResponse.getData().getTripUnAssignVehicleCount() != null && !mResponse.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                        txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + mResponse.getData().getTripUnAssignVehicleCount());
                                    }

                                    // The panel is made visible only on this success path, after
                                    // the counts are written.
                                    llSummaryView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }

                        // Network failures leave the panel and its texts unchanged.
                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {

                        }
                    });
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true lets the options menu show; no menu items are inflated here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar up arrow is handled the same way as the back button.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception ex) {
            Common.writelog("PayExpenseListMenuActivity", "onOptionsItemSelected() 589: " + "Error: " + ex.getMessage());
        }

        // The superclass result is returned even after home has been handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the superclass handles back, the keyboard is hidden, the activity finished and the
        // exit animation run.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Fetches the menu entries for the current user from getUserId_2() and refreshes the list;
     * mProgressbar is visible while the request is in flight.
     */
    private void getAllMenuList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetPayExpenseMenuList(getUserId_2()).enqueue(new Callback<SettingsListModel>() {
                    @Override
                    public void onResponse(Call<SettingsListModel> call, Response<SettingsListModel> response) {
                        SettingsListModel mResponse = response.body();

                        if (mResponse != null &&
                                mResponse.getResponse() != null &&
                                !mResponse.getResponse().isEmpty() &&
                                mResponse.getResponse().equalsIgnoreCase("1")) {

                            // The list is cleared only when the response code is "1", so failed or
                            // rejected replies keep the old rows; a successful reply with a null
                            // or empty data list leaves the list empty.
                            mImageArrayList.clear();
                            if (mResponse.getData() != null &&
                                    mResponse.getData().getDataList() != null &&
									mResponse.getData().getDataList().size() > 0) {
                                mImageArrayList.addAll(mResponse.getData().getDataList());
                            }
                            // Notify after changing the list so the RecyclerView redraws with the
                            // new contents.
                            mAdapter.notifyDataSetChanged();
                        }
                        // The progress bar is hidden for every response that arrives, whether or
                        // not its code was "1".
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SettingsListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // On a transport failure, hide the progress bar and hand off to
                        // webServicesNotWorkingActivity.
                        webServicesNotWorkingActivity(PayExpenseListMenuActivity.this);
                    }
                });
            } else {
                // Offline, only a toast is shown; the progress bar is never made visible.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the summary is first loaded at startup and
        // reloaded on every return to this screen.
        initSummary();
    }
}

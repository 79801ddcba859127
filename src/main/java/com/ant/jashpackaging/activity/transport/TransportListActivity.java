/*
 * Shows the Transport menu, a single-column list loaded from GetTransportMenuList, together with a
 * summary panel of five vehicle counts loaded from getVehicleSummary. onCreate builds the views
 * and loads the menu once, or again on swipe refresh. onResume runs initSummary on every resume
 * unless the user id is "30". initSummary wires each count view to onClickVehicleSummary with its
 * own code from "1" to "5" and fills in the counts when the response succeeds. The options menu is
 * kept empty.
 */
package com.ant.jashpackaging.activity.transport;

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
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.TransportListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SettingsListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportListActivity extends BaseActivity {

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshView;
    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    private TransportListDataAdapter mAdapter;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<SettingsListModel.DataList> mImageArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);

        // init must come first because getAllSettingsList uses mProgressbar and mAdapter, which
        // init assigns.
        init();
        getAllSettingsList();
    }

    public void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is set only when an action bar exists.
                setTitle("Transport");
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshView);
            mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);
            mAdapter = new TransportListDataAdapter(this, mImageArrayList);
            mRecyclerview.setAdapter(mAdapter);

            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped at once when online, and the progress
                            // bar shows the load instead. As a result, the request's callbacks
                            // never need to touch the spinner.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllSettingsList();
                        } else {
                            // When offline there is no request, so the spinner is stopped here
                            // after the toast.
                            Common.showToast(TransportListActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("TyreListActivitiy", "InitListioner 91::" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Looks up the summary views on each call and sets their click listeners again, replacing the
     * ones from earlier resumes, then requests the counts. The panel is made visible only after a
     * response of "1" with data. A failure or any other response leaves the panel as it was.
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
                    // Each count view passes its own code, "1" for total, "2" planned, "3"
                    // maintenance, "4" driver pending, "5" trip unassigned, with an empty second
                    // argument.
                    onClickVehicleSummary(TransportListActivity.this,"1","");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TransportListActivity.this,"2","");
                }
            });


            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TransportListActivity.this,"3","");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TransportListActivity.this,"4","");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(TransportListActivity.this,"5","");
                }
            });


            // The request has its own try block, so an error while starting it is logged apart
            // from the view setup above.
            try {
                if (isOnline()) {
                    Call<VehicleSummaryModel> call = callRetrofitServices().getVehicleSummary(getUserId_2());
                    call.enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse( Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel model = response.body();
                                // Success needs a non-null body, a response equal to "1" ignoring
                                // case, and non-null data; the individual counts are checked
                                // separately below.
                                if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1") && model.getData() != null) {

                                    // Each count is written only when it is non-empty, so a
                                    // missing count keeps the view's previous text. For example, a
                                    // total of "12" becomes the txtTotalVehicle string, a space,
                                    // and then 12.
                                    if (model.getData().getTotalVehicleCount() != null && !model.getData().getTotalVehicleCount().isEmpty()) {
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + model.getData().getTotalVehicleCount());
                                    }

                                    if (model.getData().getPlannedVehicleCount() != null && !model.getData().getPlannedVehicleCount().isEmpty()) {
                                        txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + model.getData().getPlannedVehicleCount());
                                    }

                                    if (model.getData().getMaintenanceVehicleCount() != null && !model.getData().getMaintenanceVehicleCount().isEmpty()) {
                                        txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + model.getData().getMaintenanceVehicleCount());
                                    }

                                    if (model.getData().getAssignDriverPendingVehicleCount() != null && !model.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                        txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + model.getData().getAssignDriverPendingVehicleCount());
                                    }

                                    if (model.getData().getTripUnAssignVehicleCount() != null && !model.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                        txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + model.getData().getTripUnAssignVehicleCount());
                                    }
                                    // The panel is shown on any successful response, even when
                                    // every count was empty.
                                    llSummaryView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure( Call<VehicleSummaryModel> call, Throwable t) {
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
        // Clearing the menu before calling super leaves the toolbar with no option items, while
        // returning true still lets the menu be shown.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        // The up arrow is handled through onBackPressed, which finishes the activity and plays the
        // back animation.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the Transport menu entries for getUserId_2() and shows the progress bar until a
     * callback runs. When offline it only shows a toast, so the list is unchanged.
     */
    private void getAllSettingsList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<SettingsListModel> call = callRetrofitServices().GetTransportMenuList(getUserId_2());
                call.enqueue(new Callback<SettingsListModel>() {
                    @Override
                    public void onResponse(Call<SettingsListModel> call, Response<SettingsListModel> response) {
                        SettingsListModel mModel = response.body();
                        // A response other than "1", or a null body, leaves the current list and
                        // adapter untouched.
                        if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {

                            mImageArrayList.clear();
                            if (mModel.getData() != null && mModel.getData().getDataList() != null && mModel.getData().getDataList().size() > 0) {
                                mImageArrayList.addAll(mModel.getData().getDataList());
                            }
                            // The adapter is told even when no entries came, so no old rows stay.
                            mAdapter.notifyDataSetChanged();
                        }
                        // The progress bar is hidden after every response, whether or not it
                        // succeeded.
                        mProgressbar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(Call<SettingsListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network failure hides the progress bar and then opens the screen for
                        // unreachable web services.
                        webServicesNotWorkingActivity(TransportListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The summary loads when the user id is null, empty, or anything other than "30" compared
        // ignoring case. For user "30" initSummary never runs, so the panel keeps its layout state
        // and the count views have no click listeners.
        if(getUserId_2() == null || getUserId_2().isEmpty() ||  !getUserId_2().equalsIgnoreCase("30")) {
            initSummary();
        }
    }
}

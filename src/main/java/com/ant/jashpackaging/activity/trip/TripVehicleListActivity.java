/*
 * Loads and lists the vehicles that fit one trip's weight and length, showing the trip's needs in
 * a header above the list. onCreate reads the trip values from the intent extras, init wires the
 * views and the adapter, and getVehicleList fetches the rows. The list field is shared with
 * TripVehicleListAdapter. Each load clears and refills it, then notifies the adapter.
 * Swipe-to-refresh runs the same load again, and the search box filters the loaded rows through
 * the adapter's filter.
 */
package com.ant.jashpackaging.activity.trip;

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
import com.ant.jashpackaging.adapter.TripVehicleListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.TripVehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Vehicles that can take one trip ("TripId", "weight", "Length", "RequireDateTime"); a vehicle
 * picked in the list is assigned by TripVehicleListAdapter, which then closes this screen.
 */
public class TripVehicleListActivity extends BaseActivity {

    /**
     * Prefix for the log entry written when init fails.
     */
    static final String tag = "TripVehicleListActivity";
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private TextView mNoRecord, mTxtRecordCount;
    private TripVehicleListAdapter mAdapter;
    /**
     * Never reassigned: getVehicleList clears and refills this same list, so the adapter built on
     * it in init only needs notifyDataSetChanged.
     */
    private ArrayList<TripVehicleListModel.VehicleListForTrip> mVehicleArrayList = new ArrayList<>();
    /**
     * Empty strings are the defaults when the screen is opened without extras; they are then sent
     * to the server and shown in the header as they are.
     */
    private String mTitle = "", mTripId = "", mWeightInTons = "", mLength = "", mRequireDateTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            mWeightInTons = getIntent().getExtras().getString("weight", "");
            mLength = getIntent().getExtras().getString("Length", "");
            mRequireDateTime = getIntent().getExtras().getString("RequireDateTime", "");
        }
        // Must run before getVehicleList, which uses mProgressbar, mSwipeLayout and mAdapter;
        // these stay null until init has found or built them.
        init();
        getVehicleList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An empty or missing "HTitle" falls back to the fixed title.
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Assign Vehicle List");
            }
            mProgressbar = findViewById(R.id.Progressbar);
            // The header shows the trip's weight, length and required date and time, with each
            // label in bold through Html.fromHtml.
            findViewById(R.id.llHeader).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtTones)).setText(Html.fromHtml("<b>Weight (In Tones) : </b>" + mWeightInTons));
            ((TextView) findViewById(R.id.txtLength)).setText(Html.fromHtml("<b>Length (In Feet) : </b>" + mLength));
            ((TextView) findViewById(R.id.txtRequireDate)).setText(Html.fromHtml("<b>Require DateTime : </b>" + mRequireDateTime));
            // Hidden because nothing is added from this screen; it only picks a vehicle.
            findViewById(R.id.btnAddNewInquiry).setVisibility(View.GONE);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span of 1 lays the cards out in a single column.
            mRecycleView.setLayoutManager(new GridLayoutManager(this, 1));
            // The adapter gets the trip id, so a vehicle picked in a row is tied to this trip.
            mAdapter = new TripVehicleListAdapter(this, mVehicleArrayList, mTripId);
            mRecycleView.setAdapter(mAdapter);
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getVehicleList();
                }
            });
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    private void getVehicleList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Only the user, trip, weight and length are sent; the required date and time is
                // shown in the header but is not part of the request.
                callRetrofitServices().getVehicleListForAssign(getUserId_2(), mTripId, mWeightInTons, mLength).enqueue(new Callback<TripVehicleListModel>() {
                    @Override
                    public void onResponse(Call<TripVehicleListModel> call, Response<TripVehicleListModel> response) {
                        TripVehicleListModel model = response.body();
                        // Cleared before the response is checked, so a failed or empty answer
                        // leaves no rows from an earlier load.
                        mVehicleArrayList.clear();
                        // A response of "1" with a vehicle list is the only case that fills rows;
                        // anything else falls through to the empty state below.
                        if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getVehicleBasicDetails() != null) {
                            mVehicleArrayList.addAll(model.getData().getVehicleBasicDetails());
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mVehicleArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            // The count reflects all loaded rows, not the rows left after a search
                            // filter.
                            mTxtRecordCount.setText(Html.fromHtml("<b>Total Count :: </b>" + mVehicleArrayList.size()));
                        } else {
                            // The server's message is preferred and may carry HTML; with no model
                            // or no message, the fixed text is shown.
                            mNoRecord.setText(model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? Html.fromHtml(model.getMessage()) : "No Data Available");
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripVehicleListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network or parse failure hides the progress bar and hands over to the
                        // base activity's error screen.
                        webServicesNotWorkingActivity(TripVehicleListActivity.this);
                    }
                });
            } else {
                // Offline: only a toast is shown, and the list keeps whatever it showed before.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as the call is queued, not when it answers, so the swipe indicator
            // stops at once and the progress bar covers the wait; it also runs on the offline
            // path.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke filters the adapter's rows by the current query text.
                mAdapter.getFilter().filter(query);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, so one opened by the search field does not stay on screen
        // after this screen closes.
        hideKeyboard(this);
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

/*
 * Shows a searchable single-column list of vehicles fetched from a remote service, headed by a
 * "Select Vehicle" entry with ID 0. onCreate reads the title, the notification flag and the
 * preselected ID from the intent extras, builds the views and adapter in init, then starts the
 * fetch in getVehicleList. The Retrofit callback refills the shared list in place and refreshes
 * the adapter. Typing in the search box filters the adapter, and pulling down on the list fetches
 * again. Back and Up go to the home page first when the screen was opened from a notification.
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
import com.ant.jashpackaging.adapter.VehicleSearchListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleSearchListActivitiy extends BaseActivity {
    static final String tag = "VehicleSearchListActivitiy";
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * The same list object is handed to the adapter in init and is only cleared and refilled,
     * never reassigned.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecycleView;
    private ProgressBar mProgressbar;
    private TextView mNoRecord, mTxtRecordCount, mBtnAddNew;
    private VehicleSearchListAdapter mAdapter;
    /**
     * These default to empty strings, so missing extras leave them non-null; any non-empty
     * IsFromNotification value changes back navigation.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private String mSelectedVehicleId = "";
    private String mUnitId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        // Registers this screen in the application-wide activity list.
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mSelectedVehicleId = getIntent().getExtras().getString("SelectedId", "");
        }
        // init must run before getVehicleList, because the response callback uses mAdapter,
        // mRecycleView and mNoRecord.
        init();

        getVehicleList();
    }


    private void init() {

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // With no HTitle extra, the title falls back to "Vehicle List".
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Vehicle List");
                }
            }


            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);

            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);


            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // The preselected ID goes to the adapter as given, empty when no SelectedId extra was
            // passed.
            mAdapter = new VehicleSearchListAdapter(this, mVehicleList, mSelectedVehicleId);
            mRecycleView.setAdapter(mAdapter);
            mTxtRecordCount = (TextView) findViewById(R.id.txtRecordCount);
            // The layout is reused from another list screen, so its record count and add button
            // are hidden here.
            mTxtRecordCount.setVisibility(View.GONE);
            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setVisibility(View.GONE);


            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    try {
                        // The refresh spinner is stopped at once, so it does not stay up while the
                        // request runs.
                        if (mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }

                        if (isOnline()) {

                            getVehicleList();
                        } else {
                            // When offline, the no-network screen is opened instead of fetching.
                            noNetworkActivity(VehicleSearchListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog("VehicleSearchListActivitiyinit()", e.getMessage());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        /* Initializing search view */
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, so filtering
                // comes only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke re-filters the adapter, and clearing the box passes an empty
                // string.
                mAdapter.getFilter().filter(s);
                return true;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Up is routed through onBackPressed, so the notification check applies to it
                    // as well.
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    private void getVehicleList() {

        try {
            // When offline, nothing is requested and the current list and views stay as they are.
            if (isOnline()) {
                if (mProgressbar != null && mProgressbar.isShown())
                    mProgressbar.setVisibility(View.VISIBLE);

                Call<VehicleListModel> call = callRetrofitServices().getVehicleList(getUserId_2(), "0", "0", "0");
                call.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        try {
                            VehicleListModel data = response.body();
                            // The list is cleared before the placeholder is added, so repeated
                            // refreshes never stack duplicate rows.
                            mVehicleList.clear();

                            /* Placeholder entry always shown first */
                            VehicleListModel model = new VehicleListModel();
                            // VehicleBasicDetail is an inner class, so it needs an enclosing
                            // VehicleListModel instance to be created.
                            VehicleListModel.VehicleBasicDetail detail = model.new VehicleBasicDetail();
                            detail.setVehicleID(0);
                            detail.setRegistrationNumber("Select Vehicle");
                            mVehicleList.add(detail);

                            // Only a response code of "1", compared ignoring case, adds the server
                            // rows. A null body, a null response or an empty code skips them
                            // without throwing. For example, code "1" with three vehicles gives
                            // four rows, with the placeholder at index 0.
                            if (data != null && data.getResponse() != null && !data.getResponse().isEmpty() && data.getResponse().equalsIgnoreCase("1")) {

                                mVehicleList.addAll(data.getData().getVehicleBasicDetails());
                            }
                            // The adapter is told on any code; on a code other than "1" it shows
                            // just the placeholder.
                            mAdapter.notifyDataSetChanged();
                            if (mVehicleList.size() > 0) {
                                mRecycleView.setVisibility(View.VISIBLE);
                                mNoRecord.setVisibility(View.GONE);
                            } else {
                                if (data != null && data.getMessage() != null && !data.getMessage().isEmpty()) {
                                    // The server message may contain HTML markup, so it is
                                    // rendered through Html.fromHtml.
                                    mNoRecord.setText(Html.fromHtml(data.getMessage()));
                                }
                                mRecycleView.setVisibility(View.GONE);
                                mNoRecord.setVisibility(View.VISIBLE);
                            }
                            if (mProgressbar != null && mProgressbar.isShown())
                                mProgressbar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            // Any exception while handling the response is only logged, and the
                            // views stay in whatever state they had reached.
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        // On a network failure no message is shown, and the previous list stays
                        // displayed.
                        if (mProgressbar != null && mProgressbar.isShown())
                            mProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {

        // When opened from a notification, the home page is started before this screen closes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(VehicleSearchListActivitiy.this);
        }

        super.onBackPressed();

        finish();

        // The exit animation runs after finish so that it applies to the closing screen.
        onBackClickAnimation();
    }
}

/*
 * Shows a single-column list of source-location entries fetched from a web service for the current
 * user, and reloads it on swipe-to-refresh. onCreate reads an optional title extra, then calls
 * init to bind the views and the adapter, then calls getAllUnitList to run the first fetch. The
 * adapter and the fetch callback share mMenuArrayList. The callback rewrites that list in place
 * and then notifies the adapter. init must run before getAllUnitList, because the fetch uses the
 * progress bar and the adapter that init creates.
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.TripReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripReportListActivity extends BaseActivity {

    private GridLayoutManager mGridLayoutManager;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerview;
    /**
     * The adapter holds this same list instance, so the fetch must update it with clear and addAll
     * rather than assign a new list, or the adapter would keep showing stale rows.
     */
    private ArrayList<SourceLocationListModel.DataList> mMenuArrayList = new ArrayList<>();
    private TripReportListAdapter mTripReportAdapter;
    private SwipeRefreshLayout mSwipeRefreshView;
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra gives an empty string, and init then falls back to the default
            // title.
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // Order matters here: getAllUnitList touches mProgressbar and mTripReportAdapter, which
        // stay null until init assigns them.
        init();
        getAllUnitList();
    }

    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Unit Wise Trip Planning Report");
                }

            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
            mRecyclerview = findViewById(R.id.recyclerview);

            // A span count of 1 makes the grid lay out as a plain one-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);

            mTripReportAdapter = new TripReportListAdapter(this, mMenuArrayList);
            mRecyclerview.setAdapter(mTripReportAdapter);

            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped at once instead of when the reply
                            // arrives; the progress bar that getAllUnitList shows marks the load
                            // instead.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllUnitList();
                        } else {
                            Common.showToast(TripReportListActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        Common.writelog("TripReportListActivity", "InitListioner 91::" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Existing items are cleared before the superclass call, and this screen inflates no menu
        // of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so that it hides the keyboard and plays
        // the same exit animation as the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends an asynchronous getSourceLocation request for the id from getUserId_2, and its
     * callbacks run later. When isOnline() is false, the method only shows a toast and leaves the
     * list and progress bar unchanged.
     */
    private void getAllUnitList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getSourceLocation(getUserId_2())
                        .enqueue(new Callback<SourceLocationListModel>() {
                            @Override
                            public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                                SourceLocationListModel mRes = response.body();
                                if (mRes != null) {
                                    // Success means a response field equal to "1", ignoring case.
                                    // Any other value, or a null body, leaves the current rows as
                                    // they are, but the progress bar is still hidden below.
                                    if (mRes.getResponse() != null && !mRes.getResponse().isEmpty() && mRes.getResponse().equalsIgnoreCase("1")) {
                                        // The list is cleared before it is filled, so a success
                                        // reply with a null or empty data list empties the screen.
                                        // For example, 5 rows shown and a reply with no dataList
                                        // leaves 0 rows.
                                        mMenuArrayList.clear();
                                        if (mRes.getData() != null && mRes.getData().getDataList() != null && mRes.getData().getDataList().size() > 0) {
                                            mMenuArrayList.addAll(mRes.getData().getDataList());
                                        }
                                        mTripReportAdapter.notifyDataSetChanged();
                                    }
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                                mProgressbar.setVisibility(View.GONE);
                                // The progress bar is hidden first, so it does not stay visible
                                // behind the screen opened by webServicesNotWorkingActivity.
                                webServicesNotWorkingActivity(TripReportListActivity.this);
                            }
                        });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

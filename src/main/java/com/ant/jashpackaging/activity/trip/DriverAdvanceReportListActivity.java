/*
 * Shows a list of driver advance report rows fetched for the current user, optionally limited to a
 * start and end date. onCreate reads the intent extras, init binds the views and listeners, and
 * then getAdvanceReportList runs the first fetch with no date bounds. The date pickers write into
 * the two date TextViews, and the Search button copies those texts into mStrStartDate and
 * mStrEndDate before fetching again. mTripArrayList is shared with the adapter, which also filters
 * it from the toolbar SearchView. Swipe-to-refresh fetches again with the last searched dates.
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
import com.ant.jashpackaging.adapter.DriverAdvanceReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerReport1Fragment;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.model.DriverAdvanceReportListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverAdvanceReportListActivity extends BaseActivity {
    static final String tag = DriverAdvanceReportListActivity.class.getSimpleName();

    private RecyclerView mRecycleView;
    private ProgressBar mProgressbar;
    private TextView txtCount, mNoRecord, mBtnAddNew, mBtnSearch;
    private GridLayoutManager mGridLayoutManager;
    private DriverAdvanceReportListAdapter mAdapter;
    /**
     * The adapter holds this same instance and each response clears and refills it in place, so
     * reassigning the field would leave the adapter showing an old list.
     */
    private ArrayList<DriverAdvanceReportListModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * A non-empty mIsFromNotification makes back navigation open the home page first, and a
     * non-empty mTitle replaces the default action bar title.
     */
    private String mIsFromNotification = "", mTitle = "", mTripId = "", mIsAuto = "";
    private TripListModel.DataList mDataDetail;
    private SwipeRefreshLayout mSwipeLayout;
    private DatePickerReportFragment dtPickerFragment1;
    private DatePickerReport1Fragment dtPickerFragment2;
    private View mLlStartDate, mLlEndDate;
    private TextView mTxtStartDate, mTxtEndDate;
    /**
     * An empty string means that bound is not applied in the request. Only the Search button sets
     * these, so picking a date without pressing Search does not change what a refresh fetches.
     */
    private String mStrStartDate = "", mStrEndDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_advance_report_list_view_activity);
        // Registers this activity in the application-wide activity list.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            // If the extra is missing or has another type, the error is only logged and
            // mDataDetail stays null.
            try {
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // init must run first because the fetch uses the progress bar, the swipe layout and the
        // adapter that it binds.
        init();
        getAdvanceReportList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())                    setTitle(mTitle);
                else
                    setTitle("Driver Advance Report ");
            }

            mProgressbar = findViewById(R.id.progressbar);
            mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
            mRecycleView = findViewById(R.id.recyclerview);
            mNoRecord = findViewById(R.id.nodatatxt);
            txtCount = findViewById(R.id.txtCount);

            // A span count of 1 lays the grid out as a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new DriverAdvanceReportListAdapter(this, mTripArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setVisibility(View.GONE);
            mBtnSearch = findViewById(R.id.btnSearch);

            mLlStartDate = findViewById(R.id.llStartDate);
            mTxtStartDate = findViewById(R.id.txtDate);
            mLlEndDate = findViewById(R.id.llEndDate);
            mTxtEndDate = findViewById(R.id.txtEndDate);

            // Today's date is read once when init runs, and dialogs use it as their default.
            // Calendar.MONTH is zero-based, hence the +1: day 5 at month index 2 gives 5-3
            // followed by the year.
            final Calendar c = Calendar.getInstance();
            final int currentyear = c.get(Calendar.YEAR);
            final int mCmonth = c.get(Calendar.MONTH) + 1;
            final int mCday = c.get(Calendar.DAY_OF_MONTH);

            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the field still shows the Select Date placeholder, the picker opens on
                    // today's date. Otherwise it opens on the date already shown, which the picker
                    // then writes back into the same TextView.
                    if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty() && mTxtStartDate.getText().equals("Select Date")) {
                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mCday + "-" + mCmonth + "-" + currentyear);
                    } else {
                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                    }
                    dtPickerFragment1.show(getSupportFragmentManager(), "");

                }
            });

            mLlEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtEndDate.getText() != null && !mTxtEndDate.getText().toString().isEmpty() && mTxtEndDate.getText().equals("Select Date")) {
                        dtPickerFragment2 = new DatePickerReport1Fragment().newInstance(mTxtEndDate, mCday + "-" + mCmonth + "-" + currentyear);
                        // The end picker gets the start field's current text as its minimum date,
                        // so the allowed range follows whatever start date is on screen.
                        dtPickerFragment2.setMinDate(mTxtStartDate.getText().toString().trim());
                    } else {
                        dtPickerFragment2 = new DatePickerReport1Fragment().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                        dtPickerFragment2.setMinDate(mTxtStartDate.getText().toString().trim());
                    }
                    dtPickerFragment2.show(getSupportFragmentManager(), "");

                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When offline the fetch is not called, so the refresh spinner has to be
                        // stopped here directly, after the no-network screen is opened.
                        if (isOnline()) {
                            getAdvanceReportList();
                        } else {
                            noNetworkActivity(DriverAdvanceReportListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str1 = mTxtStartDate.getText().toString();
                    String str2 = mTxtEndDate.getText().toString();
                    // An empty field or the placeholder, in any letter case, becomes an empty
                    // bound. Any other text is sent exactly as the picker wrote it.
                    if (str1 == null || str1.isEmpty() || str1.equalsIgnoreCase("Select Date")) {
                        mStrStartDate = "";
                    } else {
                        mStrStartDate = mTxtStartDate.getText().toString();
                    }

                    if (str2 == null || str2.isEmpty() || str2.equalsIgnoreCase("Select Date")) {
                        mStrEndDate = "";
                    } else {
                        mStrEndDate = mTxtEndDate.getText().toString();
                    }
                    // Reloads the list with the new range and replaces the current rows.
                    getAdvanceReportList();
                }
            });
        } catch (Exception e) {
            Common.showLog("DriverAdvanceReportListActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Each change to the search text filters the adapter's rows on the client without calling
        // the service. Returning false on submit leaves the SearchView's default submit handling
        // in place.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar home arrow goes through onBackPressed, so it gets the same notification
            // handling as the back button.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getAdvanceReportList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The user id and both date strings go to the service as they are, with empty
                // strings for unset bounds. The call is asynchronous, and its callback updates the
                // views.
                callRetrofitServices().getDriverAdvanceReport(getUserId_2(), mStrStartDate, mStrEndDate).enqueue(new Callback<DriverAdvanceReportListModel>() {
                    @Override
                    public void onResponse(Call<DriverAdvanceReportListModel> call, Response<DriverAdvanceReportListModel> response) {
                        DriverAdvanceReportListModel model = response.body();
                        try {
                            // The list is cleared on every response, whatever its content, so rows
                            // from an earlier fetch are never kept.
                            mTripArrayList.clear();
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty()) {
                                // A response code of 1 means success. A missing data list then
                                // gives an empty list, which falls through to the no-record view
                                // below.
                                if (model.getResponse().equalsIgnoreCase("1")) {
                                    if (model.getData() != null && model.getData().getDataList() != null) {
                                        mTripArrayList.addAll(model.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mTripArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            // For example, three returned rows show Total Count : 3.
                            txtCount.setText("Total Count : " + mTripArrayList.size());
                            txtCount.setVisibility(View.VISIBLE);
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                // The server message is rendered as HTML. When it is missing, the
                                // no-record view keeps the text it already had.
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            txtCount.setVisibility(View.GONE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<DriverAdvanceReportListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // On a network or parsing failure, the progress bar is hidden and the
                        // service-error screen opens.
                        webServicesNotWorkingActivity(DriverAdvanceReportListActivity.this);
                    }
                });

            } else {
                // When offline no request is sent, and the current list and views stay as they
                // are.
                Common.showToast(DriverAdvanceReportListActivity.this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs right after enqueue returns, before any response arrives. The swipe
            // spinner stops at once, and the progress bar shows the loading state instead.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(DriverAdvanceReportListActivity.this);
        // When opened from a notification, the home page is launched before this activity closes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(DriverAdvanceReportListActivity.this);
        }
        super.onBackPressed();
        // Calls finish right after the default back handling, then runs the back transition
        // animation.
        finish();
        onBackClickAnimation();
    }
}

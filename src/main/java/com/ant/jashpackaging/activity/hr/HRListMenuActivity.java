/*
 * Shows an HR screen with a one-column list of menu rows and a day/night attendance summary with a
 * salary total, each loaded by its own Retrofit call. onCreate reads an optional title extra,
 * builds the views through init and requests the menu list; onResume requests the summary every
 * time the screen comes back into view. A successful menu response refills the shared list
 * mImageArrayList and may replace mDafaultDate, and both are passed to a newly built adapter.
 * Pull-to-refresh re-runs only the menu request, and only when online. Exceptions are caught and
 * logged; a failed menu call hands off to webServicesNotWorkingActivity, while a failed summary
 * call changes nothing.
 */
package com.ant.jashpackaging.activity.hr;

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
import com.ant.jashpackaging.adapter.HRMenuListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HRListMenuActivity extends BaseActivity {

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshView;
    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    private HRMenuListDataAdapter mAdapter;
    /**
     * Backing list shared with every adapter built here; it is cleared and refilled in place, so
     * the adapter reads whatever the latest menu response put in it.
     */
    private ArrayList<SettingsListModel.DataList> mImageArrayList = new ArrayList<>();
    /**
     * Filled from the "HTitle" extra; with the "" default it is never null from that read, and an
     * empty value makes init fall back to the title "HR".
     */
    private String mTitle = "";
    /**
     * Starts empty, so the adapter built in init receives an empty date until a menu response
     * supplies one.
     */
    private String mDafaultDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);

        // Registers this activity in the application-wide list held by MyApplication.
        MyApplication.mActivityList.add(this);
        // Both checks are needed because an activity started without extras has a null Bundle and
        // calling getString on it would throw.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run before getAllMenuList, because that method shows mProgressbar at once and
        // its callback uses mRecyclerview; with the order swapped the first request would hit null
        // views.
        init();
        getAllMenuList();
    }

    private void init() {
        try {
            //  add back arrow to mToolbar
            if (getSupportActionBar() != null) {
                // Together with the home-item check in onOptionsItemSelected, this makes the
                // toolbar arrow close the screen; the title is set only inside this branch, so
                // without an action bar it stays unchanged.
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("HR");
                }
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
            mRecyclerview = findViewById(R.id.recyclerview);

            // A span count of 1 lays the grid out as a single vertical column.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);
            // Placeholder adapter over the still-empty list and empty date, so the RecyclerView
            // has an adapter before the first response arrives; getAllMenuList later replaces it.
            mAdapter = new HRMenuListDataAdapter(HRListMenuActivity.this, mImageArrayList, mDafaultDate);
            mRecyclerview.setAdapter(mAdapter);

            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped before the request starts, so during
                            // the reload only mProgressbar shows progress, not the swipe
                            // indicator.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllMenuList();
                        } else {
                            // Offline: the spinner is stopped here too, otherwise it would keep
                            // spinning because no request runs to end it.
                            Common.showToast(HRListMenuActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("HRListMenuActivity", "InitListioner 91::" + e.getMessage());
                    }
                }
            });


        } catch (Exception e) {
            Common.showLog("HRListMenuActivityinit()", e.getMessage());
        }

    }

    /**
     * Views are looked up on every call because this runs from onResume; with no network nothing
     * is requested and the panel keeps its previous state.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llHrSummaryView);

            TextView txtDayTotal = findViewById(R.id.txtDayTotal);
            TextView txtDayPresent = findViewById(R.id.txtDayPresent);
            TextView txtDayLeave = findViewById(R.id.txtDayLeave);
            TextView txtDayAbsent = findViewById(R.id.txtDayAbsent);
            TextView txtDayUnrecorded = findViewById(R.id.txtDayUnrecorded);

            TextView txtNeightTotal = findViewById(R.id.txtNeightTotal);
            TextView txtNeightPresent = findViewById(R.id.txtNeightPresent);
            TextView txtNeightLeave = findViewById(R.id.txtNeightLeave);
            TextView txtNeightAbsent = findViewById(R.id.txtNeightAbsent);
            TextView txtNeightUnrecorded = findViewById(R.id.txtNeightUnrecorded);

            TextView txtTotalSalaryExpense = findViewById(R.id.txtTotalSalaryExpense);


            try {
                if (isOnline()) {
                    // The user id and the fixed arguments "0" and "" are passed to GetHrSummary
                    // unchanged.
                    final Call<HrSummaryModel> hrSummaryModelCall = callRetrofitServices().GetHrSummary(getUserId_2(),
                            "0", "");
                    hrSummaryModelCall.enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                            try {
                                HrSummaryModel mModel = response.body();
                                if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty()) {
                                    // Only a response code of "1", compared without case, is
                                    // treated as success; any other code leaves every summary view
                                    // untouched.
                                    if (mModel.getResponse().equalsIgnoreCase("1")) {
                                        // The salary line is hidden when the value is null or
                                        // empty, so a stale figure from an earlier resume does not
                                        // stay on screen.
                                        if (mModel.getData() != null && mModel.getData().getTotalPayableSalary() != null && !mModel.getData().getTotalPayableSalary().isEmpty()) {
                                            txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                            txtTotalSalaryExpense.setText(mModel.getData().getTotalPayableSalary());
                                        } else {
                                            txtTotalSalaryExpense.setVisibility(View.GONE);
                                        }
                                        // Only the first entry of the list is shown. Each field is
                                        // written only when it is non-empty, so a blank field
                                        // keeps whatever text the view already had, from the
                                        // layout or an earlier load.
                                        if (mModel.getData() != null && mModel.getData().getDataList().size() > 0) {
                                            if (mModel.getData().getDataList().get(0).getDayTotal() != null && !mModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                                txtDayTotal.setText(mModel.getData().getDataList().get(0).getDayTotal());
                                            }
                                            if (mModel.getData().getDataList().get(0).getDayPesent() != null && !mModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                                txtDayPresent.setText(mModel.getData().getDataList().get(0).getDayPesent());
                                            }
                                            if (mModel.getData().getDataList().get(0).getDayLeave() != null && !mModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                                txtDayLeave.setText(mModel.getData().getDataList().get(0).getDayLeave());
                                            }
                                            if (mModel.getData().getDataList().get(0).getDayAbsent() != null && !mModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                                txtDayAbsent.setText(mModel.getData().getDataList().get(0).getDayAbsent());
                                            }
                                            if (mModel.getData().getDataList().get(0).getDayUnrecorded() != null && !mModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                                txtDayUnrecorded.setText(mModel.getData().getDataList().get(0).getDayUnrecorded());
                                            }

                                            if (mModel.getData().getDataList().get(0).getNightTotal() != null && !mModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                                txtNeightTotal.setText(mModel.getData().getDataList().get(0).getNightTotal());
                                            }
                                            if (mModel.getData().getDataList().get(0).getNightPesent() != null && !mModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                                txtNeightPresent.setText(mModel.getData().getDataList().get(0).getNightPesent());
                                            }
                                            if (mModel.getData().getDataList().get(0).getNightLeave() != null && !mModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                                txtNeightLeave.setText(mModel.getData().getDataList().get(0).getNightLeave());
                                            }
                                            if (mModel.getData().getDataList().get(0).getNightAbsent() != null && !mModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                                txtNeightAbsent.setText(mModel.getData().getDataList().get(0).getNightAbsent());
                                            }
                                            if (mModel.getData().getDataList().get(0).getNightUnrecorded() != null && !mModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                                txtNeightUnrecorded.setText(mModel.getData().getDataList().get(0).getNightUnrecorded());
                                            }

                                            // The panel becomes visible only once at least one
                                            // summary row exists; an empty list leaves its
                                            // visibility as it was.
                                            llSummaryView.setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<HrSummaryModel> call, Throwable t) {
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int itemId = item.getItemId();
            // The toolbar home arrow goes through onBackPressed, so it closes the screen the same
            // way as the system back key, with the same keyboard hiding and exit animation.
            if (itemId == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("HRListMenuActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the base handling, the keyboard is hidden, finish is called and
        // onBackClickAnimation plays the exit transition.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Requests the HR menu for the current user and rebuilds the list on success; used by onCreate
     * and by pull-to-refresh.
     */
    private void getAllMenuList() {
        try {
            if (isOnline()) {
                //START PD
                mProgressbar.setVisibility(View.VISIBLE);

                final Call<SettingsListModel> menuListCall = callRetrofitServices().GetHRMenuList(getUserId_2());
                menuListCall.enqueue(new Callback<SettingsListModel>() {
                    @Override
                    public void onResponse(Call<SettingsListModel> call, Response<SettingsListModel> response) {
                        SettingsListModel mModel = response.body();
                        if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty()) {
                            if (mModel.getResponse().equalsIgnoreCase("1")) {
                                // A blank date in the response keeps the date from the previous
                                // response instead of clearing it.
                                if (mModel.getAttendanceDefaultDate() != null && !mModel.getAttendanceDefaultDate().isEmpty()) {
                                    mDafaultDate = mModel.getAttendanceDefaultDate();
                                }
                                // Clearing before addAll makes each response replace the list
                                // rather than append to it; a response with no rows leaves it
                                // empty.
                                mImageArrayList.clear();
                                if (mModel.getData() != null && mModel.getData().getDataList() != null && mModel.getData().getDataList().size() > 0) {
                                    mImageArrayList.addAll(mModel.getData().getDataList());
                                }
                                // The adapter is rebuilt rather than only notified because it
                                // receives mDafaultDate in its constructor; the instance made
                                // in init() still holds the empty date, so a date from this
                                // response reaches the rows only through a new adapter. It is
                                // rebuilt for an empty list too, so old rows leave the screen.
                                mAdapter = new HRMenuListDataAdapter(HRListMenuActivity.this, mImageArrayList, mDafaultDate);
                                mRecyclerview.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs for every response, including non-"1" codes and null bodies, so the
                        // progress bar never stays on after a reply; in those cases the list is
                        // unchanged.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SettingsListModel> call, Throwable t) {
                        //FINISH PD
                        mProgressbar.setVisibility(View.GONE);
                        // Progress is hidden first so it does not stay visible when the
                        // not-working flow takes over.
                        webServicesNotWorkingActivity(HRListMenuActivity.this);
                    }
                });

            } else {
                // Offline at request time: only a toast is shown, and the progress bar is never
                // made visible.
                Common.showToast(this, this.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also follows onCreate, the summary is requested on first display and
        // again on every return to this screen.
        initSummary();
    }
}

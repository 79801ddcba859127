/*
 * Shows one employee's salary detail records in a searchable single-column list, fetched through a
 * Retrofit service using the signed-in user and the employee id from the launching intent.
 * onCreate reads the intent extras, init wires the views and listeners, and getEmployeeSalaryData
 * fills the shared mSalaryDetailArrayList that the adapter renders. Swipe refresh, an adapter
 * delete and an add-or-update broadcast all reload through that same fetch. Each fetch refills the
 * list in place and switches between the list and a no-record message. When the screen was opened
 * from a notification, back navigation starts the home page first.
 */
package com.ant.jashpackaging.activity.employee;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.EmployeeSalaryDetailListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.EmployeeSalarydetailListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeSalaryDetailListActivitiy extends BaseActivity {
    static final String tag = "EmployeeSalaryDetailListActivitiy";
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private EmployeeSalaryDetailListAdapter mAdapter;
    private TextView mNoRecord;
    private TextView mTxtRecordCount;
    private TextView mBtnAddNew;
    /**
     * The adapter is given this same list instance, so fetches change it in place and then notify;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<EmployeeSalarydetailListModel.DataList> mSalaryDetailArrayList = new ArrayList<>();


    /**
     * Only emptiness is tested in onBackPressed, so any non-empty value marks a notification
     * launch.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private BroadcastReceiver mRecevier;
    private EmployeeListModel.DataList mEmployeeDetail;
    /**
     * Stays empty when the extra is absent, and is then passed unchanged to the service call and
     * to the add screen.
     */
    private String mEmployeeId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The two-argument getString returns the given default of "" when the key is missing,
            // so these fields are never null after this block.
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mEmployeeId = getIntent().getExtras().getString("EmployeeId", "");
            // A missing extra just yields null, while an extra of another type fails the cast; the
            // catch keeps mEmployeeDetail null in both cases and lets creation continue.
            try {
                mEmployeeDetail = (EmployeeListModel.DataList) getIntent().getSerializableExtra("EmployeeDetails");
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }

        }
        // init must run first because the fetch uses mProgressbar, mAdapter and mSwipeLayout,
        // which are still null until init assigns them.
        init();
        getEmployeeSalaryData();

    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("Salary Detail List");

            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid behave as a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new EmployeeSalaryDetailListAdapter(this, mSalaryDetailArrayList);
            mRecycleView.setAdapter(mAdapter);

            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            // The layout is a shared list layout, so the button label is set here for this screen.
            mBtnAddNew.setText("Add New Salary Detail");

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add screen is opened only when online; otherwise the user gets a
                    // connection toast and stays here.
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewEmployeeSalaryDetailActivity.class);
                        intent.putExtra("EmployeeId", mEmployeeId);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(EmployeeSalaryDetailListActivitiy.this, getString(R.string.msg_connection));
                    }

                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getEmployeeSalaryData();
                        } else {
                            noNetworkActivity(EmployeeSalaryDetailListActivitiy.this, "Home");
                            // The offline branch skips the fetch, so the spinner has to be stopped
                            // here or it would keep spinning.
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception w) {
                        Common.writelog(tag, "InitListioner 150::" + w.getMessage());
                    }

                }
            });

            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    // A successful delete reloads the whole list from the service instead of
                    // removing the row locally, so counts and empty state are recomputed by the
                    // fetch.
                    if (isDelete) {
                        getEmployeeSalaryData();
                    }
                }
            });

            // The receiver is only built here; onResume registers it once, onDestroy releases it.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intentAction) {
                    try {
                        if (isOnline()) {
                            // Clearing and notifying before the reload removes stale rows while
                            // the request is in flight; when offline the broadcast is ignored and
                            // the old rows stay.
                            mSalaryDetailArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getEmployeeSalaryData();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };
        } catch (Exception ex) {
            Common.showLog("EmployeeSalaryDetailListActivitiyinit()", ex.getMessage());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.request_list_menu, menu);
        // The filter is handed to the adapter, which keeps its own filtered view of
        // mSalaryDetailArrayList.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke; submit returns false, so SearchView handles
                // it with its default behaviour.
                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            int i = menuItem.getItemId();
            if (i == android.R.id.home) {
                // The toolbar arrow goes through onBackPressed so the notification check applies
                // there too.
                this.onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void getEmployeeSalaryData() {
        try {
            if (isOnline()) {
                // The progress bar stays visible until one of the two callbacks hides it.
                mProgressbar.setVisibility(View.VISIBLE);

                // The call is asynchronous; Retrofit on Android delivers onResponse and onFailure
                // on the main thread, so the views can be touched there directly.
                Call<EmployeeSalarydetailListModel> call = callRetrofitServices().GetEmployeeSalaryDetailList(getUserId_2(),mEmployeeId);
                call.enqueue(new Callback<EmployeeSalarydetailListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeSalarydetailListModel> call, Response<EmployeeSalarydetailListModel> response) {

                        EmployeeSalarydetailListModel salaryDetailModel = response.body();
                        try {
                            // The list is cleared before the response is checked, so a null body
                            // or a non-success response leaves it empty.
                            mSalaryDetailArrayList.clear();
                            // Success means a response field equal to "1", ignoring case; any
                            // other value, such as "0", falls through to the no-record branch.
                            if (salaryDetailModel != null && salaryDetailModel.getResponse() != null && !salaryDetailModel.getResponse().isEmpty() && salaryDetailModel.getResponse().equalsIgnoreCase("1")) {
                                if (salaryDetailModel.getData() != null && salaryDetailModel.getData().getDataList() != null)
                                    mSalaryDetailArrayList.addAll(salaryDetailModel.getData().getDataList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }

                        // For example, three returned rows show the list and set the count text to
                        // "Total Count : 3".
                        if (mSalaryDetailArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mSalaryDetailArrayList.size());
                        } else {
                            // The server message is shown as HTML only when present; otherwise the
                            // no-record view keeps whatever text it already had.
                            if (salaryDetailModel != null && salaryDetailModel.getMessage() != null && !salaryDetailModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(salaryDetailModel.getMessage()));
                            }

                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<EmployeeSalarydetailListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // On a network or parsing failure the list is left as it was and the
                        // service-error screen is opened.
                        webServicesNotWorkingActivity(EmployeeSalaryDetailListActivitiy.this);
                    }
                });


            } else {
                Common.showToast(this, getString(R.string.msg_connection));

            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // This finally runs as soon as the call is enqueued, not when the response arrives, so
            // the swipe indicator stops right away and the progress bar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }

    }


    @Override
    public void onBackPressed() {
        // HomePage is called before super.onBackPressed, so the home screen is started while this
        // activity is still finishing.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(EmployeeSalaryDetailListActivitiy.this);
        }

        // finish and the back animation run after super.onBackPressed on every path, whether or
        // not the home page was opened.
        super.onBackPressed();
        finish();
        onBackClickAnimation();

    }

    @Override
    public void onResume() {
        try {

            super.onResume();
            // The action string comes from resources; broadcasts with that action trigger the
            // receiver, which clears and reloads the list.
            IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Employee_Add_Update));
            registerReceiverOnce(mRecevier, intentFilter);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

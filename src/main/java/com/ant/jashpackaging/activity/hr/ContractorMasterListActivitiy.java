/*
 * Shows the user's contractor list, fetched with Retrofit, in a one-column RecyclerView. Under the
 * list it shows a record count, or the server's message when the list is empty. It also shows an
 * HR day/night attendance and salary summary, which is reloaded on every resume. onCreate reads
 * the launch extras, wires the views and listeners in init, and then loads the list.
 * Swipe-to-refresh, the adapter's delete callback and an update broadcast all reload through the
 * same getContractorList. The single mContractorArrayList instance handed to the adapter is
 * cleared and refilled in place, then notifyDataSetChanged is called, while the search box filters
 * through the adapter.
 */
package com.ant.jashpackaging.activity.hr;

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

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ContractorMasterListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.ContractorListModel;
import com.ant.jashpackaging.model.HrSummaryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractorMasterListActivitiy extends BaseActivity {
    /**
     * Log tag, used by the refresh listener's error log.
     */
    static final String tag = "ContractorMasterListActivitiy";

    private TextView mNoRecord, mTxtRecordCount;

    /**
     * Rows shown by the list, passed to the adapter's constructor in init. It is only changed
     * through clear and addAll, never reassigned, so the adapter keeps working with the same
     * object.
     */
    private ArrayList<ContractorListModel.DataList> mContractorArrayList = new ArrayList<>();

    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private ContractorMasterListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Both default to an empty string, so a launch without extras gets the default title and plain
     * back navigation.
     */
    private String mIsFromNotification = "", mTitle = "";

    private ProgressBar mProgressbar;
    private TextView mBtnAddNew;
    /**
     * Built in init and registered in onResume; on receipt it reloads the contractor list.
     */
    private BroadcastReceiver mRecevier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        // Adds this instance to the application-wide activity list kept in MyApplication.
        MyApplication.mActivityList.add(this);

        // Both the intent and its extras are checked, because getExtras returns null when no
        // extras were put; in that case the two fields keep their empty defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // getContractorList uses mProgressbar, mAdapter and mSwipeLayout, so init must assign them
        // before the first load.
        init();

        getContractorList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An "HTitle" extra such as "Contractors" becomes the action bar title; a missing
                // or empty extra falls back to "Contractor List".
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Contractor List");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid a single vertical column, one contractor per row.
            mGridLayoutManager = new GridLayoutManager(ContractorMasterListActivitiy.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new ContractorMasterListAdapter(ContractorMasterListActivitiy.this, mContractorArrayList);
            mRecycleView.setAdapter(mAdapter);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            // The layout's button id is named for inquiries, so its label is replaced here for
            // this screen.
            mBtnAddNew.setText("Add New Contractor");

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When offline, no screen is opened; only the connection toast is shown.
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewContractorActivity.class);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(ContractorMasterListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            // When offline, the spinner is stopped here because getContractorList is not called.
            // When online, the finally block of getContractorList stops it right after the request
            // is queued.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getContractorList();
                        } else {
                            noNetworkActivity(ContractorMasterListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception ex) {
                        Common.writelog(tag, "InitListioner 150::" + ex.getMessage());
                    }
                }
            });

            // The adapter reports a delete result; true reloads the whole list from the server,
            // and false leaves the current rows as they are.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isdelete) {
                    if (isdelete) {
                        getContractorList();
                    }
                }
            });

            // The rows are cleared and the adapter notified before the new request, so stale rows
            // disappear at once. When offline, nothing happens and the old rows stay on screen.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mContractorArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getContractorList();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };
        } catch (Exception e) {
            Common.showLog("ContractorMasterListActivitiyinit()", e.getMessage());
        }
    }

    /**
     * Requests the HR summary and, on a "1" response, fills the day and night counters from the
     * first entry of the data list. A counter is only overwritten when its value is non-empty, so
     * a blank field keeps the text it had. The salary line is shown or hidden on its own, and the
     * summary panel is made visible only when the data list has at least one entry.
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
                    // Arguments are the user id, "0" and an empty string. The request only runs
                    // while online; otherwise the summary views are left untouched.
                    callRetrofitServices().GetHrSummary(getUserId_2(), "0", "").enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                            HrSummaryModel hrSummaryModel = response.body();
                            try {
                                if (hrSummaryModel != null && hrSummaryModel.getResponse() != null && !hrSummaryModel.getResponse().isEmpty()) {
                                    if (hrSummaryModel.getResponse().equalsIgnoreCase("1")) {
                                        // The salary text is hidden when the data or its total
                                        // payable salary is null or empty, and shown with the
                                        // server's string otherwise.
                                        if (hrSummaryModel.getData() != null && hrSummaryModel.getData().getTotalPayableSalary() != null && !hrSummaryModel.getData().getTotalPayableSalary().isEmpty()) {
                                            txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                            txtTotalSalaryExpense.setText(hrSummaryModel.getData().getTotalPayableSalary());
                                        } else {
                                            txtTotalSalaryExpense.setVisibility(View.GONE);
                                        }
                                        if (hrSummaryModel.getData() != null) {
                                            // Only index 0 is read. An empty list skips every
                                            // counter and leaves the panel's visibility as it was.
                                            if (hrSummaryModel.getData().getDataList().size() > 0) {
                                                if (hrSummaryModel.getData().getDataList().get(0).getDayTotal() != null && !hrSummaryModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                                    txtDayTotal.setText(hrSummaryModel.getData().getDataList().get(0).getDayTotal());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getDayPesent() != null && !hrSummaryModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                                    txtDayPresent.setText(hrSummaryModel.getData().getDataList().get(0).getDayPesent());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getDayLeave() != null && !hrSummaryModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                                    txtDayLeave.setText(hrSummaryModel.getData().getDataList().get(0).getDayLeave());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getDayAbsent() != null && !hrSummaryModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                                    txtDayAbsent.setText(hrSummaryModel.getData().getDataList().get(0).getDayAbsent());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded() != null && !hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                                    txtDayUnrecorded.setText(hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded());
                                                }

                                                if (hrSummaryModel.getData().getDataList().get(0).getNightTotal() != null && !hrSummaryModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                                    txtNeightTotal.setText(hrSummaryModel.getData().getDataList().get(0).getNightTotal());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getNightPesent() != null && !hrSummaryModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                                    txtNeightPresent.setText(hrSummaryModel.getData().getDataList().get(0).getNightPesent());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getNightLeave() != null && !hrSummaryModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                                    txtNeightLeave.setText(hrSummaryModel.getData().getDataList().get(0).getNightLeave());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getNightAbsent() != null && !hrSummaryModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                                    txtNeightAbsent.setText(hrSummaryModel.getData().getDataList().get(0).getNightAbsent());
                                                }
                                                if (hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded() != null && !hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                                    txtNeightUnrecorded.setText(hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded());
                                                }
                                                // The panel is revealed only after the counters have
                                                // been filled, so it never shows half-set values.
                                                llSummaryView.setVisibility(View.VISIBLE);
                                            }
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
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        // The SearchView comes from the action view of the search item in the inflated menu.
        SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves submit to SearchView's default handling;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter the contractor list as the search text changes
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int itemId = item.getItemId();
            // The toolbar up arrow goes through onBackPressed, so the notification check there
            // also applies to it.
            if (itemId == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("ContractorMasterListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // Every item, the home arrow included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the contractor list for the current user (second argument "0") and updates the list,
     * the empty-state text and the record count. The main progress bar stays visible until the
     * reply or failure arrives. Offline calls show a toast and send no request.
     */
    private void getContractorList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetContractorMasterList(getUserId_2(), "0").enqueue(new Callback<ContractorListModel>() {
                    @Override
                    public void onResponse(Call<ContractorListModel> call, Response<ContractorListModel> response) {
                        ContractorListModel model = response.body();
                        try {
                            // The list is cleared before the reply is checked. Any reply other
                            // than a successful one with data therefore leaves it empty, and the
                            // empty-state branch below runs.
                            mContractorArrayList.clear();
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty()) {
                                if (model.getResponse().equalsIgnoreCase("1")) {
                                    if (model.getData() != null && model.getData().getDataList() != null) {
                                        mContractorArrayList.addAll(model.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        // For example, a reply with 12 rows shows the list, hides the empty text
                        // and sets "Total Count : 12".
                        if (mContractorArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mContractorArrayList.size());
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                // The server message is parsed as HTML before display; when it is
                                // absent, the empty-state view keeps its previous text.
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ContractorListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A failed call, such as a network error or an unparsable body, opens the
                        // service-error screen after the progress bar is hidden.
                        webServicesNotWorkingActivity(ContractorMasterListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(ContractorMasterListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // This runs as soon as enqueue returns, not when the reply arrives, so the swipe
            // spinner stops early while mProgressbar tracks the actual request.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty notification flag calls HomePage before the normal back handling; an empty
        // or missing flag goes straight to the superclass.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(ContractorMasterListActivitiy.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The summary is re-requested on every resume, so returning from another screen
            // refreshes the totals.
            initSummary();
            // The action string comes from resources, and a broadcast must use the same action to
            // reach mRecevier.
            final IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Contractor_master_Update));
            // Registered once and kept while paused, so the list refreshes whenever an update
            // broadcast with this action arrives, also from the screens opened above.
            registerReceiverOnce(mRecevier, intentFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

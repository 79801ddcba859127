/*
 * Shows product development records from a web service, filtered by a status spinner, a from/to
 * date pair and a location id taken from the launching intent. onCreate reads the intent extras,
 * init wires the views and listeners, and getStatusList fills the spinner and then calls
 * getProductDevelopmentList to load the records. The Search button, the spinner, swipe refresh,
 * the adapter's delete callback and a local broadcast each start one of these two fetches, and
 * both write into shared fields (the record list, the parallel spinner lists and the selected
 * status). The toolbar search box only filters the adapter in memory and sends no request.
 */
package com.ant.jashpackaging.activity.development;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ProductDevelopmentListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.ApprovalStatusListModel;
import com.ant.jashpackaging.model.ProductDevelopmentListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDevelopmentListActivity extends BaseActivity {

    /**
     * Log tag passed to Common.writelog in the listener catch blocks and onOptionsItemSelected.
     */
    static final String tag = "ProductDevelopmentListActivity";
    private Spinner mSpnStatus;
    private TextView mBtnSearch;
    private View mllDate, mllDate1;
    private TextView mTxtDate, mTxtDate1;
    private RecyclerView mRecycleView;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private GridLayoutManager mGridLayoutManager;
    private ArrayAdapter<String> mStatusAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private ProductDevelopmentListAdapter mAdapter;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Given to the adapter at construction; each response clears and refills this same list and
     * then notifies the adapter, instead of assigning a new list.
     */
    private ArrayList<ProductDevelopmentListModel.ProductDevList> mProductDevelopmentArrayList = new ArrayList<>();
    /**
     * Non-empty only when the launching intent carried an IsFromNotification extra; onBackPressed
     * checks it.
     */
    private String mIsFromNotification = "";
    private DatePickerFragment dtPickerFragment, dtPickerFragment1;
    /**
     * Last spinner position acted on. The spinner listener fetches only when the new position
     * differs from it, so getStatusList sets it before calling setSelection.
     */
    private int selectedIndex = 0;
    /**
     * Holds a position in the spinner lists, not a server id; getStatusList sets it to the index
     * of the previously chosen status, or 0 when that status is not found.
     */
    private int mSelectStatusId = 0;
    private ArrayList<ApprovalStatusListModel.CompanyCustomerList> mStatusArrayList = new ArrayList<>();
    /**
     * mSpnStatusNameArray and mSpnStatusIdArray are parallel: entry i of the names is the label
     * for entry i of the ids, so both are cleared and filled together in getStatusList.
     */
    private List<String> mSpnStatusNameArray = new ArrayList<>();
    private List<String> mSpnStatusIdArray = new ArrayList<>();
    /**
     * mSelectedStatusId is the status filter sent with the list request and the key used to select
     * the same status again after the statuses are reloaded.
     */
    private String mSelectedStatusId = "", mSelectedStatus = "", mSelectedStatusCount = "";
    /**
     * mFromDate and mToDate change only when Search is tapped; until then requests send them as
     * empty strings.
     */
    private String mFromDate = "";
    private String mToDate = "";
    /**
     * Read from the intent extras in onCreate and sent with both the status request and the list
     * request.
     */
    private String mLocationId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_development_list_layout);

        MyApplication.mActivityList.add(this);

        // Both null checks are needed because getExtras returns null when the intent has no
        // extras; missing keys fall back to "".
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mLocationId = getIntent().getExtras().getString("LocationId", "");
        }
        // init must run before getStatusList, because the response callbacks use the progress bar,
        // adapter and spinner that init assigns.
        init();

        getStatusList();
    }

    private void init() {

        // All wiring is in one try block, so an exception stops the remaining listeners from being
        // set and is only logged.
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Product Development List");
            }

            setFirebaseEventTrack(ProductDevelopmentListActivity.this, getString(R.string.inquiryList_Screen_event));

            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);

            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(ProductDevelopmentListActivity.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            mAdapter = new ProductDevelopmentListAdapter(ProductDevelopmentListActivity.this, mProductDevelopmentArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnSearch = findViewById(R.id.btnSearch);

            mSpnStatus = findViewById(R.id.spnStatus);
            // The spinner adapter is built on mSpnStatusNameArray, so refilling that list and
            // calling notifyDataSetChanged updates the spinner entries.
            mStatusAdapter =
                    new ArrayAdapter<String>(ProductDevelopmentListActivity.this, R.layout.spinner_item_raw_layout, mSpnStatusNameArray) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // Only the closed spinner view is restyled here; dropdown rows come
                            // from getDropDownView, which is not overridden.
                            View view = super.getView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            tv.setTextColor(ContextCompat.getColor(ProductDevelopmentListActivity.this, android.R.color.black));
                            tv.setTextSize(16);
                            tv.setTypeface(sRobotoRegular);
                            return view;
                        }
                    };
            mSpnStatus.setAdapter(mStatusAdapter);
            mSpnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The spinner also reports a selection on first layout and after setSelection.
                    // Example: if selectedIndex is 2 and setSelection(2) runs, this check blocks a
                    // second fetch.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedStatus = "";
                        // Name and id are read at the same position because the two lists are
                        // parallel.
                        mSelectedStatus = mSpnStatusNameArray.get(position);
                        mSelectedStatusId = mSpnStatusIdArray.get(position);
                        getProductDevelopmentList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            mllDate = findViewById(R.id.llDate);
            mTxtDate = findViewById(R.id.txtDate);
            // Builds today's date as dd/MM/yyyy. Calendar.MONTH counts from 0, hence the +1, and
            // values up to 9 get a leading zero: day 5 with month index 2 gives "05/03/" followed
            // by the year.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            String sDay = "";
            if (day <= 9) {
                sDay = "0" + day;
            } else {
                sDay = String.valueOf(day);
            }
            String sMonth = "";
            if (month <= 9) {
                sMonth = "0" + month;
            } else {
                sMonth = String.valueOf(month);
            }
            mTxtDate.setText(sDay + "/" + sMonth + "/" + year);

            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first branch is taken only when the text equals "Select Date"; the
                    // picker then starts from today as day-month-year with hyphens and no padding.
                    // Otherwise it starts from the text already shown.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty()
                            && mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    } else {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, mTxtDate.getText().toString());
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // The second field is the end of the date range and also defaults to today.
            mllDate1 = findViewById(R.id.llDate1);
            mTxtDate1 = findViewById(R.id.txtDate1);
            mTxtDate1.setText(sDay + "/" + sMonth + "/" + year);

            mllDate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtDate1.getText() != null && !mTxtDate1.getText().toString().isEmpty()
                            && mTxtDate1.getText().equals("Select Date")) {
                        dtPickerFragment1 = new DatePickerFragment().newInstance(mTxtDate1, day + "-" + month + "-" + year);
                    } else {
                        dtPickerFragment1 = new DatePickerFragment().newInstance(mTxtDate1, mTxtDate1.getText().toString());
                    }
                    dtPickerFragment1.show(getSupportFragmentManager(), "");
                }
            });

            // Search copies both date fields and then reloads the statuses rather than only the
            // list; getStatusList finishes by calling getProductDevelopmentList, which sends the
            // new dates.
            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        mFromDate = mTxtDate.getText().toString();
                        mToDate = mTxtDate1.getText().toString();
                        getStatusList();

                    } else {
                        Common.showToast(ProductDevelopmentListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // Swipe refresh reloads only the list and keeps the current status. When offline the
            // fetch is skipped, so the refresh indicator is stopped here.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getProductDevelopmentList();
                        } else {
                            noNetworkActivity(ProductDevelopmentListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 230::" + e.getMessage());
                    }
                }
            });

            // After the adapter reports a delete with status true, the list is fetched again if
            // online.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean status) {
                    try {
                        if (status && isOnline()) {
                            getProductDevelopmentList();
                        }

                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 244::" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Common.showLog("ProductDevelopmentListActivityinit()", e.getMessage());
        }

    }

    //Search Functionality of Toolbar.
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The SearchView filters the adapter's data on each text change. Returning false on submit
        // leaves the submit to SearchView's default handling.
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                mAdapter.getFilter().filter(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Only the home button is handled here; super.onOptionsItemSelected is still called
            // for every item.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: "  + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests records for the user, date range, status id and location id, and replaces the list
     * contents with the response.
     */
    private void getProductDevelopmentList() {

        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);

                // enqueue runs the call asynchronously; on Android, Retrofit delivers the
                // callbacks on the main thread, so they can touch the views directly.
                Call<ProductDevelopmentListModel> call = callRetrofitServices().GetProductDevelopmentList(getUserId_2(), mFromDate, mToDate, mSelectedStatusId, mLocationId);
                call.enqueue(new Callback<ProductDevelopmentListModel>() {
                    @Override
                    public void onResponse(Call<ProductDevelopmentListModel> call, Response<ProductDevelopmentListModel> response) {

                        ProductDevelopmentListModel result = null;
                        result = response.body();

                        // The list is cleared before the result is checked, so a null body or a
                        // response other than "1" leaves it empty and leads to the no-record view
                        // below.
                        mProductDevelopmentArrayList.clear();

                        if (result != null && result.getResponse() != null && !result.getResponse().isEmpty()) {
                            if (result.getResponse().equalsIgnoreCase("1")) {

                                if (result.getData() != null && result.getData().getProductDevList() != null) {
                                    mProductDevelopmentArrayList.addAll(result.getData().getProductDevList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // The recycler view and the no-record text are shown one at a time,
                        // depending on whether any records were added.
                        if (mProductDevelopmentArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // A server message is rendered as HTML; when there is none, the
                            // no-record text keeps its previous content.
                            if (result != null && result.getMessage() != null && !result.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(result.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ProductDevelopmentListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // On a network or conversion failure the progress bar is hidden and
                        // webServicesNotWorkingActivity is called.
                        webServicesNotWorkingActivity(ProductDevelopmentListActivity.this);
                    }
                });

            } else {
                Common.showToast(ProductDevelopmentListActivity.this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This finally block runs right after enqueue returns, before any response arrives, so
            // the swipe indicator stops at once and only the progress bar shows the pending
            // request.
            mSwipeLayout.setRefreshing(false);
        }

    }

    //GetStatusList
    private void getStatusList() {
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);

                Call<ApprovalStatusListModel> responseCall = null;

                responseCall = callRetrofitServices().GetApprovalStatusList(getUserId_2(), mLocationId);
                responseCall.enqueue(new Callback<ApprovalStatusListModel>() {
                    @Override
                    public void onResponse(Call<ApprovalStatusListModel> call, Response<ApprovalStatusListModel> response) {

                        ApprovalStatusListModel result = null;
                        result = response.body();

                        // All three lists are cleared together so the status models, labels and
                        // ids stay aligned by index.
                        mStatusArrayList.clear();
                        mSpnStatusNameArray.clear();
                        mSpnStatusIdArray.clear();
                        if (result != null && result.getResponse() != null && !result.getResponse().isEmpty()
                                && result.getResponse().equalsIgnoreCase("1")) {
                            mStatusArrayList.addAll(result.getData().getCompanyCustomerList());
                            mSelectStatusId = 0;
                            for (int i = 0; i < mStatusArrayList.size(); i++) {

                                // This remembers the index and name of the previously chosen
                                // status so it is selected again after the loop. If it is not
                                // found, the first entry is used.
                                if (mSelectedStatusId.equalsIgnoreCase(mStatusArrayList.get(i).getCompanyCustomerId())) {
                                    mSelectStatusId = i;
                                    mSelectedStatus = mStatusArrayList.get(i).getCompanyCustomerName();
                                }
                                // Each label is the name followed by the count in parentheses, or
                                // "(0)" when the count is null or empty; for example, name
                                // "Pending" with count "4" gives "Pending (4)".
                                if (mStatusArrayList.get(i).getCount() != null && !mStatusArrayList.get(i).getCount().isEmpty()) {
                                    mSpnStatusNameArray.add(mStatusArrayList.get(i).getCompanyCustomerName() + " (" + mStatusArrayList.get(i).getCount() + ")");
                                } else {
                                    mSpnStatusNameArray.add(mStatusArrayList.get(i).getCompanyCustomerName() + " (0)");
                                }
                                mSpnStatusIdArray.add(mStatusArrayList.get(i).getCompanyCustomerId());
                            }
                            mStatusAdapter.notifyDataSetChanged();

                            // The previously chosen status is selected again. selectedIndex is set
                            // first so the spinner listener does not fetch, and
                            // getProductDevelopmentList is called explicitly below.
                            selectedIndex = mSelectStatusId;
                            mSpnStatus.setSelection(mSelectStatusId);
                            // The id is read again from the new list, so a status that is no
                            // longer present falls back to the id of entry 0.
                            mSelectedStatusId = mSpnStatusIdArray.get(mSelectStatusId);

                        } else {
                            // When the body is missing or the response is not "1", the spinner
                            // gets one entry, "All" with id "-1"; mSelectedStatusId is not changed
                            // in this branch.
                            mSpnStatusNameArray.add("All");
                            mSpnStatusIdArray.add("-1");
                            mStatusAdapter.notifyDataSetChanged();
                        }

                        mProgressbar.setVisibility(View.GONE);
                        // Runs after both branches, so a status response of any kind is followed
                        // by a list fetch using the current mSelectedStatusId.
                        getProductDevelopmentList();
                    }

                    @Override
                    public void onFailure(Call<ApprovalStatusListModel> call, Throwable throwable) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ProductDevelopmentListActivity.this);
                    }
                });
            } else {
                Common.showToast(ProductDevelopmentListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, HomePage is called before this activity
        // finishes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) HomePage(ProductDevelopmentListActivity.this);
        super.onBackPressed();
        finish();
        onBackClickAnimation();

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver listens for the approve/reject update broadcast while the activity is
            // resumed.
            if (mReceiverFilter != null) {
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_approved_reject_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * On the broadcast, if online, it empties the shown list, reloads the statuses (which also
     * reloads the list) and unregisters itself. When offline it does nothing and stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (isOnline()) {
                    mProductDevelopmentArrayList.clear();
                    mAdapter.notifyDataSetChanged();

                    getStatusList();

                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }

                }

            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered from the same LocalBroadcastManager it was registered with
        // in onResume.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

}

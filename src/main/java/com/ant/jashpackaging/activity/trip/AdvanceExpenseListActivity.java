/*
 * Shows the expenses of one trip that were paid with payment mode "4". They are fetched from the
 * server for the trip id in the launching intent and listed under a header built from the
 * serialized trip record in the same intent. onCreate reads the extras, init wires the views, the
 * adapter and the listeners, and getExpenseList then refills the shared list that the adapter
 * reads. The list is fetched again on swipe, after the adapter reports a successful delete, and
 * when a local trip-expense-list broadcast arrives after onResume has registered the receiver. A
 * search box in the menu filters the adapter's rows as the query changes.
 */
package com.ant.jashpackaging.activity.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.AdvanceExpenseListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripExpenseListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvanceExpenseListActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog from the catch blocks.
     */
    static final String tag = "AdvanceExpenseListActivity";

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private AdvanceExpenseListAdapter mAdapter;
    private TextView mBtnAddNew;
    /**
     * Shared backing list: the adapter gets this same instance at construction, so getExpenseList
     * clears and refills it in place and then notifies the adapter instead of creating a new list.
     */
    private ArrayList<TripExpenseListModel.TripExpenseList> mTripArrayList = new ArrayList<>();
    private TextView mNoRecord;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Any non-empty value makes back navigation call HomePage before this screen finishes.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private String mTripId = "";
    private String mIsAuto = "";
    private View mLlHeaderExpenseIncome;
    private TextView txtStartDate, txtEndDate, txtDays, txtKM;
    private View llTripStartDate, llTripEndDate, llNoOfDays;
    /**
     * Trip record from the "DataList" extra; it feeds the header views and the adapter, and it is
     * forwarded to the add-expense screen.
     */
    private TripListModel.DataList mDataDetail;
    private TextView txtExpSourceLocation, txtExpDestinationLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsAuto = getIntent().getExtras().getString("IsAuto", "");
            // The cast is wrapped so that a failed read of the extra is only logged, and
            // mDataDetail then stays null.
            try {
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // init must run before getExpenseList, because the fetch uses the progress bar, adapter
        // and swipe layout that init assigns.
        init();
        getExpenseList();
    }


    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Driver Expense List");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.expenseList_Screen_event));
            // The broadcast manager comes from the application object, so onResume and onDestroy
            // register and unregister through the same instance.
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            // A grid with one column, so the rows stack vertically like a plain list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter shares mTripArrayList and also receives the trip's driver advance settle
            // value and the whole trip record. Everything in init sits in one try, so an exception
            // at any step skips the remaining setup and is only logged through showLog.
            mAdapter = new AdvanceExpenseListAdapter(this, mTripArrayList, mDataDetail.getDriver_advance_settle(), mDataDetail);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Expense Entry");


            mLlHeaderExpenseIncome = findViewById(R.id.llHeaderExpenseIncome);
            mLlHeaderExpenseIncome.setVisibility(View.VISIBLE);
            txtStartDate = findViewById(R.id.txtStartDate);
            txtEndDate = findViewById(R.id.txtEndDate);
            txtDays = findViewById(R.id.txtDays);
            txtKM = findViewById(R.id.txtKM);
            llTripStartDate = findViewById(R.id.llTripStartDate);
            llTripEndDate = findViewById(R.id.llTripEndDate);
            llNoOfDays = findViewById(R.id.llNoOfDays);
            txtExpSourceLocation = findViewById(R.id.txtExpSourceLocation);
            txtExpDestinationLocation = findViewById(R.id.txtExpDestinationLocation);


            // Each header field follows the same pattern: a non-empty value is shown HTML-decoded
            // after ": ", while a null or empty value shows ":-" and, for most fields, also hides
            // its row.
            if (mDataDetail != null) {
                if (mDataDetail.getTripStartDate() != null && !mDataDetail.getTripStartDate().isEmpty()) {
                    llTripStartDate.setVisibility(View.VISIBLE);
                    txtStartDate.setText(": " + Html.fromHtml(mDataDetail.getTripStartDate()));
                } else {
                    txtStartDate.setText(":-");
                    llTripStartDate.setVisibility(View.GONE);
                }

                if (mDataDetail.getTripEndDate() != null && !mDataDetail.getTripEndDate().isEmpty()) {
                    llTripEndDate.setVisibility(View.VISIBLE);
                    txtEndDate.setText(": " + Html.fromHtml(mDataDetail.getTripEndDate()));
                } else {
                    txtEndDate.setText(":-");
                    llTripEndDate.setVisibility(View.GONE);
                }

                // The actual total travel KM value is written into txtDays, and its presence
                // toggles the llNoOfDays row.
                if (mDataDetail.getActualTotalTravelKM() != null && !mDataDetail.getActualTotalTravelKM().isEmpty()) {
                    llNoOfDays.setVisibility(View.VISIBLE);
                    txtDays.setText(": " + Html.fromHtml(mDataDetail.getActualTotalTravelKM()));
                } else {
                    txtDays.setText(":-");
                    llNoOfDays.setVisibility(View.GONE);
                }

                // No visibility is toggled for total KM, so this row keeps whatever visibility the
                // layout gives it.
                if (mDataDetail.getTripTotalKM() != null && !mDataDetail.getTripTotalKM().isEmpty()) {
                    txtKM.setText(": " + Html.fromHtml(mDataDetail.getTripTotalKM()));
                } else {
                    txtKM.setText(":-");
                }

                if (mDataDetail.getSourceLocation() != null && !mDataDetail.getSourceLocation().isEmpty()) {
                    txtExpSourceLocation.setVisibility(View.VISIBLE);
                    // fromHtml renders the tag, so a location such as "Depot A" appears as a bold
                    // "Source Location : " label followed by the plain name.
                    txtExpSourceLocation.setText(Html.fromHtml("<b>Source Location : </b>" + mDataDetail.getSourceLocation()));
                } else {
                    txtExpSourceLocation.setText(":-");
                    txtExpSourceLocation.setVisibility(View.GONE);
                }

                if (mDataDetail.getDestinationLocation() != null && !mDataDetail.getDestinationLocation().isEmpty()) {
                    txtExpDestinationLocation.setVisibility(View.VISIBLE);
                    txtExpDestinationLocation.setText(Html.fromHtml("<b>Destination Location : </b>" + mDataDetail.getDestinationLocation()));
                } else {
                    txtExpDestinationLocation.setVisibility(View.VISIBLE);
                    txtExpDestinationLocation.setText(":-");
                }
            }


            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Online, the add screen receives the trip record under "TripDataList" plus
                    // the trip id and the title; offline, only a connection toast is shown.
                    if (isOnline()) {
                        mContext.startActivity(new Intent(AdvanceExpenseListActivity.this, AddDriverAdvanceExpenseSettleActivity.class).putExtra("TripDataList", mDataDetail).putExtra("TripId", mTripId).putExtra("HTitle", mTitle));
                        onClickAnimation();
                    } else {
                        Common.showToast(AdvanceExpenseListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getExpenseList();
                        } else {
                            // Offline, getExpenseList is not called, so this branch must stop the
                            // swipe spinner itself after opening the no-network screen.
                            noNetworkActivity(AdvanceExpenseListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });


            // The adapter reports delete outcomes through this listener; only a successful delete
            // triggers a refetch, so the rows then match the server.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleteSuccess) {
                    if (isDeleteSuccess) {
                        getExpenseList();
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog("AdvanceExpenseListActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.request_list_menu, menu);
        final MenuItem search = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        // Each change to the query re-filters the adapter; submit returns false, which leaves
        // submit handling to the SearchView's default behaviour.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mAdapter.getFilter().filter(s);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed, so it gets the same notification
            // handling and exit animation as the hardware back key.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches the trip's expenses for the current user and keeps only entries whose payment mode
     * id equals "4", ignoring case, after a null and empty check. For example, if the server
     * returns three entries with modes "1", "4" and "4", two rows are shown. The call is
     * asynchronous, so the rest of this method finishes before the callback runs.
     */
    private void getExpenseList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getExpenseList(getUserId_2(), mTripId).enqueue(new Callback<TripExpenseListModel>() {
                    @Override
                    public void onResponse(Call<TripExpenseListModel> call, Response<TripExpenseListModel> response) {
                        TripExpenseListModel mRes = response.body();
                        try {
                            // The list is cleared for every response, so a body whose response
                            // field is not "1", or a null body such as an HTTP error gives, ends
                            // in the empty-state view.
                            mTripArrayList.clear();
                            if (mRes != null && mRes.getResponse() != null && !mRes.getResponse().isEmpty() &&
                                    mRes.getResponse().equalsIgnoreCase("1")) {
                                if (mRes.getData() != null && mRes.getData().getTripExpenseList() != null) {
                                    for (int i = 0; i < mRes.getData().getTripExpenseList().size(); i++) {
                                        if (mRes.getData().getTripExpenseList().get(i).getPaymentModeID() != null && !mRes.getData().getTripExpenseList().get(i).getPaymentModeID().isEmpty() &&
                                                mRes.getData().getTripExpenseList().get(i).getPaymentModeID().equalsIgnoreCase("4")) {

                                            mTripArrayList.add(mRes.getData().getTripExpenseList().get(i));
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Visibility is decided outside the try on the list size, so it still runs
                        // when parsing throws, and the progress bar is always hidden afterwards.
                        if (mTripArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            mNoRecord.setText(Html.fromHtml("No Data Available"));
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripExpenseListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // On a network or conversion failure, the progress bar is hidden and the
                        // web-services-not-working screen opens; the list keeps its previous
                        // contents.
                        webServicesNotWorkingActivity(AdvanceExpenseListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs right after the call is enqueued, so the swipe indicator stops before the
            // response arrives, and the progress bar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }
    }


    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        // When the screen was opened from a notification, HomePage is called before this activity
        // finishes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    /* Broadcast Filter */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getExpenseList();
                    if (mBroadcastManager != null)
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    /*  Broadcast Refresh */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registers again on every resume with the action string from
            // broadcast_Trip_expenselist_Update, because the receiver unregisters itself after it
            // handles a broadcast.
            if (mReceiverFilter != null)
                mBroadcastManager.registerReceiver((mReceiverFilter), new IntentFilter(getResources().getString(R.string.broadcast_Trip_expenselist_Update)));

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from the shared broadcast manager when the activity is
        // destroyed.
        if (mReceiverFilter != null)
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
    }
}

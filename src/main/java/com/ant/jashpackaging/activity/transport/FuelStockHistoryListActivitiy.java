/*
 * Shows the current user's fuel stock history as a searchable list, with stock totals in a header
 * row. onCreate reads the optional extras, init wires the views, the adapter and the listeners,
 * and then getRefillHistory starts an asynchronous Retrofit request. Its callback refills
 * mRefillHistoryArrayList, which is the same list the adapter holds, and then updates the header
 * totals and the empty-state view. Swipe-to-refresh, a delete reported by the adapter and a local
 * broadcast registered in onResume all run the same reload. Back navigation calls HomePage first
 * when the screen was opened with the notification extra.
 */
package com.ant.jashpackaging.activity.transport;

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
import com.ant.jashpackaging.adapter.FuelStockListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.FuelStockHistoryListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class FuelStockHistoryListActivitiy extends BaseActivity {

    /**
     * Prefix used when writing log entries from the listeners.
     */
    static final String tag = "FuelStockHistoryListActivitiy";
    private FuelStockListAdapter mAdapter;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    /**
     * This one instance is handed to the adapter in init and is only cleared and refilled in
     * place, so the adapter sees each reload without being rebuilt.
     */
    private ArrayList<FuelStockHistoryListModel.VehicleBasicDetail> mRefillHistoryArrayList = new ArrayList<>();
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mBtnAddNew, txtTones, txtRequireDate, txtLength;
    private TextView mNoRecord;
    private LocalBroadcastManager mBroadCastManager;
    /**
     * Becomes non-empty when the "IsFromNotification" extra is present; onBackPressed checks it.
     */
    private String mIsFromNotification = "";
    /**
     * Filled from the "HTitle" extra; when it is empty, init uses the default title.
     */
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add(this);
        // The extras are optional; without them both fields keep their "" defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run before getRefillHistory, because the request uses the progress bar, swipe
        // layout and adapter that init assigns.
        init();
        getRefillHistory();
    }

    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Fuel Stock History List");
                }
            }

            // The application object supplies this manager; onResume, the receiver and onDestroy
            // all use it.
            mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            // Shows the header row whose three text views receive the totals from the response.
            findViewById(R.id.llHeader).setVisibility(View.VISIBLE);
            txtTones = findViewById(R.id.txtTones);
            txtLength = findViewById(R.id.txtLength);
            txtRequireDate = findViewById(R.id.txtRequireDate);

            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);


            // A span count of 1 gives a single-column grid, so rows stack like a vertical list.
            mGridLayoutManager = new GridLayoutManager(FuelStockHistoryListActivitiy.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new FuelStockListAdapter(FuelStockHistoryListActivitiy.this, mRefillHistoryArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add Fuel Stock");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opening the add screen needs connectivity; when offline, a toast is shown
                    // and the user stays on this screen.
                    if (isOnline()) {
                        Intent intent = new Intent(FuelStockHistoryListActivitiy.this, AddNewFuelStockActivity.class);
                        startActivity(intent);
                        onClickAnimation();

                    } else {
                        Common.showToast(FuelStockHistoryListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getRefillHistory();
                        } else {
                            // getRefillHistory is not called here, so the spinner has to be
                            // stopped by hand.
                            noNetworkActivity(FuelStockHistoryListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });


            // The adapter reports a delete; the list is reloaded only when isUpdate is true.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isUpdate) {
                    if (isUpdate) {
                        getRefillHistory();
                    }
                }
            });

        } catch (Exception exp) {
            Common.showLog("FuelStockHistoryListActivitiyinit()", exp.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.request_list_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The SearchView is the action view of the search item in the inflated menu.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke passes the query to the adapter's filter, and returning true
                // marks the change as handled. Submit returns false and leaves the default
                // behaviour in place.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The Up arrow goes through onBackPressed, so the notification case is handled there
            // too.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // The superclass still receives every item, including Home.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Fetches the history for getUserId_2() on a Retrofit background call. The callbacks then
     * update the views. The finally block stops the swipe spinner as soon as the call is enqueued,
     * and the progress bar covers the time until a reply arrives.
     */
    private void getRefillHistory() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetFuelStockHistory(getUserId_2()).enqueue(new Callback<FuelStockHistoryListModel>() {
                    @Override
                    public void onResponse(Call<FuelStockHistoryListModel> call, Response<FuelStockHistoryListModel> response) {
                        FuelStockHistoryListModel mInquiryListModel = response.body();


                        try {
                            // The list is cleared before the response is checked, so a rejected or
                            // empty reply ends in the empty state.
                            mRefillHistoryArrayList.clear();
                            // A reply counts as a success only when its response field equals "1",
                            // ignoring case. Any other reply leaves the list empty.
                            if (mInquiryListModel != null && mInquiryListModel.getResponse() != null &&
                                    !mInquiryListModel.getResponse().isEmpty() &&
                                    mInquiryListModel.getResponse().equalsIgnoreCase("1")) {

                                // Rows are added only when both the data object and its details
                                // list are non-null.
                                if (mInquiryListModel.getData() != null && mInquiryListModel.getData().getVehicleBasicDetails() != null) {
                                    mRefillHistoryArrayList.addAll(mInquiryListModel.getData().getVehicleBasicDetails());
                                }
                                if (mInquiryListModel.getData() != null) {
                                    // A total overwrites its text only when it is non-empty, so
                                    // stock and remaining keep any earlier text. For example, a
                                    // stock value of "120" is shown as a bold label followed by
                                    // 120.
                                    if (mInquiryListModel.getData() != null && mInquiryListModel.getData().getTotalinStock() != null && !mInquiryListModel.getData().getTotalinStock().isEmpty()) {
//                                tones
                                        txtTones.setText(Html.fromHtml("<b>Fuel In Stock (In Ltr) : </b>" + mInquiryListModel.getData().getTotalinStock()));
                                    }

                                    // Unlike the other two totals, this line is hidden when its
                                    // value is missing or empty.
                                    if (mInquiryListModel.getData() != null && mInquiryListModel.getData().getTotalFilled() != null && !mInquiryListModel.getData().getTotalFilled().isEmpty()) {
                                        txtRequireDate.setVisibility(View.VISIBLE);
                                        txtRequireDate.setText(Html.fromHtml("<b>Fuel Consume (In Ltr) : </b>" + mInquiryListModel.getData().getTotalFilled()));
                                    } else {
                                        txtRequireDate.setVisibility(View.GONE);
                                    }
                                    if (mInquiryListModel.getData() != null && mInquiryListModel.getData().getTotalUsed() != null && !mInquiryListModel.getData().getTotalUsed().isEmpty()) {
                                        /// length
                                        txtLength.setText(Html.fromHtml("<b>Fuel Remaining Stock (In Ltr) : </b>" + mInquiryListModel.getData().getTotalUsed()));
                                    }
                                }


                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }

                        // Visibility depends only on the list size, so this step still runs when
                        // parsing above threw.
                        if (mRefillHistoryArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // When the server sends a message, the empty view renders it as HTML;
                            // otherwise the view keeps its previous text.
                            if (mInquiryListModel != null && mInquiryListModel.getMessage() != null && !mInquiryListModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(mInquiryListModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }

                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<FuelStockHistoryListModel> call, Throwable t) {
                        // On a network or conversion failure, the progress bar is hidden and the
                        // service-not-working screen opens; the list is left as it was.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(FuelStockHistoryListActivitiy.this);
                    }
                });
            } else {
                // When offline, no request is made; only the toast appears.
                Common.showToast(this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // For a launch from a notification, HomePage is called before the normal back handling
        // runs.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        // The activity is finished explicitly, and then the exit animation runs.
        finish();
        onBackClickAnimation();

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Each resume registers the receiver for the add/update fuel stock action, whose name
            // comes from a string resource.
            if (mReceiverFilter != null)
                mBroadCastManager.registerReceiver(mReceiverFilter,
                        new IntentFilter(getResources()
                                .getString(R.string.broadcast_Add_Update_fuel_Stock_History)));

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * When online, a broadcast empties the list and notifies the adapter at once, so old rows
     * disappear before the reload. The receiver then unregisters itself until the next onResume.
     * When offline, the broadcast is ignored and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mRefillHistoryArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getRefillHistory();
                    if (mBroadCastManager != null)
                        mBroadCastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered from the local manager when the activity is destroyed.
        if (mReceiverFilter != null)
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
    }
}

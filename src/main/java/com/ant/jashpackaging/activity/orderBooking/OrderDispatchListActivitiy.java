/*
 * Shows the dispatch entries of one order plan in a single-column list, fetched from the server
 * using the order id and planned id received as extras. getOrderDispatchList is the single loader:
 * it runs at creation, on pull-to-refresh, after the adapter reports a delete, and when the update
 * broadcast arrives, and each successful response replaces the list contents. A search box filters
 * the adapter as the text changes. The add button opens the new-dispatch screen with the same ids.
 * A receiver registered in onResume reloads the list and passes the update on as two further local
 * broadcasts.
 */
package com.ant.jashpackaging.activity.orderBooking;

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
import com.ant.jashpackaging.adapter.OrderDispatchListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.OrderDispatchListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDispatchListActivitiy extends BaseActivity {


    static final String tag = "OrderDispatchListActivitiy";
    private TextView mNoRecord;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private OrderDispatchListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Handed to the adapter at creation. The loader clears and refills this same instance rather
     * than replacing it, then notifies the adapter.
     */
    private ArrayList<OrderDispatchListModel.DataList> mOrderDispatchArrayList = new ArrayList<>();
    /**
     * Non-empty when the screen was launched from a notification, in which case back opens the
     * home page first.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private String mOrderId = "";
    /**
     * Sent with every list request and passed on to the add screen. Like the other extras, it
     * defaults to empty when absent.
     */
    private String mOrderPlannedId = "";

    private TextView mBtnAddNew;
    /**
     * Created in init and registered in onResume. It reacts to the plan dispatch update broadcast.
     */
    private BroadcastReceiver mRecevier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_dispatch_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mOrderId = getIntent().getExtras().getString("OrderId", "");
            mOrderPlannedId = getIntent().getExtras().getString("OrderPlannedId", "");
          }

        // init must run first because the loader uses the progress bar, swipe layout and adapter
        // that init creates.
        init();
        getOrderDispatchList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Order Dispatch List");
                }
            }

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            // A span count of 1 gives a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new OrderDispatchListAdapter(OrderDispatchListActivitiy.this, mOrderDispatchArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Order Dispatch");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When offline, only a toast is shown and the add screen is not opened.
                    if (isOnline()) {
                        Intent intent = new Intent(OrderDispatchListActivitiy.this, AddNewOrderDispatchActivity.class);
                        intent.putExtra("OrderId", mOrderId);
                        intent.putExtra("OrderPlannedId", mOrderPlannedId);
                        startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(OrderDispatchListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getOrderDispatchList();
                        } else {
                            // The loader is skipped when offline, so the spinner has to be stopped
                            // here. When online, the loader's finally block stops it.
                            noNetworkActivity(OrderDispatchListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The adapter reports deletes through this listener. Only a true result triggers a
            // reload, so the list shows the server's state after a delete.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {

                @Override
                public void onDeleteItem(boolean checkDeleteItem) {
                    if (checkDeleteItem) {
                        getOrderDispatchList();
                    }
                }
            });


            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // Clearing before the fetch empties the visible list at once while the
                            // new request is in flight.
                            mOrderDispatchArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            // After starting the reload, the receiver sends two local broadcasts
                            // whose actions are the plan booking and booking update strings.
                            // Nothing happens when offline.
                            getOrderDispatchList();
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update))));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_order_booking_add_new_Update))));
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

        } catch (Exception e) {
            Common.showLog("OrderDispatchListActivitiyinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        // This requires the inflated menu to hold an action_search item whose action view is a
        // SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Method is called When User Presses the Search Button
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default SearchView handling, since
                // filtering already happens on each keystroke.
                return false;
            }

            // Method is called when User starts typing.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change re-filters the adapter, so clearing the box filters with an
                // empty query.
                mAdapter.getFilter().filter(newText);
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
                    this.onBackPressed();

                    break;

            }

        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }

        return super.onOptionsItemSelected(item);

    }

    private void getOrderDispatchList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request is sent asynchronously with the user id from BaseActivity, the two
                // ids from the extras and a fixed "0".
                Call<OrderDispatchListModel> call = callRetrofitServices().getAllOrderDispatchDetail(getUserId_2(), mOrderId, mOrderPlannedId, "0");
                call.enqueue(new Callback<OrderDispatchListModel>() {
                    @Override
                    public void onResponse(Call<OrderDispatchListModel> call, Response<OrderDispatchListModel> response) {
                        OrderDispatchListModel model = response.body();

                        try {
                            // The list is cleared on every response, so a response other than "1"
                            // leaves it empty and the no-record branch below is taken.
                            mOrderDispatchArrayList.clear();
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty()) {
                                // Only "1" counts as success, compared case-insensitively. A
                                // success with no data list leaves the list empty.
                                if (model.getResponse().equalsIgnoreCase("1")) {
                                    if(model.getData() != null && model.getData().getDataList() != null)
                                        mOrderDispatchArrayList.addAll(model.getData().getDataList());

                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Visibility depends on the list size after parsing. For example, a "1"
                        // response with 3 items shows the list, while a "0" response shows the
                        // no-record text.
                        if (mOrderDispatchArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // The server message is rendered as HTML when one is given. Without
                            // one, the no-record view keeps whatever text it already had.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<OrderDispatchListModel> call, Throwable e) {
                        // On transport failure the list is left as it was and the BaseActivity
                        // error screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(OrderDispatchListActivitiy.this);
                    }
                });
            } else {
                // Offline, no request is made and the progress bar is not shown.
                Common.showToast(this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This finally runs as soon as the request is queued, not when it completes. The
            // pull-to-refresh spinner therefore stops right away, while the progress bar stays
            // visible until the callback hides it.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // From a notification, the home page is opened before the usual back handling finishes
        // this screen.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(OrderDispatchListActivitiy.this);
        }

        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registered once and kept while paused, as the dispatch screen opened above sends
            // the update broadcast that reloads the list.
            IntentFilter updateFilter = new IntentFilter(getString(R.string.broadcast_order_Plan_dispatch_Update));
            registerReceiverOnce(mRecevier, updateFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

/*
 * Lists the current user's rejected ready-stock entries in a single-column RecyclerView, fetched
 * asynchronously from the web service through Retrofit. onCreate reads the optional title and
 * notification extras, init wires the views, adapter, search, swipe, delete and broadcast hooks,
 * and only then does the first fetch run, because the fetch uses views that init looks up. One
 * list instance is handed to the adapter and is then cleared and refilled in place before the
 * adapter is notified. A swipe, a delete reported by the adapter and the add/update broadcast all
 * lead back to the same fetch method.
 */
package com.ant.jashpackaging.activity.store;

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
import com.ant.jashpackaging.adapter.RejectedStockListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.RejectedStockListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectionStockListActivitiy extends BaseActivity {


    static final String tag = "RejectionStockListActivitiy";
    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps working on the same instance.
     */
    private ArrayList<RejectedStockListModel.DataList> mStockArrayList = new ArrayList<>();
    private ProgressBar mProgressbar;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecycleView;
    private RejectedStockListAdapter mAdapter;
    private TextView mNoRecord, mBtnAddNew;
    /**
     * Built in init and registered in onResume; on a matching broadcast it empties the list and
     * reloads it.
     */
    private BroadcastReceiver mRecevier;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Both default to empty; a non-empty IsFromNotification extra changes back navigation, and a
     * non-empty HTitle replaces the default title.
     */
    private String mIsFromNotification = "", mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rejected_stock_list_layout);
        MyApplication.mActivityList.add(RejectionStockListActivitiy.this);

        // Missing keys leave both strings empty, because getString falls back to the given
        // default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // init must run first: the fetch shows mProgressbar and stops mSwipeLayout in its finally
        // block, and both are looked up in init.
        init();
        getRejectedStockList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is set only when an action bar exists; an empty or absent HTitle falls
                // back to the fixed list title.
                if (!(mTitle == null || mTitle.isEmpty())) {
                    setTitle(mTitle);
                } else {
                    setTitle("Ready Stock Rejection List");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid behave as a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new RejectedStockListAdapter(RejectionStockListActivitiy.this, mStockArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Ready Stock Rejection");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline, the add screen is not opened and only the connection toast is
                    // shown.
                    if (isOnline()) {
                        Intent intent = new Intent(RejectionStockListActivitiy.this, AddNewRejectionStockActivity.class);
                        startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(RejectionStockListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                if (isOnline()) {
                                    getRejectedStockList();
                                } else {
                                    noNetworkActivity(RejectionStockListActivitiy.this, "Home");
                                    // The spinner is stopped here because no fetch runs; on the
                                    // online path the fetch's finally block stops it.
                                    mSwipeLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                            }

                        }
                    });

            // After the adapter reports a delete, the whole list is reloaded from the server
            // rather than the row being dropped locally; a false flag changes nothing.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        getRejectedStockList();
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // Emptying the list before the fetch removes stale rows while the
                            // request is pending; offline, the broadcast is ignored and the old
                            // rows stay.
                            mStockArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getRejectedStockList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };


        } catch (Exception e) {
            Common.showLog("RejectionStockListActivitiyinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        final MenuItem mSearchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        // Each change of the query text goes to the adapter's filter; submit returns false so the
        // SearchView keeps its default submit handling.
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
            switch (item.getItemId()) {
                // The toolbar Up arrow is handled exactly like the back button.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getRejectedStockList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request is keyed by getUserId_2(), with both "0" arguments passed as they
                // stand; enqueue sends it in the background and Retrofit delivers the callbacks on
                // the main thread, so they may touch views.
                Call<RejectedStockListModel> userCall = callRetrofitServices().GetRejectionStockList(getUserId_2(), "0", "0");
                userCall.enqueue(new Callback<RejectedStockListModel>() {
                    @Override
                    public void onResponse(Call<RejectedStockListModel> call, Response<RejectedStockListModel> response) {
                        RejectedStockListModel responseModel = response.body();
                        try {
                            // The list is cleared on every response, so a null body or any
                            // response code other than "1" leaves it empty; only code "1" with a
                            // non-null data list refills it.
                            mStockArrayList.clear();
                            if (responseModel != null && responseModel.getResponse() != null && !responseModel.getResponse().isEmpty()) {
                                if (responseModel.getResponse().equalsIgnoreCase("1")) {
                                    if (responseModel.getData() != null && responseModel.getData().getDataList() != null) {
                                        mStockArrayList.addAll(responseModel.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Example: code "1" with three items shows the list and hides the empty
                        // text; code "0" with a message renders that message as HTML in the empty
                        // view, and without a message the empty view keeps its earlier text.
                        if (mStockArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (responseModel != null && responseModel.getMessage() != null && !responseModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(responseModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<RejectedStockListModel> call, Throwable t) {
                        // A network or parsing failure leaves the current rows untouched and hands
                        // over to the service-error screen.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(RejectionStockListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // finally runs as soon as enqueue returns, not when the response arrives, so the swipe
            // spinner stops at once and the progress bar alone marks the pending request.
            mSwipeLayout.setRefreshing(false);
        }
    }


    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, HomePage is called before the normal
        // back handling closes this screen.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registered once and kept while paused, as the rejection screens opened above send
            // the add/update broadcast that reloads the list.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Rejected_Stock_Add_Update));
            registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


}

/*
 * Lists the current user's stock issue reel report in a single-column RecyclerView, fetched
 * asynchronously from the web service through Retrofit, reusing the rejected-stock list layout
 * with its add button hidden. onCreate reads the optional title and notification extras, init
 * wires the views, adapter, search, swipe, delete and broadcast hooks, and only then runs the
 * first fetch, which needs the views init finds. One list instance is shared with the adapter and
 * is cleared and refilled in place. The header row is shown only alongside a non-empty list, and a
 * swipe, an adapter delete or the report-update broadcast all reload through the same fetch.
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
import com.ant.jashpackaging.adapter.StockIssueReelReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.StockIssueReelReportListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockIssueReelReportListActivitiy extends BaseActivity {


    static final String tag = "StockIssueReelReportListActivitiy";
    /**
     * Shared with the adapter built in init; it is only cleared and refilled, never reassigned, so
     * the adapter keeps the same instance.
     */
    private ArrayList<StockIssueReelReportListModel.DataList> mStockIssueReelArrayList = new ArrayList<>();
    private ProgressBar mProgressbar;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecycleView;
    private StockIssueReelReportListAdapter mAdapter;
    private TextView mNoRecord, mBtnAddNew;
    /**
     * Built in init and registered in onResume; each matching broadcast empties the list and
     * fetches the report again.
     */
    private BroadcastReceiver mRecevier;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Both default to empty; a non-empty IsFromNotification extra sends back navigation through
     * HomePage, and a non-empty HTitle replaces the default title.
     */
    private String mIsFromNotification = "", mTitle = "";
    /**
     * Header row above the list; the fetch shows it only when rows exist and hides it together
     * with the list otherwise.
     */
    private View mLlHeader;
    private TextView mTxtTotalRequireWeight, mTxtIssueWeight, mTxtTotalNoOfReel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rejected-stock list layout is reused, so it must contain the header and weight total
        // views looked up in init.
        setContentView(R.layout.rejected_stock_list_layout);
        MyApplication.mActivityList.add(StockIssueReelReportListActivitiy.this);


        // Missing keys leave both strings empty, because getString falls back to the given
        // default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // init must run first: the fetch uses mProgressbar, mLlHeader and mSwipeLayout, all looked
        // up in init.
        init();
        getStockIssueReelReport();
    }

    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is set only when an action bar exists; an empty or absent HTitle falls
                // back to the fixed report title.
                if (!(mTitle == null || mTitle.isEmpty())) {
                    setTitle(mTitle);
                } else {
                    setTitle("Stock Issue Reel Report List");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid behave as a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new StockIssueReelReportListAdapter(StockIssueReelReportListActivitiy.this, mStockIssueReelArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            // The shared layout's add button is relabelled and then hidden, so this screen offers
            // no add action.
            mBtnAddNew.setText("Save");
            mBtnAddNew.setVisibility(View.GONE);

            mLlHeader = findViewById(R.id.llHeader);
            mTxtTotalRequireWeight = ((TextView) findViewById(R.id.txtTotalRequireWeight));
            mTxtIssueWeight = ((TextView) findViewById(R.id.txtIssueWeight));
            mTxtTotalNoOfReel = ((TextView) findViewById(R.id.txtTotalNoOfReel));


            mSwipeLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                if (isOnline()) {
                                    getStockIssueReelReport();
                                } else {
                                    noNetworkActivity(StockIssueReelReportListActivitiy.this, "Home");
                                    // The spinner is stopped here because no fetch runs; on the
                                    // online path the fetch's finally block stops it.
                                    mSwipeLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                            }

                        }
                    });

            // After the adapter reports a delete, the whole report is reloaded from the server; a
            // false flag changes nothing.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        getStockIssueReelReport();
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // Emptying the list first clears stale rows while the new request is
                            // pending; offline, the broadcast is ignored and the old rows stay.
                            mStockIssueReelArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getStockIssueReelReport();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

        } catch (Exception e) {
            Common.showLog("StockIssueReelReportListActivitiyinit()", e.getMessage());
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

    /**
     * Loads the stock issue reel report. The empty strings and the "1" are
     * passed to the service as they stand.
     */
    private void getStockIssueReelReport() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request is keyed by getUserId_2(); Retrofit delivers the callbacks on the
                // main thread, so they can update the views directly.
                Call<StockIssueReelReportListModel> userCall = callRetrofitServices().GetStockIssueReelReport(getUserId_2(), "", "", "", "1");
                userCall.enqueue(new Callback<StockIssueReelReportListModel>() {
                    @Override
                    public void onResponse(Call<StockIssueReelReportListModel> call, Response<StockIssueReelReportListModel> response) {
                        StockIssueReelReportListModel responseModel = response.body();
                        try {
                            // The list is cleared on every response, so a null body or any
                            // response code other than "1" leaves it empty; only code "1" with a
                            // non-null data list refills it.
                            mStockIssueReelArrayList.clear();
                            if (responseModel != null && responseModel.getResponse() != null && !responseModel.getResponse().isEmpty()) {
                                if (responseModel.getResponse().equalsIgnoreCase("1")) {
                                    if (responseModel.getData() != null && responseModel.getData().getDataList() != null) {
                                        mStockIssueReelArrayList.addAll(responseModel.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Example: code "1" with four rows shows the list and header and hides the
                        // empty text; code "0" with a message hides list and header and renders
                        // that message as HTML in the empty view, which otherwise keeps its
                        // earlier text.
                        if (mStockIssueReelArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mLlHeader.setVisibility(View.VISIBLE);
                        } else {
                            if (responseModel != null && responseModel.getMessage() != null && !responseModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(responseModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mLlHeader.setVisibility(View.GONE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<StockIssueReelReportListModel> call, Throwable t) {
                        // A network or parsing failure leaves the current rows and header as they
                        // are and hands over to the service-error screen.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(StockIssueReelReportListActivitiy.this);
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
            // Registered once, kept until onDestroy, so report updates trigger a reload.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Stock_Issue_Reel_Report_Update));
            registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


}

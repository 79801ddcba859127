/*
 * Shows the stock issue sheet bundle report as a list fetched from a web service and keeps that
 * list current. onCreate reads an optional notification flag and title from the intent extras,
 * builds the views and adapter in init, and then requests the report. Pulling to refresh, a delete
 * reported by the adapter, and the update broadcast all run the same request again. The adapter is
 * built around mStockIssueReelArrayList, so the request callback clears and refills that one list
 * and then notifies the adapter. Text typed in the search box filters the rows through the
 * adapter's filter.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.StockIssueSheetReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.StockIssueReelReportListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockIssueSheetBundleReportListActivitiy extends BaseActivity {

    static final String tag = "StockIssueSheetBundleReportListActivitiy";

    private StockIssueSheetReportListAdapter mAdapter;
    private TextView mBtnAddNew;
    private View mLlHeader;
    private TextView mNoRecord, mTxtTotalRequireWeight, mTxtTotalNoOfReel, mTxtTotalNoOfSheet, mTxtIssueWeight;
    private ProgressBar mProgressbar;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * This list is handed to the adapter in init, and every refresh clears and refills this same
     * instance before notifying the adapter.
     */
    private ArrayList<StockIssueReelReportListModel.DataList> mStockIssueReelArrayList = new ArrayList<>();
    /**
     * Both default to empty. A non-empty mIsFromNotification makes onBackPressed open the home
     * page first, and an empty mTitle makes init use the fixed title.
     */
    private String mIsFromNotification = "", mTitle = "";
    /**
     * Created in init and registered in onResume. It reloads the list when the update broadcast
     * arrives.
     */
    private BroadcastReceiver mRecevier;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rejected_stock_list_layout);
        MyApplication.mActivityList.add(this);
        // getExtras returns null when the intent carries no extras, and this guard then keeps the
        // empty defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run before the request, because the callback uses the progress bar, adapter
        // and views that init looks up.
        init();
        getStockIssueSheetBundleReport();
    }

    /**
     * All setup runs inside one try block. An exception stops it partway and is only logged, which
     * leaves the later fields null.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("Stock Issue Sheet Bundle Report List");
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new StockIssueSheetReportListAdapter(this, mStockIssueReelArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Save");
            mBtnAddNew.setVisibility(View.GONE);
            mLlHeader = findViewById(R.id.llHeader);
            mTxtTotalRequireWeight = findViewById(R.id.txtTotalRequireWeight);
            mTxtIssueWeight = findViewById(R.id.txtIssueWeight);
            mTxtTotalNoOfReel = findViewById(R.id.txtTotalNoOfReel);
            mTxtTotalNoOfSheet = findViewById(R.id.txtTotalNoOfSheet);

            // When online, the finally block of getStockIssueSheetBundleReport stops the spinner.
            // When offline, that method is not called, so this branch stops the spinner itself
            // after opening the no-network screen.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getStockIssueSheetBundleReport();
                        } else {
                            noNetworkActivity(StockIssueSheetBundleReportListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("StockIssueSheetBundleReportListActivitiy", "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            /// Reload the list after an item is deleted ////
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean booleanvalue) {
                    // The list is reloaded only when the adapter reports true.
                    if (booleanvalue) {
                        getStockIssueSheetBundleReport();
                    }
                }
            });

            // When online, the old rows are cleared and the adapter is notified before the
            // request, so stale rows disappear while it runs. When offline, the broadcast is
            // ignored and the current rows stay.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mStockIssueReelArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getStockIssueSheetBundleReport();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

        } catch (Exception e) {
            Common.showLog("StockIssueSheetBundleReportListActivitiyinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle a submit in its default way.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change to the query, including clearing it, goes to the adapter's filter.
                // Returning true marks the change as handled.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The action-bar up arrow goes through onBackPressed, so it takes the same path as the
            // back key, including the notification case.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("StockIssueSheetBundleReportListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When online, this shows the progress bar and queues the request; Retrofit delivers the
     * callback later on the main thread. When offline, it only shows a toast. The finally block
     * stops the refresh spinner as soon as the call is queued, before any response arrives.
     */
    private void getStockIssueSheetBundleReport() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The user id is sent with empty strings for the next three arguments and "2"
                // (sheets, as the sheet delete sends) for the last.
                callRetrofitServices().GetStockIssueReelReport(getUserId_2(), "", "", "", "2")
                        .enqueue(new Callback<StockIssueReelReportListModel>() {
                            @Override
                            public void onResponse(@NonNull Call<StockIssueReelReportListModel> call, @NonNull Response<StockIssueReelReportListModel> response) {
                                StockIssueReelReportListModel model = response.body();
                                try {
                                    // The list is cleared on every response. A null body or any
                                    // response other than "1" therefore leaves it empty, and the
                                    // no-record branch below runs.
                                    mStockIssueReelArrayList.clear();
                                    // Only a response field equal to "1" (any case) counts as
                                    // success, and the data list is added only when it is
                                    // non-null.
                                    if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                        if (model.getData() != null && model.getData().getDataList() != null) {
                                            mStockIssueReelArrayList.addAll(model.getData().getDataList());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }

                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                                // Visibility follows the list size. For example, a "1" response
                                // with three entries shows the list and the header. An empty list
                                // shows the no-record text, set from the server message rendered
                                // as HTML when that message is non-empty; otherwise the text stays
                                // as it was.
                                if (mStockIssueReelArrayList.size() > 0) {
                                    mRecycleView.setVisibility(View.VISIBLE);
                                    mNoRecord.setVisibility(View.GONE);
                                    mLlHeader.setVisibility(View.VISIBLE);
                                } else {
                                    if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        mNoRecord.setText(Html.fromHtml(model.getMessage()));
                                    }
                                    mRecycleView.setVisibility(View.GONE);
                                    mNoRecord.setVisibility(View.VISIBLE);
                                    mLlHeader.setVisibility(View.GONE);
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(@NonNull Call<StockIssueReelReportListModel> call, @NonNull Throwable t) {
                                // On failure the list is left as it was, and the screen for
                                // unavailable web services is opened.
                                mProgressbar.setVisibility(View.GONE);
                                webServicesNotWorkingActivity(StockIssueSheetBundleReportListActivitiy.this);
                            }
                        });
            } else {
                Common.showToast(StockIssueSheetBundleReportListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, the home page is opened before this
        // screen closes.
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
            // The receiver is registered once and listens for the stock issue sheet bundle
            // update broadcast until onDestroy unregisters it.
            IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Stock_Issue_sheet_Bundle_Report_Update));
            // This runs on every resume. Registration goes through registerReceiverOnce with the
            // filter for the update broadcast action.
            registerReceiverOnce(mRecevier, intentFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

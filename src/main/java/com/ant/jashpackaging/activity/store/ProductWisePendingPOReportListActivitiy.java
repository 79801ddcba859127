/*
 * Shows one purchase order's header (number, date, supplier, status) and its item rows, starting
 * from the order passed in the intent, with search filtering the rows through the adapter. A pull
 * to refresh or a received-material broadcast refetches the order list, finds this order by its PO
 * id and redraws everything from the fresh copy. showOrder is the single rendering path, used at
 * start and after each reload. mData always holds the order currently shown.
 */
package com.ant.jashpackaging.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ProductWisePendingPOListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.PoPendingListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The items (papers) of one purchase order ("mListData"); tapping an item's received quantity
 * receives material or lists what was received. The order is reloaded when material arrives.
 */
public class ProductWisePendingPOReportListActivitiy extends BaseActivity {
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private ProductWisePendingPOListAdapter mAdapter;
    /**
     * Backing list for the adapter, refilled from mData's item list on every showOrder.
     */
    private final ArrayList<PoPendingListModel.POItemList> mItemArrayList = new ArrayList<>();
    /**
     * Order being shown, replaced wholesale by the matching order after a reload; onCreate falls
     * back to an empty DataList so mData itself is never null.
     */
    private PoPendingListModel.DataList mData;
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rejected_stock_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A non-empty "HTitle" becomes the title; otherwise init uses the fixed fallback.
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("mListData");
        }
        if (mData == null) {
            mData = new PoPendingListModel().new DataList();
        }
        // init must run first, because showOrder needs the views it finds.
        init();
        showOrder();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Pending PO List");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mSwipeLayout = findViewById(R.id.srLayout);
        mRecycleView = findViewById(R.id.recyclerView);
        mNoRecord = findViewById(R.id.nodatatxt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The list layout's add button has no role on this screen and is hidden.
        findViewById(R.id.btnAddNewInquiry).setVisibility(View.GONE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the progress bar shows the reload instead.
                mSwipeLayout.setRefreshing(false);
                reloadOrder();
            }
        });

        // Registered once per onCreate and released in onDestroy. On API 33 and above it is marked
        // not exported, so only this app's broadcasts reach it.
        IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pending_PO_Received_Update));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private void showOrder() {
        // The header views show the PO fields as bold labels followed by values; a null value is
        // concatenated as the text "null".
        findViewById(R.id.llHeader).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtTotalRequireWeight)).setText(Html.fromHtml("<b>PO Number : </b>" + mData.getpONumber()));
        ((TextView) findViewById(R.id.txtIssueWeight)).setText(Html.fromHtml("<b>PO Date : </b>" + mData.getpODate()));
        ((TextView) findViewById(R.id.txtTotalNoOfReel)).setText(Html.fromHtml("<b>Supplier Name : </b>" + mData.getSupplierName()));
        ((TextView) findViewById(R.id.txtTotalNoOfSheet)).setText(Html.fromHtml("<b>Status : </b>" + mData.getpOStatusName()));
        mItemArrayList.clear();
        // A missing item list leaves the rows empty and shows the no-record text.
        if (mData.getpOItemList() != null) {
            mItemArrayList.addAll(mData.getpOItemList());
        }
        // The adapter keeps the order it was built with, so it is rebuilt when the order changes.
        mAdapter = new ProductWisePendingPOListAdapter(this, mItemArrayList, mData);
        mRecycleView.setAdapter(mAdapter);
        mNoRecord.setVisibility(mItemArrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Fetches the orders of every status again and shows the current state of this one. */
    private void reloadOrder() {
        // When offline, the order on screen stays as it was.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getPendingPOList("", getUserId_2()).enqueue(new Callback<PoPendingListModel>() {
            @Override
            public void onResponse(Call<PoPendingListModel> call, Response<PoPendingListModel> response) {
                PoPendingListModel model = response.body();
                // Orders are compared by PO id, so if mData has no id nothing matches and the old
                // copy stays. The loop has no break, so a repeated id is rendered once per match
                // and the last one remains.
                if (model != null && "1".equals(model.getResponse()) && model.getDataList() != null) {
                    for (PoPendingListModel.DataList order : model.getDataList()) {
                        if (order.getpOId() != null && order.getpOId().equals(mData.getpOId())) {
                            mData = order;
                            showOrder();
                        }
                    }
                }
                // A reply other than "1", or one without this order, only hides the progress bar.
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PoPendingListModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(ProductWisePendingPOReportListActivitiy.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // showOrder has already set mAdapter in onCreate. Each reload builds a new
                // adapter, and the filter acts on whichever adapter is current.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow shares onBackPressed's finish and animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; unregistering a receiver that was never registered
        // throws, so the two must stay one-to-one.
        unregisterReceiver(mReceiver);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any received-material update triggers a refetch of the whole order.
            reloadOrder();
        }
    };
}

/*
 * Shows the receipts recorded against one purchase order in a searchable, pull-to-refresh list,
 * under a header with the order's number, date, supplier and status. The list is fetched on start,
 * after a row reports a delete, on pull-to-refresh and whenever the pending-PO broadcast arrives.
 * That broadcast also refetches the order, so the status line and the receive button follow its
 * current state. The receiver is registered in init and unregistered in onDestroy, so the two
 * calls must stay paired.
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
import com.ant.jashpackaging.adapter.ReceivedMaterialListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The material received against one purchase order ("DataDetailList"). While the order is pending
 * more material can be received from here; QC and GRN run from each row's actions.
 */
public class ReceivedMaterialListActivitiy extends BaseActivity {
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private ReceivedMaterialListAdapter mAdapter;
    /**
     * Shared with the adapter, which is notified after every refill; the list is cleared before
     * each fill so earlier results are not kept.
     */
    private final ArrayList<PoReceivedItemListModel.DataList> mReceivedArrayList = new ArrayList<>();
    /**
     * The order whose receipts are shown. Each list request takes its pOId from here, and
     * reloadOrder swaps in the server's fresh copy.
     */
    private PoPendingListModel.DataList mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rejected_stock_list_layout);
        MyApplication.mActivityList.add(this);
        mData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
        // With no extra, a new empty DataList is created so later getter calls do not meet a null
        // mData.
        if (mData == null) {
            mData = new PoPendingListModel().new DataList();
        }
        init();
        getReceivedMaterialList();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Received Material List");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mSwipeLayout = findViewById(R.id.srLayout);
        mRecycleView = findViewById(R.id.recyclerView);
        mNoRecord = findViewById(R.id.nodatatxt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives the order, alongside the shared receipts list.
        mAdapter = new ReceivedMaterialListAdapter(this, mReceivedArrayList, mData);
        mRecycleView.setAdapter(mAdapter);
        // The list is reloaded only when the adapter reports that a delete went through.
        mAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean isDelete) {
                if (isDelete) {
                    getReceivedMaterialList();
                }
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the progress bar shown by
                // getReceivedMaterialList marks the load instead.
                mSwipeLayout.setRefreshing(false);
                getReceivedMaterialList();
            }
        });

        // The header of this reused layout is relabelled: fields whose ids name weights and counts
        // show the PO number, date, supplier and status.
        findViewById(R.id.llHeader).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtTotalRequireWeight)).setText(Html.fromHtml("<b>PO Number : </b>" + mData.getpONumber()));
        ((TextView) findViewById(R.id.txtIssueWeight)).setText(Html.fromHtml("<b>PO Date : </b>" + mData.getpODate()));
        ((TextView) findViewById(R.id.txtTotalNoOfReel)).setText(Html.fromHtml("<b>Supplier Name : </b>" + mData.getSupplierName()));
        ((TextView) findViewById(R.id.txtTotalNoOfSheet)).setText(Html.fromHtml("<b>Status : </b>" + mData.getpOStatusName()));

        // Material can only be received while the order is still pending (status "0").
        TextView mBtnReceive = findViewById(R.id.btnAddNewInquiry);
        mBtnReceive.setText("Receive Material");
        mBtnReceive.setVisibility("0".equals(mData.getpOStatusId()) ? View.VISIBLE : View.GONE);
        mBtnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceivedMaterialListActivitiy.this, AddNewReceivedPOMaterialActivity.class);
                intent.putExtra("DataDetailList", mData);
                startActivity(intent);
                onClickAnimation();
            }
        });

        // On Android 13 and later, RECEIVER_NOT_EXPORTED stops broadcasts from other apps from
        // reaching the receiver.
        IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pending_PO_Received_Update));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private void getReceivedMaterialList() {
        // When offline the method returns before the progress bar or the list is touched, so the
        // current rows stay.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getReceivedPOItemsList(mData.getpOId(), getUserId_2()).enqueue(new Callback<PoReceivedItemListModel>() {
            @Override
            public void onResponse(Call<PoReceivedItemListModel> call, Response<PoReceivedItemListModel> response) {
                PoReceivedItemListModel model = response.body();
                mReceivedArrayList.clear();
                if (model != null && "1".equals(model.getResponse()) && model.getDataList() != null) {
                    mReceivedArrayList.addAll(model.getDataList());
                }
                mAdapter.notifyDataSetChanged();
                // An empty result shows the no-record text, replaced by the server's message when
                // it has one.
                if (mReceivedArrayList.isEmpty()) {
                    if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                        mNoRecord.setText(Html.fromHtml(model.getMessage()));
                    }
                    mNoRecord.setVisibility(View.VISIBLE);
                } else {
                    mNoRecord.setVisibility(View.GONE);
                }
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PoReceivedItemListModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(ReceivedMaterialListActivitiy.this);
            }
        });
    }

    /** Fetches the orders again and shows this one's current status, with the receive button only while it is pending. */
    private void reloadOrder() {
        // The pending-order list is requested with an empty first argument and scanned for a
        // matching pOId. No match, or a failed call, leaves the header and button as they were.
        callRetrofitServices().getPendingPOList("", getUserId_2()).enqueue(new Callback<PoPendingListModel>() {
            @Override
            public void onResponse(Call<PoPendingListModel> call, Response<PoPendingListModel> response) {
                PoPendingListModel model = response.body();
                if (model != null && "1".equals(model.getResponse()) && model.getDataList() != null) {
                    for (PoPendingListModel.DataList order : model.getDataList()) {
                        if (order.getpOId() != null && order.getpOId().equals(mData.getpOId())) {
                            mData = order;
                            ((TextView) findViewById(R.id.txtTotalNoOfSheet)).setText(Html.fromHtml("<b>Status : </b>" + mData.getpOStatusName()));
                            findViewById(R.id.btnAddNewInquiry).setVisibility("0".equals(mData.getpOStatusId()) ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PoPendingListModel> call, Throwable t) {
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
                // Each keystroke filters the adapter's rows; returning true marks the change as
                // handled.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Ends the registration made in init, so the receiver does not outlive the activity.
        unregisterReceiver(mReceiver);
    }

    // QC, GRN, settlement and new receipts all announce themselves with this broadcast; the list and
    // the order's status (a full receipt completes it) are fetched again.
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The two requests run independently, and their responses may arrive in either order.
            getReceivedMaterialList();
            reloadOrder();
        }
    };
}

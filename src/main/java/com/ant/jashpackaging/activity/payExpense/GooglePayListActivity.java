/*
 * Lists payments made in UPI mode. It fetches all payment details for the user in one request,
 * keeps only rows whose paymode equals MODE_UPI, and shows them through PayExpenseListAdapter.
 * mPaymentList is shared with the adapter, so each load clears and refills it in place before
 * notifying. An empty result swaps the list for a text view. onCreate and pull-to-refresh both
 * trigger the same load.
 */
package com.ant.jashpackaging.activity.payExpense;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.PayExpenseListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.PayExpenseListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payments made over UPI (Google Pay): the accepted payment requests of every user whose
 * payment mode is UPI, newest first as the back end sends them.
 */
public class GooglePayListActivity extends BaseActivity {
    /**
     * Paymode value the filter keeps; rows with any other or a null paymode are dropped, since
     * equals is called on this constant.
     */
    private static final String MODE_UPI = "1";

    /**
     * Final and handed to the adapter by reference, so it is changed in place and never replaced.
     */
    private final ArrayList<PayExpenseListModel.DataList> mPaymentList = new ArrayList<>();
    private PayExpenseListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_bookingtype_list_layout);
        MyApplication.mActivityList.add(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Google Pay");
        }
        mProgressbar = findViewById(R.id.progressbar);
        mTxtNoData = findViewById(R.id.nodatatxt);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PayExpenseListAdapter(this, mPaymentList);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once and the activity's own progress bar shows
                // the load instead.
                mSwipeRefreshLayout.setRefreshing(false);
                getUpiPayments();
            }
        });
        getUpiPayments();
    }

    private void getUpiPayments() {
        // When offline, the current list stays as it is and only a toast shows.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getAllPaymentDetail(getUserId_2(), "1", "1", "0", "").enqueue(new Callback<PayExpenseListModel>() {
            @Override
            public void onResponse(Call<PayExpenseListModel> call, Response<PayExpenseListModel> response) {
                PayExpenseListModel model = response.body();
                // The list is cleared before the response checks, so a failed or empty reply
                // empties the screen rather than leaving old rows.
                mPaymentList.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null
                        && model.getData().getDataList() != null) {
                    for (PayExpenseListModel.DataList row : model.getData().getDataList()) {
                        if (MODE_UPI.equals(row.getPaymode())) {
                            mPaymentList.add(row);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (mPaymentList.isEmpty()) {
                    // The server's message is shown only when the response is not "1". A
                    // successful reply with no UPI rows, or a missing body, gets the fixed text.
                    // For example, a "1" response holding only paymode "2" rows shows "No UPI
                    // payments found".
                    mTxtNoData.setText(model != null && model.getMessage() != null && !"1".equalsIgnoreCase(model.getResponse())
                            ? Html.fromHtml(model.getMessage()) : "No UPI payments found");
                    mTxtNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTxtNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PayExpenseListModel> call, Throwable t) {
                // On failure the list is left unchanged and the error screen opens instead.
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(GooglePayListActivity.this);
            }
        });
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
}

/*
 * Shows the down-trip stoppages of one trip, where the trip comes from the launching intent.
 * onCreate reads that trip, init wires up the list, swipe-to-refresh and a broadcast receiver, and
 * then getAllDownTripStoppageList fetches the stoppages over Retrofit. A fetch, a swipe and a
 * broadcast all clear the same shared list and refill it from the response's down list. The same
 * response also carries up and down distance, reach-time and extra-time strings, which are cached
 * in fields. On back, those cached strings are returned to the caller as result extras.
 */
package com.ant.jashpackaging.activity.multipleLocationTrip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.DownTripStoppageListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.TripMultipleStoppageListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownTripStoppageListActivity extends BaseActivity {
    static final String tag = "DownTripStoppageListActivity";
    private RecyclerView mRecyclerViewProduct;
    private DownTripStoppageListAdapter mStoppageListAdapter;
    private ProgressBar mProgressbar;
    /**
     * The adapter holds this same list object, so every clear or addAll on it must be followed by
     * notifyDataSetChanged for the shown rows to match.
     */
    private ArrayList<TripMultipleStoppageListModel.DataList> mDownTripStoppageArrayList = new ArrayList<>();

    private TextView mNoRecord;
    private View mLlProductList;
    private SwipeRefreshLayout mSwipeLayout;
    private BroadcastReceiver mRecevier;
    private String mIsEdit = "";
    private String mIsHideSave = "";
    /**
     * Stays empty if the intent carries no trip, and is then sent unchanged to the server.
     */
    private String mTripId = "";
    /**
     * These six strings start empty and change only when a response holds a non-empty value, so
     * they keep the last good value across refreshes; onBackPressed returns them.
     */
    private String mGoogleApproxKmUp = "";
    private String mGoogleReachTimeUp = "";
    private String mGoogleApproxKmDown = "";
    private String mGoogleReachTimeDown = "";
    private String mExtraUpTripTime = "";
    private String mExtraDownTripTime = "";
    private TripListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uptrip_stoppage_list_layout);
        // Adds this screen to the application-wide activity list kept in MyApplication.
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mIsHideSave = getIntent().getExtras().getString("IsHideSave", "");

            try {
                // The cast and getTripId share one try, so a missing or wrongly typed extra is
                // only logged and mTripId keeps its empty default.
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
                mTripId = mDataDetail.getTripId();
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // init must run before the fetch, because the fetch uses the progress bar, adapter and
        // views that init looks up.
        init();

        getAllDownTripStoppageList();
    }

    /**
     * One catch covers the whole method, so if a step throws, for example building the adapter
     * with no trip detail, none of the steps after it run.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Down Trip Stoppage");
            }

            setFirebaseEventTrack(DownTripStoppageListActivity.this, getString(R.string.add_new_down_trip_Stoppage_Screen_event));

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            mRecyclerViewProduct = (RecyclerView) findViewById(R.id.recyclerViewProduct);
            mRecyclerViewProduct.setLayoutManager(new GridLayoutManager(this, 1));

            // The adapter is given the field list itself, together with the trip's status.
            mStoppageListAdapter = new DownTripStoppageListAdapter(this, mDownTripStoppageArrayList, mDataDetail.getTripStatus());
            mRecyclerViewProduct.setAdapter(mStoppageListAdapter);

            mLlProductList = findViewById(R.id.llProductList);

            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            // Registered in onResume. On a broadcast it empties the list and reloads it, but when
            // offline it does nothing and shows no message.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mDownTripStoppageArrayList.clear();
                            mStoppageListAdapter.notifyDataSetChanged();
                            getAllDownTripStoppageList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is turned off at once because the progress bar
                            // shows loading instead.
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }

                            mDownTripStoppageArrayList.clear();
                            mStoppageListAdapter.notifyDataSetChanged();
                            getAllDownTripStoppageList();

                        } else {
                            // When offline, the list is left as it was and only a toast is shown.
                            Common.showToast(DownTripStoppageListActivity.this, getString(R.string.msg_no_connection));
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 116::" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {

                // The toolbar up arrow goes through onBackPressed, so it returns the same result
                // extras as the back key.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls GetTripMultipleStoppageList with the user id and trip id, then fills the list from the
     * response's down list. The call is asynchronous, so the finally block runs right after
     * enqueue, not after the response arrives.
     */
    private void getAllDownTripStoppageList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<TripMultipleStoppageListModel> call = callRetrofitServices().GetTripMultipleStoppageList(getUserId_2(),mTripId);
                call.enqueue(new Callback<TripMultipleStoppageListModel>() {
                    @Override
                    public void onResponse(Call<TripMultipleStoppageListModel> call, Response<TripMultipleStoppageListModel> response) {
                        try {
                            TripMultipleStoppageListModel responseData = response.body();

                            // The list is cleared before the response is checked, so a failed or
                            // empty answer ends with no rows and the no-record text. For example,
                            // a response of "0" leaves zero rows, hides the recycler view and
                            // shows nodatatxt.
                            mDownTripStoppageArrayList.clear();
                            // Success needs a non-null body whose response string equals "1".
                            // Anything else, including the null body of an error status, skips the
                            // fill.
                            if (responseData != null && responseData.getResponse() != null && !responseData.getResponse().isEmpty() && responseData.getResponse().equalsIgnoreCase("1"))
                            {
                                if (responseData.getData() != null &&
                                        responseData.getData().getDownDataList() != null && responseData.getData().getDownDataList().size() > 0) {

                                    mDownTripStoppageArrayList.addAll(responseData.getData().getDownDataList());
                                    mStoppageListAdapter.notifyDataSetChanged();

                                    // The distance and time fields are read only inside the
                                    // non-empty-list branch, so a trip with no down stoppages
                                    // leaves them unchanged. A null or empty value also keeps the
                                    // old one: if the cache holds "12" and the server sends "",
                                    // "12" stays.
                                    if (responseData.getData().getGoogleApproxKm_DOWN() != null && !responseData.getData().getGoogleApproxKm_DOWN().isEmpty()) {
                                        mGoogleApproxKmDown = responseData.getData().getGoogleApproxKm_DOWN();
                                    }
                                    if (responseData.getData().getGoogleApproxKm_UP() != null && !responseData.getData().getGoogleApproxKm_UP().isEmpty()) {
                                        mGoogleApproxKmUp = responseData.getData().getGoogleApproxKm_UP();
                                    }
                                    if (responseData.getData().getGoogleApproxTimeReach_DOWN() != null && !responseData.getData().getGoogleApproxTimeReach_DOWN().isEmpty()) {
                                        mGoogleReachTimeDown = responseData.getData().getGoogleApproxTimeReach_DOWN();
                                    }
                                    if (responseData.getData().getGoogleApproxTimeReach_UP() != null && !responseData.getData().getGoogleApproxTimeReach_UP().isEmpty()) {
                                        mGoogleReachTimeUp = responseData.getData().getGoogleApproxTimeReach_UP();
                                    }
                                    if (responseData.getData().getExtraTime_DOWN() != null && !responseData.getData().getExtraTime_DOWN().isEmpty()) {
                                        mExtraDownTripTime = responseData.getData().getExtraTime_DOWN();
                                    }
                                    if (responseData.getData().getExtraTime_UP() != null && !responseData.getData().getExtraTime_UP().isEmpty()) {
                                        mExtraUpTripTime = responseData.getData().getExtraTime_UP();
                                    }
                                }
                            }

                            mProgressbar.setVisibility(View.GONE);

                            // The list field is created with the activity and never reassigned, so
                            // in practice visibility depends only on the row count.
                            if (mDownTripStoppageArrayList != null && mDownTripStoppageArrayList.size() > 0) {
                                mRecyclerViewProduct.setVisibility(View.VISIBLE);
                                mNoRecord.setVisibility(View.GONE);
                            } else {
                                mRecyclerViewProduct.setVisibility(View.GONE);
                                mNoRecord.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TripMultipleStoppageListModel> call, Throwable t) {
                        // On failure the list keeps its rows, and the progress bar is hidden
                        // before the base class's failure screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DownTripStoppageListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Stops any swipe spinner still running, including in the offline branch.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResume() {
        // The receiver is registered once with this screen's own broadcast action and kept
        // while paused, as the stoppage screen opened above sends it.
        IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Down_Stoppage_List_Update));
        registerReceiverOnce(mRecevier, intentFilter);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("GoogleApproxKmDown", mGoogleApproxKmDown);
        intent.putExtra("GoogleApproxKmUp", mGoogleApproxKmUp);
        intent.putExtra("GoogleReachTimeDown", mGoogleReachTimeDown);
        intent.putExtra("GoogleReachTimeUp", mGoogleReachTimeUp);
        intent.putExtra("ExtraUpTime", mExtraUpTripTime);
        intent.putExtra("ExtraDownTime", mExtraDownTripTime);
        // Result code 11112 differs from the up-trip screen's 11111, so a caller can tell the two
        // screens apart in its result handling.
        setResult(11112, intent);
        // The result must be set before finish for the caller to receive these extras.
        finish();
        onBackClickAnimation();
        super.onBackPressed();
    }
}

/*
 * Lists the up-trip stoppages of one trip, identified by the trip object in the launching intent,
 * and lets the user refresh them. onCreate takes the trip id, init builds the adapter, swipe
 * listener and broadcast receiver, and getAllUpTripStoppageList loads rows from the server. Each
 * of the three triggers clears the shared list and reloads it, keeping only the response's up list
 * (getDataList). Distance, reach-time and extra-time strings for both directions are cached from
 * the same response and handed back to the caller when the user goes back.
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
import com.ant.jashpackaging.adapter.UpTripStoppageListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.TripMultipleStoppageListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpTripStoppageListActivity extends BaseActivity {
    static final String tag = "UpTripStoppageListActivity";
    private RecyclerView mRecyclerViewProduct;
    private UpTripStoppageListAdapter mProductListAdapter;
    private ProgressBar mProgressbar;
    /**
     * The adapter shares this exact list, so changes here need notifyDataSetChanged before the
     * rows update.
     */
    private ArrayList<TripMultipleStoppageListModel.DataList> mDesLocationArrayList = new ArrayList<>();

    private TextView mNoRecord;
    private View mLlProductList;
    private SwipeRefreshLayout mSwipeLayout;
    private BroadcastReceiver mRecevier;
    private String mIsEdit = "";
    private String mIsHideSave = "";
    /**
     * Remains empty when no trip arrives in the intent, and is then sent unchanged in the request.
     */
    private String mTripId = "";
    /**
     * These fields hold the last non-empty values seen for either direction, starting empty, and
     * form the result extras built in onBackPressed.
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
                // If the extra is absent or of another type, the exception is logged and the trip
                // id stays empty.
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
                mTripId = mDataDetail.getTripId();
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // init has to come first, because the fetch below uses the views and adapter it sets up.
        init();

        getAllUpTripStoppageList();
    }

    /**
     * Everything is inside one try, so an exception part-way, such as a null trip detail when the
     * adapter is built, skips the receiver and swipe setup after it.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Up Trip Stoppage");
            }

            setFirebaseEventTrack(UpTripStoppageListActivity.this, getString(R.string.add_new_up_trip_Stoppage_Screen_event));

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            mRecyclerViewProduct = (RecyclerView) findViewById(R.id.recyclerViewProduct);
            mRecyclerViewProduct.setLayoutManager(new GridLayoutManager(this, 1));

            // The adapter gets the same list instance and the trip's status.
            mProductListAdapter = new UpTripStoppageListAdapter(this, mDesLocationArrayList, mDataDetail.getTripStatus());
            mRecyclerViewProduct.setAdapter(mProductListAdapter);

            mLlProductList = findViewById(R.id.llProductList);

            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            // Once registered in onResume, a broadcast reloads the list only when online; offline
            // broadcasts are ignored without a message.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mDesLocationArrayList.clear();
                            mProductListAdapter.notifyDataSetChanged();
                            getAllUpTripStoppageList();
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
                            // The swipe spinner is hidden immediately, and progress is shown by
                            // the progress bar during the reload.
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }

                            mDesLocationArrayList.clear();
                            mProductListAdapter.notifyDataSetChanged();
                            getAllUpTripStoppageList();

                        } else {
                            // Offline swipes keep the current rows and only show a toast.
                            Common.showToast(UpTripStoppageListActivity.this, getString(R.string.msg_no_connection));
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

                // The up arrow reuses onBackPressed so that the caller gets the same result
                // extras.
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
     * Requests the trip's stoppages with the user id and trip id and keeps the up-direction rows.
     * enqueue returns at once, so the finally block stops the spinner before any response arrives.
     */
    private void getAllUpTripStoppageList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<TripMultipleStoppageListModel> call = callRetrofitServices().GetTripMultipleStoppageList(getUserId_2(),mTripId);
                call.enqueue(new Callback<TripMultipleStoppageListModel>() {
                    @Override
                    public void onResponse(Call<TripMultipleStoppageListModel> call, Response<TripMultipleStoppageListModel> response) {
                        try {
                            TripMultipleStoppageListModel responseData = response.body();

                            // Clearing first means any response that does not pass the checks
                            // below leaves an empty list and shows the no-record text.
                            mDesLocationArrayList.clear();
                            // Only a non-null body with response "1" is accepted; an error status
                            // gives a null body and falls through to the empty state.
                            if (responseData != null && responseData.getResponse() != null && !responseData.getResponse().isEmpty() && responseData.getResponse().equalsIgnoreCase("1"))
                            {
                                if (responseData.getData() != null &&
                                        responseData.getData().getDataList() != null && responseData.getData().getDataList().size() > 0) {

                                    mDesLocationArrayList.addAll(responseData.getData().getDataList());
                                    mProductListAdapter.notifyDataSetChanged();

                                    // Read only when the up list has rows, so these values are not
                                    // updated for a trip with no up stoppages. Each value is
                                    // copied only if non-empty: a cached "12" with an incoming
                                    // null stays "12".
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

                            // Since the list field is never reassigned, this choice rests on the
                            // row count: 0 rows shows nodatatxt, 1 or more shows the recycler
                            // view.
                            if (mDesLocationArrayList != null && mDesLocationArrayList.size() > 0) {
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
                        // The rows from the last successful load stay in place, and the base
                        // class's failure screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(UpTripStoppageListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Also clears a spinner left on when the offline branch ran.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResume() {
        // The receiver is registered once with this screen's own broadcast action and kept
        // while paused, as the stoppage screen opened above sends it.
        IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Up_Stoppage_List_Update));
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
        // Result code 11111, as opposed to 11112 on the down-trip screen, marks which screen the
        // extras came from.
        setResult(11111, intent);
        // setResult runs before finish so the caller receives these extras.
        finish();
        onBackClickAnimation();
        super.onBackPressed();
    }
}

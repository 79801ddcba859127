/*
 * Shows a three-column grid of menu entries for one customer location. The customer and location
 * ids and names arrive as intent extras and feed both the header labels and
 * CompanyWiseDataAdapter. getHomeListData fetches the menu for the stored user id and the location
 * id. It then refills in place the list the adapter was built with and switches between the grid
 * and a no-record message. Pull-to-refresh repeats the fetch, and Back after a notification launch
 * calls HomePage first.
 */
package com.ant.jashpackaging.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.CompanyWiseDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.HomeListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComPanyWiseDashBoardActivity extends BaseActivity {

    static final String tag = ComPanyWiseDashBoardActivity.class.getSimpleName();
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    /**
     * The adapter is built with this list instance, so it is only cleared and refilled, never
     * replaced.
     */
    private ArrayList<HomeListModel.MenuList> mHomeListDataArray = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    private LocalBroadcastManager mBroadcastManager;

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private CompanyWiseDataAdapter mAdapter;
    /**
     * A non-empty value marks a launch from a notification. onBackPressed checks it.
     */
    private String mIsFromNotification = "";
    /**
     * All extras default to "" when absent, so the header shows "-" and the request is sent with
     * an empty location id.
     */
    private String mCustomerId = "", mCustomerName = "";
    private TextView mTxtCustomerName, mTxtCustomerLocation;
    private String mLocationId = "", mLocationName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_dashboard_list_layout);
        MyApplication.mActivityList.add(ComPanyWiseDashBoardActivity.this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mCustomerId = getIntent().getExtras().getString("CustomerId", "");
            mLocationId = getIntent().getExtras().getString("LocationId", "");
            mCustomerName = getIntent().getExtras().getString("CustomerName", "");
            mLocationName = getIntent().getExtras().getString("LocationName", "");
        }

        // init must run first because getHomeListData uses mProgressbar, mAdapter and the views it
        // looks up.
        init();
        getHomeListData();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("CompanyWise DashBoard");
            }

            setFirebaseEventTrack(ComPanyWiseDashBoardActivity.this, getString(R.string.Company_Wise_Screen_event));
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mTxtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
            // A name that is null or empty shows a bold "-" placeholder instead.
            if (mCustomerName != null && !mCustomerName.isEmpty()) {

                mTxtCustomerName.setText(Html.fromHtml("<b>Company : </b>" + mCustomerName));
            } else {
                mTxtCustomerName.setText(Html.fromHtml("<b>Company : -</b>"));
            }
            mTxtCustomerLocation = (TextView) findViewById(R.id.txtCustomerLocation);
            if (mLocationName != null && !mLocationName.isEmpty()) {

                mTxtCustomerLocation.setText(Html.fromHtml("<b>Location : </b>" + mLocationName));
            } else {
                mTxtCustomerLocation.setText(Html.fromHtml("<b>Location : -</b>"));
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // Three items per row.
            mGridLayoutManager = new GridLayoutManager(this, 3);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter receives the location id and names as they were when the screen was
            // created.
            mAdapter = new CompanyWiseDataAdapter(ComPanyWiseDashBoardActivity.this, mHomeListDataArray, mLocationId, mCustomerName, mLocationName);
            mRecycleView.setAdapter(mAdapter);


            /*--------------------------Swipe Refresh Code Start-----------------------------*/
            mSwipeLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                if (isOnline()) {
                                    // The swipe spinner is cleared straight away; mProgressbar
                                    // shows the load instead.
                                    if (mSwipeLayout.isRefreshing()) {
                                        mSwipeLayout.setRefreshing(false);
                                    }
                                    getHomeListData();
                                } else {
                                    noNetworkActivity(ComPanyWiseDashBoardActivity.this, "Home");
                                    // When offline the spinner is also stopped here, because no
                                    // fetch will stop it.
                                    mSwipeLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                            }
                        }
                    }
            );
            /*-------------------------Swipe Refresh Code End-----------------------------*/

        } catch (Exception e) {
            Common.showLog("ComPanyWiseDashBoardActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                // The toolbar Up arrow follows the same path as the Back key, including the
                // notification case.
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    private void getHomeListData() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);


                // Uses the stored user id together with the location id from the intent.
                callRetrofitServices().GetHomeListData(getUserId_2(), mLocationId).enqueue(new Callback<HomeListModel>() {
                    @Override
                    public void onResponse(Call<HomeListModel> call, Response<HomeListModel> response) {
                        HomeListModel map = response.body();
                        // A null body or an empty response leaves the list and views unchanged and
                        // only hides the progress bar. Any response other than "1" does the same.
                        if (map != null && map.getResponse() != null && !map.getResponse().isEmpty())
                        {
                            if (map.getResponse().equalsIgnoreCase("1"))
                            {
                                try {
                                    mHomeListDataArray.clear();
                                    // A missing data block or menu list counts as an empty result.
                                    if (map.getData() != null && map.getData().getMenuList() != null && map.getData().getMenuList().size() > 0)
                                    {
                                        mHomeListDataArray.addAll(map.getData().getMenuList());
                                    }
                                    // The adapter is notified after every refill, including an
                                    // empty one.
                                    mAdapter.notifyDataSetChanged();
                                    if (mHomeListDataArray.size() > 0) {
                                        mRecycleView.setVisibility(View.VISIBLE);
                                        mNoRecord.setVisibility(View.GONE);
                                    } else {
                                        // The server message, rendered as HTML, replaces the
                                        // no-record text only when present. Otherwise the layout's
                                        // existing text stays.
                                        if (map != null && map.getMessage() != null && !map.getMessage().isEmpty()) {
                                            mNoRecord.setText(Html.fromHtml(map.getMessage()));

                                        }
                                        mRecycleView.setVisibility(View.GONE);
                                        mNoRecord.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            }
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<HomeListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A failed request hands off to the shared web-services error screen.
                        webServicesNotWorkingActivity(ComPanyWiseDashBoardActivity.this);
                    }
                });

            } else {
                noNetworkActivity(this, "Home");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onBackPressed() {
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {

            // HomePage is called before the default back handling when the screen was opened from
            // a notification.
            HomePage(ComPanyWiseDashBoardActivity.this);
        }
        super.onBackPressed();
        finish();
        // The back transition animation runs after the activity is finished.
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Fetches the fuel refill categories for the current user from the web service through Retrofit
 * and shows them in a one-column grid. The list is loaded on start, on swipe-refresh, and whenever
 * a local broadcast with the refill add/update action arrives. That receiver is registered in
 * onResume and stays registered until onDestroy. The activity and its adapter share one list
 * instance that is changed in place, and only a response code of "1" replaces its contents.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.RefillFuelCategoryListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.FuelFillCategoryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelRefillCategoryListActivity extends BaseActivity {
    private SwipeRefreshLayout mSwipeRefreshView;
    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    private RefillFuelCategoryListAdapter mAdapter;
    /**
     * Passed by reference to the adapter, so it is cleared and refilled rather than reassigned.
     */
    private ArrayList<FuelFillCategoryModel.DataList> mFuelFillCategoryArrayList = new ArrayList<FuelFillCategoryModel.DataList>();
    private LocalBroadcastManager mBroadCastManager;
    private ProgressBar mProgressbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        init();
        // The first load runs after init because the request uses the progress bar and adapter
        // that init sets up.
        getAllRefillCategory();

    }

    public void init() {
        try {
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Fuel Refill Category");
            }
            mProgressbar=(ProgressBar)findViewById(R.id.Progressbar);
            mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
            mRecyclerview=(RecyclerView)findViewById(R.id.recyclerview);
            // A span count of 1 lays the categories out as a single column.
            mGridLayoutManager=new GridLayoutManager(this,1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);
            mAdapter=new RefillFuelCategoryListAdapter(this,mFuelFillCategoryArrayList);
            mRecyclerview.setAdapter(mAdapter);
            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    try {
                        if (isOnline()) {
                            // The pull spinner is stopped at once; the request shows its own
                            // progress bar instead.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllRefillCategory();

                        } else {
                            Common.showToast(FuelRefillCategoryListActivity.this, getString(R.string.msg_connection));
                            // When offline no request is made, so the pull spinner has to be
                            // stopped here.
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception ex) {
                        Common.writelog("FuelRefillCategoryListActivity", "InitListioner 91::" + ex.getMessage());
                    }


                }
            });
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.clear();
        super.onCreateOptionsMenu(menu);
      return true;
    }

    @Override
    public void onBackPressed() {
        // The activity is finished explicitly and the back transition animation is played after
        // the default back handling.
        super.onBackPressed();
        finish();
        onBackClickAnimation();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getAllRefillCategory() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<FuelFillCategoryModel> call = null;
                // The request is sent with the user id from getUserId_2 and runs asynchronously,
                // and Retrofit delivers the callbacks on the main thread.
                call = callRetrofitServices().GetFuelRefillCategory(getUserId_2());
                call.enqueue(new Callback<FuelFillCategoryModel>() {
                    @Override
                    public void onResponse(Call<FuelFillCategoryModel> call, Response<FuelFillCategoryModel> response) {
                        FuelFillCategoryModel fuelFillCategoryModel = response.body();
                        // Any other response code, or a missing body, leaves the current list as
                        // it is; only the progress bar is hidden.
                        if (fuelFillCategoryModel != null && fuelFillCategoryModel.getResponse() != null && !fuelFillCategoryModel.getResponse().isEmpty() && fuelFillCategoryModel.getResponse().equalsIgnoreCase("1")) {
                            mFuelFillCategoryArrayList.clear();
                            // A success with empty data empties the list, and the adapter is told
                            // either way.
                            if (fuelFillCategoryModel.getData() != null && fuelFillCategoryModel.getData().getDataList() != null && fuelFillCategoryModel.getData().getDataList().size() > 0) {
                                mFuelFillCategoryArrayList.addAll(fuelFillCategoryModel.getData().getDataList());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<FuelFillCategoryModel> call, Throwable t) {
                        // On a network or parsing failure, control passes to
                        // webServicesNotWorkingActivity after the progress bar is hidden.
                        mProgressbar.setVisibility(View.GONE);
                        FuelRefillCategoryListActivity.this.webServicesNotWorkingActivity(FuelRefillCategoryListActivity.this);
                    }
                });

            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }

    }
    //---------------------------------------- Broadcast Receiver Filter------------------------------------------------------------------------

    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent mIntent) {
            // The list is cleared and redrawn before the reload, so old categories are gone even
            // if the new request fails; broadcasts that arrive while offline are ignored.
            try {
                if (isOnline()) {
                    mFuelFillCategoryArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getAllRefillCategory();
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
    };

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mReceiverFilter != null && mBroadCastManager != null) {
                // Any earlier registration is dropped first, so the receiver is registered once.
                // The action string comes from a resource and must match the one used by the
                // sender.
                mBroadCastManager.unregisterReceiver(mReceiverFilter);
                mBroadCastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_Refill_History)));

            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Removes the registration made in onResume so the broadcast manager no longer holds
            // this activity's receiver after it is destroyed.
            mBroadCastManager.unregisterReceiver(mReceiverFilter);

        }
    }
}

/*
 * Shows the vehicles available for maintenance in a two-column grid, with a search box that
 * filters the adapter on every keystroke. init sets up the toolbar, adapter and swipe refresh,
 * then loads the list once through getRefillVehicleList, which fills the shared mVehicleList
 * asynchronously through Retrofit. A local broadcast whose action comes from
 * broadcast_Add_Update_Maintenance_History causes a clear and a reload. The receiver for it is
 * registered in onResume, removes itself after a reload while online, and is unregistered in
 * onDestroy. The title is always "Vehicle List", whatever the intent extras contain.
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

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.VehicleListMaintenanceAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleMaintenanceListActivitiy extends BaseActivity {

    private VehicleMaintenanceListActivitiy mContextThis;
    private ActivityVehicleListActivitiyBinding mVehicleListBinding;
    private VehicleListMaintenanceAdapter mVehicleListAdapter;
    /**
     * The adapter holds this same list instance. Each successful response and the broadcast
     * receiver clear and refill it in place.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    /**
     * The app-wide LocalBroadcastManager, taken from MyApplication in init. onResume and onDestroy
     * use it, and the activity lifecycle runs onCreate, and so init, before either of them.
     */
    private LocalBroadcastManager mBroadCastManager;

    String mStrTitle = "";
    String mVehicleId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVehicleListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing keys default to empty strings, so these two fields are never null.
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mVehicleId = getIntent().getExtras().getString("VehicleId", "");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Vehicle List");
        }


        // Broadcast manager used to refresh the list when maintenance history changes.
        mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

        // Items are laid out two per row.
        mVehicleListBinding.RecyclerList.setLayoutManager(new GridLayoutManager(this, 2));
        mVehicleListBinding.txtNewAdd.setText("");
        // The shared layout's add button is blanked and hidden, and its click listener below does
        // nothing.
        mVehicleListBinding.txtNewAdd.setVisibility(View.GONE);

        mVehicleListAdapter = new VehicleListMaintenanceAdapter(mContextThis, mVehicleList);
        mVehicleListBinding.RecyclerList.setAdapter(mVehicleListAdapter);

        mVehicleListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mVehicleListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The swipe spinner stops at once, and the request's Progressbar shows
                        // loading instead.
                        if (mVehicleListBinding.srLayout.isRefreshing()) {
                            mVehicleListBinding.srLayout.setRefreshing(false);
                        }
                        getRefillVehicleList();
                    } else {
                        // When offline, the no-network screen opens and the spinner is stopped.
                        noNetworkActivity(VehicleMaintenanceListActivitiy.this, "Home");
                        mVehicleListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Common.writelog("VehicleFuelListActivitiy", "InitListioner 91::" + e.getMessage());
                }
            }
        });

        getRefillVehicleList();

    }

    /**
     * Requests the maintenance vehicle list for the current user, with "0" as the second argument.
     * The result arrives later on the callback. When offline, only the connection toast is shown.
     */
    public void getRefillVehicleList() {
        try {
            if (isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                Call<VehicleListModel> call = callRetrofitServices().getVehicleListForMiantenance(getUserId_2(), "0");
                call.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        try {
                            // A null body (error status) is handled like a failed call: it
                            // keeps the previous list and hides the Progressbar.
                            VehicleListModel mModel = response.body();
                            if (mModel == null) {
                                mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                                return;
                            }
                            // The list is emptied before the checks, so a response other than "1"
                            // or an empty vehicle list leaves it empty and hides the grid.
                            mVehicleList.clear();
                            if (mModel.getResponse() != null && mModel.getResponse().equalsIgnoreCase("1")) {
                                if (mModel.getData().getVehicleBasicDetails() != null && mModel.getData().getVehicleBasicDetails().size() > 0) {
                                    mVehicleList.addAll(mModel.getData().getVehicleBasicDetails());
                                    mVehicleListAdapter.notifyDataSetChanged();
                                    mVehicleListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mVehicleListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mVehicleListBinding.RecyclerList.setVisibility(View.GONE);
                                    mVehicleListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mVehicleListBinding.RecyclerList.setVisibility(View.GONE);
                                mVehicleListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                // When the response is not "1", the server's message is shown to
                                // the user.
                                Common.showToast(mContextThis, mModel.getMessage());
                            }
                            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        // A failed call shows no toast. It only hides the progress bar, logs the
                        // message and keeps the current list.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleList 223 :", e.getMessage());
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item's action view must be an appcompat SearchView, because the cast fails
        // for any other type.
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling, since filtering already
                // happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change passes the full query text to the adapter's Filter, which filters
                // asynchronously and then updates the shown items. The menu is created after
                // onCreate, so the adapter already exists here.
                mVehicleListAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("VehicleListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }

    /**
     * On a maintenance update broadcast while online, the grid is emptied and redrawn at once,
     * then refetched. When offline, nothing happens and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mVehicleList.clear();
                    mVehicleListAdapter.notifyDataSetChanged();
                    getRefillVehicleList();
                    // After one reload the receiver removes itself, so later broadcasts are
                    // ignored until the next onResume registers it again.
                    if (mBroadCastManager != null)
                        mBroadCastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onResume() {
        try {
            // The receiver is registered on every resume with the action string read from
            // resources, which must match the action the sender broadcasts.
            super.onResume();

            // Register receiver for maintenance history updates.
            if (mReceiverFilter != null)
                mBroadCastManager.registerReceiver(mReceiverFilter,
                        new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_Maintenance_History)));

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister current broadcast.
        if (mReceiverFilter != null)
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
    }
}

/*
 * Shows the die master records fetched from the server in a list, with pull-to-refresh and an "Add
 * New Die" link that opens AddDieMasterActivity. onCreate reads the title extra, then init sets up
 * the action bar, adapter and listeners and makes the first getDieMasterList call.
 * getDieMasterList clears and refills mDieMasterList, the list handed to the adapter, and switches
 * between the list, the empty-state text and the progress bar. The list is loaded again in
 * onResume when Constants.IS_SAVE_DIE_MASTER_API_CALLED is set, and when the die mapping update
 * broadcast arrives while the receiver is registered.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.DieMasterListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.DieMasterListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DieMasterListActivitiy extends BaseActivity {

    private DieMasterListActivitiy mContextThis;
    private String mStrTitle = "";
    /**
     * Handed to the adapter in init and only ever cleared and refilled, never reassigned, so the
     * activity and the adapter keep working on the same list object.
     */
    private ArrayList<DieMasterListModel.DataList> mDieMasterList = new ArrayList<>();
    private LocalBroadcastManager mBroadcastManager;
    private DieMasterListAdapter mDieMasterListAdapter;
    private ActivityVehicleListActivitiyBinding mDieMasterListBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The vehicle list layout is reused here; its binding supplies RecyclerList, txtNewAdd,
        // srLayout, Progressbar and nodatatxt, which are used below.
        mDieMasterListBinding = DataBindingUtil.setContentView(DieMasterListActivitiy.this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = DieMasterListActivitiy.this;
        // Get activity title
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing "HTitle" extra leaves the title as an empty string.
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
        }

        init();
    }

    // Init activity
    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mStrTitle);
        }
        // Must be set before onResume registers the receiver; onCreate runs init first, so the
        // manager exists by then.
        mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
        mDieMasterListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(DieMasterListActivitiy.this));
        mDieMasterListBinding.txtNewAdd.setText("Add New Die");
        mDieMasterListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContextThis, AddDieMasterActivity.class);
                    startActivity(intent);
                    onClickAnimation();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        // The adapter also gets the binding, so it can reach the screen's views directly.
        mDieMasterListAdapter = new DieMasterListAdapter(DieMasterListActivitiy.this, mDieMasterList, mDieMasterListBinding);
        mDieMasterListBinding.RecyclerList.setAdapter(mDieMasterListAdapter);

        // Swipe refresh layout listener
        mDieMasterListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The swipe spinner is stopped before the fetch starts; the progress bar
                        // shows the load instead. When offline, the spinner is stopped and no
                        // fetch or toast follows.
                        if (mDieMasterListBinding.srLayout.isRefreshing()) {
                            mDieMasterListBinding.srLayout.setRefreshing(false);
                        }
                        getDieMasterList();
                    } else {
                        mDieMasterListBinding.srLayout.setRefreshing(false);
                    }

                } catch (Exception ex) {
                    Common.writelog("DieMasterList", "InitListioner 91::" + ex.getMessage());
                }
            }
        });

        getDieMasterList();
    }

    // Get die master list
    public void getDieMasterList() {
        try {
            if (isOnline()) {
                mDieMasterListBinding.Progressbar.setVisibility(View.VISIBLE);
                Call<DieMasterListModel> _Callback;
                // Requests the die list for the user id from getUserId_2, with the fixed second
                // argument "0".
                _Callback = callRetrofitServices().getDieMasterList(getUserId_2(), "0");
                _Callback.enqueue(new Callback<DieMasterListModel>() {
                    @Override
                    public void onResponse(Call<DieMasterListModel> call, Response<DieMasterListModel> response) {
                        try {
                            DieMasterListModel _DesignModel = response.body();
                            // The list is cleared before the response is checked, so a successful
                            // load replaces the old rows instead of appending to them.
                            mDieMasterList.clear();
                            // A null body throws here and is caught, which shows the empty state
                            // and a message.
                            if (_DesignModel.getResponse() != null && _DesignModel.getResponse().equalsIgnoreCase("1")) {

                                // Only a "1" response with a non-empty data list shows the list. A
                                // null or empty data list shows the empty-state text.
                                if (_DesignModel.getData().getDataList() != null
                                        && _DesignModel.getData().getDataList().size() > 0) {
                                    mDieMasterList.addAll(_DesignModel.getData().getDataList());
                                    mDieMasterListAdapter.notifyDataSetChanged();

                                    mDieMasterListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mDieMasterListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mDieMasterListBinding.RecyclerList.setVisibility(View.GONE);
                                    mDieMasterListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mDieMasterListBinding.RecyclerList.setVisibility(View.GONE);
                                mDieMasterListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                // Any other response code shows the empty state and the server's
                                // own message as a toast.
                                Common.showToast(mContextThis, _DesignModel.getMessage());

                            }
                            // Reached only when nothing above throws; the catch block hides the
                            // progress bar otherwise.
                            mDieMasterListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            mDieMasterListAdapter.notifyDataSetChanged();
                            mDieMasterListBinding.RecyclerList.setVisibility(View.GONE);
                            mDieMasterListBinding.nodatatxt.setVisibility(View.VISIBLE);
                            mDieMasterListBinding.Progressbar.setVisibility(View.GONE);
                            Common.showToast(mContextThis, "Please try again after sometime.");
                        }
                    }

                    @Override
                    public void onFailure(Call<DieMasterListModel> call, Throwable t) {

                        // A network failure hides the progress bar but leaves the current list and
                        // its visibility unchanged.
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mDieMasterListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getDieMasterList 216 :", t.getMessage());
                    }
                });
            } else {
                // When offline, only the toast is shown and the progress bar is never made
                // visible.
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getDieMasterList 223 :", ex.getMessage());
            mDieMasterListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The home arrow goes through onBackPressed, which finishes the activity; super is
            // still called and its result is returned.
            if (item.getItemId() == android.R.id.home) onBackPressed();

        } catch (Exception ex) {
            Common.writelog("TyreListActivitiy", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    // Reloads the list when a die mapping update is broadcast
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    // The rows are cleared and the adapter notified first, so stale entries
                    // disappear while the reload runs. The receiver then unregisters itself, so
                    // later broadcasts are ignored until onResume registers it again. If the
                    // broadcast arrives offline, nothing happens and the receiver stays
                    // registered.
                    mDieMasterList.clear();
                    mDieMasterListAdapter.notifyDataSetChanged();
                    getDieMasterList();
                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
    };

    @Override
    protected void onResume() {
        try {
            // The static flag is reset right after the reload, so later resumes do not reload
            // again unless the flag is set once more.
            if (Constants.IS_SAVE_DIE_MASTER_API_CALLED) {
                getDieMasterList();
                Constants.IS_SAVE_DIE_MASTER_API_CALLED = false;
            }

            super.onResume();
            if (mReceiverFilter != null) {
                // Registered on every resume for the action named by
                // broadcast_Customer_Product_Die_mapping_Update. It is unregistered either in
                // onReceive or in onDestroy.
                mBroadcastManager.registerReceiver((mReceiverFilter), new IntentFilter(getResources().getString(R.string.broadcast_Customer_Product_Die_mapping_Update)));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super.onBackPressed, then the back transition animation plays.
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Shows the battery rows of one vehicle, taken from the serialized "VehicleData" extra; the rows
 * are ServiceListModel rows returned by GetBatteryList. init builds the title, adapter, add button
 * and swipe refresh, then makes the first load. getBatteryList clears and refills mBatteryList,
 * which the adapter holds by reference, and switches between the list and the no-data text. After
 * a save, the add screen sets the static Constants.IS_SAVE_VEHICLE_BATTERY_API_CALLED flag, and
 * onResume reloads when it sees that flag.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.VehicleBatteryListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the batteries of the vehicle in the "VehicleData" extra; reloads on swipe, after a delete
 * and on resume after a save.
 */
public class VehicleBatteryListActivitiy extends BaseActivity {
    private VehicleBatteryListActivitiy mContextThis;
    private VehicleBatteryListAdapter mBatteryListAdapter;
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    /**
     * Shared with VehicleBatteryListAdapter, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<ServiceListModel.DataList> mBatteryList = new ArrayList<>();
    private ActivityVehicleListActivitiyBinding mBatteryListBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBatteryListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);

        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every later step dereferences mVehicleData, so the screen needs this extra to be
            // present.
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }
        init();
    }

    private void init() {
        // The whole setup is in one try; an exception part way through skips the remaining wiring
        // and the first load, and is only printed.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A non-empty vehicle name is the title; otherwise the registration number is
                // shown inside the battery title.
                if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                    setTitle(mVehicleData.getVehicleName());
                } else {
                    setTitle("Vehicle Battery (" + mVehicleData.getRegistrationNumber() + ")");
                }
            }

            mBatteryListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));

            mBatteryListBinding.txtNewAdd.setText("Add New Battery");
            // The adapter also gets the binding and the vehicle id as a string, the same form the
            // request and the add screen use.
            mBatteryListAdapter = new VehicleBatteryListAdapter(mContextThis, mBatteryList, mBatteryListBinding, mVehicleData.getVehicleID().toString());
            mBatteryListBinding.RecyclerList.setAdapter(mBatteryListAdapter);
            mBatteryListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent book = new Intent(mContextThis, AddNewVehicleBatteryActivity.class);
                        // Only the vehicle id is sent, with no title extra; any save reaches this
                        // screen through the static flag checked in onResume.
                        book.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                        startActivity(book);
                        onClickAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mBatteryListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe indicator is stopped before the request, since the
                            // Progressbar covers the load itself.
                            if (mBatteryListBinding.srLayout.isRefreshing()) {
                                mBatteryListBinding.srLayout.setRefreshing(false);
                            }
                            getBatteryList();
                        } else {
                            // With no network, the no-network screen is opened and the swipe
                            // indicator is stopped.
                            noNetworkActivity(VehicleBatteryListActivitiy.this, "Home");
                            mBatteryListBinding.srLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(VehicleBatteryListActivitiy.class.getSimpleName(), "InitListioner 91::" + e.getMessage());

                    }
                }
            });
            getBatteryList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBatteryList() {
        try {
            if (isOnline()) {
                mBatteryListBinding.Progressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetBatteryList(getUserId_2(), mVehicleData.getVehicleID().toString()).enqueue(new Callback<ServiceListModel>() {
                    @Override
                    public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                        try {
                            ServiceListModel serviceListDataModel = response.body();

                            // Cleared before the answer is checked; the empty and failing branches
                            // skip notifyDataSetChanged but hide the RecyclerView.
                            mBatteryList.clear();
                            if (serviceListDataModel != null && serviceListDataModel.getResponse() != null && serviceListDataModel.getResponse().equalsIgnoreCase("1")) {
                                // A "1" answer with no rows is shown as no data, without a toast;
                                // only answers other than "1" toast the server message.
                                if (serviceListDataModel.getData().getDataList() != null && serviceListDataModel.getData().getDataList().size() > 0) {
                                    mBatteryList.addAll(serviceListDataModel.getData().getDataList());

                                    mBatteryListAdapter.notifyDataSetChanged();
                                    mBatteryListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mBatteryListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mBatteryListBinding.RecyclerList.setVisibility(View.GONE);
                                    mBatteryListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mBatteryListBinding.RecyclerList.setVisibility(View.GONE);
                                mBatteryListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                if (serviceListDataModel != null && serviceListDataModel.getMessage() != null && !serviceListDataModel.getMessage().isEmpty()) {
                                    Common.showToast(mContextThis, serviceListDataModel.getMessage());
                                }
                            }
                            mBatteryListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceListModel> call, Throwable t) {
                        // A transport failure keeps the rows already shown; only the Progressbar
                        // is hidden and the message logged.
                        mBatteryListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getBatteryList :", t.getMessage());
                    }
                });

            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Catches errors thrown while building or sending the request, and hides the
            // Progressbar made visible just before.
            Common.writelog("getBatteryList :", e.getMessage());
            mBatteryListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume(); the static flag is cleared first, so one save causes
        // one reload here.
        if (Constants.IS_SAVE_VEHICLE_BATTERY_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_BATTERY_API_CALLED = false;
            getBatteryList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("VehicleBatteryListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The home-up path also reaches this point, so both exits finish the activity and play the
        // back animation.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

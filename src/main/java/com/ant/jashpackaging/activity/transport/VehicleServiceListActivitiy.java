/*
 * Shows the service records of one vehicle, which arrives as a serialized VehicleBasicDetail under
 * the "VehicleData" intent extra. onCreate stores that vehicle and calls init, which titles the
 * screen, binds the adapter to the shared mServiceList and makes the first getVehicleServiceList
 * request. Each load clears and refills that same list in the Retrofit callback, then shows either
 * the list or the no-data text. The add button opens AddNewVehicleServiceActivity with the vehicle
 * id, and onResume reloads once whenever the static Constants.IS_SAVE_VEHICLE_SERVICE_API_CALLED
 * flag is set.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ServiceListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleServiceListActivitiy extends BaseActivity {
    /**
     * Every view touched here (list, add text, refresh layout, progress bar, no-data text) is
     * reached through this binding.
     */
    private ActivityVehicleListActivitiyBinding mParsingListBinding;
    private VehicleServiceListActivitiy mContextThis;
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place, never
     * reassigned, and the adapter is then told to redraw.
     */
    private ArrayList<ServiceListModel.DataList> mServiceList = new ArrayList<>();
    private ServiceListAdapter mServiceListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParsingListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = VehicleServiceListActivitiy.this;

        // mVehicleData stays null when the intent has no extras; init and each load dereference
        // it, and any exception there is caught and only printed or logged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }
        init();
    }

    private void init() {

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // The vehicle name wins when non-empty; otherwise the registration number gives a
                // title such as "Vehicle Service (AB12CD3456)". Titles are set only while an
                // action bar exists.
                if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                    setTitle(mVehicleData.getVehicleName());
                } else {
                    setTitle("Vehicle Service (" + mVehicleData.getRegistrationNumber() + ")");
                }
            }

            mParsingListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
            mParsingListBinding.txtNewAdd.setText("Add New Service");
            mServiceListAdapter = new ServiceListAdapter(mContextThis, mServiceList, mParsingListBinding, mVehicleData.getVehicleID().toString());
            mParsingListBinding.RecyclerList.setAdapter(mServiceListAdapter);

            mParsingListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent vehicleIntent = new Intent(mContextThis, AddNewVehicleServiceActivity.class);
                        vehicleIntent.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                        startActivity(vehicleIntent);
                        onClickAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mParsingListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is dismissed at once, and the progress bar then
                            // shows the load instead.
                            if (mParsingListBinding.srLayout.isRefreshing()) {
                                mParsingListBinding.srLayout.setRefreshing(false);
                            }
                            getVehicleServiceList();
                        } else {
                            // Offline, the refresh calls noNetworkActivity with the "Home"
                            // argument and stops the spinner.
                            noNetworkActivity(VehicleServiceListActivitiy.this, "Home");
                            mParsingListBinding.srLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("ConductorListActivitiy", "InitListioner 91::" + e.getMessage());
                    }
                }
            });

            getVehicleServiceList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the vehicle's services asynchronously; on Android, Retrofit delivers the callback on
     * the main thread, which is why it can update the views directly.
     */
    public void getVehicleServiceList() {
        try {
            if (isOnline()) {
                mParsingListBinding.Progressbar.setVisibility(View.VISIBLE);
                // The request is keyed by getUserId_2() and the vehicle id as text.
                Call<ServiceListModel> call = callRetrofitServices().getVehicleServiceList(getUserId_2(), mVehicleData.getVehicleID().toString());

                call.enqueue(new Callback<ServiceListModel>() {
                    @Override
                    public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                        try {
                            ServiceListModel data = response.body();
                            // A null body (an HTTP error) is handled like a failed call: the
                            // current list stays.
                            if (data == null) {
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                return;
                            }
                            // Emptied for every non-null body, so a failed status or an empty
                            // result leaves nothing from the previous load in the list.
                            mServiceList.clear();
                            // Only a response of "1" in any case counts as success; any other
                            // value hides the list and toasts the server's message.
                            if (data.getResponse() != null && data.getResponse().equalsIgnoreCase("1")) {

                                // Success with no items shows the no-data text instead of the
                                // list.
                                if (data.getData().getDataList() != null && data.getData().getDataList().size() > 0) {
                                    mServiceList.addAll(data.getData().getDataList());
                                    mServiceListAdapter.notifyDataSetChanged();
                                    mParsingListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                Common.showToast(mContextThis, data.getMessage());
                            }
                            mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceListModel> call, Throwable t) {
                        // Network or parse failures keep the current list and views, hide the
                        // progress bar and log the cause.
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });
            } else {
                // Offline, only a toast is shown; the progress bar was never made visible.
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getVehicleList 223 :", ex.getMessage());
            mParsingListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The flag is static, so it outlives other screens; resetting it before loading makes one
        // set flag cause exactly one reload. The first resume after onCreate reloads only if the
        // flag is already set, since init has just loaded.
        if (Constants.IS_SAVE_VEHICLE_SERVICE_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_SERVICE_API_CALLED = false;
            getVehicleServiceList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int vid = item.getItemId();
            // The up arrow behaves like back, and super's result is still returned.
            if (vid == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog("VehicleParsingListActivitiy", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity and then plays the return transition from BaseActivity.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

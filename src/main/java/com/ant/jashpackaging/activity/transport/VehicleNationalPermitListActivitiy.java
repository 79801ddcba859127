/*
 * Lists the national permit entries of one vehicle, which arrives as a serialized
 * VehicleBasicDetail under "VehicleData", and opens AddNewVehicleNPActivity to add one. init sets
 * the title, the adapter, the add button and the swipe refresh, then makes the first fetch.
 * getNationalPermitList refills mNationalPermitList in place; the adapter holds that same list.
 * onResume fetches again only while the static flag Constants.IS_SAVE_VEHICLE_NP_API_CALLED is
 * set. It clears the flag before fetching, so one raised flag gives one reload.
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
import com.ant.jashpackaging.adapter.VehicleNationalPermitListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleNationalPermitListActivitiy extends BaseActivity {

    private ActivityVehicleListActivitiyBinding mParsingListBinding;
    /**
     * Holds this activity as the context used inside listeners and callbacks.
     */
    private VehicleNationalPermitListActivitiy mContextThis;
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    private VehicleNationalPermitListAdapter mNationalPermitListAdapter;
    /**
     * This instance is shared with the adapter, so it is cleared and refilled but never replaced.
     */
    private ArrayList<ServiceListModel.DataList> mNationalPermitList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParsingListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;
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
                // The vehicle name is used when it is present; otherwise registration "XY9" gives
                // the title "Vehicle NP (XY9)".
                if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                    setTitle(mVehicleData.getVehicleName());
                } else {
                    setTitle("Vehicle NP" + " (" + mVehicleData.getRegistrationNumber() + ")");
                }
            }
            mParsingListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
            mParsingListBinding.txtNewAdd.setText("Add New National Permit");
            // The adapter also gets the binding and the vehicle id as a string.
            mNationalPermitListAdapter = new VehicleNationalPermitListAdapter(mContextThis, mNationalPermitList, mParsingListBinding, mVehicleData.getVehicleID().toString());
            mParsingListBinding.RecyclerList.setAdapter(mNationalPermitListAdapter);
            mParsingListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContextThis, AddNewVehicleNPActivity.class);
                        // The add screen gets only the vehicle id, as a string, under "VehicleId".
                        intent.putExtra("VehicleId",mVehicleData.getVehicleID().toString());
                        startActivity(intent);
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
                        // When online, the swipe spinner is stopped at once and the progress bar
                        // tracks the fetch. When offline, the no-network screen opens with "Home"
                        // and the spinner is stopped.
                        if (isOnline()) {
                            if (mParsingListBinding.srLayout.isRefreshing()) {
                                mParsingListBinding.srLayout.setRefreshing(false);
                            }
                            getNationalPermitList();
                        } else {
                            noNetworkActivity(VehicleNationalPermitListActivitiy.this, "Home");
                            mParsingListBinding.srLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("ConductorListActivitiy", "InitListioner 91::" + e.getMessage());
                    }
                }
            });

            getNationalPermitList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the permits for the current vehicle id asynchronously. When offline it only shows a
     * connection toast, and the list stays unchanged.
     */
    public void getNationalPermitList() {
        try {
            if (isOnline()) {
                mParsingListBinding.Progressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetNationalPermitList(getUserId_2(),mVehicleData.getVehicleID().toString()).enqueue(new Callback<ServiceListModel>() {
                    @Override
                    public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                        try {
                            ServiceListModel mResponseModel = response.body();
                            // A null body (an HTTP error) is handled like a failed call: the
                            // current list stays.
                            if (mResponseModel == null) {
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                return;
                            }
                            // The list is cleared only once a body has arrived, so an HTTP error
                            // keeps the old rows.
                            mNationalPermitList.clear();
                            if (mResponseModel.getResponse() != null && mResponseModel.getResponse().equalsIgnoreCase("1")) {
                                // The adapter is notified only when rows were added. When the list
                                // is empty the recycler is hidden, so the cleared data is never
                                // drawn.
                                if (mResponseModel.getData().getDataList() != null && mResponseModel.getData().getDataList().size() > 0) {
                                    mNationalPermitList.addAll(mResponseModel.getData().getDataList());
                                    mNationalPermitListAdapter.notifyDataSetChanged();
                                    mParsingListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                // A non-"1" response empties the view and shows the server's
                                // message as a toast.
                                Common.showToast(mContextThis, mResponseModel.getMessage());
                            }
                            mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceListModel> call, Throwable t) {
                        // On network failure the list is left as it is, and the cause is logged.
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getVehicleList 223 :", ex.getMessage());
            mParsingListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The flag is read and cleared before super.onResume, so the reload starts as the screen
        // returns.
        if (Constants.IS_SAVE_VEHICLE_NP_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_NP_API_CALLED = false;
            getNationalPermitList();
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
            Common.writelog("VehicleParsingListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The home button also comes here through onBackPressed, so both ways out finish this
        // screen and play the back animation.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

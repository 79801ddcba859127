/*
 * Displays the RC records of one vehicle with pull-to-refresh and a button that opens the screen
 * for adding an RC. onCreate reads the vehicle from the intent and hands control to init, which
 * sets the title, connects RCListAdapter to the row list, installs the add and refresh listeners
 * and loads once. getRCList queries the server for the current user and vehicle, refills the row
 * list in place and shows either the list or the empty-state text. onResume reloads a single time
 * when a static flag in Constants is set. Up and back both finish the screen through
 * onBackPressed.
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
import com.ant.jashpackaging.adapter.RCListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleRCModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleRCListActivitiy extends BaseActivity {
    private ActivityVehicleListActivitiyBinding mParsingListBinding;
    private VehicleRCListActivitiy mContextThis;
    /**
     * Vehicle taken from the "VehicleData" extra; its name, registration and ID are read with no
     * null check, so the intent must include it.
     */
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    private RCListAdapter mParsingListAdapter;
    /**
     * Row data for the adapter; fetches only clear and refill it, never replace the instance.
     */
    private ArrayList<VehicleRCModel.DataList> mVehicleRCList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding of the shared vehicle list layout; despite its field name it backs the RC
        // list here, and every view below is reached through it.
        mParsingListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = VehicleRCListActivitiy.this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }

        // init needs both the binding and the vehicle, so it runs last.
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // If the name is null or empty, the title is "Vehicle RC (" plus the registration
            // number plus ")".
            if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                setTitle(mVehicleData.getVehicleName());
            } else {
                setTitle("Vehicle RC (" + mVehicleData.getRegistrationNumber() + ")");
            }
        }

        mParsingListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(VehicleRCListActivitiy.this));
        mParsingListBinding.txtNewAdd.setText("Add New RC");
        // The adapter receives the activity, the RC row list, the binding and the vehicle ID
        // converted to a string.
        mParsingListAdapter = new RCListAdapter(mContextThis, mVehicleRCList, mParsingListBinding, mVehicleData.getVehicleID().toString());
        mParsingListBinding.RecyclerList.setAdapter(mParsingListAdapter);

        mParsingListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContextThis, AddNewVehicleRCActivity.class);
                    // Only the vehicle ID string reaches the add screen, keyed "VehicleId"; a
                    // reload here afterwards depends on the flag checked in onResume.
                    intent.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                    startActivity(intent);
                    onClickAnimation();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });

        mParsingListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The pull spinner is dismissed immediately, leaving the layout's
                        // Progressbar to indicate the request.
                        if (mParsingListBinding.srLayout.isRefreshing()) {
                            mParsingListBinding.srLayout.setRefreshing(false);
                        }
                        getRCList();
                    } else {
                        // Offline pulls open the no-network screen with "Home"; a direct getRCList
                        // offline would only show a toast.
                        noNetworkActivity(VehicleRCListActivitiy.this, "Home");
                        mParsingListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception ex) {
                    Common.writelog("ConductorListActivitiy", "InitListioner 91::" + ex.getMessage());
                }
            }
        });

        // Loads the rows once at start; later fetches come from a pull or onResume.
        getRCList();
    }

    /**
     * Enqueues the request and returns at once; the result is applied in the callbacks, which
     * Retrofit on Android runs on the main thread so they may touch views.
     */
    public void getRCList() {
        try {
            if (isOnline()) {
                mParsingListBinding.Progressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getVehicleRCList(getUserId_2(), mVehicleData.getVehicleID().toString())
                        .enqueue(new Callback<VehicleRCModel>() {
                            @Override
                            public void onResponse(Call<VehicleRCModel> call, Response<VehicleRCModel> response) {
                                try {
                                    VehicleRCModel model = response.body();
                                    // A null body (an HTTP error) is handled like a failed call:
                                    // the current list stays.
                                    if (model == null) {
                                        Common.showToast(mContextThis, "Please try again after sometime.");
                                        mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                        return;
                                    }
                                    // Cleared for every non-null body, so the success, empty and
                                    // error paths below all begin with no rows.
                                    mVehicleRCList.clear();
                                    // Only a code equal to "1", case ignored, is success; any
                                    // other value or a missing one hides the list and shows the
                                    // server's message.
                                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                        // A success with, say, four entries shows four rows; a
                                        // success whose list is missing or has size 0 shows the
                                        // empty text instead.
                                        if (model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                                            mVehicleRCList.addAll(model.getData().getDataList());
                                            mParsingListAdapter.notifyDataSetChanged();
                                            mParsingListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                            mParsingListBinding.nodatatxt.setVisibility(View.GONE);
                                        } else {
                                            mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                            mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                        mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                        Common.showToast(mContextThis, model.getMessage());
                                    }

                                    // Every branch of a non-null response ends with the progress
                                    // bar hidden.
                                    mParsingListBinding.Progressbar.setVisibility(View.GONE);

                                } catch (Exception err) {
                                    err.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<VehicleRCModel> call, Throwable t) {
                                // Failed connections, timeouts and unparsable bodies keep the
                                // current rows; only the progress bar is hidden.
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                Common.writelog("getRCList 134 :", t.getMessage());
                            }
                        });

            } else {
                // Offline, nothing is requested and the progress bar never appears.
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception err) {
            Common.writelog("getRCList 141 :", err.getMessage());
            mParsingListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Resetting the shared static flag before the fetch means only the first resume after it
        // is set reloads the list; if it is unset, resuming fetches nothing.
        if (Constants.IS_SAVE_VEHICLE_RC_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_RC_API_CALLED = false;
            getRCList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow reuses the device back handling.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }

        } catch (Exception err) {
            Common.writelog("VehicleRCListListActivitiy", "onOptionsItemSelected() 589: Error: " + err.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity explicitly after the default back handling, then
        // onBackClickAnimation runs.
        mContextThis.finish();
        onBackClickAnimation();
    }
}

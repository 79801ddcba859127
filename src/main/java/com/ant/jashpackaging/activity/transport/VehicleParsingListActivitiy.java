/*
 * Shows the parsing records of one vehicle in a swipe-to-refresh list and opens the screen for
 * adding a new one. onCreate reads the vehicle passed in by the caller, then init sets the title,
 * wires the adapter and listeners and makes the first fetch through getParsingList. getParsingList
 * asks the server for that vehicle's records, refills the shared row list in place and switches
 * between the list and the empty-state text. onResume reloads once when a static flag in Constants
 * is set. The toolbar up arrow and the device back button both end in onBackPressed, which
 * finishes the screen with an animation.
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
import com.ant.jashpackaging.adapter.ParsingListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehiclePassingModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleParsingListActivitiy extends BaseActivity {
    private ActivityVehicleListActivitiyBinding mParsingListBinding;
    private VehicleParsingListActivitiy mContextThis;
    /**
     * Vehicle read from the "VehicleData" extra; init and every fetch read its name, registration
     * and ID without a null check, so the launching intent must carry it.
     */
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    private ParsingListAdapter mParsingListAdapter;
    /**
     * Rows handed to the adapter; each fetch empties and refills this same list rather than
     * assigning a new one.
     */
    private ArrayList<VehiclePassingModel.DataList> mVehiclePassingList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view used later (list, progress bar, empty text, add button, swipe layout) is
        // reached through this binding of the shared vehicle list layout.
        mParsingListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = VehicleParsingListActivitiy.this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            // The cast throws if something other than a VehicleBasicDetail is stored under this
            // key.
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }

        // init must run after the binding and the vehicle are set, because it reads both.
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null or empty name falls back to "Vehicle Parsing (" plus the registration number
            // plus ")".
            if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                setTitle(mVehicleData.getVehicleName());
            } else {
                setTitle("Vehicle Parsing (" + mVehicleData.getRegistrationNumber() + ")");
            }
        }

        mParsingListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(VehicleParsingListActivitiy.this));
        mParsingListBinding.txtNewAdd.setText("Add New Parsing");
        mParsingListAdapter = new ParsingListAdapter(mContextThis, mVehiclePassingList, mParsingListBinding, mVehicleData.getVehicleID().toString());
        mParsingListBinding.RecyclerList.setAdapter(mParsingListAdapter);

        mParsingListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the vehicle ID string goes to the add screen, under "VehicleId"; this
                    // list is reloaded afterwards only through the flag check in onResume.
                    Intent intent = new Intent(mContextThis, AddNewVehicleParsingActivity.class);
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
                        // The swipe spinner is stopped at once, and the layout's own Progressbar
                        // shows progress while the fetch runs.
                        if (mParsingListBinding.srLayout.isRefreshing()) {
                            mParsingListBinding.srLayout.setRefreshing(false);
                        }
                        getParsingList();
                    } else {
                        // Offline, a pull opens the no-network screen with "Home", whereas
                        // getParsingList alone would only show a toast.
                        noNetworkActivity(VehicleParsingListActivitiy.this, "Home");
                        mParsingListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception ex) {
                    Common.writelog("ConductorListActivitiy", "InitListioner 91::" + ex.getMessage());
                }
            }
        });

        // First load for this screen instance; later loads come from a pull or from onResume.
        getParsingList();
    }

    /**
     * Returns as soon as the request is enqueued; the rows and views change later in the
     * callbacks.
     */
    public void getParsingList() {
        try {
            if (isOnline()) {
                mParsingListBinding.Progressbar.setVisibility(View.VISIBLE);
                // Retrofit on Android runs both callbacks on the main thread, which is why they
                // can update views directly.
                callRetrofitServices().getVehicleParsingList(getUserId_2(), mVehicleData.getVehicleID().toString())
                        .enqueue(new Callback<VehiclePassingModel>() {
                            @Override
                            public void onResponse(Call<VehiclePassingModel> call, Response<VehiclePassingModel> response) {
                                try {
                                    VehiclePassingModel model = response.body();
                                    // A null body (an HTTP error) is handled like a failed call:
                                    // the current list stays.
                                    if (model == null) {
                                        Common.showToast(mContextThis, "Please try again after sometime.");
                                        mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                        return;
                                    }
                                    // Cleared before branching, so every non-null response,
                                    // whether success, empty or error, starts from no rows.
                                    mVehiclePassingList.clear();
                                    // Only a response code equal to "1" (case ignored) counts as
                                    // success; any other code, or none, goes to the error branch
                                    // and shows the server's message.
                                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                        // For example, a success with three entries fills three
                                        // rows and shows the list, and a success with none shows
                                        // the empty text instead.
                                        if (model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                                            mVehiclePassingList.addAll(model.getData().getDataList());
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

                                    // Reached after each branch of a non-null response, so the
                                    // progress bar is hidden whatever the outcome.
                                    mParsingListBinding.Progressbar.setVisibility(View.GONE);

                                } catch (Exception err) {
                                    err.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<VehiclePassingModel> call, Throwable t) {
                                // Transport errors, timeouts and bodies that cannot be parsed end
                                // here; the rows stay and only the progress bar is hidden.
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                Common.writelog("getParsingList 216 :", t.getMessage());
                            }
                        });

            } else {
                // Offline here means no request and no progress bar; the list stays as it was.
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception err) {
            Common.writelog("getParsingList 223 :", err.getMessage());
            mParsingListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Clearing the shared flag before fetching means only the first resume after it is set
        // reloads. When the flag is not set, the resume that follows onCreate makes no second
        // fetch.
        if (Constants.IS_SAVE_VEHICLE_PARSING_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_PARSING_API_CALLED = false;
            getParsingList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow takes the same path as the device back button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }

        } catch (Exception err) {
            Common.writelog("VehicleParsingListActivitiy", "onOptionsItemSelected() 589: Error: " + err.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The screen is finished explicitly after the default back handling, then
        // onBackClickAnimation runs.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

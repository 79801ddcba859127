/*
 * Lists the PUC records of one vehicle, refreshes them by pull or on return, and opens the screen
 * for adding a new PUC. onCreate takes the vehicle from the intent and calls init, which sets the
 * title, attaches PucListAdapter to the shared row list, registers the add and refresh listeners
 * and fetches once. getPucList requests the records for the current user and vehicle, empties and
 * refills the row list and chooses between the list and the empty-state text. onResume refetches
 * once when a static save flag in Constants is set. Both back paths finish the screen through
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
import com.ant.jashpackaging.adapter.PucListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.PucListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehiclePucListActivitiy extends BaseActivity {
    private ActivityVehicleListActivitiyBinding mPucListBinding;
    private VehiclePucListActivitiy mContextThis;
    /**
     * Vehicle from the "VehicleData" extra; the title, the adapter, the add button and each
     * request read it without a null check, so the caller must pass it.
     */
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    private PucListAdapter mPucListAdapter;
    /**
     * The same list instance is used for the whole screen's lifetime; fetches change its contents
     * only through clear and addAll.
     */
    private ArrayList<PucListModel.DataList> mPucList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views used below are reached through this binding of the shared vehicle list layout.
        mPucListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = VehiclePucListActivitiy.this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }

        // Runs only after the binding and vehicle are set, since init reads both.
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With a null or empty name the title becomes "Vehicle PUC (" plus the registration
            // number plus ")".
            if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                setTitle(mVehicleData.getVehicleName());
            } else {
                setTitle("Vehicle PUC (" + mVehicleData.getRegistrationNumber() + ")");
            }
        }

        mPucListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(VehiclePucListActivitiy.this));
        mPucListBinding.txtNewAdd.setText("Add New Puc");
        // The adapter receives the activity, the row list, the binding and the vehicle ID as a
        // string.
        mPucListAdapter = new PucListAdapter(mContextThis, mPucList, mPucListBinding, mVehicleData.getVehicleID().toString());
        mPucListBinding.RecyclerList.setAdapter(mPucListAdapter);

        mPucListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContextThis, AddNewPucActivity.class);
                    // The add screen gets only the vehicle ID string under "VehicleId"; this list
                    // reloads afterwards only through the flag check in onResume.
                    intent.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                    startActivity(intent);
                    onClickAnimation();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });

        mPucListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // Stops the swipe spinner before fetching; the Progressbar in the layout
                        // shows the request instead.
                        if (mPucListBinding.srLayout.isRefreshing()) {
                            mPucListBinding.srLayout.setRefreshing(false);
                        }
                        getPucList();
                    } else {
                        // A pull while offline opens the no-network screen with "Home", while
                        // getPucList on its own only shows a toast.
                        noNetworkActivity(VehiclePucListActivitiy.this, "Home");
                        mPucListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception ex) {
                    Common.writelog("ConductorListActivitiy", "InitListioner 91::" + ex.getMessage());
                }
            }
        });

        // Initial load; afterwards only a pull or the flag in onResume fetches again.
        getPucList();

    }

    /**
     * Asynchronous: the method returns right after enqueueing, and the callbacks update the rows
     * and views later on the main thread, where Retrofit on Android delivers them.
     */
    public void getPucList() {
        try {
            if (isOnline()) {
                mPucListBinding.Progressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getPucList(getUserId_2(), mVehicleData.getVehicleID().toString())
                        .enqueue(new Callback<PucListModel>() {
                            @Override
                            public void onResponse(Call<PucListModel> call, Response<PucListModel> response) {
                                try {
                                    PucListModel model = response.body();
                                    // A null body (an HTTP error) is handled like a failed call:
                                    // the current list stays.
                                    if (model == null) {
                                        Common.showToast(mContextThis, "Please try again after sometime.");
                                        mPucListBinding.Progressbar.setVisibility(View.GONE);
                                        return;
                                    }
                                    // Empties the rows for any non-null body, so success, empty
                                    // and error responses all start from nothing.
                                    mPucList.clear();
                                    // Success requires a response code equal to "1", ignoring
                                    // case; anything else, including a missing code, hides the
                                    // list and shows the server's message as a toast.
                                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                        // A missing data block, a missing list or a list of size 0
                                        // all count as "no records" and show the empty text; for
                                        // example, two entries give two rows and a visible list.
                                        if (model.getData() != null && model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                                            mPucList.addAll(model.getData().getDataList());
                                            mPucListAdapter.notifyDataSetChanged();
                                            mPucListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                            mPucListBinding.nodatatxt.setVisibility(View.GONE);
                                        } else {
                                            mPucListBinding.RecyclerList.setVisibility(View.GONE);
                                            mPucListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mPucListBinding.RecyclerList.setVisibility(View.GONE);
                                        mPucListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                        Common.showToast(mContextThis, model.getMessage());
                                    }

                                    // Hidden after each branch of a non-null response.
                                    mPucListBinding.Progressbar.setVisibility(View.GONE);

                                } catch (Exception err) {
                                    err.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<PucListModel> call, Throwable t) {
                                // Network errors, timeouts and bodies that fail to parse arrive
                                // here; the existing rows stay and only the progress bar is
                                // hidden.
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mPucListBinding.Progressbar.setVisibility(View.GONE);
                                Common.writelog("getVehicleList 216 :", t.getMessage());
                            }
                        });

            } else {
                // No request is sent offline, so the progress bar is never shown and the rows are
                // unchanged.
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception err) {
            Common.writelog("getVehicleList 223 :", err.getMessage());
            mPucListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The flag is shared static state; resetting it before the fetch limits the reload to the
        // first resume after it was set, and a resume with the flag unset makes no request.
        if (Constants.IS_SAVE_PUC_API_CALLED) {
            Constants.IS_SAVE_PUC_API_CALLED = false;
            getPucList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow is routed into the same back handling as the device button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }

        } catch (Exception err) {
            Common.writelog("VehicleListActivitiy", "onOptionsItemSelected() 589: Error: " + err.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling the activity is finished explicitly and then
        // onBackClickAnimation runs.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

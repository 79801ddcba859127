/*
 * Shows the Gujarat permit entries for one vehicle passed in through the launching intent, fetched
 * from the server with Retrofit into a RecyclerView. onCreate binds the layout and reads the
 * vehicle, then init sets the title, attaches the adapter to the shared mNationalPermitList, sets
 * up the add button and swipe-to-refresh, and runs the first fetch. getGujaratPermitList refills
 * that same list in place and switches between showing the list and the no-data text. onResume
 * fetches again only when a global flag in Constants is set.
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
import com.ant.jashpackaging.adapter.VehicleGujaratPermitListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleGujaratPermitListActivitiy extends BaseActivity {
    /**
     * Lets the anonymous listeners and callbacks use the activity as a Context without writing the
     * qualified this.
     */
    private VehicleGujaratPermitListActivitiy mContextThis;
    private VehicleGujaratPermitListAdapter mGujaratPermitListAdapter;
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    /**
     * This list belongs to the activity and is handed to the adapter by reference. It is cleared
     * and refilled rather than replaced, so the adapter always sees the current rows.
     */
    private ArrayList<ServiceListModel.DataList> mNationalPermitList = new ArrayList<>();
    private ActivityVehicleListActivitiyBinding mParsingListBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParsingListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);

        mContextThis = this;
        // The extra is read only when extras exist. init below dereferences mVehicleData, so the
        // caller must put a VehicleListModel.VehicleBasicDetail under "VehicleData".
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
                // The title uses the vehicle name when there is one. A null or empty name falls
                // back to the registration, so registration ABC123 gives "Vehicle GP (ABC123)".
                if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                    setTitle(mVehicleData.getVehicleName());
                } else {
                    setTitle("Vehicle GP (" + mVehicleData.getRegistrationNumber() + ")");
                }
            }

            mParsingListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));

            mParsingListBinding.txtNewAdd.setText("Add New Gujarat Permit");
            // The adapter gets the vehicle ID as a string, the same value sent to the add screen
            // and to the list request.
            mGujaratPermitListAdapter = new VehicleGujaratPermitListAdapter(mContextThis, mNationalPermitList, mParsingListBinding, mVehicleData.getVehicleID().toString());
            mParsingListBinding.RecyclerList.setAdapter(mGujaratPermitListAdapter);
            mParsingListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The add screen gets only the vehicle ID. On return, this list reloads
                        // only if the Constants flag checked in onResume has been set.
                        Intent book = new Intent(mContextThis, AddNewVehicleGPActivity.class);
                        book.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                        startActivity(book);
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
                            // The swipe spinner is stopped at once because getGujaratPermitList
                            // shows its own progress bar while the request runs.
                            if (mParsingListBinding.srLayout.isRefreshing()) {
                                mParsingListBinding.srLayout.setRefreshing(false);
                            }
                            getGujaratPermitList();
                        } else {
                            // When offline, a refresh opens the no-network screen instead of
                            // showing a toast, then stops the spinner.
                            noNetworkActivity(VehicleGujaratPermitListActivitiy.this, "Home");
                            mParsingListBinding.srLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(VehicleGujaratPermitListActivitiy.class.getSimpleName(), "InitListioner 91::" + e.getMessage());

                    }
                }
            });
            // This is the initial load. It runs after the adapter is attached, so
            // notifyDataSetChanged in the callback has an adapter to update.
            getGujaratPermitList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * enqueue returns at once, and the callback runs later (on Android, on the main thread by
     * default) to update mNationalPermitList and the views. When offline it only shows a
     * connection toast and leaves the current rows as they are.
     */
    public void getGujaratPermitList() {
        try {
            if (isOnline()) {
                mParsingListBinding.Progressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetGujaratPermitList(getUserId_2(), mVehicleData.getVehicleID().toString()).enqueue(new Callback<ServiceListModel>() {
                    @Override
                    public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                        try {
                            ServiceListModel serviceListDataModel = response.body();

                            // The list is cleared before the response is checked. Any answer other
                            // than a successful, non-empty list therefore leaves the shared list
                            // empty.
                            mNationalPermitList.clear();
                            // A Response of "1" in any letter case counts as success. For example,
                            // "1" with three entries shows three rows, and "1" with an empty or
                            // null list shows the no-data text. "0" hides the list and shows the
                            // server message as a toast, but only if the message is non-empty.
                            if (serviceListDataModel != null && serviceListDataModel.getResponse() != null && serviceListDataModel.getResponse().equalsIgnoreCase("1")) {
                                if (serviceListDataModel.getData().getDataList() != null && serviceListDataModel.getData().getDataList().size() > 0) {
                                    mNationalPermitList.addAll(serviceListDataModel.getData().getDataList());

                                    mGujaratPermitListAdapter.notifyDataSetChanged();
                                    mParsingListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                if (serviceListDataModel != null && serviceListDataModel.getMessage() != null && !serviceListDataModel.getMessage().isEmpty()) {
                                    Common.showToast(mContextThis, serviceListDataModel.getMessage());
                                }
                            }
                            mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network or parsing failure, the progress bar is hidden and the error is
                    // logged. No toast is shown, and the list keeps its earlier contents and
                    // visibility.
                    @Override
                    public void onFailure(Call<ServiceListModel> call, Throwable t) {
                        mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });

            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleList 223 :", e.getMessage());
            mParsingListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The flag is global, so it is reset before the reload. This limits the reload to once
        // each time the flag is set.
        if (Constants.IS_SAVE_VEHICLE_GP_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_GP_API_CALLED = false;
            getGujaratPermitList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar Up arrow is handled like the back key, and the superclass result is
            // still returned.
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
        // Finishes the activity explicitly, then plays the back transition from the base activity.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Lists the insurance records for one vehicle passed in through the launching intent, loaded from
 * the server with Retrofit into a RecyclerView. onCreate binds the vehicle-list layout and reads
 * the vehicle. init then sets the title, attaches InsuranceListAdapter to the mInsuranceList
 * field, wires up the add button, swipe-to-refresh and the adapter's delete callback, and loads
 * the list. Every reload goes through getInsuranceList, which empties and refills that same list
 * object in place. onResume reloads only when the global insurance flag in Constants is set, and
 * resets the flag first.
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
import com.ant.jashpackaging.adapter.InsuranceListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.InsuranceModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleInsuranceListActivitiy extends BaseActivity {
    /**
     * Used as the Context inside the anonymous listeners and Retrofit callbacks.
     */
    private VehicleInsuranceListActivitiy mContextThis;
    private InsuranceListAdapter mInsuranceListAdapter;
    /**
     * The adapter holds this same object by reference. getInsuranceList only clears and refills it
     * and never assigns a new list, so the adapter keeps seeing the current data.
     */
    private ArrayList<InsuranceModel.DataList> mInsuranceList = new ArrayList<>();
    private ActivityVehicleListActivitiyBinding mInsuranceListBinding;
    private VehicleListModel.VehicleBasicDetail mVehicleData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInsuranceListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;
        // The extra is read only if extras are present. init dereferences mVehicleData right away,
        // so the launching intent must carry a VehicleListModel.VehicleBasicDetail under
        // "VehicleData".
        if (getIntent() != null && getIntent().getExtras() != null) {
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A non-empty vehicle name becomes the title. Otherwise the registration is used, so
            // ABC123 gives "Vehicle Insurance (ABC123)".
            if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                setTitle(mVehicleData.getVehicleName());
            } else {
                setTitle("Vehicle Insurance (" + mVehicleData.getRegistrationNumber() + ")");
            }
        }

        mInsuranceListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mInsuranceListBinding.txtNewAdd.setText("Add New Insurance");
        // The adapter gets the shared list, the layout binding and the vehicle ID as a string, the
        // same ID used for the request and the add screen.
        mInsuranceListAdapter = new InsuranceListAdapter(mContextThis, mInsuranceList, mInsuranceListBinding, mVehicleData.getVehicleID().toString());
        mInsuranceListBinding.RecyclerList.setAdapter(mInsuranceListAdapter);
        mInsuranceListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the add form with only the vehicle ID. When the user comes back, the
                    // list reloads only if IS_SAVE_INSURANCE_API_CALLED is true at onResume.
                    Intent book = new Intent(mContextThis, AddNewInsuranceDetailsActivity.class);
                    book.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                    startActivity(book);
                    onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mInsuranceListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The swipe spinner is dismissed immediately, and the separate progress
                        // bar shown by getInsuranceList tracks the request instead.
                        if (mInsuranceListBinding.srLayout.isRefreshing()) {
                            mInsuranceListBinding.srLayout.setRefreshing(false);
                        }
                        getInsuranceList();
                    } else {
                        // When offline, a swipe opens the no-network screen and stops the spinner.
                        // No request is made.
                        noNetworkActivity(VehicleInsuranceListActivitiy.this, "Home");
                        mInsuranceListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Common.writelog("ConductorListActivitiy", "InitListioner 91::" + e.getMessage());

                }
            }
        });

        // The adapter reports deletions through this callback. Only isDeleted true triggers a
        // reload. When offline, this path shows a connection toast instead of the no-network
        // screen used by swipe-to-refresh.
        mInsuranceListAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean isDeleted) {
                if (isDeleted) {
                    try {
                        if (isOnline()) {
                            if (mInsuranceListBinding.srLayout.isRefreshing()) {
                                mInsuranceListBinding.srLayout.setRefreshing(false);
                            }
                            getInsuranceList();
                        } else {
                            Common.showToast(VehicleInsuranceListActivitiy.this, getString(R.string.msg_connection));
                        }
                    } catch (Exception e) {
                        Common.writelog("ConductorListActivitiy", "InitListioner 91::" + e.getMessage());

                    }
                }
            }
        });

        // This is the first load. It runs after the adapter and all listeners are in place.
        getInsuranceList();
    }

    /**
     * The call is asynchronous, so it returns before the data arrives, and the callback later
     * updates mInsuranceList and the views. When offline it shows only a toast, and the current
     * rows and progress bar are left as they are.
     */
    public void getInsuranceList() {
        try {
            if (isOnline()) {
                mInsuranceListBinding.Progressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().getInsuranceList(getUserId_2(), mVehicleData.getVehicleID().toString()).enqueue(new Callback<InsuranceModel>() {
                    @Override
                    public void onResponse(Call<InsuranceModel> call, Response<InsuranceModel> response) {
                        try {
                            InsuranceModel insuranceListDataModel = response.body();

                            // The list is emptied before the response is checked, so every outcome
                            // except a successful, non-empty list leaves it empty.
                            mInsuranceList.clear();
                            // Success requires Response "1", ignoring case. For example, "1" with
                            // two records shows two rows; "1" with none, or a null list, shows the
                            // no-data text; any other code hides the list.
                            if (insuranceListDataModel != null && insuranceListDataModel.getResponse() != null && insuranceListDataModel.getResponse().equalsIgnoreCase("1")) {
                                if (insuranceListDataModel.getData().getDataList() != null && insuranceListDataModel.getData().getDataList().size() > 0) {
                                    mInsuranceList.addAll(insuranceListDataModel.getData().getDataList());

                                    mInsuranceListAdapter.notifyDataSetChanged();
                                    mInsuranceListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mInsuranceListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mInsuranceListBinding.RecyclerList.setVisibility(View.GONE);
                                    mInsuranceListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mInsuranceListBinding.RecyclerList.setVisibility(View.GONE);
                                mInsuranceListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                // When the code is not success, any non-null model causes its
                                // message to be shown as a toast, whatever that message holds.
                                if (insuranceListDataModel != null) {
                                    Common.showToast(mContextThis, insuranceListDataModel.getMessage());
                                }
                            }

                            mInsuranceListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure, a retry toast is shown and the progress bar hidden, and the
                    // previous list contents and visibility stay as they were.
                    @Override
                    public void onFailure(Call<InsuranceModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mInsuranceListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });

            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleList 223 :", e.getMessage());
            mInsuranceListBinding.Progressbar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        // The flag is shared globally, so it is cleared before the reload to make each setting of
        // it cause only one reload.
        if (Constants.IS_SAVE_INSURANCE_API_CALLED) {
            Constants.IS_SAVE_INSURANCE_API_CALLED = false;
            getInsuranceList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar Up arrow goes through the same back handling, and the superclass result
            // is still returned.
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
        // After the default back handling, finishes the activity explicitly and runs the base
        // activity's back animation.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

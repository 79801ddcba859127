/*
 * Lists the loans of one vehicle, passed in as a serialized VehicleBasicDetail under
 * "VehicleData", and opens the screen that adds a new loan. onCreate reads that extra. init then
 * sets up the toolbar, adapter, add button and swipe refresh, and starts the first
 * getVehicleLoanList call. That call fetches loans through Retrofit asynchronously and refills
 * mLoanList, which the adapter shares, and it switches between the list, the empty text and the
 * progress bar. onResume reloads only when the static Constants.IS_SAVE_VEHICLE_LOAN_API_CALLED
 * flag is set, and it clears the flag so each save causes one reload.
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
import com.ant.jashpackaging.adapter.VehicleLoanListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleLoanModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleLoanListActivitiy extends BaseActivity {

    private VehicleLoanListActivitiy mContextThis;
    private ActivityVehicleListActivitiyBinding mParsingListBinding;
    private VehicleLoanListAdapter mVehicleLoanListAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and the
     * adapter must be notified after a refill.
     */
    private ArrayList<VehicleLoanModel.DataList> mLoanList = new ArrayList<>();
    /**
     * The vehicle whose loans are shown. Its ID is sent with each request, handed to the adapter
     * and forwarded to the add screen.
     */
    private VehicleListModel.VehicleBasicDetail mVehicleData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParsingListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extra is cast to VehicleBasicDetail, so the caller must put exactly that
            // serializable type under "VehicleData".
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title uses the vehicle name when it is non-empty. For a null or empty name
                // it falls back to the registration number, giving for example "Vehicle Loan
                // (MH12AB1234)".
                if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty())
                    setTitle(mVehicleData.getVehicleName());
                else
                    setTitle("Vehicle Loan (" + mVehicleData.getRegistrationNumber() + ")");
            }

            mParsingListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
            mParsingListBinding.txtNewAdd.setText("Add New Loan");


            // The adapter receives the binding and the vehicle ID as a String along with the
            // shared list.
            mVehicleLoanListAdapter = new VehicleLoanListAdapter(mContextThis, mLoanList,
                    mParsingListBinding, mVehicleData.getVehicleID().toString());
            mParsingListBinding.RecyclerList.setAdapter(mVehicleLoanListAdapter);


            mParsingListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent i = new Intent(mContextThis, AddNewVehicleLoanActivity.class);
                        // The add screen gets the ID as a String under "VehicleId". When the user
                        // comes back, the list reloads only if the save flag was set (see
                        // onResume).
                        i.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                        startActivity(i);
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
                            // The swipe spinner stops at once, and the request's own Progressbar
                            // shows the loading state instead.
                            if (mParsingListBinding.srLayout.isRefreshing()) {
                                mParsingListBinding.srLayout.setRefreshing(false);
                            }
                            getVehicleLoanList();
                        } else {
                            // When offline, the no-network screen opens and the spinner is stopped
                            // so it does not keep spinning.
                            noNetworkActivity(VehicleLoanListActivitiy.this, "Home");
                            mParsingListBinding.srLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("ConductorListActivitiy", "InitListioner 91::" + e.getMessage());

                    }
                }
            });

            getVehicleLoanList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the loans for the current user (getUserId_2) and this vehicle. The callback runs
     * later, so the list and views change only when the response arrives. When offline, only the
     * connection toast is shown and the list is left as it is.
     */
    public void getVehicleLoanList() {
        try {
            if (isOnline()) {
                mParsingListBinding.Progressbar.setVisibility(View.VISIBLE);
                Call<VehicleLoanModel> call = callRetrofitServices().getVehicleLaonList(getUserId_2(),
                        mVehicleData.getVehicleID().toString());
                call.enqueue(new Callback<VehicleLoanModel>() {
                    @Override
                    public void onResponse(Call<VehicleLoanModel> call, Response<VehicleLoanModel> response) {
                        try {
                            // A null body (for example an HTTP error) is handled like a failed
                            // call: the existing list stays, the toast is shown and the progress
                            // is hidden.
                            VehicleLoanModel mModel = response.body();
                            if (mModel == null) {
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mParsingListBinding.Progressbar.setVisibility(View.GONE);
                                return;
                            }
                            // The list is emptied before the checks. A response other than "1", or
                            // an empty data list, therefore leaves it empty, and the RecyclerView
                            // is hidden in those cases instead of being notified.
                            mLoanList.clear();
                            // A case-insensitive "1" means success. Any other value shows the
                            // server's message in a toast.
                            if (mModel.getResponse() != null && mModel.getResponse().equalsIgnoreCase("1")) {
                                if (mModel.getData().getDataList() != null && mModel.getData().getDataList().size() > 0) {
                                    mLoanList.addAll(mModel.getData().getDataList());
                                    mVehicleLoanListAdapter.notifyDataSetChanged();
                                    mParsingListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                    mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mParsingListBinding.RecyclerList.setVisibility(View.GONE);
                                mParsingListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                Common.showToast(mContextThis, mModel.getMessage());
                            }
                            // Reached by every branch that does not throw. An exception thrown
                            // above skips this line and is only printed.
                            mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleLoanModel> call, Throwable t) {
                        // On a failed call the current list and its visibility stay unchanged.
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mParsingListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleLoanList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleLoanList 223 :", e.getMessage());
            mParsingListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before reloading, so one save causes exactly one reload on the next
        // resume.
        if (Constants.IS_SAVE_VEHICLE_LOAN_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_LOAN_API_CALLED = false;
            getVehicleLoanList();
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
        super.onBackPressed();
        // finish runs after the default back handling, and the back transition animation follows.
        mContextThis.finish();
        onBackClickAnimation();
    }
}

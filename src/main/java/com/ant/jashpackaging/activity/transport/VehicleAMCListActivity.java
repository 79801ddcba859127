/*
 * Shows the AMC records of one vehicle, taken from the serialized "VehicleData" extra, in a
 * RecyclerView whose adapter shares mAmcList. init sets the title, adapter, add button and swipe
 * refresh, then makes the first load. getAmcList refills mAmcList from GetAMCList and switches
 * between the list and the no-data text. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, makes the screen reload whenever that broadcast arrives, even while
 * another activity is on top.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.VehicleAMCListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.VehicleAMCListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the AMCs of the vehicle in the "VehicleData" extra; reloads on swipe, after a delete and
 * when the add screen sends the broadcast_Add_Update_AMC broadcast.
 */
public class VehicleAMCListActivity extends BaseActivity {
    private VehicleAMCListActivity mContextThis;
    private VehicleAMCListAdapter mAmcListAdapter;
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    private ArrayList<VehicleAMCListModel.DataList> mAmcList = new ArrayList<>();
    private ActivityVehicleListActivitiyBinding mAmcListBinding;
    /**
     * Any matching broadcast triggers a full reload; the receiver stays live from onCreate to
     * onDestroy, so the list is already refreshed when the user comes back.
     */
    private final BroadcastReceiver mAmcReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAmcList();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAmcListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);

        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every later step reads the vehicle id or name from this object, so the screen needs
            // this extra.
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }
        init();
        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().registerReceiver(mAmcReceiver,
                new IntentFilter(getString(R.string.broadcast_Add_Update_AMC)));
    }

    private void init() {
        // All setup sits in one try; an exception part way through skips the rest of the wiring
        // and the first load, and is only printed.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A non-empty vehicle name is the title; otherwise the registration number is
                // shown inside the AMC title.
                if (mVehicleData.getVehicleName() != null && !mVehicleData.getVehicleName().isEmpty()) {
                    setTitle(mVehicleData.getVehicleName());
                } else {
                    setTitle("Vehicle AMC (" + mVehicleData.getRegistrationNumber() + ")");
                }
            }

            mAmcListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));

            mAmcListBinding.txtNewAdd.setText("Add New AMC");
            // The vehicle id is passed as a string, the same form used for the add screen and for
            // the list request.
            mAmcListAdapter = new VehicleAMCListAdapter(mContextThis, mAmcList, mVehicleData.getVehicleID().toString());
            mAmcListAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    // A delete reported by the adapter refetches the list from the server.
                    getAmcList();
                }
            });
            mAmcListBinding.RecyclerList.setAdapter(mAmcListAdapter);
            mAmcListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent book = new Intent(mContextThis, AddNewVehicleAMCActivity.class);
                        // Only the id and title are sent; the result comes back through
                        // mAmcReceiver, not as an activity result.
                        book.putExtra("VehicleId", mVehicleData.getVehicleID().toString());
                        book.putExtra("HTitle", "Add New AMC");
                        startActivity(book);
                        onClickAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mAmcListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe indicator is stopped before the request; the Progressbar
                            // covers the load itself.
                            if (mAmcListBinding.srLayout.isRefreshing()) {
                                mAmcListBinding.srLayout.setRefreshing(false);
                            }
                            getAmcList();
                        } else {
                            noNetworkActivity(VehicleAMCListActivity.this, "Home");
                            mAmcListBinding.srLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(VehicleAMCListActivity.class.getSimpleName(), "InitListioner 91::" + e.getMessage());

                    }
                }
            });
            getAmcList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAmcList() {
        try {
            if (isOnline()) {
                mAmcListBinding.Progressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetAMCList(getUserId_2(), mVehicleData.getVehicleID().toString()).enqueue(new Callback<VehicleAMCListModel>() {
                    @Override
                    public void onResponse(Call<VehicleAMCListModel> call, Response<VehicleAMCListModel> response) {
                        try {
                            VehicleAMCListModel serviceListDataModel = response.body();

                            // Cleared before the answer is checked; the empty and failing branches
                            // do not notify the adapter, but they hide the RecyclerView.
                            mAmcList.clear();
                            if (serviceListDataModel != null && serviceListDataModel.getResponse() != null && serviceListDataModel.getResponse().equalsIgnoreCase("1")) {
                                // A "1" answer with no rows is shown like a failure, with the list
                                // hidden and the no-data text visible, but without a toast.
                                if (serviceListDataModel.getData().getDataList() != null && serviceListDataModel.getData().getDataList().size() > 0) {
                                    mAmcList.addAll(serviceListDataModel.getData().getDataList());

                                    mAmcListAdapter.notifyDataSetChanged();
                                    mAmcListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mAmcListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mAmcListBinding.RecyclerList.setVisibility(View.GONE);
                                    mAmcListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mAmcListBinding.RecyclerList.setVisibility(View.GONE);
                                mAmcListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                if (serviceListDataModel != null && serviceListDataModel.getMessage() != null && !serviceListDataModel.getMessage().isEmpty()) {
                                    Common.showToast(mContextThis, serviceListDataModel.getMessage());
                                }
                            }
                            mAmcListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleAMCListModel> call, Throwable t) {
                        // A transport failure keeps the rows and visibility already shown and only
                        // logs the message.
                        mAmcListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getAmcList :", t.getMessage());
                    }
                });

            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Catches errors thrown while building or sending the request, and hides the
            // Progressbar that was made visible just before.
            Common.writelog("getAmcList :", e.getMessage());
            mAmcListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().unregisterReceiver(mAmcReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("VehicleAMCListActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish after super is called again for the home-up path; onBackClickAnimation then plays
        // the exit transition.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

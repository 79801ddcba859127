/*
 * Lists die manufacturers fetched for the current user in a RecyclerView, using views reached
 * through a data-binding object, and offers a button that opens AddNewMenuFacture.
 * getMenuFactureList clears mManuFactureList, refills it from the reply and switches between the
 * list and the no-data text. It runs from init, from pull-to-refresh, and from onResume when the
 * static Constants.IS_MANUFACTURE_API_CALLED flag is set. The adapter receives both the list and
 * the binding.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ManufactureListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.ManufactureListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DieManufactureListActivitiy extends BaseActivity {

    private ActivityVehicleListActivitiyBinding mManuFactureListBinding;
    /**
     * The activity itself, used as the context for intents and toasts inside the anonymous
     * callbacks.
     */
    private DieManufactureListActivitiy mContextThis;
    private ManufactureListAdapter manufactureListAdapter;
    private String mStrTitle = "";

    private ArrayList<ManufactureListModel.DataList> mManuFactureList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are then reached through fields of the generated binding, such as RecyclerList,
        // srLayout, Progressbar and nodatatxt, instead of findViewById.
        mManuFactureListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = DieManufactureListActivitiy.this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title comes from the "HTitle" extra and is empty when that extra is absent.
            setTitle(mStrTitle);
        }
        mManuFactureListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mManuFactureListBinding.txtNewAdd.setText("Add New Menufacture");
        mManuFactureListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent it = new Intent(mContextThis, AddNewMenuFacture.class);
                    startActivity(it);
                    onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        manufactureListAdapter = new ManufactureListAdapter(DieManufactureListActivitiy.this, mManuFactureList, mManuFactureListBinding);
        mManuFactureListBinding.RecyclerList.setAdapter(manufactureListAdapter);

        mManuFactureListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The swipe spinner is stopped at once, and the progress bar shows the
                        // load instead.
                        if (mManuFactureListBinding.srLayout.isRefreshing()) {
                            mManuFactureListBinding.srLayout.setRefreshing(false);
                        }
                        getMenuFactureList();
                    } else {
                        mManuFactureListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Common.writelog("DieManufactureList", "InitListioner 91::" + e.getMessage());
                }
            }
        });

        // The first load runs from init, which is reached from onCreate.
        getMenuFactureList();
    }

    public void getMenuFactureList() {
        try {
            if (isOnline()) {
                mManuFactureListBinding.Progressbar.setVisibility(View.VISIBLE);
                Call<ManufactureListModel> callRetrofit = callRetrofitServices().getManufactureList(getUserId_2());
                callRetrofit.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        try {
                            // A null body is handled like a failed request: the progress bar is
                            // hidden and a message is shown.
                            ManufactureListModel manufactureListModel = response.body();
                            // The list is cleared on every reply, so any reply without rows leaves
                            // it empty.
                            mManuFactureList.clear();
                            if (manufactureListModel == null) {
                                mManuFactureListBinding.RecyclerList.setVisibility(View.GONE);
                                mManuFactureListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                mManuFactureListBinding.Progressbar.setVisibility(View.GONE);
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                return;
                            }
                            // For example, a response of "1" with three rows shows the list. A
                            // response of "1" with empty or missing data shows the no-data text.
                            // Any other response shows the no-data text and toasts the server
                            // message.
                            if (manufactureListModel.getResponse() != null && manufactureListModel.getResponse().equalsIgnoreCase("1")) {
                                if (manufactureListModel.getData() != null && manufactureListModel.getData().getDataList() != null && manufactureListModel.getData().getDataList().size() > 0) {
                                    mManuFactureList.addAll(manufactureListModel.getData().getDataList());
                                    manufactureListAdapter.notifyDataSetChanged();
                                    mManuFactureListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mManuFactureListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mManuFactureListBinding.RecyclerList.setVisibility(View.GONE);
                                    mManuFactureListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mManuFactureListBinding.RecyclerList.setVisibility(View.GONE);
                                mManuFactureListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                Common.showToast(mContextThis, manufactureListModel.getMessage());
                            }

                            mManuFactureListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        // The list and no-data views are left as they were; only the spinner is
                        // hidden and a toast is shown.
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mManuFactureListBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getMenuFactureList 216 :", t.getMessage());

                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Catches errors raised while building or queueing the call, and hides the progress
            // bar that was already made visible.
            Common.writelog("getMenuFactureList 223 :", e.getMessage());
            mManuFactureListBinding.Progressbar.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("TyreListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The flag is static and shared. When it is set, the list reloads on resume and the flag
        // is reset, so each time it is set triggers a single reload. onCreate has already built
        // the binding by this point.
        if (Constants.IS_MANUFACTURE_API_CALLED) {
            getMenuFactureList();
            Constants.IS_MANUFACTURE_API_CALLED = false;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Closes this screen and plays the back transition after the default back handling.
        mContextThis.finish();
        onBackClickAnimation();
    }
}

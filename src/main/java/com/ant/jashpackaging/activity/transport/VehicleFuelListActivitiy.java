/*
 * Loads the vehicles and their refill figures from the back end, once on creation and again on
 * each pull-to-refresh. The rows are kept in one list that the adapter is built over in init. Each
 * response clears and refills that same list in place and then notifies the adapter. The search
 * box in the menu narrows the rows through the adapter's filter and makes no new request. The
 * category id and name from the intent reach the rows only through the adapter's constructor.
 */
package com.ant.jashpackaging.activity.transport;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.VehicleListFuelAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The vehicles with their fuel refill counts and litres, at the company pump and outside, opened
 * from the fuel refill categories with the category's "Id", "Name" and "HTitle". A vehicle opens
 * its refill history.
 */
public class VehicleFuelListActivitiy extends BaseActivity {
    private VehicleFuelListActivitiy mContextThis;
    private ActivityVehicleListActivitiyBinding mFuelListBinding;
    /**
     * Passed to the adapter in init and never reassigned. Responses clear and refill this same
     * instance before notifying the adapter.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    private VehicleListFuelAdapter mVehicleListFuelAdapter;
    /**
     * Empty defaults, kept because Bundle.getString with a default never yields null, so the
     * isEmpty checks in init are safe without a null test.
     */
    private String mStrTitle = "", mId = "", mName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which reaches every view through it.
        mFuelListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mId = getIntent().getExtras().getString("Id", "");
            mName = getIntent().getExtras().getString("Name", "");
        }
        // init has to run first: the response callback uses the adapter and the views it sets up.
        init();
        getVehicleList();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A blank "HTitle" falls back to the fixed title.
            setTitle(!mStrTitle.isEmpty() ? mStrTitle : "Vehicle Fuel");
        }
        // The bottom bar of the shared layout has no use on this screen.
        mFuelListBinding.llBottomView.setVisibility(View.GONE);
        mFuelListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mVehicleListFuelAdapter = new VehicleListFuelAdapter(mContextThis, mVehicleList, mId, mName);
        mFuelListBinding.RecyclerList.setAdapter(mVehicleListFuelAdapter);
        mFuelListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, because the Progressbar shows the reload
                // instead.
                mFuelListBinding.srLayout.setRefreshing(false);
                if (isOnline()) {
                    getVehicleList();
                } else {
                    // An offline refresh opens the no-network screen, while an offline first load
                    // in getVehicleList only shows a toast.
                    noNetworkActivity(VehicleFuelListActivitiy.this, "Home");
                }
            }
        });
    }

    /**
     * Vehicle_ID "0" asks for the fuel use of every vehicle.
     */
    private void getVehicleList() {
        // When offline the list and its visibility are left as they were.
        if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
            return;
        }
        mFuelListBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getVehicleListForRefill(getUserId_2(), "0").enqueue(new Callback<VehicleListModel>() {
            @Override
            public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                mFuelListBinding.Progressbar.setVisibility(View.GONE);
                VehicleListModel model = response.body();
                // The list is cleared before the body is checked, so a rejected reply also empties
                // it. For example, a response of "0" with message "No vehicles" shows that toast,
                // hides the RecyclerList and shows nodatatxt.
                mVehicleList.clear();
                if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")
                        && model.getData() != null && model.getData().getVehicleBasicDetails() != null) {
                    mVehicleList.addAll(model.getData().getVehicleBasicDetails());
                } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(mContextThis, model.getMessage());
                }
                mVehicleListFuelAdapter.notifyDataSetChanged();
                // The list and the no-data text are always set as opposites from the same empty
                // check.
                mFuelListBinding.RecyclerList.setVisibility(mVehicleList.isEmpty() ? View.GONE : View.VISIBLE);
                mFuelListBinding.nodatatxt.setVisibility(mVehicleList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<VehicleListModel> call, Throwable t) {
                // On failure only the message is logged; rows from an earlier load stay on screen.
                mFuelListBinding.Progressbar.setVisibility(View.GONE);
                Common.writelog("VehicleFuelListActivitiy getVehicleList", t.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        // The SearchView is the action view of the action_search item in request_list_menu.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering has already happened as the user typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke re-filters, including an empty query after the text is cleared.
                mVehicleListFuelAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Shows the tyre master in a RecyclerView that is backed by mTyreList, which the adapter holds by
 * reference, so every reload clears and refills that same list and then notifies the adapter.
 * getTyreList is the only loader: onCreate, swipe refresh, the adapter's delete callback and
 * onResume all route into it. The onResume call happens only when the static
 * Constants.IS_SAVE_TYRE_LIST_API_CALLED flag is set. The search box only filters the adapter over
 * the rows already loaded and makes no request.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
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
import com.ant.jashpackaging.adapter.TyreListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TyreListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every tyre in the tyre master, assigned to a vehicle or not, with search; reloads on swipe,
 * after a delete and on resume after AddNewTyreActivity saved a tyre.
 */
public class TyreListActivitiy extends BaseActivity {
    private TyreListActivitiy mContextThis;
    private ActivityVehicleListActivitiyBinding mTyreListBinding;
    /**
     * Shared with TyreListAdapter, so it is only cleared and refilled in place, never reassigned,
     * or the adapter would keep the old list.
     */
    private ArrayList<TyreListModel.DataList> mTyreList = new ArrayList<>();
    private TyreListAdapter mTyreListAdapter;
    private String mStrTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTyreListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // An absent extra keeps the empty default, so init falls back to the "Tyre List"
            // title.
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
        getTyreList();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(!mStrTitle.isEmpty() ? mStrTitle : "Tyre List");
        }
        mTyreListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mTyreListBinding.txtNewAdd.setText("Add New Tyre");
        mTyreListAdapter = new TyreListAdapter(mContextThis, mTyreList, mTyreListBinding);
        mTyreListBinding.RecyclerList.setAdapter(mTyreListAdapter);
        // A reported delete refetches the whole list rather than removing the row locally.
        mTyreListAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean isDeleted) {
                getTyreList();
            }
        });

        mTyreListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContextThis, AddNewTyreActivity.class));
                onClickAnimation();
            }
        });

        mTyreListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; getTyreList shows its own Progressbar while
                // loading.
                mTyreListBinding.srLayout.setRefreshing(false);
                if (isOnline()) {
                    getTyreList();
                } else {
                    noNetworkActivity(TyreListActivitiy.this, "Home");
                }
            }
        });
    }

    /**
     * Loads the tyre master; TyreAssignStatus "0" asks for the tyres of every assign status.
     */
    public void getTyreList() {
        // When offline, this only shows a toast and returns, so the current rows and their
        // visibility stay as they were.
        if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
            return;
        }
        mTyreListBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getSavedTyreList(getUserId_2(), "0").enqueue(new Callback<TyreListModel>() {
            @Override
            public void onResponse(Call<TyreListModel> call, Response<TyreListModel> response) {
                mTyreListBinding.Progressbar.setVisibility(View.GONE);
                TyreListModel model = response.body();
                // Cleared before the checks, so any answer other than "1" with data empties the
                // screen and shows the no-data text, with the server message toasted when there is
                // one.
                mTyreList.clear();
                if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")
                        && model.getData() != null && model.getData().getDataList() != null) {
                    mTyreList.addAll(model.getData().getDataList());
                } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(mContextThis, model.getMessage());
                }
                mTyreListAdapter.notifyDataSetChanged();
                // Visibility follows the refilled list, so a successful empty answer and a failed
                // one look the same.
                mTyreListBinding.RecyclerList.setVisibility(mTyreList.isEmpty() ? View.GONE : View.VISIBLE);
                mTyreListBinding.nodatatxt.setVisibility(mTyreList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<TyreListModel> call, Throwable t) {
                // On a transport failure, the rows already shown are kept; only the Progressbar is
                // hidden and the error logged.
                mTyreListBinding.Progressbar.setVisibility(View.GONE);
                Common.writelog("TyreListActivitiy getTyreList", t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static, so it is reset before the reload; one save then causes one reload
        // here.
        if (Constants.IS_SAVE_TYRE_LIST_API_CALLED) {
            Constants.IS_SAVE_TYRE_LIST_API_CALLED = false;
            getTyreList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView default, since filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mTyreListAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home-up goes through onBackPressed, so both exits finish the activity and play the
            // back animation.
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

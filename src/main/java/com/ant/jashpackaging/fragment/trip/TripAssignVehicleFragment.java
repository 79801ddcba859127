/*
 * Loads the trips for the "Id" argument from a Retrofit service into a list this fragment owns,
 * shows them in a searchable recycler and writes their count into tab 1 of
 * AssignVehicleListActivity's static tabLayout. getTripList is the single loader: init calls it
 * once, and pull-to-refresh, the adapter's delete callback and the broadcast_Trip_Assign_Update
 * local broadcast all call it again. The receiver is registered in onResume and removed in
 * onDestroy through the LocalBroadcastManager that init stores, so init has to run before
 * onResume. Each response clears the shared list before refilling it, and the adapter reads that
 * same list instance.
 */
package com.ant.jashpackaging.fragment.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.AssignVehicleListActivity;
import com.ant.jashpackaging.adapter.TripAssignListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripAssignVehicleFragment extends Fragment {

    private View mParentView;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LocalBroadcastManager mBroadcastManager;
    private String mId = "";
    private TripAssignListAdapter mAdapter;
    /**
     * Created once and only cleared and refilled, never reassigned, because the adapter was built
     * over this instance and would keep showing an old list if the field pointed elsewhere.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();

    public TripAssignVehicleFragment() {
    }

    /**
     * An instance method that builds a separate fragment; the "Id" key must match what
     * onCreateView reads, and that id is sent with every trip request.
     */
    public final TripAssignVehicleFragment newInstance(String id) {
        TripAssignVehicleFragment fragment = new TripAssignVehicleFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the try so the view is returned even when init throws.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {

            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Called after mId is read so the first request already carries the id.
            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Needed so the host calls onCreateOptionsMenu and the search box is added.
            setHasOptionsMenu(true);
            mProgressbar = (ProgressBar) mParentView.findViewById(R.id.progressbar);
            // Stored here because onResume and onDestroy register and unregister the receiver
            // through it.
            mBroadcastManager = ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance();

            mTxtNoData = (TextView) mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            //Fill Adapter
            mAdapter = new TripAssignListAdapter(getActivity(), mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);


            //refresh Layout
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {

                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getTripList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Only a confirmed delete triggers a reload; a false flag leaves the list as it is.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        try {
                            getTripList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                }
            });

            // The first load starts as soon as the view is built.
            getTripList();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Each change in the query re-filters the adapter's rows; submit returns false
                    // so the SearchView keeps its default handling.
                    mAdapter.getFilter().filter(s);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Offline shows the connection toast and sends no request; online shows the progress bar and
     * enqueues the call with the user id, an empty string and mId, and the response is handled
     * later on the callback.
     */
    private void getTripList() {
        try {

            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<TripListModel> mService = ((BaseActivity) getActivity()).callRetrofitServices().getAssignUnAssignVehicleList(((BaseActivity) getActivity()).getUserId_2(), "", mId);
                mService.enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel model = response.body();
                        try {

                            mTripArrayList.clear();
                            // The list was cleared first, so any reply whose response field is not
                            // "1" (compared ignoring case), or a null body, ends in the empty
                            // state below; a "1" reply with no data list also leaves it empty.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                if (model.getData() != null && model.getData().getDataList() != null) {
                                    mTripArrayList.addAll(model.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }


                        // The tab label shows the current count, for example three trips give
                        // "Assign Vehicle (3)"; the null check skips it when the activity's static
                        // tabLayout is not set.
                        if (AssignVehicleListActivity.tabLayout != null)
                            AssignVehicleListActivity.tabLayout.getTabAt(1).setText("Assign Vehicle (" + mTripArrayList.size() + ")");

                        // A server message, when present, replaces the no-data text and is
                        // rendered as HTML; otherwise the earlier text stays.
                        if (mTripArrayList.size() > 0) {

                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * An online broadcast empties the list and notifies the adapter so old rows disappear before
     * the reload; an offline broadcast is ignored without a toast.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (((BaseActivity) getActivity()).isOnline()) {
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getTripList();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mReceiverFilter != null) {
                // Any earlier registration is dropped first, so a later resume does not register
                // the same receiver a second time.
                mBroadcastManager.unregisterReceiver(mReceiverFilter);
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_Assign_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver stays registered from onResume until here, so broadcasts still trigger
        // reloads while the fragment is paused.
        if (mReceiverFilter != null)
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
    }
}

/*
 * Shows a searchable maintenance-history list built over the static mPlanVehicleHistoryArrayList
 * of MaintenanceHistoryListNewActivitiy, and hands the "Id" argument to the adapter. onCreateView
 * reads that argument and then calls init, which sets up the recycler, the empty-state text and
 * pull-to-refresh. Refreshing only stops the spinner and sends the maintenance-history local
 * broadcast; this fragment fetches nothing itself. Typing in the options-menu search box filters
 * the adapter's rows.
 */
package com.ant.jashpackaging.fragment.transport;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.MaintenanceHistoryListNewActivitiy;
import com.ant.jashpackaging.adapter.VehicleMaintenanceListAdapter;
import com.ant.jashpackaging.common.Common;

public class VehiclePlanHistoryFragment extends Fragment {

    private View mParentView;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String mId = "";


    private VehicleMaintenanceListAdapter mAdapter;


    public VehiclePlanHistoryFragment() {
    }

    /**
     * An instance method that builds a separate fragment; the "Id" key must match the one
     * onCreateView reads back.
     */
    public final VehiclePlanHistoryFragment newInstance(String id) {
        VehiclePlanHistoryFragment fragment = new VehiclePlanHistoryFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the try so the view is returned even when reading arguments or init
        // fails.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {

            if (getArguments() != null && !getArguments().isEmpty()) {
                // mId stays "" only when there are no arguments; a bundle without "Id" makes
                // getString return null, and that null reaches the adapter.
                mId = getArguments().getString("Id");
            }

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

            mProgressbar = mParentView.findViewById(R.id.progressbar);

            mTxtNoData = (TextView) mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);

            // The adapter receives both the shared history list and mId, so mId must be read
            // before init runs, as onCreateView does.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            //Fill Adapter
            mAdapter = new VehicleMaintenanceListAdapter(getActivity(), MaintenanceHistoryListNewActivitiy.mPlanVehicleHistoryArrayList, mId);

            mRecyclerView.setAdapter(mAdapter);

            // A null or empty list shows the no-data text while the recycler stays visible either
            // way.
            if (MaintenanceHistoryListNewActivitiy.mPlanVehicleHistoryArrayList != null && MaintenanceHistoryListNewActivitiy.mPlanVehicleHistoryArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }


            //refresh Layout
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is cleared immediately and the
                    // broadcast_Add_Update_Maintenance_History intent is sent through
                    // MyApplication's LocalBroadcastManager; any refreshed data arrives through
                    // that broadcast's receivers.
                    try {

                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });


        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            // A missing search item or action view throws here and is only logged.
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Each change in the query re-filters the adapter; submit returns false so the
                    // SearchView's default submit handling still runs.
                    mAdapter.getFilter().filter(s);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

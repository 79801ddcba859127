/*
 * Shows completed vehicle-history entries as a searchable list. onCreateView reads the "Id"
 * argument and then calls init, which binds an adapter to the static
 * mCompletedVehicleHistoryArrayList of MaintenanceHistoryListNewActivitiy, so the rows come from
 * that activity's list and not from this fragment. Pull-to-refresh only sends a local broadcast,
 * and the search menu item passes each query change to the adapter's filter.
 */
package com.ant.jashpackaging.fragment.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

public class VehicleCompletedHistoryFragment extends Fragment {

    private View mParentView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private RecyclerView mRecyclerView;
    private VehicleMaintenanceListAdapter mAdapter;
    /**
     * Empty by default; onCreateView replaces it with the "Id" argument, which is null if the
     * bundle lacks that key.
     */
    private String mId = "";

    /**
     * Not static, so it must be called on an existing instance; it returns a separate new fragment
     * whose arguments hold id under "Id", the key onCreateView reads.
     */
    public final VehicleCompletedHistoryFragment newInstance(String id) {
        VehicleCompletedHistoryFragment fragment = new VehicleCompletedHistoryFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("Id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Failures while reading arguments or inside init are only logged; the inflated view
            // is still returned, set up as far as init got.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Required for onCreateOptionsMenu to be called, which is where the search box gets
            // its listener.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is given the activity's static list and mId; that list has to be filled
            // before this view is created for rows to show on first display.
            mAdapter = new VehicleMaintenanceListAdapter(getActivity(), MaintenanceHistoryListNewActivitiy.mCompletedVehicleHistoryArrayList, mId);
            mRecyclerView.setAdapter(mAdapter);
            // A null or empty list, for example one of size 0, keeps the recycler visible and also
            // shows the no-data text.
            if (MaintenanceHistoryListNewActivitiy.mCompletedVehicleHistoryArrayList != null && MaintenanceHistoryListNewActivitiy.mCompletedVehicleHistoryArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    try {
                        // The spinner is stopped at once, before any data comes back; this
                        // fragment reloads nothing itself and only sends the broadcast below.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // getActivity() is null after the fragment detaches, so a refresh at that
                        // point throws and is just logged.
                        MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
                        myApplication.getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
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
            // A missing action_search item or an action view that is not a SearchView throws here;
            // the exception is logged and search stays unwired.
            SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering already runs on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

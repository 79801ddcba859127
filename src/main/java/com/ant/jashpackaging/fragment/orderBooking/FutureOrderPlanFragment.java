/*
 * Lists the future order plans held in a static list on the order planning screen, with a search
 * box that filters the rows and a pull-to-refresh gesture. onCreateView inflates the layout, reads
 * the "Id" argument and calls init. init binds the adapter to that list and chooses between
 * showing the rows and a no-data message. A refresh reloads nothing here: it stops the spinner and
 * sends a local broadcast, leaving the reload to whatever receives that action. The search box is
 * wired up when the menu is created, which the setHasOptionsMenu call in init enables.
 */
package com.ant.jashpackaging.fragment.orderBooking;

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
import com.ant.jashpackaging.activity.orderBooking.OrderPlanningListActivity;
import com.ant.jashpackaging.adapter.OrderPlannedListAdapter;
import com.ant.jashpackaging.common.Common;

public class FutureOrderPlanFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private String mId = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderPlannedListAdapter mAdapter;

    /**
     * Configures a separate fragment, not this one, with the id stored under the key "Id" in a
     * one-entry bundle; callers must use the returned instance.
     */
    public final FutureOrderPlanFragment newInstance(String id) {
        FutureOrderPlanFragment orderPlannedListFragment = new FutureOrderPlanFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("Id", id);
        orderPlannedListFragment.setArguments(bundle);
        return orderPlannedListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With no arguments, or an empty bundle, mId keeps its empty-string default.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Any exception from init is only printed, so the inflated view is still returned,
            // showing whatever was set up before the failure.
            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this call the host never calls onCreateOptionsMenu, and the search box would
            // not be connected to the adapter.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);

            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is handed the activity's static mFutureArrayList field as it stands when
            // this view is built.
            mAdapter = new OrderPlannedListAdapter(getActivity(), OrderPlanningListActivity.mFutureArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // A null or empty list shows the no-data text. The RecyclerView is made visible in
            // both branches.
            if (OrderPlanningListActivity.mFutureArrayList != null && OrderPlanningListActivity.mFutureArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            // The spinner is switched off at once because nothing in this fragment
                            // waits for a reload to finish. The broadcast action comes from a
                            // string resource, so receivers must register for that same string.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(
                                new Intent(getActivity().getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update))));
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
        // The menu is inflated before the search item is looked up, since findItem needs the
        // inflated entries.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering already happens on each change below.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every change to the query, including clearing it, is passed to the adapter's
                    // filter.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

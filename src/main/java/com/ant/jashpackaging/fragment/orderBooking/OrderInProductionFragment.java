/*
 * Shows the in-production orders held in the static OrderBookingActivity.mInProductionArrayList in
 * a RecyclerView, with a no-data message when that list is null or empty. onCreateView reads the
 * optional "Id" argument and then calls init, which finds the views, attaches the adapter and sets
 * up pull-to-refresh. A pull does not reload anything in this fragment: it stops the spinner and
 * sends a local broadcast whose action comes from a string resource. The search box added to the
 * options menu filters the same adapter as the text changes.
 */
package com.ant.jashpackaging.fragment.orderBooking;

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
import com.ant.jashpackaging.activity.orderBooking.OrderBookingActivity;
import com.ant.jashpackaging.adapter.OrderBookingListAdapter;
import com.ant.jashpackaging.common.Common;

public class OrderInProductionFragment extends Fragment {
    private View mParentView;
    /**
     * Holds the "Id" argument once onCreateView reads it, and stays the empty string when the
     * fragment has no arguments.
     */
    private String mId = "";

    //Progress bar
    private ProgressBar mProgressbar;
    //No Data
    private TextView mTxtNoData;
    //RecyclerView
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private OrderBookingListAdapter mAdapter;

    /**
     * Builds a separate fragment and stores the id under the key "Id", the same key onCreateView
     * reads back; the instance it is called on is left unchanged.
     */
    public final OrderInProductionFragment newInstance(String mId) {
        OrderInProductionFragment fragment = new OrderInProductionFragment();
        final Bundle args = new Bundle(1);
        args.putString("Id", mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // An empty bundle would make getString return null, so skipping it keeps mId at ""
            // rather than null; a fragment made without newInstance has null arguments and is
            // skipped the same way.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // init reads views from mParentView, so it must run after the inflate above.
            init();

        } catch (Exception e) {
            // A failure while reading arguments or wiring views is printed, and the inflated view
            // is still returned, possibly only partly set up.
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this, onCreateOptionsMenu below is not called and the search box never
            // appears.
            setHasOptionsMenu(true);
            //Initialize progressbar
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            //Initialize No Data
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            //Initialize SwipeRefreshLayout
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            //initialize RecyclerView
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The adapter is given the activity's static list itself, so the rows shown are
            // whatever that list holds when init runs.
            mAdapter = new OrderBookingListAdapter(getActivity(), OrderBookingActivity.mInProductionArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // Example: a list of 3 orders hides the no-data text, while a null or size-0 list
            // takes the else branch.
            if (OrderBookingActivity.mInProductionArrayList != null && OrderBookingActivity.mInProductionArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                // The RecyclerView stays visible even when empty, with the no-data text shown
                // alongside it.
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh only passes the request on; nothing here reloads the list, so it
            // changes only if something receiving the broadcast updates the static list and the
            // adapter.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                // The spinner is stopped before the broadcast is sent, so it never
                                // stays on screen waiting for a reload.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_order_booking_add_new_Update))));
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
        // Adds the shared list menu to the host's menu; this callback runs only because init
        // called setHasOptionsMenu(true).
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            // If the menu has no search item or its action view is not a SearchView, the exception
            // is caught and printed and search is simply not wired.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering has already happened on each change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every text change, including clearing the box to an empty string, re-filters
                    // the adapter; its Filter decides which rows match.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

/*
 * Shows previous order plans from the static OrderPlanningListActivity.mPreviousArrayList in a
 * RecyclerView, with a no-data message when that list is null or empty. onCreateView reads the
 * optional "Id" argument and calls init, which finds the views, attaches an
 * OrderPlannedListAdapter over that list and sets up pull-to-refresh. A pull stops the spinner and
 * sends the order-plan local broadcast instead of reloading here; TodayOrderPlanFragment sends the
 * same action. Typing in the options-menu search box filters the adapter.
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
import com.ant.jashpackaging.activity.orderBooking.OrderPlanningListActivity;
import com.ant.jashpackaging.adapter.OrderPlannedListAdapter;
import com.ant.jashpackaging.common.Common;

public class PreviousOrderPlanFragment extends Fragment {

    private View mParentView;
    /**
     * Receives the "Id" argument in onCreateView and stays "" when there are no arguments.
     */
    private String mId = "";

    //Progress bar
    private ProgressBar mProgressbar;
    //No Data
    private TextView mTxtNoData;
    //RecyclerView
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private OrderPlannedListAdapter mAdapter;

    /**
     * Creates a separate fragment and puts the id in its arguments under "Id", the key read in
     * onCreateView; the current instance is untouched.
     */
    public final PreviousOrderPlanFragment newInstance(String mId) {
        PreviousOrderPlanFragment fragment = new PreviousOrderPlanFragment();
        final Bundle args = new Bundle(1);
        args.putString("Id", mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // Skipping a null or empty bundle keeps mId at "" rather than the null getString
            // returns for an absent key.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // init depends on mParentView, so it has to run after inflation.
            init();
        } catch (Exception e) {
            // A failure in reading arguments or in init is printed, and the partly wired view is
            // still returned.
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Turns on the options menu so onCreateOptionsMenu below runs and adds the search box.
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

            // The adapter is given the planning activity's static previous-plans list, not a copy
            // held by this fragment.
            mAdapter = new OrderPlannedListAdapter(getActivity(), OrderPlanningListActivity.mPreviousArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // Example: 2 previous plans hide the no-data text; a null or size-0 list takes the
            // else branch.
            if (OrderPlanningListActivity.mPreviousArrayList != null && OrderPlanningListActivity.mPreviousArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                // The RecyclerView is left visible in the empty case as well, with the no-data
                // text shown beside it.
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }

            // Refresh is delegated through the broadcast; the rows change only if a receiver
            // updates the static list and this adapter.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                // The spinner is turned off before the broadcast goes out, so it
                                // does not wait for any reload.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update))));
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
        // Called because init enabled options menus; it inflates the shared list menu containing
        // the search item.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            // If the search item or its SearchView is missing, the resulting exception is caught
            // and printed and no filtering is wired.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit returns false so the SearchView's default handling applies; filtering
                    // already follows each change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The adapter's Filter re-runs on every text change, an empty string included.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

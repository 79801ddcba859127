/*
 * Shows today's order plans from the static OrderPlanningListActivity.mTodayArrayList in a
 * RecyclerView and a no-data message when that list is null or empty. onCreateView reads the
 * optional "Id" argument, then init looks up the views, attaches an OrderPlannedListAdapter to
 * that list and sets up pull-to-refresh. A pull only stops the spinner and sends the order-plan
 * local broadcast, the same action PreviousOrderPlanFragment uses. A search box in the options
 * menu narrows the adapter's rows as text changes.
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

public class TodayOrderPlanFragment extends Fragment {

    private View mParentView;
    /**
     * Filled from the "Id" argument in onCreateView; remains "" when the fragment was made without
     * arguments.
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
     * Builds a new fragment with the id stored under "Id" for onCreateView to read; the instance
     * this is called on is unaffected.
     */
    public final TodayOrderPlanFragment newInstance(String mId) {
        TodayOrderPlanFragment fragment = new TodayOrderPlanFragment();
        final Bundle args = new Bundle(1);
        args.putString("Id", mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // The empty-bundle check keeps mId at "" rather than the null getString would return
            // for a missing key.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Runs after inflation because init finds its views through mParentView.
            init();
        } catch (Exception e) {
            // Exceptions from argument reading or init are printed, and the inflated view is
            // returned anyway.
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Makes the fragment receive onCreateOptionsMenu, which adds the search box.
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

            // The adapter reads the planning activity's static today list, shared with that
            // activity rather than owned here.
            mAdapter = new OrderPlannedListAdapter(getActivity(), OrderPlanningListActivity.mTodayArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // Example: 4 plans for today hide the no-data text, while an empty or null list shows
            // it.
            if (OrderPlanningListActivity.mTodayArrayList != null && OrderPlanningListActivity.mTodayArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                // In the empty case the RecyclerView still stays visible, with the no-data text
                // over the empty list.
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }
            // The pull gesture is passed on as a broadcast; this fragment itself loads no data, so
            // new rows depend on a receiver updating the shared list.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                // The spinner is stopped straight away, so it never waits on the
                                // broadcast's outcome.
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
        // Inflates the shared list menu with the search item; this is reached only because init
        // enabled options menus.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            // A missing search item or a non-SearchView action view throws, and the catch below
            // skips the search wiring.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default behaviour, since
                    // each change has already filtered.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The current text, even an empty string after clearing, goes to the adapter's
                    // Filter on every change.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

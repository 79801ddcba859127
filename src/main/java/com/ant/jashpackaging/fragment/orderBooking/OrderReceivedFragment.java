/*
 * Lists received orders from the static OrderBookingActivity.mReceivedArrayList in a RecyclerView
 * and shows a no-data message when that list is null or empty. onCreateView stores the optional
 * "Id" argument and then runs init to find the views, attach an OrderBookingListAdapter over that
 * list and set up pull-to-refresh. Pulling only stops the spinner and sends a local broadcast
 * named by a string resource, the same action the in-production fragment sends. A search box in
 * the options menu filters the adapter on every text change.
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

public class OrderReceivedFragment extends Fragment {

    private View mParentView;
    /**
     * Set from the "Id" argument in onCreateView; keeps "" when no arguments were supplied.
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
     * Returns a new fragment whose arguments carry the id under "Id"; the receiver of this call is
     * not modified.
     */
    public final OrderReceivedFragment newInstance(String mId) {
        OrderReceivedFragment fragment = new OrderReceivedFragment();
        final Bundle args = new Bundle(1);
        args.putString("Id", mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // Reading only from a non-empty bundle keeps mId at "" instead of the null getString
            // would give for a missing key.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Must follow the inflate, because init looks up every view inside mParentView.
            init();
        } catch (Exception e) {
            // Errors here are printed, not thrown, and the caller still receives the inflated
            // view.
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Needed so that onCreateOptionsMenu is called and the search box is added.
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

            // The adapter works on the activity's static received list rather than on a list owned
            // by this fragment.
            mAdapter = new OrderBookingListAdapter(getActivity(), OrderBookingActivity.mReceivedArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // Example: with 5 received orders the no-data text is hidden; with none, or a null
            // list, both views are shown.
            if (OrderBookingActivity.mReceivedArrayList != null && OrderBookingActivity.mReceivedArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                // The list stays visible in the empty case, so the no-data text appears together
                // with the empty RecyclerView.
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }

            // The refresh hands off to whatever listens for the broadcast; this fragment fetches
            // nothing and updates its rows only through the shared list.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                // The spinner is switched off at once, so the user is not left
                                // waiting on it.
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
        // Runs because init turned on options menus; it adds the shared list menu that holds the
        // search item.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            // A missing search item or an action view that is not a SearchView throws, and the
            // catch below leaves search unwired.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets the SearchView handle submit by default; results are
                    // already filtered by typing.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each keystroke, including clearing the box, passes the current text to the
                    // adapter's Filter.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

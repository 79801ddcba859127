/*
 * Lists the completed order bookings held in a static list on the order booking screen, with
 * pull-to-refresh and a search filter. onCreateView inflates the list layout, takes the "Id"
 * argument into mId and calls init. init points an OrderBookingListAdapter at the completed list
 * and chooses between the rows and the no-data text. A refresh only stops the spinner and sends
 * the order-booking update broadcast, so any reload is done by receivers of that action. Search is
 * attached when the options menu is built, which setHasOptionsMenu in init turns on.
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
import com.ant.jashpackaging.activity.orderBooking.OrderBookingActivity;
import com.ant.jashpackaging.adapter.OrderBookingListAdapter;
import com.ant.jashpackaging.common.Common;

public class OrderCompletedFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private String mId = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderBookingListAdapter mAdapter;

    public final OrderCompletedFragment newInstance(String id) {
        // Configures and returns a different fragment from the one called; the id travels in the
        // arguments under "Id".
        OrderCompletedFragment orderBookingCompletedFragment = new OrderCompletedFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("Id", id);
        orderBookingCompletedFragment.setArguments(bundle);
        return orderBookingCompletedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With null or empty arguments, mId stays the empty string.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // A failure in init is printed and ignored, and the view is returned even if only part
            // of it was set up.
            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this the options-menu callback below would not run, and the search box would
            // not reach the adapter.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);

            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built on the activity's static mCompletedArrayList field as it is at
            // view creation.
            mAdapter = new OrderBookingListAdapter(getActivity(), OrderBookingActivity.mCompletedArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // An empty or null list brings up the no-data text, while the RecyclerView stays
            // visible either way.
            if (OrderBookingActivity.mCompletedArrayList != null && OrderBookingActivity.mCompletedArrayList.size() > 0) {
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
                            // Refreshing is cleared at once because this fragment does not wait
                            // for a result. The action string is the same one the closed-orders
                            // list sends.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(
                                new Intent(getActivity().getResources().getString(R.string.broadcast_order_booking_add_new_Update))));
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
        // The menu must be inflated before the search item can be found.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets the SearchView handle submit itself; filtering is
                    // driven by text changes.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every query change, clearing included, is sent to the adapter's filter.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

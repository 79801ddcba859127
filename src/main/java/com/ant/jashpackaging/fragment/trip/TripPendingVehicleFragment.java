/*
 * Shows the trips still waiting for a vehicle for one Id, fetches them from the server with
 * Retrofit and lists them through TripAssignListAdapter. onCreateView reads the Id from the
 * arguments, and init then wires the views, the adapter, swipe-to-refresh and the adapter's delete
 * callback before making the first load. Every reload goes through getTripList, which empties and
 * refills mTripArrayList in place, then sets the row count on the first tab of
 * AssignVehicleListActivity's tab layout and chooses between the list and the no-data text. While
 * the fragment is resumed, a local broadcast also triggers a reload, and onDestroy unregisters
 * that receiver.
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

import static com.ant.jashpackaging.common.Common.printStackTrace;

public class TripPendingVehicleFragment extends Fragment {

    private View mParentView;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LocalBroadcastManager mBroadcastManager;
    private TripAssignListAdapter mAdapter;
    /**
     * Sent as the last parameter of the list request; it stays empty when the fragment has no
     * arguments.
     */
    private String mId = "";
    /**
     * Passed to the adapter once in init and later cleared and refilled as the same object, so it
     * must not be reassigned.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();


    /**
     * Stores the Id in the argument bundle under the key "Id", which is the key onCreateView reads
     * back into mId.
     */
    public final TripPendingVehicleFragment newInstance(String Id) {
        TripPendingVehicleFragment fragment = new TripPendingVehicleFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("Id", Id);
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
            // init looks up views inside mParentView, so it can only run after the inflate above.
            init();
        } catch (Exception e) {
            printStackTrace(e);
        }

        return mParentView;
    }

    public void init() {

        try {
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            // Set here and used by onResume and onDestroy, so init has to finish before the
            // receiver can be registered or removed.
            mBroadcastManager = ((MyApplication) this.getActivity().getApplicationContext()).getLocalBroadcastInstance();
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new TripAssignListAdapter(getActivity(), mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The spinner is stopped at once, so during the request only the progress
                        // bar set in getTripList shows loading.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getTripList();
                    } catch (Exception e) {
                        printStackTrace(e);
                    }
                }
            });

            // A deletion reported with true reloads the list from the server; false leaves the
            // list as it is.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean hasDelete) {
                    if (hasDelete) {
                        try {
                            getTripList();
                        } catch (Exception e) {
                            printStackTrace(e);
                        }
                    }
                }
            });

            getTripList();

        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(item);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView, because filtering already
                    // happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every keystroke re-filters the adapter with the full current text, including
                    // an empty string when the field is cleared.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    private void getTripList() {
        try {
            // When offline, no request is made, only a toast appears, and the list keeps its
            // current rows.
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request sends the user id, an empty string and mId, in that order.
                Call<TripListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getAssignUnAssignVehicleList(((BaseActivity) getActivity()).getUserId_2(), "", mId);
                call.enqueue(new retrofit2.Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel Pojo = response.body();
                        try {
                            // The list is cleared on every response, even with a null body, so the
                            // count and empty state below then show zero.
                            mTripArrayList.clear();
                            // Only a response field equal to "1", ignoring case, counts as
                            // success; any other value leaves the list empty.
                            if (Pojo != null && Pojo.getResponse() != null && !Pojo.getResponse().isEmpty() && Pojo.getResponse().equalsIgnoreCase("1")) {
                                if (Pojo.getData() != null && Pojo.getData().getDataList() != null) {
                                    mTripArrayList.addAll(Pojo.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            printStackTrace(e);
                        }
                        if (AssignVehicleListActivity.tabLayout != null) {
                            // For example, three rows set the first tab to "Pending Vehicle (3)";
                            // the static tab layout is updated only while it is set.
                            AssignVehicleListActivity.tabLayout.getTabAt(0).setText("Pending Vehicle (" + mTripArrayList.size() + ")");
                        }
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // A server message is shown as HTML in the no-data text; without one,
                            // the text already in that view stays.
                            if (Pojo != null && Pojo.getMessage() != null && !Pojo.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(Pojo.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden, and the list and the
                        // visibility of the views stay as they were.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs right after the request is queued, not when its response arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered for the action named by the broadcast_Trip_Assign_Update
            // string; any earlier registration is dropped first, so it is registered once.
            if (mReceiverFilter != null) {
                // Register mReceiverFilter to receive trip assign updates.
                mBroadcastManager.unregisterReceiver(mReceiverFilter);
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_Assign_Update)));
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    // Reloads the list whenever a trip assign update is broadcast.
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
                printStackTrace(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Unregister since the context is not valid anymore
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }
}

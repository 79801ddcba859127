/*
 * Shows the trips that the trip-list service returns for the id passed in the arguments. They
 * appear in a swipe-to-refresh list with a search box, and the row count is written into the first
 * tab of TripListViewActivity. onCreateView reads the id and calls init, which wires the views,
 * adapter and listeners and makes the first request through getTripList. The same request runs
 * again on a swipe, on a delete reported by the adapter, and on a local broadcast whose action
 * comes from a string resource. The list is shared with the adapter, so it is cleared and refilled
 * in place.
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
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.adapter.TripListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripVehicleRequestedFragment extends Fragment {

    private View mParentView;
    /**
     * Sent as the third argument of the service call; it stays empty when no "Id" argument was
     * supplied.
     */
    private String mId = "";
    private RecyclerView mRecyclerView;
    private TripListAdapter mAdapter;
    private TextView mTxtNoData;
    /**
     * This is the same object handed to TripListAdapter, so replacing it would leave the adapter
     * showing a stale list; it is only cleared and refilled.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Stores the id under "Id", the key onCreateView reads back; as an instance method it must be
     * called on an existing fragment.
     */
    public final TripVehicleRequestedFragment newInstance(String mId) {
        TripVehicleRequestedFragment fragment = new TripVehicleRequestedFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // Without arguments, or with an empty bundle, mId keeps its empty default.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Runs after inflation because init looks up child views of mParentView.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this, onCreateOptionsMenu is never called and the search action never
            // appears.
            setHasOptionsMenu(true);
            // The application-wide manager is the one onResume registers with and onDestroy
            // unregisters from.
            mBroadcastManager = ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new TripListAdapter(getActivity(), mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is dropped at once; mProgressbar shows progress for
                        // the request instead.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getTripList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean mDelete) {
                    // Only a true flag triggers a reload; false leaves the list unchanged.
                    if (mDelete) {
                        try {
                            getTripList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                }
            });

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
            // If the action view is not a SearchView, the cast throws, the catch logs it and no
            // filtering is wired.
            SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling, because
                    // filtering already happens on every change.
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

    private void getTripList() {
        try {
            // When offline, no request is made, a toast is shown and the current rows stay.
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices().getTripList(((BaseActivity) getActivity()).getUserId_2(), "", mId).enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel mDataResponse = response.body();
                        try {
                            // Cleared before the result is checked, so a null body or any response
                            // other than "1" ends with an empty list and the no-data text.
                            mTripArrayList.clear();
                            // Success is the response field equal to "1", ignoring case; the data
                            // list inside may still be null, which adds nothing.
                            if (mDataResponse != null && mDataResponse.getResponse() != null && !mDataResponse.getResponse().isEmpty() && mDataResponse.getResponse().equalsIgnoreCase("1")) {
                                if (mDataResponse.getData() != null && mDataResponse.getData().getDataList() != null) {
                                    mTripArrayList.addAll(mDataResponse.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (TripListViewActivity.tabLayout != null) {
                            // Counts the full list, not the filtered rows; for example, 3 trips
                            // label tab 0 "Vehicle Requested (3)".
                            TripListViewActivity.tabLayout.getTabAt(0).setText("Vehicle Requested (" + mTripArrayList.size() + ")");
                        }
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // The server message may carry HTML markup; when it is empty, the
                            // no-data view keeps whatever text it already had.
                            if (mDataResponse != null && mDataResponse.getMessage() != null && !mDataResponse.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(mDataResponse.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // On a network failure only the progress bar is hidden; the rows and the
                        // tab label keep their previous values.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as the call is queued, not when it completes, since enqueue does not
            // block.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reloads when the trip-list update broadcast arrives. After a reload made while online, it
     * unregisters itself, so it hears nothing more until the next onResume registers it again. A
     * broadcast received offline is ignored and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (((BaseActivity) getActivity()).isOnline()) {
                    // Emptying the rows first means stale trips are not shown while the new
                    // request is in flight.
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getTripList();
                    if (mBroadcastManager != null)
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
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
                // Registers on every resume, using the action named by the
                // broadcast_Trip_list_Update resource.
                mBroadcastManager.registerReceiver((mReceiverFilter), new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver from the shared manager when the fragment is destroyed.
        if (mReceiverFilter != null)
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
    }
}

/*
 * Lists the trips the trip-list service returns for the id passed in under the "Id" argument, and
 * shows their count on the fifth tab of TripListViewActivity as "Trip Down (n)". onCreateView
 * reads the argument and calls init, which binds the views, the adapter, the pull-to-refresh and
 * delete callbacks, and starts the first getTripList. getTripList queues a Retrofit call whose
 * callback refills mTripArrayList in place, then updates the tab label and switches between the
 * list and the no-data text. onResume registers a receiver for the trip-list update broadcast that
 * clears and reloads the list, and onDestroy unregisters it. init must run first, because
 * getTripList, onResume and onDestroy use the views and broadcast manager it assigns.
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

import androidx.annotation.Nullable;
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

public class TripVehicleDownFragment extends Fragment {

    /**
     * Filled from the "Id" argument and sent as the third argument of every getTripList call;
     * keeps its initial value when no arguments were supplied.
     */
    private String mId = "";

    private View mParentView;

    private ProgressBar mProgressbar;
    private TextView mTxtNoData;

    private RecyclerView mRecyclerView;
    /**
     * Backing rows for the adapter; onResponse clears and refills this same instance instead of
     * replacing it, and its size drives both the tab count and the empty-state switch.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    private TripListAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Creates a new fragment and stores the id in a one-entry Bundle under "Id", the key
     * onCreateView reads back; because it is an instance method, a caller needs an existing
     * instance to reach it.
     */
    public final TripVehicleDownFragment newInstance(String Id) {
        TripVehicleDownFragment tripListFragment = new TripVehicleDownFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", Id);
        tripListFragment.setArguments(args);
        return tripListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // Arguments are optional; an absent or empty Bundle leaves mId unchanged.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // Must follow the inflate above, since init looks up every child view through
            // mParentView; an exception here is only logged and the view is still returned.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this, onCreateOptionsMenu is never called and the search box is never
            // installed.
            setHasOptionsMenu(true);

            // Shared application-wide LocalBroadcastManager, which onResume and onDestroy use to
            // register and unregister mReceiverFilter.
            mBroadcastManager = ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = (ProgressBar) mParentView.findViewById(R.id.progressbar);
            mTxtNoData = (TextView) mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new TripListAdapter(getActivity(), mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // Stops the swipe spinner at once, so only the progress bar shows while
                        // the reload runs.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getTripList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Any confirmed deletion reloads the whole list from the server; a false flag changes
            // nothing.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        try {
                            getTripList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                }
            });

            // Initial load, repeated every time the view is recreated.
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
            MenuItem searchITem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchITem);

            // Each text change hands the query to the adapter's filter, and returning true marks
            // it handled; submit returns false so SearchView keeps its default submit handling.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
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

    /**
     * Asynchronous: enqueue returns at once and the callback updates the views later, so nothing
     * after the call can rely on new data. Offline, only a connection toast is shown and the
     * current rows stay.
     */
    private void getTripList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Sends the user id from BaseActivity, an empty string and mId.
                Call<TripListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getTripList(((BaseActivity) getActivity()).getUserId_2(), "", mId);
                call.enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel respnse = response.body();
                        try {
                            // Clearing happens before the response code is checked, so a null body
                            // or any code other than "1" leaves zero rows and falls through to the
                            // no-data view.
                            mTripArrayList.clear();
                            if (respnse != null && respnse.getResponse() != null && !respnse.getResponse().isEmpty() && respnse.getResponse().equalsIgnoreCase("1")) {
                                if (respnse.getData() != null && respnse.getData().getDataList() != null) {
                                    mTripArrayList.addAll(respnse.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Index 4 is this fragment's tab; for example three rows give "Trip Down
                        // (3)". The tab layout is a static field of TripListViewActivity and is
                        // skipped while null.
                        if (TripListViewActivity.tabLayout != null) {
                            TripListViewActivity.tabLayout.getTabAt(4).setText("Trip Down (" + mTripArrayList.size() + ")");
                        }
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // A non-empty server message replaces the no-data text and is parsed
                            // as HTML; otherwise the text already in the layout stays.
                            if (respnse != null && respnse.getMessage() != null && !respnse.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(respnse.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }

                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // Only the progress bar is hidden, so the rows, tab label and visibility
                        // keep their previous state.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as the call is queued, not when it completes, so the swipe spinner
            // stops in both the online and offline branches.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * When online it empties the list, reloads it and then unregisters itself, so it handles at
     * most one broadcast until onResume registers it again. A broadcast that arrives while offline
     * is ignored and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (((BaseActivity) getActivity()).isOnline()) {
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getTripList();
                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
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
                // Registers on every resume, using the action string from resources, which is the
                // broadcast that triggers a reload.
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Assumes init ran, because if mBroadcastManager was never set this call
            // throws.
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }
}

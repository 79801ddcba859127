/*
 * Shows the trip list for one Id under the second tab of TripListViewActivity, fetching it from
 * the server with Retrofit and listing it through TripListAdapter. The flow matches a
 * pull-to-refresh list: onCreateView reads the Id, and init wires the views, the adapter,
 * swipe-to-refresh, the adapter's delete callback and the first load. Each load empties and
 * refills mTripArrayList in place, updates the tab count and the empty state, and then scrolls to
 * a trip id stored through Constants, clearing that stored id after the scroll. A local broadcast
 * reloads the list once, after which the receiver removes itself until onResume registers it
 * again.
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
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.adapter.TripListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ant.jashpackaging.common.Common.printStackTrace;

public class TripVehicleAssignFragment extends Fragment {

    private View mParentView;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LocalBroadcastManager mBroadcastManager;
    private TripListAdapter mAdapter;
    /**
     * Sent as the last parameter of the trip list request; it stays empty when no arguments are
     * given.
     */
    private String mId = "";
    /**
     * Passed to the adapter once in init and later cleared and refilled in place, so the same
     * object must stay in this field.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * Index of the row whose trip id matches the stored selected trip; it is reset to 0 once the
     * scroll has run.
     */
    private int selectedPosition = 0;

    /**
     * Puts the Id into the arguments under the key "Id", which onCreateView reads back into mId.
     */
    public final TripVehicleAssignFragment newInstance(String Id) {
        TripVehicleAssignFragment fragment = new TripVehicleAssignFragment();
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
            // init looks up views inside mParentView, so it has to run after the inflate above.
            init();
        } catch (Exception e) {
            printStackTrace(e);
        }

        return mParentView;
    }

    public void init() {

        try {
            setHasOptionsMenu(true);
            // The receiver in onResume and onDestroy uses this manager, so it must be set before
            // the fragment resumes.
            mBroadcastManager = ((MyApplication) this.getActivity().getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new TripListAdapter(getActivity(), mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The spinner is stopped at once, so during the request only the progress
                        // bar shows loading.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getTripList();
                    } catch (Exception e) {
                        printStackTrace(e);
                    }
                }
            });

            // When the adapter reports a deletion with true, the list is reloaded; false changes
            // nothing.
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
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters the adapter on each keystroke with the whole current query, an empty
                    // query included.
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
            // When offline, only a toast is shown and the list keeps whatever rows it had.
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Sends the user id, an empty string and mId to the trip list endpoint.
                Call<TripListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getTripList(((BaseActivity) getActivity()).getUserId_2(), "", mId);
                call.enqueue(new retrofit2.Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel Pojo = response.body();
                        try {


                            // Cleared on every response, a null body included, so the tab count
                            // and empty state below can show zero.
                            mTripArrayList.clear();
                            // Success is a response field equal to "1", ignoring case; any other
                            // value leaves the list empty.
                            if (Pojo != null && Pojo.getResponse() != null && !Pojo.getResponse().isEmpty() && Pojo.getResponse().equalsIgnoreCase("1")) {
                                if (Pojo.getData() != null && Pojo.getData().getDataList() != null) {
                                    mTripArrayList.addAll(Pojo.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            printStackTrace(e);
                        }
                        if (TripListViewActivity.tabLayout != null) {
                            // Uses tab index 1, so five rows set that tab's text to "Vehicle
                            // Assign (5)".
                            TripListViewActivity.tabLayout.getTabAt(1).setText("Vehicle Assign (" + mTripArrayList.size() + ")");
                        }
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (Pojo != null && Pojo.getMessage() != null && !Pojo.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(Pojo.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        try {
                            // The scroll step runs only when a non-empty trip id is stored and the
                            // list has rows.
                            if (Constants.getSelectedTripId(getActivity()) != null && !Constants.getSelectedTripId(getActivity()).isEmpty() && mTripArrayList != null && mTripArrayList.size() > 0) {
                                for (int i = 0; i < mTripArrayList.size(); i++) {
                                    try {
                                        // Trip ids are compared ignoring case; for example, a
                                        // stored id matching row 4 sets selectedPosition to 4.
                                        if (Constants.getSelectedTripId(getActivity()).equalsIgnoreCase(mTripArrayList.get(i).getTripId())) {
                                            selectedPosition = i;
                                            if (mRecyclerView != null) {
                                                // Posting delays the scroll until the view's queued
                                                // work, including the adapter change, has been
                                                // handled on the UI thread.
                                                mRecyclerView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                            mRecyclerView.smoothScrollToPosition(selectedPosition);
                                                            // Clearing the stored id and the position keeps the
                                                            // next reload from scrolling to the same trip again.
                                                            Constants.setTripId(getActivity(), "");
                                                            selectedPosition = 0;
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        printStackTrace(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            printStackTrace(e);
                        }
                        // The progress bar is hidden only after the list, the tab and the scroll
                        // step have been handled.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden, and the current rows and
                        // views are left as they are.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs as soon as the request is queued, before any response arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mReceiverFilter != null) {
                // Register mReceiverFilter to receive trip list updates.
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    // Reloads the list when a trip list update is broadcast, then stops listening
    // until the fragment is resumed again.
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast that arrives while offline is ignored, and the receiver stays
                // registered for the next one.
                if (((BaseActivity) getActivity()).isOnline()) {
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getTripList();

                    if (mBroadcastManager != null) {
                        // Runs only after an online reload, so the receiver stops listening once
                        // it has reloaded the list.
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                printStackTrace(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver field is set where it is declared, so this check always passes.
        if (mReceiverFilter != null) {
            // Unregister since the context is not valid anymore
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }
}

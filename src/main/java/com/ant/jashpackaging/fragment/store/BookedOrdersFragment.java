/*
 * Shows the current user's booking report, filtered to booked orders, as a searchable
 * pull-to-refresh list. onCreateView reads the arguments and calls init. init wires the views,
 * adapter, refresh listener and broadcast receiver, then starts the first fetch through
 * getBookedOrderList. That method requests the report asynchronously; its callback rebuilds
 * mBookedOrderArrayList from a staging list, updates the first tab's count on
 * BookOrderMainListActivity and switches between the list and the no-data text. The receiver is
 * registered in onResume and unregistered in onPause, so a matching broadcast triggers a reload
 * only while the fragment is resumed.
 */
package com.ant.jashpackaging.fragment.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.store.BookOrderMainListActivity;
import com.ant.jashpackaging.adapter.BookedOrderReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.BookingReportListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookedOrdersFragment extends Fragment {

    private View mParentView;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private String mId = "";
    private BroadcastReceiver mRecevier;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BookedOrderReportListAdapter mAdapter;
    /**
     * List passed to the adapter. It is only cleared and refilled in place, never reassigned. Its
     * size drives the tab count and the empty-state view.
     */
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList = new ArrayList<>();
    /**
     * Staging copy of the full report, with orders of every status. It is cleared at the start of
     * each response and is used only to pick out the matching rows.
     */
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList1 = new ArrayList<>();
    private TextView mBtnPrintNow, mBtnAddNewInquiry;

    /**
     * Builds a separate fragment whose arguments hold id under the "Id" key, which onCreateView
     * reads back. The instance this is called on is left unchanged.
     */
    public final BookedOrdersFragment newInstance(String id) {
        BookedOrdersFragment fragment = new BookedOrdersFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before the try block, so if init fails the exception is logged and
        // the partly wired layout is still returned.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With no arguments or an empty bundle, mId keeps its empty-string default.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }

            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this call onCreateOptionsMenu is not invoked, and the search action would
            // not appear.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is created over the still-empty list; the first fetch fills that list
            // later.
            mAdapter = new BookedOrderReportListAdapter(getActivity(), mBookedOrderArrayList);
            mRecyclerView.setAdapter(mAdapter);


            // Pull-to-refresh stops the spinner at once and reloads. The list is not cleared here,
            // so the old rows stay visible until the response replaces them.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        getBookedOrderList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });


            // Reload hook for other screens. When the add/update broadcast arrives and the device
            // is online, the list is emptied and redrawn at once, then fetched again. When
            // offline, the broadcast is ignored and the current rows remain.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (((BaseActivity) getActivity()).isOnline()) {
                            mBookedOrderArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getBookedOrderList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };


            // This list has no bottom bar, print action or add-inquiry action, so those controls
            // in the shared layout are hidden.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.GONE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);


            // The first load starts as soon as the view is built, before onResume registers the
            // receiver.
            getBookedOrderList();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {

            MenuItem search = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
            // Each keystroke hands the query to the adapter's filter. Submit returns false, so the
            // SearchView keeps its default submit handling.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    mAdapter.getFilter().filter(s);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Requests the whole booking report for the id from BaseActivity.getUserId_2 and keeps only
     * booked rows. When offline it shows the connection toast and sends no request. Because the
     * call is enqueued, the finally block stops the refresh spinner right away, before the
     * response arrives; the progress bar is what marks the pending request.
     */
    private void getBookedOrderList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices().GetBookingReport(((BaseActivity) getActivity()).getUserId_2())
                        .enqueue(new Callback<BookingReportListModel>() {
                            @Override
                            public void onResponse(Call<BookingReportListModel> call, Response<BookingReportListModel> response) {
                                BookingReportListModel model = response.body();
                                try {
                                    // Both lists are emptied first, so a response other than "1",
                                    // or one with no data list, leaves an empty list rather than
                                    // stale rows.
                                    mBookedOrderArrayList.clear();
                                    mBookedOrderArrayList1.clear();
                                    // Only a response code of "1", compared case-insensitively,
                                    // counts as success.
                                    if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                        if (model.getData() != null && model.getData().getDataList() != null) {
                                            mBookedOrderArrayList1.addAll(model.getData().getDataList());

                                            // Keep only orders with status "0" (booked)
                                            for (int i = 0; i < mBookedOrderArrayList1.size(); i++) {
                                                // Rows with a null or empty status id are skipped.
                                                // For example, statuses 0, 3, null, 0, 1 give two
                                                // booked rows.
                                                if (mBookedOrderArrayList1.get(i).getStatusId() != null &&
                                                        !mBookedOrderArrayList1.get(i).getStatusId().isEmpty() &&
                                                        mBookedOrderArrayList1.get(i).getStatusId().equalsIgnoreCase("0")) {
                                                    mBookedOrderArrayList.add(mBookedOrderArrayList1.get(i));
                                                }
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // This runs after every response, even if parsing threw. In the
                                // example above the first tab reads "Booked (2)". The null check
                                // skips the label while the activity's static tabLayout is unset.
                                if (BookOrderMainListActivity.tabLayout != null)
                                    BookOrderMainListActivity.tabLayout.getTabAt(0).setText("Booked (" + mBookedOrderArrayList.size() + ")");

                                // An empty result shows the no-data text in place of the list.
                                if (mBookedOrderArrayList.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mTxtNoData.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mTxtNoData.setVisibility(View.VISIBLE);
                                }

                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<BookingReportListModel> call, Throwable t) {
                                // On a network failure only the progress bar is hidden. The list,
                                // tab label and empty-state view keep whatever the previous load
                                // set.
                                mProgressbar.setVisibility(View.GONE);
                            }
                        });

            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The action comes from the broadcast_BookedOrder_Add_Update resource, so a sender
            // must use that same string for this fragment to reload.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_BookedOrder_Add_Update));
            getActivity().registerReceiver(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onPause() {
        try {
            // This pairs with the registration in onResume. An exception here, such as
            // unregistering a receiver that was never registered, is caught and logged, and
            // super.onPause still runs.
            getActivity().unregisterReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onPause();
    }
}

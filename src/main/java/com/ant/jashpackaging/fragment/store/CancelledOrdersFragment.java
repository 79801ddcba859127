/*
 * Shows the current user's booking report, filtered to cancelled orders, as a searchable
 * pull-to-refresh list. It follows the same flow as the booked list. onCreateView calls init,
 * which wires the views, adapter, refresh listener and receiver and then starts the first fetch.
 * The asynchronous callback of getBookedOrderList keeps only the matching rows, writes the count
 * into the third tab of BookOrderMainListActivity and switches between the list and the no-data
 * text. The receiver listens for the same add/update action as the booked list, but only between
 * onResume and onPause.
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

public class CancelledOrdersFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private String mId = "";
    private BroadcastReceiver mRecevier;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BookedOrderReportListAdapter mAdapter;
    /**
     * List passed to the adapter. It is only ever cleared and refilled in place, and its size sets
     * both the tab count and the empty-state view.
     */
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList = new ArrayList<>();
    /**
     * Staging copy of every order in the report, whatever its status. It is cleared on each
     * response before the cancelled rows are picked out of it.
     */
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList1 = new ArrayList<>();
    private TextView mBtnPrintNow, mBtnAddNewInquiry;

    /**
     * Builds a separate fragment with id stored under the "Id" key. onCreateView copies that value
     * into mId.
     */
    public final CancelledOrdersFragment newInstance(String id) {
        CancelledOrdersFragment fragment = new CancelledOrdersFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        fragment.setArguments(args);
       return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated outside the try, so if init fails the error is logged and the
        // layout is still returned.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With no arguments or an empty bundle, mId stays an empty string.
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
            // This call makes the host invoke onCreateOptionsMenu, which adds the search action.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter starts over the empty list and sees the rows once the first response
            // fills it.
            mAdapter = new BookedOrderReportListAdapter(getActivity(), mBookedOrderArrayList);
            mRecyclerView.setAdapter(mAdapter);

            // Pull-to-refresh stops the spinner immediately and refetches. The current rows stay
            // until the response rebuilds the list.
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


            // The receiver is created here but registered only in onResume. A broadcast received
            // while online clears and redraws the list, then reloads it. While offline the
            // broadcast is ignored.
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

            // The shared layout's bottom bar, print action and add-inquiry action are not used on
            // this tab.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.GONE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            // The first load runs when the view is created, without waiting for onResume.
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
            // Typing filters the adapter on every change. Submit returns false, so the SearchView
            // keeps its default handling.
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
     * Fetches the same report as the booked list, for the id from BaseActivity.getUserId_2, and
     * keeps only cancelled rows. When offline it shows a toast and makes no request. The request
     * is enqueued, so the finally block clears the refresh spinner before the response arrives.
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
                                    // Clearing both lists first means a response other than
                                    // success ends with an empty list rather than the previous
                                    // rows.
                                    mBookedOrderArrayList.clear();
                                    mBookedOrderArrayList1.clear();
                                    // Success requires the response code "1", matched ignoring
                                    // case.
                                    if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                        if (model.getData() != null && model.getData().getDataList() != null) {
                                            mBookedOrderArrayList1.addAll(model.getData().getDataList());

                                            // Keep only orders with status "3" (cancelled)
                                            for (int i = 0; i < mBookedOrderArrayList1.size(); i++) {
                                                // Null or empty status ids never match. For example,
                                                // statuses 0, 3, 3, 1, null give two cancelled rows.
                                                if (mBookedOrderArrayList1.get(i).getStatusId() != null &&
                                                        !mBookedOrderArrayList1.get(i).getStatusId().isEmpty() &&
                                                        mBookedOrderArrayList1.get(i).getStatusId().equalsIgnoreCase("3")) {
                                                    mBookedOrderArrayList.add(mBookedOrderArrayList1.get(i));
                                                }
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // The label is updated even when parsing threw; in the example
                                // above the third tab reads "Cancelled (2)". Nothing is written
                                // while the static tabLayout is null.
                                if (BookOrderMainListActivity.tabLayout != null)
                                    BookOrderMainListActivity.tabLayout.getTabAt(2).setText("Cancelled (" + mBookedOrderArrayList.size() + ")");

                                // A count of zero shows the no-data text instead of the list.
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
                                // A failed call hides only the progress bar, so the last loaded
                                // rows, tab label and visibility stay as they were.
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
            // This uses the same action resource as the booked list, so one broadcast reloads both
            // fragments if both are resumed.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_BookedOrder_Add_Update));
            getActivity().registerReceiver(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onPause() {
        try {
            // This undoes the onResume registration. Any exception, such as unregistering a
            // receiver that was never registered, is logged before super.onPause runs.
            getActivity().unregisterReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onPause();
    }
}

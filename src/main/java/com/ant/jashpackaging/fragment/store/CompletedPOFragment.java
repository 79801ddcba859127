/*
 * Shows one tab of purchase-order rows, titled Completed, loaded from the server and narrowed by a
 * search box in the options menu. onCreateView stores the Id argument in mId and calls init, which
 * binds the views, adds swipe-to-refresh and creates a broadcast receiver before the first fetch.
 * getBookedPOList is the single reload path: it refills mPendingPOArrayList, which the adapter was
 * built over, and writes the count into tab 1 of PendingPOMainListActivity's static tabLayout.
 * onResume registers the receiver and onDestroyView releases it, so the add/update broadcast
 * reloads the list only between those calls.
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

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.store.PendingPOMainListActivity;
import com.ant.jashpackaging.adapter.PendingPoAdapterListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.PoPendingListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletedPOFragment extends Fragment {

    /**
     * Sent unchanged as the first argument of getPendingPOList; empty when no arguments were set.
     */
    private String mId = "";
    private View mParentView;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTxtNoData, mBtnAddNewInquiry,mBtnPrintNow;
    /**
     * Never reassigned, only cleared and refilled, so the reference the adapter received in init
     * is the one that changes.
     */
    private ArrayList<PoPendingListModel.DataList> mPendingPOArrayList = new ArrayList<>();
    private PendingPoAdapterListAdapter mAdapter;
    /**
     * Built in init before onResume registers it; onDestroyView releases the same object.
     */
    private BroadcastReceiver mRecevier;

    /**
     * Being an instance method, it must be called on an existing instance, and only the new
     * fragment it returns gets id under "Id".
     */
    public final CompletedPOFragment newInstance(String id) {
        CompletedPOFragment fragment = new CompletedPOFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated before the try, so onCreateView returns a view even if argument reading or init
        // throws.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With no arguments mId stays empty and the fetch is still sent with that value.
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
            // Without this flag onCreateOptionsMenu is not called and no search box is added.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);

            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);

            /* SwipeRefreshLayout */
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);

            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new PendingPoAdapterListAdapter(getActivity(), mPendingPOArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is dismissed immediately; getBookedPOList shows its
                        // own progress bar while loading.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getBookedPOList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
            /* Refresh Screen Receiver */
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // When offline the broadcast does nothing and existing rows remain; when
                        // online the rows are emptied and the adapter notified first, so stale
                        // rows are gone during the request.
                        if (((BaseActivity) getActivity()).isOnline()) {
                            mPendingPOArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getBookedPOList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
            // The shared list layout's bottom bar, print button and add button are all hidden
            // here, so the add button's new label never shows.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.GONE);

            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.GONE);

            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setText("Add New Payment");
            mBtnAddNewInquiry.setVisibility(View.GONE);
            // The initial fetch runs while the view is built, before the receiver is registered in
            // onResume.
            getBookedPOList();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String searchQuery) {
                    // Returning false lets SearchView handle submit itself; rows are filtered as
                    // the text changes.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String searchQuery) {
                    // Each keystroke filters through the adapter's Filter; the tab count set in
                    // getBookedPOList stays the unfiltered total.
                    mAdapter.getFilter().filter(searchQuery);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Requests the list for mId and the getUserId_2 value asynchronously, then updates rows, tab
     * title and empty-state view in onResponse.
     */
    private void getBookedPOList() {
        try {
            // Without a connection only a toast appears; rows, tab title and progress bar are left
            // unchanged.
            if (((BaseActivity)getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<PoPendingListModel> call = ((BaseActivity)getActivity()).callRetrofitServices().getPendingPOList(mId,((BaseActivity)getActivity()).getUserId_2());
                call.enqueue(new Callback<PoPendingListModel>() {
                    @Override
                    public void onResponse(Call<PoPendingListModel> call, Response<PoPendingListModel> response) {
                        PoPendingListModel response2 = response.body();
                        try {
                            // Emptied before the status check, so a null body or any response
                            // value other than "1" (case ignored) leaves zero rows.
                            mPendingPOArrayList.clear();
                            if (response2 != null && response2.getResponse() != null && !response2.getResponse().isEmpty() && response2.getResponse().equalsIgnoreCase("1")) {
                                if (response2.getDataList() != null && response2.getDataList().size() > 0) {
                                    mPendingPOArrayList.addAll(response2.getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        if (PendingPOMainListActivity.tabLayout != null)
                        {
                            // Tab index 1 is hard-wired to this fragment. The count is the
                            // unfiltered list size, for example "Completed (3)".
                            PendingPOMainListActivity.tabLayout.getTabAt(1).setText("Completed (" + mPendingPOArrayList.size() + ")");
                        }

                        if (mPendingPOArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            String errorMsg = "";
                            if (response2 != null && response2.getMessage() != null && !response2.getMessage().isEmpty()) {
                                errorMsg = response2.getMessage();
                            } else {
                                errorMsg = mTxtNoData.getContext().getString(R.string.no_data_available);
                            }
                            // The empty-state text is always no_data_available, regardless of any
                            // message in the reply.
                            mTxtNoData.setText(mTxtNoData.getContext().getString(R.string.no_data_available));

                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<PoPendingListModel> call, Throwable throwable) {
                        // On a network failure only the progress bar is hidden; rows and tab title
                        // keep their last values.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });

            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Executes right after enqueue returns, before any reply, so the swipe spinner is
            // never held for the request.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver listens for the pending-PO add/update broadcast. It is registered once
            // per view and kept while paused, as the receiving screens opened above send it.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pending_PO_Add_Update));
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onDestroyView();
    }
}

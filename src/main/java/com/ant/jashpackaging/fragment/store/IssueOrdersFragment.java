/*
 * Shows the issued orders from the booking report as a searchable, pull-to-refresh list. It also
 * writes their count into the second tab of BookOrderMainListActivity's static tab layout. init
 * looks up the views, attaches the adapter, sets up the refresh listener and broadcast receiver,
 * then starts the first fetch. getBookedOrderList runs the booking report call asynchronously,
 * keeps only entries whose status id is "1", and then updates the list, the empty-state text and
 * the tab title. The swipe gesture and the booked-order add/update broadcast both re-run that
 * fetch, and the receiver is registered only between onResume and onPause.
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
import com.ant.jashpackaging.activity.store.BookOrderMainListActivity;
import com.ant.jashpackaging.adapter.BookedOrderReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.BookingReportListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueOrdersFragment extends Fragment{

    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private BookedOrderReportListAdapter mAdapter;
    private String mId = "";
    /**
     * Holds the issued orders shown by the adapter, while mBookedOrderArrayList1 takes the full
     * unfiltered response on each fetch; both are cleared at the start of every response.
     */
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList = new ArrayList<>();
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList1 = new ArrayList<>();
    private BroadcastReceiver mRecevier;
    private TextView mBtnAddNewInquiry, mBtnPrintNow;


    /**
     * Builds a new fragment carrying id under the "Id" key, which onCreateView reads back; it is
     * called on an instance but returns a different one.
     */
    public final IssueOrdersFragment newInstance(String id) {
        IssueOrdersFragment answer = new IssueOrdersFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        answer.setArguments(args);
        return answer;
    }


    /**
     * Handling the view creation at Fragment form Activity
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the try, so a view is returned even if reading arguments or init throws,
        // though it may then be only partly set up.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            init();
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
        return mParentView;
    }

    /**
     * Initialize UI
     */
    public void init(){
        try {
            // Needed so onCreateOptionsMenu is called and the search item is added.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built once with this list; later fetches clear and refill the same
            // list object and call notifyDataSetChanged instead of building a new adapter.
            mAdapter = new BookedOrderReportListAdapter(getActivity(), mBookedOrderArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is dismissed at once and mProgressbar shows loading
                        // instead; getBookedOrderList also clears the refreshing state in its
                        // finally block.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getBookedOrderList();
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            });
            // Reloads when the booked-order add/update broadcast arrives. Clearing and notifying
            // first empties the visible rows while the new call runs; when offline nothing
            // happens, not even the connection toast.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        if(((BaseActivity) getActivity()).isOnline()){
                            mBookedOrderArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getBookedOrderList();
                        }
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            };

            // The bottom bar and both buttons are hidden, so this tab offers no add or print
            // action.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.GONE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            // The first fetch starts while the view is being created, so loading begins before the
            // fragment is shown.
            getBookedOrderList();
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }

    /**
     * Creating options menu like search
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            // If the menu item's action view is not an androidx SearchView, the cast throws, the
            // exception is logged and search stays inactive.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering already happens on every keystroke.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each text change re-filters the adapter with the full current text,
                    // including an empty string when the box is cleared.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }

    /**
     * Fetch the booking report and keep only the issued orders
     */
    private void getBookedOrderList() {
        try {
            // The host must be a BaseActivity; otherwise the cast throws and the catch below logs
            // it. When offline, a toast is shown and no request is made.
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<BookingReportListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().GetBookingReport(((BaseActivity) getActivity()).getUserId_2());
                // enqueue returns at once, and Retrofit on Android delivers the callback on the
                // main thread, so views can be updated directly inside it.
                call.enqueue(new Callback<BookingReportListModel>() {
                    @Override
                    public void onResponse(Call<BookingReportListModel> call, Response<BookingReportListModel> response) {
                        BookingReportListModel model = response.body();
                        try {
                            // Because both lists are cleared first, a response that is null or not
                            // "1" leaves zero items and shows the empty-state text.
                            mBookedOrderArrayList.clear();
                            mBookedOrderArrayList1.clear();
                            // Only a response code of "1", compared case-insensitively, is treated
                            // as success.
                            if(model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")){
                                if(model.getData() != null && model.getData().getDataList() != null) {
                                    mBookedOrderArrayList1.addAll(model.getData().getDataList());
                                    // Issued orders have status id "1"
                                    for(int i=0; i<mBookedOrderArrayList1.size(); i++){
                                        // For example, status ids "1", "3", null and "1" keep the
                                        // first and last entries, giving a count of 2; null or
                                        // empty ids are skipped before the comparison.
                                        if(mBookedOrderArrayList1.get(i).getStatusId() != null && !mBookedOrderArrayList1.get(i).getStatusId().isEmpty() && mBookedOrderArrayList1.get(i).getStatusId().equalsIgnoreCase("1")){
                                            mBookedOrderArrayList.add(mBookedOrderArrayList1.get(i));
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                        if(BookOrderMainListActivity.tabLayout != null){
                            // The tab at index 1 is set to, for example, "Issued (2)"; this also
                            // runs after an unsuccessful response, so the title then reads "Issued
                            // (0)".
                            BookOrderMainListActivity.tabLayout.getTabAt(1).setText("Issued (" + mBookedOrderArrayList.size() + ")");
                        }
                        if(mBookedOrderArrayList.size() > 0){
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        }
                        else{
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<BookingReportListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the list, the empty-state
                        // text and the tab title keep their previous values.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }finally {
            // Runs as soon as enqueue returns, not when the response arrives, so the swipe spinner
            // never waits on the network.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Register a Broadcast
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_BookedOrder_Add_Update));
            // The receiver is registered with the host activity on each resume and unregistered in
            // onPause, so the list reloads only for broadcasts that arrive while the fragment is
            // resumed.
            getActivity().registerReceiver((mRecevier), filter);
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }

    /**
     * Unregister the Broadcast registered in onResume
     */
    @Override
    public void onPause() {
        try {
            // If the receiver was never registered, for example because onResume threw, the
            // exception from unregistering is caught and logged.
            getActivity().unregisterReceiver(mRecevier);
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
        super.onPause();
    }
}

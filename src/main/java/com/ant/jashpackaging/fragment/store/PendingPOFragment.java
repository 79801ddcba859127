/*
 * Shows the pending purchase orders for the id given to newInstance as a searchable,
 * pull-to-refresh list. It also writes their count into the first tab of
 * PendingPOMainListActivity's static tab layout. init looks up the views, attaches the adapter and
 * wires the swipe gesture and a broadcast receiver, then starts the first fetch. getPendingPOList
 * sends the id and user id, copies every returned entry into the adapter's list, and switches
 * between the list and a no-data text that can carry the server's message. The swipe gesture and
 * the pending-PO add/update broadcast both re-run the fetch, and the receiver is released in
 * onDestroyView.
 */
package com.ant.jashpackaging.fragment.store;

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

public class PendingPOFragment extends Fragment{

    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PendingPoAdapterListAdapter mAdapter;
    /**
     * Sent as the first parameter of the pending PO call. It stays "" when there are no arguments,
     * and becomes null if a non-empty bundle lacks the "Id" key.
     */
    private String mId = "";
    private ArrayList<PoPendingListModel.DataList> mPendingPOArrayList = new ArrayList<>();
    private BroadcastReceiver mRecevier;
    private TextView mBtnAddNewInquiry, mBtnPrintNow;


    /**
     * Builds a new fragment carrying id under "Id", which onCreateView copies into mId before init
     * runs the first fetch.
     */
    public final PendingPOFragment newInstance(String id) {
        PendingPOFragment answer = new PendingPOFragment();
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
        // Inflated outside the try, so a view is returned even if init throws partway through.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            if (getArguments() != null && !getArguments().isEmpty()) {
                // Must be read before init, because init's first fetch already sends mId.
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
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter keeps this one list object; each response clears and refills it, then
            // calls notifyDataSetChanged.
            mAdapter = new PendingPoAdapterListAdapter(getActivity(), mPendingPOArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is stopped immediately, and loading is shown by
                        // mProgressbar during the request.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getPendingPOList();
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            });
            // On the pending-PO broadcast, the rows are cleared so stale entries vanish while
            // reloading; when offline the broadcast is ignored without a toast.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        if(((BaseActivity) getActivity()).isOnline()){
                            mPendingPOArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingPOList();
                        }
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            };

            mParentView.findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.GONE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            // The label is set but the button stays hidden together with the print button and the
            // bottom bar.
            mBtnAddNewInquiry.setText("Add New Payment");
            mBtnAddNewInquiry.setVisibility(View.GONE);

            getPendingPOList();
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
            // A failed cast or a missing search item throws; the exception is logged and the menu
            // stays without a filter listener.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every change in the query re-filters the adapter with the whole current
                    // text.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }

    /**
     * Fetch the pending purchase order list
     */
    private void getPendingPOList() {
        try {
            // The host must be a BaseActivity; when offline, a connection toast replaces the
            // request.
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // mId goes first and the user id second; the callback runs later on the main
                // thread.
                Call<PoPendingListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getPendingPOList(mId, ((BaseActivity) getActivity()).getUserId_2());
                call.enqueue(new Callback<PoPendingListModel>() {
                    @Override
                    public void onResponse(Call<PoPendingListModel> call, Response<PoPendingListModel> response) {
                        PoPendingListModel model = response.body();
                        try {
                            // Cleared before checking the response, so an unsuccessful or null
                            // body leaves the count at 0.
                            mPendingPOArrayList.clear();
                            if(model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")){
                                // All returned entries are kept with no status filtering, unlike
                                // the issued-orders list; a null or empty list adds nothing.
                                if(model.getDataList() != null && model.getDataList().size() > 0)
                                    mPendingPOArrayList.addAll(model.getDataList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                        if(PendingPOMainListActivity.tabLayout != null){
                            // The tab at index 0 shows, for example, "Pending (5)" for five
                            // entries, and "Pending (0)" after an unsuccessful response.
                            PendingPOMainListActivity.tabLayout.getTabAt(0).setText("Pending (" + mPendingPOArrayList.size() + ")");
                        }
                        if(mPendingPOArrayList.size() > 0){
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        }
                        else{
                            // A non-empty server message is rendered as HTML into the no-data
                            // text; otherwise the text already in the layout stays.
                            if(model != null && model.getMessage() != null && !model.getMessage().isEmpty())
                                mTxtNoData.setText(Html.fromHtml(model.getMessage()));
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PoPendingListModel> call, Throwable t) {
                        // Only the progress bar is hidden, leaving the previous rows, count and
                        // tab title in place.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }finally {
            // Runs as soon as the call is queued, so the refreshing state is cleared before any
            // response arrives.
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
            // Listens for the pending-PO add/update action, so that broadcast makes this list
            // reload. Registered once per view and kept while paused, as the receiving screens
            // opened above this one send it.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pending_PO_Add_Update));
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, filter);
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }

    /**
     * Unregister the Broadcast
     */
    @Override
    public void onDestroyView() {
        // Released here, when the view is destroyed rather than on pause, to match the
        // registration made in onResume; any exception, such as a missing host, is logged before
        // super.onDestroyView runs.
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
        super.onDestroyView();
    }
}

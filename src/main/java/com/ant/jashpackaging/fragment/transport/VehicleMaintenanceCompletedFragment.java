/*
 * Lists completed maintenance vehicles with search, pull-to-refresh and a print action.
 * onCreateView reads the "Id" and "PrintUrl" arguments before init, which binds an adapter to the
 * static mCompletedVehicleArrayList of VehicleMaintenanceListNewActivitiy, shows the bottom bar
 * with only the print button, and wires refresh to a local broadcast. Printing opens mPrintUrl in
 * WebViewActivity, but only when the host activity reports it is online.
 */
package com.ant.jashpackaging.fragment.transport;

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

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.adapter.VehicleListMaintenanceAdapter;
import com.ant.jashpackaging.common.Common;

public class VehicleMaintenanceCompletedFragment extends Fragment {

    private View mParentView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private RecyclerView mRecyclerView;
    private VehicleListMaintenanceAdapter mAdapter;
    private String mId = "";
    /**
     * Set from the "PrintUrl" argument; onClickPrint opens nothing when it is null or empty.
     */
    private String mPrintUrl = "";

    private TextView mBtnPrintNow;
    private TextView mBtnAddNewInquiry;

    /**
     * An instance method that builds a fresh fragment rather than configuring this one; both
     * values go into its arguments under "Id" and "PrintUrl", the keys onCreateView reads back.
     */
    public final VehicleMaintenanceCompletedFragment newInstance(String id, String printUrl) {
        VehicleMaintenanceCompletedFragment fragment = new VehicleMaintenanceCompletedFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("Id", id);
        bundle.putString("PrintUrl", printUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With no arguments both fields keep their empty defaults, so a later tap on print
            // opens nothing; a bundle missing one key sets that field to null.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                mPrintUrl = getArguments().getString("PrintUrl");
            }
            // Any exception from argument reading or init is logged and the view is still
            // returned.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this, onCreateOptionsMenu is never called and the search box gets no
            // listener.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is handed the activity's static list; it must be populated before this
            // view is created, or the first display shows the no-data text.
            mAdapter = new VehicleListMaintenanceAdapter(getActivity(), VehicleMaintenanceListNewActivitiy.mCompletedVehicleArrayList);
            mRecyclerView.setAdapter(mAdapter);
            // When the list is null or has size 0, the recycler stays visible and the no-data text
            // is shown as well.
            if (VehicleMaintenanceListNewActivitiy.mCompletedVehicleArrayList != null && VehicleMaintenanceListNewActivitiy.mCompletedVehicleArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    try {
                        // The refresh indicator is cleared immediately; no reload happens in this
                        // fragment, only the broadcast that follows.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
                        // The action comes from the broadcast_Add_Update_Maintenance_History
                        // resource, the same action the other two fragments here send on refresh.
                        myApplication.getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // The shared layout holds a bottom bar with two buttons; this screen shows the bar
            // with the print button visible and the add-inquiry button hidden.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrint();
                }
            });

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // A failure finding the search view is logged and leaves search without a listener.
            SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change, including clearing the box to an empty string, goes to the
                    // adapter's filter.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void onClickPrint() {
        // The cast to BaseActivity sits outside the try, so this fragment must be hosted by a
        // BaseActivity; an offline tap only shows the connection toast.
        if (((BaseActivity) getActivity()).isOnline()) {
            try {
                Common.showLog("URL:: ", mPrintUrl);
                if (mPrintUrl != null && !mPrintUrl.isEmpty()) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    // WebViewActivity receives the marker "Other", the URL, and "Ready Vehicle" as
                    // the HTitle value for this completed list.
                    i.putExtra("isFromActivity", "Other");
                    i.putExtra("url", mPrintUrl);
                    i.putExtra("HTitle", "Ready Vehicle");
                    getActivity().startActivity(i);
                    ((BaseActivity) getActivity()).onClickAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Common.showToast(getActivity(), getString(R.string.msg_connection));
        }
    }

}

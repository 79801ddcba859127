/*
 * Lists vehicles under maintenance with search, pull-to-refresh and a print action. onCreateView
 * copies the "Id" and "PrintUrl" arguments into fields, then init binds an adapter to the static
 * mMaintenanceVehicleArrayList of VehicleMaintenanceListNewActivitiy, shows the bottom bar with
 * just the print button, and routes refresh to a local broadcast. The print button opens mPrintUrl
 * in WebViewActivity when the host activity says it is online.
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

public class VehicleMaintenanceFragment extends Fragment {

    private View mParentView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private RecyclerView mRecyclerView;
    private VehicleListMaintenanceAdapter mAdapter;
    private String mId = "";
    /**
     * Filled from the "PrintUrl" argument; a null or empty value makes the print tap open nothing.
     */
    private String mPrintUrl = "";

    private TextView mBtnPrintNow;
    private TextView mBtnAddNewInquiry;

    /**
     * Called on an existing instance, it creates and returns another fragment; the two values are
     * stored in that fragment's arguments under "Id" and "PrintUrl" for onCreateView.
     */
    public final VehicleMaintenanceFragment newInstance(String id, String printUrl) {
        VehicleMaintenanceFragment fragment = new VehicleMaintenanceFragment();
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
            // If no arguments were set, both fields stay empty strings; if one key is absent, that
            // field becomes null.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                mPrintUrl = getArguments().getString("PrintUrl");
            }
            // Errors from the argument reads or init are logged, and the partly set up view is
            // still returned.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // onCreateOptionsMenu only runs for fragments that declare an options menu, so search
            // depends on this call.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives the activity's static maintenance list, which must already hold
            // data when this view is built for rows to appear at first.
            mAdapter = new VehicleListMaintenanceAdapter(getActivity(), VehicleMaintenanceListNewActivitiy.mMaintenanceVehicleArrayList);
            mRecyclerView.setAdapter(mAdapter);
            // A null or size-0 list takes the else branch: the recycler remains visible and the
            // no-data text appears too.
            if (VehicleMaintenanceListNewActivitiy.mMaintenanceVehicleArrayList != null && VehicleMaintenanceListNewActivitiy.mMaintenanceVehicleArrayList.size() > 0) {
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
                        // The indicator is turned off straight away; this fragment itself reloads
                        // nothing and only sends the broadcast.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // After detachment getActivity() returns null, so a refresh then fails and
                        // is only logged.
                        MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
                        // Uses the same broadcast_Add_Update_Maintenance_History action string as
                        // the completed-list fragments.
                        myApplication.getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // The layout's bottom bar is shown with print visible and add-inquiry hidden, so print
            // is the only bottom action here.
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
            // If the menu lacks action_search or its view is not a SearchView, the exception is
            // logged and searching is not wired.
            SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // false hands submit back to the SearchView's default behaviour; results
                    // already update on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every change, an empty query included, is passed to the adapter's filter.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void onClickPrint() {
        // The host is cast to BaseActivity before the try, so hosting in any other activity type
        // throws; when offline, only the connection toast is shown.
        if (((BaseActivity) getActivity()).isOnline()) {
            try {
                Common.showLog("URL:: ", mPrintUrl);
                if (mPrintUrl != null && !mPrintUrl.isEmpty()) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("isFromActivity", "Other");
                    i.putExtra("url", mPrintUrl);
                    // Compared with the completed list, only the HTitle value differs: "Vehicle
                    // Maintenance" instead of "Ready Vehicle".
                    i.putExtra("HTitle", "Vehicle Maintenance");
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

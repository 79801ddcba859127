/*
 * Shows a searchable list of planned vehicles read from the static mPlanVehicleArrayList of
 * VehicleMaintenanceListNewActivitiy, with a print button that opens a URL in WebViewActivity.
 * onCreateView inflates the layout, copies the "Id" and "PrintUrl" arguments into fields, then
 * calls init to wire the recycler, empty-state text, pull-to-refresh and print button.
 * Pull-to-refresh loads nothing here: it stops the spinner and sends a local broadcast, so any
 * reload happens in that broadcast's receivers. The search box added to the options menu passes
 * each typed query to the adapter's filter. Exceptions in each step are logged through
 * Common.printStackTrace instead of being thrown.
 */
package com.ant.jashpackaging.fragment.transport;

import android.content.Intent;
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
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.adapter.VehicleListMaintenanceAdapter;
import com.ant.jashpackaging.common.Common;

public class VehiclePlanFragment extends Fragment {

    private View mParentView;
    private RecyclerView mRecyclerView;
    private TextView mTxtNoData;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Both start as "" and are overwritten only when arguments exist; Bundle.getString returns
     * null for a missing key, which is why onClickPrint checks mPrintUrl for null as well as
     * empty.
     */
    private String mId = "", mPrintUrl = "";
    private TextView mBtnPrintNow, mBtnAddNewInquiry;


    private VehicleListMaintenanceAdapter mAdapter;


    public VehiclePlanFragment() {
    }

    /**
     * This is an instance method, so the caller needs an existing fragment to build a new one; the
     * keys "Id" and "PrintUrl" must match the ones onCreateView reads, and the capacity 1 given to
     * Bundle is only an initial size, so two entries still fit.
     */
    public final VehiclePlanFragment newInstance(String id, String printUrl) {
        VehiclePlanFragment fragment = new VehiclePlanFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", id);
        args.putString("PrintUrl", printUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the try so a view is always returned, even if reading arguments or init
        // throws.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {

            // With null or empty arguments both fields keep "" and the print button later does
            // nothing.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                mPrintUrl = getArguments().getString("PrintUrl");
            }

            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    /**
     * Must run after mParentView is set, because every view lookup goes through it.
     */
    public void init() {
        try {
            // Without this flag the host never calls onCreateOptionsMenu, so the search box would
            // not appear.
            setHasOptionsMenu(true);

            mProgressbar = mParentView.findViewById(R.id.progressbar);

            mTxtNoData = (TextView) mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);

            // The adapter is built over the list held by VehicleMaintenanceListNewActivitiy; this
            // fragment never fills that list itself.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            //Fill Adapter
            mAdapter = new VehicleListMaintenanceAdapter(getActivity(), VehicleMaintenanceListNewActivitiy.mPlanVehicleArrayList);

            mRecyclerView.setAdapter(mAdapter);

            // A null or empty list shows the no-data text; the recycler stays visible in both
            // branches.
            if (VehicleMaintenanceListNewActivitiy.mPlanVehicleArrayList != null && VehicleMaintenanceListNewActivitiy.mPlanVehicleArrayList.size() > 0) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }


            //refresh Layout
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The broadcast_Add_Update_Maintenance_History broadcast goes out through the
                    // app-wide LocalBroadcastManager from MyApplication.
                    try {

                        // The spinner is stopped at once because nothing in this fragment waits
                        // for a reload to finish.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getActivity().getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // The shared layout's bottom bar is shown with only the print button; the add-inquiry
            // button stays hidden for this screen.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = (TextView) mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = (TextView) mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // A missing search item or action view throws here and is only logged, leaving the
            // menu without filtering.
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Each keystroke re-filters the adapter; returning true marks the change
                    // handled, while submit returns false so the SearchView keeps its default
                    // submit handling.
                    mAdapter.getFilter().filter(s);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * The host must be a BaseActivity, since isOnline and onClickAnimation come from it; offline
     * shows the connection toast and opens nothing.
     */
    public void onClickPrint() {
        if (((BaseActivity) getActivity()).isOnline()) {
            try {
                Common.showLog("URL:: ", mPrintUrl);
                // A null or empty URL ends here silently with no message; otherwise
                // WebViewActivity gets the URL, the source tag "Other" and the title "Vehicle
                // Planning".
                if (mPrintUrl != null && !mPrintUrl.isEmpty()) {
                    Intent iOrder = new Intent(getActivity(), WebViewActivity.class);
                    iOrder.putExtra("isFromActivity", "Other");
                    iOrder.putExtra("url", mPrintUrl);
                    iOrder.putExtra("HTitle", "Vehicle Planning");
                    getActivity().startActivity(iOrder);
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

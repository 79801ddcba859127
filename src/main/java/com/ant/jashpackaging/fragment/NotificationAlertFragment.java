/*
 * Shows the alert entries of the notification list in a searchable, swipe-to-refresh RecyclerView.
 * onCreateView reads the "Id" argument and calls init, which binds the views, hooks up the
 * refresh, delete and search callbacks, and starts the first load through getNotificationList.
 * Each load asks the server for the user's notifications, keeps only the alert part of the reply,
 * and writes its size into the first tab of NotificationListActivity's shared tab layout. A local
 * broadcast registered in onResume triggers one more reload, after which the receiver removes
 * itself until the next onResume.
 */
package com.ant.jashpackaging.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.NotificationListActivity;
import com.ant.jashpackaging.adapter.NotificationAlertListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.NotificationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAlertFragment extends Fragment {
    private View mParentView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTxtNoData;
    private String mId = "";
    private ProgressBar mProgressbar;
    /**
     * Handed to the adapter in init; every server reply clears it and a successful one refills it,
     * so its size is the count written to the tab.
     */
    private ArrayList<NotificationListModel.AlertDataList> mNotificationArrayList = new ArrayList<>();
    private NotificationAlertListAdapter mAdapter;
    private LocalBroadcastManager mBroadcastManager;

    public NotificationAlertFragment() {
    }

    /**
     * Builds a separate fragment, not this one, with categoryName stored under the "Id" key that
     * onCreateView reads back into mId.
     */
    public final NotificationAlertFragment newInstance(
            String categoryName) {
        NotificationAlertFragment fragment = new NotificationAlertFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both notification fragments use this layout, which must hold the progressbar, nodatatxt,
        // swipeRefreshLayout and recyclerview ids looked up in init.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // A missing or empty bundle leaves mId at its initial value.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }
            // init looks up views in mParentView, so it has to run after the inflate above.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this call onCreateOptionsMenu is not invoked for this fragment and the
            // search box never appears.
            setHasOptionsMenu(true);
            mProgressbar=mParentView.findViewById(R.id.progressbar);
            // The application object supplies the LocalBroadcastManager later used to register and
            // unregister mReceiverFilter.
            mBroadcastManager = (
                    (MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance();
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new NotificationAlertListAdapter(getActivity(), mNotificationArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is stopped at once because getNotificationList shows
                        // its own progress bar while the request runs.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getNotificationList();

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // After the adapter reports a successful delete, the whole list is fetched again so
            // the rows and the tab count match the server.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        try {
                            getNotificationList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                }
            });
            // First load, made as soon as the view is built.
            getNotificationList();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


     @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
         try {
             // Expects the action_search item's action view to be an appcompat SearchView; a
             // failed lookup or cast is caught and logged, leaving the menu without filtering.
             SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

             searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                 @Override
                 public boolean onQueryTextSubmit(String s) {
                     // Returning false leaves submit to the SearchView's default handling, since
                     // filtering already happens on every change.
                     return false;
                 }

                 @Override
                 public boolean onQueryTextChange(String s) {
                     // filter the list as the query text changes
                     mAdapter.getFilter().filter(s);
                     return true;
                 }
             });
         }catch (Exception e){
             Common.printStackTrace(e);
         }
    }

    /**
     * Loads alerts asynchronously: when online it shows the progress bar and enqueues the request
     * with user id, device id and mobile number; when offline it only shows a toast. The finally
     * block clears the swipe spinner right after enqueue returns, before any reply arrives.
     */
    private void getNotificationList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices()
                        .getNotificationList(((BaseActivity) getActivity()).
                                getUserId_2(), Common.getDeviceId(getActivity()),((BaseActivity) getActivity()).getUserMobileNumber()).
                        enqueue(new Callback<NotificationListModel>() {
                            @Override
                            public void onResponse(Call<NotificationListModel> call, Response<NotificationListModel> response) {
                                NotificationListModel model = response.body();
                                try {
                                    // Clearing before the success check means a reply whose
                                    // response is not "1" still ends with an empty list and a
                                    // count of zero.
                                    mNotificationArrayList.clear();
                                    // Only a response of "1", in any letter case, is taken as
                                    // success; for example "1" with three alerts fills three rows.
                                    if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                        if (model.getData()!=null && model.getData().getDataListAlert() != null) {
                                            mNotificationArrayList.addAll(model.getData().getDataListAlert());
                                        }
                                        mAdapter.notifyDataSetChanged();

                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // tabLayout is a static field of the activity and is checked for
                                // null before use; with three alerts the first tab reads "Alert
                                // (3)".
                                if (NotificationListActivity.tabLayout !=null){

                                    NotificationListActivity.tabLayout.getTabAt(0).setText("Alert ("+mNotificationArrayList.size()+")");
                                }

                                // An empty list hides the RecyclerView and shows the no-data text
                                // in its place.
                                if (mNotificationArrayList.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mTxtNoData.setVisibility(View.GONE);
                                } else {
                                    mTxtNoData.setText(R.string.no_data_available);
                                    mRecyclerView.setVisibility(View.GONE);
                                    mTxtNoData.setVisibility(View.VISIBLE);
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<NotificationListModel> call, Throwable t) {
                                // On failure only the progress bar is hidden; the list, tab text
                                // and view visibility stay as they were.
                                mProgressbar.setVisibility(View.GONE);
                            }
                        });
            } else
                Common.showToast(getActivity(), getString(R.string.msg_connection));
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
            if (mReceiverFilter != null) {
                // Registers on every resume for the alert-count action named in the string
                // resources.
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_NotificationCount_Alert)));

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Releases the receiver when the fragment is destroyed.
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }



    /**
     * Acts on the alert broadcast only when online: it empties the list, redraws, reloads, and
     * then unregisters itself, so a further broadcast is not received until onResume registers it
     * again. When offline it stays registered and does nothing.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (((BaseActivity) getActivity()).isOnline()) {
                    mNotificationArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getNotificationList();
                    if (mBroadcastManager != null)
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };
}

/*
 * Shows a searchable, single-column list of "repair by" entries fetched through Retrofit, with
 * swipe-to-refresh and a button that opens AddNewRepairByActivity. getRepairById is the one
 * loader, and five things trigger it: creation, a swipe refresh, the adapter reporting a deletion,
 * and a matching local broadcast. Its callback empties and refills mRefillHistoryArrayList, the
 * list the adapter holds, and then switches between the list and the no-record text. The broadcast
 * receiver is registered on every onResume, unregisters itself after it reloads, and is
 * unregistered again in onDestroy. Back navigation first calls HomePage when the screen was opened
 * with a non-empty IsFromNotification extra.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.RepairByListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonSpinnerListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairByListActivitiy extends BaseActivity {

    private RecyclerView mRecycleView;
    private TextView mBtnAddNew,mNoRecord;
    private LocalBroadcastManager mBroadCastManager;
    private ProgressBar mProgressbar ;
    private SwipeRefreshLayout mSwipeLayout;

    private GridLayoutManager mGridLayoutManager;
    private RepairByListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is always cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<CommonSpinnerListModel.DataList> mRefillHistoryArrayList = new ArrayList<>();
    static final String tag = "RepairByListActivitiy";

    /**
     * Both fields start as empty strings and the extras are read with "" defaults, so later checks
     * see an empty string rather than null when an extra is absent.
     */
    private String mIsFromNotification = "",mTitle="";

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView( R.layout.inquiry_list_layout);
        MyApplication.mActivityList.add( this);
        // Both checks are needed because a launch without extras gives a null bundle; in that case
        // the defaults above stay.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString( "IsFromNotification", "");
            mTitle =  getIntent().getExtras().getString( "HTitle", "");
        }

        // init must run first because getRepairById uses mProgressbar, mAdapter, mSwipeLayout and
        // mRecycleView, which init assigns.
        init();
        getRepairById();
    }


    private void init() {
        try{
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled( true);
                getSupportActionBar().setDisplayHomeAsUpEnabled( true);
                // A null or empty HTitle extra falls back to the fixed title, and the title is
                // only set when an action bar exists.
                if (mTitle == null || mTitle.isEmpty()) {
                    setTitle("Vehicle Repair By List");
                }else{
                    setTitle(mTitle);
                }
            }
            mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            // The layout is shared with an inquiry list, so its header row is hidden here.
            findViewById(R.id.llHeader).setVisibility(View.GONE);;
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a plain vertical list.
            mGridLayoutManager = new GridLayoutManager( this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new RepairByListAdapter( this, mRefillHistoryArrayList);
            mRecycleView.setAdapter( mAdapter);

            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Repair By");
            mBtnAddNew.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    // The add screen opens only when isOnline() is true; otherwise only a toast
                    // appears.
                    if (isOnline()) {
                        Intent intent = new Intent(RepairByListActivitiy.this, AddNewRepairByActivity.class);
                        startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(RepairByListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });


            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getRepairById();
                        } else {
                            // When offline, getRepairById is not called, so the refresh spinner
                            // must be stopped here; when online, the response or failure callback
                            // stops it.
                            noNetworkActivity(RepairByListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The adapter calls back with true after a deletion, which reloads the whole list from
            // the server; false leaves the list as it is.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isVisible) {
                    if(isVisible){
                        getRepairById();
                    }
                }
            });
        }catch (Exception e){
            Common.showLog("RepairByListActivitiyinit()",e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate( R.menu.request_list_menu, menu);
         // The search view comes from the request_list_menu item action_search, and text changes
         // drive the filtering.
         SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem( R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit( String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange( String s) {
                // Each keystroke, including clearing the text, passes the current query to the
                // adapter's Filter; submitting returns false, so the search view keeps its default
                // handling.
                mAdapter.getFilter().filter(s);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed so the notification check there also
            // applies.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        }catch (Exception e){
            Common.writelog("RepairByListActivitiy","onOptionsItemSelected() 589: Error: "+ e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the list for getUserId_2(), showing the progress bar until the callback runs. When
     * offline it only shows a toast and leaves the progress bar and spinner untouched.
     */
    private void getRepairById(){
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonSpinnerListModel> call = callRetrofitServices().GetRepairBy(getUserId_2());
                call.enqueue(new Callback<CommonSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<CommonSpinnerListModel> call, Response<CommonSpinnerListModel> response) {
                        try {
                            CommonSpinnerListModel mModel = response.body();
                            // The list is cleared for every response, not only successful ones. So
                            // a body that is null, or whose response is not "1", ends with an
                            // empty list and the no-record text shown.
                            mRefillHistoryArrayList.clear();
                            // Only a response field equal to "1", ignoring case, counts as
                            // success; for example, a "1" response with three entries shows three
                            // rows.
                            if (mModel != null && mModel.getResponse() != null  &&  !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                if (mModel.getData() != null && mModel.getData().getDataList() != null) {
                                    mRefillHistoryArrayList.addAll(mModel.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            if (mRefillHistoryArrayList.size() > 0) {
                                mRecycleView.setVisibility(View.VISIBLE);
                                mNoRecord.setVisibility(View.GONE);
                            }else{
                                // The server message is rendered as HTML into the no-record text;
                                // when there is no message, the text keeps whatever it last
                                // showed.
                                if (mModel != null && mModel.getMessage() != null &&  !mModel.getMessage().isEmpty() ) {
                                    mNoRecord.setText(Html.fromHtml(mModel.getMessage()));
                                }
                                mRecycleView.setVisibility(View.GONE);
                                mNoRecord.setVisibility(View.VISIBLE);
                            }
                            mProgressbar.setVisibility(View.GONE);
                            mSwipeLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Clears the loading indicators and logs the failure message.
                    @Override
                    public void onFailure(Call<CommonSpinnerListModel> call, Throwable t) {
                        // On a network failure the current list and visibility stay unchanged.
                        // Only the progress bar and the refresh spinner are hidden.
                        mProgressbar.setVisibility(View.GONE);
                        mSwipeLayout.setRefreshing(false);
                        Common.writelog("getRepairById 421 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        }catch (Exception e){
            Common.writelog("getRepairById 428 :", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // HomePage is called before super.onBackPressed, so the home screen is started before this
        // activity finishes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage( this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver listens only for the action named by the
            // broadcast_Add_Update_Vehicle_Repair_By string resource, and it is registered again
            // on every resume.
            if (mReceiverFilter != null) {
                mBroadCastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString( R.string.broadcast_Add_Update_Vehicle_Repair_By)));
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * On a matching broadcast while online, it empties the visible list at once, starts a reload
     * and then unregisters itself. It therefore handles one broadcast per resume. While offline
     * the broadcast is ignored and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mRefillHistoryArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getRepairById();
                    if (mBroadCastManager != null) {
                        mBroadCastManager.
                                unregisterReceiver(mReceiverFilter);
                    }
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiverFilter is assigned once at construction and never reassigned, so this check
        // always passes.
        if (mReceiverFilter != null) {
            mBroadCastManager.
                    unregisterReceiver(mReceiverFilter);
        }
    }
}

/*
 * Shows the shifts assigned to one machine in a single-column list that can be searched, refreshed
 * by swiping and extended with new shifts. onCreate reads the intent extras first, then init wires
 * up the views, the add button, swipe refresh, the adapter's delete callback and a broadcast
 * receiver, and starts the first load. getShiftList is the one loader: it sends a Retrofit request
 * with the machine and unit ids, refills mShiftArrayList (the list handed to the adapter), and
 * switches between the list, the empty message and the record count. Swipe, delete and the
 * shift-update broadcast each call getShiftList again. onResume registers the receiver.
 */
package com.ant.jashpackaging.activity.hr;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.MachineShiftAssignListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.MachineMasterListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to show the shifts assigned to a machine
 */
public class MachineShiftAssignListActivitiy extends BaseActivity {
    // Logcat tag
    static final String tag = "MachineShiftAssignListActivitiy";
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecycleView;
    private MachineShiftAssignListAdapter mAdapter;
    private ProgressBar mProgressbar;
    private TextView mBtnAddNew;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mNoRecord, txtMachineName, txtUnitName;
    private TextView mTxtRecordCount;
    /**
     * Passed to the adapter at creation; getShiftList clears it and refills it on each response.
     */
    private ArrayList<MachineMasterListModel.DataList> mShiftArrayList = new ArrayList<>();
    private BroadcastReceiver mRecevier;
    /**
     * Non-empty means back navigation also opens the home page.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";

    private String mSelectedUnit = "";
    /**
     * Sent as the unit id when the passed machine record has no unit id.
     */
    private String mSelectedUnitId = "0";
    private MachineMasterListModel.DataList mDataDetail;
    /**
     * Stays empty when the passed machine record has no id; it is still sent to the server as the
     * machine id.
     */
    private String mMachineId = "";

    /**
     * called when the activity is starting/created/loading
     *
     * @param savedInstanceState bandle object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        MyApplication.mActivityList.add(this);

        // Extras are read before init because init needs mTitle and mDataDetail to set the title,
        // header text and request ids.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");

            try {
                // A failed cast is only logged, so mDataDetail stays null and the ids keep their
                // defaults "0" and "".
                mDataDetail = (MachineMasterListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            }catch (Exception ex){
                Common.printStackTrace(ex);
            }
        }

        init();
    }

    /**
     * Initialize object here
     */
    private void init() {
        // All setup runs inside one try, so an exception skips every later step, including the
        // first load, and is only logged.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A null or empty HTitle extra falls back to the fixed title.
                if(mTitle != null && !mTitle.isEmpty()){
                    setTitle(mTitle);
                }else {
                    setTitle("Assign Shift List");
                }
            }

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            // set grid layout by default
            mGridLayoutManager = new GridLayoutManager(MachineShiftAssignListActivitiy.this, 1);
            // A span count of 1 makes the grid a single vertical column.
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // Set adapter on list
            mAdapter = new MachineShiftAssignListAdapter(MachineShiftAssignListActivitiy.this, mShiftArrayList);
            mRecycleView.setAdapter(mAdapter);

            mTxtRecordCount = (TextView) findViewById(R.id.txtRecordCount);
            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Assign New Shift");

            // The unit picker is hidden because the unit comes from the machine record; the shift
            // header with machine and unit names is shown instead.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.GONE);

            findViewById(R.id.llShiftHeader).setVisibility(View.VISIBLE);
            txtMachineName = findViewById(R.id.txtMachineName);
            txtUnitName = findViewById(R.id.txtUnitName);

            if(mDataDetail != null){
                // Each id is copied only when non-empty, so blank values keep the defaults sent to
                // the server.
                if(mDataDetail.getUnitId() != null && !mDataDetail.getUnitId().isEmpty()){
                    mSelectedUnitId = mDataDetail.getUnitId();
                }

                if(mDataDetail.getId() != null && !mDataDetail.getId().isEmpty()){
                    mMachineId = mDataDetail.getId();
                }

                // For example, name "M1" with type "Cutter" gives "Machine Name : M1 (Cutter)",
                // and without a type just "Machine Name : M1". An empty name leaves the view's
                // text unchanged.
                if(mDataDetail.getName() != null && !mDataDetail.getName().isEmpty()){
                    if(mDataDetail.getMachineType() != null && !mDataDetail.getMachineType().isEmpty()){
                        txtMachineName.setText("Machine Name : " + mDataDetail.getName() + " (" + mDataDetail.getMachineType() + ")");
                    }else {
                        txtMachineName.setText("Machine Name : " + mDataDetail.getName());
                    }
                }

                if(mDataDetail.getUnitName() != null && !mDataDetail.getUnitName().isEmpty()){
                    txtUnitName.setText("Unit Name : " + mDataDetail.getUnitName());
                }
            }


            // Assign a new shift to this machine
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new-shift screen gets the same unit and machine ids that this list uses
                    // for its query.
                    if (isOnline()) {
                        Intent mIntent = new Intent(mContext, AssignNewMachineShiftActivity.class);
                        mIntent.putExtra("UnitId", mSelectedUnitId);
                        mIntent.putExtra("MachineId", mMachineId);
                        mContext.startActivity(mIntent);
                        onClickAnimation();
                    } else {
                        Common.showToast(MachineShiftAssignListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            //is used to set on swipe refrsh listnear
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getShiftList();
                        } else {
                            // Offline, getShiftList is not reached, so the refresh spinner has to
                            // be stopped here.
                            noNetworkActivity(MachineShiftAssignListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);

                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // Reload the list after an item is deleted
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean mFlag) {
                    // Reloads only when the adapter reports true.
                    if (mFlag) {
                        getShiftList();
                    }
                }
            });

            // Reload the list when the shift master is updated
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context mContext, Intent mIntent) {
                    try {
                        if (isOnline()) {
                            // Clearing and notifying before the fetch removes stale rows while the
                            // request runs. Broadcasts received offline are ignored, and the
                            // current list stays.
                            mShiftArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getShiftList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // First load, run once the adapter and listeners are in place.
            getShiftList();
        } catch (Exception e) {
            Common.showLog("MachineShiftAssignListActivitiyinit()", e.getMessage());
        }
    }

    // create option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        // The search field is the action view of the search menu item.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu
                .findItem(R.id.action_search));
        // Setting search listner
        searchView
                .setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit handling to the SearchView; filtering
                        // already happens on each text change.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        // Each keystroke re-filters the adapter's rows; returning true marks the
                        // change as handled.
                        mAdapter.getFilter().filter(query);
                        return true;
                    }

                });

        return true;
    }

    //is used to select option menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The up arrow goes through onBackPressed so the notification case also opens the home
            // page; the item is still passed on to super.
            if (id == android.R.id.home) {
                onBackPressed();
            }


        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * get machine shift list
     */
    private void getShiftList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // User id, machine id and unit id come from this screen; the last two arguments
                // are fixed values passed as they are.
                Call<MachineMasterListModel> mCall = callRetrofitServices().GetMachineMasterList(getUserId_2(),
                        mMachineId,
                        mSelectedUnitId,"0","2");
                // The request runs asynchronously; Retrofit on Android delivers these callbacks on
                // the main thread, so they can touch views directly.
                mCall.enqueue(new Callback<MachineMasterListModel>() {
                    @Override
                    public void onResponse(Call<MachineMasterListModel> call, Response<MachineMasterListModel> response) {
                        MachineMasterListModel mResponse = response.body();
                        try {
                            //Getting response from server
                            mShiftArrayList.clear();
                            // Only a Response value equal to "1", ignoring case, counts as
                            // success; only then are rows added and the adapter notified.
                            if (mResponse != null && mResponse.getResponse() != null &&
                                    !mResponse.getResponse().isEmpty() && mResponse.getResponse().equalsIgnoreCase("1")) {

                                if(mResponse.getData() != null && mResponse.getData().getMachineShiftList() != null){
                                    mShiftArrayList.addAll(mResponse.getData().getMachineShiftList());
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // For example, 3 rows show the list and "Total Count : 3". With 0 rows the
                        // list is hidden, the count is blanked and the no-record view is shown.
                        if (mShiftArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mShiftArrayList.size());
                        } else {
                            // The server message is rendered as HTML when present; otherwise the
                            // no-record view keeps its earlier text.
                            if(mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty()){
                                mNoRecord.setText(Html.fromHtml(mResponse.getMessage()));
                            }

                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }

                        // Hidden on every response, whether or not it succeeded.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<MachineMasterListModel> call, Throwable t) {
                        //Failure webservice calling
                        mProgressbar.setVisibility(View.GONE);
                        // On failure the current rows are left as they are.
                        webServicesNotWorkingActivity(MachineShiftAssignListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(MachineShiftAssignListActivitiy.this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs as soon as the request is queued, not when it returns, so the swipe
            // spinner stops at once and the progress bar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // From a notification the home page is opened first; the activity then finishes in both
        // cases.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    /* Registers the receiver for shift master updates */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // Filters on the shift-master update action named in resources, the same action
            // onReceive reacts to by reloading.
            IntentFilter intent = new IntentFilter(getString(R.string.broadcast_Shift_master_Update));
            // The receiver is registered once and kept while paused; onDestroy unregisters it.
            registerReceiverOnce(mRecevier, intent);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

/*
 * Shows the machines of one unit in a searchable list that can be refreshed by swiping, with a day
 * and night HR summary above it. On creation, init wires the views and listeners and then calls
 * getUnitLocation, whose response fills the unit spinner and starts the first getMachineMasterList
 * for the chosen unit. After that, a spinner change, a swipe refresh, a successful delete and the
 * update broadcast each call getMachineMasterList again. The loaded rows live in
 * mMachineArrayList, which each list response clears and refills before a new adapter is set over
 * it. onResume fetches the summary on every return to the screen and registers the update
 * receiver.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.MachineMasterListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.MachineMasterListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineMasterListActivitiy extends BaseActivity {
    /**
     * Rows shown by the list. Every adapter in this class is built over this same list instance,
     * so clearing or refilling it changes what the current adapter displays.
     */
    private ArrayList<MachineMasterListModel.DataList> mMachineArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private GridLayoutManager mGridLayoutManager;
    private ProgressBar mProgressbar;
    private TextView mBtnAddNew;
    private TextView mTxtRecordCount;
    /**
     * Non-empty when the screen was opened from a notification. onBackPressed then opens the home
     * page before this screen closes.
     */
    private String mIsFromNotification = "";
    private BroadcastReceiver mRecevier;
    private String mTitle = "";
    private MachineMasterListAdapter mAdapter;

    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    /**
     * Kept parallel with mSpnUnitIdArray: index i of both lists describes the same unit, so one
     * spinner position gives both the name and the id.
     */
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;
    private Spinner mSpnSourceLocation;

    /**
     * Spinner position last acted on. The listener reloads only when a new position differs from
     * it, so the callback the spinner fires for the already selected position 0 sends no request.
     */
    private int selectedIndex = 0;
    /**
     * Position chosen after the unit list loads; nothing here changes it from 0, so the first unit
     * is the default.
     */
    private int mUnitSelection = 0;
    private String mSelectedUnit = "";
    /**
     * Unit id sent with the list request and passed to the adapter and the add screen. It stays
     * "0" until the unit list loads, and becomes "0" again through the fallback entry when the
     * server returns no units.
     */
    private String mSelectedUnitId = "0";

    static final String tag = "MachineMasterListActivitiy";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        // Adds this activity to the application's shared activity list.
        MyApplication.mActivityList.add(this);
        // Both extras default to empty strings when absent, so the title falls back to the fixed
        // text and back navigation skips the home page.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Machine Master List");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            //Grid view Adapter==============start
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The first adapter gets the initial unit id "0" and an empty list; each successful
            // load replaces it.
            mAdapter = new MachineMasterListAdapter(this, mMachineArrayList, mSelectedUnitId);
            mRecycleView.setAdapter(mAdapter);
            //Grid view Adapter==============end
            /*******************Initialize TextViews*********************/
            mTxtRecordCount = (TextView) findViewById(R.id.txtRecordCount);
            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Machine");

            mSpnSourceLocation = (Spinner) findViewById(R.id.spnSourceLocation);
            // Shows the layout's unit selection row so the spinner is visible on this screen.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.VISIBLE);
            // getView styles only the closed spinner's text; dropdown rows come from
            // getDropDownView, which is not overridden, so they keep the item layout's own look.
            mUnitAdapter = new ArrayAdapter<String>(MachineMasterListActivitiy.this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(MachineMasterListActivitiy.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Example: units A, B, C; choosing B gives position 1, which differs from 0,
                    // so the index, name and id become B's and a reload starts; choosing B again
                    // does nothing.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        getMachineMasterList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewMachineActivity.class);
                        // The add screen receives the current unit id, so a new machine is created
                        // for the unit being viewed.
                        intent.putExtra("UnitId", mSelectedUnitId);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(MachineMasterListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getMachineMasterList();
                        } else {
                            // getMachineMasterList is not called on this path, so its finally
                            // block never runs and the refresh spinner has to be stopped here.
                            noNetworkActivity(MachineMasterListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean mStatus) {
                    // Reloads only when the adapter reports a successful delete; a false status
                    // leaves the list unchanged.
                    if (mStatus) {
                        getMachineMasterList();
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // Clearing and notifying first empties the screen at once, before the
                            // reload's response arrives; offline, the broadcast is ignored.
                            mMachineArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getMachineMasterList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
            // Units must load first: their response sets mSelectedUnitId and then starts the first
            // machine load.
            getUnitLocation();

        } catch (Exception ex) {
            Common.showLog("MachineMasterListActivitiyinit()", ex.getMessage());
        }
    }

    /**
     * Fetches the HR summary and fills the day and night counts and the salary total. It runs on
     * every onResume, so the block refreshes each time the screen comes back into view.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llHrSummaryView);
            TextView txtDayTotal = findViewById(R.id.txtDayTotal);
            TextView txtDayPresent = findViewById(R.id.txtDayPresent);
            TextView txtDayLeave = findViewById(R.id.txtDayLeave);
            TextView txtDayAbsent = findViewById(R.id.txtDayAbsent);
            TextView txtDayUnrecorded = findViewById(R.id.txtDayUnrecorded);
            TextView txtNeightTotal = findViewById(R.id.txtNeightTotal);
            TextView txtNeightPresent = findViewById(R.id.txtNeightPresent);
            TextView txtNeightLeave = findViewById(R.id.txtNeightLeave);
            TextView txtNeightAbsent = findViewById(R.id.txtNeightAbsent);
            TextView txtNeightUnrecorded = findViewById(R.id.txtNeightUnrecorded);
            TextView txtTotalSalaryExpense = findViewById(R.id.txtTotalSalaryExpense);

            try {
                if (isOnline()) {
                    // The request uses fixed "0" and empty arguments and does not depend on the
                    // selected unit.
                    callRetrofitServices().GetHrSummary(getUserId_2(), "0", "").enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                            try {
                                HrSummaryModel mModel = response.body();
                                if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {

                                    // The salary total is shown only when the server sends a
                                    // non-empty value and hidden otherwise, so a stale total does
                                    // not remain visible.
                                    if (mModel.getData() != null && mModel.getData().getTotalPayableSalary() != null && !mModel.getData().getTotalPayableSalary().isEmpty()) {
                                        txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                        txtTotalSalaryExpense.setText(mModel.getData().getTotalPayableSalary());
                                    } else {
                                        txtTotalSalaryExpense.setVisibility(View.GONE);
                                    }

                                    if (mModel.getData() != null && mModel.getData().getDataList().size() > 0) {

                                        // Only the first data row is read. A null or blank value
                                        // leaves the matching view with whatever text it already
                                        // had.
                                        if (mModel.getData().getDataList().get(0).getDayTotal() != null && !mModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                            txtDayTotal.setText(mModel.getData().getDataList().get(0).getDayTotal());
                                        }
                                        if (mModel.getData().getDataList().get(0).getDayPesent() != null && !mModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                            txtDayPresent.setText(mModel.getData().getDataList().get(0).getDayPesent());
                                        }
                                        if (mModel.getData().getDataList().get(0).getDayLeave() != null && !mModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                            txtDayLeave.setText(mModel.getData().getDataList().get(0).getDayLeave());
                                        }
                                        if (mModel.getData().getDataList().get(0).getDayAbsent() != null && !mModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                            txtDayAbsent.setText(mModel.getData().getDataList().get(0).getDayAbsent());
                                        }
                                        if (mModel.getData().getDataList().get(0).getDayUnrecorded() != null && !mModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                            txtDayUnrecorded.setText(mModel.getData().getDataList().get(0).getDayUnrecorded());
                                        }

                                        if (mModel.getData().getDataList().get(0).getNightTotal() != null && !mModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                            txtNeightTotal.setText(mModel.getData().getDataList().get(0).getNightTotal());
                                        }
                                        if (mModel.getData().getDataList().get(0).getNightPesent() != null && !mModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                            txtNeightPresent.setText(mModel.getData().getDataList().get(0).getNightPesent());
                                        }
                                        if (mModel.getData().getDataList().get(0).getNightLeave() != null && !mModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                            txtNeightLeave.setText(mModel.getData().getDataList().get(0).getNightLeave());
                                        }
                                        if (mModel.getData().getDataList().get(0).getNightAbsent() != null && !mModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                            txtNeightAbsent.setText(mModel.getData().getDataList().get(0).getNightAbsent());
                                        }
                                        if (mModel.getData().getDataList().get(0).getNightUnrecorded() != null && !mModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                            txtNeightUnrecorded.setText(mModel.getData().getDataList().get(0).getNightUnrecorded());
                                        }

                                        // The summary block becomes visible only once a data row
                                        // is present; with no rows it keeps its earlier
                                        // visibility.
                                        llSummaryView.setVisibility(View.VISIBLE);


                                    }
                                }

                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed summary call does nothing, so the block keeps its previous
                        // state.
                        @Override
                        public void onFailure(Call<HrSummaryModel> call, Throwable t) {

                        }
                    });
                }


            } catch (Exception e) {
                Common.printStackTrace(e);
            }


        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /*<======================================Menu Option Start======================>*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        // The search box filters the visible rows locally without a new request.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Uses whichever adapter mAdapter holds at the moment of typing, which after a
                // load is the newest one.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The home arrow goes back through onBackPressed, so the notification check there also
            // applies; the call still falls through to super.
            if (item.getItemId() == android.R.id.home) {

                onBackPressed();
            }

        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the units for the user into the spinner and then always starts a machine load,
     * including after a caught error. A network failure opens the service error screen instead,
     * and when offline only a toast is shown.
     */
    private void getUnitLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        SourceLocationListModel mModel;
                        try {
                            mModel = response.body();
                            // All three lists are cleared together so names, ids and units stay
                            // aligned by index.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                mUnitArrayList.addAll(mModel.getData().getDataList());
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // Selecting position 0 matches selectedIndex, so the spinner
                                // listener sends no request; the call after the try does the first
                                // load.
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // If the server reports success with an empty unit list, get(0)
                                // throws, the catch logs it, and the load still runs with the
                                // previous id.
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);
                            } else {
                                // Fallback entry so the spinner is never empty; its id "0" becomes
                                // what the list request sends when this entry is selected.
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        mProgressbar.setVisibility(View.GONE);
                        // Runs after both branches and after a caught error, so the list always
                        // loads once the unit response arrives.
                        getMachineMasterList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(MachineMasterListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Requests the machines of mSelectedUnitId, refills mMachineArrayList, and switches between
     * the list and the empty message. It is the single reload path for the spinner, swipe, delete
     * and broadcast triggers.
     */
    private void getMachineMasterList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Only the unit id varies; the other arguments are fixed "0" values.
                callRetrofitServices().GetMachineMasterList(getUserId_2(), "0", mSelectedUnitId, "0", "0").enqueue(new Callback<MachineMasterListModel>() {
                    @Override
                    public void onResponse(Call<MachineMasterListModel> call,
                                           Response<MachineMasterListModel> response) {
                        MachineMasterListModel mModel = response.body();
                        try {
                            // Cleared on every response, including ones whose status is not "1",
                            // so rows from an earlier load do not survive a failed reload.
                            mMachineArrayList.clear();
                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty()) {
                                if (mModel.getResponse().equalsIgnoreCase("1")) {
                                    if (mModel.getData() != null && mModel.getData().getDataList() != null) {
                                        mMachineArrayList.addAll(mModel.getData().getDataList());
                                    }
                                    // A new adapter is built on each success so it carries the
                                    // current mSelectedUnitId, which the constructor takes as a
                                    // value.
                                    mAdapter = new MachineMasterListAdapter(MachineMasterListActivitiy.this, mMachineArrayList, mSelectedUnitId);
                                    mRecycleView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);

                        }
                        // Example: three machines returned gives "Total Count : 3"; zero machines
                        // hides the list, shows the empty message and blanks the count.
                        if (mMachineArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mMachineArrayList.size());

                        } else {
                            // The server message may contain HTML markup, so it is rendered with
                            // Html.fromHtml; with no message, the empty view keeps its previous
                            // text.
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(mModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<MachineMasterListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(MachineMasterListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // enqueue returns at once, so this stops the swipe spinner as soon as the request is
            // sent, not when it completes; the progress bar shows the wait instead.
            mSwipeLayout.setRefreshing(false);

        }

    }

    @Override
    public void onBackPressed() {
        // A screen opened from a notification first opens the home page, so going back does not
        // leave the app.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        // finish is called after super so the activity closes even if the base handling does not
        // close it.
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Runs on every resume, so the summary is fetched again each time the screen returns
            // to the foreground.
            initSummary();
            // The receiver reloads the list whenever this broadcast action is sent. It is
            // registered once and kept while paused; onDestroy unregisters it.
            IntentFilter mFilter1 = new IntentFilter(getString(R.string.broadcast_Machine_master_Update));
            registerReceiverOnce(mRecevier, mFilter1);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }
}

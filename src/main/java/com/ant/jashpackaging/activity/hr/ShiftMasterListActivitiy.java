/*
 * Shows a list of shifts for one unit, which the user picks from a spinner, along with an HR
 * day/night summary panel. Creating the activity sets up the views and requests the unit list. The
 * unit list's callback fills the spinner and then loads shifts for the chosen unit. Shifts are
 * loaded again when the spinner changes, on swipe-to-refresh, after the adapter reports a delete,
 * and when the shift-master update broadcast arrives. The summary panel is fetched on its own
 * request each time the activity resumes. Every network result is written into fields shared with
 * the adapters, and the views are refreshed from those fields.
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
import com.ant.jashpackaging.adapter.ShiftMasterListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.ShiftListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that loads shifts for the selected unit and refreshes them from several triggers; errors
 * are caught and logged rather than shown, except for connection toasts and the web-service
 * failure screen.
 */
public class ShiftMasterListActivitiy extends BaseActivity {
	/**
	 * Log tag passed to Common.writelog from the refresh and menu handlers.
	 */
	static final String tag = "ShiftMasterListActivitiy";

    /**
     * Backing list handed to ShiftMasterListAdapter; getShiftList clears and refills it in place,
     * so the adapter must be notified after each change.
     */
    private ArrayList<ShiftListModel.DataList> mShiftArrayList = new ArrayList<>();
    private RecyclerView mRecycleView;
    private ShiftMasterListAdapter mAdapter;

    private SwipeRefreshLayout mSwipeLayout;
    private GridLayoutManager mGridLayoutManager;
    /**
     * mTxtRecordCount shows "Total Count : n" when shifts exist and is blanked otherwise;
     * mBtnAddNew is relabelled for shifts in init.
     */
    private TextView mNoRecord, mBtnAddNew, mTxtRecordCount;
    /**
     * Both come from the launching intent's extras; a non-empty mIsFromNotification makes back
     * navigation call HomePage first.
     */
    private String mIsFromNotification = "", mTitle = "";
    private ProgressBar mProgressbar;
    private BroadcastReceiver mRecevier;

    /**
     * mSpnUnitNameArray and mSpnUnitIdArray are parallel: index i holds the name and id of the
     * same unit, so they must always be cleared and filled together.
     */
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private Spinner mSpnSourceLocation;
    private ArrayAdapter<String> mUnitAdapter;
    /**
     * selectedIndex is the spinner position last acted on, starting at 0, so position 0 never
     * triggers a reload through the listener; mUnitSelection is the position applied after the
     * unit list loads.
     */
    private int selectedIndex = 0, mUnitSelection = 0;
    private String mSelectedUnit = "";
    /**
     * Unit id sent with the shift request and to the add-shift screen; it stays "0" until a unit
     * list arrives or the fallback entry is used.
     */
    private String mSelectedUnitId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        MyApplication.mActivityList.add(this);

        // Both extras default to "" when absent, so the later isEmpty checks cover a missing key
        // as well as an empty value.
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
                    setTitle("Shift List");
                }
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = this.findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);

            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new ShiftMasterListAdapter(this, mShiftArrayList);
            mRecycleView.setAdapter(mAdapter);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            // The layout is shared, so the button text is set here for this screen.
            mBtnAddNew.setText("Add New Shift");

            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            // The unit selector row is made visible on this screen only.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.VISIBLE);

            // Overriding getView styles only the closed spinner's selected item with black 15sp
            // text; dropdown rows use ArrayAdapter's default getDropDownView.
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(ShiftMasterListActivitiy.this, android.R.color.black));
                    tv.setTextSize(15.0f);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);

            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skips reselecting the current position, so programmatic setSelection with an
                    // unchanged index does not send a second shift request.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        // Name and id are read at the same index because the two arrays are
                        // parallel.
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        getShiftList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The add screen receives the current unit id; if no unit has loaded yet, that id is
            // "0".
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewShiftActivity.class);
                        intent.putExtra("UnitId", mSelectedUnitId);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(ShiftMasterListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            // Offline refresh sends the user to the no-network screen and stops the spinner
            // itself, because getShiftList is not called on that path.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getShiftList();
                        } else {
                            noNetworkActivity(ShiftMasterListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The adapter reports a delete; the list is reloaded only when isDelete is true.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        getShiftList();
                    }
                }
            });

            // On a broadcast the list is emptied and redrawn before the reload, so stale rows are
            // not shown while the request is pending. When offline, nothing changes.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mShiftArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getShiftList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
            // Starts the load chain: getUnitLocation's response handler is what triggers the first
            // getShiftList.
            getUnitLocation();

        } catch (Exception e) {
            Common.showLog("ShiftMasterListActivitiyinit()", e.getMessage());
        }
    }


    /**
     * Fills the HR summary panel from GetHrSummary. Each count is overwritten only when the server
     * value is non-null and non-empty, so earlier text stays otherwise. When offline, no request
     * is made and the panel is left untouched.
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
                    // The same fixed second and third arguments are sent on every call; only the
                    // user id varies.
                    Call<HrSummaryModel> mCall = callRetrofitServices().GetHrSummary(getUserId_2(), "0", "");
                    mCall.enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                            try {
                                HrSummaryModel mHrSummaryModel = response.body();
                                // A response code of "1" is treated as success; any other code, or
                                // a null body, leaves the whole panel as it was.
                                if (mHrSummaryModel != null && mHrSummaryModel.getResponse() != null
                                        && !mHrSummaryModel.getResponse().isEmpty() &&
                                        mHrSummaryModel.getResponse().equalsIgnoreCase("1")) {

                                    // The salary text is hidden when the server sends none, rather
                                    // than keeping an older value.
                                    if (mHrSummaryModel.getData() != null && mHrSummaryModel.getData().getTotalPayableSalary() != null &&
                                            !mHrSummaryModel.getData().getTotalPayableSalary().isEmpty()) {
                                        txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                        txtTotalSalaryExpense.setText(mHrSummaryModel.getData().getTotalPayableSalary());
                                    } else {
                                        txtTotalSalaryExpense.setVisibility(View.GONE);
                                    }

                                    // Only the first row of the data list feeds the panel; further
                                    // rows are ignored.
                                    if (mHrSummaryModel.getData() != null && mHrSummaryModel.getData().getDataList().size() > 0) {
                                        if (mHrSummaryModel.getData().getDataList().get(0).getDayTotal() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                            txtDayTotal.setText(mHrSummaryModel.getData().getDataList().get(0).getDayTotal());
                                        }
                                        if (mHrSummaryModel.getData().getDataList().get(0).getDayPesent() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                            txtDayPresent.setText(mHrSummaryModel.getData().getDataList().get(0).getDayPesent());
                                        }
                                        if (mHrSummaryModel.getData().getDataList().get(0).getDayLeave() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                            txtDayLeave.setText(mHrSummaryModel.getData().getDataList().get(0).getDayLeave());
                                        }

                                        if (mHrSummaryModel.getData().getDataList().get(0).getDayAbsent() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                            txtDayAbsent.setText(mHrSummaryModel.getData().getDataList().get(0).getDayAbsent());
                                        }

                                        if (mHrSummaryModel.getData().getDataList().get(0).getDayUnrecorded() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                            txtDayUnrecorded.setText(mHrSummaryModel.getData().getDataList().get(0).getDayUnrecorded());
                                        }


                                        if (mHrSummaryModel.getData().getDataList().get(0).getNightTotal() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                            txtNeightTotal.setText(mHrSummaryModel.getData().getDataList().get(0).getNightTotal());
                                        }
                                        if (mHrSummaryModel.getData().getDataList().get(0).getNightPesent() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                            txtNeightPresent.setText(mHrSummaryModel.getData().getDataList().get(0).getNightPesent());
                                        }
                                        if (mHrSummaryModel.getData().getDataList().get(0).getNightLeave() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                            txtNeightLeave.setText(mHrSummaryModel.getData().getDataList().get(0).getNightLeave());
                                        }

                                        if (mHrSummaryModel.getData().getDataList().get(0).getNightAbsent() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                            txtNeightAbsent.setText(mHrSummaryModel.getData().getDataList().get(0).getNightAbsent());
                                        }
                                        if (mHrSummaryModel.getData().getDataList().get(0).getNightUnrecorded() != null &&
                                                !mHrSummaryModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                            txtNeightUnrecorded.setText(mHrSummaryModel.getData().getDataList().get(0).getNightUnrecorded());
                                        }
                                        // The panel becomes visible only after a successful
                                        // response with at least one row.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed summary request is silently ignored, leaving the panel in its
                        // previous state.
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

    /**
     * Inflates the search menu and wires its action view to the adapter's filter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters on every keystroke, so submitting adds nothing.
                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to SearchView's default behaviour.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed, so it follows the
            // notification-aware back logic.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the units for the current user into the spinner arrays, then always loads shifts once
     * any response arrives. onFailure only hides the progress bar, so in that case no shift
     * request follows.
     */
    private void getUnitLocation() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                String mUserId = getUserId_2();
                Call<SourceLocationListModel> call = callRetrofitServices().getFilterUnitList(mUserId);

                call.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel mSourceLocationModel = response.body();
                            // All three unit lists are cleared together so the parallel arrays
                            // stay aligned before they are refilled.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();

                            if (mSourceLocationModel != null && mSourceLocationModel.getResponse() != null &&
                                    !mSourceLocationModel.getResponse().isEmpty() &&
                                    mSourceLocationModel.getResponse().equalsIgnoreCase("1")) {

                                mUnitArrayList.addAll(mSourceLocationModel.getData().getDataList());

                                // For example, two units A (id 5) and B (id 9) give names [A, B]
                                // and ids [5, 9].
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // mUnitSelection and selectedIndex both start at 0, so this
                                // selection does not pass the listener's guard. The id is
                                // therefore set directly on the next lines.
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // With the example above and mUnitSelection 0, mSelectedUnitId
                                // becomes 5 and mSelectedUnit becomes A.
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);
                            } else {
                                // When there is no usable response, a single placeholder entry
                                // with id "0" keeps the spinner non-empty and the arrays aligned.
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs after success, placeholder, or a caught exception, so a shift
                        // request always follows a received response.
                        mProgressbar.setVisibility(View.GONE);
                        getShiftList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Requests shifts for mSelectedUnitId, replaces mShiftArrayList with the result, and switches
     * between the list and the no-record view.
     */
    private void getShiftList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // The unit id is the current spinner selection; the fixed "0" argument is sent
                // unchanged on every call.
                Call<ShiftListModel> mCall = callRetrofitServices().GetShiftList(getUserId_2(), "0", mSelectedUnitId);
                mCall.enqueue(new Callback<ShiftListModel>() {
                    @Override
                    public void onResponse(Call<ShiftListModel> call, Response<ShiftListModel> response) {
                        ShiftListModel mShiftListModel = response.body();
                        try {
                            // The list is emptied before the success check, so any non-success
                            // response leaves no rows.
                            mShiftArrayList.clear();
                            if (mShiftListModel != null && mShiftListModel.getResponse() != null &&
                                    !mShiftListModel.getResponse().isEmpty() &&
                                    mShiftListModel.getResponse().equalsIgnoreCase("1")) {

                                if (mShiftListModel.getData() != null &&
                                        mShiftListModel.getData().getDataList() != null) {
                                    // A success response with no data or data list keeps the list
                                    // empty, which leads to the no-record branch below.
                                    mShiftArrayList.addAll(mShiftListModel.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Visibility depends on the list size after the update. For example, 3
                        // rows show the list with "Total Count : 3"; 0 rows show the no-record
                        // text.
                        if (mShiftArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mShiftArrayList.size());
                        } else {
                            if (mShiftListModel != null && mShiftListModel.getMessage() != null
                                    && !mShiftListModel.getMessage().isEmpty()) {
                                // The server message can contain HTML markup, so it is rendered
                                // through Html.fromHtml. If no message is sent, the view keeps its
                                // previous text.
                                mNoRecord.setText(Html.fromHtml(mShiftListModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ShiftListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A transport failure opens the web-service error screen instead of
                        // showing the empty state.
                        webServicesNotWorkingActivity(ShiftMasterListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs once the request has been queued, refused offline, or failed to build, not when
            // the response arrives. So the swipe indicator stops on every path, including offline.
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * When opened from a notification, the home page is opened first. Then the normal back
     * handling and finish run in both cases.
     */
    @Override
    public void onBackPressed() {
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    /**
     * The summary is requested again on every resume, so counts are current after returning from
     * other screens.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            initSummary();
            // The action string comes from resources and must match the one used by the broadcast
            // sender for the receiver to fire.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Shift_master_Update));
            // The receiver is registered once with the shift-master update action and kept while
            // paused, so updates broadcast from the screens opened above refresh the list.
            registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


}

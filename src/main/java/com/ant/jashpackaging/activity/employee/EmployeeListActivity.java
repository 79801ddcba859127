/*
 * Shows a list of employees fetched from a remote service, filtered by a unit chosen in a spinner
 * and by two mutually exclusive blacklisted/resigned check boxes, with a daily HR summary panel
 * above it. Startup loads the unit list first, and its response always triggers the first employee
 * load, so the list is never requested before the spinner's parallel name/id lists are built.
 * Every later reload goes through getEmployeeList, which reads the shared fields mSelectedUnitId,
 * mIsBlackListed and mIsResign. It also reapplies the toolbar search text, and if mId holds an
 * employee id it scrolls to that row. A broadcast sent after an employee is added or updated sets
 * mId and triggers such a reload.
 */
package com.ant.jashpackaging.activity.employee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.EmployeeListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class EmployeeListActivity extends BaseActivity {

    private RecyclerView mEmployeeArrayListView;
    private EmployeeListAdapter mEmployeeArrayListAdapter;
    private TextView mTxtNoData, mTxtAddEmployee;
    private String mStrTitle = "";
    private SwipeRefreshLayout mSwipeLayout;
    private ProgressBar mProgressBar;
    private BroadcastReceiver mRecevier;
    /**
     * Backing list shared with the adapter: it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same instance.
     */
    private ArrayList<EmployeeListModel.DataList> mEmployeeArrayList = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;
    private Spinner mSpnSourceLocation;
    /**
     * Flags sent as strings to the service, "1" when the matching check box is ticked and "0"
     * otherwise; the click handlers keep at most one of them at "1".
     */
    private String mIsBlackListed = "0", mIsResign = "0";
    private CheckBox mChkBlackListed, mChkResign;

    /**
     * Full unit records, with a "Select Unit" placeholder at index 0 once loaded. The name and id
     * lists below are filled from it in the same order, so one spinner position indexes all three.
     */
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    /**
     * selectedIndex is the spinner position last acted on, starting at 0 so the placeholder
     * selection made after loading does not fire a second reload; mUnitSelection is the position
     * restored after the units load, and nothing here changes it from 0.
     */
    private int selectedIndex = 0, mUnitSelection = 0;
    /**
     * Unit id sent with each employee request; "0" is the placeholder's id and is also the value
     * used before any unit has loaded.
     */
    private String mSelectedUnit = "", mSelectedUnitId = "0";
    /**
     * Id of an employee to scroll to after the next reload; filled only from the add/update
     * broadcast and reset to empty by every other reload trigger and after the scroll is posted.
     */
    private String mId = "";
    /**
     * Row index found for mId, read by the posted scroll runnable and reset to 0 after it runs.
     */
    private int selectedPosition = 0;
    private TextView mTxtTotalRecord;
    /** The text in the toolbar search, applied again to each reloaded list. */
    private String mSearchText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the optional "HTitle" extra and stays empty when the intent has no
        // extras.
        setContentView(R.layout.activity_driver_list);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mStrTitle);
            }
            // Starts with no employee to scroll to; only a later broadcast sets one.
            mId = "";
            mTxtAddEmployee = findViewById(R.id.txtNewDriver);
            mTxtAddEmployee.setText("Add New Employee");
            mTxtNoData = findViewById(R.id.nodatatxt);

            mEmployeeArrayListView = findViewById(R.id.driverRecyclerList);
            mEmployeeArrayListView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is built over the shared mEmployeeArrayList, so later clear/addAll calls
            // only need a notify to show.
            mEmployeeArrayListAdapter = new EmployeeListAdapter(this, mEmployeeArrayList);
            mEmployeeArrayListView.setAdapter(mEmployeeArrayListAdapter);

            mProgressBar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);

            // The unit spinner row and the check box row are shown explicitly here, since this
            // screen needs both filters.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.VISIBLE);
            findViewById(R.id.llBlackList).setVisibility(View.VISIBLE);

            mTxtTotalRecord = findViewById(R.id.txtTotalRecord);
            mChkBlackListed = findViewById(R.id.chkBlackListed);
            mChkResign = findViewById(R.id.ChkResign);
            // Spinner adapter over mSpnUnitNameArray; because it wraps that same list,
            // getUnitLocation refreshes it with notifyDataSetChanged rather than by setting a new
            // adapter.
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {

                // Only the closed spinner view is styled, with black 15-size text and the base
                // activity's sRobotoRegular typeface; dropdown rows keep the layout's own look.
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(EmployeeListActivity.this, android.R.color.black));
                    // Set the Text size
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reselecting the current position does nothing. For example, after the units
                    // load, position 0 is already selectedIndex, so only a real change such as
                    // choosing position 2 reloads.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        // Any non-null, non-empty unit id clears the pending scroll target,
                        // because the new list may not contain that employee.
                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty()) {
                            mId = "";
                        }
                        getEmployeeList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mTxtAddEmployee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Intent intent = new Intent(EmployeeListActivity.this, AddNewEmployeeActivity.class);
                        // The new-employee screen gets the current unit id, "0" if none is chosen,
                        // and "0" for mIsEdit to open in add mode.
                        intent.putExtra("UnitId", mSelectedUnitId);
                        intent.putExtra("mIsEdit", "0");
                        startActivity(intent);
                        onClickAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe indicator is stopped at once because getEmployeeList shows
                            // its own progress bar.
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            mId = "";
                            getEmployeeList();
                        } else {
                            // Offline, the no-network screen is opened and the swipe indicator is
                            // stopped so it does not spin forever.
                            noNetworkActivity(EmployeeListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }

                    } catch (Exception ex) {
                        Common.writelog("AddNewDriverActivity", "InitListioner 91::" + ex.getMessage());
                    }
                }
            });

            // Receiver for the add/update broadcast registered in onResume; it reloads the list
            // and aims the scroll at the saved employee.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            try {
                                // A missing extras bundle throws here and is caught, leaving mId
                                // unchanged; the reload still goes ahead.
                                mId = intent.getExtras().getString("EmployeeIdSave", "");
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                            // The old rows are emptied and shown empty before the request, so
                            // stale data is not visible while the reload runs.
                            mEmployeeArrayList.clear();
                            mEmployeeArrayListAdapter.notifyDataSetChanged();
                            getEmployeeList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

            };

            // Ticking blacklisted forces resigned off, so the request never carries both flags as
            // "1"; unticking sends "0" for both unless resigned was already set.
            mChkBlackListed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked reports the new state;
                    // the setChecked calls restate that state.
                    if (mChkBlackListed.isChecked()) {
                        mIsBlackListed = "1";
                        mChkBlackListed.setChecked(true);
                        mIsResign = "0";
                        mChkResign.setChecked(false);
                    } else {
                        mIsBlackListed = "0";
                        mChkBlackListed.setChecked(false);
                    }
                    mId = "";
                    getEmployeeList();
                }
            });

            mChkResign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the blacklisted handler: ticking resigned clears blacklisted, and
                    // either change reloads from the top with no scroll target.
                    if (mChkResign.isChecked()) {
                        mIsResign = "1";
                        mChkResign.setChecked(true);
                        mIsBlackListed = "0";
                        mChkBlackListed.setChecked(false);
                    } else {
                        mIsResign = "0";
                        mChkResign.setChecked(false);
                    }
                    mId = "";
                    getEmployeeList();
                }
            });
            // The unit list is fetched last, after every listener and the receiver exist, and its
            // response starts the first employee load.
            getUnitLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on each onResume, so the HR summary panel is refetched whenever the screen returns to
     * the foreground.
     */
    private void initSummary() {
        try {

            final View llSummaryView = findViewById(R.id.llHrSummaryView);
            final TextView txtDayTotal = findViewById(R.id.txtDayTotal);
            final TextView txtDayPresent = findViewById(R.id.txtDayPresent);
            final TextView txtDayLeave = findViewById(R.id.txtDayLeave);
            final TextView txtDayAbsent = findViewById(R.id.txtDayAbsent);
            final TextView txtDayUnrecorded = findViewById(R.id.txtDayUnrecorded);

            final TextView txtNeightTotal = findViewById(R.id.txtNeightTotal);
            final TextView txtNeightPresent = findViewById(R.id.txtNeightPresent);
            final TextView txtNeightLeave = findViewById(R.id.txtNeightLeave);
            final TextView txtNeightAbsent = findViewById(R.id.txtNeightAbsent);
            final TextView txtNeightUnrecorded = findViewById(R.id.txtNeightUnrecorded);

            final TextView txtTotalSalaryExpense = findViewById(R.id.txtTotalSalaryExpense);


            try {
                if (isOnline()) {
                    // The summary is requested for the current user with fixed arguments "0" and
                    // "", so it does not follow the unit or check box filters.
                    Call<HrSummaryModel> call = callRetrofitServices().GetHrSummary(getUserId_2(), "0", "");
                    call.enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, retrofit2.Response<HrSummaryModel> response) {
                            try {
                                HrSummaryModel hrSummaryModel = response.body();
                                if (hrSummaryModel != null && hrSummaryModel.getResponse() != null && !hrSummaryModel.getResponse().isEmpty() && hrSummaryModel.getResponse().equalsIgnoreCase("1")) {

                                    // The salary line is hidden whenever the total is missing or
                                    // empty, so a value from an earlier resume does not linger.
                                    if (hrSummaryModel.getData() != null && hrSummaryModel.getData().getTotalPayableSalary() != null && !hrSummaryModel.getData().getTotalPayableSalary().isEmpty()) {
                                        txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                        txtTotalSalaryExpense.setText(hrSummaryModel.getData().getTotalPayableSalary());
                                    } else {
                                        txtTotalSalaryExpense.setVisibility(View.GONE);
                                    }

                                    // Only the first data row is read. Each count overwrites its
                                    // view only when non-empty, so an empty field keeps whatever
                                    // text the view already had.
                                    if (hrSummaryModel.getData() != null && hrSummaryModel.getData().getDataList().size() > 0) {
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayTotal() != null && !hrSummaryModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                            txtDayTotal.setText(hrSummaryModel.getData().getDataList().get(0).getDayTotal());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayPesent() != null && !hrSummaryModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                            txtDayPresent.setText(hrSummaryModel.getData().getDataList().get(0).getDayPesent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayLeave() != null && !hrSummaryModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                            txtDayLeave.setText(hrSummaryModel.getData().getDataList().get(0).getDayLeave());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayAbsent() != null && !hrSummaryModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                            txtDayAbsent.setText(hrSummaryModel.getData().getDataList().get(0).getDayAbsent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded() != null && !hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                            txtDayUnrecorded.setText(hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded());
                                        }

                                        if (hrSummaryModel.getData().getDataList().get(0).getNightTotal() != null && !hrSummaryModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                            txtNeightTotal.setText(hrSummaryModel.getData().getDataList().get(0).getNightTotal());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightPesent() != null && !hrSummaryModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                            txtNeightPresent.setText(hrSummaryModel.getData().getDataList().get(0).getNightPesent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightLeave() != null && !hrSummaryModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                            txtNeightLeave.setText(hrSummaryModel.getData().getDataList().get(0).getNightLeave());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightAbsent() != null && !hrSummaryModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                            txtNeightAbsent.setText(hrSummaryModel.getData().getDataList().get(0).getNightAbsent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded() != null && !hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                            txtNeightUnrecorded.setText(hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded());
                                        }

                                        // The panel becomes visible only after at least one
                                        // summary row arrives; a failed or empty response leaves
                                        // it in its current state.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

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

    private void getUnitLocation() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                Call<SourceLocationListModel> call = callRetrofitServices().getFilterUnitList(getUserId_2());
                call.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, retrofit2.Response<SourceLocationListModel> response) {

                        try {
                            SourceLocationListModel sourceLocationListModel = response.body();
                            // All three lists are cleared together before any rebuild, so they
                            // stay the same length in both branches below.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (sourceLocationListModel != null && sourceLocationListModel.getResponse() != null && !sourceLocationListModel.getResponse().isEmpty() && sourceLocationListModel.getResponse().equalsIgnoreCase("1")) {
                                // The placeholder "Select Unit" with id "0" is put first, so
                                // spinner position 0 means no unit and a server unit at list index
                                // i sits at position i.
                                SourceLocationListModel placeholderModel = new SourceLocationListModel();
                                SourceLocationListModel.DataList pojo = placeholderModel.new DataList();
                                pojo.setSourceLocationId("0");
                                pojo.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(pojo);
                                mUnitArrayList.addAll(sourceLocationListModel.getData().getDataList());
                                // Names and ids are copied in one loop so that position p in each
                                // list refers to the same unit; for example, position 1 holds the
                                // first server unit's name and id.
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // Restores mUnitSelection, which is 0 here, and the selected unit
                                // fields are set directly because the listener ignores a position
                                // equal to selectedIndex.
                                mSpnSourceLocation.setSelection(mUnitSelection);

                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);
                            } else {
                                // On a rejected response the spinner still gets the single
                                // placeholder, keeping the lists non-empty and the unit id at "0".
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Reached after both branches and after a caught exception, so a
                        // successful HTTP response always hides the progress bar and starts an
                        // employee load.
                        mProgressBar.setVisibility(View.GONE);
                        mId = "";
                        getEmployeeList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        // A failed unit request hides the progress bar but loads no employees; the
                        // user can still pull to refresh.
                        mProgressBar.setVisibility(View.GONE);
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
     * Public, so other code holding this activity can trigger a reload. Each call sends the
     * current unit id and both filter flags and replaces the list when the response arrives.
     */
    public void getEmployeeList() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                Call<EmployeeListModel> call = callRetrofitServices().getEmployeeListUnitWise(getUserId_2(), mSelectedUnitId, mIsBlackListed, mIsResign);
                call.enqueue(new Callback<EmployeeListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeListModel> call, retrofit2.Response<EmployeeListModel> response) {

                        try {
                            EmployeeListModel driverModel = response.body();
                            // An empty body leaves the previous rows on screen and returns before
                            // the scroll step.
                            if (driverModel == null) {
                                Common.showToast(EmployeeListActivity.this, "Please try again after sometime.");
                                mProgressBar.setVisibility(View.GONE);
                                return;
                            }
                            // The list is cleared before the response check, so both failure
                            // branches below end with no rows in the backing list.
                            mEmployeeArrayList.clear();
                            String message = driverModel.getResponse();
                            if (message != null && driverModel.getResponse().equalsIgnoreCase("1")) {
                                if (driverModel.getData().getDataList() != null && driverModel.getData().getDataList().size() > 0) {
                                    mEmployeeArrayList.addAll(driverModel.getData().getDataList());
                                    mEmployeeArrayListAdapter.notifyDataSetChanged();
                                    // The search text is reapplied after the new data is set, so a
                                    // query typed earlier still narrows the reloaded rows.
                                    mEmployeeArrayListAdapter.getFilter().filter(mSearchText);
                                    mEmployeeArrayListView.setVisibility(View.VISIBLE);
                                    mTxtNoData.setVisibility(View.GONE);
                                    // The count is the size of the full loaded list, not of the
                                    // rows left after the search filter.
                                    mTxtTotalRecord.setText("Total Record Count : " + mEmployeeArrayList.size());
                                } else {
                                    mEmployeeArrayListView.setVisibility(View.GONE);
                                    mTxtNoData.setVisibility(View.VISIBLE);
                                    mTxtTotalRecord.setText("");
                                }
                            } else {
                                mEmployeeArrayListView.setVisibility(View.GONE);
                                mTxtNoData.setVisibility(View.VISIBLE);
                                Common.showToast(EmployeeListActivity.this, driverModel.getMessage());
                                mTxtTotalRecord.setText("");
                            }

                            try {
                                // Runs only when a broadcast supplied an employee id; the match
                                // ignores case, and if several rows match, the last one's index is
                                // used.
                                if (mId != null && !mId.isEmpty()) {
                                    if (mEmployeeArrayList != null && mEmployeeArrayList.size() > 0) {
                                        for (int i = 0; i < mEmployeeArrayList.size(); i++) {
                                            try {
                                                if (mId.equalsIgnoreCase(mEmployeeArrayList.get(i).getId())) {
                                                    selectedPosition = i;
                                                    if (mEmployeeArrayListView != null) {
                                                        // The scroll is posted so it runs after the
                                                        // RecyclerView has laid out the new data; scrolling
                                                        // right away could target a position not yet laid
                                                        // out.
                                                        mEmployeeArrayListView.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (mEmployeeArrayListAdapter != null && mEmployeeArrayListAdapter.getItemCount() > 0) {
                                                                    mEmployeeArrayListView.smoothScrollToPosition(selectedPosition);
                                                                    // The target is cleared only after the scroll runs,
                                                                    // so the same employee is not scrolled to again on a
                                                                    // later reload.
                                                                    mId = "";
                                                                    selectedPosition = 0;
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Common.printStackTrace(e);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<EmployeeListModel> call, Throwable t) {
                        // A network or parse failure keeps the current rows and only reports the
                        // error.
                        Common.showToast(EmployeeListActivity.this, "Please try again after sometime.");
                        mProgressBar.setVisibility(View.GONE);
                        Common.writelog("getDriverList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getDriverList 223 :", e.getMessage());
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // Filtering happens on each keystroke; the typed text is also kept in mSearchText for
        // later reloads.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering is done by the adapter over its current data. The query is kept so
                // that each reload applies it again.
                mSearchText = s;
                mEmployeeArrayListAdapter.getFilter().filter(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, since
                // filtering is already live.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed so it runs the same finish and exit
            // animation as the back key.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog("DriverListActivity", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        initSummary();
        // The broadcast action name comes from a string resource, so the sender must use the same
        // resource string for the receiver to fire.
        IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Employee_Add_Update));
        // Registered on every resume through the base class helper, so the receiver is registered
        // again each time the screen returns.
        registerReceiverOnce(mRecevier, filter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling, and the closing animation is then
        // applied to the transition.
        finish();
        onBackClickAnimation();
    }
}

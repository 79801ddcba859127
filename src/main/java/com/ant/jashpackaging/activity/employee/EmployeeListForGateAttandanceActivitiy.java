/*
 * Shows one day's gate-pass attendance records for a chosen unit, fetched over Retrofit and
 * narrowed by an IN/OUT filter and a shift filter. onCreate reads the intent extras, then init
 * wires the views, three spinners, the date picker, an adapter delete callback and a broadcast
 * receiver. init fills the two fixed filter spinners and requests the unit list, and that response
 * triggers the first attendance load. Each later reload goes through getAttendanceList, which
 * reads the unit id, date text, filter id and shift id from fields the listeners share. The search
 * menu item filters the current adapter's rows locally without a new request.
 */
package com.ant.jashpackaging.activity.employee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.EmployeeListForGatePassAttendanceAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.LinearLayoutManagerWithSmoothScroller;
import com.ant.jashpackaging.fragment.datetime.DatePickerAttendanceFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.EmployeeListForGetAttendanceModel;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, the source of isOnline, callRetrofitServices, getUserId_2,
 * registerReceiverOnce, webServicesNotWorkingActivity and the sRobotoRegular typeface used below.
 * All listeners are anonymous classes, and the suppression keeps lambda-conversion warnings quiet.
 */
@SuppressWarnings("Convert2Lambda")
public class EmployeeListForGateAttandanceActivitiy extends BaseActivity {

    /**
     * Log tag passed to Common.writelog in onOptionsItemSelected.
     */
    static final String tag = "EmployeeListForGateAttandanceActivitiy";

    private ProgressBar mProgressbar;
    private RecyclerView mRecycleView;
    /**
     * mTxtStartDate holds the date as dd-MM-yyyy; the same text is shown on screen and sent as the
     * request date. mTxtRecordCount shows the row count after each load.
     */
    private TextView mNoRecord, mTxtStartDate, mBtnAddNew, mTxtRecordCount;
    /**
     * Row that opens the date picker; it only accepts clicks when mUserAccess is "1".
     */
    private View mLlStartDate;
    private EmployeeListForGatePassAttendanceAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManagerWithSmoothScroller mLinearLayoutManager;
    private SearchView searchView;
    private MenuItem searchViewItem;
    private RecyclerView.SmoothScroller smoothScroller;
    private DatePickerAttendanceFragment dtPickerFragment1;
    private BroadcastReceiver mRecevier;
    /**
     * The only list instance ever handed to the adapters; loads clear and refill it in place
     * rather than assigning a new list.
     */
    private ArrayList<EmployeeListForGetAttendanceModel.DataList> mAttendanceArrayList = new ArrayList<>();

    /**
     * mIsFromNotification, when non-empty, makes back navigate home first. mday and mMonth are
     * today's zero-padded day and month, set in init and reused as the picker's maximum date.
     */
    private String mIsFromNotification = "", mTitle = "", mday = "", mMonth = "", mday1 = "";

    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    /**
     * Parallel lists: the name at index i pairs with the id at index i. The spinner shows the
     * names and requests send the matching id.
     */
    private List<String> mSpnUnitNameArray = new ArrayList<>(), mSpnUnitIdArray = new ArrayList<>();
    private Spinner mSpnSourceLocation;
    /**
     * selectedIndex starts at 0, so a selection callback for position 0 is ignored and only a move
     * to another position reloads. mUnitSelection is the index applied once the unit list arrives.
     */
    private int selectedIndex = 0, mUnitSelection = 0;
    /**
     * mSelectedUnitId stays "0" until the unit list loads. mSelectedEmployeeId is set from the
     * broadcast extra and cleared before other reloads. mUserAccess "1" unlocks the date row and
     * is also passed to the adapter.
     */
    private String mSelectedUnit = "", mSelectedUnitId = "0", mSelectedEmployeeId = "", mUserAccess = "0";
    private ArrayAdapter<String> mUnitAdapter;

    /**
     * Same parallel name/id scheme as the unit lists, filled with fixed entries by setFilterData.
     */
    private List<String> mSpnFilterNameArray = new ArrayList<>(), mSpnFilterIdArray = new ArrayList<>();
    private int selectedFilterIndex = 0, mFilterSelection = 0;
    /**
     * Defaults to id "0", which setFilterData pairs with "All" at index 0.
     */
    private String mSelectedFilter = "", mSelectedFilterId = "0";
    private Spinner mSpnFilter;
    private ArrayAdapter<String> mFilterAdapter;

    /**
     * Fixed shift entries come from setShiftFilterData, in the order Day, Night, All.
     */
    private List<String> mSpnShiftFilterNameArray = new ArrayList<>(), mSpnShiftFilterIdArray = new ArrayList<>();
    private int selectedShiftFilterIndex = 0, mShiftFilterSelection = 0;
    /**
     * Defaults to "1" because setShiftFilterData puts Day, id "1", at index 0, which is the
     * initial selection.
     */
    private String mSelectedShiftFilter = "", mSelectedShiftFilterId = "1";
    private Spinner mSpnShiftFilter;

    private ArrayAdapter<String> mShiftFilterAdapter;

    private int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view in it.
        setContentView(R.layout.getpass_attendance_list_layout);
        MyApplication.mActivityList.add(this);
        // Extras are read before init because init uses mTitle for the bar title and mUserAccess
        // to lock the date row. Missing keys fall back to "" or "0".
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mUserAccess = getIntent().getExtras().getString("UserAccess", "0");
        }
        init();
    }

    /**
     * Builds the whole screen inside one try, so an exception at any step skips the remaining
     * setup and is only logged. The spinner adapters are created before setFilterData and
     * setShiftFilterData, which call notifyDataSetChanged on them. getUnitLocation runs last
     * because its response starts the first attendance load.
     */
    private void init() {

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Without an HTitle extra, the bar falls back to a fixed title.
                if (mTitle == null || mTitle.isEmpty()) {
                    setTitle("Employee GatePass Attendance Entry");
                } else {
                    setTitle(mTitle);
                }
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mRecycleView = findViewById(R.id.recyclerView);
            mRecycleView.setNestedScrollingEnabled(false);
            mNoRecord = findViewById(R.id.nodatatxt);
            mLlStartDate = findViewById(R.id.llStartDate);
            mTxtStartDate = findViewById(R.id.txtDate);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New");
            // The add button from the shared layout is hidden on this screen.
            mBtnAddNew.setVisibility(View.GONE);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);

            // Both branches keep the date row visible. Without access "1" the row is disabled, so
            // the date stays at today's value set below.
            if (mUserAccess != null && !mUserAccess.isEmpty() && mUserAccess.equalsIgnoreCase("1")) {
                mLlStartDate.setVisibility(View.VISIBLE);
                mLlStartDate.setClickable(true);
                mLlStartDate.setEnabled(true);
            } else {
                mLlStartDate.setVisibility(View.VISIBLE);
                mLlStartDate.setClickable(false);
                mLlStartDate.setEnabled(false);
            }

            mSpnShiftFilter = findViewById(R.id.spnShiftFilter);
            mSpnFilter = findViewById(R.id.spnFilter);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);

            // The unit selection area is hidden in the layout unless a screen shows it.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.VISIBLE);
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1; a month index of 2 becomes 3.
            int mMonth3 = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int day2 = c.get(Calendar.DAY_OF_MONTH) - 4;
            if (day <= 9) {
                mday = "0" + day;
            } else {
                mday = String.valueOf(day);
            }
            if (day <= 9) {
                mday1 = "0" + day2;
            } else {
                mday1 = String.valueOf(day2);
            }
            if (mMonth3 <= 9) {
                mMonth = "0" + mMonth3;
            } else {
                mMonth = String.valueOf(mMonth3);
            }

            // Today's date as dd-MM-yyyy. Unless the picker changes it, this is the date every
            // attendance request sends.
            mTxtStartDate.setText(mday + "-" + mMonth + "-" + mYear);

            // The first adapter wraps the still-empty shared list with unit id "0".
            // getAttendanceList replaces it after each successful response.
            mLinearLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
            mRecycleView.setLayoutManager(mLinearLayoutManager);
            mAdapter = new EmployeeListForGatePassAttendanceAdapter(EmployeeListForGateAttandanceActivitiy.this, mAttendanceArrayList, mTxtStartDate.getText().toString(),
                    mSelectedUnitId, mTxtStartDate.getText().toString(), mUserAccess);
            mRecycleView.setAdapter(mAdapter);

            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the text equals the "Select Date" placeholder, the picker opens at today;
                    // otherwise it opens at the date shown. Both branches cap the picker at
                    // today's date string and give it the date TextView.
                    if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty() && mTxtStartDate.getText().equals("Select Date")) {
                        dtPickerFragment1 = new DatePickerAttendanceFragment().newInstance(mTxtStartDate, mday + "-" + mMonth + "-" + mYear);
                        dtPickerFragment1.setMaxDate(mday + "-" + mMonth + "-" + mYear);
                    } else {
                        dtPickerFragment1 = new DatePickerAttendanceFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                        dtPickerFragment1.setMaxDate(mday + "-" + mMonth + "-" + mYear);
                    }

                    dtPickerFragment1.show(getSupportFragmentManager(), "");
                }
            });

            // When the adapter reports true through this callback, the employee id is cleared and
            // the list reloads from the server.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isTrue) {
                    if (isTrue) {
                        mSelectedEmployeeId = "";
                        getAttendanceList();
                    }
                }
            });

            // Handles the gate-pass edit/update broadcast by reloading the list, optionally
            // carrying an EmployeeId extra.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Offline broadcasts are dropped with no reload and no message; a failing
                        // connectivity check is logged and dropped too.
                        if (!isOnline())
                            return;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                        return;
                    }

                    try {
                        // A broadcast without extras clears the employee id instead of keeping the
                        // previous one.
                        if (intent != null && intent.getExtras() != null) {
                            mSelectedEmployeeId = intent.getExtras().getString("EmployeeId", "");
                            Common.showLog("EmpId:: ", mSelectedEmployeeId);
                        } else {
                            mSelectedEmployeeId = "";
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }

                    try {
                        // Closes the search box and collapses its menu item before reloading. The
                        // inner try stops a failure here from blocking the reload below.
                        try {
                            if (searchView != null && !searchView.isIconified())
                                searchView.setIconified(true);
                            if (searchViewItem != null)
                                MenuItemCompat.collapseActionView(searchViewItem);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Emptying the shared list and notifying clears the old rows from view
                        // while the request is in flight.
                        mAttendanceArrayList.clear();
                        mAdapter.notifyDataSetChanged();
                        getAttendanceList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // Unit list adapter
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                // Styles only the closed spinner's view: black, 15 sp, regular typeface. Dropdown
                // rows come from getDropDownView, which is not overridden and keeps the layout's
                // own styling.
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(EmployeeListForGateAttandanceActivitiy.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);

            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Changing unit clears the employee id before reloading; the two filter
                    // spinners below reload without touching it.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        mSelectedEmployeeId = "";
                        getAttendanceList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same styling override as the unit adapter, applied to the IN/OUT filter spinner.
            mFilterAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnFilterNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(EmployeeListForGateAttandanceActivitiy.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnFilter.setAdapter(mFilterAdapter);
            mSpnFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Picking the position already stored in selectedFilterIndex does nothing. Any
                    // other position stores the new name and id, then reloads.
                    if (position != selectedFilterIndex) {
                        selectedFilterIndex = position;
                        mSelectedFilter = "";
                        mSelectedFilter = mSpnFilterNameArray.get(position);
                        mSelectedFilterId = mSpnFilterIdArray.get(position);
                        getAttendanceList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same styling override as the unit adapter, applied to the shift spinner.
            mShiftFilterAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnShiftFilterNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(EmployeeListForGateAttandanceActivitiy.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnShiftFilter.setAdapter(mShiftFilterAdapter);
            mSpnShiftFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Works like the filter spinner: only a different position stores the new
                    // shift id and triggers a reload.
                    if (position != selectedShiftFilterIndex) {
                        selectedShiftFilterIndex = position;
                        mSelectedShiftFilter = "";
                        mSelectedShiftFilter = mSpnShiftFilterNameArray.get(position);
                        mSelectedShiftFilterId = mSpnShiftFilterIdArray.get(position);
                        getAttendanceList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The fixed filter lists are filled first, so their ids are set before
            // getUnitLocation's response calls getAttendanceList.
            setFilterData();
            setShiftFilterData();
            getUnitLocation();

        } catch (Exception e) {
            Common.showLog("EmployeeListForGateAttandanceActivitiy" + "init()", e.getMessage());
        }
    }

    /**
     * Requests the HR summary with the user id, "0" and "", then fills the day and night counters
     * from the first element of the returned data list. Each counter is set only when its value is
     * non-empty, so blank fields keep the layout's text. Offline returns early, and onFailure does
     * nothing, so the summary stays in its layout state.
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
                if ((!isOnline()))
                    return;
                callRetrofitServices().GetHrSummary(getUserId_2(), "0", "").enqueue(new Callback<HrSummaryModel>() {
                    @Override
                    public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                        try {
                            HrSummaryModel mRequestModel = response.body();

                            if (mRequestModel != null) {
                                if (mRequestModel.getResponse() != null
                                        && !mRequestModel.getResponse().isEmpty()
                                        && mRequestModel.getResponse().equalsIgnoreCase("1")) {

                                    // Total salary is shown when present and hidden otherwise.
                                    // This depends only on a "1" response, not on the data list.
                                    if (mRequestModel.getData() != null
                                            && mRequestModel.getData().getTotalPayableSalary() != null
                                            && !mRequestModel.getData().getTotalPayableSalary().isEmpty()) {
                                        txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                        txtTotalSalaryExpense.setText(mRequestModel.getData().getTotalPayableSalary());
                                    } else {
                                        txtTotalSalaryExpense.setVisibility(View.GONE);
                                    }

                                    // A null data list throws here and the catch below logs it,
                                    // leaving the summary view in its layout state. The view is
                                    // revealed only when the list has at least one element.
                                    if (mRequestModel.getData() != null
                                            && mRequestModel.getData().getDataList().size() > 0) {

                                        if (mRequestModel.getData().getDataList().get(0).getDayTotal() != null
                                                && !mRequestModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                            txtDayTotal.setText(mRequestModel.getData().getDataList().get(0).getDayTotal());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getDayPesent() != null
                                                && !mRequestModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                            txtDayPresent.setText(mRequestModel.getData().getDataList().get(0).getDayPesent());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getDayLeave() != null
                                                && !mRequestModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                            txtDayLeave.setText(mRequestModel.getData().getDataList().get(0).getDayLeave());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getDayAbsent() != null
                                                && !mRequestModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                            txtDayAbsent.setText(mRequestModel.getData().getDataList().get(0).getDayAbsent());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getDayUnrecorded() != null
                                                && !mRequestModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                            txtDayUnrecorded.setText(mRequestModel.getData().getDataList().get(0).getDayUnrecorded());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getNightTotal() != null
                                                && !mRequestModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                            txtNeightTotal.setText(mRequestModel.getData().getDataList().get(0).getNightTotal());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getNightPesent() != null
                                                && !mRequestModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                            txtNeightPresent.setText(mRequestModel.getData().getDataList().get(0).getNightPesent());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getNightLeave() != null
                                                && !mRequestModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                            txtNeightLeave.setText(mRequestModel.getData().getDataList().get(0).getNightLeave());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getNightAbsent() != null
                                                && !mRequestModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                            txtNeightAbsent.setText(mRequestModel.getData().getDataList().get(0).getNightAbsent());
                                        }
                                        if (mRequestModel.getData().getDataList().get(0).getNightUnrecorded() != null
                                                && !mRequestModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                            txtNeightUnrecorded.setText(mRequestModel.getData().getDataList().get(0).getNightUnrecorded());
                                        }
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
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

            } catch (Exception e) {
                Common.printStackTrace(e);
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh item is made visible, and the search item's action view is kept in fields so
        // the broadcast receiver can close it later.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.request_list_menu, menu);
        menu.findItem(R.id.refresh_type).setVisible(true);

        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Each keystroke filters whatever mAdapter is current, read at call time, so a new
            // adapter from a reload gets the next query. Returning false on submit leaves the
            // SearchView's default submit handling in place.
            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                // The Up arrow goes through onBackPressed, so the notification-to-home behaviour
                // applies to it as well.
                case android.R.id.home:
                    onBackPressed();
                    break;
                // Manual refresh clears the employee id before reloading. The online check here
                // only chooses between loading and the toast; getAttendanceList checks again.
                case R.id.refresh_type:
                    mSelectedEmployeeId = "";
                    if (isOnline()) {
                        getAttendanceList();
                    } else {
                        Common.showToast(EmployeeListForGateAttandanceActivitiy.this, getString(R.string.msg_connection));
                    }
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // Always returns the superclass result, including for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the fixed IN/OUT filter: All=0, IN=1, OUT=2, GATE PASS OUT=3. Clearing first keeps
     * repeated calls from duplicating entries. With mFilterSelection 0 the selected id becomes
     * "0". setSelection(0) matches selectedFilterIndex 0, so no reload starts from here.
     */
    private void setFilterData() {
        try {
            mSpnFilterIdArray.clear();
            mSpnFilterNameArray.clear();

            mSpnFilterNameArray.add("All");
            mSpnFilterIdArray.add("0");

            mSpnFilterNameArray.add("IN");
            mSpnFilterIdArray.add("1");

            mSpnFilterNameArray.add("OUT");
            mSpnFilterIdArray.add("2");

            mSpnFilterNameArray.add("GATE PASS OUT");
            mSpnFilterIdArray.add("3");

            mFilterAdapter.notifyDataSetChanged();
            mSpnFilter.setSelection(mFilterSelection);
            mSelectedFilterId = mSpnFilterIdArray.get(mFilterSelection);
            mSelectedFilter = mSpnFilterNameArray.get(mFilterSelection);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Rebuilds the shift filter as Day=1, Night=2, All=0. With mShiftFilterSelection 0 the
     * selected id is "1", which matches the field's default.
     */
    private void setShiftFilterData() {
        try {
            mSpnShiftFilterIdArray.clear();
            mSpnShiftFilterNameArray.clear();

            mSpnShiftFilterNameArray.add("Day");
            mSpnShiftFilterIdArray.add("1");

            mSpnShiftFilterNameArray.add("Night");
            mSpnShiftFilterIdArray.add("2");

            mSpnShiftFilterNameArray.add("All");
            mSpnShiftFilterIdArray.add("0");

            mShiftFilterAdapter.notifyDataSetChanged();
            mSpnShiftFilter.setSelection(mShiftFilterSelection);
            mSelectedShiftFilterId = mSpnShiftFilterIdArray.get(mShiftFilterSelection);
            mSelectedShiftFilter = mSpnShiftFilterNameArray.get(mShiftFilterSelection);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads the units available to the user into the unit spinner, then starts the attendance
     * load. The progress bar stays visible until the response or failure arrives.
     */
    private void getUnitLocation() {
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().getFilterUnitList(
                        getUserId_2()).enqueue(
                        new Callback<SourceLocationListModel>() {
                            @Override
                            public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {

                                try {
                                    SourceLocationListModel dml = response.body();
                                    // All three lists are cleared before refilling, so a repeat
                                    // call replaces the units rather than appending to them.
                                    mUnitArrayList.clear();
                                    mSpnUnitNameArray.clear();
                                    mSpnUnitIdArray.clear();
                                    // For a "1" response with units named A (id 7) and B (id 9),
                                    // the names become [A, B] and the ids [7, 9]. Index
                                    // mUnitSelection 0 then sets mSelectedUnitId to "7". An empty
                                    // data list makes get(0) throw; the exception is caught and
                                    // logged, and the previous unit id is kept.
                                    if (dml != null && dml.getResponse() != null && !dml.getResponse().isEmpty() && dml.getResponse().equalsIgnoreCase("1")) {
                                        mUnitArrayList.addAll(dml.getData().getDataList());
                                        for (int i = 0; i < mUnitArrayList.size(); i++) {
                                            mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                            mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                        }
                                        mUnitAdapter.notifyDataSetChanged();
                                        mSpnSourceLocation.setSelection(mUnitSelection);
                                        mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                        mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);
                                    } else {
                                        // Any other response leaves a single "Select Unit" entry
                                        // with id "0", without changing mSelectedUnitId.
                                        mSpnUnitNameArray.add("Select Unit");
                                        mSpnUnitIdArray.add("0");
                                        mUnitAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                                mProgressbar.setVisibility(View.GONE);

                                // Runs after every delivered response, successful or not, so the
                                // list always loads once with whatever unit id is set. onFailure
                                // only hides the progress bar, so no attendance load follows a
                                // network failure.
                                getAttendanceList();
                            }

                            @Override
                            public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                        });
            } else {
                Common.showToast(EmployeeListForGateAttandanceActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the user id, unit id, fixed "2" and "0", the date text, filter id and shift id. No
     * earlier call is cancelled, so when several are in flight the last response to arrive decides
     * the list.
     */
    private void getAttendanceList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getEmployeeGetPassAttendance(
                        getUserId_2(), mSelectedUnitId, "2", "0",
                        mTxtStartDate.getText().toString(), mSelectedFilterId, mSelectedShiftFilterId).enqueue(
                        new Callback<EmployeeListForGetAttendanceModel>() {
                            @Override
                            public void onResponse(Call<EmployeeListForGetAttendanceModel> call, Response<EmployeeListForGetAttendanceModel> response) {

                                EmployeeListForGetAttendanceModel dml = response.body();
                                try {
                                    // The shared list is emptied for every delivered response, so
                                    // a response other than "1" also empties the rows.
                                    mAttendanceArrayList.clear();

                                    if (dml != null) {
                                        if (dml.getResponse() != null && !dml.getResponse().isEmpty() && dml.getResponse().equalsIgnoreCase("1")) {

                                            if (dml.getData() != null && dml.getData().getDataList() != null) {
                                                mAttendanceArrayList.addAll(dml.getData().getDataList());
                                            }

                                            // A fresh adapter receives the current date text and
                                            // unit id each time, so its rows use the values this
                                            // request was made with. It also drops any search
                                            // filter the previous adapter held.
                                            mAdapter = new EmployeeListForGatePassAttendanceAdapter(EmployeeListForGateAttandanceActivitiy.this, mAttendanceArrayList,
                                                    mTxtStartDate.getText().toString(), mSelectedUnitId, mTxtStartDate.getText().toString(), mUserAccess);
                                            mRecycleView.setAdapter(mAdapter);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // Visibility follows the list size: 12 rows shows the list and
                                // "Total Count : 12". With no rows, the server message is rendered
                                // as HTML when present; otherwise the no-record view keeps its
                                // previous text.
                                if (mAttendanceArrayList.size() > 0) {
                                    mRecycleView.setVisibility(View.VISIBLE);
                                    mNoRecord.setVisibility(View.GONE);
                                    mTxtRecordCount.setText("Total Count : " + mAttendanceArrayList.size());
                                } else {
                                    if (dml != null && dml.getMessage() != null && !dml.getMessage().isEmpty()) {
                                        mNoRecord.setText(Html.fromHtml(dml.getMessage()));
                                    }
                                    mRecycleView.setVisibility(View.GONE);
                                    mNoRecord.setVisibility(View.VISIBLE);
                                    mTxtRecordCount.setText("");
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<EmployeeListForGetAttendanceModel> call, Throwable t) {
                                mProgressbar.setVisibility(View.GONE);
                                webServicesNotWorkingActivity(EmployeeListForGateAttandanceActivitiy.this);
                            }
                        });
            } else {
                Common.showToast(EmployeeListForGateAttandanceActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(EmployeeListForGateAttandanceActivitiy.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered once and kept until onDestroy. Reloads triggered by
            // gate-pass edit/update broadcasts arrive only once this screen has been resumed.
            IntentFilter intFilt = new IntentFilter(getString(R.string.broadcast_gate_pass_attendance_Edit_Update));
            registerReceiverOnce(mRecevier, intFilt);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

/*
 * Shows a supervisor's machine attendance list for one unit and one date, with a day/night HR
 * summary panel above it. init wires up the views, the date picker, swipe refresh, the unit
 * spinner and the list-update receiver, then calls getUnitLocation. When the units arrive, that
 * callback calls getMachineList, which reads the selected unit id and the date text field and
 * refills machineArrayList for the adapter. Every reload path ends in getMachineList: swipe, unit
 * change, row delete, the list-update broadcast and the date-update local broadcast. The shared
 * mSelectedMachineShiftId decides whether the list scrolls to one row after loading. onResume
 * refreshes the summary and registers the receivers, and onPause releases the local one.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.MachineListForSuperVisorAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineListForSuperVisorActivitiy extends BaseActivity {

    /**
     * Log tag passed to Common.writelog from the refresh and menu handlers.
     */
    static final String tag = "MachineListForSuperVisorActivitiy";

    private ProgressBar mProgressbar;
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private SwipeRefreshLayout mSwipeLayout;
    private GridLayoutManager mGridLayoutManager;
    private MachineListForSuperVisorAdapter mAdapter;
    /**
     * Backing list shared with every adapter instance; getMachineList clears and refills it in
     * place, and the list-update receiver empties it before reloading.
     */
    private ArrayList<MachineListForSuperVisorModel.DataList> machineArrayList = new ArrayList<>();
    /**
     * Receiver for the list-update broadcast, created in init and registered in onResume.
     */
    private BroadcastReceiver mRecevier;
    private TextView mTxtStartDate, mTxtRecordCount, mBtnAddNew;
    private View mLlStartDate;
    /**
     * A new picker is created on each tap of the date row, so this is null until the first tap;
     * getMachineList checks that before raising the picker's minimum date.
     */
    private DatePickerReportFragment dtPickerFragment1;
    private SearchView searchView;
    private MenuItem searchViewItem;
    /**
     * Non-empty only when the launching intent carries "IsFromNotification"; onBackPressed then
     * calls HomePage before closing.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    /**
     * mday and mMonth hold today's two-digit day and month and form the picker's maximum date;
     * mday1 is the date seven days back, used as a minimum date.
     */
    private String mday = "", mMonth = "", mday1 = "";
    private LocalBroadcastManager mBroadcastManager1;
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    /**
     * Parallel lists: index i of the names and index i of the ids come from the same unit row, so
     * a spinner position maps straight to its id.
     */
    private List<String> mSpnUnitNameArray = new ArrayList<>(), mSpnUnitIdArray = new ArrayList<>();
    private Spinner mSpnSourceLocation;
    /**
     * selectedIndex is the last spinner position acted on and starts at 0, the same as
     * mUnitSelection, which is the position selected when the units arrive.
     */
    private int selectedIndex = 0, mUnitSelection = 0;
    private ArrayAdapter<String> mUnitAdapter;
    /**
     * mSelectedUnitId starts as "0" and is sent as-is until a unit list loads;
     * mSelectedMachineShiftId names a row to scroll to after the next load, and empty means no
     * scroll.
     */
    private String mSelectedUnit = "", mSelectedUnitId = "0", mSelectedMachineShiftId = "";
    /**
     * Lower bound for the picker, taken from the "DefaultDate" extra; when it is empty, no minimum
     * is set on tap.
     */
    private String mDefaultDate = "";
    /**
     * Index of the matched row awaiting its posted scroll; reset to 0 once the scroll runs.
     */
    private int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.machine_list_for_supervisior_layout);
        // Adds this activity to the app-wide MyApplication.mActivityList.
        MyApplication.mActivityList.add(this);
        // Extras are read before init because init uses mTitle for the bar title and the date
        // click handler uses mDefaultDate.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mDefaultDate = getIntent().getExtras().getString("DefaultDate", "");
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
                    setTitle("Machine Attendance Entry");
                }
            }
            // The app's shared LocalBroadcastManager, used in onResume and onPause for the
            // date-update receiver.
            mBroadcastManager1 = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            mLlStartDate = findViewById(R.id.llStartDate);
            mTxtStartDate = findViewById(R.id.txtDate);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New");
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            // The unit row is switched on here because this screen filters its list by unit.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.VISIBLE);

            // Today's date is split into parts and the day and month are padded to two digits, so
            // the 5th of March gives "05" and "03" and the field reads "05-03-" followed by the
            // year.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = (cal.get(Calendar.MONTH) + 1);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (day <= 9) {
                mday = "0" + day;
            } else {
                mday = String.valueOf(day);
            }
            // The whole date seven days before today, dd-MM-yyyy as the date picker parses it; it
            // rolls back over month and year, so the 3rd of January gives "27-12-" the year before.
            cal.add(Calendar.DAY_OF_MONTH, -7);
            mday1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(cal.getTime());
            if (month <= 9) {
                mMonth = "0" + month;
            } else {
                mMonth = String.valueOf(month);
            }

            // Same dd-MM-yyyy layout the picker uses; getMachineList sends this text, so the first
            // load asks for today.
            String curentDateString = mday + "-" + mMonth + "-" + year;
            mTxtStartDate.setText(curentDateString);

            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter takes the date text when it is built; getMachineList builds a fresh
            // adapter on each successful load so the date it holds matches the request.
            mAdapter = new MachineListForSuperVisorAdapter(this, machineArrayList, mTxtStartDate.getText().toString());
            mRecycleView.setAdapter(mAdapter);
            // Each tap builds a new picker tied to the date field. Its maximum is today, and its
            // minimum is mDefaultDate when one was passed in.
            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the field shows "Select Date", the picker is seeded with today;
                    // otherwise it is seeded with the date already in the field.
                    if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty() && mTxtStartDate.getText().equals("Select Date")) {
                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mday + "-" + mMonth + "-" + year);
                        dtPickerFragment1.setMaxDate(mday + "-" + mMonth + "-" + year);
                    } else {
                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                        if (mDefaultDate != null && !mDefaultDate.isEmpty()) {
                            dtPickerFragment1.setMinDate(mDefaultDate);
                        }
                        dtPickerFragment1.setMaxDate(mday + "-" + mMonth + "-" + year);
                    }
                    dtPickerFragment1.show(getSupportFragmentManager(), "");
                }
            });
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // Clearing the shift id keeps a manual refresh from scrolling to a row an
                        // earlier broadcast asked for.
                        mSelectedMachineShiftId = "";
                        if (isOnline()) {
                            getMachineList();
                        } else {
                            // getMachineList is not called here, so its finally block can't stop
                            // the swipe spinner; it is stopped by hand.
                            noNetworkActivity(MachineListForSuperVisorActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception ex) {
                        Common.writelog(tag, "InitListioner 150::" + ex.getMessage());
                    }
                }
            });

            // After the adapter reports a delete, the list is fetched again from the server rather
            // than edited locally, with no scroll target.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        mSelectedMachineShiftId = "";
                        getMachineList();
                    }
                }
            });
            // Handles the list-update broadcast. It takes "MachineShiftId" from the extras as the
            // row to scroll to, then closes the search so filter text can't hide that row. It then
            // empties the list and reloads it. When offline it does nothing.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            try {
                                // If the intent has no extras, getString on null throws and is
                                // caught here, so the previous shift id stays and the reload still
                                // runs.
                                mSelectedMachineShiftId = intent.getExtras().getString("MachineShiftId", "");
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                            try {
                                if (searchView != null && !searchView.isIconified()) {
                                    searchView.setIconified(true);
                                }
                                if (searchViewItem != null) {
                                    MenuItemCompat.collapseActionView(searchViewItem);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                            // Emptied and notified first, so old rows disappear while the request
                            // is in flight.
                            machineArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getMachineList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };


            // Only getView is overridden, so the closed spinner shows black 15sp Roboto text while
            // the dropdown rows keep the layout's own style.
            mUnitAdapter = new ArrayAdapter<String>(MachineListForSuperVisorActivitiy.this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);

                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(MachineListForSuperVisorActivitiy.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // getUnitLocation selects position 0, which equals the starting selectedIndex,
                    // so that selection doesn't fetch twice. Picking position 2 instead stores 2,
                    // takes the name and id at index 2, clears the scroll target and reloads.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        mSelectedMachineShiftId = "";
                        getMachineList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The units must load first because getMachineList sends mSelectedUnitId; the unit
            // callback makes the first list request.
            getUnitLocation();
        } catch (Exception ex) {
            Common.showLog("MachineListForSuperVisorActivitiyinit()", ex.getMessage());
        }
    }

    /**
     * Requests the HR summary for the user with "0" and "" as the other arguments and fills the
     * day and night counts from the first data row. Each count is set only when its value is
     * non-empty, so missing values leave the text the view already has. The panel is made visible
     * only when the data list has a row. Called on every resume.
     */
    private void initSummary() {
        try {
            View llHrSummaryView = findViewById(R.id.llHrSummaryView);

            TextView txtDayTotal = findViewById(R.id.txtDayTotal),
                    txtDayPresent = findViewById(R.id.txtDayPresent),
                    txtDayLeave = findViewById(R.id.txtDayLeave),
                    txtDayAbsent = findViewById(R.id.txtDayAbsent),
                    txtDayUnrecorded = findViewById(R.id.txtDayUnrecorded),

            txtNeightTotal = findViewById(R.id.txtNeightTotal),
                    txtNeightPresent = findViewById(R.id.txtNeightPresent),
                    txtNeightLeave = findViewById(R.id.txtNeightLeave),
                    txtNeightAbsent = findViewById(R.id.txtNeightAbsent),
                    txtNeightUnrecorded = findViewById(R.id.txtNeightUnrecorded),
                    txtTotalSalaryExpense = findViewById(R.id.txtTotalSalaryExpense);

            try {
                if (isOnline()) {
                    // Offline, the summary is skipped without any message.
                    callRetrofitServices().GetHrSummary(getUserId_2(), "0", "").enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                            try {
                                HrSummaryModel hrSummaryModel = response.body();
                                if (hrSummaryModel != null && hrSummaryModel.getResponse() != null && !hrSummaryModel.getResponse().isEmpty() && hrSummaryModel.getResponse().equalsIgnoreCase("1")) {
                                    // The salary line is shown with its value when present and
                                    // hidden otherwise.
                                    if (hrSummaryModel.getData() != null && hrSummaryModel.getData().getTotalPayableSalary() != null && !hrSummaryModel.getData().getTotalPayableSalary().isEmpty()) {
                                        txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                        txtTotalSalaryExpense.setText(hrSummaryModel.getData().getTotalPayableSalary());
                                    } else {
                                        txtTotalSalaryExpense.setVisibility(View.GONE);
                                    }

                                    // Only the first row of the data list feeds the panel.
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

                                        llHrSummaryView.setVisibility(View.VISIBLE);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        // The search action view filters the adapter's rows as the user types.
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // happens in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change runs the current adapter's Filter with the typed text.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar up arrow goes through onBackPressed, so a screen opened from a
            // notification also calls HomePage.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the user's units into the parallel name and id lists, selects mUnitSelection, and
     * records its id and name. Any response, good or bad, ends by calling getMachineList; a
     * network failure instead shows the service-error screen and loads no list.
     */
    private void getUnitLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                {
                    callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
                        @Override
                        public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                            try {
                                SourceLocationListModel sourceLocationListModel = response.body();
                                // All three lists are cleared first so a repeated call doesn't
                                // duplicate entries.
                                mUnitArrayList.clear();
                                mSpnUnitNameArray.clear();
                                mSpnUnitIdArray.clear();
                                if (sourceLocationListModel != null && sourceLocationListModel.getResponse() != null && !sourceLocationListModel.getResponse().isEmpty() && sourceLocationListModel.getResponse().equalsIgnoreCase("1")) {
                                    mUnitArrayList.addAll(sourceLocationListModel.getData().getDataList());
                                    for (int i = 0; i < mUnitArrayList.size(); i++) {
                                        mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                        mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                    }
                                    mUnitAdapter.notifyDataSetChanged();
                                    // Position 0 matches selectedIndex, so the spinner listener
                                    // doesn't fire a second fetch.
                                    mSpnSourceLocation.setSelection(mUnitSelection);
                                    mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                    mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);
                                } else {
                                    // With no units, the spinner shows a "Select Unit" placeholder
                                    // with id "0", and mSelectedUnitId keeps its earlier value.
                                    mSpnUnitNameArray.add("Select Unit");
                                    mSpnUnitIdArray.add("0");
                                    mUnitAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                            // Placed after the try, so the list request runs after either branch
                            // and even after an exception.
                            mProgressbar.setVisibility(View.GONE);
                            getMachineList();
                        }

                        @Override
                        public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                            mProgressbar.setVisibility(View.GONE);
                            webServicesNotWorkingActivity(MachineListForSuperVisorActivitiy.this);
                        }
                    });
                }
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Requests the machine list with the user id, "0", the selected unit id, the supervisor id,
     * "2" and the date text from the field. It then rebuilds the list, optionally raises the
     * picker's minimum, scrolls to a requested row and toggles between list and message.
     */
    private void getMachineList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetMachineListForSupervisor(getUserId_2(), "0", mSelectedUnitId, getSuperVisiorUserId(), "2", mTxtStartDate.getText().toString()).enqueue(new Callback<MachineListForSuperVisorModel>() {
                    @Override
                    public void onResponse(Call<MachineListForSuperVisorModel> call, Response<MachineListForSuperVisorModel> response) {
                        MachineListForSuperVisorModel actualListModel = response.body();
                        try {
                            machineArrayList.clear();
                            // The picker only exists after the date field has been tapped
                            if (dtPickerFragment1 != null && actualListModel != null && actualListModel.getProductDevId() != null && !actualListModel.getProductDevId().isEmpty() && actualListModel.getProductDevId().equalsIgnoreCase("0")) {
                                // When the server sends ProductDevId "0", the open picker's
                                // minimum becomes seven days before today; for example, on the
                                // 10th the earliest pickable day is the 3rd. A later tap builds a
                                // new picker without this minimum.
                                dtPickerFragment1.setMinDate(mday1);
                            }
                            // For any response other than "1", the list stays empty and the
                            // empty-state branch below shows the server message.
                            if (actualListModel != null && actualListModel.getResponse() != null && !actualListModel.getResponse().isEmpty() && actualListModel.getResponse().equalsIgnoreCase("1")) {
                                if (actualListModel.getData() != null && actualListModel.getData().getDataList() != null) {
                                    machineArrayList.addAll(actualListModel.getData().getDataList());
                                }
                                // The new adapter wraps the same machineArrayList but carries the
                                // date just requested.
                                mAdapter = new MachineListForSuperVisorAdapter(MachineListForSuperVisorActivitiy.this, machineArrayList, mTxtStartDate.getText().toString());
                                mRecycleView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        try {
                            // Looks for a row whose MachineShiftId equals the requested one,
                            // ignoring case, and keeps its index for the scroll.
                            if (mSelectedMachineShiftId != null && !mSelectedMachineShiftId.isEmpty()) {
                                if (machineArrayList != null && machineArrayList.size() > 0) {
                                    for (int i = 0; i < machineArrayList.size(); i++) {
                                        try {
                                            if (mSelectedMachineShiftId.equalsIgnoreCase(machineArrayList.get(i).getMachineShiftId())) {
                                                selectedPosition = i;
                                                if (mRecycleView != null) {
                                                    // Posted so the scroll runs after the new adapter
                                                    // has been laid out. The id and position are cleared
                                                    // inside the runnable so later loads don't scroll
                                                    // again.
                                                    mRecycleView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                                mRecycleView.smoothScrollToPosition(selectedPosition);
                                                                mSelectedMachineShiftId = "";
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

                        // The count is the list size; for example, 12 rows show "Total Count :
                        // 12".
                        if (machineArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + machineArrayList.size());
                        } else {
                            // The server message can carry HTML and is rendered through
                            // Html.fromHtml; without a message, the previous text stays.
                            if (actualListModel != null && actualListModel.getMessage() != null && !actualListModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(actualListModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<MachineListForSuperVisorModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // On a network failure, the service-error screen is shown and the list is
                        // left as it was.
                        webServicesNotWorkingActivity(MachineListForSuperVisorActivitiy.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // The finally block runs as soon as the call is queued, not when the response arrives,
            // so the swipe indicator stops at once and mProgressbar shows the loading state
            // instead.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, HomePage(this) runs before the normal
        // back handling.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        // finish closes the activity after the default back handling, then the back transition
        // animation plays.
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The summary is requested again on every resume, so returning from another screen
            // refreshes the counts.
            initSummary();
            IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Machine_List_For_SuperVisor_Update));
            // Two channels are used. The list update arrives as a global broadcast, while the date
            // update comes through the app's LocalBroadcastManager. The list receiver is registered
            // on the first resume only and kept till destroy; the date receiver on each resume.
            registerReceiverOnce(mRecevier, intentFilter);

            if (mReceiverFilter1 != null && mBroadcastManager1 != null) {
                // The date-update receiver is registered with the local manager and released in
                // onPause.
                mBroadcastManager1.registerReceiver(mReceiverFilter1, new IntentFilter(getResources().getString(R.string.broadcast_Production_date_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The date receiver registered in onResume is released here, so resumes do not stack it.
        if (mReceiverFilter1 != null && mBroadcastManager1 != null) {
            mBroadcastManager1.unregisterReceiver(mReceiverFilter1);
        }
    }

    /**
     * Receiver for the date-update local broadcast. It reloads with whatever date the field shows
     * and is ignored when offline. It leaves mSelectedMachineShiftId alone, so a pending scroll
     * target still applies.
     */
    private BroadcastReceiver mReceiverFilter1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    getMachineList();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };
}

/*
 * Shows a salary sheet summary list, filtered by unit, month and year, and opens web report pages
 * built from the same filters. Startup runs a chain of Retrofit calls: the unit list, then the
 * month list, then the year list. Each call starts from the previous call's onResponse, and the
 * year response makes the first summary request. The spinners, three checkboxes and a broadcast
 * receiver all write shared filter fields and then call getSalarySummaryReport, which reads those
 * fields to build its request. A driver id held in SelectedPositionDrivedId lets the list scroll
 * back to a row after a reload. Leaving the screen asks for confirmation when any loaded row has
 * IsUpdated equal to "2".
 */
package com.ant.jashpackaging.activity.hr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.SalarySheetSummarytListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.MonthYearListModel;
import com.ant.jashpackaging.model.SalarySheetSummaryListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all filter state in fields rather than passing it between methods. Every request and
 * report URL therefore uses whatever the spinners and checkboxes last wrote.
 */
public class SalarySheetSummaryListActivity extends BaseActivity {

    // region Declaration

    private RecyclerView mRecycleView;

    /**
     * Assigned only in onCreateOptionsMenu. It stays null until the options menu has been created.
     */
    private SearchView searchView;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Replaced by a new instance after every successful report load. Callers therefore read the
     * field each time instead of keeping a reference.
     */
    private SalarySheetSummarytListAdapter mAdapter;

    private CheckBox mChkIsIgnoreSaveData;

    private TextView mNoRecord, mTxtRecordCount;
    private TextView mBtnAddNew, mBtnTrackReport, mBtnPrintExcelView;

    /**
     * Backing list passed to every adapter instance. Each report load clears it and refills it in
     * place, and its size drives the record count and the empty-state view.
     */
    private ArrayList<SalarySheetSummaryListModel.DataList> mSalarySheetArrayList = new ArrayList<>();

    private MenuItem searchViewItem;

    private CheckBox mChkBlackListed, mChkIsAllDayAbsent;

    /**
     * Any non-empty IsFromNotification extra makes both back paths call HomePage before finishing.
     * mTitle overrides the default action bar title when it is non-empty.
     */
    private String mIsFromNotification = "", mTitle = "";

    /**
     * String flags, each either "0" or "1", sent as-is as request and URL parameters. The matching
     * checkbox click listeners set them.
     */
    private String mIsBlackListed = "0", mIsAllDayAbsent = "0", mIsIgnoreSaveData = "0";

    // Month Spinner
    private Spinner mSpnMonth, mSpnYear;

    /**
     * Month and year adapters are bound to the name lists below. Refilling those lists plus
     * notifyDataSetChanged updates the spinners without building new adapters.
     */
    private ArrayAdapter<String> mMonthAdapter, mYearAdapter;

    /**
     * Raw month items from the service. Only items with both a name and an id are copied into the
     * parallel name and id lists used by the spinner.
     */
    private ArrayList<MonthYearListModel.DataList> mMonthArrayList = new ArrayList<>();

    private ArrayList<MonthYearListModel.DataList> mYearArrayList = new ArrayList<>();

    /**
     * Last spinner positions the listeners acted on, both starting at 0. A selection event at the
     * same position is ignored, so choosing the first item while the index is still 0 triggers no
     * request.
     */
    private int selectedIndex = 0;
    private int selectedYearIndex = 0;

    /**
     * Parallel lists: the entry at index i in the name list belongs with the entry at index i in
     * the id list. The listeners look up both lists with the same position.
     */
    private List<String> mMonthNameArray = new ArrayList<>();
    private List<String> mMonthIdArray = new ArrayList<>();

    private List<String> mYearNameArray = new ArrayList<>();
    private List<String> mYearIdArray = new ArrayList<>();

    /**
     * Index of the item whose id (month) or name (year) matches today's month or year. The load
     * callbacks apply it after each list is filled; it stays at its previous value, initially 0,
     * when nothing matches.
     */
    private int mMonthTypeSelection = 0, mYearTypeSelection = 0;

    /**
     * Requests send the month as its id (mSelectedMonthTypeId) but the year as its name text
     * (mSelectedYearType). The summary request waits until both are non-empty.
     */
    private String mSelectedMonthType = "", mSelectedMonthTypeId = "0";
    private String mSelectedYearType = "", mSelectedYearTypeId = "0";

    // Source Location Spinner
    private Spinner mSpnSourceLocation;

    private ArrayAdapter<String> mUnitAdapter;

    /**
     * Unit items from the service, copied into the parallel name and id lists below. The unit
     * spinner shows the names, and requests send the matching id as UnitId.
     */
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();

    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();

    private int selectedIndexUnit = 0;

    /**
     * Index preselected after the unit list loads. Nothing in this class changes it, so the first
     * unit is always the one selected initially.
     */
    private int mUnitSelection = 0;

    private String mSelectedUnit = "", mSelectedUnitId = "0";

    /**
     * These values are read once when the activity instance is constructed. Calendar.MONTH is
     * zero-based, hence the +1: for April, get(MONTH) returns 3 and monthtoday becomes 4, which is
     * then compared with month ids from the service.
     */
    private Calendar cal = Calendar.getInstance();

    private int monthtoday = cal.get(Calendar.MONTH) + 1;
    private int yeartoday = cal.get(Calendar.YEAR);

    /**
     * Created in init and registered in onResume. On each broadcast it reloads the report and can
     * set the row to scroll to.
     */
    private BroadcastReceiver mRecevier;

    private ProgressBar mProgressbar;

    /**
     * Driver id of the row to scroll to after the next reload. The adapter callback and the
     * broadcast set it; every filter change clears it so a fresh filter opens at the top.
     */
    private String SelectedPositionDrivedId = "";

    /**
     * Index of the row whose driver id matched during the last reload. It is not reset when no row
     * matches.
     */
    private int positions = 0;

    static final String tag = "SalarySheetSummaryListActivity";

    // endregion Declaration

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before init looks up views, and init must build the
        // adapters before getUnitLocation's callback fills the spinner lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_list_layout);
        MyApplication.mActivityList.add(this);

        // Both extras are optional. When they are missing, the fields keep their empty defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        init();
        // Starts the unit → month → year → report chain. Later steps run from callbacks, so
        // nothing after this line can rely on the lists being loaded yet.
        getUnitLocation();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A non-empty HTitle extra wins; otherwise a fixed title is shown.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Salary Sheet Summary Entry");
                }
            }

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            // Span count 1 makes the grid behave as a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // Built with the initial month id "0" and empty year. Real values reach the list only
            // through the new adapter created after a successful report load.
            mAdapter = new SalarySheetSummarytListAdapter(this, mSalarySheetArrayList, mSelectedMonthTypeId, mSelectedYearType);
            mRecycleView.setAdapter(mAdapter);

            // Switches on the unit row and the bottom button bar for this screen.
            findViewById(R.id.llUnitList).setVisibility(View.VISIBLE);
            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);

            // The layout's add-new button is reused here as the Print View button. It opens the
            // non-grid salary sheet report.
            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Print View");
            mBtnAddNew.setLines(2);

            mBtnTrackReport = (TextView) findViewById(R.id.btnTrackReport);
            mBtnTrackReport.setVisibility(View.VISIBLE);
            mBtnTrackReport.setLines(2);

            mBtnPrintExcelView = (TextView) findViewById(R.id.btnPrintExcelView);
            mBtnPrintExcelView.setVisibility(View.VISIBLE);
            mBtnPrintExcelView.setLines(2);

            mSpnSourceLocation = (Spinner) findViewById(R.id.spnSourceLocation);

            mSpnMonth = (Spinner) findViewById(R.id.spnMonth);
            mSpnYear = (Spinner) findViewById(R.id.spnYear);

            mChkBlackListed = (CheckBox) findViewById(R.id.chkBlackListed);

            mChkIsAllDayAbsent = (CheckBox) findViewById(R.id.chkIsAllDayAbsent);

            mChkIsIgnoreSaveData = (CheckBox) findViewById(R.id.chkIsIgnoreSaveData);

            mTxtRecordCount = (TextView) findViewById(R.id.txtRecordCount);

            // Each spinner adapter overrides getView to force black 15sp text on the displayed
            // item. The unit adapter below also sets the Roboto typeface.
            mMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mMonthNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(SalarySheetSummaryListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    return v;
                }
            };
            mSpnMonth.setAdapter(mMonthAdapter);
            mSpnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        // Acts only when the position differs from the last handled one. It stores
                        // the new month name and id before deciding whether to reload.
                        if (position != selectedIndex) {
                            selectedIndex = position;

                            mSelectedMonthType = "";

                            mSelectedMonthType = mMonthNameArray.get(position);
                            mSelectedMonthTypeId = mMonthIdArray.get(position);

                            // The report is requested only once a year name and a month id are
                            // both present. Before the year list loads mSelectedYearType is empty,
                            // so month changes alone do not fetch.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getSalarySummaryReport();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });

            mYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mYearNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(SalarySheetSummaryListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    return v;
                }
            };
            mSpnYear.setAdapter(mYearAdapter);
            mSpnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        // Same guard as the month spinner. A year change reloads only if a month
                        // id is also set.
                        if (position != selectedYearIndex) {
                            selectedYearIndex = position;

                            mSelectedYearType = "";

                            mSelectedYearType = mYearNameArray.get(position);
                            // The id is stored, but requests send the year name stored just above
                            // as AttendanceYear.
                            mSelectedYearTypeId = mYearIdArray.get(position);

                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getSalarySummaryReport();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });

            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(SalarySheetSummaryListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Unlike the month and year listeners, this one is not wrapped in try/catch.
                    // It reloads whenever the new unit id is non-empty, without checking month or
                    // year.
                    if (position != selectedIndexUnit) {
                        selectedIndexUnit = position;

                        mSelectedUnit = "";

                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);

                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty()) {
                            SelectedPositionDrivedId = "";
                            getSalarySummaryReport();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });

            mBtnTrackReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of the three report buttons checks connectivity first. Offline it shows
                    // the connection toast instead of opening the page.
                    if (isOnline()) {
                        try {
                            String url = "";
                            // Picks the base URL from the numeric user id: "3" parses to 3 ≤ 4 and
                            // uses URL_TEST, while "12" uses URL_LIVE. A non-numeric id throws
                            // NumberFormatException, which the catch below logs, and no page
                            // opens.
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                // The track-records URL carries the blacklist flag, month id, year
                                // name and unit id. It does not include the all-day-absent flag.
                                url = Constants.URL_TEST + "ReportDetail/EmployeeAttendanceTrackRecords?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed +
                                        "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&UnitId=" + mSelectedUnitId;
                            } else {
                                url = Constants.URL_LIVE + "ReportDetail/EmployeeAttendanceTrackRecords?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed +
                                        "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&UnitId=" + mSelectedUnitId;
                            }
                            Common.showLog("URL:: ", url);
                            // WebViewActivity receives the built URL plus the source tag "Other"
                            // and title "PrintView".
                            Intent intent = new Intent(SalarySheetSummaryListActivity.this, WebViewActivity.class);
                            intent.putExtra("isFromActivity", "Other");
                            intent.putExtra("url", url);
                            intent.putExtra("HTitle", "PrintView");
                            startActivity(intent);
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()) {
                        try {
                            String url = "";
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                // IsGrid=0 requests the non-grid salary sheet for the selected
                                // unit, including the all-day-absent flag.
                                url = Constants.URL_TEST + "ReportDetail/salarysheetsummary?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed +
                                        "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=0&UnitId=" + mSelectedUnitId +
                                        "&IsAllDayAbsent=" + mIsAllDayAbsent;
                            } else {
                                url = Constants.URL_LIVE + "ReportDetail/salarysheetsummary?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed +
                                        "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=0&UnitId=" + mSelectedUnitId +
                                        "&IsAllDayAbsent=" + mIsAllDayAbsent;
                            }
                            Common.showLog("URL:: ", url);
                            Intent intent = new Intent(SalarySheetSummaryListActivity.this, WebViewActivity.class);
                            intent.putExtra("isFromActivity", "Other");
                            intent.putExtra("url", url);
                            intent.putExtra("HTitle", "PrintView");
                            startActivity(intent);
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            mBtnPrintExcelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()) {
                        try {
                            String url = "";
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                // The grid variant sends IsGrid=1 with no UnitId parameter. It is
                                // the only button that passes "Salary" as isFromActivity.
                                url = Constants.URL_TEST + "ReportDetail/salarysheetsummary?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed +
                                        "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=1&IsAllDayAbsent=" + mIsAllDayAbsent;
                            } else {
                                url = Constants.URL_LIVE + "ReportDetail/salarysheetsummary?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed +
                                        "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=1&IsAllDayAbsent=" + mIsAllDayAbsent;
                            }
                            Common.showLog("URL:: ", url);
                            Intent intent = new Intent(SalarySheetSummaryListActivity.this, WebViewActivity.class);
                            intent.putExtra("isFromActivity", "Salary");
                            intent.putExtra("url", url);
                            intent.putExtra("HTitle", "PrintView");
                            startActivity(intent);
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // The adapter reports a driver id string through this callback. Storing it lets the
            // next reload scroll back to that row.
            mAdapter.deleteCartItemListner(new ListPositionListner() {
                @Override
                public void onUpdatePosition(String position) {
                    try {
                        SelectedPositionDrivedId = position;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // A received broadcast may carry a positionId extra naming the row to scroll to. When
            // online, the list is emptied and redrawn before reloading so stale rows vanish
            // immediately.
            mRecevier = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent != null && intent.getExtras() != null) {
                            SelectedPositionDrivedId = intent.getExtras().getString("positionId", "");
                        }

                        if (isOnline()) {
                            mSalarySheetArrayList.clear();
                            mAdapter.notifyDataSetChanged();

                            getSalarySummaryReport();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // All three checkbox listeners map checked to "1" and unchecked to "0". Each clears
            // the scroll target and reloads with the new flag.
            mChkBlackListed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mChkBlackListed.isChecked()) {
                        mIsBlackListed = "1";
                        mChkBlackListed.setChecked(true);
                    } else {
                        mIsBlackListed = "0";
                        mChkBlackListed.setChecked(false);
                    }

                    SelectedPositionDrivedId = "";
                    getSalarySummaryReport();
                }
            });

            mChkIsAllDayAbsent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mChkIsAllDayAbsent.isChecked()) {
                        mIsAllDayAbsent = "1";
                        mChkIsAllDayAbsent.setChecked(true);
                    } else {
                        mIsAllDayAbsent = "0";
                        mChkIsAllDayAbsent.setChecked(false);
                    }

                    SelectedPositionDrivedId = "";
                    getSalarySummaryReport();
                }
            });

            mChkIsIgnoreSaveData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mChkIsIgnoreSaveData.isChecked()) {
                        mIsIgnoreSaveData = "1";
                        mChkIsIgnoreSaveData.setChecked(true);
                    } else {
                        mIsIgnoreSaveData = "0";
                        mChkIsIgnoreSaveData.setChecked(false);
                    }

                    SelectedPositionDrivedId = "";
                    getSalarySummaryReport();
                }
            });


        } catch (Exception e) {
            // Any failure while wiring views is only logged, so later code can meet uninitialised
            // fields.
            Common.showLog("SalarySheetSummaryListActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);

        // Each text change filters through the current mAdapter field, so it keeps working after
        // reloads replace the adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView default; filtering
                // already happens as text changes.
                return false;
            }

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
            // The Up arrow goes through onBackPressed, so it can show the same discard prompt as
            // the system back button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getUnitLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // First step of the startup chain. Month loading starts from this call's
                // onResponse, whatever the body contains.
                Call<SourceLocationListModel> call = callRetrofitServices().getFilterUnitList(getUserId_2());
                call.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<SourceLocationListModel> call, @NonNull Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel unitData = response.body();
                            // All three unit lists are cleared before refilling, so repeated
                            // responses do not append duplicates.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();

                            // The body counts as successful only when getResponse() equals "1",
                            // ignoring case; anything else falls to the placeholder branch.
                            if (unitData != null && unitData.getResponse() != null && !unitData.getResponse().isEmpty() && unitData.getResponse().equalsIgnoreCase("1")) {
                                mUnitArrayList.addAll(unitData.getData().getDataList());

                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // Preselects index mUnitSelection and copies its id and name into
                                // the request fields. An empty successful list makes get() throw;
                                // the catch logs it and the placeholder is not added.
                                mSpnSourceLocation.setSelection(mUnitSelection);

                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);

                            } else {
                                // Placeholder entry with id "0" keeps the spinner non-empty when
                                // the unit list cannot be used. Requests then send UnitId "0".
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // These run outside the try, so the progress bar hides and the month load
                        // starts even if parsing threw.
                        mProgressbar.setVisibility(View.GONE);
                        getMonthList();
                    }

                    @Override
                    public void onFailure(@NonNull Call<SourceLocationListModel> call, @NonNull Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Second step of the chain. It selects the current month by matching ids against monthtoday,
     * then hands off to getYearList.
     */
    private void getMonthList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MonthYearListModel> call = callRetrofitServices().GetMonthList(getUserId_2());
                call.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<MonthYearListModel> call, @NonNull Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel model = response.body();
                            mMonthArrayList.clear();
                            mMonthNameArray.clear();
                            mMonthIdArray.clear();

                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                mMonthArrayList.addAll(model.getData().getDataList());
                                for (int j = 0; j < mMonthArrayList.size(); j++) {
                                    // The month id is parsed as an integer, so a non-numeric id
                                    // throws and the catch skips the rest, including the year
                                    // load. With monthtoday 4, the item with id "4" sets the
                                    // selection index.
                                    if (mMonthArrayList.get(j).getId() != null && !mMonthArrayList.get(j).getId().isEmpty() && monthtoday == Integer.parseInt(mMonthArrayList.get(j).getId())) {
                                        mMonthTypeSelection = j;
                                        mSelectedMonthType = mMonthArrayList.get(j).getName();
                                    }

                                    if (mMonthArrayList.get(j).getName() != null && !mMonthArrayList.get(j).getName().isEmpty() && mMonthArrayList.get(j).getId() != null && !mMonthArrayList.get(j).getId().isEmpty()) {
                                        mMonthNameArray.add(mMonthArrayList.get(j).getName());
                                        mMonthIdArray.add(String.valueOf(mMonthArrayList.get(j).getId()));
                                    }
                                }

                                mMonthAdapter.notifyDataSetChanged();

                                // The chosen index is read from the filtered name and id lists. If
                                // the server list is empty, get(0) throws and the year load below
                                // never runs.
                                mSelectedMonthTypeId = mMonthIdArray.get(mMonthTypeSelection);
                                mSelectedMonthType = mMonthNameArray.get(mMonthTypeSelection);

                                mSpnMonth.setSelection(mMonthTypeSelection);

                            } else {
                                // Fallback entry with id "0". getYearList still runs, and the
                                // summary request can later go out with month id "0".
                                mMonthNameArray.add("Select Month");
                                mMonthIdArray.add("0");

                                mMonthAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);

                            // Called inside the try, so any exception above stops the chain here.
                            getYearList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MonthYearListModel> call, @NonNull Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Unlike the unit load, month and year failures hand off to the shared
                        // web-service error screen.
                        webServicesNotWorkingActivity(SalarySheetSummaryListActivity.this);
                    }
                });
            } else {
                Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Last list load. It selects the current year by parsing each item's name and comparing it
     * with yeartoday, then makes the first report request.
     */
    private void getYearList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MonthYearListModel> call = callRetrofitServices().GetYearList(getUserId_2());
                call.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<MonthYearListModel> call, @NonNull Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel model = response.body();
                            mYearArrayList.clear();
                            mYearNameArray.clear();
                            mYearIdArray.clear();

                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                mYearArrayList.addAll(model.getData().getDataList());
                                for (int j = 0; j < mYearArrayList.size(); j++) {
                                    // Years are matched by name, not id, because the name is the
                                    // value sent as AttendanceYear.
                                    if (mYearArrayList.get(j).getName() != null && !mYearArrayList.get(j).getName().isEmpty() && yeartoday == Integer.parseInt(mYearArrayList.get(j).getName())) {
                                        mYearTypeSelection = j;
                                        mSelectedYearType = mYearArrayList.get(j).getName();
                                    }

                                    if (mYearArrayList.get(j).getName() != null && !mYearArrayList.get(j).getName().isEmpty() && mYearArrayList.get(j).getId() != null && !mYearArrayList.get(j).getId().isEmpty()) {
                                        mYearNameArray.add(mYearArrayList.get(j).getName());
                                        mYearIdArray.add(String.valueOf(mYearArrayList.get(j).getId()));
                                    }
                                }

                                mYearAdapter.notifyDataSetChanged();

                                // The selection is applied before the id and name are read. If the
                                // list is empty, get() throws after setSelection and the first
                                // report request is skipped.
                                mSpnYear.setSelection(mYearTypeSelection);

                                mSelectedYearTypeId = mYearIdArray.get(mYearTypeSelection);
                                mSelectedYearType = mYearNameArray.get(mYearTypeSelection);

                            } else {
                                // Placeholder year. mSelectedYearType keeps its earlier value,
                                // initially empty, so no report is requested from this branch on
                                // first load.
                                mYearNameArray.add("Select Year");
                                mYearIdArray.add("0");

                                mYearAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);

                            // Requests the report only when both values are set.
                            // SelectedPositionDrivedId is cleared so the first load does not
                            // scroll.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getSalarySummaryReport();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MonthYearListModel> call, @NonNull Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(SalarySheetSummaryListActivity.this);
                    }
                });
            } else {
                Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getSalarySummaryReport() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Reads every shared filter field at call time: user, blacklist flag, month id,
                // year name, unit id, all-day-absent flag and ignore-saved-data flag.
                Call<SalarySheetSummaryListModel> call = callRetrofitServices().GetSalarySheetSummaryList(getUserId_2(), mIsBlackListed, mSelectedMonthTypeId, mSelectedYearType, mSelectedUnitId,mIsAllDayAbsent,mIsIgnoreSaveData);
                call.enqueue(new Callback<SalarySheetSummaryListModel>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(@NonNull Call<SalarySheetSummaryListModel> call, @NonNull Response<SalarySheetSummaryListModel> response) {
                        SalarySheetSummaryListModel salarySheetModel = response.body();
                        try {
                            // The list is emptied before the status check. A non-success body
                            // therefore leaves the screen showing no rows and the server message.
                            mSalarySheetArrayList.clear();
                            if (salarySheetModel != null && salarySheetModel.getResponse() != null && !salarySheetModel.getResponse().isEmpty() && salarySheetModel.getResponse().equalsIgnoreCase("1")) {

                                if (salarySheetModel.getData() != null && salarySheetModel.getData().getDataList() != null)
                                    mSalarySheetArrayList.addAll(salarySheetModel.getData().getDataList());

                                // A fresh adapter is built so it receives the current month id and
                                // year name, which the constructor takes as parameters. It wraps
                                // the same mSalarySheetArrayList.
                                mAdapter = new SalarySheetSummarytListAdapter(SalarySheetSummaryListActivity.this, mSalarySheetArrayList, mSelectedMonthTypeId, mSelectedYearType);
                                mRecycleView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Scroll restore: finds the first row whose driver id matches,
                            // ignoring case, and records its index.
                            if (SelectedPositionDrivedId != null && !SelectedPositionDrivedId.isEmpty()) {
                                for (int i = 0; i < mSalarySheetArrayList.size(); i++) {
                                    if (mSalarySheetArrayList.get(i).getDriverId() != null && !mSalarySheetArrayList.get(i).getDriverId().isEmpty() && mSalarySheetArrayList.get(i).getDriverId().equalsIgnoreCase(SelectedPositionDrivedId)) {
                                        positions = i;
                                        break;
                                    }
                                }

                                // Index 0 is never scrolled to, since the list already starts at
                                // the top. The scroll is posted so it runs after the RecyclerView
                                // lays out the new adapter.
                                if (positions > 0 && mRecycleView != null) {
                                    mRecycleView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mAdapter != null) {
                                                if (mAdapter.getItemCount() > 0) {
                                                    // An open search field is collapsed and then
                                                    // expanded again before scrolling.
                                                    if (!searchView.isIconified()) {
                                                        searchView.setIconified(true);
                                                        searchView.onActionViewCollapsed();
                                                        searchView.setIconified(false);
                                                        searchView.onActionViewExpanded();
                                                    }
                                                    mRecycleView.smoothScrollToPosition(positions);
                                                }
                                            }
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // These lines are outside the try, so visibility and the count update even
                        // if filling or scrolling threw.
                        if (mSalarySheetArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);

                            mTxtRecordCount.setText("Total Count : " + mSalarySheetArrayList.size());

                        } else {
                            // The server message is rendered as HTML in the empty-state view.
                            // Without a message, the view keeps its previous text.
                            if (salarySheetModel != null && salarySheetModel.getMessage() != null && !salarySheetModel.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(salarySheetModel.getMessage()));
                            }

                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);

                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<SalarySheetSummaryListModel> call, @NonNull Throwable t) {
                        // A failed call keeps the previous list contents and shows the shared
                        // web-service error screen.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(SalarySheetSummaryListActivity.this);
                    }
                });
            } else {
                Common.showToast(SalarySheetSummaryListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {

        boolean flag = false;
        // A row whose IsUpdated equals "2" counts as an unsaved edit. One such row is enough to
        // ask before leaving.
        for (int i = 0; i < mSalarySheetArrayList.size(); i++) {
            if (mSalarySheetArrayList.get(i).getIsUpdated() != null && !mSalarySheetArrayList.get(i).getIsUpdated().isEmpty() && mSalarySheetArrayList.get(i).getIsUpdated().equalsIgnoreCase("2")) {
                flag = true;
                break;
            }
        }

        if (flag) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.msg_alert);
            builder.setMessage("Are you sure you want to discard change salary Value ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The confirmed path calls finish() directly rather than
                    // super.onBackPressed(). The no-edits path below calls both.
                    deleteSignFileStorage();
                    // Opening the home page first applies only when the screen was launched with a
                    // non-empty IsFromNotification extra.
                    if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                        HomePage(SalarySheetSummaryListActivity.this);
                    }
                    finish();
                    onBackClickAnimation();
                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            deleteSignFileStorage();
            if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                HomePage(SalarySheetSummaryListActivity.this);
            }
            super.onBackPressed();
            finish();
            onBackClickAnimation();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // The receiver is registered once for the salary summary update broadcast; onDestroy
            // unregisters it.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_salary_sheet_summary_Update));
            registerReceiverOnce(mRecevier, filter);

            // Locks this screen to portrait, allowing either portrait direction by sensor, each
            // time it resumes.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

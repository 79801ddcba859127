/*
 * Shows a monthly driver attendance summary for one user, filtered by unit, month, year and two
 * flag checkboxes, and opens a printable web view of the same period. Startup is a fixed chain:
 * onCreate runs init to wire the views, then getMonthList, whose success calls getYearList, whose
 * success calls getDriverAttendanceReport. After that, spinner changes, checkbox clicks and an
 * attendance-update broadcast each reload the report using the shared filter fields. The loaded
 * rows live in one list that the adapter, the scroll-to-driver logic and onBackPressed all read. A
 * remembered driver id lets a reload scroll back to that driver's row.
 */
package com.ant.jashpackaging.activity.hr;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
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
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.DriverAttendanceReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.DriverAttandanceSummaryListModel;
import com.ant.jashpackaging.model.MonthYearListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverAttendanceReportListActivity extends BaseActivity {

    final static String tag = "DriverAttendanceReportListActivity";
    private RecyclerView mRecycleView;
    private TextView mNoRecord, mBtnAddNew;
    /**
     * Shared with every adapter built here; it is cleared and refilled in place on each report
     * load, so onBackPressed and the scroll search see the latest rows.
     */
    private ArrayList<DriverAttandanceSummaryListModel.DataList> mDriverAttandanceArrayList = new ArrayList<>();
    private ProgressBar mProgressbar;
    private GridLayoutManager mGridLayoutManager;

    /**
     * A non-empty IsFromNotification extra makes both back paths call HomePage before finishing.
     */
    private String mIsFromNotification = "", mTitle = "";

    private DriverAttendanceReportListAdapter mAdapter;

    private BroadcastReceiver mRecevier;
    /**
     * Both flags are "0" or "1" strings, set by the checkbox click handlers and sent as-is to the
     * report API and the print URL.
     */
    private String mIsBlackListed = "0";
    private String mIsAllDayAbsent = "0";

    private SearchView searchView;
    private MenuItem searchViewItem;

    private CheckBox mChkIsAllDayAbsent, mChkBlackListed;

    private Spinner mSpnMonth, mSpnYear, mSpnSourceLocation;

    private ArrayList<MonthYearListModel.DataList> mMonthArrayList = new ArrayList<>();
    private ArrayList<MonthYearListModel.DataList> mYearArrayList = new ArrayList<>();
    private ArrayAdapter<String> mMonthAdapter, mYearAdapter;
    private TextView mTxtRecordCount;

    /**
     * Spinner positions last acted on. A selection event at the same position is ignored, so the
     * first event at index 0 does not reload the report.
     */
    private int selectedIndex = 0;
    private int selectedYearIndex = 0;
    private List<String> mMonthNameArray = new ArrayList<>();
    private List<String> mMonthIdArray = new ArrayList<>();

    private List<String> mYearNameArray = new ArrayList<>();
    private List<String> mYearIdArray = new ArrayList<>();

    /**
     * Index of the current month in the month list, found while it loads; stays 0 if no entry
     * matches.
     */
    private int mMonthTypeSelection = 0;
    private int mYearTypeSelection = 0;
    private String mSelectedMonthType = "";
    /**
     * Starts as "0", which passes the non-empty checks, so only an empty year name holds back the
     * first report load.
     */
    private String mSelectedMonthTypeId = "0";

    /**
     * Year name, not id, is what goes to the report API, the adapter and the print URL.
     */
    private String mSelectedYearType = "";
    private String mSelectedYearTypeId = "0";

    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    private int selectedIndexUnit = 0;
    private int mUnitSelection = 0;
    private String mSelectedUnit = "";
    /**
     * "0" matches the id given to the "Select Unit" placeholder row.
     */
    private String mSelectedUnitId = "0";

    /**
     * Read once when the activity object is created, so the default month and year stay fixed even
     * if the screen is open across a month change.
     */
    private Calendar cal = Calendar.getInstance();
    private int monthtoday = cal.get(Calendar.MONTH) + 1;// Calendar.MONTH is zero-based
    private int yeartoday = cal.get(Calendar.YEAR);

    /**
     * Driver id to scroll back to after a reload. Every filter change clears it, while the adapter
     * listener and the update broadcast set it.
     */
    private String SelectedPositionDrivedId = "";
    /**
     * Index of the matched driver from the last search; it is not reset between loads.
     */
    private int positions = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_list_layout);
        // Registers this activity in the application-wide list held by MyApplication.
        MyApplication.mActivityList.add(this);

        // get info from previous activity
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Both extras default to "" when missing, so later checks only need isEmpty.
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // init must run first, because the month and year callbacks write into the spinner
        // adapters and views it creates.
        init();

        // Starts the month, then year, then report chain. The unit spinner is not loaded on this
        // path, so mSelectedUnitId keeps "0" unless a unit list arrives.
        getMonthList();
    }

    /* init all tool */
    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);//show or hide the default home button
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);//add back arrow
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Driver Attendance Report");
                }
            }


            mProgressbar = findViewById(R.id.Progressbar);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            mGridLayoutManager = new GridLayoutManager(DriverAttendanceReportListActivity.this, 1);//grid with 1 column
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // Built with month id "0" and an empty year because nothing is loaded yet. Each
            // successful report load replaces it with an adapter that carries the selected period.
            mAdapter = new DriverAttendanceReportListAdapter(DriverAttendanceReportListActivity.this, mDriverAttandanceArrayList, mSelectedMonthTypeId, mSelectedYearType);
            mRecycleView.setAdapter(mAdapter);

            View view = findViewById(R.id.llBottomView);
            // Shows the bottom bar that holds the print button.
            view.setVisibility(View.VISIBLE);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            // The reused add-new button opens the print view here.
            mBtnAddNew.setText("Print View");

            // Location
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);

            // Month
            mSpnMonth = findViewById(R.id.spnMonth);

            // Year
            mSpnYear = findViewById(R.id.spnYear);

            // filters: all day absent / blacklisted
            mChkIsAllDayAbsent = (CheckBox) findViewById(R.id.chkIsAllDayAbsent);
            mChkBlackListed = (CheckBox) findViewById(R.id.chkBlackListed);
            // "Ignore Saved" is read by the salary sheet only.
            findViewById(R.id.chkIsIgnoreSaveData).setVisibility(View.GONE);

            mTxtRecordCount = findViewById(R.id.txtRecordCount);

            // set adapter to spinner
            mMonthAdapter = new ArrayAdapter<String>(DriverAttendanceReportListActivity.this, R.layout.spinner_item_raw_layout, mMonthNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(DriverAttendanceReportListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    return v;
                }
            };
            mSpnMonth.setAdapter(mMonthAdapter);

            mSpnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Id and name are read from the parallel lists at the same position, so
                        // those lists must stay in the same order.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedMonthType = "";
                            mSelectedMonthType = mMonthNameArray.get(position);
                            mSelectedMonthTypeId = mMonthIdArray.get(position);

                            // A month picked before the year list loads leaves mSelectedYearType
                            // empty, so no report request goes out until a year is known.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                // A filter change drops the remembered driver, so the reload does
                                // not scroll.
                                SelectedPositionDrivedId = "";
                                getDriverAttendanceReport();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // set adapter to spinner
            mYearAdapter = new ArrayAdapter<String>(DriverAttendanceReportListActivity.this, R.layout.spinner_item_raw_layout, mYearNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(DriverAttendanceReportListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    return v;
                }
            };
            mSpnYear.setAdapter(mYearAdapter);

            mSpnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same position guard and parallel name/id lookup as the month spinner.
                        if (position != selectedYearIndex) {
                            selectedYearIndex = position;
                            mSelectedYearType = "";
                            mSelectedYearType = mYearNameArray.get(position);
                            mSelectedYearTypeId = mYearIdArray.get(position);

                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getDriverAttendanceReport();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // set adapter to spinner
            mUnitAdapter = new ArrayAdapter<String>(DriverAttendanceReportListActivity.this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(DriverAttendanceReportListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    ((TextView) v).setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);

            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only a non-empty unit id is required. Choosing the "Select Unit" placeholder
                    // (id "0") still reloads the report, which then covers unit "0".
                    if (position != selectedIndexUnit) {
                        selectedIndexUnit = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);

                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty()) {
                            SelectedPositionDrivedId = "";
                            getDriverAttendanceReport();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // open the printable salary sheet summary
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      if (isOnline()) {
                                                          try {
                                                              String url = "";
                                                              // A numeric user id of 4 or less selects
                                                              // Constants.URL_TEST; any other value selects
                                                              // URL_LIVE. For example, "3" goes to the test URL
                                                              // and "12" to the live one. A non-numeric id throws
                                                              // inside parseInt, the catch below handles it, and
                                                              // no page opens.
                                                              if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                                                  // The query carries the user id, blacklist flag,
                                                                  // month id, year name and all-day-absent flag, but
                                                                  // not the selected unit.
                                                                  url = Constants.URL_TEST + "ReportDetail/driversalarysheetsummary?UserId="
                                                                          + getUserId_2() + "&IsBlackListed="
                                                                          + mIsBlackListed + "&AttendanceMonth="
                                                                          + mSelectedMonthTypeId + "&AttendanceYear="
                                                                          + mSelectedYearType + "&IsAllDayAbsent=" + mIsAllDayAbsent;
                                                              } else {
                                                                  url = Constants.URL_LIVE + "ReportDetail/driversalarysheetsummary?UserId="
                                                                          + getUserId_2() + "&IsBlackListed="
                                                                          + mIsBlackListed + "&AttendanceMonth="
                                                                          + mSelectedMonthTypeId + "&AttendanceYear="
                                                                          + mSelectedYearType + "&IsAllDayAbsent=" + mIsAllDayAbsent;
                                                              }

                                                              Common.showLog("URL:: ", url);

                                                              // call Webview Activity
                                                              Intent i = new Intent(DriverAttendanceReportListActivity.this, WebViewActivity.class);
                                                              i.putExtra("isFromActivity", "Other");
                                                              i.putExtra("url", url);
                                                              i.putExtra("HTitle", "PrintView");
                                                              startActivity(i);
                                                              onClickAnimation();
                                                          } catch (Exception e) {
                                                              Common.printStackTrace(e);
                                                          }
                                                      } else {
                                                          Common.showToast(DriverAttendanceReportListActivity.this, getString(R.string.msg_connection));
                                                      }
                                                  }
                                              }

            );

            // remember the driver selected in the list
            mAdapter.deleteCartItemListner(new ListPositionListner() {
                @Override
                public void onUpdatePosition(String _Id) {
                    try {
                        SelectedPositionDrivedId = _Id;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });


            // Created here but only registered in onResume. On a broadcast it takes the driver id
            // to return to, then empties the list and reloads with the current filters.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent arg1) {
                    try {
                        if (arg1 != null && arg1.getExtras() != null) {
                            // A missing positionId extra leaves the remembered id unchanged
                            // instead of clearing it.
                            SelectedPositionDrivedId = arg1.getExtras().getString("positionId", "");
                        }

                        if (isOnline()) {
                            // Clearing and notifying before the request empties the screen while
                            // it loads. Offline, the list is left as it was.
                            mDriverAttandanceArrayList.clear();
                            mAdapter.notifyDataSetChanged();

                            getDriverAttendanceReport();
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };


            // set checked value in blacklisted
            mChkBlackListed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checked state after the click is turned into the "1"/"0" flag, then the
                    // report reloads with the remembered driver cleared.
                    if (mChkBlackListed.isChecked()) {
                        mIsBlackListed = "1";
                        mChkBlackListed.setChecked(true);
                    } else {
                        mIsBlackListed = "0";
                        mChkBlackListed.setChecked(false);
                    }

                    SelectedPositionDrivedId = "";
                    getDriverAttendanceReport();
                }
            });

            // set checked value in AllDayAbsent
            mChkIsAllDayAbsent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same mapping as the blacklist box: checked gives "1", unchecked gives "0",
                    // then a reload with no scroll target.
                    if (mChkIsAllDayAbsent.isChecked()) {
                        mIsAllDayAbsent = "1";
                        mChkIsAllDayAbsent.setChecked(true);
                    } else {
                        mIsAllDayAbsent = "0";
                        mChkIsAllDayAbsent.setChecked(false);
                    }

                    SelectedPositionDrivedId = "";
                    getDriverAttendanceReport();
                }
            });

        } catch (Exception e) {
            Common.showLog("DriverAttendanceReportListActivityinit()", e.getMessage());
        }
    }

    /* search menu */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        //search view

        searchViewItem = menu.findItem(R.id.action_search);
        // searchView is also used by the scroll logic in getDriverAttendanceReport after each
        // reload.
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Reads the mAdapter field on each keystroke, so it filters whichever adapter the
                // latest report load installed.
                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {


                // Returning false leaves submit handling to the SearchView; filtering happens on
                // text change only.
                return false;
            }
        });
        return true;
    }


    /* click action listener will automatically  call this method*/
    public boolean onOptionsItemSelected(final MenuItem item) {

        try {
            // The toolbar up arrow goes through onBackPressed, so the unsaved-change prompt
            // applies there too.
            switch (item.getItemId()) {

                case android.R.id.home:
                    onBackPressed();
                    break;
            }

        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // The superclass still gets every item, including home after the back handling.
        return super.onOptionsItemSelected(item);
    }

    /* loads the unit list into the unit spinner, then the month list */
    private void getUnitLocation() {

        // Fills the unit spinner with a "Select Unit" row followed by the server units, then
        // starts the month list. Because getMonthList is called outside the try in onResume, the
        // chain continues even if parsing fails.
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);
                String userId = getUserId_2();
                // Only the user id is sent; the unit list does not depend on any other filter.
                Call<SourceLocationListModel> call = callRetrofitServices().getFilterUnitList(userId);


                call.enqueue(new Callback<SourceLocationListModel>() {

                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {

                        try {
                            SourceLocationListModel info = response.body();
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();

                            // The body counts as good only when its response field equals "1",
                            // ignoring case; a null body or any other value goes to the
                            // placeholder-only branch.
                            if (info != null && info.getResponse() != null && !info.getResponse().isEmpty() && info.getResponse().equalsIgnoreCase("1")) {

                                // DataList is an inner class, so an outer model instance is
                                // created to build the placeholder row, which is given id "0" and
                                // is always at index 0.
                                SourceLocationListModel.DataList dataList = (new SourceLocationListModel()).new DataList();
                                dataList.setSourceLocationId("0");
                                dataList.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(dataList);

                                // The names and ids are copied from mUnitArrayList in one loop,
                                // which keeps index i the same across all three lists.
                                mUnitArrayList.addAll(info.getData().getDataList());
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    // used for spinner
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }

                                mUnitAdapter.notifyDataSetChanged();

                                // set spinner default selection
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // set data type value
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);

                            } else {

                                // On a non-"1" or empty body only the placeholder is shown, and
                                // the selected unit fields are left unchanged.
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }


                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        mProgressbar.setVisibility(View.GONE);
                        // call api month
                        getMonthList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DriverAttendanceReportListActivity.this);
                    }
                });

            } else {
                Common.showToast(DriverAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    // MonthList API
    private void getMonthList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Month entries come from the server as id/name pairs; the id is compared
                // numerically to the current month.
                Call<MonthYearListModel> call = callRetrofitServices().GetMonthList(getUserId_2());

                call.enqueue(new Callback<MonthYearListModel>() {

                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {

                        try {

                            MonthYearListModel info = response.body();
                            mMonthArrayList.clear();
                            mMonthNameArray.clear();
                            mMonthIdArray.clear();

                            if (info != null && info.getResponse() != null && !info.getResponse().isEmpty() && info.getResponse().equalsIgnoreCase("1")) {

                                // Clearing all three lists before refilling prevents duplicate
                                // entries if this runs again.
                                mMonthArrayList.addAll(info.getData().getDataList());
                                for (int i = 0; i < mMonthArrayList.size(); i++) {

                                    // Example: with ids "1" to "12" and monthtoday 3, the entry
                                    // with id "3" at index 2 sets mMonthTypeSelection to 2. A
                                    // non-numeric id throws here and ends parsing before
                                    // getYearList runs.
                                    if (mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty() && monthtoday == Integer.parseInt(mMonthArrayList.get(i).getId())) {
                                        mMonthTypeSelection = i;
                                        mSelectedMonthType = mMonthArrayList.get(i).getName();
                                    }

                                    // used to show in spinner
                                    if (mMonthArrayList.get(i).getName() != null && !mMonthArrayList.get(i).getName().isEmpty() && mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty()) {
                                        mMonthNameArray.add(mMonthArrayList.get(i).getName());
                                        mMonthIdArray.add(String.valueOf(mMonthArrayList.get(i).getId()));
                                    }
                                }

                                mMonthAdapter.notifyDataSetChanged();
                                // The id and name are read back from the spinner lists at the
                                // chosen index, so the stored filter matches what the spinner
                                // shows.
                                mSelectedMonthTypeId = mMonthIdArray.get(mMonthTypeSelection);
                                mSelectedMonthType = mMonthNameArray.get(mMonthTypeSelection);
                                mSpnMonth.setSelection(mMonthTypeSelection);

                            } else {
                                // Fallback leaves a single "Select Month"/"0" row;
                                // mSelectedMonthTypeId keeps its previous value.
                                mMonthNameArray.add("Select Month");
                                mMonthIdArray.add("0");
                                mMonthAdapter.notifyDataSetChanged();
                            }

                            // getYearList is called inside the try, so an exception while parsing
                            // months stops the chain and no report loads.
                            mProgressbar.setVisibility(View.GONE);
                            // call Year API
                            getYearList();

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DriverAttendanceReportListActivity.this);
                    }
                });
            } else {
                Common.showToast(DriverAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    // YearList API
    private void getYearList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Like the month request, only the user id is sent.
                Call<MonthYearListModel> call = callRetrofitServices().GetYearList(getUserId_2());

                call.enqueue(new Callback<MonthYearListModel>() {

                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {

                        try {

                            MonthYearListModel info = response.body();
                            mYearArrayList.clear();
                            mYearNameArray.clear();
                            mYearIdArray.clear();

                            if (info != null && info.getResponse() != null && !info.getResponse().isEmpty() && info.getResponse().equalsIgnoreCase("1")) {

                                // Years are matched by name, which is parsed as an integer and
                                // compared with yeartoday; a name that is not a number throws and
                                // ends parsing.
                                mYearArrayList.addAll(info.getData().getDataList());
                                for (int i = 0; i < mYearArrayList.size(); i++) {
                                    // preselect the current year
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() && yeartoday == Integer.parseInt(mYearArrayList.get(i).getName())) {
                                        mYearTypeSelection = i;
                                        mSelectedYearType = mYearArrayList.get(i).getName();
                                    }
                                    // used to show in spinner
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() && mYearArrayList.get(i).getId() != null && !mYearArrayList.get(i).getId().isEmpty()) {
                                        // Same filter as the month list: rows without both a name
                                        // and an id are left out of the spinner lists.
                                        mYearNameArray.add(mYearArrayList.get(i).getName());
                                        mYearIdArray.add(String.valueOf(mYearArrayList.get(i).getId()));
                                    }
                                }

                                mYearAdapter.notifyDataSetChanged();
                                mSpnYear.setSelection(mYearTypeSelection);

                                // Setting the id and name after setSelection fills
                                // mSelectedYearType, which the report guard below needs.
                                mSelectedYearTypeId = mYearIdArray.get(mYearTypeSelection);
                                mSelectedYearType = mYearNameArray.get(mYearTypeSelection);

                            } else {
                                // In the fallback mSelectedYearType stays as it was, which is ""
                                // on first load, so the guard below skips the report request.
                                mYearNameArray.add("Select Year");
                                mYearIdArray.add("0");
                                mYearAdapter.notifyDataSetChanged();
                            }

                            // Final step of the startup chain. The report loads only when a year
                            // name and a month id are both present, and with no driver to scroll
                            // to.
                            mProgressbar.setVisibility(View.GONE);
                            // call Summary API
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getDriverAttendanceReport();
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DriverAttendanceReportListActivity.this);
                    }
                });
            } else {
                Common.showToast(DriverAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    // Main Driver Attendance API
    private void getDriverAttendanceReport() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // Sends the user id, blacklist flag, month id, year name, unit id and
                // all-day-absent flag in that order. The year goes by name, not by
                // mSelectedYearTypeId.
                Call<DriverAttandanceSummaryListModel> call = callRetrofitServices().GetDriverAttandanceSummaryList(getUserId_2(), mIsBlackListed, mSelectedMonthTypeId, mSelectedYearType, mSelectedUnitId, mIsAllDayAbsent);

                call.enqueue(new Callback<DriverAttandanceSummaryListModel>() {

                    @Override
                    public void onResponse(Call<DriverAttandanceSummaryListModel> call, Response<DriverAttandanceSummaryListModel> response) {

                        DriverAttandanceSummaryListModel info = response.body();

                        try {
                            // Clearing before the response check means a non-"1" or null body ends
                            // in the empty "no record" state below.
                            mDriverAttandanceArrayList.clear();

                            if (info != null && info.getResponse() != null && !info.getResponse().isEmpty() && info.getResponse().equalsIgnoreCase("1")) {

                                if (info.getData() != null && info.getData().getDataList() != null) {
                                    mDriverAttandanceArrayList.addAll(info.getData().getDataList());
                                }

                                // A fresh adapter is built so it receives the current month id and
                                // year name. The old one would keep the values it was constructed
                                // with.
                                mAdapter = new DriverAttendanceReportListAdapter(DriverAttendanceReportListActivity.this, mDriverAttandanceArrayList, mSelectedMonthTypeId, mSelectedYearType);
                                mRecycleView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }

                            // get item from popup open
                            if (SelectedPositionDrivedId != null && !SelectedPositionDrivedId.isEmpty()) {

                                // Looks for the first row whose driver id matches the remembered
                                // id, ignoring case. If none matches, positions keeps its previous
                                // value.
                                for (int i = 0; i < mDriverAttandanceArrayList.size(); i++) {
                                    if (mDriverAttandanceArrayList.get(i).getDriverId() != null && !mDriverAttandanceArrayList.get(i).getDriverId().isEmpty()
                                            && mDriverAttandanceArrayList.get(i).getDriverId().equalsIgnoreCase(SelectedPositionDrivedId)) {
                                        positions = i;
                                        break;
                                    }
                                }

                                // Index 0 never triggers a scroll. The scroll is posted so it runs
                                // after the RecyclerView has taken the new adapter.
                                if (positions > 0 && mRecycleView != null) {
                                    mRecycleView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                // If search is open, it is collapsed and expanded
                                                // again. Collapsing clears the query through
                                                // onQueryTextChange, which resets the adapter
                                                // filter, so the scroll target indexes the full
                                                // list.
                                                if (!searchView.isIconified()) {
                                                    searchView.setIconified(true);
                                                    searchView.onActionViewCollapsed();
                                                    searchView.setIconified(false);
                                                    searchView.onActionViewExpanded();
                                                }
                                                mRecycleView.smoothScrollToPosition(positions);
                                            }
                                        }
                                    });
                                }
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Runs outside the try, so the count and empty view are updated even if
                        // the loop above threw.
                        if (mDriverAttandanceArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mDriverAttandanceArrayList.size());


                        } else {
                            if (info != null && info.getMessage() != null && !info.getMessage().isEmpty()) {
                                // The server message can contain HTML and replaces the default
                                // empty text. Without a message, the previous text stays.
                                mNoRecord.setText(Html.fromHtml(info.getMessage()));
                            }

                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<DriverAttandanceSummaryListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DriverAttendanceReportListActivity.this);
                    }
                });

            } else {
                Common.showToast(DriverAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {

        // An IsUpdated value of "2" on any row, compared ignoring case, counts as an unsaved
        // salary change that needs confirmation.
        boolean flag = false;

        for (int i = 0; i < mDriverAttandanceArrayList.size(); i++) {
            if (mDriverAttandanceArrayList.get(i).getIsUpdated() != null && !mDriverAttandanceArrayList.get(i).getIsUpdated().isEmpty()
                    && mDriverAttandanceArrayList.get(i).getIsUpdated().equalsIgnoreCase("2")) {
                flag = true;
                break;
            }
        }

        if (flag) {
            // mContext comes from BaseActivity. Choosing "NO" only closes the dialog and the
            // screen stays open.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.msg_alert);
            builder.setMessage("Are you sure you want to discard change salary Value ?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // delete all file from signatures
                    deleteSignFileStorage();

                    // Started before finish so that back from a notification goes to HomePage
                    // instead of closing the app.
                    if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                        HomePage(DriverAttendanceReportListActivity.this);
                    }

                    DriverAttendanceReportListActivity.this.finish();
                    onBackClickAnimation();

                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        } else {
            // Without pending changes it runs the same cleanup and home redirect as the "YES"
            // path, but finishes through super.onBackPressed.
            deleteSignFileStorage();

            if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                HomePage(DriverAttendanceReportListActivity.this);
            }

            super.onBackPressed();
            finish();
            onBackClickAnimation();
        }
    }

    /* registers the attendance update receiver */
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered once, on the first resume; onDestroy unregisters it.
            IntentFilter mIntent = new IntentFilter(getString(R.string.broadcast_Driver_Attendance_Update));
            // Calls registerReceiverOnce from BaseActivity on every resume with the
            // update-broadcast action read from resources.
            registerReceiverOnce(mRecevier, mIntent);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

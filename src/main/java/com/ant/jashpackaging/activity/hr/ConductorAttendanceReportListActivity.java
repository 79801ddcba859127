/*
 * Shows a month-by-month attendance summary of conductors, fetched from a server and filtered by
 * month, year, unit, a blacklisted flag and an all-day-absent flag. Start-up runs in a fixed
 * chain: onCreate calls getMonthList, whose response calls getYearList, whose response fetches the
 * report once both month and year are known. Spinners, check boxes and a broadcast each clear or
 * set SelectedPositionDrivedId and then refetch. The shared filter fields are the single source
 * for the report call and for the print-view URL. Back navigation asks for confirmation while any
 * row holds an edited salary value.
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
import com.ant.jashpackaging.adapter.ConductorAttendanceReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.ConductorAttandanceSummaryListModel;
import com.ant.jashpackaging.model.MonthYearListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network callback here mutates fields and views directly, so each one relies on Retrofit
 * delivering responses on the main thread.
 */
public class ConductorAttendanceReportListActivity extends BaseActivity {
    static final String tag = "ConductorAttendanceReportListActivity";
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private TextView mBtnAddNew;
    private RecyclerView mRecycleView;
    private SearchView searchView;
    private MenuItem searchViewItem;
    private GridLayoutManager mGridLayoutManager;
    private ConductorAttendanceReportListAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so that the
     * adapter and onBackPressed always read the latest rows.
     */
    private ArrayList<ConductorAttandanceSummaryListModel.DataList> mConductorAttandanceArrayList = new ArrayList<>();
    private BroadcastReceiver mRecevier;
    /**
     * Any non-empty value makes leaving this screen also open the home page, since the screen was
     * reached from a notification and has no parent on the stack.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private TextView mTxtRecordCount;
    private CheckBox mChkIsAllDayAbsent, mChkBlackListed;
    /**
     * Flags are sent to the server as the strings "1" or "0", never as booleans.
     */
    private String mIsBlackListed = "0";
    private String mIsAllDayAbsent = "0";

    private Spinner mSpnMonth, mSpnYear;
    private ArrayList<MonthYearListModel.DataList> mMonthArrayList = new ArrayList<>();
    private ArrayList<MonthYearListModel.DataList> mYearArrayList = new ArrayList<>();

    private ArrayAdapter<String> mMonthAdapter, mYearAdapter;
    /**
     * Last spinner positions the listeners acted on. A selection callback whose position equals
     * the stored one is ignored, so the spinner's initial callback at position 0 does not trigger
     * a fetch.
     */
    private int selectedIndex = 0, selectedYearIndex = 0;
    private List<String> mMonthNameArray = new ArrayList<String>();
    private List<String> mMonthIdArray = new ArrayList<String>();
    private List<String> mYearNameArray = new ArrayList<String>();
    private List<String> mYearIdArray = new ArrayList<String>();
    /**
     * Index into the month list of the entry matching the current month. It stays 0, the first
     * entry, when no entry matches.
     */
    private int mMonthTypeSelection = 0;
    private int mYearTypeSelection = 0;
    private String mSelectedMonthType = "";
    /**
     * Month filter sent to the server and into the print URL. It holds the month id, not its name.
     */
    private String mSelectedMonthTypeId = "0";
    /**
     * Year filter sent as AttendanceYear. The year name is used rather than its id, for example
     * "2024".
     */
    private String mSelectedYearType = "";
    private String mSelectedYearTypeId = "0";

    private Spinner mSpnSourceLocation;
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;
    private List<String> mSpnUnitNameArray = new ArrayList<String>();
    private List<String> mSpnUnitIdArray = new ArrayList<String>();
    private int selectedIndexUnit = 0;
    private int mUnitSelection = 0;
    private String mSelectedUnit = "";
    /**
     * Starts at "0" and is passed as the unit filter of every report request.
     */
    private String mSelectedUnitId = "0";

    private Calendar cal = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, so one is added to line it up with month ids. For example,
     * March gives 2 + 1 = 3, which matches a month entry whose id is "3".
     */
    private int monthtoday = cal.get(Calendar.MONTH) + 1;
    private int yeartoday = cal.get(Calendar.YEAR);
    /**
     * Driver id to scroll back to after the next report load. An empty value means no scrolling.
     */
    private String SelectedPositionDrivedId = "";
    /**
     * Row index found for SelectedPositionDrivedId during the last report load.
     */
    private int positions = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_list_layout);
        // Registers the activity in the application-wide list kept by MyApplication.
        MyApplication.mActivityList.add(this);
        // Both extras default to "" when absent, so the later isEmpty checks are enough.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run first: getMonthList's callback uses mMonthAdapter, mSpnMonth and
        // mProgressbar, which are created here.
        init();
        // Starts the month → year → report chain.
        getMonthList();

    }

    /**
     * Wires views, spinner adapters and listeners without fetching data. Any exception is only
     * logged, which leaves later views unassigned.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Conductor Attendance Report");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A grid with one column, which behaves as a vertical list.
            mGridLayoutManager = new GridLayoutManager(ConductorAttendanceReportListActivity.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The initial adapter gets the starting filters ("0" and "").
            // getConductorAttendanceReport replaces it with one built from the selected month and
            // year.
            mAdapter = new ConductorAttendanceReportListAdapter(ConductorAttendanceReportListActivity.this,
                    mConductorAttandanceArrayList, mSelectedMonthTypeId, mSelectedYearType);
            mRecycleView.setAdapter(mAdapter);

            // Reveals the bottom bar, whose shared button is relabelled as the print-view action
            // below.
            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Print View");
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            mSpnMonth = findViewById(R.id.spnMonth);
            mSpnYear = findViewById(R.id.spnYear);
            mChkIsAllDayAbsent = findViewById(R.id.chkIsAllDayAbsent);
            mChkBlackListed = findViewById(R.id.chkBlackListed);
            // "Ignore Saved" is read by the salary sheet only.
            findViewById(R.id.chkIsIgnoreSaveData).setVisibility(View.GONE);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);

            // The spinner's closed view is forced to black 15sp text. Drop-down rows keep the
            // layout's own styling.
            mMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mMonthNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(ConductorAttendanceReportListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15f);
                    return v;
                }
            };
            mSpnMonth.setAdapter(mMonthAdapter);
            // Picking a month stores its name and id. It reloads only when a year is already
            // known, so a selection made before the year list arrives does not send an empty year.
            mSpnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    try {
                        if (i != selectedIndex) {
                            selectedIndex = i;
                            mSelectedMonthType = "";
                            mSelectedMonthType = mMonthNameArray.get(i);
                            mSelectedMonthTypeId = mMonthIdArray.get(i);
                            // The id check passes for the "0" placeholder as well, so "Select
                            // Month" still triggers a request.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getConductorAttendanceReport();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same styling as the month spinner.
            mYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mYearNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(ConductorAttendanceReportListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15f);
                    return v;
                }
            };
            mSpnYear.setAdapter(mYearAdapter);
            // Year changes mirror the month listener. Both conditions are checked after the
            // assignment, so a year entry with an empty name stops the reload.
            mSpnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    try {
                        if (i != selectedYearIndex) {
                            selectedYearIndex = i;
                            mSelectedYearType = "";
                            mSelectedYearType = mYearNameArray.get(i);
                            mSelectedYearTypeId = mYearIdArray.get(i);
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getConductorAttendanceReport();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The unit spinner additionally applies sRobotoRegular, which comes from BaseActivity.
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(ConductorAttendanceReportListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15f);
                    ((TextView) v).setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            // A unit change reloads at once, without checking month or year.
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    if (i != selectedIndexUnit) {
                        selectedIndexUnit = i;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(i);
                        mSelectedUnitId = mSpnUnitIdArray.get(i);
                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty()) {
                            SelectedPositionDrivedId = "";
                            getConductorAttendanceReport();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Opens the salary sheet summary as a web page, using the same blacklisted, month,
            // year and all-day-absent filters as the list. The unit filter is not included in the
            // URL.
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        try {
                            String mURL;
                            // Users with an id up to 4 are sent to the test server
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                // A user id that is not numeric makes parseInt throw. The
                                // exception is caught and logged, and no page opens.
                                mURL = Constants.URL_TEST + "ReportDetail/conductorsalarysheetsummary?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed + "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsAllDayAbsent=" + mIsAllDayAbsent;
                            } else {
                                mURL = Constants.URL_LIVE + "ReportDetail/conductorsalarysheetsummary?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed + "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsAllDayAbsent=" + mIsAllDayAbsent;
                            }
                            Common.showLog("URL:: ", mURL);
                            // WebViewActivity gets the URL, a "PrintView" title and "Other" as its
                            // source marker.
                            startActivity(new Intent(ConductorAttendanceReportListActivity.this, WebViewActivity.class).putExtra("isFromActivity", "Other").putExtra("url", mURL).putExtra("HTitle", "PrintView"));
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(ConductorAttendanceReportListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // The adapter reports a driver id here. It is kept so that the next reload, such as
            // one triggered by the broadcast, scrolls back to that driver's row.
            mAdapter.deleteCartItemListner(new ListPositionListner() {
                @Override
                public void onUpdatePosition(String edt_updatedText) {
                    try {
                        SelectedPositionDrivedId = edt_updatedText;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Handles an attendance-update broadcast. It takes the driver id from the "positionId"
            // extra, clears the list, and refetches with the current filters.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent != null && intent.getExtras() != null) {
                            // A broadcast without extras keeps whatever driver id the adapter last
                            // reported.
                            SelectedPositionDrivedId = intent.getExtras().getString("positionId", "");

                        }
                        // Offline, the list is left unchanged rather than cleared.
                        if (isOnline()) {
                            mConductorAttandanceArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getConductorAttendanceReport();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // The box is already toggled when onClick runs, so isChecked gives the new state. The
            // driver id is reset so the reload starts at the top.
            mChkBlackListed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChkBlackListed.isChecked()) {
                        mIsBlackListed = "1";
                        mChkBlackListed.setChecked(true);
                    } else {
                        mIsBlackListed = "0";
                        mChkBlackListed.setChecked(false);
                    }
                    SelectedPositionDrivedId = "";
                    getConductorAttendanceReport();
                }
            });

            // Same pattern as the blacklisted box, driving the IsAllDayAbsent filter.
            mChkIsAllDayAbsent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChkIsAllDayAbsent.isChecked()) {
                        mIsAllDayAbsent = "1";
                        mChkIsAllDayAbsent.setChecked(true);
                    } else {
                        mIsAllDayAbsent = "0";
                        mChkIsAllDayAbsent.setChecked(false);
                    }
                    SelectedPositionDrivedId = "";
                    getConductorAttendanceReport();
                }
            });

        } catch (Exception e) {
            Common.showLog("ConductorAttendanceReportListActivity" + "init()", e.getMessage());
        }
    }

    /**
     * Adds the search action. Each keystroke goes straight to the adapter's Filter, which narrows
     * the rows shown without refetching.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Up navigation goes through onBackPressed, so the unsaved-change dialog and
            // notification handling apply here as well.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("ConductorAttendanceReportListActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getUnitLocation() {
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);
                Call<SourceLocationListModel> getUnitListCall = callRetrofitServices().getFilterUnitList(getUserId_2());
                getUnitListCall.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel mData = response.body();
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty() && mData.getResponse().equalsIgnoreCase("1")) {
                                SourceLocationListModel.DataList mLocList = new SourceLocationListModel().new DataList();
                                mLocList.setSourceLocationId("0");
                                mLocList.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(mLocList);
                                mUnitArrayList.addAll(mData.getData().getDataList());
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                                mSelectedUnit = mSpnUnitNameArray.get(mUnitSelection);
                            } else {
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        mProgressbar.setVisibility(View.GONE);
                        getMonthList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(ConductorAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fetches the month list and preselects the current month. Success or not, it then continues
     * to getYearList, so the year fetch and the report always follow a month response.
     */
    private void getMonthList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MonthYearListModel> getMonthListCall = callRetrofitServices().GetMonthList(getUserId_2());
                getMonthListCall.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel mData = response.body();
                            mMonthArrayList.clear();
                            mMonthNameArray.clear();
                            mMonthIdArray.clear();
                            // The server signals success with the response string "1". Anything
                            // else leaves a single "Select Month" entry with id "0".
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty() && mData.getResponse().equalsIgnoreCase("1")) {
                                mMonthArrayList.addAll(mData.getData().getDataList());
                                for (int i = 0; i < mMonthArrayList.size(); i++) {

                                    // Ids are parsed as integers to compare with monthtoday. A
                                    // non-numeric id throws, which skips the rest of this
                                    // callback, including the year fetch.
                                    if (mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty() && monthtoday == Integer.parseInt(mMonthArrayList.get(i).getId())) {
                                        mMonthTypeSelection = i;
                                        mSelectedMonthType = mMonthArrayList.get(i).getName();
                                    }

                                    // Only entries with both a name and an id reach the spinner
                                    // arrays.
                                    if (mMonthArrayList.get(i).getName() != null && !mMonthArrayList.get(i).getName().isEmpty() &&
                                            mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty()) {
                                        mMonthNameArray.add(mMonthArrayList.get(i).getName());
                                        mMonthIdArray.add(String.valueOf(mMonthArrayList.get(i).getId()));
                                    }
                                }
                                mMonthAdapter.notifyDataSetChanged();
                                // Reads the selection from the filtered arrays using the index
                                // found in the full list.
                                mSelectedMonthTypeId = mMonthIdArray.get(mMonthTypeSelection);
                                mSelectedMonthType = mMonthNameArray.get(mMonthTypeSelection);
                                // setSelection does not update selectedIndex, so the listener sees
                                // a new position whenever the current month is not the first
                                // entry.
                                mSpnMonth.setSelection(mMonthTypeSelection);
                            } else {
                                // Fallback when the response is missing or not "1". The
                                // placeholder id "0" still satisfies the non-empty month check
                                // used before reloading.
                                mMonthNameArray.add("Select Month");
                                mMonthIdArray.add("0");
                                mMonthAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // Called only after this response is processed, so
                            // mSelectedMonthTypeId is set before the year callback decides whether
                            // to fetch the report.
                            getYearList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ConductorAttendanceReportListActivity.this);
                    }
                });
            } else {
                Common.showToast(ConductorAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fetches the year list and preselects the current year. It then triggers the first report
     * load when both month and year are set.
     */
    private void getYearList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MonthYearListModel> getYearListCall = callRetrofitServices().GetYearList(getUserId_2());
                getYearListCall.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel mData = response.body();
                            mYearArrayList.clear();
                            mYearNameArray.clear();
                            mYearIdArray.clear();
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty() && mData.getResponse().equalsIgnoreCase("1")) {
                                mYearArrayList.addAll(mData.getData().getDataList());
                                for (int i = 0; i < mYearArrayList.size(); i++) {
                                    // The year is matched by its name, parsed as an integer. For
                                    // example, "2024" matches when yeartoday is 2024. A
                                    // non-numeric name throws and ends the callback without a
                                    // report load.
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() &&
                                            yeartoday == Integer.parseInt(mYearArrayList.get(i).getName())) {
                                        mYearTypeSelection = i;
                                        mSelectedYearType = mYearArrayList.get(i).getName();
                                    }
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() &&
                                            mYearArrayList.get(i).getId() != null && !mYearArrayList.get(i).getId().isEmpty()) {
                                        mYearNameArray.add(mYearArrayList.get(i).getName());
                                        mYearIdArray.add(String.valueOf(mYearArrayList.get(i).getId()));
                                    }
                                }
                                mYearAdapter.notifyDataSetChanged();
                                // When no year matches, index 0, the first listed year, becomes
                                // the selection.
                                mSpnYear.setSelection(mYearTypeSelection);
                                mSelectedYearTypeId = mYearIdArray.get(mYearTypeSelection);
                                mSelectedYearType = mYearNameArray.get(mYearTypeSelection);
                            } else {
                                // With the placeholder, mSelectedYearType keeps its earlier value.
                                // From a fresh start it stays "", so the report is not requested.
                                mYearNameArray.add("Select Year");
                                mYearIdArray.add("0");
                                mYearAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // The first report load of the start-up chain happens here.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getConductorAttendanceReport();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ConductorAttendanceReportListActivity.this);
                    }
                });
            } else {
                Common.showToast(ConductorAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Requests the attendance summary using every current filter, then rebuilds the adapter. If
     * SelectedPositionDrivedId is set, it also scrolls to that driver's row.
     */
    private void getConductorAttendanceReport() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The year goes as its name and the month as its id, matching what the print URL
                // sends.
                Call<ConductorAttandanceSummaryListModel> mListCall = callRetrofitServices().GetConductorAttandanceSummaryList(getUserId_2(), mIsBlackListed, mSelectedMonthTypeId, mSelectedYearType, mSelectedUnitId, mIsAllDayAbsent);
                mListCall.enqueue(new Callback<ConductorAttandanceSummaryListModel>() {
                    @Override
                    public void onResponse(Call<ConductorAttandanceSummaryListModel> call, Response<ConductorAttandanceSummaryListModel> response) {
                        ConductorAttandanceSummaryListModel mData = response.body();
                        try {
                            // The list is cleared before the success check, so a failed or empty
                            // response shows no rows.
                            mConductorAttandanceArrayList.clear();
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty() && mData.getResponse().equalsIgnoreCase("1")) {
                                if (mData.getData() != null && mData.getData().getDataList() != null) {
                                    mConductorAttandanceArrayList.addAll(mData.getData().getDataList());
                                }
                                // A new adapter is built each time so it receives the selected
                                // month and year. It does not inherit the listener set in init or
                                // the filter typed into the search view.
                                mAdapter = new ConductorAttendanceReportListAdapter(ConductorAttendanceReportListActivity.this, mConductorAttandanceArrayList,
                                        mSelectedMonthTypeId, mSelectedYearType);
                                mRecycleView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Finds the first row whose DriverId equals the stored id, ignoring
                            // case. positions is not reset first, so when no row matches it keeps
                            // the last value found.
                            if (SelectedPositionDrivedId != null && !SelectedPositionDrivedId.isEmpty()) {
                                for (int i = 0; i < mConductorAttandanceArrayList.size(); i++) {
                                    if (mConductorAttandanceArrayList.get(i).getDriverId() != null
                                            && !mConductorAttandanceArrayList.get(i).getDriverId().isEmpty() && mConductorAttandanceArrayList.get(i).getDriverId().equalsIgnoreCase(SelectedPositionDrivedId)) {
                                        positions = i;
                                        break;
                                    }
                                }
                                // Row 0 needs no scrolling, so it is skipped. Posting defers the
                                // scroll until the RecyclerView has laid out the new adapter.
                                if (positions > 0 && mRecycleView != null) {
                                    mRecycleView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                // Collapsing and re-expanding an open SearchView
                                                // clears its query text, so the row is scrolled to
                                                // in the full list rather than a filtered one.
                                                if (!searchView.isIconified()) {
                                                    searchView.setIconified(true);
                                                    searchView.onActionViewCollapsed();
                                                    searchView.setIconified(false);
                                                    searchView.onActionViewExpanded();
                                                }
                                                mRecycleView.smoothScrollToPosition((positions));
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // This block runs even if the parsing above threw, so the visibility and
                        // count always match the list.
                        if (mConductorAttandanceArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mConductorAttandanceArrayList.size());
                        } else {
                            // The server's message, parsed as HTML, replaces the empty-state text.
                            // Otherwise the layout's default text stays.
                            if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(mData.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ConductorAttandanceSummaryListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ConductorAttendanceReportListActivity.this);
                    }
                });
            } else {
                Common.showToast(ConductorAttendanceReportListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * An IsUpdated value of "2" on any row counts as an unsaved salary edit. It asks for
     * confirmation before leaving.
     */
    @Override
    public void onBackPressed() {
        boolean mIsUpdated = false;
        // Stops at the first edited row, since one is enough to show the dialog.
        for (int i = 0; i < mConductorAttandanceArrayList.size(); i++) {
            if (mConductorAttandanceArrayList.get(i).getIsUpdated() != null && !mConductorAttandanceArrayList.get(i).getIsUpdated().isEmpty() &&
                    mConductorAttandanceArrayList.get(i).getIsUpdated().equalsIgnoreCase("2")) {
                mIsUpdated = true;
                break;
            }
        }
        if (mIsUpdated) {
            // mContext comes from BaseActivity.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.msg_alert);
            builder.setMessage("Are you sure you want to discard change salary Value ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Confirming discards through the same cleanup path as the no-changes branch,
                    // but calls finish without super.onBackPressed.
                    deleteSignFileStorage();
                    if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                        HomePage(ConductorAttendanceReportListActivity.this);
                    }
                    finish();
                    onBackClickAnimation();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            // No edits: clean up, open the home page when launched from a notification, then
            // close.
            deleteSignFileStorage();
            if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                HomePage(ConductorAttendanceReportListActivity.this);
            }
            super.onBackPressed();
            finish();
            onBackClickAnimation();
        }
    }

    /**
     * Registration is in onResume so it also happens when the activity returns from the print
     * view.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered once and kept until onDestroy. It only hears broadcasts
            // sent with the action named in broadcast_Conductor_Attendance_Update.
            IntentFilter mIntFilter = new IntentFilter(getString(R.string.broadcast_Conductor_Attendance_Update));
            registerReceiverOnce(mRecevier, mIntFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

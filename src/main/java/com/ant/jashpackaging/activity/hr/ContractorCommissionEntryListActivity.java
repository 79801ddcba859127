/*
 * Shows contractor commission entries for a chosen unit, month and year, with a search box and two
 * buttons that open report pages in a web view. On create, the activity wires its views and then
 * runs a chain of network requests: the unit list, then the month list, then the year list, and
 * finally the commission list once a month id and a year name are set. The spinners, the two
 * checkboxes and an update broadcast all reload the list through the same method. That method
 * rebuilds the adapter and can scroll back to the row whose id is held in
 * SelectedPositionDrivedId. The selected unit id, month id and year name are shared fields read by
 * the list request and by both report buttons, and leaving the screen asks for confirmation when
 * any loaded row has IsUpdated equal to "2".
 */
package com.ant.jashpackaging.activity.hr;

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

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.ContractorCommisionEntryListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.ContractorListModel;
import com.ant.jashpackaging.model.MonthYearListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractorCommissionEntryListActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog when handling a menu item fails.
     */
    static final String tag = "ContractorCommissionEntryListActivity";
    // Array List Responsible for Storing The Data.
    private ArrayList<ContractorListModel.DataList> mContractorArrayList = new ArrayList<>();
    // Progress bar shown while loading.
    private ProgressBar mProgressbar;
    private RecyclerView mRecycleView;
    /**
     * mNoRecord shows the server's message when the list is empty; mTxtRecordCount shows "Total
     * Count : n" when it is not.
     */
    private TextView mNoRecord, mTxtRecordCount;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Replaced by a new instance on each successful list response, so the search listener and the
     * scroll runnable read this field when they run and reach the current adapter.
     */
    private ContractorCommisionEntryListAdapter mAdapter;
    /**
     * Set only in onCreateOptionsMenu; the scroll runnable reads it to reset an open search before
     * scrolling.
     */
    private SearchView searchView;
    private MenuItem searchViewItem;
    /**
     * Clicking either box stores "1" or "0" in mIsBlackListed or mIsAllDayAbsent and reloads the
     * list.
     */
    private CheckBox mChkBlackListed, mChkIsAllDayAbsent;
    /**
     * Reloads the list when the commission update broadcast arrives; it is registered in onResume.
     */
    private BroadcastReceiver mRecevier;
    /**
     * Non-empty when the screen was opened with an IsFromNotification extra; leaving the screen
     * then also calls HomePage.
     */
    private String mIsFromNotification = "";
    /**
     * The two flags are kept as the strings "0" or "1" because they are joined straight into the
     * Print View URL.
     */
    private String mTitle = "", mIsBlackListed = "0", mIsAllDayAbsent = "0";

    /**
     * Raw month and year rows as returned by the server; the name and id lists below are built
     * from them for the spinners.
     */
    private ArrayList<MonthYearListModel.DataList> mMonthArrayList = new ArrayList<>(), mYearArrayList = new ArrayList<>();
    private Spinner mSpnSourceLocation, mSpnMonth, mSpnYear;
    private ArrayAdapter<String> mMonthAdapter, mYearAdapter;
    /**
     * Last spinner index each listener acted on; both start at 0, so a report of index 0 causes no
     * reload.
     */
    private int selectedIndex = 0, selectedYearIndex = 0;
    /**
     * Name and id lists are parallel: the spinner position indexes both, so entry i of the name
     * list pairs with entry i of the id list.
     */
    private List<String> mMonthNameArray = new ArrayList<>();
    private List<String> mMonthIdArray = new ArrayList<>();
    private List<String> mYearNameArray = new ArrayList<>();
    private List<String> mYearIdArray = new ArrayList<>();
    /**
     * Index of the current month or year in the raw server list, found while the month and year
     * lists load.
     */
    private int mMonthTypeSelection = 0, mYearTypeSelection = 0;
    /**
     * The month id, not the name, is what the list request and both report URLs send.
     */
    private String mSelectedMonthType = "", mSelectedMonthTypeId = "0";
    /**
     * The year name, not the id, is what the list request and both report URLs send as the year.
     */
    private String mSelectedYearType = "", mSelectedYearTypeId = "0";

    /**
     * Three buttons in the bottom bar; mBtnAddNew is relabelled and used as the Print View button.
     */
    private TextView mBtnAddNew, mBtnTrackReport, mBtnPrintExcelView;

    /**
     * Unit rows and their parallel name and id lists for the unit spinner.
     */
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    /**
     * mUnitSelection is never changed, so the first unit in the list is always the default after
     * loading.
     */
    private int selectedIndexUnit = 0, mUnitSelection = 0;

    private ArrayAdapter<String> mUnitAdapter;
    /**
     * mSelectedUnitId stays "0" until the unit list loads, and is sent as the unit in list
     * requests and the Print View URL.
     */
    private String mSelectedUnit = "", mSelectedUnitId = "0";
    private Calendar cal = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match numeric month ids: for the
     * third month MONTH is 2 and monthtoday is 3.
     */
    private int monthtoday = (cal.get(Calendar.MONTH) + 1);
    /**
     * Captured once when the activity is created and compared with the numeric year names from the
     * server.
     */
    private int yeartoday = cal.get(Calendar.YEAR);

    /**
     * Id of the row to scroll to after the next list load; empty means no scroll. The adapter
     * callback and the broadcast set it, and each filter change clears it.
     */
    private String SelectedPositionDrivedId = "";
    /**
     * Index of the row that matched SelectedPositionDrivedId in the last load.
     */
    private int positions = 0;
    /*@ Create an instance of the activity*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Both extras are optional and default to empty, which means a fixed title and no
            // home-page step on back.
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run first because the network callbacks started by getUnitLocation use the
        // views and adapters it creates.
        init();
        getUnitLocation();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The HTitle extra wins when present; otherwise the fixed title is shown.
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("Contractor Commision Entry");
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A one-column grid, so the rows lay out as a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // At this point the list is empty, the month id is "0" and the year name is empty; a
            // new adapter with the real values replaces this one when the list loads.
            mAdapter = new ContractorCommisionEntryListAdapter(this, mContractorArrayList, mSelectedMonthTypeId, mSelectedYearType);
            mRecycleView.setAdapter(mAdapter);

            // Hides the llCheckView row and shows the unit spinner row and the bottom button bar.
            findViewById(R.id.llCheckView).setVisibility(View.GONE);
            findViewById(R.id.llUnitList).setVisibility(View.VISIBLE);
            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);

            // The layout's add-new button is reused as Print View, with two lines of text like the
            // other bottom buttons.
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Print View");
            mBtnAddNew.setLines(2);

            mBtnTrackReport = findViewById(R.id.btnTrackReport);
            mBtnTrackReport.setVisibility(View.GONE);
            mBtnTrackReport.setLines(2);

            mBtnPrintExcelView = findViewById(R.id.btnPrintExcelView);
            mBtnPrintExcelView.setVisibility(View.VISIBLE);
            mBtnPrintExcelView.setLines(2);

            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            mSpnMonth = findViewById(R.id.spnMonth);
            mSpnYear = findViewById(R.id.spnYear);
            mChkBlackListed = findViewById(R.id.chkBlackListed);
            mChkIsAllDayAbsent = findViewById(R.id.chkIsAllDayAbsent);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            // getView styles only the closed spinner's view in black 15sp text; dropdown rows come
            // from getDropDownView and keep the layout's styling.
            mMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mMonthNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(ContractorCommissionEntryListActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    return view;
                }
            };
            mSpnMonth.setAdapter(mMonthAdapter);

            mSpnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Skips a report of the index already handled, such as the initial index
                        // 0, so the list is not reloaded twice for the same month.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedMonthType = "";
                            mSelectedMonthType = mMonthNameArray.get(position);
                            mSelectedMonthTypeId = mMonthIdArray.get(position);
                            // Reloads only when both a year name and a month id are set; before
                            // the year list arrives the year name is empty, so a month change then
                            // does not reload.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                // A new filter drops the scroll target, so the fresh list is not
                                // scrolled to a row from the old one.
                                SelectedPositionDrivedId = "";
                                getContractorCommissionList();
                            }
                        }
                    } catch (Exception e) {
                        // An index outside the lists, or any other error here, is only logged.
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            mYearAdapter = new ArrayAdapter<String>(ContractorCommissionEntryListActivity.this, R.layout.spinner_item_raw_layout, mYearNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(ContractorCommissionEntryListActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    return view;
                }
            };
            mSpnYear.setAdapter(mYearAdapter);

            mSpnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same guard as the month spinner, against a repeat of the index already
                        // handled.
                        if (position != selectedYearIndex) {
                            selectedYearIndex = position;
                            mSelectedYearType = "";
                            mSelectedYearType = mYearNameArray.get(position);
                            mSelectedYearTypeId = mYearIdArray.get(position);
                            // Same readiness check as the month spinner, so both filters reload
                            // under the same rule.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getContractorCommissionList();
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

            mUnitAdapter = new ArrayAdapter<String>(ContractorCommissionEntryListActivity.this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(ContractorCommissionEntryListActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    // The unit spinner also uses the Roboto regular typeface held by BaseActivity.
                    tv.setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);

            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first unit (index 0) is the default from mUnitSelection, so selecting it
                    // again does not reload.
                    if (position != selectedIndexUnit) {
                        selectedIndexUnit = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        // Unlike the month and year listeners, this reload checks only the unit
                        // id, so it can run before a month or year is set.
                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty()) {
                            SelectedPositionDrivedId = "";
                            getContractorCommissionList();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, no URL is built and only the connection toast is shown.
                    if (isOnline()) {
                        try {
                            String url = "";

                            // A numeric user id of 4 or less uses the URL_TEST base and any other
                            // uses URL_LIVE; for example "3" gives the test URL, while a
                            // non-numeric id throws NumberFormatException, which is caught below
                            // so no page opens.
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                // The test URL sends month id, year name, unit id and IsGrid=0,
                                // without the blacklisted and all-day-absent flags.
                                url = Constants.URL_TEST + "ReportDetail_V1/salarysheetsummaryContractor?UserId=" + getUserId_2() + "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=0&UnitId=" + mSelectedUnitId;
                            } else {
                                // The live URL adds the IsBlackListed and IsAllDayAbsent flags
                                // from the two checkboxes.
                                url = Constants.URL_LIVE + "ReportDetail_V1/salarysheetsummaryContractor?UserId=" + getUserId_2() + "&IsBlackListed=" + mIsBlackListed + "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=0&UnitId=" + mSelectedUnitId + "&IsAllDayAbsent=" + mIsAllDayAbsent;
                            }

                            Common.showLog("URL:: ", url);
                            Intent AssignList = new Intent(ContractorCommissionEntryListActivity.this, WebViewActivity.class);
                            // These extras go to WebViewActivity unchanged; this button tags its
                            // request "Other", the Excel button "Salary".
                            AssignList.putExtra("isFromActivity", "Other");
                            AssignList.putExtra("url", url);
                            AssignList.putExtra("HTitle", "PrintView");
                            startActivity(AssignList);
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(ContractorCommissionEntryListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // The Excel view uses the same report with IsGrid=1 and the same test or live rule by
            // user id, but sends neither the unit id nor the two flags.
            mBtnPrintExcelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        try {
                            String url = "";

                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                url = Constants.URL_TEST + "ReportDetail_V1/salarysheetsummaryContractor?UserId=" + getUserId_2() + "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=1";
                            } else {
                                url = Constants.URL_LIVE + "ReportDetail_V1/salarysheetsummaryContractor?UserId=" + getUserId_2() + "&AttendanceMonth=" + mSelectedMonthTypeId + "&AttendanceYear=" + mSelectedYearType + "&IsGrid=1";
                            }

                            Common.showLog("URL:: ", url);
                            Intent AssignList = new Intent(ContractorCommissionEntryListActivity.this, WebViewActivity.class);
                            AssignList.putExtra("isFromActivity", "Salary");
                            AssignList.putExtra("url", url);
                            AssignList.putExtra("HTitle", "PrintView");
                            startActivity(AssignList);
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(ContractorCommissionEntryListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // The adapter reports a row id here; storing it lets the next reload scroll back to
            // that row. The listener is attached to the adapter instance created in init.
            mAdapter.deleteCartItemListner(new ListPositionListner() {
                @Override
                public void onUpdatePosition(String positionId) {
                    try {
                        SelectedPositionDrivedId = positionId;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // On the update broadcast, the row id from the extras becomes the scroll target, and
            // the list is cleared and notified so the old rows vanish at once before the reload.
            // Offline, the id is stored but the list is left as it was.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent != null && intent.getExtras() != null) {
                            SelectedPositionDrivedId = intent.getExtras().getString("positionId", "");
                        }
                        if (isOnline()) {
                            mContractorArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getContractorCommissionList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
            // By the time onClick runs, isChecked already holds the new state, so the setChecked
            // calls keep that same state. The flag itself reaches only the live Print View URL;
            // the reload uses the same list request as the spinners.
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
                    getContractorCommissionList();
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
                    getContractorCommissionList();
                }
            });
        } catch (Exception e) {
            // Any exception logs its message and skips the rest of the wiring after the failing
            // step.
            Common.showLog("ContractorCommissionEntryListActivity" + "init()" + "", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        // The search box is the action view of the action_search item in request_list_menu.
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each text change runs the adapter's filter; returning false on submit leaves
                // submit handling to SearchView.
                mAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;
    }

    /*menu Click function*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed, so the unsaved-change check applies
            // to it too.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected()" + " 589: " + "Error: " + e.getMessage());
        }
        // The superclass is still called for every item, including home.
        return super.onOptionsItemSelected(item);
    }

    /**
     * First step of a fixed chain: units, then months, then years, then the commission list. Each
     * step starts the next only on a response; a failed request stops the chain and opens the
     * service-down screen.
     */
    private void getUnitLocation() {
        try {
            if (isOnline()) {
                // Each step shows the progress bar and hides it in its own callback.
                mProgressbar.setVisibility(View.VISIBLE);
                Call<SourceLocationListModel> call = callRetrofitServices().getFilterUnitList(getUserId_2());
                call.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel resultParent = response.body();
                            // Clearing before filling keeps a repeated call from duplicating
                            // spinner rows.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            // Only a response code of "1" counts as success; a null body or any
                            // other code leaves a single "Select Unit" entry with id "0".
                            if (resultParent != null && resultParent.getResponse() != null && !resultParent.getResponse().isEmpty() && resultParent.getResponse().equalsIgnoreCase("1")) {
                                mUnitArrayList.addAll(resultParent.getData().getDataList());

                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // Selects the default index and sets the fields directly, because
                                // the listener ignores an index equal to selectedIndexUnit, which
                                // starts at 0.
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // A success with an empty list makes get(0) throw; the error is
                                // only logged and the chain still goes on.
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
                        // Called outside the try, so the month step runs even after an error while
                        // reading the units.
                        getMonthList();
                    }

                    // As in the other steps, a unit failure opens the service-down screen and does
                    // not continue to the month list.
                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ContractorCommissionEntryListActivity.this);
                    }
                });
            } else {
                // Offline, the chain stops here and nothing loads until a spinner, checkbox or
                // broadcast asks for the list.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Second step: fills the month spinner, preselects the row whose numeric id equals monthtoday,
     * then starts the year step.
     */
    private void getMonthList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MonthYearListModel> call = callRetrofitServices().GetMonthList(getUserId_2());
                call.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel resultParent = response.body();
                            mMonthArrayList.clear();
                            mMonthNameArray.clear();
                            mMonthIdArray.clear();
                            if (resultParent != null && resultParent.getResponse() != null && !resultParent.getResponse().isEmpty() && resultParent.getResponse().equalsIgnoreCase("1")) {
                                mMonthArrayList.addAll(resultParent.getData().getDataList());

                                for (int i = 0; i < mMonthArrayList.size(); i++) {
                                    // A month id that is not a number makes parseInt throw; the
                                    // catch below then skips getYearList, so the chain stops.
                                    if (mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty() && monthtoday == Integer.parseInt(mMonthArrayList.get(i).getId())) {
                                        mMonthTypeSelection = i;
                                        mSelectedMonthType = mMonthArrayList.get(i).getName();
                                    }
                                    // Only rows with both a name and an id enter the spinner
                                    // lists.
                                    if (mMonthArrayList.get(i).getName() != null && !mMonthArrayList.get(i).getName().isEmpty() && mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty()) {
                                        mMonthNameArray.add(mMonthArrayList.get(i).getName());
                                        mMonthIdArray.add(String.valueOf(mMonthArrayList.get(i).getId()));
                                    }
                                }
                                mMonthAdapter.notifyDataSetChanged();
                                // When no row matches monthtoday, mMonthTypeSelection stays at its
                                // earlier value, 0 on first load, so the first month is used.
                                mSelectedMonthTypeId = mMonthIdArray.get(mMonthTypeSelection);
                                mSelectedMonthType = mMonthNameArray.get(mMonthTypeSelection);

                                // Setting the selection can trigger the month listener, whose
                                // readiness check stops a reload until a year name is set.
                                mSpnMonth.setSelection(mMonthTypeSelection);
                            } else {
                                // With the "Select Month" placeholder the month id is "0", which
                                // is non-empty, so later requests send month "0".
                                mMonthNameArray.add("Select Month");
                                mMonthIdArray.add("0");
                                mMonthAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // Unlike the unit step, the next step is inside the try, so an
                            // exception while reading months prevents it.
                            getYearList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ContractorCommissionEntryListActivity.this);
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
     * Third step: fills the year spinner, preselects the row whose name parses to yeartoday, then
     * loads the commission list.
     */
    private void getYearList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MonthYearListModel> call = callRetrofitServices().GetYearList(getUserId_2());
                call.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel resultParent = response.body();
                            mYearArrayList.clear();
                            mYearNameArray.clear();
                            mYearIdArray.clear();
                            if (resultParent != null && resultParent.getResponse() != null && !resultParent.getResponse().isEmpty() && resultParent.getResponse().equalsIgnoreCase("1")) {
                                mYearArrayList.addAll(resultParent.getData().getDataList());

                                for (int i = 0; i < mYearArrayList.size(); i++) {
                                    // The year is matched by its name parsed as an int; a
                                    // non-numeric name throws and the catch skips the list load.
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() && yeartoday == Integer.parseInt(mYearArrayList.get(i).getName())) {
                                        mYearTypeSelection = i;
                                        mSelectedYearType = mYearArrayList.get(i).getName();
                                    }
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() && mYearArrayList.get(i).getId() != null && !mYearArrayList.get(i).getId().isEmpty()) {
                                        mYearNameArray.add(mYearArrayList.get(i).getName());
                                        mYearIdArray.add(String.valueOf(mYearArrayList.get(i).getId()));
                                    }
                                }
                                mYearAdapter.notifyDataSetChanged();
                                mSpnYear.setSelection(mYearTypeSelection);
                                mSelectedYearTypeId = mYearIdArray.get(mYearTypeSelection);
                                // As with months, if no row matches, the index from the previous
                                // value, 0 on first load, picks the year.
                                mSelectedYearType = mYearNameArray.get(mYearTypeSelection);
                            } else {
                                // The placeholder name "Select Year" is non-empty, so the check
                                // below still passes and the list is requested with that name as
                                // the year.
                                mYearNameArray.add("Select Year");
                                mYearIdArray.add("0");
                                mYearAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // This is the only point in the startup chain that requests the list,
                            // once a year name and month id exist.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty()) {
                                SelectedPositionDrivedId = "";
                                getContractorCommissionList();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ContractorCommissionEntryListActivity.this);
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
     * Loads the commission rows for the selected unit id, month id and year name, with "0" as the
     * second argument, then shows the list or the no-record message.
     */
    private void getContractorCommissionList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The month goes as its id and the year as its name, matching what the report URLs
                // send.
                Call<ContractorListModel> call = callRetrofitServices().GetContractorCommissionEntryList(getUserId_2(), "0", mSelectedMonthTypeId, mSelectedYearType, mSelectedUnitId);
                call.enqueue(new Callback<ContractorListModel>() {
                    @Override
                    public void onResponse(Call<ContractorListModel> call, Response<ContractorListModel> response) {
                        ContractorListModel resultParent = response.body();
                        try {
                            // Cleared first, so a failed or empty response leaves no stale rows
                            // and the no-record view appears.
                            mContractorArrayList.clear();
                            if (resultParent != null && resultParent.getResponse() != null && !resultParent.getResponse().isEmpty() && resultParent.getResponse().equalsIgnoreCase("1")) {
                                if (resultParent.getData() != null && resultParent.getData().getDataList() != null) {
                                    mContractorArrayList.addAll(resultParent.getData().getDataList());
                                }

                                // A new adapter is built so it carries the current month id and
                                // year name; it is set before notify so the notify reaches it.
                                mAdapter = new ContractorCommisionEntryListAdapter(ContractorCommissionEntryListActivity.this, mContractorArrayList, mSelectedMonthTypeId, mSelectedYearType);
                                mRecycleView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }

                            if (SelectedPositionDrivedId != null && !SelectedPositionDrivedId.isEmpty()) {
                                for (int m = 0; m < mContractorArrayList.size(); m++) {
                                    // Ids are compared ignoring case, and the loop stops at the
                                    // first match.
                                    if (mContractorArrayList.get(m).getId() != null && !mContractorArrayList.get(m).getId().isEmpty() && mContractorArrayList.get(m).getId().equalsIgnoreCase(SelectedPositionDrivedId)) {
                                        positions = m;
                                        break;
                                    }
                                }

                                // Index 0 is skipped because a fresh list already starts at the
                                // top; a match at index 5 sets positions to 5 and scrolls there.
                                if (positions > 0 && mRecycleView != null) {
                                    // Posting waits until the RecyclerView has laid out the new
                                    // adapter, so the scroll target exists.
                                    mRecycleView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                // When the search box is open, collapsing it clears
                                                // the query, which resets the filter to the full
                                                // list that positions indexes; it is then reopened.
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

                        // Runs outside the try, so the list or the empty view is always updated
                        // even after an exception above.
                        if (mContractorArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mContractorArrayList.size());
                        } else {
                            // The server's message is shown as HTML; without one the earlier text
                            // of mNoRecord stays.
                            if (resultParent != null && resultParent.getMessage() != null && !resultParent.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(resultParent.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ContractorListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ContractorCommissionEntryListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // One row with IsUpdated equal to "2" is enough to ask before leaving.
        boolean isUpdatedBack = false;
        for (int i = 0; i < mContractorArrayList.size(); i++) {
            if (mContractorArrayList.get(i).getIsUpdated() != null && !mContractorArrayList.get(i).getIsUpdated().isEmpty() && mContractorArrayList.get(i).getIsUpdated().equalsIgnoreCase("2")) {
                isUpdatedBack = true;
                break;
            }
        }

        if (isUpdatedBack) {
            // Builds the dialog on mContext, which BaseActivity supplies.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.msg_alert);
            builder.setMessage("Are you sure you want to discard change commission Value ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    // YES runs the same exit steps as the no-change path: deleteSignFileStorage,
                    // HomePage when opened from a notification, then finish.
                    deleteSignFileStorage();
                    if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                        HomePage(ContractorCommissionEntryListActivity.this);
                    }
                    finish();
                    onBackClickAnimation();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    // NO only closes the dialog, so the screen and its edits stay.
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            deleteSignFileStorage();
            if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
                HomePage(ContractorCommissionEntryListActivity.this);
            }
            // The superclass back handling runs first, then finish and the exit animation.
            super.onBackPressed();
            finish();
            onBackClickAnimation();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered once, on the first resume; onDestroy unregisters it.
            IntentFilter filterRequestAction = new IntentFilter(getString(R.string.broadcast_contractor_commission_Update));
            registerReceiverOnce(mRecevier, filterRequestAction);
            // Each resume locks the screen to portrait, following the sensor between the two
            // portrait directions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

/*
 * Shows a filterable list of vouchers and opens web report pages built from the same filter
 * choices. Setup runs three requests in a chain: units load first, the unit response starts the
 * employee-type load, and the type response starts the category load. Choosing a type reloads the
 * categories and, for type ids "0", "1" and "3", also loads a driver, employee or conductor list.
 * getVoucherList and both print buttons read the selected ids from shared fields and turn the type
 * id into one person id in the same way. The voucher list itself is fetched only on search,
 * pull-to-refresh, a delete reported by the adapter, or the add/update broadcast.
 */
package com.ant.jashpackaging.activity.voucher;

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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.VoucherListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.ConductorListModel;
import com.ant.jashpackaging.model.DriverListModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.EmployeeTypeListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.ant.jashpackaging.model.VoucherCategoryListModel;
import com.ant.jashpackaging.model.VoucherListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most of the state is held in pairs of parallel name and id lists, one pair per picker. Each pair
 * is cleared and filled together, so a spinner position indexes both lists. The m...Selected...
 * fields hold the current choice for each picker.
 */
public class VoucherHistoryListActivitiy extends BaseActivity {
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    private TextView mBtnAddNew, mBtnSearch, mTxtRecordCount, mTxtTotalAmount;
    private SwipeRefreshLayout mSwipeLayout;
    private GridLayoutManager mGridLayoutManager;
    /**
     * This list is passed to the adapter when the adapter is built. After that it is only cleared
     * and refilled in place and is never replaced, so a notifyDataSetChanged call is enough to
     * show new rows.
     */
    private ArrayList<VoucherListModel.DataList> mVoucherArrayList = new ArrayList<>();
    private VoucherListAdapter mAdapter;
    private ProgressBar mProgressbar;
    private BroadcastReceiver mRecevier;
    /**
     * A non-empty mIsFromNotification makes back navigation call HomePage first. A non-empty
     * mTitle replaces the default "Voucher List" title. Both come from intent extras in onCreate.
     */
    private String mIsFromNotification = "", mTitle = "";

    /**
     * mIsEdit is only ever compared with "1" and is never assigned in this class. It stays empty,
     * so the loops in the loaders that restore a saved choice never match, and each picker falls
     * back to its default index.
     */
    private String mIsEdit = "", mRemarks = "", mVoucherAmount = "", mVoucherDate = "", mVoucherTime = "";
    private String mVoucherId = "0";
    private String mTripId = "0";

    private TextView mTxtDate, mTxtEndDate;
    private View mllDate, mLlEndDate;
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;

    private TextView mBtnPrintGridView, mBtnPrintView;

    private EditText mEdtVoucherAmount, mEdtRemarks;
    private Spinner mSpnTypeOfEmployee, mSpnVoucherCategory, mSpnSourceLocation;

    private ArrayList<EmployeeTypeListModel.DataList> mTypeOfEmployeeArrayList = new ArrayList<>();
    private ArrayAdapter<String> mTypeOfEmployeeAdapter;
    /**
     * This is the position the type spinner last handled, and it starts at 0. The listener ignores
     * any selection equal to it, so picking position 0 while the field is still 0 changes nothing.
     */
    private int selectedIndex = 0;
    private List<String> mTypeOfEmployeeNameArray = new ArrayList<>();
    private List<String> mTypeOfEmployeeIdArray = new ArrayList<>();
    /**
     * This is the spinner index applied after the type list loads. getTypeOfEmployee appends the
     * "All" row last. With four server rows, "All" lands at index 4, so this default selects it
     * and the type id stays "2".
     */
    private int mTypeOfEmployeeSelection = 4;
    private String mSelectedTypeOfEmployee = "";
    /**
     * "2" is the id getTypeOfEmployee gives the synthetic "All" row. The type-change listener and
     * the id mapping read this value: "0" means driver, "1" means employee and "3" means
     * conductor. Any other value selects no person.
     */
    private String mSelectedTypeOfEmployeeId = "2";

    private ArrayList<VoucherCategoryListModel.DataList> mVoucherCategoryArrayList = new ArrayList<>();
    private ArrayAdapter<String> mVoucherCategoryAdapter;
    private int selectedIndexVoucher = 0;
    private List<String> mVoucherCategoryNameArray = new ArrayList<>();
    private List<String> mVoucherCategoryIdArray = new ArrayList<>();
    private int mVoucherCategorySelection = 0;
    private String mSelectedVoucherCategory = "";
    /**
     * "0" matches the id of the "Select Voucher Category" placeholder row. Before a request or
     * report URL is built, a value of "-1" is rewritten to "0".
     */
    private String mSelectedVoucherCategoryId = "0";

    private SearchableSpinner mSpnEmployee;
    private View mLlEmployee;
    private ArrayAdapter<String> mEmployeeAdapter;
    private ArrayList<EmployeeListModel.DataList> mEmployeeArrayList = new ArrayList<>();
    private ArrayList<String> mEmployeeNameArray = new ArrayList<>();
    private ArrayList<String> mEmployeeIdArray = new ArrayList<>();
    /**
     * For each person picker, "0" means no person is chosen. Only the id that matches the current
     * type id is sent as Driver_Emp_Id. The other two ids are ignored even when they are not zero.
     */
    private String mSelectedEmployeeId = "0";

    private SearchableSpinner mSpnDriver;
    private View mLlDriver;
    private ArrayAdapter<String> mDriverAdapter;
    private ArrayList<DriverListModel.DataList> mDriverList = new ArrayList<>();
    private ArrayList<String> mDriverNameArray = new ArrayList<>();
    private ArrayList<String> mDriverIdArray = new ArrayList<>();
    private String mSelectedDriverId = "0";

    private SearchableSpinner mSpnConductor;
    private View mLlConductor;
    private ArrayAdapter<String> mConductorAdapter;
    private ArrayList<ConductorListModel.DataList> mConductorList = new ArrayList<>();
    private ArrayList<String> mConductorNameArray = new ArrayList<>();
    private ArrayList<String> mConductorIdArray = new ArrayList<>();
    private String mSelectedConductorId = "0";

    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    private int selectedIndexUnit = 0;
    private int mUnitSelection = 0;
    /**
     * mSelectedUnitId starts empty. It stays empty until a successful unit response sets it from
     * the selected row, which is the "0" placeholder by default. It is sent as UnitId and also
     * filters the employee list.
     */
    private String mSelectedUnit = "", mSelectedUnitId = "";

    /**
     * This is the log tag passed to Common.writelog from the refresh listener and
     * onOptionsItemSelected.
     */
    static final String tag = "VoucherHistoryListActivitiy";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_list_layout);
        MyApplication.mActivityList.add(VoucherHistoryListActivitiy.this);
        // Both extras default to "" when they are missing. Later code therefore only has to test
        // for null or empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init binds the views and wires the listeners before it starts the first request. The
        // callbacks then find adapters and views already in place.
        init();
    }

    /**
     * The whole setup runs inside one try block. An exception at any step skips every later step,
     * including the final getSourceLocation call, and is only logged.
     */
    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An empty or missing HTitle extra falls back to the fixed title.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Voucher List");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSpnTypeOfEmployee = findViewById(R.id.spnTypeOfEmployee);
            mSpnVoucherCategory = findViewById(R.id.spnVoucherCategory);

            mSpnEmployee = findViewById(R.id.spnEmployee);
            // setTitle on a SearchableSpinner sets the heading of its search dialog, not a text
            // shown on the screen.
            mSpnEmployee.setTitle("Select Employee");
            mSpnDriver = findViewById(R.id.spnDriver);
            mSpnDriver.setTitle("Select Driver");
            mSpnConductor = findViewById(R.id.spnConductor);
            mSpnConductor.setTitle("Select Conductor");
            mLlEmployee = findViewById(R.id.llEmployee);
            mLlDriver = findViewById(R.id.llDriver);
            mLlConductor = findViewById(R.id.llConductor);

            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = findViewById(R.id.txtDate);
            mLlEndDate = findViewById(R.id.llEndDate);
            mTxtEndDate = findViewById(R.id.txtEndDate);
            mBtnSearch = findViewById(R.id.btnSearch);

            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mTxtTotalAmount = findViewById(R.id.txtTotalAmount);

            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 lays the grid out as a single column, so each voucher takes a full
            // row.
            mGridLayoutManager = new GridLayoutManager(VoucherHistoryListActivitiy.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // The adapter owns row rendering, local search filtering and delete actions. Its
            // delete result comes back through the listener set below.
            mAdapter = new VoucherListAdapter(VoucherHistoryListActivitiy.this, mVoucherArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnPrintGridView = findViewById(R.id.btnPrintGridView);
            // Both print buttons are forced visible whatever the layout declares. Each one builds
            // a report URL from the current filters.
            mBtnPrintGridView.setVisibility(View.VISIBLE);

            mBtnPrintView = findViewById(R.id.btnPrintView);
            mBtnPrintView.setVisibility(View.VISIBLE);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);

            mBtnAddNew.setText("Add New Voucher");

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add screen opens only when the device is online; offline, a toast is
                    // shown instead. A saved voucher comes back to this screen as the add/update
                    // broadcast, not as an activity result.
                    if (isOnline()) {
                        Intent mIntent = new Intent(VoucherHistoryListActivitiy.this, AddNewVoucherActivity.class);
                        startActivity(mIntent);
                        onClickAnimation();
                    } else {
                        Common.showToast(VoucherHistoryListActivitiy.this, getString(R.string.msg_connection));
                    }

                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Online, getVoucherList performs the refresh and its finally block stops the
                    // indicator.
                    try {
                        if (isOnline()) {
                            getVoucherList();
                        } else {
                            // Offline, getVoucherList is never reached and its finally block does
                            // not run, so the swipe indicator has to be stopped here.
                            noNetworkActivity(VoucherHistoryListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception ex) {
                        Common.writelog(tag, "InitListioner 150::" + ex.getMessage());
                    }

                }
            });

            // A successful delete triggers a full refetch with the current filters instead of
            // removing the row locally. A false result leaves the list unchanged.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        getVoucherList();
                    }
                }
            });

            // The receiver clears the rows and notifies the adapter before it fetches. Old rows
            // then disappear while the request is in flight. When offline it does nothing, not
            // even a toast.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    try {
                        if (isOnline()) {
                            mVoucherArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getVoucherList();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };

            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so 1 is added to get the calendar month number.
            // Index 2 becomes month 3.
            int month = now.get(Calendar.MONTH) + 1;
            int date = now.get(Calendar.DAY_OF_MONTH);
            int hour = now.get(Calendar.HOUR_OF_DAY); // 24-hour format
            int minute = now.get(Calendar.MINUTE);
            int sec = now.get(Calendar.SECOND);

            String ddt = "";
            // Day and month are zero-padded to two digits. Day 5 and month 3 become "05" and "03",
            // and the date field reads "05-03-" followed by the four-digit year.
            if (date <= 9) {
                ddt = "0" + date;
            } else {
                ddt = String.valueOf(date);
            }
            String mmt = "";
            if (month <= 9) {
                mmt = "0" + month;
            } else {
                mmt = String.valueOf(month);
            }

            String hht = "";
            if (hour <= 9) {
                hht = "0" + hour;
            } else {
                hht = String.valueOf(hour);
            }

            String mht = "";
            if (minute <= 9) {
                mht = "0" + minute;
            } else {
                mht = String.valueOf(minute);
            }

            String sht = "";
            if (sec <= 9) {
                sht = "0" + sec;
            } else {
                sht = String.valueOf(sec);
            }

            // Both ends of the range start as today's date in dd-MM-yyyy form. A search made
            // before either picker is used therefore sends identical start and end dates.
            mTxtDate.setText(ddt + "-" + mmt + "-" + year);
            mTxtEndDate.setText(ddt + "-" + mmt + "-" + year);
            // These are final copies of today's date parts for the anonymous click listeners
            // below. Unlike the displayed text, they are not zero-padded.
            final int finalYear = year;
            final int finalMonth = month;
            final int finalDate = date;
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker is seeded with the date already shown, so it opens on the last
                    // chosen day. The fallback string is built from the unpadded parts, for
                    // example "5-3-" followed by the year.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, finalDate + "-" + finalMonth + "-" + finalYear);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mLlEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The end date follows the same rule as the start date but writes into its own
                    // field. The two fields are never checked against each other, so the start may
                    // be later than the end.
                    if (mTxtEndDate.getText() != null && !mTxtEndDate.getText().toString().isEmpty() && !mTxtEndDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtEndDate, finalDate + "-" + finalMonth + "-" + finalYear);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Only the closed spinner view is restyled here, with black 15sp text in the base
            // class's regular typeface. getDropDownView is not overridden, so the dropdown rows
            // keep the default layout styling.
            mUnitAdapter = new ArrayAdapter<String>(VoucherHistoryListActivitiy.this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(VoucherHistoryListActivitiy.this, android.R.color.black));
                    tv.setTextSize(15.0f);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The listener updates only when the position differs from the last one
                    // handled. Because selectedIndexUnit starts at 0, the first selection of the
                    // placeholder at index 0 is ignored. mSelectedUnitId is set directly in
                    // getSourceLocation instead.
                    if (position != selectedIndexUnit) {
                        selectedIndexUnit = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // This adapter applies the same color and size as the unit adapter but leaves the
            // default typeface.
            mTypeOfEmployeeAdapter = new ArrayAdapter<String>(VoucherHistoryListActivitiy.this, R.layout.spinner_item_raw_layout, mTypeOfEmployeeNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(VoucherHistoryListActivitiy.this, android.R.color.black));
                    tv.setTextSize(15.0f);
                    return view;
                }
            };
            mSpnTypeOfEmployee.setAdapter(mTypeOfEmployeeAdapter);
            mSpnTypeOfEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // As with the unit spinner, selecting the same position again is ignored.
                        // This keeps the category and person reloads below from running twice.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedTypeOfEmployee = "";
                            mSelectedTypeOfEmployee = mTypeOfEmployeeNameArray.get(position);
                            Common.showLog("Spinner", mSelectedTypeOfEmployee);
                            mSelectedTypeOfEmployeeId = mTypeOfEmployeeIdArray.get(position);

                            // Categories are reloaded for every type change, for the chosen type.
                            getVoucherCategory();
                            // An empty or null id falls to the outer else, which hides both panels
                            // and clears both ids, the same as an unknown type.
                            if (mSelectedTypeOfEmployeeId != null && !mSelectedTypeOfEmployeeId.isEmpty()) {
                                if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("0")) {
                                    getDriverList();
                                    mLlDriver.setVisibility(View.VISIBLE);
                                    mLlEmployee.setVisibility(View.GONE);
                                    // Each branch sets the ids of pickers it hides back to "0". A
                                    // stale choice from a hidden picker is therefore zeroed,
                                    // although the mapping in getVoucherList would ignore it
                                    // anyway.
                                    mSelectedEmployeeId = "0";
                                } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("1")) {
                                    getEmployeeList();
                                    mLlDriver.setVisibility(View.GONE);
                                    mLlEmployee.setVisibility(View.VISIBLE);
                                    mSelectedDriverId = "0";
                                } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("3")) {
                                    // For type "3", the driver and employee panels are hidden
                                    // here, and getConductorList shows the conductor panel once
                                    // its response arrives.
                                    getConductorList();
                                    mLlDriver.setVisibility(View.GONE);
                                    mLlEmployee.setVisibility(View.GONE);
                                    mSelectedDriverId = "0";
                                    mSelectedEmployeeId = "0";
                                } else {
                                    mLlDriver.setVisibility(View.GONE);
                                    mLlEmployee.setVisibility(View.GONE);
                                    mSelectedDriverId = "0";
                                    mSelectedEmployeeId = "0";
                                }
                            } else {
                                mLlDriver.setVisibility(View.GONE);
                                mLlEmployee.setVisibility(View.GONE);
                                mSelectedDriverId = "0";
                                mSelectedEmployeeId = "0";
                            }
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            mVoucherCategoryAdapter = new ArrayAdapter<String>(VoucherHistoryListActivitiy.this, R.layout.spinner_item_raw_layout, mVoucherCategoryNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(VoucherHistoryListActivitiy.this, android.R.color.black));
                    tv.setTextSize(15.0f);
                    return view;
                }
            };
            mSpnVoucherCategory.setAdapter(mVoucherCategoryAdapter);
            mSpnVoucherCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // The category id is read from the parallel id list at the same position
                        // as the name shown.
                        if (position != selectedIndexVoucher) {
                            selectedIndexVoucher = position;
                            mSelectedVoucherCategory = "";
                            mSelectedVoucherCategory = mVoucherCategoryNameArray.get(position);
                            mSelectedVoucherCategoryId = mVoucherCategoryIdArray.get(position);
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // These three person pickers use the platform's simple spinner layouts rather than the
            // styled row layout. mContext comes from the base activity.
            mEmployeeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mEmployeeNameArray);
            mEmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnEmployee.setAdapter(mEmployeeAdapter);
            mSpnEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    String item = adapterView.getItemAtPosition(position).toString();
                    // The position indexes mEmployeeIdArray, which getEmployeeList fills in step
                    // with the name list. The placeholder at position 0 maps to id "0".
                    mSelectedEmployeeId = mEmployeeIdArray.get(position);
                    // The keyboard is closed after a pick, since the searchable spinner's dialog
                    // may have left it open.
                    hideKeyboard(VoucherHistoryListActivitiy.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            mDriverAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mDriverNameArray);
            mDriverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnDriver.setAdapter(mDriverAdapter);
            mSpnDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    String item = adapterView.getItemAtPosition(position).toString();
                    // The driver id is taken from the same position in the parallel id list. The
                    // unused item text has no effect.
                    mSelectedDriverId = mDriverIdArray.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            mConductorAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mConductorNameArray);
            mConductorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnConductor.setAdapter(mConductorAdapter);
            mSpnConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    String item = adapterView.getItemAtPosition(position).toString();
                    // mSelectedConductorId changes only here. No type change sets it back to "0".
                    mSelectedConductorId = mConductorIdArray.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The rows are cleared before the fetch so that results from the old filters are not
            // shown. Offline, the click does nothing.
            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isOnline()) {
                            mVoucherArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getVoucherList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Builds the VoucherReport page URL from the current filters and opens it in
            // WebViewActivity. It refetches nothing for the in-app list.
            mBtnPrintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        try {

                            // The type id chooses which person id is sent. For example, type "1"
                            // with employee id "17" sends Driver_Emp_Id=17, while type "2" ("All")
                            // matches no branch and sends "0".
                            String mSelectedEmpId = "0";
                            if (mSelectedTypeOfEmployeeId != null && !mSelectedTypeOfEmployeeId.isEmpty()) {
                                if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("0")) {
                                    mSelectedEmpId = mSelectedDriverId;
                                } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("1")) {
                                    mSelectedEmpId = mSelectedEmployeeId;
                                } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("3")) {
                                    mSelectedEmpId = mSelectedConductorId;
                                }
                            } else {
                                mSelectedEmpId = "0";
                            }

                            // A category id of "-1" is rewritten to "0" in the field itself, not
                            // just for this URL. Later calls therefore also see "0".
                            if (mSelectedVoucherCategoryId != null && !mSelectedVoucherCategoryId.isEmpty()) {
                                if (mSelectedVoucherCategoryId.equalsIgnoreCase("-1")) {
                                    mSelectedVoucherCategoryId = "0";
                                }
                            }

                            // "%23" is the URL-escaped '#' separating start and end date
                            String mSelectedDate = mTxtDate.getText().toString() + "%23" + mTxtEndDate.getText().toString();
                            String mURL = "";
                            // A user id of 4 or less selects URL_TEST and anything larger selects
                            // URL_LIVE. A non-numeric id makes parseInt throw, the catch below
                            // logs it, and no page opens. A null id is concatenated as the text
                            // "null".
                            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                                if (Integer.parseInt(getUserId_2()) <= 4) {
                                    mURL = Constants.URL_TEST + "ReportDetail/VoucherReport?UserId=" + getUserId_2() + "&Date=" + mSelectedDate
                                            + "&Voucher_Category_Id=" + mSelectedVoucherCategoryId + "&VoucherFor=" + mSelectedTypeOfEmployeeId + "&Driver_Emp_Id=" + mSelectedEmpId
                                            + "&UnitId=" + mSelectedUnitId;
                                } else {
                                    mURL = Constants.URL_LIVE + "ReportDetail/VoucherReport?UserId=" + getUserId_2() + "&Date=" + mSelectedDate
                                            + "&Voucher_Category_Id=" + mSelectedVoucherCategoryId + "&VoucherFor=" + mSelectedTypeOfEmployeeId + "&Driver_Emp_Id=" + mSelectedEmpId
                                            + "&UnitId=" + mSelectedUnitId;
                                }
                            } else {
                                mURL = Constants.URL_LIVE + "ReportDetail/VoucherReport?UserId=" + getUserId_2() + "&Date=" + mSelectedDate
                                        + "&Voucher_Category_Id=" + mSelectedVoucherCategoryId + "&VoucherFor=" + mSelectedTypeOfEmployeeId + "&Driver_Emp_Id=" + mSelectedEmpId
                                        + "&UnitId=" + mSelectedUnitId;
                            }
                            Common.showLog("URL:: ", mURL);
                            // WebViewActivity receives the full URL plus "isFromActivity" and
                            // "HTitle" extras. The title is the same for both print buttons.
                            Intent mIntent = new Intent(VoucherHistoryListActivitiy.this, WebViewActivity.class);
                            mIntent.putExtra("isFromActivity", "Other");
                            mIntent.putExtra("url", mURL);
                            mIntent.putExtra("HTitle", "Voucher PrintView");
                            startActivity(mIntent);
                            VoucherHistoryListActivitiy.this.onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(VoucherHistoryListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            // This handler is identical to the print-view handler except that it uses the
            // VoucherReportPrint path instead of VoucherReport.
            mBtnPrintGridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        try {
                            String mSelectedEmpId = "0";
                            if (mSelectedTypeOfEmployeeId != null && !mSelectedTypeOfEmployeeId.isEmpty()) {
                                if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("0")) {
                                    mSelectedEmpId = mSelectedDriverId;
                                } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("1")) {
                                    mSelectedEmpId = mSelectedEmployeeId;
                                } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("3")) {
                                    mSelectedEmpId = mSelectedConductorId;
                                }
                            } else {
                                mSelectedEmpId = "0";
                            }

                            if (mSelectedVoucherCategoryId != null && !mSelectedVoucherCategoryId.isEmpty()) {
                                if (mSelectedVoucherCategoryId.equalsIgnoreCase("-1")) {
                                    mSelectedVoucherCategoryId = "0";
                                }
                            }

                            // The separator is escaped as "%23" here, as in the print-view
                            // handler, because the dates travel inside a URL string that is not
                            // encoded further.
                            String mSelectedDate = mTxtDate.getText().toString() + "%23" + mTxtEndDate.getText().toString();
                            String mURL = "";
                            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                                if (Integer.parseInt(getUserId_2()) <= 4) {
                                    mURL = Constants.URL_TEST + "ReportDetail/VoucherReportPrint?UserId=" + getUserId_2() + "&Date=" + mSelectedDate
                                            + "&Voucher_Category_Id=" + mSelectedVoucherCategoryId + "&VoucherFor=" + mSelectedTypeOfEmployeeId + "&Driver_Emp_Id=" + mSelectedEmpId
                                            + "&UnitId=" + mSelectedUnitId;
                                } else {
                                    mURL = Constants.URL_LIVE + "ReportDetail/VoucherReportPrint?UserId=" + getUserId_2() + "&Date=" + mSelectedDate
                                            + "&Voucher_Category_Id=" + mSelectedVoucherCategoryId + "&VoucherFor=" + mSelectedTypeOfEmployeeId + "&Driver_Emp_Id=" + mSelectedEmpId
                                            + "&UnitId=" + mSelectedUnitId;
                                }
                            } else {
                                mURL = Constants.URL_LIVE + "ReportDetail/VoucherReportPrint?UserId=" + getUserId_2() + "&Date=" + mSelectedDate
                                        + "&Voucher_Category_Id=" + mSelectedVoucherCategoryId + "&VoucherFor=" + mSelectedTypeOfEmployeeId + "&Driver_Emp_Id=" + mSelectedEmpId
                                        + "&UnitId=" + mSelectedUnitId;
                            }
                            Common.showLog("URL:: ", mURL);
                            Intent mIntent = new Intent(VoucherHistoryListActivitiy.this, WebViewActivity.class);
                            mIntent.putExtra("isFromActivity", "Other");
                            mIntent.putExtra("url", mURL);
                            mIntent.putExtra("HTitle", "Voucher PrintView");
                            startActivity(mIntent);
                            VoucherHistoryListActivitiy.this.onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(VoucherHistoryListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });


            // The request chain starts last, after every adapter and listener exists. Its
            // responses can then call setSelection and notifyDataSetChanged on fully wired
            // spinners.
            getSourceLocation();

        } catch (Exception ex) {
            Common.showLog("VoucherHistoryListActivitiyinit()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search box filters the rows already loaded through the adapter's Filter. It does not
        // query the server.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering runs on every keystroke, and returning true marks the change as
                // handled.
                mAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the SearchView's default handling in place.
                // Text changes have already applied the filter.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow goes through onBackPressed, so it gets the same notification-aware back
            // navigation.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        // The super call's result is returned for every item, including the home item handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches vouchers for the current filters: user, date range, category, type, person and unit.
     * It replaces the shared list and updates the counts, the total and the empty-state view.
     * Offline, it shows a toast instead.
     */
    private void getVoucherList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // This uses the same type-to-person mapping as the print buttons: "0" sends the
                // driver id, "1" the employee id and "3" the conductor id, and any other type
                // sends "0".
                String mSelectedEmpId = "0";
                if (mSelectedTypeOfEmployeeId != null && !mSelectedTypeOfEmployeeId.isEmpty()) {
                    if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("0")) {
                        mSelectedEmpId = mSelectedDriverId;
                    } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("1")) {
                        mSelectedEmpId = mSelectedEmployeeId;
                    } else if (mSelectedTypeOfEmployeeId.equalsIgnoreCase("3")) {
                        mSelectedEmpId = mSelectedConductorId;
                    }
                } else {
                    mSelectedEmpId = "0";
                }

                if (mSelectedVoucherCategoryId != null && !mSelectedVoucherCategoryId.isEmpty()) {
                    if (mSelectedVoucherCategoryId.equalsIgnoreCase("-1")) {
                        mSelectedVoucherCategoryId = "0";
                    }
                }

                // Unlike the report URLs, the range is joined with a literal "#", for example
                // "05-03-…#06-03-…". Any URL encoding is left to the service call.
                String mSelectedDate = mTxtDate.getText().toString() + "#" + mTxtEndDate.getText().toString();
                // The arguments follow the service method's order: user id, date range, category
                // id, type id, person id, unit id. The unit id may still be empty if the unit load
                // has not succeeded.
                Call<VoucherListModel> mCallWS = callRetrofitServices().getVoucherList(getUserId_2(), mSelectedDate
                        , mSelectedVoucherCategoryId, mSelectedTypeOfEmployeeId, mSelectedEmpId,mSelectedUnitId);

                mCallWS.enqueue(new Callback<VoucherListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<VoucherListModel> call, @NonNull Response<VoucherListModel> response) {
                        final VoucherListModel mModel = response.body();
                        try {
                            // The list is cleared even when the body is null or the response code
                            // is not "1", so a failed response leaves no rows. The adapter is
                            // notified only on the "1" path.
                            mVoucherArrayList.clear();
                            if (mModel != null && mModel.getResponse() != null) {

                                // Only a response code of "1" adds rows. A null data list still
                                // counts as success and leaves zero rows.
                                if (!mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {

                                    if (mModel.getData() != null && mModel.getData().getDataList() != null) {
                                        mVoucherArrayList.addAll(mModel.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }

                        // The total comes from the server as text and is shown unchanged. A
                        // missing or empty total hides the line.
                        if (mModel != null && mModel.getTotalBalance() != null && !mModel.getTotalBalance().isEmpty()) {
                            mTxtTotalAmount.setText("Total Voucher Amount : " + mModel.getTotalBalance());
                            mTxtTotalAmount.setVisibility(View.VISIBLE);
                        } else {
                            mTxtTotalAmount.setVisibility(View.GONE);
                        }

                        // The count is the number of rows received, not the number left after any
                        // search filter applied through the menu.
                        if (mVoucherArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mVoucherArrayList.size());
                        } else {
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                // The server message is rendered as HTML. If there is no message,
                                // the empty view keeps whatever text it showed before.
                                mNoRecord.setText(Html.fromHtml(mModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<VoucherListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network or parsing failure sends the user to the base class's
                        // web-service-error screen, and the list keeps its current contents.
                        webServicesNotWorkingActivity(VoucherHistoryListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(VoucherHistoryListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // This block runs as soon as the call is queued, before the response arrives. The
            // swipe indicator therefore stops at once, and mProgressbar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, HomePage is called before the usual back
        // handling. Otherwise, back only closes this screen.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(VoucherHistoryListActivitiy.this);
        }
        super.onBackPressed();
        finish();
        // The exit animation is applied after finish so that it covers the closing transition.
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver for the voucher add/update broadcast action is registered once and
            // kept while paused, as the add screen opened above sends it.
            final IntentFilter mIntent = new IntentFilter(getString(R.string.broadcast_Voucher_Add_Update));
            registerReceiverOnce(mRecevier, mIntent);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * This is the first link of the setup chain. After a response, successful or not, it fills the
     * unit picker and calls getTypeOfEmployee. A network failure ends the chain, so types and
     * categories never load.
     */
    private void getSourceLocation() {
        try {
            if (isOnline()) {
                // The progress bar is shown only if it is not already visible. It is hidden again
                // in both callbacks.
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                Call<SourceLocationListModel> mCallWS = callRetrofitServices().getFilterUnitList(getUserId_2());
                mCallWS.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<SourceLocationListModel> call, @NonNull Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel mModel = response.body();
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (mModel != null && mModel.getResponse() != null
                                    && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                // A placeholder "Select Unit" row with id "0" is put first. Index
                                // 0 therefore always means that no unit is chosen.
                                SourceLocationListModel sourceLoc = new SourceLocationListModel();
                                SourceLocationListModel.DataList mat = sourceLoc.new DataList();
                                mat.setSourceLocationId("0");
                                mat.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(mat);
                                mUnitArrayList.addAll(mModel.getData().getDataList());

                                for (int i = 0; i < mUnitArrayList.size(); i++) {

                                    // The saved unit is matched only in edit mode. With mIsEdit
                                    // empty, mUnitSelection stays 0.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")
                                            && mSelectedUnitId != null && !mSelectedUnitId.isEmpty()) {
                                        if (mUnitArrayList.get(i).getSourceLocationId() != null && !mUnitArrayList.get(i).getSourceLocationId().isEmpty()) {
                                            if (mSelectedUnitId.equalsIgnoreCase(mUnitArrayList.get(i).getSourceLocationId())) {
                                                mUnitSelection = i;
                                                mSelectedUnit = mUnitArrayList.get(i).getSourceLocationName();

                                            }
                                        }
                                    }


                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // Selecting index 0 and reading its id sets mSelectedUnitId to
                                // "0". This happens even if the user had picked a unit before a
                                // reload.
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                            } else {
                                // The fallback adds a lone placeholder but leaves mSelectedUnitId
                                // unchanged, so it stays empty on a first load.
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }

                        // The type load runs after any response, including error codes and caught
                        // exceptions. Only onFailure stops the chain.
                        getTypeOfEmployee();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Common.showToast(VoucherHistoryListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * This is the second link of the chain. It fills the type picker, applies the default
     * selection and then starts getVoucherCategory, so categories are requested for the resulting
     * type id.
     */
    private void getTypeOfEmployee() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<EmployeeTypeListModel> mCallWS = callRetrofitServices().getTypeOfEmployee(getUserId_2());
                mCallWS.enqueue(new Callback<EmployeeTypeListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<EmployeeTypeListModel> call, @NonNull Response<EmployeeTypeListModel> response) {
                        try {
                            EmployeeTypeListModel mModel = response.body();
                            mTypeOfEmployeeArrayList.clear();
                            mTypeOfEmployeeNameArray.clear();
                            mTypeOfEmployeeIdArray.clear();
                            if (mModel != null && mModel.getResponse() != null
                                    && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                // The server's rows come first and the synthetic "All" row with id
                                // "2" is appended last. Its index therefore depends on how many
                                // rows the server returns.
                                mTypeOfEmployeeArrayList.addAll(mModel.getData().getDataList());
                                EmployeeTypeListModel employeeTypeListModel = new EmployeeTypeListModel();
                                EmployeeTypeListModel.DataList mat = employeeTypeListModel.new DataList();
                                mat.setId("2");
                                mat.setName("All");
                                mTypeOfEmployeeArrayList.add(mat);
                                for (int i = 0; i < mTypeOfEmployeeArrayList.size(); i++) {

                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        if (mSelectedTypeOfEmployeeId.equalsIgnoreCase(String.valueOf(mTypeOfEmployeeArrayList.get(i).getId()))) {
                                            mTypeOfEmployeeSelection = i;
                                            mSelectedTypeOfEmployee = mTypeOfEmployeeArrayList.get(i).getName();
                                        }
                                    }
                                    mTypeOfEmployeeNameArray.add(mTypeOfEmployeeArrayList.get(i).getName());
                                    mTypeOfEmployeeIdArray.add(String.valueOf(mTypeOfEmployeeArrayList.get(i).getId()));
                                }
                                mTypeOfEmployeeAdapter.notifyDataSetChanged();
                                // The default index 4 is applied and the type id is read from that
                                // index. With fewer than five rows, get throws, the catch logs it,
                                // and getVoucherCategory below is skipped.
                                mSpnTypeOfEmployee.setSelection(mTypeOfEmployeeSelection);
                                mSelectedTypeOfEmployeeId = mTypeOfEmployeeIdArray.get(mTypeOfEmployeeSelection);
                            } else {
                                // The fallback adds a single "-1" row but does not change
                                // mSelectedTypeOfEmployeeId, which keeps its earlier value, "2" at
                                // first.
                                mTypeOfEmployeeNameArray.add("Select Employee Type");
                                mTypeOfEmployeeIdArray.add("-1");
                                mTypeOfEmployeeAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // This request is made for the type id just set. If the spinner
                            // listener also reacts to the new selection, it requests categories
                            // for the same type.
                            getVoucherCategory();
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<EmployeeTypeListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(VoucherHistoryListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Reloads the category picker for the current type id. Offline, it silently does nothing, so
     * the previous categories stay in place.
     */
    private void getVoucherCategory() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Categories are filtered on the server by mSelectedTypeOfEmployeeId, so this must
                // run after the type id is set.
                Call<VoucherCategoryListModel> mCallWS = callRetrofitServices().getVoucherCategory(getUserId_2(), mSelectedTypeOfEmployeeId);
                mCallWS.enqueue(new Callback<VoucherCategoryListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<VoucherCategoryListModel> call, @NonNull Response<VoucherCategoryListModel> response) {
                        try {
                            VoucherCategoryListModel mModel = response.body();
                            mVoucherCategoryArrayList.clear();
                            mVoucherCategoryNameArray.clear();
                            mVoucherCategoryIdArray.clear();
                            if (mModel != null && mModel.getResponse() != null
                                    && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                // The placeholder row with id "0" comes first. The fallback below
                                // also uses "0", so index 0 always means no category.
                                VoucherCategoryListModel voucherCategoryListModelMat = new VoucherCategoryListModel();
                                VoucherCategoryListModel.DataList matMat = voucherCategoryListModelMat.new DataList();
                                matMat.setId("0");
                                matMat.setName("Select Voucher Category");
                                mVoucherCategoryArrayList.add(matMat);

                                mVoucherCategoryArrayList.addAll(mModel.getData().getDataList());
                                for (int i = 0; i < mVoucherCategoryArrayList.size(); i++) {

                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        if (mSelectedVoucherCategoryId.equalsIgnoreCase(String.valueOf(mVoucherCategoryArrayList.get(i).getId()))) {
                                            mVoucherCategorySelection = i;
                                            mSelectedVoucherCategory = mVoucherCategoryArrayList.get(i).getName();
                                        }
                                    }
                                    mVoucherCategoryNameArray.add(mVoucherCategoryArrayList.get(i).getName());
                                    mVoucherCategoryIdArray.add(String.valueOf(mVoucherCategoryArrayList.get(i).getId()));
                                }
                                mVoucherCategoryAdapter.notifyDataSetChanged();
                                // With mIsEdit empty, the selection returns to the placeholder,
                                // and each reload resets the category id to "0".
                                mSpnVoucherCategory.setSelection(mVoucherCategorySelection);
                                mSelectedVoucherCategoryId = mVoucherCategoryIdArray.get(mVoucherCategorySelection);
                            } else {
                                mVoucherCategoryNameArray.add("Select Voucher Category");
                                mVoucherCategoryIdArray.add("0");
                                mVoucherCategoryAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<VoucherCategoryListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads employees for mSelectedUnitId, so the unit should be chosen before the type is
     * switched to employee. A "Select Employee" row with id "0" comes first and is selected.
     */
    private void getEmployeeList() {
        try {
            if (isOnline()) {

                if (mProgressbar != null && mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // The request filters employees by mSelectedUnitId and passes "0" for its last two
                // arguments. An empty unit id is sent as is.
                Call<EmployeeListModel> mCallWS = callRetrofitServices().getEmployeeListUnitWise(getUserId_2(), mSelectedUnitId, "0", "0");
                mCallWS.enqueue(new Callback<EmployeeListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<EmployeeListModel> call, @NonNull Response<EmployeeListModel> response) {
                        try {
                            EmployeeListModel mModel = response.body();
                            mEmployeeArrayList.clear();
                            mEmployeeIdArray.clear();
                            mEmployeeNameArray.clear();
                            if (mModel != null && mModel.getResponse() != null
                                    && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                EmployeeListModel employeeListModel = new EmployeeListModel();
                                EmployeeListModel.DataList mat = employeeListModel.new DataList();
                                mat.setId("0");
                                mat.setName("Select Employee");
                                mEmployeeArrayList.add(mat);
                                mEmployeeArrayList.addAll(mModel.getData().getDataList());

                                for (int i = 0; i < mEmployeeArrayList.size(); i++) {
                                    mEmployeeNameArray.add(mEmployeeArrayList.get(i).getName());
                                    mEmployeeIdArray.add(String.valueOf(mEmployeeArrayList.get(i).getId()));
                                }
                                // The adapter is notified after the names and ids are rebuilt
                                // together, so the positions seen by the listener match the ids.
                                mEmployeeAdapter.notifyDataSetChanged();
                            } else {
                                mEmployeeNameArray.add("Select Employee");
                                mEmployeeIdArray.add("0");
                                mEmployeeAdapter.notifyDataSetChanged();
                            }
                            // The type change set the employee id back to "0"; the picker shows
                            // its "Select Employee" row to match.
                            mSpnEmployee.setSelection(0);

                            if (mProgressbar != null && mProgressbar.isShown()) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                            // The employee panel is shown only once data or the fallback row is in
                            // place.
                            mLlEmployee.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }


                    @Override
                    public void onFailure(Call<EmployeeListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads drivers into the driver picker, with a "Select Driver" row first and reselected.
     * Unlike employees, drivers are not filtered by unit.
     */
    private void getDriverList() {
        try {
            if (isOnline()) {

                if (mProgressbar != null && mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // The second argument is fixed at "0" for this request.
                Call<DriverListModel> mCallWS = callRetrofitServices().getDriverList(getUserId_2(), "0");
                mCallWS.enqueue(new Callback<DriverListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<DriverListModel> call, @NonNull Response<DriverListModel> response) {
                        try {
                            DriverListModel mModel = response.body();
                            mDriverList.clear();
                            mDriverIdArray.clear();
                            mDriverNameArray.clear();
                            if (mModel != null && mModel.getResponse() != null
                                    && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                DriverListModel driverListModel = new DriverListModel();
                                DriverListModel.DataList mat = driverListModel.new DataList();
                                mat.setDriverId("0");
                                mat.setDriverName("Select Driver");
                                mDriverList.add(mat);
                                // The placeholder is added before the server rows, so the driver
                                // ids line up with spinner positions starting at 0.
                                mDriverList.addAll(mModel.getData().getDataList());

                                for (int i = 0; i < mDriverList.size(); i++) {
                                    mDriverNameArray.add(mDriverList.get(i).getDriverName());
                                    mDriverIdArray.add(String.valueOf(mDriverList.get(i).getDriverId()));
                                }
                                mDriverAdapter.notifyDataSetChanged();
                            } else {
                                mDriverNameArray.add("Select Driver");
                                mDriverIdArray.add("0");
                                mDriverAdapter.notifyDataSetChanged();
                            }
                            // The type change set the driver id back to "0"; the picker shows its
                            // "Select Driver" row to match.
                            mSpnDriver.setSelection(0);

                            if (mProgressbar != null && mProgressbar.isShown()) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                            mLlDriver.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }


                    @Override
                    public void onFailure(Call<DriverListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads conductors into the conductor picker, with a "Select Conductor" row first. It makes no
     * setSelection call, so the picker keeps its current position after the reload.
     */
    private void getConductorList() {
        try {
            if (isOnline()) {

                if (mProgressbar != null && mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // Both extra arguments are fixed at "0", and the unit filter is not passed.
                Call<ConductorListModel> mCallWS = callRetrofitServices().getConductorList(getUserId_2(), "0", "0");
                mCallWS.enqueue(new Callback<ConductorListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ConductorListModel> call, @NonNull Response<ConductorListModel> response) {
                        try {
                            ConductorListModel mModel = response.body();
                            mConductorList.clear();
                            mConductorIdArray.clear();
                            mConductorNameArray.clear();
                            if (mModel != null && mModel.getResponse() != null
                                    && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                ConductorListModel conductorListModel = new ConductorListModel();
                                ConductorListModel.DataList mat = conductorListModel.new DataList();
                                mat.setConductorId("0");
                                mat.setConductorName("Select Conductor");
                                mConductorList.add(mat);
                                mConductorList.addAll(mModel.getData().getDataList());

                                for (int i = 0; i < mConductorList.size(); i++) {
                                    mConductorNameArray.add(mConductorList.get(i).getConductorName());
                                    mConductorIdArray.add(String.valueOf(mConductorList.get(i).getConductorId()));
                                }
                                mConductorAdapter.notifyDataSetChanged();
                            } else {
                                mConductorNameArray.add("Select Conductor");
                                mConductorIdArray.add("0");
                                mConductorAdapter.notifyDataSetChanged();
                            }

                            if (mProgressbar != null && mProgressbar.isShown()) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                            // The conductor panel is shown after the lists are rebuilt. Only this
                            // method sets its visibility in this class.
                            mLlConductor.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }


                    @Override
                    public void onFailure(Call<ConductorListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

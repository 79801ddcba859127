/*
 * Shows one vehicle's fuel refill history, taken from a serialized vehicle in the launching
 * intent, and lets the user narrow it by date range, search it, add a refill or open a printable
 * report. The date spinner, the custom-range bottom sheet, swipe refresh, deletes and a local
 * broadcast all end in getRefillHistory. That method sends the user id, vehicle id and the current
 * range string mStrDate to the server, then refills the one list that the adapter shares. A range
 * is kept as "start#end" in dd-MM-yyyy, or as an empty string for all dates.
 */
package com.ant.jashpackaging.activity.transport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.FuelRefillListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.VehicleFuelRefillHistoryListModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelRefillHistoryListActivitiy extends BaseActivity {

    /**
     * Log tag passed to Common.writelog.
     */
    static final String tag = "FuelRefillHistoryListActivitiy";
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private FuelRefillListAdapter mAdapter;

    private GridLayoutManager mGridLayoutManager;
    private TextView mNoRecord, mBtnAddNew, mBtnPrint, mTxtSelectedDateRange;
    /**
     * Backing list handed to the adapter in init; it is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged on the adapter sees the new rows.
     */
    private ArrayList<VehicleFuelRefillHistoryListModel.VehicleBasicDetail> mRefillHistoryArrayList = new ArrayList<>();
    private ProgressBar mProgressbar;
    /**
     * These start empty and stay empty when the matching intent extra is missing.
     */
    private String mIsFromNotification = "", mTitle = "", mVehicleId = "", mId = "", mName = "";
    private LocalBroadcastManager mBroadCastManager;
    private TextView txtTones, txtLength, txtRequireDate;
    private View llHeader;
    private TextView mTxtRecordCount;
    /**
     * Shared day-month-year format for every range endpoint and for dates picked in the bottom
     * sheet.
     */
    private DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * The selected option's code from mTripTypeIdArray; "7" matches the startup spinner index 3
     * ("Last 7 Day"). mStrDate holds the range sent to the server: "start#end", or "" for all
     * dates.
     */
    private String mSelectedTripTypeId = "7", mSelectedTypeName = "",
            mStrDate = "";
    private View llSpinnerView, mllDate, mllEndDate;
    private TextView mTxtDate,mTxtEndDate, mTxtDateTitle;
    private Spinner mSpnTripType;
    private ArrayAdapter<String> mTripTypeAdapter;
    /**
     * Parallel lists: the name at an index is shown in the spinner, and the id at the same index
     * is the day code given to getCustomFormatedDate.
     */
    private List<String> mTripTypeNameArray = new ArrayList<>(), mTripTypeIdArray = new ArrayList<>();
    /**
     * Last spinner position acted on; a second report of the same position is ignored. Starts at
     * 0.
     */
    private int selectedIndex = 0;
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * Calendar shared by both date pickers, which overwrite it with the picked day at midnight
     * before formatting it.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Start date last chosen in the custom-range sheet; monthtoday is kept 1-based, so January is
     * 1.
     */
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    private int monthtoday = cal.get(Calendar.MONTH) + 1;
    private int yeartoday = cal.get(Calendar.YEAR);
    /**
     * End date last chosen in the custom-range sheet; unlike the start fields, monthtodayEnd is
     * 0-based as Calendar returns it, so it goes to the picker unchanged and gets +1 only for
     * display.
     */
    private int daytodayEnd = cal.get(Calendar.DAY_OF_MONTH);
    private int monthtodayEnd = cal.get(Calendar.MONTH);
    private int yeartodayEnd = cal.get(Calendar.YEAR);

    private DatePickerDialog datePickerDialog;
    /**
     * Spinner index selected at startup, 3 being "Last 7 Day"; after that it tracks the last
     * non-custom index picked.
     */
    private int mSelectedTypeId = 3;
    /**
     * Created anew each time the custom range option opens; setDate dismisses it after a custom
     * search.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Vehicle passed in by the caller; its id, registration, type and brand fill the header and
     * the extras used for adding a refill.
     */
    private VehicleListModel.VehicleBasicDetail mVehicleData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        // Adds this activity to an app-wide list held by MyApplication.
        MyApplication.mActivityList.add(FuelRefillHistoryListActivitiy.this);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
                mTitle = getIntent().getExtras().getString("HTitle", "");
                // A missing or mistyped "DataDetail" extra throws here and is only logged;
                // mVehicleId, mId and mName then stay empty because they are read after the
                // vehicle.
                try {
                    mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
                    mVehicleId = String.valueOf(mVehicleData.getVehicleID());
                    mId = getIntent().getExtras().getString("Id", "");
                    mName = getIntent().getExtras().getString("Name", "");
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
                }
            }
        }

        // Views are wired only after the extras are read, since init uses mVehicleData and mTitle.
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Falls back to a fixed title when no "HTitle" extra was given.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("ReFill Fuel History List");
                }
            }
            // The app-wide LocalBroadcastManager is fetched here; onResume and onDestroy use it
            // for the refill receiver.
            mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.Progressbar);

            llHeader = findViewById(R.id.llHeader);
            llHeader.setVisibility(View.VISIBLE);

            View llLocation = findViewById(R.id.llLocation);
            llLocation.setVisibility(View.VISIBLE);

            txtTones = findViewById(R.id.txtTones);
            txtLength = findViewById(R.id.txtLength);
            txtRequireDate = findViewById(R.id.txtRequireDate);

            // Header rows come from the vehicle: registration number, type and brand, each with a
            // bold label. The type row is hidden when there is no type; the other two keep their
            // layout text.
            if (mVehicleData.getRegistrationNumber() != null && !mVehicleData.getRegistrationNumber().isEmpty()) {
                txtTones.setText(Html.fromHtml("<b>Vehicle Reg.No : </b>" + mVehicleData.getRegistrationNumber()));
            }
            if (mVehicleData.getVehicleType() != null && !mVehicleData.getVehicleType().isEmpty()) {
                txtRequireDate.setVisibility(View.VISIBLE);
                txtRequireDate.setText(Html.fromHtml("<b>Vehicle Type : </b>" + mVehicleData.getVehicleType()));
            } else {
                txtRequireDate.setVisibility(View.GONE);
            }

            if (mVehicleData.getVehicleBrand() != null && !mVehicleData.getVehicleBrand().isEmpty()) {
                txtLength.setText(Html.fromHtml("<b>Vehicle Brand : </b>" + mVehicleData.getVehicleBrand()));
            }



            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A one-column grid, so rows stack like a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter gets the shared list plus registration, Id and Name, so rows can show
            // and pass on the vehicle context.
            mAdapter = new FuelRefillListAdapter(this, mRefillHistoryArrayList, mVehicleData.getRegistrationNumber(),mId,mName);
            mRecycleView.setAdapter(mAdapter);
            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            // The layout is shared with inquiry lists, so the button label, print button and
            // date-range bar are set or shown here.
            mBtnAddNew.setText("Add New Refill");
            mBtnPrint = findViewById(R.id.btnPrint);
            mBtnPrint.setVisibility(View.VISIBLE);
            View llDateRange = findViewById(R.id.llDateRange);
            llDateRange.setVisibility(View.VISIBLE);
            mTxtRecordCount = findViewById(R.id.txtRecordCount);
            mTxtDateTitle = findViewById(R.id.txtDateTitle);
            mSpnTripType = findViewById(R.id.spnTripType);

            // getView styles only the closed spinner's text: black, 16sp, in the base class's
            // sRobotoRegular font. Dropdown rows keep the layout's look.
            mTripTypeAdapter = new ArrayAdapter<String>(FuelRefillHistoryListActivitiy.this, R.layout.spinner_item_raw_layout, mTripTypeNameArray) {
                @Override
                public View getView(int pos, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(pos, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(FuelRefillHistoryListActivitiy.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnTripType.setAdapter(mTripTypeAdapter);

            mSpnTripType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The guard stops a repeated selection from reloading. Position 7, "Custom
                    // Range", opens the date sheet instead of fetching. The other positions store
                    // their id and index and let setDate build the range and reload.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedTypeName = "";
                        mSelectedTypeName = mTripTypeNameArray.get(position);
                        if (position == 7) {
                            showBottomSheet();
                        } else {
                            // Must be set before setDate, which parses this id to pick the range.
                            mSelectedTripTypeId = mTripTypeIdArray.get(position);
                            mSelectedTypeId = position;
                            setDate(position, "", "");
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
                    // Passes vehicle id, registration, Id and Name to the add screen; no reload
                    // happens here.
                    if (isOnline()) {
                        Intent mIntent = new Intent(FuelRefillHistoryListActivitiy.this, AddNewRefillFuelActivity.class);
                        mIntent.putExtra("VehicleId", mVehicleId);
                        mIntent.putExtra("VehicleRegNo", mVehicleData.getRegistrationNumber());
                        mIntent.putExtra("Id", mId);
                        mIntent.putExtra("Name", mName);
                        startActivity(mIntent);
                        onClickAnimation();
                    } else {
                        Common.showToast(FuelRefillHistoryListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mBtnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        try {
                            String mPrintTripClosingURL = "";
                            // User ids of 4 or less get the test server and others the live one. A
                            // non-numeric id makes parseInt throw, and the catch below only logs
                            // it, so nothing opens.
                            if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                // The range is URL-encoded so its '#' becomes %23; left raw, it
                                // would start a URL fragment and drop the range from the query.
                                mPrintTripClosingURL = Constants.URL_TEST + "ReportDetail/VehicleFuelRefillHistory?" + "UserId=" + getUserId_2() + "&Vehicle_Id=" + mVehicleId + "&DateRange=" + URLEncoder.encode(mStrDate, "UTF-8");
                            } else {
                                mPrintTripClosingURL = Constants.URL_LIVE + "ReportDetail/VehicleFuelRefillHistory?" + "UserId=" + getUserId_2() + "&Vehicle_Id=" +  mVehicleId + "&DateRange=" + URLEncoder.encode(mStrDate, "UTF-8");
                            }
                            Common.showLog("URL:: ", mPrintTripClosingURL);
                            // The report opens in WebViewActivity with the "Other" origin and a
                            // "PrintView" title.
                            Intent mIntent = new Intent(FuelRefillHistoryListActivitiy.this, WebViewActivity.class);
                            mIntent.putExtra("isFromActivity", "Other");
                            mIntent.putExtra("url", mPrintTripClosingURL);
                            mIntent.putExtra("HTitle", "PrintView");
                            startActivity(mIntent);
                            onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    } else {
                        Common.showToast(FuelRefillHistoryListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getRefillHistory();
                        } else {
                            noNetworkActivity(FuelRefillHistoryListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // After the adapter reports a successful delete, the list is fetched again so rows and
            // count match the server.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        getRefillHistory();
                    }
                }
            });

            // Runs last because it fills the spinner and starts the first fetch, which needs the
            // adapter, views and listeners set up above.
            setSpinnerData();
        } catch (Exception Ex) {
            Common.showLog("FuelRefillHistoryListActivitiyinit()", Ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);


        MenuItem item = menu.findItem(R.id.action_search);
        // Each text change filters the adapter's rows; submitting returns false, so the SearchView
        // keeps its default submit handling.
        final SearchView mSView = (SearchView) item.getActionView();
        mSView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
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
            // The toolbar up arrow goes through onBackPressed, so the notification case is handled
            // the same way as the back key.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception Ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + Ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the user id, vehicle id and mStrDate, where "" asks for all dates and "start#end" for
     * a range.
     */
    private void getRefillHistory() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // enqueue returns at once and Retrofit runs the callback later on the main thread.
                // The finally below therefore stops the swipe spinner as soon as the call is
                // queued, while mProgressbar stays visible until a response or failure.
                Call<VehicleFuelRefillHistoryListModel> mCall = callRetrofitServices().GetRefillHistory(getUserId_2(), mVehicleId,mStrDate);
                mCall.enqueue(new Callback<VehicleFuelRefillHistoryListModel>() {
                    @Override
                    public void onResponse(Call<VehicleFuelRefillHistoryListModel> call, Response<VehicleFuelRefillHistoryListModel> response) {
                        VehicleFuelRefillHistoryListModel serviceModel = response.body();
                        try {
                            // Old rows are dropped before anything is read, so a body that cannot
                            // be used leaves the list empty and the no-record text shown.
                            mRefillHistoryArrayList.clear();
                            if (serviceModel != null) {
                                // The record count text changes only when the server sends a
                                // value; otherwise it keeps the previous one.
                                if (serviceModel.getData().getNoOfRecords() != null && !serviceModel.getData().getNoOfRecords().isEmpty()) {
                                    mTxtRecordCount.setText(serviceModel.getData().getNoOfRecords());
                                }
                                // Rows are added only when Response is "1"; any other value keeps
                                // the cleared list.
                                if (serviceModel != null && serviceModel.getResponse() != null && !serviceModel.getResponse().isEmpty() && serviceModel.getResponse().equalsIgnoreCase("1")) {
                                    if (serviceModel.getData() != null) {
                                        if (serviceModel.getData().getVehicleBasicDetails() != null) {
                                            mRefillHistoryArrayList.addAll(serviceModel.getData().getVehicleBasicDetails());
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }

                        // Visibility follows the list size: rows are shown when any exist.
                        // Otherwise the no-record view appears, showing the server's message as
                        // HTML when it has one.
                        if (mRefillHistoryArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (serviceModel != null) {
                                if (serviceModel.getMessage() != null && !serviceModel.getMessage().isEmpty()) {
                                    mNoRecord.setText(Html.fromHtml(serviceModel.getMessage()));
                                }
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleFuelRefillHistoryListModel> call, Throwable t) {
                        // Network or conversion failures hide the progress bar and open the base
                        // class's service-error screen.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(FuelRefillHistoryListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(FuelRefillHistoryListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception Ex) {
            Common.printStackTrace(Ex);
        }finally {
            mSwipeLayout.setRefreshing(false);

        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, the base class's HomePage is called first; in every
        // case the activity then finishes with the back animation.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(FuelRefillHistoryListActivitiy.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            // Because nothing unregisters the receiver in onPause, it keeps listening while
            // another screen is on top and can reload this list in the background.
            super.onResume();
            // Any earlier registration is dropped first, so the receiver is registered once.
            if (mReceiverFilter != null) {
                mBroadCastManager.unregisterReceiver(mReceiverFilter);
                mBroadCastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_Refill_History)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // LocalBroadcastManager drops every registration of this receiver.
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
        }
    }

    /**
     * Fired by the add/update refill broadcast. While online it empties the list at once, so stale
     * rows disappear, and then fetches fresh data; offline it does nothing.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mRefillHistoryArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getRefillHistory();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    /**
     * Fills the eight options in a fixed order. The order matters because onItemSelected and
     * setDate branch on index, with 0 being "All" and 7 "Custom Range". Called once from init; a
     * second call would append the options again.
     */
    public void setSpinnerData() {
        try {
            // Set TripType List
            mTripTypeNameArray.add("All");
            mTripTypeIdArray.add("");

            mTripTypeNameArray.add("Today");
            mTripTypeIdArray.add("0");

            mTripTypeNameArray.add("Yesterday");
            mTripTypeIdArray.add("1");

            mTripTypeNameArray.add("Last 7 Day");
            mTripTypeIdArray.add("7");

            mTripTypeNameArray.add("Last 30 Day");
            mTripTypeIdArray.add("30");

            mTripTypeNameArray.add("This Month");
            mTripTypeIdArray.add("2");

            mTripTypeNameArray.add("Last Month");
            mTripTypeIdArray.add("3");

            mTripTypeNameArray.add("Custom Range");
            mTripTypeIdArray.add("4");

            mTripTypeAdapter.notifyDataSetChanged();
            // Selects index 3 and computes its range directly: id "7" gives "seven days
            // ago#today", which becomes the title and the first fetch.
            mSpnTripType.setSelection(mSelectedTypeId);

            mSelectedTripTypeId = mTripTypeIdArray.get(mSelectedTypeId);
            mSelectedTypeName = mTripTypeNameArray.get(mSelectedTypeId);
            mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
            setDateTitle(mStrDate);
            getRefillHistory();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void setDate(int position, String startDate, String endDate) {
        try {
            // Position 0 is handled on its own because its id "" would make Integer.parseInt
            // throw.
            if (position == 0) {
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                getRefillHistory();
            } else if (position == 1) {
                // Positions 1 to 6 each turn the stored id into a range: 1 Today (0), 2 Yesterday
                // (1), 3 Last 7 Day (7), 4 Last 30 Day (30), 5 This Month (2), 6 Last Month (3).
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                getRefillHistory();
            } else if (position == 2) {

                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));

                String mArray[] = mStrDate.split("-");
                String month = mArray[0];

                setDateTitle(mStrDate);

                getRefillHistory();
            } else if (position == 3) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);

                getRefillHistory();

            } else if (position == 4) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));

                setDateTitle(mStrDate);

                getRefillHistory();
            } else if (position == 5) {

                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));

                setDateTitle(mStrDate);

                getRefillHistory();

            } else if (position == 6) {

                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));

                setDateTitle(mStrDate);
                getRefillHistory();

            } else if (position == 7) {
                // Custom ends are joined with '#' exactly as the sheet's boxes show them: unpadded
                // if the box kept its initial text, zero-padded if a picker set it.
                mStrDate = startDate + "#" + endDate;

                setDateTitle(mStrDate);
                // Only the custom path touches mBottomSheetDialog, which showBottomSheet has
                // created by the time Search calls this.
                mBottomSheetDialog.dismiss();

                getRefillHistory();

            } else {
                // Any other position falls back to all dates.
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                getRefillHistory();
            }

        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    /**
     * Splits "start#end" and shows "Date : From start to end". Input without '#', such as "" for
     * all dates, has no second part, so the index throws and the catch shows "Date Range : " plus
     * the raw string.
     */
    public void setDateTitle(String str) {
        try {
            final String strDateSeperate[] = str.split("#");
            mTxtDateTitle.setText("Date : From " + strDateSeperate[0] + " to " + strDateSeperate[1]);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
            mTxtDateTitle.setText("Date Range : " + str);
        }
    }

    /**
     * Maps a day code to "start#end" in dd-MM-yyyy, counting from the current date. Code 0 gives
     * today for both ends; 1 gives yesterday twice; 7 and 30 run that many days back to today; 2
     * runs from the first of this month to today; 3 covers last month. Any other code returns "".
     */
    public String getCustomFormatedDate(int Day) {
        String Date = "";
        try {
            Calendar cal = Calendar.getInstance();


            if (Day == 0) {
                Date = getTodayDate() + "#" + getTodayDate();
            } else if (Day == 1) {


                // For code 1 the calendar moves back one day, and that single date is used as both
                // ends.
                cal.add(Calendar.DATE, -Day);
                Date = targetFormat.format(cal.getTime());

                Date = Date + "#" + Date;
            } else if (Day == 7) {


                // Counting back from today: on the 10th of a month, code 7 gives the 3rd to the
                // 10th, eight calendar days inclusive.
                cal.add(Calendar.DATE, -Day);
                String mYeterDay = targetFormat.format(cal.getTime());

                Date = mYeterDay + "#" + getTodayDate();
            } else if (Day == 30) {


                cal.add(Calendar.DATE, -Day);
                String mYeterDay = targetFormat.format(cal.getTime());

                Date = mYeterDay + "#" + getTodayDate();

            } else if (Day == 2) {


                String mCurrent = getCurrentMonthfirstDate() + "#" + getTodayDate();
                Date = mCurrent;

            } else if (Day == 3) {

                // Moving back a month and then setting day 1 lands on the first of last month even
                // from the 31st. The last day then comes from getActualMaximum, for example 28 or
                // 29 for February.
                cal.add(Calendar.MONTH, -1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                Date firstDateOfPreviousMonth = cal.getTime();

                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date lastDateOfPreviousMonth = cal.getTime();

                String PFirstDate = targetFormat.format(firstDateOfPreviousMonth);
                String Plast = targetFormat.format(lastDateOfPreviousMonth);

                String PPreviousMonths = PFirstDate + "#" + Plast;
                Date = PPreviousMonths;


            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
        // Logs the computed range, including "" for unknown codes.
        Common.showLog("Base Activity Date Selectet 342 :", Date);
        return Date;
    }

    /**
     * Today's date in dd-MM-yyyy, using a new formatter on each call.
     */
    public String getTodayDate() {
        String strDate = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            final Date date = new Date();
            strDate = df.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strDate;
    }

    /**
     * First day of the current month, formatted with targetFormat.
     */
    public String getCurrentMonthfirstDate() {
        Calendar cal = null;
        try {
            cal = Calendar.getInstance();

            cal.set(Calendar.DAY_OF_MONTH, 1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return targetFormat.format(cal.getTime());
    }

    /**
     * Builds a fresh sheet each time it opens; touching outside it does not close it.
     */
    public void showBottomSheet() {
        final View mView = getLayoutInflater().inflate(R.layout.bottom_sheet_calender, null);
        mBottomSheetDialog = new BottomSheetDialog(FuelRefillHistoryListActivitiy.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        mllDate = mView.findViewById(R.id.llDate);
        mllEndDate = mView.findViewById(R.id.llEndDate);
        mTxtDate = mView.findViewById(R.id.txtDate);
        mTxtEndDate = mView.findViewById(R.id.txtEndDate);
        TextView BtnSearch = mView.findViewById(R.id.search);

        // Each box starts with its last chosen date, joined with no zero padding, for
        // example "5-3-2024". This differs from the padded picker format.
        mTxtDate.setText(daytoday + "-" + monthtoday + "-" + yeartoday);
        mTxtEndDate.setText(daytodayEnd + "-" + (monthtodayEnd + 1) + "-" + yeartodayEnd);

        BtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Both boxes are read as text; setDate(7) joins them into "start#end", dismisses the
              // sheet and reloads. An empty box only shows a toast.
              String StartDAte = mTxtDate.getText().toString();
              String EndDate = mTxtEndDate.getText().toString();
                if (StartDAte != null && !StartDAte.isEmpty()) {
                    if (EndDate != null && !EndDate.isEmpty()) {

                        setDate(7, StartDAte, EndDate);

                    } else {
                        Common.showToast(FuelRefillHistoryListActivitiy.this, "Please select End Date");
                    }
                } else {
                    Common.showToast(FuelRefillHistoryListActivitiy.this, "Please select Start Date");
                }

            }
        });

        mllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // monthtoday is 1-based, the picker expects a 0-based month
                datePickerDialog = new DatePickerDialog(FuelRefillHistoryListActivitiy.this, R.style.appCompatDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int mYear,
                                                  int mMonth, int mDay) {
                                // The picked date is written into the shared cal at midnight and
                                // then formatted, so the box shows zero-padded dd-MM-yyyy. The
                                // fields keep the parts so the picker reopens on the same day.
                                cal.set(mYear, mMonth, mDay, 0, 0, 0);

                                Date date = cal.getTime();

                                yeartoday = mYear;
                                // Stored 1-based to match how the start box's initial text is
                                // built.
                                monthtoday = mMonth + 1;
                                daytoday = mDay;


                                final String dateString = targetFormat.format(date);
                                mTxtDate.setText(dateString);
                            }
                        }, yeartoday, monthtoday - 1, daytoday);
                Common.showLog("Year 581", yeartoday + " " + monthtoday + " " + daytoday);
                datePickerDialog.show();
            }
        });

        mllEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(FuelRefillHistoryListActivitiy.this, R.style.appCompatDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int mYear,
                                                  int mMonth, int mDay) {
                                // Same handling as the start picker, writing to the end fields and
                                // the end box.
                                cal.set(mYear, mMonth, mDay, 0, 0, 0);

                                Date date = cal.getTime();

                                daytodayEnd = mDay;
                                yeartodayEnd = mYear;
                                // Kept 0-based as the picker supplies it, so it is passed back
                                // unchanged the next time the picker opens.
                                monthtodayEnd = mMonth;

                                final String dateString = targetFormat.format(date);
                                mTxtEndDate.setText(dateString);
                            }
                        }, yeartodayEnd, monthtodayEnd, daytodayEnd);
                Common.showLog("Year 602", yeartodayEnd + " " + monthtodayEnd + " " + daytodayEnd);
                datePickerDialog.show();
            }
        });


        mBottomSheetDialog.setContentView(mView);
        // The white navigation-bar background is applied only from API 27.
        if (Build.VERSION.SDK_INT >= 27) {
            setWhiteNavigationBar(mBottomSheetDialog);
        }
        mBottomSheetDialog.show();
    }

    /**
     * Gives the dialog a two-layer window background. The first layer is a GradientDrawable with
     * no color, so it draws nothing. The second is a white rectangle whose top is inset by the
     * display height reported by getMetrics, so white is painted only below that height.
     */
    public void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

}

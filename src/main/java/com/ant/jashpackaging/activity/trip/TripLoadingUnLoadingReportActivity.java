/*
 * Shows a server report of trips filtered by a date range, a loading/unloading hours value and a
 * trip type (Loading or Un Loading), listed in a RecyclerView. init wires the date pickers,
 * trip-type spinner, search box, refresh, print and delete callbacks, and every reload goes
 * through getTripList. getTripList sends the shared fields mStrDate, mLoadoingUnLoadingHrs and
 * mSelectedTripTypeId, and the print button builds a report URL from the same fields for
 * WebViewActivity. Each resume refetches the vehicle summary counts and registers a local
 * broadcast receiver that resets the end date, and onPause unregisters it.
 */
package com.ant.jashpackaging.activity.trip;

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

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.TripStoppingLoadingListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerReport1Fragment;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripLoadingUnLoadingReportActivity extends BaseActivity {
    private View mLlStartDate;
    private TextView mTxtNoData;
    private TextView mBtnSearch;
    private TextView mTxtCount, mTxtStartDate;
    private TextView mTxtEndDate;
    private ProgressBar mProgressbar;
    private String mId = "";
    /**
     * Backing list shared with every adapter instance; getTripList clears and refills this same
     * list object rather than replacing it.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * Both pickers are rebuilt on every tap of their date row, so these fields only hold the most
     * recently shown picker.
     */
    private DatePickerReportFragment dtPickerFragment1;
    private DatePickerReport1Fragment dtPickerFragment2;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LocalBroadcastManager mBroadcastManager1;
    private String mTitle = "";
    private TripStoppingLoadingListAdapter mAdapter;
    private TextView mBtnPrintNow;
    private EditText mEdtStoppageTime;
    private Spinner mSpnTripType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_report_list_layout);

        // The activity may be started without extras; an empty title here falls back to "Trip
        // Report" in init.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
    }

    /**
     * Sent as the hours parameter; the default "4" matches the text preset into mEdtStoppageTime,
     * so the first automatic load uses 4 before the user ever presses search.
     */
    private String mLoadoingUnLoadingHrs = "4";
    /**
     * "1" for Loading and "0" for Un Loading, as set up in setSpinnerData; the print URL sends it
     * as IsLoading.
     */
    private String mSelectedTripTypeId = "1";
    private String mSelectedTypeName = "";

    /**
     * Date filter in the form start + "#" + end, or empty when either date is unset; the first
     * load always runs with it empty.
     */
    private String mStrDate = "";

    /**
     * Parallel lists: the name and id at the same index describe one spinner entry.
     */
    private List<String> mTripTypeNameArray = new ArrayList<>();
    private List<String> mTripTypeIdArray = new ArrayList<>();
    private ArrayAdapter<String> mTripTypeAdapter;


    public void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Trip Report");
                }
            }
            // The cast requires the application class to be MyApplication; this manager is what
            // onResume and onPause use for the receiver.
            mBroadcastManager1 = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.progressbar);
            mTxtNoData = findViewById(R.id.nodatatxt);
            mTxtCount = findViewById(R.id.txtCount);
            mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Starts over the still empty list; each successful response in getTripList swaps in a
            // fresh adapter.
            mAdapter = new TripStoppingLoadingListAdapter(TripLoadingUnLoadingReportActivity.this, mTripArrayList, "2", mSelectedTripTypeId);
            mRecyclerView.setAdapter(mAdapter);


            mBtnSearch = findViewById(R.id.btnSearch);
            mSpnTripType = findViewById(R.id.spnTripType);
            TextView mTxtTitle = findViewById(R.id.txtName);
            mTxtTitle.setText("Loading/UnLoading Time (In Hrs)");
            mEdtStoppageTime = findViewById(R.id.edtStoppageTime);
            // Keep in step with the default of mLoadoingUnLoadingHrs so the preset text and the
            // first request agree.
            mEdtStoppageTime.setText("4");

            mLlStartDate = findViewById(R.id.llStartDate);
            mTxtStartDate = findViewById(R.id.txtDate);

            mLlEndDate = findViewById(R.id.llEndDate);
            mTxtEndDate = findViewById(R.id.txtEndDate);

            mBtnPrintNow = findViewById(R.id.btnPrintNow);

            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            // Calendar.MONTH is zero-based, so January's 0 becomes 1; the values are captured once
            // here and used as the picker default.
            int mMonth = c.get(Calendar.MONTH) + 1; // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day


            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the label still shows the placeholder, the picker opens on today's
                    // date built as day-month-year without zero padding, e.g. day 7 and month
                    // index 8 give "7-9-" plus the year; otherwise it opens on the label's current
                    // text so reopening keeps the choice.
                    if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty() && mTxtStartDate.getText().equals("Select Date")) {
                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mDay + "-" + mMonth + "-" + mYear);
                    } else {
                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                    }
                    dtPickerFragment1.show(getSupportFragmentManager(), "");
                }
            });

            mLlEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtEndDate.getText() != null && !mTxtEndDate.getText().toString().isEmpty() && mTxtEndDate.getText().equals("Select Date")) {
                        dtPickerFragment2 = new DatePickerReport1Fragment().newInstance(mTxtEndDate, mDay + "-" + mMonth + "-" + mYear);
                        // The end picker gets the start label's text as its minimum date on both
                        // paths, which is the placeholder text itself if no start date is chosen
                        // yet.
                        dtPickerFragment2.setMinDate(mTxtStartDate.getText().toString().trim());
                    } else {
                        dtPickerFragment2 = new DatePickerReport1Fragment().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                        dtPickerFragment2.setMinDate(mTxtStartDate.getText().toString().trim());
                    }

                    dtPickerFragment2.show(getSupportFragmentManager(), "");
                }
            });

            // Restyles only the closed spinner view (getView, not the dropdown) with black 16sp
            // text in the sRobotoRegular typeface.
            mTripTypeAdapter = new ArrayAdapter<String>(TripLoadingUnLoadingReportActivity.this, R.layout.spinner_item_raw_layout, mTripTypeNameArray) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(TripLoadingUnLoadingReportActivity.this, android.R.color.black));
                    tv.setTextSize(16);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnTripType.setAdapter(mTripTypeAdapter);
            mSpnTripType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // selectedIndex starts at 0 and setSpinnerData already stored index 0's
                    // values, so the first callback for position 0 changes nothing. A new choice
                    // does not reload the list; it takes effect on the next search, refresh or
                    // print.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedTypeName = "";
                        mSelectedTypeName = mTripTypeNameArray.get(position);
                        mSelectedTripTypeId = mTripTypeIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            setSpinnerData();

            //refresh event
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The swipe spinner is cleared at once and again in getTripList's finally; the
                    // progress bar shows the load instead.
                    try {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        getTripList();


                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // When the adapter reports a deletion the whole list is refetched from the server with
            // the current filters.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeletede) {
                    if (isDeletede) {
                        getTripList();
                    }
                }
            });

            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(TripLoadingUnLoadingReportActivity.this);
                    String mStartDate = mTxtStartDate.getText().toString();
                    String mEndDate = mTxtEndDate.getText().toString();
                    // The hours value is captured only on search, so editing the box without
                    // searching does not change what refresh or print send.
                    mLoadoingUnLoadingHrs = mEdtStoppageTime.getText().toString();

                    // Both labels must hold real dates; if only one is set, e.g. start chosen but
                    // end still "Select Date", the filter becomes empty rather than a half range.
                    if (mStartDate != null && !mStartDate.isEmpty() && !mStartDate.equalsIgnoreCase("Select Date")
                            && mEndDate != null && !mEndDate.isEmpty() && !mEndDate.equalsIgnoreCase("Select Date")) {
                        mStrDate = mTxtStartDate.getText().toString() + "#" + mTxtEndDate.getText().toString();
                    } else {
                        mStrDate = "";
                    }
                    // Only emptiness is checked here; any other text, such as "2.5", is sent to
                    // the server unchanged.
                    if (mLoadoingUnLoadingHrs != null && !mLoadoingUnLoadingHrs.isEmpty()) {
                        getTripList();
                    } else {
                        Common.showToast(TripLoadingUnLoadingReportActivity.this, "Please enter stopping hours");
                    }
                }
            });

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The "#" separator is escaped as %23 so it stays inside the Date query
                        // value instead of starting a URL fragment, e.g. "a#b" becomes "a%23b".
                        String mDate = mStrDate.replace("#", "%23");

                        String mUrl = "";
                        // A numeric user id of 4 or less uses URL_TEST and any other id, including
                        // null or empty, uses URL_LIVE; a non-numeric id makes parseInt throw,
                        // which the catch below logs, so no page opens.
                        if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4)
                            mUrl = Constants.URL_TEST + "ReportDetail/GetLateUnloadingLoadingTrip?UserId=" + getUserId_2() + "&Date=" + mDate + "&UnLoadingTimeInHours=" + mLoadoingUnLoadingHrs + "&IsLoading=" + mSelectedTripTypeId;
                        else
                            mUrl = Constants.URL_LIVE + "ReportDetail/GetLateUnloadingLoadingTrip?UserId=" + getUserId_2() + "&Date=" + mDate + "&UnLoadingTimeInHours=" + mLoadoingUnLoadingHrs + "&IsLoading=" + mSelectedTripTypeId;


                        // The viewer receives this screen's title as isFromActivity and the fixed
                        // title "PrintView".
                        Intent intent = new Intent(TripLoadingUnLoadingReportActivity.this, WebViewActivity.class);
                        intent.putExtra("isFromActivity", mTitle);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("HTitle", "PrintView");
                        startActivity(intent);
                        onClickAnimation();


                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Initial load with the defaults: empty date filter, 4 hours and the Loading type.
            getTripList();


        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private View mLlEndDate;

    /**
     * Binds the five summary count views to onClickVehicleSummary and fills their texts from the
     * vehicle summary call; it runs on every onResume, so listeners are rebound and counts
     * refetched each time.
     */
    private void initSummary() {
        try {
            View mLlSummaryView = findViewById(R.id.llSummaryView);
            TextView mTxtTotalVehicleCount = (TextView) findViewById(R.id.txtTotalVehicleCount);
            TextView mTxtPlannedVehicleCount = (TextView) findViewById(R.id.txtPlannedVehicleCount);
            TextView mTxtMaintenanceVehicleCount = (TextView) findViewById(R.id.txtMaintenanceVehicleCount);
            TextView mTxtAssingDriverPendingVehicle = (TextView) findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView mTxtTripUnAssingVehicleCount = (TextView) findViewById(R.id.txtTripUnAssingVehicleCount);

            mTxtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each count view passes its own code, "1" to "5" in the order of these views,
                    // with an empty second argument.
                    onClickVehicleSummary(TripLoadingUnLoadingReportActivity.this, "1", "");
                }
            });
            mTxtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripLoadingUnLoadingReportActivity.this, "2", "");

                }
            });
            mTxtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripLoadingUnLoadingReportActivity.this, "3", "");

                }
            });
            mTxtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripLoadingUnLoadingReportActivity.this, "4", "");

                }
            });
            mTxtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripLoadingUnLoadingReportActivity.this, "5", "");

                }
            });
            try {
                // Offline, the summary is skipped silently, unlike getTripList which shows a
                // toast.
                if (isOnline()) {
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel mData = response.body();
                                // The summary block is revealed only for response "1" with
                                // non-null data; each count is updated only when its value is
                                // non-empty, so missing ones keep their layout text, and a failed
                                // call leaves the view untouched.
                                if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty()) {
                                    if (mData.getResponse().equalsIgnoreCase("1")) {
                                        if (mData.getData() != null) {
                                            if (mData.getData().getTotalVehicleCount() != null && !mData.getData().getTotalVehicleCount().isEmpty()) {
                                                mTxtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + mData.getData().getTotalVehicleCount());
                                            }
                                            if (mData.getData().getPlannedVehicleCount() != null && !mData.getData().getPlannedVehicleCount().isEmpty()) {
                                                mTxtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + mData.getData().getPlannedVehicleCount());
                                            }
                                            if (mData.getData().getMaintenanceVehicleCount() != null && !mData.getData().getMaintenanceVehicleCount().isEmpty()) {
                                                mTxtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + mData.getData().getMaintenanceVehicleCount());
                                            }
                                            if (mData.getData().getAssignDriverPendingVehicleCount() != null && !mData.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                                mTxtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + mData.getData().getAssignDriverPendingVehicleCount());
                                            }
                                            if (mData.getData().getTripUnAssignVehicleCount() != null && !mData.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                                mTxtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + mData.getData().getTripUnAssignVehicleCount());
                                            }
                                            mLlSummaryView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {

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
     * Fills the spinner entries; the insertion order fixes the ids, position 0 being Loading ("1")
     * and position 1 Un Loading ("0").
     */
    public void setSpinnerData() {
        try {
            mTripTypeNameArray.clear();
            mTripTypeIdArray.clear();

            mTripTypeNameArray.add("Loading");
            mTripTypeIdArray.add("1");
            mTripTypeNameArray.add("Un Loading");
            mTripTypeIdArray.add("0");

            mTripTypeAdapter.notifyDataSetChanged();
            // The selection listener skips position 0 while selectedIndex is 0, so the id and name
            // are also assigned directly below.
            mSpnTripType.setSelection(0);

            mSelectedTripTypeId = mTripTypeIdArray.get(0);
            mSelectedTypeName = mTripTypeNameArray.get(0);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Last spinner position handled by the selection listener; compared against each new selection
     * to skip repeats.
     */
    private int selectedIndex = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Typing filters the current adapter's rows immediately; submit returns false so the
        // SearchView keeps its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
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
        int id = item.getItemId();
        // Home acts as back, and the item is still passed on to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the report with the shared filter fields and rebuilds the list; called from init,
     * refresh, search and the delete callback.
     */
    private void getTripList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Arguments go in the order user id, date filter, hours, trip type id.
                callRetrofitServices().GetLoadingUnLoadingReport(getUserId_2(), mStrDate, mLoadoingUnLoadingHrs, mSelectedTripTypeId).enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel mData = response.body();
                        try {
                            // The list is cleared before the response is checked, so a null body
                            // or a response other than "1" leaves it empty and the no-data state
                            // is shown.
                            mTripArrayList.clear();

                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty()) {
                                if (mData.getResponse().equalsIgnoreCase("1")) {

                                    if (mData.getData() != null && mData.getData().getDataList() != null) {
                                        mTripArrayList.addAll(mData.getData().getDataList());
                                    }
                                    // A new adapter is built on each success so it receives the
                                    // trip type id current at that moment; it still wraps the same
                                    // mTripArrayList.
                                    mAdapter = new TripStoppingLoadingListAdapter(TripLoadingUnLoadingReportActivity.this, mTripArrayList, "2", mSelectedTripTypeId);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // With rows, the list, the bold total count and the bottom bar are shown;
                        // e.g. 12 rows give "Total Count : 12".
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                            mTxtCount.setVisibility(View.VISIBLE);
                            mTxtCount.setText(Html.fromHtml("<b>Total Count : </b>" + mTripArrayList.size()));
                            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
                        } else {
                            // The server message replaces the no-data text only when present;
                            // otherwise the earlier text remains.
                            if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(mData.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                            mTxtCount.setVisibility(View.GONE);
                            findViewById(R.id.llBottomView).setVisibility(View.GONE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the list and views keep what
                        // the previous load showed.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // Offline, nothing is requested and the progress bar is never shown.
                Common.showToast(this, getString((R.string.msg_connection)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs as soon as the call is queued, not when the response arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Resets the end date label to the placeholder when a production date update is broadcast
     * while online; broadcasts received offline are ignored. Until a new end date is picked, the
     * next search sends an empty date filter.
     */
    private BroadcastReceiver mReceiverFilter1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mTxtEndDate.setText("Select Date");
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        initSummary();
        // Registered on every resume and unregistered in onPause.
        if (mReceiverFilter1 != null && mBroadcastManager1 != null)
            mBroadcastManager1.registerReceiver(mReceiverFilter1, new IntentFilter(getResources().getString(R.string.broadcast_Production_date_Update)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the register in onResume so the receiver is only active while the screen is in
        // the foreground.
        if (mReceiverFilter1 != null && mBroadcastManager1 != null)
            mBroadcastManager1.unregisterReceiver(mReceiverFilter1);
    }
}

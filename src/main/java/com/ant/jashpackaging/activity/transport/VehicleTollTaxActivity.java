/*
 * Lets a user pick a month and a year, load the toll tax rows for each vehicle in that period from
 * the server, enter or change amounts, and save them back, while showing a running total and a
 * vehicle summary strip. Startup runs as a chain: onCreate wires the views in init and calls
 * getMonthList, whose response calls getYearList, whose response calls getAllVehicleData once a
 * year is known. Spinner changes, pull to refresh and a successful save also reload through
 * getAllVehicleData. That method refills the single mVehicleArrayList shared with the adapter and
 * recomputes the total. The summary counts are fetched again on every onResume through
 * initSummary.
 */
package com.ant.jashpackaging.activity.transport;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.VehicleTollTaxListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MonthYearListModel;
import com.ant.jashpackaging.model.VehicleListForTaxModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleTollTaxActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog in the refresh listener and in onOptionsItemSelected.
     */
    static final String tag = "AddTollTaxActivity";
    private RecyclerView mRecycleView;
    /**
     * Backing list handed to VehicleTollTaxListAdapter by reference. It is cleared and refilled in
     * place and never replaced, so the adapter, getTotalAmount and the save string all read the
     * same rows.
     */
    private ArrayList<VehicleListForTaxModel.VehicleBasicDetail> mVehicleArrayList = new ArrayList<>();
    /**
     * Non-empty only when the starting intent carried IsFromNotification; onBackPressed then goes
     * through HomePage before closing.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private VehicleTollTaxListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mNoRecord;
    private ProgressBar mProgressbar;
    /**
     * Rebuilt on each Save tap as vehicleId,amount pairs, each ending in '#'. For example, vehicle
     * 12 with amount 100 and vehicle 15 with amount 40 give "12,100#15,40#" before removeLastHash
     * is applied.
     */
    private String mSelectedVehicleIds = "";
    private TextView mBtnAddNew;
    private ArrayList<MonthYearListModel.DataList> mMonthArrayList = new ArrayList<>();
    private ArrayList<MonthYearListModel.DataList> mYearArrayList = new ArrayList<>();
    /**
     * Last month spinner position acted on. It starts at 0, so a callback for position 0, or for
     * the position already handled, does not reload.
     */
    private int selectedIndex = 0;
    /**
     * Same rule as selectedIndex, applied to the year spinner.
     */
    private int selectedYearIndex = 0;
    private Spinner mSpnMonth, mSpnYear;
    private ArrayAdapter<String> mMonthAdapter, mYearAdapter;
    /**
     * Parallel to mMonthIdArray: the spinner shows names, and the id at the same position is what
     * gets sent.
     */
    private List<String> mMonthNameArray = new ArrayList<>();
    private List<String> mMonthIdArray = new ArrayList<>();
    /**
     * Parallel to mYearIdArray; the name at the chosen position becomes mSelectedYearType.
     */
    private List<String> mYearNameArray = new ArrayList<>();
    private List<String> mYearIdArray = new ArrayList<>();
    /**
     * Index in mMonthArrayList of the entry whose id equals monthtoday. It stays 0 when nothing
     * matches, so the first month is preselected.
     */
    private int mMonthTypeSelection = 0;
    private int mYearTypeSelection = 0;
    private String mSelectedMonthType = "";
    /**
     * Month id sent to the server. It defaults to "0", which is non-empty, so on its own it never
     * blocks a load.
     */
    private String mSelectedMonthTypeId = "0";
    /**
     * The year name, not its id, is what GetTollTaxHistory and GetSaveTollTax receive. It stays
     * empty until getYearList sets it, and every load is gated on it being non-empty.
     */
    private String mSelectedYearType = "";
    private String mSelectedYearTypeId = "0";
    /**
     * Read once when the activity object is constructed, so monthtoday and yeartoday reflect that
     * moment.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 (March: 2 + 1 = 3), which is
     * compared with the month ids from the server.
     */
    private int monthtoday = cal.get(Calendar.MONTH) + 1;
    /**
     * Four-digit calendar year, compared with the year names that getYearList parses as integers.
     */
    private int yeartoday = cal.get(Calendar.YEAR);
    private TextView mTxtTotalAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tolltax_list_layout);
        // Registers this instance in the application-wide activity list held by MyApplication.
        MyApplication.mActivityList.add(this);

        // Both extras default to empty when missing, so a plain launch gets the fixed title and
        // normal back behaviour.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run first: the month callback writes to mMonthAdapter, mSpnMonth and
        // mProgressbar, which are only created there.
        init();
        getMonthList();
    }

    /**
     * Looks up the views, builds the list and spinner adapters, and attaches every listener; it
     * starts no network call itself. An exception here is only logged, and any views after the
     * failing step stay unwired.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title comes from the HTitle extra when one was given; otherwise the fixed
                // fallback is used.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Vehicle TollTax List");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);

            View llHeader = findViewById(R.id.llHeader);
            llHeader.setVisibility(View.VISIBLE);

            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            // A span count of 1 makes the grid behave as a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            mAdapter = new VehicleTollTaxListAdapter(this, mVehicleArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            // The layout's add button is relabelled and used as the Save action.
            mBtnAddNew.setText("Save");

            mSpnMonth = findViewById(R.id.spnMonth);
            mSpnYear = findViewById(R.id.spnYear);

            mTxtTotalAmount = findViewById(R.id.txtTotalAmount);

            // Only getView is overridden, so the black 15sp text applies to the item shown in the
            // closed spinner. Dropdown rows come from getDropDownView, which this override does
            // not touch.
            mMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mMonthNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(VehicleTollTaxActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    return v;
                }
            };

            mSpnMonth.setAdapter(mMonthAdapter);

            mSpnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The position check skips repeated callbacks for the same position. A
                        // setSelection from getMonthList therefore updates the month only when it
                        // moves away from the last handled index.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedMonthType = "";
                            mSelectedMonthType = mMonthNameArray.get(position);
                            mSelectedMonthTypeId = mMonthIdArray.get(position);

                            // A load needs a year name. Before getYearList has set one, this only
                            // records the month.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty())
                                getAllVehicleData();

                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Styled the same way as the month adapter.
            mYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mYearNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(VehicleTollTaxActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    return v;
                }
            };

            mSpnYear.setAdapter(mYearAdapter);

            mSpnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same rule as the month spinner: only a changed position updates the year
                        // and reloads.
                        if (position != selectedYearIndex) {
                            selectedYearIndex = position;
                            mSelectedYearType = "";
                            mSelectedYearType = mYearNameArray.get(position);
                            // The id is stored, but requests send mSelectedYearType.
                            mSelectedYearTypeId = mYearIdArray.get(position);

                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty())
                                getAllVehicleData();

                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // When offline, only a toast is shown and nothing is built or sent.
                        if (isOnline()) {
                            hideKeyboard(VehicleTollTaxActivity.this);
                            // Reset on each tap so only the current rows are sent. Every row is
                            // included, even one with no amount: an empty amount gives "12,#", and
                            // a null one gives "12,null#" through string concatenation.
                            mSelectedVehicleIds = "";
                            for (int i = 0; i < mVehicleArrayList.size(); i++) {
                                mSelectedVehicleIds = mSelectedVehicleIds + mVehicleArrayList.get(i).getVehicleId() + "," + mVehicleArrayList.get(i).getAmount() + "#";
                            }

                            // With no rows nothing is appended. The save runs only when
                            // removeLastHash returns a non-empty string; otherwise the user is
                            // asked for an amount.
                            String removeLastHash = BaseActivity.removeLastHash(mSelectedVehicleIds);
                            if (removeLastHash != null && !removeLastHash.isEmpty())
                                getSaveTollTaxData();
                            else
                                Common.showToast(VehicleTollTaxActivity.this, "Please enter amount");
                        } else {
                            Common.showToast(VehicleTollTaxActivity.this, getString(R.string.msg_connection));
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When online but with no year chosen, nothing is requested. When offline,
                        // the no-network screen opens and the refresh indicator is stopped.
                        if (isOnline()) {
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty())
                                getAllVehicleData();
                        } else {
                            noNetworkActivity(VehicleTollTaxActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception exception) {
                        Common.writelog(tag, "InitListioner 150::" + exception.getMessage());
                    }
                }
            });

            // The adapter calls this after a row is removed. Only the total is recomputed, with no
            // server reload, and only once a month and a year are chosen.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty())
                            getTotalAmount();
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog("AddTollTaxActivityinit()", e.getMessage());
        }
    }

    /**
     * Sums the amount of every row, skipping null or empty amounts. For example, "120.5", "" and
     * "30" give 150.5, shown as "Total Amount : 150.5". A non-numeric amount throws
     * NumberFormatException inside the loop; the catch logs it and leaves the previous text
     * unchanged.
     */
    public void getTotalAmount() {
        try {
            Double totalAAmount = 0.0;
            for (int i = 0; i < mVehicleArrayList.size(); i++) {
                if (mVehicleArrayList.get(i).getAmount() != null && !mVehicleArrayList.get(i).getAmount().isEmpty()) {
                    Double aDouble = Double.parseDouble(mVehicleArrayList.get(i).getAmount());
                    totalAAmount = totalAAmount + aDouble;
                }
            }

            // A zero or negative sum is shown as "Total Amount : 0.0".
            if (totalAAmount > 0) {
                mTxtTotalAmount.setText("Total Amount : " + totalAAmount);
            } else {
                mTxtTotalAmount.setText("Total Amount : " + 0.0);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Points the five summary counters at onClickVehicleSummary with codes "1" to "5", then
     * fetches the counts. Because it runs on each onResume, the listeners are reattached and the
     * counts refreshed every time the screen comes back.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = findViewById(R.id.txtTripUnAssingVehicleCount);

            // Code mapping: total is "1", planned "2", maintenance "3", driver-assignment pending
            // "4", trip unassigned "5"; the second argument is always empty.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(VehicleTollTaxActivity.this, "1", "");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(VehicleTollTaxActivity.this, "2", "");
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(VehicleTollTaxActivity.this, "3", "");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(VehicleTollTaxActivity.this, "4", "");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(VehicleTollTaxActivity.this, "5", "");
                }
            });

            try {
                // When offline, no request is made and the summary views keep their current state.
                if (isOnline()) {
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel summaryModel = response.body();
                                // Counters are filled only for a response of "1" with data. Each
                                // count is updated only when non-empty, and the container is made
                                // visible afterwards.
                                if (summaryModel != null && summaryModel.getResponse() != null && !summaryModel.getResponse().isEmpty() && summaryModel.getResponse().equalsIgnoreCase("1")
                                        && summaryModel.getData() != null) {

                                    if (summaryModel.getData().getTotalVehicleCount() != null && !summaryModel.getData().getTotalVehicleCount().isEmpty())
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + summaryModel.getData().getTotalVehicleCount());

                                    if (summaryModel.getData().getPlannedVehicleCount() != null && !summaryModel.getData().getPlannedVehicleCount().isEmpty())
                                        txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + summaryModel.getData().getPlannedVehicleCount());

                                    if (summaryModel.getData().getMaintenanceVehicleCount() != null && !summaryModel.getData().getMaintenanceVehicleCount().isEmpty())
                                        txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + summaryModel.getData().getMaintenanceVehicleCount());

                                    if (summaryModel.getData().getAssignDriverPendingVehicleCount() != null && !summaryModel.getData().getAssignDriverPendingVehicleCount().isEmpty())
                                        txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + summaryModel.getData().getAssignDriverPendingVehicleCount());

                                    if (summaryModel.getData().getTripUnAssignVehicleCount() != null && !summaryModel.getData().getTripUnAssignVehicleCount().isEmpty())
                                        txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + summaryModel.getData().getTripUnAssignVehicleCount());

                                    llSummaryView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed summary call is ignored and leaves the summary as it was.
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
     * Each change of the search text filters the adapter's rows. Submitting returns false, so the
     * SearchView's default handling applies.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
            // The Up arrow goes through onBackPressed so the notification routing applies; super
            // is still called afterwards.
            if (item.getItemId() == android.R.id.home)
                onBackPressed();
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the month list, fills the parallel name and id lists, and preselects the current
     * month. It then calls getYearList whenever the response arrives and is handled without an
     * exception, even if the response was not "1". Being offline or a failed call ends the chain
     * here, so no years and no rows are loaded.
     */
    private void getMonthList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                final Call<MonthYearListModel> userCall = callRetrofitServices().GetMonthList(getUserId_2());
                userCall.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel model = response.body();
                            // All three lists are cleared before the response check, so a repeated
                            // load never duplicates entries.
                            mMonthArrayList.clear();
                            mMonthNameArray.clear();
                            mMonthIdArray.clear();

                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                // Assumes getData() is non-null whenever the response is "1"; a
                                // null would be caught below and stop the chain.
                                mMonthArrayList.addAll(model.getData().getDataList());
                                for (int i = 0; i < mMonthArrayList.size(); i++) {
                                    if (mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty()) {
                                        // Ids are parsed as integers and compared with monthtoday;
                                        // in March, the entry with id "3" is preselected.
                                        if (monthtoday == Integer.parseInt(mMonthArrayList.get(i).getId())) {
                                            mMonthTypeSelection = i;
                                            mSelectedMonthType = mMonthArrayList.get(i).getName();
                                        }
                                    }

                                    // Only entries that have both a name and an id reach the
                                    // spinner, which keeps the name and id lists the same length.
                                    if (mMonthArrayList.get(i).getName() != null && !mMonthArrayList.get(i).getName().isEmpty() && mMonthArrayList.get(i).getId() != null && !mMonthArrayList.get(i).getId().isEmpty()) {
                                        mMonthNameArray.add(mMonthArrayList.get(i).getName());
                                        mMonthIdArray.add(String.valueOf(mMonthArrayList.get(i).getId()));
                                    }
                                }

                                mMonthAdapter.notifyDataSetChanged();
                                mSpnMonth.setSelection(mMonthTypeSelection);

                                // Id and name are set directly rather than left to the spinner
                                // callback, so the load at the end of getYearList already sees
                                // them.
                                mSelectedMonthTypeId = mMonthIdArray.get(mMonthTypeSelection);
                                mSelectedMonthType = mMonthNameArray.get(mMonthTypeSelection);
                            } else {
                                // A response other than "1" leaves a single placeholder with id
                                // "0". mSelectedMonthTypeId keeps its value, which is "0" at
                                // startup, so later loads still send a month id.
                                mMonthNameArray.add("Select Month");
                                mMonthIdArray.add("0");
                                mMonthAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // Hands on to the year list only after the month state is settled.
                            getYearList();
                        } catch (Exception exception) {
                            Common.printStackTrace(exception);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(VehicleTollTaxActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Mirrors getMonthList but matches on the year name instead of the id, and ends the startup
     * chain by loading the rows once a year and a month are known.
     */
    private void getYearList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                final Call<MonthYearListModel> userCall = callRetrofitServices().GetYearList(getUserId_2());
                userCall.enqueue(new Callback<MonthYearListModel>() {
                    @Override
                    public void onResponse(Call<MonthYearListModel> call, Response<MonthYearListModel> response) {
                        try {
                            MonthYearListModel model = response.body();
                            mYearArrayList.clear();
                            mYearNameArray.clear();
                            mYearIdArray.clear();

                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                mYearArrayList.addAll(model.getData().getDataList());
                                for (int i = 0; i < mYearArrayList.size(); i++) {
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty()) {
                                        // Year names are parsed as integers. A non-numeric name
                                        // throws here, is caught below, and stops the chained
                                        // load.
                                        if (yeartoday == Integer.parseInt(mYearArrayList.get(i).getName())) {
                                            mYearTypeSelection = i;
                                            mSelectedYearType = mYearArrayList.get(i).getName();
                                        }
                                    }

                                    // Keeps the year name and id lists the same length, as for
                                    // months.
                                    if (mYearArrayList.get(i).getName() != null && !mYearArrayList.get(i).getName().isEmpty() && mYearArrayList.get(i).getId() != null && !mYearArrayList.get(i).getId().isEmpty()) {
                                        mYearNameArray.add(mYearArrayList.get(i).getName());
                                        mYearIdArray.add(String.valueOf(mYearArrayList.get(i).getId()));
                                    }
                                }

                                mYearAdapter.notifyDataSetChanged();
                                mSpnYear.setSelection(mYearTypeSelection);

                                // Set directly so the gated load below can run without waiting for
                                // the spinner callback.
                                mSelectedYearTypeId = mYearIdArray.get(mYearTypeSelection);
                                mSelectedYearType = mYearNameArray.get(mYearTypeSelection);
                            } else {
                                // Placeholder only. mSelectedYearType stays empty, so the check
                                // below skips the row load.
                                mYearNameArray.add("Select Year");
                                mYearIdArray.add("0");
                                mYearAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);

                            // This is where startup first reaches the toll tax rows.
                            if (mSelectedYearType != null && !mSelectedYearType.isEmpty() && mSelectedMonthTypeId != null && !mSelectedMonthTypeId.isEmpty())
                                getAllVehicleData();
                        } catch (Exception exception) {
                            Common.printStackTrace(exception);
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthYearListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(VehicleTollTaxActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Requests the rows for the chosen month id and year name, replaces the shared list,
     * recomputes the total, and switches between the list and the no-record text.
     */
    private void getAllVehicleData() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The month is sent by id and the year by name.
                Call<VehicleListForTaxModel> userCall = callRetrofitServices().GetTollTaxHistory(getUserId_2(), mSelectedMonthTypeId, mSelectedYearType);
                userCall.enqueue(new Callback<VehicleListForTaxModel>() {
                    @Override
                    public void onResponse(Call<VehicleListForTaxModel> call, Response<VehicleListForTaxModel> response) {
                        VehicleListForTaxModel model = response.body();
                        try {
                            // Cleared before the response check, so any response other than "1"
                            // leaves the list empty.
                            mVehicleArrayList.clear();
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData() != null && model.getData().getDataList() != null)
                                    mVehicleArrayList.addAll(model.getData().getDataList());

                                mAdapter.notifyDataSetChanged();
                            }

                            // The total is recomputed after every load; an empty or all-zero
                            // result shows a total of zero.
                            getTotalAmount();
                        } catch (Exception exception) {
                            Common.printStackTrace(exception);
                        }

                        // Placed outside the try so the list or empty view is toggled even if
                        // filling the list threw.
                        if (mVehicleArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // The server message may contain HTML and is rendered with
                            // Html.fromHtml. Without a message, the empty-state text keeps
                            // whatever it showed before.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleListForTaxModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(VehicleTollTaxActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // This finally runs as soon as the request is queued, not when it answers, so the
            // swipe indicator stops right away and the progress bar covers the wait.
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Sends the month id, the year name and the pair string built by the Save button. The server's
     * message is shown as a toast, and a result flag of "1" triggers a reload.
     */
    private void getSaveTollTaxData() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> userCall = callRetrofitServices().GetSaveTollTax(getUserId_2(), mSelectedMonthTypeId, mSelectedYearType, BaseActivity.removeLastHash(mSelectedVehicleIds));
                userCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        try {
                            // The list is cleared only on success, where getAllVehicleData
                            // reloads it; on failure the entered amounts are kept.
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                mVehicleArrayList.clear();
                                if (model.getMessage() != null && !model.getMessage().isEmpty())
                                    Common.showToast(VehicleTollTaxActivity.this, model.getMessage());

                                getAllVehicleData();
                            } else {
                                // When the result flag is not "1", only the server's message is
                                // shown; the rows and the entered amounts are left in place.
                                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty())
                                    Common.showToast(VehicleTollTaxActivity.this, model.getMessage());
                            }
                        } catch (Exception exception) {
                            Common.printStackTrace(exception);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(VehicleTollTaxActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // As in getAllVehicleData, this runs once the call is queued, not when it completes.
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Hides the keyboard. When the screen was opened from a notification it opens the home page
     * first, then closes this activity with the back animation.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard(this);

        if (mIsFromNotification != null && !mIsFromNotification.isEmpty())
            HomePage(this);

        // finish follows super so the activity closes on every path through this method.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The summary is fetched here rather than in onCreate so the counts refresh each time
            // the screen returns to the foreground.
            initSummary();
        } catch (Exception exception) {
            Common.printStackTrace(exception);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the current user's completed trips as a searchable list, fetched from the server through
 * Retrofit and narrowed by date range, driver, vehicle and driver advance settlement state. init
 * wires the views and listeners, fills the trip type and settlement spinners locally and starts
 * the driver request. Each filter only updates fields such as mStrDate, mSelectedDriverId,
 * mSelectedVehicleId and mSelectedSettlementTypeId. Nothing is fetched until the Search button, a
 * swipe refresh or a trip list update broadcast calls getTripList, which reads those fields at
 * call time. Date ranges travel as one "start#end" string, or as an empty string for all dates,
 * and the vehicle comes back from a separate search screen by local broadcast.
 */
package com.ant.jashpackaging.activity.trip;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import com.ant.jashpackaging.adapter.TripListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.DriverListModel;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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

public class TripListVehicleCompletedActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressbar;
    /**
     * mTxtRecordCount shows "Total Record :: n" after a fetch that returns rows, and is blanked
     * when none come back.
     */
    private TextView mTxtNoData, mTxtRecordCount;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TripListAdapter mAdapter;
    private View llSpinnerView;
    private TextView mBtnSearch, mTxtDateTitle, mTxtVehicle;
    private Spinner mSpnTripType, mSpnDriverSettlement;
    private SearchableSpinner mSpnVehicle, mSpnDriver;
    private View mLlVehicleView;
    private CheckBox mFilterById;
    /**
     * Single dd-MM-yyyy pattern used for every preset range, for the dates picked in the bottom
     * sheet and for the first day of the month.
     */
    private DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Sent unchanged as the third argument of getCompletedTripList; nothing in this class assigns
     * it again.
     */
    private String mId = "3";
    /**
     * The value "7" matches the "Last 7 Day" entry, which sits at spinner position 3, the default
     * picked by mSelectedTypePosition.
     */
    private String mSelectedTripTypeId = "7";
    private String mSelectedTypeName = "";
    /**
     * Date filter sent to the server: "start#end" with the start first, or an empty string for the
     * "All" choice and for any unknown position in setDate.
     */
    private String mStrDate = "";
    private View mParentView;
    private BottomSheetDialog mBottomSheetDialog;
    private DatePickerDialog datePickerDialog;
    private View mllDate, mllEndDate;
    private TextView mTxtDate, mTxtEndDate, mTxtSelectedDateRange;
    private String mTitle = "";
    private List<String> mTripTypeNameArray = new ArrayList<String>();
    private List<String> mTripTypeIdArray = new ArrayList<>();

    private ArrayAdapter<String> mTripTypeAdapter;
    /**
     * Last position the trip type listener accepted. Because it starts at 0, a selection callback
     * for position 0 ("All") is ignored until some other position has been chosen.
     */
    private int selectedIndex = 0;
    /**
     * Rows shown by mAdapter, which receives this instance at construction; getTripList clears and
     * refills it in place instead of assigning a new list.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    private View llDateView;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Calendar shared by both date pickers in the bottom sheet. The six day, month and year fields
     * below read it once when the activity object is built, so start and end both default to that
     * same day.
     */
    private Calendar cal = Calendar.getInstance();
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    /**
     * Zero-based like Calendar.MONTH; the bottom sheet adds 1 before showing it, so index 2 is
     * displayed as 3.
     */
    private int monthtoday = cal.get(Calendar.MONTH);
    private int yeartoday = cal.get(Calendar.YEAR);
    private int daytodayEnd = cal.get(Calendar.DAY_OF_MONTH);
    private int monthtodayEnd = cal.get(Calendar.MONTH);
    private int yeartodayEnd = cal.get(Calendar.YEAR);
    /**
     * Index of the row whose trip id matches the id stored through Constants; the posted scroll
     * runnable reads it and then resets it to 0.
     */
    private int selectedPosition = 0;
    /**
     * Receives the vehicle chosen on VehicleSearchListActivitiy. It is created in init, which runs
     * from onCreate before onResume registers it.
     */
    private BroadcastReceiver mRecevier;
    private int mSelectedTypePosition = 3;
    /**
     * Public flag kept in step with the value stored through Constants.setTripFilterById; both
     * change together in the checkbox listener.
     */
    public boolean mFilterByTripId = false;
    private ArrayList<DriverListModel.DataList> mDriverList = new ArrayList<>();
    private ArrayList<String> mDriverNameArray = new ArrayList<>();
    private ArrayList<String> mDriverIdArray = new ArrayList<>();
    private ArrayAdapter<String> mDriverAdapter;
    /**
     * "0" is the id of the "Select Driver" placeholder that getDriverList puts at index 0, so the
     * first load selects the placeholder and getTripList sends "0".
     */
    private String mSelectedDriverId = "0", mSelectedDriverName = "";
    /**
     * Index to reselect in the driver spinner after a reload; it keeps its old value when no
     * driver id matches mSelectedDriverId.
     */
    private int mDriverSelection = 0;

    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    private ArrayList<String> mVehicleNameArray = new ArrayList<>();
    private ArrayList<String> mVehicleIdArray = new ArrayList<>();
    private ArrayAdapter<String> mVehicleAdapter;
    /**
     * Stays "0" until the vehicle broadcast arrives; that receiver sets it to an empty string when
     * the "VehicleId" extra is absent.
     */
    private String mSelectedVehicleId = "0", mSelectedVehicleName = "";
    private int mVehicleSelection = 0;
    private List<String> mSettlementTypeNameArray = new ArrayList<>();
    private List<String> mSettlementTypeIdArray = new ArrayList<>();
    private ArrayAdapter<String> mSettlementTypeAdapter;
    /**
     * The settlement defaults start at index 0, and setSettlementSpinnerData sets the id and name
     * from index 0 again: "Driver Advance Pending Settlement" with id "0".
     */
    private int selectedSettlementIndex = 0;
    private String mSelectedSettlementTypeId = "0";
    private String mSelectedSettlementTypeName = "All";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_complited_list_layout);

        // Adds this activity to the list kept in MyApplication.mActivityList.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Optional "HTitle" extra; when it is missing or empty, init falls back to "Trip
            // Completed List".
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run after setContentView, because it looks up every view by id in that layout.
        init();
    }

    /**
     * Order matters here: the adapters are created before setSettlementSpinnerData and
     * setSpinnerData call notifyDataSetChanged on them, and getDriverList runs last because its
     * answer arrives asynchronously. One try block wraps the whole setup, so any exception stops
     * the remaining steps and is only logged.
     */
    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Trip Completed List");
                }
            }

            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
            mTxtNoData = (TextView) findViewById(R.id.nodatatxt);

            //SwipeRefreshLayout
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

            //RecyclerView
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            mAdapter = new TripListAdapter(TripListVehicleCompletedActivity.this, mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);

            llSpinnerView = findViewById(R.id.llSpinnerView);
            llSpinnerView.setVisibility(View.VISIBLE);
            mTxtDateTitle = (TextView) findViewById(R.id.txtDateTitle);
            mSpnTripType = (Spinner) findViewById(R.id.spnTripType);
            mFilterById = (CheckBox) findViewById(R.id.filterById);

            // The box is unchecked before its listener is attached further down, so no change
            // callback fires here.
            mFilterById.setChecked(false);

            mLlVehicleView = findViewById(R.id.llVehicleView);
            mTxtVehicle = (TextView) findViewById(R.id.txtVehicle);
            mTxtVehicle.setText("Select Vehicle");
            mSpnVehicle = (SearchableSpinner) findViewById(R.id.spnVehicle);

            mSpnDriverSettlement = (Spinner) findViewById(R.id.spnDriverSettlement);

            mSpnDriver = (SearchableSpinner) findViewById(R.id.spnDriver);

            mBtnSearch = (TextView) findViewById(R.id.btnSearch);
            mTxtRecordCount = (TextView) findViewById(R.id.txtRecoedCount);

            // Stores "False" so the saved flag agrees with the unchecked box, whatever value was
            // stored before.
            Constants.setTripFilterById(TripListVehicleCompletedActivity.this, "False");

            // Styles only the closed spinner view: black text, size 16 and the inherited
            // sRobotoRegular typeface. getDropDownView is not overridden, so drop-down rows use
            // the raw layout without this styling.
            mTripTypeAdapter = new ArrayAdapter<String>(TripListVehicleCompletedActivity.this, R.layout.spinner_item_raw_layout, mTripTypeNameArray) {
                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(TripListVehicleCompletedActivity.this, android.R.color.black));
                    tv.setTextSize(16);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnTripType.setAdapter(mTripTypeAdapter);

            mSpnTripType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // A callback for the position already selected is ignored, so picking the same
                    // entry again, Custom Range included, neither recomputes the range nor reopens
                    // the sheet.
                    if (i != selectedIndex) {
                        selectedIndex = i;
                        mSelectedTypeName = "";
                        mSelectedTypeName = mTripTypeNameArray.get(i);
                        // Position 7 is "Custom Range". Its dates come from the bottom sheet, and
                        // setDate(7, ...) is called there when the user searches. For this
                        // position mSelectedTripTypeId and mSelectedTypePosition are left at their
                        // previous values.
                        if (i == 7) {
                            showBottomSheet();
                        } else {
                            // mSelectedTripTypeId must be set before setDate, because setDate
                            // parses it. Example: position 6 stores id "3", and setDate(6) turns
                            // that into the first and last days of the previous calendar month.
                            mSelectedTripTypeId = mTripTypeIdArray.get(i);
                            mSelectedTypePosition = i;
                            setDate(i, "", "");
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            mSettlementTypeAdapter = new ArrayAdapter<String>(TripListVehicleCompletedActivity.this, R.layout.spinner_item_raw_layout, mSettlementTypeNameArray) {
                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(TripListVehicleCompletedActivity.this, android.R.color.black));
                    tv.setTextSize(16);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };


            mSpnDriverSettlement.setAdapter(mSettlementTypeAdapter);
            mSpnDriverSettlement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
                    // Only records the settlement id and name; the value takes effect when the
                    // next getTripList call sends it.
                    if (i != selectedSettlementIndex) {
                        selectedSettlementIndex = i;
                        mSelectedSettlementTypeName = "";
                        mSelectedSettlementTypeName = mSettlementTypeNameArray.get(i);
                        mSelectedSettlementTypeId = mSettlementTypeIdArray.get(i);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Bound to mDriverNameArray, which stays empty until getDriverList's response fills it
            // and notifies this adapter.
            mDriverAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mDriverNameArray);
            mDriverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnDriver.setAdapter(mDriverAdapter);
            mSpnDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    String selectedItem = arg0.getItemAtPosition(position).toString();
                    // The position indexes mDriverIdArray, which getDriverList keeps parallel to
                    // the names shown, so position 0 gives the placeholder id "0".
                    mSelectedDriverId = mDriverIdArray.get(position);
                    hideKeyboard(TripListVehicleCompletedActivity.this);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });


            mVehicleAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mVehicleNameArray);
            mVehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnVehicle.setAdapter(mVehicleAdapter);
            mSpnVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    String selectedItem = arg0.getItemAtPosition(position).toString();
                    // Reads the id list parallel to mVehicleNameArray. mRecevier also overwrites
                    // mSelectedVehicleId when the search screen broadcasts a choice.
                    mSelectedVehicleId = mVehicleIdArray.get(position);
                    hideKeyboard(TripListVehicleCompletedActivity.this);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            //Refresh
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                // Stops the swipe indicator before fetching; getTripList shows its
                                // own progress bar and clears refreshing again in its finally
                                // block.
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                                    mSwipeRefreshLayout.setRefreshing(false);
                                getTripList();
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    }
            );

            mFilterById.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mFilterByTripId = true;
                        Constants.setTripFilterById(TripListVehicleCompletedActivity.this, "True");
                        // Redraws every row after the flag changes, since the flag has just been
                        // updated both in the field and in Constants.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mFilterByTripId = false;
                        Constants.setTripFilterById(TripListVehicleCompletedActivity.this, "False");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getTripList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // When offline, the broadcast is dropped and the previous vehicle id and
                        // label stay in place.
                        if (isOnline()) {
                            if (intent != null && intent.getExtras() != null) {
                                // Missing extras become empty strings, which are then shown as the
                                // label and sent as the vehicle id on the next search.
                                mSelectedVehicleId = intent.getExtras().getString("VehicleId", "");
                                mSelectedVehicleName = intent.getExtras().getString("VehicleNumber", "");
                                mTxtVehicle.setText(mSelectedVehicleName);
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            mLlVehicleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TripListVehicleCompletedActivity.this, VehicleSearchListActivitiy.class);
                    // Passes the current vehicle id as "SelectedId". The choice comes back through
                    // the broadcast handled by mRecevier, not as an activity result.
                    intent.putExtra("SelectedId", mSelectedVehicleId);
                    startActivity(intent);
                    onClickAnimation();
                }
            });


            // Settlement defaults are set first, then the trip type default together with its date
            // range, and the driver request runs last.
            setSettlementSpinnerData();
            setSpinnerData();
            getDriverList();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        try {
            // Uses the action view of the search item from request_list_menu; a missing item or a
            // different view type throws and is only logged.
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering already happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every keystroke, including clearing the box to an empty string, filters the
                    // rows through the adapter's Filter.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through the same path as the back key.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the keyboard is hidden, finish is called and
        // the closing animation plays.
        super.onBackPressed();
        //Hide Soft KeyBoard
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Requests drivers for the user with the fixed argument "2" and rebuilds the three parallel
     * driver lists. Both the success branch and the fallback branch put a "Select Driver"
     * placeholder with id "0" at index 0. Offline, nothing is requested and the lists keep their
     * contents.
     */
    private void getDriverList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && mProgressbar.isShown())
                    mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getDriverList(getUserId_2(), "2").enqueue(new Callback<DriverListModel>() {
                    @Override
                    public void onResponse(Call<DriverListModel> call, Response<DriverListModel> response) {
                        try {
                            DriverListModel listModel = response.body();
                            // All three lists are cleared before the response is checked, so a
                            // reload never duplicates entries.
                            mDriverList.clear();
                            mDriverIdArray.clear();
                            mDriverNameArray.clear();

                            DriverListModel.DataList model = null;
                            if (listModel != null && listModel.getResponse() != null && !listModel.getResponse().isEmpty() && listModel.getResponse().equalsIgnoreCase("1")) {
                                model = new DriverListModel().new DataList();
                                model.setDriverId("0");
                                model.setDriverName("Select Driver");
                                mDriverList.add(model);

                                mDriverList.addAll(listModel.getData().getDataList());

                                for (int i = 0; i < mDriverList.size(); i++) {
                                    // When several ids match, the last one wins; when none match,
                                    // mDriverSelection keeps its previous index. Example: with
                                    // mSelectedDriverId "0", the placeholder at index 0 matches
                                    // and the spinner shows "Select Driver".
                                    if (mSelectedDriverId != null && !mSelectedDriverId.isEmpty() && mSelectedDriverId.equalsIgnoreCase(String.valueOf(mDriverList.get(i).getDriverId()))) {
                                        mDriverSelection = i;
                                        mSelectedDriverName = mDriverList.get(i).getDriverName();
                                    }
                                    mDriverNameArray.add(mDriverList.get(i).getDriverName());
                                    mDriverIdArray.add(String.valueOf(mDriverList.get(i).getDriverId()));
                                }

                                mDriverAdapter.notifyDataSetChanged();
                                mSpnDriver.setSelection(mDriverSelection);
                                // Reads the id back at the chosen index, so mSelectedDriverId
                                // matches what the spinner shows even when nothing matched above.
                                mSelectedDriverId = mDriverIdArray.get(mDriverSelection);

                            } else {
                                // On a failure code or an empty body, only the placeholder is
                                // offered, so the driver filter stays at "0".
                                mDriverNameArray.add("Select Driver");
                                mDriverIdArray.add("0");
                                mDriverAdapter.notifyDataSetChanged();
                            }
                            if (mProgressbar != null && mProgressbar.isShown())
                                mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown())
                            mProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the current filters to getCompletedTripList in this order: user id, mStrDate, mId,
     * driver id, vehicle id, settlement id and a fixed "0". The response replaces the rows, sets
     * either the record count or the empty message, and scrolls to a stored trip if one is found.
     * Offline, it shows a toast instead of fetching.
     */
    private void getTripList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getCompletedTripList(getUserId_2(), mStrDate, mId, mSelectedDriverId, mSelectedVehicleId, mSelectedSettlementTypeId, "0").enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel listModel = response.body();
                        try {

                            // The list is cleared before the response code is checked, so a
                            // failure code or a null body leaves it empty.
                            mTripArrayList.clear();
                            if (listModel != null && listModel.getResponse() != null && !listModel.getResponse().isEmpty() && listModel.getResponse().equalsIgnoreCase("1")) {
                                if (listModel.getData() != null && listModel.getData().getDataList() != null)
                                    mTripArrayList.addAll(listModel.getData().getDataList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // This runs outside the parsing try block, so the empty state is updated
                        // even if parsing threw. Example: 12 rows show "Total Record :: 12"; 0
                        // rows hide the list and show the server message rendered as HTML, or the
                        // text already in the view when there is no message.
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Record :: " + mTripArrayList.size());
                        } else {
                            if (listModel != null && listModel.getMessage() != null && !listModel.getMessage().isEmpty())
                                mTxtNoData.setText(Html.fromHtml(listModel.getMessage()));
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }

                        try {
                            // Looks for the trip whose id is stored through Constants. post delays
                            // the scroll until after the current layout pass, and the runnable
                            // clears the stored id so the jump happens only once.
                            if (Constants.getSelectedTripId(TripListVehicleCompletedActivity.this) != null && !Constants.getSelectedTripId(TripListVehicleCompletedActivity.this).isEmpty() && mTripArrayList != null && mTripArrayList.size() > 0) {
                                for (int i = 0; i < mTripArrayList.size(); i++) {
                                    try {
                                        if (Constants.getSelectedTripId(TripListVehicleCompletedActivity.this).equalsIgnoreCase(mTripArrayList.get(i).getTripId())) {
                                            selectedPosition = i;
                                            if (mRecyclerView != null)
                                                mRecyclerView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                            mRecyclerView.smoothScrollToPosition(selectedPosition);
                                                            Constants.setTripId(TripListVehicleCompletedActivity.this, "");
                                                            selectedPosition = 0;
                                                        }
                                                    }
                                                });
                                        }
                                    } catch (Exception ex) {
                                        Common.printStackTrace(ex);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // On a network failure only the progress bar is hidden; the rows and the
                        // empty state from the previous fetch stay as they were.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else Common.showToast(this, getString(R.string.msg_connection));
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs on every path, including offline and before the async response arrives, so the
            // swipe indicator is always stopped; the progress bar is handled separately in the
            // callbacks.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * On a trip list update it clears the rows, fetches again and then unregisters itself, so it
     * reloads once per registration. While offline it stays registered and does nothing.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getTripList();

                    if (mBroadcastManager != null)
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mReceiverFilter != null) {
                // Registered with the trip list update action on every resume, which also brings
                // it back after it has unregistered itself.
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
            }

            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Vehicle_Selected_Update));
            // Registered on the first resume only and released in onDestroy.
            registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Unregisters the trip list update receiver once more on destroy, in case it is still
            // registered.
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
        // release the vehicle selection receiver registered in onResume
        try {
            if (mRecevier != null) {
                releaseReceiver(mRecevier);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void setSpinnerData() {
        try {

            // Names and ids are parallel lists by position. Positions 0 to 7 must keep this order,
            // because onItemSelected treats 7 as the custom range, and mSelectedTypePosition and setDate
            // index them by position.
            mTripTypeNameArray.clear();
            mTripTypeIdArray.clear();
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
            // mSelectedTypePosition is 3, so the screen opens on "Last 7 Day" with server id "7". That
            // gives a range from seven days back up to today.
            mSpnTripType.setSelection(mSelectedTypePosition);
            mSelectedTripTypeId = mTripTypeIdArray.get(mSelectedTypePosition);
            mSelectedTypeName = mTripTypeNameArray.get(mSelectedTypePosition);
            // Parsing works here because position 3 holds "7". The "All" id is empty and would
            // throw NumberFormatException, which is why setDate handles position 0 without
            // parsing.
            mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
            setDateTitle(mStrDate);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Maps a trip type position to mStrDate and the date title. Positions 1 to 6 share one path:
     * they parse mSelectedTripTypeId and let getCustomFormatedDate build the range. Position 0 and
     * any unknown position clear the filter. Position 7 uses the bottom sheet dates and dismisses
     * mBottomSheetDialog, so the sheet must already exist. Nothing is fetched here.
     */
    private void setDate(int id, String startDate, String endDate) {
        try {
            if (id == 0) {
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
            } else if (id == 1) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
            } else if (id == 2) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                String dateArray[] = mStrDate.split("-");
                String firstDate = dateArray[0];
                setDateTitle(mStrDate);
            } else if (id == 3) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
            } else if (id == 4) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
            } else if (id == 5) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
            } else if (id == 6) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);

            } else if (id == 7) {
                // The strings are used exactly as they appear in the sheet's text views, so
                // untouched defaults keep their unpadded day-month-year form, while picked dates
                // are zero padded.
                mStrDate = startDate + "#" + endDate;
                setDateTitle(mStrDate);
                mBottomSheetDialog.dismiss();
            } else {
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "start#end". An empty string splits into a single element, so date[1] throws and the
     * catch shows "Date Range : " followed by the raw string.
     */
    public void setDateTitle(String strDate) {
        try {
            String date[] = strDate.split("#");
            mTxtDateTitle.setText("Date : From " + date[0] + " to " + date[1]);
        } catch (Exception e) {
            Common.printStackTrace(e);
            mTxtDateTitle.setText("Date Range : " + strDate);
        }
    }


    /**
     * Turns a server range id into "start#end", counted from the current time: 0 gives today to
     * today, 1 yesterday to yesterday, 7 and 30 that many days back to today, 2 the first of this
     * month to today, and 3 the whole previous month. Any other id yields an empty string.
     * Example: on day 10 of a month, id 7 runs from day 3 to day 10.
     */
    public String getCustomFormatedDate(int dayNumber) {
        String strData = "";
        try {
            // A local calendar, separate from the cal field that the date pickers change, so every
            // range here starts from the current time.
            Calendar cal = Calendar.getInstance();
            if (dayNumber == 0) {
                strData = getTodayDate() + "#" + getTodayDate();

            } else if (dayNumber == 1) {
                cal.add(Calendar.DATE, -dayNumber);
                String date = targetFormat.format(cal.getTime());
                strData = date + "#" + date;

            } else if (dayNumber == 7) {
                cal.add(Calendar.DATE, -dayNumber);
                strData = targetFormat.format(cal.getTime()) + "#" + getTodayDate();
            } else if (dayNumber == 30) {
                cal.add(Calendar.DATE, -dayNumber);
                strData = targetFormat.format(cal.getTime()) + "#" + getTodayDate();
            } else if (dayNumber == 2) {
                strData = getCurrentMonthfirstDate() + "#" + getTodayDate();
            } else if (dayNumber == 3) {
                // The month is stepped back before the day is set to 1; Calendar clamps day 31
                // when it moves into a shorter month, and setting the day to 1 afterwards keeps
                // the start correct. getActualMaximum then gives that month's real length, 28 or
                // 29 for February.
                cal.add(Calendar.MONTH, -1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                Date firstDate = cal.getTime();
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date lastDate = cal.getTime();
                strData = targetFormat.format(firstDate) + "#" + targetFormat.format(lastDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.showLog("Base Activity Date Selectet 342 :", strData);
        return strData;
    }

    /**
     * Builds a new formatter on each call with the same pattern as targetFormat; it returns an
     * empty string only if formatting throws.
     */
    public String getTodayDate() {
        String date = "";
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            date = dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns day 1 of the current month in dd-MM-yyyy; only the day is changed, not the time of
     * day.
     */
    public String getCurrentMonthfirstDate() {
        Calendar aCalendar = null;
        try {
            aCalendar = Calendar.getInstance();
            // set DATE to 1, so first date
            aCalendar.set(Calendar.DATE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetFormat.format(aCalendar.getTime());
    }

    /**
     * Builds a new bottom sheet each time Custom Range is accepted, prefilled with the last start
     * and end dates picked, or with the creation day. Touches outside do not dismiss it; its
     * Search button calls setDate(7, ...), which closes it after a valid search.
     */
    public void showBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_calender, null);
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mllDate = view.findViewById(R.id.llDate);
        mllEndDate = view.findViewById(R.id.llEndDate);
        mTxtDate = (TextView) view.findViewById(R.id.txtDate);
        mTxtEndDate = (TextView) view.findViewById(R.id.txtEndDate);
        TextView btnSearch = (TextView) view.findViewById(R.id.search);

        // The prefill joins day, month index plus 1 and year without zero padding; for example,
        // day 5 in month index 2 shows "5-3-" followed by the year.
        mTxtDate.setText(daytoday + "-" + (monthtoday + 1) + "-" + yeartoday);
        mTxtEndDate.setText(daytodayEnd + "-" + (monthtodayEnd + 1) + "-" + yeartodayEnd);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startDate = mTxtDate.getText().toString();
                String endDate = mTxtEndDate.getText().toString();
                // The start date is checked before the end date, so when both are empty only the
                // start date toast appears.
                if (startDate != null && !startDate.isEmpty()) {
                    if (endDate != null && !endDate.isEmpty()) {
                        setDate(7, startDate, endDate);
                    } else {
                        Common.showToast(TripListVehicleCompletedActivity.this, "Please select End Date");
                    }
                } else {
                    Common.showToast(TripListVehicleCompletedActivity.this, "Please select Start Date");
                }
            }
        });

        mllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the last start date chosen. When a date is set, it moves the shared cal
                // to that day at 00:00:00, stores the parts for the next open and writes the
                // padded text.
                datePickerDialog = new DatePickerDialog(TripListVehicleCompletedActivity.this, R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        Date date = cal.getTime();

                        yeartoday = year;
                        monthtoday = monthOfYear;
                        daytoday = dayOfMonth;
                        String formatedDate = targetFormat.format(date);
                        mTxtDate.setText(formatedDate);
                    }
                }, yeartoday, monthtoday, daytoday);
                Common.showLog("Year 581", yeartoday + " " + monthtoday + " " + daytoday);
                datePickerDialog.show();
            }
        });

        mllEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker, but it reads and writes the separate End fields, so
                // the two dates are remembered independently.
                datePickerDialog = new DatePickerDialog(TripListVehicleCompletedActivity.this, R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        Date date = cal.getTime();
                        daytodayEnd = dayOfMonth;
                        yeartodayEnd = year;
                        monthtodayEnd = monthOfYear;
                        String formatedDate = targetFormat.format(date);
                        mTxtEndDate.setText(formatedDate);
                    }
                }, yeartodayEnd, monthtodayEnd, daytodayEnd);
                Common.showLog("Year 602", yeartodayEnd + " " + monthtodayEnd + " " + daytodayEnd);
                datePickerDialog.show();
            }
        });

        mBottomSheetDialog.setContentView(view);
        // Only on API 27 and above is the dialog window given the white bottom band; lower
        // versions keep the theme's window background.
        if (Build.VERSION.SDK_INT >= 27) {
            setWhiteNavigationBar(mBottomSheetDialog);
        }
        mBottomSheetDialog.show();
    }

    /**
     * Three entries in fixed order with ids "0", "1" and "2"; the id is what getTripList sends.
     * Index 0 equals selectedSettlementIndex's starting value, so the spinner's first selection
     * callback changes nothing and the defaults set here stay.
     */
    public void setSettlementSpinnerData() {
        try {
            mSettlementTypeNameArray.clear();
            mSettlementTypeIdArray.clear();

            mSettlementTypeNameArray.add("Driver Advance Pending Settlement");
            mSettlementTypeIdArray.add("0");
            mSettlementTypeNameArray.add("Driver Advance Completed Settlement");
            mSettlementTypeIdArray.add("1");
            mSettlementTypeNameArray.add("All");
            mSettlementTypeIdArray.add("2");
            mSettlementTypeAdapter.notifyDataSetChanged();

            mSelectedSettlementTypeId = mSettlementTypeIdArray.get(0);
            mSelectedSettlementTypeName = mSettlementTypeNameArray.get(0);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Replaces the dialog window's background with two layers: an empty GradientDrawable, which
     * has no color and draws nothing, and an opaque white rectangle. The rectangle's top is inset
     * by the display height read from the metrics, so it paints only below that height.
     */
    public void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(0xffffffff);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
}

/*
 * Screen that fills in or updates one production-work record for a supervisor's machine shift and
 * posts it to the server through Retrofit. onCreate reads the edit flag, the entry date and two
 * serialized records from the intent, builds the form in init, prefills it through setData when
 * the flag is "1", then starts two request chains: customers, then locations, then products, with
 * the unit list loading alongside. Each list backs a spinner through parallel name and id lists
 * whose position zero is a synthetic id "0" row, and the selected id fields feed the save call. A
 * successful save broadcasts an update action and closes the screen.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.TimePicker24HrsFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustomerProductModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;
import com.ant.jashpackaging.model.ProductionListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls callRetrofitServices, isOnline, getUserId_2, hideKeyboard, webServicesNotWorkingActivity,
 * onBackClickAnimation, mContext and sRobotoRegular without declaring them, so they come from
 * BaseActivity or its ancestors.
 */
public class AddNewProductionWorkActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog when handling the up button fails.
     */
    static final String tag = "AddNewProductionWorkActivity";

    /**
     * Edit flag from the intent. "1" turns on prefilling, the update title and matching of the
     * stored customer; "1" or "2" turns on matching of the stored location and product; "" and any
     * other value leave the form in add mode.
     */
    private String mIsEdit = "";
    /**
     * Record id sent with every save. It stays "0" when adding, and setData replaces it with the
     * stored record's id when editing.
     */
    private String mProductionWorkId = "0";

    private EditText mEdtJDFNumber,mEdtProductName,mEdtOpreatorName, mEdtTotalProduction;
    /**
     * Snapshots of the form taken by the submit handler just before getSaveProductionWork runs, so
     * the save always sends what was on screen at the moment of the tap.
     */
    private String mJdfNumber = "",mTotalProduction = "",mProductionStartTime = "";
    /**
     * mProductionDate starts as the intent's "Date" extra and is replaced by the stored entry date
     * in edit mode. mSuperVisiorId comes from the machine-shift record first, then from the stored
     * record if that one has a non-empty value.
     */
    private String mProductionEndTime = "",mProductionDate= "",mSuperVisiorId = "", mOperatorName = "",mProductName = "";
    /**
     * Unit spinner. init disables it, so the unit shown is whatever getSourceLocation matched from
     * the id carried in by the intent records.
     */
    private Spinner mSpnSourceLocation;
    private SearchableSpinner mSpnCompanyName, mSpnLocation, mSpnProductName;

    private TextView mBtnCreateTrip,mNoRecord;
    private TextView mTxtTime,mTxtEndTime,mTxtShift, mTxtEntryDate,mTxtSupervisiorName;
    private View mLlTime,mLlEndTime;
    private TimePicker24HrsFragment timePickerFragment;
    private TimePicker24HrsFragment timePickerFragmentEnd;
    private ProgressBar mProgressbar;

    /**
     * Unit models and their parallel name and id lists. Index i in all three refers to the same
     * unit, with the synthetic "Select Unit" row at index 0.
     */
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    /**
     * Last position handled by the unit listener. Starting at 0 means the spinner's first callback
     * at the placeholder position changes nothing.
     */
    private int selectedIndexUnit = 0;

    /**
     * Position that getSourceLocation selects after loading. It stays 0, the placeholder, unless a
     * unit id matches.
     */
    private int mUnitSelection = 0;
    private String mSelectedUnit = "";
    /**
     * Unit id for the save. It is seeded from the machine-shift record in onCreate, may be
     * overwritten by setData, and is then normalised to the id at the selected position once the
     * unit list arrives.
     */
    private String mSelectedUnitId = "";

    private ArrayList<CustometListModel.CompanyCustomerList> mCustomerArrayList = new ArrayList<>();
    /**
     * The four spinner adapters wrap the name lists directly, so each loader clears and refills a
     * list in place and then calls notifyDataSetChanged instead of creating a new adapter.
     */
    private ArrayAdapter<String> mCompanyAdapter,mLocationAdapter,mProductAdapter,mUnitAdapter;

    private ArrayList<CustometLocationListModel.CompanyCustomerLocationsList> mLocationArrayList = new ArrayList<>();
    private ArrayList<CustomerProductModel.DataList> mProductArrayList = new ArrayList<>();


    /**
     * Last positions handled by the customer, location and product listeners. A callback at the
     * same position is ignored, which also skips the initial callback at position 0.
     */
    private int selectedIndex = 0;
    private int mSelectedIndexLocation = 0;
    private int mSelectedIndexProduct = 0;
    /**
     * Parallel name and id lists for the three searchable spinners. For example, if customers A
     * (id 12) and B (id 15) come back, the lists become ["Select Customer","A","B"] and
     * ["0","12","15"].
     */
    private List<String> mSpnCompanyNameArray = new ArrayList<>();
    private List<String> mSpnCompanyIdArray = new ArrayList<>();
    private List<String> mSpnLocationNameArray = new ArrayList<>();
    private List<String> mSpnLocationIdArray = new ArrayList<>();
    private List<String> mSpnProductNameArray = new ArrayList<>();
    private List<String> mSpnProductIdArray = new ArrayList<>();

    /**
     * Positions chosen by the loaders after matching the stored ids. The location and product
     * loaders reset theirs to 0 before matching each time they run.
     */
    private int mCompanySelection = 0;
    private int mLocationSelection = 0;
    private int mProductSelection = 0;

    /**
     * Customer, location and product ids sent with the save. In edit mode setData seeds them from
     * the stored record so the loaders can find their spinner positions, and the loaders then
     * rewrite them from the id at the chosen position.
     */
    private String mSelectedCustomerId = "";
    private String mSelectedCompany = "";

    private String mSelectedLocationId = "";
    private String mSelectedLocation = "";

    private String mSelectedProductId = "";
    private String mSelectedProduct = "";

    /**
     * Machine shift id from the machine-shift record, passed through unchanged to the save call.
     */
    private String mMachineShiftId = "";
    /**
     * mDataDetail is the stored production record used to prefill in edit mode. mDataDetailAll is
     * the machine-shift context that supplies the supervisor, shift, unit and labels.
     */
    private ProductionListModel.DataList mDataDetail;
    private MachineListForSuperVisorModel.DataList mDataDetailAll;


    /**
     * Captured once when the activity object is built, so the default start and end times, and the
     * picker fallback, use that moment and not the time of the tap.
     */
    private Date date = new Date();
    /**
     * Gives 24-hour "HH:mm" text, the same form the time labels carry into the save request.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_production_work_layout);
        // Adds this screen to the application-wide activity list kept in MyApplication.
        MyApplication.mActivityList.add(AddNewProductionWorkActivity.this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mProductionDate = getIntent().getExtras().getString("Date", "");
            // Both records are read inside one try. If DataDetailAll is missing, its getter call
            // throws, the exception is logged, and the supervisor, shift and unit ids stay "".
            try {
                mDataDetail = (ProductionListModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mDataDetailAll = (MachineListForSuperVisorModel.DataList) getIntent().getSerializableExtra("DataDetailAll");
                mSuperVisiorId = mDataDetailAll.getSuperVisiorId();
                mMachineShiftId = mDataDetailAll.getMachineShiftId();
                mSelectedUnitId = mDataDetailAll.getUnitId();
            } catch (Exception e) {
                Common.printStackTrace(e);
            }


        }
        // init must run first: setData writes into views it looks up, and the network callbacks
        // refill adapters it creates.
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // Both chains are queued at once and Retrofit delivers their callbacks on the main thread
        // in whatever order the responses arrive, so units can finish before or after customers.
        getCustomerList();
        getSourceLocation();
    }


    /**
     * Looks up the views, fills the header labels, sets default times, and attaches an adapter and
     * listener to each spinner plus the time and submit click handlers. The whole body sits in one
     * try, so an exception stops the rest of the wiring and is only logged.
     */
    private void init() {
        try {
            // The title depends on the same "1" edit check as onCreate, and it is only set when an
            // action bar exists.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Production Work");
                } else {
                    setTitle("Add New Production Work");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            mEdtJDFNumber = (EditText) findViewById(R.id.edtJDFNumber);
            mEdtProductName = (EditText) findViewById(R.id.edtProductName);
            mEdtOpreatorName = (EditText) findViewById(R.id.edtOpreatorName);
            mEdtTotalProduction = (EditText) findViewById(R.id.edtTotalProduction);
            mSpnCompanyName = (SearchableSpinner) findViewById(R.id.spnCompanyName);
            mSpnLocation = (SearchableSpinner) findViewById(R.id.spnLocation);
            mSpnProductName = (SearchableSpinner) findViewById(R.id.spnProductName);

            mSpnSourceLocation = (Spinner) findViewById(R.id.spnSourceLocation);
            mBtnCreateTrip = (TextView) findViewById(R.id.btnCreateTrip);
            mLlTime = findViewById(R.id.llTime);
            mLlEndTime = findViewById(R.id.llEndTime);
            mTxtTime = (TextView) findViewById(R.id.txtTime);
            mTxtEndTime = (TextView) findViewById(R.id.txtEndTime);
            mTxtEntryDate = (TextView) findViewById(R.id.txtEntryDate);
            mTxtShift = (TextView) findViewById(R.id.txtShift);
            mTxtSupervisiorName = (TextView) findViewById(R.id.txtSupervisiorName);

            mSpnSourceLocation.setEnabled(false);

            // The entry-date, supervisor and shift labels are filled only when their values are
            // non-empty. Otherwise they keep their layout text.
            if (mProductionDate != null && !mProductionDate.isEmpty()) {
                mTxtEntryDate.setText("Entery Date : "+mProductionDate);
            }
            if(mDataDetailAll != null){
                if(mDataDetailAll.getSuperVisiorName() != null && !mDataDetailAll.getSuperVisiorName().isEmpty()){
                    mTxtSupervisiorName.setText("SuperVisior : "+mDataDetailAll.getSuperVisiorName());

                }
            }
            if(mDataDetailAll != null){
                if(mDataDetailAll.getShiftName() != null && !mDataDetailAll.getShiftName().isEmpty()){
                    mTxtShift.setText("Shift : "+mDataDetailAll.getShiftName());

                }
            }


            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            String dateHours = "", dateMinutes = "";

            if (hour <= 9) {
                dateHours = "0" + hour;
            } else {
                dateHours = String.valueOf(hour);
            }

            if (minute <= 9) {
                dateMinutes = "0" + minute;
            } else {
                dateMinutes = String.valueOf(minute);
            }
            // Both times default to the construction-time HH:mm, so the "Select Time" checks on
            // submit only fail if the pickers put that text back.
            mTxtTime.setText(timeFormat.format(date).toUpperCase());
            mTxtEndTime.setText(timeFormat.format(date).toUpperCase());


            // Styles the closed spinner view with black 15sp text in the shared Roboto typeface.
            // Drop-down rows are not overridden and keep the layout's own look.
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(AddNewProductionWorkActivity.this, android.R.color.black));
                    ((TextView) view).setTextSize(15f);
                    ((TextView) view).setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnSourceLocation.setAdapter(mUnitAdapter);


            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only records the new unit name and id. No request depends on the unit.
                    if (position != selectedIndexUnit) {
                        selectedIndexUnit = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);

                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker on the label's current text, or on the default time when
                    // the label is empty or shows the "Select Time" placeholder. The fragment
                    // receives mTxtTime itself, and the submit handler later reads the time back
                    // from that label.
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePicker24HrsFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    } else {
                        timePickerFragment = new TimePicker24HrsFragment().newInstance(mTxtTime, timeFormat.format(date).toUpperCase());
                    }
                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Same as the start-time handler, but for the end-time label with its own fragment
            // field.
            mLlEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtEndTime.getText() != null && !mTxtEndTime.getText().toString().isEmpty() && !mTxtEndTime.getText().equals("Select Time")) {
                        timePickerFragmentEnd = new TimePicker24HrsFragment().newInstance(mTxtEndTime, mTxtEndTime.getText().toString());
                    } else {
                        timePickerFragmentEnd = new TimePicker24HrsFragment().newInstance(mTxtEndTime, timeFormat.format(date).toUpperCase());
                    }
                    timePickerFragmentEnd.show(getSupportFragmentManager(), "");
                }
            });

            // Customer adapter, styled like the unit one but at 14sp.
            mCompanyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnCompanyNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(AddNewProductionWorkActivity.this, android.R.color.black));
                    ((TextView) view).setTextSize(14f);
                    ((TextView) view).setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnCompanyName.setAdapter(mCompanyAdapter);


            mSpnCompanyName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // A different customer invalidates the dependent lists, so locations and
                        // products are reloaded. The product call here still uses the previous
                        // location id, and getLocationList's response resets the location and asks
                        // for products again.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedCompany = "";

                            mSelectedCompany = mSpnCompanyNameArray.get(position);
                            Common.showLog("Spinner", mSelectedCompany);
                            mSelectedCustomerId = mSpnCompanyIdArray.get(position);
                            getLocationList();
                            getCustomerProductList();

                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            mLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnLocationNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(AddNewProductionWorkActivity.this, android.R.color.black));
                    ((TextView) view).setTextSize(14f);
                    ((TextView) view).setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnLocation.setAdapter(mLocationAdapter);


            mSpnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // A new location only affects products, so only the product list is
                        // reloaded, using the current customer and the new location id.
                        if (position != mSelectedIndexLocation) {
                            mSelectedIndexLocation = position;
                            mSelectedLocation = "";
                            mSelectedLocation = mSpnLocationNameArray.get(position);
                            Common.showLog("Spinner", mSelectedLocation);
                            mSelectedLocationId = mSpnLocationIdArray.get(position);
                            getCustomerProductList();
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            mProductAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnProductNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(AddNewProductionWorkActivity.this, android.R.color.black));
                    ((TextView) view).setTextSize(14f);
                    ((TextView) view).setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mSpnProductName.setAdapter(mProductAdapter);


            mSpnProductName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The product choice is the end of the chain. It just records the name and
                        // id for the save.
                        if (position != mSelectedIndexProduct) {
                            mSelectedIndexProduct = position;
                            mSelectedProduct = "";
                            mSelectedProduct = mSpnProductNameArray.get(position);
                            Common.showLog("Spinner", mSelectedProduct);
                            mSelectedProductId = mSpnProductIdArray.get(position);
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Reads all fields, then checks start time, end time, total production and unit in
            // that order, stopping at the first failure with a toast. Customer, location, product,
            // JDF number and the names are not checked before saving.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(AddNewProductionWorkActivity.this);
                        mJdfNumber = mEdtJDFNumber.getText().toString();
                        mTotalProduction = mEdtTotalProduction.getText().toString();
                        mProductionStartTime = mTxtTime.getText().toString().trim();
                        mProductionEndTime = mTxtEndTime.getText().toString().trim();
                        mProductName = mEdtProductName.getText().toString().trim();
                        mOperatorName = mEdtOpreatorName.getText().toString().trim();


                        // Example: an end label showing "Select Time" passes the start check and
                        // stops at the "Please select End Time" toast.
                        if (mProductionStartTime != null && !mProductionStartTime.isEmpty() && !mProductionStartTime.equalsIgnoreCase("Select Time")) {
                            if (mProductionEndTime != null && !mProductionEndTime.isEmpty() && !mProductionEndTime.equalsIgnoreCase("Select Time")) {
                                if (mTotalProduction != null && !mTotalProduction.isEmpty()) {
                                    // The placeholder unit id "0" is rejected like an empty id, so
                                    // a unit that never matched in getSourceLocation blocks the
                                    // save.
                                    if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() && !mSelectedUnitId.equalsIgnoreCase("0")) {
                                        getSaveProductionWork();
                                    } else {
                                        Common.showToast(AddNewProductionWorkActivity.this, "Please select Unit");
                                    }
                                } else {
                                    Common.showToast(AddNewProductionWorkActivity.this, "Please enter Total Production");
                                }

                            } else {
                                Common.showToast(AddNewProductionWorkActivity.this, "Please select End Time");
                            }

                        } else {
                            Common.showToast(AddNewProductionWorkActivity.this, "Please select Start Time");
                        }


                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Copies the stored record into the id fields and form. Ids and times are overwritten only by
     * non-empty stored values, so empty ones keep their earlier values, such as the current-time
     * default. The text fields are cleared instead when the stored value is empty.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                if (mDataDetail.getProductionWorkId() != null && !mDataDetail.getProductionWorkId().isEmpty()) {
                    mProductionWorkId = mDataDetail.getProductionWorkId();
                }
                if (mDataDetail.getCustomerId() != null && !mDataDetail.getCustomerId().isEmpty()) {
                    mSelectedCustomerId = mDataDetail.getCustomerId();
                }
                if (mDataDetail.getLocationId() != null && !mDataDetail.getLocationId().isEmpty()) {
                    mSelectedLocationId = mDataDetail.getLocationId();
                }
                if (mDataDetail.getProductId() != null && !mDataDetail.getProductId().isEmpty()) {
                    mSelectedProductId = mDataDetail.getProductId();
                }
                if (mDataDetail.getUnitId() != null && !mDataDetail.getUnitId().isEmpty()) {
                    mSelectedUnitId = mDataDetail.getUnitId();
                }
                // The stored supervisor id takes precedence over the one from the machine-shift
                // record when both are present.
                if (mDataDetail.getSupervisorId() != null && !mDataDetail.getSupervisorId().isEmpty()) {
                    mSuperVisiorId = mDataDetail.getSupervisorId();
                }

                if (mDataDetail.getJDFNumber() != null && !mDataDetail.getJDFNumber().isEmpty()) {
                    mEdtJDFNumber.setText(mDataDetail.getJDFNumber());
                } else {
                    mEdtJDFNumber.setText("");
                }

                if (mDataDetail.getTotalProduction() != null && !mDataDetail.getTotalProduction().isEmpty()) {
                    mEdtTotalProduction.setText(mDataDetail.getTotalProduction());
                } else {
                    mEdtTotalProduction.setText("");
                }

                if (mDataDetail.getTime() != null && !mDataDetail.getTime().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getTime());
                }
                if (mDataDetail.getEndTime() != null && !mDataDetail.getEndTime().isEmpty()) {
                    mTxtEndTime.setText(mDataDetail.getEndTime());
                }
                // The stored entry date replaces the intent's "Date" extra, both on the label and
                // in the value sent on save.
                if (mDataDetail.getEntryDate() != null && !mDataDetail.getEntryDate().isEmpty()) {
                    mProductionDate = mDataDetail.getEntryDate();
                    mTxtEntryDate.setText("Entery Date : "+mProductionDate);
                }

                if (mDataDetail.getSupervisorName() != null && !mDataDetail.getSupervisorName().isEmpty()) {
                    mTxtSupervisiorName.setText("SuperVisior : "+mDataDetail.getSupervisorName());
                }

                if (mDataDetail.getProductname() != null && !mDataDetail.getProductname().isEmpty()) {
                    mEdtProductName.setText(mDataDetail.getProductname());
                } else {
                    mEdtProductName.setText("");
                }

                if (mDataDetail.getOperatorname() != null && !mDataDetail.getOperatorname().isEmpty()) {
                    mEdtOpreatorName.setText(mDataDetail.getOperatorname());
                } else {
                    mEdtOpreatorName.setText("");
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow goes through onBackPressed, so it gets the same keyboard hiding and
            // exit animation as the system back button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(AddNewProductionWorkActivity.this);
        finish();
        onBackClickAnimation();
    }


    /**
     * First link of the list chain. It fills the customer spinner, selects the stored customer in
     * edit mode, then always asks for locations, even when the response was rejected.
     */
    private void getCustomerList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(AddNewProductionWorkActivity.this),
                        "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        CustometListModel mCustometListModel = response.body();
                        // The lists are cleared before the response is checked, so a rejected or
                        // empty response leaves only the placeholder added in the else branch.
                        mCustomerArrayList.clear();
                        mSpnCompanyNameArray.clear();
                        mSpnCompanyIdArray.clear();
                        if (mCustometListModel != null && mCustometListModel.getResponse() != null &&
                                !mCustometListModel.getResponse().isEmpty() && mCustometListModel.getResponse().equalsIgnoreCase("1")) {

                            // The placeholder is built as an inner-class instance of a fresh model
                            // so it can sit in the same list as the server rows with id "0".
                            CustometListModel mCustometListModel1 = new CustometListModel();
                            CustometListModel.CompanyCustomerList mCompanyCustomerList = mCustometListModel1.new CompanyCustomerList();
                            mCompanyCustomerList.setCompanyCustomerId("0");
                            mCompanyCustomerList.setCompanyCustomerName("Select Customer");
                            mCustomerArrayList.add(mCompanyCustomerList);
                            mCustomerArrayList.addAll(mCustometListModel.getData().getCompanyCustomerList());
                            for (int i = 0; i < mCustomerArrayList.size(); i++) {
                                // Matching uses the customer id seeded by setData and happens only
                                // in "1" edit mode. With ids ["0","12","15"] and a stored id "15",
                                // mCompanySelection becomes 2.
                                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedCustomerId.equalsIgnoreCase(mCustomerArrayList.get(i).getCompanyCustomerId())) {//Edit mode
                                    mCompanySelection = i;
                                    mSelectedCompany = mCustomerArrayList.get(i).getCompanyCustomerName();
                                }
                                mSpnCompanyNameArray.add(mCustomerArrayList.get(i).getCompanyCustomerName());
                                mSpnCompanyIdArray.add(mCustomerArrayList.get(i).getCompanyCustomerId());
                            }
                            mCompanyAdapter.notifyDataSetChanged();
                            mSpnCompanyName.setSelection(mCompanySelection);
                            // Re-reads the id at the selected position. In add mode that is "0",
                            // which getLocationList then sends as the customer.
                            mSelectedCustomerId = mSpnCompanyIdArray.get(mCompanySelection);
                        } else {
                            mSpnCompanyNameArray.add("Select Customer");
                            mSpnCompanyIdArray.add("0");
                            mCompanyAdapter.notifyDataSetChanged();
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // Runs after both the success and rejection branches. On rejection it uses
                        // whatever customer id was already held.
                        getLocationList();

                    }

                    @Override
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // A transport failure hands off to webServicesNotWorkingActivity and stops
                        // the chain, so locations and products are not requested.
                        webServicesNotWorkingActivity(AddNewProductionWorkActivity.this);
                    }
                });
            } else {
                Common.showToast(AddNewProductionWorkActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Second link. It loads locations for mSelectedCustomerId, selects the stored location in edit
     * modes "1" and "2", and then always asks for products.
     */
    private void getLocationList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                callRetrofitServices().GetCustomerLocationList(getUserId_2(), mSelectedCustomerId,
                        Common.getDeviceId(AddNewProductionWorkActivity.this), "",
                        Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        CustometLocationListModel mCustometListModel = response.body();

                        mLocationArrayList.clear();
                        mSpnLocationIdArray.clear();
                        mSpnLocationNameArray.clear();
                        if (mCustometListModel != null && mCustometListModel.getResponse() != null &&
                                !mCustometListModel.getResponse().isEmpty() && mCustometListModel.getResponse().equalsIgnoreCase("1")) {

                            CustometLocationListModel mCustometListModel1 = new CustometLocationListModel();
                            CustometLocationListModel.CompanyCustomerLocationsList mCompanyCustomerList = mCustometListModel1.new CompanyCustomerLocationsList();
                            mCompanyCustomerList.setCompanyCustomerLocationId("0");
                            mCompanyCustomerList.setCompanyCustomerLocationName("Select Location");
                            mLocationArrayList.add(mCompanyCustomerList);
                            mLocationArrayList.addAll(mCustometListModel.getData().getCompanyCustomerLocationsList());
                            // Reset so that a reload after a customer change falls back to the
                            // placeholder unless the held location id matches a row of the new
                            // list.
                            mLocationSelection = 0;

                            for (int i = 0; i < mLocationArrayList.size(); i++) {
                                if (((mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))||
                                        (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("2")))
                                        && mSelectedLocationId.equalsIgnoreCase(mLocationArrayList.get(i).getCompanyCustomerLocationId())) {//Edit mode
                                    mLocationSelection = i;
                                    mSelectedLocation = mLocationArrayList.get(i).getCompanyCustomerLocationName();
                                }
                                mSpnLocationNameArray.add(mLocationArrayList.get(i).getCompanyCustomerLocationName());
                                mSpnLocationIdArray.add(mLocationArrayList.get(i).getCompanyCustomerLocationId());
                            }
                            mLocationAdapter.notifyDataSetChanged();
                            mSpnLocation.setSelection(mLocationSelection);
                            // After this, the held location id is either the matched stored id or
                            // "0". The product request that follows always sees a location that
                            // belongs to the current list.
                            mSelectedLocationId = mSpnLocationIdArray.get(mLocationSelection);
                        } else {
                            mSpnLocationNameArray.add("Select Location");
                            mSpnLocationIdArray.add("0");
                            mLocationAdapter.notifyDataSetChanged();
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        getCustomerProductList();
                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // Like the customer loader, a transport failure opens the web-service
                        // error handling and does not continue to products.
                        webServicesNotWorkingActivity(AddNewProductionWorkActivity.this);
                    }
                });
            } else {
                Common.showToast(AddNewProductionWorkActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Last link. It loads products for the held customer and location ids. When offline it shows
     * no toast, and a transport failure only hides the progress bar.
     */
    private void getCustomerProductList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                callRetrofitServices().getCustomerProductListFilter(getUserId_2(), mSelectedCustomerId,mSelectedLocationId)
                        .enqueue(new Callback<CustomerProductModel>() {
                            @Override
                            public void onResponse(Call<CustomerProductModel> call, Response<CustomerProductModel> response) {
                                CustomerProductModel mCustometProductListModel = response.body();
                                try {
                                    mProductArrayList.clear();
                                    mSpnProductIdArray.clear();
                                    mSpnProductNameArray.clear();
                                    if (mCustometProductListModel != null && mCustometProductListModel.getResponse() != null && !mCustometProductListModel.getResponse().isEmpty()
                                            && mCustometProductListModel.getResponse().equalsIgnoreCase("1")) {
                                        if (mCustometProductListModel.getData() != null) {
                                            mCustometProductListModel.getData().getDataList();
                                        }

                                        CustomerProductModel mCustometProductListModel1 = new CustomerProductModel();
                                        CustomerProductModel.DataList mCompanyCustomerLocationsList = mCustometProductListModel1.new DataList();
                                        mCompanyCustomerLocationsList.setId("0");
                                        mCompanyCustomerLocationsList.setName("Select Product");
                                        mProductArrayList.add(mCompanyCustomerLocationsList);
                                        // The server rows follow the "Select Product" placeholder,
                                        // keeping each spinner position equal to its index in the
                                        // parallel lists.
                                        mProductArrayList.addAll(mCustometProductListModel.getData().getDataList());
                                        mProductSelection = 0;
                                        for (int i = 0; i < mProductArrayList.size(); i++) {
                                            // Matching runs in edit modes "1" and "2" against the
                                            // product id seeded by setData. After a customer or
                                            // location change the old id usually finds no match,
                                            // and the selection falls back to the placeholder.
                                            if (((mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))||
                                                    (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("2")))&&
                                                    mSelectedProductId.equalsIgnoreCase(mProductArrayList.get(i).getId())) {//Edit mode
                                                mProductSelection = i;
                                                mSelectedProduct = mProductArrayList.get(i).getName();
                                            }
                                            mSpnProductNameArray.add(mProductArrayList.get(i).getName());
                                            mSpnProductIdArray.add(mProductArrayList.get(i).getId());
                                        }
                                        mProductAdapter.notifyDataSetChanged();
                                        mSpnProductName.setSelection(mProductSelection);
                                        // The held product id becomes the id at the selected
                                        // position, so it is "0" unless a stored product matched.
                                        mSelectedProductId = mSpnProductIdArray.get(mProductSelection);
                                    } else {
                                        mSpnProductNameArray.add("Select Product");
                                        mSpnProductIdArray.add("0");
                                        mProductAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                                // The progress bar is shared by all requests, so whichever request
                                // completes first hides it even while others are still pending.
                                if (mProgressbar != null && mProgressbar.isShown()) {
                                    mProgressbar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(Call<CustomerProductModel> call, Throwable t) {
                                if (mProgressbar != null && mProgressbar.isShown()) {
                                    mProgressbar.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads units independently of the customer chain and selects the one whose id equals
     * mSelectedUnitId. Unlike the other loaders, this matching runs in every mode.
     */
    private void getSourceLocation() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel mSourceLocationListModel = response.body();
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (mSourceLocationListModel != null && mSourceLocationListModel.getResponse() != null &&
                                    !mSourceLocationListModel.getResponse().isEmpty() && mSourceLocationListModel.getResponse().equalsIgnoreCase("1")) {
                                SourceLocationListModel mSourceLocationListModel1 = new SourceLocationListModel();
                                SourceLocationListModel.DataList mDataList = mSourceLocationListModel1.new DataList();
                                mDataList.setSourceLocationId("0");
                                mDataList.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(mDataList);
                                mUnitArrayList.addAll(mSourceLocationListModel.getData().getDataList());
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    // Rows with a null or empty id are skipped by the match. For
                                    // example, a held unit id "7" against ids ["0","3","7"] gives
                                    // mUnitSelection 2 and the name at index 2.
                                    if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() &&
                                            mUnitArrayList.get(i).getSourceLocationId() != null && !mUnitArrayList.get(i).getSourceLocationId().isEmpty() &&
                                            mSelectedUnitId.equalsIgnoreCase(mUnitArrayList.get(i).getSourceLocationId())) {
                                        mUnitSelection = i;
                                        mSelectedUnit = mUnitArrayList.get(i).getSourceLocationName();
                                    }
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // With no match this becomes "0" from the placeholder, which the
                                // submit check treats as "Please select Unit".
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                            } else {
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        // A transport failure here only hides the progress bar. The unit list
                        // stays as it was and the unit id is not normalised.
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Common.showToast(AddNewProductionWorkActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Sends the snapshot taken by the submit handler together with the held ids. The response's
     * result flag decides whether the screen closes or stays open for correction.
     */
    private void getSaveProductionWork() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Disables the submit button while the request is pending so repeated taps cannot
                // queue duplicate saves. Both callbacks enable it again.
                mBtnCreateTrip.setEnabled(false);
                // Arguments are positional and must stay in the order the service method declares.
                // mProductionWorkId "0" goes out in add mode and the stored id in edit mode.
                callRetrofitServices().GetSaveProductionWorkDetail(getUserId_2(), mProductionDate, mSuperVisiorId, mSelectedProductId, mJdfNumber,
                        mProductionStartTime, mProductionEndTime, mTotalProduction, mSelectedUnitId, mProductionWorkId,
                        mSelectedCustomerId, mSelectedLocationId, mMachineShiftId, mProductName, mOperatorName)
                        .enqueue(new Callback<CommonStringModel>() {
                            @Override
                            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                CommonStringModel mCommonStringModel = response.body();
                                try {
                                    // Only a result flag of "1" counts as success. Any other flag,
                                    // or a missing body, falls to the else branch.
                                    if (mCommonStringModel != null && mCommonStringModel.getResultflag() != null && !mCommonStringModel.getResultflag().isEmpty() && mCommonStringModel.getResultflag().equalsIgnoreCase("1")) {
                                        if (mCommonStringModel.getMessage() != null && !mCommonStringModel.getMessage().isEmpty()) {
                                            Common.showToast(AddNewProductionWorkActivity.this, mCommonStringModel.getMessage());
                                        }
                                        // Sends the change as a broadcast whose action comes from
                                        // R.string.broadcast_Production_Work_Update, then closes
                                        // this screen with the back animation.
                                        Intent intentUpdate = new Intent();
                                        intentUpdate.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                        intentUpdate.setAction(mContext.getString(R.string.broadcast_Production_Work_Update));
                                        mContext.sendBroadcast(intentUpdate);
                                        finish();
                                        onBackClickAnimation();
                                    } else {
                                        // The server's message is shown when it has one, and the
                                        // form stays filled so the user can correct it and submit
                                        // again.
                                        if (mCommonStringModel != null && mCommonStringModel.getMessage() != null && !mCommonStringModel.getMessage().isEmpty()) {
                                            Common.showToast(AddNewProductionWorkActivity.this, mCommonStringModel.getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                                // Runs after both branches, including the success branch that has
                                // already called finish.
                                mProgressbar.setVisibility(View.GONE);
                                mBtnCreateTrip.setEnabled(true);
                            }

                            @Override
                            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                // A transport failure restores the button and hides progress
                                // without any message, so the user can simply tap submit again.
                                mProgressbar.setVisibility(View.GONE);
                                mBtnCreateTrip.setEnabled(true);

                            }
                        });

            } else {
                Common.showToast(AddNewProductionWorkActivity.this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

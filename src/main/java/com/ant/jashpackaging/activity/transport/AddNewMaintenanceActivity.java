/*
 * Lets a user add a vehicle maintenance entry or update an existing one, and also shows the
 * vehicle's AMC details. onCreate reads the intent extras and binds the views in init. In edit
 * mode it then prefills the form from a serialized detail object and starts two async loads. The
 * location list loads first, and only its success path goes on to load the Repair By list. Both
 * list responses pick their spinner position from selection fields that setData may already have
 * filled, so setData must run before them. The save button validates the form, then sends the
 * shared selection and input fields in a single call, and finishes the screen on success.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;
import com.ant.jashpackaging.model.MaintenanceLocationListModel;
import com.ant.jashpackaging.model.VehicleAMCListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewMaintenanceActivity extends BaseActivity {
    /**
     * Log label used when onOptionsItemSelected catches an error.
     */
    static final String tag = "AddNewMaintenanceActivity";

    private TextView mNoRecord, mTxtDate, mTxtTime, mTxtRepairByName, mTxtRepairByNumber, mTxtVehicleNo, txtVehicleCurrentLocation;
    private ProgressBar mProgressbar;
    /**
     * Containers shown or hidden by the location choice (both Repair By rows) and by the AMC
     * response.
     */
    private View mllDate, mLlTime, mLlRepairBy, mLlAMCDetail, mLlEditRepairBy;
    private TextView mTxtAmcStartDate, mTxtAmcEndDate;
    private EditText mEdtNoOfHours, mEdtRemarks, mEdtRepairBy;

    private Spinner mSpnPricePerLiter, mSpnRepairBy;

    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private TextView mBtnCreateTrip;

    /**
     * Form state sent on save. mVehicleId and mMaintenanceId start as "0" but can be replaced by
     * intent extras or by setData. A missing VehicleId key inside present extras turns mVehicleId
     * into "", not "0".
     */
    private String mIsEdit = "", mNoOfHours = "", mRemarks = "", mVehicleId = "0", mVehicleRegNo = "",
            mVehicleCurrentAddress = "", mMaintenanceId = "0", mStartDate = "", mStartTime = "",
            mIsHideSave = "", mStrRepairByName = "";

    private ArrayAdapter<String> mFuelTypeAdapter, mRepairByAdapter;
    /**
     * Full location records from the server; the name and id lists below are filled from it at
     * matching indexes.
     */
    private ArrayList<MaintenanceLocationListModel.MaintenanceLocationTypeList> mFuelTypeArrayList = new ArrayList<MaintenanceLocationListModel.MaintenanceLocationTypeList>();

    private MaintenanceHistoryListModel.VehicleBasicDetail mDataDetail;

    /**
     * Last location position the item listener acted on. It starts at 0, so a selection callback
     * for position 0 is ignored until another position has been picked.
     */
    private int selectedIndex = 0;
    /**
     * Parallel lists backing the location spinner: index i of the name list and index i of the id
     * list describe the same entry.
     */
    private List<String> mFuelTypeNameArray = new ArrayList<String>();
    private List<String> mFuelTypeIdArray = new ArrayList<String>();
    /**
     * Position to select once locations load; stays 0 unless edit mode finds the stored location
     * id.
     */
    private int mFuelTypeSelection = 0;
    /**
     * Current location and Repair By choice, read by the save call; an id of "0" means nothing
     * chosen.
     */
    private String mSelectedFuelType = "", mSelectedFuelTypeId = "0", mSelectedRepairById = "0", mSelectedRepairByName = "";

    /**
     * Repair By position to select after loading; server items start at index 1 because index 0
     * holds the placeholder.
     */
    private int spinnerPosition = 0;
    /**
     * Parallel Repair By names and ids; index 0 is always the "Select Repair By" / "0" placeholder
     * once getRepairById has filled them.
     */
    private List<String> mSpnRepairByNameArray = new ArrayList<String>();
    private List<String> mSpnRepairByIdArray = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_maintenance_layout);
        // Adds this screen to the application-wide activity list.
        MyApplication.mActivityList.add(this);
        //region =================== Get Intent Data ================================
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Each extra falls back to "" when its key is missing, so later checks test for empty
            // strings rather than null.
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mIsHideSave = getIntent().getExtras().getString("IsHideSave", "");
            mVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mVehicleRegNo = getIntent().getExtras().getString("VehicleRegNo", "");
            mVehicleCurrentAddress = getIntent().getExtras().getString("VehicleCurrentAddress", "");
            try {
                // A missing extra or one of another type leaves mDataDetail null, so setData then
                // changes nothing.
                mDataDetail = (MaintenanceHistoryListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        //endregion

        init();
        // init must run first because setData writes into views that init looks up. setData must
        // come before the two loads, because their responses match mSelectedFuelTypeId and
        // mSelectedRepairById against the server lists.
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // Both calls are asynchronous and independent. The AMC call uses mVehicleId, which setData
        // may already have replaced with the detail's vehicle id.
        getMaintenanceLocation();
        getVehicleAmcDetail();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Maintenance");
                } else {
                    setTitle("Add New Maintenance");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mTxtVehicleNo = (TextView) findViewById(R.id.txtVehicleNo);
            if (mVehicleRegNo != null && !mVehicleRegNo.isEmpty()) {
                // Shows a bold label before the value; the row keeps its layout text when no
                // registration number was passed.
                mTxtVehicleNo.setText(Html.fromHtml("<b>Vehicle Registration No : </b> " + mVehicleRegNo));
            }
            txtVehicleCurrentLocation = (TextView) findViewById(R.id.txtVehicleCurrentLocation);
            if (mVehicleCurrentAddress != null && !mVehicleCurrentAddress.isEmpty()) {
                txtVehicleCurrentLocation.setText(Html.fromHtml("<b>Vehicle Current Location : </b> " + mVehicleCurrentAddress));
            }

            mEdtNoOfHours = findViewById(R.id.edtNoOfHours);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mSpnPricePerLiter = findViewById(R.id.spnPricePerLiter);
            mLlRepairBy = findViewById(R.id.llRepairBy);
            mSpnRepairBy = findViewById(R.id.spnRepairBy);
            mLlEditRepairBy = findViewById(R.id.llEditRepairBy);
            mEdtRepairBy = findViewById(R.id.edtRepairBy);
            mLlAMCDetail = findViewById(R.id.llAMCDetail);
            mTxtAmcStartDate = findViewById(R.id.txtAmcStartDate);
            mTxtAmcEndDate = findViewById(R.id.txtAmcEndDate);
            mTxtRepairByName = findViewById(R.id.txtRepairByName);
            mTxtRepairByNumber = findViewById(R.id.txtRepairByNumber);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = findViewById(R.id.txtDate);
            mLlTime = findViewById(R.id.llTime);
            mTxtTime = findViewById(R.id.txtTime);

            // Builds today's date as dd-MM-yyyy and the time as HH:mm, with values under 10
            // zero-padded. MONTH is zero-based, hence the +1. For example, day 5 of month index 2
            // with hour 9 and minute 7 gives "05-03-" plus the year, and "09:07".
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String startDate;
            String hour;
            String minute;
            String second;
            int hour_curr = calendar.get(Calendar.HOUR_OF_DAY);
            int minute_curr = calendar.get(Calendar.MINUTE);
            int second_curr = calendar.get(Calendar.SECOND);
            if (day <= 9) {
                startDate = "0" + day;
            } else {
                startDate = String.valueOf(day);
            }
            if (month <= 9) {
                startDate += "-" + "0" + month;
            } else {
                startDate += "-" + month;
            }
            startDate += "-" + year;

            if (hour_curr <= 9) {
                hour = "0" + hour_curr;
            } else {
                hour = String.valueOf(hour_curr);
            }
            if (minute_curr <= 9) {
                minute = "0" + minute_curr;
            } else {
                minute = String.valueOf(minute_curr);
            }
            if (second_curr <= 9) {
                second = "0" + second_curr;
            } else {
                second = String.valueOf(second_curr);
            }

            // These defaults stay in edit mode unless setData finds a stored date or time.
            mTxtDate.setText(startDate);
            mTxtTime.setText(hour + ":" + minute);

            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the field holds a date, the picker opens at that text. Otherwise it
                    // gets today's unpadded values, such as "5-3-" plus the year.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        // The picker is given the date TextView itself along with the start text.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    }

                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    } else {
                        // Fallback start time is unpadded, e.g. hour 9 and minute 7 give "9:7".
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, hour_curr + ":" + minute_curr);
                    }
                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            // The adapter is built over mFuelTypeNameArray itself, so clearing and refilling that
            // list and then calling notifyDataSetChanged updates the spinner.
            mFuelTypeAdapter = new ArrayAdapter<String>(AddNewMaintenanceActivity.this, R.layout.spinner_item_raw_layout, mFuelTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Cast the spinner collapsed item (non-popup item) as a text view
                    TextView tv = (TextView) super.getView(position, convertView, parent);

                    // Set the text color of spinner item
                    tv.setTextColor(ContextCompat.getColor(AddNewMaintenanceActivity.this, android.R.color.black));
                    // Styles only the collapsed item (black, size 15); the drop-down rows keep the
                    // default look.
                    tv.setTextSize(15.0f);

                    // Return the modified view
                    return tv;
                }
            };
            mSpnPricePerLiter.setAdapter(mFuelTypeAdapter);
            mSpnPricePerLiter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // Skips a repeated position, which also skips the first callback for
                        // position 0.
                        if (i != selectedIndex) {
                            selectedIndex = i;
                            mSelectedFuelType = "";
                            // Name and id are read at the same index from the parallel lists.
                            mSelectedFuelType = mFuelTypeNameArray.get(i);
                            mSelectedFuelTypeId = mFuelTypeIdArray.get(i);
                            if (mSelectedFuelTypeId != null && !mSelectedFuelTypeId.isEmpty()) {
                                // Location id "2" picks Repair By from the server list. Id "3"
                                // takes a typed name and clears any spinner choice. Any other id
                                // hides both inputs and clears any spinner choice too.
                                if (mSelectedFuelTypeId.equalsIgnoreCase("2")) {
                                    mLlEditRepairBy.setVisibility(View.GONE);
                                    mLlRepairBy.setVisibility(View.VISIBLE);
                                    mEdtRepairBy.setText("");
                                    // Takes the Repair By choice the spinner already shows. The
                                    // bounds check covers a list still empty before getRepairById
                                    // answers, where the position is -1.
                                    int repairByPosition = mSpnRepairBy.getSelectedItemPosition();
                                    if (repairByPosition >= 0 && repairByPosition < mSpnRepairByIdArray.size()) {
                                        mSelectedRepairById = mSpnRepairByIdArray.get(repairByPosition);
                                        mSelectedRepairByName = mSpnRepairByNameArray.get(repairByPosition);
                                    }
                                } else if (mSelectedFuelTypeId.equalsIgnoreCase("3")) {
                                    mLlEditRepairBy.setVisibility(View.VISIBLE);
                                    mLlRepairBy.setVisibility(View.GONE);
                                    mSelectedRepairById = "0";
                                    mSelectedRepairByName = "";
                                } else {
                                    mLlEditRepairBy.setVisibility(View.GONE);
                                    mLlRepairBy.setVisibility(View.GONE);
                                    mEdtRepairBy.setText("");
                                    mSelectedRepairById = "0";
                                    mSelectedRepairByName = "";
                                }
                            } else {
                                // An empty id hides both Repair By inputs but leaves the stored
                                // Repair By id and name as they were.
                                mLlEditRepairBy.setVisibility(View.GONE);
                                mLlRepairBy.setVisibility(View.GONE);
                                mEdtRepairBy.setText("");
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

            // Same styling as the location adapter, plus the shared regular typeface from
            // BaseActivity.
            mRepairByAdapter = new ArrayAdapter<String>(AddNewMaintenanceActivity.this, R.layout.spinner_item_raw_layout, mSpnRepairByNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Cast the spinner collapsed item (non-popup item) as a text view
                    TextView tv = (TextView) super.getView(position, convertView, parent);

                    // Set the text color of spinner item
                    tv.setTextColor(ContextCompat.getColor(AddNewMaintenanceActivity.this, android.R.color.black));
                    tv.setTextSize(15.0f);
                    tv.setTypeface(BaseActivity.sRobotoRegular);

                    // Return the modified view
                    return tv;
                }
            };
            mSpnRepairBy.setAdapter(mRepairByAdapter);
            mSpnRepairBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes both parallel lists. Choosing the placeholder stores id
                    // "0", and the save click then sends an empty name for it.
                    if (mSpnRepairByIdArray != null) {
                        mSelectedRepairById = mSpnRepairByIdArray.get(i);
                        mSelectedRepairByName = mSpnRepairByNameArray.get(i);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // All inputs are read into fields first, because getSaveMaintenance sends
                        // these fields and not the views.
                        mNoOfHours = mEdtNoOfHours.getText().toString();
                        mRemarks = mEdtRemarks.getText().toString();
                        mStartDate = mTxtDate.getText().toString();
                        mStartTime = mTxtTime.getText().toString();
                        // Location "3" sends the typed name. Any other location sends the spinner
                        // name only if its id is not "0". For example, the placeholder (id "0")
                        // sends "".
                        if (mSelectedFuelTypeId.equalsIgnoreCase("3")) {
                            mStrRepairByName = mEdtRepairBy.getText().toString();
                        } else {
                            if (mSelectedRepairByName != null && !mSelectedRepairByName.isEmpty() && !"0".equals(mSelectedRepairById)) {
                                mStrRepairByName = mSelectedRepairByName;
                            } else {
                                mStrRepairByName = "";
                            }

                        }
                        // Checks run in order (location, hours, date, time, remarks) and stop at
                        // the first gap with a toast. Id "0" is the placeholder added when the
                        // location load fails. Repair By is not checked.
                        if (mSelectedFuelTypeId != null && !mSelectedFuelTypeId.isEmpty() && !mSelectedFuelTypeId.equals("0")) {
                            if (mNoOfHours != null && !mNoOfHours.isEmpty()) {
                                if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time")) {
                                        if (mRemarks != null && !mRemarks.isEmpty()) {
                                            getSaveMaintenance();
                                        } else {
                                            Common.showToast(AddNewMaintenanceActivity.this, "Please enter Remarks.");
                                        }
                                    } else {
                                        Common.showToast(AddNewMaintenanceActivity.this, "Please select Time.");
                                    }
                                } else {
                                    Common.showToast(AddNewMaintenanceActivity.this, "Please select Date.");
                                }
                            } else {
                                Common.showToast(AddNewMaintenanceActivity.this, "Please enter No Of Hours.");
                            }
                        } else {
                            Common.showToast(AddNewMaintenanceActivity.this, "Please select Maintenance Location.");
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

    private void setData() {
        try {
            // Prefills the form in edit mode; with no detail object, every default from init
            // stays.
            if (mDataDetail != null) {
                if (mDataDetail.getVehicleID() != null && !mDataDetail.getVehicleID().isEmpty()) {
                    // A non-empty vehicle id from the detail overrides the VehicleId extra.
                    mVehicleId = mDataDetail.getVehicleID();
                }
                if (mDataDetail.getVehicle_Maintenance_Id() != null && !mDataDetail.getVehicle_Maintenance_Id().isEmpty()) {
                    // Once set, the save call sends this record's id instead of "0".
                    mMaintenanceId = mDataDetail.getVehicle_Maintenance_Id();
                }

                if (mDataDetail.getMaintenance_Location_Id() != null && !mDataDetail.getMaintenance_Location_Id().isEmpty()) {
                    // Stored before the locations load, so getMaintenanceLocation can find and
                    // select this location's position. The panels follow the same rules as the
                    // location listener, but for "2" the Repair By id and name are left alone
                    // here.
                    mSelectedFuelTypeId = mDataDetail.getMaintenance_Location_Id();
                    if (mSelectedFuelTypeId != null && !mSelectedFuelTypeId.isEmpty()) {
                        if (mSelectedFuelTypeId.equalsIgnoreCase("2")) {
                            mLlEditRepairBy.setVisibility(View.GONE);
                            mLlRepairBy.setVisibility(View.VISIBLE);
                            mEdtRepairBy.setText("");
                        } else if (mSelectedFuelTypeId.equalsIgnoreCase("3")) {
                            mLlEditRepairBy.setVisibility(View.VISIBLE);
                            mLlRepairBy.setVisibility(View.GONE);
                            mSelectedRepairById = "0";
                            mSelectedRepairByName = "";
                        } else {
                            mLlEditRepairBy.setVisibility(View.GONE);
                            mLlRepairBy.setVisibility(View.GONE);
                            mEdtRepairBy.setText("");
                        }
                    } else {
                        mLlEditRepairBy.setVisibility(View.GONE);
                        mLlRepairBy.setVisibility(View.GONE);
                        mEdtRepairBy.setText("");
                    }
                }
                if (mDataDetail.getRepairByName() != null && !mDataDetail.getRepairByName().isEmpty()) {
                    // Fills the typed Repair By name whatever the location; it is only visible
                    // when the location is "3".
                    mEdtRepairBy.setText(mDataDetail.getRepairByName());
                } else {
                    mEdtRepairBy.setText("");
                }
                if (mDataDetail.getVehicleRepairById() != null && !mDataDetail.getVehicleRepairById().isEmpty()) {
                    // Runs after the location branch, so this stored id is what getRepairById
                    // later looks for in the server list.
                    mSelectedRepairById = mDataDetail.getVehicleRepairById();
                } else {
                    mSelectedRepairById = "0";
                }
                // Hiding the save button only happens when a detail object was passed, turning the
                // screen into a read-only view.
                if (mIsHideSave != null && !mIsHideSave.isEmpty() && mIsHideSave.equalsIgnoreCase("1")) {
                    mBtnCreateTrip.setVisibility(View.GONE);
                }
                if (mDataDetail.getNoOfHours() != null && !mDataDetail.getNoOfHours().isEmpty()) {
                    mEdtNoOfHours.setText(mDataDetail.getNoOfHours());
                } else {
                    mEdtNoOfHours.setText("");
                }
                if (mDataDetail.getRemarks() != null && !mDataDetail.getRemarks().isEmpty()) {
                    mEdtRemarks.setText(mDataDetail.getRemarks());
                } else {
                    mEdtRemarks.setText("");
                }
                // Date and time replace the defaults set by init only when stored values are
                // non-empty.
                if (mDataDetail.getMaintenancePlanningDate() != null && !mDataDetail.getMaintenancePlanningDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getMaintenancePlanningDate());
                }
                if (mDataDetail.getMaintenancePlanningTime() != null && !mDataDetail.getMaintenancePlanningTime().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getMaintenancePlanningTime());
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The Up button behaves like Back; super is still called afterwards.
            switch (item.getItemId()) {
                // Respond to the action bar's Up/Home button
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    private void getMaintenanceLocation() {
        try {
            // When offline, only a toast shows, and the Repair By list is never loaded either,
            // since it is requested only from this response.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getMaintenanceLocationType(getUserId_2()).enqueue(new Callback<MaintenanceLocationListModel>() {
                    @Override
                    public void onResponse(Call<MaintenanceLocationListModel> call, Response<MaintenanceLocationListModel> response) {
                        try {
                            MaintenanceLocationListModel model = response.body();
                            // All three lists are cleared before refilling, so a repeated call
                            // cannot duplicate entries.
                            mFuelTypeArrayList.clear();
                            mFuelTypeNameArray.clear();
                            mFuelTypeIdArray.clear();
                            // Response "1" marks success. Any other value falls through to the
                            // single placeholder entry.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                mFuelTypeArrayList.addAll(model.getData().getMaintenanceLocationTypeList());
                                for (int i = 0; i < mFuelTypeArrayList.size(); i++) {
                                    // In edit mode, looks for the position whose id equals the
                                    // stored location id; the last match wins and no match keeps
                                    // position 0.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        if (mSelectedFuelTypeId.equalsIgnoreCase(mFuelTypeArrayList.get(i).getMaintenance_Location_Id())) {
                                            mFuelTypeSelection = i;
                                            mSelectedFuelType = mFuelTypeArrayList.get(i).getMaintenance_Location_Name();
                                        }
                                    }
                                    mFuelTypeNameArray.add(mFuelTypeArrayList.get(i).getMaintenance_Location_Name());
                                    mFuelTypeIdArray.add(String.valueOf(mFuelTypeArrayList.get(i).getMaintenance_Location_Id()));
                                }
                                // The adapter is told about the new items before setSelection, so
                                // the position exists when selected.
                                mFuelTypeAdapter.notifyDataSetChanged();
                                // A non-zero position differs from selectedIndex, so the item
                                // listener handles it and sets the Repair By panels. Position 0 is
                                // skipped by that guard.
                                mSpnPricePerLiter.setSelection(mFuelTypeSelection);
                                // Resyncs the selected id and name with the shown position. In add mode
                                // this is position 0, so the first location becomes the choice
                                // without any user action.
                                mSelectedFuelTypeId = mFuelTypeIdArray.get(mFuelTypeSelection);
                                mSelectedFuelType = mFuelTypeNameArray.get(mFuelTypeSelection);
                            } else {
                                // With no usable list, one placeholder with id "0" is shown, and
                                // saving then asks the user to pick a location.
                                mFuelTypeNameArray.add("Select Maintenance Location");
                                mFuelTypeIdArray.add("0");
                                mFuelTypeAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // Chains the Repair By load after the locations response. The failure
                            // callback and the catch block both skip it.
                            getRepairById();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MaintenanceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A transport failure hands off to the base class's web-service error
                        // screen.
                        webServicesNotWorkingActivity(AddNewMaintenanceActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    private void getRepairById() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetRepairBy(getUserId_2()).enqueue(new Callback<CommonSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<CommonSpinnerListModel> call, Response<CommonSpinnerListModel> response) {
                        try {
                            CommonSpinnerListModel model = response.body();
                            // The lists are cleared and the placeholder goes first on every
                            // response, so server items sit one position after their index in
                            // dataList.
                            mSpnRepairByIdArray.clear();
                            mSpnRepairByNameArray.clear();
                            mSpnRepairByNameArray.add("Select Repair By");
                            mSpnRepairByIdArray.add("0");

                            if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                List<CommonSpinnerListModel.DataList> dataList = model.getData().getDataList();
                                if (dataList != null) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        // Matches the stored Repair By id against each item. For
                                        // example, a stored "7" found at i=2 gives spinnerPosition
                                        // 3.
                                        if (mSelectedRepairById != null && !mSelectedRepairById.isEmpty() && mSelectedRepairById.equalsIgnoreCase(String.valueOf(dataList.get(i).getId()))) {
                                            spinnerPosition = i + 1;
                                        }
                                        mSpnRepairByIdArray.add(dataList.get(i).getId());
                                        mSpnRepairByNameArray.add(dataList.get(i).getName());
                                    }
                                    // With no match, spinnerPosition stays 0 and the placeholder
                                    // is selected.
                                    mSpnRepairBy.setSelection(spinnerPosition);

                                    // Re-reads the id and name from the chosen position, so an
                                    // unmatched stored id falls back to the "0" placeholder,
                                    // whose name is not sent.
                                    mSelectedRepairById = mSpnRepairByIdArray.get(spinnerPosition);
                                    mSelectedRepairByName = mSpnRepairByNameArray.get(spinnerPosition);
                                    mRepairByAdapter.notifyDataSetChanged();
                                }
                            }
                            // The progress bar is hidden here whether or not the response flag was
                            // "1".
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonSpinnerListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A failed Repair By load only logs, so the spinner keeps whatever it held
                        // before.
                        Common.writelog("getRepairById 515 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getRepairById 522 :", e.getMessage());
        }
    }


    private void getSaveMaintenance() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Sends the fields filled by the save click, plus both the location id and name
                // and both the Repair By name and id. mMaintenanceId is "0" unless setData
                // supplied one.
                callRetrofitServices().GetSaveVehicleMaintenance(getUserId_2(), mMaintenanceId, mVehicleId, mStartDate, mStartTime, mNoOfHours, mRemarks, mSelectedFuelTypeId, mSelectedFuelType, mStrRepairByName, mSelectedRepairById).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        try {
                            // Result flag "1" is success: shows the server message if there is
                            // one, announces the change and closes the screen.
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(AddNewMaintenanceActivity.this, model.getMessage());
                                }
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Add_Update_Maintenance_History))));
                                finish();
                                onBackClickAnimation();
                            } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(AddNewMaintenanceActivity.this, model.getMessage());

                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs after the try/catch, so the progress bar is hidden on every
                        // response path.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A transport failure only hides the progress bar; nothing is shown to the
                        // user.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    private void getVehicleAmcDetail() {
        try {
            // Loads silently: no progress bar, and no toast when offline.
            if (isOnline()) {
                callRetrofitServices().getVehicleAMCDetail(getUserId_2(), mVehicleId).enqueue(new Callback<VehicleAMCListModel>() {
                    @Override
                    public void onResponse(Call<VehicleAMCListModel> call, Response<VehicleAMCListModel> response) {
                        VehicleAMCListModel model = response.body();
                        try {
                            // Only the first record of the returned list is shown.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData() != null && model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                                    // Each of the four values is shown with a bold label only when
                                    // non-empty; otherwise its view is hidden and cleared.
                                    if (model.getData().getDataList().get(0).getStartDate() != null && !model.getData().getDataList().get(0).getStartDate().isEmpty()) {
                                        mTxtAmcStartDate.setVisibility(View.VISIBLE);
                                        mTxtAmcStartDate.setText(Html.fromHtml("<b>AMC Start Date : </b>" + model.getData().getDataList().get(0).getStartDate()));
                                    } else {
                                        mTxtAmcStartDate.setVisibility(View.GONE);
                                        mTxtAmcStartDate.setText("");
                                    }
                                    if (model.getData().getDataList().get(0).getEndDate() != null && !model.getData().getDataList().get(0).getEndDate().isEmpty()) {
                                        mTxtAmcEndDate.setVisibility(View.VISIBLE);
                                        mTxtAmcEndDate.setText(Html.fromHtml("<b>AMC End Date : </b>" + model.getData().getDataList().get(0).getEndDate()));
                                    } else {
                                        mTxtAmcEndDate.setVisibility(View.GONE);
                                        mTxtAmcEndDate.setText("");
                                    }
                                    // The repaired-by name goes into mTxtRepairByName under the
                                    // label "Repair By".
                                    if (model.getData().getDataList().get(0).getVehicle_Repaired_By_Name() != null && !model.getData().getDataList().get(0).getVehicle_Repaired_By_Name().isEmpty()) {
                                        mTxtRepairByName.setVisibility(View.VISIBLE);
                                        mTxtRepairByName.setText(Html.fromHtml("<b>Repair By : </b>" + model.getData().getDataList().get(0).getVehicle_Repaired_By_Name()));
                                    } else {
                                        mTxtRepairByName.setVisibility(View.GONE);
                                        mTxtRepairByName.setText("");
                                    }
                                    // The AMC amount goes into mTxtRepairByNumber.
                                    if (model.getData().getDataList().get(0).getAmount() != null && !model.getData().getDataList().get(0).getAmount().isEmpty()) {
                                        mTxtRepairByNumber.setVisibility(View.VISIBLE);
                                        mTxtRepairByNumber.setText(Html.fromHtml("<b>AMC Amount : </b>" + model.getData().getDataList().get(0).getAmount()));
                                    } else {
                                        mTxtRepairByNumber.setVisibility(View.GONE);
                                        mTxtRepairByNumber.setText("");
                                    }
                                    // The AMC panel shows whenever a record exists, even if all
                                    // four of its values were empty.
                                    mLlAMCDetail.setVisibility(View.VISIBLE);
                                } else {
                                    mLlAMCDetail.setVisibility(View.GONE);
                                }
                            } else {
                                // A flag other than "1" or a missing body hides the AMC panel.
                                mLlAMCDetail.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    // On failure the AMC panel keeps the visibility set in the layout.
                    @Override
                    public void onFailure(Call<VehicleAMCListModel> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

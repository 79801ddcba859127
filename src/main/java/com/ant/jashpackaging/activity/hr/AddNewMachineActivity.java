/*
 * Runs a form that creates a machine record, or edits one passed in through the intent, and
 * collects name, code, machine type and unit, with shift and supervisor pickers as well. onCreate
 * reads the extras, init wires the views, adapters and listeners, setData copies an edited
 * record's ids, and then the loads run as a chain: machine types first, then units, whose restored
 * selection starts the unit-wise employee load, which reloads the units once more. Each spinner is
 * backed by a name list and an id list that share indexes, and index 0 is a placeholder with id
 * "0". The selected-id fields are shared state, written by setData, the loaders and the listeners
 * and read by the save handler. Saving checks the fields in a fixed order, posts them, and on
 * success broadcasts a machine-master update and closes.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.MachineMasterListModel;
import com.ant.jashpackaging.model.MachineTypeListModel;
import com.ant.jashpackaging.model.ShiftListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ant.jashpackaging.common.Common.printStackTrace;
import static com.ant.jashpackaging.common.Common.showToast;
import static com.ant.jashpackaging.common.Common.writelog;

/**
 * Calls mContext, isOnline, callRetrofitServices, getUserId_2, hideKeyboard, the click animations,
 * sRobotoRegular and registerReceiverOnce without declaring them and without importing them
 * statically, so they come from the BaseActivity hierarchy.
 */
public class AddNewMachineActivity extends BaseActivity {
    /**
     * Log tag passed to writelog in onOptionsItemSelected.
     */
    static final String tag = "AddNewMachineActivity";
    private EditText mEdtMachineName, mEdtMachineCode;
    private SearchableSpinner mSpnMachineType, mSpnShift, mSpnSuperVisor;
    private Spinner mSpnSourceLocation;
    private TextView mBtnCreateTrip, mBtnAddNewShift, mNoRecord;
    private ProgressBar mProgressbar;
    private BroadcastReceiver mRecevier;
    private ArrayAdapter<String> mUnitAdapter, mMachineTypeAdapter, mShiftAdapter, mEmployeeAdapter;
    /**
     * mIsEdit is "1" only in edit mode. mMachineId stays "0" for a new machine, takes the record's
     * id in edit mode, and is sent as the last argument of the save request.
     */
    private String mIsEdit = "", mMachineId = "0", mMachineName = "", mMachineCode = "";
    /**
     * Unit rows as loaded, with the placeholder at index 0. mSpnUnitNameArray feeds the adapter,
     * and mSpnUnitIdArray holds the matching id at the same index.
     */
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    /**
     * selectedIndex is the last unit position the listener acted on. It starts at 0, the
     * placeholder, so the spinner's first selection of position 0 does not start an employee load.
     * mUnitSelection is the index matched against mSelectedUnitId while loading.
     */
    private int selectedIndex = 0, mUnitSelection = 0;
    /**
     * mSelectedUnitId starts from the "UnitId" extra and may be replaced by the edited record's
     * unit, by the listener, or by the value read back after the unit list loads.
     */
    private String mSelectedUnit = "", mSelectedUnitId = "";
    private MachineMasterListModel.DataList mDataDetail;
    private ArrayList<MachineTypeListModel.DataList> mMachineTypeArrayList = new ArrayList<>();
    private ArrayList<String> mMachineTypeNameArray = new ArrayList<>();
    private ArrayList<String> mMachineTypeIdArray = new ArrayList<>();
    /**
     * An id of "0" means no real type is chosen, and the save handler rejects it. In edit mode
     * setData fills it first, and the loader looks for that id in the list.
     */
    private String mSelectedMachineTypeId = "0", mSelectedMachineTypeName = "";
    private int mMachineTypeSelection=0;
    private ArrayList<ShiftListModel.DataList> mShiftArrayList = new ArrayList<>();
    private ArrayList<String> mShiftNameArray = new ArrayList<>();
    private ArrayList<String> mShiftIdArray = new ArrayList<>();
    /**
     * Same scheme as the machine type fields. Only getShiftList fills the shift list, and the
     * chosen shift id is not part of the save request.
     */
    private String mSelectedShiftId = "0", mSelectedShiftName = "";
    private int mShiftSelection=0;
    private ArrayList<EmployeeListModel.DataList> mEmployeeArrayList = new ArrayList<>();
    private ArrayList<String> mEmployeeNameArray = new ArrayList<>();
    private ArrayList<String> mEmployeeIdArray = new ArrayList<>();
    /**
     * Supervisor choice, filled per unit by getEmployeeList. In edit mode the loader restores it
     * from the record's supervisor id.
     */
    private String mSelectedEmployeeId = "0", mSelectedemployeeName = "";
    private int mEmployeeSelection=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_machine_layout);
        MyApplication.mActivityList.add(this);
        // All three extras are optional. Without extras the form opens in add mode with no preset
        // unit and no record.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mSelectedUnitId = getIntent().getExtras().getString("UnitId", "");
            try {
                // If the extra is not this type, the cast throws and the exception is caught, so
                // mDataDetail stays null and setData later leaves the form empty.
                mDataDetail = (MachineMasterListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception ex) {
                printStackTrace(ex);
            }
        }
        // init must run before setData, because setData writes into the edit texts and the unit
        // spinner that init looks up.
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // Starts the load chain. Unit and employee data are requested only after the machine type
        // response arrives.
        getMachineTypeList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Machine Detail");
                } else {
                    setTitle("Add New Machine");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);

            mEdtMachineName = findViewById(R.id.edtMachineName);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            // The unit spinner can be changed only when the caller passed UnitId "0". Any other
            // value, including empty, locks it to the unit that loading selects.
            if(mSelectedUnitId!=null && !mSelectedUnitId.isEmpty() && mSelectedUnitId.equalsIgnoreCase("0")) {
                mSpnSourceLocation.setEnabled(true);
            }else{
                mSpnSourceLocation.setEnabled(false);
            }
            mEdtMachineCode = findViewById(R.id.edtMachineCode);
            mSpnMachineType = findViewById(R.id.spnMachineType);
            mSpnShift = findViewById(R.id.spnShift);
            mSpnSuperVisor = findViewById(R.id.spnSuperVisor);

            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mBtnAddNewShift = findViewById(R.id.brnAddNewShift);

            // Overrides getView only for the closed spinner row, drawing it in black, at 15 sp, in
            // the shared regular typeface. Dropdown rows keep the default look.
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(AddNewMachineActivity.this, android.R.color.black));
                    textView.setTextSize(15);
                    textView.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The guard skips re-selection of the same position. When getSourceLocation
                    // restores a unit already handled, no second employee request is sent from
                    // here.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        // Position indexes both unit lists, so they must stay the same length and
                        // in the same order as the adapter's data.
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        // Reloads the supervisor list for the newly chosen unit. A placeholder
                        // pick sends id "0", since "0" is not empty.
                        if(mSelectedUnitId!=null && !mSelectedUnitId.isEmpty()) {
                            getEmployeeList();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The adapter wraps mMachineTypeNameArray directly, so the loader clears and refills
            // that list in place and then calls notifyDataSetChanged rather than replacing the
            // adapter.
            mMachineTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mMachineTypeNameArray);
            mMachineTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnMachineType.setAdapter(mMachineTypeAdapter);
            mSpnMachineType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Skips selection events before any ids are loaded, so get(position)
                        // cannot run on an empty id list.
                        if (mMachineTypeIdArray != null && mMachineTypeIdArray.size() > 0) {
                            String selectedItem = parent.getItemAtPosition(position).toString();
                            // Keeps the chosen id in step with the spinner. Picking the
                            // placeholder sets it back to "0".
                            mSelectedMachineTypeId = mMachineTypeIdArray.get(position);
                            hideKeyboard(AddNewMachineActivity.this);
                        }
                    } catch (Exception ex) {
                        printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mShiftAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mShiftNameArray);
            mShiftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnShift.setAdapter(mShiftAdapter);
            mSpnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same position-to-id mapping for the shift spinner, through
                        // mShiftIdArray.
                        if (mShiftIdArray != null && mShiftIdArray.size() > 0) {
                            String selectedItem = parent.getItemAtPosition(position).toString();
                            mSelectedShiftId = mShiftIdArray.get(position);
                            hideKeyboard(AddNewMachineActivity.this);
                        }
                    } catch (Exception ex) {
                        printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mEmployeeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mEmployeeNameArray);
            mEmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnSuperVisor.setAdapter(mEmployeeAdapter);
            mSpnSuperVisor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same mapping for the supervisor spinner. After each employee reload, the
                        // index refers to the new list.
                        if (mEmployeeIdArray != null && mEmployeeIdArray.size() > 0) {
                            String selectedItem = parent.getItemAtPosition(position).toString();
                            mSelectedEmployeeId = mEmployeeIdArray.get(position);
                            hideKeyboard(AddNewMachineActivity.this);
                        }
                    } catch (Exception ex) {
                        printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Opens AddNewShiftActivity only when online, and otherwise shows the connection
            // message.
            mBtnAddNewShift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, AddNewShiftActivity.class);
                        mContext.startActivity(intent);
                        onClickAnimation();
                    } else {
                        showToast(AddNewMachineActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // Reads both text fields at click time, so edits made after setData are the values
            // that get sent.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(AddNewMachineActivity.this);
                        mMachineName = mEdtMachineName.getText().toString();
                        mMachineCode = mEdtMachineCode.getText().toString();
                        // Checks run in order: unit, name, code, machine type. Only the first
                        // failure shows a toast. Unit or type id "0" counts as unselected, because
                        // index 0 in each list is the placeholder.
                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() && !mSelectedUnitId.equalsIgnoreCase("0")) {
                            if (mMachineName != null && !mMachineName.isEmpty()) {
                                if (mMachineCode != null && !mMachineCode.isEmpty()) {
                                    if (mSelectedMachineTypeId != null && !mSelectedMachineTypeId.isEmpty() && !mSelectedMachineTypeId.equalsIgnoreCase("0")) {
                                        getSaveMachineDetail();
                                    }else{
                                        showToast(AddNewMachineActivity.this, "Please select Machine Type");
                                    }
                                }else{
                                    showToast(AddNewMachineActivity.this, "Please enter Machine Code");
                                }
                            }else{
                                showToast(AddNewMachineActivity.this, "Please enter Machine name");
                            }
                        }else{
                            showToast(AddNewMachineActivity.this, "Please select Unit");
                        }
                    } catch (Exception ex) {
                        printStackTrace(ex);
                    }
                }
            });

            // On a broadcast the receiver only re-runs isOnline. It does not reload any list.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        isOnline();
                    } catch (Exception ex) {
                        printStackTrace(ex);
                    }
                }
            };
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

    /**
     * Copies only the ids and texts held by the record. Spinner positions are chosen later, when
     * each loader finds these ids in its list. An empty or null record field leaves the default id
     * in place.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                if (mDataDetail.getId() != null && !mDataDetail.getId().isEmpty()) {
                    mMachineId = mDataDetail.getId();
                }
                if (mDataDetail.getMachineTypeId() != null && !mDataDetail.getMachineTypeId().isEmpty()) {
                    mSelectedMachineTypeId = mDataDetail.getMachineTypeId();
                }
                if (mDataDetail.getShiftId() != null && !mDataDetail.getShiftId().isEmpty()) {
                    mSelectedShiftId = mDataDetail.getShiftId();
                }
                if (mDataDetail.getSuperVisorId() != null && !mDataDetail.getSuperVisorId().isEmpty()) {
                    mSelectedEmployeeId = mDataDetail.getSuperVisorId();
                }

                // Replaces the unit id from the "UnitId" extra, so an edited machine restores its
                // own unit.
                if (mDataDetail.getUnitId() != null && !mDataDetail.getUnitId().isEmpty()) {
                    mSelectedUnitId = mDataDetail.getUnitId();
                }
                if (mDataDetail.getName() != null && !mDataDetail.getName().isEmpty()) {
                    mEdtMachineName.setText(mDataDetail.getName());
                } else {
                    mEdtMachineName.setText("");
                }
                if (mDataDetail.getMachineCode() != null && !mDataDetail.getMachineCode().isEmpty()) {
                    mEdtMachineCode.setText(mDataDetail.getMachineCode());
                } else {
                    mEdtMachineCode.setText("");
                }

                // Repeats the check from init, because the unit id may have just changed. For
                // example, a record with unit "3" locks the spinner even if the extra was "0".
                if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() && mSelectedUnitId.equalsIgnoreCase("0")) {
                    mSpnSourceLocation.setEnabled(true);
                } else {
                    mSpnSourceLocation.setEnabled(false);
                }
            }
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        try {
            // The toolbar up arrow runs the same back path as the system back key. super is still
            // called afterwards.
            switch (item.getItemId()) {
                case android.R.id.home: {
                    onBackPressed();
                    break;
                }
            }
        } catch (Exception ex) {
            writelog(tag, "onOptionsItemSelected() 248: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish follows super.onBackPressed, and the exit animation is applied after both.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Loads the units for the user, rebuilds the unit lists with a "Select Unit" placeholder, and
     * selects the unit whose id equals mSelectedUnitId. It is called after the machine types load
     * and again after each employee load.
     */
    private void getSourceLocation() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                Call<SourceLocationListModel> call = callRetrofitServices().getFilterUnitList(getUserId_2());
                call.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel arrayListModel = response.body();
                            // Clearing all three lists first lets repeated calls rebuild the data
                            // without duplicates.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (arrayListModel != null && arrayListModel.getResponse() != null && !arrayListModel.getResponse().isEmpty() && arrayListModel.getResponse().equalsIgnoreCase("1")) {
                                // DataList is an inner class, so an outer model instance is needed
                                // to create the placeholder row with id "0".
                                SourceLocationListModel.DataList dataList = new SourceLocationListModel().new DataList();
                                dataList.setSourceLocationId("0");
                                dataList.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(dataList);
                                mUnitArrayList.addAll(arrayListModel.getData().getDataList());
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    // Unlike the other loaders, the unit match does not depend on
                                    // edit mode, so a UnitId extra also preselects in add mode.
                                    // For example, with server units [10, 12] and id "12", the
                                    // list is [0, 10, 12] and mUnitSelection becomes 2.
                                    if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() && mUnitArrayList.get(i).getSourceLocationId() != null && !mUnitArrayList.get(i).getSourceLocationId().isEmpty() && mSelectedUnitId.equalsIgnoreCase(mUnitArrayList.get(i).getSourceLocationId())) {
                                        mUnitSelection = i;
                                        mSelectedUnit = mUnitArrayList.get(i).getSourceLocationName();
                                    }
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }

                                mUnitAdapter.notifyDataSetChanged();
                                // If the restored position differs from selectedIndex, the unit
                                // listener fires and loads that unit's employees.
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // Reads the id back at the chosen index. If nothing matched,
                                // mUnitSelection is still 0 from its start value, so the id
                                // becomes the placeholder "0".
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                            } else {
                                // A response that is not "1", or is empty, leaves only the
                                // placeholder. mSelectedUnitId keeps whatever value it already
                                // had.
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            printStackTrace(ex);
                        }
                        // Runs outside the try, so the progress bar is hidden even when parsing
                        // throws.
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

    /**
     * Loads the machine types, builds the lists with a "Select MachineType" placeholder, restores
     * the edited record's type, and then starts the unit load.
     */
    private void getMachineTypeList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                Call<MachineTypeListModel> call = callRetrofitServices().GetMachineTypeList(getUserId_2());
                call.enqueue(new Callback<MachineTypeListModel>() {
                    @Override
                    public void onResponse(Call<MachineTypeListModel> call, Response<MachineTypeListModel> response) {
                        try {
                            MachineTypeListModel arrayListModel = response.body();
                            mMachineTypeArrayList.clear();
                            mMachineTypeIdArray.clear();
                            mMachineTypeNameArray.clear();
                            if (arrayListModel != null && arrayListModel.getResponse() != null && !arrayListModel.getResponse().isEmpty() && arrayListModel.getResponse().equalsIgnoreCase("1")) {
                                MachineTypeListModel.DataList dataList = new MachineTypeListModel().new DataList();
                                dataList.setId("0");
                                dataList.setName("Select MachineType");
                                mMachineTypeArrayList.add(dataList);
                                mMachineTypeArrayList.addAll(arrayListModel.getData().getDataList());
                                for (int i = 0; i < mMachineTypeArrayList.size(); i++) {
                                    // Matches only in edit mode. For example, with server types
                                    // [5, 7] and stored id "7", the list is [0, 5, 7] and the
                                    // selection is 2. An id not in the list leaves the selection
                                    // at 0, and the save is then refused.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedMachineTypeId != null && !mSelectedMachineTypeId.isEmpty() && mMachineTypeArrayList.get(i).getId() != null && !mMachineTypeArrayList.get(i).getId().isEmpty() && mSelectedMachineTypeId.equalsIgnoreCase(String.valueOf(mMachineTypeArrayList.get(i).getId()))) {
                                        mMachineTypeSelection = i;
                                        mSelectedMachineTypeName = mMachineTypeArrayList.get(i).getName();
                                    }
                                    mMachineTypeNameArray.add(mMachineTypeArrayList.get(i).getName());
                                    mMachineTypeIdArray.add(String.valueOf(mMachineTypeArrayList.get(i).getId()));
                                }
                                mMachineTypeAdapter.notifyDataSetChanged();
                                mSpnMachineType.setSelection(mMachineTypeSelection);
                                // Syncs the selected id with the final position, so in add mode it
                                // resets to the placeholder "0".
                                mSelectedMachineTypeId = mMachineTypeIdArray.get(mMachineTypeSelection);
                            } else {
                                mMachineTypeNameArray.add("Select MachineType");
                                mMachineTypeIdArray.add("0");
                                mMachineTypeAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            printStackTrace(ex);
                        }
                        // The unit load below runs even after a parsing exception or a non-"1"
                        // response, because it sits outside the try and the if.
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // Units are loaded once the machine types are in
                        getSourceLocation();
                    }

                    @Override
                    public void onFailure(Call<MachineTypeListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

    /**
     * Loads all shifts with the fixed arguments "0" and "0", restores the edited record's shift,
     * and then requests the employees for the current unit.
     */
    private void getShiftList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                Call<ShiftListModel> call = callRetrofitServices().GetShiftList(getUserId_2(),"0","0");
                call.enqueue(new Callback<ShiftListModel>() {
                    @Override
                    public void onResponse(Call<ShiftListModel> call, Response<ShiftListModel> response) {
                        try {
                            ShiftListModel arrayListModel = response.body();
                            mShiftArrayList.clear();
                            mShiftIdArray.clear();
                            mShiftNameArray.clear();
                            if (arrayListModel != null && arrayListModel.getResponse() != null && !arrayListModel.getResponse().isEmpty() && arrayListModel.getResponse().equalsIgnoreCase("1")) {
                                ShiftListModel.DataList dataList = new ShiftListModel().new DataList();
                                dataList.setId("0");
                                dataList.setName("Select Shift");
                                mShiftArrayList.add(dataList);
                                mShiftArrayList.addAll(arrayListModel.getData().getDataList());
                                for (int i = 0; i < mShiftArrayList.size(); i++) {
                                    // Shift match, gated on edit mode. A stored shift id missing
                                    // from the list falls back to index 0 and id "0".
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedShiftId != null && !mSelectedShiftId.isEmpty() && mShiftArrayList.get(i).getId() != null && !mShiftArrayList.get(i).getId().isEmpty() && mSelectedShiftId.equalsIgnoreCase(String.valueOf(mShiftArrayList.get(i).getId()))) {
                                        mShiftSelection = i;
                                        mSelectedShiftName = mShiftArrayList.get(i).getName();
                                    }
                                    mShiftNameArray.add(mShiftArrayList.get(i).getName());
                                    mShiftIdArray.add(String.valueOf(mShiftArrayList.get(i).getId()));
                                }
                                mShiftAdapter.notifyDataSetChanged();
                                mSpnShift.setSelection(mShiftSelection);
                                // Resyncs the shift id with the selected position, as the other
                                // loaders do.
                                mSelectedShiftId = mShiftIdArray.get(mShiftSelection);
                            } else {
                                mShiftNameArray.add("Select Shift");
                                mShiftIdArray.add("0");
                                mShiftAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            printStackTrace(ex);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // Continues the chain to the employee load, which ends by reloading the
                        // units.
                        getEmployeeList();
                    }

                    @Override
                    public void onFailure(Call<ShiftListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

    /**
     * Loads the supervisors for mSelectedUnitId and restores the edited record's supervisor. When
     * offline it does nothing, with no toast.
     */
    private void getEmployeeList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // The unit id is read at request time, so each call reflects the unit chosen most
                // recently.
                Call<EmployeeListModel> call = callRetrofitServices().getEmployeeListUnitWise(getUserId_2(), mSelectedUnitId, "0", "0");
                call.enqueue(new Callback<EmployeeListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeListModel> call, Response<EmployeeListModel> response) {
                        try {
                            EmployeeListModel arrayListModel = response.body();
                            mEmployeeArrayList.clear();
                            mEmployeeIdArray.clear();
                            mEmployeeNameArray.clear();
                            if (arrayListModel != null && arrayListModel.getResponse() != null && !arrayListModel.getResponse().isEmpty() && arrayListModel.getResponse().equalsIgnoreCase("1")) {
                                EmployeeListModel.DataList dataList = new EmployeeListModel().new DataList();
                                dataList.setId("0");
                                dataList.setName("Select Employee");
                                mEmployeeArrayList.add(dataList);
                                mEmployeeArrayList.addAll(arrayListModel.getData().getDataList());
                                for (int i = 0; i < mEmployeeArrayList.size(); i++) {
                                    // Supervisor match, gated on edit mode. A supervisor missing
                                    // from this unit's list falls back to the "Select Employee"
                                    // placeholder.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedEmployeeId != null && !mSelectedEmployeeId.isEmpty() && mEmployeeArrayList.get(i).getId() != null && !mEmployeeArrayList.get(i).getId().isEmpty() && mSelectedEmployeeId.equalsIgnoreCase(String.valueOf(mEmployeeArrayList.get(i).getId()))) {
                                        mEmployeeSelection = i;
                                        mSelectedemployeeName = mEmployeeArrayList.get(i).getName();
                                    }
                                    mEmployeeNameArray.add(mEmployeeArrayList.get(i).getName());
                                    mEmployeeIdArray.add(String.valueOf(mEmployeeArrayList.get(i).getId()));
                                }
                                mEmployeeAdapter.notifyDataSetChanged();
                                mSpnSuperVisor.setSelection(mEmployeeSelection);
                                // Syncs mSelectedEmployeeId with the final spinner position.
                                mSelectedEmployeeId = mEmployeeIdArray.get(mEmployeeSelection);
                            } else {
                                mEmployeeNameArray.add("Select Employee");
                                mEmployeeIdArray.add("0");
                                mEmployeeAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            printStackTrace(ex);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // Reloads the units after the employees arrive. Because the listener's
                        // selectedIndex already equals the restored position, this reload does not
                        // start another employee request.
                        getSourceLocation();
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
            printStackTrace(ex);
        }
    }

    /**
     * Sends the machine to the server and closes the screen only when the result flag is "1".
     */
    private void getSaveMachineDetail() {
        try {
            if (isOnline()) {

                // Unlike the loaders, this shows the bar without checking isShown, and the
                // callbacks later hide it without a null check.
                mProgressbar.setVisibility(View.VISIBLE);

                // The request carries the user id, name, code, machine type id, unit id and
                // machine id, where machine id "0" means a new machine.
                Call<CommonStringModel> mCall = callRetrofitServices().GetSaveMachineMaster(getUserId_2(),mMachineName,mMachineCode,mSelectedMachineTypeId,mSelectedUnitId,mMachineId);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, retrofit2.Response<CommonStringModel> response) {
                        CommonStringModel saveResult = response.body();
                        try {
                            // The flag must be exactly "1", ignoring case. A null body or any
                            // other flag falls through to the message branch.
                            if (saveResult != null && saveResult.getResultflag() != null && !saveResult.getResultflag().isEmpty() && saveResult.getResultflag().equalsIgnoreCase("1")) {
                                if(saveResult.getMessage()!=null && !saveResult.getMessage().isEmpty()) {
                                    showToast(AddNewMachineActivity.this, saveResult.getMessage());
                                }

                                Intent mIntent = new Intent();
                                // Sends a broadcast with the machine-master update action, so that
                                // a listening screen can refresh its machine list. The flag also
                                // includes apps that are in the stopped state.
                                mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                mIntent.setAction(mContext.getString(R.string.broadcast_Machine_master_Update));
                                mContext.sendBroadcast(mIntent);
                                // The screen finishes right after the broadcast is sent, so the
                                // success toast shows over the screen that is returned to.
                                finish();
                                onBackClickAnimation();
                            }else if (saveResult != null && saveResult.getMessage()!=null && !saveResult.getMessage().isEmpty()) {
                                showToast(AddNewMachineActivity.this, saveResult.getMessage());
                            }
                        } catch (Exception ex) {
                            printStackTrace(ex);
                        }

                        // Hides the bar after both branches and after any caught exception.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

    /**
     * The registration is done in onResume through the once-only helper, so returning from
     * AddNewShiftActivity does not register the receiver twice.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver is registered once and kept while paused, as a shift is possibly added
            // from AddNewShiftActivity; onDestroy unregisters it.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Shift_master_Update));
            registerReceiverOnce(mRecevier, filter);
        } catch (Exception ex) {
            printStackTrace(ex);
        }
    }

}

/*
 * Lets the user assign a shift and a supervisor to a machine, or, when the "mIsEdit" extra is "1",
 * change the supervisor of an existing assignment. onCreate reads the intent extras, init wires
 * the views, and setData copies the stored ids in edit mode. getShiftList then loads shifts and,
 * from its response, starts getEmployeeList, so the two lists load one after the other and each
 * preselects the id already held. The save button checks that both ids are set and calls
 * getAssignMachineShift, which on success broadcasts the shift update action and closes the
 * screen. Each spinner is backed by a name list and an id list that share positions.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.MachineMasterListModel;
import com.ant.jashpackaging.model.ShiftListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignNewMachineShiftActivity extends BaseActivity {
    static final String tag = "AssignNewMachineShiftActivity";

    /**
     * "1" selects edit mode (title, setData, preselection in both lists); any other value,
     * including empty, means a new assignment.
     */
    private String mIsEdit = "";
    /**
     * Starts as "0" but is overwritten by the "MachineId" extra (default "") whenever extras
     * exist, and again by the detail's id in edit mode.
     */
    private String mMachineId = "0";
    /**
     * Stays "0" for a new assignment; setData fills it from the detail, and it is passed as the
     * last argument of the save call.
     */
    private String mSelectedMachineShiftId = "0";
    private String mSelectedUnit = "";
    /**
     * Comes from the "UnitId" extra and may be replaced by the detail's unit id; it filters both
     * list requests and is sent with the save.
     */
    private String mSelectedUnitId = "";

    /**
     * Row passed under "DataDetail"; stays null when the extra is absent or the cast fails, and
     * setData then does nothing.
     */
    private MachineMasterListModel.DataList mDataDetail;
    private ProgressBar mProgressbar;
    private SearchableSpinner mSpnSuperVisor, mSpnShift;
    private TextView mBtnCreateTrip, mBtnAddNewShift, mNoRecord;
    private EditText mEdtMachineCode, mEdtMachineName;

    /**
     * Registered in onResume for the same action that a successful save broadcasts; its handler
     * only calls isOnline and ignores the result.
     */
    private BroadcastReceiver mRecevier;

    //get Shift List//
    private ArrayAdapter<String> mShiftAdapter;
    /**
     * Full shift rows, with the "Select Shift" placeholder always at index 0 after a successful
     * load.
     */
    private ArrayList<ShiftListModel.DataList> mShiftArrayList = new ArrayList<>();
    /**
     * Same order as mShiftArrayList, so a spinner position indexes this list and mShiftIdArray
     * alike.
     */
    private ArrayList<String> mShiftNameArray = new ArrayList<>();
    private ArrayList<String> mShiftIdArray = new ArrayList<>();
    /**
     * "0" means nothing chosen; the save click rejects "0", empty or null.
     */
    private String mSelectedShiftId = "0";
    private String mSelectedShiftName = "";
    /**
     * Index of the shift to preselect; stays 0 unless an edit-mode id matches a loaded row.
     */
    private int mShiftSelection = 0;

    //get Employee List//
    private ArrayAdapter<String> mEmployeeAdapter;
    /**
     * Employee rows for the supervisor spinner, with a "Select SuperVisior" placeholder at index
     * 0, kept in step with the two lists below.
     */
    private ArrayList<EmployeeListModel.DataList> mEmployeeArrayList = new ArrayList<>();
    private ArrayList<String> mEmployeeNameArray = new ArrayList<>();
    private ArrayList<String> mEmployeeIdArray = new ArrayList<>();
    /**
     * "0" means no supervisor chosen and blocks saving.
     */
    private String mSelectedEmployeeId = "0";
    private String mSelectedemployeeName = "";
    private int mEmployeeSelection = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_new_machine_shift_layout);
        MyApplication.mActivityList.add(this);
        // Extras are read before init because init picks the title from mIsEdit.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mSelectedUnitId = getIntent().getExtras().getString("UnitId", "");
            mMachineId = getIntent().getExtras().getString("MachineId", "");
            try {
                // A failed cast is only logged, leaving mDataDetail null so edit mode falls back
                // to the extra values.
                mDataDetail = (MachineMasterListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }

        init();

        // setData must run before the lists are requested so their responses can find and
        // preselect the stored shift and supervisor ids.
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        //get Shift List//
        getShiftList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Assign Machine Shift");
                } else {
                    setTitle("Assign New Machine Shift");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mSpnSuperVisor = findViewById(R.id.spnSuperVisor);
            mSpnShift = findViewById(R.id.spnShift);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mBtnAddNewShift = findViewById(R.id.brnAddNewShift);
            // The add-shift button is hidden in both modes.
            mBtnAddNewShift.setVisibility(View.GONE);

            // The adapter wraps mShiftNameArray itself, so changes made to that list by the
            // response handler appear only after notifyDataSetChanged.
            mShiftAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mShiftNameArray);
            mShiftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnShift.setAdapter(mShiftAdapter);

            mSpnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long mLng) {
                    try {
                        // Before the list arrives the id list is empty, so selection events fired
                        // then leave mSelectedShiftId unchanged.
                        if (mShiftIdArray != null && mShiftIdArray.size() > 0) {
                            adapterView.getItemAtPosition(position).toString();

                            // Position maps straight into the id list; for example, position 0
                            // gives "0", which the save button rejects.
                            mSelectedShiftId = mShiftIdArray.get(position);
                            hideKeyboard(AssignNewMachineShiftActivity.this);
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Same arrangement as the shift spinner, backed by mEmployeeNameArray.
            mEmployeeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mEmployeeNameArray);
            mEmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnSuperVisor.setAdapter(mEmployeeAdapter);

            mSpnSuperVisor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long mLng) {
                    try {
                        if (mEmployeeIdArray != null && mEmployeeIdArray.size() > 0) {
                            adapterView.getItemAtPosition(position).toString();

                            // Position indexes mEmployeeIdArray, so the placeholder at 0 yields
                            // "0".
                            mSelectedEmployeeId = mEmployeeIdArray.get(position);
                            hideKeyboard(AssignNewMachineShiftActivity.this);
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // This button saves the mapping in both create and edit modes.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hideKeyboard(AssignNewMachineShiftActivity.this);
                        // Shift is checked first, so when both are missing only the shift message
                        // appears.
                        if (mSelectedShiftId == null || mSelectedShiftId.isEmpty() || mSelectedShiftId.equalsIgnoreCase("0")) {
                            Common.showToast(AssignNewMachineShiftActivity.this, "Please select Shift");
                        } else if (mSelectedEmployeeId == null || mSelectedEmployeeId.isEmpty() || mSelectedEmployeeId.equalsIgnoreCase("0")) {
                            Common.showToast(AssignNewMachineShiftActivity.this, "Please select SuperVisor");
                        } else {
                            // Assign Machine Shift//
                            getAssignMachineShift();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        isOnline();
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    private void setData() {
        try {
            if (mDataDetail != null) {
                // In edit mode the shift is fixed and only the supervisor can change; setSelection
                // from the list response still moves the disabled spinner.
                mSpnShift.setEnabled(false);
                mSpnShift.setClickable(false);

                // Each field is copied only when non-null and non-empty; otherwise the value from
                // the extras or the default stays.
                if (mDataDetail.getMachine_Shift_Id() != null && !mDataDetail.getMachine_Shift_Id().isEmpty()) {
                    mSelectedMachineShiftId = mDataDetail.getMachine_Shift_Id();
                }
                if (mDataDetail.getId() != null && !mDataDetail.getId().isEmpty()) {
                    mMachineId = mDataDetail.getId();
                }

                if (mDataDetail.getShiftId() != null && !mDataDetail.getShiftId().isEmpty()) {
                    mSelectedShiftId = mDataDetail.getShiftId();
                }
                if (mDataDetail.getUnitId() != null && !mDataDetail.getUnitId().isEmpty()) {
                    mSelectedUnitId = mDataDetail.getUnitId();
                }
                if (mDataDetail.getSuperVisorId() != null && !mDataDetail.getSuperVisorId().isEmpty()) {
                    // Held until getEmployeeList matches it against the loaded employees.
                    mSelectedEmployeeId = mDataDetail.getSuperVisorId();
                }
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar up arrow goes through onBackPressed so it gets the same keyboard hiding
            // and exit animation.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        // The superclass result is returned whichever item was chosen.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    // Get Shift List//
    private void getShiftList() {
        try {
            boolean isOnline = isOnline();
            if (isOnline) {
                // The check on isShown avoids setting the bar visible again while another request
                // already shows it.
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // The request runs asynchronously; Retrofit on Android delivers onResponse and
                // onFailure on the main thread, so the callbacks may touch views and adapters
                // directly.
                Call<ShiftListModel> shiftListCall = callRetrofitServices().GetShiftList(getUserId_2(), "0", mSelectedUnitId);
                shiftListCall.enqueue(new Callback<ShiftListModel>() {
                    @Override
                    public void onResponse(Call<ShiftListModel> call, Response<ShiftListModel> response) {
                        try {
                            ShiftListModel data = response.body();
                            // All three lists are cleared first so a repeated load does not add
                            // rows twice.
                            mShiftArrayList.clear();

                            mShiftIdArray.clear();
                            mShiftNameArray.clear();
                            // A response flag of "1" marks success; anything else, or a null body,
                            // falls to the placeholder-only branch.
                            if (data != null && data.getResponse() != null && !data.getResponse().isEmpty() && data.getResponse().equalsIgnoreCase("1")) {
                                ShiftListModel selectDataList = new ShiftListModel();
                                // DataList is an inner class, so the placeholder row needs an
                                // enclosing ShiftListModel instance.
                                ShiftListModel.DataList mDataList = selectDataList.new DataList();
                                mDataList.setId("0");
                                mDataList.setName("Select Shift");
                                mShiftArrayList.add(mDataList);
                                mShiftArrayList.addAll(data.getData().getDataList());

                                // Example: server shifts with ids "5" and "7" give the list
                                // [placeholder "0", "5", "7"]; in edit mode with mSelectedShiftId
                                // "7" the match at j = 2 sets mShiftSelection to 2.
                                for (int j = 0; j < mShiftArrayList.size(); j++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedShiftId != null && !mSelectedShiftId.isEmpty()
                                            && mShiftArrayList.get(j).getId() != null && !mShiftArrayList.get(j).getId().isEmpty() &&
                                            mSelectedShiftId.equalsIgnoreCase(String.valueOf(mShiftArrayList.get(j).getId()))) {
                                        mShiftSelection = j;
                                        mSelectedShiftName = mShiftArrayList.get(j).getName();
                                    }
                                    mShiftNameArray.add(mShiftArrayList.get(j).getName());
                                    mShiftIdArray.add(String.valueOf(mShiftArrayList.get(j).getId()));
                                }

                                mShiftAdapter.notifyDataSetChanged();
                                mSpnShift.setSelection(mShiftSelection);
                                // Reading the id back from the list resets a new assignment to
                                // "0", and in edit mode a stored id not found among the rows also
                                // becomes "0", so saving is refused until a shift is picked.
                                mSelectedShiftId = mShiftIdArray.get(mShiftSelection);

                            } else {
                                // On an unsuccessful reply the spinner shows only the placeholder;
                                // mSelectedShiftId keeps its previous value.
                                mShiftNameArray.add("Select Shift");
                                mShiftIdArray.add("0");
                                mShiftAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        // Hidden here, then shown again by getEmployeeList, which runs next.
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }

                        // The employee list is requested only after a shift response arrives, even
                        // an unsuccessful one; onFailure does not call it, so the supervisor
                        // spinner then stays empty.
                        getEmployeeList();
                    }

                    @Override
                    public void onFailure(Call<ShiftListModel> call, Throwable ex) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Offline, neither list is requested.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    // Get Employee List//
    private void getEmployeeList() {
        try {
            boolean isOnline = isOnline();
            if (isOnline) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // Filtered by the same unit id as the shift list.
                Call<EmployeeListModel> employeeListCall = callRetrofitServices().getEmployeeListUnitWise(getUserId_2(), mSelectedUnitId, "0", "0");
                employeeListCall.enqueue(new Callback<EmployeeListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeListModel> call, Response<EmployeeListModel> response) {
                        try {
                            EmployeeListModel data = response.body();
                            mEmployeeArrayList.clear();

                            mEmployeeIdArray.clear();
                            mEmployeeNameArray.clear();
                            // Same success rule as the shift list: a non-null body with response
                            // "1".
                            if (data != null && data.getResponse() != null && !data.getResponse().isEmpty() && data.getResponse().equalsIgnoreCase("1")) {
                                EmployeeListModel selectDataList = new EmployeeListModel();
                                EmployeeListModel.DataList mDataList = selectDataList.new DataList();
                                mDataList.setId("0");
                                mDataList.setName("Select SuperVisior");
                                mEmployeeArrayList.add(mDataList);
                                mEmployeeArrayList.addAll(data.getData().getDataList());

                                // Matching works like the shift loop: the stored supervisor id
                                // picks the row index, for example id "12" at j = 3 gives
                                // mEmployeeSelection 3.
                                for (int j = 0; j < mEmployeeArrayList.size(); j++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedEmployeeId != null && !mSelectedEmployeeId.isEmpty()
                                            && mEmployeeArrayList.get(j).getId() != null && !mEmployeeArrayList.get(j).getId().isEmpty() &&
                                            mSelectedEmployeeId.equalsIgnoreCase(String.valueOf(mEmployeeArrayList.get(j).getId()))) {
                                        mEmployeeSelection = j;
                                        mSelectedemployeeName = mEmployeeArrayList.get(j).getName();
                                    }
                                    mEmployeeNameArray.add(mEmployeeArrayList.get(j).getName());
                                    mEmployeeIdArray.add(String.valueOf(mEmployeeArrayList.get(j).getId()));
                                }

                                mEmployeeAdapter.notifyDataSetChanged();
                                mSpnSuperVisor.setSelection(mEmployeeSelection);
                                // An unmatched or create-mode selection resolves to the
                                // placeholder id "0".
                                mSelectedEmployeeId = mEmployeeIdArray.get(mEmployeeSelection);

                            } else {
                                // Only the placeholder is shown, and mSelectedEmployeeId keeps its
                                // previous value.
                                mEmployeeNameArray.add("Select SuperVisior");
                                mEmployeeIdArray.add("0");
                                mEmployeeAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EmployeeListModel> call, Throwable ex) {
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
    // Assign Machine Shift Api Call
    private void getAssignMachineShift() {
        try {
            boolean isOnline = isOnline();
            if (isOnline) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Sends user, machine, shift, supervisor, unit and machine-shift ids in that
                // order; the machine-shift id is "0" unless setData filled it.
                Call<CommonStringModel> saveCall = callRetrofitServices().GetSaveMachineShiftSuperVisiorMapping(
                        getUserId_2(), mMachineId, mSelectedShiftId, mSelectedEmployeeId, mSelectedUnitId, mSelectedMachineShiftId);
                saveCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel data = response.body();
                        try {
                            // Success is read from the result flag, not the response field the
                            // list calls use.
                            if (data != null && data.getResultflag() != null && !data.getResultflag().isEmpty() && data.getResultflag().equalsIgnoreCase("1")) {
                                if (data.getMessage() != null && !data.getMessage().isEmpty()) {
                                    Common.showToast(AssignNewMachineShiftActivity.this, data.getMessage());
                                }
                                Intent intent = new Intent();
                                // Lets the broadcast also reach receivers in apps that are in the
                                // stopped state.
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_Shift_master_Update));
                                // Any receiver registered for this action is notified after a
                                // successful save, including this screen's own receiver.
                                mContext.sendBroadcast(intent);
                                // The screen closes only on success; on failure it stays open for
                                // another try.
                                finish();
                                onBackClickAnimation();
                            } else {
                                // A failed save shows the server message when there is one and is
                                // otherwise silent.
                                if (data != null && data.getMessage() != null && !data.getMessage().isEmpty()) {
                                    Common.showToast(AssignNewMachineShiftActivity.this, data.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable ex) {
                        // A network failure only hides the progress bar, with no message.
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

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Built from the same action string that a successful save broadcasts.
            IntentFilter shiftUpdateFilter = new IntentFilter(getString(R.string.broadcast_Shift_master_Update));
            // Registered once, on the first resume; onDestroy unregisters it.
            registerReceiverOnce(mRecevier, shiftUpdateFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

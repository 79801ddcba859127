/*
 * Builds the form that creates or updates a voucher, from spinners filled by server lists.
 * onCreate loads the units and the employee types. Picking a type loads that type's voucher
 * categories and its people: drivers, unit employees or conductors. Picking a unit reloads the
 * people only when employees are shown. fillSpinner fills every spinner the same way, putting
 * "Select" with id "-1" first and preselecting the values of the voucher being edited.
 * getSaveVoucher checks that each choice is made, posts the voucher, and on success broadcasts the
 * change and closes the screen.
 */
package com.ant.jashpackaging.activity.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ConductorListModel;
import com.ant.jashpackaging.model.DriverListModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.EmployeeTypeListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.ant.jashpackaging.model.VoucherCategoryListModel;
import com.ant.jashpackaging.model.VoucherListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a voucher for a driver ("0"), an employee ("1") or a conductor ("3") of a unit; opened
 * empty, for a trip's driver ("TripId", "DriverName"), or to edit one ("mIsEdit" "1",
 * "DataDetail"). The voucher list is told with broadcast_Voucher_Add_Update.
 */
public class AddNewVoucherActivity extends BaseActivity {

    /**
     * Prefix for the log entry written when init fails.
     */
    static final String tag = "AddNewVoucherActivity";
    private ProgressBar mProgressbar;
    private TextView mTxtDate, mTxtTime, mTxtPersonTitle;
    private EditText mEdtVoucherAmount, mEdtRemarks;
    private Spinner mSpnUnit, mSpnTypeOfEmployee, mSpnVoucherCategory, mSpnPerson;
    private View mLlPerson;
    /**
     * Each name list runs parallel to its id list: index i of the names is the label for index i
     * of the ids, and index 0 is always the "Select" entry with id "-1".
     */
    private List<String> mUnitNameArray = new ArrayList<>(), mUnitIdArray = new ArrayList<>();
    private List<String> mTypeNameArray = new ArrayList<>(), mTypeIdArray = new ArrayList<>();
    private List<String> mCategoryNameArray = new ArrayList<>(), mCategoryIdArray = new ArrayList<>();
    private List<String> mPersonNameArray = new ArrayList<>(), mPersonIdArray = new ArrayList<>();
    /**
     * The adapters are built on the name lists themselves, which fillSpinner clears and refills in
     * place before notifying them.
     */
    private ArrayAdapter<String> mUnitAdapter, mTypeAdapter, mCategoryAdapter, mPersonAdapter;
    /**
     * mTripId "0" means the voucher is not tied to a trip, and mVoucherId "0" means a new voucher.
     * Editing replaces both, and carries the stored attachments through to the save unchanged.
     */
    private String mTitle = "", mTripId = "0", mDriverName = "", mVoucherId = "0", mAttachments = "";
    /**
     * mSelectedTypeId is "" until a type is picked; the listeners compare against it to skip
     * repeat loads. mSelectedPerson holds an id or a name, matched against either column by
     * fillSpinner.
     */
    private String mSelectedTypeId = "", mSelectedPerson = "";
    /**
     * Set only in edit mode, and then read by every list load to preselect the stored values.
     */
    private VoucherListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_voucher_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "0");
            mDriverName = getIntent().getExtras().getString("DriverName", "");
            // Only "1" turns on edit mode; any other value leaves mDataDetail null, so the form
            // opens empty even if "DataDetail" is present.
            if ("1".equalsIgnoreCase(getIntent().getExtras().getString("mIsEdit", ""))) {
                mDataDetail = (VoucherListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            }
        }
        init();
        // Both loads are asynchronous and their answers may arrive in either order. The unit
        // listener covers the case where employees were requested before a unit was selected.
        getUnitList();
        getTypeOfEmployee();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An explicit "HTitle" wins; otherwise the title depends on whether a voucher is
                // being edited.
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : mDataDetail != null ? "Update Voucher" : "Add New Voucher");
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtDate = findViewById(R.id.txtDate);
            mTxtTime = findViewById(R.id.txtTime);
            mEdtVoucherAmount = findViewById(R.id.edtVoucherAmount);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mLlPerson = findViewById(R.id.llPerson);
            mTxtPersonTitle = findViewById(R.id.txtPersonTitle);
            mSpnUnit = findViewById(R.id.spnSourceLocation);
            mSpnTypeOfEmployee = findViewById(R.id.spnTypeOfEmployee);
            mSpnVoucherCategory = findViewById(R.id.spnVoucherCategory);
            mSpnPerson = findViewById(R.id.spnPerson);
            mUnitAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mUnitNameArray);
            mSpnUnit.setAdapter(mUnitAdapter);
            mTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mTypeNameArray);
            mSpnTypeOfEmployee.setAdapter(mTypeAdapter);
            mCategoryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mCategoryNameArray);
            mSpnVoucherCategory.setAdapter(mCategoryAdapter);
            mPersonAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mPersonNameArray);
            mSpnPerson.setAdapter(mPersonAdapter);

            Calendar c = Calendar.getInstance();
            // Defaults to today as day-month-year; Calendar.MONTH counts from 0, hence the +1. For
            // example, day 5 of the first month is written "05-01-" followed by the four-digit
            // year.
            mTxtDate.setText(String.format("%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)));
            // Defaults to the current time in 24-hour hours and minutes, for example "09:07".
            mTxtTime.setText(String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
            if (mDataDetail != null) {
                mVoucherId = mDataDetail.getVoucherId();
                // A missing or empty trip id on the stored voucher falls back to "0", the same
                // value as a voucher with no trip.
                mTripId = mDataDetail.getTripId() != null && !mDataDetail.getTripId().isEmpty() ? mDataDetail.getTripId() : "0";
                mAttachments = mDataDetail.getVoucherAttachements() != null ? mDataDetail.getVoucherAttachements() : "";
                // The stored person id is later matched against the person spinner's ids or names.
                mSelectedPerson = mDataDetail.getDriverEmpId();
                if (mDataDetail.getVoucherDate() != null && !mDataDetail.getVoucherDate().isEmpty()) {
                    // The stored date and time replace today's values only when they are present.
                    mTxtDate.setText(mDataDetail.getVoucherDate());
                }
                if (mDataDetail.getVoucherTime() != null && !mDataDetail.getVoucherTime().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getVoucherTime());
                }
                mEdtVoucherAmount.setText(mDataDetail.getVoucherAmount());
                mEdtRemarks.setText(mDataDetail.getVoucherRemarks());
            } else if (mDriverName != null && !mDriverName.isEmpty()) {
                // A voucher from a trip is for the trip's driver.
                mSelectedPerson = mDriverName;
            }

            findViewById(R.id.llStartDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker writes the chosen date back into mTxtDate, starting from its
                    // current text.
                    new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString()).show(getSupportFragmentManager(), "");
                }
            });
            findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimePickerFragment().newInstance(mTxtTime, mTxtTime.getText().toString()).show(getSupportFragmentManager(), "");
                }
            });
            mSpnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only employees are fetched per unit; the driver and conductor lists are
                    // loaded without a unit, so a unit change does not affect them.
                    if (mSelectedTypeId.equalsIgnoreCase("1")) {
                        getPersonList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            mSpnTypeOfEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reloads only when the type id actually changes, so re-selecting the same
                    // type, or fillSpinner setting it again, does not refetch. Choosing "Select"
                    // gives "-1", which still loads categories for "-1" and hides the person row.
                    if (!mTypeIdArray.get(position).equalsIgnoreCase(mSelectedTypeId)) {
                        mSelectedTypeId = mTypeIdArray.get(position);
                        getVoucherCategory();
                        getPersonList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(AddNewVoucherActivity.this);
                    if (isOnline()) {
                        // The online check sits here because getSaveVoucher itself does not check
                        // the connection.
                        getSaveVoucher();
                    } else {
                        Common.showToast(AddNewVoucherActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    /**
     * Fills a spinner's names and ids, "Select" (id "-1", as driver type is "0") first, selecting the
     * entry whose id or name matches.
     */
    private void fillSpinner(Spinner spinner, ArrayAdapter<String> adapter, List<String> names, List<String> ids,
                             List<String[]> rows, String selectFirst, String selected) {
        // Clears in place because the adapter was built on these same list objects.
        names.clear();
        ids.clear();
        names.add(selectFirst);
        ids.add("-1");
        int selection = 0;
        for (String[] row : rows) {
            if (selected != null && !selected.isEmpty() && (selected.equalsIgnoreCase(row[0]) || selected.equalsIgnoreCase(row[1]))) {
                // names.size() before this row is added is the row's final index, one past its
                // position in rows because of "Select". For example, with rows {"7","A"},{"9","B"}
                // and selected "9", the match happens when names holds two entries, so selection
                // is 2. If several rows match, the last one wins.
                selection = names.size();
            }
            ids.add(row[0]);
            names.add(row[1]);
        }
        adapter.notifyDataSetChanged();
        // Changing the selection fires the spinner's listener, which is how the type spinner's
        // preselection goes on to load categories and people.
        spinner.setSelection(selection);
    }

    private String selectedId(Spinner spinner, List<String> ids) {
        int position = spinner.getSelectedItemPosition();
        // A position of -1 or beyond the ids, as before a list has loaded, reads as "-1", which
        // save treats as not chosen.
        return position >= 0 && position < ids.size() ? ids.get(position) : "-1";
    }

    private void getUnitList() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            // Offline: only this toast is shown. getTypeOfEmployee then returns silently, so the
            // user gets one message.
            return;
        }
        callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
            @Override
            public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                List<String[]> rows = new ArrayList<>();
                SourceLocationListModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (SourceLocationListModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getSourceLocationId(), row.getSourceLocationName()});
                    }
                }
                // Even a failed answer fills the spinner with "Select Unit" alone; in edit mode
                // the stored unit id is preselected.
                fillSpinner(mSpnUnit, mUnitAdapter, mUnitNameArray, mUnitIdArray, rows, "Select Unit", mDataDetail != null ? mDataDetail.getUnitId() : "");
            }

            @Override
            public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                // Only the unit load opens the error screen on failure; the other list loads
                // ignore failures.
                webServicesNotWorkingActivity(AddNewVoucherActivity.this);
            }
        });
    }

    private void getTypeOfEmployee() {
        if (!isOnline()) {
            return;
        }
        callRetrofitServices().getTypeOfEmployee(getUserId_2()).enqueue(new Callback<EmployeeTypeListModel>() {
            @Override
            public void onResponse(Call<EmployeeTypeListModel> call, Response<EmployeeTypeListModel> response) {
                List<String[]> rows = new ArrayList<>();
                EmployeeTypeListModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (EmployeeTypeListModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getId(), row.getName()});
                    }
                }
                // The type to preselect is the stored type when editing, driver "0" when opened
                // with a driver name from a trip, and none otherwise.
                String selected = mDataDetail != null ? mDataDetail.getTypeOfEmployee() : !mDriverName.isEmpty() ? "0" : "";
                fillSpinner(mSpnTypeOfEmployee, mTypeAdapter, mTypeNameArray, mTypeIdArray, rows, "Select Employee Type", selected);
            }

            @Override
            public void onFailure(Call<EmployeeTypeListModel> call, Throwable t) {
            }
        });
    }

    private void getVoucherCategory() {
        // Keyed by the chosen type. There is no online check here, since it only runs from the
        // type listener after a type list has loaded.
        callRetrofitServices().getVoucherCategory(getUserId_2(), mSelectedTypeId).enqueue(new Callback<VoucherCategoryListModel>() {
            @Override
            public void onResponse(Call<VoucherCategoryListModel> call, Response<VoucherCategoryListModel> response) {
                List<String[]> rows = new ArrayList<>();
                VoucherCategoryListModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (VoucherCategoryListModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getId(), row.getName()});
                    }
                }
                fillSpinner(mSpnVoucherCategory, mCategoryAdapter, mCategoryNameArray, mCategoryIdArray, rows, "Select Voucher Category",
                        mDataDetail != null ? mDataDetail.getVoucherCategoryId() : "");
            }

            @Override
            public void onFailure(Call<VoucherCategoryListModel> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the drivers, employees of the unit or conductors, as the chosen type asks.
     */
    private void getPersonList() {
        // One row list is shared with whichever callback runs, so each branch fills the person
        // spinner once from its own answer.
        final List<String[]> rows = new ArrayList<>();
        // The row is shown and titled before the answer arrives; the spinner keeps its previous
        // entries until the callback refills it.
        mLlPerson.setVisibility(View.VISIBLE);
        if (mSelectedTypeId.equalsIgnoreCase("0")) {
            mTxtPersonTitle.setText("Driver");
            callRetrofitServices().getDriverList(getUserId_2(), "0").enqueue(new Callback<DriverListModel>() {
                @Override
                public void onResponse(Call<DriverListModel> call, Response<DriverListModel> response) {
                    DriverListModel model = response.body();
                    if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                        for (DriverListModel.DataList row : model.getData().getDataList()) {
                            // Ids are turned into strings with String.valueOf so they compare
                            // against the stored person value as text.
                            rows.add(new String[]{String.valueOf(row.getDriverId()), row.getDriverName()});
                        }
                    }
                    fillSpinner(mSpnPerson, mPersonAdapter, mPersonNameArray, mPersonIdArray, rows, "Select Driver", mSelectedPerson);
                }

                @Override
                public void onFailure(Call<DriverListModel> call, Throwable t) {
                }
            });
        } else if (mSelectedTypeId.equalsIgnoreCase("1")) {
            mTxtPersonTitle.setText("Employee");
            // Employees are limited to the currently selected unit, which is "-1" if the unit list
            // has not loaded or no unit is chosen.
            callRetrofitServices().getEmployeeListUnitWise(getUserId_2(), selectedId(mSpnUnit, mUnitIdArray), "0", "0").enqueue(new Callback<EmployeeListModel>() {
                @Override
                public void onResponse(Call<EmployeeListModel> call, Response<EmployeeListModel> response) {
                    EmployeeListModel model = response.body();
                    if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                        for (EmployeeListModel.DataList row : model.getData().getDataList()) {
                            rows.add(new String[]{String.valueOf(row.getId()), row.getName()});
                        }
                    }
                    fillSpinner(mSpnPerson, mPersonAdapter, mPersonNameArray, mPersonIdArray, rows, "Select Employee", mSelectedPerson);
                }

                @Override
                public void onFailure(Call<EmployeeListModel> call, Throwable t) {
                }
            });
        } else if (mSelectedTypeId.equalsIgnoreCase("3")) {
            mTxtPersonTitle.setText("Conductor");
            callRetrofitServices().getConductorList(getUserId_2(), "0", "0").enqueue(new Callback<ConductorListModel>() {
                @Override
                public void onResponse(Call<ConductorListModel> call, Response<ConductorListModel> response) {
                    ConductorListModel model = response.body();
                    if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                        for (ConductorListModel.DataList row : model.getData().getDataList()) {
                            rows.add(new String[]{String.valueOf(row.getConductorId()), row.getConductorName()});
                        }
                    }
                    fillSpinner(mSpnPerson, mPersonAdapter, mPersonNameArray, mPersonIdArray, rows, "Select Conductor", mSelectedPerson);
                }

                @Override
                public void onFailure(Call<ConductorListModel> call, Throwable t) {
                }
            });
        } else {
            // Any other type id, including "-1", hides the person row and clears its spinner to a
            // blank first entry; save then sends person "0".
            mLlPerson.setVisibility(View.GONE);
            fillSpinner(mSpnPerson, mPersonAdapter, mPersonNameArray, mPersonIdArray, rows, "", "");
        }
    }

    private void getSaveVoucher() {
        String unitId = selectedId(mSpnUnit, mUnitIdArray);
        String typeId = selectedId(mSpnTypeOfEmployee, mTypeIdArray);
        String categoryId = selectedId(mSpnVoucherCategory, mCategoryIdArray);
        // A hidden person row sends "0" instead of reading the spinner, so types without a person
        // list pass the check below.
        String personId = mLlPerson.getVisibility() == View.VISIBLE ? selectedId(mSpnPerson, mPersonIdArray) : "0";
        String amount = mEdtVoucherAmount.getText().toString().trim();
        // The checks run in form order, and only the first missing choice is reported.
        if (unitId.equals("-1")) {
            Common.showToast(this, "Please select Unit");
        } else if (typeId.equals("-1")) {
            Common.showToast(this, "Please select Employee Type");
        } else if (categoryId.equals("-1")) {
            Common.showToast(this, "Please select Voucher Category");
        } else if (personId.equals("-1")) {
            // The message names the person kind from the row's title, for example "Please select
            // Driver".
            Common.showToast(this, "Please select " + mTxtPersonTitle.getText());
        } else if (amount.isEmpty()) {
            Common.showToast(this, "Please enter voucher amount");
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            callRetrofitServices().getSaveVoucher(getUserId_2(), mTxtDate.getText().toString().trim(), mTxtTime.getText().toString().trim(), typeId,
                    amount, mEdtRemarks.getText().toString().trim(), personId, mTripId, mAttachments, categoryId, mVoucherId, unitId,
                    mDataDetail != null && mDataDetail.getEmployeeSign() != null ? mDataDetail.getEmployeeSign() : "",
                    mDataDetail != null && mDataDetail.getAuthorizationSign() != null ? mDataDetail.getAuthorizationSign() : "").enqueue(new Callback<CommonStringModel>() {
                @Override
                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                    mProgressbar.setVisibility(View.GONE);
                    CommonStringModel model = response.body();
                    // The server's message is shown whether the save succeeded or not.
                    if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(AddNewVoucherActivity.this, model.getMessage());
                    }
                    // Only a result flag of "1" broadcasts the change to listeners of
                    // broadcast_Voucher_Add_Update and closes the form; any other answer leaves
                    // the form open for another try.
                    if (model != null && "1".equalsIgnoreCase(model.getResultflag())) {
                        Intent intent = new Intent();
                        intent.setAction(getString(R.string.broadcast_Voucher_Add_Update));
                        sendBroadcast(intent);
                        finish();
                        onBackClickAnimation();
                    }
                }

                @Override
                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                    mProgressbar.setVisibility(View.GONE);
                    // A network or parse failure hides the progress bar and opens the base
                    // activity's error screen.
                    webServicesNotWorkingActivity(AddNewVoucherActivity.this);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes the form with the shared back animation; nothing entered is saved.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

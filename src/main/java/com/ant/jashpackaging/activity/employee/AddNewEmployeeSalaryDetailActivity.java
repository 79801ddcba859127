/*
 * Collects one salary record for an employee and sends it to the server, either as a new record or
 * as an update of the record passed in. onCreate reads the launch extras, builds the form in init,
 * and in edit mode then fills it through setData. The save button checks the form and calls
 * getSaveSalaryDetail, which posts every field in one request. On a success flag it broadcasts a
 * change and closes the screen. Add and update share the form and the request; they differ only in
 * the detail id that is sent.
 */
package com.ant.jashpackaging.activity.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeSalarydetailListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for adding a salary detail (increment) of one employee or, when started with "mIsEdit" =
 * "1", updating one.
 */
public class AddNewEmployeeSalaryDetailActivity extends BaseActivity {
    static final String tag = "AddNewEmployeeSalaryDetailActivity";

    /**
     * mIsEdit and mEmployeeId come from the launch extras. mSalaryDetailId stays "0" unless
     * setData finds an id on the record being edited, and that value is sent as the detail id.
     * mAttachment is sent back unchanged, so in add mode it is an empty string.
     */
    private String mIsEdit = "", mEmployeeId = "", mSalaryDetailId = "0", mAttachment = "";
    /**
     * Record passed under "DataDetail". It stays null when the extra is absent or is not this
     * type, and setData then changes nothing.
     */
    private EmployeeSalarydetailListModel.DataList mDataDetail;

    private ProgressBar mProgressbar;
    private TextView mTxtDate, mBtnSave;
    private EditText mEdtPerHrsSalary, mEdtExpectedProduction, mEdtPFAmount, mEdtPFESIAmount, mEdtPFPTAXAmount,
            mEdtPetrolPerDay, mEdtRoomRent, mEdtRemarks;
    private DatePickerFragmentForIncome dtPickerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_employee_salary_detail_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mEmployeeId = getIntent().getExtras().getString("EmployeeId", "");
            // A failed cast is caught here, so the screen still opens as an empty form instead of
            // crashing.
            try {
                mDataDetail = (EmployeeSalarydetailListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before setData, because setData writes into the views that init looks up.
        init();
        if (mIsEdit != null && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Salary Detail");
                } else {
                    setTitle("Add New Salary Detail");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtDate = findViewById(R.id.txtDate);
            mEdtPerHrsSalary = findViewById(R.id.edtPerHrsSalary);
            mEdtExpectedProduction = findViewById(R.id.edtExpectedProduction);
            mEdtPFAmount = findViewById(R.id.edtPFAmount);
            mEdtPFESIAmount = findViewById(R.id.edtPFESIAmount);
            mEdtPFPTAXAmount = findViewById(R.id.edtPFPTAXAmount);
            mEdtPetrolPerDay = findViewById(R.id.edtPetrolPerDay);
            mEdtRoomRent = findViewById(R.id.edtRoomRent);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mBtnSave = findViewById(R.id.btnCreateTrip);

            // Defaults the date to today, as two-digit day, two-digit month and four-digit year
            // joined by dashes.
            mTxtDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
            findViewById(R.id.llStartDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the date view and its current text to the picker, so the picker opens
                    // on the date already shown.
                    dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(AddNewEmployeeSalaryDetailActivity.this);
                    // Only the employee id and the per-hour salary are required. Every other field
                    // may be sent as an empty string.
                    if (mEmployeeId == null || mEmployeeId.isEmpty()) {
                        Common.showToast(AddNewEmployeeSalaryDetailActivity.this, "Employee not found");
                    } else if (mEdtPerHrsSalary.getText().toString().trim().isEmpty()) {
                        Common.showToast(AddNewEmployeeSalaryDetailActivity.this, "Please enter Per Hour Salary");
                    } else {
                        getSaveSalaryDetail();
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void setData() {
        try {
            if (mDataDetail != null) {
                // Each id and the start date replace their defaults only when non-empty, so a
                // blank value on the record keeps "0", the launch EmployeeId or today's date.
                if (mDataDetail.getEmployeeSalaryDetailId() != null && !mDataDetail.getEmployeeSalaryDetailId().isEmpty()) {
                    mSalaryDetailId = mDataDetail.getEmployeeSalaryDetailId();
                }
                if (mDataDetail.getEmpId() != null && !mDataDetail.getEmpId().isEmpty()) {
                    mEmployeeId = mDataDetail.getEmpId();
                }
                if (mDataDetail.getStartDate() != null && !mDataDetail.getStartDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getStartDate());
                }
                mEdtPerHrsSalary.setText(mDataDetail.getPerHoursSalary());
                mEdtExpectedProduction.setText(mDataDetail.getExpectedProduction());
                mEdtPFAmount.setText(mDataDetail.getPfAmount());
                mEdtPFESIAmount.setText(mDataDetail.getpFESIAmount());
                mEdtPFPTAXAmount.setText(mDataDetail.getpFPTAXAmount());
                mEdtPetrolPerDay.setText(mDataDetail.getPetrolPerDay());
                mEdtRoomRent.setText(mDataDetail.getRoomRentPerMonth());
                mEdtRemarks.setText(mDataDetail.getRemarks());
                // The documents string is kept as it is, so an update sends the same attachments
                // back.
                if (mDataDetail.getSalaryDocumentsString() != null) {
                    mAttachment = mDataDetail.getSalaryDocumentsString();
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getSaveSalaryDetail() {
        try {
            // When offline, only a connection toast is shown and no request is made.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Text fields are trimmed before sending. The date is sent exactly as it is
                // displayed.
                callRetrofitServices().GetEmployeeSalaryDetailSave(getUserId_2(), mTxtDate.getText().toString(), mEmployeeId,
                        mEdtExpectedProduction.getText().toString().trim(), mEdtPerHrsSalary.getText().toString().trim(),
                        mEdtPFAmount.getText().toString().trim(), mEdtRemarks.getText().toString().trim(), mAttachment, mSalaryDetailId,
                        mEdtPFESIAmount.getText().toString().trim(), mEdtPFPTAXAmount.getText().toString().trim(),
                        mEdtPetrolPerDay.getText().toString().trim(), mEdtRoomRent.getText().toString().trim()).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel output = response.body();
                        // Any non-empty server message is shown, whether the save succeeded or
                        // failed.
                        if (output != null && output.getMessage() != null && !output.getMessage().isEmpty()) {
                            Common.showToast(AddNewEmployeeSalaryDetailActivity.this, output.getMessage());
                        }
                        // Only a result flag of "1" counts as success. It sends the employee
                        // add/update broadcast and then closes the screen.
                        if (output != null && "1".equalsIgnoreCase(output.getResultflag())) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(getString(R.string.broadcast_Employee_Add_Update));
                            sendBroadcast(intent);
                            finish();
                            onBackClickAnimation();
                        }
                        // The progress bar is hidden for every response, including a null body.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only hides the progress bar; no message is shown and
                        // the screen stays open.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewEmployeeSalaryDetailActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and plays the back transition as the screen closes.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

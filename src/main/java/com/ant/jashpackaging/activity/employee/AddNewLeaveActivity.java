/*
 * Collects one leave for an employee, with its start and end dates, leave type and remarks, and
 * saves it as a new leave or as an update of the one passed in. onCreate reads the extras, init
 * builds the form with both dates set to today, and in edit mode setData then loads the existing
 * leave. The save button requires an employee, a leave type and remarks before getSaveLeave posts
 * the form. A success flag of "1" broadcasts a leave update and closes the screen. In edit mode
 * the attachment and both signatures are carried over and sent back as file names.
 */
package com.ant.jashpackaging.activity.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeLeaveListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for adding a leave of one employee or, when started with "mIsEdit" = "1", updating one.
 */
public class AddNewLeaveActivity extends BaseActivity {
    static final String tag = "AddNewLeaveActivity";

    /**
     * mLeaveId stays "0" unless the leave being edited carries a non-empty id, and that value goes
     * out as the leave id.
     */
    private String mIsEdit = "", mEmployeeId = "", mLeaveId = "0";
    /**
     * These hold the attachment and the two signatures to send back. All three are empty strings
     * when adding.
     */
    private String mAttachment = "", mEmployeeSign = "", mAuthorizeSign = "";
    /**
     * Leave record from the "DataDetail" extra. It is null when absent or of another type, and
     * setData then leaves the form unchanged.
     */
    private EmployeeLeaveListModel.DataList mDataDetail;

    private ProgressBar mProgressbar;
    private TextView mTxtStartDate, mTxtEndDate, mBtnSave;
    private EditText mEdtRemarks;
    private RadioButton mRBtnPersonal, mRBtnCompany;
    private DatePickerFragmentForIncome dtPickerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_leave_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mEmployeeId = getIntent().getExtras().getString("EmployeeId", "");
            try {
                // A wrong extra type is caught, so the screen falls back to a blank form.
                mDataDetail = (EmployeeLeaveListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init runs first so that setData can fill views that already exist.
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
                    setTitle("Update Leave Detail");
                } else {
                    setTitle("Add New Leave");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtStartDate = findViewById(R.id.txtStartDate);
            mTxtEndDate = findViewById(R.id.txtEndDate);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mRBtnPersonal = findViewById(R.id.rBtnPersonal);
            mRBtnCompany = findViewById(R.id.rBtnCompany);
            mBtnSave = findViewById(R.id.btnCreateTrip);

            // One formatted string of today's date seeds both fields, so a new leave defaults to a
            // single-day range.
            String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            mTxtStartDate.setText(today);
            mTxtEndDate.setText(today);

            findViewById(R.id.llStartDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each date row opens its own picker on the date its field currently shows.
                    // Start and end are never checked against each other.
                    dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            findViewById(R.id.llEndDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(AddNewLeaveActivity.this);
                    if (mEmployeeId == null || mEmployeeId.isEmpty()) {
                        Common.showToast(AddNewLeaveActivity.this, "Employee not found");
                    } else if (!mRBtnPersonal.isChecked() && !mRBtnCompany.isChecked()) {
                        Common.showToast(AddNewLeaveActivity.this, "Please select Leave Type");
                    } else if (mEdtRemarks.getText().toString().trim().isEmpty()) {
                        Common.showToast(AddNewLeaveActivity.this, "Please enter Leave Remarks");
                    } else {
                        getSaveLeave();
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fills the form from the leave being edited; its attachments and signatures are sent back as
     * they are, by file name.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                if (mDataDetail.getEmployeeLeaveId() != null && !mDataDetail.getEmployeeLeaveId().isEmpty()) {
                    mLeaveId = mDataDetail.getEmployeeLeaveId();
                }
                if (mDataDetail.getEmpId() != null && !mDataDetail.getEmpId().isEmpty()) {
                    mEmployeeId = mDataDetail.getEmpId();
                }
                if (mDataDetail.getStartDate() != null && !mDataDetail.getStartDate().isEmpty()) {
                    mTxtStartDate.setText(mDataDetail.getStartDate());
                }
                if (mDataDetail.getEndDate() != null && !mDataDetail.getEndDate().isEmpty()) {
                    mTxtEndDate.setText(mDataDetail.getEndDate());
                }
                if (mDataDetail.getLeaveRemarks() != null) {
                    mEdtRemarks.setText(mDataDetail.getLeaveRemarks());
                }
                // Type "0" maps to personal and "1" to company, the same codes getSaveLeave sends.
                if ("0".equals(mDataDetail.getLeaveTypeId())) {
                    mRBtnPersonal.setChecked(true);
                } else if ("1".equals(mDataDetail.getLeaveTypeId())) {
                    mRBtnCompany.setChecked(true);
                }
                if (mDataDetail.getAttachement() != null) {
                    mAttachment = mDataDetail.getAttachement();
                }
                // Signatures arrive as paths or URLs and only their last segment is kept. An
                // absent signature becomes an empty string.
                mEmployeeSign = fileName(mDataDetail.getEmployeeSign());
                mAuthorizeSign = fileName(mDataDetail.getAuthorizationSign());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Returns the text after the last '/', so "docs/sign.png" gives "sign.png". With no slash,
     * lastIndexOf returns -1, the substring starts at 0 and the whole string comes back. null
     * gives "".
     */
    private static String fileName(String url) {
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    private void getSaveLeave() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Company sends "1" and anything else sends "0". Validation has already ensured
                // one of the buttons is checked.
                String leaveType = mRBtnCompany.isChecked() ? "1" : "0";
                // Both dates are sent as displayed. Remarks are trimmed, and the leave id is "0"
                // for a new leave.
                callRetrofitServices().GetSaveEmployeeLeave(getUserId_2(), mTxtStartDate.getText().toString(), mTxtEndDate.getText().toString(),
                        mEmployeeId, mEdtRemarks.getText().toString().trim(), mAttachment, mLeaveId, leaveType, mEmployeeSign, mAuthorizeSign).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel output = response.body();
                        // Any non-empty server message is shown whatever the result flag.
                        if (output != null && output.getMessage() != null && !output.getMessage().isEmpty()) {
                            Common.showToast(AddNewLeaveActivity.this, output.getMessage());
                        }
                        // Only a flag of "1" broadcasts the leave update and closes the form. Any
                        // other response keeps the form open for another try.
                        if (output != null && "1".equalsIgnoreCase(output.getResultflag())) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(getString(R.string.broadcast_employee_leave_Update));
                            sendBroadcast(intent);
                            finish();
                            onBackClickAnimation();
                        }
                        // Hidden for every response, including a null body.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failure only stops the progress bar, without a message.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewLeaveActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key.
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

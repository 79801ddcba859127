/*
 * Collects a driver's salary revision (increment date, salary, PF, ESI, PTAX, petrol per day, room
 * rent and remarks) and posts it with GetDriverSalaryDetailSave. onCreate settles the driver id
 * and the optional row before init builds the form, so init can prefill the fields and choose the
 * title from mDataDetail. A Save tap runs save, which validates and then either posts at once or
 * lets the attachment form upload first and posts from its callback with the uploaded names. The
 * activity owns the attachment form's lifecycle: it registers the form in init, feeds it
 * onActivityResult and unregisters it in onDestroy.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DriverSalarydetailListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a salary revision for the driver in the "EmployeeId" extra or, with "mIsEdit" "1" and the
 * "DataDetail" row, updates it. Attachments are uploaded to the FTP folder first; a save is
 * announced with broadcast_Driver_Salary_Add_Update so the salary and driver lists reload.
 */
public class AddNewDriverSalaryDetailActivity extends BaseActivity {

    private TextView mTxtIncrementDate;
    private EditText mEdtSalary, mEdtPfAmount, mEdtPfEsiAmount, mEdtPfPtaxAmount, mEdtPetrolPerDay, mEdtRoomRent, mEdtRemarks;
    private ProgressBar mProgressbar;
    private VehicleDocumentForm mAttachments;
    /**
     * Non-null only in edit mode. It decides the title, the prefill, and whether the save sends
     * the row's id or "0".
     */
    private DriverSalarydetailListModel.DataList mDataDetail;
    /**
     * Stays empty when no extras arrive. In edit mode the row's employee id replaces the extra.
     */
    private String mDriverId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_driver_salary_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mDriverId = getIntent().getExtras().getString("EmployeeId", "");
            // The row is read only when mIsEdit is "1", so a DataDetail extra without that flag
            // still opens an empty add form.
            if (getIntent().getExtras().getString("mIsEdit", "").equalsIgnoreCase("1")) {
                mDataDetail = (DriverSalarydetailListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            }
        }
        // The row's employee id takes priority over the EmployeeId extra, so an edit targets the
        // driver the row belongs to.
        if (mDataDetail != null) {
            mDriverId = mDataDetail.getEmpId();
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mDataDetail != null ? "Update Salary Detail" : "Add New Salary Detail");
        }
        mTxtIncrementDate = findViewById(R.id.txtIncrementDate);
        mEdtSalary = findViewById(R.id.edtSalary);
        mEdtPfAmount = findViewById(R.id.edtPfAmount);
        mEdtPfEsiAmount = findViewById(R.id.edtPfEsiAmount);
        mEdtPfPtaxAmount = findViewById(R.id.edtPfPtaxAmount);
        mEdtPetrolPerDay = findViewById(R.id.edtPetrolPerDay);
        mEdtRoomRent = findViewById(R.id.edtRoomRent);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        mProgressbar = findViewById(R.id.Progressbar);
        // The form gets the image grid and the PDF list to show picked files. The register call
        // here pairs with unregister in onDestroy.
        mAttachments = new VehicleDocumentForm(this, (GridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList));
        mAttachments.register();

        findViewById(R.id.llIncrementDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleDocumentForm.pickDate(AddNewDriverSalaryDetailActivity.this, mTxtIncrementDate);
            }
        });
        findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachments.select();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddNewDriverSalaryDetailActivity.this);
                save();
            }
        });

        // This only prefills the fields. They are read again at save time, so any changes made
        // here are what the server receives.
        if (mDataDetail != null) {
            mTxtIncrementDate.setText(mDataDetail.getStartDate());
            mEdtSalary.setText(mDataDetail.getPerHoursSalary());
            mEdtPfAmount.setText(mDataDetail.getPfAmount());
            mEdtPfEsiAmount.setText(mDataDetail.getpFESIAmount());
            mEdtPfPtaxAmount.setText(mDataDetail.getpFPTAXAmount());
            mEdtPetrolPerDay.setText(mDataDetail.getPetrolPerDay());
            mEdtRoomRent.setText(mDataDetail.getRoomRentPerMonth());
            mEdtRemarks.setText(mDataDetail.getRemarks());
        }
    }

    private void save() {
        // Checks run in order and stop at the first failure: date, then salary, then connection.
        // Salary is the only required amount; the other amounts may be sent empty.
        if (!VehicleDocumentForm.hasDate(mTxtIncrementDate)) {
            Common.showToast(this, "Please Select Increment Date");
        } else if (mEdtSalary.getText().toString().trim().isEmpty()) {
            mEdtSalary.setError("Enter Salary");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSaveSalary("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveSalary(fileNames);
                }
            });
        }
    }

    private void getSaveSalary(String newFiles) {
        // These are the defaults for an add: id "0", no expected production, and only the newly
        // uploaded names.
        String salaryId = "0";
        String expected = "";
        String files = newFiles;
        // An edit resends the row's expected production unchanged, since the form has no field for
        // it. It also passes the row's stored document string through joinFiles together with the
        // new names.
        if (mDataDetail != null) {
            salaryId = mDataDetail.getEmployeeSalaryDetailId();
            expected = mDataDetail.getExpectedProduction();
            files = VehicleDocumentForm.joinFiles(newFiles, mDataDetail.getSalaryDocumentsString());
        }
        mProgressbar.setVisibility(View.VISIBLE);
        // Arguments are positional, so their order must match GetDriverSalaryDetailSave's
        // parameters. The date is sent exactly as shown in the text view.
        callRetrofitServices().GetDriverSalaryDetailSave(getUserId_2(), mTxtIncrementDate.getText().toString(), mDriverId, expected,
                text(mEdtSalary), text(mEdtPfAmount), text(mEdtRemarks), files, salaryId, text(mEdtPfEsiAmount), text(mEdtPfPtaxAmount),
                text(mEdtPetrolPerDay), text(mEdtRoomRent)).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                // A response without a body hides the spinner and leaves the form open with no
                // message.
                if (model == null) {
                    return;
                }
                Common.showToast(AddNewDriverSalaryDetailActivity.this, model.getMessage());
                // Only result flag "1" counts as saved, and the broadcast goes out before finish.
                // With any other flag the toast shows and the form stays open for another try.
                if ("1".equalsIgnoreCase(model.getResultflag())) {
                    sendBroadcast(new Intent(getString(R.string.broadcast_Driver_Salary_Add_Update)));
                    finish();
                    onBackClickAnimation();
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                // A network failure hands off to the shared web-services error screen instead of
                // showing a toast.
                webServicesNotWorkingActivity(AddNewDriverSalaryDetailActivity.this);
            }
        });
    }

    /**
     * Trimming means space-only input is sent as an empty string.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so files chosen through btnBrowse reach the attachment form.
        mAttachments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAttachments.unregister();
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
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

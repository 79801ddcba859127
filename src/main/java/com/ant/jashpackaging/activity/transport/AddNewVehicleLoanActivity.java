/*
 * Collects a loan's company, number, total and monthly amounts, start and end dates and documents
 * for one vehicle, and saves them in one request. onCreate reads the edit flag, the vehicle id and
 * the loan row. init wires the date pickers and the document form and, when editing, prefills the
 * fields. Saving validates, uploads any picked files through VehicleDocumentForm first, then posts
 * the loan with the file names and closes when the reply's response is "1".
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddNewLoanBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.VehicleLoanModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a loan to the vehicle in the "VehicleId" extra or, with IS_EDIT "1" and the "LoanData" row,
 * updates it. A successful save sets Constants.IS_SAVE_VEHICLE_LOAN_API_CALLED so the loan list
 * reloads.
 */
public class AddNewVehicleLoanActivity extends BaseActivity implements View.OnClickListener {
    private AddNewVehicleLoanActivity mContextThis;
    private ActivityAddNewLoanBinding mLoanBinding;
    /**
     * Sent to the service as a string with no parsing, so a missing extra sends an empty vehicle
     * id.
     */
    private String mStrVehicleId = "";
    private boolean isFromEdit = false;
    /**
     * The row being edited; when it is null the form saves as a new loan, even with IS_EDIT "1".
     */
    private VehicleLoanModel.DataList mLoanData;
    /**
     * Created and registered in init, unregistered in onDestroy, and handed every
     * onActivityResult.
     */
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoanBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_loan);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mLoanData = (VehicleLoanModel.DataList) getIntent().getSerializableExtra("LoanData");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Loan" : "Add New Loan");
        }
        mAttachments = new VehicleDocumentForm(this, mLoanBinding.gv, mLoanBinding.pdfList);
        mAttachments.register();
        mLoanBinding.llLoanStartDate.setOnClickListener(this);
        mLoanBinding.llLoanEndDate.setOnClickListener(this);
        mLoanBinding.btnBrowse.setOnClickListener(this);
        mLoanBinding.saveBtn.setOnClickListener(this);

        // Prefill needs both the edit flag and a row. Stored documents are not shown here;
        // getSaveLoan joins them in when saving.
        if (isFromEdit && mLoanData != null) {
            mLoanBinding.edtLoanCompany.setText(mLoanData.getLoanCompany());
            mLoanBinding.edtLoanNumber.setText(mLoanData.getLoanNumber());
            mLoanBinding.edtLoanAmount.setText(mLoanData.getLoanAmount());
            mLoanBinding.edtLoanMonthly.setText(mLoanData.getLoanMonthlyAmount());
            mLoanBinding.txtLoanStartDate.setText(mLoanData.getLoanStartDate());
            mLoanBinding.txtLoanEndDate.setText(mLoanData.getLoanEndDate());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLoanStartDate:
                VehicleDocumentForm.pickDate(this, mLoanBinding.txtLoanStartDate);
                break;
            case R.id.llLoanEndDate:
                VehicleDocumentForm.pickDate(this, mLoanBinding.txtLoanEndDate);
                break;
            case R.id.btnBrowse:
                mAttachments.select();
                break;
            case R.id.saveBtn:
                hideKeyboard(this);
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Company, amount and both dates are required and are checked in this order; loan number,
        // monthly amount and documents may be empty.
        if (mLoanBinding.edtLoanCompany.getText().toString().trim().isEmpty()) {
            mLoanBinding.edtLoanCompany.setError("Please Enter Loan Company");
        } else if (mLoanBinding.edtLoanAmount.getText().toString().trim().isEmpty()) {
            mLoanBinding.edtLoanAmount.setError("Please Enter Loan Amount");
        } else if (!VehicleDocumentForm.hasDate(mLoanBinding.txtLoanStartDate)) {
            Common.showToast(mContextThis, "Please Select Loan Start Date");
        } else if (!VehicleDocumentForm.hasDate(mLoanBinding.txtLoanEndDate)) {
            Common.showToast(mContextThis, "Please Select Loan End Date");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSaveLoan("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveLoan(fileNames);
                }
            });
        }
    }

    private void getSaveLoan(String newFiles) {
        // "0" adds a new loan; an existing id updates it and keeps its stored documents
        String loanId = "0";
        String files = newFiles;
        if (isFromEdit && mLoanData != null) {
            loanId = String.valueOf(mLoanData.getVehicleLoanDetailsId());
            // New upload names are combined with the row's stored document string, so an update
            // carries both.
            files = VehicleDocumentForm.joinFiles(newFiles, mLoanData.getLoanDocuments_string());
        }
        // Shown before the request and hidden in both callbacks, so it never stays up after a
        // reply or a failure.
        mLoanBinding.Progressbar.setVisibility(View.VISIBLE);
        // Arguments are positional: the monthly amount comes before the total here, and the order
        // must match the service method's parameters.
        callRetrofitServices().getSaveLoanAmount(getUserId_2(), loanId, mStrVehicleId,
                mLoanBinding.edtLoanCompany.getText().toString().trim(), mLoanBinding.edtLoanNumber.getText().toString().trim(),
                mLoanBinding.edtLoanMonthly.getText().toString().trim(), mLoanBinding.edtLoanAmount.getText().toString().trim(),
                mLoanBinding.txtLoanStartDate.getText().toString(), mLoanBinding.txtLoanEndDate.getText().toString(),
                files).enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                mLoanBinding.Progressbar.setVisibility(View.GONE);
                ManufactureListModel model = response.body();
                if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                    // Any reply body shows its message, but only a response of "1" sets the reload
                    // flag and closes; otherwise the form stays open for correction.
                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                        Constants.IS_SAVE_VEHICLE_LOAN_API_CALLED = true;
                        mContextThis.finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                mLoanBinding.Progressbar.setVisibility(View.GONE);
                Common.writelog("AddNewVehicleLoanActivity getSaveLoan", t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results reach mAttachments with their request codes unchanged.
        mAttachments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        mAttachments.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same closing path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard and plays the back transition as part of closing.
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

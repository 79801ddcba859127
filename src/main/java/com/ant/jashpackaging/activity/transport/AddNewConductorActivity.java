/*
 * Collects a conductor's details in a form and saves them through the web service, adding a new
 * conductor or updating an existing one. Choosing a state reloads the city list. On save the form
 * is validated, any picked attachments are uploaded first, and then the conductor record is saved.
 * Bank details go in a second request only if a bank field is filled in and the server returns an
 * id. The screen closes only after a successful save, so a rejected or failed request leaves the
 * form open for another try.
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
import com.ant.jashpackaging.databinding.ActivityAddNewConductorBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ConductorListModel;
import com.ant.jashpackaging.model.ManufactureListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a conductor or, with IS_EDIT "1" and the "CondcutorMasterList" row, updates one: details,
 * state and city, joining date, bank details and attachments (uploaded to the FTP folder first).
 * A save sets Constants.IS_SAVE_CONDUCTOR_API_CALLED so the conductor list reloads.
 */
public class AddNewConductorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_add_new_conductor; every view in this screen is reached
     * through it rather than findViewById.
     */
    private ActivityAddNewConductorBinding mBinding;
    private ConductorListModel.DataList mConductor;
    /**
     * True only when IS_EDIT is "1" and a conductor row arrived, so every mConductor getter
     * guarded by this flag never sees null.
     */
    private boolean isFromEdit = false;
    /**
     * Picks and uploads the attachments; registered in init, unregistered in onDestroy, and fed
     * every activity result.
     */
    private VehicleDocumentForm mAttachments;
    /**
     * The state spinner's selection drives what the city spinner holds.
     */
    private LookupSpinner mStates, mCities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_conductor);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mConductor = (ConductorListModel.DataList) getIntent().getSerializableExtra("CondcutorMasterList");
            // Without the row, IS_EDIT "1" still falls back to add mode.
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1") && mConductor != null;
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Conductor" : "Add New Conductor");
        }
        // Must exist before any click or activity result can reach it, so it is built first in
        // init.
        mAttachments = new VehicleDocumentForm(this, mBinding.gv, mBinding.pdfList);
        mAttachments.register();
        mBinding.llJoinDate.setOnClickListener(this);
        mBinding.calenderimg.setOnClickListener(this);
        mBinding.btnBrowse.setOnClickListener(this);
        mBinding.saveConductor.setOnClickListener(this);

        // Cities are built before states because the state listener below calls mCities, and it
        // can fire as soon as the state list loads.
        mCities = new LookupSpinner(this, mBinding.spnCity, "---- Select City ----", null);
        mStates = new LookupSpinner(this, mBinding.spnState, "---- Select State ----", new LookupSpinner.OnSelected() {
            @Override
            public void onSelected(String id) {
                // An id of "0" clears the cities instead of requesting the city list for it.
                if (id.equals("0")) {
                    mCities.clear();
                } else {
                    // In edit mode the conductor's stored city is passed for preselection; in add
                    // mode "" is passed.
                    mCities.load(callRetrofitServices().getCityList(getUserId_2(), id), isFromEdit ? mConductor.getCityId() : "");
                }
            }
        });
        // Preselecting the stored state triggers the listener, which then loads and preselects the
        // stored city.
        mStates.load(callRetrofitServices().getStateList(getUserId_2()), isFromEdit ? mConductor.getStateId() : "");

        if (isFromEdit) {
            mBinding.edtConductorName.setText(mConductor.getConductorName());
            mBinding.edtMobileNumber.setText(mConductor.getMobile());
            mBinding.txtJoinDate.setText(mConductor.getJoiningdate());
            mBinding.edtAddress.setText(mConductor.getAddress());
            mBinding.edtAadharCardNo.setText(mConductor.getAdharCardNumber());
            mBinding.edtSalaryDetails.setText(mConductor.getSalary());
            mBinding.edtPfAmount.setText(mConductor.getPfDetails());
            mBinding.edtRemarks.setText(mConductor.getRemarks());
            mBinding.edtUpiID.setText(mConductor.getUpiId());
            mBinding.edtBankName.setText(mConductor.getBankName());
            mBinding.edtAccountNo.setText(mConductor.getAccountNo());
            mBinding.edtIfcCode.setText(mConductor.getIfscCode());
            // Only the exact string "1" ticks the box; null or any other value leaves it clear.
            mBinding.chkProblems.setChecked("1".equals(mConductor.getIsBlackList()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llJoinDate:
            case R.id.calenderimg:
                // The row and its calendar icon open the same date picker for the joining date.
                VehicleDocumentForm.pickDate(this, mBinding.txtJoinDate);
                break;
            case R.id.btnBrowse:
                mAttachments.select();
                break;
            case R.id.saveConductor:
                hideKeyboard(this);
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. For example, a trimmed mobile of "98765"
     * (5 characters) stops the save before the state or connection is checked.
     */
    private void save() {
        if (mBinding.edtConductorName.getText().toString().trim().isEmpty()) {
            mBinding.edtConductorName.setError("Enter Conductor Name");
        } else if (mBinding.edtMobileNumber.getText().toString().trim().length() < 10) {
            mBinding.edtMobileNumber.setError("Enter valid Mobile Number");
        } else if (mStates.getSelectedId().isEmpty()) {
            Common.showToast(this, "Please Select State");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            // With no attachments picked, no upload happens and an empty file list is sent.
            getSaveConductor("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    // The save starts only from the upload callback, so the uploaded names are
                    // known when the request is built.
                    getSaveConductor(fileNames);
                }
            });
        }
    }

    private void getSaveConductor(String newFiles) {
        // "0" as the id marks a new conductor to the server and to the response handler below.
        String conductorId = "0";
        String files = newFiles;
        String filesBack = "";
        if (isFromEdit) {
            conductorId = mConductor.getConductorId();
            // New upload names are joined with the stored front-photo names, so an edit sends both
            // to the server.
            files = VehicleDocumentForm.joinFiles(newFiles, mConductor.getAdharcardPhotoFront());
            // The back-photo value is sent back as stored; this form never changes it.
            filesBack = mConductor.getAdharcardPhotoBack();
        }
        final String name = mBinding.edtConductorName.getText().toString().trim();
        final String mobile = mBinding.edtMobileNumber.getText().toString().trim();
        // A final copy lets the anonymous callback tell whether this save was an add ("0") or an
        // update.
        final String savedId = conductorId;
        mBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getSaveConductor(getUserId_2(), name, mobile, mBinding.edtAddress.getText().toString().trim(),
                mStates.getSelectedId(), mCities.getSelectedId(), mBinding.edtAadharCardNo.getText().toString().trim(), files, filesBack,
                mBinding.edtSalaryDetails.getText().toString().trim(), conductorId, dateText(), mBinding.edtPfAmount.getText().toString().trim(),
                mBinding.edtRemarks.getText().toString().trim(), mBinding.chkProblems.isChecked() ? "1" : "0").enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                mBinding.Progressbar.setVisibility(View.GONE);
                ManufactureListModel model = response.body();
                if (model == null) {
                    return;
                }
                // Only a response of "1" counts as saved. Any other value shows the server's
                // message and keeps the form open.
                if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                    Constants.IS_SAVE_CONDUCTOR_API_CALLED = true;
                    // A new conductor takes the id the server returns; an update keeps its own.
                    // For example, an add answered with id "57" sends "57" to the bank-detail
                    // save.
                    String id = savedId.equals("0") ? model.getId() : savedId;
                    if (hasBankDetails() && id != null && !id.isEmpty()) {
                        getSaveBankDetail(id, name, mobile, model.getMessage());
                    } else {
                        Common.showToast(AddNewConductorActivity.this, model.getMessage());
                        // Closing here, not in getSaveBankDetail, is what ends the flow when there
                        // are no bank details to save.
                        close();
                    }
                } else {
                    Common.showToast(AddNewConductorActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                mBinding.Progressbar.setVisibility(View.GONE);
                // A network failure is only logged; the progress bar hides and the form stays
                // open.
                Common.writelog("AddNewConductorActivity getSaveConductor", t.getMessage());
            }
        });
    }

    /**
     * True if any one of the four bank fields has non-blank text.
     */
    private boolean hasBankDetails() {
        return !mBinding.edtUpiID.getText().toString().trim().isEmpty() || !mBinding.edtBankName.getText().toString().trim().isEmpty()
                || !mBinding.edtAccountNo.getText().toString().trim().isEmpty() || !mBinding.edtIfcCode.getText().toString().trim().isEmpty();
    }

    /**
     * Runs only after the conductor was saved, so the screen closes whatever this request's
     * outcome.
     */
    private void getSaveBankDetail(String conductorId, String name, String mobile, final String savedMessage) {
        mBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getSaveUpdateBankDetailConductor(getUserId_2(), conductorId, mBinding.edtUpiID.getText().toString().trim(),
                mBinding.edtBankName.getText().toString().trim(), mBinding.edtAccountNo.getText().toString().trim(),
                mBinding.edtIfcCode.getText().toString().trim(), name, mobile).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mBinding.Progressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                // A null body falls through to the conductor's saved message, and so does a result
                // flag of "1".
                if (model != null && !"1".equalsIgnoreCase(model.getResultflag())) {
                    Common.showToast(AddNewConductorActivity.this, model.getMessage());
                } else {
                    Common.showToast(AddNewConductorActivity.this, savedMessage);
                }
                close();
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mBinding.Progressbar.setVisibility(View.GONE);
                Common.writelog("AddNewConductorActivity getSaveBankDetail", t.getMessage());
                // The conductor record is already stored at this point, so the message says only
                // the bank step failed.
                Common.showToast(AddNewConductorActivity.this, "Conductor saved, but bank details could not be saved. " + getString(R.string.msg_connection));
                close();
            }
        });
    }

    private String dateText() {
        // Sends an empty string unless hasDate reports a picked joining date.
        return VehicleDocumentForm.hasDate(mBinding.txtJoinDate) ? mBinding.txtJoinDate.getText().toString() : "";
    }

    private void close() {
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the attachment picker can take its own result.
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
        // The base back handling runs first; then the keyboard is hidden and close plays the exit
        // animation.
        super.onBackPressed();
        hideKeyboard(this);
        close();
    }
}

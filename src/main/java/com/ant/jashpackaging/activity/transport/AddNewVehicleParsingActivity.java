/*
 * Collects a passing date, a next passing date, an amount and optional attachments, then sends
 * them to the passing save call. onCreate loads the extras, and init then titles the screen, wires
 * the click rows and fills the fields when an existing row is being edited. save checks the two
 * dates and the connection, uploads any picked attachments and passes the returned names to
 * getSavePassing. A result of "1" marks the list for reload and closes the screen, while any other
 * outcome keeps the form open. The attachment helper lives from init to onDestroy and receives
 * every activity result.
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
import com.ant.jashpackaging.databinding.ActivityVehiclePassingBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.VehiclePassingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a passing (fitness) record to the vehicle in the "VehicleId" extra or, with IS_EDIT "1" and
 * the "PassingData" row, updates it. A successful save sets
 * Constants.IS_SAVE_VEHICLE_PARSING_API_CALLED so the passing list reloads.
 */
public class AddNewVehicleParsingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used inside the anonymous callbacks, where this refers to the callback object.
     */
    private AddNewVehicleParsingActivity mContextThis;
    private ActivityVehiclePassingBinding mPassingBinding;
    /**
     * Sent as-is to the save call; it stays empty if the intent carried no extras.
     */
    private String mStrVehicleId = "";
    /**
     * Edit mode only when IS_EDIT is "1", compared without case.
     */
    private boolean isFromEdit = false;
    /**
     * Null in add mode, and also when the caller sent IS_EDIT without a row; then the record is
     * saved as new with id "0".
     */
    private VehiclePassingModel.DataList mPassingData;
    /**
     * Owns the picked attachments between Browse and Save; register and unregister bracket its
     * life.
     */
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPassingBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_passing);
        mContextThis = this;

        // Read before init, which needs the edit flag for the title and the row for the prefill.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mPassingData = (VehiclePassingModel.DataList) getIntent().getSerializableExtra("PassingData");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Passing" : "Add New Passing");
        }
        mPassingBinding.txttitle.setText("Vehicle Passing");
        mPassingBinding.txtFirstPassingDateTitle.setText("Passing Date");
        mPassingBinding.txtNextPassingDateTitle.setText("Next Passing Date");
        mAttachments = new VehicleDocumentForm(this, mPassingBinding.gv, mPassingBinding.pdfList);
        mAttachments.register();
        mPassingBinding.llFirstPassingDate.setOnClickListener(this);
        mPassingBinding.llNextPassingDate.setOnClickListener(this);
        mPassingBinding.btnBrowse.setOnClickListener(this);
        mPassingBinding.saveBtn.setOnClickListener(this);

        // The prefill needs both the edit flag and a row; either one alone leaves the form blank.
        if (isFromEdit && mPassingData != null) {
            mPassingBinding.txtFirstPassingDate.setText(mPassingData.getPassingStartDate());
            mPassingBinding.txtNextPassingDate.setText(mPassingData.getPassingEndDate());
            mPassingBinding.edtAmount.setText(mPassingData.getAmount());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFirstPassingDate:
                VehicleDocumentForm.pickDate(this, mPassingBinding.txtFirstPassingDate);
                break;
            case R.id.llNextPassingDate:
                VehicleDocumentForm.pickDate(this, mPassingBinding.txtNextPassingDate);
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

    /**
     * The order of checks matters: dates first, then connectivity, so an upload never starts
     * offline. Without new attachments the save is sent at once with ""; with attachments the save
     * runs only from the upload listener, after the names come back.
     */
    private void save() {
        if (!VehicleDocumentForm.hasDate(mPassingBinding.txtFirstPassingDate)) {
            Common.showToast(mContextThis, "Please Select Passing Date");
        } else if (!VehicleDocumentForm.hasDate(mPassingBinding.txtNextPassingDate)) {
            Common.showToast(mContextThis, "Please Select Next Passing Date");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSavePassing("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSavePassing(fileNames);
                }
            });
        }
    }

    private void getSavePassing(String newFiles) {
        // "0" adds a new passing record; an existing id updates it and keeps its stored documents
        String passingId = "0";
        String files = newFiles;
        if (isFromEdit && mPassingData != null) {
            // For example, editing a row with id 7 sends "7"; in add mode the id stays "0".
            passingId = String.valueOf(mPassingData.getVehiclePassingDetailsId());
            files = VehicleDocumentForm.joinFiles(newFiles, mPassingData.getPassingDocuments_String());
        }
        mPassingBinding.Progressbar.setVisibility(View.VISIBLE);
        // Unlike the permit endpoint, this one takes the ids as strings, so nothing is parsed
        // here; the amount is trimmed before sending.
        callRetrofitServices().getSaveVehicleParsing(getUserId_2(), passingId, mStrVehicleId,
                mPassingBinding.txtFirstPassingDate.getText().toString(), mPassingBinding.txtNextPassingDate.getText().toString(),
                files, mPassingBinding.edtAmount.getText().toString().trim()).enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                mPassingBinding.Progressbar.setVisibility(View.GONE);
                // A non-2xx response has a null body in Retrofit, so nothing is shown and the form
                // stays.
                ManufactureListModel model = response.body();
                if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                    // This model reports success through getResponse rather than a result flag;
                    // only "1" closes the screen, and any other value just shows the message.
                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                        // The flag is set before finish so it is in place once this screen closes.
                        Constants.IS_SAVE_VEHICLE_PARSING_API_CALLED = true;
                        mContextThis.finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                mPassingBinding.Progressbar.setVisibility(View.GONE);
                // Failures are only logged; no toast tells the user the save did not happen.
                Common.writelog("AddNewVehicleParsingActivity getSavePassing", t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to the attachment helper whatever their request code.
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
            // Up behaves exactly like the Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also hides the keyboard and plays the same exit animation used after a save.
        super.onBackPressed();
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Collects a start date, an expire date, an amount and optional attachments, then sends them to
 * the national permit save call. onCreate reads the intent extras into fields before init, so init
 * can prefill the form in edit mode. Clicks send the date rows to the date picker, Browse to the
 * attachment helper and Save to save. save validates, uploads any new attachments first and hands
 * their names to getSavePermit, which builds the request and closes the screen on a "1" result
 * flag.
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
import com.ant.jashpackaging.databinding.ActivityAddNewServiceBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ServiceListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a national permit to the vehicle in the "VehicleId" extra or, with IS_EDIT "1" and the
 * "ServiceData" row, updates it. A successful save sets Constants.IS_SAVE_VEHICLE_NP_API_CALLED so
 * the national permit list reloads.
 */
public class AddNewVehicleNPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous Retrofit and upload callbacks can reach the activity, since inside
     * them this names the callback.
     */
    private AddNewVehicleNPActivity mContextThis;
    private ActivityAddNewServiceBinding mServiceBinding;
    /**
     * Stays empty when the extra is absent; getSavePermit passes it to Integer.parseInt, so it
     * must hold decimal digits by the time Save is pressed.
     */
    private String mStrVehicleId = "";
    /**
     * True only when the IS_EDIT extra equals "1", ignoring case; any other value or a missing
     * extra means add mode.
     */
    private boolean isFromEdit = false;
    /**
     * May be null even in edit mode; then the form starts blank and the save goes out with id "0",
     * as a new record.
     */
    private ServiceListModel.DataList mServiceData;
    /**
     * Created in init and bound to the grid and PDF list views; registered there and unregistered
     * in onDestroy.
     */
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServiceBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_service);
        mContextThis = this;

        // Extras are read before init because init uses isFromEdit for the title and mServiceData
        // for the prefill.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mServiceData = (ServiceListModel.DataList) getIntent().getSerializableExtra("ServiceData");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Permit" : "Add New Permit");
        }
        mServiceBinding.txtTitle.setText("Vehicle National Permit");
        mServiceBinding.txtTitleServiceStartDate.setText("Start Date");
        mServiceBinding.txtTtileNextServiceDate.setText("Expire Date");
        mAttachments = new VehicleDocumentForm(this, mServiceBinding.gv, mServiceBinding.pdfList);
        mAttachments.register();
        mServiceBinding.llServiceStartDate.setOnClickListener(this);
        mServiceBinding.llNextServiceDate.setOnClickListener(this);
        mServiceBinding.btnBrowse.setOnClickListener(this);
        mServiceBinding.saveBtn.setOnClickListener(this);

        // Both checks are needed: edit mode without a row leaves the fields empty instead of
        // failing on null.
        if (isFromEdit && mServiceData != null) {
            mServiceBinding.txtServiceStartDate.setText(mServiceData.getServiceDate());
            mServiceBinding.txtNextServiceDate.setText(mServiceData.getNextServiceDate());
            mServiceBinding.edtAmount.setText(mServiceData.getAmount());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llServiceStartDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtServiceStartDate);
                break;
            case R.id.llNextServiceDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtNextServiceDate);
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
     * Checks run in order and stop at the first failure, so the date toasts come first and no
     * upload starts while offline. With no new attachments the save goes out at once with an empty
     * file string; otherwise it waits and runs from the upload listener with the returned names.
     */
    private void save() {
        if (!VehicleDocumentForm.hasDate(mServiceBinding.txtServiceStartDate)) {
            Common.showToast(mContextThis, "Please Select Start Date");
        } else if (!VehicleDocumentForm.hasDate(mServiceBinding.txtNextServiceDate)) {
            Common.showToast(mContextThis, "Please Select Expire Date");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSavePermit("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSavePermit(fileNames);
                }
            });
        }
    }

    private void getSavePermit(String newFiles) {
        // "0" adds a new record; an existing id updates it and keeps its stored documents
        String serviceId = "0";
        String files = newFiles;
        if (isFromEdit && mServiceData != null) {
            // For example, a row whose id is 12 gives serviceId "12", which the call below parses
            // back to the int 12.
            serviceId = String.valueOf(mServiceData.getVehicleServiceDetailsId());
            files = VehicleDocumentForm.joinFiles(newFiles, mServiceData.getServiceDocuments_String());
        }
        // Both callbacks hide the progress bar again, so every finished request clears it.
        mServiceBinding.Progressbar.setVisibility(View.VISIBLE);
        // This endpoint takes the ids as ints, so both strings are parsed here; the dates go as
        // shown in their text fields and the amount is trimmed.
        callRetrofitServices().GetSaveNationalPermitDetail(getUserId_2(), Integer.parseInt(serviceId), Integer.parseInt(mStrVehicleId),
                mServiceBinding.txtServiceStartDate.getText().toString(), mServiceBinding.txtNextServiceDate.getText().toString(),
                files, mServiceBinding.edtAmount.getText().toString().trim())
                .enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        mServiceBinding.Progressbar.setVisibility(View.GONE);
                        // Retrofit gives a null body for a non-2xx response; then nothing is shown
                        // and the form stays open.
                        CommonStringModel model = response.body();
                        if (model != null) {
                            Common.showToast(mContextThis, model.getMessage());
                            // Only a result flag of "1" counts as saved; any other flag shows the
                            // server message and leaves the form for another try.
                            if (model.getResultflag() != null && model.getResultflag().equalsIgnoreCase("1")) {
                                // Set before finish so the flag is already in place when this
                                // screen closes.
                                Constants.IS_SAVE_VEHICLE_NP_API_CALLED = true;
                                mContextThis.finish();
                                onBackClickAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mServiceBinding.Progressbar.setVisibility(View.GONE);
                        // Network and conversion failures are only logged; the user sees the
                        // progress bar vanish with no message.
                        Common.writelog("AddNewVehicleNPActivity getSavePermit", t.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the attachment helper after the
        // base class has seen it.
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
            // The action bar's Up button takes the same path as the Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Every back exit hides the keyboard and plays the exit animation, as a successful save
        // does.
        super.onBackPressed();
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

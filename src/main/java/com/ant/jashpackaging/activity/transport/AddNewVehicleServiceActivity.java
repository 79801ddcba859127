/*
 * Records a vehicle service: its date, next service date, amount, attachments and three oil
 * changes, each with a km reading and a date. onCreate reads the extras, and init turns on the oil
 * change section of the shared service layout, wires five date rows plus Browse and Save, and
 * prefills every field in edit mode. save requires only the two service dates, then uploads any
 * attachments and passes the names to getSaveService. getSaveService sends the oil change dates
 * through dateOf, so unpicked ones go out empty, and it closes the screen when the server returns
 * "1".
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddNewServiceBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.ServiceListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a service record, with its engine, break and differential oil changes, to the vehicle in
 * the "VehicleId" extra or, with IS_EDIT "1" and the "ServiceData" row, updates it. A successful
 * save sets Constants.IS_SAVE_VEHICLE_SERVICE_API_CALLED so the service list reloads.
 */
public class AddNewVehicleServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Needed in the anonymous callbacks, where this is the callback object.
     */
    private AddNewVehicleServiceActivity mContextThis;
    private ActivityAddNewServiceBinding mServiceBinding;
    /**
     * Sent as a string to the save call; empty when no extras arrived.
     */
    private String mStrVehicleId = "";
    /**
     * Edit mode only for IS_EDIT "1", compared without case.
     */
    private boolean isFromEdit = false;
    /**
     * Null in add mode or when no row was passed; a null row makes the save a new record with id
     * "0".
     */
    private ServiceListModel.DataList mServiceData;
    /**
     * Holds the picked attachments; created in init, registered there and unregistered in
     * onDestroy.
     */
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServiceBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_service);
        mContextThis = this;

        // Must come before init, which reads the edit flag and the row.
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
            setTitle(isFromEdit ? "Update Service" : "Add New Service");
        }
        mServiceBinding.txtTitle.setText("Vehicle Service");
        mServiceBinding.txtTitleServiceStartDate.setText("Service Date");
        mServiceBinding.txtTtileNextServiceDate.setText("Next Service Date");
        // The national permit screen uses this layout too but does not make this section visible;
        // here the oil change inputs are shown and read on save.
        mServiceBinding.llSetvicesDetail.setVisibility(View.VISIBLE);
        mAttachments = new VehicleDocumentForm(this, mServiceBinding.gv, mServiceBinding.pdfList);
        mAttachments.register();
        mServiceBinding.llServiceStartDate.setOnClickListener(this);
        mServiceBinding.llNextServiceDate.setOnClickListener(this);
        mServiceBinding.llOilChangeDate.setOnClickListener(this);
        mServiceBinding.llBreakOilChangeDate.setOnClickListener(this);
        mServiceBinding.llDifrencerChangeDate.setOnClickListener(this);
        mServiceBinding.btnBrowse.setOnClickListener(this);
        mServiceBinding.saveBtn.setOnClickListener(this);

        // All nine fields are prefilled only when both the flag and the row are present; the oil
        // change km values go into edit texts and their dates into text views.
        if (isFromEdit && mServiceData != null) {
            mServiceBinding.txtServiceStartDate.setText(mServiceData.getServiceDate());
            mServiceBinding.txtNextServiceDate.setText(mServiceData.getNextServiceDate());
            mServiceBinding.edtAmount.setText(mServiceData.getAmount());
            mServiceBinding.edtOilChangeKm.setText(mServiceData.getEnglineOilKM());
            mServiceBinding.txtOilChangeDate.setText(mServiceData.getEngineOilChangeDate());
            mServiceBinding.edtBreakOilChangeKM.setText(mServiceData.getBreakOilChangeKM());
            mServiceBinding.txtBreakOilChangeDate.setText(mServiceData.getBreakOilChangeDate());
            mServiceBinding.edtDiferencerChange.setText(mServiceData.getDifrencerOilKM());
            mServiceBinding.txtDifrencerChangeDate.setText(mServiceData.getDifrencerOilChangeDate());
        }
    }

    @Override
    public void onClick(View view) {
        // Each date row opens the picker for its own text view; the three oil change rows work
        // like the two service date rows.
        switch (view.getId()) {
            case R.id.llServiceStartDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtServiceStartDate);
                break;
            case R.id.llNextServiceDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtNextServiceDate);
                break;
            case R.id.llOilChangeDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtOilChangeDate);
                break;
            case R.id.llBreakOilChangeDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtBreakOilChangeDate);
                break;
            case R.id.llDifrencerChangeDate:
                VehicleDocumentForm.pickDate(this, mServiceBinding.txtDifrencerChangeDate);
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
     * Only the service and next service dates are required; oil change km and dates may stay
     * blank. Dates are checked before the connection, so no upload starts offline, and with
     * attachments the save waits for the upload listener to supply the names.
     */
    private void save() {
        if (!VehicleDocumentForm.hasDate(mServiceBinding.txtServiceStartDate)) {
            Common.showToast(mContextThis, "Please Select Service Date");
        } else if (!VehicleDocumentForm.hasDate(mServiceBinding.txtNextServiceDate)) {
            Common.showToast(mContextThis, "Please Select Next Service Date");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSaveService("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveService(fileNames);
                }
            });
        }
    }

    /**
     * An oil change date left unpicked is sent empty.
     */
    private String dateOf(TextView field) {
        return VehicleDocumentForm.hasDate(field) ? field.getText().toString() : "";
    }

    private void getSaveService(String newFiles) {
        // "0" adds a new service record; an existing id updates it and keeps its stored documents
        String serviceId = "0";
        String files = newFiles;
        if (isFromEdit && mServiceData != null) {
            // For example, a row with id 31 sends "31"; in add mode "0" is sent.
            serviceId = String.valueOf(mServiceData.getVehicleServiceDetailsId());
            files = VehicleDocumentForm.joinFiles(newFiles, mServiceData.getServiceDocuments_String());
        }
        mServiceBinding.Progressbar.setVisibility(View.VISIBLE);
        // The two main dates are sent as displayed because save has already checked them; the km
        // values are trimmed, and each oil change date goes through dateOf, so a date never picked
        // is sent as "". Ids go as strings, with no parsing.
        callRetrofitServices().getSaveVehicleService(getUserId_2(), serviceId, mStrVehicleId,
                mServiceBinding.txtServiceStartDate.getText().toString(), mServiceBinding.txtNextServiceDate.getText().toString(),
                files, mServiceBinding.edtAmount.getText().toString().trim(),
                mServiceBinding.edtOilChangeKm.getText().toString().trim(), dateOf(mServiceBinding.txtOilChangeDate),
                mServiceBinding.edtBreakOilChangeKM.getText().toString().trim(), dateOf(mServiceBinding.txtBreakOilChangeDate),
                mServiceBinding.edtDiferencerChange.getText().toString().trim(), dateOf(mServiceBinding.txtDifrencerChangeDate))
                .enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        mServiceBinding.Progressbar.setVisibility(View.GONE);
                        // Retrofit gives a null body on a non-2xx response; nothing is shown and
                        // the form stays open.
                        ManufactureListModel model = response.body();
                        if (model != null) {
                            Common.showToast(mContextThis, model.getMessage());
                            // Success is read from getResponse; any value other than "1" shows the
                            // server message and keeps the form open.
                            if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                // Set before finish so the flag is in place once this screen
                                // closes.
                                Constants.IS_SAVE_VEHICLE_SERVICE_API_CALLED = true;
                                mContextThis.finish();
                                onBackClickAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        mServiceBinding.Progressbar.setVisibility(View.GONE);
                        // A failed request is only logged; the user sees no message.
                        Common.writelog("AddNewVehicleServiceActivity getSaveService", t.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded whatever the request code, after the base class has handled it.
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
            // The Up button takes the same path as the Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Every back exit hides the keyboard and plays the exit animation used after a save.
        super.onBackPressed();
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

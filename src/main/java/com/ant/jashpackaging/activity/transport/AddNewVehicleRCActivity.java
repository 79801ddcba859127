/*
 * Saves a vehicle's RC book issue date and its attachments through the passing layout, with the
 * next-date and amount rows hidden. onCreate reads the extras, and init sets up the labels, the
 * single date row, Browse and Save. save checks the date, asks for an attachment only when adding,
 * checks the connection, then either saves directly or uploads first and saves with the returned
 * names. getSaveRC sends no record id, only the vehicle id, and closes the screen when the result
 * flag is "1".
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
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleRCModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the RC book of the vehicle in the "VehicleId" extra: its issue date and attachments. The
 * back end keeps one RC book a vehicle, so editing ("PassingData" row with IS_EDIT "1") adds to
 * the stored attachments. A successful save sets Constants.IS_SAVE_VEHICLE_RC_API_CALLED so the
 * RC list reloads.
 */
public class AddNewVehicleRCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Lets the anonymous callbacks reach the activity, since this means the callback inside them.
     */
    private AddNewVehicleRCActivity mContextThis;
    private ActivityVehiclePassingBinding mRCBinding;
    /**
     * The only key sent to the save call; it stays empty without extras.
     */
    private String mStrVehicleId = "";
    /**
     * True only for IS_EDIT "1", compared without case; it also relaxes the attachment check in
     * save.
     */
    private boolean isFromEdit = false;
    /**
     * Taken from the "PassingData" extra; null in add mode or when no row was passed.
     */
    private VehicleRCModel.DataList mRCData;
    /**
     * Holds the attachments picked with Browse; created and registered in init, unregistered in
     * onDestroy.
     */
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRCBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_passing);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mRCData = (VehicleRCModel.DataList) getIntent().getSerializableExtra("PassingData");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update RC Book" : "Add New RC Book");
        }
        mRCBinding.txttitle.setText("Vehicle RC Book");
        mRCBinding.txtFirstPassingDateTitle.setText("RC Book Issue Date");
        // The shared passing layout has a second date and an amount that an RC book does not use,
        // so both rows are hidden and never read.
        mRCBinding.llNextDate.setVisibility(View.GONE);
        mRCBinding.llAmount.setVisibility(View.GONE);
        mAttachments = new VehicleDocumentForm(this, mRCBinding.gv, mRCBinding.pdfList);
        mAttachments.register();
        mRCBinding.llFirstPassingDate.setOnClickListener(this);
        mRCBinding.btnBrowse.setOnClickListener(this);
        mRCBinding.saveBtn.setOnClickListener(this);

        // Only the issue date is prefilled; the stored attachments are not shown but are added
        // back in getSaveRC.
        if (isFromEdit && mRCData != null) {
            mRCBinding.txtFirstPassingDate.setText(mRCData.getRC_Book_Issue_Date());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFirstPassingDate:
                VehicleDocumentForm.pickDate(this, mRCBinding.txtFirstPassingDate);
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
     * For example, adding with no attachment stops at "Please Attach RC Book", while editing with
     * none skips that check and saves with "" as the new files. The connection is checked before
     * any upload, and the save runs from the upload listener when there are files.
     */
    private void save() {
        if (!VehicleDocumentForm.hasDate(mRCBinding.txtFirstPassingDate)) {
            Common.showToast(mContextThis, "Please Select RC Book Issue Date");
        } else if (mAttachments.isEmpty() && !isFromEdit) {
            Common.showToast(mContextThis, "Please Attach RC Book");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSaveRC("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveRC(fileNames);
                }
            });
        }
    }

    private void getSaveRC(String newFiles) {
        String files = newFiles;
        if (isFromEdit && mRCData != null) {
            // Edit mode passes the new names and the stored string from getLoanDocuments_string to
            // joinFiles, so an edit does not drop the files already saved.
            files = VehicleDocumentForm.joinFiles(newFiles, mRCData.getLoanDocuments_string());
        }
        mRCBinding.Progressbar.setVisibility(View.VISIBLE);
        // No RC id is sent; the vehicle id alone identifies the record.
        callRetrofitServices().getSaveVehicleRC(getUserId_2(), mStrVehicleId,
                mRCBinding.txtFirstPassingDate.getText().toString(), files).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mRCBinding.Progressbar.setVisibility(View.GONE);
                // Retrofit returns a null body for non-2xx responses, which leaves the form open
                // with no message.
                CommonStringModel model = response.body();
                if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                    // Only a result flag of "1" closes the screen; any other value shows the
                    // server's message.
                    if (model.getResultflag() != null && model.getResultflag().equalsIgnoreCase("1")) {
                        Constants.IS_SAVE_VEHICLE_RC_API_CALLED = true;
                        mContextThis.finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mRCBinding.Progressbar.setVisibility(View.GONE);
                // Failures are only logged; the progress bar goes away without any toast.
                Common.writelog("AddNewVehicleRCActivity getSaveRC", t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the attachment helper, whatever its request code.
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
            // Up and Back share one exit path.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden and the exit animation played on every back exit.
        super.onBackPressed();
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

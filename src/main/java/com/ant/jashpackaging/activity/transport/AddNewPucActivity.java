/*
 * Collects a vehicle's PUC start date, next date and amount, plus any attached files, and posts
 * them with getSavePuc. onCreate reads the extras before init, which wires the form and prefills
 * it only when both the edit flag and the row are present. A Save tap goes through save, which
 * validates the two dates and the connection, then posts either at once or after the attachment
 * form's upload callback. The activity registers the attachment form in init, passes it
 * onActivityResult, and unregisters it in onDestroy.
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
import com.ant.jashpackaging.databinding.AddNewPucBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.PucListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a PUC certificate to the vehicle in the "VehicleId" extra or, with IS_EDIT "1" and the
 * "PucData" row, updates it. Picked attachments are uploaded first; a successful save sets
 * Constants.IS_SAVE_PUC_API_CALLED so the PUC list reloads.
 */
public class AddNewPucActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity for use inside the anonymous Retrofit callbacks, where this refers to
     * the callback.
     */
    private AddNewPucActivity mContextThis;
    private AddNewPucBinding mPucBinding;
    private String mStrVehicleId = "";
    private boolean isFromEdit = false;
    private PucListModel.DataList mPucData;
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPucBinding = DataBindingUtil.setContentView(this, R.layout.add_new_puc);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            // The edit flag comes from the extra alone, while the row is read regardless. Edit
            // behaviour needs both to be present.
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mPucData = (PucListModel.DataList) getIntent().getSerializableExtra("PucData");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update PUC" : "Add New PUC");
        }
        mAttachments = new VehicleDocumentForm(this, mPucBinding.gv, mPucBinding.pdfList);
        mAttachments.register();
        mPucBinding.llPucStartDate.setOnClickListener(this);
        mPucBinding.llPucNextDate.setOnClickListener(this);
        mPucBinding.btnBrowse.setOnClickListener(this);
        mPucBinding.saveBtn.setOnClickListener(this);

        // Only the visible fields are prefilled. Stored attachments are not listed here; they are
        // resent from the row at save time.
        if (isFromEdit && mPucData != null) {
            mPucBinding.txtPucStartDate.setText(mPucData.getLastDate());
            mPucBinding.txtPucNextDate.setText(mPucData.getNextDate());
            mPucBinding.edtAmount.setText(mPucData.getAmount());
        }
    }

    @Override
    public void onClick(View view) {
        // A single listener serves the two date rows, browse and save, dispatching by view id.
        switch (view.getId()) {
            case R.id.llPucStartDate:
                VehicleDocumentForm.pickDate(this, mPucBinding.txtPucStartDate);
                break;
            case R.id.llPucNextDate:
                VehicleDocumentForm.pickDate(this, mPucBinding.txtPucNextDate);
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
        // Stops at the first failing check. Amount is optional and is sent trimmed, so it may be
        // empty.
        if (!VehicleDocumentForm.hasDate(mPucBinding.txtPucStartDate)) {
            Common.showToast(mContextThis, "Please Select PUC Start Date");
        } else if (!VehicleDocumentForm.hasDate(mPucBinding.txtPucNextDate)) {
            Common.showToast(mContextThis, "Please Select PUC End Date");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSavePuc("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSavePuc(fileNames);
                }
            });
        }
    }

    private void getSavePuc(String newFiles) {
        // "0" adds a new PUC; an existing id updates it and keeps its stored documents
        String pucId = "0";
        String files = newFiles;
        if (isFromEdit && mPucData != null) {
            pucId = String.valueOf(mPucData.getVehiclePucDetailsId());
            files = VehicleDocumentForm.joinFiles(newFiles, mPucData.getPUCDocumentsString());
        }
        mPucBinding.Progressbar.setVisibility(View.VISIBLE);
        // Arguments are positional: user, PUC id, vehicle id, start date, next date, files,
        // amount.
        callRetrofitServices().getSavePuc(getUserId_2(), pucId, mStrVehicleId,
                mPucBinding.txtPucStartDate.getText().toString(), mPucBinding.txtPucNextDate.getText().toString(), files,
                mPucBinding.edtAmount.getText().toString().trim()).enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                mPucBinding.Progressbar.setVisibility(View.GONE);
                ManufactureListModel model = response.body();
                if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                    // This endpoint reports success through getResponse "1", not a result flag.
                    // Only then is the static flag set and the screen closed.
                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                        Constants.IS_SAVE_PUC_API_CALLED = true;
                        mContextThis.finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                mPucBinding.Progressbar.setVisibility(View.GONE);
                // A network failure is only logged; the form stays open and no message is shown.
                Common.writelog("AddNewPucActivity getSavePuc", t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets files picked through btnBrowse reach the attachment form.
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
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

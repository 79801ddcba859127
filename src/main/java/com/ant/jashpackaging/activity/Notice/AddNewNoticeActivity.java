/*
 * Collects a notice title, remarks and optional files, and posts them to the server as a new
 * notice or as an update of an existing row. saveNotice checks the input and the connection. With
 * no picked files it calls sendNotice at once; otherwise it calls it from the upload callback,
 * with the uploaded names joined to any attachments already kept. Only a result flag of "1"
 * broadcasts the reload and closes the screen; any other answer leaves the form filled in. The
 * file form is registered in onCreate and unregistered in onDestroy, and activity and permission
 * results are passed to it.
 */
package com.ant.jashpackaging.activity.Notice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.VehicleDocumentForm;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.NoticeListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gives a notice to a driver, employee, contractor or conductor ("GivenToTypeId", "GivenToId",
 * "UnitId", shown by "Name"), or edits one when "mIsEdit" is "1" ("DataDetail" holds the row;
 * its attachments are kept). Browsed files are uploaded first and sent with the notice. After a
 * save the notice list is told to reload and the screen closes.
 */
public class AddNewNoticeActivity extends BaseActivity {

    private EditText mEdtNoticeName, mEdtRemarks;
    /**
     * mRowId "0" marks a new notice; edit mode replaces it with the detail's NoticeDetailId so the
     * server updates that row. mAttachments holds the stored document string so an edit keeps its
     * old files.
     */
    private String mIsEdit = "", mGivenToTypeId = "", mGivenToId = "", mUnitId = "", mRowId = "0", mAttachments = "";
    private VehicleDocumentForm mFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_notice);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mEdtNoticeName = findViewById(R.id.edtNoticeName);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        // The form gets both the image grid and the PDF list for showing picked files; register
        // here is paired with unregister in onDestroy.
        mFiles = new VehicleDocumentForm(this, (GridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList)).offerCamera();
        mFiles.register();
        findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiles.select();
            }
        });
        // Stays "" when no extras arrive, so the header line below is left blank.
        String name = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            mIsEdit = extras.getString("mIsEdit", "");
            name = extras.getString("Name", "");
            mGivenToTypeId = extras.getString("GivenToTypeId", "");
            mGivenToId = extras.getString("GivenToId", "");
            mUnitId = extras.getString("UnitId", "");
            NoticeListModel.DataList detail = (NoticeListModel.DataList) extras.getSerializable("DataDetail");
            // The ids from the extras are only defaults; in edit mode the detail's own recipient,
            // type and unit replace them. If mIsEdit is "1" but DataDetail is absent, mRowId stays
            // "0" and the save posts a new notice.
            if (mIsEdit.equalsIgnoreCase("1") && detail != null) {
                mRowId = detail.getNoticeDetailId();
                mGivenToTypeId = detail.getGivenToType();
                mGivenToId = detail.getGivenToId();
                mUnitId = detail.getUnitId();
                // A null document string becomes "" so sendNotice and joinFiles never receive null
                // for the kept attachments.
                mAttachments = detail.getDocumentsString() != null ? detail.getDocumentsString() : "";
                mEdtNoticeName.setText(detail.getNoticeName());
                mEdtRemarks.setText(detail.getRemarks());
            }
        }
        setTitle(mIsEdit.equalsIgnoreCase("1") ? "Edit Notice" : "Add New Notice");
        TextView txtName = findViewById(R.id.txtName);
        // Html.fromHtml renders the "Notice For :" prefix in bold before the plain recipient name.
        txtName.setText(name != null && !name.isEmpty() ? Html.fromHtml("<b>Notice For : </b>" + name) : "");
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddNewNoticeActivity.this);
                saveNotice();
            }
        });
    }

    private void saveNotice() {
        // Trimmed first, so a name of only spaces counts as empty and stops with a toast before
        // any connection check or upload.
        String noticeName = mEdtNoticeName.getText().toString().trim();
        if (noticeName.isEmpty()) {
            Common.showToast(this, "Please enter notice");
            return;
        }
        // Offline, only a toast is shown; picked files are not uploaded and stay in the form for
        // another try.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else if (mFiles.isEmpty()) {
            sendNotice(noticeName, mAttachments);
        } else {
            // The notice is posted only when onUploaded fires, with the returned names merged with
            // the kept attachments by joinFiles.
            mFiles.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    sendNotice(noticeName, VehicleDocumentForm.joinFiles(fileNames, mAttachments));
                }
            });
        }
    }

    private void sendNotice(String noticeName, String attachments) {
        // A non-cancelable dialog stays up until the request answers, which keeps a second tap
        // from posting the notice twice.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.show();
        // Remarks are read at send time, so text typed during an upload is included. Argument
        // order: user, given-to type, given-to id, name, remarks, attachments, unit, row id.
        callRetrofitServices().AddNewNotice(getUserId_2(), mGivenToTypeId, mGivenToId, noticeName, mEdtRemarks.getText().toString().trim(),
                attachments, mUnitId, mRowId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                // Dismissed first on both the success and failure paths so the dialog never
                // outlives the request.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CommonStringModel model = response.body();
                // A server message is shown whatever the flag, so rejections reach the user as
                // well.
                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(AddNewNoticeActivity.this, model.getMessage());
                }
                // A null body, such as on an HTTP error, skips both the toast and the close and
                // leaves the form as it is.
                if (model != null && "1".equalsIgnoreCase(model.getResultflag())) {
                    Intent intent = new Intent(getString(R.string.broadcast_Notice_Add_Update));
                    // setPackage limits delivery to this app's own receivers.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                    onBackClickAnimation();
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A transport failure opens the service-not-working screen; this form is not
                // finished.
                webServicesNotWorkingActivity(AddNewNoticeActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the file form receives picker and camera results.
        mFiles.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the form does not need the
        // permission names.
        mFiles.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with mFiles.register() in onCreate.
        mFiles.unregister();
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
        // finish and the back animation follow super so the exit transition always plays.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

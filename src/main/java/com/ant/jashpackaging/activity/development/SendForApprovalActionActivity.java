/*
 * Composes the approval mail for one product development, or a reminder of it.
 * getSendForApprovalList prefills the recipients, title, description and attached file names from
 * the back end and lists the documents sent before. send checks the recipients and title, then
 * posts the mail with those file names. mIsReminder, read once from the extras, changes the screen
 * title, the button text and the prefilled mail title.
 */
package com.ant.jashpackaging.activity.development;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.SendForApprovalListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the development in the "ProductId" extra (its development id) for approval by e-mail, or
 * with "IsForReminder" "1" sends a reminder of it. The recipients, title and description of the
 * last mail and the documents already sent come from the back end. A successful send broadcasts
 * broadcast_approved_reject_Update and closes the screen.
 */
public class SendForApprovalActionActivity extends BaseActivity {
    /**
     * mFiles holds the file names from the back end and is sent back unchanged; it stays "" when
     * none are given.
     */
    private String mProductDevId = "", mFiles = "";
    private boolean mIsReminder = false;
    private EditText mEdtSendTo, mEdtCc, mEdtBcc, mEdtTitle, mEdtDescription;
    private TextView mTxtFiles, mTxtHistory;
    private ProgressBar mProgressbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_for_approval_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The "ProductId" extra is read as the development id and sent with both calls.
            mProductDevId = getIntent().getExtras().getString("ProductId", "");
            mIsReminder = getIntent().getExtras().getString("IsForReminder", "").equalsIgnoreCase("1");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mIsReminder ? "Send Reminder" : "Send For Approval");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mEdtSendTo = findViewById(R.id.edtSendTo);
        mEdtCc = findViewById(R.id.edtCc);
        mEdtBcc = findViewById(R.id.edtBcc);
        mEdtTitle = findViewById(R.id.edtTitle);
        mEdtDescription = findViewById(R.id.edtDescription);
        mTxtFiles = findViewById(R.id.txtFiles);
        mTxtHistory = findViewById(R.id.txtHistory);
        TextView btnSend = findViewById(R.id.btnSend);
        btnSend.setText(mIsReminder ? "Send Reminder" : "Send For Approval");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(SendForApprovalActionActivity.this);
                send();
            }
        });
        getSendForApprovalList();
    }

    private void getSendForApprovalList() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().GetSendForApprovalList(mProductDevId).enqueue(new Callback<SendForApprovalListModel>() {
            @Override
            public void onResponse(Call<SendForApprovalListModel> call, Response<SendForApprovalListModel> response) {
                mProgressbar.setVisibility(View.GONE);
                SendForApprovalListModel model = response.body();
                // Nothing is prefilled when the body is missing, the response is not "1" or there
                // is no data; the fields stay empty for typing.
                if (model == null || !"1".equalsIgnoreCase(model.getResponse()) || model.getData() == null) {
                    return;
                }
                SendForApprovalListModel.Data data = model.getData();
                mEdtSendTo.setText(data.getSendTo());
                // Only To and CC come from the back end; Bcc starts empty.
                mEdtCc.setText(data.getSendCC());
                // A reminder prefixes the loaded title, so "Approval" becomes "Reminder :
                // Approval". A null or empty title is left as it is.
                mEdtTitle.setText(mIsReminder && data.getTitle() != null && !data.getTitle().isEmpty()
                        ? "Reminder : " + data.getTitle() : data.getTitle());
                mEdtDescription.setText(data.getDescription());
                mFiles = data.getFiles() == null ? "" : data.getFiles();
                mTxtFiles.setText(Html.fromHtml("<b>Attached : </b>" + (mFiles.isEmpty() ? "-" : mFiles)));
                StringBuilder history = new StringBuilder();
                if (data.getDocFileList() != null) {
                    for (SendForApprovalListModel.DocFileList doc : data.getDocFileList()) {
                        // One line per document sent, as "sent date : file". The final newline is
                        // removed by the trim below.
                        history.append(doc.getSentDate()).append(" : ").append(doc.getDocFile()).append("\n");
                    }
                }
                // "-" is shown when no documents are listed.
                mTxtHistory.setText(history.length() > 0 ? history.toString().trim() : "-");
            }

            @Override
            public void onFailure(Call<SendForApprovalListModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(SendForApprovalActionActivity.this);
            }
        });
    }

    private void send() {
        String sendTo = mEdtSendTo.getText().toString().trim();
        if (sendTo.isEmpty()) {
            Common.showToast(this, "Please enter e-mail to send to");
            return;
        }
        for (String email : sendTo.split(",")) {
            if (!isValidEmail(email.trim())) {
                Common.showToast(this, "Please enter valid e-mail");
                return;
            }
        }
        // The title is the only other required field; the description may be blank.
        if (mEdtTitle.getText().toString().trim().isEmpty()) {
            Common.showToast(this, "Please enter title");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            callRetrofitServices().GetSendForApproval(getUserId_2(), mProductDevId, sendTo, mEdtCc.getText().toString().trim(),
                    mEdtBcc.getText().toString().trim(), mEdtTitle.getText().toString().trim(),
                    mEdtDescription.getText().toString().trim(), mFiles).enqueue(new Callback<CommonStringModel>() {
                @Override
                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                    mProgressbar.setVisibility(View.GONE);
                    CommonStringModel model = response.body();
                    if (model != null) {
                        if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                            Common.showToast(SendForApprovalActionActivity.this, model.getMessage());
                        }
                        if ("1".equalsIgnoreCase(model.getResultflag())) {
                            // On a "1" flag the screen closes and broadcast_approved_reject_Update
                            // tells its listeners the development changed. Any other flag keeps
                            // the form open for another try.
                            finish();
                            onBackClickAnimation();
                            ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(getResources().getString(R.string.broadcast_approved_reject_Update)));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                    mProgressbar.setVisibility(View.GONE);
                    webServicesNotWorkingActivity(SendForApprovalActionActivity.this);
                }
            });
        }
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
        finish();
        onBackClickAnimation();
    }
}

/*
 * Lets the user settle a cash advance: it shows who received it, the advance and the expense type,
 * then collects the amount spent, remarks and optional bill attachments and posts them to the
 * settlement service. A VehicleDocumentForm handles the attachments. It is registered in onCreate,
 * unregistered in onDestroy and given every activity result. save validates the form, uploads any
 * attachments first and passes the returned file names to getSaveSettlement. A successful
 * settlement broadcasts the request id and closes the screen.
 */
package com.ant.jashpackaging.activity.payExpense;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.VehicleDocumentForm;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PayExpenseListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settles the cash advance in the "PayExpDetails" extra: the amount actually spent, remarks and
 * the bills as attachments. A successful settlement broadcasts broadcast_Pay_Expense_Add_Update
 * with the request's id as "PositionId".
 */
public class CashAdvanceSettlementActivity extends BaseActivity {
    /**
     * Request being settled, read once from the "PayExpDetails" extra. It stays null when the
     * extra is missing, and save then refuses to send anything.
     */
    private PayExpenseListModel.DataList mPayExpense;
    private EditText mEdtSettleAmount, mEdtRemarks;
    private ProgressBar mProgressbar;
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_advance_settlement_layout);
        // Adds this activity to the application's shared list of open activities.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPayExpense = (PayExpenseListModel.DataList) getIntent().getSerializableExtra("PayExpDetails");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Cash Advance Settlement");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mEdtSettleAmount = findViewById(R.id.edtSettleAmount);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        // The header labels are filled only when a request arrived; otherwise they keep their
        // layout text.
        if (mPayExpense != null) {
            ((TextView) findViewById(R.id.txtName)).setText(Html.fromHtml("<b>Name : </b>" + mPayExpense.getDriverEmpName()));
            ((TextView) findViewById(R.id.txtAmount)).setText(Html.fromHtml("<b>Advance : </b>" + mPayExpense.getAmount()));
            ((TextView) findViewById(R.id.txtExpenseFor)).setText(Html.fromHtml("<b>Expense For : </b>" + mPayExpense.getExpensetypename()));
        }
        ((ExpandableHeightGridView) findViewById(R.id.gv)).setExpanded(true);
        // The grid shows picked images and the RecyclerView shows picked PDFs. The register call
        // here is paired with unregister in onDestroy.
        mAttachments = new VehicleDocumentForm(this, (ExpandableHeightGridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList));
        mAttachments.register();
        findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachments.select();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(CashAdvanceSettlementActivity.this);
                save();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows: missing
     * request, empty amount, empty remarks, then no connection. With no attachments the settlement
     * is sent with an empty file string. Otherwise the upload runs first and its listener passes
     * the uploaded names on, so the save only follows a reported upload.
     */
    private void save() {
        String amount = mEdtSettleAmount.getText().toString().trim();
        if (mPayExpense == null) {
            Common.showToast(this, "No payment to settle");
        } else if (amount.isEmpty()) {
            Common.showToast(this, "Please enter amount spent");
        } else if (mEdtRemarks.getText().toString().trim().isEmpty()) {
            Common.showToast(this, "Please enter remarks");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSaveSettlement("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveSettlement(fileNames);
                }
            });
        }
    }

    /**
     * Sends user, remarks, amount, file names and request id, reading the text fields again at
     * send time. mPayExpense is non-null here because save checks it first. The server message is
     * shown whatever the flag is. Only result flag "1" broadcasts and closes, so a rejected
     * settlement leaves the form filled for another try. An empty body only hides the progress
     * bar.
     */
    private void getSaveSettlement(String files) {
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getPaymentSettlement(getUserId_2(), mEdtRemarks.getText().toString().trim(),
                mEdtSettleAmount.getText().toString().trim(), files, mPayExpense.getPayExpenseId()).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                if (model != null) {
                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(CashAdvanceSettlementActivity.this, model.getMessage());
                    }
                    if ("1".equalsIgnoreCase(model.getResultflag())) {
                        Intent update = new Intent(getString(R.string.broadcast_Pay_Expense_Add_Update));
                        // The broadcast carries the settled request's id so receivers can tell
                        // which row changed.
                        update.putExtra("PositionId", mPayExpense.getPayExpenseId());
                        sendBroadcast(update);
                        finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                // A transport failure opens the shared web-services error screen rather than a
                // toast.
                webServicesNotWorkingActivity(CashAdvanceSettlementActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, because this activity keeps no request codes of its own and
        // the attachment picker's results are handled inside VehicleDocumentForm.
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

    /**
     * Hides the keyboard and plays the closing animation. The Up button in onOptionsItemSelected
     * also comes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

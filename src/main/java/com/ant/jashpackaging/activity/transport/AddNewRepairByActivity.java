/*
 * Builds the repairer form, checks the name, contact number and email on Save, and posts the entry
 * through GetSaveRepairedBy. isEdit gates both the prefill in init and the row id sent to the
 * server. The add and edit paths therefore differ only in the title, the starting field values and
 * that id.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a vehicle repairer, or edits one when started with "mIsEdit" "1" and its "DataDetail" row.
 * A save tells the repair-by list to reload through the local broadcast.
 */
public class AddNewRepairByActivity extends BaseActivity {

    private EditText mEdtName, mEdtContactNo, mEdtEmail, mEdtAddress;
    private ProgressBar mProgressbar;
    /**
     * The row passed in with the intent. It is used only when isEdit holds.
     */
    private CommonSpinnerListModel.DataList mRepairByDetail;
    private String mIsEdit = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_repair_by_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mRepairByDetail = (CommonSpinnerListModel.DataList) getIntent().getSerializableExtra("DataDetail");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isEdit() ? "Edit Repair By" : "Add New Repair By");
        }
        mEdtName = findViewById(R.id.edtName);
        mEdtContactNo = findViewById(R.id.edtContactNo);
        mEdtEmail = findViewById(R.id.edtEmail);
        mEdtAddress = findViewById(R.id.edtAddress);
        mProgressbar = findViewById(R.id.Progressbar);
        TextView btnSave = findViewById(R.id.btnSave);

        if (isEdit()) {
            mEdtName.setText(mRepairByDetail.getName());
            mEdtContactNo.setText(mRepairByDetail.getContactNumber());
            mEdtEmail.setText(mRepairByDetail.getEmailId());
            mEdtAddress.setText(mRepairByDetail.getAddress());
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEdtName.getText().toString().trim();
                String number = mEdtContactNo.getText().toString().trim();
                String email = mEdtEmail.getText().toString().trim();
                // Name is required. The contact number needs at least 10 characters after
                // trimming, so "98765" fails while any 10 characters pass. Email may be blank, but
                // if given it must pass isValidEmail. Address is never checked.
                if (name.isEmpty()) {
                    mEdtName.setError("Enter Name");
                } else if (number.length() < 10) {
                    mEdtContactNo.setError("Enter valid Contact No");
                } else if (!email.isEmpty() && !isValidEmail(email)) {
                    mEdtEmail.setError("Enter valid Email");
                } else {
                    getSaveRepairBy(name, number, email, mEdtAddress.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Requiring both the "1" flag and a non-null row means a missing row falls back to adding
     * instead of failing during prefill.
     */
    private boolean isEdit() {
        return mIsEdit.equalsIgnoreCase("1") && mRepairByDetail != null;
    }

    private void getSaveRepairBy(String name, String number, String email, String address) {
        // The connection is checked only after field validation, so field errors still show while
        // offline.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        // "0" makes the server add a row; the edit row's id updates that row.
        String rowId = isEdit() ? mRepairByDetail.getId() : "0";
        callRetrofitServices().GetSaveRepairedBy(getUserId_2(), name, number, address, email, rowId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                // The toast appears only for a non-empty message, so a body without one shows
                // nothing.
                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(AddNewRepairByActivity.this, model.getMessage());
                }
                // Flag "1" means saved: the local broadcast goes out before finish so the
                // repair-by list reloads. Otherwise the form stays open.
                if (model != null && "1".equalsIgnoreCase(model.getResultflag())) {
                    ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(getString(R.string.broadcast_Add_Update_Vehicle_Repair_By)));
                    finish();
                    onBackClickAnimation();
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                // A network failure opens the shared web-services error screen.
                webServicesNotWorkingActivity(AddNewRepairByActivity.this);
            }
        });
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
        finish();
        onBackClickAnimation();
    }
}

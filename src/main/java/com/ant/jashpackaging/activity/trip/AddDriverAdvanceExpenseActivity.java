/*
 * Driver advance form on the shared add_trip_money_layout. It uses the static helpers of
 * AddExpenseActivity for the trip header, date pickers, spinner filling, selected-id lookup and
 * after-save handling, so it behaves like the expense form. onCreate reads the extras, then init
 * binds the views and prefills from the trip row, then getPaymentMode loads the modes and
 * preselects the trip's current advance mode. Save checks the date, amount and mode in that order
 * before posting the advance. onSaved closes the form only when the back end's result flag is "1".
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PaymentModeModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gives the trip's driver an advance ("TripDataList", "TripId", "HTitle"); an advance already given
 * is shown for correction. The trip list shows the amount once the back end has it.
 */
public class AddDriverAdvanceExpenseActivity extends BaseActivity {

    /**
     * Prefix for log lines written from the catch in init.
     */
    static final String tag = "AddDriverAdvanceExpenseActivity";
    private ProgressBar mProgressbar;
    private Spinner mSpnPaymentMode;
    private EditText mEdtAmount, mEdtTransactionId, mEdtChequeNumber;
    private TextView mTxtAdvanceDate, mTxtChequeDate, mBtnSave;
    /**
     * Parallel lists: the name at index i is what the spinner shows, and the id at the same index
     * is what gets sent. Index 0 holds "Select Mode" with id "0".
     */
    private List<String> mModeNameArray = new ArrayList<>(), mModeIdArray = new ArrayList<>();
    private ArrayAdapter<String> mModeAdapter;
    /**
     * mTripId starts from the "TripId" extra but is replaced by the trip row's id when
     * "TripDataList" is present.
     */
    private String mTripId = "", mTitle = "";
    private TripListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_trip_money_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTripId = getIntent().getExtras().getString("TripId", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            // This is null when the caller sends no trip row; then neither the header nor the
            // fields are prefilled.
            mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("TripDataList");
        }
        // init must come before getPaymentMode, which uses mProgressbar, the spinner and its
        // adapter that init creates.
        init();
        getPaymentMode();
    }

    private void init() {
        // Any exception while binding views is only logged, so the screen can open partly set up.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Driver Advance");
            }
            // With no trip row the header keeps whatever the layout defines.
            AddExpenseActivity.showTripHeader(this, mDataDetail);
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtAdvanceDate = findViewById(R.id.txtIncomeDate);
            mTxtChequeDate = findViewById(R.id.txtChequeDate);
            mEdtAmount = findViewById(R.id.edtAmount);
            mEdtTransactionId = findViewById(R.id.edtTransactionId);
            mEdtChequeNumber = findViewById(R.id.edtChequeNumber);
            mBtnSave = findViewById(R.id.btnAddNew);
            // The advance request has no time or remarks parameters, so those rows are hidden.
            findViewById(R.id.llTime).setVisibility(View.GONE);
            findViewById(R.id.llRemarks).setVisibility(View.GONE);

            mSpnPaymentMode = findViewById(R.id.spnIncomeMode);
            mModeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mModeNameArray);
            mSpnPaymentMode.setAdapter(mModeAdapter);

            // Today's date is set first, so the prefill below replaces it only where the trip row
            // has a value.
            AddExpenseActivity.initDateTime(this, mTxtAdvanceDate, (TextView) findViewById(R.id.txtTime), mTxtChequeDate);
            if (mDataDetail != null) {
                // The trip row's id takes precedence over the "TripId" extra.
                mTripId = mDataDetail.getTripId();
                // setText skips null or empty values, so an advance with no date keeps today's
                // date.
                AddExpenseActivity.setText(mTxtAdvanceDate, mDataDetail.getDriver_advance_date());
                AddExpenseActivity.setText(mTxtChequeDate, mDataDetail.getDriver_advance_chequedate());
                mEdtAmount.setText(mDataDetail.getDriver_advance_amount());
                mEdtTransactionId.setText(mDataDetail.getDriver_advance_trnid());
                mEdtChequeNumber.setText(mDataDetail.getDriver_advance_chequnumber());
            }

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(AddDriverAdvanceExpenseActivity.this);
                    if (isOnline()) {
                        getSaveAdvance();
                    } else {
                        Common.showToast(AddDriverAdvanceExpenseActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    private void getPaymentMode() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        // Progress stays visible until the mode list arrives or fails.
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getAdvancePaymentMode(getUserId_2()).enqueue(new Callback<PaymentModeModel>() {
            @Override
            public void onResponse(Call<PaymentModeModel> call, Response<PaymentModeModel> response) {
                List<String[]> rows = new ArrayList<>();
                PaymentModeModel model = response.body();
                // Rows are read only when the response is "1" and the list exists. Otherwise
                // fillSpinner still runs with no rows and leaves only "Select Mode".
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (PaymentModeModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getPaymentModeID(), row.getPaymentModeName()});
                    }
                }
                // The trip's saved advance mode id is matched against each row's id or name to
                // choose the initial selection.
                AddExpenseActivity.fillSpinner(mSpnPaymentMode, mModeAdapter, mModeNameArray, mModeIdArray, rows, "Select Mode",
                        mDataDetail != null ? mDataDetail.getDriver_advance_PModeId() : "");
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentModeModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                // A failed request opens the web-services-not-working screen and leaves the form
                // empty of modes.
                webServicesNotWorkingActivity(AddDriverAdvanceExpenseActivity.this);
            }
        });
    }

    private void getSaveAdvance() {
        // The checks run in order and only the first failure is reported. For example, an empty
        // amount with no mode selected shows only "Please enter amount".
        String date = mTxtAdvanceDate.getText().toString().trim();
        String modeId = AddExpenseActivity.selectedId(mSpnPaymentMode, mModeIdArray);
        String amount = mEdtAmount.getText().toString().trim();
        String chequeDate = mTxtChequeDate.getText().toString().trim();
        // The "Select Date" placeholder counts as no date.
        if (date.isEmpty() || date.equalsIgnoreCase("Select Date")) {
            Common.showToast(this, "Please select Advance Date");
        } else if (amount.isEmpty()) {
            Common.showToast(this, "Please enter amount");
        } else if (modeId.equals("0")) {
            Common.showToast(this, "Please select Payment Mode");
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            // An unpicked cheque date is sent as an empty string. The transaction id and cheque
            // number are sent as typed, and may be empty.
            callRetrofitServices().GetAddDriverAdvance(getUserId_2(), mTripId, amount, modeId, mEdtTransactionId.getText().toString().trim(),
                    mEdtChequeNumber.getText().toString().trim(), chequeDate.equalsIgnoreCase("Select Date") ? "" : chequeDate, date).enqueue(new Callback<CommonStringModel>() {
                @Override
                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                    mProgressbar.setVisibility(View.GONE);
                    // The advance shows in the trip list, so that list's update broadcast is what
                    // gets passed.
                    AddExpenseActivity.onSaved(AddDriverAdvanceExpenseActivity.this, response.body(), R.string.broadcast_Trip_list_Update);
                }

                @Override
                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                    mProgressbar.setVisibility(View.GONE);
                    webServicesNotWorkingActivity(AddDriverAdvanceExpenseActivity.this);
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
        // Also hides the keyboard so it does not stay over the screen being returned to.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

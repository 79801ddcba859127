/*
 * Collects one trip income in a form and sends it to the save-income service. onCreate reads the
 * intent extras. init binds the views and, if an existing income row was passed in, copies its
 * values into the form and relabels the button. The income types and payment modes are then
 * fetched asynchronously into two spinners, each backed by parallel name and id lists. Saving
 * checks the date, both spinner choices and the amount, then posts every field with mIncomeId,
 * which stays "0" for a new income and holds the row's id when editing.
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.IncomeTypeModel;
import com.ant.jashpackaging.model.PaymentModeModel;
import com.ant.jashpackaging.model.TripIncomeListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an income to a trip ("TripId", "IsAuto", "TripDataList"), or edits one ("mIsEdit" "1" with
 * the row as "DataList"). A saved income is announced with broadcast_Trip_incomelist_Update.
 */
public class AddIncomeActivity extends BaseActivity {

    /**
     * Prefix for the log messages written when init fails.
     */
    static final String tag = "AddIncomeActivity";
    private ProgressBar mProgressbar;
    private Spinner mSpnIncomeType, mSpnIncomeMode;
    private EditText mEdtAmount, mEdtTransactionId, mEdtChequeNumber, mEdtRemarks, mEdtPartyName, mEdtPaymentRemarks;
    private TextView mTxtIncomeDate, mTxtTime, mTxtChequeDate, mBtnSave;
    private CheckBox mChkPaymentSettlement;
    /**
     * Name and id lists are parallel: the adapters show the name lists, and the id at the same
     * position is the value sent to the server.
     */
    private List<String> mIncomeTypeNameArray = new ArrayList<>(), mIncomeTypeIdArray = new ArrayList<>();
    private List<String> mIncomeModeNameArray = new ArrayList<>(), mIncomeModeIdArray = new ArrayList<>();
    private ArrayAdapter<String> mIncomeTypeAdapter, mIncomeModeAdapter;
    /**
     * mIncomeId starts as "0", which the save call receives for a new income; only an edit row
     * replaces it.
     */
    private String mTripId = "", mIsAuto = "", mTitle = "", mIncomeId = "0";
    private TripListModel.DataList mDataDetail;
    private TripIncomeListModel.TripIncomeList mIncome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_trip_money_layout);
        // Registers this screen in the app-wide activity list.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsAuto = getIntent().getExtras().getString("IsAuto", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            // Either serializable extra may be absent; a null mIncome means add mode, and every
            // later edit branch tests it.
            mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("TripDataList");
            mIncome = (TripIncomeListModel.TripIncomeList) getIntent().getSerializableExtra("DataList");
        }
        // init must run before the two fetches, because their callbacks use the spinners, adapters
        // and progress bar that init assigns.
        init();
        getIncomeType();
        getPaymentMode();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Falls back to a fixed title when HTitle is missing or empty.
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Add Trip Income");
            }
            AddExpenseActivity.showTripHeader(this, mDataDetail);
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtIncomeDate = findViewById(R.id.txtIncomeDate);
            mTxtTime = findViewById(R.id.txtTime);
            mTxtChequeDate = findViewById(R.id.txtChequeDate);
            mEdtAmount = findViewById(R.id.edtAmount);
            mEdtTransactionId = findViewById(R.id.edtTransactionId);
            mEdtChequeNumber = findViewById(R.id.edtChequeNumber);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mEdtPartyName = findViewById(R.id.edtPartyName);
            mEdtPaymentRemarks = findViewById(R.id.edtPaymentRemarks);
            mChkPaymentSettlement = findViewById(R.id.chkPaymentSettlement);
            mBtnSave = findViewById(R.id.btnAddNew);
            // The expense layout is reused: its type row and the income-only section are made
            // visible, and the type label is changed to read as income.
            findViewById(R.id.llExpenseType).setVisibility(View.VISIBLE);
            findViewById(R.id.llIncomeOnly).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtExpenseTypeTitle)).setText("Income Type");

            mSpnIncomeType = findViewById(R.id.spnExpenseType);
            mIncomeTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mIncomeTypeNameArray);
            mSpnIncomeType.setAdapter(mIncomeTypeAdapter);
            mSpnIncomeMode = findViewById(R.id.spnIncomeMode);
            mIncomeModeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mIncomeModeNameArray);
            mSpnIncomeMode.setAdapter(mIncomeModeAdapter);

            // Date and time defaults are set first, so the edit branch below can overwrite them
            // with the stored values.
            AddExpenseActivity.initDateTime(this, mTxtIncomeDate, mTxtTime, mTxtChequeDate);
            if (mIncome != null) {
                mIncomeId = mIncome.getTripIncomeID();
                // In edit mode the row's own trip id replaces any "TripId" extra.
                mTripId = mIncome.getTripID();
                AddExpenseActivity.setText(mTxtIncomeDate, mIncome.getTripIncomeDate());
                AddExpenseActivity.setText(mTxtTime, mIncome.getTripIncomeTime());
                AddExpenseActivity.setText(mTxtChequeDate, mIncome.getChequeDate());
                mEdtAmount.setText(mIncome.getAmount());
                mEdtTransactionId.setText(mIncome.getTransactionId());
                mEdtChequeNumber.setText(mIncome.getChequeNumber());
                mEdtRemarks.setText(mIncome.getRemarks());
                mEdtPartyName.setText(mIncome.getPartyName());
                mEdtPaymentRemarks.setText(mIncome.getPaymentModeRemarks());
                // The stored settlement flag is text; only "1", in any case, checks the box.
                mChkPaymentSettlement.setChecked("1".equalsIgnoreCase(mIncome.getIsPaymentSettlementdDone()));
                mBtnSave.setText("Update");
            }

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(AddIncomeActivity.this);
                    // Connectivity is checked at click time; when offline the form is left as it
                    // is and only a toast is shown.
                    if (isOnline()) {
                        getSaveIncome();
                    } else {
                        Common.showToast(AddIncomeActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is only logged, so the screen can stay open with part of
            // its views unbound.
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    private void getIncomeType() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        // The "IsAuto" extra is sent together with the user id.
        callRetrofitServices().getIncomeType(getUserId_2(), mIsAuto).enqueue(new Callback<IncomeTypeModel>() {
            @Override
            public void onResponse(Call<IncomeTypeModel> call, Response<IncomeTypeModel> response) {
                List<String[]> rows = new ArrayList<>();
                IncomeTypeModel model = response.body();
                // A null body, a response flag other than "1", or missing data all leave rows
                // empty, but fillSpinner is still called with that empty list.
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (IncomeTypeModel.DataList row : model.getData().getDataList()) {
                        // Each row is packed as {id, name} for fillSpinner.
                        rows.add(new String[]{row.getId(), row.getName()});
                    }
                }
                // Along with the prompt text, the stored type id is passed when editing, and an
                // empty string when adding.
                AddExpenseActivity.fillSpinner(mSpnIncomeType, mIncomeTypeAdapter, mIncomeTypeNameArray, mIncomeTypeIdArray, rows,
                        "Select Income Type", mIncome != null ? mIncome.getTripIncomeTypeID() : "");
            }

            @Override
            public void onFailure(Call<IncomeTypeModel> call, Throwable t) {
                webServicesNotWorkingActivity(AddIncomeActivity.this);
            }
        });
    }

    private void getPaymentMode() {
        if (!isOnline()) {
            // No toast here, because getIncomeType runs just before this in onCreate and already
            // shows the connection message when offline.
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getPaymentMode(getUserId_2()).enqueue(new Callback<PaymentModeModel>() {
            @Override
            public void onResponse(Call<PaymentModeModel> call, Response<PaymentModeModel> response) {
                List<String[]> rows = new ArrayList<>();
                PaymentModeModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (PaymentModeModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getPaymentModeID(), row.getPaymentModeName()});
                    }
                }
                AddExpenseActivity.fillSpinner(mSpnIncomeMode, mIncomeModeAdapter, mIncomeModeNameArray, mIncomeModeIdArray, rows,
                        "Select Mode", mIncome != null ? mIncome.getPaymentModeID() : "");
                // The progress bar is hidden only after the spinner has been refilled.
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentModeModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
            }
        });
    }

    private void getSaveIncome() {
        String date = mTxtIncomeDate.getText().toString().trim();
        // selectedId's result is compared with "0" below, and "0" is treated as no choice made.
        String typeId = AddExpenseActivity.selectedId(mSpnIncomeType, mIncomeTypeIdArray);
        String modeId = AddExpenseActivity.selectedId(mSpnIncomeMode, mIncomeModeIdArray);
        String amount = mEdtAmount.getText().toString().trim();
        String chequeDate = mTxtChequeDate.getText().toString().trim();
        // The placeholder text "Select Date" counts as no date.
        if (date.isEmpty() || date.equalsIgnoreCase("Select Date")) {
            Common.showToast(this, "Please select Income Date");
        } else if (typeId.equals("0")) {
            Common.showToast(this, "Please select Income Type");
        } else if (modeId.equals("0")) {
            Common.showToast(this, "Please select Payment Mode");
        } else if (amount.isEmpty()) {
            Common.showToast(this, "Please enter amount");
        } else {
            // Checks run in a fixed order (date, type, mode, amount), and only the first failure
            // is reported.
            mProgressbar.setVisibility(View.VISIBLE);
            // The auto-income flag and the party id come from the edited row, with "0" used in add
            // mode. A cheque date still reading "Select Date" is sent as "", and the settlement
            // box is sent as "1" or "0". For example, a new income with an untouched cheque date
            // sends "" for the cheque date and "0" for the auto flag, the income id and the party
            // id.
            callRetrofitServices().getSaveIncome(getUserId_2(), mTripId, date, mTxtTime.getText().toString().trim(), typeId,
                    mIncome != null ? mIncome.getIsAutoIncome() : "0", modeId, mEdtTransactionId.getText().toString().trim(),
                    mEdtChequeNumber.getText().toString().trim(), chequeDate.equalsIgnoreCase("Select Date") ? "" : chequeDate, amount,
                    mEdtRemarks.getText().toString().trim(), mIncomeId, mEdtPaymentRemarks.getText().toString().trim(),
                    mIncome != null && mIncome.getPartynameid() != null ? mIncome.getPartynameid() : "0", mEdtPartyName.getText().toString().trim(),
                    mChkPaymentSettlement.isChecked() ? "1" : "0").enqueue(new Callback<CommonStringModel>() {
                @Override
                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                    mProgressbar.setVisibility(View.GONE);
                    // onSaved gets the raw body, which may be null, and the broadcast string id
                    // that announces the saved income.
                    AddExpenseActivity.onSaved(AddIncomeActivity.this, response.body(), R.string.broadcast_Trip_incomelist_Update);
                }

                @Override
                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                    mProgressbar.setVisibility(View.GONE);
                    webServicesNotWorkingActivity(AddIncomeActivity.this);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow is routed through onBackPressed, so it also hides the keyboard and plays
        // the back animation.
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

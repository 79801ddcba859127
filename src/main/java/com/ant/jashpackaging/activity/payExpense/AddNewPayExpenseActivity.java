/*
 * Handles the form for a payment request. Its three spinners are each fed by a parallel id/name
 * list pair loaded from the server, and the chosen ids are kept in string fields. In edit mode
 * those fields are seeded from the row before any list arrives, so each spinner can preselect
 * them. The "given to" list loads first and then triggers the expense-type list for the selected
 * id, while payment modes load separately. save validates the form, uploads any attachments
 * through VehicleDocumentForm first, and then calls either the cash or the non-cash endpoint. The
 * attachment helper needs register in init, the forwarded activity results, and unregister in
 * onDestroy.
 */
package com.ant.jashpackaging.activity.payExpense;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.VehicleDocumentForm;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeTypeListModel;
import com.ant.jashpackaging.model.PayExpenseListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a payment request ("mIsEdit" "0") or edits the pending one in the "PayExpDetails" extra
 * ("mIsEdit" "1"): who is paid, the expense type, the payment mode with its UPI or bank details,
 * the amount, remarks and attachments. Payment mode "3" is cash and is saved without bank details.
 * A successful save broadcasts broadcast_Pay_Expense_Add_Update with the request's id as
 * "PositionId", so the request lists reload and scroll to it.
 */
public class AddNewPayExpenseActivity extends BaseActivity {
    /**
     * These are compared against the ids the server returns. Any other mode id shows neither the
     * UPI nor the bank fields and is saved through the non-cash call with empty bank details.
     */
    private static final String MODE_UPI = "1", MODE_BANK = "2", MODE_CASH = "3";

    private Spinner mSpnGivenTo, mSpnExpenseType, mSpnPaymentMode;
    private EditText mEdtName, mEdtMobile, mEdtUpiId, mEdtBankName, mEdtAccountNo, mEdtIfscCode, mEdtAmount, mEdtRemarks;
    private View mLlUpi, mLlBank;
    private ProgressBar mProgressbar;
    private VehicleDocumentForm mAttachments;
    private PayExpenseListModel.DataList mPayExpense;
    private boolean mIsEdit = false;
    /**
     * Within each pair, position i in the ids matches position i in the names and in the spinner.
     */
    private final List<String> mGivenToIds = new ArrayList<>(), mGivenToNames = new ArrayList<>();
    private final List<String> mExpenseTypeIds = new ArrayList<>(), mExpenseTypeNames = new ArrayList<>();
    private final List<String> mPaymentModeIds = new ArrayList<>(), mPaymentModeNames = new ArrayList<>();
    /**
     * These stay empty until an edit seeds them, a load picks a default, or the user makes a
     * selection, and save refuses empty ones.
     */
    private String mGivenToId = "", mExpenseTypeId = "", mPaymentModeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_pay_expense_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing value, or anything other than "1" (any case), means add mode.
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "0").equalsIgnoreCase("1");
            mPayExpense = (PayExpenseListModel.DataList) getIntent().getSerializableExtra("PayExpDetails");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mIsEdit ? "Update Payment" : "Add New Payment");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mSpnGivenTo = findViewById(R.id.spnGivenTo);
        mSpnExpenseType = findViewById(R.id.spnExpenseType);
        mSpnPaymentMode = findViewById(R.id.spnPaymentMode);
        mEdtName = findViewById(R.id.edtName);
        mEdtMobile = findViewById(R.id.edtMobile);
        mEdtUpiId = findViewById(R.id.edtUpiId);
        mEdtBankName = findViewById(R.id.edtBankName);
        mEdtAccountNo = findViewById(R.id.edtAccountNo);
        mEdtIfscCode = findViewById(R.id.edtIfscCode);
        mEdtAmount = findViewById(R.id.edtAmount);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        mLlUpi = findViewById(R.id.llUpi);
        mLlBank = findViewById(R.id.llBank);
        ((ExpandableHeightGridView) findViewById(R.id.gv)).setExpanded(true);
        mAttachments = new VehicleDocumentForm(this, (ExpandableHeightGridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList));
        mAttachments.register();

        // The ids are seeded before the spinners load, so fillSpinner can select the saved entries
        // once the lists arrive.
        if (mIsEdit && mPayExpense != null) {
            mGivenToId = value(mPayExpense.getGiven_to_type());
            mExpenseTypeId = value(mPayExpense.getExpensetype());
            mPaymentModeId = value(mPayExpense.getPaymode());
            mEdtName.setText(value(mPayExpense.getDriverEmpName()));
            mEdtMobile.setText(value(mPayExpense.getMobile()));
            mEdtUpiId.setText(value(mPayExpense.getUpiId()));
            mEdtBankName.setText(value(mPayExpense.getBank_Name()));
            mEdtAccountNo.setText(value(mPayExpense.getAccount_No()));
            mEdtIfscCode.setText(value(mPayExpense.getIFSC_Code()));
            mEdtAmount.setText(value(mPayExpense.getAmount()));
            mEdtRemarks.setText(value(mPayExpense.getRemarks()));
        }

        mSpnGivenTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = mGivenToIds.get(position);
                // Expense types are reloaded only on a real change. When fillSpinner reselects the
                // id already held, nothing is fetched a second time.
                if (!selected.equals(mGivenToId)) {
                    mGivenToId = selected;
                    getExpenseTypes();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpnExpenseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mExpenseTypeId = mExpenseTypeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpnPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPaymentModeId = mPaymentModeIds.get(position);
                // Cash, like any unhandled mode, hides both the UPI and the bank sections.
                mLlUpi.setVisibility(MODE_UPI.equals(mPaymentModeId) ? View.VISIBLE : View.GONE);
                mLlBank.setVisibility(MODE_BANK.equals(mPaymentModeId) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachments.select();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddNewPayExpenseActivity.this);
                save();
            }
        });
        getGivenToTypes();
        getPaymentModes();
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }

    /**
     * Shows the names in the spinner and selects the entry whose id is selectedId (the first one
     * when none matches).
     */
    private void fillSpinner(Spinner spinner, List<String> names, List<String> ids, String selectedId) {
        spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, names));
        // An id that is missing gives -1, which becomes 0. For example, ids ["5","7"] with
        // selectedId "9" selects "5".
        int index = Math.max(0, ids.indexOf(selectedId));
        // With an empty list no selection is made, so the spinner stays blank.
        if (!ids.isEmpty()) {
            spinner.setSelection(index);
        }
    }

    private void getGivenToTypes() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        callRetrofitServices().getTypeOfEmployeeForPayout(getUserId_2()).enqueue(new Callback<EmployeeTypeListModel>() {
            @Override
            public void onResponse(Call<EmployeeTypeListModel> call, Response<EmployeeTypeListModel> response) {
                EmployeeTypeListModel model = response.body();
                mGivenToIds.clear();
                mGivenToNames.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null) {
                    for (EmployeeTypeListModel.DataList row : model.getData().getDataList()) {
                        mGivenToIds.add(row.getId());
                        mGivenToNames.add(row.getName());
                    }
                }
                // In add mode nothing is seeded, so the first entry becomes the default.
                if (mGivenToId.isEmpty() && !mGivenToIds.isEmpty()) {
                    mGivenToId = mGivenToIds.get(0);
                }
                fillSpinner(mSpnGivenTo, mGivenToNames, mGivenToIds, mGivenToId);
                // The expense types are chained here because they need the "given to" id chosen
                // above.
                getExpenseTypes();
            }

            @Override
            public void onFailure(Call<EmployeeTypeListModel> call, Throwable t) {
                webServicesNotWorkingActivity(AddNewPayExpenseActivity.this);
            }
        });
    }

    /**
     * The expense types depend on who is paid, so they are reloaded whenever that changes.
     */
    private void getExpenseTypes() {
        // Returns without a message when offline or when no "given to" id exists yet.
        if (!isOnline() || mGivenToId.isEmpty()) {
            return;
        }
        callRetrofitServices().getPayoutExpenseType(getUserId_2(), mGivenToId).enqueue(new Callback<EmployeeTypeListModel>() {
            @Override
            public void onResponse(Call<EmployeeTypeListModel> call, Response<EmployeeTypeListModel> response) {
                EmployeeTypeListModel model = response.body();
                mExpenseTypeIds.clear();
                mExpenseTypeNames.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null) {
                    for (EmployeeTypeListModel.DataList row : model.getData().getDataList()) {
                        mExpenseTypeIds.add(row.getId());
                        mExpenseTypeNames.add(row.getName());
                    }
                }
                // The edited row's expense type is kept if the new list still offers it. Otherwise
                // the first entry is used, or "" when the list is empty.
                if (!mExpenseTypeIds.contains(mExpenseTypeId)) {
                    mExpenseTypeId = mExpenseTypeIds.isEmpty() ? "" : mExpenseTypeIds.get(0);
                }
                fillSpinner(mSpnExpenseType, mExpenseTypeNames, mExpenseTypeIds, mExpenseTypeId);
            }

            @Override
            public void onFailure(Call<EmployeeTypeListModel> call, Throwable t) {
                // A failure here is only logged, unlike the "given to" load, which opens the
                // service error screen.
                Common.writelog("AddNewPayExpenseActivity getExpenseTypes", t.getMessage());
            }
        });
    }

    private void getPaymentModes() {
        if (!isOnline()) {
            return;
        }
        callRetrofitServices().getOnlinePaymentMode(getUserId_2()).enqueue(new Callback<CommonSpinnerListModel>() {
            @Override
            public void onResponse(Call<CommonSpinnerListModel> call, Response<CommonSpinnerListModel> response) {
                CommonSpinnerListModel model = response.body();
                mPaymentModeIds.clear();
                mPaymentModeNames.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null) {
                    for (CommonSpinnerListModel.DataList row : model.getData().getDataList()) {
                        mPaymentModeIds.add(row.getId());
                        mPaymentModeNames.add(row.getName());
                    }
                }
                // No default is chosen here, so in add mode mPaymentModeId is set only through the
                // spinner's listener.
                fillSpinner(mSpnPaymentMode, mPaymentModeNames, mPaymentModeIds, mPaymentModeId);
            }

            @Override
            public void onFailure(Call<CommonSpinnerListModel> call, Throwable t) {
                Common.writelog("AddNewPayExpenseActivity getPaymentModes", t.getMessage());
            }
        });
    }

    private void save() {
        // Text that is not a number, such as "" or "abc", leaves the amount at 0. Zero or negative
        // amounts such as "-5" are refused by the amount check.
        double amount = 0;
        try {
            amount = Double.parseDouble(mEdtAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            // left at 0, refused below
        }
        // Checks run in this order and stop at the first failure. Network state is checked last,
        // just before anything is sent.
        if (mGivenToId.isEmpty()) {
            Common.showToast(this, "Please select whom to pay");
        } else if (mExpenseTypeId.isEmpty()) {
            Common.showToast(this, "Please select expense type");
        } else if (mEdtName.getText().toString().trim().isEmpty()) {
            Common.showToast(this, "Please enter name");
        } else if (mPaymentModeId.isEmpty()) {
            Common.showToast(this, "Please select payment mode");
        } else if (MODE_UPI.equals(mPaymentModeId) && mEdtUpiId.getText().toString().trim().isEmpty()) {
            Common.showToast(this, "Please enter UPI Id");
        } else if (MODE_BANK.equals(mPaymentModeId) && (mEdtBankName.getText().toString().trim().isEmpty()
                || mEdtAccountNo.getText().toString().trim().isEmpty() || mEdtIfscCode.getText().toString().trim().isEmpty())) {
            Common.showToast(this, "Please enter bank name, account number and IFSC code");
        } else if (amount <= 0) {
            Common.showToast(this, "Please enter amount");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSavePayment("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSavePayment(fileNames);
                }
            });
        }
    }

    private void getSavePayment(String newFiles) {
        String files = newFiles;
        // In add mode the row id is "0". In edit mode it is the request's own id, and the new file
        // names are joined with its existing attachments.
        String rowId = "0";
        if (mIsEdit && mPayExpense != null) {
            files = VehicleDocumentForm.joinFiles(newFiles, mPayExpense.getPayAttachements());
            rowId = mPayExpense.getPayExpenseId();
        }
        String name = mEdtName.getText().toString().trim();
        String mobile = mEdtMobile.getText().toString().trim();
        // The UPI id is sent only in UPI mode and the bank fields only in bank mode, so text left
        // in hidden fields is never submitted.
        String upi = MODE_UPI.equals(mPaymentModeId) ? mEdtUpiId.getText().toString().trim() : "";
        String amount = mEdtAmount.getText().toString().trim();
        String remarks = mEdtRemarks.getText().toString().trim();
        Call<CommonStringModel> call;
        // Cash goes to its own endpoint, which takes no bank arguments.
        if (MODE_CASH.equals(mPaymentModeId)) {
            call = callRetrofitServices().getAddPaymentDetailForCash(getUserId_2(), mobile, mGivenToId, "0", name, upi, amount,
                    rowId, mPaymentModeId, mExpenseTypeId, remarks, files, "");
        } else {
            boolean bank = MODE_BANK.equals(mPaymentModeId);
            call = callRetrofitServices().getAddPaymentDetail(getUserId_2(), mobile, bank ? mEdtBankName.getText().toString().trim() : "",
                    bank ? mEdtAccountNo.getText().toString().trim() : "", bank ? mEdtIfscCode.getText().toString().trim() : "",
                    mGivenToId, "0", name, upi, amount, rowId, mPaymentModeId, mExpenseTypeId, remarks, files, "");
        }
        mProgressbar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                if (model != null) {
                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(AddNewPayExpenseActivity.this, model.getMessage());
                    }
                    // Success is result flag "1". The broadcast goes out through the activity's
                    // own sendBroadcast, not the app's local broadcast manager, with the new or
                    // edited request's id as "PositionId".
                    if ("1".equalsIgnoreCase(model.getResultflag())) {
                        Intent update = new Intent(getString(R.string.broadcast_Pay_Expense_Add_Update));
                        update.putExtra("PositionId", model.getId());
                        sendBroadcast(update);
                        finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(AddNewPayExpenseActivity.this);
            }
        });
    }

    /**
     * Forwarded so the attachment helper receives the files the user picked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAttachments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with mAttachments.register() in init.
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
        finish();
        onBackClickAnimation();
    }
}

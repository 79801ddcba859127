/*
 * Expense form whose static helpers are shared with the driver advance form in this package.
 * onCreate reads the extras and runs init, which binds the views and prefills from the edited
 * expense. It then starts three independent lookups that fill the expense-for, expense-type and
 * payment-mode spinners; each can finish in any order and preselects the edited row's value. init,
 * getPaymentMode and getSelectedPaymentModeId are protected hooks that
 * AddDriverAdvanceExpenseSettleActivity overrides. Saving checks the fields in a fixed order and
 * posts everything with mExpenseId, which is "0" for a new expense and the row's id when editing.
 */
package com.ant.jashpackaging.activity.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ExpenseTypeModel;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ExpenseForModel;
import com.ant.jashpackaging.model.PaymentModeModel;
import com.ant.jashpackaging.model.TripExpenseListModel;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an expense to a trip ("TripId", "IsAuto", "TripDataList"), or edits one ("mIsEdit" "1" with
 * the row as "DataList"). A saved expense is announced with broadcast_Trip_expenselist_Update.
 */
public class AddExpenseActivity extends BaseActivity {

    static final String tag = "AddExpenseActivity";
    /**
     * These are protected so subclasses can hide rows and read values after super.init().
     */
    protected ProgressBar mProgressbar;
    protected Spinner mSpnExpenseFor, mSpnExpenseType, mSpnExpenseMode;
    protected EditText mEdtAmount, mEdtTransactionId, mEdtChequeNumber, mEdtFualQty, mEdtRemarks;
    protected TextView mTxtIncomeDate, mTxtTime, mTxtChequeDate, mBtnSave;
    protected View mLlPaymentMode, mLlTransactionId;
    /**
     * Each pair holds parallel name and id lists filled by fillSpinner. Index 0 is the "Select"
     * placeholder with id "0".
     */
    protected List<String> mExpForNameArray = new ArrayList<>(), mExpForIdArray = new ArrayList<>();
    protected List<String> mExpenseTypeNameArray = new ArrayList<>(), mExpenseTypeIdArray = new ArrayList<>();
    protected List<String> mExpenseModeNameArray = new ArrayList<>(), mExpenseModeIdArray = new ArrayList<>();
    protected ArrayAdapter<String> mExpForAdapter, mExpenseTypeAdapter, mExpenseModeAdapter;
    /**
     * mExpenseId stays "0" for a new expense. mDocFiles is only ever taken from the edited row and
     * is sent back unchanged on save.
     */
    protected String mTripId = "", mIsAuto = "", mIsEdit = "", mTitle = "", mExpenseId = "0", mDocFiles = "";
    /**
     * This is used only to draw the trip header.
     */
    protected TripListModel.DataList mDataDetail;
    /**
     * Edit mode is driven by this being non-null. It sets the ids, the prefill, the spinner
     * preselection, the "Update" label and the IsAutoExpense value that is sent.
     */
    protected TripExpenseListModel.TripExpenseList mExpense;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_trip_money_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsAuto = getIntent().getExtras().getString("IsAuto", "");
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("TripDataList");
            mExpense = (TripExpenseListModel.TripExpenseList) getIntent().getSerializableExtra("DataList");
        }
        // init runs first because the lookup callbacks need the spinners and adapters, and
        // getPaymentMode uses mProgressbar. A subclass's init override also runs here.
        init();
        // Only getExpenseFor shows the offline toast; the other two return silently, so the user
        // sees one message.
        getExpenseFor();
        getExpenseType();
        getPaymentMode();
    }

    protected void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Add Trip Expense");
            }
            showTripHeader(this, mDataDetail);
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtIncomeDate = findViewById(R.id.txtIncomeDate);
            mTxtTime = findViewById(R.id.txtTime);
            mTxtChequeDate = findViewById(R.id.txtChequeDate);
            mEdtAmount = findViewById(R.id.edtAmount);
            mEdtTransactionId = findViewById(R.id.edtTransactionId);
            mEdtChequeNumber = findViewById(R.id.edtChequeNumber);
            mEdtFualQty = findViewById(R.id.edtFualQty);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mLlPaymentMode = findViewById(R.id.llPaymentMode);
            mLlTransactionId = findViewById(R.id.llTransactionId);
            mBtnSave = findViewById(R.id.btnAddNew);
            // The shared layout is also used by the advance form; these expense-only rows are made
            // visible here.
            findViewById(R.id.llExpenseFor).setVisibility(View.VISIBLE);
            findViewById(R.id.llExpenseType).setVisibility(View.VISIBLE);
            findViewById(R.id.llFuel).setVisibility(View.VISIBLE);

            mSpnExpenseFor = findViewById(R.id.spnExpenseFor);
            mExpForAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mExpForNameArray);
            mSpnExpenseFor.setAdapter(mExpForAdapter);
            mSpnExpenseType = findViewById(R.id.spnExpenseType);
            mExpenseTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mExpenseTypeNameArray);
            mSpnExpenseType.setAdapter(mExpenseTypeAdapter);
            mSpnExpenseMode = findViewById(R.id.spnIncomeMode);
            mExpenseModeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mExpenseModeNameArray);
            mSpnExpenseMode.setAdapter(mExpenseModeAdapter);
            // The listener is set before any data arrives, but it fires only for positions the
            // adapter has, and those are the same indexes as mExpenseModeIdArray.
            mSpnExpenseMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Cash ("1") needs no transaction id.
                    mLlTransactionId.setVisibility(mExpenseModeIdArray.get(position).equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Defaults are filled first so the edited values below overwrite today's date and time
            // only when they are present.
            initDateTime(this, mTxtIncomeDate, mTxtTime, mTxtChequeDate);
            if (mExpense != null) {
                mExpenseId = mExpense.getExpenseID();
                mTripId = mExpense.getTripID();
                // A null DocFiles becomes "", so the save request never carries null there.
                mDocFiles = mExpense.getDocFiles() != null ? mExpense.getDocFiles() : "";
                setText(mTxtIncomeDate, mExpense.getExpenseDate());
                setText(mTxtTime, mExpense.getExpenseTime());
                setText(mTxtChequeDate, mExpense.getChequeDate());
                mEdtAmount.setText(mExpense.getAmount());
                mEdtTransactionId.setText(mExpense.getTransactionId());
                mEdtChequeNumber.setText(mExpense.getChequeNumber());
                mEdtFualQty.setText(mExpense.getFuelQuantityLitre());
                mEdtRemarks.setText(mExpense.getRemarks());
                // Only the label changes; the same save path handles both cases through
                // mExpenseId.
                mBtnSave.setText("Update");
            }

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(AddExpenseActivity.this);
                    if (isOnline()) {
                        getSaveExpense();
                    } else {
                        Common.showToast(AddExpenseActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception e) {
            // Any failure during setup is only logged, so fields bound after the failing line stay
            // null.
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    /**
     * Shows the trip's dates, KM and locations above the form, as the trip money lists do.
     */
    static void showTripHeader(Activity activity, TripListModel.DataList trip) {
        // With no trip row the header is left as the layout defines it.
        if (trip == null) {
            return;
        }
        // The KM and location rows have no visibility toggle: KM shows ":-" when blank, and the
        // locations are always set.
        activity.findViewById(R.id.llHeaderExpenseIncome).setVisibility(View.VISIBLE);
        showRow(activity, R.id.llTripStartDate, R.id.txtStartDate, trip.getTripStartDate());
        showRow(activity, R.id.llTripEndDate, R.id.txtEndDate, trip.getTripEndDate());
        showRow(activity, R.id.llNoOfDays, R.id.txtDays, trip.getActualTotalTravelKM());
        ((TextView) activity.findViewById(R.id.txtKM)).setText(trip.getTripTotalKM() != null && !trip.getTripTotalKM().isEmpty() ? ": " + trip.getTripTotalKM() : ":-");
        ((TextView) activity.findViewById(R.id.txtExpSourceLocation)).setText(Html.fromHtml("<b>Source Location : </b>" + trip.getSourceLocation()));
        ((TextView) activity.findViewById(R.id.txtExpDestinationLocation)).setText(Html.fromHtml("<b>Destination Location : </b>" + trip.getDestinationLocation()));
    }

    /**
     * For value "5" the row is shown with ": 5"; for null or "" it is hidden with ":-".
     * Concatenating the Spanned into a String keeps only its plain text.
     */
    private static void showRow(Activity activity, int rowId, int textId, String value) {
        boolean hasValue = value != null && !value.isEmpty();
        activity.findViewById(rowId).setVisibility(hasValue ? View.VISIBLE : View.GONE);
        ((TextView) activity.findViewById(textId)).setText(hasValue ? ": " + Html.fromHtml(value) : ":-");
    }

    /**
     * Keeps the current text, such as today's date, when the value is null or empty.
     */
    static void setText(TextView view, String value) {
        if (value != null && !value.isEmpty()) {
            view.setText(value);
        }
    }

    /**
     * Today's date and the current time prefill the form; a tap on a row opens its picker.
     */
    static void initDateTime(final BaseActivity activity, final TextView txtDate, final TextView txtTime, final TextView txtChequeDate) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. Day 5 of month index 2 gives "05-03-" followed
        // by the four-digit year.
        final String today = String.format("%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
        txtDate.setText(today);
        // A 24-hour clock: hour 9 and minute 7 give "09:07".
        txtTime.setText(String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
        activity.findViewById(R.id.llIncomeDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the date now shown and writes the chosen date back into
                // txtDate.
                new DatePickerFragmentForIncome().newInstance(txtDate, txtDate.getText().toString()).show(activity.getSupportFragmentManager(), "");
            }
        });
        activity.findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString()).show(activity.getSupportFragmentManager(), "");
            }
        });
        activity.findViewById(R.id.llChequeDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = txtChequeDate.getText().toString();
                // A cheque date still showing the placeholder opens the picker at today instead of
                // an unparseable string.
                new DatePickerFragmentForIncome().newInstance(txtChequeDate, date.equalsIgnoreCase("Select Date") ? today : date).show(activity.getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Fills a spinner's parallel name/id lists, "Select" first, and selects the entry whose id or
     * name matches the value being edited.
     */
    static void fillSpinner(Spinner spinner, ArrayAdapter<String> adapter, List<String> names, List<String> ids,
                            List<String[]> rows, String selectFirst, String selected) {
        // Both lists are rebuilt from scratch, so a repeated response never duplicates rows.
        names.clear();
        ids.clear();
        names.add(selectFirst);
        ids.add("0");
        int selection = 0;
        for (String[] row : rows) {
            // The edited value is matched case-insensitively against either the id or the name,
            // and the last match wins. With selected "Fuel" and rows [["3","Toll"],["7","Fuel"]],
            // selection becomes 2.
            if (selected != null && !selected.isEmpty() && (selected.equalsIgnoreCase(row[0]) || selected.equalsIgnoreCase(row[1]))) {
                selection = names.size();
            }
            ids.add(row[0]);
            names.add(row[1]);
        }
        // The adapter must see the new count before setSelection, or the wanted position may not
        // exist yet.
        adapter.notifyDataSetChanged();
        spinner.setSelection(selection);
    }

    static String selectedId(Spinner spinner, List<String> ids) {
        int position = spinner.getSelectedItemPosition();
        // No selection (position -1) or an empty id list, such as a lookup that never loaded,
        // returns "0". Save treats that the same as the placeholder.
        return position >= 0 && position < ids.size() ? ids.get(position) : "0";
    }

    private void getExpenseFor() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        callRetrofitServices().getExpenseFor(getUserId_2()).enqueue(new Callback<ExpenseForModel>() {
            @Override
            public void onResponse(Call<ExpenseForModel> call, Response<ExpenseForModel> response) {
                List<String[]> rows = new ArrayList<>();
                ExpenseForModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (ExpenseForModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getId(), row.getName()});
                    }
                }
                // The edited row stores the expense-for name rather than its id, so this match
                // goes through the name.
                fillSpinner(mSpnExpenseFor, mExpForAdapter, mExpForNameArray, mExpForIdArray, rows, "Select Expense For",
                        mExpense != null ? mExpense.getExpenseForText() : "");
            }

            @Override
            public void onFailure(Call<ExpenseForModel> call, Throwable t) {
                webServicesNotWorkingActivity(AddExpenseActivity.this);
            }
        });
    }

    private void getExpenseType() {
        if (!isOnline()) {
            return;
        }
        // mIsAuto from the "IsAuto" extra goes to the back end as is, and is empty when the extra
        // is absent.
        callRetrofitServices().getExpenseType(getUserId_2(), mIsAuto).enqueue(new Callback<ExpenseTypeModel>() {
            @Override
            public void onResponse(Call<ExpenseTypeModel> call, Response<ExpenseTypeModel> response) {
                List<String[]> rows = new ArrayList<>();
                ExpenseTypeModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getExpenseTypeList() != null) {
                    for (ExpenseTypeModel.ExpenseTypeList row : model.getData().getExpenseTypeList()) {
                        rows.add(new String[]{row.getId(), row.getName()});
                    }
                }
                fillSpinner(mSpnExpenseType, mExpenseTypeAdapter, mExpenseTypeNameArray, mExpenseTypeIdArray, rows, "Select Expense Type",
                        mExpense != null ? mExpense.getExpenseTypeText() : "");
            }

            @Override
            public void onFailure(Call<ExpenseTypeModel> call, Throwable t) {
            }
        });
    }

    /**
     * Overridable so a subclass with a fixed mode can skip this request.
     */
    protected void getPaymentMode() {
        if (!isOnline()) {
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getPaymentModeExpense(getUserId_2()).enqueue(new Callback<PaymentModeModel>() {
            @Override
            public void onResponse(Call<PaymentModeModel> call, Response<PaymentModeModel> response) {
                List<String[]> rows = new ArrayList<>();
                PaymentModeModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (PaymentModeModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getPaymentModeID(), row.getPaymentModeName()});
                    }
                }
                fillSpinner(mSpnExpenseMode, mExpenseModeAdapter, mExpenseModeNameArray, mExpenseModeIdArray, rows, "Select Mode",
                        mExpense != null ? mExpense.getPaymentModeID() : "");
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentModeModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Save reads the mode only through this hook, which lets a subclass supply a constant.
     */
    protected String getSelectedPaymentModeId() {
        return selectedId(mSpnExpenseMode, mExpenseModeIdArray);
    }

    private void getSaveExpense() {
        // The checks run in this order and report only the first failure. For example, a missing
        // Expense For with no amount shows only "Please select Expense For".
        String date = mTxtIncomeDate.getText().toString().trim();
        String expenseForId = selectedId(mSpnExpenseFor, mExpForIdArray);
        String expenseTypeId = selectedId(mSpnExpenseType, mExpenseTypeIdArray);
        String modeId = getSelectedPaymentModeId();
        String amount = mEdtAmount.getText().toString().trim();
        String chequeDate = mTxtChequeDate.getText().toString().trim();
        if (date.isEmpty() || date.equalsIgnoreCase("Select Date")) {
            Common.showToast(this, "Please select Expense Date");
        } else if (expenseForId.equals("0")) {
            Common.showToast(this, "Please select Expense For");
        } else if (expenseTypeId.equals("0")) {
            Common.showToast(this, "Please select Expense Type");
        } else if (modeId.equals("0")) {
            Common.showToast(this, "Please select Payment Mode");
        } else if (amount.isEmpty()) {
            Common.showToast(this, "Please enter amount");
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            // An unpicked cheque date is sent as "". IsAutoExpense is "0" for a new expense and
            // the edited row's own value otherwise.
            callRetrofitServices().getSaveExpense(getUserId_2(), mTripId, date, mTxtTime.getText().toString().trim(), expenseForId,
                    expenseTypeId, mExpense != null ? mExpense.getIsAutoExpense() : "0", modeId, mEdtTransactionId.getText().toString().trim(),
                    mEdtChequeNumber.getText().toString().trim(), chequeDate.equalsIgnoreCase("Select Date") ? "" : chequeDate, amount,
                    mEdtRemarks.getText().toString().trim(), mEdtFualQty.getText().toString().trim(), mExpenseId, mDocFiles).enqueue(new Callback<CommonStringModel>() {
                @Override
                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                    mProgressbar.setVisibility(View.GONE);
                    onSaved(AddExpenseActivity.this, response.body(), R.string.broadcast_Trip_expenselist_Update);
                }

                @Override
                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                    mProgressbar.setVisibility(View.GONE);
                    webServicesNotWorkingActivity(AddExpenseActivity.this);
                }
            });
        }
    }

    /**
     * Shows the back end's message; on success tells the list (and the trip list, whose totals
     * change) and closes the form.
     */
    static void onSaved(BaseActivity activity, CommonStringModel model, int listBroadcast) {
        // The back end's message is shown whatever the flag. A null body, as from an HTTP error,
        // shows nothing and leaves the form open.
        if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
            Common.showToast(activity, model.getMessage());
        }
        // On any flag other than "1" the form stays open with its entries intact, so the user can
        // try again.
        if (model != null && "1".equalsIgnoreCase(model.getResultflag())) {
            ((MyApplication) activity.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(activity.getString(listBroadcast)));
            ((MyApplication) activity.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(activity.getString(R.string.broadcast_Trip_list_Update)));
            // The form closes only after both broadcasts have gone out.
            activity.finish();
            activity.onBackClickAnimation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back key.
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

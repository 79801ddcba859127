/*
 * Collects a rejection of ready stock through three chained spinners (customer, then location,
 * then order plan), plus box quantity, invoice number, date and remarks, and posts it to the
 * server as a new row or as an update. Loading the customers selects a row, and that selection
 * loads its locations. The location selection in turn loads its order plans. Each list is refilled
 * through fill, which also reselects the edit row's values. The chosen ids live in mCustomerId,
 * mLocationId and mOrderPlanId, and Save checks the plan id before sending. On success it
 * broadcasts the change and closes.
 */
package com.ant.jashpackaging.activity.store;

import android.content.Intent;
import android.os.Bundle;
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
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;
import com.ant.jashpackaging.model.CustomerProductModel;
import com.ant.jashpackaging.model.RejectedStockListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records ready stock rejected by a customer against the order plan it was made for, or updates
 * one ("mIsEdit" "1" with the row in "DataDetail").
 */
public class AddNewRejectionStockActivity extends BaseActivity {
    private ProgressBar mProgressbar;
    private Spinner mSpnCustomer, mSpnLocation, mSpnOrderPlan;
    private EditText mEdtBoxQty, mEdtInvoiceNo, mEdtRemarks;
    private TextView mTxtRejectionDate;

    /**
     * Parallel lists for each spinner: the name at index i belongs to the id at index i, and once
     * fill has run, index 0 is always the placeholder with id "0". The name lists back the
     * adapters, so fill edits them in place and then notifies.
     */
    private final List<String> mCustomerIds = new ArrayList<>(), mCustomerNames = new ArrayList<>();
    private final List<String> mLocationIds = new ArrayList<>(), mLocationNames = new ArrayList<>();
    private final List<String> mPlanIds = new ArrayList<>(), mPlanNames = new ArrayList<>();
    private ArrayAdapter<String> mCustomerAdapter, mLocationAdapter, mPlanAdapter;

    /**
     * Comes only from the "mIsEdit" extra; "1" switches the title, the button label and the save
     * type, and anything else means adding.
     */
    private String mIsEdit = "";
    /**
     * Id of the row being updated; it stays "0" when adding and is sent as rowid in both cases.
     */
    private String mRowId = "0";
    /**
     * The edited row's existing attachment value, sent back unchanged; adding sends an empty
     * string.
     */
    private String mAttachment = "";
    /**
     * Ids chosen in the three spinners, where "0" means the placeholder and so nothing chosen. In
     * edit mode mOrderPlanId starts as the row's plan so that the plan list can preselect it.
     */
    private String mCustomerId = "0", mLocationId = "0", mOrderPlanId = "0";
    // In edit mode the row names its customer and location only by name.
    private String mCustomerName = "", mLocationName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_rejection_stock_layout);
        MyApplication.mActivityList.add(this);
        RejectedStockListModel.DataList data = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // mIsEdit has to be read before init, which uses it for the title and the button
            // label.
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            data = (RejectedStockListModel.DataList) getIntent().getSerializableExtra("DataDetail");
        }
        // init finds the views and writes today's date, so the edit prefill must come after it;
        // the prefill then overwrites that date with the row's date.
        init();
        if (mIsEdit.equalsIgnoreCase("1") && data != null) {
            mRowId = data.getStockId();
            mOrderPlanId = data.getOrderPlanId();
            mCustomerName = data.getCustomerName();
            mLocationName = data.getLocationName();
            mAttachment = data.getStockAttachements() == null ? "" : data.getStockAttachements();
            mEdtBoxQty.setText(data.getBoxQty());
            mEdtInvoiceNo.setText(data.getInvoiceNumber());
            mEdtRemarks.setText(data.getRemarks());
            mTxtRejectionDate.setText(data.getRejectionDate());
        }
        // Starts the chain: the customer selection loads locations, and the location selection
        // loads order plans.
        getCustomerList();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mIsEdit.equalsIgnoreCase("1") ? "Update Ready Stock Rejection" : "Add New Ready Stock Rejection");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mSpnCustomer = findViewById(R.id.spnCustomer);
        mSpnLocation = findViewById(R.id.spnLocation);
        mSpnOrderPlan = findViewById(R.id.spnOrderPlan);
        mEdtBoxQty = findViewById(R.id.edtBoxQty);
        mEdtInvoiceNo = findViewById(R.id.edtInvoiceNo);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        mTxtRejectionDate = findViewById(R.id.txtRejectionDate);
        // Defaults the date to today as two-digit day, two-digit month and four-digit year,
        // separated by dashes.
        mTxtRejectionDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        findViewById(R.id.llRejectionDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the date view itself together with its current text.
                new DatePickerFragment().newInstance(mTxtRejectionDate, mTxtRejectionDate.getText().toString()).show(getSupportFragmentManager(), "");
            }
        });

        // Any customer row, the placeholder included, stores its id and reloads locations. The
        // placeholder's "0" only clears the location spinner locally, with no server call.
        mCustomerAdapter = spinner(mSpnCustomer, mCustomerNames, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCustomerId = mCustomerIds.get(position);
                getLocationList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same pattern one level down: the location id is stored and the order plans are reloaded,
        // or cleared locally when the placeholder is chosen.
        mLocationAdapter = spinner(mSpnLocation, mLocationNames, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mLocationId = mLocationIds.get(position);
                getOrderPlanList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The plan spinner ends the chain, and its id is the value the save sends.
        mPlanAdapter = spinner(mSpnOrderPlan, mPlanNames, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mOrderPlanId = mPlanIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        TextView btnSave = findViewById(R.id.btnSave);
        btnSave.setText(mIsEdit.equalsIgnoreCase("1") ? "Update" : "Save");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddNewRejectionStockActivity.this);
                // Checks run in order and stop at the first failure: plan, then a non-blank
                // quantity, then a date, then connectivity. The quantity is only tested for
                // blankness and is never parsed.
                if (mOrderPlanId == null || mOrderPlanId.equals("0")) {
                    Common.showToast(AddNewRejectionStockActivity.this, "Please select Order Plan");
                } else if (mEdtBoxQty.getText().toString().trim().isEmpty()) {
                    Common.showToast(AddNewRejectionStockActivity.this, "Please enter Box Qty");
                } else if (mTxtRejectionDate.getText().toString().isEmpty()) {
                    Common.showToast(AddNewRejectionStockActivity.this, "Please select Rejection Date");
                } else if (!isOnline()) {
                    Common.showToast(AddNewRejectionStockActivity.this, getString(R.string.msg_connection));
                } else {
                    saveRejection();
                }
            }
        });
    }

    /**
     * Binds a spinner to an adapter over the given name list. Because the adapter holds that same
     * list, later edits to names appear after notifyDataSetChanged.
     */
    private ArrayAdapter<String> spinner(Spinner spinner, List<String> names, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, names);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        return adapter;
    }

    /** Refills a spinner behind a "Select ..." row and selects the row matching the id or the name. */
    private void fill(Spinner spinner, ArrayAdapter<String> adapter, List<String> ids, List<String> names,
                      String placeholder, List<String[]> rows, String selectedId, String selectedName) {
        // Index 0 always becomes the placeholder with id "0", so a row's spinner position equals
        // ids.size() just before that row is added.
        ids.clear();
        names.clear();
        ids.add("0");
        names.add(placeholder);
        int selection = 0;
        for (String[] row : rows) {
            // A row matches by exact id, or by case-insensitive name when a name is given, and the
            // last match wins. Example: rows (7, A) and (9, B) with selectedId "9" give selection
            // 2, B's position behind the placeholder. With no match, the placeholder stays
            // selected.
            if (row[0].equals(selectedId) || (selectedName != null && !selectedName.isEmpty() && row[1].equalsIgnoreCase(selectedName))) {
                selection = ids.size();
            }
            ids.add(row[0]);
            names.add(row[1]);
        }
        adapter.notifyDataSetChanged();
        // Selecting the matched row is how an edit row's customer, location and plan appear, and
        // the listeners set in init then load the next level.
        spinner.setSelection(selection);
    }

    private void getCustomerList() {
        // Only the customer load and the save show the progress bar; location and plan loads run
        // without it.
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm)
                .enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        List<String[]> rows = new ArrayList<>();
                        CustometListModel model = response.body();
                        // Only response "1" with a customer list produces rows. Any other reply
                        // still refills the spinner, leaving just the placeholder.
                        if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getCompanyCustomerList() != null) {
                            for (CustometListModel.CompanyCustomerList row : model.getData().getCompanyCustomerList()) {
                                rows.add(new String[]{row.getCompanyCustomerId(), row.getCompanyCustomerName()});
                            }
                        }
                        // The edit row carries no customer id, so it is matched through
                        // mCustomerName.
                        fill(mSpnCustomer, mCustomerAdapter, mCustomerIds, mCustomerNames, "Select Customer", rows, mCustomerId, mCustomerName);
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A failed customer load leaves all three spinners empty and hands off to
                        // the shared not-working screen.
                        webServicesNotWorkingActivity(AddNewRejectionStockActivity.this);
                    }
                });
    }

    private void getLocationList() {
        // With no customer chosen, the locations are cut to the placeholder locally, which in turn
        // clears the plans.
        if (mCustomerId.equals("0")) {
            fill(mSpnLocation, mLocationAdapter, mLocationIds, mLocationNames, "Select Location", new ArrayList<String[]>(), "0", "");
            return;
        }
        // A failure here only shows a toast and leaves the previous location rows in place.
        callRetrofitServices().GetCustomerLocationList(getUserId_2(), mCustomerId, Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm)
                .enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        List<String[]> rows = new ArrayList<>();
                        CustometLocationListModel model = response.body();
                        if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getCompanyCustomerLocationsList() != null) {
                            for (CustometLocationListModel.CompanyCustomerLocationsList row : model.getData().getCompanyCustomerLocationsList()) {
                                rows.add(new String[]{row.getCompanyCustomerLocationId(), row.getCompanyCustomerLocationName()});
                            }
                        }
                        // Reselects the previous location id, or the edit row's location by name.
                        fill(mSpnLocation, mLocationAdapter, mLocationIds, mLocationNames, "Select Location", rows, mLocationId, mLocationName);
                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                        Common.showToast(AddNewRejectionStockActivity.this, "Locations could not be loaded");
                    }
                });
    }

    private void getOrderPlanList() {
        if (mLocationId.equals("0")) {
            fill(mSpnOrderPlan, mPlanAdapter, mPlanIds, mPlanNames, "Select Order Plan", new ArrayList<String[]>(), "0", "");
            return;
        }
        // Plans are requested for the chosen customer and location together.
        callRetrofitServices().getPlanProductListFilter(getUserId_2(), mCustomerId, mLocationId).enqueue(new Callback<CustomerProductModel>() {
            @Override
            public void onResponse(Call<CustomerProductModel> call, Response<CustomerProductModel> response) {
                List<String[]> rows = new ArrayList<>();
                CustomerProductModel model = response.body();
                if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (CustomerProductModel.DataList row : model.getData().getDataList()) {
                        rows.add(new String[]{row.getId(), row.getName()});
                    }
                }
                // Plans match only by id; in edit mode mOrderPlanId already holds the row's plan.
                fill(mSpnOrderPlan, mPlanAdapter, mPlanIds, mPlanNames, "Select Order Plan", rows, mOrderPlanId, "");
            }

            @Override
            public void onFailure(Call<CustomerProductModel> call, Throwable t) {
                Common.showToast(AddNewRejectionStockActivity.this, "Order plans could not be loaded");
            }
        });
    }

    private void saveRejection() {
        // The progress bar stays up until either callback runs.
        mProgressbar.setVisibility(View.VISIBLE);
        // TypeId "1" adds a rejection, "2" updates the row named by rowid.
        callRetrofitServices().GetAddNewRejectionStock(getUserId_2(), mOrderPlanId, mEdtBoxQty.getText().toString().trim(),
                mEdtInvoiceNo.getText().toString().trim(), mTxtRejectionDate.getText().toString(), mEdtRemarks.getText().toString().trim(),
                mIsEdit.equalsIgnoreCase("1") ? "2" : "1", mAttachment, mRowId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                // Any non-empty server message is shown, whether or not the save succeeded.
                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(AddNewRejectionStockActivity.this, model.getMessage());
                }
                // Only result flag "1" counts as saved. The broadcast, limited to this app's
                // package, lets listening screens reload, and then the screen closes; otherwise it
                // stays open for correction.
                if (model != null && "1".equals(model.getResultflag())) {
                    sendBroadcast(new Intent(getString(R.string.broadcast_Rejected_Stock_Add_Update)).setPackage(getPackageName()));
                    finish();
                    onBackClickAnimation();
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(AddNewRejectionStockActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so both exits finish with the same back
        // animation.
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

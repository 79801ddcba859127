/*
 * Loads the customers, then the chosen customer's locations, then (for non-manual trips) the
 * chosen location's product plan, and each reply fills a spinner or the list. A reply starts the
 * next load itself when it finds the id passed in. mCustomerId and mLocationId hold the current
 * choice and are shared by the spinner listeners and the replies. mProductArrayList is the list
 * the adapter draws and edits. Save builds the result from its checked rows. onCreate must read
 * the extras before init(), because init() builds the adapter from mIsManual and shows the
 * passed-in products for manual trips.
 */
package com.ant.jashpackaging.activity.trip;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.TripCustomerProductListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks a trip's destination (customer and location) and the products it carries: the planned
 * products of that location, or, for a manual source ("IsManual" "1"), products typed by name.
 * Returns them to CreateTripActivity with result code 10001.
 */
public class TripCustomerProductListActivity extends BaseActivity {

    static final String tag = "TripCustomerProductListActivity";
    private ProgressBar mProgressbar;
    private Spinner mSpnCustomer, mSpnLocation;
    private TextView mTxtAddress, mNoRecord;
    private RecyclerView mRecyclerView;
    private TripCustomerProductListAdapter mAdapter;
    /**
     * The adapter holds this exact list object, so every reload clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<CustomerProductPlanListModel.DataList> mProductArrayList = new ArrayList<>();
    /**
     * Products passed in as "ProductList". For manual trips they are shown as they are; otherwise
     * they only restore check, qty and weight onto fetched plan rows with the same planning id.
     */
    private ArrayList<CustomerProductPlanListModel.DataList> mSelectedArrayList = new ArrayList<>();
    /**
     * Index-aligned with mLocationNameArray and mLocationIdArray; index 0 is always the "Select
     * Location" placeholder with id "0", so a spinner position indexes all three.
     */
    private ArrayList<CustometLocationListModel.CompanyCustomerLocationsList> mLocationArrayList = new ArrayList<>();
    /**
     * Parallel lists behind the customer spinner; index 0 is the "Select Customer" placeholder
     * whose id is "0".
     */
    private List<String> mCustomerNameArray = new ArrayList<>(), mCustomerIdArray = new ArrayList<>();
    private List<String> mLocationNameArray = new ArrayList<>(), mLocationIdArray = new ArrayList<>();
    private ArrayAdapter<String> mCustomerAdapter, mLocationAdapter;
    private String mTitle = "", mCustomerId = "", mLocationId = "", mAddress = "", mLat = "", mLong = "";
    /**
     * mOldLocationId keeps the location passed in, so that returnProducts can report whether the
     * destination changed.
     */
    private String mIsManual = "", mTripId = "0", mOldLocationId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_customer_product_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mCustomerId = getIntent().getExtras().getString("CustomerId", "");
            mLocationId = getIntent().getExtras().getString("LocationId", "");
            mAddress = getIntent().getExtras().getString("Address", "");
            mLat = getIntent().getExtras().getString("Lat", "");
            mLong = getIntent().getExtras().getString("Long", "");
            mIsManual = getIntent().getExtras().getString("IsManual", "");
            mTripId = getIntent().getExtras().getString("TripId", "0");
            if (getIntent().getSerializableExtra("ProductList") != null) {
                // Unchecked cast of the serializable extra; its rows are copied into
                // mSelectedArrayList, not kept as the extra's list.
                mSelectedArrayList.addAll((ArrayList<CustomerProductPlanListModel.DataList>) getIntent().getSerializableExtra("ProductList"));
            }
        }
        mOldLocationId = mLocationId;
        // init() must come first, since the customer reply uses mCustomerAdapter, mSpnCustomer and
        // mProgressbar.
        init();
        getCustomerList();
    }

    private boolean isManual() {
        // Only "1", in any case, means manual; null and the empty default both mean plan-based.
        return mIsManual != null && mIsManual.equalsIgnoreCase("1");
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Plan Product List");
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mTxtAddress = findViewById(R.id.txtAddress);
            mNoRecord = findViewById(R.id.nodatatxt);
            mRecyclerView = findViewById(R.id.recyclerView);
            // A span count of 1 makes the grid a single column.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            mAdapter = new TripCustomerProductListAdapter(this, mProductArrayList, mIsManual);
            mRecyclerView.setAdapter(mAdapter);
            if (isManual()) {
                // Manual trips fetch no plan, so the passed-in products are the list's starting
                // rows.
                mProductArrayList.addAll(mSelectedArrayList);
                findViewById(R.id.llManualProduct).setVisibility(View.VISIBLE);
                findViewById(R.id.btnAddProduct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText edtProductName = findViewById(R.id.edtProductName);
                        String name = edtProductName.getText().toString().trim();
                        if (name.isEmpty()) {
                            Common.showToast(TripCustomerProductListActivity.this, "Please enter product name");
                        } else {
                            // DataList is an inner class, so it needs an enclosing
                            // CustomerProductPlanListModel instance.
                            CustomerProductPlanListModel.DataList product = new CustomerProductPlanListModel().new DataList();
                            product.setProductName(name);
                            // Checked from the start so returnProducts keeps it. Nothing rejects a
                            // name already in the list, so adding it again gives a second row.
                            product.setIsCheck("true");
                            mProductArrayList.add(product);
                            mAdapter.notifyDataSetChanged();
                            edtProductName.setText("");
                        }
                    }
                });
            }
            mTxtAddress.setText(mAddress);

            mSpnCustomer = findViewById(R.id.spnCompanyName);
            mCustomerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mCustomerNameArray);
            mSpnCustomer.setAdapter(mCustomerAdapter);
            mSpnCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A spinner reports its selection after setSelection too, so comparing with
                    // mCustomerId stops the preselected customer from loading its locations twice.
                    // For example, with customer "12" passed in, the reply selects it and loads
                    // its locations itself, and this callback then sees "12" and does nothing.
                    if (!mCustomerIdArray.get(position).equalsIgnoreCase(mCustomerId)) {
                        mCustomerId = mCustomerIdArray.get(position);
                        // Clearing the location means the next location reply preselects nothing,
                        // and Save asks for a location until one is picked.
                        mLocationId = "";
                        getLocationList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            mSpnLocation = findViewById(R.id.spnLocation);
            mLocationAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mLocationNameArray);
            mSpnLocation.setAdapter(mLocationAdapter);
            mSpnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder; picking it when another location was set runs
                    // selectLocation with id "0", which returnProducts rejects.
                    if (position < mLocationArrayList.size() && !mLocationIdArray.get(position).equalsIgnoreCase(mLocationId)) {
                        selectLocation(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnProducts();
                }
            });
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    private void selectLocation(int position) {
        mLocationId = mLocationIdArray.get(position);
        // Address, latitude and longitude come from the picked location row and are what Save
        // hands back.
        mAddress = mLocationArrayList.get(position).getAddress();
        mLat = mLocationArrayList.get(position).getLatitude();
        mLong = mLocationArrayList.get(position).getLongitude();
        mTxtAddress.setText(mAddress);
        // A manual trip keeps its typed products; fetching a plan would clear them.
        if (!isManual()) {
            getProductList();
        }
    }

    private void getCustomerList() {
        // Only this first load checks connectivity; the later loads are reached from its reply or
        // from spinner picks.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometListModel>() {
            @Override
            public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                // body() is null for a non-successful HTTP reply; that case, like a response flag
                // other than "1", leaves only the placeholder.
                CustometListModel model = response.body();
                mCustomerNameArray.clear();
                mCustomerIdArray.clear();
                mCustomerNameArray.add("Select Customer");
                mCustomerIdArray.add("0");
                int selection = 0;
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getCompanyCustomerList() != null) {
                    for (CustometListModel.CompanyCustomerList row : model.getData().getCompanyCustomerList()) {
                        if (row.getCompanyCustomerId().equalsIgnoreCase(mCustomerId)) {
                            // The size before adding is the index this row will get. For example,
                            // with rows A (id "3") and B (id "7") and mCustomerId "7", B is at
                            // index 2, so selection is 2. If several rows match, the last one
                            // wins.
                            selection = mCustomerIdArray.size();
                        }
                        mCustomerNameArray.add(row.getCompanyCustomerName());
                        mCustomerIdArray.add(row.getCompanyCustomerId());
                    }
                }
                mCustomerAdapter.notifyDataSetChanged();
                mSpnCustomer.setSelection(selection);
                mProgressbar.setVisibility(View.GONE);
                if (selection > 0) {
                    // Called directly because the listener skips a customer whose id equals
                    // mCustomerId.
                    getLocationList();
                }
            }

            @Override
            public void onFailure(Call<CustometListModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(TripCustomerProductListActivity.this);
            }
        });
    }

    private void getLocationList() {
        mProgressbar.setVisibility(View.VISIBLE);
        // The location load sends the current mCustomerId, which is "0" if the placeholder was
        // picked.
        callRetrofitServices().GetCustomerLocationList(getUserId_2(), mCustomerId, Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometLocationListModel>() {
            @Override
            public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                CustometLocationListModel model = response.body();
                mLocationArrayList.clear();
                mLocationNameArray.clear();
                mLocationIdArray.clear();
                // The placeholder row keeps the model list the same length as the spinner's name
                // and id lists.
                CustometLocationListModel.CompanyCustomerLocationsList first = new CustometLocationListModel().new CompanyCustomerLocationsList();
                first.setCompanyCustomerLocationId("0");
                first.setCompanyCustomerLocationName("Select Location");
                mLocationArrayList.add(first);
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getCompanyCustomerLocationsList() != null) {
                    mLocationArrayList.addAll(model.getData().getCompanyCustomerLocationsList());
                }
                int selection = 0;
                for (int i = 0; i < mLocationArrayList.size(); i++) {
                    // Skipping i = 0 means the placeholder is never a match, even when mLocationId
                    // is "0".
                    if (i > 0 && mLocationArrayList.get(i).getCompanyCustomerLocationId().equalsIgnoreCase(mLocationId)) {
                        selection = i;
                    }
                    mLocationNameArray.add(mLocationArrayList.get(i).getCompanyCustomerLocationName());
                    mLocationIdArray.add(mLocationArrayList.get(i).getCompanyCustomerLocationId());
                }
                mLocationAdapter.notifyDataSetChanged();
                mSpnLocation.setSelection(selection);
                mProgressbar.setVisibility(View.GONE);
                // As with customers, the listener ignores an unchanged id, so the plan for a
                // preselected location is fetched here.
                if (selection > 0 && !isManual()) {
                    getProductList();
                }
            }

            @Override
            public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                // A failed location load clears nothing and shows no message, so the spinner keeps
                // its previous entries.
                mProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The location's completed planning; products already on the trip keep their qty and weight.
     */
    private void getProductList() {
        mProgressbar.setVisibility(View.VISIBLE);
        // The trip id ("0" when none was passed) goes with the customer and location.
        callRetrofitServices().getCompleteProductPlanList(getUserId_2(), mCustomerId, mLocationId, mTripId).enqueue(new Callback<CustomerProductPlanListModel>() {
            @Override
            public void onResponse(Call<CustomerProductPlanListModel> call, Response<CustomerProductPlanListModel> response) {
                CustomerProductPlanListModel model = response.body();
                mProductArrayList.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (CustomerProductPlanListModel.DataList row : model.getData().getDataList()) {
                        for (CustomerProductPlanListModel.DataList selected : mSelectedArrayList) {
                            // A row with a null planning id never matches, and it keeps the check,
                            // qty and weight the server sent. For example, a passed-in row with
                            // planning id "P4", qty "10" and weight "250" puts those values onto
                            // the fetched P4 row.
                            if (row.getPlanningId() != null && row.getPlanningId().equalsIgnoreCase(selected.getPlanningId())) {
                                row.setIsCheck(selected.getIsCheck());
                                row.setQty(selected.getQty());
                                row.setWeight(selected.getWeight());
                            }
                        }
                        mProductArrayList.add(row);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mNoRecord.setVisibility(mProductArrayList.isEmpty() ? View.VISIBLE : View.GONE);
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CustomerProductPlanListModel> call, Throwable t) {
                // On failure the list is emptied, so products from the previous location are not
                // left on screen.
                mProductArrayList.clear();
                mAdapter.notifyDataSetChanged();
                mNoRecord.setVisibility(View.VISIBLE);
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(TripCustomerProductListActivity.this);
            }
        });
    }

    private void returnProducts() {
        ArrayList<CustomerProductPlanListModel.DataList> products = new ArrayList<>();
        for (CustomerProductPlanListModel.DataList row : mProductArrayList) {
            // Only rows whose IsCheck is "true", in any case, are returned; typed products always
            // qualify.
            if ("true".equalsIgnoreCase(row.getIsCheck())) {
                // The total is computed only when both qty and weight are present; otherwise the
                // row keeps whatever TotalWeight it had.
                if (row.getQty() != null && !row.getQty().isEmpty() && row.getWeight() != null && !row.getWeight().isEmpty()) {
                    try {
                        // Multiplies qty by weight, divides by 1,000,000 and rounds half-up to 3
                        // decimals. For example, qty "3" and weight "1234" give 3702 / 1,000,000 =
                        // 0.003702, which rounds to 0.004.
                        BigDecimal total = new BigDecimal(row.getQty()).multiply(new BigDecimal(row.getWeight())).divide(new BigDecimal(1000000), 3, RoundingMode.HALF_UP);
                        // The text goes through double, so 1.000 becomes "1.0", and totals of
                        // 10,000,000 or more print in exponent form.
                        row.setTotalWeight(String.valueOf(total.doubleValue()));
                    } catch (NumberFormatException e) {
                        // BigDecimal throws NumberFormatException on non-numeric text; the row is
                        // still returned, with an empty total.
                        row.setTotalWeight("");
                    }
                }
                products.add(row);
            }
        }
        // "0" is the placeholder id, so a placeholder pick counts as no choice.
        if (mCustomerId == null || mCustomerId.isEmpty() || mCustomerId.equals("0")) {
            Common.showToast(this, "Please select customer");
        } else if (mLocationId == null || mLocationId.isEmpty() || mLocationId.equals("0")) {
            Common.showToast(this, "Please select customer Loacation");
        } else if (products.isEmpty()) {
            Common.showToast(this, "Please select product");
        } else {
            Intent intent = new Intent();
            intent.putExtra("ProductList", products);
            intent.putExtra("CustomerId", mCustomerId);
            intent.putExtra("LocationId", mLocationId);
            intent.putExtra("Address", mAddress);
            intent.putExtra("Lat", mLat);
            intent.putExtra("Long", mLong);
            // True only when a location was passed in and a different one is chosen. For example,
            // "15" then "18" gives true, while an empty starting location always gives false.
            intent.putExtra("IsDestinationLocationIsChange", !mOldLocationId.isEmpty() && !mLocationId.equalsIgnoreCase(mOldLocationId));
            setResult(10001, intent);
            finish();
            onBackClickAnimation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through the same path as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving this way sets no result, so the caller receives RESULT_CANCELED and no product
        // list.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

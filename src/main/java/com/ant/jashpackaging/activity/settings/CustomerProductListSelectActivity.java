/*
 * Shows one customer's products in a two-column grid, lets the user tick some of them, and returns
 * the ticked ones to the calling screen as the activity result. The caller passes a title, a
 * customer id, a source tag and, optionally, a serializable list of products already chosen.
 * onCreate reads these extras, init() builds the views, and getCustomerProductList() then fetches
 * the products. The fetch callback rebuilds mProductArrayListNew, setting each row's check flag
 * from the list the caller passed in. The search box filters through the same adapter, and the
 * save button gathers the checked rows and returns them under the "DieMasterList" key with result
 * code 1001.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.CustomerProductListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustomerProductModel;
import com.ant.jashpackaging.model.DieMasterListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerProductListSelectActivity extends BaseActivity {

    private static final String tag = "CustomerProductListNewActivity";
    private RecyclerView mRecyclerViewHistory;
    /**
     * Raw rows from the server response. They are used only as the source for the copies built in
     * the fetch callback.
     */
    private ArrayList<CustomerProductModel.DataList> mProductArrayList = new ArrayList<>();
    /**
     * Rows shown in the grid. Each holds an id, a name and an isCheck string of "true" or "false".
     */
    private ArrayList<CustomerProductModel.DataList> mProductArrayListNew = new ArrayList<>();
    private ArrayList<DieMasterListModel.ProductList> mCustomerPrdtList = new ArrayList<>();
    private String mStrIsFrom = "";
    private String mStrTitle = "";
    private String mStrList = "";
    /**
     * Comma-joined ids of the checked rows, rebuilt on each save tap. A trailing comma is left on
     * the end, so "5,9," means products 5 and 9 are checked.
     */
    private String mSelectedProductIds = "";
    private CustomerProductListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager1;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private String mCustomerId = "";
    private TextView mBtnSave;
    /**
     * Products the caller had already chosen. They decide which rows start checked. This becomes
     * null when extras exist but the "DieMasterList" key is absent.
     */
    private ArrayList<DieMasterListModel.ProductList> mProductList = new ArrayList<>();
    private DieMasterListModel.DataList dieMasterListModel;
    /**
     * New ProductList objects built from the checked rows on each save tap and sent back in the
     * result intent.
     */
    private ArrayList<DieMasterListModel.ProductList> mSelectedProductList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_product_list_layout);
        MyApplication.mActivityList.add(this);
        // When there are no extras, every field keeps its default: empty strings and an empty
        // preselection list. The fetch then sends an empty customer id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mCustomerId = getIntent().getExtras().getString("CustomerId", "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            // This is an unchecked cast. If the extra holds some other type, the
            // ClassCastException is caught and mProductList keeps its empty default.
            try {
                mProductList = (ArrayList<DieMasterListModel.ProductList>) getIntent().getExtras().getSerializable("DieMasterList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init() must run first, because the fetch uses mProgressbar and mAdapter. In the reverse
        // order the fetch would throw, its own catch would swallow the error, and no list would
        // load.
        init();
        getCustomerProductList();


    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The caller's title is used when present; otherwise "Product List" is the
                // fallback.
                if (mStrTitle != null && !mStrTitle.isEmpty()) {
                    setTitle(mStrTitle);
                } else {
                    setTitle("Product List");
                }
            }
            setFirebaseEventTrack(CustomerProductListSelectActivity.this, getString(R.string.development_attachment_Screen_event));
            mProgressbar = findViewById(R.id.Progressbar);

            //TextView NodataFound
            mNoRecord = findViewById(R.id.nodatatxt);
            mRecyclerViewHistory = findViewById(R.id.recyclerViewHistory);
            // Span count 2 gives the two-column grid.
            mGridLayoutManager1 = new GridLayoutManager(this, 2);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);
            // The adapter shares mProductArrayListNew by reference, so the fetch callback and the
            // save handler both work on the same list the grid shows.
            mAdapter = new CustomerProductListAdapter(this, mProductArrayListNew);
            mRecyclerViewHistory.setAdapter(mAdapter);
            mRecyclerViewHistory.setNestedScrollingEnabled(false);

            mBtnSave = findViewById(R.id.btnSave);
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving needs a connection and shows the connection toast when offline, even
                    // though the selection is handed back through the intent.
                    if (isOnline()) {
                        try {
                            // Both accumulators are reset before the scan. Without this, a second
                            // tap after the "select at least one" toast would append the same ids
                            // again.
                            mSelectedProductIds = "";
                            mSelectedProductList.clear();

                            // The scan walks mProductArrayListNew, the backing list the adapter
                            // was built around, and reads each row's isCheck flag.
                            for (int i = 0; i < mProductArrayListNew.size(); i++) {
                                // Only a flag equal to "true", ignoring case, counts as checked.
                                // Null, empty and "false" are all skipped.
                                if (mProductArrayListNew.get(i).getIsCheck() != null &&
                                        !mProductArrayListNew.get(i).getIsCheck().isEmpty() &&
                                        mProductArrayListNew.get(i).getIsCheck().equalsIgnoreCase("true")) {
                                    mSelectedProductIds = mSelectedProductIds + mProductArrayListNew.get(i).getId()
                                            + ",";

                                    // ProductList is an inner class, so an outer
                                    // DieMasterListModel instance is created just to construct it.
                                    // Only id and name are copied over.
                                    DieMasterListModel.ProductList productlist = new DieMasterListModel().new ProductList();
                                    productlist.setId(mProductArrayListNew.get(i).getId());
                                    productlist.setName(mProductArrayListNew.get(i).getName());
                                    mSelectedProductList.add(productlist);

                                }


                            }

                            // removeLastComma is applied for the log only; mSelectedProductIds
                            // itself keeps its trailing comma.
                            Common.showLog("Problem Ids", "Selected ids : " + BaseActivity.removeLastComma(mSelectedProductIds));

                            // A non-empty id string means at least one row was checked. With
                            // nothing checked, a toast is shown and the screen stays open.
                            if (mSelectedProductIds != null && !mSelectedProductIds.isEmpty()) {


                                Intent intent = new Intent();
                                // The result uses the same "DieMasterList" key the activity reads
                                // on entry. The caller can therefore pass this list back next time
                                // to pre-check the same products.
                                intent.putExtra("DieMasterList", mSelectedProductList);
                                // The result code is 1001 rather than RESULT_OK, so the caller has
                                // to test for 1001.
                                setResult(1001, intent);
                                finish();
                                onBackClickAnimation();

                            } else {
                                Common.showToast(CustomerProductListSelectActivity.this, "Please Select atleast one Product");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Common.showToast(CustomerProductListSelectActivity.this, getString(R.string.msg_connection));
                    }
                }
            });


        } catch (Exception e) {
            Common.showLog("CustomerProductListNewActivity" + "init()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater mMenuInflater = getMenuInflater();
        mMenuInflater.inflate(R.menu.request_list_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);

        // The search widget is the action view of the action_search item in request_list_menu.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The adapter's filter runs on every keystroke, so the grid narrows as the user
                // types.
                mAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the SearchView's default submit handling in
                // place; filtering already happened on each text change.
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar's up arrow goes through onBackPressed, so it closes the screen with
                // the same animation as the system back key.
                case android.R.id.home:
                    onBackPressed();
                    break;

            }
        } catch (Exception e) {
            Common.writelog("CustomerProductListNewActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    private void getCustomerProductList() {
        try {
            // When offline, no request is made and the connection toast is shown; the grid stays
            // empty and the progress bar is never shown.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request sends the current user id and the customer id from the intent.
                Call<CustomerProductModel> restObject = callRetrofitServices().getCustomerProductList1(getUserId_2(),
                        mCustomerId);

                restObject.enqueue(new retrofit2.Callback<CustomerProductModel>() {
                    @Override
                    public void onResponse(Call<CustomerProductModel> call, Response<CustomerProductModel> response) {
                        // response.body() is null for an unsuccessful HTTP response. In that case
                        // the lists are still cleared below and nothing more is filled.
                        CustomerProductModel mainObject = response.body();
                        try {
                            // Both lists are cleared before parsing. Any response other than "1"
                            // therefore leaves the grid's backing list empty.
                            mProductArrayList.clear();
                            mProductArrayListNew.clear();
                            if (mainObject != null) {
                                if (mainObject.getResponse() != null && !mainObject.getResponse().isEmpty()) {
                                    // Only a response value of "1" fills the list; a missing data
                                    // block or data list just yields an empty grid.
                                    if (mainObject.getResponse().equalsIgnoreCase("1")) {

                                        if (mainObject.getData() != null) {
                                            if (mainObject.getData().getDataList() != null) {
                                                mProductArrayList.addAll(mainObject.getData().getDataList());
                                            }
                                        }
                                        // Mark products that were already selected by the caller
                                        if (mProductList != null && mProductList.size() > 0) {
                                            // Each server row is checked against every preselected
                                            // product, comparing ids while ignoring case. The
                                            // inner loop does not stop at a match, so a duplicate
                                            // preselected id just sets the flag again. For
                                            // example, with preselected ids 3 and 7 and server
                                            // rows 3, 4 and 7, rows 3 and 7 start checked and row
                                            // 4 starts unchecked.
                                            for (int i = 0; i < mProductArrayList.size(); i++) {
                                                boolean localPresent = false;
                                                for (int j = 0; j < mProductList.size(); j++) {
                                                    if (mProductList.get(j).getId().equalsIgnoreCase(mProductArrayList.get(i).getId())) {
                                                        localPresent = true;
                                                    }
                                                }
                                                // Fresh rows are built with only id, name and the
                                                // check flag, so the grid works from copies rather
                                                // than the server objects.
                                                CustomerProductModel.DataList notificationlist = new CustomerProductModel().new DataList();
                                                notificationlist.setId(mProductArrayList.get(i).getId());
                                                notificationlist.setName(mProductArrayList.get(i).getName());

                                                if (localPresent) {
                                                    notificationlist.setIsCheck("true");
                                                } else {
                                                    notificationlist.setIsCheck("false");
                                                }

                                                mProductArrayListNew.add(notificationlist);
                                            }
                                        } else {
                                            // With no preselection, every row starts unchecked.
                                            for (int i = 0; i < mProductArrayList.size(); i++) {
                                                CustomerProductModel.DataList notificationlist = new CustomerProductModel().new DataList();
                                                notificationlist.setId(mProductArrayList.get(i).getId());
                                                notificationlist.setName(mProductArrayList.get(i).getName());
                                                notificationlist.setIsCheck("false");
                                                mProductArrayListNew.add(notificationlist);
                                            }
                                        }


                                        // Both lists are refilled in place, because the adapter
                                        // was built in init() around mProductArrayListNew;
                                        // replacing that list would leave the adapter showing a
                                        // stale one.
                                        mAdapter.notifyDataSetChanged();


                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // The progress bar is hidden after the try/catch, so it is cleared even
                        // when parsing throws.
                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<CustomerProductModel> call, Throwable t) {
                        // On a network or conversion failure, the progress bar is hidden and the
                        // shared web-services error handler from BaseActivity is invoked.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CustomerProductListSelectActivity.this);
                    }
                });
            } else {
                Common.showToast(CustomerProductListSelectActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    private void getSaveCustomerProductList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> restObject = callRetrofitServices().getUpdateDieProductList(getUserId_2(), removeLastComma(mSelectedProductIds), mCustomerId);

                restObject.enqueue(new retrofit2.Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mainObject = response.body();
                        try {
                            mProductArrayList.clear();
                            mProductArrayListNew.clear();
                            if (mainObject != null && mainObject.getResultflag() != null && !mainObject.getResultflag().isEmpty()
                                    && mainObject.getResultflag().equalsIgnoreCase("1")) {
                                if (mainObject.getMessage() != null && !mainObject.getMessage().isEmpty()) {
                                    Common.showToast(CustomerProductListSelectActivity.this, mainObject.getMessage());
                                }
                                finish();
                                onBackClickAnimation();
                                MyApplication myApp = (MyApplication) getApplicationContext();
                                myApp.getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Customer_Product_Die_mapping_Update))));

                            } else if (mainObject != null && mainObject.getMessage() != null && !mainObject.getMessage().isEmpty()) {
                                Common.showToast(CustomerProductListSelectActivity.this, mainObject.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CustomerProductListSelectActivity.this);
                    }
                });
            } else {
                Common.showToast(CustomerProductListSelectActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back sets no result here, so the caller gets Android's default cancelled
        // result and no product list.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

}

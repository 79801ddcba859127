/*
 * Shows a customer's products in a two-column grid of checkable rows and saves the checked product
 * ids against the die record passed in the launching intent. onCreate reads the extras, init
 * builds the views and binds the adapter to mProductArrayListNew, and then getCustomerProductList
 * fetches the products and refills that same list in place. Products already listed on the die
 * arrive pre-checked. The save button turns the checked rows into a comma-separated id string in
 * mSelectedProductIds, which getSaveCustomerProductList sends. A successful save closes the screen
 * and sends a local broadcast. Both network calls read ids from dieMasterListModel, so it must be
 * set before either runs.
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
import com.ant.jashpackaging.model.SpinnerModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerProductListNewActivity extends BaseActivity {

    /**
     * Used as the log tag in onOptionsItemSelected.
     */
    private static final String tag = CustomerProductListNewActivity.class.getSimpleName();

    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerViewHistory;
    private TextView mBtnSave, mNoRecord;
    private CustomerProductListAdapter mAdapter;

    /**
     * Raw rows returned by the server. They serve only as the source that the display rows are
     * copied from.
     */
    private ArrayList<CustomerProductModel.DataList> mProductArrayList = new ArrayList<>();
    /**
     * The rows the adapter displays and the save button scans. Each holds an id, a name and an
     * isCheck string of "true" or "false".
     */
    private ArrayList<CustomerProductModel.DataList> mProductArrayListNew = new ArrayList<>();
    private ArrayList<SpinnerModel.DataList> mCustomerPrdtList = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager1;


    /**
     * Built by the save button as ids each followed by a comma, such as "3,7,". removeLastComma
     * trims the trailing comma before the string is logged or sent.
     */
    private String mStrIsFrom = "",
            mStrTitle = "",
            mStrList = "",
            mSelectedProductIds = "";

    /**
     * Die record taken from the "DieMasterList" extra. It supplies the customer id for loading,
     * the master die details id for saving and the product list used for pre-checking.
     */
    private DieMasterListModel.DataList dieMasterListModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_product_list_layout);
        MyApplication.mActivityList.add(this);
        if(getIntent()!=null && getIntent().getExtras()!=null){
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            // A failed cast is caught and logged here, and dieMasterListModel stays null.
            try{
                dieMasterListModel = (DieMasterListModel.DataList) getIntent().getSerializableExtra("DieMasterList");
            }catch(Exception e){
                Common.printStackTrace(e);
            }
        }
        // init must run before the fetch, because the fetch callback uses mProgressbar and
        // mAdapter, which init creates.
        init();
        getCustomerProductList();
    }

    private void init() {
        try{
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Falls back to "Product List" when the intent carries no "HTitle" extra or an
                // empty one.
                if (mStrTitle != null && !mStrTitle.isEmpty()) {
                    setTitle(mStrTitle);
                } else {
                    setTitle("Product List");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.development_attachment_Screen_event));
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mRecyclerViewHistory = (RecyclerView) findViewById(R.id.recyclerViewHistory);
            // Two columns per row.
            mGridLayoutManager1 = new GridLayoutManager(this,2);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);
            mAdapter = new CustomerProductListAdapter(this, mProductArrayListNew);
            mRecyclerViewHistory.setAdapter(mAdapter);
            mRecyclerViewHistory.setNestedScrollingEnabled(false);
            mBtnSave = (TextView) findViewById(R.id.btnSave);
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOnline()){
                        try{
                            // Reset on every tap, so ids from an earlier tap are not counted
                            // twice.
                            mSelectedProductIds = "";
                            for(int x=0;x<mProductArrayListNew.size();x++){
                                // Scans the whole mProductArrayListNew, not just the rows the
                                // search filter shows, so a checked row hidden by a search is
                                // still saved. Only an isCheck of "true", in any letter case,
                                // counts. For example, rows 3=true, 5=false and 7=true give
                                // "3,7,".
                                if(mProductArrayListNew.get(x).getIsCheck()!=null
                                        && !mProductArrayListNew.get(x).getIsCheck().isEmpty()
                                        && mProductArrayListNew.get(x).getIsCheck().equalsIgnoreCase("true")){
                                    mSelectedProductIds = mSelectedProductIds + mProductArrayListNew.get(x).getId() + ",";
                                }
                            }
                            Common.showLog("Problem Ids","Selected ids : "+removeLastComma(mSelectedProductIds));
                            // An empty string means no row was checked, so the request is not sent
                            // and a toast asks for a selection.
                            if(mSelectedProductIds!=null && !mSelectedProductIds.isEmpty()){
                                getSaveCustomerProductList();
                            }else{
                                Common.showToast(CustomerProductListNewActivity.this, "Please Select atleast one Product");
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        Common.showToast(CustomerProductListNewActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        }catch (Exception e){
            Common.showLog("CustomerProductListNewActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater1 = getMenuInflater();
        inflater1.inflate(R.menu.request_list_menu, menu);
        // The search field is the action view of the action_search item in request_list_menu.
        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String text) {
                // The search text goes straight to the adapter's filter. That filter decides which
                // rows show; mProductArrayListNew itself is not narrowed by this call.
                mAdapter.getFilter().filter(text);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default. Filtering
                // already happens on each text change.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{

            // Only the home/up item is handled here. super.onOptionsItemSelected is still called
            // for every item.
            boolean isHome = item.getItemId() == android.R.id.home;
            if (isHome) {
                onBackPressed();
            }
        } catch (Exception e) {

            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getCustomerProductList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Loads the products for the die's customer id. The result is handled on the
                // callback after enqueue returns.
                callRetrofitServices().getCustomerProductList1(getUserId_2(), dieMasterListModel.getCustId()).enqueue(new Callback<CustomerProductModel>() {
                    @Override
                    public void onResponse(Call<CustomerProductModel> call, Response<CustomerProductModel> response) {
                        CustomerProductModel responseModel = response.body();
                        try{
                            // Both lists are emptied before refilling, so a repeated load does not
                            // append duplicates.
                            mProductArrayList.clear();
                            mProductArrayListNew.clear();
                            if (responseModel != null && responseModel.getResponse() != null && !responseModel.getResponse().isEmpty() && responseModel.getResponse().equalsIgnoreCase("1")) {
                                if(responseModel.getData()!=null && responseModel.getData().getDataList()!=null){
                                    mProductArrayList.addAll(responseModel.getData().getDataList());
                                }

                                // Pre-check the products already mapped to this die
                                if(dieMasterListModel!=null && dieMasterListModel.getProductList()!=null && dieMasterListModel.getProductList().size()>0){
                                    // The flag is reset for each server row. The inner loop
                                    // compares ids without regard to letter case and does not stop
                                    // at the first match. For example, die products {"4"} against
                                    // server rows "2" and "4" check only row "4".
                                    boolean isHadImage = false;
                                    for(int x=0;x<mProductArrayList.size();x++){
                                        isHadImage = false;
                                        for(int y=0;y<dieMasterListModel.getProductList().size();y++){
                                            if(dieMasterListModel.getProductList().get(y).getId().equalsIgnoreCase(mProductArrayList.get(x).getId())){
                                                isHadImage = true;
                                            }
                                        }
                                        // Each display row is a new DataList that copies only the
                                        // id and name. Any other fields of the server row do not
                                        // reach the grid.
                                        CustomerProductModel newModel = new CustomerProductModel();
                                        CustomerProductModel.DataList innerModel = newModel.new DataList();
                                        innerModel.setId(mProductArrayList.get(x).getId());
                                        innerModel.setName(mProductArrayList.get(x).getName());
                                        if(isHadImage){
                                            innerModel.setIsCheck("true");
                                        }else{
                                            innerModel.setIsCheck("false");
                                        }
                                        mProductArrayListNew.add(innerModel);
                                    }
                                }else{
                                    // With no products on the die, every row starts unchecked.
                                    for(int i = 0;i<mProductArrayList.size();i++){
                                        CustomerProductModel newModel = new CustomerProductModel();
                                        CustomerProductModel.DataList innerModel = newModel.new DataList();
                                        innerModel.setId(mProductArrayList.get(i).getId());
                                        innerModel.setName(mProductArrayList.get(i).getName());
                                        innerModel.setIsCheck("false");
                                        mProductArrayListNew.add(innerModel);
                                    }
                                }
                                // The adapter was built around mProductArrayListNew in init(), so
                                // the list must be refilled in place and then notified. Assigning
                                // a new list to the field would detach it from the adapter.
                                mAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                        // Hidden after both the success and the error branches of parsing.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CustomerProductModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A transport failure hides the spinner and hands off to
                        // webServicesNotWorkingActivity.
                        webServicesNotWorkingActivity(CustomerProductListNewActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    private void getSaveCustomerProductList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Sends the ids without the trailing comma, such as "3,7", together with the die's
                // master die details id.
                callRetrofitServices().getUpdateDieProductList(getUserId_2(), removeLastComma(mSelectedProductIds), dieMasterListModel.getMasterDieDetailsId()).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel responseModel = response.body();
                        try{
                            // The lists are cleared only after a successful save, so a save
                            // rejected by the server keeps the grid and the user's selection.
                            // Success here is keyed on getResultflag() equal to "1", whereas the
                            // product list call checks getResponse(). Any other value only shows
                            // the server message, when there is one.
                            if (responseModel != null && responseModel.getResultflag() != null && !responseModel.getResultflag().isEmpty() && responseModel.getResultflag().equalsIgnoreCase("1")) {
                                mProductArrayList.clear();
                                mProductArrayListNew.clear();
                                mAdapter.notifyDataSetChanged();
                                if(responseModel.getMessage()!=null && !responseModel.getMessage().isEmpty()){
                                    Common.showToast(CustomerProductListNewActivity.this, responseModel.getMessage());
                                }
                                // After finish and the exit animation, the broadcast with the
                                // customer-product-die mapping update action goes out through the
                                // application's local broadcast instance.
                                finish();
                                onBackClickAnimation();
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Customer_Product_Die_mapping_Update))));
                            }else{
                                if(responseModel!=null && responseModel.getMessage()!=null && !responseModel.getMessage().isEmpty()){
                                    Common.showToast(CustomerProductListNewActivity.this, responseModel.getMessage());
                                }
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                        // Hidden whatever the save result was.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // The save request failed in transport. The screen and the checked rows
                        // are left as they were.
                        webServicesNotWorkingActivity(CustomerProductListNewActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then an explicit finish and the exit transition
        // from onBackClickAnimation.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

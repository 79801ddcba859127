/*
 * Shows a two-column grid of customer products that arrive as a JSON string extra. onCreate reads
 * the title and the "isFrom" tag, and only the tag "CustomerProductList", matched ignoring case,
 * makes it parse the "productList" extra with Gson. init then sets the title and either attaches
 * an adapter over the parsed list or shows the no-data text.
 */
package com.ant.jashpackaging.activity.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.CustomerProSelectListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.databinding.ActivityShowDataRecyclerViewBinding;
import com.ant.jashpackaging.model.SpinnerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CustomerProductListActivity extends BaseActivity {
    ActivityShowDataRecyclerViewBinding mDataRecyclerViewBinding;
    private CustomerProSelectListAdapter mCustomerProSelectListAdapter;
    private ArrayList<SpinnerModel.DataList> mCustomerPrdtList = new ArrayList<>();
    /**
     * Holds this activity itself and is used in onBackPressed to finish it.
     */
    private CustomerProductListActivity mContextThis;
    /**
     * Empty defaults, so a missing intent or extras leave no title and no list.
     */
    String mStrIsFrom = "";
    String mStrTitle = "";
    String mStrList = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataRecyclerViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_data_recycler_view);
        mContextThis = CustomerProductListActivity.this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            Gson gson = new Gson();
            // Any other isFrom value skips parsing, leaving the list empty so init shows the
            // no-data text.
            if (mStrIsFrom != null && mStrIsFrom.equalsIgnoreCase("CustomerProductList")) {
                mStrList = getIntent().getStringExtra("productList");
                Type type = new TypeToken<ArrayList<SpinnerModel.DataList>>() {
                }.getType();
                // Replaces the initial empty list with the parsed one. Gson returns null for a
                // null string, which the size check in init handles.
                mCustomerPrdtList = gson.fromJson(mStrList, type);
            }
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mStrTitle);
        }

        // Span count 2 lays the products out in two columns.
        mDataRecyclerViewBinding.RecyclerList.setLayoutManager(new GridLayoutManager(CustomerProductListActivity.this, 2));
        // A null or empty list shows nodatatxt instead of the grid, and no adapter is created.
        if (mCustomerPrdtList != null && mCustomerPrdtList.size() > 0) {
            mCustomerProSelectListAdapter = new CustomerProSelectListAdapter(CustomerProductListActivity.this, mCustomerPrdtList);
            mDataRecyclerViewBinding.RecyclerList.setAdapter(mCustomerProSelectListAdapter);
            mCustomerProSelectListAdapter.notifyDataSetChanged();
            mDataRecyclerViewBinding.RecyclerList.setVisibility(View.VISIBLE);
            mDataRecyclerViewBinding.nodatatxt.setVisibility(View.GONE);
        }
        else {
            mDataRecyclerViewBinding.RecyclerList.setVisibility(View.GONE);
            mDataRecyclerViewBinding.nodatatxt.setVisibility(View.VISIBLE);
        }

        // mCustomerProSelectListAdapter is only set when the list had items, so this check skips
        // the empty case.
        if (mCustomerProSelectListAdapter != null) {
            mCustomerProSelectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            Common.writelog("RecyclerListViewActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes through the stored reference, then plays the exit animation for leaving the
        // screen.
        mContextThis.finish();
        onBackClickAnimation();
    }
}

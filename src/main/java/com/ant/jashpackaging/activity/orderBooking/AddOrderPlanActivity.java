/*
 * Lets the user enter a production plan for one order, or edit an existing one, with the order's
 * saved plans listed below the form. onCreate reads the extras and fills the order summary, and in
 * edit mode it also fills the form. It then asks for a suggested job card number only while no
 * plan id is loaded, and always loads the plan list. The field mOrderPlanId is the form's shared
 * state: it stays "0" until setPlan loads a plan, either from the extras or from the list's edit
 * action, and every save sends it. A successful save broadcasts two update actions and closes the
 * screen. A confirmed delete in the list reloads the list.
 */
package com.ant.jashpackaging.activity.orderBooking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.OrderPlanListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.listner.EditDataListner;
import com.ant.jashpackaging.model.AllOrderBookingListModel;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.JobCardNoModel;
import com.ant.jashpackaging.model.OrderBookingListModel;
import com.ant.jashpackaging.model.OrderPlanListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plans production for one order: a form for a new plan (or the plan being edited) above the
 * order's existing plans. Started with "OrderId", "PlanDate", "DeliverDate" and the booking row in
 * "mListData", or with "IsFromEdit" "1" and a planned row in "mListDataEdit".
 */
public class AddOrderPlanActivity extends BaseActivity {
    private ProgressBar mProgressbar;
    private TextView mTxtProductionDate, mTxtDeliveryDate, mNoRecord;
    private EditText mEdtPlanQty, mEdtJobCardNo;
    private RecyclerView mRecyclerView;
    private OrderPlanListAdapter mAdapter;
    /**
     * The adapter keeps this exact list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<OrderPlanListModel.DataList> mPlanArrayList = new ArrayList<>();

    /**
     * Only chooses the title, where "1" (any case) means "Update Order Plan". The order id is sent
     * with every request, and the plan id is the one passed to GetSaveOrderPlan.
     */
    private String mIsFromEdit = "";
    private String mOrderId = "";
    private String mOrderPlanId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_order_plan_layout);
        MyApplication.mActivityList.add(this);
        init();

        // With no extras, mOrderId stays "" and the job card, list and save requests all go out
        // with an empty order id.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            mIsFromEdit = extras.getString("IsFromEdit", "");
            mOrderId = extras.getString("OrderId", "");
            mTxtProductionDate.setText(extras.getString("PlanDate", ""));
            mTxtDeliveryDate.setText(extras.getString("DeliverDate", ""));
            OrderBookingListModel.DataList order = (OrderBookingListModel.DataList) extras.getSerializable("mListData");
            if (order != null) {
                showOrder(order.getCustomerName(), order.getProductname(), order.getQty());
            }
            // This is applied after the booking row, so when both extras are present the planned
            // row's order id and summary win.
            AllOrderBookingListModel.DataList plan = (AllOrderBookingListModel.DataList) extras.getSerializable("mListDataEdit");
            if (plan != null) {
                mOrderId = plan.getOrderId();
                showOrder(plan.getCustomerName(), plan.getProductname(), plan.getQty());
                setPlan(plan.getOrderPlanId(), plan.getPlan_qty(), plan.getProductiondate(), plan.getDeliverydate(), plan.getJobcardnumber());
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mIsFromEdit.equalsIgnoreCase("1") ? "Update Order Plan" : "Order Plan");
        }
        // This runs before any list edit can happen, so only a plan from the extras skips the job
        // card lookup.
        if (mOrderPlanId.equals("0")) {
            getJobCardNumber();
        }
        getOrderPlanList();
    }

    private void init() {
        mProgressbar = findViewById(R.id.Progressbar);
        mNoRecord = findViewById(R.id.nodatatxt);
        mTxtProductionDate = findViewById(R.id.txtProductionDate);
        mTxtDeliveryDate = findViewById(R.id.txtDeliveryDate);
        mEdtPlanQty = findViewById(R.id.edtPlanQty);
        mEdtJobCardNo = findViewById(R.id.edtJobCardNo);
        datePicker(R.id.llProductionDate, mTxtProductionDate);
        datePicker(R.id.llDeliveryDate, mTxtDeliveryDate);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new OrderPlanListAdapter(this, mPlanArrayList);
        mRecyclerView.setAdapter(mAdapter);
        // "Edit" in a plan's action dialog loads that plan into the form above the list.
        mAdapter.editItemListner(new EditDataListner() {
            @Override
            public void onEditItem(OrderPlanListModel.DataList data) {
                setPlan(data.getOrderPlanId(), data.getQty(), data.getProductiondate(), data.getDeliverydate(), data.getJobcardnumber());
            }
        });
        // The list is reloaded only when the adapter reports a completed delete.
        mAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean isDelete) {
                if (isDelete) {
                    getOrderPlanList();
                }
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddOrderPlanActivity.this);
                // Checks run in this order and stop at the first failure. The dates are checked
                // untrimmed, and the quantity is not checked to be numeric.
                if (mEdtPlanQty.getText().toString().trim().isEmpty()) {
                    Common.showToast(AddOrderPlanActivity.this, "Please enter Plan Qty");
                } else if (mTxtProductionDate.getText().toString().isEmpty()) {
                    Common.showToast(AddOrderPlanActivity.this, "Please select Production Date");
                } else if (mTxtDeliveryDate.getText().toString().isEmpty()) {
                    Common.showToast(AddOrderPlanActivity.this, "Please select Delivery Date");
                } else if (mEdtJobCardNo.getText().toString().trim().isEmpty()) {
                    Common.showToast(AddOrderPlanActivity.this, "Please enter Job Card No");
                } else if (!isOnline()) {
                    Common.showToast(AddOrderPlanActivity.this, getString(R.string.msg_connection));
                } else {
                    savePlan();
                }
            }
        });
    }

    /**
     * The values are inserted into the HTML as they are, and Java string concatenation turns a
     * null value into the text "null".
     */
    private void showOrder(String customer, String product, String qty) {
        ((TextView) findViewById(R.id.txtOrderDetail)).setText(Html.fromHtml("<b>Customer : </b>" + customer
                + "<br><b>Product : </b>" + product + "<br><b>Order Qty : </b>" + qty));
    }

    private void setPlan(String planId, String qty, String productionDate, String deliveryDate, String jobCardNo) {
        // A null or empty id counts as no plan. For example, a row with an id of "" leaves
        // mOrderPlanId at "0".
        mOrderPlanId = planId == null || planId.isEmpty() ? "0" : planId;
        mEdtPlanQty.setText(qty);
        mTxtProductionDate.setText(productionDate);
        mTxtDeliveryDate.setText(deliveryDate);
        mEdtJobCardNo.setText(jobCardNo);
        ((TextView) findViewById(R.id.btnSave)).setText("Update Plan");
    }

    /**
     * The picker is given the target view and its current text, so it can open on the date already
     * shown.
     */
    private void datePicker(int layoutId, final TextView target) {
        findViewById(layoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerFragment().newInstance(target, target.getText().toString()).show(getSupportFragmentManager(), "");
            }
        });
    }

    private void getJobCardNumber() {
        callRetrofitServices().GetJobCardNo(getUserId_2(), mOrderId).enqueue(new Callback<JobCardNoModel>() {
            @Override
            public void onResponse(Call<JobCardNoModel> call, Response<JobCardNoModel> response) {
                JobCardNoModel model = response.body();
                // The number is filled only if the field is still empty. A reply that arrives
                // after the user typed a number, or after setPlan filled one, therefore changes
                // nothing. A failed call is ignored.
                if (model != null && "1".equals(model.getResponse()) && mEdtJobCardNo.getText().toString().isEmpty()) {
                    mEdtJobCardNo.setText(model.getData());
                }
            }

            @Override
            public void onFailure(Call<JobCardNoModel> call, Throwable t) {
            }
        });
    }

    private void getOrderPlanList() {
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().GetOrderPlanList(getUserId_2(), mOrderId).enqueue(new Callback<OrderPlanListModel>() {
            @Override
            public void onResponse(Call<OrderPlanListModel> call, Response<OrderPlanListModel> response) {
                OrderPlanListModel model = response.body();
                // Cleared before the response is checked, so a null body or a response other than
                // "1" shows an empty list and the no-record text.
                mPlanArrayList.clear();
                if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    mPlanArrayList.addAll(model.getData().getDataList());
                }
                mAdapter.notifyDataSetChanged();
                mNoRecord.setVisibility(mPlanArrayList.isEmpty() ? View.VISIBLE : View.GONE);
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OrderPlanListModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(AddOrderPlanActivity.this);
            }
        });
    }

    private void savePlan() {
        mProgressbar.setVisibility(View.VISIBLE);
        // The quantity and job card are trimmed, the date texts are sent exactly as the pickers
        // set them, and the last argument is mOrderPlanId.
        callRetrofitServices().GetSaveOrderPlan(getUserId_2(), mOrderId, mEdtPlanQty.getText().toString().trim(),
                mTxtProductionDate.getText().toString(), mTxtDeliveryDate.getText().toString(),
                mEdtJobCardNo.getText().toString().trim(), mOrderPlanId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                // The server message is shown whether or not the save succeeded.
                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(AddOrderPlanActivity.this, model.getMessage());
                }
                // Only result flag "1" counts as success. Both actions go through the app's local
                // broadcast manager, and the first is the one OrderBookingActivity registers for
                // to reload its tabs.
                if (model != null && "1".equals(model.getResultflag())) {
                    ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                            .sendBroadcast(new Intent(getString(R.string.broadcast_order_booking_add_new_Update)));
                    ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                            .sendBroadcast(new Intent(getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
                    finish();
                    onBackClickAnimation();
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(AddOrderPlanActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so both ways out use the same closing
        // transition.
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

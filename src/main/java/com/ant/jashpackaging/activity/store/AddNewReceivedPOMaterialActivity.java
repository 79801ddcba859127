/*
 * Records the receipt of material against one pending purchase order, which arrives as a
 * Serializable extra. The order's items are shown in a list whose objects the save button reads
 * back for the received quantity and weight of each item. Save builds an item string from those
 * values and validates the items, date, LR number and connectivity in that order. It then posts
 * everything in one request and, on success, broadcasts within the app so pending-PO screens
 * refresh before this one closes.
 */
package com.ant.jashpackaging.activity.store;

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
import com.ant.jashpackaging.adapter.PendingPOReceivedItemListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PoPendingListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives material against a pending purchase order ("DataDetailList"): the quantity and weight
 * received of each item, with the receipt date, LR number, vehicle and freight.
 */
public class AddNewReceivedPOMaterialActivity extends BaseActivity {
    private ProgressBar mProgressbar;
    private TextView mTxtReceiveDate;
    private EditText mEdtLRNo, mEdtVehicleNumber, mEdtFreightCharge, mEdtRemarks;
    /**
     * The adapter is given this same list, and save reads getReceivedQty and getReceivedWeight
     * from these objects.
     */
    private final ArrayList<PoPendingListModel.POItemList> mItemArrayList = new ArrayList<>();
    private PoPendingListModel.DataList mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_received_po_material_layout);
        MyApplication.mActivityList.add(this);
        mData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
        if (mData == null) {
            // A missing extra falls back to an empty order so the getters in init do not throw.
            // Its item list is then empty, so save always stops at the "at least one item" toast.
            mData = new PoPendingListModel().new DataList();
        }
        if (mData.getpOItemList() != null) {
            mItemArrayList.addAll(mData.getpOItemList());
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Receive PO Material");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mTxtReceiveDate = findViewById(R.id.txtReceiveDate);
        mEdtLRNo = findViewById(R.id.edtLRNo);
        mEdtVehicleNumber = findViewById(R.id.edtVehicleNumber);
        mEdtFreightCharge = findViewById(R.id.edtFreightCharge);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        ((TextView) findViewById(R.id.txtOrderDetail)).setText(Html.fromHtml("<b>PO Number : </b>" + mData.getpONumber()
                + "<br><b>PO Date : </b>" + mData.getpODate() + "<br><b>Supplier Name : </b>" + mData.getSupplierName()));

        // The receive date defaults to today in dd-MM-yyyy form, so the date check below passes
        // unless the label is cleared.
        mTxtReceiveDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        findViewById(R.id.llReceiveDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment receives the label to update and its current text, presumably to
                // open on the date already shown.
                new DatePickerFragment().newInstance(mTxtReceiveDate, mTxtReceiveDate.getText().toString()).show(getSupportFragmentManager(), "");
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls together with its parent layout
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new PendingPOReceivedItemListAdapter(this, mItemArrayList));

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddNewReceivedPOMaterialActivity.this);
                // One "POItemId,qty,weight" entry per item that received something, "@" between them.
                StringBuilder items = new StringBuilder();
                // Example: item 5 with qty "10" and empty weight, and item 6 with qty "0", give
                // "5,10,0@". Item 6 is skipped because number("0") is 0, and a non-numeric qty is
                // skipped the same way. The trailing "@" string then goes through
                // removeLastAtTheRate before saving.
                for (PoPendingListModel.POItemList item : mItemArrayList) {
                    String qty = item.getReceivedQty() == null ? "" : item.getReceivedQty().trim();
                    if (!qty.isEmpty() && number(qty) > 0) {
                        // An empty or missing weight is sent as "0", but the weight is otherwise
                        // not checked for being numeric.
                        String weight = item.getReceivedWeight() == null || item.getReceivedWeight().trim().isEmpty() ? "0" : item.getReceivedWeight().trim();
                        items.append(item.getpOItemId()).append(",").append(qty).append(",").append(weight).append("@");
                    }
                }
                if (items.length() == 0) {
                    Common.showToast(AddNewReceivedPOMaterialActivity.this, "Please enter received qty of at least one item");
                } else if (mTxtReceiveDate.getText().toString().isEmpty()) {
                    Common.showToast(AddNewReceivedPOMaterialActivity.this, "Please select Received Date");
                } else if (mEdtLRNo.getText().toString().trim().isEmpty()) {
                    Common.showToast(AddNewReceivedPOMaterialActivity.this, "Please enter LR Number");
                } else if (!isOnline()) {
                    Common.showToast(AddNewReceivedPOMaterialActivity.this, getString(R.string.msg_connection));
                } else {
                    saveReceipt(removeLastAtTheRate(items.toString()));
                }
            }
        });
    }

    /**
     * Any text that does not parse counts as 0, which excludes its item. "NaN" parses, but NaN > 0
     * is false, so it is excluded too.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void saveReceipt(String items) {
        mProgressbar.setVisibility(View.VISIBLE);
        // The button stays disabled while the request is in flight, which prevents a second
        // submit. Every callback path enables it again.
        findViewById(R.id.btnSave).setEnabled(false);
        // The order id, the date as displayed, the trimmed LR number, vehicle, freight and
        // remarks, the item string, the material id and the user id are sent. Freight is passed
        // through unvalidated.
        callRetrofitServices().getReceivedPoItems(mData.getpOId(), mTxtReceiveDate.getText().toString(), mEdtLRNo.getText().toString().trim(),
                "", "", "0", mEdtVehicleNumber.getText().toString().trim(), mEdtFreightCharge.getText().toString().trim(),
                mEdtRemarks.getText().toString().trim(), items, mData.getMaterialID(), getUserId_2()).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                findViewById(R.id.btnSave).setEnabled(true);
                CommonStringModel model = response.body();
                // Any non-empty server message is shown, whether or not the save succeeded.
                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                    Common.showToast(AddNewReceivedPOMaterialActivity.this, model.getMessage());
                }
                // Only a result flag of "1" counts as saved. A null body or any other flag leaves
                // the form open for another try.
                if (model != null && "1".equals(model.getResultflag())) {
                    // Both broadcasts are limited to this app's package, so only its own receivers
                    // refresh the received and pending PO lists.
                    sendBroadcast(new Intent(getString(R.string.broadcast_Pending_PO_Received_Update)).setPackage(getPackageName()));
                    sendBroadcast(new Intent(getString(R.string.broadcast_Pending_PO_Add_Update)).setPackage(getPackageName()));
                    finish();
                    onBackClickAnimation();
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                findViewById(R.id.btnSave).setEnabled(true);
                // A transport failure opens the shared "services not working" screen, and the
                // entered values stay in place.
                webServicesNotWorkingActivity(AddNewReceivedPOMaterialActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish and the exit animation make sure the screen
        // closes with its transition.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

/*
 * Lets the user create a new order dispatch or, when the intent extra mIsEdit is "1", update an
 * existing one. onCreate reads the order ids and an optional serialized dispatch record, builds
 * the form in init, copies the record into the fields with setData in edit mode, and then loads
 * the vehicle list into a searchable spinner asynchronously. The spinner choice and the date,
 * quantity and invoice fields are read by the save button handler, which validates them and posts
 * them through getSaveOrderDispatch. After a successful save a broadcast is sent and the screen
 * closes.
 */
package com.ant.jashpackaging.activity.orderBooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.OrderDispatchListModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers such as isOnline, hideKeyboard, callRetrofitServices, getUserId_2, onBackClickAnimation
 * and mContext are not declared here and come through the BaseActivity superclass chain.
 */
public class AddNewOrderDispatchActivity extends BaseActivity {

    static final String tag = "AddNewOrderDispatchActivity";
    /**
     * Only "1", compared case-insensitively, selects edit mode; any other value, including the
     * empty default, means a new dispatch. It picks the title in init, decides whether setData
     * runs, and enables vehicle matching in getVehicleList.
     */
    private String mIsEdit = "";

    private View mLlEmployee;
    private SearchableSpinner mSpnEmployee;

    private View mllDate;
    private TextView mTxtDate;
    private DatePickerFragmentForIncome dtPickerFragment;

    private EditText mEdtVoucherAmount, mEdtRemarks;
    private TextView mBtnCreateTrip;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    /**
     * Values for the save request. mOrderQty, mOrderDate and mInvoiceNumber are filled from the
     * form only when the save button is pressed. mOderDispatchId stays "0" for a new dispatch and
     * takes the record's id in edit mode. mOrderId and mOrderPlannedId start at "0", but onCreate
     * sets them to "" when extras exist without those keys.
     */
    private String mInvoiceNumber = "", mOrderQty = "", mOrderDate = "", mOrderPlannedId = "0", mOrderId = "0",
            mOderDispatchId = "0";

    /**
     * Full vehicle records from the server, with a placeholder entry at index 0 after a successful
     * load.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleArrayList = new ArrayList<>();
    /**
     * The name and id lists are parallel, so index i in both describes the same vehicle. The name
     * list is the adapter's backing list, so a spinner position indexes both.
     */
    private ArrayList<String> mVehicleNameArray = new ArrayList<>();
    private ArrayList<String> mVehicleIdArray = new ArrayList<>();
    private ArrayAdapter<String> mVehicleAdapter;
    /**
     * The current vehicle choice. Id "0" means the placeholder or no choice, and the save handler
     * refuses it. mVehicleSelection is the index restored in edit mode and is 0 otherwise.
     */
    private String mSelectedVehicleId = "0", mSelectedVehicleName = "";
    private int mVehicleSelection = 0;
    /**
     * The dispatch record passed in for editing. It is null when the extra is absent or the cast
     * fails, and setData then changes nothing.
     */
    private OrderDispatchListModel.DataList mDataDetail;

    /**
     * Order matters here. The extras must be read before init, because init picks the title from
     * mIsEdit. setData must run after init, because it writes into the views that init looks up,
     * and it stores the vehicle number that the vehicle list callback later matches. Without
     * extras, mIsEdit stays "" and the screen opens in add mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_order_dispatch_layout);
        MyApplication.mActivityList.add(AddNewOrderDispatchActivity.this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mOrderId = getIntent().getExtras().getString("OrderId", "");
            mOrderPlannedId = getIntent().getExtras().getString("OrderPlannedId", "");
            try {
                // A failed cast is caught and logged, which leaves mDataDetail null.
                mDataDetail = (OrderDispatchListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // call to get vehicle list from web service
        getVehicleList();
    }

    /**
     * Looks up the views and wires three listeners: the date row opens a picker, a spinner
     * selection records the chosen vehicle, and the button validates and saves. All of it sits in
     * one try block, so an exception part way through leaves the later listeners unset.
     */
    private void init() {
        try {
            // Set the back arrow
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Order Dispatch");
                } else {
                    setTitle("Add New Order Dispatch");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mEdtVoucherAmount = (EditText) findViewById(R.id.edtVoucherAmount);
            mEdtRemarks = (EditText) findViewById(R.id.edtRemarks);
            mLlEmployee = findViewById(R.id.llEmployee);
            mBtnCreateTrip = (TextView) findViewById(R.id.btnCreateTrip);
            mSpnEmployee = (SearchableSpinner) findViewById(R.id.spnEmployee);
            mSpnEmployee.setTitle("Select Vehicle");

            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = (TextView) findViewById(R.id.txtDate);
            // get the current date
            final Calendar c = Calendar.getInstance();
            final int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1, so March gives 3.
            final int month = c.get(Calendar.MONTH) + 1;
            final int day = c.get(Calendar.DAY_OF_MONTH);
            final int hours = c.get(Calendar.HOUR_OF_DAY);
            final int minutes = c.get(Calendar.MINUTE);
            int seconds = c.get(Calendar.SECOND);

            // Values up to 9 get a leading zero, so day 5 and month 3 produce "05-03-" followed by
            // the four-digit year as the initial date text.
            String days = day <= 9 ? ("0" + day) : String.valueOf(day);
            String month_ = month <= 9 ? ("0" + month) : String.valueOf(month);
            String hour = hours <= 9 ? ("0" + hours) : String.valueOf(hours);
            String mins = minutes <= 9 ? ("0" + minutes) : String.valueOf(minutes);
            String seconds_ = seconds <= 9 ? ("0" + seconds) : String.valueOf(seconds);
            mTxtDate.setText(days + "-" + month_ + "-" + year);

            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the field already holds a date (today's date, or the record's date in
                    // edit mode), the picker opens on that text. Otherwise it opens on today's
                    // date without zero padding, such as "5-3-" plus the year. The picker receives
                    // mTxtDate itself, and the save handler reads the date only from that view.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty()
                            && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Initialize Adapter
            mVehicleAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mVehicleNameArray);
            // The adapter holds mVehicleNameArray itself, so the vehicle callback refills that
            // list and calls notifyDataSetChanged instead of building a new adapter.
            mVehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnEmployee.setAdapter(mVehicleAdapter);
            // selected item listener Click
            mSpnEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    String selVehicle = arg0.getItemAtPosition(position).toString();
                    // The position indexes the id and name lists directly, which depends on the
                    // adapter being backed by mVehicleNameArray in the same order.
                    mSelectedVehicleId = mVehicleIdArray.get(position);
                    mSelectedVehicleName = mVehicleNameArray.get(position);
                    hideKeyboard(AddNewOrderDispatchActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(AddNewOrderDispatchActivity.this);
                        // The quantity comes from mEdtVoucherAmount and the invoice number from
                        // mEdtRemarks. These are the same fields that setData fills from
                        // getDispatchQty and getInvoiceNumber.
                        mOrderQty = mEdtVoucherAmount.getText().toString();
                        mOrderDate = mTxtDate.getText().toString().trim();
                        mInvoiceNumber = mEdtRemarks.getText().toString();
                        // Checks run in the order vehicle, date, quantity, and only the first
                        // failure is shown. Vehicle id "0" belongs to the placeholder, so a user
                        // who kept "Select Vehicle" or whose list did not load is stopped here.
                        // The quantity is checked only for being non-empty and is not parsed.
                        if (mSelectedVehicleId == null || mSelectedVehicleId.isEmpty() || mSelectedVehicleId.equalsIgnoreCase("0")) {
                            Common.showToast(AddNewOrderDispatchActivity.this, "Please select Vehicle");
                        } else if (mOrderDate == null || mOrderDate.isEmpty()
                                || mOrderDate.equalsIgnoreCase("Select Date")) {
                            Common.showToast(AddNewOrderDispatchActivity.this, "Please select Dispatch Date.");
                        } else if (mOrderQty == null || mOrderQty.isEmpty()) {
                            Common.showToast(AddNewOrderDispatchActivity.this, "Please enter Dispatch Qty.");
                        } else {
                            getSaveOrderDispatch();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Copies the record into the form. Its ids replace the values from the intent, so in edit mode
     * the record's order and planned ids are the ones saved. The vehicle number goes only into
     * mSelectedVehicleName, and the spinner is positioned later when getVehicleList matches that
     * name. Empty record values leave today's date and the blank invoice field in place; only the
     * quantity is explicitly cleared.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                mOderDispatchId = mDataDetail.getId();
                mOrderId = mDataDetail.getOrderId();
                mOrderPlannedId = mDataDetail.getOrderPlannedId();
                if (mDataDetail.getVehicleNumber() != null && !mDataDetail.getVehicleNumber().isEmpty()) {
                    mSelectedVehicleName = mDataDetail.getVehicleNumber();
                }
                if (mDataDetail.getDispatchQty() != null && !mDataDetail.getDispatchQty().isEmpty()) {
                    mEdtVoucherAmount.setText(mDataDetail.getDispatchQty());
                } else {
                    mEdtVoucherAmount.setText("");
                }
                if (mDataDetail.getDispatchDate() != null && !mDataDetail.getDispatchDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getDispatchDate());
                }
                if (mDataDetail.getInvoiceNumber() != null && !mDataDetail.getInvoiceNumber().isEmpty()) {
                    mEdtRemarks.setText(mDataDetail.getInvoiceNumber());
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    // handle the back button click in header
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Only the toolbar home arrow is handled, and every item is still passed to the
            // superclass afterwards.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Besides the default back handling, this hides the keyboard, finishes explicitly and plays
     * the exit animation. The toolbar home arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(AddNewOrderDispatchActivity.this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Fetches the user's vehicles, passing "0" for the three other parameters. Nothing is
     * requested when offline, so the spinner stays empty and the vehicle row keeps the visibility
     * set by the layout.
     */
    private void getVehicleList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                Call<VehicleListModel> call = callRetrofitServices().getVehicleList(getUserId_2(), "0", "0", "0");
                call.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        try {
                            VehicleListModel vehicleListModel = response.body();
                            // All three lists are cleared before refilling so they start empty
                            // together and stay index-aligned.
                            mVehicleArrayList.clear();
                            mVehicleIdArray.clear();
                            mVehicleNameArray.clear();
                            if (vehicleListModel != null && vehicleListModel.getResponse() != null
                                    && !vehicleListModel.getResponse().isEmpty()
                                    && vehicleListModel.getResponse().equalsIgnoreCase("1")) {
                                // A placeholder with id 0 and the text "Select Vehicle" is put at
                                // index 0, so spinner position 0 means no choice and validation
                                // rejects it. Server entries follow in server order, so position i
                                // holds server entry i-1.
                                VehicleListModel.VehicleBasicDetail vehicleBasicDetail = new VehicleListModel().new VehicleBasicDetail();
                                vehicleBasicDetail.setVehicleID(0);
                                vehicleBasicDetail.setRegistrationNumber("Select Vehicle");
                                mVehicleArrayList.add(vehicleBasicDetail);
                                mVehicleArrayList.addAll(vehicleListModel.getData().getVehicleBasicDetails());

                                for (int i = 0; i < mVehicleArrayList.size(); i++) {
                                    // In edit mode the stored vehicle is found by comparing
                                    // registration text case-insensitively, because setData keeps
                                    // only the vehicle number, not its id. If no entry matches,
                                    // mVehicleSelection stays 0 and the placeholder is shown.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")
                                            && mSelectedVehicleName.equalsIgnoreCase(String.valueOf(mVehicleArrayList.get(i).getRegistrationNumber()))) {
                                        mVehicleSelection = i;
                                        mSelectedVehicleName = mVehicleArrayList.get(i).getRegistrationNumber();
                                    }
                                    mVehicleNameArray.add(mVehicleArrayList.get(i).getRegistrationNumber());
                                    mVehicleIdArray.add(String.valueOf(mVehicleArrayList.get(i).getVehicleID()));
                                }
                                mVehicleAdapter.notifyDataSetChanged();
                                // The spinner shows the matched vehicle or the placeholder, and
                                // the id is set straight from the id list at the same index, so it
                                // is correct even before a selection callback arrives. For
                                // example, if the stored number matches position 3,
                                // mVehicleSelection is 3 and the id is mVehicleIdArray.get(3).
                                mSpnEmployee.setSelection(mVehicleSelection);
                                mSelectedVehicleId = mVehicleIdArray.get(mVehicleSelection);
                            } else {
                                // For a null body or a response other than "1", the spinner gets
                                // only the placeholder with id "0", so saving stays blocked by the
                                // vehicle check.
                                mVehicleNameArray.add("Select Vehicle");
                                mVehicleIdArray.add("0");
                                mVehicleAdapter.notifyDataSetChanged();
                            }
                            if (mProgressbar != null && mProgressbar.isShown()) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                            // The vehicle row is made visible only when a response arrives, never
                            // after a failure or when offline.
                            mLlEmployee.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts the user id, order id, planned order id, the date text as shown, the quantity, the
     * invoice number, the vehicle's registration text and the dispatch id, which is "0" for a new
     * dispatch. The vehicle goes out as mSelectedVehicleName; mSelectedVehicleId serves only for
     * the validation in the button handler.
     */
    private void getSaveOrderDispatch() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> call = callRetrofitServices().getSaveOrderDispatchDetail(getUserId_2(),
                        mOrderId, mOrderPlannedId, mOrderDate, mOrderQty, mInvoiceNumber, mSelectedVehicleName, mOderDispatchId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel cModel = response.body();
                        try {
                            // Result flag "1" counts as success. The optional server message is
                            // shown, and a broadcast is sent with the action from the
                            // broadcast_order_Plan_dispatch_Update string.
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach receivers in stopped
                            // packages too, and then the screen closes. Any other flag keeps the
                            // form open and shows the server's message if there is one.
                            if (cModel != null && cModel.getResultflag() != null && !cModel.getResultflag().isEmpty()
                                    && cModel.getResultflag().equalsIgnoreCase("1")) {
                                if (cModel.getMessage() != null && !cModel.getMessage().isEmpty()) {
                                    Common.showToast(AddNewOrderDispatchActivity.this, cModel.getMessage());
                                }
                                Intent intentBroadcast = new Intent();
                                intentBroadcast.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intentBroadcast.setAction(mContext.getString(R.string.broadcast_order_Plan_dispatch_Update));
                                mContext.sendBroadcast(intentBroadcast);
                                finish();
                                onBackClickAnimation();
                            } else if (cModel != null && cModel.getMessage() != null && !cModel.getMessage().isEmpty()) {
                                Common.showToast(AddNewOrderDispatchActivity.this, cModel.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // The progress bar is hidden after either branch, including after finish
                        // has been called.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only hides the progress bar; no message is shown and
                        // the form stays open, so the user can press save again.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // When offline, nothing is sent and the connection message is shown instead.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

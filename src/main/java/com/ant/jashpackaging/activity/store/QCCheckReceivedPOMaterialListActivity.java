/*
 * Shows a quality-check form for one received purchase-order item and sends the entered result to
 * the server. onCreate reads the item and its order from the intent, and init binds the views and
 * the submit button. getQcCheckList then starts a fixed chain of Retrofit calls: the saved check
 * data first, then the QC status list, then the rejection location list, each started from the
 * previous callback. The order matters because the first call sets the status id and location name
 * that the two spinner loaders look for when mIsEdit is "1". Saving joins the rows shared with the
 * list adapter into one delimited string and posts it; on success it broadcasts an update and
 * closes the screen.
 */
package com.ant.jashpackaging.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.QcCheckReceivedItemListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;
import com.ant.jashpackaging.model.QCItemCheckListModel;
import com.ant.jashpackaging.model.QCSpinnerListModel;
import com.ant.jashpackaging.model.QcItemListModel;
import com.ant.jashpackaging.model.StoreMasterLocationListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all form state in fields. The spinner name lists and id lists are kept in parallel, so one
 * spinner position indexes both lists.
 */
public class QCCheckReceivedPOMaterialListActivity extends BaseActivity {
    /**
     * Tag passed to Common.writelog when the options handler catches an exception.
     */
    static final String tag = "QCCheckReceivedPOMaterialListActivity";
    private TextView txtTitle1, txtTitle2, mTxtDate, mTxtTotalRequireWeight, mTxtIssueWeight, mTxtTotalNoOfReel, mTxtTotalNoOfSheet, mNoRecord, mBtnCreateTrip;
    /**
     * mEdtLRNumber holds the text that is read into mCheckBy and sent as the check-by value.
     * getQcCheckList fills it from the saved check-by field.
     */
    private EditText mEdtLRNumber, mEdtRemarks;
    private SearchableSpinner mSpnQCStatus, mSpnRejectedLocation;
    private GridLayoutManager mGridLayoutManager1;
    private ProgressBar mProgressbar;
    private RecyclerView mRecyclerViewHistory;
    private View mllDate, mLlHeader;
    /**
     * A new picker is created on each tap of the date row, so this field only refers to the latest
     * one.
     */
    private DatePickerFragmentForIncome dtPickerFragment;

    private PoReceivedItemListModel.DataList mDataDetail;
    private PoPendingListModel.DataList mListData;
    /**
     * mIsEdit equal to "1", ignoring case, turns on the update title and the spinner preselection.
     * mPoId, mReceivedPOId and mMaterialId are sent with the save call. mReceivedPOId is also the
     * key for loading saved rows, so it stays "" when the intent has no order data.
     */
    private String mIsEdit = "", mRemarks = "", mCheckBy = "", mReceivedDate = "", mPoId = "", mReceivedPOId = "", mMaterialId = "", mQCReceiveItemDetails = "";

    //QCStatusList
    private ArrayList<QCSpinnerListModel.DataList> mQCStatusArrayList = new ArrayList<>();
    /**
     * Shown names and their ids sit at the same index. Both lists are cleared and refilled
     * together on each status response.
     */
    private List<String> mQCStatusNameArray = new ArrayList<>();
    private List<String> mQCStatusIdArray = new ArrayList<>();
    private ArrayAdapter<String> mQCStatusListAdapter;
    /**
     * Index to preselect. It stays 0, the placeholder, unless an edit-mode match is found.
     */
    private int mQCStatusSelection = 0;
    /**
     * mSelectedQCStatusId starts as "0". getQcCheckList replaces it with the saved id, and it is
     * later replaced by the id at the chosen spinner position.
     */
    private String mSelectedQCStatus = "", mSelectedQCStatusId = "0";

    // RejectionLocation
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mRejectionLocationArrayList = new ArrayList<>();
    /**
     * Location names and ids are kept in parallel, in the same way as the status lists.
     */
    private List<String> mRejectionLocationNameArray = new ArrayList<>();
    private List<String> mRejectionLocationIdArray = new ArrayList<>();
    private ArrayAdapter<String> mRejectionLocationListAdapter;
    private int mRejectionLocationSelection = 0;
    /**
     * When preselecting, the location is matched by mSelectedRejectionLocation, a name, not by id.
     * Only the id is sent when saving.
     */
    private String mSelectedRejectionLocation = "", mSelectedRejectionLocationId = "0";

    private QcCheckReceivedItemListAdapter mAdapter;
    /**
     * mReelSheetArrayList collects rows built from the server reply. mReelSheetArrayListNew is the
     * list the adapter displays and the save loop reads.
     */
    private ArrayList<QCItemCheckListModel.DataList> mReelSheetArrayList = new ArrayList<>(), mReelSheetArrayListNew = new ArrayList<>();
    /**
     * Raw items from the latest QC check reply. It is cleared at the start of each response.
     */
    private ArrayList<QcItemListModel.QCCheckItemList> mQCItemCheckArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qccheck_receivedpo_marerial_layout);
        // Registers this activity in the application's shared activity list.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The default "" leaves the screen in create mode.
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            try {
                // Both extras are cast inside the try. An extra of another type is logged and
                // leaves the fields null instead of ending onCreate.
                mDataDetail = (PoReceivedItemListModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mListData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
                // The ids are read from mDataDetail, but only when mListData is present. Without
                // the order extra, all three ids stay "".
                if (mListData != null) {
                    mPoId = mDataDetail.getPOId();
                    mReceivedPOId = mDataDetail.getReceivePOItemId();
                    // mMaterialId is fixed to "1" here and sent unchanged with the save call.
                    mMaterialId = "1";
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before getQcCheckList, because the response handlers write to views and
        // adapters that init creates.
        init();
        getQcCheckList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Only "1", compared ignoring case, gives the update title. Null, empty or any
                // other value gives the plain title.
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update QC Check");
                } else {
                    setTitle("QC Check");
                }
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mEdtLRNumber = findViewById(R.id.edtLRNumber);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mSpnQCStatus = findViewById(R.id.spnVehicleList);
            mSpnRejectedLocation = findViewById(R.id.spnRejectedLocation);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = findViewById(R.id.txtDate);

            mRecyclerViewHistory = findViewById(R.id.recyclerViewHistory);
            // A grid with one span lays the rows out as a single vertical list.
            mGridLayoutManager1 = new GridLayoutManager(this, 1);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);
            // The adapter is given mReelSheetArrayListNew itself. Later code changes that list in
            // place and calls notifyDataSetChanged, so it must never be reassigned.
            mAdapter = new QcCheckReceivedItemListAdapter(this, mReelSheetArrayListNew, mDataDetail);
            mRecyclerViewHistory.setAdapter(mAdapter);
            mRecyclerViewHistory.setNestedScrollingEnabled(false);

            mLlHeader = findViewById(R.id.llHeader);
            mLlHeader.setVisibility(View.VISIBLE);
            mTxtTotalRequireWeight = findViewById(R.id.txtTotalRequireWeight);
            mTxtIssueWeight = findViewById(R.id.txtIssueWeight);
            mTxtTotalNoOfReel = findViewById(R.id.txtTotalNoOfReel);
            mTxtTotalNoOfSheet = findViewById(R.id.txtTotalNoOfSheet);
            txtTitle1 = findViewById(R.id.txtTitle1);
            txtTitle1.setVisibility(View.VISIBLE);
            txtTitle2 = findViewById(R.id.txtTitle2);
            txtTitle2.setVisibility(View.VISIBLE);
            // Each header line is set only when its order value is non-null and non-empty;
            // otherwise the layout's own text stays. View ids do not match what they show: the
            // required-weight view shows the PO number, the reel view the PO date, the sheet view
            // the customer and the issue-weight view the product.
            if (mListData != null) {
                try {
                    if (mListData.getpONumber() != null && !mListData.getpONumber().isEmpty()) {
                        mTxtTotalRequireWeight.setText(Html.fromHtml("<b>" + "PO Number : " + "</b>") + mListData.getpONumber());
                    }
                    if (mListData.getpODate() != null && !mListData.getpODate().isEmpty()) {
                        mTxtTotalNoOfReel.setText(Html.fromHtml("<b>" + "PO Date : " + "</b>") + mListData.getpODate());
                    }
                    if (mListData.getDeliveryDate() != null && !mListData.getDeliveryDate().isEmpty()) {
                        txtTitle1.setText(Html.fromHtml("<b>" + "Deliver Date : " + "</b>") + mListData.getDeliveryDate());
                    }
                    if (mListData.getSupplierName() != null && !mListData.getSupplierName().isEmpty()) {
                        txtTitle2.setText(Html.fromHtml("<b>" + "Supplier Name : " + "</b>") + mListData.getSupplierName());
                    }
                    if (mListData.getCustomerName() != null && !mListData.getCustomerName().isEmpty()) {
                        mTxtTotalNoOfSheet.setText(Html.fromHtml("<b>" + "Customer Name : " + "</b>") + mListData.getCustomerName());
                    }
                    if (mListData.getProductName() != null && !mListData.getProductName().isEmpty()) {
                        mTxtIssueWeight.setText(Html.fromHtml("<b>" + "Product Name : " + "</b>") + mListData.getProductName());
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero based, so 1 is added to get the month number shown to the
            // user.
            int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY), minute = c.get(Calendar.MINUTE), sec = c.get(Calendar.SECOND);
            String mDay = "", mMonth = "", mHour = "", mMinute = "", mSec = "";
            // Day and month are padded to two digits. Day 5 with month index 2 gives "05-03-"
            // followed by the year. The hour, minute and second strings are not shown anywhere.
            mDay = day <= 9 ? "0" + day : String.valueOf(day);
            mMonth = month <= 9 ? "0" + month : String.valueOf(month);
            mHour = hour <= 9 ? "0" + hour : String.valueOf(hour);
            mMinute = minute <= 9 ? "0" + minute : String.valueOf(minute);
            mSec = sec <= 9 ? "0" + sec : String.valueOf(sec);
            mTxtDate.setText(mDay + "-" + mMonth + "-" + year);

            mllDate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A non-empty date text is passed as the picker's start value. Otherwise the
                    // picker starts from today's unpadded parts, so day 3 of month 1 becomes
                    // "3-1-" plus the year.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mQCStatusListAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mQCStatusNameArray);
            mQCStatusListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnQCStatus.setAdapter(mQCStatusListAdapter);
            mSpnQCStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedQCStatus = parent.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedQCStatus);
                    // The position indexes mQCStatusIdArray, which is filled in the same order as
                    // the names, so both lists must always be added to together.
                    mSelectedQCStatusId = mQCStatusIdArray.get(position);
                    hideKeyboard(QCCheckReceivedPOMaterialListActivity.this);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Rejection Location
            mRejectionLocationListAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mRejectionLocationNameArray);
            mRejectionLocationListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnRejectedLocation.setAdapter(mRejectionLocationListAdapter);
            mSpnRejectedLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedRejectionLocation = parent.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedRejectionLocation);
                    // Same pattern as the status spinner: the position indexes
                    // mRejectionLocationIdArray to get the id that the save call sends.
                    mSelectedRejectionLocationId = mRejectionLocationIdArray.get(position);
                    hideKeyboard(QCCheckReceivedPOMaterialListActivity.this);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // mBtnCreateTrip submits the QC check. Nothing is sent until all three checks below
            // pass.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hideKeyboard(QCCheckReceivedPOMaterialListActivity.this);
                        // The check-by and remarks text is sent untrimmed, while the date text is
                        // trimmed.
                        mCheckBy = mEdtLRNumber.getText().toString();
                        mReceivedDate = mTxtDate.getText().toString().trim();
                        mRemarks = mEdtRemarks.getText().toString();
                        // The checks run in order: status, then date, then check-by. Only the
                        // first failing check shows a toast. The status check only needs a
                        // non-empty id, so the placeholder id "-1" also passes it.
                        if (mSelectedQCStatusId != null && !mSelectedQCStatusId.isEmpty()) {
                            // The text "Select Date", compared ignoring case, counts as no date
                            // chosen.
                            if (mReceivedDate != null && !mReceivedDate.isEmpty() && !mReceivedDate.equalsIgnoreCase("Select Date")) {
                                if (mCheckBy != null && !mCheckBy.isEmpty()) {
                                    getSaveQcCheck();
                                } else {
                                    Common.showToast(QCCheckReceivedPOMaterialListActivity.this, "Please enter check by name.");
                                }
                            } else {
                                Common.showToast(QCCheckReceivedPOMaterialListActivity.this, "Please select Received Date.");
                            }
                        } else {
                            Common.showToast(QCCheckReceivedPOMaterialListActivity.this, "Please select QC Status");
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

    private void setData() {
        try {
            if (mDataDetail != null) {
                mSelectedQCStatus = mDataDetail.getVehcileName();
                if (mDataDetail.getLRNumber() != null && !mDataDetail.getLRNumber().isEmpty()) {
                    mEdtLRNumber.setText(mDataDetail.getLRNumber());
                } else {
                    mEdtLRNumber.setText("");
                }
                if (mDataDetail.getRemarks() != null && !mDataDetail.getRemarks().isEmpty()) {
                    mEdtRemarks.setText(mDataDetail.getRemarks());
                } else {
                    mEdtRemarks.setText("");
                }
                if (mDataDetail.getReceiveDate() != null && !mDataDetail.getReceiveDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getReceiveDate());
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The home arrow is handled as back. The return value still comes from
            // super.onOptionsItemSelected.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hiding the keyboard and the back animation run after super.onBackPressed and finish,
        // while the activity is already finishing.
        super.onBackPressed();
        hideKeyboard(QCCheckReceivedPOMaterialListActivity.this);
        finish();
        onBackClickAnimation();
    }


    // QCStatusList
    private void getQCStatusList() {
        // Second link of the load chain. It runs after the saved check is handled, and a handled
        // response starts getRejectionLocation.
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<QCSpinnerListModel> call = callRetrofitServices().getQCStatusList(getUserId_2());
                call.enqueue(new Callback<QCSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<QCSpinnerListModel> call, Response<QCSpinnerListModel> response) {
                        try {
                            QCSpinnerListModel obj = response.body();
                            // All three lists are cleared before they are refilled, so a repeated
                            // load does not duplicate entries.
                            mQCStatusArrayList.clear();
                            mQCStatusNameArray.clear();
                            mQCStatusIdArray.clear();
                            // Only a response of "1" fills the lists. A placeholder with id "-1"
                            // is put at index 0, so a spinner with no preselection shows it.
                            if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {
                                QCSpinnerListModel. DataList objData = new QCSpinnerListModel().new DataList();
                                objData.setQcStatusId("-1");
                                objData.setQcStatusName("Select QC Status");
                                mQCStatusArrayList.add(objData);
                                mQCStatusArrayList.addAll(obj.getDataList());
                                for(int i=0;i<mQCStatusArrayList.size();i++) {
                                    // In edit mode, the saved id from getQcCheckList is compared
                                    // as a string with each status id, and the last match wins. A
                                    // saved id "3" against ids [-1, 2, 3] gives selection 2.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedQCStatusId.equalsIgnoreCase(String.valueOf(mQCStatusArrayList.get(i).getQcStatusId()))) {
                                        mQCStatusSelection = i;
                                        mSelectedQCStatus = mQCStatusArrayList.get(i).getQcStatusName();
                                    }
                                    mQCStatusNameArray.add(mQCStatusArrayList.get(i).getQcStatusName());
                                    mQCStatusIdArray.add(String.valueOf(mQCStatusArrayList.get(i).getQcStatusId()));
                                }
                                mQCStatusListAdapter.notifyDataSetChanged();
                                mSpnQCStatus.setSelection(mQCStatusSelection);
                                // The id is read back at the selected index. In create mode, or in
                                // edit mode with no match, this is the placeholder's "-1".
                                mSelectedQCStatusId = mQCStatusIdArray.get(mQCStatusSelection);
                            } else {
                                // Any other reply leaves only the placeholder, with id "-1", in
                                // the spinner.
                                mQCStatusNameArray.add("Select QC Status");
                                mQCStatusIdArray.add("-1");
                                mQCStatusListAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // The location list loads only after a status response is handled. On
                            // failure, webServicesNotWorkingActivity is called instead and the
                            // chain stops.
                            getRejectionLocation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<QCSpinnerListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(QCCheckReceivedPOMaterialListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Last link of the load chain. It fills the rejection location spinner from
     * GetWasterLocationList, using the same placeholder and parallel-list pattern as the status
     * spinner.
     */
    private void getRejectionLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<StoreMasterLocationListModel> call = callRetrofitServices().GetWasterLocationList(getUserId_2());
                call.enqueue(new Callback<StoreMasterLocationListModel>() {
                    @Override
                    public void onResponse(Call<StoreMasterLocationListModel> call, Response<StoreMasterLocationListModel> response) {
                        try {
                            StoreMasterLocationListModel obj = response.body();
                            mRejectionLocationArrayList.clear();
                            mRejectionLocationNameArray.clear();
                            mRejectionLocationIdArray.clear();
                            if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {
                                StoreMasterLocationListModel. StoreLocationsList objData = new StoreMasterLocationListModel().new StoreLocationsList();
                                objData.setCompanyCustomerLocationId("-1");
                                objData.setCompanyCustomerLocationName("Select Rejection Location");
                                mRejectionLocationArrayList.add(objData);
                                // Locations come from obj.getData().getStoreLocationsList() and
                                // are appended after the placeholder.
                                mRejectionLocationArrayList.addAll(obj.getData().getStoreLocationsList());
                                for(int i=0;i<mRejectionLocationArrayList.size();i++) {
                                    // In edit mode, the name saved by getQcCheckList is compared,
                                    // ignoring case, with each location name. A saved name "B"
                                    // against [placeholder, A, B] gives selection 2.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedRejectionLocation.equalsIgnoreCase(String.valueOf(mRejectionLocationArrayList.get(i).getCompanyCustomerLocationName()))) {
                                        mRejectionLocationSelection = i;
                                        mSelectedRejectionLocation = mRejectionLocationArrayList.get(i).getCompanyCustomerLocationName();
                                    }
                                    mRejectionLocationNameArray.add(mRejectionLocationArrayList.get(i).getCompanyCustomerLocationName());
                                    mRejectionLocationIdArray.add(String.valueOf(mRejectionLocationArrayList.get(i).getCompanyCustomerLocationId()));
                                }
                                mRejectionLocationListAdapter.notifyDataSetChanged();
                                mSpnRejectedLocation.setSelection(mRejectionLocationSelection);
                                // The id at the selected index becomes the one sent when saving.
                                // It is "-1" when the placeholder stays selected.
                                mSelectedRejectionLocationId = mRejectionLocationIdArray.get(mRejectionLocationSelection);
                            } else {
                                mRejectionLocationNameArray.add("Select Rejection Location");
                                mRejectionLocationIdArray.add("-1");
                                mRejectionLocationListAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreMasterLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(QCCheckReceivedPOMaterialListActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getSaveQcCheck() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The string is reset on each call, so a retry after a failed save does not repeat
                // earlier rows.
                mQCReceiveItemDetails = "";
                for (int i = 0; i < mReelSheetArrayListNew.size(); i++) {
                    // Empty actual values are written back as "0" into the row objects themselves.
                    // The adapter shares these objects, so the rows hold "0" after a save attempt.
                    if (mReelSheetArrayListNew.get(i).getActualCutting() == null || mReelSheetArrayListNew.get(i).getActualCutting().isEmpty()) {
                        mReelSheetArrayListNew.get(i).setActualCutting("0");
                    }
                    if (mReelSheetArrayListNew.get(i).getActualDecle() == null || mReelSheetArrayListNew.get(i).getActualDecle().isEmpty()) {
                        mReelSheetArrayListNew.get(i).setActualDecle("0");
                    }
                    if (mReelSheetArrayListNew.get(i).getActualGSM() == null || mReelSheetArrayListNew.get(i).getActualGSM().isEmpty()) {
                        mReelSheetArrayListNew.get(i).setActualGSM("0");
                    }
                    if (mReelSheetArrayListNew.get(i).getActualBF() == null || mReelSheetArrayListNew.get(i).getActualBF().isEmpty()) {
                        mReelSheetArrayListNew.get(i).setActualBF("0");
                    }
                    // Each row adds nine comma-separated fields followed by "@": number, expected
                    // and actual cutting, decle, GSM and BF. For paper type "0", a literal 0
                    // replaces actual cutting, so a row might give "R1,10,0,40,41,120,118,18,17@".
                    // Other paper types send the entered cutting value instead.
                    if (mDataDetail.getPaperTypeId() != null && !mDataDetail.getPaperTypeId().isEmpty() && mDataDetail.getPaperTypeId().equalsIgnoreCase("0")) {
                        mQCReceiveItemDetails = mQCReceiveItemDetails + mReelSheetArrayListNew.get(i).getReelSheetNumber() + "," + mReelSheetArrayListNew.get(i).getExpectedCutting() + ",0," +
                                mReelSheetArrayListNew.get(i).getExpectedDecle() + "," + mReelSheetArrayListNew.get(i).getActualDecle() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedGSM() + "," + mReelSheetArrayListNew.get(i).getActualGSM() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedBF() + "," + mReelSheetArrayListNew.get(i).getActualBF() + "@";
                    } else {
                        mQCReceiveItemDetails = mQCReceiveItemDetails + mReelSheetArrayListNew.get(i).getReelSheetNumber() + "," + mReelSheetArrayListNew.get(i).getExpectedCutting() + "," +
                                mReelSheetArrayListNew.get(i).getActualCutting() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedDecle() + "," + mReelSheetArrayListNew.get(i).getActualDecle() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedGSM() + "," + mReelSheetArrayListNew.get(i).getActualGSM() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedBF() + "," + mReelSheetArrayListNew.get(i).getActualBF() + "@";
                    }
                }
                Common.showLog("QCReceiveItemDetails :: ", removeLastAtTheRate(mQCReceiveItemDetails));
                // Ten arguments are passed in the order the service method takes them. The item
                // string goes through removeLastAtTheRate first. The date is sent exactly as the
                // text shown in mTxtDate.
                Call<CommonStringModel> call = callRetrofitServices().getQCCheckReceivedPoItems (mPoId, mReceivedPOId, mSelectedQCStatusId, mReceivedDate,mCheckBy,mRemarks,mSelectedRejectionLocationId,removeLastAtTheRate(mQCReceiveItemDetails),mMaterialId,getUserId_2());
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel obj = response.body();
                        try {
                            // Success is a result flag of "1". Only then is the server message
                            // shown, the broadcast sent and the screen closed.
                            if (obj != null && obj.getResultflag() != null && !obj.getResultflag().isEmpty() && obj.getResultflag().equalsIgnoreCase("1")) {
                                if (obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                    Common.showToast(QCCheckReceivedPOMaterialListActivity.this, obj.getMessage());
                                }
                                // The broadcast uses the action from
                                // broadcast_Pending_PO_Received_Update, so receivers registered
                                // for that action can react to the save.
                                // FLAG_INCLUDE_STOPPED_PACKAGES also lets it reach stopped
                                // packages.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_Pending_PO_Received_Update));
                                mContext.sendBroadcast(intent);
                                finish();
                                onBackClickAnimation();
                            } else if (obj != null && obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                Common.showToast(QCCheckReceivedPOMaterialListActivity.this, obj.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // The progress bar is hidden after either outcome, including a caught
                        // exception.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On a network failure, only the progress bar is hidden. No message is
                        // shown, and the form keeps its entries.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * First link of the load chain. It fills the form and rows from any saved check for
     * mReceivedPOId, then always moves on to the status list once a callback arrives.
     */
    private void getQcCheckList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<QcItemListModel> call = callRetrofitServices().getQCCheckList(mReceivedPOId, getUserId_2());
                call.enqueue(new Callback<QcItemListModel>() {
                    @Override
                    public void onResponse(Call<QcItemListModel> call, Response<QcItemListModel> response) {
                        QcItemListModel obj = response.body();
                        mQCItemCheckArrayList.clear();
                        try {
                            if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {
                                if (obj.getData() != null) {
                                    // These two values feed the preselection in the next two
                                    // loaders. They are set in any mode but only matched when
                                    // mIsEdit is "1".
                                    mSelectedQCStatusId = obj.getData().getQcStatusId();
                                    mSelectedRejectionLocation = obj.getData().getQCRejectLocation();
                                    if (obj.getData().getQcCheckBy() != null && !obj.getData().getQcCheckBy().isEmpty()) {
                                        mEdtLRNumber.setText(obj.getData().getQcCheckBy());
                                    } else {
                                        mEdtLRNumber.setText("");
                                    }
                                    if (obj.getData().getQcRemarks() != null && !obj.getData().getQcRemarks().isEmpty()) {
                                        mEdtRemarks.setText(obj.getData().getQcRemarks());
                                    } else {
                                        mEdtRemarks.setText("");
                                    }
                                    if (obj.getData().getQcCheckDate() != null && !obj.getData().getQcCheckDate().isEmpty()) {
                                        // A saved check date replaces today's date set in init. An
                                        // empty one leaves today's date.
                                        mTxtDate.setText(obj.getData().getQcCheckDate());
                                    }
                                    if (obj.getData().getQCCheckItemList() != null && obj.getData().getQCCheckItemList().size() > 0) {
                                        mQCItemCheckArrayList.addAll(obj.getData().getQCCheckItemList());
                                        // One row is built for each saved item. An exception
                                        // anywhere in this block, such as from reading
                                        // mDataDetail, is caught below, and the status list still
                                        // loads.
                                        for(int i=0;i<mQCItemCheckArrayList.size();i++){
                                            QCItemCheckListModel.DataList mlist = new QCItemCheckListModel().new DataList();
                                            mlist.setReelSheetNumber(mQCItemCheckArrayList.get(i).getQCSheetReelNumber());
                                            if (mDataDetail.getPaperTypeId() != null && !mDataDetail.getPaperTypeId().isEmpty() && mDataDetail.getPaperTypeId().equalsIgnoreCase("0")) {
                                                // Labels are numbered from 1 by list position. Paper
                                                // type "0" gives "Reel No.  1", and any other type
                                                // gives "Sheet No.  1".
                                                mlist.setReelSheetName("Reel No.  " + (i + 1));
                                            } else {
                                                mlist.setReelSheetName("Sheet No.  " + (i + 1));
                                            }
                                            mlist.setActualDecle(mQCItemCheckArrayList.get(i).getActualDecle());
                                            mlist.setExpectedDecle(mQCItemCheckArrayList.get(i).getExpectedDecle());
                                            mlist.setActualCutting(mQCItemCheckArrayList.get(i).getActualCutting());
                                            mlist.setExpectedCutting(mQCItemCheckArrayList.get(i).getExpectedCutting());
                                            mlist.setActualBF(mQCItemCheckArrayList.get(i).getActualBF());
                                            mlist.setExpectedBF(mQCItemCheckArrayList.get(i).getExpectedBF());
                                            mlist.setActualGSM(mQCItemCheckArrayList.get(i).getActualGSM());
                                            mlist.setExpectedGSM(mQCItemCheckArrayList.get(i).getExpectedGSM());
                                            // Rows are appended to mReelSheetArrayList, which is
                                            // never cleared here. Only mReelSheetArrayListNew, the
                                            // list the adapter shares, is cleared before it is
                                            // refilled.
                                            mReelSheetArrayList.add(mlist);
                                        }
                                    }
                                    // The shared list is replaced only when rows exist. An empty
                                    // or failed reply leaves the displayed rows as they were.
                                    if (mReelSheetArrayList != null && mReelSheetArrayList.size() > 0) {
                                        mReelSheetArrayListNew.clear();
                                        mReelSheetArrayListNew.addAll(mReelSheetArrayList);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (obj != null && obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                Common.showToast(QCCheckReceivedPOMaterialListActivity.this, obj.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        mProgressbar.setVisibility(View.GONE);
                        // The status list loads next whether or not the reply succeeded, and the
                        // failure callback below does the same. When offline at the start, none of
                        // the three loads run and only a toast is shown.
                        getQCStatusList();
                    }

                    @Override
                    public void onFailure(Call<QcItemListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        getQCStatusList();
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

/*
 * Runs a quality-check form for one received purchase-order item and submits the check results to
 * a web service. onCreate reads the item and its purchase order from the launching Intent, and
 * init builds up to five reel or sheet rows from the received quantity, fills a header with order
 * details and wires the date picker, spinners and save button. In edit mode setData copies the
 * saved values into the form before the lookups run. getQCStatusList then loads the QC status
 * spinner, and only after it answers does getRejectionLocation load the rejection-location
 * spinner. getSaveQcCheck packs every row into one delimited string, posts it with the form
 * fields, broadcasts an update on success and closes the screen.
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
import com.ant.jashpackaging.model.StoreMasterLocationListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is kept in fields shared by the lifecycle methods, the anonymous listeners and the
 * Retrofit callbacks, all of which run on the main thread.
 */
public class QCCheckReceivedPOMaterialActivity extends BaseActivity {

    /**
     * Log tag passed to Common.writelog when menu handling fails.
     */
    static final String tag = "QCCheckReceivedPOMaterialActivity";

    private ProgressBar mProgressbar;
    private TextView mNoRecord;

    /**
     * mEdtLRNumber is the field read as the "check by" name on save; in edit mode it is pre-filled
     * from the item's LR number.
     */
    private EditText mEdtLRNumber, mEdtRemarks;
    /**
     * mSpnQCStatus is bound to the view id spnVehicleList but holds the QC status list.
     */
    private SearchableSpinner mSpnQCStatus, mSpnRejectedLocation;
    private TextView mBtnCreateTrip;
    /**
     * The received item under check; it supplies the expected values for each row, the paper type
     * that decides reel or sheet labels, and the ids sent on save.
     */
    private PoReceivedItemListModel.DataList mDataDetail;
    /**
     * The purchase order the item belongs to; it only feeds the header text and gates the reading
     * of the ids in onCreate.
     */
    private PoPendingListModel.DataList mListData;
    /**
     * mIsEdit equal to "1" (case-insensitive) switches the title, runs setData and lets the
     * spinner loaders preselect saved values; any other value, including the default empty string,
     * means a new check.
     */
    private String mIsEdit = "", mRemarks = "", mCheckBy = "", mReceivedDate = "";
    /**
     * Ids sent with the save request; they stay empty when the Intent carries no purchase order.
     */
    private String mPoId = "", mReceivedPOId = "", mMaterialId = "";

    private View mllDate;
    private TextView mTxtDate;
    /**
     * Created anew on each click of the date row, so it always opens on the date text shown at
     * that moment.
     */
    private DatePickerFragmentForIncome dtPickerFragment;

    private RecyclerView mRecyclerViewHistory;
    private GridLayoutManager mGridLayoutManager1;
    private QcCheckReceivedItemListAdapter mAdapter;
    private View mLlHeader;
    private TextView mTxtTotalRequireWeight;
    private TextView mTxtIssueWeight;
    private TextView mTxtTotalNoOfReel;
    private TextView mTxtTotalNoOfSheet;
    private TextView txtTitle1;
    private TextView txtTitle2;

    // QC Status Details
    private String mQCReceiveItemDetails = "";
    /**
     * Index 0 of these lists is a local placeholder entry with id "-1"; the name and id lists are
     * kept index-aligned with the spinner so a spinner position maps straight to an id.
     */
    private ArrayList<QCSpinnerListModel.DataList> mQCStatusArrayList = new ArrayList<>();
    private List<String> mQCStatusNameArray = new ArrayList<>();
    private List<String> mQCStatusIdArray = new ArrayList<>();
    private ArrayAdapter<String> mQCStatusListAdapter;
    /**
     * Spinner position chosen after loading; it stays 0, the placeholder, unless edit mode finds a
     * matching saved id.
     */
    private int mQCStatusSelection = 0;
    /**
     * mSelectedQCStatusId starts as "0", is replaced by setData in edit mode, and is then
     * overwritten from the id list once the status list loads.
     */
    private String mSelectedQCStatus = "", mSelectedQCStatusId = "0";

    // Rejected Location Details
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mRejectionLocationArrayList = new ArrayList<>();
    private List<String> mRejectionLocationNameArray = new ArrayList<>();
    private List<String> mRejectionLocationIdArray = new ArrayList<>();
    private ArrayAdapter<String> mRejectionLocationListAdapter;
    /**
     * Works like the QC status selection: it stays 0 unless edit mode finds a match among the
     * loaded locations.
     */
    private int mRejectionLocationSelection = 0;
    /**
     * Unlike the status id, setData does not set this id, so in edit mode it is matched against
     * "0" when the locations load.
     */
    private String mSelectedRejectionLocation = "", mSelectedRejectionLocationId = "0";

    /**
     * Rows built from the received item; their contents are copied into mReelSheetArrayListNew
     * before the adapter is created.
     */
    private ArrayList<QCItemCheckListModel.DataList> mReelSheetArrayList = new ArrayList<>();
    /**
     * The list bound to the recycler adapter and read again on save, so edits made in the rows
     * reach the saved string.
     */
    private ArrayList<QCItemCheckListModel.DataList> mReelSheetArrayListNew = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qccheck_receivedpo_marerial_layout);
        // Registers the screen in an application-wide list of open activities.
        MyApplication.mActivityList.add(this);

        // Extras are read before init because init builds the rows and header from them.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            try {
                // Both casts sit in one try block, so a failed cast leaves the later fields and
                // the ids unset and the screen still opens.
                mDataDetail = (PoReceivedItemListModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mListData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
                // The ids are taken from mDataDetail, while the guard checks mListData, so both
                // extras are expected together.
                if (mListData != null) {
                    mPoId = mDataDetail.getPOId();
                    mReceivedPOId = mDataDetail.getReceivePOItemId();
                    mMaterialId = "1";
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before setData, which writes into views that init looks up.
        init();

        // setData runs before getQCStatusList so that the saved status id is in place when the
        // status response picks the spinner position.
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }

        // Starts the lookup chain: the rejection-location request is sent from inside the status
        // response handler.
        getQCStatusList();
    }

    /**
     * Looks up the views, builds the rows and header, shows today's date and attaches all
     * listeners; any exception stops the remaining setup and is only printed.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

            // With no quantity, no rows are built and the recycler starts with an empty list.
            if (mDataDetail != null && mDataDetail.getReceiveItemQty() != null) {
                try {
                    // The quantity text is parsed as a double and truncated toward zero, so "3.6"
                    // gives 3 rows, and a value that does not parse is caught below and builds no
                    // rows.
                    int requiredReelSheetQty = Double.valueOf(Double.parseDouble(mDataDetail.getReceiveItemQty())).intValue();
                    // The row count is capped at five; for a quantity of "12", rows 1 to 5 are
                    // created.
                    if (requiredReelSheetQty > 5) {
                        requiredReelSheetQty = 5;
                    }
                    mReelSheetArrayList.clear();

                    // Each row gets a 1-based number that is also the first field of its part in
                    // the saved string.
                    for (int i = 0; i < requiredReelSheetQty; i++) {
                        QCItemCheckListModel.DataList locationModel = new QCItemCheckListModel().new DataList();
                        locationModel.setReelSheetNumber((i + 1) + "");

                        // A paper type id of exactly "0" labels rows as reels; any other value, or
                        // a missing one, labels them as sheets.
                        if (mDataDetail.getPaperTypeId() != null && !mDataDetail.getPaperTypeId().isEmpty() && mDataDetail.getPaperTypeId().equalsIgnoreCase("0")) {
                            locationModel.setReelSheetName("Reel No.  " + (i + 1));
                        } else {
                            locationModel.setReelSheetName("Sheet No.  " + (i + 1));
                        }

                        // Expected values are copied from the item into every row, so all rows
                        // start with the same targets and only the actual values differ.
                        locationModel.setExpectedDecle(mDataDetail.getExpectedDecle());
                        locationModel.setExpectedCutting(mDataDetail.getExpectedCutting());
                        locationModel.setExpectedBF(mDataDetail.getExpectedBF());
                        locationModel.setExpectedGSM(mDataDetail.getExpectedGSM());
                        mReelSheetArrayList.add(locationModel);
                    }

                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            // The adapter is bound to mReelSheetArrayListNew, not mReelSheetArrayList. The rows are
            // copied in here before the adapter is created, so save reads the same objects the
            // user edits.
            if (mReelSheetArrayList != null && mReelSheetArrayList.size() > 0) {
                mReelSheetArrayListNew.clear();
                mReelSheetArrayListNew.addAll(mReelSheetArrayList);
            }

            mRecyclerViewHistory = findViewById(R.id.recyclerViewHistory);
            // A one-column grid, which lays the rows out as a single vertical list.
            mGridLayoutManager1 = new GridLayoutManager(QCCheckReceivedPOMaterialActivity.this, 1);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);
            // The adapter also receives the item so it can read item-level fields while drawing
            // the rows.
            mAdapter = new QcCheckReceivedItemListAdapter(QCCheckReceivedPOMaterialActivity.this,
                    mReelSheetArrayListNew, mDataDetail);
            mRecyclerViewHistory.setAdapter(mAdapter);
            // Nested scrolling is turned off so the list scrolls with the outer layout rather than
            // on its own.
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

            // Each header line is set only when its purchase-order value is present; otherwise the
            // view keeps its layout text.
            if (mListData != null) {
                try {
                    if (mListData.getpONumber() != null && !mListData.getpONumber().isEmpty()) {
                        // Html.fromHtml returns a Spanned, and concatenation with a String turns
                        // it into plain text, so the label shows without bold styling.
                        mTxtTotalRequireWeight.setText(Html.fromHtml("<b>PO Number : </b>") + "" + mListData.getpONumber());
                    }

                    if (mListData.getpODate() != null && !mListData.getpODate().isEmpty()) {
                        mTxtTotalNoOfReel.setText(Html.fromHtml("<b>PO Date : </b>") + "" + mListData.getpODate());
                    }

                    if (mListData.getDeliveryDate() != null && !mListData.getDeliveryDate().isEmpty()) {
                        txtTitle1.setText(Html.fromHtml("<b>Deliver Date : </b>") + "" + mListData.getDeliveryDate());
                    }

                    if (mListData.getSupplierName() != null && !mListData.getSupplierName().isEmpty()) {
                        txtTitle2.setText(Html.fromHtml("<b>Supplier Name : </b>") + "" + mListData.getSupplierName());
                    }

                    if (mListData.getCustomerName() != null && !mListData.getCustomerName().isEmpty()) {
                        mTxtTotalNoOfSheet.setText(Html.fromHtml("<b>Customer Name : </b>") + "" + mListData.getCustomerName());
                    }

                    if (mListData.getProductName() != null && !mListData.getProductName().isEmpty()) {
                        mTxtIssueWeight.setText(Html.fromHtml("<b>Product Name : </b>") + "" + mListData.getProductName());
                    }

                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            // Today's date is read from the device calendar and shown as the default received
            // date.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so one is added to get the 1 to 12 month number.
            int month = calendar.get(Calendar.MONTH) + 1;
            final int today = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            // Day and month are padded to two digits, so day 5 of month 3 shows as "05-03-"
            // followed by the four-digit year.
            String stoday = "";
            if (today <= 9) {
                stoday = "0" + today;
            } else {
                stoday = String.valueOf(today);
            }

            String smonth = "";
            if (month <= 9) {
                smonth = "0" + month;
            } else {
                smonth = String.valueOf(month);
            }

            String shour = "";
            if (hour <= 9) {
                shour = "0" + hour;
            } else {
                shour = String.valueOf(hour);
            }

            String sminute = "";
            if (minute <= 9) {
                sminute = "0" + minute;
            } else {
                sminute = String.valueOf(minute);
            }

            String ssecond = "";
            if (second <= 9) {
                ssecond = "0" + second;
            } else {
                ssecond = String.valueOf(second);
            }

            // The date is shown as dd-MM-yyyy and sent to the server exactly as displayed.
            mTxtDate.setText(stoday + "-" + smonth + "-" + year);

            // Clicking the date row opens the picker on the date shown, or on today when the text
            // is empty or reads "Select Date".
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getText() returns a CharSequence, so the equals check against the String
                    // "Select Date" compares by type as well as content.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        // This fallback date string is built from unpadded day and month numbers.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, today + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // The spinner adapter wraps mQCStatusNameArray directly, so the status loader only
            // changes that list and calls notifyDataSetChanged.
            mQCStatusListAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mQCStatusNameArray);
            mQCStatusListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnQCStatus.setAdapter(mQCStatusListAdapter);
            // A selection copies both the shown name and the id at the same position; the id
            // lookup relies on the name and id lists having equal length.
            mSpnQCStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedQCStatus = parent.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedQCStatus);

                    // Picking the placeholder row stores "-1" as the selected status id.
                    mSelectedQCStatusId = mQCStatusIdArray.get(position);
                    hideKeyboard(QCCheckReceivedPOMaterialActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Set up the same way as the status spinner, over mRejectionLocationNameArray.
            mRejectionLocationListAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mRejectionLocationNameArray);
            mRejectionLocationListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnRejectedLocation.setAdapter(mRejectionLocationListAdapter);
            mSpnRejectedLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedRejectionLocation = parent.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedRejectionLocation);

                    // Picking the placeholder row stores "-1" as the rejection location id.
                    mSelectedRejectionLocationId = mRejectionLocationIdArray.get(position);
                    hideKeyboard(QCCheckReceivedPOMaterialActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Reads the form, checks the status id, the date and the check-by name in that order,
            // and shows a toast for the first one that fails, or saves when all pass.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(QCCheckReceivedPOMaterialActivity.this);
                        // The check-by name comes from the LR number field; only the date is
                        // trimmed.
                        mCheckBy = mEdtLRNumber.getText().toString();
                        mReceivedDate = mTxtDate.getText().toString().trim();
                        mRemarks = mEdtRemarks.getText().toString();

                        // This check is on emptiness only, and the selected status id always holds
                        // some value once the status list has loaded.
                        if (mSelectedQCStatusId != null && !mSelectedQCStatusId.isEmpty()) {
                            if (mReceivedDate != null && !mReceivedDate.isEmpty() && !mReceivedDate.equalsIgnoreCase("Select Date")) {
                                if (mCheckBy != null && !mCheckBy.isEmpty()) {
                                    getSaveQcCheck();
                                } else {
                                    Common.showToast(QCCheckReceivedPOMaterialActivity.this, "Please enter check by name.");
                                }
                            } else {
                                Common.showToast(QCCheckReceivedPOMaterialActivity.this, "Please select Received Date.");
                            }
                        } else {
                            Common.showToast(QCCheckReceivedPOMaterialActivity.this, "Please select QC Status");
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
     * Copies saved values into the form in edit mode; it must run after init has found the views.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                // The display name set here is replaced by the loaded status name when a saved id
                // matches.
                mSelectedQCStatus = mDataDetail.getVehcileName();
                // The stored status id lets the status list, once loaded, select the saved status.
                if (mDataDetail.getQCStatusId() != null && !mDataDetail.getQCStatusId().isEmpty()) {
                    mSelectedQCStatusId = mDataDetail.getQCStatusId();
                }

                // Empty saved values clear the fields explicitly rather than leave any earlier
                // text.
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

                // When no receive date is saved, the date field keeps the today value set by init.
                if (mDataDetail.getReceiveDate() != null && !mDataDetail.getReceiveDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getReceiveDate());
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Method used for handing menu item clicks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // Only the action-bar home button is handled; it goes through onBackPressed so the
            // keyboard and animation steps run there too.
            switch (id) {
                case android.R.id.home: {
                    onBackPressed();
                    break;
                }
            }
        } catch (Exception e) {
            Common.writelog(tag.trim(), "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        // The superclass handler runs for every item, including after the home button has been
        // handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finish Current Activity and Start Back Animation.
     */
    @Override
    public void onBackPressed() {
        // The superclass call runs first, then the keyboard is hidden, the activity is finished
        // and the back animation is played.
        super.onBackPressed();
        hideKeyboard(QCCheckReceivedPOMaterialActivity.this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Loads QC statuses when online and, on a successful response, starts the rejection-location
     * load; offline, it shows a toast and neither list loads.
     */
    private void getQCStatusList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request is asynchronous; onResponse and onFailure run later on the main
                // thread, after onCreate has returned.
                callRetrofitServices().getQCStatusList(getUserId_2()).enqueue(new Callback<QCSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<QCSpinnerListModel> call, Response<QCSpinnerListModel> response) {
                        try {
                            QCSpinnerListModel mModel = response.body();

                            // The lists are cleared before refilling so a repeat call does not
                            // append duplicates.
                            mQCStatusArrayList.clear();
                            mQCStatusNameArray.clear();
                            mQCStatusIdArray.clear();

                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                // A local placeholder with id "-1" is put at index 0, so server
                                // entries start at position 1.
                                QCSpinnerListModel.DataList mModelNew = new QCSpinnerListModel().new DataList();
                                mModelNew.setQcStatusId("-1");
                                mModelNew.setQcStatusName("Select QC Status");
                                mQCStatusArrayList.add(mModelNew);

                                // The server list is appended after the placeholder; a null list
                                // throws here and is caught, which stops the handler before the
                                // location load.
                                mQCStatusArrayList.addAll(mModel.getDataList());

                                // The name and id lists are filled in the same order, keeping
                                // their indices matched with the spinner positions.
                                for (int i = 0; i < mQCStatusArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        // In edit mode the saved id is compared with each entry's
                                        // id as text; if the server returns ids 3 and 5 and the
                                        // saved id is "5", the selection becomes position 2.
                                        if (mSelectedQCStatusId.equalsIgnoreCase(String.valueOf(mQCStatusArrayList.get(i).getQcStatusId()))) {
                                            mQCStatusSelection = i;
                                            mSelectedQCStatus = mQCStatusArrayList.get(i).getQcStatusName();
                                        }
                                    }
                                    mQCStatusNameArray.add(mQCStatusArrayList.get(i).getQcStatusName());
                                    mQCStatusIdArray.add(String.valueOf(mQCStatusArrayList.get(i).getQcStatusId()));
                                }

                                // The adapter is notified before setSelection so the new position
                                // exists in the spinner.
                                mQCStatusListAdapter.notifyDataSetChanged();
                                mSpnQCStatus.setSelection(mQCStatusSelection);
                                // The id is read back from the chosen position, so after loading
                                // it holds either the matched saved id or the placeholder's "-1".
                                mSelectedQCStatusId = mQCStatusIdArray.get(mQCStatusSelection);
                            } else {
                                // When the response flag is not "1", only the placeholder is shown
                                // and the selected id keeps its earlier value.
                                mQCStatusNameArray.add("Select QC Status");
                                mQCStatusIdArray.add("-1");
                                mQCStatusListAdapter.notifyDataSetChanged();
                            }

                            mProgressbar.setVisibility(View.GONE);
                            // The location request is sent only from here, so it runs after the
                            // status list has been handled and never in parallel with it.
                            getRejectionLocation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<QCSpinnerListModel> call, Throwable t) {
                        // A network failure hides the progress bar and hands off to
                        // webServicesNotWorkingActivity; the location list is not requested.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(QCCheckReceivedPOMaterialActivity.this);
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
     * Loads the rejection locations the same way as the statuses, with its own placeholder at
     * index 0.
     */
    private void getRejectionLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // GetWasterLocationList is the service call whose result fills the
                // rejection-location spinner.
                callRetrofitServices().GetWasterLocationList(getUserId_2()).enqueue(new Callback<StoreMasterLocationListModel>() {
                    @Override
                    public void onResponse(Call<StoreMasterLocationListModel> call, Response<StoreMasterLocationListModel> response) {
                        try {
                            StoreMasterLocationListModel mModel = response.body();

                            mRejectionLocationArrayList.clear();
                            mRejectionLocationNameArray.clear();
                            mRejectionLocationIdArray.clear();

                            // A response flag of "1" is the only case in which the server list is
                            // used.
                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                StoreMasterLocationListModel.StoreLocationsList mModelNew = new StoreMasterLocationListModel().new StoreLocationsList();
                                mModelNew.setCompanyCustomerLocationId("-1");
                                mModelNew.setCompanyCustomerLocationName("Select Rejection Location");
                                mRejectionLocationArrayList.add(mModelNew);

                                // Locations are read from a nested data object; a null at either
                                // level throws and is caught, leaving the cleared lists empty.
                                mRejectionLocationArrayList.addAll(mModel.getData().getStoreLocationsList());

                                for (int i = 0; i < mRejectionLocationArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        // The match uses mSelectedRejectionLocationId, which
                                        // setData does not set, so it starts as "0" and usually
                                        // keeps position 0.
                                        if (mSelectedRejectionLocationId.equalsIgnoreCase(String.valueOf(mRejectionLocationArrayList.get(i).getCompanyCustomerLocationId()))) {
                                            mRejectionLocationSelection = i;
                                            mSelectedRejectionLocation = mRejectionLocationArrayList.get(i).getCompanyCustomerLocationName();
                                        }
                                    }
                                    mRejectionLocationNameArray.add(mRejectionLocationArrayList.get(i).getCompanyCustomerLocationName());
                                    mRejectionLocationIdArray.add(String.valueOf(mRejectionLocationArrayList.get(i).getCompanyCustomerLocationId()));
                                }

                                mRejectionLocationListAdapter.notifyDataSetChanged();
                                mSpnRejectedLocation.setSelection(mRejectionLocationSelection);
                                // As with statuses, the selected id comes from the final position
                                // and is "-1" when nothing matched.
                                mSelectedRejectionLocationId = mRejectionLocationIdArray.get(mRejectionLocationSelection);
                            } else {
                                // Without a valid response only the placeholder is offered, so
                                // saving sends whatever id was last selected.
                                mRejectionLocationNameArray.add("Select Rejection Location");
                                mRejectionLocationIdArray.add("-1");
                                mRejectionLocationListAdapter.notifyDataSetChanged();
                            }
                            // This is the last step of the lookup chain, so the progress bar is
                            // hidden here.
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreMasterLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(QCCheckReceivedPOMaterialActivity.this);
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
     * Builds the row string and posts the QC check; on a "1" result flag it broadcasts an update
     * and closes, otherwise it shows the server message, if any.
     */
    private void getSaveQcCheck() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // Reset before building so a second press of save does not append to the previous
                // string.
                mQCReceiveItemDetails = "";
                for (int i = 0; i < mReelSheetArrayListNew.size(); i++) {
                    // Blank actual values are set to "0" on the row objects themselves, so they
                    // stay "0" in the list after this call.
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

                    if (mDataDetail.getPaperTypeId() != null && !mDataDetail.getPaperTypeId().isEmpty() && mDataDetail.getPaperTypeId().equalsIgnoreCase("0")) {// Reel items send 0 as the actual cutting.
                        // Each row becomes nine comma-separated fields ending in "@": number,
                        // expected cutting, actual cutting, expected decle, actual decle, expected
                        // GSM, actual GSM, expected BF and actual BF.
                        mQCReceiveItemDetails += mReelSheetArrayListNew.get(i).getReelSheetNumber() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedCutting() + "," +
                                "0" + "," +
                                mReelSheetArrayListNew.get(i).getExpectedDecle() + "," +
                                mReelSheetArrayListNew.get(i).getActualDecle() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedGSM() + "," +
                                mReelSheetArrayListNew.get(i).getActualGSM() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedBF() + "," +
                                mReelSheetArrayListNew.get(i).getActualBF() + "@";
                    } else {
                        // Sheet rows send the entered actual cutting; two sheet rows give
                        // "1,…,…@2,…,…@" before removeLastAtTheRate is applied.
                        mQCReceiveItemDetails += mReelSheetArrayListNew.get(i).getReelSheetNumber() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedCutting() + "," +
                                mReelSheetArrayListNew.get(i).getActualCutting() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedDecle() + "," +
                                mReelSheetArrayListNew.get(i).getActualDecle() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedGSM() + "," +
                                mReelSheetArrayListNew.get(i).getActualGSM() + "," +
                                mReelSheetArrayListNew.get(i).getExpectedBF() + "," +
                                mReelSheetArrayListNew.get(i).getActualBF() + "@";
                    }
                }
                // The same removeLastAtTheRate result is logged and then passed as the
                // item-details argument of the request.
                Common.showLog("QCReceiveItemDetails :: ", removeLastAtTheRate(mQCReceiveItemDetails));

                // The arguments go in this fixed order, with the form values captured when the
                // save button was pressed and the material id set in onCreate.
                callRetrofitServices().getQCCheckReceivedPoItems(mPoId, mReceivedPOId, mSelectedQCStatusId, mReceivedDate, mCheckBy, mRemarks, mSelectedRejectionLocationId, removeLastAtTheRate(mQCReceiveItemDetails), mMaterialId, getUserId_2()).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        try {
                            // Success is signalled by a result flag of "1"; its message, when
                            // present, is shown before the screen closes.
                            if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                                if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                    Common.showToast(QCCheckReceivedPOMaterialActivity.this, mModel.getMessage());
                                }
                                // The broadcast carries no extras; its action string lets
                                // listening screens refresh their pending-order data.
                                Intent mIntent = new Intent();
                                mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                mIntent.setAction(mContext.getString(R.string.broadcast_Pending_PO_Received_Update));
                                mContext.sendBroadcast(mIntent);

                                // The screen finishes directly, not through onBackPressed, and
                                // then plays the back animation.
                                finish();
                                onBackClickAnimation();
                            } else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(QCCheckReceivedPOMaterialActivity.this, mModel.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs after either branch and after a caught exception, so the progress
                        // bar is always hidden once a response arrives.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only hides the progress bar; no message is shown and
                        // the form stays as entered.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // Offline, nothing is sent, but the blank actual values have already been set to
                // "0" on the rows above.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

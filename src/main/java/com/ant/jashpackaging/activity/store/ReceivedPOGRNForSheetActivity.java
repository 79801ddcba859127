/*
 * Shows a purchase-order header and a form for recording a goods receipt of sheet material, then
 * posts the entered quantities, weights, rate and amount to a web service. onCreate reads the item
 * records from the launching intent, builds the views and adapters in init, and then starts a
 * chain of loads: the rejection-location list is fetched first, and its response handler starts
 * the material-unit load. Each spinner keeps a parallel name list and id list, with a placeholder
 * carrying id -1 at position 0. Their listeners copy the chosen id into fields that the save
 * request reads. Tapping the submit view copies the text fields into string fields and calls the
 * save; a result flag of 1 broadcasts an update action and closes the screen.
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

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;
import com.ant.jashpackaging.model.QCSpinnerListModel;
import com.ant.jashpackaging.model.StoreMasterLocationListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all form state in string fields so the save call can pass them straight through as request
 * parameters; nothing is parsed or converted to numbers here.
 */
public class ReceivedPOGRNForSheetActivity extends BaseActivity {
    /**
     * Used as the log tag when onOptionsItemSelected logs an error.
     */
    static final String tag = "ReceivedPOGRNForSheetActivity";
    private TextView mNoRecord, mBtnCreateTrip,mTxtTotalRequireWeight,mTxtIssueWeight,mTxtTotalNoOfReel,mTxtTotalNoOfSheet,txtTitle1,txtTitle2;
    private EditText mEdtNoOfBundle, mEdtNoOfReemsBundle, mEdtReemWeight,mEdtSheetsReem,mEdtWeight,mEdtRate,mEdtTotalAmount,mEdtRemarks;
    private SearchableSpinner mSpnQCStatus,mSpnRejectedLocation;
    private ProgressBar mProgressbar;
    /**
     * All default to empty, so any value never assigned is sent as an empty string. mIsEdit equal
     * to "1" (case-insensitive) switches the title, calls setData and turns on preselection of
     * spinner entries by id.
     */
    private String mIsEdit = "", mRemarks = "",mMaterialId = "",mReceivePOItemId= "",mMaterialTypeId= "",mSheetInReem= "",mPerReemWeight= "",mPerReemWeightUnitId= "",mReemInPerBundle= "",mQtyOfBundle= "",mRatePerKg= "",mTotalAmount= "",mNetWeight= "",mIsFromView = "";
    /**
     * Read from the intent as a serialized extra; stays null if the extra is absent or the cast
     * throws.
     */
    private PoReceivedItemListModel.DataList mDataDetail;
    /**
     * The pending-PO entry that supplies the header lines and decides whether the item ids are
     * read in onCreate.
     */
    private PoPendingListModel.DataList mListData;
    private View mLlHeader;

    /**
     * Rejection-location state: the full model list, plus name and id lists built from it in the
     * same order, so spinner position i maps to id i. The selected id starts at "0" and is
     * replaced by the chosen id, or by "-1" when the placeholder is chosen.
     */
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mRejectionLocationArrayList = new ArrayList<>();
    private List<String> mRejectionLocationNameArray = new ArrayList<>();
    private List<String> mRejectionLocationIdArray = new ArrayList<>();
    private int mRejectionLocationSelection = 0;
    private String mSelectedRejectionLocation = "";
    private String mSelectedRejectionLocationId = "0";

    /**
     * Filled by getUnitList with material units despite the QC status names, and the chosen id is
     * sent in the save request's QC status position. It uses the same parallel-list layout and
     * defaults as the rejection-location fields.
     */
    private ArrayList<QCSpinnerListModel.DataList> mQCStatusArrayList = new ArrayList<>();
    private List<String> mQCStatusNameArray = new ArrayList<>();
    private List<String> mQCStatusIdArray = new ArrayList<>();
    private int mQCStatusSelection = 0;
    private String mSelectedQCStatus = "";
    private String mSelectedQCStatusId = "0";

    /**
     * Both adapters wrap the name lists directly, so the loaders change those lists in place and
     * call notifyDataSetChanged instead of building new adapters.
     */
    private ArrayAdapter<String> mQCStatusListAdapter, mRejectionLocationListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poqrn_forsheet_marerial_layout);
        // Registers this screen in the application's shared activity list.
        MyApplication.mActivityList.add(this);

        // Extras are optional; without them the form opens in add mode with no header values and
        // empty ids.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mIsFromView = getIntent().getExtras().getString("IsFromView", "");
            try {
               mDataDetail = (PoReceivedItemListModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mListData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
                // When the pending-PO entry is present, the item id and paper type id are read
                // from the received-item record and the material id is fixed to "1" for the
                // request. An exception from the casts or reads is logged and the screen still
                // opens.
                if (mListData != null){
                    mReceivePOItemId = mDataDetail.getReceivePOItemId();
                    mMaterialTypeId = mDataDetail.getPaperTypeId();
                    mMaterialId = "1" ;
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // init must run before setData and the network loads, because those use the views,
        // adapters and progress bar it assigns.
        init();

        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }

        // Starts the spinner loads; getUnitList is called from this request's response handler, so
        // the two lists load one after the other.
        getRejectionLocation();

    }

    /**
     * Binds views, fills the header lines from the pending-PO entry and wires both spinners and
     * the submit view; an exception anywhere is logged and leaves every later step in the method
     * undone.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update PO GRN");
                } else {
                    setTitle("Received PO GRN");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);

            mEdtNoOfBundle = (EditText) findViewById(R.id.edtNoOfBundle);
            mEdtNoOfReemsBundle = (EditText) findViewById(R.id.edtNoOfReemsBundle);
            mEdtReemWeight = (EditText)findViewById(R.id.edtReemWeight);
            mEdtSheetsReem = (EditText) findViewById(R.id.edtSheetsReem);
            mEdtWeight = (EditText) findViewById(R.id.edtWeight);
            mEdtRate = (EditText) findViewById(R.id.edtRate);
            mEdtTotalAmount = (EditText) findViewById(R.id.edtTotalAmount);
            mEdtRemarks = (EditText) findViewById(R.id.edtRemarks);
            mSpnQCStatus = (SearchableSpinner) findViewById(R.id.spnVehicleList);
            mSpnRejectedLocation = (SearchableSpinner) findViewById(R.id.spnRejectedLocation);
            mBtnCreateTrip = (TextView) findViewById(R.id.btnCreateTrip);

            mLlHeader = findViewById(R.id.llHeader);
            // The header block and both title lines are made visible even when no pending-PO entry
            // is supplied to fill them.
            mLlHeader.setVisibility(View.VISIBLE);

            mTxtTotalRequireWeight = (TextView) findViewById(R.id.txtTotalRequireWeight);
            mTxtIssueWeight = (TextView) findViewById(R.id.txtIssueWeight);
            mTxtTotalNoOfReel = (TextView) findViewById(R.id.txtTotalNoOfReel);
            mTxtTotalNoOfSheet = (TextView) findViewById(R.id.txtTotalNoOfSheet);

            txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
            txtTitle1.setVisibility(View.VISIBLE);
            txtTitle2 = (TextView) findViewById(R.id.txtTitle2);
            txtTitle2.setVisibility(View.VISIBLE);

            // Each header line is written only when its value is non-null and non-empty, so a
            // missing value leaves that view's text as the layout defines it.
            if (mListData != null) {
                try {
                    if (mListData.getpONumber() != null && !mListData.getpONumber().isEmpty()) {
                        mTxtTotalRequireWeight.setText(Html.fromHtml("<b>PO Number : </b>") + mListData.getpONumber());
                    }
                    if (mListData.getpODate() != null && !mListData.getpODate().isEmpty()) {
                        mTxtTotalNoOfReel.setText(Html.fromHtml("<b>PO Date : </b>") + mListData.getpODate());
                    }
                    if (mListData.getDeliveryDate() != null && !mListData.getDeliveryDate().isEmpty()) {
                        txtTitle1.setText(Html.fromHtml("<b>Deliver Date : </b>") + mListData.getDeliveryDate());
                    }
                    if (mListData.getSupplierName() != null && !mListData.getSupplierName().isEmpty()) {
                        txtTitle2.setText(Html.fromHtml("<b>Supplier Name : </b>") + mListData.getSupplierName());
                    }
                    if (mListData.getCustomerName() != null && !mListData.getCustomerName().isEmpty()) {
                        mTxtTotalNoOfSheet.setText(Html.fromHtml("<b>Customer Name : </b>") + mListData.getCustomerName());
                    }
                    if (mListData.getProductName() != null && !mListData.getProductName().isEmpty()) {
                        mTxtIssueWeight.setText(Html.fromHtml("<b>Product Name : </b>") + mListData.getProductName());
                    }
                }catch (Exception e){
                    Common.printStackTrace(e);
                }
            }

            // The adapter is attached while the name list is still empty; getUnitList fills it
            // later.
            mQCStatusListAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mQCStatusNameArray);
            mQCStatusListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnQCStatus.setAdapter(mQCStatusListAdapter);

            mSpnQCStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The name and id lists share their ordering, so the position indexes both;
                    // choosing the placeholder at position 0 sets the id to -1.
                    mSelectedQCStatus = arg0.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedQCStatus);
                    mSelectedQCStatusId = mQCStatusIdArray.get(position);
                    hideKeyboard(ReceivedPOGRNForSheetActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Same pattern as the unit spinner, backed by the rejection-location name list that
            // getRejectionLocation fills.
            mRejectionLocationListAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mRejectionLocationNameArray);
            mRejectionLocationListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnRejectedLocation.setAdapter(mRejectionLocationListAdapter);

            mSpnRejectedLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    mSelectedRejectionLocation = arg0.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedRejectionLocation);
                    // The position maps into the id list built by getRejectionLocation; for
                    // example ids [-1, 12, 15] with position 2 give "15".
                    mSelectedRejectionLocationId = mRejectionLocationIdArray.get(position);
                    hideKeyboard(ReceivedPOGRNForSheetActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Every tap reads the current field text and sends it. No field is checked for
            // emptiness or number format here, so empty strings and placeholder ids of -1 reach
            // the request as they are.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(ReceivedPOGRNForSheetActivity.this);
                        mSheetInReem = mEdtSheetsReem.getText().toString().trim();
                        mPerReemWeight = mEdtReemWeight.getText().toString().trim();
                        mReemInPerBundle = mEdtNoOfReemsBundle.getText().toString().trim();
                        mQtyOfBundle = mEdtNoOfBundle.getText().toString().trim();
                        mRatePerKg = mEdtRate.getText().toString().trim();
                        mTotalAmount = mEdtTotalAmount.getText().toString().trim();
                        mNetWeight = mEdtWeight.getText().toString().trim();
                        // Remarks are kept untrimmed, unlike the numeric fields above.
                        mRemarks = mEdtRemarks.getText().toString();
                        getSavePOGrnForSheet();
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
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Only the toolbar home item is handled. It goes through onBackPressed so it gets the same
     * keyboard hiding and animation, and the superclass result is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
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
     * Hides the keyboard and plays the back transition after the superclass has handled the press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Loads material units into the spinner named for QC status. It is called only from
     * getRejectionLocation's response handler, after the rejection list has been set up.
     */
    private void getUnitList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<QCSpinnerListModel> mCall = callRetrofitServices().getMaterialUnitList(getUserId_2());
                mCall.enqueue(new Callback<QCSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<QCSpinnerListModel> call, Response<QCSpinnerListModel> response) {
                        try {
                            QCSpinnerListModel mModel = response.body();
                            // The lists are cleared before the response is checked, so a reload
                            // never duplicates entries. If the body is null or the response flag
                            // is not "1", only the placeholder is added back.
                            mQCStatusArrayList.clear();
                            mQCStatusNameArray.clear();
                            mQCStatusIdArray.clear();
                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                // The placeholder is an inner-class instance created through a
                                // separate outer model, and it always sits at index 0 with id -1.
                                QCSpinnerListModel mCreateModel = new QCSpinnerListModel();
                                QCSpinnerListModel.DataList mDataList = mCreateModel.new DataList();
                                mDataList.setQcStatusId("-1");
                                mDataList.setQcStatusName("Select Unit");
                                mQCStatusArrayList.add(mDataList);
                                mQCStatusArrayList.addAll(mModel.getDataList());
                                // In edit mode, the last entry whose id equals the current
                                // selected id becomes the selection; for example selected id "7"
                                // and ids [-1, 5, 7] give selection 2 and that entry's name.
                                // Outside edit mode the selection keeps its previous value, 0 on
                                // first load.
                                for (int i = 0; i < mQCStatusArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        if (mSelectedQCStatusId.equalsIgnoreCase(String.valueOf(mQCStatusArrayList.get(i).getQcStatusId()))) {
                                            mQCStatusSelection = i;
                                            mSelectedQCStatus = mQCStatusArrayList.get(i).getQcStatusName();
                                        }
                                    }
                                    mQCStatusNameArray.add(mQCStatusArrayList.get(i).getQcStatusName());
                                    mQCStatusIdArray.add(String.valueOf(mQCStatusArrayList.get(i).getQcStatusId()));
                                }
                                mQCStatusListAdapter.notifyDataSetChanged();
                                mSpnQCStatus.setSelection(mQCStatusSelection);
                                // Sets the id directly from the chosen position, so the field
                                // matches the shown entry without depending on when the listener
                                // fires; with selection 0 it becomes "-1".
                                mSelectedQCStatusId = mQCStatusIdArray.get(mQCStatusSelection);
                            } else {
                                mQCStatusNameArray.add("Select Unit");
                                mQCStatusIdArray.add("-1");
                                mQCStatusListAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<QCSpinnerListModel> call, Throwable t) {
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
     * Loads rejection locations. Both the success branch and the non-"1" branch end by calling
     * getUnitList, while a transport failure opens the service error screen and skips the unit
     * load.
     */
    private void getRejectionLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<StoreMasterLocationListModel> mCall = callRetrofitServices().GetWasterLocationList(getUserId_2());
                mCall.enqueue(new Callback<StoreMasterLocationListModel>() {
                    @Override
                    public void onResponse(Call<StoreMasterLocationListModel> call, Response<StoreMasterLocationListModel> response) {
                        try {
                            StoreMasterLocationListModel mModel = response.body();
                            mRejectionLocationArrayList.clear();
                            mRejectionLocationNameArray.clear();
                            mRejectionLocationIdArray.clear();
                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                StoreMasterLocationListModel mCreateModel = new StoreMasterLocationListModel();
                                StoreMasterLocationListModel.StoreLocationsList mObject = mCreateModel.new StoreLocationsList();
                                mObject.setCompanyCustomerLocationId("-1");
                                mObject.setCompanyCustomerLocationName("Select Rejection Location");
                                mRejectionLocationArrayList.add(mObject);
                                // If reading the server's location list throws, the catch below
                                // logs it, and the progress-bar hiding and getUnitList call after
                                // this point do not run.
                                mRejectionLocationArrayList.addAll(mModel.getData().getStoreLocationsList());
                                for (int i = 0; i < mRejectionLocationArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        // Same edit-mode matching as the unit loop: the last entry
                                        // whose id equals the selected rejection id sets the
                                        // selection index and name.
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
                                // Syncs the stored id with the shown entry; with no edit-mode
                                // match this is the placeholder id "-1".
                                mSelectedRejectionLocationId = mRejectionLocationIdArray.get(mRejectionLocationSelection);
                            } else {
                                mRejectionLocationNameArray.add("Select Rejection Location");
                                mRejectionLocationIdArray.add("-1");
                                mRejectionLocationListAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // Chaining here makes the unit list load only after a
                            // rejection-location response has been handled.
                            getUnitList();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreMasterLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ReceivedPOGRNForSheetActivity.this);
                    }
                });
            } else {
                // When offline only a toast is shown, so neither spinner list is loaded.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends one request with every form value as a string, in the parameter order the service
     * method expects. The two spinner ids come from the selection listeners or from the loaders'
     * defaults.
     */
    private void getSavePOGrnForSheet() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> mCall = callRetrofitServices().getPOGrnSheet(mReceivePOItemId,mMaterialTypeId,mSheetInReem,mPerReemWeight,mSelectedQCStatusId,mReemInPerBundle,mQtyOfBundle,mRatePerKg,mSelectedRejectionLocationId,mTotalAmount,mNetWeight,mMaterialId,getUserId_2());
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        try {
                            // Only a result flag of "1" counts as success; a null body or any
                            // other flag takes the else branch.
                            if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() &&  mModel.getResultflag().equalsIgnoreCase("1")) {
                                if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                    Common.showToast(ReceivedPOGRNForSheetActivity.this, mModel.getMessage());
                                }
                                // An intent carrying only an action is broadcast so that any
                                // receiver registered for that action, including one in a stopped
                                // package, can refresh its pending-PO data before this screen
                                // closes.
                                Intent intentPendingPOGRNUpdate = new Intent();
                                intentPendingPOGRNUpdate.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intentPendingPOGRNUpdate.setAction(mContext.getString(R.string.broadcast_Pending_PO_Received_Update));
                                mContext.sendBroadcast(intentPendingPOGRNUpdate);
                                finish();
                                onBackClickAnimation();
                            } else {
                                if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                    Common.showToast(ReceivedPOGRNForSheetActivity.this, mModel.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Placed after the try so the progress bar is hidden after success,
                        // rejection or a thrown exception alike.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A transport failure only hides the progress bar; no message is shown and
                        // the form stays as entered.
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

}

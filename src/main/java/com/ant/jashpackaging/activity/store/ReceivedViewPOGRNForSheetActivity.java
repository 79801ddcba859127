/*
 * Shows the sheet-material goods received note entries for one received purchase order item, with
 * a header of purchase order details and a list fetched from the server. onCreate reads the
 * launching intent's extras, then init binds the views, header text, two searchable spinners and
 * the list adapter, and then getViewPoGrn loads the entries. The list adapter and the activity
 * share one ArrayList that the network callback refills in place. A deletion reported by the
 * adapter triggers a fresh fetch, so the list always reflects the server after a delete.
 */
package com.ant.jashpackaging.activity.store;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ReceivedViewPoGRNForSheetListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.PoGRNSheetListModel;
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
 * The entry form is hidden in init, so the screen works as a read-only list with a header rather
 * than an input form.
 */
public class ReceivedViewPOGRNForSheetActivity extends BaseActivity {
    /**
     * Used as the log tag when writelog records menu handling errors.
     */
    static final String tag = "ReceivedViewPOGRNForSheetActivity";
    private TextView mBtnCreateTrip, mTxtTotalRequireWeight, mTxtIssueWeight, mTxtTotalNoOfReel, mTxtTotalNoOfSheet;
    private SearchableSpinner mSpnQCStatus, mSpnRejectedLocation;
    private ProgressBar mProgressbar;
    private TextView mNoRecord, txtTitle1, txtTitle2;
    private EditText mEdtNoOfBundle, mEdtNoOfReemsBundle, mEdtReemWeight, mEdtSheetsReem, mEdtWeight, mEdtRate, mEdtTotalAmount, mEdtRemarks;
    /**
     * mIsEdit equal to "1", ignoring case, switches the title to the update wording and makes
     * onCreate call setData; mReceivePOItemId is the key sent to the sheet list service.
     */
    private String mIsEdit = "", mRemarks = "", mMaterialId = "", mReceivePOItemId = "";
    private String mMaterialTypeId = "", mSheetInReem = "", mPerReemWeight = "", mPerReemWeightUnitId = "";
    private String mReemInPerBundle = "", mQtyOfBundle = "", mRatePerKg = "", mTotalAmount = "", mNetWeight = "", mIsFromView = "";
    private View mLlHeader;
    /**
     * Filled from the "DataDetail" intent extra and used only as the source of the item and paper
     * type ids.
     */
    private PoReceivedItemListModel.DataList mDataDetail;
    /**
     * Filled from the "DataDetailList" intent extra; it supplies the header text and gates copying
     * the ids from mDataDetail.
     */
    private PoPendingListModel.DataList mListData;
    /**
     * The name and id lists are parallel: a spinner position picks the name and the id at the same
     * index, so both must keep the same length and order.
     */
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mRejectionLocationArrayList = new ArrayList<>();
    private List<String> mRejectionLocationNameArray = new ArrayList<>();
    private List<String> mRejectionLocationIdArray = new ArrayList<>();
    private ArrayAdapter<String> mRejectionLocationListAdapter;
    private int mRejectionLocationSelection = 0;
    private String mSelectedRejectionLocation = "", mSelectedRejectionLocationId = "0";

    /**
     * Same parallel layout as the rejection location lists; the id defaults to "0" until the user
     * selects an entry.
     */
    private ArrayList<QCSpinnerListModel.DataList> mQCStatusArrayList = new ArrayList<>();
    private List<String> mQCStatusNameArray = new ArrayList<>();
    private List<String> mQCStatusIdArray = new ArrayList<>();
    private ArrayAdapter<String> mQCStatusListAdapter;
    private int mQCStatusSelection = 0;
    private String mSelectedQCStatus = "", mSelectedQCStatusId = "0";
    private RecyclerView mRecycleView;
    private ReceivedViewPoGRNForSheetListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Owned by this activity and handed by reference to the adapter, so it is cleared and refilled
     * rather than replaced.
     */
    private ArrayList<PoGRNSheetListModel.Datum> mReceivedItemArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poqrn_forsheet_marerial_layout);
        MyApplication.mActivityList.add(this);
        // Without extras every field keeps its empty default, so the fetch runs with an empty item
        // id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mIsFromView = getIntent().getExtras().getString("IsFromView", "");
            try {
                // A bad cast or missing extra is caught below, leaving the fields at their
                // defaults while the screen still loads.
                mDataDetail = (PoReceivedItemListModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mListData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
                // The ids are copied from mDataDetail only when the list extra is present;
                // otherwise mReceivePOItemId stays "".
                if (mListData != null) {
                    mReceivePOItemId = mDataDetail.getReceivePOItemId();
                    mMaterialTypeId = mDataDetail.getPaperTypeId();
                    mMaterialId = "1";
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // Runs on every create, whether or not the screen is in edit mode.
        getViewPoGrn();
    }

    /**
     * Binds views and wires both spinners and the list; each failure is caught once for the whole
     * setup, so a later step is skipped if an earlier one throws.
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
            mEdtReemWeight = (EditText) findViewById(R.id.edtReemWeight);
            mEdtSheetsReem = (EditText) findViewById(R.id.edtSheetsReem);
            mEdtWeight = (EditText) findViewById(R.id.edtWeight);
            mEdtRate = (EditText) findViewById(R.id.edtRate);
            mEdtTotalAmount = (EditText) findViewById(R.id.edtTotalAmount);
            mEdtRemarks = (EditText) findViewById(R.id.edtRemarks);
            mSpnQCStatus = (SearchableSpinner) findViewById(R.id.spnVehicleList);
            mSpnRejectedLocation = (SearchableSpinner) findViewById(R.id.spnRejectedLocation);
            mBtnCreateTrip = (TextView) findViewById(R.id.btnCreateTrip);
            // The create button and the scrolling form are hidden, and only the header and list
            // stay visible.
            mBtnCreateTrip.setVisibility(View.GONE);
            NestedScrollView mNestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
            mNestedScrollView.setVisibility(View.GONE);
            mLlHeader = findViewById(R.id.llHeader);
            mLlHeader.setVisibility(View.VISIBLE);
            // The trailing comments give each text view's actual use, which differs from its id,
            // for example the weight view showing the purchase order number.
            mTxtTotalRequireWeight = (TextView) findViewById(R.id.txtTotalRequireWeight);//po number txt
            mTxtIssueWeight = (TextView) findViewById(R.id.txtIssueWeight);//product name
            mTxtTotalNoOfReel = (TextView) findViewById(R.id.txtTotalNoOfReel);//date
            mTxtTotalNoOfSheet = (TextView) findViewById(R.id.txtTotalNoOfSheet);//customer name
            txtTitle1 = (TextView) findViewById(R.id.txtTitle1);//delivery date
            txtTitle1.setVisibility(View.VISIBLE);
            txtTitle2 = (TextView) findViewById(R.id.txtTitle2);//supplier name
            txtTitle2.setVisibility(View.VISIBLE);
            // Each header line is set only when its value is non-null and non-empty, so a missing
            // value leaves the layout's default text.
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
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
            // The adapter reads mQCStatusNameArray directly, so items added to that list show once
            // the adapter is notified.
            mQCStatusListAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mQCStatusNameArray);
            mQCStatusListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnQCStatus.setAdapter(mQCStatusListAdapter);
            mSpnQCStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedQCStatus = parent.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedQCStatus);
                    // The position indexes the parallel id list; for position 2 the name and id
                    // both come from index 2 of their lists.
                    mSelectedQCStatusId = mQCStatusIdArray.get(position);
                    hideKeyboard(ReceivedViewPOGRNForSheetActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Set up the same way as the QC status spinner, backed by the rejection location name
            // list.
            mRejectionLocationListAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mRejectionLocationNameArray);
            mRejectionLocationListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnRejectedLocation.setAdapter(mRejectionLocationListAdapter);
            mSpnRejectedLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedRejectionLocation = parent.getItemAtPosition(position).toString();
                    Common.showLog("Spinner", mSelectedRejectionLocation);
                    // Keeps the selected location id in step with the displayed name by index.
                    mSelectedRejectionLocationId = mRejectionLocationIdArray.get(position);
                    hideKeyboard(ReceivedViewPOGRNForSheetActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid behave as a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new ReceivedViewPoGRNForSheetListAdapter(this, mReceivedItemArrayList);
            mRecycleView.setAdapter(mAdapter);
            // The adapter reports deletions through this listener; only a true flag reloads the
            // list from the server.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    if (isDelete) {
                        getViewPoGrn();
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void setData() {
        try {
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            // Errors are written to the log with the tag instead of being shown to the user.
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(ReceivedViewPOGRNForSheetActivity.this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Fetches the sheet entries for mReceivePOItemId asynchronously and shows either the list or
     * the no-record text; while offline it only shows a toast.
     */
    private void getViewPoGrn() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The value from getUserId_2 is passed to the service as its second argument.
                String authKey = getUserId_2();
                Call<PoGRNSheetListModel> call = callRetrofitServices().getSheetGRNList(mReceivePOItemId, authKey);
                call.enqueue(new Callback<PoGRNSheetListModel>() {
                    @Override
                    public void onResponse(Call<PoGRNSheetListModel> call, Response<PoGRNSheetListModel> response) {
                        PoGRNSheetListModel model = response.body();
                        try {
                            // The list is emptied before the response is checked, so a rejected or
                            // empty response ends with an empty list.
                            mReceivedItemArrayList.clear();
                            // Only a response field of "1", ignoring case, counts as success; a
                            // null body, as on an HTTP error, skips this block.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData() != null) {
                                    mReceivedItemArrayList.addAll(model.getData());
                                }
                                // Called after a success even when data is null, so the adapter
                                // redraws from the now empty list.
                                mAdapter.notifyDataSetChanged();
                            }
                            // For example, a success with three rows shows the list; a response of
                            // "0" with a message hides the list and shows that message.
                            if (mReceivedItemArrayList.size() > 0) {
                                mRecycleView.setVisibility(View.VISIBLE);
                                mNoRecord.setVisibility(View.GONE);
                            } else {
                                // The server message replaces the no-record text only when one is
                                // present; otherwise the earlier text stays.
                                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    mNoRecord.setText(Html.fromHtml(model.getMessage()));
                                }
                                mRecycleView.setVisibility(View.GONE);
                                mNoRecord.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs after the try block, so the progress bar is hidden even if handling
                        // the response throws.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PoGRNSheetListModel> call, Throwable t) {
                        // A network failure only hides the progress bar; the list and no-record
                        // views keep their previous state.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // No request is made while offline, so the progress bar never appears.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

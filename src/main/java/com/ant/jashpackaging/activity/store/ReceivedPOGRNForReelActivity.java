/*
 * Collects per-reel receipt details for one received purchase-order item and posts them to the
 * server, or shows the reels already recorded for it. On creation it builds one blank row per
 * whole unit of the received quantity and fills a header from the pending-order extra. It then
 * loads the unit choices and, once they arrive, the location choices used by two picker dialogs.
 * The row objects in mReelArrayListNew are shared by the main adapter, its text watchers and both
 * pickers through mFilterList, so edits made anywhere land in the objects the save reads. Saving
 * flattens every row into one delimited string, sends it, and on success broadcasts an update and
 * closes. In view mode the rows are replaced by server data and the save button is hidden.
 */
package com.ant.jashpackaging.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.POGrnItemListModel;
import com.ant.jashpackaging.model.PoGRNReelListModel;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;
import com.ant.jashpackaging.model.QCSpinnerListModel;
import com.ant.jashpackaging.model.StoreMasterLocationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceivedPOGRNForReelActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog by onOptionsItemSelected.
     */
    static final String tag = "POGRNForReelActivity";
    private RecyclerView mRecyclerViewHistory;
    private GridLayoutManager mGridLayoutManager1;
    private POGrnReceivedItemListAdapter mAdapter;
    private TextView mBtnCreateTrip, mNoRecord;
    private AlertDialog mShowActionDialog;
    private AlertDialog mShowLocationDialog;
    private ProgressBar mProgressbar;
    /**
     * Received item from the DataDetail extra; its ReceiveItemQty decides how many blank rows init
     * builds, and its ReceivePOItemId keys both the reel load and the save.
     */
    private PoReceivedItemListModel.DataList mDataDetail;
    /**
     * Pending-order record from the DataDetailList extra; it supplies the header texts and decides
     * whether mReceivedPOItemId is read at all.
     */
    private PoPendingListModel.DataList mListData;
    /**
     * The value "1" (any case) switches the title to update mode and calls setData; any other
     * value, including empty, means a new receipt.
     */
    private String mIsEdit = "";
    private String mReceivedPOItemId = "";
    /**
     * The two material ids start at "0" and onCreate only ever resets them to "0", so that is what
     * the save sends. mGRNItemReceiveQty is rebuilt from scratch on every save.
     */
    private String mMaterialId = "0", mMaterialTypeId = "0", mGRNItemReceiveQty = "";
    /**
     * The value "1" turns on view mode, where getViewPoGrn replaces the rows with the saved reels.
     */
    private String mIsFromView = "";
    /**
     * Unit choices for the unit picker, filled by getUnitList; it holds a single "-1" placeholder
     * entry when the server gives none.
     */
    private ArrayList<QCSpinnerListModel.DataList> mQCStatusArrayList = new ArrayList<>();
    /**
     * Location choices for the location picker, filled by getRejectionLocation under the same
     * placeholder rule.
     */
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mRejectionLocationArrayList = new ArrayList<>();
    /**
     * Staging list that init and getViewPoGrn rebuild before copying it into mReelArrayListNew.
     */
    private ArrayList<POGrnItemListModel.DataList> mReelArrayList = new ArrayList<>();
    /**
     * The list object the main adapter displays and getSavePOGrn serializes; it is only cleared
     * and refilled, never reassigned.
     */
    private ArrayList<POGrnItemListModel.DataList> mReelArrayListNew = new ArrayList<>();
    /**
     * Rows currently shown by the main adapter, kept on the activity so the picker adapters can
     * reach them; a non-empty filter swaps in a subset list.
     */
    private ArrayList<POGrnItemListModel.DataList> mFilterList = new ArrayList<>();
    private View mLlHeader;
    private TextView mTxtTotalRequireWeight;
    private TextView mTxtIssueWeight;
    private TextView mTxtTotalNoOfReel;
    private TextView mTxtTotalNoOfSheet;
    private TextView txtTitle1, txtTitle2;
    /**
     * Time of the last accepted unit or location tap; both pickers share it for a 1500 ms
     * debounce.
     */
    private long mLastClickTime = 0;


    /**
     * Extras are read before init because init sizes the rows from mDataDetail and titles the
     * screen from mIsEdit. init must also run before setData, getViewPoGrn and getUnitList, since
     * those rely on the progress bar and adapter it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pogrn_received_marerial_layout);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mIsFromView = getIntent().getExtras().getString("IsFromView", "");
            try {
                // A cast failure here is caught below, while a missing extra just leaves the field
                // null.
                mDataDetail = (PoReceivedItemListModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mListData = (PoPendingListModel.DataList) getIntent().getSerializableExtra("DataDetailList");
                if (mListData != null) {
                    // The item id comes from DataDetail but is read only when DataDetailList was
                    // also passed; otherwise it stays empty for both the view load and the save.
                    mReceivedPOItemId = mDataDetail.getReceivePOItemId();
                    mMaterialId = "0";
                    mMaterialTypeId = "0";
                }

            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // View mode and edit mode are checked independently, so both can apply to the same launch.
        if (mIsFromView != null && !mIsFromView.isEmpty() && mIsFromView.equalsIgnoreCase("1")) {
            getViewPoGrn();
        }
        // Runs in every mode; its response chains into getRejectionLocation, so the two picker
        // lists load one after the other.
        getUnitList();
    }

    /**
     * Sets up the toolbar, the initial rows, the list, the header and the save button. Everything
     * sits in one try, so an exception at any step skips the steps after it.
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
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            if (mDataDetail != null && mDataDetail.getReceiveItemQty() != null) {
                try {
                    // The quantity is parsed as a double and truncated, so "3.7" gives 3 rows and
                    // "0" gives none. A non-numeric value throws, is caught, and leaves the list
                    // empty.
                    int mItemQty = Double.valueOf(Double.parseDouble(mDataDetail.getReceiveItemQty())).intValue();
                    mReelArrayList.clear();
                    // Each row starts with a 1-based serial number and empty text fields. Unit id,
                    // location id and rate are not set here; getSavePOGrn writes "0" for any that
                    // are still null or empty.
                    for (int itemQty = 0; itemQty < mItemQty; itemQty++) {
                        POGrnItemListModel.DataList mData = new POGrnItemListModel().new DataList();
                        mData.setSrNumber("" + (itemQty + 1));
                        mData.setCutting("");
                        mData.setDecle("");
                        mData.setPaperSize("");
                        mData.setLocation("");
                        mData.setNetWeight("");
                        mData.setUnit("");
                        mData.setReelNo("");
                        mData.setJashReelNumber("");
                        mReelArrayList.add(mData);
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            // The adapter is built on mReelArrayListNew, not mReelArrayList. Later loads
            // refill this same list object in place so the adapter keeps seeing it.
            if (mReelArrayList != null && mReelArrayList.size() > 0) {
                mReelArrayListNew.clear();
                mReelArrayListNew.addAll(mReelArrayList);
            }

            mRecyclerViewHistory = (RecyclerView) findViewById(R.id.recyclerViewHistory);
            // A span count of 1 gives a single-column list.
            mGridLayoutManager1 = new GridLayoutManager(this, 1);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);
            mAdapter = new POGrnReceivedItemListAdapter(ReceivedPOGRNForReelActivity.this,
                    mReelArrayListNew, mDataDetail);
            mRecyclerViewHistory.setAdapter(mAdapter);

            mLlHeader = findViewById(R.id.llHeader);
            // The header block and both title lines are forced visible, whatever the layout
            // default.
            mLlHeader.setVisibility(View.VISIBLE);
            mTxtTotalRequireWeight = (TextView) findViewById(R.id.txtTotalRequireWeight);
            mTxtIssueWeight = (TextView) findViewById(R.id.txtIssueWeight);
            mTxtTotalNoOfReel = (TextView) findViewById(R.id.txtTotalNoOfReel);
            mTxtTotalNoOfSheet = (TextView) findViewById(R.id.txtTotalNoOfSheet);
            txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
            txtTitle1.setVisibility(View.VISIBLE);
            txtTitle2 = (TextView) findViewById(R.id.txtTitle2);
            txtTitle2.setVisibility(View.VISIBLE);


            // Each PO field is written only when present, so a missing one leaves that view's
            // layout text. The mapping is by view: number to mTxtTotalRequireWeight, date to
            // mTxtTotalNoOfReel, delivery date to txtTitle1, supplier to txtTitle2, customer to
            // mTxtTotalNoOfSheet and product to mTxtIssueWeight.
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

            // Hides the keyboard, then saves all rows. Empty fields are not rejected; getSavePOGrn
            // sends them as "0".
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(ReceivedPOGRNForReelActivity.this);
                        getSavePOGrn();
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
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * The toolbar home arrow is routed through onBackPressed, so it closes the screen the same way
     * as the system back key.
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
        // The superclass result is returned even after home has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard, finishes the screen and runs onBackClickAnimation for the exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(ReceivedPOGRNForReelActivity.this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Loads the reels already saved for mReceivedPOItemId and hides the save button once they are
     * shown. Rows get fresh serial numbers in server order, and only names and values are copied,
     * not the unit or location ids. If the server answers "1" with no rows, the blank rows from
     * init stay and the save button remains.
     */
    private void getViewPoGrn() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<PoGRNReelListModel> mUserCall = callRetrofitServices().getReelGRNList(mReceivedPOItemId, getUserId_2());
                mUserCall.enqueue(new Callback<PoGRNReelListModel>() {
                    @Override
                    public void onResponse(Call<PoGRNReelListModel> call, Response<PoGRNReelListModel> response) {
                        PoGRNReelListModel mData = response.body();
                        // The staging list is cleared before the body is checked, but
                        // mReelArrayListNew is replaced only when at least one row came back, so a
                        // null body or an empty answer keeps what is on screen.
                        mReelArrayList.clear();
                        if (mData != null) {
                            try {
                                if (mData.getResponse() != null && !mData.getResponse().isEmpty()) {
                                    if (mData.getResponse().equalsIgnoreCase("1")) {
                                        if (mData.getData() != null && mData.getData().size() > 0) {
                                            // For a response with three reels, the rows get serial
                                            // numbers "1", "2" and "3" in server order, with
                                            // Cutting, Decle and PaperSize left blank.
                                            for (int itemQty = 0; itemQty < mData.getData().size(); itemQty++) {
                                                POGrnItemListModel.DataList mData1 = new POGrnItemListModel().new DataList();
                                                mData1.setSrNumber("" + (itemQty + 1));
                                                mData1.setCutting("");
                                                mData1.setDecle("");
                                                mData1.setPaperSize("");
                                                mData1.setLocation(mData.getData().get(itemQty).getLocationName());
                                                mData1.setNetWeight(mData.getData().get(itemQty).getNetWeight());
                                                mData1.setRatePerKg(mData.getData().get(itemQty).getPerKGRate());
                                                mData1.setUnit(mData.getData().get(itemQty).getItemUnitName());
                                                mData1.setReelNo(mData.getData().get(itemQty).getReelNumber());
                                                mData1.setJashReelNumber(mData.getData().get(itemQty).getJashReelNumber());
                                                mReelArrayList.add(mData1);
                                            }
                                        }

                                        if (mReelArrayList != null && mReelArrayList.size() > 0) {
                                            mReelArrayListNew.clear();
                                            mReelArrayListNew.addAll(mReelArrayList);
                                            // The adapter holds mReelArrayListNew itself, so
                                            // refilling that list and notifying is enough to show
                                            // the loaded reels.
                                            mAdapter.notifyDataSetChanged();
                                            // The button is hidden only when rows actually came
                                            // back.
                                            mBtnCreateTrip.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }

                        }
                        // The progress bar is hidden for any response that reaches here, including
                        // non-"1" answers and null bodies.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PoGRNReelListModel> call, Throwable t) {
                        // A network or parse failure only hides the progress bar; no message is
                        // shown.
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
     * Serializes every row of mReelArrayListNew, not just a filtered subset, into one string and
     * posts it with the item id, the material ids and the user id. Each row becomes five
     * comma-separated fields in the order reel number, unit id, net weight, rate per kg and
     * location id, and rows are joined by "@".
     */
    private void getSavePOGrn() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                mGRNItemReceiveQty = "";
                // Missing values are replaced with "0" on the row objects themselves, so these
                // defaults stay on the rows after the request, whatever its outcome.
                for (int recQty = 0; recQty < mReelArrayListNew.size(); recQty++) {
                    if (mReelArrayListNew.get(recQty).getReelNo() == null || mReelArrayListNew.get(recQty).getReelNo().isEmpty()) {
                        mReelArrayListNew.get(recQty).setReelNo("0");
                    }
                    if (mReelArrayListNew.get(recQty).getUnitId() == null || mReelArrayListNew.get(recQty).getUnitId().isEmpty()) {
                        mReelArrayListNew.get(recQty).setUnitId("0");
                    }
                    if (mReelArrayListNew.get(recQty).getNetWeight() == null || mReelArrayListNew.get(recQty).getNetWeight().isEmpty()) {
                        mReelArrayListNew.get(recQty).setNetWeight("0");
                    }

                    if (mReelArrayListNew.get(recQty).getRatePerKg() == null || mReelArrayListNew.get(recQty).getRatePerKg().isEmpty()) {
                        mReelArrayListNew.get(recQty).setRatePerKg("0");
                    }
                    if (mReelArrayListNew.get(recQty).getLocationId() == null || mReelArrayListNew.get(recQty).getLocationId().isEmpty()) {
                        mReelArrayListNew.get(recQty).setLocationId("0");
                    }

                    // Worked example: a row with reel "R5", unit id "2", weight "150.5", no rate
                    // and no location adds "R5,2,150.5,0,0@"; a second untouched row adds
                    // "0,0,0,0,0@". An empty list leaves the string empty.
                    mGRNItemReceiveQty = mGRNItemReceiveQty + mReelArrayListNew.get(recQty).getReelNo() + "," +
                            mReelArrayListNew.get(recQty).getUnitId() + "," +
                            mReelArrayListNew.get(recQty).getNetWeight() + "," +
                            mReelArrayListNew.get(recQty).getRatePerKg() + "," +
                            mReelArrayListNew.get(recQty).getLocationId() + "@";
                }
                // When rows exist, the string from the loop ends in "@"; it goes through
                // removeLastAtTheRate for both the log and the request.
                Common.showLog("GRNItemReceiveQty :: ", removeLastAtTheRate(mGRNItemReceiveQty));
                Call<CommonStringModel> mUserCall = callRetrofitServices().getPOGrnReel(
                        mReceivedPOItemId, mMaterialTypeId, removeLastAtTheRate(mGRNItemReceiveQty), mMaterialId, getUserId_2());
                mUserCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mData = response.body();
                        try {
                            // Success requires a Resultflag of "1"; the server message is shown as
                            // a toast when present.
                            if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty()
                                    && mData.getResultflag().equalsIgnoreCase("1")) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    Common.showToast(ReceivedPOGRNForReelActivity.this, mData.getMessage());
                                }

                                // Before closing, a broadcast is sent whose action comes from the
                                // broadcast_Pending_PO_Received_Update string, so receivers
                                // registered for it can react. FLAG_INCLUDE_STOPPED_PACKAGES lets
                                // it also match components in stopped apps.
                                Intent mIntent = new Intent();
                                mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                mIntent.setAction(mContext.getString(R.string.broadcast_Pending_PO_Received_Update));
                                mContext.sendBroadcast(mIntent);

                                finish();
                                onBackClickAnimation();
                            } else if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                Common.showToast(ReceivedPOGRNForReelActivity.this, mData.getMessage());
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failed request only hides the progress bar, leaving the user on the
                        // screen to try again.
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
     * Shows one editable row per reel. Text typed into reel number, weight and rate is written
     * straight into the matching row object, while unit and location are chosen through dialogs
     * that write into the same rows. It also implements Filterable over five of the row's text
     * fields.
     */
    public class POGrnReceivedItemListAdapter extends RecyclerView.Adapter<POGrnReceivedItemListAdapter.ViewHolder>
            implements Filterable {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private AlertDialog mShowStatusActionDialog;
        /**
         * The full list handed in by the activity; the filter reads from it and restores it when
         * the query is empty.
         */
        private ArrayList<POGrnItemListModel.DataList> mList = new ArrayList<>();
        private PoReceivedItemListModel.DataList mDataDetail;

        public POGrnReceivedItemListAdapter(Activity mContext, ArrayList<POGrnItemListModel.DataList> mList, PoReceivedItemListModel.DataList mDataDetail) {
            this.mContext = mContext;
            this.mList = mList;
            // mFilterList is pointed at the same list object the activity passes in,
            // mReelArrayListNew. Edits made through mFilterList by the watchers and pickers
            // therefore land in the list that getSavePOGrn reads. A filtered list is a new
            // ArrayList, but it holds the same row objects, so edits still reach the saved data.
            mFilterList = mList;
            this.mDataDetail = mDataDetail;
        }

        /**
         * Every row uses the same layout and view type.
         */
        @Override
        public POGrnReceivedItemListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.po_grn_item_list_row_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new POGrnReceivedItemListAdapter.ViewHolder(view);
        }

        /**
         * Binds the row at position in mFilterList and attaches listeners that capture that
         * position. Each field is set to empty when its value is null or empty, so a bound view
         * never keeps text from before.
         */
        @Override
        public void onBindViewHolder(final POGrnReceivedItemListAdapter.ViewHolder holder, int position) {
            try {
                if (mFilterList != null) {
                    final POGrnItemListModel.DataList tmp = mFilterList.get(position);
                    holder.edtReelNo.setTag(position);
                    holder.edtWeight.setTag(position);
                    // Marking the holder non-recyclable keeps it out of the recycled pool, so the
                    // watchers bound to this position stay with this row's views instead of being
                    // handed to another row.
                    holder.setIsRecyclable(false);

                    if (tmp.getSrNumber() != null && !tmp.getSrNumber().isEmpty()) {
                        holder.edtSrNo.setText(tmp.getSrNumber());
                    } else {
                        holder.edtSrNo.setText("");
                    }
                    if (tmp.getLocation() != null && !tmp.getLocation().isEmpty()) {
                        holder.edtLocation.setText(tmp.getLocation());
                    } else {
                        holder.edtLocation.setText("");
                    }
                    if (tmp.getUnit() != null && !tmp.getUnit().isEmpty()) {
                        holder.edtUnit.setText(tmp.getUnit());
                    } else {
                        holder.edtUnit.setText("");
                    }
                    if (tmp.getNetWeight() != null && !tmp.getNetWeight().isEmpty()) {
                        holder.edtWeight.setText(tmp.getNetWeight());
                    } else {
                        holder.edtWeight.setText("");
                    }
                    if (tmp.getRatePerKg() != null && !tmp.getRatePerKg().isEmpty()) {
                        holder.edtRate.setText(tmp.getRatePerKg());
                    } else {
                        holder.edtRate.setText("");
                    }

                    if (tmp.getReelNo() != null && !tmp.getReelNo().isEmpty()) {
                        holder.edtReelNo.setText(tmp.getReelNo());
                    } else {
                        holder.edtReelNo.setText("");
                    }
                    // The Jash reel number is displayed from the row, but no watcher writes edits
                    // back, and it is not part of the saved string.
                    if (tmp.getJashReelNumber() != null && !tmp.getJashReelNumber().isEmpty()) {
                        holder.edtJashReelNo.setText(tmp.getJashReelNumber());
                    } else {
                        holder.edtJashReelNo.setText("");
                    }

                    // Opens the unit picker for this row with the row's current unit id. Taps
                    // within 1500 ms of the previous unit or location tap are ignored, as are taps
                    // while a unit dialog is showing; for example, a tap at 10.0 s after one at
                    // 9.2 s is dropped.
                    holder.edtUnit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (mShowActionDialog == null || !mShowActionDialog.isShowing()) {
                                showUnitDialog(position, tmp.getUnitId());
                            }
                        }
                    });

                    // Uses the same debounce and open-dialog check for the location picker and
                    // shares mLastClickTime, so a location tap right after a unit tap is also
                    // dropped.
                    holder.edtLocation.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (mShowLocationDialog == null || !mShowLocationDialog.isShowing()) {
                                showLocationDialog(position, tmp.getLocationId());
                            }
                        }
                    });

                    // The watchers update the row on every keystroke, so nothing has to be
                    // committed before saving.
                    holder.edtReelNo.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                                // Empty text is stored too, so clearing the field blanks the
                                // row's reel number, which is saved as "0".
                                if (holder.edtReelNo.getText() != null) {
                                    mFilterList.get(position).setReelNo(holder.edtReelNo.getText().toString().trim());
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    holder.edtWeight.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                                // As with the reel number, an emptied weight field blanks the
                                // row's weight.
                                if (holder.edtWeight.getText() != null) {
                                    mFilterList.get(position).setNetWeight(holder.edtWeight.getText().toString().trim());
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    holder.edtRate.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                                // As with the reel number, an emptied rate field blanks the
                                // row's rate.
                                if (holder.edtRate.getText() != null) {
                                    mFilterList.get(position).setRatePerKg(holder.edtRate.getText().toString().trim());
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            } catch (Exception e) {
                // Any bind error is logged under the QcCheckReceivedItemListAdapter tag.
                Common.writelog("QcCheckReceivedItemListAdapter", "onBindViewHolder::" + e.getMessage());
            }
        }

        /**
         * Counts mFilterList, so a filter that matches nothing shows an empty list without
         * touching the saved rows.
         */
        @Override
        public int getItemCount() {
            return mFilterList.size();
        }

        /**
         * Each call builds a new Filter. It matches the query as a case-insensitive substring
         * against location, unit, net weight, rate and Jash reel number, and keeps a row if any
         * one of them matches. The reel number typed by the user is not searched.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();

                    // An empty query points mFilterList back at mList, the shared list object, so
                    // the adapter again works on the full set of saved rows.
                    if (charString.isEmpty()) {
                        mFilterList = mList;
                    } else {
                        try {
                            ArrayList<POGrnItemListModel.DataList> filteredList = new ArrayList<>();
                            for (POGrnItemListModel.DataList row : mList) {
                                // Null or empty fields never match. Example: the query "kg" keeps
                                // a row whose unit is "KG" even when every other field is blank,
                                // and "12" keeps rows whose weight is "120" or whose rate is
                                // "12.5".
                                if ((row.getLocation() != null && !row.getLocation().isEmpty() &&
                                        row.getLocation().toLowerCase().contains(charString.toLowerCase()))
                                        || (row.getUnit() != null && !row.getUnit().isEmpty() &&
                                        row.getUnit().toLowerCase().contains(charString.toLowerCase())
                                        ||

                                        (row.getNetWeight() != null && !row.getNetWeight().isEmpty() &&
                                                row.getNetWeight().toLowerCase().contains(charString.toLowerCase())
                                                ||

                                                (row.getRatePerKg() != null && !row.getRatePerKg().isEmpty() &&
                                                        row.getRatePerKg().toLowerCase().contains(charString.toLowerCase())
                                                        ||

                                                        (row.getJashReelNumber() != null && !row.getJashReelNumber().isEmpty() &&
                                                                row.getJashReelNumber().toLowerCase().contains(charString.toLowerCase()))))
                                )) {
                                    filteredList.add(row);
                                }
                            }
                            // If the loop throws, mFilterList keeps its previous value, and that
                            // value is what gets published.
                            mFilterList = filteredList;
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    // FilterResults carries the same list already assigned to mFilterList;
                    // publishResults assigns it again on the main thread before notifying.
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mFilterList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Row positions in the filtered view index mFilterList, which is also the list
                    // the pickers and watchers write to.
                    mFilterList = (ArrayList<POGrnItemListModel.DataList>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Location and unit are plain TextViews because they change only through the pickers; the
         * other fields are EditTexts.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            EditText edtSrNo, edtWeight, edtReelNo, edtJashReelNo, edtRate;
            TextView edtLocation, edtUnit;
            View llDataMainView, llJashReelNo;

            public ViewHolder(View view) {
                super(view);
                edtSrNo = (EditText) view.findViewById(R.id.edtSrNo);
                edtLocation = (TextView) view.findViewById(R.id.edtLocation);
                edtUnit = (TextView) view.findViewById(R.id.edtUnit);
                edtWeight = (EditText) view.findViewById(R.id.edtWeight);
                edtReelNo = (EditText) view.findViewById(R.id.edtReelNo);
                edtJashReelNo = (EditText) view.findViewById(R.id.edtJashReelNo);
                edtRate = (EditText) view.findViewById(R.id.edtRate);
                llJashReelNo = view.findViewById(R.id.llJashReelNo);
                llDataMainView = view.findViewById(R.id.llDataMainView);
            }
        }
    }

    /**
     * Fetches the unit choices, then starts the location fetch from inside the response, so these
     * two requests never overlap and the location list is requested only after a unit response.
     * Any answer other than "1", including a null body, leaves a single "-1"/"Select Unit"
     * placeholder in the list.
     */
    private void getUnitList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<QCSpinnerListModel> mUserCall = callRetrofitServices().getMaterialUnitList(getUserId_2());
                mUserCall.enqueue(new Callback<QCSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<QCSpinnerListModel> call, Response<QCSpinnerListModel> response) {
                        try {
                            QCSpinnerListModel mData = response.body();
                            mQCStatusArrayList.clear();
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty()) {
                                if (mData.getResponse().equalsIgnoreCase("1")) {
                                    // On "1" the server list replaces the old choices; a null data
                                    // list throws here, is caught, and the location fetch is
                                    // skipped.
                                    mQCStatusArrayList.addAll(mData.getDataList());
                                } else {
                                    QCSpinnerListModel mData1 = new QCSpinnerListModel();
                                    QCSpinnerListModel.DataList mPoItem1 = mData1.new DataList();
                                    mPoItem1.setQcStatusId("-1");
                                    mPoItem1.setQcStatusName("Select Unit");
                                    mQCStatusArrayList.add(mPoItem1);
                                }
                            } else {
                                QCSpinnerListModel mData1 = new QCSpinnerListModel();
                                QCSpinnerListModel.DataList mPoItem1 = mData1.new DataList();
                                mPoItem1.setQcStatusId("-1");
                                mPoItem1.setQcStatusName("Select Unit");
                                mQCStatusArrayList.add(mPoItem1);
                            }
                            // The progress bar is hidden before getRejectionLocation shows it
                            // again.
                            mProgressbar.setVisibility(View.GONE);
                            getRejectionLocation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<QCSpinnerListModel> call, Throwable t) {
                        // On failure control passes to webServicesNotWorkingActivity, and the
                        // location list is not requested.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ReceivedPOGRNForReelActivity.this);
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
     * Fetches the location choices with the same response rules as getUnitList, adding a
     * "-1"/"Select Location" placeholder when the answer is not "1". Only getUnitList calls it.
     */
    private void getRejectionLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<StoreMasterLocationListModel> mUserCall = callRetrofitServices().GetWasterLocationList(getUserId_2());
                mUserCall.enqueue(new Callback<StoreMasterLocationListModel>() {
                    @Override
                    public void onResponse(Call<StoreMasterLocationListModel> call, Response<StoreMasterLocationListModel> response) {
                        try {
                            StoreMasterLocationListModel mData = response.body();
                            mRejectionLocationArrayList.clear();
                            if (mData != null && mData.getResponse() != null && !mData.getResponse().isEmpty()) {
                                if (mData.getResponse().equalsIgnoreCase("1")) {
                                    // The location list sits one level deeper than the unit list,
                                    // under getData().getStoreLocationsList().
                                    mRejectionLocationArrayList.addAll(mData.getData().getStoreLocationsList());
                                } else {
                                    StoreMasterLocationListModel mData1 = new StoreMasterLocationListModel();
                                    StoreMasterLocationListModel.StoreLocationsList mPoItem1 = mData1.new StoreLocationsList();
                                    mPoItem1.setCompanyCustomerLocationId("-1");
                                    mPoItem1.setCompanyCustomerLocationName("Select Location");
                                    mRejectionLocationArrayList.add(mPoItem1);
                                }
                            } else {
                                StoreMasterLocationListModel mData1 = new StoreMasterLocationListModel();
                                StoreMasterLocationListModel.StoreLocationsList mPoItem1 = mData1.new StoreLocationsList();
                                mPoItem1.setCompanyCustomerLocationId("-1");
                                mPoItem1.setCompanyCustomerLocationName("Select Location");
                                mRejectionLocationArrayList.add(mPoItem1);
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreMasterLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(ReceivedPOGRNForReelActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    //*********Shows the unit picker for the given row*********//
    public void showUnitDialog(int position, String substatusid) {

        // Builds a fresh dialog on each call and stores it in mShowActionDialog, which the row tap
        // checks to avoid opening a second one. The list shows mQCStatusArrayList as loaded so
        // far, so it is empty if getUnitList has not answered yet.
        try {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            final View mView = getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            // The dialog is not cancelable, so only the close icon or picking a unit dismisses it.
            mBuilder.setCancelable(false);
            mShowActionDialog = mBuilder.create();
            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Select Any One Unit");

            RecyclerView recyclerViewUnit = (RecyclerView) mView.findViewById(R.id.recyclerViewYear);
            recyclerViewUnit.setLayoutManager(new GridLayoutManager(ReceivedPOGRNForReelActivity.this, 1));
            recyclerViewUnit.setAdapter(new ActionListDataAdpterList(ReceivedPOGRNForReelActivity.this, mQCStatusArrayList, position, substatusid));

            ImageView imgClose = mView.findViewById(R.id.btnClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists the unit choices. A tap writes the chosen id and name into row selectedposition of
     * mFilterList, closes the dialog and refreshes the main list. Picking the placeholder stores
     * unit id "-1", which getSavePOGrn sends unchanged because it is not empty.
     */
    private class ActionListDataAdpterList extends RecyclerView.Adapter<ActionListDataAdpterList.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<QCSpinnerListModel.DataList> mList = new ArrayList<>();
        private int selectedposition;
        private String mSelectedId = "-1";

        /**
         * selectedposition is the main-list row that opened the dialog; mSelectedId is that row's
         * unit id at the time.
         */
        public ActionListDataAdpterList(Activity mContext, ArrayList<QCSpinnerListModel.DataList> mList, int selectedposition, String mSelectedId) {
            this.mContext = mContext;
            this.mList = mList;
            this.selectedposition = selectedposition;
            this.mSelectedId = mSelectedId;
        }

        @Override
        public ActionListDataAdpterList.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpterList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpterList.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final QCSpinnerListModel.DataList tmp = mList.get(position);

                    if (tmp.getQcStatusName() != null && !tmp.getQcStatusName().isEmpty()) {
                        // Names go through Html.fromHtml, so markup in a unit name is rendered
                        // rather than shown as text.
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getQcStatusName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                mFilterList.get(selectedposition).setUnitId(tmp.getQcStatusId());
                                mFilterList.get(selectedposition).setUnit(tmp.getQcStatusName());
                                if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                    mShowActionDialog.dismiss();
                                }
                                // The whole main list is refreshed so the row shows the new unit
                                // name.
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                // Every entry uses the sRobotoBold typeface.
                txtMainTitle.setTypeface(sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    //*********Shows the location picker for the given row*********//
    public void showLocationDialog(int position, String substatusid) {

        // Built the same way as the unit dialog, but stored in mShowLocationDialog and backed by
        // mRejectionLocationArrayList, so the two pickers track their open state separately.
        try {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            final View mView = getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowLocationDialog = mBuilder.create();
            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Select Any One Location");

            RecyclerView recyclerViewUnit = (RecyclerView) mView.findViewById(R.id.recyclerViewYear);
            recyclerViewUnit.setLayoutManager(new GridLayoutManager(ReceivedPOGRNForReelActivity.this, 1));
            recyclerViewUnit.setAdapter(new ActionLocationListDataAdpterList(ReceivedPOGRNForReelActivity.this, mRejectionLocationArrayList, position, substatusid));

            ImageView imgClose = mView.findViewById(R.id.btnClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowLocationDialog.dismiss();
                }
            });
            mShowLocationDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowLocationDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Location counterpart of ActionListDataAdpterList. A tap stores the location id and name on
     * the row, and getSavePOGrn later sends that id as the fifth field; choosing the placeholder
     * stores "-1".
     */
    private class ActionLocationListDataAdpterList extends RecyclerView.Adapter<ActionLocationListDataAdpterList.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mList = new ArrayList<>();
        private int selectedposition;
        private String mSelectedId = "-1";

        public ActionLocationListDataAdpterList(Activity mContext, ArrayList<StoreMasterLocationListModel.StoreLocationsList> mList, int selectedposition, String mSelectedId) {
            this.mContext = mContext;
            this.mList = mList;
            this.selectedposition = selectedposition;
            this.mSelectedId = mSelectedId;
        }

        @Override
        public ActionLocationListDataAdpterList.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionLocationListDataAdpterList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ActionLocationListDataAdpterList.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final StoreMasterLocationListModel.StoreLocationsList tmp = mList.get(position);
                    if (tmp.getCompanyCustomerLocationName() != null && !tmp.getCompanyCustomerLocationName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getCompanyCustomerLocationName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                mFilterList.get(selectedposition).setLocationId(tmp.getCompanyCustomerLocationId());
                                mFilterList.get(selectedposition).setLocation(tmp.getCompanyCustomerLocationName());
                                if (mShowLocationDialog != null && mShowLocationDialog.isShowing()) {
                                    mShowLocationDialog.dismiss();
                                }
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

}

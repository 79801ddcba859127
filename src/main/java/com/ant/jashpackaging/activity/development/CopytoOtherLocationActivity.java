/*
 * Lets the user pick other locations of the same customer and copy a product development record to
 * each of them, one server call per location. onCreate reads the customer, product and box details
 * from the intent extras. init() shows those details and wires the save button, and
 * getLocationList() loads the customer's locations into a two-column grid with every item
 * unselected. Confirming the dialog queues the selected location ids in mSelectedList and sends
 * the first one. Each successful response sends the next, and after the last one the screen closes
 * and a local broadcast tells listeners to refresh.
 */
package com.ant.jashpackaging.activity.development;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.CopyLocationListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometLocationListModel;
import com.ant.jashpackaging.model.LocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CopytoOtherLocationActivity extends BaseActivity {

    /**
     * Prefix for log lines written from this screen, for example "CopytoOtherLocationActivity" +
     * "init()".
     */
    private static final String tag = "CopytoOtherLocationActivity";
    private TextView mTxtCustomerName, mNoRecord, mTxtCustomerLocation, mTxtTypeOfBox, mTxtProductName;
    private RecyclerView mRecyclerViewHistory;

    /**
     * Raw location rows from the server response; they are only read to build
     * mLocationArrayListNew and are never shown directly.
     */
    private ArrayList<CustometLocationListModel.CompanyCustomerLocationsList> mLocationArrayList = new ArrayList<>();
    /**
     * List given to the grid adapter; each row carries an isSelected string ("true"/"false"), and
     * the save handler reads the selection from this list.
     */
    private ArrayList<LocationListModel.CompanyCustomerLocationsList> mLocationArrayListNew = new ArrayList<>();

    private GridLayoutManager mGridLayoutManager1;
    private CopyLocationListAdapter mAdapter;
    private TextView mBtnSave;
    private ProgressBar mProgressbar;
    /**
     * Every field starts as an empty string so the isEmpty checks in init() fall back to the "-"
     * placeholders when an extra is missing.
     */
    private String mMasterpaperSize = "", mCustomerName = "", mProductName = "", mTypeofBox = "", mSubTypeofBox = "", mCustLocation = "", mCustLocationId = "",mCurrentStatus="";
    /**
     * mSelectedLocationId is rebuilt as a comma-joined id string on each confirm and is only used
     * for the log line.
     */
    private String mProductId = "",mProductDevId="", mSelectedRadioGroupTypeOfBox = "2", mCustomerId = "", mSelectedLocationId = "";
    /**
     * Pending location ids not yet sent; the head is removed right after each request is enqueued,
     * so the list always holds only the unsent ids.
     */
    private List<String> mSelectedList = new ArrayList<>();
    private String mIsTray="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_to_other_location_layout);

        MyApplication.mActivityList.add(this);
        //get the value from bundle
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Each extra defaults to "" when absent, except SubTypeofBox, which defaults to
                // "3", and TypeofBoxId, which defaults to "2".
                mCustomerId = getIntent().getExtras().getString("CustomerId", "");
                mCurrentStatus = getIntent().getExtras().getString("CurrentStatus", "");
                mProductDevId = getIntent().getExtras().getString("ProductDevId", "");
                mCustomerName = getIntent().getExtras().getString("CustomerName", "");
                mCustLocation = getIntent().getExtras().getString("CustLocation", "");
                mCustLocationId = getIntent().getExtras().getString("CustLocationId", "");
                mProductName = getIntent().getExtras().getString("ProductName", "");
                mTypeofBox = getIntent().getExtras().getString("TypeofBox", "");
                mSubTypeofBox = getIntent().getExtras().getString("SubTypeofBox", "3");
                mProductId = getIntent().getExtras().getString("ProductId", "");
                mIsTray = getIntent().getExtras().getString("IsTray", "");
                mSelectedRadioGroupTypeOfBox = getIntent().getExtras().getString("TypeofBoxId", "2");

            }
        }
        // init() must run before getLocationList(), because the list callback uses mProgressbar
        // and mAdapter, which init() creates.
        init();
        getLocationList();

    }

    /**
     * Binds the views, creates the adapter over mLocationArrayListNew, fills the four header lines
     * and sets up the save confirmation; any exception is logged and leaves the rest of the setup
     * undone.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Copy to Other Location");
            }
            // Records this screen's analytics event through the BaseActivity helper, using the
            // name held in the string resource.
            setFirebaseEventTrack(CopytoOtherLocationActivity.this, getString(R.string.development_attachment_Screen_event));
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mTxtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
            mTxtCustomerLocation = (TextView) findViewById(R.id.txtCustomerLocation);
            mTxtTypeOfBox = (TextView) findViewById(R.id.txtTypeOfBox);
            mTxtProductName = (TextView) findViewById(R.id.txtProductName);
            mNoRecord = ((TextView) findViewById(R.id.nodatatxt));
            mRecyclerViewHistory = (RecyclerView) findViewById(R.id.recyclerViewHistory);
            // Two columns, so locations are laid out in pairs.
            mGridLayoutManager1 = new GridLayoutManager(this, 2);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);

            mAdapter = new CopyLocationListAdapter(CopytoOtherLocationActivity.this, mLocationArrayListNew);
            mRecyclerViewHistory.setAdapter(mAdapter);
            mRecyclerViewHistory.setNestedScrollingEnabled(false);

            mBtnSave = (TextView) findViewById(R.id.btnSave);

            // Each header line bolds its label with Html.fromHtml; an empty or null value is shown
            // as a bold "-".
            if (mCustomerName != null && !mCustomerName.isEmpty()) {
                mTxtCustomerName.setText(Html.fromHtml("" + "<b>Company : </b>" + mCustomerName + ""));
            } else {
                mTxtCustomerName.setText(Html.fromHtml("" + "<b>Company : -</b>"));
            }
            if (mCustLocation != null && !mCustLocation.isEmpty()) {
                mTxtCustomerLocation.setText(Html.fromHtml("" + "<b>Location : </b>" + mCustLocation + ""));
            } else {
                mTxtCustomerLocation.setText(Html.fromHtml("" + "<b>Location : -</b>"));
            }
            if (mProductName != null && !mProductName.isEmpty()) {
                mTxtProductName.setText(Html.fromHtml("" + "<b>Product Name : </b>" + mProductName + ""));
            } else {
                mTxtProductName.setText(Html.fromHtml("" + "<b>Product Name : -</b>"));
            }

            // If a sub-type is present, the ply count picks the text and IsTray "1" adds " -
            // Tray". For example, sub-type "5" with IsTray "1" shows "(5 Ply - Tray)". A sub-type
            // other than 3, 5 or 2 sets no text at all. Only an empty sub-type shows the raw
            // TypeofBox value.
            if (mTypeofBox != null && !mTypeofBox.isEmpty()) {
                if (mSubTypeofBox != null && !mSubTypeofBox.isEmpty()) {

                    if (mSubTypeofBox.equalsIgnoreCase("3")) {
                        if (mIsTray != null && !mIsTray.isEmpty() && mIsTray.equalsIgnoreCase("1")) {
                            mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + "" + "(3 Ply - Tray)" + ""));
                        } else {
                            mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + "" + "(3 Ply)" + ""));
                        }
                    } else if (mSubTypeofBox.equalsIgnoreCase("5")) {
                        if (mIsTray != null && !mIsTray.isEmpty() && mIsTray.equalsIgnoreCase("1")) {
                            mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + "" + "(5 Ply - Tray)" + ""));
                        } else {
                            mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + "" + "(5 Ply)" + ""));
                        }
                    } else if (mSubTypeofBox.equalsIgnoreCase("2")) {
                        if (mIsTray != null && !mIsTray.isEmpty() && mIsTray.equalsIgnoreCase("1")) {
                            mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + "" + "(2 Ply - Tray)" + ""));
                        } else {
                            mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + "" + "(2 Ply)" + ""));
                        }
                    }
                } else {
                    mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : </b>" + mTypeofBox + ""));
                }

            } else {
                mTxtTypeOfBox.setText(Html.fromHtml("" + "<b>Type Of Box : -</b>"));
            }
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked before the dialog opens; when offline only a toast
                    // is shown and nothing is queued.
                    if (isOnline()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                        alert.setIcon(R.mipmap.ic_launcher);
                        alert.setTitle(R.string.msg_alert);
                        alert.setMessage("Are you sure you want to copy other Location ?");

                        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    mSelectedLocationId = "";
                                    mSelectedList.clear();
                                    for (int i = 0; i < mLocationArrayListNew.size(); i++) {
                                        // A row counts as selected only when isSelected equals
                                        // "true", ignoring case; null or empty counts as
                                        // unselected. Example: rows A(true), B(false), C(true)
                                        // give mSelectedLocationId "A,C," and mSelectedList [A,
                                        // C].
                                        if (mLocationArrayListNew.get(i).getIsSelected() != null && !mLocationArrayListNew.get(i).getIsSelected().isEmpty()
                                                && mLocationArrayListNew.get(i).getIsSelected().equalsIgnoreCase("true")) {
                                            // Both mSelectedLocationId and mSelectedList are reset
                                            // before this loop, so each confirm queues only the
                                            // ids selected now.
                                            mSelectedLocationId = mSelectedLocationId + mLocationArrayListNew.get(i).getCompanyCustomerLocationId() + ",";
                                            mSelectedList.add(mLocationArrayListNew.get(i).getCompanyCustomerLocationId());

                                        }
                                    }
                                    // removeLastComma is applied only for this log line, so the
                                    // trailing comma stays in the field itself.
                                    Common.showLog("Problem Ids", "Selected ids : " + removeLastComma(mSelectedLocationId));

                                    // Copies are sent one location at a time; the rest follow from the response callback
                                    if (mSelectedList.size() > 0) {
                                        getSaveCopyLocation(mSelectedList.get(0));
                                        // Removing the head after the call is enqueued leaves only
                                        // unsent ids; with [A, C], A is sent and [C] remains for
                                        // the callback.
                                        mSelectedList.remove(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Canceled.
                                dialog.dismiss();
                            }
                        });

                        alert.show();

                    } else {
                        Common.showToast(CopytoOtherLocationActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

        } catch (Exception ex) {
            Common.showLog(tag + "init()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true keeps the options menu enabled.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar up arrow goes through onBackPressed, so it gets the same finish and
                // back animation as the system back key.
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one copy request for the product development id to a single location, using the user
     * id from getUserId_2(). It disables the save button while the request is in flight so a
     * second tap cannot start another batch alongside this one.
     */
    private void getSaveCopyLocation(String aLocationId) {
        try {
            if (isOnline()) {

                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                mBtnSave.setEnabled(false);
                callRetrofitServices().GetCopyToOtherLocation(getUserId_2(), mProductDevId, aLocationId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel successCommonModel = response.body();
                        mBtnSave.setEnabled(true);
                        try {
                            // Success requires a non-empty resultflag equal to "1". Any other flag
                            // that comes with a message only shows that message as a toast; the
                            // queue is not advanced, and the remaining ids stay in mSelectedList
                            // until the next confirm clears them.
                            if (successCommonModel != null && successCommonModel.getResultflag() != null && !successCommonModel.getResultflag().isEmpty() && successCommonModel.getResultflag().equalsIgnoreCase("1")) {
                                // SUCCESS
                                if (successCommonModel.getMessage() != null && !successCommonModel.getMessage().isEmpty()) {
                                    Common.showToast(CopytoOtherLocationActivity.this, successCommonModel.getMessage());
                                }
                                // Chains the next request from inside this callback. Continuing
                                // the example, [C] sends C and leaves []; C's success then finds
                                // the list empty and takes the else branch.
                                if (mSelectedList != null && mSelectedList.size() > 0) {
                                    getSaveCopyLocation(mSelectedList.get(0));
                                    mSelectedList.remove(0);
                                } else {
                                    // Only the last successful copy closes the screen and sends
                                    // the approved/reject update broadcast through the
                                    // application's local broadcast instance, so listening screens
                                    // can reload.
                                    finish();
                                    onBackClickAnimation();
                                    ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_approved_reject_Update))));
                                }


                            } else if (successCommonModel != null && successCommonModel.getMessage() != null && !successCommonModel.getMessage().isEmpty()) {
                                // FAILED
                                Common.showToast(CopytoOtherLocationActivity.this, successCommonModel.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Hides the progress bar after every response, whether success, failure
                        // flag or an exception while reading the body.
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable e) {

                        // A transport failure stops the chain; the remaining ids are not sent, the
                        // button is re-enabled and webServicesNotWorkingActivity takes over.
                        mProgressbar.setVisibility(View.GONE);
                        mBtnSave.setEnabled(true);
                        webServicesNotWorkingActivity(CopytoOtherLocationActivity.this);
                    }
                });
            } else {
                Common.showToast(CopytoOtherLocationActivity.this, CopytoOtherLocationActivity.this.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads the customer's other locations for mCustomerId, mCustLocationId and mProductId. It
     * needs mProgressbar and mAdapter from init().
     */
    private void getLocationList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetCustomerLocationList(mCustomerId, mCustLocationId, mProductId).enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        CustometLocationListModel successModel = response.body();
                        // Both lists are cleared on every response, before the result flag is
                        // checked.
                        mLocationArrayList.clear();
                        mLocationArrayListNew.clear();

                        // Rows are copied only when the response field equals "1"; a null data
                        // block or a null location list leaves the grid empty.
                        if (successModel != null && successModel.getResponse() != null && !successModel.getResponse().isEmpty() && successModel.getResponse().equalsIgnoreCase("1")) {
                            //SUCCESS
                            if (successModel.getData() != null && successModel.getData().getCompanyCustomerLocationsList() != null) {
                                mLocationArrayList.addAll(successModel.getData().getCompanyCustomerLocationsList());
                            }

                            for (int i = 0; i < mLocationArrayList.size(); i++) {

                                // The row type is an inner class, so an outer LocationListModel
                                // instance is created to construct it. Every row starts with
                                // isSelected "false", so nothing is preselected.
                                LocationListModel data = new LocationListModel();
                                LocationListModel.CompanyCustomerLocationsList model = data.new CompanyCustomerLocationsList();
                                model.setCompanyCustomerLocationId(mLocationArrayList.get(i).getCompanyCustomerLocationId());
                                model.setCompanyCustomerLocationName(mLocationArrayList.get(i).getCompanyCustomerLocationName());
                                model.setIsSelected("false");
                                mLocationArrayListNew.add(model);
                            }
                            // The adapter is notified only in this branch, after
                            // mLocationArrayListNew has been refilled.
                            mAdapter.notifyDataSetChanged();

                        }
                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable e) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CopytoOtherLocationActivity.this);
                    }
                });
            } else {
                Common.showToast(CopytoOtherLocationActivity.this, CopytoOtherLocationActivity.this.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Calls super, then finish() and the back animation, so leaving by the back key or the up
     * arrow always plays the same transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

/*
 * Shows the document groups of one vehicle, fetched from the service, and lets the user share the
 * checked groups as text through the system share chooser. onCreate reads the vehicle id, number
 * and title from the intent extras, then init wires the list, the swipe-to-refresh and the share
 * button and makes the first fetch. getAllDocumentList refills mVehicleDocumentList, the one list
 * the adapter also holds, so the adapter is notified after each refill. The share button later
 * walks that same list and reads the check flag stored on each entry.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.payExpense.AcceptRejectViewActivity;
import com.ant.jashpackaging.adapter.VehicleShareDocumentListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.VehicleDocumentListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleMaintenanceShareDocumentListActivity extends BaseActivity {

    private TextView mBtnAddNewInquiry, mTxtNoData, mBtnPrintNow;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Each of these stays an empty string when its extra is missing, so the title and the request
     * get "" and never null.
     */
    private String mTitle = "", mVehicleId = "", mVehicleNo = "";

    /**
     * This instance is handed to the adapter, so it is only cleared and refilled in place and
     * never replaced.
     */
    private ArrayList<VehicleDocumentListModel.VehicleDocumentList> mVehicleDocumentList = new ArrayList<>();
    private VehicleShareDocumentListAdapter mAdapter;
    /**
     * Holds the share text built by the share button; it is reset at the start of each click.
     */
    private String message  =  "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_bookingtype_list_layout);
        // Without extras, mVehicleId stays "" and is sent as-is to the service.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mVehicleNo = getIntent().getExtras().getString("VehicleNo", "");
        }
        init();
    }

    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // For vehicle number "AB12" the title reads "Share Vehicle Document (AB12 )". The
                // title is only set when an action bar exists.
                setTitle("Share Vehicle Document (" + mVehicleNo + " )");
            }
            mProgressbar = findViewById(R.id.progressbar);
            mTxtNoData = findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = findViewById(R.id.recyclerview);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(VehicleMaintenanceShareDocumentListActivity.this));
            mAdapter = new VehicleShareDocumentListAdapter(VehicleMaintenanceShareDocumentListActivity.this, mVehicleDocumentList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is stopped at once, and the progress bar shows the
                        // fetch instead.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        getAllDocumentList();
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });

            mBtnPrintNow = findViewById(R.id.btnPrintNow);
            // The layout's print button serves as the share button here, and the add button is
            // hidden.
            mBtnPrintNow.setText("Share Now");
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        mProgressbar.setVisibility(View.VISIBLE);
                        message = "";
                        // Only entries whose check flag is the string "true", in any case, are
                        // taken. Each adds its header, then one "name : url" line per document
                        // wrapped in <br> tags. For example, one checked entry with header "RC"
                        // and documents A→u1 and B→u2 gives "<br>RC\n\n<br>A : u1<br><br>B :
                        // u2<br>".
                        for (int i = 0; i < mVehicleDocumentList.size(); i++) {
                            if (mVehicleDocumentList.get(i).getIsChacked()  != null && !mVehicleDocumentList.get(i).getIsChacked().isEmpty() && mVehicleDocumentList.get(i).getIsChacked().equalsIgnoreCase("true")){
                                String temp = "";
                                if (mVehicleDocumentList.get(i).getDocumentList() != null && mVehicleDocumentList.get(i).getDocumentList().size() > 0){
                                    for (int k = 0; k < mVehicleDocumentList.get(i).getDocumentList().size(); k++) {
                                        temp = temp + "<br>" + mVehicleDocumentList.get(i).getDocumentList().get(k).getDocumentName() + " : " + mVehicleDocumentList.get(i).getDocumentList().get(k).getDocumentURL() + "<br>";
                                    }
                                }
                                message = message + "<br>" + mVehicleDocumentList.get(i).getDocumentHeader() + "\n\n" + temp;
                            }
                        }

                        // The text is built synchronously on the UI thread, so the progress bar is
                        // shown and hidden within the same click.
                        mProgressbar.setVisibility(View.GONE);
                        Common.showLog("ShareText :: ",message);
                        // Every checked entry adds at least "<br>" plus its header, so an empty
                        // message means no entry was checked or the list is empty.
                        if (message != null && !message.isEmpty()) {

                            if (message == null)
                                message = "";

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/html");

                            String shareBody = mVehicleNo + " Vehicle Documant";

                            // Html.fromHtml turns the <br> tags into line breaks and drops the
                            // markup. The text that is sent is therefore plain, with the vehicle
                            // line first, and it overwrites message.
                            message = "\n"+Html.fromHtml(shareBody)+"\n"+Html.fromHtml(message);

                            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT,mVehicleNo + " Vehicle Documant of Northwind Boxes");
                            // A chooser is shown, so the user picks the target app on each share.
                            startActivity(Intent.createChooser(shareIntent, "Share via"));

                        } else {
                            Common.showToast(VehicleMaintenanceShareDocumentListActivity.this, "Please Select atleast one item(s)");
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });

            // The first fetch runs last, once the adapter and listeners exist to receive the
            // result.
            getAllDocumentList();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the groups for mVehicleId asynchronously. When offline it only shows a toast and
     * leaves the list as it is.
     */
    private void getAllDocumentList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getVehicleMaintenanceDocumentList(getUserId_2(), mVehicleId).enqueue(new Callback<VehicleDocumentListModel>() {
                    @Override
                    public void onResponse(Call<VehicleDocumentListModel> call, Response<VehicleDocumentListModel> response) {
                        VehicleDocumentListModel mDocumentListModel = response.body();
                        try {
                            // The list is cleared before the response is checked, so a null body
                            // or a non-"1" response leaves it empty. The recycler is then hidden
                            // in the branch below.
                            mVehicleDocumentList.clear();
                            // The response code "1" marks success, compared without regard to
                            // case.
                            if (mDocumentListModel != null && mDocumentListModel.getResponse() != null && !mDocumentListModel.getResponse().isEmpty() && mDocumentListModel.getResponse().equalsIgnoreCase("1")) {

                                if (mDocumentListModel.getData() != null && mDocumentListModel.getData().getVehicleDocumentList() != null) {
                                    mVehicleDocumentList.addAll(mDocumentListModel.getData().getVehicleDocumentList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }

                        if (AcceptRejectViewActivity.tabLayout != null)
                            AcceptRejectViewActivity.tabLayout.getTabAt(1).setText("Accepted (" + mVehicleDocumentList.size() + ")");

                        // A non-empty list shows the rows and the bottom bar that holds the share
                        // button. Otherwise the server's message, if any, replaces the no-data
                        // text.
                        if (mVehicleDocumentList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
                        } else {
                            if (mDocumentListModel != null && mDocumentListModel.getMessage() != null && !mDocumentListModel.getMessage().isEmpty()){
                                mTxtNoData.setText(Html.fromHtml(mDocumentListModel.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                            findViewById(R.id.llBottomView).setVisibility(View.GONE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleDocumentListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the list and the view states
                        // stay as they were.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(VehicleMaintenanceShareDocumentListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // finally runs as soon as the call is enqueued, so the refresh spinner stops without
            // waiting for the response.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}

/*
 * Lists a vehicle's documents, grouped under headers, and shares the checked groups as text.
 * onCreate reads the "HTitle", "VehicleId" and "VehicleNo" extras, and init finds the views, binds
 * the adapter to the shared mVehicleDocumentList, wires swipe-to-refresh and the "Share Now"
 * button, then calls getAllDocumentList. That load clears and refills the list from a Retrofit
 * callback, switches between the list and the no-data text, and writes the item count onto a tab
 * of AcceptRejectViewActivity's static tabLayout when one exists. Sharing reads each item's
 * checked flag, builds an HTML string in the message field and launches a chooser with an
 * ACTION_SEND intent.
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

public class VehicleShareDocumentListActivity extends BaseActivity {
    private TextView mTxtNoData, mBtnAddNewInquiry;
    private TextView mBtnPrintNow;
    private ProgressBar mProgressbar;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private VehicleShareDocumentListAdapter mAdapter;
    /**
     * Extras default to empty strings, so a missing VehicleNo yields a title of "Share Vehicle
     * Document ( )".
     */
    private String mTitle = "", mVehicleId = "", mVehicleNo = "";
    /**
     * Shared by reference with the adapter; each load clears and refills it in place.
     */
    private ArrayList<VehicleDocumentListModel.VehicleDocumentList> mVehicleDocumentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_bookingtype_list_layout);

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

                setTitle("Share Vehicle Document (" + mVehicleNo + " )");
            }

            mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
            mTxtNoData = (TextView) findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new VehicleShareDocumentListAdapter(this, mVehicleDocumentList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The spinner is stopped before the reload, and getAllDocumentList stops
                        // it again in its finally block.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getAllDocumentList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // The layout's print button is reused as the share button, while the add button is
            // hidden.
            mBtnPrintNow = (TextView) findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setText("Share Now");
            mBtnPrintNow.setVisibility(View.VISIBLE);

            mBtnAddNewInquiry = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mProgressbar.setVisibility(View.VISIBLE);
                        // Reset on every click so text from an earlier share is never carried into
                        // the next one.
                        message = "";
                        // Build the share text from the header and document links of every checked item
                        for (int i = 0; i < mVehicleDocumentList.size(); i++) {
                            // An item counts as checked only when its flag is the text "true" in
                            // any case; null or empty means unchecked.
                            if (mVehicleDocumentList.get(i).getIsChacked() != null && !mVehicleDocumentList.get(i).getIsChacked().isEmpty() && mVehicleDocumentList.get(i).getIsChacked().equalsIgnoreCase("true")) {

                                String isMessage = "";
                                if (mVehicleDocumentList.get(i).getDocumentList() != null && mVehicleDocumentList.get(i).getDocumentList().size() > 0) {
                                    for (int j = 0; j < mVehicleDocumentList.get(i).getDocumentList().size(); j++) {
                                        // Each document adds its own lines, e.g. name "Policy"
                                        // with URL u gives "<br>Policy : u<br>".
                                        isMessage += "<br>" + mVehicleDocumentList.get(i).getDocumentList().get(j).getDocumentName() + " : " + mVehicleDocumentList.get(i).getDocumentList().get(j).getDocumentURL() + "<br>";
                                    }
                                }

                                // Every checked item adds at least "<br>" and its header, so
                                // message is empty exactly when no item is checked. Example:
                                // header "Insurance" with one document "Policy" at u gives
                                // "<br>Insurance\n\n<br>Policy : u<br>".
                                message += "<br>" + mVehicleDocumentList.get(i).getDocumentHeader() + "\n\n" + isMessage;
                            }
                        }
                        mProgressbar.setVisibility(View.GONE);

                        Common.showLog("ShareText :: ", message);

                        // An empty message means nothing was selected, so only a toast appears and
                        // no intent is sent.
                        if (message == null || message.isEmpty()) {
                            Common.showToast(VehicleShareDocumentListActivity.this, "Please Select atleast one item(s)");
                        } else {
                            if (message == null) message = "";
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/html");

                            // Html.fromHtml turns the <br> tags into line breaks, and joining the
                            // resulting Spanned with + keeps only its plain text, so EXTRA_TEXT
                            // carries no tags despite the "text/html" type.
                            message = "\n" + Html.fromHtml(mVehicleNo + " Vehicle Documant") + "\n" + Html.fromHtml(message);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mVehicleNo + " Vehicle Documant of Acme Boxworks");
                            startActivity(Intent.createChooser(shareIntent, "Share via"));
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            getAllDocumentList();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Adds no items itself; returning true keeps the base menu shown whatever super returns.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int vid = item.getItemId();
        if (vid == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Share text, built anew inside each Share Now click.
     */
    private String message = "";

    /**
     * Fetches the vehicle's document groups for the current user by mVehicleId.
     */
    private void getAllDocumentList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<VehicleDocumentListModel> call = callRetrofitServices().getVehicleDocumentList(getUserId_2(), mVehicleId);
                call.enqueue(new Callback<VehicleDocumentListModel>() {
                    @Override
                    public void onResponse(Call<VehicleDocumentListModel> call, Response<VehicleDocumentListModel> response) {
                        VehicleDocumentListModel data = response.body();
                        try {
                            // Cleared for every response, even a null body, so a failed status or
                            // an HTTP error ends in the no-data state.
                            mVehicleDocumentList.clear();
                            // Success needs a response of "1" in any case, and only then is the
                            // adapter notified.
                            if (data != null && data.getResponse() != null && !data.getResponse().isEmpty() && data.getResponse().equalsIgnoreCase("1")) {

                                if (data.getData() != null && data.getData().getVehicleDocumentList() != null) {
                                    mVehicleDocumentList.addAll(data.getData().getVehicleDocumentList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Tab index 1 of that other activity's static tab layout shows the count,
                        // e.g. "Accepted (3)" for three groups.
                        if (AcceptRejectViewActivity.tabLayout != null) {
                            AcceptRejectViewActivity.tabLayout.getTabAt(1).setText("Accepted (" + mVehicleDocumentList.size() + ")");
                        }

                        // With items the list and the bottom view are shown; with none both are
                        // hidden.
                        if (mVehicleDocumentList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
                        } else {
                            // A non-empty server message, rendered as HTML, replaces the no-data
                            // text; otherwise the layout's own text stays.
                            if (data != null && data.getMessage() != null && !data.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(data.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                            findViewById(R.id.llBottomView).setVisibility(View.GONE);
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleDocumentListModel> call, Throwable t) {
                        // Failure only hides the progress bar, leaving the list and views from the
                        // previous load.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // enqueue returns at once, so this stops the spinner as soon as the request is queued
            // or the offline toast shown, not when the response arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}

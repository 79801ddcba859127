/*
 * Lists one employee's documents and lets the user share the chosen ones as text through the
 * system share sheet. onCreate reads the title and the employee record from the intent. init then
 * wires up the list, the pull-to-refresh gesture and the share button, and loads the list once.
 * getAllDocumentList clears and refills mDriverDocumentList from up to three of the employee's
 * image URLs. The share click walks that same list and joins the names and URLs of the ticked
 * entries into the field message.
 */
package com.ant.jashpackaging.activity.employee;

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
import com.ant.jashpackaging.adapter.DriverShareDocumentListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.DriverDocumentListModel;
import com.ant.jashpackaging.model.EmployeeListModel;

import java.util.ArrayList;

public class EmployeeShareDocumentListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private DriverShareDocumentListAdapter mAdapter;
    private ProgressBar mProgressbar;
    private String mTitle = "";
    private TextView mBtnPrintNow, mBtnAddNewInquiry;
    /**
     * Only cleared and refilled, never reassigned, so this object stays the one passed to the
     * adapter in init.
     */
    private ArrayList<DriverDocumentListModel.DriverDocumentList> mDriverDocumentList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTxtNoData;
    /**
     * Stays null when the "EmployeeDetail" extra is missing; getAllDocumentList then returns early
     * and the list stays empty.
     */
    private EmployeeListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_bookingtype_list_layout);
        // Without extras, mTitle keeps its empty default and mDataDetail stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mDataDetail = (EmployeeListModel.DataList) getIntent().getSerializableExtra("EmployeeDetail");
        }
        // Must run after setContentView, because init looks up every view by id in that layout.
        init();
    }

    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is built from the employee's name, so it needs mDataDetail to be set.
                setTitle("Share Employee Document (" + mDataDetail.getName() + " )");
            }


            mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
            mTxtNoData = (TextView) findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new DriverShareDocumentListAdapter(EmployeeShareDocumentListActivity.this, mDriverDocumentList);
            mRecyclerView.setAdapter(mAdapter);

            // The spinner is stopped before the reload; the finally block in getAllDocumentList
            // also stops it on every path.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        getAllDocumentList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mBtnPrintNow = (TextView) findViewById(R.id.btnPrintNow);
            // The layout's print button is reused as the share button, and the add-inquiry button
            // is hidden.
            mBtnPrintNow.setText("Share Now");
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);
            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mProgressbar.setVisibility(View.VISIBLE);
                        // message is a field, so it is reset here; otherwise a second tap would
                        // add the same entries again after the first share's text.
                        message = "";
                        for (int i = 0; i < mDriverDocumentList.size(); i++) {
                            // The checked flag is a string; null, empty or any value other than
                            // "true" (ignoring case) counts as unticked.
                            if (mDriverDocumentList.get(i).getIsChacked() != null && !mDriverDocumentList.get(i).getIsChacked().isEmpty() && mDriverDocumentList.get(i).getIsChacked().equalsIgnoreCase("true")) {

                                String shareMessageToAll = "";

                                if (mDriverDocumentList.get(i).getDocumentList() != null && mDriverDocumentList.get(i).getDocumentList().size() > 0) {

                                    for (int j = 0; j < mDriverDocumentList.get(i).getDocumentList().size(); j++) {
                                        // Each document adds "<br>name : url<br>". For example, a
                                        // ticked "Employee Photo" entry with one attachment URL u
                                        // adds "<br>Employee Photo\n\n<br>Attachment 1 : u<br>" to
                                        // message.
                                        shareMessageToAll=shareMessageToAll+"<br>"+mDriverDocumentList.get(i).getDocumentList().get(j).getDocumentName()+" : "+mDriverDocumentList.get(i).getDocumentList().get(j).getDocumentURL()+"<br>";
                                    }
                                }
                                message = message + "<br>" + mDriverDocumentList.get(i).getDocumentHeader() +
                                        "\n\n" + shareMessageToAll;
                            }
                        }
                        // The loop runs on the UI thread, so the bar is shown and hidden within
                        // one call.
                        mProgressbar.setVisibility(View.GONE);

                        Common.showLog("ShareText :: ", message);

                        // An empty message means no entry was ticked, so the user gets a toast
                        // instead of the share sheet.
                        if (message != null && !message.isEmpty()) {
                            if (message == null)
                                message = "";

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/html");
                            // Html.fromHtml turns each <br> into a line break, and joining the
                            // result into a String keeps only its plain text. The extra therefore
                            // carries plain text even though the type is text/html.
                            message = "\n" + Html.fromHtml(" Employee Documant") + "\n" + Html.fromHtml(message);

                            intent.putExtra(Intent.EXTRA_TEXT, message);
                            intent.putExtra(Intent.EXTRA_SUBJECT, " Employee Documant of Northwind Boxes");
                            // The chooser lets the user pick the target app on every share.
                            startActivity(Intent.createChooser(intent, "Share via"));
                        } else {
                            Common.showToast(EmployeeShareDocumentListActivity.this, "Please Select atleast one item(s)");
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true shows the options menu; this class inflates no items into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button. The call still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Written and read only by the share click handler.
     */
    private String message = "";

    // Builds the shareable document list from the employee's attachment URLs
    private void getAllDocumentList() {
        try {
            // When offline the current list and its selections stay as they are; only a toast is
            // shown.
            if (!isOnline()) {
                Common.showToast(this, getString(R.string.msg_connection));
            } else {
                // Returning here still runs the finally block, so a refresh spinner is stopped.
                if (mDataDetail == null)
                    return;
                mProgressbar.setVisibility(View.VISIBLE);
                try {
                    // Cleared first so that a refresh does not add the same entries twice.
                    mDriverDocumentList.clear();
                    // Each non-null, non-empty URL becomes one entry with one attachment, in the
                    // order front, back, photo. For example, an employee with only a photo URL
                    // gives a one-entry list.
                    if (mDataDetail.getAdhaarCard_Attachement_Front_URL() != null && !mDataDetail.getAdhaarCard_Attachement_Front_URL().isEmpty()) {
                        ArrayList<DriverDocumentListModel.DocumentList> documentList = new ArrayList<>();
                        // DriverDocumentList is an inner class, so each instance needs an
                        // enclosing DriverDocumentListModel, created fresh here.
                        DriverDocumentListModel.DriverDocumentList driverDocumentList = new DriverDocumentListModel().new DriverDocumentList();
                        driverDocumentList.setDocumentHeader("Employee AadharCard Front");
                        // Entries always start unticked, so every reload, including
                        // pull-to-refresh, clears earlier selections.
                        driverDocumentList.setIsChacked("False");
                        DriverDocumentListModel.DocumentList documentItem = new DriverDocumentListModel().new DocumentList();
                        documentItem.setDocumentURL(mDataDetail.getAdhaarCard_Attachement_Front_URL());
                        documentItem.setDocumentName("Attachment 1");
                        documentItem.setDocumentType("jpg ");
                        documentItem.setDocumentDetails("Aadhar Front Detail \r\n");
                        documentList.add(documentItem);
                        driverDocumentList.setDocumentList(documentList);
                        mDriverDocumentList.add(driverDocumentList);
                    }

                    if (mDataDetail.getAdhaarCard_Attachement_Back_URL() != null && !mDataDetail.getAdhaarCard_Attachement_Back_URL().isEmpty()) {
                        ArrayList<DriverDocumentListModel.DocumentList> documentList = new ArrayList<>();
                        DriverDocumentListModel.DriverDocumentList driverDocumentList = new DriverDocumentListModel().new DriverDocumentList();
                        driverDocumentList.setDocumentHeader("Employee AadharCard Back");
                        driverDocumentList.setIsChacked("False");
                        DriverDocumentListModel.DocumentList documentItem = new DriverDocumentListModel().new DocumentList();
                        documentItem.setDocumentURL(mDataDetail.getAdhaarCard_Attachement_Back_URL());
                        documentItem.setDocumentName("Attachment 1");
                        documentItem.setDocumentType("jpg ");
                        documentItem.setDocumentDetails("Aadhar Back Detail \r\n");
                        documentList.add(documentItem);
                        driverDocumentList.setDocumentList(documentList);
                        mDriverDocumentList.add(driverDocumentList);
                    }

                    if (mDataDetail.getEmpImageUrl() != null && !mDataDetail.getEmpImageUrl().isEmpty()) {
                        ArrayList<DriverDocumentListModel.DocumentList> documentList = new ArrayList<>();
                        DriverDocumentListModel.DriverDocumentList driverDocumentList = new DriverDocumentListModel().new DriverDocumentList();
                        driverDocumentList.setDocumentHeader("Employee Photo");
                        driverDocumentList.setIsChacked("False");
                        DriverDocumentListModel.DocumentList documentItem = new DriverDocumentListModel().new DocumentList();
                        documentItem.setDocumentURL(mDataDetail.getEmpImageUrl());
                        documentItem.setDocumentName("Attachment 1");
                        documentItem.setDocumentType("jpg ");
                        documentItem.setDocumentDetails("Employee Photo Detail \r\n");
                        documentList.add(documentItem);
                        driverDocumentList.setDocumentList(documentList);
                        mDriverDocumentList.add(driverDocumentList);
                    }

                    // The adapter is notified once, after all entries are added.
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
                // The bottom bar holds the share button, so it is shown only when there is at
                // least one entry.
                if (mDriverDocumentList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTxtNoData.setVisibility(View.GONE);
                    findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTxtNoData.setVisibility(View.VISIBLE);
                    findViewById(R.id.llBottomView).setVisibility(View.GONE);
                }
                mProgressbar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs on every path, including offline, a null employee and exceptions, so the
            // refresh spinner always stops.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }



}

/*
 * Builds a list of shareable document groups for one driver from the driver record passed in the
 * starting intent, shows the groups in a RecyclerView and, on "Share Now", sends the checked
 * groups as text through the system share chooser. No server call is made: getAllDocumentList
 * rebuilds the groups from that record on start and on every swipe-refresh. The activity and its
 * adapter hold the same list instance, so the list is changed in place and the adapter is then
 * told to redraw. Sharing reads each group's checked flag, a string that starts as "False" and
 * counts only when it equals "true" ignoring case.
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
import com.ant.jashpackaging.adapter.DriverShareDocumentListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.DriverDocumentListModel;
import com.ant.jashpackaging.model.DriverListModel;

import java.util.ArrayList;

public class DriverShareDocumentListActivity extends BaseActivity {
    private String mTitle = "";
    /**
     * Driver record from the "DriverDetail" extra; each document group is built from it, and while
     * it is null getAllDocumentList returns before building anything.
     */
    private DriverListModel.DataList mDataDetail;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private DriverShareDocumentListAdapter mAdapter;
    /**
     * Passed by reference to the adapter in init, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<DriverDocumentListModel.DriverDocumentList> mDriverDocumentList = new ArrayList<DriverDocumentListModel.DriverDocumentList>();

    private TextView mBtnPrintNow, mBtnAddNewInquiry;
    /**
     * Share text for the current click; it is reset at the start of every click so earlier
     * selections never leak into a new share.
     */
    private String message="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_bookingtype_list_layout);
        // Extras are read before init because init builds the title from the driver name in
        // mDataDetail.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mDataDetail = (DriverListModel.DataList) getIntent().getSerializableExtra("DriverDetail");
        }
        init();
    }

    public void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Share Driver Document (" + mDataDetail.getDriverName() + " )");
            }
            mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
            mTxtNoData = (TextView) findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the same list that getAllDocumentList fills and the share button
            // reads.
            mAdapter = new DriverShareDocumentListAdapter(this, mDriverDocumentList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {

                        // The spinner is stopped at once; the rebuild is local, and
                        // getAllDocumentList also stops it in its finally block.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getAllDocumentList();
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });
            mBtnPrintNow = (TextView) findViewById(R.id.btnPrintNow);
            // The layout's print button is reused and relabelled as the share action, and the
            // second bottom button is hidden.
            mBtnPrintNow.setText("Share Now");
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);
            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        mProgressbar.setVisibility(View.VISIBLE);
                        String item1 = "";
                        message="";
                        // For each group whose flag is "true", its attachments are appended to the
                        // message. One checked group "Driver License" with one attachment named
                        // "Attachment 1" at URL u gives "<br>Driver License\n\n<br>Attachment 1 :
                        // u<br>".
                        for (int k = 0; k < mDriverDocumentList.size(); k++)

                            if (mDriverDocumentList.get(k).getIsChacked() != null && !mDriverDocumentList.get(k).getIsChacked().isEmpty() && mDriverDocumentList.get(k).getIsChacked().equalsIgnoreCase("true")) {
                                // item1 is reset for each checked group so one group's attachments
                                // are not repeated under the next header.
                                item1 = "";
                                if (mDriverDocumentList.get(k).getDocumentList() != null && mDriverDocumentList.get(k).getDocumentList().size()>0)
                                  for(int j=0;j<mDriverDocumentList.get(k).getDocumentList().size();j++) {
                                      item1 = item1 + "<br>"+mDriverDocumentList.get(k).getDocumentList().get(j).getDocumentName() + " : " + mDriverDocumentList.get(k).getDocumentList().get(j).getDocumentURL() + "<br>";
                                  }
                                  // Html.fromHtml treats the "\n\n" as ordinary whitespace, so the
                                  // visible line breaks in the shared text come from the <br>
                                  // tags.
                                  message = message + "<br>" + mDriverDocumentList.get(k).getDocumentHeader() + "\n\n" + item1;

                            }
                        mProgressbar.setVisibility(View.GONE);
                        Common.showLog("ShareText :: ", message);
                        // Every checked group adds at least "<br>" and its header, so an empty
                        // message means no group was checked, and the toast is shown.
                        if (message != null && !message.isEmpty()) {

                            if (message == null) {
                              message = "";
                            }
                            final Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/html");
                              // Joining the Spanned results with strings turns them into plain
                              // text, so the tags become line breaks and no markup is sent.
                              message = "\n" + Html.fromHtml(" Driver Documant") + "\n" + Html.fromHtml(message);
                              intent.putExtra(Intent.EXTRA_TEXT, message);
                            intent.putExtra(Intent.EXTRA_SUBJECT, " Driver Documant of Northwind Cartons");
                            // Wrapping the intent in a chooser makes the system show the app
                            // picker on every share.
                            startActivity(Intent.createChooser(intent, "Share via"));
                        }
                        else{
                            Common.showToast(DriverShareDocumentListActivity.this, "Please Select atleast one item(s)");
                        }
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            });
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
     * Rebuilds the groups from mDataDetail in a fixed order: licence, ID card front, ID card back,
     * then agreement, each added only when its source is present. The online check runs first, so
     * when offline no groups are rebuilt even though the data is local. An early return still runs
     * the finally block, so the refresh spinner always stops.
     */
    private void getAllDocumentList() {
        try {

            if (!this.isOnline()) {
                Common.showToast(this, getString(R.string.msg_connection));
                return;
            }
            if (mDataDetail == null) {
                return;
            }
            mProgressbar.setVisibility(View.VISIBLE);

             try {
                 // Cleared first so a swipe-refresh replaces the groups instead of adding
                 // duplicates.
                 mDriverDocumentList.clear();
                 if (mDataDetail.getDrivingLicenseFrontPhoto()!=null && !mDataDetail.getDrivingLicenseFrontPhoto().isEmpty()) {
                     DriverDocumentListModel driverDocumentListModel = new DriverDocumentListModel();
                     ArrayList<DriverDocumentListModel.DocumentList> mDocumentList = new ArrayList<>();
                     // DriverDocumentList and DocumentList are inner classes, so each needs an
                     // enclosing DriverDocumentListModel instance, created just for this.
                     DriverDocumentListModel.DriverDocumentList driverDocumentList = driverDocumentListModel.new DriverDocumentList();
                     driverDocumentList.setDocumentHeader("Driver License");
                     // Each rebuild starts every group unchecked, so a refresh drops any selection
                     // made before it.
                     driverDocumentList.setIsChacked("False");
                     DriverDocumentListModel.DocumentList documentList = driverDocumentListModel.new DocumentList();
                     documentList.setDocumentURL(mDataDetail.getDrivingLicenseFrontPhoto());
                     documentList.setDocumentName("Attachment 1");
                     documentList.setDocumentType("jpg ");
                     // Expiry date text is stored with the attachment but is not part of the share
                     // message, which uses only name and URL.
                     documentList.setDocumentDetails("License Expiry Date :" + mDataDetail.getDrivingLicenseExpiryDate() + "\r\n");
                     mDocumentList.add(documentList);
                     driverDocumentList.setDocumentList(mDocumentList);
                     mDriverDocumentList.add(driverDocumentList);
                 }
                if (mDataDetail.getAdharcardPhotoFront()!=null  && !mDataDetail.getAdharcardPhotoFront().isEmpty()) {
                    DriverDocumentListModel driverDocumentListModel = new DriverDocumentListModel();
                    ArrayList<DriverDocumentListModel.DocumentList> mDocumentList = new ArrayList<DriverDocumentListModel.DocumentList>();
                    DriverDocumentListModel.DriverDocumentList driverDocumentList = driverDocumentListModel.new DriverDocumentList();
                    driverDocumentList.setDocumentHeader("Driver AadharCard Front");
                    driverDocumentList.setIsChacked("False");
                    DriverDocumentListModel.DocumentList documentList = driverDocumentListModel.new DocumentList();
                    documentList.setDocumentURL(mDataDetail.getAdharcardPhotoFront());
                    documentList.setDocumentName("Attachment 1");
                    documentList.setDocumentType("jpg ");
                    documentList.setDocumentDetails("Aadhar Front Detail " + "\r\n");
                    mDocumentList.add(documentList);
                    driverDocumentList.setDocumentList(mDocumentList);
                    mDriverDocumentList.add(driverDocumentList);
                }
                if (mDataDetail.getAdharcardPhotoBack()!=null && !mDataDetail.getAdharcardPhotoBack().isEmpty()) {
                    DriverDocumentListModel driverDocumentListModel = new DriverDocumentListModel();
                    ArrayList<DriverDocumentListModel.DocumentList> mDocumentList = new ArrayList<DriverDocumentListModel.DocumentList>();
                    DriverDocumentListModel.DriverDocumentList driverDocumentList = driverDocumentListModel.new DriverDocumentList();
                    driverDocumentList.setDocumentHeader("Driver AadharCard Back");
                    driverDocumentList.setIsChacked("False");
                    DriverDocumentListModel.DocumentList documentList = driverDocumentListModel.new DocumentList();
                    documentList.setDocumentURL(mDataDetail.getAdharcardPhotoBack());
                    documentList.setDocumentName("Attachment 1");
                    documentList.setDocumentType("jpg ");
                    documentList.setDocumentDetails("Aadhar Back Detail " + "\r\n");
                    mDocumentList.add(documentList);
                    driverDocumentList.setDocumentList(mDocumentList);
                    mDriverDocumentList.add(driverDocumentList);
                }
                // The agreement group holds one entry per attachment, named by position from 1.
                // With three attachments the names are "Attachment 1", "Attachment 2" and
                // "Attachment 3". No document type is set for these entries.
                if (mDataDetail.getAggrementAttachementList()!=null && mDataDetail.getAggrementAttachementList().size()>0) {
                    DriverDocumentListModel driverDocumentListModel = new DriverDocumentListModel();
                    ArrayList<DriverDocumentListModel.DocumentList> mDocumentList = new ArrayList<DriverDocumentListModel.DocumentList>();
                    DriverDocumentListModel.DriverDocumentList driverDocumentList = driverDocumentListModel.new DriverDocumentList();
                    driverDocumentList.setDocumentHeader("Driver Agreement");
                    driverDocumentList.setIsChacked("False");
                    for(int k=0;k<mDataDetail.getAggrementAttachementList().size();k++) {
                        DriverDocumentListModel.DocumentList documentList = driverDocumentListModel.new DocumentList();
                        documentList.setDocumentURL(mDataDetail.getAggrementAttachementList().get(k).getAggrementAttachement());
                        documentList.setDocumentName("Attachment " + (k + 1));
                        documentList.setDocumentDetails("Agreement Detail " + "\r\n");
                        mDocumentList.add(documentList);
                    }
                    driverDocumentList.setDocumentList(mDocumentList);
                    mDriverDocumentList.add(driverDocumentList);
                }
                 // One notify after all groups are added redraws the list once.
                 mAdapter.notifyDataSetChanged();
            }catch (Exception ex){
                Common.printStackTrace(ex);
            }

            // The bottom bar holding the share button is shown only when there is at least one
            // group; otherwise the no-data text is shown instead.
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
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}

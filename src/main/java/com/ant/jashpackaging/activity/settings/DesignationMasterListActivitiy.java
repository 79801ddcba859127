/*
 * Shows the designation list fetched from the server in a one-column RecyclerView and lets the
 * user submit a designation name through a dialog. getDesignationList clears and refills
 * mDesignationArrayList, the list given to the adapter, then notifies the adapter. The dialog is
 * opened either by the add button with an id of "0" or by the edit broadcast with a name and id
 * from its extras. Saving calls getAddNewDesignation, and a successful reply triggers another list
 * fetch. The search box filters the adapter through its Filter, and back navigation opens the home
 * page first when the screen came from a notification.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.DesignationMasterListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeDesignationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignationMasterListActivitiy extends BaseActivity {
    /**
     * Log tag passed to Common.writelog from the refresh listener and the menu handler.
     */
    static final String tag = "DesignationMasterListActivitiy";

    /**
     * Both receivers are built in init and registered in onResume. mRecevier reloads the list, and
     * mRecevierEdit opens the dialog pre-filled from the broadcast's extras.
     */
    private BroadcastReceiver mRecevier, mRecevierEdit;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private DesignationMasterListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private TextView mNoRecord, mTxtRecordCount, mBtnAddNew;
    /**
     * Passed to the adapter when it is built. Each fetch clears and refills this same list and
     * then notifies the adapter.
     */
    private ArrayList<EmployeeDesignationListModel.DataList> mDesignationArrayList = new ArrayList<>();
    /**
     * Holds the most recently built dialog. getAddNewDesignation dismisses it when a reply
     * arrives, so that method relies on showAddNewDesignationDialog having run first.
     */
    private AlertDialog mShowRequestActionDialog;
    /**
     * A non-empty value from the "IsFromNotification" extra makes onBackPressed open the home page
     * before closing.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    /**
     * Id sent with the save request; the add button passes "0". It changes only when the dialog
     * receives a non-empty id, so an empty id keeps the value from the previous dialog.
     */
    private String mDesignationId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractor_master_list_layout);
        MyApplication.mActivityList.add(DesignationMasterListActivitiy.this);

        // Both extras default to "" when absent, so an empty title falls back to "Designation
        // List" in init.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        // init must run before getDesignationList, because the fetch uses the progress bar,
        // adapter and swipe layout that init looks up.
        init();
        getDesignationList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Designation List");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a plain single-column list.
            mGridLayoutManager = new GridLayoutManager(DesignationMasterListActivitiy.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new DesignationMasterListAdapter(DesignationMasterListActivitiy.this, mDesignationArrayList);
            mRecycleView.setAdapter(mAdapter);
            mTxtRecordCount = (TextView) findViewById(R.id.txtRecordCount);
            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Designation");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        // An empty name and an id of "0" open a blank dialog for a new entry.
                        showAddNewDesignationDialog("", "0");
                    } else {
                        Common.showToast(DesignationMasterListActivitiy.this, getString(R.string.msg_connection));
                    }
                }
            });
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            getDesignationList();
                        } else {
                            noNetworkActivity(DesignationMasterListActivitiy.this, "Home");
                            // No fetch runs on this path, so the spinner is stopped here.
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });
            // The list is fetched again only when the adapter reports true. False leaves the rows
            // as they are.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        getDesignationList();
                    }
                }
            });
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // Clearing and notifying first empties the screen while the reload
                            // runs, so old rows do not stay visible.
                            mDesignationArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getDesignationList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
            mRecevierEdit = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            // Reads the "Name" and "Id" extras, both defaulting to "". Nothing
                            // happens when the device is offline or the intent carries no extras.
                            if (intent != null && intent.getExtras() != null) {
                                String Name = intent.getExtras().getString("Name", "");
                                String Id = intent.getExtras().getString("Id", "");
                                showAddNewDesignationDialog(Name, Id);
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

        } catch (Exception e) {
            Common.showLog("DesignationMasterListActivitiyinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        final MenuItem itemSearch = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(itemSearch);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters the adapter's rows. Returning false on submit leaves the
                // SearchView to its default handling.
                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Sends the Up arrow through onBackPressed so the notification check also applies
            // there.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The call is queued asynchronously, so the finally block stops the swipe spinner right after
     * queueing rather than when the reply arrives. The progress bar covers the wait instead.
     */
    private void getDesignationList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<EmployeeDesignationListModel> call = callRetrofitServices().getAllDesignation();
                call.enqueue(new Callback<EmployeeDesignationListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeDesignationListModel> call, Response<EmployeeDesignationListModel> response) {
                        EmployeeDesignationListModel bean = response.body();
                        try {
                            // The list is cleared for every reply. A null body or a response value
                            // other than "1" therefore leads to the no-record branch below.
                            mDesignationArrayList.clear();
                            // Success means the response field equals "1", ignoring case.
                            if (bean != null && bean.getResponse() != null && !bean.getResponse().isEmpty() && bean.getResponse().equalsIgnoreCase("1")) {
                                if (bean.getData() != null && bean.getData().getDataList() != null) {
                                    mDesignationArrayList.addAll(bean.getData().getDataList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        // For example, 12 rows give "Total Count : 12". Zero rows hide the list,
                        // clear the count and show the no-record text.
                        if (mDesignationArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            mTxtRecordCount.setText("Total Count : " + mDesignationArrayList.size());
                        } else {
                            if (bean != null && bean.getMessage() != null && !bean.getMessage().isEmpty()) {
                                // The server message is rendered with Html.fromHtml, so markup in
                                // it is displayed as formatting. With no message, the text set in
                                // the layout stays.
                                mNoRecord.setText(Html.fromHtml(bean.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            mTxtRecordCount.setText("");
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<EmployeeDesignationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Network or parsing errors hide the progress bar and hand off to
                        // webServicesNotWorkingActivity.
                        webServicesNotWorkingActivity(DesignationMasterListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(DesignationMasterListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Sends the user id, name and id. A Resultflag of "1" toasts the message and reloads the list;
     * any other value only toasts it. The dialog is closed for every reply that reaches
     * onResponse, but it stays open in onFailure.
     */
    private void getAddNewDesignation(final String mName, final String Id) {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> call = callRetrofitServices().getAddDesignation(getUserId_2(), mName, Id);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel dataResponse = response.body();
                        if (dataResponse != null && dataResponse.getResultflag() != null && !dataResponse.getResultflag().isEmpty() &&
                                dataResponse.getResultflag().equalsIgnoreCase("1")) {
                            if (dataResponse.getMessage() != null && !dataResponse.getMessage().isEmpty()) {
                                Common.showToast(DesignationMasterListActivitiy.this, dataResponse.getMessage());
                            }
                            getDesignationList();
                        } else {
                            if (dataResponse != null && dataResponse.getMessage() != null && !dataResponse.getMessage().isEmpty()) {
                                Common.showToast(DesignationMasterListActivitiy.this, dataResponse.getMessage());
                            }
                        }
                        // mShowRequestActionDialog is set by showAddNewDesignationDialog, which is
                        // the only caller of this method.
                        if (mShowRequestActionDialog.isShowing()) {
                            mShowRequestActionDialog.dismiss();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(DesignationMasterListActivitiy.this);
                    }
                });
            } else {
                Common.showToast(DesignationMasterListActivitiy.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // As in getDesignationList, this runs once the call is queued, not after the reply.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen came from a notification, the home page is started before the normal
        // back handling closes this screen.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(DesignationMasterListActivitiy.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Receivers are registered once, at the first resume, and kept until onDestroy; both
            // must exist, so init() has to run before the first onResume.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Designation_Update));
            registerReceiverOnce(mRecevier, filter);

            IntentFilter filterEdit = new IntentFilter(getString(R.string.broadcast_Designation_Edit_Update));
            registerReceiverOnce(mRecevierEdit, filterEdit);

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Each call builds a new dialog and replaces mShowRequestActionDialog. The save button reads
     * mDesignationId at click time, and an empty name is rejected with a toast.
     */
    public void showAddNewDesignationDialog(String Name, String Id) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = getLayoutInflater().inflate(R.layout.designation_add_new_dialog_layout, null);

            dialogBuilder.setView(dialogView);
            // Back presses and taps outside do not close the dialog. Only the close button or a
            // save reply dismisses it.
            dialogBuilder.setCancelable(false);
            mShowRequestActionDialog = dialogBuilder.create();
            final EditText edtName = (EditText) dialogView.findViewById(R.id.edtRemarks);
            final TextView btnSave = (TextView) dialogView.findViewById(R.id.btnSave);
            final ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

            if (Name != null && !Name.isEmpty()) {
                edtName.setText(Name);
            }
            // An empty id keeps whatever mDesignationId already holds.
            if (Id != null && !Id.isEmpty()) {
                mDesignationId = Id;
            }
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowRequestActionDialog.dismiss();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Focus is cleared and the keyboard hidden before reading the text, so the
                    // keyboard does not stay over the screen after saving.
                    edtName.clearFocus();
                    hideKeyboard(DesignationMasterListActivitiy.this);
                    String mName = edtName.getText().toString();
                    if (mName != null && !mName.isEmpty()) {
                        getAddNewDesignation(mName, mDesignationId);
                    } else {
                        Common.showToast(mContext, "Please enter name");
                    }
                }
            });
            // The animation style is set on the window attributes before show() so it applies when
            // the dialog opens.
            mShowRequestActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowRequestActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

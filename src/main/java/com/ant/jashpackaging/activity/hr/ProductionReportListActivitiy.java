/*
 * Shows the production work entries recorded for one machine shift on one date. They are fetched
 * from a web service into a one-column list that the user can filter, refresh and add to. onCreate
 * reads the caller's extras (notification flag, title, date and the machine-shift record), then
 * init wires the views and listeners, starts the first fetch and fills the machine header. Every
 * reload path (swipe, delete callback, update broadcast) goes through getProductionWorkList, which
 * posts the date shown in mTxtStartDate with the shift id and refills the shared list the adapter
 * displays.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ProductionReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;
import com.ant.jashpackaging.model.ProductionListModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductionReportListActivitiy extends BaseActivity {

    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private TextView mNoRecord;
    private TextView mBtnAddNew;

    static final String tag = "ProductionReportListActivitiy";
    /**
     * A non-empty mIsFromNotification makes back navigation open the home page first.
     * mDailyWorkDetailId is never changed here, so every request sends "0". An empty
     * mProductionDate makes the list query and the header fall back to today.
     */
    private String mIsFromNotification = "", mTitle = "", mDailyWorkDetailId = "0", mProductionDate = "";
    private DatePickerReportFragment dtPickerFragment1;

    //List
    private ArrayList<ProductionListModel.DataListNew> productionWorkArrayList = new ArrayList<>();
    /**
     * The adapter is built over this exact list instance, and the code refreshes it in place with
     * clear and addAll followed by notifyDataSetChanged, so the field must not be reassigned or
     * the adapter would keep showing the old instance.
     */
    private ProductionReportListAdapter mAdapter;

    private View mLlStartDate;
    private TextView mTxtStartDate;
    private BroadcastReceiver mRecevier;
    /**
     * mday and mMonth hold today's day and month padded to two digits for the dd-MM-yyyy text.
     * mMachineShiftId comes from the DataDetail extra, is sent with every request, and stays ""
     * when that extra is missing.
     */
    private String mMachineShiftId = "", mday = "", mMonth = "", mday1 = "";
    /**
     * The machine-shift record passed in as "DataDetail". It supplies the shift id and the header
     * fields, and it is forwarded unchanged to the add screen as "DataDetailAll".
     */
    private MachineListForSuperVisorModel.DataList mDataDetail;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.machine_list_for_supervisior_layout);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null &&  getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mProductionDate = getIntent().getExtras().getString("Date", "");
            try {
                // If the extra is absent, the cast yields null and the next line throws a
                // NullPointerException, which the catch swallows. That leaves mDataDetail null and
                // mMachineShiftId "", so the header stays unfilled and the request goes out
                // without a shift id.
                mDataDetail = (MachineListForSuperVisorModel.DataList) getIntent().getSerializableExtra("DataDetail");
                mMachineShiftId =mDataDetail.getMachineShiftId();
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }
        // init runs even when there were no extras, so every field it reads keeps its initial ""
        // or "0" default in that case.
        init();
    }

    private void init() {
        try {

            if( getSupportActionBar() != null ) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A non-empty "HTitle" extra overrides the fixed default title.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Production Work List");
                }
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mLlStartDate = findViewById(R.id.llStartDate);
            // The date row is hidden, so the query date is fixed to the extra or today, and the
            // date-picker click listener set below cannot fire while the row stays GONE.
            mLlStartDate.setVisibility(View.GONE);
            mTxtStartDate = findViewById(R.id.txtDate);
            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            findViewById(R.id.llMachineDetail).setVisibility(View.VISIBLE);

            mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Production Work");
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1. For example, a month index of 2 and a
            // day of 5 become mMonth "03" and mday "05", giving text like "05-03-" followed by the
            // four-digit year.
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DATE);
            final int dateMinus3 = calendar.get(Calendar.DATE)-3;

            if (day <= 9) {
                mday = "0" + day;
            } else {
                mday = String.valueOf(day);
            }
            if (day <= 9) {
                mday1 = "0" + dateMinus3;
            } else {
                mday1 = String.valueOf(dateMinus3);
            }
            if (month <= 9) {
                mMonth = "0" + month;
            } else {
                mMonth = String.valueOf(month);
            }
            // The text set here is what getProductionWorkList reads as the report date, so this
            // choice decides which day's entries are requested.
            if (mProductionDate != null && !mProductionDate.isEmpty()) {
                mTxtStartDate.setText(mProductionDate);
            } else {
                mTxtStartDate.setText(mday + "-" + mMonth + "-" + year);
            }

            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new ProductionReportListAdapter(this, productionWorkArrayList);
            mRecycleView.setAdapter(mAdapter);


            mLlStartDate.setClickable(false);
            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the label still reads the "Select Date" placeholder, the picker opens
                    // on today. Otherwise it opens on the date currently shown.
                    if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty() && mTxtStartDate.getText().equals("Select Date")) {

                        dtPickerFragment1 = new DatePickerReportFragment().newInstance(mTxtStartDate, mday + "-" + mMonth + "-" + year);
                    } else {
                        dtPickerFragment1 =new DatePickerReportFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                    }

                    dtPickerFragment1.show(getSupportFragmentManager(), "");
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // Offline, the spinner is stopped here because getProductionWorkList is
                        // not called. Online, that method's finally block stops it.
                        if (isOnline()) {
                            getProductionWorkList();
                        } else {
                            noNetworkActivity(ProductionReportListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });


            // The adapter reports a deletion with true, and the list is then reloaded from the
            // server so it matches what remains stored.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean mIsTrue) {
                    if(mIsTrue){
                        getProductionWorkList();
                    }
                }
            });

            // The list is cleared and the adapter notified before refetching, so stale rows vanish
            // while the request is in flight. An update broadcast received while offline is
            // ignored and leaves the current rows in place.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive( Context context, Intent intent) {

                    try {
                        if (isOnline()) {
                            productionWorkArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getProductionWorkList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    // The add screen receives the same date extra and machine-shift record this
                    // screen was opened with, so a new entry is tied to the same shift and day.
                    Intent intent = new Intent(mContext, AddNewProductionWorkActivity.class);
                    intent.putExtra("Date", mProductionDate);
                    intent.putExtra("DataDetailAll", mDataDetail);
                    mContext.startActivity(intent);
                    onClickAnimation();
                }
            });
            // The fetch is asynchronous, so the header is filled right away while the list is
            // still loading.
            getProductionWorkList();
            setHeaderData();
        } catch (Exception e) {
            Common.showLog("ProductionReportListActivitiyinit()", e.getMessage());
        }
    }

    /**
     * Fills the machine header from mDataDetail and does nothing when it is null. Each row is
     * shown only when its value is non-null and non-empty; otherwise the row is hidden and its
     * text set to ":-". Each value is passed through Html.fromHtml and prefixed with ": ".
     */
    public void setHeaderData() {
        try {
            if(mDataDetail!=null){
                TextView txtName=(TextView)findViewById(R.id.txtName);
                TextView txtMachineCode=(TextView)findViewById(R.id.txtMachineCode);
                TextView txtMachineType=(TextView)findViewById(R.id.txtMachineType);
                TextView txtNumber=(TextView)findViewById(R.id.txtNumber);
                TextView txtEndTime=(TextView)findViewById(R.id.txtEndTime);
                TextView txtUnitName=(TextView)findViewById(R.id.txtUnitName);
                TextView txtAttendanceDate=(TextView)findViewById(R.id.txtAttendanceDate);
                TextView txtSuperVisior=(TextView)findViewById(R.id.txtSuperVisior);
                TextView txtPresentCount=(TextView)findViewById(R.id.txtPresentCount);
                TextView txtAbsentCount=(TextView)findViewById(R.id.txtAbsentCount);

                View llAttendanceDate=findViewById(R.id.llAttendanceDate);
                View llMachineName=findViewById(R.id.llMachineName);
                View llMachineType=findViewById(R.id.llMachineType);
                View llMachineCode=findViewById(R.id.llMachineCode);
                View llShift=findViewById(R.id.llShift);
                View llEmployee=findViewById(R.id.llEmployee);
                View llUnit=findViewById(R.id.llUnit);
                View llSuperVisior=findViewById(R.id.llSuperVisior);
                View llPresentEmployee=findViewById(R.id.llPresentEmployee);
                View llAbsentEmployee=findViewById(R.id.llAbsentEmployee);

                TextView txtPresentDays=(TextView)findViewById(R.id.txtPresentDays);
                TextView txtAbsentDays=(TextView)findViewById(R.id.txtAbsentDays);
                TextView txtLeaveDays=(TextView)findViewById(R.id.txtLeaveDays);
                TextView txtCompanyLeaveDays=(TextView)findViewById(R.id.txtCompanyLeaveDays);


                if(mProductionDate!=null && !mProductionDate.isEmpty()){
                    llAttendanceDate.setVisibility(View.VISIBLE);
                    txtAttendanceDate.setText(": "+ Html.fromHtml(mProductionDate));
                }else{
                    txtAttendanceDate.setText("");
                    llAttendanceDate.setVisibility(View.GONE);
                }
                // The machine name row also carries type and code. For example, name "M1", type
                // "Cutter" and code "7" give ": M1 - Cutter (Code : 7)". The separate code and
                // type rows below are set GONE in both branches, so this combined line is the only
                // place those values appear.
                if(mDataDetail.getMachineName()!=null && !mDataDetail.getMachineName().isEmpty()){
                    llMachineName.setVisibility(View.VISIBLE);
                    txtName.setText(": "+Html.fromHtml(mDataDetail.getMachineName()+" - "+ mDataDetail.getMachineType()+" (Code : "+ mDataDetail.getMachineCode()+")"));
                }else{
                    txtName.setText(":-");
                    llMachineName.setVisibility(View.GONE);
                }
                if(mDataDetail.getMachineCode()!=null && !mDataDetail.getMachineCode().isEmpty()){
                    llMachineCode.setVisibility(View.GONE);
                    txtMachineCode.setText(": "+Html.fromHtml(mDataDetail.getMachineCode()));
                }else{
                    txtMachineCode.setText(":-");
                    llMachineCode.setVisibility(View.GONE);
                }
                if(mDataDetail.getMachineType()!=null && !mDataDetail.getMachineType().isEmpty()){
                    llMachineType.setVisibility(View.GONE);
                    txtMachineType.setText(": "+Html.fromHtml(mDataDetail.getMachineType()));
                }else{
                    txtMachineType.setText(":-");
                    llMachineType.setVisibility(View.GONE);
                }
                if(mDataDetail.getShiftName()!=null && !mDataDetail.getShiftName().isEmpty()){
                    llShift.setVisibility(View.VISIBLE);
                    txtNumber.setText(": "+Html.fromHtml(mDataDetail.getShiftName()));
                }else{
                    txtNumber.setText(":-");
                    llShift.setVisibility(View.GONE);
                }
                if(mDataDetail.getSuperVisiorName()!=null && !mDataDetail.getSuperVisiorName().isEmpty()){
                    llSuperVisior.setVisibility(View.VISIBLE);
                    txtSuperVisior.setText(": "+Html.fromHtml(mDataDetail.getSuperVisiorName()));
                }else{
                    txtSuperVisior.setText(":-");
                    llSuperVisior.setVisibility(View.GONE);
                }
                if(mDataDetail.getTotalEmployee()!=null && !mDataDetail.getTotalEmployee().isEmpty()){
                    llEmployee.setVisibility(View.VISIBLE);
                    txtEndTime.setText(": "+Html.fromHtml(mDataDetail.getTotalEmployee()));
                }else{
                    txtEndTime.setText(":-");
                    llEmployee.setVisibility(View.GONE);
                }
                // The present and absent count rows are also hidden when the value is "0", not
                // only when it is empty.
                if(mDataDetail.getNoOfPresentEmployees()!=null && !mDataDetail.getNoOfPresentEmployees().isEmpty() && !mDataDetail.getNoOfPresentEmployees().equalsIgnoreCase("0")){
                    llPresentEmployee.setVisibility(View.VISIBLE);
                    txtPresentCount.setText(": "+Html.fromHtml(mDataDetail.getNoOfPresentEmployees()));
                }else{
                    txtPresentCount.setText(":-");
                    llPresentEmployee.setVisibility(View.GONE);
                }
                if(mDataDetail.getNoOfAbsentEmployees()!=null && !mDataDetail.getNoOfAbsentEmployees().isEmpty() && !mDataDetail.getNoOfAbsentEmployees().equalsIgnoreCase("0")){
                    llAbsentEmployee.setVisibility(View.VISIBLE);
                    txtAbsentCount.setText(": "+Html.fromHtml(mDataDetail.getNoOfAbsentEmployees()));
                }else{
                    txtAbsentCount.setText(":-");
                    llAbsentEmployee.setVisibility(View.GONE);
                }
                if(mDataDetail.getUnitName()!=null && !mDataDetail.getUnitName().isEmpty()){
                    llUnit.setVisibility(View.VISIBLE);
                    txtUnitName.setText(": "+Html.fromHtml(mDataDetail.getUnitName()));
                }else{
                    txtUnitName.setText(":-");
                    llUnit.setVisibility(View.GONE);
                }
                // Unlike the rows above, these summary labels show "0" values. For example, a
                // present count of "0" gives "Present : 0", and only a null or empty value blanks
                // the label.
                if(mDataDetail.getNoOfPresentEmployees()!=null && !mDataDetail.getNoOfPresentEmployees().isEmpty()){
                    txtPresentDays.setText("Present : "+ mDataDetail.getNoOfPresentEmployees());
                }else{
                    txtPresentDays.setText("");
                }
                if(mDataDetail.getNoOfAbsentEmployees()!=null && !mDataDetail.getNoOfAbsentEmployees().isEmpty()){
                    txtAbsentDays.setText("Absent : "+ mDataDetail.getNoOfAbsentEmployees());
                }else{
                    txtAbsentDays.setText("");
                }
                if(mDataDetail.getNoOfOnLeaveEmployees()!=null && !mDataDetail.getNoOfOnLeaveEmployees().isEmpty()){
                    txtLeaveDays.setText("P.L : "+ mDataDetail.getNoOfOnLeaveEmployees());
                }else{
                    txtLeaveDays.setText("");
                }
                if(mDataDetail.getNoOfOnCompanyLeaveEmployees()!=null && !mDataDetail.getNoOfOnCompanyLeaveEmployees().isEmpty()){
                    txtCompanyLeaveDays.setText("C.L : "+ mDataDetail.getNoOfOnCompanyLeaveEmployees());
                }else{
                    txtCompanyLeaveDays.setText("");
                }

            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Inflates the search menu. Every change to the query text is passed to the adapter's filter,
     * so the visible rows narrow as the user types. Submit returns false and leaves the default
     * search handling in place.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextChange( String text) {
                mAdapter.getFilter().filter(text);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit( String query) {
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed, so the notification rule applies
            // there too. The method still returns the superclass result.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the entries for the user, the date shown in mTxtStartDate, mDailyWorkDetailId and
     * mMachineShiftId. It shows the progress bar until the response or failure callback runs on
     * the main thread. When offline, it only shows a toast and sends no request.
     */
    private void getProductionWorkList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetProductionWorkList(
                                getUserId_2(),mTxtStartDate.getText().toString(),mDailyWorkDetailId,mMachineShiftId)
                        .enqueue(new Callback<ProductionListModel>() {
                            @Override
                            public void onResponse( Call<ProductionListModel> call,  Response<ProductionListModel> response) {
                                ProductionListModel model = response.body();
                                try {
                                    // The list is cleared on every response, including one with a
                                    // failure code or no body, so old rows never mix with a new
                                    // result.
                                    productionWorkArrayList.clear();
                                    // Success requires a non-null body whose response field equals
                                    // "1", ignoring case. Only then are rows added and the adapter
                                    // notified.
                                    if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                        if(model.getData()!=null && model.getData().getDataListNew()!=null){
                                            productionWorkArrayList.addAll(model.getData().getDataListNew());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // Visibility is decided from the list size. For an empty result,
                                // the server's message replaces the no-record text when the
                                // message is non-empty; otherwise the label keeps its previous
                                // text.
                                if (productionWorkArrayList.size() > 0) {
                                    mRecycleView.setVisibility(View.VISIBLE);
                                    mNoRecord.setVisibility(View.GONE);
                                } else {

                                    if (model !=null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        mNoRecord.setText(Html.fromHtml(model.getMessage()));
                                    }
                                    mRecycleView.setVisibility(View.GONE);
                                    mNoRecord.setVisibility(View.VISIBLE);
                                }

                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure( Call<ProductionListModel> call,  Throwable throwable) {
                                // Runs on a network error or an unreadable response. It hides the
                                // progress bar and opens the shared error screen instead of
                                // touching the list.
                                mProgressbar.setVisibility(View.GONE);
                                webServicesNotWorkingActivity(ProductionReportListActivitiy.this);
                            }
                        });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // enqueue returns immediately, so the swipe spinner stops as soon as the request is
            // queued, not when the response arrives. The progress bar covers the wait instead.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, the home page is started before the
        // normal back handling, so leaving does not return to an empty task.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    /**
     * The receiver is registered once and kept while paused, so an update broadcast reloads the
     * list, also one sent from a screen opened above; onDestroy unregisters it.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Production_Work_Update));
            registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

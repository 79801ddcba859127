/*
 * Shows the maintenance history of one vehicle as a searchable list and lets the user open the
 * screen for adding a maintenance record. onCreate reads the vehicle from the intent extras. init
 * then fills the header and wires the list, the add button, pull-to-refresh and the adapter's
 * delete callback. getMaintenanceHistory fetches the records with Retrofit into
 * mMaintenanceArrayList, the same list the adapter was built on. The list is reloaded on a swipe,
 * after a confirmed delete in the adapter, and when a local broadcast for an added or updated
 * maintenance arrives. A screen opened from a notification opens the home page before it closes on
 * back.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.VehicleMaintenanceListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceHistoryListActivitiy extends BaseActivity {

    /**
     * Tag written with each log entry from the refresh listener and the menu handler.
     */
    static final String tag = "MaintenanceHistoryListActivitiy";
    private VehicleMaintenanceListAdapter mAdapter;
    private RecyclerView mRecycleView;
    private LocalBroadcastManager mBroadCastManager;
    private GridLayoutManager mGridLayoutManager;
    private TextView mNoRecord , mBtnAddNew;
    private ProgressBar mProgressbar;
    private TextView txtTones,txtLength, txtRequireDate;
    private SwipeRefreshLayout mSwipeLayout;
    private View llHeader;
    /**
     * Vehicle taken from the "DataDetail" extra. It supplies the header texts, the id, the
     * registration number and the flag that decides whether the add button shows.
     */
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    /**
     * Single list instance handed to the adapter. It is cleared and refilled in place, never
     * replaced, so the adapter sees new rows after notifyDataSetChanged.
     */
    private ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> mMaintenanceArrayList = new ArrayList<>();
    /**
     * Any non-empty value marks a screen opened from a notification; onBackPressed checks it.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    /**
     * Vehicle id as text, sent to the history service and to the add screen. It stays "" when the
     * extra is missing or cannot be read.
     */
    private String mVehicleId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        // Registers this screen in the application-wide activity list.
        MyApplication.mActivityList.add(MaintenanceHistoryListActivitiy.this);
        if(getIntent()!=null && getIntent().getExtras()!=null){
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification","");
            mTitle = getIntent().getExtras().getString("HTitle","");
            try{
                // The cast and getVehicleID are inside the try, so a missing or wrong-typed extra
                // is logged instead of stopping onCreate, and mVehicleId stays "".
                mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
                mVehicleId = String.valueOf(mVehicleData.getVehicleID());
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }
        // init must run first because getMaintenanceHistory uses mProgressbar and mSwipeLayout,
        // which init assigns.
        init();//Initialization of View
        getMaintenanceHistory();
    }

    /* -------------- Manage necessary initialization here only.  ------------------*/
    private void init(){
        try{
            if(getSupportActionBar()!=null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A non-empty "HTitle" extra replaces the default title.
                if(mTitle!=null && !mTitle.isEmpty()){
                    setTitle(mTitle);
                }else {
                    setTitle("Vehicle Maintenance History List");
                }
            }
            // LocalBroadcastManager kept by the application object. The same instance registers
            // and unregisters the receiver below.
            mBroadCastManager = ((MyApplication) MaintenanceHistoryListActivitiy.this.getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = (ProgressBar)findViewById(R.id.Progressbar);
            llHeader = findViewById(R.id.llHeader);
            llHeader.setVisibility(View.VISIBLE);
            // The view names do not match their content: txtTones shows the registration number,
            // txtRequireDate the vehicle type and txtLength the brand. Each line is set only when
            // its value is non-empty; otherwise the layout's own text stays.
            txtTones = (TextView)findViewById(R.id.txtTones);
            txtLength = (TextView)findViewById(R.id.txtLength);
            txtRequireDate = (TextView)findViewById(R.id.txtRequireDate);
            if(mVehicleData.getRegistrationNumber()!=null &&
                    !mVehicleData.getRegistrationNumber().isEmpty()){
                txtTones.setText(Html.fromHtml("<b>Vehicle Reg.No : </b>" + mVehicleData.getRegistrationNumber()));
            }
            if(mVehicleData.getVehicleType()!=null &&
                    !mVehicleData.getVehicleType().isEmpty()){
                txtRequireDate.setText(Html.fromHtml("<b>Vehicle Type : </b>" + mVehicleData.getVehicleType()));
            }
            if(mVehicleData.getVehicleBrand()!=null &&
                    !mVehicleData.getVehicleBrand().isEmpty()){
                txtLength.setText(Html.fromHtml("<b>Vehicle Brand : </b>" + mVehicleData.getVehicleBrand()));
            }
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView)findViewById(R.id.recyclerView);
            mNoRecord = (TextView)findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid a single-column list.
            mGridLayoutManager = new GridLayoutManager(MaintenanceHistoryListActivitiy.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The adapter gets the shared list and the registration number.
            mAdapter = new VehicleMaintenanceListAdapter(MaintenanceHistoryListActivitiy.this,mMaintenanceArrayList,mVehicleData.getRegistrationNumber());
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew = (TextView)findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Maintenance");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add screen opens only when online. It receives the id, the registration
                    // number and an empty current address under the keys shown.
                    if (isOnline()) {
                        Intent intent = new Intent(MaintenanceHistoryListActivitiy.this, AddNewMaintenanceActivity.class);
                        intent.putExtra("VehicleId",mVehicleId);
                        intent.putExtra("VehicleRegNo",mVehicleData.getRegistrationNumber());
                        intent.putExtra("VehicleCurrentAddress","");
                        startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(MaintenanceHistoryListActivitiy.this,getString(R.string.msg_connection));
                    }
                }
            });
            // The add button is hidden only when IsInMaintenance equals "1", ignoring case. A
            // null, empty or any other value shows it.
            if(mVehicleData!=null &&
                    mVehicleData.getIsInMaintenance()!=null &&
                    !mVehicleData.getIsInMaintenance().isEmpty() &&
                    mVehicleData.getIsInMaintenance().equalsIgnoreCase("1")){
                mBtnAddNew.setVisibility(View.GONE);
            }else {
                mBtnAddNew.setVisibility(View.VISIBLE);
            }
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When offline, getMaintenanceHistory is not called, so its finally block
                        // never runs and the spinner has to be stopped here.
                        if (isOnline()) {
                            getMaintenanceHistory();
                        } else {
                            noNetworkActivity(MaintenanceHistoryListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // The adapter reports the result of a delete; only true triggers a reload.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDeleted) {
                    if (isDeleted) {
                        getMaintenanceHistory();
                    }
                }
            });

        }catch (Exception e){
            Common.showLog("MaintenanceHistoryListActivitiyinit()",e.getMessage());
        }
    }//end init Here

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.request_list_menu, menu);
        MenuItem SearchItem = menu.findItem(R.id.action_search);
        // The search box is the action view of the search menu item.
        SearchView sv = (SearchView) MenuItemCompat.getActionView(SearchItem);

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change filters the adapter's rows. Submit returns false, so the
                // SearchView handles it in its default way.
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

    /* ----------------------------- Tool bar options selection listner --------------------------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar up arrow goes through onBackPressed, so the notification case is
                // handled there too. The super call still runs afterwards.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        }catch (Exception e){
            Common.writelog(tag,"onOptionsItemSelected() 589: Error: "+e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /* --- Get the maintenance history list of the vehicle here ---*/
    private void getMaintenanceHistory(){
        try{
            // When offline, only a toast is shown and no request is made.
            if(isOnline()) {
                // The progress bar is shown here and hidden again in both onResponse and
                // onFailure.
                mProgressbar.setVisibility(View.VISIBLE);
                // Asks the service for this vehicle's history on behalf of the user id from
                // getUserId_2.
                Call<MaintenanceHistoryListModel> call = callRetrofitServices().getMaintenanceHistory(getUserId_2(),mVehicleId);
                call.enqueue(new Callback<MaintenanceHistoryListModel>() {
                    @Override
                    public void onResponse(Call<MaintenanceHistoryListModel> call, Response<MaintenanceHistoryListModel> response) {
                        MaintenanceHistoryListModel mainHistoryModel = response.body();
                        try {
                            // The list is emptied on every response. A reply whose Response field
                            // is not "1" therefore leads to the no-record branch below.
                            mMaintenanceArrayList.clear();
                            // Success means a non-null body whose Response equals "1", ignoring
                            // case. A success with null data adds nothing but still refreshes the
                            // adapter.
                            if (mainHistoryModel != null &&
                                    mainHistoryModel.getResponse() != null
                                    && !mainHistoryModel.getResponse().isEmpty()
                                    && mainHistoryModel.getResponse().equalsIgnoreCase("1")) {

                                if (mainHistoryModel.getData()!=null &&
                                        mainHistoryModel.getData().getVehicleBasicDetails() != null) {
                                    mMaintenanceArrayList.addAll(mainHistoryModel.getData().getVehicleBasicDetails());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // This visibility choice sits outside the try, so it also runs after an
                        // exception. For example, 3 records show the list; 0 records with the
                        // message "No data" hide the list and show that message.
                        if (mMaintenanceArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if(mainHistoryModel!=null &&
                                    mainHistoryModel.getMessage()!=null &&
                                    !mainHistoryModel.getMessage().isEmpty()){
                                // The server message is rendered as HTML. Without a message, the
                                // text view keeps whatever it showed before.
                                mNoRecord.setText(Html.fromHtml(mainHistoryModel.getMessage()));
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<MaintenanceHistoryListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network or parsing failure sends the user to the common service-error
                        // screen.
                        webServicesNotWorkingActivity(MaintenanceHistoryListActivitiy.this);
                    }
                });
            }else{
                Common.showToast(this, getString(R.string.msg_connection));
            }
        }catch (Exception he){
            Common.printStackTrace(he);
        }finally {
            // enqueue returns before the reply arrives, so this stops the swipe spinner as soon as
            // the call is queued. It also runs in the offline and exception paths.
            mSwipeLayout.setRefreshing(false);
        }
    }//getMaintenanceHistory()

    /* ---------------------  Perform Finish, if finish.---------------------------------*/
    @Override
    public void onBackPressed(){
        hideKeyboard(MaintenanceHistoryListActivitiy.this);
        // Opened from a notification: the home page is started before this screen finishes.
        if(mIsFromNotification!=null && !mIsFromNotification.isEmpty()){
            HomePage(MaintenanceHistoryListActivitiy.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    /* ---------------------- Set the broadcast receiver and register receiver here------------------*/
    @Override
    public void onResume(){
        try{
            super.onResume();
            // The receiver is registered on every resume for the add/update maintenance action
            // named in the string resources.
            if(mReceiverFilter!=null) {
                mBroadCastManager.registerReceiver((mReceiverFilter), new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_Maintenance_History)));
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }//end onResume() here

    /* ---------------------  Reload the maintenance history when a maintenance is added or updated --------------*/
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // The broadcast is acted on only when online. It clears the rows at once, reloads
                // them and then unregisters the receiver until the next onResume. An offline
                // broadcast changes nothing and leaves the receiver registered.
                if (isOnline()) {
                    // The add button is hidden without checking the vehicle's IsInMaintenance flag
                    // again.
                    mBtnAddNew.setVisibility(View.GONE);
                    mMaintenanceArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getMaintenanceHistory();
                    if (mBroadCastManager != null) {
                        mBroadCastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            }catch (Exception e){
               Common.printStackTrace(e);
            }
        }
    };//mReceiverFilter here

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes the receiver from the shared manager when the screen is destroyed.
        if(mReceiverFilter!=null) {
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
        }
    }

}

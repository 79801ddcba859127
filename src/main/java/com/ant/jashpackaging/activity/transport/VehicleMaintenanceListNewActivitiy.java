/*
 * Loads the current user's vehicles for maintenance from a Retrofit service and shows them as
 * three tabs (planning, maintenance, ready) in a ViewPager, each title carrying its list's size.
 * It also fetches five vehicle counts for a summary row, and tapping a count calls
 * onClickVehicleSummary with a code from "1" to "5". The three lists are public static fields,
 * refilled in place on each successful load. onCreate reads the intent extras before init, and
 * init sets up the broadcast manager and progress bar before the first load. From onResume on, a
 * local broadcast for the add/update maintenance history action reloads both the lists and the
 * summary.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.transport.VehicleMaintenanceCompletedFragment;
import com.ant.jashpackaging.fragment.transport.VehicleMaintenanceFragment;
import com.ant.jashpackaging.fragment.transport.VehiclePlanFragment;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleMaintenanceListNewActivitiy extends BaseActivity {
    private ProgressBar mProgressbar;
    private LocalBroadcastManager mBroadCastManager;
    /**
     * Public static and looked up again on every list response; changeTabsFont and the keeping of
     * the selected tab both read it.
     */
    public static TabLayout tabLayout;
    private ViewPager mViewPager;
    private ListPagerAdapter adapter;
    private AppBarLayout appBarLayout;
    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    /**
     * Shared by every instance of the activity and refilled in place by each load; the tab titles
     * show their sizes.
     */
    public static ArrayList<VehicleListModel.VehicleBasicDetail> mPlanVehicleArrayList = new ArrayList<>();
    public static ArrayList<VehicleListModel.VehicleBasicDetail> mMaintenanceVehicleArrayList = new ArrayList<>();
    public static ArrayList<VehicleListModel.VehicleBasicDetail> mCompletedVehicleArrayList = new ArrayList<>();

    private String mStrTitle = "";
    /**
     * Each print URL keeps its last non-empty value from the server, so a later response that
     * lacks one leaves the old URL going to the fragment.
     */
    private String mVehicleId = "", mPlanningUrl="", mMaintenanceUrl="", mReadyVehicleUrl="";
    /**
     * Tab index to show after the tabs are rebuilt. It starts from the "FromPosition" extra, and
     * later loads replace it with the tab the user is on.
     */
    private int selectedPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_maintenance_list_view_activity);
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                mStrTitle = getIntent().getExtras().getString("HTitle", "");
                mVehicleId = getIntent().getExtras().getString("VehicleId", "");
                try{
                    // getInt returns 0 when "FromPosition" is absent, so the Planning tab opens by
                    // default.
                    selectedPosition = getIntent().getExtras().getInt("FromPosition");
                }catch (Exception e){
                    Common.printStackTrace(e);
                }
            }
            // Runs after the extras are read, because the first load uses selectedPosition.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Vehicle Maintenance List");
        }
        // Taken from the application object, so onResume, onBackPressed and onDestroy all register
        // and unregister on the same manager.
        mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
        mProgressbar = findViewById(R.id.progressbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.llBottomView).setVisibility(View.GONE);
        // The first list load happens here; later reloads come only from mReceiverFilter.
        getRefillVehicleList();
    }

    /**
     * Binds the five summary counts to onClickVehicleSummary and fetches their numbers. It runs on
     * every onResume and on each broadcast, so the listeners are set again each time.
     */
    private void initSummary(){
        try{
            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = findViewById(R.id.txtTripUnAssingVehicleCount);

            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(VehicleMaintenanceListNewActivitiy.this, "1", "");
                }
            });
            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(VehicleMaintenanceListNewActivitiy.this, "2", "");
                }
            });
            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(VehicleMaintenanceListNewActivitiy.this, "3", "");
                }
            });
            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(VehicleMaintenanceListNewActivitiy.this, "4", "");
                }
            });
            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(VehicleMaintenanceListNewActivitiy.this, "5", "");
                }
            });
            try{
                // When offline nothing is requested, and the labels and the row's visibility stay
                // as they were.
                if (isOnline()) {
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try{
                                VehicleSummaryModel model = response.body();
                                // Only a body whose response field is "1" and that has data is
                                // applied; any other result leaves the summary row as it was.
                                if(model != null && model.getResponse()!=null && !model.getResponse().isEmpty() &&
                                        model.getResponse().equalsIgnoreCase("1") && model.getData()!=null) {
                                    // Each count is applied only when non-empty, so a missing
                                    // count keeps its previous label text. The label is the string
                                    // resource, a space, then the count, for example the total
                                    // label followed by " 12".
                                    if(model.getData().getTotalVehicleCount() != null
                                            && !model.getData().getTotalVehicleCount().isEmpty()){
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle)+" "+model.getData().getTotalVehicleCount());
                                    }
                                    if(model.getData().getPlannedVehicleCount() != null
                                            && !model.getData().getPlannedVehicleCount().isEmpty()){
                                        txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle)+" "+model.getData().getPlannedVehicleCount());
                                    }
                                    if(model.getData().getMaintenanceVehicleCount() != null
                                            && !model.getData().getMaintenanceVehicleCount().isEmpty()){
                                        txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle)+" "+model.getData().getMaintenanceVehicleCount());
                                    }
                                    if(model.getData().getAssignDriverPendingVehicleCount() != null
                                            && !model.getData().getAssignDriverPendingVehicleCount().isEmpty()){
                                        txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle)+" "+model.getData().getAssignDriverPendingVehicleCount());
                                    }
                                    if(model.getData().getTripUnAssignVehicleCount() != null
                                            && !model.getData().getTripUnAssignVehicleCount().isEmpty()){
                                        txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle)+" "+model.getData().getTripUnAssignVehicleCount());
                                    }
                                    // The row is made visible only after a successful response.
                                    llSummaryView.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed summary call changes nothing on screen.
                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {
                        }
                    });
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }
    /**
     * Requests the maintenance lists for the current user, with "0" as the second argument, then
     * rebuilds the pager and the tabs from the result.
     */
    public void getRefillVehicleList() {
        try {
            if (isOnline()) {
                // Shown before the request; the null-body branch, the success path and onFailure
                // each hide it again.
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getVehicleListForMiantenance(getUserId_2(), "0").enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        try {
                            VehicleListModel model = response.body();
                            // A null body (an HTTP error) is handled like a failed call: the
                            // tabs from the last load stay.
                            if (model == null) {
                                mProgressbar.setVisibility(View.GONE);
                                return;
                            }
                            // The static lists are cleared before the response is checked, so a
                            // rejected response leaves all three tabs with a count of 0 instead
                            // of the previous data.
                            mVehicleList.clear();
                            mPlanVehicleArrayList.clear();
                            mMaintenanceVehicleArrayList.clear();
                            mCompletedVehicleArrayList.clear();
                            if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData().getVehicleDetails() != null && model.getData().getVehicleDetails().size() > 0) {
                                    // Vehicles from getVehicleDetails go into the completed list,
                                    // which feeds the "Ready Vehicle" tab; the planning and
                                    // maintenance lists are filled from their own fields.
                                    mCompletedVehicleArrayList.addAll(model.getData().getVehicleDetails());
                                }
                                if (model.getData().getVehicleUnderMaintenance() != null && model.getData().getVehicleUnderMaintenance().size() > 0) {
                                    mMaintenanceVehicleArrayList.addAll(model.getData().getVehicleUnderMaintenance());
                                }
                                if (model.getData().getVehicleUnderMaintenancePlanning() != null && model.getData().getVehicleUnderMaintenancePlanning().size() > 0) {
                                    mPlanVehicleArrayList.addAll(model.getData().getVehicleUnderMaintenancePlanning());
                                }
                                // The three print URLs are only updated inside the
                                // accepted-response branch.
                                if(model.getData().getVehicleUnderMaintenancePlanningPrintURL()!=null
                                        && !model.getData().getVehicleUnderMaintenancePlanningPrintURL().isEmpty()){
                                    mPlanningUrl = model.getData().getVehicleUnderMaintenancePlanningPrintURL();
                                }
                                if(model.getData().getVehicleUnderMaintenancePrintURL()!=null
                                        && !model.getData().getVehicleUnderMaintenancePrintURL().isEmpty()){
                                    mMaintenanceUrl = model.getData().getVehicleUnderMaintenancePrintURL();
                                }
                                if(model.getData().getVehicleDetailsPrintURL()!=null
                                        && !model.getData().getVehicleDetailsPrintURL().isEmpty()){
                                    mReadyVehicleUrl = model.getData().getVehicleDetailsPrintURL();
                                }
                            }
                            ///Set Tabs
                            tabLayout = findViewById(R.id.id_tabs);
                            // A new adapter is made on every load, so each reload builds three new
                            // fragments.
                            mViewPager = findViewById(R.id.viewpager);
                            adapter = new ListPagerAdapter(getSupportFragmentManager());

                            // getSelectedTabPosition is -1 before any tab exists, so on the first
                            // load the intent's position is kept. On reloads the current tab is
                            // kept: a user on Maintenance (1) when a broadcast arrives stays on
                            // tab 1.
                            if(tabLayout.getSelectedTabPosition() != -1) {
                                selectedPosition = tabLayout.getSelectedTabPosition();
                            }
                            // The old tabs and pages are removed before the new adapter goes in,
                            // so the new pages are not shown next to the old ones.
                            tabLayout.removeAllTabs();
                            mViewPager.removeAllViews();
                            adapter.notifyDataSetChanged();
                            // The order of addFragment fixes the tab indexes: 0 Planning, 1
                            // Maintenance, 2 Ready Vehicle. FromPosition and the colours in
                            // changeTabsFont rely on this order. With 3 planning vehicles this
                            // title reads "Planning (3)".
                            adapter.addFragment(new VehiclePlanFragment().newInstance("",mPlanningUrl), "Planning (" + mPlanVehicleArrayList.size()+")");
                            adapter.addFragment(new VehicleMaintenanceFragment().newInstance("",mMaintenanceUrl), "Maintenance (" + mMaintenanceVehicleArrayList.size()+")");
                            adapter.addFragment(new VehicleMaintenanceCompletedFragment().newInstance("",mReadyVehicleUrl), "Ready Vehicle (" + mCompletedVehicleArrayList.size()+")");
                            mViewPager.setAdapter(adapter);
                            // setupWithViewPager builds the tabs from the adapter's page titles,
                            // so changeTabsFont must run after it for the tab views to exist.
                            tabLayout.setupWithViewPager(mViewPager);
                            changeTabsFont();
                            // ViewPager limits the position to the range 0 to 2, so a larger
                            // FromPosition opens the last tab.
                            mViewPager.setCurrentItem(selectedPosition, true);
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Only the progress bar is reset; the lists and tabs keep their last
                        // contents.
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });
            } else {
                // Offline, a toast is shown and the progress bar is never made visible.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleList 223 :", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // No menu items are inflated here; returning true still lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow goes through onBackPressed, so it also unregisters the
            // receiver and finishes the activity.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("VehicleListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // super is still called for every item, including home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The receiver is unregistered here as well as in onDestroy, so broadcasts stop as soon as
        // the user leaves.
        if (mBroadCastManager != null && mReceiverFilter != null) {
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
        }
        // The activity is finished first, and onBackClickAnimation runs after that.
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The summary counts are fetched again each time the screen comes back to the
            // foreground.
            initSummary();
            if (mReceiverFilter != null && mBroadCastManager != null) {
                // Any earlier registration is dropped first, so the receiver is registered once.
                mBroadCastManager.unregisterReceiver(mReceiverFilter);
                // The action comes from a string resource, and only broadcasts sent with that same
                // action string reach this receiver.
                mBroadCastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Add_Update_Maintenance_History)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
        }
    }
    /**
     * Reloads the lists and the summary when the maintenance history broadcast arrives. Offline
     * broadcasts are ignored, so the shown data stays.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    // The lists are emptied here before the new request is sent.
                    mVehicleList.clear();
                    mPlanVehicleArrayList.clear();
                    mMaintenanceVehicleArrayList.clear();
                    mCompletedVehicleArrayList.clear();
                    getRefillVehicleList();
                    initSummary();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

    /**
     * Colours each tab and makes its title bold. Child 0 of the TabLayout is the strip that holds
     * one view per tab, and the colour is chosen by tab index. The adapter adds three pages, so
     * only indexes 0 to 2 are reached.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Six pixels of bottom padding on the strip sit under every tab.
        vg.setPadding(0, 0, 0, 6);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);

            if (j == 0) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }
            if (j == 1) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color_red));
            }
            if (j == 2) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color11));
            }
            if (j == 3) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.bg));
            }
            if (j == 4) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.bluecolor));
            }
            if (j == 5) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color22));
            }


            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only TextView children are changed, so titles such as "Planning (3)" keep their
                // case and become bold.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Holds fragments and titles in two lists that share the same index. Every addFragment call
     * must come before setAdapter, because the pager reads getCount when the adapter is set.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String strTitle) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(strTitle);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than making a new one. FragmentPagerAdapter calls
            // this only when the FragmentManager has no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by the same position as the fragments, so the two lists must
            // stay the same length.
            return mFragmentTitleNames.get(position);
        }
    }
}

/*
 * Shows the maintenance history of one vehicle. The vehicle arrives as a serializable intent extra
 * and fills a header with its registration number, type and brand. Its history is fetched over
 * Retrofit, and entries with status "2" are copied into a public static list. A single "Completed
 * (n)" page is then built in a ViewPager. Fleet summary counts are fetched on every resume, and
 * each count label opens a summary screen through onClickVehicleSummary. A local broadcast for the
 * add/update-maintenance-history action clears the lists and reloads both requests.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.transport.VehicleCompletedHistoryFragment;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceHistoryListNewActivitiy extends BaseActivity {
    /**
     * Public and static, so it is reachable without an instance; it is reassigned to this
     * activity's tab view in init and again on every history response.
     */
    public static TabLayout tabLayout;
    private ViewPager mViewPager;
    private AppBarLayout appBarLayout;
    private ProgressBar mProgressbar;
    /**
     * All three default to empty so they stay non-null when no extras arrive; mVehicleId stays
     * empty if the DataDetail extra cannot be read.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    private String mVehicleId = "";
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    /**
     * Holds every entry of the last history response; the static lists below are cleared together
     * with it.
     */
    private ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    /**
     * Static, so these lists outlive this activity instance; both are cleared at the start of
     * every history response and on every refresh broadcast.
     */
    public static ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> mPlanVehicleHistoryArrayList = new ArrayList<>();
    public static ArrayList<MaintenanceHistoryListModel.VehicleBasicDetail> mCompletedVehicleHistoryArrayList = new ArrayList<>();
    private ListPagerAdapter adapter;
    private LocalBroadcastManager mBroadCastManager;
    private View llHeader;
    private TextView txtRequireDate, txtTones, txtLength;

    /**
     * Reacts to the add/update-maintenance-history broadcast registered in onResume; when offline
     * it does nothing and stays registered, so a later broadcast can retry.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    // Emptying the lists here clears the old data at once, before the new reply
                    // arrives.
                    mVehicleList.clear();
                    mPlanVehicleHistoryArrayList.clear();
                    mCompletedVehicleHistoryArrayList.clear();
                    getMaintenanceHistory();
                    initSummary();
                    // Unregisters itself after one refresh; onResume registers it again, so at
                    // most one refresh per broadcast happens between resumes.
                    if (mBroadCastManager != null)
                        mBroadCastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };
    private TextView mBtnAddNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_maintenance_list_view_activity);

        try {
            // Extras are optional for the two strings; each falls back to an empty string when its
            // key is missing.
            if (getIntent() != null && getIntent().getExtras() != null) {
                mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
                mTitle = getIntent().getExtras().getString("HTitle", "");
                // Kept in its own try so a missing or wrong-typed DataDetail extra still lets
                // init() run, leaving mVehicleId empty.
                try {
                    mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
                    mVehicleId = String.valueOf(mVehicleData.getVehicleID());
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void init() {

        // Enables the up arrow, which onOptionsItemSelected routes to onBackPressed; the title
        // falls back to a fixed text when no HTitle extra was given.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (mTitle != null && !mTitle.isEmpty()) {
                setTitle(mTitle);
            } else {
                setTitle("Vehicle Maintenance History List");
            }
        }

        llHeader = findViewById(R.id.llHeader);
        llHeader.setVisibility(View.VISIBLE);
        txtTones = (TextView) findViewById(R.id.txtTones);
        txtLength = (TextView) findViewById(R.id.txtLength);
        txtRequireDate = (TextView) findViewById(R.id.txtRequireDate);


        // Each header row is set only when its value is non-empty; otherwise the layout's own text
        // stays.
        if (mVehicleData.getRegistrationNumber() != null && !mVehicleData.getRegistrationNumber().isEmpty()) {
            txtTones.setText(Html.fromHtml("<b>Vehicle Reg.No : </b>" + mVehicleData.getRegistrationNumber()));
        }
        if (mVehicleData.getVehicleType() != null && !mVehicleData.getVehicleType().isEmpty()) {
            txtRequireDate.setText(Html.fromHtml("<b>Vehicle Type : </b>" + mVehicleData.getVehicleType()));
        }
        if (mVehicleData.getVehicleBrand() != null && !mVehicleData.getVehicleBrand().isEmpty()) {
            txtLength.setText(Html.fromHtml("<b>Vehicle Brand : </b>" + mVehicleData.getVehicleBrand()));
        }

        // Taken from the application object, so this activity registers on the same manager
        // instance that the application hands out.
        mBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

        mProgressbar = findViewById(R.id.progressbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));

        tabLayout = (TabLayout) findViewById(R.id.id_tabs);
        // The tab strip stays hidden because only one page is ever added.
        tabLayout.setVisibility(View.GONE);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // This adapter is replaced by a fresh one in every history response before it is attached.
        adapter = new ListPagerAdapter(getSupportFragmentManager());

        findViewById(R.id.llBottomView).setVisibility(View.GONE);

        // First history load; the summary is loaded by onResume, which runs after onCreate.
        getMaintenanceHistory();
    }

    /**
     * Binds click handlers to the five summary labels and fetches fleet-wide counts for the
     * current user; it runs on every resume and on each refresh broadcast, rebinding the listeners
     * each time.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = (TextView) findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = (TextView) findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = (TextView) findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = (TextView) findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = (TextView) findViewById(R.id.txtTripUnAssingVehicleCount);

            // Each count label passes its own code, "1" through "5", with an empty second
            // argument.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(MaintenanceHistoryListNewActivitiy.this, "1", "");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(MaintenanceHistoryListNewActivitiy.this, "2", "");
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(MaintenanceHistoryListNewActivitiy.this, "3", "");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(MaintenanceHistoryListNewActivitiy.this, "4", "");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(MaintenanceHistoryListNewActivitiy.this, "5", "");
                }
            });

            try {
                // When offline the summary request is skipped without a message, unlike
                // getMaintenanceHistory, which shows a toast.
                if (isOnline()) {
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel mApproveVehicleModel = response.body();
                                // Accepted only when the response code is "1" and data is present;
                                // otherwise the summary view keeps its current visibility and
                                // text.
                                if (mApproveVehicleModel != null && mApproveVehicleModel.getResponse() != null
                                        && !mApproveVehicleModel.getResponse().isEmpty() && mApproveVehicleModel.getResponse().equalsIgnoreCase("1")
                                        && mApproveVehicleModel.getData() != null) {

                                    // Each label is updated only for a non-empty count, e.g. a
                                    // total of "12" yields the txtTotalVehicle text followed by "
                                    // 12".
                                    if (mApproveVehicleModel.getData().getTotalVehicleCount() != null && !mApproveVehicleModel.getData().getTotalVehicleCount().isEmpty()) {
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + mApproveVehicleModel.getData().getTotalVehicleCount());
                                    }
                                    if (mApproveVehicleModel.getData().getPlannedVehicleCount() != null && !mApproveVehicleModel.getData().getPlannedVehicleCount().isEmpty()) {
                                        txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + mApproveVehicleModel.getData().getPlannedVehicleCount());
                                    }
                                    if (mApproveVehicleModel.getData().getMaintenanceVehicleCount() != null && !mApproveVehicleModel.getData().getMaintenanceVehicleCount().isEmpty()) {
                                        txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + mApproveVehicleModel.getData().getMaintenanceVehicleCount());
                                    }

                                    if (mApproveVehicleModel.getData().getAssignDriverPendingVehicleCount() != null && !mApproveVehicleModel.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                        txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + mApproveVehicleModel.getData().getAssignDriverPendingVehicleCount());
                                    }
                                    if (mApproveVehicleModel.getData().getTripUnAssignVehicleCount() != null && !mApproveVehicleModel.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                        txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + mApproveVehicleModel.getData().getTripUnAssignVehicleCount());
                                    }

                                    // The summary row becomes visible only after a successful
                                    // reply.
                                    llSummaryView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed summary call changes nothing on screen.
                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {
                        }
                    });
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Requests the history for the current user and mVehicleId, splits out status-"2" entries,
     * then rebuilds the pager. It runs on the UI thread through Retrofit's callback, and the
     * progress bar stays up until the reply or failure arrives.
     */
    public void getMaintenanceHistory() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getMaintenanceHistory(getUserId_2(), mVehicleId).enqueue(new Callback<MaintenanceHistoryListModel>() {
                    @Override
                    public void onResponse(Call<MaintenanceHistoryListModel> call, Response<MaintenanceHistoryListModel> response) {
                        try {
                            MaintenanceHistoryListModel vWptModel = response.body();
                            // Cleared even when the reply is null or not "1", so a rejected reply
                            // shows "Completed (0)" instead of stale entries.
                            mVehicleList.clear();
                            mPlanVehicleHistoryArrayList.clear();
                            mCompletedVehicleHistoryArrayList.clear();
                            if (vWptModel != null && vWptModel.getResponse() != null && vWptModel.getResponse().equalsIgnoreCase("1")) {

                                // Only non-empty detail lists are copied; the loop below then
                                // scans them one by one.
                                if (vWptModel.getData().getVehicleBasicDetails() != null && vWptModel.getData().getVehicleBasicDetails().size() > 0) {
                                    mVehicleList.addAll(vWptModel.getData().getVehicleBasicDetails());
                                }
                                // Entries with status "2" go to the completed list
                                for (int i = 0; i < mVehicleList.size(); i++) {
                                    if (mVehicleList.get(i).getStatus() != null && !mVehicleList.get(i).getStatus().isEmpty() &&
                                            mVehicleList.get(i).getStatus().equalsIgnoreCase("2")) {
                                        mCompletedVehicleHistoryArrayList.add(mVehicleList.get(i));
                                    }
                                }
                            }

                            // Views are looked up again and a fresh adapter is made, so the pager
                            // is rebuilt with the new counts each time.
                            tabLayout = (TabLayout) findViewById(R.id.id_tabs);
                            mViewPager = (ViewPager) findViewById(R.id.viewpager);

                            adapter = new ListPagerAdapter(getSupportFragmentManager());
                            // Old tabs and page views are removed before the new adapter is
                            // attached, so pages from an earlier load are not left showing.
                            tabLayout.removeAllTabs();
                            mViewPager.removeAllViews();
                            adapter.notifyDataSetChanged();
                            // The tab title embeds the count; for example, three status-"2"
                            // entries give "Completed (3)". The fragment receives the vehicle's
                            // registration number.
                            adapter.addFragment(new VehicleCompletedHistoryFragment().newInstance(mVehicleData.getRegistrationNumber()), "Completed (" + mCompletedVehicleHistoryArrayList.size() + ")");
                            mViewPager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(mViewPager);
                            // Must follow setupWithViewPager, because the tab views it restyles
                            // exist only after the tabs are created.
                            changeTabsFont();
                            mViewPager.setCurrentItem(0, true);

                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MaintenanceHistoryListModel> call, Throwable t) {
                        // On failure the progress bar is hidden and the message is logged; the
                        // previous pager content stays.
                        mProgressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleList 216 :", t.getMessage());
                    }
                });
            } else {
                // Offline: a connection toast is shown and no request is sent.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleList 223 :", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                // The toolbar's up arrow behaves like the back key.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog("VehicleListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() is called after the superclass handles back, then the exit animation is
        // applied.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            // The summary is refreshed and the receiver registered on every resume, so returning
            // to this screen updates the counts.
            super.onResume();
            initSummary();
            if (mReceiverFilter != null && mBroadCastManager != null)
                mBroadCastManager.registerReceiver((mReceiverFilter), new IntentFilter(getResources().
                        getString(R.string.broadcast_Add_Update_Maintenance_History)));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver when the activity is destroyed.
        if (mReceiverFilter != null && mBroadCastManager != null)
            mBroadCastManager.unregisterReceiver(mReceiverFilter);
    }

    /**
     * Keeps fragments and their titles in two lists that share the same index; page order is the
     * order of addFragment calls.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must be called before the adapter is attached to the pager, because getCount reads the
         * list size.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleNames.get(position);
        }
    }

    /**
     * Restyles the tabs built by setupWithViewPager: the TabLayout's first child is read as the
     * strip holding one ViewGroup per tab. Tabs at index 0 and 1 get fixed background colours, and
     * every TextView inside a tab is made bold and not forced to upper case.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Only the strip's bottom padding is set, to 6 pixels.
        vg.setPadding(0, 0, 0, 6);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            if (j == 0) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }
            if (j == 1) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color11));
            }
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    Typeface typeface = Typeface.DEFAULT;
                    ((TextView) tabViewChild).setTypeface(typeface, Typeface.BOLD);
                }
            }
        }
    }


}

/*
 * Shows the user's trips in six swipeable tabs, one fragment per trip status, under a row of
 * vehicle counts fetched from the server. init builds the tab pager, initSummary wires the count
 * labels and loads their values on every resume, and a local broadcast receiver rebuilds the tabs
 * on request. The receiver is registered in onResume and removed in onDestroy, or by itself after
 * it handles one broadcast while online. The tab the user was on is kept in selectedPosition
 * across a rebuild.
 */
package com.ant.jashpackaging.activity.trip;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.trip.TripVehicleAssignFragment;
import com.ant.jashpackaging.fragment.trip.TripVehicleCompletedFragment;
import com.ant.jashpackaging.fragment.trip.TripVehicleDownFragment;
import com.ant.jashpackaging.fragment.trip.TripVehicleReachedFragment;
import com.ant.jashpackaging.fragment.trip.TripVehicleRequestedFragment;
import com.ant.jashpackaging.fragment.trip.TripstartedFragment;
import com.ant.jashpackaging.model.VehicleSummaryModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity hosting the trip status tabs and the vehicle summary bar, with a button that opens
 * CreateTripActivity.
 */
public class TripListViewActivity extends BaseActivity {
    private String Tag = TripListViewActivity.class.getSimpleName();

    private ViewPager mViewPager;
    private AppBarLayout appBarLayout;
    private LocalBroadcastManager mBroadcastManager;
    private TextView mBtnAddNewInquiry;

    /**
     * Static, so one value is shared by every instance of this activity; each call to init
     * overwrites it with the current layout's tab view.
     */
    public static TabLayout tabLayout;

    private String mTitle = "";

    private ProgressBar mProgressbar;

    private ListPagerAdapter adapter;

    /**
     * Tab shown after init builds the pager; it starts at 0 and is updated by the broadcast
     * receiver before it calls init again.
     */
    private int selectedPosition = 0;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.trip_list_view_activity);
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // An absent "HTitle" extra leaves mTitle empty, which makes init fall back to the
                // "Trip List" title.
                mTitle = getIntent().getExtras().getString("HTitle", "");
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        // Runs after setContentView because init looks up views in the inflated layout.
        init();
    }

    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Trip List");
                }
            }

            setFirebaseEventTrack(this, getString(R.string.tripList_Screen_event));

            // Assumes the application object is MyApplication; the same broadcast manager is used
            // later to register and unregister mReceiverFilter.
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = findViewById(R.id.progressbar);
            mBtnAddNewInquiry = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setText("Create New Trip");
            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The creation screen opens only when a connection is available; offline, the
                    // user gets a toast and stays here.
                    if (isOnline()) {
                        Intent intent = new Intent(TripListViewActivity.this, CreateTripActivity.class);
                        startActivity(intent);
                        onClickAnimation();
                    } else {
                        Common.showToast(TripListViewActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            appBarLayout = findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));

            tabLayout = (TabLayout) findViewById(R.id.id_tabs);
            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            adapter = new ListPagerAdapter(getSupportFragmentManager());
            // A new adapter is built on each call, and the old tabs and pager views are cleared
            // first because init also runs again when the broadcast receiver fires.
            tabLayout.removeAllTabs();
            mViewPager.removeAllViews();
            adapter.notifyDataSetChanged();

            // The string given to newInstance is not the tab position: the six tabs receive "0",
            // "1", "2", "4", "5", "3" in this order, so the Trip Completed tab at position 5 gets
            // "3".
            adapter.addFragment(new TripVehicleRequestedFragment().newInstance("0"), "Vehicle Requested");
            adapter.addFragment(new TripVehicleAssignFragment().newInstance("1"), "Vehicle Assign");
            adapter.addFragment(new TripstartedFragment().newInstance("2"), "Trip Started");
            adapter.addFragment(new TripVehicleReachedFragment().newInstance("4"), "Trip Reached");
            adapter.addFragment(new TripVehicleDownFragment().newInstance("5"), "Trip Down");
            adapter.addFragment(new TripVehicleCompletedFragment().newInstance("3"), "Trip Completed");

            // The adapter is attached only after all six fragments are added, so getCount already
            // reports 6 when the pager first asks.
            mViewPager.setAdapter(adapter);

            // Creates one tab per adapter page, titled from getPageTitle; this needs the adapter
            // to be set first.
            tabLayout.setupWithViewPager(mViewPager);

            // Must follow setupWithViewPager, since changeTabsFont walks the tab views that call
            // creates.
            changeTabsFont();

            // Restores the remembered tab, 0 on first creation, with a smooth scroll.
            mViewPager.setCurrentItem(selectedPosition, true);
            // With six pages, a limit of 5 keeps every page's fragment alive whichever tab is
            // current, because at most five pages lie on either side of it.
            mViewPager.setOffscreenPageLimit(5);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    /**
     * Binds each of the five count labels to onClickVehicleSummary with its own code from "1" to
     * "5", then fetches the counts for the current user and writes them into those labels. It is
     * called on every resume, so the listeners are set again and the request repeats each time.
     */
    private void initSummary() {
        try {
            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = (TextView) findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = (TextView) findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = (TextView) findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = (TextView) findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = (TextView) findViewById(R.id.txtTripUnAssingVehicleCount);

            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListViewActivity.this, "1", "");
                }
            });
            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListViewActivity.this, "2", "");
                }
            });
            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListViewActivity.this, "3", "");
                }
            });
            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListViewActivity.this, "4", "");
                }
            });
            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripListViewActivity.this, "5", "");
                }
            });

            try {
                if (isOnline()) {
                    // Asynchronous Retrofit call; on Android its callbacks run on the main thread,
                    // so the labels can be updated directly inside them.
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel responseModel = response.body();
                                // The body counts as a success only when its response field equals
                                // "1", ignoring case; a null body or any other value leaves the
                                // summary untouched.
                                if (responseModel != null && responseModel.getResponse() != null && !responseModel.getResponse().isEmpty() && responseModel.getResponse().equalsIgnoreCase("1")) {
                                    // Each label is updated only when its count is non-null and
                                    // non-empty, so a missing count keeps the label's earlier
                                    // text; e.g. a planned count of "7" becomes the
                                    // planned-vehicle caption, a space, then 7.
                                    if (responseModel.getData() != null) {
                                        /*total Vehicle*/
                                        if (responseModel.getData().getTotalVehicleCount() != null && !responseModel.getData().getTotalVehicleCount().isEmpty()) {
                                            txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + responseModel.getData().getTotalVehicleCount());
                                        }
                                        /*Plan Vehicle*/
                                        if (responseModel.getData().getPlannedVehicleCount() != null && !responseModel.getData().getPlannedVehicleCount().isEmpty()) {
                                            txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + responseModel.getData().getPlannedVehicleCount());
                                        }
                                        /*Maintenance Vehicle*/
                                        if (responseModel.getData().getMaintenanceVehicleCount() != null && !responseModel.getData().getMaintenanceVehicleCount().isEmpty()) {
                                            txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + responseModel.getData().getMaintenanceVehicleCount());
                                        }
                                        /*Assign the Driver Pending Vehicle*/
                                        if (responseModel.getData().getAssignDriverPendingVehicleCount() != null && !responseModel.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                            txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + responseModel.getData().getAssignDriverPendingVehicleCount());
                                        }
                                        /*Trip Not Assign the Vehicle*/
                                        if (responseModel.getData().getTripUnAssignVehicleCount() != null && !responseModel.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                            txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + responseModel.getData().getTripUnAssignVehicleCount());
                                        }

                                        // The summary row is made visible only after a successful
                                        // response with data; otherwise its visibility is left as
                                        // it was.
                                        llSummaryView.setVisibility(View.VISIBLE);

                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // A failed request is ignored, so the labels keep their previous text and
                        // no error is shown.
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
     * The TabLayout's first child is the strip that holds the tab views; each tab at index 0 to 5
     * gets its own background colour, and each tab's text child is made bold and not all caps. A
     * tab beyond index 5 would keep its default background. The strip also gets 6 pixels of bottom
     * padding.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        vg.setPadding(0, 0, 0, 6);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            if(j==0){
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }
            if(j==1){
                vgTab.setBackgroundColor(getResources().getColor(R.color.color55));
            }
            if(j==2){
                vgTab.setBackgroundColor(getResources().getColor(R.color.color11));
            }
            if(j==3){
                vgTab.setBackgroundColor(getResources().getColor(R.color.bg));
            }
            if(j==4){
                vgTab.setBackgroundColor(getResources().getColor(R.color.bluecolor));
            }
            if(j==5){
                vgTab.setBackgroundColor(getResources().getColor(R.color.color22));
            }
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears any items before the base class runs, so this screen shows no menu items of its
        // own.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        // finish is called after the base back handling, and the exit animation is then played.
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back key; the item is then still passed to the
        // base class.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Pager adapter that serves fragments created in advance; the two lists are filled together by
     * addFragment, so index i of each belongs to the same page.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Calling order sets the tab order; a fragment's position is its index in mFragmentList.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating a new one; a position outside 0 to
            // getCount() minus 1 throws.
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
     * On a trip list update broadcast while online, this saves the selected tab, rebuilds the
     * pager and then unregisters itself. When offline, the broadcast is ignored and the receiver
     * stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    try {
                        if (tabLayout != null) {
                            // getSelectedTabPosition returns -1 when no tab is selected; in that
                            // case the earlier selectedPosition is kept.
                            if (tabLayout.getSelectedTabPosition() != -1) {
                                selectedPosition = tabLayout.getSelectedTabPosition();
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }

                    init();

                    if (mBroadcastManager != null) {
                        // After this, further broadcasts do not rebuild the tabs until the next
                        // onResume registers the receiver again.
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }


        }
    };

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Refreshes the vehicle counts each time the screen returns to the foreground.
            initSummary();

            // Listens only for the action named by the broadcast_Trip_list_Update string resource.
            if (mReceiverFilter != null)
                mBroadcastManager.registerReceiver((mReceiverFilter),
                        new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the same broadcast manager used to register in onResume.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }
}

/*
 * Hosts a two-tab screen of trip vehicles with a tappable vehicle-count summary above it. onCreate
 * reads an optional title extra and then calls init. init builds a ViewPager whose adapter holds a
 * pending-vehicle fragment and an assigned-vehicle fragment, links the pager to the TabLayout and
 * restyles the tab views. Each onResume calls initSummary, which wires five count labels to
 * onClickVehicleSummary and fetches the counts through Retrofit. The labels are filled, and the
 * summary block shown, only when the reply reports success. Back presses and the Up button both
 * end the screen with the back animation.
 */
package com.ant.jashpackaging.activity.trip;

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
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.trip.TripAssignVehicleFragment;
import com.ant.jashpackaging.fragment.trip.TripPendingVehicleFragment;
import com.ant.jashpackaging.model.VehicleSummaryModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignVehicleListActivity extends BaseActivity {

    private String Tag = "AssignVehicleListActivity";
    private TextView mBtnAddNewInquiry;
    private ProgressBar mProgressbar;
    public static TabLayout tabLayout;
    private ListPagerAdapter adapter;
    private ViewPager mViewPager;
    private AppBarLayout appBarLayout;
    /**
     * Title from the HTitle extra. It stays empty when the extra is absent, and init then falls
     * back to the default title.
     */
    private String mTitle="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_vehicle_trip_list_view_activity);
        try {
            if (getIntent()!=null&&getIntent().getExtras()!=null){
                // The "" default keeps mTitle non-null even when the extra is missing.
                mTitle=getIntent().getExtras().getString("HTitle","");
            }
            // init must run after the title is read, because it chooses the action bar title from
            // mTitle.
            init();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    public void init(){
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is set only when an action bar exists, so without one neither the
                // extra nor the default is applied.
                if (mTitle!=null&&!mTitle.isEmpty()){
                    setTitle(mTitle);
                }else {
                    setTitle("Assign Vehilcle to Trip");
                }
            }
            setFirebaseEventTrack(this,getString(R.string.assign_vehicle_List_Screen_event));//set Firebase Event Track
            mProgressbar=findViewById(R.id.progressbar);
            mBtnAddNewInquiry=findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);
            appBarLayout=(AppBarLayout)findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout = (TabLayout) findViewById(R.id.id_tabs);
            mViewPager = findViewById(R.id.viewpager);
            adapter = new ListPagerAdapter(getSupportFragmentManager());
            // Existing tabs and pages are cleared so that the two fragments added below are the
            // only entries.
            tabLayout.removeAllTabs();
            mViewPager.removeAllViews();
            adapter.notifyDataSetChanged();

            // The order of addFragment calls fixes tab positions: index 0 is the pending list and
            // index 1 the assigned list. changeTabsFont colours the tabs by these same indexes.
            adapter.addFragment(new TripPendingVehicleFragment().newInstance("0"), "Pending Vehicle");
            adapter.addFragment(new TripAssignVehicleFragment().newInstance("1"), "Assign Vehicle");
            mViewPager.setAdapter(adapter);
            // setupWithViewPager creates one tab per adapter page, titled from getPageTitle. It
            // must follow setAdapter, and it must come before changeTabsFont, which walks the
            // created tab views.
            tabLayout.setupWithViewPager(mViewPager);
            changeTabsFont();

            mViewPager.setCurrentItem(0, true);
            // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either
            // fragment.
            mViewPager.setOffscreenPageLimit(2);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Runs on every onResume, so the counts are fetched again each time the screen returns to the
     * front. The click listeners are set again too, replacing the earlier ones.
     */
    private void initSummary(){
        try {
            View llSummaryView=findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount=findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount=findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount=findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle=findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount=findViewById(R.id.txtTripUnAssingVehicleCount);

            // Each count label passes its own code, "1" to "5", with an empty second argument to
            // onClickVehicleSummary.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(AssignVehicleListActivity.this,"1","");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(AssignVehicleListActivity.this,"2","");
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(AssignVehicleListActivity.this,"3","");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(AssignVehicleListActivity.this,"4","");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(AssignVehicleListActivity.this,"5","");
                }
            });

            try {
                // When offline no request is made, and the summary block keeps whatever visibility
                // and text it already has.
                if (isOnline()){
                    // The counts are requested for the user id from getUserId_2. The reply arrives
                    // asynchronously in onResponse.
                    Call<VehicleSummaryModel> call = callRetrofitServices().getVehicleSummary(getUserId_2());
                    call.enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel mVehicleSummaryModel = response.body();
                                // The labels are touched only when the body is non-null, its
                                // response field equals "1" ignoring case, and data is present;
                                // any other reply changes nothing.
                                if (mVehicleSummaryModel != null && mVehicleSummaryModel.getResponse() != null && !mVehicleSummaryModel.getResponse().isEmpty() && mVehicleSummaryModel.getResponse().equalsIgnoreCase("1") && mVehicleSummaryModel.getData()!=null) {
                                    // Each label is replaced only when its count is non-empty; an
                                    // empty or null count leaves the layout text. For example, a
                                    // total of "12" becomes the txtTotalVehicle string followed by
                                    // " 12".
                                    if (mVehicleSummaryModel.getData().getTotalVehicleCount()!=null&&!mVehicleSummaryModel.getData().getTotalVehicleCount().isEmpty()){
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle)+" "+mVehicleSummaryModel.getData().getTotalVehicleCount());
                                    }

                                    if (mVehicleSummaryModel.getData().getPlannedVehicleCount()!=null&&!mVehicleSummaryModel.getData().getPlannedVehicleCount().isEmpty()){
                                        txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle)+" "+mVehicleSummaryModel.getData().getPlannedVehicleCount());
                                    }

                                    if (mVehicleSummaryModel.getData().getMaintenanceVehicleCount()!=null&&!mVehicleSummaryModel.getData().getMaintenanceVehicleCount().isEmpty()){
                                        txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle)+" "+mVehicleSummaryModel.getData().getMaintenanceVehicleCount());
                                    }

                                    if (mVehicleSummaryModel.getData().getAssignDriverPendingVehicleCount()!=null&&!mVehicleSummaryModel.getData().getAssignDriverPendingVehicleCount().isEmpty()){
                                        txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle)+" "+mVehicleSummaryModel.getData().getAssignDriverPendingVehicleCount());
                                    }

                                    if (mVehicleSummaryModel.getData().getTripUnAssignVehicleCount()!=null&&!mVehicleSummaryModel.getData().getTripUnAssignVehicleCount().isEmpty()){
                                        txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle)+" "+mVehicleSummaryModel.getData().getTripUnAssignVehicleCount());
                                    }
                                    // The block is shown after any successful reply, even if some
                                    // counts were empty and their labels kept the layout text.
                                    llSummaryView.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                        // A failed call leaves the labels and the block visibility unchanged.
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
     * Holds two index-aligned lists. addFragment appends a fragment and its title together, so
     * position n maps to the nth fragment and the nth title, and getCount follows the fragment
     * list.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter
    {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();
        private ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String Frgtitle) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(Frgtitle);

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

    private void changeTabsFont() {
        // Assumes the TabLayout's first child is the ViewGroup that holds one view per tab. The
        // cast fails otherwise, and no catch surrounds this method.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Adds 6 px of bottom padding to the tab strip.
        vg.setPadding(0,0,0,6);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            // Only the first two tabs get background colours; any later tab keeps the default.
            if (j == 0) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }
            if (j == 1) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color55));
            }
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only TextView children are restyled, to mixed-case bold text in the default
                // typeface.
                if (tabViewChild instanceof TextView) {
                    TextView tab = (TextView) tabViewChild;
                    tab.setAllCaps(false);
                    tab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu means no action items show, only the Up arrow.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(AssignVehicleListActivity.this);
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow follows the same path as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Refreshing here rather than in onCreate updates the counts after returning from
            // screens opened by the summary labels.
            initSummary();
        }catch (Exception e){
            Common.printStackTrace(e);
        }

    }

}

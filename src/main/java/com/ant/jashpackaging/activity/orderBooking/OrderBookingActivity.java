/*
 * Shows the user's order bookings in four status tabs. All bookings are fetched in one request and
 * sorted into four static lists. init sets up the views and registers a local broadcast receiver.
 * getOrderBookingList then clears the lists, refills them and rebuilds the whole pager on every
 * load, keeping the selected tab. The receiver re-runs the load when another screen broadcasts an
 * order change (AddOrderPlanActivity does after a save), and onDestroy unregisters it. Because the
 * lists are static, they keep the last load's contents after this activity is gone.
 */
package com.ant.jashpackaging.activity.orderBooking;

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
import com.ant.jashpackaging.fragment.orderBooking.OrderClosedFragment;
import com.ant.jashpackaging.fragment.orderBooking.OrderCompletedFragment;
import com.ant.jashpackaging.fragment.orderBooking.OrderInProductionFragment;
import com.ant.jashpackaging.fragment.orderBooking.OrderReceivedFragment;
import com.ant.jashpackaging.model.OrderBookingListModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order bookings split by status into received (1), in production (2), completed (3) and closed
 * (4) tabs. The tab fragments read the static lists filled here.
 */
public class OrderBookingActivity extends BaseActivity {

    /**
     * Filled only in the list response, after all four are cleared.
     */
    public static ArrayList<OrderBookingListModel.DataList> mReceivedArrayList = new ArrayList<>();
    public static ArrayList<OrderBookingListModel.DataList> mInProductionArrayList = new ArrayList<>();
    public static ArrayList<OrderBookingListModel.DataList> mCompletedArrayList = new ArrayList<>();
    public static ArrayList<OrderBookingListModel.DataList> mClosedArrayList = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private ProgressBar mProgressbar;
    private LocalBroadcastManager mBroadcastManager;
    private String mTitle = "";
    /**
     * Remembers the selected tab across reloads, so a rebuilt pager opens where the user was.
     */
    private int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_quotation_activity);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
        getOrderBookingList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Order Booking");
                }
            }
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            // The receiver is registered before the first load and pairs with the unregister call
            // in onDestroy.
            mBroadcastManager.registerReceiver(mReceiver,
                    new IntentFilter(getResources().getString(R.string.broadcast_order_booking_add_new_Update)));
            mProgressbar = findViewById(R.id.progressbar);
            tabLayout = findViewById(R.id.id_tabs);
            mViewPager = findViewById(R.id.viewpager);
            findViewById(R.id.appBarLayout).setBackgroundColor(getResources().getColor(R.color.white));

            // The layout's add button is relabelled here. It opens AddOrderBookingActivity only
            // when online and shows a toast otherwise.
            TextView mBtnAddNew = findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Add New Order");
            mBtnAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        startActivity(new Intent(OrderBookingActivity.this, AddOrderBookingActivity.class));
                        onClickAnimation();
                    } else {
                        Common.showToast(OrderBookingActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // The search button is hidden by default in this layout and is made visible here. It
            // opens the list screen without an online check.
            TextView mBtnSearch = findViewById(R.id.btnSearchOrder);
            mBtnSearch.setVisibility(View.VISIBLE);
            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderBookingActivity.this, OrderBookingListActivity.class));
                    onClickAnimation();
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getOrderBookingList() {
        try {
            // When offline, only a toast is shown, and the lists and tabs keep their previous
            // contents.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Search type "0" with no dates asks for every order of the user.
                callRetrofitServices().GetOrderBookingList(getUserId_2(), "0", "", "").enqueue(new Callback<OrderBookingListModel>() {
                    @Override
                    public void onResponse(Call<OrderBookingListModel> call, Response<OrderBookingListModel> response) {
                        OrderBookingListModel mModel = response.body();
                        // Clearing happens before the response is validated, so a failed or empty
                        // response leaves every tab at 0.
                        mReceivedArrayList.clear();
                        mInProductionArrayList.clear();
                        mCompletedArrayList.clear();
                        mClosedArrayList.clear();
                        try {
                            if (mModel != null && mModel.getResponse() != null && mModel.getResponse().equalsIgnoreCase("1")
                                    && mModel.getData() != null && mModel.getData().getDataList() != null) {
                                for (OrderBookingListModel.DataList order : mModel.getData().getDataList()) {
                                    // A null status is treated as "". Any value other than "2",
                                    // "3" or "4" (for example "1", "" or "5") goes to Received.
                                    String status = order.getStatusId() == null ? "" : order.getStatusId();
                                    if (status.equals("2")) {
                                        mInProductionArrayList.add(order);
                                    } else if (status.equals("3")) {
                                        mCompletedArrayList.add(order);
                                    } else if (status.equals("4")) {
                                        mClosedArrayList.add(order);
                                    } else {
                                        mReceivedArrayList.add(order);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // The position is -1 while no tab exists, as on the first load, so
                        // selectedPosition keeps 0. Example: if the user is on Completed (2) when
                        // a broadcast arrives, the pager is rebuilt and returns to 2.
                        if (tabLayout.getSelectedTabPosition() != -1) {
                            selectedPosition = tabLayout.getSelectedTabPosition();
                        }
                        // A new adapter with new fragments is built on each load, so the tab
                        // titles show the fresh counts, for example "Received (5)".
                        ListPagerAdapter adapter = new ListPagerAdapter(getSupportFragmentManager());
                        adapter.addFragment(new OrderReceivedFragment().newInstance(""), "Received (" + mReceivedArrayList.size() + ")");
                        adapter.addFragment(new OrderInProductionFragment().newInstance(""), "In Production (" + mInProductionArrayList.size() + ")");
                        adapter.addFragment(new OrderCompletedFragment().newInstance(""), "Completed (" + mCompletedArrayList.size() + ")");
                        adapter.addFragment(new OrderClosedFragment().newInstance(""), "Closed (" + mClosedArrayList.size() + ")");
                        mViewPager.setAdapter(adapter);
                        // setupWithViewPager recreates the tab views from the page titles, so
                        // changeTabsFont has to run after it or its styling would be lost.
                        tabLayout.setupWithViewPager(mViewPager);
                        changeTabsFont();
                        mViewPager.setCurrentItem(selectedPosition, true);
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<OrderBookingListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(OrderBookingActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * always names the same page in getItem and getPageTitle.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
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
        // The TabLayout's first child holds one view per tab. Tab j gets colors[j % 4], so each of
        // the four tabs gets its own colour. Its text is set to bold and not all caps.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int[] colors = {R.color.color44, R.color.color55, R.color.color11, R.color.color22};
        for (int j = 0; j < vg.getChildCount(); j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            vgTab.setBackgroundColor(getResources().getColor(colors[j % colors.length]));
            for (int i = 0; i < vgTab.getChildCount(); i++) {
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
        // The menu is cleared and true is returned, so the bar shows no options items.
        menu.clear();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBroadcastManager.unregisterReceiver(mReceiver);
    }

    // Reloads every tab after an order is added, edited, completed, closed or deleted.
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while offline are dropped without a toast, so the tabs keep
            // their old data.
            if (isOnline()) {
                getOrderBookingList();
            }
        }
    };
}

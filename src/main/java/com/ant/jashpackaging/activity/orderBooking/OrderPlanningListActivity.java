/*
 * Shows the order-planning entries for one chosen date, split into three tabs: before that date,
 * on that date, and after it. On create it reads an optional title extra, sets up the date row and
 * a button that opens order booking, then fetches the list for the date shown. Each successful
 * Retrofit response refills three public static lists and then rebuilds the pager adapter and
 * tabs, keeping the tab the user had selected. Picking a new date or receiving the order-plan
 * broadcast runs the same fetch again, so the date text is the single input every request reads.
 */
package com.ant.jashpackaging.activity.orderBooking;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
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
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.fragment.orderBooking.FutureOrderPlanFragment;
import com.ant.jashpackaging.fragment.orderBooking.PreviousOrderPlanFragment;
import com.ant.jashpackaging.fragment.orderBooking.TodayOrderPlanFragment;
import com.ant.jashpackaging.model.AllOrderBookingListModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPlanningListActivity extends BaseActivity {
    private String Tag = OrderPlanningListActivity.class.getSimpleName();

    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private ListPagerAdapter adapter;

    private ProgressBar mProgressbar;
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Static, so these lists are shared by every instance of this activity and outlive it. Each
     * response callback clears all three and refills them, and the page fragments are created only
     * after that.
     */
    public static ArrayList<AllOrderBookingListModel.DataList> mPreviousArrayList = new ArrayList<>();
    public static ArrayList<AllOrderBookingListModel.DataList> mTodayArrayList = new ArrayList<>();
    public static ArrayList<AllOrderBookingListModel.DataList> mFutureArrayList = new ArrayList<>();

    /**
     * Filled from the "HTitle" extra; when it is null or empty, init falls back to a fixed title.
     */
    private String mTitle="";

    //Date Picker
    private TextView mTxtStartDate,mBtnAddNewInquiry;
    private View mLlStartDate;
    /**
     * Index of the tab to show after the tabs are rebuilt. It starts at 0, the Previous tab.
     */
    private int selectedPosition = 0;

    private DatePickerDialog datePickerDialog;
    private DatePickerFragment dtPickerFragment;
    /**
     * Shared calendar. onDateSet moves it to the picked day at midnight, so it holds the last
     * picked date, not the current time.
     */
    private Calendar cal=Calendar.getInstance();

    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    /**
     * One-based when first set, for the display text. getSelectedDate overwrites it with a
     * zero-based value before opening the picker, so the field's meaning changes after the first
     * pick.
     */
    private int monthtoday = cal.get(Calendar.MONTH) + 1;
    private int yeartoday = cal.get(Calendar.YEAR);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_quotation_activity);

        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                mTitle = getIntent().getExtras().getString("HTitle", "");
            }
            // init must run before the fetch, because the request reads the text that init writes
            // into mTxtStartDate.
            init();
            getOrderBookingList();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if(mTitle!=null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                }
                else
                {
                    setTitle("Order Planning");
                }
            }

            // The same manager is used to register and unregister mReceiverFilter in onResume,
            // onDestroy and the receiver itself.
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = (ProgressBar) findViewById(R.id.progressbar);

            //Date Picker
            mLlStartDate = findViewById(R.id.llStartDate);
            mLlStartDate.setVisibility(View.VISIBLE);
            mTxtStartDate = ((TextView) findViewById(R.id.txtStartDate));
            // The first request sends this unpadded day/month/year text. After a pick, the text
            // comes from Constants.targetFormat instead.
            mTxtStartDate.setText(daytoday+"/"+(monthtoday)+"/"+yeartoday);
            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSelectedDate();
                }
            });

            mBtnAddNewInquiry = ((TextView) findViewById(R.id.btnAddNewInquiry));
            mBtnAddNewInquiry.setText("Go To Order Booking");
            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        Intent intent = new Intent(mContext,OrderBookingActivity.class);
                        // An empty title extra is passed to the booking screen.
                        intent.putExtra("HTitle","");
                        mContext.startActivity(intent);
                        ((BaseActivity)mContext).onClickAnimation();
                    } else {
                        Common.showToast(OrderPlanningListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });


            appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    /**
     * Parses the shown date text into the picker's day, zero-based month and year, then opens a
     * picker preset to it. A pick writes the new text and refetches.
     */
    public void getSelectedDate() {
        try {
            if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty()) {
                String fromDate = mTxtStartDate.getText().toString();
                try {
                    // If the text has fewer than three "/" parts, the index error is caught below.
                    // Fields parsed before the failure keep their new values, and the rest keep
                    // their old ones.
                    String[] items1 = fromDate.split("/");

                    if(items1[0]!=null && !items1[0].isEmpty())
                    {
                        daytoday = Integer.parseInt(items1[0]);
                    }

                    if(items1[1]!=null && !items1[1].isEmpty())
                    {
                        // DatePickerDialog months are zero-based, so a middle part of 3 gives
                        // monthtoday 2.
                        monthtoday = Integer.parseInt(items1[1])-1;
                    }

                    if(items1[2]!=null && !items1[2].isEmpty())
                    {
                        yeartoday = Integer.parseInt(items1[2]);
                    }
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
                }
            }

            datePickerDialog = new DatePickerDialog(this,
                    R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                    Date date1 = cal.getTime();
                    // Set the Date in EditText After selecting from calendar
                    mTxtStartDate.setText(Constants.targetFormat.format(date1));

                    getOrderBookingList();
                }
            } , yeartoday, monthtoday, daytoday);

            Common.showLog("Year 2019",yeartoday+" "+monthtoday+" "+daytoday);
            // Applies the same preset date again and registers the dialog itself as the
            // date-change listener.
            datePickerDialog.getDatePicker().init(yeartoday,monthtoday,daytoday,datePickerDialog);
            datePickerDialog.show();

        } catch (Exception e) {
            try {
            e.printStackTrace();} catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Requests the plan list for the current user and the date text, fills the three shared lists,
     * then rebuilds the tabs on the main thread. When offline it only shows a toast and leaves the
     * lists and tabs as they were.
     */
    private void getOrderBookingList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<AllOrderBookingListModel> call1 = callRetrofitServices().GetAllOrderPlanList(getUserId_2(),
                        mTxtStartDate.getText().toString());
                call1.enqueue(new Callback<AllOrderBookingListModel>() {
                    @Override
                    public void onResponse(Call<AllOrderBookingListModel> call, final Response<AllOrderBookingListModel> response) {
                        // Null on a non-success HTTP status or an empty body. In that case the
                        // lists end up empty and the tabs are removed but not rebuilt.
                        AllOrderBookingListModel mModel = response.body();

                        try {

                            // Cleared before filling, so the lists reflect only this response. A
                            // response code other than "1" leaves all three empty.
                            mFutureArrayList.clear();
                            mTodayArrayList.clear();
                            mPreviousArrayList.clear();

                            if (mModel != null) {
                                if (mModel.getResponse() != null && !mModel.getResponse().isEmpty()) {
                                    if (mModel.getResponse().equalsIgnoreCase(("1"))) {

                                        if (mModel.getData() != null) {

                                            if (mModel.getData().getDataListPreVious() != null && mModel.getData().getDataListPreVious().size() > 0) {
                                                mPreviousArrayList.addAll(mModel.getData().getDataListPreVious());
                                            }

                                            if (mModel.getData().getDataListToday() != null && mModel.getData().getDataListToday().size() > 0) {
                                                mTodayArrayList.addAll(mModel.getData().getDataListToday());
                                            }

                                            if (mModel.getData().getDataListFuture() != null && mModel.getData().getDataListFuture().size() > 0) {
                                                mFutureArrayList.addAll(mModel.getData().getDataListFuture());
                                            }

                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        tabLayout = (TabLayout) findViewById(R.id.id_tabs);
                        mViewPager = (ViewPager) findViewById(R.id.viewpager);
                        // A fresh adapter is built on every response, so fragments from the
                        // previous load are not reused.
                        adapter = new ListPagerAdapter(getSupportFragmentManager());

                        // Read before removeAllTabs, because clearing the tabs would lose the
                        // selection. The position is -1 when no tab exists, as on the first load,
                        // and the stored value is then kept.
                        if (tabLayout.getSelectedTabPosition() != -1) {
                            selectedPosition = tabLayout.getSelectedTabPosition();
                        }

                        tabLayout.removeAllTabs();
                        mViewPager.removeAllViews();
                        adapter.notifyDataSetChanged();

                        if (mModel != null && mModel.getData() != null) {
                            // Tab titles carry list sizes. With two previous entries the first tab
                            // reads "Previous (2)", and the middle tab is titled with the date
                            // text.
                            adapter.addFragment(new PreviousOrderPlanFragment().newInstance(""), "Previous (" + mPreviousArrayList.size() + ")");
                            adapter.addFragment(new TodayOrderPlanFragment().newInstance(""), mTxtStartDate.getText().toString() + " (" + mTodayArrayList.size() + ")");
                            adapter.addFragment(new FutureOrderPlanFragment().newInstance(""), "Future (" + mFutureArrayList.size() + ")");

                            mViewPager.setAdapter(adapter);
                            // Creates the tabs from the adapter's page titles. changeTabsFont has
                            // to come after this, because it styles those tab views.
                            tabLayout.setupWithViewPager(mViewPager);
                            changeTabsFont();
                            // Restores the remembered tab. Index 0 to 2 is valid because exactly
                            // three pages are added above.
                            mViewPager.setCurrentItem(selectedPosition, true);

                        }

                        // Reached on every response path, since the parsing errors above are
                        // caught and logged.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<AllOrderBookingListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Network or conversion failures go to the base class's service-error
                        // handling; the lists keep their previous contents.
                        webServicesNotWorkingActivity(OrderPlanningListActivity.this);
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
     * Holds fragments and titles in two parallel lists, so index i in one matches index i in the
     * other. addFragment calls must finish before setAdapter, because getCount reads the list
     * size.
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

    /**
     * Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab. It
     * colours tabs 0, 1 and 2 by position and makes their labels bold and not all-caps.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Adds 10 pixels of bottom padding to the strip holding the tabs.
        vg.setPadding(0,0,0, 10);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);

            if(j==0)
            {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }
            if(j==1)
            {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color55));
            }
            if(j==2)
            {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color11));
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
        // Cleared so that this screen shows no option items.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes this screen after the default back handling and plays the base class's exit
        // animation.
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar up arrow goes through the same back handling.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registered on every resume for the order-plan update action. It is removed only in
            // onDestroy or by the receiver itself after it fires.
            if (mReceiverFilter != null) {
                mBroadcastManager.registerReceiver(mReceiverFilter,
                        new IntentFilter(getResources().getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

    /**
     * On the update broadcast while online, clears the lists, refetches and unregisters itself. It
     * then stays off until the next onResume. While offline it does nothing and stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mPreviousArrayList.clear();
                    mTodayArrayList.clear();
                    mFutureArrayList.clear();

                    // The refetch runs before unregistering, and its result arrives later through
                    // the Retrofit callback.
                    getOrderBookingList();
                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };

}

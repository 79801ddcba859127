/*
 * Shows a three-page swipeable list of purchase orders, with tabs for pending, completed and
 * cancelled orders, each page a fragment built with an index string from "0" to "2". onCreate
 * reads an optional "HTitle" extra and calls init. init sets up the toolbar, hides the bottom bar
 * and add button, fills a ListPagerAdapter, binds it to the ViewPager and TabLayout, then restyles
 * the tab views. A receiver made in init is registered from onResume for the
 * broadcast_Pay_Expense_Add_Update action. When isOnline() is true on receipt, it stores the
 * selected tab index in selectedPosition.
 */
package com.ant.jashpackaging.activity.store;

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
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.store.CancelledPOFragment;
import com.ant.jashpackaging.fragment.store.CompletedPOFragment;
import com.ant.jashpackaging.fragment.store.PendingPOFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PendingPOMainListActivity extends BaseActivity {

    private String Tag  = "PendingPOMainListActivity" ;
    private String mTitle = "";
    private TextView mBtnAddNewInquiry ;
    private ProgressBar mProgressbar ;
    private BroadcastReceiver mRecevier;

    private AppBarLayout appBarLayout;
    private ViewPager mViewPager;
    /**
     * Static, so one reference is shared by every instance of this class and is reachable from
     * other classes; each init call overwrites it with the current instance's tab view.
     */
    public static TabLayout tabLayout;
    private ListPagerAdapter adapter;
    /**
     * Page index handed to setCurrentItem in init; the receiver overwrites it with the selected
     * tab index, so it holds 0 to 2 or its initial 0.
     */
    private int selectedPosition =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_quotation_activity);
        try {
            // The title extra is optional; with no extras mTitle stays "" and init falls back to
            // "Pending PO List".
            if (getIntent() != null && getIntent().getExtras() != null) {
                mTitle = getIntent().getExtras().getString("HTitle", "");
            }
            init();
        }
        catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }
    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("Pending PO List");
            }
            mProgressbar =  findViewById(R.id.progressbar);
            // The shared layout's bottom bar and add button are hidden, so this screen has no add
            // action.
            findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mBtnAddNewInquiry =  findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setText("Add New");
            mBtnAddNewInquiry.setVisibility(View.GONE);

            appBarLayout =  findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout =  findViewById(R.id.id_tabs);
            mViewPager =  findViewById(R.id.viewpager);

            adapter = new ListPagerAdapter(getSupportFragmentManager());
            // Existing tabs and pager children are cleared and the still-empty adapter is notified
            // before any pages are added.
            tabLayout.removeAllTabs();
            mViewPager.removeAllViews();
            adapter.notifyDataSetChanged();
            // The order of these calls fixes the tab order, and changeTabsFont colours tabs by
            // index, so reordering pages also reorders their colours.
            adapter.addFragment(new PendingPOFragment().newInstance("0"), "Pending");
            adapter.addFragment(new CompletedPOFragment().newInstance("1"), "Completed");
            adapter.addFragment(new CancelledPOFragment().newInstance("2"), "Cancelled");
            mViewPager.setAdapter(adapter);
            // Builds one tab per adapter page from getPageTitle; it must follow setAdapter and
            // precede changeTabsFont, which walks the tab views created here.
            tabLayout.setupWithViewPager(mViewPager);
            changeTabsFont();
            mViewPager.setCurrentItem(selectedPosition, true);
            // With three pages, a limit of 2 still keeps every page alive: from page 0, pages 1
            // and 2 are both within two steps.
            mViewPager.setOffscreenPageLimit(2);

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                            if (isOnline()) {
                                try {
                                    // getSelectedTabPosition returns -1 when no tab is selected;
                                    // that case is skipped, so selectedPosition is never set to an
                                    // invalid page.
                                    if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1) {
                                        selectedPosition = tabLayout.getSelectedTabPosition();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            }
                    }
                    catch (Exception ex){
                        Common.printStackTrace(ex);
                    }

                }
            };
        }
        catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }
    /**
     * Keeps fragments and titles in two parallel lists kept aligned by addFragment; getItem and
     * getPageTitle read position i from each and throw IndexOutOfBoundsException past the end.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String fragmentName) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(fragmentName);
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
     * Walks the tab strip, the TabLayout's first child, after setupWithViewPager has filled it. It
     * adds 6 px of bottom padding and gives tabs 0 to 2 the colours color44, color55 and color22.
     * Each tab's TextView is set to bold sRobotoRegular with caps off.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        vg.setPadding(0, 0, 0, 6);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            if(j==0) vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            if(j==1) vgTab.setBackgroundColor(getResources().getColor(R.color.color55));
            if(j==2) vgTab.setBackgroundColor(getResources().getColor(R.color.color22));

            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(sRobotoRegular, Typeface.BOLD);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before super runs, so this screen inflates no option items of its
        // own.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Order here: the default back handling runs first, then the keyboard is hidden, the
        // activity finished and the exit animation applied.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow is treated the same as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        try{
            super.onResume();
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Add_Update));
            // Registered once, kept while paused and unregistered in onDestroy.
            registerReceiverOnce(mRecevier, filter);
        }
        catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }
}

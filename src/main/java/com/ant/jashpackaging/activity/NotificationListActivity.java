/*
 * Puts the alert and notification fragments into a ViewPager linked to a static TabLayout, which
 * the fragments use to write their counts into the tab titles. The static is set in onCreate and
 * set back to null in onDestroy, so fragment code that touches it after the screen closes will
 * find null. A push-message launch is marked by a non-empty IsFromNotification; it changes only
 * the back behaviour. The message dialog is independent of it and depends only on a non-empty
 * description.
 */
package com.ant.jashpackaging.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.NotificationAlertFragment;
import com.ant.jashpackaging.fragment.NotificationFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notifications in two tabs: alerts (index 0) and general notifications (index 1).
 * Each tab's fragment writes its row count into its tab title through the static tabLayout.
 * Opened from a push message, the message ("Title", "Description") is shown first, and back goes
 * to Home.
 */
public class NotificationListActivity extends BaseActivity {

    /**
     * Static so the fragments can reach the tabs without holding a reference to this activity; it
     * points at this screen's views until onDestroy clears it.
     */
    public static TabLayout tabLayout;
    /**
     * Any non-empty value counts as a push launch, not only "1".
     */
    private String mIsFromNotification = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        String title = "", description = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            title = getIntent().getExtras().getString("Title", "");
            description = getIntent().getExtras().getString("Description", "");
        }
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            setTitle("Notifications");

            ViewPager viewPager = findViewById(R.id.viewpager);
            // Assigned before the adapter is set, so fragments that load afterwards already find
            // it.
            tabLayout = findViewById(R.id.tabs);
            ListPagerAdapter adapter = new ListPagerAdapter(getSupportFragmentManager());
            // The order of addFragment calls fixes the tab positions, and each argument matches
            // its own index: "0" for alerts, "1" for notifications.
            adapter.addFragment(new NotificationAlertFragment().newInstance("0"), "Alert");
            adapter.addFragment(new NotificationFragment().newInstance("1"), "Notification");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

            // The dialog needs a non-empty description; a title on its own shows nothing. The OK
            // button has a null listener, so it only dismisses.
            if (description != null && !description.isEmpty()) {
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(Html.fromHtml(description))
                        .setPositiveButton(getString(R.string.txt_ok), null)
                        .show();
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private class ListPagerAdapter extends FragmentPagerAdapter {

        /**
         * addFragment fills both lists together, so index i gives both the fragment and its title.
         */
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Opened from a push message there may be no screen below, so Home is opened first.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            // Home is started before super.onBackPressed finishes this screen, so leaving never
            // ends the task.
            HomePage(NotificationListActivity.this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep this destroyed screen's views alive.
        tabLayout = null;
    }
}

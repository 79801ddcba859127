/*
 * Builds three quotation tabs: duplex board, 3-ply and 5-ply. Each gets the same product id from
 * the optional "ProductId" extra, or "" without it. The pager keeps all three pages alive so
 * moving between tabs does not rebuild the forms. The bottom button, taken from a layout shared
 * with inquiries, is relabelled and opens the quick costing calculator.
 */
package com.ant.jashpackaging.activity.development;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.fragment.development.DuplexBoardFragment;
import com.ant.jashpackaging.fragment.development.FivePlyFragment;
import com.ant.jashpackaging.fragment.development.ThreePlyFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Costing from the home drawer: the duplex board, 3-ply and 5-ply quotation forms as tabs, for the
 * product in the optional "ProductId" extra (a general quotation without it). The bottom button
 * opens the quick costing calculator.
 */
public class GenerateQuotationActivity extends BaseActivity {
    private String mProductId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_quotation_activity);
        // Registers this screen in the app-wide activity list.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra leaves "", which every fragment receives as its product id.
            mProductId = getIntent().getExtras().getString("ProductId", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists.
            setTitle("Generate Quotation");
        }
        QuotationPagerAdapter adapter = new QuotationPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the tab positions 0, 1 and 2.
        adapter.addFragment(new DuplexBoardFragment().newInstance(mProductId), "Duplex Board");
        adapter.addFragment(new ThreePlyFragment().newInstance(mProductId), "3 Ply");
        adapter.addFragment(new FivePlyFragment().newInstance(mProductId), "5 Ply");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // With three tabs, a limit of 2 keeps every other page alive from any tab, so values typed
        // into a form survive switching tabs.
        viewPager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.id_tabs)).setupWithViewPager(viewPager);

        // The layout's inquiry button is reused here and relabelled.
        TextView btnCosting = findViewById(R.id.btnAddNewInquiry);
        btnCosting.setText("Quick Costing");
        btnCosting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GenerateQuotationActivity.this, CoastingDetailActivity.class));
                onClickAnimation();
            }
        });
    }

    /**
     * Static, so the adapter holds no reference to the activity; it keeps the fragments and titles
     * in two lists filled together.
     */
    private static class QuotationPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();

        QuotationPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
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
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

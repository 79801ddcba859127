/*
 * Displays the stoppage entries and the stoppage-time totals of one trip, all handed over through
 * intent extras, so no network request is made. onCreate reads the title, trip id, stoppage list
 * and trip summary from the extras, then init binds the count header, the totals block, the list
 * and the empty-state text. Swipe-to-refresh only re-binds the same in-memory list. The search box
 * in the options menu filters rows through the adapter's filter on each text change.
 */
package com.ant.jashpackaging.activity.trip;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.StoppageListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

public class TripStoppingListActivity extends BaseActivity {

    private ProgressBar mProgressbar;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecycleView;
    private TextView mNoRecord;
    /**
     * Falls back to the default title when empty.
     */
    private String mTitle = "";
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Shown in the header only when the stoppage list has entries.
     */
    private String mTripId = "";
    private TextView mTxtTotalCount, mTxtTripId;
    static final String tag = "TripStoppingListActivity";
    private ArrayList<TripListModel.StoppageUpDownList> mStoppageArrayList = new ArrayList<>();
    private StoppageListAdapter mAdapter;
    /**
     * Trip summary carrying the three stoppage-time totals; when it is null, the totals block
     * keeps whatever visibility the layout gives it.
     */
    private TripListModel.DataList mDataDetail;
    private View llStoppage,llUpTripStoppage,llDownTripStoppage;
    private TextView txtTotalTripStoppage,txtTotalUpTripStoppage,txtTotalDownTripStoppage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stoppage_list_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            try {
                // These are unchecked casts. A missing extra gives null, which replaces the
                // initial empty list, so init checks for null. If the first cast throws, the next
                // line is skipped and mDataDetail stays null.
                mStoppageArrayList = (ArrayList<TripListModel.StoppageUpDownList>) getIntent().getSerializableExtra("ArrayListData");
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Stoppage Report List");
                }

            }

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);

            mGridLayoutManager = new GridLayoutManager(TripStoppingListActivity.this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);

            // The adapter receives the list from the intent as is, possibly null, and nothing
            // later in this class refills it.
            mAdapter = new StoppageListAdapter(TripStoppingListActivity.this, mStoppageArrayList);
            mRecycleView.setAdapter(mAdapter);

            mTxtTotalCount = findViewById(R.id.txtTotalCount);
            mTxtTripId = findViewById(R.id.txtTripId);

            if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                mTxtTotalCount.setVisibility(View.VISIBLE);
                // The label is bold and the count follows it, so a list of 3 entries reads "Total
                // Count : 3".
                mTxtTotalCount.setText(Html.fromHtml("<b>" + "Total Count : " + "</b>" + mStoppageArrayList.size()));
            } else {
                mTxtTotalCount.setVisibility(View.GONE);
            }
            // The trip id view is hidden only when the list is empty or null; otherwise it gets
            // the trip id extra.
            if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                mTxtTotalCount.setVisibility(View.VISIBLE);
                mTxtTripId.setText(mTripId);
            } else
                mTxtTripId.setVisibility(View.GONE);

            // Stoppage time totals of the trip
            llStoppage = findViewById(R.id.llStoppage);
            txtTotalTripStoppage = findViewById(R.id.txtTotalTripStoppage);
            txtTotalUpTripStoppage = findViewById(R.id.txtTotalUpTripStoppage);
            txtTotalDownTripStoppage = findViewById(R.id.txtTotalDownTripStoppage);

            llUpTripStoppage = findViewById(R.id.llUpTripStoppage);
            llDownTripStoppage = findViewById(R.id.llDownTripStoppage);

            if (mDataDetail != null) {
                // Concatenating ": " with the parsed HTML calls toString on it, so only the text
                // survives and any markup styling is dropped. An empty overall total shows ":-"
                // but its row stays visible, unlike the up and down totals below, whose rows are
                // hidden.
                if (mDataDetail.getTotalStoppageTimeOfTrip() != null && !mDataDetail.getTotalStoppageTimeOfTrip().isEmpty())
                    txtTotalTripStoppage.setText(": " + Html.fromHtml(mDataDetail.getTotalStoppageTimeOfTrip()));
                else
                    txtTotalTripStoppage.setText(":-");

                if (mDataDetail.getTotalStoppageTimeOfUpTrip() != null && !mDataDetail.getTotalStoppageTimeOfUpTrip().isEmpty()) {
                    llUpTripStoppage.setVisibility(View.VISIBLE);
                    txtTotalUpTripStoppage.setText(": " + Html.fromHtml(mDataDetail.getTotalStoppageTimeOfUpTrip()));
                } else {
                    llUpTripStoppage.setVisibility(View.GONE);
                    txtTotalUpTripStoppage.setText(":-");
                }

                if (mDataDetail.getTotalStoppageTimeOfDownTrip() != null && !mDataDetail.getTotalStoppageTimeOfDownTrip().isEmpty()) {
                    llDownTripStoppage.setVisibility(View.VISIBLE);
                    txtTotalDownTripStoppage.setText(": " + Html.fromHtml(mDataDetail.getTotalStoppageTimeOfDownTrip()));
                } else {
                    llDownTripStoppage.setVisibility(View.GONE);
                    txtTotalDownTripStoppage.setText(":-");
                }
                // The block is made visible whenever a summary exists, even if all three totals
                // were empty.
                llStoppage.setVisibility(View.VISIBLE);

            }


            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            // No data is fetched; the adapter re-draws the same rows it already
                            // holds.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // When offline, the spinner is still cleared after the no-network
                            // screen is opened.
                            noNetworkActivity(TripStoppingListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        Common.writelog("TripStoppingListActivity", "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // A null or empty list shows the no-record text in place of the list.
            if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                mRecycleView.setVisibility(View.VISIBLE);
                mNoRecord.setVisibility(View.GONE);
            } else {
                mRecycleView.setVisibility(View.GONE);
                mNoRecord.setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            // Any exception here skips the rest of the setup, including the refresh listener and
            // the empty-state toggle if they were not yet reached.
            Common.showLog(tag + "init()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.request_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search box comes from the action view of the inflated menu item.
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView's default, and filtering
                // already happened while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // The filter runs on every change, including when the text is cleared to an empty
                // string.
                mAdapter.getFilter().filter(s);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow is routed through onBackPressed so that it shares the same
            // keyboard hiding and exit animation.
            if (item.getItemId() == android.R.id.home)
                onBackPressed();
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

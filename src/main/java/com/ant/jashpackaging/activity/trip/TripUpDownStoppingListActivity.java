/*
 * Shows the stoppage records of one trip in a single direction, picked by the "IsUPDOWN" intent
 * extra: "0" loads the up-trip list, "1" loads the down-trip list, and any other value loads
 * nothing. onCreate reads the extras, then init wires the views, a one-column RecyclerView whose
 * adapter gets mStoppageArrayList, and the summary rows filled from the optional serialized trip
 * detail. The chosen loader calls the Retrofit service asynchronously with the user id and trip
 * id. Its callback clears and refills that same list, notifies the adapter, and switches the list,
 * no-record text, total count and trip id. Swipe-to-refresh repeats the same dispatch, and the
 * search box filters the adapter as the text changes.
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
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
import com.ant.jashpackaging.adapter.TripUpDownStoppageListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.TripUpDownStopListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * isOnline, callRetrofitServices, getUserId_2, noNetworkActivity, webServicesNotWorkingActivity,
 * hideKeyboard and onBackClickAnimation are inherited members used below.
 */
public class TripUpDownStoppingListActivity extends BaseActivity {


    /**
     * Prefix for the log entries written from init, the refresh listener and the menu handler.
     */
    static final String tag = "TripUpDownStoppingListActivity";
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private TripUpDownStoppageListAdapter mAdapter;
    private TextView mTxtTotalCount,txtTotalTripStoppage,txtTotalUpTripStoppage,
            txtTotalDownTripStoppage,mTxtTripId;
    /**
     * This instance is handed to the adapter in init, and both loaders clear and refill it in
     * place before calling notifyDataSetChanged rather than assigning a new list.
     */
    private ArrayList<TripUpDownStopListModel.DataList> mStoppageArrayList = new ArrayList<>();
    /**
     * Empty defaults keep these non-null when an extra is missing, since getString is called with
     * "" as its fallback.
     */
    private String mTitle = "",mTripId ="",mIsUPDOWN = "";
    private View llStoppage,llTotalStoppage,llUpTripStoppage,llDownTripStoppage;
    /**
     * Stays null when the "DataDetail" extra is absent or cannot be cast, and the summary block in
     * init is then skipped.
     */
    private TripListModel.DataList mDataDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stoppage_list_layout);
        MyApplication.mActivityList.add(this);

        // Both checks are needed because an Intent can exist without an extras bundle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsUPDOWN = getIntent().getExtras().getString("IsUPDOWN", "");
            try {
                // A value of another Serializable type makes the cast throw, and the catch lets
                // the screen open without the summary.
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before either loader, because their callbacks use the views and the
        // adapter it assigns.
        init();
        // For example "1" calls GetDownStoppageList, while "2" or "" sends no request, so the list
        // stays empty and the views keep their layout defaults.
        if(mIsUPDOWN != null && !mIsUPDOWN.isEmpty()){
            if(mIsUPDOWN.equalsIgnoreCase("0")){
                GetUPStoppageList();
            }else if(mIsUPDOWN.equalsIgnoreCase("1")){
                GetDownStoppageList();
            }
        }

    }

    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A missing or empty "HTitle" falls back to the fixed heading.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Stoppage Report List");
                }
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
            mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            // set a GridLayoutManager with default vertical orientation and a single column
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new TripUpDownStoppageListAdapter(this, mStoppageArrayList);
            mRecycleView.setAdapter(mAdapter);

            mTxtTotalCount = (TextView) findViewById(R.id.txtTotalCount);
            mTxtTripId = (TextView) findViewById(R.id.txtTripId);

            // llStoppage wraps the three total rows and is made visible only when a trip detail
            // was passed.
            llStoppage = findViewById(R.id.llStoppage);
            txtTotalTripStoppage = (TextView) findViewById(R.id.txtTotalTripStoppage);
            llTotalStoppage = findViewById(R.id.llTotalStoppage);
            txtTotalUpTripStoppage = (TextView) findViewById(R.id.txtTotalUpTripStoppage);
            txtTotalDownTripStoppage = (TextView) findViewById(R.id.txtTotalDownTripStoppage);
            llUpTripStoppage = findViewById(R.id.llUpTripStoppage);
            llDownTripStoppage = findViewById(R.id.llDownTripStoppage);

            // Each total follows the same rule: a non-empty string shows its row as ": " plus the
            // HTML-rendered text, otherwise the row is hidden and the text set to ":-". Adding the
            // Spanned from Html.fromHtml to a String keeps only its plain text, so "<b>1h 20m</b>"
            // becomes ": 1h 20m" without bold.
            if(mDataDetail != null){
                if(mDataDetail.getTotalStoppageTimeOfTrip() != null && !mDataDetail.getTotalStoppageTimeOfTrip().isEmpty()){
                    llTotalStoppage.setVisibility(View.VISIBLE);
                    txtTotalTripStoppage.setText(": "+Html.fromHtml(mDataDetail.getTotalStoppageTimeOfTrip()));
                }else {
                    llTotalStoppage.setVisibility(View.GONE);
                    txtTotalTripStoppage.setText(":-");
                }

                if(mDataDetail.getTotalStoppageTimeOfUpTrip() != null && !mDataDetail.getTotalStoppageTimeOfUpTrip().isEmpty()){
                    llUpTripStoppage.setVisibility(View.VISIBLE);
                    txtTotalUpTripStoppage.setText(": "+Html.fromHtml(mDataDetail.getTotalStoppageTimeOfUpTrip()));
                }else {
                    llUpTripStoppage.setVisibility(View.GONE);
                    txtTotalUpTripStoppage.setText(":-");
                }

                if(mDataDetail.getTotalStoppageTimeOfDownTrip() != null && !mDataDetail.getTotalStoppageTimeOfDownTrip().isEmpty()){
                    llDownTripStoppage.setVisibility(View.VISIBLE);
                    txtTotalDownTripStoppage.setText(": "+Html.fromHtml(mDataDetail.getTotalStoppageTimeOfDownTrip()));
                }else {
                    llDownTripStoppage.setVisibility(View.GONE);
                    txtTotalDownTripStoppage.setText(":-");
                }
                llStoppage.setVisibility(View.VISIBLE);
            }

            /**
             * Listener of Swipe To Refresh.
             */
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped at once, and the loader's progress bar
                            // shows the request instead.
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }

                            // Uses the same "0"/"1" dispatch as onCreate, so a refresh reloads
                            // only the direction this screen was opened for.
                            if(mIsUPDOWN != null && !mIsUPDOWN.isEmpty()){
                                if(mIsUPDOWN.equalsIgnoreCase("0")){
                                    GetUPStoppageList();
                                }else if(mIsUPDOWN.equalsIgnoreCase("1")){
                                    GetDownStoppageList();
                                }
                            }
                        } else {
                            // When offline, no request is made and the spinner is cleared here as
                            // well.
                            noNetworkActivity(TripUpDownStoppingListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        // Any exception is logged and swallowed so a failed refresh does not close
                        // the screen.
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }

                }
            });


        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The menu resource must define action_search with a SearchView action view, otherwise
        // getActionView returns null and setting the listener throws.
        getMenuInflater().inflate(R.menu.request_list_menu, menu);


        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each keystroke runs the adapter's Filter with the current text, and the filtered
                // result is whatever that adapter's filter produces from its data.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // The toolbar's up arrow goes through onBackPressed so it gets the same keyboard
            // hiding and exit animation as the back key.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        // super is still called for every item, including home.
        return super
                .onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden and the activity finished before the exit animation is applied.
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }


    /**
     * Fetches the up-direction stoppages for mTripId and refreshes the up total, the list and the
     * counters from the response.
     */
    private void GetUPStoppageList() {
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);
                // enqueue runs the call in the background, and Retrofit on Android delivers
                // onResponse and onFailure on the main thread, so the views can be updated
                // directly.
                callRetrofitServices().getUpStoppage(getUserId_2(),mTripId).enqueue(new Callback<TripUpDownStopListModel>() {
                    @Override
                    public void onResponse(Call<TripUpDownStopListModel> call, Response<TripUpDownStopListModel> response) {
                        // Retrofit returns a null body for non-2xx responses, which is then
                        // handled as an empty result.
                        TripUpDownStopListModel mList = response.body();

                        if (mList != null) {
                            if (mList.getResponse() != null && !mList.getResponse().isEmpty()) {
                                // Only a response code of "1" replaces the list. Any other code
                                // skips the clear, so on a refresh that returns "0" the earlier
                                // rows stay and are still shown below.
                                if (mList.getResponse().equalsIgnoreCase("1")){
                                    mStoppageArrayList.clear();
                                    // The up total from the server overwrites the value filled in
                                    // init from the trip detail.
                                    if(mList.getData() != null && mList.getData().getTotalStoppageTimeOfUpTrip() != null && !mList.getData().getTotalStoppageTimeOfUpTrip().isEmpty()){
                                        llUpTripStoppage.setVisibility(View.VISIBLE);
                                        txtTotalUpTripStoppage.setText(": "+Html.fromHtml(mList.getData().getTotalStoppageTimeOfUpTrip()));
                                    }else {
                                        llUpTripStoppage.setVisibility(View.GONE);
                                        txtTotalUpTripStoppage.setText(":-");
                                    }


                                    if (mList.getData() != null) {
                                        // A missing or empty DataList leaves the list cleared,
                                        // which leads to the no-record branch below.
                                        if (mList.getData().getDataList() != null && mList.getData().getDataList().size() > 0) {
                                            mStoppageArrayList.addAll(mList.getData().getDataList());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }


                                }
                            }
                        }

                        // Visibility is decided from the list size after the update, not from the
                        // response code.
                        if (mStoppageArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (mList != null) {
                                // The server message replaces the no-record text only when
                                // non-empty, otherwise the previous text stays.
                                if (mList.getMessage() != null && !mList.getMessage().isEmpty()) {
                                    mNoRecord.setText(Html.fromHtml(mList.getMessage()));
                                }
                            }

                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }

                        if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                            mTxtTotalCount.setVisibility(View.VISIBLE);
                            // For example three rows give "Total Count : 3" with the label in
                            // bold.
                            mTxtTotalCount.setText(Html.fromHtml("<b>Total Count : </b>" + mStoppageArrayList.size()));
                        } else {
                            mTxtTotalCount.setVisibility(View.GONE);
                        }

                        if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                            mTxtTripId.setVisibility(View.VISIBLE);
                            // The trip id shows only while there are rows to go with it.
                            mTxtTripId.setText(mTripId);
                        } else {
                            mTxtTripId.setVisibility(View.GONE);
                        }


                        // The progress bar is hidden after every response, whatever branch was
                        // taken.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripUpDownStopListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Network or conversion errors leave the list and counters untouched and
                        // hand off to the shared error screen.
                        webServicesNotWorkingActivity(TripUpDownStoppingListActivity.this);
                    }
                });

            } else {
                // Offline, only a toast is shown and no request is made.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Mirrors GetUPStoppageList but calls getDownStoppage, reads getDataListDown and updates the
     * down total, and does that total update only when getData is non-null.
     */
    private void GetDownStoppageList() {
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getDownStoppage(getUserId_2(),mTripId).enqueue(new Callback<TripUpDownStopListModel>() {
                    @Override
                    public void onResponse(Call<TripUpDownStopListModel> call, Response<TripUpDownStopListModel> response) {
                        TripUpDownStopListModel mList = response.body();

                        if (mList != null) {
                            if (mList.getResponse() != null && !mList.getResponse().isEmpty()) {
                                if (mList.getResponse().equalsIgnoreCase("1")){
                                    // As in the up loader, the list is cleared only for response
                                    // "1", so other codes keep the earlier rows.
                                    mStoppageArrayList.clear();

                                    if (mList.getData() != null) {

                                        // A missing or empty down total hides its row and sets
                                        // ":-", overwriting any value taken from the trip detail.
                                        if(mList.getData().getTotalStoppageTimeOfDownTrip() != null && !mList.getData().getTotalStoppageTimeOfDownTrip().isEmpty()){
                                            llDownTripStoppage.setVisibility(View.VISIBLE);
                                            txtTotalDownTripStoppage.setText(": "+Html.fromHtml(mList.getData().getTotalStoppageTimeOfDownTrip()));
                                        }else {
                                            llDownTripStoppage.setVisibility(View.GONE);
                                            txtTotalDownTripStoppage.setText(":-");
                                        }

                                        if (mList.getData().getDataListDown() != null && mList.getData().getDataListDown().size() > 0) {
                                            // Rows come from getDataListDown, not getDataList,
                                            // because the down response carries its list under
                                            // that member.
                                            mStoppageArrayList.addAll(mList.getData().getDataListDown());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }


                                }
                            }
                        }

                        // The same size-based switch as the up loader picks between the list and
                        // the no-record text.
                        if (mStoppageArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {

                            if (mList != null) {
                                if (mList.getMessage() != null && !mList.getMessage().isEmpty()) {
                                    mNoRecord.setText(Html.fromHtml(mList.getMessage()));
                                }
                            }
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }

                        if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                            mTxtTotalCount.setVisibility(View.VISIBLE);
                            // The count is the size of the refilled list, so "Total Count : 5"
                            // means five down-trip rows.
                            mTxtTotalCount.setText(Html.fromHtml("<b>Total Count : </b>" + mStoppageArrayList.size()));
                        } else {
                            mTxtTotalCount.setVisibility(View.GONE);
                        }

                        if (mStoppageArrayList != null && mStoppageArrayList.size() > 0) {
                            mTxtTripId.setVisibility(View.VISIBLE);
                            mTxtTripId.setText(mTripId);
                        } else {
                            mTxtTripId.setVisibility(View.GONE);
                        }

                        // Runs on every response path, so the bar never stays visible after a
                        // reply.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripUpDownStopListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Failure leaves the current rows in place and opens the shared error
                        // screen.
                        webServicesNotWorkingActivity(TripUpDownStoppingListActivity.this);
                    }
                });

            } else {
                // Offline, the toast is the only feedback and the list is not touched.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


}

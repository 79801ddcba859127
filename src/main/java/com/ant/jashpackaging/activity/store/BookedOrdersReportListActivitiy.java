/*
 * Shows the user's booking report as a single-column list that can be searched and refreshed by
 * pulling down. onCreate reads the optional "IsFromNotification" and "HTitle" extras, calls init
 * to wire the views, adapter and listeners, then loads data through getBookedOrderList. That
 * method sends GetBookingReport with getUserId_2() through Retrofit without blocking. It refills
 * mBookedOrderArrayList from the reply and switches between the list and the no-record text. A
 * swipe refresh, a successful delete reported by the adapter and the
 * broadcast_BookedOrder_Add_Update broadcast all reload through that method; the search box
 * filters the adapter.
 */
package com.ant.jashpackaging.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ant.jashpackaging.adapter.BookedOrderReportListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.BookingReportListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookedOrdersReportListActivitiy extends BaseActivity {

    static final String tag = "BookedOrdersReportListActivitiy";
    private RecyclerView mRecycleView ;
    private SwipeRefreshLayout mSwipeLayout  ;
    private ProgressBar mProgressbar ;
    private GridLayoutManager mGridLayoutManager;
    private BookedOrderReportListAdapter mAdapter ;
    /**
     * The loader clears and refills this list in place rather than replacing it, so it stays the
     * same object that was given to the adapter's constructor.
     */
    private ArrayList<BookingReportListModel.DataList> mBookedOrderArrayList = new ArrayList<>();
    private TextView mNoRecord , mBtnAddNew ;
    private BroadcastReceiver mRecevier;
    /**
     * Non-empty when the screen was opened from a notification; onBackPressed then also calls
     * HomePage.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rejected_stock_list_layout);
        // Adds this activity to the application-wide static activity list.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // init must run before the first load, because getBookedOrderList uses mProgressbar,
        // mSwipeLayout and mAdapter, which init assigns.
        init();
        getBookedOrderList();
    }
    private void init() {
        try{
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("Booked Orders Report List");
            }
            mProgressbar =  findViewById(R.id.Progressbar);
            mSwipeLayout =  findViewById(R.id.srLayout);
            mRecycleView =  findViewById(R.id.recyclerView);
            mNoRecord =  findViewById(R.id.nodatatxt);


            // A span count of 1 makes the grid a plain vertical list with one item per row.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new BookedOrderReportListAdapter(this, mBookedOrderArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNew =  findViewById(R.id.btnAddNewInquiry);
            mBtnAddNew.setText("Save");
            mBtnAddNew.setVisibility(View.GONE);


            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // When offline the loader is not called, so the spinner is stopped here by
                        // hand after showing the no-network screen.
                        if (isOnline())
                            getBookedOrderList();
                        else {
                            noNetworkActivity(BookedOrdersReportListActivitiy.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                    catch (Exception ex){
                        Common.writelog(tag , "InitListioner 150::"+ex.getMessage());
                    }
                }
            });


            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isSuccess) {
                   // A failed delete leaves the list as shown; only success triggers a reload.
                   if(isSuccess){
                        getBookedOrderList();
                    }
                }
            });


            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if(isOnline()){
                            // The rows are cleared and the adapter notified before reloading, so
                            // old rows disappear while the request is running; when offline
                            // nothing changes.
                            mBookedOrderArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getBookedOrderList();
                        }
                    }
                    catch (Exception ex){
                        Common.printStackTrace(ex);
                    }

                }
            };
        }
        catch (Exception ex){
            Common.showLog("BookedOrdersReportListActivitiyinit()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // Each change to the search text re-filters the adapter; submit returns false, so the
        // search view's default submit handling runs.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                mAdapter.getFilter().filter(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the report when isOnline() is true; otherwise it shows a connection toast. The list is
     * rebuilt in the response callback, and the progress bar stays visible from the request until
     * a response or failure comes back.
     */
    private void getBookedOrderList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetBookingReport(getUserId_2()).enqueue(new Callback<BookingReportListModel>() {
                    @Override
                    public void onResponse(Call<BookingReportListModel> call, Response<BookingReportListModel> response) {
                        BookingReportListModel model = response.body();
                        try {
                            // The list is emptied on every response, including a null body or a
                            // non-"1" code, so a failed reply ends in the no-record view.
                            mBookedOrderArrayList.clear();
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty()) {
                                // Rows are added only when the response code is "1", and then only
                                // when both data and its list are non-null.
                                if (model.getResponse().equalsIgnoreCase("1")) {
                                    if (model.getData() != null && model.getData().getDataList() != null)
                                        mBookedOrderArrayList.addAll(model.getData().getDataList());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            Common.printStackTrace(ex);
                        }

                        // Visibility depends only on the final list size. For example, code "1"
                        // with an empty data list gives size 0, so the no-record view is shown
                        // with the server message rendered as HTML. With no message, the text
                        // already shown is kept.
                        if (mBookedOrderArrayList.size() > 0 ) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty())
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<BookingReportListModel> call, Throwable t) {
                        // On a network or parsing failure the progress bar is hidden and the list
                        // keeps its previous rows.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(BookedOrdersReportListActivitiy.this);
                    }
                });
            } else{
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // This runs as soon as the call is queued, not when it completes, so the
            // pull-to-refresh spinner stops right away while mProgressbar tracks the actual
            // request.
            mSwipeLayout.setRefreshing(false);
        }
    }
    @Override
    public void onBackPressed() {
        // When opened from a notification, HomePage is called before the default back handling, so
        // leaving this screen also goes to the home page.
        if(mIsFromNotification !=null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try{
            super.onResume();
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_BookedOrder_Add_Update));
            // Listens for the booked-order add/update action, so changes elsewhere reload this
            // list. It is registered once, kept while paused and unregistered in onDestroy.
            registerReceiverOnce(mRecevier, filter);
        }
        catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }

}

/*
 * Shows order bookings for the id from getUserId_2 in a list, fetched from a Retrofit service and
 * narrowed by a search type, a date range and a status. onCreate builds the views and listeners in
 * init, starts a first fetch, then fills the two spinners. The spinner picks and the dates live in
 * fields that getOrderBookingList reads each time it runs. The search type and dates go to the
 * server, while the status is applied to the reply on the device, and the action bar search box
 * filters the loaded rows through the adapter. A fetch is started by Search, a swipe-down, a
 * delete reported by the adapter, or a local broadcast sent when a booking is added.
 */
package com.ant.jashpackaging.activity.orderBooking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.OrderBookingListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.OrderBookingListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The spinner choices, dates and loaded rows are kept in fields that the network callback, the
 * listeners and the broadcast receiver all read and write.
 */
public class OrderBookingListActivity extends BaseActivity {
    final static String tag = "OrderBookingListActivity";
    private ProgressBar mProgressbar;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mNoRecord;
    /**
     * The same list object is handed to the adapter in init and is only cleared and refilled
     * afterwards, never reassigned.
     */
    private ArrayList<OrderBookingListModel.DataList> mOrderBookingArrayList = new ArrayList<>();
    private OrderBookingListAdapter mAdapter;
    private LocalBroadcastManager mBroadcastManager;

    private TextView mBtnAddNewInquiry;
    private View mLlStartDate;
    private TextView mTxtStartDate;
    private View mLlEndDate;
    private TextView mTxtEndDate;
    private Spinner mSpnSearchBy;
    private Spinner mSpnStatus;
    private TextView mBtnSearch;
    private ArrayAdapter<String> mSearchByAdapter;
    private ArrayAdapter<String> mStatusAdapter;
    private DatePickerFragment dtPickerFragment;
    /**
     * Any non-empty value makes onBackPressed open the home page before this screen closes.
     */
    private String mIsFromNotification = "";
    private String mTitle = "";
    /**
     * Parallel lists: the name at index i and the id at index i describe the same choice. They
     * stay empty until setSearchBySpinnerData and setStatusSpinnerData fill them.
     */
    private List<String> mSpnSearchByNameArray = new ArrayList<>();
    private List<String> mSpnSearchByIdArray = new ArrayList<>();
    private List<String> mSpnStatusNameArray = new ArrayList<>();
    private List<String> mSpnStatusIdArray = new ArrayList<>();
    /**
     * mSearchBySelection is the index the setter picks; selectedIndexSearchBy is the last index
     * the listener accepted. Both start at 0, so the spinner's first callback at position 0 is
     * ignored.
     */
    private int mSearchBySelection = 0;
    private int selectedIndexSearchBy = 0;
    private int mStatusSelection = 0;
    private int selectedIndexStatus = 0;

    /**
     * mSelectedSearchById is sent to the server and mSelectedStatusId filters the reply's rows.
     * Both stay "" until the setters in onCreate replace them with the id of the selected index.
     */
    private String mSelectedSearchByName = "";
    private String mSelectedSearchById = "";
    private String mSelectedStatusName = "";
    private String mSelectedStatusId = "";


    /**
     * Copied from the date text fields only when Search is tapped, so a swipe refresh, delete
     * reload or broadcast reload before that sends empty dates.
     */
    private String mStartDate = "";
    private String mEndDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_booking_list_layout);
        // Adds this activity to the list held in a static field of MyApplication.
        MyApplication.mActivityList.add(OrderBookingListActivity.this);


        // The extras are optional; a missing key falls back to "", which means no custom title and
        // no redirect to home on back.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // init must run before the spinner setters, which use the adapters and spinners it
        // creates. getOrderBookingList runs before those setters, so the first fetch sends the empty
        // search-by id and empty dates, not "0" and today.
        init();
        getOrderBookingList();
        setSearchBySpinnerData();
        setStatusSpinnerData();
    }


    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An empty or missing HTitle extra falls back to the fixed "Order Booking" title.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Order Booking");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.order_booking_Screen_event));
            // This instance is used to register the receiver in onResume and to unregister it in
            // onDestroy and inside the receiver itself.
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A span count of 1 makes the grid lay out as a single-column list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mAdapter = new OrderBookingListAdapter(OrderBookingListActivity.this, mOrderBookingArrayList);
            mRecycleView.setAdapter(mAdapter);

            mBtnAddNewInquiry = findViewById(R.id.btnAddNewInquiry);
            mLlStartDate = findViewById(R.id.llStartDate);
            mTxtStartDate = findViewById(R.id.txtStartDate);
            mLlEndDate = findViewById(R.id.llEndDate);
            mTxtEndDate = findViewById(R.id.txtEndDate);
            mSpnSearchBy = findViewById(R.id.spnSearchBy);
            mSpnStatus = findViewById(R.id.spnStatus);
            mBtnSearch = findViewById(R.id.btnSearch);

            // The lists are still empty here; the setters fill them and call notifyDataSetChanged.
            // Only getView is overridden, so the styling applies to the closed spinner and not to
            // the dropdown rows.
            mSearchByAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnSearchByNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(OrderBookingListActivity.this, android.R.color.black));
                    tv.setTextSize(16);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnSearchBy.setAdapter(mSearchByAdapter);
            mSpnSearchBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A callback reporting the index already accepted is skipped, so the initial
                    // selection at 0 and re-picking the same entry leave the name and id as they
                    // are.
                    if (position != selectedIndexSearchBy) {
                        selectedIndexSearchBy = position;
                        mSelectedSearchByName = "";
                        mSelectedSearchByName = mSpnSearchByNameArray.get(position);
                        Common.showLog("Spinner", mSelectedSearchByName);
                        mSelectedSearchById = mSpnSearchByIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            mStatusAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnStatusNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(OrderBookingListActivity.this, android.R.color.black));
                    tv.setTextSize(16);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnStatus.setAdapter(mStatusAdapter);
            mSpnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same guard as the search-by spinner. The status pick is applied to the list
                    // the next search brings.
                    if (position != selectedIndexStatus) {
                        selectedIndexStatus = position;
                        mSelectedStatusName = "";
                        mSelectedStatusName = mSpnStatusNameArray.get(position);
                        Common.showLog("Spinner", mSelectedStatusName);
                        mSelectedStatusId = mSpnStatusIdArray.get(position);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add screen is opened only when online; otherwise only a toast is shown.
                    if (isOnline()) {
                        Intent mIntent = new Intent(OrderBookingListActivity.this, AddOrderBookingActivity.class);
                        startActivity(mIntent);
                        onClickAnimation();
                    } else {
                        Common.showToast(OrderBookingListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // Offline, this branch has to stop the refresh indicator itself; online,
                        // the finally block in getOrderBookingList stops it.
                        if (isOnline()) {
                            getOrderBookingList();
                        } else {
                            Common.showToast(OrderBookingListActivity.this, getString(R.string.msg_connection));
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });


            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()) {
                        // The dates are read from the text fields only here, so a date picked
                        // without tapping Search does not reach the server.
                        mStartDate = mTxtStartDate.getText().toString().trim();
                        mEndDate = mTxtEndDate.getText().toString().trim();
                        getOrderBookingList();
                    } else {
                        Common.showToast(OrderBookingListActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isDelete) {
                    // A confirmed delete triggers a refetch with the current filters, so the
                    // removed row drops out of the list.
                    if (isDelete) {
                        getOrderBookingList();
                    }
                }
            });
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added. For example, March gives 2 from
            // Calendar and 3 here.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            String DAY = "";
            String MONTH = "";
            // Single digits get a leading zero: day 5 becomes "05" and month 3 becomes "03",
            // giving "05/03/" followed by the year.
            if (day <= 9) {
                DAY = "0" + day;
            } else {
                DAY = String.valueOf(day);
            }
            if (month <= 9) {
                MONTH = "0" + month;
            } else {
                MONTH = String.valueOf(month);
            }

            // Both date fields default to today's date (dd/MM/yyyy)
            mTxtStartDate.setText(DAY + "/" + MONTH + "/" + year);
            mTxtEndDate.setText(DAY + "/" + MONTH + "/" + year);
            mLlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the field shows "Select Date", the picker gets an unpadded d-M-yyyy
                    // string built from the day, month and year captured when init ran, e.g.
                    // "5-3-" plus the year. Otherwise it gets the field's current text, which
                    // starts as dd/MM/yyyy.
                    if (mTxtStartDate.getText() != null && !mTxtStartDate.getText().toString().isEmpty()) {
                        if (mTxtStartDate.getText().equals("Select Date")) {
                            dtPickerFragment = new DatePickerFragment().newInstance(mTxtStartDate, day + "-" + month + "-" + year);
                        } else {
                            dtPickerFragment = new DatePickerFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                        }
                    } else {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString());
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            mLlEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same branching as the start-date field, applied to the end-date field with
                    // the same captured init-time date.
                    if (mTxtEndDate.getText() != null && !mTxtEndDate.getText().toString().isEmpty()) {
                        if (mTxtEndDate.getText().equals("Select Date")) {
                            dtPickerFragment = new DatePickerFragment().newInstance(mTxtEndDate, day + "-" + month + "-" + year);
                        } else {
                            dtPickerFragment = new DatePickerFragment().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                        }
                    } else {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });


        } catch (Exception e) {
            Common.showLog("OrderBookingListActivityinit()", e.getMessage());
        }

    }

    /**
     * Rebuilds the search-type lists, then selects the entry whose id matches mSelectedSearchById.
     * On the first run that id is "", nothing matches, and index 0 is kept, so the id becomes "0".
     * If the id were "2", index 2 would be selected.
     */
    public void setSearchBySpinnerData() {
        try {
            mSpnSearchByNameArray.clear();
            mSpnSearchByIdArray.clear();
            mSpnSearchByNameArray.add("Select Type");
            mSpnSearchByIdArray.add("0");
            mSpnSearchByNameArray.add("Plan Date");
            mSpnSearchByIdArray.add("1");
            mSpnSearchByNameArray.add("Dalivery Date");
            mSpnSearchByIdArray.add("2");

            // The ids are distinct, so at most one index matches. An id not in the list leaves the
            // previous mSearchBySelection in place.
            for (int i = 0; i < mSpnSearchByNameArray.size(); i++) {
                if (mSelectedSearchById != null && !mSelectedSearchById.isEmpty()) {
                    if (mSelectedSearchById.equalsIgnoreCase(mSpnSearchByIdArray.get(i))) {
                        mSearchBySelection = i;
                        mSelectedSearchByName = mSpnSearchByNameArray.get(i);
                    }
                }
            }
            mSearchByAdapter.notifyDataSetChanged();
            // The selection is set after notifyDataSetChanged so the spinner already holds the
            // items. The name and id are then read back from that index, which turns an empty id
            // into "0".
            mSpnSearchBy.setSelection(mSearchBySelection);
            mSelectedSearchById = mSpnSearchByIdArray.get(mSearchBySelection);
            mSelectedSearchByName = mSpnSearchByNameArray.get(mSearchBySelection);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Same lookup as the search-type setter. With the empty starting id it selects index 0, "All",
     * whose id "0" keeps every row of the reply.
     */
    public void setStatusSpinnerData() {
        try {
            mSpnStatusNameArray.clear();
            mSpnStatusIdArray.clear();
            mSpnStatusNameArray.add("All");
            mSpnStatusIdArray.add("0");
            mSpnStatusNameArray.add("Received");
            mSpnStatusIdArray.add("1");
            mSpnStatusNameArray.add("In Production");
            mSpnStatusIdArray.add("2");
            mSpnStatusNameArray.add("Completed");
            mSpnStatusIdArray.add("3");

            // Only a non-empty mSelectedStatusId can move the selection off its previous index;
            // otherwise index 0 stays.
            for (int i = 0; i < mSpnStatusNameArray.size(); i++) {
                if (mSelectedStatusId != null && !mSelectedStatusId.isEmpty()) {
                    if (mSelectedStatusId.equalsIgnoreCase(mSpnStatusIdArray.get(i))) {
                        mStatusSelection = i;
                        mSelectedStatusName = mSpnStatusNameArray.get(i);
                    }
                }
            }
            mStatusAdapter.notifyDataSetChanged();
            mSpnStatus.setSelection(mStatusSelection);
            mSelectedStatusId = mSpnStatusIdArray.get(mStatusSelection);
            mSelectedStatusName = mSpnStatusNameArray.get(mStatusSelection);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // The action view comes from the inflated menu item, and each text change is passed to the
        // adapter's filter.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs over the rows already loaded; typing sends no request to the
                // server.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar home arrow goes through onBackPressed, so the notification redirect
                // and the close animation apply here too.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    private void getOrderBookingList() {
        try {
            // Offline, no request is made; a toast is shown and the current rows stay on screen.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The request sends the search-by id and the dates copied when Search was pressed.
                // Picking a new status or search type alone changes nothing until Search is tapped
                // again. The status id is never sent; the reply's rows are kept below only when
                // they have the chosen status, and "All" ("0") keeps every row.
                Call<OrderBookingListModel> call = callRetrofitServices().GetOrderBookingList(getUserId_2(), mSelectedSearchById, mStartDate, mEndDate);
                // enqueue returns at once, so the finally block below stops the swipe indicator as
                // soon as the request is queued. The progress bar stays visible until a callback
                // hides it.
                call.enqueue(new Callback<OrderBookingListModel>() {
                    @Override
                    public void onResponse(Call<OrderBookingListModel> call, Response<OrderBookingListModel> response) {
                        // Retrofit gives a null body for a non-successful HTTP reply, which the
                        // checks below treat like a failed response.
                        OrderBookingListModel mResponse = response.body();
                        try {
                            // The list is cleared before the response is checked, so any reply
                            // other than "1" leaves no rows and the no-record view is shown.
                            mOrderBookingArrayList.clear();
                            if (mResponse != null && mResponse.getResponse() != null && !mResponse.getResponse().isEmpty() && mResponse.getResponse().equalsIgnoreCase("1")) {
                                // On Android, Retrofit runs this callback on the main thread after
                                // onCreate has returned, so the setters have already turned
                                // mSelectedStatusId into "0" even for the first fetch. For
                                // example, with status id "2" and rows with statuses 1, 2 and 2,
                                // two rows are kept.
                                if (mResponse.getData() != null && mResponse.getData().getDataList() != null)
                                    for (OrderBookingListModel.DataList row : mResponse.getData().getDataList())
                                        if (mSelectedStatusId.equalsIgnoreCase("0") || mSelectedStatusId.equalsIgnoreCase(row.getStatusId()))
                                            mOrderBookingArrayList.add(row);

                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Which view is visible depends on the rows kept after the status filter.
                        // The server message is shown as HTML; when there is none, the text of
                        // mNoRecord is left as it was.
                        if (mOrderBookingArrayList.size() > 0) {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().isEmpty())
                                mNoRecord.setText(Html.fromHtml(mResponse.getMessage()));
                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<OrderBookingListModel> call, Throwable t) {
                        // The list is left unchanged on failure; only the progress bar is hidden
                        // before the error screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(OrderBookingListActivity.this);
                    }
                });
            } else {
                Common.showToast(OrderBookingListActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs on every path, including offline and after an exception, so the swipe
            // indicator never stays spinning.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {

        // Opened from a notification, the home page is started before this screen finishes.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(OrderBookingListActivity.this);
        }

        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mReceiverFilter != null) {
                // The receiver listens for the add-new action string and is registered again on
                // each resume. onDestroy and the receiver's own unregister call remove it.
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_order_booking_add_new_Update)));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver when the activity is destroyed.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }


    // Reloads the list once after a new order booking has been added
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    // Old rows are cleared and the adapter is told before the refetch, so they are
                    // gone while the request runs. Offline, nothing happens and the receiver stays
                    // registered for a later broadcast.
                    mOrderBookingArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getOrderBookingList();
                    if (mBroadcastManager != null)
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
    };
}

/*
 * Shows the vehicles still waiting for a trip, filtered by a source location chosen in a spinner,
 * with a summary strip of vehicle counts above them. onCreate reads the intent extras, init wires
 * up the views, and getSourceLocation loads the locations. When that request answers,
 * getSourceLocation fills the spinner, picks the selected location id and calls getVehicleList,
 * which loads vehicles for that id into the list shared with the adapter. Picking another spinner
 * entry, swiping to refresh or removing a row starts a new load. onResume calls initSummary each
 * time, which fetches and shows the counts.
 */
package com.ant.jashpackaging.activity.trip;

import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.TripAllVehicleListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.ant.jashpackaging.model.TripVehicleListModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripPendingVehicleListActivity extends BaseActivity
{
    /**
     * Log tag passed to Common.writelog so that errors from the refresh and menu handlers can be
     * traced to this screen.
     */
    final static String tag = "TripPendingVehicleListActivity";
    private TextView mNoRecord, mBtnAddNewTrip,mBtnPrint;
    private TripAllVehicleListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * The adapter gets this same list object in init, so every load clears and refills it in place
     * and then notifies the adapter instead of replacing it.
     */
    private ArrayList<TripVehicleListModel.VehicleListForTrip> mTripArrayList = new ArrayList<>();
    private RecyclerView mRecycleView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Filled from intent extras in onCreate; each one defaults to an empty string when its extra
     * is absent.
     */
    private String mIsFromNotification = "", mTitle = "", mTripId = "", mWeightIntons = "", mRequireDateTime = "";
    private TextView txtTotalCount, txtTones, txtRequireDate;
    private ProgressBar mProgressbar;
    private View llHeader,llUnit;
    private Spinner mSpnSourceLocation;
    /**
     * Location rows from the last getSourceLocation response; they are copied into the two
     * parallel spinner arrays below.
     */
    private ArrayList<SourceLocationListModel.DataList> mLocationArrayList = new ArrayList<>();
    private ArrayAdapter<String> mLocationAdapter;
    /**
     * Names shown by the spinner and the matching ids at the same index, so position p in the
     * spinner maps to mSpnLocationIdArray.get(p).
     */
    private List<String> mSpnLocationNameArray = new ArrayList<>();
    private List<String> mSpnLocationIdArray = new ArrayList<>();
    /**
     * selectedIndex is the last position handled by the spinner listener, so repeated callbacks
     * for the same position are ignored. mLocationSelection is the spinner position to restore
     * after the locations reload.
     */
    private int selectedIndex = 0, mLocationSelection = 0;
    /**
     * mSelectedLocationId is sent as the unit id both to the vehicle list request and to the print
     * URL.
     */
    private String mSelectedLocation = "", mSelectedLocationId = "";
    /**
     * Reads the extras before init so the title and the weight and date labels can use them. It
     * then starts the location load, and the vehicle list follows from that request's response.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_list_layout);
        // Adds this activity to the application-wide activity list kept in MyApplication.
        MyApplication.mActivityList.add(this);
        //get values from extras
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            mTripId = getIntent().getExtras().getString("TripId", "");
            mWeightIntons = getIntent().getExtras().getString("weight", "");
            mRequireDateTime = getIntent().getExtras().getString("RequireDateTime", "");
        }

        // init must run before getSourceLocation, because the response handler uses the progress
        // bar, spinner adapter and list views that init creates.
        init();
        getSourceLocation();
    }


    /**
     * Initialize Widget
     */
    private void init()
    {
        try
        {
            if (getSupportActionBar() != null)
            {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title from the HTitle extra wins; without it the fixed default title is
                // used.
                if(mTitle!=null && !mTitle.isEmpty())
                {
                    setTitle(mTitle);
                }
                else
                {
                    setTitle("All UnAssign Vehicle List");
                }
            }

            //Track screen event in Firebase
            setFirebaseEventTrack(this,getString(R.string.tripList_Screen_event));

            mProgressbar = findViewById(R.id.Progressbar);
            llHeader = findViewById(R.id.llHeader);
            // Hides the header block and shows the unit block of the shared list layout, since
            // this screen shows the weight and required date lines instead.
            llHeader.setVisibility(View.GONE);

            llUnit = findViewById(R.id.llUnit);

            llUnit.setVisibility(View.VISIBLE);

            txtTotalCount = findViewById(R.id.txtTotalCount);
            txtTones = findViewById(R.id.txtTones);
            txtRequireDate = findViewById(R.id.txtRequireDate);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);

            // The weight and required-date labels are set only when their extras are non-empty, so
            // otherwise they keep the text from the layout.
            if(mWeightIntons!=null && !mWeightIntons.isEmpty())
            {
                txtTones.setText(Html.fromHtml("<b>Weight (In Tones) : </b>"+mWeightIntons));
            }

            if(mRequireDateTime!=null && !mRequireDateTime.isEmpty())
            {
                txtRequireDate.setText(Html.fromHtml("<b>Require DateTime : </b>"+mRequireDateTime));
            }


            mSwipeLayout = findViewById(R.id.srLayout);
            mRecycleView = findViewById(R.id.recyclerView);
            mNoRecord = findViewById(R.id.nodatatxt);
            // A grid with one column lays the vehicles out as a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // The trip id from the extras is handed to the adapter together with the shared
            // vehicle list.
            mAdapter = new TripAllVehicleListAdapter(this, mTripArrayList,mTripId);
            mRecycleView.setAdapter(mAdapter);
            mBtnAddNewTrip = findViewById(R.id.btnAddNewInquiry);
            // The add-trip button is hidden on this screen. Its click handler, which opens
            // CreateTripActivity when online, still stays attached.
            mBtnAddNewTrip.setVisibility(View.GONE);
            mBtnAddNewTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOnline())
                    {
                        Intent intent = new Intent(TripPendingVehicleListActivity.this, CreateTripActivity.class);
                        startActivity(intent);
                        onClickAnimation();
                    }
                    else
                    {
                        Common.showToast(TripPendingVehicleListActivity.this,getString(R.string.msg_connection));
                    }

                }
            });

            mBtnPrint = findViewById(R.id.btnPrint);
            mBtnPrint.setVisibility(View.VISIBLE);
            mBtnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "";

                    // The user id picks the report server: an id of 4 or lower, for example "3",
                    // builds the URL on Constants.URL_TEST, and any higher id such as "12" uses
                    // Constants.URL_LIVE. Both add the currently selected unit id.
                    if(getUserId_2()!=null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4)
                    {
                        url = Constants.URL_TEST+"TripDetails/UnAsignVehicleListForUnit?UserId="+getUserId_2()+"&UnitId="+mSelectedLocationId;
                    }
                    else
                    {
                        url = Constants.URL_LIVE+"TripDetails/UnAsignVehicleListForUnit?UserId="+getUserId_2()+"&UnitId="+mSelectedLocationId;
                    }

                    // The print view is shown in WebViewActivity, which gets the built URL in the
                    // "url" extra.
                    Intent intent = new Intent(TripPendingVehicleListActivity.this, WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", url);
                    intent.putExtra("HTitle", "PrintView");
                    startActivity(intent);
                    onClickAnimation();
                }
            });

            //Swipe to refresh
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    try {
                        // Checking internet connection
                        if (isOnline()) {
                            // A refresh reloads only the vehicles for the current location id, not
                            // the location list. When offline, it opens the no-network screen and
                            // stops the spinner itself.
                            getVehicleList();
                        } else {
                            noNetworkActivity(TripPendingVehicleListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog(tag, "InitListioner 150::" + e.getMessage());
                    }
                }
            });

            // When the adapter reports that a row was removed, the whole list is fetched again
            // from the server so the counts and rows match.
            mAdapter.deleteCartItemListner(new DeleteDataListner() {
                @Override
                public void onDeleteItem(boolean isRemoved)
                {
                    if(isRemoved==true)
                    {
                        getVehicleList();
                    }
                }
            });

            // Spinner adapter backed by the name list. Each row view is restyled to black, 15
            // size, regular Roboto text.
            mLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnLocationNameArray)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(TripPendingVehicleListActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15);
                    ((TextView) v).setTypeface(sRobotoRegular);
                    return v;
                }

            };
            mSpnSourceLocation.setAdapter(mLocationAdapter);

            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The check against selectedIndex drops callbacks for the position already
                    // handled, such as the first callback at position 0 that selectedIndex starts
                    // at. A real change stores the new name and id and reloads the locations,
                    // which then reloads the vehicles.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedLocation = "";
                        mSelectedLocation = mSpnLocationNameArray.get(position);
                        mSelectedLocationId = mSpnLocationIdArray.get(position);

                        // Reloading the locations rather than only the vehicles keeps the spinner
                        // contents fresh. The response handler finds the new id again and restores
                        // its position.
                        getSourceLocation();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
        catch (Exception e)
        {
            Common.showLog("TripPendingVehicleListActivity" + "init()", e.getMessage());
        }
    }

    /**
     * Fetches the vehicle summary counts and shows them in the summary block. It runs on every
     * onResume, so the counts refresh each time the screen comes back into view.
     */
    private void initSummary() {
        try {

            View llSummaryView = findViewById(R.id.llSummaryView);
            TextView txtTotalVehicleCount = findViewById(R.id.txtTotalVehicleCount);
            TextView txtPlannedVehicleCount = findViewById(R.id.txtPlannedVehicleCount);
            TextView txtMaintenanceVehicleCount = findViewById(R.id.txtMaintenanceVehicleCount);
            TextView txtAssingDriverPendingVehicle = findViewById(R.id.txtAssingDriverPendingVehicle);
            TextView txtTripUnAssingVehicleCount = findViewById(R.id.txtTripUnAssingVehicleCount);

            // Each count label opens the vehicle summary through onClickVehicleSummary with its
            // own code, "1" to "5", in the order total, planned, maintenance, driver pending and
            // trip unassigned.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripPendingVehicleListActivity.this, "1", "");
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripPendingVehicleListActivity.this, "2", "");
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripPendingVehicleListActivity.this, "3", "");
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripPendingVehicleListActivity.this,"4", "");
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVehicleSummary(TripPendingVehicleListActivity.this, "5", "");
                }
            });

            try {
                if (isOnline()) {
                    // The summary request is sent only when online. When offline or on failure,
                    // nothing is shown and the summary block keeps its layout visibility.
                    Call<VehicleSummaryModel> objCall = callRetrofitServices().getVehicleSummary(getUserId_2());
                    objCall.enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel model = response.body();

                                // The counts are applied only for response "1" with data present.
                                // Each label is updated only when its count is non-empty, so a
                                // missing count keeps the label's earlier text.
                                if (model != null && model.getResponse() != null && !model.getResponse().isEmpty()) {
                                    if (model.getResponse().equalsIgnoreCase("1") && model.getData() != null) {

                                        if (model.getData().getTotalVehicleCount() != null && !model.getData().getTotalVehicleCount().isEmpty()) {
                                            txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + model.getData().getTotalVehicleCount());
                                        }

                                        if (model.getData().getPlannedVehicleCount() != null && !model.getData().getPlannedVehicleCount().isEmpty()) {
                                            txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + model.getData().getPlannedVehicleCount());
                                        }

                                        if (model.getData().getMaintenanceVehicleCount() != null && !model.getData().getMaintenanceVehicleCount().isEmpty()) {
                                            txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + model.getData().getMaintenanceVehicleCount());
                                        }

                                        if (model.getData().getAssignDriverPendingVehicleCount() != null && !model.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                            txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + model.getData().getAssignDriverPendingVehicleCount());
                                        }

                                        if (model.getData().getTripUnAssignVehicleCount() != null && !model.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                            txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + model.getData().getTripUnAssignVehicleCount());
                                        }

                                        // The summary block becomes visible only after a
                                        // successful response has been handled.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }

                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {
                        }
                    });
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        catch (Exception e)
        {
            Common.printStackTrace(e);
        }
    }

    /**
     * create Menu for search Method
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        // The search box in the menu filters the adapter's rows on the device, with no network
        // call.
        final SearchView searchViewAndroidActionBar = (SearchView) MenuItemCompat.getActionView(searchViewItem);

        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the submit to the SearchView's default
                // handling; filtering has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query)
            {
                // Each keystroke runs the adapter filter again on the full query, so clearing the
                // text brings back all loaded rows.
                mAdapter.getFilter().filter(query);
                return true;
            }
        });
        return true;
    }

    /**
     * For item Menu selected
     *
     * @param item MeneItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            int id = item.getItemId();
            // Only the home (up) button is handled here, and it goes through the same
            // onBackPressed path as the back key.
            if (id == android.R.id.home)
            {
                onBackPressed();
            }
        }
        catch (Exception e)
        {
            Common.writelog(tag,"onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the source locations for the user and rebuilds the spinner. When it finishes with a
     * response it always starts getVehicleList. When offline or on failure, the vehicle list is
     * not loaded.
     */
    private void getSourceLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<SourceLocationListModel> objCall = callRetrofitServices().getSourceLocation(getUserId_2());
                objCall.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        SourceLocationListModel model = response.body();

                        // All three lists are cleared first, so a reload never leaves entries from
                        // the previous response behind.
                        mLocationArrayList.clear();
                        mSpnLocationNameArray.clear();
                        mSpnLocationIdArray.clear();

                        if (model != null && model.getResponse() != null && !model.getResponse().isEmpty()) {
                            if (model.getResponse().equalsIgnoreCase("1")) {
                                mLocationArrayList.addAll(model.getData().getDataList());

                                // The loop finds the position whose id equals the stored
                                // selection. If none matches, mLocationSelection keeps its last
                                // value. On the first load the stored id is empty, so position 0
                                // is used and its id becomes the selected one.
                                for (int i = 0; i < mLocationArrayList.size(); i++) {
                                    if(mSelectedLocationId.equalsIgnoreCase(mLocationArrayList.get(i).getSourceLocationId()))
                                    {
                                        mLocationSelection = i;
                                        mSelectedLocation = mLocationArrayList.get(i).getSourceLocationName();
                                    }

                                    mSpnLocationNameArray.add(mLocationArrayList.get(i).getSourceLocationName());
                                    mSpnLocationIdArray.add(mLocationArrayList.get(i).getSourceLocationId());
                                }

                                mLocationAdapter.notifyDataSetChanged();

                                // The spinner is moved to the restored position after the adapter
                                // has been notified, so the position exists in the new data.
                                mSpnSourceLocation.setSelection(mLocationSelection);

                                // The location list may be empty or shorter than the stored selection
                                if (mLocationSelection < mSpnLocationIdArray.size()) {
                                    // The selection id is taken from the restored position, but
                                    // only when that position still exists in the id list. For
                                    // example, an empty list of size 0 with selection 0 leaves the
                                    // old id in place.
                                    mSelectedLocationId = mSpnLocationIdArray.get(mLocationSelection);
                                }
                            } else {
                                // A response other than "1" leaves a single "Select Location"
                                // entry with id "0". mSelectedLocationId is not changed here, so
                                // the next vehicle load uses the previous id.
                                mSpnLocationNameArray.add("Select Location");
                                mSpnLocationIdArray.add("0");
                                mLocationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mSpnLocationNameArray.add("Select Location");
                            mSpnLocationIdArray.add("0");
                            mLocationAdapter.notifyDataSetChanged();
                        }

                        mProgressbar.setVisibility(View.GONE);
                        // The vehicle list loads only after the locations have answered, so it
                        // uses the location id just chosen above.
                        getVehicleList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the spinner keeps whatever
                        // entries it had, and the vehicle list is not requested.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }
            else
            {
                Common.showToast(this,getString(R.string.msg_connection));
            }
        }
        catch (Exception e)
        {
            Common.printStackTrace(e);
        }
    }

    /**
     * Requests the vehicles not yet assigned for the user and the selected location id, then
     * refills the shared list and switches between the list and the no-record message.
     */
    private void getVehicleList()
    {
        try
        {
            if (isOnline())
            {
                mProgressbar.setVisibility(View.VISIBLE);

                // Sends the current mSelectedLocationId, so the value must be set before this
                // call.
                Call<TripVehicleListModel> model = callRetrofitServices().getVehicleListForUnAssign(getUserId_2(),mSelectedLocationId);
                model.enqueue(new Callback<TripVehicleListModel>() {
                    @Override
                    public void onResponse(Call<TripVehicleListModel> call, Response<TripVehicleListModel> response)
                    {
                        TripVehicleListModel model = response.body();

                        try
                        {
                            // The list is cleared before the response is checked, so any answer
                            // that is not a success ends in the empty state below.
                            mTripArrayList.clear();

                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty())
                            {
                                if(model.getResponse().equalsIgnoreCase("1"))
                                {
                                    if (model!= null && model.getData() != null && model.getData().getVehicleBasicDetails() != null)
                                    {
                                        // Rows are added only when response is "1" and the vehicle
                                        // details list is present. A success with no details
                                        // leaves the list empty.
                                        mTripArrayList.addAll(model.getData().getVehicleBasicDetails());
                                    }

                                    mAdapter.notifyDataSetChanged();

                                }

                            }

                        }
                        catch (Exception e)
                        {
                            Common.printStackTrace(e);
                        }

                        // With rows, the list and a total count are shown; for example, 7 vehicles
                        // give "Total Count :: 7". With no rows, the server message, if any, is
                        // shown as HTML in the no-record view.
                        if (mTripArrayList.size()  > 0)
                        {
                            mRecycleView.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                            txtTotalCount.setText(Html.fromHtml("<b>Total Count :: </b>" + mTripArrayList.size()));
                            txtTotalCount.setVisibility(View.VISIBLE);
                        } else
                        {
                            if (model!= null && model.getMessage() != null && !model.getMessage().isEmpty())
                            {
                                mNoRecord.setText(Html.fromHtml(model.getMessage()));
                            }

                            mRecycleView.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                            txtTotalCount.setVisibility(View.GONE);
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripVehicleListModel> call, Throwable t)
                    {
                        // On failure the progress bar is hidden and the shared web-service-error
                        // screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(TripPendingVehicleListActivity.this);
                    }
                });
            } else
            {
                Common.showToast(this,getString(R.string.msg_connection));
            }
        }
        catch (Exception e)
        {
            Common.printStackTrace(e);
        }
        finally
        {
            // The finally block runs as soon as the request is queued, not when the response
            // arrives. The swipe spinner therefore stops at once, and mProgressbar shows the wait
            // instead.
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * on Back pressed method
     */
    @Override
    public void onBackPressed()
    {
        hideKeyboard(this);

        // When opened from a notification, the home page is started first so that going back still
        // lands on it. After that the activity is finished with the back animation.
        if(mIsFromNotification!=null && !mIsFromNotification.isEmpty())
        {
            HomePage(TripPendingVehicleListActivity.this);
        }

        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The summary is loaded here rather than in onCreate, so it is fetched again each time the
        // activity resumes.
        initSummary();
    }

}

/*
 * Shows the user's drivers in a searchable list fetched from the server. The list is filtered by a
 * status spinner and, when the screen is opened with a module id, narrowed to drivers whose
 * licence is pending or expired. onCreate reads the launch extras, then init wires the views and
 * starts the first getDriverList. Later fetches come from the spinner, a swipe refresh, a
 * broadcast, or onResume when a global flag is set. Every fetch refills the single mDriverList
 * that the adapter was built with, and onClickPrint reads the check state of those same rows to
 * build a print URL that opens in a web view.
 */
package com.ant.jashpackaging.activity.transport;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.DriverListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.DriverListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverListActivity extends BaseActivity {

    private RecyclerView mDriverListView;
    private DriverListAdapter mDriverListAdapter;
    private TextView mTxtAddDriver, mTxtNoData;
    private ProgressBar mProgressBar;
    /**
     * Shared by reference with DriverListAdapter and only ever cleared and refilled in place,
     * never reassigned, so the adapter keeps pointing at the live rows as long as
     * notifyDataSetChanged follows each change.
     */
    private ArrayList<DriverListModel.DataList> mDriverList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Both default to empty; an empty mModuleId means the full server list is shown with no
     * licence filter.
     */
    private String mStrTitle = "",mModuleId="";

    private BroadcastReceiver mRecevier;
    private TextView mBtnPrintNow,mTxtTotalRecordCount;

    private ArrayAdapter<String> mDriverStatusAdapter;
    private Spinner mSpnDriverStatus;
    /**
     * Parallel lists: the name at a position is what the spinner shows and the id at the same
     * position is what the server receives, so entries must be added in matching order.
     */
    private List<String> mSpnNameArray = new ArrayList<>();
    private List<String> mSpnIdArray = new ArrayList<>();
    /**
     * selectedIndex holds the spinner position last fetched for; it starts at 0 to match the
     * preselected "All", so the spinner's first selection callback does not trigger a second fetch
     * on top of the one in init.
     */
    private int selectedIndex = 0, mSelection = 0;
    /**
     * mSelectedStatusId is the value sent with getDriverList; "0" pairs with "All".
     */
    private String mSelectedStatus = "All", mSelectedStatusId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        // Both extras are optional; without them the title stays empty and the list is not
        // narrowed.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mModuleId = getIntent().getExtras().getString("ModuleId", "");
        }
        // init uses mStrTitle and mModuleId, so the extras must be read before it runs.
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mStrTitle);
            }

            mTxtAddDriver = findViewById(R.id.txtNewDriver);
            mTxtNoData = findViewById(R.id.nodatatxt);
            mDriverListView = findViewById(R.id.driverRecyclerList);
            mDriverListView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is handed mDriverList itself rather than a copy of its rows, which is
            // why the fetch code mutates that list instead of building a new one.
            mDriverListAdapter = new DriverListAdapter(this, mDriverList);
            mDriverListView.setAdapter(mDriverListAdapter);
            mProgressBar = findViewById(R.id.Progressbar);

            mSwipeLayout = findViewById(R.id.srLayout);
            // print
            mBtnPrintNow = findViewById(R.id.txtPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrint();
                }
            });
            mTxtTotalRecordCount = findViewById(R.id.txtTotalRecordCount);
            // This screen hides the unit selection row and shows the driver status row instead.
            findViewById(R.id.llUnitSelectionView).setVisibility(View.GONE);
            findViewById(R.id.llDriverStatus).setVisibility(View.VISIBLE);
            mSpnDriverStatus = findViewById(R.id.spnDriverStatus);
            // Three fixed options: All maps to "0", IsBlackListed to "1", IsActive to "2".
            mSpnNameArray.add("All");mSpnIdArray.add("0");
            mSpnNameArray.add("IsBlackListed");mSpnIdArray.add("1");
            mSpnNameArray.add("IsActive");mSpnIdArray.add("2");

            // Only getView is overridden, so only the closed spinner's text gets the black 15sp
            // Roboto style; drop-down rows keep the base layout's look.
            mDriverStatusAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnNameArray) {

                @Override
                public View getView(int position, View convertView , ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(DriverListActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }

            };
            mSpnDriverStatus.setAdapter(mDriverStatusAdapter);
            mSpnDriverStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Reselecting the current position does nothing; for example, choosing
                    // IsActive while on All sets selectedIndex to 2, the status id to "2", and
                    // refetches.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedStatusId = "0";
                        mSelectedStatus = mSpnNameArray.get(position);
                        mSelectedStatusId = mSpnIdArray.get(position);
                        getDriverList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mTxtAddDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent mIntent = new Intent(DriverListActivity.this, AddNewDriverActivity.class);
                        mIntent.putExtra(Constants.IS_EDIT, "0");
                        startActivity(mIntent);
                        onClickAnimation();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // The swipe indicator is stopped at once; during the request progress
                            // is shown by mProgressBar inside getDriverList instead.
                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            getDriverList();
                        } else {
                            noNetworkActivity(DriverListActivity.this, "Home");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("AddNewDriverActivity", "InitListioner 91::" + e.getMessage());
                    }
                }
            });

            // Registered in onResume for the salary add/update action; clearing and notifying
            // first takes the old rows off screen while the new request is in flight, and when
            // offline the list is left unchanged.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            mDriverList.clear();
                            mDriverListAdapter.notifyDataSetChanged();
                            getDriverList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // First fetch, with status id "0" (All).
            getDriverList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDriverList() {
        try {
            // Offline calls only show a toast and leave the current list and progress bar as they
            // are.
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                // The request is asynchronous; the progress bar stays visible until one of the
                // callbacks below hides it.
                Call<DriverListModel> objCall = callRetrofitServices().getDriverList(getUserId_2(), mSelectedStatusId);
                objCall.enqueue(new Callback<DriverListModel>() {
                    @Override
                    public void onResponse(Call<DriverListModel> call, Response<DriverListModel> response) {
                        try {
                            DriverListModel mModel = response.body();
                            // A null body (an HTTP error) is handled like a failed call: the
                            // current list stays.
                            if (mModel == null) {
                                Common.showToast(DriverListActivity.this, "Please try again after sometime.");
                                mProgressBar.setVisibility(View.GONE);
                                return;
                            }

                            // The list is cleared before the response code is checked, so every
                            // outcome except a null body drops the previous rows.
                            mDriverList.clear();
                            // Only a response of "1" is treated as success; any other value hides
                            // the list and shows the server's message.
                            if (mModel.getResponse() != null && mModel.getResponse().equalsIgnoreCase("1")) {
                                if (mModel.getData().getDataList() != null && mModel.getData().getDataList().size() > 0) {
                                    // with a module id only drivers whose licence is pending or expired are listed
                                    if (mModuleId!=null && !mModuleId.isEmpty()){
                                        // Only a flag equal to "1", in any case, keeps a driver;
                                        // for example, three drivers with flags "1", "0" and null
                                        // leave one row and a count of 1.
                                        for (int i = 0; i < mModel.getData().getDataList().size(); i++) {
                                            if (mModel.getData().getDataList().get(i).getIsDriverLicensePendingOrExpired() != null && !mModel.getData().getDataList().get(i).getIsDriverLicensePendingOrExpired().isEmpty() && mModel.getData().getDataList().get(i).getIsDriverLicensePendingOrExpired().equalsIgnoreCase("1")){
                                                mDriverList.add(mModel.getData().getDataList().get(i));
                                            }
                                        }
                                    }else {
                                        mDriverList.addAll(mModel.getData().getDataList());
                                    }
                                    mDriverListAdapter.notifyDataSetChanged();
                                    mDriverListView.setVisibility(View.VISIBLE);
                                    mTxtNoData.setVisibility(View.GONE);
                                    mTxtTotalRecordCount.setVisibility(View.VISIBLE);
                                    // The count is taken after the licence filter, so a module-id
                                    // view where no driver matches shows the list view with a
                                    // count of 0 rather than the no-data text.
                                    mTxtTotalRecordCount.setText(Html.fromHtml("<b>Total Counts :: <b>" + mDriverList.size()));
                                } else {
                                    // Success with a null or empty list hides both the list and
                                    // the count.
                                    mDriverListView.setVisibility(View.GONE);
                                    mTxtNoData.setVisibility(View.VISIBLE);
                                    mTxtTotalRecordCount.setVisibility(View.GONE);
                                }
                            } else {
                                mDriverListView.setVisibility(View.GONE);
                                mTxtNoData.setVisibility(View.VISIBLE);
                                // The count text is left as it was in this branch.
                                Common.showToast(DriverListActivity.this, mModel.getMessage());
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverListModel> call, Throwable t) {
                        Common.showToast(DriverListActivity.this, "Please try again after sometime.");
                        mProgressBar.setVisibility(View.GONE);
                        // On failure the list is not cleared, so the rows from the last successful
                        // fetch remain.
                        Common.writelog("getDriverList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getDriverList 223 :", e.getMessage());
            // Reached if building or enqueuing the call throws; the progress bar shown above is
            // hidden again.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchview = (SearchView) MenuItemCompat.getActionView(item);
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke passes the text to the adapter's filter, while submitting
                // returns false so the search view applies its default handling.
                mDriverListAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // app icon in action bar clicked; go back
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception objException) {
            Common.writelog("DriverListActivity", "onOptionsItemSelected() 589: Error: " + objException.getMessage());
        }
        // All items, including home after going back, also reach the base class handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Static flag read on every resume; it is reset after the refetch so later resumes do not
        // fetch again until it is set once more.
        if (Constants.IS_ADD_DRIVER_API_CALLED) {
            getDriverList();
            Constants.IS_ADD_DRIVER_API_CALLED = false;
        }
        super.onResume();
        String action = getString(R.string.broadcast_Driver_Salary_Add_Update);
        IntentFilter intentFilter = new IntentFilter(action);
        // The receiver is registered once and kept while paused, so each matching broadcast from
        // the salary screens opened above clears the list and refetches it.
        registerReceiverOnce(mRecevier, intentFilter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the base back handling, and the exit animation runs last.
        finish();
        onBackClickAnimation();
    }

    public void onClickPrint() {
        if (isOnline()) {
            try {
                String URL = "", Ids = "";
                // Ids collects each checked driver id followed by a comma; for example, drivers 5
                // and 9 checked give "5,9,", which is passed through removeLastComma into the
                // DriverIds query parameter.
                for (int i = 0; i < mDriverList.size(); i++) {
                    // The check flag is a string on the row, and only the text "true" in any case
                    // counts as checked.
                    if (mDriverList.get(i).getIsCheck() != null && !mDriverList.get(i).getIsCheck().isEmpty() && mDriverList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                        Ids = Ids + mDriverList.get(i).getDriverId()+",";
                    }
                }
                // user ids up to 4 print from the test server
                if (getUserId_2()!=null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2())<=4){
                    URL = Constants.URL_TEST + "ReportDetail/PrintDriverInfo?UserId=" + getUserId_2() + "&DriverIds=" + removeLastComma(Ids);
                }else {
                    URL = Constants.URL_LIVE + "ReportDetail/PrintDriverInfo?UserId=" + getUserId_2() + "&DriverIds=" + removeLastComma(Ids);
                }
                Common.showLog("URL:: ", URL);

                // The URL is built and logged even when nothing is checked, but the web view opens
                // only when at least one id was collected.
                if(Ids!=null && !Ids.isEmpty()){
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", URL);
                    intent.putExtra("HTitle", "PrintView");
                    startActivity(intent);
                    onClickAnimation();
                }else {
                    Common.showToast(this,"Please Select atleast one item(s)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Common.showToast(this, getString(R.string.msg_connection));
        }
    }
}

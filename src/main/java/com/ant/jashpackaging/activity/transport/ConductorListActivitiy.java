/*
 * Shows conductors fetched from a Retrofit service and lets the user filter them by a spinner
 * choice, narrow them by search text, refresh, add a new one, and print the checked rows. onCreate
 * reads the title and calls init, which wires every listener and then makes the first fetch.
 * getConductorList clears and refills mCondcutorList, the list handed to the adapter at
 * construction, then notifies the adapter and toggles the list, empty-text and count views. The
 * spinner's filter id, a delete callback from the adapter, swipe-to-refresh and a static flag
 * checked in onResume each lead back to getConductorList.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.adapter.ConductorListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.ConductorListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reuses the vehicle list layout binding; the button text is replaced by the conductor wording in
 * init.
 */
public class ConductorListActivitiy extends BaseActivity {

    private ActivityVehicleListActivitiyBinding mConductorListBinding;
    private ConductorListAdapter mConductorListAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Rows are only replaced inside the onResponse callback; search filtering goes through the
     * adapter's own filter.
     */
    private ArrayList<ConductorListModel.DataList> mCondcutorList = new ArrayList<>();
    String mStrTitle = "";
    private ConductorListActivitiy mContextThis;
    /**
     * mFilterTypeNameArray and mFilterTypeIdArray are parallel: the name at index i is shown in
     * the spinner and the id at the same index is sent to the server.
     */
    private List<String> mFilterTypeNameArray = new ArrayList<String>();
    private List<String> mFilterTypeIdArray = new ArrayList<String>();
    private ArrayAdapter<String> mFilterTypeAdapter;
    private String mStrSelectedFilterType = "";
    /**
     * "0" matches the "All" entry, so the first fetch is unfiltered.
     */
    private String mStrSelectedFilterTypeId = "0";
    /**
     * selectedPositionIndex starts at 0, the spinner's initial position, so the selection callback
     * fired when the spinner first shows does not repeat the fetch already made at the end of
     * init.
     */
    private int selectedIndex = 0, selectedPositionIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConductorListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = this;

        // Without an "HTitle" extra the title stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
        }

        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mStrTitle);
        }

        mConductorListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mConductorListAdapter = new ConductorListAdapter(mContextThis, mCondcutorList, mConductorListBinding);
        mConductorListBinding.RecyclerList.setAdapter(mConductorListAdapter);

        mConductorListBinding.txtNewAdd.setText("Add New Conductor");
        mConductorListBinding.btnPrint.setVisibility(View.VISIBLE);

        // Both lists are cleared before refilling so they stay at exactly three aligned entries.
        mFilterTypeNameArray.clear();
        mFilterTypeIdArray.clear();
        mFilterTypeNameArray.add("All");
        mFilterTypeIdArray.add("0");
        mFilterTypeNameArray.add("IsBlackListed");
        mFilterTypeIdArray.add("1");
        mFilterTypeNameArray.add("IsActive");
        mFilterTypeIdArray.add("2");
        mConductorListBinding.llFilterBy.setVisibility(View.VISIBLE);
        // Only getView is overridden, so the black 15sp Roboto style applies to the closed
        // spinner's shown item; dropdown rows use the adapter's default dropdown view.
        mFilterTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mFilterTypeNameArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView txtViewTheList = (TextView) view;
                txtViewTheList.setTextColor(ContextCompat.getColor(ConductorListActivitiy.this, android.R.color.black));
                txtViewTheList.setTextSize(15);
                txtViewTheList.setTypeface(sRobotoRegular);

                return view;
            }
        };
        mConductorListBinding.spnFilterBy.setAdapter(mFilterTypeAdapter);
        mConductorListBinding.spnFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Example: choosing "IsActive" at position 2 stores id "2" and refetches;
                    // selecting position 2 again does nothing because it equals
                    // selectedPositionIndex.
                    if (position != selectedPositionIndex) {
                        selectedPositionIndex = position;
                        mStrSelectedFilterType = "";
                        mStrSelectedFilterType = mFilterTypeNameArray.get(position);
                        mStrSelectedFilterTypeId = mFilterTypeIdArray.get(position);
                        getConductorList();
                    }
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mConductorListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // After saving, the new conductor shows up when onResume sees
                    // IS_SAVE_CONDUCTOR_API_CALLED set.
                    Intent mI_NewVehicle = new Intent(mContextThis, AddNewConductorActivity.class);
                    startActivity(mI_NewVehicle);
                    onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mConductorListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The swipe spinner is stopped at once; getConductorList shows Progressbar
                        // for the actual load.
                        if (mConductorListBinding.srLayout.isRefreshing()) {
                            mConductorListBinding.srLayout.setRefreshing(false);
                        }
                        getConductorList();
                    } else {
                        // Offline, the swipe spinner is stopped here because no fetch will end it.
                        noNetworkActivity(ConductorListActivitiy.this, "Home");
                        mConductorListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Common.writelog(ConductorListActivitiy.class.getSimpleName(), "InitListioner 91::" + e.getMessage());
                }
            }
        });

        // The adapter reports a delete; only a true status triggers a reload from the server, so
        // the list reflects the server state.
        mConductorListAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean status) {
                try {
                    if (status) {
                        getConductorList();
                    }
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
                }

            }
        });

        mConductorListBinding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPrint();
            }
        });

        // Initial load, made after all listeners are set so later callbacks find them ready.
        getConductorList();
    }

    /**
     * Sends the user id, a fixed "0" and the current filter id; a response code of "1" counts as
     * success.
     */
    public void getConductorList() {
        try {
            if (isOnline()) {
                mConductorListBinding.Progressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getConductorList(getUserId_2(), "0",mStrSelectedFilterTypeId).enqueue(new Callback<ConductorListModel>() {
                    @Override
                    public void onResponse(Call<ConductorListModel> call, Response<ConductorListModel> response) {
                        try {
                            ConductorListModel objResponse = response.body();
                            // A null body (an HTTP error) is handled like a failed call: the
                            // current list stays.
                            if (objResponse == null) {
                                Common.showToast(mContextThis, "Please try again after sometime.");
                                mConductorListBinding.Progressbar.setVisibility(View.GONE);
                                return;
                            }
                            // The list is cleared before the response code is checked, so a
                            // non-"1" reply or empty data also drops the rows shown before.
                            mCondcutorList.clear();
                            if (objResponse.getResponse() != null && objResponse.getResponse().equalsIgnoreCase("1")) {
                                // A success with no rows shows nodatatxt instead of an empty
                                // RecyclerView.
                                if (objResponse.getData() != null && objResponse.getData().getDataList() != null && objResponse.getData().getDataList().size() > 0) {
                                    mCondcutorList.addAll(objResponse.getData().getDataList());
                                    mConductorListAdapter.notifyDataSetChanged();
                                    mConductorListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mConductorListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mConductorListBinding.RecyclerList.setVisibility(View.GONE);
                                    mConductorListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mConductorListBinding.RecyclerList.setVisibility(View.GONE);
                                mConductorListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                // On a non-"1" code the server's message is shown as the toast.
                                Common.showToast(mContextThis, objResponse.getMessage());
                            }
                            // Count reflects the full fetched list, not any search-filtered
                            // subset, e.g. 12 rows give "Total Count : 12".
                            if (mCondcutorList.size() > 0) {
                                mConductorListBinding.txtTotalCount.setVisibility(View.VISIBLE);
                                mConductorListBinding.txtTotalCount.setText("Total Count : " + mCondcutorList.size());
                            } else {
                                mConductorListBinding.txtTotalCount.setVisibility(View.GONE);
                            }
                            // The progress bar is hidden at the end of the try; if an earlier
                            // step throws, the catch hides it.
                            mConductorListBinding.Progressbar.setVisibility(View.GONE);
                        }catch (Exception ex) {
                            ex.printStackTrace();
                            mConductorListBinding.Progressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConductorListModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mConductorListBinding.Progressbar.setVisibility(View.GONE);
                        // Network or conversion failures leave the previous rows in place, unlike
                        // a non-"1" reply.
                        Common.writelog("getConductorList 216 :",t.getMessage());
                    }
                });
            } else {
                // Offline, no request is made and the progress bar is not shown, so the current
                // rows remain.
                Common.showToast(mContextThis, this.getResources().getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.writelog("getConductorList 223 :",ex.getMessage());
            mConductorListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    /* * * * * * Comman Method * * * * * * */
    public void onClickPrint() {
        // Collects ids of rows whose isCheck string equals "true" in any case; checked ids 7 and 9
        // give "7,9," before removeLastComma is applied to it in the URL.
        if (isOnline()) {
            try {
                String mStrSelectedRequestIds = "";
                for (int i = 0; i < mCondcutorList.size(); i++) {
                    if(mCondcutorList.get(i).getIsCheck() != null && !mCondcutorList.get(i).getIsCheck().isEmpty() && mCondcutorList.get(i).getIsCheck().equalsIgnoreCase("true")){
                        mStrSelectedRequestIds = mStrSelectedRequestIds + (mCondcutorList.get(i).getConductorId()) + ",";
                    }
                }
                String mStrPrintUrl = "";
                // User ids up to 4 print from the test server
                if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                    mStrPrintUrl = Constants.URL_TEST + "ReportDetail/PrintConductorInfo?UserId=" + getUserId_2() + "&ConductorIds=" + removeLastComma(mStrSelectedRequestIds);
                } else {
                    mStrPrintUrl = Constants.URL_LIVE + "ReportDetail/PrintConductorInfo?UserId=" + getUserId_2() + "&ConductorIds=" + removeLastComma(mStrSelectedRequestIds);
                }
                Common.showLog("URL:: ", mStrPrintUrl);
                // The URL is built even with nothing checked, but WebViewActivity is launched only
                // when at least one id was collected.
                if (mStrSelectedRequestIds != null && !mStrSelectedRequestIds.isEmpty()) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // WebViewActivity reads these three extras; "HTitle" is the same key this
                    // activity reads for its own title.
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", mStrPrintUrl);
                    intent.putExtra("HTitle", "PrintView");
                    startActivity(intent);
                    onClickAnimation();
                } else {
                    Common.showToast(this, "Please Select atleast one item(s)");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Common.showToast(this, this.getResources().getString(R.string.msg_connection));
        }
    }
    /* * * * * * End * * * * * * */

    /*  * * * * * * * * * * * * Searching * * * * * * * * * * * *  */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);

        // The search item's action view is expected to be an androidx SearchView; the cast fails
        // otherwise.
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke is passed to the adapter's filter, so results narrow as the user
                // types without calling the server.
                mConductorListAdapter.getFilter().filter(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behavior.
                return false;
            }
        });

        return true;
    }
    /*  * * * * * * * * * * * * End * * * * * * * * * * * *  */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar up arrow goes through onBackPressed so it gets the same finish and back
            // animation.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog("ConductorListActivitiy", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Refetches only when the static flag is set, then clears it so later resumes, such as
        // returning from the print view, do not reload.
        if (Constants.IS_SAVE_CONDUCTOR_API_CALLED) {
            getConductorList();
            Constants.IS_SAVE_CONDUCTOR_API_CALLED = false;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // finish after super.onBackPressed closes the screen, then the back transition animation
        // is played.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Shows a vehicle list whose rows can be filtered by a module spinner, by tapping vehicle-count
 * summary labels and by a toolbar search box. onCreate reads the title and module id extras, wires
 * the views, then calls getAlertSummary; that fills the spinner with modules and then calls
 * getVehicleList, so the list is first loaded only after the module request returns.
 * getVehicleList sends the current mFilterId and mModuleId to the server and refills mVehicleList,
 * which the adapter shares, along with the summary counts. Refresh, deletion, summary taps,
 * spinner changes and returning after a save all lead back to getVehicleList.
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
import com.ant.jashpackaging.adapter.VehicleListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.AlertSummaryModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleListActivitiy extends BaseActivity {
    // Declarationg  The Variable
    private VehicleListActivitiy mContextThis;
    private ActivityVehicleListActivitiyBinding mVehicleListBinding;
    /**
     * Backing list handed to VehicleListAdapter in init; getVehicleList clears and refills this
     * same instance, so the adapter sees changes once notified.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mVehicleList = new ArrayList<>();
    private VehicleListAdapter mVehicleListAdapter;
    String mStrTitle = "";

    /**
     * These summary views stay null unless initSummary runs, and getVehicleList checks
     * llSummaryView to know whether it may touch them.
     */
    private View llSummaryView;
    private TextView txtTotalVehicleCount, txtPlannedVehicleCount, txtMaintenanceVehicleCount, txtAssingDriverPendingVehicle, txtTripUnAssingVehicleCount;
    /**
     * Set to "0" to "4" by the summary label taps and sent as the third argument of the list
     * request.
     */
    private String mFilterId = "0"; // for set filter

    private ArrayAdapter<String> mFilterTypeAdapter;
    /**
     * Starts from the "ModuleId" extra, is used by getAlertSummary to pick the initial spinner
     * entry, and is then replaced by the chosen entry's id.
     */
    private String mModuleId = "0";
    private ArrayList<AlertSummaryModel.DataList> mAlertSummaryArrayList = new ArrayList<>();
    /**
     * Spinner labels; mFilterTypeIdArray holds the matching module ids at the same indexes, and
     * both are rebuilt together in getAlertSummary.
     */
    private List<String> mFilterTypeNameArray = new ArrayList<>();
    private List<String> mFilterTypeIdArray = new ArrayList<>();
    private String mStrSelectedFilterType = "", mStrSelectedFilterTypeId = "0";
    /**
     * Index within the filtered spinner lists of the entry matching mModuleId; it is never reset,
     * so a later summary load without a match keeps the old index.
     */
    private int selectedIndex = 0;
    /**
     * Position the spinner listener last acted on; starting at 0 means the default first entry
     * does not trigger a fetch.
     */
    private int selectedPositionIndex = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVehicleListBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_activitiy);
        mContextThis = VehicleListActivitiy.this;
        // Both extras are optional: without them the title is empty and the module id stays "0".
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            mStrTitle = this.getIntent().getExtras().getString("HTitle", "");
            mModuleId = this.getIntent().getExtras().getString("ModuleId", "0");
        }

        this.init();

        // The summary labels are wired for every user id except "30" (compared ignoring case); a
        // null or empty id still gets them.
        if (getUserId_2() == null || getUserId_2().isEmpty() || !getUserId_2().equalsIgnoreCase("30")) {
            initSummary();
        }

        // No list request is made here; getAlertSummary requests the list itself once its own
        // reply arrives.
        getAlertSummary();
    }

    /*
     * Sets up the toolbar, the vehicle list, the filter spinner and the listeners
     * */
    private void init() {
        // set toolbar
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.setTitle(mStrTitle);
        }

        mVehicleListBinding.RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mVehicleListBinding.txtNewAdd.setText("Add New Vehicle");
        mVehicleListAdapter = new VehicleListAdapter(mContextThis, mVehicleList, mVehicleListBinding);
        mVehicleListBinding.RecyclerList.setAdapter(mVehicleListAdapter);

        //set filter Adapter
        mFilterTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mFilterTypeNameArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(ContextCompat.getColor(VehicleListActivitiy.this, android.R.color.black));
                tv.setTextSize(15);
                tv.setTypeface(BaseActivity.sRobotoRegular);
                return tv;
            }
        };
        mVehicleListBinding.spnFilterBy.setAdapter(mFilterTypeAdapter);
        mVehicleListBinding.spnFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Selecting the position already held does nothing, which prevents duplicate
                    // list requests when the spinner reports the same entry again.
                    if (position != selectedPositionIndex) {
                        selectedPositionIndex = position;
                        mStrSelectedFilterType = "";
                        // The filter type field receives the id here, not the label; the next line
                        // stores the same id again.
                        mStrSelectedFilterType = mFilterTypeIdArray.get(position);
                        mStrSelectedFilterTypeId = mFilterTypeIdArray.get(position);
                        // The chosen module id becomes the fourth argument of the list request, so
                        // changing the spinner reloads the list for that module.
                        mModuleId = mStrSelectedFilterTypeId;
                        getVehicleList();
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mVehicleListBinding.txtNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Intent intent = new Intent(mContextThis, AddNewVehicleActivity.class);
                    startActivity(intent);
                    onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mVehicleListBinding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (isOnline()) {
                        // The swipe indicator is cleared at once; the list request shows its own
                        // progress bar instead.
                        if (mVehicleListBinding.srLayout.isRefreshing()) {
                            mVehicleListBinding.srLayout.setRefreshing(false);
                        }
                        getVehicleList();
                    } else {
                        // When offline the indicator is also cleared, so the swipe control never
                        // stays spinning.
                        noNetworkActivity(VehicleListActivitiy.this, "Home");
                        mVehicleListBinding.srLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Common.writelog("ConductorListActivitiy", "InitListioner 91::" + e.getMessage());
                }
            }
        });

        // After the adapter reports a deletion the list is fetched again, but only when online;
        // offline, the deleted row stays until the next refresh.
        mVehicleListAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean isDeleted) {
                try {
                    if (isOnline()) {
                        getVehicleList();
                    }
                } catch (Exception e) {
                    Common.writelog("ConductorListActivitiy", "InitListioner 98::" + e.getMessage());
                }
            }
        });
    }

    private void initSummary() {
        try {
            llSummaryView = findViewById(R.id.llSummaryView);
            txtTotalVehicleCount = (TextView) findViewById(R.id.txtTotalVehicleCount);
            txtPlannedVehicleCount = (TextView) findViewById(R.id.txtPlannedVehicleCount);
            txtMaintenanceVehicleCount = (TextView) findViewById(R.id.txtMaintenanceVehicleCount);
            txtAssingDriverPendingVehicle = (TextView) findViewById(R.id.txtAssingDriverPendingVehicle);
            txtTripUnAssingVehicleCount = (TextView) findViewById(R.id.txtTripUnAssingVehicleCount);

            // Each label sets a distinct filter id and reloads; the filter stays in effect for
            // later refreshes and spinner changes until another label is tapped.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {// for all
                @Override
                public void onClick(View view) {
                    mFilterId = "0";
                    getVehicleList();
                }
            });

            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {// for trucks
                @Override
                public void onClick(View view) {
                    mFilterId = "1";
                    getVehicleList();
                }
            });

            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() { // for buses
                @Override
                public void onClick(View view) {
                    mFilterId = "2";
                    getVehicleList();
                }
            });

            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() { // for cars
                @Override
                public void onClick(View view) {
                    mFilterId = "3";
                    getVehicleList();
                }
            });

            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() { // for commercial vehicles
                @Override
                public void onClick(View view) {
                    mFilterId = "4";
                    getVehicleList();
                }
            });
        } catch (Exception e) {
            // A missing view here throws before later listeners are set, leaving only the earlier
            // labels clickable.
            Common.printStackTrace(e);
        }
    }

    /**
     * The Function getVehicleList() is Used for get list of Vehicle Details
     */
    public void getVehicleList() {
        try {
            if (isOnline()) {
                // The progress bar is hidden in every reply, failure and exception path below.
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);

                // The second argument is always "0", while the filter id and module id come from
                // the fields, so both the summary tap and the spinner choice narrow the request.
                callRetrofitServices().getVehicleList(getUserId_2(), "0", mFilterId, mModuleId).enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(final Call<VehicleListModel> call, final Response<VehicleListModel> response) {
                        try {
                            // response.body() is null on a non-2xx reply. The progress bar is then
                            // hidden and the current list is kept.
                            final VehicleListModel model = response.body();
                            if (model == null) {
                                mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                                return;
                            }
                            // The list is emptied before the response code is checked, so a reply
                            // with code other than "1" leaves no rows in the backing list.
                            mVehicleList.clear();
                            if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                // A reply of "1" with a null or empty vehicle list shows the
                                // no-data text instead of the recycler.
                                if (model.getData().getVehicleBasicDetails() != null && model.getData().getVehicleBasicDetails().size() > 0) {
                                    mVehicleList.addAll(model.getData().getVehicleBasicDetails());
                                    // Only this branch notifies the adapter; the empty branch
                                    // hides the recycler, so stale rows are not visible.
                                    mVehicleListAdapter.notifyDataSetChanged();
                                    mVehicleListBinding.RecyclerList.setVisibility(View.VISIBLE);
                                    mVehicleListBinding.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mVehicleListBinding.RecyclerList.setVisibility(View.GONE);
                                    mVehicleListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                }

                                // the summary views exist only when initSummary() was called
                                if (llSummaryView != null) {
                                    // A count that is null or empty leaves the label's earlier
                                    // text, for example a previous "Truck : 12", unchanged.
                                    if (model.getData().getTotalVehicleCount() != null && !model.getData().getTotalVehicleCount().isEmpty()) {
                                        txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + model.getData().getTotalVehicleCount());
                                    }

                                    if (model.getData().getTotalTruckCount() != null && !model.getData().getTotalTruckCount().isEmpty()) {
                                        txtPlannedVehicleCount.setText("Truck : " + model.getData().getTotalTruckCount());
                                    }

                                    if (model.getData().getTotalBusCount() != null && !model.getData().getTotalBusCount().isEmpty()) {
                                        txtMaintenanceVehicleCount.setText("Bus : " + model.getData().getTotalBusCount());
                                    }

                                    if (model.getData().getTotalCarCount() != null && !model.getData().getTotalCarCount().isEmpty()) {
                                        txtAssingDriverPendingVehicle.setText("Car : " + model.getData().getTotalCarCount());
                                    }

                                    if (model.getData().getOtherCount() != null && !model.getData().getOtherCount().isEmpty()) {
                                        txtTripUnAssingVehicleCount.setText("Commercial : " + model.getData().getOtherCount());
                                    }

                                    // The summary row is made visible only after a successful
                                    // reply, so a user without it or a failed first load keeps it
                                    // hidden.
                                    llSummaryView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                mVehicleListBinding.RecyclerList.setVisibility(View.GONE);
                                mVehicleListBinding.nodatatxt.setVisibility(View.VISIBLE);
                                // The server's message is shown when the response code is anything
                                // other than "1", including null.
                                Common.showToast(mContextThis, model.getMessage());
                            }
                            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(final Call<VehicleListModel> call, final Throwable e) {
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                        // A transport failure keeps the current list as it is and only logs the
                        // error.
                        Common.writelog("getVehicleList 216 :", e.getMessage());
                    }
                });
            } else {
                // Offline, the progress bar is never shown, so nothing needs hiding.
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.writelog("getVehicleList 223 :", e.getMessage());
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The shared flag is cleared before fetching, so only the first resume after it is set
        // reloads the list; later resumes do not.
        if (Constants.IS_SAVE_VEHICLE_API_CALLED) {
            Constants.IS_SAVE_VEHICLE_API_CALLED = false;
            getVehicleList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_list_menu, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        final View myActionMenuItemView = MenuItemCompat.getActionView(searchMenuItem);
        final SearchView searchView = (SearchView) myActionMenuItemView;
        // The search box filters the rows already loaded in the adapter and sends no server
        // request.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Do Nothing
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // filter recycler view when text is changed
                mVehicleListAdapter.getFilter().filter(newText);
                // Returning true marks each text change as handled; submit returns false so the
                // SearchView keeps its default submit behaviour.
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            // The toolbar's up arrow acts like the back key; the call still falls through to the
            // superclass.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("VehicleListActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish is called after the superclass back handling, then the exit animation runs.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }

    private void getAlertSummary() {
        try {
            if (isOnline()) {
                // This progress bar is hidden again in both callbacks before getVehicleList shows
                // its own.
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().getAlertSummary(getUserId_2()).enqueue(new Callback<AlertSummaryModel>() {
                    @Override
                    public void onResponse(Call<AlertSummaryModel> call, Response<AlertSummaryModel> response) {
                        AlertSummaryModel model = response.body();

                        try {
                            mAlertSummaryArrayList.clear();
                            mFilterTypeIdArray.clear();
                            mFilterTypeNameArray.clear();

                            // A synthetic "All" entry with id "0" is always placed first, so index
                            // 0 of the spinner means no module filter.
                            AlertSummaryModel lst = new AlertSummaryModel();
                            AlertSummaryModel.DataList list1 = lst.new DataList();
                            list1.setModuleId("0");
                            list1.setModuleName("All");
                            list1.setPendingCount("");
                            mAlertSummaryArrayList.add(list1);


                            // Only a non-null reply with response "1" rebuilds the spinner;
                            // otherwise the spinner lists stay empty after the clears above, yet
                            // the filter row is still shown and the list is still fetched.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                if (model.getData() != null && model.getData().getDataList() != null) {
                                    mAlertSummaryArrayList.addAll(model.getData().getDataList());
                                }

                                for (int i = 0; i < mAlertSummaryArrayList.size(); i++) {
                                    // Module id "5" is left out of the spinner. The others are
                                    // copied in order into the parallel id and label lists.
                                    if (!mAlertSummaryArrayList.get(i).getModuleId().equalsIgnoreCase("5")) {
                                        if (mModuleId != null && !mModuleId.isEmpty() && mModuleId.equalsIgnoreCase(mAlertSummaryArrayList.get(i).getModuleId()))
                                            selectedIndex = mFilterTypeIdArray.size();
                                        mFilterTypeIdArray.add(mAlertSummaryArrayList.get(i).getModuleId());
                                        mFilterTypeNameArray.add(mAlertSummaryArrayList.get(i).getModuleName());
                                    }
                                }
                                mFilterTypeAdapter.notifyDataSetChanged();
                                // Setting the selection shows the module passed in the intent. A
                                // non-zero index differs from selectedPositionIndex, so the
                                // spinner listener may also reload the list.
                                mVehicleListBinding.spnFilterBy.setSelection(selectedIndex);
                                mStrSelectedFilterTypeId = mFilterTypeIdArray.get(selectedIndex);
                                // When no entry matched, the stored index (0 on first load) is
                                // used, so mModuleId falls back to "0" for All.
                                mModuleId = mStrSelectedFilterTypeId;
                                mStrSelectedFilterType = mFilterTypeNameArray.get(selectedIndex);

                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        mVehicleListBinding.llFilterBy.setVisibility(View.VISIBLE);
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                        // The list is requested after every reply, even one with no data or one
                        // that threw while being parsed, so the first list load depends on this
                        // call.
                        getVehicleList();
                    }

                    @Override
                    public void onFailure(Call<AlertSummaryModel> call, Throwable t) {
                        // On a transport failure the filter row stays hidden and no list request
                        // is made; only a swipe refresh or filter tap loads the list.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

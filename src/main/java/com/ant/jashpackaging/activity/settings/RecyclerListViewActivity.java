/*
 * Shows one reusable list screen for several kinds of master data, with the kind picked from the
 * "isFrom" intent extra. init() turns that extra into one mode flag, an add-button label and, for
 * the paper, supplier and paper-supplier binding modes, an adapter plus a first server fetch. Each
 * fetch method sends an asynchronous Retrofit call and refills its own backing list in place. It
 * then notifies the adapter and switches between the recycler, the no-data text and the progress
 * bar. Reloads after returning from an add screen come from static flags in Constants checked in
 * onResume, or from a local broadcast that triggers another mapping-list load.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ManufactureListAdapter;
import com.ant.jashpackaging.adapter.PaperListAdapter;
import com.ant.jashpackaging.adapter.SupplierListAdapter;
import com.ant.jashpackaging.adapter.SupplierPaperTypeListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityDriverListBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.PaperTypeSupplierListModel;
import com.ant.jashpackaging.model.SpinnerModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerListViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Binding for the shared list layout. Every method reads the recycler, add button, no-data
     * text and progress bar through it, so it must be set in onCreate before init() runs.
     */
    ActivityDriverListBinding mRecyclerListViewActivity;
    private RecyclerListViewActivity mContextThis;
    /**
     * Starts as "" so a launch without extras matches no branch in init(), leaving every mode flag
     * false and the add button doing nothing.
     */
    String mStrIsFrom = "";
    String mStrTitle = "";
    /**
     * Mode flags. init() sets at most one, because its branches are an else-if chain, and onClick
     * reads them to choose which add screen to open.
     */
    private boolean is_From_vehicle = false;
    private boolean is_From_Conductor = false;
    private boolean is_From_Tyre = false;
    private boolean is_From_Menufacture = false;
    private boolean is_From_Die_Master = false;
    private boolean is_From_Supplier = false;
    private boolean is_From_Paper_Master = false;
    private boolean is_From_Paper_Master_Binding = false;
    //manifacture
    private ArrayList<ManufactureListModel.DataList> mManuFactureList = new ArrayList<>();
    private ManufactureListAdapter manufactureListAdapter;
    private PaperListAdapter mPaperListAdapter;
    private SupplierListAdapter mSupplierListAdapter;

    private SupplierPaperTypeListAdapter mAdapter;


    private ArrayList<SpinnerModel.DataList> mPaperList = new ArrayList<>();
    private ArrayList<SpinnerModel.DataList> mSupplierList = new ArrayList<>();
    private ArrayList<PaperTypeSupplierListModel.DataList> mSupplierPaperArrayList = new ArrayList<>();

    /**
     * Application-wide local broadcast manager, fetched in init(). onResume registers the
     * mapping-update receiver on it, and the receiver and onDestroy unregister it.
     */
    private LocalBroadcastManager mSupplierBroadCastManager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and returns the binding, replacing a plain
        // setContentView call.
        mRecyclerListViewActivity = DataBindingUtil.setContentView(this, R.layout.activity_driver_list);
        mContextThis = RecyclerListViewActivity.this;
        // Both extras default to "", so a missing title gives an empty action bar title instead of
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
        }

        // All mode setup happens after the extras are read, because init() branches on mStrIsFrom.
        init();
    }

    /**
     * Sets up the action bar, picks the mode and, where the mode has an adapter, starts the first
     * fetch. Any exception is printed and the rest of the setup is skipped.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mStrTitle);
            }

            // Needs the application object to be MyApplication; the cast is inside the outer try,
            // so a failure here stops the whole setup.
            mSupplierBroadCastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

            // One vertical LinearLayoutManager serves every mode; only the adapter set below
            // changes.
            mRecyclerListViewActivity.driverRecyclerList.setLayoutManager(new LinearLayoutManager(this));

            // The equalsIgnoreCase match means "ISFROMVEHICLE" selects the vehicle mode as well.
            // The vehicle, conductor, tyre and die-master branches only set a flag and a label,
            // with no adapter or fetch.
            if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromVehicle")) {
                is_From_vehicle = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Vehicle");
            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromConductor")) {
                is_From_Conductor = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Conductor");
            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromTyre")) {
                is_From_Tyre = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Tyre");
            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromMenufacture")) {
                // Manufacture mode sets nothing up here
            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromDieMaster")) {
                is_From_Die_Master = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Die Master");
            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromPaperMaster")) {
                is_From_Paper_Master = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Paper");
                // The adapter is attached before getPaperList() is called, so the callback's
                // notifyDataSetChanged has a target when the response arrives.
                mPaperListAdapter = new PaperListAdapter(this, mPaperList, mRecyclerListViewActivity);
                mRecyclerListViewActivity.driverRecyclerList.setAdapter(mPaperListAdapter);

                getPaperList();
            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromSupplier")) {
                is_From_Supplier = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Supplier");
                mSupplierListAdapter = new SupplierListAdapter(this, mSupplierList, mRecyclerListViewActivity);
                mRecyclerListViewActivity.driverRecyclerList.setAdapter(mSupplierListAdapter);
                getSupplierMasterList();


            } else if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("isFromPaperMasterBinding")) {
                is_From_Paper_Master_Binding = true;
                mRecyclerListViewActivity.txtNewDriver.setText("Add New Binding");
                // In binding mode mAdapter shares mSupplierPaperArrayList, which
                // getAllPaperSupplierMappingList and the broadcast receiver both clear and refill.
                mAdapter = new SupplierPaperTypeListAdapter(this, mSupplierPaperArrayList);
                mRecyclerListViewActivity.driverRecyclerList.setAdapter(mAdapter);
                getAllPaperSupplierMappingList();
            }

            // Gives mAdapter a delete listener so that a confirmed deletion (isDeleted true)
            // reloads the whole mapping list from the server. A false result leaves the list as it
            // is. It has its own try, so a failure here still lets setOnClickListner() run below.
            try {
                mAdapter.deleteCartItemListner(new DeleteDataListner() {
                    @Override
                    public void onDeleteItem(boolean isDeleted) {
                        if (isDeleted) {
                            getAllPaperSupplierMappingList();
                        }
                    }
                });
            } catch (Exception e) {
                Common.printStackTrace(e);
            }

            setOnClickListner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the paper list into mPaperList, showing the progress bar while the request is in
     * flight. Offline, it only shows the connection toast and sends no request.
     */
    public void getPaperList() {
        try {
            if (isOnline()) {
                mRecyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);

                Call<SpinnerModel> call = callRetrofitServices().getPaperList();
                call.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, retrofit2.Response<SpinnerModel> response) {
                        try {
                            // A null body makes the next getResponse() call throw. The catch below
                            // then hides the progress bar and shows the retry toast.
                            SpinnerModel obj = response.body();
                            // The list is cleared before the result is checked, so a rejected or
                            // empty response leaves no old rows in the backing list.
                            mPaperList.clear();
                            // Only a response code of "1" counts as success. For example, "0"
                            // hides the list, shows the no-data text and toasts the server's
                            // message.
                            if (obj.getResponse() != null && obj.getResponse().equalsIgnoreCase("1")) {

                                if (obj.getData().getDataList() != null && obj.getData().getDataList().size() > 0) {
                                    mPaperList.addAll(obj.getData().getDataList());
                                    mPaperListAdapter.notifyDataSetChanged();

                                    mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.VISIBLE);
                                    mRecyclerListViewActivity.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                                    mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);
                                }

                            } else {
                                mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                                mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);

                                Common.showToast(mContextThis, obj.getMessage());
                            }

                            // The progress bar is hidden after every handled response, whether it
                            // succeeded or not.
                            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                            Common.showToast(mContextThis, "Please try again after sometime.");
                        }
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

                        Common.writelog("getMenuFactureList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception exp) {
            Common.writelog("getMenuFactureList 223 :", exp.getMessage());
            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as getPaperList but for manufacture entries, filling mManuFactureList. It passes
     * getUserId_2() to the request and refreshes manufactureListAdapter.
     */
    public void getMenuFactureList() {
        try {
            if (isOnline()) {
                mRecyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);

                Call<ManufactureListModel> call = callRetrofitServices().getManufactureList(getUserId_2());
                call.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, retrofit2.Response<ManufactureListModel> response) {
                        try {
                            ManufactureListModel obj = response.body();
                            mManuFactureList.clear();
                            if (obj.getResponse() != null && obj.getResponse().equalsIgnoreCase("1")) {

                                if (obj.getData().getDataList() != null && obj.getData().getDataList().size() > 0) {
                                    mManuFactureList.addAll(obj.getData().getDataList());
                                    manufactureListAdapter.notifyDataSetChanged();

                                    mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.VISIBLE);
                                    mRecyclerListViewActivity.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                                    mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);
                                }

                            } else {
                                mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                                mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);

                                Common.showToast(mContextThis, obj.getMessage());
                            }

                            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

                        Common.writelog("getMenuFactureList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception exp) {
            Common.writelog("getMenuFactureList 223 :", exp.getMessage());
            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Only the add button gets this activity as its click listener, so onClick handles that single
     * id.
     */
    private void setOnClickListner() {
        try {
            mRecyclerListViewActivity.txtNewDriver.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception exp) {
            Common.writelog("AddNewDriverActivity", "onOptionsItemSelected() 589: Error: " + exp.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling, then finish() and the exit animation from BaseActivity.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtNewDriver:

                // Each mode opens its own add screen. The supplier and paper modes open the same
                // activity and tell it which form to show through the "isFrom" extra, while
                // binding mode opens the mapping screen with no extras.
                if (is_From_vehicle) {

                } else if (is_From_Conductor) {

                } else if (is_From_Tyre) {

                } else if (is_From_Menufacture) {

                    Intent it = new Intent(mContextThis, AddNewMenuFacture.class);
                    startActivity(it);
                    onClickAnimation();
                } else if (is_From_Die_Master) {

                } else if (is_From_Supplier) {
                    Intent itSupplier = new Intent(mContextThis, AddPaperAndSupplierMasterActivity.class);
                    itSupplier.putExtra("isFrom", "isFromAddSupplier");
                    startActivity(itSupplier);
                    onClickAnimation();
                } else if (is_From_Paper_Master) {
                    Intent itPaperMaster = new Intent(mContextThis, AddPaperAndSupplierMasterActivity.class);
                    itPaperMaster.putExtra("isFrom", "isFromAddPaper");
                    startActivity(itPaperMaster);
                    onClickAnimation();
                } else if (is_From_Paper_Master_Binding) {
                    Intent itPaperBinding = new Intent(mContextThis, PaperTypeSupplierMappingActivity.class);
                    startActivity(itPaperBinding);
                    onClickAnimation();
                }

                break;

        }
    }

    @Override
    protected void onResume() {
        if (Constants.IS_MANUFACTURE_API_CALLED) {
            getMenuFactureList();
            Constants.IS_MANUFACTURE_API_CALLED = false;
        } else if (Constants.IS_PAPER_MASTER_API_CALLED) {
            getPaperList();
            Constants.IS_PAPER_MASTER_API_CALLED = false;
        } else if (Constants.IS_SUPPLIER_MASTER_API_CALLED) {
            getSupplierMasterList();
            Constants.IS_SUPPLIER_MASTER_API_CALLED = false;
        }
        super.onResume();

        // Registers the mapping-update receiver on every resume, filtered on the action string
        // from R.string.Supplier_paper_mapping_Update. The receiver unregisters itself after one
        // online reload, so this re-registration is what lets it catch later broadcasts.
        if (mReceiverFilter != null) {
            mSupplierBroadCastManager.registerReceiver((mReceiverFilter),
                    new IntentFilter(getResources().getString(R.string.Supplier_paper_mapping_Update)));
        }
    }

    /**
     * Same flow as getPaperList, but it calls getSupplierList and fills mSupplierList for
     * mSupplierListAdapter.
     */
    public void getSupplierMasterList() {
        try {
            if (isOnline()) {
                mRecyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);

                Call<SpinnerModel> call = callRetrofitServices().getSupplierList();
                call.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, retrofit2.Response<SpinnerModel> response) {
                        try {
                            SpinnerModel obj = response.body();
                            mSupplierList.clear();
                            if (obj.getResponse() != null && obj.getResponse().equalsIgnoreCase("1")) {

                                if (obj.getData().getDataList() != null && obj.getData().getDataList().size() > 0) {
                                    mSupplierList.addAll(obj.getData().getDataList());
                                    mSupplierListAdapter.notifyDataSetChanged();

                                    mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.VISIBLE);
                                    mRecyclerListViewActivity.nodatatxt.setVisibility(View.GONE);
                                } else {
                                    mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                                    mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);
                                }

                            } else {
                                mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                                mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);

                                Common.showToast(mContextThis, obj.getMessage());
                            }

                            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                            Common.showToast(mContextThis, "Please try again after sometime.");
                        }
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

                        Common.writelog("getSupplierMasterList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception exp) {
            Common.writelog("getSupplierMasterList 223 :", exp.getMessage());
            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the paper-supplier mappings into mSupplierPaperArrayList. Unlike the other fetches, it
     * null-checks the body and decides visibility from the list size after processing, not from
     * which branch ran.
     */
    private void getAllPaperSupplierMappingList() {
        try {
            if (isOnline()) {
                mRecyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);
                // The argument is passed to the service exactly as shown.
                Call<PaperTypeSupplierListModel> call = callRetrofitServices().getAllPaperSupplier("0");
                call.enqueue(new Callback<PaperTypeSupplierListModel>() {
                    @Override
                    public void onResponse(Call<PaperTypeSupplierListModel> call, Response<PaperTypeSupplierListModel> response) {
                        PaperTypeSupplierListModel obj = response.body();
                        mSupplierPaperArrayList.clear();
                        // On success, the adapter is notified even when the data list is empty.
                        // This clears any rows removed on the server.
                        if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {
                            if (obj.getData().getDataList() != null && obj.getData().getDataList().size() > 0) {
                                mSupplierPaperArrayList.addAll(obj.getData().getDataList());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On failure, a toast appears only when the server sent a non-empty
                            // message. The adapter is not notified in this branch, even though the
                            // list was just cleared.
                            if (obj != null && obj.getMessage() != null && !obj.getMessage().isEmpty())
                                Common.showToast(RecyclerListViewActivity.this, obj.getMessage());
                        }

                        // Both an empty success and a failed response end here with no rows, so
                        // the no-data text shows in either case.
                        if (mSupplierPaperArrayList.size() > 0) {
                            mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.VISIBLE);
                            mRecyclerListViewActivity.nodatatxt.setVisibility(View.GONE);
                        } else {
                            if (obj != null && obj.getMessage() != null && !obj.getMessage().isEmpty()) {

                            } else {

                            }
                            mRecyclerListViewActivity.driverRecyclerList.setVisibility(View.GONE);
                            mRecyclerListViewActivity.nodatatxt.setVisibility(View.VISIBLE);
                        }

                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PaperTypeSupplierListModel> call, Throwable t) {
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Reloads the mapping list when a mapping-update broadcast arrives. It clears the rows first,
     * so stale entries vanish while the request is pending. It then unregisters itself until the
     * next onResume. When offline it does nothing and stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mSupplierPaperArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    getAllPaperSupplierMappingList();

                    if (mSupplierBroadCastManager != null)
                        mSupplierBroadCastManager.unregisterReceiver(mReceiverFilter);

                }

            } catch (Exception e) {
                Common.printStackTrace(e);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null)
            mSupplierBroadCastManager.unregisterReceiver(mReceiverFilter);
    }
}

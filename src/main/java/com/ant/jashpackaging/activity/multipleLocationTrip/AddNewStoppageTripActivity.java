/*
 * Android screen where the user adds a stoppage to a trip by choosing a customer, one of that
 * customer's locations and a loading/unloading value, then sending it to the server. onCreate
 * reads prefill values from the intent extras, builds the views and listeners in init, and then
 * requests the customer list. When that list arrives, the customer's locations are requested, and
 * each later change of customer requests them again. Each spinner's name list, id list and model
 * list share indexes, and index 0 is a "Select ..." placeholder with id "0". Saving checks these
 * ids, sends the stoppage, broadcasts list refreshes and closes the screen.
 */
package com.ant.jashpackaging.activity.multipleLocationTrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewStoppageTripActivity extends BaseActivity {

    /**
     * Log tag passed to Common.writelog in onOptionsItemSelected.
     */
    private static final String tag = "AddNewStoppageTripActivity";

    private ProgressBar mProgressbar;
    private TextView mNoRecord;

    private EditText mEdtLoadingUnloading;
    private TextView mBtnSave;
    /**
     * Each adapter draws straight from its name list, so responses refill those lists in place and
     * then call notifyDataSetChanged instead of swapping in new lists.
     */
    private ArrayAdapter<String> mCompanyAdapter, mLocationAdapter;

    private ArrayList<CustomerProductPlanListModel.DataList> mLocationArrayList = new ArrayList<CustomerProductPlanListModel.DataList>();
    private ArrayList<CustomerProductPlanListModel.DataList> mLocationArrayListNew = new ArrayList<CustomerProductPlanListModel.DataList>();

    /**
     * Last customer spinner position that was handled; it starts at 0 so the listener ignores the
     * placeholder row, and re-selecting the same row does not reload locations.
     */
    private int selectedIndex = 0;
    /**
     * Last location spinner position that was handled, used the same way as selectedIndex.
     */
    private int mSelectedIndexLocation = 0;
    /**
     * Customer models in spinner order: index 0 is the local placeholder, and index i matches
     * mSpnCompanyNameArray and mSpnCompanyIdArray at i.
     */
    private ArrayList<CustometListModel.CompanyCustomerList> mCustomerArrayList = new ArrayList<CustometListModel.CompanyCustomerList>();
    /**
     * Location models in spinner order with a placeholder at 0; the location listener reads
     * address and coordinates from here by spinner position.
     */
    private ArrayList<CustometLocationListModel.CompanyCustomerLocationsList> mCusLocationArrayList = new ArrayList<CustometLocationListModel.CompanyCustomerLocationsList>();

    /**
     * Parallel lists: the name shown at position i has its server id at position i of the matching
     * id list.
     */
    private List<String> mSpnCompanyNameArray = new ArrayList<>();
    private List<String> mSpnCompanyIdArray = new ArrayList<>();
    private List<String> mSpnLocationNameArray = new ArrayList<>();
    private List<String> mSpnLocationIdArray = new ArrayList<>();

    /**
     * Spinner indexes whose ids match the prefilled customer and location ids; both stay at 0, the
     * placeholder, when nothing matches.
     */
    private int mCompanySelection = 0, mLocationSelection = 0;
    private Spinner mSpnCompanyName, mSpnLocation;

    /**
     * mIsUPDownStoppage decides which stoppage-list broadcast follows a save: "1" for the up list,
     * "0" for the down list.
     */
    private String mSelectedCompany = "", mSelectedLocation = "", mLoadingUnLoadingTime = "", mStoppageLocationId = "";
    private String mSelectedCustomerId = "", mSelectedCusLocationId = "", mIsUPDownStoppage = "";
    /**
     * Address and coordinates start from the extras and are replaced by the chosen location's
     * values once locations load or the user picks one.
     */
    private String mSelectedAddress = "", mIsManual = "0", mDesLat = "", mDesLong = "", mTripId = "0";
    /**
     * Stop ids passed unchanged to the save request.
     */
    private String mBeforeStopId = "", mAfterStopId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_up_trip_stoppage_list_layout);
        // Registers this activity in the application's shared activity list.
        MyApplication.mActivityList.add(this);

        // Missing extras keep the field defaults. The prefilled customer and location ids are
        // matched against the server lists later to preselect spinner rows.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                mSelectedCustomerId = getIntent().getExtras().getString("CustomerId", "");
                mSelectedCusLocationId = getIntent().getExtras().getString("LocationId", "");
                mSelectedAddress = getIntent().getExtras().getString("Address", "");
                mDesLat = getIntent().getExtras().getString("Lat", "");
                mDesLong = getIntent().getExtras().getString("Long", "");
                mIsManual = getIntent().getExtras().getString("IsManual", "0");
                mTripId = getIntent().getExtras().getString("TripId", "0");

                mBeforeStopId = getIntent().getExtras().getString("BeforeStopId", "");
                mAfterStopId = getIntent().getExtras().getString("AfterStopId", "");

                mStoppageLocationId = getIntent().getExtras().getString("StoppageLocationId", "");
                mIsUPDownStoppage = getIntent().getExtras().getString("IsUPDownStoppage", "");
            }
        }

        // init must run first because the network callbacks started by getCustomerList use the
        // progress bar, adapters and spinners it creates.
        init();

        getCustomerList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Add New Stoppage");
            }

            // Records a screen-view event under the string resource's name.
            setFirebaseEventTrack(this, getString(R.string.add_new_trip_Stoppage_Screen_event));

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mEdtLoadingUnloading = findViewById(R.id.edtLoadingUnloading);

            mBtnSave = findViewById(R.id.btnSave);

            {
                // Customer spinner
                mSpnCompanyName = findViewById(R.id.spnCompanyName);
                // Overrides getView only to force black 15 sp text on the collapsed spinner row;
                // the drop-down rows keep the default look.
                mCompanyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnCompanyNameArray) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTextColor(ContextCompat.getColor(AddNewStoppageTripActivity.this, android.R.color.black));
                        ((TextView) v).setTextSize(15);
                        return v;
                    }
                };
                mSpnCompanyName.setAdapter(mCompanyAdapter);

                mSpnCompanyName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The position check skips repeat callbacks for the row already
                            // handled, so the location list is not fetched again for the same
                            // customer.
                            if (position != selectedIndex) {
                                selectedIndex = position;
                                mSelectedCompany = "";
                                // The name and id are read at the same index from the parallel
                                // lists.
                                mSelectedCompany = mSpnCompanyNameArray.get(position);
                                Common.showLog("Spinner", mSelectedCompany);
                                mSelectedCustomerId = "";
                                mSelectedCustomerId = mSpnCompanyIdArray.get(position);

                                // Locations are reloaded for the new customer.
                                // mSelectedCusLocationId still holds the old id, so the new list
                                // falls back to the placeholder unless that id also exists for
                                // this customer.
                                getLocationList();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            {
                // Customer location spinner
                mSpnLocation = findViewById(R.id.spnLocation);
                mLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnLocationNameArray) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTextColor(ContextCompat.getColor(AddNewStoppageTripActivity.this, android.R.color.black));
                        ((TextView) v).setTextSize(15);
                        return v;
                    }
                };
                mSpnLocation.setAdapter(mLocationAdapter);

                mSpnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Same guard as the customer spinner, keyed on mSelectedIndexLocation.
                            if (position != mSelectedIndexLocation) {
                                mSelectedIndexLocation = position;
                                mSelectedLocation = "";
                                mSelectedLocation = mSpnLocationNameArray.get(position);
                                mSelectedCusLocationId = "";
                                mSelectedCusLocationId = mSpnLocationIdArray.get(position);

                                // After a failed location response the model list is empty while
                                // the spinner still shows one placeholder, so this size check
                                // prevents get(position) from going out of range. Address and
                                // coordinates then keep their earlier values.
                                if (mCusLocationArrayList != null && mCusLocationArrayList.size() > 0) {
                                    mSelectedAddress = "";
                                    mSelectedAddress = mCusLocationArrayList.get(position).getAddress();

                                    mDesLat = "";
                                    mDesLong = "";
                                    // Picking the placeholder at position 0 copies the
                                    // placeholder's fields, which only had id and name set.
                                    mDesLat = mCusLocationArrayList.get(position).getLatitude();
                                    mDesLong = mCusLocationArrayList.get(position).getLongitude();
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hideKeyboard(AddNewStoppageTripActivity.this);

                        mLoadingUnLoadingTime = "";
                        // The typed value is captured before validation, so the request sends
                        // exactly the text that was checked.
                        mLoadingUnLoadingTime = mEdtLoadingUnloading.getText().toString();

                        // Checks run in order customer, location, text, and only the first failing
                        // check shows a toast. An id of "0" means a placeholder row is selected,
                        // so it counts as no choice.
                        if (mSelectedCustomerId != null && !mSelectedCustomerId.isEmpty() && !mSelectedCustomerId.equalsIgnoreCase("0")) {
                            if (mSelectedCusLocationId != null && !mSelectedCusLocationId.isEmpty() && !mSelectedCusLocationId.equalsIgnoreCase("0")) {
                                if (mEdtLoadingUnloading == null || mEdtLoadingUnloading.getText().toString().isEmpty()) {
                                    Common.showToast(AddNewStoppageTripActivity.this, "Please Enter Product Name");
                                } else {
                                    getSaveUpStoppage();
                                }
                            } else {
                                Common.showToast(AddNewStoppageTripActivity.this, "Please select customer Loacation");
                            }
                        } else {
                            Common.showToast(AddNewStoppageTripActivity.this, "Please select customer");
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during setup is only logged, and the rest of init after the failing
            // step is skipped.
            Common.showLog("AddNewStoppageTripActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The action-bar up arrow behaves like the back button, and the super result is
                // still returned afterwards.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads customers into the company spinner, preselects the one whose id came from the extras,
     * and then chains to getLocationList. When offline only a toast is shown, so neither spinner
     * is filled.
     */
    private void getCustomerList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // Sends the user id, device id, an empty string, the app version code and the
                // platform.
                callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(AddNewStoppageTripActivity.this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        CustometListModel model = response.body();
                        // All three parallel lists are cleared together so their indexes stay
                        // aligned, even when the response is not successful.
                        mCustomerArrayList.clear();
                        mSpnCompanyNameArray.clear();
                        mSpnCompanyIdArray.clear();
                        // Success requires the response field to equal "1", compared without
                        // regard to case; any other value or a missing body falls to the
                        // placeholder-only branch.
                        if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                            // Placeholder customer with id "0", created as an inner-class instance
                            // through a throwaway outer model.
                            CustometListModel.CompanyCustomerList mSpSelectDriver = (new CustometListModel()).new CompanyCustomerList();
                            mSpSelectDriver.setCompanyCustomerId("0");
                            mSpSelectDriver.setCompanyCustomerName("Select Customer");
                            mCustomerArrayList.add(mSpSelectDriver);

                            mCustomerArrayList.addAll(model.getData().getCompanyCustomerList());
                            // Finds the prefilled customer id while filling the name and id lists.
                            // Example: id "12" with models [placeholder "0", A "7", B "12"] gives
                            // mCompanySelection 2. If ids repeat, the last match wins.
                            for (int i = 0; i < mCustomerArrayList.size(); i++) {
                                if (mSelectedCustomerId.equalsIgnoreCase(mCustomerArrayList.get(i).getCompanyCustomerId())) {
                                    mCompanySelection = i;
                                    mSelectedCompany = mCustomerArrayList.get(i).getCompanyCustomerName();
                                }
                                mSpnCompanyNameArray.add(mCustomerArrayList.get(i).getCompanyCustomerName());
                                mSpnCompanyIdArray.add(mCustomerArrayList.get(i).getCompanyCustomerId());
                            }
                            mCompanyAdapter.notifyDataSetChanged();
                            mSpnCompanyName.setSelection(mCompanySelection);
                            // Normalizes the selected id to the chosen row, so an unmatched
                            // prefill id becomes "0".
                            mSelectedCustomerId = mSpnCompanyIdArray.get(mCompanySelection);
                        } else {
                            // On a failed response only a placeholder row is shown, and
                            // mSelectedCustomerId keeps whatever it held.
                            mSpnCompanyNameArray.add("Select Customer");
                            mSpnCompanyIdArray.add("0");
                            mCompanyAdapter.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);

                        // Runs after both success and failure responses and uses the current
                        // mSelectedCustomerId, which may be "0".
                        getLocationList();
                    }

                    @Override
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewStoppageTripActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads the locations of mSelectedCustomerId into the location spinner, preselects the row
     * matching mSelectedCusLocationId, and copies that row's address and coordinates for saving.
     */
    private void getLocationList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetCustomerLocationList(getUserId_2(), mSelectedCustomerId, Common.getDeviceId(AddNewStoppageTripActivity.this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        CustometLocationListModel model = response.body();
                        // Clears the model list and both spinner lists together, keeping their
                        // indexes aligned for the location listener.
                        mCusLocationArrayList.clear();
                        mSpnLocationIdArray.clear();
                        mSpnLocationNameArray.clear();
                        // A previous customer's index may not exist in the new list
                        mLocationSelection = 0;
                        if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                            // Placeholder location with id "0" and no address or coordinates set.
                            CustometLocationListModel.CompanyCustomerLocationsList mSpSelectLocation = (new CustometLocationListModel()).new CompanyCustomerLocationsList();
                            mSpSelectLocation.setCompanyCustomerLocationId("0");
                            mSpSelectLocation.setCompanyCustomerLocationName("Select Location");
                            mCusLocationArrayList.add(mSpSelectLocation);

                            mCusLocationArrayList.addAll(model.getData().getCompanyCustomerLocationsList());
                            for (int i = 0; i < mCusLocationArrayList.size(); i++) {
                                // Example: mSelectedCusLocationId "5" with models [placeholder
                                // "0", X "3", Y "5"] gives mLocationSelection 2, and Y's name
                                // becomes mSelectedLocation.
                                if (mSelectedCusLocationId.equalsIgnoreCase(mCusLocationArrayList.get(i).getCompanyCustomerLocationId())) {
                                    mLocationSelection = i;
                                    mSelectedLocation = mCusLocationArrayList.get(i).getCompanyCustomerLocationName();
                                }
                                mSpnLocationNameArray.add(mCusLocationArrayList.get(i).getCompanyCustomerLocationName());
                                mSpnLocationIdArray.add(mCusLocationArrayList.get(i).getCompanyCustomerLocationId());
                            }
                            mLocationAdapter.notifyDataSetChanged();
                            mSpnLocation.setSelection(mLocationSelection);
                            // An unmatched prefill id resolves to "0", so the save check asks the
                            // user to pick a location.
                            mSelectedCusLocationId = mSpnLocationIdArray.get(mLocationSelection);

                            mSelectedAddress = "";
                            // Address and coordinates come from the preselected row; when that is
                            // the placeholder, they are whatever its unset fields return.
                            mSelectedAddress = mCusLocationArrayList.get(mLocationSelection).getAddress();

                            mDesLat = "";
                            mDesLong = "";
                            mDesLat = mCusLocationArrayList.get(mLocationSelection).getLatitude();
                            mDesLong = mCusLocationArrayList.get(mLocationSelection).getLongitude();
                        } else {
                            // On an unsuccessful response address, coordinates and
                            // mSelectedCusLocationId keep their previous values, and the spinner
                            // shows only the placeholder.
                            mSpnLocationNameArray.add("Select Location");
                            mSpnLocationIdArray.add("0");
                            mLocationAdapter.notifyDataSetChanged();

                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Unlike a customer-list failure, a failed location request opens the
                        // shared web-service error screen.
                        webServicesNotWorkingActivity(AddNewStoppageTripActivity.this);
                    }
                });
            } else {
                Common.showToast(AddNewStoppageTripActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    /**
     * Sends the new stoppage. On success it shows the server message, broadcasts list updates and
     * closes the screen; on failure it shows the server message and the user stays on the screen.
     */
    private void getSaveUpStoppage() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // Arguments in order: user id, trip id, location id, latitude, longitude, address,
                // loading/unloading text, up/down flag, two fixed "0" values, then the before and
                // after stop ids.
                callRetrofitServices().GetAddTripMultipleStoppage(getUserId_2(), mTripId, mSelectedCusLocationId, mDesLat, mDesLong, mSelectedAddress, mLoadingUnLoadingTime, mIsUPDownStoppage, "0", "0", mBeforeStopId, mAfterStopId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success here is read from the result flag, not the response field used
                        // by the two list calls.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {

                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(AddNewStoppageTripActivity.this, model.getMessage());
                            }
                            // Broadcasts are sent only when the up/down flag is non-empty. "1" and
                            // "0" each pick a stoppage-list action, and any other value skips it
                            // but still sends the trip-list update.
                            if (mIsUPDownStoppage != null && !mIsUPDownStoppage.isEmpty()) {
                                if (mIsUPDownStoppage.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent();
                                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach apps
                                    // that are in the stopped state.
                                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    intent.setAction(mContext.getString(R.string.broadcast_Up_Stoppage_List_Update));
                                    mContext.sendBroadcast(intent);
                                } else if (mIsUPDownStoppage.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    intent.setAction(mContext.getString(R.string.broadcast_Down_Stoppage_List_Update));
                                    mContext.sendBroadcast(intent);
                                }

                                ((MyApplication) getApplicationContext())
                                        .getLocalBroadcastInstance()
                                        .sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Trip_list_Update))));
                            }
                            // The screen closes only on success, right after the broadcasts have
                            // been sent.
                            finish();
                            onBackClickAnimation();
                        } else {
                            // On a server-side failure the message is shown only if the server
                            // sent one; otherwise the user gets no feedback beyond the progress
                            // bar hiding.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(AddNewStoppageTripActivity.this, model.getMessage());
                            }
                        }
                        // Hidden on both result branches, including after finish() has been
                        // called.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Transport failures open the shared web-service error screen instead of
                        // showing a toast.
                        webServicesNotWorkingActivity(AddNewStoppageTripActivity.this);
                    }
                });
            } else {
                Common.showToast(AddNewStoppageTripActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden and the exit animation played after the default back handling,
        // and the up-arrow path shares this sequence.
        super.onBackPressed();
        hideKeyboard(AddNewStoppageTripActivity.this);
        finish();
        onBackClickAnimation();
    }

}

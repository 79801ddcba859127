/*
 * Collects a rejected-stock (shorting of box) entry and sends it to the server: box quantity,
 * waste box quantity, PO or invoice number, remarks, a waste location and an OK-stock location.
 * onCreate reads the "IsFromEdit" flag and the "mListData" record, init wires the views, and in
 * edit mode setData pre-fills the form. getLocationList then fetches locations and, from its
 * response, starts getOkLocationList, so both spinners fill one after the other. Ids copied by
 * setData are matched against the fetched lists to choose each spinner's starting position. Save
 * validates the form, posts it, broadcasts a refresh action on success and closes the screen.
 */
package com.ant.jashpackaging.activity.store;

import android.app.ProgressDialog;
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

import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.RejectedStockListModel;
import com.ant.jashpackaging.model.StoreMasterLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewShortingOfBoxActivity extends BaseActivity {

    /**
     * Prefix for the log calls in init and onOptionsItemSelected.
     */
    static final String tag = AddNewShortingOfBoxActivity.class.getSimpleName();

    private ProgressBar mProgressbar;
    private TextView mNoRecord, mBtnSave;
    private EditText mEdtQTY,mEdtPoNumber, mEdtWasteBoxQTY, mEdtRemarks;

    /**
     * Full location models for each spinner, index-aligned with the matching name and id lists;
     * position 0 always holds a placeholder whose id is "0".
     */
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mLocationArrayList = new ArrayList<>();
    private ArrayList<StoreMasterLocationListModel.StoreLocationsList> mOkLocationArrayList = new ArrayList<>();
    private Spinner mSpnLocation, mSpnOkLocation;
    private ArrayAdapter<String> mLocationAdapter, mOkLocationAdapter;

    /**
     * mRejectedStockId stays "0" for a new entry and is replaced by the record's stock id in
     * setData; the mStr fields are only filled from the edit texts when save is tapped.
     */
    private String mSelectedLocationId = "", mSelectedOkLocationId = "", mRejectedStockId = "0",
            mOrderPlannedId = "", mIsEdit = "", mStrOkQty = "", mStrPoNumber ="", mStrWasterQty = "", mStrRemarks = "";
    /**
     * Last position handled by each selection listener; starting at 0 makes the spinner's initial
     * callback for the placeholder a no-op.
     */
    private int mSelectedIndexLocation = 0, mSelectedIndexOkLocation = 0;

    private List<String> mSpnLocationNameArray = new ArrayList<>();
    private List<String> mSpnLocationIdArray = new ArrayList<>();
    private List<String> mSpnOkLocationNameArray = new ArrayList<>();
    private List<String> mSpnOkLocationIdArray = new ArrayList<>();

    /**
     * Position picked for each spinner after its list loads; it stays 0, the placeholder, when no
     * edit id matches.
     */
    private int mLocationSelection = 0, mOkLocationSelection = 0;
    private String mSelectedLocation = "", mSelectedOkLocation = "";

    /**
     * Starts as an empty record so setData has an object even without extras; getSerializableExtra
     * replaces it, and returns null when the extra is absent, which setData guards against.
     */
    private RejectedStockListModel.DataList mData = new RejectedStockListModel().new DataList();

    /**
     * Extras must be read before init, because init checks mIsEdit and may call setData; the
     * location fetch runs last because its callbacks use adapters and ids that init and setData
     * prepare.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_shorting_of_box_detail_layout);
        MyApplication.mActivityList.add(this);

        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                mIsEdit = getIntent().getExtras().getString("IsFromEdit", "");
                // If the extra holds another type, the cast throws, the catch logs it, and mData
                // keeps its empty default.
                mData = (RejectedStockListModel.DataList) getIntent().getSerializableExtra("mListData");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        init();
        getLocationList();

    }

    private void init() {

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Add New Rejected Stock");
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mEdtQTY = findViewById(R.id.edtQTY);
            mEdtPoNumber = findViewById(R.id.edtPoNumber);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mEdtWasteBoxQTY = findViewById(R.id.edtWasteBoxQTY);

            mBtnSave = findViewById(R.id.btnAddNew);
            mSpnLocation = findViewById(R.id.spnWestLocation);

            // The adapter is backed by mSpnLocationNameArray itself, so the fetch callback
            // refreshes the spinner by refilling that list and calling notifyDataSetChanged
            // instead of building a new adapter.
            mLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnLocationNameArray) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);

                    // The cast relies on spinner_item_raw_layout being a plain TextView, which
                    // this ArrayAdapter constructor also requires.
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(AddNewShortingOfBoxActivity.this, android.R.color.black));
                    tv.setTextSize(14);
                    tv.setTypeface(sRobotoRegular);

                    return view;
                }
            };
            mSpnLocation.setAdapter(mLocationAdapter);

            mSpnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Updates name and id only when the position changes; for example, moving from
                    // 0 to 2 stores entry 2, and a repeated callback for 2 changes nothing.
                    if (position != mSelectedIndexLocation) {
                        mSelectedIndexLocation = position;
                        mSelectedLocation = "";
                        mSelectedLocation = mSpnLocationNameArray.get(position);
                        mSelectedLocationId = mSpnLocationIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mSpnOkLocation = findViewById(R.id.spnStockLocation);
            // Same pattern as the waste-location spinner, backed by the OK-location name list.
            mOkLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnOkLocationNameArray) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);

                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(AddNewShortingOfBoxActivity.this, android.R.color.black));
                    tv.setTextSize(14);
                    tv.setTypeface(sRobotoRegular);

                    return view;
                }
            };
            mSpnOkLocation.setAdapter(mOkLocationAdapter);

            mSpnOkLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != mSelectedIndexOkLocation) {
                        mSelectedIndexOkLocation = position;
                        mSelectedOkLocation = "";
                        mSelectedOkLocation = mSpnOkLocationNameArray.get(position);
                        mSelectedOkLocationId = mSpnOkLocationIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Reads the fields only after the online check; the PO number is trimmed, but the
            // quantities and remarks are sent as typed.
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()){

                        hideKeyboard(AddNewShortingOfBoxActivity.this);

                        mStrPoNumber = mEdtPoNumber.getText().toString().trim();
                        mStrOkQty = mEdtQTY.getText().toString();
                        mStrWasterQty = mEdtWasteBoxQTY.getText().toString();
                        mStrRemarks = mEdtRemarks.getText().toString();

                        // Only the box quantity and the waste location are checked before saving;
                        // the waste quantity and the OK location may be empty or the placeholder.
                        if (mEdtQTY.getText() == null || mEdtQTY.getText().toString().isEmpty()){
                            Common.showToast(AddNewShortingOfBoxActivity.this, "Please enter Box Qty");
                        }else if (mSelectedLocationId == null || mSelectedLocationId.isEmpty() || mSelectedLocationId.equalsIgnoreCase("0")) {
                            Common.showToast(AddNewShortingOfBoxActivity.this, "Please select West company location");
                        }
                        else {
                            getSaveShortingOfBox();
                        }
                    }else {
                        Common.showToast(AddNewShortingOfBoxActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // Only mode "1" changes the title and button and pre-fills the form; the list
            // callbacks also treat mode "2" as edit when choosing the preselected location.
            if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                setTitle("Update Shorting Of Box");
                mBtnSave.setText("Update");
                setData();
            }
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    /**
     * Copies the record's location ids into the selected-id fields so the later list callbacks can
     * find their positions; null or empty values leave the defaults in place.
     */
    private void setData() {

        try {
            if (mData != null){
                mRejectedStockId = mData.getStockId();
                mOrderPlannedId = mData.getOrderPlanId();
                if (mData.getWaste_Stock_Box_Location_ID() != null && !mData.getWaste_Stock_Box_Location_ID().isEmpty())
                    mSelectedLocationId = mData.getWaste_Stock_Box_Location_ID();
                if (mData.getOk_Stock_Box_Location_ID() != null && !mData.getOk_Stock_Box_Location_ID().isEmpty())
                    mSelectedOkLocationId = mData.getOk_Stock_Box_Location_ID();

                // Each edit text is filled only when the record has a non-empty value, so missing
                // fields stay blank rather than showing "null".
                if (mData.getBoxQty() != null && !mData.getBoxQty().isEmpty())
                    mEdtQTY.setText(mData.getBoxQty());

                if (mData.getWaste_Stock_Box_Qty() != null && !mData.getWaste_Stock_Box_Qty().isEmpty())
                    mEdtWasteBoxQTY.setText(mData.getWaste_Stock_Box_Qty());
                if (mData.getInvoiceNumber() != null && !mData.getInvoiceNumber().isEmpty())
                    mEdtPoNumber.setText(mData.getInvoiceNumber());
                if (mData.getRemarks() != null && !mData.getRemarks().isEmpty())
                    mEdtRemarks.setText(mData.getRemarks());
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Returns true so the options menu is shown; nothing is inflated here beyond what the base
     * class adds.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                // The toolbar home arrow goes through onBackPressed, so it gets the same keyboard
                // hiding and exit animation as the back key.
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the waste locations and, only from onResponse, starts the OK-location fetch; if this
     * request fails, the OK spinner is never filled.
     */
    private void getLocationList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<StoreMasterLocationListModel> callApiList = callRetrofitServices().GetWasterLocationList(getUserId_2());
                callApiList.enqueue(new Callback<StoreMasterLocationListModel>() {
                    @Override
                    public void onResponse(Call<StoreMasterLocationListModel> call, Response<StoreMasterLocationListModel> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, which falls
                        // through to the placeholder-only branch.
                        StoreMasterLocationListModel storeLocationListModel = response.body();

                        // The lists are cleared before refilling, so repeating the call does not
                        // duplicate entries.
                        mLocationArrayList.clear();
                        mSpnLocationIdArray.clear();
                        mSpnLocationNameArray.clear();

                        if (storeLocationListModel != null && storeLocationListModel.getResponse() != null && !storeLocationListModel.getResponse().isEmpty() && storeLocationListModel.getResponse().equalsIgnoreCase("1")) {
                            StoreMasterLocationListModel.StoreLocationsList locationTypeModel = new StoreMasterLocationListModel().new StoreLocationsList();
                            locationTypeModel.setCompanyCustomerLocationId("0");
                            locationTypeModel.setCompanyCustomerLocationName("Select Waster Location");

                            mLocationArrayList.add(locationTypeModel);

                            // The server entries come after the placeholder, so each server index
                            // is shifted by one; the item at server index 2 appears at spinner
                            // position 3.
                            mLocationArrayList.addAll(storeLocationListModel.getData().getStoreLocationsList());

                            // In edit mode, each entry whose id matches mSelectedLocationId,
                            // ignoring case, sets the selection; if several match, the last one
                            // wins.
                            for (int i = 0; i < mLocationArrayList.size(); i++) {

                                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") || mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("2")) {
                                    if (mSelectedLocationId.equalsIgnoreCase(mLocationArrayList.get(i).getCompanyCustomerLocationId())){
                                        mLocationSelection = i;
                                        mSelectedLocation = mLocationArrayList.get(i).getCompanyCustomerLocationName();
                                    }
                                }

                                mSpnLocationNameArray.add(mLocationArrayList.get(i).getCompanyCustomerLocationName());
                                mSpnLocationIdArray.add(mLocationArrayList.get(i).getCompanyCustomerLocationId());
                            }

                            mLocationAdapter.notifyDataSetChanged();
                            mSpnLocation.setSelection(mLocationSelection);
                            // Resets the selected id from the chosen position: if the edit id "7"
                            // is not in the list, the selection stays 0 and the id becomes "0", so
                            // save asks for a location.
                            mSelectedLocationId = mSpnLocationIdArray.get(mLocationSelection);

                        }else {
                            // With no usable response, the spinner shows only the placeholder with
                            // id "0", which the save check rejects.
                            mSpnLocationNameArray.add("Select Waster Location");
                            mSpnLocationIdArray.add("0");
                            mLocationAdapter.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);
                        // Both spinners are filled from the same GetWasterLocationList call and
                        // differ only in placeholder text and preselected id.
                        getOkLocationList();
                    }

                    @Override
                    public void onFailure(Call<StoreMasterLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }else {
                Common.showToast(AddNewShortingOfBoxActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Unlike getLocationList, this shows no message when offline and leaves the OK spinner empty.
     */
    private void getOkLocationList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<StoreMasterLocationListModel> callApiList = callRetrofitServices().GetWasterLocationList(getUserId_2());
                callApiList.enqueue(new Callback<StoreMasterLocationListModel>() {
                    @Override
                    public void onResponse(Call<StoreMasterLocationListModel> call, Response<StoreMasterLocationListModel> response) {
                        StoreMasterLocationListModel storeLocationListModel = response.body();

                        mOkLocationArrayList.clear();
                        mSpnOkLocationIdArray.clear();
                        mSpnOkLocationNameArray.clear();

                        if (storeLocationListModel != null && storeLocationListModel.getResponse() != null && !storeLocationListModel.getResponse().isEmpty() && storeLocationListModel.getResponse().equalsIgnoreCase("1")) {
                            StoreMasterLocationListModel.StoreLocationsList locationTypeModel = new StoreMasterLocationListModel().new StoreLocationsList();
                            locationTypeModel.setCompanyCustomerLocationId("0");
                            locationTypeModel.setCompanyCustomerLocationName("Select Location");

                            mOkLocationArrayList.add(locationTypeModel);

                            mOkLocationArrayList.addAll(storeLocationListModel.getData().getStoreLocationsList());

                            for (int i = 0; i < mOkLocationArrayList.size(); i++) {

                                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") || mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("2")) {
                                    if (mSelectedOkLocationId.equalsIgnoreCase(mOkLocationArrayList.get(i).getCompanyCustomerLocationId())){
                                        mOkLocationSelection = i;
                                        mSelectedOkLocation = mOkLocationArrayList.get(i).getCompanyCustomerLocationName();
                                    }
                                }

                                mSpnOkLocationNameArray.add(mOkLocationArrayList.get(i).getCompanyCustomerLocationName());
                                mSpnOkLocationIdArray.add(mOkLocationArrayList.get(i).getCompanyCustomerLocationId());
                            }

                            mOkLocationAdapter.notifyDataSetChanged();
                            mSpnOkLocation.setSelection(mOkLocationSelection);
                            // The OK id becomes "0" when nothing matches, and save does not reject
                            // it, so "0" is sent to the server.
                            mSelectedOkLocationId = mSpnOkLocationIdArray.get(mOkLocationSelection);

                        }else {
                            mSpnOkLocationNameArray.add("Select Location");
                            mSpnOkLocationIdArray.add("0");
                            mOkLocationAdapter.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<StoreMasterLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts the form and, on success, notifies listeners and closes; the argument order must match
     * the service method's parameters.
     */
    private void getSaveShortingOfBox() {

        try {
            if (isOnline()) {
                // The dialog cannot be cancelled and blocks further taps until a callback
                // dismisses it, so save cannot be sent twice while a request is in flight.
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                // A new entry sends mRejectedStockId "0", and an edited one sends the record's
                // stock id, so one call covers both add and update.
                Call<CommonStringModel> callApiList = callRetrofitServices().GetAddShortingOfBox(getUserId_2(), mRejectedStockId, mStrOkQty, mSelectedOkLocationId, mStrWasterQty, mSelectedLocationId, mStrRemarks, mStrPoNumber);
                callApiList.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        try{
                            CommonStringModel stringModel = response.body();
                            // Only a result flag of "1" counts as success; any other flag, or a
                            // null body, keeps the screen open and shows the server message if
                            // there is one.
                            if (stringModel != null && stringModel.getResultflag() != null && !stringModel.getResultflag().isEmpty() && stringModel.getResultflag().equalsIgnoreCase("1")){

                                if (stringModel.getMessage() != null && !stringModel.getMessage().isEmpty())
                                    Common.showToast(AddNewShortingOfBoxActivity.this, stringModel.getMessage());

                                // Broadcasts the action named by the string resource so a screen
                                // listening for it can reload its list;
                                // FLAG_INCLUDE_STOPPED_PACKAGES also lets receivers in stopped
                                // packages get it.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_Rejected_Stock_Add_Update));
                                mContext.sendBroadcast(intent);
                                // Closes directly with the exit animation rather than through
                                // onBackPressed.
                                finish();
                                onBackClickAnimation();
                            }else {
                                if (stringModel != null && stringModel.getMessage() != null && !stringModel.getMessage().isEmpty())
                                    Common.showToast(AddNewShortingOfBoxActivity.this, stringModel.getMessage());
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }

                        // Dismissal sits outside the try, so the dialog closes even when handling
                        // the response throws.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        // A network failure closes the dialog and hands off to the base activity's
                        // handler for a failed service call, keeping the typed form data.
                        webServicesNotWorkingActivity(AddNewShortingOfBoxActivity.this);
                    }
                });
            }else {
                Common.showToast(AddNewShortingOfBoxActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Used by both the back key and the toolbar home arrow: it hides the keyboard, finishes and
     * plays the exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(AddNewShortingOfBoxActivity.this);
        finish();
        onBackClickAnimation();
    }
}

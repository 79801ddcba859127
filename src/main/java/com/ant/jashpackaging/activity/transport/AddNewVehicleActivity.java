/*
 * Edits one vehicle record through a single form and sends it to the back end in one save call.
 * onCreate reads the edit flag and the row. init wires the views and, when editing, prefills them.
 * Three independent requests then fill the type spinner, the brand spinner and the licence list,
 * in whatever order they answer; the adapters hold the same list objects the callbacks refill, so
 * each callback only has to notify. Saving validates the form, uploads any picked files through
 * VehicleDocumentForm first, then posts every field with the returned file names and closes on
 * success.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.NewAddVehicleActivityBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.SpinnerModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a vehicle or, with IS_EDIT "1" and the "VehicleData" row, updates it: type and brand from
 * the back end's lists, model, registration number, the licence types that may drive it, dates,
 * documents, size, oil change interval, permit and equipment. A successful save sets
 * Constants.IS_SAVE_VEHICLE_API_CALLED so the vehicle list reloads.
 */
public class AddNewVehicleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous callbacks can use the activity as a Context and finish it.
     */
    private AddNewVehicleActivity mContextThis;
    private NewAddVehicleActivityBinding mVehicleBinding;
    /**
     * True only when IS_EDIT is "1"; every prefill and update path also requires mVehicleData to
     * be non-null.
     */
    private boolean isFromEdit = false;
    private VehicleListModel.VehicleBasicDetail mVehicleData;
    /**
     * Handles the picked documents; created and registered in init, unregistered in onDestroy, and
     * also handed every onActivityResult.
     */
    private VehicleDocumentForm mAttachments;
    /**
     * Parallel lists: the name at index i is shown in the spinner and the id at index i is what
     * gets sent. Once a response arrives, index 0 is always the placeholder with id "0".
     */
    private List<String> mTypeIdArray = new ArrayList<>(), mTypeNameArray = new ArrayList<>();
    private List<String> mBrandIdArray = new ArrayList<>(), mBrandNameArray = new ArrayList<>();
    /**
     * Filled only by getLicenseTypes and read by LicenseTypeAdapter, so the list shows no rows
     * until that call answers.
     */
    private List<SpinnerModel.DataList> mLicenseTypes = new ArrayList<>();
    /**
     * Ids ticked in the licence list, in tick order; prefilled in edit mode from the stored comma
     * string and joined again when saving.
     */
    private List<String> mSelectedLicenseIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVehicleBinding = DataBindingUtil.setContentView(this, R.layout.new_add_vehicle_activity);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra or any value other than "1" (compared ignoring case) leaves the form
            // in add mode.
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            // May still be null in edit mode; later code checks it before use.
            mVehicleData = (VehicleListModel.VehicleBasicDetail) getIntent().getSerializableExtra("VehicleData");
        }
        // init must run before the requests, because their callbacks notify the adapters that init
        // attaches.
        init();
        // The three requests are enqueued back to back, not chained, so their responses may arrive
        // in any order.
        getSpinnerList(true);
        getSpinnerList(false);
        getLicenseTypes();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Vehicle" : "Add New Vehicle");
        }
        // Binds attachment handling to this layout's image grid and PDF list.
        mAttachments = new VehicleDocumentForm(this, mVehicleBinding.gv, mVehicleBinding.pdfList);
        mAttachments.register();
        // ArrayAdapter keeps the passed list itself, so clearing and refilling mTypeNameArray in
        // the callback shows up after notifyDataSetChanged, with no new adapter.
        mVehicleBinding.spnVehicleType.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mTypeNameArray));
        mVehicleBinding.spnVehiclebrand.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mBrandNameArray));
        mVehicleBinding.licenseToDriveRecycler.setLayoutManager(new LinearLayoutManager(this));
        mVehicleBinding.licenseToDriveRecycler.setAdapter(new LicenseTypeAdapter());
        mVehicleBinding.btnShowHide.setOnClickListener(this);
        mVehicleBinding.llPurchaseDate.setOnClickListener(this);
        mVehicleBinding.llManuFactureDate.setOnClickListener(this);
        mVehicleBinding.btnBrowse.setOnClickListener(this);
        mVehicleBinding.saveBtn.setOnClickListener(this);

        // Type and brand are not set here; getSpinnerList selects them once their lists exist.
        if (isFromEdit && mVehicleData != null) {
            mVehicleBinding.edtVehicleModel.setText(mVehicleData.getVehicleModel());
            mVehicleBinding.edtVehicleRegistrationNo.setText(mVehicleData.getRegistrationNumber());
            mVehicleBinding.txtPurchaseDate.setText(mVehicleData.getPurchaseDate());
            mVehicleBinding.txtManuFactureDate.setText(mVehicleData.getManufactureDate());
            // text turns a null value into an empty field instead of the word "null".
            mVehicleBinding.edtLength.setText(text(mVehicleData.getVehicleLength()));
            mVehicleBinding.edtHight.setText(text(mVehicleData.getVehicleHeight()));
            mVehicleBinding.edtWidth.setText(text(mVehicleData.getVehicleWidth()));
            mVehicleBinding.edtCapacity.setText(text(mVehicleData.getVehicleCapacityInTons()));
            mVehicleBinding.edtOilChangeKm.setText(text(mVehicleData.getOilChangeKM()));
            // check ticks "yes" only for a flag of exactly 1; null or any other value ticks "no".
            check(mVehicleData.getIsNationalPermit(), mVehicleBinding.radioNationalPermitYes, mVehicleBinding.radioNationalPermitNo);
            check(mVehicleData.getIsTommySet(), mVehicleBinding.radioTommyYes, mVehicleBinding.radioTommyNo);
            check(mVehicleData.getIsStephany(), mVehicleBinding.radioStephnyYes, mVehicleBinding.radioStephnyNo);
            check(mVehicleData.getIsJack(), mVehicleBinding.radioJackYes, mVehicleBinding.radioJackNo);
            check(mVehicleData.getIsToolSet(), mVehicleBinding.radioToolSetYes, mVehicleBinding.radioToolSetNo);
            if (mVehicleData.getLicenseType() != null && !mVehicleData.getLicenseType().isEmpty()) {
                // Split on commas without trimming, so "2,5" gives ["2","5"], and an id must equal
                // item.getId() exactly to show as ticked. These ids are in place before the
                // licence list loads, so rows bind with the right ticks.
                mSelectedLicenseIds.addAll(Arrays.asList(mVehicleData.getLicenseType().split(",")));
            }
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static void check(Integer flag, RadioButton yes, RadioButton no) {
        (flag != null && flag == 1 ? yes : no).setChecked(true);
    }

    /**
     * Reads only the "yes" button, so "0" is sent whenever it is unticked, including when neither
     * button of the pair is ticked.
     */
    private static String flag(RadioButton yes) {
        return yes.isChecked() ? "1" : "0";
    }

    /**
     * Loads the vehicle types (isType) or brands into their spinner behind a "Select" entry with
     * id "0"; when editing, the vehicle's own type or brand is selected.
     */
    private void getSpinnerList(final boolean isType) {
        // Offline, the spinner keeps its empty list, and save then refuses because no position
        // above 0 can be selected.
        if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
            return;
        }
        Call<SpinnerModel> call = isType ? callRetrofitServices().getVehicleType(getUserId_2()) : callRetrofitServices().getVehicleBrand(getUserId_2());
        call.enqueue(new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                // Null for an unsuccessful HTTP response; the lists are then reset to the
                // placeholder alone.
                SpinnerModel model = response.body();
                List<String> ids = isType ? mTypeIdArray : mBrandIdArray;
                List<String> names = isType ? mTypeNameArray : mBrandNameArray;
                Spinner spinner = isType ? mVehicleBinding.spnVehicleType : mVehicleBinding.spnVehiclebrand;
                // The stored type or brand id, compared below with each item's id as a string.
                Integer current = mVehicleData == null ? null : (isType ? mVehicleData.getVehicleTypeId() : mVehicleData.getVehicleBrandId());
                ids.clear();
                names.clear();
                ids.add("0");
                names.add(isType ? "Select Vehicle Type" : "Select Vehicle Brand");
                // Stays 0, the placeholder, unless a matching id is found.
                int selected = 0;
                if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")
                        && model.getData() != null && model.getData().getDataList() != null) {
                    for (SpinnerModel.DataList item : model.getData().getDataList()) {
                        if (isFromEdit && current != null && String.valueOf(current).equals(item.getId())) {
                            // Taken before the add, so it is the index the item is about to get.
                            // Example: current 7 with items "3" and "7" gives ids ["0","3","7"]
                            // and selected 2.
                            selected = ids.size();
                        }
                        ids.add(item.getId());
                        names.add(item.getName());
                    }
                }
                ((ArrayAdapter) spinner.getAdapter()).notifyDataSetChanged();
                // Set after the notify so the new index already exists in the adapter.
                spinner.setSelection(selected);
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                Common.writelog("AddNewVehicleActivity getSpinnerList", t.getMessage());
            }
        });
    }

    private void getLicenseTypes() {
        if (!isOnline()) {
            // Unlike the spinners, this returns without a toast; the licence list just stays
            // empty.
            return;
        }
        callRetrofitServices().getLicenseTypeList(getUserId_2()).enqueue(new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                SpinnerModel model = response.body();
                // Cleared before the response is checked, so a reply whose flag is not "1" empties
                // the list rather than keeping older rows.
                mLicenseTypes.clear();
                if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")
                        && model.getData() != null && model.getData().getDataList() != null) {
                    mLicenseTypes.addAll(model.getData().getDataList());
                }
                mVehicleBinding.licenseToDriveRecycler.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                Common.writelog("AddNewVehicleActivity getLicenseTypes", t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShowHide:
                // Toggles between VISIBLE and GONE; any other state, such as INVISIBLE, becomes
                // VISIBLE.
                mVehicleBinding.licenseToDriveRecycler.setVisibility(mVehicleBinding.licenseToDriveRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.llPurchaseDate:
                VehicleDocumentForm.pickDate(this, mVehicleBinding.txtPurchaseDate);
                break;
            case R.id.llManuFactureDate:
                VehicleDocumentForm.pickDate(this, mVehicleBinding.txtManuFactureDate);
                break;
            case R.id.btnBrowse:
                mAttachments.select();
                break;
            case R.id.saveBtn:
                hideKeyboard(this);
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // getSelectedItemPosition is 0 for the placeholder and -1 while the adapter is empty, so
        // "<= 0" also blocks saving before the type list loads.
        if (mVehicleBinding.spnVehicleType.getSelectedItemPosition() <= 0) {
            Common.showToast(mContextThis, "Please Select Vehicle Type");
        } else if (mVehicleBinding.spnVehiclebrand.getSelectedItemPosition() <= 0) {
            Common.showToast(mContextThis, "Please Select Vehicle Brand");
        } else if (mVehicleBinding.edtVehicleRegistrationNo.getText().toString().trim().isEmpty()) {
            mVehicleBinding.edtVehicleRegistrationNo.setError("Please Enter Registration No");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachments.isEmpty()) {
            getSaveVehicle("");
        } else {
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveVehicle(fileNames);
                }
            });
        }
    }

    private void getSaveVehicle(String newFiles) {
        // "0" adds a new vehicle; an existing id updates it and keeps its stored documents
        String vehicleId = "0";
        String files = newFiles;
        if (isFromEdit && mVehicleData != null) {
            vehicleId = String.valueOf(mVehicleData.getVehicleID());
            files = VehicleDocumentForm.joinFiles(newFiles, mVehicleData.getFileNames_String());
        }
        String licenseTypes = "";
        // Builds "2,5," from ["2","5"] and hands that to removeLastComma; with no ticks the string
        // stays empty.
        for (String id : mSelectedLicenseIds) {
            licenseTypes = licenseTypes + id + ",";
        }
        // Shown before the call and hidden in both callbacks, so a failed request does not leave
        // it showing.
        mVehicleBinding.Progressbar.setVisibility(View.VISIBLE);
        // Ids are read at the spinner positions, relying on the parallel lists keeping each name
        // and its id at the same index. Arguments are positional and must follow the service
        // method's parameter order.
        callRetrofitServices().getSaveVehicle(getUserId_2(), vehicleId,
                mTypeIdArray.get(mVehicleBinding.spnVehicleType.getSelectedItemPosition()),
                mBrandIdArray.get(mVehicleBinding.spnVehiclebrand.getSelectedItemPosition()),
                mVehicleBinding.edtVehicleModel.getText().toString().trim(),
                mVehicleBinding.edtVehicleRegistrationNo.getText().toString().trim(),
                removeLastComma(licenseTypes),
                VehicleDocumentForm.hasDate(mVehicleBinding.txtPurchaseDate) ? mVehicleBinding.txtPurchaseDate.getText().toString() : "",
                VehicleDocumentForm.hasDate(mVehicleBinding.txtManuFactureDate) ? mVehicleBinding.txtManuFactureDate.getText().toString() : "",
                files,
                flag(mVehicleBinding.radioStephnyYes), flag(mVehicleBinding.radioJackYes),
                flag(mVehicleBinding.radioToolSetYes), flag(mVehicleBinding.radioTommyYes),
                mVehicleBinding.edtLength.getText().toString().trim(), mVehicleBinding.edtHight.getText().toString().trim(),
                mVehicleBinding.edtWidth.getText().toString().trim(), mVehicleBinding.edtCapacity.getText().toString().trim(),
                mVehicleBinding.edtOilChangeKm.getText().toString().trim(),
                flag(mVehicleBinding.radioNationalPermitYes)).enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                mVehicleBinding.Progressbar.setVisibility(View.GONE);
                ManufactureListModel model = response.body();
                if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                    // Any reply body shows its message, but only a response of "1" sets the reload
                    // flag and closes, so a rejected save leaves the form open for correction.
                    if (model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                        Constants.IS_SAVE_VEHICLE_API_CALLED = true;
                        mContextThis.finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                mVehicleBinding.Progressbar.setVisibility(View.GONE);
                Common.writelog("AddNewVehicleActivity getSaveVehicle", t.getMessage());
            }
        });
    }

    /**
     * The licence types as a tick list; the ticked ids are what the vehicle is saved with.
     */
    private class LicenseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's multiple-choice row is a CheckedTextView, which the cast in
            // onBindViewHolder depends on.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            // An empty anonymous holder is enough because the row is itself the item view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final SpinnerModel.DataList item = mLicenseTypes.get(position);
            final CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(item.getName());
            // The tick comes from mSelectedLicenseIds, not from the view, so a recycled row shows
            // its new item's state.
            row.setChecked(mSelectedLicenseIds.contains(item.getId()));
            // Each bind sets a new listener, replacing the one left from the row's previous item.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the id in the shared list, then redraws the tick from that list, so
                    // view and list stay in step.
                    if (mSelectedLicenseIds.contains(item.getId())) {
                        mSelectedLicenseIds.remove(item.getId());
                    } else {
                        mSelectedLicenseIds.add(item.getId());
                    }
                    row.setChecked(mSelectedLicenseIds.contains(item.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLicenseTypes.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to mAttachments with its request code unchanged.
        mAttachments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        mAttachments.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same closing path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard and plays the back transition as part of closing.
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Reuses the vehicle passing layout as an AMC form. init relabels the two date rows as AMC start
 * and end, shows the repairer and remarks rows, and hides attachments. onCreate reads the extras,
 * builds the form in init, then loads repairers with getRepairByList, which must run after init
 * because it fills the adapter init created. The spinner is backed by two parallel lists, ids and
 * names, with a placeholder at index 0. save validates the form and maps the chosen index to an
 * id; getSaveAmc then posts everything through GetSaveAMC.
 */
package com.ant.jashpackaging.activity.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.databinding.ActivityVehiclePassingBinding;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleAMCListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an AMC (annual maintenance contract) to the vehicle in the "VehicleId" extra or, with
 * "mIsEdit" "1" and the "DataList" row, updates it: its period, amount, remarks and the repairer
 * who holds it. A successful save sends the broadcast_Add_Update_AMC broadcast so the AMC list
 * reloads.
 */
public class AddNewVehicleAMCActivity extends BaseActivity implements View.OnClickListener {
    private AddNewVehicleAMCActivity mContextThis;
    private ActivityVehiclePassingBinding mAmcBinding;
    private String mStrVehicleId = "";
    /**
     * The title comes from the "HTitle" extra. When that is empty the screen reads "Add New AMC",
     * even in edit mode.
     */
    private String mStrTitle = "";
    private boolean isFromEdit = false;
    private VehicleAMCListModel.DataList mAmcData;
    /**
     * Parallel to mRepairByNameArray: index i in both lists refers to the same repairer, and index
     * 0 holds the placeholder id "0".
     */
    private List<String> mRepairByIdArray = new ArrayList<>();
    private List<String> mRepairByNameArray = new ArrayList<>();
    /**
     * Backed directly by mRepairByNameArray, so changing that list and calling
     * notifyDataSetChanged refreshes the spinner.
     */
    private ArrayAdapter<String> mRepairByAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAmcBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_passing);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            isFromEdit = getIntent().getExtras().getString("mIsEdit", "").equalsIgnoreCase("1");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mAmcData = (VehicleAMCListModel.DataList) getIntent().getSerializableExtra("DataList");
        }
        init();
        getRepairByList();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(!mStrTitle.isEmpty() ? mStrTitle : "Add New AMC");
        }
        mAmcBinding.txttitle.setText("Vehicle AMC");
        mAmcBinding.txtFirstPassingDateTitle.setText("AMC Start Date");
        mAmcBinding.txtNextPassingDateTitle.setText("AMC End Date");
        mAmcBinding.llRepairBy.setVisibility(View.VISIBLE);
        mAmcBinding.llRemarks.setVisibility(View.VISIBLE);
        mAmcBinding.llAttach.setVisibility(View.GONE);
        mRepairByAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, mRepairByNameArray);
        mAmcBinding.spnRepairBy.setAdapter(mRepairByAdapter);
        mAmcBinding.llFirstPassingDate.setOnClickListener(this);
        mAmcBinding.llNextPassingDate.setOnClickListener(this);
        mAmcBinding.saveBtn.setOnClickListener(this);

        if (isFromEdit && mAmcData != null) {
            // A non-empty vehicle id on the row replaces the VehicleId extra; an empty one keeps
            // the extra.
            if (mAmcData.getVehicle_Id() != null && !mAmcData.getVehicle_Id().isEmpty()) {
                mStrVehicleId = mAmcData.getVehicle_Id();
            }
            mAmcBinding.txtFirstPassingDate.setText(mAmcData.getStartDate());
            mAmcBinding.txtNextPassingDate.setText(mAmcData.getEndDate());
            mAmcBinding.edtAmount.setText(mAmcData.getAmount());
            mAmcBinding.edtRemarks.setText(mAmcData.getRemarks());
        }
    }

    /**
     * Fills the repairer spinner; in edit mode the AMC's repairer is selected.
     */
    private void getRepairByList() {
        // When offline, both lists stay empty, so the spinner has no selection and save stops at
        // the repairer check.
        if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
            return;
        }
        callRetrofitServices().GetRepairBy(getUserId_2()).enqueue(new Callback<CommonSpinnerListModel>() {
            @Override
            public void onResponse(Call<CommonSpinnerListModel> call, Response<CommonSpinnerListModel> response) {
                CommonSpinnerListModel model = response.body();
                // Both lists are rebuilt from scratch, so a repeated load never appends duplicates
                // behind old entries.
                mRepairByIdArray.clear();
                mRepairByNameArray.clear();
                mRepairByIdArray.add("0");
                mRepairByNameArray.add("Select Repair By");
                int selected = 0;
                if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")
                        && model.getData() != null && model.getData().getDataList() != null) {
                    for (CommonSpinnerListModel.DataList item : model.getData().getDataList()) {
                        // Matching is by name, ignoring case. The index is taken before the add,
                        // so it equals the position the item is about to get: with the placeholder
                        // at 0, a match on the first repairer gives 1. If several names match, the
                        // last one wins; if none match, the placeholder stays selected.
                        if (isFromEdit && mAmcData != null && item.getName() != null && item.getName().equalsIgnoreCase(mAmcData.getVehicle_Repaired_By_Name())) {
                            selected = mRepairByIdArray.size();
                        }
                        mRepairByIdArray.add(String.valueOf(item.getId()));
                        mRepairByNameArray.add(item.getName());
                    }
                }
                // This runs even on an error or empty response, leaving only the placeholder,
                // which is selected.
                mRepairByAdapter.notifyDataSetChanged();
                mAmcBinding.spnRepairBy.setSelection(selected);
            }

            @Override
            public void onFailure(Call<CommonSpinnerListModel> call, Throwable t) {
                // On failure the lists are never filled, so the spinner stays empty and save
                // rejects it.
                Common.writelog("AddNewVehicleAMCActivity getRepairByList", t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFirstPassingDate:
                VehicleDocumentForm.pickDate(this, mAmcBinding.txtFirstPassingDate);
                break;
            case R.id.llNextPassingDate:
                VehicleDocumentForm.pickDate(this, mAmcBinding.txtNextPassingDate);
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
        // Position 0 is the placeholder, and an empty spinner reports -1
        // (AdapterView.INVALID_POSITION). The <= 0 check below rejects both.
        int repairBy = mAmcBinding.spnRepairBy.getSelectedItemPosition();
        if (!VehicleDocumentForm.hasDate(mAmcBinding.txtFirstPassingDate)) {
            Common.showToast(mContextThis, "Please Select AMC Start Date");
        } else if (!VehicleDocumentForm.hasDate(mAmcBinding.txtNextPassingDate)) {
            Common.showToast(mContextThis, "Please Select AMC End Date");
        } else if (repairBy <= 0) {
            Common.showToast(mContextThis, "Please Select Repair By");
        } else if (mAmcBinding.edtAmount.getText().toString().trim().isEmpty()) {
            mAmcBinding.edtAmount.setError("Please Enter Amount");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else {
            // The spinner position indexes straight into the id list. This works only because both
            // lists were filled in the same order.
            getSaveAmc(mRepairByIdArray.get(repairBy));
        }
    }

    private void getSaveAmc(String repairById) {
        // "0" adds a new AMC; an existing id updates it
        String amcId = isFromEdit && mAmcData != null ? String.valueOf(mAmcData.getVehicle_Amc_id()) : "0";
        mAmcBinding.Progressbar.setVisibility(View.VISIBLE);
        // Arguments are positional: user, vehicle, start date, end date, amount, remarks, repairer
        // id, AMC id.
        callRetrofitServices().GetSaveAMC(getUserId_2(), mStrVehicleId,
                mAmcBinding.txtFirstPassingDate.getText().toString(), mAmcBinding.txtNextPassingDate.getText().toString(),
                mAmcBinding.edtAmount.getText().toString().trim(), mAmcBinding.edtRemarks.getText().toString().trim(),
                repairById, amcId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mAmcBinding.Progressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                    // Only result flag "1" closes the screen, and the local broadcast is sent
                    // first so the AMC list reloads. Any other flag leaves the form open after the
                    // toast.
                    if (model.getResultflag() != null && model.getResultflag().equalsIgnoreCase("1")) {
                        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                .sendBroadcast(new Intent(getString(R.string.broadcast_Add_Update_AMC)));
                        mContextThis.finish();
                        onBackClickAnimation();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mAmcBinding.Progressbar.setVisibility(View.GONE);
                // A network failure is only logged; the form stays open without a message.
                Common.writelog("AddNewVehicleAMCActivity getSaveAmc", t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

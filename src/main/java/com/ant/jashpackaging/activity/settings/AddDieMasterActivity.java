/*
 * Form for creating or editing a die master record. Two spinners are backed by parallel name and
 * id lists, each starting with a placeholder whose id is "0". The chosen ids live in
 * mStrManufactureId and mStrCustomerId, which validation and the save read. Products and machines
 * are edited on separate screens and returned through onActivityResult. An optional file is copied
 * locally and uploaded on a worker thread before the save call. In edit mode the record's values
 * are loaded into the fields before the two server lists arrive, so the spinners can reselect
 * them.
 */
package com.ant.jashpackaging.activity.settings;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.CustomerSelectProductListAdapter;
import com.ant.jashpackaging.adapter.MachineSelectListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddDieMasterBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DieMasterListModel;
import com.ant.jashpackaging.model.MachineListModel;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.SpinnerModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a die to the die master or, with IS_EDIT "1" and the "DieMasterList" row, updates it:
 * manufacturer and customer from the server lists, the customer's products and the machines picked
 * on their own screens (results 1001 and 1002), die details, manufacture date, amount and one
 * attachment uploaded by FTP. A save sets IS_SAVE_DIE_MASTER_API_CALLED so the list reloads.
 */
public class AddDieMasterActivity extends BaseActivity {

    /**
     * Request codes for the picker screens. onActivityResult also matches their results on result
     * codes 1001 and 1002.
     */
    private static final int REQUEST_PRODUCTS = 1001;
    private static final int REQUEST_MACHINES = 1002;

    private AddDieMasterActivity mContextThis;
    private ActivityAddDieMasterBinding mDieBinding;
    private DieMasterListModel.DataList mDieData;
    /**
     * True only when IS_EDIT is "1" and a die row was passed, so code guarded by this flag can
     * read mDieData.
     */
    private boolean isFromEdit = false;

    private ArrayAdapter<String> mManufactureAdapter, mCustomerAdapter;
    /**
     * Names and ids are kept index for index: spinner position p maps to ids.get(p), and index 0
     * is the placeholder with id "0".
     */
    private List<String> mManufactureNames = new ArrayList<>(), mManufactureIds = new ArrayList<>();
    private List<String> mCustomerNames = new ArrayList<>(), mCustomerIds = new ArrayList<>();
    /**
     * "0" means nothing is chosen. Validation rejects it, and btnAddProduct will not open the
     * product picker with it.
     */
    private String mStrManufactureId = "0", mStrCustomerId = "0";

    private ArrayList<DieMasterListModel.ProductList> mProductList = new ArrayList<>();
    private ArrayList<MachineListModel.DataList> mMachineList = new ArrayList<>();
    private CustomerSelectProductListAdapter mProductAdapter;
    private MachineSelectListAdapter mMachineAdapter;
    /**
     * Local copy of the picked attachment, or null when there is none. The remove button resets it
     * to null.
     */
    private File mAttachment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDieBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_die_master);
        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mDieData = (DieMasterListModel.DataList) getIntent().getSerializableExtra("DieMasterList");
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1") && mDieData != null;
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Die" : "Add New Die");
        }
        mProductAdapter = new CustomerSelectProductListAdapter(mContextThis, mProductList);
        mDieBinding.recyclerViewProduct.setLayoutManager(new LinearLayoutManager(mContextThis));
        mDieBinding.recyclerViewProduct.setAdapter(mProductAdapter);
        mMachineAdapter = new MachineSelectListAdapter(mContextThis, mMachineList);
        mDieBinding.recyclerViewMachine.setLayoutManager(new LinearLayoutManager(mContextThis));
        mDieBinding.recyclerViewMachine.setAdapter(mMachineAdapter);

        // The adapters wrap the name lists themselves, so the server callbacks refill those lists
        // and then only need notifyDataSetChanged.
        mManufactureAdapter = spinnerAdapter(mManufactureNames);
        mDieBinding.spnManufacture.setAdapter(mManufactureAdapter);
        mDieBinding.spnManufacture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the id list that was built alongside the names.
                mStrManufactureId = mManufactureIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mCustomerAdapter = spinnerAdapter(mCustomerNames);
        mDieBinding.spnCustomer.setAdapter(mCustomerAdapter);
        mDieBinding.spnCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String customerId = mCustomerIds.get(position);
                // Selecting the customer that is already set changes nothing. In edit mode,
                // mStrCustomerId already holds the die's customer from setDataForEdit, so matching
                // it when the customer list loads keeps the die's products and jash code.
                if (!customerId.equals(mStrCustomerId)) {
                    mStrCustomerId = customerId;
                    // The products belong to the customer, so a new customer clears them and gets
                    // its next jash code (an edited die keeps its own code).
                    if (!isFromEdit || !customerId.equals(mDieData.getCustId())) {
                        mProductList.clear();
                        mProductAdapter.notifyDataSetChanged();
                        mDieBinding.edtJashCode.setText("");
                        // The placeholder has no jash code, so only a real customer triggers the
                        // fetch.
                        if (!customerId.equals("0")) {
                            getCustomerJashCode();
                        }
                    } else {
                        // Going back to the die's own customer restores its saved products and
                        // jash code.
                        mProductList.clear();
                        if (mDieData.getProductList() != null) {
                            mProductList.addAll(mDieData.getProductList());
                        }
                        mProductAdapter.notifyDataSetChanged();
                        mDieBinding.edtJashCode.setText(mDieData.getJashcode());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mDieBinding.btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Products belong to a customer, so the picker needs a chosen customer id.
                if (mStrCustomerId.equals("0")) {
                    Common.showToast(mContextThis, "Please select customer");
                    return;
                }
                Intent intent = new Intent(mContextThis, CustomerProductListSelectActivity.class);
                intent.putExtra("HTitle", mDieBinding.spnCustomer.getSelectedItem().toString());
                intent.putExtra("CustomerId", mStrCustomerId);
                // The current selection is passed along; the whole list is replaced when the
                // picker returns.
                intent.putExtra("DieMasterList", mProductList);
                startActivityForResult(intent, REQUEST_PRODUCTS);
                onClickAnimation();
            }
        });
        mDieBinding.btnAddMachine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContextThis, MachineListSelectActivity.class);
                intent.putExtra("MachineMasterList", mMachineList);
                startActivityForResult(intent, REQUEST_MACHINES);
                onClickAnimation();
            }
        });
        mDieBinding.llManuFactureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        mDieBinding.btnBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DieAttachment.pick(mContextThis);
            }
        });
        mDieBinding.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachment = null;
                mDieBinding.txtSelectedPath.setText("");
                mDieBinding.remove.setVisibility(View.GONE);
            }
        });
        mDieBinding.saveDieMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave();
            }
        });

        // setDataForEdit must run before the list requests, because their callbacks match the
        // die's manufacturer and customer ids to choose the selection.
        if (isFromEdit) {
            setDataForEdit();
        }
        getManufactureList();
        getCustomerList();
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> names) {
        // The anonymous subclass only restyles each closed-spinner view with black text and the
        // sRobotoRegular typeface.
        return new ArrayAdapter<String>(mContextThis, R.layout.spinner_item_raw_layout, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextColor(ContextCompat.getColor(mContextThis, android.R.color.black));
                ((TextView) view).setTypeface(sRobotoRegular);
                return view;
            }
        };
    }

    private void setDataForEdit() {
        // A die with no customer id starts at "0", the placeholder.
        mStrCustomerId = mDieData.getCustId() != null ? mDieData.getCustId() : "0";
        mDieBinding.edtJashCode.setText(mDieData.getJashcode());
        mDieBinding.edtManuDieNumber.setText(mDieData.getMenufacturedienumber());
        mDieBinding.edtDieAge.setText(mDieData.getDieage());
        mDieBinding.edtNoOfUps.setText(mDieData.getNumberOfUps());
        mDieBinding.txtManuFactureDate.setText(mDieData.getMenufacturedate());
        mDieBinding.edtAmount.setText(mDieData.getAmount());
        if (mDieData.getProductList() != null) {
            mProductList.addAll(mDieData.getProductList());
        }
        // The machines come as parallel comma lists of ids and names.
        if (mDieData.getMachineId() != null && !mDieData.getMachineId().isEmpty()) {
            String[] ids = mDieData.getMachineId().split(",");
            String[] names = mDieData.getMachinename() != null ? mDieData.getMachinename().split(",") : new String[0];
            for (int i = 0; i < ids.length; i++) {
                // DataList is an inner class, so it is built through a throwaway MachineListModel
                // instance.
                MachineListModel.DataList machine = new MachineListModel().new DataList();
                machine.setId(ids[i].trim());
                machine.setName(i < names.length ? names[i].trim() : "");
                mMachineList.add(machine);
            }
        }
        mDieBinding.saveDieMaster.setText("Update");
    }

    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        // The picker opens on the date already in the field when that text parses with
        // Constants.targetFormat.
        try {
            cal.setTime(Constants.targetFormat.parse(mDieBinding.txtManuFactureDate.getText().toString()));
        } catch (Exception ignored) {
            // No date yet: the picker opens on today.
        }
        new DatePickerDialog(mContextThis, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // The time of day is zeroed before formatting with the same targetFormat the
                // picker parses, so the field text can be read back next time.
                picked.set(year, month, day, 0, 0, 0);
                mDieBinding.txtManuFactureDate.setText(Constants.targetFormat.format(picked.getTime()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void getManufactureList() {
        if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
            return;
        }
        mDieBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getManufactureList(getUserId_2()).enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                ManufactureListModel model = response.body();
                // The lists are rebuilt from scratch on each call, placeholder first, so a failed
                // or empty reply leaves only "Select Manufacturer".
                mManufactureNames.clear();
                mManufactureIds.clear();
                mManufactureNames.add("Select Manufacturer");
                mManufactureIds.add("0");
                int selected = 0;
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (ManufactureListModel.DataList row : model.getData().getDataList()) {
                        mManufactureNames.add(row.getName());
                        mManufactureIds.add(row.getId());
                        // In edit mode the die's manufacturer is preselected. Its index is the id
                        // list size just after adding, so the third server row sits at index 3
                        // behind the placeholder.
                        if (isFromEdit && row.getId().equals(mDieData.getManufectureId())) {
                            selected = mManufactureIds.size() - 1;
                        }
                    }
                }
                mManufactureAdapter.notifyDataSetChanged();
                mDieBinding.spnManufacture.setSelection(selected);
                // The id is set directly rather than left to the selection listener, so it matches
                // the shown item even when the selection does not change.
                mStrManufactureId = mManufactureIds.get(selected);
                mDieBinding.Progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                // A failure only hides the progress bar and logs; the spinner keeps whatever it
                // showed before.
                mDieBinding.Progressbar.setVisibility(View.GONE);
                Common.writelog("AddDieMasterActivity getManufactureList", t.getMessage());
            }
        });
    }

    private void getCustomerList() {
        // When offline this returns silently, because getManufactureList, called just before,
        // already showed the connection toast.
        if (!isOnline()) {
            return;
        }
        callRetrofitServices().getCustomerList(getUserId_2()).enqueue(new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                SpinnerModel model = response.body();
                mCustomerNames.clear();
                mCustomerIds.clear();
                mCustomerNames.add("Select Customer");
                mCustomerIds.add("0");
                int selected = 0;
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (SpinnerModel.DataList row : model.getData().getDataList()) {
                        mCustomerNames.add(row.getName());
                        mCustomerIds.add(row.getId());
                        // Matches against mStrCustomerId, which setDataForEdit filled in edit mode
                        // and which is "0" otherwise, so a new die lands on the placeholder.
                        if (row.getId().equals(mStrCustomerId)) {
                            selected = mCustomerIds.size() - 1;
                        }
                    }
                }
                mCustomerAdapter.notifyDataSetChanged();
                // A changed selection reaches the customer listener above, which decides whether
                // the products and jash code are cleared or kept.
                mDieBinding.spnCustomer.setSelection(selected);
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                Common.writelog("AddDieMasterActivity getCustomerList", t.getMessage());
            }
        });
    }

    private void getCustomerJashCode() {
        // The id is captured at request time so a late reply can be compared with the customer
        // selected by then.
        final String customerId = mStrCustomerId;
        callRetrofitServices().getCustomerJashCode(getUserId_2(), customerId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                CommonStringModel model = response.body();
                // A reply for a customer that is no longer selected is dropped.
                if (model != null && "1".equalsIgnoreCase(model.getResultflag()) && customerId.equals(mStrCustomerId)) {
                    // The next jash code comes back in the model's id field.
                    mDieBinding.edtJashCode.setText(model.getId());
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                Common.writelog("AddDieMasterActivity getCustomerJashCode", t.getMessage());
            }
        });
    }

    /**
     * Checks stop at the first failure. Field errors are set on the field itself; the rest appear
     * as toasts. The connection is checked before any upload, so no upload starts offline.
     * Machines, age, ups, date and amount are not required.
     */
    private void validateAndSave() {
        if (mStrManufactureId.equals("0")) {
            Common.showToast(mContextThis, "Please select manufacturer");
        } else if (mStrCustomerId.equals("0")) {
            Common.showToast(mContextThis, "Please select customer");
        } else if (mProductList.isEmpty()) {
            Common.showToast(mContextThis, "Please select atleast one product");
        } else if (mDieBinding.edtJashCode.getText().toString().trim().isEmpty()) {
            mDieBinding.edtJashCode.setError("Enter Jash Code");
        } else if (mDieBinding.edtManuDieNumber.getText().toString().trim().isEmpty()) {
            mDieBinding.edtManuDieNumber.setError("Enter Die Number");
        } else if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
        } else if (mAttachment != null) {
            mDieBinding.Progressbar.setVisibility(View.VISIBLE);
            // DieAttachment.upload runs off the main thread, and the result is posted back with
            // runOnUiThread, where views may be touched. A null store name means no file name came
            // back, so the progress bar is hidden and nothing is saved.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String storeName = DieAttachment.upload(mContextThis, mAttachment);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (storeName != null) {
                                getSaveDieMaster(storeName);
                            } else {
                                mDieBinding.Progressbar.setVisibility(View.GONE);
                                Common.showToast(mContextThis, "Please Try Again.");
                            }
                        }
                    });
                }
            }).start();
        } else {
            getSaveDieMaster("");
        }
    }

    /**
     * Products and machines are sent as comma lists: ids 4 and 9 build "4,9," and removeLastComma
     * is applied before sending.
     */
    private void getSaveDieMaster(String docFile) {
        String products = "";
        for (DieMasterListModel.ProductList product : mProductList) {
            products += product.getId() + ",";
        }
        String machines = "";
        for (MachineListModel.DataList machine : mMachineList) {
            machines += machine.getId() + ",";
        }
        String date = mDieBinding.txtManuFactureDate.getText().toString();
        mDieBinding.Progressbar.setVisibility(View.VISIBLE);
        // An update sends the die's MasterDieDetailsId; a new die sends "0".
        callRetrofitServices().getSaveDieMaster(getUserId_2(), mStrManufactureId, mStrCustomerId, removeLastComma(products),
                mDieBinding.edtJashCode.getText().toString().trim(), mDieBinding.edtManuDieNumber.getText().toString().trim(),
                mDieBinding.edtDieAge.getText().toString().trim(), mDieBinding.edtNoOfUps.getText().toString().trim(),
                removeLastComma(machines), date, isFromEdit ? mDieData.getMasterDieDetailsId() : "0",
                mDieBinding.edtAmount.getText().toString().trim(), docFile).enqueue(new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                SpinnerModel model = response.body();
                mDieBinding.Progressbar.setVisibility(View.GONE);
                if (model != null && "1".equalsIgnoreCase(model.getResponse())) {
                    Common.showToast(mContextThis, model.getMessage());
                    // The flag is set before finish, so it is already set when the previous screen
                    // comes back.
                    Constants.IS_SAVE_DIE_MASTER_API_CALLED = true;
                    finish();
                    onBackClickAnimation();
                } else if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                mDieBinding.Progressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(mContextThis);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the picker's result code must match, so a cancelled picker
        // leaves the current selection untouched.
        if (requestCode == REQUEST_PRODUCTS && resultCode == 1001 && data != null) {
            mProductList.clear();
            // The returned list replaces the current one rather than merging with it.
            mProductList.addAll((ArrayList<DieMasterListModel.ProductList>) data.getSerializableExtra("DieMasterList"));
            mProductAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_MACHINES && resultCode == 1002 && data != null) {
            mMachineList.clear();
            mMachineList.addAll((ArrayList<MachineListModel.DataList>) data.getSerializableExtra("MachineMasterList"));
            mMachineAdapter.notifyDataSetChanged();
        } else if (requestCode == DieAttachment.REQUEST_CODE_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked content is copied to a local file. If the copy returns null, the label
            // and remove button stay as they were.
            mAttachment = DieAttachment.copy(mContextThis, data.getData());
            if (mAttachment != null) {
                mDieBinding.txtSelectedPath.setText(mAttachment.getName());
                mDieBinding.remove.setVisibility(View.VISIBLE);
            }
        }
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
        finish();
        onBackClickAnimation();
    }
}

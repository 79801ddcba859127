/*
 * Lets the user add a new manufacture record or edit an existing one, then sends it to the server.
 * onCreate reads the IS_EDIT flag and a serialized ManufactureListModel.DataList from the intent.
 * init then picks edit mode, fills the form, and attaches the save listener. That listener copies
 * the five edit texts into fields and validates them in order before getSaveEditManufacture posts
 * them through callRetrofitServices. On a "1" response the static
 * Constants.IS_MANUFACTURE_API_CALLED is set and the screen finishes; any other response just
 * shows the server message as a toast.
 */
package com.ant.jashpackaging.activity.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddNewMenuFactureBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.SpinnerModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewMenuFacture extends BaseActivity {

    private AddNewMenuFacture mContextThis;
    private ActivityAddNewMenuFactureBinding menuFactureBinding;
    private ManufactureListModel.DataList mManufactureData;
    /**
     * True only when IS_EDIT is "1" and a record was passed. It decides both whether the form is
     * prefilled and which id is sent on save.
     */
    private Boolean isFromEdit = false;
    /**
     * Filled from the edit texts on each save click. The network call reads these fields rather
     * than the views, so they must be set before getSaveEditManufacture runs.
     */
    private String mStrIsEdit = "", mStrMenuFactureName = "", mStrNo = "", mStrAddress = "", mStrEmail = "", mStrGstNo = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuFactureBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_menu_facture);
        mContextThis = this;
        // With no extras, mStrIsEdit stays "" and mManufactureData stays null, so the screen opens
        // in add mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrIsEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "");
            mManufactureData = (ManufactureListModel.DataList) getIntent().getSerializableExtra("ManufactureList");
        }
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Add New Menufacture");
        }
        // Both tests are needed because setDataforEdit and the id lookup in getSaveEditManufacture
        // dereference mManufactureData. A "1" flag with no record therefore falls back to add
        // mode.
        if (mStrIsEdit != null && !mStrIsEdit.equalsIgnoreCase("")) {
            if (mStrIsEdit.equalsIgnoreCase("1") && mManufactureData != null) {
                isFromEdit = true;
            }
        }


        if (isFromEdit) {
            setDataforEdit();
        }

        // Fields are checked in a fixed order: name, contact number of at least 10 characters,
        // address, email passing isValidEmail, then GST number. Only the first failing field gets
        // an error and nothing is sent. For example, a contact of "98765" (5 characters) stops at
        // the contact field even if everything else is valid.
        menuFactureBinding.saveMenuFacture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mStrMenuFactureName = menuFactureBinding.edtMenuFactureName.getText().toString();
                    mStrNo = menuFactureBinding.edtContactNo.getText().toString();
                    mStrGstNo = menuFactureBinding.edtGstNo.getText().toString();
                    mStrEmail = menuFactureBinding.edtEmail.getText().toString();
                    mStrAddress = menuFactureBinding.edtAddress.getText().toString();

                    if (mStrMenuFactureName != null && !mStrMenuFactureName.isEmpty() && !mStrMenuFactureName.equalsIgnoreCase("")) {
                        if (mStrNo != null && !mStrNo.isEmpty() && !mStrNo.equalsIgnoreCase("") && mStrNo.length() >= 10) {
                            if (mStrAddress != null && !mStrAddress.isEmpty() && !mStrAddress.equalsIgnoreCase("")) {
                                if (mStrEmail != null && !mStrEmail.isEmpty() && !mStrEmail.equalsIgnoreCase("") && isValidEmail(mStrEmail)) {
                                    if (mStrGstNo != null && !mStrGstNo.isEmpty() && !mStrGstNo.equalsIgnoreCase("")) {
                                        getSaveEditManufacture();
                                    } else {
                                        menuFactureBinding.edtGstNo.setError("Enter Gst No");
                                    }
                                } else {
                                    menuFactureBinding.edtEmail.setError("Enter valid Email");
                                }
                            } else {
                                menuFactureBinding.edtAddress.setError("Enter Address");
                            }
                        } else {
                            menuFactureBinding.edtContactNo.setError("Enter valid Contact No");
                        }
                    } else {
                        menuFactureBinding.edtMenuFactureName.setError("Enter Menufacture Name");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Runs only when isFromEdit is true, so mManufactureData is non-null here. Each null or empty
     * value is written as "" so no stale text remains in the field.
     */
    private void setDataforEdit() {
        try {
            if (mManufactureData.getName() != null && !mManufactureData.getName().equalsIgnoreCase("")) {
                menuFactureBinding.edtMenuFactureName.setText(mManufactureData.getName());
            } else {
                menuFactureBinding.edtMenuFactureName.setText("");
            }
            if (mManufactureData.getContactnumber() != null && !mManufactureData.getContactnumber().equalsIgnoreCase("")) {
                menuFactureBinding.edtContactNo.setText(mManufactureData.getContactnumber());
            } else {
                menuFactureBinding.edtContactNo.setText("");
            }

            if (mManufactureData.getGstnumber() != null && !mManufactureData.getGstnumber().equalsIgnoreCase("")) {
                menuFactureBinding.edtGstNo.setText(mManufactureData.getGstnumber());
            } else {
                menuFactureBinding.edtGstNo.setText("");
            }

            if (mManufactureData.getAddress() != null && !mManufactureData.getAddress().equalsIgnoreCase("")) {
                menuFactureBinding.edtAddress.setText(mManufactureData.getAddress());
            } else {
                menuFactureBinding.edtAddress.setText("");
            }

            if (mManufactureData.getEmail() != null && !mManufactureData.getEmail().equalsIgnoreCase("")) {
                menuFactureBinding.edtEmail.setText(mManufactureData.getEmail());
            } else {
                menuFactureBinding.edtEmail.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When isOnline is false, only the connection toast is shown and no request is made.
     */
    private void getSaveEditManufacture() {
        try {
            if (isOnline()) {
                menuFactureBinding.Progressbar.setVisibility(View.VISIBLE);
                // "0" is sent for a new record. In edit mode the passed record's id is sent
                // instead.
                String mStrID = "0";
                if (isFromEdit) {
                    mStrID = mManufactureData.getId();
                }
                callRetrofitServices().getSaveEditManufacture(getUserId_2(), mStrMenuFactureName, mStrNo, mStrEmail, mStrAddress, mStrGstNo, mStrID).enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                        // The body is null on an error status or an empty reply; then only the
                        // progress bar is hidden.
                        SpinnerModel model = response.body();
                        if (model == null) {
                            menuFactureBinding.Progressbar.setVisibility(View.GONE);
                            return;
                        }
                        // Only a response of exactly "1" (case ignored) counts as success. Any
                        // other value, including null, keeps the user on the form with the
                        // server's message.
                        if (model.getResponse() != null && !model.getResponse().equalsIgnoreCase("") && model.getResponse().equalsIgnoreCase("1")) {
                            Common.showToast(mContextThis, model.getMessage());
                            // A static flag in Constants, so its value outlives this activity
                            // after finish.
                            Constants.IS_MANUFACTURE_API_CALLED = true;
                            mContextThis.finish();
                            onBackClickAnimation();
                        } else {
                            Common.showToast(mContextThis, model.getMessage());
                        }

                        menuFactureBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        // A failed call is only logged and the progress bar hidden. The user sees
                        // no toast.
                        Common.writelog("getSaveEditManufacture 440", t.getMessage());
                        menuFactureBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewMenuFacture.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Hides the progress bar in case it was shown before the exception was thrown.
            menuFactureBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow is routed through onBackPressed, so it finishes the screen with
            // the same transition as the back key.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Common.writelog("AddNewMenuFacture", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish and onBackClickAnimation run for this activity.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }


}

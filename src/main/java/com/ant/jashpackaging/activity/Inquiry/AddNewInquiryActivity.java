/*
 * Builds and submits the inquiry form. init wires the views and reads the extras, getCompanyList
 * then fills the company spinner, and choosing a company fetches that company's locations. The id
 * and name lists behind each spinner run in parallel with a placeholder at index 0, so a spinner
 * position indexes straight into its id list. saveInquiry validates the form and uploads any new
 * files through VehicleDocumentForm. sendInquiry then reads the views again and posts either an
 * add call or an update call. A successful reply broadcasts the reload and closes the screen,
 * while any other reply keeps the form open.
 */
package com.ant.jashpackaging.activity.Inquiry;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.VehicleDocumentForm;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.model.CommonModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an inquiry, or edits one when "mIsEdit" is "1" (the row's values come in the extras set by
 * InquiryListAdapter). Company and location are picked from the user's customers; a company and
 * location name passed in ("CompanyName", "Location") are preselected. Type of box: "1" paper
 * board, "2" corrugated box, which also needs its ply ("2", "3" or "5") and may be a tray. Browsed
 * files are uploaded first and sent with the inquiry, after its stored ones when editing. After a
 * save the inquiry list is told to reload and the screen closes.
 */
public class AddNewInquiryActivity extends BaseActivity {

    private Spinner mSpnCompany, mSpnLocation;
    private EditText mEdtProductName, mEdtProductCode, mEdtInquiryByName, mEdtInquiryByNumber, mEdtInquiryByEmail, mEdtRemarks;
    private RadioGroup mRgTypeOfBox, mRgPly;
    private View mLlCorugatedType;
    private CheckBox mChkTray;
    private TextView mTxtDate;
    /**
     * Holds the attachments picked for this inquiry. It is registered in init and unregistered in
     * onDestroy, and it receives this activity's result and permission callbacks.
     */
    private VehicleDocumentForm mFiles;

    /**
     * Parallel lists behind the company spinner. Index 0 holds "" and "Select Company", and name i
     * belongs to id i.
     */
    private final ArrayList<String> mCompanyIdArray = new ArrayList<>(), mCompanyNameArray = new ArrayList<>();
    /**
     * Locations use the same layout, and the lists are reset to the placeholder alone whenever a
     * company is chosen.
     */
    private final ArrayList<String> mLocationIdArray = new ArrayList<>(), mLocationNameArray = new ArrayList<>();
    /**
     * mCompanyName and mLocationName are the names to preselect once each list arrives. mDocFiles
     * holds the stored file names of an edited inquiry and stays empty when adding.
     */
    private String mIsEdit = "", mProductId = "", mCompanyName = "", mLocationName = "", mDocFiles = "";
    /**
     * The most recent location request. Replies from older requests are discarded by comparing
     * them against it.
     */
    private Call<CustometLocationListModel> mLocationCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_inquiry);
        // init runs first because the company callback reads mCompanyName and mSpnCompany, which
        // init sets.
        init();
        getCompanyList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            mSpnCompany = findViewById(R.id.spnCompany);
            mSpnLocation = findViewById(R.id.spnLocation);
            mEdtProductName = findViewById(R.id.edtProductName);
            mEdtProductCode = findViewById(R.id.edtProductCode);
            mRgTypeOfBox = findViewById(R.id.rgTypeOfBox);
            mLlCorugatedType = findViewById(R.id.llCorugatedType);
            mRgPly = findViewById(R.id.rgPly);
            mChkTray = findViewById(R.id.chkTray);
            mTxtDate = findViewById(R.id.txtDate);
            mEdtInquiryByName = findViewById(R.id.edtInquiryByName);
            mEdtInquiryByNumber = findViewById(R.id.edtInquiryByNumber);
            mEdtInquiryByEmail = findViewById(R.id.edtInquiryByEmail);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mFiles = new VehicleDocumentForm(this, (GridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList)).offerCamera();
            // Paired with unregister in onDestroy.
            mFiles.register();
            findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFiles.select();
                }
            });

            mRgTypeOfBox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The ply and tray section shows only for the corrugated box. A paper board
                    // hides it, and sendInquiry then ignores those controls.
                    mLlCorugatedType.setVisibility(checkedId == R.id.rbCorugatedBox ? View.VISIBLE : View.GONE);
                }
            });
            findViewById(R.id.llDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = mTxtDate.getText().toString();
                    // While the placeholder is shown, the picker opens on today's date. The date
                    // is written day-month-year without zero padding, and Calendar's 0-based month
                    // is shifted by one, so the fifth of March becomes 5-3 followed by the year.
                    if (text.equalsIgnoreCase("Select Date")) {
                        Calendar c = Calendar.getInstance();
                        text = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
                    }
                    new DatePickerFragmentForIncome().newInstance(mTxtDate, text).show(getSupportFragmentManager(), "");
                }
            });
            mSpnCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The old company's locations are cleared before the request, so the location
                    // spinner shows only the placeholder until the new list arrives.
                    mLocationIdArray.clear();
                    mLocationNameArray.clear();
                    mLocationIdArray.add("");
                    mLocationNameArray.add("Select Location");
                    setSpinner(mSpnLocation, mLocationNameArray);
                    // Position 0 is the placeholder and fetches nothing. This listener also runs
                    // when the loaded company list is selected from code.
                    if (position > 0) {
                        getLocationList(mCompanyIdArray.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(AddNewInquiryActivity.this);
                    saveInquiry();
                }
            });

            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                // The names to preselect are read even when adding, so a caller can open a new
                // inquiry for a given company and location.
                mIsEdit = extras.getString("mIsEdit", "");
                mCompanyName = extras.getString("CompanyName", "");
                mLocationName = extras.getString("Location", "");
                if (mIsEdit.equalsIgnoreCase("1")) {
                    mProductId = extras.getString("ProductId", "");
                    mEdtProductName.setText(extras.getString("ProductName", ""));
                    mEdtProductCode.setText(extras.getString("ProductCode", ""));
                    // Only "2" maps to a corrugated box, and any other value falls back to paper
                    // board. Checking the button fires the listener that shows or hides the ply
                    // section.
                    mRgTypeOfBox.check("2".equals(extras.getString("TypeOfBoxId", "")) ? R.id.rbCorugatedBox : R.id.rbPaperBoard);
                    String ply = extras.getString("TypeOfBoxId1", "");
                    // An unknown ply value leaves no ply checked, so a corrugated inquiry then
                    // fails validation until a ply is chosen.
                    if (ply.equals("2")) {
                        mRgPly.check(R.id.rb2Ply);
                    } else if (ply.equals("3")) {
                        mRgPly.check(R.id.rb3Ply);
                    } else if (ply.equals("5")) {
                        mRgPly.check(R.id.rb5Ply);
                    }
                    mChkTray.setChecked("1".equals(extras.getString("IsTray", "")));
                    String date = extras.getString("SelectedDate", "");
                    // An empty date keeps the placeholder text.
                    if (date != null && !date.isEmpty()) {
                        mTxtDate.setText(date);
                    }
                    mEdtRemarks.setText(extras.getString("Remarks", ""));
                    // Kept so that the stored files are sent again on update, either alone or
                    // together with new uploads.
                    mDocFiles = extras.getString("DocFiles", "");
                    mEdtInquiryByName.setText(extras.getString("InquiryByName", ""));
                    mEdtInquiryByNumber.setText(extras.getString("InquiryByNumber", ""));
                    mEdtInquiryByEmail.setText(extras.getString("InquiryByEmail", ""));
                }
            }
            setTitle(mIsEdit.equalsIgnoreCase("1") ? "Edit Inquiry" : "Add New Inquiry");
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Called again after each list rebuild so the spinner picks up the new entries.
     */
    private void setSpinner(Spinner spinner, ArrayList<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void getCompanyList() {
        // When offline, no adapter is set, so the company spinner has no selection and saveInquiry
        // stops at the company check.
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm)
                .enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        CustometListModel model = response.body();
                        // The lists are rebuilt from scratch, placeholder first, even when the
                        // reply is not a success, so the spinner never keeps stale companies.
                        mCompanyIdArray.clear();
                        mCompanyNameArray.clear();
                        mCompanyIdArray.add("");
                        mCompanyNameArray.add("Select Company");
                        int selected = 0;
                        if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null
                                && model.getData().getCompanyCustomerList() != null) {
                            for (CustometListModel.CompanyCustomerList item : model.getData().getCompanyCustomerList()) {
                                mCompanyIdArray.add(item.getCompanyCustomerId());
                                mCompanyNameArray.add(item.getCompanyCustomerName());
                                // The name match ignores case. With the placeholder at 0, a match
                                // on the third customer gives selected = 3, and if several names
                                // match, the last one wins.
                                if (item.getCompanyCustomerName() != null && item.getCompanyCustomerName().equalsIgnoreCase(mCompanyName)) {
                                    selected = mCompanyNameArray.size() - 1;
                                }
                            }
                        }
                        setSpinner(mSpnCompany, mCompanyNameArray);
                        // Selecting a company here fires the selection listener, which loads that
                        // company's locations.
                        mSpnCompany.setSelection(selected);
                    }

                    @Override
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        // Transport failures on this call are handed to
                        // webServicesNotWorkingActivity.
                        webServicesNotWorkingActivity(AddNewInquiryActivity.this);
                    }
                });
    }

    private void getLocationList(String companyId) {
        // The call is stored before enqueue so that its reply can be matched against the latest
        // request.
        mLocationCall = callRetrofitServices().GetCustomerLocationList(getUserId_2(), companyId, Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm);
        mLocationCall.enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        // If the user switches company twice before the first reply arrives, the
                        // older reply fails this check and is dropped. Its locations are then not
                        // appended to the newer company's list.
                        if (call != mLocationCall) {
                            return;
                        }
                        CustometLocationListModel model = response.body();
                        int selected = 0;
                        if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null
                                && model.getData().getCompanyCustomerLocationsList() != null) {
                            for (CustometLocationListModel.CompanyCustomerLocationsList item : model.getData().getCompanyCustomerLocationsList()) {
                                // Appends after the placeholder left by the company listener,
                                // which keeps ids and names aligned.
                                mLocationIdArray.add(item.getCompanyCustomerLocationId());
                                mLocationNameArray.add(item.getCompanyCustomerLocationName());
                                // Preselects the passed location name by the same case-insensitive
                                // rule used for companies.
                                if (item.getCompanyCustomerLocationName() != null && item.getCompanyCustomerLocationName().equalsIgnoreCase(mLocationName)) {
                                    selected = mLocationNameArray.size() - 1;
                                }
                            }
                        }
                        setSpinner(mSpnLocation, mLocationNameArray);
                        mSpnLocation.setSelection(selected);
                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                        webServicesNotWorkingActivity(AddNewInquiryActivity.this);
                    }
                });
    }

    /**
     * The checks run in order and only the first failing one is shown. The upload and the send
     * happen only when every check passes.
     */
    private void saveInquiry() {
        try {
            int locationPosition = mSpnLocation.getSelectedItemPosition();
            String productName = mEdtProductName.getText().toString().trim();
            String number = mEdtInquiryByNumber.getText().toString().trim();
            String email = mEdtInquiryByEmail.getText().toString().trim();
            String date = mTxtDate.getText().toString().trim();
            int typeOfBoxId = mRgTypeOfBox.getCheckedRadioButtonId();
            int plyId = mRgPly.getCheckedRadioButtonId();

            if (mSpnCompany.getSelectedItemPosition() <= 0) {
                Common.showToast(this, "Please select company");
            } else if (locationPosition <= 0 || locationPosition >= mLocationIdArray.size()) {
                Common.showToast(this, "Please select location");
            } else if (productName.isEmpty()) {
                Common.showToast(this, "Please enter product name");
            } else if (typeOfBoxId == -1) {
                Common.showToast(this, "Please select type of box");
            } else if (typeOfBoxId == R.id.rbCorugatedBox && plyId == -1) {
                Common.showToast(this, "Please select ply");
            } else if (date.isEmpty() || date.equalsIgnoreCase("Select Date")) {
                Common.showToast(this, "Please select inquiry date");
            } else if (!number.isEmpty() && !number.matches("[0-9]{10}")) {
                Common.showToast(this, "Enter valid mobile number");
            } else if (!email.isEmpty() && !isValidEmail(email)) {
                Common.showToast(this, "Enter valid email");
            } else if (!isOnline()) {
                Common.showToast(this, getString(R.string.msg_connection));
            } else if (mFiles.isEmpty()) {
                sendInquiry(mDocFiles);
            } else {
                mFiles.upload(new VehicleDocumentForm.UploadListener() {
                    @Override
                    public void onUploaded(String fileNames) {
                        // Runs after the upload and merges the uploaded names with the stored ones
                        // through joinFiles.
                        sendInquiry(VehicleDocumentForm.joinFiles(fileNames, mDocFiles));
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /** Sends the checked form with the inquiry's files. */
    private void sendInquiry(String files) {
        try {
            int locationPosition = mSpnLocation.getSelectedItemPosition();
            // The values are read from the views again here rather than passed in from
            // saveInquiry.
            String typeOfBox = mRgTypeOfBox.getCheckedRadioButtonId() == R.id.rbCorugatedBox ? "2" : "1";
            int plyId = mRgPly.getCheckedRadioButtonId();
            String ply = "", tray = "0";
            // A paper board sends an empty ply and tray "0", whatever the hidden controls hold.
            // For a corrugated box, rb2Ply maps to "2", rb3Ply to "3", and anything else to "5";
            // after validation the only other case is rb5Ply.
            if (typeOfBox.equals("2")) {
                ply = plyId == R.id.rb2Ply ? "2" : plyId == R.id.rb3Ply ? "3" : "5";
                tray = mChkTray.isChecked() ? "1" : "0";
            }
            String locationId = mLocationIdArray.get(locationPosition);
            String productName = mEdtProductName.getText().toString().trim();
            String date = mTxtDate.getText().toString().trim();
            String remarks = mEdtRemarks.getText().toString().trim();
            String productCode = mEdtProductCode.getText().toString().trim();
            String name = mEdtInquiryByName.getText().toString().trim();
            String number = mEdtInquiryByNumber.getText().toString().trim();
            String email = mEdtInquiryByEmail.getText().toString().trim();

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please Wait...");
            // The non-cancelable dialog blocks further taps on Save until the reply or the failure
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            Call<CommonModel> call;
            // An update is keyed by mProductId and sends no company id, while a new inquiry sends
            // the selected company's id.
            if (mIsEdit.equalsIgnoreCase("1")) {
                call = callRetrofitServices().GetUpdateInquiry(getUserId_2(), mProductId, locationId, productName, typeOfBox, date,
                        remarks, files, ply, productCode, name, number, email, tray);
            } else {
                call = callRetrofitServices().GetSaveInquiry(getUserId_2(), mCompanyIdArray.get(mSpnCompany.getSelectedItemPosition()), locationId,
                        productName, typeOfBox, date, remarks, files, ply, productCode, name, number, email, tray);
            }
            call.enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CommonModel model = response.body();
                    // The server's message is shown whenever one is present, whether the save
                    // succeeded or failed.
                    if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(AddNewInquiryActivity.this, model.getMessage());
                    }
                    // Only response "1" counts as saved. The inquiry list is told through the
                    // app's local broadcast, and any other reply leaves the form open for another
                    // try.
                    if (model != null && "1".equalsIgnoreCase(model.getResponse())) {
                        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                .sendBroadcast(new Intent(getString(R.string.broadcast_inquiry_add_new_Update)));
                        finish();
                        onBackClickAnimation();
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The dialog is dismissed first so that it does not stay on screen during the
                    // failure handling.
                    webServicesNotWorkingActivity(AddNewInquiryActivity.this);
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the file form receives the outcome of the activities it started.
        mFiles.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded for the same reason, with only the grant results passed on.
        mFiles.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init.
        mFiles.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen with the app's back animation, and the up button routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

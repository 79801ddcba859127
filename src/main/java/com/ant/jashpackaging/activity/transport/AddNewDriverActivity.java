/*
 * Runs one driver form through several network steps: an optional driver fetch, the lookup loads,
 * the FTPS photo upload, the attachment upload, the driver save and an optional bank-detail save.
 * onCreate settles edit or add mode, and setData fills the fields and starts the lookups; nothing
 * more happens until Save is clicked. save validates, then UploadPhotosTask uploads newly picked
 * photos off the main thread and swaps their names into mPhotoFiles. When attachments are picked,
 * it passes control to VehicleDocumentForm.upload, whose stored names getSaveDriver sends. On
 * success getSaveDriver may chain getSaveBankDetail; every successful path ends in close.
 */
package com.ant.jashpackaging.activity.transport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.LicenseToDriveListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DriverListModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.SpinnerModel;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a driver or, with IS_EDIT "1", edits the driver in the "DriverDetails" row (or the one
 * "DriverId" names, fetched first): details, address, licence and the licences to drive, photos,
 * salary, bank details and agreement attachments. Photos and attachments go to the FTP folder
 * before the save; a save sets Constants.IS_ADD_DRIVER_API_CALLED so the driver list reloads.
 * An employee row under "DriverDetails" (the employee list's View) fills the fields the two share.
 */
public class AddNewDriverActivity extends BaseActivity {

    /**
     * The four photo codes are consecutive so that onActivityResult can subtract
     * REQUEST_DRIVER_PHOTO to get the slot index 0..3 of mPhotoPaths. They must also differ from
     * VehicleDocumentForm's codes 2 and 3, because every result is handed to both.
     */
    private static final int REQUEST_DRIVER_PHOTO = 11, REQUEST_LICENSE_PHOTO = 12, REQUEST_AADHAR_FRONT = 13, REQUEST_AADHAR_BACK = 14;

    private EditText mEdtName, mEdtMobile, mEdtAddress, mEdtPincode, mEdtLicenseNumber, mEdtAadharNo, mEdtSalary, mEdtBhatha,
            mEdtPfDetails, mEdtRemarks, mEdtUpiId, mEdtBankName, mEdtAccountNo, mEdtIfscCode;
    private TextView mTxtDob, mTxtLicenseExpiry, mTxtDriverPhoto, mTxtLicensePhoto, mTxtAadharFront, mTxtAadharBack;
    private ImageView mImgDriverPhoto;
    private CheckBox mChkBlackList;
    private ProgressBar mProgressbar;
    /**
     * Each lookup is filled through load(call, id to preselect), emptied through clear() and read
     * through getSelectedId() when saving.
     */
    private LookupSpinner mCountries, mStates, mCities;
    private VehicleDocumentForm mAttachments;
    private LicenseToDriveListAdapter mLicenseAdapter;
    /**
     * The adapter is built over this same list, which getLicenseTypes refills in place.
     * getSaveDriver sends the ids of the rows whose selects flag is "1".
     */
    private final List<SpinnerModel.DataList> mLicenseTypes = new ArrayList<>();
    private DriverListModel.DataList mDriver;
    private EmployeeListModel.DataList mEmployee;
    /**
     * Ends up true only when IS_EDIT was "1" and a driver row is available, either passed in or
     * fetched. The code reads mDriver whenever this is true.
     */
    private boolean isFromEdit = false;
    // picked photo paths (index 0 driver, 1 licence, 2 aadhar front, 3 aadhar back) and their stored file names
    private final String[] mPhotoPaths = new String[4];
    /**
     * A null path means no new photo was picked for that slot. The names start as "" and are sent
     * as they are, so an unchanged slot keeps the stored name or sends "".
     */
    private final String[] mPhotoFiles = {"", "", "", ""};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_driver_layout);
        String driverId = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            // IS_EDIT is compared ignoring case, so only "1" turns edit mode on; a missing extra
            // gives "".
            isFromEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "").equalsIgnoreCase("1");
            driverId = getIntent().getExtras().getString("DriverId", "");
            // The same extra carries either a driver row or an employee row, and the instanceof
            // checks decide which field receives it.
            Serializable details = getIntent().getSerializableExtra("DriverDetails");
            if (details instanceof DriverListModel.DataList) {
                mDriver = (DriverListModel.DataList) details;
            } else if (details instanceof EmployeeListModel.DataList) {
                mEmployee = (EmployeeListModel.DataList) details;
            }
        }
        // init runs before any fetch, so its title follows the requested mode, not the final one.
        init();
        // Edit was asked for but no row came with the intent, so the row is fetched by id and
        // setData runs from the response.
        if (isFromEdit && mDriver == null && !driverId.isEmpty()) {
            getDriverDetail(driverId);
        } else {
            // Without a driver row edit mode is dropped. For example, IS_EDIT "1" with no
            // DriverDetails and an empty DriverId opens an empty add form.
            isFromEdit = isFromEdit && mDriver != null;
            setData();
        }
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isFromEdit ? "Update Driver" : "Add New Driver");
        }
        mEdtName = findViewById(R.id.edtDriverName);
        mEdtMobile = findViewById(R.id.edtMobileNumber);
        mEdtAddress = findViewById(R.id.edtAddress);
        mEdtPincode = findViewById(R.id.edtPincode);
        mEdtLicenseNumber = findViewById(R.id.edtLicenseNumber);
        mEdtAadharNo = findViewById(R.id.edtAadharCardNo);
        mEdtSalary = findViewById(R.id.edtSalary);
        mEdtBhatha = findViewById(R.id.edtBhatha);
        mEdtPfDetails = findViewById(R.id.edtPfAmount);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        mEdtUpiId = findViewById(R.id.edtUpiID);
        mEdtBankName = findViewById(R.id.edtBankName);
        mEdtAccountNo = findViewById(R.id.edtAccountNo);
        mEdtIfscCode = findViewById(R.id.edtIfcCode);
        mTxtDob = findViewById(R.id.txtDob);
        mTxtLicenseExpiry = findViewById(R.id.txtLicenseExpiry);
        mTxtDriverPhoto = findViewById(R.id.txtDriverPhoto);
        mTxtLicensePhoto = findViewById(R.id.txtLicensePhoto);
        mTxtAadharFront = findViewById(R.id.txtAadharFront);
        mTxtAadharBack = findViewById(R.id.txtAadharBack);
        mImgDriverPhoto = findViewById(R.id.imgDriverPhoto);
        mChkBlackList = findViewById(R.id.chkBlackList);
        mProgressbar = findViewById(R.id.Progressbar);

        // Registers the gallery broadcast receiver now; onDestroy unregisters it, so the two calls
        // stay paired over the activity's life.
        mAttachments = new VehicleDocumentForm(this, (GridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList));
        mAttachments.register();
        RecyclerView licenseList = findViewById(R.id.rvLicenseToDrive);
        licenseList.setLayoutManager(new GridLayoutManager(this, 3));
        mLicenseAdapter = new LicenseToDriveListAdapter(this, mLicenseTypes);
        licenseList.setAdapter(mLicenseAdapter);

        // Cities is created before states because the state listener clears or reloads mCities
        // each time a state is chosen.
        mCities = new LookupSpinner(this, (Spinner) findViewById(R.id.spnCity), "---- Select City ----", null);
        mStates = new LookupSpinner(this, (Spinner) findViewById(R.id.spnState), "---- Select State ----", new LookupSpinner.OnSelected() {
            @Override
            public void onSelected(String id) {
                // When the state id is "0" the city list is emptied rather than loaded.
                if (id.equals("0")) {
                    mCities.clear();
                } else {
                    // When editing, the driver's city is preselected. This relies on mDriver being
                    // set, which holds because states are only loaded from setData.
                    mCities.load(callRetrofitServices().getCityList(getUserId_2(), id), isFromEdit ? mDriver.getCityId() : "");
                }
            }
        });
        mCountries = new LookupSpinner(this, (Spinner) findViewById(R.id.spnCountry), "---- Select Country ----", null);

        // One listener serves every clickable view and dispatches on the view id. The loop below
        // attaches it to exactly the ids handled here.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.llDob:
                        VehicleDocumentForm.pickDate(AddNewDriverActivity.this, mTxtDob);
                        break;
                    case R.id.llLicenseExpiry:
                        VehicleDocumentForm.pickDate(AddNewDriverActivity.this, mTxtLicenseExpiry);
                        break;
                    case R.id.btnDriverPhoto:
                        pickPhoto(REQUEST_DRIVER_PHOTO);
                        break;
                    case R.id.btnLicensePhoto:
                        pickPhoto(REQUEST_LICENSE_PHOTO);
                        break;
                    case R.id.btnAadharFront:
                        pickPhoto(REQUEST_AADHAR_FRONT);
                        break;
                    case R.id.btnAadharBack:
                        pickPhoto(REQUEST_AADHAR_BACK);
                        break;
                    case R.id.btnBrowse:
                        mAttachments.select();
                        break;
                    case R.id.btnSave:
                        // The keyboard is hidden first so that validation errors and toasts are
                        // not covered.
                        hideKeyboard(AddNewDriverActivity.this);
                        save();
                        break;
                    default:
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.llDob, R.id.llLicenseExpiry, R.id.btnDriverPhoto, R.id.btnLicensePhoto, R.id.btnAadharFront,
                R.id.btnAadharBack, R.id.btnBrowse, R.id.btnSave}) {
            findViewById(id).setOnClickListener(clicks);
        }
    }

    /**
     * Fills the form from the driver being edited and loads the lists the form picks from, each
     * preselecting the driver's value.
     */
    private void setData() {
        if (isFromEdit) {
            setTitle("Update Driver");
            mEdtName.setText(mDriver.getDriverName());
            mEdtMobile.setText(mDriver.getMobile());
            mEdtAddress.setText(mDriver.getAddress());
            mEdtPincode.setText(mDriver.getPincode());
            mTxtDob.setText(mDriver.getDob());
            mEdtLicenseNumber.setText(mDriver.getDrivingLicenseNumber());
            mTxtLicenseExpiry.setText(mDriver.getDrivingLicenseExpiryDate());
            mEdtAadharNo.setText(mDriver.getAdharCardNumber());
            mEdtSalary.setText(mDriver.getSalaryAmt());
            mEdtBhatha.setText(mDriver.getBhathaAmt());
            mEdtPfDetails.setText(mDriver.getPf_details());
            mEdtRemarks.setText(mDriver.getRemarks());
            mEdtUpiId.setText(mDriver.getUpiId());
            mEdtBankName.setText(mDriver.getBankName());
            mEdtAccountNo.setText(mDriver.getAccountNo());
            mEdtIfscCode.setText(mDriver.getIfscCode());
            // Only the exact string "1" checks the box; null or any other value leaves it
            // unchecked.
            mChkBlackList.setChecked("1".equals(mDriver.getIsBlackList()));
            // The stored names are listed in the same slot order as mPhotoPaths and the labels:
            // driver, licence, aadhar front, aadhar back.
            String[] stored = {mDriver.getDriverphoto(), mDriver.getDrivingLicenseFrontPhoto(), mDriver.getAdharcardPhotoFront(), mDriver.getAdharcardPhotoBack()};
            TextView[] labels = {mTxtDriverPhoto, mTxtLicensePhoto, mTxtAadharFront, mTxtAadharBack};
            for (int i = 0; i < stored.length; i++) {
                // A null name becomes "" so that the save call never receives null for a photo
                // slot.
                mPhotoFiles[i] = stored[i] == null ? "" : stored[i];
                labels[i].setText(mPhotoFiles[i]);
            }
            if (mDriver.getDriverphotoPath() != null && !mDriver.getDriverphotoPath().isEmpty()) {
                LoadImageFromURLRound(mImgDriverPhoto, this, mDriver.getDriverphotoPath(), true);
            }
        } else if (mEmployee != null) {
            setTitle("Employee Detail");
            findViewById(R.id.btnSave).setVisibility(View.GONE);
            mEdtName.setText(mEmployee.getName());
            mEdtMobile.setText(mEmployee.getMobile());
            mTxtDob.setText(mEmployee.getEmployee_DOB());
            mEdtAadharNo.setText(mEmployee.getAdhaarCardNo());
            mEdtPfDetails.setText(mEmployee.getPfcutdetails());
            mEdtRemarks.setText(mEmployee.getRemarks());
            mEdtUpiId.setText(mEmployee.getUPI_ID());
            mEdtBankName.setText(mEmployee.getBank_Name());
            mEdtAccountNo.setText(mEmployee.getAccount_No());
            mEdtIfscCode.setText(mEmployee.getIFSC_Code());
            mChkBlackList.setChecked("1".equals(mEmployee.getIsblacklist()));
            if (mEmployee.getEmpImageUrl() != null && !mEmployee.getEmpImageUrl().isEmpty()) {
                LoadImageFromURLRound(mImgDriverPhoto, this, mEmployee.getEmpImageUrl(), true);
            }
        }
        // Lookups always load, in both modes; only when editing do they preselect the driver's
        // stored ids.
        mCountries.load(callRetrofitServices().getCountryList(getUserId_2()), isFromEdit ? mDriver.getCountryId() : "");
        mStates.load(callRetrofitServices().getStateList(getUserId_2()), isFromEdit ? mDriver.getStateId() : "");
        // The stored licence ids are split on commas, for example "2,5" into ["2","5"]. They are
        // matched against row ids as exact strings, so a space after a comma would not match.
        getLicenseTypes(isFromEdit && mDriver.getLicenseToDrive() != null ? Arrays.asList(mDriver.getLicenseToDrive().split(",")) : new ArrayList<String>());
    }

    private void getDriverDetail(String driverId) {
        mProgressbar.setVisibility(View.VISIBLE);
        // The progress bar stays up until either callback runs.
        callRetrofitServices().getDriverDetail(getUserId_2(), driverId).enqueue(new Callback<DriverListModel>() {
            @Override
            public void onResponse(Call<DriverListModel> call, Response<DriverListModel> response) {
                mProgressbar.setVisibility(View.GONE);
                DriverListModel model = response.body();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null
                        && model.getData().getDataList() != null && !model.getData().getDataList().isEmpty()) {
                    // Only the first row of a non-empty list is used.
                    mDriver = model.getData().getDataList().get(0);
                } else {
                    // A missing or unsuccessful answer drops to add mode, so the later save
                    // creates a driver instead of updating one.
                    isFromEdit = false;
                    setTitle("Add New Driver");
                }
                setData();
            }

            @Override
            public void onFailure(Call<DriverListModel> call, Throwable t) {
                // On failure setData is not called, so the fields and lookups stay empty.
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(AddNewDriverActivity.this);
            }
        });
    }

    private void getLicenseTypes(final List<String> selectedIds) {
        callRetrofitServices().getLicenseTypeList(getUserId_2()).enqueue(new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                SpinnerModel model = response.body();
                // The list is cleared before the response is checked. An unsuccessful answer
                // therefore leaves the grid empty, and the adapter is still notified.
                mLicenseTypes.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (SpinnerModel.DataList row : model.getData().getDataList()) {
                        // Rows whose id appears in selectedIds start selected; for example, with
                        // ids ["2","5"] the row with id "5" gets "1".
                        row.setSelects(selectedIds.contains(row.getId()) ? "1" : "0");
                        mLicenseTypes.add(row);
                    }
                }
                mLicenseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                // A failed call is only logged, so the licence grid stays as it was.
                Common.writelog("AddNewDriverActivity getLicenseTypes", t.getMessage());
            }
        });
    }

    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code records which of the four slots this pick is for.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the attachment form first, since its PDF and camera codes
        // arrive here too.
        mAttachments.onActivityResult(requestCode, resultCode, data);
        // For example, code 13 gives index 2, the aadhar front slot. Codes outside 11..14 give an
        // index outside 0..3 and leave the photo slots alone.
        int index = requestCode - REQUEST_DRIVER_PHOTO;
        if (index < 0 || index > 3 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // The pick is copied into the cache so the upload task can read it later as a plain
            // file path. The timestamp keeps a repeated pick for the same slot from reusing a
            // name.
            File file = new File(getCacheDir(), "driver_photo_" + index + "_" + System.currentTimeMillis() + ".jpg");
            copy(data.getData(), file);
            mPhotoPaths[index] = file.getPath();
            TextView[] labels = {mTxtDriverPhoto, mTxtLicensePhoto, mTxtAadharFront, mTxtAadharBack};
            labels[index].setText(file.getName());
            // Only the driver photo slot has a preview image.
            if (index == 0) {
                LoadImageFromURLRound(mImgDriverPhoto, this, "file://" + file.getPath(), false);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
            Common.showToast(this, "Please Select from internal memory.");
        }
    }

    private void copy(Uri uri, File file) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    private void save() {
        // Checks run in order and stop at the first failure, so only one error shows at a time.
        // The date of birth is optional.
        if (text(mEdtName).isEmpty()) {
            mEdtName.setError("Enter Driver Name");
        } else if (text(mEdtMobile).length() < 10) {
            mEdtMobile.setError("Enter valid Mobile Number");
        } else if (text(mEdtLicenseNumber).isEmpty()) {
            mEdtLicenseNumber.setError("Enter License Number");
        } else if (!VehicleDocumentForm.hasDate(mTxtLicenseExpiry)) {
            Common.showToast(this, "Please Select License Expiry Date");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else {
            new UploadPhotosTask().execute();
        }
    }

    /**
     * Uploads the newly picked photos, which then replace the stored ones, and goes on with the
     * agreement attachments and the save.
     */
    private class UploadPhotosTask extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog mDialog;
        /**
         * Uploaded names by slot; slots with no new photo stay null and keep their old name.
         */
        private final String[] mNames = new String[4];

        @Override
        protected void onPreExecute() {
            mDialog = new ProgressDialog(AddNewDriverActivity.this);
            mDialog.setMessage("Please Wait...");
            mDialog.setCancelable(false);
            mDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String[] kinds = {"Photo", "License", "Aadhar_Front", "Aadhar_Back"};
            FTPSClient ftp = null;
            try {
                // The connection opens lazily on the first new photo. If no slot has one, no
                // connection is made and the task reports success.
                for (int i = 0; i < mPhotoPaths.length; i++) {
                    if (mPhotoPaths[i] == null) {
                        continue;
                    }
                    if (ftp == null) {
                        ftp = new FTPSClient();
                        ftp.connect(getFTPHost());
                        if (!ftp.login(getFTPUserId(), getFTPPassword())) {
                            return false;
                        }
                        // PBSZ 0 and PROT P set a protected data channel, which the FTPS upload
                        // needs before any file is sent.
                        ftp.execPBSZ(0);
                        ftp.execPROT("P");
                        ftp.enterLocalPassiveMode();
                        if (!getFTPFolder().isEmpty()) {
                            ftp.changeWorkingDirectory(getFTPFolder());
                        }
                        // Binary mode stops the image bytes from being altered by line-ending
                        // conversion.
                        ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    }
                    // The name combines the slot kind, the user id and the time ticks, for example
                    // Driver_License_<user>_<ticks>.jpg.
                    String name = "Driver_" + kinds[i] + "_" + getUserId_2() + "_" + Common.GetTimeTicks() + ".jpg";
                    FileInputStream stream = new FileInputStream(mPhotoPaths[i]);
                    boolean stored = ftp.storeFile(name, stream);
                    stream.close();
                    // A failed store ends the whole task. Names already stored are not applied,
                    // because onPostExecute stops on false.
                    if (!stored) {
                        return false;
                    }
                    mNames[i] = name;
                }
                if (ftp != null) {
                    ftp.logout();
                    ftp.disconnect();
                }
                return true;
            } catch (Exception e) {
                Common.printStackTrace(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean uploaded) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (!uploaded) {
                Common.showToast(AddNewDriverActivity.this, "Upload failed, please try again.");
                return;
            }
            for (int i = 0; i < mNames.length; i++) {
                if (mNames[i] != null) {
                    // The new name replaces the stored one and the path is cleared, so a later
                    // retry does not upload the same photo again.
                    mPhotoFiles[i] = mNames[i];
                    mPhotoPaths[i] = null;
                }
            }
            // With no attachments picked, the save goes ahead at once with no new file names.
            if (mAttachments.isEmpty()) {
                getSaveDriver("");
            } else {
                mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                    @Override
                    public void onUploaded(String fileNames) {
                        getSaveDriver(fileNames);
                    }
                });
            }
        }
    }

    private void getSaveDriver(String newFiles) {
        StringBuilder licenseIds = new StringBuilder();
        for (SpinnerModel.DataList row : mLicenseTypes) {
            if ("1".equals(row.getSelects())) {
                // Selected ids are joined with commas; for example, selected rows 2 and 5 give
                // "2,5".
                licenseIds.append(licenseIds.length() > 0 ? "," : "").append(row.getId());
            }
        }
        // An unset date of birth, still empty or showing the prompt, is sent as "".
        String dob = VehicleDocumentForm.hasDate(mTxtDob) ? mTxtDob.getText().toString() : "";
        // Salary and bhatha travel as one value split by "#"; for example, 15000 and 300 give
        // "15000#300".
        String salary = text(mEdtSalary) + "#" + text(mEdtBhatha);
        String blackList = mChkBlackList.isChecked() ? "1" : "0";
        Callback<SpinnerModel> callback = new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                mProgressbar.setVisibility(View.GONE);
                SpinnerModel model = response.body();
                // With no body, only the progress bar is hidden and the form stays open.
                if (model == null) {
                    return;
                }
                if ("1".equalsIgnoreCase(model.getResponse())) {
                    // The flag is set as soon as the driver save succeeds, even if the bank save
                    // that follows fails.
                    Constants.IS_ADD_DRIVER_API_CALLED = true;
                    // An update keeps the driver's own id; a new driver takes the id returned by
                    // the save.
                    String id = isFromEdit ? mDriver.getDriverId() : model.getId();
                    if (hasBankDetails() && id != null && !id.isEmpty()) {
                        // The driver save's message is passed along so that it is shown once the
                        // bank save finishes.
                        getSaveBankDetail(id, model.getMessage());
                    } else {
                        Common.showToast(AddNewDriverActivity.this, model.getMessage());
                        close();
                    }
                } else {
                    // An unsuccessful save keeps the form open with the server's message, so the
                    // user can retry.
                    Common.showToast(AddNewDriverActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(AddNewDriverActivity.this);
            }
        };
        mProgressbar.setVisibility(View.VISIBLE);
        if (isFromEdit) {
            // The photo arguments come in slots 1, 2 and 3 followed by slot 0, matching the
            // service parameter order. Attachments are the new names joined before the stored
            // ones.
            callRetrofitServices().getUpDateDriver(getUserId_2(), mDriver.getDriverId(), text(mEdtName), text(mEdtMobile), text(mEdtAddress),
                    mCountries.getSelectedId(), mStates.getSelectedId(), mCities.getSelectedId(), text(mEdtPincode), dob, text(mEdtLicenseNumber),
                    mTxtLicenseExpiry.getText().toString(), mPhotoFiles[1], text(mEdtAadharNo), mPhotoFiles[2], mPhotoFiles[3], licenseIds.toString(),
                    mPhotoFiles[0], salary, text(mEdtRemarks), blackList, text(mEdtPfDetails),
                    VehicleDocumentForm.joinFiles(newFiles, mDriver.getAggrementAttachements())).enqueue(callback);
        } else {
            callRetrofitServices().getSaveDriver(getUserId_2(), text(mEdtName), text(mEdtMobile), text(mEdtAddress),
                    mCountries.getSelectedId(), mStates.getSelectedId(), mCities.getSelectedId(), text(mEdtPincode), dob, text(mEdtLicenseNumber),
                    mTxtLicenseExpiry.getText().toString(), mPhotoFiles[1], text(mEdtAadharNo), mPhotoFiles[2], mPhotoFiles[3], licenseIds.toString(),
                    mPhotoFiles[0], salary, text(mEdtRemarks), blackList, text(mEdtPfDetails), newFiles).enqueue(callback);
        }
    }

    private boolean hasBankDetails() {
        // Any one of the four filled fields is enough to trigger the bank detail save.
        return !text(mEdtUpiId).isEmpty() || !text(mEdtBankName).isEmpty() || !text(mEdtAccountNo).isEmpty() || !text(mEdtIfscCode).isEmpty();
    }

    private void getSaveBankDetail(String driverId, final String savedMessage) {
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getSaveUpdateBankDetail(getUserId_2(), driverId, text(mEdtUpiId), text(mEdtBankName), text(mEdtAccountNo),
                text(mEdtIfscCode), text(mEdtName), text(mEdtMobile)).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                // A body that is missing or flagged "1" counts as success and shows the driver
                // save's message. Either way the form closes, because the driver is already saved.
                if (model != null && !"1".equalsIgnoreCase(model.getResultflag())) {
                    Common.showToast(AddNewDriverActivity.this, model.getMessage());
                } else {
                    Common.showToast(AddNewDriverActivity.this, savedMessage);
                }
                close();
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                Common.writelog("AddNewDriverActivity getSaveBankDetail", t.getMessage());
                // The driver was already saved, so the activity still closes and the toast says
                // that only the bank details were lost.
                Common.showToast(AddNewDriverActivity.this, "Driver saved, but bank details could not be saved. " + getString(R.string.msg_connection));
                close();
            }
        });
    }

    private static String text(EditText field) {
        // Trimmed, so input made only of spaces counts as empty in every check.
        return field.getText().toString().trim();
    }

    private void close() {
        finish();
        onBackClickAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        mAttachments.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow takes the same path as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        close();
    }
}

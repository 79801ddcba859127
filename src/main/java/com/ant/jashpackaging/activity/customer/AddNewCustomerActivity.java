/*
 * Collects a customer's company, phone, email, address, GST number and three contact rows, then
 * creates or updates the customer through Retrofit, optionally with a logo. An mIsEdit extra of
 * "1" pre-fills the form from intent extras and sends the save to the update endpoint. The logo
 * comes from a gallery pick or a camera capture; both end by storing a local path in
 * mStoreImageFile and showing a round preview. On save, a non-empty path first runs
 * UploadImageFileTask, which resizes the image, sends it over FTPS and sets storefilename before
 * the web call. Success broadcasts an update and closes the screen.
 */
package com.ant.jashpackaging.activity.customer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewCustomerActivity extends BaseActivity {

    /**
     * Log tag passed to Common.writelog by the menu handler and the upload-dispatch error handler.
     */
    static final String tag = "AddNewCustomerActivity";

    //region Declare UI Components Variable
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private EditText mEdtCompanyName;
    private EditText mEdtPhoneNumber;
    private EditText mEdtEmailId;
    private EditText mEdtAddress;
    private EditText mEdtConPersonName1;
    private EditText mEdtConPersonNumber1;
    private EditText mEdtConPersonName2;
    private EditText mEdtConPersonNumber2;
    private EditText mEdtConPersonName3;
    private EditText mEdtConPersonNumber3;
    private EditText mEdtGstNo;
    private TextView mBtnSave;
    //endregion

    private ImageView imgview;

    //region Declare Array List
    private ArrayList<CustometListModel.CompanyCustomerList> mCustomerArrayList = new ArrayList<>();

    private ArrayList<CustometLocationListModel.CompanyCustomerLocationsList> mLocationArrayList = new ArrayList<>();
    //endregion

    private String mSelectedCustomerId = "", mSelectedLocationId = "";
    /**
     * Hold the form values sent to the web service. In edit mode they are first filled from intent
     * extras and copied into the fields by setEditData; on each save they are re-read from the
     * fields. The numbering is shifted: mContactPersonName/Number belong to the first contact row,
     * the ones ending in 1 to the second row and the ones ending in 2 to the third.
     */
    private String mCustomerName = "", mPhoneNumber = "", mEmail = "", mAddress = "", mContactPersonName = "",
            mContactPersonNumber = "", mContactPersonName1 = "", mContactPersonNumber1 = "", mContactPersonName2 = "",
            mContactPersonNumber2 = "", mGstNo = "",mLogo="";

    /**
     * Edit mode is on only when this equals "1", ignoring case; any other value, including the
     * empty default, means a new customer.
     */
    private String mIsEdit = "";
    /**
     * Id of the customer being edited, taken from the "Customerid" extra and sent only to the
     * update endpoint.
     */
    private String mCustomerId = "";

    private LayoutInflater viewInflater = null;
    /**
     * Request codes passed to startActivityForResult; onActivityResult treats 1 as a gallery pick
     * and 3 as a camera capture.
     */
    private int mRequestCodePhotoGallery = 1,mRequestCodePDFFile = 2,
            mRequestCodeCameraFile = 3;
    /**
     * mFilename is set to the last path segment of the saved camera image, e.g. "/a/b/pic.jpg"
     * gives "pic.jpg".
     */
    private String mFilename = "", mFilePath = "";
    /**
     * Content URI created before the camera is launched; the camera writes its picture there and
     * onActivityResult reads it back, so it must still hold that URI when the result arrives.
     */
    private Uri mImageUri;
    /**
     * Kept in a field so each option's click handler can dismiss the dialog after the builder has
     * created it.
     */
    private AlertDialog mSelectImageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_cuatomer_detail_layout);
        MyApplication.mActivityList.add(this);

        // Every extra defaults to an empty string, so a missing key never leaves a field null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mCustomerId = getIntent().getExtras().getString("Customerid", "");
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mCustomerName = getIntent().getExtras().getString("Name", "");
            mPhoneNumber = getIntent().getExtras().getString("Number", "");
            mAddress = getIntent().getExtras().getString("Address", "");
            mEmail = getIntent().getExtras().getString("Email", "");
            mContactPersonName = getIntent().getExtras().getString("perName", "");
            mContactPersonNumber = getIntent().getExtras().getString("perNumber", "");
            mContactPersonName1 = getIntent().getExtras().getString("perName1", "");
            mContactPersonNumber1 = getIntent().getExtras().getString("perNumber1", "");
            mContactPersonName2 = getIntent().getExtras().getString("perName2", "");
            mContactPersonNumber2 = getIntent().getExtras().getString("perNumber2", "");
            mGstNo = getIntent().getExtras().getString("GstNo", "");
            mLogo = getIntent().getExtras().getString("Logo", "");
        }

        // init reads mIsEdit and the other values loaded above, so the extras must be read before
        // this call.
        init();
    }

    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The same "1" test is used here, in the button label below and before each web
                // call, so all three always agree on the mode.
                if(mIsEdit!=null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Customer");
                }else {
                    setTitle("Add New Customer");
                }
            }
            setFirebaseEventTrack(this, getString(R.string.inquiryList_Screen_event));

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);



            mEdtCompanyName = findViewById(R.id.edtCompanyName);
            mEdtPhoneNumber = findViewById(R.id.edtPhoneNumber);
            mEdtEmailId = findViewById(R.id.edtEmailId);
            mEdtAddress = findViewById(R.id.edtAddress);
            mEdtGstNo = findViewById(R.id.edtGstNo);

            mEdtConPersonName1 = findViewById(R.id.edtConPersonName1);
            mEdtConPersonNumber1 = findViewById(R.id.edtConPersonNumber1);

            mEdtConPersonName2 = findViewById(R.id.edtConPersonName2);
            mEdtConPersonNumber2 = findViewById(R.id.edtConPersonNumber2);

            mEdtConPersonName3 = findViewById(R.id.edtConPersonName3);
            mEdtConPersonNumber3 = findViewById(R.id.edtConPersonNumber3);

            imgview=findViewById(R.id.imgProfile);
            // Tapping the logo preview opens the gallery/camera chooser.
            imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPhoto();

                }
            });

            mBtnSave = findViewById(R.id.btnAddNewInquiry);
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Field values are copied into the member strings before validation, so even a
                    // rejected attempt overwrites what was loaded from the intent.
                    if (isOnline()) {
                        mCustomerName = mEdtCompanyName.getText().toString().trim();
                        mPhoneNumber = mEdtPhoneNumber.getText().toString().trim();
                        mAddress = mEdtAddress.getText().toString().trim();
                        mEmail = mEdtEmailId.getText().toString().trim();

                        mContactPersonName = mEdtConPersonName1.getText().toString().trim();
                        mContactPersonNumber = mEdtConPersonNumber1.getText().toString().trim();

                        mContactPersonName1 = mEdtConPersonName2.getText().toString().trim();
                        mContactPersonNumber1 = mEdtConPersonNumber2.getText().toString().trim();

                        mContactPersonName2 = mEdtConPersonName3.getText().toString().trim();
                        mContactPersonNumber2 = mEdtConPersonNumber3.getText().toString().trim();

                        mGstNo= mEdtGstNo.getText().toString().trim();

                        // Checks run in order: company name, then phone number, then email; the
                        // first failure shows its toast and stops. Email is optional: an empty
                        // value goes straight on, while a non-empty one must pass checkEmail.
                        if (mEdtCompanyName.getText() != null && !mEdtCompanyName.getText().toString().isEmpty()) {
                            if (mEdtPhoneNumber.getText() != null && !mEdtPhoneNumber.getText().toString().isEmpty()) {

                                    if (mEmail != null && !mEmail.isEmpty()) {
                                        if (checkEmail(mEmail)) {
                                            uploadAttachedImage();
                                        } else {
                                            Common.showToast(AddNewCustomerActivity.this, "Please enter valid EmailId");
                                        }
                                    } else {
                                        uploadAttachedImage();
                                    }
                            } else {
                                Common.showToast(AddNewCustomerActivity.this, "Please enter phone number");
                            }
                        } else {
                            Common.showToast(AddNewCustomerActivity.this, "Please enter company name");
                        }
                    } else {
                        Common.showToast(AddNewCustomerActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // setEditData writes into the EditTexts, so it must run after the findViewById calls
            // above.
            if(mIsEdit!=null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                mBtnSave.setText("Update");
                setEditData();
            }else {
                mBtnSave.setText("Save");
            }

        } catch (Exception e) {
            Common.showLog("AddNewCustomerActivityinit()", e.getMessage());
        }
    }

    /**
     * Copies the intent-supplied values into the form; empty values are skipped so the field keeps
     * its layout default. A non-empty mLogo is only loaded as the round preview and is not put
     * into mStoreImageFile, so saving without a new pick uploads nothing.
     */
    public void setEditData() {
        try {
            if(mCustomerName!=null&& !mCustomerName.isEmpty()){
                mEdtCompanyName.setText(mCustomerName);
            }
            if(mPhoneNumber!=null&&!mPhoneNumber.isEmpty()){
                mEdtPhoneNumber.setText(mPhoneNumber);
            }
            if(mAddress!=null&&!mAddress.isEmpty()){
                mEdtAddress.setText(mAddress);
            }
            if(mEmail!=null&&!mEmail.isEmpty()){
                mEdtEmailId.setText(mEmail);
            }
            if(mContactPersonName!=null&&!mContactPersonName.isEmpty()){
                mEdtConPersonName1.setText(mContactPersonName);
            }
            if(mContactPersonNumber!=null&&!mContactPersonNumber.isEmpty()){
                mEdtConPersonNumber1.setText(mContactPersonNumber);
            }

            if(mContactPersonName1!=null&&!mContactPersonName1.isEmpty()){
                mEdtConPersonName2.setText(mContactPersonName1);
            }
            if(mContactPersonNumber1!=null&&!mContactPersonNumber1.isEmpty()){
                mEdtConPersonNumber2.setText(mContactPersonNumber1);
            }

            if(mContactPersonName2!=null&&!mContactPersonName2.isEmpty()){
                mEdtConPersonName3.setText(mContactPersonName2);
            }
            if(mContactPersonNumber2!=null&&!mContactPersonNumber2.isEmpty()){
                mEdtConPersonNumber3.setText(mContactPersonNumber2);
            }
            if(mGstNo!=null&&!mGstNo.isEmpty()){
                mEdtGstNo.setText(mGstNo);
            }
            if(mLogo!=null&&!mLogo.isEmpty()){
                LoadImageFromURLRound(imgview,AddNewCustomerActivity.this,mLogo,true);

            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu of its own is inflated; returning true still lets the options menu be shown.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The action bar's up arrow goes through onBackPressed, so it closes the screen with
            // the same animation as the back key.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the form values and storefilename to GetSaveCustomer for the current user.
     * storefilename holds the FTP name from a finished upload, or the empty string when no image
     * was picked. A modal, non-cancelable dialog covers the call and is dismissed in both
     * callbacks.
     */
    private void getSaveCustomer() {
        try {
            if (isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(AddNewCustomerActivity.this);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> call = callRetrofitServices().
                        GetSaveCustomer(getUserId_2(), mCustomerName, mPhoneNumber, mEmail, mAddress, mContactPersonName, mContactPersonNumber,
                                mContactPersonName1, mContactPersonNumber1, mContactPersonName2, mContactPersonNumber2,mGstNo,storefilename);

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            CommonStringModel model = response.body();
                            mLocationArrayList.clear();
                            // Success needs a resultflag of "1", ignoring case. The server
                            // message, if any, is then shown, listeners for the customer update
                            // broadcast are told to refresh, and the screen closes. Any other
                            // response only shows the server message and keeps the form open for
                            // another try.
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {

                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(AddNewCustomerActivity.this, model.getMessage());
                                }
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().
                                        getString(R.string.broadcast_customer_add_new_Update))));
                                finish();
                                onBackClickAnimation();
                            } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(AddNewCustomerActivity.this, model.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Dismissed after the try block, so the dialog goes away even when
                        // handling the response throws.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A network failure or an unparsable response is handed to the base
                        // class's web-services-down handling.
                        webServicesNotWorkingActivity(AddNewCustomerActivity.this);
                    }
                });

            } else {
                Common.showToast(AddNewCustomerActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same flow as getSaveCustomer, but it calls GetUpdateCustomer with mCustomerId and shows the
     * inline progress bar instead of a modal dialog.
     */
    private void getUpdateCustomer() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<CommonStringModel> call = callRetrofitServices().
                        GetUpdateCustomer(getUserId_2(), mCustomerId, mCustomerName, mPhoneNumber, mEmail, mAddress, mContactPersonName, mContactPersonNumber,
                                mContactPersonName1, mContactPersonNumber1, mContactPersonName2,
                                mContactPersonNumber2, mGstNo,storefilename);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            CommonStringModel model = response.body();
                            mLocationArrayList.clear();
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()&& model.getResultflag().equalsIgnoreCase("1")) {

                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(AddNewCustomerActivity.this, model.getMessage());
                                }
                                // The screen is finished before the broadcast is sent, but both
                                // run in this same callback, so the broadcast still goes out.
                                finish();
                                onBackClickAnimation();
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().
                                        sendBroadcast(new Intent(new Intent(getResources().
                                                getString(R.string.broadcast_customer_add_new_Update))));
                            } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(AddNewCustomerActivity.this, model.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Hidden after the try block, so the bar clears even if handling the
                        // response throws.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(AddNewCustomerActivity.this);
                    }
                });

            } else {
                Common.showToast(AddNewCustomerActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the same exit animation used after a successful save.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    /**
     * Chooses between uploading the picked image first and going straight to the web call. With a
     * local path in mStoreImageFile, UploadImageFileTask runs and its onPostExecute makes the save
     * or update call only if the upload succeeded; otherwise the call is made at once.
     */
    private void uploadAttachedImage() {
        try {
            if (mStoreImageFile != null && !mStoreImageFile.isEmpty()) {
                new UploadImageFileTask().execute("");
            } else {
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    getUpdateCustomer();
                } else {
                    getSaveCustomer();
                }
            }
        } catch (Exception e) {
            Common.writelog(tag, "uploadAttachedImage():471:" + e.getMessage());
        }
    }

    /**
     * Builds the chooser from select_image_dialog_layout with the spreadsheet and second camera
     * options hidden, leaving gallery, camera capture and cancel.
     */
    private void SelectPhoto() {
        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(AddNewCustomerActivity.this, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            builder.setView(view);

            // The Utility permission check runs once, when the dialog is built; if it returns
            // false, tapping gallery only closes the dialog without opening a picker.
            boolean result = Utility.checkPermission(AddNewCustomerActivity.this);


            RelativeLayout gallery = view.findViewById(R.id.llgallery);
            RelativeLayout camera = view.findViewById(R.id.llcameracapture);
            RelativeLayout llExcel = view.findViewById(R.id.llExcelFile);
            llExcel.setVisibility(View.GONE);
            RelativeLayout llCamera = view.findViewById(R.id.llcamera);
            llCamera.setVisibility(View.GONE);
            TextView cancel = view.findViewById(R.id.btnCancle);
            gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (result)
                        startActivityForResult(new Intent("android.intent.action.PICK",
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), mRequestCodePhotoGallery);
                    mSelectImageDialog.dismiss();
                }
            });
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mSelectImageDialog.dismiss();
                    // Without camera permission a request is made, and onRequestPermissionsResult
                    // opens the camera when it is granted; otherwise the camera opens at once.
                    int location = ContextCompat.checkSelfPermission(AddNewCustomerActivity.this, Manifest.permission.CAMERA);
                    if (location == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectImageDialog.dismiss();
                }
            });
            // Neither back nor an outside touch closes the dialog, so one of its three buttons has
            // to be used.
            builder.setCancelable(false);
            mSelectImageDialog = builder.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the inflated layout's own background show in
            // place of the default dialog frame.
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();

        } catch (NullPointerException e) {
            Common.printStackTrace(e);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }



    /**
     * Only case 2 (camera) is handled, and only on API 23 and above, where runtime permissions
     * exist. The permission list starts with a comma, so split gives an empty first entry and puts
     * the camera permission at index 1; the request uses code 1.
     */
    public void checkpermissionstatus(int permissionFor) {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Boolean splst = false, camst = false;
                String ps = "";

                switch (permissionFor) {

                    case 2:
                        if (checkSelfPermission(Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            splst = true;
                            ps += "," + Manifest.permission.CAMERA;
                        }
                        ActivityCompat.requestPermissions(this, ps.split(","), 1);
                        break;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Accepts request code 1, which checkpermissionstatus uses, or 2. The camera result is
        // read at index 1, the position the camera permission takes in the split list; with fewer
        // than two results the request counts as denied.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCameraIntent();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an empty MediaStore image row titled with the current time in epoch seconds, e.g.
     * 12345 gives picture_12345.jpg, and asks the camera app to write into it. The new URI is kept
     * in mImageUri for onActivityResult.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "picture_" + System.currentTimeMillis() / 1000 + ".jpg");
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, mRequestCodeCameraFile);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    private Uri selectedImage;
    /**
     * Turns a gallery pick into a local file path. The bitmap is loaded from the picked URI and
     * written back into MediaStore through getImageUri, and the new row's DATA column gives the
     * path that is stored in mStoreImageFile and shown as the preview. Multi-select results arrive
     * as ClipData and are handled item by item; each item overwrites mStoreImageFile, so the last
     * one is what gets uploaded.
     */
    private void doImageCompress(final Intent data) {

        try {

            mProgressbar.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ClipData cd = data.getClipData();
                if (cd == null) {
                    selectedImage = data.getData();

                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    Uri tempUri = getImageUri(AddNewCustomerActivity.this, mBitmap);

                    File finalFile = new File(getRealPathFromURI(tempUri));
                    mStoreImageFile = finalFile.toString();

                    imgview.setVisibility(View.VISIBLE);
                    LoadImageFromURLRound(imgview, this, "file://" + mStoreImageFile, true);

                } else {
                    // Posted to the main thread's queue, so the progress bar is hidden below
                    // before these items are processed.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < cd.getItemCount(); i++) {
                                    ClipData.Item item = cd.getItemAt(i);
                                    selectedImage = item.getUri();

                                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                                    Uri tempUri = getImageUri(AddNewCustomerActivity.this, mBitmap);

                                    File finalFile = new File(getRealPathFromURI(tempUri));
                                    mStoreImageFile = finalFile.toString();

                                    imgview.setVisibility(View.VISIBLE);
                                    LoadImageFromURLRound(imgview, AddNewCustomerActivity.this, "file://" + mStoreImageFile, true);


                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }

                        }
                    });

                }

            } else {
                selectedImage = data.getData();

                Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                Uri tempUri = getImageUri(AddNewCustomerActivity.this, mBitmap);

                File finalFile = new File(getRealPathFromURI(tempUri));
                mStoreImageFile = finalFile.toString();

                imgview.setVisibility(View.VISIBLE);
                LoadImageFromURLRound(imgview, this, "file://" + mStoreImageFile, true);

            }

            mProgressbar.setVisibility(View.GONE);

        } catch (Exception e) {
            // An exception before the path is assigned, such as a URI that cannot be decoded,
            // leaves mStoreImageFile as it was.
            if (mProgressbar.isShown()) {
                mProgressbar.setVisibility(View.GONE);
            }
            Common.printStackTrace(e);
        }
    }

    /**
     * File path of the captured image, read from the DATA column of mImageUri; ExifInterface is
     * built from this path to read the orientation.
     */
    private String selectedImageUrl = "";
    /**
     * File returned by savepicNoDate for the rotated camera image; its path becomes
     * mStoreImageFile.
     */
    private  File mScaledDownFileOne=null;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other request code, or a result other than RESULT_OK such as a cancelled pick,
        // changes nothing.
        if (requestCode == mRequestCodePhotoGallery && resultCode == RESULT_OK) {
            if(data!=null) {
                doImageCompress(data);
            }
        } else if(requestCode == mRequestCodeCameraFile && resultCode == RESULT_OK){
            try {
                String[] filePath = {MediaStore.Images.Media.DATA,MediaStore.Images.Media.DISPLAY_NAME};
                Cursor c = getContentResolver().query(mImageUri, filePath, null,null,null);
                if(c!=null){
                    c.moveToFirst();
                    selectedImageUrl = c.getString(c.getColumnIndex(filePath[0]));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // inSampleSize 2 halves each dimension, e.g. a 4000x3000 capture decodes as
                    // 2000x1500, a quarter of the pixels, before rotation.
                    options.inSampleSize = 2;
                    int imageOrientation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(selectedImageUrl);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        // Only the 90, 180 and 270 degree tags produce a rotation; mirrored or
                        // missing tags fall back to 0, and a failed EXIF read also leaves 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                imageOrientation=90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                imageOrientation=180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                imageOrientation=270;
                                break;
                            case ExifInterface.ORIENTATION_NORMAL:
                            default:
                                imageOrientation=0;
                                break;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap tempImg = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null, options);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(imageOrientation);
                    // Applying the EXIF angle through createBitmap rotates the pixels themselves,
                    // so the saved bitmap is upright.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(tempImg, 0, 0, tempImg.getWidth(), tempImg.getHeight(), matrix, true);
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepicNoDate(rotatedBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    // Splitting on "/" and taking the last entry gives the bare file name, e.g.
                    // "/x/pic.jpg" gives "pic.jpg".
                    String[] substring = mScaledDownFileOne.getPath().split("/");
                    mFilename = substring[substring.length - 1];

                    mStoreImageFile = mScaledDownFileOne.getPath().toString();

                    imgview.setVisibility(View.VISIBLE);
                    LoadImageFromURLRound(imgview,this,"file://"+mStoreImageFile,true);
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap into MediaStore as a new image titled "Title" and returns the content URI
     * parsed from the string that insertImage gives back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns the DATA column of the first row, which is the file system path behind a MediaStore
     * URI.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Scales to exactly newWidth by newHeight; note that height comes first in the parameters.
     * E.g. a 4000x3000 bitmap with newHeight 750 and newWidth 1000 gets factors 0.25 and 0.25.
     * Filtering is off, so pixels are sampled without smoothing.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    //------------------------------- Image Upload using FTP --------------------------------//
    private String mStoreImageFile = "";
    /**
     * Remote name of the uploaded logo, sent to both web calls; it stays empty until
     * UploadImageFileTask builds a name.
     */
    private String storefilename = "";

    /**
     * Runs the FTPS upload off the main thread: onPreExecute shows a modal dialog, doInBackground
     * resizes and uploads mStoreImageFile, and onPostExecute closes the dialog and goes on to the
     * save or update call only when the upload reported success.
     */
    private class UploadImageFileTask extends AsyncTask<String, Void, String> {

        /**
         * Stays false unless storeFile succeeds, so a failed login or any exception is reported as
         * "false".
         */
        boolean result = false;

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(AddNewCustomerActivity.this);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                FTPSClient mFTPClient = new FTPSClient();
                mFTPClient.connect(InetAddress.getByName(getFTPHost()));

                if (mFTPClient.login(getFTPUserId(), getFTPPassword())) {
                    // PBSZ 0 and PROT P make the data channel private, so the file bytes travel
                    // over TLS like the commands do; passive mode has the client open the data
                    // connection.
                    mFTPClient.execPBSZ(0);
                    mFTPClient.execPROT("P");
                    mFTPClient.enterLocalPassiveMode();
                    // An empty folder setting leaves the server's login directory as the target.
                    if (!getFTPFolder().equalsIgnoreCase("")) {
                        mFTPClient.changeWorkingDirectory(getFTPFolder());
                    }
                    // Binary type keeps the server from altering any bytes of the JPEG as if it
                    // were text.
                    mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);

                    // Set Common Compress
                    String commoncompress = "";
                    // If the path cannot be decoded, decodeFile returns null and the next line
                    // throws; the catch below turns that into a failed upload.
                    Bitmap bitmapOrg = BitmapFactory.decodeFile(mStoreImageFile);
                    int width = bitmapOrg.getWidth();
                    int height = bitmapOrg.getHeight();
                    // Scales the longer side to 1000 pixels and keeps the ratio with integer
                    // division. Landscape or square: 4000x3000 gives height 3000*1000/4000 = 750,
                    // so 1000x750. Portrait: 3000x4000 gives width 750, so 750x1000. Images
                    // smaller than 1000 pixels are enlarged the same way.
                    if (width >= height) {

                        int newWeight = height * 1000 / width;
                        Bitmap resizedBitmap = getResizedBitmap(bitmapOrg, newWeight, 1000);

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        // The resized JPEG goes to a fixed file at the external storage root,
                        // overwritten on each upload: test.jpg for landscape or square images,
                        // test0.jpg for portrait ones.
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test.jpg");
                        f.createNewFile();
                        //write the bytes in file
                        FileOutputStream fos = new FileOutputStream(f);
                        fos.write(bos.toByteArray());
                        fos.close();

                        commoncompress = f.getPath();

                    } else if (width <= height) {

                        int newWeight = width * 1000 / height;
                        Bitmap resizedBitmap = getResizedBitmap(bitmapOrg, 1000, newWeight);

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test0.jpg");
                        f.createNewFile();
                        //write the bytes in file
                        FileOutputStream fos = new FileOutputStream(f);
                        fos.write(bos.toByteArray());
                        fos.close();

                        commoncompress = f.getPath();
                    } else {
                        commoncompress = mStoreImageFile;
                    }
                    //upload Image
                    String userId = "";
                    // Commas in the user id become underscores, e.g. "3,7" gives "3_7", so the
                    // remote name looks like Customer_Id_3_7_<ticks>.jpg, with the ticks from
                    // Common.GetTimeTicks.
                    if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                        userId = getUserId_2().replaceAll(",", "_");
                    }
                    storefilename = "Customer_Id_" + userId + "_" + Common.GetTimeTicks().toString() + ".jpg";
                    // The resized copy is uploaded, not the original picked file.
                    InputStream input = new FileInputStream(new File(commoncompress));
                    result = mFTPClient.storeFile(storefilename, input);
                    if (result)
                        Log.e("upload result", String.valueOf(result));
                    input.close();
                    mFTPClient.logout();
                    mFTPClient.disconnect();

                }

            } catch (Exception e) {

                Log.e("count", "error");
                e.printStackTrace();

            }
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // The boolean's string form is compared, so only a successful storeFile leads on to
            // the web call; otherwise the user is asked to retry and can press save again.
            if (result.equalsIgnoreCase("true")) {
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    getUpdateCustomer();
                } else {
                    getSaveCustomer();
                }
            } else {
                Common.showToast(AddNewCustomerActivity.this, "Please Try Again.");
            }
        }
    }
}

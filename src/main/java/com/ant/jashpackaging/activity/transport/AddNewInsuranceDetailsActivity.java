/*
 * Collects a vehicle's insurance details (company name, start and end dates, amount) with optional
 * gallery images, PDFs and camera photos, uploads the attachments over FTPS, and then posts the
 * record through Retrofit. Attachments arrive by three routes: a "ViewPhotos" broadcast from
 * GalleryActivity, a system PDF chooser, and the camera. Each route fills its own list field, and
 * the list adapters share those fields with the activity. Pressing save validates the form, merges
 * the lists into one queue and runs UploadImageTask, whose onPostExecute calls getSaveInsuarnce
 * with the generated server file names only when every file was stored; with no attachments the
 * save is sent directly. An IS_EDIT extra of "1" prefills the form from the serialized
 * InsuranceData extra, and the save then carries that record's id and its existing documents.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.GalleryActivity;
import com.ant.jashpackaging.adapter.UploadSelectPhotoAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.Fileutils.FileUtils;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddNewInsuranceDetailsBinding;
import com.ant.jashpackaging.model.InsuranceModel;
import com.ant.jashpackaging.model.ManufactureListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* This activity is for inserting New Insurance details for selected Vehicle */
public class AddNewInsuranceDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every view access in the activity goes through this binding, so onCreate must assign it
     * before init or any listener runs.
     */
    ActivityAddNewInsuranceDetailsBinding mInsuranceBinding;
    /**
     * Used as the Context for dialogs, toasts and adapters, and captured by the anonymous
     * callbacks and the upload task.
     */
    AddNewInsuranceDetailsActivity mContextThis;
    /**
     * mStrIsEdit comes from the IS_EDIT extra and only "1" turns on edit mode; mStrVehicleId is
     * sent unchanged with every save request and stays empty when the extra is missing.
     */
    private String mStrIsEdit = "", mStrVehicleId = "";
    private boolean isFromEdit = false;
    /**
     * One shared calendar: it seeds the three date fields below with today's values and is reused
     * by the picker callback to build the chosen date, so its fields change each time a date is
     * set.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * start_date and end_Date (0 and 1) tell getSelectedDate which label to read and write.
     * daytoday, monthtoday (zero-based, as Calendar and DatePicker use) and yeartoday hold the
     * picker's starting date and are overwritten by whichever label's text was parsed last, so
     * they are shared between the start and end pickers.
     */
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH), monthtoday = cal.get(Calendar.MONTH), yeartoday = cal.get(Calendar.YEAR),disable_future_date = 0,disable_past_date=1,start_date=0,end_Date=1;
    private DatePickerDialog datePickerDialog;
    /**
     * Comma-separated list of file names sent with the save request, rebuilt on each save from
     * mFile and, in edit mode, the record's existing documents.
     */
    private String mSelectedFileList = "";
    /**
     * Content URI created in openCameraIntent for the camera to write into; the camera branch of
     * onActivityResult reads the photo back from it, so it must still hold that URI when the
     * result arrives.
     */
    private Uri mImageUri;
    /**
     * Request codes that onActivityResult uses to tell the choosers apart; each chooser started
     * here passes one of them.
     */
    private int mRequestCodePhotoGallery = 1, mRequestCodePDFFile = 2, mRequestCodeCameraFile = 3, mRequestCodeExcelFile = 4;
    private AlertDialog mSelectImageDialog;
    /**
     * Gallery image paths, replaced as a whole by each "ViewPhotos" broadcast rather than appended
     * to.
     */
    private List<String> mSelectedImagesArray = new ArrayList<>();
    /**
     * Names and paths of the chosen PDFs are kept index-aligned: entry i of the name list labels
     * entry i of the path list. Both lists are cleared together at the start of each PDF pick and
     * shrunk together by PdfListAdapter.removeAt.
     */
    private List<String> mSelectedPdfNameArray = new ArrayList<>();
    private List<String> mSelectedPdfPathArray = new ArrayList<>();
    /**
     * The camera lists that getDataAndCallApi reads. Once a CameraListAdapter is built they refer
     * to the same list objects as the Temp lists below, which is how captured photos reach the
     * upload queue.
     */
    private List<String> mSelectedCameraImgNameArray = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<>();
    /**
     * Every camera capture is appended here, so captures build up across shots until a row's
     * remove button drops them.
     */
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<>();


    /**
     * Merged upload queue built in getDataAndCallApi: gallery images first, then PDFs, then camera
     * photos. A file's position in this list becomes the index inside its generated server file
     * name.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<>();
    private Uri selectedImage;
    private LayoutInflater viewInflater = null;
    private BroadcastReceiver mBroadCastReceiver;
    private UploadSelectPhotoAdapter galleryAdapter;
    private PdfListAdapter pdfListAdapter;
    private CameraListAdapter cameraListAdapter;
    private File mScaledDownFileOne;
    /**
     * mFile accumulates the server-side names generated by UploadImageTask, joined by commas, so
     * two uploads give "first,second". mFilename and mFilePath hold the name and resolved path of
     * the file picked most recently.
     */
    private String mFilename = "", mFilePath = "", selectedImageUrl = "", mFile = "";
    private ArrayList<String> mFileName = new ArrayList<>();
    private ProgressDialog pDialog;
    /**
     * count is the number of queued files and chkCount the number stored successfully; the batch
     * counts as a success only when the two are equal.
     */
    private int chkCount = 0, loopCount = 0, count, uploadProgress;
    /**
     * isSuccessfull is reset at the start of every upload run and decides in onPostExecute whether
     * the save request is sent.
     */
    private Boolean isSuccessfull = false, isTaskCancelled = false;
    /**
     * Record passed in the "InsuranceData" extra; in edit mode it prefills the form and supplies
     * the record id and existing document list for the save call.
     */
    private InsuranceModel.DataList mInsuranceData;
    /**
     * Form values are captured when save is pressed; getSaveInsuarnce sends these fields rather
     * than re-reading the views, so getDataAndCallApi must fill them first.
     */
    private String mStrInsuranceCompany="",mStrStartDate="",mStrEndDate="",mStrInsuranceAmt="";

    /**
     * Reads the extras before init so edit mode is already known when the form is set up; with no
     * extras the fields keep their empty defaults and the screen adds a new record.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInsuranceBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_insurance_details);
        mContextThis = AddNewInsuranceDetailsActivity.this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrIsEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            // getSerializableExtra yields null when the extra is absent, and both setDataToForm
            // and getSaveInsuarnce check for null before touching it.
            mInsuranceData = (InsuranceModel.DataList) getIntent().getSerializableExtra("InsuranceData");
        }
        // Only the text "1" (case ignored) enables edit mode; null, empty or any other value keeps
        // add mode.
        if (mStrIsEdit != null && !mStrIsEdit.equalsIgnoreCase("") &&
                mStrIsEdit.equalsIgnoreCase("1")) {
            isFromEdit = true;
        }
        init();
    }

    /**
     * The receiver is created here so that onResume, which always runs after onCreate, has a
     * non-null receiver to register. Prefilling happens last, after the listeners are attached.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Add New Insurance");
            }
            setBroadCastReciver();
            initListner();
            if (isFromEdit){
                setDataToForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies each stored value into its view, falling back to an empty field or the "Select Date"
     * placeholder when a value is null or empty. The placeholder matters because getDataAndCallApi
     * treats "Select Date" as no date chosen.
     */
    private void setDataToForm() {
        if (mInsuranceData != null){
            if (mInsuranceData.getInsuranceCompanyName() != null &&
                    !mInsuranceData.getInsuranceCompanyName().equalsIgnoreCase("")){
                mInsuranceBinding.edtInsuranceName.setText(mInsuranceData.getInsuranceCompanyName());
            }else {
                mInsuranceBinding.edtInsuranceName.setText("");
            }
            if (mInsuranceData.getInsuranceTotalAmout() != null &&
                    !mInsuranceData.getInsuranceTotalAmout().equalsIgnoreCase("")){
                mInsuranceBinding.edtInsuranceAmount.setText(mInsuranceData.getInsuranceTotalAmout());
            }else {
                mInsuranceBinding.edtInsuranceAmount.setText("");
            }

            if (mInsuranceData.getStartDate() != null &&
                    !mInsuranceData.getStartDate().equalsIgnoreCase("")){
                mInsuranceBinding.txtInsuranceStartDate.setText(mInsuranceData.getStartDate());
            }else {
                mInsuranceBinding.txtInsuranceStartDate.setText("Select Date");
            }

            if (mInsuranceData.getEndDate() != null &&
                    !mInsuranceData.getEndDate().equalsIgnoreCase("")){
                mInsuranceBinding.txtInsuranceEndDate.setText(mInsuranceData.getEndDate());
            }else {
                mInsuranceBinding.txtInsuranceEndDate.setText("Select Date");
            }
        }
    }

    /**
     * All four clickable views send their clicks to this activity's onClick, which dispatches on
     * the view id.
     */
    private void initListner() {
        try {
            mInsuranceBinding.saveBtn.setOnClickListener(this);
            mInsuranceBinding.llInsurancestartDate.setOnClickListener(this);
            mInsuranceBinding.llInsuranceEndDate.setOnClickListener(this);
            mInsuranceBinding.btnBrowse.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The start-date row passes start_date with disable_future_date, and the end-date row passes
     * end_Date with disable_past_date; browse opens the attachment dialog.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.saveBtn:
                    hideKeyboard(AddNewInsuranceDetailsActivity.this);
                    getDataAndCallApi();
                    break;
                case R.id.llInsurancestartDate:
                    getSelectedDate(start_date, disable_future_date);
                    break;

                case R.id.llInsuranceEndDate:
                    getSelectedDate(end_Date, disable_past_date);
                    break;

                case R.id.btnBrowse:
                    SelectPhoto();
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates in a fixed order (company, start date, end date, amount) and stops at the first
     * gap: text fields get an inline error and dates get a toast. With every field set, it either
     * uploads the attachments first and lets UploadImageTask trigger the save, or saves at once
     * when all three attachment lists are empty.
     */
    private void getDataAndCallApi() {
        try{
            mStrInsuranceCompany = mInsuranceBinding.edtInsuranceName.getText().toString();
            mStrInsuranceAmt = mInsuranceBinding.edtInsuranceAmount.getText().toString();
            mStrStartDate = mInsuranceBinding.txtInsuranceStartDate.getText().toString();
            mStrEndDate = mInsuranceBinding.txtInsuranceEndDate.getText().toString();
            // The isEmpty check repeats the equalsIgnoreCase("") test, and whitespace-only text
            // such as two spaces still passes.
            if (mStrInsuranceCompany != null && !mStrInsuranceCompany.equalsIgnoreCase("") &&
                    !mStrInsuranceCompany.isEmpty()){
                // A date label still showing the placeholder counts as missing, the same as an
                // empty label.
                if (mStrStartDate != null && !mStrStartDate.equalsIgnoreCase("") &&
                        !mStrStartDate.isEmpty() && !mStrStartDate.equalsIgnoreCase("Select Date")){
                        if (mStrEndDate != null && !mStrEndDate.equalsIgnoreCase("") &&
                                !mStrEndDate.isEmpty() && !mStrEndDate.equalsIgnoreCase("Select Date")){
                            if (mStrInsuranceAmt != null && !mStrInsuranceAmt.equalsIgnoreCase("") &&
                                    !mStrInsuranceAmt.isEmpty()){
                                // Any single non-empty source (gallery, PDF or camera) sends the
                                // save through the upload route.
                                if ((mSelectedImagesArray != null && mSelectedImagesArray.size() >0) ||
                                        (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() >0) ||
                                        (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() >0)){
                                    // Clearing the queue and mFile before each run keeps a retried
                                    // save from uploading files or sending names left from an
                                    // earlier attempt.
                                    mSelectedFinalUploadArray.clear();
                                    mFile = "";
                                    if (mSelectedImagesArray != null && mSelectedImagesArray.size() >0){
                                        mSelectedFinalUploadArray.addAll(mSelectedImagesArray);
                                    }
                                    if (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() >0){
                                        mSelectedFinalUploadArray.addAll(mSelectedPdfPathArray);
                                    }
                                    if (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() >0){
                                        mSelectedFinalUploadArray.addAll(mSelectedCameraImgPathArray);
                                    }
                                    if (mSelectedFinalUploadArray.size() > 0) {
                                        // The task runs asynchronously, so this method returns at
                                        // once and the save happens later from onPostExecute, and
                                        // only if every file was stored.
                                        new UploadImageTask().execute("");
                                    }
                                }else {
                                    // No attachments: the fields are sent straight away with
                                    // whatever file list mFile currently yields.
                                    getSaveInsuarnce();
                                }
                            }else {
                                mInsuranceBinding.edtInsuranceAmount.setError("Please Enter " +
                                        "Insurance Amount");
                            }

                        }else {
                            Common.showToast(mContextThis, "Please Select End Date");
                        }
                    }else {
                        Common.showToast(mContextThis, "Please Select Start Date");
                    }
                }else {
                mInsuranceBinding.edtInsuranceName.setError("Please Enter Insurance Company " +
                        "Name");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Seeds the picker from the label's current text, read as day-month-year separated by "-", and
     * writes the chosen date back to the same label in Constants.targetFormatDes. For example,
     * text whose parts are 15, 08 and a year opens the picker at day 15, month index 7 of that
     * year.
     */
    public void getSelectedDate(int isFrom, int isPickerDisable) {
        try {
            if (isFrom == start_date) {
                if (mInsuranceBinding.txtInsuranceStartDate.getText() != null &&
                        !mInsuranceBinding.txtInsuranceStartDate.getText().toString().isEmpty()) {
                    try {
                        // While the label shows "Select Date", parseInt throws on the first part
                        // before any field changes; the catch keeps the previous values, so the
                        // picker opens at today's date on first use or at the date last parsed
                        // from either label.
                        String[] date = mInsuranceBinding.txtInsuranceStartDate.getText().toString()
                                .split("-");
                        if (date[0] != null && !date[0].isEmpty()) {
                            daytoday = Integer.parseInt(date[0]);
                        }
                        if (date[1] != null && !date[1].isEmpty()) {
                            // The text holds months starting at 1 but DatePicker counts from 0, so
                            // "08" becomes 7.
                            monthtoday = Integer.parseInt(date[1]) - 1;
                        }
                        if (date[2] != null && !date[2].isEmpty()) {
                            yeartoday = Integer.parseInt(date[2]);
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            } else if (isFrom == end_Date) {
                if (mInsuranceBinding.txtInsuranceEndDate.getText() != null &&
                        !mInsuranceBinding.txtInsuranceEndDate.getText().toString().isEmpty()) {
                    try {
                        String[] date = mInsuranceBinding.txtInsuranceEndDate.getText().toString()
                                .split("-");
                        if (date[0] != null && !date[0].isEmpty()) {
                            daytoday = Integer.parseInt(date[0]);
                        }
                        if (date[1] != null && !date[1].isEmpty()) {
                            monthtoday = Integer.parseInt(date[1]) - 1;
                        }
                        if (date[2] != null && !date[2].isEmpty()) {
                            yeartoday = Integer.parseInt(date[2]);
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            }

            // The listener captures isFrom, so the date lands in the label whose row opened the
            // dialog.
            datePickerDialog = new DatePickerDialog(mContextThis, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The time is set to midnight so that only the chosen day, month and year feed
                    // the formatted text.
                    cal.set(year, monthOfYear, dayOfMonth, 00, 00, 00);
                    Date chosenDate = cal.getTime();
                    String output = Constants.targetFormatDes.format(chosenDate);
                    if (isFrom == start_date) {
                        mInsuranceBinding.txtInsuranceStartDate.setText(output);
                    } else if (isFrom == end_Date) {
                        mInsuranceBinding.txtInsuranceEndDate.setText(output);
                    }
                }
            }, yeartoday, monthtoday, daytoday);
            Common.showLog("Year 109", yeartoday + " " + monthtoday + " " + daytoday);
            // Re-initialises the picker to the same seeded date, with the dialog itself registered
            // as the date-change listener.
            datePickerDialog.getDatePicker().init(yeartoday, monthtoday, daytoday, datePickerDialog);
            datePickerDialog.show();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends one save request. The vehicle insurance id is "0" for a new record or the existing
     * record's id in edit mode. Without a connection it shows a toast and sends nothing; otherwise
     * the progress bar stays visible until the response or failure callback runs.
     */
    private void getSaveInsuarnce() {
        try {
            if (isOnline()) {
                mInsuranceBinding.Progressbar.setVisibility(View.VISIBLE);
                String mStrVehicleInsuranceId = "0";
                // The upload task's comma-joined names become the file list, trimmed; when nothing
                // was uploaded the list starts empty.
                if (mFile != null && !mFile.isEmpty()){
                    mSelectedFileList = mFile.trim();
                }else {
                    mSelectedFileList = "";
                }
                Log.e("mSelectedFileList 662",mSelectedFileList);
                // In edit mode, new names go first and the record's existing document string
                // follows it: new "a.jpg" with existing "b.pdf" gives "a.jpg,b.pdf", and with no
                // new uploads the existing string is sent as it is.
                if (isFromEdit && mInsuranceData != null){
                    mStrVehicleInsuranceId = mInsuranceData.getVehicleInsuranceDetailsId().toString();
                    if (mSelectedFileList.equalsIgnoreCase("")){
                        mSelectedFileList = mInsuranceData.getInsurance_Documents_string();
                    }else {
                        mSelectedFileList = mSelectedFileList + "," + mInsuranceData.getInsurance_Documents_string();
                    }
                }
                Log.e("mSelectedFileList 674",mSelectedFileList);
                // The arguments follow the getSaveInsurance parameter order: user id, record id,
                // vehicle id, company, start date, end date, amount, and the file list passed
                // through removeLastComma.
                Call<ManufactureListModel> call = callRetrofitServices()
                        .getSaveInsurance(getUserId_2(), mStrVehicleInsuranceId,mStrVehicleId,
                                mStrInsuranceCompany,mStrStartDate,mStrEndDate,mStrInsuranceAmt,
                                removeLastComma(mSelectedFileList));
                call.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        ManufactureListModel mManufactureListModel = response.body();
                        // Only a response field of "1" counts as success: it shows the server
                        // message, sets the shared IS_SAVE_INSURANCE_API_CALLED flag and closes
                        // the screen. Any other value shows the message and keeps the form. A null
                        // body only hides the progress bar.
                        if (mManufactureListModel != null) {
                            if (mManufactureListModel.getResponse() != null &&
                                    !mManufactureListModel.getResponse().equalsIgnoreCase("") &&
                                    mManufactureListModel.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContextThis, mManufactureListModel.getMessage());
                                Constants.IS_SAVE_INSURANCE_API_CALLED = true;
                                mContextThis.finish();
                                onBackClickAnimation();
                            } else {
                                Common.showToast(mContextThis, mManufactureListModel.getMessage());
                            }
                        }
                        mInsuranceBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        // The failure is only logged and the form stays filled, so pressing save
                        // again retries the whole flow.
                        Common.writelog("getSaveVehicle 440", t.getMessage());
                        mInsuranceBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewInsuranceDetailsActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            mInsuranceBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // Method to select image for upload
    private void SelectPhoto() {
        // Builds a non-cancelable dialog of source rows. The spreadsheet row is hidden; the
        // llcameracapture row opens the camera, the llcamera row opens a PDF chooser, and the
        // llgallery row opens GalleryActivity. Each visible row dismisses the dialog when used.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContextThis, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            builder.setView(dialogView);
            Utility.checkPermission(mContextThis);
            RelativeLayout llcamera = dialogView.findViewById(R.id.llcamera);
            RelativeLayout llgallery = dialogView.findViewById(R.id.llgallery);
            RelativeLayout llcameracapture = dialogView.findViewById(R.id.llcameracapture);
            RelativeLayout llExcelFile = dialogView.findViewById(R.id.llExcelFile);
            llExcelFile.setVisibility(View.GONE);
            TextView btnCancle = dialogView.findViewById(R.id.btnCancle);
            llcameracapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the camera permission is denied, the request goes through
                    // checkpermissionstatus and the camera opens later from
                    // onRequestPermissionsResult; otherwise it opens at once.
                    mInsuranceBinding.cameraImgList.setVisibility(View.VISIBLE);
                    mSelectImageDialog.dismiss();
                    if (ContextCompat.checkSelfPermission(mContextThis, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_DENIED) {
                        // Requesting the permission
                        checkpermissionstatus(2);
                    }else {
                        openCameraIntent();
                    }
                }
            });

            llcamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_GET_CONTENT with type application/pdf and EXTRA_ALLOW_MULTIPLE. The
                    // picks come back under mRequestCodePDFFile, as ClipData for several files or
                    // as plain data for one.
                    mInsuranceBinding.pdfList.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.setType("application/pdf");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Pdf"), mRequestCodePDFFile);
                    mSelectImageDialog.dismiss();
                }
            });

            llgallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInsuranceBinding.gv.setVisibility(View.VISIBLE);
                    // GalleryActivity is started without a result code; its selection returns
                    // through the "ViewPhotos" broadcast handled by the receiver from
                    // setBroadCastReciver.
                    Intent i = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(i);
                    onClickAnimation();
                    mSelectImageDialog.dismiss();
                }
            });

            llExcelFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchExcelFile();
                    mSelectImageDialog.dismiss();
                }
            });

            btnCancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mSelectImageDialog.dismiss();
                }
            });

            // Back and outside touches can't close the dialog, so it closes only through a row or
            // the cancel button.
            builder.setCancelable(false);
            mSelectImageDialog = builder.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();
        } catch (NullPointerException e) {
            Common.printStackTrace(e);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    // Method to add a BroadCast receiver for getting all selected images.
    private void setBroadCastReciver() {
        // Only creates the receiver: onResume registers it and onDestroy releases it. On
        // "ViewPhotos" with a non-empty "SelectedPhoto" list, it replaces the gallery list and
        // rebuilds the grid adapter; a missing or empty list shows a toast and keeps the previous
        // selection.
        try {
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ViewPhotos")) {
                            if (intent.getStringArrayListExtra("SelectedPhoto") != null &&
                                    intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                mInsuranceBinding.gv.setVisibility(View.VISIBLE);
                                mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                galleryAdapter = new UploadSelectPhotoAdapter(mContextThis, mSelectedImagesArray);
                                galleryAdapter.notifyDataSetChanged();
                                mInsuranceBinding.gv.setAdapter(galleryAdapter);
                                // The vertical gap and the top margin are both set to the
                                // horizontal spacing, so the grid's gaps match in both directions.
                                mInsuranceBinding.gv.setVerticalSpacing(mInsuranceBinding.gv.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mInsuranceBinding.gv.getLayoutParams();
                                mlp.setMargins(0, mInsuranceBinding.gv.getHorizontalSpacing(), 0, 0);
                            } else {
                                Toast.makeText(mContextThis, "No Image Selected!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only code 2 requests anything, and only on API 23 and above. strPermissions starts empty and
     * gets "," plus the camera permission, so the split yields two entries, an empty string and
     * then the camera permission; that is why onRequestPermissionsResult reads grantResults[1].
     * The request goes out with code 1.
     */
    public void checkpermissionstatus(int code) {
        int permissionCheck;
        String strPermissions = "";
        try {
            String[] arrPermissions = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Boolean isCameraPermissionApplicable = false, isReadStoragePermissionApplicable = false;
                if (code == 2) {
                    permissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        isCameraPermissionApplicable = true;

                        if (isCameraPermissionApplicable) {
                            strPermissions += "" + "," + Manifest.permission.CAMERA;
                        } else {
                            strPermissions += "" + Manifest.permission.CAMERA;
                        }
                    }
                    arrPermissions = strPermissions.split(",");
                    ActivityCompat.requestPermissions(mContextThis, arrPermissions, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts code 1, which checkpermissionstatus sends, or code 2. The camera opens only when the
     * second result is granted, matching the two-entry array built there; fewer than two results,
     * or a denial, shows "Permission Denied".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCameraIntent();
            } else {
                Toast.makeText(mContextThis, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts an empty MediaStore image row titled picture_<seconds>.jpg (milliseconds divided by
     * 1000 in integer math, so 1,234,567 ms gives picture_1234.jpg) and has the camera write the
     * full photo to that URI through EXTRA_OUTPUT. If the insert or the start fails, the message
     * is logged and no camera opens.
     */
    private void openCameraIntent() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "picture_" + System.currentTimeMillis() / 1000 + ".jpg");
            mImageUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(camera, mRequestCodeCameraFile);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Dispatches on the request code and acts only on RESULT_OK; a cancelled pick, or a code no
     * branch matches, goes only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Each picked image is decoded, stored again in MediaStore by getImageUri, and resolved to
        // a path with getRealPathFromURI; the label then shows that file's name. With several
        // images the loop is posted to a Handler on the current thread, and the label ends up
        // showing the last name.
        if (requestCode == mRequestCodePhotoGallery && resultCode == RESULT_OK) {
            if (intent != null) {
                try {
                    mInsuranceBinding.Progressbar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 16) {
                        ClipData img = intent.getClipData();
                        if (img == null) {
                            selectedImage = intent.getData();
                            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            Uri tempUri = getImageUri(mContextThis, bm);

                            // CALL THIS METHOD TO GET THE ACTUAL PATH
                            File finalFile = new File(getRealPathFromURI(tempUri));
                            mFilename = finalFile.getName();
                            mInsuranceBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                            mInsuranceBinding.remove.setVisibility(View.VISIBLE);
                            mInsuranceBinding.txtSelectedPath.setText(finalFile.getName());
                        } else {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < img.getItemCount(); i++) {
                                            ClipData.Item imgs = img.getItemAt(i);
                                            selectedImage = imgs.getUri();
                                            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri tempUri = getImageUri(mContextThis, bm);

                                            // CALL THIS METHOD TO GET THE ACTUAL PATH
                                            File finalFile = new File(getRealPathFromURI(tempUri));
                                            mFilename = finalFile.getName();
                                            mInsuranceBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                                            mInsuranceBinding.remove.setVisibility(View.VISIBLE);
                                            mInsuranceBinding.txtSelectedPath.setText(finalFile.getName());
                                        }
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }
                                }
                            });
                        }
                    } else {
                        selectedImage = intent.getData();
                        Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Uri tempUri = getImageUri(mContextThis, bm);

                        // CALL THIS METHOD TO GET THE ACTUAL PATH
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        mFilename = finalFile.getName();
                        mInsuranceBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                        mInsuranceBinding.remove.setVisibility(View.VISIBLE);
                        mInsuranceBinding.txtSelectedPath.setText(finalFile.getName());
                    }
                    mInsuranceBinding.Progressbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    if (mInsuranceBinding.Progressbar.isShown()) {
                        mInsuranceBinding.Progressbar.setVisibility(View.GONE);
                    }
                    Common.printStackTrace(e);
                }
            }
        }
        //CODE FOR SELECTING PDF FROM STORAGE
        else if (requestCode == mRequestCodePDFFile && resultCode == RESULT_OK) {
            // Both PDF lists are cleared first, so a new pick replaces the earlier PDFs instead of
            // adding to them.
            try {
                mSelectImageDialog.dismiss();
                Uri returnUri = intent.getData();
                mSelectedPdfNameArray.clear();
                mSelectedPdfPathArray.clear();

                // For a multiple selection, each URI is resolved through getPath. A path that
                // can't be resolved, or a name without ".pdf", shows a toast and stops the loop
                // while keeping the files accepted before it: picking a.pdf, b.txt and c.pdf keeps
                // only a.pdf. Files are added only on API 19 and above.
                if (intent.getClipData() != null) {
                    int totalItemsSelected = intent.getClipData().getItemCount();
                    for (int i = 0; i < totalItemsSelected; i++) {
                        Uri fileUri = intent.getClipData().getItemAt(i).getUri();
                        Log.e("countPdf" + i, fileUri.getPath());
                        Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                        if (Build.VERSION.SDK_INT >= 19) {
                            mFilePath = getPath(fileUri);
                            if (mFilePath == null || mFilePath.equals("")) {
                                Common.showToast(mContextThis, "Please Select from internal memory.");
                                break;
                            } else {
                                String[] array = mFilePath.split("/");
                                mFilename = array[array.length - 1];
                                if (!mFilename.contains(".pdf")) {
                                    Common.showToast(mContextThis, "Please Select PDF.");
                                    break;
                                }
                            }
                            mSelectedPdfPathArray.add(mFilePath);
                            mSelectedPdfNameArray.add(mFilename);
                            mInsuranceBinding.pdfList.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter is rebuilt over the same two lists, so the view and the upload
                    // queue both see the accepted PDFs.
                    pdfListAdapter = new PdfListAdapter(AddNewInsuranceDetailsActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                    mInsuranceBinding.pdfList.setAdapter(pdfListAdapter);
                } else if (intent.getData() != null) {
                    Uri fileUri = intent.getData();
                    Log.e("countPdf", intent.getData().getPath().toString());
                    Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                    if (Build.VERSION.SDK_INT >= 19) {
                        mFilePath = getPath(fileUri);

                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(mContextThis, "Please Select from internal memory.");
                            mSelectImageDialog.dismiss();
                            mInsuranceBinding.pdfList.setVisibility(View.GONE);
                        } else {
                            String[] array = mFilePath.split("/");
                            mFilename = array[array.length - 1];
                            if (mFilename.contains(".pdf")) {
                                mSelectedPdfPathArray.add(mFilePath);
                                mSelectedPdfNameArray.add(mFilename);
                                mInsuranceBinding.pdfList.setVisibility(View.VISIBLE);
                                mInsuranceBinding.pdfList.setLayoutManager(new LinearLayoutManager(mContextThis));
                                pdfListAdapter = new PdfListAdapter(AddNewInsuranceDetailsActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                mInsuranceBinding.pdfList.setAdapter(pdfListAdapter);
                                pdfListAdapter.notifyDataSetChanged();
                            } else {
                                mSelectImageDialog.dismiss();
                                Common.showToast(mContextThis, "Please Select PDF.");
                                mInsuranceBinding.pdfList.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Common.showToast(mContextThis, "Please Select from internal memory.");
            }
        }
        /*LOADING CAPTURED IMAGES TO VIEW*/
        else if (requestCode == mRequestCodeCameraFile && resultCode == RESULT_OK) {
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Get String path to store into list.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImageUrl = cursor.getString(columnIndex);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inSampleSize = 2;
                    Bitmap bitmap = null;

                    //getting exif data
                    int rotate = 0;
                    try {
                        ExifInterface exif = new ExifInterface(selectedImageUrl);
                        int orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotate = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotate = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotate = 270;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null, options);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    // With rotate 90, the 2000×1500 bitmap becomes 1500×2000; with rotate 0 the
                    // matrix leaves it unchanged.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    /*SAVE THE ROTATED IMAGE AND SHOW IT IN THE LIST*/
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(rotatedBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    // The display name is the last "/"-separated segment of the saved copy's path.
                    String[] array = mScaledDownFileOne.getPath().split("/");
                    mFilename = array[array.length - 1];
                    mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                    mSelectedCameraImgNameArrayTemp.add(mFilename);
                    mInsuranceBinding.cameraImgList.setVisibility(View.VISIBLE);
                    mInsuranceBinding.cameraImgList.setLayoutManager(new LinearLayoutManager(mContextThis));
                    // Building the adapter points the activity's camera name and path lists at the
                    // Temp lists, so getDataAndCallApi sees every capture made so far.
                    cameraListAdapter = new CameraListAdapter(AddNewInsuranceDetailsActivity.this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                    mInsuranceBinding.cameraImgList.setAdapter(cameraListAdapter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * insertImage stores the bitmap as a new MediaStore image titled "Title" and returns its
     * content URI as a string, which is parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column from the first row the query returns, which is the file path
     * MediaStore holds for that image.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Turns a URI into a file-system path. API 19 and above delegate to getForApi19. Older content
     * URIs whose path contains "/storage/" are returned as they are, Google Photos URIs give their
     * last segment, and others query _data. File URIs give their path and any other scheme gives
     * null, which callers report as "Please Select from internal memory."
     */
    public String getPath(Uri uri) {
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= 19;
        if (needToCheckUri)
            return getForApi19(uri);
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path1 = uri.getPath();
            if (path1.contains("/storage/"))
                return path1;
            else if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();
            else
                return getDataColumn(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else
            return null;
    }

    /**
     * Document URIs are handled by provider authority. External-storage IDs look like
     * "volume:relative", so "primary:Download/a.pdf" becomes the external storage directory plus
     * "/Download/a.pdf", and a non-primary "ABCD-1234:x.pdf" becomes "/storage/ABCD-1234/x.pdf"
     * when an SD card is reported. A non-primary volume with no SD card reaches the final return
     * of null.
     */
    @SuppressLint("NewApi")
    private String getForApi19(Uri uri) {
        Log.e("Commman", "+++ API 19 URI :: " + uri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(mContextThis, uri)) {
            Log.e("Commman", "+++ Document URI");
            if (isExternalStorageDocument(uri)) {
                Log.e("Commman", "+++ External Document URI");
                final String docId = DocumentsContract.getDocumentId(uri);

                final String[] split = docId.split(":");
                final String type = split[0];

                boolean isSDPresent = Common.CheckExternalSdCardPresent();

                if (isSDPresent && !type.equalsIgnoreCase("primary")) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    return "/storage/" + type + "/" + split[1];

                } else if ("primary".equalsIgnoreCase(type)) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }


            } else if (isDownloadsDocument(uri)) {
                Log.e("Commman", "+++ Downloads External Document URI");
                String path = null;

                final String id = DocumentsContract.getDocumentId(uri);

                if (id != null) {
                    if (id.startsWith("raw:")) {
                        return id.substring(4);
                    }
                }

                String[] contentUriPrefixesToTry = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
                for (String contentUriPrefix : contentUriPrefixesToTry) {
                    try {
                        final Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                        path = getDataColumn(contentUri, null, null);

                        if (path != null) {
                            return path;
                        }
                    } catch (Exception ex) {
                        // try the next download location
                    }
                }

                // When no download table yields a _data path, the content is copied into the app's
                // document cache directory through FileUtils and the copy's path is returned, or
                // null if no file could be generated.
                File file = FileUtils.generateFileName(FileUtils.getFileName(mContextThis, uri), FileUtils.getDocumentCacheDir(mContextThis));
                if (file != null) {
                    path = file.getAbsolutePath();
                    FileUtils.saveFileFromUri(mContextThis, uri, path);
                }


                return path;
            } else if (isMediaDocument(uri)) {
                Log.e("Commman", "+++ Media Document URI");
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    Log.e("Commman", "+++ Image Media Document URI");
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    Log.e("Commman", "+++ Video Media Document URI");
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    Log.e("Commman", "+++ Audio Media Document URI");
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else if ("document".equals(type)) {
                    contentUri = MediaStore.Files.getContentUri("external");
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(contentUri, selection, selectionArgs);
            }
        } // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");

            String path3 = uri.getPath();

            if (path3.contains("/storage/"))
                return path3;

            // Return the remote address
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            Log.e("Commman", "+++ No DOCUMENT URI :: FILE ");
            return uri.getPath();
        }

        return null;
    }

    /**
     * Each of these four checks compares the URI's authority with one fixed provider authority.
     * equals is called on the literal, so a null authority gives false instead of throwing.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Queries only the "_data" column and returns it from the first row. It returns null when the
     * cursor is null or has no rows, and the finally block closes the cursor even when
     * getColumnIndexOrThrow throws.
     */
    public String getDataColumn(Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Takes the height before the width. Scaling 4000×3000 to width 1000 and height 750 gives
     * factors of 0.25 on both axes; the last createBitmap argument turns off filtering.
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

    /**
     * Uploads the queued paths one by one on a background thread, opening a fresh FTPS connection
     * per file, and builds mFile from the generated names. A horizontal progress dialog whose
     * maximum is the queue size shows how many files were stored, and onPostExecute saves only
     * when every file was stored.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(mContextThis);
            pDialog.setMessage("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setMax(mSelectedFinalUploadArray.size());
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg) {
            String responseString = "";
            try {
                // The counters and the name list are reset each run, so a retry starts counting
                // from zero.
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;
                mFileName = new ArrayList<>();
                for (int index = 0; index < mSelectedFinalUploadArray.size(); index++) {
                    loopCount = index + 1;
                    // A null or empty entry is skipped entirely: nothing is uploaded for it and no
                    // name is added.
                    if (mSelectedFinalUploadArray.get(index) != null && !mSelectedFinalUploadArray.get(index).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + index + " img:" + mSelectedFinalUploadArray.get(index).toString());

                        String UploadFileName;
                        // Dots become commas before the split, so "/x/report.final.pdf" ends in
                        // "pdf"; any other last segment, case ignored, sends the file down the
                        // image branch.
                        String[] array = mSelectedFinalUploadArray.get(index).replace(".", ",").split(",");
                        String extension = array[array.length - 1];
                        if (extension != null && extension.equalsIgnoreCase("pdf")) {
                            // GETTING NEW FILENAME
                            UploadFileName = "InqFile_" + getUserId_2() + "_" + index + "_" + Common.GetTimeTicks().toString() + ".pdf";

                            try {
                                FTPSClient client = new FTPSClient();
                                // The FTPS sequence is connect, login, PBSZ 0 and PROT P to
                                // protect the data channel, passive mode, an optional folder
                                // change, binary type, and then storeFile. A failed login skips
                                // the file silently, so it never counts toward chkCount.
                                client.connect(InetAddress.getByName(getFTPHost()));
                                if (client.login(getFTPUserId(), getFTPPassword())) {
                                    client.execPBSZ(0);
                                    client.execPROT("P");
                                    client.enterLocalPassiveMode();

                                    if (!getFTPFolder().isEmpty()) {
                                        client.changeWorkingDirectory(getFTPFolder());
                                    }
                                    client.setFileType(FTP.BINARY_FILE_TYPE);
                                    FileInputStream in = new FileInputStream(new File(mSelectedFinalUploadArray.get(index)));
                                    boolean result = client.storeFile(UploadFileName, in);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    in.close();
                                    client.logout();
                                    client.disconnect();
                                    if (result) {
                                        // Only successful stores advance the progress; when the
                                        // stored count equals the queue size, the run is marked
                                        // successful and the dialog closes.
                                        chkCount = chkCount + 1;
                                    }
                                    uploadProgress = chkCount;
                                    pDialog.setProgress(uploadProgress);
                                    if (count == chkCount) {
                                        isSuccessfull = true;
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                        }
                                        Common.showLog("mFileList:::", mFile);
                                    }

                                }
                            } catch (Exception e) {
                                Log.e("count", "error");
                                e.printStackTrace();
                            }
                        } else {
                            UploadFileName = "InqFile_" + getUserId_2() + "_" + index + "_" + Common.GetTimeTicks().toString() + ".jpg";
                            Log.e("FilenameImg: ", UploadFileName);

                            try {
                                FTPSClient client = new FTPSClient();
                                client.connect(InetAddress.getByName(getFTPHost()));
                                if (client.login(getFTPUserId(), getFTPPassword())) {
                                    client.execPBSZ(0);
                                    client.execPROT("P");
                                    client.enterLocalPassiveMode();

                                    if (!getFTPFolder().equalsIgnoreCase("")) {
                                        client.changeWorkingDirectory(getFTPFolder());
                                    }
                                    client.setFileType(FTP.BINARY_FILE_TYPE);
                                    // The longer side is scaled to 1000 px with integer math that
                                    // keeps the aspect ratio: 4000×3000 gives 1000×750, 3000×4000
                                    // gives 750×1000, and a square takes the first branch at
                                    // 1000×1000. Smaller images are scaled up as well, so 500×400
                                    // becomes 1000×800.
                                    Bitmap bitmap = BitmapFactory.decodeFile(mSelectedFinalUploadArray.get(index));
                                    int bw = bitmap.getWidth();
                                    int bh = bitmap.getHeight();

                                    if (bw >= bh) {
                                        int ch = bh * 1000 / bw;
                                        int cw = 1000;
                                        Bitmap newbitmap1 = getResizedBitmap(bitmap, ch, cw);
                                        ByteArrayOutputStream bytearroutstr1 = new ByteArrayOutputStream();
                                        newbitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytearroutstr1);
                                        // The resized JPEG goes to a fixed file in the external
                                        // storage root ("test.jpg" for landscape or square,
                                        // "test0.jpg" for portrait) and is overwritten for each
                                        // image. That copy is what gets uploaded under the
                                        // generated name; the picked file itself is left as it is.
                                        File f1 = new File(Environment.getExternalStorageDirectory() + File.separator + "test.jpg");
                                        f1.createNewFile();
                                        FileOutputStream fo1 = new FileOutputStream(f1);
                                        fo1.write(bytearroutstr1.toByteArray());
                                        fo1.close();
                                        responseString = f1.getPath();
                                    } else if (bw <= bh) {
                                        int ch = 1000;
                                        int cw = bw * 1000 / bh;
                                        Bitmap newbitmap1 = getResizedBitmap(bitmap, ch, cw);
                                        ByteArrayOutputStream bytearroutstr1 = new ByteArrayOutputStream();
                                        newbitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytearroutstr1);
                                        File f1 = new File(Environment.getExternalStorageDirectory() + File.separator + "test" + 0 + ".jpg");
                                        f1.createNewFile();
                                        FileOutputStream fo1 = new FileOutputStream(f1);
                                        fo1.write(bytearroutstr1.toByteArray());
                                        fo1.close();
                                        responseString = f1.getPath();
                                    } else {
                                        responseString = mSelectedFinalUploadArray.get(index);
                                    }

                                    // This path is for resize images
                                    File f = new File(responseString);
                                    FileInputStream in = new FileInputStream(f);
                                    boolean result = client.storeFile(UploadFileName, in);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    in.close();
                                    client.logout();
                                    client.disconnect();
                                    if (result) {
                                        chkCount = chkCount + 1;
                                    }
                                    uploadProgress = chkCount;
                                    pDialog.setProgress(uploadProgress);
                                    if (count == chkCount) {
                                        isSuccessfull = true;
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                        }
                                        Common.showLog("mFileList:::", mFile);
                                    }

                                }
                            } catch (Exception e) {
                                Log.e("count", "error");
                                e.printStackTrace();
                            }
                        }

                        // The name is appended after each attempt whether or not storeFile
                        // succeeded. Since the save runs only when every file was stored, the list
                        // sent in that case matches the stored files.
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = UploadFileName;
                        } else {
                            mFile = mFile + "," + UploadFileName;
                        }

                        mFileName.add(UploadFileName);
                        Common.showLog("tag", "DoInback 554 loopEnd i:" + index + " img:" + mSelectedFinalUploadArray.get(index).toString());
                    }
                }
            } catch (Exception ex) {
                Common.showLog("tag", "DoInback 306 Ex:" + ex.getMessage());
                ex.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (isSuccessfull) {
                if (mFile != null && !mFile.isEmpty()){
                    getSaveInsuarnce();
                }
            } else {
                Common.showToast(mContextThis, "Upload failed, please try again.");
            }
        }
    }

    /**
     * Lists the chosen PDF names. The constructor points the activity's PDF lists at its arguments
     * (the second one becomes the path list), so the adapter and getDataAndCallApi work on the
     * same lists and removing a row also drops that file from the upload.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public PdfListAdapter(Context context, List<String> nameArr, List<String> pdfNameArr) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedPdfPathArray = pdfNameArr;
            mSelectedPdfNameArray = nameArr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);

            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                final String strOrgName = mSelectedPdfNameArray.get(position);
                String pdfPath = mSelectedPdfPathArray.get(position);
                holder.txtSelectedPath.setText(strOrgName);
                // The position is captured at bind time; removeAt's range notification rebinds the
                // rows below with their new positions before they can be clicked.
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAt(position);

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Removes the index-aligned entries from both lists together; removing position 1 of 3
         * moves the old third entry to position 1, and the range notification rebinds it.
         */
        public void removeAt(int position) {
            mSelectedPdfPathArray.remove(position);
            mSelectedPdfNameArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedPdfNameArray.size());
        }

        @Override
        public int getItemCount() {
            // A null name list is shown as no rows.
            return mSelectedPdfNameArray == null ? 0 : mSelectedPdfNameArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;

            public ViewHolder(View itemView) {
                super(itemView);
                remove = itemView.findViewById(R.id.remove);
                txtSelectedPath = itemView.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    /**
     * Follows the PdfListAdapter pattern for camera photos and reuses the PDF row layout. Its
     * constructor points the activity's camera lists at the Temp lists it receives.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public CameraListAdapter(Context context, List<String> nameArr, List<String> pdfNameArr) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedCameraImgPathArray = pdfNameArr;
            mSelectedCameraImgNameArray = nameArr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);

            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                String strOrgName = mSelectedCameraImgNameArray.get(position);
                final String cameraPath = mSelectedCameraImgPathArray.get(position);

                holder.txtSelectedPath.setText(strOrgName);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The saved photo is deleted from disk before removeAt, while the position
                        // still refers to the same path.
                        File file = new File(mSelectedCameraImgPathArray.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        removeAt(position);
                    }
                });

                holder.mainRlyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Keeps the camera name and path lists aligned by removing the same index from each.
         */
        public void removeAt(int position) {
            mSelectedCameraImgNameArray.remove(position);
            mSelectedCameraImgPathArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedCameraImgNameArray.size());
        }

        @Override
        public int getItemCount() {
            return mSelectedCameraImgNameArray == null ? 0 : mSelectedCameraImgNameArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;
            RelativeLayout mainRlyt;

            public ViewHolder(View itemView) {
                super(itemView);
                remove = itemView.findViewById(R.id.remove);
                txtSelectedPath = itemView.findViewById(R.id.txtSelectedPath);
                mainRlyt = itemView.findViewById(R.id.mainRlyt);
            }
        }
    }

    // methdod to search Excel for import.
    private void searchExcelFile() {
        String[] mimeTypes =
                {"application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                };
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "Select Excel"), mRequestCodeExcelFile);
    }

    /**
     * The receiver is registered through registerReceiverOnce each time the screen resumes, with
     * RECEIVER_NOT_EXPORTED so other apps can't deliver to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /*============Broadcast receiver for images selected from gallery==============*/
        IntentFilter mFilter = new IntentFilter("ViewPhotos");
        registerReceiverOnce(mBroadCastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Releases the receiver only when setBroadCastReciver managed to create it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*===========UNREGISTER BROADCAST RECEIVER=========*/
        if (mBroadCastReceiver != null) {
            releaseReceiver(mBroadCastReceiver);
        }
    }

    /**
     * The action-bar up arrow goes through onBackPressed, so it hides the keyboard and plays the
     * same closing animation as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception ex) {
            Common.writelog("AddNewVehicleActivity", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard and plays the back animation as the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(AddNewInsuranceDetailsActivity.this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

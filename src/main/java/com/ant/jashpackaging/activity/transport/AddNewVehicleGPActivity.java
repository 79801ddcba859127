/*
 * Collects a vehicle permit's start date, expiry date, amount and optional attachments (gallery
 * photos, PDF files and camera shots). It uploads any attachments over FTPS and then posts the
 * form through a Retrofit call. onCreate reads the edit flag, vehicle id and existing record from
 * the intent extras, and init fills the form when editing. Attachments land in three path lists
 * that the save button merges into mSelectedFinalUploadArray; UploadImageTask pushes each file,
 * records the generated remote names in mFile and, on full success, calls getSaveInsuarnce, which
 * sends those names with the dates. Gallery picks arrive through a "ViewPhotos" broadcast
 * registered in onResume, while PDF and camera picks come back through onActivityResult and are
 * resolved to file paths by getPath.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.ant.jashpackaging.common.Fileutils;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddNewServiceBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ServiceListModel;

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

/**
 * Reuses the add-service layout binding and relabels its title and date captions for the permit
 * form, so the view ids refer to service fields even though the data is a permit.
 */
public class AddNewVehicleGPActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Held so anonymous listeners, callbacks and the inner AsyncTask can refer to this activity as
     * a Context.
     */
    AddNewVehicleGPActivity mContextThis;
    ActivityAddNewServiceBinding mAddServiceBinding;

    /**
     * Raw IS_EDIT extra; only the value "1" (case-insensitive) turns on isFromEdit in onCreate.
     */
    private String mStrIsEdit = "";
    /**
     * Vehicle id from the "VehicleId" extra; getSaveInsuarnce parses it with Integer.parseInt, so
     * an empty or non-numeric value throws there and the save is dropped by its catch block.
     */
    private String mStrVehicleId = "";
    private boolean isFromEdit = false;
    /**
     * Existing record passed as the "ServiceData" extra; when editing it supplies the dates,
     * amount, record id and the already stored document names.
     */
    private ServiceListModel.DataList mServiceData;

    /**
     * Shared by both date pickers: onDateSet overwrites its fields, and the day, month and year
     * fields below start from it but are then overwritten by whichever date text was parsed last.
     */
    private Calendar cal = Calendar.getInstance();
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    /**
     * Zero-based month, matching Calendar and DatePickerDialog, so January is 0.
     */
    private int monthtoday = cal.get(Calendar.MONTH);
    private int yeartoday = cal.get(Calendar.YEAR);
    private int disable_future_date = 0;        // 0 : for default
    private int disable_past_date = 1;          // 1 : for past

    /**
     * Selector values passed to getSelectedDate to say which date field a picker fills: start_date
     * targets the start date text and end_Date the expiry date text.
     */
    private int start_date = 0;
    private int end_Date = 1;
    private DatePickerDialog datePickerDialog;

    /**
     * Comma-separated document names sent to the save API, rebuilt on every save from mFile plus,
     * when editing, the record's stored documents.
     */
    private String mSelectedFileList = "";

    /**
     * Request codes matched in onActivityResult; the PDF picker, camera capture and spreadsheet
     * picker start activities with codes 2, 3 and 4, and the gallery branch handles code 1.
     */
    private int mRequestCodePhotoGallery = 1;
    private int mRequestCodePDFFile = 2;
    private int mRequestCodeCameraFile = 3;
    private int mRequestCodeExcelFile = 4;

    /**
     * Attachment-type chooser built in SelectPhoto; kept as a field so each option's click handler
     * and the PDF result branch can dismiss it.
     */
    private AlertDialog mSelectImageDialog;

    /**
     * Gallery photo paths; replaced wholesale by the "ViewPhotos" receiver, never appended to.
     */
    private List<String> mSelectedImagesArray = new ArrayList<>();
    /**
     * PDF display names and full paths are kept index-aligned: entry n of the name list belongs to
     * entry n of the path list, and both are added and removed together.
     */
    private List<String> mSelectedPdfNameArray = new ArrayList<>();
    private List<String> mSelectedPdfPathArray = new ArrayList<>();
    /**
     * After a CameraListAdapter is constructed these two fields point at the same list objects as
     * the Temp lists below, because the adapter constructor reassigns them; the save button
     * therefore sees captured photos through them.
     */
    private List<String> mSelectedCameraImgNameArray = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<>();
    /**
     * Camera captures are appended here in onActivityResult, so successive shots accumulate rather
     * than replacing each other.
     */
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<>();
    private PdfListAdapter pdfListAdapter;
    private CameraListAdapter cameraListAdapter;
    /**
     * Merged upload queue in the order gallery, PDF, camera; cleared and refilled on every save
     * press and read by UploadImageTask.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<>();
    private UploadSelectPhotoAdapter galleryAdapter;
    private LayoutInflater viewInflater = null;
    /**
     * Remote names generated by the last upload run, one per non-empty path in the queue, in queue
     * order.
     */
    private ArrayList<String> mFileName = new ArrayList<>();
    private String mFilename = "", mFilePath = "", selectedImageUrl = "";
    private Uri selectedImage, mImageUri;
    /**
     * Comma-joined remote file names built by UploadImageTask, e.g. "a.jpg" then "a.jpg,b.pdf";
     * reset to empty before each upload run.
     */
    private String mFile = "";
    private File mScaledDownFileOne = null;
    /**
     * Upload bookkeeping: count is the queue size, chkCount counts files the FTPS server accepted,
     * and isSuccessfull turns true only when the two are equal.
     */
    private int count;
    private int chkCount = 0, loopCount = 0, uploadProgress = 0;
    private Boolean isSuccessfull = false, isTaskCancelled = false;

    private ProgressDialog pDialog;
    private BroadcastReceiver mBroadCastReceiver;

    /**
     * Form values captured when save is pressed; kept as fields because getSaveInsuarnce may run
     * later, after the background upload finishes.
     */
    private String mStrStartDate = "", mStrEndDate = "", mStrAmount = "";

    /**
     * Binds the layout, reads the extras and then initialises; the edit flag must be set before
     * init because init chooses the title and whether to prefill from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddServiceBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_service);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrIsEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "");
            mStrVehicleId = getIntent().getExtras().getString("VehicleId", "");
            mServiceData = (ServiceListModel.DataList) getIntent().getSerializableExtra("ServiceData");
        }

        // Any value other than "1", including a missing extra that defaults to "", leaves the
        // screen in add mode.
        if (mStrIsEdit != null && !mStrIsEdit.equalsIgnoreCase("") && mStrIsEdit.equalsIgnoreCase("1")) {
            isFromEdit = true;
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (isFromEdit) {
                    setTitle("Update Permit");
                } else {
                    setTitle("Add New Permit");
                }
            }

            // These labels are set on every launch because the shared layout carries captions for
            // a different form.
            mAddServiceBinding.txtTitle.setText("Vehicle Gujarat Permit");
            mAddServiceBinding.txtTitleServiceStartDate.setText("Start Date");
            mAddServiceBinding.txtTtileNextServiceDate.setText("Expire Date");

            // The receiver object is created here but only registered in onResume, so it exists
            // before the first registration.
            setBroadCastReciver();
            initListner();
            // Prefill runs after listeners are attached; it only writes text and does not trigger
            // them.
            if (isFromEdit) {
                setDataToForm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the record into the form; an empty or missing date shows the "Select Date"
     * placeholder, which getDataAndCallApi treats as not chosen.
     */
    private void setDataToForm() {
        if (mServiceData != null) {
            if (mServiceData.getServiceDate() != null && !mServiceData.getServiceDate().equalsIgnoreCase("")) {
                mAddServiceBinding.txtServiceStartDate.setText(mServiceData.getServiceDate());
            } else {
                mAddServiceBinding.txtServiceStartDate.setText("Select Date");
            }

            if (mServiceData.getNextServiceDate() != null && !mServiceData.getNextServiceDate().equalsIgnoreCase("")) {
                mAddServiceBinding.txtNextServiceDate.setText(mServiceData.getNextServiceDate());
            } else {
                mAddServiceBinding.txtNextServiceDate.setText("Select Date");
            }

            // Both branches set the same value, so a null or empty amount is written to the field
            // as is.
            if (mServiceData.getAmount() != null && !mServiceData.getAmount().isEmpty()) {
                mAddServiceBinding.edtAmount.setText(mServiceData.getAmount());
            } else {
                mAddServiceBinding.edtAmount.setText(mServiceData.getAmount());
            }
        }
    }

    /**
     * Routes all four clickable views to onClick; the date rows pass different selector values so
     * one picker method serves both fields.
     */
    private void initListner() {
        try {
            mAddServiceBinding.saveBtn.setOnClickListener(this);
            mAddServiceBinding.llServiceStartDate.setOnClickListener(this);
            mAddServiceBinding.llNextServiceDate.setOnClickListener(this);
            mAddServiceBinding.btnBrowse.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save validates and submits, the two date rows open a picker for their own field, and Browse
     * opens the attachment chooser.
     */
    @Override
    public void onClick(View view) {
        try {
            // Dispatches on view id; any other id falls to the default branch and does nothing.
            switch (view.getId()) {
                case R.id.saveBtn:
                    hideKeyboard(this);
                    getDataAndCallApi();
                    break;
                case R.id.llServiceStartDate:
                    getSelectedDate(start_date, disable_future_date);
                    break;
                case R.id.llNextServiceDate:
                    getSelectedDate(end_Date, disable_past_date);
                    break;
                case R.id.btnBrowse:
                    SelectPhoto();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation order is start date, then expiry date; the amount is read but not checked. With
     * at least one attachment the files are uploaded first and the save is chained from the upload
     * task, otherwise the form is saved straight away.
     */
    private void getDataAndCallApi() {
        try {
            mStrStartDate = mAddServiceBinding.txtServiceStartDate.getText().toString();
            mStrEndDate = mAddServiceBinding.txtNextServiceDate.getText().toString();
            mStrAmount = mAddServiceBinding.edtAmount.getText().toString();

            // Reads the text views, so the placeholder "Select Date" counts as missing, as does
            // empty text.
            if (mStrStartDate == null || mStrStartDate.equalsIgnoreCase("") || mStrStartDate.isEmpty()
                    || mStrStartDate.equalsIgnoreCase("Select Date")) {
                Common.showToast(mContextThis, "Please Select Start Date");
            } else if (mStrEndDate == null || mStrEndDate.equalsIgnoreCase("") || mStrEndDate.isEmpty()
                    || mStrEndDate.equalsIgnoreCase("Select Date")) {
                Common.showToast(mContextThis, "Please Select End Date");
            } else if ((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0)
                    || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)
                    || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0)) {

                // Both the queue and mFile are reset so a second save press does not resend old
                // paths or duplicate remote names.
                mSelectedFinalUploadArray.clear();
                mFile = "";
                if (mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) {
                    mSelectedFinalUploadArray.addAll(mSelectedImagesArray);
                }
                if (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0) {
                    mSelectedFinalUploadArray.addAll(mSelectedPdfPathArray);
                }
                if (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) {
                    mSelectedFinalUploadArray.addAll(mSelectedCameraImgPathArray);
                }
                // Always true once this branch is entered, since at least one of the three lists
                // was non-empty.
                if (mSelectedFinalUploadArray.size() > 0) {
                    new UploadImageTask().execute("");
                }
            } else {
                // No attachments: mFile is still whatever the last upload left (empty if none
                // ran), so only the edit record's stored documents, if any, are sent.
                getSaveInsuarnce();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a DatePickerDialog seeded from the chosen field's current text and writes the picked
     * date back into that field. The second argument does not affect behaviour in this method.
     */
    public void getSelectedDate(final int isFrom, int disableDate) {
        try {
            // The text is split on "-" and read as day, month (1-based) and year; e.g.
            // "05-03-2024" sets day 5, month index 2, year 2024. Text such as "Select Date" fails
            // the first parseInt and is caught, leaving the previous values, which may be the
            // other field's date.
            if (isFrom == start_date) {
                if (mAddServiceBinding.txtServiceStartDate.getText() != null && !mAddServiceBinding.txtServiceStartDate.getText().toString().isEmpty()) {
                    try {
                        String[] str = mAddServiceBinding.txtServiceStartDate.getText().toString().split("-");
                        if (str[0] != null && !str[0].isEmpty()) {
                            daytoday = Integer.parseInt(str[0]);
                        }
                        if (str[1] != null && !str[1].isEmpty()) {
                            monthtoday = (Integer.parseInt(((str[1])))) - 1;
                        }
                        if (str[2] != null && !str[2].isEmpty()) {
                            yeartoday = Integer.parseInt(str[2]);
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            } else if (isFrom == end_Date) {
                if (mAddServiceBinding.txtNextServiceDate.getText() != null && !mAddServiceBinding.txtNextServiceDate.getText().toString().isEmpty()) {
                    try {
                        String[] str = mAddServiceBinding.txtNextServiceDate.getText().toString().split("-");
                        if (str[0] != null && !str[0].isEmpty()) {
                            daytoday = Integer.parseInt(str[0]);
                        }
                        if (str[1] != null && !str[1].isEmpty()) {
                            monthtoday = (Integer.parseInt(((str[1])))) - 1;
                        }
                        if (str[2] != null && !str[2].isEmpty()) {
                            yeartoday = Integer.parseInt(str[2]);
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            }

            // The listener keeps isFrom from the call, so the picked date goes to the field that
            // opened the picker even if the other field is opened later.
            datePickerDialog = new DatePickerDialog(mContextThis, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Time is zeroed so the formatted result depends only on the picked calendar
                    // day.
                    cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                    Date choosenDate = cal.getTime();
                    String strSelectedDate = Constants.targetFormatDes.format(choosenDate);

                    if (isFrom == start_date) {
                        mAddServiceBinding.txtServiceStartDate.setText(strSelectedDate);
                    } else if (isFrom == end_Date) {
                        mAddServiceBinding.txtNextServiceDate.setText(strSelectedDate);
                    }
                }
            }, yeartoday, monthtoday, daytoday);

            Common.showLog("Year 109", yeartoday + " " + monthtoday + " " + daytoday);

            // Re-initialising the picker with the dialog as the change listener repeats the seed
            // date set in the constructor.
            datePickerDialog.getDatePicker().init(yeartoday, monthtoday, daytoday, datePickerDialog);
            datePickerDialog.show();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends the form to the save endpoint; the record id is "0" for a new permit and the existing
     * record's id when editing. Only a response with result flag "1" closes the screen; any other
     * reply shows the server message and keeps the form open.
     */
    private void getSaveInsuarnce() {
        try {
            if (isOnline()) {
                mAddServiceBinding.Progressbar.setVisibility(View.VISIBLE);
                /*
                 * ServiceDetailId:
                 * Flag = 0: ADD New
                 * Flag != 0 : Update
                 * */
                String strServiceDetailId = "0";

                // mFile holds remote names from the latest successful upload; without one the
                // new-file part is empty.
                if (mFile != null && !mFile.isEmpty()) {
                    mSelectedFileList = mFile.trim();
                } else {
                    mSelectedFileList = "";
                }
                Log.e("mSelectedFileList 662", mSelectedFileList);

                // Edit mode appends the stored documents after the new ones, e.g. mFile
                // "a.jpg,b.pdf" and stored "old.pdf" give "a.jpg,b.pdf,old.pdf"; with no new files
                // the stored string is used alone.
                if (isFromEdit && mServiceData != null) {
                    strServiceDetailId = mServiceData.getVehicleServiceDetailsId().toString();

                    if (mSelectedFileList.equalsIgnoreCase("")) {
                        mSelectedFileList = mServiceData.getServiceDocuments_String();
                    } else {
                        mSelectedFileList = mSelectedFileList + "," + mServiceData.getServiceDocuments_String();
                    }
                }

                Log.e("mSelectedFileList 674", mSelectedFileList);

                // Both id strings go through Integer.parseInt; a parse failure throws before the
                // request is sent, and the outer catch hides the progress bar.
                Call<CommonStringModel> ApiCall = callRetrofitServices().GetSaveGujaratPermitDetail(getUserId_2(),
                        Integer.parseInt(strServiceDetailId),
                        Integer.parseInt(mStrVehicleId),
                        mStrStartDate,
                        mStrEndDate,
                        removeLastComma(mSelectedFileList),
                        mStrAmount);
                // Retrofit delivers these callbacks on the main thread, so the progress bar and
                // toasts are touched directly.
                ApiCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        if (mModel != null) {
                            // On success the static Constants flag is set before finishing so
                            // another screen can detect that a permit was saved.
                            if (mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                                Common.showToast(mContextThis, mModel.getMessage());
                                Constants.IS_SAVE_VEHICLE_GP_API_CALLED = true;
                                mContextThis.finish();
                                onBackClickAnimation();
                            } else {
                                Common.showToast(mContextThis, mModel.getMessage());
                            }
                        }
                        // A null body shows no message but still hides the progress bar.
                        mAddServiceBinding.Progressbar.setVisibility(View.GONE);
                    }

                    // Network or parsing failures are only logged; the form stays open with its
                    // values so the user can press save again.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        Common.writelog("getSaveVehicle 440", t.getMessage());
                        mAddServiceBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            mAddServiceBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Builds the attachment chooser dialog; each option dismisses it and starts one kind of
     * selection, and the spreadsheet option is hidden before the dialog is shown.
     */
    private void SelectPhoto() {
        try {
            final AlertDialog.Builder choosePhotoDialog = new AlertDialog.Builder(mContextThis, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View content = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            choosePhotoDialog.setView(content);

            // Permissions are checked when the dialog opens; the camera option repeats its own
            // camera permission check below.
            Utility.checkPermission(mContextThis);

            RelativeLayout camera_layout = (RelativeLayout) content.findViewById(R.id.llcamera);
            RelativeLayout gallery_layout = (RelativeLayout) content.findViewById(R.id.llgallery);
            RelativeLayout llcameraCapture = (RelativeLayout) content.findViewById(R.id.llcameracapture);
            RelativeLayout llExecelFile = (RelativeLayout) content.findViewById(R.id.llExcelFile);
            // Hidden here, so the spreadsheet picker cannot be chosen from this dialog even though
            // its listener is attached.
            llExecelFile.setVisibility(View.GONE);

            final TextView cancle_btn = (TextView) content.findViewById(R.id.btnCancle);

            // Camera capture: asks for the camera permission if denied and otherwise launches the
            // camera at once; the permission-result callback launches it after a grant.
            llcameraCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddServiceBinding.cameraImgList.setVisibility(View.VISIBLE);
                    mSelectImageDialog.dismiss();
                    if (ContextCompat.checkSelfPermission(mContextThis, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });

            // Despite the view name, this option opens a system picker for PDF files with
            // multi-select allowed, handled in onActivityResult under mRequestCodePDFFile.
            camera_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddServiceBinding.pdfList.setVisibility(View.VISIBLE);
                    Intent pdfintent = new Intent();
                    pdfintent.setType("application/pdf");
                    pdfintent.setAction(Intent.ACTION_GET_CONTENT);
                    pdfintent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(pdfintent, "Select Pdf"), mRequestCodePDFFile);
                    mSelectImageDialog.dismiss();
                }
            });

            // Uses startActivity, not startActivityForResult; mSelectedImagesArray is set only by
            // the "ViewPhotos" receiver, so gallery picks reach the upload through that broadcast.
            gallery_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddServiceBinding.gv.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(intent);
                    onClickAnimation();
                    mSelectImageDialog.dismiss();
                }
            });

            llExecelFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchExcelFile();
                    mSelectImageDialog.dismiss();
                }
            });

            cancle_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectImageDialog.dismiss();
                }
            });

            // Back presses and outside touches cannot close the dialog; only an option or the
            // cancel button dismisses it.
            choosePhotoDialog.setCancelable(false);
            mSelectImageDialog = choosePhotoDialog.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            mSelectImageDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mSelectImageDialog.show();
        } catch (NullPointerException ex) {
            Common.printStackTrace(ex);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Creates the receiver that turns a "ViewPhotos" broadcast into the gallery selection;
     * registration happens in onResume and release in onDestroy.
     */
    private void setBroadCastReciver() {
        try {
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ViewPhotos")) {
                            if (intent.getStringArrayListExtra("SelectedPhoto") != null && intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                mAddServiceBinding.gv.setVisibility(View.VISIBLE);
                                // The broadcast list replaces any earlier gallery selection rather
                                // than adding to it.
                                mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                // A fresh adapter is built for each broadcast; the grid's vertical
                                // spacing and top margin are then matched to its horizontal
                                // spacing.
                                galleryAdapter = new UploadSelectPhotoAdapter(mContextThis, mSelectedImagesArray);
                                galleryAdapter.notifyDataSetChanged();
                                mAddServiceBinding.gv.setAdapter(galleryAdapter);
                                mAddServiceBinding.gv.setVerticalSpacing(mAddServiceBinding.gv.getHorizontalSpacing());
                                ((ViewGroup.MarginLayoutParams) mAddServiceBinding.gv.getLayoutParams()).setMargins(0, mAddServiceBinding.gv.getHorizontalSpacing(), 0, 0);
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
     * Requests the camera permission when code 2 is passed and the camera is not yet granted. The
     * request is sent with request code 1.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkpermissionstatus(int permission) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String permissions = "";
                Boolean IsPermissionCamera = false;
                if (permission == 2) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        IsPermissionCamera = true;
                        // IsPermissionCamera is set true just above, so the first branch is always
                        // taken and permissions becomes ",android.permission.CAMERA".
                        permissions = IsPermissionCamera ? permissions + ",android.permission.CAMERA"
                                : permissions + "android.permission.CAMERA";
                    }
                    // The leading comma makes split return two entries, "" and the camera
                    // permission, so the camera result sits at index 1, which is the slot
                    // onRequestPermissionsResult reads.
                    String[] myPermissions = permissions.split(",");
                    ActivityCompat.requestPermissions(mContextThis, myPermissions, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests from checkpermissionstatus arrive under code 1; the camera opens only when a second
     * result exists and is granted, otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The length check guards the index-1 read; with a single result entry this falls
                // to "Permission Denied".
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(mContextThis, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(mContextThis, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }

    /**
     * Creates an empty MediaStore image entry and asks the camera app to write into it; the URI is
     * kept in mImageUri because the camera result intent is not used to locate the photo.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            // The title uses epoch seconds, e.g. 1700000000123 ms gives "picture_1700000000.jpg".
            values.put(MediaStore.Images.Media.TITLE, "picture_" + System.currentTimeMillis() / 1000 + ".jpg");
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, mRequestCodeCameraFile);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Handles results from the gallery (code 1), PDF (code 2) and camera (code 3) pickers;
     * cancelled results and other codes skip to the superclass call.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: each image is decoded, re-inserted into MediaStore, and its file path
        // resolved, but only the file name is shown; the path is not added to any upload list.
        if (requestCode == mRequestCodePhotoGallery && resultCode == RESULT_OK) {
            if (null != data) {
                try {
                    mAddServiceBinding.Progressbar.setVisibility(View.VISIBLE);
                    // SDK 16 and above can return several images through ClipData; a null ClipData
                    // means a single pick in data.getData().
                    if (Build.VERSION.SDK_INT >= 16) {
                        final ClipData clipData = data.getClipData();
                        if (clipData == null) {
                            selectedImage = data.getData();

                            // Decoding and reinserting the bitmap yields a MediaStore copy whose
                            // _data column holds a real file path.
                            Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            Uri tempUri = getImageUri(mContextThis, selectedBitmap);
                            File finalFile = new File(getRealPathFromURI(tempUri));

                            mFilename = finalFile.getName();
                            mAddServiceBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                            mAddServiceBinding.remove.setVisibility(View.VISIBLE);
                            mAddServiceBinding.txtSelectedPath.setText(finalFile.getName());
                        } else {
                            // Multiple picks are processed in a posted runnable; each item
                            // overwrites the shown name, so only the last file's name remains
                            // visible.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < clipData.getItemCount(); i++) {
                                            ClipData.Item item = clipData.getItemAt(i);
                                            Uri uri = item.getUri();
                                            selectedImage = uri;

                                            Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri tempUri = getImageUri(mContextThis, selectedBitmap);
                                            File finalFile = new File(getRealPathFromURI(tempUri));

                                            mFilename = finalFile.getName();
                                            mAddServiceBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                                            mAddServiceBinding.remove.setVisibility(View.VISIBLE);
                                            mAddServiceBinding.txtSelectedPath.setText(finalFile.getName());
                                        }
                                    } catch (Exception ex) {
                                        Common.printStackTrace(ex);
                                    }
                                }
                            });
                        }
                    } else {
                        selectedImage = data.getData();

                        Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Uri tempUri = getImageUri(mContextThis, selectedBitmap);
                        File finalFile = new File(getRealPathFromURI(tempUri));

                        mFilename = finalFile.getName();
                        mAddServiceBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                        mAddServiceBinding.remove.setVisibility(View.VISIBLE);
                        mAddServiceBinding.txtSelectedPath.setText(finalFile.getName());
                    }
                    mAddServiceBinding.Progressbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    if (mAddServiceBinding.Progressbar.isShown()) {
                        mAddServiceBinding.Progressbar.setVisibility(View.GONE);
                    }
                    Common.printStackTrace(e);
                }
            }
        } else if (requestCode == mRequestCodePDFFile && resultCode == RESULT_OK) {
            // PDF result: every new pick replaces the previous PDF selection. Each URI is resolved
            // with getPath and accepted only if its file name contains ".pdf".
            try {
                mSelectImageDialog.dismiss();
                // clear the previous pdf selection
                Uri uri = data.getData();
                // Clearing first makes a new pick replace, not extend, the PDF list.
                mSelectedPdfNameArray.clear();
                mSelectedPdfPathArray.clear();
                // Multi-select result: items are processed in order and the loop stops at the
                // first unresolvable or non-PDF item, keeping those already accepted, and the
                // adapter is rebuilt over what remains.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    int currentItem = 0;
                    while (currentItem < count) {

                        Uri Sfuri = data.getClipData().getItemAt(currentItem).getUri();
                        Log.e("countPdf" + currentItem, Sfuri.getPath());
                        Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                        currentItem = currentItem + 1;

                        // Below SDK 19 the path is not resolved and nothing is added.
                        if (Build.VERSION.SDK_INT >= 19) {
                            mFilePath = getPath(Sfuri);
                            if (mFilePath == null || mFilePath.equals("")) {
                                Common.showToast(mContextThis, "Please Select from internal memory.");
                                break;
                            } else {
                                // The name is the last path segment, e.g.
                                // "/storage/emulated/0/Download/report.pdf" gives "report.pdf";
                                // the check is a substring match on that name.
                                String[] getFileName = (mFilePath.split("/"));
                                mFilename = getFileName[getFileName.length - 1];
                                if (mFilename.contains(".pdf")) {
                                    mSelectedPdfPathArray.add(mFilePath);
                                    mSelectedPdfNameArray.add(mFilename);
                                    mAddServiceBinding.pdfList.setVisibility(View.VISIBLE);
                                } else {
                                    Common.showToast(mContextThis, "Please Select PDF.");
                                    break;
                                }
                            }
                        }
                    }
                    pdfListAdapter = new PdfListAdapter(this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                    mAddServiceBinding.pdfList.setAdapter(pdfListAdapter);
                } else if (data.getData() != null) {
                    uri = data.getData();
                    Log.e("countPdf", data.getData().getPath().toString());
                    Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                    if (Build.VERSION.SDK_INT >= 19) {
                        mFilePath = getPath(uri);
                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(mContextThis, "Please Select from internal memory.");
                            mSelectImageDialog.dismiss();
                            mAddServiceBinding.pdfList.setVisibility(View.GONE);
                        } else {
                            String[] getFileName = (mFilePath.split("/"));
                            mFilename = getFileName[getFileName.length - 1];
                            if (mFilename.contains(".pdf")) {
                                mSelectedPdfPathArray.add(mFilePath);
                                mSelectedPdfNameArray.add(mFilename);
                                mAddServiceBinding.pdfList.setVisibility(View.VISIBLE);
                                mAddServiceBinding.pdfList.setLayoutManager(new LinearLayoutManager(this));
                                pdfListAdapter = new PdfListAdapter(this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                mAddServiceBinding.pdfList.setAdapter(pdfListAdapter);
                                pdfListAdapter.notifyDataSetChanged();
                            } else {
                                mSelectImageDialog.dismiss();
                                Common.showToast(mContextThis, "Please Select PDF.");
                                mAddServiceBinding.pdfList.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Common.showToast(mContextThis, "Please Select from internal memory.");
            }
        } else if (requestCode == mRequestCodeCameraFile && resultCode == RESULT_OK) {
            // Camera result: reads the file path of mImageUri, decodes it at half size, rotates by
            // the EXIF orientation, saves the rotated copy through savepic and appends it to the
            // camera lists.
            try {
                // The _data column gives the file path needed by ExifInterface; the display name
                // is requested but not read.
                String[] imgCameraPath = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
                Cursor cursor = getContentResolver().query(mImageUri, imgCameraPath, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    selectedImageUrl = cursor.getString(cursor.getColumnIndex(imgCameraPath[0]));
                    BitmapFactory.Options matrixOptions = new BitmapFactory.Options();
                    matrixOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // inSampleSize 2 halves each side, e.g. a 4000x3000 photo decodes as
                    // 2000x1500, a quarter of the pixels.
                    matrixOptions.inSampleSize = 2;

                    ExifInterface intf = null;
                    int angle = 0;
                    try {
                        intf = new ExifInterface(selectedImageUrl);
                        // Orientation defaults to 1 (normal); only the 90, 180 and 270 rotation
                        // tags change the angle, so mirrored tags leave it at 0.
                        int orientation = intf.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                            angle = 90;
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                            angle = 180;
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                            angle = 270;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Pixels are read through the content URI while EXIF was read from the file
                    // path; both refer to the same MediaStore entry.
                    Bitmap bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null, matrixOptions);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle);

                    // Rotating about the origin with filtering produces the upright bitmap; with
                    // angle 0 the copy keeps the same orientation.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(rotatedBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());

                    String[] getFileName = (mScaledDownFileOne.getPath().split("/"));
                    mFilename = getFileName[getFileName.length - 1];
                    // Appended to the Temp lists, which the new CameraListAdapter then also binds
                    // to the non-Temp fields the save button checks.
                    mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                    mSelectedCameraImgNameArrayTemp.add(mFilename);
                    mAddServiceBinding.cameraImgList.setVisibility(View.VISIBLE);
                    mAddServiceBinding.cameraImgList.setLayoutManager(new LinearLayoutManager(this));
                    cameraListAdapter = new CameraListAdapter(this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                    mAddServiceBinding.cameraImgList.setAdapter(cameraListAdapter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // The superclass is called for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the bitmap as a new MediaStore image titled "Title" and returns the content URI that
     * insertImage reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path1 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path1);
    }

    /**
     * Returns the _data column of the first row for the URI; used after getImageUri to turn the
     * new MediaStore entry into a file path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Resolves a picked URI to a file-system path; from KitKat on it always delegates to
     * getForApi19, and the code below runs only on older releases.
     */
    @SuppressLint("NewApi")
    public String getPath(final Uri uri) {
        // Returning early keeps the document-provider handling in one place.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            return getForApi19(uri);
        }
        // MediaStore (and general)
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content URI whose path already contains "/storage/" is taken as a file path;
            // otherwise the photos authority gives its last segment and any other provider is
            // queried for _data.
            String firstCheck = uri.getPath();
            if (firstCheck.contains("/storage/")) {
                return firstCheck;
            } else if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Maps document-provider URIs to file paths by authority: external storage, downloads and
     * media documents; other content and file URIs fall back to the same checks as getPath.
     * Returns null when nothing matches.
     */
    private String getForApi19(Uri uri) {
        Log.e("Commman", "+++ API 19 URI :: " + uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(mContextThis, uri)) {
                Log.e("Commman", "+++ Document URI");
                // Document ids here are "volume:relative/path", e.g. "primary:Download/a.pdf"
                // splits into "primary" and "Download/a.pdf".
                if (isExternalStorageDocument(uri)) {
                    Log.e("Commman", "+++ External Document URI");
                    final String docId = DocumentsContract.getDocumentId(uri);
                    // split[1] assumes a colon is present; an id without one throws out of this
                    // method.
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    final boolean IsUsbFlashDrivePresent = Common.CheckExternalSdCardPresent();

                    // A non-primary volume with removable storage present maps to
                    // "/storage/<volume>/<path>"; "primary" maps under the external storage
                    // directory, e.g. ".../Download/a.pdf". A non-primary volume without removable
                    // storage falls through to return null.
                    if (IsUsbFlashDrivePresent && !type.equalsIgnoreCase("primary")) {
                        Log.e("Commman", "+++ Primary External Document URI");
                        return "/storage/" + type + "/" + split[1];
                    } else if ("primary".equalsIgnoreCase(type)) {
                        Log.e("Commman", "+++ Primary External Document URI");
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    // Downloads ids may carry a raw path or a numeric row id.
                    Log.e("Commman", "+++ Downloads External Document URI");
                    String id = DocumentsContract.getDocumentId(uri);
                    // "raw:" ids already hold the path, e.g.
                    // "raw:/storage/emulated/0/Download/a.pdf" returns the text after the
                    // 4-character prefix.
                    if (id != null && id.startsWith("raw:")) {
                        return id.substring(4);
                    }
                    // A numeric id is tried against each downloads table in turn; the first _data
                    // hit wins, and non-numeric ids make Long.valueOf throw, which is swallowed so
                    // the next prefix or the fallback runs.
                    String[] contentUriPrefixesToTry = new String[]{
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads",
                            "content://downloads/all_downloads"
                    };
                    for (String contentUriPrefix : contentUriPrefixesToTry) {
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                            String path = getDataColumn(contentUri, null, null);
                            if (path != null) {
                                return path;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Fall back to copying the document into the cache directory
                    String fileName = Fileutils.FileUtils.getFileName(mContextThis, uri);
                    // Fallback copies the document's bytes into the app's document cache so a
                    // readable file path can be returned; if no file name can be generated, null
                    // is returned.
                    File cacheDir = Fileutils.FileUtils.getDocumentCacheDir(mContextThis);
                    File file = Fileutils.FileUtils.generateFileName(fileName, cacheDir);
                    String destinationPath = null;
                    if (file != null) {
                        destinationPath = file.getAbsolutePath();
                        Fileutils.FileUtils.saveFileFromUri(mContextThis, uri, destinationPath);
                    }
                    return destinationPath;
                } else if (isMediaDocument(uri)) {
                    // Media ids look like "image:42": the type picks the MediaStore table and the
                    // number is matched against _id in that table.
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
                    // The row id goes in as a bound argument for the "_id=?" placeholder rather
                    // than being concatenated into the selection.
                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };
                    return getDataColumn(contentUri, selection, selectionArgs);
                }
            } else {
                // Non-document URIs repeat getPath's content and file handling.
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");

                    String firstCheck = uri.getPath();
                    if (firstCheck.contains("/storage/")) {
                        return firstCheck;
                    } else if (isGooglePhotosUri(uri)) {
                        return uri.getLastPathSegment();
                    }
                    return getDataColumn(uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    Log.e("Commman", "+++ No DOCUMENT URI :: FILE ");
                    return uri.getPath();
                }
            }
        }

        return null;
    }

    /**
     * Authority checks used to classify document URIs in getForApi19 and getPath.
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

    /**
     * Matches the photos content authority; for it the last path segment is returned as the path.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Queries only the _data column and returns it from the first row, or null when the cursor is
     * null or empty; the cursor is closed in every case by the finally block.
     */
    public String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };
        try {
            cursor = getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // getColumnIndexOrThrow throws if the provider lacks _data, and that exception leaves
            // this method after the cursor is closed.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Scales a bitmap to the given size, height first then width; e.g. 4000x3000 with newHeight
     * 750 and newWidth 1000 gives factors 0.25 and 0.25. Filtering is off, so the result is not
     * smoothed.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // Create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // Resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // Recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Lists the selected PDF names with a remove button per row, editing the activity's PDF lists
     * directly.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        /**
         * The constructor points the activity's PDF fields at the lists it is given; the callers
         * pass those same lists, so the adapter and the upload step share one pair.
         */
        public PdfListAdapter(Context mContext, List<String> mLogList, List<String> getList) {
            this.mContext = mContext;
            this.mLayoutInflater = LayoutInflater.from(this.mContext);
            mSelectedPdfPathArray = getList;
            mSelectedPdfNameArray = mLogList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * The remove click captures the bound position i; removing deletes the entry from both the
         * path and name lists.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            try {
                final String pdfName = mSelectedPdfNameArray.get(i);
                final String pdfPath = mSelectedPdfPathArray.get(i);
                viewHolder.txtSelectedPath.setText(pdfName);

                viewHolder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeAt(i);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Removes from both lists at the same index to keep names and paths aligned, then
         * refreshes the rows after that index.
         */
        public void removeAt(int position) {
            mSelectedPdfPathArray.remove(position);
            mSelectedPdfNameArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedPdfNameArray.size());
        }

        /**
         * Row count follows the name list; zero if that list is null.
         */
        @Override
        public int getItemCount() {
            return (mSelectedPdfNameArray == null) ? 0 : mSelectedPdfNameArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtSelectedPath;
            ImageView remove;

            public ViewHolder(View v) {
                super(v);
                remove = (ImageView) v.findViewById(R.id.remove);
                txtSelectedPath = (TextView) v.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    /**
     * Lists captured photo names with a remove button; removing also deletes the saved file from
     * storage.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        /**
         * Rebinds the activity's camera name and path fields to the lists passed in, which in this
         * activity are the Temp lists, so removals here also affect what the save button uploads.
         */
        public CameraListAdapter(Context mContext, List<String> mLogList, List<String> getList) {
            this.mContext = mContext;
            this.mLayoutInflater = LayoutInflater.from(this.mContext);
            mSelectedCameraImgPathArray = getList;
            mSelectedCameraImgNameArray = mLogList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            try {
                final String cameraImgName = mSelectedCameraImgNameArray.get(i);
                final String cameraImgPath = mSelectedCameraImgPathArray.get(i);
                viewHolder.txtSelectedPath.setText(cameraImgName);

                // The file is deleted before the list entry is removed, so the path is read while
                // it is still at index i.
                viewHolder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File myfile = new File(mSelectedCameraImgPathArray.get(i));
                        if (myfile.exists())
                            myfile.delete();
                        removeAt(i);
                    }
                });

                viewHolder.mainRlyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Name and path lists are edited at the same index so they stay aligned.
         */
        public void removeAt(int position) {
            mSelectedCameraImgNameArray.remove(position);
            mSelectedCameraImgPathArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedCameraImgNameArray.size());
        }

        @Override
        public int getItemCount() {
            return (mSelectedCameraImgNameArray == null) ? 0 : mSelectedCameraImgNameArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;
            RelativeLayout mainRlyt;

            public ViewHolder(View v) {
                super(v);
                remove = (ImageView) v.findViewById(R.id.remove);
                txtSelectedPath = (TextView) v.findViewById(R.id.txtSelectedPath);
                mainRlyt = (RelativeLayout) v.findViewById(R.id.mainRlyt);
            }
        }
    }

    /**
     * Opens a system picker for .xls and .xlsx files with multi-select allowed, under request code
     * 4.
     */
    private void searchExcelFile() {
        final String[] mimeTypes = {
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        };

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            // Older releases get the types joined with "|" and the trailing bar dropped.
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "Select Excel"), mRequestCodeExcelFile);
    }

    /**
     * Uploads every queued attachment to the FTPS server on a background thread, one connection
     * per file, then saves the form if every file was stored.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {

        /**
         * The horizontal progress dialog's maximum is the queue size, and progress is set to the
         * number of files stored so far.
         */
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

        /**
         * For each non-empty path: PDFs go up unchanged, other files are treated as images and
         * re-encoded to at most 1000 px on the longer side. Every file's generated name is added
         * to mFile even when its transfer fails; isSuccessfull alone reports whether all
         * succeeded.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                // count is the full queue size, so an empty path entry leaves chkCount short and
                // marks the run as failed.
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;
                mFileName = new ArrayList<>();
                for (int i = 0; i < mSelectedFinalUploadArray.size(); i++) {
                    loopCount = i + 1;
                    if (mSelectedFinalUploadArray.get(i) != null && !mSelectedFinalUploadArray.get(i).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + i + " img:" + mSelectedFinalUploadArray.get(i));

                        String fileName;
                        // Dots become commas so the last comma-separated piece is the extension,
                        // e.g. "/x/y/report.final.pdf" gives "pdf"; a path with no dot yields the
                        // whole path and takes the image branch.
                        String[] str = mSelectedFinalUploadArray.get(i).replace(".", ",").split(",");
                        String extension = str[str.length - 1];
                        if (extension != null && extension.equalsIgnoreCase("pdf")) {
                            // Remote names combine the user id, queue index and a time value, e.g.
                            // "InqFile_<user>_0_<ticks>.pdf"; the index keeps names in one run
                            // distinct.
                            fileName = "InqFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".pdf";
                            try {
                                // PBSZ 0 and PROT "P" request a protected data channel, passive
                                // mode lets the client open data connections, and binary type
                                // keeps file bytes unchanged.
                                FTPSClient con = new FTPSClient();
                                con.connect(InetAddress.getByName(getFTPHost()));

                                if (con.login(getFTPUserId(), getFTPPassword())) {
                                    con.execPBSZ(0);
                                    con.execPROT("P");
                                    con.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty())
                                        con.changeWorkingDirectory(getFTPFolder());
                                    con.setFileType(FTP.BINARY_FILE_TYPE);

                                    FileInputStream stream = new FileInputStream(new File(mSelectedFinalUploadArray.get(i)));
                                    boolean result = con.storeFile(fileName, stream);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }

                                    stream.close();
                                    con.logout();
                                    con.disconnect();

                                    // Progress only counts files the server accepted; when the
                                    // count reaches the queue size the run is marked successful
                                    // and the dialog closed.
                                    if (result) {
                                        chkCount = chkCount + 1;
                                    }
                                    uploadProgress = chkCount;
                                    pDialog.setProgress(uploadProgress);
                                    // A failed login skips all of this, so that file neither
                                    // counts nor advances the progress.
                                    if (count == chkCount) {
                                        isSuccessfull = true;
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                        }
                                        Common.showLog("mFileList:::", mFile);
                                    }
                                }
                            } catch (Exception ex) {
                                Log.e("count", "error");
                                ex.printStackTrace();
                            }
                        } else {
                            // Non-PDF entries are named with a ".jpg" extension whatever their
                            // source format, since they are re-encoded as JPEG below.
                            fileName = "InqFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".jpg";
                            Log.e("FilenameImg: ", fileName);
                            try {
                                FTPSClient con = new FTPSClient();
                                con.connect(InetAddress.getByName(getFTPHost()));

                                if (con.login(getFTPUserId(), getFTPPassword())) {
                                    con.execPBSZ(0);
                                    con.execPROT("P");
                                    con.enterLocalPassiveMode();
                                    if (!getFTPFolder().equalsIgnoreCase(""))
                                        con.changeWorkingDirectory(getFTPFolder());
                                    con.setFileType(FTP.BINARY_FILE_TYPE);

                                    FileInputStream stream;
                                    // Scale the longer side to 1000px before uploading
                                    Bitmap bmp = BitmapFactory.decodeFile(mSelectedFinalUploadArray.get(i));
                                    // Landscape or square: width becomes 1000 and height keeps the
                                    // ratio, e.g. 4000x3000 gives ratio 3000*1000/4000 = 750, so
                                    // 1000x750. Integer division truncates the ratio.
                                    int width = bmp.getWidth();
                                    int height = bmp.getHeight();

                                    if (width >= height) {
                                        int ratio = height * 1000 / width;
                                        Bitmap resizedBitmap = getResizedBitmap(bmp, ratio, 1000);
                                        ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream2);

                                        // The scaled JPEG is written to a fixed file in external
                                        // storage and reread from there; each landscape image
                                        // overwrites the same file.
                                        File file = new File(Environment.getExternalStorageDirectory()
                                                + File.separator + "test.jpg");

                                        file.createNewFile();
                                        FileOutputStream fo = new FileOutputStream(file);
                                        fo.write(stream2.toByteArray());
                                        fo.close();
                                        stream = new FileInputStream(new File(file.getPath()));
                                    } else if (width <= height) {
                                        // Portrait: height becomes 1000 and width keeps the ratio,
                                        // e.g. 3000x4000 gives 750, so 750x1000, written to its
                                        // own fixed file.
                                        int ratio = width * 1000 / height;
                                        Bitmap resizedBitmap = getResizedBitmap(bmp, 1000, ratio);
                                        ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream2);

                                        File file = new File(Environment.getExternalStorageDirectory()
                                                + File.separator + "test" + 0 + ".jpg");

                                        file.createNewFile();
                                        FileOutputStream fo = new FileOutputStream(file);
                                        fo.write(stream2.toByteArray());
                                        fo.close();
                                        stream = new FileInputStream(new File(file.getPath()));
                                    } else {
                                        stream = new FileInputStream(new File(mSelectedFinalUploadArray.get(i)));
                                    }

                                    // storeFile returns false when the server refuses the
                                    // transfer; exceptions instead go to the catch below and the
                                    // file is not counted.
                                    boolean result = con.storeFile(fileName, stream);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    stream.close();
                                    con.logout();
                                    con.disconnect();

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
                            } catch (Exception ex) {
                                Log.e("count", "error");
                                ex.printStackTrace();
                            }
                        }
                        // The name is appended regardless of the transfer result, keeping mFile in
                        // queue order, e.g. two files give
                        // "InqFile_..._0_....jpg,InqFile_..._1_....pdf".
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = fileName;
                        } else {
                            mFile = mFile + "," + fileName;
                        }
                        // mFileName mirrors mFile as a list with the same names.
                        mFileName.add(fileName);
                        Common.showLog("tag", "DoInback 554 loopEnd i:" + i + " img:" + mSelectedFinalUploadArray.get(i).toString());
                    }
                }
            } catch (Exception e) {
                Common.showLog("tag", "DoInback 306 Ex:" + e.getMessage());
                e.printStackTrace();
            }
            // The return value is unused; onPostExecute reads the shared fields instead.
            return "";
        }

        /**
         * Runs on the main thread after the uploads: closes the dialog if still open, then saves
         * only if every file was stored and at least one name was recorded; otherwise it shows a
         * failure toast and the user can press save to retry.
         */
        @Override
        protected void onPostExecute(String output) {
            super.onPostExecute(output);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Any single failed file blocks the whole save even though other files may already be
            // on the server.
            if (isSuccessfull && (mFile != null && !mFile.isEmpty())) {
                getSaveInsuarnce();
            } else {
                Common.showToast(mContextThis, "Upload failed, please try again.");
            }
        }
    }

    /**
     * Registers the "ViewPhotos" receiver as not exported on every resume, so only broadcasts from
     * this app can deliver gallery selections.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter mIntentFilter = new IntentFilter("ViewPhotos");
        registerReceiverOnce(mBroadCastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The receiver is released only here, not in onPause, so it stays registered while other
     * screens are in front.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadCastReceiver != null) {
            releaseReceiver(mBroadCastReceiver);
        }
    }

    /**
     * The toolbar up arrow is routed to onBackPressed so it finishes with the same animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("AddNewVehicleActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The superclass already finishes the activity; the later finish call repeats it and the exit
     * animation is applied afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

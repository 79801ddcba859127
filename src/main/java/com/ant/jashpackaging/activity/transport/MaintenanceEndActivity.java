/*
 * Collects the closing details of a vehicle maintenance record (end date and time, amount,
 * repairer, remarks, five service checkboxes) plus optional gallery, PDF, camera and spreadsheet
 * attachments held in parallel name and path lists. On submit the attachment paths are merged and
 * uploaded by UploadImageTask over FTPS, one connection per file. getEndMaintenance then sends the
 * form, with the generated remote names joined in mFile, through Retrofit. With IsFromEdit "1",
 * setData prefills the form and lists existing attachments, which getDeleteAttachment can remove.
 * Gallery picks arrive through a "ViewPhotos" broadcast, and both successful server calls
 * broadcast a history refresh and close the screen.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.GalleryActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.adapter.UploadSelectPhotoAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.common.FileSelector;
import com.ant.jashpackaging.common.Fileutils;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose unqualified helpers (isOnline, callRetrofitServices, getUserId_2, the FTP
 * settings, mContext) are inherited from BaseActivity. Its fields hold the form snapshot, the
 * attachment lists and the upload counters shared by the click handlers, onActivityResult and the
 * background upload.
 */
public class MaintenanceEndActivity extends BaseActivity {
    static final String tag = "MaintenanceEndActivity";
    private Timer timer = new Timer();
    private TextView mBtnBrowse, mBtnCreateTrip, mNoRecord;
    /**
     * Snapshot of the form taken when submit is tapped. getEndMaintenance sends these values
     * rather than reading the views, so edits made while an upload is running are not sent.
     */
    private String mRemarks = "", mAmount = "", mRepairByName = "", mPurchaseDate = "", mPurchaseTime = "";
    private TextView mTxtDate, mTxtVehicleNo, mTxtTime, mTxtSelectedPath;
    private View mllDate, mLlTime;
    private DatePickerReportFragment dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private ProgressBar mProgressbar;
    /**
     * Record passed in the DataDetail extra. getEndMaintenance reads its maintenance and vehicle
     * ids, setData reads every prefill field, and the date picker takes its minimum date from it.
     * It is null when the extra is missing or of another type.
     */
    private MaintenanceHistoryListModel.VehicleBasicDetail mDataDetail;
    private EditText mEdtRemarks, mEdtAmount, mEdtPartyName;
    private RecyclerView mAttachmentView;
    /**
     * Lists attachments already stored on the server. It shares the mFileActionArray list object
     * until setData binds a new adapter.
     */
    private AttachmentActionListDataAdpter mActionAdapter;
    private RecyclerView pdfList;
    private PdfListAdapter pdfListAdapter;
    /**
     * PDF names and paths are parallel: index i of one list belongs to index i of the other.
     * PdfListAdapter's constructor re-points both fields at the lists it receives, and its
     * removeAt trims both at the same index.
     */
    private List<String> mSelectedPdfNameArray = new ArrayList<>();
    private List<String> mSelectedPdfPathArray = new ArrayList<>();
    private RecyclerView excelList;
    private ExcelListAdapter excelListAdapter;
    /**
     * Parallel spreadsheet paths and names. The FileSelector callback appends to them, and
     * ExcelListAdapter.removeAt trims both together.
     */
    private List<String> mSelectedExcelFilePathArray = new ArrayList<>();
    private List<String> mSelectedExcelFileNameArray = new ArrayList<>();
    private AlertDialog mSelectImageDialog;
    private UploadSelectPhotoAdapter galleryAdapter;
    private BroadcastReceiver mBroadCastReceiver;
    /**
     * The camera lists are filled through their Temp twins. onActivityResult appends to the Temp
     * lists and hands them to CameraListAdapter, whose constructor points these two fields at the
     * same objects, so submit sees every capture.
     */
    private List<String> mSelectedCameraImgNameArray = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<>();
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<>();
    private RecyclerView cameraImgList;
    private CameraListAdapter cameraListAdapter;
    /**
     * Gallery selection, replaced wholesale by each ViewPhotos broadcast and queued first for
     * upload on submit.
     */
    private List<String> mSelectedImagesArray = new ArrayList<>();
    private ImageView mImgRemove;
    private ExpandableHeightGridView gv;
    /**
     * Request codes that onActivityResult uses to tell the pickers' results apart. The permission
     * request uses its own code 1 through a separate callback.
     */
    private int mRequestCodePhotoGallery = 1;
    private int mRequestCodePDFFile = 2;
    private int mRequestCodeCameraFile = 3;
    private int mRequestCodeExcelFile = 4;
    private LayoutInflater viewInflater = null;
    private CheckBox mChkEngineOil, mChkGearOil, mChkDifrencerOil, mChkWheelServices, mChkFilterChange;
    private final int FILE_SUBMIT_TIME_LENGTH = 5 * 60000;
    private ProgressDialog pDialog;
    /**
     * Upload bookkeeping written by UploadImageTask. count is the number of queued files; chkCount
     * and ic are the number stored so far; isSuccessfull becomes true only when every queued file
     * was stored.
     */
    private int count;
    private int chkCount = 0;
    private int loopCount = 0;
    private int ic = 0;
    private Boolean isSuccessfull = false, isTaskCancelled = false, isbreak = false;
    /**
     * Remote file names generated during the current upload run, in upload order.
     */
    private ArrayList<String> mFileName = new ArrayList<>();
    /**
     * Scratch name and path of the latest pick. Each picker overwrites them, and the remove icon
     * clears them.
     */
    private String mFilename = "", mFilePath = "";
    /**
     * selectedImageUrl holds the camera image's _data path, which the EXIF read needs. mFile is
     * the comma-joined list of remote names built by the upload and reset on each submit.
     */
    private String selectedImageUrl = "", mFile = "";
    /**
     * Rotated, half-resolution copy of the latest camera shot as returned by
     * MyApplication.savepic; its path goes into the camera lists.
     */
    private File mScaledDownFileOne = null;
    /**
     * Every local path to upload, in the order gallery, PDF, camera, spreadsheet. The upload walks
     * it by index and puts that index into each remote name.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<>();
    /**
     * mDocFiles keeps the attachment list already on the server, so that new uploads are appended
     * to it. mSelectedFileList is the combined string sent with the form.
     */
    private String mSelectedFileList = "", mDocFiles = "";
    /**
     * Checkbox states as the strings "1" or "0", refreshed on every submit.
     */
    private String mIsChkEngineOil = "0", mIsChkGearOil = "0", mIsChkDifrencerOil = "0", mIsChkWheelServices = "0", mIsChkFilterChange = "0";
    private String mIsFromEdit = "";
    /**
     * Existing attachment URLs shown in mAttachmentView. setData clears and refills this same list
     * object.
     */
    private ArrayList<MaintenanceHistoryListModel.AttachmentURL> mFileActionArray = new ArrayList<>();
    /**
     * Content Uri of the MediaStore row created before the camera is launched. The camera writes
     * the photo into it and the camera result branch reads it back, so it must still hold that row
     * when the result arrives.
     */
    private Uri mImageUri;
    /**
     * Uri of the gallery item being processed; overwritten for each item in a multi-pick.
     */
    private Uri selectedImage;

    /**
     * Reads the IsFromEdit flag and the record before init, so that init can pass the record to
     * the attachment adapter. init has to run before setData because setData writes into views
     * that init looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_end_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Defaults to empty. In that case setData is skipped and the form keeps today's date
            // and time.
            mIsFromEdit = getIntent().getExtras().getString("IsFromEdit", "");
            try {
                // A missing extra leaves mDataDetail null. An extra of another type throws a
                // ClassCastException, which is caught and only logged, also leaving it null.
                mDataDetail = (MaintenanceHistoryListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        init();
        // Only the value "1", in any case, prefills the form.
        if (mIsFromEdit != null && !mIsFromEdit.isEmpty() && mIsFromEdit.equalsIgnoreCase("1")) {
            setData();
        }
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("End Maintenance");
            }
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mTxtVehicleNo = (TextView) findViewById(R.id.txtVehicleNo);
            mTxtVehicleNo.setText("");
            mEdtRemarks = (EditText) findViewById(R.id.edtRemarks);
            mEdtPartyName = (EditText) findViewById(R.id.edtPartyName);
            mEdtAmount = (EditText) findViewById(R.id.edtInvoiceNumber);
            mChkEngineOil = (CheckBox) findViewById(R.id.chkEngineOil);
            mChkGearOil = (CheckBox) findViewById(R.id.chkGearOil);
            mChkDifrencerOil = (CheckBox) findViewById(R.id.chkDifrencerOil);
            mChkWheelServices = (CheckBox) findViewById(R.id.chkWheelServices);
            mChkFilterChange = (CheckBox) findViewById(R.id.chkFilterChange);
            mAttachmentView = (RecyclerView) findViewById(R.id.attachmentView);
            // One-column grid, so existing attachments appear as a single vertical list.
            mAttachmentView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter starts empty; setData later fills mFileActionArray and swaps in a new
            // adapter.
            mActionAdapter = new AttachmentActionListDataAdpter(MaintenanceEndActivity.this, mFileActionArray, mDataDetail);
            mAttachmentView.setAdapter(mActionAdapter);
            excelList = (RecyclerView) findViewById(R.id.excelList);
            pdfList = (RecyclerView) findViewById(R.id.pdfList);
            cameraImgList = (RecyclerView) findViewById(R.id.cameraImgList);
            excelList.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is turned off on the three selection lists so they do not handle
            // scroll gestures of their own.
            excelList.setNestedScrollingEnabled(false);
            pdfList.setLayoutManager(new LinearLayoutManager(this));
            pdfList.setNestedScrollingEnabled(false);
            cameraImgList.setLayoutManager(new LinearLayoutManager(this));
            cameraImgList.setNestedScrollingEnabled(false);
            gv = (ExpandableHeightGridView) findViewById(R.id.gv);
            gv.setExpanded(true);
            mImgRemove = (ImageView) findViewById(R.id.remove);
            mTxtSelectedPath = (TextView) findViewById(R.id.txtSelectedPath);
            mBtnBrowse = (TextView) findViewById(R.id.btnBrowse);
            mBtnCreateTrip = (TextView) findViewById(R.id.btnCreateTrip);
            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = (TextView) findViewById(R.id.txtDate);
            mLlTime = findViewById(R.id.llTime);
            mTxtTime = (TextView) findViewById(R.id.txtTime);
            Calendar calendar;
            int year, month, day, hour, minute, second;
            //Initial TExt
            calendar = Calendar.getInstance();
            // Today's date and time become the initial field text. Calendar.MONTH counts from 0,
            // hence the +1, and values below 10 get a leading zero. For example, day 5 of month
            // index 2 at 9:07 shows as "05-03-<year>" and "09:07".
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            String Days = (day <= 9) ? ("0" + day) : String.valueOf(day);
            String Month = (month <= 9) ? ("0" + month) : String.valueOf(month);
            String Hour = (hour <= 9) ? ("0" + hour) : String.valueOf(hour);
            String Minute = (minute <= 9) ? ("0" + minute) : String.valueOf(minute);
            String Second = (second <= 9) ? ("0" + second) : String.valueOf(second);
            mTxtDate.setText(Days + "-" + Month + "-" + year);
            mTxtTime.setText(Hour + ":" + Minute);
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is seeded with the shown date unless the field is blank or still
                    // reads the placeholder. The fallback uses the unpadded captured values, for
                    // example "5-3-<year>".
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerReportFragment().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerReportFragment().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    }
                    // When the record has a maintenance date, it is passed to setMinDate so the
                    // end date is bounded by it; otherwise today's date is the bound.
                    if (mDataDetail != null && mDataDetail.getMaintenanceDate() != null && !mDataDetail.getMaintenanceDate().isEmpty()) {
                        dtPickerFragment.setMinDate(mDataDetail.getMaintenanceDate());
                    } else {
                        dtPickerFragment.setMinDate(day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    } else {
                        // The fallback seed includes seconds, for example "9:7:30", unlike the
                        // "HH:mm" text set during init.
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, hour + ":" + minute + ":" + second);
                    }
                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            mBtnBrowse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPhoto();
                }
            });
            mImgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears only the single-pick name and path. Entries already in the PDF,
                    // camera, spreadsheet and gallery lists stay queued.
                    mFilePath = "";
                    mFilename = "";
                    mTxtSelectedPath.setVisibility(View.GONE);
                    mTxtSelectedPath.setText("");
                    mImgRemove.setVisibility(View.GONE);
                    Toast.makeText(MaintenanceEndActivity.this, "File Removed", Toast.LENGTH_LONG).show();
                }
            });
            // Submit snapshots the form and validates date, time and amount in that order. It then
            // either uploads attachments first or sends the form straight away.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(MaintenanceEndActivity.this);
                        mRemarks = mEdtRemarks.getText().toString();
                        mPurchaseDate = mTxtDate.getText().toString();
                        mPurchaseTime = mTxtTime.getText().toString();
                        mAmount = mEdtAmount.getText().toString();
                        mRepairByName = mEdtPartyName.getText().toString();
                        // Each checkbox is turned into the "1" or "0" string that GetChangeStatus
                        // receives.
                        if (mChkEngineOil.isChecked()) {
                            mIsChkEngineOil = "1";
                        } else {
                            mIsChkEngineOil = "0";
                        }
                        if (mChkGearOil.isChecked()) {
                            mIsChkGearOil = "1";
                        } else {
                            mIsChkGearOil = "0";
                        }
                        if (mChkDifrencerOil.isChecked()) {
                            mIsChkDifrencerOil = "1";
                        } else {
                            mIsChkDifrencerOil = "0";
                        }
                        if (mChkWheelServices.isChecked()) {
                            mIsChkWheelServices = "1";
                        } else {
                            mIsChkWheelServices = "0";
                        }
                        if (mChkFilterChange.isChecked()) {
                            mIsChkFilterChange = "1";
                        } else {
                            mIsChkFilterChange = "0";
                        }
                        // The placeholder texts "Select Date" and "Select Time" count as unset.
                        // The amount only has to be non-empty; its format is not checked here.
                        if (mPurchaseDate != null && !mPurchaseDate.isEmpty() && !mPurchaseDate.equalsIgnoreCase("Select Date")) {
                            if (mPurchaseTime != null && !mPurchaseTime.isEmpty() && !mPurchaseTime.equalsIgnoreCase("Select Time")) {
                                if (mAmount != null && !mAmount.isEmpty()) {
                                    // If any of the four attachment lists has entries, the form is
                                    // sent only after the upload finishes. With none,
                                    // getEndMaintenance runs at once.
                                    if ((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)
                                            || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) || (mSelectedExcelFilePathArray != null &&
                                            mSelectedExcelFilePathArray.size() > 0)) {
                                        // Clearing the merged list and mFile first keeps a
                                        // repeated submit, for example after a failed upload, from
                                        // resending the paths or names of the earlier attempt.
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
                                        if (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0) {
                                            mSelectedFinalUploadArray.addAll(mSelectedExcelFilePathArray);
                                        }
                                        if (mSelectedFinalUploadArray.size() > 0) {
                                            // Runs the FTPS upload off the main thread. Its
                                            // onPostExecute calls getEndMaintenance only when
                                            // every file was stored.
                                            new MaintenanceEndActivity.UploadImageTask().execute("");
                                        }
                                    } else {
                                        getEndMaintenance();
                                    }
                                } else {
                                    Common.showToast(MaintenanceEndActivity.this, "Please enter Maintenance Amount.");
                                }
                            } else {
                                Common.showToast(MaintenanceEndActivity.this, "Please select Maintenance End Time.");
                            }
                        } else {
                            Common.showToast(MaintenanceEndActivity.this, "Please select Maintenance End Date.");
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });
            // Receives the gallery selection. A ViewPhotos broadcast carrying a non-empty
            // SelectedPhoto list replaces mSelectedImagesArray and rebuilds the grid adapter. An
            // empty or missing list only shows a toast and keeps the old selection.
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ViewPhotos")) {
                            if (intent.getStringArrayListExtra("SelectedPhoto") != null && intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                gv.setVisibility(View.VISIBLE);
                                mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                galleryAdapter = new UploadSelectPhotoAdapter(MaintenanceEndActivity.this, mSelectedImagesArray);
                                galleryAdapter.notifyDataSetChanged();
                                gv.setAdapter(galleryAdapter);
                                // Vertical spacing and the grid's top margin are set equal to its
                                // horizontal spacing, so the photo grid has even gaps.
                                gv.setVerticalSpacing(gv.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gv.getLayoutParams();
                                mlp.setMargins(0, gv.getHorizontalSpacing(), 0, 0);
                            } else {
                                Toast.makeText(MaintenanceEndActivity.this, "No Image Selected!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Prefills the form from mDataDetail in edit mode. It runs outside any try block, so
     * mDataDetail must be non-null. Empty values leave the defaults set by init, and checkboxes
     * are only ever switched on here.
     */
    private void setData() {
        if (mDataDetail.getMaintenanceEndDate() != null && !mDataDetail.getMaintenanceEndDate().isEmpty()) {
            mTxtDate.setText(mDataDetail.getMaintenanceEndDate());
        }
        if (mDataDetail.getMaintenanceEndTime() != null && !mDataDetail.getMaintenanceEndTime().isEmpty()) {
            mTxtTime.setText(mDataDetail.getMaintenanceEndTime());
        }
        if (mDataDetail.getAmount() != null && !mDataDetail.getAmount().isEmpty()) {
            mEdtAmount.setText(mDataDetail.getAmount());
        }
        if (mDataDetail.getRepairByName() != null && !mDataDetail.getRepairByName().isEmpty()) {
            mEdtPartyName.setText(mDataDetail.getRepairByName());
        }
        if (mDataDetail.getEndRemarks() != null && !mDataDetail.getEndRemarks().isEmpty()) {
            mEdtRemarks.setText(mDataDetail.getEndRemarks());
        }
        if (mDataDetail.getIsEngineOilChanged() != null && !mDataDetail.getIsEngineOilChanged().isEmpty() && mDataDetail.getIsEngineOilChanged().equalsIgnoreCase("1")) {
            mChkEngineOil.setChecked(true);
        }
        if (mDataDetail.getIsDifrencerOilChanged() != null && !mDataDetail.getIsDifrencerOilChanged().isEmpty() && mDataDetail.getIsDifrencerOilChanged().equalsIgnoreCase("1")) {
            mChkDifrencerOil.setChecked(true);
        }
        if (mDataDetail.getIsFilterChanged() != null && !mDataDetail.getIsFilterChanged().isEmpty() && mDataDetail.getIsFilterChanged().equalsIgnoreCase("1")) {
            mChkFilterChange.setChecked(true);
        }
        if (mDataDetail.getIsWheelServiced() != null && !mDataDetail.getIsWheelServiced().isEmpty() && mDataDetail.getIsWheelServiced().equalsIgnoreCase("1")) {
            mChkWheelServices.setChecked(true);
        }
        if (mDataDetail.getIsGearOilChanged() != null && !mDataDetail.getIsGearOilChanged().isEmpty() && mDataDetail.getIsGearOilChanged().equalsIgnoreCase("1")) {
            mChkGearOil.setChecked(true);
        }
        // The raw comma-separated attachment list is kept in mDocFiles so getEndMaintenance can
        // append new uploads to it.
        if (mDataDetail.getAttachment() != null && !mDataDetail.getAttachment().isEmpty()) {
            mDocFiles = mDataDetail.getAttachment();
        }
        // A fresh adapter is bound over the refilled list. With no URLs the section is hidden.
        if (mDataDetail.getAttachmentURL() != null && mDataDetail.getAttachmentURL().size() > 0) {
            mFileActionArray.clear();
            mFileActionArray.addAll(mDataDetail.getAttachmentURL());
            mActionAdapter = new AttachmentActionListDataAdpter(MaintenanceEndActivity.this, mFileActionArray, mDataDetail);
            mAttachmentView.setAdapter(mActionAdapter);
            mActionAdapter.notifyDataSetChanged();
            mAttachmentView.setVisibility(View.VISIBLE);
        } else {
            mAttachmentView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar's up arrow behaves like the back key.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Sends the closing details to GetChangeStatus. It needs mDataDetail and the submit-time
     * snapshot, plus the names in mFile after an upload. Without a connection it only shows a
     * toast.
     */
    private void getEndMaintenance() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Builds the attachment string, with existing server files first and new uploads
                // after them. Example: mDocFiles "a.jpg" with mFile
                // "MaintenanceEndFile_7_0_<ticks>.jpg" gives
                // "a.jpg,MaintenanceEndFile_7_0_<ticks>.jpg". mDocFiles "a.jpg" with an empty
                // mFile gives "a.jpg,", and both empty give "".
                if (mFile != null && !mFile.isEmpty()) {
                    if (mDocFiles != null && !mDocFiles.isEmpty()) {
                        mSelectedFileList = mDocFiles + "," + mFile.trim();
                    } else {
                        mSelectedFileList = mFile.trim();
                    }
                } else {
                    if (mDocFiles != null && !mDocFiles.isEmpty()) {
                        mSelectedFileList = mDocFiles + "," + mFile.trim();
                    } else {
                        mSelectedFileList = "";
                    }
                }
                // The fourteen arguments are positional and must stay in the order GetChangeStatus
                // declares them.
                Call<CommonStringModel> call = callRetrofitServices().GetChangeStatus(getUserId_2(), mDataDetail.getVehicle_Maintenance_Id(),
                        mPurchaseDate, mPurchaseTime, mDataDetail.getVehicleID(), mRemarks, mAmount, mSelectedFileList, mRepairByName, mIsChkEngineOil,
                        mIsChkGearOil, mIsChkDifrencerOil, mIsChkWheelServices, mIsChkFilterChange);
                // Retrofit runs the request in the background and delivers these callbacks on the
                // main thread, so the views can be touched directly.
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        try {
                            // Resultflag "1" is the only success. The server message, if any, is
                            // toasted in both outcomes, and on failure the screen stays open so
                            // submit can be retried.
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(MaintenanceEndActivity.this, model.getMessage());
                                }
                                // The refresh is sent through the app's local broadcast instance
                                // with the action named by
                                // broadcast_Add_Update_Maintenance_History, before this screen
                                // finishes.
                                Intent intent = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Maintenance_History)));
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent);
                                finish();
                                onBackClickAnimation();
                            } else {
                                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(MaintenanceEndActivity.this, model.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only hides the spinner. No message is shown and the
                        // form stays filled.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(MaintenanceEndActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the gallery receiver on every resume, passing RECEIVER_NOT_EXPORTED; onDestroy
        // releases it.
        IntentFilter filter = new IntentFilter("ViewPhotos");
        registerReceiverOnce(mBroadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadCastReceiver != null) {
            releaseReceiver(mBroadCastReceiver);
        }
    }

    /**
     * Shows the attachment source dialog. mSelectImageDialog is assigned after the listeners are
     * built but before the dialog is shown, so each listener's dismiss call finds it set.
     */
    private void SelectPhoto() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View dialogLayout = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            builder.setView(dialogLayout);
            Utility.checkPermission(this);
            // The view with id llcamera launches the PDF picker, while llcameracapture launches
            // the camera.
            RelativeLayout pdfLayout = (RelativeLayout) dialogLayout.findViewById(R.id.llcamera);
            RelativeLayout galleryLayout = (RelativeLayout) dialogLayout.findViewById(R.id.llgallery);
            RelativeLayout cameraLayout = (RelativeLayout) dialogLayout.findViewById(R.id.llcameracapture);
            RelativeLayout excelLayout = (RelativeLayout) dialogLayout.findViewById(R.id.llExcelFile);
            TextView cancelButton = (TextView) dialogLayout.findViewById(R.id.btnCancle);
            cameraLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cameraImgList.setVisibility(View.VISIBLE);
                    mSelectImageDialog.dismiss();
                    // Without camera permission it asks for it first, and
                    // onRequestPermissionsResult opens the camera when the grant comes back.
                    if (ContextCompat.checkSelfPermission(MaintenanceEndActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });
            pdfLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    pdfList.setVisibility(View.VISIBLE);
                    // ACTION_GET_CONTENT is limited to application/pdf with multi-select allowed.
                    // The result comes back to onActivityResult under mRequestCodePDFFile.
                    Intent intent = new Intent();
                    intent.setType("application/pdf");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Pdf"), mRequestCodePDFFile);
                    mSelectImageDialog.dismiss();
                }
            });
            galleryLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    gv.setVisibility(View.VISIBLE);
                    // GalleryActivity is started without a request code. Its selection comes back
                    // through the ViewPhotos broadcast handled in init.
                    Intent i = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(i);
                    onClickAnimation();
                    mSelectImageDialog.dismiss();
                }
            });
            excelLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Spreadsheet pick through FileSelector, filtered to .xls and .xlsx. Each
                    // selection toasts the path and appends it to the path list. Its last path
                    // segment goes to the name list, so ".../report.xlsx" adds "report.xlsx". A
                    // new ExcelListAdapter is then bound.
                    FileSelector s = new FileSelector(MaintenanceEndActivity.this, new String[]{".xls", ".xlsx"});
                    s.selectFile(new FileSelector.OnSelectListener() {
                        @Override
                        public void onSelect(String path) {
                            Common.showToast(MaintenanceEndActivity.this, path);
                            mSelectedExcelFilePathArray.add(path);
                            String[] parts = path.split("/");
                            mFilename = parts[(parts.length) - 1];
                            mSelectedExcelFileNameArray.add(mFilename);
                            excelList.setVisibility(View.VISIBLE);
                            excelListAdapter = new ExcelListAdapter(MaintenanceEndActivity.this, mSelectedExcelFileNameArray, mSelectedExcelFilePathArray);
                            excelList.setAdapter(excelListAdapter);
                        }
                    });
                    mSelectImageDialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mSelectImageDialog.dismiss();
                }
            });
            // Neither the back key nor an outside tap closes the dialog; only a choice or Cancel
            // does. The transparent window lets the custom layout draw its own background.
            builder.setCancelable(false);
            mSelectImageDialog = builder.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mSelectImageDialog.show();
        } catch (NullPointerException ex) {
            Common.printStackTrace(ex);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Requests the camera permission when from is 2; any other value does nothing. Below API 23
     * nothing is requested, since permissions there are granted at install time.
     */
    public void checkpermissionstatus(int from) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Boolean readpermission = false, campermeeionm = false;
                String permission = "";
                String permissionstoRequests = "";
                if (from == 2) {
                    int camerapermisionid = checkSelfPermission(Manifest.permission.CAMERA);
                    if (camerapermisionid != PackageManager.PERMISSION_GRANTED) {
                        campermeeionm = true;
                        // The camera permission always lands at index 1 of the request
                        permissionstoRequests = "" + "," + Manifest.permission.CAMERA;
                    }
                    // Splitting the string on its comma produces an empty first entry followed by
                    // CAMERA, and this array is sent with request code 1.
                    ActivityCompat.requestPermissions(MaintenanceEndActivity.this, permissionstoRequests.split(","), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 are handled alike. The camera result is read at index 1 to match the array
        // built in checkpermissionstatus, and the length check keeps a shorter result from
        // throwing.
        switch (requestCode) {
            case 1:
            case 2:
                boolean Camerapermission = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (Camerapermission) {
                    openCameraIntent();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Inserts an empty MediaStore image row titled picture_<unix seconds>.jpg and hands its Uri to
     * the camera as EXTRA_OUTPUT. The full-size photo is then written into that row rather than
     * returned as a thumbnail. Failures, including a missing camera app, are only logged.
     */
    private void openCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "picture" + "_" + System.currentTimeMillis() / 1000 + ".jpg");
            mImageUri = MaintenanceEndActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(takePictureIntent, mRequestCodeCameraFile);
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * Dispatches picker and camera results by request code. Only RESULT_OK is processed, so
     * cancelled picks are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // In the gallery branch, each picked image is decoded and re-saved through getImageUri.
        // Its _data path is looked up only to show the file name next to the remove icon. It sets
        // mFilename but adds nothing to the upload lists.
        if (requestCode == mRequestCodePhotoGallery && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    mProgressbar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 16) {
                        ClipData clipData = data.getClipData();
                        if (clipData == null) {
                            selectedImage = data.getData();
                            Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            Uri tempUri = getImageUri(this, image);
                            File finalFile = new File(getRealPathFromURI(tempUri));
                            mFilename = finalFile.getName();
                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                            mImgRemove.setVisibility(View.VISIBLE);
                            mTxtSelectedPath.setText(finalFile.getName());
                        } else {
                            // Multi-pick work is posted to the main thread's queue, so it runs
                            // after this callback returns. The progress bar is hidden before the
                            // loop runs, and each pass overwrites the shown name, leaving the last
                            // item's name.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < clipData.getItemCount(); i++) {
                                            ClipData.Item item = clipData.getItemAt(i);
                                            selectedImage = item.getUri();
                                            Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri tempUri = getImageUri(MaintenanceEndActivity.this, image);
                                            File finalFile = new File(getRealPathFromURI(tempUri));
                                            mFilename = finalFile.getName();
                                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                                            mImgRemove.setVisibility(View.VISIBLE);
                                            mTxtSelectedPath.setText(finalFile.getName());
                                        }
                                    } catch (Exception ex) {
                                        Common.printStackTrace(ex);
                                    }
                                }
                            });
                        }
                    } else {
                        // Below API 16 only a single pick is read, with the same processing.
                        selectedImage = data.getData();
                        Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Uri tempUri = getImageUri(MaintenanceEndActivity.this, image);
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        mFilename = finalFile.getName();
                        mTxtSelectedPath.setVisibility(View.VISIBLE);
                        mImgRemove.setVisibility(View.VISIBLE);
                        mTxtSelectedPath.setText(finalFile.getName());
                    }
                    mProgressbar.setVisibility(View.GONE);
                } catch (Exception ex) {
                    if (mProgressbar.isShown())
                        mProgressbar.setVisibility(View.GONE);
                    Common.printStackTrace(ex);
                }
            }
        } else if (requestCode == mRequestCodePDFFile && resultCode == RESULT_OK) {
            try {
                mSelectImageDialog.dismiss();
                Uri uri = data.getData();
                // Each PDF result replaces the previous PDF selection rather than adding to it.
                mSelectedPdfNameArray.clear();
                mSelectedPdfPathArray.clear();
                // Multi-select returns ClipData, and each Uri is resolved to a file path. A null
                // path, or a name lacking ".pdf" (case-sensitive, so "A.PDF" fails), shows a toast
                // and stops the loop. Files accepted before that point are kept, and the adapter
                // is rebound either way.
                if (data.getClipData() != null) {
                    int countPdf = data.getClipData().getItemCount();
                    for (int i = 0; i < countPdf; i++) {
                        Uri countPdfUri = data.getClipData().getItemAt(i).getUri();
                        Log.e("countPdf" + i, countPdfUri.getPath());
                        Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                        // Paths are resolved only on API 19 and above; on older versions nothing
                        // is added.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mFilePath = getPath(countPdfUri);
                            if (mFilePath == null || mFilePath.equals("")) {
                                Common.showToast(MaintenanceEndActivity.this, "Please Select from internal memory.");
                                break;
                            } else {
                                String[] parts = mFilePath.split("/");
                                mFilename = parts[(parts.length) - 1];
                                if (!mFilename.contains(".pdf")) {
                                    Common.showToast(MaintenanceEndActivity.this, "Please Select PDF.");
                                    break;
                                } else {
                                    mSelectedPdfPathArray.add(mFilePath);
                                    mSelectedPdfNameArray.add(mFilename);
                                    pdfList.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    pdfListAdapter = new PdfListAdapter(MaintenanceEndActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                    pdfList.setAdapter(pdfListAdapter);
                } else if (data.getData() != null) {
                    Uri countPdfUri = data.getData();
                    Log.e("countPdf", data.getData().getPath().toString());
                    Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mFilePath = getPath(countPdfUri);
                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(MaintenanceEndActivity.this, "Please Select from internal memory.");
                            mSelectImageDialog.dismiss();
                            pdfList.setVisibility(View.GONE);
                        } else {
                            String[] parts = mFilePath.split("/");
                            mFilename = parts[(parts.length) - 1];
                            if (!mFilename.contains(".pdf")) {
                                mSelectImageDialog.dismiss();
                                Common.showToast(MaintenanceEndActivity.this, "Please Select PDF.");
                                pdfList.setVisibility(View.GONE);
                            } else {
                                mSelectedPdfPathArray.add(mFilePath);
                                mSelectedPdfNameArray.add(mFilename);
                                pdfList.setVisibility(View.VISIBLE);
                                pdfListAdapter = new PdfListAdapter(MaintenanceEndActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                pdfList.setAdapter(pdfListAdapter);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception raised while resolving the pick ends in this toast.
                Common.showToast(MaintenanceEndActivity.this, "Please Select from internal memory.");
            }
        } else if (requestCode == mRequestCodeCameraFile && resultCode == RESULT_OK) {
            try {
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
                Cursor cursor = this.getContentResolver().query(mImageUri, projection, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // The _data column gives a filesystem path, which ExifInterface needs to read
                    // the orientation tag.
                    selectedImageUrl = cursor.getString(cursor.getColumnIndex(projection[0]));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // inSampleSize 2 decodes at half width and height, a quarter of the pixels, so
                    // a 4000x3000 photo becomes 2000x1500.
                    options.inSampleSize = 2;
                    int rotate;
                    try {
                        ExifInterface exif = new ExifInterface(selectedImageUrl);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Only the three pure rotation tags are mapped. Any other value, or an
                        // unreadable file, leaves rotate at 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                            default:
                                rotate = 0;
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        rotate = 0;
                    }
                    // The pixels are decoded from the content Uri's stream, not from the _data
                    // path used for EXIF.
                    Bitmap imageBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null, options);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    // Applying the rotation matrix with filtering produces the upright bitmap. A
                    // 90 or 270 degree turn swaps the sides, so 2000x1500 becomes 1500x2000.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
                    // savepic stores the bitmap and returns the File; its last path segment
                    // becomes the display name.
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(rotatedBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    String Cameraparts[] = mScaledDownFileOne.getPath().split("/");
                    mFilename = Cameraparts[(Cameraparts.length) - 1];
                    // Captures accumulate in the Temp lists, and the new adapter re-points the
                    // camera fields at them.
                    mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                    mSelectedCameraImgNameArrayTemp.add(mFilename);
                    cameraImgList.setVisibility(View.VISIBLE);
                    cameraListAdapter = new CameraListAdapter(MaintenanceEndActivity.this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                    cameraImgList.setAdapter(cameraListAdapter);
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        } else if (requestCode == mRequestCodeExcelFile) {

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap into MediaStore as a new image titled "Title" and parses the returned
     * content Uri string. Each call adds another gallery entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the _data column of the first row for the Uri, giving the path of the image just
     * inserted by getImageUri.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Lists picked PDFs by name with a remove icon. Its constructor rebinds the activity's PDF
     * fields to the given lists, so the adapter and submit read and trim the same list objects.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public PdfListAdapter(Context context, List<String> pdfName, List<String> pdfPath) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedPdfPathArray = pdfPath;
            mSelectedPdfNameArray = pdfName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Each row shows the name at its position, and the remove icon removes that position from
         * both lists.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final String pdfName = mSelectedPdfNameArray.get(position);
                final String pdfpath = mSelectedPdfPathArray.get(position);
                holder.txtSelectedPath.setText(pdfName);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeAt(position);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Removes the same index from both parallel lists to keep them aligned, then rebinds the
         * rows after it so their remove handlers capture the shifted positions. Removing index 1
         * of three rows notifies a change starting at index 1 with a count of 2, the new size.
         */
        public void removeAt(int position) {
            mSelectedPdfPathArray.remove(position);
            mSelectedPdfNameArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedPdfNameArray.size());
        }

        @Override
        public int getItemCount() {
            // The row count follows the name list; the path list must be the same length for
            // binding to work.
            if (mSelectedPdfNameArray == null) {
                return 0;
            } else {
                return mSelectedPdfNameArray.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;

            public ViewHolder(View itemView) {
                super(itemView);
                remove = (ImageView) itemView.findViewById(R.id.remove);
                txtSelectedPath = (TextView) itemView.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    /**
     * Lists camera captures using the same row layout as the PDF list. Its constructor points the
     * activity's camera fields at the Temp lists passed in, so removals here shrink what submit
     * uploads.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public CameraListAdapter(Context context, List<String> imgName, List<String> imgPath) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedCameraImgPathArray = imgPath;
            mSelectedCameraImgNameArray = imgName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final String imgName = mSelectedCameraImgNameArray.get(position);
                final String imgPath = mSelectedCameraImgPathArray.get(position);
                holder.txtSelectedPath.setText(imgName);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing a capture also deletes the saved copy from storage before
                        // dropping it from both lists.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void removeAt(int position) {
            mSelectedCameraImgNameArray.remove(position);
            mSelectedCameraImgPathArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedCameraImgNameArray.size());
        }

        @Override
        public int getItemCount() {
            if (mSelectedCameraImgNameArray == null) {
                return 0;
            } else {
                return mSelectedCameraImgNameArray.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;
            RelativeLayout mainRlyt;

            public ViewHolder(View itemView) {
                super(itemView);
                remove = (ImageView) itemView.findViewById(R.id.remove);
                txtSelectedPath = (TextView) itemView.findViewById(R.id.txtSelectedPath);
                mainRlyt = (RelativeLayout) itemView.findViewById(R.id.mainRlyt);
            }
        }
    }

    /**
     * Spreadsheet counterpart of PdfListAdapter, sharing its row layout and rebinding the
     * activity's spreadsheet fields in the same way.
     */
    public class ExcelListAdapter extends RecyclerView.Adapter<ExcelListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public ExcelListAdapter(Context context, List<String> excelFileName, List<String> excelFilePath) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedExcelFilePathArray = excelFilePath;
            mSelectedExcelFileNameArray = excelFileName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final String excelFileName = mSelectedExcelFileNameArray.get(position);
                final String excelFilepath = mSelectedExcelFilePathArray.get(position);
                holder.txtSelectedPath.setText(excelFileName);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeAt(position);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void removeAt(int position) {
            mSelectedExcelFilePathArray.remove(position);
            mSelectedExcelFileNameArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedExcelFileNameArray.size());
        }

        @Override
        public int getItemCount() {
            if (mSelectedExcelFileNameArray == null) {
                return 0;
            } else {
                return mSelectedExcelFileNameArray.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;

            public ViewHolder(View itemView) {
                super(itemView);
                remove = (ImageView) itemView.findViewById(R.id.remove);
                txtSelectedPath = (TextView) itemView.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    /**
     * Uploads every path in mSelectedFinalUploadArray over FTPS, opening one connection per file,
     * and builds mFile from the generated remote names. onPostExecute then sends the form or
     * reports failure.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal progress dialog whose maximum is the number of queued files. It is not
            // cancelable, so the back key does not dismiss it.
            pDialog = new ProgressDialog(MaintenanceEndActivity.this);
            pDialog.setMessage("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setMax(mSelectedFinalUploadArray.size());
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The counters restart on each run, so a new run starts from zero even after a
                // failed one.
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;
                mFileName = new ArrayList<>();
                for (int i = 0; i < mSelectedFinalUploadArray.size(); i++) {
                    loopCount = i + 1;
                    if (mSelectedFinalUploadArray.get(i) != null && !mSelectedFinalUploadArray.get(i).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + i + " img:" + mSelectedFinalUploadArray.get(i));
                        // The extension is the text after the last dot: dots become commas before
                        // splitting, so "/sdcard/report.v2.xlsx" yields "xlsx". A path with no dot
                        // yields the whole path and takes the image branch.
                        String[] parts = mSelectedFinalUploadArray.get(i).replace(".", ",").split(",");
                        String extension = parts[parts.length - 1];
                        String selectedFileName;
                        if (extension != null && (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls"))) {
                            // Remote names follow MaintenanceEndFile_<user
                            // id>_<index>_<ticks>.<ext>, and the index keeps names within one run
                            // distinct. Spreadsheets keep xls or xlsx, PDFs get .pdf, and
                            // everything else is sent as .jpg.
                            selectedFileName = "MaintenanceEndFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "." + extension;
                            try {
                                // Each file opens its own FTPS session. It connects, logs in, and
                                // sets PBSZ 0 and PROT P so the data channel is encrypted as well
                                // as the control channel. It then switches to passive mode,
                                // changes to the configured folder when one is set, and sends in
                                // binary mode.
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                // A refused login skips the transfer without counting it, so the
                                // run cannot be marked successful.
                                if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty()) {
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    }
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                                    String filePath = mSelectedFinalUploadArray.get(i);
                                    File shFileone = new File(filePath);
                                    InputStream inputStream = new FileInputStream(shFileone);
                                    boolean result = ftpClient.storeFile(selectedFileName, inputStream);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    inputStream.close();
                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                    if (result) {
                                        chkCount++;
                                    }
                                    // Progress shows successful stores, not attempts.
                                    ic = chkCount;
                                    pDialog.setProgress(ic);
                                    // The run counts as successful only once the success count
                                    // reaches the queued count. The dialog closes here, while
                                    // onPostExecute sends the form.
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
                        } else if (extension != null && extension.equalsIgnoreCase("pdf")) {
                            selectedFileName = "MaintenanceEndFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".pdf";
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty()) {
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    }
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                                    String filePath = mSelectedFinalUploadArray.get(i);
                                    File shFileone = new File(filePath);
                                    InputStream inputStream = new FileInputStream(shFileone);
                                    boolean result = ftpClient.storeFile(selectedFileName, inputStream);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    inputStream.close();
                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                    if (result) {
                                        chkCount++;
                                    }
                                    ic = chkCount;
                                    pDialog.setProgress(ic);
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
                            selectedFileName = "MaintenanceEndFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".jpg";
                            Log.e("FilenameImg: ", selectedFileName);
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().equalsIgnoreCase("")) {
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    }
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                                    String filePath = mSelectedFinalUploadArray.get(i);
                                    // Images are re-encoded before sending.
                                    // BitmapFactory.decodeFile returns null for a file it cannot
                                    // decode; the resulting exception is caught below, and that
                                    // file is not counted.
                                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                                    File file;

                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();

                                    byte[] byteArray;

                                    // Portrait images are scaled to height 1000 keeping the ratio,
                                    // for example 1500x2000 to 750x1000. Smaller images are
                                    // enlarged the same way.
                                    if (width < height) {

                                        if (width > height) {
                                            file = new File(mSelectedFinalUploadArray.get(i));
                                        } else {
                                            int newHeight = 1000;
                                            int newWidth = (width * newHeight) / height;
                                            bitmap = getResizedBitmap(bitmap, newHeight, newWidth);
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                            byteArray = stream.toByteArray();
                                            // The resized JPEG at quality 100 is written to a
                                            // fixed file in the external storage root, and that
                                            // file is what gets uploaded. The next image
                                            // overwrites it.
                                            File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "test" + 0 + ".jpg");
                                            myDir.createNewFile();
                                            FileOutputStream fos = new FileOutputStream(myDir);
                                            fos.write(byteArray);
                                            fos.close();
                                            file = new File(myDir.getPath());
                                        }
                                    } else {
                                        // Landscape and square images are scaled to width 1000.
                                        // Integer division truncates, so 3001x1000 becomes
                                        // 1000x333 and 1200x1200 becomes 1000x1000.
                                        int newWidth = 1000;
                                        int newHeight = (height * newWidth) / width;
                                        bitmap = getResizedBitmap(bitmap, newHeight, newWidth);
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byteArray = stream.toByteArray();
                                        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "" + "test" + ".jpg");
                                        myDir.createNewFile();
                                        FileOutputStream fos = new FileOutputStream(myDir);
                                        fos.write(byteArray);
                                        fos.close();
                                        file = new File(myDir.getPath());
                                    }
                                    InputStream inputStream = new FileInputStream(file);
                                    boolean result = ftpClient.storeFile(selectedFileName, inputStream);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    inputStream.close();
                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                    if (result) {
                                        chkCount++;
                                    }
                                    ic = chkCount;
                                    pDialog.setProgress(ic);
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
                        // The remote name is appended to mFile whether or not its store succeeded;
                        // with two files mFile becomes "name0,name1".
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = selectedFileName;
                        } else {
                            mFile = mFile + "," + selectedFileName;
                        }
                        mFileName.add(selectedFileName);
                        Common.showLog(tag, "DoInback 554 loopEnd i:" + i + " img:" + mSelectedFinalUploadArray.get(i).toString());
                    }
                }
            } catch (Exception ex) {
                Common.showLog(tag, "DoInback 306 Ex:" + ex.getMessage());
                ex.printStackTrace();
            }
            return "";
        }

        /**
         * Runs on the main thread. On success the dialog is already closed and getEndMaintenance
         * sends the form with mFile. Otherwise the dialog is closed, a failure toast is shown, and
         * the form stays filled so submit can be retried.
         */
        @Override
        protected void onPostExecute(String cid) {
            super.onPostExecute(cid);
            if (isSuccessfull) {
                if (mFile != null && !mFile.isEmpty()) {
                    getEndMaintenance();
                }
            } else {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Common.showToast(MaintenanceEndActivity.this, "File upload failed. Please try again.");
            }
        }
    }

    /**
     * Scales by separate x and y factors computed from the target size; taking 1500x2000 to
     * 750x1000 uses 0.5 on both axes. The parameters come height first, then width. Filtering is
     * off, so pixels are sampled without smoothing.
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
     * Turns a picker Uri into a filesystem path for the PDF branch; null means it could not be
     * resolved. API 19 and above go through getForApi19, while older versions handle content and
     * file Uris directly.
     */
    public String getPath(final Uri uri) {
        // API 19 and above
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            return getForApi19(uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            // A content path that already contains /storage/ is returned as is. Uris passing
            // isGooglePhotosUri return their last segment, and anything else is looked up in the
            // _data column.
            if (path.contains("/storage/")) {
                return path;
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
     * API 19 and above
     * Resolves the file path of the given uri
     *
     * @param uri to check
     * @return path
     */
    private String getForApi19(Uri uri) {
        // Resolves document Uris by provider (external storage, downloads, media), then plain
        // content or file Uris. Any other document provider falls through to null.
        Log.e("Commman", "+++ API 19 URI :: " + uri);
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri)) {
            Log.e("Commman", "+++ Document URI");
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                Log.e("Commman", "+++ External Document URI");
                // External storage document ids have the form <volume>:<relative path>, so
                // "primary:Download/a.pdf" maps to the external storage directory plus
                // "/Download/a.pdf". With an SD card present, another volume id maps to
                // "/storage/<volume>/<relative path>". A non-primary id with no SD card reported
                // returns null.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if (Common.CheckExternalSdCardPresent() && !type.equalsIgnoreCase("primary")) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    return "/storage/" + type + "/" + split[1];
                }
                if ("primary".equalsIgnoreCase(type)) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                Log.e("Commman", "+++ Downloads External Document URI");
                final String id = DocumentsContract.getDocumentId(uri);
                // A raw: id already holds a path, so the four-character prefix is dropped:
                // "raw:/storage/x/a.pdf" returns "/storage/x/a.pdf".
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4);
                }
                // Otherwise the id is tried as a numeric row id under three download tables. A
                // non-numeric id makes Long.valueOf throw; that exception is swallowed and the
                // next prefix is tried.
                String[] contentUriPrefixesToTry = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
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
                // path could not be retrieved using ContentResolver, therefore copy file to accessible cache using streams
                String fileName = Fileutils.FileUtils.getFileName(this, uri);
                // When no table yields a path, the content is copied into the document cache
                // directory and that copy's path is returned. The result is null when
                // generateFileName returns null.
                File cacheDir = Fileutils.FileUtils.getDocumentCacheDir(this);
                File file = Fileutils.FileUtils.generateFileName(fileName, cacheDir);
                String destinationPath = null;
                if (file != null) {
                    destinationPath = file.getAbsolutePath();
                    Fileutils.FileUtils.saveFileFromUri(this, uri, destinationPath);
                }
                return destinationPath;
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                Log.e("Commman", "+++ Media Document URI");
                // Media document ids look like "image:42": the type picks the MediaStore table and
                // the number is matched against _id. An unknown type leaves the table Uri null.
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
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Non-document content Uris follow the same rules as in getPath.
            Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");

            String path = uri.getPath();
            if (path.contains("/storage/")) {
                return path;
            } else if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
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
     * These checks compare only the Uri authority with fixed provider names; scheme and path are
     * ignored.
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
     * Returns the _data value of the first matching row, or null when the query gives no cursor or
     * no rows. The cursor is closed on every path. getColumnIndexOrThrow throws if the provider
     * lacks the column, and that exception reaches the caller.
     */
    public String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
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

    private void searchExcelFile() {
        String[] mimeTypes = {"application/vnd.ms-excel",  // .xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"}; // .xlsx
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
     * Looks up the _data column for a content Uri. It falls back to the Uri's own path when there
     * is no cursor or the value is empty.
     */
    public String getSelectedFilePath(Uri contentUri) {
        String[] filePathColumn = {MediaStore.Audio.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0]));
            cursor.close();
            if (filePath == null || filePath.isEmpty()) {
                filePath = contentUri.getPath();
            }
            return filePath;
        }
    }

    /**
     * Shows existing attachments titled "Attachment File n", counted from 1, and opens the
     * matching viewer on tap. After confirmation it deletes one by resending the remaining list to
     * the server.
     */
    private class AttachmentActionListDataAdpter extends RecyclerView.Adapter<AttachmentActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<MaintenanceHistoryListModel.AttachmentURL> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        private MaintenanceHistoryListModel.VehicleBasicDetail mData = new MaintenanceHistoryListModel().new VehicleBasicDetail();

        public AttachmentActionListDataAdpter(Activity context, ArrayList<MaintenanceHistoryListModel.AttachmentURL> list, MaintenanceHistoryListModel.VehicleBasicDetail data) {
            mContext = context;
            mList = list;
            mData = data;
        }

        @Override
        public AttachmentActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context mContext = parent.getContext();
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new AttachmentActionListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final MaintenanceHistoryListModel.AttachmentURL tmp = mList.get(position);
                    // Rows with an empty URL get a blank title and do nothing on tap.
                    if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (tmp.getuRL() != null && !tmp.getuRL().isEmpty()) {
                                    // The extension is the text after the last dot, found the same
                                    // way as in the upload. PDF opens PdfViewActivity, and
                                    // anything else not a spreadsheet opens ImageViewActivity. xls
                                    // or xlsx first tries an external ACTION_VIEW with type
                                    // application/vnd.ms-excel, falling back to ExcelViewActivity
                                    // when no app handles it.
                                    String name = tmp.getuRL();
                                    name = name.replace(".", ",");
                                    String[] namesArray = name.split(",");
                                    String extension = namesArray[namesArray.length - 1];
                                    if (extension != null && extension.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getuRL());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (extension != null && (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))) {
                                        Uri path = Uri.parse(tmp.getuRL());
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                                        viewIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(viewIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent intent3 = new Intent(mContext, ExcelViewActivity.class);
                                            intent3.putExtra("Name", "");
                                            intent3.putExtra("Url", tmp.getuRL());
                                            mContext.startActivity(intent3);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getuRL());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // Rebuilds the attachment string without the tapped entry,
                                        // which requires mData.getAttachment() to list files in
                                        // the same order as the URL rows. Deleting row 1 of
                                        // "a.jpg,b.pdf,c.jpg" gives "a.jpg,c.jpg,", passed through
                                        // removeLastComma before sending; deleting the only file
                                        // sends "".
                                        mAttachmentFile = mData.getAttachment();
                                        String[] images = mAttachmentFile.split(",");
                                        List<String> imageArray = new ArrayList<String>(Arrays.asList(images));
                                        imageArray.remove(position);
                                        String fileList = "";
                                        if (imageArray.size() > 0) {
                                            for (int k = 0; k < imageArray.size(); k++) {
                                                fileList = fileList + imageArray.get(k) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", removeLastComma(fileList));
                                        getDeleteAttachment(String.valueOf(mData.getVehicle_Maintenance_Id()), ((fileList != null && !fileList.isEmpty()) ? removeLastComma(fileList) : ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });
                }
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(sRobotoBold);
                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                // The delete button is always shown on this screen.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends the maintenance id and the remaining attachment list to getDeleteMaintenanceAttachment
     * behind a non-cancelable progress dialog. On resultflag "1" it broadcasts the history refresh
     * and closes the screen, so form edits made before deleting are not submitted. Otherwise it
     * toasts the server message and stays open.
     */
    private void getDeleteAttachment(final String id, final String strFileList) {
        try {
            if (isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // The arguments are positional and must stay in the order
                // getDeleteMaintenanceAttachment declares them.
                Call<CommonStringModel> GetDelete = callRetrofitServices().getDeleteMaintenanceAttachment(getUserId_2(), strFileList, id);
                GetDelete.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            Intent intent = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_Maintenance_History)));
                            ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent);
                            finish();
                            onBackClickAnimation();
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // The dialog is dismissed after a response and after a failure; a failure
                        // shows no message.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}

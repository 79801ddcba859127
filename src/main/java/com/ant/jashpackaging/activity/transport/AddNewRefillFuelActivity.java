/*
 * Lets a user add a vehicle fuel refill record, or edit one passed in, and submits it to the
 * server with optional bill attachments. onCreate reads the intent extras, init wires every view
 * and listener, setData pre-fills the form in edit mode, and then three list requests fill the
 * fuel-type, refill-location and pump spinners. The pump request runs only after the location
 * request has answered. The quantity and price fields share one Timer, so after 600 ms of no
 * typing setAllData recomputes every derived total. Gallery images, PDFs, camera shots and Excel
 * files collect in separate path lists. On submit the form is checked against the selected
 * location id; if any attachments exist, UploadImageTask sends them over FTPS, and
 * getAddRefillFuel posts the record only after every upload succeeds.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.GalleryActivity;
import com.ant.jashpackaging.adapter.UploadSelectPhotoAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.common.FileSelector;
import com.ant.jashpackaging.common.Fileutils;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MasterFuelListModel;
import com.ant.jashpackaging.model.PumpListModel;
import com.ant.jashpackaging.model.VehicleFuelLocationListModel;
import com.ant.jashpackaging.model.VehicleFuelRefillHistoryListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewRefillFuelActivity extends BaseActivity {
    /**
     * Log tag passed to Common.writelog in onOptionsItemSelected.
     */
    static final String tag = "AddNewRefillFuelActivity";
    /**
     * Edit-mode flag from the intent: "1" switches the title, runs setData, and makes the three
     * list loaders match stored ids and names instead of keeping their default spinner positions.
     */
    private String mIsEdit = "";
    /**
     * Three groups of inputs: the inside-refill quantity, price and total; the matching
     * outside-refill fields; and the pump location and given-to texts. The location spinner
     * decides which groups are visible.
     */
    private EditText mEdtFuelQty, mEdtFuelTotalPrice, mEdtPricePerLiter, mEdtRemarks, mEdtGivetTo, mEdtFuelQtyOutSide, mEdtPricePerLiterOutside, mEdtFuelTotalPriceOutside, mEdtPumpLocation;
    /**
     * Read-only combined rows written by setAllData: summed quantity, averaged per-liter price and
     * summed total, shown only for location id "2".
     */
    private EditText mEdtFuelQtyTotal, mEdtPricePerLiterTotal, mEdtFuelTotalPriceTotal, mEdtFuelPumpName;
    /**
     * Copies of the inside-refill field text taken at submit time. They are blanked for location
     * id "1", so only the outside values are sent for that case.
     */
    private String mFuelQty = "", mFuelTotalPrice = "", mFuelPricePerLiter = "";
    /**
     * Values sent by getAddRefillFuel. mFuelRefillHistoryId stays "0" for a new record and takes
     * the stored history id in edit mode. mFuelId is copied from mSelectedFuelTypeId at submit.
     * mPumpLocationName holds the chosen or typed pump name with "&" replaced.
     */
    private String mVehicleId = "0", mVehicleRegNo = "", mFuelId = "0", mRemarks = "", mFuelRefillHistoryId = "0", mPumpLocationName = "";
    /**
     * Horizontal progress dialog owned by UploadImageTask; the background loop dismisses it once
     * every file has uploaded.
     */
    private ProgressDialog pDialog;
    /**
     * Lists showing the picked Excel files, PDFs and camera shots, each backed by one of the inner
     * adapters below.
     */
    private RecyclerView excelList, pdfList, cameraImgList;
    /**
     * Grid showing images returned from GalleryActivity through the "ViewPhotos" broadcast.
     */
    private ExpandableHeightGridView gv;
    private TextView mBtnCreateTrip, mTxtDate, mTxtTime, mBtnBrowse;
    private UploadSelectPhotoAdapter galleryAdapter;

    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private ProgressBar mProgressbar;
    private TextView mNoRecord, mTxtCategory;
    /**
     * Adapters over mFuelTypeNameArray and mFuelLocationNameArray. Those lists are cleared and
     * refilled in place, so notifyDataSetChanged is enough to refresh the spinners.
     */
    private ArrayAdapter<String> mFuelTypeAdapter, mFuelLocationAdapter;
    /**
     * Full fuel-type records, index-aligned with mFuelTypeNameArray and mFuelTypeIdArray, so a
     * spinner position reads the per-liter price from here and the id from the id list.
     */
    private ArrayList<MasterFuelListModel.MasterFuelList> mFuelTypeArrayList = new ArrayList<>();

    /**
     * Last fuel-type position handled by the listener. Because it starts at 0, the spinner's first
     * automatic callback at position 0 is ignored and only real changes run the price logic.
     */
    private int selectedIndex = 0;
    private List<String> mFuelTypeNameArray = new ArrayList<String>();
    private List<String> mFuelTypeIdArray = new ArrayList<>();
    private Spinner mSpnPricePerLiter, mSpnRefillLocation;
    private SearchableSpinner mSpnPumpName;
    private TextView mTxtVehicleNo;
    /**
     * Spinner position applied after the fuel master list loads. In add mode it stays 1, so the
     * second fuel type is preselected; in edit mode it becomes the index whose id matches the
     * stored fuel id.
     */
    private int mFuelTypeSelection = 1;
    /**
     * Fuel type id sent on submit. The "2" default holds only until getMasterPrice replaces it
     * with the id at mFuelTypeSelection.
     */
    private String mSelectedFuelType = "", mSelectedFuelTypeId = "2";
    /**
     * Category id and name from the intent. Id "3" shows the Given To field and makes it
     * mandatory; for other ids the category name is sent as the given-to value.
     */
    private String mId = "", mName = "";
    /**
     * One Timer shared by all four quantity and price watchers. Each keystroke cancels it and
     * builds a new one, because a cancelled java.util.Timer cannot schedule again. So only the
     * last edit within 600 ms triggers setAllData.
     */
    private Timer timer = new Timer();
    /**
     * Existing refill record passed in edit mode. setData and the two price paths read it, and it
     * stays null when the extra is absent.
     */
    private VehicleFuelRefillHistoryListModel.VehicleBasicDetail mDataDetail;
    /**
     * Lets the stored per-liter price of an edited record override the master price once. The
     * fuel-type listener clears it after the first real change, and onStop clears it as well.
     */
    private boolean mIsfromServicePricePerKg = true;
    /**
     * Refill-location records, index-aligned with mFuelLocationNameArray and mFuelLocationIdArray.
     */
    private ArrayList<VehicleFuelLocationListModel.MaintenanceLocationTypeList> mRefillLocatoArray = new ArrayList<>();
    /**
     * Last location position handled by the listener; starting at 0 means the initial callback for
     * position 0 does not run the visibility switch.
     */
    private int selectedIndexLocation = 0;
    private List<String> mFuelLocationNameArray = new ArrayList<String>();
    private List<String> mFuelLocationIdArray = new ArrayList<>();
    /**
     * Location position applied once locations load: 0 in add mode, or the index matching the
     * stored location id in edit mode.
     */
    private int mFuelLocationSelection = 0;
    /**
     * mSelectedFuelLocationId steers both layout and validation: "0" checks only the inside
     * fields, "1" only the outside fields, and any other value checks both. The three OutSide
     * strings are snapshots taken at submit.
     */
    private String mSelectedFuelLocation = "", mSelectedFuelLocationId = "0", mFuelQtyOutSide = "", mFuelTotalPriceOutSide = "", mFuelPricePerLiterOutSide = "";

    /**
     * Rows whose visibility the location choice toggles, plus the clickable date and time rows.
     */
    private View mLlTime, mllDate, mLlInOutSide, llOutsideTotal, llFuelQtyInside, llFuelTotalPriceInside;
    private View mLlGivenTo, mLlAttachmentView, mLlFuelOther, mLlOtherFuelPumpName;
    private AlertDialog mSelectImageDialog;
    /**
     * mImageUri is the MediaStore row created before the camera starts; the camera result branch
     * reads the captured photo back through it. selectedImage holds the last gallery URI
     * processed.
     */
    private Uri selectedImage, mImageUri;
    /**
     * Label for the single selected file, cleared together with mFilePath and mFilename by the
     * remove icon.
     */
    private TextView mTxtSelectedPath;
    /**
     * Gallery image paths. The broadcast receiver replaces this reference with the list carried by
     * the intent.
     */
    private List<String> mSelectedImagesArray = new ArrayList<String>();
    /**
     * PDF names and paths, index-aligned. onActivityResult refills them on each PDF pick, and
     * PdfListAdapter removes entries from both at the same index.
     */
    private List<String> mSelectedPdfNameArray = new ArrayList<String>();
    private List<String> mSelectedPdfPathArray = new ArrayList<String>();

    /**
     * Camera shot names and paths read at submit. CameraListAdapter's constructor points these
     * fields at the Temp lists below, so after the first capture both names refer to the same list
     * objects.
     */
    private List<String> mSelectedCameraImgNameArray = new ArrayList<String>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<String>();

    /**
     * Lists the camera result branch appends to. Each capture rebuilds CameraListAdapter over
     * them, which makes them the lists read at submit.
     */
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<String>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<String>();

    /**
     * All attachment paths for one submit, in the order gallery, PDF, camera, Excel. The list is
     * cleared at the start of each submit and its size sets the progress maximum and the success
     * count.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<String>();

    private PdfListAdapter pdfListAdapter;
    private CameraListAdapter cameraListAdapter;
    private List<String> mSelectedExcelFilePathArray = new ArrayList<String>();
    private List<String> mSelectedExcelFileNameArray = new ArrayList<String>();
    private ExcelListAdapter excelListAdapter;
    /**
     * Request codes that tell onActivityResult which picker is returning: 2 for the PDF chooser, 3
     * for the camera, and 1 and 4 for the gallery and Excel branches.
     */
    private int mRequestCodePhotoGallery = 1, mRequestCodePDFFile = 2, mRequestCodeCameraFile = 3, mRequestCodeExcelFile = 4;
    private LayoutInflater viewInflater = null;
    private BroadcastReceiver mBroadCastReceiver;
    /**
     * Number of files UploadImageTask must upload for the batch to count as successful.
     */
    private int count;
    private final int FILE_SUBMIT_TIME_LENGTH = 300000;
    /**
     * Uploads that succeeded in the current task. ic mirrors it for the progress bar, and
     * isSuccessfull becomes true only when it reaches count.
     */
    private int chkCount = 0;
    private int loopCount = 0;
    private int ic = 0;
    private Boolean isSuccessfull = false;
    private Boolean isTaskCancelled = false;
    private Boolean isbreak = false;
    /**
     * Remote file names generated by UploadImageTask, one per non-empty path, whether or not that
     * file's upload succeeded.
     */
    private ArrayList<String> mFileName = new ArrayList<String>();
    /**
     * mFilename is reused as scratch for the last file name derived from a picked or captured
     * path.
     */
    private String mFilename = "", mFilePath = "", selectedImageUrl = "";
    private ImageView mImgRemove;
    /**
     * Comma-joined remote names built during upload, e.g. "a.jpg" then "a.jpg,b.pdf". It is reset
     * on every submit and merged into mSelectedFileList by getAddRefillFuel.
     */
    private String mFile = "";
    /**
     * mDocFiles holds the edited record's existing attachment list, so a resubmit keeps those
     * names; mSelectedFileList is that list joined with new uploads.
     */
    private String mSelectedFileList = "", mDocFiles = "";
    /**
     * Rotated, downsampled camera image file returned by savepic; its path goes into the camera
     * lists.
     */
    private File mScaledDownFileOne = null;
    private ArrayAdapter<String> mPumpAdapter;
    /**
     * Pump records with a "Select Pump Name" placeholder at index 0, index-aligned with the name
     * and id lists that feed the searchable spinner.
     */
    private ArrayList<PumpListModel.DataList> mPumpArrayList = new ArrayList<>();
    private ArrayList<String> mPumpNameArray = new ArrayList<>();
    private ArrayList<String> mPumpIdArray = new ArrayList<>();
    /**
     * Pump name chosen in the spinner or stored in the edited record. "Other" shows the free-text
     * pump name field, and submit sends either this name or the typed text.
     */
    private String mSelectedPumpId = "";
    private String mSelectedPumpName = "";
    /**
     * Spinner index applied when the pump list loads: the placeholder at 0 unless an edited
     * record's pump name matches an entry.
     */
    private int mPumpSelection = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before init looks up views, and init must run
        // before setData writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_refill_fuel_layout);
        // Registers this screen in the application-wide activity list kept by MyApplication.
        MyApplication.mActivityList.add(this);

        // Every extra has a default, so a missing value leaves add-mode defaults in place: vehicle
        // id "0" and empty strings elsewhere.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mVehicleId = getIntent().getExtras().getString("VehicleId", "0");
            mVehicleRegNo = getIntent().getExtras().getString("VehicleRegNo", "");
            mId = getIntent().getExtras().getString("Id", "");
            mName = getIntent().getExtras().getString("Name", "");
            try {
                // An absent extra leaves mDataDetail null; an extra of another type throws
                // ClassCastException, which the catch logs and then continues without the record.
                mDataDetail = (VehicleFuelRefillHistoryListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        // setData runs only when the "mIsEdit" extra is "1". It sets the stored fuel id, location
        // id and pump name that the loaders below match against.
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))
            setData();
        // Both requests are asynchronous and run side by side; the pump list request is chained
        // from the location response inside getRefillLocation.
        getMasterPrice();
        getRefillLocation();
    }

    /**
     * Binds views, seeds date and time, and wires the spinners, text watchers, attachment buttons,
     * submit handler and gallery broadcast receiver. Any exception is logged, which can leave
     * later listeners unwired.
     */
    private void init() {
        try {
            // The action bar may be absent in some themes, so the up button and the add or update
            // title are set only when it exists.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))
                    setTitle("Update Refill Fuel");
                else
                    setTitle("Add New Refill Fuel");
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);

            mTxtVehicleNo = findViewById(R.id.txtVehicleNo);
            mTxtCategory = findViewById(R.id.txtCategory);

            // Header labels are shown only when the intent supplied text; Html.fromHtml renders
            // the bold caption.
            if (mVehicleRegNo != null && !mVehicleRegNo.isEmpty())
                mTxtVehicleNo.setText(Html.fromHtml("<b>Vehicle Registration No : </b> " + mVehicleRegNo));

            if (mName != null && !mName.isEmpty())
                mTxtCategory.setText(Html.fromHtml("<b>Category Name : </b> " + mName));

            mEdtFuelQty = findViewById(R.id.edtFuelQty);
            mEdtFuelTotalPrice = findViewById(R.id.edtFuelTotalPrice);
            mEdtPricePerLiter = findViewById(R.id.edtPricePerLiter);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mSpnPricePerLiter = findViewById(R.id.spnPricePerLiter);

            mLlGivenTo = findViewById(R.id.llGivenTo);
            mEdtGivetTo = findViewById(R.id.edtGivetTo);
            // Only category id "3" shows the Given To row; submit makes that field mandatory for
            // the same id.
            if (mId != null && !mId.isEmpty() && mId.equalsIgnoreCase("3")) {
                mLlGivenTo.setVisibility(View.VISIBLE);
            }

            mLlFuelOther = findViewById(R.id.llFuelOther);
            mLlAttachmentView = findViewById(R.id.llAttachmentView);

            mSpnRefillLocation = findViewById(R.id.spnRefillLocation);
            mEdtFuelPumpName = findViewById(R.id.edtFuelPumpName);
            mEdtPumpLocation = findViewById(R.id.edtPumpLocation);

            llFuelQtyInside = findViewById(R.id.llFuelQtyInside);
            llFuelTotalPriceInside = findViewById(R.id.llFuelTotalPriceInside);

            mLlInOutSide = findViewById(R.id.llInOutSide);
            llOutsideTotal = findViewById(R.id.llOutsideTotal);
            mEdtFuelQtyOutSide = findViewById(R.id.edtFuelQtyOutSide);
            mEdtPricePerLiterOutside = findViewById(R.id.edtPricePerLiterOutside);
            mEdtFuelTotalPriceOutside = findViewById(R.id.edtFuelTotalPriceOutside);

            mEdtFuelQtyTotal = findViewById(R.id.edtFuelQtyTotal);
            mEdtPricePerLiterTotal = findViewById(R.id.edtPricePerLiterTotal);
            mEdtFuelTotalPriceTotal = findViewById(R.id.edtFuelTotalPriceTotal);

            mLlOtherFuelPumpName= findViewById(R.id.llOtherFuelPumpName);
            mSpnPumpName = findViewById(R.id.spnPumpName);
            mSpnPumpName.setTitle("Select Pump Name");

            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = findViewById(R.id.txtDate);
            mLlTime = findViewById(R.id.llTime);
            mTxtTime = findViewById(R.id.txtTime);

            // Seeds the date and time labels with the current moment. Each part is zero-padded to
            // two digits, so day 5 and month 3 give "05-03-" followed by the four-digit year, and
            // 9:07 gives "09:07".
            Calendar c = Calendar.getInstance();
            final int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to get a month from 1 to 12 for
            // display and for the picker seed.
            final int month = c.get(Calendar.MONTH) + 1;
            final int day = c.get(Calendar.DAY_OF_MONTH);
            int _hours = c.get(Calendar.HOUR_OF_DAY);
            int _mins = c.get(Calendar.MINUTE);
            int _secs = c.get(Calendar.SECOND);
            String dayStr = "";
            String monStr = "";
            String hoursStr = "";
            String minStr = "";
            String secStr = "";
            if (day <= 9) dayStr = "0" + String.valueOf(day);
            else dayStr = String.valueOf(day);
            if (month <= 9) monStr = "0" + String.valueOf(month);
            else monStr = String.valueOf(month);
            if (_hours <= 9) hoursStr = "0" + String.valueOf(_hours);
            else hoursStr = String.valueOf(_hours);
            if (_mins <= 9) minStr = "0" + String.valueOf(_mins);
            else minStr = String.valueOf(_mins);
            if (_secs <= 9) secStr = "0" + String.valueOf(_secs);
            else secStr = String.valueOf(_secs);
            mTxtDate.setText(dayStr + "-" + monStr + "-" + year);
            mTxtTime.setText(hoursStr + ":" + minStr);
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reopens the picker on the date already shown, including a stored refill date
                    // in edit mode, and falls back to today's unpadded day-month-year only when
                    // the label is empty.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date"))
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    else
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, day + "-" + month + "-" + year);

                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            // The fallback seed is the hour, minute and second captured when init ran, unpadded,
            // e.g. 9:7:5.
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtTime.getText() == null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time"))
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    else
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, _hours + ":" + _mins + ":" + _secs);

                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Overrides only getView, so the closed spinner shows black 15 sp text while the
            // dropdown rows keep the layout's own styling.
            mFuelTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mFuelTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(AddNewRefillFuelActivity.this, android.R.color.black));

                    ((TextView) v).setTextSize(15);
                    return v;
                }
            };
            mSpnPricePerLiter.setAdapter(mFuelTypeAdapter);

            mSpnPricePerLiter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Ignores a repeat of the current position, so setSelection calls with an
                        // unchanged index do not reset the price field.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedFuelType = "";
                            mSelectedFuelType = mFuelTypeNameArray.get(position);
                            Common.showLog("Spinner", mSelectedFuelType);
                            mSelectedFuelTypeId = mFuelTypeIdArray.get(position);
                            // Copies the chosen fuel's master per-liter price into the field and
                            // recomputes the inside total at once, without waiting for the
                            // debounce.
                            if (mFuelTypeArrayList != null && mFuelTypeArrayList.get(position).getPer_Litre_Price() != null && !mFuelTypeArrayList.get(position).getPer_Litre_Price().toString().isEmpty()) {
                                mEdtPricePerLiter.setText(mFuelTypeArrayList.get(position).getPer_Litre_Price() + "");
                                getTotalPrice();
                            }
                            // Runs on the first real fuel-type change only. In edit mode the
                            // stored price replaces the master price just written, so the record
                            // keeps its own price; later changes show master prices.
                            if (mIsfromServicePricePerKg) {
                                if (mDataDetail != null && mDataDetail.getPerLiterPrice() != null && !mDataDetail.getPerLiterPrice().isEmpty()) {
                                    mEdtPricePerLiter.setText(mDataDetail.getPerLiterPrice());
                                }
                                mIsfromServicePricePerKg = false;
                            }
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Debounces inside-quantity edits. Typing "12.5" quickly cancels three pending tasks
            // and only the last one fires, 600 ms after the final key. An emptied field clears the
            // inside total at once.
            mEdtFuelQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtFuelTotalPrice.setText("");
                    } else {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() // anonymous class definition
                                {
                                    @Override
                                    public void run() {
                                        // TimerTask runs on the Timer's background thread, so the
                                        // recomputation is posted to the UI thread before
                                        // setAllData touches any view.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setAllData();
                                            }
                                        });
                                    } // end method run
                                }, // end TimerTask
                                600 // delay time in milliseconds
                        );
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Same debounce for the inside per-liter price. Because the timer is shared, an edit
            // here also cancels a pending recomputation started by another field; the new task
            // still recomputes every total.
            mEdtPricePerLiter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtFuelTotalPrice.setText("");
                    } else {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() // anonymous class definition
                                {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setAllData();
                                            }
                                        });
                                    } // end method run
                                }, // end TimerTask
                                600 // delay time in milliseconds
                        );
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Outside quantity uses the same shared-timer debounce, so edits across all four
            // fields collapse into one setAllData call.
            mEdtFuelQtyOutSide.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtFuelTotalPrice.setText("");
                    } else {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() // anonymous class definition
                                {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setAllData();
                                            }
                                        });
                                    } // end method run
                                }, // end TimerTask
                                600 // delay time in milliseconds
                        );
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Outside per-liter price, debounced through the same shared timer.
            mEdtPricePerLiterOutside.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtFuelTotalPrice.setText("");
                    } else {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() // anonymous class definition
                                {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setAllData();
                                            }
                                        });
                                    } // end method run
                                }, // end TimerTask
                                600 // delay time in milliseconds
                        );
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Location names are rendered in black at 15 sp in the closed spinner, matching the
            // fuel-type spinner.
            mFuelLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mFuelLocationNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(AddNewRefillFuelActivity.this, android.R.color.black));

                    ((TextView) v).setTextSize(15);
                    return v;
                }
            };
            mSpnRefillLocation.setAdapter(mFuelLocationAdapter);

            mSpnRefillLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Location "1" shows only the outside entry rows plus attachments and pump
                        // fields. "2" shows inside, outside and the combined totals. Any other id,
                        // such as "0" or the "-1" placeholder, shows only inside fields and hides
                        // attachments. setData applies the same mapping, so a change here belongs
                        // in both places.
                        if (position != selectedIndexLocation) {
                            selectedIndexLocation = position;
                            mSelectedFuelLocation = "";
                            mSelectedFuelLocation = mFuelLocationNameArray.get(position);
                            mSelectedFuelLocationId = mFuelLocationIdArray.get(position);

                            if (mSelectedFuelLocationId != null && !mSelectedFuelLocationId.isEmpty()) {
                                if (mSelectedFuelLocationId.equalsIgnoreCase("1")) {
                                    mLlAttachmentView.setVisibility(View.VISIBLE);
                                    mLlFuelOther.setVisibility(View.VISIBLE);
                                    mLlInOutSide.setVisibility(View.VISIBLE);
                                    llOutsideTotal.setVisibility(View.GONE);
                                    llFuelQtyInside.setVisibility(View.GONE);
                                    llFuelTotalPriceInside.setVisibility(View.GONE);
                                    mEdtPricePerLiter.setVisibility(View.GONE);
                                } else if (mSelectedFuelLocationId.equalsIgnoreCase("2")) {
                                    mLlAttachmentView.setVisibility(View.VISIBLE);
                                    mLlFuelOther.setVisibility(View.VISIBLE);
                                    mLlInOutSide.setVisibility(View.VISIBLE);
                                    llOutsideTotal.setVisibility(View.VISIBLE);
                                    llFuelQtyInside.setVisibility(View.VISIBLE);
                                    llFuelTotalPriceInside.setVisibility(View.VISIBLE);
                                    mEdtPricePerLiter.setVisibility(View.VISIBLE);
                                } else {
                                    mLlAttachmentView.setVisibility(View.GONE);
                                    mLlFuelOther.setVisibility(View.GONE);
                                    mLlInOutSide.setVisibility(View.GONE);
                                    llFuelQtyInside.setVisibility(View.VISIBLE);
                                    llFuelTotalPriceInside.setVisibility(View.VISIBLE);
                                    mEdtPricePerLiter.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mLlAttachmentView.setVisibility(View.GONE);
                                mLlFuelOther.setVisibility(View.GONE);
                                mLlInOutSide.setVisibility(View.GONE);
                                llFuelQtyInside.setVisibility(View.VISIBLE);
                                llFuelTotalPriceInside.setVisibility(View.VISIBLE);
                                mEdtPricePerLiter.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The pump list uses the platform's stock spinner layouts; mPumpNameArray is refilled
            // in place by getPumpList.
            mPumpAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mPumpNameArray);
            mPumpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnPumpName.setAdapter(mPumpAdapter);
            mSpnPumpName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                    String item = adapter.getItemAtPosition(position).toString();
                    // The name is read by position from mPumpNameArray, which matches the adapter
                    // because the adapter wraps that same list.
                    mSelectedPumpName = mPumpNameArray.get(position);

                    // Only the exact name "Other", compared case-insensitively, reveals the
                    // free-text pump name field that submit reads instead of the spinner value.
                    if (mSelectedPumpName!=null && !mSelectedPumpName.isEmpty() && mSelectedPumpName.equalsIgnoreCase("Other"))
                    {
                        mLlOtherFuelPumpName.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mLlOtherFuelPumpName.setVisibility(View.GONE);
                    }
                    // Closing the searchable list can leave the soft keyboard open from its search
                    // box, so it is hidden after every choice.
                    hideKeyboard(AddNewRefillFuelActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            excelList = findViewById(R.id.excelList);
            pdfList = findViewById(R.id.pdfList);
            cameraImgList = findViewById(R.id.cameraImgList);

            // Each attachment list gets a vertical layout and no nested scrolling, so its rows are
            // laid out in full rather than scrolled on their own.
            excelList.setLayoutManager(new LinearLayoutManager(this));
            excelList.setNestedScrollingEnabled(false);
            pdfList.setLayoutManager(new LinearLayoutManager(this));
            pdfList.setNestedScrollingEnabled(false);
            cameraImgList.setLayoutManager(new LinearLayoutManager(this));
            cameraImgList.setNestedScrollingEnabled(false);

            gv = findViewById(R.id.gv);
            // setExpanded(true) asks the grid to size itself to all its images.
            gv.setExpanded(true);

            mImgRemove = findViewById(R.id.remove);
            mTxtSelectedPath = findViewById(R.id.txtSelectedPath);
            mBtnBrowse = findViewById(R.id.btnBrowse);
            // Opens the attachment-source dialog built by SelectPhoto.
            mBtnBrowse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPhoto();
                }
            });

            // Clears only the single-file label and its path and name fields; the attachment lists
            // and their adapters stay untouched.
            mImgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilePath = "";
                    mFilename = "";
                    mTxtSelectedPath.setVisibility(View.GONE);
                    mTxtSelectedPath.setText("");
                    mImgRemove.setVisibility(View.GONE);
                    Toast.makeText(AddNewRefillFuelActivity.this, "File Removed", Toast.LENGTH_LONG).show();
                }
            });

            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(AddNewRefillFuelActivity.this);
                        // Clearing the upload list and remote-name string first makes a retried
                        // submit rebuild them, so earlier names are not sent twice.
                        mSelectedFinalUploadArray.clear();
                        mFile = "";
                        // For outside-only refills the inside values are sent empty even if their
                        // hidden fields still hold text.
                        if (mSelectedFuelLocationId.equalsIgnoreCase("1")) {
                            mFuelPricePerLiter = "";
                            mFuelQty = "";
                            mFuelTotalPrice = "";
                        } else {
                            mFuelPricePerLiter = mEdtPricePerLiter.getText().toString();
                            mFuelQty = mEdtFuelQty.getText().toString();
                            mFuelTotalPrice = mEdtFuelTotalPrice.getText().toString();
                        }

                        mRemarks = mEdtRemarks.getText().toString();
                        // The fuel id sent is whatever the spinner last set, or the id stored in
                        // the edited record if the master list never loaded.
                        mFuelId = mSelectedFuelTypeId;

                        // Picks the typed name for "Other" and the spinner name otherwise, then
                        // replaces "&" with "And", so "A & B" is sent as "A And B". The
                        // placeholder name is blanked later in getAddRefillFuel.
                        if (mSelectedPumpName!=null && !mSelectedPumpName.isEmpty() && mSelectedPumpName.equalsIgnoreCase("Other"))
                        {
                            mPumpLocationName = mEdtFuelPumpName.getText().toString();
                            mPumpLocationName = mPumpLocationName.replace("&", "And");
                        }
                        else
                        {
                            mPumpLocationName = mSelectedPumpName;
                            mPumpLocationName = mPumpLocationName.replace("&", "And");
                        }

                        mFuelQtyOutSide = mEdtFuelQtyOutSide.getText().toString();
                        mFuelTotalPriceOutSide = mEdtFuelTotalPriceOutside.getText().toString();
                        mFuelPricePerLiterOutSide = mEdtPricePerLiterOutside.getText().toString();

                        // Location "0" checks the inside quantity, total and per-liter price in
                        // that order, showing one toast for the first empty value, then Given To
                        // for category "3", and only then chooses between uploading and posting
                        // directly.
                        if (mSelectedFuelLocationId.equalsIgnoreCase("0")) {
                            if (mFuelQty != null && !mFuelQty.isEmpty()) {
                                if (mFuelTotalPrice != null && !mFuelTotalPrice.isEmpty()) {
                                    if (mFuelPricePerLiter != null && !mFuelPricePerLiter.isEmpty()) {
                                        if (mId != null && !mId.isEmpty() && mId.equalsIgnoreCase("3") && (mEdtGivetTo.getText() == null || mEdtGivetTo.getText().toString().isEmpty())) {
                                            Common.showToast(AddNewRefillFuelActivity.this, "Please enter Given To.");
                                        } else {
                                            // With at least one attachment the record is posted
                                            // only after UploadImageTask finishes; with none,
                                            // getAddRefillFuel runs directly.
                                            if (((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)) || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) || (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)) {
                                                if (mSelectedImagesArray != null && mSelectedImagesArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedImagesArray);

                                                if (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedPdfPathArray);

                                                if (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedCameraImgPathArray);

                                                if (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedExcelFilePathArray);

                                                // Attachment lists are appended in a fixed order:
                                                // gallery, PDF, camera, then Excel. The index of
                                                // each path in this list becomes part of its remote
                                                // file name.
                                                if (mSelectedFinalUploadArray.size() > 0)
                                                    new UploadImageTask().execute("");
                                            } else {
                                                getAddRefillFuel();
                                            }
                                        }
                                    } else {
                                        Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Price Per Liter.");
                                    }
                                } else {
                                    Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Total Price.");
                                }
                            } else {
                                Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Quantity.");
                            }
                        } else if (mSelectedFuelLocationId.equalsIgnoreCase("1")) {
                            if (mFuelQtyOutSide != null && !mFuelQtyOutSide.isEmpty()) {
                                if (mFuelTotalPriceOutSide != null && !mFuelTotalPriceOutSide.isEmpty()) {
                                    if (mFuelPricePerLiterOutSide != null && !mFuelPricePerLiterOutSide.isEmpty()) {
                                        if (mId != null && !mId.isEmpty() && mId.equalsIgnoreCase("3") && (mEdtGivetTo.getText() == null || mEdtGivetTo.getText().toString().isEmpty())) {
                                            Common.showToast(AddNewRefillFuelActivity.this, "Please enter Given To.");
                                        } else {
                                            if (((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)) || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) || (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)) {
                                                if (mSelectedImagesArray != null && mSelectedImagesArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedImagesArray);

                                                if (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedPdfPathArray);

                                                if (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedCameraImgPathArray);

                                                if (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)
                                                    mSelectedFinalUploadArray.addAll(mSelectedExcelFilePathArray);

                                                if (mSelectedFinalUploadArray.size() > 0)
                                                    new UploadImageTask().execute("");
                                            } else {
                                                getAddRefillFuel();
                                            }
                                        }
                                    } else {
                                        Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Price Per Liter.");
                                    }
                                } else {
                                    Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Total Price.");
                                }
                            } else {
                                Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Quantity.");
                            }
                        } else {
                            if (mFuelQty != null && !mFuelQty.isEmpty()) {
                                if (mFuelTotalPrice != null && !mFuelTotalPrice.isEmpty()) {
                                    if (mFuelPricePerLiter != null && !mFuelPricePerLiter.isEmpty()) {
                                        if (mFuelQtyOutSide != null && !mFuelQtyOutSide.isEmpty()) {
                                            if (mFuelTotalPriceOutSide != null && !mFuelTotalPriceOutSide.isEmpty()) {
                                                if (mFuelPricePerLiterOutSide != null && !mFuelPricePerLiterOutSide.isEmpty()) {
                                                    if (mId != null && !mId.isEmpty() && mId.equalsIgnoreCase("3") && (mEdtGivetTo.getText() == null || mEdtGivetTo.getText().toString().isEmpty())) {
                                                        Common.showToast(AddNewRefillFuelActivity.this, "Please enter Given To.");
                                                    } else {
                                                        if (((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)) || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) || (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)) {
                                                            if (mSelectedImagesArray != null && mSelectedImagesArray.size() > 0)
                                                                mSelectedFinalUploadArray.addAll(mSelectedImagesArray);

                                                            if (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)
                                                                mSelectedFinalUploadArray.addAll(mSelectedPdfPathArray);

                                                            if (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0)
                                                                mSelectedFinalUploadArray.addAll(mSelectedCameraImgPathArray);

                                                            if (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)
                                                                mSelectedFinalUploadArray.addAll(mSelectedExcelFilePathArray);

                                                            if (mSelectedFinalUploadArray.size() > 0)
                                                                new UploadImageTask().execute("");
                                                        } else {
                                                            getAddRefillFuel();
                                                        }
                                                    }
                                                } else {
                                                    Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Price Per Liter.");
                                                }
                                            } else {
                                                Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Total Price.");
                                            }
                                        } else {
                                            Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Quantity.");
                                        }
                                    } else {
                                        Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Price Per Liter.");
                                    }
                                } else {
                                    Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Total Price.");
                                }
                            } else {
                                Common.showToast(AddNewRefillFuelActivity.this, "Please enter Fuel Quantity.");
                            }
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });

            // Receives the images chosen in GalleryActivity. Each "ViewPhotos" broadcast replaces
            // the previous selection rather than adding to it, and a new adapter is built over the
            // new list.
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ViewPhotos")) {
                            if (intent.getStringArrayListExtra("SelectedPhoto") != null && intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                gv.setVisibility(View.VISIBLE);
                                mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                galleryAdapter = new UploadSelectPhotoAdapter(AddNewRefillFuelActivity.this, mSelectedImagesArray);
                                galleryAdapter.notifyDataSetChanged();
                                gv.setAdapter(galleryAdapter);
                                // Row spacing is set equal to column spacing, and the same value
                                // becomes the grid's top margin for even gaps.
                                gv.setVerticalSpacing(gv.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gv.getLayoutParams();
                                mlp.setMargins(0, gv.getHorizontalSpacing(), 0, 0);
                            } else {
                                Toast.makeText(AddNewRefillFuelActivity.this, "No Image Selected!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Copies the edited record into the form and into the ids the loaders match. Setting the
     * quantity and price fields fires their watchers, so 600 ms later setAllData recomputes the
     * totals: quantity "10" at "95.5" rewrites the total as "955.0".
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                // An empty stored vehicle id falls back to "0", the same default used for add
                // mode.
                if (mDataDetail.getVehicleID() != null && !mDataDetail.getVehicleID().isEmpty())
                    mVehicleId = mDataDetail.getVehicleID();
                else
                    mVehicleId = "0";

                // Both ids are set so getMasterPrice can find the stored fuel's spinner index and
                // submit sends it even before the list arrives.
                mFuelId = mDataDetail.getFuelId();
                mSelectedFuelTypeId = mDataDetail.getFuelId();

                // A non-"0" history id is what makes the save call update this record.
                mFuelRefillHistoryId = mDataDetail.getVehicle_Fuel_Refill_History_Id();

                // Stored location id is kept only when present; getRefillLocation later matches it
                // to choose the spinner position.
                if (mDataDetail.getIs_Fuel_Refill_OutSide_Jash() != null && !mDataDetail.getIs_Fuel_Refill_OutSide_Jash().isEmpty())
                    mSelectedFuelLocationId = mDataDetail.getIs_Fuel_Refill_OutSide_Jash();

                if (mDataDetail.getFuelQty() != null && !mDataDetail.getFuelQty().isEmpty())
                    mEdtFuelQty.setText(mDataDetail.getFuelQty());
                else
                    mEdtFuelQty.setText("");

                if (mDataDetail.getPerLiterPrice() != null && !mDataDetail.getPerLiterPrice().isEmpty())
                    mEdtPricePerLiter.setText(mDataDetail.getPerLiterPrice());
                else
                    mEdtPricePerLiter.setText("");



                if (mDataDetail.getTotalPrice() != null && !mDataDetail.getTotalPrice().isEmpty())
                    mEdtFuelTotalPrice.setText(mDataDetail.getTotalPrice());
                else
                    mEdtFuelTotalPrice.setText("");

                if (mDataDetail.getRemarks() != null && !mDataDetail.getRemarks().isEmpty())
                    mEdtRemarks.setText(mDataDetail.getRemarks());
                else
                    mEdtRemarks.setText("");

                // Stored date and time replace the current-moment defaults written by init.
                if (mDataDetail.getReFillDate() != null && !mDataDetail.getReFillDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getReFillDate());
                }

                if (mDataDetail.getRefillTime() != null && !mDataDetail.getRefillTime().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getRefillTime());
                }

                if (mDataDetail.getGivenTo() != null && !mDataDetail.getGivenTo().isEmpty()) {
                    mEdtGivetTo.setText(mDataDetail.getGivenTo());
                }

                // Existing attachment names are kept so getAddRefillFuel can put them in front of
                // any newly uploaded ones.
                if (mDataDetail.getBill_Attachement() != null && !mDataDetail.getBill_Attachement().isEmpty())
                    mDocFiles = mDataDetail.getBill_Attachement();

                // Stored pump name is matched by name, case-insensitively, when the pump list
                // loads.
                if (mDataDetail.getPetrol_Pump_Name_Location() != null && !mDataDetail.getPetrol_Pump_Name_Location().isEmpty())
                    mSelectedPumpName = mDataDetail.getPetrol_Pump_Name_Location();

                if (mDataDetail.getFuelQtyOutside() != null && !mDataDetail.getFuelQtyOutside().isEmpty())
                    mEdtFuelQtyOutSide.setText(mDataDetail.getFuelQtyOutside());
                else
                    mEdtFuelQtyOutSide.setText("");

                if (mDataDetail.getPerLiterPriceOutside() != null && !mDataDetail.getPerLiterPriceOutside().isEmpty())
                    mEdtPricePerLiterOutside.setText(mDataDetail.getPerLiterPriceOutside());
                else
                    mEdtPricePerLiterOutside.setText("");

                if (mDataDetail.getTotalPriceOutside() != null && !mDataDetail.getTotalPriceOutside().isEmpty())
                    mEdtFuelTotalPriceOutside.setText(mDataDetail.getTotalPriceOutside());
                else
                    mEdtFuelTotalPriceOutside.setText("");

                // Applies the location visibility mapping directly, because the location spinner
                // is still empty here and its listener will not run for the stored value.
                if (mSelectedFuelLocationId != null && !mSelectedFuelLocationId.isEmpty()) {
                    if (mSelectedFuelLocationId.equalsIgnoreCase("1")) {
                        mLlAttachmentView.setVisibility(View.VISIBLE);
                        mLlFuelOther.setVisibility(View.VISIBLE);
                        mLlInOutSide.setVisibility(View.VISIBLE);
                        llOutsideTotal.setVisibility(View.GONE);
                        llFuelQtyInside.setVisibility(View.GONE);
                        llFuelTotalPriceInside.setVisibility(View.GONE);
                        mEdtPricePerLiter.setVisibility(View.GONE);
                    } else if (mSelectedFuelLocationId.equalsIgnoreCase("2")) {
                        mLlAttachmentView.setVisibility(View.VISIBLE);
                        mLlFuelOther.setVisibility(View.VISIBLE);
                        mLlInOutSide.setVisibility(View.VISIBLE);
                        llOutsideTotal.setVisibility(View.VISIBLE);
                        llFuelQtyInside.setVisibility(View.VISIBLE);
                        llFuelTotalPriceInside.setVisibility(View.VISIBLE);
                        mEdtPricePerLiter.setVisibility(View.VISIBLE);
                    } else {
                        mLlAttachmentView.setVisibility(View.GONE);
                        mLlFuelOther.setVisibility(View.GONE);
                        mLlInOutSide.setVisibility(View.GONE);
                        llFuelQtyInside.setVisibility(View.VISIBLE);
                        llFuelTotalPriceInside.setVisibility(View.VISIBLE);
                        mEdtPricePerLiter.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLlAttachmentView.setVisibility(View.GONE);
                    mLlFuelOther.setVisibility(View.GONE);
                    mLlInOutSide.setVisibility(View.GONE);
                    llFuelQtyInside.setVisibility(View.VISIBLE);
                    llFuelTotalPriceInside.setVisibility(View.VISIBLE);
                    mEdtPricePerLiter.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        try {
            // The action bar's up arrow behaves like the back key, including the close animation.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish after super keeps the close path explicit, and the exit animation plays as the
        // screen leaves.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Loads refill locations into the spinner, picks the stored one in edit mode, then starts the
     * pump list request. A network failure goes to webServicesNotWorkingActivity and the pump list
     * is not loaded.
     */
    private void getRefillLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<VehicleFuelLocationListModel> call = callRetrofitServices().getVehicleFuelLocationType(getUserId_2());
                call.enqueue(new Callback<VehicleFuelLocationListModel>() {
                    @Override
                    public void onResponse(Call<VehicleFuelLocationListModel> call, Response<VehicleFuelLocationListModel> response) {
                        try {
                            VehicleFuelLocationListModel dataObj = response.body();

                            // All three lists are cleared before refilling so a repeated response
                            // cannot leave stale or duplicate entries.
                            mRefillLocatoArray.clear();

                            mFuelLocationNameArray.clear();
                            mFuelLocationIdArray.clear();

                            // Only a response flag of "1" counts as data. Anything else installs a
                            // single "Select Refill Location" placeholder with id "-1".
                            if (dataObj != null && dataObj.getResponse() != null && !dataObj.getResponse().isEmpty() && dataObj.getResponse().equalsIgnoreCase("1")) {
                                mRefillLocatoArray.addAll(dataObj.getData().getMaintenanceLocationTypeList());

                                for (int i = 0; i < mRefillLocatoArray.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        // The loop matches the stored location id against each
                                        // record id. With ids "0","1","2" and a stored "2", the
                                        // selection becomes index 2; if nothing matches, index 0
                                        // stays.
                                        if (mSelectedFuelLocationId.equalsIgnoreCase(mRefillLocatoArray.get(i).getMaintenance_Location_Id())) {
                                            mFuelLocationSelection = i;
                                            mSelectedFuelLocation = mRefillLocatoArray.get(i).getMaintenance_Location_Name();
                                        }
                                    }
                                    mFuelLocationNameArray.add(mRefillLocatoArray.get(i).getMaintenance_Location_Name());
                                    mFuelLocationIdArray.add(String.valueOf(mRefillLocatoArray.get(i).getMaintenance_Location_Id()));
                                }
                                mFuelLocationAdapter.notifyDataSetChanged();
                                // If the selection differs from the listener's last index, the
                                // listener applies visibility. The id is then read back by index,
                                // so in add mode it becomes the first location's id rather than
                                // "0".
                                mSpnRefillLocation.setSelection(mFuelLocationSelection);
                                mSelectedFuelLocationId = mFuelLocationIdArray.get(mFuelLocationSelection);
                            } else {
                                mFuelLocationNameArray.add("Select Refill Location");
                                mFuelLocationIdArray.add("-1");
                                mFuelLocationAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                            // Chained here so pump loading starts after the location list, whether
                            // the response held data or the placeholder.
                            getPumpList();
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleFuelLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(AddNewRefillFuelActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads fuel types with their per-liter prices, selects the stored fuel in edit mode or index
     * 1 otherwise, writes that fuel's price and total, and in edit mode writes the stored price
     * over it.
     */
    private void getMasterPrice() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<MasterFuelListModel> call = callRetrofitServices().GetMasterFuelList(getUserId_2());
                call.enqueue(new Callback<MasterFuelListModel>() {
                    @Override
                    public void onResponse(Call<MasterFuelListModel> call, Response<MasterFuelListModel> response) {
                        try {
                            MasterFuelListModel dataObj = response.body();

                            // Lists are cleared first so a repeated response cannot duplicate
                            // spinner entries.
                            mFuelTypeArrayList.clear();

                            mFuelTypeNameArray.clear();
                            mFuelTypeIdArray.clear();

                            if (dataObj != null && dataObj.getResponse() != null && !dataObj.getResponse().isEmpty() && dataObj.getResponse().equalsIgnoreCase("1")) {
                                mFuelTypeArrayList.addAll(dataObj.getData().getMasterFuelList());

                                for (int i = 0; i < mFuelTypeArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        // Ids are compared as strings via String.valueOf, so a
                                        // numeric id 2 matches the stored "2".
                                        if (mSelectedFuelTypeId.equalsIgnoreCase(String.valueOf(mFuelTypeArrayList.get(i).getFuelId()))) {
                                            mFuelTypeSelection = i;
                                            mSelectedFuelType = mFuelTypeArrayList.get(i).getFuel_Name();
                                        }
                                    }
                                    mFuelTypeNameArray.add(mFuelTypeArrayList.get(i).getFuel_Name());
                                    mFuelTypeIdArray.add(String.valueOf(mFuelTypeArrayList.get(i).getFuelId()));
                                }
                                mFuelTypeAdapter.notifyDataSetChanged();
                                mSpnPricePerLiter.setSelection(mFuelTypeSelection);
                                // The id is re-read from the chosen index, so in add mode the
                                // default "2" is replaced by the actual id at position 1.
                                mSelectedFuelTypeId = mFuelTypeIdArray.get(mFuelTypeSelection);
                                // Writing the price here fires that field's watcher as well;
                                // getTotalPrice is also called at once so the total is filled
                                // without waiting for the debounce.
                                if (mFuelTypeArrayList != null && mFuelTypeArrayList.get(mFuelTypeSelection).getPer_Litre_Price() != null && !mFuelTypeArrayList.get(mFuelTypeSelection).getPer_Litre_Price().toString().isEmpty()) {
                                    mEdtPricePerLiter.setText(mFuelTypeArrayList.get(mFuelTypeSelection).getPer_Litre_Price() + "");
                                    getTotalPrice();
                                }
                                // In edit mode the stored per-liter price wins over the master
                                // price. The flag is not cleared here, so the first real spinner
                                // change applies the same override once more.
                                if (mIsfromServicePricePerKg && mDataDetail != null && mDataDetail.getPerLiterPrice() != null && !mDataDetail.getPerLiterPrice().isEmpty()) {
                                    mEdtPricePerLiter.setText(mDataDetail.getPerLiterPrice());
                                }
                            } else {
                                // A non-"1" response leaves one "Select Fuel Type" placeholder
                                // with id "0".
                                mFuelTypeNameArray.add("Select Fuel Type");
                                mFuelTypeIdArray.add("0");
                                mFuelTypeAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<MasterFuelListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(AddNewRefillFuelActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Posts the refill record with all form values and the attachment name list. A modal progress
     * dialog blocks input until the call returns or fails.
     */
    private void getAddRefillFuel() {
        try {
            if (isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(AddNewRefillFuelActivity.this);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // Joins existing and new attachment names: "a.jpg" with "b.pdf" gives
                // "a.jpg,b.pdf", and only new uploads give "b.pdf". Only existing names give
                // "a.jpg," with a trailing comma, before the list goes through removeLastComma.
                if ((mFile != null && !mFile.isEmpty())) {
                    if ((mDocFiles != null && !mDocFiles.isEmpty())) {
                        mSelectedFileList = mDocFiles + "," + mFile.trim();
                    } else {
                        mSelectedFileList = mFile.trim();
                    }
                } else if ((mDocFiles != null && !mDocFiles.isEmpty())) {
                    mSelectedFileList = mDocFiles + "," + mFile.trim();
                } else {
                    mSelectedFileList = "";
                }
                String mGiveTo = "";

                // Category "3" sends the typed Given To text; every other category sends the
                // category name received in the intent.
                if (mId != null && !mId.isEmpty() && mId.equalsIgnoreCase("3")) {
                    mGiveTo = mEdtGivetTo.getText().toString().trim();
                } else {
                    mGiveTo = mName;
                }

                // The placeholder is never sent as a pump name; it becomes an empty string.
                if (mPumpLocationName!=null && !mPumpLocationName.isEmpty() && mPumpLocationName.equalsIgnoreCase("Select Pump Name"))
                {
                    mPumpLocationName="";
                }

                // Date and time are sent as the labels show them: dd-MM-yyyy from init or the
                // stored record, and a clock time from init, the stored record or the picker.
                Call<CommonStringModel> call = callRetrofitServices().GetSaveVehicle_Refill(getUserId_2(), mVehicleId, mFuelQty, mFuelPricePerLiter, mFuelId, mFuelTotalPrice, mTxtDate.getText().toString(), mTxtTime.getText().toString(), mRemarks, mGiveTo, mId, mFuelRefillHistoryId, mSelectedFuelLocationId, mPumpLocationName, removeLastComma(mSelectedFileList), mFuelQtyOutSide, mFuelPricePerLiterOutSide, mFuelTotalPriceOutSide);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel obj = response.body();
                        try {
                            // Result flag "1" means saved. The screen shows the server message,
                            // broadcasts the refill-history change through the local broadcast
                            // instance, and closes. Any other answer shows the message and keeps
                            // the form for correction.
                            if (obj != null && obj.getResultflag() != null && !obj.getResultflag().isEmpty() && obj.getResultflag().equalsIgnoreCase("1")) {
                                if (obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                    Common.showToast(AddNewRefillFuelActivity.this, obj.getMessage());
                                }
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Add_Update_Refill_History))));
                                finish();
                                onBackClickAnimation();
                            } else {
                                if (obj != null && obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                    Common.showToast(AddNewRefillFuelActivity.this, obj.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        // The dialog is dismissed after both the success and error paths,
                        // including after finish has been requested.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A transport failure only closes the dialog; no message is shown and the
                        // form stays filled for another try.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads pump names with a leading placeholder, selects the stored pump in edit mode, and
     * toggles the "Other" name field. Without a connection it returns without a message.
     */
    private void getPumpList() {
        try {
            if (isOnline()) {
                // The bar is made visible only when it is already shown, so this call never turns
                // on a hidden progress bar; the same check guards hiding it.
                if (mProgressbar != null && mProgressbar.isShown())
                    mProgressbar.setVisibility(View.VISIBLE);

                Call<PumpListModel> call = callRetrofitServices().getPumpList(getUserId_2());
                call.enqueue(new Callback<PumpListModel>() {
                    @Override
                    public void onResponse(Call<PumpListModel> call, Response<PumpListModel> response) {
                        try {
                            PumpListModel dataObj = response.body();
                            mPumpArrayList.clear();
                            mPumpIdArray.clear();
                            mPumpNameArray.clear();

                            if (dataObj != null && dataObj.getResponse() != null && !dataObj.getResponse().isEmpty() && dataObj.getResponse().equalsIgnoreCase("1")) {
                                // The placeholder record, id "-1" and name "Select Pump Name",
                                // sits at index 0, so spinner index 0 always means nothing chosen
                                // yet.
                                PumpListModel bp = new PumpListModel();
                                PumpListModel.DataList obj = bp.new DataList();
                                obj.setId("-1");
                                obj.setName("Select Pump Name");
                                mPumpArrayList.add(obj);

                                mPumpArrayList.addAll(dataObj.getData().getDataList());

                                for (int i = 0; i < mPumpArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        // Matching is by name, ignoring case, so "shell pump"
                                        // selects the entry "Shell Pump" and keeps the list's
                                        // spelling. An unmatched name leaves index 0, the
                                        // placeholder.
                                        if (mSelectedPumpName.equalsIgnoreCase(String.valueOf(mPumpArrayList.get(i).getName()))) {
                                            mPumpSelection = i;
                                            mSelectedPumpName = mPumpArrayList.get(i).getName();
                                        }
                                    }

                                    mPumpNameArray.add(mPumpArrayList.get(i).getName());
                                    mPumpIdArray.add(String.valueOf(mPumpArrayList.get(i).getId()));
                                }
                                mPumpAdapter.notifyDataSetChanged();
                                // setSelection fires the pump listener, which sets
                                // mSelectedPumpName from the list, so an unmatched edited name is
                                // then replaced by the placeholder.
                                mSpnPumpName.setSelection(mPumpSelection);
                                // Applied here as well because the listener may not fire when the
                                // selection stays at its current index.
                                if (mSelectedPumpName!=null && !mSelectedPumpName.isEmpty() && mSelectedPumpName.equalsIgnoreCase("Other"))
                                    mLlOtherFuelPumpName.setVisibility(View.VISIBLE);
                                else
                                    mLlOtherFuelPumpName.setVisibility(View.GONE);
                            } else {
                                // A non-"1" response installs only the placeholder, so submit
                                // sends an empty pump name.
                                mPumpNameArray.add("Select Pump Name");
                                mPumpIdArray.add("-1");
                                mPumpAdapter.notifyDataSetChanged();
                            }

                            if (mProgressbar != null && mProgressbar.isShown())
                                mProgressbar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<PumpListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown())
                            mProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Order matters: both single totals are written first, because getBothTotalPrice reads the two
     * total fields they produce.
     */
    public void setAllData() {
        getTotalPrice();
        getTotalPriceOutSide();
        getBothTotalPrice();
        getBothTotalPricePerLiter();
        getBothTotalQTY();
    }

    /**
     * Multiplies inside quantity by per-liter price and writes the rounded result: 12.5 × 96.72
     * gives "1209.0". An empty or non-numeric input, e.g. "12.", still parses but "abc" throws,
     * leaves "" and clears the total field.
     */
    private String getTotalPrice() {
        String totalPrice = "";
        try {
            if (mEdtFuelQty.getText() != null && !mEdtFuelQty.getText().toString().isEmpty() && mEdtPricePerLiter.getText() != null && !mEdtPricePerLiter.getText().toString().isEmpty()) {
                String strQty = mEdtFuelQty.getText().toString().trim();
                String strPerLiter = mEdtPricePerLiter.getText().toString().trim();
                double dKgs = Double.parseDouble(strQty);
                double dPriceKg = Double.parseDouble(strPerLiter);
                Double d = dKgs * dPriceKg;
                totalPrice = String.valueOf(d);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtFuelTotalPrice.setText(RoundValue(totalPrice));
        return RoundValue(totalPrice);
    }

    /**
     * Same computation for the outside fields, writing the outside total; 15 × 100 gives "1500.0".
     */
    private String getTotalPriceOutSide() {
        String totalPrice = "";
        try {
            if (mEdtFuelQtyOutSide.getText() != null && !mEdtFuelQtyOutSide.getText().toString().isEmpty() && mEdtPricePerLiterOutside.getText() != null && !mEdtPricePerLiterOutside.getText().toString().isEmpty()) {
                String strQty = mEdtFuelQtyOutSide.getText().toString().trim();
                String strPerLiter = mEdtPricePerLiterOutside.getText().toString().trim();
                double dKgs = Double.parseDouble(strQty);
                double dPriceKg = Double.parseDouble(strPerLiter);
                Double d = dKgs * dPriceKg;
                totalPrice = String.valueOf(d);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtFuelTotalPriceOutside.setText(RoundValue(totalPrice));
        return RoundValue(totalPrice);
    }

    /**
     * Writes the sum of the inside and outside quantities, e.g. 20 + 15.5 gives "35.5"; either
     * side empty clears the combined quantity.
     */
    private String getBothTotalQTY() {
        String totalQty = "";
        try {
            if (mEdtFuelQty.getText() != null && !mEdtFuelQty.getText().toString().isEmpty() && mEdtFuelQtyOutSide.getText() != null && !mEdtFuelQtyOutSide.getText().toString().isEmpty()) {
                String strQty = mEdtFuelQty.getText().toString().trim();
                String strQtyOutSide = mEdtFuelQtyOutSide.getText().toString().trim();
                double dKgs = Double.parseDouble(strQty);
                double dPriceKg = Double.parseDouble(strQtyOutSide);
                Double d = dKgs + dPriceKg;
                totalQty = String.valueOf(d);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtFuelQtyTotal.setText(RoundValue(totalQty));
        return RoundValue(totalQty);
    }

    /**
     * Writes the plain mean of the two per-liter prices, not weighted by quantity: 95 and 97 give
     * "96.0". Either price empty clears the field.
     */
    private String getBothTotalPricePerLiter() {
        String totalPricePerLiter = "";
        try {
            if (mEdtPricePerLiter.getText() != null && !mEdtPricePerLiter.getText().toString().isEmpty() && mEdtPricePerLiterOutside.getText() != null && !mEdtPricePerLiterOutside.getText().toString().isEmpty()) {
                String strPricePerLiter = mEdtPricePerLiter.getText().toString().trim();
                String strPricePerLiterOutSide = mEdtPricePerLiterOutside.getText().toString().trim();
                double dKgs = Double.parseDouble(strPricePerLiter);
                double dPriceKg = Double.parseDouble(strPricePerLiterOutSide);
                Double d = (dKgs + dPriceKg) / 2;
                totalPricePerLiter = String.valueOf(d);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtPricePerLiterTotal.setText(RoundValue(totalPricePerLiter));
        return RoundValue(totalPricePerLiter);
    }

    /**
     * Adds the two totals already written by the single-total methods, e.g. "1209.0" + "1500.0"
     * gives "2709.0".
     */
    private String getBothTotalPrice() {
        String totalPrice = "";
        try {
            if (mEdtFuelTotalPrice.getText() != null && !mEdtFuelTotalPrice.getText().toString().isEmpty() && mEdtFuelTotalPriceOutside.getText() != null && !mEdtFuelTotalPriceOutside.getText().toString().isEmpty()) {
                String strTotalPrice = mEdtFuelTotalPrice.getText().toString().trim();
                String strTotalPriceOutSide = mEdtFuelTotalPriceOutside.getText().toString().trim();
                double dKgs = Double.parseDouble(strTotalPrice);
                double dPriceKg = Double.parseDouble(strTotalPriceOutSide);
                Double d = dKgs + dPriceKg;
                totalPrice = String.valueOf(d);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtFuelTotalPriceTotal.setText(RoundValue(totalPrice));
        return RoundValue(totalPrice);
    }

    /**
     * Rounds to three decimals, half up, through BigDecimal, then prints the double: "10.12345"
     * becomes "10.123" and "2.0005" becomes "2.001". Values of ten million or more print in
     * exponent form, such as "1.2345678E7". Empty input is returned unchanged, and unparsable
     * input is logged and returned as is.
     */
    private String RoundValue(String text) {
        try {
            if (text != null && !text.isEmpty()) {
                Double dd = Double.valueOf(new BigDecimal(text)
                        .setScale(3, RoundingMode.HALF_UP)
                        .doubleValue());
                text = String.valueOf(dd);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        return text;
    }

    /**
     * Builds the attachment-source dialog, whose rows start a camera capture, a PDF chooser,
     * GalleryActivity or the Excel FileSelector. It cannot be cancelled by touching outside, so a
     * row or Cancel must close it.
     */
    private void SelectPhoto() {
        try {
            android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(AddNewRefillFuelActivity.this, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View dialogView = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            dialogBuilder.setView(dialogView);

            Utility.checkPermission(this);

            RelativeLayout llCamera = (RelativeLayout) dialogView.findViewById(R.id.llcamera);
            RelativeLayout llGallery = (RelativeLayout) dialogView.findViewById(R.id.llgallery);
            RelativeLayout llCameraCapture = (RelativeLayout) dialogView.findViewById(R.id.llcameracapture);
            RelativeLayout llExcelFile = (RelativeLayout) dialogView.findViewById(R.id.llExcelFile);
            TextView btnCancel = (TextView) dialogView.findViewById(R.id.btnCancle);

            // Camera capture asks for the camera permission first if it is denied; the grant
            // callback then opens the camera.
            llCameraCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraImgList.setVisibility(View.VISIBLE);
                    mSelectImageDialog.dismiss();
                    if (ContextCompat.checkSelfPermission(AddNewRefillFuelActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });

            // The row with id llcamera starts a multi-select PDF chooser; its result arrives under
            // the PDF request code.
            llCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfList.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.setType("application/pdf");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Pdf"), mRequestCodePDFFile);
                    mSelectImageDialog.dismiss();
                }
            });
            // The gallery screen is started with startActivity, not for a result, so its selection
            // comes back through the "ViewPhotos" broadcast.
            llGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gv.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(intent);
                    onClickAnimation();
                    mSelectImageDialog.dismiss();
                }
            });

            llExcelFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FileSelector filters for .xls and .xlsx and hands back a path. The path and
                    // its last segment are appended to the Excel lists, e.g.
                    // "/sdcard/Docs/fuel.xlsx" adds "fuel.xlsx" as the name.
                    new FileSelector(AddNewRefillFuelActivity.this, new String[]{".xls", ".xlsx"}).selectFile(new FileSelector.OnSelectListener() {
                        @Override
                        public void onSelect(final String n) {
                            Common.showToast(AddNewRefillFuelActivity.this, n);

                            mSelectedExcelFilePathArray.add(n);
                            final String[] files = n.split("/");
                            mFilename = files[files.length - 1];
                            mSelectedExcelFileNameArray.add(mFilename);

                            excelList.setVisibility(View.VISIBLE);
                            // A new adapter is built over the same Excel lists each time, and its
                            // constructor re-points the Excel fields at those lists.
                            excelListAdapter = new ExcelListAdapter(AddNewRefillFuelActivity.this, mSelectedExcelFileNameArray, mSelectedExcelFilePathArray);
                            excelList.setAdapter(excelListAdapter);
                        }
                    });
                    mSelectImageDialog.dismiss();
                }
            });


            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectImageDialog.dismiss();
                }
            });

            dialogBuilder.setCancelable(false);
            mSelectImageDialog = dialogBuilder.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the custom dialog layout draw its own shape.
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();
        } catch (NullPointerException e) {
            Common.printStackTrace(e);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * For mode 2 requests the camera permission. The list string begins with a comma, so
     * ",android.permission.CAMERA" splits into an empty first entry and the camera permission at
     * index 1.
     */
    public void checkpermissionstatus(int i) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Boolean flag = false;
                Boolean flag2 = false;
                String permision = "";

                if (i == 2) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        flag2 = true;
                    }

                    if (flag2) {
                        if (flag2) {
                            permision = permision + "," + Manifest.permission.CAMERA;
                        } else {
                            permision = permision + Manifest.permission.CAMERA;
                        }
                    }
                    // Request code 1 is used here, and onRequestPermissionsResult handles codes 1
                    // and 2 the same way.
                    ActivityCompat.requestPermissions(this, permision.split(","), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
            case 2:
                // The camera result is read from index 1 because checkpermissionstatus puts an
                // empty entry at index 0. Fewer than two results count as denied.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Creates a MediaStore image row titled with the current Unix seconds, e.g.
     * "picture_1700000000.jpg", and asks the camera to write there. The camera result branch later
     * reads the photo back through mImageUri.
     */
    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "picture_" + System.currentTimeMillis() / 1000 + ".jpg");
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(pictureIntent, mRequestCodeCameraFile);
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery code: each picked image is decoded, re-saved through getImageUri and shown by
        // file name only. This branch changes the label, not the upload lists.
        if (requestCode == mRequestCodePhotoGallery && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                    mProgressbar.setVisibility(View.VISIBLE);
                    if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        final ClipData clip = data.getClipData();
                        if (clip == null) {
                            selectedImage = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                            Uri tempUri = getImageUri(this, bitmap);
                            File finalFile = new File(getRealPathFromURI(tempUri));
                            mFilename = finalFile.getName();
                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                            mImgRemove.setVisibility(View.VISIBLE);
                            mTxtSelectedPath.setText(finalFile.getName());
                        } else {
                            // For multi-selection the work is posted to the main thread's queue,
                            // so the progress bar is already hidden when the loop runs. The label
                            // ends up naming the last image.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                public void run() {
                                    try {
                                        for (int i = 0; i < clip.getItemCount(); i++) {
                                            ClipData.Item item = clip.getItemAt(i);
                                            Uri uri = item.getUri();
                                            selectedImage = uri;
                                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri tempUri = getImageUri(AddNewRefillFuelActivity.this, bitmap);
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
                        selectedImage = data.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                        Uri tempUri = getImageUri(this, bitmap);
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
                mSelectedPdfNameArray.clear();
                mSelectedPdfPathArray.clear();
                // Multi-select loop: a path that cannot be resolved or lacks ".pdf" shows a toast
                // and stops the loop. Entries accepted before it stay, and the list is rebound in
                // any case.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        uri = data.getClipData().getItemAt(i).getUri();
                        Log.e("countPdf" + i, uri.getPath());
                        Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                        if (Build.VERSION.SDK_INT >= 19) {
                            mFilePath = getPath(uri);
                            if (mFilePath == null || mFilePath.equals("")) {
                                Common.showToast(this, "Please Select from internal memory.");
                                break;
                            } else {
                                String[] files = mFilePath.split("/");
                                mFilename = files[files.length - 1];
                                if (mFilename.contains(".pdf")) {
                                    mSelectedPdfPathArray.add(mFilePath);
                                    mSelectedPdfNameArray.add(mFilename);
                                    pdfList.setVisibility(View.VISIBLE);
                                } else {
                                    Common.showToast(this, "Please Select PDF.");
                                    break;
                                }
                            }
                        }
                    }
                    pdfListAdapter = new PdfListAdapter(this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                    pdfList.setAdapter(pdfListAdapter);
                } else if (data.getData() != null) {
                    uri = data.getData();
                    Log.e("countPdf", data.getData().getPath().toString());
                    Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                    // Single pick: an unresolved path or a non-PDF name hides the PDF list,
                    // leaving it empty after the clear above.
                    if (Build.VERSION.SDK_INT >= 19) {
                        mFilePath = getPath(uri);
                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(this, "Please Select from internal memory.");
                            mSelectImageDialog.dismiss();
                            pdfList.setVisibility(View.GONE);
                        } else {
                            String[] files = mFilePath.split("/");
                            mFilename = files[files.length - 1];

                            if (mFilename.contains(".pdf")) {
                                mSelectedPdfPathArray.add(mFilePath);
                                mSelectedPdfNameArray.add(mFilename);
                                pdfList.setVisibility(View.VISIBLE);
                                pdfListAdapter = new PdfListAdapter(this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                pdfList.setAdapter(pdfListAdapter);
                            } else {
                                mSelectImageDialog.dismiss();
                                Common.showToast(this, "Please Select PDF.");
                                pdfList.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception in the PDF branch, such as a null intent, reports the same
                // internal-memory message.
                Common.showToast(this, "Please Select from internal memory.");
            }
        } else if (requestCode == mRequestCodeCameraFile && resultCode == RESULT_OK) {
            // Camera result: reads the file path of the captured row from the DATA column so EXIF
            // orientation can be read from the file.
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);

                if (null != cursor) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImageUrl = cursor.getString(columnIndex);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // Decodes at half width and half height, so a 4000×3000 photo becomes
                    // 2000×1500 before rotation.
                    options.inSampleSize = 2;
                    int angle = 0;
                    try {
                        ExifInterface exif = new ExifInterface(selectedImageUrl);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // EXIF orientation becomes a clockwise angle for the Matrix; a missing
                        // tag, or an IOException, leaves 0 and no rotation.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            angle = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            angle = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            angle = 270;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null, options);
                    Matrix mat = new Matrix();
                    mat.postRotate(angle);
                    // Creating a rotated copy with filtering turns a 90-degree photo upright, so
                    // 2000×1500 becomes 1500×2000, before savepic writes it to a file.
                    Bitmap bmp = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mat, true);
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(bmp);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());

                    String[] files = mScaledDownFileOne.getPath().split("/");
                    mFilename = files[files.length - 1];

                    // Captured shots accumulate in the Temp lists, and each capture rebuilds the
                    // adapter over them.
                    mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                    mSelectedCameraImgNameArrayTemp.add(mFilename);

                    cameraImgList.setVisibility(View.VISIBLE);
                    cameraListAdapter = new CameraListAdapter(this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                    cameraImgList.setAdapter(cameraListAdapter);
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        } else if (requestCode == mRequestCodeExcelFile && resultCode == RESULT_OK) {
        }
        // Calling super last lets hosted fragments see every result after this activity has
        // handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the bitmap as a new MediaStore image titled "Title" and returns its content URI.
     * getRealPathFromURI then resolves that URI to a file path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns the DATA column of the URI's first row, which the gallery branch turns into a File
     * to show its name.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Turns a picked URI into a file path. API 19 and above go through getForApi19; older versions
     * handle plain content and file URIs here. Any other scheme gives null, which the PDF branch
     * reports as "Please Select from internal memory."
     */
    public String getPath(Uri uri) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 19) {
            return getForApi19(uri);
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                String path = uri.getPath();
                // Some providers put the real storage path in the URI itself; that path is
                // returned without a query.
                if (path.contains("/storage/")) {
                    return path;
                }
                if (isGooglePhotosUri(uri))
                    return uri.getLastPathSegment();
                return getDataColumn(uri, null, null);
            }
            // File
            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Resolves document-provider URIs by authority, then plain content and file URIs, returning
     * null when nothing matches.
     */
    private String getForApi19(Uri uri) {
        Log.e("Commman", "+++ API 19 URI :: " + uri);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 19) {
            if (DocumentsContract.isDocumentUri(this, uri)) {
                Log.e("Commman", "+++ Document URI");
                String docId;
                if (isExternalStorageDocument(uri)) {
                    Log.e("Commman", "+++ External Document URI");
                    docId = DocumentsContract.getDocumentId(uri);
                    // External storage ids look like "primary:Download/bill.pdf". Primary ids map
                    // under the external storage directory, e.g. ".../Download/bill.pdf"; other
                    // volume names map to "/storage/<volume>/..." only when an SD card is reported
                    // present.
                    String[] split = docId.split(":");
                    String type = split[0];
                    if (Common.CheckExternalSdCardPresent() && !type.equalsIgnoreCase("primary")) {
                        Log.e("Commman", "+++ Primary External Document URI");
                        return "/storage/" + type + "/" + split[1];
                    } else if ("primary".equalsIgnoreCase(type)) {
                        Log.e("Commman", "+++ Primary External Document URI");
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    Log.e("Commman", "+++ Downloads External Document URI");

                    String id = DocumentsContract.getDocumentId(uri);
                    // A "raw:" id already carries the path, so
                    // "raw:/storage/emulated/0/Download/a.pdf" returns
                    // "/storage/emulated/0/Download/a.pdf".
                    if (id != null && id.startsWith("raw:")) {
                        return id.substring(4);
                    }

                    String[] contentUriPrefixesToTry = new String[]{
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads",
                            "content://downloads/all_downloads"
                    };
                    // A numeric id is tried against each downloads URI in turn, returning the
                    // first path found. A non-numeric id makes Long.valueOf throw, and the empty
                    // catch moves on to the next prefix.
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
                    // When no path resolves, the document is copied into the app's document cache
                    // directory and the copy's path is returned, or null if no file name could be
                    // generated.
                    File fileName = Fileutils.FileUtils.generateFileName(Fileutils.FileUtils.getFileName(this, uri), Fileutils.FileUtils.getDocumentCacheDir(this));

                    String destinationPath = null;

                    if (fileName != null) {
                        destinationPath = fileName.getAbsolutePath();
                        Fileutils.FileUtils.saveFileFromUri(this, uri, destinationPath);
                    }

                    return destinationPath;
                } else if (isMediaDocument(uri)) {
                    Log.e("Commman", "+++ Media Document URI");
                    // Media ids look like "image:42": the prefix chooses the images, video, audio
                    // or files collection, and the number becomes the _id filter. Any other prefix
                    // leaves the collection URI null.
                    docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    String type = split[0];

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

                    String selection = "_id=?";
                    String[] selectionArgs = new String[]{
                            split[1]
                    };

                    return getDataColumn(contentUri, selection, selectionArgs);
                }
            } else {
                // MediaStore (and general)
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");

                    String path = uri.getPath();
                    if (path.contains("/storage/")) {
                        return path;
                    }
                    // URIs from the photos content authority carry the usable path as their last
                    // segment, so no query is made.
                    if (isGooglePhotosUri(uri))
                        return uri.getLastPathSegment();
                    return getDataColumn(uri, null, null);
                }
                // File
                else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    Log.e("Commman", "+++ No DOCUMENT URI :: FILE ");
                    return uri.getPath();
                }
            }
        }
        return null;
    }

    /**
     * The authority checks tell the external storage, downloads and media document providers
     * apart, plus the photos content authority used in getPath and getForApi19.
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
     * Reads the "_data" column of the first matching row, or returns null when there is no row.
     * The finally block closes the cursor on every path, including a thrown column lookup.
     */
    public String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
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
     * The height comes before the width. Asking for height 1000 and width 750 from a 3000×4000
     * image gives scale factors of 0.25 on both axes, and the copy is made without filtering.
     */
    public Bitmap getResizedBitmap(Bitmap image, int newHeight, int newWidth) {
        int width = image.getWidth();
        int height = image.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
    }

    private void searchExcelFile() {
        String[] mimeTypes = {"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            String type = (mimeTypes.length == 1) ? mimeTypes[0] : "*/*";
            intent.setType(type);
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            StringBuilder mimeTypesStr = new StringBuilder();
            for (String mimeType : mimeTypes) {
                mimeTypesStr.append(mimeType).append("|");
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "Select Excel"), mRequestCodeExcelFile);
    }

    /**
     * Returns the DATA column path for the URI when one exists, and falls back to the URI's own
     * path when there is no cursor or the column is empty.
     */
    public String getSelectedFilePath(Uri data) {
        String filePath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data, filePathColumn, null, null, null);
        if (cursor == null) {
            filePath = data.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }
        return (null != filePath && !filePath.isEmpty()) ? filePath : data.getPath();
    }

    /**
     * Uploads every path in mSelectedFinalUploadArray over FTPS, one connection per file, and
     * records each remote name in mFile. onPostExecute posts the record only if every file
     * uploaded.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AddNewRefillFuelActivity.this);
            pDialog.setMessage("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            // The progress maximum equals the number of files, so each successful upload moves the
            // bar one step.
            pDialog.setMax(mSelectedFinalUploadArray.size());
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;
                mFileName = new ArrayList<String>();
                for (int i = 0; i < mSelectedFinalUploadArray.size(); i++) {
                    loopCount = (i + 1);
                    String mUploadFileName = "";
                    if (mSelectedFinalUploadArray.get(i) != null && !mSelectedFinalUploadArray.get(i).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + i + " img:" + mSelectedFinalUploadArray.get(i));
                        // The extension is the text after the last dot: "/sdcard/bills/bill.PDF"
                        // gives "PDF", matched case-insensitively. A path without a dot yields the
                        // whole path and falls into the image branch.
                        String[] files = mSelectedFinalUploadArray.get(i).replace(".", ",").split(",");
                        String fileExtension = files[files.length - 1];

                        if (fileExtension != null && (fileExtension.equalsIgnoreCase("xlsx") || fileExtension.equalsIgnoreCase("xls"))) {
                            // Remote names combine user id, list index and time ticks, e.g.
                            // "FuelStockFile_<user>_3_<ticks>.xlsx", so files in one batch cannot
                            // collide even within the same tick.
                            mUploadFileName = "FuelStockFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "." + fileExtension;
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                                    // PBSZ 0 with PROT P asks for an encrypted data channel as
                                    // well as the encrypted control channel. Passive mode makes
                                    // the client open the data connection, and binary type keeps
                                    // the file bytes unchanged.
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty())
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                                    String fileName = mSelectedFinalUploadArray.get(i);
                                    File fileToUpload = new File(fileName);
                                    FileInputStream mFileInputStream = new FileInputStream(fileToUpload);
                                    boolean mIsSuccess = ftpClient.storeFile(mUploadFileName, mFileInputStream);
                                    if (mIsSuccess) {
                                        Log.e("upload result", String.valueOf(mIsSuccess));
                                    }
                                    mFileInputStream.close();
                                    ftpClient.logout();
                                    ftpClient.disconnect();

                                    // A failed store leaves chkCount unchanged, so count never
                                    // matches and isSuccessfull stays false for the whole batch.
                                    if (mIsSuccess)
                                        chkCount++;
                                    ic = chkCount;
                                    pDialog.setProgress(ic);

                                    // The dialog closes as soon as the last file succeeds;
                                    // onPostExecute then starts the save request.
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
                        } else if (fileExtension != null && (fileExtension.equalsIgnoreCase("pdf"))) {
                            // PDFs are uploaded unchanged under a ".pdf" remote name, through the
                            // same connection steps as the Excel branch.
                            mUploadFileName = "FuelStockFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "." + "pdf";
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty())
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                                    String fileName = mSelectedFinalUploadArray.get(i);
                                    File fileToUpload = new File(fileName);
                                    FileInputStream mFileInputStream = new FileInputStream(fileToUpload);
                                    boolean mIsSuccess = ftpClient.storeFile(mUploadFileName, mFileInputStream);
                                    if (mIsSuccess) {
                                        Log.e("upload result", String.valueOf(mIsSuccess));
                                    }
                                    mFileInputStream.close();
                                    ftpClient.logout();
                                    ftpClient.disconnect();

                                    if (mIsSuccess)
                                        chkCount++;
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
                            // Every other extension is treated as an image and always uploaded
                            // with a ".jpg" remote name, after scaling.
                            mUploadFileName = "FuelStockFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "." + "jpg";
                            Log.e("FilenameImg: ", mUploadFileName);
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().equalsIgnoreCase(""))
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                                    int actualWidth = 0;
                                    int actualHeight = 0;
                                    Bitmap bitmap = BitmapFactory.decodeFile(mSelectedFinalUploadArray.get(i));
                                    actualWidth = bitmap.getWidth();
                                    actualHeight = bitmap.getHeight();
                                    String newFile = "";
                                    // Scale the longer side to 1000 px and upload the scaled copy
                                    if (actualWidth < actualHeight) {
                                        // For a portrait image the width is scaled in proportion:
                                        // 3000×4000 gives new_h = 1000·3000/4000 = 750, so the
                                        // copy is 750 wide and 1000 tall. Integer division drops
                                        // any fraction.
                                        int new_h = (1000 * actualWidth / actualHeight);
                                        Bitmap bitmap_new = getResizedBitmap(bitmap, 1000, new_h);
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        bitmap_new.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                        // The scaled JPEG goes to a fixed file in the external
                                        // storage root, "test0.jpg" for portrait and "test.jpg"
                                        // for landscape, overwritten by each image in the batch.
                                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test" + 0 + ".jpg");
                                        f.createNewFile();
                                        FileOutputStream fo = new FileOutputStream(f);
                                        fo.write(bytes.toByteArray());
                                        fo.close();
                                        newFile = f.getPath();
                                    } else {
                                        // For a landscape or square image, 4000×3000 gives a
                                        // height of 750 with the width set to 1000.
                                        int new_h = (1000 * actualHeight / actualWidth);
                                        Bitmap bitmap_new = getResizedBitmap(bitmap, new_h, 1000);
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        bitmap_new.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test.jpg");
                                        f.createNewFile();
                                        FileOutputStream fo = new FileOutputStream(f);
                                        fo.write(bytes.toByteArray());
                                        fo.close();
                                        newFile = f.getPath();
                                    }
                                    File file = new File(newFile);
                                    FileInputStream is = new FileInputStream(file);
                                    boolean mIsSuccess = ftpClient.storeFile(mUploadFileName, is);
                                    if (mIsSuccess) {
                                        Log.e("upload result", String.valueOf(mIsSuccess));
                                    }
                                    is.close();
                                    ftpClient.logout();
                                    ftpClient.disconnect();


                                    if (mIsSuccess)
                                        chkCount++;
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
                        // The remote name is appended even when that file's upload failed; the
                        // all-or-nothing check in onPostExecute stops such a list from being
                        // saved.
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = mUploadFileName;
                        } else {
                            mFile = mFile + "," + mUploadFileName;
                        }
                        mFileName.add(mUploadFileName);
                        Common.showLog("AddNewRefillFuelActivity", "DoInback 554 loopEnd i:" + i + " img:" + mSelectedFinalUploadArray.get(i).toString());
                    }
                }
            } catch (Exception ex) {
                Common.showLog("AddNewRefillFuelActivity", "DoInback 306 Ex:" + ex.getMessage());
                ex.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String len) {
            super.onPostExecute(len);
            // Success requires every file to have uploaded; the progress dialog has already been
            // closed in the loop. Any failure closes the dialog and asks the user to retry, and
            // the next submit rebuilds mFile from scratch.
            if (isSuccessfull) {
                if (mFile != null && !mFile.isEmpty()) {
                    getAddRefillFuel();
                }
            } else {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
                Common.showToast(AddNewRefillFuelActivity.this, "Upload failed. Please try again.");
            }
        }
    }

    /**
     * Binds the PDF list. The constructor points the activity's PDF fields at the lists it is
     * given, so removing a row also removes the file from the next upload.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public PdfListAdapter(Context context, List<String> selectedPdfNameArray, List<String> selectedPdfPathArray) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedPdfPathArray = selectedPdfPathArray;
            mSelectedPdfNameArray = selectedPdfNameArray;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String mName = mSelectedPdfNameArray.get(position);
                String mPath = mSelectedPdfPathArray.get(position);

                holder.txtSelectedPath.setText(mName);

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is kept valid because removeAt
                        // rebinds every following row.
                        removeAt(position);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Path and name are removed at the same index to keep the two lists aligned. The range
         * change rebinds the rows after the removed one, so their remove buttons capture shifted
         * positions.
         */
        public void removeAt(int position) {
            mSelectedPdfPathArray.remove(position);
            mSelectedPdfNameArray.remove(position);

            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedPdfNameArray.size());
        }

        @Override
        public int getItemCount() {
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
     * Binds the camera-shot list. The constructor re-points the camera fields at the Temp lists,
     * which makes them the lists submit uploads from.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public CameraListAdapter(Context context, List<String> selectedCameraImgNameArray, List<String> selectedCameraImgPathArray) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedCameraImgPathArray = selectedCameraImgPathArray;
            mSelectedCameraImgNameArray = selectedCameraImgNameArray;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String mName = mSelectedCameraImgNameArray.get(position);
                String mPath = mSelectedCameraImgPathArray.get(position);

                holder.txtSelectedPath.setText(mName);

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a shot deletes its scaled file from disk first, then drops its
                        // entries from both lists.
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

        /**
         * Name and path are removed at the same index, and the following rows are rebound with
         * their new positions.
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

    /**
     * Binds the Excel list. The constructor re-points the Excel fields at the given lists, which
     * FileSelector's callback keeps appending to.
     */
    public class ExcelListAdapter extends RecyclerView.Adapter<ExcelListAdapter.ViewHolder> {
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public ExcelListAdapter(Context context, List<String> selectedExcelFileNameArray, List<String> selectedExcelFilePathArray) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedExcelFilePathArray = selectedExcelFilePathArray;
            mSelectedExcelFileNameArray = selectedExcelFileNameArray;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String mName = mSelectedExcelFileNameArray.get(position);
                String mPath = mSelectedExcelFilePathArray.get(position);

                holder.txtSelectedPath.setText(mName);

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAt(position);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Path and name are removed together so the Excel lists stay index-aligned, and the
         * following rows rebind.
         */
        public void removeAt(int position) {
            mSelectedExcelFilePathArray.remove(position);
            mSelectedExcelFileNameArray.remove(position);

            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedExcelFileNameArray.size());
        }

        @Override
        public int getItemCount() {
            return mSelectedExcelFileNameArray == null ? 0 : mSelectedExcelFileNameArray.size();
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

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen has been stopped, for instance while GalleryActivity is on top, the
        // stored-price override no longer applies, so a later fuel-type change shows the master
        // price.
        mIsfromServicePricePerKg = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume, via registerReceiverOnce, so gallery results
        // broadcast with "ViewPhotos" arrive when this screen returns to the front.
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        IntentFilter filter = new IntentFilter("ViewPhotos");
        registerReceiverOnce(mBroadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in init, so it can be null only if init failed before that
        // point; releaseReceiver runs only when it exists.
        if (mBroadCastReceiver != null) {
            releaseReceiver(mBroadCastReceiver);
        }
    }
}

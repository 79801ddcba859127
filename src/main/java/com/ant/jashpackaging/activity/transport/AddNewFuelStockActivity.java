/*
 * Collects a fuel stock purchase and saves it, either as a new record or as an edit of an existing
 * one. On start it fetches the master fuel list into a spinner and fills in the per-litre price.
 * Total price is recalculated as quantity × price 600 ms after the last edit. Attachments can be
 * gallery photos, PDFs, camera shots or Excel files; the inner adapters share the activity's path
 * and name lists, and row removals edit those lists in place. On submit, any attachments are
 * merged into one list and uploaded over FTPS by UploadImageTask, whose onPostExecute calls
 * getAddFuelStock. With no attachments, submit calls getAddFuelStock directly.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.FuelStockHistoryListModel;
import com.ant.jashpackaging.model.MasterFuelListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

public class AddNewFuelStockActivity extends BaseActivity {
    static final String tag = "AddNewFuelStockActivity";
    private EditText mEdtPricePerLiter, mEdtFuelQty, mEdtFuelTotalPrice, mEdtRemarks, mEdtPartyName, mEdtInvoiceNumber;
    private Spinner mSpnPricePerLiter;
    private ExpandableHeightGridView gv;
    private TextView mTxtTime, mTxtDate, mTxtSelectedPath, mTxtVehicleNo, mTxtCategory;
    private RecyclerView excelList, pdfList, cameraImgList;
    private View mLlGivenTo, mLlTime, mllDate;
    private EditText mEdtGivetTo;
    private TextView mBtnCreateTrip, mBtnBrowse;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private BroadcastReceiver mBroadCastReceiver;
    private Uri selectedImage;
    private AlertDialog mSelectImageDialog;
    private ImageView mImgRemove;
    /**
     * Holds "1" in edit mode; the title, the call to setData and the fuel-type matching in
     * getMasterPrice all test for that value.
     */
    private String mIsEdit = "";
    /**
     * The record being edited, read from the "DataDetail" extra; it stays null in add mode or when
     * the extra cannot be cast to this type.
     */
    private FuelStockHistoryListModel.VehicleBasicDetail mDataDetail;
    /**
     * Snapshot of the form, taken when submit is pressed and passed to GetSaveFuelStock; mFuelId
     * is overwritten with the selected fuel type id at that moment.
     */
    private String mFuelQty = "", mFuelTotalPrice = "", mFuelPricePerLiter = "", mFuelId = "0", mRemarks = "", mInvoiceNumber = "", mPartyName = "";
    private ArrayList<MasterFuelListModel.MasterFuelList> mFuelTypeArrayList = new ArrayList<>();
    private TimePickerFragment timePickerFragment;
    private DatePickerFragment dtPickerFragment;
    /**
     * Last spinner position acted on. onItemSelected ignores a position equal to it, so the
     * spinner's first automatic report of position 0 changes nothing.
     */
    private int selectedIndex = 0;
    private ArrayAdapter<String> mFuelTypeAdapter;
    /**
     * Parallel to mFuelTypeIdArray and mFuelTypeArrayList: index i in all three describes the same
     * fuel type, which lets a spinner position look up both the id and the master price.
     */
    private List<String> mFuelTypeNameArray = new ArrayList<>();
    private List<String> mFuelTypeIdArray = new ArrayList<>();
    /**
     * Spinner position chosen after the master list loads. In add mode it stays 1, so the second
     * entry is selected; in edit mode getMasterPrice replaces it with the index whose id matches
     * the record.
     */
    private int mFuelTypeSelection = 1;
    private String mSelectedFuelType = "";
    /**
     * Starting fuel type id. getMasterPrice overwrites it with the id at mFuelTypeSelection once
     * the list arrives, and the spinner listener overwrites it on each new pick.
     */
    private String mSelectedFuelTypeId = "2";
    /**
     * Sent as the stock id on every save; "0" for a new record, while setData replaces it with the
     * record's store_fuel_master_id.
     */
    private String mStockId = "0";
    private String mPurchaseDate = "";
    private String mPurchaseTime = "";
    /**
     * mDocFiles keeps the comma-separated file names already attached to an edited record;
     * getAddFuelStock joins them with the newly uploaded names into mSelectedFileList.
     */
    private String mSelectedFileList = "", mDocFiles = "";
    /**
     * Shared by both price text watchers. Each keystroke cancels it and schedules a fresh one, so
     * only the last edit within 600 ms triggers a total.
     */
    private Timer timer = new Timer();

    /**
     * Gallery photo paths, replaced as a whole each time a ViewPhotos broadcast delivers a
     * selection.
     */
    private List<String> mSelectedImagesArray = new ArrayList<>();
    private List<String> mSelectedPdfNameArray = new ArrayList<>();
    private List<String> mSelectedPdfPathArray = new ArrayList<>();
    private List<String> mSelectedCameraImgNameArray = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<>();
    /**
     * Camera captures are appended to these Temp lists. CameraListAdapter's constructor points
     * mSelectedCameraImgPathArray and mSelectedCameraImgNameArray at the same list objects, and
     * those are the fields that submit reads.
     */
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<>();
    /**
     * Every path to upload, rebuilt on each submit in the order gallery, PDF, camera, Excel.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<>();
    private UploadSelectPhotoAdapter galleryAdapter;
    private List<String> mSelectedExcelFilePathArray = new ArrayList<>();
    private List<String> mSelectedExcelFileNameArray = new ArrayList<>();
    /**
     * Request codes matched in onActivityResult; the Excel code is the one searchExcelFile passes
     * to startActivityForResult.
     */
    private int mRequestCodePhotoGallery = 1;
    private int mRequestCodePDFFile = 2;
    private int mRequestCodeCameraFile = 3;
    private int mRequestCodeExcelFile = 4;
    private Uri mImageUri;
    private CameraListAdapter cameraListAdapter;
    private PdfListAdapter pdfListAdapter;
    private ExcelListAdapter excelListAdapter;
    private LayoutInflater viewInflater = null;
    private ProgressDialog pDialog;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private final int FILE_SUBMIT_TIME_LENGTH = (5 * 60 * 1000);
    /**
     * Upload counters kept by UploadImageTask: count is the number of entries, chkCount counts
     * successful stores, and ic copies chkCount for the progress bar.
     */
    private int count;
    private int chkCount = 0;
    private int loopCount = 0;
    private int ic = 0;
    /**
     * isbreak is initialised from isTaskCancelled's starting value, so all three start false.
     */
    private Boolean isSuccessfull = false, isTaskCancelled = false, isbreak = isTaskCancelled;
    private ArrayList<String> mFileName = new ArrayList<>();
    private String mFilename = "";
    private String mFilePath = "";
    private String selectedImageUrl = "";
    private String mFile = "";
    private File mScaledDownFileOne = null;
    /**
     * True until the spinner listener first handles a selection, or until onStop. While it is
     * true, an edited record's own per-litre price replaces the master price once.
     */
    private boolean mIsfromServicePricePerKg = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_fuel_stock_layout);
        // Adds this instance to the application-wide activity list held in MyApplication.
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            // The cast sits in a try block, so an extra of another type is logged and mDataDetail
            // stays null. An absent extra gives null without an exception.
            try {
                mDataDetail = (FuelStockHistoryListModel.VehicleBasicDetail) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before setData, because setData writes into the views that init looks up.
        // getMasterPrice, started inside init, answers on the main thread only after onCreate
        // returns, so by then setData has already set mSelectedFuelTypeId for the matching step.
        init();
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
    }

    private void init() {
        try {
            // The title depends on edit mode and is set only when an action bar exists.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Fuel Stock");
                } else {
                    setTitle("Add New Fuel Stock");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mTxtVehicleNo = findViewById(R.id.txtVehicleNo);
            // The vehicle number and category views from the shared layout are hidden on this
            // screen.
            mTxtVehicleNo.setVisibility(View.GONE);
            mTxtCategory = findViewById(R.id.txtCategory);
            mTxtCategory.setVisibility(View.GONE);
            mEdtFuelQty = findViewById(R.id.edtFuelQty);
            mEdtFuelTotalPrice = findViewById(R.id.edtFuelTotalPrice);
            mEdtPricePerLiter = findViewById(R.id.edtPricePerLiter);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mSpnPricePerLiter = findViewById(R.id.spnPricePerLiter);
            mLlGivenTo = findViewById(R.id.llGivenTo);
            mEdtGivetTo = findViewById(R.id.edtGivetTo);
            mEdtPartyName = findViewById(R.id.edtPartyName);
            mEdtInvoiceNumber = findViewById(R.id.edtInvoiceNumber);
            excelList = findViewById(R.id.excelList);
            pdfList = findViewById(R.id.pdfList);
            cameraImgList = findViewById(R.id.cameraImgList);
            // Each attachment list gets a vertical linear layout and has its own nested scrolling
            // turned off.
            excelList.setLayoutManager(new LinearLayoutManager(this));
            excelList.setNestedScrollingEnabled(false);
            pdfList.setLayoutManager(new LinearLayoutManager(this));
            pdfList.setNestedScrollingEnabled(false);
            cameraImgList.setLayoutManager(new LinearLayoutManager(this));
            cameraImgList.setNestedScrollingEnabled(false);
            gv = findViewById(R.id.gv);
            gv.setExpanded(true);
            mImgRemove = findViewById(R.id.remove);
            mTxtSelectedPath = findViewById(R.id.txtSelectedPath);
            mBtnBrowse = findViewById(R.id.btnBrowse);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = findViewById(R.id.txtDate);
            mLlTime = findViewById(R.id.llTime);
            mTxtTime = findViewById(R.id.txtTime);

            // Calendar.MONTH counts from 0, hence the +1. For example, day 5 with month index 2 at
            // 9:07 is shown as "05/03/<year>" and "09:07".
            final Calendar c = Calendar.getInstance();
            final int year = c.get(Calendar.YEAR);
            final int month = c.get(Calendar.MONTH) + 1;
            final int day = c.get(Calendar.DAY_OF_MONTH);
            final int hours = c.get(Calendar.HOUR_OF_DAY);
            final int minutes = c.get(Calendar.MINUTE);
            final int seconds = c.get(Calendar.SECOND);

            // Values of 9 or less get a leading zero, so the date and time fields always show
            // two-digit parts.
            final String mDay = day <= 9 ? "0" + day : String.valueOf(day);
            final String mMonth = month <= 9 ? "0" + month : String.valueOf(month);
            final String mHour = hours <= 9 ? "0" + hours : String.valueOf(hours);
            final String mMinute = minutes <= 9 ? "0" + minutes : String.valueOf(minutes);
            final String mSecond = seconds <= 9 ? "0" + seconds : String.valueOf(seconds);

            mTxtDate.setText(mDay + "/" + mMonth + "/" + year);
            mTxtTime.setText(mHour + ":" + mMinute);
            // Opens the date picker seeded with the current text. Only when the text equals the
            // "Select Date" placeholder does it use the unpadded day-month-year values captured
            // when init ran.
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    } else {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, mTxtDate.getText().toString());
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            // Same pattern as the date picker; the fallback seed is hour:minute:second as captured
            // when init ran, without zero padding.
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && mTxtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, hours + ":" + minutes + ":" + seconds);
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    }
                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            // Backed by mFuelTypeNameArray, the same list getMasterPrice clears and refills, so
            // calling notifyDataSetChanged there is enough to refresh the spinner. Each row's text
            // is forced to black at 15.
            mFuelTypeAdapter = new ArrayAdapter<String>(AddNewFuelStockActivity.this, R.layout.spinner_item_raw_layout, mFuelTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View rowView = super.getView(position, convertView, parent);
                    ((TextView) rowView).setTextColor(ContextCompat.getColor(AddNewFuelStockActivity.this, android.R.color.black));
                    ((TextView) rowView).setTextSize(15.0f);
                    return rowView;
                }
            };
            mSpnPricePerLiter.setAdapter(mFuelTypeAdapter);
            mSpnPricePerLiter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // Re-selecting the position already handled does nothing. This keeps a
                        // manually typed price from being reset when the spinner reports the same
                        // item again.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            mSelectedFuelType = "";
                            mSelectedFuelType = mFuelTypeNameArray.get(position);
                            Common.showLog("Spinner", mSelectedFuelType);
                            mSelectedFuelTypeId = mFuelTypeIdArray.get(position);
                            // Copies the chosen fuel's master price into the price field and
                            // recomputes the total at once. Setting the price text also fires the
                            // price watcher, which recomputes the total again after 600 ms.
                            if (mFuelTypeArrayList != null && mFuelTypeArrayList.get(position).getPer_Litre_Price() != null && !mFuelTypeArrayList.get(position).getPer_Litre_Price().toString().isEmpty()) {
                                mEdtPricePerLiter.setText(String.valueOf(mFuelTypeArrayList.get(position).getPer_Litre_Price()));
                                getTotalPrice();
                            }
                            // Happens only on the first handled selection: the edited record's
                            // stored price replaces the master price just written. The flag is
                            // then cleared, so later picks keep the master price.
                            if (mIsfromServicePricePerKg) {
                                if (mDataDetail != null && mDataDetail.getPerLiterPrice() != null && !mDataDetail.getPerLiterPrice().isEmpty()) {
                                    mEdtPricePerLiter.setText(mDataDetail.getPerLiterPrice());
                                }
                                mIsfromServicePricePerKg = false;
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Debounced total: every non-empty change cancels the pending timer and schedules
            // getTotalPrice 600 ms later. Timer tasks run on a background thread, so the call is
            // posted back to the UI thread. Emptying the field clears the total at once.
            mEdtFuelQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence != null && charSequence.length() != 0) {
                        // A cancelled java.util.Timer cannot schedule again, so a new one replaces
                        // it each time.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getTotalPrice();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtFuelTotalPrice.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Mirrors the quantity watcher and shares its timer, so typing in either field
            // postpones the total until 600 ms after the last keystroke in both.
            mEdtPricePerLiter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence != null && charSequence.length() != 0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getTotalPrice();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtFuelTotalPrice.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            mBtnBrowse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhoto();
                }
            });
            // Clears only the single-file path and name used by the gallery result branch; the
            // list adapters have their own remove buttons.
            mImgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilePath = "";
                    mFilename = "";
                    mTxtSelectedPath.setVisibility(View.GONE);
                    mTxtSelectedPath.setText("");
                    mImgRemove.setVisibility(View.GONE);
                    Toast.makeText(AddNewFuelStockActivity.this, "File Removed", Toast.LENGTH_LONG).show();
                }
            });
            // Submit handler: reads the form, validates it, then uploads attachments or saves
            // directly.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hideKeyboard(AddNewFuelStockActivity.this);
                        // Copies every input into fields, because both getAddFuelStock and the
                        // upload task's completion read them later.
                        mFuelQty = mEdtFuelQty.getText().toString();
                        mFuelTotalPrice = mEdtFuelTotalPrice.getText().toString();
                        mFuelPricePerLiter = mEdtPricePerLiter.getText().toString();
                        mRemarks = mEdtRemarks.getText().toString();
                        mFuelId = mSelectedFuelTypeId;
                        mPurchaseDate = mTxtDate.getText().toString();
                        mPurchaseTime = mTxtTime.getText().toString();
                        mInvoiceNumber = mEdtInvoiceNumber.getText().toString();
                        mPartyName = mEdtPartyName.getText().toString();
                        // Checks run in the order quantity, total, price; the first empty one
                        // shows its toast and stops. Remarks, invoice number, party name, date and
                        // time are not checked.
                        if (mFuelQty != null && !mFuelQty.isEmpty()) {
                            if (mFuelTotalPrice != null && !mFuelTotalPrice.isEmpty()) {
                                if (mFuelPricePerLiter != null && !mFuelPricePerLiter.isEmpty()) {
                                    // If any attachment list has entries, saving waits until
                                    // UploadImageTask finishes. Otherwise getAddFuelStock runs at
                                    // once and sends only the record's existing files.
                                    if ((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0)
                                            || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) || (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)) {
                                        // Clearing both the combined list and mFile means a
                                        // repeated submit starts from an empty list and empty name
                                        // string, not from names left over from an earlier
                                        // attempt.
                                        mSelectedFinalUploadArray.clear();
                                        mFile = "";
                                        // This order fixes each file's index i, which
                                        // UploadImageTask puts into the remote file name.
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
                                            new UploadImageTask().execute("");
                                        }
                                    } else {
                                        getAddFuelStock();
                                    }
                                } else {
                                    Common.showToast(AddNewFuelStockActivity.this, "Please enter Fuel Price Per Liter.");
                                }
                            } else {
                                Common.showToast(AddNewFuelStockActivity.this, "Please enter Fuel Total Price.");
                            }
                        } else {
                            Common.showToast(AddNewFuelStockActivity.this, "Please enter Fuel Quantity.");
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
            // Receives photo selections as the "ViewPhotos" action with a "SelectedPhoto" string
            // list. An empty or missing list only shows a toast and keeps the previous photos.
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction() != null) {
                            if (intent.getAction().equalsIgnoreCase("ViewPhotos")) {
                                if (intent.getStringArrayListExtra("SelectedPhoto") != null && intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                    gv.setVisibility(View.VISIBLE);
                                    // Replaces any earlier gallery selection and rebuilds the grid
                                    // adapter around the new list.
                                    mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                    galleryAdapter = new UploadSelectPhotoAdapter(AddNewFuelStockActivity.this, mSelectedImagesArray);
                                    galleryAdapter.notifyDataSetChanged();
                                    gv.setAdapter(galleryAdapter);
                                    // Makes the row gap equal to the column gap and adds the same
                                    // gap as the grid's top margin.
                                    gv.setVerticalSpacing(gv.getHorizontalSpacing());
                                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gv.getLayoutParams();
                                    mlp.setMargins(0, gv.getHorizontalSpacing(), 0, 0);
                                } else {
                                    Toast.makeText(AddNewFuelStockActivity.this, "No Image Selected!!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Runs last, after the spinner adapter and listener exist, so the loaded list and
            // selection have somewhere to go.
            getMasterPrice();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void setData() {
        try {
            if (mDataDetail != null) {
                // Both fields get the record's fuel id, because getMasterPrice matches spinner
                // entries against mSelectedFuelTypeId.
                mFuelId = mDataDetail.getFuelId();
                mSelectedFuelTypeId = mDataDetail.getFuelId();
                mStockId = mDataDetail.getStore_fuel_master_id();
                // Setting quantity and price fires their text watchers. About 600 ms later the
                // total field is overwritten with quantity × price rounded by RoundValue, so the
                // stored total shows only briefly.
                if (mDataDetail.getFuelQty() != null && !mDataDetail.getFuelQty().isEmpty()) {
                    mEdtFuelQty.setText(mDataDetail.getFuelQty());
                } else {
                    mEdtFuelQty.setText("");
                }
                if (mDataDetail.getPerLiterPrice() != null && !mDataDetail.getPerLiterPrice().isEmpty()) {
                    mEdtPricePerLiter.setText(mDataDetail.getPerLiterPrice());
                } else {
                    mEdtPricePerLiter.setText("");
                }
                if (mDataDetail.getTotalPrice() != null && !mDataDetail.getTotalPrice().isEmpty()) {
                    mEdtFuelTotalPrice.setText(mDataDetail.getTotalPrice());
                } else {
                    mEdtFuelTotalPrice.setText("");
                }
                if (mDataDetail.getRemarks() != null && !mDataDetail.getRemarks().isEmpty()) {
                    mEdtRemarks.setText(mDataDetail.getRemarks());
                } else {
                    mEdtRemarks.setText("");
                }
                // Date and time are replaced only when the record has them; otherwise the current
                // date and time set in init stay.
                if (mDataDetail.getPurchasedate() != null && !mDataDetail.getPurchasedate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getPurchasedate());
                }
                if (mDataDetail.getPurchasetime() != null && !mDataDetail.getPurchasetime().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getPurchasetime());
                }
                // Kept so that getAddFuelStock sends the record's existing files ahead of any new
                // uploads.
                if (mDataDetail.getDocfile() != null && !mDataDetail.getDocfile().isEmpty()) {
                    mDocFiles = mDataDetail.getDocfile();
                }
                if (mDataDetail.getInvoicenum() != null && !mDataDetail.getInvoicenum().isEmpty()) {
                    mEdtInvoiceNumber.setText(mDataDetail.getInvoicenum());
                }
                if (mDataDetail.getPartyname() != null && !mDataDetail.getPartyname().isEmpty()) {
                    mEdtPartyName.setText(mDataDetail.getPartyname());
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The action bar's up arrow behaves like the back key; the item is still passed on to
            // super.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and plays the back transition after the default back handling.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    private void getMasterPrice() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Retrofit enqueue runs the request off the main thread and calls onResponse or
                // onFailure back on it, so the views can be changed directly inside them.
                callRetrofitServices().GetMasterFuelList(getUserId_2()).enqueue(new Callback<MasterFuelListModel>() {
                    @Override
                    public void onResponse(Call<MasterFuelListModel> call, Response<MasterFuelListModel> response) {
                        try {
                            MasterFuelListModel model = response.body();
                            // All three lists are emptied first, so a repeated call cannot leave
                            // duplicates or let the parallel indexes drift apart.
                            mFuelTypeArrayList.clear();
                            mFuelTypeNameArray.clear();
                            mFuelTypeIdArray.clear();
                            // Only a response field of "1" counts as success; anything else,
                            // including a missing body, falls through to the placeholder entry.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                mFuelTypeArrayList.addAll(model.getData().getMasterFuelList());
                                for (int i = 0; i < mFuelTypeArrayList.size(); i++) {
                                    // In edit mode, the entry whose id matches the record becomes
                                    // the selection. If several match, the last one wins; if none
                                    // match, position 1 is kept.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        if (mSelectedFuelTypeId.equalsIgnoreCase(String.valueOf(mFuelTypeArrayList.get(i).getFuelId()))) {
                                            mFuelTypeSelection = i;
                                            mSelectedFuelType = mFuelTypeArrayList.get(i).getFuel_Name();
                                        }
                                    }
                                    mFuelTypeNameArray.add(mFuelTypeArrayList.get(i).getFuel_Name());
                                    mFuelTypeIdArray.add(String.valueOf(mFuelTypeArrayList.get(i).getFuelId()));
                                }
                                // The adapter must be notified before setSelection, or the spinner
                                // would not yet contain the position. setSelection then fires
                                // onItemSelected only if the position differs from selectedIndex.
                                mFuelTypeAdapter.notifyDataSetChanged();
                                mSpnPricePerLiter.setSelection(mFuelTypeSelection);
                                // The id is set here as well as in the listener, because the
                                // listener skips position 0 when it equals selectedIndex.
                                mSelectedFuelTypeId = mFuelTypeIdArray.get(mFuelTypeSelection);
                                // Fills the price from the selected master entry and recomputes
                                // the total straight away.
                                if (mFuelTypeArrayList != null && mFuelTypeArrayList.get(mFuelTypeSelection).getPer_Litre_Price() != null && !mFuelTypeArrayList.get(mFuelTypeSelection).getPer_Litre_Price().toString().isEmpty()) {
                                    mEdtPricePerLiter.setText(String.valueOf(mFuelTypeArrayList.get(mFuelTypeSelection).getPer_Litre_Price()));
                                    getTotalPrice();
                                }
                                // The edited record's own price wins over the master price just
                                // set. The flag is left for the spinner listener to clear.
                                if (mIsfromServicePricePerKg) {
                                    if (mDataDetail != null && mDataDetail.getPerLiterPrice() != null && !mDataDetail.getPerLiterPrice().isEmpty()) {
                                        mEdtPricePerLiter.setText(mDataDetail.getPerLiterPrice());
                                    }
                                }
                            } else {
                                // On an unsuccessful response the spinner shows one placeholder
                                // with id "0", so the lists are never empty.
                                mFuelTypeNameArray.add("Select Fuel Type");
                                mFuelTypeIdArray.add("0");
                                mFuelTypeAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MasterFuelListModel> call, Throwable t) {
                        // A transport failure hides the progress bar and opens the service-failure
                        // screen through webServicesNotWorkingActivity.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(AddNewFuelStockActivity.this);
                    }
                });
            } else {
                Common.showToast(AddNewFuelStockActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getAddFuelStock() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // New upload names follow the record's existing ones. For example, existing
                // "a.pdf" plus uploaded "b.jpg,c.pdf" gives "a.pdf,b.jpg,c.pdf". With no uploads
                // and no existing files, an empty string is sent.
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
                // The arguments are positional, so their order must match the service declaration:
                // user, quantity, fuel id, per-litre price, total, remarks, files, date, stock id,
                // time, invoice number, party name.
                callRetrofitServices().GetSaveFuelStock(getUserId_2(), mFuelQty, mFuelId, mFuelPricePerLiter, mFuelTotalPrice,
                        mRemarks, mSelectedFileList, mPurchaseDate, mStockId, mPurchaseTime, mInvoiceNumber, mPartyName).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        try {
                            // On result flag "1" it shows the server message, sends the local
                            // broadcast named by broadcast_Add_Update_fuel_Stock_History and
                            // closes the screen. Any other result only shows the message and
                            // leaves the form open for another try.
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(AddNewFuelStockActivity.this, model.getMessage());
                                }
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Add_Update_fuel_Stock_History))));
                                finish();
                                onBackClickAnimation();
                            } else {
                                if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(AddNewFuelStockActivity.this, model.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs after every response, successful or not; onFailure below only hides
                        // the bar and shows nothing.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewFuelStockActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Multiplies quantity by per-litre price, writes the rounded result into the total field and
     * returns it. Example: "12.5" × "94.37" = 1179.625. If either field is empty or does not parse
     * as a number, mTotal stays "" and the total field is cleared.
     */
    private String getTotalPrice() {
        String mTotal = "";
        try {
            if (mEdtFuelQty.getText() != null && !mEdtFuelQty.getText().toString().isEmpty() && mEdtPricePerLiter.getText() != null && !mEdtPricePerLiter.getText().toString().isEmpty()) {
                String mQty = mEdtFuelQty.getText().toString().trim();
                String mPrice = mEdtPricePerLiter.getText().toString().trim();
                Double mCurrentTotal = Double.parseDouble(mQty) * Double.parseDouble(mPrice);
                mTotal = String.valueOf(mCurrentTotal);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtFuelTotalPrice.setText(RoundValue(mTotal));
        return RoundValue(mTotal);
    }

    /**
     * Rounds to three decimals, half up, through BigDecimal, and returns the double's string form,
     * so trailing zeros drop. Example: 3 × 0.1 gives "0.30000000000000004", which rounds to 0.300
     * and comes back as "0.3". Values of 10^7 or more come back in exponent form, such as "1.0E7".
     * Empty or null input is returned unchanged.
     */
    private String RoundValue(String value) {
        try {
            BigDecimal big1;
            if (value != null && !value.isEmpty()) {
                big1 = new BigDecimal(value);
                big1 = big1.setScale(3, RoundingMode.HALF_UP);
                value = String.valueOf(big1.doubleValue());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ViewPhotos receiver is registered on each resume through registerReceiverOnce and
        // released in onDestroy.
        IntentFilter intentFilter = new IntentFilter("ViewPhotos");
        registerReceiverOnce(mBroadCastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadCastReceiver != null) {
            releaseReceiver(mBroadCastReceiver);
        }
    }

    /**
     * Builds a non-cancelable dialog with four sources: camera capture, PDF picker, in-app gallery
     * and Excel file selector. The dialog is kept in mSelectImageDialog so each handler, and the
     * PDF result branch, can dismiss it.
     */
    private void SelectPhoto() {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View imageSelectView = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            alertDialog.setView(imageSelectView);

            Utility.checkPermission(this);

            // The view with id llcamera opens the PDF chooser; actual photo capture sits on
            // llcameracapture.
            RelativeLayout mLlPdf = imageSelectView.findViewById(R.id.llcamera);
            RelativeLayout mLlPhotos = imageSelectView.findViewById(R.id.llgallery);
            RelativeLayout mLlCapture = imageSelectView.findViewById(R.id.llcameracapture);
            RelativeLayout mllExcelFile = imageSelectView.findViewById(R.id.llExcelFile);

            TextView btnCancle = imageSelectView.findViewById(R.id.btnCancle);
            // Shows the camera list and dismisses the dialog first. It asks for the CAMERA
            // permission only when it is denied; otherwise it opens the camera straight away.
            mLlCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cameraImgList.setVisibility(View.VISIBLE);
                    mSelectImageDialog.dismiss();
                    if (ContextCompat.checkSelfPermission(AddNewFuelStockActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });
            // Opens a PDF chooser that allows multiple selection; the picks are handled under
            // mRequestCodePDFFile in onActivityResult.
            mLlPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pdfList.setVisibility(View.VISIBLE);
                    Intent intentImg = new Intent();
                    intentImg.setType("application/pdf");
                    intentImg.setAction(Intent.ACTION_GET_CONTENT);
                    intentImg.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intentImg, "Select Pdf"), mRequestCodePDFFile);
                    mSelectImageDialog.dismiss();
                }
            });
            // GalleryActivity is started without asking for a result, so this screen learns the
            // selection only through the ViewPhotos receiver set up in init.
            mLlPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gv.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(intent);
                    onClickAnimation();
                    mSelectImageDialog.dismiss();
                }
            });
            // Each selected spreadsheet path is appended, its last path segment becomes the
            // display name, and the Excel adapter is rebuilt on the same two lists. The dialog is
            // dismissed without waiting for the selector.
            mllExcelFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new FileSelector(AddNewFuelStockActivity.this, new String[]{".xls", ".xlsx"})
                            .selectFile(new FileSelector.OnSelectListener() {
                                @Override
                                public void onSelect(String path) {
                                    Common.showToast(AddNewFuelStockActivity.this, path);
                                    mSelectedExcelFilePathArray.add(path);
                                    String[] mSplit = path.split("/");
                                    mFilename = mSplit[mSplit.length - 1];
                                    mSelectedExcelFileNameArray.add(mFilename);
                                    excelList.setVisibility(View.VISIBLE);
                                    excelListAdapter = new ExcelListAdapter(AddNewFuelStockActivity.this, mSelectedExcelFileNameArray, mSelectedExcelFilePathArray);
                                    excelList.setAdapter(excelListAdapter);
                                }
                            });
                    mSelectImageDialog.dismiss();
                }
            });
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectImageDialog.dismiss();
                }
            });

            // Neither the back key nor an outside touch closes the dialog, only its buttons; the
            // transparent window lets the inflated layout's own background show.
            alertDialog.setCancelable(false);
            mSelectImageDialog = alertDialog.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();
        } catch (NullPointerException e) {
            Common.printStackTrace(e);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Only case 2, the camera, is handled, and only from Android M up, where runtime permissions
     * exist. The request goes out with request code 1.
     */
    public void checkpermissionstatus(int abc) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String permission = "";

                switch (abc) {
                    case 2:
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // The leading comma leaves an empty first entry, so the camera result is at index 1
                            permission = permission + "," + Manifest.permission.CAMERA;
                        }
                        ActivityCompat.requestPermissions(AddNewFuelStockActivity.this, permission.split(","), 1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera opens only if the second result entry was granted, matching the empty first
        // entry produced by the leading comma in checkpermissionstatus. A single-entry result
        // therefore counts as denied.
        if (requestCode == 1 || requestCode == 2) {

            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCameraIntent();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts an empty row titled picture_<seconds>.jpg into the external images collection and
     * asks the camera to write into it. The returned URI is kept in mImageUri for the camera
     * result branch.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Gallery result: each picked image is decoded, written back into MediaStore through
        // getImageUri, and its file path is resolved only to show the file name. With several
        // picks, each pass overwrites the shown name, so the last one stays visible.
        if (requestCode == mRequestCodePhotoGallery && resultCode == RESULT_OK) {
            if (imageReturnedIntent != null) {
                try {
                    mProgressbar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ClipData clipData = imageReturnedIntent.getClipData();
                        if (clipData == null) {
                            selectedImage = imageReturnedIntent.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            Uri tempUri = getImageUri(AddNewFuelStockActivity.this, bitmap);
                            File finalFile = new File(getRealPathFromURI(tempUri));
                            mFilename = finalFile.getName();
                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                            mImgRemove.setVisibility(View.VISIBLE);
                            mTxtSelectedPath.setText(finalFile.getName());
                        } else {
                            // Multiple picks are processed in a posted runnable, so this work runs
                            // after the progress bar below has already been hidden.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < clipData.getItemCount(); i++) {
                                            ClipData.Item item = clipData.getItemAt(i);
                                            selectedImage = item.getUri();
                                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri tempUri = getImageUri(AddNewFuelStockActivity.this, bitmap);
                                            File finalFile = new File(getRealPathFromURI(tempUri));
                                            mFilename = finalFile.getName();
                                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                                            mImgRemove.setVisibility(View.VISIBLE);
                                            mTxtSelectedPath.setText(finalFile.getName());
                                        }
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }
                                }
                            });
                        }
                    } else {
                        selectedImage = imageReturnedIntent.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Uri tempUri = getImageUri(AddNewFuelStockActivity.this, bitmap);
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        mFilename = finalFile.getName();
                        mTxtSelectedPath.setVisibility(View.VISIBLE);
                        mImgRemove.setVisibility(View.VISIBLE);
                        mTxtSelectedPath.setText(finalFile.getName());
                    }
                    mProgressbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    if (mProgressbar.isShown()) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                    Common.printStackTrace(e);
                }
            }
        } else if (requestCode == mRequestCodePDFFile && resultCode == RESULT_OK) {
            try {
                mSelectImageDialog.dismiss();
                Uri videoUri = imageReturnedIntent.getData();
                // Both PDF lists are cleared first, so a new pick replaces earlier PDFs instead of
                // adding to them.
                mSelectedPdfNameArray.clear();
                mSelectedPdfPathArray.clear();
                if (imageReturnedIntent.getClipData() != null) {
                    int count = imageReturnedIntent.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        videoUri = imageReturnedIntent.getClipData().getItemAt(i).getUri();
                        Log.e("countPdf" + i, videoUri.getPath());
                        Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                        // Below API 19 every picked item is skipped, so nothing is added.
                        if (Build.VERSION.SDK_INT < 19) {
                            continue;
                        }
                        mFilePath = getPath(videoUri);
                        // An unresolved path or a non-PDF name stops the loop with a toast. Items
                        // added before it are kept and still shown by the adapter built after the
                        // loop.
                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(AddNewFuelStockActivity.this, "Please Select from internal memory.");
                            break;
                        }
                        String[] mSplit = mFilePath.split("/");
                        mFilename = mSplit[mSplit.length - 1];
                        // The test is a substring match, so any name containing ".pdf" anywhere is
                        // accepted.
                        if (mFilename.contains(".pdf")) {
                            mSelectedPdfPathArray.add(mFilePath);
                            mSelectedPdfNameArray.add(mFilename);
                            pdfList.setVisibility(View.VISIBLE);
                        } else {
                            Common.showToast(AddNewFuelStockActivity.this, "Please Select PDF.");
                            break;
                        }
                    }
                    pdfListAdapter = new PdfListAdapter(AddNewFuelStockActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                    pdfList.setAdapter(pdfListAdapter);
                } else if (imageReturnedIntent.getData() != null) {
                    Uri pdfSelected = imageReturnedIntent.getData();
                    Log.e("countPdf", imageReturnedIntent.getData().getPath().toString());
                    Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                    if (Build.VERSION.SDK_INT >= 19) {
                        mFilePath = getPath(pdfSelected);
                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(AddNewFuelStockActivity.this, "Please Select from internal memory.");
                            mSelectImageDialog.dismiss();
                            pdfList.setVisibility(View.GONE);
                        } else {
                            String[] mSplit = mFilePath.split("/");
                            mFilename = mSplit[mSplit.length - 1];
                            if (mFilename.contains(".pdf")) {
                                mSelectedPdfPathArray.add(mFilePath);
                                mSelectedPdfNameArray.add(mFilename);
                                pdfList.setVisibility(View.VISIBLE);
                                pdfListAdapter = new PdfListAdapter(AddNewFuelStockActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                pdfList.setAdapter(pdfListAdapter);
                            } else {
                                mSelectImageDialog.dismiss();
                                Common.showToast(AddNewFuelStockActivity.this, "Please Select PDF.");
                                pdfList.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Common.showToast(AddNewFuelStockActivity.this, "Please Select from internal memory.");
            }
        } else if (requestCode == mRequestCodeCameraFile && resultCode == RESULT_OK) {
            // Camera result: reads the file path of the row created in openCameraIntent, corrects
            // its orientation, saves a copy via MyApplication.savepic and lists that copy for
            // upload.
            try {
                String[] ProductImgFile = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                Cursor cursorNew = getContentResolver().query(mImageUri, ProductImgFile, null, null, null);
                if (cursorNew != null) {
                    cursorNew.moveToFirst();
                    selectedImageUrl = cursorNew.getString(cursorNew.getColumnIndex(ProductImgFile[0]));
                    /***** Bitamp conversion Start*******/
                    int rotate = 0;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // A sample size of 2 halves each side while decoding, so a 4000×3000 capture
                    // decodes as 2000×1500.
                    options.inSampleSize = 2;
                    try {
                        ExifInterface exif = new ExifInterface(selectedImageUrl);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null, options);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    // With rotate 90, the 2000×1500 bitmap becomes 1500×2000; the final true turns
                    // on bitmap filtering during the transform.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    /***** Bitamp conversion Stop*******/
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(rotatedBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    String[] mSplit = mScaledDownFileOne.getPath().split("/");
                    mFilename = mSplit[mSplit.length - 1];
                    // Appended to the Temp lists; building the adapter on them makes them the
                    // lists that submit reads.
                    mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                    mSelectedCameraImgNameArrayTemp.add(mFilename);
                    cameraImgList.setVisibility(View.VISIBLE);
                    cameraListAdapter = new CameraListAdapter(AddNewFuelStockActivity.this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                    cameraImgList.setAdapter(cameraListAdapter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * insertImage writes the bitmap into MediaStore under the title "Title" and returns the new
     * row's URI as a string, which is parsed here.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row returned for the URI.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * From API 19 every URI goes through getForApi19. Below that, content URIs are resolved the
     * same way as getForApi19's non-document branch, file URIs return their path, and any other
     * scheme gives null.
     */
    public String getPath(Uri uri) {
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= 19;
        if (needToCheckUri) {
            return getForApi19(uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            if (path.contains("/storage/")) {
                return path;
            }
            if (isGooglePhotosUri(uri)) {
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

    @SuppressLint("SdCardPath")
    private String getForApi19(Uri uri) {
        Log.e("Commman", "+++ API 19 URI :: " + uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(AddNewFuelStockActivity.this, uri)) {
                Log.e("Commman", "+++ Document URI");
                if (isExternalStorageDocument(uri)) {
                    Log.e("Commman", "+++ External Document URI");
                    // An external-storage document id is "volume:relative path". For example,
                    // "primary:Download/bill.pdf" becomes the external storage directory plus
                    // "/Download/bill.pdf". A named volume with an SD card present becomes
                    // "/storage/<volume>/<relative path>".
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    final String type = split[0];
                    if (Common.CheckExternalSdCardPresent() && !(type.equalsIgnoreCase("primary"))) {
                        Log.e("Commman", "+++ Primary External Document URI");
                        return "/storage/" + type + "/" + split[1];
                    } else {
                        if ("primary".equalsIgnoreCase(type)) {
                            Log.e("Commman", "+++ Primary External Document URI");
                            return Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    }
                }
                // DownloadsProvider
                else if (isDownloadsDocument(uri)) {
                    Log.e("Commman", "+++ Downloads External Document URI");
                    String id = DocumentsContract.getDocumentId(uri);
                    // Ids starting with "raw:" already hold a file path; substring(4) removes
                    // exactly that four-character prefix.
                    if (id != null && id.startsWith("raw:")) {
                        return id.substring(4);
                    }
                    // Numeric ids are tried against each downloads content prefix in turn. A
                    // non-numeric id makes Long.valueOf throw, and the empty catch moves on to the
                    // next prefix.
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
                    // If no prefix yields a path, the content is saved from the URI into a file
                    // inside the document cache directory, and that file's path is returned. It
                    // returns null when no file could be generated.
                    String fileName1 = Fileutils.FileUtils.getFileName(AddNewFuelStockActivity.this, uri);
                    File cacheDir = Fileutils.FileUtils.getDocumentCacheDir(AddNewFuelStockActivity.this);
                    File file = Fileutils.FileUtils.generateFileName(fileName1, cacheDir);
                    String destinationPath = null;
                    if (file != null) {
                        destinationPath = file.getAbsolutePath();
                        Fileutils.FileUtils.saveFileFromUri(AddNewFuelStockActivity.this, uri, destinationPath);
                    }
                    return destinationPath;
                }
                // MediaProvider
                else if (isMediaDocument(uri)) {
                    Log.e("Commman", "+++ Media Document URI");
                    // A media document id is "type:rowId". For example, "image:1234" queries the
                    // external images collection with _id = 1234.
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
            } else if ("content".equalsIgnoreCase(uri.getScheme())) // MediaStore (and general)
            {
                Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");
                // Content URIs that are not documents return their path directly if it contains
                // "/storage/". Otherwise they use the last path segment for the photos authority,
                // and fall back to the _data column for everything else.
                String path = uri.getPath();
                if (path.contains("/storage/")) {
                    return path;
                }
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(uri, null, null);
            }
            // File
            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                Log.e("Commman", "+++ No DOCUMENT URI :: FILE ");
                return uri.getPath();
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * These four checks compare the URI authority with fixed provider names to pick a branch in
     * getPath and getForApi19.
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
     * Returns the _data column of the first matching row, or null when the query gives no cursor
     * or no rows. The finally block closes the cursor on every path, including the early return.
     */
    public String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The parameters come in the order height, then width. Each side is scaled independently: a
     * 3000×4000 bitmap with targets 1000 high and 750 wide gets 0.25 on both axes. No filtering is
     * applied.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(

                bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;

    }

    private void searchExcelFile() {
        String[] mimeTypes = {"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        Intent intent = new Intent();

        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
     * Reads the DATA column for the URI. If there is no cursor or the value is empty, it falls
     * back to the URI's own path, so the result is never null unless that path is null.
     */
    public String getSelectedFilePath(Uri file) {
        String filePath = null;
        String mProjection[] = {android.provider.MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = getContentResolver().query(file,
                mProjection, null, null, null);

        if (cursor == null)
            filePath = file.getPath();// this is our fallback here
        else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(mProjection[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }

        if (filePath == null || filePath.isEmpty())
            filePath = file.getPath();

        return filePath;
    }

    /**
     * Lists camera captures. The constructor rebinds the activity's camera path and name fields to
     * the lists passed in, so removals here change exactly what submit uploads.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public CameraListAdapter(Context context, List<String> listName, List<String> listPath) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedCameraImgPathArray = listPath;
            mSelectedCameraImgNameArray = listName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String name = mSelectedCameraImgNameArray.get(position);
                String URL = mSelectedCameraImgPathArray.get(position);
                holder.txtSelectedPath.setText(name);
                // Removing a row also deletes the saved capture file from storage before dropping
                // both list entries.
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File file = new File(mSelectedCameraImgPathArray.get(position));
                        if (file.exists())
                            file.delete();
                        removeAt(position);
                    }
                });
                holder.mainRlyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The position captured at bind time goes stale after a removal. notifyItemRangeChanged
         * rebinds the following rows so their remove buttons get the shifted indexes.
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

            public ViewHolder(View view) {
                super(view);
                remove = view.findViewById(R.id.remove);
                txtSelectedPath = view.findViewById(R.id.txtSelectedPath);
                mainRlyt = view.findViewById(R.id.mainRlyt);
            }
        }
    }

    /**
     * Lists picked PDFs and rebinds the activity's PDF fields to the given lists. Removing a row
     * drops only the list entries and leaves the file on disk.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public PdfListAdapter(Context context, List<String> listName, List<String> listPath) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedPdfPathArray = listPath;
            mSelectedPdfNameArray = listName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String name = mSelectedPdfNameArray.get(position);
                String URL = mSelectedPdfPathArray.get(position);
                holder.txtSelectedPath.setText(name);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeAt(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Path and name are removed at the same index to keep the two lists aligned; the range
         * change refreshes the positions of later rows.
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

            public ViewHolder(View view) {
                super(view);
                remove = view.findViewById(R.id.remove);
                txtSelectedPath = view.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    /**
     * Lists Excel files the same way as the PDF adapter, rebinding the activity's Excel fields to
     * the given lists.
     */
    public class ExcelListAdapter extends RecyclerView.Adapter<ExcelListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public ExcelListAdapter(Context context, List<String> listName, List<String> listPath) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedExcelFilePathArray = listPath;
            mSelectedExcelFileNameArray = listName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String name = mSelectedExcelFileNameArray.get(position);
                String URL = mSelectedExcelFilePathArray.get(position);
                holder.txtSelectedPath.setText(name);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeAt(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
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
            return mSelectedExcelFileNameArray == null ? 0 : mSelectedExcelFileNameArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView remove;
            TextView txtSelectedPath;

            public ViewHolder(View view) {
                super(view);
                remove = view.findViewById(R.id.remove);
                txtSelectedPath = view.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    /**
     * Clears the flag so the edited record's price cannot override a spinner pick made after the
     * screen comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mIsfromServicePricePerKg = false;
    }

    /**
     * Uploads every path in mSelectedFinalUploadArray over FTPS, one connection per file, and
     * builds mFile from the remote names. The save call is made only when every entry was stored.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal, non-cancelable dialog whose maximum equals the number of files, so
            // progress counts files stored.
            pDialog = new ProgressDialog(AddNewFuelStockActivity.this);
            pDialog.setMessage("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setMax(mSelectedFinalUploadArray.size());
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // count includes every entry, so success requires one successful store per entry
                // in the list.
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;

                mFileName = new ArrayList<String>();
                for (int i = 0; i < mSelectedFinalUploadArray.size(); i++) {
                    loopCount = i + 1;
                    // Null or empty paths are skipped entirely: no upload and no name added to
                    // mFile.
                    if (mSelectedFinalUploadArray.get(i) != null && !mSelectedFinalUploadArray.get(i).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + i + " img:" + mSelectedFinalUploadArray.get(i));
                        // The extension is the text after the last dot or comma. For example,
                        // "/x/bill.v2.pdf" gives "pdf". Anything that is not xls, xlsx or pdf goes
                        // to the image branch.
                        String[] separated = mSelectedFinalUploadArray.get(i).replace(".", ",").split(",");
                        String type = separated[separated.length - 1];
                        // Declared locally, shadowing the activity field, so the remote name does
                        // not overwrite the picker's mFilename.
                        String mFilename;
                        if (type != null && (type.equalsIgnoreCase("xlsx") || type.equalsIgnoreCase("xls"))) {
                            // Remote names follow FuelStockFile_<user>_<index>_<time
                            // ticks>.<extension>; the index and tick count keep names from one
                            // submit apart.
                            mFilename = "FuelStockFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "." + type;
                            try {
                                // Opens a fresh FTPS session for this file: connect, log in, set
                                // up the protected data channel, switch to passive mode, change to
                                // the configured folder if one is set, then send in binary mode.
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                boolean logincheck = ftpClient.login(getFTPUserId(), getFTPPassword());
                                if (logincheck) {
                                    // PBSZ 0 followed by PROT P asks the server for an encrypted
                                    // data channel, which FTPS requires before file transfers on
                                    // most servers.
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();

                                    if (!getFTPFolder().isEmpty())
                                        ftpClient.changeWorkingDirectory(getFTPFolder());

                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                                    String strPAth = mSelectedFinalUploadArray.get(i);
                                    File filecheck = new File(strPAth);

                                    InputStream in = new FileInputStream(filecheck);
                                    boolean abc = ftpClient.storeFile(mFilename, in);
                                    if (abc) {
                                        Log.e("upload result", String.valueOf(abc));
                                        // file uploaded
                                    }
                                    in.close();

                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                    // Only a successful store counts. The dialog closes and
                                    // isSuccessfull is set once the count reaches the number of
                                    // entries.
                                    if (abc) chkCount++;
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
                        } else if (type != null && type.equalsIgnoreCase("pdf")) {
                            // PDFs follow the same FTPS steps as the Excel branch; only the fixed
                            // ".pdf" extension differs.
                            mFilename = "FuelStockFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".pdf";
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                boolean logincheck = ftpClient.login(getFTPUserId(), getFTPPassword());
                                if (logincheck) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();

                                    if (!getFTPFolder().isEmpty())
                                        ftpClient.changeWorkingDirectory(getFTPFolder());

                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                                    String strPAth = mSelectedFinalUploadArray.get(i);
                                    File filecheck = new File(strPAth);

                                    InputStream in = new FileInputStream(filecheck);
                                    boolean abc = ftpClient.storeFile(mFilename, in);
                                    if (abc) {
                                        Log.e("upload result", String.valueOf(abc));
                                        // file uploaded
                                    }
                                    in.close();

                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                    if (abc) chkCount++;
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
                            // Any other extension is treated as an image: it is rescaled and
                            // re-encoded as JPEG, and always uploaded with a ".jpg" name.
                            FTPSClient ftpClient = new FTPSClient();
                            mFilename = "FuelStockFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".jpg";
                            Log.e("FilenameImg: ", mFilename);
                            try {
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));
                                boolean logincheck = ftpClient.login(getFTPUserId(), getFTPPassword());
                                if (logincheck) {
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();

                                    if (!getFTPFolder().equalsIgnoreCase(""))
                                        ftpClient.changeWorkingDirectory(getFTPFolder());

                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                                    String strPAth = mSelectedFinalUploadArray.get(i);
                                    File filecheck;
                                    Bitmap bm = BitmapFactory.decodeFile(strPAth);
                                    int width = bm.getWidth();
                                    int height = bm.getHeight();
                                    // Scale the longer side to 1000 px and write a temporary JPEG for upload
                                    if (width < height) {
                                        // Portrait case: a 3000×4000 image gets height 1000 and
                                        // width 3000 × 1000 / 4000 = 750.
                                        int targetHeight = 1000;
                                        int not_targetWidth = (width * targetHeight) / height;

                                        Bitmap not_scaled = getResizedBitmap(bm, targetHeight, not_targetWidth);

                                        ByteArrayOutputStream outJpegStream = new ByteArrayOutputStream();
                                        not_scaled.compress(Bitmap.CompressFormat.JPEG, 100, outJpegStream);
                                        byte[] not_jpegBytes = outJpegStream.toByteArray();

                                        // The scaled JPEG is written to a fixed file at the
                                        // external storage root, overwritten for each image, and
                                        // that file is what gets uploaded.
                                        String not_path = Environment.getExternalStorageDirectory() + File.separator + "test" + 0 + ".jpg";

                                        File not_file_scaled = new File(not_path);

                                        not_file_scaled.createNewFile();
                                        FileOutputStream not_fos = new FileOutputStream(not_file_scaled);
                                        not_fos.write(not_jpegBytes);
                                        not_fos.close();

                                        strPAth = not_file_scaled.getPath();
                                        filecheck = new File(strPAth);
                                    } else {
                                        // Landscape or square case: a 4000×3000 image gets width
                                        // 1000 and height 3000 × 1000 / 4000 = 750.
                                        int targetWidth = 1000;
                                        int not_targetHeight = (height * targetWidth) / width;

                                        Bitmap not_scaled = getResizedBitmap(bm, not_targetHeight, targetWidth);

                                        ByteArrayOutputStream outJpegStream = new ByteArrayOutputStream();
                                        not_scaled.compress(Bitmap.CompressFormat.JPEG, 100, outJpegStream);
                                        byte[] not_jpegBytes = outJpegStream.toByteArray();

                                        String not_path = Environment.getExternalStorageDirectory() + File.separator + "test" + ".jpg";

                                        File not_file_scaled = new File(not_path);

                                        not_file_scaled.createNewFile();
                                        FileOutputStream not_fos = new FileOutputStream(not_file_scaled);
                                        not_fos.write(not_jpegBytes);
                                        not_fos.close();

                                        strPAth = not_file_scaled.getPath();
                                        filecheck = new File(strPAth);
                                    }
                                    InputStream in = new FileInputStream(filecheck);
                                    boolean abc = ftpClient.storeFile(mFilename, in);
                                    if (abc) {
                                        Log.e("upload result", String.valueOf(abc));
                                        // file uploaded
                                    }
                                    in.close();

                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                    if (abc) chkCount++;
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
                        // The name is appended even when that file's upload failed; in that case
                        // isSuccessfull stays false, so onPostExecute does not save.
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = mFilename;
                        } else {
                            mFile = mFile + "," + mFilename;
                        }
                        mFileName.add(mFilename);
                        Common.showLog(tag, "DoInback 554 loopEnd i:" + i + " img:" + mSelectedFinalUploadArray.get(i).toString());
                    }
                }
            } catch (Exception e) {
                Common.showLog(tag, "DoInback 306 Ex:" + e.getMessage());
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isSuccessfull) {
                if (mFile != null && !mFile.isEmpty()) {
                    getAddFuelStock();
                }
            } else {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Common.showToast(AddNewFuelStockActivity.this, "Unable to upload files. Please try again.");
            }
        }
    }
}

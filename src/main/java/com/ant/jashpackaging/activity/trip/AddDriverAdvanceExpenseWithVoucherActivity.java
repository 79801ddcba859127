/*
 * Records a driver-advance settlement voucher for one trip, with optional file attachments
 * uploaded over FTPS before the voucher is saved. onCreate reads the trip from the intent, builds
 * the form in init and asks the server for the pending advance, which prefills the amount; only a
 * negative balance loads the payment modes. Attachments come from four sources: camera, PDF
 * picker, gallery broadcast and spreadsheet selector. Each source feeds its own path list, and the
 * nested adapters re-point those list fields to the lists they are given. On save, UploadImageTask
 * sends every listed file and collects the generated remote names into mFile. getSaveExpense then
 * posts the voucher with those names.
 */
package com.ant.jashpackaging.activity.trip;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.ant.jashpackaging.adapter.ExpenseTypeModel;
import com.ant.jashpackaging.adapter.UploadSelectPhotoAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.common.FileSelector;
import com.ant.jashpackaging.common.Fileutils;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DriverVoucherAmountModel;
import com.ant.jashpackaging.model.ExpenseForModel;
import com.ant.jashpackaging.model.PaymentModeModel;
import com.ant.jashpackaging.model.TripListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity and its three nested list adapters share state through the activity's list fields,
 * which each adapter constructor overwrites. The lists the adapters edit are therefore the same
 * lists the save handler merges into the upload queue. Removing a row in any adapter drops that
 * file from the next upload.
 */
public class AddDriverAdvanceExpenseWithVoucherActivity extends BaseActivity {

    static final String tag = "AddDriverAdvanceExpenseWithVoucherActivity";
    private TextView mBtnSave, txtStartDate, txtEndDate, txtDays, txtKM, txtExpSourceLocation, txtExpDestinationLocation;
    private Spinner mSpnExpenseType, mSpnExpenseMode, mSpnExpenseFor, mSpnIncomeMode;
    private EditText mEdtAmount, mEdtRemarks, mEdtFualQty, mEdtChequeNumber, mEdtTransactionId;
    private TextView mTxtTime, mTxtIncomeDate, mTxtChequeDate;
    private View llIncomeDate, llTripStartDate, llTripEndDate, llNoOfDays;
    private View llChequeDate;
    private View mLlTime;
    private View mLlHeaderExpenseIncome, mLlPaymentMode, mLlTransactionIdDate, mLlCheckNumber, mLlFuel, mLlTransactionId;
    private ArrayList<ExpenseTypeModel.ExpenseTypeList> mExpenseTypeArrayList = new ArrayList<>();
    private ArrayAdapter<String> mExpenseTypeAdapter, mExpenseModeAdapter, mExpenseForAdapter;
    /**
     * Payment modes as returned by the server, with a "Select Mode" placeholder at index 0. The
     * name and id arrays declared below are rebuilt from this list in the same loop, so index i
     * refers to the same mode in all three lists.
     */
    private ArrayList<PaymentModeModel.DataList> mExpenseModeArrayList = new ArrayList<>();
    private ArrayList<ExpenseForModel.DataList> mExpForArrayList = new ArrayList<>();
    private DatePickerFragmentForIncome dtPickerFragment;
    private String mIsEdit = "", mExpenseDate = "", mExpenseTime = "", mIsAutoExpense = "";
    private String mTransactionId = "", mChequeNo = "", mChequeDate = "";
    private String mAmount = "", mTripExpenseId = "0", mStrRemarks = "", mFualQty = "";
    private TimePickerFragment timePickerFragment;
    /**
     * mSelectedIndexExpenseMode starts at 0, so the spinner listener ignores a selection of index
     * 0 (the placeholder). It reacts only when the selected index differs from the one last
     * handled.
     */
    private int selectedIndex = 0, mSelectedIndexExpenseMode = 0, selectedIndexExpFor = 0;
    private List<String> mSpnExpForNameArray = new ArrayList<>(), mSpnExpForIdArray = new ArrayList<>();
    private List<String> mSpnExpenseTypeNameArray = new ArrayList<>(), mSpnExpenseTypeIdArray = new ArrayList<>();
    private List<String> mSpnExpenseModeNameArray = new ArrayList<>(), mSpnExpenseModeIdArray = new ArrayList<>();
    /**
     * Index the payment-mode spinner is set to once modes load. A value of 1 picks the first real
     * mode after the "Select Mode" placeholder.
     */
    private int mExpenseTypeSelection = 0, mExpenseModeSelection = 1, mExpForSelection = 2;
    private String mSelectedExpFor = "", mSelectedExpForId = "", mSelectedExpenseType = "", mSelectedExpenseMode = "";
    /**
     * Ids sent to the server when the user never changes the spinners. "0" matches the id the
     * placeholder rows are given.
     */
    private String mSelectedExpenseTypeId = "0", mSelectedExpenseModeId = "0";
    /**
     * Trip id sent with both the pending-amount request and the voucher save. onCreate may
     * overwrite it with the id from the serialized trip, and setData may overwrite it again.
     */
    private String mTripId = "", mIsAuto = "";
    private AlertDialog mSelectImageDialog;
    private TextView mBtnBrowse;
    private TextView mTxtSelectedPath;
    private ImageView mImgRemove;
    private Uri selectedImage;
    private ExpandableHeightGridView gv;
    /**
     * mDocFiles is put in front of the uploaded names when getSaveExpense builds
     * mSelectedFileList, the comma-separated attachment field of the save call.
     */
    private String mSelectedFileList = "", mDocFiles = "";
    /**
     * Gallery image paths. The ViewPhotos broadcast replaces this list wholesale; it is not
     * appended to.
     */
    private List<String> mSelectedImagesArray = new ArrayList<>();
    private List<String> mSelectedPdfNameArray = new ArrayList<>();
    private List<String> mSelectedPdfPathArray = new ArrayList<>();
    private List<String> mSelectedCameraImgNameArray = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<>();
    /**
     * Camera captures are first added to these Temp lists. CameraListAdapter's constructor then
     * assigns them to the non-temp fields, so after the first capture both field pairs refer to
     * the same lists.
     */
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<>();
    /**
     * Upload queue rebuilt on each confirmed save, in a fixed order: gallery images, PDFs, camera
     * images, then spreadsheet files. UploadImageTask walks it by index, and that index is
     * embedded in each remote file name.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<>();
    private List<String> mSelectedExcelFilePathArray = new ArrayList<>();
    private List<String> mSelectedExcelFileNameArray = new ArrayList<>();
    /**
     * Request codes matched in onActivityResult to tell which picker returned; each intent-based
     * picker in this class passes its code to startActivityForResult.
     */
    private int mRequestCodePhotoGallery = 1,
            mRequestCodePDFFile = 2,
            mRequestCodeCameraFile = 3,
            mRequestCodeExcelFile = 4;
    /**
     * MediaStore row created before launching the camera. The camera writes the photo into it, and
     * the camera branch of onActivityResult reads the photo back from it.
     */
    private Uri mImageUri;
    private UploadSelectPhotoAdapter galleryAdapter;
    private BroadcastReceiver mBroadCastReceiver;
    private LayoutInflater viewInflater = null;
    private RecyclerView excelList, pdfList, cameraImgList;
    private PdfListAdapter pdfListAdapter;
    private CameraListAdapter cameraListAdapter;
    private ExcelListAdapter excelListAdapter;
    private ProgressBar mProgressbar;
    private ProgressDialog pDialog;
    private final int FILE_SUBMIT_TIME_LENGTH = 300000; // 5 minutes
    /**
     * Upload bookkeeping shared by UploadImageTask: count is the queue size, chkCount the number
     * of files the server accepted, and loopCount the 1-based index of the file being handled.
     */
    private int count, chkCount = 0, loopCount = 0, ic = 0;
    /**
     * mFile accumulates the remote names generated during upload, joined with commas, for example
     * "InqFile_7_0_<ticks>.pdf,InqFile_7_1_<ticks>.jpg". The save handler resets it to empty
     * before each upload run.
     */
    private String mFilename = "", mFilePath = "", selectedImageUrl = "", mFile = "";
    private ArrayList<String> mFileName = new ArrayList<>();
    /**
     * isSuccessfull becomes true only when every queued file was stored, that is when chkCount
     * reaches count. onPostExecute uses it to decide between saving the voucher and showing the
     * failure toast.
     */
    private Boolean isSuccessfull = false, isTaskCancelled = false, isbreak = false;
    private String mInquiryByName = "", mInquiryByNumber = "", mInquiryByEmail = "", mIsTray = "0";
    private String mTitle = "";
    private File mScaledDownFileOne = null;
    /**
     * Trip passed in as the "TripDataList" extra. When present it fills the trip summary rows, the
     * default expense date and the trip id, and it switches the save button label to "Update".
     */
    private TripListModel.DataList mDataDetail;

    /**
     * Order matters: the extras must be read before init, because init uses mTitle and
     * mDataDetail. getSettleAmount runs after init, because its callback writes into mEdtAmount
     * and mProgressbar, which init looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_driver_advance_voucher_layout);
        MyApplication.mActivityList.add(this);
        // The plain string extras are read first. If "TripDataList" is missing, the cast yields
        // null and getTripId throws; that is caught, so mTripId keeps the "TripId" extra value.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTripId = getIntent().getExtras().getString("TripId", "");
            mIsAuto = getIntent().getExtras().getString("IsAuto", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            try {
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("TripDataList");
                mTripId = mDataDetail.getTripId();
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        init();
        getSettleAmount();
    }

    /**
     * Wires every view and listener. Fills the trip summary from mDataDetail, defaults the expense
     * date and time, sets up the payment-mode spinner and the save flow, and creates (without
     * registering) the receiver for gallery selections. Any exception is only logged, so views
     * looked up after a failing step may stay null.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Give Driver Advance Expense");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mLlHeaderExpenseIncome = findViewById(R.id.llHeaderExpenseIncome);
            mLlHeaderExpenseIncome.setVisibility(View.VISIBLE);
            txtStartDate = findViewById(R.id.txtStartDate);
            txtEndDate = findViewById(R.id.txtEndDate);
            txtDays = findViewById(R.id.txtDays);
            txtKM = findViewById(R.id.txtKM);
            llTripStartDate = findViewById(R.id.llTripStartDate);
            llTripEndDate = findViewById(R.id.llTripEndDate);
            llNoOfDays = findViewById(R.id.llNoOfDays);
            txtExpSourceLocation = findViewById(R.id.txtExpSourceLocation);
            txtExpDestinationLocation = findViewById(R.id.txtExpDestinationLocation);
            // Each summary row is shown only when its value is non-empty; otherwise the text is
            // set to ":-" and the row is hidden. The days row (txtDays) is filled from
            // getActualTotalTravelKM. The KM text is set but its row visibility is left alone.
            if (mDataDetail != null) {
                if (mDataDetail.getTripStartDate() != null && !mDataDetail.getTripStartDate().isEmpty()) {
                    llTripStartDate.setVisibility(View.VISIBLE);
                    txtStartDate.setText(": " + Html.fromHtml(mDataDetail.getTripStartDate()));
                } else {
                    txtStartDate.setText(":-");
                    llTripStartDate.setVisibility(View.GONE);
                }
                if (mDataDetail.getTripEndDate() != null && !mDataDetail.getTripEndDate().isEmpty()) {
                    llTripEndDate.setVisibility(View.VISIBLE);
                    txtEndDate.setText(": " + Html.fromHtml(mDataDetail.getTripEndDate()));
                } else {
                    txtEndDate.setText(":-");
                    llTripEndDate.setVisibility(View.GONE);
                }
                if (mDataDetail.getActualTotalTravelKM() != null && !mDataDetail.getActualTotalTravelKM().isEmpty()) {
                    llNoOfDays.setVisibility(View.VISIBLE);
                    txtDays.setText(": " + Html.fromHtml(mDataDetail.getActualTotalTravelKM()));
                } else {
                    txtDays.setText(":-");
                    llNoOfDays.setVisibility(View.GONE);
                }
                if (mDataDetail.getTripTotalKM() != null && !mDataDetail.getTripTotalKM().isEmpty()) {
                    txtKM.setText(": " + Html.fromHtml(mDataDetail.getTripTotalKM()));
                } else {
                    txtKM.setText(":-");
                }
                if (mDataDetail.getSourceLocation() != null && !mDataDetail.getSourceLocation().isEmpty()) {
                    txtExpSourceLocation.setVisibility(View.VISIBLE);
                    txtExpSourceLocation.setText(Html.fromHtml("<b>Source Location : </b>" + mDataDetail.getSourceLocation()));
                } else {
                    txtExpSourceLocation.setText(":-");
                    txtExpSourceLocation.setVisibility(View.GONE);
                }
                if (mDataDetail.getDestinationLocation() != null && !mDataDetail.getDestinationLocation().isEmpty()) {
                    txtExpDestinationLocation.setVisibility(View.VISIBLE);
                    txtExpDestinationLocation.setText(Html.fromHtml("<b>Destination Location : </b>" + mDataDetail.getDestinationLocation()));
                } else {
                    txtExpDestinationLocation.setText(":-");
                    txtExpDestinationLocation.setVisibility(View.GONE);
                }
            }
            mEdtAmount = findViewById(R.id.edtAmount);
            mEdtTransactionId = findViewById(R.id.edtTransactionId);
            mEdtChequeNumber = findViewById(R.id.edtChequeNumber);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mEdtFualQty = findViewById(R.id.edtFualQty);
            mBtnSave = findViewById(R.id.btnAddNew);
            llIncomeDate = findViewById(R.id.llIncomeDate);
            mTxtIncomeDate = findViewById(R.id.txtIncomeDate);
            mLlTime = findViewById(R.id.llTime);
            mTxtTime = findViewById(R.id.txtTime);
            llChequeDate = findViewById(R.id.llChequeDate);
            mTxtChequeDate = findViewById(R.id.txtChequeDate);
            mLlTransactionIdDate = findViewById(R.id.llTransactionIdDate);
            mLlCheckNumber = findViewById(R.id.llCheckNumber);
            mLlCheckNumber.setVisibility(View.VISIBLE);
            mLlFuel = findViewById(R.id.llFuel);
            mLlPaymentMode = findViewById(R.id.llPaymentMode);
            mLlTransactionId = findViewById(R.id.llTransactionId);
            excelList = findViewById(R.id.excelList);
            pdfList = findViewById(R.id.pdfList);
            cameraImgList = findViewById(R.id.cameraImgList);
            excelList.setLayoutManager(new LinearLayoutManager(this));
            excelList.setNestedScrollingEnabled(false);
            pdfList.setLayoutManager(new LinearLayoutManager(this));
            pdfList.setNestedScrollingEnabled(false);
            cameraImgList.setLayoutManager(new LinearLayoutManager(this));
            cameraImgList.setNestedScrollingEnabled(false);
            gv = findViewById(R.id.gv);
            gv.setExpanded(true);
            //-------------------Upload Image ----------------//
            mImgRemove = findViewById(R.id.remove);
            mTxtSelectedPath = findViewById(R.id.txtSelectedPath);
            mBtnBrowse = findViewById(R.id.btnBrowse);
            //------------------------------------------//
            Calendar ci = Calendar.getInstance();
            int year = ci.get(Calendar.YEAR);
            int month = ci.get(Calendar.MONTH) + 1;
            int day = ci.get(Calendar.DATE);
            int d_hour = ci.get(Calendar.HOUR_OF_DAY);
            int d_minute = ci.get(Calendar.MINUTE);
            int d_second = ci.get(Calendar.SECOND);
            String dd = "";
            String mm = "";
            if (day <= 9) {
                dd = "0" + day;
            } else {
                dd = String.valueOf(day);
            }
            if (month <= 9) {
                mm = "0" + month;
            } else {
                mm = String.valueOf(month);
            }
            String hr = "";
            if (d_hour <= 9) {
                hr = "0" + d_hour;
            } else {
                hr = String.valueOf(d_hour);
            }
            String min = "";
            if (d_minute <= 9) {
                min = "0" + d_minute;
            } else {
                min = String.valueOf(d_minute);
            }
            String sec = "";
            if (d_second <= 9) {
                sec = "0" + d_second;
            } else {
                sec = String.valueOf(d_second);
            }
            // The trip end date, when present, wins over today's date. It is split on whitespace
            // and only the first token is kept, so a date followed by a time shows just the date.
            // A blank first token falls back to today.
            if (mDataDetail != null && mDataDetail.getTripEndDate() != null && !mDataDetail.getTripEndDate().isEmpty()) {
                String endDate[] = mDataDetail.getTripEndDate().split("\\s+");
                if (endDate != null && endDate.length > 0 && endDate[0] != null && !endDate[0].isEmpty()) {
                    mTxtIncomeDate.setText(endDate[0]);
                } else {
                    mTxtIncomeDate.setText(dd + "-" + mm + "-" + year);
                }
            } else {
                mTxtIncomeDate.setText(dd + "-" + mm + "-" + year);
            }
            mTxtTime.setText(hr + ":" + min);
            // Opens the date picker seeded with the current text unless it is empty or the "Select
            // Date" prompt. The fallback seed uses the unpadded day-month-year captured in init,
            // for example "5-3-" plus the year, not the padded display form.
            llIncomeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtIncomeDate.getText() != null && !mTxtIncomeDate.getText().toString().isEmpty() &&
                            !mTxtIncomeDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtIncomeDate, mTxtIncomeDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtIncomeDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Same seeding rule for the time picker. The fallback is built from the hour, minute
            // and second captured in init, unpadded, for example "9:4:7".
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty()
                            && !mTxtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(mTxtTime, d_hour + ":" + d_minute + ":" + d_second);
                    }
                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Cheque date picker, using the same seeding rule as the expense date but writing into
            // mTxtChequeDate. The save handler treats "Select Date" or empty text there as no
            // cheque date.
            llChequeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTxtChequeDate.getText() != null && !mTxtChequeDate.getText().toString().isEmpty() &&
                            !mTxtChequeDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtChequeDate, mTxtChequeDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtChequeDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mSpnExpenseMode = findViewById(R.id.spnIncomeMode);
            // The adapter wraps mSpnExpenseModeNameArray directly, so getPaymentMode can clear and
            // refill that list and then call notifyDataSetChanged without building a new adapter.
            // Each row is forced to black 14sp text in the base activity's regular typeface.
            mExpenseModeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnExpenseModeNameArray) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(AddDriverAdvanceExpenseWithVoucherActivity.this, android.R.color.black));
                    tv.setTextSize(14);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpnExpenseMode.setAdapter(mExpenseModeAdapter);
            mSpnExpenseMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    // Picks the name and id at the same index from the parallel arrays. Mode id
                    // "1" hides the transaction-id row; any other id shows it. The programmatic
                    // setSelection after modes load also passes through here, because index 1
                    // differs from the initial 0.
                    if (i != mSelectedIndexExpenseMode) {
                        mSelectedIndexExpenseMode = i;
                        mSelectedExpenseMode = "";
                        mSelectedExpenseMode = mSpnExpenseModeNameArray.get(i);
                        Common.showLog("Spinner", mSelectedExpenseMode);
                        mSelectedExpenseModeId = mSpnExpenseModeIdArray.get(i);
                        if (mSelectedExpenseModeId.equalsIgnoreCase("1")) {
                            mLlTransactionId.setVisibility(View.GONE);
                        } else {
                            mLlTransactionId.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            mBtnBrowse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhoto();
                }
            });
            // Clears the single-file path and name and hides the selected-name label. The upload
            // lists are not touched, so files already queued through the pickers stay queued.
            mImgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilePath = "";
                    mFilename = "";
                    mTxtSelectedPath.setVisibility(View.GONE);
                    mTxtSelectedPath.setText("");
                    mImgRemove.setVisibility(View.GONE);
                    Toast.makeText(AddDriverAdvanceExpenseWithVoucherActivity.this, "File Removed", Toast.LENGTH_LONG).show();
                }
            });
            // Save flow: requires a connection, reads every field, and validates in this order:
            // expense date, amount, voucher number. Only then does it ask for confirmation,
            // because the settlement cannot be undone. Validation stops at the first failing check
            // with one toast.
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOnline()) {
                        hideKeyboard(AddDriverAdvanceExpenseWithVoucherActivity.this);
                        mAmount = mEdtAmount.getText().toString().trim();
                        mTransactionId = mEdtTransactionId.getText().toString().trim();
                        // The voucher number is read from the cheque-number field. It is not
                        // trimmed, so input made only of spaces passes the empty check.
                        mChequeNo = mEdtChequeNumber.getText().toString();
                        mStrRemarks = mEdtRemarks.getText().toString();
                        mExpenseDate = mTxtIncomeDate.getText().toString().trim();
                        mExpenseTime = mTxtTime.getText().toString().trim();
                        // Cheque date is optional; the prompt text "Select Date"
                        // (case-insensitive) or empty text is stored as an empty string.
                        if (mTxtChequeDate.getText() != null && !mTxtChequeDate.getText().toString().isEmpty()
                                && !mTxtChequeDate.getText().toString().equalsIgnoreCase("Select Date")) {
                            mChequeDate = mTxtChequeDate.getText().toString().trim();
                        } else {
                            mChequeDate = "";
                        }
                        if (mExpenseDate == null || mExpenseDate.isEmpty() || mExpenseDate.equalsIgnoreCase("Select Date")) {
                            Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please select Expense Date");
                        } else if (mAmount == null || mAmount.isEmpty()) {
                            Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please enter amount");
                        } else if (mChequeNo == null || mChequeNo.isEmpty()) {
                            Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please enter voucher number");
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Ones Driver advanced settled you can't revert this. Do you really want to save this voucher ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // With any attachment queued, the voucher is saved only
                                        // after the upload task succeeds (onPostExecute calls
                                        // getSaveExpense). With none, the voucher is saved
                                        // straight away. mFile is cleared first so names from an
                                        // earlier attempt are not sent again.
                                        if ((mSelectedImagesArray != null && mSelectedImagesArray.size() > 0) || (mSelectedPdfPathArray != null && mSelectedPdfPathArray.size() > 0) || (mSelectedCameraImgPathArray != null && mSelectedCameraImgPathArray.size() > 0) || (mSelectedExcelFilePathArray != null && mSelectedExcelFilePathArray.size() > 0)) {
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
                                                new UploadImageTask().execute("");
                                            }
                                        } else {
                                            getSaveExpense();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else {
                        Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
            // An intent carrying trip data relabels the button and runs setData. The save call
            // itself is the same either way.
            if (mDataDetail != null) {
                mBtnSave.setText("Update");
                setData();
            }

            // Handles the "ViewPhotos" broadcast. A non-empty "SelectedPhoto" list becomes
            // mSelectedImagesArray and is shown in the grid, with the grid's vertical spacing and
            // top margin matched to its horizontal spacing. An empty or missing list only shows a
            // toast and keeps the previous selection.
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ViewPhotos")) {
                            if (intent.getStringArrayListExtra("SelectedPhoto") != null && intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                gv.setVisibility(View.VISIBLE);
                                mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                galleryAdapter = new UploadSelectPhotoAdapter(AddDriverAdvanceExpenseWithVoucherActivity.this, mSelectedImagesArray);
                                galleryAdapter.notifyDataSetChanged();
                                gv.setAdapter(galleryAdapter);
                                gv.setVerticalSpacing(gv.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gv.getLayoutParams();
                                mlp.setMargins(0, gv.getHorizontalSpacing(), 0, 0);
                            } else {
                                Toast.makeText(AddDriverAdvanceExpenseWithVoucherActivity.this, "No Image Selected!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    /**
     * Re-derives the trip id from mDataDetail and clears mIsAutoExpense. Called from init only
     * when mDataDetail is non-null.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                mTripId = mDataDetail.getTripId();
                mIsAutoExpense = "";
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * The home arrow routes through onBackPressed, so it hides the keyboard and plays the exit
     * animation, the same as the hardware back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        try {
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads payment modes into the spinner. Called only from getSettleAmount when the pending
     * amount is negative. On a "1" response the list becomes the placeholder followed by the
     * server modes, and index mExpenseModeSelection is preselected. Otherwise only the placeholder
     * is offered, so the mode id stays "0".
     */
    private void getPaymentMode() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<PaymentModeModel> call = callRetrofitServices().getPaymentModeExpense(getUserId_2());
                call.enqueue(new Callback<PaymentModeModel>() {
                    @Override
                    public void onResponse(Call<PaymentModeModel> call, Response<PaymentModeModel> response) {
                        try {
                            PaymentModeModel paymentModeModel = response.body();
                            mExpenseModeArrayList.clear();
                            mSpnExpenseModeIdArray.clear();
                            mSpnExpenseModeNameArray.clear();
                            if (paymentModeModel != null && paymentModeModel.getResponse() != null && !paymentModeModel.getResponse().isEmpty()
                                    && paymentModeModel.getResponse().equalsIgnoreCase("1")) {
                                // The placeholder row is built locally with id "0" so the spinner
                                // has a "Select Mode" entry at index 0 ahead of the server data.
                                PaymentModeModel.DataList dataList = new PaymentModeModel().new DataList();
                                dataList.setPaymentModeID("0");
                                dataList.setPaymentModeName("Select Mode");
                                mExpenseModeArrayList.add(dataList);
                                mExpenseModeArrayList.addAll(paymentModeModel.getData().getDataList());
                                for (int i = 0; i < mExpenseModeArrayList.size(); i++) {
                                    mSpnExpenseModeNameArray.add(mExpenseModeArrayList.get(i).getPaymentModeName());
                                    mSpnExpenseModeIdArray.add(mExpenseModeArrayList.get(i).getPaymentModeID());
                                }
                                mExpenseModeAdapter.notifyDataSetChanged();
                                // Selecting index 1 assumes at least one server mode. The selected
                                // id and name are also copied here directly, so they are set even
                                // before the spinner listener fires.
                                mSpnExpenseMode.setSelection(mExpenseModeSelection);
                                mSelectedExpenseModeId = mSpnExpenseModeIdArray.get(mExpenseModeSelection);
                                mSelectedExpenseMode = mSpnExpenseModeNameArray.get(mExpenseModeSelection);
                            } else {
                                mSpnExpenseModeNameArray.add("Select Mode");
                                mSpnExpenseModeIdArray.add("0");
                                mExpenseModeAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentModeModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network failure hides the spinner progress bar and hands off to the
                        // base activity's webServicesNotWorkingActivity screen.
                        webServicesNotWorkingActivity(AddDriverAdvanceExpenseWithVoucherActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fetches the driver's pending advance for mTripId. When the result flag is "1" and data is
     * non-empty, the value prefills the amount field. A negative value also loads payment modes
     * and shows the payment-mode row. A null or non-numeric value makes parseDouble throw; the
     * exception is caught, and the row keeps its layout visibility.
     */
    private void getSettleAmount() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<DriverVoucherAmountModel> call = callRetrofitServices().getDriverAdvancePendingAmount(getUserId_2(), mTripId);
                call.enqueue(new Callback<DriverVoucherAmountModel>() {
                    @Override
                    public void onResponse(Call<DriverVoucherAmountModel> call, Response<DriverVoucherAmountModel> response) {
                        try {
                            DriverVoucherAmountModel gDriverVoucherAmountModel = response.body();
                            if (gDriverVoucherAmountModel != null && gDriverVoucherAmountModel.getResultflag() != null &&
                                    !gDriverVoucherAmountModel.getResultflag().isEmpty() && gDriverVoucherAmountModel.getResultflag().equalsIgnoreCase("1")
                                    && gDriverVoucherAmountModel.getData() != null && !gDriverVoucherAmountModel.getData().isEmpty()) {
                                mEdtAmount.setText(gDriverVoucherAmountModel.getData());
                            }
                            mProgressbar.setVisibility(View.GONE);
                            if (Double.parseDouble(gDriverVoucherAmountModel.getData()) < 0.0) {
                                getPaymentMode();
                                mLlPaymentMode.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverVoucherAmountModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Posts the voucher. Arguments are user id, trip id, voucher number, amount, expense date,
     * remarks, the attachment list (passed through removeLastComma), payment-mode id and
     * transaction id. A non-cancelable dialog blocks the screen until the callback dismisses it on
     * success, server error or failure.
     */
    private void getSaveExpense() {
        try {
            if (isOnline()) {
                ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // Builds the attachment field from mDocFiles and the uploaded names. For example,
                // mDocFiles empty and mFile "a.jpg,b.pdf" gives "a.jpg,b.pdf". When neither is
                // set, the field is empty.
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
                Call<CommonStringModel> gDriverAmountModelCall = callRetrofitServices().getDriverAdvanceVoucher(getUserId_2(),
                        mTripId, mChequeNo, mAmount, mExpenseDate,
                        mStrRemarks, removeLastComma(mSelectedFileList), mSelectedExpenseModeId,
                        mTransactionId);
                gDriverAmountModelCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            CommonStringModel mCommonStringModel = response.body();
                            // On success, shows the server message when there is one, broadcasts
                            // the trip-list update action on the app's local broadcast instance so
                            // listeners can refresh, then closes. On a non-"1" flag, only the
                            // message is shown and the form stays open for another try.
                            if (mCommonStringModel != null && mCommonStringModel.getResultflag() != null && !mCommonStringModel.getResultflag().isEmpty()
                                    && mCommonStringModel.getResultflag().equalsIgnoreCase("1")) {
                                if (mCommonStringModel.getMessage() != null && !mCommonStringModel.getMessage().isEmpty()) {
                                    Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, mCommonStringModel.getMessage());
                                }
                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Trip_list_Update))));
                                finish();
                                onBackClickAnimation();
                            } else {
                                if (mCommonStringModel != null && mCommonStringModel.getMessage() != null && !mCommonStringModel.getMessage().isEmpty()) {
                                    Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, mCommonStringModel.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        webServicesNotWorkingActivity(AddDriverAdvanceExpenseWithVoucherActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Closes with the back animation. hideKeyboard and finish run after super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(AddDriverAdvanceExpenseWithVoucherActivity.this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Registers the gallery receiver on every resume through registerReceiverOnce with a
     * "ViewPhotos" filter. The receiver is released only in onDestroy, so broadcasts can still
     * arrive while the activity is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilterP = new IntentFilter("ViewPhotos");
        registerReceiverOnce(mBroadCastReceiver, intentFilterP);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadCastReceiver != null)
            releaseReceiver(mBroadCastReceiver);
    }

    //---------------Select Document---------------//
    private void SelectPhoto() {
        // Shows the attachment chooser with four options. The camera capture row opens the camera
        // after a permission check. The row with id llcamera opens a multi-select PDF picker. The
        // gallery row starts GalleryActivity. The spreadsheet row opens FileSelector limited to
        // .xls and .xlsx. Every option dismisses the dialog.
        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialoglayout = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            builder.setView(dialoglayout);
            // The storage permission check through Utility runs each time the chooser opens,
            // before any option is picked.
            Utility.checkPermission(AddDriverAdvanceExpenseWithVoucherActivity.this);

            final RelativeLayout llCamera = dialoglayout.findViewById(R.id.llcamera);
            final RelativeLayout llGallery = dialoglayout.findViewById(R.id.llgallery);
            final RelativeLayout llCameraCapture = dialoglayout.findViewById(R.id.llcameracapture);
            final RelativeLayout llExcelFile = dialoglayout.findViewById(R.id.llExcelFile);
            final TextView btnCancle = dialoglayout.findViewById(R.id.btnCancle);

            llCameraCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraImgList.setVisibility(View.VISIBLE);
                    if (mSelectImageDialog.isShowing()) {
                        mSelectImageDialog.dismiss();
                    }
                    // A denied camera permission goes to checkpermissionstatus(2). The camera then
                    // opens from onRequestPermissionsResult once it is granted, instead of opening
                    // here.
                    if (ContextCompat.checkSelfPermission(AddDriverAdvanceExpenseWithVoucherActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });

            // The PDF picker result returns to onActivityResult with mRequestCodePDFFile. The list
            // is made visible before the result arrives.
            llCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pdfList.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.setType("application/pdf");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Pdf"), mRequestCodePDFFile);
                    mSelectImageDialog.dismiss();
                }
            });

            // GalleryActivity is started without a request code. Its picks are handled by the
            // "ViewPhotos" receiver, not by onActivityResult.
            llGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gv.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(intent);
                    onClickAnimation();
                    mSelectImageDialog.dismiss();
                }
            });

            // Each selected spreadsheet path is appended, and its file name is taken from the last
            // "/" segment, for example "/storage/emulated/0/a/rates.xlsx" gives "rates.xlsx". A
            // new ExcelListAdapter is built on every pick, which re-points the activity's
            // spreadsheet list fields to the same lists.
            llExcelFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new FileSelector(AddDriverAdvanceExpenseWithVoucherActivity.this, new String[]{".xls", ".xlsx"}).selectFile(new FileSelector.OnSelectListener() {

                        @Override
                        public void onSelect(String path) {
                            Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, path);
                            mSelectedExcelFilePathArray.add(path);
                            String[] apath = path.split("/");
                            mFilename = apath[apath.length - 1];
                            mSelectedExcelFileNameArray.add(mFilename);
                            excelList.setVisibility(View.VISIBLE);
                            excelListAdapter = new ExcelListAdapter(AddDriverAdvanceExpenseWithVoucherActivity.this, mSelectedExcelFileNameArray, mSelectedExcelFilePathArray);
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

            // The dialog can only be closed through its buttons: back press and outside touch are
            // both disabled. The window background is made transparent so only the inflated layout
            // shows.
            builder.setCancelable(false);
            mSelectImageDialog = builder.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();
        } catch (NullPointerException np) {
            Common.printStackTrace(np);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //---------------Check Permission----------------//
    public void checkpermissionstatus(int mSelectedTab) {
        // Builds the permission list as a comma-joined string. For tab 2 with camera not granted,
        // the string becomes "," plus the camera permission, which splits into two entries. The
        // request always uses code 1, which onRequestPermissionsResult accepts.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Boolean is_camera_permission = false;

                String mPermissionArray = "";
                if (mSelectedTab == 2) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        is_camera_permission = true;
                        mPermissionArray = (is_camera_permission) ? mPermissionArray + "," + Manifest.permission.CAMERA : mPermissionArray + "" + Manifest.permission.CAMERA;
                    }
                    ActivityCompat.requestPermissions(this, mPermissionArray.split(","), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Accepts request codes 1 and 2, opens the camera only when the camera entry was granted,
        // and otherwise shows "Permission Denied".
        if (requestCode == 1 || requestCode == 2) {
            // the requested list starts with an empty entry, so the camera result is at index 1
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCameraIntent();
            } else {
                Toast.makeText(AddDriverAdvanceExpenseWithVoucherActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an empty MediaStore image row titled with the current Unix seconds, for example
     * "picture_1700000000.jpg". It passes that row as the camera output and keeps it in mImageUri,
     * which the camera result branch later decodes.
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
        // Gallery result branch. A single pick arrives in getData; a multi-pick arrives in
        // getClipData. Each picked image is re-inserted into MediaStore through getImageUri, and
        // its real path is looked up only to display the file name.
        if (requestCode == mRequestCodePhotoGallery && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    mProgressbar.setVisibility(View.VISIBLE);
                    //If Multiple Select Images
                    if (Build.VERSION.SDK_INT >= 16) {
                        final ClipData mClip = data.getClipData();
                        if (mClip == null) {

                            selectedImage = data.getData();
                            Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                            Uri selectedImageUri = getImageUri(this, selectedImageBitmap);
                            File file = new File(getRealPathFromURI(selectedImageUri));
                            mFilename = file.getName();
                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                            mImgRemove.setVisibility(View.VISIBLE);
                            mTxtSelectedPath.setText(file.getName());

                        } else {
                            // Multi-pick items are processed in a posted Runnable, so the progress
                            // bar is hidden when this method returns, before they are handled.
                            // Each item overwrites mFilename and the label, so the last item's
                            // name is the one shown.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        for (int i = 0; i < mClip.getItemCount(); i++) {
                                            ClipData.Item mItem = mClip.getItemAt(i);
                                            selectedImage = mItem.getUri();
                                            Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(AddDriverAdvanceExpenseWithVoucherActivity.this.getContentResolver(), selectedImage);
                                            Uri selectedImageUri = null;
                                            selectedImageUri = getImageUri(AddDriverAdvanceExpenseWithVoucherActivity.this, selectedImageBitmap);
                                            File file = new File(getRealPathFromURI(selectedImageUri));
                                            mFilename = file.getName();
                                            mTxtSelectedPath.setVisibility(View.VISIBLE);
                                            mImgRemove.setVisibility(View.VISIBLE);
                                            mTxtSelectedPath.setText(file.getName());
                                        }
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }
                                }
                            });
                        }
                    } else {
                        selectedImage = data.getData();
                        Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                        Uri selectedImageUri = getImageUri(this, selectedImageBitmap);
                        File file = new File(getRealPathFromURI(selectedImageUri));
                        mFilename = file.getName();
                        mTxtSelectedPath.setVisibility(View.VISIBLE);
                        mImgRemove.setVisibility(View.VISIBLE);
                        mTxtSelectedPath.setText(file.getName());

                    }
                    mProgressbar.setVisibility(View.GONE);

                } catch (Exception e) {
                    if (mProgressbar.isShown()) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                    Common.printStackTrace(e);
                }
            }
        } else {
            // PDF result branch. Both PDF lists are cleared first, so each pick replaces the
            // previous PDF selection instead of adding to it. Paths are resolved through getPath,
            // and only names containing ".pdf" are kept.
            if (requestCode == mRequestCodePDFFile && resultCode == Activity.RESULT_OK) {
                try {
                    mSelectImageDialog.dismiss();
                    Uri selectedImagepdf = data.getData();
                    mSelectedPdfNameArray.clear();
                    mSelectedPdfPathArray.clear();
                    // In a multi-select, the first item that is not a PDF or has no resolvable
                    // path shows a toast and breaks the loop. Items accepted before it stay, and
                    // the adapter is still rebuilt with them.
                    if (data.getClipData() != null) {
                        int pdfCount = data.getClipData().getItemCount();
                        for (int i = 0; i < pdfCount; i++) {
                            Uri pdfURI = data.getClipData().getItemAt(i).getUri();
                            Log.e("countPdf" + i, pdfURI.getPath());
                            Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                mFilePath = getPath(pdfURI);
                                if (mFilePath != null && !mFilePath.equals("")) {
                                    String[] apath = mFilePath.split("/");
                                    mFilename = apath[apath.length - 1];
                                    if (mFilename != null && mFilename.contains(".pdf")) {
                                        mSelectedPdfPathArray.add(mFilePath);
                                        mSelectedPdfNameArray.add(mFilename);
                                        pdfList.setVisibility(View.VISIBLE);
                                    } else {
                                        Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please Select PDF.");
                                        break;
                                    }
                                } else {
                                    Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please Select from internal memory.");
                                    break;
                                }
                            }
                        }
                        pdfListAdapter = new PdfListAdapter(AddDriverAdvanceExpenseWithVoucherActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                        pdfList.setAdapter(pdfListAdapter);
                    } else if (data.getData() != null) {
                        Uri pdfURI = data.getData();
                        Log.e("countPdf", data.getData().getPath().toString());
                        Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                        // A single pick that fails the checks hides the PDF list and dismisses the
                        // chooser. A failure anywhere in this branch, including a null intent,
                        // ends in the "internal memory" toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mFilePath = getPath(pdfURI);
                            if (mFilePath != null && !mFilePath.equals("")) {
                                String[] apath = mFilePath.split("/");
                                mFilename = apath[apath.length - 1];
                                if (mFilename != null && mFilename.contains(".pdf")) {
                                    mSelectedPdfPathArray.add(mFilePath);
                                    mSelectedPdfNameArray.add(mFilename);
                                    pdfList.setVisibility(View.VISIBLE);
                                    pdfListAdapter = new PdfListAdapter(AddDriverAdvanceExpenseWithVoucherActivity.this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                    pdfList.setAdapter(pdfListAdapter);
                                } else {
                                    mSelectImageDialog.dismiss();
                                    Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please Select PDF.");
                                    pdfList.setVisibility(View.GONE);
                                }
                            } else {
                                Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please Select from internal memory.");
                                mSelectImageDialog.dismiss();
                                pdfList.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (Exception e) {
                    Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "Please Select from internal memory.");
                }

            } else {
                // Camera result branch: reads the photo written to mImageUri, applies its EXIF
                // rotation, saves the result through the application's savepic, and queues the
                // saved file.
                if (requestCode == mRequestCodeCameraFile && resultCode == Activity.RESULT_OK) {
                    try {
                        //------------------Scale down Image----------------//
                        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
                        // Queries the DATA column of the camera row to get a file path, because
                        // ExifInterface is constructed from a path here. The cursor is not closed
                        // in this branch.
                        Cursor cursor = getContentResolver().query(mImageUri, filePathColumn,
                                null, null, null);
                        if (cursor != null) {

                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            selectedImageUrl = cursor.getString(columnIndex);

                            Bitmap bitmapOrg = null;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // inSampleSize 2 halves each dimension while decoding. For example, a
                            // 4000x3000 capture decodes to 2000x1500, a quarter of the pixels.
                            options.inSampleSize = 2;
                            int rotate = 0;

                            try {

                                // Maps the EXIF orientation to degrees. Any value other than 90,
                                // 180 or 270 leaves rotate at 0. An IOException while reading EXIF
                                // is logged and the image is kept unrotated.
                                ExifInterface exif = new ExifInterface(selectedImageUrl);
                                int orientation = exif.getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);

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

                            bitmapOrg = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri), null,
                                    options);

                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotate);

                            // Rotates with the EXIF angle, with filtering on. A 90-degree rotation
                            // of a 2000x1500 bitmap yields 1500x2000.
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                                    bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix,
                                    true);
                            mScaledDownFileOne =
                                    ((MyApplication) getApplicationContext()).savepic(rotatedBitmap);
                            Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                            String[] apath = mScaledDownFileOne.getPath().split("/");
                            mFilename = apath[apath.length - 1];
                            // The saved path goes into the Temp lists, and a new CameraListAdapter
                            // is built over them. Its constructor makes those same lists the ones
                            // the save handler uploads.
                            mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                            mSelectedCameraImgNameArrayTemp.add(mFilename);
                            cameraImgList.setVisibility(View.VISIBLE);
                            cameraListAdapter = new CameraListAdapter(this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                            cameraImgList.setAdapter(cameraListAdapter);
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the bitmap into MediaStore under the title "Title" and returns the URI string
     * parsed. The JPEG written into the byte stream is not used for the insert.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the URI. The cursor is not closed here.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * On API 19 and above every URI goes to getForApi19. Below that, a content URI whose path
     * contains "/storage/" is returned as is. A photos-provider URI returns its last segment, any
     * other content URI is resolved through the _data column, and a file URI returns its path.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public String getPath(final Uri uri) {
        // DocumentProvider
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            return getForApi19(uri);
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            final String path = uri.getPath();
            if (path.contains("/storage/"))
                return path;
            else {
                if (isGooglePhotosUri(uri))
                    return uri.getLastPathSegment();

                return getDataColumn(uri, null, null);
            }
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Converts a picker URI into a file-system path for the PDF flow. Document URIs are split by
     * provider (external storage, downloads, media). Plain content and file URIs follow the same
     * rules as the pre-19 path. Null is returned when no rule applies.
     */
    private String getForApi19(Uri uri) {

        Log.e("Commman", "+++ API 19 URI :: " + uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri)) {
            Log.e("Commman", "+++ Document URI");
            if (isExternalStorageDocument(uri)) {
                Log.e("Commman", "+++ External Document URI");
                // Document ids have the form "<volume>:<relative path>". For
                // "primary:Download/a.pdf" the result is the external storage directory plus
                // "/Download/a.pdf". A non-primary volume maps to "/storage/<volume>/<relative
                // path>" only when Common.CheckExternalSdCardPresent reports a card.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if (Common.CheckExternalSdCardPresent() && !type.equalsIgnoreCase("primary")) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    return "/storage/" + type + "/" + split[1];
                } else if ("primary".equalsIgnoreCase(type)) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                Log.e("Commman", "+++ Downloads External Document URI");
                final String id = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already holds an absolute path; substring(4) strips the
                // five-character... [see below]
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4);
                }
                String[] contentUriPrefixesToTry = new String[]{
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                };
                // Tries each downloads content URI with the id as a numeric row id; the first
                // non-null _data path wins. A non-numeric id makes Long.valueOf throw, which the
                // empty catch ignores so the next prefix is tried.
                for (String contentUriPrefix : contentUriPrefixesToTry) {
                    try {
                        final Uri contentUriSetUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                        String path = getDataColumn(contentUriSetUri, null, null);
                        if (path != null) {
                            return path;
                        }
                    } catch (Exception e) {
                    }
                }
                // When no prefix resolves, the document is copied into the app's document cache
                // under its display name and the copy's path is returned. A null generated file
                // gives null.
                File file = Fileutils.FileUtils.generateFileName(Fileutils.FileUtils.getFileName(this, uri),
                        Fileutils.FileUtils.getDocumentCacheDir(this));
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
                // Media ids have the form "<type>:<row id>". For "image:42", the images table is
                // queried with "_id=?" and argument 42. A type other than image, video, audio or
                // document leaves contentUri null.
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
            // A non-document content URI: a path already containing "/storage/" is returned as is.
            // Otherwise the photos provider gives its last path segment, and anything else is
            // resolved through the _data column.
            Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");

            final String path = uri.getPath();
            if (path.contains("/storage/"))
                return path;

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
     * Returns the _data column of the first row matching the selection, or null when the cursor is
     * null or empty. The cursor is closed in finally on every path, including when
     * getColumnIndexOrThrow throws.
     */
    public String getDataColumn(Uri uri, String selection,
                                String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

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

    /**
     * Scales the bitmap to exactly newWidth by newHeight; note that the height comes before the
     * width in the arguments. For example, 2000x4000 to height 1000 and width 500 uses factors
     * 0.25 and 0.25. Filtering is off.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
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
     * Resolves a URI to a path through the DATA column. When there is no cursor, or the column is
     * null or empty, it falls back to the URI's own path.
     */
    public String getSelectedFilePath(Uri filepath) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(filepath, filePathColumn, null, null, null);
        if (cursor == null) {
            filePath = filepath.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }
        if (filePath == null || filePath.isEmpty()) {
            filePath = filepath.getPath();
        }
        return filePath;
    }

    /**
     * Lists the chosen PDFs by name with a remove button per row, editing the activity's PDF path
     * and name lists in place.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {

        private Context mContext;
        private LayoutInflater mLayoutInflater;

        /**
         * Overwrites the activity's PDF list fields with the given lists. Since callers pass those
         * same fields, removals here change the upload queue directly.
         */
        public PdfListAdapter(Context context, List<String> strings, List<String> strings2) {
            this.mContext = context;
            this.mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedPdfPathArray = strings2;
            mSelectedPdfNameArray = strings;
        }

        @Override
        public PdfListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new AddDriverAdvanceExpenseWithVoucherActivity.PdfListAdapter.ViewHolder(view);
        }

        /**
         * position is captured at bind time. removeAt follows notifyItemRemoved with
         * notifyItemRangeChanged so later rows are rebound and their remove buttons get their new
         * indices.
         */
        @Override
        public void onBindViewHolder(AddDriverAdvanceExpenseWithVoucherActivity.PdfListAdapter.ViewHolder holder, final int position) {
            try {
                String imgName = mSelectedPdfNameArray.get(position);
                final String imgPath = mSelectedPdfPathArray.get(position);
                holder.txtSelectedPath.setText(imgName);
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
         * Removes the path and the name at the same index, so the two lists stay aligned.
         */
        public void removeAt(int position) {
            mSelectedPdfPathArray.remove(position);
            mSelectedPdfNameArray.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mSelectedPdfNameArray.size());
        }

        @Override
        public int getItemCount() {
            return (mSelectedPdfNameArray == null) ? 0 : mSelectedPdfNameArray.size();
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
     * Same row layout and removal rules as PdfListAdapter, for camera captures.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {

        private Context mContext;
        private LayoutInflater mLayoutInflater;

        /**
         * After this runs, the non-temp camera fields point to the Temp lists passed in. Removing
         * a row here therefore also removes it from the Temp lists.
         */
        public CameraListAdapter(Context context, List<String> strings, List<String> strings2) {
            this.mContext = context;
            this.mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedCameraImgPathArray = strings2;
            mSelectedCameraImgNameArray = strings;
        }

        @Override
        public CameraListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new AddDriverAdvanceExpenseWithVoucherActivity.CameraListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddDriverAdvanceExpenseWithVoucherActivity.CameraListAdapter.ViewHolder holder, final int position) {
            try {
                String imgName = mSelectedCameraImgNameArray.get(position);
                final String imgPath = mSelectedCameraImgPathArray.get(position);
                holder.txtSelectedPath.setText(imgName);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes the scaled copy saved by savepic from disk before dropping the
                        // row, so a removed capture does not stay on storage.
                        File file = new File(mSelectedCameraImgPathArray.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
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

            public ViewHolder(View itemView) {
                super(itemView);
                remove = itemView.findViewById(R.id.remove);
                txtSelectedPath = itemView.findViewById(R.id.txtSelectedPath);
                mainRlyt = itemView.findViewById(R.id.mainRlyt);
            }
        }
    }

    /**
     * Same pattern for spreadsheet files. The constructor re-points the activity's spreadsheet
     * fields, and removeAt keeps the path and name lists aligned.
     */
    public class ExcelListAdapter extends RecyclerView.Adapter<ExcelListAdapter.ViewHolder> {

        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public ExcelListAdapter(Context context, List<String> strings, List<String> strings2) {
            this.mContext = context;
            this.mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedExcelFilePathArray = strings2;
            mSelectedExcelFileNameArray = strings;
        }

        @Override
        public ExcelListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new AddDriverAdvanceExpenseWithVoucherActivity.ExcelListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddDriverAdvanceExpenseWithVoucherActivity.ExcelListAdapter.ViewHolder holder, final int position) {
            try {
                String imgName = mSelectedExcelFileNameArray.get(position);
                final String imgPath = mSelectedExcelFilePathArray.get(position);
                holder.txtSelectedPath.setText(imgName);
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
            return (mSelectedExcelFileNameArray == null) ? 0 : mSelectedExcelFileNameArray.size();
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
     * Uploads every queued file over FTPS in one background pass, then saves the voucher in
     * onPostExecute only if all uploads succeeded.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AddDriverAdvanceExpenseWithVoucherActivity.this);
            pDialog.setMessage("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            // The horizontal progress bar runs from 0 to the queue size and advances by one per
            // file the server accepts.
            pDialog.setMax(mSelectedFinalUploadArray.size());
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            try {
                // count and chkCount are reset per run, so a retry after a failed upload starts a
                // fresh tally.
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;
                mFileName = new ArrayList<>();
                for (int i = 0; i < mSelectedFinalUploadArray.size(); i++) {
                    loopCount = i + 1;
                    if (mSelectedFinalUploadArray.get(i) != null && !mSelectedFinalUploadArray.get(i).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + i + " img:" + mSelectedFinalUploadArray.get(i));
                        // Every "." is replaced with "," and the last piece is taken as the
                        // extension, so "/sdcard/Docs/bill.final.PDF" gives "PDF". A path without
                        // any dot yields the whole path, which falls through to the image branch.
                        String[] img = mSelectedFinalUploadArray.get(i).replace(".", ",").split(",");
                        String mFileExten = img[img.length - 1];
                        String uploadFileName;
                        if (mFileExten != null && (mFileExten.equalsIgnoreCase("xlsx") || mFileExten.equalsIgnoreCase("xls"))) {
                            // Remote names combine the user id, the queue index and
                            // Common.GetTimeTicks, for example "InqFile_7_2_<ticks>.xlsx". The
                            // index keeps names from one run apart even when two ticks values
                            // match.
                            uploadFileName = "InqFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "." + mFileExten;
                            try {
                                // Each file gets its own FTPS session: connect, login, PBSZ 0 and
                                // PROT P for an encrypted data channel, passive mode, the optional
                                // remote folder, then binary type. A failed login skips the file
                                // without an exception, so it is not counted.
                                FTPSClient client = new FTPSClient();
                                client.connect(java.net.InetAddress.getByName(getFTPHost()));
                                if (client.login(getFTPUserId(), getFTPPassword())) {
                                    client.execPBSZ(0);
                                    client.execPROT("P");
                                    client.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty()) {
                                        client.changeWorkingDirectory(getFTPFolder());
                                    }
                                    client.setFileType(FTP.BINARY_FILE_TYPE);
                                    String fs = mSelectedFinalUploadArray.get(i);
                                    File file = new File(fs);
                                    FileInputStream in = new FileInputStream(file);
                                    boolean upload_result = client.storeFile(uploadFileName, in);
                                    if (upload_result) {
                                        Log.e("upload result", String.valueOf(upload_result));
                                    }
                                    in.close();
                                    client.logout();
                                    client.disconnect();
                                    // Only a true storeFile result increments chkCount. When the
                                    // count reaches the queue size, the task marks success and
                                    // dismisses the dialog from this background thread.
                                    if (upload_result) {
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
                            // The PDF branch uses the same per-file session as the spreadsheet
                            // branch. The remote name always ends in lowercase ".pdf", whatever
                            // the local case.
                            if (mFileExten != null && (mFileExten.equalsIgnoreCase("pdf"))) {
                                uploadFileName = "InqFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "" + ".pdf";
                                try {
                                    FTPSClient client = new FTPSClient();
                                    client.connect(java.net.InetAddress.getByName(getFTPHost()));
                                    if (client.login(getFTPUserId(), getFTPPassword())) {
                                        client.execPBSZ(0);
                                        client.execPROT("P");
                                        client.enterLocalPassiveMode();
                                        if (!getFTPFolder().isEmpty())
                                            client.changeWorkingDirectory(getFTPFolder());
                                        client.setFileType(FTP.BINARY_FILE_TYPE);
                                        String fs = mSelectedFinalUploadArray.get(i);
                                        File file = new File(fs);
                                        FileInputStream in = new FileInputStream(file);
                                        boolean upload_result = client.storeFile(uploadFileName, in);
                                        if (upload_result) {
                                            Log.e("upload result", String.valueOf(upload_result));
                                        }
                                        in.close();
                                        client.logout();
                                        client.disconnect();
                                        if (upload_result) {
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
                                // Any extension other than xls, xlsx or pdf is treated as an image
                                // and named ".jpg". The image is decoded, resized so its longer
                                // side is 1000 pixels, and written to a temporary JPEG before
                                // upload.
                                uploadFileName = "InqFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + "" + ".jpg";
                                Log.e("FilenameImg: ", uploadFileName);
                                try {
                                    FTPSClient client = new FTPSClient();
                                    client.connect(java.net.InetAddress.getByName(getFTPHost()));
                                    if (client.login(getFTPUserId(), getFTPPassword())) {
                                        client.execPBSZ(0);
                                        client.execPROT("P");
                                        client.enterLocalPassiveMode();
                                        if (!getFTPFolder().equalsIgnoreCase("")) {
                                            client.changeWorkingDirectory(getFTPFolder());
                                        }
                                        client.setFileType(FTP.BINARY_FILE_TYPE);
                                        Bitmap bitmap = BitmapFactory.decodeFile(mSelectedFinalUploadArray.get(i));
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        String filepath = "";
                                        if (width < height) {
                                            if (width > height) {
                                                filepath = mSelectedFinalUploadArray.get(i);
                                            } else {
                                                // Portrait: height becomes 1000 and width scales
                                                // with it. For example, 1500x2000 gives 750x1000,
                                                // written to "test0.jpg" in the external storage
                                                // root and uploaded from there.
                                                int newHeight = 1000;
                                                int newWidth = ((width * 1000) / height);
                                                Bitmap b2 = getResizedBitmap(bitmap, newHeight, newWidth);
                                                ByteArrayOutputStream bu = new ByteArrayOutputStream();
                                                b2.compress(Bitmap.CompressFormat.JPEG, 100, bu);
                                                String f = Environment.getExternalStorageDirectory() + File.separator + "test0.jpg";
                                                File file = new File(f);
                                                file.createNewFile();
                                                //write the bytes in file
                                                FileOutputStream fo = new FileOutputStream(file);
                                                fo.write(bu.toByteArray());
                                                fo.close();
                                                filepath = file.getPath();
                                            }
                                        } else {
                                            // Landscape or square: width becomes 1000 and height
                                            // scales with it. For example, 3000x2000 gives
                                            // 1000x666 after integer division, written to
                                            // "test.jpg" in the external storage root. This file
                                            // is overwritten by the next image.
                                            int newHeight = ((height * 1000) / width);
                                            int newWidth = 1000;
                                            Bitmap b2 = getResizedBitmap(bitmap, newHeight, newWidth);
                                            ByteArrayOutputStream bu = new ByteArrayOutputStream();
                                            b2.compress(Bitmap.CompressFormat.JPEG, 100, bu);
                                            String f = Environment.getExternalStorageDirectory() + File.separator + "test.jpg";
                                            File file = new File(f);
                                            file.createNewFile();
                                            //write the bytes in file
                                            FileOutputStream fo = new FileOutputStream(file);
                                            fo.write(bu.toByteArray());
                                            fo.close();
                                            filepath = file.getPath();
                                        }
                                        File file = new File(filepath);
                                        FileInputStream in = new FileInputStream(file);
                                        boolean upload_result = client.storeFile(uploadFileName, in);
                                        if (upload_result) {
                                            Log.e("upload result", String.valueOf(upload_result));
                                        }
                                        in.close();
                                        client.logout();
                                        client.disconnect();
                                        if (upload_result) {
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
                        }
                        // The generated name is added to mFile and mFileName whether or not the
                        // upload succeeded. Only the isSuccessfull check in onPostExecute keeps a
                        // partial set from being saved.
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = uploadFileName;
                        } else {
                            mFile = mFile + "," + uploadFileName;
                        }
                        mFileName.add(uploadFileName);
                        Common.showLog("AddDriverAdvanceExpenseWithVoucherActivity", "DoInback 554 loopEnd i:" + i + " img:"
                                + mSelectedFinalUploadArray.get(i).toString());
                    }
                }
                return "";
            } catch (Exception e) {
                Common.showLog("AddDriverAdvanceExpenseWithVoucherActivity", "DoInback 306 Ex:" + e.getMessage());
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Saves the voucher only when every file was stored and at least one name was
            // produced. Otherwise the user sees the failure toast and can press save again, which
            // clears mFile and uploads everything again.
            if (isSuccessfull) {
                if (mFile != null && !mFile.isEmpty()) {
                    getSaveExpense();
                }
            } else {
                Common.showToast(AddDriverAdvanceExpenseWithVoucherActivity.this, "File upload failed. Please try again.");
            }
        }
    }
}

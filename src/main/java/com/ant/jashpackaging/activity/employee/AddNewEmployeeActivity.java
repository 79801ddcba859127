/*
 * Runs the form that creates a new employee record or updates an existing one. When the screen
 * opens, it loads four lookup spinners in a fixed chain of Retrofit calls: units, then
 * machine-with-shift for the chosen unit, then contractors, then designations. In edit mode,
 * setEditData first fills the widgets and the selected-id fields, so each list callback can
 * pre-select the stored entry. Photos for the profile picture and for the front and back of the
 * Aadhar card come from the gallery, the camera or the crop screen, and are routed by mIsFromFlag.
 * On save, the fields are validated in order, the images are uploaded over FTPS one after another
 * (profile, then front, then back), and only then is the save service called. Each upload replaces
 * a local path field with the remote file name that the save call sends.
 */
package com.ant.jashpackaging.activity.employee;

import android.Manifest;
import android.app.Activity;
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.Utility;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ContractorListModel;
import com.ant.jashpackaging.model.EmployeeDesignationListModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;
import com.ant.jashpackaging.model.MachineMasterListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity holds all form state in fields that are shared by the click listeners, the Retrofit
 * callbacks and the AsyncTask upload chain. The checkbox and radio flags are kept as the strings
 * "0" and "1" and are sent to the server as they are. Each lookup spinner is backed by a parallel
 * pair of name and id lists, whose index 0 is a placeholder row with id "0".
 */
public class AddNewEmployeeActivity extends BaseActivity {
    static final String tag = "AddNewEmployeeActivity";
    private TextView mBtnSave;
    /**
     * Holds the MediaStore entry created by openCameraIntent; the camera writes the photo into it
     * and onActivityResult queries it again by this same Uri, so it must be set before the camera
     * result comes back.
     */
    private Uri mImageUri;
    /**
     * One picker fragment is reused by all three date rows; each click builds a new instance bound
     * to the TextView it should write into.
     */
    private DatePickerFragmentForIncome dtPickerFragment;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;

    private ArrayAdapter<String> mUnitAdapter;
    private CheckBox mChkIsActive, mChkIsSuperVisior, mChkIsOperator, mChkIsPFDeduct, mChkResign, mChkIsLunch, mChkIsDinner;
    private ArrayAdapter<String> mContractorAdapter;
    private SearchableSpinner mSpnMachine;
    private SearchableSpinner mSpnContractor;
    private SearchableSpinner mSpnShift;
    private SearchableSpinner mSpnSuperVisor;
    private Spinner mSpnSourceLocation;
    private SearchableSpinner mSpnDesignation;
    private EditText mEdtEmployeeName, mEdtPhoneNumber, mEdtEmailId, mEdtUpiID, mEdtAccountNo, mEdtBankName, mEdtIfcCode, mEdtAadharCardNo, mEdtRemarks;
    private EditText mEdtPfNumber, mEdtOnlyRemarks, mEdtPFAmount, mEdtPerHrsSalary;
    /**
     * Gender starts as "Male" and is changed only by the gender radio listener, so it is sent as
     * "Male" unless another button fires that listener.
     */
    private String mEmployeeName = "", mPhoneNumber = "", mEmail = "", mUpiId = "", mBankAccountNo = "", mBankName = "", mIfscCode = "", mDateOfJoin = "", mGender = "Male", mAadharCardNo = "";
    /**
     * mLeaveDate and mLeaveremarks are read on save and are blanked again by getSaveEmployee
     * whenever the resign flag is "0".
     */
    private String mDob = "", mLeaveDate = "", mLeaveremarks = "";
    private RadioGroup mRadioGroupGender, mRadioGroupMode;
    private RadioButton mRBtnMail, mRBtnFemail, mRBtnOther, mRBtnCash, mRBtnBank;
    private TextView mTxtDOB, mTxtLeaveDate;
    /**
     * Edit mode is on only when this is exactly "1" (case ignored); it decides the title, the
     * button text, the prefill, and whether the shift, contractor and designation lists try to
     * match a stored id.
     */
    private String mIsEdit = "";
    /**
     * Stays empty for a new employee and takes the record id in setEditData; it is sent to the
     * save service and put into the broadcast after a successful save.
     */
    private String mEmployeeId = "";
    /**
     * The record passed in under the "EmployeeDetails" extra; setEditData and the Aadhar View
     * links read it in edit mode.
     */
    private EmployeeListModel.DataList mEmployeeDetaills;
    private LayoutInflater viewInflater = null;
    /**
     * Request codes that onActivityResult compares against to tell which picker returned; the crop
     * screen reports with the crop library's own request code instead.
     */
    private int mRequestCodePhotoGallery = 1, mRequestCodePDFFile = 2, mRequestCodeCameraFile = 3;
    private Uri selectedImage;
    /**
     * storefilename is the remote profile image name sent on save. In edit mode it starts as the
     * record's existing image name, so the stored picture is kept when no new one is picked.
     * UploadImageFileTask overwrites it with the newly uploaded name.
     */
    private String mFilename = "", mFilePath = "", storefilename = "";
    private TextView mTxtBrowseAadharFront, mTxtBrowseAadharBack, mTxtViewAadharFront, mTxtViewAadharBack;
    /**
     * imgview is both the profile preview and the click target that opens the photo chooser for
     * the profile slot.
     */
    private ImageView imgview, mImgRemoveAadharFront, mImgRemoveAadharBack;

    /**
     * Local file path of a newly chosen profile image; a non-empty value is what makes
     * uploadAttachedImage start with the profile upload.
     */
    private String mStoreImageFile = "";
    private AlertDialog mSelectImageDialog;
    private View mllDate, mLlDOB, mLlLeaveDate, mLlLeaveDetail, mLlPfNumber;
    private TextView mTxtDate, mTxtFileNameAadharFront, mTxtFileNameAadhareBack;
    private String selectedImageUrl = "";
    /**
     * The file most recently written by the application's save helpers after a camera or crop
     * result; its path becomes the local path for the targeted slot.
     */
    private File mScaledDownFileOne = null;
    /**
     * Source paths for the Aadhar images. They hold a local file path after a pick, or the server
     * URL after setEditData, and the upload tasks read them as the file to send.
     */
    private String mStrFilePathFrontAadhar = "", mStrFilePathAadharBack = "";
    private String mStrFileNameFrontAadhar = "", mStrFileNameAadharBack = "";
    /**
     * The Aadhar names sent on save. After a pick they equal the matching local path, after a
     * successful upload the remote file name, and in edit mode the record's stored name.
     * Validation requires both to be non-empty.
     */
    private String storeFileAadharFront = "", storeFileAadharBack = "";
    /**
     * Tells the shared result handling which slot a picked image belongs to: "0" for the profile
     * picture, "1" for the Aadhar front and "2" for the Aadhar back. It is set by the click that
     * opened the chooser.
     */
    private String mIsFromFlag = "0";

    //------------Get Unit List------------------------//
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<SourceLocationListModel.DataList>();
    private List<String> mSpnUnitNameArray = new ArrayList<String>();
    private List<String> mSpnUnitIdArray = new ArrayList<String>();
    /**
     * Last unit position the unit listener acted on. It starts at 0, so the spinner's first
     * callback for the placeholder row does not trigger a second shift reload.
     */
    private int selectedIndex = 0;
    /**
     * Index of the unit to pre-select after the unit list loads; it stays 0 (the placeholder) when
     * no id matches.
     */
    private int mUnitSelection = 0;
    private String mSelectedUnit = "";
    /**
     * Starts from the "UnitId" extra (default "0"), may be replaced by the record's unit in
     * setEditData, and is then set from the spinner. It filters the shift list and is sent on
     * save.
     */
    private String mSelectedUnitId = "";
    //------------Get Unit List------------------------//

    //------------Get Shift List------------------------//
    private ArrayAdapter<String> mShiftAdapter;
    private ArrayList<MachineMasterListModel.DataList> mShiftArrayList = new ArrayList<MachineMasterListModel.DataList>();
    private ArrayList<String> mShiftNameArray = new ArrayList<String>();
    private ArrayList<String> mShiftIdArray = new ArrayList<String>();
    /**
     * Selected ids default to "0", which is the id given to every placeholder row, so an untouched
     * spinner sends "0".
     */
    private String mSelectedShiftId = "0";
    private String mSelectedShiftName = "";
    /**
     * Pre-selection indexes are kept between list reloads and are only assigned when a stored id
     * matches during edit mode.
     */
    private int mShiftSelection = 0;
    //------------Get Shift List------------------------//

    //------------Get SuperVisor List------------------------//
    private ArrayAdapter<String> mEmployeeAdapter;
    private ArrayList<EmployeeListModel.DataList> mEmployeeArrayList = new ArrayList<EmployeeListModel.DataList>();
    private ArrayList<String> mEmployeeNameArray = new ArrayList<String>();
    private ArrayList<String> mEmployeeIdArray = new ArrayList<String>();
    private String mSelectedEmployeeId = "0";
    private String mSelectedemployeeName = "";
    private int mEmployeeSelection = 0;
    //------------Get SuperVisor List------------------------//

    //------------Get Machine List------------------------//
    private ArrayAdapter<String> mMachineAdapter;
    private ArrayList<MachineListForSuperVisorModel.DataList> mMachineArrayList = new ArrayList<MachineListForSuperVisorModel.DataList>();
    private ArrayList<String> mMachineNameArray = new ArrayList<String>();
    private ArrayList<String> mMachineIdArray = new ArrayList<String>();
    private String mSelectedMachineId = "0";
    private String mSelectedMachineName = "";
    private int mMachineSelection = 0;
    //------------Get Machine List------------------------//

    //------------Get Contractor List------------------------//
    private ArrayList<ContractorListModel.DataList> mContractorArrayList = new ArrayList<ContractorListModel.DataList>();
    private ArrayList<String> mContractorNameArray = new ArrayList<String>();
    private ArrayList<String> mContractorIdArray = new ArrayList<String>();
    private String mSelectedContractorId = "0";
    private String mSelectedContractorName = "";
    private int mContractorSelection = 0;
    //------------Get Contractor List------------------------//

    //------------Get Designation List------------------------//
    private ArrayAdapter<String> mDesignationAdapter;
    private ArrayList<EmployeeDesignationListModel.DataList> mDesignationArrayList = new ArrayList<EmployeeDesignationListModel.DataList>();
    private ArrayList<String> mDesignationNameArray = new ArrayList<String>();
    private ArrayList<String> mDesignationIdArray = new ArrayList<String>();
    private String mSelectedDesignationId = "0";
    private String mSelectedDesignationName = "";
    private int mDesignationSelection = 0;
    //------------Get Designation List------------------------//

    private String mIsActive = "0", mIsSuperVisior = "0", mIsOperator = "0";
    /**
     * mIsSalaryMode is "0" for cash and "1" for bank, set by the mode radio group; the text fields
     * here are read from their EditTexts only when Save is pressed.
     */
    private String mRemarks = "", mPFAmount = "", mPerHrsSalary = "", mIsPfDeduct = "0", mIsSalaryMode = "0";
    private String mPFNumber = "", mIsResign = "0";
    private String mIsLunch = "0", mIsDinner = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls super before setContentView, because the base activity's setup and the action bar
        // must exist before init looks them up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_employee_detail_layout);
        // Adds this screen to the application-wide activity list kept in MyApplication.
        MyApplication.mActivityList.add(AddNewEmployeeActivity.this);
        // Extras are optional; without them the screen stays in add mode and the unit id keeps its
        // empty default.
        if (getIntent() != null && getIntent().getExtras() != null){
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mSelectedUnitId = getIntent().getExtras().getString("UnitId", "0");
            try {
                // The cast sits in its own try so that an extra of the wrong type is only logged
                // and does not stop init from running.
                mEmployeeDetaills = (EmployeeListModel.DataList) getIntent().getSerializableExtra("EmployeeDetails");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run after the extras are read, since it uses mIsEdit and mEmployeeDetaills to
        // choose the title, the button text and the prefill.
        init();
    }

    /**
     * This method is used for initialize all the defined variable to process.
     */
    private void init() {
        // The whole setup shares one try, so an exception in any step is logged and every later
        // listener or load in this method is skipped.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The title is set only when an action bar exists; the up arrow enabled here is
                // handled in onOptionsItemSelected.
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Employee");
                } else {
                    setTitle("Add New Employee");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mEdtEmployeeName = (EditText) findViewById(R.id.edtCompanyName);
            mEdtPhoneNumber = (EditText) findViewById(R.id.edtPhoneNumber);
            mEdtEmailId = (EditText) findViewById(R.id.edtEmailId);
            mEdtUpiID = (EditText) findViewById(R.id.edtUpiID);
            mEdtAccountNo = (EditText) findViewById(R.id.edtAccountNo);
            mEdtBankName = (EditText) findViewById(R.id.edtBankName);
            mEdtIfcCode = (EditText) findViewById(R.id.edtIfcCode);
            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = (TextView) findViewById(R.id.txtDate);
            mLlDOB = findViewById(R.id.llDOB);
            mTxtDOB = (TextView) findViewById(R.id.txtDOB);
            mEdtAadharCardNo = (EditText) findViewById(R.id.edtAadharCardNo);
            mLlLeaveDate = findViewById(R.id.llLeaveDate);
            mTxtLeaveDate = (TextView) findViewById(R.id.txtLeaveDate);
            mLlLeaveDetail = findViewById(R.id.llLeaveDetail);
            mEdtRemarks = (EditText) findViewById(R.id.edtRemarks);
            mEdtPfNumber = (EditText) findViewById(R.id.edtPfNumber);
            mChkIsPFDeduct = (CheckBox) findViewById(R.id.chkIsPFDeduct);
            mLlPfNumber = findViewById(R.id.llPfNumber);
            mRadioGroupGender = (RadioGroup) findViewById(R.id.radioGroupGender);
            mRBtnMail = (RadioButton) findViewById(R.id.rBtnMail);
            mRBtnFemail = (RadioButton) findViewById(R.id.rBtnFemail);
            mRBtnOther = (RadioButton) findViewById(R.id.rBtnOther);
            mRadioGroupMode = (RadioGroup) findViewById(R.id.radioGroupMode);
            mRBtnCash = (RadioButton) findViewById(R.id.rBtnCash);
            mRBtnBank = (RadioButton) findViewById(R.id.rBtnBank);
            mTxtBrowseAadharFront = (TextView) findViewById(R.id.txtSelectFrontAadhar);
            mTxtBrowseAadharBack = (TextView) findViewById(R.id.txtSelectBackAdhar);
            mTxtViewAadharFront = (TextView) findViewById(R.id.txtViwFrontAadhar);
            mTxtViewAadharBack = (TextView) findViewById(R.id.txtViwBackAdhar);
            mImgRemoveAadharFront = (ImageView) findViewById(R.id.removeAadharFront);
            mImgRemoveAadharBack = (ImageView) findViewById(R.id.removeAadharBack);
            mTxtFileNameAadharFront = (TextView) findViewById(R.id.txtAadharFront);
            mTxtFileNameAadhareBack = (TextView) findViewById(R.id.txtAadharBack);
            imgview = (ImageView) findViewById(R.id.imgProfile);
            mSpnDesignation = (SearchableSpinner) findViewById(R.id.spnDesignation);
            mSpnSourceLocation = (Spinner) findViewById(R.id.spnSourceLocation);
            mSpnShift = (SearchableSpinner) findViewById(R.id.spnShift);
            mSpnSuperVisor = (SearchableSpinner) findViewById(R.id.spnSuperVisor);
            mSpnContractor = (SearchableSpinner) findViewById(R.id.spnContractor);
            mSpnMachine = (SearchableSpinner) findViewById(R.id.spnMachine);
            mChkIsSuperVisior = (CheckBox) findViewById(R.id.chkIsSuperVisior);
            mChkIsOperator = (CheckBox) findViewById(R.id.chkIsOperator);
            // The "is active" checkbox is bound to the view id chkProblems, and setEditData fills
            // it from the record's blacklist field.
            mChkIsActive = (CheckBox) findViewById(R.id.chkProblems);
            mChkResign = (CheckBox) findViewById(R.id.ChkResign);

            mEdtOnlyRemarks = (EditText) findViewById(R.id.edtOnlyRemarks);
            mEdtPFAmount = (EditText) findViewById(R.id.edtPFAmount);
            mEdtPerHrsSalary = (EditText) findViewById(R.id.edtPerHrsSalary);
            mChkIsLunch = (CheckBox) findViewById(R.id.chkIsLunch);
            mChkIsDinner = (CheckBox) findViewById(R.id.chkIsDinner);

            //-----------------IsActive CheckBox Redresh Event----------------------//
            mChkIsActive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Each checkbox listener turns the box's new state into the string flag the
                    // save call sends; the same pattern repeats for the supervisor, operator,
                    // lunch and dinner boxes.
                    if (mChkIsActive.isChecked()) {
                        mIsActive = "1";
                        mChkIsActive.setChecked(true);
                    } else {
                        mIsActive = "0";
                        mChkIsActive.setChecked(false);
                    }
                }
            });
            //-----------------IsActive CheckBox Redresh Event----------------------//

            //-----------------IsSuperVisior CheckBox Redresh Event----------------------//
            mChkIsSuperVisior.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mChkIsSuperVisior.isChecked()) {
                        mIsSuperVisior = "1";
                        mChkIsSuperVisior.setChecked(true);
                    } else {
                        mIsSuperVisior = "0";
                        mChkIsSuperVisior.setChecked(false);
                    }
                }
            });
            //-----------------IsSuperVisior CheckBox Redresh Event----------------------//

            //-----------------IsOperator CheckBox Redresh Event----------------------//
            mChkIsOperator.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mChkIsOperator.isChecked()) {
                        mIsOperator = "1";
                        mChkIsOperator.setChecked(true);
                    } else {
                        mIsOperator = "0";
                        mChkIsOperator.setChecked(false);
                    }
                }
            });
            //-----------------IsOperator CheckBox Redresh Event----------------------//

            //-----------------PF Deduction CheckBox Redresh Event----------------------//
            mChkIsPFDeduct.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Checking PF deduction reveals the PF number row, which the save check then
                    // requires to be filled.
                    if (mChkIsPFDeduct.isChecked()) {
                        mIsPfDeduct = "1";
                        mChkIsPFDeduct.setChecked(true);
                        mLlPfNumber.setVisibility(View.VISIBLE);
                    } else {
                        // Unchecking clears the PF number as well as hiding it, so a stale number
                        // is not sent when deduction is off.
                        mIsPfDeduct = "0";
                        mChkIsPFDeduct.setChecked(false);
                        mLlPfNumber.setVisibility(View.GONE);
                        mEdtPfNumber.setText("");
                    }
                }
            });
            //-----------------PF Deduction CheckBox Redresh Event----------------------//

            //-----------------Resign CheckBox Redresh Event----------------------//
            mChkResign.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The resign box shows or hides the leave date and leave remarks block.
                    if (mChkResign.isChecked()) {
                        mIsResign = "1";
                        mChkResign.setChecked(true);
                        mLlLeaveDetail.setVisibility(View.VISIBLE);
                    } else {
                        mIsResign = "0";
                        mChkResign.setChecked(false);
                        // Resetting the date text to "Select Date" matters, because the save
                        // handler treats that exact text as "no leave date".
                        mLlLeaveDetail.setVisibility(View.GONE);
                        mTxtLeaveDate.setText("Select Date");
                        mEdtRemarks.setText("");
                    }
                }
            });
            //-----------------Resign CheckBox Redresh Event----------------------//

            //-----------------Lunch CheckBox Redresh Event----------------------//
            mChkIsLunch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mChkIsLunch.isChecked()) {
                        mIsLunch = "1";
                        mChkIsLunch.setChecked(true);
                    } else {
                        mIsLunch = "0";
                        mChkIsLunch.setChecked(false);
                    }
                }
            });
            //-----------------Lunch CheckBox Redresh Event----------------------//

            //-----------------Dinner CheckBox Redresh Event----------------------//
            mChkIsDinner.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mChkIsDinner.isChecked()) {
                        mIsDinner = "1";
                        mChkIsDinner.setChecked(true);
                    } else {
                        mIsDinner = "0";
                        mChkIsDinner.setChecked(false);
                    }
                }
            });
            //-----------------Dinner CheckBox Redresh Event----------------------//

            //-----------------Get Unit----------------------//
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(AddNewEmployeeActivity.this, android.R.color.black));
                    ((TextView) v).setTextSize(15f);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            // The adapter wraps mSpnUnitNameArray directly, so getSourceLocation refills that list
            // and calls notifyDataSetChanged instead of creating a new adapter.
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The listener acts only when the position changes from the last one handled,
                    // so reselecting the same unit does not start another shift request.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        // Name and id lists are filled in step, so the same position indexes both.
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                        // Changing the unit reloads the machine-with-shift list filtered by the
                        // new mSelectedUnitId, and that load continues the chain into contractors
                        // and designations.
                        getShiftList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            //-----------------Get Unit----------------------//

            //-----------------Get Shift----------------------//
            mShiftAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mShiftNameArray);
            mShiftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnShift.setAdapter(mShiftAdapter);
            mSpnShift.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // The id list can be empty before the first load, so the lookup by
                                // position is skipped until it has entries.
                                if (mShiftIdArray != null && mShiftIdArray.size() > 0) {
                                    String item = parent.getItemAtPosition(position).toString();
                                    // The selected shift id is taken from the parallel id list;
                                    // for example, position 0 gives "0", the placeholder id.
                                    mSelectedShiftId = mShiftIdArray.get(position);
                                    hideKeyboard(AddNewEmployeeActivity.this);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
            //-----------------Get Shift----------------------//

            //-----------------Get SuperVisior----------------------//
            mEmployeeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mEmployeeNameArray);
            mEmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnSuperVisor.setAdapter(mEmployeeAdapter);
            mSpnSuperVisor.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                if (mEmployeeIdArray != null && mEmployeeIdArray.size() > 0) {
                                    String item = parent.getItemAtPosition(position).toString();
                                    mSelectedEmployeeId = mEmployeeIdArray.get(position);
                                    hideKeyboard(AddNewEmployeeActivity.this);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
            //-----------------Get SuperVisior----------------------//

            //-----------------Get Machine----------------------//
            mMachineAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mMachineNameArray);
            mMachineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnMachine.setAdapter(mMachineAdapter);
            mSpnMachine.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                if (mMachineIdArray != null && mMachineIdArray.size() > 0) {
                                    String item = parent.getItemAtPosition(position).toString();
                                    mSelectedMachineId = mMachineIdArray.get(position);
                                    hideKeyboard(AddNewEmployeeActivity.this);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
            //-----------------Get Machine----------------------//

            //-----------------Get Contractor----------------------//
            mContractorAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mContractorNameArray);
            mContractorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnContractor.setAdapter(mContractorAdapter);
            mSpnContractor.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                if (mContractorIdArray != null && mContractorIdArray.size() > 0) {
                                    String item = parent.getItemAtPosition(position).toString();
                                    mSelectedContractorId = mContractorIdArray.get(position);
                                    hideKeyboard(AddNewEmployeeActivity.this);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
            //-----------------Get Contractor----------------------//

            //-----------------Get Designation----------------------//
            mDesignationAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mDesignationNameArray);
            mDesignationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnDesignation.setAdapter(mDesignationAdapter);
            mSpnDesignation.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                if (mDesignationIdArray != null && mDesignationIdArray.size() > 0) {
                                    String item = parent.getItemAtPosition(position).toString();
                                    mSelectedDesignationId = mDesignationIdArray.get(position);
                                    hideKeyboard(AddNewEmployeeActivity.this);
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
            //-----------------Get Designation----------------------//

            //-----------------IMAGE UPLOAD EVENT----------------------//
            imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each image entry point sets mIsFromFlag before opening the chooser, and
                    // onActivityResult later reads it to decide which fields receive the picked
                    // file.
                    mIsFromFlag = "0";
                    SelectPhoto();
                }
            });
            mTxtBrowseAadharFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsFromFlag = "1";
                    SelectPhoto();
                }
            });
            mTxtBrowseAadharBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsFromFlag = "2";
                    SelectPhoto();
                }
            });
            mTxtViewAadharFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                        if (mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL() != null && !mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL().isEmpty()) {
                            ViewImage(AddNewEmployeeActivity.this, mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL());
                        }
                    }else if (mStrFilePathFrontAadhar != null && !mStrFilePathFrontAadhar.isEmpty()) {
                        ViewImage(AddNewEmployeeActivity.this, "file://" + mStrFilePathFrontAadhar);
                    }
                }
            });
            mTxtViewAadharBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                        if (mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL() != null && !mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL().isEmpty()) {
                            ViewImage(AddNewEmployeeActivity.this, mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL());
                        }
                    }else if (mStrFilePathAadharBack != null && !mStrFilePathAadharBack.isEmpty()) {
                        ViewImage(AddNewEmployeeActivity.this, mStrFilePathAadharBack);
                    }
                }
            });
            mImgRemoveAadharFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the front image clears all three of its fields, so the save check
                    // fails until a new front photo is chosen.
                    storeFileAadharFront = "";
                    mStrFileNameFrontAadhar = "";
                    mStrFilePathFrontAadhar = "";
                    mImgRemoveAadharFront.setVisibility(View.GONE);
                    mTxtBrowseAadharFront.setVisibility(View.VISIBLE);
                    mTxtViewAadharFront.setVisibility(View.GONE);
                    // The label goes back to the front_photo string resource in normal weight,
                    // undoing the bold file name that a pick sets.
                    mTxtFileNameAadharFront.setText(getString(R.string.front_photo));
                    mTxtFileNameAadharFront.setTypeface(null, Typeface.NORMAL);
                }
            });
            mImgRemoveAadharBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the back image clears its name, path and label in the same way, so
                    // the save check again asks for a back photo.
                    storeFileAadharBack = "";
                    mStrFileNameAadharBack = "";
                    mStrFilePathAadharBack = "";
                    mImgRemoveAadharBack.setVisibility(View.GONE);
                    mTxtBrowseAadharBack.setVisibility(View.VISIBLE);
                    mTxtViewAadharBack.setVisibility(View.GONE);
                    mTxtFileNameAadhareBack.setText(getString(R.string.back_photo));
                    mTxtFileNameAadhareBack.setTypeface(null, Typeface.NORMAL);
                }
            });
            //-----------------IMAGE UPLOAD EVENT----------------------//

            //-----------------SET CURRENT DATE----------------------//
            int year, month, day, hour, minute, second;
            // The date is built from Calendar fields; MONTH is zero-based, so one is added to get
            // the calendar month.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);

            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
            second = c.get(Calendar.SECOND);

            String days = null;
            String months = null;
            // Day and month are padded to two digits; for example, day 7 becomes "07" and month 11
            // stays "11". The join date therefore shows as dd-MM-yyyy by default.
            if (day <= 9) {
                days = "0" + day;
            } else {
                days = String.valueOf(day);
            }
            if (month <= 9) {
                months = "0" + month;
            } else {
                months = String.valueOf(month);
            }
            mTxtDate.setText(days + "-" + months + "-" + year);
            //-----------------DATE----------------------//
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the date already shown when there is one; otherwise it
                    // opens on today, built from the unpadded day, month and year captured above.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");

                }
            });

            mLlDOB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtDOB.getText() != null && !mTxtDOB.getText().toString().isEmpty() && !mTxtDOB.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDOB, mTxtDOB.getText().toString());
                    } else {
                        // With no DOB set yet, the picker opens twenty years before today, as year
                        // minus 20 with the same day and month.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDOB, day + "-" + month + "-" + (year - 20));
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");

                }
            });
            mLlLeaveDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtLeaveDate.getText() != null && !mTxtLeaveDate.getText().toString().isEmpty() && !mTxtLeaveDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtLeaveDate, mTxtLeaveDate.getText().toString());
                    } else {
                        // The leave date picker falls back to today in the same way when the row
                        // still shows the placeholder.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtLeaveDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");

                }
            });
            //-----------------SET CURRENT DATE----------------------//

            mRadioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // The gender string is changed only for the three known button ids; any other
                    // id leaves the previous value.
                    if (i == R.id.rBtnMail) {
                        mGender = "Male";
                    } else if (i == R.id.rBtnFemail) {
                        mGender = "Female";
                    } else if (i == R.id.rBtnOther) {
                        mGender = "Other";
                    }
                }
            });

            mRadioGroupMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Cash maps to "0" and bank to "1"; setEditData checks the matching button,
                    // which fires this listener, so the flag follows the record.
                    if (i == R.id.rBtnCash) {
                        mIsSalaryMode = "0";
                    } else if (i == R.id.rBtnBank) {
                        mIsSalaryMode = "1";
                    }
                }
            });

            mBtnSave = (TextView) findViewById(R.id.btnAddNewInquiry);
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The form is read and validated only when the device is online; otherwise
                    // only the connection message is shown.
                    if (isOnline()) {
                        mEmployeeName = mEdtEmployeeName.getText().toString().trim();
                        mPhoneNumber = mEdtPhoneNumber.getText().toString().trim();
                        mEmail = mEdtEmailId.getText().toString().trim();
                        mUpiId = mEdtUpiID.getText().toString().trim();
                        mBankAccountNo = mEdtAccountNo.getText().toString().trim();
                        mBankName = mEdtBankName.getText().toString().trim();
                        mIfscCode = mEdtIfcCode.getText().toString().trim();
                        // Date texts are read without trimming; a row still showing "Select Date"
                        // is rejected by the checks below.
                        mDateOfJoin = mTxtDate.getText().toString();
                        mAadharCardNo = mEdtAadharCardNo.getText().toString().trim();
                        mDob = mTxtDOB.getText().toString();

                        mRemarks = mEdtOnlyRemarks.getText().toString().trim();
                        mPerHrsSalary = mEdtPerHrsSalary.getText().toString().trim();
                        mPFAmount = mEdtPFAmount.getText().toString().trim();
                        mPFNumber = mEdtPfNumber.getText().toString().trim();

                        // A leave date is kept only when the row holds a real date, so the
                        // placeholder text is never sent as a date.
                        if (mTxtLeaveDate.getText() != null && !mTxtLeaveDate.getText().toString().isEmpty() && !mTxtLeaveDate.getText().toString().equalsIgnoreCase("Select Date")) {
                            mLeaveDate = mTxtLeaveDate.getText().toString().trim();
                        }else{
                            mLeaveDate = "";
                        }
                        mLeaveremarks = mEdtRemarks.getText().toString().trim();
                        // The checks run as a chain and only the first failing one shows a toast,
                        // in this order: name, Aadhar number, joining date, DOB, phone, front
                        // photo, back photo, then the PF number when PF deduction is on.
                        if (mEmployeeName != null && !mEmployeeName.isEmpty()) {
                            if (mAadharCardNo != null && !mAadharCardNo.isEmpty()) {
                                if (mDateOfJoin != null && !mDateOfJoin.isEmpty() && !mDateOfJoin.equalsIgnoreCase("Select Date")) {
                                    if (mDob != null && !mDob.isEmpty() && !mDob.equalsIgnoreCase("Select Date")) {
                                        if (mPhoneNumber != null && !mPhoneNumber.isEmpty()) {
                                            if (storeFileAadharFront != null && !storeFileAadharFront.isEmpty()) {
                                                if (storeFileAadharBack != null && !storeFileAadharBack.isEmpty()) {
                                                    // The PF number is required only when the deduction
                                                    // flag is "1".
                                                    if(!mIsPfDeduct.isEmpty() && mIsPfDeduct.equalsIgnoreCase("1") && mPFNumber.isEmpty()){
                                                        Common.showToast(AddNewEmployeeActivity.this, "Please enter PF Number");
                                                    }else if (mEmail != null && !mEmail.isEmpty()) {
                                                        if (!checkEmail(mEmail)) {
                                                            Common.showToast(AddNewEmployeeActivity.this, "Please enter valid EmailId");
                                                        } else {
                                                            // After all checks pass, saving goes through
                                                            // uploadAttachedImage, so the images are uploaded
                                                            // before any employee data is sent.
                                                            uploadAttachedImage();
                                                        }
                                                    } else {
                                                        uploadAttachedImage();
                                                    }
                                                } else {
                                                    Common.showToast(AddNewEmployeeActivity.this, "Please select Employee Back Aadhar photo");
                                                }
                                            } else {
                                                Common.showToast(AddNewEmployeeActivity.this, "Please select Employee Front Aadhar photo");
                                            }
                                        } else {
                                            Common.showToast(AddNewEmployeeActivity.this, "Please enter phone number");
                                        }
                                    } else {
                                        Common.showToast(AddNewEmployeeActivity.this, "Please select DOB date");
                                    }
                                } else {
                                    Common.showToast(AddNewEmployeeActivity.this, "Please select joining date");
                                }
                            } else {
                                Common.showToast(AddNewEmployeeActivity.this, "Please enter AadharCard No");
                            }
                        } else {
                            Common.showToast(AddNewEmployeeActivity.this, "Please enter name");
                        }
                    }else{
                        Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
            // setEditData runs before getSourceLocation so that the stored unit, shift, contractor
            // and designation ids are already in place when each list response looks for a match.
            if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                mBtnSave.setText("Update");
                setEditData();
            } else {
                mBtnSave.setText("Save");
            }
            // Starts the lookup chain in both modes; each step begins the next from its success
            // callback.
            getSourceLocation();
        } catch (Exception e) {
            // Any failure in setup is logged under this method's name and is not shown to the
            // user.
            Common.showLog("AddNewEmployeeActivityinit()", e.getMessage());
        }
    }

    /**
     * This method is to prefill the data
     */
    public void setEditData() {
        try {
            // The record id is taken first; the save call sends it, and the broadcast after a
            // successful save carries it.
            mEmployeeId = mEmployeeDetaills.getId();

            // Stored lookup ids are copied only when present, so an empty value keeps the field's
            // "0" default and the list then shows its placeholder.
            if(mEmployeeDetaills.getMachineshiftid() != null && !mEmployeeDetaills.getMachineshiftid().isEmpty()){
                mSelectedShiftId = mEmployeeDetaills.getMachineshiftid();
            }
            if(mEmployeeDetaills.getContratorid() != null && ! mEmployeeDetaills.getContratorid().isEmpty()){
                mSelectedContractorId = mEmployeeDetaills.getContratorid();
            }
            if(mEmployeeDetaills.getUnitid() != null && !mEmployeeDetaills.getUnitid().isEmpty()){
                mSelectedUnitId = mEmployeeDetaills.getUnitid();
            }
            if(mEmployeeDetaills.getDesignationId() != null && !mEmployeeDetaills.getDesignationId().isEmpty()){
                mSelectedDesignationId = mEmployeeDetaills.getDesignationId();
            }

            if (mEmployeeDetaills.getName() != null && !mEmployeeDetaills.getName().isEmpty()) {
                // The name is passed through Html.fromHtml, so any HTML entities or tags in the
                // stored name are decoded before editing.
                mEdtEmployeeName.setText(Html.fromHtml(mEmployeeDetaills.getName()));
            }
            if (mEmployeeDetaills.getMobile() != null && !mEmployeeDetaills.getMobile().isEmpty()) {
                mEdtPhoneNumber.setText(mEmployeeDetaills.getMobile());
            }

            if (mEmployeeDetaills.getEmail() != null && !mEmployeeDetaills.getEmail().isEmpty()) {
                mEdtEmailId.setText(mEmployeeDetaills.getEmail());
            }

            if (mEmployeeDetaills.getAccount_No() != null && !mEmployeeDetaills.getAccount_No().isEmpty()) {
                mEdtAccountNo.setText(mEmployeeDetaills.getAccount_No());
            }

            if (mEmployeeDetaills.getIFSC_Code() != null && !mEmployeeDetaills.getIFSC_Code().isEmpty()) {
                mEdtIfcCode.setText(mEmployeeDetaills.getIFSC_Code());
            }

            if (mEmployeeDetaills.getBank_Name() != null && !mEmployeeDetaills.getBank_Name().isEmpty()) {
                mEdtBankName.setText(mEmployeeDetaills.getBank_Name());
            }

            if (mEmployeeDetaills.getUPI_ID() != null && !mEmployeeDetaills.getUPI_ID().isEmpty()) {
                mEdtUpiID.setText(mEmployeeDetaills.getUPI_ID());
            }

            if (mEmployeeDetaills.getDOJ() != null && !mEmployeeDetaills.getDOJ().isEmpty()) {
                mTxtDate.setText(mEmployeeDetaills.getDOJ());
            }

            if (mEmployeeDetaills.getEmployee_DOB() != null && !mEmployeeDetaills.getEmployee_DOB().isEmpty()) {
                mTxtDOB.setText(mEmployeeDetaills.getEmployee_DOB());
            }

            if (mEmployeeDetaills.getAdhaarCardNo() != null && !mEmployeeDetaills.getAdhaarCardNo().isEmpty()) {
                mEdtAadharCardNo.setText(mEmployeeDetaills.getAdhaarCardNo());
            }

            // The leave date and remarks are filled here, but the resign block below resets them
            // when the record is not marked resigned.
            if (mEmployeeDetaills.getLeaveDate() != null && !mEmployeeDetaills.getLeaveDate().isEmpty()) {
                mTxtLeaveDate.setText(mEmployeeDetaills.getLeaveDate());
            }

            if (mEmployeeDetaills.getLeaveRemarks() != null && !mEmployeeDetaills.getLeaveRemarks().isEmpty()) {
                mEdtRemarks.setText(mEmployeeDetaills.getLeaveRemarks());
            }

            // Checking a radio button fires the gender listener, so mGender ends up matching the
            // record; an unrecognised gender value leaves the default "Male".
            if (mEmployeeDetaills.getGender() != null && !mEmployeeDetaills.getGender().isEmpty()) {
                if (mEmployeeDetaills.getGender().equalsIgnoreCase("Male")) {
                    mRBtnMail.setChecked(true);
                } else if (mEmployeeDetaills.getGender().equalsIgnoreCase("Female")) {
                    mRBtnFemail.setChecked(true);
                } else if (mEmployeeDetaills.getGender().equalsIgnoreCase("Other")) {
                    mRBtnOther.setChecked(true);
                }
            }
            // Only "0" and "1" select a salary mode button; any other value leaves both unchecked
            // and mIsSalaryMode at "0".
            if (mEmployeeDetaills.getIsSalaryMode() != null && !mEmployeeDetaills.getIsSalaryMode().isEmpty()) {
                if (mEmployeeDetaills.getIsSalaryMode().equalsIgnoreCase("0")) {
                    mRBtnCash.setChecked(true);
                } else if (mEmployeeDetaills.getIsSalaryMode().equalsIgnoreCase("1")) {
                    mRBtnBank.setChecked(true);
                }
            }

            // The profile preview is loaded from the server URL, while storefilename keeps the
            // stored name so that a save without a new photo resends it.
            if (mEmployeeDetaills.getEmpImageUrl() != null && !mEmployeeDetaills.getEmpImageUrl().isEmpty()) {
                LoadImageFromURLRound(imgview, AddNewEmployeeActivity.this, mEmployeeDetaills.getEmpImageUrl(), true);
            }
            if (mEmployeeDetaills.getEmpImage() != null && !mEmployeeDetaills.getEmpImage().isEmpty()) {
                storefilename = mEmployeeDetaills.getEmpImage();
            }

            // When a front image exists, the path fields hold the server URL and
            // storeFileAadharFront holds the stored name. Because these differ, the upload task
            // later treats the image as not local.
            if (mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL() != null && !mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL().isEmpty()) {
                mTxtFileNameAadharFront.setText(mEmployeeDetaills.getAdhaarCard_Attachement_Front());
                mTxtViewAadharFront.setVisibility(View.VISIBLE);
                mImgRemoveAadharFront.setVisibility(View.VISIBLE);
                mTxtBrowseAadharFront.setVisibility(View.GONE);
                mStrFilePathFrontAadhar = mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL();
                mStrFileNameFrontAadhar = mEmployeeDetaills.getAdhaarCard_Attachement_Front_URL();
                storeFileAadharFront = mEmployeeDetaills.getAdhaarCard_Attachement_Front();
            }else{
                // Without a stored front image, the slot is reset to its empty state, and
                // validation will then require a new front photo.
                mTxtFileNameAadharFront.setText("Select photo");
                mTxtFileNameAadharFront.setTypeface(null, Typeface.NORMAL);
                mTxtViewAadharFront.setVisibility(View.GONE);
                mImgRemoveAadharFront.setVisibility(View.GONE);
                mTxtBrowseAadharFront.setVisibility(View.VISIBLE);
                mStrFilePathFrontAadhar = "";
                mStrFileNameFrontAadhar = "";
                storeFileAadharFront = "";
            }

            // The back image is prefilled the same way, so an existing back photo also passes the
            // save check without a new pick.
            if (mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL() != null && !mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL().isEmpty()) {
                mTxtFileNameAadhareBack.setText(mEmployeeDetaills.getAdhaarCard_Attachement_Back());
                mTxtViewAadharBack.setVisibility(View.VISIBLE);
                mImgRemoveAadharBack.setVisibility(View.VISIBLE);
                mTxtBrowseAadharBack.setVisibility(View.GONE);
                mStrFilePathAadharBack = mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL();
                mStrFileNameAadharBack = mEmployeeDetaills.getAdhaarCard_Attachement_Back_URL();
                storeFileAadharBack = mEmployeeDetaills.getAdhaarCard_Attachement_Back();
            }else{
                mTxtFileNameAadhareBack.setText("Select photo");
                mTxtFileNameAadhareBack.setTypeface(null, Typeface.NORMAL);
                mTxtViewAadharBack.setVisibility(View.GONE);
                mImgRemoveAadharBack.setVisibility(View.GONE);
                mTxtBrowseAadharBack.setVisibility(View.VISIBLE);
                mStrFilePathAadharBack = "";
                mStrFileNameAadharBack = "";
                storeFileAadharBack = "";
            }

            // The "active" checkbox and mIsActive follow the record's blacklist value: "1" checks
            // the box, and any other value unchecks it while the flag takes that value unchanged.
            if (mEmployeeDetaills.getIsblacklist() != null && !mEmployeeDetaills.getIsblacklist().isEmpty() && mEmployeeDetaills.getIsblacklist().equalsIgnoreCase("1")) {
                mChkIsActive.setChecked(true);
                mIsActive = mEmployeeDetaills.getIsblacklist();
            }else{
                mChkIsActive.setChecked(false);
                mIsActive = mEmployeeDetaills.getIsblacklist();
            }
            if (mEmployeeDetaills.getIsSuperVisior() != null && !mEmployeeDetaills.getIsSuperVisior().isEmpty() && mEmployeeDetaills.getIsSuperVisior().equalsIgnoreCase("1")) {
                mChkIsSuperVisior.setChecked(true);
                mIsSuperVisior = mEmployeeDetaills.getIsSuperVisior();
            }else{
                mChkIsSuperVisior.setChecked(false);
                mIsSuperVisior = mEmployeeDetaills.getIsSuperVisior();
            }
            if (mEmployeeDetaills.getIsoperator() != null && !mEmployeeDetaills.getIsoperator().isEmpty() && mEmployeeDetaills.getIsoperator().equalsIgnoreCase("1")) {
                mChkIsOperator.setChecked(true);
                mIsOperator = mEmployeeDetaills.getIsoperator();
            }else{
                mChkIsOperator.setChecked(false);
                mIsOperator = mEmployeeDetaills.getIsoperator();
            }
            // For a resigned record the leave block is shown with the prefilled date and remarks;
            // otherwise it is hidden and those fields are reset.
            if (mEmployeeDetaills.getIsResigned() != null && !mEmployeeDetaills.getIsResigned().isEmpty() && mEmployeeDetaills.getIsResigned().equalsIgnoreCase("1")) {
                mChkResign.setChecked(true);
                mIsResign = mEmployeeDetaills.getIsResigned();
                mLlLeaveDetail.setVisibility(View.VISIBLE);
            }else{
                mChkResign.setChecked(false);
                mIsResign = mEmployeeDetaills.getIsResigned();
                mLlLeaveDetail.setVisibility(View.GONE);
                mTxtLeaveDate.setText("Select Date");
                mEdtRemarks.setText("");
            }
            // With PF deduction on, the PF number row is shown only when a number is stored. With
            // deduction on but no number, the row stays hidden while the save check still asks for
            // a number.
            if (mEmployeeDetaills.getIspfDeduct() != null && !mEmployeeDetaills.getIspfDeduct().isEmpty() && mEmployeeDetaills.getIspfDeduct().equalsIgnoreCase("1")) {
                mChkIsPFDeduct.setChecked(true);
                mIsPfDeduct = mEmployeeDetaills.getIspfDeduct();
                if(mEmployeeDetaills.getPfNumber() != null && !mEmployeeDetaills.getPfNumber().isEmpty()){
                    mLlPfNumber.setVisibility(View.VISIBLE);
                    mEdtPfNumber.setText(mEmployeeDetaills.getPfNumber());
                }else{
                    mLlPfNumber.setVisibility(View.GONE);
                }
            }else{
                mChkIsPFDeduct.setChecked(false);
                mIsPfDeduct = mEmployeeDetaills.getIspfDeduct();
            }
            if (mEmployeeDetaills.getRemarks() != null && !mEmployeeDetaills.getRemarks().isEmpty()) {
                mEdtOnlyRemarks.setText(mEmployeeDetaills.getRemarks());
            }
            if (mEmployeeDetaills.getPerhoursalary() != null && !mEmployeeDetaills.getPerhoursalary().isEmpty()) {
                mEdtPerHrsSalary.setText(mEmployeeDetaills.getPerhoursalary());
            }
            if (mEmployeeDetaills.getPfcutdetails() != null && !mEmployeeDetaills.getPfcutdetails().isEmpty()) {
                mEdtPFAmount.setText(mEmployeeDetaills.getPfcutdetails());
            }
            // The lunch and dinner flags copy the record's value the same way as the other
            // checkboxes.
            if (mEmployeeDetaills.getIsLunch() != null && !mEmployeeDetaills.getIsLunch().isEmpty() && mEmployeeDetaills.getIsLunch().equalsIgnoreCase("1")) {
                mChkIsLunch.setChecked(true);
                mIsLunch = mEmployeeDetaills.getIsLunch();
            }else{
                mChkIsLunch.setChecked(false);
                mIsLunch = mEmployeeDetaills.getIsLunch();
            }
            if (mEmployeeDetaills.getIsDinner() != null && !mEmployeeDetaills.getIsDinner().isEmpty() && mEmployeeDetaills.getIsDinner().equalsIgnoreCase("1")) {
                mChkIsDinner.setChecked(true);
                mIsDinner = mEmployeeDetaills.getIsDinner();
            }else{
                mChkIsDinner.setChecked(false);
                mIsDinner = mEmployeeDetaills.getIsDinner();
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //-----------------click on menu bar----------------------//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the options menu shown; no items are inflated in this class.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    //-----------------click on menu bar----------------------//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle action bar item clicks here.
        try {
            int id = item.getItemId();
            // The action bar's up arrow is treated like the back key, so it gets the same finish
            // and exit animation.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("AddNewEmployeeActivity", "onOptionsItemSelected() " + (589) + ": Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the unit list from the server into the unit spinner, then loads the shift list.
     */
    private void getSourceLocation() {
        try {
            if (isOnline()) {
                // The progress bar is shown only if it is not already visible, so chained calls do
                // not reset it.
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // The unit list is requested for the current user through getUserId_2, and the
                // response arrives asynchronously on the main thread.
                callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel unitListModel = response.body();
                            // All three lists are cleared before refilling, so repeated loads do
                            // not append duplicates; the adapter shares mSpnUnitNameArray, so it
                            // sees the change after notify.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (unitListModel != null && unitListModel.getResponse() != null && !unitListModel.getResponse().isEmpty() && unitListModel.getResponse().equalsIgnoreCase("1")) {
                                // DataList is built through an instance of its outer model, which
                                // the Java syntax needs for a non-static inner class. The row
                                // becomes the "Select Unit" placeholder with id "0" at index 0.
                                SourceLocationListModel.DataList dataOne = new SourceLocationListModel().new DataList();
                                dataOne.setSourceLocationId("0");
                                dataOne.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(dataOne);
                                mUnitArrayList.addAll(unitListModel.getData().getDataList());
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    // Finds the row whose id equals mSelectedUnitId. For example,
                                    // with rows "0", "5" and "9" and a selected id of "9",
                                    // mUnitSelection becomes 2. With no match it stays at its
                                    // earlier value, initially 0.
                                    if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() && mUnitArrayList.get(i).getSourceLocationId() != null && !mUnitArrayList.get(i).getSourceLocationId().isEmpty() && mSelectedUnitId.equalsIgnoreCase(mUnitArrayList.get(i).getSourceLocationId())) {
                                        mUnitSelection = i;
                                        mSelectedUnit = mUnitArrayList.get(i).getSourceLocationName();
                                    }
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                // Reading the id back from the list at the chosen index normalises
                                // mSelectedUnitId; an unmatched id becomes "0" when the selection
                                // is the placeholder.
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                            } else {
                                // A null or unsuccessful response leaves only the placeholder, so
                                // the spinner still shows "Select Unit" with id "0".
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // The shift load runs after any response, even one that failed to parse. A
                        // network failure in onFailure stops the chain here, leaving shifts,
                        // contractors and designations unloaded.
                        getShiftList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //---------------Get Shift List---------------------//
    private void getShiftList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // Shifts are fetched for the current mSelectedUnitId, so a unit change in the
                // spinner produces a new unit-specific list.
                callRetrofitServices().GetMachineMasterList(getUserId_2(), "0", mSelectedUnitId, "0", "2").enqueue(new Callback<MachineMasterListModel>() {
                    @Override
                    public void onResponse(Call<MachineMasterListModel> call, Response<MachineMasterListModel> response) {
                        try {
                            MachineMasterListModel mMachineModel = response.body();
                            mShiftArrayList.clear();
                            mShiftIdArray.clear();
                            mShiftNameArray.clear();
                            if (mMachineModel != null && mMachineModel.getResponse() != null && !mMachineModel.getResponse().isEmpty() && mMachineModel.getResponse().equalsIgnoreCase("1")) {
                                // The placeholder "Select Machine with Shift" with id "0" is put
                                // in front of the server rows.
                                MachineMasterListModel.DataList dataOne = new MachineMasterListModel().new DataList();
                                dataOne.setMachine_Shift_Id("0");
                                dataOne.setMachineName_With_ShiftName("Select Machine with Shift");
                                mShiftArrayList.add(dataOne);
                                mShiftArrayList.addAll(mMachineModel.getData().getMachineShiftList());
                                for (int i = 0; i < mShiftArrayList.size(); i++) {
                                    // A stored shift is matched only in edit mode, by comparing
                                    // mSelectedShiftId with each row's Machine_Shift_Id; in add
                                    // mode the selection stays at its previous index.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedShiftId != null && !mSelectedShiftId.isEmpty() && mShiftArrayList.get(i).getId() != null && !mShiftArrayList.get(i).getId().isEmpty() && mSelectedShiftId.equalsIgnoreCase(String.valueOf(mShiftArrayList.get(i).getMachine_Shift_Id()))) {
                                        mShiftSelection = i;
                                        mSelectedShiftName = mShiftArrayList.get(i).getMachineName_With_ShiftName();
                                    }
                                    mShiftNameArray.add(mShiftArrayList.get(i).getMachineName_With_ShiftName());
                                    mShiftIdArray.add(String.valueOf(mShiftArrayList.get(i).getMachine_Shift_Id()));
                                }
                                mShiftAdapter.notifyDataSetChanged();
                                mSpnShift.setSelection(mShiftSelection);
                                // The id at the selected index becomes the shift id that is sent,
                                // keeping the field consistent with what the spinner shows.
                                mSelectedShiftId = mShiftIdArray.get(mShiftSelection);
                            } else {
                                // With no usable response, only the placeholder is listed and the
                                // adapter is notified so the spinner redraws.
                                mShiftNameArray.add("Select Machine with Shift");
                                mShiftIdArray.add("0");
                                mShiftAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // The contractor list is loaded after the shift response, continuing the
                        // chain.
                        getContractorList();
                    }

                    @Override
                    public void onFailure(Call<MachineMasterListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //---------------Get Machine List---------------------//
    private void getMachineList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                callRetrofitServices().GetMachineListForSupervisor(getUserId_2(), "0", mSelectedUnitId, getSuperVisiorUserId(), "2", "").enqueue(new Callback<MachineListForSuperVisorModel>() {
                    @Override
                    public void onResponse(Call<MachineListForSuperVisorModel> call, Response<MachineListForSuperVisorModel> response) {
                        try {
                            MachineListForSuperVisorModel mMachineModel = response.body();
                            mMachineArrayList.clear();
                            mMachineIdArray.clear();
                            mMachineNameArray.clear();
                            if (mMachineModel != null && mMachineModel.getResponse() != null && !mMachineModel.getResponse().isEmpty() && mMachineModel.getResponse().equalsIgnoreCase("1")) {
                                MachineListForSuperVisorModel.DataList dataOne = new MachineListForSuperVisorModel().new DataList();
                                dataOne.setMachineId("0");
                                dataOne.setMachineName("Select Machine");
                                mMachineArrayList.add(dataOne);
                                mMachineArrayList.addAll(mMachineModel.getData().getDataList());
                                for (int i = 0; i < mMachineArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedMachineId != null && !mSelectedMachineId.isEmpty() && mMachineArrayList.get(i).getMachineId() != null && !mMachineArrayList.get(i).getMachineId().isEmpty() && mSelectedMachineId.equalsIgnoreCase(String.valueOf(mMachineArrayList.get(i).getMachineId()))) {
                                        mMachineSelection = i;
                                        mSelectedShiftName = mMachineArrayList.get(i).getMachineName();
                                    }
                                    mMachineNameArray.add(mMachineArrayList.get(i).getMachineName());
                                    mMachineIdArray.add(String.valueOf(mMachineArrayList.get(i).getMachineId()));
                                }
                                mMachineAdapter.notifyDataSetChanged();
                                mSpnMachine.setSelection(mMachineSelection);
                                mSelectedMachineId = mMachineIdArray.get(mMachineSelection);
                            } else {
                                mMachineNameArray.add("Select Machine");
                                mMachineIdArray.add("0");
                                mShiftAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        getShiftList();
                    }

                    @Override
                    public void onFailure(Call<MachineListForSuperVisorModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //---------------Get Contractor List---------------------//
    private void getContractorList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // Contractors are requested for the user without a unit filter, so this list does
                // not change when the unit changes.
                callRetrofitServices().GetContractorMasterList(getUserId_2(), "0").enqueue(new Callback<ContractorListModel>() {
                    @Override
                    public void onResponse(Call<ContractorListModel> call, Response<ContractorListModel> response) {
                        try {
                            ContractorListModel mContractorModel = response.body();
                            mContractorArrayList.clear();
                            mContractorIdArray.clear();
                            mContractorNameArray.clear();
                            if (mContractorModel != null && mContractorModel.getResponse() != null && !mContractorModel.getResponse().isEmpty() && mContractorModel.getResponse().equalsIgnoreCase("1")) {
                                ContractorListModel.DataList dataOne = new ContractorListModel().new DataList();
                                dataOne.setId("0");
                                dataOne.setName("Select Contractor");
                                mContractorArrayList.add(dataOne);
                                mContractorArrayList.addAll(mContractorModel.getData().getDataList());
                                for (int i = 0; i < mContractorArrayList.size(); i++) {
                                    // As with shifts, the stored contractor id is matched only in
                                    // edit mode; for example, a stored "3" selects the row whose
                                    // id is "3".
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedContractorId != null && !mSelectedContractorId.isEmpty() && mContractorArrayList.get(i).getId() != null && !mContractorArrayList.get(i).getId().isEmpty() && mSelectedContractorId.equalsIgnoreCase(String.valueOf(mContractorArrayList.get(i).getId()))) {
                                        mContractorSelection = i;
                                        mSelectedContractorName = mContractorArrayList.get(i).getName();
                                    }
                                    mContractorNameArray.add(mContractorArrayList.get(i).getName());
                                    mContractorIdArray.add(String.valueOf(mContractorArrayList.get(i).getId()));
                                }
                                mContractorAdapter.notifyDataSetChanged();
                                mSpnContractor.setSelection(mContractorSelection);
                                // The selected contractor id is normalised from the list, so no
                                // match with selection 0 gives "0".
                                mSelectedContractorId = mContractorIdArray.get(mContractorSelection);
                            } else {
                                mContractorNameArray.add("Select Contractor");
                                mContractorIdArray.add("0");
                                mContractorAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        // Designations are loaded last in the chain, after the contractor
                        // response.
                        getDesignationList();
                    }

                    @Override
                    public void onFailure(Call<ContractorListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //---------------Get Employee List---------------------//
    private void getEmployeeList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                callRetrofitServices().getEmployeeListUnitWise(getUserId_2(), "0", "0", "0").enqueue(new Callback<EmployeeListModel>() {
                    @Override
                    public void onResponse(Call<EmployeeListModel> call, Response<EmployeeListModel> response) {
                        try {
                            EmployeeListModel mEmployeeModel = response.body();
                            mEmployeeArrayList.clear();
                            mEmployeeIdArray.clear();
                            mEmployeeNameArray.clear();
                            if (mEmployeeModel != null && mEmployeeModel.getResponse() != null && !mEmployeeModel.getResponse().isEmpty() && mEmployeeModel.getResponse().equalsIgnoreCase("1")) {
                                EmployeeListModel.DataList dataOne = new EmployeeListModel().new DataList();
                                dataOne.setId("0");
                                dataOne.setName("Select Employee");
                                mEmployeeArrayList.add(dataOne);
                                mEmployeeArrayList.addAll(mEmployeeModel.getData().getDataList());
                                for (int i = 0; i < mEmployeeArrayList.size(); i++) {
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedEmployeeId != null && !mSelectedEmployeeId.isEmpty() && mEmployeeArrayList.get(i).getId() != null && !mEmployeeArrayList.get(i).getId().isEmpty() && mSelectedEmployeeId.equalsIgnoreCase(String.valueOf(mEmployeeArrayList.get(i).getId()))) {
                                        mEmployeeSelection = i;
                                        mSelectedemployeeName = mEmployeeArrayList.get(i).getName();
                                    }
                                    mEmployeeNameArray.add(mEmployeeArrayList.get(i).getName());
                                    mEmployeeIdArray.add(String.valueOf(mEmployeeArrayList.get(i).getId()));
                                }
                                mEmployeeAdapter.notifyDataSetChanged();
                                mSpnSuperVisor.setSelection(mEmployeeSelection);
                                mSelectedEmployeeId = mEmployeeIdArray.get(mEmployeeSelection);
                            } else {
                                mEmployeeNameArray.add("Select Employee");
                                mEmployeeIdArray.add("0");
                                mEmployeeAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EmployeeListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * This method is used for send the getALLDesignation Webservice call to server.
     */
    private void getDesignationList() {
        try {
            if (isOnline()) {
                // Unlike the earlier steps, this one shows and hides the progress bar without a
                // null or visibility check, relying on init having found it.
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getAllDesignation()
                        .enqueue(new Callback<EmployeeDesignationListModel>() {
                            @Override
                            public void onResponse(Call<EmployeeDesignationListModel> call, Response<EmployeeDesignationListModel> response) {
                                // The body is read before the try, but a null body is handled by
                                // the null check inside, which falls back to the placeholder only.
                                EmployeeDesignationListModel mDesignationModel = response.body();
                                try {
                                    mDesignationArrayList.clear();
                                    mDesignationIdArray.clear();
                                    mDesignationNameArray.clear();
                                    if (mDesignationModel != null && mDesignationModel.getResponse() != null && !mDesignationModel.getResponse().isEmpty() && mDesignationModel.getResponse().equalsIgnoreCase("1")) {
                                        EmployeeDesignationListModel.DataList dataOne = new EmployeeDesignationListModel().new DataList();
                                        dataOne.setId("0");
                                        dataOne.setName("Select Designation");
                                        mDesignationArrayList.add(dataOne);
                                        mDesignationArrayList.addAll(mDesignationModel.getData().getDataList());
                                        for (int i = 0; i < mDesignationArrayList.size(); i++) {
                                            // The stored designation id from setEditData is
                                            // matched only in edit mode, as in the other lists.
                                            if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedDesignationId != null && !mSelectedDesignationId.isEmpty() && mDesignationArrayList.get(i).getId() != null && !mDesignationArrayList.get(i).getId().isEmpty() && mSelectedDesignationId.equalsIgnoreCase(String.valueOf(mDesignationArrayList.get(i).getId()))) {
                                                mDesignationSelection = i;
                                                mSelectedDesignationName = mDesignationArrayList.get(i).getName();
                                            }
                                            mDesignationNameArray.add(mDesignationArrayList.get(i).getName());
                                            mDesignationIdArray.add(String.valueOf(mDesignationArrayList.get(i).getId()));
                                        }
                                        mDesignationAdapter.notifyDataSetChanged();
                                        mSpnDesignation.setSelection(mDesignationSelection);
                                        // The designation id is read back from the list at the
                                        // chosen index, so it is "0" whenever the placeholder is
                                        // selected.
                                        mSelectedDesignationId = mDesignationIdArray.get(mDesignationSelection);
                                    }else {
                                        mDesignationNameArray.add("Select Designation");
                                        mDesignationIdArray.add("0");
                                        mDesignationAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<EmployeeDesignationListModel> call, Throwable t) {
                                mProgressbar.setVisibility(View.GONE);
                                // On a network failure, this last step in the chain opens the base
                                // class's web-service failure screen.
                                webServicesNotWorkingActivity(AddNewEmployeeActivity.this);
                            }
                        });
            } else {
                Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    //---------------Save Employee---------------------//
    private void getSaveEmployee() {
        try {
            if (isOnline()) {
                // A modal, non-cancelable dialog blocks input until the save response or failure
                // arrives.
                final ProgressDialog dialog = new ProgressDialog(AddNewEmployeeActivity.this);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // When the employee is not resigned, the leave date and remarks are blanked so no
                // leave data is sent, even if the fields still hold text.
                if(mIsResign != null && !mIsResign.isEmpty() && mIsResign.equalsIgnoreCase("0")){
                    mLeaveDate = "";
                    mLeaveremarks = "";
                }
                // Sends all form values in one call. By this point storefilename and the two
                // Aadhar name fields hold the remote names set by the upload tasks, or the
                // existing stored names in edit mode.
                callRetrofitServices().getSaveEmployeeDetail(getUserId_2() , mDateOfJoin, mEmployeeName, mPhoneNumber, mEmail, mGender, storefilename, mUpiId, mBankName, mBankAccountNo, mIfscCode, mEmployeeId, mDob, mAadharCardNo, storeFileAadharFront, storeFileAadharBack, mLeaveDate, mLeaveremarks, mSelectedContractorId, mIsActive, mSelectedShiftId, mSelectedUnitId, mRemarks, mIsSuperVisior, mIsOperator, mIsPfDeduct, mPFNumber, mIsSalaryMode, mSelectedDesignationId, mIsResign, mIsLunch, mIsDinner).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            CommonStringModel mCommonModel = response.body();
                            // The save counts as successful only when the result flag is "1"; a
                            // server message, if any, is shown as a toast.
                            if (mCommonModel != null && mCommonModel.getResultflag() != null && !mCommonModel.getResultflag().isEmpty() && mCommonModel.getResultflag().equalsIgnoreCase("1")) {
                                if (mCommonModel.getMessage() != null && !mCommonModel.getMessage().isEmpty()) {
                                    Common.showToast(AddNewEmployeeActivity.this, mCommonModel.getMessage());
                                }
                                // The broadcast uses the action from the
                                // broadcast_Employee_Add_Update string and carries the employee id
                                // (empty for a new employee), so screens listening for that action
                                // can refresh.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.putExtra("EmployeeIdSave", mEmployeeId);
                                intent.setAction(mContext.getString(R.string.broadcast_Employee_Add_Update));
                                sendBroadcast(intent);
                                // The screen closes only after a successful save; on a failed
                                // result flag it stays open with the server message.
                                finish();
                                onBackClickAnimation();
                            } else if (mCommonModel != null && mCommonModel.getMessage() != null && !mCommonModel.getMessage().isEmpty()) {
                                Common.showToast(AddNewEmployeeActivity.this, mCommonModel.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // The dialog is dismissed after a response in both the success and failure
                        // branches; it may already be gone if the screen has finished.
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // A network failure dismisses the dialog and opens the base class's
                        // failure screen instead of showing a toast.
                        webServicesNotWorkingActivity(AddNewEmployeeActivity.this);
                    }
                });
            } else {
                Common.showToast(AddNewEmployeeActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Calls super first and then finish, so the exit animation from onBackClickAnimation plays
        // as the screen closes.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }

    private void uploadAttachedImage() {
        try {
            // With a new profile image, the chain starts at the profile upload, which then
            // continues to the front and back uploads.
            if (mStoreImageFile != null && !mStoreImageFile.isEmpty()) {
                new UploadImageFileTask().execute("");
            } else if (storeFileAadharFront != null && !storeFileAadharFront.isEmpty()) {
                new UploadAadharFrontImageFileTask().execute("");
            }
        } catch (Exception e) {
            // Failures are written to the log file under the tag "AddNewCustomerActivity" rather
            // than this class's name.
            Common.writelog("AddNewCustomerActivity", "uploadAttachedImage():" + (471) + ":" + e.getMessage());
        }
    }

    //------------------SELECT IMAGE PROCESS------------------//
    private void SelectPhoto() {
        try {

            // Builds the image source dialog from select_image_dialog_layout with the
            // AlertDialogCustom style.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = viewInflater.inflate(R.layout.select_image_dialog_layout, null);
            alertDialog.setView(view);
            // Storage permission is checked once when the dialog is built; the gallery button uses
            // this saved result, not a fresh check.
            final boolean result = Utility.checkPermission(this);
            final RelativeLayout buttoncamera = (RelativeLayout) view.findViewById(R.id.llcamera);
            // Of the chooser options, the plain camera and the file option are hidden; gallery,
            // camera capture and the crop flow stay available.
            buttoncamera.setVisibility(View.GONE);
            final RelativeLayout buttongallery = (RelativeLayout) view.findViewById(R.id.llgallery);
            final RelativeLayout buttoncameracapture = (RelativeLayout) view.findViewById(R.id.llcameracapture);
            final TextView btnCancle = (TextView) view.findViewById(R.id.btnCancle);
            final RelativeLayout pdffile = (RelativeLayout) view.findViewById(R.id.llExcelFile);
            pdffile.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llSelectPhotoCrop);
            linearLayout.setVisibility(View.VISIBLE);

            //-----------GO TO CROP ACTIVITY---------------//
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the crop screen starts, so it is not left
                    // open behind it.
                    mSelectImageDialog.dismiss();
                    try {
                        // Starts the crop library's picker with guidelines, rotation and
                        // multi-touch turned on; its result comes back to onActivityResult under
                        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        CropImage.activity(null)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setBorderLineColor(getResources().getColor(R.color.colorPrimary))
                                .setBorderCornerColor(getResources().getColor(R.color.color_red))
                                .setBorderCornerLength(16f)
                                .setActivityTitle("Crop Image")
                                .setGuidelinesColor(getResources().getColor(R.color.color_red))
                                .setAllowRotation(true)
                                .setRotationDegrees(360)
                                .setMultiTouchEnabled(true)
                                .start(AddNewEmployeeActivity.this);
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            //-----------GO TO THE PHOTO GALLERY---------------//
            buttongallery.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The gallery opens only if permission was granted when the dialog was built;
                    // either way the dialog is closed.
                    if (result) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), mRequestCodePhotoGallery);
                    }
                    mSelectImageDialog.dismiss();
                }
            });

            //-----------OPEN THE CAMERA---------------//
            buttoncameracapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectImageDialog.dismiss();
                    // Camera capture asks for the CAMERA permission first when it is denied; once
                    // granted, onRequestPermissionsResult opens the camera.
                    if (ContextCompat.checkSelfPermission(AddNewEmployeeActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                        checkpermissionstatus(2);
                    else
                        openCameraIntent();
                }
            });
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectImageDialog.dismiss();
                }
            });
            // The dialog can be closed only with its own buttons, since both the back key and
            // touches outside are disabled.
            alertDialog.setCancelable(false);
            mSelectImageDialog = alertDialog.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the custom layout define the dialog's visible
            // shape.
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();

        } catch (NullPointerException e) {
            Common.printStackTrace(e);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void checkpermissionstatus(int k) {
        try {
            // For Android Version M and greater than M.
            if (Build.VERSION.SDK_INT >= 23) {
                Boolean allow = false;
                Boolean deny = false;
                String permission = "";
                // Only the camera case (k == 2) is handled here; other values request nothing.
                if (k == 2) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        allow = true;
                        if (allow) {
                            // Since allow is set just above, the string becomes "," followed by
                            // the CAMERA permission name, so split(",") yields two entries: an
                            // empty string, then the camera permission.
                            permission = permission + "," + Manifest.permission.CAMERA;
                        } else {
                            permission = permission + Manifest.permission.CAMERA;
                        }
                    }

                    // The request uses code 1, which the first case of onRequestPermissionsResult
                    // handles.
                    ActivityCompat.requestPermissions(this, permission.split(","), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
            case 2: {
                // Index 1 is the camera permission, because the request array begins with the
                // empty entry built in checkpermissionstatus; a grant there opens the camera
                // straight away.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            // The title uses the current time in whole seconds, e.g. 1700000000123 ms gives
            // "picture_1700000000.jpg".
            values.put(MediaStore.Images.Media.TITLE, "picture_" + System.currentTimeMillis() / 1000 + ".jpg");
            // An empty MediaStore row is created first so its Uri can be handed to the camera as
            // the output target.
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            // The full-size photo is written into mImageUri rather than returned in the Intent, so
            // the result handler reads it back from that Uri.
            startActivityForResult(pictureIntent, mRequestCodeCameraFile);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCodePhotoGallery && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // The progress bar is shown while the picked image is copied and is hidden at
                    // the end of this branch.
                    mProgressbar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 16) {
                        // A picker can return several images in ClipData; without it, the single
                        // choice arrives in data.getData().
                        final ClipData clipData = data.getClipData();
                        if (clipData == null) {
                            selectedImage = data.getData();
                            // The bitmap is decoded from the picked Uri and inserted back into
                            // MediaStore by getImageUri, and getRealPathFromURI then turns the new
                            // entry into a file path. This creates a new gallery copy for each
                            // pick.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            Uri tempUri = getImageUri(this, bitmap);
                            File finalFile = new File(getRealPathFromURI(tempUri));
                            // The slot chosen earlier decides where the path goes. The profile
                            // slot only stores the path and shows a preview; the Aadhar slots also
                            // show the path in bold and swap Browse for View and Remove.
                            if (mIsFromFlag.equalsIgnoreCase("0")) {
                                mStoreImageFile = finalFile.toString();
                                imgview.setVisibility(View.VISIBLE);
                                LoadImageFromURLRound(imgview, AddNewEmployeeActivity.this, "file://" + mStoreImageFile, true);
                            }else if (mIsFromFlag.equalsIgnoreCase("1")) {
                                // After a pick, the name and path fields for the front image hold
                                // the same local path; the upload task compares them to know the
                                // image is local.
                                storeFileAadharFront = finalFile.toString();
                                mStrFilePathFrontAadhar = storeFileAadharFront;
                                mStrFileNameFrontAadhar = storeFileAadharFront;
                                mTxtFileNameAadharFront.setText(mStrFileNameFrontAadhar);
                                mTxtFileNameAadharFront.setTypeface(null, Typeface.BOLD);
                                mTxtBrowseAadharFront.setVisibility(View.GONE);
                                mTxtViewAadharFront.setVisibility(View.VISIBLE);
                                mImgRemoveAadharFront.setVisibility(View.VISIBLE);
                            }else if (mIsFromFlag.equalsIgnoreCase("2")) {
                                storeFileAadharBack = finalFile.toString();
                                mStrFilePathAadharBack = storeFileAadharBack;
                                mStrFileNameAadharBack = storeFileAadharBack;
                                mTxtFileNameAadhareBack.setText(mStrFileNameAadharBack);
                                mTxtFileNameAadhareBack.setTypeface(null, Typeface.BOLD);
                                mTxtBrowseAadharBack.setVisibility(View.GONE);
                                mTxtViewAadharBack.setVisibility(View.VISIBLE);
                                mImgRemoveAadharBack.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Multiple picks are processed in a posted Runnable, which runs after
                            // this method returns and after the progress bar has already been
                            // hidden.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Every item writes to the same slot, so with several
                                        // images the last one processed is the one kept.
                                        for (int i = 0; i < clipData.getItemCount(); i++) {
                                            ClipData.Item item = clipData.getItemAt(i);
                                            selectedImage = item.getUri();
                                            Bitmap bitmapOne = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri tempUri = getImageUri(AddNewEmployeeActivity.this, bitmapOne);
                                            File finalFile = new File(getRealPathFromURI(tempUri));
                                            if (mIsFromFlag.equalsIgnoreCase("0")) {
                                                mStoreImageFile = finalFile.toString();
                                                imgview.setVisibility(View.VISIBLE);
                                                LoadImageFromURLRound(imgview, AddNewEmployeeActivity.this, "file://" + mStoreImageFile, true);
                                            }else if (mIsFromFlag.equalsIgnoreCase("1")) {
                                                storeFileAadharFront = finalFile.toString();
                                                mStrFilePathFrontAadhar = storeFileAadharFront;
                                                mStrFileNameFrontAadhar = storeFileAadharFront;
                                                mTxtFileNameAadharFront.setText(mStrFileNameFrontAadhar);
                                                mTxtFileNameAadharFront.setTypeface(null, Typeface.BOLD);
                                                mTxtBrowseAadharFront.setVisibility(View.GONE);
                                                mTxtViewAadharFront.setVisibility(View.VISIBLE);
                                                mImgRemoveAadharFront.setVisibility(View.VISIBLE);
                                            }else if (mIsFromFlag.equalsIgnoreCase("2")) {
                                                storeFileAadharBack = finalFile.toString();
                                                mStrFilePathAadharBack = storeFileAadharBack;
                                                mStrFileNameAadharBack = storeFileAadharBack;
                                                mTxtFileNameAadhareBack.setText(mStrFileNameAadharBack);
                                                mTxtFileNameAadhareBack.setTypeface(null, Typeface.BOLD);
                                                mTxtBrowseAadharBack.setVisibility(View.GONE);
                                                mTxtViewAadharBack.setVisibility(View.VISIBLE);
                                                mImgRemoveAadharBack.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }
                                }
                            });
                        }
                    } else {
                        // Below API 16 there is no ClipData handling, and the single Uri goes
                        // through the same copy and routing steps.
                        selectedImage = data.getData();
                        Bitmap bitmapOne = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Uri tempUri = getImageUri(this, bitmapOne);
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        if (mIsFromFlag.equalsIgnoreCase("0")) {
                            mStoreImageFile = finalFile.toString();
                            imgview.setVisibility(View.VISIBLE);
                            LoadImageFromURLRound(imgview, AddNewEmployeeActivity.this, "file://" + mStoreImageFile, true);
                        } else if (mIsFromFlag.equalsIgnoreCase("1")) {
                            storeFileAadharFront = finalFile.toString();
                            mStrFilePathFrontAadhar = storeFileAadharFront;
                            mStrFileNameFrontAadhar = storeFileAadharFront;
                            mTxtFileNameAadharFront.setText(mStrFileNameFrontAadhar);
                            mTxtFileNameAadharFront.setTypeface(null, Typeface.BOLD);
                            mTxtBrowseAadharFront.setVisibility(View.GONE);
                            mTxtViewAadharFront.setVisibility(View.VISIBLE);
                            mImgRemoveAadharFront.setVisibility(View.VISIBLE);
                        } else if (mIsFromFlag.equalsIgnoreCase("2")) {
                            storeFileAadharBack = finalFile.toString();
                            mStrFilePathAadharBack = storeFileAadharBack;
                            mStrFileNameAadharBack = storeFileAadharBack;
                            mTxtFileNameAadhareBack.setText(mStrFileNameAadharBack);
                            mTxtFileNameAadhareBack.setTypeface(null, Typeface.BOLD);
                            mTxtBrowseAadharBack.setVisibility(View.GONE);
                            mTxtViewAadharBack.setVisibility(View.VISIBLE);
                            mImgRemoveAadharBack.setVisibility(View.VISIBLE);
                        }
                    }
                    mProgressbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    // On any failure the bar is hidden, and the slot keeps whatever it held
                    // before.
                    if (mProgressbar.isShown()) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                    Common.printStackTrace(e);
                }
            }
        } else if (requestCode == mRequestCodeCameraFile && resultCode == Activity.RESULT_OK) {
            try {
                // The camera's MediaStore row is queried for its file path column to find where
                // the photo was written.
                String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Only the first row is read; the Uri points to a single image.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImageUrl = cursor.getString(columnIndex);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // inSampleSize 2 decodes at half width and half height, e.g. 4000x3000 becomes
                    // 2000x1500, which cuts memory use to about a quarter.
                    options.inSampleSize = 2;

                    // The EXIF orientation tag is turned into a rotation angle; an unreadable file
                    // or any other tag value leaves it at 0, so the image is not turned.
                    int angle = 0;
                    try {
                        final ExifInterface exif = new ExifInterface(selectedImageUrl);
                        final int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (rotation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                angle = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                angle = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                angle = 270;
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The image is decoded from the content Uri with the sampling options, while
                    // the EXIF data was read from the file path.
                    Bitmap bitmap = BitmapFactory.decodeStream(
                            getContentResolver().openInputStream(mImageUri),
                            null, options);
                    final Matrix matrix = new Matrix();
                    matrix.postRotate(angle);
                    // Rotating with the EXIF angle makes the saved copy upright; for example,
                    // ORIENTATION_ROTATE_90 turns a 2000x1500 bitmap into 1500x2000.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // The upright bitmap is written out by the application's savepicNoDate helper,
                    // and the returned file becomes the local copy used by the upload.
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepicNoDate(rotatedBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    // The file name is the last path segment, e.g. a path "a/b/c.jpg" gives
                    // "c.jpg".
                    String[] mUpload = mScaledDownFileOne.getPath().split("/");
                    mFilename = mUpload[mUpload.length - 1];

                    // The saved file's path is routed by mIsFromFlag in the same way as gallery
                    // picks.
                    if (mIsFromFlag.equalsIgnoreCase("0")) {
                        mStoreImageFile = mScaledDownFileOne.getPath().toString();
                        imgview.setVisibility(View.VISIBLE);
                        LoadImageFromURLRound(imgview, AddNewEmployeeActivity.this, "file://" + mStoreImageFile, true);
                    } else if (mIsFromFlag.equalsIgnoreCase("1")) {
                        storeFileAadharFront = mScaledDownFileOne.getPath().toString();
                        mStrFilePathFrontAadhar = storeFileAadharFront;
                        mStrFileNameFrontAadhar = storeFileAadharFront;
                        mTxtFileNameAadharFront.setText(mStrFileNameFrontAadhar);
                        mTxtFileNameAadharFront.setTypeface(null, Typeface.BOLD);
                        mTxtBrowseAadharFront.setVisibility(View.GONE);
                        mTxtViewAadharFront.setVisibility(View.VISIBLE);
                        mImgRemoveAadharFront.setVisibility(View.VISIBLE);
                    } else if (mIsFromFlag.equalsIgnoreCase("2")) {
                        storeFileAadharBack = mScaledDownFileOne.getPath().toString();
                        mStrFilePathAadharBack = storeFileAadharBack;
                        mStrFileNameAadharBack = storeFileAadharBack;
                        mTxtFileNameAadhareBack.setText(mStrFileNameAadharBack);
                        mTxtFileNameAadhareBack.setTypeface(null, Typeface.BOLD);
                        mTxtBrowseAadharBack.setVisibility(View.GONE);
                        mTxtViewAadharBack.setVisibility(View.VISIBLE);
                        mImgRemoveAadharBack.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // The crop result is read before resultCode is checked, because both the success
                // and the error branch use it.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                if (resultCode == Activity.RESULT_OK) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The cropped image is also decoded at half size in each dimension.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeStream(
                            getContentResolver().openInputStream(resultUri),
                            null, options);
                    Matrix matrix = new Matrix();
                    int angle;
                    // The angle is fixed at 0, so the matrix does no rotation and createBitmap
                    // returns an unrotated copy.
                    angle = 0;
                    matrix.postRotate(angle);
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // Cropped images are saved with the savepic helper, where camera shots use
                    // savepicNoDate.
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(newBitmap);
                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    String[] mUpload = mScaledDownFileOne.getPath().split("/");
                    mFilename = mUpload[mUpload.length - 1];
                    // Routing into the profile or Aadhar slot works the same as for gallery and
                    // camera results.
                    if (mIsFromFlag.equalsIgnoreCase("0")) {
                        mStoreImageFile = mScaledDownFileOne.getPath().toString();
                        imgview.setVisibility(View.VISIBLE);
                        LoadImageFromURLRound(imgview, AddNewEmployeeActivity.this, "file://" + mStoreImageFile, true);
                    } else if (mIsFromFlag.equalsIgnoreCase("1")) {
                        storeFileAadharFront = mScaledDownFileOne.getPath().toString();
                        mStrFilePathFrontAadhar = storeFileAadharFront;
                        mStrFileNameFrontAadhar = storeFileAadharFront;
                        mTxtFileNameAadharFront.setText(mStrFileNameFrontAadhar);
                        mTxtFileNameAadharFront.setTypeface(null, Typeface.BOLD);
                        mTxtBrowseAadharFront.setVisibility(View.GONE);
                        mTxtViewAadharFront.setVisibility(View.VISIBLE);
                        mImgRemoveAadharFront.setVisibility(View.VISIBLE);
                    } else if (mIsFromFlag.equalsIgnoreCase("2")) {
                        storeFileAadharBack = mScaledDownFileOne.getPath().toString();
                        mStrFilePathAadharBack = storeFileAadharBack;
                        mStrFileNameAadharBack = storeFileAadharBack;
                        mTxtFileNameAadhareBack.setText(mStrFileNameAadharBack);
                        mTxtFileNameAadhareBack.setTypeface(null, Typeface.BOLD);
                        mTxtBrowseAadharBack.setVisibility(View.GONE);
                        mTxtViewAadharBack.setVisibility(View.VISIBLE);
                        mImgRemoveAadharBack.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, "Cropping failed try again: " + result.getError(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // Calling super last passes the result on to the base activity and any fragments after
        // this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage saves the bitmap as a new MediaStore image titled "Title" and returns its
        // content Uri as a string, which is then parsed. The JPEG bytes written to the stream
        // above are not used.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Queries the content Uri and reads the DATA column of the first row to get the file
        // system path behind the MediaStore entry.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Scale factors are target size over current size, e.g. 3000 to 1000 gives 0.333.
        // createBitmap applies them without filtering.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Uploads the Aadhar back image over FTPS, is started by the front upload task, and on success
     * or for a non-local image starts the employee save.
     */
    private class UploadAadharBackImageFileTask extends AsyncTask<String, Void, String> {
        boolean result = false;
        /**
         * Field initialisers run when the task is constructed on the main thread, before
         * doInBackground changes storeFileAadharBack. The result is true only for a freshly picked
         * local file, whose path and name fields are equal.
         */
        boolean mIsLocalFile = mStrFilePathAadharBack != null && mStrFilePathAadharBack.equals(storeFileAadharBack);
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable progress dialog is shown on the main thread before the background
            // work starts.
            dialog = new ProgressDialog(AddNewEmployeeActivity.this);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // With no path there is nothing to upload and the result stays false; since
                // mIsLocalFile is then false too, onPostExecute still continues to the save.
                if (mStrFilePathAadharBack != null && !mStrFilePathAadharBack.isEmpty()) {
                    FTPSClient ftpClient = new FTPSClient();

                    // The host comes from the base class's getFTPHost and is resolved to an
                    // address before connecting.
                    ftpClient.connect(InetAddress.getByName(getFTPHost()));

                    // If login fails, nothing is uploaded and the result stays false.
                    if (ftpClient.login(getFTPUserId(), getFTPPassword())) {
                        // PBSZ 0 followed by PROT P asks the FTPS server to protect the data
                        // channel, as the FTPS protocol requires before a private transfer.
                        ftpClient.execPBSZ(0);
                        ftpClient.execPROT("P");
                        // Passive mode makes the client open the data connection, which is
                        // typically what works from a phone behind NAT.
                        ftpClient.enterLocalPassiveMode();
                        // The working directory is changed only when a folder is configured;
                        // otherwise the file goes into the login directory.
                        if (!getFTPFolder().equalsIgnoreCase("")) {
                            ftpClient.changeWorkingDirectory(getFTPFolder());
                        }
                        // Binary type sends the JPEG bytes unchanged rather than converting line
                        // endings.
                        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                        Bitmap bitmap = BitmapFactory.decodeFile(mStrFilePathAadharBack);

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();


                        String outfile = "";

                        // Landscape or square images are scaled to width 1000, and height follows
                        // by integer division, e.g. 3000x2000 gives 1000x666. Smaller images are
                        // enlarged, e.g. 500x400 gives 1000x800.
                        if (width >= height) {

                            int Awidth = 1000;
                            int Aheight = height * 1000 / width;

                            bitmap = getResizedBitmap(bitmap, Aheight, Awidth);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                            // The resized JPEG is written to a fixed cache file that each upload
                            // of the back image overwrites, and that file is what gets sent.
                            File destination = new File(getCacheDir(), "test4" + ".jpg");

                            destination.createNewFile();

                            FileOutputStream fo = new FileOutputStream(destination);
                            fo.write(baos.toByteArray());
                            fo.close();

                            outfile = destination.getPath();

                        } else if (width <= height) {

                            int Awidth = width * 1000 / height;
                            int Aheight = 1000;

                            bitmap = getResizedBitmap(bitmap, Aheight, Awidth);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                            File destination = new File(getCacheDir(), "test40" + ".jpg");

                            destination.createNewFile();

                            FileOutputStream fo = new FileOutputStream(destination);
                            fo.write(baos.toByteArray());
                            fo.close();

                            outfile = destination.getPath();

                        } else {
                            outfile = storeFileAadharBack;
                        }

                        String mUserId = "";
                        if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                            // Commas in the user id are replaced with underscores, e.g. "12,34"
                            // becomes "12_34", before it is used in the remote name.
                            mUserId = getUserId_2().replaceAll(",", "_");
                        }
                        // The remote name is set before the transfer, so storeFileAadharBack
                        // already holds it even if storeFile then fails; onPostExecute restores
                        // the local path in that case.
                        storeFileAadharBack = "Employee_Aadhar_Back_" + mUserId + "_" + Common.GetTimeTicks().toString() + ".jpg";
                        FileInputStream fis = new FileInputStream(new File(outfile));
                        // storeFile returns true only when the server accepted the whole stream.
                        result = ftpClient.storeFile(storeFileAadharBack, fis);

                        if (result) {
                            Log.e("upload result", String.valueOf(result));
                        }
                        fis.close();

                        ftpClient.logout();
                        ftpClient.disconnect();
                    }
                } else {
                    result = false;
                }
            } catch (Exception e) {
                Log.e("count", "error");
                e.printStackTrace();
            }
            // The outcome is passed back as the string "true" or "false"; an exception anywhere
            // above leaves it false.
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A failed upload of a newly picked file restores the local path, so a later Save can
            // retry it, and then stops without saving. A failure for an image already on the
            // server falls through and saves with the existing name.
            if (mIsLocalFile && !result.equalsIgnoreCase("true")) {
                storeFileAadharBack = mStrFilePathAadharBack;
                Common.showToast(AddNewEmployeeActivity.this, "Please Try Again.");
                return;
            }
            // The back upload is the last step before the employee data is sent.
            getSaveEmployee();
        }
    }

    /**
     * Uploads the Aadhar front image the same way and then always hands off to the back upload
     * task, unless a new local file failed.
     */
    private class UploadAadharFrontImageFileTask extends AsyncTask<String, Void, String> {
        boolean result = false;
        /**
         * In edit mode with an unchanged front image, the path holds the server URL and the name
         * the stored file name, so this is false and a failed attempt does not block the save.
         */
        boolean mIsLocalFile = mStrFilePathFrontAadhar != null && mStrFilePathFrontAadhar.equals(storeFileAadharFront);
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(AddNewEmployeeActivity.this);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The front path is always set when this task runs, since validation required the
                // front image before saving began.
                if (mStrFilePathFrontAadhar != null && !mStrFilePathFrontAadhar.isEmpty()) {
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

                        Bitmap bitmap = BitmapFactory.decodeFile(mStrFilePathFrontAadhar);

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();


                        String outfile = "";

                        // A 4000x3000 front image becomes 1000x750 here, and 3000x3000 becomes
                        // 1000x1000 because the square case takes this branch.
                        if (width >= height) {

                            int Awidth = 1000;
                            int Aheight = height * 1000 / width;

                            bitmap = getResizedBitmap(bitmap, Aheight, Awidth);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                            File destination = new File(getCacheDir(), "test3" + ".jpg");

                            destination.createNewFile();

                            FileOutputStream fo = new FileOutputStream(destination);
                            fo.write(baos.toByteArray());
                            fo.close();

                            outfile = destination.getPath();

                        } else if (width <= height) {

                            int Awidth = width * 1000 / height;
                            int Aheight = 1000;

                            bitmap = getResizedBitmap(bitmap, Aheight, Awidth);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                            File destination = new File(getCacheDir(), "test30" + ".jpg");

                            destination.createNewFile();

                            FileOutputStream fo = new FileOutputStream(destination);
                            fo.write(baos.toByteArray());
                            fo.close();

                            outfile = destination.getPath();

                        } else {
                            outfile = storeFileAadharFront;
                        }

                        String mUserId = "";
                        if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                            mUserId = getUserId_2().replaceAll(",", "_");
                        }
                        // The remote front name is built from the sanitised user id and
                        // Common.GetTimeTicks, so two uploads from the same user differ by the
                        // tick value.
                        storeFileAadharFront = "Employee_Aadhar_Front_" + mUserId + "_" + Common.GetTimeTicks().toString() + ".jpg";
                        FileInputStream fis = new FileInputStream(new File(outfile));
                        result = ftpClient.storeFile(storeFileAadharFront, fis);

                        if (result) {
                            Log.e("upload result", String.valueOf(result));
                        }
                        fis.close();

                        ftpClient.logout();
                        ftpClient.disconnect();
                    }
                } else {
                    result = false;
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
            // On failure for a new local file, the name field reverts to the local path and the
            // user must press Save again, which restarts the chain from uploadAttachedImage.
            if (mIsLocalFile && !result.equalsIgnoreCase("true")) {
                storeFileAadharFront = mStrFilePathFrontAadhar;
                Common.showToast(AddNewEmployeeActivity.this, "Please Try Again.");
                return;
            }
            // The back upload runs next; its own mIsLocalFile is computed now, after this task has
            // finished.
            new UploadAadharBackImageFileTask().execute();
        }
    }

    /**
     * Uploads the new profile image and then starts the front upload; unlike the Aadhar tasks, any
     * failure stops the chain.
     */
    private class UploadImageFileTask extends AsyncTask<String, Void, String> {
        boolean result = false;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(AddNewEmployeeActivity.this);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // There is no empty-path check here, because uploadAttachedImage starts this task
                // only when mStoreImageFile is non-empty.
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

                    // The local profile file is decoded in full before resizing; a file that
                    // cannot be decoded leads to the catch block and a false result.
                    Bitmap bitmap = BitmapFactory.decodeFile(mStoreImageFile);

                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();


                    String outfile = "";

                    // A 1200x900 profile photo becomes 1000x750; any image at least as wide as
                    // tall takes this branch.
                    if (width >= height) {

                        int Awidth = 1000;
                        int Aheight = height * 1000 / width;

                        bitmap = getResizedBitmap(bitmap, Aheight, Awidth);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                        File destination = new File(getCacheDir(), "test" + ".jpg");

                        destination.createNewFile();

                        FileOutputStream fo = new FileOutputStream(destination);
                        fo.write(baos.toByteArray());
                        fo.close();

                        outfile = destination.getPath();

                    } else if (width <= height) {

                        int Awidth = width * 1000 / height;
                        int Aheight = 1000;

                        bitmap = getResizedBitmap(bitmap, Aheight, Awidth);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                        File destination = new File(getCacheDir(), "test0" + ".jpg");

                        destination.createNewFile();

                        FileOutputStream fo = new FileOutputStream(destination);
                        fo.write(baos.toByteArray());
                        fo.close();

                        outfile = destination.getPath();

                    } else {
                        outfile = mStoreImageFile;
                    }

                    String mUserId = "";
                    if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                        mUserId = getUserId_2().replaceAll(",", "_");
                    }
                    // The remote profile name replaces storefilename, which the save call sends in
                    // place of any earlier stored image name.
                    storefilename = "Employee_Profile_Id_" + mUserId + "_" + Common.GetTimeTicks().toString() + ".jpg";
                    FileInputStream fis = new FileInputStream(new File(outfile));
                    result = ftpClient.storeFile(storefilename, fis);

                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    fis.close();

                    ftpClient.logout();
                    ftpClient.disconnect();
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

            // Only a confirmed upload moves on to the Aadhar front task; otherwise a retry toast
            // is shown and the employee is not saved.
            if (result.equalsIgnoreCase("true")) {
                new UploadAadharFrontImageFileTask().execute();
            } else {
                Common.showToast(AddNewEmployeeActivity.this, "Please Try Again.");
            }
        }
    }
}

/*
 * Collects one tyre record in a form and saves it through the getSaveTyre service call. The form
 * is blank when adding, or filled from a TyreListModel.DataList passed in the intent when editing.
 * Three spinners (brand, used-for, front/back) load their lists asynchronously, each with a
 * placeholder at index 0 whose id is "0"; in edit mode each callback selects the stored name once
 * its list arrives. Attachments come from gallery photos delivered by the ViewPhotos broadcast,
 * PDFs from a system chooser and camera shots saved through MyApplication.savepic, and are kept in
 * activity-level lists that the two inner adapters share and edit. On save, the fields are
 * validated and then either sent at once, or UploadImageTask first sends every attachment over
 * FTPS under a generated name and, only if all succeed, saves with those names joined to any
 * existing document list.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ant.jashpackaging.databinding.ActivityAddNewTyreBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.SpinnerModel;
import com.ant.jashpackaging.model.TyreListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as its own click listener for the browse, purchase-date and save views; the other listeners
 * are anonymous classes set up from init and SelectPhoto.
 */
public class AddNewTyreActivity extends BaseActivity implements View.OnClickListener {
    ActivityAddNewTyreBinding mTyreBinding;
    AddNewTyreActivity mContextThis;
    /**
     * Only an IS_EDIT extra equal to "1" turns on isFromEdit; a missing extra or any other value
     * leaves the screen in add mode.
     */
    private String mStrIsEdit = "";
    private boolean isFromEdit = false;

    private LayoutInflater viewInflater = null;
    private AlertDialog mSelectImageDialog;
    private Uri selectedImage;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 gallery, 2
     * PDF chooser, 3 camera, 4 spreadsheet chooser. They must stay distinct, or a result would be
     * handled by the wrong branch.
     */
    private int mRequestCodePhotoGallery = 1;
    private int mRequestCodePDFFile = 2;
    private int mRequestCodeCameraFile = 3;
    private int mRequestCodeExcelFile = 4;
    /**
     * Content URI of the empty MediaStore row created just before the camera starts. The camera
     * writes the photo there, and the camera branch of onActivityResult reads it back from this
     * field, so it must not be replaced between the two.
     */
    private Uri mImageUri;
    /**
     * Gallery photo paths. The ViewPhotos receiver replaces the whole list with each broadcast
     * rather than adding to it.
     */
    private List<String> mSelectedImagesArray = new ArrayList<>();
    /**
     * Index-aligned PDF names and paths: entry i of one list always describes entry i of the
     * other, and PdfListAdapter.removeAt drops the same index from both.
     */
    private List<String> mSelectedPdfNameArray = new ArrayList<>();
    private List<String> mSelectedPdfPathArray = new ArrayList<>();
    /**
     * Camera photo names and paths. Once a CameraListAdapter has been built, these fields point at
     * the same list objects as the two Temp lists below, so removing a row in the adapter also
     * removes it from what is uploaded.
     */
    private List<String> mSelectedCameraImgNameArray = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArray = new ArrayList<>();
    /**
     * Every camera shot since the screen opened is appended here and these lists are not cleared,
     * so several photos can be taken one after another.
     */
    private List<String> mSelectedCameraImgNameArrayTemp = new ArrayList<>();
    private List<String> mSelectedCameraImgPathArrayTemp = new ArrayList<>();
    /**
     * Flat list of every local file to upload, built on each save press: gallery paths first, then
     * PDFs, then camera photos. The index of each entry also appears in its generated remote name.
     */
    private List<String> mSelectedFinalUploadArray = new ArrayList<>();
    private ProgressDialog pDialog;
    private String mFilename = "";
    private String mFilePath = "";
    private String selectedImageUrl = "";
    /**
     * Comma-joined remote names produced by UploadImageTask, for example
     * "InqFile_7_0_<ticks>.jpg,InqFile_7_1_<ticks>.pdf". It is reset before each upload run and
     * read by getSaveTyre.
     */
    private String mFile = "";
    private File mScaledDownFileOne = null;
    private ArrayList<String> mFileName = new ArrayList<>();
    /**
     * Counters shared with the background upload: count is the number of files, chkCount the
     * number stored so far, ic the copy sent to the progress dialog and loopCount the 1-based
     * index of the file being handled.
     */
    private int chkCount = 0, count, loopCount = 0, ic = 0;
    /**
     * Set to true by the background task only when chkCount reaches count; onPostExecute reads it
     * to decide whether to save.
     */
    private Boolean isSuccessfull = false, isTaskCancelled = false;
    private PdfListAdapter pdfListAdapter;
    private CameraListAdapter cameraListAdapter;
    private UploadSelectPhotoAdapter galleryAdapter;
    /**
     * Ids chosen in the three spinners. "0" is the placeholder's id; only a brand of "0" blocks
     * saving.
     */
    private String mStrTyreBrandId = "0", mStrTyreUserForId = "0", mStrTyreFrontBackId = "0";
    /**
     * Form values copied from the views at save time. mStrRadioSelected holds the condition code:
     * "0" new, "1" old, "2" repaired; it starts at "0".
     */
    private String mStrTyreModel = "", mStrSerialNo = "", mStrTyreSize = "", mStrTyreConditionId = "", mStrAgeKm = "", mStrInvoiceNo = "",
            mStrInvoiceAmt = "", mStrWarranrINYear = "", mStrPurchaseDate = "", mStrRadioSelected = "0", mStrwarrantyCondition = "";
    /**
     * Three pairs of parallel lists: name i is shown in the spinner and id i is what gets sent, so
     * both lists of a pair must be filled together and in the same order.
     */
    private List<String> mSpnTyreNameArray = new ArrayList<>();
    private List<String> mSpnTyreUserForNameArray = new ArrayList<>();
    private List<String> mSpnTyreFrontBackNameArray = new ArrayList<>();
    private List<String> mSpnTyreIdArray = new ArrayList<>();
    private List<String> mSpnTyreUsedForIdArray = new ArrayList<>();
    private List<String> mSpnTyreFrontBackIdArray = new ArrayList<>();
    private ArrayAdapter<String> mTyreListAdapter, mTyreUserForAdapter, mTyreFrontBackAdapter;
    private BroadcastReceiver mBroadCastReceiver;
    /**
     * The record being edited; null when adding a tyre, or when the edit intent carried no
     * TyreMasterList extra.
     */
    private TyreListModel.DataList mTyreListItem;

    /**
     * Start date for the purchase-date picker, taken from today's date when the activity is
     * created. monthtoday is zero-based like Calendar.MONTH. All three are overwritten each time
     * the field text is parsed.
     */
    private Calendar cal = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    private int monthtoday = cal.get(Calendar.MONTH);
    private int yeartoday = cal.get(Calendar.YEAR);

    /**
     * File list sent with the save: new remote names, followed in edit mode by the record's
     * existing document files.
     */
    private String mSelectedFileList = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mTyreBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_tyre);
        mContextThis = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrIsEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "");
            // The edit record arrives as a Serializable extra. It may be null even when IS_EDIT is
            // "1", and in that case setDataToForm leaves the form blank.
            mTyreListItem = (TyreListModel.DataList) getIntent().getSerializableExtra("TyreMasterList");
        }

        if (mStrIsEdit != null && !mStrIsEdit.equalsIgnoreCase("")) {
            if (mStrIsEdit.equalsIgnoreCase("1")) {
                isFromEdit = true;
            }
        }

        init();
    }

    private void init() {

        // Order matters here. The spinner adapters are attached before the three network loads so
        // the callbacks can notify adapters that already exist. The radio listener is attached
        // before setDataToForm, so the setChecked calls there pass through it and write the same
        // code back.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (isFromEdit) {
                    setTitle("Update Tyre Detail");
                } else {
                    setTitle("Add Tyre Detail");
                }
            }

            setAdapterToSpinner();
            initListner();
            getTyreBrandList();
            getTyreUsedFor();
            getTyreFrontBack();
            // Only builds the receiver; onResume registers it.
            setBroadCastReciver();
            getRadioGroupSelection();

            if (isFromEdit) {
                // Fills only the text fields and the radio group. The three spinners are selected
                // later, inside their load callbacks, because their lists are not present yet.
                setDataToForm();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setDataToForm() {

        // Each field takes the stored value, or is cleared when that value is null or empty; with
        // no record, nothing is touched.
        if (mTyreListItem != null) {

            if (mTyreListItem.getModel() != null && !mTyreListItem.getModel().equalsIgnoreCase("")) {
                mTyreBinding.edtTyreModel.setText(mTyreListItem.getModel());
            } else {
                mTyreBinding.edtTyreModel.setText("");
            }

            if (mTyreListItem.getSerialnumber() != null && !mTyreListItem.getSerialnumber().equalsIgnoreCase("")) {
                mTyreBinding.edtSeriealNumber.setText(mTyreListItem.getSerialnumber());
            } else {
                mTyreBinding.edtSeriealNumber.setText("");
            }

            if (mTyreListItem.getSize() != null && !mTyreListItem.getSize().equalsIgnoreCase("")) {
                mTyreBinding.edtTyreSize.setText(mTyreListItem.getSize());
            } else {
                mTyreBinding.edtTyreSize.setText("");
            }

            // Condition codes map onto the radio buttons as "0" new, "1" old, "2" repaired. Any
            // other value leaves mStrRadioSelected at its default "0" and the buttons as they are.
            if (mTyreListItem.getTyrecondition() != null && !mTyreListItem.getTyrecondition().equalsIgnoreCase("")) {
                if (mTyreListItem.getTyrecondition().equalsIgnoreCase("0")) {
                    mStrRadioSelected = "0";
                    mTyreBinding.rbNew.setChecked(true);
                } else if (mTyreListItem.getTyrecondition().equalsIgnoreCase("1")) {
                    mStrRadioSelected = "1";
                    mTyreBinding.rbOld.setChecked(true);
                } else if (mTyreListItem.getTyrecondition().equalsIgnoreCase("2")) {
                    mStrRadioSelected = "2";
                    mTyreBinding.rbRepaired.setChecked(true);
                }
            }

            if (mTyreListItem.getAge() != null && !mTyreListItem.getAge().equalsIgnoreCase("")) {
                mTyreBinding.edtAgeKm.setText(mTyreListItem.getAge());
            } else {
                mTyreBinding.edtAgeKm.setText("");
            }

            if (mTyreListItem.getInvoicenum() != null && !mTyreListItem.getInvoicenum().equalsIgnoreCase("")) {
                mTyreBinding.edtInvoiceNo.setText(mTyreListItem.getInvoicenum());
            } else {
                mTyreBinding.edtInvoiceNo.setText("");
            }

            if (mTyreListItem.getInvoiceamount() != null && !mTyreListItem.getInvoiceamount().equalsIgnoreCase("")) {
                mTyreBinding.edtInvoiceAmt.setText(mTyreListItem.getInvoiceamount());
            } else {
                mTyreBinding.edtInvoiceAmt.setText("");
            }

            if (mTyreListItem.getWarrentyinyear() != null && !mTyreListItem.getWarrentyinyear().equalsIgnoreCase("")) {
                mTyreBinding.edtWarranrtyYear.setText(mTyreListItem.getWarrentyinyear());
            } else {
                mTyreBinding.edtWarranrtyYear.setText("");
            }

            if (mTyreListItem.getPurchase_date() != null && !mTyreListItem.getPurchase_date().equalsIgnoreCase("")) {
                mTyreBinding.txtPurchaseDate.setText(mTyreListItem.getPurchase_date());
            } else {
                // An empty field shows the "Select Date" hint, is sent as "" and is not parsed by
                // the date click handler, which keeps today's date as the starting point.
                mTyreBinding.txtPurchaseDate.setText("");
            }

            if (mTyreListItem.getWarrentycond() != null && !mTyreListItem.getWarrentycond().equalsIgnoreCase("")) {
                mTyreBinding.edtWarrantyCondition.setText(mTyreListItem.getWarrentycond());
            } else {
                mTyreBinding.edtWarrantyCondition.setText("");
            }

        }

    }

    private void getRadioGroupSelection() {

        // Maps the checked button to a condition code by comparing its label with string
        // resources, so the button texts in the layout must equal R.string.newType, old_type and
        // repaired. Calling setChecked on the button that is already checked changes nothing and
        // does not fire the listener again.
        mTyreBinding.rgTyreCondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) mTyreBinding.rgTyreCondition.findViewById(checkedId);
                String selectedText = rb.getText().toString();
                if (selectedText.equalsIgnoreCase(getResources().getString(R.string.newType))) {
                    mStrRadioSelected = "0";
                    mTyreBinding.rbNew.setChecked(true);
                } else if (selectedText.equalsIgnoreCase(getResources().getString(R.string.old_type))) {
                    mStrRadioSelected = "1";
                    mTyreBinding.rbOld.setChecked(true);
                } else if (selectedText.equalsIgnoreCase(getResources().getString(R.string.repaired))) {
                    mStrRadioSelected = "2";
                    mTyreBinding.rbRepaired.setChecked(true);
                }
            }
        });

    }

    private void setBroadCastReciver() {
        try {
            mBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Reacts only to the "ViewPhotos" action. A non-empty SelectedPhoto list
                        // replaces the current gallery selection; an empty or missing list only
                        // shows a toast and keeps the old selection.
                        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ViewPhotos")) {

                            if (intent.getStringArrayListExtra("SelectedPhoto") != null && intent.getStringArrayListExtra("SelectedPhoto").size() > 0) {
                                mTyreBinding.gv.setVisibility(View.VISIBLE);
                                mSelectedImagesArray = intent.getStringArrayListExtra("SelectedPhoto");
                                // A new adapter is built over the new list on every broadcast, so
                                // the grid always shows exactly the latest selection.
                                galleryAdapter = new UploadSelectPhotoAdapter(mContextThis, mSelectedImagesArray);
                                galleryAdapter.notifyDataSetChanged();

                                mTyreBinding.gv.setAdapter(galleryAdapter);
                                // Row spacing is set equal to column spacing, and the grid gets a
                                // top margin of that same size.
                                mTyreBinding.gv.setVerticalSpacing(mTyreBinding.gv.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTyreBinding.gv.getLayoutParams();
                                mlp.setMargins(0, mTyreBinding.gv.getHorizontalSpacing(), 0, 0);

                            } else {
                                Toast.makeText(mContextThis, "No Image Selected!!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapterToSpinner() {

        try {

            // Backed directly by mSpnTyreNameArray, so the load callback can clear and refill that
            // list and then call notifyDataSetChanged. Only getView is overridden, so the black
            // 14sp Roboto style applies to the closed spinner, while the open dropdown rows use
            // ArrayAdapter's default view.
            mTyreListAdapter = new ArrayAdapter<String>(mContextThis, R.layout.spinner_item_raw_layout, mSpnTyreNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContextThis, android.R.color.black));
                    ((TextView) v).setTextSize(14);
                    ((TextView) v).setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mTyreBinding.spnTyreBrand.setAdapter(mTyreListAdapter);

            mTyreBinding.spnTyreBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position maps to id by index. Position 0 is the placeholder, giving "0",
                    // which getDataAndCallApi refuses as a brand.
                    if (mSpnTyreIdArray != null) {
                        mStrTyreBrandId = mSpnTyreIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mTyreUserForAdapter = new ArrayAdapter<String>(mContextThis, R.layout.spinner_item_raw_layout, mSpnTyreUserForNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContextThis, android.R.color.black));
                    ((TextView) v).setTextSize(14);
                    ((TextView) v).setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mTyreBinding.spnTyreUsedFor.setAdapter(mTyreUserForAdapter);
            mTyreBinding.spnTyreUsedFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (mSpnTyreUsedForIdArray != null) {
                        mStrTyreUserForId = mSpnTyreUsedForIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mTyreFrontBackAdapter = new ArrayAdapter<String>(mContextThis, R.layout.spinner_item_raw_layout, mSpnTyreFrontBackNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContextThis, android.R.color.black));
                    ((TextView) v).setTextSize(14);
                    ((TextView) v).setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mTyreBinding.spnTyreUsedForFrontBack.setAdapter(mTyreFrontBackAdapter);
            mTyreBinding.spnTyreUsedForFrontBack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (mSpnTyreFrontBackIdArray != null) {
                        mStrTyreFrontBackId = mSpnTyreFrontBackIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTyreBrandList() {
        try {
            // When offline, only a toast is shown. The lists stay empty, the brand id stays "0"
            // and saving is blocked until the screen is opened again.
            if (isOnline()) {
                mTyreBinding.Progressbar.setVisibility(View.VISIBLE);

                // Retrofit runs the request in the background and delivers onResponse or onFailure
                // on the main thread, so the callbacks may update the views directly.
                Call<SpinnerModel> responseVehicleTyperequest = callRetrofitServices().getTyreBrand(getUserId_2());
                responseVehicleTyperequest.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, final retrofit2.Response<SpinnerModel> response) {
                        try {
                            SpinnerModel mTyreBrandModel = response.body();
                            // Clearing before adding the placeholder keeps a repeated load from
                            // stacking duplicate entries; index 0 is always the placeholder with
                            // id "0".
                            mSpnTyreIdArray.clear();
                            mSpnTyreNameArray.clear();
                            mSpnTyreNameArray.add("---- Select Tyre Brand ----");
                            mSpnTyreIdArray.add("0");
                            // The server marks success with response "1". Any other value shows
                            // the server's message and leaves only the placeholder in the spinner.
                            if (mTyreBrandModel.getResponse() != null && mTyreBrandModel.getResponse().equalsIgnoreCase("1")) {
                                List<SpinnerModel.DataList> mTyreBrandArray = mTyreBrandModel.getData().getDataList();
                                if (mTyreBrandArray != null) {
                                    for (int i = 0; i < mTyreBrandArray.size(); i++) {
                                        mSpnTyreIdArray.add(mTyreBrandArray.get(i).getId());
                                        mSpnTyreNameArray.add(mTyreBrandArray.get(i).getName());
                                    }
                                    mTyreListAdapter.notifyDataSetChanged();
                                }

                                // Set View for Edit
                                if (mTyreListItem != null && mTyreListItem.getTyrebrandname() != null && !mTyreListItem.getTyrebrandname().equalsIgnoreCase("")) {
                                    // The edit record carries the brand's display name, not its
                                    // id, so the spinner is matched by label with
                                    // ArrayAdapter.getPosition, which compares with equals.
                                    // Selecting that row fires onItemSelected, and that sets
                                    // mStrTyreBrandId from the id list.
                                    int spinnerPosition = mTyreListAdapter.getPosition(mTyreListItem.getTyrebrandname());
                                    mTyreBinding.spnTyreBrand.setSelection(spinnerPosition);
                                }

                            } else {
                                Common.showToast(mContextThis, mTyreBrandModel.getMessage());
                            }
                            // The three loaders share one progress bar and each hides it when it
                            // finishes, so it disappears as soon as the first response has been
                            // handled.
                            mTyreBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mTyreBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleType 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getManufactureList 223 :", ex.getMessage());
            mTyreBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the used-for list in the same way as the brand list, but fills its own pair of lists.
     * Its placeholder id "0" is not checked by getDataAndCallApi, so a tyre can be saved with
     * used-for "0".
     */
    private void getTyreUsedFor() {
        try {
            if (isOnline()) {
                mTyreBinding.Progressbar.setVisibility(View.VISIBLE);

                Call<SpinnerModel> responseVehicleTyperequest = callRetrofitServices().getTyreUsedFor(getUserId_2());
                responseVehicleTyperequest.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, final retrofit2.Response<SpinnerModel> response) {
                        try {
                            SpinnerModel mTyreUserForModel = response.body();
                            mSpnTyreUsedForIdArray.clear();
                            mSpnTyreUserForNameArray.clear();
                            mSpnTyreUserForNameArray.add("---- Select Tyre Used For ----");
                            mSpnTyreUsedForIdArray.add("0");
                            if (mTyreUserForModel.getResponse() != null && mTyreUserForModel.getResponse().equalsIgnoreCase("1")) {
                                List<SpinnerModel.DataList> mTyreBrandArray = mTyreUserForModel.getData().getDataList();
                                if (mTyreBrandArray != null) {
                                    for (int i = 0; i < mTyreBrandArray.size(); i++) {
                                        mSpnTyreUsedForIdArray.add(mTyreBrandArray.get(i).getId());
                                        mSpnTyreUserForNameArray.add(mTyreBrandArray.get(i).getName());
                                    }
                                    mTyreUserForAdapter.notifyDataSetChanged();
                                }

                                // Set View for Edit
                                if (mTyreListItem != null && mTyreListItem.getTyreusedfor() != null && !mTyreListItem.getTyreusedfor().equalsIgnoreCase("")) {
                                    // In edit mode the row whose label equals the record's
                                    // getTyreusedfor value is selected, which sets
                                    // mStrTyreUserForId through the spinner listener.
                                    int spinnerPosition = mTyreUserForAdapter.getPosition(mTyreListItem.getTyreusedfor());
                                    mTyreBinding.spnTyreUsedFor.setSelection(spinnerPosition);
                                }

                            } else {
                                Common.showToast(mContextThis, mTyreUserForModel.getMessage());
                            }
                            mTyreBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mTyreBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleType 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getManufactureList 223 :", ex.getMessage());
            mTyreBinding.Progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the front/back list in the same way as the brand list. Its placeholder "---- Select
     * ----" has id "0", and that id is also accepted at save time.
     */
    private void getTyreFrontBack() {

        try {
            if (isOnline()) {
                mTyreBinding.Progressbar.setVisibility(View.VISIBLE);

                Call<SpinnerModel> responseVehicleTyperequest = callRetrofitServices().getTyreUsedForFB(getUserId_2());
                responseVehicleTyperequest.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, final retrofit2.Response<SpinnerModel> response) {
                        try {
                            SpinnerModel mTyreFBModel = response.body();
                            mSpnTyreFrontBackIdArray.clear();
                            mSpnTyreFrontBackNameArray.clear();
                            mSpnTyreFrontBackNameArray.add("---- Select ----");
                            mSpnTyreFrontBackIdArray.add("0");
                            if (mTyreFBModel.getResponse() != null && mTyreFBModel.getResponse().equalsIgnoreCase("1")) {
                                List<SpinnerModel.DataList> mTyreBrandArray = mTyreFBModel.getData().getDataList();
                                if (mTyreBrandArray != null) {
                                    for (int i = 0; i < mTyreBrandArray.size(); i++) {
                                        mSpnTyreFrontBackIdArray.add(mTyreBrandArray.get(i).getId());
                                        mSpnTyreFrontBackNameArray.add(mTyreBrandArray.get(i).getName());
                                    }
                                    mTyreFrontBackAdapter.notifyDataSetChanged();
                                }

                                // Set View for Edit
                                if (mTyreListItem != null && mTyreListItem.getTyrefrontback() != null && !mTyreListItem.getTyrefrontback().equalsIgnoreCase("")) {
                                    // The edit record's getTyrefrontback label picks the row; the
                                    // listener then stores the matching id.
                                    int spinnerPosition = mTyreFrontBackAdapter.getPosition(mTyreListItem.getTyrefrontback());
                                    mTyreBinding.spnTyreUsedForFrontBack.setSelection(spinnerPosition);
                                }


                            } else {
                                Common.showToast(mContextThis, mTyreFBModel.getMessage());
                            }
                            mTyreBinding.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mTyreBinding.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getVehicleType 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContextThis, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getManufactureList 223 :", ex.getMessage());
            mTyreBinding.Progressbar.setVisibility(View.GONE);
        }

    }

    private void initListner() {

        // These three views are handled by this activity's onClick.
        mTyreBinding.btnBrowse.setOnClickListener(this);
        mTyreBinding.saveTyre.setOnClickListener(this);
        mTyreBinding.llPurchaseDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBrowse:
                SelectPhoto();
                break;

            case R.id.llPurchaseDate:
                // The field holds "dd/MM/yyyy" text, or nothing (the "Select Date" hint), in
                // which case the dialog opens on the previously stored date.
                if (mTyreBinding.txtPurchaseDate.getText() != null && !mTyreBinding.txtPurchaseDate.getText().toString().isEmpty()) {
                    try {
                        String strFrom = mTyreBinding.txtPurchaseDate.getText().toString();
                        // Worked example: "05/03/<year>" splits into three parts, giving daytoday
                        // 5 and monthtoday 2, because the picker counts months from 0. Text that
                        // does not split into three numbers throws and is caught, leaving the
                        // earlier values in place.
                        String[] parts = strFrom.split("/");
                        if (parts[0] != null && !parts[0].isEmpty()) {
                            daytoday = Integer.parseInt(parts[0]);
                        }
                        if (parts[1] != null && !parts[1].isEmpty()) {
                            monthtoday = Integer.parseInt(parts[1]) - 1;
                        }
                        if (parts[2] != null && !parts[2].isEmpty()) {
                            yeartoday = Integer.parseInt(parts[2]);
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                // The chosen date is written back into txtPurchaseDate; the next time the field is
                // tapped, that text is parsed to reopen the picker on the same day.
                datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Writes into the shared cal with the time set to midnight. The picker's
                        // month is already zero-based, so it is passed to Calendar unchanged.
                        cal.set(year, month, day, 00, 00, 00);

                        Date chosenDate = cal.getTime();
                        // Formatted with Constants.targetFormat. The click handler splits this
                        // text on "/" as day, month, year, so the format must produce those parts
                        // in that order.
                        String reportDate = Constants.targetFormat.format(chosenDate);
                        mTyreBinding.txtPurchaseDate.setText(reportDate);
                    }
                }, yeartoday, monthtoday, daytoday);
                // Dates after the current moment cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Sets the picker again to the parsed date and registers the dialog as its
                // date-change listener, so the dialog's title follows the wheels.
                datePickerDialog.getDatePicker().init(yeartoday, monthtoday, daytoday, datePickerDialog);
                datePickerDialog.show();
                break;

            case R.id.saveTyre:
                hideKeyboard(AddNewTyreActivity.this);
                getDataAndCallApi();
                break;
        }
    }

    private void getDataAndCallApi()
    {
        try {
            // All free-text fields are read at save time; only the spinner ids and the condition
            // code are kept up to date by listeners.
            mStrTyreModel = mTyreBinding.edtTyreModel.getText().toString();
            mStrSerialNo = mTyreBinding.edtSeriealNumber.getText().toString();
            mStrTyreSize = mTyreBinding.edtTyreSize.getText().toString();
            mStrAgeKm = mTyreBinding.edtAgeKm.getText().toString();
            mStrInvoiceNo = mTyreBinding.edtInvoiceNo.getText().toString();
            mStrInvoiceAmt = mTyreBinding.edtInvoiceAmt.getText().toString();
            mStrWarranrINYear = mTyreBinding.edtWarranrtyYear.getText().toString();
            mStrPurchaseDate = mTyreBinding.txtPurchaseDate.getText().toString();
            mStrwarrantyCondition = mTyreBinding.edtWarrantyCondition.getText().toString();

            // Checks run in a fixed order and only the first failure is reported: brand and
            // condition by toast, the text fields by an error on the field itself. Invoice,
            // amount, warranty, date and warranty condition are optional.
            if (mStrTyreBrandId.equalsIgnoreCase("0")) {
                Common.showToast(mContextThis, "Please Select Tyre Brand");
            } else if (mStrTyreModel == null || mStrTyreModel.equalsIgnoreCase("") || mStrTyreModel.isEmpty()) {
                mTyreBinding.edtTyreModel.setError("Please Enter Tyre Model");
            } else if (mStrSerialNo == null || mStrSerialNo.equalsIgnoreCase("") || mStrSerialNo.isEmpty()) {
                mTyreBinding.edtSeriealNumber.setError("Please Enter Serial No");
            } else if (mStrTyreSize == null || mStrTyreSize.equalsIgnoreCase("") || mStrTyreSize.isEmpty()) {
                mTyreBinding.edtTyreSize.setError("Please Enter Tyre Size");
            } else if (mStrRadioSelected == null || mStrRadioSelected.equalsIgnoreCase("") || mStrRadioSelected.isEmpty()) {
                Common.showToast(mContextThis, "Please Select Tyre Conditon");
            } else if (mStrAgeKm == null || mStrAgeKm.equalsIgnoreCase("") || mStrAgeKm.isEmpty()) {
                mTyreBinding.edtAgeKm.setError("Please Enter Age in Kilometer");
            } else if(mSelectedImagesArray !=null && mSelectedImagesArray.size() > 0 ||
                    mSelectedPdfPathArray !=null && mSelectedPdfPathArray.size() > 0 ||
                    mSelectedCameraImgPathArray !=null && mSelectedCameraImgPathArray.size() > 0){

                // Clearing the flat list and mFile before each run keeps a second press from
                // uploading or sending names left over from the first.
                mSelectedFinalUploadArray.clear();
                mFile = "";
                if (mSelectedImagesArray !=null && mSelectedImagesArray.size() > 0) {
                    mSelectedFinalUploadArray.addAll(mSelectedImagesArray);
                }
                if (mSelectedPdfPathArray !=null && mSelectedPdfPathArray.size() > 0) {
                    mSelectedFinalUploadArray.addAll(mSelectedPdfPathArray);
                }
                if (mSelectedCameraImgPathArray !=null && mSelectedCameraImgPathArray.size() > 0) {
                    mSelectedFinalUploadArray.addAll(mSelectedCameraImgPathArray);
                }

                if (mSelectedFinalUploadArray.size() > 0) {
                    // The argument is ignored by doInBackground, which reads the shared fields
                    // instead.
                    new UploadImageTask().execute("");
                }

            } else {
                getSaveTyre();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSaveTyre() {
        try {
            if (isOnline()) {
                mTyreBinding.Progressbar.setVisibility(View.VISIBLE);
                String mTyreID = "0";
                // Surrounding spaces are trimmed; an empty mFile means no new files.
                if (mFile != null && !mFile.isEmpty()) {
                    mSelectedFileList = mFile.trim();
                } else {
                    mSelectedFileList = "";
                }
                Log.e("mSelectedFileList 662",mSelectedFileList);
                // In edit mode the existing record id is sent and the new names come before the
                // existing document list. Example: new "InqFile_7_0_x.jpg" and existing "a.pdf"
                // give "InqFile_7_0_x.jpg,a.pdf"; with no new files only "a.pdf" is sent. When
                // adding, the tyre id is "0".
                if(isFromEdit && mTyreListItem != null) {
                    mTyreID = mTyreListItem.getTyreid();
                    if(mSelectedFileList.equalsIgnoreCase(""))
                        mSelectedFileList = mTyreListItem.getDocFiles();
                    else
                        mSelectedFileList = mSelectedFileList +","+ mTyreListItem.getDocFiles();
                }
                Log.e("mSelectedFileList 674",mSelectedFileList);
                // The parameter order is fixed by the service method: user, brand id, model,
                // serial, size, condition code, age, invoice number, amount, purchase date,
                // warranty years, used-for id, front/back id, warranty condition, file list, tyre
                // id.
                Call<ManufactureListModel> responseVehicleTyperequest = callRetrofitServices().getSaveTyre(getUserId_2(), mStrTyreBrandId,
                        mStrTyreModel, mStrSerialNo, mStrTyreSize, mStrRadioSelected, mStrAgeKm, mStrInvoiceNo, mStrInvoiceAmt, mStrPurchaseDate,
                        mStrWarranrINYear, mStrTyreUserForId, mStrTyreFrontBackId, mStrwarrantyCondition, mSelectedFileList, mTyreID);

                responseVehicleTyperequest.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, final retrofit2.Response<ManufactureListModel> response) {

                        ManufactureListModel mSaveTyreModel = response.body();
                        if (mSaveTyreModel != null) {
                            // On "1" the static save flag is raised and the screen closes; any
                            // other response shows the server message and leaves the form open for
                            // another try.
                            if (mSaveTyreModel.getResponse() != null && !mSaveTyreModel.getResponse().equalsIgnoreCase("") && mSaveTyreModel.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContextThis, mSaveTyreModel.getMessage());
                                Constants.IS_SAVE_TYRE_LIST_API_CALLED = true;
                                mContextThis.finish();
                                onBackClickAnimation();
                            } else {
                                Common.showToast(mContextThis, mSaveTyreModel.getMessage());
                            }
                        }
                        // Runs even when the body is null, so the progress bar does not stay on
                        // after a response without content.
                        mTyreBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        Common.writelog("getSaveTyre 440", t.getMessage());
                        mTyreBinding.Progressbar.setVisibility(View.GONE);
                    }
                });

            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            mTyreBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void SelectPhoto() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContextThis, R.style.AlertDialogCustom);
            viewInflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
            // The dialog is built from select_image_dialog_layout and offers camera capture, PDF,
            // gallery and spreadsheet rows plus a cancel button.
            View DialogView = viewInflater.inflate(R.layout.select_image_dialog_layout, null);

            builder.setView(DialogView);
            Utility.checkPermission(mContextThis);

            final RelativeLayout llcamera = (RelativeLayout) DialogView.findViewById(R.id.llcamera);
            final RelativeLayout llgallery = (RelativeLayout) DialogView.findViewById(R.id.llgallery);
            RelativeLayout llcameracapture = (RelativeLayout) DialogView.findViewById(R.id.llcameracapture);
            RelativeLayout llExcelFile = (RelativeLayout) DialogView.findViewById(R.id.llExcelFile);
            // The spreadsheet row is hidden on this screen.
            llExcelFile.setVisibility(View.GONE);
            TextView btnCancle = (TextView) DialogView.findViewById(R.id.btnCancle);

            llcameracapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTyreBinding.cameraImgList.setVisibility(View.VISIBLE);
                    mSelectImageDialog.dismiss();

                    // When CAMERA is denied, a permission request is made and the camera is opened
                    // from onRequestPermissionsResult after the grant; otherwise it opens straight
                    // away.
                    if (ContextCompat.checkSelfPermission(mContextThis, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                    } else {
                        openCameraIntent();
                    }
                }
            });

            // Despite its id, this row opens the system chooser for PDFs with multiple selection
            // allowed; the result returns under mRequestCodePDFFile.
            llcamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTyreBinding.pdfList.setVisibility(View.VISIBLE);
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
                    mTyreBinding.gv.setVisibility(View.VISIBLE);

                    // Started with startActivity, so no result comes back to onActivityResult;
                    // this screen gets the gallery picks only through the ViewPhotos receiver.
                    Intent in = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(in);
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

            // Back presses and touches outside do not close the dialog; only a row or the cancel
            // button dismisses it.
            builder.setCancelable(false);
            mSelectImageDialog = builder.create();
            mSelectImageDialog.setCanceledOnTouchOutside(false);
            mSelectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectImageDialog.show();

        } catch (NullPointerException e) {
            Common.printStackTrace(e);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void checkpermissionstatus(int flag) {

        try {
            String requestingPermissions = "";
            if (Build.VERSION.SDK_INT >= 23) {
                Boolean isPermission_0 = false;
                if (flag == 2) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        isPermission_0 = true;
                        // With CAMERA not granted, requestingPermissions goes from "" to ","
                        // followed by the camera permission, and the split on "," yields a
                        // two-entry array whose first entry is empty. If the permission is already
                        // granted, the string stays "" and the split yields one empty entry.
                        requestingPermissions = isPermission_0 ? requestingPermissions + "," + Manifest.permission.CAMERA : requestingPermissions + "" + Manifest.permission.CAMERA;
                    }
                    String[] splitpermissions = requestingPermissions.split(",");
                    // Request code 1 is the one onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(mContextThis, splitpermissions, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
            case 2:
                // the camera entry follows an empty one, see checkpermissionstatus
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(mContextThis, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Creates an empty MediaStore image row, titled with the current time in whole seconds, and
     * asks the camera to write its full-size photo there through EXTRA_OUTPUT. If creating the row
     * or starting the camera throws, the error is logged and no camera is shown.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "picture_" + (System.currentTimeMillis() / 1000) + ".jpg");
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, mRequestCodeCameraFile);
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent imageReturnedIntent) {
        if (requestCode == mRequestCodePhotoGallery && resultCode == Activity.RESULT_OK) {
            if (null != imageReturnedIntent) {
                try {
                    mTyreBinding.Progressbar.setVisibility(View.VISIBLE);
                    // From Jelly Bean on, a multiple pick arrives as ClipData; a single pick, or
                    // any pick on older versions, arrives through getData.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ClipData clipData = imageReturnedIntent.getClipData();
                        if (clipData == null) {
                            selectedImage = imageReturnedIntent.getData();
                            // The chosen image is decoded in full, stored again as a new
                            // MediaStore image by getImageUri, and the name shown is that of the
                            // new copy's file, taken from its DATA column.
                            Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            Uri mSelectedImageURL = getImageUri(mContextThis, bitmapImage);
                            File mFileImage = new File(getRealPathFromURI(mSelectedImageURL));
                            mFilename = mFileImage.getName();
                            mTyreBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                            mTyreBinding.remove.setVisibility(View.VISIBLE);
                            mTyreBinding.txtSelectedPath.setText(mFileImage.getName());
                        } else {
                            // Multiple items are handled in a Runnable posted to this thread's
                            // Handler, so it runs after onActivityResult returns and after the
                            // progress bar has already been hidden. Each item overwrites the
                            // label, so the last item's name is the one left showing.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                public void run() {
                                    try {
                                        for (int i = 0; i < clipData.getItemCount(); i++) {
                                            ClipData.Item item = clipData.getItemAt(i);
                                            selectedImage = item.getUri();
                                            Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            Uri mSelectedImageURL = getImageUri(mContextThis, bitmapImage);
                                            File mFileImage = new File(getRealPathFromURI(mSelectedImageURL));
                                            mFilename = mFileImage.getName();
                                            mTyreBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                                            mTyreBinding.remove.setVisibility(View.VISIBLE);
                                            mTyreBinding.txtSelectedPath.setText(mFileImage.getName());
                                        }
                                    } catch (Exception e) {
                                        Common.printStackTrace(e);
                                    }
                                }
                            });
                        }
                    } else {
                         selectedImage = imageReturnedIntent.getData();
                         Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                         Uri mSelectedImageURL = getImageUri(mContextThis, bitmapImage);
                         File mFileImage = new File(getRealPathFromURI(mSelectedImageURL));
                         mFilename = mFileImage.getName();
                         mTyreBinding.txtSelectedPath.setVisibility(View.VISIBLE);
                         mTyreBinding.remove.setVisibility(View.VISIBLE);
                         mTyreBinding.txtSelectedPath.setText(mFileImage.getName());

                    }

                    mTyreBinding.Progressbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    if (mTyreBinding.Progressbar.isShown()) {
                        mTyreBinding.Progressbar.setVisibility(View.GONE);
                    }
                    Common.printStackTrace(e);
                }
            }
        } else if (requestCode == mRequestCodePDFFile && resultCode == Activity.RESULT_OK) {
            try {
                mSelectImageDialog.dismiss();
                Uri selectedImage = imageReturnedIntent.getData();
                // A new PDF pick replaces the previous PDF selection instead of adding to it.
                mSelectedPdfNameArray.clear();
                mSelectedPdfPathArray.clear();
                if(imageReturnedIntent.getClipData() != null){
                    int count = imageReturnedIntent.getClipData().getItemCount();
                    for(int c=0; c<count; c++) {
                        Uri uri = imageReturnedIntent.getClipData().getItemAt(c).getUri();
                        Log.e("countPdf" + c, uri.getPath());
                        Log.e("countPdfGetPathMul", String.valueOf(mFilePath));
                        // Below KitKat the items of a multiple pick are skipped, so nothing is
                        // added.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                            continue;
                        }
                        // getPath turns the content URI into a file path. A null or empty path
                        // stops the loop with a toast, keeping the items already added.
                        mFilePath = getPath(uri);
                        if (mFilePath == null || mFilePath.equals("")) {
                            Common.showToast(mContextThis, "Please Select from internal memory.");
                            break;
                        }
                        String[] filePathSplit = mFilePath.split("/");
                        mFilename = filePathSplit[filePathSplit.length - 1];
                        // The name must contain ".pdf" in lower case; the first item without it
                        // stops the loop with a toast, keeping the earlier items.
                        if (mFilename.contains(".pdf")) {
                            mSelectedPdfPathArray.add(mFilePath);
                            mSelectedPdfNameArray.add(mFilename);
                            mTyreBinding.pdfList.setVisibility(View.VISIBLE);
                        } else {
                            Common.showToast(mContextThis, "Please Select PDF.");
                            break;
                        }
                    }
                    // The constructor points the PDF fields at the same two lists, so the adapter
                    // and the upload share one selection.
                    pdfListAdapter = new PdfListAdapter(this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                    mTyreBinding.pdfList.setAdapter(pdfListAdapter);
                }else {
                    if (imageReturnedIntent.getData() != null) {
                        Uri uri = imageReturnedIntent.getData();
                        Log.e("countPdf", imageReturnedIntent.getData().getPath().toString());
                        Log.e("countPdfGetPathsingle", String.valueOf(mFilePath));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mFilePath = getPath(uri);
                            if (mFilePath == null || mFilePath.equals("")) {
                                Common.showToast(mContextThis, "Please Select from internal memory.");
                                mSelectImageDialog.dismiss();
                                mTyreBinding.pdfList.setVisibility(View.GONE);
                            } else {
                                String[] filePathSplit = mFilePath.split("/");
                                mFilename = filePathSplit[filePathSplit.length - 1];
                                if (mFilename.contains(".pdf")) {
                                    mSelectedPdfPathArray.add(mFilePath);
                                    mSelectedPdfNameArray.add(mFilename);
                                    mTyreBinding.pdfList.setVisibility(View.VISIBLE);
                                    mTyreBinding.pdfList.setLayoutManager(new LinearLayoutManager(mContextThis));
                                    pdfListAdapter = new PdfListAdapter(this, mSelectedPdfNameArray, mSelectedPdfPathArray);
                                    mTyreBinding.pdfList.setAdapter(pdfListAdapter);
                                    pdfListAdapter.notifyDataSetChanged();
                                } else {
                                    mSelectImageDialog.dismiss();
                                    Common.showToast(mContextThis, "Please Select PDF.");
                                    mTyreBinding.pdfList.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure while resolving PDFs, including a missing intent, shows the
                // internal-memory toast.
                Common.showToast(mContextThis, "Please Select from internal memory.");
            }
        } else if (requestCode == mRequestCodeCameraFile && resultCode == Activity.RESULT_OK) {
            try {
                // Only the DATA column, the photo's file path, is used; it is needed to read the
                // EXIF orientation.
                String col[] = {MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
                Cursor imageCursor = getContentResolver().query(mImageUri, col, null, null, null);
                if (imageCursor != null) {
                    imageCursor.moveToFirst();
                    selectedImageUrl = imageCursor.getString(imageCursor.getColumnIndex(col[0]));

                    int orientation = 0;
                    BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
                    bitmapOption.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // inSampleSize 2 halves each side while decoding, for example 4000x3000
                    // becomes 2000x1500, which is a quarter of the pixels.
                    bitmapOption.inSampleSize = 2;
                    try {
                        ExifInterface exif = new ExifInterface(selectedImageUrl);
                        // EXIF orientation codes are turned into degrees: rotate-90 gives 90,
                        // rotate-180 gives 180, rotate-270 gives 270, and anything else gives 0.
                        // If the EXIF read fails, the photo is left unrotated.
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            orientation = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            orientation = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            orientation = 270;
                        } else {
                            orientation = 0;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    InputStream imageStream = getContentResolver().openInputStream(mImageUri);
                    Bitmap mFileOne = BitmapFactory.decodeStream(imageStream, null, bitmapOption);
                    final Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    // Applies the rotation with filtering; a 2000x1500 photo turned by 90 degrees
                    // comes out 1500x2000.
                    mFileOne = Bitmap.createBitmap(mFileOne, 0, 0, mFileOne.getWidth(), mFileOne.getHeight(), matrix, true);
                    // savepic stores the bitmap and returns its File; the last segment of that
                    // file's path becomes the row label.
                    mScaledDownFileOne = ((MyApplication) getApplicationContext()).savepic(mFileOne);

                    Common.showLog("cameraPath", mScaledDownFileOne.getPath());
                    String[] temp = mScaledDownFileOne.getPath().split("/");
                    mFilename = temp[temp.length - 1];
                    // The new shot is appended to the Temp lists, and the constructor below points
                    // the main camera lists at them, so the upload sees every shot still listed.
                    mSelectedCameraImgPathArrayTemp.add(mScaledDownFileOne.getPath());
                    mSelectedCameraImgNameArrayTemp.add(mFilename);
                    mTyreBinding.cameraImgList.setVisibility(View.VISIBLE);
                    mTyreBinding.cameraImgList.setLayoutManager(new LinearLayoutManager(mContextThis));
                    cameraListAdapter = new CameraListAdapter(this, mSelectedCameraImgNameArrayTemp, mSelectedCameraImgPathArrayTemp);
                    mTyreBinding.cameraImgList.setAdapter(cameraListAdapter);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }else if (requestCode == mRequestCodeExcelFile && resultCode == Activity.RESULT_OK) {

        }
        // The base class gets every result, including the codes handled above.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Stores the bitmap as a new MediaStore image titled "Title" and returns the URI string that
     * insertImage gives back, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column, the file path, from the first row that the URI's query returns.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    public String getPath(Uri uri) {
        // From API 19 on, resolution is left entirely to getForApi19. Below it, a content path
        // containing "/storage/" is returned as it is, a photos-app URI yields its last segment,
        // other content URIs are looked up through their DATA column, and file URIs give their
        // path.
        final boolean needToCheckUri = (Build.VERSION.SDK_INT >= 19);
        String selection = null;
        String[] selectionArgs = null;
        if (needToCheckUri) {
            return getForApi19(uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            if (path.contains("/storage/")) {
                return path;
            }
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(uri, selection, selectionArgs);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getForApi19(Uri uri) {
        Log.e("Commman", "+++ API 19 URI :: " + uri);
        String selection = null;
        String[] selectionArgs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(mContextThis, uri)) {
            Log.e("Commman", "+++ Document URI");
            if (isExternalStorageDocument(uri)) {
                Log.e("Commman", "+++ External Document URI");
                final String docId = DocumentsContract.getDocumentId(uri);
                // A document id has the form "<volume>:<relative path>"; split[0] is the volume
                // and split[1] the path inside it.
                final String[] split = docId.split(":");
                final String type = split[0];

                boolean isdocument = Common.CheckExternalSdCardPresent();
                // When a removable card is present, a non-primary volume is mapped onto its own
                // mount point under /storage.
                if (isdocument && !type.equalsIgnoreCase("primary")) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    // Example: "SDCARD:Docs/a.pdf" with a removable card present becomes
                    // "/storage/SDCARD/Docs/a.pdf".
                    return "/storage/" + type + "/" + split[1];
                } else if ("primary".equalsIgnoreCase(type)) {
                    Log.e("Commman", "+++ Primary External Document URI");
                    // Example: "primary:Download/a.pdf" becomes the external storage directory
                    // followed by "/Download/a.pdf".
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                Log.e("Commman", "+++ Downloads External Document URI");
                final String id = DocumentsContract.getDocumentId(uri);
                if (id != null && id.startsWith("raw:")) {
                    // A "raw:" id already holds a file path; dropping its four-character prefix
                    // gives that path.
                    return id.substring(4);
                }
                String[] contentUriPrefixesToTry = new String[]{
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                };
                // Each downloads provider prefix is tried in turn with the numeric id, and the
                // first one whose DATA column gives a path wins.
                for (String contentUriPrefix : contentUriPrefixesToTry) {
                    // Long.valueOf throws on an id that is not numeric. The catch covers it, so
                    // the cache copy below is used instead.
                    String path = null;
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                        path = getDataColumn(contentUri, null, null);
                        if (path != null) {
                            return path;
                        }
                    } catch (Exception e) {
                    }
                }

                // fall back to copying the document into the cache directory
                final String fileName = Fileutils.FileUtils.getFileName(mContextThis, uri);
                File cacheDir = Fileutils.FileUtils.getDocumentCacheDir(mContextThis);
                File file = Fileutils.FileUtils.generateFileName(fileName, cacheDir);
                String destinationPath = null;
                if (file != null) {
                    destinationPath = file.getAbsolutePath();
                    Fileutils.FileUtils.saveFileFromUri(mContextThis, uri, destinationPath);
                }

                return destinationPath;

            } else if (isMediaDocument(uri)) {
                Log.e("Commman", "+++ Media Document URI");
                // A media id such as "image:42" picks the collection from its prefix and looks up
                // row 42 there with "_id=?".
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
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Covers content URIs that are not document URIs, using the same steps as the pre-19
            // branch of getPath.
            Log.e("Commman", "+++ No DOCUMENT URI :: CONTENT ");
            String path = uri.getPath();
            if (path.contains("/storage/")) {
                return path;
            }
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }

            return getDataColumn(uri, selection, selectionArgs);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            Log.e("Commman", "+++ No DOCUMENT URI :: FILE ");
            return uri.getPath();
        }

        // Null is returned for anything not matched above, such as a document URI from another
        // provider; callers treat that as a selection that cannot be used.
        return null;
    }

    /**
     * Tells the document URI's provider apart by its authority string; getForApi19 uses these
     * checks to choose how an id is resolved.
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
     * Queries only the DATA column with the given selection and returns the first row's value, or
     * null when there is no row. The cursor is closed in every case, including when the query
     * throws.
     */
    public String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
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
     * Scales each axis on its own to reach the requested size. Example: 4000x3000 to width 1000
     * and height 750 uses 0.25 on both axes.
     */
    public Bitmap getResizedBitmap(Bitmap image, int bitmapHeight, int bitmapWidth) {
        int width = image.getWidth();
        int height = image.getHeight();
        float scaleWidth = ((float) bitmapWidth) / width;
        float scaleHeight = ((float) bitmapHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * they communicate only through the activity fields count, chkCount, isSuccessfull and mFile.
     */
    private class UploadImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(mContextThis);
            pDialog.setMessage("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            // One progress step per file, so three files give a bar from 0 to 3.
            pDialog.setMax(mSelectedFinalUploadArray.size());
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // count is taken from the list as it stands when the task starts.
                // mSelectedFinalUploadArray is rebuilt on each save press, so only the current
                // selection is uploaded.
                count = mSelectedFinalUploadArray.size();
                chkCount = 0;
                isSuccessfull = false;
                mFileName = new ArrayList<String>();

                for (int i = 0; i < mSelectedFinalUploadArray.size(); i++) {

                    // loopCount is not read anywhere else in this class.
                    loopCount = (i + 1);

                    if (mSelectedFinalUploadArray.get(i) != null && !mSelectedFinalUploadArray.get(i).equalsIgnoreCase("")) {
                        Common.showLog("ClassSectionActivity", "DoInback 229 i:" + i + " img:" + mSelectedFinalUploadArray.get(i));
                        // The extension is the text after the last dot, found by turning dots into
                        // commas and splitting. Example: ".../Download/bill.pdf" gives "pdf"; any
                        // other extension takes the image branch.
                        String[] strPath = mSelectedFinalUploadArray.get(i).replace(".", ",").split(",");
                        String strExtension = strPath[strPath.length - 1];
                        String strFinalFileName = "";
                        if (strExtension != null && strExtension.equalsIgnoreCase("pdf")) {
                            // Remote name pattern: "InqFile_" + user id + "_" + index + "_" + time
                            // ticks + extension. The index keeps names apart when several files
                            // share the same ticks value.
                            strFinalFileName = "InqFile_" + "" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".pdf";
                            try {
                                FTPSClient ftpClient = new FTPSClient();
                                // Every file opens its own FTPS connection and logs in again, and
                                // closes it after its transfer.
                                ftpClient.connect(InetAddress.getByName(getFTPHost()));

                                boolean loginResult = ftpClient.login(getFTPUserId(), getFTPPassword());
                                if (loginResult) {
                                    // PBSZ 0 and PROT P ask the server to encrypt the data
                                    // channel; they must come after login and before any transfer.
                                    ftpClient.execPBSZ(0);
                                    ftpClient.execPROT("P");
                                    ftpClient.enterLocalPassiveMode();
                                    if (!getFTPFolder().isEmpty()) {
                                        ftpClient.changeWorkingDirectory(getFTPFolder());
                                    }

                                    // Binary mode sends the bytes unchanged, which PDF and JPEG
                                    // files need.
                                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                                    File uploadFile = new File(mSelectedFinalUploadArray.get(i));
                                    FileInputStream ins = new FileInputStream(uploadFile);
                                    boolean result = ftpClient.storeFile(strFinalFileName, ins);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    ins.close();

                                    ftpClient.logout();
                                    ftpClient.disconnect();

                                    // The counter only advances after a successful login and a
                                    // stored file. If one file's login or store fails or throws,
                                    // chkCount never reaches count, isSuccessfull stays false, and
                                    // onPostExecute skips the save.
                                    if (result) {
                                        chkCount += 1;
                                    }
                                    ic = chkCount;
                                    // The progress dialog is updated directly from the worker
                                    // thread with the number of files stored so far.
                                    pDialog.setProgress(ic);
                                    // The dialog is dismissed here from the background thread once
                                    // the last file is counted, and otherwise in onPostExecute.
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
                            strFinalFileName = "InqFile_" + "" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks().toString() + ".jpg";
                            Log.e("FilenameImg: ", strFinalFileName);
                            try {
                                FTPSClient ftpClient1 = new FTPSClient();
                                ftpClient1.connect(InetAddress.getByName(getFTPHost()));

                                boolean loginResult = ftpClient1.login(getFTPUserId(), getFTPPassword());
                                if (loginResult) {
                                    ftpClient1.execPBSZ(0);
                                    ftpClient1.execPROT("P");
                                    ftpClient1.enterLocalPassiveMode();
                                    if (!getFTPFolder().equalsIgnoreCase("")) {
                                        ftpClient1.changeWorkingDirectory(getFTPFolder());
                                    }
                                    ftpClient1.setFileType(FTP.BINARY_FILE_TYPE);
                                    String fn = "";
                                    // Images are decoded from their local path and scaled so the
                                    // longer side is 1000 pixels before upload.
                                    Bitmap b = BitmapFactory.decodeFile(mSelectedFinalUploadArray.get(i));
                                    int width = b.getWidth();
                                    int height = b.getHeight();
                                    if (width >= height) {
                                        // Landscape or square example: 4000x3000 gives aspectRatio
                                        // 3000*1000/4000 = 750, so the upload is 1000 wide and 750
                                        // high.
                                        int aspectRatio = height * 1000 / width;
                                        // This Bitmap named mFile is local to the branch and hides
                                        // the String field only inside it; the field is used again
                                        // after the branch.
                                        Bitmap mFile = getResizedBitmap(b, aspectRatio, 1000);
                                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                                        mFile.compress(Bitmap.CompressFormat.JPEG, 100, os);

                                        // The resized JPEG is written at quality 100 to a fixed
                                        // file in external storage that is overwritten for each
                                        // image and then uploaded.
                                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test.jpg");
                                        f.createNewFile();
                                        FileOutputStream fo = new FileOutputStream(f);
                                        fo.write(os.toByteArray());
                                        fo.close();
                                        fn = f.getPath();

                                    } else if (width <= height) {
                                        // Portrait example: 3000x4000 gives aspectRatio 750, so
                                        // the upload is 750 wide and 1000 high, written to a
                                        // separate fixed file.
                                        int aspectRatio = width * 1000 / height;
                                        Bitmap mFile = getResizedBitmap(b, 1000, aspectRatio);
                                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                                        mFile.compress(Bitmap.CompressFormat.JPEG, 100, os);

                                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test0.jpg");
                                        f.createNewFile();
                                        FileOutputStream fo = new FileOutputStream(f);
                                        fo.write(os.toByteArray());
                                        fo.close();
                                        fn = f.getPath();
                                    } else {
                                        fn = mSelectedFinalUploadArray.get(i);
                                    }

                                    File uploadFile = new File(fn);
                                    FileInputStream ins = new FileInputStream(uploadFile);
                                    boolean result = ftpClient1.storeFile(strFinalFileName, ins);
                                    if (result) {
                                        Log.e("upload result", String.valueOf(result));
                                    }
                                    ins.close();
                                    ftpClient1.logout();
                                    ftpClient1.disconnect();

                                    if (result) {
                                        chkCount += 1;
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
                            } catch (Exception ev) {
                                Log.e("count", "error");
                                ev.printStackTrace();
                            }
                        }

                        // The name is appended for every non-empty path, whether or not that file
                        // was stored; the save still goes ahead only when isSuccessfull is true.
                        if (mFile.equalsIgnoreCase("")) {
                            mFile = strFinalFileName;
                        } else {
                            mFile = mFile + "," + strFinalFileName;
                        }

                        mFileName.add(strFinalFileName);

                        Common.showLog("tag", "DoInback 554 loopEnd i:" + i + " img:" + mSelectedFinalUploadArray.get(i).toString());
                    }
                }
            } catch (Exception e) {
                Common.showLog("tag", "DoInback 306 Ex:" + e.getMessage());
                e.printStackTrace();
            }
            // The returned value is not used; onPostExecute reads the shared fields instead.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The tyre is saved only when every file counted as stored and at least one name was
            // collected. Otherwise nothing is sent, the dialog is closed and a message is shown.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if(isSuccessfull && mFile !=null && !mFile.isEmpty()) {
                getSaveTyre();
            } else {
                Common.showToast(mContextThis, "Please try again after sometime.");
            }
        }
    }

    /**
     * Opens a chooser for Excel files, legacy .xls or .xlsx, with the result returned under
     * mRequestCodeExcelFile.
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
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            // Before KitKat the types are joined with "|" and the trailing "|" is cut off, giving
            // "application/vnd.ms-excel|application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "Select Excel"), mRequestCodeExcelFile);


    }

    /**
     * Lists camera photos by file name with a remove button per row, working directly on the
     * activity's camera lists.
     */
    public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        /**
         * Points the activity's camera path and name fields at the lists passed in, so adapter and
         * upload share the same list objects.
         */
        public CameraListAdapter(Context mContext, List<String> fileName, List<String> filePath) {
            this.mContext = mContext;
            this.mLayoutInflater = LayoutInflater.from(mContext);
            mSelectedCameraImgPathArray = filePath;
            mSelectedCameraImgNameArray = fileName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same row layout as the PDF list.
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String path_name = mSelectedCameraImgNameArray.get(position);
                String path = mSelectedCameraImgPathArray.get(position);
                holder.txtSelectedPath.setText(path_name);

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a camera row also deletes the photo file that savepic wrote, if
                        // it still exists.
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

        public void removeAt(int position) {
            mSelectedCameraImgNameArray.remove(position);
            mSelectedCameraImgPathArray.remove(position);
            notifyItemRemoved(position);
            // Rebinding the rows after the removed one refreshes the positions captured by their
            // remove listeners, so the next tap removes the right entry.
            notifyItemRangeChanged(position, mSelectedCameraImgNameArray.size());
        }

        @Override
        public int getItemCount() {
            // A null name list counts as zero rows.
            return (mSelectedCameraImgNameArray == null) ? 0 : mSelectedCameraImgNameArray.size();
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
     * Lists chosen PDFs by file name; a remove tap drops only the list entries and leaves the file
     * on storage.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public PdfListAdapter(Context mContext, List<String> fileName, List<String> filePath) {
            this.mContext = mContext;
            this.mLayoutInflater = LayoutInflater.from(mContext);
            // Points the activity's PDF fields at the lists passed in; onActivityResult passes
            // those same fields, so the selection stays one shared pair.
            mSelectedPdfPathArray = filePath;
            mSelectedPdfNameArray = fileName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.row_task_pdf_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                String path_name = mSelectedPdfNameArray.get(position);
                String path = mSelectedPdfPathArray.get(position);
                holder.txtSelectedPath.setText(path_name);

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

        public void removeAt(int position) {
            mSelectedPdfPathArray.remove(position);
            mSelectedPdfNameArray.remove(position);
            notifyItemRemoved(position);
            // As in the camera list, rows after the removed one are rebound so their captured
            // positions stay correct.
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
                remove = (ImageView) itemView.findViewById(R.id.remove);
                txtSelectedPath = (TextView) itemView.findViewById(R.id.txtSelectedPath);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ViewPhotos");
        // Registered as not exported, so only broadcasts sent from this app reach the receiver.
        // Registered on the first resume only and unregistered at destroy.
        registerReceiverOnce(mBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadCastReceiver != null) {
            releaseReceiver(mBroadCastReceiver);
        }

    }

    /**
     * Prefers the DATA column, the file path; falls back to the URI's own path when the query
     * returns no cursor or an empty value.
     */
    public String getSelectedFilePath(Uri data) {
        String[] projection = { MediaStore.Images.Media.DATA };

        Cursor cursor = getContentResolver().query(data, projection, null, null, null);
        String path;
        if (cursor == null) {
            path = data.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(projection[0]);
            path = cursor.getString(column_index);
            cursor.close();
        }
        if (path == null || path.isEmpty()) {
            path = data.getPath();
        }
        return path;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            // The toolbar's up arrow behaves exactly like the back button.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("AddDieMasterActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the keyboard is hidden, the activity finishes and the
        // exit animation plays.
        super.onBackPressed();
        hideKeyboard(AddNewTyreActivity.this);
        mContextThis.finish();
        onBackClickAnimation();
    }
}

/*
 * Collects a labour contractor's name, mobile, Aadhaar number, per-day commission and unit, and
 * saves it as a new contractor or as an update of the one passed in. onCreate builds the form,
 * loads the edited record in edit mode, and then fetches the unit list. That order matters: the
 * unit remembered by setData is used to preselect the spinner once the list arrives. The spinner's
 * listener keeps mSelectedUnitId in step with the chosen position. Save checks the unit, name and
 * mobile, then posts the form. A success flag broadcasts a contractor update and closes the
 * screen.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ContractorListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for adding a labour contractor or, when started with "mIsEdit" = "1", updating one.
 */
public class AddNewContractorActivity extends BaseActivity {
    static final String tag = "AddNewContractorActivity";

    /**
     * mContractorId is "0" until setData copies a non-empty id. mSelectedUnitId always holds the
     * id of the chosen unit, or "0" for the placeholder row.
     */
    private String mIsEdit = "", mContractorId = "0", mSelectedUnitId = "";
    /**
     * Aadhaar photos and attachments are sent back unchanged in edit mode and are empty strings
     * when adding.
     */
    private String mAadharFront = "", mAadharBack = "", mAttachments = "";
    /**
     * Contractor from the "DataDetail" extra. It is null when missing or of another type, which
     * leaves the form blank.
     */
    private ContractorListModel.DataList mDataDetail;

    private ProgressBar mProgressbar;
    private EditText mEdtName, mEdtMobile, mEdtAadharCardNo, mEdtPerDayCommission;
    private Spinner mSpnSourceLocation;
    private TextView mBtnSave;

    /**
     * Two parallel lists. The name at index i is shown in the spinner and the id at the same index
     * is what gets sent. Index 0 is always the "Select Unit" placeholder with id "0" once the list
     * has loaded.
     */
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_contractor_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            try {
                // A cast failure is caught, so the screen opens as an add form instead of
                // crashing.
                mDataDetail = (ContractorListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        init();
        if (mIsEdit != null && mIsEdit.equalsIgnoreCase("1")) {
            // setData must run before getSourceLocation, so the record's unit id is set by the
            // time the list response looks for it.
            setData();
        }
        getSourceLocation();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Contractor Detail");
                } else {
                    setTitle("Add New Contractor");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mEdtName = findViewById(R.id.edtContractorName);
            mEdtMobile = findViewById(R.id.edtPhoneNumber);
            mEdtAadharCardNo = findViewById(R.id.edtAadharCardNo);
            mEdtPerDayCommission = findViewById(R.id.edtPerDayCommission);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            mBtnSave = findViewById(R.id.btnCreateTrip);

            // The adapter wraps mSpnUnitNameArray directly. Refilling that list and calling
            // notifyDataSetChanged updates the spinner.
            mUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnUnitNameArray);
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes mSpnUnitIdArray, which works only because both lists are
                    // filled in the same order.
                    mSelectedUnitId = mSpnUnitIdArray.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(AddNewContractorActivity.this);
                    // Rejects an empty id and the placeholder "0", so a unit must be chosen.
                    if (mSelectedUnitId == null || mSelectedUnitId.isEmpty() || mSelectedUnitId.equalsIgnoreCase("0")) {
                        Common.showToast(AddNewContractorActivity.this, "Please select Unit");
                    } else if (mEdtName.getText().toString().trim().isEmpty()) {
                        Common.showToast(AddNewContractorActivity.this, "Please enter Contractor name");
                    } else if (mEdtMobile.getText().toString().trim().length() != 10) {
                        Common.showToast(AddNewContractorActivity.this, "Please enter valid Mobile number");
                    } else {
                        getSaveContractor();
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fills the form from the contractor being edited; its Aadhaar photos and attachments are sent
     * back as they are, by file name.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                if (mDataDetail.getId() != null && !mDataDetail.getId().isEmpty()) {
                    mContractorId = mDataDetail.getId();
                }
                // A non-null unit id is only remembered here. The spinner is selected later, when
                // getSourceLocation finds the matching id.
                if (mDataDetail.getUnitId() != null) {
                    mSelectedUnitId = mDataDetail.getUnitId();
                }
                mEdtName.setText(mDataDetail.getName());
                mEdtMobile.setText(mDataDetail.getNumber());
                mEdtAadharCardNo.setText(mDataDetail.getAdharCardNumber());
                mEdtPerDayCommission.setText(mDataDetail.getPerDayComission());
                // Only the file name after the last '/' of each photo path is kept and sent back.
                mAadharFront = fileName(mDataDetail.getAdharcardPhotoFront());
                mAadharBack = fileName(mDataDetail.getAdharcardPhotoBack());
                if (mDataDetail.getAttachements() != null) {
                    mAttachments = mDataDetail.getAttachements();
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Returns the part after the last '/'. A string without '/' is returned whole, because
     * lastIndexOf returns -1 and the substring starts at 0. null gives "".
     */
    private static String fileName(String url) {
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    private void getSourceLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel output = response.body();
                            // Both lists are rebuilt from scratch, with the placeholder first, so
                            // a repeated call never duplicates entries.
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            mSpnUnitNameArray.add("Select Unit");
                            mSpnUnitIdArray.add("0");
                            int selection = 0;
                            // Units are added only when the response flag is "1" and a data list
                            // is present. Otherwise the spinner holds just the placeholder.
                            if (output != null && "1".equalsIgnoreCase(output.getResponse()) && output.getData() != null && output.getData().getDataList() != null) {
                                for (SourceLocationListModel.DataList unit : output.getData().getDataList()) {
                                    if (mSelectedUnitId != null && mSelectedUnitId.equalsIgnoreCase(unit.getSourceLocationId())) {
                                        // Records the index the matching unit is about to take.
                                        // For example, with the placeholder at 0 and units with
                                        // ids 7 and 9, a remembered id of "9" gives selection 2.
                                        // The id match ignores case.
                                        selection = mSpnUnitIdArray.size();
                                    }
                                    mSpnUnitNameArray.add(unit.getSourceLocationName());
                                    mSpnUnitIdArray.add(unit.getSourceLocationId());
                                }
                            }
                            mUnitAdapter.notifyDataSetChanged();
                            // When no unit matched, selection stays 0, so the placeholder is shown
                            // and the id is reset to "0".
                            mSpnSourceLocation.setSelection(selection);
                            // Sets the id directly instead of waiting for the spinner callback, so
                            // the id is correct as soon as this response is handled.
                            mSelectedUnitId = mSpnUnitIdArray.get(selection);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs even when building the list throws, so the progress bar never stays
                        // visible.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewContractorActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getSaveContractor() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Trimmed text fields are sent with the chosen unit id, the contractor id ("0"
                // when adding) and the carried-over file names.
                callRetrofitServices().GetSaveContractorMaster(getUserId_2(), mEdtName.getText().toString().trim(),
                        mEdtMobile.getText().toString().trim(), mSelectedUnitId, mContractorId, mEdtAadharCardNo.getText().toString().trim(),
                        mAadharFront, mAadharBack, mAttachments, mEdtPerDayCommission.getText().toString().trim()).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel output = response.body();
                        // Any non-empty message is shown whatever the result.
                        if (output != null && output.getMessage() != null && !output.getMessage().isEmpty()) {
                            Common.showToast(AddNewContractorActivity.this, output.getMessage());
                        }
                        // A flag of "1" broadcasts the contractor update and closes the form.
                        // Anything else leaves the user on the form.
                        if (output != null && "1".equalsIgnoreCase(output.getResultflag())) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(getString(R.string.broadcast_Contractor_master_Update));
                            sendBroadcast(intent);
                            finish();
                            onBackClickAnimation();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failure only hides the progress bar.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewContractorActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and plays the back transition while the screen closes.
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}

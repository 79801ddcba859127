/*
 * Collects a rejection date and reason for the product development item named by the "ProductId"
 * extra and sends them to the server. The date label starts as today's date in dd/MM/yyyy form.
 * Tapping the date row opens a DatePickerFragment that writes the chosen date back into that same
 * label. The save button checks connectivity, a non-empty reason and a non-empty date, then
 * getrejectApproval posts user id, product id, date and reason. On a result flag of "1" the screen
 * closes and sends a local broadcast so listening screens can refresh.
 */
package com.ant.jashpackaging.activity.development;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectActionActivity extends BaseActivity {

    static final String tag = "RejectActionActivity";
    private ProgressBar mProgressbar;
    private TextView mNoRecord, mBtnSave;
    private EditText mEdtDescription;
    private DatePickerFragment dtPickerFragment;
    private TextView mTxtDate;
    private View mllDate;
    /**
     * All three start as "", so a launch without a "ProductId" extra still sends a request, just
     * with an empty product id.
     */
    private String mDescription = "", mRejectDate = "", mProductId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reject_detail_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Read before init() so the id is already set whenever the save button can fire.
            mProductId = getIntent().getExtras().getString("ProductId", "");
        }
        init();
    }

    /*
     *
     * BELOW IS THE METHOD TO GET ALL THE DESIGN IDS FORM XML TO JAVA AND IF THERE IS ANY ACTION
     * ON BUTTON THEN ON CLICK LISTNER DECLARE.
     *
     * */

    private void init() {

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Reject Product Development");
            }
            setFirebaseEventTrack(RejectActionActivity.this, getString(R.string.inquiryList_Screen_event));

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mEdtDescription = findViewById(R.id.edtDescription);
            mBtnSave = findViewById(R.id.btnAddNewInquiry);
            mllDate = findViewById(R.id.llDate);
            mTxtDate = findViewById(R.id.txtDate);

            Calendar cal1 = Calendar.getInstance();
            final int year = cal1.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to get the calendar month; day 5 of
            // month 3 then pads to "05/03/" followed by the year.
            final int month = cal1.get(Calendar.MONTH) + 1;
            final int day = cal1.get(Calendar.DAY_OF_MONTH);
            String sDay = day <= 9 ? "0" + day : String.valueOf(day);
            String sMonth = month <= 9 ? "0" + month : String.valueOf(month);
            mTxtDate.setText(sDay + "/" + sMonth + "/" + year);
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the label already holds a date, the picker opens on that date rather
                    // than on today, so reopening it keeps the user's last choice.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, day + "/" + month + "/" + year);
                    }
                    // The fragment was handed mTxtDate, so the picked date lands in the label, and
                    // the save handler later reads it from there.
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        // Date and reason are copied into fields because getrejectApproval builds
                        // its request from the fields, not from the views.
                        mRejectDate = mTxtDate.getText().toString();
                        mDescription = mEdtDescription.getText().toString().trim();
                        // The reason is validated before the date, so if both are missing only the
                        // reason toast appears.
                        if (mEdtDescription.getText() != null && !mEdtDescription.getText().toString().isEmpty()) {
                            if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty()) {
                                getrejectApproval();
                            } else {
                                Common.showToast(RejectActionActivity.this, "Please select date");
                            }
                        } else {
                            Common.showToast(RejectActionActivity.this, "Please enter reject reason");
                        }
                    } else {
                        Common.showToast(RejectActionActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception ex) {
            Common.showLog("RejectActionActivity" + "init()", ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        try {
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     *
     * BELOW IS THE METHOD OF API CALL TO REJECT THE PRODUCT DEVELOPMENT.
     * CHECK FOR INTERNET CONNECTIVITY IF ONLINE CALL ELSE SHOW A TOAST THAT CONNECT TO INTERNET.
     *
     * */

    private void getrejectApproval() {
        try {
            // Connectivity is checked again here as well, so the method also refuses cleanly when
            // called from elsewhere.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetRejectAction(getUserId_2(), mProductId,
                        mRejectDate, mDescription).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {

                        CommonStringModel resObj = response.body();
                        // Only a non-null body whose result flag equals "1", ignoring case, counts
                        // as success; a null body falls to the else branch and shows no toast.
                        if (resObj != null && resObj.getResultflag() != null && !resObj.getResultflag().isEmpty() &&
                                resObj.getResultflag().equalsIgnoreCase("1")) {
                            if (resObj.getMessage() != null && !resObj.getMessage().isEmpty()) {
                                Common.showToast(RejectActionActivity.this, resObj.getMessage());
                            }
                            // finish() only schedules closing, so the transition animation and the
                            // broadcast below still run after it.
                            finish();
                            onBackClickAnimation();
                            ((MyApplication) getApplicationContext())
                                    .getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(new Intent(getResources()
                                            .getString(R.string.broadcast_approved_reject_Update))));
                        } else {
                            if (resObj != null && resObj.getMessage() != null && !resObj.getMessage().isEmpty()) {
                                Common.showToast(RejectActionActivity.this, resObj.getMessage());
                            }
                        }
                        // Reached on both branches, so the spinner is hidden whether the server
                        // accepted or rejected.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // onFailure covers transport or parsing errors, where no response body
                        // exists to read a message from.
                        webServicesNotWorkingActivity(RejectActionActivity.this);
                    }
                });
            } else {
                Common.showToast(RejectActionActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

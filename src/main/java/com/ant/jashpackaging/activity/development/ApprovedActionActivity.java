/*
 * Records an approval for one product-development item, identified by the ProductId extra. The
 * date field starts as today's date, and tapping it opens a date picker. The save button checks
 * connectivity, the description and the date, copies them into fields, and then calls
 * getSaveApproval. That method posts the user id, product id, date and description through
 * Retrofit. On a result flag of "1" the screen closes and sends a local broadcast. Back and the up
 * arrow both finish the screen with its exit animation.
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

public class ApprovedActionActivity extends BaseActivity {

    static final String tag = "ApprovedActionActivity";

    private EditText mEdtDescription;
    private TextView mTxtDate, mNoRecord, mBtnSave;
    private String mDescription = "", mApproveDate = "";
    private DatePickerFragment dtPickerFragment;
    private ProgressBar mProgressbar;
    private String mProductId = "";
    private View mllDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approved_detail_layout);
        // Registers this instance in the application-wide activity list kept by MyApplication.
        MyApplication.mActivityList.add(ApprovedActionActivity.this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Falls back to an empty string when the extra is absent, so the request still sends a
            // non-null product id.
            mProductId = getIntent().getExtras().getString("ProductId", "");
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Approved Product Development");
            }

            setFirebaseEventTrack(ApprovedActionActivity.this, getString(R.string.inquiryList_Screen_event));

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);

            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mEdtDescription = (EditText) findViewById(R.id.edtDescription);
            mBtnSave = (TextView) findViewById(R.id.btnAddNewInquiry);
            mllDate = findViewById(R.id.llDate);

            mTxtDate = (TextView) findViewById(R.id.txtDate);

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January (0) becomes 1 before it is formatted.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Pads single digits so the field reads dd/MM/yyyy; day 5 gives "05" and day 12 stays
            // "12".
            String d = day <= 9 ? "0" + day : String.valueOf(day);
            String m = month <= 9 ? "0" + month : String.valueOf(month);

            mTxtDate.setText(d + "/" + m + "/" + year);

            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the field already holds text, the picker opens on that text; otherwise
                    // it gets an unpadded day-month-year string from the values captured at init,
                    // e.g. day 5 and month 3 give "5-3-" plus the year.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        dtPickerFragment = new DatePickerFragment().newInstance(mTxtDate, day + "-" + month + "-" + year);
                    }
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        // The date and trimmed description are stored in fields before validation
                        // because getSaveApproval reads them from there rather than taking
                        // parameters.
                        mApproveDate = mTxtDate.getText().toString();
                        mDescription = mEdtDescription.getText().toString().trim();
                        // The emptiness test runs on the raw, untrimmed field text.
                        if (mEdtDescription.getText() != null && !mEdtDescription.getText().toString().isEmpty()) {
                            if (!(mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty())) {
                                Common.showToast(ApprovedActionActivity.this, "Please select date");
                            } else {
                                getSaveApproval();
                            }
                        } else {
                            Common.showToast(ApprovedActionActivity.this, "Please enter description");
                        }
                    } else {
                        Common.showToast(ApprovedActionActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

        } catch (Exception e) {
            Common.showLog(tag + "init()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the options menu is shown; no items are inflated here, and the up arrow
        // is handled in onOptionsItemSelected.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The up arrow reuses onBackPressed, so it closes with the same animation as
                    // the hardware back button.
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires mProductId, mApproveDate and mDescription to be set first, as the save click
     * handler does. The call is asynchronous, and the progress bar stays visible until onResponse
     * or onFailure runs.
     */
    private void getSaveApproval() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> fetchRetrofitGetCallSales = callRetrofitServices().GetApprovedAction(getUserId_2(), mProductId, mApproveDate, mDescription);
                fetchRetrofitGetCallSales.enqueue(new Callback<CommonStringModel>() {

                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        /** When Got Response From server */
                        try {
                            CommonStringModel mData = response.body();
                            if (mData != null) {
                                // Only a result flag equal to "1", ignoring case, counts as
                                // success; any other flag keeps the screen open.
                                if (mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                                    if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                        Common.showToast(ApprovedActionActivity.this, mData.getMessage());
                                    }
                                    // After finishing, a local broadcast whose action comes from a
                                    // string resource lets receivers registered on the
                                    // application's broadcast instance learn of the change.
                                    finish();
                                    onBackClickAnimation();

                                    ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_approved_reject_Update))));
                                } else if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    // A failed save with a server message only shows that message,
                                    // so the user can edit and retry.
                                    Common.showToast(ApprovedActionActivity.this, mData.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Placed after the try block, this hides the progress bar for every
                        // response, including a null body or a caught exception.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        /** If error in runtime */
                        mProgressbar.setVisibility(View.GONE);
                        // Network or parsing failures go to the base class's service-unavailable
                        // handling instead of a toast.
                        webServicesNotWorkingActivity(ApprovedActionActivity.this);
                    }
                });

            } else {
                Common.showToast(ApprovedActionActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling, then plays the exit animation used across
        // the app.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
